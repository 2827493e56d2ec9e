/*
 * Serves the user search screens. initSearchUserQuery looks at which search fields are filled and
 * picks one of several user summary view objects. It builds an extra where clause from the
 * caller's search condition and data security predicate, runs that view object's initQuery, and
 * records the chosen instance name under "VOName" in the transaction. initOrgsAvailToUserQuery and
 * initAvailRegSrvcQuery run lookup queries and report row counts, the first through transaction
 * values and the second as a return value. Every getter resolves a view object instance through
 * findViewObject, so the names used here must match the instances declared for this module.
 */
package oracle.apps.fnd.umx.userAdmin.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.umx.lov.server.OrganizationsVOImpl;
import oracle.apps.fnd.umx.util.SecurityUtil;
import oracle.apps.fnd.umx.util.ViewObjectUtil;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------
// ---    File: UserSearchAMImpl
// ---------------------------------------------------------------------

public class UserSearchAMImpl extends OAApplicationModuleImpl
{

    public static final String RCS_ID="$Header: UserSearchAMImpl.java 120.5 2009/05/18 15:18:28 jdoe ship $";
    /**
     * Records the version header string with VersionInfo once, when the class is initialised.
     */
    public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

/**
 * This is the default constructor (do not remove).
 */
  public UserSearchAMImpl()
  {
  }

  /**
   * Container's getter for UserSummaryVO1
   */
  public UserSummaryVOImpl getUserSummaryVO1()
  {
    // Looks the instance up by name and casts it to its class; a missing instance gives null,
    // which initSearchUserQuery checks before use.
    return (UserSummaryVOImpl)findViewObject("UserSummaryVO1");
  }

  /**
   * Container's getter for OrgUserSummaryVO1
   */
  public OrgUserSummaryVOImpl getOrgUserSummaryVO1()
  {
    return (OrgUserSummaryVOImpl)findViewObject("OrgUserSummaryVO1");
  }
  /**
   * Container's getter for AdminUserSummaryVO1
   */
  public AdminUserSummaryVOImpl getAdminUserSummaryVO1()
  {
    return (AdminUserSummaryVOImpl)findViewObject("AdminUserSummaryVO1");
  }
  /**
   * Container's getter for AdminOrgUserSummaryVO1
   */
  public AdminOrgUserSummaryVOImpl getAdminOrgUserSummaryVO1()
  {
    return (AdminOrgUserSummaryVOImpl)findViewObject("AdminOrgUserSummaryVO1");
  }

  /**
   * Container's getter for OrganizationsVO1
   */
  public OrganizationsVOImpl getOrganizationsVO1()
  {
    return (OrganizationsVOImpl)findViewObject("OrganizationsVO1");
  }


/*****************************************************************************
 *
 * Picks the user summary view object matching the entered search fields,
 * runs its query with the data security predicates and stores the chosen
 * view object name in the transaction under "VOName".
 *
 *****************************************************************************/

  public void initSearchUserQuery( String sUserName
                                 , String sEmail
                                 , String sLastName
                                 , String sFirstName
                                 , String sUserHasAdminPriv
                                 , String sOrgId
                                 , String sRoleName
                                 , String sWhereClause
                                 , String sDataSecWhereClause) {


      // Entry and exit diagnostics are only written when procedure-level logging is enabled.
      if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        writeDiagnostics("fnd.umx.UserSearchAMImpl.initSearchUserQuery.begin"
        , "Entering Method initSearchUserQuery of UserSearchAMImpl"
        , OAFwkConstants.PROCEDURE);
      }

      if(isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        // Traces the incoming search fields at statement level; sDataSecWhereClause is not part of
        // this trace.
        writeDiagnostics( "UMX"
        , "The sUserName is : " + sUserName
        + ", sLastName is: " + sLastName
        + ", sUserHasAdminPriv is: " + sUserHasAdminPriv
        + ", sRoleName is: " + sRoleName
        + ", sEmail is: " + sEmail
        + ", sFirstName is: " + sFirstName
        + ", sRoleName is: " + sRoleName
        + ", sOrgId is: " + sOrgId
        + ", sWhereClause is: " + sWhereClause
        , OAFwkConstants.STATEMENT);
      }

      /* Administrators get unrestricted access to users without a person
      *  party.
      */
      boolean canUpdateAnyUser = false;
      // A "YES" flag from the caller, or a positive SecurityUtil.canUpdateDetail check, replaces
      // the data security predicate with "(1=1)". The branches below then take the forms meant for
      // full access, for example sWhereClause plus users with no party at all in the admin branch.
      if ("YES".equals(sUserHasAdminPriv)
          || SecurityUtil.canUpdateDetail(null, getOADBTransaction())){
          canUpdateAnyUser = true;
          sDataSecWhereClause = "(1=1)";

      }

      //Search for the user based on the search fields
      //search user has filled up
      boolean searchByPersonPredicates = false; //e.g. email, lastname, firstname
      boolean searchByUserPredicates = false; //e.g. username, role
      boolean searchByOrgId = false;
      StringBuffer searchPredicates =  new StringBuffer();

      // pass orgID only if it is valid.
      if (sOrgId != null && sOrgId.length() > 0) {
          // A non-empty org id sends the search to the org access view objects, whatever the other
          // flags say.
          searchByOrgId = true;
      }

      // set correct buckets strings to search.
      if (sUserName != null && !sUserName.equals("") ) {
          searchByUserPredicates = true;
      }
      // Email sets both flags, so an email search without an org id always lands in the admin
      // branch. Last name is only tested when email is blank, but it sets the same person flag
      // either way.
      if (sEmail != null && !sEmail.equals("") ){
          searchByPersonPredicates = true;
          searchByUserPredicates = true; // email is also kept on the FND_USER part.
      }else if (sLastName != null && !sLastName.equals("") ){
          searchByPersonPredicates = true;
      }
      if (sFirstName != null && !sFirstName.equals("") ) {
        searchByPersonPredicates = true;
      }
      if (sRoleName != null && !sRoleName.equals("") ) {
          searchByUserPredicates = true;
      }

      //if an organization is given, search the org access views
      if (searchByOrgId){
        // With an org id, any user-level field (username, email or role) selects
        // AdminOrgUserSummaryVO1; otherwise OrgUserSummaryVO1 is used. Example: org 204 with last
        // name "SMITH" goes to OrgUserSummaryVO1, and org 204 with username "JS%" goes to
        // AdminOrgUserSummaryVO1. Only sWhereClause is passed on this path, not the data security
        // clause.
        if ( !searchByUserPredicates  ) {
            // search org access view
            OrgUserSummaryVOImpl orgVO = getOrgUserSummaryVO1();
            orgVO.initQuery(sUserName
                    , sEmail
                    , sLastName
                    , sFirstName
                    , sOrgId
                    , sRoleName
                    , sWhereClause
                    , "OrgUserSummaryVO1");
                    getOADBTransaction().putValue("VOName", "OrgUserSummaryVO1");
        }else{
          // search admin users view
          AdminOrgUserSummaryVOImpl adminOrgVO = getAdminOrgUserSummaryVO1();
          adminOrgVO.initQuery(sUserName
                    , sEmail
                    , sLastName
                    , sFirstName
                    , sOrgId
                    , sRoleName
                    , sWhereClause
                    , "AdminOrgUserSummaryVO1");
            getOADBTransaction().putValue("VOName", "AdminOrgUserSummaryVO1");
        }

      }else if(searchByPersonPredicates && searchByUserPredicates){
          // Both person and user fields are filled, for example email alone. This branch merges
          // the search condition and the data security predicate into one clause for
          // AdminUserSummaryVO1.
          AdminUserSummaryVOImpl adminVO = getAdminUserSummaryVO1();
          if( adminVO != null ) {
              // "(1=2)" means no access, "(1=1)" means access to all users
              if((sDataSecWhereClause != null) && !sDataSecWhereClause.trim().equals("(1=2)") ){
                // A null or "(1=2)" sWhereClause falls to the else that keeps only users with no
                // party; otherwise one of four combinations of "(1=1)" is chosen below.
                if((sWhereClause != null) && !sWhereClause.trim().equals("(1=2)") ){
                  // Both clauses restrict here: rows with a party are filtered by sWhereClause,
                  // and rows without a person party by the data security clause. Example: "W" and
                  // "D" give "( ( PARTY_ID IS NOT NULL AND W ) OR ( PERSON_PARTY_ID IS NULL AND
                  // USER_ID IS NOT NULL AND D ) )".
                  if(!sWhereClause.trim().equalsIgnoreCase("(1=1)") && !sDataSecWhereClause.trim().equalsIgnoreCase("(1=1)")){
                    //search condition
                    adminVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName
                     , "( ( PARTY_ID IS NOT NULL AND  " + sWhereClause + " ) "
                     + " OR "
                     + " ( PERSON_PARTY_ID IS NULL AND USER_ID IS NOT NULL AND  " + sDataSecWhereClause + " ) )"
                     , "AdminUserSummaryVO1");
                  }else if(!sWhereClause.trim().equalsIgnoreCase("(1=1)") && sDataSecWhereClause.trim().equalsIgnoreCase("(1=1)")){
		           //search condition
                    adminVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName
                    , sWhereClause
                    + " OR ( PERSON_PARTY_ID IS NULL AND PARTY_ID IS NULL )"
                    , "AdminUserSummaryVO1");
                   }else if(sWhereClause.trim().equalsIgnoreCase("(1=1)") && !sDataSecWhereClause.trim().equalsIgnoreCase("(1=1)")){
		          // Reached when sWhereClause is "(1=1)" and the data security clause restricts:
		          // all users with a party are kept, and the rest must pass the data security
		          // clause. The case just above handles a full-access data security clause. It
		          // keeps sWhereClause matches plus users with neither PERSON_PARTY_ID nor
		          // PARTY_ID set.
		          adminVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName
                    , sDataSecWhereClause
                    + " OR PARTY_ID IS NOT NULL  "
                    , "AdminUserSummaryVO1");
                }else{
                  // Both clauses are "(1=1)" (compared after trimming, ignoring case), so no extra
                  // restriction is applied.
                  adminVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName,  "(1=1)", "AdminUserSummaryVO1");
                }
                }
                else{
                  // sWhereClause is null or "(1=2)". Only users with neither PERSON_PARTY_ID nor
                  // PARTY_ID remain, and they are filtered by the data security clause.
                  adminVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName
                  , sDataSecWhereClause + "  AND PERSON_PARTY_ID IS NULL AND PARTY_ID IS NULL", "AdminUserSummaryVO1");
                }
              }
              else{
                // The data security clause is null or "(1=2)", so only users with a party are
                // returned, filtered by sWhereClause.
                adminVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName
                , sWhereClause + " AND PARTY_ID IS NOT NULL ", "AdminUserSummaryVO1");
              }

            // VOName is set whichever of the clauses above was used.
            getOADBTransaction().putValue("VOName", "AdminUserSummaryVO1");
          } else {
              // A missing AdminUserSummaryVO1 instance aborts the search with an OAException that
              // names it.
              throwException("AdminUserSummaryVO1");
          }

      }else if (searchByPersonPredicates){
          //if search returns results only based on person attributes then
          //search UserSummaryVO1
          UserSummaryVOImpl vo = getUserSummaryVO1();
          // Person fields only (last or first name, with no email, username or role). The plain
          // summary view object takes sWhereClause as its data security clause.
          if( vo != null ) {
              vo.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName, sWhereClause, "UserSummaryVO1");
            getOADBTransaction().putValue("VOName", "UserSummaryVO1");
          } else {
              throwException("UserSummaryVO1");
          }

      } else if (searchByUserPredicates){
          //if search returns results only based on fnd user attributes then
          //search the FND user views
          if( (sDataSecWhereClause != null) && !sDataSecWhereClause.trim().equals("(1=2)") ){
                  // User fields only (username or role). With a data security clause other than
                  // null or "(1=2)", FNDAdminUserSummaryVO1 gets a clause shaped like the admin
                  // branch's, keyed on PERSON_PARTY_ID. Otherwise FNDUserSummaryVO1 gets
                  // sWhereClause unchanged.
                  FNDAdminUserSummaryVOImpl fndVO = getFNDAdminUserSummaryVO1();
                if(sWhereClause!= null && !sWhereClause.trim().equals("(1=2)") ){
                    // Both clauses restrict: users with a party are filtered by sWhereClause, and
                    // users without a person party by the data security clause.
                    if(!sWhereClause.trim().equalsIgnoreCase("(1=1)") && !sDataSecWhereClause.trim().equalsIgnoreCase("(1=1)")){

                    //search condition
                    fndVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName
                     , "( ( PARTY_ID IS NOT NULL AND  " + sWhereClause +" ) " + " OR " + " ( PERSON_PARTY_ID IS NULL  AND  " + sDataSecWhereClause +" ) )"
                     , "FNDAdminUserSummaryVO1");
                    }else if(!sWhereClause.trim().equalsIgnoreCase("(1=1)") && sDataSecWhereClause.trim().equalsIgnoreCase("(1=1)")){
                    // Full-access data security: keeps every user without a person party, plus the
                    // rows matching sWhereClause.
                    fndVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName
                    , " (  PERSON_PARTY_ID IS  NULL  OR " + sWhereClause + " ) "
                    , "FNDAdminUserSummaryVO1");
				    }else if(sWhereClause.trim().equalsIgnoreCase("(1=1)") && !sDataSecWhereClause.trim().equalsIgnoreCase("(1=1)")){
                    // Unrestricted sWhereClause: keeps every user with a person party, plus the
                    // rows passing the data security clause.
                    fndVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName
                    , " ( PERSON_PARTY_ID IS NOT NULL OR " + sDataSecWhereClause +" ) "
                    , "FNDAdminUserSummaryVO1");
				    }else{
                    fndVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName
                    , "(1=1)"
                    , "FNDAdminUserSummaryVO1");
                }
                }else{
                    // sWhereClause is null or "(1=2)": only users without a person party, filtered
                    // by the data security clause. VOName is still set to FNDAdminUserSummaryVO1
                    // just below.
                    fndVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName
                    , sDataSecWhereClause + "  AND PERSON_PARTY_ID IS NULL"
                    , "FNDUserSummaryVO1");
              }

              getOADBTransaction().putValue("VOName", "FNDAdminUserSummaryVO1");
          } else {
              // Reached when the data security clause is null or "(1=2)"; sWhereClause is passed
              // on as the only restriction.
              FNDUserSummaryVOImpl fndVO = getFNDUserSummaryVO1();
                fndVO.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName, sWhereClause, "FNDUserSummaryVO1");
                getOADBTransaction().putValue("VOName", "FNDUserSummaryVO1");
          }

    } else {
          //Default case - search with everything null
          UserSummaryVOImpl vo = getUserSummaryVO1();
          // No field was filled, so the plain summary view object runs with only sWhereClause. If
          // that instance is missing, nothing is queried and VOName is not written.
          if( vo != null ) {
              vo.initQuery(sUserName, sEmail, sLastName, sFirstName, sOrgId, sRoleName, sWhereClause, "UserSummaryVO1");
              getOADBTransaction().putValue("VOName", "UserSummaryVO1");
          }
    }


    if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
        writeDiagnostics("fnd.umx.UserSearchAMImpl.initSearchUserQuery.end"
        , "Exiting Method initSearchUserQuery of UserSearchAMImpl"
        , OAFwkConstants.PROCEDURE);
    }

   }

   /**
    * Always throws: raises the FND message FND_UMX_OBJECT_NOT_FOUND with its OBJECT_NAME token set
    * to the given instance name.
    */
   private void throwException (String objectname) {
        MessageToken[] tokens =
          { new MessageToken("OBJECT_NAME", objectname) };
        throw new OAException("FND", "FND_UMX_OBJECT_NOT_FOUND", tokens);
    }


   /**
     * Queries the organizations available to the user and stores the count,
     * and the default organization when there is exactly one, in the transaction.
     */
    public void initOrgsAvailToUserQuery(String sUserId) {
        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics("fnd.umx.UserSearchAMImpl.initOrgsAvailToUserQuery.begin"
                             , "Entering Method initOrgsAvailToUserQuery of UserSearchAMImpl"
                             , OAFwkConstants.PROCEDURE
                             ) ;
        }

        int noOfOrgs = 0;

            // Runs the organizations query for the user and stores the row count, as a string,
            // under AVAIL_ORG_CNT.
            OrganizationsVOImpl orgVo = getOrganizationsVO1();
            orgVo.initOrgsAvailToUserQuery(sUserId) ;
            noOfOrgs = ViewObjectUtil.getNumberOfRows(orgVo);
            getOADBTransaction().putValue("AVAIL_ORG_CNT",  String.valueOf(noOfOrgs));

            // Only a single available organization becomes the default. Its name and its PartyId,
            // as a string, are stored under DEF_ORG_NAME and DEF_ORG_ID. For zero or several rows
            // these keys are not written by this call. Range index 0 is the first row of the
            // current range.
            if (noOfOrgs == 1) {
                Row row = orgVo.getRowAtRangeIndex(0);
                String sDefOrgName = (String)row.getAttribute("OrganizationName");
                Number nDefOrgID = (Number)row.getAttribute("PartyId");

                getOADBTransaction().putValue("DEF_ORG_NAME",  sDefOrgName);
                getOADBTransaction().putValue("DEF_ORG_ID",    nDefOrgID.stringValue());
            }


        if (isLoggingEnabled(OAFwkConstants.PROCEDURE)) {
            writeDiagnostics("fnd.umx.UserSearchAMImpl.initOrgsAvailToUserQuery.end"
                             , "Exiting Method initOrgsAvailToUserQuery of UserSearchAMImpl"
                             , OAFwkConstants.PROCEDURE
                             ) ;
        }
    }


    public AvailRegSrvcVOImpl getAvailRegSrvcVO()
    {
        return (AvailRegSrvcVOImpl)findViewObject("AvailRegSrvcVO");
    }

        /*****************************************************************************
     *
     * Queries the available registration services and returns their count.
     *
     *****************************************************************************/

    public Integer initAvailRegSrvcQuery(String sRegServiceId)
   {
      if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        writeDiagnostics("fnd.umx.UserSearchAMImpl.initAvailRegSrvcQuery.begin"
        , "Entering Method initAvailRegSrvcQuery of UserSearchAMImpl"
        , OAFwkConstants.PROCEDURE);
      }

      int noOfSrvc = 0;
      AvailRegSrvcVOImpl vo = getAvailRegSrvcVO();
      // A missing instance raises the ICX message FWK_TBX_OBJECT_NOT_FOUND before any query runs.
      if( vo == null ) {
          MessageToken[] tokens =
          { new MessageToken("OBJECT_NAME", "getAvailRegSrvcVO") };
          throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);
      }

      // Queries with the given registration service id, counts the rows with
      // ViewObjectUtil.getNumberOfRows and returns the count boxed as an Integer.
      vo.initQuery(sRegServiceId);
      if (vo != null){
            noOfSrvc = ViewObjectUtil.getNumberOfRows(vo);
      }


      if(isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
          writeDiagnostics("fnd.umx.UserSearchAMImpl.initAvailRegSrvcQuery.end"
          , "Exiting Method initAvailRegSrvcQuery of UserSearchAMImpl"
          , OAFwkConstants.PROCEDURE);
      }

      return new Integer(noOfSrvc);
   }

  /**
   * Container's getter for UserRoleVO
   */
  public UserRoleVOImpl getUserRoleVO()
  {
    return (UserRoleVOImpl)findViewObject("UserRoleVO");
  }

    /**
   * Container's getter for FNDUserSummaryVO1
   */
  public FNDUserSummaryVOImpl getFNDUserSummaryVO1()
  {
    // initSearchUserQuery uses this instance for user-field-only searches when the data security
    // clause is null or "(1=2)".
    return (FNDUserSummaryVOImpl)findViewObject("FNDUserSummaryVO1");
  }

  /**
   * Container's getter for FNDAdminUserSummaryVO1
   */
  public FNDAdminUserSummaryVOImpl getFNDAdminUserSummaryVO1()
  {
    // initSearchUserQuery uses this instance for user-field-only searches when a usable data
    // security clause is given.
    return (FNDAdminUserSummaryVOImpl)findViewObject("FNDAdminUserSummaryVO1");
  }

/**************************************************************************
 *
 * Sample main for debugging Business Components code using the tester.
 *
 **************************************************************************/

  public static void main(String[] args)
  {
    // Starts the Business Components tester for this package with the UserSearchAMLocal
    // configuration.
    launchTester("oracle.apps.fnd.umx.userAdmin.server", /* package name */
    "UserSearchAMLocal"/* Configuration Name */);
  }
}
