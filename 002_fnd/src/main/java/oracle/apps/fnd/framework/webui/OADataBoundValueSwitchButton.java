package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanSwitchButton;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * Turns the bound value into the Boolean checked state of a switch button.
 */
class OADataBoundValueSwitchButton extends OADataBoundValue
{
  public final static String RCS_ID =
    "$Header: OADataBoundValueSwitchButton.java 120.0.12020000.2 2019/02/18 14:26:25 userb noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OADataBoundValueSwitchButton(OAWebBeanSwitchButton wBean)
  {
    super(wBean);
  }

  /**
   * The result is true when both the value and trueValue are null, or when the value's string form
   * equals trueValue. The default value counts only when there is no value and no view usage.
   */
  protected Object convertValue(RenderingContext context, Object valueObject)
  {
    OAWebBeanSwitchButton oawebbeanswitchbutton = (OAWebBeanSwitchButton) mOAWebBean;
    String trueValue=oawebbeanswitchbutton.getTrueValue();
    Boolean resultValue = Boolean.FALSE;
    // Set boolean to true only if true value or null matched
    if (trueValue == null && valueObject == null)
    {
      resultValue = Boolean.TRUE;
    }
    else if (trueValue != null && valueObject != null && trueValue.equals(valueObject.toString()))
    {
      resultValue = Boolean.TRUE;
    }
    // No value and no view usage: true if the default value is the true value
    else if(valueObject == null && oawebbeanswitchbutton.getViewUsageName() == null)
    {
      String def = oawebbeanswitchbutton.getDefaultValue();
      if(def != null && def.equals(trueValue))
        resultValue = Boolean.TRUE;
    }

    return resultValue;
  }

    /**
     * With no data object, the default value is returned only when it equals trueValue, so that
     * convertValue later reads it as true. Otherwise the result is null.
     */
    protected Object getResultValueFromDataOjbect(RenderingContext context,
                                                DataObject data)
    {
        Object resultValue = null;
        if (data == null )
        {
          // If the default value of the switchbutton matches the configured
          // trueValue, then return default value as result value
          OAWebBeanSwitchButton oawebbeanswitchbutton = (OAWebBeanSwitchButton) mOAWebBean;
          String trueValue=oawebbeanswitchbutton.getTrueValue();
          String def = oawebbeanswitchbutton.getDefaultValue();
          
          if(def != null && def.equals(trueValue))
          {
            resultValue = def;
          }
        }
        
        else
        {
        // With a row present, the value always comes from the row attribute, never from the
        // default.
        resultValue = selectValue(context, data);
      }
        return resultValue;
    }


    
}
