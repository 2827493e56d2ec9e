/*
 * Exposes a service to remote EJB clients: message handling comes from MessageServiceRemote, and
 * this interface adds the description, data request and data post calls that ServiceLocal also
 * offers, each also throwing RemoteException because it crosses the remote boundary.
 */
package oracle.apps.fnd.framework.service.ejb;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.DataPost;
import oracle.apps.fnd.framework.service.DataRequest;
import oracle.apps.fnd.framework.service.DataResponse;
import oracle.apps.fnd.framework.service.ServiceDescription;
import oracle.apps.fnd.framework.service.ServiceException;

/**
 * Defines the remote interface for service interaction.
 *
 *
 */
public interface ServiceRemote extends javax.ejb.EJBObject, MessageServiceRemote
{
  public static final String RCS_ID =
   "$Header: ServiceRemote.java 120.3 2005/06/13 08:20:19 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");

  public ServiceDescription getServiceDescription()
    throws ServiceException, java.rmi.RemoteException;

  /**
   * Fetches one DataResponse array for a whole array of DataRequest objects, so several queries
   * share one remote call.
   */
  public DataResponse[] requestData(DataRequest [] reqs)
    throws ServiceException, java.rmi.RemoteException;

  /**
   * Returns nothing, so a failed post shows up only as ServiceException or RemoteException.
   */
  public void postData(DataPost [] posts)
    throws ServiceException, java.rmi.RemoteException;
}
