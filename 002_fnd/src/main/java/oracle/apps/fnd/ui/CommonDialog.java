/*
 * Supplies the shared field colors and a listener that turns CUT, COPY and PASTE action commands
 * into clipboard edits on whichever AWT text component holds the permanent focus. actionPerformed
 * finds that field and moves text between it and the system clipboard. replaceSelection writes
 * through the field's own setText, so a FormattedTextField still upper-cases and cuts pasted text.
 */
package oracle.apps.fnd.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * What the fields of a client dialog share: the colors of required and of
 * queryable fields, and the handling of the edit commands (CUT, COPY, PASTE)
 * their buttons and menus send. Dialogs that offer more commands (LOV, HELP...)
 * override actionPerformed and pass the rest on here.
 */
public class CommonDialog implements ActionListener
{
  public static final String RCS_ID = "$Header: CommonDialog.java noship $";

  private final Color m_requiredFieldColor = new Color(255, 255, 200);
  private final Color m_queryableFieldColor = new Color(230, 230, 255);

  public CommonDialog()
  {
  }

  public Color getRequiredFieldColor() { return m_requiredFieldColor; }

  public Color getQueryableFieldColor() { return m_queryableFieldColor; }

  /**
   * Cuts, copies or pastes on the text field that has the focus, through the
   * system clipboard. Other commands are left to the dialogs that offer them.
   */
  public void actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    // The permanent focus owner is used rather than a temporary one, so the field being edited is
    // still found while focus briefly sits elsewhere; any owner that is not a text component ends
    // the call.
    Component owner =
      KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
    if (command == null || !(owner instanceof TextComponent))
      return;
    TextComponent field = (TextComponent) owner;
    Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
    String selected = field.getSelectedText();
    if ("CUT".equals(command) || "COPY".equals(command))
    {
      // An empty selection copies nothing, so the clipboard keeps its earlier contents.
      if (selected == null || selected.length() == 0)
        return;
      clipboard.setContents(new StringSelection(selected), null);
      // A read-only field can still be copied from; only the removal is skipped.
      if ("CUT".equals(command) && field.isEditable())
        replaceSelection(field, "");
    }
    else if ("PASTE".equals(command) && field.isEditable())
    {
      try
      {
        // If there is no string flavor, the clipboard is busy or reading fails, control lands in
        // the catch below and the field is left untouched.
        Object text = clipboard.getData(DataFlavor.stringFlavor);
        if (text != null)
          replaceSelection(field, text.toString());
      }
      catch (Exception ex)
      {
        // nothing pastable on the clipboard
      }
    }
  }

  /**
   * Rebuilds the whole text around the selection and puts the caret after the inserted text: for
   * "abcdef" with selection 2 to 4 and text "XY", the field becomes "abXYef" and the caret sits at
   * 4.
   */
  private static void replaceSelection(TextComponent field, String text)
  {
    String value = field.getText();
    int start = field.getSelectionStart();
    int end = field.getSelectionEnd();
    field.setText(value.substring(0, start) + text + value.substring(end));
    field.setCaretPosition(start + text.length());
  }
}
