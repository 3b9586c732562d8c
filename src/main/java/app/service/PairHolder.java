/*
 * Immutable pair that joins a Component with the callback supplied for it, both set once in the
 * constructor.
 */
package app.service;

import vendor.Callback;
import vendor.CallbackImpl;
import vendor.Component;

public final class PairHolder {
    public final Component first;
    public final Callback second;

    public PairHolder(Component component, CallbackImpl callback) {
        this.first = component;
        this.second = callback;
    }
}
