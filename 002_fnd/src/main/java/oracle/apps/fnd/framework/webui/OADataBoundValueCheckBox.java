package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;

/**
 * You cannot instantiate this class in a application directly.
 */
class OADataBoundValueCheckBox extends OADataBoundValue
{
    public static final String RCS_ID="$Header: OADataBoundValueCheckBox.java 120.1 2005/06/02 17:26:02 atgops1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


    /**
     * The value maps to Boolean.TRUE or FALSE by comparing it with the bean's true value.
     */
    public OADataBoundValueCheckBox(OAWebBeanCheckBox checkBoxWebBean)
    {
        super(checkBoxWebBean);
    }


    /**
     * A null true value matches only a null value. Otherwise the match is on the value's string
     * form.
     */
    protected Object convertValue(RenderingContext context, Object value)
    {
        OAWebBeanCheckBox checkBoxBean = (OAWebBeanCheckBox)mOAWebBean;
        String trueValue =  checkBoxBean.getTrueValue();

        Boolean convertedValue = Boolean.FALSE;

        // handles the case where trueValue is null and selectedValue is null
        if ((trueValue == null) && (value == null))
        {
            convertedValue = Boolean.TRUE;
        }
        else if ((trueValue != null) && (value != null) &&
                 trueValue.equals(value.toString()))
        {
            convertedValue = Boolean.TRUE;
        }
        else if ((value == null) && (checkBoxBean.getViewUsageName() == null))
        {
          // without a view usage, compare the default value.
          String defaultValue = checkBoxBean.getDefaultValue();
          // trueValue is non-null here, since the first branch takes the case where both are null.
          if ((defaultValue != null) && (trueValue.equals(defaultValue)))
          {
            convertedValue = Boolean.TRUE;
          }
        }

        return convertedValue;
    }

    protected Object getResultValueFromDataOjbect(RenderingContext context, DataObject dObj)
    {
        Object result = null;

        if(dObj == null)
        {
            // result remains null if no default value is specified.
            OAWebBeanCheckBox checkBoxBean = (OAWebBeanCheckBox)mOAWebBean;
            // trueValue must be non-null whenever a default value is set, since equals is called
            // on it.
            String trueValue = checkBoxBean.getTrueValue();
            String defaultValue = checkBoxBean.getDefaultValue();

            // The result doesn't have to be the defaultValue but it should equal to defaultValue
            // in order to make a match later.
            if ((defaultValue == null) || (!(trueValue.equals(defaultValue))))
                return null;

            // Returning the default lets convertValue see a match and report the box as checked.
            result = defaultValue;
        }
        else
        {
            // read the value from the data object
            result = selectValue(context, dObj);
        }

        return result;
    }
}
