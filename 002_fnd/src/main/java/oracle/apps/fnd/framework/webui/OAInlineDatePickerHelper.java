package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAInlineDatePickerBean;

/******************************************************************************
 *  This is OAInlineDatePickerHelper class
 ******************************************************************************
 */
public class OAInlineDatePickerHelper extends OAWebBeanHelper
{

  public static final String RCS_ID =
   "$Header: OAInlineDatePickerHelper.java 120.1 2005/06/03 04:26:51 relmgr noship $";
  /**
   * Evaluated once during class initialization, so loading the class records its header with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * This is the constructor
   **/
  public OAInlineDatePickerHelper()
  {
    super();
  }

  /**
   * This creates the OAWebBean.
   * @param pageContext OAPageContext for the request.
   * @param nodeName The name of the inline date picker to be created,
   *                  could be null
   * @param metaData The wrapper that contains the metaData reader/writer
   *                   for nodes, could be null
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData   metaData,
                                    String              nodeName)
  {
    OAInlineDatePickerBean bean = new OAInlineDatePickerBean();
    // Metadata takes precedence. When both metaData and nodeName are given, nodeName is only
    // passed along to setMetaDataProperties.
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, nodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, bean, nodeName);
    }
    
    // Unlike the infotile and file upload helpers, no ID is derived from the node name here.
    return bean;
  }
  
}
