// Stand-in for the outside class oracle.xml.parser.v2.XMLDocumentFragment: a DOM fragment over a JDK fragment.
package oracle.xml.parser.v2;

import org.w3c.dom.DocumentFragment;

public class XMLDocumentFragment extends XMLNode implements DocumentFragment {
    XMLDocumentFragment(DocumentFragment node) {
        super(node);
    }
}
