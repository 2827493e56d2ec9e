/*
 * Shows the preference window. Three grouped checkboxes pick one tree style, and two independent
 * ones choose the toolbar and status bar. Pressing OK turns the chosen style into the same action
 * command the View menu sends and passes it to the viewer's actionPerformed. It then sets toolbar
 * and status bar visibility directly on the viewer and hides the window.
 */
package oracle.apps.fnd.hierarchy.client;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.lwAWT.LWContainer;
import oracle.ewt.lwAWT.lwWindow.LWWindow;

/**
 * The preferences window of the viewer: the tree style, and whether the
 * toolbar and status bar show. OK applies the choices through the viewer's
 * action commands.
 */
public class TreePreference extends LWWindow implements ActionListener
{
  public static final String RCS_ID = "$Header: TreePreference.java noship $";

  private final TreeViewer m_viewer;
  private final CheckboxGroup m_style = new CheckboxGroup();
  private final Checkbox m_vertical;
  private final Checkbox m_interleaved;
  private final Checkbox m_orgChart;
  private final Checkbox m_toolbar;
  private final Checkbox m_statusbar;

  public TreePreference(TreeViewer viewer)
  {
    m_viewer = viewer;
    setTitle(viewer.getFndText("HE_PREFERENCES"));
    // One column with as many rows as there are components, and 4-pixel gaps between them.
    LWContainer panel = new LWContainer(new GridLayout(0, 1, 4, 4));
    // The checkboxes start at vertical style with toolbar and status bar on; they are set here
    // only and not read back from the viewer.
    m_vertical = new Checkbox(viewer.getFndText("HE_VERTICAL_STYLE"), m_style, true);
    m_interleaved = new Checkbox(viewer.getFndText("HE_INTERLEAVED_STYLE"), m_style, false);
    m_orgChart = new Checkbox(viewer.getFndText("HE_ORG_CHART_STYLE"), m_style, false);
    m_toolbar = new Checkbox(viewer.getFndText("HE_TOOLBAR"), true);
    m_statusbar = new Checkbox(viewer.getFndText("HE_STATUSBAR"), true);
    panel.add(m_vertical);
    panel.add(m_interleaved);
    panel.add(m_orgChart);
    panel.add(m_toolbar);
    panel.add(m_statusbar);
    Button ok = new Button(viewer.getFndText("HE_OK"));
    ok.addActionListener(this);
    panel.add(ok);
    setContent(panel);
  }

  public void actionPerformed(ActionEvent e)
  {
    // Org chart is tested first, then interleaved, and vertical is the fallback, so with the group
    // holding one choice each box maps to its own command.
    String style = m_orgChart.getState() ? "ORG_CHART_STYLE"
                 : m_interleaved.getState() ? "INTERLEAVED_STYLE" : "VERTICAL_STYLE";
    m_viewer.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, style));
    m_viewer.setToolBarVisible(m_toolbar.getState());
    m_viewer.setStatusBarVisible(m_statusbar.getState());
    setVisible(false);
  }
}
