/*
 * Promise that is already material: it is always fully loaded and never stale, returns itself both
 * as its data and as its copy, and has no loading work to do. Its primary key is an inner object
 * whose equality and hash follow the owning promise's identity, and all such keys share one
 * private key type.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public class MaterialPromise
  implements LoadablePromise
{
  public static final String RCS_ID = "$Header: MaterialPromise.java 120.1 2005/08/09 03:25:40 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  private transient MaterialPrimaryKey materialKey =
                    new MaterialPrimaryKey();

  public MaterialPromise()
  {
  }

  /**
   * Drops the key, so getPrimaryKey returns null from then on.
   */
  public void destroy()
  {
    materialKey = null;
  }

  public void dispose()
  {
  }

  public Object getData()
  {
    return this;
  }

  /**
   * There is no loading state to guard, so the lock is reported as not taken and unlocking does
   * nothing.
   */
  public boolean lockLoadingState()
  {
    return false;
  }

  public void unlockLoadingState()
  {
  }

  public boolean isFullyLoaded()
  {
    return true;
  }

  public boolean isNotLoaded()
  {
    return false;
  }

  public void load()
    throws ReferenceException
  {
  }

  public void flush()
    throws ReferenceException
  {
  }

  public void hintUsedOften()
  {
  }

  public void hintUsedRarely()
  {
  }

  public void hintNoLongerUsed()
  {
  }

  /**
   * Identity hash and equality from Object, which the key below relies on for its own.
   */
  public int hashCode()
  {
    return super.hashCode();
  }

  public boolean equals(Object o)
  {
    return super.equals(o);
  }

  public PrimaryKey getPrimaryKey()
  {
    return materialKey;
  }

  public Promise copyPromise()
  {
    return this;
  }

  public boolean isStale()
  {
    return false;
  }

  private static final MaterialPrimaryKeyType TYPE = new MaterialPrimaryKeyType();

  private static class MaterialPrimaryKeyType
    implements PrimaryKeyType
  {
    public MaterialPrimaryKeyType()
    {
    }

    public boolean equals(PrimaryKeyType type)
    {
      return super.equals(type);
    }

    public PrimaryKeyType union(PrimaryKeyType type)
    {
      return this;
    }

    public PrimaryKeyType intersection(PrimaryKeyType type)
    {
      return this;
    }

    public PrimaryKeyType difference(PrimaryKeyType type)
    {
      return null;
    }

  }
  private class MaterialPrimaryKey
    implements PrimaryKey
  {
    public MaterialPrimaryKey()
    {
    }

    public PrimaryKeyType getType()
    {
      return TYPE;
    }

    private MaterialPromise getPromise()
    {
      return MaterialPromise.this;
    }

    /**
     * Two keys are equal only when the other is a PrimaryKey of this same shared type and belongs
     * to the same promise; the type check comes before the cast to MaterialPrimaryKey, so that
     * cast is never reached for a key of another type.
     */
    public boolean equals(Object o)
    {
      if(!(o instanceof PrimaryKey))
      {
        return false;
      }
      if(!(((PrimaryKey)o).getType().equals(getType())))
      {
        return false;
      }
      return ((MaterialPrimaryKey)o).getPromise().equals(getPromise());
    }

    public int hashCode()
    {
      return MaterialPromise.this.hashCode();
    }

    public int bytes()
    {
      return 8;
    }

    public Object clone()
    {
      return this;
    }

  }
}
