/*
 * Creates OAFlowLayoutBean instances for the web bean factory and copies declared metadata onto
 * them. createWebBean builds the bean and, when metadata exists, calls the overridden
 * setMetaDataProperties. That method first applies the container properties from the superclass,
 * then the sorting properties: sort-by attribute, sortable flag, sort sequence and sortable state.
 * The sortable flag is used directly when it is stored as a Boolean and is resolved as an
 * expression otherwise.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;

public class OAFlowLayoutHelper extends OAWebBeanContainerHelper
{
  public static final String RCS_ID = "$Header: OAFlowLayoutHelper.java 120.2 2010/07/28 10:09:52 atgops1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OAFlowLayoutHelper()
  {
  }

  
  protected OAWebBean createWebBean(OAPageContext pageContext, OAWebBeanMetaData webBeanData, 
                                      String uiNodeName)
  {
    OAFlowLayoutBean webBean = new OAFlowLayoutBean();
    // Without metadata there is nothing to copy, so the bean only gets its UI node name.
    if(webBeanData != null)
    {
      setMetaDataProperties(pageContext, webBean, webBeanData, uiNodeName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, webBean, uiNodeName);
    }
    return webBean;
  }


  protected void setMetaDataProperties(OAPageContext pageContext, OAWebBean webBean,
                                       OAWebBeanMetaData webBeanData, 
                                       String uiNodeName)
  {
    super.setMetaDataProperties(pageContext, webBean, webBeanData,uiNodeName);
    OAFlowLayoutBean flowLayoutBean = (OAFlowLayoutBean)webBean;
    
    //Set whether this flow is sortable. Evaluate if the attribute is an
    //expression else set it directly.
    String sortAttrName = webBeanData.getSortByAttributeName(pageContext);
    flowLayoutBean.setSortByAttributeName(sortAttrName);
    
    Object sortableState = webBeanData.getAttribute(pageContext,
                                                        SORTABLE_STATE);
    // A Boolean means a literal true or false was declared, so it is read through isSortable. Any
    // other value, including null, goes to the expression handler, which resolves it as a String
    // and stores the result under SORTABLE.
    if(sortableState instanceof Boolean)
    {
      flowLayoutBean.setSortable(webBeanData.isSortable(pageContext));
    }
    else
    {
      Object resolvedValue = OAExpressionUtils.handleExpression(pageContext,
                                                                flowLayoutBean,
                                                                sortableState,
                                                                SORTABLE,
                                                                String.class);
      flowLayoutBean.setAttributeValue(SORTABLE, resolvedValue);
    }              
                                    
    flowLayoutBean.setSortSequence(webBeanData.getSortSequence(pageContext));
    flowLayoutBean.setSortableState(webBeanData.getSortableState(pageContext));
  }
}
