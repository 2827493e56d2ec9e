package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 *
 * This class returns the data bound "disabled" attribute value of a pick list
 * option. An option is disabled if its lookup code is FND_EMPTY_VAL
 *
 */
public class OADataBoundValuePickListDisabledBinding extends OADataBoundValue
{
  public final static String   RCS_ID = "$Header: OADataBoundValuePickListDisabledBinding.java 120.0.12020000.2 2016/08/01 09:25:56 spunam noship $";
  public final static boolean  RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Create an instance of this class in the context of a specified web bean.
   **/
  public OADataBoundValuePickListDisabledBinding(OAWebBeanPickList bean)
  {
    super(bean);
  }

  /**
   * Overridable method that returns the data bound value.
   **/
  public Object getValue(RenderingContext context)
  {
    if (context == null)
      return null;

    OAWebBeanPickList br = (OAWebBeanPickList)mOAWebBean;
    String valueAttr = br.getListValueAttribute();

    // Without a value attribute, no option is disabled.
    if (valueAttr != null && !"".equals(valueAttr))
    {
      DataObject currDO = context.getCurrentDataObject();
      if (currDO != null)
      {
        // This reads "LookupCode" whatever the value attribute is named. Only an exact
        // "FND_EMPTY_VAL" disables the option.
        Object lookupCode = convertValue(context, 
                                currDO.selectValue(context, "LookupCode")); 
        if (lookupCode != null && "FND_EMPTY_VAL".equals(lookupCode))
          return Boolean.TRUE;
      }
    }
    return Boolean.FALSE;
  }

}
