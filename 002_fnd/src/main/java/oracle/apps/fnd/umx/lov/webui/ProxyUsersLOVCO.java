/*
 * Restricts a proxy-user LOV region to the users that function security lets the signed-in user
 * act on. On each render, processRequest asks getUserWhereClause for a SQL predicate built from a
 * fixed function code and user object. It then hands that predicate to the region's application
 * module through setSecurityWhereClause. The predicate is rebuilt on every request, and no fields
 * carry it between calls.
 */
package oracle.apps.fnd.umx.lov.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

public class ProxyUsersLOVCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ProxyUsersLOVCO.java 120.0 2006/03/17 14:28 devone noship $";
  /**
   * Evaluated once when the class is loaded, which registers the header string with VersionInfo;
   * the boolean result is only stored.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    
    final String METHOD_NAME =
        "fnd.umx.ProxyUsersLOVCO.processRequest";
    
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".begin",
              "Entering Method processRequest of ProxyUsersLOVCO", OAFwkConstants.PROCEDURE);
    }

    // If building the predicate fails, the OAException from getUserWhereClause propagates from
    // this point and setSecurityWhereClause is never invoked.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String proxyUsersPredicate = getUserWhereClause(pageContext);
    am.invokeMethod("setSecurityWhereClause", 
                    new Serializable[]{proxyUsersPredicate});

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(METHOD_NAME + ".end",
              "Exiting Method processRequest of ProxyUsersLOVCO", OAFwkConstants.PROCEDURE);
    }
}

  public void processFormRequest(OAPageContext pageContext, 
                                 OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

  }

  /**
   * Looks up the function by its code and builds a data context for the user object with a null
   * XML document and empty key values. It then asks FunctionSecurity for the matching where
   * clause. The literals below are passed by position as the code, object, database and owner
   * arguments, and the instance is null.
   */
  private String getUserWhereClause(OAPageContext pageContext)
  {
    // setup params for query                                   
    String instance = null;        
    String code = "UMX_OBJ_DESIGNATE_PROXY";           
    String objectName = "UMX_USER_OBJECT"; 
    String database = "SET";         
    String owner = "OTHER";   
    String xml = null;     

    try            
    {                        
      FunctionSecurity fs = pageContext.getFunctionSecurity(); 

      // get the function by code                               
      Function func = fs.getFunction(code);                    
                                                               
      // get data context object                                        
      DataContext data = fs.getDataContext(xml, objectName,
                     "", "", "", "", "");                      
      String whereClause =                                     
        fs.getSecurityPredicate(func, data, database, owner, instance); 
     
      return whereClause;                                         
    }                                                                  
    catch (Exception e)                                                 
    {                                                                  
      // Any failure, checked or unchecked, is rethrown as an OAException wrapping the cause, so
      // processRequest needs no throws clause.
      throw OAException.wrapperException(e); 
    }
  }
}
