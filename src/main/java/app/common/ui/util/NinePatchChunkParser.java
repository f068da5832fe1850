package app.common.ui.util;

import android.graphics.Rect;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a compiled nine-patch chunk (Bitmap.getNinePatchChunk()): 4 header bytes, the x/y div
 * offsets (2 ints), then the left, right, top and bottom padding (4 ints, native byte order).
 */
public final class NinePatchChunkParser {
    public final Rect padding = new Rect();

    public static NinePatchChunkParser parse(byte[] chunk) {
        NinePatchChunkParser parser = new NinePatchChunkParser();
        if (chunk == null || chunk.length < 28) return parser;
        ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.nativeOrder());
        buffer.position(12);
        int left = buffer.getInt(), right = buffer.getInt(), top = buffer.getInt(), bottom = buffer.getInt();
        parser.padding.set(left, top, right, bottom);
        return parser;
    }
}
