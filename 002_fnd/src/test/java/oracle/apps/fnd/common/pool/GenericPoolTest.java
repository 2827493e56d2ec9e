/*
 * Checks that a GenericPool, created with the class of the objects it makes, does not lend a
 * returned object to a borrower asking for different attributes, even when that object is idle.
 */
package oracle.apps.fnd.common.pool;

import static org.junit.Assert.assertNotSame;

import java.util.Hashtable;

import oracle.apps.fnd.common.Poolable;

import org.junit.Test;

/**
 * A generic pool lends its objects as the callers borrow and return them.
 */
public class GenericPoolTest
{
  /** A pooled object holding one thing, made for the attributes asked for. */
  public static class Holder extends GenericPoolObj
  {
    /**
     * Passes the attribute table to GenericPoolObj and holds a fresh Object.
     */
    public Holder(Hashtable info)
    {
      super(info);
      setObject(new Object());
    }
  }

  /**
   * A one-entry attribute table keyed USER.
   */
  private static Hashtable attributes(String user)
  {
    Hashtable info = new Hashtable();
    info.put("USER", user);
    return info;
  }

  @Test
  public void anObjectMadeForOtherAttributesIsNotLentOut() throws Exception
  {
    GenericPool pool = new GenericPool(Holder.class);
    Poolable first = pool.borrowObject(attributes("SCOTT"));
    pool.returnObject(first);

    // first is idle in the pool but was made for another USER, so a different object must come
    // back.
    Poolable second = pool.borrowObject(attributes("APPS"));

    assertNotSame(first, second);
  }
}
