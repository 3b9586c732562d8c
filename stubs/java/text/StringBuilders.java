// Stand-in for the shrinker's outlined StringBuilder constructor.
package text;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
