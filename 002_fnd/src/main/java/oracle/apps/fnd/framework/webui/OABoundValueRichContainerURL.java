package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARichContainerBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * To populate the Oracle.cabo.UINode.URL for a given WebBean.
 */
public class OABoundValueRichContainerURL implements BoundValue,OAWebBeanConstants
{
    public static final String  RCS_ID = "$Header: OABoundValueRichContainerURL.java 120.0 2010/01/04 06:26:29 builduser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    private OARichContainerBean richContainerBean;

    public OABoundValueRichContainerURL (
            BoundValue[] values, 
            OAWebBean oaWebBean)                                    
    {
        // A null array is rejected at construction, so getValue can read its length without a
        // check.
        if (values == null)
        {
            throw new IllegalArgumentException();
        }
        _values = values;
        richContainerBean = (OARichContainerBean)oaWebBean;
    }

    /**
     * For URL source: target definitions with path segments dependent
     * on rendering context during the rendering pass.
     */
    public Object getValue(RenderingContext context)
    {
        // Now just append the possible string representations
        // of the bound values.
        BoundValue[] values = _values;
        int length = values.length;
        String[] strings = new String[length];
        int totalLength = 0;
        for (int i = 0; i < length; i++)
        {
            String s = _toString(values[i].getValue(context));
            strings[i] = s;
            if (s != null)
                totalLength += s.length();
        }
        
        // Pre-sized to the summed non-null lengths so the buffer does not have to grow while
        // appending.
        StringBuffer target = new StringBuffer(totalLength);
        length--;
        // the last value goes first, followed by the others in order
        
         if (strings[length] != null)
             target.append(strings[length]);
        for (int i = 0; i < length; i++)
        {
            String s = strings[i];
            if (s != null)
                target.append(s);
         }

        return(target.toString());
    }


    private static String _toString(Object o)
    {
        if (o == null)
            return null;
        return o.toString();
    }
    
    private final BoundValue[] _values;
}
