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
*  DBATabIndexColumnsVOImpl extends oracle.apps.fnd.framework.server.OAViewObjectImpl
*
*  Purpose of CLass:
*  implementaion class for DBATabIndexColumnsVO 
*  
*  Description of Class:
*  This class stores details for indexes of the table
*
*  ============================================================================
* */
public class DBATabIndexColumnsVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID = "$Header: DBATabIndexColumnsVOImpl.java 120.0.12020000.4 2022/01/28 11:35:32 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
 
  /**This is the default constructor
   */
  public DBATabIndexColumnsVOImpl()
  {
  }

  /**Returns the bind variable value for owner.
   * @return bind variable value for owner
   */
  public String getowner()
  {
    // The cast assumes the owner bind variable holds a String; any other type throws
    // ClassCastException.
    return (String)getNamedWhereClauseParam("owner");
  }

  /**Sets <code>value</code> for the bind variable owner.
   * @param value value to bind as owner
   */
  public void setowner(String value)
  {
    setNamedWhereClauseParam("owner", value);
  }

  /**Returns the bind variable value for tabName.
   * @return bind variable value for tabName
   */
  public String gettabName()
  {
    return (String)getNamedWhereClauseParam("tabName");
  }

  /**Sets <code>value</code> for the bind variable tabName.
   * @param value value to bind as tabName
   */
  public void settabName(String value)
  {
    setNamedWhereClauseParam("tabName", value);
  }
  /**sampleDBATabIndexColumnsVOImplExportable method
   */
  public void sampleDBATabIndexColumnsVOImplExportable()
  {

  }

  /**sampleDBATabIndexColumnsVOImplExportable2 method
   */
  public void sampleDBATabIndexColumnsVOImplExportable2(String txt)
  {

  }
  /**
   * This method initializes the table indexes view object
   * @param tabName input table name
   * @param owner input table owner
   */
  public void initTabIndex(String tabName,String owner)
  {
	  // The owner is bound under the name owner, not tabOwner as in the other view objects. Both
	  // binds must be set before executeQuery.
	  settabName(tabName);
	  setowner(owner);
	  executeQuery();
  }

}
