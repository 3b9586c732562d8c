package com.cyrotor.compassforandroid;

/**
 * Listener with no members of its own, passed to the map.
 */
public final class NoOpMapListener implements z3.a_2.e_2 {
}
