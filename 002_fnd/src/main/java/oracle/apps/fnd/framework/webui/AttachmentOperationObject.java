package oracle.apps.fnd.framework.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * When operation is required to be
 * disable or enable for delete, detach, update, OA provides the reference of
 * this interface and one needs to provide the implementation of this interface.
 */
public interface AttachmentOperationObject extends Serializable
{
  /**
   * The operation ids UPDATE_OP through PRINT_OP (1 to 5) are the values passed as the operation
   * argument of enableOperation. The default implementation returns false for any other id.
   */
  static final String RCS_ID = "$Header: AttachmentOperationObject.java 120.9 2010/11/10 11:29:26 sette ship $";
  /**
   * This is not a compile-time constant, so it is evaluated only when the interface itself is
   * initialized. Initializing an implementing class does not do that.
   */
  static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");
  /**
   * This is used for verifying update operation on the row.
   */
  static final int UPDATE_OP= 1;
  /**
   * This is used for verifying delete operation on the row.
   */
    static final int DELETE_OP= 2;
  /**
   * This is used for verifying detach operation on the row. (data has an "DmNode" column )
   */
     static final int DETACH_OP= 3;
  /**
   * This is used for verifying publish operation on the row. (data has an "UsageType" column )
   */
      static final int PUBLISH_OP = 4;

  /**
   * This is used for verifying print operation on the row.
   */
  static final int PRINT_OP = 5;

      /**
       * This function is called by the handler to ask if an operation is legal
       * in the current context for this attachment.
       *
       * @param operation ID representing the particular operation.
       * @param context insertion context in which the attachment is being operated on.
       * @param attachment reference to the actual attachment object.
       * @return Boolean value indicating whether the operation is allowed or not.
       */

  public boolean enableOperation(int operation, RenderingContext context, DataObject attachment);
  }
