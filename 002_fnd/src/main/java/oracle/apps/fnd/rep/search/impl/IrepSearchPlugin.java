package oracle.apps.fnd.rep.search.impl;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.Securable;

/**
 * Search plug-in that secures iRep documents. The principal (ACL entry) types
 * are responsibilities and UMX roles.
 */
public class IrepSearchPlugin implements Securable {
  // Standard Oracle VCS Header
  public static final String RCS_ID = "$Header: IrepSearchPlugin.java 120.0 2007/07/26 13:44:37 devuser1 noship $";
  /**
   * Evaluated when the class is initialized, so the header string is recorded with VersionInfo as
   * soon as the plug-in is loaded.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
                                                  RCS_ID, 
                                                  "oracle.apps.fnd.rep.search.impl");

  public IrepSearchPlugin() {
    super();
  }

  /**
   * Defines if documents need to be secured. All iRep documents are secured.
   * @param searchContext
   *          Search context
   * @return always true
   */
  public boolean isAclEnabled(SearchContext searchContext) {
    // Returns true whatever the context holds, so every iRep document is treated as secured.
    boolean isEligible = true;
    return isEligible;
  }

  /**
   * Compute an ACL for a document based on its "SCOPE" field. PUBLIC documents
   * are accessible to UMX|FND_IREP_ADMIN, UMX|FND_SYSTEM_INTEGRATION_DEVELOPER,
   * UMX|FND_SYSTEM_INTEGRATION_ANALYST and FND_RESP|FND|FND_REP_APP|STANDARD;
   * all other documents only to UMX|FND_SYSTEM_INTEGRATION_DEVELOPER and
   * UMX|FND_IREP_ADMIN.
   * 
   * @param searchContext
   *          Search context
   * @param indexableDocument
   *          document for which the ACL is computed
   * @return the security keys allowed to access the document
   */
  public String[] getAcl( SearchContext searchContext,
                          IndexableDocument indexableDocument ) {

    String[] securityKey = null;
    // A missing SCOPE value, or any value other than PUBLIC in any letter case, gets the two-key
    // ACL below. A value that is not a String fails this cast.
    String scope = (String)indexableDocument.getFieldValue("SCOPE");
    if ( "PUBLIC".equalsIgnoreCase(scope) ) {
      // These key strings must match, character for character, the ones getSecurityKeys returns.
      securityKey =
        new String[] { "UMX|FND_IREP_ADMIN", "UMX|FND_SYSTEM_INTEGRATION_DEVELOPER", "UMX|FND_SYSTEM_INTEGRATION_ANALYST",
                       "FND_RESP|FND|FND_REP_APP|STANDARD" };
    } else {
      // The analyst and FND_REP_APP responsibility keys appear only in the PUBLIC list.
      securityKey = new String[] { "UMX|FND_SYSTEM_INTEGRATION_DEVELOPER", "UMX|FND_IREP_ADMIN" };
    }

    return securityKey;
  }

  /**
   * Return an array of security keys based on the given search context.
   *
   * The current user is checked against each role in order and the first
   * matching one is returned.
   * 
   * @param searchContext
   *          The search context
   * @return a single-element array with the first role the user performs,
   *         or null if none matches
   */
  public String[] getSecurityKeys(SearchContext searchContext) {

    // Get theUsername
    FunctionSecurity fs =
      new FunctionSecurity((WebAppsContext)searchContext.getAppsContext());
    // The cast above requires the context to be a WebAppsContext. This user name is what
    // wf_directory.isPerformer is checked against.
    String userName = fs.getUser().getUserName();
    // Roles are tried in the order admin, developer, analyst, responsibility. Only the first match
    // is returned, so a user holding several roles gets a single key. Each check is its own
    // database call, and checking stops at the first match.
    String[] userRoles = null;

    // Perform isPerformer checks in the order by using UMX roles

    if ( isPerformer(userName, "UMX|FND_IREP_ADMIN", searchContext) ) {
      userRoles = new String[] { "UMX|FND_IREP_ADMIN" };
    } else if ( isPerformer(userName, "UMX|FND_SYSTEM_INTEGRATION_DEVELOPER", searchContext) ) {
      userRoles = new String[] { "UMX|FND_SYSTEM_INTEGRATION_DEVELOPER" };
    } else if ( isPerformer(userName, "UMX|FND_SYSTEM_INTEGRATION_ANALYST", searchContext) ) {
      userRoles = new String[] { "UMX|FND_SYSTEM_INTEGRATION_ANALYST" };
    } else if ( isPerformer(userName, "FND_RESP|FND|FND_REP_APP|STANDARD", searchContext) ) {
      userRoles = new String[] { "FND_RESP|FND|FND_REP_APP|STANDARD" };
    }
    
    // Null when no role matches, including when every check failed with a database error.
    return userRoles;
  }

  public String[] getSecureAttrKeys( SearchContext searchContext,
                                     String s ) {
    // No attribute-level security keys are provided.
    return null;
  }

  public String[] getSecureAttrAcl( SearchContext searchContext,
                                    IndexableDocument indexableDocument,
                                    String s ) {
    // No attribute-level ACL is provided.
    return null;
  }

  /**
   * Check is user is performer or not, using wf_directory.isPerformer.
   *
   * @param userName
   *          performer name
   * @param roleName
   *          role name
   * @param ctx
   *          search context
   * @return boolean true if user is part of the role false otherwise
   */
  private boolean isPerformer( String userName,
                               String roleName,
                               SearchContext ctx ) {
    // JDBC cannot bind a PL/SQL BOOLEAN, so the block turns the isPerformer result into 'Y' or 'N'
    // in the VARCHAR out bind :3. Errors are raised again and reach Java as SQLException.
    String stmt = "declare \n" + "  canPerform boolean := FALSE;  \n" +
                  "  allowedToRespond varchar2(1):='N';  \n" +
                  "begin  \n" +
                  "  canPerform := wf_directory.isPerformer ( :1, :2 );  \n" +
                  "  if ( canPerform ) then  \n" +
                  "    allowedToRespond := 'Y';  \n" + "  else   \n" +
                  "    allowedToRespond := 'N';  \n" + "  end if;  \n" +
                  "  :3 :=  allowedToRespond;  \n" + "exception   \n" +
                  "  when others then  \n" + "    raise;   \n" +
                  "end;  \n";
    AppsContext appsContext = ( (AppsContext)ctx.getAppsContext() );
    // The connection comes from the apps context and is not closed here; only the statement is.
    Connection con = appsContext.getJDBCConnection();
    CallableStatement cstmt = null;
    // Anything other than 'Y' means the user is not a performer.
    String ret = "N";
    try {
      cstmt = con.prepareCall(stmt);
      cstmt.setString(1, userName);
      cstmt.setString(2, roleName);
      cstmt.registerOutParameter(3, Types.VARCHAR);
      cstmt.execute();
      ret = cstmt.getString(3);
    } catch (SQLException e) {
      // Any database error, including one raised again by the block, is reported as "not a
      // performer" and not passed on.
      return false;
    } finally {
      try {
        cstmt.close();
      } catch (Exception sqle) {
        return false;
      }
    }

    // Only an exact upper-case "Y" counts; a null out value gives false.
    if ( "Y".equals(ret) ) {
      return true;
    } else {
      return false;
    }
  }
}
