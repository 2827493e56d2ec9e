/*
 * Supplies the text of a link bean. When both a view usage name and a view attribute name are set,
 * the text comes from the data model through the base class. Otherwise it comes from the bean's
 * "shadowText" attribute, which setValue writes.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

public class OADataBoundValueLinkText extends OADataBoundValue
                                      implements OAMutableBoundValue
{
  public static final String RCS_ID=
    "$Header: OADataBoundValueLinkText.java 120.2 2008/03/31 19:41:50 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OADataBoundValueLinkText(OALinkBean webBean)
  {
    super(webBean);
  }

  /**
   * Overriding base class method.
   * @param context The RenderingContext object.
   */
  public Object getValue(RenderingContext context)
  {
    Object dataValue = null;

    if (context != null){
      OALinkBean linkBean = (OALinkBean)mOAWebBean;
      String viewUsageName = linkBean.getViewUsageName();
      String viewAttributeName = linkBean.getViewAttributeName();

      // Both names are required. If either one is missing, the data model is not read.
      if (viewUsageName != null && viewAttributeName != null)
        dataValue = super.getValue(context);
      else
      {
        dataValue = mOAWebBean.getAttributeValue(context, SHADOW_TEXT_ATTR);
        // Only one level of BoundValue is resolved. If the resolved value is itself a BoundValue,
        // it is returned as it is.
        if(dataValue instanceof BoundValue)
          dataValue = ((BoundValue)dataValue).getValue(context);
      }
    }
    else
    {
      // Without a context, a BoundValue held in the attribute is returned as it is, not resolved.
      dataValue = mOAWebBean.getAttributeValue(context, SHADOW_TEXT_ATTR);
    }

    return dataValue;
  }

  /**
   * @param context The rendering context
   * @param newValue The value for a text item.
   * @see #getValue
   */
  public void setValue(RenderingContext context, Object newValue)
  {
      // The context is ignored. The stored text appears only when getValue uses the shadow
      // attribute, meaning the view usage or attribute name is missing.
      mOAWebBean.setAttributeValue(SHADOW_TEXT_ATTR, newValue);
  }

  // Attribute Key for shadow text
  private static final AttributeKey SHADOW_TEXT_ATTR =
                          AttributeKey.getAttributeKey("shadowText");

}
