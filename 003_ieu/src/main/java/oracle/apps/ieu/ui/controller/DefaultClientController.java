package oracle.apps.ieu.ui.controller;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.EwtComponent;
import oracle.ewt.LookAndFeel;
import oracle.ewt.UIManager;
import oracle.ewt.alert.Alert;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwMenu.LWMenuBar;
import oracle.ewt.toolBar.ToolBar;

/**
 * This is the default implementation that {@link UWQClientController}
 * uses to provide a base Softphone container to which {@link UWQPlugin}
 * implementations can add their UI components.
 */

public class DefaultClientController extends UWQClientController
{
    public static final String RCS_ID = "$Header: DefaultClientController.java 120.0 2005/06/02 16:01:52 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.ieu.ui.controller");
    /**
     * The class name
     */
    private static final String CLASS = "DefaultClientController: ";

    /**
     * The {@link UWQPluginControllerIF} used by this {@link UWQClientController}
     */
    private UWQPluginControllerIF m_pluginController = null;

    /**
     * The inner container for the UI controlled by this {@link UWQClientController}
     */
    private LWContainer m_controllerContainer = new LWContainer();

    /**
     * The trace object that can write logs
     */
    private Trace m_trace = null;

    /**
     * The unelided frame containing the SoftPhone UI *
     * @see oracle.ewt.lwAWT.BufferedFrame
     */
    private BufferedFrame m_frame = new BufferedFrame();

    /**
     * The (default) {@link WorkControllerIF} created and used by
     * this {@link UWQClientController} implementation.
     */
    private SingleWorkControllerImpl m_workController = null;

    /**
     * Indicates if the UI is currently collapsed.
     */
    private boolean m_collapsed = false;

    /**
     * Indicates if UI update is complete
     */
    private boolean m_updatedGUI = false;

    /**
     *  Local (Window) Adapter to listen for when the frame is about to be
     *  closed to display appropriate warning messages. *
     *  @see java.awt.event.WindowAdapter
     */
    private WinAdapter m_adapter;

    /** the String detailing the alert message */
    private String m_alertString;

    /** the String detailing the alert title */
    private String m_alertTitle;

    /**
     * Flag to indicate if plugins are added.
     */

    private boolean m_hasPlugins = false;

    /**
     * Subclass can choose what constructor it wants to implement
     * @param props
     * @param callback
     * @throws IllegalStateException
     */
    protected DefaultClientController(Hashtable props,
        UWQClientIF callback)            throws IllegalStateException
    {
        super(0, props, callback);

        m_trace = this.getTrace();

        m_workController = new SingleWorkControllerImpl((UWQControllerAdapter)callback);
        // The work controller must exist before setControllerLayout runs, because the layout takes
        // its menu bar, toolbar and media unit.
        this.getStateController().setWorkController(m_workController);
        // This must be set before setControllerLayout, which casts it to DefaultPluginController
        // and places it in the center.
        m_pluginController =  new DefaultPluginController();
        initPluginLoader(m_pluginController);
        if (! (callback instanceof UWQControllerAdapter) )
        {
            throw new IllegalStateException(
                "Only UWQControllerAdapter type callbacks"
                + " currently supported!");
        }
        // The order matters. The layout is filled first, then the frame is collapsed to 208x123,
        // and only then built, so the centering in buildControllerGUI uses the collapsed size.
        setControllerLayout();
        collapseGUI();
        buildControllerGUI();
    }

    /**
     * Get the UI portion of the {@link UWQPluginController} required
     * by the {@link UWQPlugin} implementations.
     * @return The {@link UWQPluginControllerIF} instance used by this
     *         {@link UWQClientController}
     */
    public UWQPluginControllerIF getPluginController()
    {
        return m_pluginController;
    }

    /**
     * Return the parent component in which all UI elements of
     * this {@link UWQClientController} must be added.
     * @return The Component to which all UI is to be added.
     */
    public Component getControllerComponent()
    {
        return m_controllerContainer;
    }

    /**
     * Updates the default UI
     */
    synchronized void updateGUI()
    {
        // This runs at most once per instance. It swaps the frame to the expanded 208x585 size,
        // then re-adds the container and re-centers it for the new size.
        if (!m_updatedGUI)
        {
            m_frame.removeAll();
            restoreGUI();
            buildControllerGUI();
            m_workController.notifyToAddCollapse();
            m_updatedGUI = true;
        }
    }

    /**
     * Adjust size based on whether or not has plugged in
     */
    synchronized void setPluggedInSize()
    {
        // These sizes match restoreGUI and collapseGUI. This method does not update m_collapsed.
        if (m_updatedGUI)
            m_frame.setSize(208,585);
        else
            m_frame.setSize(208,123);
    }


    /**
     *  Returns the WorkController for the plugin to talk to itself
     *  or to respond to UWQ events
     */
    public WorkControllerIF getWorkController()
    {
        return m_workController;
    }

    /**
     * Places all UI items in the correct layout.
     */
    private void setControllerLayout()
    {
        BorderLayout layout = new BorderLayout();
        m_controllerContainer.setLayout(layout);

        // The plugin controller is itself a TabPanel, so it is added directly as the center
        // component.
        m_controllerContainer.add("Center",
            ((DefaultPluginController)m_pluginController));

        LWContainer headingContainer = new LWContainer();

        headingContainer.setBackground(
            UIManager.getColor(LookAndFeel.CONTROL));

        LWMenuBar controlMenuBar =
            m_workController.getControlMenuBar();

        ToolBar  controlToolBar =
            m_workController.getControlToolBar();

        GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints constraints = new GridBagConstraints();
        headingContainer.setLayout(gridbag);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // With a nonzero weightx, the single column takes the spare width. The menu bar goes in
        // row 0 and the toolbar in row 1.
        constraints.weightx = 0.01;

        headingContainer.add(controlMenuBar, constraints);

        constraints.gridy = 1;

        headingContainer.add(controlToolBar, constraints);

        m_controllerContainer.add("North", headingContainer);

        EwtComponent controlUnit =
            m_workController.getMediaUnit();

        m_controllerContainer.add("South", controlUnit);
    }

    /**
     * Set the string and title for the alert message that will be displayed
     * in the event of closing the work controller frame window.
     * @param title a string, the top title for the frame.
     * @param alertString a string detailing the alert message.
     * @param alertTitle a string, the title of the alert message.
     */
    void setAlertVariables(String title, String alertString, String alertTitle)
    {
        // Both strings must be set before the WinAdapter is created, because its constructor
        // copies them into the Alert. Each call registers one more listener on the frame.
        m_alertString = alertString;
        m_alertTitle = alertTitle;
        m_frame.setTitle(title);
        m_adapter = new WinAdapter();
        m_frame.addWindowListener(m_adapter);

    }

    /**
     * Builds the default UI
     */
    synchronized void buildControllerGUI()
    {
        m_frame.add(m_controllerContainer,"Center");

        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();

        // This centers the frame on screen. For example, a 1024x768 screen with a 208x123 frame
        // gives the location (408, 322).
        m_frame.setLocation(
              (d.width - m_frame.getSize().width) / 2,
              (d.height - m_frame.getSize().height) / 2);
    }

    /** 
     * Prepare to flip to collapsed view
     */
    synchronized void collapseGUI()
    {
        // This is idempotent. Repeated calls leave the frame size alone once it is collapsed.
        if (!m_collapsed)
        {    
            m_frame.setSize(208,123);
            m_collapsed = true;
        }
    }

    /** 
     * Prepare to flip to expanded view
     */
    synchronized void restoreGUI()
    {
        if (m_collapsed)
        {
            m_frame.setSize(208,585);
            m_collapsed = false;
        }
    }

    /** 
     * Responds to alert by calling PluginController alert
     */
    public void notifyAlert(Component component)
    {
        getPluginController().alert(component,"New");    
    }

    /**
     * Dispose all resources referenced by this ClientController instance
     */
    public void dispose()
    {
        // Failures from super.dispose are only logged. The finally block always hides the frame
        // and clears the references. After this, getFrame returns null.
        m_trace.write(Trace.LEVEL_INFO, "DefaultClientController:dispose() entering");

        try
        {
            super.dispose();
        }
        catch (Exception e)
        {
            m_trace.write(Trace.LEVEL_TRACE,"DefaultClientController:Unexpected exception !!!" +
                    " May have been caused by abnormal shutdown of" +
                    " icWorkController");
        }
        finally
        {
            m_frame.setVisible(false);

            m_controllerContainer = null;

            m_frame = null;

            m_workController = null;

            m_collapsed = false;

            m_updatedGUI = false;
        }

        m_trace.write(Trace.LEVEL_INFO, "DefaultClientController:dispose() leaving");
    }

    public BufferedFrame getFrame()
    {
        return m_frame;
    }

    private class CCLauncher implements Runnable
    {
        private ControllerCommand _command;

        public CCLauncher(ControllerCommand ccommand)
        {
            _command = ccommand;
        }

        public void run()
        {
            // m_workController is read when the pool runs this task, not when it is queued.
            m_workController.addControllerCommand(_command);
        }
    }

    /**
     *  Method that places a command to the end of the command queue *
     *  @param command is the command being added.
     */
    public void addControllerCommand(ControllerCommand command)
    {
        // The command reaches the work controller later, on a pool thread of the singleton
        // controller, not on the caller's thread.
        CCLauncher launcher = new CCLauncher(command);
        UWQClientController.getInstance().
            getThreadPool().addRunnable(launcher, false);
    }

    /**
     * Hides the work controller frame when the softphone is hidden and
     * no plugins are loaded; otherwise displays it.
     */
    public void manageIcWorkVisibility()
    {
        m_trace.write(Trace.LEVEL_INFO, "DefaultClientController:manageIcWorkVisibility() entering");

        // The frame is hidden only when the softphone is hidden and no plugin is loaded. In every
        // other case it is shown.
        if (isSoftphoneHidden() &&
            getPluginLoader().getLoadCount() == 0)
        {
            m_trace.write(Trace.LEVEL_INFO, "DefaultClientController:manageIcWorkVisibility() -> hiding work controller");
            m_frame.setVisible(false);
        }
        else
        {
            m_trace.write(Trace.LEVEL_INFO, "DefaultClientController:manageIcWorkVisibility() -> displaying work controller");
            m_frame.setVisible(true);
        }
    }

    private class WinAdapter extends WindowAdapter
    {
        private Alert _alert;
        public WinAdapter()
        {
            // The message and title are copied once, here. Later changes to m_alertString or
            // m_alertTitle do not affect this Alert.
            _alert = new Alert(m_alertString, 1, 1);
            _alert.setTitle(m_alertTitle);
            _alert.setModal(false);
        }

        public void windowClosing(WindowEvent win)
        {
             try
            {
                _alert.runAlert();
            }
            catch (Exception e)
            {
                 // The null checks only classify a failure that has already happened. The alert is
                 // not retried.
                 if (m_alertString == null)
                 {
                     // Could not find any alert_description.
                     m_trace.write(Trace.LEVEL_ERROR, CLASS + "Could not retrieve " +
                        "Alert String from DB: cannot show Alert Message");
                     return;
                 }
                 else if (m_alertTitle == null)
                 {
                     // Could not find any alert_title.
                     m_trace.write(Trace.LEVEL_ERROR, CLASS + "Could not retrieve " +
                        "Alert Title from DB: cannot show Alert Message");
                     return;
                 }
                 else // Unknown error.
                     m_trace.write(Trace.LEVEL_ERROR, CLASS + "Cannot show Alert Message due to unknown error");
            }
        }
    }
}
