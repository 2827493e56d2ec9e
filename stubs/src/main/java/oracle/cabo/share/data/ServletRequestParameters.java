// Stand-in for the outside class oracle.cabo.share.data.ServletRequestParameters: only the members this project uses.
package oracle.cabo.share.data;

import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import javax.servlet.ServletRequest;

/** Request parameters, read from a servlet request or from a dictionary of parsed form fields. */
public class ServletRequestParameters {
    private final ServletRequest mRequest;
    private final Dictionary mParameters;

    public ServletRequestParameters(ServletRequest request) {
        mRequest = request;
        mParameters = null;
    }

    /** Parameters from a dictionary whose values are strings or string arrays. */
    public ServletRequestParameters(Dictionary parameters) {
        mRequest = null;
        mParameters = parameters;
    }

    public String getParameter(String name) {
        if (mRequest != null) {
            return mRequest.getParameter(name);
        }
        Object v = (mParameters == null) ? null : mParameters.get(name);
        if (v instanceof String[]) {
            String[] a = (String[]) v;
            return (a.length == 0) ? null : a[0];
        }
        return (v == null) ? null : v.toString();
    }

    public Enumeration getParameterNames() {
        if (mRequest != null) {
            return mRequest.getParameterNames();
        }
        return (mParameters == null) ? Collections.enumeration(Collections.emptyList()) : mParameters.keys();
    }

    public String[] getParameterValues(String name) {
        if (mRequest != null) {
            return mRequest.getParameterValues(name);
        }
        Object v = (mParameters == null) ? null : mParameters.get(name);
        if (v == null || v instanceof String[]) {
            return (String[]) v;
        }
        return new String[] {v.toString()};
    }
}
