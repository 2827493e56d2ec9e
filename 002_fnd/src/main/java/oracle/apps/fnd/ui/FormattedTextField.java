/*
 * Extends the AWT text field with value normalization and edit limits. setText normalizes every
 * value set by code, including text pasted through CommonDialog, while the key listener added in
 * the constructor holds typing to the same length and case. The text left after the first setText
 * becomes the baseline that hasChanged compares against. The updatable, valid, validate-on-entry
 * and reading-direction flags are held here for callers to read and set.
 */
package oracle.apps.fnd.ui;

import java.awt.Color;
import java.awt.TextField;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Vector;

/**
 * A text field of a client dialog: a maximum length, optional upper casing,
 * a background for queryable fields, reading direction, and tracking of
 * whether the user changed the value and whether it is valid.
 */
public class FormattedTextField extends TextField
{
  public static final String RCS_ID = "$Header: FormattedTextField.java noship $";

  public static final int LEFT_TO_RIGHT = 1;
  public static final int RIGHT_TO_LEFT = 2;

  protected final CommonDialog m_dialog;
  private final int m_maxLength;
  private final boolean m_autoUpperCase;
  private final boolean m_emptyIfZeroInt;
  private final boolean m_validateOnEntry;
  private final Vector m_editMenu;
  private String m_originalText;
  /**
   * When false, every typed key is consumed, though setText can still change the value.
   */
  private boolean m_updatable = true;
  private boolean m_valueValid = true;
  private boolean m_focusTraversable = true;
  private int m_readingDirection;

  public FormattedTextField(CommonDialog dialog, String initialValue, int maxLength,
                            int textLength, boolean autoUpperCase, boolean emptyIfZeroInt,
                            boolean validateOnEntry, boolean readableFromLeft,
                            Color queryableFieldColor, Vector editMenuVector)
  {
    // textLength is only the visible width in columns; the character limit is maxLength, where 0
    // or less means no limit.
    super(textLength);
    m_dialog = dialog;
    m_maxLength = maxLength;
    m_autoUpperCase = autoUpperCase;
    m_emptyIfZeroInt = emptyIfZeroInt;
    m_validateOnEntry = validateOnEntry;
    m_editMenu = editMenuVector;
    m_readingDirection = readableFromLeft ? LEFT_TO_RIGHT : RIGHT_TO_LEFT;
    if (queryableFieldColor != null)
      setBackground(queryableFieldColor);
    setText(initialValue);
    // Taken after setText, so the baseline holds the normalized text and a fresh field reports no
    // change.
    m_originalText = getText();
    addKeyListener(new KeyAdapter()
    {
      public void keyTyped(KeyEvent e)
      {
        if (!m_updatable)
        {
          e.consume();
          return;
        }
        char c = e.getKeyChar();
        // Typing stops at the maximum length unless there is a selection to replace or the key is
        // a control character such as backspace: with maxLength 5 and "ABCDE" shown, a sixth
        // letter is dropped.
        if (m_maxLength > 0 && !Character.isISOControl(c) && getText().length() >= m_maxLength
            && getSelectedText().length() == 0)
          e.consume();
        else if (m_autoUpperCase && Character.isLowerCase(c))
          e.setKeyChar(Character.toUpperCase(c));
      }
    });
  }

  /** Sets the text, upper cased and cut to the maximum length as set up; "0" may show empty. */
  public void setText(String text)
  {
    // With emptyIfZeroInt, "0" and " 0 " both show as empty. Then, with upper casing and a maximum
    // length of 5, "abcdefg" becomes "ABCDE"; other text is not trimmed.
    if (text == null || (m_emptyIfZeroInt && "0".equals(text.trim())))
      text = "";
    if (m_autoUpperCase)
      text = text.toUpperCase();
    if (m_maxLength > 0 && text.length() > m_maxLength)
      text = text.substring(0, m_maxLength);
    super.setText(text);
  }

  /** The text the field was given, against which changes are told. */
  public void setOriginalText(String text)
  {
    // Stored as given, without the casing and cutting that setText applies, so a baseline that
    // differs from the shown text only in those ways counts as a change.
    m_originalText = text;
  }

  public boolean hasChanged()
  {
    // A null baseline compares as the empty string.
    return !getText().equals(m_originalText == null ? "" : m_originalText);
  }

  /** True when the user changed the value since it was set. */
  public boolean userChangedValue()
  {
    return hasChanged();
  }

  public boolean isUpdatable() { return m_updatable; }
  public void setUpdatable(boolean b) { m_updatable = b; }

  public boolean isValueValid() { return m_valueValid; }
  public void setValueValid(boolean b) { m_valueValid = b; }

  /** True when values are checked as they are entered. */
  public boolean isValidateOnEntry() { return m_validateOnEntry; }

  public int getReadingDirection() { return m_readingDirection; }
  public void setReadingDirection(int direction) { m_readingDirection = direction; }

  /** The edit menu items of the dialog, or null. */
  public Vector getEditMenu() { return m_editMenu; }

  public CommonDialog getDialog() { return m_dialog; }

  /**
   * Keeps its own flag for isFocusTraversable and also sets the component's focusable state, so
   * the two agree.
   */
  public void setFocusTraversable(boolean b)
  {
    m_focusTraversable = b;
    setFocusable(b);
  }

  public boolean isFocusTraversable()
  {
    return m_focusTraversable;
  }
}
