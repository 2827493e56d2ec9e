/*
 * Implements a popup bean as a flow layout container, with type, region, parameters, size, title
 * and modal, read-only and close-button flags kept as attributes and handed to a static
 * OAPopupHelper. Position is set in one of two ways. setPopupPosition stores x and y coordinates
 * and switches the auto-position code to POPUP_POSITION_ABSOLUTE. setAutoPosition stores only one
 * of the automatic codes. render draws the popup only when neither the current rendering context
 * nor its parent is a RepeatIdRenderingContext.
 */
package oracle.apps.fnd.framework.webui.beans.layout;

import com.sun.java.util.collections.HashMap;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPopupHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.laf.base.xhtml.RepeatIdRenderingContext;

/**
 * Popup container whose content, size and position are
 * controlled through attributes.
 **/

public class OAPopupBean extends OAFlowLayoutBean
{

    public static final String RCS_ID =
            "$Header: OAPopupBean.java 120.5.12020000.13 2019/04/30 06:58:33 builder ship $";

    public static final boolean RCS_ID_RECORDED =
            VersionInfo.recordClassVersion(RCS_ID,
                                           "oracle.apps.fnd.framework.webui.beans");

    /**
     * Static, so one helper object serves every popup instance; getHelper and
     * getWebBeanInstanceHelper both return it.
     */
    private static OAPopupHelper mWebBeanHelper = new OAPopupHelper();

    public OAPopupBean()
    {
        // Registers the bean with the helper under the "POPUP" type string.
        getWebBeanInstanceHelper().initialize(this, "POPUP");
    }

    private transient boolean mDeveloperMode = false;
    private HashMap mBeanMap;

    /**
     * Also returned by the position getters when their attribute is unset, so a stored value of -1
     * reads the same as no value.
     */
    public static final int POPUP_POSITION_DEFAULT = -1;
    public static final int POPUP_POSITION_CENTRE = 0;
    public static final int POPUP_POSITION_TOP_START = 1;
    public static final int POPUP_POSITION_TOP_END = 2;
    public static final int POPUP_POSITION_BOTTOM_START = 3;
    public static final int POPUP_POSITION_BOTTOM_END = 4;
    /**
     * Stored only by setPopupPosition; setAutoPosition refuses this code.
     */
    public static final int POPUP_POSITION_ABSOLUTE = 5;

    public void setModal(boolean value){
      this.setAttributeValue(IS_MODAL_POPUP, BooleanUtils.getBoolean(value));
    }

    public boolean isModal(){
      Boolean value = (Boolean)this.getAttributeValue(IS_MODAL_POPUP);
      // An unset modal attribute counts as non-modal.
      return (value == null)? false: value.booleanValue();
    }


    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return mWebBeanHelper;
    }

    public static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

    public final void setType(String popupType)
    {
        setAttributeValue(POPUP_TYPE, popupType);
    }

    public final String getType()
    {
        return (String)getAttributeValue(POPUP_TYPE);
    }

    public final void setRegion(String regionName)
    {
        setAttributeValue(POPUP_REGION, regionName);
    }

    public final String getRegion()
    {
        return (String)getAttributeValue(POPUP_REGION);
    }

    public final void setParameters(String params)
    {
        setAttributeValue(POPUP_PARAMETERS, params);
    }

    public final String getParameters()
    {
        return (String)getAttributeValue(POPUP_PARAMETERS);
    }

    public final void setWidth(String value)
    {
        setAttributeValue(WIDTH_ATTR, value);
    }

    public final String getWidth()
    {
        return (String)getAttributeValue(WIDTH_ATTR);
    }

    public final void setHeight(String value)
    {
        setAttributeValue(HEIGHT_ATTR, value);
    }

    public final String getHeight()
    {
        return (String)getAttributeValue(HEIGHT_ATTR);
    }

    public final void setTitle(String value)
    {
        setAttributeValue(POPUP_TITLE, value);
    }

    public final String getTitle()
    {
        return (String) getAttributeValue(POPUP_TITLE);
    }

    public final boolean isReadOnly()
    {
        Boolean value = (Boolean) getAttributeValue(READ_ONLY_ATTR);
        return (value == null ? false : value.booleanValue());
    }

    public final void setReadOnly(boolean value)
    {
        setAttributeValue(READ_ONLY_ATTR, BooleanUtils.getBoolean(value));
    }

    public final boolean isHideCloseButton()
    {
        Boolean value = (Boolean) getAttributeValue(HIDE_CLOSE_BUTTON);
        return (value == null ? false : value.booleanValue());
    }

    public final void setHideCloseButton(boolean value)
    {
        setAttributeValue(HIDE_CLOSE_BUTTON, BooleanUtils.getBoolean(value));
    }

    public void setPopupPosition(int x, int y)
    {
        // Setting coordinates also sets the mode to absolute. For example, setPopupPosition(100,
        // 40) stores X=100, Y=40 and code 5. A later setAutoPosition call replaces the code but
        // leaves X and Y stored.
        setAttributeValue(POPUP_POSITION_X, Integer.valueOf(x));
        setAttributeValue(POPUP_POSITION_Y, Integer.valueOf(y));
        setAttributeValue(POPUP_AUTO_POSITION_CODE_ATTR,
                          Integer.valueOf(POPUP_POSITION_ABSOLUTE));
    }

    public int getPopupPositionX()
    {
        Integer x = (Integer)getAttributeValue(POPUP_POSITION_X);
        return (x == null ? POPUP_POSITION_DEFAULT : x.intValue());
    }

    public int getPopupPositionY()
    {
        Integer y = (Integer)getAttributeValue(POPUP_POSITION_Y);
        return (y == null ? POPUP_POSITION_DEFAULT : y.intValue());
    }

    public void setAutoPosition(int value)
    {
        // Only the automatic positions are accepted; other values are ignored
        if (value == POPUP_POSITION_DEFAULT ||
            value == POPUP_POSITION_CENTRE ||
            value == POPUP_POSITION_TOP_START ||
            value == POPUP_POSITION_TOP_END ||
            value == POPUP_POSITION_BOTTOM_START ||
            value == POPUP_POSITION_BOTTOM_END)
        {
            // For example, setAutoPosition(5) or setAutoPosition(7) fails the check, and the
            // earlier code stays in place.
            setAttributeValue(POPUP_AUTO_POSITION_CODE_ATTR, Integer.valueOf(value));
        }
    }

    public int getAutoPosition()
    {
        Integer x = (Integer)getAttributeValue(POPUP_AUTO_POSITION_CODE_ATTR);
        return (x == null ? POPUP_POSITION_DEFAULT : x.intValue());
    }

    public void setAutoResizeEnable(boolean value)
    {
        setAttributeValue(POPUP_AUTO_RESZIED_ENABLE_ATTR, Boolean.valueOf(value));
    }

    public boolean getAuotResizeEnalbe()
    {
        Boolean enable = (Boolean)getAttributeValue(POPUP_AUTO_RESZIED_ENABLE_ATTR);
        // An unset attribute counts as resize disabled.
        return (enable == null ? false : enable.booleanValue());
    }

    public void setNotchShown(boolean value)
    {
        setAttributeValue(POPUP_SHOW_NOTCH_ATTR, Boolean.valueOf(value));
    }

    public boolean isNotchShown()
    {
        // Only a stored Boolean.TRUE counts as shown; an unset value or any other object gives
        // false.
        return Boolean.TRUE.equals(getAttributeValue(POPUP_SHOW_NOTCH_ATTR));
    }

    public void render(RenderingContext context,
                       UINode node) throws IOException
    {
        // Nothing is rendered inside a repeat-id rendering context
        if (!(context instanceof RepeatIdRenderingContext) &&
            !(context.getParentContext() instanceof RepeatIdRenderingContext))
        {
            // Renders this bean itself rather than the node argument, and checks only the
            // immediate parent context for the repeat-id type.
            super.render(context, this);
        }
    }
}
