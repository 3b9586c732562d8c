/*
 * Map-loaded callback type that onMapReady registers; it declares no members itself.
 */
package com.cyrotor.compassforandroid;

public final class NoOpMapListener implements googlemap.GoogleMapWrapper.MapLoadedCallback {
}
