package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.cabo.ui.RenderingContext;

/**
 * Returns the bean's current value as a string if it matches a pick list
 * option, or unconditionally when the bean is read only.
 *
 */
class OADataBoundValuePickListSelectionValue extends OADataBoundValuePickListSelectionIndex
{
  public final static String   RCS_ID = "$Header: OADataBoundValuePickListSelectionValue.java 120.0.12020000.3 2013/07/12 08:03:38 lmodugul noship $";
  public final static boolean  RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OADataBoundValuePickListSelectionValue( OAWebBeanPickList bean)
  {
    super(bean);
  }

  public Object getValue(RenderingContext context)
  {
    if (context == null)
      return null;

    Object readOnly = mOAWebBean.getAttributeValue(context,READ_ONLY_ATTR);

    // A read-only list returns its current value even if no option matches it.
    if (Boolean.TRUE.equals(readOnly))
    { 
     // we have a read only list, so we're finished
    }
    else
    {
      // A null index (no options or no value) or -1 (no match) gives null.
      Object mVal = super.getValue(context);

      if(mVal == null || 
         !(mVal instanceof Integer))
      {
         return null;
      }
      else
      {
        int index = ((Integer)mVal).intValue();
        if(index == -1)
        {
          return null;
        }
      }
    }

    // The value is worked out again, so a pending lov result applies here too. It is returned as a
    // string.
    Object srcObject = getSourceData(context);
    return (srcObject != null)?srcObject.toString():null;
  }

}
