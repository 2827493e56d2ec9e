/*
 * Sizes a date range field from its maximum length with an inline style. getValue reads the bean's
 * MAXIMUM_LENGTH_ATTR and, when it is set, returns a CSSStyle that fixes both max-width and
 * min-width to that many ch units. For example, 10 gives 10ch. With no maximum length it returns
 * null, so no style is applied.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.RenderingContext;

public class OADataBoundValueDateRangeFieldInlineStyle extends OAAbstractBoundValue
{
    public static final String RCS_ID = "$Header: OADataBoundValueDateRangeFieldInlineStyle.java 120.0.12020000.2 2018/03/06 12:33:03 lmodugul noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    OADataBoundValueDateRangeFieldInlineStyle(OAWebBean bean)
    {
        super(bean);
    }

    public Object getValue(RenderingContext rc)
    {
        Integer maxLength
            = (Integer)mOAWebBean.getAttributeValue(rc, MAXIMUM_LENGTH_ATTR);
        if (maxLength != null)
        {
            Hashtable h = new Hashtable();
            String strWidth=(maxLength.intValue())+"ch";
            h.put("max-width", strWidth);
            h.put("min-width",strWidth);
            return new CSSStyle(h);
        }
        return null;

    }

}
