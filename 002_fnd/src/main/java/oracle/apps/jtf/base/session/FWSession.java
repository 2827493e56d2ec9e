/*
 * Holds the application name, the session's applications context and a table of named attributes.
 * The context is created by FWAppsContext.create the first time it is asked for, so
 * getFWAppsContext never returns null. Setting the context to null makes the next request for it
 * create a new one.
 */
package oracle.apps.jtf.base.session;

import java.util.Hashtable;

import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.jtf.security.base.SecurityManager;

/**
 * A JTF framework session: the application it runs for and the applications context of the
 * user signed on to it.
 */
public class FWSession {

    private String mApplication;
    private WebAppsContext mAppsContext;
    private final Hashtable mAttributes = new Hashtable();

    public FWSession() {
    }

    public FWSession(String application) {
        mApplication = application;
    }

    public String getApplication() {
        return mApplication;
    }

    /**
     * The applications context of the session; created on first use when nobody signed on.
     */
    public synchronized WebAppsContext getFWAppsContext() {
        // Synchronized so that two threads asking at once do not create two contexts.
        if (mAppsContext == null)
            mAppsContext = FWAppsContext.create();
        return mAppsContext;
    }

    public synchronized void setFWAppsContext(WebAppsContext ctx) {
        mAppsContext = ctx;
    }

    /**
     * Signs the session on as the user the security manager authenticated.
     */
    public synchronized void setFWAppsContext(SecurityManager sm) {
        mAppsContext = (sm == null) ? null : sm.getAppsContext();
    }

    public Object getAttribute(String name) {
        return mAttributes.get(name);
    }

    public void setAttribute(String name, Object value) {
        // Hashtable rejects null values, so a null value removes the attribute instead.
        if (value == null)
            mAttributes.remove(name);
        else
            mAttributes.put(name, value);
    }
}
