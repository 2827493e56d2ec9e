// Stand-in for the outside class oracle.jbo.domain.BlobDomain: only the members this project uses; the bytes are held in memory.
package oracle.jbo.domain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Arrays;

public class BlobDomain implements java.io.Serializable {
    private byte[] mBytes = new byte[0];
    private transient ByteArrayOutputStream mOut;

    public BlobDomain() {
    }

    public BlobDomain(byte[] bytes) {
        mBytes = bytes == null ? new byte[0] : bytes;
    }

    /** Takes a JDBC Blob, an input stream or a byte array. */
    public BlobDomain(Object value) throws IOException, SQLException {
        if (value instanceof byte[]) {
            mBytes = (byte[]) value;
        } else if (value instanceof java.sql.Blob) {
            java.sql.Blob b = (java.sql.Blob) value;
            mBytes = b.getBytes(1, (int) b.length());
        } else if (value instanceof InputStream) {
            mBytes = readAll((InputStream) value);
        } else if (value != null) {
            mBytes = value.toString().getBytes("UTF-8");
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static BlobDomain createEmptyBLOB(Object context) {
        return new BlobDomain(new byte[0]);
    }

    public OutputStream getBinaryOutputStream() throws IOException, SQLException {
        mOut = new ByteArrayOutputStream() {
            public void close() throws IOException {
                super.close();
                mBytes = toByteArray();
            }
        };
        return mOut;
    }

    public void closeOutputStream() throws IOException, SQLException {
        if (mOut != null) {
            mOut.close();
            mOut = null;
        }
    }

    public InputStream getBinaryStream() throws IOException {
        return new ByteArrayInputStream(mBytes);
    }

    public InputStream getInputStream() {
        return new ByteArrayInputStream(mBytes);
    }

    public OutputStream getOutputStream() {
        try {
            return getBinaryOutputStream();
        } catch (Exception e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /** index is 1-based, as in JDBC. */
    public byte[] getBytes(long index, int length) {
        int from = (int) index - 1;
        return Arrays.copyOfRange(mBytes, from, Math.min(mBytes.length, from + length));
    }

    public byte[] getBytes() {
        return mBytes;
    }

    public int getLength() {
        return mBytes.length;
    }

    public void setBytes(byte[] bytes) {
        mBytes = bytes == null ? new byte[0] : bytes;
    }

    public byte[] toByteArray() throws UnsupportedEncodingException {
        return mBytes;
    }

    public boolean equals(Object other) {
        return other instanceof BlobDomain && Arrays.equals(mBytes, ((BlobDomain) other).mBytes);
    }

    public int hashCode() {
        return Arrays.hashCode(mBytes);
    }
}
