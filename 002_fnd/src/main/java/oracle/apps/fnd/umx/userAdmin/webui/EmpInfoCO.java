/*
 * Runs the employee personal and organization information region. On render it passes the person
 * id and party id, taken from transaction values set earlier in the flow, to the application
 * module's initQuery, and preselects the BusinessGroup choice. When the form posts a BgChange
 * event, it hands the selected business group and the party id to handleBusGroupChange.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/**
 * Handles Employee personal and org information details.
 */
public class EmpInfoCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: EmpInfoCO.java 120.0.12020000.2 2013/06/11 10:29:01 avelu ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  /**
   * Retrieve employee personal info and org info.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    String                personId        = (String)pageContext.getTransactionValue("_umxPersonId");
    String                partyId         = (String)pageContext.getTransactionValue("_umxPersonPartyId");
    OAApplicationModule   am              = pageContext.getApplicationModule(webBean);
    Serializable[]        params          = {personId, partyId};
  
    // Both ids come from transaction values, not request parameters, so they must have been stored
    // before this region renders.
    am.invokeMethod("initQuery", params);

    OAMessageChoiceBean busbean =  (OAMessageChoiceBean)webBean.findChildRecursive("BusinessGroup");
    // The BusinessGroup choice defaults to the person id value.
    busbean.setDefaultValue(personId);
  }
    
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    
    String event       = pageContext.getParameter("event");
    // Only the BgChange event is handled; any other form event just runs the superclass handling.
    if ("BgChange".equals(event))
    {
      String busGroup = pageContext.getParameter("BusinessGroup");
      String partyId  = (String)pageContext.getTransactionValue("_umxPersonPartyId");
      OAApplicationModule   am        = pageContext.getApplicationModule(webBean);

      Serializable[]   params = {busGroup, partyId};
      am.invokeMethod("handleBusGroupChange", params);
    }
  }
}
