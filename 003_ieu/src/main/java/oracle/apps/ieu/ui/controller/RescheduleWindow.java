/*
 * A modal dialog that reschedules the current work item, either by a number of hours and minutes
 * or to a date picked in an editor, and then either moves on to the next item or stops. Both
 * constructors run init, which loads the label table, builds and lays out the controls, and
 * registers this object as the listener for its own buttons and option boxes. itemStateChanged
 * switches which inputs are enabled and records the stop choice in m_stop. showGUI resets the date
 * bounds from database time and shows the window. On OK, actionPerformed builds a
 * WorkListControlEvent for the current item, hands it to the work controller's next-item or stop
 * path, and then hides the window; dispose is empty, so the window is only ever hidden.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.state.WorkListControlEvent;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.alert.BaseAlert;
import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.dateEditor.DateEditor;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWCheckbox;
import oracle.ewt.lwAWT.LWCheckboxGroup;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * Class Name	: RescheduleWindow.java 
 *
 * Description	: Dialog window for Rescheduling work items.
 */

public class RescheduleWindow extends BaseAlert implements ItemListener, ActionListener
{
  public final static String RCS_ID = "$Header: RescheduleWindow.java 120.0 2005/06/02 15:45:51 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

  private static final String CLASS = "RescheduleWindow: ";
  /**
   * Display format with a month name, used by the date editor whenever it is shown to the user.
   */
  private static final SimpleDateFormat s_date = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
  /**
   * Numeric-month format used both to read database time in showGUI and to render the chosen date
   * that actionPerformed puts into the event.
   */
  private static final SimpleDateFormat s_retDate = 
            new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
  
  private LWContainer m_dateContainer = new LWContainer();
  private LWContainer m_actionContainer = new LWContainer();
  private LWContainer m_acceptContainer = new LWContainer();
  private LWContainer m_labelContainer = new LWContainer();
  
  private MultiLineLabel m_itemLabel = new MultiLineLabel();
  
  private LWCheckboxGroup m_dateGroup = new LWCheckboxGroup();
  private LWCheckbox m_afterOption;
  private LWCheckbox m_onOption;
  private DateEditor m_dateEditor;
  
  private LWCheckboxGroup m_actionGroup = new LWCheckboxGroup();
  private LWCheckbox m_nextOption;
  private LWCheckbox m_stopOption;
  
  private PushButton m_okBtn = new PushButton();
  private PushButton m_cancelBtn = new PushButton();
  /**
   * Holds the hour and minute captions and combos, filled in init, so setCompArrayEnabled can
   * enable or disable all four together when the "after" option changes.
   */
  private Component[] m_compArray = new Component[4];
  
  private PushButton m_calButton = new PushButton();
  private CalendarApp m_calApplet;
  private LWLabel m_hourLabel = new LWLabel();
  private LWLabel m_minLabel = new LWLabel();
  private ComboBox m_hourCombo = new ComboBox();
  private ComboBox m_minCombo = new ComboBox();
  
  /**
   * Mirrors the action group: false matches m_nextOption, which init selects by default, and
   * itemStateChanged keeps it in step with later selections.
   */
  private boolean m_stop = false;
  private String m_resString = "";
  private String m_actionString = "";
  private Trace m_trace;
  /**
   * Starts as an empty table in init, but setTranslatedValues replaces it with the shared table,
   * so it can end up null.
   */
  private Hashtable m_lblLookupTbl = null;
  private boolean m_local = false; // debugging flag
  
  public RescheduleWindow(BufferedFrame frame)
  {
    super(frame, 3);
    setModal(true);
    init();
  }
  
  public RescheduleWindow()
  {
    super(3);
    setModal(true);
    init();
  }
  
  private void init()
  {
    // The order of steps matters: the label table must be filled before setComponentLabels reads
    // it, and the group titles must be set before the paint methods draw them.
    m_trace = UWQClientController.getInstance().getTrace();
    m_lblLookupTbl = new Hashtable();
    // The debugging flag picks the fixed local labels; otherwise the shared translated table is
    // used.
    if (m_local)
      setLocalValues();
    else
      setTranslatedValues();
    m_itemLabel.setWrapWidth(378);
    m_itemLabel.setTextWrapper(WordWrapper.getTextWrapper());
    m_itemLabel.setWrappingLocked(false);
    
    m_afterOption = new LWCheckbox();
    m_afterOption.setCheckboxGroup(m_dateGroup);
    // "After" starts selected, which matches the date editor and calendar button being disabled
    // further down.
    m_afterOption.setState(true);
    m_onOption = new LWCheckbox();
    m_onOption.setCheckboxGroup(m_dateGroup);
    m_dateEditor = new DateEditor();
    m_nextOption = new LWCheckbox();
    m_nextOption.setCheckboxGroup(m_actionGroup);
    m_nextOption.setState(true);
    m_stopOption = new LWCheckbox();
    m_stopOption.setCheckboxGroup(m_actionGroup);
    
    m_compArray[0] = m_hourLabel;
    m_compArray[1] = m_hourCombo;
    m_compArray[2] = m_minLabel;
    m_compArray[3] = m_minCombo;
        
    // The hour combo gets the strings "0" to "23".
    for (int index = 0; index < 24; index++)
      m_hourCombo.addItem(String.valueOf(index));
    // The minute combo gets "0" to "5", then "10" to "55" in steps of 5, giving 16 entries; the
    // selected string is passed to the event as it stands.
    for (int index = 0; index < 6; index++)
      m_minCombo.addItem(String.valueOf(index));
    for (int index = 10; index < 60; index += 5)
      m_minCombo.addItem(String.valueOf(index));
    m_hourCombo.setEditable(false);
    m_minCombo.setEditable(false);
    m_dateEditor.setDateFormat(s_date);
    m_okBtn.setLeftmost(true);
    m_okBtn.setRightmost(true);
    m_cancelBtn.setLeftmost(true);
    m_cancelBtn.setRightmost(true);
    
    m_calButton.addActionListener(this);
    m_okBtn.addActionListener(this);
    m_cancelBtn.addActionListener(this);
    m_afterOption.addItemListener(this);
    m_onOption.addItemListener(this);
    m_stopOption.addItemListener(this);
    m_nextOption.addItemListener(this);
    
    setBackground(SystemColor.control);
    // The date editor and the calendar button belong to the "on" option, so they start disabled
    // while "after" is selected.
    m_dateEditor.setEnabled(false);
    m_calButton.setEnabled(false);
    
    // The cast requires the controller singleton to be a DefaultClientController; any other type
    // throws ClassCastException here.
    BufferedFrame frame = ((DefaultClientController) UWQClientController.getInstance()).getFrame();
    // The calendar is built on the same date editor, so a date picked in the calendar shows up in
    // the value that OK reads.
    m_calApplet = new CalendarApp(m_dateEditor, frame);
    
    // This is only an initial lower bound; showGUI replaces it with database time each time the
    // window opens.
    m_dateEditor.setMinimumDate(m_dateEditor.getDate());
    
    // setComponentLabels must run before paintComponents, because paintDateContainer and
    // paintActionContainer use m_resString and m_actionString as the group box titles.
    setComponentLabels();
    paintComponents();
    buildGUI();
    
    addWindowListener(new UWQWinAdapter(this));
  }
  
  private void setComponentLabels()
  {
    // These two strings are not set on a component; they are kept to title the group boxes later.
    m_resString = UIUtils.getTranslatedValue(m_lblLookupTbl, "IEU_RESCHEDULE_GROUP_LBL",7);
    m_actionString = UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_ACTION_GROUP_LBL",10); 
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_RES_AFTER_HOUR_LBL",m_hourLabel,4);
    
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_RES_AFTER_MIN_LBL",m_minLabel,5);
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_RES_AFTER_OPTION_LBL",m_afterOption,3);
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_RES_ON_CAL_BTN",m_calButton,1);
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_RES_CANCEL_BTN",m_cancelBtn,4);
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_SW_LBL",m_stopOption,5);
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_NW_LBL",m_nextOption,5);
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_RES_OK_BTN",m_okBtn,2);
    UIUtils.validateTranslation(m_lblLookupTbl,"IEU_RES_ON_OPTION_LBL",m_onOption,2);
    // The tooltip text comes from the same table as the labels.
    m_calButton.setToolTipValue(UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_RES_ON_CAL_TOOLTIP"));
  }
  
  /**
   *  This method loads selected values for testing if needed.
   */
  private void setLocalValues()
  {
    m_lblLookupTbl.put("IEU_RES_AFTER_HOUR_LBL","hours");
    m_lblLookupTbl.put("IEU_RES_AFTER_MIN_LBL","minutes");
    m_lblLookupTbl.put("IEU_RES_AFTER_OPTION_LBL","a&fter");
    m_lblLookupTbl.put("IEU_RES_ON_CAL_BTN","...");
    m_lblLookupTbl.put("IEU_RES_ON_CAL_TOOLTIP","calendar..");
    m_lblLookupTbl.put("IEU_RES_CANCEL_BTN","&cancel");
    m_lblLookupTbl.put("IEU_ACTION_EW_OPTION_LBL","&end work");
    m_lblLookupTbl.put("IEU_RESCHEDULE_GROUP_LBL","reschedule");
    m_lblLookupTbl.put("IEU_ACTION_NW_OPTION_LBL","&next work");
    m_lblLookupTbl.put("IEU_RES_OK_BTN","&ok");
    m_lblLookupTbl.put("IEU_RES_ON_OPTION_LBL","o&n");
    m_lblLookupTbl.put("IEU_RES_WINDOW_TITLE","worklist rescheduler");
    m_lblLookupTbl.put("IEU_ACTION_GROUP_LBL","after rescheduling");
  }
  
  /**
   *  This method loads the translated label values from the shared lookup table.
   */
  private void setTranslatedValues()
  {
    Trace trace = UWQClientController.getInstance().getTrace();
    // The field now refers to the shared table itself, not a copy, and the empty table created in
    // init is dropped.
    m_lblLookupTbl = SingleWorkControllerImpl.GLBL_LOOKUP_TBL;
    // A null table is only logged; the null reference is still passed to every later UIUtils
    // lookup.
    if (m_lblLookupTbl == null)
      trace.write(Trace.LEVEL_ERROR,"Label Lookup table is null!!");
    else
      trace.write(Trace.LEVEL_TRACE,"Printing out table: \n" + m_lblLookupTbl.toString());
  }
  
  private void buildGUI()
  {
    LWContainer center = new LWContainer();
    BorderLayout layout = new BorderLayout();
    center.setLayout(new BorderLayout());
    
    center.add("North",m_labelContainer);
    center.add("Center",m_dateContainer);
    center.add("South",m_actionContainer);
    
    setLayout(new BorderLayout());
    add("Center",center);
    add("South",m_acceptContainer);
    
    // The title is set before pack, so the packed size is computed with it in place.
    setTitle(UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_RES_WINDOW_TITLE",10)); 
    // pack must run before centering so that getSize returns the final dialog size.
    pack();
    setResizable(false);
    
    Dimension screenDimensions = Toolkit.getDefaultToolkit().getScreenSize();
    // Centers the dialog on the screen, e.g. a 1280-pixel-wide screen and a 400-pixel-wide dialog
    // give x = (1280 - 400) / 2 = 440.
    setLocation((screenDimensions.width - getSize().width) / 2, 
              (screenDimensions.height - getSize().height) / 2); 
  }
  
  private void paintComponents()
  {
    paintLabelContainer();
    paintDateContainer();
    paintActionContainer();
    paintAcceptContainer();
  }
  
  private void paintLabelContainer()
  {
    GridBagLayout gbl = new GridBagLayout();
    m_labelContainer.setLayout(gbl);
    GridBagConstraints gblc = new GridBagConstraints();
   
    gblc.weightx = .01;
    gblc.fill = GridBagConstraints.NONE;
    gblc.anchor = GridBagConstraints.WEST;
    gblc.insets = new Insets(10,10,10,10);
    m_labelContainer.add(m_itemLabel,gblc);
  }
  
  private void paintDateContainer()
  {
    GridBagLayout gbl = new GridBagLayout();
    m_dateContainer.setLayout(gbl);
    GridBagConstraints gblc = new GridBagConstraints();
    gblc.anchor = GridBagConstraints.WEST;
    gblc.insets = new Insets(5,25,0,20);
    // Row 0 holds the hour and minute captions starting at column 2, so they sit above the combos
    // placed in row 1.
    gblc.gridx = 2;
    m_dateContainer.add(m_hourLabel,gblc);
    
    gblc.insets = new Insets(5,45,0,25);
    gblc.gridx = GridBagConstraints.RELATIVE;
    m_dateContainer.add(m_minLabel,gblc);
    
    gblc.anchor = GridBagConstraints.WEST;
    gblc.gridy = 1;
    gblc.gridx = 0;
    gblc.insets = new Insets(3,20,10,5);
    m_dateContainer.add(m_afterOption,gblc); 
 
    // The width of 4 stays in effect for the minute combo as well, since the constraints object is
    // reused and only the changed fields are reset.
    gblc.gridwidth = 4;
    gblc.gridx = 2;
    gblc.insets = new Insets(3,20,10,20);
    m_dateContainer.add(m_hourCombo,gblc);
    
    gblc.gridx = 3;
    gblc.insets = new Insets(3,40,10,0);
    m_dateContainer.add(m_minCombo,gblc);
   
    gblc.gridy = 2;
    gblc.gridx = 0;
    gblc.insets = new Insets(10,20,10,0);
    m_dateContainer.add(m_onOption,gblc);
    
    // RELATIVE makes the date editor fill the row up to the last cell, and the REMAINDER below
    // puts the calendar button in that last cell.
    gblc.gridwidth = GridBagConstraints.RELATIVE;
    gblc.gridx = 2;
    gblc.insets = new Insets(10,20,10,0);
    gblc.fill = GridBagConstraints.HORIZONTAL;
    m_dateContainer.add(m_dateEditor,gblc);
    
    gblc.gridwidth = GridBagConstraints.REMAINDER;
    gblc.gridx = GridBagConstraints.RELATIVE;
    gblc.insets = new Insets(10,0,10,20);
    m_dateContainer.add(m_calButton,gblc);
    
    // Draws the titled border around the reschedule controls.
    paintGroupBox(m_dateContainer,m_resString);
  }
  
  private void paintActionContainer()
  {
    GridBagLayout gbl = new GridBagLayout();
    m_actionContainer.setLayout(gbl);
    GridBagConstraints gblc = new GridBagConstraints();  
    gblc.insets = new Insets(10,10,10,10);
    gblc.anchor = GridBagConstraints.WEST;
    gblc.fill = GridBagConstraints.NONE;
    m_actionContainer.add(m_nextOption,gblc);
    gblc.anchor = GridBagConstraints.EAST;
    m_actionContainer.add(m_stopOption,gblc);
    
    paintGroupBox(m_actionContainer,m_actionString);
  }
  
  private void paintAcceptContainer()
  {
    GridBagLayout gbl = new GridBagLayout();
    m_acceptContainer.setLayout(gbl);
    GridBagConstraints gblc = new GridBagConstraints();
    gblc.insets = new Insets(10,10,10,10);  
    gblc.anchor = GridBagConstraints.WEST;
    gblc.fill = GridBagConstraints.NONE;
    m_acceptContainer.add(m_okBtn,gblc);
    gblc.anchor = GridBagConstraints.EAST;
    m_acceptContainer.add(m_cancelBtn,gblc);
  }

  /**
   * Intentionally does nothing; the window is only hidden, never disposed.
   */
  public void dispose()
  {
  }

  /**
   * handler for checkbox events.  Determines on which
   * checkbox events occur and sets components for display
   * appropriately.
   * 
   * @param event - Item event coming from checkbox.
   * 
   */
  public void itemStateChanged(ItemEvent event)
  {
    // Both date options share this branch, and it reads the group's current selection instead of
    // the event, so an event from either box gives the same enable state.
    if ((event.getSource() == m_afterOption) || (event.getSource() == m_onOption))
    {
      if (m_dateGroup.getSelectedCheckbox() == m_afterOption)
      {
        // "After" selected: the hour and minute controls are on and the date controls are off; the
        // "on" branch does the reverse.
        setCompArrayEnabled(true);
        m_dateEditor.setEnabled(false);
        m_calButton.setEnabled(false); 
      }
      else if (m_dateGroup.getSelectedCheckbox() == m_onOption)
      {
        setCompArrayEnabled(false);
        m_dateEditor.setEnabled(true);
        m_calButton.setEnabled(true); 
      }
    }
    else if (event.getSource() == m_stopOption)
    {
      // Only the flag is recorded here; actionPerformed reads it when OK is pressed to choose
      // between the stop and next-item paths.
      m_stop = true;
    }
    else if (event.getSource() == m_nextOption)
    {
      m_stop = false;
    }
  }
  
  /**
   * This sets all the components related to the after option.
   * 
   * @param flag - represents if these components should be enabled or not.
   * 
   */
  private void setCompArrayEnabled(boolean flag)
  {
    // Walks all four entries set in init; a null entry would throw here.
    for (int index = 0; index < m_compArray.length; index++)
    {
      m_compArray[index].setEnabled(flag);
    }
  }
  
  /**
   * this will show the gui *
   * 
   */
  void showGUI()
  {
    // Server time is read each time the window is shown, so the earliest allowed date follows the
    // database clock rather than the client's.
    Date srvrDate = ClientDBUtils.getDatabaseTime(s_retDate);
    m_dateEditor.setMinimumDate(srvrDate);
    m_dateEditor.setDate(srvrDate);
    // Index 0 in both combos is "0", so each showing starts at zero hours and zero minutes.
    m_hourCombo.select(0);
    m_minCombo.select(0);
    setVisible(true);
  }
  
  /**
   * handle button events.  Perform necessary action in response
   * to these events.
   * 
   * @param event - Action event coming from button.
   * 
   */
  public void actionPerformed(ActionEvent event)
  {
    // Opens the calendar built in init on the shared date editor.
    if (event.getSource() == m_calButton)
      m_calApplet.showGUI();
    else if (event.getSource() == m_okBtn)
    {
      UWQControllerAdapter controller = (UWQControllerAdapter) 
          UWQClientController.getInstance().getUWQCallback();
      SingleWorkControllerImpl swci = (SingleWorkControllerImpl)UWQClientController.getInstance().getWorkController();
      // The event is tied to the item that the work controller currently holds.
      String itemId = swci.getCurrItemID();
      WorkListControlEvent wc = new WorkListControlEvent(itemId);
      wc.setReschedulable();
      // The "after" option decides the form of the request: the hour and minute strings, or else a
      // single date string.
      if (m_afterOption.getState())
      {
        wc.setMinutes(m_minCombo.getSelectedItem());
        wc.setHours(m_hourCombo.getSelectedItem());
      }
      else
      {
        // Switches the editor to the numeric format only long enough to read the string, then
        // restores the display format; without the restore, the editor would go on showing numeric
        // months.
        m_dateEditor.setDateFormat(s_retDate);
        wc.setDate(m_dateEditor.getDateString());
        m_dateEditor.setDateFormat(s_date);
      }
      
      // m_stop selects the work controller's stop handling; otherwise the event goes to next-item
      // handling.
      if (m_stop)
        setStop(wc);
      else
        setNextItem(wc);
      // The window is hidden only after the event has been dispatched.
      setVisible(false);
    }
    else if (event.getSource() == m_cancelBtn)
    {
      // Cancel hides the window without building any event.
      setVisible(false);
    }
  }
  
  /**
   * this is used to update the label to display the
   * correct item information.
   * 
   * @param prompt - represents if this is a create prompt 
   * or an update prompt
   * @param itemName - is the current item name
   * 
   */
  void setLabels(String prompt, String itemName)
  {
    // Produces text of the form "prompt : itemName"; pack then resizes the dialog to fit the
    // wrapped label.
    String text = prompt + " :" + " " + itemName;
    m_itemLabel.setText(text);
    pack();
  }
  
  /**
   * set to the next item
   * 
   * @param wc - the event containing updated information about the current item
   * 
   */
  void setNextItem(WorkListControlEvent wc)
  {
    // If there is no work controller, the event is dropped without any message; setStop does the
    // same.
    SingleWorkControllerImpl swci = (SingleWorkControllerImpl)UWQClientController.getInstance().getWorkController();
    if (swci != null)
      swci.setNextItem(wc);
  }
  
  /**
   * This is used to stop the given item.
   * 
   * @param wc - the event containing updated information about the current item
   * 
   */
  void setStop(WorkListControlEvent wc)
  {
    SingleWorkControllerImpl swci = (SingleWorkControllerImpl)UWQClientController.getInstance().getWorkController();
    if (swci != null)
      swci.handleStopInteraction(wc);
  }
  
  private void paintGroupBox(LWContainer tobox,String labelText)
  {
    // Uses 10 pixels of padding on each side, and the look and feel draws the group box with
    // labelText as its title.
    DirectionalBorderPainter border = new DirectionalBorderPainter(10, 10, 10, 10);

    tobox.setBorderPainter(tobox.getLookAndFeel().createGroupBoxPainter(border,labelText));
  } 
}
