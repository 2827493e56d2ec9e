/*
 * Holds one swappable value, so callers keep a single handle while a refresher such as RHandler
 * replaces the list behind it.
 */
package oracle.apps.fnd.security;

import oracle.apps.fnd.common.VersionInfo;

public class ReferenceHandle<T>
{
  public static final String RCS_ID_RECORDED = VersionInfo.recordVersion("$Header: ReferenceHandle.java 120.0.12020000.2 2019/06/11 17:27:17 pdev noship $", AbstractWhiteList.class);

  T reference;

  public ReferenceHandle (T reference)
  {
    this.reference = reference;
  }

  /**
   * Returns the value being replaced, which may be null.
   */
  public T set (T replacement)
  {
    T old = reference;
    reference = replacement;
    return old;
  }

  public T get ()
  {
    return reference;
  }
}
