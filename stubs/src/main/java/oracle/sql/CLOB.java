// Stand-in for the outside class oracle.sql.CLOB: only the members this project uses.
package oracle.sql;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.SQLException;

/** A character large object held in memory. */
public class CLOB extends Datum implements Clob {
    public static final int DURATION_SESSION = 10;
    public static final int DURATION_CALL = 12;
    public static final int MODE_READONLY = 0;
    public static final int MODE_READWRITE = 1;

    private final StringBuilder text = new StringBuilder();
    private final Connection connection;
    private final boolean emptyLob;
    private boolean open;
    private boolean freed;

    public CLOB() {
        this(null, false);
    }

    private CLOB(Connection connection, boolean emptyLob) {
        this.connection = connection;
        this.emptyLob = emptyLob;
    }

    /**
     * The connection is kept but cache and duration are ignored, and nothing is created in the
     * database, unlike the real temporary LOB.
     */
    public static CLOB createTemporary(Connection conn, boolean cache, int duration) throws SQLException {
        return new CLOB(conn, false);
    }

    public static CLOB empty_lob() {
        return new CLOB(null, true);
    }

    private void check() throws SQLException {
        if (freed) {
            throw new SQLException("The CLOB has been freed");
        }
    }

    public Connection getConnection() throws SQLException {
        return connection;
    }

    public boolean isEmptyLob() {
        return emptyLob && text.length() == 0;
    }

    public void open(int mode) throws SQLException {
        check();
        if (open) {
            throw new SQLException("The CLOB is already open");
        }
        open = true;
    }

    public boolean isOpen() throws SQLException {
        return open;
    }

    public void close() throws SQLException {
        if (!open) {
            throw new SQLException("The CLOB is not open");
        }
        open = false;
    }

    public void freeTemporary() throws SQLException {
        free();
    }

    /**
     * open, close, isOpen and isEmptyLob still run after this, where java.sql.Clob says any method
     * but free throws.
     */
    public void free() throws SQLException {
        freed = true;
        text.setLength(0);
    }

    public int getBufferSize() throws SQLException {
        return 32768;
    }

    public long length() throws SQLException {
        check();
        return text.length();
    }

    public long getLength() throws SQLException {
        return length();
    }

    public String getSubString(long pos, int length) throws SQLException {
        check();
        int from = (int) pos - 1;
        if (from < 0 || length < 0) {
            throw new SQLException("Invalid position or length: " + pos + ", " + length);
        }
        if (from >= text.length()) {
            return "";
        }
        return text.substring(from, Math.min(text.length(), from + length));
    }

    public String stringValue() throws SQLException {
        check();
        return text.toString();
    }

    public Object toJdbc() {
        return this;
    }

    public Reader getCharacterStream() throws SQLException {
        return new StringReader(stringValue());
    }

    /**
     * A range running past the end gives a shorter or empty reader, where java.sql.Clob says it
     * throws.
     */
    public Reader getCharacterStream(long pos, long length) throws SQLException {
        return new StringReader(getSubString(pos, (int) length));
    }

    public Reader characterStreamValue() throws SQLException {
        return getCharacterStream();
    }

    public InputStream getAsciiStream() throws SQLException {
        return new ByteArrayInputStream(stringValue().getBytes(StandardCharsets.ISO_8859_1));
    }

    public InputStream binaryStreamValue() throws SQLException {
        return getAsciiStream();
    }

    public long position(String search, long start) throws SQLException {
        check();
        int at = text.indexOf(search, (int) Math.max(0, start - 1));
        return at < 0 ? -1 : at + 1;
    }

    public long position(Clob search, long start) throws SQLException {
        return position(search.getSubString(1, (int) search.length()), start);
    }

    public int setString(long pos, String str) throws SQLException {
        return setString(pos, str, 0, str.length());
    }

    public int setString(long pos, String str, int offset, int len) throws SQLException {
        check();
        int at = (int) pos - 1;
        if (at < 0) {
            throw new SQLException("Invalid position: " + pos);
        }
        while (text.length() < at) {
            text.append(' ');
        }
        String part = str.substring(offset, offset + len);
        int end = Math.min(text.length(), at + part.length());
        text.replace(at, end, part);
        return part.length();
    }

    public int putString(long pos, String str) throws SQLException {
        return setString(pos, str);
    }

    public int putChars(long pos, char[] chars) throws SQLException {
        return setString(pos, new String(chars));
    }

    public void truncate(long len) throws SQLException {
        check();
        if (len < text.length()) {
            text.setLength((int) len);
        }
    }

    public Writer setCharacterStream(final long pos) throws SQLException {
        check();
        return new Writer() {
            private long at = pos;

            public void write(char[] cbuf, int off, int len) throws java.io.IOException {
                try {
                    at += setString(at, new String(cbuf, off, len));
                } catch (SQLException e) {
                    throw new java.io.IOException(e.getMessage(), e);
                }
            }

            public void flush() {
            }

            public void close() {
            }
        };
    }

    public Writer getCharacterOutputStream() throws SQLException {
        return setCharacterStream(1L);
    }

    public OutputStream setAsciiStream(final long pos) throws SQLException {
        check();
        return new OutputStream() {
            private long at = pos;

            public void write(int b) throws java.io.IOException {
                try {
                    at += setString(at, String.valueOf((char) (b & 0xFF)));
                } catch (SQLException e) {
                    throw new java.io.IOException(e.getMessage(), e);
                }
            }
        };
    }

    public OutputStream getAsciiOutputStream() throws SQLException {
        return setAsciiStream(1L);
    }
}
