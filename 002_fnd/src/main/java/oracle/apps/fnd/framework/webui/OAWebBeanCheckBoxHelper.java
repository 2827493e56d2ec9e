/*
 * Sets up checkbox beans from page metadata and turns each submitted request value into the
 * checkbox's checked or unchecked value. initialize gives every checkbox the values "Y" and "N"
 * and a data-bound checked value. setMetaDataProperties runs after that and can replace those
 * values, move the label into the text attribute, and choose a default value. When a request comes
 * in, getParameterValue maps the raw value to the true value, the false value or null. A missing
 * value becomes the false value, unless a hidden field named "_hdfp" plus the bean name says the
 * box was disabled.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;

/***************************************************************************
 *
 * A subclass of FormElementHelper for checkbox.
 *
 */

public abstract class OAWebBeanCheckBoxHelper extends OAWebBeanFormElementHelper
{
  protected abstract OAWebBean  createWebBean(OAPageContext pageContext,
                                              OAWebBeanMetaData data,
                                              String namespace);

 
  /**
   * The superclass runs first; then the bean is cast, so it must be an OAWebBeanCheckBox or a
   * ClassCastException is thrown.
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean bean,
                                       OAWebBeanMetaData data,
                                       String namespace)
  {
    super.setMetaDataProperties(pageContext, bean, data, namespace);

    OAWebBeanCheckBox checkbox = (OAWebBeanCheckBox)bean;

    if (data.getCSSLabelClassName(pageContext) != null)
    {
      checkbox.setStyleClass(data.getCSSLabelClassName(pageContext));
    }
    String label = checkbox.getLabel();
    // An empty label is left where it is; a non-empty one is cleared and stored as text, which is
    // where getText reads it.
    if (label != null && !"".equals(label)) 
    {
      // The checkbox label is moved into the text attribute.
      checkbox.setLabel(null);
      checkbox.setAttributeValue(TEXT_ATTR, label);      
    }
    // Only non-empty metadata replaces the "Y"/"N" pair set in initialize.
    String checkedValue = (String)data.getAttribute(pageContext, WEBBEAN_CHECKED_VALUE_ATTR);
    if (checkedValue != null && checkedValue.length() > 0)
      checkbox.setTrueValueObject(checkedValue);
    String uncheckedValue = (String)data.getAttribute(pageContext, WEBBEAN_UNCHECKED_VALUE_ATTR);
    if (uncheckedValue != null && uncheckedValue.length() > 0)
      checkbox.setFalseValueObject(uncheckedValue);
    
    Boolean defaultChecked = (Boolean) data.getAttribute(pageContext, CHECKED_VALUE);
    String defaultValue = data.getDefaultValue(pageContext);
	// An explicit metadata default wins. Otherwise the default is the true value only when
	// CHECKED_VALUE is Boolean.TRUE, so FALSE and null both give the false value, e.g. "N".
	checkbox.setDefaultValue((defaultValue != null) ? defaultValue :
	   ((Boolean.TRUE.equals(defaultChecked)) ? getTrueValue(bean):
		getFalseValue(bean)));
    
    String displayMode = (String)data.getAttribute(pageContext, DISPLAY_MODE_ATTR);
    if(displayMode != null && !displayMode.isEmpty())
    	checkbox.setAttributeValue(DISPLAY_MODE_ATTR,displayMode);
  }

  /**
   * The stored object is cast to String, so a value of another type fails here.
   */
  public String getTrueValue(OAWebBean bean)
  {
    return (String) getTrueValueObject(bean);
  }

  public String getFalseValue(OAWebBean bean)
  {
    return (String) getFalseValueObject(bean);
  }

  public String getText(OAPageContext pageContext, OAWebBean bean)
  {
    return (String)bean.getAttributeValue(TEXT_ATTR);
  }

  public void setText(OAPageContext pageContext, OAWebBean bean,
                      String text)
  {
    bean.setAttributeValue(TEXT_ATTR,text);
  }

  /**
   * When the bean's rendered attribute is explicitly FALSE, the raw value is returned unchanged.
   */
  protected String getParameterValue(OAPageContext pageContext,
                                     OAWebBean bean)
  {
    // Value is "_oa_dis" if (and only if) button selected to disable it.
    String value = super.getParameterValue(pageContext, bean);

    OAWebBeanCheckBox checkBox = (OAWebBeanCheckBox)bean;

    if( !Boolean.FALSE.equals(checkBox.getAttributeValue(pageContext.getRenderingContext(),RENDERED_ATTR)))
    {
        if (value != null)
        {
          // With true "Y" and false "N": "N" stays "N", any other value such as "on" becomes "Y",
          // and "_oa_dis" becomes null.
          if(value.equals("_oa_dis"))
               value = null;
          else if(!value.equals(checkBox.getFalseValue()))
                 value = checkBox.getTrueValue();
        }
        // Handle null value.
        else
        {
           // A browser does not send unchecked boxes, so a null value means either unchecked or
           // disabled.
           OARenderingContext rc=pageContext.getRenderingContext();
           OAWebBean parent = (OAWebBean)bean.getAttributeValue(PARENT);

             // If the parent is a messageComponentLayout or switcher bean,
             // look one level further up for the actual form parent.
             if(parent instanceof OAMessageComponentLayoutBean || 
                parent instanceof OASwitcherBean)
                parent = (OAWebBean)parent.getAttributeValue(PARENT);
                
           // For a bean named "Active" the hidden field is "_hdfpActive".
           String paramname= "_hdfp"+
                             bean.getAttributeValue(null,NAME_ATTR);

           String dis_value=null;
           OAFormValueBean valueBean=null;

           // Inside a table or HGrid, the hidden field is read as a table parameter under the
           // table's name; a null table name skips the lookup.
           if(parent instanceof OAHGridBean || parent instanceof OAWebBeanBaseTable)
           {
                String tablename=(String)parent.getAttributeValue(
                                                  pageContext.getRenderingContext(),NAME_ATTR);
                if(tablename!=null)
                   dis_value = pageContext.getTableParameter(paramname,tablename);
           }

           // If the table lookup found a value, only "_oa_dis" is returned early; any other value
           // falls through to the false value. With no table value, the parent's descendants are
           // searched for a form value bean of that name.
           if(((parent instanceof OAHGridBean) || (parent instanceof OAWebBeanBaseTable))
                 && (dis_value!=null))
           {
                if("_oa_dis".equals(dis_value))
                    return "_oa_dis";
           }
           else
           {
           valueBean=(OAFormValueBean)parent.findIndexedChildRecursive(paramname);

            if(valueBean!=null && "_oa_dis".equals(valueBean.getAttributeValue(rc,VALUE_ATTR)))
               return "_oa_dis";
           }
           value = checkBox.getFalseValue();
        }
    }

    return (value);
  }

  /**
   * The cast requires an OAWebBeanCheckBox.
   */
  public void initialize(OAWebBean bean, String namespace)
  {
    super.initialize(bean, namespace);
    OAWebBeanCheckBox checkbox = (OAWebBeanCheckBox)bean;
    checkbox.setTrueValueObject("Y");
    checkbox.setFalseValueObject("N");
    OADataBoundValueCheckBox dbv = new OADataBoundValueCheckBox(checkbox);
    checkbox.setAttributeValue(CHECKED_VALUE, dbv);
  }

  /**
   * The WEBBEAN_TRUE_VALUE attribute is returned when set; otherwise "Y". getFalseValueObject
   * below does the same with "N".
   */
  public Object getTrueValueObject(OAWebBean bean)
  {
    OAWebBeanCheckBox checkBox = (OAWebBeanCheckBox)bean;
    Object objValue = checkBox.getAttributeValue(WEBBEAN_TRUE_VALUE);
    return (null != objValue) ? objValue : "Y";
  }

  public Object getFalseValueObject(OAWebBean bean)
  {
    OAWebBeanCheckBox checkBox = (OAWebBeanCheckBox)bean;
    Object objValue = checkBox.getAttributeValue(WEBBEAN_FALSE_VALUE);
    return (null != objValue) ? objValue : "N";
  }

  /**
   * The header string is recorded under the package name through VersionInfo.recordClassVersion
   * when the class initializes.
   */
  public static final String RCS_ID="$Header: OAWebBeanCheckBoxHelper.java 120.13.12020000.5 2020/01/14 08:22:03 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
