package oracle.apps.fnd.framework.service.ejb;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.DataPost;
import oracle.apps.fnd.framework.service.DataRequest;
import oracle.apps.fnd.framework.service.DataResponse;
import oracle.apps.fnd.framework.service.ServiceDescription;
import oracle.apps.fnd.framework.service.ServiceException;

/**
 * Defines the local interface for service interaction.
 *
 *
 */
public interface ServiceLocal extends MessageServiceLocal
{
  /**
   * Hides the RCS_ID inherited from MessageServiceLocal, so ServiceLocal.RCS_ID yields this file's
   * header.
   */
  public static final String RCS_ID =
   "$Header: ServiceLocal.java 120.3 2005/06/13 08:19:42 buildusr noship $";
  /**
   * Extends MessageServiceLocal, so a local service also answers onMessage; being local, these
   * methods declare no java.rmi.RemoteException, unlike ServiceRemote.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.ejb");

  /**
   * Returns a ServiceDescription object describing the service implementation.
   * @return the service description
   */
   public ServiceDescription getServiceDescription()
     throws ServiceException;

  /**
   * Queries the service for data (e.g. views).
   * @param reqs an array of DataRequest objects specifying which data to return
   * @return the data (DataResponse objects)
   */
   public DataResponse[] requestData(DataRequest [] reqs)
     throws ServiceException;

  /**
   * Sends data (e.g. rows) to the service for posting (e.g. insertion, update, deletion).
   * @param posts an array of DataPost objects specifying what to post
   */
   public void postData(DataPost [] posts)
     throws ServiceException;
}
