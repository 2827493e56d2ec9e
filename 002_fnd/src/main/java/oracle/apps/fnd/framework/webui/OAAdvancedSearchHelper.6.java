package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Vector;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADynamicPoplistVOImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.Row;

/**
 * Helper for Advanced Search layout bean
 * for local use only - may be changed without notice.
 * @see oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean
 *
**/
public class OAAdvancedSearchHelper extends OAStackLayoutHelper
{

  /**
   * Fills the "add another" pick list VO with one row per addable criterion. Meaning holds the
   * label and LookupCode holds the node name. A criterion is left out if it is removed,
   * non-repetitive or a parent filter, or if it is hidden, not displayed, unlabeled or not a form
   * or flex bean.
   */
  private void populateAddAnotherPickListData( OAPageContext pageContext,
                                               OAAdvancedSearchBean     pageLayout,
                                               OAWebBeanMetaData         simpleSrchMetaData,
                                               boolean                   resubmitPL,
                                               OAQueryBean              queryBean)
  {
    OAWebBeanFactory webBeanFactory = pageContext.getWebBeanFactory();
    Boolean clearAddPlChoice = (Boolean)pageLayout.getAttributeValue("ClearAddAnotherChoice");
    Vector filtersToRemoveFromAddPL =
      (Vector)pageLayout.getAttributeValue( FILTERS_TO_REMOVE_FROM_ADD_MENU );
    Vector repFiltersList = null;
    
    Vector personalizableFilters = getParentFilterList(pageLayout);
    
    if(queryBean != null)
    {
      repFiltersList = queryBean.getNonRepetitiveFilterIdentifiersList();
    }
    OAViewObject vo = pageLayout.getPickListViewObject();
      
    String personalizationParam = pageContext.getParameter("PersonalizationParam");
    
    boolean clearAddPlChoiceValue = false;
    
    if( Boolean.TRUE.equals(clearAddPlChoice) )
    {
      clearAddPlChoiceValue = true;
    }
    

    // The list is rebuilt only when a dynamic poplist VO has no fetched rows, when the admin
    // personalization parameter is present, or when ClearAddAnotherChoice is TRUE. Otherwise the
    // existing rows are kept as they are.
    if( (   vo  instanceof  OADynamicPoplistVOImpl
		&& vo.getFetchedRowCount() == 0 )
		|| "PersonalizationParamAdmin".equals(personalizationParam)
		|| clearAddPlChoiceValue )
	{
		// A zero fetch size plus a cleared cache means the rows come only from the inserts below,
		// not from a query.
		vo.setMaxFetchSize(0);
		vo.clearCache();
      // Collect the leaf children of the search metadata.
      OAWebBeanMetaData[] hiddenBeans =
        simpleSrchMetaData.getWebBeanChildrenMetaData(pageContext);
      if ( hiddenBeans != null )
      {
        ArrayList childrenArrayList = new ArrayList();
        OACustomizationCOHelper.getLeafNodeChildrens( pageContext,
                                                      hiddenBeans,
                                                      childrenArrayList );
        // The array passed in is reused when it is large enough for the leaf list, so the result
        // can carry null slots after the leaves. The null check in the loop below skips them.
        hiddenBeans = (OAWebBeanMetaData[])
                      (OAWebBeanMetaData [])(childrenArrayList.toArray(hiddenBeans));
      }
      int numHiddenBeans = hiddenBeans == null ? 0 : hiddenBeans.length;


      // put the labels of the beans into the beansArrayList, kept sorted.
      int arrayPosition = 0;
      Vector beansArrayList = new Vector();
      int pos = 0;
      HashMap beansHashMap = new HashMap();
      for( int i=0; i < numHiddenBeans; i++)
      {

        OAWebBeanMetaData currentMetadata = hiddenBeans[i];

        if (currentMetadata != null)
        {


          // get the webBean Object and skip over non-form beans
          OAWebBean webBean =
            webBeanFactory.createWebBean(
              pageContext, currentMetadata.getStyle(pageContext));
          if ((webBean instanceof OAWebBeanFormElement)
              || (webBean instanceof OADescriptiveFlexBean)
              || (webBean instanceof OAKeyFlexBean))
          {

            

            // skip the hidden and non-displayed beans
            if (!"HIDDEN".equals(currentMetadata.getStyle(pageContext)) &&
                 currentMetadata.isDisplayed(pageContext))
            {

              String label = null;
              String instructions = null;
              if( currentMetadata.isJRADInstance() )
              {
                 // get the label from the ak.  If it is null, use the label from the
                //  metdata object.
                label = JRAD2AKMapper.getInstance().getAdvancedSearchCriteriaLabel(
                   pageContext, simpleSrchMetaData, currentMetadata.getUINodeName(pageContext));

                if(label == null)
                {
                  label = currentMetadata.getLabel(pageContext);
                }              
                
              }
              else
              {
                label = currentMetadata.getLabel(pageContext);
              }
              

              // use this as the only identifier even though there could be multiple
              // items with the same label or more than one page-layout but these can't
              // be differenctiated by the user anyway
              if (label != null)
              {

                // Perform a binary insert into the sorted list
                int left = 0;
                int right = beansArrayList.size();
                int   compareValue  =   -1;


                // Case-insensitive lower-bound search. An equal label stops the search at the
                // existing entry, so a new label lands before existing labels that match it
                // ignoring case. Example: with ["Amount","Date"] and label "bank", middle 1 gives
                // "BANK" < "DATE" so right=1, then middle 0 gives "BANK" > "AMOUNT" so left=1, and
                // the label is inserted at 1.
                while ( left < right )
                {
                  int   middle  =   ( left + right ) / 2;
                  String  middleViewString  =     (String)beansArrayList.elementAt( middle );
                  compareValue  =   label.toUpperCase().compareTo(middleViewString.toUpperCase());
                  if ( compareValue  <=  0 )
                  {
                    right   =   middle;
                  }
                  else
                  {
                    left  =   middle + 1;
                  }
                }

                arrayPosition = left;
                String nodeName = currentMetadata.getUINodeName(pageContext);
                pageLayout.getOriginalUINodeName(nodeName);
                // skip the criteria that are removed, non repetitive or parent filters
                if (   ( filtersToRemoveFromAddPL == null || !filtersToRemoveFromAddPL.contains( nodeName ) )
                   &&  ( repFiltersList == null || !repFiltersList.contains(nodeName) )
                   &&  ( personalizableFilters == null || !personalizableFilters.contains(nodeName) ))
                {          
                  beansArrayList.insertElementAt(label , arrayPosition);
                  // Keyed by label, so a later criterion with the same label overwrites the node
                  // name. Every row for that label then gets the last node name put here.
                  beansHashMap.put(label, currentMetadata.getUINodeName(pageContext));
                }
              }

            }



          }
        }    
          
        }   
        
  
      
      int numItemsArrayList = beansArrayList.size();



      for( int i=0; i < numItemsArrayList; i++)
      {

        // create a row with the label and lookup code and insert it in sorted order

        Row currentRow = vo.createRow();
        currentRow.setAttribute( "Meaning",
                                 beansArrayList.get(i) );
        currentRow.setAttribute( "LookupCode",
                                 beansHashMap.get(beansArrayList.get(i)) );
        ((OAViewObjectImpl)vo).getDefaultRowSet().insertRowAt(pos++, currentRow);

        // mark the new row as initialized.
        currentRow.setNewRowState((byte)-1);

      }
      // The error is raised only when nothing could be added and this is not a resubmit of the
      // pick list.
      if( pos < 1 && !resubmitPL )
      {
        throw new OAException("FND",
                              "NO_BEANS_TO_ADD");
      }
      vo.getRowCount();
    }
  }

   /**
   * Creates a regionKey that unquely identifies AS or is specified in a request parameter
     *  Region Key is basically initialized from the root region and the regioncode.
     * @param pageContext To check the presence of the region key parameter.
     * @param pageLayout  the Advanced Search instance for which a region key is to be generated.
     * @return the region key
   */
     public final static String getRegionKey(OAPageContext pageContext,
                                                OAAdvancedSearchBean pageLayout)
     {
      // See if we have a request parameter
      String k = pageContext.getParameter(OAWebBeanConstants.ADV_SEARCH_REGION_KEY.getAttributeName());
      // Precedence is the request parameter, then the key already stored on the bean, then a newly
      // built key. A built key is stored on the bean, so later calls for the same bean return the
      // same value.
      if (k != null)
        return k;
      if   (pageLayout == null)
         return null;
      // Now see if we've already generated the key for this Advanced Search
      // instance
      k = (String)pageLayout.getAttributeValue(OAWebBeanConstants.ADV_SEARCH_REGION_KEY);
      if (k != null)
        return k;

      // Without metadata, build the key from the bean's region attributes;
      // otherwise build it from the metadata.
      OAWebBeanMetaData md = (OAWebBeanMetaData)
                      pageLayout.getAttributeValue("advancedSearchMetaData");
      if (md == null)
      {
        // The key is built as regionCode_appId_rootRegionCode_rootAppId_nodeName. REGION_CODE and
        // REGION_APPLICATION_ID must both be set, since a null value throws NullPointerException
        // on toString.
        StringBuffer buff = new StringBuffer((pageLayout.getAttributeValue(
            REGION_CODE)).toString());
        buff.append('_');
        buff.append((pageLayout.getAttributeValue(REGION_APPLICATION_ID))
          .toString());
        buff.append('_');
        buff.append(pageContext.getRootRegionCode());
        buff.append('_');
        buff.append(pageContext.getRootRegionApplicationId());
        buff.append('_');
        buff.append(pageLayout.getUINodeName());
        // Example: region code "SR", app id 0, root region "PG", root app 0 and node "as/q" give
        // "SR_0_PG_0_as_q".
        k =  OACommonUtils.replace(buff.toString(),"/","_");
        pageLayout.setAttributeValue(OAWebBeanConstants.ADV_SEARCH_REGION_KEY,
           k);
        return k;
      }
      // Only this path and the no-metadata path replace '/' with '_'. A key taken from the request
      // parameter is returned as given and is not stored on the bean.
      k = OACommonUtils.replace(getRegionKey(pageContext, md, pageLayout.getUINodeName()),
      "/", "_");
      pageLayout.setAttributeValue(OAWebBeanConstants.ADV_SEARCH_REGION_KEY,
                                         k);
      return k;
    }

   /**
   * This method ensures that a region key uniquely identifies a metadata
    */
    protected final static String getRegionKey(OAPageContext pageContext,
                                                OAWebBeanMetaData pageLayout,
                                                String nodeName)
    {
      // See if we have a request parameter
      String k = pageContext.getParameter(OAWebBeanConstants.ADV_SEARCH_REGION_KEY.getAttributeName());
      if (k != null)
        return k;

      // Builds regionCode_appId_rootRegionCode_rootAppId_lastSegment from the metadata. A request
      // parameter, if present, still wins.
      StringBuffer buff = new StringBuffer(pageLayout.getRegionCode(pageContext));
      buff.append('_');
      buff.append(pageLayout.getRegionApplicationId(pageContext));
      buff.append('_');
      buff.append(pageContext.getRootRegionCode());
      buff.append('_');
      buff.append(pageContext.getRootRegionApplicationId());
      String queryBeanNodeName = (String)pageLayout.getAttribute(pageContext,
                                                                 "queryBeanNodeName");
      // The last segment prefers the queryBeanNodeName attribute, then the metadata's own UI node
      // name, and only then the caller's nodeName. This key is returned without '/' replacement.
      if (queryBeanNodeName != null)
       buff.append('_').append(queryBeanNodeName);
      else if (pageLayout.getUINodeName(pageContext) != null)
       buff.append('_').append(pageLayout.getUINodeName(pageContext));
      else
       buff.append('_').append(nodeName);
      return buff.toString();
    }

  /**
   * Only a trailing SPACER_ROW child is swapped for a BUTTON_SPACER_ROW. With no children, or any
   * other last child, the layout is left unchanged.
   */
  private final void     adjustVspaceBeforeButtons                (OAPageContext pageContext, OATableLayoutBean pageLayout)
  {   int   numChildren =   pageLayout.getIndexedChildCount();

    if ( ( numChildren  >   0 )    &&
     ("SPACER_ROW".equals(((OAWebBean)pageLayout.getIndexedChild(numChildren - 1)).getStyle())))
    {
       pageLayout.removeIndexedChild(numChildren - 1);
       OAWebBean webBean =
          pageContext.getWebBeanFactory().createWebBean(
            pageContext,  "BUTTON_SPACER_ROW");
       pageLayout.addIndexedChild(webBean);
     }
   }

  /**
   * Returns the original UI node name of the child with the given node name.
   * @param pageLayout the advanced search bean
   * @param nodeName the node name of the child
   * @return the original node name, or null if no such child exists
   */
  public String getOriginalUINodeName(OAAdvancedSearchBean pageLayout, String nodeName)
  {
    OAWebBean bean = pageLayout.findIndexedChildRecursive( nodeName );
    if ( bean  != null )
    {
      return pageLayout.getOriginalUINodeName(bean);
    }
    return null;

  }

  /**
   * Sets the original UI node name of the child with the given node name.
   * @param pageLayout the advanced search bean
   * @param nodeName the node name of the child
   * @param originalNodeName the original node name
   */
  public void setOriginalUINodeName(OAAdvancedSearchBean pageLayout, String nodeName, String originalNodeName)
  {
    OAWebBean bean = pageLayout.findIndexedChildRecursive( nodeName );
    if ( bean  != null )
    {
      pageLayout.setOriginalUINodeName(bean, originalNodeName);
    }

  }

  /**
   * Returns the original prompt of the child with the given node name.
   * @param pageLayout the advanced search bean
   * @param nodeName the node name of the child
   * @return the original prompt, or null if no such child exists
   */
  public String getOriginalPromptValue(OAAdvancedSearchBean pageLayout, String nodeName)
  {
    OAWebBean bean = pageLayout.findIndexedChildRecursive( nodeName );
    if ( bean  != null )
    {
      return pageLayout.getOriginalPromptValue(bean);
    }
    return null;
  }

  /**
   * Sets the original prompt of the child with the given node name.
   * @param pageLayout the advanced search bean
   * @param nodeName the node name of the child
   * @param promptValue the original prompt
   */
  public void setOriginalPromptValue(OAAdvancedSearchBean pageLayout, String nodeName, String promptValue)
  {
    OAWebBean bean = pageLayout.findIndexedChildRecursive( nodeName );
    if ( bean  != null )
    {
      pageLayout.setOriginalPromptValue(bean, promptValue);
    }
    
  }

 
  /**
   * Adds hidden copies of the displayed metadata children that were not added yet.
   * @param pageContext the current page context
   * @param pageLayout the advanced search item to add the hidden items to as children
   * @param itemsBeenAdded the node names of the items already added
   * @param md the metadata whose children are examined
   */
  private final void     addNonDisplayedItems                     (OAPageContext         pageContext,
                                                                   OAAdvancedSearchBean     pageLayout,
                                                                   Vector                itemsBeenAdded,
                                                                   OAWebBeanMetaData     md)
  {
    // Set when the search comes from simple search metadata
    int fromSimpleSearchFlag = 0;
    Boolean flag = (Boolean)pageLayout.getAttributeValue(null, "FROM_SIMPLE_SRCH_META_DATA" );
    if( Boolean.TRUE.equals( flag ) )
      fromSimpleSearchFlag = 1;

    OAWebBeanMetaData[] hiddenBeans =  md.getWebBeanChildrenMetaData(pageContext);
      
    // node names of the beans converted to form value beans
    Vector beansConvertedToFormValueBeans = new Vector();
      
    OAWebBeanFactoryImpl webBeanFactory = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
    // The metadata must return a children array. A null array throws here.
    int numBeans = hiddenBeans.length;
    for(int i=0; i < numBeans; i++)
    {
      OAWebBeanMetaData currentMetadata = hiddenBeans[i];

      if (currentMetadata != null)
      {
        if (currentMetadata.isJRADMetaData(pageContext) )
        {        
          Object o = currentMetadata.getGrouping();
          String groupName = (o == null )? "" : o.toString();
          // JRAD children grouped as "criteriaRow" never get hidden copies. A missing grouping
          // counts as an empty name.
          if (  "criteriaRow".equals(groupName) )
            continue;
        }
          
        String nodeName = currentMetadata.getUINodeName(pageContext);

        // Only displayed children whose node names are not in itemsBeenAdded get a hidden copy, so
        // callers must fill that Vector before calling.
        if (currentMetadata.isDisplayed(pageContext) &&
            (!itemsBeenAdded.contains(nodeName)))
        {
          OAWebBeanMetaData newInstance;
          if( currentMetadata.isJRADMetaData(pageContext) )
          {
            //Clone the metadata
            newInstance = ((JRADWebBeanMetaData)currentMetadata).getNewInstance(pageContext);

            // reset the UsageName and AttributeName
            newInstance.setViewUsageName(pageContext,"");
            // The copy keeps no view usage or view attribute of its own.
            newInstance.setViewAttributeName(pageContext, "");

            // Record the beans converted to form value beans.
            if( !"HIDDEN".equals(newInstance.getStyle(pageContext)))
            {
              // A node name is recorded only for JRAD copies whose style was not already HIDDEN.
              // Non-JRAD clones are never recorded, and the Vector is stored on the bean even when
              // empty.
              beansConvertedToFormValueBeans.add(nodeName);
            }
          }
          else
          {
            // Clone the metadata
            newInstance = (OAWebBeanMetaData)currentMetadata.clone();
          }

          // getNewInstance may yield null. In that case no bean is added, but the node name may
          // already have been recorded above.
          if ( newInstance  !=  null  )
          {
            // Set the style to HIDDEN
            newInstance.setStyle(pageContext, "HIDDEN");

            // create a webBean for this new piece of meta data and add the webBean
            // to the child list.

            pageLayout.addIndexedChild(
              webBeanFactory.createWebBeanUsingHelper(
                pageContext, "HIDDEN",
                newInstance, nodeName));
          }
        }
      }
    }
    // Set this Vector on the ASBean
    pageLayout.setAttributeValue("beansConvertedToFormValueBeans", beansConvertedToFormValueBeans );
  }

  /**
   * Copies the LOV relations, pointing base item references to the old item at the new item instead.
   * @param lovRelations the current list of lov relations
   * @param oldItemName the NodeName of the old item
   * @param newItemName the NodeName of the item that replaced it
   */
  private final Dictionary[]  modifyLovRelations(    Dictionary[] lovRelations, String oldItemName, String newItemName  )
  {    // See if there are any relations to modify
    // Null or empty input yields a zero-length array, never null.
    int          numLovRelations =
        lovRelations == null ?
          0 : (lovRelations.length < 1 ?
             0 : lovRelations.length);
      
    // Create the new Dictionary[]
    Dictionary[] newLovRelations = new Dictionary[numLovRelations];
    for ( int lovRelationCount = 0; lovRelationCount < numLovRelations;        lovRelationCount++ )
    {
      // create a copy of this dictionary so the original dictionary is not changed.
      Dictionary oldLovRelation = lovRelations[lovRelationCount];

      // The dictionary holds 4 entries so set initial capacity to 4
      Dictionary thisLovRelation = new ArrayMap( 4 );
      // Only these four keys are copied, and any other entries in the old dictionary are dropped.
      // Each value must be a String, or the cast throws ClassCastException.
      thisLovRelation.put("lovItemName",  
                          (String) oldLovRelation.get("lovItemName"));

      thisLovRelation.put("lovBaseItemName",
                          (String) oldLovRelation.get("lovBaseItemName"));
      thisLovRelation.put("lovDirection",
                          (String) oldLovRelation.get("lovDirection"));
      thisLovRelation.put("lovRequiredFlag",                     
                          (String) oldLovRelation.get("lovRequiredFlag")         );
      newLovRelations[lovRelationCount] = thisLovRelation ;
      

      // The match is exact and case-sensitive. Only lovBaseItemName is redirected, while
      // lovItemName keeps the old value.
      String baseNodeName = (String)(thisLovRelation.get(               "lovBaseItemName"));
      if (  (baseNodeName !=  null )    &&  ( baseNodeName.equals( oldItemName )))
        thisLovRelation.put("lovBaseItemName",
                            newItemName);
    }
    
    return newLovRelations;  
  }

  /**
   * Set the OAMessageChoiceBean Pick List attributes to default values
   * for the intermedia conditions pick list
   *
   */
  private  void setConditionsPickListIntermediaStyle(OAPageContext pageContext,                                      OAAdvancedSearchBean base,                                      OAWebBean newBean,                                      OAMessageChoiceBean pickListBean,                                      boolean isRangeEnabled)
  {
    // Flex beans allow a blank value, default to "IS" and always use the number conditions VO.
    // They return before any data type is read.
    boolean isJADFlexField = (newBean instanceof OADescriptiveFlexBean || newBean instanceof OAKeyFlexBean);
    
    if(isJADFlexField) {
      pickListBean.setAllowBlankValue(true);
      pickListBean.setDefaultValue("IS");
      pickListBean.setValue(pageContext,"IS");
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.FndIntermediaConditionsNumberVO");
      return;
    }
    // Any bean that is not a flex bean must be an OAWebBeanFormElement, or this cast throws.
    String dataType = ((OAWebBeanFormElement)newBean).getDataType();
    pickListBean.setAllowBlankValue(false);

    //Provide Intermedia Options for pick list.
    if (newBean instanceof OAMessageChoiceBean || 
        newBean instanceof OAMessageLovTextInputBean  || 
        (newBean instanceof OAMessageLovInputBean && 
          ((OAMessageLovInputBean)newBean).isUnvalidated()))
    {
      // This check on the bean class comes before the data type checks. Choice beans, LOV text
      // inputs and unvalidated LOV inputs get this VO whatever their data type, and they get no
      // onChange action or range cell.
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.FndIntermediaConditionsPickListVO");
    }
    else if ("VARCHAR2".equals(dataType)  )
    {
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.FndIntermediaConditionsTextVO");
      pickListBean.setDefaultValue("EXACT_PHRASE");
    }
    else if("NUMBER".equals(dataType) || "BIGDECIMAL".equals(dataType))
    {
      pickListBean.setDefaultValue("IS");
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.FndIntermediaConditionsNumberVO");
      // Number and date criteria also get an onChange action and an input in the between-case
      // cell. The other branches add neither.
      setOnChangeFireAction(pageContext, pickListBean ,(OAWebBeanFormElement)newBean);
      addInputBeanToBetweenCaseCell(pageContext, base, (OAWebBeanFormElement)newBean,isRangeEnabled);
    }
    else if("DATE".equals(dataType) || "DATETIME".equals(dataType))
    {
      pickListBean.setDefaultValue("IS");
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.FndIntermediaConditionsDateVO");
      setOnChangeFireAction(pageContext,pickListBean,(OAWebBeanFormElement)newBean);
      addInputBeanToBetweenCaseCell(pageContext, base ,(OAWebBeanFormElement)newBean,isRangeEnabled);
    }
    else if("BOOLEAN".equals(dataType))
    {
      // Uses the icxconditionsdirectmatch vo
      pickListBean.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.custom.server.IcxConditionsDirectMatchVO");
    }
    else
    {
      // Any other data type, including null, is rejected.
      throw new OAException("FND", "INVALID_DATATYPE");
    }
  }

 
  /**
   * Set the OAMessageChoiceBean Pick List attributes to default values
   *
   */
  private void setConditionsPickListNonIntermediaStyle
                                ( OAPageContext                 pageContext,
                                  OAAdvancedSearchBean           base,
                                  OAWebBeanDataAttribute         intermedia,
                                  OAMessageChoiceBean pl  )
  {
     // These arrays are passed to setBindingParams as they stand. Each VO below is paired with one
     // array, so they should be changed only together.
     Object[] bindingParam = new  Object[] {"ICX_CONDITIONS", "Y", "AIS",
                                                "BNOT", "JNULL"};    
     Object[] bindingValueParam = new  Object[] {"ICX_CONDITIONS", "Y", "AIS",
                                                "BNOT", "CCONTAIN", "DSTART",
                                                "EEND", "JNULL"};

     Object[] bindingParamWildcard = new  Object[] {"ICX_CONDITIONS", "Y", "AIS", "DSTART"};
           
     Object[] bindingValueParamNumber = new  Object[] {"ICX_CONDITIONS", "Y", "AIS",
                                                 "BNOT","FGREATER", "GLESS" ,
                                                 "JNULL"};   
                                                 
     Object[] bindingParamDate = new  Object[] {"ICX_CONDITIONS", "Y", "AIS",
                                                "BNOT","IBEFORE", "HAFTER",
                                                "JNULL"};                                                                                                         
     Object[] bindingParamDirectMatch = new  Object[] {"ICX_CONDITIONS", "Y", "AIS",
                                                "BNOT",null};
                                                        
    Object[] bindingParamBetween = new Object[] {"Y",  "BETWEEN",
                                                 "AIS", "BNOT", "JNULL" };

    Object[] bindingParamBetweenWithFacet = new Object[] {"Y",  "BETWEEN",
                                                 "AIS", "BNOT", 
                                                 "JNULL", "BETWEEN_RELATIVE_DATE" };

    Object[] bindingParamFacetEnabled = new Object[] {"Y", "AIS", "BNOT",                                                       "JNULL",                                                        "BETWEEN_RELATIVE_DATE",                                                       "IBEFORE",                                                       "HAFTER"};                                                 

    // A null attribute counts as disabled, both here and for the facet flag below.
    Boolean isRangeEnabled = (Boolean)intermedia.getAttributeValue(RANGE_OPERATOR_ENABLED);
    String dataType = intermedia.getDataType();     

    pl.setDefaultValue("AIS");
        
    /* Check if it is facet enabled */
    Boolean isFacetEnabled = (Boolean)intermedia.getAttributeValue(FACET_ENABLED_ATTR);
    
    // The range operator takes precedence over facets. Any range-enabled criterion defaults to
    // "BETWEEN" whatever its data type.
    if(Boolean.TRUE.equals(isRangeEnabled) ) {
      // Uses the OAListSearchBetweenConditionsWithFacetVO.
      if(Boolean.TRUE.equals(isFacetEnabled) ) {          
        pl.setDefaultValue("BETWEEN");            
        pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.OAListSearchBetweenConditionsWithFacetVO");
        pl.setBindingParams(bindingParamBetweenWithFacet);
      } // Uses the OAListSearchBetweenConditionsVO.
      else
      {
        pl.setDefaultValue("BETWEEN");
        pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.OAListSearchBetweenConditionsVO");
        pl.setBindingParams(bindingParamBetween);
      }
    // Facet enabled without a range operator
    } else if(isFacetEnabled != null && isFacetEnabled.booleanValue() ) {
      pl.setDefaultValue("AIS");
      pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.OAListSearchFacetEnabledVO");
      pl.setBindingParams(bindingParamFacetEnabled);
    } else {

              //Provide Intermedia Options for pick list.
              if (intermedia instanceof OAMessageChoiceBean ||
                  intermedia instanceof OAMessageLovTextInputBean  || 
                  ( (intermedia instanceof OAMessageLovInputBean) && 
                    !((OAMessageLovInputBean)intermedia).isUnvalidated() && 
                    ((OAMessageLovInputHelper)OAMessageLovInputBean.getHelper()).isResultsFormValuePresent(pageContext, (OAMessageLovInputBean)intermedia, base)
                  )
                 )
              {
                
                if((intermedia instanceof OAMessageChoiceBean) && 
                   ((OAMessageChoiceBean)intermedia).isMultipleSelectionEnabled()){
                   pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsDirectMatchVO");
                   pl.setBindingParams(bindingParam);
                } else {
                  pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsDirectMatchVO");
                  pl.setBindingParams(bindingParam);
                }
              }
              else if("VARCHAR2".equals(dataType)  )
              {
                // Wildcard conditions are left out for a single displayed criterion,
                // outside the personalization pages and list search.
                int criteriaCount = base.getDisplayedCriteriaCount();
                String regCode = pageContext.getRootRegionCode();
            
                Boolean isListSearch;
                boolean isListSearchFlag = false;
                isListSearch = (Boolean)base.getAttributeValue(LIST_SEARCH_ENABLED);
                if( isListSearch != null && isListSearch.booleanValue() ) isListSearchFlag = true;

                // The no-wildcard VO is used only when all four conditions hold. It binds the
                // shorter four-value array instead of bindingValueParam.
                if( criteriaCount == 1 && !regCode.equals("CustomJRADViewUpdatePage") &&
                    !("Y".equals(pageContext.getParameterObject("FND_PERSONALIZATION_TOOL_PAGE"))) && 
                    !isListSearchFlag )
                {
                  pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsStringNoWildcardVO");
                  pl.setBindingParams(bindingParamWildcard);
                }
                else
                {
                  pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsStringVO");
                  pl.setBindingParams(bindingValueParam);
                }
              }
              else if("NUMBER".equals(dataType) || "BIGDECIMAL".equals(dataType))
              {
                // Uses the icxconditionsnumeric vo
                pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsNumericVO");
                pl.setBindingParams(bindingValueParamNumber);
              }
              else if("DATE".equals(dataType) || "DATETIME".equals(dataType))
              {
                // Uses the icxconditionsdate vo
                pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsDateVO");
                pl.setBindingParams(bindingParamDate);
              }
              else if("BOOLEAN".equals(dataType))
              {
                // Uses the icxconditionsdirectmatch vo
                pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsDirectMatchVO");
                pl.setBindingParams(bindingParam);
              }
              else
              {
                // Uses the icxconditionsstring vo if the data type is not found.
                pl.setPickListViewObjectDefinitionName("oracle.apps.fnd.framework.customjrad.server.IcxConditionsStringVO");
                // An unknown or null data type falls back to the string conditions rather than
                // failing.
                pl.setBindingParams(bindingValueParam);
              }
    }      
  }

 
}
