/*
 * Writes each value as its decimal length, a ':' and its text to the Writer, leaving flushing and
 * closing to the caller.
 */
package oracle.apps.jtf.clientUtil;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes values into one string that DelimitedStringInput reads back in the same order.
 * Each value is written as its length, a ':' and its text, so any text (including another
 * delimited string) can be carried; a null string is written with length -1.
 */
public class DelimitedStringOutput {

    private final Writer mOut;

    public DelimitedStringOutput(Writer out) throws IOException {
        mOut = out;
    }

    private void item(String text) throws IOException {
        if (text == null) {
            mOut.write("-1:");
            return;
        }
        // The length counts chars, matching the char count DelimitedStringInput reads. For example
        // "a:b" becomes "3:a:b", and its inner ':' is never taken for a delimiter.
        mOut.write(Integer.toString(text.length()));
        mOut.write(':');
        mOut.write(text);
    }

    public void writeBoolean(boolean value) throws IOException {
        item(value ? "T" : "F");
    }

    public void writeInt(int value) throws IOException {
        item(Integer.toString(value));
    }

    public void writeString(String value) throws IOException {
        item(value);
    }
}
