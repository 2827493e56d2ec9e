/*
 * Drives a date-range search region for mid-tier data. On render it fills the From and To date
 * fields from the shared PatInfo session object, or blanks them once after a Clear. On submit, Go
 * saves the entered dates and Clear sets the cancel flag. Both buttons record the current URL,
 * store the object in the session and redirect to the previously accessed page, where this
 * controller renders again. Requests with neither button do nothing here.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;

public class MidTierSearchCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MidTierSearchCO.java 120.2 2005/09/21 07:57:44 buser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");

  public MidTierSearchCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      try
      {
            super.processRequest(pageContext, webBean);

            OAMessageDateFieldBean from=(OAMessageDateFieldBean)webBean.findChildRecursive("From");
            OAMessageDateFieldBean to=(OAMessageDateFieldBean)webBean.findChildRecursive("To");
            PatInfo patInformationData = (PatInfo)pageContext.getTransientSessionValue("PatInformation");

            if( patInformationData == null )
            {
                patInformationData = new PatInfo();
                pageContext.putTransientSessionValue("PatInformation",patInformationData);
            }
            // The cancel flag works once: it blanks the fields on the first render after Clear and
            // is reset at once, so later renders show the stored dates again; the stored dates
            // themselves are not cleared.
            if(patInformationData.getCancelStatus())
            {
                from.setValue(pageContext,"");
                to.setValue(pageContext,"");
                patInformationData.setCancelStatus(false);
            }
            else
            {
              from.setValue(pageContext,patInformationData.getFromDate());
              to.setValue(pageContext,patInformationData.getToDate());
            }
      }
      catch(Exception e)
      {
        throw OAException.wrapperException(e);
      }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    try
    {
        // Go is tested first, so a request carrying both Go and Clear is handled as Go.
        if( null!=pageContext.getParameter("Go"))
        {
            PatInfo patInformationData = (PatInfo)pageContext.getTransientSessionValue("PatInformation");

            // Unlike processRequest, a new object reaches the session only through the put further
            // down.
            if( patInformationData == null )
                patInformationData = new PatInfo();

            // The request strings are stored as entered; the chart and summary controllers later
            // pass these stored values to their application module methods.
            patInformationData.setFromDate(pageContext.getParameter("From"));
            patInformationData.setToDate(pageContext.getParameter("To"));
            patInformationData.setURL(pageContext.getCurrentUrl());
            pageContext.setRedirectURL("OA.jsp?page=" + patInformationData.getPreviousAccessedPageURL(),true);

            pageContext.putTransientSessionValue("PatInformation", patInformationData);
            super.processFormRequest(pageContext, webBean);
        }
        else if( null!=pageContext.getParameter("Clear"))
        {

            PatInfo patInformationData = (PatInfo)pageContext.getTransientSessionValue("PatInformation");

            if( patInformationData == null )
                patInformationData = new PatInfo();

            patInformationData.setCancelStatus(true);
            patInformationData.setURL(pageContext.getCurrentUrl());
            pageContext.putTransientSessionValue("PatInformation",patInformationData);
            pageContext.setRedirectURL("OA.jsp?page=" + patInformationData.getPreviousAccessedPageURL(),true);
            super.processFormRequest(pageContext, webBean);
        }
    }
    catch(Exception e)
    {
    }
  }
}
