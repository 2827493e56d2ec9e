// Stand-in for the outside class oracle.xml.parser.v2.XMLAttr: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

import java.io.IOException;
import org.xml.sax.SAXException;

public class XMLAttr {
    public XMLAttr() {
    }

    public XMLAttr(String string, String string2) {
    }

    public String getValue() throws SAXException, IOException {
        return null;
    }
}
