/*
 * A key made of two strings that are compared without regard to case, for use in hash-based
 * collections.
 */
package unnamed;

/**
 * 二维哈希键对象
 */
public class CaseInsensitivePair {
    public String name;
    public String type;

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CaseInsensitivePair) {
            CaseInsensitivePair pair = (CaseInsensitivePair) obj;
            return (this.name.equalsIgnoreCase(pair.name) &&
                    this.type.equalsIgnoreCase(pair.type));
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashing name and type joined together keeps the hash consistent with equals, because
        // pairs that equals accepts have the same lengths and the same case-folded characters.
        return foldedHash(this.name + this.type);
    }

    private static int foldedHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            // Converting to upper case and then to lower case maps characters that
            // equalsIgnoreCase treats as equal to one value; for example "Ab" and "aB" both fold
            // to "ab", giving 31*97+98 = 3105.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }
}
