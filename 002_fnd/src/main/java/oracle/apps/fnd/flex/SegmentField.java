/*
 * Builds and manages one cell of a flex window: a FlexTextField, an LOV icon button when a value
 * list is available, a spacer and a description label, placed in one panel whose order follows the
 * alignment flag. The owning CommonDialog listens to the button and to each menu item that carries
 * a command, so it receives those commands. The object also listens to its own text field:
 * setValue raises SetValueFlag, gaining focus lowers it, and textValueChanged clears the
 * description only while it is lowered. Updatability is kept both in m_updatable and on the field,
 * and the two may differ.
 */
package oracle.apps.fnd.flex;

import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.fnd.ui.CommonDialog;
import oracle.apps.fnd.ui.FixedWidthLabel;
import oracle.apps.fnd.ui.IconButton;
import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;

class SegmentField implements TextListener, FocusListener
{
  public static final String RCS_ID = "$Header: SegmentField.java 120.0.12020000.1 2012/06/30 06:11:50 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flex");

  private CommonDialog m_dialog;
  private int m_row,
               m_col;

  private FlexTextField m_field;
  private FixedWidthLabel  m_descLabel;

  private boolean m_lovAvailable = false,
                   m_queryable = false,
                   m_updatable = false,
                   m_required = false,
                   m_focusNotify = false,
                   m_fieldWasBlank = true,
                   m_isFlexfield = false;

  private static final int LOV_BUTTON_HEIGHT = 21;
  private static final int LOV_BUTTON_WIDTH = 12;

  public LWLabel hiddenSegmentLabel;
  private LWContainer m_thePanel = new LWContainer();
  private LWLabel m_spaceLabel = new LWLabel("    ");
  private LWButton m_lovButton;

  SegmentField(CommonDialog dialog,
                int row,
                int col,
                String initialValue,
                String initialValueDesc,
                int maxLength,
                int descFieldWidth,
                int fieldWidth,
                Font labelFont,
                String[] menuStrings,
                boolean rightAlign,
                boolean emptyIfZeroInt,
                boolean autoUpperCase,
                boolean validateOnEntry,
                boolean _updatable,
                boolean queryable,
                boolean focusNotify,
                boolean _lovAvailable,
                Image lovIcon,
                boolean required,
                boolean combo,
                boolean isFlexfield)
  {
    this.m_dialog = dialog;

    // A value list is offered only when requested and the field is either updatable or part of a
    // flexfield; for example _lovAvailable true, _updatable false, isFlexfield true yields true,
    // while both flags false yields false.
    m_lovAvailable = _lovAvailable && (_updatable || isFlexfield);

    AOLDebug.tracePrint("UPDATABLE", _updatable ? "New segment field updatable." :
                                                  "New segment field NOT updatable.");

    m_queryable = queryable;
    m_focusNotify  = focusNotify;
    m_required = required;
    m_updatable = _updatable;
    m_isFlexfield = isFlexfield;
    m_row = row;
    m_col = col;

    // The button sends the same "LOV" command as the list item of the field menu below, so the
    // dialog gets one command from both.
    if(m_lovAvailable)
    {
      m_lovButton = new IconButton(lovIcon, LOV_BUTTON_WIDTH, LOV_BUTTON_HEIGHT);
      m_lovButton.addActionListener(dialog);
      m_lovButton.setActionCommand("LOV");
    }

    Color fieldColor = null;

    // Queryable wins over required when both are set; with no dialog, or neither flag, the color
    // stays null.
    if(m_dialog != null)
    {
      if(queryable)
        fieldColor = m_dialog.getQueryableFieldColor();
      else if(required)
        fieldColor = m_dialog.getRequiredFieldColor();
    }

    // Each element is itself a Vector holding one menu group, added in the order edit,
    // preferences, field, help; without a dialog the vector stays empty. The menuStrings array is
    // read at indexes 3 through 12 except 11, so it needs at least 13 entries here.
    Vector menuVector = new Vector(5, 5);

    if(m_dialog != null)
    {
      Vector fieldMenuVector = null;

      // Edit menu
      Vector topLevelMenuVector = new Vector(8,5);
      menuVector.addElement(topLevelMenuVector);

      LWMenuItem cutOption = new LWMenuItem(menuStrings[5]);
      cutOption.setActionCommand("CUT");
      if(m_dialog != null) cutOption.addActionListener(m_dialog);
      topLevelMenuVector.addElement(cutOption);

      LWMenuItem copyOption = new LWMenuItem(menuStrings[6]);
      copyOption.setActionCommand("COPY");
      if(m_dialog != null) copyOption.addActionListener(m_dialog);
      topLevelMenuVector.addElement(copyOption);

      LWMenuItem pasteOption = new LWMenuItem(menuStrings[7]);
      pasteOption.setActionCommand("PASTE");
      if(m_dialog != null) pasteOption.addActionListener(m_dialog);
      topLevelMenuVector.addElement(pasteOption);

      // Preferences submenu
      topLevelMenuVector = new Vector(8,5);
      menuVector.addElement(topLevelMenuVector);

      // The preferences submenu has one disabled item and the menu itself is disabled, so it shows
      // but cannot be used.
      LWPopupMenu prefsMenu = new LWPopupMenu();
      LWMenuItem subMenuItem = new LWMenuItem("Fake1");
      subMenuItem.setEnabled(false);
      prefsMenu.add(subMenuItem);

      LWMenuItem preferencesMenu = new LWMenu(menuStrings[8],
                                          prefsMenu);
      preferencesMenu.setEnabled(false);


      topLevelMenuVector.addElement(preferencesMenu);

      // Field menu
      fieldMenuVector = new Vector(8,5);
      menuVector.addElement(fieldMenuVector);

      LWMenuItem combinationsOption = new LWMenuItem(menuStrings[3]);
      combinationsOption.setActionCommand("COMBINATIONS");
      combinationsOption.addActionListener(m_dialog);
      // The combinations item is kept in the menu but disabled unless combo is true.
      if(!combo) combinationsOption.setEnabled(false);
      fieldMenuVector.addElement(combinationsOption);

      LWMenuItem defaultFieldOption = new LWMenuItem(menuStrings[9]);
      defaultFieldOption.setActionCommand("DEFAULTFIELD");
      defaultFieldOption.addActionListener(m_dialog);
      fieldMenuVector.addElement(defaultFieldOption);

      LWMenuItem defaultSegmentOption = new LWMenuItem(menuStrings[10]);
      defaultSegmentOption.setActionCommand("DEFAULTBLOCK");
      defaultSegmentOption.addActionListener(m_dialog);
      fieldMenuVector.addElement(defaultSegmentOption);

      LWMenuItem listOptionMenuOption = new LWMenuItem(menuStrings[12]);
      listOptionMenuOption.setActionCommand("LOV");
      listOptionMenuOption.addActionListener(m_dialog);
      // Disabled when no value list is available, matching the absence of the LOV button.
      if(!m_lovAvailable) listOptionMenuOption.setEnabled(false);

      fieldMenuVector.addElement(listOptionMenuOption);


      topLevelMenuVector = new Vector(8,5);
      menuVector.addElement(topLevelMenuVector);

      LWMenuItem helpOption = new LWMenuItem(menuStrings[4]);
      helpOption.setActionCommand("HELP");
      helpOption.addActionListener(m_dialog);
      topLevelMenuVector.addElement(helpOption);

    }

    // The field is built after the menus because it takes menuVector, and it gets this object so
    // getSegmentField can hand it back; its super call reads getDialog, so m_dialog must already
    // be assigned.
    m_field = new FlexTextField(this,              // segmentField
                               initialValue,       // initialValue
                               maxLength,          // maxLength
                               fieldWidth,         // textLength
                               autoUpperCase,      // autoUpperCase
                               emptyIfZeroInt,     // emptyIfZeroInt
                               validateOnEntry,    // validateOnEntry
                               rightAlign,         // readableFromLeft
                               fieldColor,         // queryableFieldColor
                               menuVector          // editMenuVector
                              );

      hiddenSegmentLabel = new LWLabel("Segment");
      hiddenSegmentLabel.setVisible(false);
      hiddenSegmentLabel.setLabelFor(m_field);

      if(!_updatable && isFlexfield)
      {
        AOLDebug.tracePrint("UPDATABLE", "Setting m_field updatable, anyway.");
      }

      // For a flexfield the text field is made updatable even when _updatable is false, while
      // m_updatable keeps the caller's false; isUpdatable then returns false and traces the
      // mismatch.
      m_field.setUpdatable(_updatable || isFlexfield);

      if(labelFont != null)
        m_field.setFont(labelFont);


      // Use TextListener to "listen" for changes for valueChanged events
      m_field.addTextListener(this);

      m_field.addFocusListener(this);

      m_fieldWasBlank = isBlank();

      int readOrientation = rightAlign ? 1 : 2;

      m_descLabel = new FixedWidthLabel(initialValueDesc, readOrientation, descFieldWidth);

    // With rightAlign the row reads field, button, spacer, description packed to the left;
    // otherwise description, spacer, button, field packed to the right. The button starts hidden,
    // and lovVisible swaps it with the spacer.
    if(rightAlign)
    {
      m_thePanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
      m_thePanel.add(m_field);
      m_field.setReadingDirection(1);

      if(m_lovAvailable && m_lovButton != null)
        m_thePanel.add(m_lovButton);

      m_thePanel.add(m_spaceLabel);
      m_thePanel.add(m_descLabel);
    }
    else
    {
      m_thePanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      m_thePanel.add(m_descLabel);
      m_thePanel.add(m_spaceLabel);

      if(m_lovAvailable && m_lovButton != null)
        m_thePanel.add(m_lovButton);

      m_thePanel.add(m_field);
      m_field.setReadingDirection(2);
    }

    // Hide the button until it is necessary to show it
    if(m_lovButton != null) m_lovButton.setVisible(false);

  }

  CommonDialog getDialog()
  {
    return(m_dialog);
  }

  FlexTextField getField()
  {
    return(m_field);
  }

  Component getUIComponent()
  {
    return((Component) m_thePanel);
  }

  int getRow()
  {
    return(m_row);
  }

  int getCol()
  {
    return(m_col);
  }

  /**
   * Answers from m_updatable, not from the field; the two differ for a non-updatable flexfield
   * segment, which the constructor still marks updatable on the field, and only a trace records
   * the difference.
   */
  boolean isUpdatable()
  {
    boolean fieldUpdatable = m_field.isUpdatable();

    if(m_updatable != fieldUpdatable)
    {
      AOLDebug.tracePrint("UPDATABLE",
                          "m_updatable is " +
                            m_updatable +
                            ", but m_field.isUpdatable() is " +
                            fieldUpdatable +
                            ".");
    }

    AOLDebug.tracePrint("UPDATABLE", "Returning " + m_updatable + ".");
    return(m_updatable);
  }

  /**
   * Notification needs focusNotify plus either updatability from isUpdatable or flexfield
   * membership, so a non-updatable flexfield segment with focusNotify still gets it.
   */
  boolean needsFocusNotification()
  {
    return(m_focusNotify && (isUpdatable() || m_isFlexfield));
  }

  boolean isValueValid()
  {
    return(m_field.isValueValid());
  }

  void setValueValid(boolean valid)
  {
    AOLDebug.traceEntry();
    AOLDebug.tracePrint("GENERAL", "Setting to " + (valid ? "valid." : "invalid."));
    m_field.setValueValid(valid);
    AOLDebug.traceExit();
  }

  /**
   * Editing and the field's updatable flag follow enable only when isUpdatable is true, while
   * focus traversal follows enable alone, so enabling a non-updatable field leaves it reachable by
   * focus but not editable. Disabling first empties value and description. m_updatable is left as
   * is, so later calls still judge from the constructor's value.
   */
  void setEnabled(boolean enable)
  {
    AOLDebug.traceEntry();
    boolean really_enable = enable && isUpdatable();

    AOLDebug.tracePrint("GENERAL", enable ? "Enabling." : "Disabling.");
    AOLDebug.tracePrint("UPDATABLE", enable ? "Enabling." : "Disabling.");

    if(enable != really_enable)
      AOLDebug.tracePrint("UPDATABLE", "Really " +
                                         (really_enable ? "enabling" : "disabling") +
                                         ", though.");

    if(!enable) clearValue();

    m_field.setEditable(really_enable);

    m_field.setFocusTraversable(enable);

    m_field.setUpdatable(really_enable);
    AOLDebug.traceExit();
  }

  /**
   * Reflects the editable state that setEnabled derives, not the enable argument itself.
   */
  boolean isEnabled()
  {
    return(m_field.isEditable());
  }

  boolean isShowing()
  {
    return(m_thePanel.isShowing());
  }

  /**
   * Goes through setValue, so SetValueFlag is raised as well.
   */
  void clearValue()
  {
    AOLDebug.traceEntry();
    setValue("", "");
    m_fieldWasBlank = isBlank();
    AOLDebug.traceExit();
  }

  /**
   * Raised by setValue and lowered by focusGained; while raised, textValueChanged keeps the
   * description, so a text event from the setText call in setValue does not wipe the description
   * written with it.
   */
  boolean  SetValueFlag = false;
  void setValue(String value, String desc)
  {
    AOLDebug.traceEntry();
    m_field.setText(value);
    m_descLabel.setText(desc);
    m_fieldWasBlank = isBlank();
    SetValueFlag = true;
    AOLDebug.traceExit();
  }

  String getValue()
  {
    return(m_field.getText());
  }

  String getDescription()
  {
    return(m_descLabel.getText());
  }

  /**
   * Makes the current text the field's original text, so hasChanged compares against it from now
   * on.
   */
  void setUnchanged()
  {
    AOLDebug.traceEntry();
    m_field.setOriginalText(getValue());
    AOLDebug.traceExit();
  }

  boolean hasChanged()
  {
    return(m_field.hasChanged());
  }

  boolean valueListAvailable()
  {
    return(m_lovAvailable);
  }

  boolean fieldRequired()
  {
    return(m_required);
  }

  /**
   * Blank means zero length; a value made of spaces is not blank.
   */
  boolean isBlank()
  {
    return(m_field.getText().length() == 0);
  }

  /**
   * Does nothing when no value list is available; otherwise showing the button hides the spacer
   * and hiding it shows the spacer, and the panel is laid out again so the visible one takes its
   * place.
   */
  void lovVisible(boolean enable)
  {
    AOLDebug.traceEntry();

    if(m_lovAvailable)
    {
      if(m_lovButton != null)
      {
        AOLDebug.tracePrint("GENERAL",
                             enable ?
                               "Show LOV." :
                               "Hide LOV.");

        m_lovButton.setVisible(enable);
        m_spaceLabel.setVisible(!enable);

        // do the layout to get the button in the correct place within the panel
        m_thePanel.doLayout();
      }
      else
      {
        AOLDebug.tracePrint("WARNING",
                             "Tried to " +
                               (enable ? "show" : "hide") +
                               " nonexistent LOV button!");
      }
    }

    AOLDebug.traceExit();
  }

  void requestFocus()
  {
    AOLDebug.traceEntry();
    m_field.requestFocus();
    AOLDebug.traceExit();
  }

  /*
   * Clears the description when the user edits the value.
   */
  @Override
  public void textValueChanged(TextEvent event)
  {

    AOLDebug.traceEntry();
    // The description is cleared only for a change the field reports as made by the user and only
    // after focus has lowered SetValueFlag; for example setValue("01", "Cash") followed by a user
    // edit before any focus gain keeps "Cash".
    if (SetValueFlag== false  && m_field.userChangedValue())
    {
        m_descLabel.setText("");
    }

    AOLDebug.traceExit();
  }

  /**
   * Lowers the flag so that user edits after this focus gain clear the description again.
   */
  @Override
  public void focusGained(FocusEvent f)
  {
      SetValueFlag = false;
  }

  @Override
  public void focusLost(FocusEvent f)
  {
  }
}
