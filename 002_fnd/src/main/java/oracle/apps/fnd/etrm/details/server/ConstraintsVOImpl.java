package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/*
******************************************************************************
*
*  Package Hierarchy: 
*  oracle.apps.fnd.etrm.details.server
*
*  Class Hierarchy:
* ConstraintsVOImpl extends oracle.apps.fnd.framework.server.OAViewObjectImpl
*
*  Purpose of CLass:
*  implementaion class for ConstraintsVO 
*  
*  Description of Class:
*  This class stores Constraint details for table
*
*  ============================================================================
* */
public class ConstraintsVOImpl extends OAViewObjectImpl
{
    public static final String RCS_ID = "$Header: ConstraintsVOImpl.java 120.0.12020000.6 2022/01/28 11:32:29 jdoe noship $";
    /**
     * Assigning the result of recordClassVersion to a static final field makes the header be
     * recorded once, when the class is initialised.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor
   */
  public ConstraintsVOImpl()
  {
  }

  /**Returns the bind variable value for tabName.
   * @return bind variable value for tabName
   */
  public String gettabName()
  {
    // The cast assumes the tabName bind variable holds a String; any other type throws
    // ClassCastException.
    return (String)getNamedWhereClauseParam("tabName");
  }

  /**Sets <code>value</code> for the bind variable tabName.
   * @param value value to bind as tabName
   */
  public void settabName(String value)
  {
    setNamedWhereClauseParam("tabName", value);
  }

  /**Returns the bind variable value for tabOwner.
   * @return bind variable value for tabOwner
   */
  public String gettabOwner()
  {
    return (String)getNamedWhereClauseParam("tabOwner");
  }

  /**Sets <code>value</code> for the bind variable tabOwner.
   * @param value value to bind as tabOwner
   */
  public void settabOwner(String value)
  {
    setNamedWhereClauseParam("tabOwner", value);
  }
  
  /**Returns the bind variable value for appId.
   * @return bind variable value for appId
   */
  public Integer getappId()
  {
    // The cast assumes the appId bind variable holds an Integer; any other type throws
    // ClassCastException.
    return (Integer)getNamedWhereClauseParam("appId");
  }

  /**Sets <code>value</code> for the bind variable appId.
   * @param value value to bind as appId
   */
  public void setappId(Integer value)
  {
    setNamedWhereClauseParam("appId", value);
  }

  /**
   * Initializes the constraints view object without an application id
   * @param tabName input table name
   * @param tabOwner input table owner
   */
  public void initConstraints(String tabName,String tabOwner)
  {
	  // Binds appId to null instead of leaving a value from an earlier call in place.
	  initConstraints(tabName,tabOwner,null);
  }

  /**
   * Initializes the constraints view object and runs the query
   * @param tabName input table name
   * @param tabOwner input table owner
   * @param appId input application id
   */
  public void initConstraints(String tabName,String tabOwner,Integer appId)
  {
	  // All three binds must be set before executeQuery, because the query uses whatever values
	  // are bound when it runs. Moving executeQuery up would run it with the previous call's
	  // values.
	  settabName(tabName);
	  settabOwner(tabOwner);
	  setappId(appId);
	  executeQuery();
  }
  
  /**sampleConstraintsVOImplExportable method
   */
  public void sampleConstraintsVOImplExportable()
  {

  }

  /**sampleConstraintsVOImplExportable2 method
   */
  public void sampleConstraintsVOImplExportable2(String txt)
  {

  }
}
