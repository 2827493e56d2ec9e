/*
 * Application module that serves the profile category view object and adds or removes rows on it.
 * createCategory runs the query, bound to a category name, only when the view object is not yet
 * prepared, then creates a row in the initialized state. removeCategory deletes whatever row is
 * current, so the caller must position the view object first.
 */
package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;

public class FndProfileCategoryAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: FndProfileCategoryAMImpl.java 120.3 2005/11/03 14:47 lreed noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

  /**
   * Starts the framework tester on this module's local configuration.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.profile.server", "FndProfileCategoryAMLocal");
  }

  public OAViewObjectImpl getFndProfileCategoryVO1()
  {
    return (OAViewObjectImpl)findViewObject("FndProfileCategoryVO1");
  }

  public void createCategory(String catgName, String description)
  {
    OAViewObject queryVO = getFndProfileCategoryVO1();
    if( !queryVO.isPreparedForExecution() ){
      // Bind position 0 takes the category name.
      queryVO.setWhereClauseParam(0,catgName);  //for catg name
      queryVO.executeQuery();
    }
    Row categoryRows = queryVO.createRow();
    categoryRows.setNewRowState(Row.STATUS_INITIALIZED);

  } //end of method

  public void removeCategory()
  {
    OAViewObject queryVO = getFndProfileCategoryVO1();
    // Acts on the current row only, whichever row that is.
    queryVO.removeCurrentRow();
  }
}
