// Stand-in for the outside class oracle.cabo.servlet.event.PageEvent: only the members this project uses.
package oracle.cabo.servlet.event;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

/** An event sent to a page: its name and request parameters. */
public class PageEvent {
    private final String mName;
    private final Map<String, String[]> mParameters;

    public PageEvent() {
        this(null, null);
    }

    public PageEvent(String name, Map<String, String[]> parameters) {
        mName = name;
        mParameters = (parameters == null) ? new LinkedHashMap<String, String[]>() : parameters;
    }

    public String getName() {
        return mName;
    }

    public String getParameter(String key) {
        String[] v = mParameters.get(key);
        return (v == null || v.length == 0) ? null : v[0];
    }

    public Enumeration getParameterNames() {
        return Collections.enumeration(mParameters.keySet());
    }

    public String[] getParameterValues(String key) {
        return mParameters.get(key);
    }

    /** The parameters as a URL query string (without the leading question mark). */
    public String toQueryString() {
        StringBuffer buf = new StringBuffer();
        try {
            for (Map.Entry<String, String[]> e : mParameters.entrySet()) {
                for (String v : e.getValue()) {
                    if (buf.length() > 0) {
                        buf.append('&');
                    }
                    buf.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=');
                    buf.append(URLEncoder.encode((v == null) ? "" : v, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return buf.toString();
    }
}
