// Stand-in for the outside class oracle.adf.mds.util.DocBuilder: only the members this project uses; plain bodies.
package oracle.adf.mds.util;

import java.io.Reader;
import org.w3c.dom.Element;

public class DocBuilder {
    public DocBuilder() {
    }

    public DocBuilder(String string) {
    }

    public void addChild(Element root1, Element element) {
    }

    public Element createTag(String string) {
        return null;
    }

    public Reader getDocument() {
        return null;
    }

    public void setAttribute(Element root, String string, String string2) {
    }
}
