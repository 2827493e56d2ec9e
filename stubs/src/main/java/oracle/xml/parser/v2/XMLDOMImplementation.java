// Stand-in for the outside class oracle.xml.parser.v2.XMLDOMImplementation: only the members this project uses; plain bodies.
package oracle.xml.parser.v2;

import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;

public class XMLDOMImplementation {
    public XMLDOMImplementation() {
    }

    public LSOutput createLSOutput() {
        return null;
    }

    public LSSerializer createLSSerializer() {
        return null;
    }
}
