/*
 * Handles a window close request in one of two ways, fixed at construction: the message-and-title
 * constructor builds a non-modal Alert that windowClosing shows, while the parent constructor
 * makes windowClosing hide that parent.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.alert.Alert;

public class UWQWinAdapter extends WindowAdapter
{
  public static final String RCS_ID="$Header: UWQWinAdapter.java 120.0 2005/06/02 15:57:11 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller" );

  private Alert m_alert;
  private boolean m_hasAlert = false;
  private Window m_parent = null;

  public UWQWinAdapter(String alertMessage, String windowTitle)
  {
    m_alert = new Alert(alertMessage, 1, 1);
    m_alert.setTitle(windowTitle);
    m_alert.setModal(false);

    m_hasAlert = true;
  }

  public UWQWinAdapter(Window parent)
  {
    m_parent = parent;
  }


  /**
   * m_hasAlert picks the branch, so each instance uses only the field its constructor set. The
   * parent is hidden, not disposed, and can be shown again.
   */
  public void windowClosing(WindowEvent e)
  {
    if(m_hasAlert)
    {
      m_alert.runAlert();
	}
	else
	{
      m_parent.setVisible(false);
	}
  }
}
