// Stand-in for the media library's format builder: the fields a caption format is built from.
package vendor;

import java.util.List;

public final class FormatBuilder {
    public String mimeType;
    public String language;
    public int channel;
    public List<byte[]> initData;
}
