package oracle.apps.fnd.framework.navigate.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * This is the VO used to search the functions that match 
 * the search criteria set in the bind variables.
 */ 
public class NavigatorSearchVOImpl extends OAViewObjectImpl
{ 
  /**This is the default constructor */
  public NavigatorSearchVOImpl()
  {
  }
  
  /*
   * Binds the prompt prefix and the menu id and executes the query.
   */ 
  public void getPromptAndMenu(String menuId, String prompt)
  {
      // Clearing the old binds first keeps no parameters from an earlier search. The prompt gets a
      // trailing %, so "Inv" binds as "Inv%". Parameter 0 is the prompt and 1 the menu id,
      // matching the query's bind order.
      setWhereClauseParams(null);
      setWhereClauseParam(0, prompt+"%" );
      setWhereClauseParam(1, menuId);
      executeQuery();
  }

  public static final String RCS_ID = "$Header: NavigatorSearchVOImpl.java 120.0 2010/08/20 05:55:01 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.navigate.server");
}
