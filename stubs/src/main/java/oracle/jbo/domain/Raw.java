// Stand-in for the outside class oracle.jbo.domain.Raw: only the members this project uses; bytes shown as hex.
package oracle.jbo.domain;

import java.sql.SQLException;
import java.util.Arrays;

public class Raw implements java.io.Serializable {
    private final byte[] mBytes;

    public Raw() {
        mBytes = new byte[0];
    }

    public Raw(byte[] bytes) {
        mBytes = bytes == null ? new byte[0] : bytes;
    }

    /** Takes bytes, another Raw or a hex string. */
    public Raw(Object value) throws SQLException {
        if (value instanceof byte[]) {
            mBytes = (byte[]) value;
        } else if (value instanceof Raw) {
            mBytes = ((Raw) value).mBytes;
        } else if (value == null) {
            mBytes = new byte[0];
        } else {
            String hex = value.toString();
            if (hex.length() % 2 != 0) {
                throw new SQLException("Invalid hex string: " + hex);
            }
            mBytes = new byte[hex.length() / 2];
            for (int i = 0; i < mBytes.length; i++) {
                int hi = Character.digit(hex.charAt(2 * i), 16);
                int lo = Character.digit(hex.charAt(2 * i + 1), 16);
                if (hi < 0 || lo < 0) {
                    throw new SQLException("Invalid hex string: " + hex);
                }
                mBytes[i] = (byte) ((hi << 4) | lo);
            }
        }
    }

    public byte[] getBytes() {
        return mBytes;
    }

    public String stringValue() {
        StringBuffer sb = new StringBuffer(mBytes.length * 2);
        for (int i = 0; i < mBytes.length; i++) {
            sb.append(Character.toUpperCase(Character.forDigit((mBytes[i] >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(mBytes[i] & 0xF, 16)));
        }
        return sb.toString();
    }

    public boolean equals(Object other) {
        return other instanceof Raw && Arrays.equals(mBytes, ((Raw) other).mBytes);
    }

    public int hashCode() {
        return Arrays.hashCode(mBytes);
    }

    public String toString() {
        return stringValue();
    }
}
