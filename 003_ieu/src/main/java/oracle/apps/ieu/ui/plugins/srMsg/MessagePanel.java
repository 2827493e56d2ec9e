package oracle.apps.ieu.ui.plugins.srMsg;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.ui.controller.EmbeddedComponentIF;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.controller.UWQPluginControllerIF;
import oracle.apps.ieu.ui.msgFramework.MessageIF;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.button.PushButton;
import oracle.ewt.comboBox.ComboBox;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.ewt.textWrapper.WordWrapper;

/**
 * MessagePanel class allows the user to view the properties of interaction objects
 * assigned to him in the Unified Work Queue Plugin. Each interaction object is represented by 
 * a <code>MessageIF</code> in the application.
 * This class extends <code>LWContainer</code> and implements <code>ActionListener</code>, <code>ItemListener</code> and 
 * <code>NewMsgListenerIF</code> to handle GUI related events and asynchronous callback events respectively.
 * The GUI contains a header field to display the Title of the interaction object and a body field
 * to display the details of the particular interaction object. It also has "VCR-like" buttons to move
 * across the interaction objects assigned to the user and an "Acknowledge","Clear" buttons which change the 
 * state of the object as per their names. The CLR button also removes the opened object from the queue.
 * When a NEW interaction object is displayed, its status changes to OPENED.
 * While working on the interaction objects the user is able to retrieve Objects based on a filter whose
 * values are the time values selectable from the combobox and/or status.
 * The Update Frequency of the interaction Objects can be set using the "IEU_MSG_REFRESH_RATE" property key.
 * This class instantiates the <code>SRMsgController</code> class
 * which retrieves the interaction objects from the server and notifies this panel asynchronously
 * regarding any changes that arrive from the server 
 */
public class MessagePanel extends LWContainer implements ActionListener, NewMsgListenerIF,ItemListener,EmbeddedComponentIF{

  /**
   * Global class id.
   */
  public static final String RCS_ID = "$Header: MessagePanel.java 120.0 2005/06/02 15:51:28 builduser noship $";

  /**
   * Class version.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.srMsg");

  /**
   * The Class Name to be used in Tracing
   */
  private static final String CLASS = "MessagePanel: ";

  /**
   * The default update frequency of the panel
   */
  private static final long DEFAULT_REFRESH_RATE = 180;

  /**
   * The minimum lowest value for the beginTime filter.This value represents a time in the past 
   * from which the interaction data will be retrieved . e.g. 0----> means data will be retrieved 
   * from now and 60 -----> means data will be retrieved from 1 hour ago.
   */
  private static final long DEFAULT_BEGIN_TIME_FILTER = 0;

  /**
   * The default value of status to be used in the first DB call.
   */
  private static final int DEFAULT_MSG_STATUS = 1;

  /***************************************************
   * Reference for  handling "NEW" messages 
   */

  /**
   * Field for displaying the title of the interaction object.
   */
  private LWTextField m_title;

  /**
   * Field for displaying the details of the interaction object.
   */
  private LWTextArea m_msgDetails;

  private LWScrollPane m_detailsWrapper;

  /***************************************************
   *   Reference for  handling "VCR-LIKE" buttons
   */

  /**
   * Push button for moving to the first message in the set of messages assigned to this user.
   */
  private PushButton m_rewBtn;

  /**
   * Push button for moving to the Previous message from the current message.
   */
  private PushButton m_prevBtn;

  /**
   * Push button for moving to the Next message from the current message.
   */
  private PushButton m_playBtn;

  /**
   * Push button for moving to the last message in the set of messages assigned to this user.
   */
  private PushButton m_forwardBtn;

  /**
   * Field for displaying the current message index in the set of messages.
   */
  private LWTextField m_currMsgIndex;

  /**
   * Field for displaying the total count of the messages assigned to the user.
   */
  private LWTextField m_totalMsgIndex;

  /**
   * Field for displaying the string "of" which will act as a bridge between the <code>m_currMsgIndex</code>
   * and the <code>m_totalMsgIndex</code> .
   */
  private LWLabel m_relMsgLabel;

  /**
   * Field for displaying the status of the interaction object.
   */
  private LWTextField m_msgStatus;

  /**
   * Push Button to change the state of the interaction object to express the fact that the current
   * interaction object has been acknowledged by the user.
   */
  private PushButton m_ackBtn;

  /**
   * Push Button to change the state of the interaction object to DELETED.
   */
  private PushButton m_clrBtn;

  /**
   * Push Button to launch interaction
   */

  private PushButton m_launchBtn;
  /**
   * ComboBox to present the different filter options attached to the interaction objects.
   */
  private ComboBox m_msgFilter;

  /**
   * Label displaying the text "message filter"
   */
  private LWLabel m_msgFiltLabel;

  /**
   * Push Button to manually retrieve the new interaction objects
   */
  private PushButton m_refreshBtn;

  /************************************************* 
   * Reference for Controller
   */

  /**
   * Class Member for Containing a reference to the controller.
   * The controller will be used to get the interaction objects.
   * The controller should be passed the beginTime filter option , the status , the resource Id of the User and the 
   * NewMsgListenerIF reference.
   */
  private SRMsgController m_controller;

  /**
   * Class Member for Pointing to the interaction object index currently displayed on the UI and also the current message over which all
   * user actions occur.
   */
  private int m_currMsgPointer = 0;

  /**
   * Class Members for containing the above interaction object currently displayed on the UI.
   */
  private MessageIF m_currentMsg	= null;

  /**
   * Class Members for debugging
   */
  private boolean m_debug = false;
  /**
   * debug trace obj
   */
  private Trace m_trace;
  /**
   * Class Member containing the resource Id of the user currently logged in
   */
  private int m_resourceID;

  /**
   * Class Member containing the begin time filter to be used in the first call of the DB
   */
  private long m_beginTimeFilter = 0;

  /**
   * Class Member
   */
  private long m_endTimeFilter = 0;

  /**
   * Class Member
   */
  private int m_status = 1;

  /**
   * Class Member
   */
  private long m_refreshRate = DEFAULT_REFRESH_RATE;

  /**
   * Class Member
   */
  private String m_imagePath;

  /**
   * Cursor Objects
   */
  private final Cursor m_defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

  private final Cursor m_waitCursor = new Cursor(Cursor.WAIT_CURSOR);

  /**
   * Local visual test flag
   */
  private boolean m_test = false;

  /**
   * Prop User Lang Map
   */
  private Hashtable   m_msgStatusLookupTbl = null;
  private Hashtable   m_msgFilterLookupTbl = null;
  private Hashtable   m_msgLabelLookupTbl = null;
  private String      m_selectedFilter;
  /**
   * Maps the displayed filter text to its TimeFilterObject.
   */
  private Hashtable   m_timeTable;

  private UWQPluginControllerIF m_pluginController = null;
  private boolean m_isInitialized = false;
  private UWQClientController m_uwc = null;
	private boolean m_forceStatusDisplay = true;
	private boolean m_loadImages = true;
	/**
	 * Stays 0 unless IEU_MSG_REFRESH_RATE names one of the keywords matched in init; it is passed
	 * to the controller unchanged.
	 */
	private int m_refreshMode = 0;
	private UWQClientIF m_uwqCallBack = null;


  /**
   * Constructor for class, creates the GUI elements.
   */
  public MessagePanel()
  {
		// The constructor only builds the components; layout, listeners, translations and the
		// controller are set up in init.
		m_uwc = UWQClientController.getInstance();
    m_trace = m_uwc.getTrace();         
    //creating the GUI elements
    m_title 			= new LWTextField();

    m_msgDetails 			= new LWTextArea();
    m_msgDetails.setTextWrapper(WordWrapper.getTextWrapper());
    //set scroll bar
    m_detailsWrapper = new LWScrollPane();
    // The layout adds m_detailsWrapper, not the text area, so long details scroll.
    m_detailsWrapper.addScrollComponent(m_msgDetails);

    m_rewBtn  			= new PushButton();
    m_prevBtn 			= new PushButton();
    m_playBtn 			= new PushButton();
    m_forwardBtn 		= new PushButton();

    m_msgStatus 	 		= new LWTextField();
    m_currMsgIndex		= new LWTextField(4);
    m_totalMsgIndex		= new LWTextField(4);
    m_relMsgLabel 		= new LWLabel();
		m_msgFiltLabel 		= new LWLabel();
    m_ackBtn     		= new PushButton();
    m_clrBtn			= new PushButton();
    m_launchBtn 		= new PushButton();
    m_msgFilter 	 	= new ComboBox();
    m_refreshBtn            = new PushButton();

    m_msgStatusLookupTbl = null;
    m_msgFilterLookupTbl = null;
    m_msgLabelLookupTbl  = null;

    //create the time table
		m_timeTable = new Hashtable();

    //disabled until a message with a work item is displayed
    m_launchBtn.setEnabled(false);

    m_uwqCallBack = m_uwc.getUWQCallback();
  }


  /** 
   * Init method of the UI.
   */
  private void init()
  {
    // A repeat call is ignored until dispose resets the flag.
    if(m_isInitialized)
    {
      m_trace.write(Trace.LEVEL_INFO,CLASS+"init: Ignoring duplicate initialization request!");
      return;
    }
    //initialize the refresh rate
    Hashtable props = m_uwc.getProperties();

    //Refresh Rate
    String refreshStr = (String)props.get("IEU_MSG_REFRESH_RATE");
    if(refreshStr!=null){
      try{
        m_refreshRate = CommonUtils.getLong(refreshStr);
        // The property is scaled by 60 before it reaches the controller. A value of "3" gives 180,
        // which equals DEFAULT_REFRESH_RATE.
        m_refreshRate = m_refreshRate * 60;
      }catch (Exception e){
        // Non-numeric values are matched against the keywords below. Each keyword only sets
        // m_refreshMode and leaves m_refreshRate at its previous value. Any other text is logged
        // and ignored, and any other exception type only prints its stack trace.
        if(e instanceof NumberFormatException)
        {
          if (refreshStr.equals("MANUAL"))
          {
            m_trace.write(Trace.LEVEL_WARN,"Setting MANUAL refreshRate...");
            m_refreshMode = 1;
          }
          else if (refreshStr.equals("ON_LOGIN"))
          {
            m_trace.write(Trace.LEVEL_WARN,"Setting ON_LOGIN refreshRate...");
            m_refreshMode = 3; 
          }
          else if (refreshStr.equals("ON_RETURN"))
          {
            m_trace.write(Trace.LEVEL_WARN,"Setting ON_RETURN refreshRate...");
            m_refreshMode = 7;
          }
          else
            m_trace.write(Trace.LEVEL_ERROR,CLASS+"NumberFormatException: Unsupported Refresh Rate"+refreshStr+" in properties. "+"Using DEFAULT_REFRESH_RATE instead...");
        }else{
          m_trace.printStackTrace(e);
        }

      }  //end of catch block
    }  else {
      m_trace.write(Trace.LEVEL_WARN,CLASS+"init: Missing Param: "+"IEU_MSG_REFRESH_RATE"+", Using Default Value: "+DEFAULT_REFRESH_RATE);
    } //end of set refresh rate block

    // initialize resource ID
    m_resourceID = CommonUtils.getInt((String)props.get("IEU_UWQ_RESOURCE_ID"));
    //initialize begin time filter
    m_beginTimeFilter = DEFAULT_BEGIN_TIME_FILTER;
    m_imagePath = (String)props.get("icw.base.url") + "/OA_MEDIA/";
    // Initialize status        
    m_status = DEFAULT_MSG_STATUS;

    //set VCR Button Labels
    if(m_loadImages) loadImages();
    else updateAltVCRButtons();

    //init tl values
    if(m_test) setLocalValues();
    else setTranslatedValues();       

    translateButtonUI();        

    m_msgFiltLabel.setLabelFor(m_msgFilter);

    //initialize all the member variables
    m_controller = new SRMsgController(m_refreshRate, m_beginTimeFilter, m_status, m_resourceID, this, this, m_refreshMode);

    m_trace.write(Trace.LEVEL_INFO,CLASS+"init: before controller init!");

    m_controller.init();

    m_trace.write(Trace.LEVEL_INFO,CLASS+"init: after controller init!");

    // This must run after setTranslatedValues or setLocalValues, because the table is keyed by the
    // translated filter text.
    populateTimeTable();

    m_trace.write(Trace.LEVEL_INFO,CLASS+"init: after populateTimeTable");

    /**
     * Add the filter options to the filter combobox
     */
    try{        
      // If m_msgFilterLookupTbl is null, the NullPointerException is caught below. The combo box
      // then stays empty and m_selectedFilter stays null. If the table is set but a key has no
      // entry, the first missing entry ends the loop, and items added before it remain.
      m_selectedFilter = (String)m_msgFilterLookupTbl.get("FILTER_NEW");

      m_trace.write(Trace.LEVEL_INFO,CLASS+"init: before gof()");

      String[] orderedFilterKeys = MessagePanelKeyConstants.getOrderedFilterKeys();

      m_trace.write(Trace.LEVEL_INFO,CLASS+"init: after gof()");

      for(int i=0; i<orderedFilterKeys.length; i++)
      {
          String str = (String)m_msgFilterLookupTbl.get(orderedFilterKeys[i]);

          m_trace.write(Trace.LEVEL_INFO,CLASS + " inside for loop " + str );

          m_msgFilter.addItem((String)m_msgFilterLookupTbl.get(orderedFilterKeys[i]));

          m_trace.write(Trace.LEVEL_INFO,CLASS + " inside for loop 2 " + str );
        }
    }catch(NullPointerException npe){
    }

    m_trace.write(Trace.LEVEL_INFO,CLASS+"init: before addItemListener");

    m_msgFilter.addItemListener (this);
    // m_controller already exists at this point, which itemStateChanged needs because it calls
    // setTimeFilter and setStatus on the controller.
    m_msgFilter.select (m_selectedFilter);

    UIUtils.round(m_ackBtn);
    UIUtils.round(m_clrBtn);
    UIUtils.round(m_refreshBtn);
    UIUtils.round(m_launchBtn);

    //set listener
    m_rewBtn.addActionListener(this);
    m_prevBtn.addActionListener(this);
    m_playBtn.addActionListener(this);
    m_forwardBtn.addActionListener(this);

    m_ackBtn.addActionListener(this);
    m_clrBtn.addActionListener(this);
    m_refreshBtn.addActionListener(this);
    m_launchBtn.addActionListener(this);
    // Set the button tool tip text
    m_rewBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl, "IEU_MSG_FIRST_TIP"));
    m_prevBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl, "IEU_MSG_PREV_TIP"));
    m_playBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl, "IEU_MSG_NEXT_TIP"));
    m_forwardBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl, "IEU_MSG_LAST_TIP"));
    m_ackBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl, "IEU_MSG_ACK_TIP"));
    m_clrBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl, "IEU_MSG_CLR_TIP"));
    m_refreshBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl, "IEU_MSG_REFRESH_TIP"));
    m_launchBtn.setToolTipValue(UIUtils.getTranslatedValue(m_msgLabelLookupTbl, "IEU_LAUNCH_BUSINESS_OBJ_TIP"));

    m_trace.write(Trace.LEVEL_INFO,CLASS+"init: before lockEditableItems");

    lockEditableItems();


    m_trace.write(Trace.LEVEL_INFO,CLASS+"init: after lockEditableItems");

    setCustomizedBackground();

    m_trace.write(Trace.LEVEL_INFO,CLASS+"init: before setView");

    setView();

    m_trace.write(Trace.LEVEL_INFO,CLASS+"init: after setView");

    // This needs m_controller, because updatePanel reads the message count and current index from
    // it.
    updatePanel();

    m_trace.write(Trace.LEVEL_INFO,CLASS+"init: after updatePanel");

    // Set only after every step has finished, so an exception earlier leaves the panel
    // uninitialized.
    m_isInitialized = true;

    m_trace.write(Trace.LEVEL_TRACE, "Listener inited in MessagePanel");
  }

  /**
   * Sets the editable state of some of the UI textfield and combobox items
   */
  private void lockEditableItems()
  {
    m_msgDetails.setEditable(false);
    m_title.setEditable(false);
    m_msgStatus.setEditable(false);
    m_currMsgIndex.setEditable(false);
    m_totalMsgIndex.setEditable(false);
    m_msgFilter.setEditable(false);
  }

  /**
   * Package Friendly method for getting a handle to the current interaction object placed on this
   * GUI
   * @return MessageIF
   */
  MessageIF getCurrentMsg()
  {
    return m_currentMsg;
  }

  /**
   * Method for updating the time filters of this class. For example for filtering the
   * interaction objects , 60 minutes in the past from now , the call will be setTimeFilter(60,0);
   * @param startFrom Sets the begintime . A value of 0 will retrieve data relative to current time.
   * @param endFrom	Sets the end time negative this number of minutes
   */
  public void setTimeFilter(long startFrom, long endFrom)
  {
    // The panel keeps its own copy of the filters and forwards them to the controller, which
    // applies them on its next query.
    m_beginTimeFilter = startFrom;
    m_endTimeFilter = endFrom;
    //call the controllers method.
    m_controller.setTimeFilter(m_beginTimeFilter, m_endTimeFilter);

  }

  /**
   * Method for updating the status filter of this class.
   * @param status	status of the interaction.
   */
  public void setStatus(int status)
  {
    m_status = status;
    //call the controllers method.
    m_controller.setStatus(m_status);
  }


  /** 
   * Handler for button clicks, catches the actionPerformed event passed on by the buttons,
   * based on which the apropriate handler methods are invoked.
   * @param evt	ActionEvent passed by the source (pushbutton).
   */
  public void actionPerformed(ActionEvent evt)
  {
    m_trace.write(Trace.LEVEL_INFO,"Inside Action Performed");

    // Sources are compared by identity; events from any other component are ignored.
    if(evt.getSource() == m_rewBtn) {
      handleFirstButton();
    }else if (evt.getSource() == m_prevBtn) {
      handlePrevButton(); 
    }else if(evt.getSource() == m_playBtn) {
      handleNextButton();
    }else if (evt.getSource() == m_forwardBtn) {
      handleLastButton();
    } else if (evt.getSource() == m_ackBtn) {				
      handleAckButton();
    }else if (evt.getSource() == m_clrBtn) {				
      handleClrButton();
    }else if (evt.getSource() == m_refreshBtn) {
      handleRefreshButton();
    }else if (evt.getSource() == m_launchBtn) {
      handleLaunchButton();
    }

  }

  /** 
   * Handler for Asynchronous changes, the controller periodically monitors the new messages and the 
   * notifyIF(interface) passed on the constructor of the controller acts as the entry point of all the
   * asynchronous messages.
   * @param evt	newMsgChangeEvent object contains the new currentindex for the interaction object point to by the
   * controller , the current interaction object in play and the total message count and the total new message count.
   */	
  public void notifyListChange(MessageListChangeEvent evt)
  {
    m_trace.write(Trace.LEVEL_TRACE,CLASS+"notifyListChange: received new event");
    //get and set the current pointer from the controller
    m_currMsgPointer = evt.m_currentIndex;

    //if the object held by this panel differs from the object pointed to by the controller
    if ((m_currentMsg == null ) || (!m_currentMsg.equals(evt.m_currentMsg))) {

      //if both objects are null
      if((m_currentMsg == null) && (evt.m_currentMsg == null)) {
        // When neither the panel nor the event has a message, the first message is fetched. The
        // lock on the controller keeps that message and getCurrentIndex() consistent with each
        // other. The navigation handlers take the same lock.
        synchronized(m_controller) {
          //get the first message from the controller and set the current message of this panel to that message.
          m_currentMsg = m_controller.getFirstMessage();
          m_currMsgPointer = m_controller.getCurrentIndex();
        } //end of synchronized block
      } else {
        //set the UIs current message to that returned by the controller

        m_currentMsg = evt.m_currentMsg;

      }
    }
    updatePanel();

    //if there are new messages then alert
    if(evt.m_newMsgCount > 0) UWQClientController.getInstance().notifyAlert(this);
  }

  /**
   * Updates the index fields with the current message position and the total count of messages.
   */
  private void updateIndex()
  {

    m_currMsgIndex.setText(String.valueOf(m_currMsgPointer));
    m_totalMsgIndex.setText(String.valueOf(m_controller.getMsgCount()));
  }

  /**
   * Updates the UI with the current interaction object and also sets all the apropriate change
   * to all the indicator labels for eg. the status of the interaction object , current message
   * pointer and the total messages fields of the VCR-component.
   */
  private void updatePanel()
  {
    MessageIF msgObject = null;
    // The launch button starts disabled and is enabled again only for a message that has both a
    // work item code and a work item ID.
    m_launchBtn.setEnabled(false);

    if(m_currentMsg == null) {
      m_title.setText(UIUtils.getTranslatedValue(m_msgLabelLookupTbl, "IEU_MSG_DEFAULT_HDR"));
      m_msgDetails.setText("");
      m_msgStatus.setText("");
      m_msgStatus.setEnabled(false);

      m_trace.write(Trace.LEVEL_TRACE,"Current Message is null");

    } else {
      m_msgStatus.setEnabled(true);

      String statusString = "";
			// m_forceStatusDisplay is never reassigned in this class, so this branch is always
			// taken.
			if (m_forceStatusDisplay){
      	m_trace.write(Trace.LEVEL_TRACE,"Forcing display");
        // change status label 
        statusString = getForcedStatusDisplay();         
			} else statusString = getTranslatedStatus(m_currentMsg.getStatus());


      m_msgStatus.setText(getTLStatusLabel() + ": " + statusString);
      m_title.setText(m_currentMsg.getTitle());

      // open() must return an LWScrollPane whose scroll component is an LWTextArea; any other type
      // throws a ClassCastException that is not caught here.
      m_msgDetails.setText(((LWTextArea)((LWScrollPane)m_currentMsg.open()).getScrollComponent()).getText());			

      try{
        if((m_currentMsg.getWorkItemCode()!=null) && (m_currentMsg.getWorkItemID()!=null))
          m_launchBtn.setEnabled(true);
      } catch (Exception e) {
        m_trace.write(Trace.LEVEL_ERROR,"Exception encountered while changing state on Launch Button" );
        m_trace.printStackTrace(e);
      }
    }	
    m_trace.write(Trace.LEVEL_INFO,"updatePanel before validateButton");

    validateButton();
    updateIndex();

    //a displayed new message becomes opened
    if((m_currentMsg !=null) && (m_currentMsg.getStatus() == 1)) changeStatus(m_currentMsg, 2);
    return;
  }

  /**
   * Changes the status of the given message.
   * @param status the new status of the message
   */
  private void changeStatus(MessageIF msgObj,int status)
  {
    if(msgObj != null) msgObj.setStatus(status);
  }


  /**
   * Enables or disables the VCR buttons depending on the position of the current message
   * in the controller.
   */
  private void validateButton()
  {
    // With no messages, all four navigation buttons are disabled.
    if(m_controller.getMsgCount() < 1) {
      PushButton btns[] = {m_rewBtn,m_prevBtn,m_playBtn,m_forwardBtn};
      enableButton(btns,false);
    } else if(m_controller.getCurrentIndex() == m_controller.getMsgCount()) {
      m_prevBtn.setEnabled(true);
      m_rewBtn.setEnabled(true);
      m_playBtn.setEnabled(false);
      m_forwardBtn.setEnabled(false);
    } else if(m_controller.getCurrentIndex() == 1) {
      m_playBtn.setEnabled(true);
      m_forwardBtn.setEnabled(true);
      m_prevBtn.setEnabled(false);
      m_rewBtn.setEnabled(false);
    } else {
      enableAllButtons();
    }
  }


  /**
   * Enables all the VCR buttons on the panel.
   */
  private void enableAllButtons()
  {
    PushButton btns[] = {m_rewBtn,m_prevBtn,m_playBtn,m_forwardBtn};
    enableButton(btns,true);
  }	

  /**
   * @param btns Helper method to disable or enable a group of buttons by passing an array of buttons along with
   * a boolean.
   * @param flag Sets the enabled state of the buttons to true or false.
   */
  private void enableButton(PushButton[] btns, boolean flag)
  {
    // An empty array leaves every button unchanged.
    if(btns.length>0) {
      for(int i=0; i<btns.length; i++) {
        btns[i].setEnabled(flag);
      }
    }
    return;
  }

  /**
   * @param btn Method for enabling or disabling a single pushbutton.
   * @param flag Sets the enabled state of the buttons to true or false.
   */
  private void enableButton(PushButton btn, boolean flag)
  {
    btn.setEnabled(flag);
  }


  /**
   * Method which handles the launch button click event that comes from the Push Button component.
   * Launches the selected interaction object
   */
  private void handleLaunchButton()
  {
    m_trace.write(Trace.LEVEL_TRACE,"Entering handleLaunchButton()");
    try {
      //send the message id to forms using the UWQ callback
      long msgId        = m_currentMsg.getID();


      String[] msgInfo = new String[2];
      // Sent as a name/value pair: the parameter name, then the message ID as a decimal string.
      msgInfo[0] = "IEU_MSG_ID_PRM";
      msgInfo[1] = String.valueOf(msgId);
      m_uwqCallBack.dispatchGenericEventToForms("IEU_LAUNCH_BUSINESS_OBJ_EVT",msgInfo);
    }catch(Exception e){
      m_trace.write(Trace.LEVEL_ERROR,"Error encountered while dispatching  custom event to forms");
      m_trace.printStackTrace(e);
    }
    m_trace.write(Trace.LEVEL_TRACE,"Exiting handleLaunchButton()");
  }




  private void handleFirstButton()
  {
    // All four buttons are enabled first and then narrowed. updatePanel calls validateButton, so
    // the final enabled state comes from the controller index.
    enableAllButtons();  

    synchronized(m_controller) {
      MessageIF msgObject = m_controller.getFirstMessage();

      if(msgObject != null) {
        m_currentMsg = msgObject;
        m_currMsgPointer = m_controller.getCurrentIndex();

        enableButton(m_rewBtn,false);
        enableButton(m_prevBtn,false);

        updatePanel();

      }else {

        m_trace.write(Trace.LEVEL_ERROR,"handleFirstButton: Unexpected NULL Message Returned from controller!!");

        validateButton();
      }
    }
  }	


  private void handlePrevButton()
  {
    enableAllButtons();  

    synchronized(m_controller) {
      MessageIF msgObject = m_controller.getPreviousMessage();

      if(msgObject != null) {
        m_currentMsg = msgObject;
        m_currMsgPointer = m_controller.getCurrentIndex();	

        updatePanel();
      } else {

        m_trace.write(Trace.LEVEL_ERROR,"handlePrevButton: Unexpected NULL message received from controller!!");

        // A null previous message while messages remain falls back to the first message.
        if(m_controller.getMsgCount()>0) {
          m_currentMsg = m_controller.getFirstMessage();
          m_currMsgPointer = m_controller.getCurrentIndex();
          enableButton(m_rewBtn,false);
          enableButton(m_prevBtn,false);
        } else {
          m_currentMsg = msgObject;
          //disable appropriate buttons
          validateButton();
        }
      }

    }
  }

  private void handleNextButton()
  {
    enableAllButtons();  

    synchronized(m_controller) {
      if (m_debug) m_trace.write(Trace.LEVEL_TRACE,"Retrieving next message");
      MessageIF msgObject	=  m_controller.getNextMessage();	

      if(msgObject != null) {
        m_currentMsg = msgObject;
        //retrieve current index from controller
        m_currMsgPointer = m_controller.getCurrentIndex();

        //update the panel with the changed object information
        updatePanel();

      } else {
        m_trace.write(Trace.LEVEL_ERROR,"handleNextButton: Unexpected NULL Message received from Controller!!");

        // A null next message while messages remain falls back to the last message.
        if(m_controller.getMsgCount()>0) {
          m_currentMsg = m_controller.getLastMessage();
          m_currMsgPointer = m_controller.getCurrentIndex();
          enableButton(m_forwardBtn,false);
          enableButton(m_playBtn,false);

        } else {
          m_currentMsg = msgObject;
          // disable the appropriate buttons based on the current index
          validateButton();
        }
      }
    }
  }


  private void handleLastButton()
  {
    enableAllButtons();  

    synchronized(m_controller) {
      MessageIF msgObject = m_controller.getLastMessage();

      if(msgObject != null) {
        m_currentMsg = msgObject;
        m_currMsgPointer = m_controller.getCurrentIndex();

        enableButton(m_forwardBtn,false);
        enableButton(m_playBtn,false);
        updatePanel();

      } else {
        m_trace.write(Trace.LEVEL_ERROR,"handleLastButton: Unexpected NULL Message received from Controller!!");
        validateButton();
      }
    }
  }

  /**
   * Method which handles the acknowledge button click event that comes from the Push Button component.
   * The method will set the status of the current interaction object as "ACKNOWLEDGED" and update the panel.
   */
  private void handleAckButton()
  {
    // Status 3 is shown with the IEU_MSG_STATUS_ACK label.
    changeStatus(m_currentMsg,3);	
    updatePanel();
  }


  private void handleClrButton()
  {
    MessageIF currToDelete = null;
    // The message carries status 5 before it goes to the controller. When no message is displayed,
    // changeStatus does nothing.
    changeStatus(m_currentMsg,5);
    currToDelete	= m_currentMsg;
    //remove the message from the controller
    m_controller.removeMessage(currToDelete);
    // After the removal, the controller's current message becomes the displayed one. If there is
    // none, the first message is used, and that is null when the queue is empty.
    m_currentMsg	= m_controller.getCurrentMessage();
    //if the controller has no current message fall back to the first message
    if(m_currentMsg == null) m_currentMsg =  m_controller.getFirstMessage();

    m_currMsgPointer = m_controller.getCurrentIndex();	
    updatePanel();
  }


  /**
   * Handler for the Refresh button; asks the controller to refresh the messages.
   */
  private void handleRefreshButton()
  {
    m_controller.refresh();
  }


  /**
   * Failures surface as a NullPointerException, which loadImages catches to switch to text labels.
   */
  private void printImage(PushButton btn, String imgPath) throws NullPointerException
  {

    btn.setImage( ImageUtils.getImageResource(
                oracle.apps.ieu.ui.plugins.srMsg.MessagePanel.class, "images/"+imgPath));

  }


  private void loadImages()
  {
    try {
      printImage(m_rewBtn, "ieu_msg_first.gif");
      printImage(m_prevBtn, "ieu_msg_prev.gif");
      printImage(m_playBtn, "ieu_msg_next.gif");
      printImage(m_forwardBtn, "ieu_msg_last.gif");

    } catch (NullPointerException npe) {

      m_trace.write(Trace.LEVEL_ERROR,CLASS+"One or more of the VCR button images is either corrupted or not found!! Setting character-based button labels instead...");

      // updateAltVCRButtons clears all four images, so buttons loaded before the failure switch to
      // text labels as well.
      updateAltVCRButtons();
    }
  }

  //method to create the vcr panel component
  public LWContainer createVCRPanel()
  {
    LWContainer vcrPanel = new LWContainer();
    GridBagLayout vcrLayout = new GridBagLayout();
    GridBagConstraints vcrc = new GridBagConstraints();
    vcrPanel.setLayout(vcrLayout);
    //add the buttons to the panel
    vcrc.insets = new Insets(5,0,6,0);
    m_rewBtn.setLeftmost(true);
    m_prevBtn.setLeftmost(true);
    m_playBtn.setRightmost(true);
    m_forwardBtn.setRightmost(true);
    // The buttons added without constraints use the layout's default constraints.
    vcrPanel.add(m_rewBtn);
    vcrPanel.add(m_prevBtn,vcrc);

    vcrPanel.add(m_currMsgIndex);
    vcrPanel.add(m_relMsgLabel);
    vcrPanel.add(m_totalMsgIndex);

    vcrc.insets = new Insets(5,0,6,0);
    vcrPanel.add(m_playBtn,vcrc);
    vcrPanel.add(m_forwardBtn);

    return vcrPanel;
  }

  private void updateAltVCRButtons()
  {
    m_rewBtn.setImage(null);
    m_prevBtn.setImage(null);
    m_playBtn.setImage(null);
    m_forwardBtn.setImage(null);
    m_rewBtn.setLabel("|<<");
    m_prevBtn.setLabel("<");
    m_playBtn.setLabel(">");
    m_forwardBtn.setLabel(">>|");
  }

  /**
   * Creates the UI view for the plugin.
   * The title is placed at the top, the details and status in the center and
   * the buttons and filter in a GridBagLayout panel at the bottom.
   */
  private void setView()
  {
    //create a GridBag Layout and constraints
    GridBagLayout grbag = new GridBagLayout();
    GridBagConstraints grc = new GridBagConstraints();
    grc.weightx = 0.0;

    //create a separate dummy panel.
    LWContainer  dummyPanel = new LWContainer();
    dummyPanel.setLayout(grbag);
    //get the vcr panel component
    LWContainer vcrPanel = createVCRPanel();

    grc.anchor = GridBagConstraints.SOUTH;
		grc.insets = new Insets(5,0,0,0);
    grc.fill =  GridBagConstraints.NONE;
    // The VCR panel takes row 0 across four columns. The action buttons go in row 1, the filter
    // label and combo box in rows 2 and 3, and the refresh button in row 5.
    grc.gridwidth = 4;
    dummyPanel.add(vcrPanel, grc);

    grc.insets = new Insets(0,0,5,0);
    grc.anchor = GridBagConstraints.WEST;
    grc.gridx = 0;
    grc.gridy = 1;
    grc.fill = GridBagConstraints.NONE;
    grc.gridwidth = GridBagConstraints.RELATIVE;

    dummyPanel.add(m_ackBtn, grc);
		grc.anchor = GridBagConstraints.CENTER;
    grc.gridx =1;
    grc.gridwidth = GridBagConstraints.REMAINDER;

    dummyPanel.add(m_launchBtn, grc);

    //set the new layout constraints
    grc.anchor = GridBagConstraints.EAST;
    grc.fill = GridBagConstraints.NONE;
    grc.gridwidth = GridBagConstraints.REMAINDER;
    grc.gridx = 1;
    dummyPanel.add(m_clrBtn,grc);

    grc.anchor = GridBagConstraints.CENTER;
    grc.gridwidth = GridBagConstraints.REMAINDER;
    grc.fill = GridBagConstraints.NONE;
		grc.insets = new Insets(5,0,0,0);
    grc.gridx = 0;
    grc.gridy = 2;
		dummyPanel.add(m_msgFiltLabel, grc);

    //set the new layout constraints
    grc.gridy = 3;
    // ipadx is not reset afterwards, so the refresh button added below gets the same 50 pixels of
    // padding.
    grc.ipadx = 50;
    dummyPanel.add(m_msgFilter,grc);

    grc.anchor = GridBagConstraints.SOUTH;
    grc.fill = GridBagConstraints.NONE;
    grc.gridwidth = GridBagConstraints.REMAINDER;
		grc.insets = new Insets(15,0,10,0);
    grc.gridx = 0;
    grc.gridy = 5;
    dummyPanel.add(m_refreshBtn,grc);

    dummyPanel.setCursor(m_defaultCursor);


    //create a border layout for the current panel
    this.setLayout(new BorderLayout());
    //add the Title component to the layout at the north
    this.add("North",m_title);
    //create a new container panel for the data component and state bar
    LWContainer dataStatePanel = new LWContainer();
    dataStatePanel.setLayout(new BorderLayout());
    //add the data and state bar to the datastatepanel
    dataStatePanel.add("Center",m_detailsWrapper);
    dataStatePanel.add("South",m_msgStatus);
    //add the datastatepanel to the main panel
    this.add("Center",dataStatePanel);
    //set the dummypanel to the south
    this.add("South", dummyPanel);

  }


  /**
   * Fills the lookup tables with local hard-coded values, used instead of the
   * translated values when testing locally.
   */
  private void setLocalValues()
  {
    // Test-mode tables that use the same keys the translated tables provide.
    m_msgStatusLookupTbl = new Hashtable();
    m_msgFilterLookupTbl = new Hashtable();
    m_msgLabelLookupTbl = new Hashtable();
    //labels
    m_msgLabelLookupTbl.put("IEU_MSG_TAB_LBL", "&Msg");
    m_msgLabelLookupTbl.put("IEU_MSG_ACK_LBL", "&ACK");
    m_msgLabelLookupTbl.put("IEU_MSG_BRIDGE_LABEL", " of ");
    m_msgLabelLookupTbl.put("IEU_MSG_CLR_LBL", "&CLR");
    m_msgLabelLookupTbl.put("IEU_MSG_FILTER_LBL", "Message &Filter");
    m_msgLabelLookupTbl.put("IEU_MSG_REFRESH_LBL", "&Refresh");
    m_msgLabelLookupTbl.put("IEU_MSG_DEFAULT_HDR", "no messages");         
    //for making LaunchBusinessObject appear  
    m_msgLabelLookupTbl.put("IEU_LAUNCH_BUSINESS_OBJ_LBL", "&Launch");

    //time filters
    m_msgFilterLookupTbl.put("FILTER_NEW", "New");
    m_msgFilterLookupTbl.put("FILTER_ONE_HOUR", "Last One Hour");
    m_msgFilterLookupTbl.put("FILTER_TWO_HOURS", "Last Two Hours");
    m_msgFilterLookupTbl.put("FILTER_FOUR_HOURS", "Last Four Hours");
    m_msgFilterLookupTbl.put("FILTER_TODAY", "Today");
    m_msgFilterLookupTbl.put("FILTER_YESTERDAY", "Since Yesterday");
    m_msgFilterLookupTbl.put("FILTER_THIS_WEEK", "Since Monday");
    m_msgFilterLookupTbl.put("FILTER_LAST_WEEK", "Since last Monday");
    m_msgFilterLookupTbl.put("FILTER_THIS_MONTH", "Since the 1st of this month");
    m_msgFilterLookupTbl.put("FILTER_LAST_MONTH", "Since the 1st of previous month");
    //status
    m_msgStatusLookupTbl.put("IEU_MSG_STATUS_NEW", "NEW");
    m_msgStatusLookupTbl.put("IEU_MSG_STATUS_ACK", "ACKNOWLEDGED");
    m_msgStatusLookupTbl.put("IEU_MSG_STATUS_OPENED", "OPENED");
    m_msgStatusLookupTbl.put("IEU_MSG_STATUS_RESP", "RESPONDED");
    m_msgStatusLookupTbl.put("IEU_MSG_STATUS_DELETED", "DELETED");
    m_msgStatusLookupTbl.put("IEU_MSG_STATUS_LBL", "Status");
  }


  /**
   * Any of the three tables may come back null. That is only logged here; the later lookups on it
   * fail or fall back where they are used.
   */
  private void setTranslatedValues()
  {
    m_trace.write(Trace.LEVEL_INFO,"Entering : setTranslatedValues()");

    m_msgLabelLookupTbl = m_uwc.getTLValues("IEU_MSG_PANEL");

    if(m_msgLabelLookupTbl == null ) {
      m_trace.write(Trace.LEVEL_ERROR,"Label Lookup table is null!!");
    } else {
      m_trace.write(Trace.LEVEL_INFO,"Printing out table: \n" + m_msgLabelLookupTbl.toString());
    }

    //get the filter tl values
    m_msgFilterLookupTbl = m_uwc.getTLValues("IEU_MSG_FILTERS");

    if(m_msgFilterLookupTbl == null ) {
      m_trace.write(Trace.LEVEL_ERROR,"Filter Lookup table is null!!");

    } else {
      m_trace.write(Trace.LEVEL_INFO,"Printing out table: \n" + m_msgFilterLookupTbl.toString());
    }

    //get the status tl values
    m_msgStatusLookupTbl = m_uwc.getTLValues("IEU_MSG_STATUS");

    if(m_msgStatusLookupTbl == null ) {
      m_trace.write(Trace.LEVEL_ERROR,"Status Lookup table is null!!");		

    } else {
      m_trace.write(Trace.LEVEL_INFO,"Printing out table: \n" + m_msgStatusLookupTbl.toString());
    }
    m_trace.write(Trace.LEVEL_INFO,"Exiting: setTranslatedValues()");
  }

  //method for setting the background of all the components of the UI.
  private void setCustomizedBackground()
  {
    this.setBackground(SystemColor.control);
    m_title.setBackground(Color.white);
    m_title.setCursor(m_defaultCursor);
    m_msgStatus.setBackground(Color.white);
    m_msgStatus.setCursor(m_defaultCursor);
    m_msgDetails.setBackground(Color.white);
    m_msgDetails.setCursor(m_defaultCursor);
    m_msgStatus.setBackground(Color.white);
    m_msgStatus.setCursor(m_defaultCursor);
    m_totalMsgIndex.setBackground(Color.white);
    m_totalMsgIndex.setCursor(m_defaultCursor);
  }


  /**
   * Event handler for the user Filteroptions Selection.
   * Changes the selection of the status or the beginTime values
   * of the Controller, which in turn propagate the changes on the next query to the DB.
   **/
  public void itemStateChanged (ItemEvent itemEvt)
  {
    m_trace.write(Trace.LEVEL_TRACE,CLASS+"In itemStateChanged()");

    String lastSelection = m_selectedFilter;

    try {
      if (m_selectedFilter != m_msgFilter.getSelectedItem()) {
        m_selectedFilter = m_msgFilter.getSelectedItem();

        // A selection with no entry in m_timeTable yields null here, and the call on it throws
        // into the catch block below.
        TimeFilterObject timeFilterObj = (TimeFilterObject )m_timeTable.get(m_selectedFilter);

        setTimeFilter(timeFilterObj.getStart(),timeFilterObj.getEnd());

        if(m_selectedFilter == (String)m_msgFilterLookupTbl.get("FILTER_NEW"))  setStatus(1);
        else {
          m_trace.write(Trace.LEVEL_TRACE, "Setting status to responded *************" );
          // Every filter other than FILTER_NEW queries status 4, the value getTranslatedStatus
          // labels as RESPONDED.
          setStatus(4);
        }

      }
    } catch (NullPointerException npe) {
      // On a failed lookup the previous selection is put back in the combo box. When there was no
      // previous selection, the failure is only logged.
      if(lastSelection != null) m_msgFilter.select(lastSelection);
      else m_trace.write(Trace.LEVEL_ERROR,CLASS + "Item cannot be"+
          "found in the message filter table. The filter item(s) may not have "+
          "been retrieved properly!!!");
    }
  }



  /**
   * The method initailizes the time table with the customized filter options
   * that have been selected from the TL values.
   */
  private void populateTimeTable()
  {
    //base values of the different filters, in minutes before now
    long now 				= 0;
    long oneHour 		= 60;
    long twoHours 			= 120;
    long fourHours 		= 240;
    long today 				= 1440;
    long thisWeek 		= 10080;
    long thisMonth 		= 43200;
    long yesterday = 2880;
    //fill the time table

    populate("FILTER_NEW", new TimeFilterObject(now, 0));
    populate("FILTER_ONE_HOUR", new TimeFilterObject(oneHour, 0));
    populate("FILTER_TWO_HOURS", new TimeFilterObject(twoHours, 0));
    populate("FILTER_FOUR_HOURS", new TimeFilterObject(fourHours, 0));
    populate("FILTER_TODAY", new TimeFilterObject(today, 0));
    populate("FILTER_YESTERDAY", new TimeFilterObject(yesterday,today));
    populate("FILTER_THIS_WEEK", new TimeFilterObject(thisWeek, 0));
    populate("FILTER_LAST_WEEK", new TimeFilterObject(2*thisWeek,thisWeek));
    populate("FILTER_THIS_MONTH", new TimeFilterObject(thisMonth, 0));
    populate("FILTER_LAST_MONTH", new TimeFilterObject((2*thisMonth), thisMonth));
  }

  /**
   * Method called by <code>populateTimeTable()</code> for putting the time values in the form of a
   * KEY-value pair into the Hashtable.
   */
  private void populate(String key, TimeFilterObject val)
  {

    // With no filter table, nothing is inserted, and every later filter change ends in the
    // NullPointerException path of itemStateChanged.
    if(m_msgFilterLookupTbl != null) {
      try {
        // The key stored is the translated filter text, not the filter key, because
        // itemStateChanged looks filters up by the text shown in the combo box. If two filters
        // translate to the same text, the later put replaces the earlier one. A missing
        // translation makes Hashtable.put throw on the null key, and that is caught below.
        m_timeTable.put((String)m_msgFilterLookupTbl.get(key), val);
      } catch (Exception e) {
        m_trace.write(Trace.LEVEL_ERROR, CLASS + 
            "value corresponding to " + key + " might not have been " +
            "retrieved. Aborting insertion of time filter...!!!");
      }
    }

  }

  /**
   * Method for validating the TL values provided to the plugin by forms against
   * the sizes of the buttons and labels they are set on.
   */
  private void translateButtonUI()
  {
    try {
      UIUtils.validateTranslation(m_msgLabelLookupTbl, "IEU_MSG_ACK_LBL", m_ackBtn, MessagePanelKeyConstants.ACK_LBL_COUNT);
      UIUtils.validateTranslation(m_msgLabelLookupTbl, "IEU_MSG_CLR_LBL", m_clrBtn, MessagePanelKeyConstants.CLR_LBL_COUNT);
      UIUtils.validateTranslation(m_msgLabelLookupTbl, "IEU_MSG_REFRESH_LBL", m_refreshBtn, MessagePanelKeyConstants.REFRESH_LBL_COUNT);
      UIUtils.validateTranslation(m_msgLabelLookupTbl, "IEU_MSG_BRIDGE_LABEL", m_relMsgLabel, 2);
      UIUtils.validateTranslation(m_msgLabelLookupTbl, "IEU_MSG_FILTER_LBL", m_msgFiltLabel, 14);
			UIUtils.validateTranslation(m_msgLabelLookupTbl, "IEU_LAUNCH_BUSINESS_OBJ_LBL", m_launchBtn, MessagePanelKeyConstants.LAUNCH_BUSINESS_OBJ_COUNT);
    }catch (Exception e) {
      m_trace.write(Trace.LEVEL_ERROR,CLASS + "Exception while translating button UI");
      m_trace.printStackTrace(e);

    }
  }

  private String getTLStatusLabel()
  {
    return UIUtils.getTranslatedValue(m_msgStatusLookupTbl, "IEU_MSG_STATUS_LBL", 6);
  }


  private String getForcedStatusDisplay()
  {
    int mid = m_currentMsg.getStatus();
    String lbl = "";

    // Under forced display an opened message (status 2) keeps the NEW label. This hides the 1-to-2
    // change that updatePanel makes as soon as a message is shown.
    if (mid == 2) 
      lbl = UIUtils.getTranslatedValue(m_msgStatusLookupTbl, "IEU_MSG_STATUS_NEW", 3);
    else lbl = getTranslatedStatus(mid);

    return lbl;
  }

  private String getTranslatedStatus(int mid)
  {
    String statusStr = "";

    switch(mid) {
      case 1: 
        statusStr = UIUtils.getTranslatedValue(m_msgStatusLookupTbl, "IEU_MSG_STATUS_NEW", 3);
        break;

      case 3: 
        statusStr = UIUtils.getTranslatedValue(m_msgStatusLookupTbl, "IEU_MSG_STATUS_ACK", 
            14);
        break;

      case 2: 
        statusStr = UIUtils.getTranslatedValue(m_msgStatusLookupTbl, "IEU_MSG_STATUS_OPENED",
            6);
        break;

      case 4: 
        statusStr = UIUtils.getTranslatedValue(m_msgStatusLookupTbl, "IEU_MSG_STATUS_RESP",
            9);
        break;

      case 5: 
        statusStr = UIUtils.getTranslatedValue(m_msgStatusLookupTbl, "IEU_MSG_STATUS_DELETED",
            7);
         break;
      // An unknown status gives an empty string, so the status field shows only the label and a
      // colon.
      default:
        break;

    }

    return statusStr;
  }


  /**
   * Disposes the plugin - cleans up the variables and the controller.
   */
  public void dispose()
  {
    try {
      // If init never ran, m_controller is null; the resulting exception is caught and logged.
      m_controller.dispose();
    } catch (Exception e) {
      m_trace.write(Trace.LEVEL_ERROR, CLASS + "Could not dispose Message"+
          " Controller. Possible reason: SRMsgController not instantiated due to" +
          " Abnormal shutdown.");
    }

    // Once these fields are null, the event handlers and updatePanel cannot run, and
    // m_isInitialized goes back to false.
    m_controller = null;
    m_title = null;
    m_msgDetails = null;
		m_detailsWrapper = null;
    m_rewBtn = null;
    m_prevBtn = null;
    m_playBtn = null;
    m_forwardBtn = null;
    m_currMsgIndex = null;
    m_totalMsgIndex = null;
    m_relMsgLabel = null;
    m_msgStatus = null;
    m_ackBtn = null;
    m_clrBtn = null;
    m_msgFilter = null;
    m_isInitialized = false;
    m_msgStatusLookupTbl = null;
    m_msgFilterLookupTbl = null;
    m_msgLabelLookupTbl = null;
    m_timeTable = null;

  }

  /**
   * A filter window given as minutes before now: start is the older bound and end the newer one,
   * where 0 means now.
   */
  private class TimeFilterObject
  {
    private long _start;
    private long _end;

    public TimeFilterObject(long start, long end)
    {
      _start = start;
      _end = end;
    }

    public long getStart() { return _start; }

    public long getEnd() { return _end;	}

  }


  public void setPluginController(UWQPluginControllerIF pluginController)
  {
    m_pluginController = pluginController;

    // Every call goes through init; calls after the first are ignored until dispose.
    init();
  }

  public void componentRemoved()
  {
    dispose();
  }

  public boolean waitForInit()
  {
    return false;
  }

  public Component getUIComponent()
  {
    return this;
  }

   private String m_stdErrorText = null;
  /**
   * Set the Panel with Error display
   */
  public void setDefaultError(String errorMessage)
  {
    // This uses only fields created in the constructor, so it works whether or not init has run.
    m_stdErrorText = errorMessage;

    // set Text Values
    m_title.setText("");
    m_msgDetails.setText(m_stdErrorText);
    m_msgStatus.setText("");
    m_msgStatus.setEnabled(false);    

    m_trace.write(Trace.LEVEL_TRACE, "UI can't be inited: displaying Standard Error Text");
  }

}
