/*
 * Holds a page name and page context that never change after construction; the no-argument form
 * leaves both null.
 */
package oracle.apps.jtf.activity;

import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * Where a tracked page visit happened: the page's title and identifier, and its page context.
 */
public class OAPageTerritory {

    private final String mName;
    private final OAPageContext mPageContext;

    public OAPageTerritory() {
        this(null, null);
    }

    public OAPageTerritory(String name, OAPageContext pageContext) {
        mName = name;
        mPageContext = pageContext;
    }

    public String getName() {
        return mName;
    }

    public OAPageContext getPageContext() {
        return mPageContext;
    }

    /**
     * Returns the name itself, so it is null for the no-argument instance.
     */
    public String toString() {
        return mName;
    }
}
