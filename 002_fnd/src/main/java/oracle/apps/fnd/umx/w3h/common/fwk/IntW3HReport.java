package oracle.apps.fnd.umx.w3h.common.fwk;

import java.io.Serializable;

import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * This interface has methods to implement behaviour for various objects
 * used by classes of the W3h Framework.
 */
public interface IntW3HReport extends IntW3HReportMetaInfo,Cloneable,Serializable
{
  /**
   * A report is also its own meta info, since this interface extends IntW3HReportMetaInfo, and
   * every report must be Cloneable and Serializable. clone is redeclared public because
   * Object.clone is protected, so callers can copy a report through this interface without knowing
   * the concrete class. Filters are held as an array, and setFilter and getFilter take an index
   * into it. processReportRequest is what W3HCommonCO calls on every page request after the base
   * controller has run.
   */
  public static final String RCS_ID="$Header: IntW3HReport.java 120.0 2008/11/20 10:46:09 devuser noship $";


  /**
   * Clone the current object
   * @return Object (copy of the object)
   */
   public Object clone();

  /**
   * Copy data from another object
   * @param objectToCopy
   */
   public void copyObjectData(Object objectToCopy);

   /**
    * Initialize the object with the objects which contain the meta information about this report
    * @param meta
    * @param ctx
    * @param controller
    */
   public void initReport( IntW3HReportMetaInfo meta,OAPageContext ctx,OAWebBean controller );

  /**Set the meta information about this object
   * @param meta
   */
   public void setReportMetaInfo( IntW3HReportMetaInfo meta );

   /**
    * Returns the meta information about this object
    * @return IntW3HReportMetaInfo
    */
   public IntW3HReportMetaInfo getReportMetaInfo();


   /**
    * Sets the value of the concerned Token for the current report
    * @param tokValue
    * @param tokenName
    */
   public void setTokenValue(String tokValue,String tokenName);

   /**
    * Returns the value in the concerned Token for the current report
    * @param tokenValName
    * @return String(the token value)
    */
   public String getTokenValue( String tokenValName );

   /**Set the entire filter array for this report
    * @param filterItems
    */
    public void setFilters( IntW3HReportFilter filterItems[] );

    /**
     * Retrieve all the filters associated with this report as an array
     * @return IntW3HReportFilter[]
     */
    public IntW3HReportFilter[] getFilters();

    /**Set the filter at the specified index for this report
     * @param filterItem
     * @param currFilterNum
     */
    public void  setFilter( IntW3HReportFilter filterItem,int currFilterNum );

    /**
     * Get the filter at the specified index for this report
     * @param currFilterNum
     * @return IntW3HReportFilter (the filter at the index)
     */
    public IntW3HReportFilter getFilter( int currFilterNum );

    /**
     * Gets the page context
     * @return OAPageContext
     */

    public OAPageContext getPageContext();

    /**
     * gets the OA web bean
     * @return OAWebBean
     */
    public OAWebBean getWebBean();

    /**
     * Returns the Report Title
     * @return String
     */
    public String getReportTitle();

    /**
     * Gets the ViewObject name for the current report
     * @return String
     */
    public String getViewObjectName();


    /**
     * Used to handle the processing of the report in offline mode
     */
    public void generateOfflineReport();
    /**
     * Displays the report in the HTML web page
     * @param controller
     */
    public void displayReport(OAControllerImpl controller);

    /**
     * Used to handle requests to process the report
     */
    public void processReportRequest();


}
