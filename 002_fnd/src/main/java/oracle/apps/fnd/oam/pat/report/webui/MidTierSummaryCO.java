/*
 * Loads the mid-tier summary for the session's date range. processRequest reads the shared PatInfo
 * transient session value, creating and storing an empty one if absent. It passes the from and to
 * dates to the application module method InitMidTierSummary, and any exception is rethrown wrapped
 * by OAException.wrapperException. Form submissions go to the base class only.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;

public class MidTierSummaryCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MidTierSummaryCO.java 120.1 2005/07/25 14:26:22 auser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");

  public MidTierSummaryCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      try
      {
          super.processRequest(pageContext, webBean);
          PatInfo patInformationData = (PatInfo)pageContext.getTransientSessionValue("PatInformation");
          // Two slots, from date and then to date, matching InitMidTierSummary's argument order;
          // the values are whatever the search region or a page controller last stored.
          Serializable [] params = {null,null};

          if( patInformationData == null )
          {
              patInformationData = new PatInfo();
              pageContext.putTransientSessionValue("PatInformation",patInformationData);
          }

          params[0] = patInformationData.getFromDate();
          params[1] = patInformationData.getToDate();
          OAApplicationModule am = pageContext.getApplicationModule(webBean);
          am.invokeMethod("InitMidTierSummary",params);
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
