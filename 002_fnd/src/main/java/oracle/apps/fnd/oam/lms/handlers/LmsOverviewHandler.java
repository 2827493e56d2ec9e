/*
 * Builds the data object that drives a page of navigation links for one target, and supplies that
 * page's list of customizable function keys. getlmsLink reads the page's "target" property and
 * resolves URLs for several pages and report functions. It also adds a localized header and flags
 * that disable the PAT links when access or the PAT class is missing. The result is wrapped in a
 * DictionaryData whose "node" entry tells the page whether building succeeded. The helpers
 * getHeader and isPATPresent serve only getlmsLink.
 */
package oracle.apps.fnd.oam.lms.handlers;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.ssf.OAURLProvider;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class LmsOverviewHandler
extends OAMHandler
{

     public static final String RCS_ID = "$Header: LmsOverviewHandler.java 120.4 2005/08/10 08:42:52 devuser noship $";
     private static boolean DEBUG = true;
     private static final String clNm = "oracle.apps.fnd.oam.lms.handlers.LmsOverviewHandler";


     private static final String LMS_OVERVOEW_PAGE = "oam/lms/lmsOverview";

     private static final String LMS_OVERVIEW_PAGE_KEY = "LM_OVERVIEW";

     private static final String PROD_INSTALL_PAGE_KEY = "PROD_INSTALL";
     private static final String USER_MOD_PAGE_KEY = "USER_MODULE";

     private static String LMS_HEADER = "lms_header";

     /**
      * Each customization key is the page key plus a suffix, for example "LM_OVERVIEW.PROD_INST",
      * and is passed alongside the link it governs.
      */
     private static final String CF_APPS_USAGE         		= LMS_OVERVIEW_PAGE_KEY + ".APPS_USAGE";
     private static final String lPageKey 			= LMS_OVERVIEW_PAGE_KEY;
     private static final String CF_PROD_INST    		= LMS_OVERVIEW_PAGE_KEY + ".PROD_INST";
     private static final String CF_APP_US_P_MOD 		= LMS_OVERVIEW_PAGE_KEY + ".APP_US_P_MOD";
     private static final String CF_SPPLR 	= LMS_OVERVIEW_PAGE_KEY + ".SPPLR";
     private static final String CF_PLIP_SPLR   = LMS_OVERVIEW_PAGE_KEY + ".PLIP_SPLR";
     private static final String CF_PLIP_PRCH_INT 	= LMS_OVERVIEW_PAGE_KEY + ".PLIP_PRCH_INT";
     private static final String CF_ORDR_ENTRY_LP       = LMS_OVERVIEW_PAGE_KEY + ".ORDR_ENTRY_LP";
     private static final String CF_PRCH_LP      	= LMS_OVERVIEW_PAGE_KEY + ".PRCH_LP";
     private static final String CF_EXP_RPT       = LMS_OVERVIEW_PAGE_KEY + ".EXP_RPT";
     private static final String CF_INVLNPRCSD_AR      	= LMS_OVERVIEW_PAGE_KEY + ".INVLNPRCSD_AR";

     /**
      * These nine keys are the list handed to the inherited customization lookup; CF_APPS_USAGE is
      * not among them.
      */
     private static final String sCustomFunction[]      = {CF_PROD_INST,CF_APP_US_P_MOD,
                                                      CF_SPPLR,CF_PLIP_SPLR,
                                                      CF_PLIP_PRCH_INT,CF_ORDR_ENTRY_LP,CF_PRCH_LP,CF_EXP_RPT,CF_INVLNPRCSD_AR};
     private static final boolean sCustomFunctionT[]    = {true, false,true,false,true,false,true,false,true,false,true};


    /**
     * Collects every link, flag and header into one ArrayMap, then returns it as a DictionaryData
     * whose "node" entry is "okNode" or "errNode"; tableName and triggerEvent are not read here.
     */
    public static DataObject getlmsLink(RenderingContext rc,String tableName,String triggerEvent)
    {
         ArrayMap lmsMap = new ArrayMap();
         BajaContext bc = BajaRenderingContext.getBajaContext(rc);
         Page p = BajaRenderingContext.getPage(rc);
         // The same target value feeds the header text, the "target" request parameter and each
         // OAURLProvider URL.
         String target = p.getProperty("target");
         Exception exc = null;

         try {
               ArrayMap params = new ArrayMap(1);
               params.put("target", target);
	       // Any exception from here to the end of the try block stops further entries, but
	       // entries already put stay in the returned map next to the errNode marker.
	       checkAppsName(target,bc);
               // These two links are built before any "sqlFileName" is added, so their parameters
               // carry only the target.
               String prodLink = getNavLinkURL(bc, p, PROD_INSTALL_PAGE_KEY, CF_PROD_INST, params);
               String modLink = getNavLinkURL(bc, p, USER_MOD_PAGE_KEY, CF_APP_US_P_MOD, params);
	       lmsMap.put(LMS_HEADER, getHeader(target,bc));
               lmsMap.put("prodLink",prodLink);
               lmsMap.put("modSummaryLink", modLink);
               //PAT Config report
               String PAT_func_name = "OAM_PAT_CONFIG_REPORT" ;
               ArrayMap params2 = new ArrayMap();
               params2.put("hideMenu", String.valueOf(true));
               lmsMap.put("PATConfigLink",OAURLProvider.getURL(bc, p, target, PAT_func_name, null));
               // The flag is the string "true" when the user lacks access to the function or the
               // PAT class is missing; with access granted but no PAT class it is still "true".
               lmsMap.put("PATConfigLinkDisabled", String.valueOf((!canAccessNonOAMFunction(bc, p, PAT_func_name) || (!(isPATPresent())))));

               //end  PAT Config report

               //PAT  report
               String PAT_report_name = "OAM_PAT_REPORT_APPLICATION" ;
               ArrayMap params3 = new ArrayMap();
               params3.put("hideMenu", String.valueOf(true));
               lmsMap.put("PATLink",OAURLProvider.getURL(bc, p, target, PAT_report_name, null));
               lmsMap.put("PATLinkDisabled", String.valueOf((!canAccessNonOAMFunction(bc, p, PAT_report_name) || (!isPATPresent()))));

               //end PAT  report

              // custom sql reports

               String sql_function_name = "CUSTOM_SQL_REPORTS_DETAILS";
	       // Each put replaces the previous "sqlFileName" in the shared params map, so every put
	       // must stay directly before its own getNavLinkURL call; otherwise a link would carry
	       // the previous file name.
	       params.put("sqlFileName", "afampove.sql");
               lmsMap.put("VENDORS_Link", getNavLinkURL(bc, p, sql_function_name, CF_SPPLR, params));

               params.put("sqlFileName", "afamprtl.sql");
               lmsMap.put("PURCHASE_LINES_ISP_Link", getNavLinkURL(bc, p, sql_function_name, CF_PLIP_SPLR, params));
	       params.put("sqlFileName", "afampo.sql");
               lmsMap.put("PURCHASE_LINES_PI_Link", getNavLinkURL(bc, p, sql_function_name, CF_PLIP_PRCH_INT, params));

               params.put("sqlFileName", "afamoe.sql");
               lmsMap.put("ORDER_ENTRY_LINES_Link", getNavLinkURL(bc, p, sql_function_name, CF_ORDR_ENTRY_LP, params));

               params.put("sqlFileName", "afamiprc.sql");
               lmsMap.put("PURCHASE_LINES_IPROC_Link", getNavLinkURL(bc, p, sql_function_name, CF_PRCH_LP, params));

               params.put("sqlFileName", "afamiexp.sql");
               lmsMap.put("EXPENSE_REPORTS_Link", getNavLinkURL(bc, p, sql_function_name, CF_EXP_RPT, params));

               params.put("sqlFileName", "afamar.sql");
               lmsMap.put("INV_LINES_Link", getNavLinkURL(bc, p, sql_function_name, CF_INVLNPRCSD_AR, params));

               // custom sql report ends

            } catch(Exception e) {
               Logger.println(e,1);
               exc = e;
            }
        // The page reads "node" to pick which branch to render, and "errMsg" holds the exception's
        // toString on failure.
        if(exc != null) {
            lmsMap.put("node", "errNode");
            lmsMap.put("errMsg", exc.toString());
        } else
             lmsMap.put("node", "okNode");
        return new DictionaryData(lmsMap);
    }

	/**
	 * Looks up the LMS_HEADER text in the reports resource bundle for the request locale and
	 * appends the target to it.
	 */
	private static String getHeader(String target, BajaContext bc)
 {
        Locale locale = bc.getLocaleContext().getLocale();
        ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.ReportsResourceBundle", locale);
        String s = bundle.getString("LMS_HEADER");
        Object args[] = new Object[1];
        args[0] = target;
        // Appending "{0}" turns the bundle text into a MessageFormat pattern, so a text "Header: "
        // with target "PROD" yields "Header: PROD"; quotes or braces in the bundle text are read
        // as pattern syntax.
        return (new MessageFormat(s+"{0}")).format(args);

 }

 /**
  * Delegates to the inherited lookup with this page's nine function keys.
  */
 public static DataObject getFunctionsCustomization(RenderingContext rc, String tableName, String triggerEvent)
 {
        return OAMHandler.getFunctionsCustomization(rc, tableName, triggerEvent, sCustomFunction);

 }

	/**
	 * Detects PAT by reflection: it loads the PQFactory class and requires a public field named
	 * PATUICheck on it. It runs again for each link flag that calls it.
	 */
	private static boolean isPATPresent()
	{
 		try {
			Class cls;
			cls=Class.forName("oracle.apps.jtf.activity.PQFactory");
			cls.getField("PATUICheck");

			return true;
			}
		catch (Throwable e) {
			return false;
		}

	}

}
