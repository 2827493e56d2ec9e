// Stand-in for the outside class oracle.cabo.style.xml.parse.StyleSheetNode: only the members this project uses; plain bodies.
package oracle.cabo.style.xml.parse;

import java.util.Enumeration;

public class StyleSheetNode {
    public StyleSheetNode() {
    }

    public Enumeration getBrowsers() {
        return null;
    }

    public Enumeration getLocales() {
        return null;
    }

    public Enumeration getStyles() {
        return null;
    }
}
