// Stand-in for the media library's argument assertion.
package vendor;

public final class Validate {
    private Validate() {
    }

    public static void isTrue(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
