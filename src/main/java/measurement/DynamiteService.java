/*
 * Binder interface to the remote measurement service, covering events, errors, user and
 * conditional properties, consent, default parameters, screens, activity lifecycle, sessions and
 * queries. Every method returns void, so query answers arrive later through the passed
 * BundleCallback rather than as return values.
 */
package measurement;

import android.os.Bundle;
import android.os.IInterface;
import dynamic.WrappedObject;

public interface DynamiteService extends IInterface {
  /**
   * The tasks pass elapsed-realtime here. They do the same for resetAnalyticsData,
   * setCurrentScreen and the activity lifecycle calls.
   */
  void endSession(long timestamp, String name);

  void getAppInstanceId(BundleCallback bundleCallback);

  void getCachedAppInstanceId(BundleCallback bundleCallback);

  void getConditionalUserProperties(String origin, String name, BundleCallback bundleCallback);

  void getCurrentScreenName(WrappedObject activity, BundleCallback bundleCallback, long timestamp);

  void getMaxUserProperties(String name, BundleCallback bundleCallback);

  void getSessionId(BundleCallback bundleCallback);

  void getUserProperties(String origin, String name, boolean enabled, BundleCallback bundleCallback);

  /**
   * The tasks fill only the first wrapper and send null in the other two.
   */
  void logError(String message, WrappedObject first, WrappedObject second, WrappedObject third);

  /**
   * The tasks pass wall-clock milliseconds here, unless the task carries its own time. They do the
   * same for setUserProperty and performAction.
   */
  void logEvent(String name, String origin, Bundle params, boolean internal, boolean realtime, long timestamp);

  void logEventFromWrapper(WrappedObject activity, String name, String origin, long timestamp);

  void logEventParcel(WrappedObject context, EventParcel eventParcel, long timestamp);

  void onActivityCreated(WrappedObject activity, long timestamp);

  void onActivityDestroyed(WrappedObject activity, long timestamp);

  void onActivityResumed(WrappedObject activity, long timestamp);

  void onActivityStarted(WrappedObject activity, long timestamp);

  void onActivityStopped(WrappedObject activity, long timestamp);

  void performAction(Bundle bundle, BundleCallback bundleCallback, long timestamp);

  void registerCallback(BundleCallback bundleCallback);

  void resetAnalyticsData(long timestamp, String name);

  void setConditionalUserProperty(Bundle bundle, String origin, String name);

  void setConsent(Bundle bundle, long timestamp);

  void setCurrentScreen(WrappedObject activity, Bundle bundle, long timestamp);

  void setDefaultEventParameters(Bundle bundle, long timestamp);

  void setUserProperty(String name, String origin, WrappedObject value, boolean enabled, long timestamp);

  void unregisterCallback(BundleCallback bundleCallback);
}
