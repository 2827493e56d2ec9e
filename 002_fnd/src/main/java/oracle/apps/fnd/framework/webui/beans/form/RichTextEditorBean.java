package oracle.apps.fnd.framework.webui.beans.form;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.beans.form.TextInputBean;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;

/**
 * Lets the user enter rich text for a value.
 * <p/>
 * The editor can display in a variety of renderingModes, as configured by the
 * designer. Two main families are "rich text"  and "text."
 * <p/>
 * <table border="1">
 * <tr><td>Description</td><td>Configure Using</td><td>Resolve How</td></tr>
 * <tr><td>actual text value</td><td>VALUE_ATTR default binding</td><td>RichTextEditorBean.getValue()</td></tr>
 * <tr><td>meta-information (above family)</td><td>RENDERING_MODE_ATTR</td><td>RichTextEditorBean.getRenderingMode()</td></tr>
 * </table>
 */
public class RichTextEditorBean extends TextInputBean
{ 
    public RichTextEditorBean()
    {
        // The local name "richTextEditor" is what ties this bean type to its element. Subclasses
        // pass their own name through the protected constructor instead.
        super(false, "richTextEditor");
    }



    /*
     * SPECIFIC FAMILY ATTRIBUTES:  RICH TEXT
     * ______________________________________
     *
     * (1) RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR
     * (2) RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR
     *
     */



    /**
     * 
     * Returns the height of the text area for rich text rendering mode
     *
     * @return height of the text area in rich text rendering mode
     */
    public final String getRichTextModeDisplayHeight()
    {
        // Rich text sizes are strings, so they can carry units or percentages. "100%" is passed as
        // the fallback for when no height has been set.
        return resolveString(getAttributeValue(RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR), "100%");
    }

    /**
     * sets the height of the text area for rich text rendering mode
     */
    public final void setRichTextModeDisplayHeight(String height)
    {
        // The string is stored as given. No format check is made on set or on get.
        setAttributeValue(RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR, height);
    }

    /**
     * binds the height of the text area for rich text rendering mode
     */
    public final void setRichTextModeDisplayHeightBinding(BoundValue binding)
    {
        // The binding is stored under the same key as the literal height, so whichever setter runs
        // last decides the value.
        setAttributeValue(RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR, binding);
    }

    /**
     * binds the height of the text area for rich text rendering mode
     */
    public final void setRichTextModeDisplayHeightBinding(Object target)
    {
        // Shorthand for the BoundValue overload, using a DataBoundValue built from the target
        // alone.
        setAttributeValue(RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR, new DataBoundValue(target));
    }


    /**
     * binds the height of the text area for rich text rendering mode
     */
    public final void setRichTextModeDisplayHeightBinding(
        String sourceName, String attrName, Object target )
    {
        // Same as the single-target form, but the DataBoundValue also names a source and an
        // attribute.
        setAttributeValue(RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR, new DataBoundValue(sourceName, attrName, target));
    }



    /**
     * 
     * Returns the length of the text area for rich text rendering mode
     *
     * @return length of the text area in rich text rendering mode
     */
    public final String getRichTextModeDisplayLength()
    {
        // Same fallback as the rich text height: "100%" when nothing has been set.
        return resolveString(getAttributeValue(RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR), "100%");
    }

    /**
     * sets the length of the text area for rich text rendering mode
     */
    public final void setRichTextModeDisplayLength(String length)
    {
        setAttributeValue(RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR, length);
    }

    /**
     * binds the length of the text area for rich text rendering mode
     */
    public final void setRichTextModeDisplayLengthBinding(BoundValue binding)
    {
        setAttributeValue(RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR, binding);
    }

    /**
     * binds the length of the text area for rich text rendering mode
     */
    public final void setRichTextModeDisplayLengthBinding(Object target)
    {
        setAttributeValue(RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR, new DataBoundValue(target));
    }


    /**
     * binds the length of the text area for rich text rendering mode
     */
    public final void setRichTextModeDisplayLengthBinding(
        String sourceName, String attrName, Object target )
    {
        setAttributeValue(RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR, new DataBoundValue(sourceName, attrName, target));
    }



    /*
     * SPECIFIC FAMILY ATTRIBUTES:  TEXT AREA
     * _______________________________________
     *
     * (1) ROWS_ATTR
     * (2) COLUMNS_ATTR
     *
     */

    /**
     *
     * Returns the height of the text area for text rendering mode
     *
     * @return height of the text area in text rendering mode
     */
    public final int getTextModeDisplayHeight()
    {
        // Text mode height is kept under ROWS_ATTR, so it is a row count. Setting rows through the
        // inherited text input API changes this value too. When unset it resolves to 1.
        return resolveInteger(getAttributeValue(ROWS_ATTR), 1);
    }

    /**
     * sets the height of the text area for text rendering mode
     */
    public final void setTextModeDisplayHeight(int height)
    {
        // The int is boxed through IntegerUtils because attribute values are objects. Calling this
        // is the same as setting rows on the inherited bean.
        setAttributeValue(ROWS_ATTR, IntegerUtils.getInteger(height));
    }

    /**
     * binds the height of the text area for text rendering mode
     */
    public final void setTextModeDisplayHeightBinding(BoundValue binding)
    {
        setAttributeValue(TEXT_MODE_DISPLAY_HEIGHT_ATTR, binding);
    }

    /**
     * binds the height of the text area for text rendering mode
     */
    public final void setTextModeDisplayHeightBinding(Object target)
    {
        setAttributeValue(TEXT_MODE_DISPLAY_HEIGHT_ATTR, new DataBoundValue(target));
    }


    /**
     * binds the height of the text area for text rendering mode
     */
    public final void setTextModeDisplayHeightBinding(
        String sourceName, String attrName, Object target )
    {
        setAttributeValue(TEXT_MODE_DISPLAY_HEIGHT_ATTR, new DataBoundValue(sourceName, attrName, target));
    }



    /**
     *
     * Returns the length of the text area for text rendering mode
     *
     * @return length of the text area in text rendering mode
     */
    public final int getTextModeDisplayLength()
    {
        // Unlike the height, no fallback is passed here. An unset column count resolves to
        // whatever the single-argument resolveInteger yields.
        return resolveInteger(getAttributeValue(COLUMNS_ATTR));
    }

    /**
     * sets the length of the text area for text rendering mode
     */
    public final void setTextModeDisplayLength(int length)
    {
        // Stored under COLUMNS_ATTR, the same key the inherited text input uses for its column
        // count.
        setAttributeValue(COLUMNS_ATTR, IntegerUtils.getInteger(length));
    }

    /**
     * binds the length of the text area for text rendering mode
     */
    public final void setTextModeDisplayLengthBinding(BoundValue binding)
    {
        setAttributeValue(TEXT_MODE_DISPLAY_LENGTH_ATTR, binding);
    }

    /**
     * binds the length of the text area for text rendering mode
     */
    public final void setTextModeDisplayLengthBinding(Object target)
    {
        setAttributeValue(TEXT_MODE_DISPLAY_LENGTH_ATTR, new DataBoundValue(target));
    }


    /**
     * binds the length of the text area for text rendering mode
     */
    public final void setTextModeDisplayLengthBinding(
        String sourceName, String attrName, Object target )
    {
        setAttributeValue(TEXT_MODE_DISPLAY_LENGTH_ATTR, new DataBoundValue(sourceName, attrName, target));
    }



    /*
     * RICH TEXT CONTROL FLAGS
     * _______________________
     *
     * (1) FONT_BAR_ATTR
     * (2) STYLE_GROUP_ATTR
     * (3) EDIT_GROUP_ATTR
     * (4) ALIGNMENT_GROUP_ATTR
     * (5) BULLETS_GROUP_ATTR
     * (6) INDENTATION_GROUP_ATTR
     *
     */

    public final boolean isFontBar()
    {
        // Of the toolbar flags, only the font bar and the hyperlink button fall back to false. The
        // edit, style, alignment, bullets and indentation groups fall back to true, so a bean with
        // none set reports those five as on.
        return resolveBoolean(getAttributeValue(FONT_BAR_ATTR), false);
    }


    public final void setFontBar(boolean fontBar)
    {
        // The flag is stored as a Boolean object from BooleanUtils, which is the form
        // resolveBoolean reads back.
        setAttributeValue(FONT_BAR_ATTR, BooleanUtils.getBoolean(fontBar));
    }




    public final boolean isEditGroup()
    {
        return resolveBoolean(getAttributeValue(EDIT_GROUP_ATTR), true);
    }


    public final void setEditGroup(boolean editGroup)
    {
        setAttributeValue(EDIT_GROUP_ATTR, BooleanUtils.getBoolean(editGroup));
    }



    public final boolean isStyleGroup()
    {
        return resolveBoolean(getAttributeValue(STYLE_GROUP_ATTR), true);
    }


    public final void setStyleGroup(boolean styleGroup)
    {
        setAttributeValue(STYLE_GROUP_ATTR, BooleanUtils.getBoolean(styleGroup));
    }


    public final boolean isAlignmentGroup()
    {
        return resolveBoolean(getAttributeValue(ALIGNMENT_GROUP_ATTR), true);
    }


    public final void setAlignmentGroup(boolean alignmentGroup)
    {
        setAttributeValue(ALIGNMENT_GROUP_ATTR, BooleanUtils.getBoolean(alignmentGroup));
    }


    public final boolean isBulletsGroup()
    {
        return resolveBoolean(getAttributeValue(BULLETS_GROUP_ATTR), true);
    }


    public final void setBulletsGroup(boolean bulletsGroup)
    {
        setAttributeValue(BULLETS_GROUP_ATTR, BooleanUtils.getBoolean(bulletsGroup));
    }


    public final boolean isIndentationGroup()
    {
        return resolveBoolean(getAttributeValue(INDENTATION_GROUP_ATTR), true);
    }

    public final void setIndentationGroup(boolean indentationGroup)
    {
        setAttributeValue(INDENTATION_GROUP_ATTR, BooleanUtils.getBoolean(indentationGroup));
    }


    /**
     * This flag is not in the flag summary above, but it follows the same pattern. Like the font
     * bar, it falls back to false.
     */
    public final boolean isHyperlinkButton()
    {
        return resolveBoolean(getAttributeValue(HYPERLINK_BUTTON_ATTR), false);
    }


    public final void setHyperlinkButton(boolean hyperlinkButton)
    {
        setAttributeValue(HYPERLINK_BUTTON_ATTR, BooleanUtils.getBoolean(hyperlinkButton));
    }



    /*
     * RICH TEXT UPLOAD PARAMETERS
     * ___________________________
     *
     * (1) IMAGE_UPLOAD_URI_ATTR
     * (2) CLICK_THRU_DESTINATION_URI_ATTR
     */

    public final String getImageUploadUri()
    {
        // No fallback is given, unlike the display sizes, so an unset URI resolves through the
        // single-argument resolveString.
        return resolveString(getAttributeValue(IMAGE_UPLOAD_URI_ATTR));
    }


    public final void setImageUploadUri(String imageUploadUri)
    {
        setAttributeValue(IMAGE_UPLOAD_URI_ATTR, imageUploadUri);
    }



    public final String getClickThruDestinationUri()
    {
        // Same as the upload URI: no fallback is passed.
        return resolveString(getAttributeValue(CLICK_THRU_DESTINATION_URI_ATTR));
    }


    public final void setClickThruDestinationUri(String clickThruDestinationUri)
    {
        setAttributeValue(CLICK_THRU_DESTINATION_URI_ATTR, clickThruDestinationUri);
    }




    /*
     * RENDERING MODE CONFIGURATION
     *
     */

    public final int getRenderingMode()
    {
        // The mode is a plain int. No fallback is passed and no range check is made here, on
        // either set or get.
        return resolveInteger(getAttributeValue(RENDERING_MODE_ATTR));
    }

    public final void setRenderingMode( int renderingMode )
    {
        // Any int is accepted and boxed through IntegerUtils.
        setAttributeValue(RENDERING_MODE_ATTR, IntegerUtils.getInteger(renderingMode));
    }



    public final boolean isSwitchModeHyperlink()
    {
        // Falls back to true when unset, so the switch-mode hyperlink flag is on unless it is
        // explicitly turned off.
        return resolveBoolean(getAttributeValue(SWITCH_MODE_HYPERLINK_ATTR), true);
    }

    public final void setSwitchModeHyperlink( boolean switchModeHyperlink )
    {
        setAttributeValue(SWITCH_MODE_HYPERLINK_ATTR, BooleanUtils.getBoolean(switchModeHyperlink));
    }




    /*
     * SPECIFIC FAMILY ATTRIBUTES:  RICH TEXT
     * ______________________________________
     *
     * (1) RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR
     * (2) RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR
     *
     */



    /**
     * 
     * Returns the height of the text area for rich text rendering mode
     *
     * @return height of the text area in rich text rendering mode
     */
    public static String getRichTextModeDisplayHeight(MutableUINode node)
    {
        // The static forms work on any MutableUINode, not only instances of this class. They read
        // with null as the first argument to getAttributeValue. They use the same keys and
        // fallbacks as the instance methods, so a change to a key or a fallback on one side must
        // be repeated on the other.
        return resolveString(node.getAttributeValue(null, RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR), "100%");
    }

    /**
     * sets the height of the text area for rich text rendering mode
     */
    public static void setRichTextModeDisplayHeight(MutableUINode node, String height)
    {
        // Writes straight to the node. There is no check that the node is a rich text editor.
        node.setAttributeValue(RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR, height);
    }

    /**
     * binds the height of the text area for rich text rendering mode
     */
    public static void setRichTextModeDisplayHeightBinding(
                      MutableUINode node, BoundValue binding )
    {
        // Shares the height key with the literal setter above, so the later call replaces the
        // earlier value.
        node.setAttributeValue(RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR, binding);
    }

    /**
     * binds the height of the text area for rich text rendering mode
     */
    public static void setRichTextModeDisplayHeightBinding(
                      MutableUINode node, Object target )
    {
        node.setAttributeValue(RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR, new DataBoundValue(target));
    }


    /**
     * binds the height of the text area for rich text rendering mode
     */
    public static void setRichTextModeDisplayHeightBinding(
                       MutableUINode node, String sourceName, String attrName, Object target )
    {
        node.setAttributeValue(RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR, new DataBoundValue(sourceName, attrName, target));
    }



    /**
     * 
     * Returns the length of the text area for rich text rendering mode
     *
     * @return length of the text area in rich text rendering mode
     */
    public static String getRichTextModeDisplayLength(MutableUINode node)
    {
        // Falls back to "100%", matching the instance getter.
        return resolveString(node.getAttributeValue(null, RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR), "100%");
    }

    /**
     * sets the length of the text area for rich text rendering mode
     */
    public static void setRichTextModeDisplayLength(MutableUINode node, String length )
    {
        node.setAttributeValue(RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR, length);
    }

    /**
     * binds the length of the text area for rich text rendering mode
     */
    public static void setRichTextModeDisplayLengthBinding(
                      MutableUINode node, BoundValue binding )
    {
        node.setAttributeValue(RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR, binding);
    }

    /**
     * binds the length of the text area for rich text rendering mode
     */
    public static void setRichTextModeDisplayLengthBinding(
                      MutableUINode node, Object target )
    {
        node.setAttributeValue(RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR, new DataBoundValue(target));
    }


    /**
     * binds the length of the text area for rich text rendering mode
     */
    public static void setRichTextModeDisplayLengthBinding(
                       MutableUINode node, String sourceName, String attrName, Object target )
    {
        node.setAttributeValue(RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR, new DataBoundValue(sourceName, attrName, target));
    }



    /*
     * SPECIFIC FAMILY ATTRIBUTES:  TEXT AREA
     * _______________________________________
     *
     * (1) ROWS_ATTR
     * (2) COLUMNS_ATTR
     *
     */

    /**
     *
     * Returns the height of the text area for text rendering mode
     *
     * @return height of the text area in text rendering mode
     */
    public static int getTextModeDisplayHeight(MutableUINode node)
    {
        // Uses the same ROWS_ATTR key and the same fallback of 1 as the instance getter.
        return resolveInteger(node.getAttributeValue(null, ROWS_ATTR), 1);
    }

    /**
     * sets the height of the text area for text rendering mode
     */
    public static void setTextModeDisplayHeight(MutableUINode node, int height)
    {
        // Writes ROWS_ATTR, so the node's inherited row count changes as well.
        node.setAttributeValue(ROWS_ATTR, IntegerUtils.getInteger(height));
    }

    /**
     * binds the height of the text area for text rendering mode
     */
    public static void setTextModeDisplayHeightBinding(
                      MutableUINode node, BoundValue binding )
    {
        node.setAttributeValue(TEXT_MODE_DISPLAY_HEIGHT_ATTR, binding);
    }

    /**
     * binds the height of the text area for text rendering mode
     */
    public static void setTextModeDisplayHeightBinding(MutableUINode node, Object target)
    {
        node.setAttributeValue(TEXT_MODE_DISPLAY_HEIGHT_ATTR, new DataBoundValue(target));
    }


    /**
     * binds the height of the text area for text rendering mode
     */
    public static void setTextModeDisplayHeightBinding(
                       MutableUINode node, String sourceName, String attrName, Object target )
    {
        node.setAttributeValue(TEXT_MODE_DISPLAY_HEIGHT_ATTR, new DataBoundValue(sourceName, attrName, target));
    }



    /**
     *
     * Returns the length of the text area for text rendering mode
     *
     * @return length of the text area in text rendering mode
     */
    public static int getTextModeDisplayLength(MutableUINode node)
    {
        // Like the instance getter, no fallback is passed for the column count.
        return resolveInteger(node.getAttributeValue(null, COLUMNS_ATTR));
    }

    /**
     * sets the length of the text area for text rendering mode
     */
    public static void setTextModeDisplayLength(MutableUINode node, int length )
    {
        // Writes COLUMNS_ATTR, the same key the instance setter uses.
        node.setAttributeValue(COLUMNS_ATTR, IntegerUtils.getInteger(length));
    }

    /**
     * binds the length of the text area for text rendering mode
     */
    public static void setTextModeDisplayLengthBinding(
                      MutableUINode node, BoundValue binding )
    {
        node.setAttributeValue(TEXT_MODE_DISPLAY_LENGTH_ATTR, binding);
    }

    /**
     * binds the length of the text area for text rendering mode
     */
    public static void setTextModeDisplayLengthBinding(
                      MutableUINode node, Object target )
    {
        node.setAttributeValue(TEXT_MODE_DISPLAY_LENGTH_ATTR, new DataBoundValue(target));
    }


    /**
     * binds the length of the text area for text rendering mode
     */
    public static void setTextModeDisplayLengthBinding(
                       MutableUINode node, String sourceName, String attrName, Object target )
    {
        node.setAttributeValue(TEXT_MODE_DISPLAY_LENGTH_ATTR, new DataBoundValue(sourceName, attrName, target));
    }



    /*
     * RICH TEXT CONTROL FLAGS
     * _______________________
     *
     * (1) FONT_BAR_ATTR
     * (2) STYLE_GROUP_ATTR
     * (3) EDIT_GROUP_ATTR
     * (4) ALIGNMENT_GROUP_ATTR
     * (5) BULLETS_GROUP_ATTR
     * (6) INDENTATION_GROUP_ATTR
     *
     */

    public static boolean isFontBar(MutableUINode node)
    {
        // The fallbacks match the instance getters: false for the font bar and the hyperlink
        // button, true for the five groups.
        return resolveBoolean(node.getAttributeValue(null, FONT_BAR_ATTR), false);
    }


    public static void setFontBar(MutableUINode node, boolean fontBar)
    {
        node.setAttributeValue(FONT_BAR_ATTR, BooleanUtils.getBoolean(fontBar));
    }




    public static boolean isEditGroup(MutableUINode node)
    {
        return resolveBoolean(node.getAttributeValue(null, EDIT_GROUP_ATTR), true);
    }


    public static void setEditGroup(MutableUINode node, boolean editGroup)
    {
        node.setAttributeValue(EDIT_GROUP_ATTR, BooleanUtils.getBoolean(editGroup));
    }



    public static boolean isStyleGroup(MutableUINode node)
    {
        return resolveBoolean(node.getAttributeValue(null, STYLE_GROUP_ATTR), true);
    }


    public static void setStyleGroup(MutableUINode node, boolean styleGroup)
    {
        node.setAttributeValue(STYLE_GROUP_ATTR, BooleanUtils.getBoolean(styleGroup));
    }


    public static boolean isAlignmentGroup(MutableUINode node)
    {
        return resolveBoolean(node.getAttributeValue(null, ALIGNMENT_GROUP_ATTR), true);
    }


    public static void setAlignmentGroup(MutableUINode node, boolean alignmentGroup)
    {
        node.setAttributeValue(ALIGNMENT_GROUP_ATTR, BooleanUtils.getBoolean(alignmentGroup));
    }


    public static boolean isBulletsGroup(MutableUINode node)
    {
        return resolveBoolean(node.getAttributeValue(null, BULLETS_GROUP_ATTR), true);
    }


    public static void setBulletsGroup(MutableUINode node, boolean bulletsGroup)
    {
        node.setAttributeValue(BULLETS_GROUP_ATTR, BooleanUtils.getBoolean(bulletsGroup));
    }


    public static boolean isIndentationGroup(MutableUINode node)
    {
        return resolveBoolean(node.getAttributeValue(null, INDENTATION_GROUP_ATTR), true);
    }

    public static void setIndentationGroup(MutableUINode node, boolean indentationGroup)
    {
        node.setAttributeValue(INDENTATION_GROUP_ATTR, BooleanUtils.getBoolean(indentationGroup));
    }


    public static boolean isHyperlinkButton(MutableUINode node)
    {
        return resolveBoolean(node.getAttributeValue(null, HYPERLINK_BUTTON_ATTR), false);
    }


    public static void setHyperlinkButton(MutableUINode node, boolean hyperlinkButton)
    {
        node.setAttributeValue(HYPERLINK_BUTTON_ATTR, BooleanUtils.getBoolean(hyperlinkButton));
    }



    /*
     * RICH TEXT UPLOAD PARAMETERS
     * ___________________________
     *
     * (1) IMAGE_UPLOAD_URI_ATTR
     * (2) CLICK_THRU_DESTINATION_URI_ATTR
     */

    public static String getImageUploadUri(MutableUINode node)
    {
        // No fallback is passed, matching the instance getter.
        return resolveString(node.getAttributeValue(null, IMAGE_UPLOAD_URI_ATTR));
    }


    public static void setImageUploadUri(MutableUINode node, String imageUploadUri)
    {
        node.setAttributeValue(IMAGE_UPLOAD_URI_ATTR, imageUploadUri);
    }



    public static String getClickThruDestinationUri(MutableUINode node)
    {
        return resolveString(node.getAttributeValue(null, CLICK_THRU_DESTINATION_URI_ATTR));
    }


    public static void setClickThruDestinationUri(
                       MutableUINode node, String clickThruDestinationUri )
    {
        node.setAttributeValue(CLICK_THRU_DESTINATION_URI_ATTR, clickThruDestinationUri);
    }




    /*
     * RENDERING MODE CONFIGURATION
     *
     */

    public static int getRenderingMode(MutableUINode node)
    {
        // No fallback and no range check, as in the instance getter.
        return resolveInteger(node.getAttributeValue(null, RENDERING_MODE_ATTR));
    }

    public static void setRenderingMode( MutableUINode node, int renderingMode )
    {
        node.setAttributeValue(RENDERING_MODE_ATTR, IntegerUtils.getInteger(renderingMode));
    }



    public static boolean isSwitchModeHyperlink(MutableUINode node)
    {
        // Falls back to true, matching the instance getter.
        return resolveBoolean(node.getAttributeValue(null, SWITCH_MODE_HYPERLINK_ATTR), true);
    }

    public static void setSwitchModeHyperlink( 
                      MutableUINode node, boolean switchModeHyperlink )
    {
        node.setAttributeValue(SWITCH_MODE_HYPERLINK_ATTR, BooleanUtils.getBoolean(switchModeHyperlink));
    }



    /**
     * Subclass constructor; the flag is ignored and the superclass is always
     * created with <code>false</code>.
     */
    protected RichTextEditorBean(boolean flag, String localName)
    {
        // The local name is passed through, so a subclass is registered under its own element name
        // while keeping these accessors.
        super(false, localName);
    }



/**
 * This header string is what gets registered. RCS_ID_RECORDED is computed during class
 * initialization, so the version is recorded with VersionInfo under the given package name as soon
 * as the class loads.
 */
public static final String RCS_ID = "$Header: RichTextEditorBean.java 120.9 2006/06/18 17:14:46 relbuild noship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
