/*
 * Modal dialog in which the user picks a break reason from a translated list; OK reports the pick
 * to the client state controller and Cancel publishes a logout event. Construction builds the
 * layout, then loads through UWQClientController a code-to-label table, a sorted label list of
 * break reasons and the UI label translations. It also remembers the break-end reason and its
 * sorted position. Each time the dialog is shown, setVisible clears the selection and adds or
 * removes the break-end reason according to the break type. Other threads can wait on the dialog's
 * monitor: OK and Cancel notify it and clear the active status before hiding.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.state.ClientStateController;
import oracle.apps.ieu.client.state.LogoutEvent;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.alert.Alert;
import oracle.ewt.alert.BaseAlert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWList;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * Acts as its own listener for both buttons and for list selection.
 */
public class BreakWindow extends BaseAlert
    implements ActionListener, ItemListener {

    public static final String RCS_ID = "$Header: BreakWindow.java 120.1 2005/08/02 15:58:53 appldev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.ieu.ui.controller");

    private static final String CLASS = "BreakWindow: ";

    private Trace m_trace;

    private LWContainer m_container;
    private LWContainer m_btnContainer;
    private LWList m_list; //list of break reasons
    private LWTextArea m_statusArea; //status area

    private PushButton m_okBtn; //ok button
    private PushButton m_cancelBtn; //cancel button

    /**
     * Labels of the last two confirmed reasons; both start empty, so the first transition reports
     * an empty previous label and key.
     */
    private String m_currentValue = "";
    private String m_prvValue = "";

    /**
     * Maps each reason code to its displayed label; getKey reverses the mapping by linear search.
     */
    private Hashtable m_listTable;
    /**
     * Translations for the title and button labels, read by layoutLabels.
     */
    private Hashtable m_lblLookupTbl;
    private boolean m_local = false;
    private ClientStateController m_controller;

    /**
     * Break type 1 keeps the break-end reason in the list, type 2 makes OK report a transition
     * between reasons, and any other value makes OK report a plain break.
     */
    private short m_breakType = 0;
    private boolean m_activeStatus = false;

    private String m_mediaStatus = "";
    private String m_workStatus = "";

    /**
     * Label of the BREAK_REASON_END code and its index in the sorted list, used to put that reason
     * back at its sorted position.
     */
    private String m_breakEndValue = "";
    private int m_breakEndIndex = 0;
    private Vector m_listVector;

    /**
     * Constructor
     *
     * @param frame parent frame
     */
    public BreakWindow(BufferedFrame frame) {
        super(frame, 1);
        setModal(true);
        // The state controller is fetched before the UI is built and later receives OK's
        // notifications.
        m_controller = UWQClientController.getInstance ().getStateController();
        initUIComponents();
    }

    private void initUIComponents() {

        // Trace is taken first because init and the lookups below log through it.
        m_trace = UWQClientController.getInstance().getTrace();
        m_container = new LWContainer();
        m_btnContainer = new LWContainer();
        m_list = new LWList(10);
        m_okBtn = new PushButton();
        m_cancelBtn = new PushButton();

        UIUtils.round(m_okBtn);
        UIUtils.round(m_cancelBtn);

        m_statusArea = new LWTextArea();
        m_statusArea.setTextWrapper(WordWrapper.getTextWrapper());

        m_statusArea.setEditable(false);
        m_statusArea.setFocusable(false);

        // Layout comes before init, and the break-end lookup comes after it, because that lookup
        // needs the table and list that init loads.
        setBtnLayout();
        setWindowLayout();
        init();
        if (m_listTable != null)
          m_breakEndValue =(String)(m_listTable.get(
            "BREAK_REASON_END"));
        try {
          // If the sorted list failed to load, this throws and is logged, leaving the index at 0;
          // a label missing from the list gives -1.
          m_breakEndIndex = m_listVector.indexOf(m_breakEndValue);
        }
        catch (Exception e) {
          m_trace.write(Trace.LEVEL_ERROR, "Error retrieving index for : " + 
          m_breakEndValue);
          m_trace.printStackTrace(e); 
        }
        m_trace.write(Trace.LEVEL_TRACE, CLASS + "Launched!");
    }

    /**
     * Method to initialize the values from the hashtable into the window
     */
    private void init() {
        m_okBtn.addActionListener(this);
        // OK stays disabled until itemStateChanged sees a selection.
        m_okBtn.setEnabled(false);
        m_cancelBtn.addActionListener(this);
        m_list.setMultipleMode(false);
        m_list.addItemListener(this);
        // Each lookup is caught on its own, so a failure leaves only that lookup's field null
        // while the other still loads.
        try {
            m_listTable = UWQClientController.getInstance().
                getTLValues("IEU_CTRL_BREAK_REASON");
        } catch (Exception e) {
            m_trace.write(Trace.LEVEL_ERROR,
                          CLASS + "Exception retrieving list of Break Reasons");
            m_trace.printStackTrace(e);
        }
        try {
          m_listVector = UWQClientController.getInstance().
          getSortedTLValues("IEU_CTRL_BREAK_REASON");
        }
        catch (Exception e) {
            m_trace.write(Trace.LEVEL_ERROR,
                          CLASS + "Exception retrieving list of Sorted Break Reasons");
            m_trace.printStackTrace(e);
        }

        if (m_listTable == null) {
            m_trace.write(Trace.LEVEL_ERROR,
                          CLASS + "Error NO Break Reasons were retrieved from DB!");
        }

        m_trace.write(Trace.LEVEL_TRACE, CLASS +
                      "Retrieved list of break reasons: " + m_listTable);

        try {
            // Translations for the three dialogue groups are fetched together into one table.
            String[] tableNames = {
                "IEU_CTRL_BREAK_DIALOGUE",
                "IEU_CTRL_RESCHEDULE_DIALOGUE",
                "IEU_CTRL_CALENDAR_DIALOGUE"};
            m_lblLookupTbl = UWQClientController.getInstance()
                .getTLValues(tableNames, SingleWorkControllerImpl.GLBL_LOOKUP_TBL);
        } catch (Exception e) {
            m_trace.write(Trace.LEVEL_ERROR,
                          CLASS + "Exception retrieving translations for UI components!");
            m_trace.printStackTrace(e);
        }
        if(m_lblLookupTbl == null){
          m_trace.write(Trace.LEVEL_ERROR, CLASS + "Error NO UI Labels were retrieved from DB!");
        }



        // Without a sorted list, a single blank item is selected and OK enabled so the dialog can
        // still be confirmed; setVisible clears that selection again when the dialog is shown.
        if(m_listVector == null || m_listVector.isEmpty())
        {
          m_list.addItem(new String(" "));
          m_list.select(0);
          m_okBtn.setEnabled(true);
          layoutLabels();
          return;
        }

        // Items are added in the sorted list's order, not in the hashtable's order.
        Enumeration e = m_listVector.elements();

        while (e.hasMoreElements())
        {
          m_list.addItem((String) e.nextElement());
        }

        layoutLabels();
    }

    void updateMediaStatusInfo(String mediaStatus) {
        m_mediaStatus = mediaStatus;
        refreshStatusInfo();
    }

    void updateWorkStatusInfo(String workStatus) {
        m_workStatus = workStatus;
        refreshStatusInfo();
    }

    void resetStatus() {
        m_mediaStatus = "";
        m_workStatus = "";
        refreshStatusInfo();
    }

    /**
     * Media status is shown on the first line and work status on the second.
     */
    private void refreshStatusInfo() {
        m_statusArea.setText(m_mediaStatus + "\n" + m_workStatus);
        refreshStatusSize();
    }

    //resets status area size based on number of characters in status bar
    //Text will not be truncated
    private void refreshStatusSize() {
        //minimum space required for both status lines
        int rows = 2;
        // Example: with 40 columns, a 90-character media status adds 90/40 = 2 rows and a
        // 30-character work status adds none, giving 4 rows; when columns is 0 the area stays at 2
        // rows.
        int columns = m_statusArea.getColumns();
        //first check media status length
        StringBuffer buffer= new StringBuffer(m_mediaStatus);
        if (columns > 0 && buffer.length() > columns) {
            rows += buffer.length()/ columns;
        }

        //now check work status length
        buffer = new StringBuffer(m_workStatus);
        if (columns > 0 && buffer.length() > columns) {
            rows += buffer.length() / columns;
        }

         m_statusArea.setRows(rows);
    }


    //layout OK & Cancel BTN
    private void setBtnLayout(){
        // OK is added first, anchored west, then Cancel at column 1 of row 0, anchored east.
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
		    c.anchor = GridBagConstraints.WEST;
    		c.fill   = GridBagConstraints.NONE;
        m_btnContainer.add(m_okBtn, c);
		    c.anchor = GridBagConstraints.EAST;
    		c.gridx = 1;
    		c.gridy = 0;
        m_btnContainer.add(m_cancelBtn, c);
    }

    /**
     * The list fills the centre; the buttons sit above the status text in the south strip.
     */
    private void setWindowLayout() {
        BorderLayout bl = new BorderLayout();
        m_container.setLayout(bl);

        m_container.add("Center", m_list);


        LWContainer statusBarContainer = new LWContainer();
        statusBarContainer.setLayout(new BorderLayout());
        statusBarContainer.add("North", m_btnContainer);
        statusBarContainer.add("Center", m_statusArea);

        m_container.add("South", statusBarContainer);

        getPane().add(m_container);
    }

    //set Labels
    private void layoutLabels() {
        setTitle(UIUtils.getTranslatedValue(m_lblLookupTbl, "IEU_BREAK_TITLE",
              6));

        // m_local selects fixed English labels; otherwise the labels come from the translation
        // table through UIUtils, using the listed count constants.
        if(m_local){
            m_okBtn.setLabel("OK");
            m_cancelBtn.setLabel("Cancel");
        }
        else{
            UIUtils.validateTranslation(m_lblLookupTbl, "IEU_BREAK_OK_BTN", m_okBtn, UWQClientControllerConstants.BREAK_OKBTN_LBL_COUNT);
            UIUtils.validateTranslation(m_lblLookupTbl, "IEU_BREAK_CANCEL_BTN", m_cancelBtn, UWQClientControllerConstants.BREAK_CANCELBTN_LBL_COUNT);
        }
    }

    boolean getActiveStatus(){
      return m_activeStatus;
    }

    /**
     * Sets the flag and wakes one thread waiting on this dialog's monitor, so a waiter can
     * re-check getActiveStatus.
     */
    synchronized void setActiveStatus(boolean status){

      m_activeStatus = status;
      synchronized(this){
        this.notify();
      }
    }

    void setBreakType(short type){
      m_breakType = type;
    }

    /**
     * Process button selection
     */
    public void actionPerformed(ActionEvent action) {
        if (action.getSource() == m_okBtn) {
            processOkButton();
        } else if (action.getSource() == m_cancelBtn) {
            processCancelButton();
        }
    }


    /**
     * Returns the first code whose label equals value, in hashtable enumeration order, so
     * duplicate labels give an unspecified code; returns an empty string when nothing matches or
     * no table was loaded.
     */
    private String getKey(String value){

      if(m_listTable != null){
        Enumeration e=m_listTable.keys();
        while(e.hasMoreElements()){
          String key = (String)e.nextElement();
          if(value.equals((String)m_listTable.get(key)))
          {
            return key;
          }
        }//end of while
      }//end of if
      return new String("");
    }//end of method

    public void itemStateChanged(ItemEvent e){
      // Enables OK on the first selection only; nothing here disables it again.
      if(!m_okBtn.isEnabled() && m_list.getSelectedItem() != null){
        m_okBtn.setEnabled(true);
      }
    }

    public void setVisible(boolean flag) {
        try {
          // Showing resets the dialog so a previous pick cannot be confirmed again: OK is
          // disabled, the selection is cleared and focus moves on from Cancel.
          if(flag){
            m_okBtn.setEnabled(false);
            m_list.deselectAll();
            m_cancelBtn.transferFocus();
            // Type 1 inserts the break-end reason at its sorted index if it is absent; every other
            // type removes it if it is present.
            if (m_breakType == 1)
            {
              if(!(isItemInList(m_breakEndValue)))
                m_list.addItem(m_breakEndValue, m_breakEndIndex);
            }
            else
            {
              if (isItemInList(m_breakEndValue))   
              m_list.remove(m_breakEndValue) ;
            }
          }
        }catch(Exception e){
            m_trace.write(Trace.LEVEL_ERROR,
                          CLASS + "Exception while pre-processing break reasons " +
                          " before making Break Window visible");

            // The finally block still shows or hides the dialog even after this early return.
            return;
        }
        finally{
          super.setVisible(flag);
        }
    }


    private boolean isItemInList( String item )
    {
      boolean itemFound = false ;
      // Uses an exact string match; if the items cannot be read, the exception is logged and false
      // is returned.
      String []list = m_list.getItems() ;
      try
      {
        for( int i=0; i <list.length; i++ )
        {
          if( list[i].equals(item) )
            return true ;
        }
      }catch(Exception e) {
      m_trace.write(Trace.LEVEL_ERROR,CLASS + "No BreakReasons retrieved in list");
    }

      return itemFound ;
    }


    /**
     * Ok button processing
     */
    public void processOkButton() {
        // An empty list raises a NullPointerException with this message into the event handler
        // instead of closing the dialog.
        if(m_list.getItemCount() == 0){
          throw new NullPointerException("SYSTEM ERROR: No items in the list. Please contact the DB administrator");
        }
        // With no selection, the user is alerted and the dialog stays open; the alert's result is
        // not used.
        if(m_list.getSelectedItem() == null ){
            Alert alert2 = new Alert(this, "Please choose an item before proceeding.",
            1, 8);
            alert2.getAlertPane();
            int result = alert2.runAlert();

            switch (result) {
            default:
                 break;
            }

            return;
        }

        // The previous value is shifted before the new selection is read, so each confirmed pick
        // becomes the next pick's previous value.
        m_prvValue = m_currentValue;

        m_currentValue = m_list.getSelectedItem();

        // Type 2 reports a transition only when the label changed; for example, a first pick of
        // Lunch sends Lunch's code and label with an empty previous label and, unless some label
        // is empty, an empty previous code. Either way the dialog then closes through the cancel
        // path, which also publishes LogoutEvent(false).
        if(m_breakType == 2){
          m_trace.write(Trace.LEVEL_INFO, CLASS + "Current value: " +
                        m_currentValue + " Previous value: " + m_prvValue);
          if(!(m_currentValue.equals(m_prvValue))){
            m_controller.processBreakTransition(getKey(m_currentValue),
                m_currentValue, getKey(m_prvValue), m_prvValue);
          }
          processCancelButton();

          return;
        }

        try {
              // If notifyOnBreak throws, the stack trace is printed and the dialog stays visible
              // with its status unchanged.
              m_controller.notifyOnBreak(getKey(m_currentValue),
                                         m_currentValue, m_breakType);

              m_trace.write(Trace.LEVEL_INFO,
                            CLASS + "processOKButton: the arguments are: " +
                          getKey(m_currentValue) + " and " +
                          m_currentValue);

              // Waiters are woken once here and again by setActiveStatus after the flag is
              // cleared.
              synchronized(this){
                this.notify();
              }

              m_trace.write(Trace.LEVEL_TRACE,
                            CLASS + "Setting activeStatus->false after OK");

              setActiveStatus(false);
              setVisible(false);
        } catch (Exception e) {
              m_trace.printStackTrace(e);
        }

        return;
    }
    //end of method


   public void processCancelButton() {
     try {
            // If publishing the logout event throws, no waiter is woken and the dialog stays
            // visible.
            UWQClientController.getInstance().publishLogoutEvent(
                                            new LogoutEvent(false));
            synchronized(this){
                this.notify();
            }
            m_trace.write(Trace.LEVEL_TRACE, CLASS + "Setting activeStatus->false ...");

            setActiveStatus(false);
            setVisible(false);
        } catch (Exception e) {
              m_trace.printStackTrace(e);
        }
    }

}
