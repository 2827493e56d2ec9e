/*
 * Builds a status component showing elapsed login time, elapsed break time, two buttons that open
 * pop-up frames, and a wrapped line of current status text. The constructor takes the event
 * container and the translated label table from a StatusPanel, registers the panel for break and
 * media events, and starts two background threads. The login thread redraws its label every
 * second. The break thread blocks on s_breakLock until setBreakOn raises m_breakOn and notifies,
 * then ticks until setBreakOff clears the flag. Break events drive those two setters, both event
 * kinds refresh the status line, and dispose stops the threads and releases the frames.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.BreakEventListener;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.client.MediaEventListener;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.client.state.BreakState;
import oracle.apps.ieu.client.state.BreakStateEvent;
import oracle.apps.ieu.client.state.ClientStateController;
import oracle.apps.ieu.client.state.MediaFlowState;
import oracle.apps.ieu.client.state.MediaStateEvent;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQClientController;
import oracle.apps.ieu.ui.controller.UWQWinAdapter;
import oracle.apps.ieu.util.CommonUtils;
import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.LWLabel;
import oracle.ewt.multiLineLabel.MultiLineLabel;
import oracle.ewt.textWrapper.WordWrapper;

/*
 * Class to display the graphical interface for the active panel.
 *
 */
public class ActivePanel extends EwtComponent
				   implements  ActionListener, BreakEventListener, MediaEventListener {

    /**
     * The login and break labels hold captions; the two *TimeElapsed labels hold the "HH:MM:SS"
     * text written by the clock threads.
     */
    private LWLabel			      m_loginLabel;
    private LWLabel			      m_breakLabel;
    private LWLabel			      m_loginTimeElapsed;
    private LWLabel			      m_breakTimeElapsed;
    private PushButton	    	  m_eventBtn;
    private PushButton	    	  m_statusBtn;
    private LWLabel			      m_activeLabel;
    private MultiLineLabel        m_activeStatus;
    /**
     * Both threads are created and started in init and end only after dispose clears their loop
     * flags.
     */
    private Thread			      m_timeThread;
    private Thread			      m_breakThread;
    private BufferedFrame	      m_eventFrame;
    private BufferedFrame	      m_statusFrame;
    private LWContainer           m_evtContainer = null;
    private PushButton		      m_closeBtn;
    private MediaTable		      m_mediaTable;
    /**
     * Loop flags for the two runners; dispose sets both false so the threads leave their outer
     * loops.
     */
    private boolean			      m_loginRunning = true;
    private boolean			      m_breakRunning = true;
    /**
     * Read by the break runner and the event-handling thread; the runner checks it inside
     * s_breakLock, and setBreakOn sets it under that lock.
     */
    private boolean	    	      m_breakOn = false;
    /**
     * Monitor the break runner waits on and that setBreakOn and setBreakOff notify; both setters
     * must use this same object or the runner is never woken.
     */
    private static Object         s_breakLock = new Object();
    /**
     * Set by setBreakOn just before m_breakOn goes true, so the runner never measures from a stale
     * start.
     */
    private long                  m_breakStart;
    private UWQControllerAdapter  m_callBack;
    /**
     * Translated labels keyed by message name, read in init and populateData.
     */
    private Hashtable             m_lblLookupTbl = null;
    /**
     * Translated "current status" caption plus ": ", put in front of every status text the panel
     * shows.
     */
    private String 			      m_currString = "";
    private ClientStateController m_stateController = null;

	public static final String RCS_ID = "$Header: ActivePanel.java 120.0 2005/06/02 15:54:33 appldev noship $";
	/**
	 * Evaluated when the class loads, so the header string is recorded with VersionInfo once per
	 * class, not once per panel.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.ui.plugins.status");

    // Shared start time for the elapsed login clock
	private static final long     START_TIME = System.currentTimeMillis();

    /**
     * The panel must already provide its event container and translation table, because init uses
     * both at once.
     */
    public ActivePanel(StatusPanel panel)
    {
      super();
      m_evtContainer = panel.getEvtContainer();
      m_lblLookupTbl = panel.getTranslatedValues();
      m_stateController =
            (UWQClientController.getInstance()).getStateController();

      // The order is fixed: init creates the components, populateData sets their text, and initUI
      // adds them; initUI run first would add null components.
      init();
      populateData();
      initUI();
    }
    
    private void initUI()
    {
      // Two-column grid: captions, clock values, then the two buttons, with the status line below
      // spanning both columns.
      GridBagLayout gbl = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      setLayout(gbl);

      //-----Row1
      gbc.anchor=GridBagConstraints.WEST;
      // The insets give each row its vertical spacing; the clock row gets a 15-pixel gap below it
      // before the buttons.
      gbc.insets = new Insets(5,0,2,0);
      add(m_loginLabel, gbc);

      gbc.anchor=GridBagConstraints.EAST;
      gbc.gridx=1;
      gbc.insets = new Insets(5,0,2,0);
      add(m_breakLabel, gbc);

      //-----Row2
      gbc.anchor=GridBagConstraints.WEST;
      gbc.insets = new Insets(2,0,15,0);
      gbc.gridy=1; gbc.gridx = 0;
      add(m_loginTimeElapsed, gbc);

      gbc.anchor=GridBagConstraints.EAST;
      gbc.gridx = 1;
      gbc.insets = new Insets(2,0,15,0);
      add(m_breakTimeElapsed, gbc);

      //-----Row3
      gbc.anchor=GridBagConstraints.WEST;
      gbc.gridy=2; gbc.gridx = 0;
      gbc.insets = new Insets(5,0,5,0);
      add(m_eventBtn, gbc);
      gbc.anchor=GridBagConstraints.EAST;
      gbc.gridx = 1;
	  gbc.insets = new Insets(5,0,5,0);
      add(m_statusBtn, gbc);

      //-----Row4
      gbc.anchor=GridBagConstraints.CENTER;
      gbc.gridy=3; gbc.gridx = 0;
      gbc.insets = new Insets(5,0,5,0);
      // Horizontal fill with REMAINDER width lets the wrapped status text use the full width of
      // the panel.
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.gridwidth=GridBagConstraints.REMAINDER;
      add(m_activeStatus, gbc);
    }

    private void init()
    {
      // From here on, break and media events reach this panel through receiveBreakEvent and
      // receiveMediaEvent.
      m_callBack = (UWQControllerAdapter) (UWQClientController.getInstance()).getUWQCallback();
      m_callBack.addBreakEventListener(this);
      m_callBack.addMediaEventListener(this);

      Toolkit kit = Toolkit.getDefaultToolkit();

      // The look-and-feel control color is applied to both the event container and the media
      // table, so the pop-ups match the controls.
      Color c = UIManager.getColor(LookAndFeel.CONTROL);
      m_evtContainer.setBackground(c);

      m_eventFrame = new BufferedFrame();
      m_eventFrame.setTitle((String)m_lblLookupTbl.get("IEU_EVENT_LBL"));
      m_eventFrame.setLayout(new BorderLayout());
      m_eventFrame.add(BorderLayout.CENTER, m_evtContainer);

      Dimension screenSize = kit.getScreenSize();
      // pack sets the size before centering. Example: a 1280x1024 screen and a 400x300 frame give
      // a location of (440, 362).
      m_eventFrame.pack();
      m_eventFrame.setLocation((screenSize.width - (m_eventFrame.getSize()).width) / 2,
                               (screenSize.height - (m_eventFrame.getSize()).height) / 2);
      m_eventFrame.addWindowListener(new UWQWinAdapter(m_eventFrame));

      m_mediaTable = new MediaTable();

      m_statusFrame = new BufferedFrame();
      m_mediaTable.setBackground(c);
	  m_statusFrame = new BufferedFrame();
	  m_statusFrame.setTitle((String)m_lblLookupTbl.get("IEU_STATUS_TBL_LBL"));
	  m_statusFrame.setLayout(new BorderLayout());
	  m_statusFrame.add(BorderLayout.CENTER, m_mediaTable.getSpreadTable());

      m_statusFrame.pack();
      // The fixed 595x185 size replaces the packed size, and the centering below uses it.
      m_statusFrame.setSize(595, 185);
      m_statusFrame.setLocation((screenSize.width - (m_statusFrame.getSize()).width) / 2,
    	   	                    (screenSize.height - (m_statusFrame.getSize()).height) / 2);
      m_statusFrame.addWindowListener(new UWQWinAdapter(m_statusFrame));

	  m_loginLabel = new LWLabel();
      m_breakLabel = new LWLabel();
      m_loginTimeElapsed = new LWLabel();
      m_breakTimeElapsed = new LWLabel();
	  m_eventBtn = new PushButton();
	  m_statusBtn	= new PushButton();
	  m_eventBtn.addActionListener(this);
	  m_statusBtn.addActionListener(this);
	  UIUtils.round(m_eventBtn);
	  UIUtils.round(m_statusBtn);

      m_activeLabel = new LWLabel();
      m_activeStatus = new MultiLineLabel();
      // Status text wraps at word boundaries once it exceeds 198 pixels.
      m_activeStatus.setWrapWidth(198);
      m_activeStatus.setTextWrapper(WordWrapper.getTextWrapper());
      m_activeStatus.setWrappingLocked(false);

	  // Both threads start before populateData and initUI run; the login label gets its text on
	  // the login thread's first tick.
	  m_timeThread = new Thread(new LoginRunner());
	  m_timeThread.start();

	  m_breakThread = new Thread(new BreakRunner());
	  m_breakThread.start();

    }

    private void populateData() 
    {
      UIUtils.validateTranslation(m_lblLookupTbl, 
                                  "IEU_ELAPSED_LOGIN_LBL",
                                  m_loginLabel,
                                  5);

      UIUtils.validateTranslation(m_lblLookupTbl, 
                                  "IEU_ELAPSED_BREAK_LBL",
                                  m_breakLabel,
                                  5);

      // The break clock shows zeros until the first break starts.
      m_breakTimeElapsed.setText("00:00:00");

      //Validations for buttons
      UIUtils.validateTranslation(m_lblLookupTbl,
                                  "IEU_EVENT_LBL",
                                  m_eventBtn,
                                  StatusPanelConstants.EVENT_LOG_LABEL_COUNT);

      UIUtils.validateTranslation(m_lblLookupTbl, 
                                  "IEU_STATUS_TBL_LBL",
                                  m_statusBtn,
                                  StatusPanelConstants.STATUS_TBL_LABEL_COUNT);

      // The caption is fetched once and reused by every later status update.
      m_currString = UIUtils.getTranslatedValue(m_lblLookupTbl,
    		                                    "IEU_CURR_STATUS_LBL",
    		                                    7);
      m_currString +=  ": ";
      String configValue =
      (String)(UWQClientController.getInstance()).getProperties().get("IEU_UWQ_MEDIA_ENABLED");
      // The IEU_UWQ_MEDIA_ENABLED property picks the first status shown, INACTIVE or DISABLED,
      // before any media event arrives.
      if (CommonUtils.getBoolean(configValue))
      {
        m_activeStatus.setText(m_currString + MediaFlowState.INACTIVE.getTranslatedState());
      }
      else
      {
    	m_activeStatus.setText(m_currString + MediaFlowState.DISABLED.getTranslatedState());
      }
    }

    public void actionPerformed(ActionEvent ae)
    {
	     // The source is compared by identity with the two buttons; other sources are ignored. The
	     // frames are only shown here, never rebuilt.
	     if(ae.getSource() == m_eventBtn)
       		m_eventFrame.setVisible(true);
       else if(ae.getSource() == m_statusBtn)
       		m_statusFrame.setVisible(true);
    }

    /**
    * Inner Class responsible for running the elapsed time
    */

    private class LoginRunner implements Runnable{

		public LoginRunner(){
		}

		/**
		 * Counts whole seconds since START_TIME, which is set once when the class loads, so every
		 * panel shows the same clock. Example: 3725 s gives 1 h, 2 min, 5 s, shown as "01:02:05".
		 * A "0" is added only to single-digit parts, so 100 hours shows as "100".
		 */
		public void run(){

		    long curr;
            while (m_loginRunning)
  			{
				curr = (System.currentTimeMillis() - START_TIME)/1000;
                int hours = (int)(curr/3600);
				int mins = (int)((curr%3600)/60);
				int secs = (int)((curr%3600)%60);

				String hrs = "0";
				String minsString = "0";
				String secsString = "0";
				if ((String.valueOf(hours)).length() > 1)
				{
					hrs = "";
				}
				if ((String.valueOf(mins)).length() > 1)
				{
					minsString = "";
				}
				if ((String.valueOf(secs)).length() > 1)
				{
					secsString = "";
				}

                m_loginTimeElapsed.setText(hrs + hours + ":" + minsString + mins + ":" + secsString + secs);
				// No code notifies this runner's own monitor, so wait(1000) acts as a one-second
				// sleep. The interrupt sent by dispose ends the wait early, the exception is
				// swallowed, and the loop then sees the cleared flag.
				try {
					synchronized(this)
					{
						wait(1000);
					}
				} catch (Exception e){}

			}//end of while
		}
	}

    /**
    * Inner Class responsible for running the break clock
    */

    private class BreakRunner implements Runnable{

		public BreakRunner(){
		}

		/**
		 * Formats time since m_breakStart the same way the login clock formats time since
		 * START_TIME.
		 */
		public void run(){

		    long curr;
            while (m_breakRunning)
  			{
			  // This runner holds s_breakLock while the break clock runs. It releases the lock in
			  // s_breakLock.wait(), during each one-second tick, or after the inner loop sees m_breakOn false.
			  synchronized(s_breakLock)
			  {
				// Waits only while no break is running. Any wakeup, whether a notify, an interrupt
				// or a spurious return, falls through to the inner loop, which checks the flag
				// again.
				if (!m_breakOn)
				{
                  try
                  {
					s_breakLock.wait();
                  }
                  catch (Exception e) {}
				}

                while (m_breakOn) 
                {
				  curr = ((System.currentTimeMillis() - m_breakStart)/1000);
                  int hours = (int)(curr/3600);
				  int mins = (int)((curr%3600)/60);
				  int secs = (int)((curr%3600)%60);

				  String hrs = "0";
				  String minsString = "0";
				  String secsString = "0";
				  if ((String.valueOf(hours)).length() > 1)
				  {
					hrs = "";
				  }
				  if ((String.valueOf(mins)).length() > 1)
				  {
					minsString = "";
				  }
				  if ((String.valueOf(secs)).length() > 1)
				  {
					secsString = "";
				  }

                  m_breakTimeElapsed.setText(hrs + hours + ":" + minsString + mins + ":" + secsString + secs);
				  try {
					// The timed wait releases s_breakLock, which lets setBreakOn and setBreakOff
					// take it; a notify from setBreakOff ends the tick early.
					s_breakLock.wait(1000);
			      } catch (Exception e){}

               }//end of inner while

              }//end of synchronized

             }//end of outer while

		   }//end run
	  } //end runclass


    /**
    * Method to start the break clock.
    */
    private synchronized void setBreakOn(){

        // The flag is set under the lock after the start time. If the runner has not reached
        // wait() yet, it sees true and skips waiting.
        synchronized (s_breakLock)
		{
          Logger.writeLog("ActivePanel: setBreakOn", "Setting break on");
          m_breakStart = System.currentTimeMillis();
          m_breakOn = true;
          // Wakes the runner if it is blocked in s_breakLock.wait().
          s_breakLock.notify();
		}

    }

    /**
    * Method to stop and reset the break clock.
    */
    private synchronized void setBreakOff(){

        // m_breakOn is cleared before taking s_breakLock. The running clock loop frees that lock
        // only during its one-second tick, so clearing the flag first stops the clock promptly.
        m_breakOn = false;
        synchronized (s_breakLock)
        {
          Logger.writeLog("ActivePanel: setBreakOff", "Setting break off");
          s_breakLock.notify();
        }
        // Runs after the lock is released, when the runner is either waiting or has left its inner
        // loop, so the runner does not overwrite these zeros.
        m_breakTimeElapsed.setText("00:00:00");

    }

    /**
     * This method handles the BreakEvent events and shows the current break state
     */
    public void receiveBreakEvent(BreakStateEvent be)
    {
      // State code 0 starts the clock and code 2 stops it; any other code only refreshes the text.
      // The m_breakOn checks stop a repeated event from resetting the break start time.
      if (be.getBreakState().getState() == 0)
		  {
        if (!m_breakOn)
        {
          setBreakOn();
        }
		  }
      else if (be.getBreakState().getState() == 2)
		  {
        if (m_breakOn)
        {
          setBreakOff();
        }
		  }
      // The text comes from the state controller's current break state, not from the event itself.
      BreakState state = m_stateController.getBreakState();
	  m_activeStatus.setText(m_currString + state.getTranslatedState());
    }

    /**
     * This method handles the current media flow state 
     */
    public void receiveMediaEvent(MediaStateEvent me)
    {
      // The event payload is ignored; the controller's current media flow state is shown.
      MediaFlowState mfstate = m_stateController.getMediaFlowState();
      m_activeStatus.setText(m_currString + mfstate.getTranslatedState());
    }

    public void updateStatusTable(ImageLabelCanvas iconCanvas, 
                                  boolean enable,
                                  int chnlId)
    {
      // Delegates to the media table shown in the status frame.
      m_mediaTable.updateStatusTable(iconCanvas, enable, chnlId);                                    
    }

    /**
     * Hides the two pop-up frames, stops the clock threads, removes the listeners and releases
     * the frames.
     */
    public void dispose()
    {
      // Listeners are removed first so no new events start the clock again. The flags are cleared
      // before the interrupts, so each thread, once woken from its wait, finds its loop condition
      // false and ends.
      m_callBack.removeBreakEventListener(this);
      m_callBack.removeMediaEventListener(this);
      m_eventFrame.setVisible(false);
      m_statusFrame.setVisible(false);
      m_loginRunning = false;
      m_breakRunning = false;
      m_breakOn = false;
      m_timeThread.interrupt();
      m_breakThread.interrupt();
      m_eventFrame.dispose();
      m_statusFrame.dispose();
    }
    
}
