/*
 * Maps support page names to the UIX template used to render their support copy.
 * getTemplatePageNameForDynamicPage reduces a parameterized page name to the marker it contains,
 * and getTemplatePageName looks a name up in the key-to-template table. Both fall back to
 * appending "_support.uix" when nothing matches, and both require a non-null page name.
 */
package oracle.apps.fnd.oam.sdk.util.support;

/** SupportPagesInfo has information useful to create the Support Pages.
 * 
 */
public class SupportPagesInfo
{
    public static final String RCS_ID = "$Header: SupportPagesInfo.java 120.0 2005/05/07 10:34:44 builduser noship $";
    public static final String DIAG_SUMMAY_PAGE           = "_oamDiagSummary_";
    public static final String DIAG_STEP_PAGE             = "_oamDiagStep_";
    public static final String SQL_JDBC_PAGE              = "_oamSQLJDBC_";
    
    /* Name markers of the parameterized pages */
    public final static String[] _dynamics_page_names = { DIAG_STEP_PAGE, DIAG_SUMMAY_PAGE};
    
    /* Page keys mapped to their support template pages */
    public final static String[][] _page_dataprovider_infos = new String[][]
       {    { "oam/config/oamIcmEnv",   "oam/config/oamIcmEnv_support.uix" },
            { "oam/config/oamProfiles", "oam/config/oamProfiles_support.uix"},
            { "oam/config/oamConfig",   "oam/config/oamConfig_support.uix"},
            { "oam/log/logInfo",        "oam/log/logInfo_support.uix"},
            { "oam/sql/sqlResult1",     "oam/sql/sqlResult1_support.uix"},
            { DIAG_SUMMAY_PAGE,         "oam/sql/diagSummary_support.uix"},
            { DIAG_STEP_PAGE,           "oam/sql/diagStep_support.uix"}
    };
    
    /**
     * Returns the marker itself, not a template path, e.g. "x_oamDiagStep_3" gives
     * "_oamDiagStep_", which is a key of _page_dataprovider_infos; "foo" gives "foo_support.uix".
     */
    public static String getTemplatePageNameForDynamicPage(String pageName)
    {
        String templatePageName = null;
        if( (_dynamics_page_names != null) && (_dynamics_page_names.length > 0))
         for(int i = 0; i < _dynamics_page_names.length; i++)
         {
             int index = pageName.indexOf(_dynamics_page_names[i]);
             if(index >= 0)
             {
                 templatePageName = _dynamics_page_names[i];
                 break;
             }
         }
        if( templatePageName == null)
            templatePageName = (pageName+ "_support.uix");
        return templatePageName;
    }
    
    /**
     * Case-insensitive exact key match, e.g. "OAM/Log/logInfo" gives
     * "oam/log/logInfo_support.uix"; an unknown "a/b" gives "a/b_support.uix".
     */
    public static String getTemplatePageName(String pageName)
    {
        String templatePageName = null;
        if( (_page_dataprovider_infos != null) && (_page_dataprovider_infos.length > 0))
         for(int i = 0; i < _page_dataprovider_infos.length; i++)
         {
             if (pageName.equalsIgnoreCase(_page_dataprovider_infos[i][0]))
             {
                 templatePageName = _page_dataprovider_infos[i][1];
                 break;
             }
         }
        if( templatePageName == null)
            templatePageName = (pageName + "_support.uix");
        return templatePageName;
    }
}
