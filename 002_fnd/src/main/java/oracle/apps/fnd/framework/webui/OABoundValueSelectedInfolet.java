/*
 * Tells whether an infolet is the one currently selected in its parent dashboard, by comparing the
 * infolet's id with the dashboard's selected infolet id.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfoletBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAInfoletDashboardBean;
import oracle.cabo.ui.RenderingContext;

public class OABoundValueSelectedInfolet implements OABoundValue, OAWebBeanConstants
{
  private OAInfoletDashboardBean mInfoletDashboardBean;
  private OAInfoletBean mInfoletBean;


  public OABoundValueSelectedInfolet(OAInfoletBean infoletBean)
  {
    mInfoletBean         = infoletBean;
    mInfoletDashboardBean = (OAInfoletDashboardBean)mInfoletBean.getAttributeValue(PARENT);
  }

  /**
   * Returns Boolean true if this infolet is the one selected in its
   * parent dashboard, false otherwise.
   */
  public Object getValue(RenderingContext context)
  {
    // The parent is read again on each call, so a parent set after construction is used. The
    // infolet must have a parent dashboard and an id, since both are dereferenced, and a null
    // selected id gives false.
    mInfoletDashboardBean = (OAInfoletDashboardBean)mInfoletBean.getAttributeValue(PARENT);
    String selId = mInfoletDashboardBean.getSelectedInfoletId(context);
    if(mInfoletBean.getID().equals(selId))
      return Boolean.valueOf(true);
    else
      return Boolean.valueOf(false);
  }
  public static final String RCS_ID = "$Header: OABoundValueSelectedInfolet.java 120.0.12020000.1 2016/08/01 10:33:53 appdev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
