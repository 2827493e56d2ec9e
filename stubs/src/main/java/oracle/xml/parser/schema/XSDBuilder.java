// Stand-in for the outside class oracle.xml.parser.schema.XSDBuilder: reads schema documents (JDK DOM) into XMLSchema objects.
package oracle.xml.parser.schema;

import java.io.InputStream;
import java.net.URL;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class XSDBuilder {
    public XSDBuilder() {
    }

    public XMLSchema build(URL url) throws XSDException {
        return build(new InputSource(url.toExternalForm()), url);
    }

    public XMLSchema build(InputStream in, URL base) throws XSDException {
        return build(new InputSource(in), base);
    }

    /** A schema held in a document (an XMLDocument or any DOM document). */
    public XMLSchema build(Document doc, URL base) throws XSDException {
        Node n = doc;
        if (doc instanceof oracle.xml.parser.v2.XMLNode) {
            n = oracle.xml.parser.v2.XMLNode.jdkNode((oracle.xml.parser.v2.XMLNode) doc);
        }
        return new XMLSchema((Document) n, base == null ? null : base.toExternalForm());
    }

    private XMLSchema build(InputSource in, URL base) throws XSDException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            if (base != null && in.getSystemId() == null) {
                in.setSystemId(base.toExternalForm());
            }
            Document d = f.newDocumentBuilder().parse(in);
            return new XMLSchema(d, in.getSystemId());
        } catch (XSDException e) {
            throw e;
        } catch (Exception e) {
            throw new XSDException("Cannot read the schema: " + e.getMessage(), e);
        }
    }
}
