// Stand-in for Minecraft 1.20.1 PacketByteBuf: a netty buffer with Minecraft's block position and
// string encodings.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

import java.nio.charset.StandardCharsets;

public class class_2540 extends UnpooledHeapByteBuf {
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    /** Packs x and z in 26 bits each and y in 12, as Minecraft does. */
    public class_2540 method_10807(class_2338 pos) {
        writeLong(((long) pos.method_10263() & 0x3FFFFFF) << 38 | ((long) pos.method_10260() & 0x3FFFFFF) << 12 | (pos.method_10264() & 0xFFF));
        return this;
    }

    public class_2338 method_10811() {
        long packed = readLong();
        return new class_2338((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }

    public class_2540 method_10788(String string, int maxLength) {
        if (string.length() > maxLength) {
            // Throws IllegalArgumentException; Minecraft throws EncoderException, and also caps
            // the UTF-8 byte count.
            throw new IllegalArgumentException("String too big (was " + string.length() + " characters, max " + maxLength + ")");
        }
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        while ((length & ~0x7F) != 0) {
            writeByte(length & 0x7F | 0x80);
            length >>>= 7;
        }
        writeByte(length);
        writeBytes(bytes);
        return this;
    }

    public String method_19772() {
        int length = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = readByte();
            length |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                break;
            }
        }
        // Reads any length; Minecraft's reader rejects strings over 32767 characters with
        // DecoderException.
        String string = toString(readerIndex(), length, StandardCharsets.UTF_8);
        skipBytes(length);
        return string;
    }
}
