/*
 * Runs SecureHttpRequest.isLocal with a null second argument on two URLs: one whose first colon
 * starts a scheme, and one whose colons appear only after the query mark.
 */
package oracle.apps.fnd.sso;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SecureHttpRequestTest
{
  /** A URL with a scheme but no slashes leaves the server; a relative one stays. */
  @Test
  public void schemeWithoutSlashesIsNotLocal()
  {
    assertFalse(SecureHttpRequest.isLocal("mailto:helpdesk@example.com", null));
    // The colon after "t=10" follows the question mark, so it must not be read as ending a scheme.
    assertTrue(SecureHttpRequest.isLocal("OA.jsp?page=/oracle/apps/fnd/x&t=10:30", null));
  }
}
