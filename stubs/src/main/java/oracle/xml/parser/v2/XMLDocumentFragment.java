// Stand-in for the outside class oracle.xml.parser.v2.XMLDocumentFragment: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

import java.io.Closeable;
import java.io.OutputStream;

public class XMLDocumentFragment {
    public XMLDocumentFragment() {
    }

    public String getText() {
        return null;
    }

    public void print(Closeable output) {
    }

    public void print(OutputStream byteoutputStream, String encoding) {
    }

    public Object transformNode(XSLStylesheet xsl) {
        return null;
    }
}
