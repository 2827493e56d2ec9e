// Stand-in for the outside class oracle.xml.parser.v2.XMLText: a DOM text node over a JDK text node.
package oracle.xml.parser.v2;

import org.w3c.dom.DOMException;
import org.w3c.dom.Text;

public class XMLText extends XMLCharData implements Text {
    XMLText(Text node) {
        super(node);
    }

    private Text tx() {
        return (Text) node;
    }

    public Text splitText(int offset) throws DOMException {
        return (Text) wrap(tx().splitText(offset));
    }

    public boolean isElementContentWhitespace() {
        return tx().isElementContentWhitespace();
    }

    public String getWholeText() {
        return tx().getWholeText();
    }

    public Text replaceWholeText(String content) throws DOMException {
        return (Text) wrap(tx().replaceWholeText(content));
    }
}
