/*
 * Checks that the INotificationDetails that WorklistObjectFactory returns for the TEST type, with
 * a null second argument, has no controller yet still handles respond and returns its result, null
 * here. The factory is one shared instance reached through getInstance.
 */
package oracle.apps.fnd.wf.worklist.service.rt.common.ntfdetails;

import static org.junit.Assert.assertNull;

import oracle.apps.fnd.wf.worklist.service.rt.common.factory.WorklistObjectFactory;

import org.junit.Test;

public class NotificationDetailsTest
{
  /** The TEST details have no controller; a response still reaches them and returns their result. */
  @Test
  public void respondWithoutController() throws Exception
  {
    INotificationDetails details = WorklistObjectFactory.getInstance().getNotificationDetails("TEST", null);
    assertNull(details.respond(1, "US", "<response/>", "MOBILE"));
  }
}
