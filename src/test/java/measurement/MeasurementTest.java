/*
 * Robolectric tests that drive a LocalMeasurementService through a ServiceHost, either by running
 * task objects directly or by calling host.service, and then check what the service recorded or
 * what a Receiver was handed. The recorded state checked includes events, consent, lifecycle
 * names, screen extras and errors. JUnit builds a new test instance per method, so each test
 * starts with a fresh svc, host and receiver and nothing carries over. Answers reach the Receiver
 * in call order, nulls included, and several tests read them by index. When work may have gone to
 * the host's executor, drain waits for it before anything is asserted.
 */
package measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import dynamic.WrappedObject;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric supplies working Bundle, Parcel and Activity classes on the JVM, which these tests
 * build and inspect directly.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementTest {
    /** The caller's receiver: queues each answer (or null). */
    static final class Receiver extends BundleReceiverStub implements BundleCallback {
        /**
         * Keeps every answer in arrival order, null included, so tests can check both how many
         * came and which index holds what.
         */
        final List<Bundle> got = new ArrayList<>();

        @Override
        public void onResult(Bundle bundle) {
            got.add(bundle);
        }

        /**
         * On an empty list this asks for index -1 and throws, so call it only after at least one
         * answer is expected.
         */
        Bundle last() {
            return got.get(got.size() - 1);
        }
    }

    final LocalMeasurementService svc = new LocalMeasurementService();
    final ServiceHost host = new ServiceHost(svc);
    final Receiver r = new Receiver();

    static Bundle bundle(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    /**
     * Submits an empty task and blocks on its Future. tasksRunInOrderOnOneNamedThread expects
     * queued tasks to run in order on one thread, so this returns only after everything queued
     * before it has run.
     */
    static void drain(ServiceHost host) throws Exception {
        host.executor.submit(() -> { }).get();
    }

    @Test
    public void eventsReachTheServiceWithDefaultsMerged() {
        // Defaults are set before any event is logged; the assertions expect "d" to be merged into
        // the params of all three events.
        host.service.setDefaultEventParameters(bundle("d", "1"), 0);
        host.service.setConsent(bundle("ad_storage", "granted"), 0);
        new LogEventTask(host, "ev", "app", bundle("k", "v")).run();
        WrappedObject<Context> context = new WrappedObject<>(RuntimeEnvironment.getApplication());
        // The first two numbers are the timestamp and the previous timestamp (see
        // eventParcelRoundTrip). The assertion expects the recorded event to carry timestamp 11.
        host.service.logEventParcel(context, new EventParcel(11, 22, true, "n", "o", null, bundle("p", "q"), "aid"), 33);
        // No params bundle is passed here, yet the test expects the event's params to hold the
        // default "d" = "1".
        host.service.logEventFromWrapper(context, "w", "app", 5);
        Bundle ev = svc.events.get(0);
        Bundle parcelled = svc.events.get(1);
        assertEquals("ev app v 1", ev.getString("name") + " " + ev.getString("origin") + " " + ev.getBundle("params").getString("k") + " " + ev.getBundle("params").getString("d"));
        assertEquals("n o q 11", parcelled.getString("name") + " " + parcelled.getString("origin") + " " + parcelled.getBundle("params").getString("p") + " " + parcelled.getLong("timestamp"));
        assertEquals("w 1", svc.events.get(2).getString("name") + " " + svc.events.get(2).getBundle("params").getString("d"));
        assertEquals("granted", svc.consent.getString("ad_storage"));
    }

    @Test
    public void userPropertiesComeBack() {
        // A property set for origin "app" should come back from a get for the same origin and
        // name.
        new SetUserPropertyTask(host, "color", "app", "red").run();
        new GetUserPropertiesTask(host, "app", "color", false, r).run();
        assertEquals("red", r.last().getString("color"));
        new GetMaxUserPropertiesTask(host, "x", r).run();
        assertEquals(25, r.last().getInt("max_user_properties"));
        host.service.setConditionalUserProperty(bundle("v", "1"), "app", "c");
        host.service.getConditionalUserProperties("app", "c", r);
        assertEquals("1", r.last().getBundle("c").getString("v"));
    }

    @Test
    public void lifecycleAndCurrentScreen() {
        // The activity is only created, with no lifecycle calls. The assertions expect it under
        // its simple class name, "Activity".
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ScreenTracker tracker = new ScreenTracker(host);
        new ActivityCreatedTask(tracker, activity).run();
        new ActivityStartedTask(tracker, activity).run();
        new ActivityResumedTask(tracker, activity).run();
        host.service.onActivityStopped(new WrappedObject<>(activity), 0);
        host.service.onActivityDestroyed(new WrappedObject<>(activity), 0);
        // The five names are expected in call order, whether they came through the tracker tasks
        // or through host.service.
        assertEquals(Arrays.asList("created Activity", "started Activity", "resumed Activity", "stopped Activity", "destroyed Activity"), svc.lifecycle);
        Bundle extras = new Bundle();
        // Extras go in under the full key "com.google.app_measurement.screen_service". The answer
        // is expected to carry them under the short key "screen_service".
        extras.putBundle("com.google.app_measurement.screen_service", bundle("s", "1"));
        new SetCurrentScreenTask(tracker, extras, activity).run();
        host.service.getCurrentScreenName(new WrappedObject<>(activity), r, 0);
        assertEquals("Activity", r.last().getString("screen_name"));
        assertEquals("1", r.last().getBundle("screen_service").getString("s"));
    }

    @Test
    public void idsSessionAndReset() {
        // Order matters. The cached lookup before any id exists answers an empty bundle. The first
        // GetAppInstanceIdTask creates the id, and the later calls, cached or not, return that
        // same id.
        new GetCachedAppInstanceIdTask(host, r).run();
        new GetAppInstanceIdTask(host, r).run();
        new GetAppInstanceIdTask(host, r).run();
        new GetCachedAppInstanceIdTask(host, r).run();
        String id = r.got.get(1).getString("app_instance_id");
        assertTrue(r.got.get(0).isEmpty());
        assertEquals(id, r.got.get(2).getString("app_instance_id"));
        assertEquals(id, r.got.get(3).getString("app_instance_id"));
        // The test expects a session id to exist once an event has been logged, and none after
        // EndSessionTask.
        new LogEventTask(host, "ev", "app", null).run();
        new GetSessionIdTask(host, r).run();
        assertTrue(r.last().containsKey("session_id"));
        new EndSessionTask(host, "end").run();
        new GetSessionIdTask(host, r).run();
        assertTrue(r.last().isEmpty());
        // After a reset the next id must differ from the earlier one, and the event list is
        // expected to be empty.
        new ResetAnalyticsDataTask(host, "reset").run();
        new GetAppInstanceIdTask(host, r).run();
        assertNotEquals(id, r.last().getString("app_instance_id"));
        assertTrue(svc.events.isEmpty());
    }

    @Test
    public void callbacksAndActions() {
        // Only the event logged between register and unregister should reach the receiver, so
        // exactly one answer is expected.
        new RegisterCallbackTask(host, r).run();
        new LogEventTask(host, "first", "app", null).run();
        new UnregisterCallbackTask(host, r).run();
        new LogEventTask(host, "second", "app", null).run();
        assertEquals(1, r.got.size());
        assertEquals("first", r.last().getString("name"));
        new PerformActionTask(host, bundle("action", "go"), r).run();
        assertEquals("go", r.last().getString("action"));
    }

    @Test
    public void aFailingCallIsReportedOnceAndTheCallbackGetsNull() throws Exception {
        // This service throws from getSessionId. The test expects the receiver to get exactly one
        // null and the error to be recorded once, as the fixed text followed by the exception's
        // toString.
        LocalMeasurementService failing = new LocalMeasurementService() {
            @Override
            public void getSessionId(BundleCallback bundleCallback) {
                throw new IllegalStateException("down");
            }
        };
        ServiceHost host = new ServiceHost(failing);
        new GetSessionIdTask(host, r).run();
        drain(host);
        assertEquals(Arrays.asList((Bundle) null), r.got);
        assertEquals(Arrays.asList("Error with data collection. Data lost. java.lang.IllegalStateException: down"), failing.errors);
    }

    @Test
    public void tasksRunInOrderOnOneNamedThread() throws Exception {
        for (String name : Arrays.asList("a", "b", "c")) {
            // host.execute queues the tasks. The submit below goes to the same executor, so by the
            // time its result is read, a, b and c are expected to have run in that order.
            host.execute(new LogEventTask(host, name, "app", null));
        }
        assertEquals("ScionFrontendApi", host.executor.submit(() -> Thread.currentThread().getName()).get());
        assertEquals("a b c", svc.events.get(0).getString("name") + " " + svc.events.get(1).getString("name") + " " + svc.events.get(2).getString("name"));
    }

    @Test
    public void disabledHostAndMissingServiceHandTheCallbackNull() throws Exception {
        // There are two paths to a null answer: a disabled host and a host without a service. The
        // service must keep no app instance id, and the missing-service host is not expected to
        // flag itself disabled.
        host.disabled = true;
        new GetAppInstanceIdTask(host, r).run();
        ServiceHost missing = new ServiceHost(null);
        new GetAppInstanceIdTask(missing, r).run();
        drain(missing);
        assertEquals(Arrays.asList(null, null), r.got);
        assertNull(svc.appInstanceId);
        assertFalse(missing.disabled);
    }

    @Test
    public void onlyTheScreenServiceSubBundleIsForwarded() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ScreenTracker tracker = new ScreenTracker(host);
        Bundle extras = bundle("other", "x");
        // A String under the screen-service key must not be forwarded, and "other" is never
        // forwarded. Screen extras are then expected to be an empty bundle rather than null.
        extras.putString("com.google.app_measurement.screen_service", "not a bundle");
        new SetCurrentScreenTask(tracker, extras, activity).run();
        assertTrue(svc.screenExtras.isEmpty());
        extras.putBundle("com.google.app_measurement.screen_service", bundle("s", "1"));
        new SetCurrentScreenTask(tracker, extras, activity).run();
        assertEquals(1, svc.screenExtras.size());
        assertEquals("1", svc.screenExtras.getBundle("com.google.app_measurement.screen_service").getString("s"));
        // Null extras are expected to clear the stored screen extras to null.
        new SetCurrentScreenTask(tracker, null, activity).run();
        assertNull(svc.screenExtras);
    }

    @Test
    public void eventParcelRoundTrip() {
        Parcel parcel = Parcel.obtain();
        new EventParcel(11, 22, true, "n", "o", null, bundle("p", "q"), "aid").writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        EventParcel e = EventParcel.CREATOR.createFromParcel(parcel);
        assertEquals("11 22 true n o null q aid", e.timestamp + " " + e.previousTimestamp + " " + e.enabled + " " + e.name + " " + e.origin + " " + e.value + " " + e.params.getString("p") + " " + e.appId);
        // Equal size and position show that reading consumed exactly the bytes written, with
        // nothing left over and nothing overread.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }
}
