package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class FileDataVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: FileDataVOImpl.java 120.0.12020000.2 2022/01/12 12:24:18 cbrown noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**This is the default constructor (do not remove)
   */
  public FileDataVOImpl() {
  }

     public void initQuery(String name, String appId) {
            setWhereClauseParams(null); // Always reset Where Clause before running the Query
            setNamedWhereClauseParam("name", name);
            // appId is bound as a String here, and getappId casts it back to String, so binding an
            // Integer under this name would make that cast throw.
            setNamedWhereClauseParam("appId", appId);
            executeQuery(); 
    }


  /**Returns the bind variable value.
   * @return bind variable value
   */
  public String getname() {
    return (String)getNamedWhereClauseParam("name");
  }


  /**Sets <code>value</code> for bind variable name.
   * @param value value to bind as name
   */
  public void setname(String value) {
    setNamedWhereClauseParam("name", value);
  }


  /**Returns the bind variable value.
   * @return bind variable value
   */
  public String getappId() {
    return (String)getNamedWhereClauseParam("appId");
  }


  /**Sets <code>value</code> for bind variable appId.
   * @param value value to bind as appId
   */
  public void setappId(String value) {
    setNamedWhereClauseParam("appId", value);
  }
}
