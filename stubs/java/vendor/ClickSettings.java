// Stand-in for the ads SDK's click settings: the ping URL templates and whether reporting is on.
package vendor;

import java.util.List;

public final class ClickSettings {
    public final List<String> urls;
    public final boolean enabled;

    public ClickSettings(List<String> urls, boolean enabled) {
        this.urls = urls;
        this.enabled = enabled;
    }
}
