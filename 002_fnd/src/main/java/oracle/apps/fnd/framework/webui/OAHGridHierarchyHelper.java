/*
 * Builds the bean for an HGrid hierarchy node. createWebBean makes an OAHGridHierarchyBean and
 * fills it from metadata when metadata is given; otherwise it derives a UI node name from
 * desiredID. Either way, the bean ID is then set to that node name. setMetaDataProperties runs the
 * tree helper's defaults first and then sets the node text to the metadata label.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAHGridHierarchyBean;

/**
 * OAHGridHierarchyHelper extends OADefaultTreeHelper.
 * Base Tree bean is OAHGridHierarchyBean.
 */
 
public  class OAHGridHierarchyHelper extends OADefaultTreeHelper
{

  public static final String RCS_ID = 
    "$Header: OAHGridHierarchyHelper.java 120.1 2005/06/03 03:49:29 relbuild noship $";
    
	public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
 
	public OAHGridHierarchyHelper()    
	{  
	}

   @Override 
   protected OAWebBean createWebBean(
    OAPageContext     pageContext, 
    OAWebBeanMetaData metaData, 
    String            desiredID)
   {
      OAHGridHierarchyBean webBean = new OAHGridHierarchyBean();
        
      if (metaData != null)
        setMetaDataProperties(pageContext, webBean, metaData, desiredID);
      else 
        OAWebBeanHelper.createAndSetUINodeName(pageContext, 
                                               webBean, 
                                               desiredID);
                       
     // This runs after either branch, so the ID matches the node name in both cases. With null
     // metadata, that name comes from createAndSetUINodeName.
     webBean.setID(webBean.getUINodeName());
     return webBean;
   }

   @Override 
   protected void setMetaDataProperties(
    OAPageContext     pageContext,
    OAWebBean         webBean,
    OAWebBeanMetaData metaData,
    String            desiredID)
   {
     // The parent call runs first, so the label written next replaces any TEXT_ATTR value set
     // during it.
     super.setMetaDataProperties(pageContext, webBean, metaData,desiredID);
     // Use the label as the node text
     webBean.setAttributeValue(TEXT_ATTR, metaData.getLabel(pageContext));
   }
}
