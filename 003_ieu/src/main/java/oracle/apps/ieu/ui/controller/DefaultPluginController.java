package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientPluginIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.graphics.FontUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.timer.Timer;

/**
 * This class provides a default implementation of {@link UWQPluginControllerIF}
 * Both inbound and outbound plugins implementing {@link UWQPlugin} would
 * add their UI components to this default implementation. Other key
 * implementation details are that we derive our implementation from
 * the {@link TabPanel}.
 */

public class DefaultPluginController extends TabPanel 
                                     implements UWQPluginControllerIF, TabPanelListener
{
  public static final String RCS_ID = "$Header: DefaultPluginController.java 120.0.12020000.3 2012/07/17 10:27:14 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.ieu.ui.controller");
  /**
   * Class Name *
   */
  private static final String CLASS = "DefaultPluginController: ";
   
  /**
   * Maps an {@link ImageWrapper} to its Component *
   */
  private Hashtable m_imageTable = null;

  /**
   * For sorting by PluginId *
   */
  private Vector m_indexVec = null;

  /**
   * The current selected Component *
   */
  private Component m_currentComponent = null;
  
  private boolean m_debug = false;
  private boolean m_registerInit = false;

  private Timer m_timer;
  private AnimeObject m_animate;
  
  /**
   * Flag indicates whether an alert function should be run *
   */
  private boolean m_alert;

  private Trace m_trace = null;

  /**
   * For animation *
   */
  private TabPanelPage m_animeTab;

  /**
   * For animation *
   */
  private String m_animeMessage;

  /**
   * The image to use for the alert animation *
   */
  private Image m_animeImage;
  
  /**
   * The PluginLoader associated to this PluginController *
   */
  private PluginLoader m_pluginLoader;

  /**
   * Creates an instance of DefaultPluginController *
   */
  public DefaultPluginController()
  {
      super();

      // The keys are the registered plugin components and the values are their ImageWrapper. This
      // table is the registry that getAllPlugins, unregisterPlugin and the alert animation read.
      m_imageTable = new Hashtable(6);
      m_animate = new AnimeObject();
      m_alert = false;
      m_animeTab = null;
      m_animeMessage = null;

      // Each time the timer fires, it runs m_animate, which flashes the alerting tabs.
      m_timer = new Timer(m_animate);

      setOrientation(0);

      Font currentFont = FontUtils.getDefaultSerifFont();
      getTabBar().setFont(new Font(currentFont.getName(), Font.PLAIN, 10));

      addTabPanelListener(this);
      
      m_trace = UWQClientController.getInstance().getTrace();

      // The alarm icon is scaled to 17x18 pixels to fit a tab.
      m_animeImage
         = ImageUtils.getImageResource(DefaultPluginController.class,
                                       "images/ieu_anime_alarm.gif")
                     .getScaledInstance(17, 18, Image.SCALE_DEFAULT);
  }

  /**
   * Registers a component as a plugin.  This method is only
   * intended to be invoked by UWQPlugin implementations.
   * <I>An application should NEVER invoke this method.</I>
   *
   * @param plugin the object containing information about the
   *        Component to be registered, such as its title and
   *        icon to use.
   * @param component the actualy component to be registered
   *
   * @throws NullPointerException if either plugin or component
   *         are null.
   * @throws IllegalArgumentException if the same Component
   *         has already been registered.
   */
  public synchronized void registerPlugin(ImageWrapper plugin, 
                                          Component component)
    throws NullPointerException, IllegalArgumentException
  {
      // Duplicates are detected by Hashtable key equality on the Component, so the same component
      // cannot get a second tab.
      if (plugin == null || component == null)
      {
          throw new NullPointerException(
              "Can't register null component");
      }

      if (m_imageTable.containsKey(component))
      {
          throw new IllegalArgumentException(
          "Duplicate Component registration is illegal!");
      }

      String label = plugin.getTitle();
      TabPanelPage tp = null;
      Image image = plugin.getImage();
      long pluginId = plugin.getPluginId();
      
      if (m_debug)
        m_trace.write(Trace.LEVEL_TRACE, "Instantiating component with component " + component.getName() + " and label: " +
                              label.toString());

      // Components that already scroll are used as the page content directly. All others are
      // wrapped in an LWScrollPane, which getCurrentComponent later unwraps.
      if (component instanceof LWScrollPane ||
          component instanceof ScrollBox)
      {
          tp = new TabPanelPage(component, label);
      }
      else
      {
          LWScrollPane scrollPane = new LWScrollPane();

          scrollPane.addScrollComponent(component);
          
          tp = new TabPanelPage(scrollPane, label);
      }

      if (m_debug)
        m_trace.write(Trace.LEVEL_TRACE, "Instantiating tp with image : " + image.toString());

      tp.setIcon(image);
      addPage(tp, pluginId);
      plugin.setTabPanelPage(tp);

      // This records the most recently registered component, whether or not its tab is selected.
      m_currentComponent = component;
      m_imageTable.put(m_currentComponent, plugin);

      // If its a new style plugin, notify the plugin
      if (plugin.isEmbeddedComponent())
      {
          notifyPluginLoaded(plugin.getEmbeddedComponent());
      }

      // Only the first registration expands the client frame. The cast assumes the singleton is a
      // DefaultClientController.
      if(!m_registerInit)
      {
        DefaultClientController cc =
         (DefaultClientController)
         UWQClientController.getInstance();

        if (cc != null)
          cc.updateGUI();

        m_registerInit = true;
      }
  }

  /*
   * Adds a page to the display.  This method ensures that plugins
   * are always inserted in a consistent fashion.
   *
   * @param tp the page to be added
   * @param pluginId The pluginId to be used to sort the tabs
   */
  public void addPage(TabPanelPage tp, long pluginId)
  {
      // getIndex also records pluginId in m_indexVec, so every call here inserts an entry into
      // that vector.
      int index = getIndex(pluginId); 

      if (m_debug)
      { 
          for (int i=0; i < m_indexVec.size(); i++)
          {
              m_trace.write(Trace.LEVEL_TRACE, CLASS + "Index: " + i + " PluginId: " + ((Long) m_indexVec.elementAt(i)).longValue());
          }
      }

      // An index past the last page appends the tab. Otherwise the tab is inserted before the page
      // at that index. For example, with tabs for ids 5 and 9, id 7 gets index 1 and lands before
      // the tab for 9.
      if (getPageCount() <= index)
      {
          addPage(tp); 
      }
      else
      {
          addPage(tp, getPage(index));
      }

      return;
  }

  /*
   * Gets the 0-based index position to insert a plugin
   * based on pluginId. Plugins ordered by ascending
   * pluginId
   */

  private int getIndex(long pluginId)
  {
      // The vector is kept in ascending order. An id equal to an existing one goes after it,
      // because the comparison is strict. For example, [3, 8] with id 5 gives index 1 and [3, 5,
      // 8], while id 8 gives index 2.
      if (m_indexVec == null)
      {
        m_indexVec = new Vector();
        m_indexVec.addElement(new Long(pluginId));
        return 0; // if vector null, indexing shd start at zero 
      }
      else
      {
          // Search for the position to insert the plugin based on pluginId
          for (int i=0; i < m_indexVec.size(); i++)
          {
              if (pluginId < ((Long) m_indexVec.elementAt(i)).longValue())
              { 
                  m_indexVec.insertElementAt(new Long(pluginId), i); 
                  return i;               
              }
          }
          m_indexVec.addElement(new Long(pluginId));
          return (m_indexVec.size()-1); 
      }
  }

  /**
   * Removes and unregisters a component from the plugins
   * of the PluginController
   *
   * @param component the component to be removed, and stopped
   *                  tracking.
   */
  public void unregisterPlugin(Component component)
  {
    // Unknown components, including null, are ignored.
    ImageWrapper plugin
        = (ImageWrapper) m_imageTable.get(component);

      if (plugin != null)
      {
          TabPanelPage tp = plugin.getTabPanelPage();
          // Probably an embedded component
          // No need to remove page if null
          if (tp != null)
          {
              try
              {
                  removePage(tp);    
              }
              catch (Exception e)
              {
                m_trace.write(Trace.LEVEL_ERROR, CLASS + "Could not remove page for "
                           + component);
              }
          }
          // The alert is stopped before the component leaves m_imageTable, because the animation
          // looks up each alerting component there.
          terminateAlert(component);

          m_imageTable.remove(component);

          if (plugin.isEmbeddedComponent())
          {
              // This plugin is outbound / new style plugin.
              // Invoke notifyPluginUnLoaded method
              try
              {
                  notifyPluginUnloaded(plugin.getEmbeddedComponent());
              }
              catch (Exception e)
              {
                m_trace.write(Trace.LEVEL_ERROR, CLASS + "Could not invoke notifyPluginUnLoaded " +
                           "method  for " + component);
              }
          }
      }
  }

  /**
   * Frees up all resources
   */
  public void dispose()
  {
      // This takes a snapshot, because unregisterPlugin removes entries from m_imageTable while
      // the loop runs.
      Component[] components = getAllPlugins();

      if (components != null && components.length > 0)
      {
          for (int i = 0; i < components.length; i++)
          {
              try
              {
                  unregisterPlugin(components[i]);
              }
              catch (Exception e)
              {
                m_trace.write(Trace.LEVEL_ERROR, CLASS + "Exception occurred during unregistering. " +
                           components[i] + " may not have been cleaned up properly.");
              }

              components[i] = null;
          }
      }

      // After this, m_imageTable and m_timer are null, so registering, listing or alerting throws
      // a NullPointerException.
      m_imageTable = null;
      m_animate = null;
      m_alert = false;
      m_animeTab = null;
      m_animeMessage = null;
      m_timer = null;
      m_registerInit = false;

      setPluginLoader(null);
  }

  /**
   * Returns the currently registered plugins.
   *
   * @return a Component[] containing all the registered and
   *         active plugins.  If there are none, returns null.
   */
  public Component[] getAllPlugins()
  {
      // This returns null rather than an empty array when nothing is registered. The order follows
      // the Hashtable keys, not the tab order.
      int size = m_imageTable.size();

      Component[] components = null;
      
      if (size > 0)
      {
          components = new Component[size];

          Enumeration e = m_imageTable.keys();

          for (int i = 0; i < size && e.hasMoreElements(); i++)
          {
              components[i] = (Component) e.nextElement();
          }
      }

      return components;
  }

    /**
     * Method that sends an Alert to the user via the PluginController
     * @param component being passed in, should be non-null.
     * @param msg a string detailing the alert's message.
     */
    public void alert(Component component, String msg)
    {
       try
        {
            if (m_trace != null)
            {
                m_trace.write(Trace.LEVEL_TRACE, "Trying to maximize...");
                m_trace.write(Trace.LEVEL_TRACE, "Trying to maximize... Added setState 2");
            }

            DefaultClientController cc =
             (DefaultClientController)
             UWQClientController.getInstance();

            BufferedFrame frame =
             cc.getFrame();

            // Frame methods are found by name through reflection. On a runtime without
            // setAlwaysOnTop, the loop finds nothing and the call is simply skipped. The value 0
            // is Frame.NORMAL, which restores an iconified frame.
            Object[] flagOn = new Object[1];
            flagOn[0] = Boolean.TRUE;

            // Frame state NORMAL
            Object[] stateNormal = new Object[1];
            stateNormal[0] = new Integer(0);

            frame.setVisible(true);

            String javaVersion = "";

                Class clsFrame = Class.forName("java.awt.Frame");

                Method m[] = clsFrame.getMethods();

                try
                {
                    for (int index = 0; index < m.length; index++)
                    {
                        if ("setAlwaysOnTop".equals(m[index].getName()))
                        {
                            m[index].invoke(frame, flagOn);

                            break;
                        }
                    }
                }
                catch (Exception E)
                {
                    if (m_trace != null)
                    {
                        m_trace.write(Trace.LEVEL_TRACE, "Inside Exception of setAlwaysOnTop");
                    }
                }

                // The frame is raised after the always-on-top request and before it is
                // de-iconified.
                frame.toFront();

                try
                {
                    for (int index = 0; index < m.length; index++)
                    {
                        if ("setState".equals(m[index].getName()))
                        {
                            m[index].invoke(frame, stateNormal);

                            break;
                        }
                    }
                }
                catch (Exception E)
                {
                    if (m_trace != null)
                    {
                        m_trace.write(Trace.LEVEL_TRACE, "Inside Exception of setState");
                    }
                }

            if (m_trace != null)
            {
                m_trace.write(Trace.LEVEL_TRACE, "IC Work Controller Is on the Top");
            }

            pvtAlert(component, msg);
        }
        catch (Exception e)
        {
            if (m_trace != null)
            {
                m_trace.write(Trace.LEVEL_TRACE, "alert Exception " + e);
            }
        }
    }

    /**
     * Method that sends an Alert to the user via the PluginController
     * @param component being passed in, should be non-null.
     * @param msg a string detailing the alert's message.
     */
    private void pvtAlert(Component component, String msg)
    {
        // 1. Get the plugin wrapper corresponding to that SoftApp.
        ImageWrapper plugin
         = (ImageWrapper) m_imageTable.get(component);

        if (plugin == null)
        {
            // Shouldn't really happen
            m_trace.write(Trace.LEVEL_WARN,CLASS + "alert: Component has not been " +
                       "registered: cannot send alert");

            return;
        }
        else
        {
            m_trace.write(Trace.LEVEL_TRACE, CLASS + "Retrieved Alert for: " + plugin.getTitle());
        }

            // 1.1 If current selected SoftApp is the same, just repaint
           if (component == getCurrentComponent())
            {
                repaint();
            }

        // 2. Otherwise queue an alert animation for it
            else
            {
                String pageTitle = plugin.getTitle();

                try
                {
                    // filterString throws a NullPointerException when the title or the message is
                    // null. In that case the unfiltered message is kept.
                    msg = filterString(pageTitle, msg);
                }
                catch (NullPointerException ne)
                {
                    m_trace.write(Trace.LEVEL_ERROR, "Ignoring filterString exception");
                    // No problem; just use the unfiltered message
                }

                // A second alert for the same component replaces its entry rather than adding one.
                AlertData ad = new AlertData(component, msg);
                
                m_animate.addAlert(ad);

                // The first flash starts 350 ms from now.
                m_timer.schedule(350L);
            } // else same component as currently selected
    }

  /**
   * Method that stops the rendering/alerting for a specific
   * plugin.
   * @param component being passed in, should be non-null.
   */
  public void terminateAlert(Component component)
  {
      if (m_animate.isAlerting(component))
      {
          m_trace.write(Trace.LEVEL_TRACE, "Removing alert");
          m_animate.removeAlert(component);

          if (m_animate.getAlertsCount() == 0)
          {
              m_trace.write(Trace.LEVEL_TRACE, "Cancelling timer");
              // The timer is cancelled only once no component is alerting.
              m_timer.cancel();
          }
      }
  }
 
  /**
   * Returns the currently selected (frontmost) Component
   *
   * @return the selected component.
   *
   * @see #addPage
   */
  public Component getCurrentComponent()
  {
      TabPanelPage currentPage = getSelectedPage();
      
      if (currentPage != null)
      {
        Class c = null;
        try {
            // This matches the exact class only. Content whose class is a subclass of LWScrollPane
            // is returned without unwrapping.
            c = Class.forName("oracle.ewt.lwAWT.LWScrollPane");
        } catch (ClassNotFoundException z) {
            m_trace.write(Trace.LEVEL_ERROR, "oracle.ewt.lwAWT.LWScrollPane class not found !!!!!!!!!!!!!!!");
            z.printStackTrace();
        }
        // Get the current raw Component (not scrollpane)
        // according to content type
        if(currentPage.getContent().getClass().equals(c))
          m_currentComponent = ((LWScrollPane)currentPage.getContent()).getScrollComponent();
        else
          m_currentComponent = currentPage.getContent();    
      }

      return m_currentComponent;
  }

   /**
   * Set the PluginLoader associated to this PluginController
   */
  public void setPluginLoader(PluginLoader pluginLoader)
  {
    this.m_pluginLoader = pluginLoader;
  } 

  /**
   * Method that blocks the calling context until the
   * plugin loader has completed running
   */
  public void blockWhilePluginsLoad()
  {
      if (m_pluginLoader == null)
      {
          m_trace.write(Trace.LEVEL_WARN, CLASS + "blockWhilePluginsLoad: No Plugin "
                         + "Loader set!");
      }
      else
      {
          // This blocks until loading ends, then hands the loaded client plugins to the callback.
          // A failed cast or call is only logged.
          m_pluginLoader.waitForPluginLoading();
          try
          {
              ((UWQControllerAdapter)UWQClientController.getInstance().getUWQCallback()).addPlugins(getUWQPlugins());
          }
          catch (Exception e)
          {
              m_trace.write(Trace.LEVEL_WARN, CLASS + "blockWhilePluginsLoad: Error setting pluginVector: " + e);
          }
      }
  }

  /**
   * Implements the TabPanelListener
   */
  public void tabPanelSelectionChanged(TabPanelEvent e)
  {
      if ( getSelectedPage() != null)
      {
        Class c = null;
        try {
            c = Class.forName("oracle.ewt.lwAWT.LWScrollPane");
        } catch (ClassNotFoundException z) {
            m_trace.write(Trace.LEVEL_ERROR, "oracle.ewt.lwAWT.LWScrollPane class not found !!!!!!!!!!!!!!!");
            z.printStackTrace();
        }
        Component mComponent;
        TabPanelPage currentPage = getSelectedPage();
        // Get the current raw Component (not scrollpane)
        // according to content type
        if (currentPage.getContent().getClass().equals(c))
        {
            if (m_debug)
              m_trace.write(Trace.LEVEL_TRACE, "NOT an instance of ScrollPane");
            mComponent = ((LWScrollPane)currentPage.getContent()).getScrollComponent();            
        }
        else
        {  
          if (m_debug)
            m_trace.write(Trace.LEVEL_TRACE, "An INSTANCE of ScrollPane");
          mComponent = currentPage.getContent();    
        }
        // Selecting a tab ends any alert flashing on it.
        terminateAlert(mComponent);   
      }
  }
  
  public void tabPanelSelectionChanging(TabPanelEvent e)
  {
      // inherent to the listener implementation
  }

  /**
   * notification
   */
  private void notifyPluginLoaded(EmbeddedComponentIF ecif)
  {
      try
      {
          ecif.setPluginController(this);
      }
      catch (Exception ex) // All exceptions
      {
          ex.printStackTrace();
      }
  }

  /**
   * notification
   */
  private void notifyPluginUnloaded(EmbeddedComponentIF ecif)
  {
      try
      {
          m_trace.write(Trace.LEVEL_TRACE, CLASS + "notifyPluginUnloaded");
          ecif.componentRemoved();
      }
      catch (Exception ex) // All exceptions
      {
          // cannot notify applet, log a message but proceed.
          m_trace.write(Trace.LEVEL_ERROR, CLASS + " Exception occurred while " +
                     "invoking componentRemoved() for " + ecif);
      }
  }

  /** 
   * Get a message the same length as the passed-in pageTitle.
   */
  private String filterString(String pageTitle, String msg)
  {
      // This pads or cuts msg to the title's length. For example, the title "Mail" with "New"
      // gives "New*", and the title "Mail" with "Incoming" gives "Inco".
      int difference = 0;
      int lengthTitle = pageTitle.length();
      int lengthMessage = msg.length();

      String returnedMsg = "";
      StringBuffer breakdown = new StringBuffer();
      
      if (lengthTitle < lengthMessage)
      {
          difference = lengthMessage - lengthTitle;
          breakdown.append(msg.substring(0, lengthTitle)); 
      }
      else if (lengthTitle > lengthMessage)
      {
          difference = lengthTitle - lengthMessage;

          breakdown.append(msg); 
          for (int i = 0; i < difference; i++)
          {
              breakdown.append("*");
          }
      }
      else
      {
          breakdown.append(msg);
      }

      returnedMsg = breakdown.toString();
      return returnedMsg;
  }
  
  /**
   * Handler for running the animation.
   */
    private class AnimeObject implements Runnable
    {
        private Hashtable _alertsTable;
        
        public AnimeObject()
        {
          _alertsTable = new Hashtable();
        }
        
        public void addAlert(AlertData ad)
        {
          // The table is keyed by component, so each component has at most one pending alert.
          _alertsTable.put(ad.getComponent(), ad);
        }
        
        public void removeAlert(Component c)
        {
          AlertData ad = (AlertData)_alertsTable.remove(c);
          if (ad == null)
          {
            m_trace.write(Trace.LEVEL_TRACE, CLASS + "Exception: AlerttData is null");
          }      
        }
        
        public int getAlertsCount()
        {
          return _alertsTable.size();
        }
        
        public boolean isAlerting(Component c)
        {
          return _alertsTable.containsKey(c);
        }
        
        public AlertData getAlert(Component c)
        {
          return (AlertData)_alertsTable.get(c);
        }

        /**
         * For each alerting tab, this shows the alarm icon for 350 ms and then restores the
         * plugin's own icon. It reschedules with 350/n² ms, so 2 alerts give 87 ms and 3 give 38
         * ms. With 19 or more alerts, integer division gives 0.
         */
        public void run()
        {
            TabPanelPage tp;

            // Flash the alert icon on each alerting tab
            if (!_alertsTable.isEmpty())
            { 
                Enumeration keys = _alertsTable.keys();

                while (keys.hasMoreElements())
                {
                    Component comp = (Component) keys.nextElement();
                    AlertData ad = (AlertData) _alertsTable.get(comp);
                    // The alert or the registration may have been removed on the UI thread
                    // meanwhile, so such entries are skipped.
                    if (ad == null)
                      continue;
                    ImageWrapper plugin = (ImageWrapper) m_imageTable.get(
                        ad.getComponent());
                    if (plugin == null)
                      continue;

                    tp = plugin.getTabPanelPage();

                    tp.setIcon(m_animeImage);

                    // Remove animation after mseconds
                    synchronized (this)
                    {
                        try
                        {
                            // No code calls notify on this object, so each wait lasts the full 350
                            // ms. An interrupt just ends the wait early.
                            wait(350);
                        }
                        catch (InterruptedException ie)
                        {
                            // Next line comes after the catch
                        }
                    }

                    tp.setIcon(plugin.getImage());

                    if (_alertsTable.size() > 0)
                      m_timer.schedule(350 / (_alertsTable.size() * _alertsTable.size()));
                } // while alerting
            } // if alerting
        } // run()
    }
    
    /**
     * Handler for alert data
     */
  private class AlertData
  {
      private Component _component;
      private String    _message;

      public AlertData(Component component, String message)
      {
          _component = component;
          _message   = message;
      }

      public Component getComponent()
      {
          return _component;
      }

      public String getMessage()
      {
          return _message;
      }
  }

  /** 
   * Get UWQPlugins as a vector
   */
  private Vector getUWQPlugins()
  {
      Vector vec = new Vector();
      
      // Only entries that implement UWQClientPluginIF are returned. Other loader entries are
      // skipped.
      Enumeration e = m_pluginLoader.getPluginMap().elements();
      
      while (e != null && e.hasMoreElements())
      { 
          Object currentPlugin = e.nextElement();
          if (currentPlugin instanceof UWQClientPluginIF)
          {
              vec.addElement(currentPlugin); 
          }
      }

      return vec;
  }
  
} // DefaultPluginController
