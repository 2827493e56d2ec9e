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
*  DBAObjectVOImpl extends oracle.apps.fnd.framework.server.OAViewObjectImpl
*
*  Purpose of CLass:
*  implementaion class for DBAObjectVO 
*  
*  Description of Class:
*  This class stores object details from Database 
*
*  ============================================================================
* */
public class DBAObjectVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID = "$Header: DBAObjectVOImpl.java 120.0.12020000.2 2021/12/07 11:36:09 asmith noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	

  /**This is the default constructor
   */
  public DBAObjectVOImpl()
  {
  }

  /**Returns the bind variable value for objName.
   * @return bind variable value for objName
   */
  public String getobjName()
  {
    // The cast assumes the objName bind variable holds a String; any other type throws
    // ClassCastException.
    return (String)getNamedWhereClauseParam("objName");
  }

  /**Sets <code>value</code> for the bind variable objName.
   * @param value value to bind as objName
   */
  public void setobjName(String value)
  {
    setNamedWhereClauseParam("objName", value);
  }

  /**Returns the bind variable value for objType.
   * @return bind variable value for objType
   */
  public String getobjType()
  {
    return (String)getNamedWhereClauseParam("objType");
  }

  /**Sets <code>value</code> for the bind variable objType.
   * @param value value to bind as objType
   */
  public void setobjType(String value)
  {
    setNamedWhereClauseParam("objType", value);
  }

  /**Returns the bind variable value for objOwner.
   * @return bind variable value for objOwner
   */
  public String getobjOwner()
  {
    return (String)getNamedWhereClauseParam("objOwner");
  }

  /**Sets <code>value</code> for the bind variable objOwner.
   * @param value value to bind as objOwner
   */
  public void setobjOwner(String value)
  {
    setNamedWhereClauseParam("objOwner", value);
  }
  /**
   * This method initializes the object view object
   * @param objName - input object name
   * @param objType - input object type
   * @param objOwner - input object owner
   */
  public void initObjDetails(String objName,String objType,String objOwner)
  {
	    // The three binds can be set in any order, but all must come before executeQuery so the
	    // query sees this call's values.
	    setobjName(objName);
	    setobjOwner(objOwner);
	    setobjType(objType);
	    executeQuery();
  }
  /**
   * Method to check whether object details exists
   * @return true if object exists else false
   */
  public boolean isObjectInDatabase()
  {
	  // hasNext answers from the current iterator position. Right after initObjDetails it tells
	  // whether the query returned any row. Once the rows have been walked it can return false
	  // even though rows exist.
	  return hasNext();
  }
  /**sampleDBAObjectVOImplExportable method
   */
  public void sampleDBAObjectVOImplExportable()
  {

  }

  /**sampleDBAObjectVOImplExportable2 method
   */
  public void sampleDBAObjectVOImplExportable2(String txt)
  {

  }

}
