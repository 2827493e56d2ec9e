package oracle.apps.fnd.wf;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWButton;

/**
 * A dialog window showing a specified error message<br>
 *
 * This dialog provides a clean mechanism to inform users of an
 * error. It shows the message with a single OK button that
 * closes the dialog.
 *
 */
public class ErrorDialog extends LWCommonDialog implements ActionListener
{
  public static final String RCS_ID = "$Header: ErrorDialog.java 120.0 2005/05/07 11:31:14 appldev ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

  Monitor theMon;
  LWButton okButton;
  WFTextArea messageText;

  /**
   * Create a new error dialog window<br>
   *
   * @param frameIn the parent frame passed to the parent dialog class
   * @param ctx the context supplying the resource texts
   * @param message the error message to show
   */
  public ErrorDialog( Frame frameIn, WFContext ctx, String message )
  {
    // The modal flag is passed on to the parent class.
    super(frameIn,true);

    WFResourceManager wResStore = ctx.wResStore ;

    setTitle(wResStore.getResourceText("WF","WFMON_ERROR_MESSAGE"));

    okButton = new LWButton(wResStore.getResourceText("WF","WFMON_OK"));
    okButton.addActionListener(this);

    // The message must not be null, because its length sets the columns of a one-row area.
    messageText = new WFTextArea(message, 1, message.length());
    messageText.setEditable(false);

    // OK is kept out of the tab order and has no mnemonic.
    addButton(okButton,false);
    add("Center" , messageText);

    // Packing comes first because center() uses the current size.
    pack();
    center();
    toFront();
  }


  @Override
  public void actionPerformed( ActionEvent e )
  {

    Object source = e.getSource();
    if ( source instanceof LWButton )
    {
      // Only the OK button closes the window, and dispose releases its native resources.
      if ( source == okButton )
      {
        setVisible(false);
        dispose();
      }
    }

  }
}
