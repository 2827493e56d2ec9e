package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Table lookup bound by table name and application id.
 */
public class FNDTableVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: FNDTableVOImpl.java 120.0.12020000.2 2021/12/10 04:45:08 bjones noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**This is the default constructor (do not remove)
   */
  public FNDTableVOImpl() {
  }


  /**Returns the bind variable value.
   * @return bind variable value
   */
  public String gettabName() {
    return (String)getNamedWhereClauseParam("tabName");
  }


  /**Sets <code>value</code> for bind variable tabName.
   * @param value value to bind as tabName
   */
  public void settabName(String value) {
    setNamedWhereClauseParam("tabName", value);
  }


  /**Returns the bind variable value.
   * @return bind variable value
   */
  public Integer getappId() {
    return (Integer)getNamedWhereClauseParam("appId");
  }


  /**Sets <code>value</code> for bind variable appId.
   * @param value value to bind as appId
   */
  public void setappId(Integer value) {
    setNamedWhereClauseParam("appId", value);
  }

    /**
     * The two binds can be set in either order, but both must be set before executeQuery. A null
     * argument is bound as null.
     */
    public void initFND(String tabName, Integer appId) {
       
        setappId(appId);
        settabName(tabName);
        executeQuery();
    }
}
