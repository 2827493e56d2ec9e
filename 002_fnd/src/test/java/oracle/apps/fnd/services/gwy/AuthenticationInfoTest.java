package oracle.apps.fnd.services.gwy;

import org.junit.Test;

public class AuthenticationInfoTest
{
  /** The SAML token type is its own type: it is refused, not taken as a password digest. */
  @Test(expected = IllegalArgumentException.class)
  public void samlTypeIsNotTakenAsPasswordDigest()
  {
    new AuthenticationInfo().setAuthType(AuthenticationInfo.AUTH_TYPE_WSSE_SAML_TOKEN);
  }
}
