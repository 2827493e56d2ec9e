// Stand-in for the outside class oracle.jbo.domain.ClobDomain: only the members this project uses; the text is held in memory.
package oracle.jbo.domain;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;

public class ClobDomain implements java.io.Serializable {
    private final StringBuffer mText = new StringBuffer();

    public ClobDomain() {
    }

    public ClobDomain(String text) {
        if (text != null) {
            mText.append(text);
        }
    }

    public ClobDomain(char[] chars) {
        mText.append(chars);
    }

    /** Takes a JDBC Clob or any value whose text is the content. */
    public ClobDomain(Object value) {
        if (value instanceof java.sql.Clob) {
            java.sql.Clob c = (java.sql.Clob) value;
            try {
                mText.append(c.getSubString(1, (int) c.length()));
            } catch (java.sql.SQLException e) {
                throw new IllegalArgumentException(e.toString());
            }
        } else if (value != null) {
            mText.append(value.toString());
        }
    }

    public Writer getCharacterOutputStream() {
        mText.setLength(0);
        return new Writer() {
            public void write(char[] cbuf, int off, int len) {
                mText.append(cbuf, off, len);
            }

            public void flush() {
            }

            public void close() {
            }
        };
    }

    public Writer getCharacterOutputStream(String encoding) throws IOException {
        return getCharacterOutputStream();
    }

    public Reader getCharacterStream() {
        return new StringReader(mText.toString());
    }

    public Object getData() {
        return mText.toString();
    }

    public int getLength() {
        return mText.length();
    }

    /** index is 1-based, as in JDBC. */
    public String getSubString(long index, int length) {
        int from = (int) index - 1;
        return mText.substring(from, Math.min(mText.length(), from + length));
    }

    public void setChars(char[] chars) {
        mText.setLength(0);
        mText.append(chars);
    }

    public boolean equals(Object other) {
        return other instanceof ClobDomain && mText.toString().equals(((ClobDomain) other).mText.toString());
    }

    public int hashCode() {
        return mText.toString().hashCode();
    }

    public String toString() {
        return mText.toString();
    }
}
