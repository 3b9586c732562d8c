// Stand-in for the Play services measurement service (the analytics host): a DynamiteServiceStub that
// decodes every call DynamiteServiceProxy writes, keeps events, user properties, screens, ids, sessions and
// callbacks as state, and answers each BundleCallback through its binder.
package measurement;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import dynamic.WrappedObject;
import wrapper.ObjectWrapperUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LocalMeasurementService extends DynamiteServiceStub {
    public static final String DESCRIPTOR = "com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService";
    public static final String RECEIVER = "com.google.android.gms.measurement.api.internal.IBundleReceiver";
    public static final int MAX_USER_PROPERTIES = 25;

    /** Each event as {name, origin, params (defaults merged in), timestamp}. */
    public final List<Bundle> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new LinkedHashMap<>();
    public final Map<String, Bundle> conditional = new LinkedHashMap<>();
    public final Bundle consent = new Bundle();
    public final Bundle defaults = new Bundle();
    public final List<String> lifecycle = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();
    public final List<BundleCallback> listeners = new ArrayList<>();
    public String currentScreen;
    public Bundle screenExtras;
    public String appInstanceId;
    /** Start time of the open session, or null when none is open. */
    public Long sessionStart;

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 1: logEventParcel(wrapped(data), ParcelUtil.readParcelable(data, EventParcel.CREATOR), data.readLong()); break;
            case 2: logEvent(data.readString(), data.readString(), bundle(data), data.readInt() != 0, data.readInt() != 0, data.readLong()); break;
            case 4: setUserProperty(data.readString(), data.readString(), wrapped(data), data.readInt() != 0, data.readLong()); break;
            case 5: getUserProperties(data.readString(), data.readString(), data.readInt() != 0, callback(data)); break;
            case 6: getMaxUserProperties(data.readString(), callback(data)); break;
            case 8: setConsent(bundle(data), data.readLong()); break;
            case 9: {
                String origin = data.readString();
                String name = data.readString();
                setConditionalUserProperty(bundle(data), origin, name);
                break;
            }
            case 10: getConditionalUserProperties(data.readString(), data.readString(), callback(data)); break;
            case 15: logEventFromWrapper(wrapped(data), data.readString(), data.readString(), data.readLong()); break;
            case 16: getSessionId(callback(data)); break;
            case 17: getAppInstanceId(callback(data)); break;
            case 19: unregisterCallback(callback(data)); break;
            case 21: registerCallback(callback(data)); break;
            case 22: getCachedAppInstanceId(callback(data)); break;
            case 23: {
                String name = data.readString();
                resetAnalyticsData(data.readLong(), name);
                break;
            }
            case 24: {
                String name = data.readString();
                endSession(data.readLong(), name);
                break;
            }
            case 25: onActivityCreated(wrapped(data), data.readLong()); break;
            case 26: onActivityStopped(wrapped(data), data.readLong()); break;
            case 27: setCurrentScreen(wrapped(data), bundle(data), data.readLong()); break;
            case 28: onActivityDestroyed(wrapped(data), data.readLong()); break;
            case 29: onActivityResumed(wrapped(data), data.readLong()); break;
            case 30: onActivityStarted(wrapped(data), data.readLong()); break;
            case 31: getCurrentScreenName(wrapped(data), callback(data), data.readLong()); break;
            case 32: performAction(bundle(data), callback(data), data.readLong()); break;
            case 33: {
                data.readInt();
                logError(data.readString(), wrapped(data), wrapped(data), wrapped(data));
                break;
            }
            case 44: setDefaultEventParameters(bundle(data), data.readLong()); break;
            default: return false;
        }
        reply.writeNoException();
        return true;
    }

    private static Bundle bundle(Parcel data) {
        return ParcelUtil.readParcelable(data, Bundle.CREATOR);
    }

    private static WrappedObject<Object> wrapped(Parcel data) {
        IBinder binder = data.readStrongBinder();
        return binder == null ? null : new WrappedObject<>(ObjectWrapperUtil.unwrap(binder));
    }

    /** The caller's receiver as a remote one: each answer is a transaction on its binder. */
    private static BundleCallback callback(Parcel data) {
        IBinder binder = data.readStrongBinder();
        return binder == null ? null : new BundleCallback() {
            @Override
            public IBinder asBinder() {
                return binder;
            }

            @Override
            public void onResult(Bundle bundle) {
                answer(this, bundle);
            }
        };
    }

    private static void answer(BundleCallback callback, Bundle bundle) {
        if (callback == null) {
            return;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RECEIVER);
            ParcelUtil.writeParcelable(data, bundle);
            callback.asBinder().transact(1, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    private static String screenName(WrappedObject<?> activity) {
        return activity == null || activity.value == null ? null : activity.value.getClass().getSimpleName();
    }

    /**
     * Names and parameters are kept as given, with no checks, whereas Firebase Analytics rejects
     * or trims events past its limits, such as names over 40 characters, more than 25 parameters
     * or reserved name prefixes.
     */
    private void record(String name, String origin, Bundle params, long timestamp) {
        Bundle merged = new Bundle(defaults);
        if (params != null) {
            merged.putAll(params);
        }
        Bundle event = new Bundle();
        event.putString("name", name);
        event.putString("origin", origin);
        event.putBundle("params", merged);
        event.putLong("timestamp", timestamp);
        events.add(event);
        // A session opens here or when an activity starts and stays open until endSession or
        // resetAnalyticsData, whereas Firebase Analytics also ends a session after a period of
        // inactivity, 30 minutes by default, and logs its own session_start event.
        if (sessionStart == null) {
            sessionStart = timestamp;
        }
        for (BundleCallback listener : new ArrayList<>(listeners)) {
            answer(listener, event);
        }
    }

    private void lifecycle(String step, WrappedObject<?> activity) {
        // Lifecycle calls are only listed, as the step and the activity's simple class name;
        // Firebase Analytics' automatic screen reporting also logs screen_view events, which these
        // calls do not record.
        lifecycle.add(step + " " + screenName(activity));
    }

    @Override
    public void logEventParcel(WrappedObject context, EventParcel eventParcel, long timestamp) {
        record(eventParcel.name, eventParcel.origin, eventParcel.params, eventParcel.timestamp);
    }

    @Override
    public void logEvent(String name, String origin, Bundle params, boolean internal, boolean realtime, long timestamp) {
        record(name, origin, params, timestamp);
    }

    @Override
    public void logEventFromWrapper(WrappedObject activity, String name, String origin, long timestamp) {
        record(name, origin, null, timestamp);
    }

    @Override
    public void setUserProperty(String name, String origin, WrappedObject value, boolean enabled, long timestamp) {
        if (userProperties.containsKey(name) || userProperties.size() < MAX_USER_PROPERTIES) {
            // A null value is stored under the name and still counts toward the limit, whereas
            // Firebase Analytics removes a user property that is set to null; names and values are
            // not checked for length either.
            userProperties.put(name, value == null ? null : value.value);
        }
    }

    @Override
    public void getUserProperties(String origin, String name, boolean enabled, BundleCallback bundleCallback) {
        Bundle answer = new Bundle();
        for (Map.Entry<String, Object> property : userProperties.entrySet()) {
            if (name == null || name.isEmpty() || name.equals(property.getKey())) {
                Object value = property.getValue();
                if (value instanceof Long) {
                    answer.putLong(property.getKey(), (Long) value);
                } else if (value instanceof Double) {
                    answer.putDouble(property.getKey(), (Double) value);
                } else {
                    answer.putString(property.getKey(), value == null ? null : value.toString());
                }
            }
        }
        answer(bundleCallback, answer);
    }

    @Override
    public void getMaxUserProperties(String name, BundleCallback bundleCallback) {
        Bundle answer = new Bundle();
        answer.putInt("max_user_properties", MAX_USER_PROPERTIES);
        answer(bundleCallback, answer);
    }

    @Override
    public void setConsent(Bundle bundle, long timestamp) {
        if (bundle != null) {
            consent.putAll(bundle);
        }
    }

    @Override
    public void setConditionalUserProperty(Bundle bundle, String origin, String name) {
        conditional.put(name, bundle);
    }

    @Override
    public void getConditionalUserProperties(String origin, String name, BundleCallback bundleCallback) {
        Bundle answer = new Bundle();
        for (Map.Entry<String, Bundle> property : conditional.entrySet()) {
            if (name == null || name.equals(property.getKey())) {
                answer.putBundle(property.getKey(), property.getValue());
            }
        }
        answer(bundleCallback, answer);
    }

    @Override
    public void setDefaultEventParameters(Bundle bundle, long timestamp) {
        // A null bundle changes nothing here, and a key with a null value is kept and merged into
        // each event as null; in Firebase Analytics a null bundle clears every default parameter
        // and a null value clears just that one.
        if (bundle != null) {
            defaults.putAll(bundle);
        }
    }

    @Override
    public void getSessionId(BundleCallback bundleCallback) {
        Bundle answer = new Bundle();
        if (sessionStart != null) {
            answer.putLong("session_id", sessionStart / 1000);
        }
        answer(bundleCallback, answer);
    }

    @Override
    public void endSession(long timestamp, String name) {
        sessionStart = null;
    }

    @Override
    public void getAppInstanceId(BundleCallback bundleCallback) {
        if (appInstanceId == null) {
            appInstanceId = UUID.randomUUID().toString();
        }
        getCachedAppInstanceId(bundleCallback);
    }

    @Override
    public void getCachedAppInstanceId(BundleCallback bundleCallback) {
        Bundle answer = new Bundle();
        if (appInstanceId != null) {
            answer.putString("app_instance_id", appInstanceId);
        }
        answer(bundleCallback, answer);
    }

    @Override
    public void resetAnalyticsData(long timestamp, String name) {
        events.clear();
        userProperties.clear();
        conditional.clear();
        appInstanceId = null;
        sessionStart = null;
    }

    @Override
    public void registerCallback(BundleCallback bundleCallback) {
        listeners.add(bundleCallback);
    }

    @Override
    public void unregisterCallback(BundleCallback bundleCallback) {
        listeners.removeIf(listener -> listener.asBinder() == bundleCallback.asBinder());
    }

    @Override
    public void onActivityCreated(WrappedObject activity, long timestamp) {
        lifecycle("created", activity);
    }

    @Override
    public void onActivityStarted(WrappedObject activity, long timestamp) {
        lifecycle("started", activity);
        if (sessionStart == null) {
            sessionStart = timestamp;
        }
    }

    @Override
    public void onActivityResumed(WrappedObject activity, long timestamp) {
        lifecycle("resumed", activity);
        currentScreen = screenName(activity);
    }

    @Override
    public void onActivityStopped(WrappedObject activity, long timestamp) {
        lifecycle("stopped", activity);
    }

    @Override
    public void onActivityDestroyed(WrappedObject activity, long timestamp) {
        lifecycle("destroyed", activity);
    }

    @Override
    public void setCurrentScreen(WrappedObject activity, Bundle bundle, long timestamp) {
        currentScreen = screenName(activity);
        screenExtras = bundle;
    }

    @Override
    public void getCurrentScreenName(WrappedObject activity, BundleCallback bundleCallback, long timestamp) {
        Bundle answer = new Bundle();
        answer.putString("screen_name", currentScreen);
        if (screenExtras != null && screenExtras.containsKey("com.google.app_measurement.screen_service")) {
            answer.putBundle("screen_service", screenExtras.getBundle("com.google.app_measurement.screen_service"));
        }
        answer(bundleCallback, answer);
    }

    @Override
    public void performAction(Bundle bundle, BundleCallback bundleCallback, long timestamp) {
        answer(bundleCallback, bundle == null ? null : new Bundle(bundle));
    }

    @Override
    public void logError(String message, WrappedObject first, WrappedObject second, WrappedObject third) {
        errors.add(message + " " + (first == null ? null : first.value));
    }
}
