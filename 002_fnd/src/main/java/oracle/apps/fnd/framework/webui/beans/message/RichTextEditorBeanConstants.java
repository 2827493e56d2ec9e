/*
 * Collects the shared names for the rich text editor bean: an XML namespace and element name,
 * attribute keys for its font controls, icon groups, upload and click-through URIs, per-mode
 * display sizes, rendering mode and data type, plus CSS class names, a default form name, the two
 * mode codes and an event name. Implementing classes read these as inherited constants. Each
 * attribute key is built from a fixed string once, when the interface is initialized.
 */
package oracle.apps.fnd.framework.webui.beans.message;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.AttributeKey;

/**
 * This is the constant interface which has all the attributes and bean definitions
 * related to Rich Text Editor
 */


public interface RichTextEditorBeanConstants
{
  static public final String RCS_ID = "$Header: RichTextEditorBeanConstants.java 120.5 2005/06/10 08:42:35 devuser noship $";
  /**
   * RCS_ID is a compile-time constant, so reading it does not initialize the interface; the
   * version is recorded only when a non-constant field, such as this one or any AttributeKey
   * below, is first read.
   */
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.message");

  // Rich text Editor Bean name and xml namespace
  static public final String RICHTEXT_NAMESPACE = "http://xmlns.oracle.com/richTextEditor";
  static public final String RICHTEXT_NAME = "richTextEditor";

  /**
   * The string passed to getAttributeKey is the attribute's name, so changing it changes which
   * attribute the key refers to, not only this constant.
   */
  static public final AttributeKey FONT_BAR_ATTR =
    AttributeKey.getAttributeKey("fontBar");

  static public final AttributeKey FONT_BEAN_ATTR =
    AttributeKey.getAttributeKey("fontBean");

  static public final AttributeKey FONT_COLOR_BEAN_ATTR =
    AttributeKey.getAttributeKey("fontColorBean");

  static public final AttributeKey FONT_SIZE_BEAN_ATTR =
    AttributeKey.getAttributeKey("fontSizeBean");

  // attribute keys for the icon groups and buttons of the editor
  static public final AttributeKey  EDIT_GRP_ATTR =
          AttributeKey.getAttributeKey("editIcons");

  static public final AttributeKey  STYLE_GRP_ATTR =
          AttributeKey.getAttributeKey("styleIcons");

  static public final AttributeKey ALIGNMENT_GRP_ATTR =
          AttributeKey.getAttributeKey("alignmentIcons");

  static public final AttributeKey  BULLETS_GRP_ATTR =
          AttributeKey.getAttributeKey("bulletIcons");

  static public final AttributeKey INDENTATION_GRP_ATTR =
          AttributeKey.getAttributeKey("indentationIcons");

  static public final AttributeKey HYPERLINK_BTN_ATTR =
          AttributeKey.getAttributeKey("hyperlinkIcon");

  static public final AttributeKey CLICK_THRU_URL_URI_ATTR =
          AttributeKey.getAttributeKey("clickThruDestinationUri");

  static public final AttributeKey IMAGE_UPLOAD_URI_ATTR =
          AttributeKey.getAttributeKey("imageUploadUri");

  // Rich Text Mode display size of the editor
  static public final AttributeKey RICH_TEXT_MODE_DISPLAY_HEIGHT_ATTR =
          AttributeKey.getAttributeKey("richTextModeDisplayHeight");

  /**
   * Rich text mode and text mode each carry their own height and length keys, so the two modes can
   * be sized separately.
   */
  static public final AttributeKey  RICH_TEXT_MODE_DISPLAY_LENGTH_ATTR =
          AttributeKey.getAttributeKey("richTextModeDisplayLength");


  // Text Mode display size of the editor
  static public final AttributeKey  TEXT_MODE_DISPLAY_HEIGHT_ATTR =
          AttributeKey.getAttributeKey("textModeDisplayHeight");

  static public final AttributeKey  TEXT_MODE_DISPLAY_LENGTH_ATTR =
          AttributeKey.getAttributeKey("textModeDisplayLength");

  static public final AttributeKey RENDERING_MODE_ATTR =
          AttributeKey.getAttributeKey("renderingMode");

  static public final AttributeKey SWITCH_MODE_HYPERLINK =
          AttributeKey.getAttributeKey("switchModeHyperlink");

  /**
   * These Strings, like the mode codes and event name below, are compile-time constants that
   * callers compile in, so changing one requires rebuilding those callers.
   */
  static public final String BUTTON_BAR_CSS_CLASS = "buttonBar";

  static public final String TABLE_HEADER_CSS_CLASS = "OraTableColumnHeader";

  static public final String DEFAULT_FORM_NAME = "DefaultFormName";

  // the rich Text Mode
  static public final int RICH_TEXT_MODE = 1;
  // the Text Mode
  static public final int TEXT_MODE = 2;
  static public final String RICH_TEXT_MODE_EVENT = "rteEvent";

  static public final AttributeKey DATA_TYPE_ATTR =
   AttributeKey.getAttributeKey("dataType");
}
