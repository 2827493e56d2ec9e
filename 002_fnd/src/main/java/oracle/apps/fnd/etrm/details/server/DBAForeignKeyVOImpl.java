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
*  DBAForeignKeyVOImpl extends oracle.apps.fnd.framework.server.OAViewObjectImpl
*
*  Purpose of CLass:
*  implementaion class for DBAForeignKeyVO 
*  
*  Description of Class:
*  This class stores foriegn key details for table
*
*  ============================================================================
* */
public class DBAForeignKeyVOImpl extends OAViewObjectImpl 
{
    public static final String RCS_ID = "$Header: DBAForeignKeyVOImpl.java 120.0.12020000.5 2022/01/28 11:25:05 jdoe noship $";
    public static final boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor
   */  
  public DBAForeignKeyVOImpl()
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
  /**sampleDBAForeignKeyVOImplExportable method
   */
  public void sampleDBAForeignKeyVOImplExportable()
  {

  }

  /**sampleDBAForeignKeyVOImplExportable2 method
   */
  public void sampleDBAForeignKeyVOImplExportable2(String txt)
  {

  }
  /**
   * This method initializes the foreign keys view object
   * @param tabName input table name
   * @param tabOwner input table owner
   */
  public void initForeignKeys(String tabName,String tabOwner)
  {
	  // Both binds must be set before executeQuery, so the rows match this tabName and tabOwner
	  // pair. A null argument is bound as given.
	  settabName(tabName);
	  settabOwner(tabOwner);
	  
	  executeQuery();
  }

}
