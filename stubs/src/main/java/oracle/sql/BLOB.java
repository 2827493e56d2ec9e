// Stand-in for the outside class oracle.sql.BLOB: only the members this project uses.
package oracle.sql;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;

/** A binary large object held in memory. */
public class BLOB extends Datum implements Blob {
    public static final int DURATION_SESSION = 10;
    public static final int DURATION_CALL = 12;
    public static final int MODE_READONLY = 0;
    public static final int MODE_READWRITE = 1;

    private byte[] data = new byte[0];
    private boolean freed;

    public BLOB() {
    }

    /**
     * All arguments are ignored and the BLOB lives in memory; the real call creates a temporary
     * LOB in the database.
     */
    public static BLOB createTemporary(Connection conn, boolean cache, int duration) throws SQLException {
        return new BLOB();
    }

    private void check() throws SQLException {
        if (freed) {
            throw new SQLException("The BLOB has been freed");
        }
    }

    public int getBufferSize() throws SQLException {
        return 32768;
    }

    public long length() throws SQLException {
        check();
        return data.length;
    }

    public byte[] getBytes(long pos, int length) throws SQLException {
        check();
        int from = (int) pos - 1;
        if (from < 0 || length < 0) {
            throw new SQLException("Invalid position or length: " + pos + ", " + length);
        }
        if (from >= data.length) {
            return new byte[0];
        }
        return Arrays.copyOfRange(data, from, Math.min(data.length, from + length));
    }

    public InputStream getBinaryStream() throws SQLException {
        check();
        return new ByteArrayInputStream(data.clone());
    }

    /**
     * A range running past the end gives fewer bytes or none, where java.sql.Blob says it throws.
     */
    public InputStream getBinaryStream(long pos, long length) throws SQLException {
        return new ByteArrayInputStream(getBytes(pos, (int) length));
    }

    public long position(byte[] pattern, long start) throws SQLException {
        check();
        outer:
        for (int i = (int) Math.max(0, start - 1); i + pattern.length <= data.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i + 1;
        }
        return -1;
    }

    public long position(Blob pattern, long start) throws SQLException {
        return position(pattern.getBytes(1, (int) pattern.length()), start);
    }

    public int setBytes(long pos, byte[] bytes) throws SQLException {
        return setBytes(pos, bytes, 0, bytes.length);
    }

    public int setBytes(long pos, byte[] bytes, int offset, int len) throws SQLException {
        check();
        int at = (int) pos - 1;
        if (at < 0) {
            throw new SQLException("Invalid position: " + pos);
        }
        if (at + len > data.length) {
            data = Arrays.copyOf(data, at + len);
        }
        System.arraycopy(bytes, offset, data, at, len);
        return len;
    }

    public int putBytes(long pos, byte[] bytes) throws SQLException {
        return setBytes(pos, bytes);
    }

    public OutputStream setBinaryStream(final long pos) throws SQLException {
        check();
        return new ByteArrayOutputStream() {
            private long at = pos;

            public void flush() throws java.io.IOException {
                try {
                    at += setBytes(at, toByteArray());
                    reset();
                } catch (SQLException e) {
                    throw new java.io.IOException(e.getMessage(), e);
                }
            }

            public void close() throws java.io.IOException {
                flush();
            }
        };
    }

    public void truncate(long len) throws SQLException {
        check();
        if (len < data.length) {
            data = Arrays.copyOf(data, (int) len);
        }
    }

    public void free() throws SQLException {
        freed = true;
        data = new byte[0];
    }

    public void freeTemporary() throws SQLException {
        free();
    }

    public Object toJdbc() {
        return this;
    }
}
