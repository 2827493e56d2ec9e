package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAInlineMessageBean;

/***************************************************************************
 * This Class represents the helper class for InlineMessage.
 */
public class OAInlineMessageHelper extends OAWebBeanHelper
{
  public static final String RCS_ID =
    "$Header: OAInlineMessageHelper.java 120.1 2005/06/03 04:28:58 relmgr noship $";

  /**
   * Evaluated once during class initialization, so loading the class records its header with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
  
    /**
   * This is the Constructor of the class.
   */

  public OAInlineMessageHelper()
  {
    super();
  }

  /**
   * This creates the OAWebBean.
   * @param pageContext OAPageContext for the request.
   * @param metaData The metaData for the InlineMessage tag, could be null if its built
   * only from the UINode strucure.
   * @param nodeName The name of the InlineMessage, could be null if its built from metaData
   * or from the UINode
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData   metaData,
                                    String              nodeName)
  {
    OAInlineMessageBean inlineMessageBean = new OAInlineMessageBean();
    // Metadata takes precedence. When both metaData and nodeName are given, nodeName is only
    // passed along to setMetaDataProperties.
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, inlineMessageBean, metaData, nodeName);
    }
    else
    {
      createAndSetUINodeName(pageContext, inlineMessageBean, nodeName);
    }

    // A new bean is returned on every call, and no ID is derived from the node name.
    return inlineMessageBean;
  }
}
