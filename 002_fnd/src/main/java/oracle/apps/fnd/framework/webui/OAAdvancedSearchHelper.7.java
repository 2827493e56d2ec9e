package oracle.apps.fnd.framework.webui;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.Criterion;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormParameterBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioGroupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.bind.DataObjectBoundValueAdapter;

public class OAAdvancedSearchHelper extends OAStackLayoutHelper
{

  private static final AttributeKey BETWEEN_CASE_CELL =
                                     AttributeKey.getAttributeKey("betweenCaseCell") ;


  /**
   * Sets onChange only when a parent HTML form exists and the form, operator and input names are
   * all non-empty. Otherwise the operator bean is left untouched.
   */
  private  void setOnChangeJavascript( OAPageContext    pageContext,
                                       OAMessageChoiceBean operatorBean ,
                                       OAWebBeanFormElement inputBean )
  {

    OAFormBean  theForm = (OAFormBean )OAWebBeanUtils.findParentByType( operatorBean , "HTMLFORM" , null );
    if ( theForm == null )
        return;

    String formName     = theForm.getName();
    String operatorName = operatorBean.getName();
    String inputName    = inputBean.getName();

    if( formName == null   || ("").equals(formName) ||
        operatorName == null   || ("").equals(operatorName) ||
        inputName    == null   || ("").equals(inputName)   )
    {
       return;
    }
    else
    {
       /*
        * Now we have to add a form parameter
        * for indicating the source of the on change event
        */
        OAFormParameterBean sourceBean = (OAFormParameterBean)theForm.findChildRecursive( "betweenSourceName" );
        // The hidden betweenSourceName parameter is created once per form. Every later row reuses
        // it, so the form never holds duplicates.
        if( sourceBean == null )
        {
          sourceBean = (OAFormParameterBean) pageContext.getWebBeanFactory().createWebBean( pageContext, "FORM_PARAMETER_BEAN",
                                                                                       null, "betweenSourceName");
           theForm.addIndexedChild( sourceBean );
        }
      operatorBean.setOnChange( "aSOnChange('" + formName + "','" + operatorName + "','" + inputName + "')");
      return;
    }

  }


  /**
   * Same preconditions as setOnChangeJavascript, but changing the operator submits the form. The
   * "betweenEvent" event carries betweenSourceName = the input bean name, which is what
   * handleInterMediaBetweenCase reads back.
   */
  private  void setOnChangeFireAction( OAPageContext    pageContext,
                                       OAMessageChoiceBean operatorBean ,
                                       OAWebBeanFormElement inputBean )
  {
    OAFormBean  theForm = (OAFormBean )OAWebBeanUtils.findParentByType( operatorBean , "HTMLFORM" , null );
    if ( theForm == null )
        return;

    String formName     = theForm.getName();
    String operatorName = operatorBean.getName();
    String inputName    = inputBean.getName();

    if( formName == null   || ("").equals(formName) ||
        operatorName == null   || ("").equals(operatorName) ||
        inputName    == null   || ("").equals(inputName)   )
    {
       return;
    }
    else
    {
       /*
        * Now we have to add a form parameter
        * for indicating the source of the on change event
        */
        OAFormParameterBean sourceBean = (OAFormParameterBean)theForm.findChildRecursive( "betweenSourceName" );
        if( sourceBean == null )
        {
          sourceBean = (OAFormParameterBean) pageContext.getWebBeanFactory().createWebBean( pageContext, "FORM_PARAMETER_BEAN",
                                                                                       null, "betweenSourceName");
           theForm.addIndexedChild( sourceBean );
        }
        Hashtable params = new Hashtable();
        params.put( "betweenSourceName", inputName );
        operatorBean.setFireActionForSubmit( "betweenEvent", params, null, true );
      return;
    }

  }

  // Remembers a UI child node name that does not repeat in "add" menu of advanced search container.
  private void addNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(
      OAWebBeanMetaData nodeMetaData, OAPageContext pageContext,
      OAAdvancedSearchBean searchBean)
  {
      // The name is assigned inside the contains test below. The test keeps the vector free of
      // duplicates.
      String filterNode;
      Vector filteredNodesThatDoNotRepeatInAddMenu =
          (Vector)searchBean.getAttributeValue(FILTERS_TO_REMOVE_FROM_ADD_MENU);
      // The vector is created lazily and stored on the search bean, so every later call appends to
      // the same list.
      if (filteredNodesThatDoNotRepeatInAddMenu == null)
      {
          filteredNodesThatDoNotRepeatInAddMenu = new Vector();
          searchBean.setAttributeValue(FILTERS_TO_REMOVE_FROM_ADD_MENU,
                                       filteredNodesThatDoNotRepeatInAddMenu);
      }
     
      if (
          !filteredNodesThatDoNotRepeatInAddMenu.contains(
                             (filterNode = nodeMetaData.getUINodeName(pageContext))) )
      {
          filteredNodesThatDoNotRepeatInAddMenu.add(filterNode);
      }
  }

  // Clears the cached list of child nodes that may not repeat in "add" menu
  // of advanced search container.
  private void clearNodeToFilteredNodesListThatDoesNotRepeatInAddMenu(
      OAAdvancedSearchBean searchBean)
  {
      // Null makes the next add start a fresh list.
      searchBean.setAttributeValue(FILTERS_TO_REMOVE_FROM_ADD_MENU, null);
  }


  private void addInputBeanToBetweenCaseCell( OAPageContext   pageContext,
                                              OAAdvancedSearchBean advancedSearchBean,
                                              OAWebBeanDataAttribute  inputBean,
                                              boolean goForDisplay )
  {
    // Only inputs carrying a between-case cell get a second bean. Others are left alone.
    OACellFormatBean betweenCellBean = (OACellFormatBean)inputBean.getAttributeValue( BETWEEN_CASE_CELL );
    if ( betweenCellBean == null )
        return ;

    OAWebBeanFactory factoryBean = pageContext.getWebBeanFactory();
    String   betweenBeanName = advancedSearchBean.getBetweenCaseWebBeanName(inputBean.getUINodeName());
    boolean  isDateBean      = (inputBean instanceof OAMessageDateFieldBean);

    // Date inputs get a DATE date field. Every other input gets a NUMBER text input, named after
    // the input's UI node name.
    OAWebBeanFormElement newBean = (OAWebBeanFormElement)
                       factoryBean.createWebBean( pageContext, (isDateBean?"MESSAGE_DATE_FIELD":"MESSAGE_TEXT_INPUT"),
                          (isDateBean?"DATE":"NUMBER"), betweenBeanName );

    // Hidden until a BETWEEN operator is chosen.
    newBean.setRendered( false );
    betweenCellBean.addIndexedChild( newBean );

    // get the query bean
    OAQueryBean queryBean = (OAQueryBean)OAWebBeanUtils.findParentByType( advancedSearchBean,
                                                                          "QUERY_BEAN",
                                                                          OAQueryBean.class );
    if ( goForDisplay )
    {
      // With goForDisplay the new bean's columns attribute is set to 0.
      newBean.setAttributeValue( COLUMNS_ATTR, Integer.valueOf( 0 ) );
    }

  }

  // Method finds out if we came from between event. If so, shows or hides the
  // bean of the between case depending on the selected operator.
  private void handleInterMediaBetweenCase( OAPageContext  pageContext,
                                            OAAdvancedSearchBean advancedSearchBean  )
  {
    // Runs only on the "betweenEvent" round trip that setOnChangeFireAction submits. Rows are
    // named regionKey + "Condition_i" and regionKey + "Value_i" for i from 0 to the displayed
    // criteria count minus one. The region key is read once IS_NON_FIRST is TRUE and then stays
    // set for the remaining rows.
    int displayedCriteria = advancedSearchBean.getDisplayedCriteriaCount();
    String eventType =  pageContext.getParameter( "event" );
    if (eventType == null || !"betweenEvent".equals(eventType) )
      return;
    String regionKey = "";
    for (int index = 0; index < displayedCriteria; index++)
    {
        Boolean flag = (Boolean)advancedSearchBean.getAttributeValue( OAWebBeanConstants.IS_NON_FIRST );
        if ( flag != null && flag.equals(Boolean.TRUE) )
        {
           regionKey = getRegionKey( pageContext, advancedSearchBean );
        }
        String operatorBeanName = regionKey + "Condition_"+String.valueOf(index);
        String inputBeanName    = regionKey + "Value_"+String.valueOf(index);
        String betweenBeanKey   = advancedSearchBean.getBetweenCaseWebBeanName(inputBeanName) ;
        // The render flag is stored under "renderedFlag" plus the between bean name, e.g.
        // "renderedFlagValue_0:betweenCaseBean".
        String betweenRenderKey = "renderedFlag" + betweenBeanKey ;

        OAWebBeanFormElement betweenBean = advancedSearchBean.getBetweenCaseWebBean( inputBeanName ) ;

        // The row that fired the event hides its between bean when its operator is no longer
        // BETWEEN. Any row whose operator is BETWEEN shows its bean. Other rows keep their stored
        // render flag.
        if( inputBeanName.equals(pageContext.getParameter("betweenSourceName" ))
            &&  !"BETWEEN".equals(pageContext.getParameter( operatorBeanName )))
        {
          pageContext.putWebBeanValue(betweenBean, betweenRenderKey , Boolean.FALSE );
        }
        else if( "BETWEEN".equals(pageContext.getParameter( operatorBeanName ))
                 && Boolean.TRUE != pageContext.getWebBeanValue( betweenBean, betweenRenderKey ) )
        {
          pageContext.putWebBeanValue(betweenBean, betweenRenderKey , Boolean.TRUE );
        }

    }
  }


  public OAWebBeanFormElement getBetweenCaseWebBean( OAAdvancedSearchBean    advancedSearchBean,
                                                     String                  inputBeanName   )
  {
    return(OAWebBeanFormElement)advancedSearchBean.findChildRecursive( advancedSearchBean.getBetweenCaseWebBeanName( inputBeanName ) ) ;
  }

  public String getBetweenCaseWebBeanName(String inputBeanName)
  {
    // For example, "Value_0" becomes "Value_0:betweenCaseBean".
    return(inputBeanName + ":betweenCaseBean");
  }

  /**
   * Generates a JavaScript function that clears the client side values
   * of all the criteria fields of the advanced search bean and registers
   * it with the page context under the given function name.
   */
  public void generateClearOnClickJSFunc( OAAdvancedSearchBean    advancedSearchBean,
                                          String                  clearOnClickFuncName,
                                          OAPageContext           pageContext)
  {
    int index = 0;
    // Built up as "function <name>(){ " plus one clear call per criterion plus "}". For example:
    // "function clr(){ lovClearValue(document.DefaultFormName.Value_0);}".
    StringBuffer jsFuncString = new StringBuffer( "function " );
    jsFuncString.append( clearOnClickFuncName ).append( "(){ " );

    boolean hasFlexBean = false;
    String inputBeanName, regionKey;
    OAWebBean childBean;

    // Scans Value_0, Value_1 and onwards, stopping at the first index with no bean. A gap in the
    // numbering therefore ends the scan, and later rows are not cleared.
    while(true)
    {
      regionKey = "";
      inputBeanName = "Value_"+index;

      Boolean flag = (Boolean)advancedSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
      if( flag != null && flag.equals(Boolean.TRUE) )
      {
        regionKey = getRegionKey( pageContext, advancedSearchBean );
        inputBeanName = regionKey + inputBeanName;
      }
      childBean =  advancedSearchBean.findIndexedChildRecursive(inputBeanName);
      if( childBean == null )
      {
        break;
      }
      else
      {
        // Keep caching the result for descriptive flex beans. Use this flag at end write js
        // for clearing the segments.
        if (childBean instanceof OADescriptiveFlexBean )
        {
          hasFlexBean = true;
          ++index;
          continue;
        }
        if (childBean instanceof OAKeyFlexBean  )
        {
           // concatenated segments of key flex field
           inputBeanName = "Value_"+ index + "_"
                            + "COMBINATION";
           childBean =  advancedSearchBean.findIndexedChildRecursive(inputBeanName);
           generateClearJSFuncOnChild( jsFuncString, childBean );
          ++ index;
          continue;
        }
        generateClearJSFuncOnChild( jsFuncString, childBean );
      }
      ++ index;
    }
    // Write JAVASCRIPT code to clear the segements
    if (hasFlexBean)
    {
        jsFuncString.append("clearFlexChildren();") ;
    }

    jsFuncString.append("}");
    pageContext.putJavaScriptFunction( clearOnClickFuncName, jsFuncString.toString() );
  }

  /**
   * A null child emits nothing. Every call addresses the field as document.DefaultFormName.<name>,
   * whatever the actual form name is.
   */
  private void generateClearJSFuncOnChild(StringBuffer jsFuncString, OAWebBean childBean)
    {
      OAWebBeanFormElement input =  (OAWebBeanFormElement )childBean;
      if( input == null )
      {
        return;
      }
      String inputBeanWebId = input.getName();
      if( input instanceof OAMessageChoiceBean
          && ((OAMessageChoiceBean)input).isMultipleSelectionEnabled() )
      {
          jsFuncString.append("_clearMultiSelectChoiceInAdvancedSearchPanel")
                      .append("(" )
                      .append ("document.")
                      .append("DefaultFormName")
                      .append(".")
                      .append(inputBeanWebId)
                      .append(");");
      }
      // if its a multi option lov, the clear on click will clear the popup.
      else if (input instanceof OAMessageLovInputBean
               && ((OAMessageLovInputBean)input).isMultipleOptionsEnabled())
      {
            jsFuncString.append("deSelectAllMultiSelectElements")
                        .append("(" )
                        .append ("document.")
                        .append("DefaultFormName")
                        .append(".")
                        .append(inputBeanWebId)
                        .append(");");
      }
      else if (input instanceof OAMessageLovInputBean )
      {
            jsFuncString.append( "lovClearValue" )
                        .append("(" )
                        .append ("document.")
                        .append("DefaultFormName")
                        .append(".")
                        .append(inputBeanWebId)
                        .append(");" );
            // update displayInput cached value.
            String displayInputBeanName = "LOC"+inputBeanWebId;
            jsFuncString.append( "if( typeof " )
                        .append(displayInputBeanName )
                        .append(" == 'function'){" )
                        .append(displayInputBeanName)
                        .append("(new Object());}");
      }
      else
      {
        jsFuncString.append( "lovClearValue" )
                    .append("(" )
                    .append ("document.")
                    .append("DefaultFormName")
                    .append(".")
                    .append(inputBeanWebId)
                    .append(");" );


          // Range-enabled inputs also clear the companion "<name>_rangeBean" field.
          Boolean rangeFlag = (Boolean)input.getAttributeValue( RANGE_OPERATOR_ENABLED );
          if ((Boolean.TRUE).equals(rangeFlag))
          {
              String rangeBeanId = inputBeanWebId + "_rangeBean";
              jsFuncString.append( "lovClearValue" )
                          .append("(" )
                          .append ("document.")
                          .append("DefaultFormName")
                          .append(".")
                          .append(rangeBeanId)
                          .append(");" );
          }

          // Facet-enabled inputs also clear the "<name>_relSysDateStart" and
          // "<name>_relSysDateEnd" offsets and the facet selection.
          Boolean relSysDateFlag = (Boolean)input.getAttributeValue(FACET_ENABLED_ATTR );
          if ((Boolean.TRUE).equals(relSysDateFlag))
          {
              String relOffsetBeanName   = inputBeanWebId + "_relSysDateStart";
              String relOffsetToBeanName = inputBeanWebId + "_relSysDateEnd" ;

              jsFuncString.append( "lovClearValue" )
                          .append("(" )
                          .append ("document.")
                          .append("DefaultFormName")
                          .append(".")
                          .append(relOffsetBeanName)
                          .append(");" );
              jsFuncString.append("lovClearValue")
                          .append("(" )
                          .append ("document.")
                          .append("DefaultFormName")
                          .append(".")
                          .append(relOffsetToBeanName)
                          .append(");" );
              jsFuncString.append("_clearFacetSelectionInAdvancedSearchPanel")
                          .append("(" )
                          .append ("document.")
                          .append("DefaultFormName")
                          .append(".")
                          .append(inputBeanWebId)
                          .append(");");
          }

      }
    }

  /**
   * Generates a JavaScript function that clears the client side values
   * of those criteria fields whose original UI node names are contained
   * in dependentFields and registers it with the page context under the
   * given function name.
   */
  public void generateClearDependentCriteriaJSFunc( OAAdvancedSearchBean    advancedSearchBean,
                                                    String                  clearOnClickFuncName,
                                                    Vector                  dependentFields,
                                   OAPageContext           pageContext)
  {

    // Same scan and stopping rule as generateClearOnClickJSFunc. Only rows whose original UI node
    // name is in dependentFields are cleared. Descriptive flex rows are skipped without a
    // clearFlexChildren() call. An empty vector yields a function with an empty body.
    int index = 0;
    StringBuffer jsFuncString = new StringBuffer( "function " );
    jsFuncString.append( clearOnClickFuncName ).append( "(){ " );

    String inputBeanName, regionKey;
    OAWebBean childBean;
    String dependedUINodeName;

    while(true)
    {
      regionKey = "";
      inputBeanName = "Value_"+index;

      Boolean flag = (Boolean)advancedSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
      if( flag != null && flag.equals(Boolean.TRUE) )
      {
        regionKey     = getRegionKey( pageContext, advancedSearchBean );
        inputBeanName = regionKey + inputBeanName;
      }
      childBean =  advancedSearchBean.findIndexedChildRecursive(inputBeanName);
      if( childBean == null )
      {
        break;
      }
      else
      {
        dependedUINodeName = advancedSearchBean.getOriginalUINodeName(inputBeanName);
        if ( dependentFields.contains(dependedUINodeName))
        {
          if (childBean instanceof OADescriptiveFlexBean )
          {
            ++index;
            continue;
          }
          if (childBean instanceof OAKeyFlexBean  )
          {
             // concatenated segments of key flex field
             inputBeanName = "Value_"+ index + "_"
                              + "COMBINATION";
             childBean =  advancedSearchBean.findIndexedChildRecursive(inputBeanName);
             generateClearJSFuncOnChild( jsFuncString, childBean );
            ++ index;
            continue;
          }
          generateClearJSFuncOnChild( jsFuncString, childBean );
        }
      }
        ++ index;
      }

    jsFuncString.append("}");
    pageContext.putJavaScriptFunction( clearOnClickFuncName, jsFuncString.toString() );
  }




  /**
   * Sets the client side javascript function for clearing
   * the dependent search fields when the parent filter field changes.
   * @param pageContext pageContext
   * @param advancedSearchBean advancedSearchBean
   * @param inputBeanDataName key name into the data map for the webbean
   *
   */

  private void setAutoClearOnParentFilter(OAPageContext pageContext,
                                          OAAdvancedSearchBean advancedSearchBean,
                                          String inputBeanDataName)
  {
    // Any exception abandons the setup silently, leaving the filter's onChange as it was.
    try
    {
      // Get the bean for the parent filter
      OAWebBean filterBean = (OAWebBean)
        advancedSearchBean.findIndexedChildRecursive(inputBeanDataName);

      if (filterBean != null)
      {
        // get the raw uinode name.
        String filterUINodeName =
        advancedSearchBean.getOriginalUINodeName(inputBeanDataName);

        Vector dependentFields =
        getDependencyForParentFilter(advancedSearchBean, filterUINodeName);

        if (dependentFields != null && dependentFields.size() > 0)
        {
          // For a filter node "Dept" this produces the function clearDept, and "clearDept(); " is
          // appended to the raw onChange.
          String clearFuncName = "clear" + filterUINodeName;
          generateClearDependentCriteriaJSFunc(advancedSearchBean, clearFuncName, dependentFields , pageContext);

          String newOnChangeVal = clearFuncName + "(); ";
          String currentOnChange = (String)filterBean.getAttributeValue(ON_CHANGE_RAW);
          if ( currentOnChange == null )
            currentOnChange = "";

          // don't duplicate the same newOnChangeVal if the function already exists.
          if ( !currentOnChange.contains( newOnChangeVal ))
          {
            filterBean.setAttributeValue(ON_CHANGE_RAW, currentOnChange + newOnChangeVal );
          }

        } // if dependentFields.size() > 0
      }// if
    }
    catch(Exception e) { return;}
  }


  private static String getCriteriaKey(OAPageContext pageContext,
                                       OAWebBeanMetaData metaData)
  {
    // For example, "criteria_" followed by the region key, or "criteria_" alone when the region
    // key is empty.
    return "criteria_" + getRegionKey(pageContext, metaData, "");
  }


  private static String getCriteriaKey(OAPageContext pageContext,
                                       OAAdvancedSearchBean searchBean)
  {
    return getCriteriaKey(pageContext,
         (OAWebBeanMetaData)searchBean.getAttributeValue(
                     "advancedSearchMetaData"));
  }



  // Returns whether we came in to handle the "add" request.
  static boolean isFromAddButton(OAPageContext pageContext, OAAdvancedSearchBean searchBean)
  {
    return (Boolean.TRUE.equals(
                  searchBean.getAttributeValue(IS_FROM_ADD_BUTTON_ATTR)));
  }


  // Returns whether we came in to handle the "add" request.
  private static boolean isFromAddButton(OAPageContext pageContext,
                                         OAWebBeanMetaData searchNodeWebBeanMetaData)
  {
    // True only when the session flag under the add-button key is TRUE and the request's
    // searchType is "advancedSearch".
    return (
             Boolean.TRUE.equals(
              pageContext.getTransientSessionValue(
                  getAddButtonClickedKey(pageContext, searchNodeWebBeanMetaData)))
              && "advancedSearch".equals(pageContext.getParameter("searchType"))
           );
  }


  private static AttributeKey IS_FROM_ADD_BUTTON_ATTR =
    AttributeKey.getAttributeKey(
      "fnd.framework.webui.OAAdvancedSearchHelper.isFromAddButtonKey");



  /**
   * Creates an OAAdvancedSearchBean from the specified meta data.
   *
   * @param advancedSearchBean parent bean to add the created bean to (can be null)
   * @param pageContext page context
   * @param partialID id of the bean to create
   * @param metaData meta data to use for creating bean
   * @param criteria initial set of search criteria to be displayed
   *        (can be null)
   *
   * @return the created bean
   */
  static OAAdvancedSearchBean createWebBean(OAWebBean advancedSearchBean,
                                            OAPageContext pageContext,
                                            String partialID,
                                            OAWebBeanMetaData metaData,
                                            Criteria criteria)
  {
    if (partialID == null)
       throw new IllegalArgumentException("Invalid ID: null.");
    if (metaData == null)
       throw new IllegalArgumentException("Invalid meta data: null.");

    boolean fromAddButton;

    // Assignment inside the condition. The same result is also recorded on the bean further down.
    if (fromAddButton = isFromAddButton(pageContext, metaData))
    {
      // We're handling an "add criterion" operation.
      Criteria localCriteria =
        (Criteria)pageContext.getTransientSessionValue(
                  getCriteriaKey(pageContext, metaData));
      if (localCriteria != null)
      {
        criteria = localCriteria;
      }
    }
    else if (criteria != null)
    {
      // Put all the criterion names into the request parameters and the transient session.
      String componentRef = null;
      Vector componentNamesVec = new Vector();
      StringBuffer namesStringBuff = new StringBuffer(256);// add some buffer room
      // Joins the criterion component refs with ":~:", e.g. "A:~:B". The same refs go into a
      // Vector for the session. After the loop, componentRef holds the last one, which becomes the
      // last form element.
      for (int i = 0, count = criteria.size(); i < count; i++)
      {
        componentRef = ((Criterion)criteria.get(i)).getComponentRef();
        if (i != 0)
          namesStringBuff.append(":~:");
        namesStringBuff.append(componentRef);
        componentNamesVec.addElement(componentRef);
      }
      // An empty criteria list stores nothing.
      if (namesStringBuff.length() > 0)
      {
        String advancedSearchNames = namesStringBuff.toString();
        pageContext.putParameter(
                       getDisplayedItemsKey(pageContext, metaData),
                       advancedSearchNames);

        pageContext.putTransientSessionValue(
                       getDisplayedItemsKey(pageContext, metaData),
                       componentNamesVec);

        pageContext.putTransientSessionValue(
                       getLastFormElementKey(pageContext, metaData),
                       componentRef);
      }
    }

    OAWebBeanFactoryImpl beanFactory =
      ((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory());

    OAAdvancedSearchBean searchBean =
      (OAAdvancedSearchBean)beanFactory.
      createWebBeanUsingHelper(pageContext,
                               "ADVANCED_SEARCH_BEAN",
                               metaData, partialID);

    if (advancedSearchBean != null)
      advancedSearchBean.addIndexedChild(searchBean);

    // Records the result on the bean, so isFromAddButton(pageContext, searchBean) can answer
    // without rechecking the session and the searchType parameter.
    if (fromAddButton)
      searchBean.setAttributeValue(IS_FROM_ADD_BUTTON_ATTR, Boolean.TRUE);
    else
      searchBean.setAttributeValue(IS_FROM_ADD_BUTTON_ATTR, Boolean.FALSE);


    // When the advanced panel is fresh and the criteria is null create the default criterion
    if (criteria == null)
    {
       // Remove the cached criteria of this search region from the session.
       pageContext.removeTransientSessionValue(getCriteriaKey(
                    pageContext, searchBean));

       // One blank criterion per displayed row, so the loop below resets each row's value and
       // operator to empty.
       criteria = new Criteria();
       for (int i=0, count=searchBean.getDisplayedCriteriaCount(); i<count; i++)
       {
         criteria.add(new Criterion(null,null,null,null));// create null metadata
       }
    }

    // turn off the caching of the "add more" pick list
    OAWebBeanPickList lovBean = (OAWebBeanPickList)searchBean.findIndexedChildRecursive("addMorePickList");
    if (lovBean != null)
    {
       // Caching is turned off because the options of the "add more" list depend on which criteria
       // are currently shown.
       lovBean.setPickListCacheEnabled(false);
    }


    String connectorAttr = null;
    String valueName = null;
    String operatorName = null;
    DictionaryData dictionaryData = new DictionaryData();
    String regionKey = "";

    Boolean flag = (Boolean)searchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
    if (  Boolean.TRUE.equals(flag) )
    {
      regionKey = getRegionKey( pageContext, searchBean);
    }

    int count = criteria.size();

    // Criterion i is applied to the beans named regionKey + "Value_i" and regionKey +
    // "Condition_i". A criterion with no matching bean is skipped.
    for (int i = 0; i < count; i++)
    {
      Criterion c = (Criterion)criteria.get(i);

      // Translate the operator to the operator string expected by the
      // corresponding operator bean.
      String operatorVal     = OACustomizationCOHelper.getJRADCondition(c.getOperator());
      String valueVal        = (String) c.getOperand();

      // The join condition is taken from the first criterion that has one. Later join conditions
      // are ignored.
      if (connectorAttr == null)
         connectorAttr = c.getJoinCondition();

      valueName = (regionKey + "Value_" + String.valueOf(i));
      operatorName = (regionKey + "Condition_" + String.valueOf(i));

      OAWebBeanFormElement valueBean = (OAWebBeanFormElement)searchBean.findIndexedChildRecursive(valueName);
      OAWebBeanFormElement operBean  = (OAWebBeanFormElement)searchBean.findIndexedChildRecursive(operatorName);

      if ( valueBean != null )
      {
          // Cleared first, so a criterion with a null operand leaves the field empty rather than
          // keeping an old value.
          valueBean.setValue(pageContext, null);
          if ( valueVal != null )
          {
              if ( valueBean instanceof OAMessageTextInputBean )
              {
                // All value bindings share one DictionaryData, keyed by bean name plus ".text" or
                // ".value". It is kept on the search bean under DATA_OBJECT_FOR_VALUES at the end.
                String textBeanDataObjectKey = valueName + ".text";
                dictionaryData.put(textBeanDataObjectKey, valueVal);
                ((OAMessageTextInputBean)valueBean).setTextBinding( new DataObjectBoundValueAdapter(dictionaryData, textBeanDataObjectKey));
              }
              else if (  valueBean instanceof OAMessageDateFieldBean )
              {
                Date d = null;

                //formatting the dateValue based on the format.
                d = OANLSServices.canonicalToDate(valueVal);
                if ("DATETIME".equals(valueBean.getDataType()))
                {
                  valueVal = pageContext.getOANLSServices().dateTimeToString(d);
                }
                else
                {
                  valueVal = pageContext.getOANLSServices().dateToString(d);
                }
                String dateBeanDataObjectKey = valueName + ".value";
                dictionaryData.put(dateBeanDataObjectKey, valueVal);
                ((OAMessageDateFieldBean)valueBean).setValueBinding( new DataObjectBoundValueAdapter(dictionaryData, dateBeanDataObjectKey));

              }
              else if (  valueBean instanceof OAMessageLovInputBean )
              {
                String lovBeanDataObjectKey = valueName + ".text";
                dictionaryData.put(lovBeanDataObjectKey, valueVal);
                ((OAMessageLovInputBean)valueBean).setTextBinding( new DataObjectBoundValueAdapter(dictionaryData, lovBeanDataObjectKey));

              }
              else
              {
                String valueBeanDataObjectKey = valueName + ".value";
                dictionaryData.put(valueBeanDataObjectKey, valueVal);
                valueBean.setAttributeValue(UIConstants.VALUE_ATTR, new DataObjectBoundValueAdapter(dictionaryData, valueBeanDataObjectKey));
              }
          }
      }


      String locOperator = null;
      if (operBean != null)
      {
        if (operBean instanceof OAMessageChoiceBean)
        {
          ((OAMessageChoiceBean)operBean).setSelectedValue(null);
          ((OAMessageChoiceBean)operBean).setValue( pageContext, null);
          if (operatorVal != null)
          {
            // date beans expect "AIS" in place of "DSTART"
            locOperator = operatorVal;
            if ( ("DSTART").equals(operatorVal)
                 && valueBean instanceof OAMessageDateFieldBean )
            {

              locOperator = "AIS" ;
            }

            ((OAMessageChoiceBean)operBean).setSelectedValue(locOperator);
          }
        }
        else if (operBean instanceof OAFormValueBean)
        {
          if (operatorVal != null)
          {
            locOperator = operatorVal ;
            if ( (("DSTART").equals(operatorVal))
                 && valueBean instanceof OAMessageDateFieldBean )
            {

              locOperator = "AIS" ;
            }

            ((OAFormValueBean)operBean).setValue(locOperator);
          }
          else
          {
            ((OAFormValueBean)operBean).setValue(pageContext, null);
          }
        }
      }
    }

    OAMessageRadioGroupBean choiceBean =
        (OAMessageRadioGroupBean)searchBean.findIndexedChildRecursive("advancedSearchRadioGroup");
    if (choiceBean != null)
    {
      // Defaults to AND when no criterion has a join condition. Otherwise the condition is
      // upper-cased, e.g. "or" becomes "OR".
      if (connectorAttr == null)
        choiceBean.setValue( pageContext, "AND");
      else
        choiceBean.setValue( pageContext, connectorAttr.toUpperCase());
    }

    // The data object is attached after prepareForRendering, holding every value binding set
    // above.
    searchBean.prepareForRendering(pageContext);
    searchBean.setAttributeValue(DATA_OBJECT_FOR_VALUES, dictionaryData);

    return searchBean;
  }

  // Holds the data object that the value bindings of the criteria beans refer to.
  private static final AttributeKey DATA_OBJECT_FOR_VALUES =
  AttributeKey.getAttributeKey("_dataObjectForValues");

}
