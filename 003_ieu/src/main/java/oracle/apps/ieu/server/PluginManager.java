package oracle.apps.ieu.server;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaExtensionLoader;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProvider;
import oracle.apps.ieu.server.mediaExtensionLayer.MediaProviderPluginInfo;
import oracle.apps.ieu.server.mediaExtensionLayer.ServerSelector;
import oracle.apps.ieu.server.mediaExtensionLayer.ServerSelectorManager;

/**
 * <b>Plugin management of the Media Providers </b> <p>
 * This class is responsible for the management of the Plugins
 * for the UWQ server. It loads the media providers when the
 * UWQ server starts up by the virtue of the Extension loader.
 * It also caches the Media Providers that are available at server
 * startup and use it in operations like getMediaProviders().
 * </p>
 */
public class PluginManager {
  public static final String RCS_ID = "$Header: PluginManager.java 120.0 2005/06/02 15:54:37 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.server");
  protected static MediaExtensionLoader s_mediaExtensionLoader = new MediaExtensionLoader();
  /**
   * Keyed by MediaProviderPluginInfo, so a duplicate is detected through that class's equals and
   * hashCode.
   */
  protected static Hashtable s_plugins = new Hashtable(10);

  /**
  * Load the plugins(Media Providers) available for the UWQ Server process.
  * The Plugin manager is used for setting up the mapping of the media
  * providers with the selection. table of the providers to the agents
  * who are being servered by these providers.
  */
  public static void loadPlugins() {
    s_mediaExtensionLoader.loadPlugins();
  }

  /**
  * Register the given provider. The detailed method does a check to see
  * if the same object has been registered previously. If it has already
  * been registered - then the registration is skipped.
  *
  * @param pluginInfo Information of the media provider
  * @param provider  MediaProvider to be registered.
  */
  public static synchronized void registerProvider(MediaProviderPluginInfo pluginInfo, MediaProvider provider) {
    // Synchronized so the check and the put cannot interleave for the same plugin. If
    // openCommunication throws, nothing is stored, added to the selector or added to the provider
    // list.
    ServerSelectorManager manager = ServerSelectorManager.getInstance();
    if(s_plugins.get(pluginInfo) == null) {
      provider.openCommunication(pluginInfo);
      provider.setMediaProviderPluginInfo(pluginInfo);

      // Register in the pluginInfo hashtable
      s_plugins.put(pluginInfo, provider);

      // register a selector mapping for the plugin
      manager.addSelectorMapping(pluginInfo, new ServerSelector(pluginInfo));

    // register it in the plugin list
      ServiceManager.getInstance().addMediaProvider(provider);
 }
  }

  /**
  * Get the Media providers registered with the Plugin manager.
  * @param providers <code> Vector </code> containing the list of the
  *        providers which the plugin manager has already supported.
  */
  public static void getRegisteredMediaProviders(Vector providers) {
    // Appends to the caller's vector without clearing it, in Hashtable order, which is
    // unspecified.
    Enumeration keys = s_plugins.keys();
    while(keys.hasMoreElements()) {
      Object key = keys.nextElement();
      providers.addElement(s_plugins.get(key));
  }
  }

  /**
  * Cleanup the cached providers when the UWQ Server process is shutting down.
  * The clean up involves doing the same closure activity of each of the providers
  * and terminate all the providers.
  */
  public static void flush() {
    // A provider whose closeCommunication throws is skipped so that the rest are still closed. The
    // table is emptied afterwards in every case.
    Enumeration keys = s_plugins.keys();
    while(keys.hasMoreElements()) {
      try {
        Object pluginInfo = keys.nextElement();
        MediaProvider provider = (MediaProvider)s_plugins.get(pluginInfo);
        provider.closeCommunication();
      }
      catch(Exception e) {}
    }
    s_plugins.clear();
  }
}
