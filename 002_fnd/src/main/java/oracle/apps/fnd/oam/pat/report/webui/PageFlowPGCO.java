/*
 * Sets up the page-flow page. It draws the global buttons, hides one pair of application-usage
 * links depending on the page the user came from, and records the current URL in the PatInfo
 * object kept in the transient session under PatInformation. The bean is written back at the end,
 * so a newly created one is stored too.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatUtil;

public class PageFlowPGCO extends OAControllerImpl
{
    public static final String RCS_ID="$Header: PageFlowPGCO.java 120.1 2005/07/25 14:30:08 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");
    


    /**
     * Layout and page setup logic for a region.
     */
    public void processRequest(OAPageContext oapagecontext, OAWebBean webBean)
    {
        super.processRequest(oapagecontext, webBean);
        PatUtil.generateGlobalButtons(oapagecontext);
        
        // A new PatInfo is not stored here right away; the put at the end of the method covers it.
        PatInfo patbean = (PatInfo)oapagecontext.getTransientSessionValue("PatInformation");
        if (patbean==null)
          patbean = new PatInfo();  
          
         
       OALinkBean AppUsageLinkT0 = (OALinkBean)webBean.findChildRecursive("AppUsageLinkT0");
       OALinkBean AppUsageLinkT1 = (OALinkBean)webBean.findChildRecursive("AppUsageLinkT1");
       OALinkBean AppUsageLinkB0 = (OALinkBean)webBean.findChildRecursive("AppUsageLinkB0");
       OALinkBean AppUsageLinkB1 = (OALinkBean)webBean.findChildRecursive("AppUsageLinkB1");
       // fromPage selects the links to hide: Adv hides T0 and B0, Sess hides T1 and B1, and any
       // other value or none leaves all four shown. The chosen pair must exist, as they are used
       // without a null check.
       String pageFrom = oapagecontext.getParameter("fromPage");
             if (pageFrom != null)
             {
               if ("Adv".equals(pageFrom))
               { 
                 AppUsageLinkT0.setRendered(false);
                 AppUsageLinkB0.setRendered(false);            
               }  
               if ("Sess".equals(pageFrom))
               {
                AppUsageLinkT1.setRendered(false); 
                AppUsageLinkB1.setRendered(false);            
                 } 
             }
             patbean.setURL(oapagecontext.getCurrentUrl());
             oapagecontext.putTransientSessionValue("PatInformation", patbean);
    
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     */
    public void processFormRequest(OAPageContext oapagecontext, OAWebBean oawebbean)
    {
        super.processFormRequest(oapagecontext, oawebbean);
        
    }

}
