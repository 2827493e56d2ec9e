/*
 * Holds the display strings for the rich text editor's buttons, choices, link prompt, source-view
 * and mode toggles, and the over-length alert as a ListResourceBundle. The table is one static
 * array of key/value rows, and getContents hands it to the bundle machinery. Each value is built
 * by EscapedTextFactory.createEscapedText with the "text/html" content type rather than stored as
 * a bare String. A lookup by key, such as "BOLD_BUTTON_TEXT", yields that escaped-text object.
 */
package oracle.apps.fnd.framework.webui.laf.oracle.desktop.resource;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.io.EscapedTextFactory;

/**
 * Resource bundle for the rich text editor.
 */
public class RichTextEditorBundle extends ListResourceBundle
{
  /**
   * RCS file version
   */
  public static final String RCS_ID = 
    "$Header: RichTextEditorBundle.java 120.1 2005/06/03 10:43:52 relbuild noship $";
  /**
   * Runs during static initialization, so loading the class records RCS_ID under this package name
   * through VersionInfo; the field keeps the boolean that call returns.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
    "oracle.apps.fnd.framework.webui.laf.oracle.desktop.resource");


  /**
   * Sets up the contents of the resource bundle.
   */
   public Object[][] getContents() {
    // Returns the shared static array itself rather than a copy, so every bundle instance reads
    // the same rows, and any change to a row would be seen by later lookups.
    return contents;
  }

  /**
   * Each row pairs a lookup key with its value, and the values are created once, when the class
   * initializes. The field is package-private, so classes in the same package can read the rows
   * directly as well as through getContents.
   */
  static final Object[][] contents = 
  {
    {"CUT_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Cut")},
    {"COPY_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Copy")},
    {"PASTE_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Paste")},
    {"BOLD_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Bold")},
    {"ITALIC_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Italic")},
    {"UNDERLINE_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Underline")},
    {"BREAK_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Break")},
    {"LEFT_ALIGN_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Align Left")},
    {"CENTER_ALIGN_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Align Center")},
    {"RIGHT_ALIGN_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Align Right")},
    {"HR_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Horizontal Rule")},
    {"NUMBERING_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Number Order List")},
    {"BULLETS_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Bulleted List")},
    {"DECREASE_INDENT_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Decrease Indent")},
    {"INCREASE_INDENT_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Increase Indent")},
    {"CREATE_HYPERLINK_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Create Hyperlink")},
    {"HYPERLINK_POPUP_TEXT", EscapedTextFactory.createEscapedText("text/html", "Enter link location (eg. http://www.oracle.com)")},
    {"CLICK_THRU_URL_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Click Thru Destination URL")},
    {"UPLOAD_IMAGE_BUTTON_TEXT", EscapedTextFactory.createEscapedText("text/html", "Upload Image")},
    {"FONT_CHOICE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Font")},
    {"FONT_SIZE_CHOICE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Font Size")},
    {"FONT_COLOR_CHOICE_TEXT", EscapedTextFactory.createEscapedText("text/html", "Font Color")},
    {"HTML_SOURCE", EscapedTextFactory.createEscapedText("text/html", "View HTML Source")},
    {"CHANGE_TO_RICH_TEXT_MODE", EscapedTextFactory.createEscapedText("text/html", "Change to Rich Text Mode")},
    {"CHANGE_TO_TEXT_MODE", EscapedTextFactory.createEscapedText("text/html", "Change to Text Mode")},
    {"RICH_TEXT_MODE_MAX_LENGTH_ALERT", EscapedTextFactory.createEscapedText("text/html", "You have exceeded the maximum length of the field. Please re-enter a shorter value.")},
   };
}
