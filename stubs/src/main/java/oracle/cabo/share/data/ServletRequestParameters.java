// Stand-in for the outside class oracle.cabo.share.data.ServletRequestParameters: only the members this project uses; plain bodies.
package oracle.cabo.share.data;

import java.util.Enumeration;

public class ServletRequestParameters {
    public ServletRequestParameters() {
    }

    public ServletRequestParameters(Object multiPartFormParams) {
    }

    public String getParameter(String name) {
        return null;
    }

    public Enumeration getParameterNames() {
        return null;
    }

    public String[] getParameterValues(String name) {
        return null;
    }
}
