// Stand-in for the outside class oracle.jbo.common.NamedObjectImpl: only the members this project uses.
package oracle.jbo.common;

import java.util.Hashtable;

public class NamedObjectImpl implements java.io.Serializable {
    private String mName;
    private String mFullName;
    private final Hashtable mProperties = new Hashtable();

    public NamedObjectImpl() {
    }

    public NamedObjectImpl(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getFullName() {
        return mFullName != null ? mFullName : mName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
        if (mName == null && fullName != null) {
            mName = fullName.substring(fullName.lastIndexOf('.') + 1);
        }
    }

    public Hashtable getProperties() {
        return mProperties;
    }

    public Object getProperty(String name) {
        return name == null ? null : mProperties.get(name);
    }

    public void setProperty(String name, Object value) {
        if (value == null) {
            mProperties.remove(name);
        } else {
            mProperties.put(name, value);
        }
    }

    public String toString() {
        return getFullName();
    }
}
