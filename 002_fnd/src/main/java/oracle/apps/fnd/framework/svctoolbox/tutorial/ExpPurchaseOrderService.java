/*
 * Declares the purchase order service contract. One operation reads a named data source using
 * criteria and query options. The other applies an action string to the supplied data using
 * process options, and both return a DataObject.
 */
package oracle.apps.fnd.framework.svctoolbox.tutorial;

import oracle.apps.fnd.common.VersionInfo;

public interface ExpPurchaseOrderService
extends oracle.svc.DataProcessorService
{
  public static final String RCS_ID = 
    "$Header: ExpPurchaseOrderService.java 120.6 2008/04/03 07:16:21 relbuild ship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.svctoolbox.tutorial");
  public static final String QUALIFIED_NAME = 
    "/oracle/apps/fnd/framework/svctoolbox/tutorial//ExpPurchaseOrderService";

  public oracle.svc.DataObject queryDataSource(String dataSourceName, 
                                               oracle.svc.DataCriteria criteria, 
                                               oracle.svc.QueryControl options);

  /**
   * The action string chooses what is done with data; this interface fixes no set of valid
   * actions.
   */
  public oracle.svc.DataObject processDataSource(String dataSourceName, 
                                                 String action, 
                                                 oracle.svc.ProcessControl options, 
                                                 oracle.svc.DataObject data);
}
