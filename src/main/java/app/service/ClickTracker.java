/*
 * Reports a click on a navigation URL through a click delegate or, when there is no delegate, by
 * pinging each configured URL template. isSuppressed tells callers when reporting is off.
 */
package app.service;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import util.HttpPinger;
import vendor.ClickDelegate;
import vendor.ClickSettings;

@ParametersAreNonnullByDefault
public final class ClickTracker {
    public final Context context;

    public final ClickDelegate client;

    public final ClickSettings config;
    public boolean suppressed;

    public ClickTracker(Context context, ClickDelegate delegate) {
        this.context = context;
        this.client = delegate;
        this.config = new ClickSettings(Collections.emptyList(), false);
    }

    public final void reportClick(String str) {
        ClickDelegate delegate = this.client;
        // Reporting is active when either the delegate's settings or the local config are enabled.
        if ((delegate != null && delegate.getSettings().enabled) || this.config.enabled) {
            if (str == null) {
                // A null URL is reported as an empty string rather than skipped.
                str = "";
            }
            ClickDelegate delegate2 = this.client;
            if (delegate2 != null) {
                // When a delegate is present, only the delegate receives the click and the
                // template pings below are skipped.
                delegate2.recordClick(str, null, 3);
                return;
            }
            ClickSettings settings = this.config;
            if (settings.enabled) {
                List<String> list = settings.urls;
                if (list != null) {
                    for (String str2 : list) {
                        if (!TextUtils.isEmpty(str2)) {
                            // Example: the string "a b" is encoded to "a%20b" before it replaces
                            // the placeholder.
                            String replace = str2.replace("{NAVIGATION_URL}", Uri.encode(str));
                            HttpPinger pinger = Services.instance.pinger;
                            HttpPinger.ping(this.context, "", replace);
                        }
                    }
                }
            }
        }
    }

    public final boolean isSuppressed() {
        ClickDelegate delegate = this.client;
        // True when reporting is inactive or the suppressed flag is set.
        if (!((delegate != null && delegate.getSettings().enabled) || this.config.enabled) || this.suppressed) {
            return true;
        }
        return false;
    }
}
