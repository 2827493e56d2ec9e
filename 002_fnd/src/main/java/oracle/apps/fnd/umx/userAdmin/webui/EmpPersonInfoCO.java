/*
 * Loads employee details for display: on render it reads _umxPersonId from the transaction values
 * and passes it to the application module's queryEmployeeInfo. Form submissions only get the
 * superclass handling.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class EmpPersonInfoCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: EmpPersonInfoCO.java 120.0 2005/05/07 12:18:35 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    String                personId  = (String)pageContext.getTransactionValue("_umxPersonId");
    OAApplicationModule   am        = pageContext.getApplicationModule(webBean);
    Serializable[]        params    = {personId};
    // queryEmployeeInfo receives the person id from the transaction; a missing value is passed on
    // as null.
    am.invokeMethod("queryEmployeeInfo", params);
    
  }
    
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

}
