/*
 * Holds only the constant DEFAULT_ID, equal to 0; being abstract, it cannot be instantiated.
 */
package app.compass;

import java.util.WeakHashMap;

public abstract class SharedTags {
    public static final int DEFAULT_ID = 0;

    static {
        new WeakHashMap<>();
    }
}
