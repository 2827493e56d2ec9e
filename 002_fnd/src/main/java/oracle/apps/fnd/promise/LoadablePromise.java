/*
 * Named promise whose contents can be loaded and flushed on demand, with a lock around its loading
 * state, checks for full or no loading, and usage hints; load and flush may fail with
 * ReferenceException.
 */
package oracle.apps.fnd.promise;

import oracle.apps.fnd.common.VersionInfo;

public interface LoadablePromise
  extends NamedPromise
{
  public static final String RCS_ID = "$Header: LoadablePromise.java 120.0 2005/05/07 10:46:42 builder noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise");

  public boolean lockLoadingState();
  public void unlockLoadingState();

  public boolean isFullyLoaded();
  public boolean isNotLoaded();

  public void load() throws ReferenceException;
  public void flush() throws ReferenceException;

  public void hintUsedOften();
  public void hintUsedRarely();
  public void hintNoLongerUsed();

}
