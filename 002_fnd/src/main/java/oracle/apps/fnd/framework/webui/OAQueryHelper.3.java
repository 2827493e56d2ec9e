package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.Dictionary;
import java.util.Vector;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.cabo.ui.UINode;

/**
 * Form handling for OAQueryBean. It covers list search, DFF clearing, the save-search popup,
 * personalization views and the check that a selective search criterion is entered.
 */
public class OAQueryHelper extends OAStackLayoutHelper
                                                 implements CustomizationConstants
{
   /**
    * Processes form data submitted to the Query Bean.
    *
    * @param pageContext The PageContext of the current page.
    * @param webBean The OAWebBean we are dealing with.
    */

    @Override
    @SuppressWarnings("unchecked")
    public void processFormData(OAPageContext pageContext, OAWebBean webBean)
    {
      

        OAQueryBean bean = (OAQueryBean)webBean;
        

        if ((bean.isListSearchEnabled()) && ("show".equals(pageContext.getParameter(OAWebBeanConstants.EVENT_PARAM))))
        {
            //ListSearch mode layout         
            String strMenuName = "syncMenu_" + bean.getUINodeName();
            // For example, a bean named "qb" adds the partial target "syncMenu_qb".
            OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[]{strMenuName});
            
        }

        //Get AdvancedSearch Beans
        UINode[] nodes=  OAWebBeanUtils.findAllBeansOfStyle((UINode)bean, "ADVANCED_SEARCH_BEAN");

        // For example, a bean named "qb" reads the parameter "qb:clearClicked".
        String clearClicked = bean.getUINodeName() + ":clearClicked";

        try
        {
            // The parameter must be registered as trusted before it is read. It is removed
            // afterwards so that later processing in this request no longer sees the clear flag.
            pageContext.addTrustedParameter(clearClicked);
            boolean isClearClicked = "Y".equals(pageContext.getParameter(clearClicked));
            pageContext.removeParameter(clearClicked);

            // reset the dynamic flex view objects when clear was clicked on the DFF popup
            if (isClearClicked && 
                "flexfieldDisplayDffPopup".equals(pageContext.getParameter(OAWebBeanConstants.EVENT_PARAM))){
            	// Failures while resetting flex view objects are swallowed so they cannot stop the
            	// rest of form data processing.
            	try{
	            	if(pageContext.getTransientSessionValue("SearchableDFFData_" + bean.getUINodeName())!=null){
	            		// The session list holds one context application id String per DFF
	            		// context, and each one gets its own reset.
	            		ArrayList slist=(ArrayList)pageContext.getTransientSessionValue("SearchableDFFData_" + bean.getUINodeName());
	            		OAApplicationModuleImpl am =(OAApplicationModuleImpl)pageContext.getApplicationModule(bean);
	            		for(int i=0;i < slist.size();i++){
	            			String contextAppId =(String) slist.get(i);	            			
			            	resetDynamicVOForFlex(pageContext,am, bean.getUINodeName(), contextAppId);
	            		}
	            		
	            	}
            	}catch(Exception ex){
            		//ignore exception
            	}
            }
            
        }
        catch (Exception ex)
        {
            //ignore exception
        }

        
        // check for the hidden value parameter value in case of new srch mode
        String srchCritHiddenContnrName = OAQueryUtils.getHiddenFormValueNameForNewSrchMode(pageContext, bean);
        String srchCritHiddenContnrValue= null;

            try
             {
               // Any failure while reading the hidden value leaves it null, so nothing is written
               // to the session.
               pageContext.addTrustedParameter(srchCritHiddenContnrName );
               srchCritHiddenContnrValue = pageContext.getParameter(srchCritHiddenContnrName);
             }
            catch (Exception ex)
            {
              //if exception then set to null
              srchCritHiddenContnrValue = null;
             }

        // if hidden value is present on form submission , then set it in session. In a way, a well formed session key and value has been
        // captured.
        if (srchCritHiddenContnrValue != null)
         {
            String sessionNameForSrchCrit = OAQueryUtils.getSessionValueNameForNewSrchMode(pageContext, bean);
            
            // The value is stored only under a non-null, non-empty session key.
            if (sessionNameForSrchCrit != null && !"".equals(sessionNameForSrchCrit))
            {
             OAQueryUtils.putSessionValueForNewSrchMode(pageContext, sessionNameForSrchCrit, srchCritHiddenContnrValue);

            }
         }  
            
        //handle save search popup
        if (bean.isListSearchEnabled() && isFromSaveSearchPopup(pageContext, webBean))
        {
          // The search starts from the root bean, so every multi-select text LOV on the page is
          // validated, not just those inside this query bean.
          UINode[] textLovs = OAWebBeanUtils.findAllBeansOfStyle((UINode)pageContext.getRootWebBean(), "LOV_TEXT");
          if (textLovs != null && textLovs.length > 0)
          {
            for (int i=0 ; i < textLovs.length ; i++)  
            {
              OAMessageLovInputBean lovBean = (OAMessageLovInputBean)textLovs[i];
              if (lovBean.isMultipleOptionsEnabled())
              {
                OAMessageLovInputHelper lovHelper = (OAMessageLovInputHelper)OAMessageLovInputBean.getHelper();
                lovHelper.handleFormValidationsForMultiSelectLOV(lovBean,pageContext);
              }
            }
          }
         // Save-search popup submissions return here. They skip super.processFormData, the
         // quick-search filter reset and the selective-criteria check below, so that check never
         // fires while the popup is being handled.
         return;
        }

        // call the super class's function.
        super.processFormData(pageContext,webBean);

        // initial Customization
        String initCust = bean.getCurrentCustomization();

        if (bean.isListSearchEnabled()
            && ("FND_DEFAULT_CRITERIA".equals(initCust)|| initCust == null 
            || initCust.equals(OAQueryUtils.getCustPathForDefaultCriteria(bean, pageContext))) && 
            pageContext.getParameter(bean.getGoButtonName()) != null)
        {      
            boolean isQuickSearch = false;
            if (bean.isQuickSearchEvent(pageContext))
            {      
              isQuickSearch = true;
            }
            else
            {
                 // Data held under "_NON_VIEW_OBJECT_DATA" is treated as a quick search, the same
                 // as an explicit quick-search event.
                 OADictionaryDataString  dictionaryDataStr = (OADictionaryDataString)((OAPageContextImpl)pageContext).getNamedDataObject("_NON_VIEW_OBJECT_DATA");
                 if (dictionaryDataStr != null)
                 {
                      isQuickSearch = true;            
                 }
        
            }

            if(isQuickSearch)
            {

             OAWebBeanTable tableBeanObj = (OAWebBeanTable)bean.getAttributeValue("queryResultsBean");
             // to take care of clearing quick search criteria
                if (tableBeanObj != null) 
                 {
                   OAQueryUtils.clearCurrentFilterStateForQueryBeanView(pageContext, tableBeanObj);
                 }
             }

          }           


         // clear out session values for the cached filter panel
         if ((bean.isListSearchEnabled()) &&( pageContext.getParameter(bean.getPersonalizeGoButtonName()) != null))
         {
           
            if (nodes != null)
            {
            // Only the first advanced search bean found is examined, and its filter panel session
            // values are cleared only when it is rendered.
            if (((((OAAdvancedSearchBean)nodes[0]).isRendered())) )
            {
                 // also clear this session value, it is used to decide whether to recompute session values for filter panel when rendering
                 pageContext.removeTransientSessionValue(OAAdvancedSearchHelper.getInitialCriteriaCountKey(pageContext,(OAAdvancedSearchBean)nodes[0]));
                 OAQueryUtils.clearSessionValuesForFilterPanel(pageContext, (OAAdvancedSearchBean)nodes[0]);
            
            }
           }
         }
     
        // obtain criteria operation only when search button clicked or go button
        

        if (((pageContext.getParameter(bean.getGoButtonName()) != null) 
             && Boolean.TRUE.equals(bean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR))) || 
            ((bean.isListSearchEnabled()) && bean.getSaveSearchButtonName().equals(pageContext.getParameter(OAWebBeanConstants.EVENT_PARAM))))
        {          
          boolean isSelectiveSearchCriteriaSelected = false;

            ArrayList slimCriteriaList = (ArrayList)bean.getSelectiveSearchCriteria();
            Vector viewBasedCustomization = OAQueryUtils.getNonViewBasedCustomizationIdentifiers();
            String currentCustomization = bean.getCurrentCustomization();
            

            // the non view based criteria check below is currently always skipped
            boolean skipNonViewCriteriaCheck = true;
            boolean isQuickSearch = false;

            if (bean.isListSearchEnabled())
            {
            if ((viewBasedCustomization.contains(currentCustomization) 
              && (!skipNonViewCriteriaCheck)))
            {
              Dictionary[] queryCriteria = getCriteria(pageContext, bean);
              if((queryCriteria==null) || (queryCriteria.length==0))
              {
                throw new OAException("Please enter atleast one criteria");  
              }
              else
                return;
           }
           }

            // isQuickSearch checked on list search mode only
            if (bean.isListSearchEnabled() && OAQueryUtils.isQuickSearchEvent(bean,pageContext))
            {      
              isQuickSearch = true;
            }

            // A null selective list means no criteria are marked selective, so the check passes.
            // Quick search is let through without the check.
            if (slimCriteriaList == null)
            {
             isSelectiveSearchCriteriaSelected = true;
            }
            else if (isQuickSearch)
            {
             return;
            }
            else
            {
            OAWebBeanTable tableRegion = findTableRegion(bean);
            // Admin criteria are merged in before the check, so values set by an administrator can
            // satisfy the rule too.
            Dictionary[] queryCriteria = tableRegion.getTableHelper().mergeWithAdminCriteria(
                                         tableRegion, getCriteria(pageContext, bean));
            String criteriaItemName = null;
            String criteriaValue = null;
            String criteriaOperator = null;
            Object obj = null;
            boolean isUnindexCriteria = false;
            if(queryCriteria != null)
            {                                
              for (int i = 0; i < queryCriteria.length; i++)
              {
                 criteriaItemName   = (String) queryCriteria[i].get("criteriaItemName");
                 obj   = queryCriteria[i].get("criteriaValue");
                 criteriaOperator = (String)queryCriteria[i].get("criteriaCondition");
                 criteriaValue = obj != null ? obj.toString():null ;
                 isUnindexCriteria = slimCriteriaList.contains(criteriaItemName);
                // A criterion counts only if its value is selective, its condition is not " <> "
                // (spaces included), and its item is in the selective list. A not-equal condition
                // does not narrow the result set, so it never satisfies the rule.
                if (OAQueryUtils.isSelectiveCriteriaSelective(criteriaValue, pageContext)
                    && !(criteriaOperator.equals(" <> "))
                    && isUnindexCriteria)
                {
                  isSelectiveSearchCriteriaSelected = true;
                  break;
                }
              }
            }
            
            //handle criteria removal case.
            String eventParam = pageContext.getParameter(OAWebBeanConstants.EVENT_PARAM);
            
            String qbSource = pageContext.getParameter("qb_source");
            
            // Removing a criterion from this query bean counts as meeting the rule, so removal is
            // never blocked by the missing-criteria error.
            if(eventParam != null && qbSource != null && qbSource.equals(bean.getUINodeName())) {
                if("oaremoveCriteria".equals(eventParam)) {
                    isSelectiveSearchCriteriaSelected = true;
                }
            }

            //for auto customization.
            if(bean.isAutoCustomizationCriteria() && !isSelectiveSearchCriteriaSelected) {
                isSelectiveSearchCriteriaSelected = this.checkNonMappedSelectiveSearchCriteria(bean, slimCriteriaList, pageContext);
            }

            if (!isSelectiveSearchCriteriaSelected)
            {
              String msgName = "FND_SIMPLE_SELECTIVE_MISSING";
                String criteriaPrompts = (String)bean.getAttributeValue(SELECTIVE_SEARCH_CRITERIA_PROMPTS);
                // The advanced-search message is used for every panel other than the simple one,
                // and the prompts attribute fills its LIST token.
                if(!"search".equals(bean.getCurrentSearchPanel()))
                    msgName = "FND_ADVANCED_SELECTIVE_MISSING";

                throw new OAException("FND", msgName,new MessageToken [] {new MessageToken("LIST",criteriaPrompts)});
            }
          }
        
         }
    }

   /**
    * This method checks selective search criteria of bean which have unmapped values in context of autocustomization.
    *
    * @param bean The query Bean we are dealing with.
    * @param slimCriteriaList The mapped seleective search criteria
    * @param pageContext The PageContext we are dealing with.
    * @return boolean returnValue.
    */
    private boolean checkNonMappedSelectiveSearchCriteria(OAQueryBean bean, 
                                ArrayList slimCriteriaList, OAPageContext pageContext)
    {
        boolean isSelectiveSearchCriteriaSelected = false;
        java.lang.String name = bean.getCurrentSearchPanel();
        OAWebBean selectiveSearchRegion = null;
        // On the simple search panel the region-level check is left to
        // checkSelectiveSearchCriteria, and this method returns true whatever the form holds.
        if ("search".equals (name))
        {
            OAWebBean defaultRenderedRegion  = findDefaultRenderedRegion(bean);
        
            //check for selective search criteria in the default rendered region.
            OAQueryUtils.checkSelectiveSearchCriteria(pageContext, defaultRenderedRegion);
            return true;
        }
        else  if("advancedSearch".equals (name) || (bean.isListSearchEnabled() && "customize".equals (name))) 
        {
          selectiveSearchRegion = findAdvancedSearchRegion(bean);
          OAAdvancedSearchBean auxAdvancedSearchRegion = (OAAdvancedSearchBean)selectiveSearchRegion;
          int criteriaCount = auxAdvancedSearchRegion.getDisplayedCriteriaCount();
          java.util.ArrayList intenralList = null;

          // The session list is copied because segments are removed from it as rows are matched.
          // Removing them from a copy leaves the session value intact for later requests.
          java.util.ArrayList flexList = (java.util.ArrayList)pageContext.getTransientSessionValue("DFF_SEGMENTS");
          if(flexList != null)
            intenralList = new java.util.ArrayList(flexList);
          else
            intenralList = null;
                  
          for (int i = 0; i < criteriaCount; i ++)
          {
            String tempCritValue = "Value_" + Integer.toString(i);
            String tempCritCon = "Condition_" + Integer.toString(i);
            boolean dffFound = false;
       
            // Row names run Value_0, Value_1 and so on up to the displayed count. When a row name
            // has no child bean, the next DFF segment name is taken from the copied list instead,
            // and its condition parameter becomes "Condition_" plus the segment name.
            if(auxAdvancedSearchRegion.findIndexedChildRecursive(tempCritValue)==null)
            {
                
                if(intenralList != null && (intenralList.size() > 0))
                {
                    tempCritValue   = (String)intenralList.get(0);
                    tempCritCon     = "Condition_" + tempCritValue;
                    intenralList.remove(0);
                    dffFound =true;
                }
            } 
                
            if (pageContext.getParameter(tempCritValue) != null && pageContext.getParameter(tempCritCon) != null )
            {
                    String originalUINodeName  = auxAdvancedSearchRegion.getOriginalUINodeName(tempCritValue);
                    // For a DFF segment the segment name itself is checked against the selective
                    // list, not an original UI node name.
                    if(dffFound)
                        originalUINodeName  = tempCritValue;
                     
                    String value = pageContext.getParameter(tempCritValue);
                    
                    if(slimCriteriaList.contains(originalUINodeName) && 
                             OAQueryUtils.isSelectiveCriteriaSelective(value, pageContext))
                       {
                         isSelectiveSearchCriteriaSelected = true;
                         break;
                       }          
            }
          }
        } 
         // This is false for any panel other than simple, advanced or list-search customize, and
         // when no row holds a selective value.
         return isSelectiveSearchCriteriaSelected;
    }

    /**
    * Handles the form request submitted by the Query Bean.
    *
    * @param pageContext The PageContext of the current page.
    * @param webBean The OAWebBean we are dealing with.
    */

    @Override
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
      OAQueryBean bean = (OAQueryBean)webBean;

       // The bean counts as rendered unless its rendered attribute is explicitly FALSE, or when
       // the rendered value is bound.
       boolean isRendered = !Boolean.FALSE.equals(bean.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR))
                            || isRenderedBound(pageContext, bean);
       if (isRendered)
       {
       // if personalize button is available, then handle the event
       if (pageContext.getParameter(bean.getPersonalizeGoButtonName()) != null)
       {
          // The same region key is published under two parameter names.
          pageContext.putParameter("queryBeanSource", OAQueryHelper.getRegionKey(pageContext, bean));
         pageContext.putParameter("queryRegionKey", OAQueryHelper.getRegionKey(pageContext, bean));


         boolean restrictedWebBeanAccess = isWebBeanAccessRestricted(bean);
         // In developer mode, restricted access is lifted only while customization is applied,
         // then restored.
         if (pageContext.isDeveloperMode() && restrictedWebBeanAccess)
         {
             setRestrictedWebBeanAccessRecursive(pageContext, bean, false);
         }

          // get selected cust view
          String selectedCustView = pageContext.getParameter(bean.getPersonalizationsPoplistName());

          // raise exception if no view is selected
          if (selectedCustView == null || "".equals(selectedCustView))
          {
           // A missing or empty view selection stops processing before any customization is
           // applied.
           throw new OAException("FND", "VIEW_IS_NULL", null, (byte) 0, null);
          }

         // set customization on beans

         setCustomizationOnBeans(pageContext, bean,  selectedCustView);

         if (pageContext.isDeveloperMode() && restrictedWebBeanAccess)
         {
            setRestrictedWebBeanAccessRecursive(pageContext, bean, true);
         }

          // put new cust view in session
          pageContext.putTransientSessionValue("currentView"+OAQueryHelper.getRegionKey(pageContext, bean), bean.getCurrentCustomization());

        }
        // handle save search criteria popup
        else if (pageContext.getParameter(bean.getSaveSearchButtonName()) != null)
        {
          // Only simple-panel criteria are cached. The key ends in the bean id, and
          // getCachedSaveSearchCriteria reads it back.
          if ("search".equals(bean.getCurrentSearchPanel()))
          {
            Dictionary[] queryCriteria = getCriteria(pageContext, bean);
            pageContext.putTransientSessionValue("FwkSaveSearchSimpleCriteria_"+bean.getID(), queryCriteria);
          }
        }
       }
        // This runs whether or not the bean is rendered.
        if (bean.isListSearchEnabled() && isFromSaveSearchPopup(pageContext, bean))
        {
           clearAdvSearchSessionValues(pageContext, bean);
           String sessionKey = getRegionKeyForQueryBean(pageContext, bean) + "_backFromSavePopup";

           pageContext.removeTransientSessionValue(sessionKey);
           pageContext.removeTransientSessionValue("custApplyandViewResults");
           pageContext.removeTransientSessionValue("customizedQueryRegionCode");
          
           pageContext.getCurrentUrlForRedirect();

           clearDisableCustomizationFlagForQueryBeanInListSearchMode(bean,pageContext);		    

            OAQueryHelper queryHelper = (OAQueryHelper)OAQueryBean.getHelper();

            //Clear the view object cache and mark it unprepared so that it gets executed again
            OAWebBeanTable table = findTableRegion(bean);

            OAViewObject theVO =((OAQueryHelper)OAQueryBean.getHelper()).getViewObject( pageContext, table);

            if(theVO != null)
            {
                    theVO.clearCache();
                    theVO.setPreparedForExecution(false);
            }

            pageContext.removeParameter("serverValidate");
            pageContext.removeTransientSessionValue(sessionKey);
            pageContext.removeTransientSessionValue("custApplyandViewResults");
            pageContext.removeTransientSessionValue("customizedQueryRegionCode");

            // The flag is stored before the forward so it is already in the session when the
            // current page is processed again.
            pageContext.putSessionValueDirect("LSR_INTERNAL_REDIRECT", Boolean.TRUE);
            pageContext.forwardImmediatelyToCurrentPage(
                           null, ((OAPageContextImpl)pageContext).getRetainAMValue(), "S");
        }

        super.processFormRequest(pageContext,webBean);

    }
        

   /**
    *This setter sets the disableDefaultcustomization used for List search mode
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    */    
      
    public void handleDisableCustomizationFlagForQueryBeanInListSearchMode(OAQueryBean bean, OAPageContext pageContext)
    {
        // The lowercase "y" matches the value produced by
        // getURLParametersForDisablingDefaultCustomizationInListSearchMode. Only the bean whose
        // node name matches the second parameter is affected.
        if ( bean.isListSearchEnabled() && "y".equals(pageContext.getParameter("disableDefaultCust")) )
        {
          String disableDefCustForQueryBean =  pageContext.getParameter("disableDefaultCustForQueryBean");
          if ( bean.getUINodeName().equals(disableDefCustForQueryBean) )
            bean.setDefaultCustomizationDisabled(true);
        }
    }
 
   /**
    *This setter resets the disableDefaultcustomization used for List search mode
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    */ 
     public void clearDisableCustomizationFlagForQueryBeanInListSearchMode(OAQueryBean bean, OAPageContext pageContext)
    {
        // Outside list search mode the parameters are left in place.
        if ( bean.isListSearchEnabled() )
        {
          pageContext.removeParameter("disableDefaultCust");
          pageContext.removeParameter("disableDefaultCustForQueryBean");
        } 
     } 
    
    
   /**
    *Returns the URL parameters that disable the default customization
    *of the query bean in List search mode
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    * @return map of URL parameters.
    */
    public com.sun.java.util.collections.HashMap getURLParametersForDisablingDefaultCustomizationInListSearchMode(OAQueryBean bean, OAPageContext pageContext)
    {
       // These are the parameters handleDisableCustomizationFlagForQueryBeanInListSearchMode looks
       // for.
       com.sun.java.util.collections.HashMap hashMap = new com.sun.java.util.collections.HashMap();
       hashMap.put("disableDefaultCust", "y");
       hashMap.put("disableDefaultCustForQueryBean", bean.getUINodeName());
       
       return hashMap;
    }
    
   /**
    *Returns the URL parameters that clear the disable default customization
    *flag in List search mode
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    * @return map of URL parameters.
    */
    public com.sun.java.util.collections.HashMap getURLParametersForClearingDisableDefaultCustomizationFlagInListSearchMode(OAQueryBean bean, OAPageContext pageContext)
    {
       com.sun.java.util.collections.HashMap hashMap = new com.sun.java.util.collections.HashMap();
       // Null values pair with the keys that the disabling parameters set.
       hashMap.put("disableDefaultCust", null);
       hashMap.put("disableDefaultCustForQueryBean", null);
       
       return hashMap;
    }    	
    
    /**
    *Returns the cached simple criteria of the save search
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    * @return Dictionary[] of criteria.    
    */
    public Dictionary[] getCachedSaveSearchCriteria(OAPageContext pageContext, OAQueryBean bean)
    {
       // This returns null when processFormRequest has cached nothing for this bean id.
       return (Dictionary[])pageContext.getTransientSessionValue("FwkSaveSearchSimpleCriteria_"+bean.getID());
    }

    /**
    *clears the cached simple criteria of the save search
    *
    * @param bean The OAWebBean we are dealing with.
    * @param pageContext The PageContext of the current page.
    */
    private void removeCachedSaveSearchCriteria(OAPageContext pageContext, OAQueryBean bean)
    {
       // This uses the same key as the cache written in processFormRequest.
       pageContext.removeTransientSessionValue("FwkSaveSearchSimpleCriteria_"+bean.getID());
    }

}
