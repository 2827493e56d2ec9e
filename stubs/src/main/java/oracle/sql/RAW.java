// Stand-in for the outside class oracle.sql.RAW: only the members this project uses.
package oracle.sql;

import java.sql.SQLException;

/** A SQL RAW value: bytes, shown as upper-case hex. */
public class RAW extends Datum {
    private final byte[] bytes;

    public RAW(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes.clone();
    }

    /** A String is read as hex; a byte array is kept as it is. */
    public RAW(Object value) throws SQLException {
        if (value instanceof byte[]) {
            this.bytes = ((byte[]) value).clone();
        } else {
            this.bytes = hexString2Bytes(value == null ? "" : value.toString());
        }
    }

    public static byte[] hexString2Bytes(String hex) throws SQLException {
        String s = hex.trim();
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new SQLException("Invalid hex string: " + hex);
            }
            b[i] = (byte) ((hi << 4) | lo);
        }
        return b;
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    public String stringValue() {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte x : bytes) {
            sb.append(Character.toUpperCase(Character.forDigit((x >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(x & 0xF, 16)));
        }
        return sb.toString();
    }

    public Object toJdbc() {
        return getBytes();
    }
}
