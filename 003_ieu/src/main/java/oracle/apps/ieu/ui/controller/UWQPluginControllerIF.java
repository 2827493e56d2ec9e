/*
 * Declares the plugin controller contract: implementors keep a set of plugin components, each
 * registered with an ImageWrapper. They can list or remove those components, alert one with a
 * message and report the current one. They also take a PluginLoader, block while plugins load, and
 * can be disposed.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;

import oracle.apps.fnd.common.VersionInfo;

public interface UWQPluginControllerIF
{
  public static final String RCS_ID="$Header: UWQPluginControllerIF.java 120.0 2005/06/02 15:48:04 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller" );

  public void registerPlugin(ImageWrapper iw, Component pluginComp);
  public void unregisterPlugin(Component pluginComp);
  public Component[] getAllPlugins();
  public void alert(Component plugin, String message);
  public Component getCurrentComponent();
  public void blockWhilePluginsLoad();
  public void setPluginLoader(PluginLoader pL);
  public void dispose();
} // end of UWQPluginControllerIF
