package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Bound value for reading and writing the desired row number for
 * row-based table navigation.
 */
class OADataBoundValueTableNavigation
    implements OAMutableBoundValue, OAWebBeanConstants
{

  public final static String RCS_ID =
    "$Header: OADataBoundValueTableNavigation.java 120.1 2005/06/02 18:45:53 userc noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  //-------------------------------------------------------------------
  // ----------------------Instance Variables---------------------------
  //-------------------------------------------------------------------
  /**
   * The property holding the row number, and the table it belongs to.
   */
  private AttributeKey mProperty = null;
  private OAWebBeanBaseTable mTableBean = null;

  //-------------------------------------------------------------------
  // ----------------------Construction---------------------------------
  //-------------------------------------------------------------------
  /**
   * Constructor for OADataBoundValueTableNavigation
   */
  public OADataBoundValueTableNavigation(OAWebBeanBaseTable twb, AttributeKey ak)
  {
    mProperty = ak;
    mTableBean = twb;
  }

  /**
   * Sets user's desired row number into the current row.
   */
  public void setValue(RenderingContext context, Object value)
  {
    // With no context or no current row, the value is dropped silently.
    if (context != null)
    {
      DataObject dataObject = context.getCurrentDataObject();
      // The current data object must be an OADictionaryDataRow, and the value must be an Integer
      // or null, or the casts fail.
      if (dataObject != null)
      {
        ((OADictionaryDataRow)dataObject).put(mProperty, (Integer)value);
      }
    }
  }

  /**
   * Gets the user's desired row number from the current row.
   * Without a rendering context, -1 is returned.
   * If the value is a String, it is converted to an Integer.
   */
  public Object getValue(RenderingContext context)
  {
    // -1 is returned only when there is no rendering context.
    Object resultValue = 
       IntegerUtils.getInteger(-1);
       
    if (context != null)
    {
      // With a context, a current data object is required.
      Object value = 
        context.getCurrentDataObject().selectValue(context, mProperty);
      resultValue = value;
      // String values are parsed, so "12" becomes 12, and non-numeric text throws
      // NumberFormatException. Other values, including null, are returned unchanged.
      if (value instanceof String)
      {
        resultValue = Integer.valueOf((String)value);
        
      }
    }
    return resultValue;
  }


}
