// Stand-in for the outside class oracle.jbo.common.JboResourceBundle: only the members this project uses; plain bodies.
package oracle.jbo.common;

public class JboResourceBundle {
    public JboResourceBundle() {
    }

    public Object[][] getContents() {
        return null;
    }

    public Object[][] getMergedArray(Object[][] sMessageStrings, Object[][] objects) {
        return null;
    }
}
