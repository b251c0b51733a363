/*
 * Immutable unsigned two-byte value stored little-endian, as ZIP fields are. Static helpers decode
 * such a value from a byte array at any offset and encode an int into two bytes. Equality and the
 * hash code depend only on the numeric value.
 */
package unnamed;

import java.io.Serializable;

public final class ZipShort implements Serializable, Cloneable {
    private final int value;

    public ZipShort(final int value) {
        super();
        this.value = value;
    }

    public ZipShort(final byte[] bytes) {
        this(bytes, 0);
    }

    public ZipShort(final byte[] bytes, final int offset) {
        super();
        this.value = getValue(bytes, offset);
    }

    public byte[] getBytes() {
        byte[] result = new byte[2];
        // Writes the low byte first and drops any bits above 16. Example: 0x1234 becomes the bytes
        // 0x34, 0x12.
        result[0] = (byte) (value & 0xFF);
        result[1] = (byte) ((value & 0xFF00) >> 8);
        return result;
    }

    public int getValue() {
        return value;
    }

    public static byte[] getBytes(final int value) {
        final byte[] result = new byte[2];
        result[0] = (byte) (value & 0xFF);
        result[1] = (byte) ((value & 0xFF00) >> 8);
        return result;
    }

    public static int getValue(final byte[] bytes, final int offset) {
        // Masks each byte so the sign of a Java byte cannot spread into the result. Example: the
        // bytes 0xFF, 0x01 give 0x01FF, which is 511.
        return  (bytes[offset + 1] << 8) & 0xFF00
                |  (bytes[offset] & 0xFF);
    }

    public static int getValue(final byte[] bytes) {
        return getValue(bytes, 0);
    }

    @Override
    public boolean equals(final Object other) {
        // The instanceof test alone already rejects null.
        if (other == null || !(other instanceof ZipShort)) {
            return false;
        }
        return value == ((ZipShort) other).getValue();
    }

    @Override
    public int hashCode() {
        // The value is already a small non-negative int, so it can serve directly as the hash.
        return value;
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException cnfe) {
            throw new RuntimeException(cnfe); // impossible
        }
    }

    @Override
	public String toString() {
		return "ZipShort value: " + value;
	}
}
