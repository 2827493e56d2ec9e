/*
 * Runs a single-agent work controller panel inside the shared client frame. It builds the actions
 * menu, toolbar, media label area and status bar, and turns user commands (next work, next media,
 * stop media, break, collapse) into calls on the client state controller. The constructor queues
 * ControllerInitThread on the thread pool. That thread loads labels, reads properties, lays out
 * the panel, registers commands and starts the status clock, then waits for notifyToAddCollapse.
 * The state controller reports back through notifyMediaStateChange and notifyBreakStateChange,
 * which enable or disable commands, swap the status-bar break images and set the clock status.
 * Break requests open a BreakWindow, whose object is also the monitor that waitBreakResult and
 * BTEnforcer wait on.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.ClientDBUtils;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.state.BreakStateEvent;
import oracle.apps.ieu.client.state.ClientInteraction;
import oracle.apps.ieu.client.state.ClientStateController;
import oracle.apps.ieu.client.state.MediaFlowState;
import oracle.apps.ieu.client.state.MediaNode;
import oracle.apps.ieu.client.state.MediaStateEvent;
import oracle.apps.ieu.client.state.WorkListControlEvent;
import oracle.apps.ieu.common.UWQEvent;
import oracle.apps.ieu.common.UWQServerEventListenerIF;
import oracle.apps.ieu.util.CommonUtils;
import oracle.apps.ieu.util.Trace;
import oracle.apps.ieu.util.UUID;
import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenu;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.lwAWT.lwMenu.LWMenuItem;
import oracle.ewt.lwAWT.lwMenu.LWMenuSeparator;
import oracle.ewt.lwAWT.lwMenu.LWPopupMenu;
import oracle.ewt.lwAWT.lwText.LWTextArea;
import oracle.ewt.painter.DirectionalBorderPainter;
import oracle.ewt.popup.ToolTipClient;
import oracle.ewt.popup.ToolTipSite;
import oracle.ewt.statusBar.StatusBar;
import oracle.ewt.statusBar.StatusBarImageItem;
import oracle.ewt.statusBar.StatusBarItem;
import oracle.ewt.statusBar.StatusBarTextItem;
import oracle.ewt.textWrapper.CharacterWrapper;
import oracle.ewt.toolBar.ToolBar;
import oracle.ewt.toolBar.ToolBarActionListener;
import oracle.ewt.toolBar.ToolBarButton;
import oracle.ewt.toolBar.ToolBarEvent;
import oracle.ewt.toolBar.ToolBarItem;
import oracle.ewt.toolBar.ToolBarSeparator;
import oracle.ewt.toolBar.ToolBarToolTip;

/**
 * One object serves as menu action listener, toolbar listener, command processor and status-bar
 * tooltip client, so every callback reaches the same fields and tables.
 */
public class SingleWorkControllerImpl implements WorkControllerIF,
                           ActionListener, ControllerCommandProcessorIF, ToolBarActionListener, ToolTipClient  {


  public static final String RCS_ID="$Header: SingleWorkControllerImpl.java 120.0 2005/06/02 15:43:08 appldev noship $"; 
  /**
   * Evaluated once, when the class is initialized, to register the header string under the package
   * name.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");


  //-----------------------------------------------------------------------------------
  // Private Constants
  //-----------------------------------------------------------------------------------

  
  private final static int NEXT_ENABLED = 2;
  /**
   * Call status codes. The literals passed to m_clock.setCallStatus in this class use the same
   * numbering: -1 disabled, 0 idle, 1 wait, 2 active, 3 break.
   */
  static final int STATUS_DISABLED = -1;
  static final int STATUS_IDLE = 0;
  static final int STATUS_WAIT = 1;
  static final int STATUS_ACTIVE = 2;
  static final int STATUS_BREAK = 3;


  public static final String CLASS = "SingleWorkControllerImpl: ";

  /**
   * Property key read in setProperties to decide whether media commands, media labels and the idle
   * clock status are used.
   */
  public static final String MEDIA_ENABLED = "IEU_UWQ_MEDIA_ENABLED";

  // Flag indicating if we are running the demo version(local)
  private static final boolean DEMO_MODE = false;

  
  //-----------------------------------------------------------------------------------
  //private instance members
  //-----------------------------------------------------------------------------------
  private UWQControllerAdapter  m_uwqCallBack=null;
  private MediaNode m_globalMediaNode = null; // the global media node
  private Trace m_trace = null;
  private String m_activeInteractionID = null; // active interaction ID
  private ClientStateController m_stateController = null; //reference to the state controller

  // Components implementing media info. display.
  private EwtComponent m_mediaUnit;

  /**
   * Maps each registered command's ToolBarButton to its ControllerCommand, so
   * toolBarItemActionPerformed can recover the command from the clicked item.
   */
  private Hashtable m_toolCommandsTable=null;
  /**
   * Maps each command's LWMenuItem to its ControllerCommand for actionPerformed.
   */
  private Hashtable m_menuCommandsTable=null;
  /**
   * Group name to a Vector of that group's commands, kept in group-index order by sort(). An empty
   * table means the next new group needs no leading separator.
   */
  private Hashtable m_groupToolTable=null;
  /**
   * Menu counterpart of m_groupToolTable, used the same way by addGroupMenuItem.
   */
  private Hashtable m_groupMenuTable=null;
  /**
   * Label and message lookup table, filled by setTranslatedValues or setLocalValues. It must be
   * filled before customizeTooltips, initializeLabels and layoutMediaUnit read from it.
   */
  private Hashtable m_lblLookupTbl=null;
  /**
   * Item name to description pairs; filled only by populateWorkTable and read by the queue
   * helpers.
   */
  private Hashtable m_workTable = null;

  //Labels displayed depend on whether the stand alone controller is used, or the
  //  object in the Application TL is used.
  private String m_mediaLbl,m_itemLbl, m_sepLbl=" : ";
  /**
   * Starts as an empty string, not null, because refreshMediaUnit calls equals on it directly.
   */
  private String m_mediaStr="";
  private String m_classStr="";
  private String m_itemStr="";
  private String m_itemDescStr="";
  private String m_workItemID = null;
  private boolean m_schedEnabled = false;

  // Text areas holding info. on the work item/interaction type.
  private LWTextArea m_mediaLblArea;
  private LWTextArea m_mediaDescArea;

  /**
   * Holds the call-status text item plus one 15-wide slot at the end. That slot shows the empty
   * item, the break-pending image or the break image, one at a time.
   */
  private StatusBar m_statusBar;
  private StatusBarTextItem m_mediaStatusItem;
  private StatusBarImageItem m_breakStatusItem;
  private StatusBarTextItem m_emptyStatusItem;
  private Image             m_breakImage;
  private Image             m_breakDisabledImage;
  private StatusBarImageItem m_breakDisabledItem;
  private ControllerEventHandler m_ctrlEventHandler;
  /**
   * True while the break-pending image fills the slot; tells setBreakStatusOn which item to
   * remove.
   */
  private boolean m_breakPending = false;

  private String m_callStatusStr;
  private String m_callTimerStr;
  private String m_breakTipStr;
  private String m_breakPendingTipStr;
  private int    m_callStatus;
  /**
   * True while the break image fills the slot and the mouse listener is attached to the status
   * bar.
   */
  private boolean m_breakStatusOn = false;
  private boolean m_breakOn = false;  // switched ON when BREAK ON notification recd;
                                     // while set, media disabled/end/stop/error
                                     // leave the clock status alone
  private String m_waitStr;
  private String m_idleStr;
  private String m_activeStr;
  private String m_breakStr;

  private LWMenuBar m_controlMenuBar;
  private LWMenu m_controlMenu;
  private LWPopupMenu m_ctrlSubMenu;
  private ToolBar m_toolBar;
  private String m_imagePath;

  private ControllerCommand m_workComItem; 
  private ControllerCommand m_cancelComItem; 
  private ControllerCommand m_breakComItem; 
  private ControllerCommand m_callComItem; 

  private ControllerCommand m_collComItem;
  private boolean m_collapsedState = false;
  private String m_collLabel;
  private String m_collTip;
  private String m_expLabel;
  private String m_expTip;

  /**
   * Frame size saved when collapsing and restored when expanding.
   */
  private int m_width = 208;
  private int m_height = 585;
  /**
   * Width used for the collapsed frame. addControllerCommand raises it to each packed width, and
   * handleExpCollapse raises it to the toolbar's preferred width.
   */
  private int m_preferredWidth = 208;          // Preferred width(min width) of the main frame

  private BufferedFrame m_frame;
  private LWContainer m_controllerContainer;


  /**
   * Created lazily under a lock on this object, and also used as the monitor for waitBreakResult
   * and BTEnforcer.
   */
  private BreakWindow m_brWindow;

  private String m_title = "";

  private boolean m_onBreak = false;
  private String m_reason = null;

  private boolean m_sessionEnabled = false;
  private boolean m_workEnabled = false;
  private boolean m_mediaEnabled = true;

  /**
   * m_activityID and m_listeners are exposed to subclasses; here the listener vector is only
   * created.
   */
  protected long m_activityID; 
  protected Vector m_listeners;  

  /**
   * Static switch. When true, labels come from setLocalValues and the work and break buttons
   * update the break image directly instead of waiting for state events.
   */
  static boolean m_local = false;

  private String  m_breakReason = null;
  private short m_breakType ;

  /**
   * Set by checkWorkRequestStatus when a delayed break has to be processed.
   */
  private boolean m_processDelayedBreak = false;
  private UWQServerEventListenerIF m_javaServerEventListener=null;

  private static Hashtable s_uuidLkupTable = null;
  /**
   * Passed to getTLValues along with the label keys when the lookup table is built.
   */
  public static Hashtable GLBL_LOOKUP_TBL =  new Hashtable();

  protected static final String BREAK_ACTIVITY_TYPE_CODE = "BREAK";

  private boolean m_workPending = false;
  private String m_mediaPndStr = null;
  private String m_workPndStr = null;

  private boolean m_collapseNotified = false;
  /**
   * Monitor shared by notifyToAddCollapse and ControllerInitThread; m_collapseNotified is read and
   * written only while holding it.
   */
  private Object m_collapseLock = new Object();

  private StatusClock m_clock;
  /**
   * Number of one-second waits BTEnforcer allows before cancelling an open break window.
   * setProperties may replace the default of 175.
   */
  private long m_breakTimeout = 175;  

  /**
   * Creates the widgets and tables and takes trace, state controller, frame and controller
   * container from the client controller singleton. Label loading, layout and command registration
   * happen later in ControllerInitThread.
   */
  protected SingleWorkControllerImpl(UWQControllerAdapter callBack) {
    m_trace = UWQClientController.getInstance().getTrace();
    m_stateController = UWQClientController.getInstance().getStateController();
    m_uwqCallBack = callBack;
    m_mediaLblArea = new LWTextArea();
    m_mediaDescArea = new LWTextArea();
    // The init runnable is queued here with the false flag, while BTEnforcer is queued with true.
    UWQClientController.getInstance().getThreadPool().addRunnable(new ControllerInitThread(),false);
    m_mediaUnit = new EwtComponent();
    m_statusBar = new StatusBar();
    m_ctrlEventHandler = new ControllerEventHandler(this);
    m_controlMenuBar = new LWMenuBar();
    m_controlMenu = new LWMenu();
    m_ctrlSubMenu = new LWPopupMenu();
    m_toolBar = new ToolBar();
    // The cast assumes the client controller singleton is a DefaultClientController; otherwise a
    // ClassCastException ends construction.
    m_frame = ((DefaultClientController)
         UWQClientController.getInstance()).getFrame();
    m_controllerContainer = (LWContainer)UWQClientController.getInstance().getControllerComponent();
    m_trace.write(Trace.LEVEL_TRACE,CLASS+"Launched!");
    m_listeners = new Vector();
    m_toolCommandsTable = new Hashtable();
    m_menuCommandsTable = new Hashtable();
    m_groupToolTable = new Hashtable();
    m_groupMenuTable = new Hashtable();
  }


  /**
   * Overwritten by addControllerCommand after each pack, so the collapsed width follows the widest
   * packed frame seen.
   */
  void setPreferredFrameWidth(int width){
    m_preferredWidth = width;
  }


  public void setJavaServerEventListener(UWQServerEventListenerIF listener){
     m_javaServerEventListener = listener;
  }

  /**
   * Forwards the event only when a listener is set, and swallows any exception so a failing
   * listener never reaches the caller.
   */
  public void publishServerEvent(UWQEvent serverEvent){
    try{if(m_javaServerEventListener !=null){
        m_javaServerEventListener.receiveServerEvent(serverEvent);}
    }catch(Exception e) {

    }
  }

  /* Launches the break dialogue; an implicit break (type 1) also starts
   *  the break timeout thread.
   */
   
  public boolean requestBreak(short breakType){
    // Stays true unless an exception escapes; launchBreakDialogue blocks, so the result arrives
    // only after the dialog closes.
    boolean successful= true; 
    try{
      // The timeout thread must start before the dialog, because the dialog call does not return
      // until the window is hidden.
      if(breakType == 1){
        startTimeoutThread();
      }
      launchBreakDialogue(breakType);
    }catch (Exception e){
      m_trace.write(Trace.LEVEL_ERROR,CLASS+"Exception launching work controller!");
      m_trace.printStackTrace(e);
      successful =  false;
    }
    return successful; 
  }


  private void startTimeoutThread(){
    // BTEnforcer waits up to fifteen seconds for the window to become active, then counts down
    // m_breakTimeout.
    UWQClientController.getInstance().getThreadPool().addRunnable(new BTEnforcer(),true);
    m_trace.write(Trace.LEVEL_TRACE,CLASS+"Starting timeout thread...");
  }


  public void notifyOffBreak(){
    m_stateController.notifyOffBreak();
  }

  //wait until break reason msg is retrieved from break dialog.Blocks the
  //  msg requester thread until retrieved
  //  returns break reason.
  public String waitBreakResult(){
    // Requires m_brWindow to exist already, since synchronizing on null throws
    // NullPointerException. The thread waits only while the window is active and is released by a
    // notify on the same object.
    synchronized(m_brWindow){
      if(m_brWindow.getActiveStatus()){
        m_trace.write(Trace.LEVEL_INFO,CLASS+"waitBreakResult: Waiting User Break reason input. . .");
        try{
         m_brWindow.wait();
        }catch(Exception e){}
      }
    }
    m_trace.write(Trace.LEVEL_TRACE,CLASS+ "waitBreakResult: Leaving");
    // The reason is read from the state controller's break state, not from the window itself.
    String breakReason = m_stateController.getBreakState().getBreakReason();
    m_trace.write(Trace.LEVEL_TRACE,CLASS+"Returning break reason: "+breakReason);
    return breakReason;
  }


  public String getActiveInteractionID(){
   return m_stateController.getActiveInteractionID();
  }

  public void setActiveGlobalMediaNode(UUID uuid,String mediaType){
    m_stateController.setActiveGlobalMediaNode(uuid,mediaType);
  }
  
  String getTitle(){
    // Returns "No Title" only while m_title is null; it starts as an empty string, so an unset
    // title returns "".
    if(m_title!=null) return m_title;
    return new String("No Title");
  }

  LWMenuBar getControlMenuBar(){
    return m_controlMenuBar;
  }

  ToolBar getControlToolBar(){
   return  m_toolBar;
  }


  EwtComponent getMediaUnit(){
    return m_mediaUnit;
  }

  //launch status Clock
  private void initClock(){
    // Starts the clock and sets idle status (0) only when media is enabled.
    m_clock = new StatusClock(this);
    m_clock.startStatusClock();
    if(m_mediaEnabled)m_clock.setCallStatus(0);
  }

  /**
   * With media enabled, row 0 holds the label and description areas and the status bar spans the
   * full width two rows down: gridy goes 1, then 2. Without media, only the status bar is added,
   * at gridx 0 with a relative gridy.
   */
  private void layoutMediaUnit(){
    Color color = UIManager.getColor(LookAndFeel.CONTROL);
    m_mediaUnit.setBackground(color);
    GridBagLayout gridBag = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    m_mediaUnit.setLayout(gridBag);
    // Create a Border Painter with all the borders equal to 0,
    // so we can control the spacing
    DirectionalBorderPainter painter = new DirectionalBorderPainter(0,0,0,0);
    Font mediaFont = new Font("SingleWorkControllerImpl: font",Font.BOLD,12);

    m_mediaLblArea.setEditable(false);
    // Requires initializeLabels to have set m_mediaLbl. A 13-character label such as "current
    // media" gives 14 columns.
    m_mediaLblArea.setColumns(m_mediaLbl.length()+1);
    m_mediaLblArea.setBorderPainter(painter);
    m_mediaDescArea.setEditable(false);
    m_mediaDescArea.setTextWrapper(CharacterWrapper.getTextWrapper());
    m_mediaDescArea.setBorderPainter(painter);
    m_mediaDescArea.setFont(mediaFont);
    constraints.anchor= GridBagConstraints.WEST;
    constraints.insets = new Insets(0,0,0,0);
    if(m_mediaEnabled){
      m_mediaUnit.add(m_mediaLblArea,constraints);
      // The description area is the only item in its row with weight, so it takes all spare width
      // and fills it horizontally.
      constraints.weightx=0.01;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      m_mediaUnit.add(m_mediaDescArea,constraints);
      constraints.gridy=1;
      constraints.weightx=0.0;
    }

    // The increment skips the row that gridy was just set to; without media, gridy stays at its
    // default.
    if(m_mediaEnabled)constraints.gridy++;
    constraints.gridx=0;
    constraints.weightx = 0.1;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    constraints.fill = GridBagConstraints.HORIZONTAL;
 
    // The status bar items are created here, before the bar is added and before refreshMediaUnit
    // writes the label texts.
    createStatusBar();
    m_mediaUnit.add(m_statusBar,constraints);
    refreshMediaUnit();
  }


  public void setCallTimerStr(String callTimer){
    m_callTimerStr = callTimer; 
  }


  public int getCallStatus(){
    return m_callStatus;
  }



  public void setBlankStatus(){
   m_mediaStatusItem.setText("");
  }

  public void setStatus(){
   // Joins the current status word and the timer, e.g. "Active" and "00:01:05" give "Active:
   // 00:01:05". Before initializeLabels runs, both parts are null and print as "null".
   m_mediaStatusItem.setText(m_callStatusStr + ": "+m_callTimerStr);
  }

  public void setWaitStatusStr(){
    m_trace.write(Trace.LEVEL_INFO,CLASS+"Setting wait status...");
    // The set*StatusStr methods only choose the word; the text item changes when setStatus or
    // setBlankStatus is called.
    m_callStatusStr = m_waitStr;
  }

  public void setIdleStatusStr(){
    m_callStatusStr = m_idleStr;
  }

  public void setBreakStatusStr(){
    m_callStatusStr = m_breakStr;
  }

  public void setActiveStatusStr(){
    m_callStatusStr = m_activeStr;
  }


  private void createStatusBar(){
   // Create all the Status Items: label to indicate call status, empty label to
   // replace alerts and, imageLabel to indicate break status.
   try{
     // Create the Status Items and Images.
     // Note: create DisabledImage because we want "Pending get's off BREAK message" next
     //to have the same size and also be distinguishable from the ON BREAK message
     m_breakImage = ControllerCommand.loadImage("ieu_brea.gif");
     m_breakDisabledImage = ImageUtils.createDisabledImage(m_breakImage);

     // Text item 100 wide with a true flag, followed by the 15-wide empty placeholder.
     // setBreakPending and setBreakStatusOn later swap the placeholder for a break image.
     m_mediaStatusItem = new StatusBarTextItem("",100,true);
     m_emptyStatusItem = new StatusBarTextItem(null,15,false);
     m_breakStatusItem  = new StatusBarImageItem(m_breakImage,15,false);
     m_breakDisabledItem = new StatusBarImageItem(m_breakDisabledImage,15,false);


     m_statusBar.addItem(m_mediaStatusItem);
     m_statusBar.addItem(m_emptyStatusItem);

     // The bar starts disabled and blank until the clock sets a status.
     m_callStatus = STATUS_DISABLED;
     setBlankStatus();
   }catch(Exception e){
     m_trace.write(Trace.LEVEL_ERROR,"Exception while creating status bar.."); 
     m_trace.printStackTrace(e);
   }
  }


  public StatusBar getStatusBar(){
    return m_statusBar;
  }


  void changeBreakReason(){
    // Type 2 reopens the dialog without the timeout thread that requestBreak starts for type 1.
    launchBreakDialogue((short)2);
  }

  /**
   * When expanded, it packs and then keeps each dimension at its larger value: a 300x600 frame
   * that packs to 208x400 stays 300x600. When collapsed, it fixes the size to m_preferredWidth by
   * 100 plus the media unit's height and locks resizing.
   */
  void refreshFrame(){
    int frameWidth = m_frame.getSize().width;
    int frameHeight = m_frame.getSize().height;
    m_trace.write(Trace.LEVEL_TRACE,CLASS+"refreshFrame(): Inital width: "+frameWidth+" and height: "+frameHeight);
    // Resizing is turned back on before packing; only the collapsed branch turns it off again.
    if(!m_frame.isResizable()) m_frame.setResizable(true);

    m_frame.pack();
    if(!m_collapsedState){
      frameWidth = (frameWidth > m_frame.getSize().width) ?  frameWidth:m_frame.getSize().width;
      frameHeight= (frameHeight > m_frame.getSize().height) ? frameHeight:m_frame.getSize().height;
    }
    else {
      m_trace.write(Trace.LEVEL_TRACE,CLASS+"refreshFrame(); Calculating collapsed dimensions..");
      m_frame.setResizable(false);
      frameWidth = m_preferredWidth;
      frameHeight = 100 + m_mediaUnit.getSize().height;
    }
    m_trace.write(Trace.LEVEL_TRACE,CLASS+"refreshFrame(): Final width: "+frameWidth+" and height: "+frameHeight);
    m_frame.setSize(frameWidth,frameHeight);
  }


  /**
   * Replaces the empty placeholder with the disabled break image unless the break image is already
   * shown, and records that in m_breakPending.
   */
  private void setBreakPending(){
   try{
      if(!m_breakStatusOn){
        m_statusBar.removeItem(m_emptyStatusItem);
        m_statusBar.addItem(m_breakDisabledItem);
        m_breakPending = true;
      }
   }catch(Exception e){
        m_trace.write(Trace.LEVEL_ERROR,CLASS+ "Exception processing setBreakPending!!");
        m_trace.printStackTrace(e);
   }
   refreshFrame();


  }



  //switch on break symbol status where markedBreak indicates whether
  // we are recording agent break (on or off)
  private void  setBreakStatusOn(boolean markBreak){
    try{
     if(markBreak){
        if(!m_breakStatusOn){
          // The item to remove depends on what fills the slot: the pending image if one was set,
          // otherwise the empty placeholder.
          if(m_breakPending){
            m_statusBar.removeItem(m_breakDisabledItem);
            m_breakPending = false;
          }else{
            m_statusBar.removeItem(m_emptyStatusItem);
          }
          m_statusBar.addItem(m_breakStatusItem);
          // Clicks on the status bar reach ControllerEventHandler only while the break image is
          // shown; the listener is removed when the break ends.
          m_statusBar.addMouseListener(m_ctrlEventHandler);
          m_breakStatusOn = true;
        }
      }else{
        if(m_breakStatusOn){
          m_statusBar.removeItem(m_breakStatusItem);
          m_statusBar.addItem(m_emptyStatusItem);
          m_statusBar.removeMouseListener(m_ctrlEventHandler);
          m_breakStatusOn = false;
        }
      }
    }catch(Exception e){
       m_trace.write(Trace.LEVEL_ERROR,CLASS+ "Exception processing setBreakStatusOn()");
       m_trace.printStackTrace(e);
    }
    // Runs whether or not the slot changed, so the frame is re-packed on every call.
    refreshFrame();
  }


  /**
   * Both strings empty gives a blank description, and media alone gives just the media type.
   * Otherwise both are joined, e.g. "Phone" and "Sales" give "Phone : Sales"; an empty media type
   * with a class gives " : Sales".
   */
  private void refreshMediaUnit(){
      m_mediaLblArea.setText(m_mediaLbl);
      if(m_mediaStr.equals("")&&m_classStr.equals("")) m_mediaDescArea.setText("");
      else{
        if(!m_mediaStr.equals("") && m_classStr.equals("")) m_mediaDescArea.setText(m_mediaStr);
        else m_mediaDescArea.setText(m_mediaStr+m_sepLbl+m_classStr);
      }
  }


  private void initToolBarMenu(){
      // Toolbar clicks come back to toolBarItemActionPerformed; the menu title is applied from the
      // IEU_MENU_TITLE lookup entry.
      m_toolBar.addToolBarActionListener(this);
      UIUtils.validateTranslation(m_lblLookupTbl,"IEU_MENU_TITLE",m_controlMenu,6);
      m_controlMenu.setSubMenu(m_ctrlSubMenu);
      m_controlMenuBar.add(m_controlMenu);
      m_toolBar.setButtonBorderPainter(new DirectionalBorderPainter(0,0,0,0));
  }


  /**
   * Creates all four commands, with IDs 1 to 4 matching execute's switch. Only those allowed by
   * the flags from setProperties are added to the menu and toolbar. Creating all four keeps later
   * setEnabled calls from meeting null fields.
   */
  public void initCommands(){
    m_workComItem = new ControllerCommand("IEU_NW_LBL","Work" ,
          0,"IEU_CTRL_NEXT_WORK_TIP",1,
          true,"ieunxtwk.gif",this,false);
    m_cancelComItem = new ControllerCommand("IEU_SM_LBL","Call" ,
          1,"IEU_CTRL_CANCEL_TIP",3,
           true,"ieustpmd.gif",this,false);
    m_callComItem = new ControllerCommand("IEU_CTRL_NEXT_CALL_BTN","Call",
           0,"IEU_CTRL_NEXT_CALL_TIP",2,
            true,"ieunxtmd.gif",this,false);
    m_breakComItem = new ControllerCommand("IEU_CTRL_BREAK_BTN","Break",
          0,"IEU_CTRL_BREAK_TIP",4,
            true,"ieu_brea.gif",this,false);
    if(m_workEnabled){
      addControllerCommand(m_workComItem);
    }
    if(m_mediaEnabled){
      addControllerCommand(m_callComItem);
      addControllerCommand(m_cancelComItem);
    }
    // Break is offered when either session logging or media is enabled.
    if(m_sessionEnabled||m_mediaEnabled){
      addControllerCommand(m_breakComItem);
    }
    // Next-media and stop-media stay disabled until a media state event enables them.
    m_callComItem.setEnabled(false); 
    m_cancelComItem.setEnabled(false); 
    initButtonStates();
    setToolTipLabels();
  }

  //initialize button enabled states depending on interaction types recd. at
  // login time
  private void initButtonStates(){
    m_workComItem.setEnabled(m_workEnabled);
    // With neither session logging nor media enabled, the break command is disabled even though it
    // was never added.
    if(!m_sessionEnabled&&!m_mediaEnabled) m_breakComItem.setEnabled(false);
  }


  /**
   * Each boolean flag keeps its current value when its property is missing or cannot be parsed. If
   * the property table itself is null, no flag or timeout changes.
   */
  private void setProperties(){
    Hashtable props = UWQClientController.getInstance().getProperties();
    if(props!=null){//non-NULL
      //react to properties that have been published
      m_workEnabled = retrieveProps(props,"IEU_QEN_WORKLIST",m_workEnabled); 
      m_sessionEnabled = retrieveProps(props,"IEU_SH_LOGGING",m_sessionEnabled);
      m_mediaEnabled = retrieveProps(props,MEDIA_ENABLED,m_mediaEnabled);
      String propKey = null;
      //Get the break timeout value, equivalent to the value in seconds for the forms session timeout value
      // minus five .i.e. we pre-empt the session timeout value by five seconds.
      try{propKey ="IEU_FORMS60_TIMEOUT";
          m_breakTimeout = CommonUtils.getLong(((String)props.get(propKey)));
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"Property Key: "+propKey+" "+
                                            "Value: "+m_breakTimeout);
          // Converts minutes to seconds and subtracts five: 3 gives 175, 1 gives 55, and 0 gives
          // -5.
          m_breakTimeout = m_breakTimeout * 60 -5;
          // Only a negative result falls back to 175, so the value 0 reverts while 1 keeps 55.
          if(m_breakTimeout<0){
            m_breakTimeout = 175;
            m_trace.write(Trace.LEVEL_WARN,CLASS+"Forms Timeout value 0 or less than 5. Reverting to default value of: "+m_breakTimeout);
          }
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"Using break timeout value: "+m_breakTimeout);
       }catch(Throwable e){
            m_trace.write(Trace.LEVEL_ERROR,CLASS+"Error retrieving prop: "+propKey);
              if(props.get(propKey)==null)
                m_trace.write(Trace.LEVEL_ERROR,CLASS+"Value for "+propKey+" is NULL !!!");
              else
            m_trace.printStackTrace(e);
        }
    }else{
     m_trace.write(Trace.LEVEL_INFO, CLASS+"Fatal Error props not set!");
    }
  }


  /**
   * Returns defaultPropVal when parsing throws; a null property is logged separately from other
   * failures.
   */
  private boolean retrieveProps(Hashtable props, String propKey,boolean defaultPropVal){
      boolean value = defaultPropVal;
      try{
          value = CommonUtils.getBoolean(((String)props.get(propKey)));
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"Property Key: "+propKey+" "+
                                            "Value: "+value);
       }catch(Throwable e){
            m_trace.write(Trace.LEVEL_ERROR,CLASS+"Error retrieving prop: "+propKey);
              if(props.get(propKey)==null)
                m_trace.write(Trace.LEVEL_ERROR,CLASS+"Value for "+propKey+" is NULL !!!");
              else
            m_trace.printStackTrace(e);
        }
     return value;
  }
  
  /*
   * Set the tooltip of the toolbar.
   */

  private void setToolTipLabels(){
    m_toolBar.setToolTipValue(new ToolBarToolTip(m_toolBar));
  }



  private void setTitle(){
    // The title stays as it was if the lookup yields nothing usable to UIUtils; getTitle supplies
    // the fallback for null.
    m_title = UIUtils.getTranslatedValue(m_lblLookupTbl,"IEU_CTRL_TITLE",14);
  }


  /** gets display strings from server and populates look up table
   */
  private void setTranslatedValues(){
    m_trace.write(Trace.LEVEL_INFO,CLASS+"Entering : setTranslatedValues()");
    String[] keys = {"IEU_CTRL_PANEL","IEU_BUTTON_LABELS"};
    // Fetches the two label groups into the lookup table through the client controller, together
    // with the shared GLBL_LOOKUP_TBL.
    m_lblLookupTbl = UWQClientController.getInstance().getTLValues(keys,GLBL_LOOKUP_TBL);
    String[] msgKeys = {"IEU_CLOSE_ICWORK_MESG","IEU_MEDIA_PND_MESG","IEU_WORK_PND_MESG"};
    Hashtable msgTable = UWQClientController.getInstance().getFNDMessages(msgKeys);
    Enumeration keysEnum = msgTable.keys();
    String key = null;
    // Copies the three message texts into the label table, replacing any entry with the same key.
    while(keysEnum.hasMoreElements()){
        key = (String)keysEnum.nextElement();
        m_lblLookupTbl.put(key,(String)msgTable.get(key));
    }
    if(m_lblLookupTbl==null){
          m_trace.write(Trace.LEVEL_ERROR,"Label Lookup table is null!!");
    }
  }


  /**
   * Each tooltip key receives its label's text processed by LabelObject with "&" as the marker
   * character. This must run before initializeLabels, which reads the collapse and expand tooltip
   * keys written here.
   */
  private void customizeTooltips(){
    setCustomizedToolTips("IEU_NW_LBL","IEU_CTRL_NEXT_WORK_TIP",m_lblLookupTbl);
    setCustomizedToolTips("IEU_RW_LBL","IEU_CTRL_RESCHEDULE_TIP",m_lblLookupTbl);
    setCustomizedToolTips("IEU_SW_LBL","IEU_CTRL_STOP_TIP",m_lblLookupTbl);
    setCustomizedToolTips("IEU_SM_LBL","IEU_CTRL_CANCEL_TIP",m_lblLookupTbl);
    setCustomizedToolTips("IEU_CTRL_NEXT_CALL_BTN","IEU_CTRL_NEXT_CALL_TIP",m_lblLookupTbl);
    setCustomizedToolTips("IEU_CTRL_BREAK_BTN","IEU_CTRL_BREAK_TIP",m_lblLookupTbl);
    setCustomizedToolTips("IEU_CTRL_COLLAPSE","IEU_CTRL_COLLAPSE_TOOLTIP",m_lblLookupTbl);
    setCustomizedToolTips("IEU_CTRL_EXP","IEU_CTRL_EXP_TOOLTIP",m_lblLookupTbl);
    // Registers this object as the status bar's tooltip source, answered by getToolTipSite.
    m_statusBar.setToolTipValue(this);
  }


  public void setCustomizedToolTips(String key,String tooltipKey,Hashtable lookUpTbl){
     String str = UIUtils.getTranslatedValue(lookUpTbl,key);
     lookUpTbl.put(tooltipKey,(new LabelObject(str,"&")).getLabel());
  }


  /**
   * Fixed English labels used when m_local is set; "&" precedes each label's mnemonic character.
   * The collapse and expand tooltips are not listed here because customizeTooltips derives them.
   */
  private void setLocalValues(){
    m_lblLookupTbl = new Hashtable();
    m_lblLookupTbl.put("IEU_CTRL_MEDIA_LABEL","current media");
    m_lblLookupTbl.put("IEU_CTRL_WORKLIST_LABEL","current worklist");
    m_lblLookupTbl.put("IEU_CTRL_NEXT_CALL_BTN","nex&t media");
    m_lblLookupTbl.put("IEU_NW_LBL","&next worklist item");
    m_lblLookupTbl.put("IEU_SW_LBL","&stop worklist");
    m_lblLookupTbl.put("IEU_RW_LBL","&reschedule worklist item");
    m_lblLookupTbl.put("IEU_SM_LBL","stop &media");
    m_lblLookupTbl.put("IEU_CTRL_BREAK_BTN","brea&k");
    m_lblLookupTbl.put("IEU_CTRL_TITLE","icWorkController");
    m_lblLookupTbl.put("IEU_CTRL_EXP","ex&pand");
    m_lblLookupTbl.put("IEU_CTRL_COLLAPSE","co&llapse");
    m_lblLookupTbl.put("IEU_MENU_TITLE","&actions");
    m_lblLookupTbl.put("IEU_CLOSE_ICWORK_TITLE","icWork");
    m_lblLookupTbl.put("IEU_STATUS_ACTIVE_LBL","Active");
    m_lblLookupTbl.put("IEU_STATUS_BREAK_LBL","Break");
    m_lblLookupTbl.put("IEU_STATUS_IDLE_LBL","Unavailable");
    m_lblLookupTbl.put("IEU_STATUS_WAIT_LBL","Available");
    m_lblLookupTbl.put("IEU_BREAK_LBL_TOOLTIP","On Break");
    m_lblLookupTbl.put("IEU_BREAK_PND_LBL_TOOLTIP","Break Pending");
  }


  /**
   * Copies lookup entries into fields; a missing key leaves its field null. The timer text starts
   * at "00:00:00" until setCallTimerStr changes it.
   */
  private void initializeLabels(){
      m_mediaLbl = (String)m_lblLookupTbl.get("IEU_CTRL_MEDIA_LABEL");
      m_itemLbl = (String)m_lblLookupTbl.get("IEU_CTRL_WORKLIST_LABEL");
      m_collLabel = (String)m_lblLookupTbl.get("IEU_CTRL_COLLAPSE");
      m_collTip = (String)m_lblLookupTbl.get("IEU_CTRL_COLLAPSE_TOOLTIP");
      m_expLabel = (String)m_lblLookupTbl.get("IEU_CTRL_EXP");
      m_expTip = (String)m_lblLookupTbl.get("IEU_CTRL_EXP_TOOLTIP");
    m_callTimerStr = "00:00:00";
    m_breakTipStr = (String)m_lblLookupTbl.get("IEU_BREAK_LBL_TOOLTIP");
    m_breakPendingTipStr =(String)m_lblLookupTbl.get("IEU_BREAK_PND_LBL_TOOLTIP"); 
    m_waitStr = (String) m_lblLookupTbl.get("IEU_STATUS_WAIT_LBL");
    m_idleStr = (String) m_lblLookupTbl.get("IEU_STATUS_IDLE_LBL");
    m_activeStr = (String) m_lblLookupTbl.get("IEU_STATUS_ACTIVE_LBL");
    m_breakStr = (String) m_lblLookupTbl.get("IEU_STATUS_BREAK_LBL");

  }


  String getAlertString(){
    // Falls back to a fixed English message when the lookup has no entry.
    String alertStr = (String)m_lblLookupTbl.get("IEU_CLOSE_ICWORK_MESG");
    if(alertStr==null)
      alertStr = "please use 'Close Forms' on UWQ UI to shut down icWork.";
    return alertStr;
  }

  String getAlertTitle(){
    String alertTitle = (String)m_lblLookupTbl.get("IEU_CLOSE_ICWORK_TITLE");
    if(alertTitle==null)
      alertTitle="shut down icwork?";
    return alertTitle;
  }

  /**
   * Uses the fixed English text when the entry is missing, or when the lookup returned the key
   * itself instead of a message.
   */
  private void setPendingMsg(){
    m_mediaPndStr =  (String)m_lblLookupTbl.get("IEU_MEDIA_PND_MESG");
    if(m_mediaPndStr==null||m_mediaPndStr.equals("IEU_MEDIA_PND_MESG"))
      m_mediaPndStr ="please complete pending Media Item Interaction before going on break.";
    m_workPndStr =  (String)m_lblLookupTbl.get("IEU_WORK_PND_MESG");
    if(m_workPndStr==null||m_workPndStr.equals("IEU_WORK_PND_MESG"))
      m_workPndStr ="please complete pending Work Item Interaction before going on break.";
  }


  private void launchBreakDialogue(short breakType){
    // Created lazily under the same lock used by handleBreakButton and BTEnforcer, so all three
    // share one window.
    synchronized(this){if(m_brWindow==null) m_brWindow=new BreakWindow(m_frame);}
    m_brWindow.setBreakType(breakType);
    // Marked active before it is shown, so BTEnforcer and waitBreakResult see an open dialog while
    // this thread is blocked in setVisible.
    m_brWindow.setActiveStatus(true);
    m_brWindow.resetStatus();
    ClientInteraction ci = null;
    ci = m_stateController.getActiveInteraction();
    // The pending-media message is added only when an active interaction exists and its state is
    // 2.
    if(ci!=null&&ci.getState()==2){
      m_brWindow.updateMediaStatusInfo(m_mediaPndStr);
    }
    m_brWindow.setVisible(true);  // BLOCKING call. Caller blocks here
    m_trace.write(Trace.LEVEL_TRACE,"Blocking call (setVisible()) terminated");
  }



  protected void handleWorkButton(){
    // In local mode the break image is cleared and break re-enabled at once, without waiting for a
    // break-off event.
    if(m_local){
      setBreakStatusOn(false);
      m_breakComItem.setEnabled(true);
    }
      try{
        m_stateController.getNextWork();
      }catch(Exception e){m_trace.printStackTrace(e);}
  }

  protected void handleCallButton(){
    try{
      m_stateController.getNextMedia();
    }catch(Exception e){m_trace.printStackTrace(e);}
  }


  protected void handleCancelButton(){
      try{
      m_stateController.stopMedia();
      }catch(Exception e){m_trace.printStackTrace(e);}
  }


  /**
   * Work-request and delivery status come from the UWQ callback. Event 78 is published after the
   * checks in both branches. Any exception, including one from the callback, is swallowed and
   * skips the event.
   */
  protected void checkWorkRequestStatus(){
    try{
      String workRequestID = m_uwqCallBack.getLastRequestedWorkItemID();
      boolean mediaDelivered = m_uwqCallBack.isMediaItemDelivered();
        /* A pending work request is cancelled; a delayed break is flagged when
         *     the cancel returns -2, or, without a request, when media has been delivered.
        */

        m_trace.write(Trace.LEVEL_ERROR,CLASS+"Requested Work Item ID :"+ workRequestID);
        if(workRequestID!=null && !workRequestID.equals("")){
           // Compared with equals against an Integer, so the cancel result must be an Integer
           // holding -2 to set the flag.
           if(m_uwqCallBack.cancelRequestWork(workRequestID).equals(new Integer(-2))){
                 m_processDelayedBreak = true;
           }
        }else{
          if(mediaDelivered){
            // Process implicit break if media is present..
            m_processDelayedBreak = true;
          }
        }
        publishServerEvent(new UWQEvent(78));

    }
    catch(Exception e){}


  }

  protected void handleBreakButton (){
    try{
      // The pending work request is checked only when session logging is off.
      if(!m_sessionEnabled){
        checkWorkRequestStatus();
      }  
      synchronized(this){if(m_brWindow==null) m_brWindow=new BreakWindow(m_frame);}
      launchBreakDialogue((short)0);
      // In local mode the break image is shown as soon as the dialog closes.
      if(m_local) setBreakStatusOn(true);
    }catch (Exception e){
      m_trace.write(Trace.LEVEL_ERROR,CLASS+"Exception launching work controller, doing implicit ON BREAK!");
      m_trace.printStackTrace(e);
      try{
        // If the dialog could not be shown, the agent is put on break anyway with empty reason
        // strings and type 0.
        m_stateController.notifyOnBreak("","",(short)0);
      }catch(Exception e1){
        m_trace.write(Trace.LEVEL_ERROR, CLASS+"Exception Processing Implicit ON BREAK");
        m_trace.printStackTrace(e1);
      }
    }
  }


  public void actionPerformed(ActionEvent ae){
    // Only menu-item sources are handled; the command is found by its menu item and run through
    // its processor's execute.
    if(ae.getSource() instanceof LWMenuItem){
      LWMenuItem source = (LWMenuItem)ae.getSource();
      ControllerCommand cmd = (ControllerCommand)m_menuCommandsTable.get(source);
      cmd.getProcessor().execute(cmd);
    }

  }

  public void toolBarItemActionPerformed(ToolBarEvent tbAction){
    ToolBarItem item = null;
      try{
       item = tbAction.getItem();
      // Separators are never put in m_toolCommandsTable, so clicking one yields a null command.
      // The NullPointerException from calling it is caught and logged at info level.
      ControllerCommand cmd = (ControllerCommand)m_toolCommandsTable.get(item);
      cmd.getProcessor().execute(cmd);
      }catch(NullPointerException ne){
          if(item instanceof ToolBarSeparator)
          m_trace.write(Trace.LEVEL_INFO,CLASS+"Clicked on Separator");
          else{
            m_trace.write(Trace.LEVEL_ERROR,CLASS+"Caught unknown exception, printing stacktrace...");
            m_trace.printStackTrace(ne);
          }
      }

  }


  public ToolBar getToolBar(){
    return m_toolBar;
  }


  public LWPopupMenu getSubMenu(){
   return m_ctrlSubMenu;
  }


  public Hashtable getLookupTable(){return m_lblLookupTbl;}

  public void addTBListener(ToolBarButton button){
        button.addToolBarActionListener(this);
  }

  public void addMenuListener(LWMenuItem item){
        item.addActionListener(this);
  }


  private void populateWorkTable(){
    // Fills the table with fixed sample items for the queue helpers.
    m_workTable = new Hashtable();
    m_workTable.put("Sales","Sales Description");
    m_workTable.put("Leads","Leads Description");
    m_workTable.put("Appointments","Apptmt Description");
    m_workTable.put("Arrival","Arrival Description ahghandj  ejejejej ejeeejejj rueeeeee jjejeeeeeeeeeeee2727jrkk ggggggggggggggggggggggggkkgkkkkkkllglglgll");
    m_workTable.put("Callback","Callback Description");
    m_workTable.put("Departures","Departure Description");
    m_workTable.put("Dinner","Dinner Description");
    m_workTable.put("Escalations","Escalations Description");
    m_workTable.put("General","General Description");
    m_workTable.put("Approval","Approval Description");
    m_workTable.put("Breakfast","Breakfast Description");
    m_workTable.put("Steps","Steps Description");
    m_workTable.put("Forecast","Forecast Description");
    m_workTable.put("Writeoffs","Writeoff Description");
  }


  /* Calls back to UWQUI functionality to reschedule item
   * and/or stop current interaction.
   */
  void setNextItem(WorkListControlEvent wlEvent){
    m_uwqCallBack.receiveGenericEvent(wlEvent);
  }

  //removes the next item on queue. For demo only!
  private void popItemFromQueue(){
    // Removes the first key in Hashtable enumeration order, which the table does not define. After
    // removing the last entry it clears the item strings and turns scheduling off; otherwise the
    // next enumerated key becomes the current item.
    if(m_workTable.size()==1){
      m_itemStr = "";
      m_itemDescStr= "";
      setScheduleItemsEnabled(false);
      Enumeration keys = m_workTable.keys();
      m_workTable.remove(keys.nextElement());
    }else{
      Enumeration keys = m_workTable.keys();
      m_workTable.remove(keys.nextElement());
      m_itemStr = (String)keys.nextElement();
      m_itemDescStr = (String)m_workTable.get(m_itemStr);
    }
  }


  public void handleStopInteraction(WorkListControlEvent wlEvent){
    // Marks the event as end-of-work before forwarding it to the UWQ callback, then ends the
    // current work item on the state controller.
    wlEvent.setEndWork();
    m_uwqCallBack.receiveGenericEvent(wlEvent);
    m_stateController.endWork(m_workItemID);

  }


  private void setScheduleItemsEnabled(boolean enabled){
    m_schedEnabled = enabled;
  }

  public void setWorkItemsEnabled(boolean enabled){
    m_workComItem.setEnabled(enabled);
  }


  private void handleDemoGetNext(){
    // The else belongs to the inner if, so the first key is taken only when scheduling is off and
    // the table is non-empty.
    if(!m_schedEnabled)//uninitialized
      if(m_workTable==null||m_workTable.isEmpty()) return;
      else{
        setScheduleItemsEnabled(true);
        m_itemStr = (String)m_workTable.keys().nextElement();
        m_itemDescStr = (String)m_workTable.get(m_itemStr);
      }
  }


  public String getCurrItemID(){
    return m_workItemID;
  }

  /**
   * Re-enables the frame, records the item and turns the next-work command back on.
   */
  public void setGlobalWorkListItem(String interactionID,String url,String description){
      setEnabled(true);
      m_workItemID = interactionID;
      m_itemStr = url;
      m_itemDescStr = description;
      m_workComItem.setEnabled(true);
  }

  /**
   * Clears the current item and re-enables the frame; the stored item ID becomes null.
   */
  public void endWork(String workID){
    setEnabled(true);
    m_workItemID=null;
    m_itemStr = "";
    m_itemDescStr = "";
  }

  /* Called by command issuors(eg. menu item,toolbar button)
   */
  public void execute(ControllerCommand command){
    // IDs 1 to 4 come from initCommands and 7 from addCollapseCommand; any other ID is ignored.
    int id = command.getID();
    switch(id){
      case 1:handleWorkButton();break;
      case 2:handleCallButton();break;
      case 3:handleCancelButton();break;
      case 4:handleBreakButton();break;
      case 7:handleExpCollapse(); break;
      default:break;
    }
  }

  
  /**
   * Every command gets a menu entry. Only icon commands also get a toolbar button; if adding the
   * button fails, the command is downgraded to menu-only.
   */
  public void addControllerCommand(ControllerCommand command){
    addGroupMenuItem(command, m_ctrlSubMenu); 
    m_menuCommandsTable.put(command.getMenuItem(),command);
     command.getMenuItem().addActionListener(this);
     if(command.isIcon()){
       try{
         addGroupToolItem(command, m_toolBar); 
         m_toolCommandsTable.put(command.getTBButton(),command);
       }catch(Exception e){
        m_trace.write(Trace.LEVEL_ERROR,CLASS+"Could not register item with label "+command.getMenuItem().getLabel()+" as a ToolBar icon.");
        e.printStackTrace();
        command.setIsIcon(false);
       }
     }
    // Packing after each addition lets the collapsed width follow the widest packed frame.
    m_frame.pack();
    setPreferredFrameWidth(m_frame.getSize().width); 
  }


  /**
   *@param pos  index to add item.
   *    */
  private void addMenuItem(LWMenuItem mItem, int pos, LWPopupMenu menu){
    if(pos==-1) {menu.add(mItem); return;}
     int size=0; 
     Enumeration items = menu.getEnumeration();
     while(items.hasMoreElements()){
       size++;
       items.nextElement();
     }
     if(size<=pos) menu.add(mItem);
     else {menu.add(mItem,pos);}
  }


  /**
   *@param pos index to add item.
   *    */
  private void addToolItem(ToolBarButton tbButton, int pos, ToolBar toolbar){
    // Same rule as addMenuItem, but inserts before the button currently at pos.
    if(pos==-1) {toolbar.addItem(tbButton); return;}
     if(toolbar.getItemCount()<=pos) {toolbar.addItem(tbButton);}
     else {toolbar.addItem(tbButton,(ToolBarButton)toolbar.getItem(pos));}
  }


  /* Adds item to the toolbar. Supports ordering within a certain group.
   * Group order is pre-determined by the order the first element of the group
   * is added. Group order on screen display will always be consistent with the
   * order the groups were added in.
   */
  private synchronized void addGroupToolItem(ControllerCommand command, ToolBar toolbar){
    String group = command.getGroupName();
    Vector commands = null;
    int pos = command.getGroupIndex();
    ToolBarButton tbButton = command.getTBButton();
    // A new group starts with a separator unless it is the first group, then gets its button
    // appended.
    if(!m_groupToolTable.containsKey(group)){//new group
      ToolBarSeparator sep = null;
      if(!m_groupToolTable.isEmpty()){
        sep = new ToolBarSeparator(true);
        toolbar.addItem(sep);
      }
      try{
        toolbar.addItem(tbButton);
          commands = new Vector();
          commands.addElement(command);
          m_groupToolTable.put(group,commands);
      }catch(Exception ex){
        m_trace.write(Trace.LEVEL_ERROR,CLASS+"Cannot register toolbar of group "+group+" with index: "+pos);
        // Removes the separator added above; it is null when the failed group was the first.
        toolbar.removeItem(sep); 
      }
    }else{//existing group
      // A group index of -1 appends at the end of the toolbar and is not recorded in the group's
      // vector.
      if(pos==-1){
       toolbar.addItem(tbButton);
       return;
      }
      commands = sort(group,command,m_groupToolTable);
      int index = commands.indexOf(command);
      ToolBarButton nextItem=null;
      // The last member of its group goes right after the previous member. Example: group [1,3]
      // plus 4 gives [1,3,4], so the button lands after 3's button, either appended or before the
      // item that follows, such as the next group's separator.
      if(index==(commands.size()-1)){
        nextItem =((ControllerCommand)commands.elementAt(index-1)).getTBButton();
        //determine if nextItem is the last item
        int absIndex= toolbar.getItemIndex(nextItem);
        int len = toolbar.getItemCount();
        if(toolbar.getItem(len-1)==nextItem){
          toolbar.addItem(tbButton);
        }else{
          toolbar.addItem(tbButton,toolbar.getItem(absIndex+1));
        }
      }else{
        // Otherwise the button is inserted before the next member: adding 2 to [1,3] puts it
        // before the button for 3.
        nextItem = ((ControllerCommand)commands.elementAt(index+1)).getTBButton();
        toolbar.addItem(tbButton,nextItem);
      }
    }
  }


//insert new command belonging to existing group into the array of commands
// according to index
private Vector sort(String group,ControllerCommand newComm,Hashtable table){
  Vector items = (Vector)table.get(group);
  int index = newComm.getGroupIndex();
  int size = items.size();
  for(int i=0;i<size;i++){
    ControllerCommand oldComm = (ControllerCommand)items.elementAt(i);
    if(index< oldComm.getGroupIndex()){
       items.insertElementAt(newComm,i);
       table.put(group,items);
       return items;
    }
  }
  items.addElement(newComm);
  table.put(group,items);
  return items;
}

/**
 * Menu counterpart of addGroupToolItem. Menu insertion takes a numeric position, so positions come
 * from getAbsIndex, which counts separators too.
 */
private synchronized void addGroupMenuItem(ControllerCommand command, LWPopupMenu menu){
    String group = command.getGroupName();
    int pos = command.getGroupIndex();
    LWMenuItem item = command.getMenuItem();
    Vector commands = null;
    if(!m_groupMenuTable.containsKey(group)){
      LWMenuSeparator sep = null;
      if(!m_groupMenuTable.isEmpty()){
       sep = new LWMenuSeparator();
        menu.add(sep);
     }
      try{
         menu.add(item);
        commands = new Vector();
        commands.addElement(command);
        m_groupMenuTable.put(group,commands);
      }catch(Exception ex1){
        m_trace.write(Trace.LEVEL_ERROR,CLASS+"Cannot register subMenu of group "+group+" with index: "+pos);
        menu.remove(sep); 
      }
    }else{
      if(pos==-1){
       menu.add(item);
       return;
      }
     commands = sort(group,command,m_groupMenuTable);
      int index = commands.indexOf(command);
      LWMenuItem nextItem;
      if(index==(commands.size()-1)){
        nextItem = ((ControllerCommand)commands.elementAt(index-1)).getMenuItem();
       //determine if nextItem is the last item
        if(menu.getComponent(menu.getComponentCount()-1)==nextItem){
          menu.add(item);
        }else{
         menu.add(item,getAbsIndex(nextItem,menu)+1);
        }
      }else{
        nextItem = ((ControllerCommand)commands.elementAt(index+1)).getMenuItem();
        menu.add(item,getAbsIndex(nextItem,menu));
      }
    }
  }


  /**
   * Counts every menu entry, separators included, until the item is found. If it is absent, the
   * count of all entries is returned, so the insertion lands at the end.
   */
  private int getAbsIndex(LWMenuItem item, LWPopupMenu menu){
    int index=0;
    Enumeration e = menu.getEnumeration();
    while(e.hasMoreElements()){
      Object comp = e.nextElement();
       if((comp instanceof LWMenuItem)&& comp==item) return index;
      index++;
  }
   return index;
  }


  void addCollapseCommand(){
    // ID 7 routes to handleExpCollapse. The command is registered through the client controller,
    // not added directly to this menu.
    m_collComItem = new ControllerCommand("IEU_CTRL_COLLAPSE","Collapse",
            0,"IEU_CTRL_COLLAPSE_TOOLTIP",7,
            true,"ieu_collapse_plugin.gif",this,false);
    UWQClientController.getInstance().addControllerCommand(m_collComItem);
  }


  /*Collpase the main frame
  **/
  private void handleExpCollapse(){
       // Expanding restores the saved size and puts back the collapse label, tooltip and icon.
       if(m_collapsedState){
         m_frame.setResizable(true);
         m_frame.setSize(m_width,m_height);
         UIUtils.translateLabel(m_collComItem.getMenuItem(),m_collLabel);
         m_collComItem.getMenuItem().setToolTipValue(m_collTip);
         m_collComItem.getTBButton().setIcon(ControllerCommand.loadImage("ieu_collapse_plugin.gif"));
         m_collComItem.getTBButton().setHelpText(m_collTip);
         m_collapsedState = false;
       }else{
         // Collapsing saves the current size, packs, then fixes the width to the larger of
         // m_preferredWidth and the toolbar's preferred width. A 240-wide toolbar against 208
         // gives 240, and later collapses keep at least 240.
         m_width  = m_frame.getSize().width;
         m_height  =  m_frame.getSize().height;
         m_frame.pack();
         m_frame.setResizable(false);
         int  frameWidth = m_toolBar.getPreferredSize().width; 
         if(frameWidth>m_preferredWidth){
           m_preferredWidth = frameWidth;
         }
         m_frame.setSize(m_preferredWidth, 100 + m_mediaUnit.getSize().height);
         UIUtils.translateLabel(m_collComItem.getMenuItem(),m_expLabel);
         m_collComItem.getMenuItem().setToolTipValue(m_expTip);
         m_collComItem.getTBButton().setIcon(ControllerCommand.loadImage("ieu_expand_plugin.gif"));
         m_collComItem.getTBButton().setHelpText(m_expTip);
         m_collapsedState = true;
       }
  }


 /**
  * A null event is logged and ignored. A next-media event first updates the media description and
  * enables stop-media; then the flow state, if present, drives commands and clock. The clock must
  * exist, so events are expected only after initClock has run.
  */
 public void notifyMediaStateChange(MediaStateEvent mediaEvent){
    if(mediaEvent==null) {
      m_trace.write(Trace.LEVEL_ERROR,CLASS+"notifyMediaStateChange: Media State is NULL!!!");
      return;
    }
    if(mediaEvent.getMediaStateName().equals("IEU_NEXT_MEDIA_EVT")){
      m_trace.write(Trace.LEVEL_TRACE,CLASS+"Processing Next Media Event.");
      MediaNode mediaNode = mediaEvent.getMediaNode();
      m_mediaStr = mediaNode.getXlatedMediaType();
      m_classStr = mediaNode.getClassification();
      // A missing or empty classification is shown as the label from ClientDBUtils.getAnyLabel.
      if((m_classStr == null)||(m_classStr.equals(""))){
       m_classStr=ClientDBUtils.getAnyLabel();
      }
      refreshMediaUnit();
      // Enable the CANCEL button
      setMediaItemsEnabled(false,true);
      m_trace.write(Trace.LEVEL_TRACE,CLASS+"****Went into NEXT MEDIA EVENT*****");
    }

     // Get the new media flow state.

    MediaFlowState newState = mediaEvent.getMediaState();
    
    m_trace.write(Trace.LEVEL_TRACE,CLASS+"Current BreakState is: "+m_stateController.getBreakState().getName());
    if(newState!=null){
    // Tell the Controller the new state
    switch(newState.getState()){
        case 0: // disabled
        { 
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"*********Media Disabled******");
          setMediaItemsEnabled(false,false);
          if(!m_breakOn){
            m_clock.setCallStatus(0);
          }
          break;
        }
        case 1: // inactive
        { 
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"*************Media Inactive****");
          // Inactive, waiting and active all re-enable break and clear the break image; they set
          // the clock to 0, 1 and 2.
          setMediaItemsEnabled(false,false);
          m_breakComItem.setEnabled(true);
          setBreakStatusOn(false);
          m_clock.setCallStatus(0);
          break;
        }
        case 2: // waiting
        { 
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"********Media Waiting**********");
          m_breakComItem.setEnabled(true);
          setBreakStatusOn(false);
          m_clock.setCallStatus(1);
          break;
        }
        case 3: // active
        { 
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"*********Media Active*********");
          m_breakComItem.setEnabled(true);
          setBreakStatusOn(false);
          m_clock.setCallStatus(2);
          break;
        }

        case 4: // end
        { 
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"**********Media End********");
          // Break is disabled when media ends and stays so until a later media or break-off event
          // re-enables it.
          m_breakComItem.setEnabled(false);
          if(!m_breakOn){
            m_clock.setCallStatus(0);
          }
          break;
        }
        case 5: // stop pending
        { 
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"********Media Stop Pending******");
          setMediaItemsEnabled(false,false);
          break;
        }
        case 6: // stop
        { 
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"********Media Stop*******");
          // Stopping re-enables next-media and disables stop-media.
          setMediaItemsEnabled(true,false);
          if(!m_breakOn){
            m_clock.setCallStatus(0);
          } 
          break;
        }
        case 7: // error
        { 
          m_trace.write(Trace.LEVEL_ERROR,"SingleWorkControllerImpl: *********MEDIA ERROR*****");
          if(!m_breakOn){
            m_clock.setCallStatus(0);
          }
          break;
        }
        case 8: // blocked
        { 
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"*********Media Blocked********");
          break;
        }
   
      }
    }
  }

  public void notifyBreakStateChange(BreakStateEvent breakEvent){
    // Its result is not used here.
    getWorklistState();
    switch(breakEvent.getBreakState().getState()){
         case 0: // break on
           m_trace.write(Trace.LEVEL_TRACE,CLASS+
                          "**************Break ON***********");
          // Break on disables the break command, shows the break image, sets clock status 3 and
          // sets m_breakOn, which keeps media end, stop, disabled and error events from resetting
          // the clock.
          m_breakComItem.setEnabled(false);
          setBreakStatusOn(true);
          m_clock.setCallStatus(3);
          m_breakOn = true;
         break;
         case 1: // pending break
           m_trace.write(Trace.LEVEL_TRACE,CLASS+
                          "*************Break PENDING*********");
           //switch on breakPending Mnemonic
          m_breakComItem.setEnabled(false);
           setBreakPending();
         break;
         case 2: // break off
           m_trace.write(Trace.LEVEL_TRACE,CLASS+
                          "*************Break OFF************");
           m_breakComItem.setEnabled(true);
           setBreakStatusOn(false);
           // Break off returns the clock to idle (0) when media is enabled, or to disabled (-1)
           // when it is not.
           if(m_mediaEnabled){
             m_clock.setCallStatus(0);
           }
           else{
             m_clock.setCallStatus(-1);
           }
           m_breakOn= false;
         break;
        }
  }


  private int getWorklistState(){
    // Always returns 2.
    return 2;
  }

  private void setWorklistState(int worklistState){
    m_workComItem.setEnabled(true);
  }


  /**
   * A NullPointerException is ignored, which covers events arriving before initCommands has
   * created the commands; other exceptions are traced.
   */
  private void setMediaItemsEnabled(boolean enableCall, boolean enableCancel){
    try{
        m_callComItem.setEnabled(enableCall);
        m_cancelComItem.setEnabled(enableCancel);
    }catch(NullPointerException e){
    }catch(Exception e1){
      m_trace.printStackTrace(e1);
    }
  }

  public void setEnabled(boolean enabled){
    m_frame.setEnabled(enabled);
  }

  /**
   * Sets the flag and wakes the init thread. If this runs before the thread waits, the flag makes
   * it skip the wait; if it comes after the two-minute wait ends, the collapse command is never
   * added.
   */
  void notifyToAddCollapse(){
    synchronized(m_collapseLock){
    m_collapseNotified = true;
    m_collapseLock.notify();
    }
  }
  
  //runnable class for initializing controller
  class ControllerInitThread implements Runnable{
    public void run(){
      // Labels are loaded first, because the pending messages, tooltips and initializeLabels read
      // them. Properties come before layout, commands and clock, which depend on the enabled
      // flags.
      Thread.currentThread().setName("ControllerInitThread"); 
      if(m_local) setLocalValues();
      else setTranslatedValues();
      setPendingMsg();
      customizeTooltips();
      initializeLabels();
      setProperties(); 
      layoutMediaUnit();
      initToolBarMenu();
      initCommands();
      initClock(); 
      setTitle();
      ((DefaultClientController)UWQClientController.getInstance()).
        setAlertVariables(getTitle(),getAlertString(),getAlertTitle());
    //wait up to two minutes for a request to add the collapse command;
    //it is added only if the request arrived
      synchronized(m_collapseLock){
        if(!m_collapseNotified){
          try{
          // Waits up to 120000 ms, two minutes. An interrupt ends the thread without adding the
          // collapse command; other exceptions fall through to the flag check.
          m_collapseLock.wait(120000); 
          }catch(InterruptedException e){
            return;
          }catch(Exception e){}
       }
      } 
      if(m_collapseNotified) addCollapseCommand(); 
    }
  }

 

  /**
   * Writes the same status and break tooltip labels that setLocalValues includes.
   */
  private void initMediaLabels(){
    m_lblLookupTbl.put("IEU_STATUS_ACTIVE_LBL","Active");
    m_lblLookupTbl.put("IEU_STATUS_BREAK_LBL","Break");
    m_lblLookupTbl.put("IEU_STATUS_IDLE_LBL","Unavailable");
    m_lblLookupTbl.put("IEU_STATUS_WAIT_LBL","Available");
    m_lblLookupTbl.put("IEU_BREAK_LBL_TOOLTIP","On Break");
    m_lblLookupTbl.put("IEU_BREAK_PND_LBL_TOOLTIP","Break Pending");
  }




  /**
   * Cancels an open break dialog after m_breakTimeout wakeups. Each loop pass waits up to one
   * second on the window, and a notify on it wakes the pass early while still counting one step.
   * With 175, the dialog gets at most about 175 seconds, and the loop ends as soon as the window
   * is inactive.
   */
  private class BTEnforcer implements Runnable{

     public void run(){

       //Wait on break window for fifteen seconds to see if it becomes active
       m_trace.write(Trace.LEVEL_TRACE,CLASS+"BTEnforcer: Running BTEnforcer..");
       // Same lazy creation and lock as launchBreakDialogue, so this thread waits on the window
       // the dialog uses.
       synchronized(SingleWorkControllerImpl.this){if(m_brWindow==null) m_brWindow=new BreakWindow(m_frame);}
       synchronized(m_brWindow){
         if(!m_brWindow.getActiveStatus()){
           try{
             m_trace.write(Trace.LEVEL_TRACE,CLASS+"BTEnforcer: waiting on break window status to be active..");
             m_brWindow.wait(15000);
           }catch(Exception ex){}
         }
        }
       m_trace.write(Trace.LEVEL_TRACE,CLASS+"BTEnforcer: Active Status: "+m_brWindow.getActiveStatus());
       synchronized(m_brWindow){
        long period = 0;
        m_trace.write(Trace.LEVEL_TRACE,CLASS+"BTEnforcer:Going into loop");
       while(period<m_breakTimeout){
          if(!m_brWindow.getActiveStatus()){
            break;
          }
          try{
            m_brWindow.wait(1000);
            period++;
          }catch(Exception e){}
       }
       // Only a window still active after the countdown gets its cancel button processed.
       if(m_brWindow.getActiveStatus()){
          m_trace.write(Trace.LEVEL_TRACE,CLASS+"BTEnforcer: Processing Cancel button");
         m_brWindow.processCancelButton();
       }
        m_trace.write(Trace.LEVEL_TRACE,CLASS+"BTEnforcer: Exiting thread");
      }
    }
  }


  //callback to set the tooltips for the various items

  public ToolTipSite getToolTipSite(Component ttclient, int x, int y){
    // Returns a tooltip only for the break image or the break-pending image. The site is a 25 by
    // 10 rectangle ending at the pointer's x; everywhere else the result is null.
    ToolTipSite ttsite = null;
    if(ttclient==m_statusBar){
      StatusBarItem item = m_statusBar.getItemAt(x,y);
      if(item==m_breakStatusItem){
        ttsite = new ToolTipSite(m_breakTipStr, new Rectangle(x-25,0,25,10));
      }else{
        if(item==m_breakDisabledItem){
          ttsite = new ToolTipSite(m_breakPendingTipStr, new Rectangle(x-25,0,25,10));
        }
      }
    }
    return ttsite;
  }




 }
