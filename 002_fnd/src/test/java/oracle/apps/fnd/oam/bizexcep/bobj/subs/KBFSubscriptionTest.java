/*
 * Checks that areEqual is false when exactly one side is null, in either order, and that equals is
 * false when given a String.
 */
package oracle.apps.fnd.oam.bizexcep.bobj.subs;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class KBFSubscriptionTest
{
  @Test
  public void areEqualIsFalseWhenOnlyOneIsNull()
  {
    KBFSubscription sub = new KBFSubscription();
    assertFalse(KBFSubscription.areEqual(sub, null));
    assertFalse(KBFSubscription.areEqual(null, sub));
  }

  @Test
  public void equalsIsFalseForAnotherType()
  {
    assertFalse(new KBFSubscription().equals("x"));
  }
}
