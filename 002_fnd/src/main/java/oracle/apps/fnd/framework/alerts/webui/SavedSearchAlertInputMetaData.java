package oracle.apps.fnd.framework.alerts.webui;

import java.util.HashMap;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  This class provides the methods for capturing and storing meta data for input parameters
 *  into the java bean. This meta data can captures different content such as query parameters
 *  ,table colums to display, other metadata.
 */
public class SavedSearchAlertInputMetaData{

  public static final String RCS_ID="$Header: SavedSearchAlertInputMetaData.java 120.0.12020000.5 2020/04/02 11:24:34 builduser noship $";
  /**
   * Evaluated once when the class is initialized, registering RCS_ID with VersionInfo under this
   * package.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.alerts.webui");


  // Vector to hold the column header names
  private Vector sqlBasedColumnsMetaData = new Vector();

  // String to hold title region code.
  private String tableTitle = "";

  // Boolean to determine if the OU parameter is used in the page or not
  private boolean isMultiOrgEnabled= false;

  // String holding the multi org parameter
  private String multiOrgParameter = "";

  // Holding a map to capture the views and SQL query present in each view.
  private HashMap mapOfViewNameToSQLQuery = new HashMap();

  // Selected view ID
  private String selectedViewId = "";

  // Selected view name
  private String selectedViewName = "";

  // local reference to be stored.
  private String localReference = "";

  // Root region code
  private String rootRegionCode = "";

  /**
   * Read and written through setCreationDateColumnPresent and isCreationDateColumnPresent; false
   * until set.
   */
  private boolean isCreationDateAttributePresent = false;

  /**
   * The manage page falls back to this identifier when the request carries no queryBeanName
   * parameter.
   */
  private String queryBeanIdentifier = "";



  /**
   * Returns the Vector containing all the meta data for the columns.
   */
  public Vector getTableColumnsMetaData(){
    // Returns the held Vector itself, so changes made by the caller alter this bean's column
    // metadata.
    return this.sqlBasedColumnsMetaData;
  }

  /**
   * Sets the column meta data
   * @param sqlQueryMetaData
   */
  public void setTableColumnsMetaData(Vector sqlQueryMetaData){
    // Keeps the given reference without copying; null is accepted and then returned by both column
    // getters.
    this.sqlBasedColumnsMetaData = sqlQueryMetaData;
  }

  /**
   * sets the root region code
   */
  public void setRootRegionCode(String rRegC)
  {
    this.rootRegionCode = rRegC;
  }


  /**
   * gets the root region code
   */
  public String getRootRegionCode()
  {
    return this.rootRegionCode;
  }

  /**
   * Gets the vector of corresponding columns from customization
   */
  public Vector getTableCoumnsMetaData(){
    // Returns the same Vector as getTableColumnsMetaData.
    return sqlBasedColumnsMetaData;
  }

/**
 * Sets the table title
 * @param title
 */
  public void setTableTitle(String title){
    this.tableTitle = title;
  }


/**
 *  Gets the Table title
 */
  public String getTableTitle(){
    return tableTitle;
  }


  public void setCreationDateColumnPresent(boolean isCreationDatePresent)
  {
    this.isCreationDateAttributePresent = isCreationDatePresent;
  }

  public boolean isCreationDateColumnPresent()
  {
    return this.isCreationDateAttributePresent;
  }

  public void setMultiOrgEnabled(boolean multiOrgParamFlag)
  {
    this.isMultiOrgEnabled = multiOrgParamFlag;
  }

  public boolean isMultiOrgEnabled()
  {
    return this.isMultiOrgEnabled;
  }

/**
 * Sets the multi org parameter
 * @param multiOrgParameter
 */
  public void setMultiOrgParameter(String multiOrgParameter)
  {
    this.multiOrgParameter = multiOrgParameter;
  }

  public String getMultiOrgParameter()
  {
    return this.multiOrgParameter;
  }

  /**
   * Sets the map of saved search names to SQL queries
   * @param viewNameToSQLQueryMap
   */
  public void setMapOfSavedSearchNameToSQLQuery(HashMap viewNameToSQLQueryMap)
  {
    // Keeps the caller's map reference; later changes to that map show through the getter.
    this.mapOfViewNameToSQLQuery = viewNameToSQLQueryMap;
  }


  public HashMap getMapOfSavedSearchNameToSQLQuery()
  {
    return this.mapOfViewNameToSQLQuery;
  }


  public void setSelectedViewName(String viewName)
  {
    this.selectedViewName = viewName;
  }


  public String getSelectedViewName()
  {
    return this.selectedViewName;
  }

  //  Setter and getter for selected view ID

  public void setSelectedViewID(String selectedViewId)
  {
    // Fields start as empty strings, so getters return "" rather than null until a setter stores
    // null.
    this.selectedViewId = selectedViewId;
  }

  public String getSelectedViewID()
  {
    return this.selectedViewId;
  }


  //  Setter and getter for ADF LR
  public void setLocalReference(String localRefernce)
  {
    this.localReference = localRefernce;
  }

  public String getLocalReference()
  {
    return this.localReference;
  }

  public void setQueryBeanIdentifier(String queryBeanIdentifier)
  {
    this.queryBeanIdentifier = queryBeanIdentifier;
  }

  public String getQueryBeanIdentifier()
  {
    return this.queryBeanIdentifier;
  }
}
