/*
 * Declares a table-layout bean that registers itself under the type string "KPI_LIST" and routes
 * its helper calls to one static BISHelper that all instances share.
 */
package oracle.apps.fnd.framework.webui.beans.bis;

import oracle.adf.mds.MElement;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.BISHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;

public class KPIListBean extends OATableLayoutBean
{
  public static final  String   RCS_ID = "$Header: KPIListBean.java 120.4 2005/06/07 14:36:33 builduser noship $";
  public static final boolean   RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.beans.bis" );
    private static BISHelper mWebBeanHelper = new BISHelper();
        private transient boolean mDeveloperMode = false;
  public KPIListBean()
  {
    getWebBeanInstanceHelper().initialize(this, "KPI_LIST");
  }

  /**
   * Skips the initialize call that the public constructor makes.
   */
  protected KPIListBean(boolean doNotInitialize) {}

  public static OAWebBeanHelper getHelper()
  {
    return mWebBeanHelper;
  }

    protected OAWebBeanHelper getWebBeanInstanceHelper() 
    { 
        return mWebBeanHelper; 
    }

  /**
   * Returns whatever is stored under MELEMENT_ATTR, cast to MElement, so storing any other type
   * there makes this throw ClassCastException.
   */
  public MElement getWebBeanMetaData(){

    return (MElement)
    getAttributeValue(MELEMENT_ATTR);
  }


}
