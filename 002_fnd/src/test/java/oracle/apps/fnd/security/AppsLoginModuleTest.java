/*
 * Checks that abort after commit removes from the Subject the principal that commit added. The
 * login phase itself is skipped: _succeeded and _authPrincipals are set by reflection, as if login
 * had succeeded with one AppsPrincipal. commit and abort then run in that order.
 */
package oracle.apps.fnd.security;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.security.Principal;
import java.util.HashMap;

import javax.security.auth.Subject;

import org.junit.Test;

public class AppsLoginModuleTest
{
  /** An abort after a committed login takes the principal back out of the subject. */
  @Test
  public void abortRemovesThePrincipal() throws Exception
  {
    Subject subject = new Subject();
    AppsLoginModule module = new AppsLoginModule();
    // The callback handler ignores every callback; shared state and options are empty maps.
    module.initialize(subject, callbacks -> { }, new HashMap(), new HashMap());
    Field succeeded = AppsLoginModule.class.getDeclaredField("_succeeded");
    succeeded.setAccessible(true);
    succeeded.setBoolean(module, true);
    Field principals = AppsLoginModule.class.getDeclaredField("_authPrincipals");
    principals.setAccessible(true);
    principals.set(module, new Principal[] {
        new AppsLoginModule.AppsPrincipal(new UserPwd("SCOTT", "tiger"))});
    // commit places the prepared principal into the subject, so the following abort has something
    // to take out.
    module.commit();

    module.abort();
    assertTrue(subject.getPrincipals().isEmpty());
  }
}
