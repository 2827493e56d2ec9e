// Stand-in helper for the outside package oracle.xml.parser.v2: prints DOM nodes through a JDK Transformer.
package oracle.xml.parser.v2;

import java.io.IOException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

final class Printing {
    private Printing() {
    }

    /** Writes the node as XML; a document gets an XML declaration, other nodes none. */
    static void print(Node node, StreamResult out, String encoding) throws IOException {
        try {
            Transformer t = TransformerFactory.newInstance().newTransformer();
            t.setOutputProperty(OutputKeys.METHOD, "xml");
            if (node.getNodeType() == Node.DOCUMENT_NODE) {
                Document d = (Document) node;
                String enc = encoding != null ? encoding : d.getXmlEncoding() != null ? d.getXmlEncoding() : "UTF-8";
                t.setOutputProperty(OutputKeys.ENCODING, enc);
                if (d.getXmlVersion() != null) {
                    t.setOutputProperty(OutputKeys.VERSION, d.getXmlVersion());
                }
                if (d.getXmlStandalone()) {
                    t.setOutputProperty(OutputKeys.STANDALONE, "yes");
                } else {
                    // Marking the source standalone keeps the transformer from writing standalone="no".
                    d.setXmlStandalone(true);
                    try {
                        t.transform(new DOMSource(node), out);
                    } finally {
                        d.setXmlStandalone(false);
                    }
                    return;
                }
                if (d.getDoctype() != null && d.getDoctype().getSystemId() != null) {
                    t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, d.getDoctype().getSystemId());
                    if (d.getDoctype().getPublicId() != null) {
                        t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, d.getDoctype().getPublicId());
                    }
                }
            } else {
                t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                t.setOutputProperty(OutputKeys.ENCODING, encoding != null ? encoding : "UTF-8");
            }
            t.transform(new DOMSource(node), out);
        } catch (TransformerException e) {
            throw new IOException("Cannot print the node: " + e.getMessage(), e);
        }
    }
}
