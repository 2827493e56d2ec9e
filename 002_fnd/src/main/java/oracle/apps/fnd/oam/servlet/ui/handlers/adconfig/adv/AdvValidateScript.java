/*
 * Holds a validation script's path, set with setPath, and its "option" attribute; setAttr keeps
 * only that attribute.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class AdvValidateScript {

    public static final String RCS_ID="$Header: AdvValidateScript.java 120.0 2005/05/07 09:55:01 builder noship $";

    private String option = null;
    private static final String OPTION = "option";
    private String script_path = null;

    /**
     * The name is compared ignoring case; null or other names leave option unchanged.
     */
    public void setAttr(String attributeName, String attrValue) {
        if (attributeName != null) {
            if (attributeName.equalsIgnoreCase(OPTION))
                option = attrValue;
        }
    }
    public String getOption() {
        return option;
    }
    public void setPath(String path) {
        script_path = path;
    }

    public String getPath() {
        return script_path;
    }

    public void debug() {
        Logger.println("script path = "+ getPath(), 0);
   }
}
