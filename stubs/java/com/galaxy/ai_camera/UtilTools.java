// Stand-in for the AI camera SDK's byte helper (SDK not served here): little-endian decoding.
package com.galaxy.ai_camera;

public class UtilTools {

    // Four bytes from offset, lowest first, e.g. {0x01, 0x10, 0, 0} is 4097.
    public static int bytesToIntLittle(byte[] src, int offset) {
        return (src[offset] & 0xFF)
                | ((src[offset + 1] & 0xFF) << 8)
                | ((src[offset + 2] & 0xFF) << 16)
                | ((src[offset + 3] & 0xFF) << 24);
    }
}
