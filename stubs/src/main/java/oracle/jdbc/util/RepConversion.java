// Stand-in for the outside class oracle.jdbc.util.RepConversion: only the members this project uses.
package oracle.jdbc.util;

public class RepConversion {
    /** Reads ASCII hex digits, two to a byte (a leading odd digit stands alone). */
    public static byte[] nibbles2bArray(byte[] nibbles) {
        int n = nibbles.length;
        byte[] out = new byte[(n + 1) / 2];
        int i = 0;
        int o = 0;
        if (n % 2 != 0) {
            out[o++] = (byte) Character.digit((char) nibbles[i++], 16);
        }
        while (i < n) {
            int hi = Character.digit((char) nibbles[i++], 16);
            int lo = Character.digit((char) nibbles[i++], 16);
            out[o++] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
