// Stand-in for the outside class oracle.cabo.share.config.ConfigurationImpl: only the members this project uses.
package oracle.cabo.share.config;

import javax.servlet.ServletContext;

/** A configuration filled in by code and registered under its name. */
public class ConfigurationImpl extends Configuration {
    private static final ConfigurationImpl SHARED = new ConfigurationImpl("default");

    private final String mName;
    private boolean mDebug;

    public ConfigurationImpl(String name) {
        mName = name;
    }

    public static ConfigurationImpl sharedInstance() {
        return SHARED;
    }

    public String getName() {
        return mName;
    }

    public void putProperty(Object key, Object value) {
        if (value == null) {
            mProperties.remove(key);
        } else {
            mProperties.put(key, value);
        }
    }

    public void putRelativeURI(Object key, String uri) {
        mURIs.put(key, uri);
    }

    /** Sets both the URI of a resource folder and its file path. */
    public void putFullURIAndPath(Object key, String uri, String path) {
        mURIs.put(key, uri);
        mPaths.put(key, path);
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public void register() {
        synchronized (REGISTERED) {
            REGISTERED.put(mName, this);
        }
    }

    public void register(ServletContext context) {
        if (context != null) {
            context.setAttribute(CONTEXT_ATTRIBUTE_PREFIX + mName, this);
        }
    }

    public void unregister() {
        synchronized (REGISTERED) {
            if (REGISTERED.get(mName) == this) {
                REGISTERED.remove(mName);
            }
        }
    }
}
