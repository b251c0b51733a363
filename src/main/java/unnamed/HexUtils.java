/*
 * Converts bytes to lowercase hex, two characters per byte with the high nibble first; a null
 * array gives null.
 */
package unnamed;

public class HexUtils {

	public static String toHex(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuilder ret = new StringBuilder(bytes.length << 1);
		for (int i = 0; i < bytes.length; ++i) {
			ret.append("0123456789abcdef".charAt(0xf & (bytes[i] >> 4)));
			ret.append("0123456789abcdef".charAt(0xf & bytes[i]));
		}
		return ret.toString();
	}
}
