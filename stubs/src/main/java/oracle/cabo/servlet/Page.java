// Stand-in for the outside class oracle.cabo.servlet.Page: only the members this project uses; plain bodies.
package oracle.cabo.servlet;

import java.util.Hashtable;
import oracle.cabo.servlet.event.PageEvent;

public class Page {
    public Page() {
    }

    public Page(String destination) {
    }

    public Page(Object p, Object dictTobeProcessed) {
    }

    public void clearProperties() {
    }

    public boolean getBooleanProperty(String string, boolean flag) {
        return false;
    }

    public String getName() {
        return null;
    }

    public Hashtable getProperties() {
        return null;
    }

    public String getProperty(String name) {
        return null;
    }

    public PageEvent getPropertyAsEvent(Page page, String string) {
        return null;
    }

    public void setBooleanProperty(String string, boolean flag) {
    }

    public void setProperty(String key, Object target) {
    }

    public void setPropertyAsEvent(String string, PageEvent newEvent) {
    }
}
