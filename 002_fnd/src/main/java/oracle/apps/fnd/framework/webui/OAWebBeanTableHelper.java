package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.adf.mds.Constants;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFlex;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioButton;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASelectionButtonBean;
import oracle.apps.fnd.framework.webui.beans.form.OATableDataExportBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAButtonSpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASubTabLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAHGridHierarchyBean;
import oracle.apps.fnd.framework.webui.beans.nav.OATreeDefinitionBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.framework.webui.beans.table.OAMultipleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.share.config.AccessibilityMode;
import oracle.cabo.share.config.ConfigurationImpl;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.form.FormElementBean;
import oracle.cabo.ui.beans.form.FormParameterBean;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.beans.layout.SpacerBean;
import oracle.cabo.ui.beans.table.TableBean;
import oracle.cabo.ui.collection.AttributeMap;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.bind.NodeAttributeBoundValue;
import oracle.cabo.ui.laf.base.BaseLafRenderer;
import oracle.cabo.ui.laf.base.BaseLafUtils;
import oracle.jbo.AttributeDef;
import oracle.jbo.ComponentObject;
import oracle.jbo.Key;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.domain.Date;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
* This is the Abstract Helper class for TableBean and HGridBean.
* It contains common functionality for these two beans.
*/

abstract public class OAWebBeanTableHelper extends OAWebBeanDataHelper
{
  public static final String RCS_ID = "$Header: OAWebBeanTableHelper.java 120.19.12020000.89 2020/05/28 07:29:28 builder ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: OAWebBeanTableHelper.java 120.19.12020000.89 2020/05/28 07:29:28 builder ship $", "oracle.apps.fnd.framework.webui.OAWebBeanTableHelper");

  protected static OAWebBeanContainerHelper mContainerHelper;

  //static initializer block
  static
  {
    mContainerHelper = new OAWebBeanContainerHelper();
  }


  /**
   * Initializes the table bean.
   * @param bean The table bean
   * @param name The name passed on to the superclass
   */
  public void initialize(
    OAWebBean bean,
    String   name)
  {
    super.initialize(bean, name);
    OAWebBeanTable table = (OAWebBeanTable) bean;
    table.setFormSubmitted(true);
    if (!(bean instanceof OAAdvancedTableBean))
    {
      // bind the column header data and column formats to the table
      table.setAttributeValue(COLUMN_HEADER_DATA_ATTR,
                               new OABoundValueColumnHeaderData(table));
      table.setAttributeValue(COLUMN_FORMATS_ATTR,
                               new OABoundValueColumnFormats(table));
    }
  }


  /**
   * Sets meta data specific properties for the table
   * @param pageContext
   * @param webBean
   * @param akRegionItem
   */
  protected void setMetaDataProperties(
    OAPageContext         pageContext,
    OAWebBean             webBean,
    OAWebBeanMetaData     akRegionItem,
    String                attrSetQualifier)
  {
    // Call superclass implementation
    super.setMetaDataProperties(pageContext, webBean, akRegionItem,
                               attrSetQualifier);

    webBean.setAttributeValue(SUMMARY_ATTR,akRegionItem.getDescription(pageContext));

    // Queries an attribute that specifies whether
    // or not vertical grid lines are displayed.
    // If this attribute is not specified,
    // then the value is left unchanged.
    if (webBean instanceof OAHGridBean ||
        webBean instanceof OAWebBeanBaseTable)
    {
      Boolean vertGridLinesDisp =
        (Boolean) akRegionItem.getAttribute(pageContext,
                                    VERTICAL_GRID_LINES_DISPLAYED);
      if (vertGridLinesDisp != null)
      {
        if (webBean instanceof OAHGridBean)
          ((OAHGridBean)webBean).setVerticalGridLinesDisplayed(
            vertGridLinesDisp);
        else
          ((OAWebBeanBaseTable)webBean).setVerticalGridLinesDisplayed(
            vertGridLinesDisp);
      }
    }
  }


  /*
   * Creates and adds child web beans for given web bean.
   */
  protected void addAkChildren(
    OAPageContext pageContext,
    OAWebBean webBean,
    OAWebBeanMetaData akRegionItem)
  {
    OAWebBeanMetaData[] akRegionItems =
      akRegionItem.getWebBeanChildrenMetaData(pageContext);
    if (akRegionItems == null) return;

    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    // Iterate through each item and add a web bean for each
    int itemCount = akRegionItems.length;
    for (int i = 0; i < itemCount; i++)
    {
      OAWebBeanMetaData akItem = akRegionItems[i];
      if (akItem != null)
      {
        if(!("FALSE".equalsIgnoreCase(pageContext.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS")))
            && !("HIDDEN".equalsIgnoreCase(akItem.getStyle(pageContext)))
            && (akItem.getGrouping()!=null)
            && (akItem.getGrouping().getAttributeName().equalsIgnoreCase("contents"))
            && (akItem.getStyle(pageContext))!="HIDDEN")
        {
          akItem.setAttribute(pageContext,IS_HIDESHOW_ENABLED,BooleanUtils.getBoolean(true));
        }
        OAWebBean childBean = factory.createWebBean(pageContext, webBean,
                          akItem.getUINodeName(pageContext));
        webBean.addIndexedChild(childBean);
      }
    }
  }


  /**
   * Post processing for the tables
   * @param pageContext The document page context
   * @param bean The associated bean for the current iteration
   */
  protected void processRequestAfterController(OAPageContext pageContext,
                                            OAWebBean bean)
  {
    Boolean iRich = (Boolean) bean.getAttributeValue(null, RICH_TABLE);
    String inspectElementID = bean.getID();

    Boolean isInspectContentsRendered = (Boolean) bean.getAttributeValue(
      "inspectContentsRendered");
    Boolean innerTable = (Boolean)bean.getAttributeValue(IS_TABLE_INNER_TABLE);
    String  layoutID = null;
    boolean isLovRegion = OATableUtils.isLovTable((OAWebBeanTable)bean);
    boolean isResponsiveMobile =
      AccessibilityMode.isInaccessibleMode(pageContext.getRenderingContext().getConfiguration()) &&
      !"N".equalsIgnoreCase(pageContext.getProfile("FND_ENABLE_COLLECTION_RESPONSIVE_VIEW"));

    if ((null != iRich) && OAQueryUtils.isInspectMDSContentsEnabled(pageContext) &&
        (!Boolean.TRUE.equals(isInspectContentsRendered)) &&
        (bean.getAttributeValue(META_DATA_CACHE_ATTR) != null) &&
        (Boolean.FALSE.equals(innerTable)))
    {

      OAQueryBean qbean = (OAQueryBean) OAWebBeanUtils.findParentByType(bean,
          "QUERY_BEAN", OAQueryBean.class, 10);

      String custRegionCode = (String) bean.getAttributeValue(
          CUSTOMIZATION_PATH);
      Object applId = bean.getAttributeValue(REGION_APPLICATION_ID);
      if (applId == null)
      {
        applId = Integer.valueOf(0);
      }
      OAFlowLayoutBean inspectLayoutFlowBean = OAQueryUtils.
          getInspectMDSContentsPopupLayout(pageContext,
              custRegionCode, (qbean != null ? qbean.getUINodeName() :
                                inspectElementID), applId, qbean);
      if(!isLovRegion)
            inspectLayoutFlowBean.addIndexedChild(OAQueryUtils.getInspectMDSContentsButtonBean(qbean != null ? qbean.getUINodeName() : inspectElementID, pageContext));
      // add popup region to the parent bean
          OAWebBean parentBean = (OAWebBean)bean.getAttributeValue(
          PARENT_BEAN);
          parentBean.addIndexedChild(inspectLayoutFlowBean);
      pageContext.putSessionValueDirect("custRegionTableData_" + inspectElementID, new OABoundValueRichTableLogData((OAWebBeanTable)bean,pageContext));
      bean.setAttributeValue("inspectContentsRendered", Boolean.TRUE);
      
    }

    // Added check for rendering exportToPDF related popups.
    if (((OAWebBeanTable)bean).isExportToPDFEnabled(pageContext))
    {
    OAFlowLayoutBean exportToPDFPopupLayoutBean =
        OATableUtils.getExportToPDFPopupLayout(pageContext, (OAWebBeanTable)bean);
      if(OATableUtils.isTableUnderSubTabLayout(pageContext,(OAWebBeanTable)bean)){
          if (null != (OAWebBeanUtils.findParentByType(bean,"subTabLayout",OASubTabLayoutBean.class))){
              //Find if anyone already added. Otherwise, try to create your own and get it added. 
              layoutID = "_exportPDF_popup_container";
              OAFlowLayoutBean existingBean = (OAFlowLayoutBean)pageContext.getRootWebBean().findChildRecursive(layoutID);
              if (null != existingBean){
                  existingBean.addIndexedChild(exportToPDFPopupLayoutBean);
                  }else{
              // add popup region to root application TopLevelWebBean
                  OAFlowLayoutBean layoutBean = new OAFlowLayoutBean();
                  layoutBean.setUINodeName(layoutID);
                  layoutBean.setID(layoutBean.getUINodeName());
                  layoutBean.addIndexedChild(exportToPDFPopupLayoutBean);
                  pageContext.getRootWebBean().addIndexedChild(layoutBean);
                  }
                if (pageContext.isPPRRequest()) {
                    // Request is partial page rendering (PPR -- an ajax call)
                    exportToPDFPopupLayoutBean.processRequest(pageContext);
                    // render popups synchronously(using ppr targets)
                    OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[] {layoutID});
                } //For ppr
          }// For subtablayout
          else{        
              pageContext.getRootWebBean().addIndexedChild(exportToPDFPopupLayoutBean);
          }
      }// For table under subtab layout
      else{
          pageContext.getRootWebBean().addIndexedChild(exportToPDFPopupLayoutBean);
      }
    }// For ExportTo PDF Enabled
      

    // Check for excel enabled table.
    if (OATableUtils.isTableDataExportEnabled(pageContext, (OAWebBeanTable)bean, true))
    {
      OAFlowLayoutBean excelNoRowsPopupLayout =
        OATableUtils.getExcelNoRowsPopupLayout(pageContext, (OAWebBeanTable)bean);
      pageContext.getRootWebBean().addIndexedChild(excelNoRowsPopupLayout);
    }

    // Call superclass implementation
    super.processRequestAfterController(pageContext, bean);
    // Process the child Web Beans of the table
    OAWebBeanContainerHelper.processRequestAfterController(pageContext, this, bean);

    // Prepare the data for the table only if it was not already prepared.
   Boolean wasPrepared = (Boolean) bean.getAttributeValue(PREPARED_FOR_RENDERING);
   if (wasPrepared == null || !wasPrepared.booleanValue())
    {
      ((OAWebBeanTable)bean).prepareForRendering(pageContext);
    }
    
    prepareForLoggingRichInteractions (pageContext, (OAWebBeanTable)bean);

  }


  protected void prepareForLoggingRichInteractions (OAPageContext pageContext, OAWebBeanTable table)
  {
    Boolean iRich = (Boolean) table.getAttributeValue(null, RICH_TABLE);
    String inspectElementID = table.getID();
    if ((null != iRich) && iRich && pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE) && 
        (null != inspectElementID) && AppsLog.isBufferingLogEnabled(Thread.currentThread()))
    {

      TableBean rowWiseData = (TableBean)OATableUtils.getLogTable(table, pageContext);
          rowWiseData.setTableDataBinding(new OABoundValueRichTableLogData((OAWebBeanTable)table,pageContext));
          FlowLayoutBean logLayout = new FlowLayoutBean();
          logLayout.addIndexedChild(new SpacerBean(1,10));
          logLayout.addIndexedChild(rowWiseData);
          pageContext.getRootWebBean().addIndexedChild(logLayout);
          table.setAttributeValue(LOG_TABLE_RENDERED, Boolean.TRUE);
    }
  }

  
  protected void processFormRequestAfterController(OAPageContext pageContext,
                                                OAWebBean bean)
  {
    super.processFormRequestAfterController(pageContext, bean);

    // Process children, whether they are rendered or not
    OAWebBeanContainerHelper.processFormRequestAfterController(pageContext, this, bean);
   Boolean iRich = (Boolean) bean.getAttributeValue(null, LOG_TABLE_RENDERED);
   if (pageContext.isPPRRequest() && (null != iRich)&& iRich)
   {
     String id = bean.getID(); 
     OAPartialPageRenderUtils.addPartialTargets(pageContext, id+":dbg");
   }
    // Check whether popup handler for exportToPDF is required ?
    String pEvent = pageContext.getParameter("event");
    String pSource = pageContext.getParameter("source");
    String uiNodeName = bean.getUINodeName();
    String aName = (String)bean.getAttributeValue(NAME_ATTR);
    if ((null != pEvent) && (null != pSource))
    {
      if("exportToPDF".equals(pEvent))	
      {
        if((uiNodeName.equals(pSource))|| (aName.equals(pSource)))  
        {
          pageContext.openPopup("exportTableToPDFPopup_" + bean.getUINodeName()); 
        }
      }
    } 
  }

  ///////////////////////////////////////////////////////
  //            Table Processing Methods
  //////////////////////////////////////////////////////


  /**
   * Sets default Usage Name to the column/group if table has usage
   * name.
   *
   * Case 1: Try getting usage name from any of the children of
   * table.  AK allows setting usage name on any column, so we must
   * begin from left and properly traverse the tree.
   */
   protected void initViewUsageName(
     OAPageContext pageContext,
     OAWebBeanTable table)
   {
     String vuName = table.getViewUsageName();
     int childCount = 0;
     OAWebBean child = null;

     // try to pick up usage name from a child
     childCount = table.getIndexedChildCount();
     String tempVUName = null;
     for (int i = 0; i < childCount; ++i) {
       child = (OAWebBean)table.getIndexedChild(i);
       String childType = child.getStyle();
       tempVUName = child.getViewUsageName();

       // A selection bean does not hold a good usage name
       if(!("BUTTON_SELECTION").equals(childType) && tempVUName != null)
         break;
     }
     // Case 2: if we didn't find a viewUsageName for this table,
     // check if a regionItem has already pushed a usage name for the
     // table by looking in the hgridHierarchy of the table.
     if (tempVUName == null) {
       OAHGridHierarchyBean treeBean = (OAHGridHierarchyBean)
         table.getAttributeValue(
           HGRID_HIERARCHY_BEAN_ATTR);
       if (treeBean != null) {
         OAHGridHierarchyHelper treeHelper =
           (OAHGridHierarchyHelper)OAHGridHierarchyBean.getHelper();
         tempVUName = treeHelper.getViewUsageName((RenderingContext)null, treeBean, 0);
         if (tempVUName == null) {
           // Look for any TreeDefinitionBean children as well.
           UINode[] treeDefinitions = 
             OAWebBeanUtils.findAllBeansOfStyle(treeBean,
                                                "TREE_DEFINITION_BEAN");
           if (treeDefinitions != null && treeDefinitions.length > 0) {
             tempVUName = ((OATreeDefinitionBean)treeDefinitions[0]).getViewUsageName();
           }
         }
      }
     }
     // If the above fails, then check the children of
     // the table breadth-first for the first encountered
     // viewUsageName.  This will help in cases where viewUsageName is
     // pushed to a UINode which is not an immediate child of the
     // table.
     if (vuName == null && tempVUName == null) {
       Vector counters = new Vector(childCount);
       boolean foundViewUsageName = false;
       for (int i = 0; i < childCount; i++)
       {
         UINode node = (UINode) table.getIndexedChild(i);
         if (!(node instanceof OAWebBean))
           continue;

         child = (OAWebBean) node;
         counters.add(child);
       }
       while (!foundViewUsageName && !counters.isEmpty())
       {
         child = (OAWebBean)counters.get(0);
         String childType = child.getStyle();
         tempVUName = child.getViewUsageName();

         // A selection bean does not hold a good usage name
         if(!("BUTTON_SELECTION").equals(childType) && tempVUName != null) {
           foundViewUsageName = true;
           break;
         }
         counters.remove(0);
         childCount = child.getIndexedChildCount();
         for (int i = 0; i < childCount; i++) {
           counters.add(((OAWebBean)child.getIndexedChild(i)));
         }
       }
     }

     // Now set the viewUsageName on the children appropriately, if
     // necessary.
     if (vuName == null && tempVUName != null)
     {
       table.setViewUsageName(tempVUName);
       setChildrenViewUsageNames(table, tempVUName);
     }
     else if(vuName != null)
     {
       setChildrenViewUsageNames(table, vuName);
     } else if (vuName == null && tempVUName == null)
     {
       String region = (String)table.getAttributeValue(
         REGION_CODE);
       Integer appId = (Integer)table.getAttributeValue(
         REGION_APPLICATION_ID);
       String regionAppl = (appId == null) ? String.valueOf(0) :
         appId.toString();
       String regionItemName = "";
       if (child != null)
         regionItemName = (String)child.getAttributeValue(
           NAME);
       throw new OAException("FND",
         "FND_VIEW_USAGE_NULL",
         new MessageToken[]
         {
           new MessageToken("REGION", region),
           new MessageToken("REGIONAPPLID", regionAppl),
           new MessageToken("REGIONITEM", regionItemName)
         });
     }
   }

   public void setChildrenViewUsageNames(
     OAWebBean table,
     String      vuName)
   {
     int childCount = table.getIndexedChildCount();
     for (int i = 0; i < childCount; i++)
     {
       if (!(table.getIndexedChild(i) instanceof OAWebBeanData))
         continue;

       OAWebBeanData child =
         (OAWebBeanData)table.getIndexedChild(i);

       String vaName = child.getViewAttributeName();
       // When setting the viewUsageName on the bean, if the bean is a container,
       // recurse into its children as well.
       if (OAWebBeanContainerHelper.isContainerBean(child) && !("ATTACHMENT_IMAGE".equals(table.getStyle())))
       {
         child.setViewUsageName(vuName);
         setChildrenViewUsageNames(child, vuName);
       }
       else if ((child.isUserCustomizable() && (child instanceof OAFormValueBean))
                || ((child instanceof OAFormValueBean) && ("AK_LovHiddenField".equals(child.getUINodeName()))))  
       {
         setChildrenViewUsageNames(child, vuName);
       }
       // Unset the View Usage Name on a non-customizable form value without a view attribute
       else if ((vaName == null) && (child instanceof OAFormValueBean) && (!child.isUserCustomizable()))
       {
         child.setViewUsageName(null);
       }
       else
       {
         child.setViewUsageName(vuName);
       }
     }

     // get other named children for tables and tree grids
     Enumeration namedChildList = table.getChildNames(null);
     String name = null;
     OAWebBean namedChild = null;

     while (namedChildList != null && namedChildList.hasMoreElements()) {
       name = (String)namedChildList.nextElement();
       if (name != null && !("detail".equals(name)) &&  !("tableActions".equals(name)) )  {
         namedChild = (OAWebBean)table.getNamedChild(null, name);
         if (OAWebBeanContainerHelper.isContainerBean(namedChild) && !("ATTACHMENT_IMAGE".equals(table.getStyle())))
         {
           setChildrenViewUsageNames(namedChild, vuName);
         }
         else {
           namedChild.setViewUsageName(vuName);
         }
       }
     }
   }

  /**
   * Adds hidden columns for the primary keys of the table's view object.
   */
   protected void addHiddenPKColumns(
                OAPageContext pageContext,
                OAWebBeanTable table)

   {
     OAApplicationModule am = null;
     OAViewObject vo = null;
     String vuName =  table.getViewUsageName();
     if (vuName == null)
       vo = null;
     else
     {
        am = pageContext.getApplicationModule(table);
        vo = (OAViewObject) am.findViewObject(vuName);
     }

     try
     {
       AttributeDef[] keyDefs = vo.getKeyAttributeDefs();
       if (keyDefs != null && keyDefs.length > 0)
       {
         for (int j = 0; j < keyDefs.length; j++)
           table.addIndexedChild(createHiddenColumn(pageContext, table, vuName, keyDefs[j].getName()));
       }
       else if (vo.lookupAttributeDef("Rowid") != null)
       {
         table.addIndexedChild(createHiddenColumn(pageContext, table, vuName, "Rowid"));
       }
       else if (vo.lookupAttributeDef("RowId") != null)
       {
         table.addIndexedChild(createHiddenColumn(pageContext, table, vuName, "RowId"));
       }
     }
     catch (NullPointerException e)
     {
       //Just that the vo was not found.  Carry on quietly.
     }

   }

  /**
   * This method creates a hidden column
   */
   private OAFormValueBean createHiddenColumn(
     OAPageContext  pageContext,
     OAWebBeanTable table,
     String         vuName,
     String         attName)
   {
     StringBuffer primaryKeyId = new StringBuffer(3 +
         ((attName==null)?0:attName.length()));
     primaryKeyId.append("_pk");
     primaryKeyId.append(attName);
     OAFormValueBean keyCol =
       (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(
       pageContext,
       "HIDDEN",
       null,
       primaryKeyId.toString());
     keyCol.setViewUsageName(vuName);
     keyCol.setViewAttributeName(attName);
     // Encrypt pks since they are hidden
     keyCol.setEncrypt(true);
     keyCol.setAttributeValue(FWK_PK_HIDDEN, "Y");
     return keyCol;
   }

  /*
   * Clear table selection data.
   */
  protected void clearTableSelection(OAWebBeanTable table)
  {
      table.setTableSelection(null);
      return;
  }

  /*
   * Clear column headers and column formats.
   */
  protected void clearColumnHeadersAndFormats(OAWebBeanTable table)
  {
    table.setColumnHeaderStamp(null);
    table.setColumnHeaderData((DataObjectList) null);
    table.setColumnFormats((DataObjectList) null);
  }


  /**
   * Prepares the table selection for rendering
   */
   protected void prepareTableSelection(
     OAPageContext pageContext,
     OAWebBeanTable table)
   {
     if (table.getIndexedChildCount() == 0)
       return; // Table must have child regionItems

     boolean isSingle = false;
     boolean isMultiple = false;
     OAWebBean selectionChild = null;
     Boolean rendered = null;

     // handle selection for both AK tables and AK hGrids
     OAWebBean firstChild = (OAWebBean)table.getIndexedChild(0);
     if (firstChild != null)
     {
       rendered = (Boolean)firstChild.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);
       boolean showSelection = (rendered != null && !rendered.booleanValue()) ? false : true;
       OAWebBeanMetaData webBeanMD = (OAWebBeanMetaData)firstChild.getAttributeValue(META_DATA_CACHE_ATTR);
       if (webBeanMD != null)
       {
         if (webBeanMD.isDisplayed(pageContext) ||
             webBeanMD.isDisplayedInBaseMetadata(pageContext) ||
             showSelection)
         {
           showSelection = true;
         }
         else
         {
           showSelection = false;
         }
       }

       if (showSelection)
       {
         String selectText = table.getTableSelectionText();
         if (selectText == null)
           selectText = pageContext.getMessage("FND","FND_TABLE_SELECT_TEXT",null);

         String type = firstChild.getStyle();

         if ("RADIO_BUTTON".equals(type) ||  "MESSAGE_RADIO_BUTTON".equals(type))
         {
           isSingle = true;
           table.setAttributeValue(TABLE_SELECTION_TYPE, "single");

           OAWebBeanRadioButton radioButton =
             (OAWebBeanRadioButton)firstChild;

           // Remove the selection column from the table
           table.removeIndexedChild(0);
           table.setAttributeValue(TABLE_SELECTION_COLUMN_BEAN, radioButton);

           // Create a single selection
           OAWebBean selection = pageContext.getWebBeanFactory().createWebBean(
                                       pageContext, "SINGLE_SELECTION_BEAN");
           OASingleSelectionBean sselection = (OASingleSelectionBean)selection;
           sselection.setText(selectText);
           sselection.setSelectedIndex(1);
           OADataBoundValueTableSelector selector =
             new OADataBoundValueTableSelector(radioButton, table);

           // HGrids bind the selection by name, other tables by the selected index.
           if (table instanceof OAWebBeanHGrid)
           {
             sselection.setSelectedBinding("HGRID_SINGLE_SELECT");
           }
           else
           {
             sselection.setSelectedIndexBinding(selector);
           }//end if/else radiobutton is in HGrid
           sselection.setDisabledBinding(
             new OADataBoundValueDisableSelector(table));
           sselection.setRendered(
             (rendered == null) ? true : rendered.booleanValue());

           // Ensure that the selection bean uses the base
           // radioButton's primary client action (supporting autosubmit)
           FireAction action = (FireAction) radioButton.getAttributeValue(PRIMARY_CLIENT_ACTION_ATTR);
           if (action != null)
           {
             action.setSource(radioButton.getUINodeName());

             // Retarget parameters bound to the radio button to the single selection
             Parameter[]  params = action.getParameters();
             for (int i = 0; params != null && i < params.length; i++)
             {
                BoundValue bvalue = params[i].getRawValue();
                if (bvalue instanceof OADataBoundValue)
                {
                  OADataBoundValue fromValue = (OADataBoundValue)bvalue;
                  if (fromValue.mOAWebBean == radioButton)
                    fromValue.mOAWebBean = sselection;
                 }
             };

             sselection.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,
               (FireAction)action);

             // Also copy the unvalidated settings of the radio button.
             Object unvalidated = radioButton.getAttributeValue(UNVALIDATED_ATTR);
             sselection.setAttributeValue(UNVALIDATED_ATTR, unvalidated);
             Object serverUnvalidated = radioButton.getAttributeValue(SERVER_UNVALIDATED_ATTR);
             sselection.setAttributeValue(SERVER_UNVALIDATED_ATTR, serverUnvalidated);
           }

           String selectionTip = radioButton.getShortDesc();
           if (selectionTip == null || ("").equals(selectionTip)) {
             selectionTip = pageContext.getMessage("FND", "FND_SELECT",null);
           }
           sselection.setShortDesc(selectionTip);

           selectionChild = selection;
         }
         else if ("CHECKBOX".equals(type) ||  "MESSAGE_CHECKBOX".equals(type))
         {
           isMultiple = true;

           table.setAttributeValue(TABLE_SELECTION_TYPE, "multiple");
           OAWebBeanCheckBox checkBox =
             (OAWebBeanCheckBox)firstChild;

           // Remove the selection column from the Table
           table.removeIndexedChild(0);
           table.setAttributeValue(TABLE_SELECTION_COLUMN_BEAN,
                                    checkBox);

           // Create a multiple selection
           OAWebBean multipleSelection = pageContext.getWebBeanFactory().createWebBean(pageContext, "MULTIPLE_SELECTION_BEAN");
           OAMultipleSelectionBean mSelection = (OAMultipleSelectionBean)multipleSelection;
           mSelection.setText(selectText);
           OADataBoundValueTableMultiSelector mSelector =
             new OADataBoundValueTableMultiSelector(checkBox, table);
           mSelection.setAttributeValue(SELECTION_ATTR, mSelector);

           // Set the selection bindings
           mSelection.setSelectedBinding("SELECT");
           mSelection.setDisabledBinding("selectorDisabled");
           mSelection.setRendered(
               (rendered == null) ? true : rendered.booleanValue());

           String multipleSelectionTip = checkBox.getShortDesc();
           if (multipleSelectionTip == null || ("").equals(multipleSelectionTip))
           {
             multipleSelectionTip = pageContext.getMessage("FND", "FND_SELECT", null);
           }
           mSelection.setShortDesc(multipleSelectionTip);

           selectionChild = multipleSelection;
         }
         else
         {
             table.setAttributeValue(TABLE_SELECTION_TYPE, "none");
         }
       }
       else
       {
         Boolean rich = (Boolean)table.getAttributeValue(
             null, RICH_TABLE);
         if ((rich != null) && rich.booleanValue())
         {
           OAWebBean child = (OAWebBean)table.getIndexedChild(0);
           if (child != null)
           {
             String type = child.getStyle();

             // radio button or checkbox
             if (("RADIO_BUTTON").equals(type) ||
                 ("MESSAGE_RADIO_BUTTON").equals(type) ||
                 ("CHECKBOX").equals(type) ||
                 ("MESSAGE_CHECKBOX").equals(type))
             {
               // Remove the selection column, which is not displayed
               table.removeIndexedChild(0);
             }
           }
         }
       }

       // Move selection buttons out of the table columns. If the table
       // is selectable, they are added to the selection bean preceded
       // by a control bar spacer.
       int i = 0;
       while(i < table.getIndexedChildCount())
       {
         OAWebBean current = (OAWebBean)table.getIndexedChild(i);
         if ("BUTTON_SELECTION".equals(current.getStyle()))
         {
            table.removeIndexedChild(i);
            // If the table was selectable, insert ctrlbar spacer first
            if ((table.isControlBarDisplayed()) && ( (isSingle) || (isMultiple)))
            {
              OAButtonSpacerBean buttonSpacer = (OAButtonSpacerBean)pageContext.getWebBeanFactory().createWebBean(
                  pageContext, "BUTTON_SPACER");
               buttonSpacer.setAttributeValue(RENDERED_ATTR, new NodeAttributeBoundValue(current, RENDERED_ATTR));
              selectionChild.addIndexedChild(buttonSpacer);
              selectionChild.addIndexedChild(current);
            }// End of control bar
         }
         else
         {
           i++;
         }
         
      }
       // Set the single/multiple selection for the table.
       if (selectionChild != null)
       {
         if (LafUtils.isEmailFacet(pageContext))
         {
           // Do not render the selection in e-mail notifications.
           selectionChild.setRendered(false);
         }
       } 
       table.setTableSelection(selectionChild);
       // The table selection may be null if the table has no selection column.
       if (selectionChild != null && pageContext.isDeveloperMode() &&
        ((OAWebBeanDataAttribute)table.getAttributeValue(TABLE_SELECTION_COLUMN_BEAN)).getViewAttributeName()==null)
       {
           OAException error = new OAException(
                   "FND",
                   "FND_SELECT_NO_VIEW",
                   new MessageToken[]
                   {new MessageToken("TABLE",table.getUINodeName())});
           ((OAPageContextImpl)pageContext).raiseDeveloperException(error);
       }
       if(!table.isSelectionDisplayed() && selectionChild != null)
       {
           selectionChild.setRendered(false);
       }
     }
     return;
   }


   protected void prepareColumnHeadersAndFormats(
     OAPageContext pageContext,
     OAWebBeanTable table)
   {
     // Handle column headers
     int childCount = table.getIndexedChildCount();
     OAWebBean node;

     for (int m = 0; m < childCount; m++)
     {
       node = (OAWebBean)table.getIndexedChild(m);

       // if node has rendered = false, then don't include the column
       Boolean renderedFlag =
         (Boolean)node.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR);
       if (!Boolean.FALSE.equals(renderedFlag) || isRenderedBound(pageContext, node))
       {
         // If node is of type HIDDEN, then don't include the column
         String tempStyle = node.getStyle();
         if ("HIDDEN".equals(tempStyle)) {
           // do nothing
         } else
         {
           // Promote the text attribute of selection items to the
           // label of the column and clear the text attribute.
           if (("CHECKBOX").equals(tempStyle) ||
               ("RADIO_BUTTON").equals(tempStyle) ||
               ("MESSAGE_CHECKBOX").equals(tempStyle)|| ("MESSAGE_RADIO_BUTTON").equals(tempStyle) )
           {
            String tmpopt = (String)node.getAttributeValue(TEXT_ATTR);
            if (tmpopt != null && !("").equals(tmpopt)) {
              node.setLabel(tmpopt);
              node.setAttributeValue(TEXT_ATTR, null);
            }
          }
         // check if the table is a lov.
          if (("LOV_TEXT").equals(tempStyle) || (pageContext.getParameter("lovTableName") != null))
          {
            table.setProxied(true);
          }
       }
      }
     }
   }


  /*
   * Removes the cached errors for this table's view usage from the transaction.
   */
  public void finalizeRequest(OAPageContext pageContext, OAWebBean bean)
  {
    super.finalizeRequest(pageContext, bean);

    OAApplicationModule  am = null; 
    if(bean.getAttributeValue(null,PARENT)!=null)
    {
      am = pageContext.getApplicationModule(bean);
    }
    if(am == null)
      return;
    else
    {
      if(pageContext.getRootApplicationModule().findApplicationModule( ( (ComponentObject) am).getName()) == null)
          return;
    }

    OADBTransactionImpl txn = null;
    if (am != null) {
      txn = (OADBTransactionImpl)am.getTransaction();
    }

    Hashtable errors = null;

    if (txn != null)
      errors = (Hashtable)txn.getTransientValue("_errorCache");

    if (am != null && txn != null &&
        errors != null && errors.size()>0)
    {
      // Group the view object and tabIndex
      String seperator = ".";
      String errorId = ((am!=null) ?  am.getFullName() : null) + seperator;
      errorId += bean.getViewUsageName();

      // Remove the errorsID.
      errors.remove(errorId);
    }
  }

  /**
   * Extracts and returns the default ViewObject associated with the
   * table if the viewUsageName is not null. The application module of
   * the table is used, or the root application module if it is not
   * available. If the viewUsageName is not available, then
   * initViewUsageName will initialize it.
   */
  public OAViewObject getViewObject(
    OAPageContext pageContext,
    OAWebBeanTable table)
  {
    String viewUsageName = table.getViewUsageName();
    if ( (viewUsageName == null) || ("").equals(viewUsageName))
    {
      initViewUsageName(pageContext, table);
      viewUsageName = table.getViewUsageName();
    }

    OAApplicationModule am = null;
    try
    {
      am = pageContext.getApplicationModule(table);
    }catch(Exception invalidAM){/*do nothing*/}
    if(am == null){
      am = pageContext.getRootApplicationModule();
    }
    OAViewObject vo = null;
    if (viewUsageName != null && am!=null)
    {
      vo = (OAViewObject)am.findViewObject(viewUsageName);
    }
    return vo;
  }


   /**
     * @param context       The render context
     * @param table         The table whose ordering information is used
     * @param index         An ordering index which is to be transformed via the ordering information within the table
     */
  static int getOrderedIndex(
     RenderingContext context,
     OAWebBeanTable   table,
     int             index)
  {

    OAPageContext pageContext = OARenderingContext.getOAPageContext(context);
    OAWebBeanMetaData cache = (OAWebBeanMetaData)table.getAttributeValue(META_DATA_CACHE_ATTR);
    if (cache != null && cache.isJRADMetaData(pageContext))
    {
	synchronized(pageContext.getMDSContext().getCustomizationContext()) {
	    if(!"Y".equals(pageContext.getParameter("BYPASS_USER_CUST")) &&
			(table.getAttributeValue(JRAD_CUSTOMIZATION_VIEWID) != null ||
			     ((OAPageContextImpl)pageContext).isPortletRenderModeShow()))
		{
		    String viewId = (String)table.getAttributeValue(JRAD_CUSTOMIZATION_VIEWID);
		    String viewName= (String)table.getAttributeValue(JRAD_VIEW_SOURCE_ATT_KEY);
		    JRAD2AKMapper.getInstance().switchView(pageContext.getMDSContext(), 
								table, 
								viewId,
								viewName);
		    // Set a flag so that getCustomizedChildIndex applies the user customization
		    JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), true);
		    int customIndex = JRAD2AKMapper.getInstance().getCustomizedChildIndex(pageContext, table, index);
		    JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), false);
		    return customIndex;
		}
	    else
		return index; //no customization
	}    
    }
    else
    {
	// Default behaviour for AK mode.
	String orderKey = null;
	if(table instanceof OAWebBeanBaseTable)
	    orderKey = (String)((OAWebBeanBaseTable)table).getName();
	else
	    orderKey = (String)((OAHGridBean)table).getID() + ".OrderingInformation";
	Hashtable orderingInfo = (Hashtable)context.getProperty("oracle.apps.fnd.framework", orderKey);
	int staleFlag = 0;
	
	// Check whether cached ordering information matches the current table
	if (null != orderingInfo)
	{
	    int[] oldOrder = (int[])orderingInfo.get("oldOrder");
	    staleFlag = (oldOrder.length != table.getIndexedChildCount(null)) ? 1 : 0;
	}
	
	if ((null == orderingInfo) || (1 == staleFlag))
	{
	    // Skip non-regionItem children when computing the order
	    int numItems = table.getIndexedChildCount(null);
	    int numVisible = -1;
	    int oldOrder[] = new int[numItems];
	    int orderRef[] = new int[numItems];
	    int seqRef[] = new int[numItems];
	    int indexRef = 0;
	    int seq = 0;

	    for(int i=0;i<numItems;i++)
	    {
		UINode child = table.getIndexedChild(null, i);
		if ( (child instanceof OASelectionButtonBean) ||
		     (child instanceof OAFormValueBean) ||
		     ((i == 0) && isSelectionBean(child)))
		    continue;
		numVisible++;
		oldOrder[numVisible] = i;
		Integer orderVal = ((Integer)(child.getAttributeValue(context, DISPLAY_SEQUENCE)));
		seq = (orderVal == null) ? 0 : orderVal.intValue();
		seqRef[numVisible] = seq;
	    }
	    // numVisible really represents a zero-based index - need modified value for loop below
	    numVisible++;

	    for(int j=0;j<numVisible;j++){
		seq = Integer.MAX_VALUE;
		indexRef = oldOrder[j];
		int minRef = 0;
		int k = 0;

		for(;k<numVisible;k++){
		    if(seqRef[k]<seq){
			seq = seqRef[k];
			indexRef = oldOrder[k];
			minRef = k;
		    }
		}
		seqRef[minRef] = Integer.MAX_VALUE;
		orderRef[j] = indexRef;
	    }

	    orderingInfo = new Hashtable(2);
	    orderingInfo.put("oldOrder", oldOrder);
	    orderingInfo.put("newOrder",orderRef);
	    context.setProperty("oracle.apps.fnd.framework", orderKey, orderingInfo);
	}

	int[] oldOrder = (int[])orderingInfo.get("oldOrder");
	int[] order = (int[])orderingInfo.get("newOrder");
	if((oldOrder == null) || (order==null))
	    return index;

	for(int i=0;i<oldOrder.length;i++)
	    if(oldOrder[i] == index)
		return order[i];
    }
    return index;
  }

  static boolean isSelectionBean(UINode node)
  {
    String style = ((OAWebBean)node).getStyle();

    // Only for RadioButtons and CheckBoxes
    if ("RADIO_BUTTON".equals(style) ||
        "MESSAGE_RADIO_BUTTON".equals(style ) ||
        "CHECKBOX".equals(style ) ||
        "MESSAGE_CHECKBOX".equals(style ))
    {
      return true;
    }

    return false;
  }


  ///////////////////////////////////////////////////////
  //       Table Initialization Support Methods
  //       Note: These perform request processing.
  //////////////////////////////////////////////////////

  /**
   * Checks if the table has a selection or contains a 'form element'.
   *
   * Note:  A 'form element' is a rendered, non read-only FormElementBean,
   * a FormParameterBean, or a rendered FormValueBean which is not bound
   * to a key attribute.
   *
   * This method does not test for values.
   */
  protected boolean formElementFoundInTable(
    OAWebBeanTable  table,
    RowSet          rowSet)
  {
    if (table == null)
       return false;

    // If result is to have single/multiple selection included, return true.
    if (table.getTableSelection() != null)
      return true;

    // Get the view object name.
    String voName = table.getDataObjectName();
    AttributeDef[] keyDefs = rowSet.getViewObject().getKeyAttributeDefs();

    if (formElementFound(table, voName, keyDefs) == true)
      return true;

    return false;
  }

  /**
   * Checks for a form element, as defined above, recursively.
   */
  private boolean formElementFound(
    UINode    node,
    String   voName,
    AttributeDef[] keyDefs)
  {
    if (node == null)
      return false;

    // Look through indexed children.
    int count = node.getIndexedChildCount(null);
    for (int i = 0; i < count; i++) {
        UINode child = node.getIndexedChild(null, i);
        if((child instanceof FormElementBean) ||
             (child instanceof FormValueBean)  ||
             (child instanceof FormParameterBean))
        {
            if (isWebBeanFormElement(child, voName, keyDefs))
                return true;
        }
        else
        {
            if(formElementFound(child, voName, keyDefs))
                return true;
        }
    }

    // Look through named children.
    Enumeration e = node.getChildNames(null);
    while (e!=null && e.hasMoreElements())
    {
        String name = (String)e.nextElement();
        if(name != null)
        {
            UINode child = node.getNamedChild(null, name);
            if((child instanceof FormElementBean) ||
               (child instanceof FormValueBean) ||
               (child instanceof FormParameterBean))
            {
                if(isWebBeanFormElement(child,voName,keyDefs))
                    return true;
            }
            else
            {
                if(formElementFound(child, voName, keyDefs))
                    return true;
            }
        }
    }
    return false;
  }

  /**
   * Checks if the input node is a form element as defined above.
   * Does not test for value.
   */
  private boolean isWebBeanFormElement(
    UINode  node,
    String voName,
    AttributeDef[] keyDefs)
  {
    boolean selMode = false;
    if (node instanceof FormElementBean)
    {
        // check for rendered = false
        FormElementBean ele = (FormElementBean)node;
        if ((ele.isRendered() == true) && (ele.isReadOnly() == false)){
          selMode = true;
        }
    }
    else if (node instanceof FormParameterBean)
    {
        selMode = true;
    }
    else if (node instanceof FormValueBean)
    {
        FormValueBean ele = (FormValueBean)node;
        String attrName = (String)ele.getAttributeValue(NAME);

        if (keyDefs != null && keyDefs.length > 0)
         {
           for (int j = 0; j < keyDefs.length; j++)
           {
             if (!keyDefs[j].getName().equals(attrName) && ele.isRendered())
               return true;
           }
         }
         else
         {
           if (!"Rowid".equals(attrName) && !("RowId".equals(attrName))
               && ele.isRendered())
             selMode = true;
         }
    }
    return selMode;
  }

  protected String[] getPkViewAttrNames(RowSet rowSet)
  {
    if (rowSet == null) return null;

    String[] pkCols = null;

    AttributeDef[] attrs =
      rowSet.getViewObject().getKeyAttributeDefs();

    if (attrs != null && attrs.length > 0)
    {
      int len = attrs.length;
      pkCols = new String[len];
      for (int i = 0; i < len; i++) {
        AttributeDef attrDef = attrs[i];
        if (attrDef != null)
          pkCols[i] = attrDef.getName();
      }
    }
    else if (rowSet.getViewObject().lookupAttributeDef("Rowid") != null)
    {
      pkCols = new String[1];
      pkCols[0] = "Rowid";
    }
    else if (rowSet.getViewObject().lookupAttributeDef("RowId") != null)
    {
      pkCols = new String[1];
      pkCols[0] = "RowId";
    }

    return pkCols;
  }


  /**
   * Returns the uiNodeNames of the webBeans with the pkAttrNames (attributeNames)
   * Note that the uiNodeNames could be null as well.
   */
  protected String[] getPkUiNodeNames(String[] pkAttrNames)
  {
      return getPkUiNodeNames(null, pkAttrNames);
  }


  protected String[] getPkUiNodeNames(String extraUiNodePrefix, String[] pkAttrNames)
  {
    if (pkAttrNames == null || pkAttrNames.length == 0) return null;

    String[] pkUiNodeNames = new String[pkAttrNames.length];

    for (int i = 0; i < pkUiNodeNames.length; i++)
    {
      StringBuffer primaryKeyId = new StringBuffer(
                  3 + ((pkAttrNames[i]==null)?0:pkAttrNames[i].length()));
      primaryKeyId.append("_pk");
      primaryKeyId.append(pkAttrNames[i]);
      pkUiNodeNames[i] = primaryKeyId.toString();
    }

    return pkUiNodeNames;
  }


  /*
   * Compares the posted key values of the table with the key values of the current row.
   */
  protected boolean checkAttributes (
    OAPageContext pageContext,
    OAWebBeanTable table,
    RowSet        rowSet,
    String[]      attrNames,
    String[]      attrUiNodeNames,
    Row           currentRow)
  {
    boolean rowMatches = true;

    if (currentRow == null)
      return rowMatches; // no rows selected, so no attrs to check


    // Step through the posted key values and compare them
    // against the respective row values.
    if (attrNames != null && attrNames.length > 0) {

      int len = attrNames.length;
      Object[] currentKey = new Object[len];
      Object[] expectedKey = new Object[len];

      for (int i = 0; i < len; i++)
      {
        OAWebBeanFormElement webBeanFormElement = 
          (OAWebBeanFormElement)table.findIndexedChild(attrUiNodeNames[i]);  
        if (webBeanFormElement != null)
        {
         String attrName = attrNames[i];

          Object tempValue;
          try
          {
              tempValue = currentRow.getAttribute(attrName);
          }
          catch (NoDefException ne)
          {
              // this occurs if the attribute is not found in the current view
              tempValue = null;
          }

          // Convert the current value to a string for comparison.
          if (tempValue != null)
          {
                    if (tempValue instanceof Date)
                    {
                          currentKey[i] = pageContext.getOANLSServices().dateToString((Date) tempValue);
                    }
                    else if (tempValue instanceof oracle.jbo.domain.Number)
                    {
                          currentKey[i] = pageContext.getOANLSServices().NumberToString((oracle.jbo.domain.Number)tempValue);
                    }
                    else
                    {
                          currentKey[i] = tempValue.toString();
                    }
          }

          expectedKey[i] = pageContext.getTableParameter((String)webBeanFormElement.getAttributeValue(NAME_ATTR), table.getName(pageContext));
        }
      }

      for (int i = 0; i < len; i++)
      {
        if ((currentKey[i] != null) && (expectedKey[i] != null) &&
            !(currentKey[i].equals(expectedKey[i])))
        {
          rowMatches = false;
          break;
        }
      }

      String tableStyle = table.getStyle();
      // If rowMatches is false , try checking the pks from the table again
      if(rowMatches == false && (("TABLE").equals(tableStyle) ||
         ("ADVANCED_TABLE_BEAN").equals(tableStyle)))
      {
        AttributeDef[] pkAttrDefs = rowSet.getViewObject().getKeyAttributeDefs();

        if(pkAttrDefs !=null && pkAttrDefs.length>0)
        {
            Key key = OAWebBeanDataAttributeHelper.getKeyFromFormValues(
                        pageContext, expectedKey, pkAttrDefs);

            if(key!=null && !key.isNull())
            {
              Row postedRow = rowSet.getRow(key);

              if(postedRow!=null)
              {
                rowMatches = true;
                currentRow = postedRow;
                rowSet.setCurrentRow(currentRow);
              }
            }
        }
      }

      if (rowMatches == false && ( pageContext.isDeveloperMode() || pageContext.isDiagnosticMode() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))) 
      {
          pageContext.putParameter("OA_EXPECTED_KEY_VALUE", OACommonUtils.concatObjectsSeparatedByToken(expectedKey, ",","null"));
          pageContext.putParameter("OA_ACTUAL_KEY_VALUE", OACommonUtils.concatObjectsSeparatedByToken(currentKey, ",","null"));
          
      }

    }

    return rowMatches;
  }


  protected static String getStaleDataErrorCause(OAPageContext pageContext, ViewObject  vo, 
              String[] attrNames)
  {
      String staleDataCause = null;
      if ((pageContext.isDeveloperMode() || pageContext.isDiagnosticMode() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
      {
        String expectedKeyVal = pageContext.getParameter("OA_EXPECTED_KEY_VALUE");
        
        if (attrNames != null && attrNames.length == 1 && ("RowId".equals(attrNames[0]) || "Rowid".equals(attrNames[0]))  )
        {
             String actKeyVal = pageContext.getParameter("OA_ACTUAL_KEY_VALUE");
             
            staleDataCause = pageContext.getMessage("FND", 
                                        "FND_STALE_DATA_CAUSE2", 
                                        new MessageToken[]{ 
                                            new MessageToken("VO_FULLNAME", vo.getFullName()),            
                                            new MessageToken("EXPECTED_KEY_VAL", expectedKeyVal),     
                                            new MessageToken("ACTUAL_KEY_VAL", actKeyVal)
                                            });
        }
        else
        {
          staleDataCause = pageContext.getMessage("FND", 
                                     "FND_STALE_DATA_CAUSE1",
                                     new MessageToken[]{ 
                                          new MessageToken("VO_FULLNAME", vo.getFullName()),            
                                          new MessageToken("KEY_VALS", expectedKeyVal)                                       
                                         });
        }
        pageContext.removeParameter("OA_EXPECTED_KEY_VALUE");
        pageContext.removeParameter("OA_ACTUAL_KEY_VALUE");
      }

      return staleDataCause;
  }


  /**
   * Return the Key constructed by getting the posted values corresponding to the attrNames/uiNodeNames for the given table row index.
   */
  static Key getPostedKeyFromTableRowIndex(OAPageContext pageContext, int tableRowindex, OAWebBeanTable  table,
              RowSet  rowSet, String[] attrNames,  String[] attrUiNodeNames)
  {
    AttributeDef[] pkAttrDefs = rowSet.getViewObject().getKeyAttributeDefs();

    if (pkAttrDefs == null || pkAttrDefs.length == 0)
        return null; 

    Key postedKey = null;

    // Fake the table state to include tableRowIndex.
    String tableName = table.getName(pageContext);
    // Cache old value.
    int  oldTableRowIndex = pageContext.getTableRowIndex(tableName);
    pageContext.setTableRowIndex(tableName, tableRowindex);
    // consolidate a key value to compare against row.
    int len = pkAttrDefs.length;
    Object[] pkVals = new Object[len];
    for (int i = 0; i < len; i++)
    {
      OAWebBeanFormElement webBeanFormElement = 
          (OAWebBeanFormElement)table.findIndexedChild(attrUiNodeNames[i]);  
      if (webBeanFormElement != null)
      {
          String attrName = attrNames[i];
          pkVals[i] = pageContext.getTableParameter((String)webBeanFormElement.getAttributeValue(NAME_ATTR), tableName);
      }
    }

    if (pkVals != null && pkVals.length > 0)
        postedKey = OAWebBeanDataAttributeHelper.getKeyFromFormValues(pageContext, pkVals, pkAttrDefs);
    	
    //Restore old table row index
    pageContext.setTableRowIndex(tableName, oldTableRowIndex);

    return postedKey;
  }

  private static boolean isKeyNull(Key postedKey)
  {
    boolean isKeyNull = postedKey.isNull();

    // A key with any null value is treated as null.
    if (!isKeyNull)
    {
      Object[] vals = postedKey.getAttributeValues();
      if (vals != null)
      {
        for (int i=0; i<vals.length; i++)
        {
          if (vals[i] == null)
          {
            isKeyNull = true;
            break;
          }
        }// End of for
      }// End of key is not null
    }
    
    return isKeyNull;
  }

  /*
   * Returns an array of currentRows for the selected Rows
   */
  static Row[] getSelectedRowsFromRequest(
                      OAPageContext pageContext, 
                      OAWebBeanTable table, 
                      RowSet rowSet, 
                      String[] pkAttrNames, 
                      String[] pkUiNodeNames,
                      Vector selectionFlag,
                      int    rowCount)
  {
    Row[] selRows = null;

    // check the table selection type
    String selectionType =
      (String)table.getAttributeValue(TABLE_SELECTION_TYPE);
    String tableName = table.getName(pageContext);

    if ("single".equals(selectionType))
    {
      // Get the selected index for the single selection
      int selectedIndex = pageContext.getTableSingleSelect(tableName);

      // if the index is non-negative, then create an array of 1
      // and get the row at the selected index
      if (selectedIndex >= 0)
      {
        OAWebBeanRadioButton radioButton =
          (OAWebBeanRadioButton)table.getAttributeValue(TABLE_SELECTION_COLUMN_BEAN);

        Row row = null;
        Key postedKey = getPostedKeyFromTableRowIndex(pageContext, 
                             selectedIndex, table, rowSet, pkAttrNames, pkUiNodeNames);
        if (postedKey != null && !isKeyNull(postedKey))
        {
          row = rowSet.getRow(postedKey);
        }
        else
        {
          row = rowSet.getRowAtRangeIndex(selectedIndex);
        }
        if (row != null)
        {
          selRows = new Row[1];
          selRows[0] = row;
        }
      }
      // populate the unselected rows in the vector
      if(selectionFlag!=null)
      {
        for (int i =0; i<rowCount;i++)
        {
          if(i != selectedIndex)
          {
            Key postedKey = getPostedKeyFromTableRowIndex(pageContext, i, table,
                                               rowSet, pkAttrNames, pkUiNodeNames);
            Row row;
            if (postedKey != null && !isKeyNull(postedKey))
            {
              row = rowSet.getRow(postedKey);
            }
            else // Only navigate rangeIndex as last resort.
            {
              row = rowSet.getRowAtRangeIndex(i);
            }
            if (row!=null)
            {
              selectionFlag.addElement(row);
            }
          }
        }
      }

    }
    else if ("multiple".equals(selectionType))
    {
      OAServletRequestDataSet requestDataSet =
        (OAServletRequestDataSet)
          pageContext.getTableServletRequestDataSet(tableName);
      //handle multiple selections
      if (requestDataSet != null)
      {
        // Get the array of indexes of the selected rows
        int[] selectedIndexes =
          OAMultipleSelectionBean.getSelectedIndices(requestDataSet);

        selRows = getSelectedRowsFromRequest(pageContext, selectedIndexes, table,rowSet,
                        pkAttrNames,pkUiNodeNames, selectionFlag,rowCount);
      }
    }
    return selRows;
  }

  /**
   * Return the rows for the given selected indexes. If selectionFlag is
   * not null, the unselected rows are added to it.
   */
  static Row[] getSelectedRowsFromRequest(
                      OAPageContext pageContext,
                      int[]         selectedIndexes,
                      OAWebBeanTable table,
                      RowSet rowSet,
                      String[] pkAttrNames,
                      String[] pkUiNodeNames,
                      Vector selectionFlag,
                      int    rowCount)
  {
    Row[] selRows = null;

      Vector rowsToPost = null;
      //handle multiple selections
      if (selectedIndexes != null && selectedIndexes.length > 0)
      {
        int len = selectedIndexes.length;
        rowsToPost = new Vector(len);

        for (int i = 0; i < len; i++)
        {
          // Get the index
          int index = selectedIndexes[i];

          // get the row at the index and add it to the vector
          Key postedKey = getPostedKeyFromTableRowIndex(pageContext, index, table, rowSet, pkAttrNames,pkUiNodeNames);
          Row row;
          if (postedKey != null && !isKeyNull(postedKey))
          {
            row = rowSet.getRow(postedKey);
          }
          else // Only navigate rangeIndex as last resort.
          {
            row = rowSet.getRowAtRangeIndex(index);
          }
          if (row != null)
          {
            rowsToPost.addElement(row);
          }
        }
      }

      if (rowsToPost != null && !rowsToPost.isEmpty())
      {
        // create an array of Row
        int size = rowsToPost.size();
        selRows = new Row[size];

        // Add each row to the array
        for (int i = 0; i < size; i++)
        {
          selRows[i] = (Row)rowsToPost.elementAt(i);
        }
      }

      // populate the unselected rows in the vector
      if(selectionFlag!=null)
      {
        for (int i =0; i<rowCount;i++)
        {
          boolean isSelected = false;
          if(selectedIndexes!=null)
          {
            for (int j=0; j<selectedIndexes.length;j++)
            {
              if(i == selectedIndexes[j])
              {
                isSelected = true;
                break;
              }
            }
          }
          if(!isSelected)
          {
            Key postedKey = getPostedKeyFromTableRowIndex(pageContext, i, table, 
                            rowSet, pkAttrNames,pkUiNodeNames);

            Row row;
            if (postedKey != null && !isKeyNull(postedKey))
            {
              row = rowSet.getRow(postedKey);
            }
            else // Only navigate rangeIndex as last resort.
            {
              row = rowSet.getRowAtRangeIndex(i);
            }
            if (row!=null)
            {
              selectionFlag.addElement(row);
            }
          }
        }
      }

    return selRows;
  }


  /**
   * Processes the form data of the indexed children in reverse order.
   */
  protected void processFormDataIndexedChildren(OAPageContext pageContext, UINode node)
  {
    for (int i = node.getIndexedChildCount(null) - 1; i >= 0; i--)
    {
      UINode child = node.getIndexedChild(null, i);
      if (child instanceof OAWebBean)
      {
        ((OAWebBean)child).processFormData(pageContext);
      }
      else
      {
        processFormDataChildren(pageContext, child);
      }
    }
  }


  ///////////////////////////////////////////////////////
 //   Table Properties Access / Mutation methods
 //////////////////////////////////////////////////////

   /**
    * Sets the wrapEnabled flag in output format for the given column.
    */
   public void setWrapEnabled(OAPageContext page,
                              OAWebBeanTable table,
                              String columnName,
                              Boolean value)
   {
     DataObjectList outputFormat = table.getColumnFormats();
     int colIndex = page.findChildIndex(table, columnName);
     // get the dictionary at the colIndex in outputFormatList
     DictionaryData dictionary =
       (DictionaryData)outputFormat.getItem(colIndex);
     dictionary.put("cellNoWrapFormat", BooleanUtils.getBoolean(!value));
   }


  /**
    * Get the names of the items displayed in the given view of the table.
    * @param page The OA framework PageContext object
    * @param table The table, which must be inside a query bean
    * @param viewId The view, "fndCusDefView" for the default view or "fndCusCurrView" for the current view
    * @return List of displayed items, or null if the view is not found
    */
  public String[] getDisplayedItemsForView(OAPageContext page, OAWebBeanTable table, String viewId)
  {
    UINode parent = OAWebBeanUtils.findParentByType(table, "QUERY_BEAN", null);
    if (parent != null && parent instanceof OAQueryBean)
    {
      OAQueryBean qBean = (OAQueryBean)parent;
      String viewName = "fndCusDefView".equals(viewId) ? qBean.getDefaultCustomization()
                      : "fndCusCurrView".equals(viewId) ? qBean.getCurrentCustomization() : viewId;
      if (viewName != null && !"".equals(viewName) &&
          (!qBean.isListSearchEnabled() || !"FND_DEFAULT_CRITERIA".equals(viewName)))
      {
        MDSContext mdsContext = page.getMDSContext();
        OAWebBeanMetaData cache = (OAWebBeanMetaData)table.getAttributeValue(META_DATA_CACHE_ATTR);
        if (!(cache instanceof JRADWebBeanMetaData))
        {
          throw new OAException("FND", "ONLY_ALLOWED_JRAD_MODE");
        }
        String tableRegion = null;
        if (cache.isJRADMetaData(page))
        {
          String regionCode = cache.getJRADNestedRegionCode(page);
          if (viewName.indexOf("|") != -1)
          {
            // the view name is of the form <document>|<view id>
            int sep = viewName.indexOf("|");
            String viewDoc = viewName.substring(0, sep);
            viewName = viewName.substring(sep + 1);
            tableRegion = OACustomizationCOHelper.findTableRegion(page, regionCode, viewDoc);
          }
          else
          {
            tableRegion = OACustomizationCOHelper.findTableRegion(page, regionCode,
                              OACustomizationCOHelper.getDocReference(page,
                                    cache.getJRADMElement(page), viewName, null));
          }
        }
        MElement tableElement;
        try
        {
          tableElement = MElement.findElement(mdsContext, tableRegion);
        }
        catch (MetadataDefException e)
        {
          throw OAException.wrapperException(e);
        }
        if (tableElement != null && cache != null)
        {
          String docRef = tableElement.getDocumentReference(mdsContext);
          String currentViewId = (String)table.getAttributeValue(JRAD_CUSTOMIZATION_VIEWID);
          String currentViewSource = (String)table.getAttributeValue("jradViewSource");
          CustomizationView cView = findCustomizationView(page, docRef, viewName);
          if (currentViewId != null && !"".equals(currentViewId) &&
              currentViewSource != null && !"".equals(currentViewSource))
          {
            JRAD2AKMapper.getInstance().switchView(mdsContext, table, currentViewId, currentViewSource);
          }
          if (cView == null)
            return null;

          OAWebBeanMetaData[] childrenMD = cache.getWebBeanChildrenMetaData(page);
          if (table instanceof OAAdvancedTableBean)
          {
            ArrayList columns = new ArrayList();
            OACustomizationCOHelper.findColumnsRecursive(page, cache, columns,
                                                         cache.getJRADNestedRegionCode(page));
            int size = columns.size();
            OAWebBeanMetaData[] columnsMD = new OAWebBeanMetaData[size];
            if (size > 0)
            {
              for (int i = 0; i < size; i++)
                columnsMD[i] = (OAWebBeanMetaData)columns.get(i);
            }
            childrenMD = columnsMD;
          }

          Vector displayedItems = new Vector(childrenMD.length);
          for (int i = 0; i < childrenMD.length; i++)
          {
            OAWebBeanMetaData childMD = childrenMD[i];
            if (childMD == null)
              continue;

            MElement childElement = childMD.getJRADMElement(mdsContext);
            String childDocRef = childElement.getDocumentReference(mdsContext);
            String localRef = null;
            if (childDocRef != null && childDocRef.equals(docRef))
            {
              localRef = childElement.getLocalRef(mdsContext);
            }
            else
            {
              // Walk up the inheritance chain to the element defined in the table's document
              while (OAFwkUtils.getInheritingFromElement(mdsContext, childElement) != null)
              {
                childElement = OAFwkUtils.getInheritingFromElement(mdsContext, childElement);
                String inheritedDocRef = childElement.getDocumentReference(mdsContext);
                if (inheritedDocRef != null && inheritedDocRef.equals(docRef))
                {
                  localRef = childElement.getLocalRef(mdsContext);
                  break;
                }
              }
            }
            if (localRef == null || "".equals(localRef))
              localRef = childMD.getUINodeName(page);

            String displayed = cView.getAttribute(localRef, DISPLAYED.getAttributeName());
            if (!"false".equals(displayed))
            {
              if (displayed != null && !"".equals(displayed))
                displayedItems.addElement(localRef);
              else if (childMD.isDisplayed(page))
                displayedItems.addElement(localRef);
            }
          }
          displayedItems.trimToSize();
          return (String[])OACommonUtils.toArray(new String[0], displayedItems);
        }
        return null;
      }
      return ((OAPageContextImpl)page).getAdminPersonalizedDisplayedItems(table);
    }
    throw new OAException("FND", "NO_ENCLOSING_QUERY_BEAN");
  }

  // Methods to find the customization view for a table
  private CustomizationView findCustomizationView(OAPageContext pageContext, String docRef, String viewId)
  {
      CustomizationView cView = null;
      // Look for the view in the user level, then in the seeded developer and seeded customer levels.
      String userLevel = Integer.toString(pageContext.getUserId());
      cView = findViewWithinLevel(pageContext, docRef, viewId, userLevel);
      if (cView != null)
          return cView;

      if (cView == null)
          cView = findViewWithinLevel(pageContext, docRef, viewId, "seededdeveloper");

      if (cView == null)
          cView = findViewWithinLevel(pageContext, docRef, viewId, "seededcustomer");

      return cView;
  }

  private CustomizationView findViewWithinLevel(OAPageContext pageContext, String docRef, String viewId, String level)
  {
      CustomizationView cView = null;
      CustomizationManager cManager = 
          CustomizationManagerFactory.sharedInstance().getManager(
              pageContext.getMDSContext(), 
              "oracle.adf.mds.custom.CustomizationManagerImpl");

      CustomizationLayer[] layers = {
          new CustomizationLayer("site", "0"),
          new CustomizationLayer("user", level)};
      cManager.setCustomizationContext(layers);
      CustomizationDoc cDoc = cManager.findDoc(docRef, "user", level);
      if ((cDoc != null) && (viewId != null) && (!"".equals(viewId)))
          cView = cDoc.findView(viewId);
      cManager.release();
      return cView;
  }

  public Dictionary[] getCustomizationCriteria(OAPageContext pageContext, OAWebBeanTable table)
  {
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     pageContext.writeDiagnostics("FND","<<<Get Customization Criteria(OAWebBeanTableHelper) -- Enter>>>",OAFwkConstants.STATEMENT);

    // Use the latest filter of the table if it exists, else the user criteria; then merge with the admin criteria.
    
    Dictionary mergedCriteria[] = (Dictionary[])table.getAttributeValue(
                                                 ((OAPageContextImpl)pageContext).getRenderingContext(),
                                                 USER_CUSTOMIZATION_CRITERIA);


    OAQueryUtils.logCriteriaDictionary(pageContext, table.getUINodeName(),mergedCriteria,
                                       "userCustomizationCriteria");
    
    Dictionary[] filterCriteria = (Dictionary[])OAQueryUtils.getCurrentFilterStateForQueryBeanView(table, pageContext);
    
    OAQueryUtils.logCriteriaDictionary(pageContext, table.getUINodeName(),filterCriteria,
                                       "userFilteredCustomizationCriteria");
    
    mergedCriteria = (filterCriteria != null) ? (filterCriteria): mergedCriteria;
    
    mergedCriteria = mergeWithAdminCriteria(table,mergedCriteria);

    OAQueryUtils.logCriteriaDictionary(pageContext, table.getUINodeName(),mergedCriteria,
                                           "mergedCustomizationCriteria");
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     pageContext.writeDiagnostics("FND","<<<Get Customization Criteria -- Exit>>>",OAFwkConstants.STATEMENT);

    return mergedCriteria;
  }

  /**
   * Function to merge the User Specified Criteria with the Static Criteria From
   * the Admin Level
   *
   * @param oatb (Table Bean)
   * @param userCriteria
   * @return mergedCriteria
   */
  Dictionary[]
      mergeWithAdminCriteria(OAWebBeanTable oatb, Dictionary[] userCriteria)
  {
    Vector mergedVect = null;
    String uiNodeName = null;
    String fullName = null;
    String joinCondition = null;
    String adminJoin = null;
    Dictionary adminCriteria[] =
        (Dictionary[])oatb.getAttributeValue(ADMIN_CUSTOMIZATION_CRITERIA);
    if (adminCriteria != null && adminCriteria.length > 0)
    {
      for (int i = 0, len = adminCriteria.length; i < len; i++)
      {
        Dictionary criteria = adminCriteria[i];
        if (!criteria.isEmpty())
        {
          String tempJoin =
              (String)criteria.get("criteriaJoinCondition");
          criteria.put("criteriaAdminOrUser","ADMIN");                
          if(tempJoin!=null && !"".equals(tempJoin))  
            adminJoin = tempJoin;
        }
        adminCriteria[i] = criteria;
      }
    }
    if (userCriteria != null && userCriteria.length > 0)
    {
      for (int i = 0, len = userCriteria.length; i < len; i++)
      {
        Dictionary criteria = userCriteria[i];
        if (!criteria.isEmpty())
          criteria.put("criteriaAdminOrUser","USER");                
        userCriteria[i] = criteria;
      }
    }
    // If both AdminCriteria and UserCriteria are null
    if ((adminCriteria == null || adminCriteria.length == 0) &&
        (userCriteria == null || userCriteria.length == 0))
      return null;
    // If AdminCriteria is null, then just set the userCustomization
    else if ((adminCriteria == null || adminCriteria.length == 0) &&
            (userCriteria != null && userCriteria.length > 0))
      return userCriteria;
    // If UserCriteria is null, then just set the AdminCriteria
    else if((adminCriteria != null && adminCriteria.length != 0) && 
             (userCriteria == null || userCriteria.length == 0))
      return adminCriteria;
    // If both Criteria are not empty, then insert the UserCriteria first
    // and then the AdminCriteria for items not in the UserCriteria
    else if((adminCriteria != null && adminCriteria.length != 0) && 
            (userCriteria != null && userCriteria.length != 0))
    {
        if (userCriteria != null && userCriteria.length > 0)
        {
          int adminLength = adminCriteria.length;
          int userLength = userCriteria.length;

          Vector usrVect = new Vector(userLength);
          mergedVect = new Vector(userLength+adminLength);
          // Store the item names of all the UserCriteria to compare

          for (int i = 0; i < userLength; i++)
          {
            Dictionary usrDict = userCriteria[i];

            if (!usrDict.isEmpty())
            {
                uiNodeName = (String)usrDict.get("criteriaItemName");
                usrVect.addElement(uiNodeName);
                mergedVect.addElement(usrDict);
                if(joinCondition == null ||"".equals(joinCondition))
                    joinCondition = (String)usrDict.get("criteriaJoinCondition");
            }
          }

          usrVect.trimToSize();
          // Merge the Admin Criteria; user defined criteria take
          // precedence and admin criteria for the same items are ignored.
          for (int i = 0; i < adminLength; i++)
          {
            Dictionary admDict = adminCriteria[i];

            if (!admDict.isEmpty())
            {
                fullName = (String)admDict.get("criteriaItemName");
              if (!usrVect.contains(fullName))
              {
                  if(adminJoin != null && !"".equals(adminJoin))
                     admDict.put("criteriaJoinCondition",adminJoin);
                  mergedVect.addElement(admDict);
              }
            }
          }
          Object tempArray[] = OACommonUtils.toArray(new Dictionary[0],mergedVect);
          return (Dictionary[])tempArray;
        }
      }
      return null;
  }

  // Abstract Method(s) to be implemented in the child.
  abstract protected void setInitialSort(OAPageContext oapagecontext, OAWebBeanTable table);
  
    /**
     * Adds the unvalidated attributes as form values and disables the loading
     * icon for screen reader, printable page and e-mail modes.
     * @param pageContext The page context
     * @param webBean The table bean
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
         super.processRequest(pageContext, webBean);
         // Clear the inspect data of the table once the inspect popup is closed.
         if ((pageContext.getSessionValueDirect("custRegionTableData_" + 
                                                webBean.getID()) != null) && 
             (pageContext.getParameter("popupEvent") != null) && 
             ("InspectViewOK".equals(pageContext.getParameter("popupEvent"))))
         {
           pageContext.removeSessionValueDirect("custRegionTableData_" + 
                                                webBean.getID());
         } // end if
         OAPageContextImpl.addAttributeAsFormValue(pageContext, webBean, UNVALIDATED_ATTR);
         OAPageContextImpl.addAttributeAsFormValue(pageContext, webBean, SERVER_UNVALIDATED_ATTR);
             String responsive = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
             boolean isPrintModePage = ((OAPageContextImpl)pageContext).isPrintablePageMode();
             boolean isEmailFacet = LafUtils.isEmailFacet(pageContext);
             if(("S".equalsIgnoreCase(responsive)) || isPrintModePage || isEmailFacet){
               webBean.setAttributeValue(RENDER_LOADING_ICON, Boolean.FALSE);
         }
    }


    /**
     * For MDS metadata, moves the 'tableActions' child of the table
     * into the table's 'tableActions' named child.
     * @param pageContext
     * @param table
     * @param webBeanMD
     */
    protected void processTableActions(OAPageContext pageContext, OAWebBeanTable table,
        OAWebBeanMetaData webBeanMD)
    {
        if (!(webBeanMD.isJRADMetaData(pageContext)))
          return; // this only applies to MDS mode

        processTableActions(pageContext, table, webBeanMD.getJRADMElement(pageContext));
    }

    protected void processTableActions(OAPageContext oapagecontext, OAWebBeanTable table, MElement dataBean)
    {
        MDSContext mdsctx = oapagecontext.getMDSContext();
        OARenderingContext renderctx = oapagecontext.getRenderingContext();
        MElementList actionsL = dataBean.getChildren(mdsctx, AttributeKey.getAttributeKey("tableActions"));
        if(actionsL != null)
        {
            MElement tableActions = actionsL.element(0);
            if(tableActions != null)
            {

                String actionsName = tableActions.getLocalName(mdsctx);

                // Resolve the id of the table actions from its reference
                String actionsRef = tableActions.getLocalRef(mdsctx);
                String actionsID = JRAD2AKMapper.getInstance().getIDFromRefname(oapagecontext, actionsRef);

                // the table actions are a child of the current table.
                oapagecontext.putParameter("BYPASS_USER_CUST", "Y"); // no user customization for child processing
                int childIndex = oapagecontext.findChildIndex(table, actionsID);
                UINode tActions = table.getIndexedChild(renderctx, childIndex);
                oapagecontext.removeParameter("BYPASS_USER_CUST");
                table.removeIndexedChild(childIndex);
                table.setNamedChild("tableActions", tActions);
            }
        }
    }

    /**
     * Determine the applied customization, and update the bean's properties appropriately.
     * @param pageContext
     * @param table
     */
    protected void setCustomizationCodeOnBean(OAPageContext pageContext, OAWebBeanTable table)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
             pageContext.writeDiagnostics("FND",
                                          "<<< Process Form Request :: SetCustomizationCodeOnBeans :: OAWebBeanTableHelper",OAFwkConstants.STATEMENT);
        String currentViewSource = null;
        String currentViewId = null;

        OARenderingContext renderCtx = pageContext.getRenderingContext();

        // Get the default customization; if there is none, look for a customization view.
    JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), true);
        String viewSource = JRAD2AKMapper.getInstance().getDefaultCustomizationId(pageContext, table);
    JRAD2AKMapper.getInstance().setUserCustFlag(pageContext.getMDSContext(), false);
        String containerViewId  = null;
        String containerViewSource = null;
        boolean customizeViewFlag      = false;
        if (viewSource == null)
        {
         viewSource = getCustomizationView(pageContext, table);
         if (viewSource!= null)
             customizeViewFlag=true;
        }                 
        if(Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            String debugMessage=table.getAttributeValue(renderCtx,UI_NODE_NAME)+":: jradViewSource:"+viewSource;
            Diagnostic.println("OAWebBeanTableHelper.setCustomizationCodeOnBean => "+debugMessage);            
            pageContext.writeDiagnostics(this,"OAWebBeanTableHelper.setCustomizationCodeOnBean => "+debugMessage,OAFwkConstants.STATEMENT);
        }

        if((viewSource != null) && (!"".equals(viewSource)))
        {
            int ind = viewSource.indexOf("|");
            if(ind != -1)
            {
                currentViewSource = viewSource.substring(0, ind);
                currentViewId =  viewSource.substring(ind+1);
        if (customizeViewFlag)
        {
          containerViewId = currentViewId;
          containerViewSource = currentViewSource;
        }
            }
        }
        if(Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
            String debugMessage=table.getAttributeValue(renderCtx,UI_NODE_NAME)+":: currentViewSource:"+currentViewSource 
                                +" currentViewId:"+currentViewId;
            Diagnostic.println("OAWebBeanTableHelper.setCustomizationCodeOnBean => "+debugMessage);
            pageContext.writeDiagnostics(this,"OAWebBeanTableHelper.setCustomizationCodeOnBean => "+debugMessage,OAFwkConstants.STATEMENT);
         }               
         OAQueryBean qBean = (OAQueryBean)OAWebBeanUtils.findParentByType(table, null, OAQueryBean.class);
         if(qBean!=null)
        {
          String currentSearchPanel = qBean.getCurrentSearchPanel();
          String filterByName=qBean.getCurrentCustomization();
          boolean filterStillActive = OAQueryUtils.isCurrentViewStillActive(pageContext, table,filterByName);
          boolean resetEvent=("reset".equals(pageContext.getParameter("event")));
          if(!filterStillActive&&resetEvent)
          {
            currentViewId = null;currentViewSource = null;
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
           pageContext.writeDiagnostics("FND",
                                        "Current view :: "+currentViewId+ " is not active any more. Event :: Reset, Set view id and source to null",OAFwkConstants.STATEMENT);
          }
          }
          else
          {
           if(("customize".equals(currentSearchPanel) && !qBean.isListSearchEnabled())||( filterByName!=null && qBean.isListSearchEnabled() && !("FND_DEFAULT_CRITERIA".equals(filterByName))))
          {
           if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
           pageContext.writeDiagnostics("FND",
                                        "Current Panel :: Customize and List Search Not Enabled (OR) List Search and Current Cust is not null or default criteria, so return back.",OAFwkConstants.STATEMENT); 
           pageContext.writeDiagnostics("FND",
                                        "<<</Process Form Request :: SetCustomizationCodeOnBeans :: OAWebBeanTableHelper",OAFwkConstants.STATEMENT); 
          }
          return; //return from here donot set the value for either view id or view source.
          }
          else if(("search".equals(currentSearchPanel) || "advancedSearch".equals(currentSearchPanel))||("customize".equals(currentSearchPanel) && (filterByName==null ||"FND_DEFAULT_CRITERIA".equals(filterByName)) && qBean.isListSearchEnabled()))
          {
          if(containerViewSource!=null && containerViewId!=null) // view based on container customization 
          {
            currentViewId = containerViewId;
            currentViewSource = containerViewSource;
          }
          else
          {
            currentViewId = null;currentViewSource = null;
            // Look for a customization view and apply it, if any.
            String view = getCustomizationView(pageContext, table);

            if((view != null) && (!"".equals(view))) 
            {
             int ind = view.indexOf("|");
             if(ind != -1)
             {
              currentViewSource = view.substring(0, ind);
              currentViewId =  view.substring(ind+1);
             }                  
            }
          }
          }
          }
        }
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics("FND",
                                        "Current View ID :: "+currentViewId,OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics("FND", 
                                        "Current View Source :: "+currentViewSource,OAFwkConstants.STATEMENT);
          }
           
        // write the view onto the table so that it can be used when rendering
  ((OAWebBeanData)table).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, currentViewId);
        ((OAWebBeanData)table).setAttributeValue(JRAD_VIEW_SOURCE_ATT_KEY, currentViewSource);
    if(Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
	       String debugMessage=table.getUINodeName()+"::currentViewSource:"+currentViewSource +" currentViewId:"+currentViewId;
           Diagnostic.println("OAWebBeanTableHelper.setCustomizationCodeOnBean => "+debugMessage);  
           pageContext.writeDiagnostics(this,"OAWebBeanTableHelper.setCustomizationCodeOnBean => "+debugMessage,OAFwkConstants.STATEMENT);
    }           
                                 
         // propagate the view down to the child beans
         OAWebBeanTableHelper helper = (OAWebBeanTableHelper) table.getTableHelper();
         helper.setCustomizationCodeOnChildren(pageContext, table, currentViewSource, currentViewId, customizeViewFlag);

          if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
             pageContext.writeDiagnostics("FND",
                                          "<<</Process Form Request :: SetCustomizationCodeOnBeans :: OAWebBeanTableHelper",OAFwkConstants.STATEMENT);
    }


    abstract protected void setCustomizationCodeOnChildren(OAPageContext pageContext, OAWebBean table,
                                                    String currentViewSource , String currentViewId,
													boolean customizeViewFlag);

  /**
   * Determines whether this table is a rich table.
   * Returns true when the table has MDS metadata, rich table
   * interactions are not disabled by profile and the RICH_TABLE
   * attribute is true.
   **/
    public Boolean isRichTable(OAPageContext pageContext, OAWebBean webBean)
    {
        OARenderingContext renderContext = pageContext.getRenderingContext();
	JRADWebBeanMetaData metadata = (JRADWebBeanMetaData) webBean.getAttributeValue(META_DATA_CACHE_ATTR);
	
	if(metadata != null && !"FALSE".equalsIgnoreCase(pageContext.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS")))
	{
	    boolean iRich = false;
	
	    Object attrValue = webBean.getAttributeValue(renderContext, RICH_TABLE);
	    if(attrValue != null) {
		iRich = ((Boolean)attrValue).booleanValue();
	    }

	    if(iRich)
	    { 
			return true;
	    }
	}

	return false;
	
    }

   /**
    * @return true if the user is a guest user
    */
   static boolean isGuestUserLogin(OAPageContext pageContext)
   {
         boolean isGuestUserLogin = false;            
         isGuestUserLogin = pageContext.isGuestUser();
         return isGuestUserLogin;
    }

  /**
    * Resolves the rich interactions of the table. Interactions are disabled
    * for printable pages, e-mail and parametrized popups, and partly for
    * programmatic tables, guest users and disabled personalization.
    */
  static void prepareForRichInteractions(OAPageContext pageContext,
                                         OAWebBean webBean, 
                                         boolean isInnerTable)
  {
    OAWebBeanTable table = (OAWebBeanTable) webBean;
    
    // Disable rich interactions for LOV regions.
    boolean isLov = OATableUtils.isLovTable(table);
    
    // disable interactions if this is a printable page
    boolean isPrintablePageMode = OATableUtils.isPrintablePage(pageContext);
    boolean isEmailFacetOnly = OATableUtils.isEmailFacet(pageContext);
    boolean isParentPopupChooseColumns = isTableInParametrizedPopup(pageContext);
    if (isPrintablePageMode || isEmailFacetOnly || (isParentPopupChooseColumns && 
       (isLov == false))) //Don't disable for LOV Tables.
    {
      webBean.setAttributeValue(DETACH_ENABLED, Boolean.valueOf(false));
      // For printable page version, just the column reorder mode is enabled. 
       if (isPrintablePageMode)
       {
         webBean.setAttributeValue(COLUMN_REORDER_ENABLED, Boolean.valueOf(true));
       }
       else
       {
        webBean.setAttributeValue(COLUMN_REORDER_ENABLED, Boolean.valueOf(false));
       }
      webBean.setAttributeValue(HORIZONTAL_SCROLL_ENABLED, Boolean.valueOf(false));
      webBean.setAttributeValue(COLUMN_RESIZE_ENABLED, Boolean.valueOf(false));
      webBean.setAttributeValue(COLUMN_HIDESHOW_ENABLED, Boolean.valueOf(false));
      webBean.setAttributeValue(COLUMN_FREEZE_ENABLED, Boolean.valueOf(false));
      webBean.setAttributeValue(VERTICAL_SCROLL_ENABLED, Boolean.valueOf(false));
    }

    // Get resolved values, after printable page and embedded check
    Boolean detachEnabled = (Boolean)webBean.getAttributeValue(DETACH_ENABLED);
    Boolean horizScroll = (Boolean)webBean.getAttributeValue(HORIZONTAL_SCROLL_ENABLED);
    String  rowNavigationPolicy = (String)webBean.getAttributeValue(ROW_NAVIGATION_POLICY);

    Boolean progrColsTable = (Boolean)webBean.getAttributeValue(PROG_COL_TABLE);

    // A table without metadata is a programmatic table.
    OAWebBeanMetaData cache = (OAWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);
    if(cache == null)
    {
      webBean.setAttributeValue(PROG_TABLE, Boolean.valueOf(true));
    }
    //
    if ((progrColsTable != null && progrColsTable.booleanValue() == true) ||
        (cache == null)) 
    {
      webBean.setAttributeValue(COLUMN_RESIZE_ENABLED, Boolean.valueOf(false));
      webBean.setAttributeValue(COLUMN_REORDER_ENABLED, Boolean.valueOf(false));
       if(detachEnabled == null)
        webBean.setAttributeValue(DETACH_ENABLED, Boolean.valueOf(true));
       if(horizScroll == null)
       webBean.setAttributeValue(HORIZONTAL_SCROLL_ENABLED, Boolean.valueOf(true));
      webBean.setAttributeValue(COLUMN_HIDESHOW_ENABLED, Boolean.valueOf(false));
      webBean.setAttributeValue(COLUMN_FREEZE_ENABLED, Boolean.valueOf(false));

      // Set rowNavigationPolicy for programmatic tables only
      if(cache == null){
        OATableUtils.setRowNavigationPolicyForProgrammaticTables(table);
      }
    }
    
    // disable column interactions based on the personalization profile and for guest users.
    boolean isCustomizationDisabled = isPersonalizationProfileDisabled(pageContext);
    boolean isGuest = isGuestUserLogin(pageContext);
    if (isCustomizationDisabled || isGuest)
    {
      webBean.setAttributeValue(COLUMN_RESIZE_ENABLED, Boolean.valueOf(false));
      webBean.setAttributeValue(COLUMN_REORDER_ENABLED, Boolean.valueOf(false));
      webBean.setAttributeValue(COLUMN_HIDESHOW_ENABLED, Boolean.valueOf(false));
      webBean.setAttributeValue(COLUMN_FREEZE_ENABLED, Boolean.valueOf(false));
    }

    // disable column resize when accessibility features are on.
    
    String profileValue = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
     boolean valueFlag=false;
     if(!"N".equals(profileValue)){
    valueFlag = true;
   }
   if(valueFlag)
   {
     webBean.setAttributeValue(COLUMN_RESIZE_ENABLED, Boolean.valueOf(false));
   }

    // Get processed values
    Boolean colReorder = (Boolean) webBean.getAttributeValue(COLUMN_REORDER_ENABLED);
    Boolean colResize = (Boolean) webBean.getAttributeValue(COLUMN_RESIZE_ENABLED);
    detachEnabled = (Boolean) webBean.getAttributeValue(DETACH_ENABLED);
    horizScroll = (Boolean) webBean.getAttributeValue(HORIZONTAL_SCROLL_ENABLED);
    Boolean hideShowEnabled = (Boolean) webBean.getAttributeValue(COLUMN_HIDESHOW_ENABLED);
    Boolean verticalScroll = (Boolean) webBean.getAttributeValue(VERTICAL_SCROLL_ENABLED);
    Boolean columnFreezeEnabled = (Boolean) webBean.getAttributeValue(COLUMN_FREEZE_ENABLED);

    detachEnabled = (detachEnabled == null) ? false : detachEnabled.booleanValue();
    colReorder = (colReorder == null) ? false : colReorder.booleanValue();
    horizScroll = (horizScroll == null) ? false : horizScroll.booleanValue();
    colResize = (colResize == null) ? false : colResize.booleanValue();
    hideShowEnabled = (hideShowEnabled == null) ? false : hideShowEnabled.booleanValue();
    verticalScroll  = (verticalScroll == null) ? false : verticalScroll.booleanValue();
    columnFreezeEnabled = (columnFreezeEnabled == null) ? false : columnFreezeEnabled.booleanValue();

   // the table is rich if any rich interaction is enabled
   boolean richTable = detachEnabled || colReorder || horizScroll || colResize || hideShowEnabled|| 
       columnFreezeEnabled||verticalScroll;

   // Set colResize mode to be 'headerLength' if no mode has been set
    if (colResize) 
    {
     String columnResizeMode =  (String)webBean.getAttributeValue(COL_RESIZE_MODE);
      if (columnResizeMode == null) {
       columnResizeMode= "headerLength";
          webBean.setAttributeValue(COL_RESIZE_MODE, columnResizeMode);
      }
    }

    boolean isRichInteractionsProfileEnabled = isRichInteractionsProfileEnabled(pageContext);
    boolean isSkyrosskin      = isSkyrosSkinFamily(pageContext);
    boolean isEmbbededRequest = OATableUtils.isEmbeddedModeRequest(pageContext);
    boolean isPortletRequest  = isPortletModeRendering(pageContext);

    if (richTable && isRichInteractionsProfileEnabled && !isInnerTable && isSkyrosskin && !isEmbbededRequest && !isPortletRequest)
    {
      webBean.setAttributeValue(RICH_TABLE, Boolean.valueOf(true));
       if (pageContext.getPageLayoutBean() != null)
          pageContext.getPageLayoutBean().setAttributeValue("Table_Present", Boolean.TRUE);

       if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
       {
            Object rt = webBean.getAttributeValue(RICH_TABLE);
            String debugMessage="table:"+webBean.getUINodeName()+":: Rich_Table:"+rt+" isRich:"+String.valueOf(richTable)+" profileValue:"+
                   String.valueOf(isRichInteractionsProfileEnabled)+" isInnerTable:"+String.valueOf(isInnerTable)+
                   " skyrosLaf:"+String.valueOf(isSkyrosskin)+" embedMode:"+String.valueOf(isEmbbededRequest);
            Diagnostic.println("OAWebBeanTableHelper.prepareForRichInteractions => "+debugMessage);
            pageContext.writeDiagnostics("OAAdvancedTableHelper","OAAdvancedTableHelper.setCustomizationCodeOnChildren.columnHeader => "+debugMessage,OAFwkConstants.STATEMENT);
       }
    }
    else
    {
      webBean.setAttributeValue(RICH_TABLE, Boolean.valueOf(false));
   }

   // add Table utils js
   addTableUtilJS(pageContext, webBean);
  }
 
  /**
  * adds the table utility js . 
  */
  private static void addTableUtilJS(OAPageContext pageContext, OAWebBean webBean)
  {
    boolean isQbeSupported = false;

    if(webBean instanceof OAWebBeanBaseTable)
    {
        isQbeSupported = OATableUtils.isQBESupported(pageContext, (OAWebBeanBaseTable)webBean);
    }

   Boolean richTableAttr = (Boolean)webBean.getAttributeValue(RICH_TABLE);
   if((richTableAttr != null && Boolean.TRUE.equals(richTableAttr)) || isQbeSupported)
   {  
     if ((pageContext.getJavaScriptLibrary("TableUtils") == null))
       pageContext.putJavaScriptLibrary("TableUtils", "cabo/oajsLibs/tableUtils.js");
     // If an ID was not provided, use the UI node name.
     String ID = (String) webBean.getAttributeValue(null, ID_ATTR);
     if (ID == null)
     {
       ID = webBean.getUINodeName();
       webBean.setID(ID);
     }
   }

  }   

    public static void setRichMetaDataProperties(
            OAPageContext         pageContext,
      OAWebBean             webBean,
      OAWebBeanMetaData     akRegionItem,
      String                attrSetQualifier)
    {
    OAWebBeanTable table = (OAWebBeanTable)webBean;
       // Queries the attributes that specify the rich interaction properties.
       // If an attribute is not specified, then the value defaults to true.
       Boolean colResize = (Boolean)akRegionItem.getAttribute(pageContext, COLUMN_RESIZE_ENABLED);
       if (colResize != null)
          table.setAttributeValue(COLUMN_RESIZE_ENABLED, colResize);
        else
        table.setAttributeValue(COLUMN_RESIZE_ENABLED, Boolean.valueOf(true));


       Boolean colReorder =(Boolean)akRegionItem.getAttribute(pageContext,COLUMN_REORDER_ENABLED);
       if(colReorder != null)
        table.setAttributeValue(COLUMN_REORDER_ENABLED, colReorder);
       else
        table.setAttributeValue(COLUMN_REORDER_ENABLED, Boolean.valueOf(true));

       Boolean detach = (Boolean)akRegionItem.getAttribute(pageContext,DETACH_ENABLED);
       if(detach != null)
        table.setAttributeValue(DETACH_ENABLED, detach);
       else
        table.setAttributeValue(DETACH_ENABLED, Boolean.valueOf(true));

       Boolean horizScroll = (Boolean)akRegionItem.getAttribute(pageContext,HORIZONTAL_SCROLL_ENABLED);
       if(horizScroll != null) 
        table.setAttributeValue(HORIZONTAL_SCROLL_ENABLED, horizScroll);
       else
        table.setAttributeValue(HORIZONTAL_SCROLL_ENABLED, Boolean.valueOf(true));
    
       Boolean hideShowEnabled = (Boolean) akRegionItem.getAttribute(pageContext, COLUMN_HIDESHOW_ENABLED);
    if (hideShowEnabled != null)
    {
      table.setAttributeValue(COLUMN_HIDESHOW_ENABLED, hideShowEnabled);
    }
    else
    {
      table.setAttributeValue(COLUMN_HIDESHOW_ENABLED, Boolean.valueOf(true));
    }

    String rowNavigationPolicy     = (String)akRegionItem.getAttribute(pageContext,ROW_NAVIGATION_POLICY);

    // The system property for the row navigation policy takes precedence.
    
    String sysPropNavigationPolicy = System.getProperty("oa.tablerownavigationpolicy");
    if (sysPropNavigationPolicy != null && "page".equals(sysPropNavigationPolicy))
    {
      table.setAttributeValue(ROW_NAVIGATION_POLICY, "page");
    }
    else if(rowNavigationPolicy != null)
    {
      table.setAttributeValue(ROW_NAVIGATION_POLICY, rowNavigationPolicy);
    } // System property is not available and user has not specified, default to scroll.
    else
    {
        table.setAttributeValue(ROW_NAVIGATION_POLICY, "scroll");
    }

    // set the customization path of the table.
    String jradFullRegionName = akRegionItem.getJRADNestedRegionCode(pageContext);
    table.setAttributeValue(CUSTOMIZATION_PATH,jradFullRegionName);
    }    
    public static boolean canFetchMoreRecordsInternal(OAPageContext pageContext)
    {
    boolean canFetch = false;
    if (isRichInteractionsProfileEnabled(pageContext) &&
        isSkyrosSkinFamily(pageContext) &&
      !(OATableUtils.isPrintablePage(pageContext)) &&
      !(OATableUtils.isEmbeddedModeRequest(pageContext)) &&
      !(isPortletModeRendering(pageContext)) &&
      !OATableUtils.isEmailFacet(pageContext))
    {
      canFetch = true;
    }
    return canFetch;
    }

  private static boolean isRichInteractionsProfileEnabled(OAPageContext pageContext)
  {
    boolean rich = true;
    String profileValue = pageContext.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS");
    rich = profileValue == null || profileValue.equals("TRUE") ? true: false; 

    return rich;
  }

    /**
     * Returns true if personalization is disabled by the FND_DISABLE_OA_CUSTOMIZATIONS profile.
     */
  private static boolean isPersonalizationProfileDisabled(OAPageContext pageContext)
  {
    boolean isProfileEnabled = false;

    String profileValue = pageContext.getProfile("FND_DISABLE_OA_CUSTOMIZATIONS");
    if (profileValue != null && "Y".equalsIgnoreCase(profileValue))
       isProfileEnabled = true;
    
    return isProfileEnabled;
  }

  private static boolean isSkyrosSkinFamily(OAPageContext pageContext)
  {
      if (BaseLafUtils.isExtendFromLAF(pageContext.getRenderingContext().getLookAndFeel(), "skyros"))
      {
          return true;
      }
      
      return false;
  }
  
  public static boolean isTableInParametrizedPopup(OAPageContext pageContext)
  {
    String isPopupRegion = pageContext.getParameter("isPopupRegion");
    boolean isTableForAssociatedTable  = isPopupRegion!=null?"Y".equals(isPopupRegion):false;
    
    return isTableForAssociatedTable;
  }
  
  /**
   * @return boolean true if the page is rendered in portlet edit or show mode.
   */
  public static boolean isPortletModeRendering(OAPageContext pageContext)
  {
    return (((OAPageContextImpl)pageContext).isPortletRenderModeEdit() || 
            ((OAPageContextImpl)pageContext).isPortletRenderModeShow());
  }

  /**
   *Method to initialise the Export to BNE and PDF related child bean 
   *@param pageContext the OA framework page context associated with the request
   *@param webBean
   */ 
  protected void prepareExportTableDataBean(OAPageContext pageContext, OAWebBean webBean)
  {
    if(
        ((webBean instanceof OAWebBeanBaseTable) &&
         OATableUtils.isTableDataExportEnabled(pageContext, (OAWebBeanBaseTable)webBean, true)
        ) || ((OAWebBeanTable)webBean).isExportToPDFEnabled(pageContext)
      )
    {
      OATableDataExportBean bneTableDataExportBean = new OATableDataExportBean();
      webBean.setNamedChild("dataExportBean", bneTableDataExportBean);

      bneTableDataExportBean.setUINodeName(webBean.getUINodeName() + "_exportDataBean");

      if((webBean instanceof OAWebBeanBaseTable) &&
         OATableUtils.isTableDataExportEnabled(pageContext, (OAWebBeanBaseTable)webBean, true)
        )
      {
        // Render the bean based on excel parameters passed.
        bneTableDataExportBean.setAttributeValue("bne_excel_export_rendered", Boolean.TRUE);

        // Disable flag used to determine if there is any data in the result set.
        if(webBean instanceof OATableBean)
        {
          OATableBean jspTable = (OATableBean)webBean;
          OAWebBeanBaseTableHelper baseTableHelper =  (OAWebBeanBaseTableHelper)jspTable.getHelper();
          bneTableDataExportBean.setAttributeValue("bne_excel_export_enabled",
                  new OABoundValueTableViewObjectDirty(baseTableHelper,
                                        ((OATableHelper)jspTable.getHelper()).getRowSetToPush(pageContext,(OAWebBeanBaseTable)webBean)
                                                      )
                                               );
        }
        else
        {
          OAAdvancedTableBean jspTable = (OAAdvancedTableBean)webBean;
          OAWebBeanBaseTableHelper baseTableHelper =  (OAWebBeanBaseTableHelper)jspTable.getHelper();
          bneTableDataExportBean.setAttributeValue("bne_excel_export_enabled",
                  new OABoundValueTableViewObjectDirty(baseTableHelper,
                                        ((OAAdvancedTableHelper)jspTable.getHelper()).getRowSetToPush(pageContext,(OAWebBeanBaseTable)webBean)
                                                      )
                                               );
        } // endif OATableBean instanceof

        String uiNodeNamePrefix = webBean.getUINodeName()+"_bne_table_export";
        String uiNodeNamePrefixFlowLayout=uiNodeNamePrefix+"_fl";
        String uiNodeNamePrefixPopup=uiNodeNamePrefix+"_popup";
        String uiNodeNamePrefixDispPVO=uiNodeNamePrefix+"_voName";
        String uiNodeNamePrefixImg=uiNodeNamePrefix+"_img";
        OAFlowLayoutBean bneTableExportFlowLayout = new OAFlowLayoutBean();
        bneTableExportFlowLayout.setUINodeName(uiNodeNamePrefixFlowLayout);
        bneTableExportFlowLayout.setID(uiNodeNamePrefixFlowLayout);

        // Excel Image
        OAImageBean bneTableExportImg = new OAImageBean();
        bneTableExportImg.setSource(BaseLafRenderer.getAbsoluteImageURI(pageContext.getRenderingContext(), "export_to_excel_ena.png"));
        bneTableExportImg.setStyleClass("OraTableControlBarIcon");
           String tableTitle = OATableUtils.getMessageTokenForTableIconShortText(webBean, pageContext.getRenderingContext());
        bneTableExportImg.setShortDesc(pageContext.getMessage("FND", "FND_EXPORT_TO_BNE_ENA_ICON_TXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)}));
        bneTableExportImg.setUINodeName(uiNodeNamePrefixImg);
        bneTableExportImg.setID(uiNodeNamePrefixImg);   

        FirePartialAction firePartialTblExportToExcel = new FirePartialAction("exportToExcel",true,new String[]{uiNodeNamePrefixFlowLayout});
        firePartialTblExportToExcel.setSource((String)webBean.getAttributeValue(NAME_ATTR));
        firePartialTblExportToExcel.setUnvalidated(true);
        bneTableExportImg.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,firePartialTblExportToExcel);

        OAPopupBean bneTableExportPopup = new OAPopupBean();
        bneTableExportPopup.setUINodeName(uiNodeNamePrefixPopup);

        bneTableExportPopup.setRegion(OATableUtils.EXPORT_TO_BNE_POPUP_REGION_PATH);
        bneTableExportPopup.setType("ParameterizedPopup");
        bneTableExportPopup.setID(uiNodeNamePrefixPopup);
        bneTableExportPopup.setModal(true);
        bneTableExportPopup.setAttributeValue(WARN_ABOUT_CHANGES, Boolean.FALSE);
        bneTableExportPopup.setTitle(pageContext.getMessage("FND", "FND_EXPORT_TO_BNE_POPUP_TITLE", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)}));

        // Display popup PVO.
        OAViewObject displayPopupPvo =
          (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(uiNodeNamePrefixDispPVO);
        // Create the PVO if necessary.
        if(displayPopupPvo == null)
        {
          displayPopupPvo = (OAViewObject)pageContext.getApplicationModule(webBean).createViewObject(uiNodeNamePrefixDispPVO, "oracle.apps.fnd.framework.server.OATableExportToBNEPVO");
        }

        // Empty PVO?
        if (displayPopupPvo.getFetchedRowCount() == 0)
        {
          // Initialize our data.
          displayPopupPvo.setMaxFetchSize(0);
          displayPopupPvo.executeQuery();
          displayPopupPvo.insertRow(displayPopupPvo.createRow());
          Row nr = displayPopupPvo.first();
          nr.setAttribute("RowKey", new oracle.jbo.domain.Number(1));
          nr.setAttribute("DisplayPopup", Boolean.FALSE);
        }

        String displayPopupPvoParam = "${oa."+uiNodeNamePrefixDispPVO+"."+"DisplayPopup}";
        webBean.setAttributeValue(EXPORT_TABLE_TO_BNE_POPUP_DISPLAY_PVO_NAME,
                                                 uiNodeNamePrefixDispPVO);

        //Default values.
        StringBuffer parameters = new StringBuffer(10);
        parameters.append("baseAppMod=").append(pageContext.getRootApplicationModule().getDefFullName());
        parameters.append("&baseRegionCode=").append(pageContext.getRootRegionCode());
        parameters.append("&baseRegionApplId=").append(webBean.getAttributeValue(REGION_APPLICATION_ID));
        parameters.append("&amUsageMode=").append("6");
        // Return URL to get the user back to the same page after closing the popup.
        parameters.append("&redirectUrl=").append(OAUrl.encode(pageContext, pageContext.getRequestUrlForRedirect()));
        bneTableExportPopup.setParameters(parameters.toString());
        bneTableExportFlowLayout.addIndexedChild(bneTableExportImg);
        bneTableExportFlowLayout.addIndexedChild(bneTableExportPopup);
        bneTableDataExportBean.addIndexedChild(bneTableExportFlowLayout);
      }
      else
      {
        bneTableDataExportBean.addIndexedChild(new FlowLayoutBean());
      } 

      if(((OAWebBeanTable)webBean).isExportToPDFEnabled(pageContext) && OATableUtils.isTableDataExportEnabled(pageContext, (OAWebBeanTable)webBean,false))
      {
        // Render the bean based on pdf parameters passed.
        bneTableDataExportBean.setAttributeValue("pdf_excel_export_rendered", Boolean.TRUE);
        bneTableDataExportBean.setAttributeValue("pdf_excel_export_enabled", Boolean.TRUE);

        String uiNodeNamePrefix = webBean.getUINodeName()+"_pdf_table_export";
        String uiNodeNamePrefixImg=uiNodeNamePrefix+"_img";

        // Export Image
        OAImageBean pdfTableExportImg = new OAImageBean();
        pdfTableExportImg.setSource(BaseLafRenderer.getAbsoluteImageURI(pageContext.getRenderingContext(), "export_to_excel_ena.png"));
        pdfTableExportImg.setStyleClass("OraTableControlBarIcon");
        String tableTitle = OATableUtils.getMessageTokenForTableIconShortText(webBean, pageContext.getRenderingContext());
        pdfTableExportImg.setShortDesc(pageContext.getMessage("FND", "FND_EXPORT_TO_PDF_ENA_ICON_TXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)}));
        pdfTableExportImg.setUINodeName(uiNodeNamePrefixImg);
        pdfTableExportImg.setID(uiNodeNamePrefixImg);
        FirePartialAction pdfExportActionBean = new FirePartialAction("exportToPDF", true, new String[]{pdfTableExportImg.getID()});
        pdfExportActionBean.setUnvalidated(true);  
        pdfExportActionBean.setSource((String)webBean.getAttributeValue(NAME_ATTR));
        pdfTableExportImg.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,pdfExportActionBean);

        bneTableDataExportBean.addIndexedChild(pdfTableExportImg);
      }
      else
      {
        bneTableDataExportBean.addIndexedChild(new FlowLayoutBean());
      }
    }
  }

    /**
     * handleRichPreRender method
     * @param renderingContext
     * @param node
     */
    public static void handleRichPreRender (RenderingContext renderingContext, UINode node) throws IOException
    {
      OAPageContext pageContext = OARenderingContext.getOAPageContext(renderingContext);  
      if(((OAPageContextImpl)pageContext).releaseRootApplicationModuleCalled())
      {
        MutableUINode mutableNode = (MutableUINode)node;
        mutableNode.setAttributeValue("ROOT_AM_RELEASED", Boolean.TRUE);
      }
      ConfigurationImpl config = (ConfigurationImpl)renderingContext.getConfiguration();
      if (config != null)
      {
        Hashtable tableMessageTexts = (Hashtable)config.getProperty("FND_TABLE_MESSAGES");
        // If there is no message text available, put in the list of messages/strings to be used by the table bean. 
          if (tableMessageTexts == null) {
              String detachMsg = pageContext.getMessage("FND","FND_DETACH_TABLE_SHORT_TXT",null);
              String undetachMsg = pageContext.getMessage("FND","FND_ATTACH_TABLE_SHORT_TXT",null);
              String settingsMsg = pageContext.getMessage("FND","FND_TABLE_SETTINGS_SHORT_TXT",null);
              String resetMsg = pageContext.getMessage("FND","FND_RESET_TABLE_SHORT_TXT",null);
              String refreshMsg = pageContext.getMessage("FND","FND_REFRESH_TABLE_SHORT_TXT",null);
              String freezeMsg = pageContext.getMessage("FND","FND_TABLE_FREEZE_SHORT_TXT",null);
              String pullToLoad = pageContext.getMessage("FND","FND_TABLE_PULL_TO_LOAD_TXT",null);
              String releaseToLoad = pageContext.getMessage("FND","FND_TABLE_RELEASE_TO_LOAD_TXT",null);
              String loadingMsg = pageContext.getMessage("FND","FWK_LOADING_TEXT",null);
              String ListViewBHint = pageContext.getMessage("FND","FND_QBLSR_LISTVIEW_BTN_HNT",null);
              String TableViewBHint = pageContext.getMessage("FND","FND_QBLSR_TABLEVIEW_BTN_HNT",null);
              tableMessageTexts = new Hashtable();
              tableMessageTexts.put("DETACH_TABLE_SHORT_TXT",detachMsg);
              tableMessageTexts.put("ATTACH_TABLE_SHORT_TXT",undetachMsg);
              tableMessageTexts.put("TABLE_SETTINGS_SHORT_TXT",settingsMsg);
              tableMessageTexts.put("RESET_TABLE_SHORT_TXT",resetMsg);
              tableMessageTexts.put("REFRESH_TABLE_SHORT_TXT",refreshMsg);
              tableMessageTexts.put("TABLE_FREEZE_SHORT_TXT",freezeMsg);
              tableMessageTexts.put("PULL_TO_LOAD",pullToLoad);
              tableMessageTexts.put("RELEASE_TO_LOAD",releaseToLoad);
              tableMessageTexts.put("LOADING",loadingMsg);
              tableMessageTexts.put("RELEASE_FOR_TEXT", "Release for");
              tableMessageTexts.put("TO_TEXT", "to");
              tableMessageTexts.put("LISTVIEW_DISPLAY_TXT", ListViewBHint);
              tableMessageTexts.put("TABLEVIEW_DISPLAY_TXT", TableViewBHint);
            
              config.putProperty("FND_TABLE_MESSAGES", tableMessageTexts);
        }
      }

      if(node instanceof OAWebBeanBaseTable)
      {
          // calculate and set the attributes required to render group footer
          OAQueryUtils.prepareGroupDimensionAndMetricAttributes(pageContext, (OAWebBeanTable)node);
          OAQueryUtils.prepareMetricsAggregations(pageContext,(OAWebBeanTable)node);
      }

      // Prepare the export data of the table.
      OATableDataExportBean tbleDataExportBean = (OATableDataExportBean)node.getNamedChild(renderingContext,"dataExportBean");
      boolean exportToBneEnabled = (node instanceof OAWebBeanBaseTable) &&
                                   pageContext != null          &&
                                   OATableUtils.isTableDataExportEnabled(pageContext, (OAWebBeanTable)node, true);
      boolean exportToPdfEnabled = ((OAWebBeanTable)node).isExportToPDFEnabled(pageContext) &&
                                    OATableUtils.isTableDataExportEnabled(pageContext, (OAWebBeanTable)node, false);
      if      (tbleDataExportBean != null &&
               (exportToBneEnabled || exportToPdfEnabled))
      {
        DictionaryData excelData = null;
        DictionaryData pdfData   = null;

        Object excelRenderedAttr   = tbleDataExportBean.getAttributeValue(renderingContext, "bne_excel_export_rendered");
        Object tblExportPdfAtr     = tbleDataExportBean.getAttributeValue(renderingContext, "pdf_excel_export_rendered");

        if      (exportToBneEnabled && (excelRenderedAttr != null))
        {
          excelData = new DictionaryData();
          excelData.put("type",     "excel");
          excelData.put("rendered",tbleDataExportBean.getAttributeValue(renderingContext, "bne_excel_export_rendered"));
          excelData.put("disabled",tbleDataExportBean.getAttributeValue(renderingContext, "bne_excel_export_enabled"));
          excelData.put("bean",tbleDataExportBean.getIndexedChild(0));
        }
        if      (exportToPdfEnabled && (tblExportPdfAtr != null))
        { 
          pdfData = new DictionaryData();
          pdfData.put("type",     "pdf");
          pdfData.put("rendered",tbleDataExportBean.getAttributeValue(renderingContext, "pdf_excel_export_rendered"));
          pdfData.put("disabled",tbleDataExportBean.getAttributeValue(renderingContext, "pdf_excel_export_enabled"));
          pdfData.put("bean", tbleDataExportBean.getIndexedChild(1));
        }
        if      ((excelRenderedAttr != null) || (tblExportPdfAtr != null))
        {
          DictionaryData[] data = new DictionaryData[] { excelData, pdfData };
          ArrayDataSet arrData = new ArrayDataSet(data);
          ((OAWebBean)node).setAttributeValue(EXPORT_DATA_ATTR, arrData);
        }
      }
      
      OAWebBeanTable tableBean = (OAWebBeanTable)node;
      Object richTableAttr = tableBean.getAttributeValue(renderingContext, RICH_TABLE);

      // Setting the pull/release prompts for the previous and next records
      String itemPrompt = pageContext.getMessage("FND","FND_PULL_FOR_PREVIOUS_PROMPT", null); 
      String itemRelPrompt = pageContext.getMessage("FND", "FND_REL_FOR_PREVIOUS_PROMPT", null);
      String last = pageContext.getMessage("FND","FND_PULL_FOR_NEXT_PROMPT", null); 
      String lastRelPrompt = pageContext.getMessage("FND", "FND_REL_FOR_NEXT_PROMPT", null);
      tableBean.setAttributeValue(PULL_FOR_PREVIOUS_PROMPT,itemPrompt);
      tableBean.setAttributeValue(RELEASE_FOR_PREVIOUS_PROMPT,itemRelPrompt);
      tableBean.setAttributeValue(PULL_FOR_NEXT_PROMPT,last);
      tableBean.setAttributeValue(RELEASE_FOR_NEXT_PROMPT,lastRelPrompt);


      boolean is_Rich = false;
      if(richTableAttr != null)
      {
        is_Rich = ((Boolean)richTableAttr).booleanValue();
      }
      // search for the enclosing qBean if any
      UINode eQBean = OAWebBeanUtils.findParentByType(tableBean, "QUERY_BEAN", null);
      OAQueryBean qBean = null;
      // set the enclosing query id on the table
      if (eQBean != null)
      {
        qBean = (OAQueryBean)eQBean;
        tableBean.setAttributeValue(ENCLOSING_QBEAN_ID, qBean.getID());
      } 
      if (!is_Rich) return;
      OAWebBeanMetaData akRegionItem = (OAWebBeanMetaData)tableBean.getAttributeValue(META_DATA_CACHE_ATTR);
      boolean resetAvailable = true;
      // Table Personalization in customize mode without list search: do not show the reset button.
      if((eQBean != null) && "customize".equals(qBean.getCurrentSearchPanel()) && 
         qBean != null && !qBean.isListSearchEnabled() && tableBean instanceof OAWebBeanBaseTable) 
      {
          resetAvailable = false;
      } 
      boolean resetEnabled = false;
      if (resetAvailable)
          resetEnabled = (akRegionItem != null && tableBean.isResetAvailable(pageContext));
      if (!resetAvailable){
          tableBean.setAttributeValue(RESET_SETTINGS_REQUIRED, Boolean.FALSE);
      } else {
          tableBean.setAttributeValue(RESET_SETTINGS_REQUIRED, Boolean.TRUE);
      }
      if (!resetEnabled)
          tableBean.setAttributeValue(RESET_SETTINGS_ENABLED, Boolean.FALSE);
      else 
          tableBean.setAttributeValue(RESET_SETTINGS_ENABLED, Boolean.TRUE);

      UINode header = OAWebBeanUtils.findParentByType(node,
                                                      "CELL_FORMAT",
                                                      OACellFormatBean.class,
                                                      4);
      
      // If the table is inside a cell format, mark it for reinitialization.
      if (header != null)
      {
        MutableUINode mutableNode = (MutableUINode) node;
        mutableNode.setAttributeValue("reinit", Boolean.TRUE);
        
        OACellFormatBean cellFormatBean = (OACellFormatBean) header;
        String hAlign = cellFormatBean.getHAlign();
        if (("end".equals(hAlign)) || ("right".equals(hAlign)))
        {
          if (node instanceof OAWebBeanTable)
          {
            OAWebBeanTable rtable = (OAWebBeanTable) node;
            rtable.setAttributeValue("rightAligned", Boolean.valueOf(true));
          }
        }
      }

      String amFullName    = pageContext.getRootApplicationModule().findApplicationModule(null).getDefFullName();
      String securedTran   = pageContext.getTransactionId();

      String tableTitle = OATableUtils.getMessageTokenForTableIconShortText(node, renderingContext);

      // the texts of the rich table icons.
      String detachmentText    = pageContext.getMessage("FND","FND_DETACH_ICON_TEXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)});
      String attachmentText    = pageContext.getMessage("FND", "FND_ATTACH_ICON_TEXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)});
      String detachedHeader    = pageContext.getMessage("FND", "FND_DETACHED_TABLE_HEADER_TEXT", null);
      String closeText    = pageContext.getMessage("FND", "FND_ATTACH_ICON_TEXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)});
      String settingsText = pageContext.getMessage("FND", "FND_SETTINGS_ICON_TEXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)});
      String resetSettingsEnaText = pageContext.getMessage("FND", "FND_RESET_TABLE_ICON_TEXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)});  
      String resetSettingsDisText = pageContext.getMessage("FND", "FND_RESET_TABLE_DIS_ICON_TEXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)});
      String refreshText = pageContext.getMessage("FND", "FND_REFRESH_ICON_TEXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)});
      String pullToRefreshPrompt = pageContext.getMessage("FND", "FND_PULL_TO_REFRESH_PROMPT", null); 
      String releaseToRefreshPrompt = pageContext.getMessage("FND", "FND_RELEASE_TO_REFRESH", null); 
      String freezeEnaColText =pageContext.getMessage("FND", "FND_COLUMN_FREEZE_ENA_ICON_TXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)});
      String freezeDisColText =pageContext.getMessage("FND", "FND_COLUMN_FREEZE_DIS_ICON_TXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)});

      tableBean.setAttributeValue(DETACH_ICON_TEXT, detachmentText);
      tableBean.setAttributeValue(UNDETACH_ICON_TEXT,attachmentText);
      tableBean.setAttributeValue("amName",amFullName);          
      tableBean.setAttributeValue("tid",securedTran);          
      tableBean.setAttributeValue("dtchHdrText",detachedHeader);          
      tableBean.setAttributeValue("clsTxt",closeText);          
      tableBean.setAttributeValue("settingsTxt",settingsText);          
      tableBean.setAttributeValue(RESET_SETTINGS_ENA_ICON_TXT,resetSettingsEnaText);          
      tableBean.setAttributeValue(RESET_SETTINGS_DIS_ICON_TXT,resetSettingsDisText);
      tableBean.setAttributeValue(REFRESH_ICON_TEXT,refreshText);          
      tableBean.setAttributeValue(PULL_TO_REFRESH_PROMPT,pullToRefreshPrompt);
      tableBean.setAttributeValue(RELEASE_TO_REFRESH_PROMPT,releaseToRefreshPrompt); 
      tableBean.setAttributeValue(COLUMN_FREEZE_ENA_ICON_TXT,freezeEnaColText);         
      tableBean.setAttributeValue(COLUMN_FREEZE_DIS_ICON_TXT,freezeDisColText);
      
      // Setting Tooltip for exportToExcel Disable Icon
      String exportToExcelDisIconText =pageContext.getMessage("FND", "FND_EXPORT_TO_BNE_DIS_ICON_TXT", new MessageToken[]{new MessageToken("TABLE_TITLE",tableTitle)});
      tableBean.setAttributeValue(EXPORT_TO_EXCEL_DIS_ICON_TXT,exportToExcelDisIconText);
    }


    public static void handleRichPostRender (RenderingContext renderingContext, UINode node) throws IOException
    {
      // Clear the rich table attributes set before rendering.
      
      OAWebBeanTable tableBean = (OAWebBeanTable)node;

      tableBean.setAttributeValue(DETACH_ICON_TEXT,null);
      tableBean.setAttributeValue(UNDETACH_ICON_TEXT,null);
      tableBean.setAttributeValue("amName",null);
      tableBean.setAttributeValue("tid",null);
      tableBean.setAttributeValue("dtchHdrText",null);          
      tableBean.setAttributeValue("clsTxt",null);          
      tableBean.setAttributeValue("settingsTxt",null);          
      tableBean.setAttributeValue(RESET_SETTINGS_ENA_ICON_TXT,null);          
      tableBean.setAttributeValue(RESET_SETTINGS_DIS_ICON_TXT,null);
      tableBean.setAttributeValue(REFRESH_ICON_TEXT,null);          
      tableBean.setAttributeValue(PULL_TO_REFRESH_PROMPT,null);
      tableBean.setAttributeValue(RELEASE_TO_REFRESH_PROMPT,null); 
      tableBean.setAttributeValue(PULL_FOR_PREVIOUS_PROMPT,null);
      tableBean.setAttributeValue(RELEASE_FOR_PREVIOUS_PROMPT,null);
      tableBean.setAttributeValue(PULL_FOR_NEXT_PROMPT,null);
      tableBean.setAttributeValue(RELEASE_FOR_NEXT_PROMPT,null); 
      tableBean.setAttributeValue(COLUMN_FREEZE_ENA_ICON_TXT,null);  
    }


    /**
     * Finds out if the reset settings icon should be enabled, that is
     * whether the table's region has a user view (or, with list search,
     * whether the current user view was updated).
     *
     * @param pageContext
     * @param table
     * @return
     */
    public boolean isResetAvailable(OAPageContext pageContext, OAWebBean table)
    {
        // get the full cust path
        String fullCustRef = (String)table.getAttributeValue(pageContext.getRenderingContext(), AttributeKey.getAttributeKey("fullCustPath"));

        MElement node = null;
        try
        {
          node = MElement.findElement(pageContext.getMDSContext(), fullCustRef);

          // translate the old style 'regionMap' path if necessary
          if(fullCustRef.indexOf("regionMap") != -1)
          {
            if(Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
               Diagnostic.print("OAWebBeanTableHelper: Translating fullCustRef from: "+fullCustRef);
               pageContext.writeDiagnostics(this,"OAWebBeanTableHelper: Translating fullCustRef from: "+fullCustRef,OAFwkConstants.STATEMENT);
            }

            fullCustRef = OACustomizationCOHelper.resolveJradRef(pageContext, 
                                                                 fullCustRef,
                                                                 node);

            if(Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)){
               Diagnostic.println("OAWebBeanTableHelper: To: "+fullCustRef);
               pageContext.writeDiagnostics(this,"OAWebBeanTableHelper: To: "+fullCustRef,OAFwkConstants.STATEMENT);
            }
            
            // find it again
            node = MElement.findElement(pageContext.getMDSContext(), fullCustRef);
           }
        }
        catch (MetadataDefException e)
        {
          throw OAException.wrapperException(e);
        }

        // search by user personalized view name.
        OAQueryBean oaQB = (OAQueryBean)OAWebBeanUtils.findParentByType(table, "QUERY_BEAN", OAQueryBean.class);
        if (oaQB != null && oaQB.isListSearchEnabled())
        {
            String filterByName = oaQB.getCurrentCustomization();
            String customizationViewPath = OAQueryUtils.getCustPathForDefaultCriteria(oaQB, pageContext);

            boolean isDefaultCriteria = customizationViewPath != null && customizationViewPath.equals(filterByName);
            if ("FND_DEFAULT_CRITERIA".equals(filterByName) ||
                filterByName == null
               )
                isDefaultCriteria = true;

            String userViewName = null;
            if (filterByName != null &&
                !"".equals(filterByName) &&
                filterByName.indexOf("|") != -1)
            {
                userViewName = filterByName.substring(
                            filterByName.indexOf("|")+1);
            }

            MElementList views = OAFwkUtils.getViews(pageContext.getMDSContext(), node);
            if (views != null)
            {
                for (int i = 0; i < views.length(); i++)
                {
                    String viewName =(String)views.element(i).getAttributeValue(pageContext.getMDSContext(), AttributeKey.getAttributeKey("name"));
                    String viewId = (String)(views.element(i)).getAttributeValue(pageContext.getMDSContext(), Constants.REF_ID_ATTR);
                    if (isDefaultCriteria && viewName.endsWith("_UserView"))
                    {
                        return true;
                    }
                    if (userViewName != null &&
                        viewId != null &&
                        viewId.equals(userViewName))
                    {
                        // is the current user view updated
                        return OAQueryUtils.isUserViewUpdated(pageContext, fullCustRef, userViewName);
                    }
                }
            }
        }
        else
        {

            MElementList views = OAFwkUtils.getViews(pageContext.getMDSContext(), node);
            if (views != null)
            {
                for (int i = 0; i < views.length(); i++)
                {
                    String viewName =(String)views.element(i).getAttributeValue(pageContext.getMDSContext(), AttributeKey.getAttributeKey("name"));
                    if (viewName.endsWith("_UserView"))
                    {
                        return true;
                    }
                }
            }
        }
    return false;
    }

    /**
      * Method returns customization view source name if there is a customization view 
      * @param pageContext
     * @param table
     */
    public String getCustomizationView(OAPageContext pageContext, OAWebBean table){
        String view=null;
        String fullCustRef = (String)table.getAttributeValue(pageContext.getRenderingContext(), AttributeKey.getAttributeKey("fullCustPath"));
        MElement node = null;
        MElement origNode = null;
        if(fullCustRef==null)
            return null;
        try{
            origNode = MElement.findElement(pageContext.getMDSContext(), fullCustRef);
            //find the base
            if(fullCustRef.indexOf("regionMap") != -1)
                    node = OAFwkUtils.getInheritingFromElement(pageContext.getMDSContext(), origNode);
            MElementList views;
            if(node !=null)
                views= OAFwkUtils.getViews(pageContext.getMDSContext(), node);
            else
                views = OAFwkUtils.getViews(pageContext.getMDSContext(), origNode);
            String docRef = null;
            String viewId = null;
            if (views != null)
            {
              for (int i = 0; i < views.length(); i++)
              {
                String viewName =(String)views.element(i).getAttributeValue(pageContext.getMDSContext(), AttributeKey.getAttributeKey("name"));
                if(viewName.endsWith("_UserView"))
                  {
                    viewId = (views.element(i)).getLocalRef(pageContext.getMDSContext());
                    docRef = (views.element(i)).getDocumentReference(pageContext.getMDSContext());
                    if (Diagnostic.isOn())
                      Diagnostic.print("OAWebBeanTableHelper.getCustomizationViewSource: found viewID "+viewId+" with name "+viewName+" for document "+docRef);
                    view = docRef+"|"+viewId;   
                    break;             
                }
              }                
            }
        if(view!=null)
        {
          JRADWebBeanMetaData cache =  (JRADWebBeanMetaData)table.getAttributeValue(META_DATA_CACHE_ATTR);
          if (cache!=null)
          {
            cache.setJRADMElement(origNode);
            if (Diagnostic.isOn())
              Diagnostic.print("OAWebBeanTableHelper.getCustomizationViewSource: updated MElement for cached metadata :"+fullCustRef);   
          }
        }
        }catch(Exception e)
        {
            if (Diagnostic.isOn())
                Diagnostic.print("OAWebBeanTableHelper.getCustomizationViewSource: exception during processing for "+fullCustRef+e.getMessage());
        }
        return view;
    } 
    
  /*
   * Refreshes the metadata element referenced by the cached metadata.
   */
   public void refreshCachedMElement(OAPageContext pageContext, OAWebBeanMetaData cache){
        if (cache!=null && cache instanceof JRADWebBeanMetaData)
        {
     String qualifiedRef = ((JRADWebBeanMetaData)cache).getJRADNestedRegionCode(pageContext); 
           
            MElement newElement = null;
            if (qualifiedRef == null)
              return ;
            try
            {
                newElement = MElement.findElement(pageContext.getMDSContext(), qualifiedRef);
                if (newElement != null)
                {
                    ((JRADWebBeanMetaData)cache).setJRADMElement(newElement);
              if (Diagnostic.isOn())
                  Diagnostic.print("OAWebBeanTableHelper.refreshCachedMElement: updated MElement for cached metadata :"+qualifiedRef);              
                }
            }           
            catch(Exception e)
            {
              if (Diagnostic.isOn())
                  Diagnostic.print("OAWebBeanTableHelper.refreshCachedMElement: exception during processing for "+qualifiedRef+e.getMessage());
            }
    
        }
    }

  /**
   * Adds the unfreeze item and a freeze item for each rendered, non special column to the column freeze menu.
   *
   */
  protected void populateFreezeMenuItems(OAPageContext pageContext, UINode tblBean,
          String onClickJS){
    
    OARenderingContext renderingContext = pageContext.getRenderingContext();
    int count = tblBean.getIndexedChildCount();
    OAMenuBean frozeMenu = (OAMenuBean) tblBean.getAttributeValue(renderingContext, COLUMN_FREEZE_MENU_CHILD);
    String unfreezeText = pageContext.getMessage("FND", "FND_COL_UNFREEZE_MENUITEM_TEXT", null);
    OAMenuItemBean unfreezeItem = OATableUtils.createMenuItemBean(tblBean.getID()+":unfreeze",false ,false, false, unfreezeText);
    unfreezeItem.setOnClick("TUinitiateColumnMeltDown('"+tblBean.getID()+"');");
    frozeMenu.addIndexedChild(unfreezeItem);

    for(int i=0;i<count;i++){
      
      UINode bean = tblBean.getIndexedChild(renderingContext, i);
      if(bean instanceof OAFormValueBean) continue;    
      if((Boolean)bean.getAttributeValue(null, RENDERED_ATTR) == null){
        Boolean rawRendered = (Boolean)bean.getAttributeValue(renderingContext, "RENDERED_ATTR_RAW");
      }
      Boolean renderedVal = (Boolean)bean.getAttributeValue(renderingContext, RENDERED_ATTR);
      boolean rendered = true;
      if(renderedVal!=null){
        rendered = renderedVal.booleanValue();
      }
      Object specialColumn = bean.getAttributeValue(pageContext.getRenderingContext(), IS_SPECIAL_COLUMN_ATTR);
      boolean isSpecialColumn = Boolean.TRUE.equals(specialColumn);
      if(!rendered || isSpecialColumn) continue;
      String beanID = ((OAWebBean)bean).getUINodeName();
      String tableID = tblBean.getID();
      String script = onClickJS+"('" + tableID +"','"+"menuItem:"+beanID+":freeze');";
      UINode headerBean = null;
       
      if(bean instanceof OAColumnGroupBean){
        headerBean = ((OAColumnGroupBean)bean).getColumnHeader();
      }else if(bean instanceof OAColumnBean){
        headerBean = ((OAColumnBean)bean).getColumnHeader();
      }
      String headerText;
      if(headerBean != null){
         headerText = (String) headerBean.getAttributeValue(renderingContext, TEXT_ATTR);
        if(headerText == null || headerText.isEmpty()){
           headerText = (String) headerBean.getAttributeValue(renderingContext, PROMPT_ATTR);
         }
      } else{
          headerText = (String) bean.getAttributeValue(renderingContext, PROMPT_ATTR);
      }
      if(headerText ==null || headerText.isEmpty()) continue;
      OAMenuItemBean menuItem = OATableUtils.createMenuItemBean("menuItem:"+beanID+":freeze",false ,false, rendered, headerText);
      menuItem.setOnClick(script);
      frozeMenu.addIndexedChild(menuItem);
    }
  } 
  /*
   * Adds the list view javascript and onload event handler for the table
   */

  protected void addTableListViewOnloadScript(OAPageContext pageContext, OAWebBean tableBean)
  {
    // add listview js file only when listview is supported for the current table 
    boolean responsiveOn = "N".equals(pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES"));
    if(responsiveOn && "CustTableViewTable".equals(tableBean.getUINodeName()) && OATableUtils.isTableListViewSupported(pageContext, (OAWebBeanBaseTable)tableBean))
    {
      if (pageContext.getJavaScriptLibrary("listview") == null)
      {
        pageContext.putJavaScriptLibrary("listview", "oafjet/viewmodels/tablelistview/listview.js");
        pageContext.putJavaScriptLibrary("listviewUtils", "oafjet/viewmodels/tablelistview/listviewUtils.js");
      }
      tableBean.setAttributeValue("LISTVIEW_ENABLED", Boolean.TRUE);
      boolean isPopup = ((OAPageContextImpl)pageContext).inPopupWindow() || isTableInParametrizedPopup(pageContext);
      OAWebBean rootWebBean = pageContext.getRootWebBean();
      if (rootWebBean instanceof OABodyBean)
      {
        String onLoad = (String)rootWebBean.getAttributeValue(pageContext.getRenderingContext(), ON_LOAD_ATTR);
        if(onLoad == null)
        {
          ((OABodyBean)rootWebBean).setOnLoad("listviewHandleOnloadEvent("+ isPopup+ ");");
        }
        else if (!onLoad.contains("listviewHandleOnloadEvent("))
        {
          ((OABodyBean)rootWebBean).setOnLoad(onLoad.concat("listviewHandleOnloadEvent("+ isPopup+ ");"));
        } 
        // Avoid duplicate entries of the handler in the onload.
        else if (onLoad.contains("listviewHandleOnloadEvent("))
        {
          onLoad = onLoad.replace("listviewHandleOnloadEvent("+ isPopup+ ");", "");
          ((OABodyBean)rootWebBean).setOnLoad(onLoad.concat("listviewHandleOnloadEvent("+ isPopup+ ");"));
        }        
      }
      
      // Add a hidden field to the form to keep track of the list view active mode
      OAWebBean OAForm = (OAWebBean)OAWebBeanUtils.findParentByType(tableBean, "HTMLFORM", OAFormBean.class);
      if(OAForm != null && OAForm.findIndexedChildRecursive("lsvActiveMode") == null){
        OAFormValueBean lsvActiveModeFV = (OAFormValueBean) pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                     "HIDDEN",
                                                                     null,
                                                                     "lsvActiveMode");
        lsvActiveModeFV.setUINodeName("lsvActiveMode");
        lsvActiveModeFV.setAttributeValue(SECURITY_MODE, "selfSecured");
        lsvActiveModeFV.setEncrypt(false);
        OAForm.addIndexedChild(lsvActiveModeFV);
      }
    }
  }

  /*
   * Method add table view/list view buttons.
   */

  private void addTableListViewDisplay(OAPageContext pageContext, OAWebBean tableBean, OAWebBean btnContainer)
  {
    // add listview js file
    if (pageContext.getJavaScriptLibrary("listview") == null)
    {
      pageContext.putJavaScriptLibrary("listview", "oafjet/viewmodels/tablelistview/listview.js");
      pageContext.putJavaScriptLibrary("listviewUtils", "oafjet/viewmodels/tablelistview/listviewUtils.js");
    }
    String buttonId = "oaTableResponsiveButton";
    String tableBeanId = tableBean.getID();
    OAButtonBean switchTablelistViewButton = (OAButtonBean)pageContext.getWebBeanFactory().createWebBean(pageContext,"BUTTON");
    switchTablelistViewButton.setID(buttonId);
    switchTablelistViewButton.setUINodeName(buttonId);
    switchTablelistViewButton.setText("List View");
    switchTablelistViewButton.setOnClick("lvToggleListView('" + tableBeanId + "', true, false);");
    btnContainer.addIndexedChild(switchTablelistViewButton);
  }

  protected void prepareFlexColumns(OAPageContext pageContext, OAWebBeanTable tableWebBean)
  {
    boolean isPrgColsAdded = false;
    UINode[] descFlexChildren = OAWebBeanUtils.findAllBeansOfStyle(
      tableWebBean, "DESCRIPTIVE_FLEX");
    UINode[] cffChildren = OAWebBeanUtils.findAllBeansOfStyle(
      tableWebBean, "KEY_FLEX");

    // loop for descriptive flex
    if (descFlexChildren != null)
    {
      for (int i = 0; i < descFlexChildren.length; i ++)
      {
        OAWebBeanFlex flexBean = (OAWebBeanFlex)descFlexChildren[i];
        // Store the info that the flex bean is inside a table

        flexBean.setAttributeValue("flexInsideTable", Boolean.TRUE);
        boolean isDescFlexAKBound   = false;
        boolean pageNavigation      = true;
        boolean isDescFlexCustomizable = true;

        pageNavigation =
          ((OADescriptiveFlexBean)descFlexChildren[i]).isRenderAsPopup();

        isDescFlexCustomizable =
          ((OATableLayoutBean)descFlexChildren[i]).isUserCustomizable();

        if (pageNavigation == false)
        {
          if (isPrgColsAdded == false)
          {
           markTableAsProgrammaticForRichInteractions(tableWebBean);
           isPrgColsAdded = true;
          }
        }

        boolean isCustomizationBound = false;
        // check if rendered is already data bound.
        AttributeMap map = ((BaseMutableUINode)flexBean).getAttributeMap();
        if(map != null)
        {
          Object value = map.getAttribute(null, RENDERED_ATTR);
          // Rendered is bound manually
          if((value != null) && (value instanceof OADataBoundValue) && 
              !(value instanceof OADataBoundValueCustomization))
          {
            isDescFlexAKBound = true;
          }

          // Rendered is bound to the customization
          if((value != null) && (value instanceof OADataBoundValueCustomization))
          {
             isCustomizationBound = true;
          }
        }

        // Bind rendered to the customization for a non customizable flex rendered as popup.
        if(
            (isDescFlexCustomizable == false) &&
            (pageNavigation == true) &&
            (isCustomizationBound == false)
          )
        {
         ((OAWebBeanData)descFlexChildren[i]).setAttributeValue(RENDERED_ATTR, new OADataBoundValueCustomization((OAWebBeanData)descFlexChildren[i], RENDERED_ATTR));
        }	
        
        if ((isDescFlexAKBound  == true) ||
            !Boolean.FALSE.equals(flexBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)) ||
            ((map.getAttribute(null, RENDERED_ATTR) != null) &&
             (map.getAttribute(null, RENDERED_ATTR) instanceof OADataBoundValueCustomization)))
        {
          flexBean.mergeSegmentsWithParent(pageContext);
        }
      }
    }

    // loop for cff
    if (cffChildren != null)
    {
      for (int i = 0; i < cffChildren.length; i ++)
      {
        //  If CFF is of type CCID, dont mark it as programmatic
        boolean isPkCCID = true;
        boolean isPkCustomizable = true;
        OAWebBeanFlex flexBean = (OAWebBeanFlex)cffChildren[i];
        if (!OAKeyFlexHelper.isCCIDLOVDisplay(pageContext,(OAKeyFlexBean)flexBean))
        {
          isPkCCID = false;
        }
        isPkCustomizable = ((OATableLayoutBean)cffChildren[i]).isUserCustomizable();

        // Store the info that the flex bean is inside a table
        flexBean.setAttributeValue("flexInsideTable", Boolean.TRUE);

        boolean isKeyFlexRenderedAKBound   =  false;
        // check if rendered is already data bound manually.
        AttributeMap map = ((BaseMutableUINode)flexBean).getAttributeMap();
        if(map != null)
        {
          Object value = map.getAttribute(null, RENDERED_ATTR);
          if((value != null) && (value instanceof OADataBoundValue) && 
              !(value instanceof OADataBoundValueCustomization))
          {
            isKeyFlexRenderedAKBound = true;
          }
        }
        if ((isKeyFlexRenderedAKBound  == true) ||
            !Boolean.FALSE.equals(flexBean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)))
        {
          flexBean.mergeSegmentsWithParent(pageContext);
        }

        if (isPrgColsAdded == false)
        {
          if (isPkCCID == false)
          {
            markTableAsProgrammaticForRichInteractions(tableWebBean);
            isPrgColsAdded = true;
          }
        }
      }
    }


    return;
  } // End of prepareFlexColumns


  private void markTableAsProgrammaticForRichInteractions(OAWebBeanTable tableBean)
  {
    tableBean.setAttributeValue(COLUMN_RESIZE_ENABLED, Boolean.valueOf(false));
    tableBean.setAttributeValue(COLUMN_REORDER_ENABLED, Boolean.valueOf(false));
    tableBean.setAttributeValue(COLUMN_HIDESHOW_ENABLED, Boolean.valueOf(false));
    tableBean.setAttributeValue(COLUMN_FREEZE_ENABLED, Boolean.valueOf(false));

    tableBean.setAttributeValue(PROG_COL_TABLE, Boolean.valueOf(true));
  }


}
