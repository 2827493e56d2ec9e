package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.Criterion;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.Parameter;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.DictionaryData;

public class OAAdvancedSearchHelper extends OAStackLayoutHelper  
{
    /**
     * Holds the DictionaryData of field values that clearValues blanks.
     */
    private static final AttributeKey DATA_OBJECT_FOR_VALUES = AttributeKey.getAttributeKey("_dataObjectForValues");

    /**
     * Blanks every stored value instead of removing it, so the keys stay in place. This does
     * nothing when no value dictionary is attached.
     */
    static void clearValues(OAPageContext pageContext,
                            OAAdvancedSearchBean advancedSearchBean)
    {
      DictionaryData valueHash = 
        (DictionaryData)advancedSearchBean.getAttributeValue(DATA_OBJECT_FOR_VALUES);
      if (valueHash != null)
      {               
        for (Enumeration enum1 = valueHash.keys(pageContext.getRenderingContext());
             enum1.hasMoreElements();)
        {
          valueHash.put(enum1.nextElement(), "");        
        }
      }
    }
  
    /**
     * Reads the condition and value parameters for each displayed row. It returns only the rows
     * that have both, and stores every row under the criteria key in the transient session.
     */
    static Criteria validateCriteria(
            OAPageContext pageContext,
            OAAdvancedSearchBean bean)
    {
        ArrayList     errorList = new ArrayList();
        Criteria      userEnteredValues  = new Criteria();    
        Criteria      allCriteria = new Criteria();    
        
        String prefix      = "";
        // The region key prefix is used only when IS_NON_FIRST is TRUE. For row 2 the parameters
        // are then prefix + "Condition_2" and prefix + "Value_2", otherwise just "Condition_2" and
        // "Value_2".
        Boolean isNonFirst = (Boolean)bean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
        
        if (Boolean.TRUE.equals(isNonFirst))
        {
          prefix                   = getRegionKey(pageContext, bean);
        }

        for (int counter = 0; counter < bean.getDisplayedCriteriaCount(); counter++)
        {
          String conditionName = "Condition_"+counter;
          String valueName     = "Value_"+counter;
          if (Boolean.TRUE.equals(isNonFirst))
          {
            conditionName = prefix + conditionName;
            valueName     = prefix + valueName;
          }
          
          String conditionValue = pageContext.getParameter(conditionName);
          String valueValue     = pageContext.getParameter(valueName);

          boolean conditionPresent = false;
          boolean valuePresent     = false;

          // Input that is empty after trimming counts as absent, the same as a missing parameter.
          if (conditionValue != null)
          {
            conditionValue = conditionValue.trim();
            if (conditionValue.length() > 0)
            {
              conditionPresent = true;
            }
          }

          if (valueValue != null)
          {
            valueValue = valueValue.trim();
            if (valueValue.length() > 0)
            {
              valuePresent = true;
            }
          }

          String uiNodeName = bean.getOriginalUINodeName(valueName);

          OAWebBeanFormElement valueElement = (OAWebBeanFormElement)bean.findIndexedChildRecursive(valueName);

          // A value without a condition is an error for that row. A placeholder criterion is still
          // added, so allCriteria keeps exactly one entry per displayed row.
          if (! conditionPresent && valuePresent)
          {
            String promptValue = bean.getOriginalPromptValue(valueName);
            if (promptValue == null || "".equals(promptValue))
            {
              promptValue = uiNodeName;
            }
            
             // The NUMBER token carries the zero-based row index, so the first row is reported as
             // 0.
             errorList.add(
             new OAException("FND", "FND_CUSTOM_CRITERIA_ERROR",
                                   new MessageToken[]
                            { new MessageToken("NUMBER", Integer.toString(counter)),
                              new MessageToken("ITEMNAME", promptValue)}));
            allCriteria.add(new Criterion(uiNodeName, null, null, null));
          }
          else if (conditionPresent && valuePresent)
          {
            String userEntityName = uiNodeName;
            // Date values are parsed in the user's format and stored in canonical form, so the
            // criterion does not depend on the user's date settings. DATETIME fields keep the time
            // part; every other data type is parsed as a plain date.
            if (valueElement instanceof OAMessageDateFieldBean)
            {
               String dataType = ((OAMessageDateFieldBean)valueElement).getDataType();
               OANLSServices NLSServices = pageContext.getOANLSServices();
               if ("DATETIME".equals(dataType))
               {
                 // Assuming the value entered is in the user's format,
                 // convert it to the canonical format
                  valueValue = 
                        OANLSServices.dateToCanonical(new oracle.jbo.domain.Date(NLSServices.stringToDateTime(valueValue.toString())));
                  
               } 
               else  // Date
               {
                  valueValue = OANLSServices.dateToCanonical(new oracle.jbo.domain.Date(NLSServices.stringToDate(valueValue.toString())));
               } 
            }
            
            Criterion criterion = new Criterion(userEntityName,
                                            OACustomizationCOHelper.getJRADCondition(conditionValue),
                                            valueValue,
                                            null);
            userEnteredValues.add(criterion);
            allCriteria.add(criterion);   
          }
          else
          {
            // A row with a condition but no value is treated like an empty row, and no error is
            // raised for it.
            allCriteria.add(new Criterion(uiNodeName, null, null, null));        
          }
        }

        // All row errors are collected first and raised together, and allCriteria is stored in the
        // session only after this check.
        if (errorList.size() > 0)
        {
          OAException.raiseBundledOAException(errorList);
        }

        // The radio group child is cast and read without a null check, so it must exist in every
        // advanced search bean that reaches here.
        OAMessageRadioGroupBean advancedSearchRadioGroup = 
          (OAMessageRadioGroupBean)bean.findIndexedChildRecursive("advancedSearchRadioGroup");
        
        String fieldValue = (String)advancedSearchRadioGroup.getValue(pageContext);
        // Only the last criterion of each list gets the join condition, upper-cased (for example
        // "and" becomes "AND"). The two lists can end on different rows, because blank rows appear
        // only in allCriteria.
        if (fieldValue != null && userEnteredValues.size() > 0)
        {
          userEnteredValues.get(userEnteredValues.size() - 1).setJoinCondition(fieldValue.toUpperCase());
        }
        
        if (fieldValue != null && allCriteria.size() > 0)
        {
          allCriteria.get(allCriteria.size() - 1).setJoinCondition(fieldValue.toUpperCase());
        }

        pageContext.putTransientSessionValue(getCriteriaKey(pageContext,bean), allCriteria);

        return userEnteredValues;
    }

    /**
     * Finds the meta data of the child with name childName in workMetaData,
     * searching nested regions as well.
     * 
     * @param pageContext
     * @param workMetaData Web bean meta data in which the child's meta data needs to be found.
     * @param childName Name of the child that we are interested in.
     * @param returnValue This is the value returned if the child webbean with the given name
     *                    or any of its children is not found. 
     * @return the child's meta data, or returnValue if it is not found
     */
    private static OAWebBeanMetaData findChildWebBeanMetaDataRecursive(
                                            OAPageContext       pageContext,
                                            OAWebBeanMetaData   workMetaData, 
                                            String              childName, 
                                            OAWebBeanMetaData   returnValue)
    {
      // If we are already done, don't bother searching
      if (workMetaData == null || childName == null || returnValue != null)
      {
        // A non-null returnValue means a match was already found higher up, so the search stops
        // there.
        return returnValue;
      }
      
      // The search runs on the region metadata rather than on workMetaData itself.
      workMetaData = workMetaData.getRegionMData();
      // First search for the name at the current level.
      returnValue = workMetaData.findChildWebBeanMetaData(pageContext, childName);
      if (returnValue != null)
      {
        return returnValue;
      }
      // Search any nested regions.
      OAWebBeanMetaData[] childrenMetaData = workMetaData.getWebBeanChildrenMetaData(pageContext);
      int           nCount         = (childrenMetaData == null)
                                     ? 0
                                     : childrenMetaData.length;
      for (int i = 0; i < nCount; i++)
      {
        // Only NESTED_REGION children are descended, depth first, and the first match found is
        // returned.
        if ((childrenMetaData[i] != null) && 
           "NESTED_REGION".equals(childrenMetaData[i].getStyle(pageContext)))
        {
          returnValue = findChildWebBeanMetaDataRecursive(
                                              pageContext, 
                                              childrenMetaData[i], 
                                              childName,
                                              returnValue);
          if (returnValue != null)
          {
            return returnValue;
          }
        }
      }
      return returnValue;
    }
    
    /**
     * Collects only direct indexed children whose style is LABEL, each cast to static styled text.
     * The result is an empty array when there are none.
     */
    private OAStaticStyledTextBean[] findAllIndexedStaticText(OAWebBean workWebBean)
    {
      int nCount = workWebBean.getIndexedChildCount();
      Vector returnVector = new Vector(nCount);
      for (int i=0; i<nCount; i++)
      {
        OAWebBean child = ((OAWebBean)workWebBean.getIndexedChild(i));
        if ("LABEL".equals(child.getStyle()))
        {
          returnVector.addElement((OAStaticStyledTextBean)child);
        }
      }
      return (OAStaticStyledTextBean[])
                OACommonUtils.toArray(new OAStaticStyledTextBean[0], 
                                      returnVector);    
    }
    
    /**
     * The regular recursive search runs first, and its result is then adjusted for advanced search
     * beans built from simple metadata.
     */
    @Override
    public OAWebBean findChildRecursive(OAWebBean parentBean,
                                        String    childName)
    {
        
        return findChildRecursiveAdvSrchBeanBuiltFromSimpleMetaData(parentBean, 
                                   childName, 
                                   super.findChildRecursive(parentBean, childName));

    }
    
    public OAWebBean findIndexedChildRecursive(
                                        UINodeList inode, 
                                        String     childName, 
                                        OAWebBean  workWebBean)
    {        
        return findChildRecursiveAdvSrchBeanBuiltFromSimpleMetaData(workWebBean, 
                                   childName, 
                                   super.findIndexedChildRecursive(inode, childName));        
    }
    
    /**
     * Every advSrchBean built from simple metaData has a map that maps its
     * original ui node names to the names of the converted nodes.
     * @param workWebBean the advanced search bean searched in
     * @param childName name of the child to find
     * @param oafwkOriginChild the child found by the regular search
     * @return the child to use for childName
     */
    public OAWebBean findChildRecursiveAdvSrchBeanBuiltFromSimpleMetaData(
                                        OAWebBean     workWebBean,
                                        String        childName,
                                        OAWebBean     oafwkOriginChild)
    {
        // If the bean is already in the midst of finding the childname 
        // for another simple metadata originated advsrch bean,
        // then return the result without checking for simple metadata origin 
        Boolean alreadyInFindChild = (Boolean)workWebBean.getAttributeValue("BY_PASS_SIMPLE_META_DATA_CHECK");
        // The lookup on line 327 re-enters this method through the bean's own helper, so while
        // this flag is TRUE the plain search result is returned unchanged and the remapping cannot
        // recurse.
        if (Boolean.TRUE.equals(alreadyInFindChild))
        {
            return oafwkOriginChild;
        }
        OAWebBeanMetaData bwebBeanMetaData = 
                (OAWebBeanMetaData)workWebBean
                .getAttributeValue(META_DATA_CACHE_ATTR);
        // The simple-metadata handling applies only to beans that carry cached metadata; all other
        // beans get the regular search result.
        if (bwebBeanMetaData != null)
        {
            // We found this adv srch bean to be simple meta data originated
            Boolean fromSimpleMetaDataAdvSrch = (Boolean)workWebBean
                        .getAttributeValue(null, "FROM_SIMPLE_SRCH_META_DATA");
            if (Boolean.TRUE.equals(fromSimpleMetaDataAdvSrch))
            {
                // if the child's corresponding field was converted to form value field, 
                // it should not be found in the adv srch bean.
                Vector beansConvertedToFormValueBeans = (Vector)workWebBean
                              .getAttributeValue("beansConvertedToFormValueBeans");
                // Names converted to form value beans are reported as absent, even when the
                // regular search did find a bean for them.
                if ((beansConvertedToFormValueBeans != null) &&
                    (beansConvertedToFormValueBeans.contains(childName)))
                {
                    return null;
                }
                HashMap originalUINodeToConvertedUINodeNameMap = 
                            (HashMap)workWebBean.getAttributeValue("originalUINodeToConvertedUINodeNameMap");
                // The name map is consulted only when the regular search found nothing, so a real
                // child with the requested name always wins over its converted counterpart.
                if ((oafwkOriginChild == null)&&
                    (originalUINodeToConvertedUINodeNameMap != null) && 
                    (originalUINodeToConvertedUINodeNameMap.containsKey(childName)))
                {
                    String firstNestedChildName = (String)originalUINodeToConvertedUINodeNameMap.get(childName);
                    if (firstNestedChildName != null)
                    {
                        OAWebBean firstNestedChildBean = null;
                        // The bypass flag is cleared on both the normal and the failure path; if
                        // it stayed set, every later lookup on this bean would skip the
                        // simple-metadata remapping. Any Throwable from the nested search is
                        // swallowed and null is returned.
                        try 
                        {
                            workWebBean.setAttributeValue("BY_PASS_SIMPLE_META_DATA_CHECK", Boolean.TRUE);
                            firstNestedChildBean = workWebBean.findChildRecursive(firstNestedChildName);
                        }
                        catch (Throwable e) 
                        {         
                            // Reset this flag, so that the subsequent attempts to
                            // find the childnames perform the check
                            workWebBean.setAttributeValue("BY_PASS_SIMPLE_META_DATA_CHECK", null);
                            return firstNestedChildBean;
                        }
                        workWebBean.setAttributeValue("BY_PASS_SIMPLE_META_DATA_CHECK", null);
                        return firstNestedChildBean;
                    }
                }
            }            
        }
        
        return oafwkOriginChild;
    }
    

    
    /**
     * Each list entry is a Vector holding the LOV node name at index 0 and the match-to text bean
     * at index 1. Tips are attached only when list search is enabled on the query bean.
     */
    public void attachMultiSelectLovTip(
                    OAPageContext    pageContext,
                    OAWebBean        webBean,
                    OAQueryBean      searchBean)    
    {
      Vector multiSelectLovWebBeanNodeNameList = 
            getMultiSelectLovWebBeanNodeNameList((OAAdvancedSearchBean)webBean, 
                                                 pageContext);
                                              
      if (multiSelectLovWebBeanNodeNameList != null && searchBean != null &&
          searchBean.isListSearchEnabled())
      {
        for (int i=0; i<multiSelectLovWebBeanNodeNameList.size(); i++)
        {
          Vector vector = (Vector)multiSelectLovWebBeanNodeNameList.get(i);
          String multiSelectLovWebBeanNodeName = (String)vector.get(0);
          OAMessageStyledTextBean matchToField = 
               (OAMessageStyledTextBean)vector.get(1);
          OAMessageLovInputBean lovBean = 
             (OAMessageLovInputBean)webBean.
                findChildRecursive(multiSelectLovWebBeanNodeName);

          if (lovBean != null)
          {
            // A tip is attached only when the LOV carries search column prompts and a match-to
            // field exists.
            Vector searchFields = (Vector)lovBean.getAttributeValue("LOV_TABLE_SEARCH_COLUMNS_PROMPT");
            int maximumNumberOfOptions = lovBean.getMaximumNumberOfOptions();
            if (lovBean != null && matchToField != null && searchFields != null)
            {
              LovUtils.attachMultiSelectLovTip(pageContext, lovBean, searchFields, maximumNumberOfOptions, true, matchToField);
            }
          }
        }
      }
    }
    
    @Override
    public void processRequest(OAPageContext pageContext, OAWebBean bean)
    {
      int nFlexItemExists=0;
      // Any non-null "flexItemExists" transaction value turns on flex item processing, which runs
      // before the superclass processing.
      if  ( (pageContext.getTransactionTransientValue("flexItemExists") == null) ) {
        nFlexItemExists = 0;
      } else {
        nFlexItemExists = 1;
      }
      
      // Find the query bean
      OAQueryBean queryBean = 
        (OAQueryBean)OAWebBeanUtils.
          findParentByType(bean, "QUERY_BEAN", OAQueryBean.class);
      if ( nFlexItemExists == 1 ) {
        processFlexItem(pageContext, bean, queryBean);
      }
      
      
      // Clear this just in case we entered ClearAttributes before
      bean.setAttributeValue("requireRedirect", null);
      
      ((OAPageContextImpl)pageContext).removeTransientSessionValue("lsrFilterPanelInternalEvent_FLEX"); 
      ((OAPageContextImpl)pageContext).removeTransientSessionValue("ADDED_FLEX_ITEM_EVENT"); 
      
      // Flex processing and the clearing of the transient flex event values must happen before the
      // superclass processes the children; the tip and value/condition setup run after it.
      super.processRequest(pageContext, bean);
      
      // Attach Multi select lov tooltip to the match to label
      attachMultiSelectLovTip(pageContext, bean, queryBean);
      
      // Any non-null FROM_SIMPLE_SRCH_META_DATA value is passed on as TRUE, whereas line 303
      // requires the value to equal Boolean.TRUE.
      OAQueryBean parentQueryBean = 
        (OAQueryBean)OAWebBeanUtils.
          findParentByType(bean, "QUERY_BEAN", OAQueryBean.class);
      {
        // The processing is common for simple metadata based
        // adv srch bean and auto generated adv srch bean.
        processValueAndConditionWebBeansOfAdvancedSearch((OAAdvancedSearchBean)bean, 
                                                         pageContext, 
                                                         bean.getAttributeValue("FROM_SIMPLE_SRCH_META_DATA") 
                                                             == null? Boolean.FALSE : Boolean.TRUE,
                                                         parentQueryBean);                                                 
      }
    }   
    
    /**
     * Does nothing when the query helper supplies no customizations poplist.
     */
    private void setupCustomizationsPoplistOnQB(
                    OAPageContext            pageContext, 
                    OAQueryBean              queryBean,
                    OAAdvancedSearchBean     advSearchBean)
    {
        // get poplist from query helper.
        OAMessageChoiceBean customizationsPoplist = ((OAQueryHelper)OAQueryBean.getHelper()).getCustomizationsPoplist(pageContext, queryBean);
        if (customizationsPoplist == null)
        {
          return;
        }
        // set attributes on the poplist
        // set TEXT_ATTR on thePoplist to our databinding impl.
        customizationsPoplist.setAttributeValue(
            TEXT_ATTR,
            new OADataBoundValueSavedSearchPickListTextBinding(customizationsPoplist, advSearchBean));

        // set primary client action
        FireAction fireAction = new FireAction();
        // Selecting a view submits the form as if the personalize Go button were pressed, and it
        // skips client validation.
        Parameter param = new Parameter();
        param.setKey("_FORM_SUBMIT_BUTTON");
        param.setValue(queryBean.getPersonalizeGoButtonName());
        
        fireAction.setParameters(new Parameter[]{param});
        // unvalidated fire action
        fireAction.setUnvalidated(true);
        OAViewChoiceManagePopupOption vwChoiceClientAction = 
          new OAViewChoiceManagePopupOption(fireAction, customizationsPoplist, queryBean);
        customizationsPoplist.setAttributeValue(PRIMARY_CLIENT_ACTION_ATTR,vwChoiceClientAction);

        // set disabled binding impl
        OADataBoundValuePickListDisabledBinding dataBoundValuePicklistDisabledBinding =  new OADataBoundValuePickListDisabledBinding(customizationsPoplist);
        customizationsPoplist.setAttributeValue(DISABLED_BINDING_ATTR, dataBoundValuePicklistDisabledBinding);

        // Get the Hide+/Hide- link beans from the QueryBean-helper
        OALinkBean[] hideShowFilterLinks = ((OAQueryHelper)OAQueryBean.getHelper()).getHideShowFilterLinks(pageContext, queryBean);
        if (hideShowFilterLinks != null)
        {
          OAScriptBean scriptBean = (((OAQueryHelper)OAQueryBean.getHelper()).getScriptForHandlingPanelEvents(pageContext, queryBean));      
          OACellFormatBean imageCellFormat = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
          imageCellFormat.setWrappingDisabled(true);   
          imageCellFormat.addIndexedChild(hideShowFilterLinks[0]);      
          imageCellFormat.addIndexedChild(hideShowFilterLinks[1]);      
          imageCellFormat.addIndexedChild(scriptBean);                
        }         
        
    if (customizationsPoplist != null)
        {
          // Get the viewsLabel and viewsBean from the advanced search model.
          OARowLayoutBean viewsLabelBean = 
            (OARowLayoutBean)advSearchBean.findChildRecursive("viewsLabel");
          OARowLayoutBean viewsBean = 
            (OARowLayoutBean)advSearchBean.findChildRecursive("viewsBean");

          // The poplist's prompt is moved into a separate styled text bean and cleared on the
          // poplist. The poplist itself is hidden with display:none and placed in a new cell of
          // viewsBean, which must exist.
          String customizationsPoplistPrompt = customizationsPoplist.getPrompt();
          OAMessageStyledTextBean textBean = 
                  (OAMessageStyledTextBean)
                      pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT");
          textBean.setText(customizationsPoplistPrompt);
          textBean.setStyleClass("OraPromptText");
          // null out the prompt
          customizationsPoplist.setPrompt(null);
          // hide the poplist

          Hashtable inlineStyle = new Hashtable();
          inlineStyle.put("display","none");
          CSSStyle cssStyle = new CSSStyle(inlineStyle);
          customizationsPoplist.setAttributeValue(INLINE_STYLE_ATTR, cssStyle);

          OACellFormatBean cfb = (OACellFormatBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "CELL_FORMAT");
          viewsBean.addIndexedChild(cfb);
          cfb.addIndexedChild(customizationsPoplist);              
          
          // Marks the hidden poplist as a search field, using the search filter condition style.
          customizationsPoplist.setAttributeValue(SEARCH_FIELD, 
                    Boolean.TRUE);
          customizationsPoplist.setAttributeValue(SEARCH_FIELD_STYLE, 
            "OraSearchFilterFormFieldCond");
        }
    }    
}
