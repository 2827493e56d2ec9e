package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Bound value class used for rendering attachments table.
 *
 */
class OADataBoundValueRenderAttachmentTable extends OADataBoundValueViewObject
{
  static public final String RCS_ID =
          "$Header: OADataBoundValueRenderAttachmentTable.java 120.4 2005/09/09 09:42:50 atgops1 noship $";

  static public final boolean RCS_ID_RECORDED =
                                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Constructor for OADataBoundValueRenderAttachmentTable.
   */
  public OADataBoundValueRenderAttachmentTable(OAWebBean s, String usageName)
  {
    super(s, usageName);
    // The usage name doubles as the attribute selected from the current data object.
    mLookupName = usageName;

  }
  /**
   * Constructor passing an additional value to the superclass.
   */
  public OADataBoundValueRenderAttachmentTable(OAWebBean s, String usageName, String mode)
  {
    super(s, usageName, mode);
    mLookupName = usageName;

  }

  private String mLookupName;
  /**
   * Default Implementation of the abstract getValue() method of the
   * DataBoundValue class.
   */
  public Object getValue(RenderingContext context)
  {
    // A null context gives null, not FALSE.
    if (context == null)
      return null;

    DataObject data = getSource(context);
 
    // Without a data object the table is not rendered.
    if(data == null)
        return  Boolean.FALSE;

    // The table renders only if the current data object has a non-null value under the usage name.
    // No name, no data object, or a null value all give FALSE.
    if(mLookupName != null)
    {
      Object lookupValue = data.selectValue(context, mLookupName);

      if(lookupValue == null)
         return Boolean.FALSE;
      else
       return Boolean.TRUE;
    }
    return Boolean.FALSE;

  }

}
