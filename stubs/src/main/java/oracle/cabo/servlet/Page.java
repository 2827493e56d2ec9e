// Stand-in for the outside class oracle.cabo.servlet.Page: only the members this project uses.
package oracle.cabo.servlet;

import java.util.Dictionary;
import java.util.Enumeration;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.event.PageEvent;

/** A page of the page flow: its name and string properties. */
public class Page {
    private static final String EVENT_PREFIX = "event:";

    private final String mName;
    private final ArrayMap mProperties = new ArrayMap();

    public Page(String name) {
        mName = name;
    }

    public Page(String name, Dictionary properties) {
        mName = name;
        if (properties != null) {
            for (Enumeration e = properties.keys(); e.hasMoreElements();) {
                Object key = e.nextElement();
                mProperties.put(key, properties.get(key));
            }
        }
    }

    /** A page of the given name with the properties of another page. */
    public Page(Page page, String name) {
        this(name, (page == null) ? null : page.mProperties);
    }

    public String getName() {
        return mName;
    }

    public ArrayMap getProperties() {
        return mProperties;
    }

    public void clearProperties() {
        mProperties.clear();
    }

    public String getProperty(String name) {
        Object v = mProperties.get(name);
        return (v == null) ? null : v.toString();
    }

    public void setProperty(String name, Object value) {
        mProperties.put(name, value);
    }

    public boolean getBooleanProperty(String name, boolean defaultValue) {
        String v = getProperty(name);
        return (v == null) ? defaultValue : Boolean.valueOf(v).booleanValue();
    }

    public void setBooleanProperty(String name, boolean value) {
        setProperty(name, String.valueOf(value));
    }

    /** The event stored on the page under the given name. */
    public PageEvent getPropertyAsEvent(Page page, String name) {
        Page p = (page == null) ? this : page;
        Object v = p.mProperties.get(EVENT_PREFIX + name);
        return (v instanceof PageEvent) ? (PageEvent) v : null;
    }

    public void setPropertyAsEvent(String name, PageEvent event) {
        mProperties.put(EVENT_PREFIX + name, event);
    }

    /** A page of the same name holding a copy of this page's properties. */
    public Object clone() {
        return new Page(this, mName);
    }

    public String toString() {
        return mName + mProperties;
    }
}
