/*
 * Launches one UI plugin and registers it with the plugin controller. The constructor stores the
 * plugin's metadata, takes the resource ID from the owning PluginLoader and queues this launcher
 * on the controller's thread pool. preInitProcess builds the icon URL from the icw.base.url
 * property. postInitProcess gets the plugin's component, loads its icon, hands the plugin the UWQ
 * callback and resource ID, and registers an ImageWrapper for it. loadImage prefers an image
 * bundled on the classpath over the one at the icon URL.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.ui.AOLDebug;
import oracle.apps.ieu.client.UWQClientPluginIF;
import oracle.apps.ieu.util.Trace;

class ControllerPluginLauncher extends PluginLauncher
{
  public static final String RCS_ID = "$Header: ControllerPluginLauncher.java 120.1 2006/01/05 12:08:25 dbrown ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: ControllerPluginLauncher.java 120.1 2006/01/05 12:08:25 dbrown ship $", "oracle.apps.ieu.ui.controller");
  String m_debugName = "ControllerPluginLauncher: ";
  long m_pluginId;
  String m_imageFile = null;
  String m_audioFile = null;
  /**
   * Set by preInitProcess. It stays null when the base URL property is missing or the URL cannot
   * be built, and then postInitProcess skips image loading.
   */
  URL m_imageURL = null;
  String m_title = null;
  String m_desc = null;
  String m_initErrorString = null;
  long m_resourceID;

  ControllerPluginLauncher(long pluginId, String pluginClass, String pluginTitle, String pluginDesc, String imageFile, String audioFile, String initErrorString, PluginLoader owner)
  {
    super(owner, owner.getUWQCallBack(), pluginClass);
    this.m_pluginId = pluginId;
    this.m_imageFile = imageFile;
    this.m_audioFile = audioFile;
    this.m_title = pluginTitle;
    this.m_desc = pluginDesc;
    this.m_initErrorString = initErrorString;
    this.m_resourceID = this.m_owner.getResourceID();

    // m_imageURL is still null here, because preInitProcess has not run yet.
    this.m_trace.write(Trace.LEVEL_TRACE, this.m_debugName + "\nClass name: " + this.m_className + "\n" + "Image FIle: " + this.m_imageFile + "\n" + "Audio File: " + this.m_audioFile + "\n" + "Title:      " + this.m_title + "\n" + "Description " + this.m_desc + "\n" + "Image URL " + this.m_imageURL);

    UWQClientController.getInstance().getThreadPool().addRunnable(this, false);
  }

  protected boolean preInitProcess()
  {
    String baseurl = null;

    this.m_trace.write(Trace.LEVEL_TRACE, this.m_debugName + "Retrieving icon for plugin: " + this.m_className);
    try
    {
      baseurl = (String)UWQClientController.getInstance().getProperties().get("icw.base.url");

      this.m_imageURL = new URL(baseurl + "/OA_MEDIA/" + this.m_imageFile);
    }
    catch (Exception e)
    {
      this.m_trace.write(Trace.LEVEL_ERROR, this.m_debugName + "Error loading plugin Icon: [" + baseurl + "/OA_MEDIA/" + this.m_imageFile + "]");

      this.m_trace.printStackTrace(e);
    }

    // Returns true whether or not the icon URL was built.
    return true;
  }

  public void postInitProcess()
  {
    boolean uwqInitialized = false;
    Component pluginComponent = null;
    try
    {
      // Embedded plugins supply their UI through getUIComponent after waitForInit. The result of
      // waitForInit decides below whether init completion is signalled here.
      if ((this.m_pluginInstance instanceof EmbeddedComponentIF))
      {
        this.m_trace.write(Trace.LEVEL_TRACE, this.m_debugName + "Plugin: " + this.m_className + ", is an EmbeddedComponentIF!");

        uwqInitialized = ((EmbeddedComponentIF)this.m_pluginInstance).waitForInit();
        pluginComponent = ((EmbeddedComponentIF)this.m_pluginInstance).getUIComponent();
      }
    }
    catch (Throwable t)
    {
      this.m_trace.write(Trace.LEVEL_ERROR, this.m_debugName + "Error launching plugin: " + this.m_className);

      this.m_trace.printStackTrace(t);
    }
    // Other plugins are expected to be Components themselves; a null instance leaves
    // pluginComponent null.
    if (pluginComponent == null) {
      try
      {
        pluginComponent = (Component)this.m_pluginInstance;
      } catch (NullPointerException npe) {
        this.m_trace.write(Trace.LEVEL_WARN, this.m_debugName + "Plugin class cannot be found");
      }
    }

    try
    {
      Image image = null;
      if (this.m_imageURL != null) {
        try
        {
          image = loadImage();
        }
        catch (Exception e)
        {
          this.m_trace.write(Trace.LEVEL_ERROR, this.m_debugName + "Error loading image: " + this.m_className);

          this.m_trace.printStackTrace(e);
        }

      }

      // The wrapper is built even when the image or the component is null.
      ImageWrapper imgwrapper = new ImageWrapper(this.m_pluginId, this.m_title, this.m_desc, image, pluginComponent, this.m_pluginInstance);

      if ((this.m_pluginInstance instanceof UWQClientPluginIF)) {
        ((UWQClientPluginIF)this.m_pluginInstance).setUWQCallbackObject(this.m_uwqCallback);

        // When waitForInit returned true, notifyInitComplete is not called here and the trace
        // notes the wait instead. Otherwise completion is signalled before initPlugin runs.
        if (!uwqInitialized) {
          notifyInitComplete();
        }
        else {
          this.m_trace.write(Trace.LEVEL_TRACE, this.m_debugName + "Waiting init for: " + this.m_className);
        }

        ((UWQClientPluginIF)this.m_pluginInstance).initPlugin(Long.toString(this.m_resourceID));
      }

      // Registration happens for every plugin that gets this far, whether or not it implements
      // UWQClientPluginIF.
      UWQClientController.getInstance().getPluginController().registerPlugin(imgwrapper, pluginComponent);

      this.m_trace.write(Trace.LEVEL_TRACE, this.m_debugName + "Successfully Registered Plugin: " + this.m_className);
    }
    catch (Exception e)
    {
      this.m_trace.write(Trace.LEVEL_ERROR, this.m_debugName + "Exception initializing " + this.m_className);

      this.m_trace.printStackTrace(e);
    }
  }

  Image loadImage()
  {
    Image im = null;

    // This absolute classpath path is resolved through AOLDebug's class. Toolkit.getImage returns
    // without decoding, so a non-null image does not prove the file is readable.
    String str = "/oracle/apps/media/" + this.m_imageFile;

    URL url = AOLDebug.class.getResource(str);

    this.m_trace.write(Trace.LEVEL_TRACE, this.m_debugName + "Image URL: " + url);

    if (url != null)
      im = Toolkit.getDefaultToolkit().getImage(url);
    // Falls back to the base-URL copy only when the image was not found in the jar.
    if (im == null) {
      this.m_trace.write(Trace.LEVEL_WARN, this.m_debugName + "Could not Load image from jar: " + this.m_imageFile);
      if (this.m_imageURL != null) {
        im = Toolkit.getDefaultToolkit().getImage(this.m_imageURL);
      }
    }
    return im;
  }
}
