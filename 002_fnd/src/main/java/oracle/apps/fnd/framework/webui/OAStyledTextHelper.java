/*
 * Creates styled text beans on top of the styled-text helper base. Its only override,
 * createWebBean, returns a new OAStyledTextBean set up either from metadata or from the given
 * name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 * Implements OAWebBeanHelper
 * Helper for the styled text element.
 */
public class OAStyledTextHelper extends OAWebBeanStyledTextHelper

{

  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String name)

  {
    // Create the styled text object and return it
    OAWebBean bean = new OAStyledTextBean();

    // The two branches are exclusive: a bean built from non-null metaData never also goes through
    // createAndSetUINodeName.
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData,name);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, name);
    }

    return bean;
  }

  public static final String RCS_ID = 
          "$Header: OAStyledTextHelper.java 120.1 2005/06/03 08:19:17 relbuild noship $";

  /**
   * Recorded when the class is initialized, before any instance exists.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
}
