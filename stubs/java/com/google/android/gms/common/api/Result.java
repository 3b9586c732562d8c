// Stand-in for the Play services call result: a result carries its status.
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
