package oracle.apps.fnd.umx.userAdmin.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.umx.util.SecurityUtil;

// ---------------------------------------------------------------------------
// ---    File:
// ---        SearchCriteriaCO.java
// ---
// ---    Description:
// ---        COntroller for the UI Search bean - presents the search criteria
// ---        for users.
// ---------------------------------------------------------------------------
public class SearchCriteriaCO extends OAControllerImpl
{
  // Standard package Version Information
  public static final String RCS_ID = "$Header: SearchCriteriaCO.java 120.2 2009/05/07 15:08:22 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

private String WILD_CARD_CHARS = "%_";
private int MIN_NO_SEARCH_CHARS = 3;

  /**
   * init on load
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(
           "fnd.umx.SearchCriteriaCO.processRequest.begin",
           "Entering Method processRequest of SearchCriteriaCO",
            OAFwkConstants.PROCEDURE);

    super.processRequest( pageContext, webBean);

    //set the message layout bean for search to render
    OAMessageComponentLayoutBean layoutBean =
        (OAMessageComponentLayoutBean)webBean.findChildRecursive("SearchFields");
    layoutBean.setSearchRegion(true);
    int noOrgsAvailToUser = getNoOrgsAvailToUser(pageContext, webBean);

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics("UMX",
        "The number of organization that an admin can manage :" + noOrgsAvailToUser,  
        OAFwkConstants.STATEMENT);
    
    OAMessageLovInputBean orgName = (OAMessageLovInputBean)webBean.findIndexedChildRecursive("UmxSearchOrgName");
    if (orgName != null)
    {
      // With no orgs, the field is hidden and both org parameters are cleared so an old value
      // cannot filter the search.
      if ( noOrgsAvailToUser == 0 )
      {
        orgName.setRendered(false);
        pageContext.putParameter("UmxSearchOrgName", null);
        pageContext.putParameter("UmxSearchOrganizationId", null);
      }
      else if ( noOrgsAvailToUser == 1 && !SecurityUtil.isUserSysAcct(pageContext))
      {
        // With exactly one org for a non-system account, the default org from the transaction is
        // shown read-only. The hidden id bean and the request parameter get the matching id.
        String defaultOrgName = (String)pageContext.getTransactionValue("DEF_ORG_NAME");
        String defaultOrgId = (String)pageContext.getTransactionValue("DEF_ORG_ID");
        orgName.setValue(pageContext, defaultOrgName);
        orgName.setReadOnly(true);
        orgName.setCSSClass("OraDataText");
        pageContext.putParameter("UmxSearchOrganizationId", defaultOrgId.toString());
        OAFormValueBean orgIdBean = (OAFormValueBean)webBean.findIndexedChildRecursive(
                                       "UmxSearchOrganizationId");
        orgIdBean.setValue(pageContext, defaultOrgId);
      }
    }
    // Set on every render, not only after a search.
    pageContext.putTransactionValue("_umxSourcePage","UserSearchPG");
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(
           "fnd.umx.SearchCriteriaCO.processRequest.end",
           "Exiting Method processRequest of SearchCriteriaCO",
            OAFwkConstants.PROCEDURE);

  }

  private int getNoOrgsAvailToUser(OAPageContext pageContext,OAWebBean webBean)
  {
    // Admins are recorded as having 2 orgs without a query. processRequest only tells 0, 1 and
    // more apart, so 2 just leaves the org field editable.
    if ( SecurityUtil.isAdmin(pageContext, null) ) // all orgs are avail to admins.
    {
      pageContext.putTransactionValue
                      ("AVAIL_ORG_CNT", String.valueOf(2));
      return 2;
    }
    // The count is cached in the transaction, so the org query runs once per transaction. A
    // non-numeric value makes Integer.parseInt throw NumberFormatException.
    String noOrgsAvailToUser = (String)pageContext.getTransactionValue("AVAIL_ORG_CNT");
    int count = 0;
    if ( noOrgsAvailToUser != null )
    {
      count = Integer.parseInt(noOrgsAvailToUser);
    }
    else
    {
      //do query
      String whereClause = SecurityUtil.getWhereClauseRelationships(pageContext);
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      am.invokeMethod( "initOrgsAvailToUserQuery", new Serializable[]{ whereClause } );
      // The count is read back from AVAIL_ORG_CNT after the query. If it is still null, the count
      // stays 0 and the org field is hidden.
      noOrgsAvailToUser = (String)pageContext.getTransactionValue("AVAIL_ORG_CNT");
      if ( noOrgsAvailToUser != null )
        count = Integer.parseInt(noOrgsAvailToUser);
    }
    return count;
  }
  
  /*
   * This method takes as param a valid searchable string and a list of 
   * special characters (% or _)and returns the no. of times one or more 
   * of the special chracters occur.
   */
   private int getTargetCharCount( String validString, 
                                 String specialChars) {
    int targetCharCount = 0;
    // Null input counts 0. Each character is compared with every entry of specialChars, so "a%%_"
    // with "%_" gives 3.
    if ((validString == null) || (specialChars == null))
      return targetCharCount;
    else {      
      for (int i=0; i < validString.length(); i++) {        
        for (int inc=0; inc < specialChars.length(); inc++) {
          if (validString.charAt(i) == specialChars.charAt(inc))          
            targetCharCount++;
        }
      }
     
    }
    return targetCharCount;
  }
    
  /*
   * Checks for the number of Searchable Parameters typed in user query.
   * If this is greater than 0 then all is well and good ! Else the search
   * is not run.
   */
  private int getNoOfParamsUsed(OAPageContext pageContext){
    String userName = pageContext.getParameter("UmxUserNameToSearch");
    String emailAddress = pageContext.getParameter("UmxEmailToSearch");
    String lastName = pageContext.getParameter("UmxLastNameToSearch");
    String firstName = pageContext.getParameter("UmxFirstNameToSearch");
    String orgName = pageContext.getParameter("UmxOrgNameToSearch");
    String roleName = pageContext.getParameter("UmxSearchRoleName");
    
    int paramCount = 0 ;
    // Only non-empty fields count, and a value of only spaces still counts as a criterion.
    if ((userName != null) && (userName.length()>0))
      paramCount++;
    if ((emailAddress != null) && (emailAddress.length()>0))
      paramCount++;
    if ((lastName != null) && (lastName.length()>0))
      paramCount++;
    if ((firstName != null) && (firstName.length()>0))
      paramCount++;
    if ( (orgName != null)  && (orgName.length() > 0)) 
      paramCount++;
    if ( (roleName != null)  && (roleName.length() > 0)) 
      paramCount++;
    return paramCount;
  }

  /*
   * If a '%' or '_' is used in a search field we assume the user will like
   * to use a wildcard search method.
   */
  private boolean isWildCardUsed(OAPageContext pageContext){
    String userName = pageContext.getParameter("UmxUserNameToSearch");
    String emailAddress = pageContext.getParameter("UmxEmailToSearch");
    String lastName = pageContext.getParameter("UmxLastNameToSearch");
    String firstName = pageContext.getParameter("UmxFirstNameToSearch");
    String orgName = pageContext.getParameter("UmxOrgNameToSearch");
    String roleName = pageContext.getParameter("UmxSearchRoleName");
    
    // Gives true only when at least one of user name, email, last name and first name holds % or
    // _, and every other non-blank one of them does too. The first non-blank field without a
    // wildcard returns false at once, and blank or space-only fields are skipped. A non-empty org
    // or role name returns false before any of this, so validateParameters keeps its default count
    // and passes.
    boolean isWildCardUsed = false ;
    //if org or role are not null return false;no wildcard check is required.
    if ( (orgName != null) && (!orgName.equals(""))) return false;
    if ( (roleName != null) && (!roleName.equals("")) ) return false;
    
    /* Start out by checking if a WildCard is used in the search fields. */
    // user name
    if (getTargetCharCount(userName, WILD_CARD_CHARS) > 0)
      isWildCardUsed = true;
    else if ((userName != null) && (userName.trim().length() > 0))
      return false; // no wildcard present & no wildcard used -ret false
    // email
    if (getTargetCharCount( emailAddress, WILD_CARD_CHARS) > 0)
      isWildCardUsed = true;
    else if ((emailAddress != null) && (emailAddress.trim().length() > 0))
      return false; // no wildcard present & no wildcard used -ret false
    // last name
    if (getTargetCharCount( lastName, WILD_CARD_CHARS) > 0)
      isWildCardUsed = true;
    else if ((lastName != null) && (lastName.trim().length() > 0))
      return false; // no wildcard present & no wildcard used -ret false
    // first name
    if (getTargetCharCount( firstName, WILD_CARD_CHARS) > 0)
      isWildCardUsed = true;
    else if ((firstName != null) && (firstName.trim().length() > 0))
      return false; // no wildcard present & no wildcard used -ret false
    return isWildCardUsed;
  }

  /*
   * Returns the number of characters entered in the search fields,
   * excluding the wildcard characters.
   */
  private int getTotalNoOfSearchChars(OAPageContext pageContext){
      String userName = pageContext.getParameter("UmxUserNameToSearch");
      String emailAddress = pageContext.getParameter("UmxEmailToSearch");
      String lastName = pageContext.getParameter("UmxLastNameToSearch");
      String firstName = pageContext.getParameter("UmxFirstNameToSearch");
      // Sums over the four text fields, so short values add up: user name "ab%" and last name "c%"
      // give 2 + 1 = 3. Spaces count as characters, and org and role names are not included.
      int totalNoOfSearchCharsUsed = 0;
      if (userName != null)
          totalNoOfSearchCharsUsed = totalNoOfSearchCharsUsed+
                        (userName.length() - getTargetCharCount(userName, WILD_CARD_CHARS));

      if (emailAddress != null)
          totalNoOfSearchCharsUsed = totalNoOfSearchCharsUsed+
                        (emailAddress.length() - getTargetCharCount(emailAddress, WILD_CARD_CHARS));

      if (lastName != null)
          totalNoOfSearchCharsUsed = totalNoOfSearchCharsUsed+
                        (lastName.length() - getTargetCharCount(lastName, WILD_CARD_CHARS));

      if (firstName != null)
          totalNoOfSearchCharsUsed = totalNoOfSearchCharsUsed+
                        (firstName.length() - getTargetCharCount(firstName, WILD_CARD_CHARS));

      return totalNoOfSearchCharsUsed;
  }

    /*
     * We will validate if the user enters at least 3 characters in the search
     * field excluding the _ and %
     */
    private String validateParameters(OAPageContext pageContext){
        //Check the number of params that are used
        if ( getNoOfParamsUsed(pageContext) <= 0 ){
            return pageContext.getMessage("FND", "UMX_INVALID_NO_SEARCH_CRITERIA", null);
        }
        // Starts at the minimum so a search without wildcards always passes the length check; only
        // a wildcard search is measured. For example, user name "ab%" gives 3 - 1 = 2, below 3,
        // and fails; "%ab_c" gives 5 - 2 = 3 and passes.
        int noOfSearchCharsUsed = MIN_NO_SEARCH_CHARS;
        /* If a wildcard is used verify that at least 3 non-wildcard characters
        have been entered. If not show error */

        if (isWildCardUsed(pageContext))
            noOfSearchCharsUsed = getTotalNoOfSearchChars(pageContext);
        if ( noOfSearchCharsUsed < MIN_NO_SEARCH_CHARS )
            return pageContext.getMessage("FND", "UMX_INVALID_SEARCH_CRITERIA", null);
        // "S" means success; any other return value is translated message text that
        // processFormRequest raises.
        return "S";
    }

  private int  getNoAvailOrgToUser(String noOrgsAvailToUser)
  {
     int count = 0;
     if ( noOrgsAvailToUser != null )
          count = Integer.parseInt(noOrgsAvailToUser);
     return count;
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(
           "fnd.umx.SearchCriteriaCO.processFormRequest.begin",
           "Entering Method processFormRequest of SearchCriteriaCO",
            OAFwkConstants.PROCEDURE);

    super.processFormRequest( pageContext, webBean);
    // Only the Go button triggers validation and the search; other submits pass through unchanged.
    String button = pageContext.getParameter("GoBtn");
    if ( button != null )
    {
      String userName = pageContext.getParameter("UmxSearchUserName");
      String email = pageContext.getParameter("UmxSearchEmail");
      String lastName = pageContext.getParameter("UmxSearchLastName");
      String firstName = pageContext.getParameter("UmxSearchFirstName");
      String activeOnly = pageContext.getParameter("UmxSearchActiveOnly");
      String orgName = pageContext.getParameter("UmxSearchOrgName");
      String orgId = pageContext.getParameter("UmxSearchOrganizationId");
      String defaultOrgName = (String)pageContext.getTransactionValue("DEF_ORG_NAME");
      pageContext.getParameter("UmxSearchOrgNameText");
      String noOrgsAvailToUser = (String)pageContext.getTransactionValue("AVAIL_ORG_CNT");

      // Uses the count cached by processRequest; a missing value counts as 0.
      int noOfOrgsAvailToUser = getNoAvailOrgToUser(noOrgsAvailToUser);
      // With exactly one available org, the cached default org name is searched, whatever was
      // submitted in the field.
      if ( noOfOrgsAvailToUser == 1 )
      {
        orgName = defaultOrgName;
      }

      // Only non-null fields are copied into the *ToSearch parameters that validation and the
      // results query read.
      if ( userName != null )
         pageContext.putParameter("UmxUserNameToSearch", userName);
      if ( email != null )
         pageContext.putParameter("UmxEmailToSearch", email);
      if ( lastName != null )
         pageContext.putParameter("UmxLastNameToSearch", lastName);
      if ( firstName != null )
         pageContext.putParameter("UmxFirstNameToSearch", firstName);
      if ( activeOnly != null )
         pageContext.putParameter("UmxActiveOnlySearch", activeOnly);
      if ( orgName != null )
         pageContext.putParameter("UmxOrgNameToSearch", orgName);
      if ( orgId != null )
         pageContext.putParameter("UmxOrgIdToSearch", orgId);
        // Must run after the putParameter calls above, because validation reads the *ToSearch
        // parameters set there. The role name is read by validation under the name it was
        // submitted with.
        String validationResult = validateParameters(pageContext);
        // Blind search override
        if(("S".equals(validationResult)) || isSearchRestrictionOverride(pageContext) ){

            // The next page is the results page.
            pageContext.putParameter("UmxExecuteSearchQuery", "YES");

            // Re-renders this page with the application module kept, so SearchResultsCO sees
            // UmxExecuteSearchQuery set to YES and runs the query. A failed validation still
            // searches when the blind search function is granted.
            pageContext.setForwardURLToCurrentPage(null, // HashMap
                                                   true, // retain AM
                                                   "N",   // no breadcrumb
                                                   (byte)99);
        } else     {
            // Set parameter indicating that the results query should NOT be excuted.
            pageContext.putParameter("UmxExecuteSearchQuery", "NO");
            // Throw alert that user search must specify some search critera ...
            // OA will display this message for you!
           throw new OAException(validationResult, OAException.ERROR);
        }

    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(
           "fnd.umx.SearchCriteriaCO.processFormRequest.end",
           "Exiting Method processFormRequest of SearchCriteriaCO",
            OAFwkConstants.PROCEDURE);

  }

  // Blind search override: true if the user may search without restrictions
  private boolean isSearchRestrictionOverride(OAPageContext oapagecontext)
  {
    int i = 0;
    String funcName = "UMX_ALLOW_BLIND_SEARCH_USERS";
    DataContext dataContext = null;
    try
    {
        FunctionSecurity fsy = oapagecontext.getFunctionSecurity();
        Function funcObj = fsy.getFunction(funcName);
        // The function grant is tested with a null data context. Any exception is rethrown wrapped
        // in an OAException.
        return fsy.testFunction(funcObj, dataContext);
    }
    catch(Exception ex)
    {
        throw OAException.wrapperException(ex);
    }
  }

}
