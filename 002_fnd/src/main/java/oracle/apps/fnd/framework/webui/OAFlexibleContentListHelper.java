/*
 * Creates a flexible content list bean and, when metadata is present, one child bean for each
 * element in its contents grouping. Before creating the children, it stores a new empty map in the
 * page context under the document reference plus "FLEXIBLE_CONTENT_MAP"; this is the map that
 * OAFlexibleContentHelper looks up and fills by layout reference. Each child is stamped with the
 * list bean's ID and a reference to one shared list of all child beans.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.List;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.configpage.FlexibleContentConstants;
import oracle.apps.fnd.framework.webui.beans.OAFlexibleContentListBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Helper for the OAFlexibleContentListBean.
 */

public class OAFlexibleContentListHelper extends OAWebBeanHelper

{
    
  public static final String RCS_ID = 
  "$Header: OAFlexibleContentListHelper.java 120.11 2010/10/27 09:33:39 sette ship $";
  public static final boolean RCS_ID_RECORDED = 
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
 
  // ========================================================================
  // INTERNAL implementation
  // ========================================================================

  // Inherits javadoc
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData metaData,
    String         namespace)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(this, "OAFlexibleContentListHelper.createWebBean called", OAFwkConstants.PROCEDURE);
 
    OAFlexibleContentListBean bean = new OAFlexibleContentListBean();
    
    // Initialize with JRAD or supplied info.
    if (metaData != null)
      setMetaDataProperties(pageContext, bean, metaData, namespace);
    else
      createAndSetUINodeName(pageContext,bean,namespace);
    
    // Children are added only after the bean's own properties are set, and never when the bean is
    // built without metadata.
    if (metaData != null)
      addFlexibleContents(pageContext, bean, metaData);
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(this, "OAFlexibleContentListHelper.createWebBean exit", OAFwkConstants.PROCEDURE);

    return bean;
  }
  
 
  private void addFlexibleContents(
    OAPageContext pageContext,
    OAWebBean     bean,
    OAWebBeanMetaData metaData)
   {
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(this, "OAFlexibleContentListHelper.addFlexibleContents called", OAFwkConstants.PROCEDURE);

      OAWebBeanFactory factory = pageContext.getWebBeanFactory();
      MDSContext mdsContext = pageContext.getMDSContext();

      // Get the children element.
      JRADWebBeanMetaData jradmetaData = null;
      MElement jradmElement = null;
      MElement child = null;
      String   childNS = null;
      OAWebBean childBean = null;
      MElementList children = null;
      jradmElement = metaData.getJRADMElement(pageContext);
      children = jradmElement.getChildren(mdsContext,CONTENTS_GROUPING_ATTR);
      // With no contents, no map is stored and the list bean has no children.
      if ((children == null) || (children.length() == 0))
      {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics(this, "OAFlexibleContentListHelper.addFlexibleContents"+
                                                 "-no flexibleContent(s).", OAFwkConstants.STATEMENT);
          return;
      }
      
      // Create all children with the OAWebBeanFactory.
      int childCount = children.length();
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
         pageContext.writeDiagnostics(this, "OAFlexibleContentListHelper.addFlexibleContents"+
                                             "-child count of  flexibleContent(s)=" + childCount, OAFwkConstants.STATEMENT);
      
      HashMap flexibleContentMap = null;
      // A fresh map replaces any map stored earlier under the same key, so registrations start
      // empty each time the list bean is built.
      flexibleContentMap = new HashMap(10);
      pageContext.putParameter(jradmElement.getDocumentReference(mdsContext)+"FLEXIBLE_CONTENT_MAP", flexibleContentMap);

      List allFlexibleContentBeans = null;
      // A single list object is shared by every child. It grows as the loop runs, so once the loop
      // ends each child's attribute refers to the full list of beans.
      allFlexibleContentBeans = (List)new ArrayList(10);

      for (int i = 0; i < childCount; i++)
      {
        child = children.element(i);
        jradmetaData = new JRADWebBeanMetaData(mdsContext, child); 
        childNS = jradmetaData.getUINodeName(pageContext);
        // The map is stored before this loop so that child beans built here can find it under the
        // same document key.
        childBean = factory.createWebBean(pageContext, bean, childNS);
        
        allFlexibleContentBeans.add(childBean);
        // Each child records the owning list bean's ID alongside the shared list.
        childBean.setAttributeValue(FlexibleContentConstants.FLEXIBLE_CONTENT_LIST_ID_ATTR, bean.getID());
        childBean.setAttributeValue(FlexibleContentConstants.FLEXIBLE_CONTENT_LIST_ATTR, allFlexibleContentBeans);
        // By default, just index the child.
        bean.addIndexedChild(i, childBean);
      }
      
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(this, "OAFlexibleContentListHelper.addFlexibleContents exit", OAFwkConstants.PROCEDURE);
  }   
  
}
