package oracle.apps.fnd.oam.sdk.common.cache;

// An interface class that should be implemented by filter classes.

public interface CachedObjFilter
{
  /**
   * destroyObjs returns 0 for a null filter; selectObjs takes every pair.
   */
  public static final String RCS_ID = "$Header: CachedObjFilter.java 120.0 2005/05/07 10:29:21 appldev noship $";

  // return true if the cached obj/data pair is accepted by the filter
  public boolean acceptCachedObj(Object obj, Object data);
}
