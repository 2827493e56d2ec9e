/*
 * Runs the user search results region: on each render it loads the registration services the
 * viewer may use, and it runs the user search only when the criteria controller has set
 * UmxExecuteSearchQuery to YES for this request. The search parameters travel as request
 * parameters named Umx...ToSearch, and the results table is bound to a view usage taken from the
 * VOName transaction value. On a form post, a row action named in UmxUserEvent or one of two
 * buttons decides which function or registration page flow the user is sent to, carrying user and
 * party ids in a parameter map.
 */
package oracle.apps.fnd.umx.userAdmin.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.security.validation.ParameterValidator;
import oracle.apps.fnd.umx.util.SecurityUtil;
import oracle.apps.fnd.umx.util.regURL.RegURLGenerator;
import oracle.apps.fnd.umx.util.regURL.URLInfo;

// ---------------------------------------------------------------------------
// ---    File:
// ---        SearchResultsCO.java
// ---
// ---------------------------------------------------------------------------
public class SearchResultsCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: SearchResultsCO.java 120.3.12020000.4 2019/05/20 05:52:18 devuser ship $";
  /**
   * The call runs once, when the class is initialized, and registers the header string with
   * VersionInfo; the boolean result is only stored.
   */
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

 /**
  *  throws an oaexception given the message/bundle and token
  */

  private void throwException(String message, String accessor)
  {
    // Builds a single OBJECT_NAME token from the accessor, so the FND message names the missing
    // object, then throws the message as an OAException.
    MessageToken msgToken[] = new MessageToken[1];

    msgToken[0] = new MessageToken("OBJECT_NAME",accessor);

    throw new OAException("FND", message, msgToken);
  }


  /**
   * Sets the view usage name for the passed in table
   */

  private void setTableViewUsageName(OAWebBean webBean, String name)
  {
    // A null or empty name falls back to UserSummaryVO1, so the table always gets a view usage.
    if(name == null || name.length() == 0)
      name = "UserSummaryVO1";

    OAAdvancedTableBean tableBean =
            (OAAdvancedTableBean)webBean.findIndexedChildRecursive("UserSummaryTable");

    // If the table bean is missing, the FND_UMX_OBJECT_NOT_FOUND message is thrown with
    // UserSummaryTable as the object name.
    if (tableBean != null)
      tableBean.setViewUsageName(name);
    else
      throwException("FND_UMX_OBJECT_NOT_FOUND", "UserSummaryTable");
  }

  /**
   * Returns true if the parameter is empty or alphanumeric
   */

  private boolean ValidateParam(String param,WebAppsContext wac) {
     try {
        // Null is also accepted: "".equalsIgnoreCase(null) is false, so the null check on the
        // right still returns true.
        if("".equalsIgnoreCase(param) || param == null)
           return true;
        return (ParameterValidator.isStringAlphaNumeric(param,wac));
     } catch(Exception e) {
        // Any exception from the validator counts as a failed check rather than propagating.
        return false;
     }
   }
  
    /**
     * Accepts null or empty input, otherwise matches the whole string against the pattern through
     * ParameterValidator.
     */
    private boolean validateEmail(String email,WebAppsContext wac) {
        if("".equalsIgnoreCase(email) || email == null)
            return true;
        // The local part allows letters, digits, underscore, hyphen and plus, with dot-separated
        // segments. The domain must end in a dot followed by at least two letters.
        String emailRegex  = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$" ; 
        if (ParameterValidator.isValidPatternMatch(emailRegex, email, wac)) {
            return true;
        } else {
            return false;
        } 
    }
    
/**
 * All four fields must pass; empty or null fields pass by themselves. Any exception, including one
 * thrown while reading the transaction or apps context, makes the result false.
 */
private boolean validateParmeters(String userName,String firstName,String lastname,String email, OAPageContext oapagecontext,OAWebBean webbean){
    try{
    OADBTransactionImpl oadbtransactionimpl = (OADBTransactionImpl)oapagecontext.getApplicationModule(webbean).getOADBTransaction();
    // The WebAppsContext comes from the root application module's transaction and is passed to
    // each validator.
    WebAppsContext wac = (WebAppsContext)((OADBTransactionImpl)oapagecontext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
    boolean isUserVal = ValidateParam(userName, wac);
    boolean isFnVal = ValidateParam(firstName, wac);
    boolean isLNVal = ValidateParam(lastname,wac);
    boolean isEmailPattVal = validateEmail(email,wac);
    if (!isUserVal || !isFnVal || !isLNVal || !isEmailPattVal)
        return false;
    else 
        return true;
    }
    catch (Exception expn)
    {
        return false;
    }
    
}

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
   
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(
           "fnd.umx.SearchResultsCO.processRequest.begin",
           "Entering Method processRequest of SearchResultsCO",
            OAFwkConstants.PROCEDURE);

    super.processRequest( pageContext, webBean);

    // Picklist caching is switched off for the registration-service choice, so its values are read
    // for each request instead of from the cache.
    OAMessageChoiceBean msgChoiceBean =
         (OAMessageChoiceBean) webBean.findChildRecursive("ResultsTableActions").
               findIndexedChildRecursive("ListOfRegServices");
  if ( msgChoiceBean != null )
      msgChoiceBean.setPickListCacheEnabled(false);

  String whereClause = SecurityUtil.getWhereClauseRegSvc(pageContext);

  if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    pageContext.writeDiagnostics("UMX",
    "The reg service where clause is :" + whereClause,  
    OAFwkConstants.STATEMENT);

  Serializable[] parameters = {whereClause};     
  OAApplicationModule am = pageContext.getApplicationModule(webBean);
  // initAvailRegSrvcQuery returns the count of services allowed by the where clause. When that
  // count is zero or less, the whole actions region is hidden, so no registration action is
  // offered.
  Integer noOfRegSvcs = (Integer)am.invokeMethod( "initAvailRegSrvcQuery", parameters );
  if (noOfRegSvcs.intValue() <= 0)
  {
       OAWebBean resultsTableActions = webBean.findChildRecursive("ResultsTableActions");
       if (null != resultsTableActions)
       {
          resultsTableActions.setRendered(false);
       }
  }

    // Determine if we need to execute the search query,
    // or just populate a previously executed query.
    String exeQueryFlag = pageContext.getParameter("UmxExecuteSearchQuery");
    String queryExecutedFlag = pageContext.getParameter("UmxSearchQueryExecuted");

    // Example: execute=YES with executed=null runs the query. Execute=YES with executed=YES skips
    // it, and the table keeps the rows already queried. Any other execute value also skips it.
    if ( ( exeQueryFlag != null ) && ( exeQueryFlag.equals("YES") ) &&
         ( (queryExecutedFlag == null) ||
              ( !(queryExecutedFlag.equals("YES")) ) ) )
      {
      String userName = pageContext.getParameter("UmxUserNameToSearch");
      String email = pageContext.getParameter("UmxEmailToSearch");
      String lastName = pageContext.getParameter("UmxLastNameToSearch");
      String firstName = pageContext.getParameter("UmxFirstNameToSearch");
      // Only the organization id, not the name, reaches the search query.
      pageContext.getParameter("UmxOrgNameToSearch");
      String orgId = pageContext.getParameter("UmxOrgIdToSearch");
      String roleName = pageContext.getParameter("UmxSearchRoleName");

      String isAdmin = "NO";
      String whereClauseSearchUsers = null;
      String whereClauseSearchUserNotLinked = null;

      // Admins search with both where clauses left null. Other users get where clauses from
      // SecurityUtil that limit which users they can see. IS_ADMIN_USER records the outcome as a
      // transient transaction value.
      if ( userHasAdminPriv( pageContext ) )
      {
         isAdmin = "YES";
         pageContext.putTransactionTransientValue("IS_ADMIN_USER", "YES");
      }
      else
      {
         isAdmin = "NO";
         pageContext.putTransactionTransientValue("IS_ADMIN_USER", "NO");
         whereClauseSearchUsers = SecurityUtil.getWhereClauseSearchUsers(pageContext);
         whereClauseSearchUserNotLinked = SecurityUtil.getWhereClauseSearchUsersNotLinked(pageContext);

         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))

           pageContext.writeDiagnostics("UMX",
           "The search users where clause is :" + whereClauseSearchUsers,  
           OAFwkConstants.STATEMENT);
      }

      // invokeMethod passes these values by position, so this order must match the parameter order
      // of initSearchUserQuery.
      parameters = new Serializable[]{ userName, 
                                       email, 
                                       lastName, 
                                       firstName,
                                       isAdmin,
                                       orgId,
                                       roleName,
                                       whereClauseSearchUsers,                                                         
                                       whereClauseSearchUserNotLinked
                                     };
      am.invokeMethod( "initSearchUserQuery", parameters );

      // Set the query executed flag.
      pageContext.putParameter("UmxSearchQueryExecuted", "YES");
     }

    // Runs on every render, whether or not a query was executed, so the table stays bound to the
    // chosen view usage.
    setTableViewUsageName(webBean, (String)pageContext.getTransactionValue("VOName"));

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        pageContext.writeDiagnostics(
            "fnd.umx.SearchResultsCO.processRequest.end",
            "Exiting Method processRequest of SearchResultsCO",
            OAFwkConstants.PROCEDURE);

  }

  /**
   * Checks admin rights for the signed-in user's name.
   */
  private boolean userHasAdminPriv( OAPageContext pageContext )
  {
    return SecurityUtil.isAdmin(pageContext, pageContext.getUserName());
  }



  /**
   * Row actions arrive as UmxUserEvent and are tested first; the GotoRegSvc and CreateUser buttons
   * are only checked when no event matched. At most one branch acts per post, and a post that
   * matches nothing stays on the current page.
   */
  public void processFormRequest(	OAPageContext pageContext,
                                OAWebBean webBean )
  {
   if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(
           "fnd.umx.SearchResultsCO.processFormRequest.begin",
           "Entering Method processFormRequest of SearchResultsCO",
            OAFwkConstants.PROCEDURE);

    super.processFormRequest( pageContext, webBean);

    String userId  = pageContext.getParameter("UmxUserId");
    String partyId = pageContext.getParameter("UmxPartyId");
    String uname = pageContext.getParameter("UmxUserName");
    String userEvent = pageContext.getParameter("UmxUserEvent");


   if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      pageContext.writeDiagnostics("UMX",
      "The parameters in pfr of SearchResultsCO are :" +
      "UserId =" + userId + ",PartyId =" + partyId + ",UserEvent=" +userEvent,
      OAFwkConstants.STATEMENT );


  HashMap paramMap = new HashMap();
  URLInfo parentPageInfo, fromPageInfo;
  String regSvc;

  if ("UPDATE".equals(userEvent))
  {
    // For user id 6 the FND message is raised instead of forwarding to the detail page.
    if (userId.equals("6"))
	  throw new OAException("FND", "PASSWORD-GUEST USER MANAGEMENT");
	  
    paramMap.put("_umxUserId", userId);
    paramMap.put("_umxPersonPartyId", partyId);
    paramMap.put("_umxUsername", uname);
    // Only the update branch passes true to keep the application module while forwarding; the
    // reset, pending and error branches pass false.
    pageContext.setForwardURL("UMX_PERSON_DTL_ACCT", OAWebBeanConstants.KEEP_MENU_CONTEXT,
      null,paramMap, true, "RS", OAWebBeanConstants.IGNORE_MESSAGES);
  }
  else if ("CREATE_ACCOUNT".equals(userEvent))
  {
     // Parent and exit page are both the search function, so finishing or leaving the flow returns
     // to this search.
     parentPageInfo = URLInfo.createFunctionURLInfo("UMX_SEARCH_PERSON",
                                                 null, null);
     paramMap.clear();
     paramMap.put( "_umxPersonPartyId", partyId );
     RegURLGenerator.launchPageFlow( pageContext,
                                     "UMX_USER_4_EXISTING_PERSON",
                                     paramMap,                   // for required, optional parameters
                                     null,
                                     parentPageInfo,             // parent page
                                     parentPageInfo,             // exit page
                                     "Y");
  }
  else if ("RESET_PWD".equals(userEvent))
  {
    if (userId.equals("6"))
	throw new OAException("FND", "PASSWORD-GUEST USER MANAGEMENT");

    paramMap.put( "_umxUserId", userId );
	// The party id is added only when present, since a user row may have no linked person.
	if ((partyId != null) && !(partyId.equals("")))
      paramMap.put( "_umxPersonPartyId", partyId );
    paramMap.put( "_umxCallerFunc", "UMX_SEARCH_PERSON" );
    pageContext.setForwardURL("UMX_RESET_PWD", OAWebBeanConstants.KEEP_MENU_CONTEXT, null,paramMap,
            false, "RS", OAWebBeanConstants.IGNORE_MESSAGES);
  }
  else if ("PENDING_INFO".equals(userEvent))
  {
    paramMap.put( "_umxCallerFunc", "UMX_SEARCH_PERSON" );
    paramMap.put( "_umxUserId", userId );
	if ((partyId != null) && !(partyId.equals("")))
      paramMap.put( "_umxPersonPartyId", partyId );
    pageContext.setForwardURL("UMX_PENDING_ACCT_INFO", OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
              paramMap, false, "RS", OAWebBeanConstants.IGNORE_MESSAGES);
  }
  else if ("ERROR_INFO".equals(userEvent))
  {
    paramMap.put( "_umxCallerFunc", "UMX_SEARCH_PERSON" );
    paramMap.put( "_umxUserId", userId );
	if ((partyId != null) && !(partyId.equals("")))
      paramMap.put( "_umxPersonPartyId", partyId );
    pageContext.setForwardURL("UMX_WF_ERROR_PAGE", OAWebBeanConstants.KEEP_MENU_CONTEXT, null,
        paramMap, false, "RS", OAWebBeanConstants.IGNORE_MESSAGES);
  }
  else if (pageContext.getParameter("GotoRegSvc")!=null)
  {
    // With no service selected in the list, nothing is launched and the page is shown again.
    regSvc = pageContext.getParameter( "ListOfRegServices");
    if(regSvc != null && !regSvc.equals(""))
    {
      parentPageInfo =
              URLInfo.createFunctionURLInfo("UMX_SEARCH_PERSON",
                                               null, null);
      // Uses the launch overload without the trailing "Y" argument that the other two launches
      // pass.
      RegURLGenerator.launchPageFlow( pageContext,
                                      regSvc,          //registration service
                                      paramMap,        //paramMap
                                      null,
                                      parentPageInfo,  //parent url
                                      parentPageInfo); //exit url
    }
  }
    else if (pageContext.getParameter("CreateUser")!=null)
  {
     parentPageInfo = URLInfo.createFunctionURLInfo("UMX_SEARCH_PERSON",
                                                 null, null);
     paramMap.clear();
     RegURLGenerator.launchPageFlow( pageContext,
                                     "UMX_USER_ACCOUNT_CREATION",
                                     paramMap,                   // for required, optional parameters
                                     null,
                                     parentPageInfo,             // parent page
                                     parentPageInfo,             // exit page
                                     "Y");
  }
         if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
              pageContext.writeDiagnostics(
                   "fnd.umx.SearchResultsCO.processFormRequest.end",
                   "Exiting Method processFormRequest of SearchResultsCO",
                    OAFwkConstants.PROCEDURE);
   }

}
