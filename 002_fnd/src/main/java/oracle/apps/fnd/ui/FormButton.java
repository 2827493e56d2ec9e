/*
 * Strips the first '&' from a button label and keeps the following character, upper-cased, as the
 * mnemonic that getMnemonicChar returns.
 */
package oracle.apps.fnd.ui;

import java.awt.Button;

/**
 * A button of a client dialog whose label may mark its mnemonic with '&'
 * ("&OK": O is the mnemonic); the '&' is not shown.
 */
public class FormButton extends Button
{
  public static final String RCS_ID = "$Header: FormButton.java noship $";

  private char m_mnemonic;

  public FormButton()
  {
    this("");
  }

  public FormButton(String label)
  {
    setLabel(label);
  }

  public void setLabel(String label)
  {
    int amp = label == null ? -1 : label.indexOf('&');
    // A '&' at the very end ("Save&") leaves the label as it is with no mnemonic; "Sa&ve" gives
    // the label "Save" and the mnemonic 'V'.
    if (amp >= 0 && amp + 1 < label.length())
    {
      m_mnemonic = Character.toUpperCase(label.charAt(amp + 1));
      label = label.substring(0, amp) + label.substring(amp + 1);
    }
    else
      m_mnemonic = 0;
    super.setLabel(label);
  }

  /** The mnemonic character (upper case), 0 for none. */
  public int getMnemonicChar()
  {
    return m_mnemonic;
  }
}
