/*
 * Puts the given desktop in the center of a border-layout panel and hands back that same desktop
 * on request.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.BorderLayout;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.DesktopContainer;

/**
 * Holds the desktop in which the viewer's inner windows live.
 */
public class MDIContainer extends LWContainer
{
  public static final String RCS_ID = "$Header: MDIContainer.java noship $";

  private final DesktopContainer m_desktop;

  public MDIContainer(DesktopContainer desktop)
  {
    // With border layout, the one child added at center fills the panel's whole area as it
    // resizes.
    super(new BorderLayout());
    m_desktop = desktop;
    add(desktop, BorderLayout.CENTER);
  }

  public DesktopContainer getDesktop()
  {
    return m_desktop;
  }
}
