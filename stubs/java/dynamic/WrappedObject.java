// Stand-in for the measurement side's name of the Play services object wrapper.
package dynamic;

public class WrappedObject<T> extends ObjectWrapper<T> {
    public WrappedObject(T value) {
        super(value);
    }
}
