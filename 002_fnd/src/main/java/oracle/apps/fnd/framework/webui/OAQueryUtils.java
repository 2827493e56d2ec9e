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
import oracle.adf.mds.custom.CustomizationView;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import java.sql.Timestamp;
import java.util.Dictionary;
import java.util.HashMap;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.Criterion;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.custom.CustomCriterion;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.domain.Date;
import java.util.Iterator;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanPickList;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageCheckBoxBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovTextInputBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.adf.mds.Constants;
import java.util.Hashtable;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.custom.CustomizationDefException;
import oracle.apps.fnd.framework.alerts.webui.OASavedSearchAlertConcurrentProgram;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertInputMetaData;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertUtils;
import oracle.bali.share.collection.LRUCache;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Set;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.OAFwkUtils;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.jbo.RowSet;
import oracle.jdbc.OraclePreparedStatement;
import java.util.LinkedHashMap;
import oracle.apps.fnd.framework.webui.beans.OAHTMLWebBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.cabo.style.CSSStyle;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObjectList;
import java.util.List;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.jbo.Row;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewAttributeDefImpl;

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

      String sharedRgnFlag = pageContext.getParameter("storeViewsOnSharedRegion");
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
          pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
        }
        else{
           pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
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
                pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
              }
              else {
                pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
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
      
      String itemName; 
 
      CustomRegionItemInfo itemInfo;
      
      Vector allItemRef =null;   
      String sharedRgnFlag = pageContext.getParameter("storeViewsOnSharedRegion");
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

    /**
     * Saved-search criteria in the transient session take priority. Without them, criteria come
     * from the customization document only when isLookUp or isVODependentLookUp is set; otherwise
     * only the flex session values are cleared and stored again.
     */
    public static final void initCriteriaInfo(
                                   OAPageContext   pageContext, 
                                   CustomizationDoc custDoc,         
                                   MElement        uiPers,
                                   String          pageId,
                                   String          refId,
                                   String          criteriaDefaultsAttribute,   
                                   String          overwritingCriteria,  
                                   String          overwrittenCriteria,           
                                   boolean         isDocCriteriaLkUp,
                                   boolean         isViewDepLkUp,
                                   boolean         isLookUp,
                                   boolean         isVODependentLookUp) {

        //get the region iteminfo values
        ArrayList itemInfoList = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
        // In simplified mode a session-level item list, when present, replaces the one from the
        // transaction.
        if (isSimplifiedMode && pageContext.getTransientSessionValue("initRegionItemInfoList") != null){
            //get the value from OA layer APIs
            itemInfoList = (ArrayList)pageContext.getTransientSessionValue("initRegionItemInfoList");
        }
        
        //get the region values
        CustomRegionInfo regionInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");

        //get the saved search criteria from transient session
        String savedSearchCriteriaKey = pageId + ":" + overwritingCriteria +"_saveSearchCriteria";
        // Key example: pageId "P1" and overwritingCriteria "V2" give "P1:V2_saveSearchCriteria".
        Dictionary[] savedSearchCriteria = 
                (Dictionary[])(Dictionary[])pageContext.getTransientSessionValue(savedSearchCriteriaKey);
        // Cleared first so flex criteria left from an earlier call are not reused when this call
        // stores none.
        pageContext.removeTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA");
        pageContext.removeTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
        HashMap keyFlexMap = new HashMap();
        // Fixed at 20 slots; a 21st descriptive flex criterion throws
        // ArrayIndexOutOfBoundsException.
        Dictionary[] descFlexMap = new Dictionary[20];
        int count = 0;
        StringBuilder simplifiedQuery = null;
        CustomRegionItemInfo lastCRII = null;
        //
        // if criteria was saved for this region
        //

        if (savedSearchCriteria != null) {
            // Criterion positions are counted across all items, not per item.
            int criteriaIndex = 0;
            boolean isInquiryPage = OACustomizationCOHelper.isInquiryPage(pageContext);
            for (int scInd = 0; scInd < savedSearchCriteria.length; scInd++) {

                // Inquiry pages keep the original item name under a different dictionary key.
                String itemName = (isInquiryPage)? (String)savedSearchCriteria[scInd].get("InquiryOrigItemName")
                                  :(String)savedSearchCriteria[scInd].get("criteriaItemName");

                //find the region iteminfo based on the item name
                CustomRegionItemInfo iteminfo = 
                    OACustomizationCOHelper.findCustomRegionItemInfoByItemName(itemInfoList, itemName);
                // Names such as "3~Amount" carry a numeric prefix; the part after '~' is looked up
                // together with that number. The prefix must parse as an int, or parseInt throws
                // NumberFormatException.
                if (iteminfo == null && itemName.indexOf('~') > -1){
                    int virtualId = -1;
                    String virtualIndex = itemName.substring(0, itemName.indexOf('~'));
                    if (virtualIndex != null){
                        virtualId = Integer.parseInt(virtualIndex);
                    }                    
                    itemName = itemName.substring(itemName.indexOf('~') + 1);
                    iteminfo = 
                        findCustomRegionItemInfo(itemInfoList, itemName, virtualId);                    
                }
                if (iteminfo != null) {
                    //get the item attributes
                    boolean isDescFlexField = 
                        "DESCRIPTIVE_FLEX".equals(iteminfo.getItemStyle());
                    boolean isKeyFlexField = 
                        "KEY_FLEX".equals(iteminfo.getItemStyle());
                    String isRangeOperationEnables = 
                        iteminfo.isRangeOperationsEnabled();
                    String isDateFacetEnabled = iteminfo.isDateFacetEnabled();
                    // The flag may be absent. Boolean.TRUE.equals runs first, so the null is never
                    // unboxed.
                    Boolean dateFacetOption = (Boolean)savedSearchCriteria[scInd].get("dateFacetOption");
                    if (Boolean.TRUE.equals(dateFacetOption) && dateFacetOption){
                        String facetDateOptionValueString = 
                            DateFacetUtils.getStringRepresentationOfDateFacetOptionForMDS(
                                DateFacetUtils.getDateFacetOptionFromCriteriaDictionary(savedSearchCriteria[scInd]));
                        // A date facet option is stored in its MDS string form as a single
                        // criterion.
                        iteminfo.addCriterion(criteriaIndex++, 
                                     (String)savedSearchCriteria[scInd].get("criteriaLookupName"), facetDateOptionValueString, true); 
                    }
                        
                    else if (isRangeOperationEnables != null && 
                             "true".equals(isRangeOperationEnables)) {
                        //create a criterion for range operations
                        iteminfo.addCriterion(criteriaIndex++, 
                                              (String)savedSearchCriteria[scInd].get("criteriaLookupName"), 
                                              savedSearchCriteria[scInd].get("criteriaValue"), 
                                              savedSearchCriteria[scInd].get("criteriaRangeEndValue"));

                    } else if (!"DATE".equals(iteminfo.getDataType()) && !"DATETIME".equals(iteminfo.getDataType())) {            
                        String lookupName = (String)savedSearchCriteria[scInd].get("criteriaLookupName");
                        String lookupValueOrg = (String)savedSearchCriteria[scInd].get("criteriaValue");
                        String lookupValue = lookupValueOrg;
                                
                    // Leading and trailing '%' turn into an operator. "%abc%" gives CCONTAIN
                    // "abc", "%abc" gives EEND "abc", and "abc%" gives DSTART "abc". A lone "%"
                    // becomes "" and keeps its operator. The value must not be null for these
                    // operators.
                    if (("DSTART".equals(lookupName) || "START".equals(lookupName) || "EEND".equals(lookupName) || 
                        ("END".equals(lookupName)) || ("CCONTAIN".equals(lookupName)) || ("CONTAIN".equals(lookupName))) && lookupValue.length() > 0){
                        boolean fEnd = false;
                        boolean fStar = false;
                        char check = '%' ; 
                        //check the last one is %
                        if (check == lookupValue.charAt((lookupValue.length() - 1))){
                            //contains xxxx%
                            fEnd = true;
                        }
                        //check the first one is %
                        if (check == lookupValue.charAt(0)){
                            //contains %xxxx
                            fStar = true;
                        }
                        if (fStar && fEnd){
                            //then it is CONTAIN
                            if (lookupValue.length() >= 2){
                                lookupValue = lookupValue.substring(1, (lookupValue.length() - 1) );
                                lookupName = "CCONTAIN";
                            }
                            else{
                                lookupValue = "";
                            }
                        }
                        else if (fStar){
                            lookupName = "EEND";
                            lookupValue = lookupValue.substring(1);
                        }
                        else if (fEnd){
                            lookupName = "DSTART";
                            lookupValue = lookupValue.substring(0, (lookupValue.length() - 1));
                        }
                    }
                        

                    // The key flex value is stored under the resolved item id so it can be mapped
                    // back to the view attribute name.
                    if (isKeyFlexField) {
                    //add a dictionary to remap old attribute name to new attribute name
                      Dictionary keyFlexCriteriaDictionary = new ArrayMap(5);    
                      String newAttrName = OACustomizationCOHelper.resolveExtRegionItemId(iteminfo.getItemName());
                      keyFlexCriteriaDictionary.put("criteriaViewAttributeName", 
                      savedSearchCriteria[scInd].get("criteriaViewAttributeName"));
                      keyFlexCriteriaDictionary.put("criteriaItemName", 
                        newAttrName);                    
                      keyFlexCriteriaDictionary.put("criteriaValue", 
                      lookupValue);
                      keyFlexMap.put(newAttrName, keyFlexCriteriaDictionary);
                      
                      // Encoded as "viewAttr||value"; the view-based overload splits it on "||".
                      lookupValue = savedSearchCriteria[scInd].get("criteriaViewAttributeName") +"||"+lookupValue; 
                    }
                                
                    // Every descriptive flex criterion is also collected for the
                    // FLEX_SAVED_SEARCH_CRITERIA session value.
                    if (isDescFlexField) {
                        Dictionary descFlexCriteriaDictionary = new ArrayMap(5);
                        descFlexCriteriaDictionary.put("criteriaViewAttributeName", 
                                savedSearchCriteria[scInd].get("criteriaViewAttributeName"));
                        descFlexCriteriaDictionary.put("criteriaCondition", 
                                       OACustomizationCOHelper.getJRADCondition(lookupName));                               
                        descFlexCriteriaDictionary.put("criteriaValue", 
                                       lookupValue);
                        descFlexCriteriaDictionary.put("criteriaDataType", 
                                       savedSearchCriteria[scInd].get("criteriaDataType"));
                        descFlexMap[count++] = descFlexCriteriaDictionary;    
                        // In simplified mode the combined query is attached to the last
                        // descriptive flex item seen.
                        lastCRII = iteminfo;
                        if (isSimplifiedMode){
                            String dataType = (String)savedSearchCriteria[scInd].get("criteriaDataType");
                            // Dates are turned into canonical form so the query string does not
                            // depend on the user's date format.
                            if ("DATE".equals(dataType)||"DATETIME".equals(dataType)){
                                Date tempDate = null;
                                if ("DATETIME".equals(dataType)){
                                    //contain 00:00:00.000
                                    Timestamp timeStamp = pageContext.getOANLSServices().stringToDateTime(lookupValue);
                                    tempDate = new Date((Timestamp)timeStamp);
                                }
                                else{
                                    java.sql.Date sqlDate = pageContext.getOANLSServices().stringToDate(lookupValue);
                                    tempDate = new Date((java.sql.Date)sqlDate);
                                }
                                lookupValue = (String)pageContext.getOANLSServices().dateToCanonical(tempDate);
                            }                            
                            if (simplifiedQuery == null){
                               simplifiedQuery = new StringBuilder("/*CUSTOM_FLEX_QUERY*/");
                            }
                            else{
                               simplifiedQuery.append("||");
                            }
                            //construct the string
                            simplifiedQuery.append(savedSearchCriteria[scInd].get("criteriaViewAttributeName")).append("|").
                            append(OACustomizationCOHelper.getJRADCondition(lookupName)).append("|").
                            append(lookupValue).append("|").
                            append(savedSearchCriteria[scInd].get("criteriaDataType")).append("");
                        }    
                        else{                        
                            // create a criterion for this item
                            iteminfo.addCriterion(criteriaIndex++, lookupName, lookupValue);
                        }
                    }
                    else {
                        // create a criterion for this item
                        iteminfo.addCriterion(criteriaIndex++, lookupName, lookupValue);
                    }
                } else {
                    // create a criterion for this item
                    iteminfo.addCriterion(criteriaIndex++, 
                                        (String)savedSearchCriteria[scInd].get("criteriaLookupName"), 
                                         savedSearchCriteria[scInd].get("criteriaValue"));
               }

               //copy join condition to regioninfo
               regionInfo.setCriteriaJoinCondition((String)savedSearchCriteria[scInd].get("criteriaJoinCondition"));
               
                }
               }
                // All descriptive flex criteria become one "AIS" criterion, and that item's data
                // type is changed to "FLEX".
                if (isSimplifiedMode && simplifiedQuery != null && lastCRII != null){
                    lastCRII.addCriterion(criteriaIndex++, "AIS", simplifiedQuery.toString());  
                    lastCRII.setDataType("FLEX");
                }                
                // remove the savedsearchcriteria from container after storing it to region item info                    
                pageContext.removeTransientSessionValue(savedSearchCriteriaKey);
            }
             
        //
        // else, get criteria from the UI persistans elements under the UI customizations
        //
        else if (isLookUp || isVODependentLookUp)  {             
            CustomizationView cView = null;
            // ** first get the criteria element ...
            String refIdForCriteria = null;
            // Null, empty or the literal "null" fall back to the region's own ref id.
            if (refId != null && !"".equals(refId) && !"null".equals(refId))
                refIdForCriteria = refId;
            else
                refIdForCriteria = regionInfo.getRefIdAttr();
            //
            // look the criteria up in the overwritten view and take them from there
            //
            if (isDocCriteriaLkUp){
                if (overwrittenCriteria != null)
                    cView = custDoc.findView(overwrittenCriteria);
        
                if (cView != null){
                    initCriteriaInfo(pageContext, cView, uiPers, refIdForCriteria, 
                                     criteriaDefaultsAttribute, overwritingCriteria,
                                     overwrittenCriteria, isDocCriteriaLkUp, isViewDepLkUp, isLookUp, isVODependentLookUp);
                }

                return;
            }

            // Otherwise the criteria are read directly from the document by ref id.
            Criteria cr = custDoc.getCriteria(refIdForCriteria);
            Criterion crn = null;

            if (cr != null) {
                for (int j = 0; j < cr.size(); j++) {
                // for each criterion in the view criteria 
                // get the criterion based on ref Id

                    crn = cr.get(j);
                    CustomRegionItemInfo iteminfo = 
                        findCustomRegionItemInfo(itemInfoList, 
                                                 crn.getComponentRef());

                    boolean isDescFlexField = 
                        "DESCRIPTIVE_FLEX".equals(iteminfo.getItemStyle());
                    boolean isKeyFlexField = 
                        "KEY_FLEX".equals(iteminfo.getItemStyle());      
                    Object operandVal = crn.getOperand();
                    // Canonical dates are passed through the user's date string format and back,
                    // to give a JBO Date.
                    if ("DATE".equals(iteminfo.getDataType()) || "DATETIME".equals(iteminfo.getDataType())){
                        java.util.Date javaUtilDate = pageContext.getOANLSServices().canonicalToDate(operandVal.toString());
                        String strDate = pageContext.getOANLSServices().dateToString(javaUtilDate);
                        operandVal =  new Date(pageContext.getOANLSServices().stringToDate(strDate));
                    } 
                                            
                    if (isKeyFlexField) {
                        //add a dictionary to remap old attribute name to new attribute name
                      Dictionary keyFlexCriteriaDictionary = new ArrayMap(5);    
                      String newAttrName = OACustomizationCOHelper.resolveExtRegionItemId(iteminfo.getItemName());
                      String[] kfParts = String.valueOf(operandVal).split("\\|\\|");
                      keyFlexCriteriaDictionary.put("criteriaViewAttributeName", 
                                                    kfParts[0]);
                      keyFlexCriteriaDictionary.put("criteriaItemName", 
                                                    newAttrName);                    
                      keyFlexCriteriaDictionary.put("criteriaValue", 
                                                    kfParts.length > 1 ? kfParts[1] : operandVal);
                      keyFlexMap.put(newAttrName, keyFlexCriteriaDictionary);
                    }   
                    
                    if (isDescFlexField) {
                        Dictionary descFlexCriteriaDictionary = new ArrayMap(5);
                        descFlexCriteriaDictionary.put("criteriaViewAttributeName", 
                                                        iteminfo.getViewAttributeName());
                        descFlexCriteriaDictionary.put("criteriaCondition", 
                                                       crn.getOperator());
                        descFlexCriteriaDictionary.put("criteriaValue", operandVal);
                        descFlexCriteriaDictionary.put("criteriaDataType", iteminfo.getDataType());
                        descFlexCriteriaDictionary.put("criteriaItemName", iteminfo.getItemName());
                        descFlexMap[count++] = descFlexCriteriaDictionary;   
                    }                                                    

                    // create a criterion for this item
                    iteminfo.addCriterion(j,
                                          OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);

                    if (crn.getJoinCondition() != null && 
                        !"".equals(crn.getJoinCondition())) {
                        // Join conditions are stored in upper case, and the last non-empty one
                        // wins.
                        regionInfo.setCriteriaJoinCondition(crn.getJoinCondition().toUpperCase());
                    }
                    
                } // for each criterion ends
            }
        }

        if (descFlexMap.length > 0) {
            pageContext.putTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA", descFlexMap);
        }
        // Key flex criteria are stored only when at least one was found.
        if (keyFlexMap.size() > 0) {
            pageContext.putTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA", keyFlexMap);
        }
    }

    /**
     * Converts a canonical date string from JRAD into a JBO domain date
     * with date and time.
     */
    private static final Date _getJBODomainDateForJRADStringDate(String jradDate, OAPageContext pageContext) {
        java.util.Date ola = OANLSServices.canonicalToDate(jradDate.toString());
        String dv = (pageContext.getOANLSServices()).dateTimeToString(ola);
        return new Date((pageContext.getOANLSServices()).stringToDateTime(dv));
    }
 
    /**
     * Builds item criteria from a customization view's criteria. JRAD canonical dates become JBO
     * Dates, and range, multi-select, date facet and flex encodings are decoded. pageId is used
     * only in log output.
     */
    public static final void initCriteriaInfo(
                                  OAPageContext   pageContext, 
                                  CustomizationView  cView,           
                                  MElement        uiPers,
                                  String          pageId,
                                  String          criteriaDefaultsAttribute,   
                                  String          overwritingCriteria,  
                                  String          overwrittenCriteria,           
                                  boolean         isDocCriteriaLkUp,
                                  boolean         isViewDepLkUp,
                                  boolean         isLookUp,
                                  boolean         isVODependentLookUp) {

        //get the iteminfo and region info
        ArrayList itemInfoList =     (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
        CustomRegionInfo regionInfo = (CustomRegionInfo)pageContext.getTransactionTransientValue("regionInfoKey");

        Criteria cr = cView.getCriteria();
        // A view without criteria leaves every item unchanged.
        if (cr==null) {
            return;
        }

        // Runs before any criterion is added from this view.
        putSavedSearchCriteriaForUpdatePG(pageContext, cr );

        Criterion crn = null;

        for (int j = 0; j < cr.size(); j++){
            // for each criterion in the view criteria
            // get the criterion based on ref Id
            crn = cr.get(j);

            // find the iteminfo for matching component
            CustomRegionItemInfo iteminfo =
                findCustomRegionItemInfo(itemInfoList, crn.getComponentRef());

            // if iteminfo for the component ref exists
            if (iteminfo != null){
              Object operandVal = crn.getOperand();

              String isRangeOperationEnables = iteminfo.isRangeOperationsEnabled();
              String opVal = crn.getOperator();
              String its = iteminfo.getDataType();
              String mlv = iteminfo.isMultipleSelectionEnabled();
              boolean isMPV = ("true".equals(mlv))?true:false;
              
              boolean fDateFacet = "true".equals(iteminfo.isDateFacetEnabled());
              // Date facet items with a relative value keep that value as it is. They are marked
              // as date facet criteria after the criterion is added.
              boolean isAnyDate = isRelativeDateFacetValue((String)operandVal);
              
              if (fDateFacet && isAnyDate){
                iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);
              }
              else if ((isRangeOperationEnables != null)) {
                 if ("true".equals(isRangeOperationEnables)) {
                  Object operandVal2 = null;

                  // Any operator outside the supported range set raises OAException.
                  if (!getSupportedRangeOperations().contains(opVal)){
                      throw new OAException("FND", "Wrong Operator in the view for a range operation. Attribute name "+crn.getComponentRef()+
                              " operator in the view"+ opVal);
                  }

                  if (!"DATE".equals(its) && !"DATETIME".equals(its)){
                      // "between" values have the form "low;high"; for example "10;20" gives start
                      // 10 and end 20. A value without ';' throws ArrayIndexOutOfBoundsException.
                      if ("between".equals(opVal)) {
                          //left and right params are separated by ";"
                          String[] lparams = ((String)operandVal).split(";");
                          operandVal = lparams[0];
                          operandVal2 = lparams[1];
                      }else if ("after".equals(opVal)) {
                          operandVal2 = null;
                      }else if (!"before".equals(opVal) && !"less".equals(opVal)) {
                          operandVal2 = null;
                      }else{
                          //"before" and "less" only set the right param
                          operandVal2 = operandVal;
                          operandVal = null;
                      }
                  }
                  else if (!"before".equals(opVal) && !"less".equals(opVal)) { 
                    if ("after".equals(opVal)) {
                        operandVal = _getJBODomainDateForJRADStringDate(operandVal.toString(), pageContext);
                    }else if ("between".equals(opVal)) {
                        String[] lparams = ((String)operandVal).split(";");
                        operandVal2 = _getJBODomainDateForJRADStringDate(lparams[1].toString(), pageContext);
                        operandVal = _getJBODomainDateForJRADStringDate(lparams[0].toString(), pageContext);
                    }else{
                        operandVal = _getJBODomainDateForJRADStringDate(operandVal.toString(), pageContext);
                    }
                  }else{
                    //"before" and "less" only set the right param
                    operandVal2 = _getJBODomainDateForJRADStringDate(operandVal.toString(), pageContext);
                    operandVal = null;
                  }
                 iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal, operandVal2);
              }
                else{
             if (!"DATE".equals(its) && !"DATETIME".equals(its)){
                if (!"before".equals(opVal) && !"after".equals(opVal)) {
                    if ("between".equals(opVal)) {
                        iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition("greater"),
                                              ((String)operandVal).split(";")[0]);
                    }else{
                        iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);
                    }
                }else{
                    String atrValue = "before".equals(opVal)?"less":"greater";
                    iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(atrValue), operandVal);
                }
             }
             else if (!"before".equals(opVal) && !"after".equals(opVal)) { 
                if ("between".equals(opVal)) {
                    Date jbod = _getJBODomainDateForJRADStringDate(((String)operandVal).split(";")[0].toString(), pageContext);
                    iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition("after"), jbod);
                }else{
                    operandVal = _getJBODomainDateForJRADStringDate(operandVal.toString(), pageContext);
                    iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);
                }
             } else{ 
                Date jbod = _getJBODomainDateForJRADStringDate(operandVal.toString(), pageContext);
                iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), jbod);
             }
                }
                } else if ("DATETIME".equals(iteminfo.getDataType())) {                        
                    java.util.Date ola = OANLSServices.canonicalToDate(operandVal.toString());
                    
                    String dv= (pageContext.getOANLSServices()).dateTimeToString(ola);
                    operandVal = new Date((pageContext.getOANLSServices()).stringToDateTime(dv));
                    iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);                                
                } 
                else if ("DATE".equals(iteminfo.getDataType())) {                        
                java.util.Date ola = OANLSServices.canonicalToDate(operandVal.toString());
                String dv= (pageContext.getOANLSServices()).dateToString(ola);
                    
                operandVal = new Date((pageContext.getOANLSServices()).stringToDate(dv));
                iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);      
                    
                }                 
                else if ("false".equals(mlv)) {                        
                    String operVal = (String)operandVal;
                    String [] ops = operVal.split(";");
                    if (ops!= null && ops.length >0){
                        operandVal = ops[0];
                    }
                    iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(opVal), operandVal);                        
                } else{
                    // Key flex operands are "viewAttr||value"; for example "SEG1||100" gives old
                    // name "SEG1" and value "100". A value without "||" throws
                    // ArrayIndexOutOfBoundsException.
                    if ("KEY_FLEX".equals(iteminfo.getItemStyle()) && operandVal != null){
                    //mapping for key flex since we use new attribute name instead of view attribute name;
                        String offendingAtt = (String)operandVal;
                        String [] cr2 = offendingAtt.split("\\|\\|");
                        String oldAtt = cr2[0];
                        operandVal = cr2[1];
                        Dictionary keyFlexCriteriaDictionary = new ArrayMap(5);    
                        String newAttrName = OACustomizationCOHelper.resolveExtRegionItemId(iteminfo.getItemName());
                       keyFlexCriteriaDictionary.put("criteriaViewAttributeName", oldAtt); 
                       keyFlexCriteriaDictionary.put("criteriaItemName", newAttrName);  
                       keyFlexCriteriaDictionary.put("criteriaValue", operandVal);
                      // Merged into any existing session map, so the entries of other key flex
                      // items are kept.
                      HashMap keyFlexMap = (HashMap)pageContext.getTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA");
                      if (keyFlexMap == null)
                        keyFlexMap = new HashMap();
                      keyFlexMap.put(newAttrName, keyFlexCriteriaDictionary);
                    
                    pageContext.putTransientSessionValue("KEY_FLEX_SAVED_SEARCH_CRITERIA", keyFlexMap);
                                                     
                        iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);
                            
                    }
                    else 
                        iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);                        
                                            
                   }                    

                // set join condition
                if (crn.getJoinCondition() != null &&
                     !"".equals(crn.getJoinCondition())) {
                    regionInfo.setCriteriaJoinCondition(crn.getJoinCondition().toUpperCase());
                }

                // Applied to the criterion just added for this item. Multiple selection takes
                // precedence, so an item with both flags is not marked as a date facet.
                if (isMPV == true){
                    ArrayList cris = iteminfo.getCriteria();
                    CustomCriterion o = (CustomCriterion)cris.get(cris.size() - 1);
                    if (o != null){ 
                        o.enableMultipleSelection();
                    }
                    
                }else if (fDateFacet && isAnyDate){
                    ArrayList cris = iteminfo.getCriteria();
                    CustomCriterion o = (CustomCriterion)cris.get(cris.size() - 1);
                    if (o != null){ 
                        o.setDateFacetType();
                    }
                }
                if ("DESCRIPTIVE_FLEX".equals(iteminfo.getItemStyle()) && operandVal != null){
                    String descriFlexJrad = (String)operandVal;
                    String[] dscFlxCriterias = descriFlexJrad.substring("/*CUSTOM_FLEX_QUERY*/".length(),descriFlexJrad.length()).split("\\|\\|");        
                    Dictionary [] descFlexMap = new Dictionary[dscFlxCriterias.length];
                     for (int i = 0; i < dscFlxCriterias.length; i++ ){
                        String temp = dscFlxCriterias[i]; 
                        Dictionary descFlexCriteriaDictionary = new ArrayMap(5);
                        if (descFlexCriteriaDictionary != null){
                            String [] temp1 = temp.split("\\|");
                            String criteriaViewAttributeName = temp1[0];
                            String criteriaCondition = temp1[1];
                            String criteriaValue = temp1[2];
                            String criteriaDataType = temp1[3];
                                descFlexCriteriaDictionary.put("criteriaViewAttributeName", 
                                                               criteriaViewAttributeName);
                                descFlexCriteriaDictionary.put("criteriaCondition", 
                                               OACustomizationCOHelper.getJRADCondition(criteriaCondition));                               
                                descFlexCriteriaDictionary.put("criteriaValue", 
                                               criteriaValue);
                                descFlexCriteriaDictionary.put("criteriaDataType", 
                                               criteriaDataType);
                                descFlexMap[i] = descFlexCriteriaDictionary;    
                          }
                         }
                    
                    // Unlike the key flex map, this replaces any earlier descriptive flex criteria
                    // in the session.
                    pageContext.putTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA", descFlexMap);
                     iteminfo.addCriterion(j, OACustomizationCOHelper.getJRADCondition(crn.getOperator()), operandVal);
                             
                    if (crn.getJoinCondition() != null &&
                                 !"".equals(crn.getJoinCondition())) {
                        regionInfo.setCriteriaJoinCondition(crn.getJoinCondition().toUpperCase());
                    }
                }                
                
                // Logs the item's most recent criterion when logging at level 1 is enabled.
                if ( pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) && 
                     (iteminfo.getCriteria().size()>0) ){
                        logCustomCriterion(pageContext,
                                            (CustomCriterion)(iteminfo.getCriteria().get(iteminfo.getCriteria().size()-1)),
                                            "insertCriteria() into View ", 
                                            pageId, 
                                            cView.getID());
                }
            } // if iteminfo for the component ref exists
        }
    }

    /**
     * Matches either the stored item name or its resolved ext region item id, and the first match
     * wins. A null name gives null. The list must not be null.
     */
    public static final CustomRegionItemInfo findCustomRegionItemInfo(ArrayList itemInfoList,
                                                                      String    itemName) {
        
        if (itemName == null) {
                return null;
        }

        for (int i = 0; i < itemInfoList.size(); i++) {
                CustomRegionItemInfo iteminfo = (CustomRegionItemInfo)itemInfoList.get(i);
                String               cmpName = iteminfo.getItemName();
                // if matching found, return the iteminfo
                // else return null
                if ((itemName.equals(cmpName)) || (itemName.equals(OACustomizationCOHelper.resolveExtRegionItemId(cmpName)))) {
                        return iteminfo;
                }
        }
        return null;
    }

    /**
     * Exact name match only; no ext region id resolution. A null name gives null.
     */
    public static final CustomRegionItemInfo findCustomRegionItemInfoByItemName(ArrayList itemInfoList,
                                                                                String    itemName) {

        if (itemName == null) {
                return null;
        }

        for (int i = 0; i < itemInfoList.size(); i++) {
                CustomRegionItemInfo iteminfo = (CustomRegionItemInfo)itemInfoList.get(i);
                String               cmpName = iteminfo.getItemName();
                // if matching found, return the iteminfo
                // else return null
                if (itemName.equals(cmpName)) {
                        return iteminfo;
                }
        }
        return null;
    }


  public static final CustomRegionItemInfo findCustomRegionItemInfo(
    ArrayList inArrayList,
    String inAttrCode,
    int    inAttrAppId
    )
  {
  
    // A null code never matches. The list must not be null, and the first item matching both the
    // code and the application id is returned.
    if ( null == inAttrCode)
    {
      return (CustomRegionItemInfo)null;
    }    
    for (int i=0; i <inArrayList.size(); i++)
    {
      CustomRegionItemInfo crInfo = (CustomRegionItemInfo) inArrayList.get(i);
    
      if (  (inAttrCode.equals(crInfo.getAttributeCode()) ) &&
            ( inAttrAppId == crInfo.getAttributeApplicationId())
        )
      {
        return crInfo;
      }  
    }  
    return (CustomRegionItemInfo)null;
  }

  
  /*
   * This method converts Date value that we get on the Criterion to
   * java.sql.Timestamp which can then be set on a OAMessageDateFieldBean
   * object. 
   */
  private static final Timestamp _convertCriterionValueToJavaSqlTime(
    Object    criterionValue,
    OAPageContext pageContext
    )
  {
    // A null value stays null. Any value that is neither a jbo Date nor a Timestamp causes a
    // ClassCastException.
    Timestamp javaTimestamp = null;
    if ( criterionValue instanceof Date)
    {
      Date jboDate = (Date)criterionValue;
      javaTimestamp =jboDate.timestampValue(); 
    }
    else
    {
      javaTimestamp = (Timestamp)criterionValue;
    }  
    
    return javaTimestamp;
  }
  
  
 /**
  * Populate all the user view value bean attributes
  * This method will get the LOV values that have been saved with a
  * user view and then populate the user view LOVs with these values
  *
  * @return the number of user view value bean attributes which have been populated
  */
  public static final int setCriteriaConditionValues(
      OAPageContext           pageContext,
      OAAdvancedSearchBean    advSearchBean,
      boolean                 shouldClearAttributes,
      Dictionary[]            inViewCriteria,
      OAQueryBean                queryBean
      )
  {
    boolean resetOtherOperation = false;
    if ( inViewCriteria != null)
    {
      resetOtherOperation = true;
    }  
    ArrayList  customRegionInfos = (ArrayList)  pageContext.getTransactionTransientValue("regionItemInfoKey");
    
    // customization levels below 60 do not use any table mapping
    int controlLevel = 100;
    boolean noNeedToDoTableMapping = false;
    try
    {
      // A missing or unparsable levelId leaves controlLevel at 100, so table mapping stays on.
      controlLevel = Integer.parseInt(pageContext.getParameter("levelId"));
      if (controlLevel < 60)
      {
        noNeedToDoTableMapping = true;
      }
    }
    catch(Exception e)
    {
    }
    
    Vector hiddenValueBeansVector = new Vector();//collect value beans whose values need reverse mapping through their LOV
    com.sun.java.util.collections.HashMap valueToConditionNameMap = new com.sun.java.util.collections.HashMap();//maps value bean names to the names of their condition beans
    int numCriteria = advSearchBean.getDisplayedCriteriaCount(); // get the displayed criteria count
    com.sun.java.util.collections.HashMap criteriaAndIndicesMap = new com.sun.java.util.collections.HashMap(20);
    com.sun.java.util.collections.HashMap criterionVBIndentifierValueBeanMap = new com.sun.java.util.collections.HashMap(20);
    com.sun.java.util.collections.HashMap criterioId2ComparisionBeanMap = new com.sun.java.util.collections.HashMap(20);
    String regionItemValueBeanPrexix = "";// changes for criteria item value bean names
    Boolean isNonFirstTime = (Boolean)advSearchBean.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST) ;
    // The region key prefix is added to bean names only after the first render. The maps below are
    // always keyed by the unprefixed names, such as "Value_3".
    if ( (isNonFirstTime != null) && (isNonFirstTime.equals(Boolean.TRUE)))
    {
      regionItemValueBeanPrexix = OAAdvancedSearchHelper.getRegionKey(pageContext, advSearchBean);
    }
    OAWebBean conditionBean = null;
    OAWebBean valueBean = null;
    String uiNodeName = null;
    // Collect the value and condition beans of all displayed criteria
    // and group the criteria indices by their region item
    for (int i=0; i<numCriteria; i++)
    {
      // The value bean attribute is the nomenclature used for the WebBean constants
      // that we use to identify a criteria bean that is either hidden, used
      // to display a MessageChoice bean or to display a MessageLovInput Bean
      // or to display a simple TextField Bean.
      uiNodeName = advSearchBean.getOriginalUINodeName(regionItemValueBeanPrexix+"Value_"+i);
      valueBean = advSearchBean.findIndexedChildRecursive(regionItemValueBeanPrexix+"Value_"+i);
      conditionBean = advSearchBean.findIndexedChildRecursive(regionItemValueBeanPrexix+"Condition_"+i);
      if (valueBean!= null && valueBean instanceof OAWebBeanFormElement)
      {
        Boolean isReverseMappingrequired = (Boolean)valueBean.getAttributeValue("isReverseValueMappingRequired");
        if (Boolean.TRUE.equals(isReverseMappingrequired))
        {
          hiddenValueBeansVector.add(valueBean);
        }
        if ( shouldClearAttributes )
        {
          ((OAWebBeanFormElement)    valueBean).setValue(pageContext, null);
        }  
        criterionVBIndentifierValueBeanMap.put("Value_"+i,valueBean );
        Boolean rangeEnabled  = (Boolean) valueBean.getAttributeValue(RANGE_OPERATOR_ENABLED);
        if (Boolean.TRUE.equals(rangeEnabled))
        {
          // The range end bean is named after the value bean's UI node with "_rangeBean" appended.
          // It is cleared even when shouldClearAttributes is false.
          OAWebBeanFormElement rangeBean = (OAWebBeanFormElement) advSearchBean.findChildRecursive(valueBean.getUINodeName()+"_rangeBean");
          if ( rangeBean != null)
          {
            rangeBean.setValue(pageContext,null);
          }  
        }  
      }  
      
      boolean isDesc = false;
      // Descriptive flex beans are neither mapped nor grouped, so no saved criterion is ever
      // applied to them.
      if (valueBean!= null && valueBean instanceof OADescriptiveFlexBean)
      {
        isDesc  = true;
      }
      else 
      {
        
        if ( conditionBean != null)
        {
          valueToConditionNameMap.put("Value_"+i,"Condition_"+i);
          if ( conditionBean instanceof OAMessageChoiceBean)
          {
            if ( shouldClearAttributes )
            {
              ((OAMessageChoiceBean)conditionBean).setSelectedValue(null);
              ((OAMessageChoiceBean)conditionBean).setValue(pageContext, null);
            }  
          }
          else if ( conditionBean instanceof OAFormValueBean)
          {
            // no clearing needed for form value bean as this value is alaways hidden.
          }
          criterioId2ComparisionBeanMap.put("Condition_"+i,conditionBean);
        }  
        String strViewAttrName = uiNodeName;
        // Below customization level 60 the UI node name is used as is. The mapping result is used
        // only when it is non-null.
        if ( noNeedToDoTableMapping == false )
        {
          strViewAttrName = OACustomizationCOHelper.getQueryTableMapping(pageContext, uiNodeName); 
        }  
        if (strViewAttrName == null)
        {
          strViewAttrName = uiNodeName;
        }    
        
        CustomRegionItemInfo customRegionItemInfo = null;
        customRegionItemInfo = OACustomizationCOHelper.findCustomRegionItemInfoByItemName(customRegionInfos,strViewAttrName);
        if ( customRegionItemInfo != null)
        {
          if ( customRegionItemInfo.getCriteria() != null )
          {
            // Criteria indices are grouped by the CustomRegionItemInfo of their item, so an item
            // shown in several rows collects all of its row indices.
            ArrayList indicesList = (ArrayList)criteriaAndIndicesMap.get(customRegionItemInfo);
            if ( indicesList == null)
            {
              indicesList = new ArrayList();
              criteriaAndIndicesMap.put(customRegionItemInfo, indicesList);
            }
              indicesList.add(new Integer(i));
            }    
          }    
      }      
    }//end of 1st  for loop
    
    int criteriaApplied =0; 
    /**
     * Now loop through the criteria and see which criteria are defined for this region item
     * then verify is there is any dictionary[] corresponding to this criteria item name and use
     * the provided value to apply the ciritera.
     */
    for (Iterator iter=criteriaAndIndicesMap.keySet().iterator();iter.hasNext();) 
    {
      CustomRegionItemInfo key = (CustomRegionItemInfo) iter.next();
      ArrayList criteriaIndices = (ArrayList)criteriaAndIndicesMap.get(key);
      ArrayList criteria = key.getCriteria();
      int criteriaSize = criteria.size();
      
      // we will use this inNameValueNodeName for matching the viewCriteria passed in.
      String inNameValueNodeName = key.getItemName(); 
      com.sun.java.util.collections.HashMap mapOfviewCriteriaCriteria   = new com.sun.java.util.collections.HashMap();
      
      // The saved-view pairing is skipped when no view criteria were passed in. In that case every
      // criterion keeps its stored operation and value.
      if ( (resetOtherOperation == true) && (criteriaSize > 0) )
      {
        int numInViewCriteria = inViewCriteria.length;
        int conditionIndex = 0;
        for (int j=0; j<numInViewCriteria; j++)
        {
          ArrayMap currentRecordCriteria = (ArrayMap)inViewCriteria[j];// get the criteria of this row
          if (currentRecordCriteria != null)
          {
            String inCriteriaItemName = (String) currentRecordCriteria.get("criteriaItemName");
            if (inNameValueNodeName!=null && inNameValueNodeName.equals(inCriteriaItemName))
            {
              String criterionLookupName = (String) currentRecordCriteria.get("criteriaLookupName");
              Object criterionValue = currentRecordCriteria.get("criteriaValue");
              Object rangeEnabled = currentRecordCriteria.get("criteriaRangeOperationEnabled");
              
              if (Boolean.TRUE.equals(rangeEnabled))
              {
                Object rangeEndValue  = currentRecordCriteria.get("criteriaRangeEndValue");
                if ( criterionValue instanceof String)
                {
                  String strCriterionValue = (String)criterionValue;
                  // Every percent sign is removed. For example, "%AB%C%" becomes "ABC".
                  if (strCriterionValue != null && !"".equals(strCriterionValue) && strCriterionValue.contains("%"))
                  {
                    strCriterionValue = strCriterionValue.replaceAll("%","");
                    criterionValue = strCriterionValue;// strip % sign if present
                  }  
                }
                // Range entries hold the operation, the start value and the end value. Other
                // entries hold only the operation and the value.
                Object[] operationAndValues = {criterionLookupName,criterionValue,rangeEndValue};
                
                mapOfviewCriteriaCriteria.put(conditionIndex++, operationAndValues);                
              }
              else
              {
                // A non-range row without an operation or a value is skipped and takes no index,
                // so the rows after it move up one position in the pairing with criteria.
                if ( criterionLookupName != null && criterionValue != null)
                {
                  if ( criterionValue instanceof String)
                  {
                    String strCriterionValue = (String)criterionValue;
                    if (strCriterionValue != null && !"".equals(strCriterionValue) && strCriterionValue.contains("%"))
                    {
                      strCriterionValue = strCriterionValue.replaceAll("%","");
                      criterionValue = strCriterionValue;// strip % sign if present
                    }  
                  }
                  Object[] operationAndValues = {criterionLookupName,criterionValue};
                  mapOfviewCriteriaCriteria.put(conditionIndex++, operationAndValues);                
                }
              }  
            }
          }
        }
      }  
      
      for (int j=0; j<criteriaSize; j++)
      {
        CustomCriterion customCriterion  = (CustomCriterion)criteria.get(j);
        String lookUpName     = customCriterion.getOperation();
        Object criterionValue = customCriterion.getValue();
        Object criterionRangeEndValue = customCriterion.getRangeEndValue();
        boolean rangeEndValueUpdated =false;
        Object rangeEndValuePopulationValue= null;
        boolean rangeEnabled = customCriterion.isRangeOperationsEnabled();
        
        // This assumes one displayed criterion row per saved criterion of the item, in the same
        // order as the criteria list. The indices were gathered in ascending display order by the
        // first loop.
        int valueBeanIndex  = ((Integer) criteriaIndices.get(j)).intValue(); //get the pos of corresp items
      
        OAWebBean webBeanValue= (OAWebBean)criterionVBIndentifierValueBeanMap.get("Value_"+valueBeanIndex);
        OAWebBeanFormElement formElement = null;
        if ( webBeanValue instanceof OAWebBeanFormElement)
        {
          formElement = (OAWebBeanFormElement)webBeanValue;
        }
        
        if ( formElement != null)
        {
          Boolean multiselectEnabled = (Boolean)formElement.getAttributeValue(IS_MULTISELECT_LOVBEAN);
          if ( formElement instanceof OAMessageChoiceBean && ((OAMessageChoiceBean) formElement).isMultipleSelectionEnabled())
          {
            String delimiter = ((OAMessageChoiceBean)formElement).getDelimiter();
            if (delimiter == null)
            {
              delimiter = ";";
            }  
            // A multi-select value gets a trailing delimiter if it lacks one. With the default
            // ";", the value "A;B" becomes "A;B;". Such values must be Strings.
            if ( (null!= criterionValue) && (!"".equals(criterionValue))&&(!((String)criterionValue).endsWith(delimiter)))
            {
              criterionValue = (String)criterionValue+delimiter;
            }
          }
          else if (( formElement instanceof OAMessageLovInputBean || (formElement instanceof OAFormValueBean)) && Boolean.TRUE.equals(multiselectEnabled))
          {
            String delimiter = (String)formElement.getAttributeValue(MULTISELECT_LOV_VALUE_DELIMITER);
            if (delimiter == null)
            {
              delimiter = ";";
            }  
            if ( (null!= criterionValue) && (!"".equals(criterionValue))&&(!((String)criterionValue).endsWith(delimiter)))
            {
              criterionValue = (String)criterionValue+delimiter;
            }
          }  
          OAWebBeanFormElement conditionValueBean = (OAWebBeanFormElement)criterioId2ComparisionBeanMap.get("Condition_"+valueBeanIndex);
          if ( mapOfviewCriteriaCriteria != null && mapOfviewCriteriaCriteria.size() > 0)
          {
            // Saved-view rows are paired with this item's criteria by position: the j-th matching
            // row feeds the j-th criterion. They are used only when there are at least as many
            // matching rows as criteria, so with fewer rows every saved criterion keeps its own
            // value and operation.
            if ( (mapOfviewCriteriaCriteria.size() >= criteriaSize) )
            {
              Object[] operationAndItemValue = (Object[])(mapOfviewCriteriaCriteria.get(j));
              String strCriteriaOperation = (String)operationAndItemValue[0];
              Object criterionValueInNameValuePair  = operationAndItemValue[1];
              // For non-range criteria the operation from the view overrides the saved one without
              // saving the edited search.
              if (rangeEnabled == false)
              {
                
                if (strCriteriaOperation!=null && !strCriteriaOperation.equals(lookUpName))
                {
                  lookUpName = strCriteriaOperation ;
                }  
                // Returns true when the view value is null as well as when it differs, so a null
                // in the view replaces the saved value with null.
                boolean stateChanged = _compareAndUpdateStateOfQueryBean(criterionValueInNameValuePair,criterionValue,queryBean,pageContext,advSearchBean, formElement);
                if ( stateChanged)
                {
                  criterionValue = criterionValueInNameValuePair;
                }  
              }
              else
              {
                Object criterionRangeEndValueInNameValuePair  = operationAndItemValue[2];
                
                // Range criteria stored with FGREATER or GLESS are renamed to HAFTER or IBEFORE
                // before being compared with the view's operation. Any remaining difference saves
                // the search currently being edited.
                if ("FGREATER".equals(lookUpName))
                {
                  lookUpName = "HAFTER";
                }
                else if ("GLESS".equals(lookUpName))
                {
                  lookUpName = "IBEFORE";
                }
                if ( !lookUpName.equals(strCriteriaOperation) )
                {
                  saveCurrentlyEditingSavedSearch(pageContext, advSearchBean, queryBean);
                }
                if ( criterionValue != null )
                {
                  boolean stateChanged = _compareAndUpdateStateOfQueryBean(criterionValueInNameValuePair,criterionValue,queryBean,pageContext,advSearchBean, formElement);
                  if ( stateChanged)
                  {
                    criterionValue = criterionValueInNameValuePair;
                  }  
                }
                else if ( (criterionValue == null ) && (criterionValueInNameValuePair != null )&& !"".equals(criterionValueInNameValuePair))
                {
                  criterionValue = criterionValueInNameValuePair;
                }  
                if ( criterionRangeEndValue != null )
                {
                  boolean stateChanged = _compareAndUpdateStateOfQueryBean(criterionRangeEndValueInNameValuePair,criterionRangeEndValue,queryBean,pageContext,advSearchBean, formElement);
                  if ( stateChanged)
                  {
                    rangeEndValuePopulationValue = criterionRangeEndValueInNameValuePair;
                    rangeEndValueUpdated =true;
                  }  
                }
                else if ( (criterionRangeEndValue == null ) && (criterionRangeEndValueInNameValuePair != null )&& !"".equals(criterionRangeEndValueInNameValuePair))
                {
                  rangeEndValuePopulationValue = criterionRangeEndValueInNameValuePair;
                  rangeEndValueUpdated = true;
                }  
              }    
            }  
          }  
          boolean dateFacetEnabled = customCriterion.isDateFacet();
          if (dateFacetEnabled)
          {
            // Date facet criteria hold their value as a String in the saved view format. Only a
            // BETWEEN_RELATIVE_DATE match changes the operation here.
            OADateFacetOption savedOption = DateFacetUtils.getDateFacetOptionFromSavedMDSViewString((String) criterionValue);  
            if (savedOption != null)
            {
              String matchingIdentifier = DateFacetUtils.getMatchingDateFacetOptionIdentifierFromWebBean(pageContext, (OAMessageDateFieldBean)formElement, savedOption);
              if ((matchingIdentifier != null )&& "BETWEEN_RELATIVE_DATE".equals(matchingIdentifier))
              {                
                lookUpName = "BETWEEN_RELATIVE_DATE";
              }  
            }  
          }  
          if (conditionValueBean != null)
          {
            if (conditionValueBean instanceof OAMessageChoiceBean)
            {
              // A DSTART operation on a date field is shown as AIS.
              if ("DSTART".equals(lookUpName) && (formElement instanceof OAMessageDateFieldBean))
              {
                lookUpName = "AIS";
              }
              ((OAMessageChoiceBean)conditionValueBean).setSelectedValue(lookUpName);
            }
            else if (conditionValueBean instanceof OAFormValueBean)
            {
              if ("DSTART".equals(lookUpName) && (formElement instanceof OAMessageDateFieldBean))
              {
                lookUpName = "AIS";
              }
              ((OAFormValueBean)conditionValueBean).setValue(lookUpName);
            }
          }  
          // Counts every criterion whose value bean is a form element, whether or not a value was
          // actually set.
          criteriaApplied++;
          if ( customCriterion.isRangeOperationsEnabled())
          {
            Object criterionEndValue = customCriterion.getRangeEndValue();
            if (rangeEndValueUpdated == true)
            {
              criterionEndValue = rangeEndValuePopulationValue ;
            }  
            if (formElement instanceof OAMessageDateFieldBean)
            {
              if (criterionValue != null)
              {
                formElement.setValue(pageContext,  _convertCriterionValueToJavaSqlTime(criterionValue,pageContext));
              }  
              if (criterionEndValue != null)
              {
                OAWebBeanFormElement tempBean = (OAWebBeanFormElement)advSearchBean.findChildRecursive(formElement.getUINodeName()+"_rangeBean");
                if ( tempBean != null )
                {
                  tempBean.setValue(pageContext, _convertCriterionValueToJavaSqlTime(criterionEndValue,pageContext));
                }  
              }
            }
            else
            {
              if (criterionValue != null)
              {
                formElement.setValue(pageContext, criterionValue);
              }  
              if (criterionEndValue != null)
              {
                OAWebBeanFormElement tempBean = (OAWebBeanFormElement)advSearchBean.findChildRecursive(formElement.getUINodeName()+"_rangeBean");
                if ( tempBean != null )
                {
                  tempBean.setValue(pageContext, criterionEndValue);
                }  
              }

            }    
          }  
          else if ( formElement instanceof OAMessageTextInputBean)
          {
            // Set the data
            ((OAMessageTextInputBean)formElement).setText(pageContext, (String)criterionValue);
          }
          else if (formElement instanceof OAMessageDateFieldBean)
          {
            if (dateFacetEnabled)
            {
              OADateFacetOption savedOption = DateFacetUtils.getDateFacetOptionFromSavedMDSViewString((String) criterionValue);  
              if (savedOption != null)
              {
                String matchingIdentifier = DateFacetUtils.getMatchingDateFacetOptionIdentifierFromWebBean(pageContext, (OAMessageDateFieldBean)formElement,savedOption);
                if ( matchingIdentifier != null )
                {
                  if ("BETWEEN_RELATIVE_DATE".equals(matchingIdentifier))
                  {
                    String startBeanName = formElement.getUINodeName()+ "_relSysDateStart";
                    String endBeanName   = formElement.getUINodeName()+ "_relSysDateEnd";
                    int startRelValue = savedOption.getStartPeriod() ; 
                    int endRelValue = savedOption.getEndPeriod() ; 
                    // Integer.MIN_VALUE and Integer.MAX_VALUE mark an open start or end, and that
                    // relative date bean is left untouched.
                    if (startRelValue != Integer.MIN_VALUE)
                    {
                      OAWebBeanFormElement tempBean = (OAWebBeanFormElement)advSearchBean.findChildRecursive(startBeanName);
                      if ( tempBean != null )
                      {
                        tempBean.setValue(pageContext, startRelValue);
                      }  
                    }  
                    if (endRelValue != Integer.MAX_VALUE)
                    {
                      OAWebBeanFormElement tempBean = (OAWebBeanFormElement)advSearchBean.findChildRecursive(endBeanName);
                      if ( tempBean != null )
                      {
                        tempBean.setValue(pageContext, endRelValue);
                      }  
                    }  
                    
                  }
                  else
                  {
                    // if a match is found set it to corresponding date facet option.
                    ((OAMessageDateFieldBean)formElement).setSelectedFacet(matchingIdentifier); 
                  }  
                }  
              }  
            }  
            else
            {
              // A jbo Date is converted to a Timestamp. Any other value must already be a
              // Timestamp or null.
              Timestamp tempTimestamp = null;
              if (criterionValue instanceof Date)
              {
                  tempTimestamp = ((Date)criterionValue).timestampValue();
              }
              else
              {
                  tempTimestamp = (Timestamp)criterionValue;
              }
              formElement.setValue(pageContext, tempTimestamp);
            }  
          }    
           else
          {
            formElement.setValue(pageContext, criterionValue);
          }
        }
      }
    }

    try
    {
      if ( hiddenValueBeansVector != null )
      {
        if ((hiddenValueBeansVector.size() > 0))
        {        
          for (int index = 0; index < hiddenValueBeansVector.size(); index++)
          {
            // Every bean flagged isReverseValueMappingRequired must be an OAMessageLovInputBean,
            // or this cast fails and the rest of the reverse mapping is abandoned.
            OAMessageLovInputBean lovBeanToReverseTheValue = (OAMessageLovInputBean)hiddenValueBeansVector.get(index);
            lovBeanToReverseTheValue.getUINodeName();
            OAApplicationModule am = ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).getLovApplicationModule
                (pageContext, lovBeanToReverseTheValue);
              
            ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).setPassiveCriteriaValues(pageContext, lovBeanToReverseTheValue);
            OAListOfValuesBean simulatedLovBean = ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).constructSimulLovBeanAndExecuteController(pageContext, lovBeanToReverseTheValue, am);
            OATableBean table = (OATableBean) simulatedLovBean.findIndexedChildRecursive("lovTable");
            OAViewObject lovVO = (OAViewObject) am.findViewObject(simulatedLovBean.getViewUsageName());
            
            //Get some attributes from Java bean
            String itemNameForValueEntered = (String)lovBeanToReverseTheValue.getAttributeValue("itemNameSavedInView");
            Object   inValueEnteredInUserView = lovBeanToReverseTheValue.getAttributeValue("reverseMappingLookUpValue");
            String inCondUsedInUserView = (String)lovBeanToReverseTheValue.getAttributeValue("reverseMappingCondValue");
            String lovItemNameForSavedValue ="";
            Vector lovItemNameForLOVToBeReturned = new Vector();

            //Get the relations between the LOV attributes and the actual LOV VO Attributes
            Dictionary[] wholeRelationalTable = (Dictionary[])((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).getLovRelations(pageContext, lovBeanToReverseTheValue);
            HashMap uiNodeNameToConvertedUINameMap = (HashMap)advSearchBean.getAttributeValue(null,"originalUINodeToConvertedUINodeNameMap");

            Dictionary[] resultDictionary  = OAMessageLovInputHelper.getLovRelationsForDirectionFlag(wholeRelationalTable,  "RESULT");
            //collect the result beans of the LOV and find the LOV item whose
            //result bean holds the value saved in the view
            for (int i =0; i <resultDictionary.length; i++ )
            {
              Dictionary resultRelationDict = resultDictionary[i];
              String itemName = (String) resultRelationDict.get("lovBaseItemName") ; // the direction Item name

              // Result beans are looked up by the prefixed item name first. If that finds nothing,
              // the name from the original-to-converted node name map is used.
              OAWebBean actualWebBean = advSearchBean.findIndexedChildRecursive(regionItemValueBeanPrexix+itemName);
              if (actualWebBean == null)
              {
                actualWebBean = advSearchBean.findIndexedChildRecursive((String)uiNodeNameToConvertedUINameMap.get(itemName));
              }  
              // If several result beans match the saved item name, the last one wins.
              if (itemNameForValueEntered.equals(actualWebBean.getAttributeValue(ORIGINAL_UINODE_NAME)))
              {
                lovItemNameForSavedValue = (String) resultRelationDict.get("lovItemName");                  
              }
             lovItemNameForLOVToBeReturned.add(new Object[] {actualWebBean, (String) resultRelationDict.get("lovItemName")});  
            }//for

            // The saved value is looked up in the LOV with the AIS condition, whatever condition
            // the user view used. That condition is set on the condition bean afterwards.
            String strDefaultCondition = "AIS" ;  
            String originalWhereClause = lovVO.getWhereClause();
            Object[] originalWhereClauseParams = lovVO.getWhereClauseParams();
            Vector userViewCriteriaVector = new Vector();
            String lovViewAttributeName = simulatedLovBean.findChildRecursive(lovItemNameForSavedValue).getViewAttributeName();    

            //use Dictionary's to set the criteria on the VO
            Dictionary currentCriteriaDictionary  = new ArrayMap(6);
               currentCriteriaDictionary.put("criteriaItemName",       lovItemNameForSavedValue);
               currentCriteriaDictionary.put("criteriaLookupName",    strDefaultCondition);
               currentCriteriaDictionary.put("criteriaCondition",     OACommonUtils.getCondition(strDefaultCondition));
               currentCriteriaDictionary.put("criteriaValue",         inValueEnteredInUserView);
               currentCriteriaDictionary.put("criteriaJoinCondition","AND");
               currentCriteriaDictionary.put("criteriaViewAttributeName", lovViewAttributeName);
               userViewCriteriaVector.addElement(currentCriteriaDictionary);

               Dictionary[] viewCriteria = new Dictionary[userViewCriteriaVector.size()];
            userViewCriteriaVector.copyInto(viewCriteria);

            // The criterion built here is merged with the admin criteria of the LOV table before
            // it is applied.
            Dictionary[] mergedCriteria = table.getTableHelper().mergeWithAdminCriteria(table,viewCriteria);


            try
            {
              ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).setCriteriaOnVO(pageContext, lovVO, mergedCriteria, true, simulatedLovBean.isCaseSensitive());
            }
            finally
            {
              // Runs in finally so the LOV view object gets back its original where clause and
              // parameters even if applying the criteria throws.
              OAWebBeanUtils.resetVOWhereClauseAndParam(lovVO, originalWhereClause, originalWhereClauseParams);
            }

            // The LOV result beans are filled only when exactly one LOV row matches. With zero or
            // several matches the beans keep their current values.
            if (lovVO.getRowCount() == 1)
            {
              for (int i =0; i<lovItemNameForLOVToBeReturned.size(); i++)
              {
                //all of the LOV attributes are based on the same VO, so get the VO Row and grab the LOV attribute
                //we want the value for.
                Object[] objectForSimulatedLovBeanAndItemName = (Object[])lovItemNameForLOVToBeReturned.get(i);
                String  fullViewAttributeName = simulatedLovBean.findChildRecursive((String)objectForSimulatedLovBeanAndItemName[1]).getViewAttributeName();

                Object lovValueForLovAttribute = lovVO.getRowAtRangeIndex(0).getAttribute(fullViewAttributeName);
                OAWebBeanDataAttribute actualLovBeanAttribute = (OAWebBeanDataAttribute)objectForSimulatedLovBeanAndItemName[0]; 
                actualLovBeanAttribute.setValue(pageContext, lovValueForLovAttribute);
                ((OAWebBeanDataAttribute) advSearchBean.findChildRecursive((String)valueToConditionNameMap.get(actualLovBeanAttribute.getUINodeName()))).setValue(pageContext, inCondUsedInUserView);
              }
            }
          } 
        }          
      }  
    }
    catch (Exception outerEx)
    {
      // Any failure during reverse mapping is ignored unless the page runs in developer mode,
      // where it surfaces as a single OAException.
      if( pageContext.isDeveloperMode())
      {
        throw new OAException("OAQueryUtils : Exception while trying to re-create LOV Bean for hidden form value bean criteria in user view");
      }
    }
    return criteriaApplied ;
  }
  /*
   Returns whether the value from the view should replace the criterion value.
   When the two values differ, the currently edited saved search is saved.
   */
  private static boolean _compareAndUpdateStateOfQueryBean(Object criterionValueFromView,Object criterionValue, OAQueryBean queryBean,  OAPageContext pageContext,OAAdvancedSearchBean advSearchBean, OAWebBean webBeanValue  )
  {
    boolean stateChanged = false;
    
    // A null view value always counts as a change, but it never triggers a save.
    if (criterionValueFromView==null)
    {
      return true;
    }
    
    if ( (criterionValueFromView != null) && !(criterionValueFromView.equals(criterionValue)) )
    {
      stateChanged =true;
      if ( criterionValue instanceof String)
       {
         String strCrValue = (String)criterionValue;
         if (strCrValue.contains("%"))
         {
           strCrValue.replace("%","");
         }  
         if ( queryBean != null)
         {  
           saveCurrentlyEditingSavedSearch(pageContext, advSearchBean, queryBean);
         }  
       }
       else if ( webBeanValue instanceof oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean )
      {
        Timestamp timestampFromCriterionValue = _convertCriterionValueToJavaSqlTime(criterionValue, pageContext);
        // Date beans are compared as Timestamps, so a Date and a Timestamp holding the same
        // instant do not trigger a save.
        if (!timestampFromCriterionValue.equals(criterionValueFromView) && ( queryBean != null))
        {
          saveCurrentlyEditingSavedSearch(pageContext, advSearchBean, queryBean);
        }
      }
      else if (criterionValue instanceof Number )
      {
        // Numbers are compared by int value only. For example, a view value 3.7 and a saved value
        // 3 both give 3, so nothing is saved, although the equals test above already set
        // stateChanged to true.
        int intViewVal = ((Number)criterionValueFromView).intValue();
        int intPOPVal  = ((Number)criterionValue).intValue();
        if ( intViewVal != intPOPVal && ( queryBean != null))
        {
          saveCurrentlyEditingSavedSearch(pageContext, advSearchBean, queryBean);
        }  
      }
    }  
    return stateChanged;
  }
  

  // get current parameters to be passed to manage saved search entry
  public static String getManageSavedSearchEntryParameters()
  {
    StringBuffer parameters = new StringBuffer("");
    // Simplified
    parameters.append('&').append("Simplified").append('=').append("Y");
    parameters.append('&').append("OAPLRS").append('=').append("PLNHNF");
    return parameters.toString();
  }

  public static void markManageSavedSearchEntryInSession(OAPageContext pageContext)
  {
    // Only the exact string "True" is read back as marked.
    pageContext.putSessionValueDirect("FROM_MANAGED_SEARCH", "True");
  }

  public static boolean isManageSavedSearchEntryInSessionMarked(OAPageContext pageContext)
  {
    // A missing value or any other string counts as not marked.
    String value = (String)pageContext.getSessionValueDirect("FROM_MANAGED_SEARCH");
    return ((value != null) && ("True".equals(value)));
  }

  public static void clearSessionValuesForFilterPanel(OAPageContext pageContext,
                                                      OAAdvancedSearchBean asbean)
  {
    // The query bean may be absent. In that case the table's saved criteria are left untouched.
    OAQueryBean qbean  = (OAQueryBean)OAWebBeanUtils.findParentByType((UINode)asbean,
                                                                      "QUERY_BEAN",
                                                                      OAQueryBean.class);
    String psAddButtonClickedKey = OAAdvancedSearchHelper.getAddButtonClickedKey(pageContext,
                                                                                 asbean);
    String psDisplayItemsKey     = OAAdvancedSearchHelper.getDisplayedItemsKey(pageContext,
                                                                               asbean);

    // remove the key from the transient session
    pageContext.removeTransientSessionValue(psAddButtonClickedKey);

    pageContext.removeTransientSessionValue(psDisplayItemsKey);

    clearCurrentlyEditingSavedSearch(pageContext, asbean);

    // also clear the saved criteria state of the results table
    if(qbean != null)
    {
      OAWebBeanTable tbean = (OAWebBeanTable)qbean.getAttributeValue("queryResultsBean");
      if(tbean != null)
      {
        clearCurrentFilterStateForQueryBeanView(pageContext, tbean);
      }
    }

    // Field values are cleared after the session state, and only then is the displayed-items
    // parameter dropped and the initial condition map removed.
    clearAllFilterValuesForAdvancedSearchBean(asbean, pageContext);

    pageContext.removeParameter(psDisplayItemsKey);

    clearInitialFilterPanelConditionValuesMap(pageContext, asbean);
  }


  protected static void clearAllFilterValuesForAdvancedSearchBean(OAAdvancedSearchBean asbean,
                                                                  OAPageContext pageContext)
  {
    int number = asbean.getDisplayedCriteriaCount();
    String prefix = "";

    Boolean isNonFirst = (Boolean)asbean.getAttributeValue(
                            OAWebBeanConstants.IS_NON_FIRST);

    // Only a non-first advanced search bean prefixes its child names with the region key; the
    // first bean uses bare names.
    if (isNonFirst != null && isNonFirst.equals(Boolean.TRUE))
    {
      OAAdvancedSearchHelper asbeanHelper = (OAAdvancedSearchHelper)
                                               asbean.getHelper();
      prefix = OAAdvancedSearchHelper.getRegionKey(pageContext,
                                                   asbean);
    }

    OADictionaryDataString nonViewObjects = (OADictionaryDataString)
        pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");

    Enumeration nvoEnumeration = null;

    if (nonViewObjects != null)
    {
      nvoEnumeration = nonViewObjects.keys();
    }

    String conditionAttr = "";
    String conditionAttrDO = "";
    String valueAttr = "";
    String valueAttrDO = "";
    String rangeAttr = "";
    String rangeAttrDO = "";
    String facetSelectedAttr = "";
    String facetSelectedAttrDO = "";
    String relStartAttr = "";
    String relStartAttrDO = "";
    String relEndAttr = "";
    String relEndAttrDO = "";

    for (int i=0; i < number; i++)
    {
      // The enumeration is shared across criteria and is restarted only once it runs out, so each
      // criterion resumes the key scan where the previous match stopped.
      if ((nvoEnumeration != null) && (!nvoEnumeration.hasMoreElements()))
      {
        nvoEnumeration = nonViewObjects.keys();
      }

      // With an empty prefix and i = 2 this looks for "Condition_2"; the value field below becomes
      // "Value_2".
      String conditionName = prefix + "Condition" +"_" + String.valueOf(i);
      OAWebBean conditionWebBean = asbean.findIndexedChildRecursive(conditionName);

      if ((conditionWebBean instanceof OAWebBeanFormElement))
      {
        ((OAWebBeanFormElement)conditionWebBean).setValue(pageContext, null);
        conditionAttrDO =((OAWebBeanFormElement)conditionWebBean).getDataObjectName();
        conditionAttr =((OAWebBeanFormElement)conditionWebBean).getDataAttributeName();
      }

      String valueName = prefix + "Value" +"_" + String.valueOf(i);
      OAWebBean valueWebBean = asbean.findIndexedChildRecursive(valueName);


      if ((valueWebBean instanceof OAWebBeanFormElement))
      {
        ((OAWebBeanFormElement)valueWebBean).setValue(pageContext, null);
        valueAttrDO =((OAWebBeanFormElement)valueWebBean).getDataObjectName();
        valueAttr =((OAWebBeanFormElement)valueWebBean).getDataAttributeName();

        Boolean rangeOperatorEnabled = (Boolean)valueWebBean.getAttributeValue(RANGE_OPERATOR_ENABLED);
        if (Boolean.TRUE.equals(rangeOperatorEnabled))
        {
          // The range bean is found by plain name, e.g. "Value_0_rangeBean", not by index, and is
          // assumed to be a form element.
          OAWebBean rangeWebBean = asbean.findChildRecursive(valueName + "_rangeBean");

          if (rangeWebBean != null)
          {
            ((OAWebBeanFormElement)rangeWebBean).setValue(pageContext, null);
            rangeAttrDO =((OAWebBeanFormElement)rangeWebBean).getDataObjectName();
            rangeAttr =((OAWebBeanFormElement)rangeWebBean).getDataAttributeName();
          }
        }

        // Value Webbean can be a DateField Bean
        // If a DateField Bean is enabled with Facet
        // So, one needs to clear out the corresponding facet based values

        if(valueWebBean instanceof OAMessageDateFieldBean)
        {
          boolean facetEnabled = ((OAMessageDateFieldBean)valueWebBean).isFacetEnabled();
          if(facetEnabled)
          {
            // The facet names build on the bean's UINode name, not on valueName.
            String facetSelectedName = valueWebBean.getUINodeName() + "_fvFacetSelected";
            String relStartName = valueWebBean.getUINodeName() + "_relSysDateStart";
            String relEndName = valueWebBean.getUINodeName() + "_relSysDateEnd";

            // A facet bean that is not found below asbean is
            // matched by its name instead
            OAWebBean facetSelectedBean = asbean.findChildRecursive(facetSelectedName);

            OAWebBean relStartBean = asbean.findChildRecursive(relStartName);

            OAWebBean relEndBean = asbean.findChildRecursive(relEndName);

            // A facet bean missing under asbean leaves its own UINode name as the key to match,
            // e.g. the value bean's name plus "_relSysDateStart".
            if(facetSelectedBean == null)
            {
              facetSelectedAttr =  facetSelectedName;
            }

            if(relStartBean==null)
            {
              relStartAttr =  relStartName;
            }
            if(relEndBean == null)
            {
              relEndAttr =  relEndName;
            }


           if ((facetSelectedBean != null))
            {
              ((OAWebBeanFormElement)facetSelectedBean).setValue(pageContext, null);
              facetSelectedAttrDO = ((OAWebBeanFormElement)facetSelectedBean).getDataObjectName();
              facetSelectedAttr =((OAWebBeanFormElement)facetSelectedBean).getDataAttributeName();
            }

           if ((relStartBean != null))
            {
              ((OAWebBeanFormElement)relStartBean).setValue(pageContext, null);
              relStartAttrDO = ((OAWebBeanFormElement)relStartBean).getDataObjectName();
              relStartAttr =((OAWebBeanFormElement)relStartBean).getDataAttributeName();
            }

           if ((relEndBean != null))
            {
             ((OAWebBeanFormElement)relEndBean).setValue(pageContext, null);
             relEndAttrDO = ((OAWebBeanFormElement)relEndBean).getDataObjectName();
             relEndAttr =((OAWebBeanFormElement)relEndBean).getDataAttributeName();
            }
           }
        }


      } // end of if ((valueWebBean instanceof OAWebBeanFormElement))


      // Now remove the corresponding values from the
      // dataDictionary also

      // Clearing out the value object from non-ViewStack
      while ((nvoEnumeration != null) && (nvoEnumeration.hasMoreElements()))
      {
        Object nextElement = nvoEnumeration.nextElement();
        // The six names are declared outside the loop, so a criterion whose beans are not form
        // elements is matched with the names kept from an earlier criterion. Only the first
        // matching key is nulled per criterion because of the break below.
        if ((nextElement != null) && ((nextElement.equals(conditionAttr))||
                                      (nextElement.equals(valueAttr))||
                                      (nextElement.equals(rangeAttr)) ||
                                      (nextElement.equals(facetSelectedAttr)) ||
                                      (nextElement.equals(relStartAttr))||
                                      (nextElement.equals(relEndAttr))))
        {
          if (nextElement.equals(conditionAttr))
            nonViewObjects.put(conditionAttr, null);
          else if(nextElement.equals(valueAttr))
            nonViewObjects.put(valueAttr, null);
          else if(nextElement.equals(rangeAttr))
            nonViewObjects.put(rangeAttr, null);
          else if(nextElement.equals(facetSelectedAttr))
            nonViewObjects.put(facetSelectedAttr, null);
          else if(nextElement.equals(relStartAttr))
            nonViewObjects.put(relStartAttr, null);
          else
            nonViewObjects.put(relEndAttr, null);

          break;
        }
      } // end of while(...)
    } // end of for (...)

    // The enumeration is non-null exactly when the dictionary was found, so the dictionary is
    // written back only if it already existed.
    if( nvoEnumeration != null )
    {
      pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", nonViewObjects);
    }

      int cntr;
      //find only multi-select LOVs and clear the dataObjects
      UINode[] lovs = OAWebBeanUtils.findAllRenderedBeansOfStyle(asbean,"LOV_TEXT");
      if((lovs != null) && (lovs.length> 0))
      {
      	for(cntr = 0; cntr < lovs.length; cntr++)
        {
   	  if(((OAMessageLovInputBean)lovs[cntr]).isMultipleOptionsEnabled())
   	    LovUtils.clearDataObjectsForMultiSelectLOV(((OAMessageLovInputBean)lovs[cntr]),pageContext);
        }
     }

  }


  // Clears defaulted values from the filter fields and from the non-view
  // DataObjects. Nothing is cleared if the previous customization is empty
  // or is the one displaying default criteria.
  public static void removedDefaultedValueInDataObject(OAAdvancedSearchBean asbean,
                                                       OAPageContext pageContext,
                                                       String prevCustomizationId,
                                                       OAQueryBean queryBean)
  {
    int number = asbean.getDisplayedCriteriaCount();

    String defaultCustomizationId = getCustPathForDefaultCriteria(queryBean,
                                                                  pageContext);

    // Nothing is cleared when the previous customization is null, empty, FND_DEFAULT_CRITERIA or
    // the path of the default criteria. In those cases the defaults are what the user sees.
    if(prevCustomizationId == null ||
       "".equals(prevCustomizationId)||
       "FND_DEFAULT_CRITERIA".equals(prevCustomizationId) ||
       (prevCustomizationId != null && prevCustomizationId.equals(defaultCustomizationId)))
    {
      String prev = "Skipping default value clearing logic for query bean "+
                    "with current customization" + " =>" + prevCustomizationId;
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics("FND", prev, OAFwkConstants.STATEMENT);

      return;
    }

   String prefix = "";

    Boolean isNonFirst = (Boolean)asbean.getAttributeValue(
                            OAWebBeanConstants.IS_NON_FIRST);

    if (isNonFirst != null && isNonFirst.equals(Boolean.TRUE))
    {
      OAAdvancedSearchHelper asbeanHelper = (OAAdvancedSearchHelper)
                                               asbean.getHelper();
      prefix = OAAdvancedSearchHelper.getRegionKey(pageContext,
                                                   asbean);
    }


    OADictionaryDataString nonViewObjects = (OADictionaryDataString)
        pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");

    Enumeration nvoEnumeration = null;

    if (nonViewObjects != null)
    {
      nvoEnumeration = nonViewObjects.keys();
    }

    String conditionAttr = "";
    String valueAttr = "";
    String valueAttrDO = "";

    for (int i=0; i < number; i++)
    {
      String valueName = prefix + "Value" +"_" + String.valueOf(i);
      OAWebBean valueWebBean = asbean.findIndexedChildRecursive(valueName);

      OAWebBeanMetaData valueMetaData = null;
      boolean valueEnabled = false;
      String defaultValue = null;

      if ((valueWebBean instanceof OAWebBeanFormElement))
      {
        Object value = ((OAWebBeanFormElement)valueWebBean).getValue(pageContext);
        valueMetaData = (OAWebBeanMetaData)valueWebBean.getAttributeValue(META_DATA_CACHE_ATTR);

        // A field without cached metadata is skipped entirely, including the diagnostic below.
        if (valueMetaData == null)
          continue;

        defaultValue = valueMetaData.getDefaultValue(pageContext);

        // The current value is not compared with the default. Any non-empty value is cleared
        // whenever the field defines a default value.
        if ((value != null) && !"".equals(value) && defaultValue != null)
          valueEnabled = true;

      }
      // log only if the default value is still there after this operation.
      if (!valueEnabled && defaultValue != null)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics("FND", "Default Value is not cleared for the web bean element " +" =>" + valueName,
                                       OAFwkConstants.STATEMENT);
      }

      if (valueEnabled)
      {
        if ((valueWebBean instanceof OAWebBeanFormElement))
        {
          ((OAWebBeanFormElement)valueWebBean).setValue(pageContext, null);
          valueAttrDO = ((OAWebBeanFormElement)valueWebBean).getDataObjectName();
          valueAttr = ((OAWebBeanFormElement)valueWebBean).getDataAttributeName();
        } // end of if ((valueWebBean instanceof OAWebBeanFormElement))

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pageContext.writeDiagnostics("FND", "Default Value is cleared for the web bean element with data attribute name"
                                       +" =>" + valueAttr,
                                       OAFwkConstants.STATEMENT);

        // Now remove the corresponding values from the
        // dataDictionary also
        while ((nvoEnumeration != null) && (nvoEnumeration.hasMoreElements()))
        {
          Object nextElement = nvoEnumeration.nextElement();
          if ((nextElement != null) && (nextElement.equals(valueAttr)))
          {
            if (nextElement.equals(conditionAttr))
              nonViewObjects.put(conditionAttr, null);
            else
              nonViewObjects.put(valueAttr, null);

            break;
          } // end of if ((nextElement != null) && (...))
        } // end of while ((nvoEnumeration != null) && (...))
      } // end of if ...valueEnabled
    } // end of ..for (...)

    if( nvoEnumeration != null )
    {
      pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", nonViewObjects);
    }
  }

  /*
   *   When the user edits a Saved Search, or Manage Saved Searches..Edit Search, we store that
   *   Saved Search name temporarily in the session.
   */
  public static void saveCurrentlyEditingSavedSearch(OAPageContext pageContext,
                                                       OAAdvancedSearchBean asbean,
                                                       OAQueryBean qbean)
  {
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),
                              "");
    // The region key is computed before this check, so asbean must carry its metadata even when
    // qbean is null.
    if (qbean == null)
    {
      return;
    }
    String custId = qbean.getCurrentCustomization();
    //If the current user is editing an existing saved search
    //store it in the session.
    if (!getNonViewBasedCustomizationIdentifiers().contains(custId))
    {
      // The key is "Editing_" plus the region key, so each region remembers its own saved search.
      pageContext.putTransientSessionValue("Editing_"+regionKey, custId);
    }
  }

  /*
  * Gets the Saved Search currently being edited by the user,
  * if any.
  */
  public static String getCurrentlyEditingSavedSearch(OAPageContext pageContext,
                                                       OAAdvancedSearchBean asbean)
  {
    // Returns null when nothing is being edited for this region.
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),
                              "");
    return (String) pageContext.getTransientSessionValue("Editing_"+ regionKey);
  }

  public static void clearCurrentlyEditingSavedSearch(OAPageContext pageContext,
                                                      OAAdvancedSearchBean asbean)
  {
    String regionKey = getRegionKey(pageContext,
                                    (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),
                                    "");
    pageContext.removeTransientSessionValue("Editing_"+ regionKey);
  }
// Stores the initial condition:value (LHS:RHS) combination map of the
// filter panel in the transient session.
  public static void saveInitialFilterPanelConditionValuesMap(OAPageContext pageContext,
                                                      OAAdvancedSearchBean asbean,
                                                      com.sun.java.util.collections.HashMap map)
  {
    // The map is kept per region key and removed again by clearSessionValuesForFilterPanel.
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),"");

    pageContext.putTransientSessionValue("initialCondValMap_"+ regionKey,
                                                            map);

  }
  public static com.sun.java.util.collections.HashMap getInitialFilterPanelConditionValuesMap(OAPageContext pageContext,
                                                      OAAdvancedSearchBean asbean)
  {
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),"");

    return (com.sun.java.util.collections.HashMap)pageContext.getTransientSessionValue("initialCondValMap_"+ regionKey);

  }
  public static void clearInitialFilterPanelConditionValuesMap(OAPageContext pageContext,
                                             OAAdvancedSearchBean asbean)
  {
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) asbean.getAttributeValue("advancedSearchMetaData"),"");
    pageContext.removeTransientSessionValue("initialCondValMap_"+ regionKey);

  }
  public static Vector getNonViewBasedCustomizationIdentifiers()
  {
    // The list holds null, so contains(null) is true, and it holds a two-character string of quote
    // marks, not the empty string. A new Vector is built on each call, so callers may change it
    // freely.
    Vector v = new Vector(3);
    v.add("\"\"");
    v.add(null);
    v.add("FND_EMPTY_VAL");
    v.add("FND_MANAGE_SAVED_SEARCH");
    v.add("FND_DEFAULT_CRITERIA");
    return v;
  }

  // Merges the current criteria (or none) with the admin criteria of the
  // results table and saves the result in the transient session.
  public static void saveCurrentFilterStateForQueryBeanView(OAAdvancedSearchBean asbean,
                                                            OAPageContext pageContext)
  {
    Dictionary[] currentFilterCriteria = null;

    OAQueryBean qbean  = (OAQueryBean)OAWebBeanUtils.findParentByType((UINode)asbean,
                                                                      "QUERY_BEAN",
                                                                      OAQueryBean.class);
    if(qbean == null)
      return;

    String currentCustId =  qbean.getCurrentCustomization();
    Vector v = getNonViewBasedCustomizationIdentifiers();
    String defaultCustomizationId = getCustPathForDefaultCriteria(qbean, pageContext);

    // only for saved views, no customization or the default criteria
    if (!v.contains(currentCustId) ||
        currentCustId == null ||
        "FND_DEFAULT_CRITERIA".equals(currentCustId) ||
        currentCustId.equals(defaultCustomizationId))
    {
      Object tbean = qbean.getAttributeValue("queryResultsBean");

      if((tbean != null) && (tbean instanceof OAWebBeanTable))
      {
        boolean performMerge = false;
        // Submitted criteria are merged only on a form submission that does not come from the
        // save-search popup. Otherwise only the admin criteria are merged.
        if (pageContext.isFormSubmission() &&
            !(((OAQueryHelper)OAQueryBean.getHelper()).isFromSaveSearchPopup(pageContext, qbean)))
        {
          performMerge = true;
        }

        if (performMerge)
        {
          Dictionary currentCrit[] = ((OAQueryHelper)
                                  OAQueryBean.getHelper()).getCriteria(pageContext,
                                                                       qbean);
          currentFilterCriteria = ((OAWebBeanTable)tbean).getTableHelper().mergeWithAdminCriteria((OAWebBeanTable)tbean,
                                                                                                  currentCrit);
        } // end of if (performMerge)
        else
        {
          currentFilterCriteria = ((OAWebBeanTable)tbean).getTableHelper().mergeWithAdminCriteria((OAWebBeanTable)tbean,
                                                                                                  null);
        }

        // Save the merged criteria; remove the saved state when the merge
        // with the submitted criteria gave none
        String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) ((OAWebBeanTable)tbean).getAttributeValue(META_DATA_CACHE_ATTR),
                              "");

        if(currentFilterCriteria != null)
        {
          pageContext.putTransientSessionValue("currentCriteriaForView_" + regionKey,
                                               currentFilterCriteria);
        }
        else
        {
          // A null merge of admin criteria alone leaves any earlier saved state in place. The
          // saved state is removed only when merging submitted criteria yields nothing.
          if (performMerge)
          {
            pageContext.removeTransientSessionValue("currentCriteriaForView_" + regionKey);
          }
        }
      } // end of if(...tbean != null...)
    } // end of if ..v.contains(currentCustId)
  } // end of method


  public static Dictionary[] getCurrentFilterStateForQueryBeanView(OAWebBeanTable tbean,
                                                            OAPageContext pageContext)
  {
    // Returns null when no criteria were saved for this table's region.
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) tbean.getAttributeValue(META_DATA_CACHE_ATTR),
                              "");
    Dictionary currentCriteriaForView[] = (Dictionary[])pageContext.getTransientSessionValue("currentCriteriaForView_" + regionKey);
    return currentCriteriaForView;
  }

  public static void clearCurrentFilterStateForQueryBeanView(OAPageContext pageContext,
                                                             OAWebBeanTable tbean)
  {
    String regionKey = getRegionKey(pageContext,
                              (OAWebBeanMetaData) tbean.getAttributeValue(META_DATA_CACHE_ATTR),
                              "");
    pageContext.removeTransientSessionValue("currentCriteriaForView_" + regionKey);

  }

  /**
   * Every caller in this class passes "" as customId, so one key is shared by all customizations
   * of a region.
   */
  public final static String getRegionKey(OAPageContext pageContext,
                                          OAWebBeanMetaData metaData,
                                          String customId)
  {
    return OAAdvancedSearchHelper.getRegionKey(pageContext, metaData, customId);
  }


  public final static boolean isDefaultCriteriaDisplayed()
  {
    return true;
  }

  public final static void enableDefaultCriteria()
  {
    defaultCriteriaDisplayed = true;
  }

  private static boolean defaultCriteriaDisplayed = false;

  //--------------------------------------------------------------------------------------------------------
  // This method encapsulates the logic to decide whether or not to show the Search and Go controls
  // in the query bean.
  //--------------------------------------------------------------------------------------------------------
  public final static boolean isFilterPanelControlsRendered(OAQueryBean qbean,
                                                            OAPageContext pageContext,
                                                            boolean rendered)
  {
    boolean autoCrit = qbean.isAutoCustomizationCriteria();

    //If it is not autokicked then nothing to do.
    if (!autoCrit)
    {
      return true;
    }

    //If it is autokicked then the controls are rendered only in the
    //following two cases:
    //1. If we have an AdvancedSearchRegion.
    //2. If we have searchable data.
    boolean include = rendered;
    // Either an advanced search region or a true rendered argument is enough to show the controls.
    OAAdvancedSearchBean asrbean = (OAAdvancedSearchBean)((OAQueryHelper)OAQueryBean.getHelper()).findAdvancedSearchRegion(qbean);

    if (asrbean != null)
    {
      include = true;
    }

    boolean isSearchable=false;
    // Searchable data counts as present whenever getSearchableData does not throw OAException. Its
    // result is not used.
    try
    {
      ((OAQueryHelper)OAQueryBean.getHelper()).getSearchableData(pageContext, qbean);
      isSearchable=true;
    }
    catch(OAException oae)
    {
      isSearchable=false;
    }
    return (autoCrit && (isSearchable || include));
  }


  // An empty, "null" or null customization id is always valid; otherwise it
  // must be one of the values of the pick list.
  public final static boolean isCurrentCustomizationValidInContext(OAMessageChoiceBean cBean,
                                                                   String currentCustId,
                                                                   OAPageContext pageContext)
  {
    boolean isValid=false;
    if ("".equals(currentCustId) || "null".equals(currentCustId))
    {
      isValid=true;
      return isValid;
    }

    // A null id is accepted too: the method returns true here.
    if(currentCustId == null)
    {
      isValid=false;
      return true;
    }
    // A bean that is not a pick list never validates a non-empty id.
    if(cBean instanceof OAWebBeanPickList)
    {
        DataObject listObj = ((OAWebBeanPickList)cBean).getList(pageContext.getRenderingContext());

        if (listObj != null)
        {
          DataSet list = (DataSet)listObj;
          OADictionaryDataString item ;

          for (int i=0; i<list.getLength(); i++)
          {
              item = (OADictionaryDataString)list.getItem(i);
              if(item != null)
              {
                // Ids are compared by exact string equality with the list value attribute of each
                // item. Null items are skipped.
                if (((String)item.selectValue(pageContext.getRenderingContext(),((OAWebBeanPickList)cBean).getListValueAttribute())).equals(currentCustId))
                {
                    isValid = true;
                    break;
                }
              }
          }
        }
    }
    return isValid;
  }

  // Returns the default filter condition for a filter field.
  public static String getFilterCondition(OAWebBean bean, boolean isMultiple, OAPageContext pageContext,JRADWebBeanMetaData webBeanMetaData)
  {
    String filterCondition = null;

    // A null bean gets DSTART. Date, LOV text, choice and check box beans get AIS, and so do
    // validated LOV inputs with a results form value and NUMBER or BIGDECIMAL fields.
    if(bean == null)
      filterCondition = "DSTART";
    else if(bean instanceof OAMessageDateFieldBean || bean instanceof OAMessageLovTextInputBean ||
            bean instanceof OAMessageChoiceBean || bean instanceof OAMessageCheckBoxBean)
    {
      filterCondition = "AIS";
    }
    else if(bean instanceof OAMessageLovInputBean && !((OAMessageLovInputBean)bean).isUnvalidated() &&
            ((OAMessageLovInputHelper)OAMessageLovInputBean.getHelper()).isResultsFormValuePresent(pageContext, (OAMessageLovInputBean)bean,null))
      {
        filterCondition = "AIS";
      }
   else if ("NUMBER".equals(bean.getAttributeValue(DATA_TYPE)) || "BIGDECIMAL".equals(bean.getAttributeValue(DATA_TYPE)))
       filterCondition = "AIS";
    else
    {
      filterCondition = "DSTART";
    }
    return filterCondition;
  }

  static boolean isDuplicateViewName(OAPageContext pageContext,
                                     CustomizationView[] cvs, String customViewName)
  {
    boolean isDuplicateViewName = false;
    CustomizationView cv = null;

    if (cvs != null)
    {
      for (int i = 0; i < cvs.length; i++)
      {
        cv = cvs[i];
        // The first view with the same name wins, and its id is put in the CUSTVIEWID parameter as
        // a side effect. A null array gives false, and null entries are skipped.
        if ((cv != null) && customViewName.equals(cv.getName()))
        {
          isDuplicateViewName = true;
          pageContext.putParameter("CUSTVIEWID", cv.getID());
          break;
        }
      }
    }
    return isDuplicateViewName;
  }


// ---------------------------------------------------------------------------
// ---    isDuplicateView
// ---------------------------------------------------------------------------
  /**
   * This method returns true if a view is a duplicate one/name already in use.
   */   
  static boolean isDuplicateView(OAPageContext pageContext,
                                 OAWebBean webBean,
                                 MElement mElement,
                                 String layerValue,
                                 CustomizationDoc doc,
                                 String viewId, boolean transientViewFlag)
  {  
    // Views from the seeded developer, seeded customer and signed-in user layers of the jradRef
    // region and all its ancestors are pooled before the name check. Every lookup context pairs
    // site "0" with one user-level value.
    boolean duplicate = false;
    MDSContext context = pageContext.getMDSContext();  
    OADBTransaction transaction = pageContext.getApplicationModule(webBean).getOADBTransaction();    
    MElement image = null;
    MElement elem = null;
    String jradRef = pageContext.getParameter("jradRef");
    try
    {
      elem = MElement.findElement(context,jradRef);
    }
    catch (MetadataDefException e)
    {
      // report metadata lookup failures as OAException
      throw OAException.wrapperException(e);
    }

  
    
    CustomizationManagerFactory factory = 
      CustomizationManagerFactory.sharedInstance();


    CustomRegionInfo info = (CustomRegionInfo)
      pageContext.getTransactionTransientValue("regionInfoKey");

    
    CustomizationManager manager =null;
    CustomizationDoc baseWebBeanDoc =null;
    CustomizationDoc keyDoc = null;
    ArrayList userViews = new ArrayList();
    ArrayList customerViews = new ArrayList();
    ArrayList developerViews = new ArrayList();
    CustomizationView v = null;
    CustomizationView views[]=null;

   /*
    * Retrieve all the views from the seeded level.
    */  
  
    // Search the seeded founds as well (In developer layer).
    CustomizationLayer[] seeded_Developer ={new CustomizationLayer("site", "0"),
                                            new CustomizationLayer("user", "seededdeveloper")};
    CustContextImpl cCtxSD = new CustContextImpl(seeded_Developer);     
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context,cCtxSD),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");
     
    baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxSD),
         elem.getDocumentReference(pageContext.getMDSContext()),
           "user","seededdeveloper");
    // The manager is released right after findDoc, and the returned document is still read
    // afterwards.
    manager.release(context);    
    // nil for what ever reason
    if (baseWebBeanDoc!=null)
    {
      // get all the views for this element
      developerViews.add(baseWebBeanDoc.getViews(elem.getLocalRef(context)));        
    }  
    
    // retrieve all the views defined for the inherited webbeans           
    image = elem;
    // Walks up the inheritance chain one direct parent at a time until none is returned, adding
    // each ancestor's views for this layer. A region with no parent contributes only its own
    // views. Each pass builds its own context and manager and releases the manager before the next
    // pass.
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
    {         
      // get the inheriting metadata object
      image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
      CustomizationLayer[] seeded_Developer_1 ={new CustomizationLayer("site", "0"),
                                                new CustomizationLayer("user", "seededdeveloper")};            
      CustContextImpl cCtxSD_1 = new CustContextImpl(seeded_Developer_1);         
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, cCtxSD_1),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");     
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxSD_1),
           image.getDocumentReference(pageContext.getMDSContext()),
            "user","seededdeveloper");
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
      {
        // get all the views for this element
        developerViews.add(baseWebBeanDoc.getViews(image.getLocalRef(context)));    
      }
      manager.release(context);       
    }
  
    // Search the seeded found as well (In customer layer).
    CustomizationLayer[] seeded_Customer ={new CustomizationLayer("site", "0"),
                                           new CustomizationLayer("user", "seededcustomer")};
    CustContextImpl cCtxsC = new CustContextImpl(seeded_Customer);     
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context,cCtxsC),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");
     
    baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxsC),
         elem.getDocumentReference(pageContext.getMDSContext()),
           "user","seededcustomer");
    manager.release(context);    
    // nil for what ever reason
    if (baseWebBeanDoc!=null)
      // get all the views for this element
      customerViews.add(baseWebBeanDoc.getViews(elem.getLocalRef(context)));        
    
    // retrieve all the views defined for the inherited webbeans           
    image = elem;
    // Same inheritance walk as above, for the seeded customer layer.
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
    {         
      // get the inheriting metadata object
      image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
      CustomizationLayer[] baseDescriptorcus ={new CustomizationLayer("site", "0"),
                                               new CustomizationLayer("user", "seededcustomer")};            
      CustContextImpl custC = new CustContextImpl(baseDescriptorcus);         
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, custC),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");     
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,custC),
           image.getDocumentReference(pageContext.getMDSContext()),
            "user","seededcustomer");
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
        // get all the views for this element
        customerViews.add(baseWebBeanDoc.getViews(image.getLocalRef(context)));    
      manager.release(context);       
    }
        
    // Search for the base meta data    
    CustomizationLayer[] definition = {new CustomizationLayer("site", "0"),
                                       new CustomizationLayer("user", Integer.toString(transaction.getUserId()))};
    
    // This layer value is the signed-in user's id from the transaction, not layerValue; user id
    // 1234 gives the layer value "1234". layerValue only selects the current-layer document
    // fetched further down.
    CustContextImpl cCtx = new CustContextImpl(definition);    
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, cCtx),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");               
    baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context, cCtx),
                                     elem.getDocumentReference(pageContext.getMDSContext()), "user", 
                                     Integer.toString(transaction.getUserId()));
    manager.release(context);    
    // nil for what ever reason
    if (baseWebBeanDoc!=null)
      // get all the views for this element
      userViews.add(baseWebBeanDoc.getViews(elem.getLocalRef(context)));        
        
    // retrieve all the views defined for the inheriting webbeans.
    image = elem;
    // Same inheritance walk, for the signed-in user's layer.
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
    {         
      // get the inheriting metadata object
      image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
      CustomizationLayer[] baseDescriptorusr ={new CustomizationLayer("site", "0"),
                                               new CustomizationLayer("user", Integer.toString(transaction.getUserId()))};            
      CustContextImpl custC = new CustContextImpl(baseDescriptorusr);         
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, custC),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");     
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context, custC),
                                       image.getDocumentReference(pageContext.getMDSContext()), "user", 
                                       Integer.toString(transaction.getUserId()));      
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
        // get all the views for this element
        userViews.add(baseWebBeanDoc.getViews(image.getLocalRef(context)));    
      manager.release(context);       
    }
      
    
    // get the customization doc for the current user layer.
    CustomizationLayer[] userLayer = {new CustomizationLayer("site", "0"),
                                      new CustomizationLayer("user", layerValue)};
    CustContextImpl currentusrCtx = new CustContextImpl(userLayer);    
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, currentusrCtx),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");      
    
    String jradViewSrcId = pageContext.getParameter("jradViewSource");

    try
    {
      // The current-layer document is looked up for the region named by jradViewSource when that
      // parameter is non-empty, and otherwise again for jradRef. The views pooled above always
      // come from the jradRef element and its ancestors, whichever branch runs here.
      if (jradViewSrcId != null && !"".equals(jradViewSrcId))
      {
        elem = MElement.findElement(context,OACustomizationCOHelper.findTableRegion(pageContext,jradViewSrcId));
      }
      else
      {
        elem = MElement.findElement(context,jradRef);
      }         
    }
    catch (MetadataDefException e)
    {
      // report metadata lookup failures as OAException
      throw OAException.wrapperException(e);
    }

    keyDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,
                                                                currentusrCtx),
                             elem.getDocumentReference(pageContext.getMDSContext()),
                             "user", layerValue);  

    // Create a arry to contain all the views from seeded level - customer and developer
    // olrs level and the views from user level.
    int customerViewCount = 0;
    int userViewCount = 0;
    for (int i=0;i<customerViews.size();i++) 
    {
      views = (CustomizationView[]) customerViews.get(i);  
      if (views != null) 
        customerViewCount = customerViewCount + views.length;
      
    }      
    // Developer views are added to customerViewCount on purpose; both seeded layers share one
    // count.
    for (int i=0;i<developerViews.size();i++) 
    {
      views = (CustomizationView[]) developerViews.get(i);  
      if (views != null) 
        customerViewCount = customerViewCount + views.length;      
    }      

    for (int i=0;i<userViews.size();i++) 
    {
      views = (CustomizationView[]) userViews.get(i);  
      if (views != null) 
        userViewCount = userViewCount + views.length;      
    }      
    // The combined array holds every view gathered above. customerViewCount also counts the
    // developer views, since only the total matters: 2 user, 3 developer and 1 customer view give
    // 6 slots. A null views array adds nothing.
    views = new CustomizationView [customerViewCount+userViewCount];  
    // Views are copied user level first, then seeded developer, then seeded customer. jdx is the
    // next free slot and ends equal to the array length.
    int jdx=0;

    // populate all the views from user level.
    for (int i=0;i<userViews.size();i++) 
    {
      CustomizationView[] docViews = (CustomizationView[]) userViews.get(i);  
      int length = (docViews==null?0:docViews.length);

      // copy the views into the combined array
      for (int k=0;k<length;k++)
      {
        views[jdx] = docViews[k];
        jdx++;
      }      
    }

    // populate all the views from seeded - developer level .
    for (int i=0;i<developerViews.size();i++) 
    {
      CustomizationView[] docViews = (CustomizationView[]) developerViews.get(i);  
      int length = (docViews==null?0:docViews.length);

      // copy the views into the combined array
      for (int k=0;k<length;k++)
      {
        views[jdx] = docViews[k];
        jdx++;
      }      
    }
    
    // populate all the views from seeded - customer level.
    for (int i=0;i<customerViews.size();i++) 
    {
      CustomizationView[] docViews = (CustomizationView[]) customerViews.get(i);  
      int length = (docViews==null?0:docViews.length);

      // copy the views into the combined array
      for (int k=0;k<length;k++)
      {
        views[jdx] = docViews[k];
        jdx++;
      }      
    }    

    String viewName = pageContext.getParameter("ViewName");
    boolean dupviewname = isDuplicateViewName(pageContext, views, viewName);
    
    // the current user layer doc may be missing; look up the view only
    // when it exists
    if (keyDoc != null)
    {
      // keyDoc is null when the current layer has no document for this region. In that case v and
      // viewnm stay null, so the exception above never applies and any name clash is a duplicate.
      v = keyDoc.findView(viewId);
    }

    String viewnm = null;
    if (null != v)
    {
      viewnm = v.getName();
    }
                                   
    // Releases the manager opened for the current user layer, after keyDoc has been read.
    manager.release(context);  
    // A name clash counts as a duplicate unless this is a transient view and the view already
    // stored under viewId in the current layer has that same name. Re-saving a transient view
    // under its own name is therefore not rejected, while a non-transient view is rejected on any
    // clash.
    if ((dupviewname) && 
        ((transientViewFlag != true) || (!viewName.equals(viewnm))))
    {
      duplicate = true;      
    }
    
    return duplicate;
  }
  // ---------------------------------------------------------------------------
  // ---    isDuplicateUserView
  // ---------------------------------------------------------------------------
    static boolean isDuplicateUserView(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       String userLayer,
                                       CustomizationDoc doc,
                                       String viewName)
    {  
      // Returns true if viewName is already used by a view in the signed-in user's layer, for the
      // jradRef region or any region it inherits from. On a match it also sets CUSTDOCNAME. The
      // userLayer argument only selects the document fetched from the current layer.
      boolean duplicate = false;
      MDSContext context = pageContext.getMDSContext();  
      OADBTransaction transaction = pageContext.getApplicationModule(webBean).getOADBTransaction();    
      MElement image = null;
      MElement elem = null;
      String jradRef = pageContext.getParameter("jradRef");
      try
      {
        elem = MElement.findElement(context,jradRef);
      }
      catch (MetadataDefException e)
      {
        // report metadata lookup failures as OAException
        throw OAException.wrapperException(e);
      }

    
      
      CustomizationManagerFactory factory = 
        CustomizationManagerFactory.sharedInstance();
  
  
      CustomRegionInfo info = (CustomRegionInfo)
        pageContext.getTransactionTransientValue("regionInfoKey");
  
      
      CustomizationManager manager =null;
      CustomizationDoc baseWebBeanDoc =null;
      CustomizationDoc keyDoc = null;
      ArrayList userViews = new ArrayList();
      CustomizationView views[] = null;
      
      HashMap webbeanname = new HashMap();
      
      // Search for the webrean from the user layer.
      CustomizationLayer[] definition = {new CustomizationLayer("site", "0"),
                                         new CustomizationLayer("user", Integer.toString(transaction.getUserId()))};
      
      CustContextImpl cCtx = new CustContextImpl(definition);    
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, cCtx),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");               
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context, cCtx),
                                       elem.getDocumentReference(pageContext.getMDSContext()), "user", 
                                       Integer.toString(transaction.getUserId()));
      manager.release(context);    
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
      {
        // get all the views for this element
        views = baseWebBeanDoc.getViews(elem.getLocalRef(context));
        userViews.add(views);   
        // Views are also indexed by the document's base reference, so that a clashing view id can
        // be traced back to its document. A later document with the same base reference replaces
        // the earlier entry in this map.
        webbeanname.put(baseWebBeanDoc.getBaseReference(), views);
        
      }
          
      // retrieve all the views defined for the inheriting webbeans.
      image = elem;
      while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
      {         
        // get the inheriting metadata object
        image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
        CustomizationLayer[] baseDescriptorusr ={new CustomizationLayer("site", "0"),
                                                 new CustomizationLayer("user", Integer.toString(transaction.getUserId()))};            
        CustContextImpl custC = new CustContextImpl(baseDescriptorusr);         
        manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, custC),
                                     "oracle.adf.mds.custom.CustomizationManagerImpl");     
        baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context, custC),
                                         image.getDocumentReference(pageContext.getMDSContext()), "user", 
                                         Integer.toString(transaction.getUserId()));      
        // nil for what ever reason
        if (baseWebBeanDoc!=null)
        {
          // get all the views for this element
          views = baseWebBeanDoc.getViews(image.getLocalRef(context));          
          userViews.add(views);    
          webbeanname.put(baseWebBeanDoc.getBaseReference(), views);
        }
        manager.release(context);       
      }
        
      // get the customization doc for the current user layer.
      CustomizationLayer[] userLayer1 = {new CustomizationLayer("site", "0"),
                                         new CustomizationLayer("user", userLayer)};
      CustContextImpl currentusrCtx = new CustContextImpl(userLayer1);    
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, currentusrCtx),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");      
      
      String jradViewSrcId = pageContext.getParameter("jradViewSource");

      try
      {
        if (jradViewSrcId != null && !"".equals(jradViewSrcId))
        {
          elem = MElement.findElement(context,OACustomizationCOHelper.findTableRegion(pageContext,jradViewSrcId));
        }
        else
        {
          elem = MElement.findElement(context,jradRef);
        }         
      }
      catch (MetadataDefException e)
      {
        // report metadata lookup failures as OAException
        throw OAException.wrapperException(e);
      }

      keyDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,
                                                                 currentusrCtx),
                               elem.getDocumentReference(pageContext.getMDSContext()),
                               "user", userLayer);  

      // Create a arry to contain all the views from user level.
      int customerViewCount = 0;
      int userViewCount = 0;
      for (int i=0;i<userViews.size();i++) 
      {
        views = (CustomizationView[]) userViews.get(i);  
        if (views != null) 
          customerViewCount = customerViewCount + views.length;      
      }      
  
      views = new CustomizationView [customerViewCount+userViewCount];  
      // The array is sized from the list of view arrays but filled from the map, in the map's
      // unspecified iteration order. Any slot the map does not fill stays null.
      Iterator iter = webbeanname.keySet().iterator();
      String key = null;
      CustomizationView[] webbeanviews = null;
      // Iterate the hash map to get the key and value based on the views
      HashMap seededviews = new HashMap(views.length);
      int jdx=0;
        
      // Retrieve the view name and view id based on the webbeanname hash map.
      while ( iter.hasNext() )
      {
        key = (String)iter.next();
        webbeanviews = (CustomizationView[])webbeanname.get(key);        
        int length = (webbeanviews == null ?0:webbeanviews.length);
        for (int k=0;k<length;k++)
        {
          // Null entries are still copied into the array but are not indexed by id.
          if (webbeanviews[k] != null)
            seededviews.put(webbeanviews[k].getID(), key);      
          views[jdx] = webbeanviews[k];
          jdx++;
        }
      } 
        
      duplicate = isDuplicateViewName( pageContext, views, viewName);
      manager.release(context);  
      if (duplicate == true)
      {
        // Maps the CUSTVIEWID request parameter back to the base reference of the document that
        // holds that view, and publishes it as CUSTDOCNAME. If the id is not among the collected
        // views, CUSTDOCNAME is set to null.
        String seededwebbeanname = (String)seededviews.get(pageContext.getParameter("CUSTVIEWID"));
        pageContext.putParameter("CUSTDOCNAME", seededwebbeanname);       
      }
      
      return duplicate;
    }  
  

  // ---------------------------------------------------------------------------
  // ---    isDuplicateSeededView
  // ---------------------------------------------------------------------------
    static boolean isDuplicateSeededView(OAPageContext pageContext,
                                         OAWebBean webBean,
                                         String viewName)
    {  
      // Returns true if viewName is used by a seeded view of the jradRef region or its ancestors.
      // The seeded developer layer is checked before the seeded customer layer. On a match,
      // persViewTypeFlag is set to "D" or "C" for the layer that matched, and CUSTDOCNAME to the
      // owning document's base reference.
      boolean duplicate = false;
      MDSContext context = pageContext.getMDSContext();  
      OADBTransaction transaction = pageContext.getApplicationModule(webBean).getOADBTransaction();    
      MElement image = null;
      MElement elem = null;
      String jradRef = pageContext.getParameter("jradRef");
      try
      {
        elem = MElement.findElement(context,jradRef);
      }
      catch (MetadataDefException e)
      {
        // report metadata lookup failures as OAException
        throw OAException.wrapperException(e);
      }
      
      CustomizationManagerFactory factory = 
        CustomizationManagerFactory.sharedInstance();
  
      CustomRegionInfo info = (CustomRegionInfo)
        pageContext.getTransactionTransientValue("regionInfoKey");
      
      CustomizationManager manager =null;
      CustomizationDoc baseWebBeanDoc =null;
      ArrayList customerViews = new ArrayList();
      ArrayList developerViews = new ArrayList();
      CustomizationView views[] = null;
      CustomizationView views1[] = null;

      HashMap webbeanname = new HashMap();
      HashMap webbeanname1 = new HashMap();
      
      /*
       * Retrieve all the views from the seeded level.
       */  
      
      // Search the seeded founds as well.
      CustomizationLayer[] seeded_Developer ={new CustomizationLayer("site", "0"),
                                              new CustomizationLayer("user", "seededdeveloper")};
      CustContextImpl cCtxSD = new CustContextImpl(seeded_Developer);     
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context,cCtxSD),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");
         
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxSD),
           elem.getDocumentReference(pageContext.getMDSContext()),
            "user","seededdeveloper");
      // Released before the document is read, as in the other lookups.
      manager.release(context);    
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
      {
        // get all the views for this element
        views=baseWebBeanDoc.getViews(elem.getLocalRef(context));
      
        developerViews.add(views);
        // Indexed by base reference so a clashing view id can be traced to its developer-layer
        // document.
        webbeanname1.put(baseWebBeanDoc.getBaseReference(), views);          
      }
          
      // retrieve all the views defined for the inherited webbeans           
      image = elem;
      while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
      {         
        // get the inheriting metadata object
        image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
        CustomizationLayer[] seeded_Developer1 ={new CustomizationLayer("site", "0"),
                                                 new CustomizationLayer("user", "seededdeveloper")};            
        CustContextImpl cCtxSD1 = new CustContextImpl(seeded_Developer1);         
        manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, cCtxSD1),
                                     "oracle.adf.mds.custom.CustomizationManagerImpl");     
        baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxSD1),
             image.getDocumentReference(pageContext.getMDSContext()),
              "user","seededdeveloper");
        // nil for what ever reason
        if (baseWebBeanDoc!=null)
        {
          // get all the views for this element
          views=baseWebBeanDoc.getViews(image.getLocalRef(context));

          developerViews.add(views);    
          webbeanname1.put(baseWebBeanDoc.getBaseReference(), views);
   
        }
        manager.release(context);       
      }

      Iterator iter1 = webbeanname1.keySet().iterator();
      String key = null;
      CustomizationView[] webbeanviews1 = null;
      int length1 = 0;

      // Retrieve the view name and view id based on the webbeanname hash map.
      int count = 0;
      for (int k=0; k<developerViews.size();k++)
      {
        views1 = (CustomizationView[]) developerViews.get(k);
        count = count + ((views1==null?0:views1.length));
      }
      
      views =  new CustomizationView[count];
      // Iterate the hash map to get the key and value based on the views
      HashMap seededviews = new HashMap(views.length);
      // count is reset here and reused as the write index into the freshly sized array.
      count = 0;
      while ( iter1.hasNext() )
      {
        key = (String)iter1.next();
        webbeanviews1 = (CustomizationView[])webbeanname1.get(key);        
        length1 = (webbeanviews1==null?0:webbeanviews1.length);
        for (int k=0;k<length1;k++)
        {
          if (webbeanviews1[k] != null)
            seededviews.put(webbeanviews1[k].getID(), key);      
          views[count] = webbeanviews1[k];
          count++;
        }
      } 

      duplicate = isDuplicateViewName( pageContext, views, viewName);  

      // Developer-layer matches take precedence. On a match the method flags "D", records the
      // owning document and returns at once, without reading the customer layer. The seeded
      // customer views are loaded and checked, and flagged "C", only when no developer view
      // matches.
      if (duplicate == true)
      {
        pageContext.putParameter("persViewTypeFlag", "D");          
        String seededwebbeanname = (String)seededviews.get(pageContext.getParameter("CUSTVIEWID"));
        pageContext.putParameter("CUSTDOCNAME", seededwebbeanname);
        return duplicate;
      }
         
      // Search the seeded founds as well.
      CustomizationLayer[] seeded_Customer ={new CustomizationLayer("site", "0"),
                                             new CustomizationLayer("user", "seededcustomer")};
      CustContextImpl cCtxsC = new CustContextImpl(seeded_Customer);     
      manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context,cCtxsC),
                                   "oracle.adf.mds.custom.CustomizationManagerImpl");
         
      baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,cCtxsC),
           elem.getDocumentReference(pageContext.getMDSContext()),
            "user","seededcustomer");
      // The developer check found no clash, so the seeded customer layer is read now.
      manager.release(context);    
      HashMap webbeanname2 = new HashMap();
      // nil for what ever reason
      if (baseWebBeanDoc!=null)
      {
        // get all the views for this element
        views=baseWebBeanDoc.getViews(elem.getLocalRef(context));
        customerViews.add(views);        
        webbeanname2.put(baseWebBeanDoc.getBaseReference(), views);
      }
              
      // retrieve all the views defined for the inherited webbeans           
      image = elem;
      while (OACustomizationCOHelper.getDirectlyInheritedMElement(context, image)!=null  )
      {         
        // get the inheriting metadata object
        image = OACustomizationCOHelper.getDirectlyInheritedMElement(context, image);        
        CustomizationLayer[] baseDescriptorcus1 ={new CustomizationLayer("site", "0"),
                                                  new CustomizationLayer("user", "seededcustomer")};            
        CustContextImpl custC1 = new CustContextImpl(baseDescriptorcus1);         
        manager = factory.getManager(OACustomizationCOHelper.getMDSContext(context, custC1),
                                     "oracle.adf.mds.custom.CustomizationManagerImpl");     
        baseWebBeanDoc = manager.findDoc(OACustomizationCOHelper.getMDSContext(context,custC1),
             image.getDocumentReference(pageContext.getMDSContext()),
              "user","seededcustomer");
        // nil for what ever reason
        if (baseWebBeanDoc!=null)
        {
          // get all the views for this element
          views=baseWebBeanDoc.getViews(image.getLocalRef(context));
          customerViews.add(views);    
          webbeanname2.put(baseWebBeanDoc.getBaseReference(), views);
        }
          
        manager.release(context);       
      }
          
      // populate all the views from seeded - customer level.
      Iterator iter2 = webbeanname2.keySet().iterator();
      String key1 = null;
      CustomizationView[] webbeanviews2 = null;
      int length2 = 0;
      // Retrieve the view name and view id based on the webbeanname hash map.
      count = 0;
      for (int k=0;k<customerViews.size();k++)
      {
        views1 = (CustomizationView[]) customerViews.get(k);
        count = count + ((views1==null?0:views1.length));
      }
        
      views =  new CustomizationView[count];
      
      // Iterate the hash map to get the key and value based on the views
      HashMap seededviews1 = new HashMap();
      // seededviews1 is kept apart from the developer map, so the CUSTDOCNAME set below names only
      // a customer-layer document. count restarts as the write index.
      count = 0;
      while ( iter2.hasNext() )
      {
        key1 = (String)iter2.next();
        webbeanviews2 = (CustomizationView[])webbeanname2.get(key1);        
        length2 = (webbeanviews2==null?0:webbeanviews2.length);
        for (int k=0;k<length2;k++)
        {
          if (webbeanviews2[k] != null)
            seededviews1.put(webbeanviews2[k].getID(), key1);      
          views[count] = webbeanviews2[k];
          count++;
        }
      } 
      
      duplicate = isDuplicateViewName( pageContext, views, viewName);  
      if (duplicate == true)
      {
        pageContext.putParameter("persViewTypeFlag", "C");          
        String seededwebbeanname = (String)seededviews1.get(pageContext.getParameter("CUSTVIEWID"));
        pageContext.putParameter("CUSTDOCNAME", seededwebbeanname);       
      }
      
      return duplicate;
    }


  /**
   * Returns the views from the user customization layer of the region
   * referenced by the jradRef parameter, followed by the views of the
   * regions it inherits from.
   */
  public static CustomizationView[] getAllUserViews(OAPageContext p,
                                                    OAWebBean bean)
  {
    MDSContext mc = p.getMDSContext();
    OADBTransaction txn = (OADBTransaction)p.getApplicationModule(bean).getOADBTransaction();

    MElement m = null;
    String jradReference = p.getParameter("jradRef");

    try
    {
      // A lookup failure is rethrown wrapped in the unchecked OAException.
      m = MElement.findElement(mc, jradReference);
    }
    catch (MetadataDefException exc)
    {
      throw OAException.wrapperException(exc);
    }

    CustomizationManagerFactory factory =
      CustomizationManagerFactory.sharedInstance();
    CustomizationManager manager = null;
    CustomRegionInfo customRegionInfo =
      (CustomRegionInfo)p.getTransactionTransientValue("regionInfoKey");
    CustomizationDoc doc = null;
    ArrayList viewListHolder = new ArrayList();
    // The context holds two layers: the site layer "0" and a user layer keyed by the current
    // user's id.
    CustContextImpl custContext =
      new CustContextImpl(new CustomizationLayer[] { new CustomizationLayer("site",
                                                                            "0"),
                          new CustomizationLayer("user",
                                                 Integer.toString(txn.getUserId()))
                      });
    CustomizationView[] views = null;
    // <usercontext>
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(mc,
                                                                       custContext),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");

    // The document is looked up in the "user" layer for this user's id. A null result means the
    // user has saved no views on this region.
    doc = manager.findDoc(OACustomizationCOHelper.getMDSContext(mc, custContext),
                          m.getDocumentReference(p.getMDSContext()),
                          "user", Integer.toString(txn.getUserId()));
    manager.release(mc);
    if (doc != null)
    {
      views = doc.getViews(m.getLocalRef(mc));
      // An entry may be a null array. The sizing and copy loops count such an entry as zero views.
      viewListHolder.add(views);
    }
    // This walks the inheritance chain upward. Each ancestor's views are appended after those of
    // the region below it, so the result runs from the region's own views to its furthest
    // ancestor.
    MElement currM = m;
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currM) != null)
    {
      currM =
          OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currM);
      // Every ancestor gets a fresh context and manager with the same two layers as the starting
      // region.
      CustomizationLayer[] currentLayers =
        new CustomizationLayer[] { new CustomizationLayer("site", "0"),
            new CustomizationLayer("user",
                                   Integer.toString(txn.getUserId()))
        };
      CustContextImpl currentContext =
        new CustContextImpl(currentLayers);
      CustomizationManager currentManager =
        factory.getManager(OACustomizationCOHelper.getMDSContext(mc,
                                                                 currentContext),
                           "oracle.adf.mds.custom.CustomizationManagerImpl");
      //Release the manager only after you have retrieved all the data from the doc.
      CustomizationDoc currentDoc =
        currentManager.findDoc(OACustomizationCOHelper.getMDSContext(mc,
                                                                     currentContext),
                               currM.getDocumentReference(p.getMDSContext()),
                               "user",
                               Integer.toString(txn.getUserId()));
      if (currentDoc != null)
      {
        views =
            currentDoc.getViews(currM.getLocalRef(mc));
        viewListHolder.add(views);
      }
      currentManager.release(mc);
    }
    // size of the array
    int totalSize = 0;
    // The first pass sums the lengths so the result can be sized exactly, and the second pass
    // copies. For example, entries of 2, null and 3 views give an array of 5.
    for (int ii = 0; ii < viewListHolder.size(); ii++)
    {
      views = (CustomizationView[])viewListHolder.get(ii);
      totalSize = totalSize + ((views == null) ? 0 : views.length);
    }
    // When no document holds views, a zero-length array is returned rather than null.
    views = new CustomizationView[totalSize];
    CustomizationView[] currentViews = null;
    int currentLength = 1;
    int index = 0;
    for (int ii = 0; ii < viewListHolder.size(); ii++)
    {
      currentViews = (CustomizationView[])viewListHolder.get(ii);
      currentLength = (currentViews == null) ? 0 : currentViews.length;
      for (int jj = 0; jj < currentLength; jj++)
      {
        views[index] = currentViews[jj];
        index = index + 1;
      }
    }
    return views;
  }

  /**
   * Here we only return seeded views on a per region basis. The rules /
   * hierarchy for seeded views is to pickup all factory-shipped views from a
   * seededdeveloper layer and return them in addition to all factory-shipped
   * views from a seededcustomer layer. This functionality does not show any
   * preferences, user defaults, etc that customers may have made at the
   * user-level on the region.
   */
  public static CustomizationView[] getAllSeededViews(OAPageContext p,
                                                      OAWebBean bean)
  {
    MDSContext mc = p.getMDSContext();
    OADBTransaction txn = (OADBTransaction)p.getApplicationModule(bean).getOADBTransaction();

    MElement m = null;
    String jradReference = p.getParameter("jradRef");
    try
    {
      m = MElement.findElement(mc, jradReference);
    }
    catch (MetadataDefException exc)
    {
      throw OAException.wrapperException(exc);
    }

    CustomizationManagerFactory factory =
      CustomizationManagerFactory.sharedInstance();
    CustomizationManager manager = null;
    CustomRegionInfo customRegionInfo =
      (CustomRegionInfo)p.getTransactionTransientValue("regionInfoKey");
    CustomizationDoc doc = null;
    ArrayList seededDeveloperViewListHolder = new ArrayList();
    ArrayList seededCustomerViewListHolder = new ArrayList();
    // Seeded views are read from the "user" layer under the fixed ids "seededdeveloper" and
    // "seededcustomer" instead of a real user id.
    CustContextImpl custContext =
      new CustContextImpl(new CustomizationLayer[] { new CustomizationLayer("site",
                                                                            "0"),
                          new CustomizationLayer("user",
                                                 "seededdeveloper")
                      });
    CustomizationView[] views = null;
    // <seededdeveloper>
    manager = factory.getManager(OACustomizationCOHelper.getMDSContext(mc,
                                                                       custContext),
                                 "oracle.adf.mds.custom.CustomizationManagerImpl");

    doc = manager.findDoc(OACustomizationCOHelper.getMDSContext(mc, custContext),
                          m.getDocumentReference(p.getMDSContext()),
                          "user", "seededdeveloper");
    manager.release(mc);
    if (doc != null)
    {
      views = doc.getViews(m.getLocalRef(mc));
      seededDeveloperViewListHolder.add(views);
    }

    MElement currentM = m;
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currentM) != null)
    {
      currentM =
          OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currentM);

      //Read the views of the inherited region
      CustomizationLayer[] currentSeededDeveloperLayers =
        new CustomizationLayer[] { new CustomizationLayer("site", "0"),
            new CustomizationLayer("user", "seededdeveloper")
        };
      CustContextImpl currentDeveloperContext =
        new CustContextImpl(currentSeededDeveloperLayers);
      CustomizationManager currentSeededDeveloperManager =
        factory.getManager(OACustomizationCOHelper.getMDSContext(mc,
                                                                 currentDeveloperContext),
                           "oracle.adf.mds.custom.CustomizationManagerImpl");
      //Release the manager only after you have retrieved all the data from the doc.
      CustomizationDoc currentSeededDeveloperDoc =
        currentSeededDeveloperManager.findDoc(OACustomizationCOHelper.getMDSContext(mc,
                                                                                    currentDeveloperContext),
                                              currentM.getDocumentReference(p.getMDSContext()),
                                              "user",
                                              "seededdeveloper");
      if (currentSeededDeveloperDoc != null)
      {
        views =
            currentSeededDeveloperDoc.getViews(currentM.getLocalRef(mc));
        seededDeveloperViewListHolder.add(views);
      }
      currentSeededDeveloperManager.release(mc);
    }
    // </seededdeveloper>

    // <seededcustomer>
    CustomizationLayer[] seededCustomerLayers =
      new CustomizationLayer[] { new CustomizationLayer("site", "0"),
          new CustomizationLayer("user", "seededcustomer")
      };
    CustContextImpl seededCustomerContext =
      new CustContextImpl(seededCustomerLayers);
    manager =
        factory.getManager(OACustomizationCOHelper.getMDSContext(mc, seededCustomerContext),
                           "oracle.adf.mds.custom.CustomizationManagerImpl");
    CustomizationDoc seededCustomerDoc =
      manager.findDoc(OACustomizationCOHelper.getMDSContext(mc, seededCustomerContext),
                      m.getDocumentReference(p.getMDSContext()),
                      "user", "seededcustomer");
    manager.release(mc);
    if (seededCustomerDoc != null)
    {
      views = seededCustomerDoc.getViews(m.getLocalRef(mc));
      seededCustomerViewListHolder.add(views);
    }

    currentM = m;
    while (OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currentM) != null)
    {
      currentM =
          OACustomizationCOHelper.getDirectlyInheritedMElement(mc, currentM);

      //Read the views of the inherited region
      CustomizationLayer[] currentSeededCustomerLayers =
        new CustomizationLayer[] { new CustomizationLayer("site", "0"),
            new CustomizationLayer("user", "seededcustomer")
        };
      CustContextImpl currentCustomerContext =
        new CustContextImpl(currentSeededCustomerLayers);
      CustomizationManager currentSeededCustomerManager =
        factory.getManager(OACustomizationCOHelper.getMDSContext(mc,
                                                                 currentCustomerContext),
                           "oracle.adf.mds.custom.CustomizationManagerImpl");
      //Release the manager only after you have retrieved all the data from the doc.
      CustomizationDoc currentSeededCustomerDoc =
        currentSeededCustomerManager.findDoc(OACustomizationCOHelper.getMDSContext(mc,
                                                                                   currentCustomerContext),
                                             currentM.getDocumentReference(p.getMDSContext()),
                                             "user",
                                             "seededcustomer");
      if (currentSeededCustomerDoc != null)
      {
        views =
            currentSeededCustomerDoc.getViews(currentM.getLocalRef(mc));
        seededCustomerViewListHolder.add(views);
      }
      currentSeededCustomerManager.release(mc);
    }
    // </seededcustomer>

    // size of the array
    int totalSize = 0;
    // The sizing covers both lists, so the single array holds every seeded view.
    for (int ii = 0; ii < seededDeveloperViewListHolder.size(); ii++)
    {
      views = (CustomizationView[])seededDeveloperViewListHolder.get(ii);
      totalSize = totalSize + ((views == null) ? 0 : views.length);
    }
    for (int ii = 0; ii < seededCustomerViewListHolder.size(); ii++)
    {
      views = (CustomizationView[])seededCustomerViewListHolder.get(ii);
      totalSize = totalSize + ((views == null) ? 0 : views.length);
    }

    views = new CustomizationView[totalSize];
    CustomizationView[] currentViews = null;
    int currentLength = 1;
    int index = 0;
    // Developer views are copied first, region before ancestors, followed by all customer views in
    // the same order.
    for (int ii = 0; ii < seededDeveloperViewListHolder.size(); ii++)
    {
      currentViews = (CustomizationView[])seededDeveloperViewListHolder.get(ii);
      currentLength = (currentViews == null) ? 0 : currentViews.length;
      for (int jj = 0; jj < currentLength; jj++)
      {
        views[index] = currentViews[jj];
        index = index + 1;
      }
    }
    for (int ii = 0; ii < seededCustomerViewListHolder.size(); ii++)
    {
      currentViews = (CustomizationView[])seededCustomerViewListHolder.get(ii);
      currentLength = (currentViews == null) ? 0 : currentViews.length;
      for (int jj = 0; jj < currentLength; jj++)
      {
        views[index] = currentViews[jj];
        index = index + 1;
      }
    }
    return views;
  }

  static void insertCustomRegionProperties(OAPageContext p,
                                           CustomizationDoc doc,
                                           CustomizationView viewToBeWritten,
                                           String tableName,
                                           CustomRegionInfo customInfo,
                                           boolean fromDefaultsTab)
  {

    // The view's stored prompt, or the original label when no prompt is stored, is the baseline
    // that the new label is compared against. The new label is written only when doPropertyInsert
    // reports a change.
    String textValue =
      (String)viewToBeWritten.getAttribute(tableName, PROMPT_ATTR.getAttributeName()) ==
      null ? customInfo.getOriginalLabel() :
      (String)viewToBeWritten.getAttribute(tableName, PROMPT_ATTR.getAttributeName());
    if (doPropertyInsert(textValue, customInfo.getNewLabel()))
    {
      viewToBeWritten.setAttribute(tableName, TEXT_ATTR.getAttributeName(),
                                   customInfo.getNewLabel());
    }

    // The baseline is the block size already stored on the view, parsed as an int, or the original
    // rows displayed when the view has none. A stored value that is not numeric makes parseInt
    // throw NumberFormatException.
    int originalBlockSize =
      viewToBeWritten.getAttribute(tableName, BLOCK_SIZE_ATTR.getAttributeName()) ==
      null ? customInfo.getOriginalNumRowsDisplayed() :
      Integer.parseInt((String)viewToBeWritten.getAttribute(tableName, BLOCK_SIZE_ATTR.getAttributeName()));
    int blockSize = customInfo.getNewNumRowsDisplayed();
    // TABLE and ADVANCED_TABLE_BEAN regions always get the block size written, even when unchanged
    // or -1. Other styles get it only when a size was given (-1 means none) and it differs from
    // the baseline. For example, with a baseline of 10, a new value of 25 writes "25", while 10 or
    // -1 writes nothing.
    if ("TABLE".equals(customInfo.getRegionStyle()) ||
        "ADVANCED_TABLE_BEAN".equals(customInfo.getRegionStyle())  ||
        (((blockSize != -1) && (blockSize != originalBlockSize))))
    {
      //Property needs to be inserted
      viewToBeWritten.setAttribute(tableName, BLOCK_SIZE_ATTR.getAttributeName(),
                                   Integer.toString(blockSize));
    }

    String functionName = customInfo.getFunctionName();
    // A blank or whitespace-only function name leaves the view's permissions as they were.
    if (functionName != null && !"".equals(functionName.trim()))
    {
      viewToBeWritten.setPermissions(functionName);
    }

    viewToBeWritten.setName(customInfo.getCustomizationName());
    viewToBeWritten.setDescription(customInfo.getCustomizationDescription());

    // Making the view the default is done before the removal check. The removal applies only when
    // this view was the default, no longer is, and the change came from the defaults tab.
    if (customInfo.isDefaultCustomization())
    {
      doc.makeDefault(viewToBeWritten);
    }

    if ((customInfo.isOriginalDefaultCustomization()) &&
        (!customInfo.isDefaultCustomization()) &&
        fromDefaultsTab)
    {
      doc.removeDefault(tableName);
    }

  }

  /**
   * @method: doPropertyInsert
   * @param: String origProperty,
   *         String newProperty
   * @return: boolean
   * @description: Returns true if property needs to be inserted
   * into document,
   *               false otherwise
   */
  static boolean doPropertyInsert(String origProperty, String newProperty)
  {
    // A null new value means nothing was requested, so nothing is written.
    if (newProperty == null)
    {
      return false;
    }
    // An empty new value counts as clearing the property. It is inserted only if there was a
    // non-empty original to clear. For example, ("A", "") gives true and (null, "") gives false.
    if ("".equals(newProperty))
    {
      if (origProperty == null || "".equals(origProperty))
      {
        return false;
      }
      else
        return true;
    }
    // Otherwise the property is inserted only when it differs. For example, ("A", "A") gives false
    // and (null, "B") gives true.
    return !newProperty.equals(origProperty);
  }


  /********************* JRAD utility methods *******************************/

  private static final Timestamp _convertCriterionValueInStringToJAVATime(String javaValue,
                                                                          OAPageContext p)
  {
    // This parses a date string in the user's format into a Timestamp using the page's NLS
    // services.
    return p.getOANLSServices().stringToDateTime(javaValue);
  }

  /**
   * @method : insertCriteria
   * @param OAPageContext p,
   *        CustomizationDoc doc,
   *        CustomizationView viewToBeUpdated,
   *        String tableName,
   *        CustomRegionInfo customRegionInfo,
   *        ArrayList itemsArray,
   *        boolean defaultChangeInCurrentContext,
   *        boolean testDevMode
   * @description : This function replaces the criteria of the view with the
   * criteria of the given items.
   */
  public static void insertCriteria(oracle.apps.fnd.framework.webui.OAPageContext p,
                                    CustomizationDoc doc,
                                    CustomizationView viewToBeUpdated,
                                    String tableName,
                                    CustomRegionInfo customRegionInfo,
                                    ArrayList itemsArray,
                                    boolean defaultChangeInCurrentContext,
                                    boolean testDevMode)
  {

    // The logging level is checked once and reused for every diagnostic written in the loops.
    boolean enabled =
      p.isLoggingEnabled(OAFwkConstants.STATEMENT);

    if (enabled)
    {
      p.writeDiagnostics("FND",
                         "Inserting Criteria into document for table : " +
                         tableName + "" + " under view : " + viewToBeUpdated.getID(),
                         OAFwkConstants.STATEMENT);
    }

    int itemsStartIndex = 0;
    CustomRegionItemInfo itemInfo = null;

    itemsStartIndex = 0;

    Criteria criteria = null;
    // Remove the existing criteria before inserting new ones.
    viewToBeUpdated.deleteCriteria();
    // The criteria are rebuilt from the items alone, so the view's old criteria never carry over.
    criteria = new Criteria();
    int criteriaCount = 0;
    ArrayList criteriaList = null;
    String attrName = null;
    for (int idx = itemsStartIndex; idx < itemsArray.size(); idx++)
    {
      itemInfo = (CustomRegionItemInfo)itemsArray.get(idx);
      criteriaList = itemInfo.getCriteria();
      attrName = itemInfo.getItemName();
      if (criteriaList != null)
      {
        int critListSize = criteriaList.size();
        for (int cIndex = 0; cIndex < critListSize; cIndex++)
        {
          CustomCriterion criterion =
            (CustomCriterion)criteriaList.get(cIndex);
          String itemDataType = itemInfo.getDataType();
          if (enabled)
          {
            oracle.apps.fnd.framework.webui.OAQueryUtils.logCustomCriterion(p,
                                                                            criterion,
                                                                            "insertCriteria() into View ",
                                                                            tableName,
                                                                            viewToBeUpdated.getID());
          }
          boolean enableBetweenNot = criterion.isRangeOperationsEnabled();
          // Date facet values are stored through toString, with no canonical date conversion.
          if (criterion.isDateFacet()) 
          {
            Criterion crit =
              new Criterion(attrName, OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                            criterion.getValue().toString(), null);
            criteria.add(crit);
          }
          // Handle BETWEEN operations including NOT BETWEEN
          else if(enableBetweenNot)
          {
              String lowerValue = "";
              String finalValue = "";
              
            // DATE and DATETIME values are stored in canonical form
            if("DATE".equals(itemDataType) || "DATETIME".equals(itemDataType))
            {
              
              // String values are parsed in the user's format and written back into the criterion
              // itself. The caller's criterion therefore holds a Timestamp after this call.
              if(criterion.getValue() instanceof String)
              {
                // Convert a String value to a java timestamp
                Timestamp timestamp = _convertCriterionValueInStringToJAVATime((String)criterion.getValue(),
                                                                               p);
                criterion.setValue(timestamp);
              }
              
              if(criterion.getRangeEndValue() instanceof String)
              {
                // Convert a String value to a java timestamp
                Timestamp carrystamp = _convertCriterionValueInStringToJAVATime((String)criterion.getRangeEndValue(),
                                                                               p);
                criterion.setRangeEndValue(carrystamp);
              }
              
              
              // Null bounds stay as an empty string and are dropped when the range string is
              // assembled.
              if(criterion.getValue() != null)
              {
                // convert the date value to canonical format.
                lowerValue =
                    p.getOANLSServices().dateToCanonical(new oracle.jbo.domain.Date((Timestamp)criterion.getValue()));
              }
              
              if(criterion.getRangeEndValue() != null)
              {
                // convert the date value to canonical format.
                finalValue =
                    p.getOANLSServices().dateToCanonical(new oracle.jbo.domain.Date((Timestamp)criterion.getRangeEndValue()));
              }
            }
            else
            {
              // Null values are not inserted.
              if(criterion.getValue() != null)
              {
                lowerValue = (String)criterion.getValue().toString();
              }
              
              if(criterion.getRangeEndValue() != null)
              {
                // value of the Criterion is of type which is either number/string
                finalValue =
                    (String)criterion.getRangeEndValue().toString();
              }
            }
            
            // Range values are separated by a semicolon
            String seperatedValue = "";
            
            // Both bounds present gives "low;high", for example "5;9". A single bound is stored
            // alone with no separator, for example "9" when only the end value is set. With
            // neither bound, an empty string is stored.
            if(lowerValue != null && !"".equals(lowerValue))
            {
              seperatedValue += lowerValue;
            }
            if(finalValue != null && !"".equals(finalValue))
            {
              if(lowerValue != null && !"".equals(lowerValue))
              {
                seperatedValue += ";" + finalValue;
              }
              else
              {
                seperatedValue += finalValue;
              }
            }
            
            Criterion crit = new Criterion(attrName,
                                           OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                                           seperatedValue, null);
            criteria.add(crit);
          }
          else
          {
            // itemDataType is DATE or DATETIME
            if("DATE".equals(itemDataType) || "DATETIME".equals(itemDataType))
            {
              
              // After this step the value must be a Timestamp, because it is cast below. A value
              // that is neither a String nor a Timestamp throws ClassCastException.
              if(criterion.getValue() instanceof String)
              {
                // Convert a String value to a java timestamp
                String oracleStringSql = (String)criterion.getValue();
                Timestamp timestamp = p.getOANLSServices().stringToDateTime(oracleStringSql);
                criterion.setValue(timestamp);
              }
            
              // convert the date value to canonical format.
              Criterion crit =
                new Criterion(attrName,
                              OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                              p.getOANLSServices().dateToCanonical(new oracle.jbo.domain.Date((Timestamp)criterion.getValue())),
                              null);
              criteria.add(crit);
            }
            else
            {
              Criterion crit =
                new Criterion(attrName, OACustomizationCOHelper.getJRADCondition(criterion.getOperation()),
                              criterion.getValue().toString(), 
                              null);
              criteria.add(crit);
            }
          }
        }
        // Each criterion in the list adds exactly one Criterion. This keeps criteriaCount equal to
        // the number of entries in criteria, so criteriaCount - 1 is the last one added.
        criteriaCount += critListSize;
      }
    }
    // Only the last criterion carries the join condition. It defaults to "AND" when the region
    // gives null or an empty string, and it is stored lower-case, so "OR" becomes "or".
    if (criteriaCount > 0)
    {
      Criterion lastCriterion = (Criterion)criteria.get(criteriaCount - 1);
      String joinCondition =
        (customRegionInfo.getCriteriaJoinCondition() != null &&
        !"".equals(customRegionInfo.getCriteriaJoinCondition())) ?
        customRegionInfo.getCriteriaJoinCondition() : "AND";
      lastCriterion.setJoinCondition(joinCondition.toLowerCase());
    }

    // When no item has criteria, an empty Criteria is stored. This leaves the view with no
    // criteria at all.
    if (criteria != null)
      viewToBeUpdated.setCriteria(criteria);
  }

  /**
   * Inserts the custom region properties for a Query bean to the CustomizationView.
   * Insert only those which have really been changed by the user.
   * @param  pageContext the page context
   * @param  doc the customization document
   * @param  view the customization view
   * @param  regionName name of the region being customized
   * @param  regionInfo region level customization information
   * @param  items list of CustomRegionItemInfo to process.
   * @param  currentOrder the item order to store for non advanced table regions
   * @param  clear not used by this method
   */
  public static void insertCustomRegionItemProperties(OAPageContext pageContext,
                                                CustomizationDoc doc,
                                                CustomizationView view,
                                                String regionName,
                                                CustomRegionInfo regionInfo,
                                                ArrayList items,
                                                String[] currentOrder,
                                                boolean clear)
  {
    String regionStyle = regionInfo.getRegionStyle();
    String jradoc = pageContext.getParameter("jradRef");
    pageContext.getParameter("custAction");
    String isStoreViewOnSharedRegion = pageContext.getParameter("storeViewsOnSharedRegion");

    // In an Advanced Table, sort state, sequence and label live on the sortable header bean, and
    // totals live on the column bean, not on the item node. Item order is left alone for this
    // layout.
    boolean isAdvancedTable = false;
    if("ADVANCED_TABLE_BEAN".equals(regionStyle))
    {
      isAdvancedTable = true;
    }
    else
    {
      // We dont have to change the order for the Advanced Table Layout
      view.changeOrder(regionInfo.getRefIdAttr(),
                       Constants.CONTENTS, currentOrder);
    }

    // Items are handled in list order. With an empty list the only effect is the reorder above.
    for(int i=0; i < items.size(); i++)
    {
      CustomRegionItemInfo item = (CustomRegionItemInfo)items.get(i);
      String nodeName = item.getItemName();
      String sortableBeanId = null;
      String subBeanId = null;

      if("ADVANCED_TABLE_BEAN".equals(regionStyle))
      {
         // Only the exact value "Y" switches to the document of the M element behind the JRAD
         // reference. Any other value, or no parameter, keeps jradRef.
         if("Y".equals(isStoreViewOnSharedRegion))
         {
           // use the document of the M element behind the JRAD reference
           jradoc = OACustomizationCOHelper.getMElementDocName(pageContext,
                      OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null,
                                                          jradoc));
         }

         // Both ids stay null outside Advanced Tables. They are only read in the Advanced Table
         // branches.
         sortableBeanId = OACustomizationCOHelper.getSortableHeaderProperties(pageContext,
                                                                 jradoc, nodeName, ITEM_NAME_ATTR);
         subBeanId = (String) OACustomizationCOHelper.getColumnProperties(pageContext,
                                                               jradoc, nodeName, ITEM_NAME_ATTR);
      }
      // Property Insert for Displayed
      String originalDisplayedValue = (String)view.getAttribute(nodeName,
                                        DISPLAYED.getAttributeName());

      if(originalDisplayedValue == null)
        originalDisplayedValue = item.getOriginalNodeDisplayFlag();

      String newDisplayedValue = item.getNewNodeDisplayFlag();

      if ((newDisplayedValue != null) && (!newDisplayedValue.equals(originalDisplayedValue)))
        view.setAttribute(nodeName,  DISPLAYED.getAttributeName(),
                          newDisplayedValue);

      // Property Insert for SORTABLE
      // Property for Advanced table layout need to sotre into the parent nodes name.
      if(isAdvancedTable)
      {
        String originalSortableField = (String)view.getAttribute(
                                         sortableBeanId, SORTABLE_STATE.getAttributeName());

        if(originalSortableField == null)
          originalSortableField = item.getOriginalSortDirection();

        String newSortableField = item.getNewSortDirection();

        if ((newSortableField != null) &&
           (!newSortableField.equals(originalSortableField)))
          view.setAttribute(sortableBeanId, SORTABLE_STATE.getAttributeName(),
                            newSortableField);
      }
      else
      {
        String originalSortableField = (String)view.getAttribute(
                                         nodeName, SORTABLE_STATE.getAttributeName());

        if(originalSortableField == null)
          originalSortableField = item.getOriginalSortDirection();

        String newSortableField = item.getNewSortDirection();

        if ((newSortableField != null) &&
           (!newSortableField.equals(originalSortableField)))
          view.setAttribute(nodeName, SORTABLE_STATE.getAttributeName(),
                            newSortableField);
      }

      // Property Insert for SORT_SEQUENCE
      String originalSortSequence = null;
      String newSortSequence = null;
      // Property for Advanced table layout need to sotre into the parent nodes name.
      if(isAdvancedTable)
      {
        originalSortSequence = (String)view.getAttribute(
                                 sortableBeanId, SORT_SEQUENCE.getAttributeName());

        if(originalSortSequence == null)
          originalSortSequence = item.getOriginalInitialSortSequence();

        newSortSequence = item.getNewInitialSortSequence();
      }
      else
      {
        originalSortSequence = (String)view.getAttribute(
                                 nodeName, SORT_SEQUENCE.getAttributeName());

        if(originalSortSequence == null)
          originalSortSequence = item.getOriginalInitialSortSequence();

        newSortSequence = item.getNewInitialSortSequence();

      }
      // "-1" stands in for a missing sort sequence on either side. When both are missing they
      // compare equal and nothing is written. With original "2" and no new value, the sequence
      // passed on is "-1".
      if(originalSortSequence == null)
        originalSortSequence = "-1".intern();
      if(newSortSequence == null)
        newSortSequence = "-1".intern();


      boolean isSequenced = false;
      String sequence = null;

      // A sequence is written whenever old and new differ, including a change back to "-1". The
      // string passed on is always the new value.
      if(!(newSortSequence.equals(originalSortSequence)))
      {
        isSequenced = true;
        sequence = newSortSequence;
      }

      if ( isSequenced )
      {
        // Property for Advanced table layout need to sotre into the parent nodes name.
        if(isAdvancedTable)
        {
          view.setAttribute(sortableBeanId, SORT_SEQUENCE.getAttributeName(),
                            OACustomizationCOHelper.getJRADSortSequence(sequence));
        }
        else
        {
          view.setAttribute(nodeName, SORT_SEQUENCE.getAttributeName(),
                            OACustomizationCOHelper.getJRADSortSequence(sequence));
        }
      }

      // Property Insert for TEXT
      if (!("NESTED_REGION".equals(item.getItemStyle())))
      {

        // Property for Advanced table layout need to sotre into the parent nodes name.
        if(isAdvancedTable)
        {
          // Advanced Table labels go to TEXT_ATTR of the sortable header. Other regions store the
          // label as PROMPT_ATTR on the item node.
          String originalTextProperty = (String)view.getAttribute(
                                          sortableBeanId, TEXT_ATTR.getAttributeName());

          if(originalTextProperty == null)
            originalTextProperty = item.getOriginalAttributeLabel();

          String newTextProperty = item.getNewAttributeLabel();

          if (doPropertyInsert(originalTextProperty, newTextProperty))
          {
            view.setAttribute(sortableBeanId, TEXT_ATTR.getAttributeName(),
                              newTextProperty);
          }
        }
        else
        {
          String originalTextProperty = (String)view.getAttribute(
                                         nodeName, PROMPT_ATTR.getAttributeName());

          if(originalTextProperty == null)
            originalTextProperty = item.getOriginalAttributeLabel();

          String newTextProperty = item.getNewAttributeLabel();

          if (doPropertyInsert(originalTextProperty, newTextProperty))
          {
            view.setAttribute(nodeName, PROMPT_ATTR.getAttributeName(),
                              newTextProperty);
          }
        }

        // Property for DOCUMENT DESCRIPTION
        String originalDescProperty = item.getOriginalShortDesc();
        String newDescProperty = item.getNewShortDesc();

        if (doPropertyInsert(originalDescProperty, newDescProperty))
        {
          // Document writes need a non-empty node name. Items without one get no description,
          // binding, image or size changes.
          if ((nodeName != null) && (!("".equals(nodeName))))
            doc.setAttribute(nodeName, DESCRIPTION.getAttributeName(),
                             newDescProperty);
        }
        if ((nodeName != null) && (!("".equals(nodeName))))
        {
          if (item.isViewAttributeNameModified())
          {
            if(item.getViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, VIEW_ATTRIBUTE_NAME.getAttributeName(),
                               item.getViewAttributeName());
              // The modified flag is reset only after a successful write. A flag set with a null
              // value stays set for a later call. Image, width and height writes leave their flags
              // set.
              item.setViewAttributeNameModified(false);
            }
          }
          if (item.isViewInstanceNameModified())
          {
            if(item.getViewInstanceName() != null)
            {
              doc.setAttribute(nodeName, VIEW_USAGE_NAME.getAttributeName(),
                               item.getViewInstanceName());
              item.setViewInstanceNameModified(false);
            }
          }
          if (item.isPicklistViewInstanceNameModified())
          {
            if(item.getPicklistViewInstanceName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_VIEW_USAGE_NAME.getAttributeName(),
                               item.getPicklistViewInstanceName());
              item.setPicklistViewInstanceNameModified(false);
            }
          }
          if (item.isPicklistDisplayViewAttributeNameModified())
          {
            if(item.getPicklistDisplayViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_DISPLAY_ATTRIBUTE.getAttributeName(),
                               item.getPicklistDisplayViewAttributeName());
              item.setPicklistDisplayViewAttributeNameModified(false);
            }
          }
          if (item.isPicklistValueViewAttributeNameModified())
          {
            if(item.getPicklistValueViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_VALUE_ATTRIBUTE.getAttributeName(),
                               item.getPicklistValueViewAttributeName());
              item.setPicklistValueViewAttributeNameModified(false);
            }
          }
          if(item.isImageURIModified())
          {
            if (item.getImageURI() != null)
              doc.setAttribute(nodeName, IMAGE_SOURCE.getAttributeName(),
                               item.getImageURI());
          }
          if(item.isWidthModified())
          {
            if((item.getWidth() != null))
              doc.setAttribute(nodeName, WIDTH_ATTR.getAttributeName(),
                               item.getWidth());
          }
          if(item.isHeightModified())
          {
            if((item.getHeight() != null))
              doc.setAttribute(nodeName, HEIGHT_ATTR.getAttributeName(),
                               item.getHeight());
          }
        }

        // Totals follow the same rule as the other view values: the stored value first, then the
        // item's original, and a write only when the two are judged different.
        String originalTabularProperty = null;
        // Property For Tabular Functions
        String newTabularProperty = item.getNewTabularFunctionCode();


        if("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          // Advanced Table totals are read from and written to the column bean. Other regions use
          // the item node.
          originalTabularProperty = (String) view.getAttribute(subBeanId, TOTAL_ATTR.getAttributeName());
          if(originalTabularProperty == null)
            originalTabularProperty = item.getOriginalTabularFunctionCode();
        }
        else
        {
          originalTabularProperty = (String) view.getAttribute(nodeName, TOTAL_ATTR.getAttributeName());
          if(originalTabularProperty == null)
            originalTabularProperty = item.getOriginalTabularFunctionCode();
        }


        if (doPropertyInsert(originalTabularProperty, newTabularProperty))
        {
          if("ADVANCED_TABLE_BEAN".equals(regionStyle))
            view.setAttribute(subBeanId,TOTAL_ATTR.getAttributeName(),
                              newTabularProperty);
          else
            view.setAttribute(nodeName,TOTAL_ATTR.getAttributeName(),
                              newTabularProperty);
        }
      }
    }
  }

  /**
   * Inserts the custom region properties for a Query bean to the CustomizationView.
   * Insert only those which have really been changed by the user.
   * @param  pageContext the page context
   * @param  doc the customization document
   * @param  view the customization view
   * @param  regionInfo region level customization information
   * @param  unsavedViewItems list of CustomRegionItemInfo to process.
   * @param  savedViewItems list of saved CustomRegionItemInfo, used to map the item order
   * @param  currentOrder the item order to store
   * @param  clear true to delete the existing view attributes before inserting
   * @param  contentsRefIdAttr the node whose contents are reordered
   */
  static void insertCustomRegionItemProperties(OAPageContext pageContext,
                                               CustomizationDoc doc,
                                               CustomizationView view,
                                               CustomRegionInfo regionInfo,
                                               ArrayList unsavedViewItems,
                                               ArrayList savedViewItems,
                                               String[] currentOrder,
                                               boolean clear,
                                               String contentsRefIdAttr)
  {
    String regionStyle = regionInfo.getRegionStyle();
    String jradoc = pageContext.getParameter("jradRef");
    pageContext.getParameter("custAction");
    String isStoreViewOnSharedRegion = pageContext.getParameter("storeViewsOnSharedRegion");

    ArrayList items = unsavedViewItems;
    ArrayList savedItems = savedViewItems;


    // Reordering runs only for a non-empty currentOrder. It maps each saved item name to the name
    // of its matching unsaved item, or to itself when no unsaved item matches. Each entry of
    // currentOrder is then rewritten through that map.
    if(currentOrder != null && currentOrder.length > 0)
    {
      String[] newOrder = new String[currentOrder.length];
      com.sun.java.util.collections.HashMap nameMap = new com.sun.java.util.collections.HashMap();

      // The loop runs over the unsaved items but indexes the saved list with the same i. So
      // savedViewItems, when given, must hold at least as many entries as unsavedViewItems.
      for(int i=0; i < items.size(); i++)
      {
        String savedNodeName = null;
        // A null savedViewItems leaves the map empty. Every name then falls through to the
        // missing-name rule below.
        if(savedItems != null)
          savedNodeName = ((CustomRegionItemInfo)savedItems.get(i)).getItemName();

        CustomRegionItemInfo item = findCustomRegionItemInfo(
                                      unsavedViewItems, savedNodeName);

        if(savedNodeName != null)
        {
          String unsavedNodeName = savedNodeName;
          if(item != null)
            unsavedNodeName = item.getItemName();

          nameMap.put(savedNodeName, unsavedNodeName);
        }
      }

      // A name missing from the map becomes null in the new order, except in an Advanced Table,
      // which keeps the current name. With currentOrder {"a","b"} and map {a→x}, an Advanced Table
      // gets {"x","b"} and any other region gets {"x", null}.
      for(int i=0; i<currentOrder.length; i++)
      {
        String nodeName = (String)nameMap.get(currentOrder[i]);
        if("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          // For an Advanced Table keep the current name when no mapped name exists
          if(nodeName == null || "".equals(nodeName))
            nodeName = currentOrder[i];
        }

        newOrder[i] = nodeName;
      }
      // This overload reorders the node named by contentsRefIdAttr, and it does so for Advanced
      // Tables too. The other overload reorders regionInfo.getRefIdAttr() and never reorders an
      // Advanced Table.
      view.changeOrder(contentsRefIdAttr,
                       Constants.CONTENTS, newOrder);
    }

    for(int i=0; i < items.size(); i++)
    {
      CustomRegionItemInfo item = (CustomRegionItemInfo)items.get(i);
      // The item is looked up by its own name in the unsaved list. The found entry's name is used
      // when there is one, otherwise the item's own name.
      CustomRegionItemInfo savedRegionInfo = findCustomRegionItemInfo(
                                        unsavedViewItems, item.getItemName());
      String nodeName = null;
      if(savedRegionInfo != null)
        nodeName = savedRegionInfo.getItemName();
      else
        nodeName = item.getItemName();

      String sortableBeanId = null;
      String subBeanId = null;

      // Here the region style is tested on every use instead of being cached in a flag as the
      // other overload does. The outcome is the same for one call.
      if("ADVANCED_TABLE_BEAN".equals(regionStyle))
      {
        if("Y".equals(isStoreViewOnSharedRegion))
        {
          // use the document of the M element behind the JRAD reference
          jradoc = OACustomizationCOHelper.getMElementDocName(pageContext,
                     OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null,
                                                         jradoc));
        }
        
        sortableBeanId = OACustomizationCOHelper.getSortableHeaderProperties(pageContext,
                                                                jradoc, nodeName, ITEM_NAME_ATTR);
        subBeanId = (String) OACustomizationCOHelper.getColumnProperties(pageContext,
                                                              jradoc, nodeName, ITEM_NAME_ATTR);
      }

      // Property Insert for Displayed
      String originalDisplayedValue = (String)view.getAttribute(nodeName,
                                        DISPLAYED.getAttributeName());

      if(originalDisplayedValue == null)
        originalDisplayedValue = item.getOriginalNodeDisplayFlag();

      String newDisplayedValue = item.getNewNodeDisplayFlag();

      // With clear, the stored value is deleted and the baseline is treated as null. Any non-null
      // new value is then written, even one equal to what was stored: a stored "Y" with new "Y" is
      // deleted and written back as "Y".
      if(clear)
      {
        view.deleteAttribute(nodeName, DISPLAYED.getAttributeName());
        originalDisplayedValue = null;
      }

      if ((newDisplayedValue != null) && (!newDisplayedValue.equals(originalDisplayedValue)))
        view.setAttribute(nodeName,  DISPLAYED.getAttributeName(),
                          newDisplayedValue);

      // Property Insert for SORTABLE
      // Property for Advanced table layout need to sotre into the parent nodes name.
      if("ADVANCED_TABLE_BEAN".equals(regionStyle))
      {
        String originalSortableField = (String)view.getAttribute(
                                         sortableBeanId, SORTABLE_STATE.getAttributeName());

        if(originalSortableField == null)
          originalSortableField = item.getOriginalSortDirection();

        String newSortableField = item.getNewSortDirection();

        if(clear)
        {
          view.deleteAttribute(nodeName, SORTABLE_STATE.getAttributeName());
          originalSortableField = null;
        }

        if ((newSortableField != null) &&
           (!newSortableField.equals(originalSortableField)))
          view.setAttribute(sortableBeanId, SORTABLE_STATE.getAttributeName(),
                            newSortableField);
      }
      else
      {
        String originalSortableField = (String)view.getAttribute(
                                         nodeName, SORTABLE_STATE.getAttributeName());

        if(originalSortableField == null)
          originalSortableField = item.getOriginalSortDirection();

        String newSortableField = item.getNewSortDirection();

        if(clear)
        {
          view.deleteAttribute(nodeName, SORTABLE_STATE.getAttributeName());
          originalSortableField = null;
        }


        if ((newSortableField != null) &&
           (!newSortableField.equals(originalSortableField)))
          view.setAttribute(nodeName, SORTABLE_STATE.getAttributeName(),
                            newSortableField);
      }

      // Property Insert for SORT_SEQUENCE
      String originalSortSequence = null;
      String newSortSequence = null;
      // Property for Advanced table layout need to sotre into the parent nodes name.
      if("ADVANCED_TABLE_BEAN".equals(regionStyle))
      {
        originalSortSequence = (String)view.getAttribute(
                                 sortableBeanId, SORT_SEQUENCE.getAttributeName());

        if(originalSortSequence == null)
          originalSortSequence = item.getOriginalInitialSortSequence();

        newSortSequence = item.getNewInitialSortSequence();

        // The delete comes after the baseline read, so clearing nulls the baseline, which then
        // becomes "-1". With clear and no new sequence, both sides are "-1" and nothing is
        // written, so the sort sequence stays deleted.
        if(clear)
        {
          view.deleteAttribute(sortableBeanId, SORT_SEQUENCE.getAttributeName());
          originalSortSequence = null;
        }
      }
      else
      {
        originalSortSequence = (String)view.getAttribute(
                                 nodeName, SORT_SEQUENCE.getAttributeName());

        if(originalSortSequence == null)
          originalSortSequence = item.getOriginalInitialSortSequence();

        newSortSequence = item.getNewInitialSortSequence();

        if(clear)
        {
          view.deleteAttribute(nodeName, SORT_SEQUENCE.getAttributeName());
          originalSortSequence = null;
        }

      }
      if(originalSortSequence == null)
        originalSortSequence = "-1".intern();
      if(newSortSequence == null)
        newSortSequence = "-1".intern();


      boolean isSequenced = false;
      String sequence = null;

      if(!(newSortSequence.equals(originalSortSequence)))
      {
        isSequenced = true;
        sequence = newSortSequence;
      }

      if ( isSequenced )
      {
        // Property for Advanced table layout need to sotre into the parent nodes name.
        if("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          view.setAttribute(sortableBeanId, SORT_SEQUENCE.getAttributeName(),
                            OACustomizationCOHelper.getJRADSortSequence(sequence));
        }
        else
        {
          view.setAttribute(nodeName, SORT_SEQUENCE.getAttributeName(),
                            OACustomizationCOHelper.getJRADSortSequence(sequence));
        }
      }

      // Property Insert for TEXT
      if (!("NESTED_REGION".equals(item.getItemStyle())))
      {
        // Property for Advanced table layout need to sotre into the parent nodes name.
        if("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          String originalTextProperty = (String)view.getAttribute(
                                         sortableBeanId, TEXT_ATTR.getAttributeName());

          if(originalTextProperty == null)
            originalTextProperty = item.getOriginalAttributeLabel();

          String newTextProperty = item.getNewAttributeLabel();

          if (doPropertyInsert(originalTextProperty, newTextProperty))
          {
            view.setAttribute(sortableBeanId, TEXT_ATTR.getAttributeName(),
                              newTextProperty);
          }
        }
        else
        {
          String originalTextProperty = (String)view.getAttribute(
                                         nodeName, PROMPT_ATTR.getAttributeName());

          if(originalTextProperty == null)
            originalTextProperty = item.getOriginalAttributeLabel();

          String newTextProperty = item.getNewAttributeLabel();

          if (doPropertyInsert(originalTextProperty, newTextProperty))
          {
            view.setAttribute(nodeName, PROMPT_ATTR.getAttributeName(),
                              newTextProperty);
          }
        }

        // Property for DOCUMENT DESCRIPTION
        String originalDescProperty = item.getOriginalShortDesc();
        String newDescProperty = item.getNewShortDesc();

        if (doPropertyInsert(originalDescProperty, newDescProperty))
        {
          if ((nodeName != null) && (!("".equals(nodeName))))
            doc.setAttribute(nodeName, DESCRIPTION.getAttributeName(),
                             newDescProperty);
        }
        if ((nodeName != null) && (!("".equals(nodeName))))
        {
          if (item.isViewAttributeNameModified())
          {
            if(item.getViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, VIEW_ATTRIBUTE_NAME.getAttributeName(),
                               item.getViewAttributeName());
              item.setViewAttributeNameModified(false);
            }
          }
          if (item.isViewInstanceNameModified())
          {
            if(item.getViewInstanceName() != null)
            {
              doc.setAttribute(nodeName, VIEW_USAGE_NAME.getAttributeName(),
                               item.getViewInstanceName());
              item.setViewInstanceNameModified(false);
            }
          }
          if (item.isPicklistViewInstanceNameModified())
          {
            if(item.getPicklistViewInstanceName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_VIEW_USAGE_NAME.getAttributeName(),
                               item.getPicklistViewInstanceName());
              item.setPicklistViewInstanceNameModified(false);
            }
          }
          if (item.isPicklistDisplayViewAttributeNameModified())
          {
            if(item.getPicklistDisplayViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_DISPLAY_ATTRIBUTE.getAttributeName(),
                               item.getPicklistDisplayViewAttributeName());
              item.setPicklistDisplayViewAttributeNameModified(false);
            }
          }
          if (item.isPicklistValueViewAttributeNameModified())
          {
            if(item.getPicklistValueViewAttributeName() != null)
            {
              doc.setAttribute(nodeName, PICKLIST_VALUE_ATTRIBUTE.getAttributeName(),
                               item.getPicklistValueViewAttributeName());
              item.setPicklistValueViewAttributeNameModified(false);
            }
          }
          if(item.isImageURIModified())
          {
            if (item.getImageURI() != null)
              doc.setAttribute(nodeName, IMAGE_SOURCE.getAttributeName(),
                               item.getImageURI());
          }
          if(item.isWidthModified())
          {
            if((item.getWidth() != null))
              doc.setAttribute(nodeName, WIDTH_ATTR.getAttributeName(),
                               item.getWidth());
          }
          if(item.isHeightModified())
          {
            if((item.getHeight() != null))
              doc.setAttribute(nodeName, HEIGHT_ATTR.getAttributeName(),
                               item.getHeight());
          }
        }

        String originalTabularProperty = null;
        // Property For Tabular Functions
        String newTabularProperty = item.getNewTabularFunctionCode();


        if("ADVANCED_TABLE_BEAN".equals(regionStyle))
        {
          originalTabularProperty = (String)view.getAttribute(subBeanId, TOTAL_ATTR.getAttributeName());
          if(originalTabularProperty == null)
            originalTabularProperty = item.getOriginalTabularFunctionCode();
        }
        else
        {
          originalTabularProperty = (String)view.getAttribute(nodeName, TOTAL_ATTR.getAttributeName());
          if(originalTabularProperty == null)
            originalTabularProperty = item.getOriginalTabularFunctionCode();
        }

        if(clear)
        {
          view.deleteAttribute(nodeName, TOTAL_ATTR.getAttributeName());
          originalTabularProperty = null;
        }

        if (doPropertyInsert(originalTabularProperty, newTabularProperty))
        {
          if("ADVANCED_TABLE_BEAN".equals(regionStyle))
            view.setAttribute(subBeanId,TOTAL_ATTR.getAttributeName(),
                              newTabularProperty);
          else
            view.setAttribute(nodeName,TOTAL_ATTR.getAttributeName(),
                              newTabularProperty);
        }
      }
    }
  }

  public static String getManagedSearchPopupID(OAQueryBean bean)
  {
    // The popup id is a fixed prefix plus the bean's UI node name, so node "Q1" gives
    // "manageSavedSearchPopup_Q1".
    return "manageSavedSearchPopup_" + bean.getUINodeName();
  }

  public static final String          MANAGE_SAVED_SEARCH_POPUPRN ="/oracle/apps/fnd/framework/webui/ManageSavedSearchPopupRN";
 
  public static final String          INSPECT_MDS_VIEW_CONTENTS_POPUPRN ="/oracle/apps/fnd/framework/customjrad/webui/OAQueryBeanViewsInspectRN";

  public static final String SIMPLIFIED_STR = "Simplified";


  public static final String FILTER_CONTENTS_DERIVED_FROM_VIEW = "filterFromView" ;
  public static final  String REMOVE_CRITERIA_EVENT = "oaremoveCriteria";
  public static final  String  REMOVED_BEAN_VAL_NAME = "oabeanval";
  public static final  String  REMOVED_BEAN_COND_NAME = "oabeancond";
  public static final  String  REMOVED_BEAN_IDX = "oabeanidx";
  public static final  String QUERY_BEAN_PARENT_ID = "qb_source";
  public static final  String REMOVE_CRITERIA_IMG = "oaremoveCritImg";
  
  public static String FROM_MANAGE_UI_FORWARD = "manageuiredirect";
  public static String FROM_MANAGE_UI_RESULTBEANUINODENAME = "qBeanUiNodeName";
  public static String FILTER_OPER_SHOWN = "filterOperShown";
  public static String REDIRECT_FROM_ADD_BUTTON = "redirectFromAdd";
  public static final String CREATE_SAVED_SEARCH_POPUPRN =
    "/oracle/apps/fnd/framework/webui/CreateSavedSearchPopupRN";

  /*
   * Clears the cached search state of the filter panel and query bean so that
   * the page starts fresh when it is entered again.
   */
  public static void clearQueryBeanParametersForReentry(boolean clearPersonalizationPoplist,
                                                        OAAdvancedSearchBean filterPanel,
                                                        OAPageContext pageContext,
                                                        OAQueryBean queryBean,
                                                        boolean keepCurrentCustomization)
  {
    // Without advanced search metadata there is no filter state to clear.
    if (filterPanel.getAttributeValue("advancedSearchMetaData") == null)
    {
      return;
    }

    pageContext.removeTransientSessionValue(OAAdvancedSearchHelper.getInitialCriteriaCountKey(pageContext, filterPanel));
    clearSessionValuesForFilterPanel(pageContext, filterPanel);

    LRUCache searchCache = (LRUCache) pageContext.getTransientSessionValue("searchCriteriaLRUCache");
    if (searchCache != null)
    {
      Hashtable searchValues =
        (Hashtable) searchCache.get(((OAQueryHelper) OAQueryBean.getHelper()).getSearchCacheKey(pageContext, queryBean, null));
      if (searchValues != null)
      {
        String currentCustomization = queryBean.getCurrentCustomization();
        // The cached search values are emptied, but the current customization can be put back so
        // the selected saved search survives re-entry.
        searchValues.clear();
        if (currentCustomization != null && keepCurrentCustomization)
        {
          searchValues.put("searchCurrentCustomization", currentCustomization);
        }
      }
    }

    if (clearPersonalizationPoplist)
    {
      OADictionaryDataString nonViewObjectData =
        (OADictionaryDataString) pageContext.getNamedDataObject("_NON_VIEW_OBJECT_DATA");
      // The entry for the personalization poplist is set to null rather than removed, and the
      // object is then stored back under the same name.
      Enumeration keys = nonViewObjectData.keys();
      while (keys.hasMoreElements())
      {
        String key = (String) keys.nextElement();
        if (key != null && key.equals(queryBean.getPersonalizationsPoplistName()))
        {
          nonViewObjectData.put(key, null);
        }
      }
      pageContext.putNamedDataObject("_NON_VIEW_OBJECT_DATA", nonViewObjectData);
    }

    OAQueryHelper helper = (OAQueryHelper) OAQueryBean.getHelper();
    OAWebBeanTable table = OAQueryHelper.findTableRegion(queryBean);
    OAViewObject viewObject = helper.getViewObject(pageContext, table);
    if (viewObject != null)
    {
      // Dropping cached rows and unpreparing the view object keeps it from showing or re-running
      // the old query until it is prepared again.
      viewObject.clearCache();
      viewObject.setPreparedForExecution(false);
    }
  }

  /**
   * Compares each displayed filter criterion with the values loaded from the saved search and, on
   * any difference, marks the saved search as being edited. If nothing differs and the number of
   * criteria is unchanged, the mark is cleared.
   */
  public static void handleFilterPanelChangesWithRespectToSavedSearchContents(OAPageContext pageContext,
                                                                               OAQueryBean queryBean)                                                               
  {
    UINode[] rootNodes = (UINode[]) OAWebBeanUtils.findAllBeansOfStyle(queryBean, "ADVANCED_SEARCH_BEAN");
    if (rootNodes == null)
    {
      return;
    }

    // Only the first advanced search bean under the query bean is examined.
    OAAdvancedSearchBean filterPanel = (OAAdvancedSearchBean) rootNodes[0];

    com.sun.java.util.collections.HashMap valuesFromSearchContents =getInitialFilterPanelConditionValuesMap(pageContext,filterPanel);

    if (valuesFromSearchContents == null)
    {
      return;
    }

    /*
     * Check if there are displayed criteria.
     */
    if (OAQueryUtils.getDisplayedItems(pageContext, filterPanel,
                                       (OAWebBeanMetaData) filterPanel.getAttributeValue(META_DATA_CACHE_ATTR))
      == null)
    {
      return;
    }

    int displayedCriteriaCount = filterPanel.getDisplayedCriteriaCount();
    if (displayedCriteriaCount < 1)
    {
      return;
    }

    int initialNumOfCriteria = valuesFromSearchContents.size();


    Object conditionVal;
    Object value;
    boolean isRange = false;
    boolean changedFromLoadedSavedSearch = false;
    String regionKey = "";

    Boolean isNonFirst =
      (Boolean) filterPanel.getAttributeValue(OAWebBeanConstants.IS_NON_FIRST);
    if ((isNonFirst != null) && isNonFirst.equals(Boolean.TRUE))
    {
      // Beans of a non-first filter panel carry a region-key prefix on their "Condition_i" and
      // "Value_i" IDs, and the lookups below must use it.
      regionKey = OAAdvancedSearchHelper.getRegionKey(pageContext, filterPanel);
    }

    for (int i = 0; i < displayedCriteriaCount; ++i)
    {
      OAWebBeanFormElement condBean =
        (OAWebBeanFormElement) filterPanel.findIndexedChildRecursive(regionKey +
                                                                      "Condition_" +
                                                                      i);
      OAWebBean valBean =filterPanel.findIndexedChildRecursive(regionKey + "Value_" + i);
      // Flex fields are never compared against the saved search.
      if(valBean instanceof OADescriptiveFlexBean || valBean instanceof OAKeyFlexBean )
        continue;
      OAWebBeanFormElement dfrValue = (OAWebBeanFormElement) valBean;
      // Entries are keyed by criterion index. Element 0 is the saved condition and element 1 the
      // saved value; when there are more than two elements, element 2 is the range flag and
      // element 3 the saved high value.
      Vector oldContentsFromSavedSearch =
        (Vector) valuesFromSearchContents.get(i);

      if (oldContentsFromSavedSearch != null)
      {
        conditionVal = oldContentsFromSavedSearch.elementAt(0);
        value = oldContentsFromSavedSearch.elementAt(1);
        Object newCondition = condBean.getValue(pageContext);
        Object newValue = dfrValue.getValue(pageContext);

        // Multi-select LOVs: when the field itself has no value, build it from
        // the values currently selected in the LOV, joined by the LOV's delimiter.
        if (((newValue == null) || "".equals(newValue)) && (dfrValue instanceof OAMessageLovInputBean) && (((OAMessageLovInputBean) dfrValue).isMultipleOptionsEnabled() == true)) 
        { 

            @SuppressWarnings ("unchecked")
            Hashtable<String, Vector<String>> map =  ((OAMessageLovInputBean) dfrValue).getMultiSelectLovResults(pageContext);
            String delimiter = ((OAMessageLovInputBean) dfrValue).getMultipleOptionsDelimiter();
            if (map != null)
            {
              Vector<String> values = (Vector<String>) map.get(dfrValue.getUINodeName());
              // Every selected value is followed by the delimiter, including the last one. For
              // example, values A and B with delimiter "," give "A,B,". If the map has no entry
              // for this field, newValue stays empty.
              if (values != null) { newValue = ""; }
              for (int k = 0; values!= null && k < values.size(); ++k)
              {
                newValue = newValue + (String)values.get(k) + delimiter;
              }
            }
        }
        
        // Facet-enabled date fields: take the selected facet from the request parameters.
        if (((newValue == null) || "".equals(newValue)) && (dfrValue instanceof OAMessageDateFieldBean) && (((OAMessageDateFieldBean) dfrValue).isFacetEnabled() == true)) 
        {
            String facetSelection = dfrValue.getUINodeName()+"_fvFacetSelected";
            pageContext.addTrustedParameter(facetSelection);
            String facetValue = pageContext.getParameter(
            		facetSelection);
            if (facetValue != null) {newValue = facetValue;}
        }

        
        /*
         * Range handling
         */
        OAWebBeanFormElement hiValueBean =
          (OAWebBeanFormElement) filterPanel.
            findIndexedChildRecursive(regionKey + "Value_" + i +
                                      "_rangeBean");
        if ((oldContentsFromSavedSearch.size() > 2) && (hiValueBean != null))
        {
          Object newIsRange = oldContentsFromSavedSearch.elementAt(2);
          isRange = (Boolean.TRUE.equals(newIsRange)) ? true : false;

          Object oldHiValue =
            oldContentsFromSavedSearch.elementAt(3);
          Object newHiValue = hiValueBean.getValue(pageContext);
          if (newCondition.equals(conditionVal))
          {
            if (value != null)
            {
              if (!value.equals(newValue))
              {
                changedFromLoadedSavedSearch = true;
                saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
              }
            }
            else
            {
              // A saved null counts as changed only when the new value is non-empty, so null
              // versus "" is not a change.
              if ((value == null) && (newValue != null) &&
                  !"".equals(newValue))
              {
                changedFromLoadedSavedSearch = true;
                saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
              }
            }

            if (oldHiValue != null)
            {
              if (!oldHiValue.equals(newHiValue))
              {
                changedFromLoadedSavedSearch = true;
                saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
              }
            }
            else
            {
              if ((oldHiValue == null) && (newHiValue != null) &&
                  !"".equals(newHiValue))
              {
                changedFromLoadedSavedSearch = true;
                saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
              }
            }

          }
          else
          {
            changedFromLoadedSavedSearch = true;
            saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
          }
        }
        else
        {
          // Outside the range case, a criterion is compared only when both its saved condition and
          // its saved value are non-null.
          if ((conditionVal != null) && (value != null))
          {
            if ((newCondition != null) && (conditionVal != null) &&
                ((!conditionVal.equals(newCondition)) ||
                 (!value.equals(newValue))))
            {
              changedFromLoadedSavedSearch = true;
              saveCurrentlyEditingSavedSearch(pageContext, filterPanel, queryBean);
            }
          }
        }

      }
    }

    String editingSavedSearch =getCurrentlyEditingSavedSearch(pageContext, filterPanel);
    // The mark is cleared only when no value changed and the criteria count still matches the
    // saved one, so adding or removing a criterion keeps the saved search marked as edited.
    if (!changedFromLoadedSavedSearch &&
        ( (initialNumOfCriteria == displayedCriteriaCount) &&
          (editingSavedSearch != null)))
    {
      clearCurrentlyEditingSavedSearch(pageContext, filterPanel);
    }
  }
  public static CustomizationDoc getCustomizationDocumentForUser(OAPageContext pageContext, int layer,
                                                                 String mdsPath, boolean createIfNotPresent) throws MetadataDefException
  {
    return getCustomizationDocumentForUser(pageContext.getMDSContext(),layer,mdsPath,createIfNotPresent);
  }
  
  /**
   * Looks up the user-layer customization document for the element at mdsPath, using the layer
   * number as the layer value. It returns null when none exists and createIfNotPresent is false,
   * or when creation fails.
   */
  public static CustomizationDoc getCustomizationDocumentForUser(MDSContext mdsContext, int layer,
                                                                 String mdsPath, boolean createIfNotPresent) throws MetadataDefException
  {
    MElement element = MElement.findElement(mdsContext, mdsPath);
    String docId = element.getDocumentReference(mdsContext);
    CustomizationDoc doc = null;
    CustomizationManagerFactory custMgrFactory = CustomizationManagerFactory.sharedInstance(); 
    
    OAPageContext pageContext = 
              (OAPageContext)mdsContext.getProperty("oaPageContext");
    CustomizationContext oldContext = null;
    CustomizationContext custContext = null;
    try
    {
      CustomizationManager mgr = null;
      oldContext = mdsContext.getCustomizationContext();
      CustomizationLayer[] customizationLayers = null;

      // With a page context in the MDS context, layers come from the helper; otherwise a single
      // "user" layer is built directly.
      if (pageContext != null)
        customizationLayers = OACustomizationCOHelper.createCustLayers(mdsContext, "user", Integer.toString(layer));
      else
      {
        customizationLayers = new CustomizationLayer[1];
        customizationLayers[0] = new CustomizationLayer("user", Integer.toString(layer));
      }

      custContext = new CustContextImpl(customizationLayers);

      mgr = custMgrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, custContext), "oracle.adf.mds.custom.CustomizationManagerImpl");
      doc = mgr.findDoc(OACustomizationCOHelper.getMDSContext(mdsContext, custContext), docId, "user", Integer.toString(layer));

      if (doc == null && createIfNotPresent)
      {
        try 
        {
          // A CustomizationDefException from creation is discarded, and doc stays null.
          doc = mgr.createDoc(docId, "user", Integer.toString(layer));        
        }
        catch (CustomizationDefException exc) { } 
      }        
    }
    finally
    {
      // Restores the caller's customization context even when the lookup throws.
      mdsContext.setCustomizationContext(oldContext);
    }
    return doc;
  }  
  
  public static CustomizationView getCustomizationViewById(CustomizationDoc doc, String viewId)
  {
    return doc.findView(viewId);
  }
  
  /**
   * The vector always holds the view name, criteria and component reference, in that order.
   */
  public static Vector getCopyOfView(CustomizationView view)
  {
    String name = view.getName();
    Criteria criteria = view.getCriteria();
    String componentRef = view.getComponentRef();
    Vector vector = new Vector();
    vector.add(name);
    vector.add(criteria);
    vector.add(componentRef);
    return vector;
  }
  
  /**
   * Saves the document under the same user-layer context used for lookup. Save failures are only
   * logged, never rethrown.
   */
  public static void saveDocument(CustomizationDoc doc, MDSContext mdsContext, int layer,OAPageContext pageContext,OASavedSearchAlertConcurrentProgram aCP)
  {
    CustomizationContext oldContext = null;
    CustomizationContext custContext = null;
    
    oldContext = mdsContext.getCustomizationContext();
    CustomizationManagerFactory custMgrFactory = CustomizationManagerFactory.sharedInstance();
    CustomizationManager mgr = null;
    CustomizationLayer[] customizationLayers = null;
    
    if (pageContext != null)
      customizationLayers = OACustomizationCOHelper.createCustLayers(mdsContext, "user", Integer.toString(layer));
    else
    {
      customizationLayers = new CustomizationLayer[1];
      customizationLayers[0] = new CustomizationLayer("user", Integer.toString(layer));
    }
    
    custContext = new CustContextImpl(customizationLayers);
    mgr = custMgrFactory.getManager(OACustomizationCOHelper.getMDSContext(mdsContext, custContext), "oracle.adf.mds.custom.CustomizationManagerImpl");
    
    try
    {
      if (aCP != null)
        aCP.log("Saving MDS Dcoument",OAFwkConstants.STATEMENT);
      
      mgr.saveDoc(doc);
      
      if (aCP != null)
        aCP.log("Done saving MDS Dcoument",OAFwkConstants.STATEMENT);
    }
    catch(CustomizationDefException ce)
    {
      // The failure goes to page diagnostics when page statement logging is on. Otherwise,
      // including when a page context exists with logging off, it goes to the concurrent program
      // log if one is given.
      if ((pageContext != null) && (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
        pageContext.writeDiagnostics("FND", "Exception while trying to save the customiation document : "+ce.toString(), OAFwkConstants.STATEMENT);
      else
        if (aCP != null)
            aCP.log("Exception while trying to save the customiation document (From CP) : "+ce.toString(), OAFwkConstants.STATEMENT);
      
    }
    finally
    {
      // Restores the caller's customization context whether or not the save succeeded.
      mdsContext.setCustomizationContext(oldContext);
    } 
  }
  

  
  /**
   * Splits text into consecutive chunks of at most size characters, and only the last one may be
   * shorter. For example, a length of 10 and a size of 4 give chunks of 4, 4 and 2.
   */
  private static String[] splitToNChar(String text, int size) {
      java.util.List<String> parts = new java.util.ArrayList<String>();
  
      int length = text.length();
      for (int i = 0; i < length; i += size) {
          parts.add(text.substring(i, Math.min(length, i + size)));
      }
      return parts.toArray(new String[0]);
  }
  
  public static void updateViewWithQueryInformation(SavedSearchAlertInputMetaData inputData,OAPageContext pContext , CustomizationView view,String viewId)
  {
    // For the selected view, element 0 is the where clause, element 1 the bind parameters
    // (Object[]) and element 2 the full query text.
    String queryString = (String)((Vector)inputData.getMapOfSavedSearchNameToSQLQuery().get( inputData.getSelectedViewID())).get(2);
    String whereClause = (String)((Vector)inputData.getMapOfSavedSearchNameToSQLQuery().get( inputData.getSelectedViewID())).get(0);
    Object[] params = (Object[])((Vector)inputData.getMapOfSavedSearchNameToSQLQuery().get( inputData.getSelectedViewID())).get(1);
    
    // The query is broken down into smaller tokens that are saved in separate
    // view attributes; it is reconstructed from them when it has to be executed.
    
    queryString = queryString.replaceAll("--.*?(?=\\n)", " ");
    // This runs after the "--" strip because that pattern ends at a newline. Collapsing newlines
    // first would leave it no line end to stop at.
    queryString = queryString.replaceAll("[\\t\\n\\r]+", " ");
    
    if(queryString.length() > SavedSearchAlertUtils.MAX_SUPPORTED_LENGTH_QUERY)
    {
      // The query does not fit into the available attributes
      throw new OAException("Saved search alert not supported for this saved search. Query maximum length exceeded.",OAException.ERROR);
    }
    String queryTks[] = splitToNChar(queryString, SavedSearchAlertUtils.JRAD_ATTR_MAX_LENGTH);

    if (pContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pContext.writeDiagnostics("FND", "Tokens (Query) "+queryTks , OAFwkConstants.STATEMENT);
    
    view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR1,queryTks[0]);
    // Only the first ten tokens are stored; a token past the tenth is never written.
    if(queryTks.length >= 2)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR2,queryTks[1]);
    if(queryTks.length >= 3)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR3,queryTks[2]);
    if(queryTks.length >= 4)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR4,queryTks[3]);
    if(queryTks.length >= 5)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR5,queryTks[4]);
    if(queryTks.length >= 6)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR6,queryTks[5]);
    if(queryTks.length >= 7)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR7,queryTks[6]);
    if(queryTks.length >= 8)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR8,queryTks[7]);
    if(queryTks.length >= 9)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR9,queryTks[8]);
    if(queryTks.length >= 10)
       view.setAttribute(viewId,SavedSearchAlertUtils.JRAD_QUERY_ATTR10,queryTks[9]);
   
    view.setAttribute(viewId, SavedSearchAlertUtils.JRAD_QUERY_WHERE_CLAUSE_ATTR, whereClause);    
    
    if (pContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pContext.writeDiagnostics("FND", "Query Where Clause   "+whereClause , OAFwkConstants.STATEMENT);
    
    // Parameters are joined with the delimiter, with none after the last, and each one is passed
    // through transformInput. A jbo Date gets the prefix "JBO-DATE'". For example, [a, d, b] gives
    // a + delim + JBO-DATE'd + delim + b, and no parameters give "".
    String queryParamString="";
    for(int i = 0 ; i < params.length ; i++)
    {
      String valPrefix = "";
      if(params[i] != null && params[i] instanceof Date )
        valPrefix = "JBO-DATE\'" ;
      
      Object paramObj = SavedSearchAlertUtils.transformInput(params[i]);
      if(i != params.length - 1 )
        queryParamString = queryParamString + valPrefix  + paramObj + SavedSearchAlertUtils.QUERY_WHERE_CLAUSE_PARAM_DELIMITER  ;
      else 
        queryParamString = queryParamString + valPrefix + paramObj;
      
    }
    if (pContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          pContext.writeDiagnostics("FND", "Query Where Clause Params  "+queryParamString , OAFwkConstants.STATEMENT);
    view.setAttribute(viewId, SavedSearchAlertUtils.JRAD_QUERY_WHERE_CLAUSE_PARAMS_ATTR, queryParamString );

       
  }
  
  /**
   * The request ID is stored as its decimal string, for example 123 becomes "123".
   */
  public static void updateViewWithRequestIDInforamtion(CustomizationView view , String viewID , int requestID)
  {
    view.setAttribute(viewID, SavedSearchAlertUtils.JRAD_CP_REQUEST_ID, Integer.toString(requestID));
  }
  /**
   * The row count is stored as its decimal string.
   */
  public static void updateViewWithCurrentRowCountInformation(CustomizationView view , String viewID , int cnt)
  {
    view.setAttribute(viewID, SavedSearchAlertUtils.JRAD_PREV_RECORD_CNT_VALUE, Integer.toString(cnt));
  }
  
  /**
   * Removes query attributes 1 to 5, the where clause, its parameters and the request ID. The
   * previous record count attribute is kept.
   */
  public static void deleteConcurrentRequestInformationFromView(CustomizationView view,String viewID)
  {
    view.deleteAttribute(viewID,SavedSearchAlertUtils.JRAD_QUERY_ATTR1);
    view.deleteAttribute(viewID,SavedSearchAlertUtils.JRAD_QUERY_ATTR2);
    view.deleteAttribute(viewID,SavedSearchAlertUtils.JRAD_QUERY_ATTR3);
    view.deleteAttribute(viewID,SavedSearchAlertUtils.JRAD_QUERY_ATTR4);
    view.deleteAttribute(viewID,SavedSearchAlertUtils.JRAD_QUERY_ATTR5);
    view.deleteAttribute(viewID, SavedSearchAlertUtils.JRAD_QUERY_WHERE_CLAUSE_ATTR);
    view.deleteAttribute(viewID, SavedSearchAlertUtils.JRAD_QUERY_WHERE_CLAUSE_PARAMS_ATTR);
    view.deleteAttribute(viewID, SavedSearchAlertUtils.JRAD_CP_REQUEST_ID);
  }
  

  
  public static void setInfotileViewEnabledPropInSession(OAQueryBean queryBean, OAPageContext ctx)
  {

    if (!queryBean.isListSearchEnabled())
    {
      return;
    }
    String uiNodeStr = queryBean.getUINodeName();

    String uiNodeInfotileViewStr = uiNodeStr + "_infotileView";
    // The flag is written only for query beans with list search enabled, stored as "true" or
    // "false". The "_infotileView" key suffix must match the read and clear methods.
    ctx.putSessionValueDirect(uiNodeInfotileViewStr, (queryBean.isInfotileViewEnabled() ? "true" : "false"));    
  }
  

  /**
   * Returns true only when the session flag exists and is not "false". A missing flag gives false.
   */
  public static boolean isInfotileViewEnabledForQueryBean(String uiNodeStr,OAPageContext ctx)
  {
    String uiNodeInfotileViewStr = uiNodeStr + "_infotileView";
    String infotileViewEnabledFlag = (String)ctx.getSessionValueDirect(uiNodeInfotileViewStr);
    if(infotileViewEnabledFlag != null){
      if(infotileViewEnabledFlag == null || !"false".equals(infotileViewEnabledFlag)){
        return true;
      }
    }
    return false; 
  }
  
 public static void clearInfotileViewEnabledPropInSession(OAQueryBean queryBean, OAPageContext ctx)
  {
    String uiNodeStr = queryBean.getUINodeName();

    String uiNodeInfotileViewStr = uiNodeStr + "_infotileView";
    ctx.removeSessionValueDirect(uiNodeInfotileViewStr);
    
  }


  /**
   * returns a flowlayout that contains a popup showing a region that lets the user
   * inspect the custom metadata underlying the table inside a query bean at runtime.
   */
  public static OAFlowLayoutBean getInspectMDSContentsPopupLayout(OAPageContext pageContext,
                                                              String custRegionCode,
                                                              String queryBeanId,
                                                              Object custRegionApplId,
                                                              OAQueryBean oqb)
  {
    OAFlowLayoutBean retPopupFlowLayout = (OAFlowLayoutBean)pageContext.getWebBeanFactory()
                                 .createWebBean(pageContext,"FORM");
  
  
    // The popup ID below must equal the one the button sets with setPopupID,
    // "inspectQueryBeanViewPopup_"+queryBeanId, or the button opens nothing.
    retPopupFlowLayout.setUINodeName("inspectQueryBeanViewFL_"+queryBeanId);
    OAPopupBean retPopup  = (OAPopupBean)pageContext.getWebBeanFactory()
                                    .createWebBean(pageContext,"POPUP");
    retPopup.setUINodeName("inspectQueryBeanViewPopup_"+queryBeanId);
    retPopup.setID("inspectQueryBeanViewPopup_"+queryBeanId);
    retPopup.setAutoPosition(0);
    retPopup.setType("ParameterizedPopup");
    retPopup.setModal(true);
    String popupRegionName = "/oracle/apps/fnd/framework/customjrad/webui/OAQueryBeanViewsInspectRN";

    retPopup.setRegion(popupRegionName); // popup structure in a separate file

    // Parameters are "&"-joined name=value pairs. Values are appended as is, with no encoding.
    StringBuffer strPopupRegionParams = new StringBuffer(10);
    // pass base region code
    strPopupRegionParams.append("baseAppMod="+pageContext.getRootApplicationModule().getDefFullName());
    strPopupRegionParams.append("&baseRegionCode="+pageContext.getRootRegionCode());
    strPopupRegionParams.append("&baseRegionApplId="+custRegionApplId);
    strPopupRegionParams.append("&amUsageMode="+"6");
    strPopupRegionParams.append("&custregion="+custRegionCode);
    strPopupRegionParams.append("&qbName="+queryBeanId);
    if(null != oqb)
    {
      // if oqb != null get the viewusagename of the table and pass that as a parameter as well.
      OAWebBeanTable baseTable = ((OAQueryHelper)OAQueryBean.getHelper()).findWebBeanTableRegion(oqb);
      // The view usage name has to be initialised before getViewUsageName returns it.
      baseTable.getTableHelper().initViewUsageName(pageContext, baseTable);
      String viewUsageName = baseTable.getViewUsageName();
      strPopupRegionParams.append("&voName="+viewUsageName);

      // Also get the AM name and set that in the parameter
      String appModName = pageContext.getApplicationModule(baseTable).getName();
      strPopupRegionParams.append("&amName="+appModName);
    }
    retPopup.setParameters(strPopupRegionParams.toString());
    retPopup.setAutoResizeEnable(true);
    retPopup.setHideCloseButton(true);
    retPopupFlowLayout.addIndexedChild(retPopup);
    retPopup.setTitle(pageContext.getMessage("FND", "FND_QBINSPECTSRCH_BUTTON_TXT", null));
    return retPopupFlowLayout;
  }

  /**
   * The popup ID here ties the button to the popup built by getInspectMDSContentsPopupLayout for
   * the same queryBeanId.
   */
  public static OAButtonBean getInspectMDSContentsButtonBean(String queryBeanId, OAPageContext pageContext)
  {
    OAButtonBean retButton           = (OAButtonBean)pageContext.getWebBeanFactory()
              .createWebBean(pageContext, "BUTTON");
    retButton.setPopupEnabled(true);
    retButton.setPopupID("inspectQueryBeanViewPopup_"+queryBeanId);
    retButton.setPopupRenderEvent("onClick");
    retButton.setUINodeName("inspectSavedSearchImage_"+queryBeanId);
    retButton.setID("inspectSavedSearchImage_"+queryBeanId);
    retButton.setText(pageContext.getMessage("FND", "FND_QBINSPECTSRCH_BUTTON_TXT", null));
    return retButton;
  }

  public static boolean isInspectMDSContentsEnabled(OAPageContext pageContext)
  {
    // Inspecting the saved searches is only available in diagnostic mode.
    return pageContext.isDiagnosticMode();
  } 

  
  /**
   * Returns "documentreference|viewid" for the user view of the base table, or null when there is
   * no table, no customization path or no matching view. The view name is the last "."-separated
   * segment of the path plus "_UserView", e.g. "a.b.EmpTable" gives "EmpTable_UserView".
   */
  public static String getCustPathForDefaultCriteria(OAQueryBean oqbBean, OAPageContext pageContext)
  {
    OAQueryHelper queryHelper = (OAQueryHelper)OAQueryBean.getHelper();
    OAWebBeanTable baseTable = OAQueryHelper.findTableRegion(oqbBean);
    if(baseTable != null)
    {
      String basePath = (String) baseTable.getAttributeValue(CUSTOMIZATION_PATH);
      if(basePath != null)
      {
        String currentViewName = basePath.substring(basePath.lastIndexOf(".")+1)+"_UserView";
        Hashtable viewMap = (Hashtable) oqbBean.getAttributeValue("viewnameidmap");
        String currentViewId=getViewIDForViewName(viewMap,currentViewName);
        if(currentViewId != null)
        {
          // the value will be of the form documentreference|viewid
          JRADWebBeanMetaData baseMd = (JRADWebBeanMetaData)baseTable.getAttributeValue(META_DATA_CACHE_ATTR);
          MElement inheritedFromElement = baseMd.getJRADMElement(pageContext.getMDSContext());
          if (baseMd.getJRADNestedRegionCode(pageContext).indexOf("regionMap") != -1 )
          {
            inheritedFromElement = OAFwkUtils.getInheritingFromElement(pageContext.getMDSContext(), inheritedFromElement);
          }
          String path =  inheritedFromElement.getDocumentReference(pageContext.getMDSContext());
          return path+"|"+currentViewId;
        }
      }
    }
    return null;
  }

  /**
   *  Returns the full customization path of the table, obtained from
   *  JRADWebBeanMetaData.getJRADNestedRegionCode(). For a nested region (path containing regionMap)
   *  the path is resolved through OACustomizationCOHelper.resolveJradRef.
   */
  public static String getFullCustomizationPath(OAWebBeanTable baseTable, OAPageContext pageContext)
  {
    OAWebBeanMetaData baseMd = (OAWebBeanMetaData) baseTable.getAttributeValue(META_DATA_CACHE_ATTR);
    if(baseMd != null && baseMd.isJRADInstance())
    {
       String fullCustPath =  baseMd.getJRADNestedRegionCode(pageContext);
       if (fullCustPath.indexOf("regionMap") != -1 )
       {
          return OACustomizationCOHelper.resolveJradRef(pageContext,fullCustPath, baseMd.getJRADMElement(pageContext));
       }
       else
       {
          return fullCustPath;
       }
    }
    return null;
  }

  /**
   * merges 2 Hashtables into one. If either of them is null or empty, the other one is returned.
   */
  public static Hashtable merge2Hashtables(Hashtable  h1, Hashtable h2)
  {
     if(h1 == null || h1.size() <= 0) return h2;  
     if(h2 == null || h2.size() <= 0) return h1;
  
     Hashtable ph = new Hashtable();
     Enumeration h1Enum = h1.keys();
     while(h1Enum.hasMoreElements())
     {
       String key = (String)h1Enum.nextElement();
       ph.put(key,(String)h1.get(key));
     }
     Enumeration h2Enum = h2.keys();
     while(h2Enum.hasMoreElements())
     {
       String key = (String)h2Enum.nextElement();
       ph.put(key,(String)h2.get(key));
     }
     return ph;
  }

  /**
   * Returns null for a null or empty map, or for a name that is not in the map.
   */
  public static String getViewIDForViewName(Hashtable viewToIDMap, String viewName)
  {
     if(null != viewToIDMap && viewToIDMap.size() != 0)
     {
       return (String)viewToIDMap.get(viewName);
     }
   return null;
  }

  /**
   * The poplist parameter holds the selected view. It counts as the default criteria when it is
   * "FND_DEFAULT_CRITERIA" or equals the table's user-view path.
   */
  public static boolean isDefaultCriteriaSelected(OAQueryBean oqb, OAPageContext pageContext)
  {
    String poplistName = oqb.getPersonalizationsPoplistName();
    String viewID      = pageContext.getParameter(poplistName);
    if(viewID == null) return false;
    if("FND_DEFAULT_CRITERIA".equals(viewID) )
    {
       return true;
    }
    String viewName = getCustPathForDefaultCriteria(oqb, pageContext); 

    if(viewName!= null)
    {
      if(viewID.equals(viewName))
      {
         return true;
      }
      else return false;
    }
    return false;
  } 

  /**
   * Returns true if the user's document stores column widths, grouping, a frozen column, or a
   * rendered or width setting on any item for the named view. Returns false when the view is
   * missing and on any exception.
   */
  public static boolean isUserViewUpdated(OAPageContext pageContext, String repForViewInSession, String userViewName)
  {
    MElement elementObjectForTable  = null; 
    CustomizationContext cC = null;
    try
    {
       int userId = pageContext.getUserId();

       String userLevel = Integer.toString(userId); 

       CustomizationManager cm = CustomizationManagerFactory.sharedInstance().getManager(pageContext.getMDSContext());

       try
       {
            elementObjectForTable = MElement.findElement(pageContext.getMDSContext(),repForViewInSession);
       }catch(MetadataDefException ex)
       {throw OAException.wrapperException(ex);}

       // With views stored on a shared region, the element is looked up again by its document name
       // when repForViewInSession does not contain that name.
       if("Y".equals(pageContext.getParameter("storeViewsOnSharedRegion")))
       {
          String docRef = OACustomizationCOHelper.getMElementDocName(pageContext,elementObjectForTable);
          if(repForViewInSession != null && docRef != null && repForViewInSession.indexOf(docRef) == -1)
          {
             try
             {
                elementObjectForTable = MElement.findElement(pageContext.getMDSContext(),docRef);
             }catch(MetadataDefException ex)
             {throw OAException.wrapperException(ex);}
          }
       }
       
       // A path containing "regionMap" points into a nested region. Its views belong to the
       // element it inherits from. The same rule is applied in the other methods of this class.
       if(repForViewInSession.indexOf("regionMap") != -1 )
       {
           elementObjectForTable = OAFwkUtils.getInheritingFromElement(pageContext.getMDSContext(), elementObjectForTable);
       }

       CustomizationDoc uvInfoDoc = cm.findDoc(pageContext.getMDSContext(),elementObjectForTable.getDocumentReference(pageContext.getMDSContext()),"user",userLevel);

       cC = pageContext.getMDSContext().getCustomizationContext(); 

       int depth = 60;
       boolean startWith = true;

       // get the *USER* seeded or runtime userview information 
       CustomRegionInfo cRInfo = OACustomizationCOHelper.getRegionInfo(pageContext,elementObjectForTable,elementObjectForTable,startWith,depth,userLevel,null);
   		 
       ArrayList cRItems = OACustomizationCOHelper.getRegionItemInfoList(pageContext,uvInfoDoc,elementObjectForTable,elementObjectForTable,startWith,depth,userLevel,null); 

       ArrayList regionItemInfoList = new ArrayList();
       for(int i=0;i<cRItems.size();i++)
       {
         regionItemInfoList.add(cRItems.get(i));
       }  

       CustomizationView userViewCV = uvInfoDoc.findView(userViewName);

       if(userViewCV == null)
       {
         return false;
       }
       
       // Check for column settings.
       Object columnSwith = userViewCV.getAttribute(cRInfo.getRefIdAttr(),"columnswidthkey");
       if(columnSwith != null)
       {
            return true;
       }

       // Check for group by.
       Object groupByMap = userViewCV.getOrder(cRInfo.getRefIdAttr(), CONTENTS_GROUPING_ATTR);
       if(groupByMap != null)
       {
         return true; 
       }

       // Check for frozen columns.
       Object frozenColID = userViewCV.getAttribute(cRInfo.getRefIdAttr(), OAWebBeanConstants.FROZEN_COLUMN_ID.getAttributeName());
       // The literal string "null" counts as no frozen column.
       if(frozenColID != null && !"null".equals(frozenColID))
         return true;

       CustomRegionItemInfo item = null;
       String attrRef;
       for (int i=0; i<regionItemInfoList.size(); i++)
       {
          item = (CustomRegionItemInfo)regionItemInfoList.get(i);
          attrRef = item.getItemName();

          Object attributeRendered = userViewCV.getAttribute(attrRef, "rendered");
          Object attributeWidth =  userViewCV.getAttribute(attrRef, "width");
          if((attributeRendered != null) || (attributeWidth != null))
          {
              return true;
          }
       }  
       return false;
    }
    catch(Exception e)
    {
       return false;
    }
    finally
    {
       // The customization context captured above is restored on every exit, because the
       // region-info lookups may change it.
       if(cC != null)
       {
          pageContext.getMDSContext().setCustomizationContext(cC);
       } 
    }
  } 
  
  /**
   * Returns the local ref of the first view named UINodeName+"_UserView", or null if there is
   * none.
   */
  public static String getRichTableViewId(OAPageContext pageContext, OAWebBean wantedTable)
  {
      String w = wantedTable.getUINodeName();
      String wantedViewName=w+"_UserView";
      String tableRegionViewId = null;

      MDSContext mdsContext = pageContext.getMDSContext();

      MElementList retViews= getRichTableViews(pageContext, wantedTable);
      if(retViews != null)
      {
         for(int j=0; j<retViews.length(); j++)
         {
             MElement v = (MElement)retViews.element(j);
             String ret = (String)v.getAttributeValue(mdsContext,NAME_ATTR);

             if(wantedViewName.equals(ret))
             {
                tableRegionViewId = v.getLocalRef(mdsContext);
                break;
             }
          }
       } 
      return tableRegionViewId;
    }


  // function returns the list of views defined in mregion for a given web bean instance.
    public static MElementList getRichTableViews(OAPageContext pageContext, OAWebBean wantedTable)
    {
      JRADWebBeanMetaData md = (JRADWebBeanMetaData)wantedTable.getAttributeValue(META_DATA_CACHE_ATTR);
     if(null == md) return null;
        MDSContext mdsContext = pageContext.getMDSContext();

        if(md.getJRADNestedRegionCode(pageContext).indexOf("regionMap") != -1 )
        {
           return OAFwkUtils.getViews(mdsContext, OAFwkUtils.getInheritingFromElement(pageContext.getMDSContext(), md.getJRADMElement(mdsContext)));
        }
        return OAFwkUtils.getViews(mdsContext, md.getJRADMElement(mdsContext));
    }

    /**
     * Null, empty, default or "|"-less view names are always treated as active. Otherwise the text
     * after the first "|" must match the ID attribute of one of the table's views.
     */
    public static boolean isCurrentViewStillActive(OAPageContext pageContext, OAWebBean wantedTable, String currentViewName)
    {
        if(currentViewName == null || "".equals(currentViewName) || "FND_DEFAULT_CRITERIA".equals(currentViewName)) 
        {
           return true;
        }

        String custView = null;
        int retIndex = currentViewName.indexOf("|");
        if(retIndex < 0)
        {
          return true;
        }

        custView = currentViewName.substring(retIndex+1);
        MElementList retViews = getRichTableViews(pageContext, wantedTable);
        MDSContext mdsContext = pageContext.getMDSContext();
        boolean foundCurrentView  = false;
        if(retViews != null)
        {
           for(int j=0; j<retViews.length(); j++)
           {
              Object id = retViews.element(j).getAttributeValue(mdsContext,ID_ATTR);
              if(((String)id).equals(custView))
              {
                 foundCurrentView = true; 
                 break;
              }
           }
        } 
        return foundCurrentView;
    } 

    /**
     * Returns {whereClauses, names}, both keyed by the bare view id. whereClauses maps to the
     * WHERE clause the VO builds for that saved search, and names maps to the view name shown in
     * the query bean.
     */
    public static HashMap[] prepareInfoTileRowCountStructure(OAWebBeanTable baseTable, OAPageContext pageContext, OAQueryBean oqb)
    { 
       com.sun.java.util.collections.HashMap allCriteria = new com.sun.java.util.collections.HashMap();

       OAViewObjectImpl vo;
       RowSet viewRowSet = null;

       if(baseTable instanceof OATableBean)
       {
         OATableBean baseTableBean = (OATableBean)baseTable;
         viewRowSet = ((OAWebBeanBaseTableHelper)OATableBean.getHelper()).getRowSetToPush(pageContext, (OAWebBeanBaseTable)baseTable);
       }
       else if(baseTable instanceof OAAdvancedTableBean)
       {
         OAAdvancedTableBean baseTableBean = (OAAdvancedTableBean)baseTable;
         viewRowSet = ((OAWebBeanBaseTableHelper)OAAdvancedTableBean.getHelper()).getRowSetToPush(pageContext, (OAWebBeanBaseTable)baseTable);
       }
       vo = (OAViewObjectImpl)viewRowSet.getViewObject();

       Hashtable viewNameIDMap = null;
       HashMap vcsHM = new HashMap();
       HashMap namesMap = new HashMap();

       HashMap allVps[] = {vcsHM,namesMap};

       MDSContext mdsContext = pageContext.getMDSContext();	
       String customizationPath = getFullCustomizationPath(baseTable,pageContext);

       MElement emt = null;
       try
       {
         emt = MElement.findElement(mdsContext, customizationPath);
       }catch(MetadataDefException ex)
        {throw OAException.wrapperException(ex);} 
       
       if(oqb.isViewsStoredOnSharedRegion())
       {
         OACustomizationCOHelper.findTableRegion(pageContext, OACustomizationCOHelper.getMElementDocName(pageContext, 
           OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, customizationPath)), false);
       }
           	  
       String privateFileName = emt.getDocumentReference(mdsContext);
       CustomizationContext oldCC = null;

       Object caseInSensitive = null;

       OADBTransaction txn      = pageContext.getRootApplicationModule().getOADBTransaction();
       CustomizationManager cm = CustomizationManagerFactory.sharedInstance().getManager(mdsContext, "oracle.adf.mds.custom.CustomizationManagerImpl");
       String fNme = null;

       try
       {
         oldCC = mdsContext.getCustomizationContext();

         // collect the saved search criteria of the developer, customer and user levels, keyed by view id
         OAQueryUtils.getViewsAtLevel(mdsContext, emt, privateFileName, "seededdeveloper", allCriteria, cm);
         OAQueryUtils.getViewsAtLevel(mdsContext, emt, privateFileName, "seededcustomer", allCriteria, cm);
         OAQueryUtils.getViewsAtLevel(mdsContext, emt, privateFileName, Integer.toString(txn.getUserId()), allCriteria, cm);

         // get all the view names and view ids
         viewNameIDMap  = (Hashtable) oqb.getAttributeValue("viewnameidmap");
         Set  viewNames = viewNameIDMap.keySet();

         // Set the VO to perform search without case-sensitivity.
         caseInSensitive = vo.getProperty("caseInsensitiveSearch");
         // Forced to "Y" while the WHERE clauses are built. The finally block puts back the
         // earlier value, but only when one was set.
         vo.setProperty("caseInsensitiveSearch", "Y");

         for(String vKey : (Set<String>) viewNames)
         {
            String vId = (String)viewNameIDMap.get(vKey);
            // Ids in the map have the form "documentreference|viewid". Only the part after the
            // last "|" is kept, e.g. "/x/y/TblRN|view12" gives "view12", the key used in
            // allCriteria.
            fNme  = vId.substring(vId.lastIndexOf("|")+1);
            Criteria toSetCr = (Criteria)allCriteria.get(fNme);
            vcsHM.put(fNme, vo.getWhereClauseForSavedSearchCriteria(getCustomCriteria(pageContext,
                (JRADWebBeanMetaData)baseTable.getAttributeValue(META_DATA_CACHE_ATTR), toSetCr), fNme));
            namesMap.put(fNme, vKey);
         }
       }
       catch(Exception ex)
       {
          // fNme names the saved search that was being processed when the failure happened.
          throw new OAException("Error while processing infotile for saved searches in query bean "+oqb.getUINodeName()
                                    +" while working on saved search : "+fNme+" Exception Details : "+ex.toString());
       }
       finally
       {
         // Reset caseinsensitive flag 

         if(caseInSensitive != null)
         {
           vo.setProperty("caseInsensitiveSearch", caseInSensitive);
         }

         // getViewsAtLevel changes the customization context, so the one in place on entry is
         // restored on both success and failure.
         mdsContext.setCustomizationContext(oldCC);
       }
       return allVps; 
     } 
		
  public static Dictionary[] getCustomCriteria(OAPageContext pageContext, JRADWebBeanMetaData contextBaseMd,
                                           Criteria mainCriteria)
  {
    Vector criteriaUsageName = null;
    return JRAD2AKMapper.getCustomCriteria(  pageContext, contextBaseMd,criteriaUsageName, mainCriteria,false);
  }
  

  /**
   * Adds the views of one customization level to vcsHM, keyed by view id. A view is added only
   * when both its id and its criteria are non-null. "seededdeveloper" and "seededcustomer" are
   * named levels; any other value is taken as a user id.
   */
  private static void getViewsAtLevel(MDSContext mdsContext, MElement element, String privateFileName, String level, com.sun.java.util.collections.HashMap vcsHM, CustomizationManager manager)
  {
    String levelString = "U";
    if ("seededdeveloper".equals(level))
      levelString = "D";
    else if ("seededcustomer".equals(level))
      levelString = "C";
	
    // The lookup covers the site layer "0" together with the requested level.
    CustomizationLayer[] cls =
    { 
        new CustomizationLayer("site", "0"),
        new CustomizationLayer("user", level)
    };
    manager.setCustomizationContext(cls);
    CustomizationView[] views = null;
    CustomizationDoc cd = manager.findDoc(privateFileName, "user", level);
    if (cd != null)
    {	  
      views = cd.getViews(element.getLocalRef(mdsContext));
    }

    CustomizationView[] inheritedViews = null;
    CustomizationDoc inheritedCd = null;

    int viewLength = (views == null) ? 0 : views.length;
    for (int i = 0; i < viewLength; i++)
    {
      CustomizationView v = views[i];
      String vId = v.getID();
      Criteria vc = v.getCriteria();

      if (vId != null && vc != null)
      {
        vcsHM.put(vId, vc);
      }
    }

    // also collect the views of the elements this element inherits from
    MElement processingElement = element;
    MElement baseElement = null;
    // Walks the chain of inherited elements up to the topmost one. A view id found on a base
    // element replaces the entry already stored for that id.
    while(OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, processingElement) != null)
    {
       baseElement = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, processingElement); 
       inheritedCd = manager.findDoc(baseElement.getDocumentReference(mdsContext),"user",level);
       baseElement.getDocumentReference(mdsContext);
       if (inheritedCd != null)
       {
        inheritedViews = inheritedCd.getViews(baseElement.getLocalRef(mdsContext));
       }

      int base_views = (inheritedViews == null)? 0: inheritedViews.length;

      for (int i = 0; i < base_views; i++)
      {
        CustomizationView bv = inheritedViews[i];
        String bid  = bv.getID();
        Criteria bvc= bv.getCriteria();

        if(bid != null && bvc != null)
        {
          vcsHM.put(bid, bvc);
        }  
      }
      processingElement = baseElement;
    }                            

    // Releases the manager once all views have been collected.
    manager.release();
       
  }

/**
 * this function will return the number of rows matching a given sql query.
 **/
public static BigDecimal getNumberOfRowsMatchingCriteria(String query,
                                                         Object[] binds,
                                                         OAPageContext pageContext)
{
   // Returns the count as a BigDecimal, or -1 if preparing, binding or running the count fails. A
   // failure during the multi-org initialisation throws an OAException instead.
   WebAppsContext ctx = (WebAppsContext)
                        ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getAppsContext();
   Connection conn = null;
   OraclePreparedStatement stmt = null;
   ResultSet rs = null;

   boolean  multiorgState    = false;
   String   appsMultiOrgArgs = null;
   OAApplicationModule rootApplicationModule = pageContext.getRootApplicationModule();
   if(rootApplicationModule != null && rootApplicationModule.isMultiOrgEnabled())
   {
     appsMultiOrgArgs = rootApplicationModule.getMultiOrgParameter();
     if(appsMultiOrgArgs!= null)
     {
       multiorgState = true;
     }
   }

   // The multi-org initialisation and the count run on this same extra connection, so the count
   // sees the org context set by mo_global.init. The connection is released on every path out of
   // this method.
   conn = ctx.getExtraJDBCConnection();
   String plsql = "";
   if (multiorgState)
   {
    plsql = plsql + "BEGIN mo_global.init(:1); END;";
    try
    {
      stmt = (OraclePreparedStatement)conn.prepareStatement(plsql);
      stmt.setObject(1, appsMultiOrgArgs);
      rs = stmt.executeQuery();
    }catch(Exception ex)
     {
       // Released here because the exception skips the count below, whose finally would otherwise
       // release it.
       ctx.releaseExtraJDBCConnection(conn);
       throw new OAException(ex.toString());
     }
     finally
     { // close the resultset
      try { if (rs != null) rs.close();  }catch(Exception ie) {}
      // close the statement
      try { if (stmt != null) stmt.close();  }catch(Exception ie) {}
     }
    } 
   
   // The caller's query is wrapped as an inline view, so it must be a single SELECT with no
   // trailing semicolon. Binds are set by position starting at 1, so binds[0] fills the first
   // placeholder in the query.
   plsql = "SELECT COUNT(*) FROM ("+query+")";

   try
   {
    
     // create a statement
     stmt = (OraclePreparedStatement)conn.prepareStatement(plsql);
     // bind the variables
     if(binds!= null)
     {
       for(int bCtr=0;bCtr < binds.length;bCtr++)
       {
         stmt.setObject(bCtr+1,binds[bCtr]);
       }
     }

     // execute the query
     rs= stmt.executeQuery();

     // A COUNT(*) query always yields exactly one row, so next() is not checked.
     rs.next();
     return (BigDecimal)rs.getObject(1);
   } 
   catch (Exception ex)
   {
     return new BigDecimal(-1);  
   }
   finally
   {
      // release the Extra JDBC connection obtained for  calling this function.

     ctx.releaseExtraJDBCConnection(conn);
     // close the resultset and the statement
     try
     {
       if (rs != null)
         rs.close();
       if (stmt != null)
         stmt.close();
     } 
     catch (Exception ie)
     {}
  }

}

 

  /**
   *  Creates the backing menu bean that corresponds 
   *  to the choice bean for Personalization
   */ 
  public static void createBackingMenuBeanForChoice(
    OAQueryBean queryBean,
    RenderingContext acontext
    )
  {
    //If list based searching is disabled don't do anything
    if(!queryBean.isListSearchEnabled())
      return;
    
    OAMessageChoiceBean choice = 
      (OAMessageChoiceBean)queryBean.findChildRecursive(
      queryBean.getPersonalizationsPoplistName());
    
    if (choice == null)
      return;

    OAPageContext pageContext = 
        OARenderingContext.getOAPageContext(acontext);

    OAHTMLWebBean placeHolderFlowLayout = 
        (OAHTMLWebBean)queryBean.findChildRecursive(
        queryBean.getUINodeName()   + ":" + "flMenu");
    
    // Returning when the menu already exists keeps a second call from adding another menu with the
    // same ID.
    if (placeHolderFlowLayout.findChildRecursive(
          queryBean.getUINodeName()   + ":" + "menuBean") != null)
      return;
    
    
    DataObjectList list = 
      (DataObjectList)choice.getAttributeValue(acontext,
                                               CHILD_DATA_ATTR);
    
    
    OAMenuBean menuBean = new OAMenuBean();
    
    Hashtable inlineStyle = new Hashtable();
    inlineStyle.put("min-width", "34ch");
    CSSStyle style = new CSSStyle(inlineStyle);
    menuBean.setAttributeValue(INLINE_STYLE_ATTR, style);
    menuBean.setID(queryBean.getUINodeName()   + ":" + "menuBean");
    menuBean.setUINodeName(menuBean.getID());
    
    //The last entry (manage) is left out of the loop
    //unless personalize is hidden
    int patchCount = list.getLength() - 1;
    // Choice entries are read by position. Entry 0 is the first search mode, and entry 1 is
    // advanced mode when quick or keyword search is on. Saved searches follow, and the last entry
    // is the manage entry. Example: five entries with quick search on give startIndex 2 and
    // patchCount 4, so the loop adds entries 2 and 3. If personalize is hidden, patchCount becomes
    // 5 and the last entry is added as an ordinary item.
    int startIndex = 1;
    
    Boolean hidePersonalize = null;
  
    hidePersonalize = 
      (Boolean)queryBean.getAttributeValue(HIDE_PERSONALIZE_BUTTON);
   
    // An unset attribute is null, which counts as not hidden.
    if (Boolean.TRUE.equals(hidePersonalize))
      patchCount =  list.getLength();
    
    if(queryBean.isQuickSearchEnabled() 
       || queryBean.isKeywordSearchEnabled())
    {
      startIndex = 2;
    }
    
    
    
    if(!queryBean.isQuickSearchEnabled() 
       && !queryBean.isKeywordSearchEnabled())
    {
      //Most common
      OAMenuItemBean innerMenuItem = 
        new OAMenuItemBean();
      // This assumes the list has at least one entry. The keyword branch below also reads entry 1.
      DataObject temp = list.getItem(0);
      
      String meaning = (String)temp.selectValue(acontext,
                                                "Meaning");
      String lookupCode = (String)temp.selectValue(acontext,
                                                   "LookupCode");
      
      // Item IDs carry the entry's list index ("<node>:menuuItem:<i>"). The separators and the
      // manage item use fixed suffixes instead.
      innerMenuItem.setID(queryBean.getUINodeName()   + ":" +  "menuuItem" +":" + 0);
      
      innerMenuItem.setText(meaning);
      
      // Mode items first record the search mode and then sync the choice. Unlike saved search
      // items, they also pass the meaning, URL-encoded as UTF-8, as a fourth argument.
      innerMenuItem.setOnClick(
        "saveSearchModeParam('advanced','" + queryBean.getUINodeName() + "');_syncMenuItemToChoice('" + 
        queryBean.getPersonalizationsPoplistName() + "','" 
        + lookupCode + "','" + 
        queryBean.getUINodeName() 
        + "','" + OAUrl.encode(pageContext, meaning, "utf-8")
        + "');");
      menuBean.addIndexedChild(innerMenuItem);
    } 
    else
    {
      //Keyword quick search item.
      //Most common
      OAMenuItemBean quickSrchItem = 
        new OAMenuItemBean();

      DataObject temp = list.getItem(0);
      
      String meaning = (String)temp.selectValue(acontext,
                                                "Meaning");
      String lookupCode = (String)temp.selectValue(acontext,
                                                   "LookupCode");
      quickSrchItem.setID(queryBean.getUINodeName()   + ":" + 
        "menuuItem" +":" + 0);
      
      quickSrchItem.setText(meaning);
      
      quickSrchItem.setOnClick(
        "saveSearchModeParam('keyword','" + queryBean.getUINodeName() + "');_syncMenuItemToChoice('" + 
        queryBean.getPersonalizationsPoplistName() + "','" 
        + lookupCode + "','" + 
        queryBean.getUINodeName() 
        + "','" + OAUrl.encode(pageContext,meaning, "utf-8") 
        + "');");

      menuBean.addIndexedChild(quickSrchItem);
      
      //Advanced Seach Item.
      OAMenuItemBean innerMenuItem = 
        new OAMenuItemBean();
      
      temp = list.getItem(1);
      
      String secondMeaning = (String)temp.selectValue(acontext,
                                                      "Meaning");
      String secondLookupCode = (String)temp.selectValue(acontext,
                                                         "LookupCode");
      innerMenuItem.setID(queryBean.getUINodeName() + ":" + 
        "menuuItem" +":" + 1);
      
      innerMenuItem.setText(secondMeaning);
      
      innerMenuItem.setOnClick(
        "saveSearchModeParam('advanced','" + queryBean.getUINodeName() + "');_syncMenuItemToChoice('" + 
        queryBean.getPersonalizationsPoplistName() + "','" 
        + secondLookupCode + "','" + 
        queryBean.getUINodeName() 
        + "','" + OAUrl.encode(pageContext,secondMeaning, "utf-8") 
        + "');");
      menuBean.addIndexedChild(innerMenuItem);  
    }

    //Add a seperator
    OAMenuItemBean menuItem = 
      new OAMenuItemBean();
    menuItem.setID(queryBean.getUINodeName() + ":" + 
      "menuuItem" +":" + "_spacer1");
    menuItem.setDisplayAsSeparator(true);
    menuBean.addIndexedChild(menuItem);
    
    
    
    
    int processedCount = 0;
    for (int i = startIndex; i < patchCount ; i++)
    {   
      DataObject part = list.getItem(i);
      String menuText = 
        (String)part.selectValue(acontext,
                                 "Meaning");
      String lookupCode = 
        (String)part.selectValue(acontext,
                                 "LookupCode");
      
      menuItem = 
        new OAMenuItemBean();
      
      menuItem.setID(queryBean.getUINodeName()   + ":" +  
                     "menuuItem" +":" + i);

      
      menuItem.setOnClick(
        "_syncMenuItemToChoice('" + 
        queryBean.getPersonalizationsPoplistName() + "','" 
        + lookupCode + "','" + queryBean.getUINodeName() 
        + "');");

      
      menuItem.setText(menuText);
      
      menuBean.addIndexedChild(menuItem);
      processedCount = 1;
    }

    // processedCount is only ever 0 or 1. With no saved searches added, the last child is still
    // the _spacer1 separator, so it is removed and no separator directly follows the mode items.
    if (processedCount == 0)
      menuBean.removeIndexedChild(menuBean.getIndexedChildCount() - 1);
      

    //If saved searches were added, add a seperator after them.
    if (processedCount != 0)
    {
      menuItem = new OAMenuItemBean();
      menuItem.setID(queryBean.getUINodeName() + ":" + 
        "menuuItem" +":" + "_spacer2");
      menuItem.setDisplayAsSeparator(true);
      menuBean.addIndexedChild(menuItem);
    }
    
    // The manage item is added only when the last entry's lookup code is FND_MANAGE_SAVED_SEARCH.
    // When personalize is hidden, that entry was already added by the loop as an ordinary item.
    if (list.getLength() >= 1 && (!Boolean.TRUE.equals(hidePersonalize) ))
    {
      //Manage saved Searches
      DataObject manage = list.getItem(list.getLength() - 1);
      
      String manageText = 
        (String)manage.selectValue(acontext, "Meaning");
      String manageVal = 
        (String)manage.selectValue(acontext, "LookupCode");

      if ("FND_MANAGE_SAVED_SEARCH".equals(manageVal))
      {
        menuItem = 
          new OAMenuItemBean();
        
        menuItem.setID(queryBean.getUINodeName() + ":" + 
          "menuuItem" +":" + "manage");
        
        menuItem.setText(manageText);
        
        menuItem.setOnClick(
          "_syncMenuItemToChoice('" + 
          queryBean.getPersonalizationsPoplistName() + "','" 
          + manageVal + "','" + queryBean.getUINodeName() 
          + "');");
        
        menuBean.addIndexedChild(menuItem);     
      }
    }
      
    placeHolderFlowLayout.addIndexedChild(menuBean);
    
    OAScriptBean cleanupBean =  new OAScriptBean();
    cleanupBean.setText("_syncChoiceToMenuPlaceHolderOnLoad('" + 
      queryBean.getPersonalizationsPoplistName() + "','" 
      +  queryBean.getUINodeName()
      + "');");
    
    String uiNode = "syncMenu_" + queryBean.getUINodeName();
    cleanupBean.setID(uiNode);
    
    // Both script beans use the ID "syncMenu_<node>". The extra argument 1 is passed only when a
    // new search opens in advanced mode. This branch adds its script without looking for an
    // existing one, while the other branch adds its script only if none is present.
    if(queryBean.isListSearchEnabled() && 
       (queryBean.isQuickSearchEnabled() || 
        queryBean.isKeywordSearchEnabled()) &&
       isNewSearchInAdvancedMode(pageContext, 
                                 queryBean))
    {
      OAScriptBean cleanupBean2 =  new OAScriptBean();
      cleanupBean2.setText("_syncChoiceToMenuPlaceHolderOnLoad('" + 
        queryBean.getPersonalizationsPoplistName() + "','" 
        +  queryBean.getUINodeName()
        + "',1);");
      String uiNode2 = "syncMenu_" + queryBean.getUINodeName();
      cleanupBean2.setID(uiNode2);
      queryBean.addIndexedChild(cleanupBean2);
    }
    else if (queryBean.findChildRecursive(uiNode) == null)
      queryBean.addIndexedChild(cleanupBean); 
  }
 
  /**
   * Stores a Vector of criteria maps under KEYWORD_SRCH_MAP, and stores it even when the Vector is
   * empty. Keyword search gives a single map flagged keywordSearch. A configured quick search
   * table field gives one map built from the results region. Otherwise the maps come from the
   * criteria region metadata. Results-based search gives one map per queryable column.
   */
  public static void buildQuickSearchMapForQueryBean(OAQueryBean queryBean, OAPageContext pageContext)
  {
    //Build the criteria item - view item map
    JRADWebBeanMetaData md =
    (JRADWebBeanMetaData)queryBean.getAttributeValue(META_DATA_CACHE_ATTR);
    Vector knownFieldsColn =new Vector();
    boolean debugFlag = isInspectMDSContentsEnabled(pageContext);
    //Diag
    LinkedHashMap trackResolution = new LinkedHashMap();

    //End diag
    if(queryBean.isAutoCustomizationCriteria())
    {
      boolean kwSearchEnabled = queryBean.isKeywordSearchEnabled();
      if(debugFlag)
          trackResolution.put("Text Search Enabled on Query Bean",(Boolean)kwSearchEnabled); 
      if(kwSearchEnabled)
      {
          HashMap map = getKeywordSearchMapping(queryBean,pageContext);
          knownFieldsColn.add(map);
      }
      else{
        //Check if the Table bean item itself is query enabled.
        HashMap tableMap = prepareTableForQuickSearch((OAQueryBean)queryBean, debugFlag, pageContext);
        if (tableMap != null)
        {
          knownFieldsColn.add(tableMap);
        }
        else
        {
          JRADWebBeanMetaData simpleSrchRegion[] = 
            md.getChildrenOfGroupingName(pageContext, 
                                         AttributeKey.getAttributeKey("simpleSearchPanel"));

          JRADWebBeanMetaData advSrchRegion[] = 
            md.getChildrenOfGroupingName(pageContext,
                                         AttributeKey.getAttributeKey("advancedSearchPanel"));

          ArrayList allChildren = new ArrayList();
          boolean findSimpleChildren = true;
          // Simple search children are used only when there is no advanced panel. When the
          // advanced panel has children it wins and findSimpleChildren becomes false, which
          // changes how labels are found.
          if (((simpleSrchRegion != null) && (simpleSrchRegion.length > 0)) &&
              ((advSrchRegion == null)||(advSrchRegion.length < 1)))
          {
            OACustomizationCOHelper.getLeafNodeChildrens(pageContext, 
                                                         simpleSrchRegion,
                                                         allChildren);
          }
          else 
          { 
        
            if ((advSrchRegion != null) && (advSrchRegion.length > 0))
            {
              findSimpleChildren = false;
              //Now initialize and Populate the advanced children details.
              OACustomizationCOHelper.getLeafNodeChildrens(pageContext, 
                                                          advSrchRegion,
                                                          allChildren);
            }
            if(debugFlag){
                String value = (findSimpleChildren) ?"simple" :"advanced";
                trackResolution.put("Meta Data Picked up for building Quick Srch ",value);
            }
          }            
          
          //Use the nodes information to track back the nodes mapping
          //accross Metadata region/Table item and the view attribute/ fieldName.
          if ((allChildren != null ) && (allChildren.size() > 0))
          {
            // This loop adds at most one map: the first text input or unvalidated LOV that maps to
            // a result table item. It stops after that.
            for (int i = 0 ; i <allChildren.size(); i++)
            {
              JRADWebBeanMetaData item =            
                (JRADWebBeanMetaData)allChildren.get(i);        
              String itemName = 
                OACustomizationCOHelper.resolveExtRegionItemId(item.getID(pageContext));
              if(debugFlag)
                trackResolution.put("Parsing Child with item name @ index  " + i +" ",itemName);
              String style = item.getStyle(pageContext);
              if (!("LOV_TEXT".equals(style) 
                    ||"MESSAGE_TEXT_INPUT".equals(style)))
              {
                  if(debugFlag)
                      trackResolution.put("Skipping Child with item name(non lov/non text input) @ index " + i +" ",
                                          itemName);
                  continue;
              }
              if ("LOV_TEXT".equals(style))
              {
                  
                boolean unValidated = false;
                Object unValidatedObject = 
                  item.getAttribute(pageContext, UNVALIDATED_ATTR);

                // A missing UNVALIDATED_ATTR counts as validated, so that LOV is skipped.
                if (unValidatedObject != null)
                  unValidated = ((Boolean)unValidatedObject).booleanValue();
                //Validated LOVs are skipped
                if (!unValidated)
                {
                  if(debugFlag)
                      trackResolution.put("Skipping Child with item name(validated lov) @ index " + i +" ",
                                          itemName);
                  continue;
                }
              }
              // List search is switched off only around the mapping lookup. Afterwards it is set
              // to true rather than back to its earlier value.
              queryBean.setListSearchEnabled(false);
              String matchingTableItem = 
                ((OAQueryHelper)OAQueryBean.getHelper())
               .getQueryTableMappingItemName(pageContext, 
                                              (OAQueryBean)queryBean, 
                                              itemName,findSimpleChildren);
             
              queryBean.setListSearchEnabled(true);
              if (matchingTableItem != null) 
              {
                String lookupName = getFilterCondition(null,
                                                       true,
                                                       pageContext,
                                                       item);
                String viewCNName = OACommonUtils.getCondition(lookupName);
                OAWebBean wbean = ((OAQueryHelper)OAQueryBean.getHelper())
                                  .findResultsRegion(queryBean);
                
                OAWebBean wb = wbean.findChildRecursive(matchingTableItem);
                String viewItem = null;     
                if (wb != null)
                  viewItem = wb.getViewAttributeName();
                
                HashMap map = new HashMap();
                String itemLabel  = "";
                if (findSimpleChildren) {
                    itemLabel =  item.getLabel(pageContext);
                }
                else {
                    // With advanced panel metadata the label comes from the preceding child, so
                    // this item must not be the first one in allChildren.
                    JRADWebBeanMetaData auxItem =
                    (JRADWebBeanMetaData)allChildren.get(i-1);
                    itemLabel = auxItem.getLabel(pageContext);
                }
                if (debugFlag)
                    trackResolution.put("successfully found a mapping for " +
                                        "this item @ index " + i +" ",itemName);
                map.put("criteriaItemName",matchingTableItem);
                map.put("criteriaLabel", itemLabel);
                map.put("criteriaLookupName", lookupName);
                map.put("criteriaCondition", viewCNName);
                map.put("criteriaViewAttrName", viewItem);  
                //pick up first text based lov for searching.
                map.put("criteriaBeanDatatype",item.getDataType(pageContext));
                map.put("quickSrchFieldItemId",itemName);
                knownFieldsColn.add(map);
                break;
              }
              else{
                  if(debugFlag)
                      trackResolution.put("No mapping found to tie up with result table @ index " +
                                          i +" ",itemName);
              }
            }//for
            //Now move to select the input text box
            for (int i = 0 ; i <allChildren.size(); i++)
            {
              // This loop adds one map for every text input and LOV, whether validated or not.
              // That includes any item already added by the loop above, and items with no matching
              // result table item.
              JRADWebBeanMetaData item =            
                (JRADWebBeanMetaData)allChildren.get(i);        
              String style = item.getStyle(pageContext);
              if(!("LOV_TEXT".equals(style) || 
                 "MESSAGE_TEXT_INPUT".equals(style)))
              {
                  continue;
              }
              //InputText
              com.sun.java.util.collections.HashMap map = 
                getQuickSearchMapping(queryBean,
                                      item,
                                      trackResolution,
                                      debugFlag,
                                      findSimpleChildren,
                                      false,
                                      pageContext,
                                      allChildren,
                                      i);
              knownFieldsColn.add(map);      
            }
          }//inner if
        }
      }
    }
    else if(queryBean.isResultsBasedSearch()){
        //Populate the mapping directly from the result table
        OAWebBean resultsMD=
          ((OAQueryHelper)OAQueryBean.getHelper()).
          findWebBeanTableRegion(queryBean);
        
        OAWebBeanMetaData tableChild = 
        (OAWebBeanMetaData)resultsMD.getAttributeValue(META_DATA_CACHE_ATTR);
        ArrayList allColumns = new ArrayList();
        OACustomizationCOHelper.
          getLeafNodeChildrens(pageContext,tableChild.getWebBeanChildrenMetaData(pageContext),allColumns);
        for (int i = 0 ; i <allColumns.size(); i++)
        {
          JRADWebBeanMetaData item =            
            (JRADWebBeanMetaData)allColumns.get(i);        
          String style = item.getStyle(pageContext);
          // Only queryable columns get a map, and their labels come from the column item itself.
          if(item.isQueryable(pageContext))
          {
              HashMap map = getQuickSearchMapping(queryBean,item,
                                                  trackResolution,
                                                  debugFlag,
                                                  false,
                                                  true,
                                                  pageContext,null,-1);
            knownFieldsColn.add(map);
          }
        }
    }

    // Diagnostics are stored only when inspecting MDS contents is enabled. trackResolution is
    // filled only under the same flag.
    if(debugFlag){
        queryBean.setAttributeValue("quickSrchDiag",trackResolution);
    }
    queryBean.setAttributeValue("KEYWORD_SRCH_MAP",knownFieldsColn);
  }
  
  /**
   * Builds one criteria map for item. allChildren and i are read only when both isResultsBased and
   * findSimpleChildren are false; results-based callers pass null and -1. The map always has the
   * same seven keys. criteriaItemName and criteriaViewAttrName are null when no result table item
   * matches.
   */
  public static
  com.sun.java.util.collections.HashMap getQuickSearchMapping(OAQueryBean queryBean,
                                                              JRADWebBeanMetaData item,
                                                              LinkedHashMap trackResolution,
                                                              boolean debugFlag,
                                                              boolean findSimpleChildren,
                                                              boolean isResultsBased,
                                                              OAPageContext pageContext,
                                                              ArrayList allChildren,
                                                              int i )
  {
  
      com.sun.java.util.collections.HashMap map = new com.sun.java.util.collections.HashMap();
      String matchingTableItem = null;
      String itemName = OACustomizationCOHelper.resolveExtRegionItemId(item.getID(pageContext));
      if (!isResultsBased)
      {
        queryBean.setListSearchEnabled(false);
        matchingTableItem = ((OAQueryHelper)OAQueryBean.getHelper())
                   .getQueryTableMappingItemName(pageContext, 
                                                 (OAQueryBean)queryBean, 
                                                 itemName,findSimpleChildren);
        queryBean.setListSearchEnabled(true);
      }
      else{
          // Results-based lookups always ask for the advanced mapping (findSimpleChildren false)
          // and leave the list search setting unchanged.
          matchingTableItem = ((OAQueryHelper)OAQueryBean.getHelper()).
                              getQueryTableMappingItemName(pageContext, 
                                                          (OAQueryBean)queryBean, 
                                                          itemName,false);
          
      }
      String itemLabel ="";
      if(!isResultsBased)
      {
          if (findSimpleChildren) 
          {
            itemLabel =  item.getLabel(pageContext);
          }
          else 
          {
            //Use the label of the immediate predecessor.
            JRADWebBeanMetaData auxItem =
              (JRADWebBeanMetaData)allChildren.get(i-1);
            itemLabel = auxItem.getLabel(pageContext);
          }
      }
      else{
          itemLabel = item.getLabel(pageContext);
      }
      
      String viewItem = null;
      String lookupName = null;    
      lookupName = getFilterCondition(null,
                                             true,
                                             pageContext,
                                             item);
                                           
      String viewCNName = OACommonUtils.getCondition(lookupName);
      OAWebBean wbean = ((OAQueryHelper)OAQueryBean.getHelper()).findResultsRegion(queryBean);
      OAWebBean wb = wbean.findChildRecursive(matchingTableItem);
      
      if (wb != null)
        viewItem = wb.getViewAttributeName();
      
      map.put("criteriaItemName",matchingTableItem);
      map.put("criteriaLabel", itemLabel);
      map.put("criteriaLookupName", lookupName);
      map.put("criteriaCondition", viewCNName);
      map.put("criteriaViewAttrName", viewItem);  
      map.put("criteriaBeanDatatype",item.getDataType(pageContext));
      map.put("quickSrchFieldItemId",itemName);
      return map;
  }

  /**
   * Returns a map with a fixed English label and keywordSearch set to TRUE. It has no criteria
   * item, condition or view attribute keys.
   */
  public static com.sun.java.util.collections.HashMap getKeywordSearchMapping(OAQueryBean queryBean,
                                                                OAPageContext pageContext)
  {
  
      com.sun.java.util.collections.HashMap map = new com.sun.java.util.collections.HashMap();
      map.put("criteriaLabel","Search for keywords");
      map.put("keywordSearch",Boolean.TRUE);
      return map;
  }

  /**
   * Returns true only when all of the following hold: list search is on, the current panel is
   * "customize", the _KeywordSrch request parameter is "true", the Go button was submitted, and
   * the "<node>:keyword" value in the non view object data is non-empty. Every other case returns
   * false.
   */
  public static boolean isQuickSearchEvent(OAQueryBean bean,OAPageContext pageContext){
    String type = bean.getCurrentSearchPanel();
    if(bean.isListSearchEnabled())
      if(!"customize".equals(type))
          return false;
      else{
          ((OAPageContextImpl)pageContext).addTrustedParameter("_KeywordSrch");
          String quickSearchEnabled = pageContext.getParameter("_KeywordSrch");
          if(quickSearchEnabled != null &&
             "true".equals(quickSearchEnabled) && 
              pageContext.getParameter(bean.getGoButtonName())!= null){
                  DataObject codeObj = 
                  (DataObject)((OAPageContextImpl)pageContext).getNamedDataObject("_NON_VIEW_OBJECT_DATA");
                  if(codeObj != null){
                      String userEnteredValue = 
                        (String)codeObj.selectValue(pageContext.getRenderingContext(),
                                                    bean.getUINodeName() + ":" + "keyword");
                      if(userEnteredValue != null && !"".equals(userEnteredValue))
                          return true;
                      else
                          return false;
                  }
                  else{
                      return false;
                  }
              }
          else
              return false;
      }
    else
    {
        return false;
    }
  }    
    
  /**
   * Builds the quick search mapping from the results region item named by
   * the query bean's quick search field attribute. Returns null when there
   * is no such item.
   */
  public static
  HashMap prepareTableForQuickSearch(OAQueryBean queryBean, boolean debugFlag, OAPageContext pageContext)
  {
    if (queryBean == null)
      return null;
    // Returns null when there is no results region, when no quick search field is named, or when
    // that field is not found in the results.
    OAWebBean results = ((OAQueryHelper)OAQueryBean.getHelper()).findResultsRegion(queryBean);
    if (results == null)
      return null;
    String fieldName = (String)queryBean.getAttributeValue(QUICK_SEARCH_ENABLED_FIELD_IDENTIFER_JRAD_ATTR);
    if (fieldName == null) 
    {
      return null;
    }
    OAWebBeanDataAttribute fieldItem  = 
      (OAWebBeanDataAttribute)results.findChildRecursive(fieldName);
    if (fieldItem != null)
    {
      HashMap map = new HashMap();
      map.put("criteriaItemName", fieldItem.getUINodeName());
      // A table bean takes the label from the item's prompt. Otherwise the enclosing column
      // header's text is used, falling back to its prompt when the text is null or empty. With no
      // column or header, criteriaLabel is not put at all.
      if (results instanceof OATableBean) 
      {
        map.put("criteriaLabel", fieldItem.getAttributeValue(pageContext.getRenderingContext(), PROMPT_ATTR));
      }
      else
      {
        OAColumnBean oacb = 
          (OAColumnBean)OAWebBeanUtils.findParentByType(fieldItem,"COLUMN_BEAN", OAColumnBean.class);
          if (oacb != null) 
          {
            UINode columnHeader = oacb.getColumnHeader();
            if (columnHeader != null)
            {
              String value = (String)columnHeader.getAttributeValue(pageContext.getRenderingContext(), TEXT_ATTR);
              if ((value == null) || ("".equals(value)))
              {
                value = (String)columnHeader.getAttributeValue(pageContext.getRenderingContext(), PROMPT_ATTR);
              }
              map.put("criteriaLabel", value);
            }
          }               
      } 
      // The condition is always DSTART and the data type always VARCHAR, whatever the view
      // attribute's own type.
      map.put("criteriaLookupName","DSTART");
      map.put("criteriaCondition", OACommonUtils.getCondition("DSTART"));
      map.put("criteriaViewAttrName", fieldItem.getDataAttributeName());
      map.put("criteriaBeanDatatype","VARCHAR");
      map.put("quickSrchFieldItemId",fieldItem.getUINodeName());
      return map;
    }
    else
    {
      return null;
    }
  }  
  
  public static
  com.sun.java.util.collections.HashMap getQuickSearchMapping(OAQueryBean queryBean)
  {
    return null;
  }
    /**  
     *  Returns true when a new search is to be shown in keyword mode.
     */
  public static boolean isNewSearchInKeywordMode(OAPageContext pageContext,
                                          OAQueryBean queryBean)
  {
    //Decide from the session value for the new search mode.
    if ((isQuickSearchEnabled(pageContext,queryBean))||
        (isKeywordSearchEnabled(pageContext,queryBean))) 
    {
      String activeCust = queryBean.getCurrentCustomization();  
      String defaultCust = getCustPathForDefaultCriteria(queryBean,pageContext);
      // Only the default criteria follow the session mode. Default means a null customization, the
      // default customization path or FND_DEFAULT_CRITERIA. Any other active customization returns
      // false.
      if ((activeCust == null) || (activeCust.equals(defaultCust)) ||
          ("FND_DEFAULT_CRITERIA".equals(activeCust)))
      {
        String sessionValue = getSessionValueForNewSrchMode(pageContext,
                                                          getSessionValueNameForNewSrchMode(pageContext,queryBean));  
        // A missing session value counts as keyword. So with no recorded choice this returns true
        // and isNewSearchInAdvancedMode returns false; the two never both return true for the same
        // inputs.
        if ((sessionValue == null) || ("keyword".equals(sessionValue)))
          //default
          return true;
      }
    } 
    return false;
  }

  /**  
   *  Returns true when a new search is to be shown in advanced mode.
   */
  public static boolean isNewSearchInAdvancedMode(OAPageContext pageContext,
                                           OAQueryBean queryBean)
  {
    //Decide from the session value for the new search mode.
    if ((isQuickSearchEnabled(pageContext,queryBean)) || 
        (isKeywordSearchEnabled(pageContext,queryBean)))
    {
      String activeCust = queryBean.getCurrentCustomization();
      
      String defaultCust = getCustPathForDefaultCriteria(queryBean,pageContext);
      if ((activeCust == null) || (activeCust.equals(defaultCust))||
          ("FND_DEFAULT_CRITERIA".equals(activeCust)))
      {
        String canonicalSessionValue = getSessionValueNameForNewSrchMode(pageContext,queryBean);
        String sessionValue = getSessionValueForNewSrchMode(pageContext,canonicalSessionValue);  
        // Advanced mode needs the session value to be exactly "advanced". A null value is left to
        // keyword mode.
        if ("advanced".equals(sessionValue))
          return true;
      }
    } 
    return false;
  }


  /**
   * Returns a name that can be used for session value for new search in 
   * advanced or keyword mode
   */
  public static String getSessionValueNameForNewSrchMode(OAPageContext pageContext,
                                                         OAQueryBean queryBean)
  {
    // Key format is rootRegionCode:uiNodeName:newSrch, for example "PAGE:qb1:newSrch". Two query
    // beans on the same root region stay apart only through their UI node names.
    String sessionValueName = pageContext.getRootRegionCode() + ":" + 
                              queryBean.getUINodeName() + ":" + 
                              "newSrch";
    return sessionValueName;
  }
  

  /**
   * Returns the value as set in session
   *
   */
  public static String getSessionValueForNewSrchMode(OAPageContext pageContext,
                                                     String sessionValueName)
  {
    return (String)pageContext.getTransientSessionValue(sessionValueName);
  }
  

  /**
   * Sets the sessionValue
   */
  public static void putSessionValueForNewSrchMode(OAPageContext pageContext,
                                                   String sessionValueName,
                                                   String sessionValue)
  {
    pageContext.putTransientSessionValue(sessionValueName,sessionValue);
  }

  
  /** 
   * Stores the session value of the query filter panel directly under
   * the given session value name.
   */  
  public static void syncSessionStateOfQueryFilterPanel(OAPageContext pageContext,
                                                        String sessionValueName,
                                                        String sessionValue)
  {
    // Writes with putSessionValueDirect, while the new search mode helpers use transient session
    // values.
    pageContext.putSessionValueDirect(sessionValueName,sessionValue);
  }

  
  /**
   * Returns the name of the hidden element in which the value of the session
   * name is stored
   */
  public static  String getHiddenFormValueNameForNewSrchMode(OAPageContext pageContext,
                                                             OAQueryBean queryBean)
  { 
    // Unlike the session value name, this hidden field name has no root region prefix, for example
    // "qb1:newSrchModeFV".
    return queryBean.getUINodeName() + ":" + 
                                       "newSrchModeFV";
  }


  /**
   * Returns true if this is a new search in advanced mode or in keyword mode,
   * false otherwise
   */
  public static boolean isNewSearchOptionWithQuickSearchEnabled(OAPageContext pageContext,
                                                                OAQueryBean queryBean)
  {
      return (OAQueryUtils.isNewSearchInAdvancedMode(pageContext,queryBean) ||
              OAQueryUtils.isNewSearchInKeywordMode(pageContext,queryBean));
      
  }

  /**
   * Returns true if no customization is applied or the current customization
   * is the default criteria, false otherwise
   */  
 
  public static boolean isNewSearchOptionWithQuickSearchDisabled(OAPageContext pageContext,
                                                                 OAQueryBean queryBean)
  {
    String currentCustomization = queryBean.getCurrentCustomization();
    String defaultCriteriaCust = getCustPathForDefaultCriteria(queryBean, pageContext);
    
    // A null customization counts as the default. The null test must come first, because the
    // equals calls would fail on null. The literal "FND_DEFAULT_CRITERIA" matches beside the
    // computed default path.
    if (currentCustomization == null || 
        currentCustomization.equals(defaultCriteriaCust) || 
        currentCustomization.equals("FND_DEFAULT_CRITERIA"))    {
      return true;
    }
    else
    {
      return false;
    }
  }
  
  /**
   * Tells whether the quick search is enabled for this query bean or not
   */ 
  public static boolean isQuickSearchEnabled(OAPageContext pageContext,
                                             OAQueryBean queryBean)
  {
    return queryBean.isQuickSearchEnabled();
  }
  
  /**
   * This method returns true if keyword search is enabled 
   *
   */
   public static boolean isKeywordSearchEnabled(OAPageContext pageContext,
                                                OAQueryBean queryBean)
   {
     return queryBean.isKeywordSearchEnabled();
   }
  
  public static void saveTileCountForQueryBeanView(OAQueryBean queryBean, 
                                                   String viewId,
                                                   OAPageContext pageContext,
                                                   BigDecimal count)
  {
    OAApplicationModule am = pageContext.getRootApplicationModule(); 
    // The count is stored only when a root application module exists and its release timestamp is
    // -1. Otherwise the value is silently not kept.
    if((am!=null) && (((OAApplicationModuleImpl)am).getReleaseTimestamp() == -1)) {
      pageContext.putTransactionValue(getUniqueIdForQueryBeanView(queryBean, viewId, pageContext),
        count);
    }
  }
  
  /**
   * Builds the key for a query bean view as docRef + "_" + localRef, with every "/", "-" and "."
   * turned into "_", and viewId appended with no separator. For example, docRef "/a/b-c", localRef
   * "qb.1" and viewId "V1" give "_a_b_c_qb_1V1". The tile count methods all rely on this one key
   * format, so changing it orphans counts already stored in the transaction.
   */
  public static String getUniqueIdForQueryBeanView(OAQueryBean queryBean, 
                                                   String viewId,
                                                   OAPageContext pageContext)
  {
    MDSContext mdsContext = pageContext.getMDSContext();
    JRADWebBeanMetaData metaDataCache  = (JRADWebBeanMetaData)
                              queryBean.getAttributeValue(META_DATA_CACHE_ATTR);

    String localRef =
          metaDataCache.getJRADMElement( mdsContext ).getLocalRef( mdsContext );
    // With no local reference, the UI node name stands in as the second part of the key.
    if(localRef==null) {
      localRef = metaDataCache.getUINodeName(pageContext);
    }
      
    String docRef = metaDataCache.getJRADMElement( mdsContext ).getDocumentReference( mdsContext );
    StringBuffer sb = new StringBuffer((docRef.length() + localRef.length() + 1));
    sb.append(docRef);
    sb.append('_');
    sb.append(localRef);
    String uniqueId = sb.toString();
    uniqueId = OACommonUtils.replace(uniqueId, "/", "_");
    uniqueId = OACommonUtils.replace(uniqueId, "-", "_");
    uniqueId = OACommonUtils.replace(uniqueId, ".", "_");
    return uniqueId + viewId;
  }

  public static boolean isTileCountPresentForQueryBeanView( OAQueryBean queryBean, 
                                                            String viewId,
                                                            OAPageContext pageContext)
  {
    // Must use the same key as saveTileCountForQueryBeanView. Counts live in transaction values,
    // so they are seen only within the same transaction.
    BigDecimal tileCount = (BigDecimal) pageContext.getTransactionValue(getUniqueIdForQueryBeanView(queryBean, viewId,pageContext));
    if(tileCount != null)
    {
      return true;            
    }
    return false;
  }

  public static BigDecimal getTileCountForQueryBeanView(OAQueryBean queryBean, 
                                                        String viewId, 
                                                        OAPageContext pageContext)
  {
    BigDecimal tileCount = (BigDecimal) pageContext.getTransactionValue(getUniqueIdForQueryBeanView(queryBean, viewId,pageContext));
    if(tileCount != null)
    {
      return tileCount;       
    }
    else
    {
      return null;
    }
  }

  /**
   * Views marked "cust" or "dev" are tile enabled when no seededViewInfotileDisplayList exists, or
   * when that list contains the view. All other views are read from the map built by
   * processInfotileEnabledUserViewAttribute. A view missing from that map, or a missing map, gives
   * false.
   */
  public static boolean isTileEnabledForQueryBeanView(OAQueryBean queryBean, String viewId)
  {
    //The view IdSeedMap stores which view is a base view or custom view.
    Hashtable viewIdSeedMap = (Hashtable)queryBean.getAttributeValue("viewIdSeedMap");

     if(viewIdSeedMap==null) {
       return false;
     }
     else if("cust".equals(viewIdSeedMap.get(viewId)) || "dev".equals(viewIdSeedMap.get(viewId))) {
       List Tileslist = (List) queryBean.getAttributeValue("seededViewInfotileDisplayList");
       if(Tileslist == null) {
         return true;
       } else if(Tileslist.contains(viewId)) {
         return true;
       }return false;
     }
     else{
       HashMap map = (HashMap)queryBean.getAttributeValue(TILE_ENABLED_ATTR_HASH_MAP_QB);
       if(map!=null) {
       if(map.containsKey(viewId))
         return (Boolean)map.get(viewId);
       }
       return false;
     }
  }
  
  /**
   * Returns a two-element array {savedSearchDisplayOrder, tileEnabledSavedSearches}. Either entry
   * is null when there is no user document, no view for tabPageId, or no such attribute. A
   * MetadataDefException is treated as no document.
   */
  public static String[] getCustomizationViewOrders(OAPageContext pageContext, OAQueryBean queryBean,
                                                    OAWebBeanTable tableBean, String tabPageId, String docName)
  {
    String savedSearchDisplayOrder = null;
    String tileEnableSavedSearch = null;
    String customizationRoot = OAQueryUtils.getFullCustomizationPath(tableBean, pageContext);
    CustomizationView custView = null;
    CustomizationDoc custDoc = null;
    OADBTransaction txn = (pageContext.getRootApplicationModule()).getOADBTransaction();

    try
    {
      custDoc = OAQueryUtils.getCustomizationDocumentForUser ( pageContext.getMDSContext(), txn.getUserId(), customizationRoot, false);
    }
    catch ( MetadataDefException e)
    {
        custDoc = null;
    } 
    if(custDoc != null)
    {
      custView = custDoc.findView(tabPageId);
      if(custView != null) 
      {
        savedSearchDisplayOrder = custView.getAttribute(docName, ("savedSearchDisplayOrder"));
        tileEnableSavedSearch = custView.getAttribute(docName, ("tileEnabledSavedSearches"));
 
      }

    }    
    return new String[] {savedSearchDisplayOrder, tileEnableSavedSearch};
  }


  /**
    Finds for every user view of the query bean whether it is tile enabled in the
    user's personalization and stores the result on the query bean.
  **/
  public static void processInfotileEnabledUserViewAttribute(OAQueryBean queryBean, 
                                                             OAWebBeanTable queryBeanTable,
                                                             OAPageContext pageContext, 
                                                             Hashtable viewIdSeedMap)
  {
    // Returns early without clearing an earlier TILE_ENABLED map when there is no seed map or
    // infotile views are off.
    if((viewIdSeedMap == null) || (!queryBean.isInfotileViewEnabled())) return;

    MDSContext mdsContext = pageContext.getMDSContext();
    MElement viewElement = null;
    CustomizationDoc custdoc = null;
    CustomizationContext previousCustCtx = null;
    CustomizationLayer[] userLayers = null;
    OAApplicationModule am = pageContext.getRootApplicationModule();
    OADBTransaction trID = am.getOADBTransaction();
    String customizationRoot = OAQueryUtils.getFullCustomizationPath(queryBeanTable, pageContext);

    // When views live on a shared region, the customization root is swapped for the table region
    // found through the shared document's name.
    if(queryBean.isViewsStoredOnSharedRegion()) {
      MElement qryBean = OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, customizationRoot);
      	
      String tblRgnName = OACustomizationCOHelper.getMElementDocName(pageContext, qryBean);
      String region = OACustomizationCOHelper.findTableRegion(pageContext, tblRgnName, false);
      customizationRoot = region;
  	}
    HashMap infotileViewMap = new HashMap();
    try
    {
      viewElement = MElement.findElement(mdsContext, customizationRoot);

      Enumeration viewsList;
      String seedInfo;
      String viewId;
      MElement parentViewElem = null;
          
      // The caller's customization context is saved here so the finally block can put it back even
      // when an MDS lookup throws.
      previousCustCtx =  mdsContext.getCustomizationContext();
      CustomizationManager cm = null;
      // User layers are keyed by the numeric user ID written as a string.
      String userID = Integer.toString(trID.getUserId());
      String userProfileOptionVal = userID;
      userLayers = OACustomizationCOHelper.createCustLayers(mdsContext, "user", userProfileOptionVal);
      CustContextImpl cb = new CustContextImpl(userLayers);
      CustomizationManagerFactory factory = CustomizationManagerFactory.sharedInstance();
      MDSContext mdsCtx = OACustomizationCOHelper.getMDSContext(mdsContext, cb);
      cm = factory.getManager( mdsCtx, 
                              "oracle.adf.mds.custom.CustomizationManagerImpl"
                              );

      custdoc = cm.findDoc( OACustomizationCOHelper.getMDSContext(mdsContext, cb), viewElement.getDocumentReference(pageContext.getMDSContext()), "user", userProfileOptionVal );

      // Fall back to the documents of the inherited elements
      if(custdoc == null) {
        parentViewElem = viewElement; 
        while(custdoc == null && OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, parentViewElem) != null) {
          parentViewElem = OACustomizationCOHelper.getDirectlyInheritedMElement(mdsContext, parentViewElem);
          custdoc = cm.findDoc(parentViewElem.getDocumentReference(mdsContext), "user", userProfileOptionVal); 
        }
      }
      if(viewIdSeedMap != null)
      {
        viewsList = viewIdSeedMap.keys();
        while(viewsList.hasMoreElements())
        {
          viewId = (String)viewsList.nextElement();
          seedInfo = (String)viewIdSeedMap.get(viewId);
          Boolean tileEnabled = Boolean.FALSE;
          // Only views seeded as "user" are looked up in the user's document. Every other view is
          // stored as FALSE here.
          if("user".equals(seedInfo) && custdoc != null) {
            CustomizationView custView = custdoc.findView(viewId);
            //Cannot log exception in exception of MDS API .. so log error.
            if(custView == null && pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
              pageContext.writeDiagnostics("FND", "Customization View cannot be found in processInfotileEnabledUserViewAttribute. "+
                                           customizationRoot+" View "+viewId,OAFwkConstants.STATEMENT);
            }   
            if(custView != null)
            {
              Iterator it1 = custView.getModifications();
              while(it1.hasNext())
              {
                Node child = (Node)it1.next();
                // A view counts as tile enabled once any "modify" node carries tileenabled="true".
                // The break leaves only the attribute loop, and nothing later sets the value back
                // to false.
                if(child.getNodeName().equals("modify"))
                {
                  NamedNodeMap attrs = child.getAttributes();
  
                  for(int i = 0; i < attrs.getLength(); i++)
                  {
  
                    if("tileenabled".equals(attrs.item(i).getNodeName()))
                    {
                      if("true".equals(attrs.item(i).getNodeValue()))
                      {
                        tileEnabled = true;
                        break;
                      }
                    }
                  } //for
                } // if
              } //while
            } //if

          }

          infotileViewMap.put(viewId, tileEnabled);
        }

        // The map is replaced only when the loop finishes. If a MetadataDefException occurs, any
        // map set earlier stays on the query bean.
        queryBean.setAttributeValue(TILE_ENABLED_ATTR_HASH_MAP_QB, infotileViewMap);
      }
    }
    catch (MetadataDefException e)
    {
    }
    finally {
      // Restores the context saved before the user layers were built. This runs on success and on
      // a swallowed MetadataDefException alike.
      mdsContext.setCustomizationContext(previousCustCtx);
    }

    return;
  }

  /**
   * Builds a poplist over a dynamic view object named uniqueId + choiceBeanName. The object is
   * reused on later calls with the same name in the application module. Each element of
   * filterElementsMetadata must be a String[] with the display meaning at index 0 and the lookup
   * code at index 1.
   */
  public static OAMessageChoiceBean buildDynamicOAMessageChoiceBean (Vector filterElementsMetadata, String choiceBeanName, OAPageContext pageContext, OAWebBean thisBean, String elemLabel, boolean blankValueFlag, OAWebBean parentBean)
{
        OAApplicationModule am = pageContext.getApplicationModule(parentBean);
        MDSContext mdsCtx = pageContext.getMDSContext();
        
          JRADWebBeanMetaData metaDataCache  = (JRADWebBeanMetaData) thisBean.getAttributeValue(META_DATA_CACHE_ATTR);
          String localRef =
          metaDataCache.getJRADMElement( mdsCtx ).getLocalRef( mdsCtx );
          if(localRef==null) {
           localRef =
              metaDataCache.getUINodeName(pageContext);
          }

          String docRef = metaDataCache.getJRADMElement( mdsCtx ).getDocumentReference( mdsCtx );
          StringBuffer sb = new StringBuffer((docRef.length() + localRef.length() + 1));
          sb.append(docRef);
          sb.append('_');
          sb.append(localRef);
          String uniqueId = sb.toString();
          uniqueId = OACommonUtils.replace(uniqueId, "/", "_");
          uniqueId = OACommonUtils.replace(uniqueId, "-", "_");
          uniqueId = OACommonUtils.replace(uniqueId, ".", "_");
          
        // Uses the same docRef/localRef flattening as getUniqueIdForQueryBeanView, so a query bean
        // "_a_b_c_qb_1" with choice name "qb_templates" uses view usage "_a_b_c_qb_1qb_templates".
        String operatorsViewUsageName = uniqueId + choiceBeanName;
        OAViewObject arrangeElemsVO = (OAViewObject)am.findViewObject(operatorsViewUsageName);
        
        if (arrangeElemsVO == null)
        {
          arrangeElemsVO = (OAViewObject)am.createViewObject(operatorsViewUsageName, "oracle.apps.fnd.framework.server.OADynamicPoplistVO");
        }
        // A max fetch size of 0 keeps rows from being fetched from the database, and clearCache
        // drops rows from an earlier call. The list then holds exactly the rows inserted below.
        arrangeElemsVO.setMaxFetchSize(0);
        arrangeElemsVO.clearCache();
        int length1 = filterElementsMetadata.size();
        
        for (int i=0; i < length1; i++)
        {
          // Inserting at index i keeps the poplist in the same order as the input Vector.
          Row filterOperatorsRow = arrangeElemsVO.createRow();
          filterOperatorsRow.setAttribute("Meaning", ((String[])(String[])filterElementsMetadata.get(i))[0]);
          filterOperatorsRow.setAttribute("LookupCode", ((String[])(String[])filterElementsMetadata.get(i))[1]);
          ((OAViewObjectImpl)arrangeElemsVO).getDefaultRowSet().insertRowAt(i,filterOperatorsRow);
        }
        ((OAViewObjectImpl)arrangeElemsVO).setQuery(null);
        arrangeElemsVO.getRowCount();
        
        OAMessageChoiceBean oamc = new OAMessageChoiceBean();
        oamc.setUINodeName(choiceBeanName);
        oamc.setName(choiceBeanName);
        oamc.setID(choiceBeanName);
        // The choice bean reads its values from the view usage filled above, so its display and
        // value attributes must match the "Meaning" and "LookupCode" rows set there.
        oamc.setPickListViewUsageName(operatorsViewUsageName);
        oamc.setListDisplayAttribute("Meaning");
        oamc.setListValueAttribute("LookupCode");
        oamc.setAllowBlankValue(blankValueFlag);
        oamc.setPrompt(elemLabel);
        return oamc;
}

  /**
   * Returns the Vector cached on the table bean under "templatesForVisualization" when present.
   * The cache is cleared first when the query bean has no templates. Entries are {prompt, lookup
   * value} pairs in the shape buildDynamicOAMessageChoiceBean expects.
   */
  public static Vector getQueryVisualizationTemplates(OAPageContext pageContext, OAWebBeanTable tableBean, 
                                                      OAQueryBean thisBean)
  {
    OAGraphVisualizationTemplateBean[] templatesMetadata = (OAGraphVisualizationTemplateBean[]) thisBean.getVisualizationTemplates();    
    if(templatesMetadata == null || templatesMetadata.length < 1) 
      tableBean.setAttributeValue("templatesForVisualization", null); 

    Vector templates = (Vector) tableBean.getAttributeValue("templatesForVisualization");
    if(templates != null) 
    {
      return templates; 
    }
    else
    {
      templates = new Vector();
      for( int i=0; i < templatesMetadata.length; i++)
      {
        OAGraphVisualizationTemplateBean templ = (OAGraphVisualizationTemplateBean) templatesMetadata[i];
        String templatePrompt = templ.getComponentDisplayName();     
        String templateName = templ.getComponentLookupValue();
        templates.add(new String[] { templatePrompt, templateName });         
      }     
      return templates; 
    }
  }
 
  /**
   * Builds the chart area. An options div is added to the query bean, and a table hidden with
   * display:none is added to the content row. The table holds row1 for the controls, a 30 pixel
   * spacer row, and row2 for the loading spinner and the chart container, in that order.
   */
  public static void prepareQueryBeanVisualizationContents (OARowLayoutBean queryBeanAreaContentBean,                  
                                                            OAWebBeanTable tableBean,
                                                            OAPageContext pageContext, 
                                                            OAQueryBean thisBean)
  {
    //Add the query bean metadata based on template or user defined.
    pageContext.getOANLSServices().getUserDecimalSeparator();
    pageContext.getOANLSServices().getUserGroupingSeparator(); 
    // All element IDs come from the query bean's UI node name. For "qb1" this gives
    // "qb_chart_qb1", "qb_chart_options_qb1", "qb1_templates", "qb1_loadDiv" and
    // "qb1_refElemVisualization".
    String chartMstContDivId = "qb_chart_" + thisBean.getUINodeName();
    String optionsMstContDivId = "qb_chart_options_" + thisBean.getUINodeName();
    OAHTMLWebBean oaDivWebBn = new OAHTMLWebBean("div");    
    oaDivWebBn.setUINodeName(optionsMstContDivId);
    oaDivWebBn.setID(optionsMstContDivId);
    
    // Adding divs in query bean to demarcate components
    // :Options Div, Tile Div
    thisBean.addIndexedChild(oaDivWebBn);

    OATableLayoutBean chartOutTable = new OATableLayoutBean();
    chartOutTable.setUINodeName(chartMstContDivId);
    chartOutTable.setID(chartMstContDivId); 
    chartOutTable.setWidth("100%");
    Hashtable chartProperties = new Hashtable(); 
    chartProperties.put("display", "none");
    CSSStyle chartInlineStyle = new CSSStyle(chartProperties);
    chartOutTable.setAttributeValue(INLINE_STYLE_ATTR, chartInlineStyle);
   
    OARowLayoutBean row1 = new OARowLayoutBean();
    OARowLayoutBean row2 = new OARowLayoutBean();
    OACellFormatBean cell = new OACellFormatBean();
   
    cell.addIndexedChild(chartOutTable);
    queryBeanAreaContentBean.addIndexedChild(cell);
    chartOutTable.addIndexedChild(row1);

    // add for spacing
    OARowLayoutBean row3 = new OARowLayoutBean();
    OACellFormatBean cell3 = new OACellFormatBean();
    OASpacerBean spaceBean = new OASpacerBean();
    spaceBean.setHeight(30);
    cell3.addIndexedChild(spaceBean);
    row3.addIndexedChild(cell3);
    chartOutTable.addIndexedChild(row3);
    // Spacing logic ends..
    
    chartOutTable.addIndexedChild(row2);
    
    String chartOptionUINodeName = thisBean.getUINodeName();
    
    
    OATableLayoutBean chartTmpltNDimensionTbl = new OATableLayoutBean();
    OARowLayoutBean firstRow = new OARowLayoutBean();
    
    // Template mode shows a single template poplist. Otherwise the user picks a dimension, a
    // metric and an aggregation, then presses Go.
    if(((OAQueryHelper)OAQueryBean.getHelper()).isGraphVisualizationTemplatesEnabled(thisBean)) 
    {
      
      Vector templatesMetadataArr = OAQueryUtils.getQueryVisualizationTemplates(pageContext, tableBean, thisBean);     
      if(templatesMetadataArr != null)
      {
        String msgText = pageContext.getMessage("FND","FND_OA_VISUAL_TMPL_TXT",null);
        OACellFormatBean cell0 = new OACellFormatBean();
        OAMessageChoiceBean chartTemplates = OAQueryUtils.buildDynamicOAMessageChoiceBean(templatesMetadataArr, chartOptionUINodeName+"_templates", pageContext, tableBean, msgText, false, thisBean);
        cell0.addIndexedChild(chartTemplates);
        OAMessageChoiceBean msgBean = ((OAMessageChoiceBean)cell0.getIndexedChild(0));
        // Template changes and the Go button call the same script function with the query bean ID
        // and the table ID, each wrapped in single quotes.
        msgBean.setOnChange("qb_triggerGraphRendering("+'\''+thisBean.getID()+'\''+","+'\''+tableBean.getID()+'\''+");");
        firstRow.addIndexedChild(cell0);
      }
    }
    else
    {    
    
      OACellFormatBean insideCell0 = new OACellFormatBean();
      OACellFormatBean insideCell1 = new OACellFormatBean();
      OACellFormatBean insideCell2 = new OACellFormatBean();
      //metric and Aggregation
      Vector groupEs = (Vector)tableBean.getAttributeValue("allDimensionColumns");
      // Returning here leaves the hidden chart table already attached but with empty rows. No
      // controls or loading area are added.
      if(groupEs==null || groupEs.size()==0)
      {
        return;
      }
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics("FND", "Group Dimension Elements Metadata ==", OAFwkConstants.STATEMENT);
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        for(int i=0;i<groupEs.size();i++)
        {
          String[] temp = (String[])groupEs.get(i);
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics("FND","Prompt ="+temp[0],OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics("FND","Col Name Used For Query ="+temp[0],OAFwkConstants.STATEMENT);
          }
        }
      
      Vector metricEs = (Vector) tableBean.getAttributeValue("allMetricColumns");
      // As with dimensions, having no metric columns ends the build with the chart table left
      // empty.
      if(metricEs==null || metricEs.size()==0)
      {
        return;
      }
      
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        pageContext.writeDiagnostics("FND", "Metric Elements Metadata ==", OAFwkConstants.STATEMENT);
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        for(int i=0;i<metricEs.size();i++)
        {
          String[] temp = (String[]) metricEs.get(i);
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics("FND","Prompt ="+temp[0],OAFwkConstants.STATEMENT);
            pageContext.writeDiagnostics("FND","Col Name Used For Query ="+temp[0],OAFwkConstants.STATEMENT);
          }
        }                              
      
      Vector aggreg = (Vector) tableBean.getAttributeValue("metricsAggregation");
      
      OACellFormatBean spaceCell = new OACellFormatBean();
      OASpacerBean space = new OASpacerBean();
      spaceCell.addIndexedChild(space);
      space.setWidth("10");
      
      insideCell2.addIndexedChild(OAQueryUtils.buildDynamicOAMessageChoiceBean(aggreg, chartOptionUINodeName+"_metricAggregations", pageContext, tableBean, "Metric Aggregation", false, thisBean));
      insideCell0.addIndexedChild(OAQueryUtils.buildDynamicOAMessageChoiceBean(groupEs, chartOptionUINodeName+"_groupDimesionElem", pageContext, tableBean, "Group Dimension Attribute", false, thisBean));
      // Only the metric attribute list allows a blank choice; the dimension and aggregation lists
      // do not.
      insideCell1.addIndexedChild(OAQueryUtils.buildDynamicOAMessageChoiceBean(metricEs, chartOptionUINodeName+"_metricAttrElem", pageContext, tableBean, "Metric Attribute", true, thisBean));
      
      firstRow.addIndexedChild(insideCell0);
      firstRow.addIndexedChild(spaceCell);
      firstRow.addIndexedChild(insideCell1);
      firstRow.addIndexedChild(spaceCell);
      firstRow.addIndexedChild(insideCell2);
      
      OAButtonBean button = new OAButtonBean();
      button.setUINodeName(tableBean.getUINodeName()+"_triggerGraphDataFetch");
      button.setText("Go");
      button.setOnClick("qb_triggerGraphRendering("+'\''+thisBean.getID()+'\''+","+'\''+tableBean.getID()+'\''+");");
      OACellFormatBean btnCell = new OACellFormatBean();
      btnCell.addIndexedChild(button);
      firstRow.addIndexedChild(btnCell);
    
    }
    
    chartTmpltNDimensionTbl.addIndexedChild(firstRow);
    row1.addIndexedChild(chartTmpltNDimensionTbl);   
   
    //Create loading icon
    OACellFormatBean cellLoading = new OACellFormatBean();
    row2.addIndexedChild(cellLoading);
     
    OAHTMLWebBean loadImageDivWebBn = new OAHTMLWebBean("div");
    loadImageDivWebBn.setID(chartOptionUINodeName+"_loadDiv");
    
    OATableLayoutBean loadingMstTbl = new OATableLayoutBean();
    OARowLayoutBean loadingControlRow = new OARowLayoutBean();
    OACellFormatBean cellLeftLoad = new OACellFormatBean();
    OACellFormatBean imgCellLoad = new OACellFormatBean();
    OACellFormatBean loadMsgCell = new OACellFormatBean();
    OACellFormatBean cellRightLoad = new OACellFormatBean();
    
    // Create loading spinner and msg.
    loadingMstTbl.setWidth("100%");
    // The 45% left cell pushes the spinner and message toward the middle of the full-width row.
    cellLeftLoad.setWidth("45%");
    cellRightLoad.setWidth("100%");
    
    OAImageBean imgLoading = new OAImageBean();
    imgLoading.setSource("cabo/images/alta/spinner.gif");
    imgCellLoad.addIndexedChild(imgLoading);

    OAStyledTextBean loadMsg = new OAStyledTextBean();
    loadMsg.setText("Loading");
    loadMsgCell.addIndexedChild(loadMsg);
     
    loadingControlRow.addIndexedChild(cellLeftLoad);
    loadingControlRow.addIndexedChild(imgCellLoad);
    loadingControlRow.addIndexedChild(loadMsgCell);
    loadingControlRow.addIndexedChild(cellRightLoad);
   
    loadingMstTbl.addIndexedChild(loadingControlRow);
    loadImageDivWebBn.addIndexedChild(loadingMstTbl);
    cellLoading.addIndexedChild(loadImageDivWebBn);
   
    OARawTextBean htmlBn = new OARawTextBean(); 
    String divId = chartOptionUINodeName +"_refElemVisualization";
    // This div is the container the chart is drawn into. Its ID must stay in step with the
    // "_refElemVisualization" suffix built above.
    htmlBn.setText("<div id='"+divId+"' style='overflow:hidden'></div>");
    cellLoading.addIndexedChild(htmlBn);
    
  }

  /**
   * Sets the "metricsAggregation" attribute of the table to the list of aggregation functions offered.
   */
  public static void prepareMetricsAggregations(OAPageContext pageContext,
                                        OAWebBeanTable table)
  {
    Vector defValue = new Vector();//[[prompt, value]]
    defValue.add(new String[]{"COUNT", "COUNT"});
    defValue.add(new String[]{"SUM", "SUM"});
    defValue.add(new String[]{"AVG", "AVG"});
    defValue.add(new String[]{"MIN", "MIN"});
    defValue.add(new String[]{"MAX", "MAX"});
    
    table.setAttributeValue("metricsAggregation",defValue);
  }
  
  
  /**
   * Prepares the VO column, SQL column, dimension, metric and transient column lists of the table
   * from its columns, once per request, and caches the VO column list in the transient session.
   */  
  public static void prepareGroupDimensionAndMetricAttributes(
    OAPageContext       pageContext, 
    OAWebBeanTable      table)
  {
    // The flag is set only after every list below has been rebuilt. A second call in the same
    // request returns early and keeps the lists from the first call.
    Boolean additions = (Boolean) pageContext.getRenderingContext().getProperty(null,"PREPARED_DIMENSION_AND_METRIC_ATTRIBUTES");
    if(Boolean.TRUE.equals(additions))
    {
      return;//already prepared..    
    }
    
    //Initialize/clear the data for auto parsing generation
    table.setAttributeValue(AttributeKey.getAttributeKey("allVOColumns"), null);//[[displayText,voAttr,[colStyle]]]
    table.setAttributeValue(AttributeKey.getAttributeKey("allSqlColumns"), null);//[[displayText,alias,datatype]]]
    table.setAttributeValue(AttributeKey.getAttributeKey("allMetricColumns"), null);//[[displayText,alias]]]
    table.setAttributeValue(AttributeKey.getAttributeKey("allDimensionColumns"), null);//[[displayText,alias]]]
    table.setAttributeValue(AttributeKey.getAttributeKey("allTransientColumns"), null);//[[displayText, vo attribute name, true]]
    
    //prepare the VO for the auto parsing
    ViewObject vo = null;
    // vo stays null when the row set to push is null or the table is of neither kind. In that case
    // no SQL, dimension or metric columns are collected.
    if(table instanceof OATableBean)
    {
      OATableBean tableBean = (OATableBean)table;
      RowSet rs = ((OAWebBeanBaseTableHelper)OATableBean.getHelper()).getRowSetToPush(pageContext,(OAWebBeanBaseTable)table);
      if(rs!=null)
      {
        vo = rs.getViewObject();
      }
      
    }
    else if(table instanceof OAAdvancedTableBean)
    {
      OAAdvancedTableBean atBean = (OAAdvancedTableBean)table;
      
      RowSet rs = ((OAWebBeanBaseTableHelper)OAAdvancedTableBean.getHelper()).getRowSetToPush(pageContext,(OAWebBeanBaseTable)table);
      if(rs!=null)
      {
        vo = rs.getViewObject();
      }
      
    }
    
    //Do auto parsing of the table's columns
    if(table instanceof OATableBean)
    {
      // The LinkedHashMap keeps the column order, so each list below follows the order of the
      // displayable columns.
      LinkedHashMap allTableColumnData = OATableUtils.getUserDisplayableColumnDetails(pageContext,(OATableBean)table,false);
      
      for(String itemName : (Set<String>)allTableColumnData.keySet())
      {      
        processLeafNodeData(pageContext,
                           ((HashMap)allTableColumnData.get(itemName)),
                           table,
                           vo);
        
      }
    }
    else if(table instanceof OAAdvancedTableBean)
    {
      // The table is both the bean walked and the bean that receives the lists.
      processATRegion(table, pageContext, table, vo);
    }
    
   
    //get the viewCol map that is computed above 
    Vector allVOColumns = (Vector)table.getAttributeValue(AttributeKey.getAttributeKey("allVOColumns"));
    
    //cache it in the transient session
    if(allVOColumns!=null)
    {
      // The key is the UI node name plus "_allVOColumns", for example "ResultsTable_allVOColumns".
      // Each table therefore keeps its own cached copy.
      pageContext.putTransientSessionValue(table.getUINodeName()+"_"+"allVOColumns", allVOColumns);    
    }
    
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    pageContext.writeDiagnostics("FND","All VO Based Columns Metadata ==",OAFwkConstants.STATEMENT);
   
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT) && allVOColumns!=null)
    for(int i=0;i<allVOColumns.size();i++)
    {
      String allVOColumnEntry[] = (String[])allVOColumns.get(i);
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND","Prompt ="+allVOColumnEntry[0],OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND","VO Attribute ="+allVOColumnEntry[1],OAFwkConstants.STATEMENT);
      }
    }
    
    //mark the preparation as done for this request
    pageContext.getRenderingContext().setProperty(null,"PREPARED_DIMENSION_AND_METRIC_ATTRIBUTES", Boolean.TRUE);    
  }
  
  /**
   * Appends one column's data to the list attributes on component, creating each list on first
   * use. A null token adds nothing.
   */
  private static void processLeafNodeData(
                        OAPageContext pageContext,
                        HashMap token, 
                        OAWebBeanTable component, 
                        ViewObject vo)
  { 
    if(token==null)
    {
      return;
    }

    
    String userPrompt = (String)token.get("userPrompt");
    String viewAttr = (String)token.get("viewAttr");
    String colStyle = (String)token.get("colStyle");
    String uiNodeName = (String)token.get("ITEM_NAME");

    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND","Process Leaf node data for vo based cols/dimension/metric building (UI Node Name)--"+uiNodeName,OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND","Prompt --"+userPrompt,OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND","Value --"+viewAttr,OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND","Col Style --"+colStyle,OAFwkConstants.STATEMENT);
    }           
    

    Vector allTransientCols = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allTransientColumns"));//[[displayText, vo attribute, true]];
    Vector allTransientColExceptions = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allTransientColExceptions"));//[[displayText, vo attribute, exception message]]; 
    
    // A lookup failure, including one raised because vo is null, is recorded with its message in
    // allTransientColExceptions instead of being thrown.
    if(viewAttr!=null)
    {
      try
      {
        AttributeDef vad = vo.findAttributeDef(viewAttr);
        int ak = vad.getAttributeKind();
        if(ak==3 || ak==5)
        {
          if(allTransientCols==null)
          {
            allTransientCols = new Vector();
            component.setAttributeValue(AttributeKey.getAttributeKey("allTransientColumns"), allTransientCols);
          }
          // The third slot holds the string "true", not a Boolean.
          allTransientCols.add(new String[]{userPrompt, viewAttr, (Boolean.TRUE).toString()});
        }              
      }
      catch(Exception ex)
      {
        if(allTransientColExceptions==null)
        {
          allTransientColExceptions = new Vector();
          component.setAttributeValue(AttributeKey.getAttributeKey("allTransientColExceptions"), allTransientColExceptions);
        }
          allTransientColExceptions.add(new String[]{userPrompt, viewAttr, ex.getMessage()});        
      }
    }
    
    Vector allVOColumns = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allVOColumns"));//[[displayText,voAttr,[colStyle]]]
    
    //collect column info
    //if not a hidden column, and userPrompt & viewAttr is not blank
    if(
       ((colStyle==null || 
        (colStyle!=null && "HIDDEN".equals(colStyle)==false)))
       && (userPrompt!=null && ("".equals(userPrompt)==false) && (viewAttr!=null && ("".equals(viewAttr)==false))) )
    {
      if(allVOColumns==null)
      {
        allVOColumns = new Vector();
        component.setAttributeValue(AttributeKey.getAttributeKey("allVOColumns"), allVOColumns);
        allVOColumns.add(new String[]{userPrompt, viewAttr, null});
      
      } 
      else
      {
        allVOColumns.add(new String[]{userPrompt, viewAttr, null});           
      }
    }
    
    //collect sql/dimension/metric columns
    if(userPrompt!=null && viewAttr!=null && (("".equals(userPrompt)==false) && ("".equals(viewAttr)==false)) )
    {
      String tableName = null;
      try
      {
        if(vo!=null)
        {
          tableName = vo.findAttributeDef(viewAttr).getColumnName();
        }
      }
      catch(NoDefException ex)
      {
        // If the attribute is not defined on the VO, the column is skipped for the three lists
        // below.
        return;
      }
      
      //skip the vo attribute without a column name
      if(tableName==null)
      {
        // Reached with a null name when vo is null or the attribute has no database column.
        return;
      }
          
        // The java.sql.Types code is stored as a string, for example VARCHAR (12) becomes "12".
        int viewAttrdataType = vo.findAttributeDef(viewAttr).getSQLType();
        String alias  = ((ViewAttributeDefImpl)vo.findAttributeDef(viewAttr)).getAliasName();
      
        Vector allSqlColumns = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allSqlColumns"));//[[displayText,alias,datatype]]]
        if(allSqlColumns==null)
        {
          allSqlColumns = new Vector();
          component.setAttributeValue(AttributeKey.getAttributeKey("allSqlColumns"), allSqlColumns);
        }
        allSqlColumns.add(new String[]{userPrompt, alias, Integer.toString(viewAttrdataType)});      
      
        //dimension        
        Vector dimensionColumns = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allDimensionColumns"));//[[displayText,alias]]]
        if(dimensionColumns==null)
        {
          dimensionColumns = new Vector();
          component.setAttributeValue(AttributeKey.getAttributeKey("allDimensionColumns"), dimensionColumns);
        }
        dimensionColumns.add(new String[]{userPrompt, alias});
        
        //metric
        Vector allMetricColumn = (Vector)component.getAttributeValue(AttributeKey.getAttributeKey("allMetricColumns"));//[[displayText,alias]]]
        if(allMetricColumn==null)
        {
          allMetricColumn = new Vector();
          component.setAttributeValue(AttributeKey.getAttributeKey("allMetricColumns"), allMetricColumn);
        }
        allMetricColumn.add(new String[]{userPrompt, alias});      
      
    }
  }
  
  private static void processATRegion(
                        OAWebBean pWebBean, 
                        OAPageContext pageContext, 
                        OAWebBeanTable component,
                        ViewObject vo)
  {
    // Column groups are walked recursively, so nested columns are added in child order. Children
    // that are neither columns nor column groups are ignored.
    int count = pWebBean.getIndexedChildCount(pageContext.getRenderingContext());
    for(int i = 0; i < count; i++)
    {
      OAWebBean webBean = (OAWebBean)pWebBean.getIndexedChild(i);
      if(webBean instanceof OAColumnBean)
      {
        HashMap map = OATableUtils.getATColumnDetails((OAColumnBean)webBean,pageContext,false);       
        processLeafNodeData(pageContext,map, component, vo);       
      }
      else if(webBean instanceof OAColumnGroupBean)
      {
        processATRegion(webBean, pageContext, component, vo);
      }
    }
  }

  
  //clears the web bean cache of the page
  public static void clearPageWebBeanCache(OAPageContext pageContext)
  {
     OAPageBean.clearWebBeanCache(((OAPageContextImpl)pageContext).getSession(), ((OAPageContextImpl)pageContext).getRequest());
  }

  /**
   * Picks the lookup name from which ends of the range are set. Start only gives "HAFTER" for
   * "between" (case-insensitive) and otherwise rangeOperationLkup unchanged. End only gives
   * "IBEFORE". Both set, or both null, gives "BETWEEN".
   */
  public static String getCriteriaLookupNameForRangeOperation(Object start, Object end, String rangeOperationLkup)
  {
  
      if((start!=null) && (end==null))
      {
        //>=
        if("between".equalsIgnoreCase(rangeOperationLkup))
        {
          return  "HAFTER";
        }
        else
        {
          return rangeOperationLkup;
        }
      }
      else if((start==null) && (end!=null))
      {
        return "IBEFORE";
        //<=
      }
      else
      {
        return "BETWEEN";
        //>= And <= 
      }
  
  }

  //predefined relative dates is a Facet Value starting with 'rel'
  public static boolean isRelativeDateFacetValue( String facetValue)
  {
    if(facetValue==null)
    {
      return false;
    }
    
    // The prefix match is case-sensitive: "relLast7" is relative, "RelLast7" is not.
    if(facetValue.startsWith("rel"))
    {
      return true;
    }
    
    return false;
  }
  
  public static void setManageSavedSearchPopupTitle(OAPageContext pageContext, String title)
  {
    OAWebBean webBean = pageContext.getRootWebBean();
      if(webBean != null)
      {
        String onload = (String)webBean.getAttributeValue(pageContext.getRenderingContext(),
                                                           ON_LOAD_ATTR);
        String setManageSavedSearckPopupTitleFunction = "changeManageSavedSearchPopupTitle";
        
        // The title is encoded before it is placed inside the single-quoted argument of the onload
        // script.
        title = OAUrl.encode(pageContext, title, "utf-8");
        
        // When onload already calls the function, it is left unchanged, so a later title is not
        // applied. The root bean is assumed to be an OABodyBean.
        if(onload == null)
        {          
          ((OABodyBean)webBean).setOnLoad(setManageSavedSearckPopupTitleFunction + "('" + title + "');");  
        }
        else if(!onload.contains(setManageSavedSearckPopupTitleFunction))
        {
          ((OABodyBean)webBean).setOnLoad(onload.concat(setManageSavedSearckPopupTitleFunction + "('" + title + "');")); 
        }         
      }
  }
  
  public static void logCriteriaDictionary( OAPageContext pageContext,
                                            String queryBeanName,
                                            Dictionary criteriaElements[], 
                                            String className)
  {
    // A null array is ignored. An empty array logs only the count.
    if(criteriaElements == null)
    {
      return;
    }
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND", "The number of criteria elements prepared by " + className + " for query bean =>" + queryBeanName + " is=>" + (criteriaElements == null? 0 : criteriaElements.length), OAFwkConstants.STATEMENT);
    }
    if(criteriaElements == null)
    {
      return  ;
    }
    final int criteriaItemsCount = criteriaElements.length;
    for(int i = 0; i < criteriaItemsCount; i++)
    {
      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND", "At Index (" + i + ") we have ", OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria Item name =>"+criteriaElements[i].get("criteriaItemName"), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria Look up Name =>"+(criteriaElements[i].get("criteriaLookupName")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria View Attribute Name =>"+(criteriaElements[i].get("criteriaViewAttributeName")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria Condition =>"+(criteriaElements[i].get("criteriaCondition")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria Join Condition =>"+(criteriaElements[i].get("criteriaJoinCondition")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria Column Name =>"+(criteriaElements[i].get("criteriaColumnName")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria Value Between =>"+(criteriaElements[i].get("criteriaValueBetween")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria Range End Value =>"+(criteriaElements[i].get("criteriaRangeEndValue")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria Range Operation Enabled =>"+(criteriaElements[i].get("criteriaRangeOperationEnabled")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria Data Type =>"+(criteriaElements[i].get("criteriaDataType")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria Multiple Options =>"+(criteriaElements[i].get("multipleOptionsCriteria")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Criteria Multiple Options Delimiter =>"+(criteriaElements[i].get("multipleOptionsDelimiter")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Is Date Facet Option =>"+(criteriaElements[i].get("dateFacetOption")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Date facet Start Period =>"+(criteriaElements[i].get("dateFacetStartPeriod")), OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND", "Date facet End Period =>"+(criteriaElements[i].get("dateFacetEndPeriod")), OAFwkConstants.STATEMENT);

        pageContext.writeDiagnostics("FND", "Date facet Period Format =>"+(criteriaElements[i].get("dateFacetPeriodFormat")), OAFwkConstants.STATEMENT);

      }
    }

  }
  
  public static void logCustomCriterion(OAPageContext pageContext,
                                        CustomCriterion customCriterion,
                                        String methodName,
                                        String fullCustomizationReference,
                                        String viewId)
  {
    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics("FND", "Criterion Info - Method name => " + methodName + " full Cust ref =>" + fullCustomizationReference + " View ID => " + viewId, OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Criterion Operation => " + customCriterion.getOperation(), OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Criterion Value => " + customCriterion.getValue(), OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Criterion Range Operation => " + customCriterion.isRangeOperationsEnabled(), OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Criterion Multiple Selection => " + customCriterion.isMultipleSelectionEnabled(), OAFwkConstants.STATEMENT);
      pageContext.writeDiagnostics("FND", "Criterion Range ENd Value => " + customCriterion.getRangeEndValue(), OAFwkConstants.STATEMENT);
      
      pageContext.writeDiagnostics("FND", "Criterion Date Facet => " + customCriterion.isDateFacet(), OAFwkConstants.STATEMENT);
      

    }  
  }
    
  /**
   * Maps each submitted value to its option display text, in submitted order.
   */
  public static String getMultiSelectChoiceSelectedOptionsDisplayValue(OAMessageChoiceBean mcbBean, OAPageContext pageContext)
  {
    final String requestParamSubmittedValue = pageContext.getParameter(mcbBean.getUINodeName());
    if(requestParamSubmittedValue == null || "".equals(requestParamSubmittedValue))
    {
      return null;
    }
    
    // Each submitted value yields one slot followed by the delimiter, so the result always ends
    // with a delimiter. With options A to "Apple" and C to "Cherry", a submission of "A",
    // delimiter, "X", delimiter, "C" gives "Apple", delimiter, delimiter, "Cherry", delimiter. A
    // value matching no option, or an empty value, leaves an empty slot.
    final String selectedValuesArray[] = requestParamSubmittedValue.split(SavedSearchAlertUtils.REPORT_COLUMNS_DELIMITER);
    ArrayDataSet mcbList = (ArrayDataSet)mcbBean.getList(pageContext);
    // Without an option list there is nothing to map, so null is returned as for an empty
    // submission.
    if(mcbList == null)
    {
      return null;
    }
    String displayStringToUse = "";
    String selectedDisplayValue = null;
    for(int i = 0 ; i < selectedValuesArray.length; i++)
    {
      String nextSelectedValue = selectedValuesArray[i];
      selectedDisplayValue = "";
      for(int j = 0; j < mcbList.getLength(); j++)
      {
        String mcbOptionDisplayValue = (String)mcbList.getItem(j).selectValue(pageContext.getRenderingContext(), mcbBean.getListDisplayAttribute());
        String mcbOptionValue = (String)mcbList.getItem(j).selectValue(pageContext.getRenderingContext(), mcbBean.getListValueAttribute());
        if(!(nextSelectedValue==null || "".equals(nextSelectedValue)))
        {
          if(mcbOptionValue.equals(nextSelectedValue))
          {
            selectedDisplayValue = mcbOptionDisplayValue;  
            break;           
          }
        }        
      }
      displayStringToUse += selectedDisplayValue + SavedSearchAlertUtils.REPORT_COLUMNS_DELIMITER;    
    }
    return displayStringToUse;
  }
  
  /**
   * Returns three empty strings when there is no root application module.
   */
  public static String[] getOAFAlertsConcurrentManagerActivationDetails(OAPageContext pageContext)
  {
    //[request sent, concurrent request id, SQL exception details]
    String data[] = {"","","" };
    OAApplicationModule rootAM  = OAJSPApplicationRegistry.getStaticAKApplicationModule(((OAPageContextImpl)pageContext).getRequest(), false);
    if(rootAM != null)
    {
      Boolean bReq = (Boolean) rootAM.getProperty("OAF_ALERTS_CP_MGR_ACTIVATION_REQUEST_SENT");
      Object crid = rootAM.getProperty("OAF_ALERTS_CP_MGR_ACTIVATION_CRID");
      String sqlDetails = (String) rootAM.getProperty("OAF_ALERTS_CP_MGR_ACTIVATION_SQLExcep_DETAILS");
      
      // A missing flag is reported as "false".
      data[0] = (bReq != null )? Boolean.toString(bReq) : "false";
      // The request id property may hold either a String or an Integer.
      data[1] = (crid == null) ? "" : ((crid instanceof String))? crid.toString() : Integer.toString((Integer)crid);
      // This slot can be null when the property is absent.
      data[2] = sqlDetails;      
    }    
    return data;
  }
  
  /**
  * Stores the saved search criteria on the root web bean for the update page.
  * Empty criteria are not stored.
  * @param pageContext Page context.
  * @param srchCriteria Saved search criteria.
  */
  public static void putSavedSearchCriteriaForUpdatePG(OAPageContext pageContext , Criteria srchCriteria)
  {
    //Do not store empty searches.
    if(pageContext == null || srchCriteria == null || srchCriteria.size() < 1)
    {
      return ;
    }
    // The criteria live on the root web bean, so they are only available while that bean tree is
    // in use.
    pageContext.getRootWebBean().setAttributeValue("_savedSearchCriteriaForUpdatePG",srchCriteria);
  }

  /**
  * Clears the saved search criteria stored for the update page.
  * @param pageContext Page context.
  */
  public static void clearSavedSearchCriteriaForUpdatePG(OAPageContext pageContext)
  {
    pageContext.getRootWebBean().setAttributeValue("_savedSearchCriteriaForUpdatePG",null);
  }
  
  /**
  * Returns the saved search criteria stored for the update page.
  * @param pageContext
  * @return srchCriteria Saved search criteria.
  */
  public static Criteria getSavedSearchCriteriaForUpdatePG(OAPageContext pageContext)
  {
    return (Criteria) pageContext.getRootWebBean().getAttributeValue("_savedSearchCriteriaForUpdatePG");
  }

  /**
   * True only when a user-level customization document exists for the resolved path and that
   * document contains viewId.
   */
  public static boolean isUserLevelSavedSearch(OAPageContext pageContext, OAWebBeanTable cTableBean, OAQueryBean qBean, String viewId)
  {

    CustomizationDoc customizationDocument = null;
    String fullCustRef = OAQueryUtils.getFullCustomizationPath(cTableBean, pageContext);
    String mdsQueryViewsRegionName = null;
    
    //Execute use cases based on where query views are to be stored.
    if(qBean.isViewsStoredOnSharedRegion())
    {            
      String docName = OACustomizationCOHelper.getMElementDocName(pageContext,
                         OACustomizationCOHelper.getMElement(pageContext.getMDSContext(), null, fullCustRef));
      mdsQueryViewsRegionName = OACustomizationCOHelper.findTableRegion(pageContext, docName, false);         
      fullCustRef = mdsQueryViewsRegionName;
    }
    
    final OADBTransaction transaction = pageContext.getRootApplicationModule().getOADBTransaction();   

    try 
    {
      // A missing user-level document ends in the MetadataDefException below and gives false.
      customizationDocument = OAQueryUtils.getCustomizationDocumentForUser(pageContext.getMDSContext(), transaction.getUserId(), fullCustRef, false);      
    } 
    catch (final MetadataDefException mex) 
    {
      //No user level customization document.
    } 


    if(customizationDocument != null)
    {
      if(customizationDocument.findView(viewId) != null)
      {
        //Possible user Level Saved Search
        return true;
      }       
    }
    return false;
  }

  /**
   * Checks whether the popup event of the request is the create saved search apply event.
   * @param pageContext Page context.     
   */
  public static boolean isCreateSavedSearchApplyEvent(OAPageContext pageContext)
  {
    // A missing parameter compares unequal, so the result is false.
    final String eventParam = pageContext.getParameter("popupEvent");
    if("createSearchPopupApply".equals(eventParam))
    {
      return true;
    }
    return false;
  }

  public static boolean isCreateSavedSearchCancelEvent(OAPageContext pageContext)
  {
    // A missing parameter compares unequal, so the result is false.
    final String eventParam = pageContext.getParameter("popupEvent");
    if("createSearchPopupCancel".equals(eventParam))
    {
      return true;
    }
    return false;
  }
}
