package oracle.apps.ieu.server;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <B>Usage:</B>  
 * <UL>
 * <LI> Provides a real time synopsis of what is going on in the UWQ Server
 * <LI> and is used to send control messages to the UWQ server.
 * </UL>
 */



class UWQServerConsole extends JFrame implements ActionListener, Runnable
{
 // RCS Version support. DO NOT MODIFY.
    public final static String RCS_ID = "$Header: UWQServerConsole.java 120.1 2005/10/27 11:23:02 jdoe noship $"; 
    /**
     * Evaluated when the class is initialized, which registers this file's version header.
     */
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
                                                  (RCS_ID, "oracle.apps.ieu.server" );
  /**
   * The frame is also the Runnable for its own status thread. That thread rewrites the message and
   * status fields each time the launcher is notified.
   */
  private JPanel m_mainPanel;
  private JButton m_shutdownButton;
  private JTextField m_msgField;

  // GUI Messages
  private final String VERSION_NA_MSG             = "Not Available";
  private final String GUI_CONTROL_TITLE       = "Service Control";
  // Buttons
  private final String GUI_SHUTDOWN_BUTTON     = "Shutdown";
  // Columns on Top Panel
  private final String GUI_STATS_TITLE         = "UWQ Server Statistics";
  private final String GUI_RUNTIME_STATS_TITLE = "Runtime Statistics";
  private final String GUI_STATUS_LABEL        = "Server Status: ";
  private final String GUI_SESSION_COUNT_LABEL = "Active Number of Sessions: ";
  // Message View columns
  private final String GUI_CONTROLLER_EVENT_TITLE = "Controller Events";
  private final String GUI_FIELD_LABEL    = "Messages: ";
  // Version Info
  private final String GUI_VERSION_TITLE  = "Version Information ";
  private final String GUI_RELEASE_LABEL  = "Release Level: ";
  private final String GUI_VERSION1_LABEL = "Major Version ID: ";
  private final String GUI_VERSION2_LABEL = "Minor Version ID: ";
  private final String GUI_BUILD_DATE_LABEL = "Build Date: ";

  private final String GUI_UP_TIME_LABEL  = "Server Start Time: ";
  
  // Status info
  private JTextField m_statusField;
  private JTextField m_sessionField;
  private JTextField m_upTimeField ;

  private Thread m_statsListener;

  /**
   * Fetched once in the constructor. run(), the status text and the version getters all read this
   * reference.
   */
  private UWQServerLauncher s_launcher;

  protected UWQServerConsole()
  {
    // The title uses the server name as it is when the console is built. Later changes to that
    // name are not reflected.
    super( "Oracle Universal Work Queue Server: " + UWQServerConfig.SERVER_NAME );

    m_mainPanel = new JPanel( );
    m_msgField = new JTextField( 50 );
    m_statusField = new JTextField( 16 );
    m_sessionField = new JTextField( 5 );
    m_upTimeField = new JTextField( 16 ) ;
    m_statsListener = null;
    s_launcher = UWQServerLauncher.getServerLauncher( );

    // Must run after the text fields above are created, because setup builds panels around them
    // and starts the status thread.
    setup( );

  }
  
  /**
   * <B>Usage:</B> 
   * <UL> 
   * <LI> Initialize the Main JPanel and set the size of the Frame.
   * <LI>Also create event handlers and setup with default widgets and
   * <LI>attach Runtime Control thread.
   * </UL>
   *
   */
  private void setup ()
  {

    BoxLayout oLayout = new BoxLayout(m_mainPanel, BoxLayout.Y_AXIS);
                                 
    m_mainPanel.setLayout(oLayout); 

    // create event handler for close events.
    addWindowListener(new WindowAdapter() 
      {
	public void windowClosing(WindowEvent e) 
	{
          // Closing the window ends the whole JVM at once. It does not make the launcher shutdown
          // call that the Shutdown button makes.
          System.exit(0);
	}
      }
    );

    // In the Y_AXIS box the panels stack from top to bottom in this order.
    displayButtons( ); // Service Control
    displayStats( );   // Server Statistics
    addMsgPanel( ); // Controller Events

    setContentPane(m_mainPanel); // put the new panel as the default one.

    // Packing before setVisible sizes the frame to the preferred sizes of its fields, such as the
    // 50 columns of the message field.
    pack(); // pack widgets into a panel
    setVisible(true); // Window is invisible by default
    
    //Start listening for server events
    m_statsListener = new Thread( this );
    // Started only after the frame is built and visible, so every field the thread writes to
    // already exists.
    m_statsListener.start( );
  }
  
  /**
   * <B>Usage:</B> 
   * <UL> 
   * <LI> Add a Button Panel to the UWQ Service Dialog.
   * </UL>
   *
   * <P>After making a Panel, we add the buttons to it
   * set the panel border and the listener as "this"
   * and add the panel to the main panel.
   */
  private void displayButtons( )
  {
    JPanel oButtons = new JPanel();

    // Allocate and add Shutdown button
    m_shutdownButton = new JButton( GUI_SHUTDOWN_BUTTON );
    m_shutdownButton.setBackground( Color.green );
    // The action command equals the button label. actionPerformed matches on the same constant, so
    // the two must change together.
    m_shutdownButton.setActionCommand(GUI_SHUTDOWN_BUTTON);
    oButtons.add(m_shutdownButton); 
    m_shutdownButton.setEnabled( true );
    m_shutdownButton.addActionListener(this);

    // Add borders to buttons.
    oButtons.setBorder( BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(GUI_CONTROL_TITLE),
				 BorderFactory.createEmptyBorder(10, 10,10, 10)));
    m_mainPanel.add(oButtons);
  }


  /**
   * <B>Usage:</B> 
   * <UL> 
   * <LI> Add a Statistics Panel to the UWQ Service Dialog.
   * </UL>
   *
   * <P>After making a Panel, we add two other Panels,
   * set the panel border and add it to the main panel.
   */
  private void displayStats( )
  {
    JPanel oStats = new JPanel ();
    // create BoxLayout for the two side-by-side panels
    oStats.setLayout(new BoxLayout(oStats, BoxLayout.X_AXIS));

    oStats.add(createRTStatsDisplay());
    oStats.add(createVersionInfoDisplay());
    
    oStats.setBorder(BorderFactory.createCompoundBorder(
    BorderFactory.createTitledBorder(GUI_STATS_TITLE),
    BorderFactory.createEmptyBorder(5,5,5,5)));
 				 
    m_mainPanel.add(oStats);
  }
  
  // Updates the Active Number of Sessions field in the dialog.
  protected void displayActiveSessions()
  {
    // Reads the agent list size at call time. Nothing in this class refreshes it automatically.
    int nSessionCount = UWQServerImpl.getServerInstance().getAgentList().size() ;
    m_sessionField.setText(new Integer(nSessionCount).toString());
  }

  /**
   * <B>Usage:</B> 
   * <UL> 
   * <LI> Create the Runtime Statistics JPanel.
   * </UL>
   *
   * <P>Make a Panel and use GridBagLayout for it.
   * This panel is added to Dialog in the displayStats method.
   */

  private JPanel createRTStatsDisplay()
  {
    JLabel label0;
    JLabel label1;
    JLabel label3 ;
    JPanel oStats    = new JPanel();
    GridBagLayout oGridBagLayout = new GridBagLayout();
    GridBagConstraints oConstraints;

    // Create Status/ActiveSession Label and Field ;
    label0 = new JLabel(GUI_STATUS_LABEL);
    label1 = new JLabel(GUI_SESSION_COUNT_LABEL );

    label3 = new JLabel( GUI_UP_TIME_LABEL ) ;
    label0.setLabelFor( m_statusField ) ;
    label1.setLabelFor(m_sessionField);

    label3.setLabelFor( m_upTimeField ) ;

    m_statusField.setEditable( false ) ;
    m_statusField.setBackground( Color.white ) ;

    m_sessionField.setEditable(false);
    m_sessionField.setBackground(Color.white);
    // Shows 0 until displayActiveSessions is called.
    m_sessionField.setText("0");

    m_upTimeField.setEditable( false );

    // Layout constraints.
    oConstraints = new GridBagConstraints();
    // Each row is a label with RELATIVE width followed by a field with REMAINDER width that ends
    // the row, which gives two columns. One constraints object is reused because
    // GridBagLayout.setConstraints stores a copy.
    oConstraints.anchor = GridBagConstraints.EAST;
    oConstraints.gridwidth = GridBagConstraints.RELATIVE;   // next-to-last
    oConstraints.fill = GridBagConstraints.NONE;      // Fixed elements
    oConstraints.weightx = 0.0; // Fixed width

    // Layout the Panel
    oStats.setLayout(oGridBagLayout);
     oGridBagLayout.setConstraints( label0, oConstraints );
     oStats.add( label0 );
     
     oConstraints.gridwidth = GridBagConstraints.REMAINDER; // end row
     oConstraints.fill = GridBagConstraints.HORIZONTAL;
     // Only the field column takes extra width; labels keep weightx 0.
     oConstraints.weightx = 1.0;
     oGridBagLayout.setConstraints( m_statusField, oConstraints );
     oStats.add(m_statusField);
     
     oConstraints.gridwidth = GridBagConstraints.RELATIVE;   // next-to-last
     oConstraints.fill = GridBagConstraints.NONE;      // Fixed elements
     oConstraints.weightx = 0.0; // Fixed width

     // This is the status at build time. The status thread replaces it on each update.
     m_statusField.setText( s_launcher.getCurrentStatusString( ) );

     oGridBagLayout.setConstraints(label1, oConstraints);
     oStats.add(label1);
  
    oConstraints.gridwidth = GridBagConstraints.REMAINDER; // end row
    oConstraints.fill = GridBagConstraints.HORIZONTAL;
    oConstraints.weightx = 1.0;
    oGridBagLayout.setConstraints(m_sessionField, oConstraints);
    oStats.add(m_sessionField);

     oConstraints.gridwidth = GridBagConstraints.RELATIVE;   // next-to-last
     oConstraints.fill = GridBagConstraints.NONE;      // Fixed elements
     oConstraints.weightx = 0.0; // Fixed width
     // Add the static labels
     oGridBagLayout.setConstraints( label3, oConstraints );
     oStats.add( label3 );

     oConstraints.gridwidth = GridBagConstraints.REMAINDER; // end row
     oConstraints.fill = GridBagConstraints.HORIZONTAL;
     oConstraints.weightx = 1.0;
     oGridBagLayout.setConstraints( m_upTimeField, oConstraints ) ;
     // Taken while the panel is built during construction, so this shows when the console started,
     // not a running uptime.
     m_upTimeField.setText( getUpTime() );
     oStats.add( m_upTimeField );

    // Add borders to Panel.
    m_upTimeField.setText( getUpTime() );
    oStats.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(GUI_RUNTIME_STATS_TITLE),
         BorderFactory.createEmptyBorder(5, 5, 5, 5)));
    return oStats;
  }
  

  /**
   * <B>Usage:</B> 
   * <UL> 
   * <LI> Create the Version Info JPanel.
   * </UL>
   *
   * <P>Make a Panel and use GridBagLayout for it.
   * This panel is added to Dialog in the displayStats method.
   */
  private JPanel createVersionInfoDisplay()
  {		
    JLabel label0 = new JLabel(GUI_RELEASE_LABEL);
    JLabel label1 = new JLabel(GUI_VERSION1_LABEL);
    JLabel label2 = new JLabel(GUI_VERSION2_LABEL);
    JLabel label3 = new JLabel(GUI_BUILD_DATE_LABEL );
    // Column widths for the release, major, minor and build date values.
    JTextField label0Field = new JTextField(10);
    JTextField label1Field = new JTextField(10);
    JTextField label2Field = new JTextField(10);
    JTextField label3Field = new JTextField(16) ;

    GridBagConstraints oConstraints;
    JPanel oVersion  = new JPanel();
    GridBagLayout oGridBagLayout = new GridBagLayout();
    
    // Create the static labels
    label0.setLabelFor(label0Field);
    label1.setLabelFor(label1Field);
    label2.setLabelFor(label2Field);
    label3.setLabelFor(label3Field);

    label0Field.setEditable(false);
    label1Field.setEditable(false);
    label2Field.setEditable(false);
    label3Field.setEditable(false);

    // Layout constraints.
    oConstraints = new GridBagConstraints();
    oConstraints.anchor = GridBagConstraints.EAST;
    oConstraints.gridwidth = GridBagConstraints.RELATIVE;   // next-to-last
    oConstraints.fill = GridBagConstraints.NONE;      // Fixed elements
    oConstraints.weightx = 0.0; // Fixed width
    
    oVersion.setLayout(oGridBagLayout);

    oGridBagLayout.setConstraints(label0, oConstraints);
    oVersion.add(label0);

    oConstraints.gridwidth = GridBagConstraints.REMAINDER; // end row
    oConstraints.fill = GridBagConstraints.HORIZONTAL;
    oConstraints.weightx = 1.0;
    oGridBagLayout.setConstraints(label0Field, oConstraints);
    label0Field.setText(getReleaseLevel());
    oVersion.add(label0Field);
    
    oConstraints.gridwidth = GridBagConstraints.RELATIVE;   // next-to-last
    oConstraints.fill = GridBagConstraints.NONE;      // Fixed elements
    oConstraints.weightx = 0.0; // Fixed width
    
    oGridBagLayout.setConstraints(label1, oConstraints);
    oVersion.add(label1);
    
    oConstraints.gridwidth = GridBagConstraints.REMAINDER; // end row
    oConstraints.fill = GridBagConstraints.HORIZONTAL;
    oConstraints.weightx = 1.0;
    oGridBagLayout.setConstraints(label1Field, oConstraints);
    label1Field.setText(getMajorVersion());
    oVersion.add(label1Field);
    
    oConstraints.gridwidth = GridBagConstraints.RELATIVE;   // next-to-last
    oConstraints.fill = GridBagConstraints.NONE;      // Fixed elements
    oConstraints.weightx = 0.0; // Fixed width
    
    oGridBagLayout.setConstraints(label2, oConstraints);
    oVersion.add(label2);
    
    oConstraints.gridwidth = GridBagConstraints.REMAINDER; // end row
    oConstraints.fill = GridBagConstraints.HORIZONTAL;
    oConstraints.weightx = 1.0;
    oGridBagLayout.setConstraints(label2Field, oConstraints);
    label2Field.setText(getMinorVersion());
    oVersion.add(label2Field);
    
    oConstraints.gridwidth = GridBagConstraints.RELATIVE;   // next-to-last
    oConstraints.fill = GridBagConstraints.NONE;      // Fixed elements
    oConstraints.weightx = 0.0; // Fixed width
    
    oGridBagLayout.setConstraints(label3, oConstraints);
    oVersion.add(label3);
    
    oConstraints.gridwidth = GridBagConstraints.REMAINDER; // end row
    oConstraints.fill = GridBagConstraints.HORIZONTAL;
    oConstraints.weightx = 1.0;
    oGridBagLayout.setConstraints(label3Field, oConstraints);
    label3Field.setText(getBuildDate());
    oVersion.add(label3Field);
    
    oConstraints.gridwidth = GridBagConstraints.RELATIVE;   // next-to-last
    oConstraints.fill = GridBagConstraints.NONE;      // Fixed elements
    oConstraints.weightx = 0.0; // Fixed width

    oVersion.setBorder(BorderFactory.createCompoundBorder(
      BorderFactory.createTitledBorder(GUI_VERSION_TITLE),
      BorderFactory.createEmptyBorder(5, 5, 5, 5)));
    
    return oVersion;
  }
  

  /**
   * <B>Usage:</B> 
   * <UL> 
   * <LI> Returns Whatever is in UWQServerLauncher
   * </UL>
   *
   * <P>The release number is read from the launcher's version class,
   * provided version information is available.
   */
  private String getReleaseLevel()
  {
    // Each version getter falls back to "Not Available" when version info is switched off or the
    // lookup fails.
    String sRet = VERSION_NA_MSG;
    if (s_launcher.getVersionInfoFlag() )
    {
      try 
      {
	
       // The field is public static, so get(null) reads it by reflection. A missing field, a
       // non-String value or a null version class is caught and leaves the fallback in place. A
       // field that holds null returns null.
       sRet = (String)s_launcher.s_versionClass.
                            getField("RELEASE").get(null);
      } 
      catch ( Exception e )
      {
      }
    }		
    return sRet;
  }
  
  private String getMajorVersion()
  {
    String sRet = VERSION_NA_MSG;
    if(s_launcher.getVersionInfoFlag() )
    {
      try 
      {
	// Same lookup as getReleaseLevel, for the VERSION field.
	sRet = (String)s_launcher.s_versionClass.
                            getField("VERSION").get(null);
      } 
      catch ( Exception e )
      {
      }
    }		
    return sRet;
  }
  
  
  private String getMinorVersion()
  {
    String sRet = VERSION_NA_MSG;
    if (s_launcher.getVersionInfoFlag() )
    {
      try 
      {
	
       // Same lookup as getReleaseLevel, for the REVISION field.
       sRet = (String)s_launcher.s_versionClass.
                           getField("REVISION").get(null);
      } 
      catch ( Exception e )
      {
      }
    }		
    return sRet;
  }
  
  
  private String getBuildDate()
  {
    String sRet = VERSION_NA_MSG ;
    if ( s_launcher.getVersionInfoFlag() )
    {
      try 
      {
        // Same lookup as getReleaseLevel, for the DATE field.
        sRet = (String)s_launcher.s_versionClass.getField("DATE").get(null);
      }
      catch ( Exception e ) {}
    }		
    return sRet;
  }


  // Returns the current date and time, formatted, for use as the
  // server start time.
  private String getUpTime()
  {
    // Stays empty if formatting throws.
    String sRet = "" ;
    try
    {
       Date uptime = new Date() ; 
       // MEDIUM date and time in the default locale, for the moment of the call.
       sRet = DateFormat.getDateTimeInstance( DateFormat.MEDIUM, 
                                              DateFormat.MEDIUM, 
                                              Locale.getDefault() ).format( uptime ) ;

    } 
    catch (Exception e ) {}
    return sRet ;   
  }
    
  /**
   * <B>Usage:</B> 
   * <UL> 
   * <LI> Adds Message view panel to the UWQ Service Dialog.
   * </UL>
   */
  private void addMsgPanel()
  {
    JLabel msgLabel = null;
    JPanel  msgPanel = new JPanel();
    GridBagLayout oGridBagLayout = new GridBagLayout();
    GridBagConstraints oConstraints = new GridBagConstraints();
    
    msgPanel.setLayout(oGridBagLayout);
    oConstraints.anchor = GridBagConstraints.EAST;

    // Create Static Label.
    msgLabel = new JLabel( GUI_FIELD_LABEL );
    msgLabel.setLabelFor( m_msgField );

    // Read-only; messages appear in it only when this class writes them.
    m_msgField.setEditable( false );

    oConstraints.gridwidth = GridBagConstraints.RELATIVE;   // next-to-last
    oConstraints.fill = GridBagConstraints.NONE ;     // Fixed elements
    oConstraints.weightx = 0.0; // Fixed width
    oGridBagLayout.setConstraints( msgLabel, oConstraints );
    msgLabel.setBackground( Color.green );
    msgPanel.add( msgLabel );
    
    // Display field
    oConstraints.gridwidth = GridBagConstraints.REMAINDER; // end row
    oConstraints.fill = GridBagConstraints.HORIZONTAL;
    oConstraints.weightx = 1.0;
    oGridBagLayout.setConstraints( m_msgField, oConstraints );
    msgPanel.add( m_msgField );

    // Add borders to the View.
    msgPanel.setBorder( BorderFactory.
			createCompoundBorder( BorderFactory.
			createTitledBorder( GUI_CONTROLLER_EVENT_TITLE ),
					      BorderFactory.
		    createEmptyBorder( 5,5,5, 5 ) ) );
    m_mainPanel.add( msgPanel );
  }

  
  /**
   * <B>Usage:</B>
   * <UL>
   * <LI> Handle the events from the Runtime Controller dialog box buttons
   * <LI> such as shutdown.
   * </UL>
   */
  public void actionPerformed(ActionEvent event)
  {

    // Event Processing goes here...
    if (event.getActionCommand().equals(GUI_SHUTDOWN_BUTTON))
    {
      if ( m_shutdownButton == null )
      {
	m_msgField.setText("Error Shutdown is not enabled!");		   
      }			
      else // Normal
      {
        doShutdown( );
      }
    }		
    else 
    {
      // Any command other than Shutdown is reported and otherwise ignored.
      m_msgField.setText("Error: Unhandled Action");
    }
  }

  public void run( )
  {
    // Any exception, including an interrupt, ends the status thread silently. The window stays
    // open but stops updating.
    try
    {
      // Wait here until the server launcher is ready.
      while ( s_launcher == null )
      {
        // Polls once per second.
        Thread.sleep( 1000 );
      }

      m_msgField.setText( "Starting Server . . ." );
      // Marks the server as starting before the first wait, so the status field shows this right
      // away.
      s_launcher.setCurrentState( 2 ); // starting
      m_statusField.setText( s_launcher.getCurrentStatusString( ) );

      while (true)
      {
        // wait() requires the launcher's monitor and releases it while waiting. The launcher wakes
        // this loop by notifying on itself.
        synchronized( s_launcher )
        {
          s_launcher.wait( );
          // Shows the raw state code next to the status text.
          m_msgField.setText( "Received Status update code [" +
                              s_launcher.getServerState( ) + "]");
          m_statusField.setText(s_launcher.getCurrentStatusString());

        }

       }
    } 
    catch (Exception e )
    {
    } 
      
  }

  /**
   * <B> Usage:</B>
   * <UL>
   * <LI> Shutdown the UWQ Server
   * </UL>
   */

  private void doShutdown( )
  {
    m_msgField.setText( "Shutting Down UWQ Server . . ." );
    m_shutdownButton.setBackground( Color.red );
    // Disabled so a second click cannot start another shutdown.
    m_shutdownButton.setEnabled( false );

    // Shutdown the Server, then exit.
    s_launcher.shutdown( );

    // Reached only if s_launcher.shutdown() returns normally. An exception from it propagates out
    // of actionPerformed and the exit is skipped.
    System.exit(0);
  }
}
