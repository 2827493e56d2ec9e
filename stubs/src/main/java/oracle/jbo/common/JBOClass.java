// Stand-in for the outside class oracle.jbo.common.JBOClass: only the members this project uses.
package oracle.jbo.common;

public class JBOClass {
    public JBOClass() {
    }

    /** Loads a class through the thread's context class loader, else this class's loader. */
    public static Class forName(String className) throws ClassNotFoundException {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl != null) {
            try {
                return Class.forName(className, true, cl);
            } catch (ClassNotFoundException e) {
                // fall back to this class's loader
            }
        }
        return Class.forName(className);
    }
}
