// Stand-in for the outside class oracle.xml.parser.v2.XSLProcessor: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

import java.io.Closeable;
import java.net.MalformedURLException;
import java.net.URL;

public class XSLProcessor {
    public XSLProcessor() {
    }

    public XSLStylesheet newXSLStylesheet(Closeable srxsl) {
        return null;
    }

    public XMLDocumentFragment processXSL(XSLStylesheet stylesheet, XMLDocument document) {
        return null;
    }

    public void processXSL(XSLStylesheet xsl, XMLDocument xmlDoc, Closeable bos) throws MalformedURLException {
    }

    public void setBaseURL(URL url) {
    }

    public void showWarnings(boolean flag) {
    }
}
