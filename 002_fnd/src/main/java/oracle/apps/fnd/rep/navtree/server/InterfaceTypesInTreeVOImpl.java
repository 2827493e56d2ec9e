/*
 * Binds one trio of visibility values into eighteen positional parameters, 0 to 17, repeating the
 * trio six times. It then marks the view object prepared instead of running it, unlike
 * FamilyTreeVOImpl, which executes straight away.
 */
package oracle.apps.fnd.rep.navtree.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class InterfaceTypesInTreeVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID =
    "$Header: InterfaceTypesInTreeVOImpl.java 120.0 2005/05/07 08:52:38 builder noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%oracle.apps.fnd.rep.navtree.server%");

  /**
   * This is the default constructor (do not remove)
   */
  public InterfaceTypesInTreeVOImpl() {
  }
  /**
   * Slot k gets argument (k mod 3) + 1: with PUBLIC, PRIVATE, INTERNAL, parameter 9 is PUBLIC, 10
   * is PRIVATE and 11 is INTERNAL. The query text must hold all eighteen binds in that order.
   */
  public void initQuery(String libVisibility1,String libVisibility2,String libVisibility3){
  	setWhereClauseParam(0,libVisibility1);
    setWhereClauseParam(1,libVisibility2);
    setWhereClauseParam(2,libVisibility3);
    
    setWhereClauseParam(3,libVisibility1);
    setWhereClauseParam(4,libVisibility2);
    setWhereClauseParam(5,libVisibility3);
    
    setWhereClauseParam(6,libVisibility1);
    setWhereClauseParam(7,libVisibility2);
    setWhereClauseParam(8,libVisibility3);
    
    setWhereClauseParam(9,libVisibility1);
    setWhereClauseParam(10,libVisibility2);
    setWhereClauseParam(11,libVisibility3);
    
    setWhereClauseParam(12,libVisibility1);
    setWhereClauseParam(13,libVisibility2);
    setWhereClauseParam(14,libVisibility3);
    
    setWhereClauseParam(15,libVisibility1);
    setWhereClauseParam(16,libVisibility2);
    setWhereClauseParam(17,libVisibility3);
    setPreparedForExecution(true);
  }
}
