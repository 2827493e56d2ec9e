/*
 * Builds the bean for a message box: createWebBean makes a new OAMessageBoxBean and fills it from
 * the given metadata, or, when there is none, creates and sets a UI node name under the namespace.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageBoxBean;

/**
 * OAMessageBoxHelper
 * Helper for OAMessageBoxBean
 *------- Extends ---------------------------------*
 * OAWebBeanHelper
 *--------------------------------------------------
 **/

public class OAMessageBoxHelper extends OAWebBeanHelper
{
  public static final String RCS_ID = "$Header: OAMessageBoxHelper.java 120.1 2005/06/03 05:33:40 buildacct noship $";
  /**
   * Records the header string for this package when the class initializes; the field keeps the
   * call's result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // methods
  //--------
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData webBeanMetaData,
    String namespace)
  {
    // Metadata properties apply only when metadata exists; otherwise only a node name is set.
    OAWebBean webBean = new OAMessageBoxBean();

    // JRAD MetaData - set the appropriate properties

    if (webBeanMetaData != null)
      setMetaDataProperties(pageContext, webBean, webBeanMetaData, namespace);

    // Non-JRAD MetaData - default value for required property

    else
      createAndSetUINodeName(pageContext, webBean, namespace);

    return webBean;
  }

}
