/*
 * Holds a JRAD style name together with a flag for whether it is a region. Both values are set
 * once in a constructor and are only read through the getters.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Internal helper class holding a JRAD style name and whether
 * it belongs to a region.
 **/
class JRADStyle
{
    public static final String RCS_ID =
      "$Header: JRADStyle.java 120.1 2005/06/02 14:53:36 buildacct noship $";
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");


    public JRADStyle(String style, boolean isRegion)
    {
        mStyle = style;
        mIsRegion = isRegion;
    }


    /**
     * Passing only a style is the same as passing false for isRegion.
     */
    public JRADStyle(String style)
    {
        mStyle = style;
        mIsRegion = false;
    }


    public String getStyle()
    {
        return mStyle;
    }


    public boolean isRegion()
    {
        return mIsRegion;
    }


    private String mStyle;
    private boolean mIsRegion;
}
