/*
 * Writes length bytes from offset start as 8-bit values, with each run headed by code 31 in 5 bits
 * followed by a length field.
 */
package unnamed;

/** Implements byte range encoding. */
public final class ByteRangeEncoder extends EncodingToken {

    private final short start;
    private final short length;

    public ByteRangeEncoder(EncodingToken child, int start, int length) {
        super(child);
        this.start = (short) start;
        this.length = (short) length;
    }

    @Override
    public void writeRange(BitBuffer bits, byte[] data) {
        for (int i = 0; i < length; i++) {
            // Runs over 62 bytes get one header with length - 31 in 16 bits. Shorter runs split at
            // 31, e.g. length 40 writes 31 then 31, 31 bytes, then 31 then 9, and 9 bytes.
            if (i == 0 || (i == 31 && length <= 62)) {
                bits.appendBits(31, 5);
                if (length > 62) {
                    bits.appendBits(length - 31, 16);
                } else if (i == 0) {
                    bits.appendBits(Math.min(length, 31), 5);
                } else {
                    bits.appendBits(length - 31, 5);
                }
            }
            bits.appendBits(data[start + i], 8);
        }
    }

    @Override
    public String toString() {
        return '<' + String.valueOf(start) + "::" + (start + length - 1) + '>';
    }

}
