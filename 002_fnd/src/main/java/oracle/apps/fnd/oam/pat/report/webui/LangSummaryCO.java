/*
 * Fills the language summary table. processRequest reads the shared PatInfo session object,
 * creating it if absent, and packs six of its values into an argument array for the application
 * module method InitLangSummary. It then aligns five count columns of the table through
 * PatUtil.alignClassicTableColumns. Any exception raised along the way is rethrown, wrapped by
 * OAException.wrapperException.
 */
package oracle.apps.fnd.oam.pat.report.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.oam.pat.util.PatInfo;
import oracle.apps.fnd.oam.pat.util.PatUtil;

public class LangSummaryCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: LangSummaryCO.java 120.1 2005/07/25 14:23:12 auser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.webui");

  public LangSummaryCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    try
    {
    super.processRequest(pageContext, webBean);

   PatInfo patInformationData = (PatInfo)pageContext.getTransientSessionValue("PatInformation");
   // Positions are fixed: 0 from page, 1 application id, 2 response id, 3 language id, 4 from
   // date, 5 to date; InitLangSummary receives them in this order.
   Serializable [] params = {null,null, null, null, null, null};
    if( patInformationData == null )
    {
        patInformationData = new PatInfo();
        pageContext.putTransientSessionValue("PatInformation",patInformationData);
    }

    params[ 0 ] = patInformationData.getFromPage();

    params[ 1 ] = patInformationData.getApplicationId();
    params[ 2 ] = patInformationData.getResponseId();
    params[ 3 ] = patInformationData.getLangId();
    params[4] = patInformationData.getFromDate();
    params[5] = patInformationData.getToDate();

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    am.invokeMethod("InitLangSummary", params);
    // The bean this controller is attached to is taken to be the table itself; a bean of another
    // type makes this cast throw, and the catch below wraps that exception.
    OATableBean table = (OATableBean)webBean;
    String columns[] = {"AppCount", "RespCount", "UserCount","SessionCount","PagrHitCount"};
    // One entry per name in columns, matched by index, so the two arrays must keep the same length
    // and order.
    int  columnArray [] = {0, 0, 0, 0, 0};
    if( table != null)
      PatUtil.alignClassicTableColumns(pageContext, table,columns,columnArray);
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
