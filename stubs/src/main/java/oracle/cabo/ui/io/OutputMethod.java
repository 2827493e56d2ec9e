// Stand-in for the outside interface oracle.cabo.ui.io.OutputMethod: only the members this project uses; plain bodies.
package oracle.cabo.ui.io;

import java.io.IOException;

public interface OutputMethod {
    void endElement(String name);

    String getContentType();

    void startElement(String name);

    void writeAttribute(String name, Object value);

    void writeComment(String text) throws IOException;

    void writeRawText(String text) throws IOException;

    void writeText(Object text);

    void writeText(String text) throws IOException;
}
