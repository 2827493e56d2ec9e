// Stand-in for the outside class oracle.jbo.common.JboResourceBundle: only the members this project uses.
package oracle.jbo.common;

import java.util.ListResourceBundle;

public class JboResourceBundle extends ListResourceBundle {
    public JboResourceBundle() {
    }

    public Object[][] getContents() {
        return new Object[0][];
    }

    /** The two key/value arrays one after the other. */
    public Object[][] getMergedArray(Object[][] first, Object[][] second) {
        Object[][] a = first == null ? new Object[0][] : first;
        Object[][] b = second == null ? new Object[0][] : second;
        Object[][] all = new Object[a.length + b.length][];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }
}
