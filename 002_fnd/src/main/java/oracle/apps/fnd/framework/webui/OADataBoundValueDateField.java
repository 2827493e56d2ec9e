/*
 * Binds a date field's value, adjusting it for time zone only when the field is a date-time.
 * convertValue asks the data attribute helper for the bean's data type on each call. Only a
 * non-null java.util.Date on a DATETIME field goes through adjustForTimeZone. Any other value,
 * including a Date on a field of another data type, is returned unchanged.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDateField;
import oracle.cabo.ui.RenderingContext;

/**
 * This class binds the following data-bound properties:
 * <pre>
 *  value
 * </pre>
 **********************************************************************************************
 **********************************************************************************************
 */
public class OADataBoundValueDateField extends OADataBoundValue
{
    public static final String RCS_ID="$Header: OADataBoundValueDateField.java 120.1 2005/06/02 17:30:27 atgops1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


    public OADataBoundValueDateField(OAWebBeanDateField dateFieldWebBean)
    {
        super(dateFieldWebBean);
    }

    protected Object convertValue(RenderingContext context, Object value)
    {
        String attrName = OAWebBeanDataAttributeHelper.getDataType(getOAPageContext(context),
                                                                       mOAWebBean);
        if((value != null) &&
           ("DATETIME".equals(attrName)) &&
           (value instanceof Date))
        {
            return adjustForTimeZone(context, (Date)value);
        }
        else
        {
            return value;
        }
    }
}
