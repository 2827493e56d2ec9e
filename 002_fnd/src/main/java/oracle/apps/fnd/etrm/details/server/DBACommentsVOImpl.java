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
*  DBACommentsVOImpl extends oracle.apps.fnd.framework.server.OAViewObjectImpl
*
*  Purpose of CLass:
*  implementaion class for DBACommentsVO 
*  
*  Description of Class:
*  This class stores comments by DBA for table
*
*  ============================================================================
* */
public class DBACommentsVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID = "$Header: DBACommentsVOImpl.java 120.0.12020000.2 2021/12/21 12:24:31 asmith noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
 
  /**This is the default constructor
   */
  public DBACommentsVOImpl()
  {
  }

  /**Returns the bind variable value for objOwner.
   * @return bind variable value for objOwner
   */
  public String getobjOwner()
  {
    // The cast assumes the objOwner bind variable holds a String; any other type throws
    // ClassCastException.
    return (String)getNamedWhereClauseParam("objOwner");
  }

  /**Sets <code>value</code> for the bind variable objOwner.
   * @param value value to bind as objOwner
   */
  public void setobjOwner(String value)
  {
    setNamedWhereClauseParam("objOwner", value);
  }

  /**Returns the bind variable value for objName.
   * @return bind variable value for objName
   */
  public String getobjName()
  {
    return (String)getNamedWhereClauseParam("objName");
  }

  /**Sets <code>value</code> for the bind variable objName.
   * @param value value to bind as objName
   */
  public void setobjName(String value)
  {
    setNamedWhereClauseParam("objName", value);
  }

  /**
   * Initializes the comments view object and runs the query
   * @param objName input object name
   * @param objOwner input object owner
   */
  public void initComments(String objName, String objOwner)
  {
	  // Both binds must be set before executeQuery. A value not passed in again would stay bound
	  // from the previous call.
	  setobjName(objName);
	  setobjOwner(objOwner);
	  executeQuery();
  }

}
