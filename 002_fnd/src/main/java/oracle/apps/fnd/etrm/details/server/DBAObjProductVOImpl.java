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
*  DBAObjProductVOImpl extends oracle.apps.fnd.framework.server.OAViewObjectImpl
*
*  Purpose of CLass:
*  implementaion class for DBAObjProductVO
*  
*  Description of Class:
*  This class stores Product details for object
*
*  ============================================================================
* */
public class DBAObjProductVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID = "$Header: DBAObjProductVOImpl.java 120.0.12020000.2 2021/12/10 04:38:16 asmith noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	 

  /**This is the default constructor
   */
  public DBAObjProductVOImpl()
  {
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
  
  /**init method for DBAObjProduct.
   * @param value value to bind as appId
   */
  public void initObjProd(Integer value)
  {
	  // The appId bind must be set before executeQuery, and a null value is bound as given.
	  setappId(value);
	  executeQuery();
  }

}
