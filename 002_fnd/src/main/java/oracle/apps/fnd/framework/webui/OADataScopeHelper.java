package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OADataScopeBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class OADataScopeHelper extends OAWebBeanHelper
{

  public final static String RCS_ID = "$Header: OADataScopeHelper.java 120.1 2005/06/02 19:01:37 devuser3 noship $";
  public final static boolean RCS_ID_RECORDED =
          VersionInfo.recordClassVersion(RCS_ID,
                                         "oracle.apps.fnd.framework.webui");

  /**
   * Default constructor for the OADataScopeHelper class.
   * This helps in creating an instance of the OADataScopeBean
   * from web bean meta data.
   * 
   */
  public OADataScopeHelper()
  {
  }

  /**
   * Always returns a new OADataScopeBean. Metadata, when present, sets its properties. Without
   * metadata, only the UI node name is derived from historyStart.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData webBeanMetaData,
                                    String historyStart)
  {
    OAWebBean webBean = new OADataScopeBean();

    // if no meta data is present, construct a bean with just
    // the ID
    if (webBeanMetaData != null)
      setMetaDataProperties(pageContext, webBean, webBeanMetaData, historyStart);
    else
      createAndSetUINodeName(pageContext, webBean, historyStart);

    return webBean;
  }
}
