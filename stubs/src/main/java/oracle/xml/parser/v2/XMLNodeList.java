// Stand-in for the outside class oracle.xml.parser.v2.XMLNodeList: a fixed list of DOM nodes.
package oracle.xml.parser.v2;

import java.util.List;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XMLNodeList implements NodeList {
    private final List<Node> nodes;

    XMLNodeList(List<Node> nodes) {
        this.nodes = nodes;
    }

    public Node item(int index) {
        return index < 0 || index >= nodes.size() ? null : nodes.get(index);
    }

    public int getLength() {
        return nodes.size();
    }
}
