/*
 * Fills the manager's subordinates tab. On render it passes the person party id from the request
 * and a where clause, stored earlier as a transaction value, to the application module's
 * initQuery. Form submissions only get the superclass handling.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Handles Manager's Subordinates tab.
 */
public class OrgRelationshipCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: OrgRelationshipCO.java 120.2 2011/05/27 12:00:47 spakanat ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    // Although stored in personId, the value comes from the _umxPersonPartyId request parameter.
    String                personId          = pageContext.getParameter("_umxPersonPartyId");
    // _umxOrgRelWhereClause must already be a transaction value, because toString is called on it
    // with no null check.
    String                whereClause       = pageContext.getTransactionValue("_umxOrgRelWhereClause").toString();
    OAApplicationModule   am                = pageContext.getApplicationModule(webBean);
    Serializable[]        params            = {personId, whereClause};
    am.invokeMethod("initQuery", params);
        
  }
  
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
        
  }
}
