// Stand-in for the media library's format: an immutable copy of a FormatBuilder's fields.
package vendor;

import java.util.List;

public final class MediaFormat {
    public final String mimeType;
    public final String language;
    public final int channel;
    public final List<byte[]> initData;

    public MediaFormat(FormatBuilder builder) {
        this.mimeType = builder.mimeType;
        this.language = builder.language;
        this.channel = builder.channel;
        this.initData = builder.initData;
    }
}
