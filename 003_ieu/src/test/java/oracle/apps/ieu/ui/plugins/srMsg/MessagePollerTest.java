/*
 * Builds a SRMsgController with a listener that ignores list changes and manual refresh. It then
 * runs init, addUpdatedMessage and dispose in that order, and reads getUpdatedMessages afterwards.
 * The test expects the one pending SRMessage to come back unchanged.
 */
package oracle.apps.ieu.ui.plugins.srMsg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assume.assumeFalse;

import java.awt.GraphicsEnvironment;

import oracle.apps.ieu.ui.controller.LocalClientController;
import oracle.apps.ieu.ui.msgFramework.MessageIF;

import org.junit.Test;

public class MessagePollerTest
{
  /** Without a database connection, a status change waiting at shutdown stays queued. */
  @Test
  public void pendingUpdateSurvivesShutdownWithoutConnection()
  {
    // The test is skipped, not failed, on a machine without a display.
    assumeFalse("messages hold text components", GraphicsEnvironment.isHeadless());
    LocalClientController.get();
    SRMsgController controller = new SRMsgController(60, 0, SRMessage.P2, 100,
      new NewMsgListenerIF()
      {
        public void notifyListChange(MessageListChangeEvent evt) { }
      }, null, SRMsgController.REFRESH_MODE_MANUAL);
    controller.init();
    SRMessage msg = new SRMessage(7, "title", "text", 3, SRMessage.P2, 0L, 0L, controller, null, null);
    controller.addUpdatedMessage(msg);

    controller.dispose();

    MessageIF[] pending = controller.getUpdatedMessages();
    assertNotNull(pending);
    assertEquals(1, pending.length);
    assertEquals(msg, pending[0]);
  }
}
