// Stand-in for the outside class oracle.jbo.domain.Raw: only the members this project uses; bytes shown as hex.
package oracle.jbo.domain;

import java.sql.SQLException;
import java.util.Arrays;

public class Raw extends oracle.sql.RAW implements java.io.Serializable {
    public Raw() {
        super(new byte[0]);
    }

    public Raw(byte[] bytes) {
        super(bytes == null ? new byte[0] : bytes);
    }

    /** Takes bytes, another RAW or a hex string. */
    public Raw(Object value) throws SQLException {
        super(toBytes(value));
    }

    private static byte[] toBytes(Object value) throws SQLException {
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        if (value instanceof oracle.sql.RAW) {
            return ((oracle.sql.RAW) value).getBytes();
        }
        if (value == null) {
            return new byte[0];
        }
        String hex = value.toString();
        if (hex.length() % 2 != 0) {
            throw new SQLException("Invalid hex string: " + hex);
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new SQLException("Invalid hex string: " + hex);
            }
            bytes[i] = (byte) ((hi << 4) | lo);
        }
        return bytes;
    }

    public String stringValue() {
        byte[] bytes = getBytes();
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xF, 16)));
        }
        return sb.toString();
    }

    public boolean equals(Object other) {
        return other instanceof Raw && Arrays.equals(getBytes(), ((Raw) other).getBytes());
    }

    public int hashCode() {
        return Arrays.hashCode(getBytes());
    }

    public String toString() {
        return stringValue();
    }
}
