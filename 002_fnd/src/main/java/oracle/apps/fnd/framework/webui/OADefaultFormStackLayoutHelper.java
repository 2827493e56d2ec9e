/*
 * Builds the bean for a default form stack layout: createWebBean makes a new
 * OADefaultFormStackLayoutBean and either copies properties from the metadata through the
 * inherited setMetaDataProperties or, without metadata, only gives it a UI node name through
 * OAWebBeanHelper.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultFormStackLayoutBean;

public class OADefaultFormStackLayoutHelper extends OADefaultStackLayoutHelper
{

  public static final String  RCS_ID = 
    "$Header: OADefaultFormStackLayoutHelper.java 120.1 2005/06/03 01:42:38 builder1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID , "oracle.apps.fnd.framework.webui" );

  protected OAWebBean createWebBean(
    OAPageContext         pageContext, 
    OAWebBeanMetaData     md, 
    String                namespace
  )
  {
    OADefaultFormStackLayoutBean formStackBean = 
      new OADefaultFormStackLayoutBean();

    // A null md is accepted: no metadata properties are applied, but the bean still gets a UI node
    // name before it is returned.
    if (md != null)    
      setMetaDataProperties(pageContext, formStackBean, md, namespace);
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, 
                                                      formStackBean, namespace);

    return formStackBean;
  }
}
