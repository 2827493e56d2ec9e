/*
 * Adds no behavior to OAControllerImpl; its only content is the dynamicViewUsageName attribute
 * key, kept as a public constant so every user refers to the same key.
 */
package oracle.apps.ak.query.webui;

import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.cabo.ui.AttributeKey;

/**
 * Controller of dictionary-based query regions.
 */
public class OAAKQueryPkgCO extends OAControllerImpl {

    /** Attribute of a results table naming the view usage the query built for it. */
    public static final AttributeKey DYNAMIC_VIEW_USAGE_NAME =
        AttributeKey.getAttributeKey("dynamicViewUsageName");

    public OAAKQueryPkgCO() {
    }
}
