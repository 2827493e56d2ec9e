/*
 * Narrows the message name list of values to one message type. processRequest reads the WfMsgType
 * criteria item sent with the LOV request and passes it to the MessageNameVO view object's
 * initQuery method before the list is shown. Postbacks get only the framework's default handling.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;
import java.util.Dictionary;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 *  This class configures the UI and handles requests
 *  for the message name lov.
 *
 *
 * @see oracle.apps.fnd.framework.webui.OAControllerImpl
 */
public class BesMessageNameLovCO extends OAControllerImpl
{
  public static final String RCS_ID=
  "$Header: BesMessageNameLovCO.java 120.0 2005/05/07 11:37:48 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");



  /**
   * Initializes the page.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean )
  {
    super.processRequest(pageContext, webBean);
    // Criteria items are values the base page forwards to this LOV; if WfMsgType is absent, get
    // returns null and initQuery receives null.
    Dictionary lovCriteria = pageContext.getLovCriteriaItems();
    getApplicationModule(pageContext, webBean);
    String messageType = (String)lovCriteria.get("WfMsgType");
    OAViewObject msgNamesVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject
        ("MessageNameVO");
    msgNamesVO.invokeMethod("initQuery", new Serializable[] { messageType } );
  }


  /**
   * Called after a postback.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean )
  {
    super.processFormRequest(pageContext, webBean);
  }




}
