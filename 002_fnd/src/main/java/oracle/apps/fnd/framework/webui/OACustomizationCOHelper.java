package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.custom.CustomizationManager;
import oracle.adf.mds.custom.CustomizationManagerFactory;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.custom.CustomCriterion;
import oracle.apps.fnd.framework.custom.CustomRegionInfo;
import oracle.apps.fnd.framework.custom.CustomRegionItemInfo;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.apps.fnd.framework.custom.CustomizationInfo;
import oracle.apps.fnd.framework.customjrad.CustomCategoryMapInfo;
import oracle.apps.fnd.framework.mds.OAExpressionUtils;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBarBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.tree.SimpleTreeData;
import oracle.jbo.Row;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Helper methods shared by the personalization (customization) controllers.
 */
public class OACustomizationCOHelper implements CustomizationConstants
{
  public static final String RCS_ID =
    "$Header: OACustomizationCOHelper.java 120.29.12020000.29 2020/02/22 17:08:41 atgops1 ship $";

  /**
   * Evaluated once when the class is initialized, so the version string in RCS_ID is recorded as a
   * side effect of loading the class; nothing in this class reads the boolean afterwards.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Every member is static, so an instance holds no state and the constructor has nothing to set
   * up.
   */
  public OACustomizationCOHelper()
  {
  }

  //   mapping from sort sequence numbers to word descriptions
  private static final ArrayMap jradSortSequenceMap = new ArrayMap(6);

  /**
   * Filled in both directions so one map answers lookups either way: the stored number "1" gives
   * "first" and "-1" gives "no", while the word "second" gives "2" back. getJRADSortSequence is
   * the only reader shown, and an input it does not recognise gives null.
   */
  static
  {
    // jrad sort sequence number mapping to user friendly sort sequence numbers
    jradSortSequenceMap.put("1", "first");
    jradSortSequenceMap.put("2", "second");
    jradSortSequenceMap.put("3", "third");
    jradSortSequenceMap.put("-1", "no");
    // user friendly sort sequence numbers mapping to jrad sort sequence numbers
    jradSortSequenceMap.put("first", "1");
    jradSortSequenceMap.put("second", "2");
    jradSortSequenceMap.put("third", "3");
    jradSortSequenceMap.put("no", "-1");
  }

  //   jrad tip type mapping to user friendly tip text types
  private static final ArrayMap jradTipTypeMap = new ArrayMap(3);
  /**
   * One direction only, from stored tip type code to the name used on screen; getJRADTipType
   * returns null for any other code, including a differently cased one such as "short".
   */
  static
  {
    jradTipTypeMap.put("MESSAGE", "longMessage");
    jradTipTypeMap.put("SHORT", "shortTip");
    jradTipTypeMap.put("DATE_FORMAT","dateFormat");
  }

  //   jrad criteria map (for advanced search)
  private static final ArrayMap jradCriteriaMap = new ArrayMap(18);
  /**
   * Both directions share one map, so getJRADCondition("contain") gives "CCONTAIN" and
   * getJRADCondition("CCONTAIN") gives "contain". Each stored code except "BETWEEN" begins with a
   * letter, A through J in the order listed, placed in front of the upper-cased word.
   */
  static
  {
    // gui display to jrad metadate code mapping
    jradCriteriaMap.put("is", "AIS");
    jradCriteriaMap.put("not", "BNOT");
    jradCriteriaMap.put("contain", "CCONTAIN");
    jradCriteriaMap.put("start", "DSTART");
    jradCriteriaMap.put("end", "EEND");
    jradCriteriaMap.put("greater", "FGREATER");
    jradCriteriaMap.put("less", "GLESS");
    jradCriteriaMap.put("after", "HAFTER");
    jradCriteriaMap.put("before", "IBEFORE");
    jradCriteriaMap.put("not_include_null", "JNULL");
    jradCriteriaMap.put("between", "BETWEEN");

    // jrad metadata code to gui display mapping
    jradCriteriaMap.put("AIS", "is");
    jradCriteriaMap.put("BNOT", "not");
    jradCriteriaMap.put("CCONTAIN", "contain");
    jradCriteriaMap.put("DSTART", "start");
    jradCriteriaMap.put("EEND", "end");
    jradCriteriaMap.put("FGREATER", "greater");
    jradCriteriaMap.put("GLESS", "less");
    jradCriteriaMap.put("HAFTER", "after");
    jradCriteriaMap.put("IBEFORE", "before");
    jradCriteriaMap.put("JNULL", "not_include_null");
    jradCriteriaMap.put("BETWEEN", "between");
  }

  // metadata criteria mapping normalising vector - contains only the jrad criterion and corresponding metadata representation
  private static final HashMap normalizedJradCriteriaMap = new HashMap(10);

  /**
   * Holds only the word-to-code half of jradCriteriaMap, so getNormalizedJRADCondition can pass an
   * already stored code such as "AIS" through unchanged instead of turning it back into the word
   * "is".
   */
  static
  {
    // jrad metadate code to standard metadata representation mapping
    normalizedJradCriteriaMap.put("is", "AIS");
    normalizedJradCriteriaMap.put("not", "BNOT");
    normalizedJradCriteriaMap.put("contain", "CCONTAIN");
    normalizedJradCriteriaMap.put("start", "DSTART");
    normalizedJradCriteriaMap.put("end", "EEND");
    normalizedJradCriteriaMap.put("greater", "FGREATER");
    normalizedJradCriteriaMap.put("less", "GLESS");
    normalizedJradCriteriaMap.put("after", "HAFTER");
    normalizedJradCriteriaMap.put("before", "IBEFORE");
    normalizedJradCriteriaMap.put("not_include_null", "JNULL");
    normalizedJradCriteriaMap.put("between", "BETWEEN");
  }

  // mapping of personalization level id to level name
  private static final ArrayMap personalizationLevelIdNameMap = new ArrayMap(6);

  /**
   * Keys are the decimal strings of the level ids, so getJRADPersLevelName("50") gives
   * "responsibility". Level ids such as 70 and 80, which other methods in this class test for,
   * have no entry and give null.
   */
  static
  {
    personalizationLevelIdNameMap.put(Integer.toString(5), "function");
    personalizationLevelIdNameMap.put(Integer.toString(20), "localization");
    personalizationLevelIdNameMap.put(Integer.toString(30), "site");
    personalizationLevelIdNameMap.put(Integer.toString(40), "org");
    personalizationLevelIdNameMap.put(Integer.toString(50), "responsibility");
    personalizationLevelIdNameMap.put(Integer.toString(60), "user");
  }

  // advanced table groupings
  private static final AttributeKey COLUMN_HEADER_ATTR = AttributeKey.getAttributeKey("columnHeader");
  /**
   * Grouping keys used when walking MDS elements: columnHeader is read by
   * getSortableHeaderProperties and getColumnGroupHeaderProperties, footer and total by
   * isTotalRowBeanPresent.
   */
  private static final AttributeKey FOOTER_ATTR = AttributeKey.getAttributeKey("footer");
  private static final AttributeKey TOTAL_ROW_ATTR = AttributeKey.getAttributeKey("total");

  /**
   * Prefix of the transaction transient key under which filterAdvancedSearchMetaData stores the
   * filtered search metadata; the full key appends the region code and the application id, e.g.
   * region "XX_TABLE_RN" with id 0 gives "CCASMDXX_TABLE_RN0".
   */
  private static final String ADV_SEARCH_BEAN_METADATA = "CCASMD";

  /**
   * Package-visible array of style names, including "HIDDEN", mixing constants from
   * CustomizationConstants with literal style names.
   */
  static final Object[] _exclusionList =
    {APPL_MENU, "CALENDAR", GLOBAL_MENU, "HIDDEN", PAGE_TITLE, "HGRID_HIERARCHY"};

  /**
   * Sets the customization context on the given MDS context and returns it.
   **/
  public static synchronized MDSContext getMDSContext(MDSContext mdsContext,
                                                      CustomizationContext custContext)
  {
    // Sets the customization context on the object passed in rather than on a new one, so anything
    // later reading through the same MDSContext sees the new layers. Callers that install a
    // reduced layer set therefore change what later metadata reads through that context return.
    // The method is synchronized on the class, so swaps made through it run one at a time.
    mdsContext.setCustomizationContext(custContext);

    return mdsContext;
  }

  /**
   * Forwards to the page context implementation with the application id turned into its decimal
   * string; the page context must be an OAPageContextImpl or the cast throws ClassCastException.
   */
  public static void setCustomizationCache(OAPageContext pageContext,
                                           String regionCode,
                                           int regionApplicationId,
                                           boolean forceMerge)
  {
    ((OAPageContextImpl) pageContext).setCustomizationCache(regionCode,
                                                            Integer.toString(regionApplicationId),
                                                            forceMerge);
  }

  public static OAAdvancedSearchBean createAdvancedSearchBean(OAPageContext pageContext,
                                                              String tableRegionCode,
                                                              String tableRegionApplicationId,
                                                              String queryBeanNodeName)
  {
    // Convenience overload that parses the application id string; a non-numeric id throws
    // NumberFormatException from Integer.parseInt before any metadata is read.
    return createAdvancedSearchBean(pageContext,
                                    tableRegionCode,
                                    Integer.parseInt(tableRegionApplicationId),
                                    queryBeanNodeName);
  }


  /**
   * Builds the advanced search bean for a table region identified by code and id.
   * queryBeanNodeName is accepted for symmetry with the other overload; the metadata comes from
   * getFilteredAdvancedSearchMetaData and the bean from the factory's ADVANCED_SEARCH_BEAN helper.
   */
  public static OAAdvancedSearchBean createAdvancedSearchBean(OAPageContext pageContext,
                                                              String tableRegionCode,
                                                              int tableRegionApplicationId,
                                                              String queryBeanNodeName)
  {
    boolean isBelowUserLevel = false;
    String tempInt = pageContext.getParameter("levelId");
    // The personalization level comes from the levelId parameter and defaults to 60 when absent; a
    // non-numeric value throws NumberFormatException. For example levelId=30 gives
    // isBelowUserLevel true, and a missing levelId gives 60 and false.
    int personalizationLevel = (tempInt == null) ? 60 :
                               Integer.parseInt(tempInt);

    // personalization levels below the user level (60)
    isBelowUserLevel = (personalizationLevel < 60);

    // get the OAWebBeanMetaData for the advanced search from query if there is one.
    OAWebBeanMetaData md = getFilteredAdvancedSearchMetaData(pageContext,
                                                             tableRegionCode,
                                                             tableRegionApplicationId,
                                                             isBelowUserLevel);

    OAWebBeanFactoryImpl oafactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();
    // The factory builds the bean from the filtered metadata clone, so the table's own metadata is
    // not what the bean is created from; the last argument is passed as null.
    OAAdvancedSearchBean searchBean = (OAAdvancedSearchBean) oafactory.createWebBeanUsingHelper(pageContext,
                                                                                                "ADVANCED_SEARCH_BEAN",
                                                                                                md, null);

    // When the search is not driven by an auto-customizing, non-results-based query region,
    // isAdvancedSearchFromTable is true and the controller class the bean got from its metadata is
    // cleared on the new bean.
    if (OACustomizationCOHelper.isAdvancedSearchFromTable(pageContext))
      searchBean.setControllerClass(null);

    return searchBean;
  }

  /**
   * Creates the advanced search bean from the filtered advanced search metadata of the given element.
   */
  public static OAAdvancedSearchBean createAdvancedSearchBean(OAPageContext pageContext,
                                                              CustomizationDoc customDoc,
                                                              MElement queryBean,
                                                              MElement tableBean,
                                                              String associatedRegionId,
                                                              boolean valueBased,
                                                              String searchBeanName)
  {
    // Same level rule as the region-code overload: a missing levelId means 60 and anything lower
    // counts as below user level. queryBean is the MDS element whose metadata is filtered into the
    // search criteria.
    boolean isBelowUserLevel = false;
    String tempInt = pageContext.getParameter("levelId");
    int personalizationLevel = (tempInt == null) ? 60 :
                               Integer.parseInt(tempInt);

    // personalization levels below the user level (60)
    isBelowUserLevel = (personalizationLevel < 60);

    /* Get the metadata */
    OAWebBeanMetaData md = null;

    // valueBased only decides whether the queryBeanNodeName parameter is copied onto the element
    // metadata when no query region metadata is used; the filtering of items into criteria keys on
    // isBelowUserLevel, which is passed on as cloneTypeCriteria.
    md = getFilteredAdvancedSearchMetaData(pageContext, customDoc, queryBean,
                                           isBelowUserLevel, valueBased, searchBeanName);

    OAWebBeanFactoryImpl oafactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

    // For value based searches the same parameter is also set on the filtered metadata, so the
    // bean built from it carries the query bean node name.
    if (valueBased)
      md.setAttribute(pageContext, "queryBeanNodeName",
                      pageContext.getParameter("queryBeanNodeName"));

    OAAdvancedSearchBean searchBean =
      (OAAdvancedSearchBean) oafactory.createWebBeanUsingHelper(pageContext,
                                                                "ADVANCED_SEARCH_BEAN",
                                                                md, null);

    // Same controller clearing as in the region-code overload, decided by the query region named
    // in the request.
    if (OACustomizationCOHelper.isAdvancedSearchFromTable(pageContext))
      searchBean.setControllerClass(null);


    // set the selective search properties if there are any to translate
    if (md instanceof JRADWebBeanMetaData && !isBelowUserLevel)
      setSelectiveSearchCriteria(pageContext, searchBean, md);

    return searchBean;
  }

  // picks out the criteria marked as selective and copies them over to special attributes in the advanced search bean
  private static void setSelectiveSearchCriteria(OAPageContext pageContext,
                                                 OAAdvancedSearchBean searchBean,
                                                 OAWebBeanMetaData advMetaData)
  {
    // Reads each child criterion's selective flag and collects the node names into a list and the
    // labels into one comma-separated string; e.g. two selective criteria labelled "Name" and
    // "Status" give "Name, Status". Both bean attributes are set only when at least one criterion
    // is selective.
    String selectiveCriteriaUINodeName;
    String selectiveCriteriaLabel;
    Boolean isSelectiveCriteria;

    // add selective criteria uinodenames to arraylist
    //    add selective criteria names to csv list
    JRADWebBeanMetaData[] criteriaMetaDatas = (JRADWebBeanMetaData[]) advMetaData.getWebBeanChildrenMetaData(pageContext);
    // A null children array counts as zero criteria, so the loop does not run and neither
    // attribute is set.
    int cnt = (criteriaMetaDatas == null) ? 0 : criteriaMetaDatas.length;
    ArrayList selectiveCriteriaNames = new ArrayList(cnt);
    StringBuffer selectiveCriteriaLabels = new StringBuffer();
    boolean firstLabel = true;

    for (int i = 0; i < cnt; i++)
    {
      if (criteriaMetaDatas[i] == null)
        continue;
      
      // The flag is read as a Boolean attribute; null or FALSE leaves the criterion out of both
      // the name list and the label string.
      isSelectiveCriteria =
            (Boolean) criteriaMetaDatas[i].getAttribute(pageContext,
                                                        SELECTIVE_SEARCH_CRITERIA);

      if (isSelectiveCriteria != null && isSelectiveCriteria.booleanValue())
      {
        // get the UINodeName and criteria Label
        selectiveCriteriaUINodeName = criteriaMetaDatas[i].getUINodeName(pageContext);
        selectiveCriteriaLabel = criteriaMetaDatas[i].getLabel(pageContext);

        // When the search comes from a query region, the criterion's node name is translated
        // through the query-table mapping, falling back to the criterion's own node name when the
        // mapping returns null, and the label is looked up through the mapper's advanced search
        // criteria label.
        if (!isAdvancedSearchFromTable(pageContext))
        {
          selectiveCriteriaUINodeName =
              getQueryTableMapping(pageContext, selectiveCriteriaUINodeName);
          if (selectiveCriteriaUINodeName == null)
            selectiveCriteriaUINodeName = criteriaMetaDatas[i].getUINodeName(pageContext);

          selectiveCriteriaLabel =
              JRAD2AKMapper.getInstance().getAdvancedSearchCriteriaLabel(pageContext,
                                                                         advMetaData,
                                                                         criteriaMetaDatas[i].getID(pageContext));

          // Label fallbacks in order: the label from the mapper, then the criterion's own label,
          // then, for any criterion after the first, the label of the criterion just before it in
          // the array.
          selectiveCriteriaLabel = (selectiveCriteriaLabel == null) ? criteriaMetaDatas[i].getLabel(pageContext) :
                                   selectiveCriteriaLabel;
          // last workaround is to use the previous criteria label
          selectiveCriteriaLabel = (selectiveCriteriaLabel == null &&
                                    i >0) ? criteriaMetaDatas[i-1].getLabel(pageContext) : selectiveCriteriaLabel;
          
        }

        // Names are added in criteria order and labels appended in the same order, so position n
        // in the list matches the n-th label in the prompt string.
        selectiveCriteriaNames.add(selectiveCriteriaUINodeName);

        if (firstLabel)
        {
          firstLabel = false;
          selectiveCriteriaLabels.append(selectiveCriteriaLabel);
        }
        else
          selectiveCriteriaLabels.append(", ").append(selectiveCriteriaLabel);
      }
    }

    // set the attributes
    if (!selectiveCriteriaNames.isEmpty())
    {
      // The list object itself is stored on the bean, not a copy made here, so both attributes
      // describe the same criteria in the same order.
      searchBean.setAttributeValue(SELECTIVE_SEARCH_CRITERIA_LIST, selectiveCriteriaNames);
      searchBean.setAttributeValue(SELECTIVE_SEARCH_CRITERIA_PROMPTS,
                                   selectiveCriteriaLabels.toString());
    }
  }

  /**
   *
   * @param pageContext
   * @param customizationInfo
   */
  public static void updateCustomizationDataObject(OAPageContext pageContext,
                                                   CustomizationInfo customizationInfo)
  {

    // Evicts the factory's cached metadata for the region named in customizationInfo; no other
    // field of customizationInfo is read. The final true is passed through to the factory.
    OAWebBeanFactoryImpl oaFactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

    oaFactory.clearMetaDataCacheEntry(pageContext,
                                      customizationInfo.getRegionCode(),
                                      customizationInfo.getRegionApplicationId(), true);
  }

  public static void updateCustomizationDataObject(OAPageContext pageContext,
                                                   Hashtable property)
  {

    // Lazily creates the session data object on first use under the name
    // "_CUSTOMIZATION_DATA_OBJECT", backed by an empty Hashtable; later calls in the same session
    // reuse that one object and hand it further properties.
    OADictionaryDataCustomization oadataObject =
      (OADictionaryDataCustomization) pageContext.getSessionNamedDataObject("_CUSTOMIZATION_DATA_OBJECT");

    if (oadataObject == null)
    {
      oadataObject = new OADictionaryDataCustomization(new Hashtable());
      pageContext.putSessionNamedDataObject("_CUSTOMIZATION_DATA_OBJECT",
                                            oadataObject);
    }

    oadataObject.putValue(pageContext, property);
  }

  /**
   * Linear scan of a fixed list of five styles; equals is called on the list entries, so a null
   * style matches nothing and gives false. "HIDDEN" is not in this list.
   */
  public static boolean isExcludedStyle(String style)
  {
    String[] exclStyleList = {"APPL_MENU", "CALENDAR", "GLOBAL_MENU", "PAGE_TITLE", "HGRID_HIERARCHY"};
    for (int cnt = 0; cnt < exclStyleList.length; cnt++)
    {
      if (exclStyleList[cnt].equals(style))
        return true;
    }
    return false;
  }

  /**
   * True only for the content footer grouping directly under a page layout parent; any other pair,
   * including a null style or a null grouping, is allowed.
   */
  public static boolean isExcludedGrouping(String parentItemStyle,
                                           AttributeKey grouping)
  {
    // exclude page layout children for footers
    return "PAGE_LAYOUT".equals(parentItemStyle) && CONTENT_FOOTER.equals(grouping);
  }

  public static String nameForRegion(OAPageContext pageContext,
                                     String regionCode,
                                     String regionApplicationId)
  {
    // getDataForRegion returns null for a null context or a null or empty code or id, in which
    // case the name is null as well.
    OAWebBeanMetaData md = getDataForRegion(pageContext, regionCode, regionApplicationId);

    if (md != null)
      return md.getName(pageContext);
    else
      return null;
  }

  public static String styleForRegion(OAPageContext pageContext,
                                      String regionCode,
                                      String regionApplicationId)
  {
    // Null for the same missing-argument cases as nameForRegion.
    OAWebBeanMetaData md = getDataForRegion(pageContext, regionCode, regionApplicationId);

    if (md != null)
      return md.getStyle(pageContext);
    else
      return null;
  }

  public static int getNumRowsDisplayed(OAPageContext pageContext,
                                        String regionCode,
                                        String regionApplicationId)
  {
    // -1 stands for a region that could not be resolved because the code or id was missing or
    // empty.
    OAWebBeanMetaData md = getDataForRegion(pageContext, regionCode, regionApplicationId);

    if (md != null)
      return md.getNumberOfRowsDisplayed(pageContext);
    else
      return -1;
  }

  public static OAWebBeanMetaData getDataForRegion(OAPageContext pageContext,
                                                   String regionCode,
                                                   String regionApplicationId)
  {
    // Empty or null code or id returns null before the factory is touched; a non-numeric id still
    // throws NumberFormatException from the parse below.
    if (pageContext == null   || regionCode == null   ||
        "".equals(regionCode) || regionApplicationId == null ||
        "".equals(regionApplicationId))
      return null;

    OAWebBeanFactoryImpl oaFactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

    // The region must exist in the factory, since the result is used on the next line without a
    // null test.
    OAWebBeanMetaData metaData = oaFactory.getWebBeanMetaData(pageContext, regionCode,
                                                              Integer.parseInt(regionApplicationId));

    // Each child is passed through cloneWebBeanMetaData in order and the resulting array is set on
    // the cloned parent, replacing whatever children that clone carried; a region without children
    // gets null children.
    OAWebBeanMetaData children[] = metaData.getWebBeanChildrenMetaData(pageContext);
    OAWebBeanMetaData newChildren[] = null;

    if (children != null)
    {
      newChildren = new OAWebBeanMetaData[children.length];
      for (int cnt = 0; cnt < children.length; cnt++)
      {
        newChildren[cnt] = OAWebBeanHelper.cloneWebBeanMetaData(pageContext,
                                                                children[cnt]);
      }
    }

    OAWebBeanMetaData newData =
      OAWebBeanHelper.cloneWebBeanMetaData(pageContext, metaData);

    newData.setWebBeanChildrenMetaData(pageContext, newChildren);

    return newData;
  }

  public static CustomRegionInfo getRegionInfo(OAPageContext pageContext,
                                               String regionCode,
                                               String regionApplicationId)
  {
    OAWebBeanMetaData metaData =
      getDataForRegion(pageContext, regionCode, regionApplicationId);

    // Null when the region arguments are missing; otherwise the bean carries the region identity
    // plus the original style, rows displayed, image, object type and corporate branding image
    // read from the current metadata.
    if (metaData == null)
      return null;

    // fill in the region info bean
    CustomRegionInfo regionInfo = new CustomRegionInfo();

    regionInfo.setRegionCode(regionCode);
    // This parse cannot fail here, because getDataForRegion already parsed the same string
    // successfully.
    regionInfo.setRegionApplicationId(Integer.parseInt(regionApplicationId));
    regionInfo.setRegionStyle(metaData.getStyle(pageContext));
    regionInfo.setOriginalNumRowsDisplayed(metaData.getNumberOfRowsDisplayed(pageContext));
    regionInfo.setOriginalImageFileName(metaData.getImageFileName(pageContext));
    regionInfo.setOriginalRegionObjectType(metaData.getWebBeanObjectType(pageContext));
    regionInfo.setOriginalCorporateBrandingImage(metaData.getCorporateBrandingImage(pageContext));

    return regionInfo;
  }

  /**
   *
   * @param pageContext
   * @param customizationBean
   * @param regionCode
   * @param regionApplicationId
   * @return
   */
  public static ArrayList getRegionItemInfoList(OAPageContext pageContext,
                                                OAWebBean customizationBean,
                                                String regionCode,
                                                String regionApplicationId)
  {
    OAWebBeanMetaData metaData =
      getDataForRegion(pageContext, regionCode, regionApplicationId);

    // Returns an empty list rather than null when the region cannot be read or has no children, so
    // callers can iterate the result without a null test.
    if (metaData == null || metaData.getWebBeanChildrenMetaData(pageContext) == null)
      return new ArrayList();

    // The children array is fetched again on each pass; null slots are skipped, so the list can
    // hold fewer entries than numItems.
    int numItems = metaData.getWebBeanChildrenMetaData(pageContext).length;

    ArrayList regionItemInfoList = new ArrayList(numItems);
    for (int cnt = 0; cnt < numItems; cnt++)
    {
      OAWebBeanMetaData itemMetaData =
        metaData.getWebBeanChildrenMetaData(pageContext)[cnt];
      if (itemMetaData == null)
        continue;

      CustomRegionItemInfo regionItemInfo = new CustomRegionItemInfo();

      regionItemInfo.setAttributeCode(itemMetaData.getAttributeCode(pageContext));
      regionItemInfo.setAttributeApplicationId(itemMetaData.getAttributeApplicationId(pageContext));
      regionItemInfo.setItemName(itemMetaData.getUINodeName(pageContext));

      regionItemInfo.setOriginalAttributeLabel(itemMetaData.getLabel(pageContext));

      regionItemInfo.setItemName(itemMetaData.getUINodeName(pageContext));

      regionItemInfo.setItemStyle(itemMetaData.getStyle(pageContext));

      // The display flag is stored as "Y" or "N" here, whereas the MDS-based lists in this class
      // store "true" or "false".
      regionItemInfo.setOriginalNodeDisplayFlag(itemMetaData.isDisplayed(pageContext)?"Y":"N");

      regionItemInfo.setOriginalSortDirection(itemMetaData.getSortableState(pageContext));

      regionItemInfo.setSortSequence(itemMetaData.getSortSequence(pageContext));
      // A sort sequence of -1 means no initial sort and is stored as null; any other value is
      // stored as its decimal string, e.g. 2 becomes "2".
      regionItemInfo.setOriginalInitialSortSequence((itemMetaData.getSortSequence(pageContext) == -1 ? null :
                                                     Integer.toString(itemMetaData.getSortSequence(pageContext))));

      // A missing total function is stored as "N"; otherwise the function code is stored as it is.
      regionItemInfo.setOriginalTabularFunctionCode((itemMetaData.getTotalFunction(pageContext) == null ? "N" :
                                                     itemMetaData.getTotalFunction(pageContext))); //Total function for Tabular Data

      regionItemInfo.setDataType(itemMetaData.getDataType(pageContext));

      regionItemInfo.setOriginalDataCSSClass(itemMetaData.getCSSClassName(pageContext));

      regionItemInfo.setOriginalURL(itemMetaData.getUrl(pageContext));

      regionItemInfo.setOriginalLabelCSSClass(itemMetaData.getCSSLabelClassName(pageContext));

      regionItemInfo.setOriginalDefaultValue(itemMetaData.getDefaultValue(pageContext));

      regionItemInfo.setViewAttributeName(itemMetaData.getViewAttributeName(pageContext));

      // an expression as the required value is treated as required
      String required = itemMetaData.getRequired(pageContext);
      if (OAExpressionUtils.isExpression(pageContext, required))
      {
        required = "yes";
      }
      regionItemInfo.setOriginalRequired("yes".equals(required));

      regionItemInfo.setAdminCustomizable(itemMetaData.isAdminCustomizable(pageContext));

      regionItemInfo.setOriginalUserCustomizable(itemMetaData.isUserCustomizable(pageContext));

      // a missing tip type or tip message name is stored as ""
      regionItemInfo.setOriginalTipType(itemMetaData.getTipType(pageContext) == null ? "" :
                                        itemMetaData.getTipType(pageContext));

      // Missing tip type and tip message name are both stored as "" so later comparisons with
      // equals never meet null.
      regionItemInfo.setOriginalTipMessageName(itemMetaData.getTipMessageName(pageContext) == null ? "" :
                                               itemMetaData.getTipMessageName(pageContext));

      regionItemInfo.setOriginalTipMessageApplId(pageContext,
                                                 itemMetaData.getTipMessageApplShortName(pageContext));

      regionItemInfo.setOriginalFlexSegmentList(itemMetaData.getFlexfieldSegmentList(pageContext));

      regionItemInfo.setOriginalUpdateable(itemMetaData.isUpdateable(pageContext));

      // The display sequence is copied from the current metadata, not derived from the item's
      // position in the children array.
      regionItemInfo.setDisplaySequence(itemMetaData.getDisplaySequence(pageContext));

      regionItemInfo.setOriginalCustomizationCode(itemMetaData.getCustomizationCode(pageContext));

      regionItemInfo.setOriginalCustomizationApplicationId(itemMetaData.getCustomizationApplicationId(pageContext));

      regionItemInfoList.add(regionItemInfo);

    }

    return regionItemInfoList;
  }


  public static DataObjectList getNodeList(OAPageContext pageContext,
                                           String regionCode,
                                           String regionApplicationId)
  {
    // Returns a one-element list holding the root tree node for the region, or null when the
    // region arguments are missing or empty.
    OAWebBeanMetaData metaData =
      getDataForRegion(pageContext, regionCode, regionApplicationId);

    if (metaData != null)
      return getNodeList(pageContext, metaData, null);
    else
      return null;
  }

  private static DataObjectList getNodeList(OAPageContext pageContext,
                                            OAWebBeanMetaData webBeanMetaData,
                                            SimpleTreeData parentSimpleTreeData)
  {
    if (webBeanMetaData == null)
      return null;

    // Nodes start unselected; the text is the region label, possibly null.
    SimpleTreeData simpleTreeData = new SimpleTreeData();
    simpleTreeData.setSelected(false);
    simpleTreeData.setText(webBeanMetaData.getLabel(pageContext));
    // The description joins region code and application id with no separator, e.g. "XX_RN" and 0
    // give "XX_RN0"; the two values are also stored under their own keys so the tree selection can
    // be turned back into a region.
    simpleTreeData.setDescription(webBeanMetaData.getRegionCode(pageContext) +
                                  webBeanMetaData.getRegionApplicationId(pageContext));
    simpleTreeData.put(REGION_CODE, webBeanMetaData.getRegionCode(pageContext));
    simpleTreeData.put(REGION_APPLICATION_ID,
                       Integer.toString(webBeanMetaData.getRegionApplicationId(pageContext)));
    // The root has no PARENT entry; every nested node points back to the node that contains it.
    if (parentSimpleTreeData != null)
      simpleTreeData.put(PARENT, parentSimpleTreeData);

    OAWebBeanMetaData[] metaDataArr =
      webBeanMetaData.getWebBeanChildrenMetaData(pageContext);

    int count = 0;

    if (metaDataArr != null)
    {
      for (int cnt = 0; cnt < metaDataArr.length; cnt++)
      {
        // Only admin-customizable nested regions become child nodes, each resolved by its nested
        // region code and id and built recursively with the current node as parent; ordinary items
        // are not shown in the tree.
        if (metaDataArr[cnt] == null)
          continue;
        else if (metaDataArr[cnt].isAdminCustomizable(pageContext) &&
                 ("NESTED_REGION".equals(metaDataArr[cnt].getStyle(pageContext))))
        {
          count++;
          // The recursive call returns a one-element list, so addChildren receives a list rather
          // than a single node.
          simpleTreeData.addChildren(getNodeList(pageContext,
                                                 getDataForRegion(pageContext,
                                                                  metaDataArr[cnt].getNestedRegionCode(pageContext),
                                                                  Integer.toString(metaDataArr[cnt].getNestedRegionApplicationId(pageContext))),
                                                 simpleTreeData));

        }
      }
    }


    // Regions with no nested child are shown as leaves; regions with at least one nested child
    // start collapsed.
    if (count == 0)
      simpleTreeData.setExpandable("no");
    else
      simpleTreeData.setExpandable("collapsed");

    ListDataObjectList dataObjAdapter = new ListDataObjectList(1);
    dataObjAdapter.addItem(simpleTreeData);

    return dataObjAdapter;
  }

  public static DataObjectList getInqNodeList(OAPageContext pageContext,
                                              String adAppId,
                                              String adCode,
                                              String flowCode,
                                              String flowAppId,
                                              String flowLabel)
  {
    // Builds a flat, already expanded tree: one root node for the page flow and one leaf per
    // region returned by the RegionsInPageVO query.
    SimpleTreeData simpleTreeData = new SimpleTreeData();
    simpleTreeData.setSelected(false);
    simpleTreeData.setText(flowLabel);
    simpleTreeData.put("pageCode", flowCode);
    simpleTreeData.put("pageApplicationId", flowAppId);
    simpleTreeData.setExpandable("expanded");

    ListDataObjectList dataObjAdapter = new ListDataObjectList(1);
    dataObjAdapter.addItem(simpleTreeData);

    OAViewObject vo =
      (OAViewObject) pageContext.getRootApplicationModule().findViewObject("RegionsInPageVO");
    // Bind values are set by position, so the order must match the view object's where clause: ad
    // code, ad application id, flow application id, then flow code.
    vo.setWhereClauseParam(0, adCode);
    vo.setWhereClauseParam(1, adAppId);
    vo.setWhereClauseParam(2, flowAppId);
    vo.setWhereClauseParam(3, flowCode);
    vo.executeQuery();

    String attNameRegionCode = "RegionCode";
    String attNameRegionAppId = "RegionApplicationId";
    String regionCode = null;
    String regionAppId = null;

    while (vo.hasNext())
    {
      OARow row = (OARow) vo.next();

      regionCode = (String) row.getAttribute(attNameRegionCode);
      // The application id is read as an object and converted with toString, so any numeric column
      // type becomes its decimal text.
      regionAppId = row.getAttribute(attNameRegionAppId).toString();

      OAWebBeanMetaData webBeanMetaData =
        getDataForRegion(pageContext, regionCode, regionAppId);

      // getDataForRegion returns null only for a null or empty code or id, so rows with such
      // values are the ones left out of the tree.
      if (webBeanMetaData == null)
        continue;

      SimpleTreeData simpleTreeChild = new SimpleTreeData();
      simpleTreeChild.setSelected(false);

      // jrad tables take their label from the region name attribute
      if (webBeanMetaData.isJRADMetaData(pageContext) &&
          "TABLE".equals(webBeanMetaData.getStyle(pageContext)))
        simpleTreeChild.setText((String) webBeanMetaData.getAttribute(pageContext,
                                                                      "regionName"));
      else
        simpleTreeChild.setText(webBeanMetaData.getLabel(pageContext));

      simpleTreeChild.setDescription(regionCode + regionAppId);
      simpleTreeChild.put(REGION_CODE, regionCode);
      simpleTreeChild.put(REGION_APPLICATION_ID, regionAppId);
      simpleTreeChild.put(PARENT, simpleTreeData);

      // add jrad document name and region ref if applicable
      if (webBeanMetaData.isJRADMetaData(pageContext))
      {
        String attrValue = null;
        // The docName attribute is stored under CUSTREFIDATTR and the nested region reference
        // under jradRef, each only when present; dictionary-based regions get neither key.
        if ((attrValue =
             (String) webBeanMetaData.getAttribute(pageContext, "docName")) !=
            null)
          simpleTreeChild.put("CUSTREFIDATTR", attrValue);

        if ((attrValue = webBeanMetaData.getJRADNestedRegionCode(pageContext)) != null)
          simpleTreeChild.put("jradRef", attrValue);
      }

      // Every child is a leaf, so the tree is never more than one level deep.
      simpleTreeChild.setExpandable("no");

      simpleTreeData.addChild(simpleTreeChild);
    }

    return dataObjAdapter;
  }

  // temporary access to Marlin property get services
  public static Object getCaboPropertyValue(String propertyId, Object styleObj)
  {
    // Delegates to the data customization class, passing both arguments through unchanged.
    return OADictionaryDataCustomization.getMarlinPropertyValue(propertyId,
                                                                styleObj);
  }

  public static int getHighestDisplaySequence(OAPageContext pageContext,
                                              String regionCode,
                                              String regionApplicationId)
  {
    // Reads the original metadata from getWebBeanBaseData and takes the display sequence of the
    // last child as the highest, relying on the children being held in display order; a region
    // with a null children array gives 0.
    OAWebBeanFactoryImpl oaFactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

    OAWebBeanMetaData baseMetaData =
      oaFactory.getWebBeanBaseData(pageContext, regionCode,
                                   Integer.parseInt(regionApplicationId));

    OAWebBeanMetaData[] itemsMetaData =
      baseMetaData.getWebBeanChildrenMetaData(pageContext);

    if (itemsMetaData == null)
      return 0;
    else
      return itemsMetaData[itemsMetaData.length - 1].getDisplaySequence(pageContext);
  }


  // returns the original num rows shown for the specified table
  public static int getBaseNumRowsDisplayed(OAPageContext pageContext,
                                            String regionCode,
                                            int regionApplicationId)
  {
    // Base data here means the original metadata returned by getWebBeanBaseData rather than the
    // customized getWebBeanMetaData; a region the factory cannot find gives 0.
    OAWebBeanFactoryImpl oaFactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

    OAWebBeanMetaData baseMetaData =
      oaFactory.getWebBeanBaseData(pageContext, regionCode, regionApplicationId);

    return (baseMetaData == null) ? 0 : baseMetaData.getNumberOfRowsDisplayed(pageContext);
  }

  // returns the original object type of the specified region
  public static String getBaseRegionObjectType(OAPageContext pageContext,
                                               String regionCode,
                                               int regionApplicationId)
  {
    OAWebBeanFactoryImpl oaFactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

    OAWebBeanMetaData baseMetaData =
      oaFactory.getWebBeanBaseData(pageContext, regionCode, regionApplicationId);

    // A region the factory cannot find gives "" rather than null.
    return (baseMetaData == null) ? "" :
           baseMetaData.getWebBeanObjectType(pageContext);
  }

  // returns the original image file name of the specified region
  public static String getBaseImageFileName(OAPageContext pageContext,
                                            String regionCode,
                                            int regionApplicationId)
  {
    OAWebBeanFactoryImpl oaFactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

    OAWebBeanMetaData baseMetaData =
      oaFactory.getWebBeanBaseData(pageContext, regionCode, regionApplicationId);

    // Same rule: "" when the base region is not found.
    return (baseMetaData == null) ? "" : baseMetaData.getImageFileName(pageContext);
  }

  // returns the original attribute label for the specified region item
  public static String getBaseAttributeLabelLong(OAPageContext pageContext,
                                                 String regionCode,
                                                 int regionApplicationId,
                                                 String attributeCode,
                                                 int attributeApplicationId)
  {
    // Each getBase item getter from here on finds the item with getBaseChildMetaData and returns a
    // fixed default when it is not found: "" for strings, false for most booleans, -1 for
    // sequences, and true for getBaseUpdateable.
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);

    // An item missing from the base region gives "".
    return (baseChildMetaData == null) ? "" : baseChildMetaData.getLabel(pageContext);
  }

  // returns the original node display flag for the specified region item
  public static boolean getBaseNodeDisplayFlag(OAPageContext pageContext,
                                               String regionCode,
                                               int regionApplicationId,
                                               String attributeCode,
                                               int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);

    // An item missing from the base region is reported as not displayed.
    return (baseChildMetaData == null) ? false : baseChildMetaData.isDisplayed(pageContext);
  }

  // returns the original display sequence of the specified region item
  public static int getBaseDisplaySequence(OAPageContext pageContext,
                                           String regionCode,
                                           int regionApplicationId,
                                           String attributeCode,
                                           int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode,
                           regionApplicationId, attributeCode,
                           attributeApplicationId);

    // -1 is returned when the item is not in the base region.
    return (baseChildMetaData == null) ? -1 :
           baseChildMetaData.getDisplaySequence(pageContext);
  }


  // returns the sort order for a specifed region item
  public static String getBaseOrderDirection(OAPageContext pageContext,
                                             String regionCode,
                                             int regionApplicationId,
                                             String attributeCode,
                                             int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode,
                           regionApplicationId, attributeCode,
                           attributeApplicationId);

    // The sort state is returned as the metadata stores it; "" when the item is absent.
    return (baseChildMetaData == null) ? "" :
           baseChildMetaData.getSortableState(pageContext);
  }

  // returns the original initial sort sequence of the specified region item
  public static int getBaseInitialSortSequence(OAPageContext pageContext,
                                               String regionCode,
                                               int regionApplicationId,
                                               String attributeCode,
                                               int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);

    // -1 when the item is absent, the same value the dictionary item list treats as having no
    // initial sort.
    return (baseChildMetaData == null) ? -1 :
           baseChildMetaData.getSortSequence(pageContext);
  }


  // returns the original tabular data calc function code (e.g. SUM, ...)
  public static String getBaseTabularFunctionCode(OAPageContext pageContext,
                                                  String regionCode,
                                                  int regionApplicationId,
                                                  String attributeCode,
                                                  int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);
    // "" when the item is absent; a found item returns its total function code as stored.
    return (baseChildMetaData == null) ? "" :
           baseChildMetaData.getTotalFunction(pageContext);
  }


  // returns the original user customizable setting of the specified region item
  public static boolean getBaseUserCustomizable(OAPageContext pageContext,
                                                String regionCode,
                                                int regionApplicationId,
                                                String attributeCode,
                                                int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);
    // Absent items are reported as not user customizable.
    return (baseChildMetaData == null) ? false :
           baseChildMetaData.isUserCustomizable(pageContext);
  }

  // returns the original label css class for a specified item
  public static String getBaseLabelCSSClass(OAPageContext pageContext,
                                            String regionCode,
                                            int regionApplicationId,
                                            String attributeCode,
                                            int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);
    return (baseChildMetaData == null) ? "" :
           baseChildMetaData.getCSSLabelClassName(pageContext);
  }

  // returns the original data css class for a specified item
  public static String getBaseDataCSSClass(OAPageContext pageContext,
                                           String regionCode,
                                           int regionApplicationId,
                                           String attributeCode,
                                           int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);
    return (baseChildMetaData == null) ? "" :
           baseChildMetaData.getCSSClassName(pageContext);
  }


  // returns the original url for a specified item
  public static String getBaseURL(OAPageContext pageContext,
                                  String regionCode,
                                  int regionApplicationId,
                                  String attributeCode,
                                  int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);
    return (baseChildMetaData == null) ? "" :
           baseChildMetaData.getUrl(pageContext);
  }


  // returns the original default value for a specified item
  public static String getBaseDefaultValue(OAPageContext pageContext,
                                           String regionCode,
                                           int regionApplicationId,
                                           String attributeCode,
                                           int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);
    return (baseChildMetaData == null) ? "" :
           baseChildMetaData.getDefaultValue(pageContext);
  }


  public static String getBaseTipType(OAPageContext pageContext,
                                      String regionCode,
                                      int regionApplicationId,
                                      String attributeCode,
                                      int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);
    // A null tip type from a found item is also turned into "", so callers can compare with equals
    // without a null test.
    return (baseChildMetaData == null ||
            baseChildMetaData.getTipType(pageContext) == null) ? "" :
           baseChildMetaData.getTipType(pageContext);
  }

  public static String getBaseTipMessageName(OAPageContext pageContext,
                                             String regionCode,
                                             int regionApplicationId,
                                             String attributeCode,
                                             int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);
    // Same null-to-"" rule for the tip message name.
    return (baseChildMetaData == null ||
            baseChildMetaData.getTipMessageName(pageContext) == null) ? "" :
           baseChildMetaData.getTipMessageName(pageContext);
  }


  public static String getBaseTipApplicationShortName(OAPageContext pageContext,
                                                      String regionCode,
                                                      int regionApplicationId,
                                                      String attributeCode,
                                                      int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);
    // Same null-to-"" rule for the tip message application short name.
    return (baseChildMetaData == null ||
            baseChildMetaData.getTipMessageApplShortName(pageContext) == null) ? "" :
           baseChildMetaData.getTipMessageApplShortName(pageContext);
  }

  public static boolean getBaseRequired(OAPageContext pageContext,
                                        String regionCode,
                                        int regionApplicationId,
                                        String attributeCode,
                                        int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);

    // Stays false when the item is absent; otherwise only a required value of exactly "yes", or an
    // expression, counts as required.
    boolean baseRequired = false;

    if (baseChildMetaData != null)
    {
      String required = baseChildMetaData.getRequired(pageContext);
      if (OAExpressionUtils.isExpression(pageContext, required))
      {
        // the value of the expression is not known at design time,
        // so it is treated as required
        required = "yes";
      }
      baseRequired = "yes".equals(required);
    }

    return baseRequired;
  }

  public static String getBaseFlexSegmentList(OAPageContext pageContext,
                                              String regionCode,
                                              int regionApplicationId,
                                              String attributeCode,
                                              int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);

    return (baseChildMetaData == null) ? "" :
           baseChildMetaData.getFlexfieldSegmentList(pageContext);
  }

  public static boolean getBaseUpdateable(OAPageContext pageContext,
                                          String regionCode,
                                          int regionApplicationId,
                                          String attributeCode,
                                          int attributeApplicationId)
  {
    OAWebBeanMetaData baseChildMetaData =
      getBaseChildMetaData(pageContext, regionCode, regionApplicationId,
                           attributeCode, attributeApplicationId);

    // Absent items default to updateable, unlike the other boolean getters here, which default to
    // false.
    return (baseChildMetaData == null) ? true :
           baseChildMetaData.isUpdateable(pageContext);
  }


  private static OAWebBeanMetaData getBaseChildMetaData(OAPageContext pageContext,
                                                        String regionCode,
                                                        int regionApplicationId,
                                                        String attributeCode,
                                                        int attributeApplicationId)
  {
    OAWebBeanFactoryImpl oaFactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

    OAWebBeanMetaData baseMetaData =
      oaFactory.getWebBeanBaseData(pageContext, regionCode, regionApplicationId);

    // A region the factory cannot find gives null, which every getBase getter above turns into its
    // default.
    if (baseMetaData == null)
      return null;

    OAWebBeanMetaData[] baseChildMetaDataArr =
      baseMetaData.getWebBeanChildrenMetaData(pageContext);

    if (baseChildMetaDataArr != null)
    {
      for (int cnt = 0; cnt < baseChildMetaDataArr.length; cnt++)
      {
        // A match needs both the attribute code and the attribute application id; the first
        // matching child in array order is returned and null slots are skipped.
        if (baseChildMetaDataArr[cnt] != null &&
            baseChildMetaDataArr[cnt].getAttributeCode(pageContext).equals(attributeCode) &&
            (baseChildMetaDataArr[cnt].getAttributeApplicationId(pageContext) ==
             attributeApplicationId))
          return baseChildMetaDataArr[cnt];
      }
    }

    return null;
  }

  public static String[] findTableRegionIn(OAPageContext pageContext,
                                           String regionCode,
                                           String regionApplicationId)
  {
    // Holds {code, id} of the table found, or null.
    String[] tableRegion = null;
    OAWebBeanFactoryImpl oaFactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

    OAWebBeanMetaData metaData =
      oaFactory.getWebBeanMetaData(pageContext, regionCode,
                                   Integer.parseInt(regionApplicationId));

    if (metaData != null)
    {
      // Depth-first search: the region itself is returned when its style is TABLE, e.g.
      // {"XX_TABLE_RN", "0"}; otherwise each nested region child is searched in order by
      // recursion.
      if ("TABLE".equals(metaData.getStyle(pageContext)))
        tableRegion = new String[] {regionCode,regionApplicationId};
      else
      {
        // non-table region - look in child items for nested region
        OAWebBeanMetaData[] childMetaData =
          metaData.getWebBeanChildrenMetaData(pageContext);

        if (childMetaData != null)
        {
          for (int cnt = 0; cnt < childMetaData.length; cnt++)
          {
            OAWebBeanMetaData childMetaDataItem = childMetaData[cnt];
            // Only nested region children are followed; other child styles are passed over.
            if (childMetaDataItem != null && "NESTED_REGION".equals(childMetaDataItem.getStyle(pageContext)))
            {
              tableRegion =
                  findTableRegionIn(pageContext, childMetaDataItem.getNestedRegionCode(pageContext),
                                    Integer.toString(childMetaDataItem.getNestedRegionApplicationId(pageContext)));
            }
            // if there is a nested table region we can return it
            if (tableRegion != null)
              return tableRegion;
          }
        }
      }
    }

    // Null when the region is unknown, has no children, or contains no table at any depth.
    return tableRegion;
  }

  /**
   * Builds the advanced search metadata from a clone of the given metadata and records
   * the items to display for the saved criteria.
   * @return the filtered advanced search metadata
   * @param pageContext
   * @param cloneType
   * @param historyMetaData
   * @param cloneTypeCriteria
   */
  private static OAWebBeanMetaData filterAdvancedSearchMetaData(OAPageContext pageContext,
                                                                OAWebBeanMetaData cloneType,
                                                                OAWebBeanMetaData historyMetaData,
                                                                boolean cloneTypeCriteria)
  {
    // Produces the metadata for the advanced search bean and, unless criteria were already added
    // in this session, records which criteria to show. When cloneType is the same object as
    // historyMetaData, table mode applies: the table's columns are flattened and turned into
    // editable search fields. Otherwise the query region's search layout is cloned and given an
    // application module. Displayed item names go into transient session values keyed by the
    // search bean, and the clone goes into a transaction value.
    OAWebBeanFactoryImpl oaFactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();

    // get the item attributes from transaction transient
    ArrayList regionItemInfoList = (ArrayList) pageContext.getTransactionTransientValue("regionItemInfoKey");

    // Identity test, not equals: it holds when the caller fell back to the table metadata because
    // no query region metadata was available, for example below user level.
    boolean isNotSetAppMod =
      (cloneType == historyMetaData);

    String appModDef = null;
    String appModInst = null;

    // For a query region at user level the application module comes from request parameters, or,
    // when both are empty, from the nearest element up the MDS tree that names a definition or an
    // instance.
    if (!cloneTypeCriteria && !isNotSetAppMod)
    {
      appModDef =
          pageContext.getParameter(APPLICATION_MODULE_DEFINITION_NAME.getAttributeName());
      appModInst = pageContext.getParameter(APPLICATION_MODULE_USAGE_NAME.getAttributeName());

      if ((appModDef == null || "".equals(appModDef)) && (appModInst == null ||
                                                          "".equals(appModInst)))
      {
        // search from this point up in the MDS tree to find a non null value
        MDSContext context = pageContext.getMDSContext();
        MElement refMElement = cloneType.getJRADMElement(context);
        appModDef = (String) refMElement.getAttributeValue(context, APPLICATION_MODULE_DEFINITION_NAME);
        appModInst = (String) refMElement.getAttributeValue(context, APPLICATION_MODULE_USAGE_NAME);

        // Walks parents until either value is non-empty or the root is reached; both stay empty if
        // no ancestor sets them, and then neither is applied below.
        while ((appModDef == null || "".equals(appModDef)) &&
               (appModInst == null || "".equals(appModInst)) &&
               refMElement.getParent(context) != null)
        {
          refMElement = refMElement.getParent(context);
          appModDef = (String) refMElement.getAttributeValue(context, APPLICATION_MODULE_DEFINITION_NAME);
          appModInst = (String) refMElement.getAttributeValue(context, APPLICATION_MODULE_USAGE_NAME);
        }
      }
    }

    // All later edits to label, children and application module are made on this clone, chosen
    // from the table metadata in table mode and from the query layout otherwise.
    OAWebBeanMetaData newCloneData =
      cloneJRADWebBeanMetaData(pageContext,
                               (isNotSetAppMod) ? historyMetaData : cloneType);

    // The search region gets its title from message FND_SEARCH_QUERY_REGION_TITLE, whatever label
    // the source carried.
    newCloneData.setLabel(pageContext,
                          pageContext.getMessage("FND", "FND_SEARCH_QUERY_REGION_TITLE",
                                                 null));

    // A missing parameter means the module is applied; any value other than "true", compared
    // without case, turns it off, e.g. "false" or "no".
    String strApplModSet = pageContext.getParameter("ls_setApplicationModule");
    boolean applyApplModSet = true;
    if (strApplModSet != null)
    {
      applyApplModSet = Boolean.parseBoolean(strApplModSet);
    }

    if (!cloneTypeCriteria && !isNotSetAppMod && applyApplModSet)
    {
      if (appModDef != null && !"".equals(appModDef))
        newCloneData.setApplicationModuleType(pageContext, appModDef);

      if (appModInst != null && !"".equals(appModInst))
        newCloneData.setApplicationModuleName(pageContext, appModInst);
    }

    // Table mode clears the view and application module bindings on the container and enables
    // indexed children, so criteria can be added to it later.
    if (isNotSetAppMod)
    {
      newCloneData.setAddIndexedChildrenEnabled(pageContext, true);

      // clear all view instances, view attributes and application modules
      newCloneData.setViewUsageName(pageContext, null);
      newCloneData.setViewAttributeName(pageContext, null);
      newCloneData.setApplicationModuleName(pageContext, null);
      newCloneData.setApplicationModuleType(pageContext, null);

      OAWebBeanMetaData[] searchChilds = newCloneData.getWebBeanChildrenMetaData(pageContext);

      // get the field results under the table
      if ("ADVANCED_TABLE_BEAN".equals(newCloneData.getStyle(pageContext)))
      {
        ArrayList tableColumns = new ArrayList();
        // Advanced tables keep their fields inside column elements, so the columns are flattened
        // into a list, with labels taken from the column header prompts, and that list replaces
        // the direct children.
        findColumnsRecursive(pageContext, newCloneData, tableColumns,
                             newCloneData.getJRADNestedRegionCode(pageContext));
        int tblSize = tableColumns.size();
        OAWebBeanMetaData[] tColData = new OAWebBeanMetaData[tblSize];
        if (tblSize > 0)
        {
          for (int index = 0; index < tblSize; index++)
          {
            tColData[index] = (OAWebBeanMetaData) tableColumns.get(index);
          }
        }
        searchChilds = tColData;
      }
      else if (newCloneData.isJRADMetaData(pageContext) &&
               "TABLE".equals(newCloneData.getStyle(pageContext)))
      {
        ArrayList tableColumns = new ArrayList();
        // Plain MDS tables are flattened the same way by the table walker, which keeps each item's
        // own label.
        findColumnsRecursiveForTable(pageContext, newCloneData,
                                     tableColumns,
                                     newCloneData.getJRADNestedRegionCode(pageContext));
        int tblSize = tableColumns.size();
        OAWebBeanMetaData[] tColData = new OAWebBeanMetaData[tblSize];
        if (tblSize > 0)
        {
          for (int index = 0; index < tblSize; index++)
          {
            tColData[index] = (OAWebBeanMetaData) tableColumns.get(index);
          }
        }
        searchChilds = tColData;
      }

      // A table with no columns found gives zero candidates, and the container ends up with an
      // empty children array.
      int numberOfTableItems = (searchChilds == null) ? 0 : searchChilds.length;

      // Sized for every candidate; slots after the last kept item stay null, and the readers of
      // these children skip null entries.
      OAWebBeanMetaData[] newChildren = new OAWebBeanMetaData[numberOfTableItems];
      int cloneChildCnt = 0;

      for (int cnt = 0; cnt < numberOfTableItems; cnt++)
      {
        OAWebBeanMetaData childItem = searchChilds[cnt];

        if (childItem == null)
          continue;

        String itemStyle = childItem.getStyle(pageContext);
        String uiNodeName = childItem.getUINodeName(pageContext);

        // a leading selection checkbox or radio button of the table is not a search criterion
        boolean isFirstItemForUINodeChange =
          isNotSetAppMod && cnt == 0 &&
          ("CHECKBOX".equals(itemStyle) || "MESSAGE_CHECKBOX".equals(itemStyle) ||
           "RADIO_BUTTON".equals(itemStyle) ||
           "MESSAGE_RADIO_BUTTON".equals(itemStyle));

        // Both flags are read for every candidate, but only one of them decides, depending on
        // cloneTypeCriteria.
        boolean isAdminCustomizable = childItem.isAdminCustomizable(pageContext);
        boolean isUserCustomizable = childItem.isUserCustomizable(pageContext);
        // Below user level (cloneTypeCriteria true) the admin flag decides, at user level the user
        // flag; e.g. an item that is admin- but not user-customizable is offered only below user
        // level.
        boolean childLvl_isCustomizable =
          (cloneTypeCriteria && isAdminCustomizable) || (!cloneTypeCriteria && isUserCustomizable);

        boolean resultBasedSearch = true;
        // Outside inquiry pages, MDS items must also be queryable to become criteria; dictionary
        // items, and any item on an inquiry page, skip this test.
        boolean inquiryPage = isInquiryPage(pageContext);
        if (!inquiryPage && childItem.isJRADMetaData(pageContext))
          resultBasedSearch = childItem.isQueryable(pageContext);

        // Hidden fields pass the style test and are turned into inputs below. Buttons, images,
        // links, key flexfields, attachments, separators, nested regions, form parameters,
        // excluded styles and a leading selection checkbox or radio button never become criteria.
        if (("HIDDEN".equals(itemStyle) || !OACustomizationCOHelper.isExcludedStyle(itemStyle)) &&
            childLvl_isCustomizable && !"BUTTON_SELECTION".equals(itemStyle) &&
            !"IMAGE".equals(itemStyle) && !"NESTED_REGION".equals(itemStyle) &&
            !"BUTTON".equals(itemStyle) && !"BUTTON_SUBMIT".equals(itemStyle) &&
            !"KEY_FLEX".equals(itemStyle) &&
            !"ATTACHMENT_IMAGE".equals(itemStyle) &&
            !"ATTACHMENT_LINK".equals(itemStyle) &&
            !"ATTACHMENT_TABLE".equals(itemStyle) &&
            !"SEPARATOR".equals(itemStyle) && !"LINK_BEAN".equals(itemStyle) &&
            !"FORM_PARAMETER_BEAN".equals(itemStyle) && !isFirstItemForUINodeChange &&
            resultBasedSearch)
        {
          // on inquiry pages the item name is taken from the base element
          String updateItemStr =
            inquiryPage && childItem instanceof JRADWebBeanMetaData ? getMElementItemNameForInq(pageContext, (JRADWebBeanMetaData) childItem) :
            uiNodeName;

          // The candidate is cloned before any change, so the edits below land on the clone.
          OAWebBeanMetaData itemClone =
            cloneJRADWebBeanMetaData(pageContext, childItem);

          // Every criterion is made optional, whatever the column required.
          itemClone.setRequired(pageContext, "no");

          // convert display only items to an input type
          if ("MESSAGE_TEXT".equals(itemStyle) || "MESSAGE_TEXT".equals(itemStyle) ||
              "RAW_TEXT".equals(itemStyle) || "HIDDEN".equals(itemStyle)
              || "MESSAGE_POPLIST".equals(itemStyle))
          {
            // MDS items are restyled through the mapper to messageTextInput; other items become
            // MESSAGE_DATE_FIELD when their data type is DATE and MESSAGE_TEXT_INPUT otherwise, so
            // display-only text, raw text, hidden fields and poplists all become editable inputs.
            if (isJRADMode(pageContext, itemClone))
            {
              // use metadata mapper to change it to a text input
              JRAD2AKMapper.getInstance().changeJRADMetaDataStyle(pageContext,
                                                                  "messageTextInput",
                                                                  (JRADWebBeanMetaData) itemClone);
            }
            else
            {
              if (itemClone.getDataType(pageContext).equals("DATE")) 
                itemClone.setStyle(pageContext, "MESSAGE_DATE_FIELD");
              else
                itemClone.setStyle(pageContext, "MESSAGE_TEXT_INPUT");
            }
          }
          // View bindings are cleared on each criterion, as they were on the container.
          itemClone.setViewUsageName(pageContext, null);
          itemClone.setViewAttributeName(pageContext, null);

          // temporary stop gap to prevent items overflow
          itemClone.setAttributeValueLength(pageContext, 80);
          itemClone.setDisplayLength(pageContext, 30);

          // Columns that were hidden or read-only in the table still show as displayed, updateable
          // criteria.
          itemClone.setDisplayed(pageContext, true);
          itemClone.setUpdateable(pageContext, true);

          // The node name becomes the inquiry-page base element reference or stays the column's
          // own name; later steps look criteria up by this name.
          itemClone.setUINodeName(pageContext, updateItemStr);

          itemClone.setAttribute(pageContext,
                                 OAWebBeanConstants.PRIMARY_CLIENT_ACTION_REMOVE,
                                 Boolean.TRUE);

          // Kept items are packed from index 0 in source order.
          newChildren[cloneChildCnt++] = itemClone;
        }
      }

      // set the modified children to the clone
      newCloneData.setWebBeanChildrenMetaData(pageContext, newChildren);
    }

    // From here on both modes share the same steps, keyed by the clone's region code and id.
    String regionCode = newCloneData.getRegionCode(pageContext);
    int regionApplicationId = newCloneData.getRegionApplicationId(pageContext);

    // The add-button key marks, per search bean, that criteria were already placed in the session;
    // its value decides below whether saved criteria are replayed.
    String addButtonClickedKey =
      OAAdvancedSearchHelper.getAddButtonClickedKey(pageContext, newCloneData);
    Object addedItemsObject = pageContext.getTransientSessionValue(addButtonClickedKey);

    // The managed search flag is consumed here: it is read once and removed from the session, so
    // the next request does not see it.
    boolean fromManagedSearch =
      "True".equals((String) pageContext.getSessionValueDirect("FROM_MANAGED_SEARCH"));
    
    if ( fromManagedSearch )
      pageContext.removeSessionValueDirect("FROM_MANAGED_SEARCH");

    // LOV result attribute -> LOV item name
    HashMap fldNm2LovName = new HashMap();

    MDSContext mdsContext = pageContext.getMDSContext();
    // LOV result attribute -> LOV item metadata
    HashMap fldNm2OAWebBen = new HashMap();
    // LOV item name -> result attributes of the LOV
    HashMap fldNm2RsltFldV = new HashMap();

    // With isSimplifiedSearch=true, criteria saved on an LOV's result fields are mapped back onto
    // the LOV item.
    boolean simpelSrch_rsltResults = false;
    if ("true".equals(pageContext.getParameter("isSimplifiedSearch")))
      simpelSrch_rsltResults = true;

    boolean flexSavedSearchCriteria =
      (pageContext.getTransientSessionValue("FLEX_SAVED_SEARCH_CRITERIA") == null) ?
      false : true;

    // Replay runs when the add-button value is not TRUE or the request comes from a managed
    // search; the flex saved criteria term only repeats the first condition.
    if (!(Boolean.TRUE.equals(addedItemsObject)) || fromManagedSearch ||
        (flexSavedSearchCriteria &&
         !Boolean.TRUE.equals(addedItemsObject)))
    {
      // hidden search items by name
      HashMap hiddenFldMap = new HashMap(10);
      // all search items by name
      HashMap fldMap = new HashMap();

      // Only a query region clone is indexed; in table mode fldMap and hiddenFldMap stay empty, so
      // the dependency and hidden checks below have nothing to find.
      if (!isNotSetAppMod)
      {
        for (int cnt1 = 0;
             cnt1 < newCloneData.getWebBeanChildrenMetaData(pageContext).length; cnt1++)
        {
          // Each child is indexed by node name; a later child with the same name replaces the
          // earlier one in fldMap.
          OAWebBeanMetaData childItem1 =
            newCloneData.getWebBeanChildrenMetaData(pageContext)[cnt1];
          if (childItem1 == null)
            continue;

          String itemUINodeName = childItem1.getUINodeName(pageContext);
          fldMap.put(itemUINodeName, childItem1);

          String itemStyle = childItem1.getStyle(pageContext);
          // For LOV inputs under simplified search, each mapping's result attribute is recorded
          // against the LOV; e.g. LOV "DeptLov" with results "DeptId" and "DeptName" gives DeptId
          // and DeptName pointing to DeptLov, and DeptLov listing both.
          if ("LOV_TEXT".equals(itemStyle) && simpelSrch_rsltResults)
          {
            MElementList lov_childLst =
              childItem1.getJRADMElement(mdsContext).getChildren(mdsContext, LOVMAPPINGS_GROUPING);
            for (int ccnt = 0; ccnt < lov_childLst.length(); ccnt++)
            {
              String resultFld =
                (String) lov_childLst.element(ccnt).getAttributeValue(mdsContext, RESULT_TO_ATTR);
              if (resultFld != null && !"".equals(resultFld))
              {
                fldNm2LovName.put(resultFld, itemUINodeName);
                fldNm2OAWebBen.put(resultFld, childItem1);
                Vector resultFlds = (Vector) fldNm2RsltFldV.get(itemUINodeName);
                if (resultFlds == null)
                  resultFlds = new Vector();
                resultFlds.add(resultFld);
                fldNm2RsltFldV.put(itemUINodeName, resultFlds);
              }
            }
          }
          else if ("HIDDEN".equals(itemStyle))
          {
            hiddenFldMap.put(itemUINodeName, childItem1);
          }
          else if ("NESTED_REGION".equals(itemStyle))
          {
            // Hidden fields one level down inside nested regions are indexed as well; deeper
            // levels are not searched.
            OAWebBeanMetaData[] nestedChildren =
              childItem1.getRegionMData().getWebBeanChildrenMetaData(pageContext);
            if (nestedChildren != null && nestedChildren.length > 0)
            {
              for (int nstdCnt = 0; nstdCnt < nestedChildren.length; nstdCnt++)
              {
                OAWebBeanMetaData nestedChild = nestedChildren[nstdCnt];
                if ("HIDDEN".equals(nestedChild.getStyle(pageContext)))
                  hiddenFldMap.put(nestedChild.getUINodeName(pageContext), nestedChild);
              }
            }
          }
        }
      }

      // Displayed item names collect here in order; the Vector is later stored in the session as
      // the list of criteria to render.
      Vector displayedItems = new Vector();
      // Counts saved criteria rather than items, so one item with two criteria adds 2.
      int incr_findLoopCount = 0;
      OAPageContextImpl baseCtx = (OAPageContextImpl) pageContext;
      // Session key for the last form element added; each processed item overwrites it, so it ends
      // up naming the last one.
      String indexedChildFormItemKey = OAAdvancedSearchHelper.getLastFormElementKey(pageContext, newCloneData);
      boolean loggingEnabled = pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT);
      if (loggingEnabled)
        pageContext.writeDiagnostics("FND", 
                                     "Reading View and Populating the list of elements(filter advanced search) to render for table bean =>"+newCloneData.getUINodeName(pageContext),
                                     OAFwkConstants.STATEMENT);
      // LOV id to reverse mapping details; it is published to the transaction after each item.
      HashMap reverseLovBuildMap = new HashMap();
      Vector filtersToBeAddedWhileRendering = new Vector();

      // regionItemInfoList comes from the transaction value regionItemInfoKey; without it nothing
      // is replayed and the clone is not stored.
      if (regionItemInfoList != null)
      {
        for (int cnt1 = 0; cnt1 < regionItemInfoList.size(); cnt1++)
        {
          CustomRegionItemInfo customInfo =
            (CustomRegionItemInfo) regionItemInfoList.get(cnt1);
          ArrayList criteriaItemInfoList = customInfo.getCriteria();
          
          // Descriptive flexfield items may carry several criteria but are added to the displayed
          // list only once.
          boolean isFlex = ("DESCRIPTIVE_FLEX".equals(customInfo.getItemStyle()));

          if (criteriaItemInfoList == null)
            continue;

          if (loggingEnabled)
            pageContext.writeDiagnostics("FND", 
                                         "Working on Table  Item =>"+customInfo.getItemName(),
                                         OAFwkConstants.STATEMENT);
          // Incremented before the null check on the item name, so even items later skipped count
          // toward the decision to store the result.
          incr_findLoopCount += criteriaItemInfoList.size();

          String itemName = customInfo.getItemName();
          String uINdName = itemName;
          // With a query region the saved name goes through the reverse query-table mapping, i.e.
          // it is replaced by the map key whose value matches it; e.g. with key "SrchName" mapped
          // to "Name", "Name" becomes "SrchName".
          if (!isNotSetAppMod)
            uINdName = getReverseQueryTableMapping(pageContext, itemName);

          // In query mode a hidden field is skipped unless it is an LOV result field under
          // simplified search; every other item goes on.
          if (!(isNotSetAppMod || hiddenFldMap.get(uINdName) == null ||
                (simpelSrch_rsltResults && fldNm2LovName.containsKey(uINdName))))
            continue;

          // Taken before the LOV switch below, so it describes the saved field rather than the LOV
          // item that may replace it.
          boolean isHidden = hiddenFldMap.get(uINdName) != null;
          boolean lovReverseMapped = false;
          String lovItemName = null;

          // One pass per saved criterion of the item, so an item with several criteria runs the
          // dependency and LOV steps several times.
          for (int cnt = 0; cnt < criteriaItemInfoList.size(); cnt++)
          {
            // collect the filters that depend on this item
            if (fldMap != null && fldMap.size() > 0)
            {
              if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics("FND", 
                                             "Working on to check if there are any dependent fields for the criteria that maps to LOV search field with ID :"+uINdName,
                                             OAFwkConstants.STATEMENT);
              // Dependent child filters of this item are queued once per criterion and may repeat;
              // the merge after the loop adds each name only once.
              if ((OAWebBeanMetaData) fldMap.get(uINdName) != null)
              {
                Vector dependentItems =
                  OAAdvancedSearchHelper.getAllChildFiltersForThisParentFilterFromMetaData(newCloneData, uINdName, pageContext);
                if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                  pageContext.writeDiagnostics("FND", 
                                               "Dependent Items :"+dependentItems,
                                               OAFwkConstants.STATEMENT);
                if ((dependentItems != null) && (dependentItems.size() > 0))
                {
                  for (int i = 0; i < dependentItems.size(); i++)
                  {
                    filtersToBeAddedWhileRendering.add(dependentItems.get(i));
                  }
                }
              }
            }

            // a criterion on an LOV result attribute is shown on the LOV item
            if (fldNm2LovName.containsKey(uINdName) && simpelSrch_rsltResults)
            {
              OAWebBeanMetaData lovMetaData = (OAWebBeanMetaData) fldNm2OAWebBen.get(uINdName);
              String lovUINodeName = lovMetaData.getUINodeName(pageContext);
              String queryTableMapping = getQueryTableMapping(pageContext, lovUINodeName);
              // The reverse mapping applies only when the LOV item itself is not remapped to a
              // different query field.
              if (queryTableMapping == null || "".equals(queryTableMapping) ||
                  lovUINodeName.equals(queryTableMapping))
              {
                lovReverseMapped = true;
                lovItemName = lovUINodeName;

                // The criterion's value and operation are kept against the LOV's id, together with
                // the saved field name, so the LOV can be filled from the saved result value.
                CustomCriterion criterion = (CustomCriterion) criteriaItemInfoList.get(cnt);
                HashMap reverseMapping = new HashMap();
                reverseMapping.put("isReverseValueMappingRequired", Boolean.TRUE);
                reverseMapping.put("reverseMappingLookUpValue", criterion.getValue());
                reverseMapping.put("itemNameSavedInView", uINdName);
                reverseMapping.put("reverseMappingCondValue", criterion.getOperation());
                reverseLovBuildMap.put(lovMetaData.getID(pageContext), reverseMapping);

                // From here on uINdName names the LOV item instead of the result field.
                uINdName = (String) fldNm2LovName.get(uINdName);

                Vector resultFlds = (Vector) fldNm2RsltFldV.get(uINdName);
                if (resultFlds != null && resultFlds.size() > 0)
                {
                  for (int k = 0; k < resultFlds.size(); k++)
                  {
                    String resultFld = (String) resultFlds.get(k);
                    // Visible result fields of the same LOV are shown too, each once; hidden ones
                    // are not.
                    if (hiddenFldMap.get(resultFld) == null && !displayedItems.contains(resultFld))
                    {
                      displayedItems.addElement(resultFld);
                      if (loggingEnabled)
                        pageContext.writeDiagnostics("FND", 
                                                     "Adding the reverese mapped lov field to displayed items list =>"+resultFld,
                                                     OAFwkConstants.STATEMENT);
                    }
                  }
                }
              }
            }

            // Hidden items are never added here; a flexfield name is added only if not yet
            // present, while other names are added once per criterion.
            if (!isHidden && (!isFlex || !displayedItems.contains(uINdName)))
            {
              displayedItems.addElement(uINdName);
              if (loggingEnabled)
                pageContext.writeDiagnostics("FND", 
                                             "Adding the item to displayed items list =>"+uINdName,
                                             OAFwkConstants.STATEMENT);
            }
          }

          // Republished after each item, so the transaction always holds the map as built so far.
          pageContext.putTransactionTransientValue("reverseLovBuildMap", reverseLovBuildMap);

          // A visible item records its own name as the last form element; a hidden result field
          // mapped to an LOV records the LOV's name instead.
          if (uINdName != null && !isHidden)
            baseCtx.putTransientSessionValue(indexedChildFormItemKey, uINdName);
          else if (uINdName != null && isHidden && lovReverseMapped && lovItemName != null)
            baseCtx.putTransientSessionValue(indexedChildFormItemKey, lovItemName);
        }

        // Dependent filters are merged after all items, skipping names already displayed, and each
        // one added also becomes the last form element.
        if (filtersToBeAddedWhileRendering != null && filtersToBeAddedWhileRendering.size() > 0 &&
            displayedItems != null)
        {
          for (int k = 0; k < filtersToBeAddedWhileRendering.size(); k++)
          {
            String toDisp = (String) filtersToBeAddedWhileRendering.get(k);
            if (toDisp != null && !displayedItems.contains(toDisp))
            {
              displayedItems.addElement(toDisp);
              baseCtx.putTransientSessionValue(indexedChildFormItemKey, toDisp);
            }
          }
        }

        String tableButtons = pageContext.getParameter("isSimplifiedSearch");
        boolean isTableButtons =
          (tableButtons != null && "true".equals(tableButtons)) ? true : false;

        if (loggingEnabled)
          pageContext.writeDiagnostics("FND", 
                                       "Number of  displayed items list =>"+incr_findLoopCount,
                                       OAFwkConstants.STATEMENT);

        // The result is kept when at least one criterion was replayed, or under simplified search
        // even with none; setting the add-button key to TRUE means later requests do not replay
        // again.
        if (incr_findLoopCount > 0 || (isTableButtons && incr_findLoopCount == 0))
        {
          baseCtx.putTransientSessionValue(addButtonClickedKey, Boolean.TRUE);

          baseCtx.putTransientSessionValue(OAAdvancedSearchHelper.getDisplayedItemsKey(pageContext,
                                                                                       newCloneData),
                                           displayedItems);
          if (loggingEnabled)
          {
            pageContext.writeDiagnostics("FND", 
                                         "Final Displayed items list =>",
                                         OAFwkConstants.STATEMENT);
            for (int ja = 0; ja < displayedItems.size(); ja++)
            {
              pageContext.writeDiagnostics("FND", 
                                           "Displayed Item =>"+displayedItems.get(ja),
                                           OAFwkConstants.STATEMENT);
            }
            pageContext.writeDiagnostics("FND", 
                                         "Last Form Element Key when view is loaded =>"+baseCtx.getTransientSessionValue(indexedChildFormItemKey),
                                         OAFwkConstants.STATEMENT);
          }
        }

        // Stored only when a region item list was present, under CCASMD plus region code plus
        // application id.
        pageContext.putTransactionTransientValue(ADV_SEARCH_BEAN_METADATA + regionCode + regionApplicationId,
                                                 newCloneData);
      }
    }

    return newCloneData;
  }

  private static OAWebBeanMetaData getQueryRegionMetaData(OAPageContext pageContext)
  {
    // Locates the query region from the queryRegionCode and queryRegionApplId parameters, or, when
    // either is missing, from the query bean above the jradRef element; null when neither route
    // yields both values.
    String bindQueryBeanRegionCode =
      pageContext.getParameter("queryRegionCode");
    String bindQueryBeanRegionApplId =
      pageContext.getParameter("queryRegionApplId");

    // if region code and applid are not set from the URL, then try getting it from the jrad component reference
    if ((bindQueryBeanRegionCode == null || "".equals(bindQueryBeanRegionCode)) ||
        (bindQueryBeanRegionApplId == null ||
         "".equals(bindQueryBeanRegionApplId)))
    {
      String jradRef = pageContext.getParameter("jradRef");

      if (jradRef != null && !"".equals(jradRef))
      {
        MDSContext mdsContext = pageContext.getMDSContext();
        MElement jradRefEl = null;
        try
        {
          jradRefEl = MElement.findElement(mdsContext, jradRef);
        }
        catch (MetadataDefException e)
        {
          // An unresolvable jradRef is rethrown as an OAException.
          throw OAException.wrapperException(e);
        }
        bindQueryBeanRegionCode = findQueryRegion(pageContext, jradRefEl);

        if (bindQueryBeanRegionCode != null)
        {
          // The application id of a found query reference is looked up through the mapper.
          bindQueryBeanRegionApplId =
              JRAD2AKMapper.getInstance().getAppId(pageContext, bindQueryBeanRegionCode).toString();
        }
      }
    }

    // Both values must be non-empty before the factory is asked; a non-numeric id throws
    // NumberFormatException.
    if (bindQueryBeanRegionCode == null ||
        "".equals(bindQueryBeanRegionCode))
      return null;

    if (bindQueryBeanRegionApplId == null ||
        "".equals(bindQueryBeanRegionApplId))
      return null;

    OAWebBeanFactoryImpl oaFactory = (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();
    return oaFactory.getWebBeanMetaData(pageContext, bindQueryBeanRegionCode,
                                        Integer.parseInt(bindQueryBeanRegionApplId));
  }

  public static String findQueryRegion(OAPageContext pageContext,
                                       MElement jradRefEl)
  {
    MDSContext context = pageContext.getMDSContext();
    MElement parent = null;
    String refId = null;

    // The element itself is never tested; the search starts at its parent.
    parent = jradRefEl.getParent(context);

    // if we have no parent return null;
    if (parent == null)
      return null;

    // Recursive climb: each ancestor, nearest first, is classified by the mapper from its local
    // name, and the full string reference of the first one mapping to QUERY_BEAN is returned; null
    // at the root.
    String parentEleName = parent.getLocalName(context);
    String parentStyle =
      JRAD2AKMapper.getInstance().getMappedStyle(parentEleName);

    // if the element name matches a query then return the element reference
    // other wise recursively chain up until we find the query
    if ("QUERY_BEAN".equals(parentStyle))
    {
      refId = OAFwkUtils.getStringReference(context, parent);
    }
    else
      refId = findQueryRegion(pageContext, parent);

    return refId;
  }

  public static String findQueryRegionId(OAPageContext pageContext,
                                         MElement jradRefEl)
  {
    MDSContext context = pageContext.getMDSContext();
    MElement parent = null;
    String refId = null;

    // Same climb as findQueryRegion, but the query element's local reference is returned instead
    // of its full string reference.
    parent = jradRefEl.getParent(context);

    // if we have no parent return null;
    if (parent == null)
      return null;

    String parentEleName = parent.getLocalName(context);
    String parentStyle =
      JRAD2AKMapper.getInstance().getMappedStyle(parentEleName);

    // if the element name matches a query then return the element local reference
    // other wise recursively chain up until we find the query
    if ("QUERY_BEAN".equals(parentStyle))
    {
      refId = parent.getLocalRef(context);
    }
    else
      refId = findQueryRegionId(pageContext, parent);

    return refId;
  }


  // Returns the queryBean RegionCode
  // If the table region is present under query,
  // then it will find the query bean region code.
  // Otherwise it will pass null.
  // @return String parentQBeanRegionCode
  // @param pageContext
  public static  String findParentQueryRegionCode(OAPageContext pageContext)
  {
    // Null when the request names no query region, either directly or through jradRef.
    OAWebBeanMetaData queryMetaData = getQueryRegionMetaData(pageContext);
    String queryBeanRegionCode = null;
    if (queryMetaData != null)
    {
      queryBeanRegionCode = queryMetaData.getRegionCode(pageContext);
    }
    return queryBeanRegionCode;
  }
  
  private static OAWebBeanMetaData getAdvancedSearchMetaDataFromQuery(OAPageContext pageContext)
  {
    OAWebBeanMetaData modifiedMetaData = null;
    OAWebBeanMetaData queryMetaData = getQueryRegionMetaData(pageContext);

    // Used only for query regions that auto-customize criteria and are not results based;
    // otherwise null, and callers fall back to the table metadata.
    if (queryMetaData != null && queryMetaData.isAutoCustomizationCriteria(pageContext)
          &&
        !queryMetaData.isResultsBasedSearch(pageContext))
    {
      // The search layout is the first match in this order: advanced search bean, double column,
      // single column, table layout, form stack, stack layout, message component layout; the first
      // metadata of the found style is used.
      OAWebBeanMetaData[] resultLayoutArr =
        OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryMetaData,
                                               "ADVANCED_SEARCH_BEAN");
      // no advanced search bean: the metadata comes from the simple search layout
      boolean isAdvancedSearchFromMetaData = false;
      // The simple-search marker depends only on the advanced search lookup returning null, not on
      // it returning an empty array.
      if (resultLayoutArr == null)
      {
        isAdvancedSearchFromMetaData = true;
      }
      if ((resultLayoutArr == null) || (resultLayoutArr.length < 1))
      {
        resultLayoutArr =
            OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryMetaData,
                                                   "DEFAULT_DOUBLE_COLUMN");
      }
      if ((resultLayoutArr == null) || (resultLayoutArr.length < 1))
      {
        resultLayoutArr =
            OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryMetaData,
                                                   "DEFAULT_SINGLE_COLUMN");
      }
      if ((resultLayoutArr == null) || (resultLayoutArr.length < 1))
      {
        resultLayoutArr =
            OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryMetaData,
                                                   "DEFAULT_TABLE_LAYOUT");
      }
      if ((resultLayoutArr == null) || (resultLayoutArr.length < 1))
      {
        resultLayoutArr =
            OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryMetaData,
                                                   "DEFAULT_FORM_STACK");
      }
      if ((resultLayoutArr == null) || (resultLayoutArr.length < 1))
      {
        resultLayoutArr =
            OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryMetaData,
                                                   "DEFAULT_STACK_LAYOUT");
      }
      if ((resultLayoutArr == null) || (resultLayoutArr.length < 1))
      {
        resultLayoutArr =
            OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryMetaData,
                                                   "MESSAGE_COMPONENT_LAYOUT_BEAN");
      }
      if ((resultLayoutArr != null) && (resultLayoutArr.length > 0))
      {
        modifiedMetaData = resultLayoutArr[0];
        if (isAdvancedSearchFromMetaData)
        {
           // The marker is set on the found metadata object itself.
           modifiedMetaData.setAttribute(pageContext, "FROM_SIMPLE_SRCH_META_DATA", Boolean.TRUE);       
        }
      }
    }
    
    return modifiedMetaData;
  }
  
  private static OAWebBeanMetaData getFilteredAdvancedSearchMetaData(OAPageContext pageContext,
                                                                     String tableRegionCode,
                                                                     int tableRegionApplicationId,
                                                                     boolean isBelowUserLevel)
  {
    OAWebBeanMetaData queryMetaData = null;

    OAWebBeanFactoryImpl oaFactory =
      (OAWebBeanFactoryImpl) pageContext.getWebBeanFactory();
    // The table metadata must exist, otherwise TABLE_METADATA_NULL is thrown; it is also the
    // historyMetaData that marks table mode.
    OAWebBeanMetaData oaWebBeanMetaData =
      oaFactory.getWebBeanMetaData(pageContext, tableRegionCode,
                                   tableRegionApplicationId);

    if (oaWebBeanMetaData == null)
      throw new OAException("FND", "TABLE_METADATA_NULL");

    // below the user level the query metadata is not used
    if (!isBelowUserLevel)
      queryMetaData = getAdvancedSearchMetaDataFromQuery(pageContext);

    OAWebBeanMetaData tableMetaData;
    // With query metadata the search is built from the query layout; without it, from the table
    // itself.
    if (queryMetaData != null)
    {
      tableMetaData = queryMetaData;
    }
    else
    {
      tableMetaData = oaWebBeanMetaData;
    }

    if (tableMetaData == null)
    {
      throw new OAException("FND", "ADVANCEDSEARCH_NULL_META_DATA");
    }

    // get the filtered advanced search metadata from the table meta data
    OAWebBeanMetaData modifiedMetaData = null;

    // isBelowUserLevel is passed as cloneTypeCriteria, so below user level the admin customizable
    // flag decides which items become criteria.
    modifiedMetaData =
        filterAdvancedSearchMetaData(pageContext, tableMetaData,
                                     oaWebBeanMetaData, isBelowUserLevel);

    // Labels are then replaced from the saved region item info.
    resetLabelsForAdvancedSearch(pageContext, modifiedMetaData);

    return modifiedMetaData;
  }

  /**
   * Sets the labels of the search items from the stored region item info.
   * @param pageContext
   * @param searchBeanMetaData - contains the meta data assosiated with ADVANCED_SEARCH_BEAN.
   */

  private static void resetLabelsForAdvancedSearch(OAPageContext pageContext,
                                                   OAWebBeanMetaData searchBeanMetaData)
  {

    // Each search child is matched by node name against the list in regionItemInfoKey, and a match
    // replaces that slot with a clone carrying the saved attribute label; unmatched children keep
    // their label.
    ArrayList regionItemInfoList = (ArrayList)pageContext.getTransactionTransientValue("regionItemInfoKey");
    int numberOfTableItems =
      (searchBeanMetaData.getWebBeanChildrenMetaData(pageContext) != null) ?
      searchBeanMetaData.getWebBeanChildrenMetaData(pageContext).length : 0;
    
    // The array returned here is changed in place and then set back on the metadata.
    OAWebBeanMetaData[] modifiedTableChildren = searchBeanMetaData.getWebBeanChildrenMetaData(pageContext);
    for (int cnt = 0; cnt < numberOfTableItems; cnt++)
    {
      OAWebBeanMetaData originalChildItem =
        searchBeanMetaData.getWebBeanChildrenMetaData(pageContext)[cnt];

      if (originalChildItem == null)
        continue;

      CustomRegionItemInfo customInfo = null;
      OAWebBeanMetaData copyItemMetaData = null;

      customInfo =
          findCustomRegionItemInfoByItemName(regionItemInfoList, originalChildItem.getUINodeName(pageContext));

      if (customInfo != null)
      {
        copyItemMetaData = cloneJRADWebBeanMetaData(pageContext,originalChildItem);

        copyItemMetaData.setLabel(pageContext,
                                  customInfo.getAttributeLabel());

        modifiedTableChildren[cnt] = copyItemMetaData;
      }
    }
    searchBeanMetaData.setWebBeanChildrenMetaData(pageContext,
                                                  modifiedTableChildren);
  }

  // returns the number of metadata items that correspond to a criteria
  public static int populateAdvancedSearchVO(OAPageContext pageContext,
                                             OAViewObject textVO,
                                             String regionCode,
                                             int regionApplicationId,
                                             boolean isBelowUserLevel)
  {
    OAWebBeanFactory beanFactory = pageContext.getWebBeanFactory();

    // Fills textVO with one row per criterion that is a form element, holding its label and item
    // name, inserted at increasing positions so row order follows the criteria; returns the number
    // of rows added.
    OAWebBeanMetaData queryMetaData =
      getFilteredAdvancedSearchMetaData(pageContext, regionCode,
                                        regionApplicationId, isBelowUserLevel);

    OAWebBeanMetaData[] itemsMetaData =
      queryMetaData.getWebBeanChildrenMetaData(pageContext);
    int numItems = (itemsMetaData == null) ? 0 : itemsMetaData.length;
    int insertCounter = 0;

    for (int cnt = 0; cnt < numItems; cnt++)
    {
      OAWebBeanMetaData itemMetaData = itemsMetaData[cnt];
      if (itemMetaData == null)
        continue;

      // A bean of the item's style is created only to test whether that style is a form element.
      OAWebBean itemBean =
        beanFactory.createWebBean(pageContext, itemMetaData.getStyle(pageContext));
      if (itemBean instanceof OAWebBeanFormElement)
      {
        Row newRow = textVO.createRow();

        // add the data to the row
        newRow.setAttribute("AttributeLabelLong",
                            itemMetaData.getLabel(pageContext));
        newRow.setAttribute("ItemName",
                            itemMetaData.getUINodeName(pageContext));

        ((OAViewObjectImpl) textVO).getDefaultRowSet().insertRowAt(insertCounter++,
                                                                   newRow);
      }
    }

    return insertCounter;
  }

  static private ArrayMap getQueryTableMappings(OAPageContext pageContext, OAWebBeanMetaData queryMetaData)
  {
    // Null unless the query region auto-customizes criteria and is MDS based.
    if (queryMetaData == null)
      return null;
    ArrayMap resultFieldMap = null;
    // check if the user interface is JRAD
      if (queryMetaData.isAutoCustomizationCriteria(pageContext) &&
          queryMetaData.isJRADMetaData(pageContext))
      {
        // The advanced search mappings are used when the region holds an advanced search bean, the
        // simple search mappings otherwise.
        boolean isAdvancedSearchFromMetaData = true;
        JRADWebBeanMetaData jradMetaData = (JRADWebBeanMetaData)queryMetaData;
        // look for an advanced search bean to decide which mappings to use
        OAWebBeanMetaData[] resultLayoutArr = OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, queryMetaData, "ADVANCED_SEARCH_BEAN");
        if ((resultLayoutArr == null) || (resultLayoutArr.length < 1))
        {
          isAdvancedSearchFromMetaData = false;
        }

        resultFieldMap =
            jradMetaData.getQueryTableMapFromMetaData(pageContext,
                                                      (isAdvancedSearchFromMetaData) ? ADVANCED_SEARCH_MAPPINGS : SIMPLE_SEARCH_MAPPINGS);
      }
    return resultFieldMap;
  }

  /**
   * Returns the query field mapped to the given table field, or the table field itself
   * if there is no mapping.
   * @return String
   * @param tableFieldName
   * @param pageContext
   */
  public static String getQueryTableMapping(OAPageContext pageContext,
                                            String tableFieldName)
  {

    // An empty name gives null, and a request without a query region gives the name back
    // unchanged.
    if ((tableFieldName == null || "".equals(tableFieldName)))
      return null;

    OAWebBeanMetaData queryMetaData = getQueryRegionMetaData(pageContext);
    if (queryMetaData == null)
      return tableFieldName;

    String returnTableFieldName = tableFieldName;

    ArrayMap resultFieldMap = getQueryTableMappings(pageContext, queryMetaData);
    if (resultFieldMap != null && !resultFieldMap.isEmpty())
    {
      // A key matches either exactly or by its last dotted segment, e.g. key "a.b.EmpName" matches
      // "EmpName"; the first match in the map's enumeration order wins, and no match returns the
      // name itself.
      for (Enumeration enumer = resultFieldMap.keys(); enumer.hasMoreElements();)
      {
        String key = (String)enumer.nextElement();
        if (tableFieldName.equals(key) ||
            (tableFieldName != null && tableFieldName.equals(resolveExtRegionItemId(key))))
        {
          returnTableFieldName = (String)resultFieldMap.get(key);
          break;
        }
      }
    }

    return returnTableFieldName;
  }

  /**
   * Returns the table field mapped to the given query field, or the query field itself
   * if there is no mapping.
   * @return String
   * @param tableFieldName
   * @param pageContext
   */

  public static String getReverseQueryTableMapping(OAPageContext pageContext,
                                            String tableFieldName)
  {

    if ((tableFieldName == null || "".equals(tableFieldName)))
      return null;

    OAWebBeanMetaData queryMetaData = getQueryRegionMetaData(pageContext);
    if (queryMetaData == null)
      return tableFieldName;

    String returnTableFieldName = tableFieldName;

    ArrayMap resultFieldMap = getQueryTableMappings(pageContext, queryMetaData);
    if (resultFieldMap != null && !resultFieldMap.isEmpty())
    {
      for (Enumeration enumer = resultFieldMap.keys(); enumer.hasMoreElements();)
      {
        // Searches values instead of keys and compares each value with the given name's last
        // dotted segment as well, e.g. value "EmpName" matches "x.y.EmpName"; the matching key is
        // returned, or the name itself when none matches.
        String key = (String)enumer.nextElement();
        String mapVal = (String) resultFieldMap.get(key);
        if (tableFieldName.equals(mapVal) ||
            (mapVal != null && mapVal.equals(
                                               resolveExtRegionItemId(tableFieldName))))
        {
          returnTableFieldName = key;
          break;
        }
      }
    }

    return returnTableFieldName;
  }
  public static CustomRegionInfo getRegionInfo(OAPageContext pageContext,
                                               MElement jradRefEl,
                                               MElement mdsContextBaseEl,
                                               boolean isInherited,
                                               int personalizationLevel,
                                               String portletId,
                                               String documentId)
  {
    // Builds region info from MDS elements. When not inherited, base values are read first under a
    // context limited to the site layer, plus a portlet layer at level 70, and the reference
    // elements are then resolved again before the current values are filled in.
    MDSContext mdsContext = pageContext.getMDSContext();

    CustomRegionInfo regionInfo = null;

    // if not inherited, read the base values under the site (and portlet) layers
    if (!isInherited)
    {

      CustomRegionInfo tempInfo = null;

      CustomizationManagerFactory manFac =
        CustomizationManagerFactory.sharedInstance();

       CustomizationLayer[] tempCustLayerArr = null;
      // Level 70 builds the portlet layer value from user id and portlet id joined by '_', e.g.
      // user 1001 and portlet 7 give "1001_7"; other levels of 30 or more use only site "0"; below
      // 30 the array stays null.
      if (personalizationLevel == 70)
      {
        StringBuffer buf = new StringBuffer(100);
        buf.append(pageContext.getUserId());
        buf.append('_').append(portletId);
        String buf_doc = buf.toString();

        tempCustLayerArr =
            new CustomizationLayer[] {
            new CustomizationLayer("site", "0"),
            new CustomizationLayer("portlet", buf_doc)};
      }
      else if (personalizationLevel >= 30)
      {
        tempCustLayerArr =
            new CustomizationLayer[] {
            new CustomizationLayer("site", "0")};
      }

      // getMDSContext sets the reduced context on the page's MDS context and the manager is
      // obtained for it; release is called once the base values are read.
      CustomizationManager tempManager =
        manFac.getManager(getMDSContext(mdsContext,
                                        new CustContextImpl(tempCustLayerArr)),
                          "oracle.adf.mds.custom.CustomizationManagerImpl");

      // getMElement resolves the element from the jradRef request parameter; the base values are
      // read from it under the reduced context.
      MElement element = getMElement(pageContext, jradRefEl, false);
      tempInfo = getBaseRegionInfo(pageContext, element);

      tempManager.release(mdsContext);

      // Both references are then resolved again from jradRef, the base element possibly switched
      // to its document element.
      jradRefEl = getMElement(pageContext, element, false);
      mdsContextBaseEl = getMElement(pageContext, mdsContextBaseEl, true);
      regionInfo = tempInfo;
    }

    // Inherited regions start from an empty info object, so their base fields stay unset.
    if (regionInfo == null)
      regionInfo = new CustomRegionInfo();

    JRAD2AKMapper reg = JRAD2AKMapper.getInstance();
    
    JRADWebBeanMetaData jradWebBeanMetaData = reg.getJRADWebBeanMetaData(mdsContext, jradRefEl);

    // With the jradViewSource parameter set and a non-table MDS region, the first table, advanced
    // table, gantt or hgrid found depth-first in its contents is used instead.
    String parameter = pageContext.getParameter("jradViewSource");
    if ((parameter != null && !"".equals(parameter)) && 
     !("ADVANCED_TABLE_BEAN".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
     !("TABLE".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
     !("GANTT".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
      !("HGRID".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
     jradWebBeanMetaData.isJRADMetaData(pageContext))
    {
      OAWebBeanMetaData tableRegion = OACustomizationCOHelper.findTableRegion(pageContext ,mdsContextBaseEl);
      if(tableRegion !=null)
      jradWebBeanMetaData = (JRADWebBeanMetaData)tableRegion;
    }

    // set the region's style name
    String regionStyle = jradWebBeanMetaData.getStyle(pageContext);
    regionInfo.setRegionStyle(regionStyle);

    // set the other table attributes
    regionInfo.setOriginalImageFileName(jradWebBeanMetaData.getImageFileName(pageContext));
    regionInfo.setOriginalNumRowsDisplayed(jradWebBeanMetaData.getNumberOfRowsDisplayed(pageContext));
    regionInfo.setOriginalRegionObjectType(jradWebBeanMetaData.getWebBeanObjectType(pageContext));

    // The corporate branding image is read only for page layouts.
    if ("PAGE_LAYOUT".equals(regionInfo.getRegionStyle()))
      regionInfo.setOriginalCorporateBrandingImage(jradWebBeanMetaData.getCorporateBrandingImage(pageContext));


    // The reference id is the element's local reference for inherited regions, otherwise the named
    // child id of the base element.
    if (isInherited)
      regionInfo.setRefIdAttr(jradRefEl.getLocalRef(mdsContext));
    else
      regionInfo.setRefIdAttr(getNamedChildId(pageContext, mdsContextBaseEl));

    regionInfo.setAdminCustomizable(jradWebBeanMetaData.isAdminCustomizable(pageContext));
    // tables on inquiry pages are always user customizable
    if(isInquiryPage(pageContext) && "TABLE".equals(regionStyle))
      jradWebBeanMetaData.getJRADMElement(pageContext).setAttributeValue(
        pageContext.getMDSContext(),
        USER_CUSTOMIZABLE,
        Boolean.TRUE);
    // Read after the inquiry-page write above, so a table on an inquiry page reports user
    // customizable; that write sets the attribute on the MDS element itself.
    regionInfo.setUserCustomizable(jradWebBeanMetaData.isUserCustomizable(pageContext));

    // The label goes through getMElementLabel, so tables fall back to their region name and then
    // their region code.
    regionInfo.setOriginalLabel(getMElementLabel(pageContext, jradWebBeanMetaData));

    String required = jradWebBeanMetaData.getRequired(pageContext);
    // an expression as the required value is treated as required
    if (OAExpressionUtils.isExpression(pageContext, required))
    {
      required = "yes";
    }
    regionInfo.setOriginalRequired("yes".equals(required));

    // isRegion comes from the mapper's classification of the base element's local name.
    boolean isRegion = JRAD2AKMapper.getInstance()
       .isAKRegion(mdsContextBaseEl.getLocalName(mdsContext));
    regionInfo.setIsRegion(isRegion);

    return regionInfo;
  }

  /**
   * Get the non-customized attributes for the UI object specified
   * in the parameter.
   */
  public static CustomRegionInfo getBaseRegionInfo(OAPageContext pageContext,
                                                   MElement jradOrigEl)
  {
    // The first assignment is replaced at once by the context from removeUserLevelFromCustContext,
    // which carries the CUST_LAYERS layers that have values, plus portlet at level 70; the label,
    // required flag and image values below are read under it.
    MDSContext mdsContext = pageContext.getMDSContext();
    mdsContext =
        removeUserLevelFromCustContext(pageContext);
    
    JRADWebBeanMetaData jradWebBeanMetaData = JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext,
                                                                                                 jradOrigEl);
    
    // fill in the region info bean
    CustomRegionInfo regionInfo = new CustomRegionInfo();

    // Base values go into the base fields of a new info object; getRegionInfo keeps this object
    // and adds the original values to it.
    regionInfo.setBaseLabel(OACustomizationCOHelper.getMElementLabel(pageContext,
                                                                     jradWebBeanMetaData));

    String required = jradWebBeanMetaData.getRequired(pageContext);
    // an expression as the required value is treated as required
    if (OAExpressionUtils.isExpression(pageContext, required))
    {
      required = "yes";
    }
    regionInfo.setBaseRequired("yes".equals(required));

    // set the other table attributes
    regionInfo.setBaseImageFileName(jradWebBeanMetaData.getImageFileName(pageContext));
    regionInfo.setBaseNumRowsDisplayed(jradWebBeanMetaData.getNumberOfRowsDisplayed(pageContext));
    regionInfo.setBaseRegionObjectType(jradWebBeanMetaData.getWebBeanObjectType(pageContext));
    regionInfo.setBaseCorporateBrandingImage(jradWebBeanMetaData.getCorporateBrandingImage(pageContext));

    return regionInfo;
  }

  // returns a list of CustomRegionItemInfo objects
  public static ArrayList getRegionItemInfoList(OAPageContext pageContext,
                                                CustomizationDoc customizationDoc,
                                                MElement jradRefEl,
                                                MElement jradEl,
                                                boolean isInherited,
                                                int personalizationLevel,
                                                String portletId,
                                                String documentId)
  {

    // When not inherited, base item values are read under a site-only or site-plus-portlet
    // context, then initCustomRegionItemList adds the current values; inherited regions read base
    // values under the context getBaseRegionItemInfoList sets up.
    MDSContext mdsContext = pageContext.getMDSContext();

    // if not inherited, read the base values under the site (and portlet) layers
    if (!isInherited)
    {
      CustomizationManagerFactory manFac =
        CustomizationManagerFactory.sharedInstance();

      CustomizationLayer[] tempCustLayerArr = null;
      // Same layer rules as getRegionInfo: portlet value userId_portletId at level 70, site "0"
      // alone from 30 up, null below that.
      if (personalizationLevel == 70)
      {
        StringBuffer buf = new StringBuffer(100);
        buf.append(pageContext.getUserId());
        buf.append('_').append(portletId);
        String portletLayerValue = buf.toString();

        tempCustLayerArr =
            new CustomizationLayer[] {
            new CustomizationLayer("site", "0"),
            new CustomizationLayer("portlet", portletLayerValue)};
      }
      else if (personalizationLevel >= 30)
      {
        tempCustLayerArr =
            new CustomizationLayer[] {
            new CustomizationLayer("site", "0")};
      }

      CustomizationManager tempManager =
        manFac.getManager(getMDSContext(mdsContext,
                                        new CustContextImpl(tempCustLayerArr)),
                          "oracle.adf.mds.custom.CustomizationManagerImpl");

      MElement element = getMElement(pageContext, jradRefEl, false);
      // The full base list is built while the reduced context is in place; the manager is released
      // right after.
      ArrayList fullItemList = getBaseRegionItemInfoList(pageContext, customizationDoc, element);

      tempManager.release(mdsContext);

      // The reference element comes from jradRef again, and the base element is resolved with
      // isBase true, which may switch to its document element.
      return initCustomRegionItemList(pageContext, customizationDoc,
                                      getMElement(pageContext, element, false),
                                      getMElement(pageContext, jradEl, true),
                                      fullItemList, isInherited);
    }

    return initCustomRegionItemList(pageContext, customizationDoc, jradRefEl, jradEl,
                                    getBaseRegionItemInfoList(pageContext, customizationDoc, jradRefEl),
                                    isInherited);
  }

  private static ArrayList initCustomRegionItemList(OAPageContext pageContext,
                                                    CustomizationDoc customizationDoc,
                                                    MElement jradRefEl,
                                                    MElement jradEl,
                                                    ArrayList regionInfoList,
                                                    boolean isInherited)
  {

    // Fills the original (current) values into entries of the base list, matched by item id; items
    // not in the list are ignored, and the list passed in is returned after being changed in
    // place.
    MDSContext mdsContext = pageContext.getMDSContext();
    OAWebBeanMetaData jradWebBeanMetaData = JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext, jradRefEl);

    // The same jradViewSource redirect to a contained table is applied as in getRegionInfo, so
    // both read the same region.
    String parameter = pageContext.getParameter("jradViewSource");
    if ((parameter != null && !"".equals(parameter)) && 
     !("ADVANCED_TABLE_BEAN".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
     !("TABLE".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
     !("GANTT".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
      !("HGRID".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
     jradWebBeanMetaData.isJRADMetaData(pageContext))
    {
      OAWebBeanMetaData tableRegion = OACustomizationCOHelper.findTableRegion(pageContext ,jradEl);
      if(tableRegion !=null)
      jradWebBeanMetaData = tableRegion;
    }
    // Tables are first flattened to their column items, the same way filterAdvancedSearchMetaData
    // does.
    OAWebBeanMetaData[] jradObjChildren = jradWebBeanMetaData.getWebBeanChildrenMetaData(pageContext);
    //check if the region is advancedTable and the region items is jrad, if so get the region items in table
    if("ADVANCED_TABLE_BEAN".equals(jradWebBeanMetaData.getStyle(pageContext)))
    {
    //get the regtion item inside the columns of advancedTable.
      ArrayList tableColumns = new ArrayList();
      findColumnsRecursive(pageContext, jradWebBeanMetaData, tableColumns,jradWebBeanMetaData.getJRADNestedRegionCode(pageContext));
      int tblSize = tableColumns.size();
        OAWebBeanMetaData[] tColData = new OAWebBeanMetaData[tblSize];
      if (tblSize > 0)
      {
        for (int index = 0; index < tblSize; index++)
          tColData[index] = (OAWebBeanMetaData)tableColumns.get(index);
      }
        jradObjChildren = tColData;
    }
    else if (jradWebBeanMetaData.isJRADMetaData(pageContext)&&("TABLE".equals(jradWebBeanMetaData.getStyle(pageContext))))
      {
        //get the regtion item inside the columns of Table.
        ArrayList tableColumns = new ArrayList();
        findColumnsRecursiveForTable(pageContext, jradWebBeanMetaData, tableColumns,jradWebBeanMetaData.getJRADNestedRegionCode(pageContext));
        int tblSize = tableColumns.size();
          OAWebBeanMetaData[] tColData = new OAWebBeanMetaData[tblSize];
        if (tblSize > 0)
        {
          for (int index = 0; index < tblSize; index++)
            tColData[index] = (OAWebBeanMetaData)tableColumns.get(index);
        }
          jradObjChildren = tColData;
      }
    // A null base list gives an empty result even after the flattening above.
    if (regionInfoList == null)
      return new ArrayList();

    int numItems = (jradObjChildren == null) ? 0 : jradObjChildren.length;

    CustomRegionItemInfo customInfo = null;
    JRADWebBeanMetaData itemMetaData = null;

    for (int cnt = 0; cnt < numItems; cnt++)
    {
      // Children must be JRADWebBeanMetaData; any other type fails the cast.
      itemMetaData = (JRADWebBeanMetaData)jradObjChildren[cnt];

      if (itemMetaData == null)
        continue;

      String uinodeName = itemMetaData.getID(pageContext);

      // get the custom region info item
      customInfo = findCustomRegionItemInfoByItemName(regionInfoList,
                                                      uinodeName);

      // items that are not in the list are not added to it
      if (uinodeName != null && customInfo != null)
      {
          // Items that exist in the metadata read their values from it; inserted items, which
          // exist only in the customization document, read them from the document in the else
          // branch.
          if (!customizationDoc.isInserted(uinodeName))
          {
            customInfo.setItemStyle(itemMetaData.getStyle(pageContext));

            // labels of advanced table columns are kept in the column headers
            String effectiveLabel = getMElementLabel(pageContext, itemMetaData);
            // Advanced table columns keep prompt, sort state, sort sequence and total on the
            // column and its header, so those are read from the nested table document instead of
            // the item.
            if ("ADVANCED_TABLE_BEAN".equals(jradWebBeanMetaData.getStyle(pageContext)))
            {
              String nestedRegion = jradWebBeanMetaData.getJRADNestedRegionCode(pageContext);

              effectiveLabel =
                  OACustomizationCOHelper.getSortableHeaderProperties(pageContext, nestedRegion, uinodeName,
                                                                      PROMPT_ATTR);
              customInfo.setOriginalSortDirection(OACustomizationCOHelper.getSortableHeaderProperties(pageContext,
                                                                                                      nestedRegion,
                                                                                                      uinodeName,
                                                                                                      SORTABLE_STATE));
              String sort_sequence =
                OACustomizationCOHelper.getSortableHeaderProperties(pageContext,
                                                                    nestedRegion,
                                                                    uinodeName,
                                                                    SORT_SEQUENCE);
              // mapJRADSort converts the header's stored sort sequence, and the result is kept as
              // a string.
              customInfo.setOriginalInitialSortSequence(""+JRAD2AKMapper.getInstance().mapJRADSort(sort_sequence));
              Boolean columnTotal =
                (Boolean)OACustomizationCOHelper.getColumnProperties(pageContext,
                                                                            nestedRegion,
                                                                            uinodeName,
                                                                            TOTAL_ATTR);
              // A TRUE total attribute gives "SUM", which is stored as "true"; anything else
              // stores "false".
              String totalFunction = ( columnTotal != null && columnTotal.booleanValue() ) ? "SUM" : "N";
              customInfo.setOriginalTabularFunctionCode(totalFunction.equals("SUM") ? "true" : "false");

            }
            else
            {
              customInfo.setOriginalSortDirection(itemMetaData.getSortableState(pageContext));

              customInfo.setOriginalInitialSortSequence(""+itemMetaData.getSortSequence(pageContext));
              // Other items store "true" only when the total function is exactly "SUM".
              customInfo.setOriginalTabularFunctionCode(itemMetaData.getTotalFunction(pageContext).equals("SUM") ? "true":"false");
            }

            // Falls back to the item id when no label was found.
            if (effectiveLabel == null)
              effectiveLabel = itemMetaData.getID(pageContext);
            customInfo.setOriginalAttributeLabel(effectiveLabel);

            // The display flag is stored as "true" or "false" text, not "Y" or "N".
            customInfo.setOriginalNodeDisplayFlag(itemMetaData.isDisplayed(pageContext) ?
                                                  "true" : "false");

            customInfo.setDataType(itemMetaData.getDataType(pageContext));

            // A missing data CSS class is stored as ""; the label CSS class below is stored as it
            // is.
            customInfo.setOriginalDataCSSClass(itemMetaData.getCSSClassName(pageContext) ==
                                               null ? "" :
                                               itemMetaData.getCSSClassName(pageContext));

            customInfo.setOriginalLabelCSSClass(itemMetaData.getCSSLabelClassName(pageContext));

            // URL
            customInfo.setOriginalURL(itemMetaData.getUrl(pageContext));

            customInfo.setOriginalDefaultValue(itemMetaData.getDefaultValue(pageContext));

            customInfo.setViewAttributeName(itemMetaData.getViewAttributeName(pageContext));

            String required = itemMetaData.getRequired(pageContext);
            // an expression as the required value is treated as required
            if (OAExpressionUtils.isExpression(pageContext, required))
              required = "yes";
            customInfo.setOriginalRequired("yes".equals(required));

            customInfo.setAdminCustomizable(itemMetaData.isAdminCustomizable(pageContext));

            customInfo.setOriginalUserCustomizable(itemMetaData.isUserCustomizable(pageContext));

            customInfo.setOriginalTipType(itemMetaData.getTipType(pageContext));

            customInfo.setOriginalTipMessageName(itemMetaData.getTipMessageName(pageContext));

            customInfo.setOriginalTipMessageApplId(pageContext,
                                                   itemMetaData.getTipMessageApplShortName(pageContext));

            customInfo.setOriginalFlexSegmentList(itemMetaData.getFlexfieldSegmentList(pageContext));

            customInfo.setOriginalUpdateable(itemMetaData.isUpdateable(pageContext));

            customInfo.setOriginalHAlign(itemMetaData.getHorizontalAlignment(pageContext));
            customInfo.setOriginalImageFileName(itemMetaData.getImageFileName(pageContext));
            customInfo.setOriginalShortDesc(itemMetaData.getDescription(pageContext));

            // collect the attachment categories of each entity
            if ("ATTACHMENT_IMAGE".equals(itemMetaData.getStyle(pageContext)) ||
                "ATTACHMENT_LINK".equals(itemMetaData.getStyle(pageContext)) ||
                "ATTACHMENT_TABLE".equals(itemMetaData.getStyle(pageContext)))
            {
              // For attachment items each entity mapping contributes one category entry per
              // category mapping, tagged with the entity's position; e.g. two entities with three
              // and one categories give four entries with sequences 0, 0, 0, 1.
              MElementList mElementList =
                itemMetaData.getJRADMElement(mdsContext).getChildren(mdsContext,
                                                                     ENTITY_MAPPINGS_ATTR);
              CustomCategoryMapInfo categoryInfo = null;
              ArrayList categoryList = new ArrayList();

              if (mElementList != null)
              {
                for (int cntEntity = 0;
                     cntEntity < mElementList.length(); cntEntity++)
                {
                  // get the entity id
                  String entityId =
                    mElementList.element(cntEntity).getLocalRef(mdsContext);

                  customInfo.setFirstEntityId(entityId);

                  // get the category list for this entity
                  MElementList cMapList =
                    mElementList.element(cntEntity).getChildren(mdsContext,
                                                                CATEGORY_MAPPINGS_ATTR);
                  if (cMapList != null)
                  {
                    for (int cntCat = 0; cntCat < cMapList.length();
                         cntCat++)
                    {
                      categoryInfo = new CustomCategoryMapInfo();
                      categoryInfo.setParentEntityId(entityId);
                      categoryInfo.setParentEntitySequence(cntEntity);

                      String categoryId =
                        cMapList.element(cntCat).getLocalRef(mdsContext);
                      categoryInfo.setCategoryMapId(categoryId);

                      // Categories added by customization are kept and take their name from the
                      // document; the others take it from the element.
                      if (!customizationDoc.isInserted(categoryId))
                      {
                        categoryInfo.setCategoryName((String)cMapList.element(cntCat).getAttributeValue(mdsContext,
                                                                                                        CATEGORY_NAME_ATTR));
                        categoryInfo.setIsInserted(false);
                      }
                      else
                      {
                        categoryInfo.setCategoryName(customizationDoc.getAttribute(categoryId,
                                                                                   CATEGORY_NAME_ATTR.getAttributeName()));
                        categoryInfo.setIsInserted(true);
                      }
                      categoryList.add(categoryInfo);
                    }
                  }
                }
              }
              if (categoryList != null)
                customInfo.setOriginalCategoryList(categoryList);
              else
                customInfo.setOriginalCategoryList(new ArrayList());
            }
          }
          else
          {
            // inserted items take their values from the customization document
            String itemName = customInfo.getItemName();
            if (itemName != null)
            {
              try
              {
                jradEl.findRelative(mdsContext, itemName);
              }
              catch (MetadataDefException ex)
              {
                OAException.wrapperException(ex);
              }

              customInfo.setItemName(itemName);

              // Inserted items take their prompt from the document, or the item name itself when
              // the document has none.
              if (customizationDoc.getAttribute(itemName,
                                                PROMPT_ATTR.getAttributeName()) !=
                  null)
                customInfo.setOriginalAttributeLabel(customizationDoc.getAttribute(itemName,
                                                                                   PROMPT_ATTR.getAttributeName()));
              else
                customInfo.setOriginalAttributeLabel(itemName);

              customInfo.setOriginalShortDesc(customizationDoc.getAttribute(itemName,
                                                                            DESCRIPTION.getAttributeName()));
              customInfo.setOriginalHAlign(customizationDoc.getAttribute(itemName,
                                                                         H_ALIGN_ATTR.getAttributeName()));
            }
          } // end if else inserted or not
      }
    } // end iteration through all JRAD child items

    return regionInfoList;
  }

  public static ArrayList getBaseRegionItemInfoList(OAPageContext pageContext,
                                                    CustomizationDoc customizationDoc,
                                                    MElement jradOrigEl)
  {
    // get the mDS Context
    MDSContext mdsContext = pageContext.getMDSContext();
    
    String parameter = pageContext.getParameter("jradViewSource");
    // Outside simplified mode the reads below use the context from removeUserLevelFromCustContext;
    // in simplified mode the page's context is used as it is.
    if (!OAQueryUtils.isSimplifiedMode)
      mdsContext =
          removeUserLevelFromCustContext(pageContext);

    OAWebBeanMetaData jradWebBeanMetaData = 
      JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext,jradOrigEl);
      if ((parameter != null && !"".equals(parameter)) && 
         !("ADVANCED_TABLE_BEAN".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
         !("TABLE".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
         !("GANTT".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
         !("HGRID".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
         jradWebBeanMetaData.isJRADMetaData(pageContext))
      {
        OAWebBeanMetaData tableRegion = OACustomizationCOHelper.findTableRegion(pageContext ,jradOrigEl);
        if(tableRegion !=null)
        jradWebBeanMetaData = tableRegion;
      }

    // Tables are flattened to column items before the list is built, as in the original-value
    // pass.
    OAWebBeanMetaData[] jradItems = jradWebBeanMetaData.getWebBeanChildrenMetaData(pageContext);
    if("ADVANCED_TABLE_BEAN".equals(jradWebBeanMetaData.getStyle(pageContext)))
    {
    //get the region child inside the columns of advancedTable.
      ArrayList tableColumns = new ArrayList();
      findColumnsRecursive(pageContext, jradWebBeanMetaData, tableColumns,jradWebBeanMetaData.getJRADNestedRegionCode(pageContext));
      int tblSize = tableColumns.size();
      OAWebBeanMetaData[] tColData = new OAWebBeanMetaData[tblSize];
      if (tblSize > 0)
      {
        for (int index = 0; index < tblSize; index++)
          tColData[index] = (OAWebBeanMetaData)tableColumns.get(index);
      }
      jradItems = tColData;
    }
    else if (jradWebBeanMetaData.isJRADMetaData(pageContext)&&("TABLE".equals(jradWebBeanMetaData.getStyle(pageContext))))
    {
      //get the regtion item inside the columns of Table.
      ArrayList tableColumns = new ArrayList();
      findColumnsRecursiveForTable(pageContext, jradWebBeanMetaData, tableColumns,jradWebBeanMetaData.getJRADNestedRegionCode(pageContext));
      int tblSize = tableColumns.size();
        OAWebBeanMetaData[] tColData = new OAWebBeanMetaData[tblSize];
      if (tblSize > 0)
      {
        for (int index = 0; index < tblSize; index++)
          tColData[index] = (OAWebBeanMetaData)tableColumns.get(index);
      }
        jradItems = tColData;
    }
    int numItems = (jradItems != null) ? jradItems.length : 0;

    // No items gives an empty list at once, so the page layout and grouping passes below do not
    // run either.
    if (numItems == 0)
      return new ArrayList();

    ArrayList list = new ArrayList(numItems);

    CustomRegionItemInfo regionItemInfo = null;

    for (int cnt = 0; cnt < numItems; cnt++)
    {
      JRADWebBeanMetaData itemMetaData = (JRADWebBeanMetaData)jradItems[cnt];
      if (itemMetaData == null)
        continue;

      String uinodeName = itemMetaData.getID(pageContext);

      if (uinodeName == null)
        continue;

      // An id already in the list is not added again, so the first occurrence wins.
      if (findCustomRegionItemInfoByItemName(list,
                                             uinodeName) == null)
      {
        // if the customization metadata item is not an inserted item,
        // fill in it's values from the base metadata
        if (! customizationDoc.isInserted(uinodeName))
        {

          regionItemInfo = new CustomRegionItemInfo();

          String nodeName = itemMetaData.getID(pageContext);
          regionItemInfo.setItemName(nodeName);

          itemMetaData.getStyle(pageContext);

          // Advanced table columns read label, sort state, sort sequence and total from the column
          // and its header; other items read them from themselves.
          if ("ADVANCED_TABLE_BEAN".equals(jradWebBeanMetaData.getStyle(pageContext)))
          {
            String nestedRegion = jradWebBeanMetaData.getJRADNestedRegionCode(pageContext);

            regionItemInfo.setBaseAttributeLabel(getSortableHeaderProperties(pageContext,
                                                                             nestedRegion,
                                                                             nodeName,
                                                                             PROMPT_ATTR));
            regionItemInfo.setBaseSortDirection(getSortableHeaderProperties(pageContext,
                                                                            nestedRegion,
                                                                            nodeName,
                                                                            SORTABLE_STATE));
            String sort_sequence =
              OACustomizationCOHelper.getSortableHeaderProperties(pageContext,
                                                                  nestedRegion,
                                                                  nodeName,
                                                                  SORT_SEQUENCE);
            regionItemInfo.setBaseInitialSortSequence(""+JRAD2AKMapper.getInstance().mapJRADSort(sort_sequence));
            Boolean columnTotal= ((Boolean)OACustomizationCOHelper.getColumnProperties(pageContext,
                                                                          nestedRegion,
                                                                          nodeName,
                                                                          TOTAL_ATTR));
            String totalFunction = (columnTotal != null && columnTotal.booleanValue()) ? "SUM" : "N";
            regionItemInfo.setBaseTabularFunctionCode(totalFunction.equals("SUM") ? "true" : "false");
          }
          else
          {
            regionItemInfo.setBaseAttributeLabel(getMElementLabel(pageContext, itemMetaData));
            regionItemInfo.setBaseSortDirection(itemMetaData.getSortableState(pageContext));

            regionItemInfo.setBaseInitialSortSequence(""+itemMetaData.getSortSequence(pageContext));

            regionItemInfo.setBaseTabularFunctionCode(itemMetaData.getTotalFunction(pageContext).equals("SUM") ? "true" : "false");
          }


          regionItemInfo.setBaseNodeDisplayFlag(itemMetaData.isDisplayed(pageContext) ?
                                                "true" : "false");

          regionItemInfo.setBaseDataCSSClass(itemMetaData.getCSSClassName(pageContext) ==
                                             null ? "" :
                                             itemMetaData.getCSSClassName(pageContext));

          regionItemInfo.setBaseLabelCSSClass(itemMetaData.getCSSLabelClassName(pageContext));

          // URL
          regionItemInfo.setBaseURL(itemMetaData.getUrl(pageContext));


          regionItemInfo.setBaseDefaultValue(itemMetaData.getDefaultValue(pageContext));

          // range operator and date facet flags
          String sRangeOperatorEnabled = (String)itemMetaData.getAttribute(pageContext, RANGE_OPERATOR_ENABLED_JRAD_ATTR);
          String sEnabledFacet = (String)itemMetaData.getAttribute(pageContext, ENABLE_FACET_JRAD_ATTR);
          
          // Date facets are only ever enabled; range operations and multiple selection are set
          // either way when their attribute is exactly "true" or "false", and keep the info
          // object's default otherwise.
          if(sEnabledFacet != null && sEnabledFacet.equals("true"))
          {
            regionItemInfo.enableDateFacet();
          }
          
          if(sRangeOperatorEnabled != null && sRangeOperatorEnabled.equals("true"))
          {
            regionItemInfo.enableRangeOperations();
          }
          else if(sRangeOperatorEnabled != null && sRangeOperatorEnabled.equals("false"))
          {
            regionItemInfo.disableRangeOperations();
          }

          String sDefaultEnableMultipleSelection =
          (String)itemMetaData.getAttribute(pageContext,
                                     ENABLE_MULTIPLE_SELECTION_JRAD_ATTR);
          if(sDefaultEnableMultipleSelection != null &&
          sDefaultEnableMultipleSelection.equals("true"))
          {
            regionItemInfo.enableMultipleSelection();
          }
          else if(sDefaultEnableMultipleSelection != null &&
                  sDefaultEnableMultipleSelection.equals("false"))
          {
            regionItemInfo.disableMultipleSelection();
          }


          // As elsewhere, only "yes" or an expression counts as required.
          String required = itemMetaData.getRequired(pageContext);
          // an expression as the required value is treated as required
          if (OAExpressionUtils.isExpression(pageContext, required))
            required = "yes";
          regionItemInfo.setBaseRequired("yes".equals(required));

          regionItemInfo.setBaseUserCustomizable(itemMetaData.isUserCustomizable(pageContext));

          regionItemInfo.setBaseTipType(itemMetaData.getTipType(pageContext));

          regionItemInfo.setBaseTipMessageName(itemMetaData.getTipMessageName(pageContext));

          regionItemInfo.setBaseTipMessageApplId(pageContext,
                                                 itemMetaData.getTipMessageApplShortName(pageContext));

          regionItemInfo.setBaseFlexSegmentList(itemMetaData.getFlexfieldSegmentList(pageContext));

          regionItemInfo.setBaseUpdateable(itemMetaData.isUpdateable(pageContext));
          
          if ("ATTACHMENT_IMAGE".equals(itemMetaData.getStyle(pageContext)) ||
              "ATTACHMENT_LINK".equals(itemMetaData.getStyle(pageContext)) ||
              "ATTACHMENT_TABLE".equals(itemMetaData.getStyle(pageContext)))
          {
            MElementList mElementList =
              itemMetaData.getJRADMElement(mdsContext).getChildren(mdsContext,
                                                                   ENTITY_MAPPINGS_ATTR);
            CustomCategoryMapInfo categoryInfo = null;
            ArrayList categoryList = new ArrayList();
            String entityId;
            if (mElementList != null)
            {
              for (int cntEntity = 0; cntEntity < mElementList.length();
                   cntEntity++)
              {
                // get the entity id
                entityId =
                    mElementList.element(cntEntity).getLocalRef(mdsContext);

                // get the category list for this entity
                MElementList cMapList =
                  mElementList.element(cntEntity).getChildren(mdsContext,
                                                              CATEGORY_MAPPINGS_ATTR);
                if (cMapList != null)
                {
                  for (int cntCat = 0; cntCat < cMapList.length();
                       cntCat++)
                  {
                    String categoryId =
                      cMapList.element(cntCat).getLocalRef(mdsContext);
                    // Unlike the original-value pass, inserted categories are left out of the base
                    // list.
                    if (!customizationDoc.isInserted(categoryId))
                    {
                      categoryInfo = new CustomCategoryMapInfo();
                      categoryInfo.setParentEntityId(entityId);
                      categoryInfo.setParentEntitySequence(cntEntity);
                      categoryInfo.setCategoryMapId(categoryId);
                      categoryInfo.setCategoryName((String)cMapList.element(cntCat).getAttributeValue(mdsContext,
                                                                                                      CATEGORY_NAME_ATTR));
                      categoryInfo.setIsInserted(false);

                      categoryList.add(categoryInfo);
                    }

                  }
                } // end while more category maps
              } // end while more entities
            } // end if entity mappings

            if (categoryList != null && categoryList.size() > 0)
              regionItemInfo.setBaseCategoryList(categoryList);
            else
              regionItemInfo.setBaseCategoryList(new ArrayList());
          }

          // Base items are marked not inserted, and their display sequence is their index among
          // the flattened children, counting skipped null slots.
          regionItemInfo.setIsInserted(false);

          // the original display sequence is the position in the metadata
          regionItemInfo.setDisplaySequence(cnt);

          // Every base item starts in the contents grouping; the passes below move page layout,
          // selection, detail and action items into their own groupings.
          regionItemInfo.setGrouping(Constants.CONTENTS);

          list.add(regionItemInfo);
        } // if (!customizationDoc.isInserted(uinodeName))
      } // end if item does not already exist
    } // end for all jrad child items

    // handle page layout groupings
    if ("PAGE_LAYOUT".equals(jradWebBeanMetaData.getStyle(pageContext)))
    {
      String elementId = null;
      String nodeName = null;
      MElementList mElementList = null;
      MElement itemElement = null;

      // PRIVACY
      mElementList =
          jradOrigEl.getChildren(mdsContext, Constants.PRIVACY);
      if (mElementList != null)
      {
        // Only the first element of each grouping is used.
        itemElement = mElementList.element(0);

        elementId = itemElement.getLocalRef(mdsContext);

        regionItemInfo = findCustomRegionItemInfoByItemName(list, elementId);

        // get any doc name and node name
        nodeName = getNamedChildId(pageContext, itemElement);
        // The entry found by local reference is renamed to its named child id when one exists and
        // is marked as a named child with its document name.
        if (nodeName != null)
        {
          regionItemInfo.setItemName(nodeName);
        }
        regionItemInfo.setIsNamedChild(true);
        regionItemInfo.setDocName(getMElementDocName(pageContext, itemElement));

        regionItemInfo.setDisplaySequence(numItems);
        regionItemInfo.setGrouping(Constants.PRIVACY);
      } // end if privacy
      // COPYRIGHT
      mElementList =
          jradOrigEl.getChildren(mdsContext, Constants.COPYRIGHT);
      if (mElementList != null)
      {
        itemElement = mElementList.element(0);

        elementId = itemElement.getLocalRef(mdsContext);

        regionItemInfo =
            findCustomRegionItemInfoByItemName(list,
                                               elementId);

        // get any doc name and node name
        nodeName = getNamedChildId(pageContext, itemElement);
        if (nodeName != null)
        {
          regionItemInfo.setItemName(nodeName);
        }
        regionItemInfo.setIsNamedChild(true);
        regionItemInfo.setDocName(getMElementDocName(pageContext, itemElement));

        regionItemInfo.setDisplaySequence(numItems + 1);
        regionItemInfo.setGrouping(Constants.COPYRIGHT);
      } // end if copyright

      // CONTENT_FOOTER
      mElementList =
          jradOrigEl.getChildren(mdsContext, CONTENT_FOOTER);
      // The content footer entry is updated only when it is found in the list.
      if (mElementList != null)
      {
        itemElement = mElementList.element(0);

        elementId = itemElement.getLocalRef(mdsContext);

        regionItemInfo =
            findCustomRegionItemInfoByItemName(list,
                                               elementId);

        if (regionItemInfo != null)
        {
          // get any doc name and node name
          nodeName = getNamedChildId(pageContext, itemElement);
          if (nodeName != null)
          {
            regionItemInfo.setItemName(nodeName);
          }
          regionItemInfo.setIsNamedChild(true);
          regionItemInfo.setDocName(getMElementDocName(pageContext,
                                                       itemElement));

          regionItemInfo.setDisplaySequence(numItems + 1);
          regionItemInfo.setGrouping(CONTENT_FOOTER);
        }
      } // end if there is a contentfooter element
      
      // the standard footer added automatically
      Object autoFooterObj =
        jradWebBeanMetaData.getAttribute(pageContext, AUTO_FOOTER_ATTR);

      // With the auto footer attribute TRUE, the standard footer entry, if present, is treated as
      // the content footer and carries no document name.
      if (autoFooterObj != null && Boolean.TRUE.equals(autoFooterObj)) {
        CustomRegionItemInfo fndFooter = findCustomRegionItemInfoByItemName(list, FND_STANDARD_FOOTER.toString());
        if(null != fndFooter){
               fndFooter.setIsNamedChild(true);
               fndFooter.setDocName(null);
               fndFooter.setDisplaySequence(numItems + 1);
               fndFooter.setGrouping(CONTENT_FOOTER);
               }

      }
    } // end if page layout

    // TABLE SELECTION
    MElementList selectionList =
        jradOrigEl.getChildren(mdsContext, TABLE_SELECTION_GROUPING_ATTR);
    // The selection item is flagged as selector and moved to display sequence 0, ahead of the
    // contents; getSelectorId later finds it by this flag.
    if (selectionList != null)
    {
      MElement itemElement = selectionList.element(0);
      if (itemElement != null)
      {
        String elementId = itemElement.getLocalRef(mdsContext);

        // get the region object to update
        regionItemInfo = findCustomRegionItemInfoByItemName(list, elementId);

        // set flag for auto generated item
        regionItemInfo.setIsSelector(true);

        // the selector is displayed first
        regionItemInfo.setDisplaySequence(0);

        regionItemInfo.setGrouping(TABLE_SELECTION_GROUPING_ATTR);
      }
    }

    // DETAIL CHILD
    MElementList detailList =
        jradOrigEl.getChildren(mdsContext, DETAIL_CHILD_ATTR);
    // Detail and table action items keep their display sequence and only change grouping.
    if (detailList != null)
    {
      MElement itemElement = detailList.element(0);

      if (itemElement != null)
      {
        String elementId = itemElement.getLocalRef(mdsContext);

        regionItemInfo = findCustomRegionItemInfoByItemName(list, elementId);

        if (regionItemInfo != null)
        {
          regionItemInfo.setGrouping(DETAIL_CHILD_ATTR);
        }
      }
    }

    // TABLE ACTIONS
    MElementList actionsList =
        jradOrigEl.getChildren(mdsContext, TABLE_ACTIONS_ATTR);
    if (actionsList != null)
    {
      MElement itemElement = actionsList.element(0);
      if (itemElement != null)
      {
        String elementId = itemElement.getLocalRef(mdsContext);

        regionItemInfo = findCustomRegionItemInfoByItemName(list, elementId);

        if (regionItemInfo != null)
        {
          regionItemInfo.setGrouping(TABLE_ACTIONS_ATTR);
        }
      }
    }

    // CONTENTS - add the inserted items
    MElementList mElementList =
      jradOrigEl.getChildren(mdsContext, Constants.CONTENTS);

    // Inserted content items are built entirely from the customization document, with their index
    // among the contents as display sequence; items from the base metadata were handled above.
    if (mElementList != null)
    {
      String itemName = null;
      for (int cnt = 0; cnt < mElementList.length(); cnt++)
      {
        itemName = mElementList.element(cnt).getLocalRef(mdsContext);

        if (itemName != null && customizationDoc.isInserted(itemName))
        {
          // inserted items take their values from the customization document
          regionItemInfo = new CustomRegionItemInfo();

          regionItemInfo.setItemName(itemName);

          regionItemInfo.setOriginalAttributeLabel(customizationDoc.getAttribute(itemName,
                                                                                 PROMPT_ATTR.getAttributeName()));

          // The style is the mapper's style for the element name stored in the document.
          regionItemInfo.setItemStyle(JRAD2AKMapper.getInstance().getMappedStyle(customizationDoc.getAttribute(itemName,
                                                                                                              LOCALNAME_ATTR.getAttributeName())));

          regionItemInfo.setOriginalShortDesc(customizationDoc.getAttribute(itemName,
                                                                            DESCRIPTION.getAttributeName()));

          regionItemInfo.setOriginalHAlign(customizationDoc.getAttribute(itemName,
                                                                         H_ALIGN_ATTR.getAttributeName()));

          regionItemInfo.setOriginalNodeDisplayFlag(customizationDoc.getAttribute(itemName,
                                                                                  DISPLAYED.getAttributeName()));

          regionItemInfo.setAdminCustomizable("true".equals(customizationDoc.getAttribute(itemName,
                                                                                          ADMIN_CUSTOMIZABLE.getAttributeName())));

          regionItemInfo.setOriginalDataCSSClass(customizationDoc.getAttribute(itemName,
                                                                               CSS_CLASS_NAME.getAttributeName()));

          regionItemInfo.setOriginalURL(customizationDoc.getAttribute(itemName,
                                                                      URL.getAttributeName()));

          regionItemInfo.setOriginalTipType(customizationDoc.getAttribute(itemName,
                                                                          TIP_TYPE.getAttributeName()));

          regionItemInfo.setOriginalTipMessageName(customizationDoc.getAttribute(itemName,
                                                                                 TIP_MESSAGE_NAME.getAttributeName()));

          // labels keep the message application in a different attribute
          if ("LABEL".equals(regionItemInfo.getItemStyle()))
          {
            regionItemInfo.setOriginalTipMessageApplId(pageContext,
                                                       customizationDoc.getAttribute(itemName,
                                                                                     MESSAGE_APPLICATION_SHORT_NAME.getAttributeName()));
          }
          else
          {
            regionItemInfo.setOriginalTipMessageApplId(pageContext,
                                                       customizationDoc.getAttribute(itemName,
                                                                                     TIP_MESSAGE_APPLICATION_SHORT_NAME.getAttributeName()));
          }

          // The index counts all content elements, so inserted items keep their place among the
          // others.
          regionItemInfo.setDisplaySequence(cnt);

          regionItemInfo.setIsInserted(true);
          regionItemInfo.setGrouping(Constants.CONTENTS);

          regionItemInfo.setViewInstanceName(customizationDoc.getAttribute(itemName,
                                                                           VIEW_USAGE_NAME.getAttributeName()));

          regionItemInfo.setViewAttributeName(customizationDoc.getAttribute(itemName,
                                                                            VIEW_ATTRIBUTE_NAME.getAttributeName()));

          regionItemInfo.setPicklistViewDefinitionName(customizationDoc.getAttribute(itemName,
                                                                                     PICKLIST_VIEW_DEFINITION_NAME.getAttributeName()));
          regionItemInfo.setPicklistViewInstanceName(customizationDoc.getAttribute(itemName,
                                                                                   PICKLIST_VIEW_USAGE_NAME.getAttributeName()));
          regionItemInfo.setPicklistDisplayViewAttributeName(customizationDoc.getAttribute(itemName,
                                                                                           PICKLIST_DISPLAY_ATTRIBUTE.getAttributeName()));
          regionItemInfo.setPicklistValueViewAttributeName(customizationDoc.getAttribute(itemName,
                                                                                         PICKLIST_VALUE_ATTRIBUTE.getAttributeName()));

          // for images
          regionItemInfo.setImageURI(customizationDoc.getAttribute(itemName,
                                                                   IMAGE_SOURCE.getAttributeName()));
          regionItemInfo.setWidth(customizationDoc.getAttribute(itemName,
                                                                WIDTH_ATTR.getAttributeName()));
          regionItemInfo.setHeight(customizationDoc.getAttribute(itemName,
                                                                 HEIGHT_ATTR.getAttributeName()));

          list.add(regionItemInfo);
        }
      }
    } // end if inserted contents

    return list;

  }

  public static CustomRegionItemInfo findCustomRegionItemInfoByItemName(ArrayList list,
                                                                 String uinodeName)
  {

    // A null name gives null. A match must pass two tests: first the stored name starts with the
    // search name, or one equals the other's last dotted segment; then an exact test on the full
    // name, the transformId form, or the last segment either way.
    if (uinodeName == null)
      return null;

    for (int cnt = 0; cnt < list.size(); cnt++)
    {
      CustomRegionItemInfo testItem =
        (CustomRegionItemInfo)list.get(cnt);
      String testName = testItem.getItemName();
      // e.g. searching "Dept" finds stored "a.b.Dept" through the segment rule, while stored
      // "DeptName" passes only the first test and is not returned unless transformId turns it into
      // "Dept"; the first match in list order wins.
      if ((testName.startsWith(uinodeName) ||
           uinodeName.equals(OACustomizationCOHelper.resolveExtRegionItemId(testName)) ||
           testName.equals(OACustomizationCOHelper.resolveExtRegionItemId(uinodeName))) &&
          (uinodeName.equals(testName) ||
           uinodeName.equals(JRADWebBeanMetaData.transformId(testName)) ||
           uinodeName.equals(OACustomizationCOHelper.resolveExtRegionItemId(testName)) ||
           testName.equals(OACustomizationCOHelper.resolveExtRegionItemId(uinodeName))))
      {
        return testItem;
      }
    }

    return null;
  }

  public static int populateAdvancedSearchVO(OAPageContext pageContext,
                                             OAWebBean jradSource,
                                             OAViewObject textVO,
                                             CustomizationDoc customizationDoc,
                                             MElement jradRefEl,
                                             MElement jradEl,
                                              boolean isBelowUserLevel)
  {
    OAWebBeanFactory beanFactory = pageContext.getWebBeanFactory();
    // cloneTypeCriteria is passed as false, so no query bean node name is copied onto the source
    // metadata.
    OAWebBeanMetaData queryMetaData =
      getFilteredAdvancedSearchMetaData(pageContext, customizationDoc, jradRefEl,
                                        isBelowUserLevel, false, null);
    OAWebBeanMetaData[] itemsMetaData =
      queryMetaData.getWebBeanChildrenMetaData(pageContext);

    if (itemsMetaData != null)
    {
      // replace nested regions by their leaf items
      ArrayList displayedCriteriaList = new ArrayList();
      // Nested regions are replaced by their leaf items before rows are built, so criteria inside
      // a nested region each get their own row.
      getLeafNodeChildrens(pageContext, itemsMetaData, displayedCriteriaList);

      itemsMetaData =
          (OAWebBeanMetaData[])(OAWebBeanMetaData[])displayedCriteriaList.toArray(itemsMetaData);
    }

    int numItems = (itemsMetaData == null) ? 0 : itemsMetaData.length;
    int insertCounter = 0;

    for (int cnt = 0; cnt < numItems; cnt++)
    {
      OAWebBeanMetaData itemMetaData = itemsMetaData[cnt];
      if (itemMetaData == null)
        continue;

      // A bean of the item's style is created only to test whether the style is a form element.
      OAWebBean itemBean = beanFactory.createWebBean(pageContext, itemMetaData.getStyle(pageContext));

      boolean isInquiryPage = isInquiryPage(pageContext);

      if (itemBean instanceof OAWebBeanFormElement)
      {
        // On inquiry pages the row's reference id is the base element's local reference, otherwise
        // the criterion's node name.
        String refID =
          isInquiryPage && itemMetaData instanceof JRADWebBeanMetaData ?
          getMElementItemNameForInq(pageContext, (JRADWebBeanMetaData)itemMetaData) :
          itemMetaData.getUINodeName(pageContext);

        Row newRow = textVO.createRow();

        // add the data to the row
        newRow.setAttribute("AttributeLabelLong", itemMetaData.getLabel(pageContext));
        newRow.setAttribute("RefIdAttr", refID);

        ((OAViewObjectImpl) textVO).getDefaultRowSet().insertRowAt(insertCounter++, newRow);
      }
    }

    return insertCounter;
  }

  private static OAWebBeanMetaData getFilteredAdvancedSearchMetaData(OAPageContext pageContext,
                                                                     CustomizationDoc customizationDoc,
                                                                     MElement jradEl,
                                                                     boolean isBelowUserLevel,
                                                                     boolean cloneTypeCriteria,
                                                                     String queryBeanNodeName)
  {
    OAWebBeanMetaData queryMetaData = null;
    MDSContext mdsContext = pageContext.getMDSContext();

    OAWebBeanMetaData jradWebBeanMetaData =
      JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext, jradEl);
      // The same jradViewSource redirect to a contained table is applied, so the search is built
      // for the table the item lists were built for.
      String parameter = pageContext.getParameter("jradViewSource");
      if ((parameter != null && !"".equals(parameter)) &&
       !("ADVANCED_TABLE_BEAN".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
       !("TABLE".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
       !("GANTT".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
        !("HGRID".equals(jradWebBeanMetaData.getStyle(pageContext))) &&
       jradWebBeanMetaData.isJRADMetaData(pageContext))
      {
        OAWebBeanMetaData tableRegion = OACustomizationCOHelper.findTableRegion(pageContext ,jradEl);
        if(tableRegion !=null)
        jradWebBeanMetaData = tableRegion;
      }

    if (jradWebBeanMetaData == null)
      throw new OAException("FND", "TABLE_METADATA_NULL");

    // below the user level the query metadata is not used
    if (!isBelowUserLevel)
      queryMetaData = getAdvancedSearchMetaDataFromQuery(pageContext);

    // Without query metadata the element's own metadata is used, so filterAdvancedSearchMetaData
    // receives the same object twice and runs in table mode.
    if (queryMetaData == null)
    {
      queryMetaData = jradWebBeanMetaData;
      if (cloneTypeCriteria)
        queryMetaData.setAttribute(pageContext, "queryBeanNodeName",
                                   pageContext.getParameter("queryBeanNodeName"));
    }

    if (queryMetaData == null)
    {
      throw new OAException("FND", "ADVANCEDSEARCH_NULL_META_DATA");
    }

    // get the filtered advanced search metadata from the table meta data
    OAWebBeanMetaData modifiedMetaData = null;

    // isBelowUserLevel is passed as cloneTypeCriteria, as in the region-code overload.
    modifiedMetaData =
        filterAdvancedSearchMetaData(pageContext, queryMetaData,
                                     jradWebBeanMetaData,
                                     isBelowUserLevel);

    resetLabelsForAdvancedSearch(pageContext, modifiedMetaData);

    return modifiedMetaData;
  }

  public static String getMElementLabel(OAPageContext pageContext,
                                        MElement itemElement)
  {
    MDSContext ctx = pageContext.getMDSContext();
    // Wraps the element through the mapper and applies the label rules of the metadata overload.
    return getMElementLabel(pageContext,
                            JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(ctx,
                                                                               itemElement));
  }


  public static String getMElementLabel(OAPageContext pageContext,
                                        JRADWebBeanMetaData jradWebBeanMetaData)
  {
    final MDSContext mdsContext = pageContext.getMDSContext();
    MElement jradMElement = jradWebBeanMetaData.getJRADMElement(mdsContext);

    String jradLocalName  = jradMElement.getLocalName(mdsContext);
    String jradStyle      = jradWebBeanMetaData.getStyle(pageContext);
    // The label is read first from the metadata; the fallbacks below apply only when it is
    // missing.
    String label          = jradWebBeanMetaData.getLabel(pageContext);


    // a link region takes the label of its first child
    if (label == null && ("link".equals(jradLocalName) && "NESTED_REGION".equals(jradStyle)) )
    {
      // A link wrapping a nested region takes the label of the first child of that region.
      OAWebBeanMetaData[] nestedChildren = jradWebBeanMetaData.getRegionMData().getWebBeanChildrenMetaData(pageContext);
      if (nestedChildren != null)
        label = nestedChildren[0].getLabel(pageContext);
    }

    // An empty label falls back: tables, hgrids, gantts and advanced tables use their region name
    // attribute, then any element uses its region code attribute, which may itself be null.
    if (label == null || "".equals(label))
    {
      // this is for table objects - since they have their label for composite in a string attribute on element
      if (jradStyle != null &&  ("TABLE".equals(jradStyle) || "HGRID".equals(jradStyle) || "GANTT".equals(jradStyle) || "ADVANCED_TABLE_BEAN".equals(jradStyle)))
        label = (String)jradMElement.getAttributeValue(mdsContext, REGION_NAME);

      // if label is still null, fall back to the region code
      if (label == null)
      {
        label = (String)jradMElement.getAttributeValue(mdsContext, JRAD_REGION_CODE);
      }
    }

    return label;
  }

  public static  String getMElementDocName(OAPageContext pageContext,
                                           MElement mElement)
  {
    // For an element that inherits from nothing, returns the document it is defined in; for an
    // inherited element, the document of the element it inherits from, but only when the
    // customization manager reports that document as a document level, otherwise null.
    final MDSContext mdsContext = pageContext.getMDSContext();

    // find the document that this insertion will belong to
    MElement originatingElement = OAFwkUtils.getInheritingFromElement(mdsContext, mElement);
    String docRef;

    // if we didn't find an originating, then just use element we are working on
    if (originatingElement == null)
    {
      docRef = mElement.getDocumentReference(mdsContext);
    }
    else
    {
      docRef = OAFwkUtils.getStringReference(mdsContext, originatingElement);

      CustomizationManagerFactory manFac = CustomizationManagerFactory.sharedInstance();
      CustomizationManager tempManager =
        manFac.getManager(mdsContext, "oracle.adf.mds.custom.CustomizationManagerImpl");

      // get the document reference from the element if it can be found
      MElement linkElement = null;
      try
      {
        linkElement = MElement.findElement(mdsContext, docRef);
      }
      catch (MetadataDefException e)
      {
        OAException.wrapperException(e);
      }
      if (linkElement != null)
        docRef = linkElement.getDocumentReference(mdsContext);

      // A document that is not a document level yields null, so callers get no document name.
      boolean isPersisted = tempManager.isDocumentLevel(docRef);

      if (!isPersisted)
        docRef = null;
    }

    return docRef;
  }

  public static String styleForMElement(OAPageContext pageContext,
                                        MElement itemElement)
  {
    MDSContext ctx = pageContext.getMDSContext();
    // Reads the style through the mapper's metadata wrapper for the element.
    return JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(ctx,
                                                              itemElement).getStyle(pageContext);
  }

  public static OAWebBeanMetaData cloneJRADWebBeanMetaData(OAPageContext pageContext,
                                                           OAWebBeanMetaData oaWebBeanMetaData)
  {
    // if this is a metadata object that wraps jrad data - we want to clone the metadata, using the metadata 'getNewInstance'

    if ((pageContext.getMDSContext() != null) && (oaWebBeanMetaData.isJRADMetaData(pageContext)))
    {
      // MDS-backed metadata is copied through its own getNewInstance; everything else, or any
      // metadata when the page has no MDS context, goes through the generic clone helper.
      return ((JRADWebBeanMetaData)oaWebBeanMetaData).getNewInstance(pageContext);
    }

    return OAWebBeanHelper.cloneWebBeanMetaData(pageContext, oaWebBeanMetaData);
  }


  public static boolean isJRADMode(OAPageContext pageContext,
                                   OAWebBeanMetaData oaWebBeanMetaData)
  {
    // Same test cloneJRADWebBeanMetaData uses to choose its copy method.
    if ((pageContext.getMDSContext() != null) && (oaWebBeanMetaData.isJRADMetaData(pageContext)))
    {
      return true;
    }

    return false;
  }

  public static String getApplShortName(OAPageContext pageContext, OAApplicationModule app, int applID)
  {
    // Looks up the application's short name by id in the apps context of the module's transaction.
    OADBTransactionImpl tx = (OADBTransactionImpl)app.getOADBTransaction();
    return tx.getAppsContext().getAppInfo(applID).getShortName();
  }

  public static String getJRADSortSequence(String sortSequenceID)
  {
    // Works in both directions: "2" gives "second" and "no" gives "-1"; unknown values give null.
    if (sortSequenceID == null)
      return null;
    return (String)jradSortSequenceMap.get(sortSequenceID);
  }

  public static String getJRADTipType(String tipType)
  {
    // Unknown tip types such as "NONE" give null.
    if (tipType == null)
      return null;
    return (String)jradTipTypeMap.get(tipType);
  }

  public static AttributeKey labelOrText(String style)
  {
    // Container styles such as forms, stack and row layouts, switchers, hide-show regions,
    // advanced searches and attachment images or links keep their text in the prompt attribute;
    // page titles and page layouts in the window title; everything else, including a null style,
    // in the text attribute.
    return (style != null &&
          (style.equals("ADVANCED_SEARCH_BEAN") ||
           style.equals("ATTACHMENT_IMAGE") ||
           style.equals("ATTACHMENT_LINK") ||
           style.equals("DEFAULT_HIDE_SHOW") ||
           style.equals("FORM") ||
           style.equals("ROW_LAYOUT") ||
           style.equals("STACK_LAYOUT") ||
           style.equals("SWITCHER")
          )) ?
           PROMPT_ATTR :
           ((style != null && (style.equals("PAGE_TITLE") ||
                               style.equals("PAGE_LAYOUT"))) ?
                               WINDOW_TITLE : TEXT_ATTR);
  }

  /**
   * Returns the base required value stored in the region item info for the given item.
   * @return base required value.
   * @param pageContext
   * @param jradEl
   * @param itemId
   * @param isRegion
   * @param regionLbl
   * @param regionItemLbl
   */
  public static boolean getBaseRequired(OAPageContext pageContext,
                                        MElement jradEl,
                                        String itemId,
                                        boolean isRegion,
                                        String regionLbl,
                                        String regionItemLbl)
  {
   

    // Finds the first entry in the transaction's regionItemInfoKey list whose item name equals
    // itemId exactly and returns its base required flag, null counting as false; no list or no
    // match gives false.
    ArrayList customInfoList = (ArrayList)(pageContext).getTransactionTransientValue("regionItemInfoKey");

    if (customInfoList == null)
        return false;

    for (int i =0 ; i < customInfoList.size() ; i++  )
    {
      CustomRegionItemInfo regionItem = (CustomRegionItemInfo)customInfoList.get(i);
        if (regionItem == null || itemId == null)
        continue;
      else if ( itemId.equals(regionItem.getItemName()))
      
        return regionItem.isBaseRequired() == null ? false : regionItem.isBaseRequired().booleanValue();
    }

    return false;
  }

    // get base information from child (selector) data
    public static JRADWebBeanMetaData getBaseChildData(OAPageContext pageContext,
                                                      MElement jradOrigEl,
                                                      String itemId)
    {
      if (jradOrigEl == null)
        return null;

      CustomizationManagerFactory manFac = CustomizationManagerFactory.sharedInstance();
      final MDSContext mdsContext = pageContext.getMDSContext();

      CustomizationLayer[] tempCustLayerArr = null;

      // An empty layer array gives a customization context with no layers, set on the page's MDS
      // context for the lookup below.
      tempCustLayerArr = new CustomizationLayer[0];

      CustomizationManager tempManager =
        manFac.getManager(getMDSContext(mdsContext,new CustContextImpl(tempCustLayerArr)),
                          "oracle.adf.mds.custom.CustomizationManagerImpl");

      // find the child
      MElementList mElementList;
      MElement itemElement;
      // Only the contents grouping is searched, one level deep.
      mElementList = jradOrigEl.getChildren(mdsContext,Constants.CONTENTS);
      int numItems = mElementList == null ? 0 : mElementList.length();

      for (int cnt1 = 0; cnt1 < numItems; cnt1++)
      {
        itemElement = mElementList.element(cnt1);

        if (itemElement == null)
        continue;

        String elementId = itemElement.getLocalRef(mdsContext);

        if (elementId == null)
          continue;

        // itemId must be non-null; only an exact local reference match counts.
        if (!itemId.equals(elementId))
            continue;

        // The manager is released on both exits, the match path and the no-match path.
        tempManager.release(mdsContext);

        return JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext, itemElement);
      }

      tempManager.release(mdsContext);
      return null;
    }

  public static DataObjectList getJRADNodeList(OAPageContext pageContext, MElement jradRefEl)
  {
    final MDSContext mdsContext = pageContext.getMDSContext();

    // Null when the mapper gives no metadata for the element.
    JRADWebBeanMetaData webBeanMetaData =
      JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext, jradRefEl);

    if (webBeanMetaData != null)
      return getJRADNodeList(pageContext, webBeanMetaData, null);
    else
      return null;
  }

  private static DataObjectList getJRADNodeList(OAPageContext pageContext,
                                                OAWebBeanMetaData webBeanMetaData,
                                                SimpleTreeData parentSimpleTreeData)
  {
    if (webBeanMetaData == null)
      return null;
    
    // Only MDS metadata can be shown in this tree; anything else gives null.
    if (!(webBeanMetaData instanceof JRADWebBeanMetaData))
      return null;
    
    JRADWebBeanMetaData jradWebBeanMetaData = 
      (JRADWebBeanMetaData)webBeanMetaData;

    SimpleTreeData simpleTreeData = new SimpleTreeData();
    simpleTreeData.setSelected(false);

    // The tree text falls back to the element id when the label is null or blank.
    String itemText = getMElementLabel(pageContext, jradWebBeanMetaData);
    
    if(itemText == null || "".equals(itemText.trim()))
      itemText = jradWebBeanMetaData.getID(pageContext);
    
    
    simpleTreeData.setText(itemText);
    if (jradWebBeanMetaData.getDescription(pageContext)!= null)
      simpleTreeData.setDescription(jradWebBeanMetaData.getDescription(pageContext));

    if (jradWebBeanMetaData.getID(pageContext)!= null)
      simpleTreeData.put("CUSTREFIDATTR", jradWebBeanMetaData.getID(pageContext));

    if (jradWebBeanMetaData.getRegionCode(pageContext)!= null)
      simpleTreeData.put(REGION_CODE, jradWebBeanMetaData.getRegionCode(pageContext));

    // An application id of -1 means none, and no key is set.
    if (jradWebBeanMetaData.getRegionApplicationId(pageContext) != -1)
      simpleTreeData.put(REGION_APPLICATION_ID,
                       Integer.toString(jradWebBeanMetaData.getRegionApplicationId(pageContext)));

    // The nested region reference is stored under jradRef, the same key getInqNodeList uses.
    String jradRef = jradWebBeanMetaData.getJRADNestedRegionCode(pageContext);
    if (jradRef != null)
      simpleTreeData.put("jradRef", jradRef);


    if (parentSimpleTreeData != null)
      simpleTreeData.put(PARENT, parentSimpleTreeData);

    OAWebBeanMetaData[] metaDataArr =
      jradWebBeanMetaData.getWebBeanChildrenMetaData(pageContext);

    int count = 0;

    if (metaDataArr != null)
    {
      for (int cnt = 0; cnt < metaDataArr.length; cnt++)
      {
        OAWebBeanMetaData childMetaData = metaDataArr[cnt];
        if (childMetaData == null)
          continue;
        else if (childMetaData.isAdminCustomizable(pageContext) &&
                 "NESTED_REGION".equals(childMetaData.getStyle(pageContext)))
        {
          // Same admin-customizable nested region rule as the dictionary tree, but children come
          // from the nested region's metadata directly rather than a region lookup.
          count++;

          simpleTreeData.addChildren(getJRADNodeList(pageContext,
                                                     childMetaData.getRegionMData(),
                                                     simpleTreeData));
        }
      }
    }


    // Leaves are shown as not expandable and parents start collapsed.
    if (count == 0)
      simpleTreeData.setExpandable("no");
    else
      simpleTreeData.setExpandable("collapsed");

    ListDataObjectList dataObjAdapter = new ListDataObjectList(1);
    dataObjAdapter.addItem(simpleTreeData);

    return dataObjAdapter;
  }


  /**
   * Input styles only; MESSAGE_TEXT and file upload are left out, unlike isRequiredApplicable.
   */
  public static boolean isUpdateApplicable(OAPageContext pageContext, String style)
  {
    // check the item style type -- This can be used to check if a update type operation is applicable.
    return ("MESSAGE_CHECKBOX".equals(style) ||
            "MESSAGE_POPLIST".equals(style) ||
            "MESSAGE_LOV_TEXT".equals(style) ||
            "MESSAGE_RADIO_BUTTON".equals(style) ||
            "MESSAGE_TEXT_INPUT".equals(style) ||
            "MESSAGE_RADIO_GROUP".equals(style) ||
            "LOV_TEXT".equals(style));

  }

  public static ArrayList getSortedInfoList(ArrayList list)
  {
    if (list == null)
      return null;

    // Sorts a parallel index array by display sequence with pairwise exchanges, then rebuilds the
    // list from the indexes; the input list is left as it was.
    int num = list.size();
    int[] keys = new int[num];
    int[] indexes = new int[num];
    for (int cnt = 0; cnt < num; cnt++)
    {
      keys[cnt] = ((CustomRegionItemInfo)list.get(cnt)).getDisplaySequence();
      indexes[cnt] = cnt;
    }

    // sort in ascending order, items with -1 keep their place
    for (int cnt1 = 0; cnt1 < num - 1; cnt1++)
    {
      // Entries with -1 are never swapped, so they keep their positions; e.g. sequences [3, -1, 1]
      // come back as [1, -1, 3].
      for (int cnt2 = cnt1 + 1; cnt2 < num; cnt2++)
      {
        // if item2 sort sequence is less than item1, swap
        if ((keys[cnt2] < keys[cnt1]) &&
            ((keys[cnt1] != -1) && (keys[cnt2] != -1)))
        {
          int tmpKey = keys[cnt1];
          int tmpIndex = indexes[cnt1];
          keys[cnt1] = keys[cnt2];
          indexes[cnt1] = indexes[cnt2];
          keys[cnt2] = tmpKey;
          indexes[cnt2] = tmpIndex;
        } // if
      } // for cnt2
    } // for cnt1

    ArrayList sortedList = new ArrayList(num);

    for (int cnt2 = 0; cnt2 < num; cnt2++)
    {
      sortedList.add(list.get(indexes[cnt2]));
    }

    return sortedList;
  }

  /*
   * returns the named node ID for an element or null if not found
   */
  public static  String getNamedChildId(OAPageContext pageContext,
                                        MElement mElement)
  {
    // Returns the local reference of the element this one inherits from, or of the element itself
    // when it inherits from nothing.
    final MDSContext mdsContext = pageContext.getMDSContext();

    MElement originatingElement = OAFwkUtils.getInheritingFromElement(mdsContext, mElement);
    String nodeName;

    // if we didn't find an originating, then just use element we are working on
    if (originatingElement == null)
    {
      nodeName = mElement.getLocalRef(mdsContext);
    }
    else
    {

      MElement namedNode = originatingElement;
      
      if (namedNode != null)
      {
        nodeName = namedNode.getLocalRef(mdsContext);
      }
      else
        nodeName = null;
    }

    return nodeName;
  }

  public static String getJRADCondition(String rawCriteria)
  {
    // Works in both directions: "is" gives "AIS" and "AIS" gives "is"; anything else gives null.
    if (rawCriteria == null)
      return null;
    return (String)jradCriteriaMap.get(rawCriteria);
  }

  public static String getNormalizedJRADCondition(String jradCondition)
  {
    // Words become codes, while anything else, including codes already stored, passes through
    // unchanged, e.g. "AIS" stays "AIS" and "foo" stays "foo".
    if (jradCondition == null)
      return null;
    return
        normalizedJradCriteriaMap.containsKey(jradCondition) ?
        (String)normalizedJradCriteriaMap.get(jradCondition)
        : jradCondition;
  }

  public static boolean isRequiredApplicable(OAPageContext pageContext,
                                             String style)
  {
    // Wider than isUpdateApplicable: display-only MESSAGE_TEXT and file upload items may also be
    // marked required.
    return ("MESSAGE_CHECKBOX".equals(style) ||
            "MESSAGE_POPLIST".equals(style) ||
            "MESSAGE_LOV_TEXT".equals(style) ||
            "MESSAGE_FILE_UPLOAD_BEAN".equals(style) ||
            "MESSAGE_RADIO_BUTTON".equals(style) ||
            "MESSAGE_TEXT".equals(style) ||
            "MESSAGE_TEXT_INPUT".equals(style) ||
            "MESSAGE_RADIO_GROUP".equals(style) ||
            "LOV_TEXT".equals(style));
  }

  public static boolean isInquiryPage(OAPageContext ctx)
  {
    // True only when all four of flowCode, flowApplicationId, pageCode and pageApplicationId are
    // non-empty; appendInqParams applies the same test.
    String uFlowCode    = ctx.getParameter("flowCode");
    String uFlowApplId  = ctx.getParameter("flowApplicationId");
    String uPageCode    = ctx.getParameter("pageCode");
    String uPageApplId  = ctx.getParameter("pageApplicationId");

    return
      uFlowCode !=null && !"".equals(uFlowCode) &&
      uFlowApplId !=null && !"".equals(uFlowApplId) &&
      uPageCode !=null && !"".equals(uPageCode) &&
      uPageApplId !=null && !"".equals(uPageApplId);
  }


  // returns the local reference of the base element of the bean's jrad metadata
  static String getMElementItemNameForInq(OAPageContext pageContext, OAWebBean item)
  {
    // The bean must carry its metadata under META_DATA_CACHE_ATTR or METADATA_NOT_FOUND is thrown;
    // non-MDS metadata gives null.
    OAWebBeanMetaData jradMetaData = (OAWebBeanMetaData)item.getAttributeValue(META_DATA_CACHE_ATTR);
    if (jradMetaData == null)
      throw new OAException("FND", "METADATA_NOT_FOUND");
    if (!(jradMetaData instanceof JRADWebBeanMetaData))
      return null;

    return getMElementItemNameForInq(pageContext, jradMetaData);
  }

  // returns the local reference of the base element of the jrad metadata
  static String getMElementItemNameForInq(OAPageContext pageContext, OAWebBeanMetaData jradMetaData)
  {
    if (!(jradMetaData instanceof JRADWebBeanMetaData))
      return null;

    JRADWebBeanMetaData newMetaData = (JRADWebBeanMetaData) jradMetaData;

    MDSContext mdsContext = pageContext.getMDSContext();
    MElement jradRefEl, temp = null;

    temp = newMetaData.getJRADMElement(mdsContext);
    JRAD2AKMapper jrad2AKReg = JRAD2AKMapper.getInstance();
    // The mapper resolves the base element behind the metadata's element; its local reference is
    // the item name used on inquiry pages, and a missing base element throws METADATA_NOT_FOUND.
    jradRefEl = jrad2AKReg.getBaseMElement(mdsContext, temp);


    if (jradRefEl == null)
      throw new OAException("FND", "METADATA_NOT_FOUND");

    return jradRefEl.getLocalRef(mdsContext);
  }

  public static String appendInqParams(OAPageContext pageContext, String url)
  {
    // Wraps the string in a StringBuffer and returns the buffer overload's result as a string.
    return appendInqParams(pageContext, new StringBuffer(url)).toString();
  }

  public static StringBuffer appendInqParams(OAPageContext pageContext, StringBuffer url)
  {
     String uFlowCode    = pageContext.getParameter("flowCode");
     String uFlowApplId  = pageContext.getParameter("flowApplicationId");
     String uPageCode    = pageContext.getParameter("pageCode");
     String uPageApplId  = pageContext.getParameter("pageApplicationId");

     // Appends all four parameters or none, e.g.
     // "&flowCode=F1&flowApplicationId=0&pageCode=P1&pageApplicationId=0"; the buffer passed in is
     // extended and returned.
     if (uFlowCode==null || "".equals(uFlowCode) ||
         uFlowApplId==null || "".equals(uFlowApplId) ||
         uPageCode==null || "".equals(uPageCode) ||
         uPageApplId==null || "".equals(uPageApplId))
       return url;

     return
     url.append('&')
        .append("flowCode").append('=').append(uFlowCode)
        .append('&')
        .append("flowApplicationId").append('=').append(uFlowApplId)
        .append('&')
        .append("pageCode").append('=').append(uPageCode)
        .append('&')
        .append("pageApplicationId").append('=').append(uPageApplId);
  }


  public static String appendAdvSearchParams(OAPageContext pageContext, String url)
  {
    // Wraps the string in a StringBuffer and returns the buffer overload's result as a string.
    return appendAdvSearchParams(pageContext, new StringBuffer(url)).toString();
  }


  public static StringBuffer appendAdvSearchParams(OAPageContext pageContext, StringBuffer url)
  {
     String uQryRgnCode    = pageContext.getParameter("queryRegionCode");
     String uQryRgnAppId  = pageContext.getParameter("queryRegionApplId");
     String uAppModDefName    = pageContext.getParameter(APPLICATION_MODULE_DEFINITION_NAME.getAttributeName());
     String uAppModInstName  = pageContext.getParameter(APPLICATION_MODULE_USAGE_NAME.getAttributeName());

     // Same all-or-nothing rule over query region code, query region id, module definition and
     // module instance.
     if (uQryRgnCode==null || "".equals(uQryRgnCode) ||
         uQryRgnAppId==null || "".equals(uQryRgnAppId) ||
         uAppModDefName==null || "".equals(uAppModDefName) ||
         uAppModInstName==null || "".equals(uAppModInstName))
       return url;

     return
     url.append('&')
        .append("queryRegionCode").append('=').append(uQryRgnCode)
        .append('&')
        .append("queryRegionApplId").append('=').append(uQryRgnAppId)
        .append('&')
        .append(APPLICATION_MODULE_DEFINITION_NAME).append('=').append(uAppModDefName)
        .append('&')
        .append(APPLICATION_MODULE_USAGE_NAME).append('=').append(uAppModInstName);
  }


  public static boolean isNestedRegion(OAPageContext pageContext, MElement jradRefEl,
                                       String itemId)
  {
    boolean isNestedRgn = false;
    MDSContext mdsContext = pageContext.getMDSContext();

    JRAD2AKMapper reg = JRAD2AKMapper.getInstance();

    // Flattens table columns the same way initCustomRegionItemList does, then reports whether the
    // item with id itemId is a nested region or a descriptive flexfield.
    OAWebBeanMetaData jradWebBeanMetaData = reg.getJRADWebBeanMetaData(mdsContext, jradRefEl);
    OAWebBeanMetaData[] jradObjChildren = jradWebBeanMetaData.getWebBeanChildrenMetaData(pageContext);
    //check if the region is advancedTable and the region items is jrad, if so get the region items in table
    if("ADVANCED_TABLE_BEAN".equals(jradWebBeanMetaData.getStyle(pageContext)))
    {
    //get the regtion item inside the columns of advancedTable.
      ArrayList tableColumns = new ArrayList();
      findColumnsRecursive(pageContext, jradWebBeanMetaData, tableColumns,jradWebBeanMetaData.getJRADNestedRegionCode(pageContext));
      int tblSize = tableColumns.size();
        OAWebBeanMetaData[] tColData = new OAWebBeanMetaData[tblSize];
      if (tblSize > 0)
      {
        for (int index = 0; index < tblSize; index++)
          tColData[index] = (OAWebBeanMetaData)tableColumns.get(index);
      }
        jradObjChildren = tColData;
    }
    else if (jradWebBeanMetaData.isJRADMetaData(pageContext)&&("TABLE".equals(jradWebBeanMetaData.getStyle(pageContext))))
      {
        //get the regtion item inside the columns of Table.
        ArrayList tableColumns = new ArrayList();
        findColumnsRecursiveForTable(pageContext, jradWebBeanMetaData, tableColumns,jradWebBeanMetaData.getJRADNestedRegionCode(pageContext));
        int tblSize = tableColumns.size();
          OAWebBeanMetaData[] tColData = new OAWebBeanMetaData[tblSize];
        if (tblSize > 0)
        {
          for (int index = 0; index < tblSize; index++)
            tColData[index] = (OAWebBeanMetaData)tableColumns.get(index);
        }
          jradObjChildren = tColData;
      }

    int numItems = (jradObjChildren == null) ? 0 : jradObjChildren.length;

    OAWebBeanMetaData itemMetaData = null;

    for (int cnt = 0; cnt < numItems; cnt++)
    {
      itemMetaData = jradObjChildren[cnt];

      if (itemMetaData == null)
        continue;
      // itemId must be non-null; the first item with that id and one of the two styles returns
      // true.
      if ((itemId.equals(itemMetaData.getID(pageContext))) &&
          ("NESTED_REGION".equals(itemMetaData.getStyle(pageContext)) || "DESCRIPTIVE_FLEX".equals(itemMetaData.getStyle(pageContext))))
        return true;
    }

    return isNestedRgn;
  }


  public static String getSelectorId(OAPageContext pageContext, ArrayList regionItemInfoList)
  {
    // Returns the item name of the first entry flagged as selector by getBaseRegionItemInfoList's
    // table selection pass, or null.
    if (regionItemInfoList == null)
      return null;

    CustomRegionItemInfo itemInfo = null;

    for (int cnt = 0; cnt < regionItemInfoList.size(); cnt++)
    {
      itemInfo = (CustomRegionItemInfo)regionItemInfoList.get(cnt);
      if ((itemInfo != null) && (itemInfo.isSelector()))
      {
        return itemInfo.getItemName();
      }
    }

    return null;
  }

  public static String[] mergeArrays(String a[], String b[])
  {

    // check if extra array is null
    if (b == null || b.length == 0)
      return a;

    // Copies a and then b into a new array, e.g. {"x"} and {"y","z"} give {"x","y","z"}; when b is
    // null or empty, a itself is returned.
    if (a != null)
    {
      String[] mergeResults = new String[a.length + b.length];

      for (int i = 0; i < a.length; i++)
      {
        mergeResults[i] = a[i];
      }

      int i = 0;
      for (int j = a.length; j < mergeResults.length; j++, i++)
      {
        mergeResults[j] = b[i];
      }

      return mergeResults;

    }
    return null;
  }



  private static boolean isAdvancedSearchFromTable(OAPageContext pageContext)
  {
    // False only when the request names a query region that auto-customizes criteria and is not
    // results based; in every other case the search is built from the table.
    OAWebBeanMetaData queryMetaData = getQueryRegionMetaData(pageContext);
    if (queryMetaData != null && queryMetaData.isAutoCustomizationCriteria(pageContext) &&
        !queryMetaData.isResultsBasedSearch(pageContext))
    {
      return false;
    }
    return true;
  }


  /**
   *
   * @param pageContext
   * @return String Contains the string with &Params appended to it.
   */
    public static String getMenuContextParameter(OAPageContext pageContext)
    {
      // Returns "" unless isFromGlobalButton is "Y", compared without case, and OAIG is present;
      // then returns "&OAIG=<value>&isFromGlobalButton=Y", ready to append to a URL.
      String isFromGlobalButton =
        pageContext.getParameter("isFromGlobalButton");
      StringBuffer url = new StringBuffer(80);
      url.append("");

      if ("Y".equalsIgnoreCase(isFromGlobalButton))
      {
        String oaig = pageContext.getParameter("OAIG");
        if (oaig != null)
        {
          url.append('&')
             .append("OAIG").append('=')
             .append(oaig)
             .append('&')
             .append("isFromGlobalButton")
             .append("=Y");
        }

      }

      return url.toString();

    }

  /**
   * Disables the personalization global button unless the request comes from a global button.
   * @param pageContext
   */
    public static void disableCustomizationGlobalButton(OAPageContext pageContext)
{
  // The page layout is prepared for rendering before its global buttons are read.
  pageContext.getPageLayoutBean().prepareForRendering(pageContext);
  String isFromGlobalButton = pageContext.getParameter("isFromGlobalButton");
        if (!"Y".equalsIgnoreCase(isFromGlobalButton))
        {
          // Unless the request came from a global button, the button with node name
          // ICX_CUSTOM_EDIT is disabled; the global buttons bean must be a button bar for the
          // cast.
          OAWebBean gButtons = (OAWebBean) pageContext.getPageLayoutBean().getGlobalButtons();
          if (gButtons != null)
          {
            OAGlobalButtonBarBean glbButtonBar = (OAGlobalButtonBarBean) gButtons;
            for(int i = 0; i <glbButtonBar.getIndexedChildCount(); i++)
            {
              // Declared inside the loop, so a child that is not a button is never mistaken for an
              // earlier button.
              OAGlobalButtonBean customizationButton = null;
              OAWebBean glObject = (OAWebBean) glbButtonBar.getIndexedChild(i);
              if((glObject instanceof OAGlobalButtonBean) && (glObject != null))
              {
                customizationButton = (OAGlobalButtonBean)glObject;
              }

              if((customizationButton != null) && ("ICX_CUSTOM_EDIT".equals(customizationButton.getUINodeName())))
              {
                customizationButton.setDisabled(true);
              }
            }
          }
        }

}

    /**
     * Returns the personalization level name for a particular id
     * @param jradLevelId
     * @return String
     */
      public static String getJRADPersLevelName(String jradLevelId)
      {
        // Expects the decimal id string, e.g. "30" gives "site"; empty or unknown ids give null.
        if (jradLevelId == null || "".equals(jradLevelId))
          return null;
        return (String) personalizationLevelIdNameMap.get(jradLevelId);
      }
            
      public static void findColumnsRecursive(OAPageContext pageContext,
                                              OAWebBeanMetaData webBeanMetaData,
                                              ArrayList tableColumns, String nestedTableRefId)
      {

    // recursively list all column items of the advanced table
    String nestedEleName = webBeanMetaData.getStyle(pageContext);
    String localName = null;
    JRADWebBeanMetaData jradMetaData = null;

    OAWebBeanMetaData metaData = null;
    // A nested region is entered through its region metadata; any other node is walked as it is.
    if ("NESTED_REGION".equals(nestedEleName))
    {

      metaData = webBeanMetaData.getRegionMData();
    }
    else
      metaData = webBeanMetaData;

    // The local name of the node's own element decides how its nested region children are handled
    // below.
    localName = metaData.getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext());


    // A nested single selection region counts as one column and is not entered.
    if ("NESTED_REGION".equals(nestedEleName) && "singleSelection".equals(localName))
    {
       tableColumns.add(metaData);
       return;
    }

    OAWebBeanMetaData[] nestedChildren =
      metaData.getWebBeanChildrenMetaData(pageContext);
    int nestedItms = (nestedChildren == null) ? 0 : nestedChildren.length;
    // A node with no children is itself a column.
    if (nestedChildren == null)
      tableColumns.add(metaData);
    for (int i = 0; i < nestedItms; i++)
    {
    
      // Plain children other than sortable headers are cloned and labelled from their column
      // header prompt; nested region children of a column are added and entered; under a selection
      // element the node itself is added; other nested regions are entered without being added.
      nestedEleName = nestedChildren[i].getStyle(pageContext);
      if (!"NESTED_REGION".equals(nestedEleName))
      {
        if (!"SORTABLE_HEADER_BEAN".equals(nestedEleName))
        {
          jradMetaData = (JRADWebBeanMetaData)nestedChildren[i];
          // Plain children must be MDS metadata; the clone is labelled, leaving the child
          // unchanged.
          OAWebBeanMetaData cloneMetaData =
            jradMetaData.getNewInstance(pageContext);
          // The prompt is read from the column header found in the nested table document
          // nestedTableRefId; a missing prompt gives the clone an empty label.
          String sortLabel =
            getSortableHeaderProperties(pageContext,
                                        nestedTableRefId,
                                        jradMetaData.getID(pageContext),
                                        PROMPT_ATTR);
          if (sortLabel == null)
            cloneMetaData.setLabel(pageContext, "");
          else
            cloneMetaData.setLabel(pageContext, sortLabel);
          tableColumns.add(cloneMetaData);
        }
      }
      else if ("NESTED_REGION".equals(nestedEleName) && "column".equals(localName))
      {
        tableColumns.add(nestedChildren[i]);
        findColumnsRecursive(pageContext, nestedChildren[i],
                             tableColumns,
                             nestedTableRefId);
      }
      else if ("NESTED_REGION".equals(nestedEleName) &&
               ("multipleSelection".equals(localName) ||
                "singleSelection".equals(localName)))
      {
        tableColumns.add(metaData);
      }
      else
      {
        findColumnsRecursive(pageContext, nestedChildren[i],
                             tableColumns, nestedTableRefId);
      }
    }

  }
  
  public static String getSortableHeaderProperties(OAPageContext pageContext,String docRef, String itemId,
                                          AttributeKey atr)
      {
        // Finds the item inside document docRef, goes up to its parent column, and reads attribute
        // atr from the column's first header; ITEM_NAME_ATTR returns the header's local reference
        // instead; a null item id gives null.
        String labelCheck = null;
        if (itemId == null)
          return labelCheck;
        final MDSContext mdsContext = pageContext.getMDSContext();
        MElement jradEl = null;
        MElement jradColumnEle = null;

        try
        {
          jradEl = MElement.findElement(mdsContext, docRef);
          jradColumnEle = jradEl.findRelative(mdsContext, itemId);
        }
        catch (MetadataDefException e)
        {
          throw OAException.wrapperException(e);
        }
        // The item's parent is taken to be its column element.
        jradColumnEle = jradColumnEle.getParent(mdsContext);

        MElementList advTblHdrLst = jradColumnEle.getChildren(mdsContext,COLUMN_HEADER_ATTR);

        if (advTblHdrLst != null)
        {
          MElement advTblHdr = advTblHdrLst.element(0);
          if (ITEM_NAME_ATTR.equals(atr))
            labelCheck = advTblHdr.getLocalRef(mdsContext);
          else
            labelCheck = (String)advTblHdr.getAttributeValue(mdsContext,atr);
          // "yes" and "no" are not sort states
          if (SORTABLE_STATE.equals(atr)){
            // Only sort directions pass for the sortable state; null, "yes" and "no" all become
            // null.
            if (labelCheck == null  ||  labelCheck.equals("no") || labelCheck.equals("yes")) {
              labelCheck = null;
            }
          }
        }
        return labelCheck;
      }
  
  public static Object getColumnProperties(OAPageContext pageContext, String docRef, String itemId,
                                          AttributeKey atr)
      {
        // Reads attribute atr from the item's parent element, i.e. the column itself rather than
        // its header; the result is an Object, so callers cast, e.g. to Boolean for TOTAL_ATTR.
        Object labelCheck = null;
        final MDSContext mdsContext = pageContext.getMDSContext();
        MElement jradEl = null;
        MElement jradColumnEle = null;

        try
        {
          jradEl = MElement.findElement(mdsContext, docRef);
          jradColumnEle = jradEl.findRelative(mdsContext, itemId);
        }
        catch (MetadataDefException e)
        {
          throw OAException.wrapperException(e);
        }
        MElement columnElement = jradColumnEle.getParent(mdsContext);
        if (columnElement != null)
        {
          if (ITEM_NAME_ATTR.equals(atr))
            labelCheck = columnElement.getLocalRef(mdsContext);
          else
            labelCheck =
                columnElement.getAttributeValue(mdsContext, atr);
        }
        return labelCheck;
      }
  public static boolean isTotalRowBeanPresent(OAPageContext pageContext,
                                              String docId)
  {
    // True when the document's first footer holds a total grouping whose first element is named
    // totalRow; false otherwise.
    boolean isTotalRowBean = false;
    final MDSContext mdsContext = pageContext.getMDSContext();
    MElement jradEl = null;
    try
    {
      jradEl = MElement.findElement(mdsContext, docId);
    }
    catch (MetadataDefException e)
    {
      throw OAException.wrapperException(e);
    }
    MElementList totalRowLst = jradEl.getChildren(mdsContext, FOOTER_ATTR);
    if (totalRowLst != null)
    {
      MElement footerBean = totalRowLst.element(0);
      MElementList footerChildren =
        footerBean.getChildren(mdsContext, TOTAL_ROW_ATTR);
      if (footerChildren != null && "totalRow".equals(footerChildren.element(0).getLocalName(mdsContext)))
        return true;
    }
    return isTotalRowBean;
  }
  public static MElement getMElement(OAPageContext pageContext, 
                                     MElement baseEl, boolean isBase)
  {
    // The element is always resolved from the jradRef request parameter, and a failed lookup is
    // rethrown as an OAException.
    final MDSContext mdsContext = pageContext.getMDSContext();
    String jradRefId =
      pageContext.getParameter("jradRef");
    MElement jradEl = null;
    try
    {
      jradEl =
          MElement.findElement(mdsContext, jradRefId);
      }
    catch (MetadataDefException e)
    {
      throw OAException.wrapperException(e);
      }
    if(isBase){
    String docRef = getMElementDocName(pageContext, jradEl);
    // With isBase true, the element's document replaces it when the document reference does not
    // occur inside the jradRef string, e.g. jradRef "pkg.Page.region1" with document "pkg.Base"
    // switches, while document "pkg.Page" keeps the jradRef element.
    if (jradRefId != null && docRef != null &&
        jradRefId.indexOf(docRef) == -1)
    {
      try
      {
        jradEl =
            MElement.findElement(mdsContext, docRef);
        }
      catch (MetadataDefException e)
      {
        throw OAException.wrapperException(e);
        }

      }
    }
    return jradEl;
  }
  
  public static String getColumnGroupHeaderProperties(OAPageContext pageContext, String docRef, String itemId,
                                          AttributeKey atr, String groupColumnHeader)
      {
        // Builds a column's group header by walking up column groups and putting each group's
        // header attribute in front with ": "; e.g. groups "Pay" containing "Bonus" above a
        // column, called with "Salary", give "Pay: Bonus: Salary". The walk stops at the advanced
        // table.
        String labelCheck = null;
        final MDSContext mdsContext = pageContext.getMDSContext();
        MElement jradEl = null;
        MElement jradColumnEle = null;

        try
        {
          jradEl = MElement.findElement(mdsContext, docRef);
          jradColumnEle = jradEl.findRelative(mdsContext, itemId);
        }
        catch (MetadataDefException e)
        {
          throw OAException.wrapperException(e);
        }
        jradColumnEle = jradColumnEle.getParent(mdsContext);
        MElement jradColumnGroupEle = null;
        // An item directly under the advanced table has no group and returns the header passed in.
        if ("columnGroup".equals(jradColumnEle.getLocalName(mdsContext)) || "advancedTable".equals(jradColumnEle.getLocalName(mdsContext)))
        {
          if ("advancedTable".equals(jradColumnEle.getLocalName(mdsContext)))
            return groupColumnHeader;
          jradColumnGroupEle = jradColumnEle;
        }
        else
          jradColumnGroupEle = jradColumnEle.getParent(mdsContext);
        if (jradColumnGroupEle != null &&  "columnGroup".equals(jradColumnGroupEle.getLocalName(mdsContext)))
        {

          MElementList advTblHdrLst = jradColumnGroupEle.getChildren(mdsContext,COLUMN_HEADER_ATTR);

          if (advTblHdrLst != null)
          {
            MElement advTblHdr = advTblHdrLst.element(0);
            if (groupColumnHeader != null && !"".equals(groupColumnHeader))
              groupColumnHeader =
                  (String)advTblHdr.getAttributeValue(mdsContext, atr) + ": " +
                  groupColumnHeader;
            else
              groupColumnHeader =
                  (String)advTblHdr.getAttributeValue(mdsContext, atr);
          }
        }
        if (jradColumnGroupEle != null && "advancedTable".equals(jradColumnGroupEle.getLocalName(mdsContext)))
          return groupColumnHeader;
        String id = jradColumnGroupEle.getLocalRef(pageContext.getMDSContext());
        MElement jradColumnGroupParent = jradColumnGroupEle.getParent(mdsContext);
        // Recurses with the group's own id so the next enclosing group is prefixed, until the
        // parent is the advanced table.
        if(jradColumnGroupParent != null  && !"advancedTable".equals(jradColumnGroupParent.getLocalName(mdsContext)))
        {
          groupColumnHeader =
          OACustomizationCOHelper.getColumnGroupHeaderProperties(pageContext, docRef, id,
                                                                 PROMPT_ATTR, groupColumnHeader);
        }
        labelCheck = groupColumnHeader;
        return labelCheck;
      }
  public static boolean isExcludedStyleForAT(OAPageContext pageContext, String nestedRefId, String docRef)
  {
    // False only when the item's parent element in docRef is a column, that is, the item sits
    // directly in an advanced table column; true otherwise.
    boolean isExcludeStyle = true;
    final MDSContext mdsContext = pageContext.getMDSContext();
    MElement jradEl = null;
    MElement jradColumnEle = null;
    try
    {
      jradEl = MElement.findElement(mdsContext, docRef);
      jradColumnEle = jradEl.findRelative(mdsContext, nestedRefId);
    }
    catch (MetadataDefException e)
    {
      throw OAException.wrapperException(e);
    }
    jradColumnEle = jradColumnEle.getParent(mdsContext);
    String parentStyle =
      jradColumnEle.getLocalName(mdsContext);
    if ("column".equals(parentStyle))
      isExcludeStyle = false;
    return isExcludeStyle;
  }
  /**
   * This method loops to find all child elements in a Table Bean
   * This is the enhanced version of the original method find columns
   * which finds columns in advanced Table Bean.
   * @param pageContext
   * @param webBeanMetaData
   * @param tableColumns
   * @param nestedTableRefId
   */
  public static void findColumnsRecursiveForTable(OAPageContext pageContext,
                                                  OAWebBeanMetaData webBeanMetaData,
                                                  ArrayList tableColumns,
                                                  String nestedTableRefId)
  {

    // A nested region is entered through its region metadata; any other node is walked as it is.
    String nestedEleName = webBeanMetaData.getStyle(pageContext);
    JRADWebBeanMetaData jradMetaData = null;

    OAWebBeanMetaData metaData = null;
    if ("NESTED_REGION".equals(nestedEleName))
    {

      metaData = webBeanMetaData.getRegionMData();
    }
    else
    metaData = webBeanMetaData;

            metaData.getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext());

            OAWebBeanMetaData[] nestedChildren =
              metaData.getWebBeanChildrenMetaData(pageContext);
            int nestedItms = (nestedChildren == null) ? 0 : nestedChildren.length;
            // A node with no children is itself a column.
            if (nestedChildren == null)
            tableColumns.add(metaData);
            for (int i = 0; i < nestedItms; i++)
            {
              // Plain children are cloned and added with their own labels; nested regions other
              // than an inner table are added and entered; nested inner table elements are neither
              // added nor entered.
              nestedEleName = nestedChildren[i].getStyle(pageContext);
              String iLocalName =
                nestedChildren[i].getJRADMElement(pageContext).getLocalName(pageContext.getMDSContext());
              if (!"NESTED_REGION".equals(nestedEleName))
              {
                  jradMetaData = (JRADWebBeanMetaData)nestedChildren[i];
                  JRADWebBeanMetaData cloneMetaData =
                    jradMetaData.getNewInstance(pageContext);
                  jradMetaData.getID(pageContext);
                  
                  tableColumns.add(cloneMetaData);
              }
              else if ("NESTED_REGION".equals(nestedEleName) && (!"table".equals(iLocalName)))
              {
                tableColumns.add(nestedChildren[i]);
                findColumnsRecursiveForTable(pageContext, nestedChildren[i],
                                             tableColumns,
                                             nestedTableRefId);
              }
              else if(!"table".equals(iLocalName))
              {
                  findColumnsRecursiveForTable(pageContext, nestedChildren[i], tableColumns, nestedTableRefId);
                  }
            }

  }
  public static boolean isExcludedStyleForTable(OAPageContext pageContext, String nestedRefId, String docRef)
  {
    boolean isExcludeStyle = true;
    final MDSContext mdsContext = pageContext.getMDSContext();
    MElement jradEl = null;
    MElement jradColumnEle = null;
    // Resolves the table region under docRef first, then checks whether nestedRefId's parent
    // element there is named table; false only in that case.
    String tableRegionRef = OACustomizationCOHelper.findTableRegion(pageContext,docRef);
    try {
      jradEl = MElement.findElement(mdsContext, tableRegionRef);
      jradColumnEle = jradEl.findRelative(mdsContext, nestedRefId);
    }
    catch (MetadataDefException e)
    {
      throw OAException.wrapperException(e);
    }
    jradEl.getLocalRef(mdsContext);
    jradColumnEle = jradColumnEle.getParent(mdsContext);
    String parentStyle =
      jradColumnEle.getLocalName(mdsContext);
    jradColumnEle.getLocalRef(mdsContext);
    if ("table".equals(parentStyle))
             isExcludeStyle = false;
             return isExcludeStyle;
           }
public static MElement getDirectlyInheritedMElement(OAPageContext pageContext,String docRef){
  // Returns the element that the docRef element inherits from, or null when it inherits from
  // nothing.
  final MDSContext mdsContext = pageContext.getMDSContext();
  MElement jradEl = null;
  try
  {
    jradEl = MElement.findElement(mdsContext, docRef);
  }
  catch (MetadataDefException e)
  {
    throw OAException.wrapperException(e);
  }

  return OAFwkUtils.getInheritingFromElement(mdsContext, jradEl);
}       

  static OAWebBeanMetaData findTableRegion(OAPageContext pageContext, MElement jradEl)
  {
    OAWebBeanMetaData tableRegion = null;
    final MDSContext mdsContext = pageContext.getMDSContext();
    MElementList jradEleList = null;
    jradEleList = jradEl.getChildren(mdsContext,Constants.CONTENTS);
    int len = jradEleList != null ? jradEleList.length() : 0;
    // Depth-first over the contents grouping: the first child whose mapped style is a table,
    // advanced table, gantt or hgrid wins, otherwise children with contents are searched; the loop
    // stops once a table is found.
    for (int i = 0; i < len && tableRegion==null; i++)
    {
      MElement jradChildEle = jradEleList.element(i);
      String localName = jradChildEle.getLocalName(mdsContext);
      String style = JRAD2AKMapper.getInstance().getMappedStyle(localName);
      if ("ADVANCED_TABLE_BEAN".equals(style) ||
      "TABLE".equals(style) ||
      "GANTT".equals(style)  ||
      "HGRID".equals(style) )
       {
         tableRegion = JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext, jradChildEle);
       }
      else if (jradChildEle != null)
       {
        MElementList childList = jradChildEle.getChildren(mdsContext,Constants.CONTENTS);
        if (childList != null)
            tableRegion = findTableRegion(pageContext, jradChildEle);
        }
      }
    return tableRegion;
   }

public static String findTableRegion(OAPageContext pageContext, String docRef)
{

    final MDSContext mdsContext = pageContext.getMDSContext();
String jradRefId =
  pageContext.getParameter("jradRef");
String nestedEleId = null;
// The last dotted segment of jradRef names the element to look for inside docRef, e.g.
// "doc.region2" gives "region2"; jradRef must be present.
int dotcontains = jradRefId.lastIndexOf(".");
    if( dotcontains!=-1){
    nestedEleId = jradRefId.substring(dotcontains+1,jradRefId.length());
     }
      MElement jradEl = null;
    try
    {
      jradEl = MElement.findElement(mdsContext, docRef);
      // When docRef itself is a table its reference is returned at once.
      if(checkForTable(mdsContext, jradEl))
    {
      return OAFwkUtils.getStringReference(mdsContext, jradEl);
          }
    // The relative lookup runs only when jradRef differs from docRef and has a dotted segment.
    if(nestedEleId != null && (!"".equals(nestedEleId)) && (!docRef.equals(jradRefId)))
     {
      jradEl = jradEl.findRelative(mdsContext, nestedEleId);
    }
    }
    catch (MetadataDefException e)
    {
      throw OAException.wrapperException(e);
    }
    String tableRegion = null;
    // When the located element is not a table, or there is none, docRef's contents are searched
    // with the three-argument form.
    if(jradEl!= null)
    {
      if (checkForTable(mdsContext,jradEl))
      {
        tableRegion = OAFwkUtils.getStringReference(mdsContext, jradEl);
      }
      else
      tableRegion =  findTableRegion(pageContext,docRef,false);

      }
    else
    tableRegion = findTableRegion(pageContext,docRef,false);

    return tableRegion;
    }
      
public static String findTableRegion(OAPageContext pageContext, String docRef, boolean isBase)
{
  // Returns docRef's own reference when it is a table, otherwise the first table found depth-first
  // in its contents; when none is found, getActualRef follows the jradRef element's inheritance
  // chain to an element defined in docRef.
  String tableRegion = null;
  final MDSContext mdsContext = pageContext.getMDSContext();
  MElement jradEl = null;
  MElementList jradEleList = null;
  try
           {
    jradEl = MElement.findElement(mdsContext, docRef);
    }
  catch (MetadataDefException e)
  {
    throw OAException.wrapperException(e);
  }
  if(jradEl!= null)
  {
    String localName = jradEl.getLocalName(mdsContext);
    String style = JRAD2AKMapper.getInstance().getMappedStyle(localName);
    if ("ADVANCED_TABLE_BEAN".equals(style) ||
    "TABLE".equals(style) ||
    "GANTT".equals(style) ||
     "HGRID".equals(style))
    {
      tableRegion = OAFwkUtils.getStringReference(mdsContext, jradEl);
    }
    else
    jradEleList = jradEl.getChildren(mdsContext,Constants.CONTENTS);
    }
  int len = jradEleList != null ? jradEleList.length() : 0;
  for (int i = 0; i < len && tableRegion==null; i++)
  {
    MElement jradChildEle = jradEleList.element(i);
    String localName = jradChildEle.getLocalName(mdsContext);
    String style = JRAD2AKMapper.getInstance().getMappedStyle(localName);
    if ("ADVANCED_TABLE_BEAN".equals(style) ||
    "TABLE".equals(style)||
    "GANTT".equals(style)||
        "HGRID".equals(style))
     {
       tableRegion = OAFwkUtils.getStringReference(mdsContext, jradChildEle);
      }
    else if (jradChildEle != null)
    {
      // look for the table region in the children of the child
      MElementList childList = jradChildEle.getChildren(mdsContext,Constants.CONTENTS);
      // Only children that have contents of their own are searched further.
      if (childList != null)
          tableRegion = findTableRegion(pageContext, OAFwkUtils.getStringReference(mdsContext,jradChildEle),false);
      }
    }
    if(tableRegion == null)
    {

         String parameter = pageContext.getParameter("jradRef");
         MElement baseEl = null;

         try
          {
           baseEl = MElement.findElement(mdsContext,  parameter);
         }
         catch (MetadataDefException e)
         {
           throw OAException.wrapperException(e);
       }
      // The fallback follows the inheritance of the jradRef element rather than docRef's contents.
      tableRegion = getActualRef(pageContext, docRef, baseEl);
      }
  return tableRegion;
}
      
  private static String getActualRef(OAPageContext pageContext, String docRef, MElement baseEletoLookfor)
  {
    String actualRef = null;
    final MDSContext mdsContext = pageContext.getMDSContext();
    // Climbs the inheritance chain from the given element until an element's document reference
    // equals docRef and returns its string reference; null if the chain ends first. e.g. A
    // inheriting from B defined in docRef gives B's reference.
    MElement inheritingEle = OAFwkUtils.getInheritingFromElement(mdsContext,baseEletoLookfor);
    if (inheritingEle != null )
    {

      if (docRef.equals(inheritingEle.getDocumentReference(mdsContext)))
        actualRef = OAFwkUtils.getStringReference(mdsContext, inheritingEle);
        else
        {
        actualRef = getActualRef(pageContext, docRef, inheritingEle);
      }
    }
    return actualRef;
}
public static String findTableRegion(OAPageContext pageContext, String docRef,String tableRef)
{
  String tblReg = null;
        final MDSContext mdsContext = pageContext.getMDSContext();
  // Returns docRef when it equals tableRef; otherwise the docRef element's own reference if its
  // document is tableRef, else the first element up its inheritance chain defined in tableRef.
  if (docRef.equals(tableRef))
          return docRef;
        MElement jradEle = null;
          try
            {
      jradEle = MElement.findElement(mdsContext, docRef);
      }
    catch (MetadataDefException e)
      {
      throw OAException.wrapperException(e);
      }
    if (tableRef.equals(jradEle.getDocumentReference(mdsContext)))
      tblReg = OAFwkUtils.getStringReference(mdsContext, jradEle);
    else
      tblReg = getActualRef(pageContext, tableRef, jradEle);
    return tblReg;
  }

public static Vector getAllItemRef(OAPageContext ctx, MElement jradEle, Vector allIRs)
{
final MDSContext mdsContext = ctx.getMDSContext();
    // Depth-first collection of the local references of every child in every grouping of the
    // element, each parent before its children, appended to allIRs, which is also returned.
    Enumeration jde = jradEle.getGroupings(mdsContext);
    while(jde!=null && jde.hasMoreElements())
    {
    AttributeKey grpName = (AttributeKey)jde.nextElement();
    MElementList jdl = jradEle.getChildren(mdsContext, grpName);
    int len = jdl !=null ? jdl.length() : 0;
    for (int i =0; i<len;i++)
    {
      MElement  jrde = jdl.element(i);
      allIRs.addElement(jrde.getLocalRef(mdsContext));
      if (jrde.hasChildren(mdsContext))
        {
        allIRs  = OACustomizationCOHelper.getAllItemRef(ctx, jrde, allIRs);
        }
  }
}
    return allIRs;
}
public static String getItemRef(OAPageContext ctx, Vector allIRs, String ir)
{
  String itemRef = null;
  int len = allIRs.size();
  // Compares only the last dotted segment of the wanted reference and of each stored one,
  // returning the first stored full reference that matches, e.g. "x.Dept" finds stored "a.b.Dept";
  // a null reference finds nothing.
  if (ir != null)
  {
  int  i = ir.lastIndexOf(".");
    if (i!=-1)
    ir = ir.substring(i+1, ir.length());
    }

  for (int i=0;i<len;i++)
  {
    String irv = (String)allIRs.elementAt(i);
    String oratr = irv;
    if (ir != null && irv != null)
    {
      int dotIndex = irv.lastIndexOf(".");
      if (dotIndex!=-1)
                irv = irv.substring(dotIndex+1, irv.length());

      if (ir.equals(irv))
      return oratr;
     }
  }

  return itemRef;

}

public static String getFuncParam(OAPageContext pageContext)
{
   // Delegates to the factory's static lookup, which takes the function name from the application
   // module or the URL.
   return OAWebBeanFactoryImpl.getFunctionNameFromAppModORUrl(pageContext);
}

public static void removeDisplayedItemsKey(OAPageContext pageContext, MElement jradRefEl)
{
  // Picks metadata the same way as the MDS overload of getFilteredAdvancedSearchMetaData at user
  // level, query layout first and the element's own metadata otherwise, then removes the displayed
  // items session value keyed on it.
  MDSContext mdsContext = pageContext.getMDSContext();
  JRADWebBeanMetaData webBeanMetaData = JRAD2AKMapper.getInstance().getJRADWebBeanMetaData(mdsContext,
                                                                                               jradRefEl);

   // use the query metadata if there is one, otherwise the metadata of the element
   OAWebBeanMetaData queryMetaData = getAdvancedSearchMetaDataFromQuery(pageContext);
   if (queryMetaData == null)
     queryMetaData = webBeanMetaData;

   if (queryMetaData != null)
   {
      ((OAPageContextImpl)pageContext).removeTransientSessionValue(
                                 OAAdvancedSearchHelper.getDisplayedItemsKey(pageContext,
                                                                             queryMetaData));
   }
}

static String getDocReference(OAPageContext pageContext,MElement ele, String key, String docRef)
{
  final MDSContext mdsContext = pageContext.getMDSContext();
  int isName = -1;
  // An element from a document whose reference contains regionMap is replaced by the element it
  // inherits from before the search.
  if (ele.getDocumentReference(mdsContext).indexOf("regionMap")!=-1)
    ele = OAFwkUtils.getInheritingFromElement(mdsContext,ele);

  // Looks for key among the local references of the element's inherited customization views; a
  // match returns this element's document reference, otherwise the search moves to the element it
  // inherits from and the docRef argument is returned when the chain ends.
  MElementList jradEleList = JRAD2AKMapper.getInstance().getInheritedCustomizationViews(pageContext,ele);
  if ((jradEleList != null))
  {
    for (int i = 0; i<jradEleList.length(); i++)
    {
      if (key.equals(jradEleList.element(i).getLocalRef(mdsContext)))
      {
      isName = i;
      break;
      }
    }
  }
  if (isName != -1)
    return ele.getDocumentReference(mdsContext);
  MElement parentEle = OAFwkUtils.getInheritingFromElement(mdsContext,ele);
  if (isName==-1 && parentEle!=null)
    docRef = getDocReference(pageContext, parentEle , key, docRef);
  return docRef;
}

public static MDSContext removeUserLevelFromCustContext(OAPageContext pageContext)
{
  MDSContext mdsContext = pageContext.getMDSContext();
  String tempInt = pageContext.getParameter("levelId");
  // levelId defaults to 60 when absent; a non-numeric value throws NumberFormatException.
  int personalizationLevel = (tempInt == null) ? 60 :
                             Integer.parseInt(tempInt);

  CustomizationContext existingCustContext = mdsContext.getCustomizationContext();

  // Counts the CUST_LAYERS layers that have a value and adds one slot at level 70 for the portlet
  // layer; e.g. values for site and responsibility at level 70 give three slots.
  int numlayerstocopy = 0;
  Object[] NEW_CUST_LAYERS = CustomizationContext.CUST_LAYERS;
  for (int i =0 ; i<NEW_CUST_LAYERS.length; i++ )
  {
    if (existingCustContext.getLayerValue((String) NEW_CUST_LAYERS[i]) != null)
      numlayerstocopy++;
  }
  if (personalizationLevel == 70)
    numlayerstocopy++;

  CustomizationLayer[] tempCustLayerArr =
    new CustomizationLayer[numlayerstocopy];

  String value;

  int layercounter = 0;
  // Copies the layers that have a value in CUST_LAYERS order, keeping their values.
  for (int cnt = 0; cnt < NEW_CUST_LAYERS.length; cnt++)
  {
    value = existingCustContext.getLayerValue((String) NEW_CUST_LAYERS[cnt]);
    if (value != null)
    {
      tempCustLayerArr[layercounter] =
          new CustomizationLayer((String) NEW_CUST_LAYERS[cnt], value);
      layercounter++;
    }
  }

  // The portlet layer fills the extra slot only when it has a non-empty value.
  if (personalizationLevel == 70)
  {
    value = existingCustContext.getLayerValue("portlet");
    if (value != null && !"".equals(value))
      tempCustLayerArr[layercounter] =
          new CustomizationLayer("portlet", value);
  }

  // The new context is set on the page's MDS context through getMDSContext, so later reads through
  // that context use these layers; callers get the same context object back.
  CustContextImpl custCtx = new CustContextImpl(tempCustLayerArr);
  return getMDSContext(mdsContext, custCtx);
}

public static CustomizationLayer[] addAdminLevelsToCustContext(MDSContext mdsContext)
{
  // Copies every CUST_LAYERS layer with its current value, null included, into an array one longer
  // than the layer list; the last slot is left null.
  CustomizationContext existingCustContext = mdsContext.getCustomizationContext();

    String value;
    int i =0;
    Object[] new_CUST_LAYERS = CustomizationContext.CUST_LAYERS;
    CustomizationLayer[] tempCustLayerArr =
      new CustomizationLayer[new_CUST_LAYERS.length + 1];

  for (; i < new_CUST_LAYERS.length; i++)
  {
    value = existingCustContext.getLayerValue((String) new_CUST_LAYERS[i]);
    tempCustLayerArr[i] =
        new CustomizationLayer((String) new_CUST_LAYERS[i], value);
  }
  return tempCustLayerArr;
}

public static CustomizationLayer[] createCustLayers(MDSContext mdsContext,
                                                    String userLevel,
                                                    String userLevelName)
{

  // The page context is read from the MDS context property oaPageContext, so that property must be
  // set.
  OAPageContext pageContext = (OAPageContext)mdsContext.getProperty("oaPageContext");
  String tempInt = pageContext.getParameter("levelId");

	// levelId 80 turns on the preview branch below; a missing levelId counts as 60.
	boolean isPreview = ((tempInt == null) ? 60 : Integer.parseInt(tempInt)) == 80;
  
  CustomizationContext existingCustContext = mdsContext.getCustomizationContext();
  String value;
  int i =0;
  Object[] NEW_CUST_LAYERS = CustomizationContext.CUST_LAYERS;
  CustomizationLayer[] tempCustLayerArr =
    new CustomizationLayer[NEW_CUST_LAYERS.length + 1];

  for (; i < NEW_CUST_LAYERS.length; i++)
  {
    value = existingCustContext.getLayerValue((String) NEW_CUST_LAYERS[i]);
    // For the function layer, the session value fwkFunctionName replaces the context's value when
    // non-empty, and in preview the function value from the preview helper's layers replaces both;
    // the last function layer in that list wins.
    if ("function".equals(NEW_CUST_LAYERS[i]))
    {
      // the function name stored in the session takes precedence
		  String persParam = (String)pageContext.getSessionValueDirect("fwkFunctionName");
			if ( (persParam != null) && (!"".equals(persParam)) )
				value = persParam;
			if (isPreview)
			{
				CustomizationLayer[] previewLayers = PersonalizationHelper.getPreviewHelper(pageContext).getCustomizationLayers();
				for (int ii=0;ii< previewLayers.length;ii++)
				{
					if ("function".equals(previewLayers[ii].getType()))
					{
						value = previewLayers[ii].getValue();
					}
				}
			}
    }
    tempCustLayerArr[i] =
        new CustomizationLayer((String) NEW_CUST_LAYERS[i], value);
  }

  // The extra last slot gets a user or portlet layer named userLevelName; for any other userLevel
  // it stays null.
  if ("user".equals(userLevel))
  {
    tempCustLayerArr[tempCustLayerArr.length - 1] =
        new CustomizationLayer("user", userLevelName);
  }
  else if ("portlet".equals(userLevel))
  {
    tempCustLayerArr[tempCustLayerArr.length - 1] =
        new CustomizationLayer("portlet", userLevelName);
  }
  return tempCustLayerArr;
}
    public static String getLocalizationId(OAPageContext pageContext)
    {
       // Read as the web bean value named _localizationCode against the root application module.
       return (String) ((OAPageContextImpl)pageContext).getWebBeanValue(pageContext.getRootApplicationModule(),"_localizationCode");
      }
    public static String getOrgnizationId(OAPageContext pageContext)
    {
      // Delegates to the factory's organization lookup for personalization.
      return ((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).getOrgIdForPersonalization(pageContext);
    }
      
   /**
    * This method gets all leaf nodes which are under nested regions.
    * @param pageContext
    * @param regionItems beanMetaDataArray of latest metadata
    * @param customizedLeafNodes array list to store these leaf nodes
    */
  static void getLeafNodeChildrens(OAPageContext pageContext,
                               OAWebBeanMetaData[] regionItems,
                               ArrayList customizedLeafNodes)
  {

    if (regionItems == null)
      return;

    // Reset to true for each non-null item, so one item's result does not carry over to the next.
    boolean showNestedLeafNode = false;
    for (int i = 0; i < regionItems.length; i++)
    {
      if (regionItems[i] == null)
        continue;

       showNestedLeafNode = true;

      MDSContext ctx = pageContext.getMDSContext();
      String iLocalName = null;

        MElement baseEl;
        // Items without an MDS element have no local name and skip the button and image test.
        baseEl = regionItems[i].getJRADMElement(ctx);
        if (baseEl != null)
          iLocalName = baseEl.getLocalName(ctx);


      // buttons and images are only expanded if they have a menu
      if ( "button".equals(iLocalName) ||
           "image".equals(iLocalName))
      {
          // A button or image that is a nested region is expanded only when it has menu children;
          // otherwise it is added as one leaf.
          MElementList tableactions =
            ((JRADWebBeanMetaData)regionItems[i]).getChildrenMetaData(pageContext, MENU_ATTR);
          if (tableactions == null || tableactions.length() < 1)
            showNestedLeafNode = false;
      }
      // Nested regions are expanded recursively and contribute their leaves; nested regions with
      // no children add nothing.
      if ("NESTED_REGION".equals(regionItems[i].getStyle(pageContext)) && showNestedLeafNode)
      {
        OAWebBeanMetaData[] nestedregionItems =
          regionItems[i].getRegionMData().getWebBeanChildrenMetaData(pageContext);
        if (nestedregionItems != null && nestedregionItems.length > 0)
          getLeafNodeChildrens(pageContext,
                           nestedregionItems,
                           customizedLeafNodes);
      }
      else
      {
          customizedLeafNodes.add(regionItems[i]);
      }

    }

  }
  
    public static ArrayList sortBySortSequence(ArrayList list)
    {
      if (list == null)
        return null;      
      // Orders by attribute label with String.compareTo, which is case-sensitive so "Z" sorts
      // before "a"; it quicksorts an index array, then rebuilds the list, e.g. labels
      // ["b","a","c"] come back as ["a","b","c"]. The input list is left as it was.
      int n = list.size();
      int[] sequences = new int[n];
      for (int i = 0; i < n; i++)
          sequences[i] = i;

      quickSort(list,sequences, 0, n -1);

      ArrayList sortedList = new ArrayList(n);


      for (int i = 0; i < n; i++)
          sortedList.add(list.get(sequences[i]));

      return sortedList;
    }
    private static void quickSort(ArrayList list,int[] sequences, int low, int high)
    {
      // Ranges of fewer than two indexes are already ordered.
      if (low >= high) return;
      int index = partition(list, sequences, low, high);
      quickSort(list, sequences,low, index - 1);
      quickSort(list, sequences,index + 1, high);
    }

    private static int partition(ArrayList list, int[] sequences, int low, int high)
    {
      // Partitions around the first index as pivot: i moves right past labels at or below the
      // pivot, j moves left past labels above it, out-of-place pairs are swapped, and the pivot is
      // finally swapped into j, which is returned.
      int p = low;
      int i = low, j = high + 1;
      while (true) {
        while (i + 1 <= high && ((CustomRegionItemInfo)list.get(sequences[++i])).
               getAttributeLabel().compareTo((
               (CustomRegionItemInfo)list.get(sequences[p])).
               getAttributeLabel()) <= 0);
        while (j - 1 >= low && ((CustomRegionItemInfo)list.get(sequences[--j])).
               getAttributeLabel().compareTo((
               (CustomRegionItemInfo)list.get(sequences[p])).
               getAttributeLabel()) > 0);
        // Stops once the scans meet, so every index left of j is at or below the pivot and every
        // index right of it is above.
        if (i >= j) break;
          swap(sequences, i, j);
      }


        swap(sequences, p, j);
        return j;
    }
    private static void swap(int[] bufforswap, int i,int j)
    {
      int ele = bufforswap[i];
       bufforswap[i] = bufforswap[j];
       bufforswap[j] = ele;
    }


  static boolean checkForTable(MDSContext mdsContext, MElement jradEl)
  {
    // True for elements whose local name maps to a table, advanced table, gantt or hgrid style;
    // null gives false.
    boolean isTable = false;
    if (jradEl == null)
      return isTable;

    String localName = jradEl.getLocalName(mdsContext);
    String style = JRAD2AKMapper.getInstance().getMappedStyle(localName);
    if ("ADVANCED_TABLE_BEAN".equals(style) ||
        "TABLE".equals(style) ||
        "GANTT".equals(style) ||
                  "HGRID".equals(style))

      return true;
    return isTable;
  }

   public static MElement getMElement(MDSContext mdsContext, MElement baseElement, String refId)
   {
     // Relative lookup under baseElement when one is given, absolute lookup of refId otherwise.
     MElement jradElement = null;
     try
     {
       if(baseElement !=null)
         jradElement = baseElement.findRelative(mdsContext, refId);
       else
       jradElement =   MElement.findElement(mdsContext,refId);

     }
    catch (MetadataDefException e)
     {
       OAException.wrapperException(e);
     }
     return jradElement;
   }

  public static String resolveExtRegionItemId(String extPath)
  {
    String itemId = null;

    if (extPath != null)
    {
      // Text after the last dot, or the whole string when there is no dot, since lastIndexOf gives
      // -1 and the substring then starts at 0; e.g. "a.b.Item1" gives "Item1", and null gives
      // null.
      itemId = extPath.substring(extPath.lastIndexOf(".") + 1, extPath.length());
    }

    return itemId;
  }
  
  /**
   * Returns the reference of the element the given element directly inherits from,
   * or the given reference if there is no element.
   * @param pageContext
   * @param docRef Document reference id.
   * @param rootMdsTreeElement
   * @return docRef Document reference id.
   */
  static String resolveJradRef(OAPageContext pageContext, String docRef,
                                          MElement rootMdsTreeElement)
   {
     final MDSContext mdsContext = pageContext.getMDSContext();
     // With a root element, returns the string reference of the element it directly inherits from;
     // docRef is returned unchanged when the root is null.
     if (rootMdsTreeElement != null)
       docRef = OAFwkUtils.getStringReference(mdsContext,  getDirectlyInheritedMElement(mdsContext, rootMdsTreeElement));
     return docRef;
   }
   
   public static MElement getDirectlyInheritedMElement(MDSContext mdsContext, MElement ele)
   {
     // Direct parent in the inheritance chain only, not the chain's end.
     return OAFwkUtils.getInheritingFromElement(mdsContext,ele);
   }

}
