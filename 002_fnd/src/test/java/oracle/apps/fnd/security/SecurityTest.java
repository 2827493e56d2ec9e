/*
 * Encrypts a password under the guest credentials, stores it for scott/Tiger with encEFP, and
 * expects decEFP with that user and password to give back the plain text.
 */
package oracle.apps.fnd.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SecurityTest
{
  /** A schema password stored for a user whose password ignores case opens with the typed one. */
  @Test
  public void decEFPOpensCaseInsensitiveEntry()
  {
    Security sec = new Security();
    String guestEfp = sec.encrypt("GUEST/ORACLE", "AppsPwd1");
    String efp = sec.encEFP("scott", "Tiger", "GUEST/ORACLE", guestEfp, "1");
    assertEquals("AppsPwd1", sec.decEFP("scott", "Tiger", efp));
  }
}
