/*
 * A modal confirmation dialog whose texts come from the monitor's resources, titled with the
 * selected process's display name. OK sets a busy cursor and hides the dialog. It then sends an
 * AbortProcess request through WFUtil.handleUrl with the item type, item key, access key and
 * selected process name, disposes the dialog, and shows any returned ErrorDialog before restoring
 * the cursor. Cancel only hides and disposes the dialog.
 */
package oracle.apps.fnd.wf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.ewt.lwAWT.LWButton;
import oracle.ewt.lwAWT.LWLabel;

/**
 * Asks to confirm aborting the selected process of the monitor; OK aborts
 * it through the engine API of the monitor's server.
 */
class AbortProcess extends LWCommonDialog implements ActionListener
{
  public static final String RCS_ID = "$Header: AbortProcess.java noship $";

  private final Monitor theMon;
  private final LWButton okButton;
  private final LWButton cancelButton;

  public AbortProcess(Monitor mon)
  {
    super(mon.parentFrame, true);
    theMon = mon;
    WFResourceManager res = mon.context.wResStore;
    setTitle(res.getResourceText("WF", "WFMON_ABORT_PROCESS") + " "
             + theMon.currProc.selected.dispName);
    add("Center", new LWLabel(res.getResourceText("WF", "WFMON_ABORT_CONFIRM")));
    okButton = new LWButton(res.getResourceText("WF", "WFMON_OK"));
    okButton.addActionListener(this);
    cancelButton = new LWButton(res.getResourceText("WF", "WFMON_CANCEL"));
    cancelButton.addActionListener(this);
    addButton(okButton, false);
    // Cancel is marked as the default button, so it takes the focus when the dialog is shown.
    addButton(cancelButton, true);
    pack();
    center();
  }

  public void actionPerformed(ActionEvent e)
  {
    Object source = e.getSource();
    if (source == okButton)
    {
      theMon.setCursorBusy();
      String urlString =
        "WF_MONITOR.EngApi?api_name=AbortProcess" +
        "&x_item_type=" + theMon.item.name_converted +
        "&x_item_key=" + theMon.item.key_converted +
        "&x_access_key=" + theMon.accessKey +
        "&third_arg=" + theMon.currProc.selected.name_converted;
      setVisible(false);
      ErrorDialog err = WFUtil.handleUrl(theMon, theMon.parentFrame, theMon.context, urlString);
      // Disposed before any returned error dialog is made visible.
      dispose();
      if (err != null)
      {
        err.setVisible(true);
        err.toFront();
      }
      theMon.resetCursor();
    }
    else if (source == cancelButton)
    {
      setVisible(false);
      dispose();
    }
  }
}
