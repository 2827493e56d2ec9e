package oracle.apps.fnd.framework.webui;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.bali.share.collection.LRUCache;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.beans.form.ChoiceBean;
import oracle.cabo.ui.beans.form.OptionBean;
import oracle.jbo.ViewObject;

/**
 * This class is responsible for coordinating the behavior of a Query bean.
 **/

public class OAQueryHelper extends OAStackLayoutHelper implements CustomizationConstants
{
  //For AT region, process data of leaf nodes
  private void processLeafNodeData(HashMap atProdColDetails, ChoiceBean choice,
                                   ViewObject viewObject, OAWebBeanTable table)
  {
    // A null or missing "userRen" counts as not rendered, so that column adds no option.
    Boolean isUserRen = (Boolean)atProdColDetails.get("userRen");

    //Process for leaf node only, if userRen of leaf node is true, process it and add the node into
    //search panel, otherwise, don't process it
    if(Boolean.TRUE.equals(isUserRen))
    {
      String colPrompt = (String)atProdColDetails.get("userPrompt");
      String viewAttr = (String)atProdColDetails.get("viewAttr");
      
      // A column without a prompt or view attribute adds no option and is not recorded as a number
      // attribute.
      if(colPrompt == null || viewAttr == null || "".equals(colPrompt) ||
         "".equals(viewAttr))
      {
        return;
      }
      //If viewAttr doesn't have colName, we don't need to process it
      if(viewObject.findAttributeDef(viewAttr).getColumnName() == null)
      {
        return;
      }
      //Number attributes are recorded on the table
      if(viewObject.findAttributeDef(viewAttr).getJavaType().getCanonicalName().equals("oracle.jbo.domain.Number"))
      {
        // All number attributes share a single Vector on the table. Each view attribute is added
        // once, and the Vector is created on the first number attribute.
        Vector numAttrs = (Vector)table.getAttributeValue("numberAttributes");
        if(numAttrs != null)
        {
          if(!numAttrs.contains(viewAttr))
          {
            numAttrs.add(viewAttr);
          }
        }
        else
        {
          Vector colAttrs = new Vector();
          colAttrs.add(viewAttr);
          table.setAttributeValue("numberAttributes", colAttrs);
        }
      }
      OptionBean optBean = new OptionBean();
      optBean.setText(colPrompt);
      optBean.setValue(viewAttr);
      // The option shows the prompt and posts the view attribute name as its value.
      choice.addOption(optBean);
    }
  }
  
  /**
   * Only leaf columns produce options. Column groups are searched recursively in child order, and
   * other child types are ignored.
   */
  private void processATRegion(OAWebBean bean, OAPageContext pageContext, ChoiceBean choice,
                               ViewObject viewObject, OAWebBeanTable table)
  {
    OARenderingContext rc = pageContext.getRenderingContext();
    
    int stampNum = bean.getIndexedChildCount(rc);
    
    OAWebBean childBean;
    
    for(int i = 0; i < stampNum; i++)
    {
      childBean = (OAWebBean)bean.getIndexedChild(i);
      
      //column bean
      if(childBean instanceof OAColumnBean)
      {
        OAColumnBean column = (OAColumnBean)childBean;
        HashMap atProdColDetails = OATableUtils.getATColumnDetails(column, pageContext, false);
        processLeafNodeData(atProdColDetails, choice, viewObject, table);
      }
      else if(childBean instanceof OAColumnGroupBean)
      {
        processATRegion(childBean, pageContext, choice, viewObject, table);
      }
    }
  }
  
  //Set customization on table and data columns, it's called when switch to different customization view on UI
  private void setCustomizationOnBeans(OAPageContext pageContext, OAQueryBean queryBean, String customizationCode)
  {
    // The current customization is set on the query bean before any table or column is updated.
    queryBean.setCurrentCustomization(customizationCode);
    
    OAWebBeanTable tableBean = findWebBeanTableRegion(queryBean);
    OAWebBeanMetaData metadata = (OAWebBeanMetaData)tableBean.getAttributeValue(META_DATA_CACHE_ATTR);
    
    String jradViewsrc = null;
    
    if(metadata.isJRADMetaData(pageContext))
    {
      // A customization code of the form "<view source>|<view id>" carries its view source
      if(customizationCode.indexOf("|") != -1)
      {
        // The code is split at the first '|' only. "/x/y|View1" gives view source "/x/y" and code
        // "View1", while "a|b|c" gives "a" and "b|c".
        int barIndex = customizationCode.indexOf("|");
        jradViewsrc = customizationCode.substring(0, barIndex);
        customizationCode = customizationCode.substring(barIndex+1);
      }
      else
      {
        //we need to use customization to get it because getdefviewname not correct under flexible content
        jradViewsrc = OACustomizationCOHelper.getDocReference(pageContext, metadata.getJRADMElement(pageContext),
                                                              customizationCode, null);
      }
    }
    
    // Flag to determine that whether we are working with querybean inside
    // flexible contents.
    boolean flexibleViewForm = false;
    if(Boolean.TRUE.equals(queryBean.getAttributeValue(UNDER_FLEXIBLE_CONTENT)))
    {
      flexibleViewForm = true;
      
      tableBean.setAttributeValue(UNDER_FLEXIBLE_CONTENT, Boolean.TRUE);
      metadata.setAttribute(pageContext, UNDER_FLEXIBLE_CONTENT, Boolean.TRUE);
  
      // The lookup runs only the first time for each metadata object. The same MElement is stored
      // on both the metadata and the table bean.
      if(metadata.getAttribute(pageContext, "melementForFlexibleContents") == null)  //each metadata is different
      {
        MDSContext mdsCtx = pageContext.getMDSContext();
        MElement regionElement = metadata.getJRADMElement(mdsCtx);
        regionElement.getLocalRef(mdsCtx);
        
        MElement regionMElement = getMElement(pageContext, metadata, jradViewsrc);
        
        metadata.setAttribute(pageContext, "melementForFlexibleContents", regionMElement);
        tableBean.setAttributeValue("melementForFlexibleContents", regionMElement);
      }
    }

    if((metadata != null) && (metadata.isJRADMetaData(pageContext)))//Handle the JRAD case
    {
      //#########Deal with the table and cols on the main search panel for the query
      
      JRAD2AKMapper.getInstance().switchView(pageContext.getMDSContext(), tableBean, customizationCode, jradViewsrc);
      tableBean.setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, customizationCode);
      tableBean.setAttributeValue("jradViewSource", jradViewsrc);
      
      //Column resize, reorder, hide/show and freeze are disabled for seeded views
      if(jradViewsrc != null && (customizationCode.contains("Seed") || isSeededView(pageContext, jradViewsrc, customizationCode)))
      {
        // Any view whose code contains "Seed", or that isSeededView reports as seeded, has all
        // four column features forced off regardless of the metadata.
        tableBean.setAttributeValue(COLUMN_RESIZE_ENABLED, Boolean.valueOf(false));
        tableBean.setAttributeValue(COLUMN_REORDER_ENABLED, Boolean.valueOf(false));
        tableBean.setAttributeValue(COLUMN_HIDESHOW_ENABLED, Boolean.valueOf(false));
        tableBean.setAttributeValue(COLUMN_FREEZE_ENABLED, Boolean.valueOf(false));
      }
      else
      {
        //get the Column Enable and Hide-Show from the metadata
        Boolean columnResizeEnable = 
          (Boolean)metadata.getAttribute(pageContext, COLUMN_RESIZE_ENABLED);
        // Values are copied as read from the metadata, so a missing attribute sets null on the
        // table.
        Boolean columnReorderEnable = 
          (Boolean)metadata.getAttribute(pageContext, COLUMN_REORDER_ENABLED);
        Boolean columnHideShowEnable = 
          (Boolean)metadata.getAttribute(pageContext, COLUMN_HIDESHOW_ENABLED);
        Boolean columnFreezeEnable = 
          (Boolean)metadata.getAttribute(pageContext, COLUMN_FREEZE_ENABLED);
        //set these attributes on Table Bean.
        tableBean.setAttributeValue(COLUMN_RESIZE_ENABLED, columnResizeEnable);
        tableBean.setAttributeValue(COLUMN_REORDER_ENABLED, columnReorderEnable);
        tableBean.setAttributeValue(COLUMN_HIDESHOW_ENABLED, columnHideShowEnable);
        tableBean.setAttributeValue(COLUMN_FREEZE_ENABLED, columnFreezeEnable);
      }
      // Advanced tables are walked recursively through column groups. Other tables are handled
      // through their direct indexed children only.
      if(tableBean instanceof OAAdvancedTableBean)
        setCustomizationCodeOnChildren(pageContext, tableBean, customizationCode, jradViewsrc,
                                       flexibleViewForm);
      else
        setCustomizationCodeOnIndexedChildren(pageContext, tableBean, customizationCode,
                                              jradViewsrc, flexibleViewForm);

      //also check to see if there a HGrid as Well. If so roll its 
      //attributed over to the hGrid's associated table.
      if((tableBean instanceof OAWebBeanHGrid) && (tableBean.isRendered()))
      {
        // The associated table gets the same view id and source, but only its direct children are
        // updated.
        OAWebBeanTable hGridAssociatedTable = 
          (OAWebBeanTable)tableBean.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_TABLE_ATTR);
          
        if(hGridAssociatedTable != null)
        {
          hGridAssociatedTable.setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, customizationCode);
          hGridAssociatedTable.setAttributeValue("jradViewSource", jradViewsrc);
          
          setCustomizationCodeOnIndexedChildren(pageContext, hGridAssociatedTable, customizationCode,
                                                jradViewsrc, flexibleViewForm);
        }
      }
    }
    else
    {
      //#########Handle the AK case
      //The customization code ends with "_<layer value>_<customization level>"; level 80 is seeded
      String custLevel = customizationCode.substring(customizationCode.lastIndexOf('_') + 1,
                                                     customizationCode.length());
      // With "123_456_80": custLevel is "80", this leaves "123_456", layerValue becomes "456" and
      // appId becomes "123". An appId that itself contains '_' keeps everything before the last
      // remaining '_'.
      customizationCode = customizationCode.substring(0, customizationCode.lastIndexOf('_'));
      String layerValue = customizationCode.substring(customizationCode.lastIndexOf('_') + 1,
                                                      customizationCode.length());
      String appId = customizationCode.substring(0, customizationCode.lastIndexOf('_'));
      // The level must parse as an int, or NumberFormatException is thrown. The code also needs at
      // least two '_' characters, because with none lastIndexOf returns -1 and substring(0, -1)
      // throws. Only a level of exactly 80 marks the table and its columns as seeded.
      Boolean seeded = Integer.parseInt(custLevel) == 80 ? Boolean.TRUE : Boolean.FALSE;
      tableBean.setCustomization(appId, layerValue);
      tableBean.setAttributeValue(SEEDED_USER_CUSTOMIZATION, seeded);

      for(int i = 0, total = tableBean.getIndexedChildCount(); i < total; i++)
      {
        UINode columnNode = (UINode)tableBean.getIndexedChild(i);
        if(columnNode instanceof OAWebBeanData)
        {
          ((OAWebBeanData)columnNode).setCustomization(appId, layerValue);
          ((OAWebBeanData)columnNode).setAttributeValue(SEEDED_USER_CUSTOMIZATION, seeded);
        }
      }
    }
  }
  
  private void setCustomizationCodeOnIndexedChildren(OAPageContext pageContext, OAWebBean tableBean,
                                                     String customizationCode, String jradViewsrc,
                                                     boolean flexibleViewForm)
  {
    for(int i = 0, total = tableBean.getIndexedChildCount(); i < total; i++)
    {
      UINode columnNode = (UINode)tableBean.getIndexedChild(i);
      if(columnNode instanceof OAWebBeanData)
      {
        ((OAWebBeanData)columnNode).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, customizationCode);
        ((OAWebBeanData)columnNode).setAttributeValue("jradViewSource", jradViewsrc);
        //to handle flexible contents
        OAWebBeanMetaData meta = 
          (OAWebBeanMetaData)((OAWebBeanData)columnNode).getAttributeValue(META_DATA_CACHE_ATTR);
        // The MElement is resolved only once per metadata object. Later switches reuse the value
        // stored on it.
        if(flexibleViewForm)
        {
          //set MElementForFlexibleContents
          if(meta.getAttribute(pageContext, "melementForFlexibleContents") == null)
          {
            meta.getID(pageContext);
            pageContext.getMDSContext();
            MElement mElement = getMElement(pageContext, meta, jradViewsrc);
            meta.setAttribute(pageContext, "melementForFlexibleContents", mElement);
            meta.setAttribute(pageContext, UNDER_FLEXIBLE_CONTENT, Boolean.TRUE);
          }
        }
        
        // Get the prompt from text and set it as prompt
        if(columnNode instanceof OAWebBeanCheckBox)
        {
          String promptText =
            (String)((OAWebBeanData)columnNode).getAttributeValue(TEXT_ATTR);
          // The text moves to the prompt and is then cleared. A second call finds null text and
          // leaves the prompt as it is.
          if((promptText != null) && (!"".equals(promptText)))
          {
            ((OAWebBeanData)columnNode).setAttributeValue(PROMPT_ATTR,
                                                          promptText);
            // Reset the text to null.
            ((OAWebBeanData)columnNode).setAttributeValue(TEXT_ATTR, null);
          }
        }
      }
    }

    //Handle the table actions child.
    OAWebBean defaultChild = 
      (OAWebBean)tableBean.getNamedChild("tableActions");
    if(null != defaultChild)
    {
      if(defaultChild instanceof OAWebBeanData)
      {
        ((OAWebBeanData)defaultChild).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID,
                                                        customizationCode);
        ((OAWebBeanData)defaultChild).setAttributeValue("jradViewSource",
                                                        jradViewsrc);
      }
    }
  }
  
  private void setCustomizationCodeOnChildren(OAPageContext pageContext, OAWebBean tableBean,
                                              String customizationCode, String jradViewsrc,
                                              boolean flexibleViewForm)
  {
    OARenderingContext rc = pageContext.getRenderingContext();
    
    OAWebBean columnBean = null;
    OAWebBean colHeaderBean =null;
    OAWebBeanMetaData meta =null;
    
    for(int i = 0, total = tableBean.getIndexedChildCount(); i < total; i++)
    {
      columnBean = (OAWebBean)tableBean.getIndexedChild(rc, i);
      // Every indexed child is cast to OAWebBeanData, so a child of any other type throws
      // ClassCastException here.
      meta = (OAWebBeanMetaData)((OAWebBeanData)columnBean).getAttributeValue(META_DATA_CACHE_ATTR);
      colHeaderBean=null;

      if(flexibleViewForm)
      {
        //set MElementForFlexibleContents
        if(meta.getAttribute(pageContext, "melementForFlexibleContents") == null)
        {
          MElement mElement = getMElement(pageContext, meta, jradViewsrc);
          meta.setAttribute(pageContext, "melementForFlexibleContents", mElement);
          meta.setAttribute(pageContext, UNDER_FLEXIBLE_CONTENT, Boolean.TRUE);
        }
      }
      if(columnBean instanceof OAColumnGroupBean || columnBean instanceof OAColumnBean)
      {
        OAWebBeanMetaData jradMetadata =
        (OAWebBeanMetaData)((OAWebBeanData)columnBean)
          .getAttributeValue(pageContext.getRenderingContext(),
                             META_DATA_CACHE_ATTR);
        // A column or column group without cached metadata gets no values, and its children are
        // not visited.
        if(jradMetadata!= null)
        {

        if(columnBean instanceof OAColumnBean || columnBean instanceof OAColumnGroupBean)
        {
          ((OAWebBeanData)columnBean).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID,customizationCode);
          ((OAWebBeanData)columnBean).setAttributeValue("jradViewSource",jradViewsrc);
        }
        // Recursion carries the same code, source and flexible flag down through nested column
        // groups.
        setCustomizationCodeOnChildren(pageContext, columnBean, customizationCode, jradViewsrc,
                                       flexibleViewForm);
        }
      }
      else
      {
        // For a leaf child, the header of its parent column gets the same values.
         OAWebBean parent = (OAWebBean)columnBean.getAttributeValue(PARENT);
         if (parent instanceof OAColumnBean)
          {
          colHeaderBean = (OASortableHeaderBean)((OAColumnBean)parent).getColumnHeader();
          if(colHeaderBean!=null) 
            {
            OAWebBeanMetaData headerMeta = (OAWebBeanMetaData)((OAWebBeanData)colHeaderBean).getAttributeValue(META_DATA_CACHE_ATTR);
            if(flexibleViewForm)
            {
            //set MElementForFlexibleContents
            if(headerMeta.getAttribute(pageContext, "melementForFlexibleContents") == null)
              {
              MElement mElement = getMElement(pageContext, meta, jradViewsrc);
              headerMeta.setAttribute(pageContext, "melementForFlexibleContents", mElement);
              headerMeta.setAttribute(pageContext, UNDER_FLEXIBLE_CONTENT, Boolean.TRUE);
            }
            }
          }
        }
        
        if(columnBean instanceof OAWebBeanData)
        {
          ((OAWebBeanData)columnBean).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID,
                                                        customizationCode);
          ((OAWebBeanData)columnBean).setAttributeValue("jradViewSource",
                                                        jradViewsrc);
          if(colHeaderBean!=null)
          {
             ((OAWebBeanData)colHeaderBean).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID,
                                                       customizationCode);
             ((OAWebBeanData)colHeaderBean).setAttributeValue("jradViewSource",
                                                        jradViewsrc);
          } 

        }
      }
      
    }
    
  }
  
  private MElement getMElement(OAPageContext pageContext, OAWebBeanMetaData meta, String jradViewsrc)
  {
    MElement mElement;
    //DocumentRef/ElemRef generated by metadata + custom pieces from sql
    String docRefNew = (String)meta.getID(pageContext);
    MDSContext mdsCtx = pageContext.getMDSContext();
    
    //get currently operating DocumentReference
    MElement regionMElement = meta.getJRADMElement(mdsCtx);
    String docref = regionMElement.getDocumentReference(mdsCtx);
    
    if(jradViewsrc != null && jradViewsrc.equals(docref)) //get elm under this docref
    {
      //remove the document ref part
      int index = docRefNew.indexOf(".");
      // Everything up to and including the first '.' of the ID is dropped, so "A.B.C" becomes
      // "B.C", which is then resolved relative to the view source element. An ID without '.' is
      // used whole.
      if(index != -1)
        docRefNew = docRefNew.substring(index + 1);
      try
      {
        regionMElement =
          MElement.findElement(mdsCtx, jradViewsrc).findRelative(mdsCtx, docRefNew);
      }
      catch(MetadataDefException me)
      {
        // A metadata lookup failure is rethrown wrapped in an OAException rather than returning an
        // element.
        throw OAException.wrapperException(me);
      }
    }
    else //keep going up till find the jradViewsrc
    {
      // This climbs the inheritance chain until an element's document reference equals
      // jradViewsrc. If no element matches, or jradViewsrc is null, the walk stops at the top-most
      // element, which has no inheriting-from element, and that element is returned.
      while(OAFwkUtils.getInheritingFromElement(mdsCtx, regionMElement) != null)
      {
        regionMElement = OAFwkUtils.getInheritingFromElement(mdsCtx, regionMElement);
        String Docref = regionMElement.getDocumentReference(mdsCtx);
        if(jradViewsrc != null && jradViewsrc.equals(Docref))
          break;
      }
    }
    mElement = regionMElement;
    
    return mElement;
  }


    private Dictionary[] handleCustomizeGoButtonAfterController(OAPageContext context,
                                                                OAQueryBean bean)
    {
      String currentCustomization = bean.getCurrentCustomization();
      String newCustomization =
        context.getParameter(bean.getPersonalizationsPoplistName());
      // When the poplist posts a different value, the beans are switched to the current
      // customization, not to the posted one, and the poplist selection is reset to match. The
      // posted value is not applied here.
      if(newCustomization != null && !newCustomization.equals(currentCustomization))
      {
        setCustomizationOnBeans(context, bean, currentCustomization);
        // save state on pulldown list
        OAMessageChoiceBean personalizationsBean =
          (OAMessageChoiceBean)bean.findIndexedChildRecursive(bean.getPersonalizationsPoplistName());
        if(personalizationsBean != null)
          personalizationsBean.setSelectionValue(context, currentCustomization);
  
      }

      // The flag is set on the found table, and again on the HGrid's associated table if one is
      // used.
      OAWebBeanTable table = findWebBeanTableRegion(bean);

      table.setAttributeValue(CALLED_FROM_QUERY_ATTR, Boolean.TRUE);

      //If searchable region found is HGrid, get the associated
      //table. This will then have enough info for the VO
      boolean hgridAssociatedtable = false;
      if ((table instanceof OAWebBeanHGrid))
      {
        // From here on the HGrid's associated table stands in for the HGrid. That table must be
        // present, or the next line throws NullPointerException.
        table = 
          (OAWebBeanTable)table.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_TABLE_ATTR);
          
        table.setAttributeValue(CALLED_FROM_QUERY_ATTR, Boolean.TRUE);
        hgridAssociatedtable = true;
      }       
      //if query spawned an hGrid then 
      //the table won't show up in the dom but intead in the attrs.
      else if (table.getAttributeValue(OAWebBeanHGridHelper.QUERY_ASSOCIATED_HGRID_ATTR) 
               != null)
      {
        hgridAssociatedtable = true;
      }
      else 
      {
        //Execute the query now unless the "QB_pC" flag of the query bean is false
        if (!Boolean.FALSE.equals(bean.getAttributeValue("QB_pC")))
          table.setAttributeValue("_executeQueryNow", Boolean.TRUE);
          
        table.getTableHelper().setInitialSort(context, table);
  
        // "_executeQueryNow" is TRUE only while setInitialSort runs. It is reset right after, so
        // later work on the table never sees it set.
        table.setAttributeValue("_executeQueryNow", Boolean.FALSE);
      }
      
      OAViewObject vo = getViewObject(context,table);
      // Without a view object the method returns null. No criteria are cached and the table is not
      // marked as executed.
      if (vo == null)
        return null;
      
      Dictionary[] criteria =
        table.getTableHelper().getCustomizationCriteria(context, table);
  
      //if hgrid associated table has no search fields do not
      //execute any query
      boolean executeQuery = 
        ((!hgridAssociatedtable) || ((criteria != null) && (criteria.length > 0)));

      //A deferred query for the table forces the search panel criteria to be applied
      String tableId = "";
      // Other table types leave tableId empty, so the flag is looked up under the key
      // "_execQueryLater" alone.
      if(table instanceof OATableBean)
        tableId = ((OATableBean)table).getName();
      else if(table instanceof OAAdvancedTableBean)
        tableId = ((OAAdvancedTableBean)table).getName();
     
      Boolean applyCustCriteria = false;
      
      // The deferred-query flag is read and then removed, so it forces execution for this one
      // request only. A later request needs the flag to be set again.
      if(context.getTransactionTransientValue(tableId + "_execQueryLater") != null)
      {
        applyCustCriteria = (Boolean)context.getTransactionTransientValue(tableId + "_execQueryLater");
        context.removeTransactionTransientValue(tableId + "_execQueryLater");
      }
      
      // Execute the query unless the "QB_pC" flag is false, the query bean is not
      // rendered or an hgrid associated table has no search criteria;
      // a deferred query is always executed
      if ((!(Boolean.FALSE == bean.getAttributeValue("QB_pC")) &&
          executeQuery && 
          (!Boolean.FALSE.equals(bean.getAttributeValue(context.getRenderingContext(), 
                                               RENDERED_ATTR)))) || (Boolean.TRUE.equals(applyCustCriteria)))
      {
        boolean caseSensitive = bean.isCaseSensitive();
        
        // If list search is enabled, don't execute the query when redirecting
        // for a saved search option change, or for an in-process request
        // without merged criteria.
        if(bean.isListSearchEnabled())
        {
          // If we are redirecting to personalize saved search page,
          // dont execute query.
          boolean redirectForOptionChange = 
            context.isSavedSearchOptionChangeRedirect(bean);

          String tempCurrentCustomization = bean.getCurrentCustomization();
          String customizationPathForMergedCriteria = OAQueryUtils.getCustPathForDefaultCriteria(bean, context);
                    
          boolean inProcessRequest = 
            "Y".equals(context.getParameter("inProcessRequest"));
         
          boolean skipQueryExecution = false;
          
          // Execution is skipped only when all of these hold: the request is in-process, the
          // current customization is empty or equals the merged-criteria path, and the criteria
          // are null. Non-null criteria always run.
          if(inProcessRequest && ((tempCurrentCustomization == null ||
             "".equals(tempCurrentCustomization) ||
             (tempCurrentCustomization != null && 
              tempCurrentCustomization.equals(customizationPathForMergedCriteria)))))
          {
              if (context.isLoggingEnabled(1))
                context.writeDiagnostics("FND",
                  "In Process Request : Query Bean =>" + bean.getUINodeName() 
                  + " Current Customization => " + tempCurrentCustomization + " Merged Criteria => " + criteria, 
                  1);
            if(criteria == null)
            {
                skipQueryExecution = true;
                if (context.isLoggingEnabled(1))
                  context.writeDiagnostics("FND",
                    "Skipping Execution of VO for query bean =>" + bean.getUINodeName(), 
                    1);
            }
              
          }


          // A redirect for a saved search option change never executes the query, whatever the
          // criteria.
          if ( (!redirectForOptionChange) && !skipQueryExecution )
          {
              if (context.isLoggingEnabled(1))
              {
                context.writeDiagnostics("FND",
                  "Executing Query in handleCustomizeGoButtonAfterController with criteria=>", 
                  1);
                OAQueryUtils.logCriteriaDictionary(context, bean.getUINodeName(), criteria,"handleCustomizeGoButtonAfterController()");
              }
            setCriteriaOnVO(context , vo , criteria , true, caseSensitive);
          }
        }
        else
        {
          if (context.isLoggingEnabled(1))
          {
            context.writeDiagnostics("FND",
              "Executing Query in handleCustomizeGoButtonAfterController with criteria=>", 
              1);
            OAQueryUtils.logCriteriaDictionary(context, bean.getUINodeName(), criteria,"handleCustomizeGoButtonAfterController()");
          }
          setCriteriaOnVO(context , vo , criteria , true, caseSensitive);
        }
        
        // The criteria are stored in the transaction even when the query was not executed
        String strCriteria = OACommonUtils.convertDictArrayToString(criteria);
        
        ((OAPageContextImpl) context).putTransactionValue(OAQueryHelper.getRegionKey(context, table) +
                                                          SEARCH_CRITERIA, strCriteria);
      }
      
      // A null "QB_pC" counts as validation needed. Only an explicit FALSE makes
      // validationNotNeeded true.
      Boolean queryValidationNeeded = (Boolean)bean.getAttributeValue("QB_pC");      
      boolean validationNotNeeded = false;
      
      if (queryValidationNeeded != null)
      {
        validationNotNeeded = !queryValidationNeeded.booleanValue();
      }
      
      if (findAllBeansOfStyle(bean,"HGRID") != null)
      {
        String customizationPrompt = null;
      
      
        LRUCache searchPanelResults  = 
          (LRUCache)((OAPageContextImpl) context).getTransientSessionValue("searchCriteriaLRUCache");
        
        if(searchPanelResults != null)
        {
          // Cached panel state is used only while the bean shows the "customize" search panel.
          Hashtable searchPanelRegion = (Hashtable)searchPanelResults.get(getSearchCacheKey(context, bean, null));
           
          if((searchPanelRegion != null) && ("customize".equals(bean.getCurrentSearchPanel())))
          {
            customizationPrompt = (String)searchPanelRegion.get("searchCurrentCustomization");
          }
        }
        String queryRegionKey = context.getParameter("queryRegionKey");
        String queryRegionKey1 = getRegionKey(context, bean);

        boolean otherQueryRegion = false;
        boolean isRedirectFromPersoSearch = false;
        // The bean counts as another query region when its own key differs from the posted
        // "queryRegionKey". An absent parameter counts as different whenever the own key is
        // non-null.
        if (queryRegionKey1 != null && !queryRegionKey1.equals(queryRegionKey))
          otherQueryRegion = true;
                 
          //A redirect from the personalize saved search page keeps the current customization.
          Object redirectFromPersoSearch = 
            context.getParameterObject("REDIRECT_FROM_PERSONALIZE_SAVED_SEARCH");
          // Only a Boolean TRUE object counts. A string value "true" does not match here.
          if((Boolean.TRUE.equals(redirectFromPersoSearch)))
            isRedirectFromPersoSearch = true;
          
          if(isRedirectFromPersoSearch)
          {
            otherQueryRegion = false;  
          }
          
          // The cached customization replaces the current one only when both are non-null, they
          // differ, and the request came for another query region.
          if(customizationPrompt != null &&
             bean.getCurrentCustomization()!= null &&
             !customizationPrompt.equals(bean.getCurrentCustomization()) && otherQueryRegion)
          bean.setCurrentCustomization(customizationPrompt);                     
      
      }

    
    // Cache the merged search criteria on the session.

    if ( !(Boolean.TRUE.equals(bean.getAttributeValue(UNDER_FLEXIBLE_CONTENT))) || 
       (bean.isCustomizePanelControlsRendered()) || 
       !("customize".equals(bean.getCurrentSearchPanel())))
          cacheSearchCriteriaOnSession(context, bean, criteria, validationNotNeeded);

      // Mark that the customization criteria have been executed.
      table.setAttributeValue(CUSTOMIZATION_CRITERIA_EXECUTED, Boolean.TRUE);
    
    // The result may be null when the table helper yields no customization criteria.
    return criteria;
                                      
    }

   
  }
