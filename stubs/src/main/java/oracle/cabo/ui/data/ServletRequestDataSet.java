// Stand-in for the outside class oracle.cabo.ui.data.ServletRequestDataSet: only the members this project uses.
package oracle.cabo.ui.data;

import javax.servlet.ServletRequest;

/** A flattened data set read from the parameters of a servlet request. */
public class ServletRequestDataSet extends FlattenedDataSet {
    private final ServletRequest mRequest;

    public ServletRequestDataSet(ServletRequest request, String name) {
        super(name);
        mRequest = request;
    }

    public String getParameter(String name) {
        return (mRequest == null) ? null : mRequest.getParameter(name);
    }

    protected String getFlatValue(String key) {
        return getParameter(key);
    }
}
