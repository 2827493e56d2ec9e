package oracle.apps.fnd.wf.worklist.search.impl;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.Securable;

/**
 * Implement Securable interface to provide security support
 * for the search integration.
 *
 */
public class WorklistSearchPlugin implements Securable {
  public static final String RCS_ID =
    "$Header: WorklistSearchPlugin.java 120.3 2008/02/05 10:35:31 mmoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.search.impl");

  /**
   * The first query binds the user name at :1 and returns each role that user holds. The second
   * returns the configured workflow admin role.
   */
  String queryStringKeys = "select role_name from wf_user_roles where user_name = :1";
  String queryStringAcl  = "SELECT wf_core.translate('WF_ADMIN_ROLE') FROM   dual";

  public WorklistSearchPlugin() {
    super();
  }

  /**
   * Always returns true.
   */ 
  public boolean isAclEnabled(SearchContext searchContext) {
    return true;
  }
  

  /**
   * Returns the ACL of a notification document. If the workflow admin role
   * is "*", only WF_ADMIN_ROLE is returned; otherwise the admin role plus the
   * recipient, original recipient, more info and from roles of the document.
   *
   * @param searchContext Provide access to all session context information.
   * @param indexedDocument indexed notification document. 
   * @return array containing acl information, or null on a database error
   */  
  public String[] getAcl(SearchContext searchContext,
                           IndexableDocument indexedDocument) {
    
    boolean isAdmin=false;
    Set aclStrings=new HashSet();
    PreparedStatement pStmt = null;
    ResultSet resultSet = null;
    String[] roleKeys=null;
    String roleKey=null;
   
    // Document fields whose role values are added to the ACL when the admin role is not "*".
    String[] rolefs={"RECIPIENT_ROLE", "ORIGINAL_RECIPIENT", "MORE_INFO_ROLE", "FROM_ROLE"};
    ((BigDecimal)indexedDocument.getFieldValue("NOTIFICATION_ID")).intValue();
    
    try{
      // Check the WF_ADMIN_ROLE for this user for access.
      pStmt =
          ((AppsContext)searchContext.getAppsContext()).getJDBCConnection().prepareStatement(queryStringAcl);
      resultSet = pStmt.executeQuery();
     
      // A "*" admin role stops the read and marks admin. Any other value is added as an ACL entry
      // itself.
      while (resultSet.next()) {
          roleKey = resultSet.getString(1);
          if ("*".equals(roleKey))
          {
              isAdmin= true;
              break;
          }
          aclStrings.add(resultSet.getString(1));
      }
    }catch( SQLException SQLe){
      // A database error returns null rather than a partial ACL. A failure while closing also
      // returns null.
      return null;
    }finally{
      try {
        if (resultSet != null)
          resultSet.close();
        if (pStmt != null)
          pStmt.close();
      } catch (SQLException se) {
        return null;
      }
    }
    if (!isAdmin) {//if not admin
        for(int ir=0;ir<rolefs.length;++ir){
          roleKey=(String)indexedDocument.getFieldValue(rolefs[ir]);
          if (roleKey!=null){aclStrings.add(roleKey);}
        }
     }else { aclStrings.add("WF_ADMIN_ROLE");}
 
    // An empty set yields a one-element array holding null, because toArray fills the given array
    // when it fits.
    roleKeys=(String[])aclStrings.toArray(new String[1]);
    // Return a String array containing the list of acl strings
    return  roleKeys;
  }

  /**
   * Return a string array containing the list of role keys that 
   * this user does have.
   */ 
  public String[] getSecurityKeys(SearchContext searchContext) {
    PreparedStatement pStmt = null;
    PreparedStatement pStmtAcl = null;
    ResultSet resultSet = null;
    ResultSet rsAcl = null;
    AppsContext appsContext=(AppsContext)searchContext.getAppsContext();
    FunctionSecurity fs=new FunctionSecurity((WebAppsContext)appsContext);
    
    String userName = fs.getUser().getUserName();
    String[] roleKeys=null;
    boolean isAdmin=false;
    Set aclStrings=new HashSet();
    // The user's own name is always a key, so the result is never empty.
    aclStrings.add(userName);// the current user itself
    try{
      
      Connection jdbcConn=((AppsContext)searchContext.getAppsContext()).getJDBCConnection();
      pStmt = jdbcConn.prepareStatement(queryStringKeys);
      pStmtAcl= jdbcConn.prepareStatement(queryStringAcl);
            rsAcl=pStmtAcl.executeQuery();
            // Only the first row of the admin query is checked.
            if(rsAcl.next()){//check the admin role
                if ("*".equals(rsAcl.getString(1))){
                    // With a "*" admin role the user gets WF_ADMIN_ROLE, the same key getAcl
                    // returns, and the role lookup is skipped.
                    aclStrings.add("WF_ADMIN_ROLE");
                    isAdmin=true;
                }
            }
      if(!isAdmin){// get the roles of the current user
          pStmt.setString(1, userName);
      resultSet = pStmt.executeQuery();
      while(resultSet.next())
      {
          aclStrings.add(resultSet.getString(1));
      }
    }
    }catch( SQLException SQLe){
      return null;
    }finally{
      try {
        if (resultSet != null)
          resultSet.close();
        if (pStmt != null)
          pStmt.close();
        if(rsAcl!=null)
            rsAcl.close();
        if(pStmtAcl!=null) 
          pStmtAcl.close();
      } catch (SQLException se) {
        return null;
      }
    }
    roleKeys=(String[])aclStrings.toArray(new String[1]);
    return roleKeys;
  }
  
  /**
   * Attribute level security is not used; always returns null.
   */ 
  public String[] getSecureAttrKeys(SearchContext arg0, String arg1) {
    return null; 
  }

  /**
   * Attribute level security is not used; always returns null.
   */ 
  public String[] getSecureAttrAcl(SearchContext searchContext, IndexableDocument indexedDocument, String arg2) {
    return null;
  }
}
