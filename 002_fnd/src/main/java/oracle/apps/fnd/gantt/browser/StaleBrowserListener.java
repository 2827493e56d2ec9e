/*
 * Callback that StaleBrowserSupport invokes outside its lock, once per registration, with each
 * event it fires, including reports where the stale flag did not change.
 */
package oracle.apps.fnd.gantt.browser;

import oracle.apps.fnd.common.VersionInfo;

public interface StaleBrowserListener
{
  static public final String RCS_ID=
    "$Header: StaleBrowserListener.java 120.0 2005/05/07 09:32:47 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.browser");

  public void staleStateChanged(StaleBrowserEvent event);
}
