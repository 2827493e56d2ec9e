// Stand-in for the outside class oracle.cabo.style.xml.parse.PropertyNode: only the members this project uses; plain bodies.
package oracle.cabo.style.xml.parse;

public class PropertyNode {
    public PropertyNode() {
    }

    public String getName() {
        return null;
    }

    public String getValue() {
        return null;
    }
}
