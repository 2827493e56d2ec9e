// Stand-in for the outside class oracle.jdbc.util.RepConversion: only the members this project uses; plain bodies.
package oracle.jdbc.util;

public class RepConversion {
    public RepConversion() {
    }

    public static byte[] nibbles2bArray(byte[] ntext) {
        return null;
    }
}
