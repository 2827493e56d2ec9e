/*
 * Keeps a registry of promise factories indexed by the promise interface each one produces: a
 * subclass calls registerFactory, and callers then use getFactory or getFactories. Registration
 * and both lookups synchronize on the supplier, so the map and the list change together.
 */
package oracle.apps.fnd.promise;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public abstract class AbstractDataSupplier
  implements DataSupplier
{
  public static final String  RCS_ID = "$Header: AbstractDataSupplier.java 120.0 2005/05/07 10:46:20 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  /**
   * A later factory producing the same interface replaces the earlier entry here, while both
   * factories stay in the list below.
   */
  private Hashtable classesToFactories = new Hashtable();
  private Vector registeredFactories = new Vector();

  public synchronized PromiseFactory[] getFactories()
  {
    // A fresh array in registration order, so a factory registered twice appears twice.
    PromiseFactory fs[] = new PromiseFactory[registeredFactories.size()];
    registeredFactories.copyInto(fs);
    return fs;
  }

  public synchronized PromiseFactory getFactory(Class c)
  {
    PromiseFactory f = (PromiseFactory)classesToFactories.get(c);
    if(f != null)
    {
      return f;
    }
    // Unknown class: reject invalid ones, otherwise report no factory
    _checkClass(c);
    return null;
  }

  protected synchronized void registerFactory(PromiseFactory f)
  {
    PrimaryKeyType pkts[] = f.getPrimaryKeyTypes();
    for(int dex = 0 ; dex < pkts.length ; dex++)
    {
      Class c = f.getProducedPromiseInterface(pkts[dex]);
      if(c == null)
      {
        throw new IllegalStateException("Factory " + f + " won't say " +
                                        "what class is produced for the " +
                                        "" + pkts[dex] + " primary key type");

      }
      // If a later key type fails this check, the interfaces mapped before it stay in the map, but
      // the factory never reaches the list.
      _checkClass(c);
      classesToFactories.put(c, f);
    }
    registeredFactories.addElement(f);
  }

  private void _checkClass(Class c)
  {
    if(!c.isInterface())
    {
      throw new IllegalArgumentException("Class " + c + " must be an interface, " +
                                         "and not a concrete class");
    }
    if(!DataSuppliedPromise.class.isAssignableFrom(c))
    {
      throw new IllegalArgumentException("Interface " + c + " must extend " +
                                         "DataSuppliedPromise");
    }
  }

}
