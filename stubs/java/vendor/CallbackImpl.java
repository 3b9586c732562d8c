// Stand-in for the ads SDK's callback implementation (only its type is used).
package vendor;

public class CallbackImpl implements Callback {
}
