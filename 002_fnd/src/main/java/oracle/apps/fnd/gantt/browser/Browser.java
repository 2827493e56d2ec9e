/*
 * Declares what a browser object offers: its BrowserModel array, immediate or deferred calculation
 * with optional unfreezing, freeze and unfreeze, and a stale state with a ReferenceException
 * cause. Registered StaleBrowserListener objects are told when that stale state changes.
 */
package oracle.apps.fnd.gantt.browser;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.ReferenceException;

public interface Browser
{
  static public final String RCS_ID=
    "$Header: Browser.java 120.0 2005/05/07 09:32:44 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.browser");

  public BrowserModel[] getModels();

  public void calculateImmediately();

  public void calculateImmediatelyAndUnfreeze();

  public void recalculate();

  public void recalculateAndUnfreeze();

  public boolean isCalculated();

  public void clearCalculation();

  public void freeze();

  public void unfreeze();

  public boolean isStale();

  /**
   * StaleBrowserSupport has matching isStale, getStaleException and listener methods, so an
   * implementation can delegate these four calls to it.
   */
  public ReferenceException getStaleException();

  public void addStaleBrowserListener(StaleBrowserListener listener);

  public void removeStaleBrowserListener(StaleBrowserListener listener);
}
