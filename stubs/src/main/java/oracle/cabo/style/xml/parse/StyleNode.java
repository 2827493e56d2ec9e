// Stand-in for the outside class oracle.cabo.style.xml.parse.StyleNode: only the members this project uses; plain bodies.
package oracle.cabo.style.xml.parse;

import java.util.Enumeration;

public class StyleNode {
    public StyleNode() {
    }

    public Enumeration getIncludedProperties() {
        return null;
    }

    public Enumeration getIncludedStyles() {
        return null;
    }

    public String getName() {
        return null;
    }

    public Enumeration getProperties() {
        return null;
    }

    public boolean getResetProperties() {
        return false;
    }

    public String getSelector() {
        return null;
    }
}
