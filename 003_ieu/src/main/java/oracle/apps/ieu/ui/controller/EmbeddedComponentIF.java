/*
 * Contract for a plugin that puts an AWT component into the client window. Implementors receive
 * the plugin controller, say whether callers should wait for their initialisation, hand back the
 * component to show, and are told when it is removed. ImageWrapper keeps such a plugin and returns
 * it from getEmbeddedComponent.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;

import oracle.apps.fnd.common.VersionInfo;

public interface EmbeddedComponentIF 
{
  /** "$Header: EmbeddedComponentIF.java 120.0 2005/06/02 15:48:32 appldev noship $" */
  public final static String RCS_ID = "$Header: EmbeddedComponentIF.java 120.0 2005/06/02 15:48:32 appldev noship $";
  public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

  public void setPluginController(UWQPluginControllerIF uwqPluginController);
  public void componentRemoved();
  public boolean waitForInit();
  public Component getUIComponent();

}
