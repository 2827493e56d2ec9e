package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.Vector;
import oracle.adf.mds.MElement;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

public class OAQueryUtils implements OAWebBeanConstants, CustomizationConstants
{

  /**
   * This flag is static, so one setting applies to every caller. While it is true, each init
   * method ignores the cached region and item info and rebuilds it from metadata.
   */
  public static boolean isSimplifiedMode = false;

  // Helper method used for getting customization attributes
  public static final void initCustomRegionInfo(
    OAPageContext pageContext,
    CustomizationDoc document,
    boolean isViewLevel,
    String viewId,
    String rgnCode,
    OADBTransaction transaction,
    MElement regionElement,
    MElement targetElement,
    int targetLevel,
    String applicationId,
    String name,      
    boolean storeCurrentView,
    boolean isEdit,
    boolean isCopy)
  {
    
    CustomRegionInfo rgnInfo = null;   

    // The cached region info is reused only when the request is not a tree selection, an
    // advanced-settings visit or an add-criteria round trip. In those three cases it is rebuilt
    // from the elements.
    if ((!("Y").equals(pageContext.getParameter("isTreeSel"))) && (!("Y").equals(pageContext.getParameter("frmAdvStngs")) ) && (!("Y").equals(pageContext.getTransactionValue("frmAddCrit")) ) )
    {
      rgnInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
    } 

    if(isSimplifiedMode)
      rgnInfo = null;
      String createViewFrom = null;
      String jradViewSourceParam = pageContext.getParameter("jradViewSource");
      // This reads the source reference id from the cached info before the reload below replaces
      // it. When nothing was cached, createViewFrom stays null.
      if(rgnInfo!=null&& isCopy && jradViewSourceParam !=null && !"".equals(jradViewSourceParam))
          createViewFrom = rgnInfo.getRefIdAttr();

      String sharedRgnFlag = (String) pageContext.getParameter("storeViewsOnSharedRegion");
      // Reload the region info when nothing is cached or a view is copied from a source view
      if (rgnInfo == null || isCopy && (jradViewSourceParam !=null && !"".equals(jradViewSourceParam) && !"Y".equals(sharedRgnFlag)))
      {
        rgnInfo = OACustomizationCOHelper.getRegionInfo(pageContext, regionElement, targetElement, isViewLevel, targetLevel, applicationId, name);
      }    

    if(isViewLevel)
    {
    CustomizationView view=null;   
    String rgnRefId = rgnInfo.getRefIdAttr();

    // An empty viewId and the literal string "null" both count as no view, so no lookup is made.
    if((isEdit|| isCopy) && ((viewId!=null)&&("".equals(viewId)==false) && (("null").equals(viewId)==false)))
      view = document.findView(viewId);
          
    if((isEdit)||(isCopy))
    {
      if (view == null)
      {
        // A view that cannot be found gets one dialog when the user navigated back and a different
        // one otherwise.
        if(pageContext.isBackNavigationFired(true)){
          pageContext.redirectToDialogPage(new OADialogPage((byte) 3));
        }
        else{
           pageContext.redirectToDialogPage(new OADialogPage((byte) 2));
       }
      }

      // When a source view is given and views are not on a shared region, block size and label
      // come from the source view's node instead of the region's own node. This branch does not
      // check isCopy.
      if((jradViewSourceParam !=null && !"".equals(jradViewSourceParam)) &&(!("Y").equals(sharedRgnFlag)))
      {
       // A missing block size falls back to the original row count. For example, an attribute of
       // "25" gives 25. A non-numeric value makes Integer.parseInt throw NumberFormatException.
       rgnInfo.setNewNumRowsDisplayed(view.getAttribute(createViewFrom, OAWebBeanConstants.BLOCK_SIZE_ATTR.getAttributeName()) == null ? 
       rgnInfo.getOriginalNumRowsDisplayed() : Integer.parseInt(view.getAttribute(createViewFrom, OAWebBeanConstants.BLOCK_SIZE_ATTR.getAttributeName())));
       rgnInfo.setNewLabel(view.getAttribute(createViewFrom, OAWebBeanConstants.TEXT_ATTR.getAttributeName()));  

      }
      else
      {
      rgnInfo.setNewNumRowsDisplayed(view.getAttribute(rgnRefId, OAWebBeanConstants.BLOCK_SIZE_ATTR.getAttributeName()) == null ? 
          rgnInfo.getOriginalNumRowsDisplayed() : Integer.parseInt(view.getAttribute(rgnRefId, OAWebBeanConstants.BLOCK_SIZE_ATTR.getAttributeName())));

      rgnInfo.setNewLabel(view.getAttribute(rgnRefId, OAWebBeanConstants.TEXT_ATTR.getAttributeName()));
      }

      rgnInfo.setViewId(viewId);
      rgnInfo.setCustomizationDescription(view.getDescription()); 
      String permissions = view.getPermissions();
      rgnInfo.setFunctionName(permissions);
      // The user-facing function name is looked up only when the view has permissions. A null
      // result leaves the earlier value in place.
      if(permissions != null)
      {
        OADBTransactionImpl prevTxn = (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();     
        WebAppsContext wctx = (WebAppsContext)prevTxn.getAppsContext();        
        FunctionSecurity fs = new FunctionSecurity(wctx);
        String userFunctionName = fs.getFunction(permissions).getUserFunctionName();
        if(userFunctionName!=null)
          rgnInfo.setUserFunctionName(userFunctionName);   
      }
      
      if(isCopy)
      {
         String name1= pageContext.getMessage("FND", "FND_COPY_OF", new MessageToken[] {new MessageToken("VIEWNAME",view.getName())});  
         // Names longer than 80 characters are cut to the first 79. A 100-character name becomes
         // 79 characters, and an 80-character name is kept whole.
         if(name1!=null && name1.length()>80)
           rgnInfo.setCustomizationName(name1.substring(0,79));  
          else  
            rgnInfo.setCustomizationName(name1); 
      }else
      {
        rgnInfo.setCustomizationName(view.getName());
      }
      
      // The new and original default flags start equal, so any later change to the default flag
      // can be detected.
      rgnInfo.setDefaultCustomization(view.isDefault());
      rgnInfo.setOriginalDefaultCustomization(view.isDefault());
    } 
        
    } 
    else  
    {             

      String messageName = null;
      // Levels not listed here leave messageName null when the message is requested.
      switch(targetLevel)
      {
             case 5:
                messageName = "FND_CUSTOM_FUNCTION_LEVEL";
                break;
             case 10:
                messageName = "FND_CUSTOM_VERTICALIZATION_LEVEL";
                break;
             case 20:
                messageName = "FND_CUSTOM_LOCALIZATION_LEVEL";
                break;
             case 30:
                messageName = "FND_CUSTOM_SITE_LEVEL";
                break;
             case 40:
                messageName = "FND_CUSTOM_ORG_LEVEL";
                break;
             case 50:
               messageName = "FND_CUSTOM_RESP_LEVEL";
               break;
      }
      rgnInfo.setCustomizationName(pageContext.getMessage("FND", messageName, null));    
    }      
   //Storing it as transaction transient value
   pageContext.putTransactionTransientValue("regionInfoKey", rgnInfo);  
  
  }

  //Helper method used for getting customization attributes
  public static final void initCustomRegionItemInfo(
   OAPageContext pageContext,
   CustomizationDoc document,
   boolean isViewLevel,
   String viewId,
   String rgnCode,
   OADBTransaction transaction,
   MElement regionElement,
   MElement targetElement,
   int targetLevel,
   String applicationId,
   String name,      
   boolean storeCurrentView,
   boolean isEdit,
   boolean isCopy)
   {
    
    ArrayList rgnItemInfoList  = null;
    String createViewFrom = null;

    // This uses the same three request flags as initCustomRegionInfo to decide whether the cached
    // item list may be reused.
    if ((!("Y").equals(pageContext.getParameter("isTreeSel"))) && (!("Y").equals(pageContext.getParameter("frmAdvStngs"))) && (!("Y").equals(pageContext.getTransactionValue("frmAddCrit")))) 
    {
      rgnItemInfoList = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
    } 
    
    if(isSimplifiedMode)
         rgnItemInfoList = null;
         
    if (rgnItemInfoList  == null)    
      rgnItemInfoList  = OACustomizationCOHelper.getRegionItemInfoList (pageContext, document, 
                                          regionElement, targetElement, isViewLevel, targetLevel, applicationId, name);    
             
    // The region info is taken from the transaction whatever the request flags are, unlike the
    // item list above.
    CustomRegionInfo rgnInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
    if (rgnInfo == null)
      rgnInfo  = OACustomizationCOHelper.getRegionInfo(pageContext, targetElement, targetElement, isViewLevel, targetLevel, applicationId, name);   

      createViewFrom = pageContext.getParameter("jradViewSource");
      
      
     if(isViewLevel)
     {
      CustomizationView view = null;
      String rgnRefId = rgnInfo .getRefIdAttr(); 
      
        
      String itemRefId;
      String itemName;       
 
      CustomRegionItemInfo itemInfo;
      
      Vector allItemRef =null;   
    
      if((isEdit|| isCopy) && ((viewId!=null)&&("".equals(viewId)==false) && (("null").equals(viewId)==false)))
        view = document.findView(viewId);
          
      allItemRef = new Vector(); 
      // These item references from the target element are used to map each stored item name to its
      // reference.
      allItemRef=OACustomizationCOHelper.getAllItemRef(pageContext, targetElement,allItemRef);
      //Resolving the item ids from the item references of the target element
      if(storeCurrentView)
      {  
        for (int i=0; i<rgnItemInfoList.size(); i++)
        {
          itemInfo = (CustomRegionItemInfo) rgnItemInfoList.get(i);
          if(itemInfo!=null)
          {
            itemName = itemInfo.getItemName();           
            itemName= OACustomizationCOHelper.getItemRef(pageContext, allItemRef, itemName); 
            itemInfo.setItemName(itemName);
          }
        }
      }
      
      if((isEdit)||(isCopy))
      {   
          
        //Iterating through each item
        for (int i=0; i<rgnItemInfoList.size(); i++)
        {
          itemInfo = (CustomRegionItemInfo) rgnItemInfoList.get(i);
          
          if (itemInfo!=null)
          {
            itemName = itemInfo.getItemName();
            itemName= OACustomizationCOHelper.getItemRef(pageContext, allItemRef, itemName);
            itemInfo.setItemName(itemName);     
            // The resolved item name is the key under which the view stores this item's
            // attributes.
            itemRefId =itemName;       
            if (view == null)
            {
              if(pageContext.isBackNavigationFired(true)){
                pageContext.redirectToDialogPage(new OADialogPage((byte) 3));
              }
              else {
                pageContext.redirectToDialogPage(new OADialogPage((byte) 2));
              }
            }
                        
            String viewName;            
       
            // Advanced tables keep label and sort settings on the sortable header node and the
            // total on the column node, so those node ids are looked up first. Other styles key
            // everything by the item reference and take the label from the prompt attribute.
            if("ADVANCED_TABLE_BEAN".equals(rgnInfo.getRegionStyle()))
            {
              //In simplified mode the region code is resolved from the target element
              if(isSimplifiedMode)
              { 
                // In simplified mode this overwrites the rgnCode parameter with the nested region
                // code of the target element.
                OAWebBeanMetaData metaData = (OAWebBeanMetaData)JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(pageContext.getMDSContext(),targetElement);
                rgnCode = metaData.getJRADNestedRegionCode(pageContext);
              }
              String nodeId = OACustomizationCOHelper.getSortableHeaderProperties(pageContext,rgnCode,itemRefId, OAWebBeanConstants.ITEM_NAME_ATTR);
              viewName = view.getAttribute(nodeId, OAWebBeanConstants.TEXT_ATTR.getAttributeName()); 
              
              // A missing or empty attribute leaves the item's current value unchanged. The same
              // rule holds for each attribute below.
              if(viewName!=null && !("").equals(viewName))             
                itemInfo.setNewAttributeLabel(viewName);
              //Setting the other attributes also      
              viewName = view.getAttribute(nodeId, OAWebBeanConstants.SORTABLE_STATE.getAttributeName()); 
              if(viewName!=null && !("").equals(viewName))             
                itemInfo.setNewSortDirection(viewName);   

              viewName = view.getAttribute(nodeId, OAWebBeanConstants.SORT_SEQUENCE.getAttributeName()); 
              if(viewName!=null && !("").equals(viewName))
                itemInfo.setNewInitialSortSequence(OACustomizationCOHelper.getJRADSortSequence(viewName));

              String colId = (String)OACustomizationCOHelper.getColumnProperties(pageContext,rgnCode,itemRefId, OAWebBeanConstants.ITEM_NAME_ATTR);               
              viewName = view.getAttribute(colId, OAWebBeanConstants.TOTAL_ATTR.getAttributeName()); 
              if(viewName!=null && !("").equals(viewName))             
                itemInfo.setNewTabularFunctionCode(viewName);              
            }
            else
            {            
              viewName = view.getAttribute(itemRefId, OAWebBeanConstants.PROMPT_ATTR.getAttributeName()); 
              
              if(viewName!=null && !("").equals(viewName))             
                itemInfo.setNewAttributeLabel(viewName);
              //Setting the other attributes also      
              viewName = view.getAttribute(itemRefId, OAWebBeanConstants.SORTABLE_STATE.getAttributeName()); 
              if(viewName!=null && !("").equals(viewName))             
                itemInfo.setNewSortDirection(viewName); 
              viewName = view.getAttribute(itemRefId, OAWebBeanConstants.SORT_SEQUENCE.getAttributeName());
              if(viewName!=null && !("").equals(viewName))  
                itemInfo.setNewInitialSortSequence(OACustomizationCOHelper.getJRADSortSequence(viewName));

              viewName = view.getAttribute(itemRefId, OAWebBeanConstants.TOTAL_ATTR.getAttributeName()); 
              if(viewName!=null && !("").equals(viewName))          
                itemInfo.setNewTabularFunctionCode(viewName);             
            }    
            // The displayed flag is always read by item reference, whatever the region style.
            viewName = view.getAttribute(itemRefId, OAWebBeanConstants.DISPLAYED.getAttributeName()); 
            if(viewName!=null && !("").equals(viewName))             
              itemInfo.setNewNodeDisplayFlag(viewName);              
          }
        }  
      }
    }            

    //Storing it as transaction transient values
    pageContext.putTransactionTransientValue("regionInfoKey", rgnInfo);  
    pageContext.putTransactionTransientValue("regionItemInfoKey", rgnItemInfoList);  
  }
  
    //Helper method used for getting customization attributes
  public static final void initCustomRegionItemInfo(
   OAPageContext pageContext,
   CustomizationDoc document,
   boolean isViewLevel,
   String viewId,
   String rgnCode,
   OADBTransaction transaction,
   MElement regionElement,
   MElement targetElement,
   int targetLevel,
   String applicationId,
   String name,      
   boolean storeCurrentView,
   boolean isEdit,
   boolean isCopy,
   String sharedRegionId)
   {
     // Unlike the other overload, the cached list is reused without checking the tree-selection,
     // advanced-settings or add-criteria flags.
     ArrayList rgnItemInfoList  = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");      
     String createViewFrom = pageContext.getParameter("jradViewSource");     
      
    if(isSimplifiedMode)
         rgnItemInfoList = null;
         
    if (rgnItemInfoList  == null)    
      rgnItemInfoList  = OACustomizationCOHelper.getRegionItemInfoList (pageContext, document, 
                                         regionElement, targetElement, isViewLevel, targetLevel, applicationId, name);    
             
    CustomRegionInfo rgnInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");
    if (rgnInfo == null)
            rgnInfo  = OACustomizationCOHelper.getRegionInfo(pageContext, targetElement, targetElement, isViewLevel, targetLevel, applicationId, name);          
    
     if(isViewLevel)
     {
      String rgnRefId = rgnInfo .getRefIdAttr(); 
      
      String itemRefId;
      String itemName; 
 
      CustomRegionItemInfo itemInfo;
      
      Vector allItemRef =null;   
      String sharedRgnFlag = (String) pageContext.getParameter("storeViewsOnSharedRegion");
      // Item references are gathered only when copying from a non-shared source view. The same
      // condition guards their use below, so allItemRef is never null when it is read.
      if(isCopy && (createViewFrom !=null && !"".equals(createViewFrom)) && (!("Y").equals(sharedRgnFlag)) ) 
      {
        allItemRef = new Vector();    
        allItemRef=OACustomizationCOHelper.getAllItemRef(pageContext, targetElement,allItemRef);
       
      }
      if(isEdit|| isCopy)
      {   
          
        for (int i=0; i<rgnItemInfoList.size(); i++)
        {
          itemInfo = (CustomRegionItemInfo) rgnItemInfoList.get(i);
          
          if (itemInfo!=null)
          {
            itemName = itemInfo.getItemName();     
            // Names are remapped only for that copy case. Otherwise each name is written back
            // unchanged.
            if(isCopy &&(createViewFrom !=null && !"".equals(createViewFrom)) && (!("Y").equals(sharedRgnFlag)) )
              itemName= OACustomizationCOHelper.getItemRef(pageContext, allItemRef, itemName);
            itemInfo.setItemName(itemName);              
          }
        }         
      }
    }            

    //Storing it as transaction transient values
    pageContext.putTransactionTransientValue("regionItemInfoKey", rgnItemInfoList);  
    pageContext.putTransactionTransientValue("regionInfoKey", rgnInfo);  
  }  

} // Utility Class
