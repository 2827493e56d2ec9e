package oracle.apps.fnd.framework.attachments.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/**
 *  The VO that stores the values in the single row which drives the
 *  rendering of the Upload Attachments page for Regions.
 */
public class FndAttachmentRenderVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = "$Header: FndAttachmentRenderVOImpl.java 120.3 2008/03/31 13:44:51 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.attachments.server");


  /**
   * This is the default constructor (do not remove)
   */
  public FndAttachmentRenderVOImpl()
  {
  }

  /**
   * To populate the VO with one row.
   */
  public void initRenderVO(String type)
  {
      Row row = null;

      // determine rendering of table & doccat items based on type
      if (getFetchedRowCount() == 0)
      {
        // The row is created only when the VO is empty. A zero fetch size keeps it transient, and
        // RowKey 1 is set just once.
        setMaxFetchSize(0);
        row = createRow();
        row.setAttribute("RowKey", new Number(1));
        insertRow(row);
      }

      // Reads the first row again so that a new row and a reused row are handled the same way.
      row = first();

      if (row != null)
     {

       // determine whether ebs or doccats will be rendered
       if((type == null) || ("".equals(type)) || ("CREATE".equals(type)))
       {
         row.setAttribute("RenderEbs", Boolean.TRUE);
         row.setAttribute("RenderDoccat", Boolean.FALSE);
       }
       else
       {
         row.setAttribute("RenderEbs", Boolean.FALSE);
         row.setAttribute("RenderDoccat", Boolean.TRUE);
       }

     }
  }

}
