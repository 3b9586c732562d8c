// Stand-in for the Play services connection result: the type a failed connection would report (a stand-in
// connection never fails).
package com.google.android.gms.common;

public final class ConnectionResult {
    private ConnectionResult() {
    }
}
