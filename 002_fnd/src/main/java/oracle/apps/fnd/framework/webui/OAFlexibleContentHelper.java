/*
 * Builds a flexible content bean from its MDS metadata element and later points its embedded query
 * region at a view object instance. createWebBean makes the bean, and when metadata is present
 * setMetaDataProperties copies display, customization and view attributes onto it. That method
 * files the bean in a per-document map kept as a page-context parameter, then calls
 * addFlexibleContentChildren to build the child beans. If a view reference is set and the target
 * child is a query bean, that query bean gets a current customization and is stored on the
 * flexible content under "QUERY_BEAN". processRequest reads it back, finds a table-like region
 * beneath it and switches that region to a view object instance named after the customization.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.List;
import com.sun.java.util.collections.Map;

import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.configpage.FlexibleContentConstants;
import oracle.apps.fnd.framework.webui.beans.OAFlexibleContentBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAHGridHierarchyBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeDefinitionBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;

/**
 * Helper for the OAFlexibleContentBean.
 */

public class OAFlexibleContentHelper extends OAWebBeanHelper

{
  /**
   * static RCSID Variable
   */
    public static final String RCS_ID = 
    "$Header: OAFlexibleContentHelper.java 120.10 2010/10/27 09:33:03 sette ship $";
  /**
   * static RCSID_RECORDED Variable
   */
    public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Metadata attribute naming the view (customization) to apply to the target query bean; it is
   * copied onto the bean and also read again from the element when the children are built.
   */
  private static final String FLEXIBLE_CONTENT_VIEW_REF = 
    "viewRef";

  /**
   * Metadata attribute naming the region whose document reference prefixes the customization; when
   * blank, the ID of the first child bean is used.
   */
  private static final String FLEXIBLE_CONTENT_VIEW_SOURCE =
    "viewSourceRegionId";
      
  /**
   * Metadata attribute naming the child bean, searched by ID, that receives the customization;
   * when blank, it falls back to the source value.
   */
  private static final String FLEXIBLE_CONTENT_VIEW_TARGET =
    "viewTargetRegionId";

  /**
   * Processes the form data of the children only while the content is disclosed.
   *
   * @param bean The flexible content bean.
   */
  public void processFormDataChildren(OAPageContext pageContext, OAWebBean bean)
  {
    OAFlexibleContentBean fcBean = (OAFlexibleContentBean)bean;  
    // When the content is collapsed, the inherited processing is skipped entirely, so none of the
    // children's submitted values are handled for this request.
    if (OAFlexibleContentBean.isDisclosed(pageContext.getRenderingContext(), fcBean))
    {    
      super.processFormDataChildren(pageContext, bean);
    }
  }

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
       pageContext.writeDiagnostics(this, "OAFlexibleContentHelper.createWebBean called", OAFwkConstants.PROCEDURE);

    // With metadata, the properties and children come from the JRAD element; without it, only the
    // UI node name is set and no children are created.
    OAFlexibleContentBean bean = new OAFlexibleContentBean();
    
    // Initialize with JRAD or supplied info.
    if (metaData != null)
      setMetaDataProperties(pageContext, bean, metaData, namespace);
    else
      createAndSetUINodeName(pageContext,bean,namespace);

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    pageContext.writeDiagnostics(this, "OAFlexibleContentHelper.createWebBean finished with"+
                                        "ID="+bean.getID(),OAFwkConstants.PROCEDURE);

    return bean;
  }
   
  // Inherits javadoc
  protected void setMetaDataProperties(
    OAPageContext pageContext,
    OAWebBean     bean,
    OAWebBeanMetaData metaData,
    String         baseElementFullName)
  {
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(this, "OAFlexibleContentHelper setMetadDataproperties called.", OAFwkConstants.PROCEDURE);

    MDSContext mdsContext = pageContext.getMDSContext();

    // The cast requires the customization context to be a CustContextImpl; any other
    // implementation fails here with a ClassCastException.
    CustContextImpl custCtx = (CustContextImpl)mdsContext.getCustomizationContext(); 
        
    // The attribute reads below run with the user customization flag switched on; the original
    // value is kept so it can be put back once the reads are done.
    boolean userCustFlag = custCtx.getUserCustFlag(); 
    
    if(!userCustFlag)
    {
        custCtx.setUserCustFlag(true);
    }

    // Every attribute read and the children lookup that follow use this element, so it must
    // resolve for the given MDS context.
    MElement baseElement = metaData.getJRADMElement(mdsContext);
    OAFlexibleContentBean flexibleContent = (OAFlexibleContentBean)bean;
    flexibleContent.setAttributeValue(FlexibleContentConstants.BASE_DOC_REF_ATTR,
                                      baseElement.getDocumentReference(mdsContext));
    
    // The map key is the document reference with "FLEXIBLE_CONTENT_MAP" appended, for example
    // "/x/Page" gives "/x/PageFLEXIBLE_CONTENT_MAP". It is the same key that
    // OAFlexibleContentListHelper fills with a fresh map before it creates its contents, so
    // contents of one document share a single map.
    Map flexibleContentMap = (Map)pageContext.getParameterObject(baseElement.getDocumentReference(mdsContext)+
                              "FLEXIBLE_CONTENT_MAP");
                              
    if (flexibleContentMap == null)
    {
        // The map is created lazily when no list helper has stored one for this document yet, and
        // it is put back so that later contents of the same document reuse it.
        flexibleContentMap = (Map)new HashMap(10);
        pageContext.putParameter(baseElement.getDocumentReference(mdsContext)+"FLEXIBLE_CONTENT_MAP", flexibleContentMap);
    }
    
    
    // Get attributes values one by one
    Object o;    
    
    o = baseElement.getAttributeValue(mdsContext, OAFlexibleContentBean.TITLE_ATTR);
    flexibleContent.setTitle((o == null) ? null : (String)o);      
    
    o = baseElement.getAttributeValue(mdsContext, FlexibleContentConstants.SHOW_HEADER_ATTR);
    // A missing attribute falls back to its FlexibleContentConstants default; a value that is
    // present but not a Boolean fails the cast.
    flexibleContent.setShowHeader((o == null) ? FlexibleContentConstants.SHOW_HEADER_ATTR_DEFAULT_VALUE : ((Boolean)o));

    o = baseElement.getAttributeValue(mdsContext, FlexibleContentConstants.SHOW_BORDER_ATTR);
    flexibleContent.setShowBorder((o == null) ? FlexibleContentConstants.SHOW_BORDER_ATTR_DEFAULT_VALUE : ((Boolean)o));

    o = baseElement.getAttributeValue(mdsContext, FlexibleContentConstants.DISCLOSED_ATTR);
    flexibleContent.setDisclosed((o == null) ? FlexibleContentConstants.DISCLOSED_ATTR_DEFAULT_VALUE : ((Boolean)o));

    o = baseElement.getAttributeValue(mdsContext, OAFlexibleContentBean.RENDERED_ATTR);
    // setRendered takes a primitive, so both the default and the read value are unwrapped with
    // booleanValue().
    flexibleContent.setRendered((o == null) ? FlexibleContentConstants.RENDERED_ATTR_DEFAULT_VALUE.booleanValue() : ((Boolean)o).booleanValue());

    o = baseElement.getAttributeValue(mdsContext, FlexibleContentConstants.FLEXIBLE_LAYOUT_REF_ATTR);
    flexibleContent.setFlexibleLayoutRef((o == null) ? null : (String)o);

    // Register this content under its flexible layout reference
    String flexLytRefVal = (o == null) ? "NullFlexibleLayoutRefVal_internal" : (String)o;

    // A content without a layout reference is filed under a fixed placeholder key, so all such
    // contents share one list instead of being keyed by null.
    Object listObject = flexibleContentMap.get(flexLytRefVal);
    
    // There is one list per layout reference, in creation order. For example, two contents that
    // both name layout "L1" end up as [first, second] under "L1".
    List flexibleContentInstancesList = (listObject == null) ? new ArrayList(10) : (List)listObject;

    flexibleContentInstancesList.add(flexibleContent); 
    
    // The put is what stores a newly created list; for a list that already existed it stores the
    // same object again.
    flexibleContentMap.put(flexLytRefVal, flexibleContentInstancesList);
        

    o = baseElement.getAttributeValue(mdsContext, FlexibleContentConstants.ADMIN_CUSTOMIZABLE_ATTR);
    flexibleContent.setAdminCustomizable((o == null) ? FlexibleContentConstants.ADMIN_CUSTOMIZABLE_ATTR_DEFAULT_VALUE : ((Boolean)o));

    o = baseElement.getAttributeValue(mdsContext, FlexibleContentConstants.ADMIN_OPERATIONS_ATTR);
    // The operations strings default to "" rather than null, so readers of these properties see an
    // empty value for unset metadata.
    flexibleContent.setAdminOperations((o == null) ? "" : (String)o);

    o = baseElement.getAttributeValue(mdsContext, FlexibleContentConstants.USER_CUSTOMIZABLE_ATTR);
    flexibleContent.setUserCustomizable((o == null) ? FlexibleContentConstants.USER_CUSTOMIZABLE_ATTR_DEFAULT_VALUE : ((Boolean)o));

    o = baseElement.getAttributeValue(mdsContext, FlexibleContentConstants.USER_OPERATIONS_ATTR);
    flexibleContent.setUserOperations((o == null) ? "" : (String)o);

    /* View attributes */
    o = baseElement.getAttributeValue(mdsContext, AttributeKey.getAttributeKey(FLEXIBLE_CONTENT_VIEW_REF));
    // The bean gets "" for a missing view attribute, but addFlexibleContentChildren reads the raw
    // element values again and so sees null instead.
    flexibleContent.setAttributeValue(AttributeKey.getAttributeKey(FLEXIBLE_CONTENT_VIEW_REF),(o == null) ? "" : (String)o);

    o = baseElement.getAttributeValue(mdsContext, AttributeKey.getAttributeKey(FLEXIBLE_CONTENT_VIEW_SOURCE));
    flexibleContent.setAttributeValue(AttributeKey.getAttributeKey(FLEXIBLE_CONTENT_VIEW_SOURCE),(o == null) ? "" : (String)o);

    o = baseElement.getAttributeValue(mdsContext, AttributeKey.getAttributeKey(FLEXIBLE_CONTENT_VIEW_TARGET));
    flexibleContent.setAttributeValue(AttributeKey.getAttributeKey(FLEXIBLE_CONTENT_VIEW_TARGET),(o == null) ? "" : (String)o);

    flexibleContent.setImagePath("/OA_MEDIA/");
    // Moving is enabled for every flexible content built from metadata, whatever its metadata
    // says.
    flexibleContent.setAttributeValue(FlexibleContentConstants.MOVE_ENABLED_ATTR, Boolean.TRUE);

    /* setting UserCustFlag to the original state*/
    if(!userCustFlag)
    {
      // The flag is written back only when it was false on entry, because only then was it changed
      // above.
      custCtx.setUserCustFlag(userCustFlag);
    }
    
    // Call the parent
    super.setMetaDataProperties(pageContext, bean, metaData, baseElementFullName);
    
    // Children are built after the inherited properties are set, so the bean already has its ID
    // and attributes when its children and query bean are created.
    addFlexibleContentChildren(pageContext, flexibleContent, baseElement);


    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
       pageContext.writeDiagnostics(this, "OAFlexibleContentHelper setMetadDataproperties exit.", OAFwkConstants.PROCEDURE);

  }  

  /**
   * Creates one child bean per element in the contents grouping and indexes each under the
   * flexible content. When a view reference is present, it resolves the source and target regions
   * and applies the customization to a target query bean.
   */
  private void addFlexibleContentChildren(
    OAPageContext pageContext,
    OAWebBean     bean,
    MElement       element)
   {
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(this, "OAFlexibleLayoutHelper.addFlexibleContentChildren call  for id=" + bean.getID(), OAFwkConstants.PROCEDURE);

      OAWebBeanFactory factory = pageContext.getWebBeanFactory();
      MDSContext mdsContext = pageContext.getMDSContext();
      
      // Check for empty flexibleContent, i.e., flexibleContent without any alternate views
      MElementList children = element.getChildren(mdsContext, 
      CONTENTS_GROUPING_ATTR);

      // A content with no alternate views gets no children, and no customization is applied to
      // anything.
      if ( (children == null) || (children.length() == 0) ) // empty list
      {   
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
             pageContext.writeDiagnostics(this, "OAFlexibleContentHelper.addFlexibleContentChildren"+
                                           " flexibleContent  doesn't contain any children", OAFwkConstants.STATEMENT);
          return;
      }
      
      /* Attribute value*/
      String viewRefAttrVal = (String)element.getAttributeValue(mdsContext, AttributeKey.getAttributeKey(FLEXIBLE_CONTENT_VIEW_REF)); 
      // The raw values are read from the element here, so they may be null; the defaults for
      // source and target are filled in below.
      String viewSourceAttrVal = (String)element.getAttributeValue(mdsContext, AttributeKey.getAttributeKey(FLEXIBLE_CONTENT_VIEW_SOURCE)); 
      String viewTargetAttrVal = (String)element.getAttributeValue(mdsContext, AttributeKey.getAttributeKey(FLEXIBLE_CONTENT_VIEW_TARGET)); 
    
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this, new StringBuffer(500).append( "OAFlexibleContentHelper.addFlexibleContentChildren ")
                                                                  .append("viewRefAttrVal=")
                                                                  .append(viewRefAttrVal)
                                                                  .append("=")
                                                                  .append("viewSourceRegionId")
                                                                  .append("=")
                                                                  .append(viewSourceAttrVal)
                                                                  .append("=")
                                                                  .append("viewTargetRegionId")
                                                                  .append("=")
                                                                  .append(viewTargetAttrVal).toString(), OAFwkConstants.STATEMENT);

      OAWebBean firstChildBeanOfFlexibleContent = null;

      // Create all children with the OAWebBeanFactory.
      int childCount = children.length();
      MElement    child    = null;
      OAWebBean childBean = null;
      for (int i = 0; i < childCount; i++)
      {
        child = children.element(i);
        
        // The child element's UI node name decides which bean the factory builds for it.
        String nodeNS = new JRADWebBeanMetaData(mdsContext, child).getUINodeName(pageContext);
        String childLocalName = (String)child.getLocalName(mdsContext);
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(this, "OAFlexibleLayoutHelper.addFlexibleContentChildren"+
                                          "  childBean localName="+childLocalName, OAFwkConstants.STATEMENT);            
        
        childBean = factory.createWebBean(pageContext, bean, nodeNS);
        
        // Only the first child supplies the default source ID and becomes the bean whose text may
        // later be replaced by the title.
        if(i == 0)
        {
          firstChildBeanOfFlexibleContent = childBean;
          if(viewSourceAttrVal == null || viewSourceAttrVal.trim().equals(""))
            {
                viewSourceAttrVal = childBean.getID();
            }  
        }
      
        // By default, just index the child.
        bean.addIndexedChild(childBean);
      }

      // Incase flexible-content has a single original view
      if(viewTargetAttrVal == null || viewTargetAttrVal.trim().equals(""))
        {
          // With a single original view, the target defaults to the source. For example, with no
          // source or target set and a first child "QueryRN", both become "QueryRN".
          viewTargetAttrVal = viewSourceAttrVal;
        }

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics(this, new StringBuffer(500).append( "OAFlexibleContentHelper.addFlexibleContentChildren ")
                                                              .append("firstChildBeanOfFlexibleContent=")
                                                              .append(firstChildBeanOfFlexibleContent).toString(), OAFwkConstants.STATEMENT);
      
      // To apply flexibleContent attributes on its Single original view
      if(    (viewRefAttrVal != null && !viewRefAttrVal.trim().equals(""))
          && (viewSourceAttrVal != null && !viewTargetAttrVal.trim().equals(""))
          && (viewSourceAttrVal != null && !viewTargetAttrVal.trim().equals(""))
          && (firstChildBeanOfFlexibleContent != null))
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
              pageContext.writeDiagnostics(this, new StringBuffer(500)
                                          .append( "OAFlexibleLayoutHelper.addFlexibleContentChildren")
                                          .append(" trying to apply view viewRefAttrVal=")
                                          .append(viewRefAttrVal)
                                          .append("=")
                                          .append("viewTargetRegionId")
                                          .append("=")
                                          .append(viewTargetAttrVal).toString(), OAFwkConstants.STATEMENT);

         // A qualified target such as "doc.QueryRN" is cut to "QueryRN", because the recursive
         // search below matches child IDs only. The check is "> 0", so a dot in the first position
         // leaves the value unchanged.
         int idx = -1;
        
         if ( (idx=viewTargetAttrVal.indexOf(".")) > 0)
         {
            viewTargetAttrVal = viewTargetAttrVal.substring(idx+1, viewTargetAttrVal.length());
         }

         // A plain ID with neither '.' nor '/' is qualified with this element's document
         // reference, for example "QueryRN" becomes "<docRef>.QueryRN", so that getViewSource can
         // find it in MDS.
         if ( viewSourceAttrVal.indexOf(".") < 0 && viewSourceAttrVal.indexOf("/") < 0)
         {
           viewSourceAttrVal = element.getDocumentReference(mdsContext)+"."+viewSourceAttrVal;
         }

         // The target is searched by ID among the indexed children just added, at any depth.
         OAWebBean viewTargetWebBean = bean.findIndexedChildRecursive(viewTargetAttrVal);
          
         if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
             pageContext.writeDiagnostics(this, new StringBuffer(500).append( "OAFlexibleContentHelper.addFlexibleContentChildren ")
                                                          .append("viewTargetWebBean="+viewTargetWebBean).toString(), OAFwkConstants.STATEMENT);
         
         // Only a query bean can take a customization; any other bean type, or no match at all,
         // leaves the children unchanged.
         if (viewTargetWebBean != null && viewTargetWebBean instanceof OAQueryBean)
         {
            if(viewSourceAttrVal != null && !("".equals(viewSourceAttrVal)) )
            {
               // The customization takes the form "<source document reference>|<viewRef>".
               // processRequest later turns this string into a view object instance name.
               String viewSrc = getViewSource(pageContext,viewSourceAttrVal);
               ((OAQueryBean)viewTargetWebBean).setCurrentCustomization(viewSrc+"|"+ viewRefAttrVal); 
            }
            else
            {
               ((OAQueryBean)viewTargetWebBean).setCurrentCustomization(viewRefAttrVal);
            }
            ((OAQueryBean)viewTargetWebBean).setAttributeValue(UNDER_FLEXIBLE_CONTENT, Boolean.TRUE);
            // Storing the query bean on the flexible content is what lets processRequest find it
            // on later requests.
            bean.setAttributeValue("QUERY_BEAN", viewTargetWebBean);
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(this, new StringBuffer(500).append( "OAFlexibleContentHelper.addFlexibleContentChildren ")
                                                                  .append("Customization has been applied on Querybean=")
                                                                  .append(viewTargetWebBean).toString(), OAFwkConstants.STATEMENT);

            // Use the title as the text of the first child
            String newText = (String)bean.getAttributeValue(FlexibleContentConstants.TITLE_ATTR);
            // A blank or missing title leaves the first child's text unchanged. The first child
            // can differ from the query bean, since the target may be found deeper in the tree.
            if (newText != null && !newText.trim().equals(""))
              {
                firstChildBeanOfFlexibleContent.setAttributeValue(TEXT_ATTR, newText);
              }

          }
         else
         {
             // No customization is applied on this path; the message is only written to the
             // diagnostics log.
             if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                 pageContext.writeDiagnostics(this, "OAFlexibleContentHelper.addFlexibleContentChildren"+
                                                    " trying to search targetBean either null or not QueryBean" , OAFwkConstants.STATEMENT);
         }
      }
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
         pageContext.writeDiagnostics(this, "OAFlexibleLayoutHelper.addFlexibleContentChildren exit  for id="
                                                     + bean.getID(), OAFwkConstants.PROCEDURE);
  }

  /**
   *
   * @param pageContext  The page context in operation.
   * @param bean The current bean in operation.
   */
  public void processRequest(
    OAPageContext pageContext,
    OAWebBean  bean)
  {
    // The value is non-null only if addFlexibleContentChildren matched a query bean when the bean
    // was built.
    OAQueryBean queryBean = (OAQueryBean)bean.getAttributeValue("QUERY_BEAN");
    if (queryBean!=null)
    {
        // Find the table region under the query bean
        UINode[] node = getTableRegion(pageContext, queryBean);
        OAWebBeanTable tableRegion = null;
        // Null entries are skipped, and the last non-null node in the array becomes the table
        // region.
        for(int i=0; node != null && i<node.length;i++)
        {
           if (node[i]!=null)
              tableRegion = (OAWebBeanTable)node[i];
        }
        if (tableRegion != null)
        {
         // If VO name is defined get viewInstance Name defined in View Usage
            String beanViewUsgName = getViewUsageName(pageContext,tableRegion);
                
            String custom = queryBean.getCurrentCustomization();
    
            // The customization becomes part of an instance name by turning '/' and '|' into '_'.
            // For example, "/a/Page|V1" becomes "_a_Page_V1", and with view usage "EmpVO" the
            // instance is "_a_Page_V1EmpVO".
            String newViewInstance = OACommonUtils.replace(OACommonUtils.replace(custom, "/", "_"), "|", "_");

            if (beanViewUsgName != null)
            {
                // The new instance copies the definition of the region's original view usage,
                // which must already exist in the region's application module.
                String defViewObjectName = ((OAViewObject)pageContext.getApplicationModule(tableRegion).findViewObject(beanViewUsgName)).getDefFullName();
    
                OAViewObject vo = (OAViewObject) pageContext.getApplicationModule(tableRegion)
                                                                    .findViewObject(newViewInstance+beanViewUsgName);
    
                // The instance is created only the first time; later requests find it by name and
                // reuse it, so each customization keeps its own rows.
                if (vo==null)
                {
                    pageContext.getApplicationModule(tableRegion).createViewObject(newViewInstance+beanViewUsgName, 
                                        defViewObjectName);
                }
                // The region now binds to the customization-specific instance instead of its
                // original view usage.
                tableRegion.setViewUsageName(newViewInstance+beanViewUsgName);
            }  
    
            
        }
    }
    
    // The inherited request processing runs in every case, whether or not a query bean or table
    // was found.
    super.processRequest(pageContext,bean);
  }

   /**
    * Tries the styles TABLE, HGRID, GANTT and ADVANCED_TABLE_BEAN in that order and returns the
    * first non-null search result. Returns null when none of them is found under the query bean.
    */
   private UINode [] getTableRegion(OAPageContext pageContext, OAQueryBean fBean )
   {
      UINode[] node = findAllBeansOfStyle(fBean,"TABLE" );
      if (node== null)
      node = findAllBeansOfStyle(fBean,"HGRID" );
      if (node== null)
      node = findAllBeansOfStyle(fBean,"GANTT" );
      if (node== null)
      node = findAllBeansOfStyle(fBean,"ADVANCED_TABLE_BEAN" );
      
      return node;
     }   
  
  // Uses the table/hgrid to determine the view usage name
  protected String getViewUsageName(final OAPageContext pc, final OAWebBeanTable table)
  {
      String tableViewUsageName = null;
      String hgridViewUsageName = null;
      String viewUsageName=null;
      
      tableViewUsageName = table.getViewUsageName();
      
      // For an advanced table, the name set on the bean wins, then the cached metadata's name, and
      // the method returns at once without looking at the children or any hierarchy.
      if (table instanceof OAAdvancedTableBean) 
      {
        OAWebBeanMetaData metadata = 
        (OAWebBeanMetaData)table.getAttributeValue(META_DATA_CACHE_ATTR);
        
        // The view usage name set on the table takes precedence
        // over the one in the metadata
        
        if( tableViewUsageName == null && metadata != null) 
        { 
            tableViewUsageName = metadata.getViewUsageName(pc);
        }

        return tableViewUsageName;      
      }
      
      int size = table.getIndexedChildCount();

      // Scans the indexed children and stops at the first one that is not a selection button and
      // has a view usage name.
      for (int i = 0; i < size; i++)
      {
        OAWebBean child = (OAWebBean)table.getIndexedChild(i);
        String style    = child.getStyle();
        hgridViewUsageName = child.getViewUsageName();
        
        // Stop at the first non-selection child with a view usage name
        if (!"BUTTON_SELECTION".equals(style) && hgridViewUsageName != null) 
        {
          break;
        }
      }
      
      // When no child supplies a name, the HGrid hierarchy bean is tried: first its level-0 view
      // usage, then the first tree definition bean found under it.
      if (hgridViewUsageName==null)
      {
      //Scenario: TABLE as a child of a TREE should also be able to use the VO / VOU 
      OAHGridHierarchyBean hGridHierBean = (OAHGridHierarchyBean)table.getAttributeValue(HGRID_HIERARCHY_BEAN_ATTR);  
      if (hGridHierBean != null) {
            hgridViewUsageName = ( (OAHGridHierarchyHelper) OAHGridHierarchyBean.
                                  getHelper()).getViewUsageName((RenderingContext)null,hGridHierBean,0);
          if (hgridViewUsageName == null) {
            //NOTE: this assumes we only have one TREE_DEFINITION_BEAN
            UINode[] treeDefBeanNodes = OAWebBeanUtils.findAllBeansOfStyle(hGridHierBean,"TREE_DEFINITION_BEAN");
            if (treeDefBeanNodes != null && treeDefBeanNodes.length>0) {
              hgridViewUsageName = ( (OATreeDefinitionBean) treeDefBeanNodes[0]).getViewUsageName();
            }
          }
       }
      }
      
      // The table's own view usage name wins over one found through its children or hierarchy; if
      // both are null, the result is null.
      if (tableViewUsageName==null && hgridViewUsageName!=null)
        viewUsageName = hgridViewUsageName;
      else if (tableViewUsageName!=null)
        viewUsageName = tableViewUsageName;
  
      return viewUsageName;
  }
  
  /**
   * Resolves the given reference to its MDS element and returns that element's document reference.
   * A metadata lookup failure is rethrown as an OAException carrying the exception's text.
   */
  private String getViewSource(OAPageContext pageContext, String refValue)
   {
	  MDSContext mdsContext = pageContext.getMDSContext();
      MElement element = null;  
      try 
      {
         element = MElement.findElement(mdsContext, refValue);
      } 
      catch (MetadataDefException e) 
      {
      throw new OAException(e.toString());
      }
     
 	  return element.getDocumentReference(mdsContext);
   }
}
