/*
 * Computes the data-bound "required" attribute of a pick list bean, and setValue stores a
 * replacement. For poplist styles it returns the bean's required icon state, falling back to the
 * stored required object when that state is "undef". For other styles it looks up the currently
 * selected value from the source data object and reports "no" once a value is selected or
 * defaulted, otherwise the stored required object. The value written by setValue into
 * REQUIRED_OBJECT is the one getValue reads back on the next call.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;

class OADataBoundValuePickListRequired extends OADataBoundValue
        implements OAMutableBoundValue
{
  public final static String   RCS_ID = "$Header: OADataBoundValuePickListRequired.java 120.1 2005/06/02 18:23:05 atgops1 noship $";
  public final static boolean  RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Create an instance of this class in the context of a specified web bean.
   **/
  public OADataBoundValuePickListRequired(OAWebBeanPickList bean)
  {
    super(bean);
  }

  /**
   * Overridable method that returns the data bound value.
   **/
  public Object getValue(RenderingContext context)
  {

    OAWebBeanPickList bean = (OAWebBeanPickList)mOAWebBean;
    // Read before the null-context check so that a call without a context still returns the stored
    // value unchanged.
    Object requiredObject = bean.getAttributeValue(context, REQUIRED_OBJECT);

    if (context == null)
      return requiredObject;

    String style = (String)bean.getAttributeValue(context,STYLE);
    boolean listIsPoplist = ("POPLIST".equals(style) ||
                             "MESSAGE_POPLIST".equals(style));

    if (!listIsPoplist) 
    { // other lists display as required only when no list value
      // defaults.  Compute selectValue.
      Object result = null;
      Object selectValue = null;
      String defaultValue = bean.getDefaultValue();

      String attrName = bean.getListDisplayAttribute();
      String valueAttribute = bean.getListValueAttribute();

      if (attrName != null && !"".equals(attrName) &&
          valueAttribute != null && !"".equals(valueAttribute))
      {
        DataSet ds = null;

        if (ds == null)
        {
          DataObject ld = bean.getList(getOAPageContext(context));
          if (ld != null)
          {
            ds = (DataSet)ld;
          }
        }

        if (ds != null)
        {

          String dataAttrName = bean.getDataAttributeName();

          DataObject dataObject = getSource(context);
          // selectValue stays null when there is no source data object or its data attribute is
          // null; it is also left null when the list metadata or list data is missing.
          if (dataObject != null && dataObject.selectValue(context, dataAttrName) != null)
          {
            selectValue = dataObject.selectValue(context, dataAttrName);
          } 
        }
      }


      // Any value other than the string "no", including null, counts as required here.
      boolean required = !"no".equals(requiredObject);

      if (requiredObject != null)
      {
        if ("".equals(defaultValue))
              defaultValue = null;
    
        // Example: required object "yes", nothing selected and no default gives "yes"; once a
        // value is selected or a non-empty default exists the result becomes "no".
        if ((selectValue == null && defaultValue == null) ||
            (!required))
        { 
          result = requiredObject;
        }
        else
        {
          result = "no";
        }
      }
      else
      {
        // see if we are force-defaulting a value
        if (defaultValue == null || "".equals(defaultValue))
          result = null;
        else
          result = "no";
      }

      return result;
    }
    else
    {
      // Style is poplist, so return the required icon state attribute value
      String returnObject = (String)bean.getAttributeValue(context,REQUIRED_ICON_STATE);
      // "undef" means no icon state was set, so the stored required object decides instead.
      return (("undef".equals(returnObject)) ? requiredObject : returnObject);
    }

  }

  /**
   * Method to set data bound value.
   **/
  public void setValue(RenderingContext context, Object value)
  {
    // Stored on the bean, so the next getValue call returns it through REQUIRED_OBJECT.
    mOAWebBean.setAttributeValue(REQUIRED_OBJECT, value);
  }

}
