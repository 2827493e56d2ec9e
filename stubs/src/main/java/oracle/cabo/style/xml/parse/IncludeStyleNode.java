// Stand-in for the outside class oracle.cabo.style.xml.parse.IncludeStyleNode: only the members this project uses; plain bodies.
package oracle.cabo.style.xml.parse;

public class IncludeStyleNode {
    public IncludeStyleNode() {
    }

    public String getName() {
        return null;
    }

    public String getSelector() {
        return null;
    }
}
