package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.search.AbstractTLSecurable;

/**
 * Securable search plug-in with a context type.
 *
 * @rep:scope internal
 * @rep:product FND
 * @rep:displayname ContextSecurableSearchPlugin
 */
public abstract class ContextSecurableSearchPlugin
 extends AbstractTLSecurable {
    public static final String RCS_ID = "$Header: ContextSecurableSearchPlugin.java 120.4 2011/03/02 05:56:18 devuser noship $";

    private static String DEFAULT_CONTEXT_TYPE  = "FULL";

    public ContextSecurableSearchPlugin() {
    }

    /**
     * Always "FULL" here. The method is not final, so subclasses can supply another type.
     */
    public String getContextType() {
        return DEFAULT_CONTEXT_TYPE;
    }
}
