/*
 * Adapter around a single target object, which each interface method casts to a different type.
 * The log methods treat it as a SignalService, parseCaptions as a caption list, getSource as a
 * source provider, and the listener methods as a listener host. Callers must build it with a
 * target that matches the methods they use, because a mismatch fails with ClassCastException.
 * parseCaptions walks tag-length descriptors and turns each caption service entry into a
 * MediaFormat.
 */
package app.service;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vendor.ArraySeq;
import vendor.DataBlock;
import vendor.DurationLogger;
import vendor.Event;
import vendor.EventConsumer;
import vendor.EventSource;
import vendor.FormatBuilder;
import vendor.ListenerBinder;
import vendor.ListenerHost;
import vendor.MediaFormat;
import vendor.SessionListener;
import vendor.Source;
import vendor.SourceProvider;
import vendor.SourceSupplier;
import vendor.Validate;

public final class CaptionParser implements DurationLogger, EventConsumer, SourceSupplier, ListenerBinder {
    public final Object target;

    @Override
    public final void logEvent(int code, long startMs, String msg) {
        SignalService service = (SignalService) this.target;
        // Both log methods turn the given start time into elapsed milliseconds before forwarding.
        service.logger.logEvent(code, System.currentTimeMillis() - startMs, null, null, msg);
    }

    @Override
    public final void logDuration(int code, long startMs) {
        SignalService service = (SignalService) this.target;
        service.logger.logDuration(code, System.currentTimeMillis() - startMs);
    }

    @Override
    public final void handleEvent(Object event) {
        Event value = (Event) event;
    }

    /**
     * Returns the target list unchanged when no tag-134 descriptor appears, including for empty
     * data. Each tag-134 descriptor replaces the result with a fresh list, so the last one wins.
     */
    public final List parseCaptions(DataBlock block) {
        List<MediaFormat> captions = (List<MediaFormat>) target;
        byte[] data = block.data;
        int offset = 0;
        int length = data.length;
        while (length - offset > 0) {
            int type = data[offset++] & 0xFF;
            int captionSize = data[offset++] & 0xFF;
            // Each descriptor is a tag byte, a length byte and that many payload bytes. next marks
            // where the following descriptor begins, however much of the payload the parsing
            // consumed.
            int next = offset + captionSize;
            if (type == 134) {
                captions = new ArrayList<>();
                // Only the low five bits count services, so at most 31 entries are read.
                int numberOfCaptionServices = data[offset] & 0xFF & 31;
                ++offset;
                for (int i = 0; i < numberOfCaptionServices; ++i) {
                    String language = new String(data, offset, 3, StandardCharsets.UTF_8);
                    offset += 3;
                    int cea708InfoByte = data[offset] & 0xFF;
                    String mimeType;
                    int channel;
                    List<byte[]> initializationData = null;
                    // A set top bit selects CEA-708, with its service number in the low six bits;
                    // otherwise the entry is CEA-608 on channel 1.
                    if ((cea708InfoByte & 0x80) != 0) {
                        mimeType = "application/cea-708";
                        channel = cea708InfoByte & 63;
                    } else {
                        mimeType = "application/cea-608";
                        channel = 1;
                    }
                    // Each entry spans six bytes: three of language, the info byte, the option
                    // byte and one skipped byte. Example: the payload 01 'e' 'n' 'g' 81 40 00
                    // yields one CEA-708 format for "eng" on channel 1 with init data {1}.
                    int pos = offset + 1;
                    byte cea708OptionByte = (byte) (data[pos] & 255);
                    pos += 2;
                    offset = pos;

                    Validate.isTrue(pos >= 0 && pos <= length);
                    if ((cea708InfoByte & 0x80) != 0) {
                        byte[] cea708Bytes;
                        if ((cea708OptionByte & 0x40) != 0) {
                            cea708Bytes = new byte[]{1};
                        } else {
                            cea708Bytes = new byte[]{0};
                        }
                        initializationData = Collections.singletonList(cea708Bytes);
                    }
                    FormatBuilder builder = new FormatBuilder();
                    builder.mimeType = mimeType;
                    builder.language = language;
                    builder.channel = channel;
                    builder.initData = initializationData;
                    MediaFormat format = new MediaFormat(builder);
                    captions.add(format);
                }
            }
            offset = next;
            // Validate rejects a length byte that points past the end of the data.
            Validate.isTrue(offset >= 0 && offset <= length);
        }
        return captions;
    }

    @Override
    public final Source getSource() {
        SourceProvider provider = (SourceProvider) this.target;
        return provider.getSource();
    }

    @Override
    public final void setListener(Object src) {
        SessionListener listener = (SessionListener) src;
        synchronized ((ListenerHost) this.target) {
            ListenerHost host = (ListenerHost) this.target;
            host.listener = listener;
            // onReady runs while the host's lock is held, so clearListener on another thread waits
            // until onReady returns.
            host.listener.onReady();
        }
    }

    @Override
    public final void clearListener() {
        synchronized ((ListenerHost) this.target) {
            ListenerHost host = (ListenerHost) this.target;
            host.listener = null;
        }
    }

    public CaptionParser(Object target) {
        super();
        this.target = target;
    }

    public CaptionParser(EventSource source) {
        super();
        this.target = source;
    }

    public CaptionParser() {
        super();
        this.target = ArraySeq.EMPTY;
    }
}
