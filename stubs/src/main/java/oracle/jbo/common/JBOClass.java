// Stand-in for the outside class oracle.jbo.common.JBOClass: only the members this project uses; plain bodies.
package oracle.jbo.common;

public class JBOClass {
    public JBOClass() {
    }

    public static Class forName(String className) throws ClassNotFoundException {
        return null;
    }
}
