// Stand-in for the outside class oracle.cabo.ui.data.ServletRequestDataSet: only the members this project uses; plain bodies.
package oracle.cabo.ui.data;

import javax.servlet.ServletRequest;

public class ServletRequestDataSet {
    public ServletRequestDataSet() {
    }

    public ServletRequestDataSet(ServletRequest request, String dsName) {
    }

    public DataObject getItem(int index) {
        return null;
    }

    public int getLength() {
        return 0;
    }

    public String getParameter(String name) {
        return null;
    }

    public Object selectValue(Object object, String string) {
        return null;
    }
}
