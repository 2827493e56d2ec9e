/*
 * Maps the pick list bean's current value, obtained through the inherited getSourceData, to the
 * display text of the matching option in the bean's child data set. Values are compared as strings
 * against each option's value attribute, the first match wins, and null is returned when the
 * current value is null or no option matches.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;

/**
 * Returns the display text of the pick list option that matches the bean's
 * current value.
 *
 */
class OADataBoundValuePickListSelectionText extends OADataBoundValuePickListSelectionIndex
{
  public final static String   RCS_ID = "$Header: OADataBoundValuePickListSelectionText.java 120.0.12020000.2 2013/03/11 10:31:57 lmodugul noship $";
  public final static boolean  RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OADataBoundValuePickListSelectionText( OAWebBeanPickList bean)
  {
    super(bean);
  }

  public Object getValue(RenderingContext context)
  {
    if (context == null)
      return null;

    Object mVal = getSourceData(context);
     
    if (mVal == null)
      return null;

    String val = mVal.toString();


    OAWebBeanPickList bean = (OAWebBeanPickList)mOAWebBean;
    String valueAttr = bean.getListValueAttribute();
    String displayAttr= bean.getListDisplayAttribute();

    // When value and display attributes are the same, the value already is the display text, so
    // the options are not searched.
    if(valueAttr != null &&
       valueAttr.equals(displayAttr))
    {
      // No need to iterate list of options and we're done.
      return val;
    }

    DataSet ds = (DataSet)bean.getAttributeValue(context,CHILD_DATA_ATTR);

    int size = ds.getLength();

    for(int i = 0; i<size; i++)
    {
      DataObject item = (DataObject)ds.getItem(i);

      Object vObj = item.selectValue(context,valueAttr);
      // Options without a value are skipped so toString is never called on null.
      if(vObj == null)
        continue;

      String vStr = vObj.toString();

      // Comparing strings lets an Integer 10 match an option value of "10".
      if(vStr.equals(val))
        return item.selectValue(context,displayAttr);
    }

    return null;
  }

}
