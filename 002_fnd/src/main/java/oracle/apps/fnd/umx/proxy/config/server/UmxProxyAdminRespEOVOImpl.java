package oracle.apps.fnd.umx.proxy.config.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class UmxProxyAdminRespEOVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID =
      "$Header: UmxProxyAdminRespEOVOImpl.java 120.0.12020000.3 2019/01/29 13:16:02 jsmith noship $";
  public static final boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

   /**
   * 
   * This is the default constructor (do not remove)
   */
  public UmxProxyAdminRespEOVOImpl() {
  }

  /**
   * Loads every relationship whose sub role is the global proxy exclusion role.
   */
  public void getWFRoleWithGlobalExculsion(){
    // Set the following 2 lines to reset the query
    setWhereClauseParams(null);
    // Name of roles
    setWhereClause("SUB_NAME = 'UMX|UMX_GLOBAL_PROXY_EXCLUSION_ROLE'");
    executeQuery();
  }


  /**
   * Filters the exclusion role query by role name or display name with the search string
   **/
  void initQuery(String text,
               String searchstring) {
    // text "Role_Name" matches SUPER_NAME and "Display_Name" matches WfDisplayName,
    // case-insensitively with LIKE; wildcards come from searchstring. A null, blank or other text,
    // or a null searchstring, adds no bind and skips re-executing.
    StringBuffer whereBuffer =
            new StringBuffer(100);
    Vector searchvector = new Vector(1);
    int i = 0;
    int bindvarId = 0;
    // Reset the query
    setWhereClauseParams(null);
     
    whereBuffer.append("SUB_NAME = 'UMX|UMX_GLOBAL_PROXY_EXCLUSION_ROLE'");
    //filtering
    if ((null != text) && (null != searchstring) &&
        !"".equals(text.trim())) {
      if ("Role_Name".equals(text)) {
        whereBuffer.append(" AND ");
        whereBuffer.append(" UPPER(SUPER_NAME) like UPPER(:" + ++bindvarId +
                           ")");
      } else if ("Display_Name".equals(text)) {
        whereBuffer.append(" AND ");
        whereBuffer.append(" UPPER(WfDisplayName) like UPPER(:" + ++bindvarId +
                           ")");
      }
      searchvector.addElement(searchstring);
      i++;
    }
    if (bindvarId > 0) {
      Object bindValues[] = new Object[bindvarId];
      searchvector.copyInto(bindValues);
      setWhereClause(whereBuffer.toString());
      setWhereClauseParams(bindValues);
      executeQuery();       
    }
     
   }  
 
  /**
   * Loads every relationship whose super role is UMX_MANAGE_PROXIES.
   */
  public void getWFRoleWithManageProxy(){
    // Set the following 2 lines to reset the query
    setWhereClauseParams(null);
    // Name of roles
    setWhereClause("SUPER_NAME = 'UMX|UMX_MANAGE_PROXIES'");
    executeQuery();
  }
  
}
