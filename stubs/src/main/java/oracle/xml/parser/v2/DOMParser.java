// Stand-in for the outside class oracle.xml.parser.v2.DOMParser: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.net.MalformedURLException;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DOMParser {
    public static final Object EXPAND_ENTITYREF = null;

    public DOMParser() {
    }

    public XMLDocument getDocument() {
        return null;
    }

    public void parse(Object url) throws SAXException, IOException, MalformedURLException {
    }

    public void parseDTD(InputSource inputSource, String rootElement) {
    }

    public void retainCDATASection(boolean flag) {
    }

    public void setAttribute(Object object, boolean flag) {
    }

    public void setEntityResolver(EntityResolver entityResolver) {
    }

    public void setPreserveWhitespace(boolean ws) {
    }

    public void setValidationMode(Object object) {
    }

    public void showWarnings(boolean flag) {
    }
}
