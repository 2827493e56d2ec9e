/*
 * Page-level controller for the mid-tier summary. It draws the global buttons, loads the shared
 * PatInfo session object or a new one, and records the current URL. It narrows the range to a
 * single day when a Date parameter is present, then applies PatUtil's default date logic using the
 * page's database transaction. Finally it stores the object back under "PatInformation", and any
 * exception is rethrown wrapped.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatUtil;

public class MidTierSummaryPGCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MidTierSummaryPGCO.java 120.1 2005/07/25 14:26:42 auser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");

  public MidTierSummaryPGCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      try
      {
          super.processRequest(pageContext, webBean);

          PatUtil.generateGlobalButtons(pageContext);

          PatInfo patInformationData = (PatInfo)pageContext.getTransientSessionValue("PatInformation");
          if( patInformationData == null )
          {
              patInformationData = new PatInfo();
          }

          patInformationData.setURL(pageContext.getCurrentUrl());

          // Example: a Date parameter sets both from and to to that same date, giving a one-day
          // range; without it the stored range is kept. Both checks test the same parameter, so
          // either both ends change or neither does.
          if (null != pageContext.getParameter("Date"))
          {
            patInformationData.setFromDate(pageContext.getParameter("Date"));
          }
          if (null != pageContext.getParameter("Date"))
          {
            patInformationData.setToDate(pageContext.getParameter("Date"));
          }
          // Runs after any Date override, so it receives the final range.
          PatUtil.populateDefaultDateLogicInSession(patInformationData,
                                                          pageContext.getApplicationModule(webBean).getOADBTransaction());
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
