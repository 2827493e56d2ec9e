/*
 * Builds each admin-page URL once, in the constructor, by joining the servlet-agent profile value
 * with a fixed relative location, and then serves the stored strings from plain getters. The
 * constructor reads the dbc file path from a system property, opens an AppsContext to look up the
 * profile, and frees it before any URL is built. Nothing changes after construction, so every
 * getter returns the same string for the life of the instance.
 */
package oracle.apps.fnd.oam.runtime.em;

import oracle.apps.fnd.common.AppsContext;

public class EBSAdminMXBeanImpl implements EBSAdminMXBean
{
    public static final String RCS_ID = "$Header: EBSAdminMXBeanImpl.java 120.2 2012/03/09 16:06:10 jdoe ship $";

    /**
     * Profile value, normalized to end with a slash; it is the prefix of every URL field below.
     */
    private String servletAgent = null;

	private String hostsURL = null;	
    private String formsSessionsURL;
	private String formsRuntimeURL;
	private String formsRunawaysURL;
	private String autoconfigURL;
	private String restrictedModeURL;
	private String performanceURL;
    
    // page locations relative to the servlet agent
	private String hostsLoc = "weboam/oam/functionMap?event=redirectFSM&r_type=OAM&r_page=OAM_NODE_LIST"; 
	private String formsSessionsLoc = "weboam/oam/functionMap?event=redirectFSM&r_type=OAM&r_page=OAM_FORMS_SESSION";
	private String formsRuntimeLoc = "weboam/oam/functionMap?event=redirectFSM&r_type=OAM&r_page=OAM_FORMS_RUNTIME_PROC";
	private String formsRunawaysLoc = "weboam/oam/functionMap?event=redirectFSM&r_type=OAM&r_page=OAM_FORMS_RUNAWAY_PROC";
	private String autoconfigLoc = "weboam/oam/functionMap?event=redirectFSM&r_type=OAM&r_page=OAM_AD_CONFIG_FILES_TABLE";
	private String restrictedModeLoc = "weboam/oam/functionMap?event=redirectFSM&r_type=OAM&r_page=OAM_RSTMD_SCHD_MNG";
	private String performanceLoc = "weboam/oam/functionMap?event=redirectFSM&r_type=OAM&r_page=OAM_APP_SYSTEM&r_event=subtab1";

    public EBSAdminMXBeanImpl() 
    {
        String dbc_file = System.getProperty("JTFDBCFILE");

        AppsContext apps_context = new AppsContext(dbc_file);
        
        // base URL for the admin pages comes from the APPS_SERVLET_AGENT profile
        servletAgent = apps_context.getProfileStore().getProfile("APPS_SERVLET_AGENT");
        // The profile must be set: a null value throws NullPointerException here. Appending the
        // slash keeps the join below from fusing path parts, e.g. agent "x/OA_HTML" plus
        // "weboam/..." gives "x/OA_HTML/weboam/...".
        if( !servletAgent.endsWith("/") )
        {
            servletAgent += "/";
        }
        // Freed as soon as the profile is read, since the context is not needed to build the URLs.
        apps_context.free();


        // initialize AS services URLs
        performanceURL = servletAgent + performanceLoc;
		hostsURL = servletAgent + hostsLoc;
		formsSessionsURL = servletAgent + formsSessionsLoc;
		formsRuntimeURL = servletAgent + formsRuntimeLoc;
		formsRunawaysURL = servletAgent + formsRunawaysLoc;
		autoconfigURL = servletAgent + autoconfigLoc;
		restrictedModeURL = servletAgent + restrictedModeLoc;
    }

    public String getHostsURL() 
	{
		return hostsURL;
    }

    public String getFormsRunawaysURL()
	{
		return formsRunawaysURL;
    }

    public String getAutoconfigURL()
	{
		return autoconfigURL;
    }

    public String getRestrictedModeURL()
	{
		return restrictedModeURL;
    }
	
    public String getFormsSessionsURL() 
	{
		return formsSessionsURL;
    }

    public String getFormsRuntimeURL()
	{
		return formsRuntimeURL;
    }

    public String getPerformanceURL()
	{
		return performanceURL;
    }

}
