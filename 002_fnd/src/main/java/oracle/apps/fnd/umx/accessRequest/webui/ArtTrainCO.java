package oracle.apps.fnd.umx.accessRequest.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

/**
* SUMMARY:
* ART Train controller component.
* LOGIC:
* Disables the 2nd and 3rd train links while the shopping cart is being viewed
* and enables them otherwise.
*/
public class ArtTrainCO extends OAControllerImpl
{
  private final String gClassName = "fnd.umx.ArtTrainCO";
  public static final String  RCS_ID="$Header: ArtTrainCO.java 120.0 2005/05/07 12:13:58 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * handle the initial page display & postback
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    String procName = null;
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) ){
      procName = gClassName+".processRequest";
      pageContext.writeDiagnostics(procName+".begin",
                                                 "Entering Method "+procName,
                                                 OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(procName,"pageContext="+((pageContext==null)?"null":pageContext.toString()),OAFwkConstants.PROCEDURE);
      pageContext.writeDiagnostics(procName,"webBean="+((webBean==null)?"null":webBean.toString()),OAFwkConstants.PROCEDURE);
    }
    
    super.processRequest(pageContext,webBean);    
    // Both stations must exist as link beans; a missing one fails on the cast or on the
    // setDisabled call below.
    OALinkBean addReason2 = (OALinkBean)webBean.findChildRecursive("AddReasonStation");
    OALinkBean review = (OALinkBean)webBean.findChildRecursive("ReviewStation");
 
    // if we're viewing our shopping cart list, both links are disabled
    if ( "VIEW_CART".equalsIgnoreCase(pageContext.getParameter("UmxEvent")) )
    {
        addReason2.setDisabled(true);
        review.setDisabled(true);
        // The parameter is removed once read, so later reads in this request no longer see
        // VIEW_CART.
        pageContext.removeParameter("UmxEvent");
    } 
    else 
    {
        // Any other UmxEvent value, or none, enables both stations. The VIEW_CART match ignores
        // case.
        addReason2.setDisabled(false);
        review.setDisabled(false);
    }
    if ( pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) )
    {
      pageContext.writeDiagnostics(procName+".end",
                                                 "Exiting Method "+procName,
                                                 OAFwkConstants.PROCEDURE);
    }
  }

  /**
   * handle the page submit
   * @param pageContext the OA page context
   * @param webBean the OA webBean
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
