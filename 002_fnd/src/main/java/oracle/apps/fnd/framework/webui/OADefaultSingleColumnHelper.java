/*
 * Creates single-column table layout beans, configured from metadata when present and otherwise
 * only given a UI node name, and fixes their column count at one when they are initialized.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;

public class OADefaultSingleColumnHelper extends OADefaultTableLayoutHelper
{
    public static final String  RCS_ID = "$Header: OADefaultSingleColumnHelper.java 120.1 2005/06/03 01:53:40 opsuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    public OADefaultSingleColumnHelper()
    {
        super();
    }

      protected OAWebBean createWebBean(OAPageContext pageContext,
                                 OAWebBeanMetaData metaData,
                                 String defaultID)
    {
      OAWebBean webBean = new OADefaultSingleColumnBean();

      if (metaData != null)
      {
         setMetaDataProperties(pageContext, webBean, metaData, defaultID);
      }
      else
      {
        OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, defaultID);
      }
      return webBean;

    }

    public void initialize(OAWebBean webBean, String elementTemplateName)
    {
        // The column count is set after the base initialization, so any count applied there is
        // replaced by 1.
        super.initialize(webBean, elementTemplateName);
        ((OADefaultSingleColumnBean)webBean).setNumberOfColumns(1);
    }


}
