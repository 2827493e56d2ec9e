/*
 * Handles the submit of the user log search form. When the request carries GoControlUser, it reads
 * seven search fields from the request and turns each empty field into the "%" wildcard; message
 * text also gets a trailing "%". It takes the user id from the root application module's database
 * transaction and passes all eight values, in a fixed order, to initQuery on the OALogViewerVO
 * view object. processRequest only calls the superclass.
 */
package oracle.apps.fnd.oalogviewer.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OALogViewerSearchUserCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OALogViewerSearchUserCO.java 120.1 2005/06/22 09:45:18 builduser noship $";
  /**
   * Evaluated when the class is loaded, so the header string is recorded before any request
   * reaches this controller.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oalogviewer.webui");

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    Serializable[] params = {};
    String mText = null;
    String lLevel= null;
    String uId= null;
    String lSeq= null;
    String mod = null;
    String methodName= "initQuery";
    String sessId= null;
    String beginDate = null;
    String endDate = null;
    String voName = "OALogViewerVO";

    if (pageContext.getParameter("GoControlUser") != null)
    {
      
      // A typed value "ERR" becomes "ERR%", which acts as a prefix match; an empty field becomes
      // "%" alone. The other fields below get "%" only when empty and otherwise pass through
      // unchanged.
      if(!"".equals(pageContext.getParameter("MessageText")))
      {
        mText = (pageContext.getParameter("MessageText")+"%");
      }
      else
      {
        mText = "%";
      }

      if(!"".equals(pageContext.getParameter("LogLevelPoplist")))
      {
        lLevel = pageContext.getParameter("LogLevelPoplist");
      }
      else
      {
        lLevel = "%";
      }

      if(!"".equals(pageContext.getParameter("LogSequence")))
      {
        lSeq = pageContext.getParameter("LogSequence");
      }
      else
      {
        lSeq = "%";
      }

      if(!"".equals(pageContext.getParameter("Module")))
      {
        mod= pageContext.getParameter("Module");
      }
      else
      {
        mod= "%";
      }

      if(!"".equals(pageContext.getParameter("SessionId")))
      {
        sessId = pageContext.getParameter("SessionId");
      }
      else
      {
        sessId = "%";
      }

      if(!"".equals(pageContext.getParameter("BeginDate")))
      {
        beginDate= pageContext.getParameter("BeginDate");
      }
      else
      {
        beginDate = "%";
      }

      if(!"".equals(pageContext.getParameter("EndDate")))
      {
        endDate= pageContext.getParameter("EndDate");
      }
      else
      {
        endDate = "%";
      }

      // The user id is never read from the request; it always comes from the transaction of the
      // current session.
      uId = String.valueOf(pageContext.getRootApplicationModule().getOADBTransaction().getUserId());
      // initQuery receives these values by position, so this order (text, level, user, sequence,
      // session, module, begin, end) must match its parameter list.
      params = new Serializable[] {mText, lLevel, uId, lSeq, sessId, mod, beginDate, endDate};

      OAViewObject vo = (OAViewObject)getApplicationModule(pageContext, webBean).findViewObject(voName);
      vo.invokeMethod(methodName, params);

    }

  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }
}
