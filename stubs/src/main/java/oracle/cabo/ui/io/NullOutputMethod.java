// Stand-in for the outside class oracle.cabo.ui.io.NullOutputMethod: only the members this project uses.
package oracle.cabo.ui.io;

/** An output method that discards everything written to it. */
public class NullOutputMethod implements OutputMethod {
    private final String mContentType;

    public NullOutputMethod() {
        this(null);
    }

    public NullOutputMethod(String contentType) {
        mContentType = contentType;
    }

    public String getContentType() {
        return mContentType;
    }

    public void startElement(String name) {
    }

    public void endElement(String name) {
    }

    public void writeAttribute(String name, Object value) {
    }

    public void writeComment(String text) {
    }

    public void writeRawText(String text) {
    }

    public void writeText(Object text) {
    }

    public void writeText(String text) {
    }
}
