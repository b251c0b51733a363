package unnamed;

/**
 * Phone number text helpers.
 */
public class NumberUtils {

    /**
     * The number with only its digits kept (and a leading '+'): "(0755) 8765-4321" gives
     * "075587654321". Null gives "".
     */
    public static String clean(String number) {
        if (number == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(number.length());
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            if (Character.isDigit(c) || (c == '+' && sb.length() == 0)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
