/*
 * Page-level controller for the language summary, run on each render. It loads the shared PatInfo
 * session object (or a new one) and records the current URL. It takes a date from the request when
 * it comes from the usage statistics page, marks the view as by language and restores values after
 * a back navigation. It then settles the from-page and current/previous page markers, shows or
 * hides the application usage link by responsibility, applies default date logic and stores the
 * object back under "PatInformation". Any exception is rethrown wrapped by OAException.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.Resp;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatSessionValueManager;
import oracle.apps.fnd.oam.pat.util.PatUtil;

public class LangSummaryPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: LangSummaryPGCO.java 120.3 2008/01/14 23:41:42 cuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");

  public LangSummaryPGCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      try
      {
            super.processRequest(pageContext, webBean);

            //generate global buttons
            PatUtil.generateGlobalButtons(pageContext);

            PatInfo patInformationData = (PatInfo)pageContext.getTransientSessionValue("PatInformation");
           // A new object is not stored here; the put at the end of the method stores whichever
           // object is in use, so changes made below persist only if that line is reached.
           if( patInformationData == null )
            patInformationData = new PatInfo();
            patInformationData.setURL(pageContext.getCurrentUrl());

             // a date passed from the usage statistics page (this request's fromPage, else the
             // stored one) sets both ends of the range
             String dateFromPage = (null != pageContext.getParameter("fromPage")) ?
               pageContext.getParameter("fromPage") : patInformationData.getFromPage();
             // Example: fromPage=UsgStat with Date set gives a one-day range, with from and to
             // both equal to that date; with any other from page the stored dates stay unchanged.
             if ((null != pageContext.getParameter("Date")) && "UsgStat".equals(dateFromPage))
             {
               patInformationData.setFromDate(pageContext.getParameter("Date"));
               patInformationData.setToDate(pageContext.getParameter("Date"));
             }

             // Set the View By Flag to Language
             patInformationData.setViewBy("LANGUAGE");

             // Patching the back button issue.
             if (pageContext.isBackNavigationFired(true))
             {
                 // Runs before the fromPage handling below, so values restored here can still be
                 // replaced by the request's fromPage or by the resets.
                 PatSessionValueManager.patBackButtonSessionLangValues(patInformationData);
             }

             // Patching the back button issue end.

             if(null != pageContext.getParameter("fromPage"))
              {
                  patInformationData.setFromPage(pageContext.getParameter("fromPage"));
              }
              else{
                  // Arriving from another page without a fromPage parameter clears the language
                  // filter, while staying on the language page keeps it; both cases clear the
                  // stored from page.
                  if(!("LANGUAGE").equals(patInformationData.getCurrentPage()))
                      patInformationData.setLangId("");
                  patInformationData.setFromPage("");
              }

            // Called after the from page is settled, so it receives the final value.
            PatSessionValueManager.patSetSessionValues(patInformationData, patInformationData.getFromPage(),pageContext);

            // Must run before setCurrentPage below, which would otherwise overwrite the value
            // copied here; the check keeps a reload of this page from becoming its own previous
            // page.
            if (!("LANGUAGE").equals(patInformationData.getCurrentPage()))
                patInformationData.setPreviousPage(patInformationData.getCurrentPage());

            patInformationData.setCurrentPage("LANGUAGE");

            Resp currentResp = pageContext.getFunctionSecurity().getResp();
            // With no responsibility in context respKey is null, and the comparison below treats
            // that like any other key, so the link stays rendered.
            String respKey = (currentResp == null) ?
                                       null : currentResp.getRespKey();

            OALinkBean link = (OALinkBean) webBean.findIndexedChildRecursive("AppUsageLink");

            //the link to Application Usage is hidden for the AUDITING_MANAGER responsibility
            if (!"AUDITING_MANAGER".equalsIgnoreCase(respKey))
            {
                link.setAttributeValue(RENDERED_ATTR, Boolean.TRUE);
            }
            else
            {
              link.setAttributeValue(RENDERED_ATTR, Boolean.FALSE);
            }

            PatUtil.populateDefaultDateLogicInSession(patInformationData,
                                                          pageContext.getApplicationModule(webBean).getOADBTransaction());

	   // Storing the object back here also registers it in the session when it was newly created
	   // above.
	   pageContext.putTransientSessionValue("PatInformation",patInformationData);
    }
    catch(Exception e)
    {
      throw OAException.wrapperException(e);
    }

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }


}
