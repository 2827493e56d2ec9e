/*
 * Parses a stream of length-prefixed items. Each read takes the decimal length up to ':', then
 * exactly that many characters, and the typed reads convert that text.
 */
package oracle.apps.jtf.clientUtil;

import java.io.EOFException;
import java.io.IOException;
import java.io.Reader;

/**
 * Reads back, in order, the values a DelimitedStringOutput wrote.
 */
public class DelimitedStringInput {

    private final Reader mIn;

    public DelimitedStringInput(Reader in) {
        mIn = in;
    }

    /**
     * Example: the input "5:hello3:abc" yields "hello" and then "abc", "-1:" yields null, and "0:"
     * yields the empty string.
     */
    private String item() throws IOException {
        StringBuffer len = new StringBuffer();
        int c;
        while ((c = mIn.read()) != ':') {
            if (c < 0)
                throw new EOFException("End of delimited string");
            len.append((char) c);
        }
        int n;
        try {
            n = Integer.parseInt(len.toString());
        } catch (NumberFormatException e) {
            throw new IOException("Bad delimited string length: " + len);
        }
        if (n < 0)
            return null;
        char[] buf = new char[n];
        int off = 0;
        // A single read may return fewer characters than asked, so this loops until n characters
        // are in or the stream ends.
        while (off < n) {
            int r = mIn.read(buf, off, n - off);
            if (r < 0)
                throw new EOFException("End of delimited string");
            off += r;
        }
        return new String(buf);
    }

    public boolean readBoolean() throws IOException {
        // Anything but "T", including a null item, reads as false.
        return "T".equals(item());
    }

    public int readInt() throws IOException {
        // A null item reaches parseInt and is reported as "Not a number: null".
        String s = item();
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new IOException("Not a number: " + s);
        }
    }

    public String readString() throws IOException {
        return item();
    }
}
