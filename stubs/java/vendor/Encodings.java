// Stand-in for the media library's charset constants (ISO-639 language codes are ASCII).
package vendor;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encodings {
    public static final Charset DEFAULT = StandardCharsets.UTF_8;

    private Encodings() {
    }
}
