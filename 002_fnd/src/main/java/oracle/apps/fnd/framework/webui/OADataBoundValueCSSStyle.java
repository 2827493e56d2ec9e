/*
 * Turns a view object attribute into an inline CSS style for a bean. The constructor hands the
 * view accessor and attribute names to the parent binding, and getValue takes the value it reads.
 * A String value is converted with OAFwkUtils.getInlineCSSStyle, while a null or non-String value
 * yields null.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;

public class OADataBoundValueCSSStyle extends OADataBoundValueViewObject
{
    public static final String RCS_ID = "$Header: OADataBoundValueCSSStyle.java 120.0.12020000.1 2015/05/04 16:58:59 spunam noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


    /* Constructor */
    public OADataBoundValueCSSStyle(OAWebBean webBean, String viewAccessorName, String ViewAttrName, boolean isAppsDb, boolean skipValidation)
    {
        super(webBean, viewAccessorName, ViewAttrName,isAppsDb,skipValidation);
    }

    public Object getValue(RenderingContext renderingContext)
    {
        Object retVal = super.getValue(renderingContext);
        if ( retVal == null )
            return null;

        if ( retVal instanceof String && ((String)retVal) != null )
        {
            return OAFwkUtils.getInlineCSSStyle((String)retVal);
        }
        else
            return null;
    }
}
