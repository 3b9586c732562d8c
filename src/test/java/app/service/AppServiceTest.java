/*
 * Exercises the app.service adapters under Robolectric with one recording fake, Rec, that plays
 * the logger, session listener and click delegate at once. Each call on Rec appends a readable
 * line to a list, and the tests compare that list at the end. The tests cover background signal
 * start-up and its error path, caption-descriptor parsing, and CaptionParser wrapping different
 * targets to act as logger, source provider or listener binder. They also cover click reporting
 * and the ClientSupervisor that ServiceClient instances share.
 */
package app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;
import client.BaseClient;
import client.ClientSupervisor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import vendor.ArraySeq;
import vendor.ClickDelegate;
import vendor.ClickSettings;
import vendor.DataBlock;
import vendor.ListenerHost;
import vendor.MediaFormat;
import vendor.SessionListener;
import vendor.Source;
import vendor.SourceProvider;

@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {
    static final class Rec implements SignalService.Logger, SessionListener, ClickDelegate {
        final List<String> calls = new ArrayList<>();
        boolean enabled = true;

        public void logEvent(int code, long ms, Object a, Object b, String msg) {
            // ms / 1000 truncates to whole seconds, so a span of slightly over 60 000 ms still
            // prints 60.
            calls.add("event " + code + " " + ms / 1000 + " " + a + " " + b + " " + msg);
        }

        public void logDuration(int code, long ms) {
            calls.add("duration " + code + " " + ms / 1000);
        }

        public void logError(int code, long ms, Throwable e) {
            // Only the exception's simple class name is kept, so the asserts do not depend on its
            // message.
            calls.add("error " + code + " " + e.getClass().getSimpleName());
        }

        public void onReady() {
            calls.add("ready");
        }

        public ClickSettings getSettings() {
            // The enabled flag lets a test turn the delegate off between trackers.
            return new ClickSettings(List.of(), enabled);
        }

        public void recordClick(String url, Object extras, int source) {
            calls.add("click '" + url + "' " + extras + " " + source);
        }
    }

    final Context ctx = RuntimeEnvironment.getApplication();
    final Rec rec = new Rec();

    @Test
    public void signalCollectionStartsInTheBackgroundAndReportsAMissingSetting() throws Exception {
        new AsyncInitTask(new SignalService(ctx, new SignalService.Settings("id"), false, rec), true).run();
        // The start message is logged from another thread, so the loop polls up to 500 times at 10
        // ms each (about 5 s) until the tag has an entry.
        for (int i = 0; i < 500 && ShadowLog.getLogsForTag("SignalInitializer").isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertEquals("start id for com.cyrotor.compassforandroid forced=true secondary=false",
                ShadowLog.getLogsForTag("SignalInitializer").get(0).msg);
        // With null settings, the expected record is error 2027 with a NullPointerException. The
        // assert follows at once, so this path must report before run returns.
        new AsyncInitTask(new SignalService(ctx, null, true, rec), false).run();
        assertEquals(List.of("error 2027 NullPointerException"), rec.calls);
    }

    @Test
    public void captionDescriptorGivesOneFormatPerService() {
        byte[] bytes = {(byte) 0x86, 13, (byte) 0xE2, 'e', 'n', 'g', (byte) 0x85, 0x40, 0, 'f', 'r', 'a', 0, 0, 0};
        List<MediaFormat> formats = new CaptionParser(new ArrayList<>()).parseCaptions(new DataBlock(bytes));
        // The descriptor is expected to yield two formats: CEA-708 for eng on channel 5 with init
        // data, and CEA-608 for fra on channel 1 with null init data.
        assertEquals(2, formats.size());
        MediaFormat eng = formats.get(0);
        MediaFormat fra = formats.get(1);
        assertEquals("eng application/cea-708 5 1", eng.language + " " + eng.mimeType + " " + eng.channel
                + " " + eng.initData.get(0)[0]);
        assertEquals("fra application/cea-608 1 null", fra.language + " " + fra.mimeType + " " + fra.channel
                + " " + fra.initData);
        // No type-134 record: the target itself comes back.
        assertSame(ArraySeq.EMPTY, new CaptionParser().parseCaptions(new DataBlock(new byte[]{5, 1, 9})));
    }

    @Test
    public void oneAdapterServesLoggerSourceAndListenerRoles() {
        // The start time is set 60 s in the past so that both log lines read 60 after Rec's
        // division.
        long start = System.currentTimeMillis() - 60_000;
        CaptionParser logger = new CaptionParser(new SignalService(ctx, null, false, rec));
        // The two nulls in the expected event line are the a and b arguments, which this overload
        // does not pass.
        logger.logEvent(7, start, "m");
        logger.logDuration(8, start);
        Source source = new Source();
        // The cast selects the constructor that takes a SourceProvider for the lambda.
        assertSame(source, new CaptionParser((SourceProvider) () -> source).getSource());
        ListenerHost host = new ListenerHost();
        CaptionParser binder = new CaptionParser(host);
        binder.setListener(rec);
        assertSame(rec, host.listener);
        binder.clearListener();
        assertNull(host.listener);
        // The "ready" entry shows that onReady reached Rec during the listener binding above.
        assertEquals(List.of("event 7 60 null null m", "duration 8 60", "ready"), rec.calls);
        // A parser built on a ListenerHost throws ClassCastException when asked for a source or
        // when given an object that is not an event.
        assertThrows(ClassCastException.class, binder::getSource);
        assertThrows(ClassCastException.class, () -> binder.handleEvent("not an event"));
    }

    @Test
    public void clicksGoToAnEnabledDelegateOnly() {
        ClickTracker tracker = new ClickTracker(ctx, rec);
        // A null url is recorded as an empty string with source 3, as the single expected line
        // shows.
        tracker.reportClick(null);
        assertFalse(tracker.isSuppressed());
        tracker.suppressed = true;
        assertTrue(tracker.isSuppressed());
        rec.enabled = false;
        // Once the delegate is disabled, or when there is none, reports record nothing and new
        // trackers start out suppressed.
        new ClickTracker(ctx, rec).reportClick("http://127.0.0.1:1/x");
        assertTrue(new ClickTracker(ctx, rec).isSuppressed());
        new ClickTracker(ctx, null).reportClick("http://127.0.0.1:1/x");
        assertTrue(new ClickTracker(ctx, null).isSuppressed());
        assertEquals(List.of("click '' null 3"), rec.calls);
    }

    @Test
    public void serviceClientsShareOneSupervisor() {
        ClientSupervisor.instance = null; // static state outlives a test in one sandbox
        BaseClient.ConnectionCallbacks cb = new BaseClient.ConnectionCallbacks() {};
        BaseClient.OnConnectionFailedListener fl = new BaseClient.OnConnectionFailedListener() {};
        ServiceClient<IInterface> a = new ServiceClient<IInterface>(ctx, Looper.getMainLooper(), 7, cb, fl) {};
        ServiceClient<IInterface> b = new ServiceClient<IInterface>(ctx, Looper.getMainLooper(), 7, cb, fl) {};
        // The first client creates the supervisor, the second reuses it, and the supervisor holds
        // the application context rather than the context passed in.
        assertSame(ClientSupervisor.instance, a.supervisor);
        assertSame(a.supervisor, b.supervisor);
        assertSame(ctx.getApplicationContext(), ClientSupervisor.instance.context);
        // Null connection callbacks are rejected with a NullPointerException while the client is
        // being built.
        assertThrows(NullPointerException.class,
                () -> new ServiceClient<IInterface>(ctx, Looper.getMainLooper(), 7, null, fl) {});
    }
}
