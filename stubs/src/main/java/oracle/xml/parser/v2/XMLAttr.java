// Stand-in for the outside class oracle.xml.parser.v2.XMLAttr: a DOM attribute over a JDK attribute.
package oracle.xml.parser.v2;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;
import org.w3c.dom.TypeInfo;

public class XMLAttr extends XMLNode implements Attr {
    /** A new attribute with no element yet; it joins a document when it is set on an element there. */
    public XMLAttr(String name, String value) {
        this(newAttr(name, value));
    }

    XMLAttr(Attr node) {
        super(node);
    }

    private static Attr newAttr(String name, String value) {
        Attr a = XMLDocument.newJdkDocument().createAttribute(name);
        a.setValue(value);
        return a;
    }

    private Attr at() {
        return (Attr) node;
    }

    public String getName() {
        return at().getName();
    }

    public boolean getSpecified() {
        return at().getSpecified();
    }

    public String getValue() {
        return at().getValue();
    }

    public void setValue(String value) throws DOMException {
        at().setValue(value);
    }

    public Element getOwnerElement() {
        return (Element) wrap(at().getOwnerElement());
    }

    public TypeInfo getSchemaTypeInfo() {
        return at().getSchemaTypeInfo();
    }

    public boolean isId() {
        return at().isId();
    }
}
