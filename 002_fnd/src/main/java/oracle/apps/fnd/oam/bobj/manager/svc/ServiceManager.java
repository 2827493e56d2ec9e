/*
 * Models a service manager as a concurrent manager that carries a list of workshift associations
 * and opts out of the request-count, verify and restart behaviour of its base class. Each
 * constructor forwards its arguments to the matching base constructor, then sets the service
 * manager type code and starts an empty association list. associateWorkshifts replaces that list
 * as a whole, and debugPrint prints the base state followed by the list.
 */
package oracle.apps.fnd.oam.bobj.manager.svc;

import java.sql.Connection;

import oracle.apps.fnd.oam.bobj.common.CpConst;
import oracle.apps.fnd.oam.bobj.manager.base.ConcManagerBase;
import oracle.apps.fnd.oam.bobj.manager.base.RestartException;
import oracle.apps.fnd.oam.bobj.manager.base.VerifyException;
import oracle.apps.fnd.oam.bobj.manager.base.WorkshiftAssocList;
import oracle.apps.fnd.oam.bobj.util.CpUtil;

public class ServiceManager extends ConcManagerBase
{
  public static final String RCS_ID = "$Header: ServiceManager.java 120.0 2005/05/07 10:19:19 devuser noship $";

  WorkshiftAssocList        mWsList;


  public ServiceManager()
  {
    super();
    mManagerType = CpConst.TYPECODE_SM;
    mWsList      = new WorkshiftAssocList();
  }

  public ServiceManager(String pName)
  {
    super(pName);
    mManagerType = CpConst.TYPECODE_SM;
    mWsList      = new WorkshiftAssocList();
  }

  public ServiceManager(int pID, int pAppId, String pName,
                        String pQName, int pMin, int pMax,
                        int pSleep, int pCache, String pDomain,
  			String pNodeName, String pNodeDomain, Connection pCon)
  {
    // Delegates to the full constructor with "Y" passed as the enabled flag.
    this(pID, pAppId, pName, pQName, pMin, pMax, pSleep, pCache, pDomain,
         pNodeName, pNodeDomain, "Y", pCon);
  }
  public ServiceManager(int pID, int pAppId, String pName,
                        String pQName, int pMin, int pMax,
                        int pSleep, int pCache, String pDomain,
  			String pNodeName, String pNodeDomain,
                        String pEnabledFlag, Connection pCon)
  {
    super(pID, pAppId, pName, pQName, pMin, pMax, pSleep, pCache, pDomain, pNodeName, pNodeDomain, pEnabledFlag, pCon);
    mManagerType = CpConst.TYPECODE_SM;
    mWsList      = new WorkshiftAssocList();
  }


  //
  //  No support for requests for Service Manager
  //
  public void setRequestsCount(Connection pCon)
  {
    // Both counts are set to the sentinel -1 instead of being queried, so callers can tell "not
    // supported" apart from zero; the connection is not used.
    mPendingRequests  = -1;
    mRunningRequests  = -1;
  }

  public void associateWorkshifts(WorkshiftAssocList pList)
  {
    // Keeps the caller's list object rather than a copy, so later changes to pList show through
    // getWorkshiftAssociations and debugPrintWorkshiftAssoc.
    mWsList      = pList;
    return;
  }

  public WorkshiftAssocList getWorkshiftAssociations()
  {
    return mWsList;
  }


  //
  //  No support for Verification for Service Manager
  //
  public void verify() throws VerifyException
  {
    // Every call fails with the encoded message id, so callers must expect VerifyException from
    // this type.
    String msg = CpUtil.encodeMsgID("1403");
    throw new VerifyException(msg);
  }

  //
  //  No support for Restart for Service Manager
  //
  public void restart() throws RestartException
  {
    // Uses the same encoded message id as verify; restart never succeeds for this type.
    String msg = CpUtil.encodeMsgID("1403");
    throw new RestartException(msg);
  }


  //
  //   Service Manager Specific Operations
  //
  public void delete(Connection pCon)
  {
  }


  public void debugPrint()
  {
    super.debugPrint();
    debugPrintWorkshiftAssoc();
  }

  public void debugPrintWorkshiftAssoc()
  {
    mWsList.debugPrint();
  }

}
