// Stand-in for the outside class oracle.cabo.style.xml.parse.IncludePropertyNode: only the members this project uses; plain bodies.
package oracle.cabo.style.xml.parse;

public class IncludePropertyNode {
    public IncludePropertyNode() {
    }

    public String getLocalPropertyName() {
        return null;
    }

    public String getName() {
        return null;
    }

    public String getPropertyName() {
        return null;
    }

    public String getSelector() {
        return null;
    }
}
