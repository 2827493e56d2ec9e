package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import java.util.Enumeration;
import java.util.Vector;
import oracle.adf.mds.MElement;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.cabo.ui.UINode;

/**
 * Utility methods for query beans: checking selective search criteria,
 * building the displayed search items of an advanced search, creating
 * secondary query beans, and initialising customization info.
 */
public class OAQueryUtils implements OAWebBeanConstants, CustomizationConstants 
{
  /**
   * Static, so setSimplifiedMode affects every query bean in the JVM, not just one bean.
   */
  public  static boolean                   isSimplifiedMode= false;
 
  public static final String               RCS_ID = "$Header: OAQueryUtils.java 120.11.12020000.63 2020/05/28 07:36:48 builduser ship $";
  public static final boolean              RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: OAQueryUtils.java 120.11.12020000.63 2020/05/28 07:36:48 builduser ship $",
                                                                                           "oracle.apps.fnd.framework.webui");

  public static final String               RELATIVE_SYSDATE_OPTION_VALUE = "BETWEEN_RELATIVE_DATE";

  public static final String              ALL_SQL_COLS_METADATA_ATTR_NAME = "allSqlColumns";
  public static final String              ALL_VO_COLS_METADATA_ATTR_NAME = "allVOColumns";
  public static final String              ALL_DIMENSION_COLS_METADATA_ATTR_NAME = "allDimensionColumns";
  public static final String              ALL_METRIC_COLS_METADATA_ATTR_NAME   = "allMetricColumns";
  public static final String              ALL_TRANSIENT_COLS_METADATA_ATTR_NAME = "allTransientColumns";
  public static final String              ALL_TRANSIENT_COLS_EXCEPTIONS_ATTR_NAME = "allTransientColExceptions";
  public static final String              RETAIN_SESSION_VALUE      = "retainSessionValue";
  public static final String              QUERY_BEAN_SIMPLIFIED_SEARCH_PARAM = "isSimplifiedSearch";

  public static final Vector                allowedOperatorsInSavedSearchForRangeOperations = new Vector();

  /**
   * Fills the shared static vector on the first call and returns the same instance afterwards, so
   * a caller that changes the returned vector changes it for every later caller.
   */
  public static Vector getSupportedRangeOperations() 
  {      
    if(allowedOperatorsInSavedSearchForRangeOperations.size()>0) 
    {
      return allowedOperatorsInSavedSearchForRangeOperations;   
    }
    allowedOperatorsInSavedSearchForRangeOperations.add("before");
    allowedOperatorsInSavedSearchForRangeOperations.add("after");
    allowedOperatorsInSavedSearchForRangeOperations.add("between");
    allowedOperatorsInSavedSearchForRangeOperations.add("not");
    allowedOperatorsInSavedSearchForRangeOperations.add("not_include_null");
    allowedOperatorsInSavedSearchForRangeOperations.add("is");
    allowedOperatorsInSavedSearchForRangeOperations.add("greater");
    allowedOperatorsInSavedSearchForRangeOperations.add("less");
    return allowedOperatorsInSavedSearchForRangeOperations;
  }
                                                       
    // Checks that at least one selective search criterion has a selective value,
    // for simple search and advanced search.
    public static void checkSelectiveSearchCriteria(OAPageContext pageContext, OAWebBean listOfValuesBean)
    {
        boolean  isSelective = false;
        boolean  isAnySelectiveCriteriaDefined = false;
        String   messageKey  = "FND_SIMPLE_SELECTIVE_MISSING";
        StringBuffer  labels = new StringBuffer();
        boolean isFirst = true;
        String prefix = null;

        if ((listOfValuesBean instanceof OAAdvancedSearchBean) ||
                (listOfValuesBean instanceof OAListOfValuesBean)) 
        {
            messageKey = "FND_ADVANCED_SELECTIVE_MISSING";
            ArrayList selectiveCriteria = null;
            OAAdvancedSearchBean searchBean = null;

            if (listOfValuesBean instanceof OAAdvancedSearchBean) 
            {
                searchBean = (OAAdvancedSearchBean)listOfValuesBean;
                OAQueryBean queryBean = (OAQueryBean)OAWebBeanUtils.findParentByType(listOfValuesBean, null, oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean.class);

                selectiveCriteria = (ArrayList)queryBean.getSelectiveSearchCriteria();
                // Here the labels come ready-made from the query bean's prompts attribute rather
                // than being built per field.
                labels.append((String)queryBean.getAttributeValue(SELECTIVE_SEARCH_CRITERIA_PROMPTS));
            } 
            else 
            {
                OAListOfValuesBean lovBean = (OAListOfValuesBean)listOfValuesBean;
                searchBean = (OAAdvancedSearchBean)lovBean.getAdvancedChoices();
                OAWebBeanTable table = (OAWebBeanTable)lovBean.findIndexedChildRecursive("lovTable");

                // Find names of selective search criteria
                selectiveCriteria = new ArrayList();
                getSelectiveSearchCriteriaInfo(pageContext, table, selectiveCriteria, labels);

            }

            // When no criterion is marked selective, isAnySelectiveCriteriaDefined stays false and
            // no exception is thrown, whatever the values are.
            if (selectiveCriteria != null && !selectiveCriteria.isEmpty())
            {
                    isAnySelectiveCriteriaDefined = true;
                    int displayedCriteriaCount = searchBean.getDisplayedCriteriaCount();

                    for (int crt = 0; crt < displayedCriteriaCount; crt++) 
                    {
                        String valParam = "Value_" + Integer.toString(crt);
                        String condiParam = "Condition_" + Integer.toString(crt);
                        // A row is considered only when both its value and condition parameters
                        // were submitted.
                        if (pageContext.getParameter(valParam) == null || 
                                    pageContext.getParameter(condiParam) == null) 
                        {
                            continue;
                        }
                        
                        // Maps the row's value parameter back to the original item name so it can
                        // be matched against the selective criterion names.
                        String selCriteria = searchBean.getOriginalUINodeName(valParam);
                        String value = pageContext.getParameter(valParam);
                        if (selectiveCriteria.contains(selCriteria) && 
                                        isSelectiveCriteriaSelective(value, pageContext))
                        {
                            isSelective = true;
                            break;
                        }
                    }
            } 
          
        }  
        else // Generic query bean
        {
            OAWebBeanMetaData bmd = ((OAPageContextImpl)pageContext).getWebBeanMetaData(listOfValuesBean);
            JRADWebBeanMetaData[] fields = (JRADWebBeanMetaData[])bmd.getWebBeanChildrenMetaData(pageContext);

            if (fields != null)
            {
                /* Generate this list of all leaf nodes the metadata tags. */
                ArrayList leafFields = new ArrayList();
                OACustomizationCOHelper.getLeafNodeChildrens(pageContext, fields, leafFields);
                // Passing the existing array keeps its runtime element type, so the cast to the
                // metadata array type holds.
                fields = (JRADWebBeanMetaData[])leafFields.toArray(fields);
            }

            int numOfChildren = (fields == null ? 0 : fields.length);

            for (int i = 0; i < numOfChildren; i++) 
            {
                OAWebBean child = listOfValuesBean.findChildRecursive(
                                fields[i].getUINodeName(pageContext));
                boolean isRendered = false;
                // A field with no matching bean is treated as not rendered and skipped. A missing
                // rendered attribute counts as rendered.
                if (child != null) 
                {
                    Boolean isRenderedObject = (Boolean)child.getAttributeValue(
                                            pageContext.getRenderingContext(), RENDERED_ATTR);
                    if (isRenderedObject != null) 
                    {
                        isRendered = isRenderedObject.booleanValue();
                    } 
                    else 
                    {
                        isRendered = true;
                    }
                }

                if (fields[i] != null && isRendered) 
                {
                    Boolean isSelectiveAttribByDeveloper = (Boolean)fields[i].getAttribute(
                                            pageContext, SELECTIVE_SEARCH_CRITERIA);
                    isSelectiveAttribByDeveloper = (isSelectiveAttribByDeveloper == null ? 
                                            false:isSelectiveAttribByDeveloper.booleanValue());
                    if (isSelectiveAttribByDeveloper.booleanValue()) 
                    {
                        isAnySelectiveCriteriaDefined = true;
                        String val = pageContext.getParameter(fields[i].getUINodeName(pageContext));
                        isSelective = isSelectiveCriteriaSelective(val, pageContext);

                        // Stops at the first selective value. When none is found, labels lists
                        // every rendered selective field, separated by ", ".
                        if (isSelective)
                        {
                            break;
                        }
                        else {
                          String label = fields[i].getLabel(pageContext);
                          
                          if (label == null && !isSelective) 
                          {
                              // A selective field without a label fails at once, before the
                              // remaining fields are checked.
                              throw new OAException("FND", "FND_SEARCH_CRITERIA_MISSING");
                          }
                          if (isFirst) 
                          {
                              isFirst = false;
                              prefix = "";
                              labels.append(label);
                          } 
                          else 
                          {
                              prefix =  ", ";
                              labels.append(prefix);
                              labels.append(label);
                          }
                        }
                    }
                }
            }   
        }

        // The exception is raised only when selective criteria exist and none of them carries a
        // selective value.
        if(!isSelective && isAnySelectiveCriteriaDefined)
        {
            // throw exception with the message and the column names
            throw new OAException("FND", messageKey, 
                                  new MessageToken[] { 
                                            new MessageToken("LIST", labels.toString())
                                            });
        }
      
    }
  
    /**
     * A value is selective only if it is non-null, non-empty, does not start with '%' or '_', and
     * has at least one character other than '%'. For example "ab%" and "a_" are selective, while
     * "%ab", "_b" and "%%" are not.
     */
    public static boolean isSelectiveCriteriaSelective(String value, OAPageContext pageContext) 
    {
        boolean isSelctiveCrt = false;
        boolean  containsLeadingWildChar = false;
        int  charInValue = 0;
        if (value != null) 
        {
            containsLeadingWildChar = (value.startsWith("%") || value.startsWith("_"));
            int valLen = value.length();
            int numberOfWildCharactersInValue = 0;
            for(int x=0; x<valLen; x++) 
            {
                if(value.charAt(x)=='%')
                {
                    numberOfWildCharactersInValue++;
                }
            }

            // Only '%' is subtracted here; '_' counts as a real character unless it is the first
            // one. For example "a%%" gives 3 - 2 = 1.
            charInValue = valLen - numberOfWildCharactersInValue ;
        }
        if(value == null || "".equals(value) || (containsLeadingWildChar) || 
                                        charInValue<1) 
        {
            isSelctiveCrt = false;
        }
        else 
        {
            isSelctiveCrt = true;
        }
    
    return isSelctiveCrt;

  } 

  // Used in above method.
  private static void getSelectiveSearchCriteriaInfo(OAPageContext pageContext, 
   OAWebBeanTable table, ArrayList selCriteria, StringBuffer labels) 
  {
    OAWebBeanMetaData tableBmd = ((OAPageContextImpl)pageContext).getWebBeanMetaData(table);
    OAWebBeanMetaData[] columns = (OAWebBeanMetaData[])tableBmd.getWebBeanChildrenMetaData(pageContext);

    int numOfColumns = (columns == null? 0: columns.length);

    boolean isFirst = true;
    String prefix = null;
    for (int i = 0; i < numOfColumns; i++) 
    {
        // A missing selective attribute is treated as false.
        Boolean isSelectiveAttribByDeveloper = (Boolean)columns[i].getAttribute(pageContext, SELECTIVE_SEARCH_CRITERIA);
        isSelectiveAttribByDeveloper = (isSelectiveAttribByDeveloper == null? false: isSelectiveAttribByDeveloper.booleanValue());

        if (isSelectiveAttribByDeveloper.booleanValue()) 
        {
            selCriteria.add(columns[i].getUINodeName(pageContext));
            String label = columns[i].getLabel(pageContext);

            if (isFirst) 
            {
                isFirst = false;
                prefix = "";
                labels.append(label);
            } 
            else 
            {
                prefix =  ", ";
                labels.append(prefix);
                labels.append(label);
            }
        }
    }
  }


  /**
   * Returns null, never an empty array, when the parent is null or nothing matches. The search is
   * depth-first, named children before indexed ones.
   */
  static UINode[] findAllBeansOfType(UINode parent, Class type)
  {
    if (parent == null) return null;

    Vector result = new Vector();

    findAllBeansOfType(parent, type, result);

    int numOfResults = result.size();

    if (numOfResults == 0)
      return null;

    UINode retVal[] = new UINode[numOfResults];

    result.copyInto(retVal);

    return retVal;
  }

  private static void findAllBeansOfType(UINode parent, Class type, Vector result)
  {
    if (parent == null) return;

    Enumeration children = parent.getChildNames(null);   

    while (children != null && children.hasMoreElements())
    {
      String id = (String) children.nextElement();

      UINode child = parent.getNamedChild(null, id);
 
      // Under a switcher bean, a child reached through more than one name is added only once.
      // Indexed children are added without this check.
      if (type.isInstance(child) && 
         (!(parent instanceof OASwitcherBean) || !result.contains(child)))
      {
        result.addElement(child);
      }

      findAllBeansOfType(child, type, result);
    }
    int numOfChildren = parent.getIndexedChildCount(null); 
    for (int i = 0; i < numOfChildren; i++)
    {
      UINode indItem = parent.getIndexedChild(null, i);
      if (type.isInstance(indItem))  
      {
        result.addElement(indItem);
      }

      findAllBeansOfType(indItem, type, result);
    }
    
    
  }



  /**
   * Turns off column resizing, reordering, hide/show and freezing on the table.
   */
  public static void disablePersistentRichFeatures(OAWebBeanTable table)
  {
    table.setAttributeValue(COLUMN_RESIZE_ENABLED, Boolean.FALSE);
    table.setAttributeValue(COLUMN_REORDER_ENABLED, Boolean.FALSE);
    table.setAttributeValue(COLUMN_HIDESHOW_ENABLED, Boolean.FALSE);
    table.setAttributeValue(COLUMN_FREEZE_ENABLED, Boolean.FALSE);
  }


  /**
   * The three transient session values and the non-first parameter are in effect only while the
   * bean is looked up or created. They are removed and reset before the button names are set.
   */
  public static void createSecondaryQueryBean(OAPageContext pageContext, OAWebBean qbSwitcher, String switcherId, String prefix)
  {   
    // Mark the components created within the query bean as non-first while it is built.
    pageContext.putParameter(IS_NON_FIRST.getAttributeName(), "true");
    pageContext.putTransientSessionValue("queryAddPoplist", prefix + "AddPoplist");
    pageContext.putTransientSessionValue("queryAddButton", prefix + "AddButton");
    pageContext.putTransientSessionValue("queryAdvRadioGroup", prefix + "AdvRadioGroup");
       
    // An existing bean with this id is reused; a new one is created and attached only if none is
    // found.
    OAQueryBean qb = (OAQueryBean) qbSwitcher.findIndexedChildRecursive(switcherId);
    if (qb == null)
    {
      qb = (OAQueryBean)pageContext.getWebBeanFactory().
                                    createWebBean(pageContext, qbSwitcher, 
                                                  switcherId);
      if (qb != null)
      {
        qbSwitcher.addIndexedChild(qb);  
      } 
    }
    pageContext.removeTransientSessionValue("queryAddPoplist");
    pageContext.removeTransientSessionValue("queryAddButton");
    pageContext.removeTransientSessionValue("queryAdvRadioGroup");

    // Setting it back to false.
    pageContext.putParameter(IS_NON_FIRST.getAttributeName(), "false");

    // Every button and poplist name gets the prefix, for example "Sec" plus "GoButton" gives
    // "SecGoButton", so each secondary query bean has its own names.
    qb.setAdvancedSearchButtonName(prefix + "AdvancedSearch");
    qb.setClearButtonName(prefix + "ClearButton");
    qb.setGoButtonName(prefix + "GoButton");
    qb.setPersonalizationsPoplistName(prefix + "PersPoplist");
    qb.setPersonalizeButtonName(prefix + "PersButton");
    qb.setPersonalizeGoButtonName(prefix + "PersGoButton");
    qb.setSaveSearchButtonName(prefix + "SaveSearchButton");
    qb.setSimpleSearchButtonName(prefix + "SimpleSearch");
    qb.setViewPersonalizationsButtonName(prefix + "ViewPersButton");
        
       /* Names specified explicitly for AddPoplist, Add and RadioGroup button. */
       qb.setAddPoplistName(prefix + "AddPoplist");
       qb.setAddButtonName(prefix + "AddButton");
       qb.setAdvRadioGroupName(prefix + "AdvRadioGroup");
       

    qb.setAttributeValue(IS_NON_FIRST, Boolean.TRUE);      
  }

  /**
   * Sources are tried in a fixed order: the session cache after an add-button click, then the
   * request parameter, then the session cache again (skipped on a panel switch or an LOV request),
   * and last the bean metadata. The first one that yields items wins.
   */
  public final static Vector getDisplayedItems(OAPageContext pageContext, 
                                      OAAdvancedSearchBean advSearch, 
                                      OAWebBeanMetaData bmd) 
  {
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    // If the add button was clicked, return the displayed items cached in the session.

    String buttonClickKey = OAAdvancedSearchHelper.getAddButtonClickedKey(pageContext, advSearch);
    Object buttonClick = pageContext.getTransientSessionValue(buttonClickKey);

    // This will save us from searching request paramaters and returning the current cached value.
    if (Boolean.TRUE.equals(buttonClick) || "true".equals(buttonClick)) 
    {
      String displayedItemsKey = OAAdvancedSearchHelper.getDisplayedItemsKey(pageContext, advSearch);
      Object previouslySelected = ((OAPageContextImpl)pageContext).getTransientSessionValue(displayedItemsKey);


      if (previouslySelected != null ) 
      {
          Boolean isListSearchEnabled = (Boolean)advSearch.getAttributeValue(LIST_SEARCH_ENABLED);
          // The flag is cleared unless list search is explicitly TRUE, so the next request reads
          // the request and metadata again instead of this cache.
          if (Boolean.FALSE.equals(isListSearchEnabled) || isListSearchEnabled == null) 
          {
              pageContext.removeTransientSessionValue(buttonClickKey);
          }

        return (Vector)previouslySelected;
      }
    }

    Vector displayedItems = getDisplayedItemsFromRequest(pageContext, advSearch);

    if (displayedItems.size() > 0)
    {
      return displayedItems;
    }

    OAPageContextImpl impl = (OAPageContextImpl)pageContext;

    if((pageContext.getParameter("panelSwitch") == null) && (!OAPageContextImpl.isLOVRequest(impl.getRequest())))
    {
      String displayedItemsKey = OAAdvancedSearchHelper.getDisplayedItemsKey(pageContext, advSearch);

      Object previouslySelected = impl.getTransientSessionValue(displayedItemsKey);

      if (previouslySelected != null)
      {      
        return (Vector)previouslySelected;
      }
    }

    OAWebBeanMetaData[] fields = (OAWebBeanMetaData[])bmd.getWebBeanChildrenMetaData(pageContext);

         if (fields != null)
        {
            /* Generate this list of all leaf nodes the metadata tags. */
            ArrayList leafNodes = new ArrayList();
            OACustomizationCOHelper.getLeafNodeChildrens(pageContext, fields, leafNodes);
            fields = (OAWebBeanMetaData[])leafNodes.toArray(fields);
        }     

    int numOfChildren = (fields == null ? 0 : fields.length);

    // Find the number of form elements displayed. The first four form elements
    // are shown by default. The default number of form elements can be 
    // varied by calling the setDisplayedCriteriaCount() API. This will
    // be used to control the number of form elements to be shown.
    int DEFAULT_FORM_ELEMENTS_COUNT = 4;
    int NUMBER_OF_FORM_ELEMENTS = 0;
    int displayedElements = 0;
    String advSearchName = advSearch.getUINodeName();
   
    // Use a displayed criteria count stored in the session, if any, and remove it.
    Object dispCritCount = pageContext.getTransientSessionValue(advSearchName+"_displayedCriteriaCount");
    // The session count is used once and then removed. It must be a String holding an integer,
    // otherwise the cast or parseInt throws. A value of zero or less falls back to 4.
    if(dispCritCount != null)
    {
	int tempDispCritCount = Integer.parseInt((String)pageContext.getTransientSessionValue(advSearchName+"_displayedCriteriaCount"));
        if(tempDispCritCount > 0)
            DEFAULT_FORM_ELEMENTS_COUNT = tempDispCritCount;
        else
            DEFAULT_FORM_ELEMENTS_COUNT = 4;
        pageContext.removeTransientSessionValue(advSearchName+"_displayedCriteriaCount");
    }

    // A non-zero count on the bean overrides the session and default values. For example, session
    // "6" with a bean count of 0 gives 6, and a bean count of 3 gives 3.
    if (advSearch.getDisplayedCriteriaCount() == 0) 
    {
      NUMBER_OF_FORM_ELEMENTS = DEFAULT_FORM_ELEMENTS_COUNT;
    }
    else
    {
      NUMBER_OF_FORM_ELEMENTS = advSearch.getDisplayedCriteriaCount();
    }

    for (int i = 0; i < numOfChildren; i++) 
    {
      if (fields[i] != null && fields[i].isDisplayed(pageContext) && 
        !"HIDDEN".equals(fields[i].getStyle(pageContext)))
      {
        String id = fields[i].getUINodeName(pageContext);
 
        // A bean is created from the style only to test its type; the bean itself is never added
        // anywhere.
        OAWebBean child = factory.createWebBean(pageContext, fields[i].getStyle(pageContext));

        // Only form elements and flex beans count against the limit; other displayed items are
        // always added. With a limit of 4 and 6 form elements, the fifth and sixth are skipped.
        if ((child instanceof OAWebBeanFormElement) || 
            (child instanceof OADescriptiveFlexBean) || (child instanceof OAKeyFlexBean))
        {
          displayedElements++;
          if (displayedElements > NUMBER_OF_FORM_ELEMENTS)
            continue;

          // After the loop this key holds the id of the last form element kept within the limit.
          pageContext.putTransientSessionValue(OAAdvancedSearchHelper.getLastFormElementKey(pageContext, advSearch), id);
        }

        displayedItems.addElement(id);
      } 
    }

    // Store it in the context so that it is used the next time around.
    ((OAPageContextImpl)pageContext).putTransientSessionValue(OAAdvancedSearchHelper.getDisplayedItemsKey(pageContext, advSearch), displayedItems);
    return displayedItems;
 }

  /**
   * Splits the request parameter on ":~:". For example "a:~:b:~:c" gives [a, b, c], and "a:~::~:b"
   * gives [a, "", b]. A null or empty parameter gives an empty vector.
   */
  public static Vector getDisplayedItemsFromRequest(OAPageContext pageContext,
                      OAAdvancedSearchBean advSearch)
  {
    Vector v = new Vector();
    String displayedItemsKey = OAAdvancedSearchHelper.getDisplayedItemsKey(pageContext, advSearch);
    String criteria = pageContext.getParameter(displayedItemsKey);   

    if (criteria != null && !criteria.equals(""))
    {
      int DELIM_LEN = ":~:".length();
      int index = 0;
      int oldIndex = index;

      index = criteria.indexOf(":~:");
      // The loop runs only while the delimiter is found after position 0, so a value that starts
      // with ":~:" is returned as one item.
      while(index > 0)
      {
        v.addElement(criteria.substring(oldIndex, index));
        oldIndex = index + DELIM_LEN;
        index = criteria.indexOf(":~:", oldIndex);
      }

      v.addElement(criteria.substring(oldIndex));
    }

    return v;
  }
  
    /**
     * Set the query bean in simplified mode. By-default the value of simplified mode is false. 
     * 
     * @param simplifiedMode
     */
    public static final void setSimplifiedMode(boolean simplifiedMode) 
    {
      isSimplifiedMode = simplifiedMode;
    }
    
    /**
     * Stores a new CustomizationInfo under "customizationInfoKey", replacing any earlier one in
     * the transaction transient values.
     */
    public static final void initCustomizationInfo(OAPageContext pageContext, CustomizationDoc custDoc, boolean isCustomized, String rootObjectName, String namespace, OADBTransaction dbTransaction, MElement node, int personalizationId, String personalizationType, String metaDataVersion, boolean dimensionEnabled, boolean aliasingEnabled, boolean isDefault)
    {
        
        CustomizationInfo customInfo = new CustomizationInfo();
        pageContext.putTransactionTransientValue("customizationInfoKey", customInfo);        
      
    }
}
