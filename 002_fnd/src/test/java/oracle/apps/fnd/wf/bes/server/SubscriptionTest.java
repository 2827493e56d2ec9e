/*
 * Checks that Subscription.setParameters splits its text into space-separated name=value pairs at
 * the first equals sign only, so a value may itself hold an equals sign.
 */
package oracle.apps.fnd.wf.bes.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SubscriptionTest
{
  /** A header parameter keeps its whole name=value text, and the parameters after it are read. */
  @Test
  public void parameterValueMayHoldEquals()
  {
    Subscription sub = new Subscription().setParameters(
      "WFBES_REST_HEADER_1=Accept-Language=en WFBES_CONTENT_TYPE=application/json");
    assertEquals("Accept-Language=en", sub.getParameterByName("WFBES_REST_HEADER_1"));
    assertEquals("application/json", sub.getParameterByName("WFBES_CONTENT_TYPE"));
  }
}
