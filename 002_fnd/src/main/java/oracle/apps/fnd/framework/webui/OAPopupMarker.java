/*
 * Specifies a popup on/off flag and a popup string ID, each with a getter and setter, which
 * implementing beans must supply.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

/*===========================================================================
  DESCRIPTION:
  Interface for beans that support popups.
===========================================================================*/

public interface OAPopupMarker
{
  public static final String RCS_ID =
      "$Header: OAPopupMarker.java 120.3 2009/09/25 16:17:37 devuser3 noship $";

  /**
   * Calls recordClassVersion while the interface is initialized, so the header is recorded as a
   * side effect rather than merely stored.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
  public boolean isPopupEnabled();

  public void setPopupEnabled(boolean enablePopup);

  public void setPopupID(String id);

  public String getPopupID();
}
