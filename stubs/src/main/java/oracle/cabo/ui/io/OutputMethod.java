// Stand-in for the outside interface oracle.cabo.ui.io.OutputMethod: only the members this project uses.
package oracle.cabo.ui.io;

import java.io.IOException;

public interface OutputMethod {
    void endElement(String name) throws IOException;

    String getContentType();

    void startElement(String name) throws IOException;

    void writeAttribute(String name, Object value) throws IOException;

    void writeComment(String text) throws IOException;

    void writeRawText(String text) throws IOException;

    void writeText(Object text) throws IOException;

    void writeText(String text) throws IOException;
}
