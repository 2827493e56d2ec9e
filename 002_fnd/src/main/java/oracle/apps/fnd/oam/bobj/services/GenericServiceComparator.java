/*
 * Orders GenericService objects for sorting by the attribute code given at construction, using the
 * code constants defined on GenericService. Name and status message are compared as strings, and
 * status code and the two process counts as integers, all through JavaUtil.compare.
 */
package oracle.apps.fnd.oam.bobj.services;

import java.util.Comparator;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class GenericServiceComparator implements Comparator 
{
  public static final String RCS_ID = 
      "$Header: GenericServiceComparator.java 120.1 2005/10/10 04:50:47 devuser2 noship $";

  private static final String clNm =
    "oracle.apps.fnd.oam.bobj.services.GenericServiceComparator";

  private static final boolean DEBUG = false;

  /**
   * Attribute code fixed at construction. It picks the branch used by every compare call on this
   * instance.
   */
  private int m_compAttrib;

  public GenericServiceComparator(int pAttrib)
  {
    super();
    m_compAttrib = pAttrib;
  }

  public int compare(Object pLHSObj, Object pRHSObj)
  {

    int result = 0;

    // Both arguments must be GenericService instances, otherwise the cast throws
    // ClassCastException.
    GenericService lhsGSvc = (GenericService)pLHSObj;
    GenericService rhsGSvc = (GenericService)pRHSObj;
 
    // ID, SERVER_TYPE and unknown codes leave result at 0, so a stable sort by them keeps the
    // input order.
    switch (m_compAttrib)
    {
      case GenericService.ID:
        break;
      case GenericService.NAME:
        // Unlike the message comparison below, the name comparison passes an extra true argument
        // to JavaUtil.compare.
        result =
          JavaUtil.compare(lhsGSvc.getServiceName(),
                           rhsGSvc.getServiceName(), true);          
        break;
      case GenericService.SERVER_TYPE:
        break;
      case GenericService.STATUS:
        // These branches call status getters, so both services need a non-null status object.
        result =
          JavaUtil.compare(lhsGSvc.getStatusCode(),
                           rhsGSvc.getStatusCode());
        break;
      case GenericService.SUM_ACTUAL_PROC:
        result =
          JavaUtil.compare(lhsGSvc.getSumActualProc(),
                           rhsGSvc.getSumActualProc());
        break;
      case GenericService.SUM_TARGET_PROC:
        result =
          JavaUtil.compare(lhsGSvc.getSumTargetProc(),
                           rhsGSvc.getSumTargetProc());      
        break;
      case GenericService.MESSAGE:
        result =
          JavaUtil.compare(lhsGSvc.getStatusMessage(),
                           rhsGSvc.getStatusMessage());
        break;
      default:
        break;
    }

    return result;
  }
}
