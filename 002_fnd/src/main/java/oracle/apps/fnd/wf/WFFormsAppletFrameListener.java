package oracle.apps.fnd.wf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import oracle.apps.fnd.common.VersionInfo;

/***********************************************************************
 * Description: Workflow Forms -- applet frame Listener
 ***********************************************************************/

  /**
   * WFFormsAppletFrameListener Class provides no-op event handlers
   * for the applet buttons
   */
  class WFFormsAppletFrameListener extends MouseAdapter
                                    implements ActionListener,
                                               ItemListener
  {
    /**
     * In the applet this object is registered only as a mouse listener, so only the MouseAdapter
     * methods can be called there.
     */
    public static final String RCS_ID =
     "$Header: WFFormsAppletFrameListener.java 120.0 2005/05/07 11:32:15 builduser ship $";
     public static final boolean RCS_ID_RECORDED =
     VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf");

      //LISTENER implementation FOR EVENT HANDLING
      public void itemStateChanged(ItemEvent e)
      {
      }
      //ACTION HANDLING ROUTINE

      public void actionPerformed(ActionEvent e)
      {
      } //actionPerformed(ActionEvent)

      /**
       * Enter and exit are overridden as empty, and every other MouseAdapter method is also a
       * no-op. Attaching this listener changes no button behaviour.
       */
      public void mouseEntered(MouseEvent e)
      {
      } //mouseEntered(MouseEvent)

      public void mouseExited(MouseEvent e)
      {
      } //mouseExited(MouseEvent)
  } //Class
