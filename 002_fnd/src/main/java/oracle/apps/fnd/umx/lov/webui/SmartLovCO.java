/*
 * Controls a role and responsibility LOV region. On render, processRequest uses
 * handleSelectiveSearchCriteria to set the selective-search flag on up to four search-criteria
 * children. On submit, processFormRequest acts only on the lovFilter event. It maps the filter
 * choice to a role type and compares that type and the search text with values held in the
 * transaction to decide whether the criteria changed. It then passes the user, a where clause, the
 * type, the text and that flag to the application module's initQuery.
 */
package oracle.apps.fnd.umx.lov.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAChoiceBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.umx.util.UiUtil;

public class SmartLovCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: SmartLovCO.java 120.5 2009/05/21 09:52:44 devthree ship $";
  /**
   * Evaluated once at class load to register the header string with VersionInfo; the result is
   * only stored.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private final String gClassName = "fnd.umx.SmartLovCO";

  /**
   * handleSelectiveSearchCriteria will set the selectiveSearchCriteria attribute on all
   * the LOVs. The value of selectiveSearchCriteria will be 'true' if blindQuery is not true.  
   * If blindQuery is true, then it will be set to 
   * 'false'. selectiveSearchCriteria = true will ensure that user will have to ensure she
   * enters some search criteria before hitting the search button.
   */
  private void handleSelectiveSearchCriteria(OAPageContext pageContext, OAWebBean webBean)
  {
    // All four children receive the same value: FALSE when blind queries are allowed and TRUE
    // otherwise. Each render sets the flag explicitly in both cases, and children not found under
    // this bean are skipped.
    if (UiUtil.allowBlindQueryOnLOV(pageContext)) 
    {
       OAWebBean orgNameWebBean = 
          webBean.findChildRecursive("ROLEANDRESP");
       if (null != orgNameWebBean)
       {
          orgNameWebBean.setAttributeValue(
             OAWebBeanConstants.SELECTIVE_SEARCH_CRITERIA, Boolean.FALSE); 
       }
       OAWebBean roleWebBean = 
          webBean.findChildRecursive("ROLE");
       if (null != roleWebBean)
       {
          roleWebBean.setAttributeValue(
             OAWebBeanConstants.SELECTIVE_SEARCH_CRITERIA, Boolean.FALSE);  
       }
       OAWebBean respWebBean = 
          webBean.findChildRecursive("RESP");
       if (null != respWebBean)
       {
          respWebBean.setAttributeValue(
             OAWebBeanConstants.SELECTIVE_SEARCH_CRITERIA, Boolean.FALSE);  
       }
       OAWebBean roleCodeWebBean = 
          webBean.findChildRecursive("ROLECODE");
       if (null != roleCodeWebBean)
       {
          roleCodeWebBean.setAttributeValue(
             OAWebBeanConstants.SELECTIVE_SEARCH_CRITERIA, Boolean.FALSE); 
       }      
    }
    else
    {
       // Same four children as the branch above, set to TRUE so that a search needs some criteria
       // entered.
       OAWebBean orgNameWebBean = 
          webBean.findChildRecursive("ROLEANDRESP");
       if (null != orgNameWebBean)
       {
          orgNameWebBean.setAttributeValue(
             OAWebBeanConstants.SELECTIVE_SEARCH_CRITERIA, Boolean.TRUE);  
       }
       OAWebBean roleWebBean = 
          webBean.findChildRecursive("ROLE");
       if (null != roleWebBean)
       {
          roleWebBean.setAttributeValue(
             OAWebBeanConstants.SELECTIVE_SEARCH_CRITERIA, Boolean.TRUE);  
       }
       OAWebBean respWebBean = 
          webBean.findChildRecursive("RESP");
       if (null != respWebBean)
       {
          respWebBean.setAttributeValue(
             OAWebBeanConstants.SELECTIVE_SEARCH_CRITERIA, Boolean.TRUE); 
       }
       OAWebBean roleCodeWebBean = 
          webBean.findChildRecursive("ROLECODE");
       if (null != roleCodeWebBean)
       {
          roleCodeWebBean.setAttributeValue(
             OAWebBeanConstants.SELECTIVE_SEARCH_CRITERIA, Boolean.TRUE);  
       }
    }
  }

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    final String METHOD_NAME = "fnd.umx.SmartLovCO.processRequest";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics( METHOD_NAME + ".begin",
                                    "Entering Method " + METHOD_NAME, OAFwkConstants.PROCEDURE );
    }
                                  
    // handle the selective search criteria on the LOVs based on whether blind queries are allowed
    handleSelectiveSearchCriteria(pageContext, webBean);             
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics( METHOD_NAME + ".end",
                                    "Exiting Method " + METHOD_NAME, OAFwkConstants.PROCEDURE );
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    final String METHOD_NAME = "fnd.umx.SmartLovCO.processFormRequest";

    super.processFormRequest(pageContext, webBean);
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics( METHOD_NAME + ".begin",
                                    "Entering Method " + METHOD_NAME, OAFwkConstants.PROCEDURE );
    }
    // The event parameter may be null; a null or any other name fails the lovFilter test below,
    // because equalsIgnoreCase on the literal returns false for null.
    String eventName = pageContext.getParameter("event");
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics( METHOD_NAME,
                                    "event: " + eventName, 
                                    OAFwkConstants.PROCEDURE );
    }

    // Only the LOV filter event rebuilds the query. Every other submission, such as a row
    // selection, returns after the exit log.
    if (!"lovFilter".equalsIgnoreCase(eventName))
    {

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics( METHOD_NAME + ".end",
                                      "Exiting Method " + METHOD_NAME, OAFwkConstants.PROCEDURE );
      }
      return;
    }

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    String userName = pageContext.getUserName();
    // Read from the transaction and passed to initQuery unchanged; it is null if nothing stored
    // it.
    String userId = 
            (String)pageContext.getTransactionValue("_umxSMARTUserId");
    // A fixed predicate that matches every row; it is logged and sent to initQuery as it is.
    String whereClause = "1=1";
    String roleType;
    OAListOfValuesBean lovBean = (OAListOfValuesBean) webBean;
    OAChoiceBean bean = (OAChoiceBean)lovBean.getFilterChoice();
    String selectedChoice = null;
    String searchText = null;
    String oldRoleType = 
           (String)pageContext.getTransactionValue("SEARCH_TYPE");
    String oldSearchText = 
           (String)pageContext.getTransactionValue("SEARCH_TEXT");
    boolean isSearchCritChanged = false;
    if (bean != null)
    {
      selectedChoice =  (String) bean.getValue(pageContext);
      searchText = lovBean.getSearchText();
      // Same mapping as in the roles LOV. For example, choice ROLECODE gives ROLECODE, and an
      // unrecognised or null choice gives ROLERESP.
      if ("RESP".equals(selectedChoice))
      {
        roleType = "FND_RESP";
      }
      else if ("ROLE".equals(selectedChoice))
      {
        roleType = "UMX";
      }
      else if ("ROLECODE".equals(selectedChoice))
      {
        roleType = "ROLECODE";
      }
      else
      {
        roleType = "ROLERESP";
      }
    }
    else
    {
        // No filter choice means searchText stays null and the type falls back to ROLERESP.
        roleType = "ROLERESP";
    }
    // The criteria count as changed when either stored value is missing, when the role type
    // differs or when the search text differs, all compared case-insensitively. For example,
    // stored UMX and Admin with choice ROLE and text admin gives UMX, both match and the flag
    // stays false. A null searchText never equals stored text, so it yields true.
    if (oldRoleType != null && oldSearchText != null)
    {
      if (!(oldRoleType.equalsIgnoreCase(roleType)))
        isSearchCritChanged = true;
      else if (!(oldSearchText.equalsIgnoreCase(searchText)))
        isSearchCritChanged = true;
    }
    else
      isSearchCritChanged = true;

    // The new type and text are put as request parameters under the same keys that were read from
    // the transaction above.
    pageContext.putParameter("SEARCH_TYPE", roleType );
    pageContext.putParameter("SEARCH_TEXT", searchText );
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics( METHOD_NAME,
                                    "userId: " + userId, OAFwkConstants.PROCEDURE );
      pageContext.writeDiagnostics( METHOD_NAME,
                                    "whereClause: " + whereClause, OAFwkConstants.PROCEDURE );
      pageContext.writeDiagnostics( METHOD_NAME,
                                    "roleType: " + roleType, OAFwkConstants.PROCEDURE );
      pageContext.writeDiagnostics( METHOD_NAME,
                                    "searchText: " + searchText, OAFwkConstants.PROCEDURE );
    }

    // The arguments go in this order: user name, user id, where clause, role type, search text and
    // change flag. The flag is sent as the string true or false.
    am.invokeMethod("initQuery",
                    new Serializable[] {userName, userId, whereClause, 
                                        roleType, searchText, 
                                        new Boolean(isSearchCritChanged).toString()});
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics( METHOD_NAME + ".end",
                                    "Exiting Method " + METHOD_NAME, OAFwkConstants.PROCEDURE );
    }
    
  }
}
