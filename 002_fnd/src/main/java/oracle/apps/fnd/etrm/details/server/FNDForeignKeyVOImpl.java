package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Foreign key query driven by three named binds: tabName, appId and tableOwner.
 */
public class FNDForeignKeyVOImpl extends OAViewObjectImpl {
  public static final String RCS_ID = "$Header: FNDForeignKeyVOImpl.java 120.0.12020000.6 2022/01/28 11:29:26 asmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**This is the default constructor (do not remove)
   */
  public FNDForeignKeyVOImpl() {
  }


  /**Returns the bind variable value.
   * @return bind variable value
   */
  public Integer getappId() {
    // The cast throws ClassCastException if anything other than an Integer was bound under appId.
    return (Integer)getNamedWhereClauseParam("appId");
  }


  /**Sets <code>value</code> for bind variable appId.
   * @param value value to bind as appId
   */
  public void setappId(Integer value) {
    setNamedWhereClauseParam("appId", value);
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

  public void sampleFNDForeignKeyVOImplExportable() {
    
  }

  public void sampleFNDForeignKeyVOImplExportable2(String tabName) {
    
  }

    /**
     * All three binds are set before executeQuery, which reads them when it runs. A null argument
     * binds null rather than keeping the earlier value.
     */
    public void initForeignKeys(String tabName,Integer appId, String tableOwner) {
        settabName(tabName);
        setappId(appId);
         settableOwner(tableOwner);
        executeQuery();
    }

  /**
   * 
   * Container's getter for tableOwner.
   */
  public String gettableOwner()
  {
    return (String)getNamedWhereClauseParam("tableOwner");
  }

  /**
   * 
   * Container's setter for tableOwner.
   */
  public void settableOwner(String value)
  {
    setNamedWhereClauseParam("tableOwner", value);
  }
}
