/*
 * Creates a new WebAppsContext for code without a session. The context comes from the file named
 * by the JTFDBCFILE system property when that is set, else from the default constructor. Each call
 * makes a new context.
 */
package oracle.apps.jtf.base.resources;

import oracle.apps.fnd.common.WebAppsContext;

/**
 * Entry point to the applications architecture: builds contexts for code that runs
 * outside a signed-on session.
 */
public class Architecture {

    public Architecture() {
    }

    /**
     * A new applications context, set up from the database connection file named by the
     * JTFDBCFILE system property, or from the default one when the property is not set.
     */
    public static WebAppsContext createAppsContext() {
        String dbcFile = System.getProperty("JTFDBCFILE");
        return (dbcFile == null) ? new WebAppsContext() : new WebAppsContext(dbcFile);
    }
}
