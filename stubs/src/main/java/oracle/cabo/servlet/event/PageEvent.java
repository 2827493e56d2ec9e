// Stand-in for the outside class oracle.cabo.servlet.event.PageEvent: only the members this project uses; plain bodies.
package oracle.cabo.servlet.event;

import java.util.Enumeration;

public class PageEvent {
    public PageEvent() {
    }

    public String getName() {
        return null;
    }

    public String getParameter(String key) {
        return null;
    }

    public Enumeration getParameterNames() {
        return null;
    }

    public String[] getParameterValues(String string) {
        return null;
    }

    public String toQueryString() {
        return null;
    }
}
