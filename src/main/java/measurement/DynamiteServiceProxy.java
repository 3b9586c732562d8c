/*
 * Client side of the measurement service over binder. Each call gets a parcel already holding the
 * interface token from newParcel, writes its arguments in a fixed order, and hands the parcel to
 * transact with a per-method code. transact sends synchronously, rethrows any exception recorded
 * by the remote side, and recycles both parcels, so a parcel must not be touched after transact.
 * No reply data is read. Results reach callers only through callbacks passed as binder interfaces.
 */
package measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import dynamic.WrappedObject;

public final class DynamiteServiceProxy implements DynamiteService, IInterface {
  /**
   * The remote object that every call is sent through. asBinder returns it so the proxy can itself
   * be written into a parcel.
   */
  public final IBinder binder;

  @Override
  public final IBinder asBinder() {
    return binder;
  }

  @Override
  public final void logEventFromWrapper(WrappedObject activity, String name, String origin, long timestamp) {
    // The order of writes is the contract with the receiving side. Swapping two writes, even two
    // strings, silently swaps the values the receiver reads.
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, activity);
    newParcel.writeString(name);
    newParcel.writeString(origin);
    newParcel.writeLong(timestamp);
    transact(newParcel, 15);
  }

  @Override
  public final void logEventParcel(WrappedObject context, EventParcel eventParcel, long timestamp) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, context);
    ParcelUtil.writeParcelable(newParcel, eventParcel);
    newParcel.writeLong(timestamp);
    transact(newParcel, 1);
  }

  @Override
  public final void setUserProperty(String name, String origin, WrappedObject value, boolean enabled, long timestamp) {
    Parcel newParcel = newParcel();
    newParcel.writeString(name);
    newParcel.writeString(origin);
    ParcelUtil.writeInterface(newParcel, value);
    // Booleans travel as ints: enabled=true writes 1 and enabled=false writes 0.
    newParcel.writeInt(enabled ? 1 : 0);
    newParcel.writeLong(timestamp);
    transact(newParcel, 4);
  }

  @Override
  public final void getUserProperties(String origin, String name, boolean enabled, BundleCallback bundleCallback) {
    Parcel newParcel = newParcel();
    newParcel.writeString(origin);
    newParcel.writeString(name);
    newParcel.writeInt(enabled ? 1 : 0);
    ParcelUtil.writeInterface(newParcel, bundleCallback);
    transact(newParcel, 5);
  }

  @Override
  public final void logEvent(String name, String origin, Bundle params, boolean internal, boolean realtime, long timestamp) {
    Parcel newParcel = newParcel();
    newParcel.writeString(name);
    newParcel.writeString(origin);
    ParcelUtil.writeParcelable(newParcel, params);
    newParcel.writeInt(internal ? 1 : 0);
    newParcel.writeInt(realtime ? 1 : 0);
    newParcel.writeLong(timestamp);
    transact(newParcel, 2);
  }

  @Override
  public final void setConditionalUserProperty(Bundle bundle, String origin, String name) {
    // The two strings are written before the bundle even though the bundle is the first parameter.
    // The receiver reads the wire order, not the Java signature.
    Parcel newParcel = newParcel();
    newParcel.writeString(origin);
    newParcel.writeString(name);
    ParcelUtil.writeParcelable(newParcel, bundle);
    transact(newParcel, 9);
  }

  @Override
  public final void getConditionalUserProperties(String origin, String name, BundleCallback bundleCallback) {
    Parcel newParcel = newParcel();
    newParcel.writeString(origin);
    newParcel.writeString(name);
    ParcelUtil.writeInterface(newParcel, bundleCallback);
    transact(newParcel, 10);
  }

  @Override
  public final void getMaxUserProperties(String name, BundleCallback bundleCallback) {
    Parcel newParcel = newParcel();
    newParcel.writeString(name);
    ParcelUtil.writeInterface(newParcel, bundleCallback);
    transact(newParcel, 6);
  }

  @Override
  public final void setDefaultEventParameters(Bundle bundle, long timestamp) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeParcelable(newParcel, bundle);
    newParcel.writeLong(timestamp);
    // Codes do not follow declaration order and must match the receiver's table. For example, this
    // layout uses 44, while setConsent has the same layout and uses 8.
    transact(newParcel, 44);
  }

  @Override
  public final void setConsent(Bundle bundle, long timestamp) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeParcelable(newParcel, bundle);
    newParcel.writeLong(timestamp);
    transact(newParcel, 8);
  }

  @Override
  public final void getAppInstanceId(BundleCallback bundleCallback) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, bundleCallback);
    transact(newParcel, 17);
  }

  @Override
  public final void getCachedAppInstanceId(BundleCallback bundleCallback) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, bundleCallback);
    transact(newParcel, 22);
  }

  @Override
  public final void getSessionId(BundleCallback bundleCallback) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, bundleCallback);
    transact(newParcel, 16);
  }

  @Override
  public final void unregisterCallback(BundleCallback bundleCallback) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, bundleCallback);
    transact(newParcel, 19);
  }

  @Override
  public final void registerCallback(BundleCallback bundleCallback) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, bundleCallback);
    transact(newParcel, 21);
  }

  @Override
  public final void resetAnalyticsData(long timestamp, String name) {
    Parcel newParcel = newParcel();
    newParcel.writeString(name);
    newParcel.writeLong(timestamp);
    transact(newParcel, 23);
  }

  @Override
  public final void setCurrentScreen(WrappedObject activity, Bundle bundle, long timestamp) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, activity);
    ParcelUtil.writeParcelable(newParcel, bundle);
    newParcel.writeLong(timestamp);
    transact(newParcel, 27);
  }

  @Override
  public final void getCurrentScreenName(WrappedObject activity, BundleCallback bundleCallback, long timestamp) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, activity);
    // Two interfaces are written in a row: the activity wrapper, then the callback that will
    // receive the screen name.
    ParcelUtil.writeInterface(newParcel, bundleCallback);
    newParcel.writeLong(timestamp);
    transact(newParcel, 31);
  }

  @Override
  public final void performAction(Bundle bundle, BundleCallback bundleCallback, long timestamp) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeParcelable(newParcel, bundle);
    ParcelUtil.writeInterface(newParcel, bundleCallback);
    newParcel.writeLong(timestamp);
    transact(newParcel, 32);
  }

  @Override
  public final void logError(String message, WrappedObject first, WrappedObject second, WrappedObject third) {
    Parcel newParcel = newParcel();
    // A fixed int 5 comes before the message, so the receiver reads an int before the string.
    newParcel.writeInt(5);
    newParcel.writeString(message);
    ParcelUtil.writeInterface(newParcel, first);
    ParcelUtil.writeInterface(newParcel, second);
    ParcelUtil.writeInterface(newParcel, third);
    transact(newParcel, 33);
  }

  /**
   * The five lifecycle calls share one layout, activity wrapper then timestamp, and differ only in
   * code: created 25, stopped 26, destroyed 28, resumed 29, started 30.
   */
  @Override
  public final void onActivityCreated(WrappedObject activity, long timestamp) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, activity);
    newParcel.writeLong(timestamp);
    transact(newParcel, 25);
  }

  @Override
  public final void onActivityDestroyed(WrappedObject activity, long timestamp) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, activity);
    newParcel.writeLong(timestamp);
    transact(newParcel, 28);
  }

  @Override
  public final void onActivityResumed(WrappedObject activity, long timestamp) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, activity);
    newParcel.writeLong(timestamp);
    transact(newParcel, 29);
  }

  @Override
  public final void onActivityStarted(WrappedObject activity, long timestamp) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, activity);
    newParcel.writeLong(timestamp);
    transact(newParcel, 30);
  }

  @Override
  public final void onActivityStopped(WrappedObject activity, long timestamp) {
    Parcel newParcel = newParcel();
    ParcelUtil.writeInterface(newParcel, activity);
    newParcel.writeLong(timestamp);
    transact(newParcel, 26);
  }

  @Override
  public final void endSession(long timestamp, String name) {
    Parcel newParcel = newParcel();
    // The name is written before the timestamp, the opposite of the parameter order.
    // resetAnalyticsData does the same.
    newParcel.writeString(name);
    newParcel.writeLong(timestamp);
    transact(newParcel, 24);
  }

  public DynamiteServiceProxy(IBinder iBinder) {
    this.binder = iBinder;
  }

  // Rethrows any throwable without declaring it as checked.
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call site, so a checked RemoteException leaves
    // transact without a throws clause. The declared return type lets callers write throw, so the
    // compiler treats that path as ended.
    throw (T) thrown;
  }

  /**
   * Every request parcel starts with this token. Standard binder stubs check it before reading
   * arguments, so arguments must be written after it.
   */
  public final Parcel newParcel() {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
    return parcel;
  }

  public final void transact(Parcel parcel, int code) {
    try {
      Parcel reply = Parcel.obtain();
      try {
        // Flags 0 makes this a blocking two-way call. readException rethrows any exception the
        // remote side wrote into the reply.
        this.binder.transact(code, parcel, reply, 0);
        reply.readException();
      } finally {
        // Both parcels are recycled whether the call succeeds or throws. The parcel passed in
        // belongs to this method from the moment of the call.
        parcel.recycle();
        reply.recycle();
      }
    } catch (Throwable e) {
      // Any throwable, including a checked RemoteException, is rethrown unchanged instead of being
      // wrapped.
      throw rethrowUnchecked(e);
    }
  }
}
