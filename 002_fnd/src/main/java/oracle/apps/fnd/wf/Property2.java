/*
 * Holds one property-sheet row as AWT components: a label, an optional type label and a value that
 * is either an editable text field or a read-only label. Rows are built either from strings with a
 * mode or from ready-made components, and getValue reads the text back from the value component.
 */
package oracle.apps.fnd.wf;

import java.awt.Component;

import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwText.LWTextField;

/**
 * One row of the monitor's property sheet: a label, the type and the value.
 * The value of an EDITABLE property is a text field, else a label.
 */
public class Property2
{
  public static final String RCS_ID = "$Header: Property2.java noship $";

  public static final String EDITABLE = "EDITABLE";
  public static final String NONEDITABLE = "NONEDITABLE";

  /** The internal name of the property. */
  public String name;
  /** LABEL or BUTTON: how the label component is shown. */
  public String labelType = "LABEL";
  public Component label;
  public Component value1;
  public Component value2;

  /**
   * Any mode other than EDITABLE, null included, yields a read-only label. A missing display name
   * falls back to the internal name, and a null type leaves value1 null.
   */
  public Property2(String mode, String name, String displayName, String type, String value)
  {
    this.name = name;
    this.label = new LWLabel(displayName == null ? name : displayName);
    this.value1 = type == null ? null : new LWLabel(type);
    if (EDITABLE.equals(mode))
      this.value2 = new LWTextField(value == null ? "" : value, 30);
    else
      this.value2 = new LWLabel(value == null ? "" : value);
  }

  /** A row with given components. */
  public Property2(String labelType, Component label, Component value1, Component value2)
  {
    this.labelType = labelType;
    this.label = label;
    this.value1 = value1;
    this.value2 = value2;
  }

  /** The text of the value, or null. */
  public String getValue()
  {
    // Only value2 is read, so a row whose value sits in value1 answers null.
    if (value2 instanceof LWTextField)
      return ((LWTextField) value2).getText();
    if (value2 instanceof LWLabel)
      return ((LWLabel) value2).getText();
    return null;
  }
}
