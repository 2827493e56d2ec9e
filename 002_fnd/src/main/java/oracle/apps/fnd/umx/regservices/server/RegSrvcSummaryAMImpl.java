/*
 * Application module for a summary list of registration services. initQuery runs the summary view
 * object's query, and getRegServiceCode returns the code of the row whose SelectedRegService
 * attribute is "Y". getRegServiceCode reads only rows already in the row set, so rows must have
 * been fetched and one marked before it is called, or it throws an OAException.
 */
package oracle.apps.fnd.umx.regservices.server;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;

// ---------------------------------------------------------------------
// ---    Application Module for Registration Service Summary.        ---
// ---------------------------------------------------------------------
public class RegSrvcSummaryAMImpl extends OAApplicationModuleImpl 
{

  /**This is the default constructor
   */
  public RegSrvcSummaryAMImpl()
  {
  }


    public static void main(String[] args)
    {
        launchTester("oracle.apps.fnd.umx.regservices.server",
                     "RegSrvcSummaryAMLocal");
    }

  /**Container's getter for RegSvcSummaryVO
   */
  public RegSvcSummaryVOImpl getRegSvcSummaryVO()
  {
    return (RegSvcSummaryVOImpl)findViewObject("RegSvcSummaryVO");
  }

  public static final String RCS_ID = "$Header: RegSrvcSummaryAMImpl.java 120.0 2005/05/07 12:17:11 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Re-executes the summary query, which refreshes the rows that getRegServiceCode later filters.
   */
  public void initQuery() 
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
                  writeDiagnostics("fnd.umx.RegSrvcSummaryAMImpl.initQuery.begin", 
                                   "Entering Method initQuery of RegSrvcSummaryAMImpl", OAFwkConstants.PROCEDURE);
    
    getRegSvcSummaryVO().executeQuery();

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
                  writeDiagnostics("fnd.umx.RegSrvcSummaryAMImpl.initQuery.end", 
                                   "Exiting Method initQuery of RegSrvcSummaryAMImpl", OAFwkConstants.PROCEDURE);
  }

  public String getRegServiceCode()
  {
    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      writeDiagnostics("fnd.umx.RegSrvcSummaryAMImpl.getRegServiceCode.begin", 
                       "Entering Method getRegServiceCode of RegSrvcSummaryAMImpl", 
                              OAFwkConstants.PROCEDURE);


    // Get the selected row from the summary table result        
    RegSvcSummaryVOImpl regServiceSummaryVO = getRegSvcSummaryVO();    
    // getFilteredRows scans the rows already fetched for SelectedRegService equal to "Y"; it does
    // not run a new query.
    Row[] rSearchRegServiceRows = regServiceSummaryVO.getFilteredRows("SelectedRegService", "Y");
      Row rRowToUpdate = null;

    // Check for no selected row - programmatic error if it occurs.
    if( rSearchRegServiceRows == null || rSearchRegServiceRows.length == 0 ) 
    {
      // Tokens fill the missing-parameter message with the name tableRow and this method's name,
      // raised under the FND application.
      MessageToken[] tokens = { new MessageToken("PARAM", "tableRow"), new MessageToken("API", "getRegServiceCode") };
      throw new OAException("FND", "UMX_COMMON_MISS_PARAM_MSG", tokens);
    }
    // When several rows carry "Y", only the first in row-set order counts; for example, if rows A
    // and C are both marked, A's code is returned.
    rRowToUpdate = rSearchRegServiceRows[0];

    // The cast requires the summary view object's rows to be RegSvcSummaryVORowImpl instances.
    RegSvcSummaryVORowImpl selectedRow = (RegSvcSummaryVORowImpl)rRowToUpdate;
    String rsdFunctionCode = selectedRow.getRegServiceCode(); 

    if (isLoggingEnabled(OAFwkConstants.PROCEDURE))
      writeDiagnostics("fnd.umx.RegSrvcSummaryAMImpl.getRegServiceCode.end", 
                       "Exiting Method getRegServiceCode of RegSrvcSummaryAMImpl", 
                              OAFwkConstants.PROCEDURE);

    return rsdFunctionCode;
  } 

}
