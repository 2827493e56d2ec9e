package oracle.apps.fnd.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.DataObject;
import oracle.svc.DataProcessorService;
import oracle.svc.ProcessControl;

 /*****************************************************************************
  * OAAttachmentsService: service interface for processing attachments
  * in bulk.
  *****************************************************************************
  */
public interface OAAttachmentsService extends DataProcessorService
{
  public static final String  RCS_ID=
    "$Header: OAAttachmentsService.java 120.1 2008/04/01 11:45:19 sanapart noship $";
  /**
   * This is evaluated when the interface is initialized, which records the header once.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.server");              

  //------------------------------------------------------------------------  //
  // Public Constants                                                                  
  //------------------------------------------------------------------------- //
  // repository path for this service.
  static final String QUALIFIED_NAME = "/oracle/apps/fnd/server/OAAttachmentsService";
  /**
   * Interface fields are implicitly public. This one evaluates to
   * /oracle/apps/fnd/server/OAAttachmentsServiceRoot, so changing QUALIFIED_NAME changes both
   * names.
   */
  static final String ROOT_SDO_QUALIFIED_NAME = QUALIFIED_NAME+"Root";

 
  /**
  * processDataSource: entry point for storing attachments; handles the
  * "Create", "Merge" and "Delete" operations.
  */
  DataObject processDataSource(
      String sdoQualifiedName,
      String operationName,
      ProcessControl control,
      DataObject dataObject);
}
