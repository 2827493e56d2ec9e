/*
 * Marker interface with no members; it types the models a Browser returns and the model a
 * StaleBrowserEvent names as the cause.
 */
package oracle.apps.fnd.gantt.browser;

import oracle.apps.fnd.common.VersionInfo;

public interface BrowserModel
{
  static public final String RCS_ID=
    "$Header: BrowserModel.java 120.0 2005/05/07 09:32:45 appldev noship $";
  static public final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.browser");
}
