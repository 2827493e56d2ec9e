/*
 * Shows a text message in a read-only area with one close button. Callers build it once with a
 * fixed title and button text, then call showGUI for each message; Close only hides the window, so
 * the same instance can be shown again.
 */
package oracle.apps.ieu.ui.plugins.status;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.ui.controller.UIUtils;
import oracle.apps.ieu.ui.controller.UWQWinAdapter;
import oracle.ewt.alert.BaseAlert;
import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwText.LWTextArea;

public class DetailWindow extends BaseAlert implements ActionListener
{
  private String     m_testString;
  private LWTextArea m_statusArea = new LWTextArea();
  private PushButton m_closeBtn;
  private String     m_title;

  public static final String RCS_ID = "$Header: DetailWindow.java 120.0 2005/06/02 15:53:25 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.plugins.status");

  public DetailWindow(BufferedFrame parent, String title, String buttonText)
  {
    // Eight rows by 30 columns sets the text area's preferred size, which pack uses for the window
    // size.
    super(parent, 1);
    m_statusArea.setRows(8);
    m_statusArea.setColumns(30);
    m_closeBtn = new PushButton();
    UIUtils.translateLabel(m_closeBtn, buttonText, 
                           StatusPanelConstants.DWINDOW_CLOSEBTN_LBL_COUNT);
    m_title = title;
    UIUtils.round(m_closeBtn);
    layoutComponents();
  }

  private void layoutComponents()
  {
    this.setLayout(new BorderLayout());
    add(BorderLayout.CENTER, m_statusArea);
    LWContainer btnContainer = new LWContainer();
    btnContainer.add(m_closeBtn);
    add(BorderLayout.SOUTH, btnContainer);
    // The text area is read-only; text is set only through showGUI.
    m_statusArea.setEditable(false);
    m_closeBtn.addActionListener(this);
    this.addWindowListener(new UWQWinAdapter(this));
    this.pack();
  }

  public void actionPerformed(ActionEvent ae)
  {
    if (ae.getSource() == m_closeBtn)
    {
      // Hides the window without disposing it, so showGUI can show it again.
      this.setVisible(false);
    }
  }

  public void showGUI(ImageLabelCanvas icanvas, String message)
  {
    // Example: a canvas labelled "Email" with the title "Details" gives "Email: Details".
    this.setTitle(icanvas.getLabel().getText() + ": " + m_title);
    m_statusArea.setText(message);
    this.setVisible(true);
  }
}
