// Stand-in for the maps client's UiSettings: holds the map's ui-settings delegate.
package com.google.android.gms.maps;

import app.maps.UiSettingsApi;

public final class UiSettings {
    public final UiSettingsApi delegate;

    public UiSettings(UiSettingsApi delegate) {
        this.delegate = delegate;
    }
}
