/*
 * Configures an OASubmitButtonBean as an export button whose export settings live in attributes,
 * handled by one static OAExportHelper shared by all instances. The public constructor initializes
 * it with the EXPORT_BUTTON type; setExportDetails records master and detail region and view usage
 * names and turns masterDetailExport on.
 */
package oracle.apps.fnd.framework.webui.beans.form;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAExportHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.bali.share.util.BooleanUtils;

/**
 * OAExportBean is a submit button used for export functionality.
**/

public class OAExportBean extends OASubmitButtonBean
{
  public static final String  RCS_ID = "$Header: OAExportBean.java 120.4 2005/06/07 14:49:50 builduser noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
                                   "oracle.apps.fnd.framework.webui.beans.form");

  public OAExportBean()
  {
    super(true);
    getWebBeanInstanceHelper().initialize(this, "EXPORT_BUTTON");
  }

  /**
   * Passes the flag on to OASubmitButtonBean but skips the helper initialize that the public
   * constructor performs.
   */
  protected OAExportBean(boolean isCustomizable)
  {
    super(isCustomizable);
  }

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

  protected OAWebBeanHelper getWebBeanInstanceHelper()
  {
    return mWebBeanHelper;
  }

    public final void setExportAllRows(boolean exportAllRows)
    {
        setAttributeValue("exportAllRows", BooleanUtils.getBoolean(exportAllRows));
    }

    public final boolean isExportAllRows()
    {
        // A never-set flag reads as false, so exporting all rows is off by default.
        Boolean exportAllRows = (Boolean) getAttributeValue("exportAllRows");
        return exportAllRows == null ? false : exportAllRows.booleanValue();
    }

    public final void setExportDetails(OAPageContext pageContext,
            String masterRegionName,
            String detailRegionName,
            String masterViewUsageName,
            String detailViewUsageName)
    {
       setAttributeValue("OAF_EXPORT_MASTER_REGION",masterRegionName);
       setAttributeValue("OAF_EXPORT_DETAIL_REGION",detailRegionName);
       setAttributeValue("OAF_EXPORT_MASTER_VO",masterViewUsageName);
       setAttributeValue("OAF_EXPORT_DETAIL_VO",detailViewUsageName);
       // Always set to true together with the four names above.
       setAttributeValue("masterDetailExport",BooleanUtils.getBoolean(true));
    }

  private static OAExportHelper mWebBeanHelper = new OAExportHelper();
}

// EOF
