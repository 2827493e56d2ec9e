/*
 * Loads the detail table for one lookup type. Each render reads the InfoLookupType and InfoAppId
 * request parameters. When a type is given, it runs initQuery on OAFndLookupTypesVO with that type
 * and application id, passing "%" for the user name and description so that only those two values
 * restrict the query. Without a type, the view object is left unqueried and an exception-level
 * diagnostic is written. Form submissions get only the base handling.
 */
package oracle.apps.fnd.oafndlookups.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Controller the Detail Table Page of the Lookup Web Page
 */    
public class OAFndLookupsInfoCO extends OAControllerImpl
{  
  public static final String RCS_ID="$Header: OAFndLookupsInfoCO.java 120.1 2005/10/19 13:07:34 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oafndlookups.webui");


   
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
  
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Paired with the endTimedProcedure call at the end of the method, which every path reaches.
    pageContext.startTimedProcedure(this, "processRequest");
    super.processRequest(pageContext, webBean);
    String infoLookupType = pageContext.getParameter("InfoLookupType");
    String sAppId         = pageContext.getParameter("InfoAppId");

    /**
     * Log the event
     */
    if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
      pageContext.writeDiagnostics(this,
        "Entering Lookup Codes Page", OAFwkConstants.EVENT);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics(this, "INFOlookupType: " + infoLookupType, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics(this, "INFOappId: " + sAppId, OAFwkConstants.STATEMENT);
    }

    // A null type and an empty type are both treated as no type.
    if ((infoLookupType != null) && (!infoLookupType.equals("")))
    {
    /**
     * Query the lookup type view object for the specific LookupType
     */      
      Serializable[] parameters = { infoLookupType, sAppId, "%", "%" };
      // Arguments follow initQuery's order as used on the search page: type, application id, user
      // name pattern, description pattern. The type is passed as received and is not upper-cased
      // here.
      OAViewObjectImpl vo1 = (OAViewObjectImpl)
      pageContext.getApplicationModule(webBean).findViewObject("OAFndLookupTypesVO");
      vo1.invokeMethod("initQuery", parameters );

    }
    else
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
        pageContext.writeDiagnostics(this, 
          "No LookupType provided for Lookup Codes Page", OAFwkConstants.EXCEPTION);
    }

    pageContext.endTimedProcedure(this, "processRequest");      
   }
}
