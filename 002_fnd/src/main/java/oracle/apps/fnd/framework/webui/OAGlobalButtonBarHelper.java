/*
 * Builds the global button bar bean for a page node: createWebBean makes a new
 * OAGlobalButtonBarBean and either copies its metadata properties or, without metadata, only gives
 * it a UI node name.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;

public class OAGlobalButtonBarHelper extends OAWebBeanHelper
{
  public static final String RCS_ID="$Header: OAGlobalButtonBarHelper.java 120.1 2005/06/03 03:22:56 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                                               "oracle.apps.fnd.framework.webui");

  public OAGlobalButtonBarHelper()
  {
    super();
  }
  
  protected OAWebBean createWebBean(
    OAPageContext pageContext, 
    OAWebBeanMetaData  metaData, 
    String nodeName)
  {
    OAGlobalButtonBarBean gb = new OAGlobalButtonBarBean ();

    // Null metadata means the bean is built in code rather than from a definition, so only the
    // node name can be set.
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, gb, metaData, nodeName);
    }
    else
    {    
      // Set the Node Name on the bean.
      createAndSetUINodeName(pageContext, gb, nodeName);
    }

    return gb;
  }
}
