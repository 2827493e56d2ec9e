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
     * A new applications context, set up from the configured database connection file.
     */
    public static WebAppsContext createAppsContext() {
        return new WebAppsContext();
    }
}
