// Stand-in for the media library's parsable byte block: the bytes of one descriptor loop.
package vendor;

public final class DataBlock {
    public final byte[] data;

    public DataBlock(byte[] data) {
        this.data = data;
    }
}
