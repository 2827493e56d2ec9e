/*
 * Bundles what the client needs to show one plugin as a tab: an id, a title, a description, a
 * small icon, a component, and the plugin object. The plugin object is sorted once, in the
 * constructor, by the interfaces it implements. The TabPanelPage starts empty and is attached
 * later through setTabPanelPage, once a page has been built for this entry.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.awt.Image;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientPluginIF;
import oracle.ewt.tabPanel.TabPanelPage;

/**
 * $Header: ImageWrapper.java 120.0 2005/06/02 16:03:14 appldev noship $
**/
public class ImageWrapper 
{

   public final static String RCS_ID = "$Header: ImageWrapper.java 120.0 2005/06/02 16:03:14 appldev noship $";
   public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

   private String m_title = null;
   private String m_descript = null;
   private Image m_image = null;
   private Component m_component = null;
   private TabPanelPage m_tp = null;
   private EmbeddedComponentIF m_plugin = null;
   private boolean m_isUWQClientPlugin = false;
   private UWQClientPluginIF m_uwqClientPlugin = null;
   private long m_pluginId;

   public ImageWrapper(long pluginId, String title, String description, Image image, Component component, Object plugin) 
   { 
     m_pluginId = pluginId;
     m_title = title;
     m_descript = description;
     // The icon is always rescaled to 17 pixels wide by 18 high, so image must not be null.
     // getImage returns this scaled copy, not the image that was passed in.
     m_image = image.getScaledInstance(17, 18, Image.SCALE_DEFAULT);
     m_component = component;
     // The two instanceof tests are independent. One object can count as both an embedded
     // component and a UWQ client plugin. A null plugin, or one matching neither interface, leaves
     // both views unset.
     if (plugin != null && plugin instanceof EmbeddedComponentIF)
     {
       // this is a plugin
       m_plugin = ((EmbeddedComponentIF)plugin);
     }
     if (plugin != null && plugin instanceof UWQClientPluginIF)
     {
       // this is a UWQ client plugin
       m_isUWQClientPlugin = true;
       m_uwqClientPlugin = ((UWQClientPluginIF)plugin);
     }
     // No tab page exists yet; getTabPanelPage returns null until setTabPanelPage is called.
     m_tp = null;
   }

   public long getPluginId()
   {
    return m_pluginId;
   }

   public Image getImage()
   {
     return m_image;
   }

   public String getDescription()
   {
     return m_descript;
   }

   public String getTitle()
   { 
     return m_title;
   }

   public TabPanelPage getTabPanelPage()
   { 
     return m_tp;
   }

   public void setTabPanelPage(TabPanelPage page)
   { 
     m_tp = page;
   }

   public boolean isEmbeddedComponent()
   {
     return (m_plugin != null);
   }

   public boolean isUWQClientPlugin()
   {
     return m_isUWQClientPlugin;
   }

   public EmbeddedComponentIF getEmbeddedComponent()
   {
     return m_plugin;
   }

   /**
    * Returns the stored plugin as a UWQClientPluginIF, or null when the plugin was
    * not a UWQ client plugin.
    */
   public UWQClientPluginIF getUWQClientPlugin()
   {
     // The flag is set only together with m_uwqClientPlugin, so either branch returns the same
     // value; the test spells out the null case.
     if(m_isUWQClientPlugin)
     {
       return m_uwqClientPlugin;
     } 
     else
     {
       return null;
     }
   }

}
