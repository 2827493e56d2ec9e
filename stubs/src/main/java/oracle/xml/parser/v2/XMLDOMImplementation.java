// Stand-in for the outside class oracle.xml.parser.v2.XMLDOMImplementation: the JDK's DOM load-and-save serializer, for XMLNode trees.
package oracle.xml.parser.v2;

import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.Node;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSException;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;
import org.w3c.dom.ls.LSSerializerFilter;

/**
 * The XDK's XMLDOMImplementation implements org.w3c.dom.DOMImplementation, but this stub
 * implements no DOM interface and offers only the two load-and-save factory methods.
 */
public class XMLDOMImplementation {
    private final DOMImplementationLS ls;

    public XMLDOMImplementation() {
        ls = (DOMImplementationLS) XMLDocument.newJdkDocument().getImplementation().getFeature("LS", "3.0");
    }

    public LSOutput createLSOutput() {
        return ls.createLSOutput();
    }

    /** A serializer that takes XMLNode trees as well as JDK ones. */
    public LSSerializer createLSSerializer() {
        final LSSerializer s = ls.createLSSerializer();
        return new LSSerializer() {
            public DOMConfiguration getDomConfig() {
                return s.getDomConfig();
            }

            public String getNewLine() {
                return s.getNewLine();
            }

            public void setNewLine(String newLine) {
                s.setNewLine(newLine);
            }

            public LSSerializerFilter getFilter() {
                return s.getFilter();
            }

            public void setFilter(LSSerializerFilter filter) {
                s.setFilter(filter);
            }

            public boolean write(Node node, LSOutput out) throws LSException {
                return s.write(XMLNode.unwrap(node), out);
            }

            public boolean writeToURI(Node node, String uri) throws LSException {
                return s.writeToURI(XMLNode.unwrap(node), uri);
            }

            public String writeToString(Node node) throws LSException {
                return s.writeToString(XMLNode.unwrap(node));
            }
        };
    }
}
