/*
 * Helper for the table data export bean. Request processing is passed to OAExportHelper unchanged.
 * processFormRequest and processFormData are overridden with empty bodies, so on a form submit
 * this bean runs neither the superclass form-request logic nor any submitted-value handling.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * This is Helper for OATableDataExportBean
 */
public class OATableDataExportHelper extends OAExportHelper
{
  public static final String RCS_ID="$Header: OATableDataExportHelper.java 120.0.12020000.1 2016/02/22 16:21:43 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OATableDataExportHelper()
  {
     super();
  }

  protected void processRequestAfterController(OAPageContext pageContext,
                                               OAWebBean webBean)
  {
      super.processRequestAfterController(pageContext, webBean);
  }


  @Override
  public void processFormRequest(OAPageContext pageContext,
                                      OAWebBean webBean)
  {
      // override here to do nothing.
  }

  @Override
  public void processFormData(OAPageContext pageContext,
                                  OAWebBean webBean)
  {
      // override here to do nothing.
  }

}
