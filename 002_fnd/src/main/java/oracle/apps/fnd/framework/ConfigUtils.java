package oracle.apps.fnd.framework;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;

/**
 * Helper Class for Configurable Layout. Currently, one static method is 
 * available. This identifies if a given page is in
 * the Wysiwyg Mode of Personalization. 
 */
public class ConfigUtils
{
    public static final String RCS_ID = 
        "$Header: ConfigUtils.java 120.1 2008/04/01 10:09:18 devuser3 noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

        /**
         * Identifies if the current page is in Wysiwyg Mode.
         */
        public static boolean isWysiwygPage(OAPageContext pageContext)
        {
                boolean retVal = false;
                
                // A missing persMode parameter means false. Otherwise the match against
                // "wysiwygMode" is exact and case-sensitive.
                if(pageContext.getParameter("persMode") != null)
                        retVal = pageContext.getParameter("persMode").equals("wysiwygMode");
                
                return retVal;
        }
}
