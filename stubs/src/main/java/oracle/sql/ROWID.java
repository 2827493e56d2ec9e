// Stand-in for the outside class oracle.sql.ROWID: only the members this project uses.
package oracle.sql;

import java.nio.charset.StandardCharsets;

/** A row address, kept as the bytes of its text form. */
public class ROWID extends Datum implements java.sql.RowId {
    private final byte[] bytes;

    public ROWID(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes.clone();
    }

    public byte[] getBytes() {
        return bytes.clone();
    }

    public String stringValue() {
        return new String(bytes, StandardCharsets.US_ASCII);
    }

    public Object toJdbc() {
        return this;
    }

    public boolean equals(Object o) {
        return o instanceof ROWID && java.util.Arrays.equals(bytes, ((ROWID) o).bytes);
    }

    public int hashCode() {
        return java.util.Arrays.hashCode(bytes);
    }
}
