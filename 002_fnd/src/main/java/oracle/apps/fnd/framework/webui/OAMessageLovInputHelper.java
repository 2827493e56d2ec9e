/*
 * Drives a text input with an attached LOV region. prepareForRendering runs once per bean and
 * stores the LOV relations and the window URL; for multi-select LOVs it also creates hidden fields
 * and registers the bean on the root bean. Typed values are checked in two ways: validateOnSubmit
 * queries for an exact match, and handleValidateEvent queries for a prefix match and opens the
 * window when no single row matches. Both build criteria from the relations, run them through
 * executeLovQuery and copy the matched row back with fillResults. Criteria for the LOV window
 * travel through the transaction under the base-to-LOV key.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;
import java.util.Dictionary;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAListOfValuesBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.io.OutputMethod;
import oracle.jbo.Row;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Helper for the message LOV input (style LOV_TEXT). It builds the LOV relations of
 * the base page item, opens the LOV window through the LOV URL, passes the criteria
 * of the base page to the LOV window, and validates a typed value against the LOV
 * view object: one matching row fills the result items, otherwise the LOV window
 * is shown.
 *
 * @see oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean
 * @see oracle.apps.fnd.framework.webui.OAListOfValuesHelper
 */
public class OAMessageLovInputHelper extends OAWebBeanLovHelper
{
  public static final String RCS_ID =
    "$Header: OAMessageLovInputHelper.java 120.0 2020/04/10 00:00:00 builder noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Name of the root bean attribute listing the UI node names of all multi-select LOVs
  private static final String ALL_MULTI_SELECT_LOV = "_allMultiSelectLov";

  public OAMessageLovInputHelper()
  {
  }

  /**
   * Creates the message LOV input bean, filled from the metadata when there is one.
   */
  protected OAWebBean createWebBean(OAPageContext pageContext,
                                    OAWebBeanMetaData metaData,
                                    String uiNodeName)
  {
    OAMessageLovInputBean bean = new OAMessageLovInputBean();
    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, uiNodeName);
    }
    else
    {
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, uiNodeName);
    }
    bean.setID(bean.getUINodeName());
    return bean;
  }

  /**
   * Copies the message properties and the LOV region of the metadata to the bean.
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean bean,
                                       OAWebBeanMetaData metaData,
                                       String uiNodeName)
  {
    super.setMetaDataProperties(pageContext, bean, metaData, uiNodeName);

    OAMessageLovInputBean lovBean = (OAMessageLovInputBean)bean;
    OAWebBeanMessageHelper.setMetaDataProperties(pageContext, lovBean, metaData);

    lovBean.setLovRegion(metaData.getLovRegionCode(pageContext),
                         metaData.getLovRegionApplicationId(pageContext));
  }

  /**
   * Sets the LOV region of the bean together with the given relations. Without
   * relations the LOV manager builds them from the metadata.
   */
  public void setLovRegion(OAPageContext context,
                           OAMessageLovInputBean lovBean,
                           String regionCode,
                           int regionAppId,
                           Dictionary[] relations)
  {
    // The relations are passed through unchanged; when they are null, the LOV manager derives them
    // from the metadata.
    setLovRegionInternal(context, lovBean, regionCode, regionAppId, relations);
  }

  /**
   * Sets the LOV region of the bean by its code, keeping the application id the
   * bean already has (0 when none is set).
   */
  public void setLovRegion(OAPageContext context,
                           OAMessageLovInputBean lovBean,
                           String regionCode)
  {
    // Only the region code changes: a bean whose region application id is 601 keeps 601, and a
    // bean with none gets 0.
    Integer appId = lovBean.getLovRegionApplicationId();
    setLovRegionInternal(context, lovBean, regionCode,
                         (appId == null) ? 0 : appId.intValue(), null);
  }

  /**
   * The default value of the bean; an unset default reads as "".
   */
  public String getDefaultValue(OAMessageLovInputBean lovBean)
  {
    String defaultValue = (String)lovBean.getAttributeValue(DEFAULT_VALUE);
    return (defaultValue == null) ? "" : defaultValue;
  }

  /**
   * Prepares the bean once, after its controller has run.
   */
  protected void processRequestAfterController(OAPageContext pageContext,
                                               OAWebBean bean)
  {
    super.processRequestAfterController(pageContext, bean);

    // The flag is set at the end of prepareForRendering, so later passes skip that work and do not
    // add hidden fields or registrations a second time.
    Boolean prepared = (Boolean)bean.getAttributeValue(PREPARED_FOR_RENDERING);
    if ((prepared == null) || !prepared.booleanValue())
    {
      prepareForRendering(pageContext, (OAMessageLovInputBean)bean);
    }
  }

  /**
   * Keeps the criteria of the base page for the LOV window when this bean opens it
   * (lovPrepare event).
   */
  public void processFormData(OAPageContext pageContext, OAWebBean bean)
  {
    super.processFormData(pageContext, bean);

    // The criteria are saved only when the request carries the lovPrepare event and this bean is
    // its source, so other LOV inputs on the page do not overwrite what the LOV window will read.
    if ("lovPrepare".equals(pageContext.getParameter("event")) &&
        isEventSource(pageContext, bean))
    {
      saveLovCriteria(pageContext, (OAMessageLovInputBean)bean);
    }
  }

  /**
   * Builds the LOV relations of the bean, keeps them on the bean and sets the URL
   * of the LOV window. A multi-select LOV also gets its hidden list fields (one per
   * result item) and state field, and is registered on the root bean.
   */
  public void prepareForRendering(OAPageContext pageContext,
                                  OAMessageLovInputBean lovBean)
  {
    // Relations and the URL need both the region code and its application id; a bean missing
    // either gets neither, though the multi-select steps below still run.
    if (hasLovRegion(lovBean))
    {
      Dictionary[] lovRelations = getLovRelations(pageContext, lovBean);
      lovBean.setAttributeValue("lovRelations", lovRelations);
      lovBean.setDestination(getLovURL(pageContext, lovBean));
    }

    if (lovBean.isMultipleOptionsEnabled())
    {
      OAWebBean fieldsRoot = getMultiSelectFieldsRoot(pageContext, lovBean);
      if (fieldsRoot != null)
      {
        String[] fieldNames = getMultiSelectFieldNames(lovBean);
        for (int i = 0; i < fieldNames.length; i++)
        {
          // A field is created only when no bean of that name exists under the root, so a name
          // already on the page is reused.
          if (fieldsRoot.findChildRecursive(fieldNames[i]) == null)
          {
            OAFormValueBean field = (OAFormValueBean)pageContext.getWebBeanFactory()
                                      .createWebBean(pageContext, "HIDDEN", null, fieldNames[i]);
            // Script clearing is allowed on these fields, so client script may clear them.
            field.setScriptClearAllowed(true);
            fieldsRoot.addIndexedChild(field);
          }
        }
      }

      OAWebBean rootBean = pageContext.getRootWebBean();
      if (rootBean != null)
      {
        Vector allMultiSelectLovs = (Vector)rootBean.getAttributeValue(ALL_MULTI_SELECT_LOV);
        if (allMultiSelectLovs == null)
        {
          allMultiSelectLovs = new Vector();
          rootBean.setAttributeValue(ALL_MULTI_SELECT_LOV, allMultiSelectLovs);
        }
        // The UI node name is added only once, even when several passes or beans share that name.
        if (!allMultiSelectLovs.contains(lovBean.getUINodeName()))
          allMultiSelectLovs.addElement(lovBean.getUINodeName());
      }
    }

    lovBean.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);
  }

  /**
   * Returns the relations of the given direction (CRITERIA, RESULT or
   * PASSIVE_CRITERIA), in their original order. A null list gives an empty array.
   */
  public static Dictionary[] getLovRelationsForDirectionFlag(Dictionary[] relationList,
                                                             String direction)
  {
    Vector found = new Vector();
    if (relationList != null)
    {
      for (int i = 0; i < relationList.length; i++)
      {
        Dictionary relation = relationList[i];
        // Null entries in the list are skipped, and a null direction matches nothing, so it
        // returns an empty array.
        if ((relation != null) && (direction != null) &&
            direction.equals(relation.get("lovDirection")))
        {
          found.addElement(relation);
        }
      }
    }
    Dictionary[] result = new Dictionary[found.size()];
    found.copyInto(result);
    return result;
  }

  /**
   * For a source of the form "table:id:row" sets the current row of the table on
   * the page context and returns {id, row}. Any other source gives null.
   */
  public static String[] getLovTableRowAndUntransformedId(OAPageContext pageContext,
                                                          String source)
  {
    if (source == null)
      return null;

    // For "tbl:item1:3" the colons fall at 3 and 9 and there is no third one, so the source splits
    // into the table "tbl", the id "item1" and the row "3".
    int firstColon = source.indexOf(':');
    int secondColon = source.indexOf(':', firstColon + 1);
    int thirdColon = source.indexOf(':', secondColon + 1);
    // "a:b" has no second colon and "a:b:c:d" has a third one, so both return null; "tbl::3"
    // passes and gives an empty id.
    if ((firstColon == -1) || (secondColon == -1) || (thirdColon != -1))
      return null;

    String tableName = source.substring(0, firstColon);
    String untransformedId = source.substring(firstColon + 1, secondColon);
    String row = source.substring(secondColon + 1);
    try
    {
      // parseInt throws before the setter runs, so a row such as "x" leaves the table's current
      // row unchanged and returns null.
      pageContext.setTableRowIndex(tableName, Integer.parseInt(row));
    }
    catch (NumberFormatException e)
    {
      return null;
    }
    return new String[] { untransformedId, row };
  }

  /**
   * Validates the value of the bean when the page is submitted. An empty value
   * clears the result items. A value whose result items are already filled is kept.
   * Otherwise the LOV view object is queried for the whole value: one row fills the
   * result items, no row or several rows raise an error on the item (the LOV window
   * cannot be opened from a submit).
   *
   * @param table the table holding the bean, or null
   * @param tableRow the current row of that table, or null
   */
  public void validateOnSubmit(OAPageContext pageContext,
                               OAMessageLovInputBean lovBean,
                               OAWebBeanData table,
                               Row tableRow)
  {
    if (!hasLovRegion(lovBean))
      return;

    // The relations are fetched once and reused for the query, so the RESULT filter and the
    // criteria use the same list.
    Dictionary[] relations = getLovRelations(pageContext, lovBean);
    Dictionary[] results = getLovRelationsForDirectionFlag(relations, "RESULT");

    String value = getTypedValue(pageContext, lovBean, tableRow);
    // A blank value such as "  " clears every result item except the LOV item itself and skips the
    // query.
    if ((value == null) || "".equals(value.trim()))
    {
      fillResults(pageContext, lovBean, results, null, tableRow);
      return;
    }

    // Hidden result items that are all filled count as a selection already made, so no query runs;
    // this check comes after the blank check, so a cleared input still clears them.
    if (areResultFormValuesFilled(pageContext, lovBean, results, tableRow))
      return;

    // The whole typed value is compared, and no match and several matches both give null here,
    // raising the same error.
    Row row = queryUniqueRow(pageContext, lovBean, relations, "AIS", value, tableRow);
    if (row == null)
    {
      // The error names the item by its label, or by its UI node name when it has no label.
      String label = lovBean.getLabel();
      throw new OAException("FND", "FND_LOV_NO_RESULTS",
                            new MessageToken[] {
                              new MessageToken("ITEM", (label == null) ? lovBean.getUINodeName() : label)});
    }
    fillResults(pageContext, lovBean, results, row, tableRow);
  }

  /**
   * Handles the lovValidate event of the bean: the LOV view object is queried with
   * the typed value. One row fills the result items and keeps the LOV window shut;
   * otherwise the criteria are kept for the LOV window and the window is shown.
   */
  public void handleValidateEvent(OAPageContext pageContext,
                                  OAMessageLovInputBean lovBean)
  {
    if (!hasLovRegion(lovBean))
      return;

    // The bean is marked as in validation while the LOV is queried.
    LovUtils.setCurrentLovInValidation(pageContext, lovBean.getUINodeName());
    try
    {
      Dictionary[] relations = getLovRelations(pageContext, lovBean);
      Dictionary[] results = getLovRelationsForDirectionFlag(relations, "RESULT");
      String value = getTypedValue(pageContext, lovBean, null);

      Row row = null;
      // A blank value skips the query, so the window opens with the criteria saved.
      if ((value != null) && !"".equals(value.trim()))
      {
        row = queryUniqueRow(pageContext, lovBean, relations, "DSTART", value, null);
      }

      if (row != null)
      {
        fillResults(pageContext, lovBean, results, row, null);
        lovBean.setShowWindow(false);
        // The parameter tells later code on the same request whether a single row was found: Y
        // when the window stays shut, N when it opens.
        pageContext.putParameter("fnd_lovUniqueValueSelected", "Y");
      }
      else
      {
        // The typed value is not validated any more, so the former results go.
        fillResults(pageContext, lovBean, results, null, null);
        saveLovCriteria(pageContext, lovBean);
        lovBean.setShowWindow(true);
        pageContext.putParameter("fnd_lovUniqueValueSelected", "N");
      }
    }
    finally
    {
      // The finally block clears the validation marker even when the query or the criteria saving
      // throws, for example on FND_LOV_NULL_CRITERIA.
      LovUtils.clearCurrentLovInValidation(pageContext);
    }
  }

  /**
   * Returns the application module of the LOV: the one the LOV region names,
   * nested in the root application module, or else the root application module.
   */
  public OAApplicationModule getLovApplicationModule(OAPageContext pageContext,
                                                     OAMessageLovInputBean lovBean)
  {
    OAApplicationModule rootAM = pageContext.getRootApplicationModule();
    OAWebBeanMetaData lovMetaData = getLovRegionMetaData(pageContext, lovBean);
    String amDefName = (lovMetaData == null) ? null : lovMetaData.getApplicationModuleType(pageContext);
    // A null or empty type falls back to the root module, so the LOV view object is looked up
    // there.
    if ((amDefName == null) || "".equals(amDefName))
      return rootAM;

    String amUsageName = OADataBoundValueLovChoiceData.transformToUsageName(amDefName);
    // The nested module is reused when it already exists under its usage name and created only on
    // the first call.
    OAApplicationModule am = (OAApplicationModule)rootAM.findApplicationModule(amUsageName);
    if (am == null)
    {
      am = (OAApplicationModule)rootAM.createApplicationModule(amUsageName, amDefName);
    }
    return am;
  }

  /**
   * Puts the passive criteria values of the base page on the page context, and
   * keeps them in the transaction for the LOV window. A required passive criteria
   * without a value raises FND_LOV_NULL_CRITERIA.
   */
  public void setPassiveCriteriaValues(OAPageContext pageContext,
                                       OAMessageLovInputBean lovBean)
  {
    Dictionary[] relations = getLovRelations(pageContext, lovBean);
    Dictionary[] passive = getLovRelationsForDirectionFlag(relations, "PASSIVE_CRITERIA");
    Map lovItemNames = getLovItemViewAttributes(pageContext, lovBean);

    Dictionary byItem = new Hashtable();
    Dictionary byAttr = new Hashtable();
    for (int i = 0; i < passive.length; i++)
    {
      Dictionary relation = passive[i];
      String baseItem = (String)relation.get("lovBaseItemName");
      String lovItem = (String)relation.get("lovItemName");
      String value = getBaseItemValue(pageContext, baseItem);
      // A missing value is an error only for relations flagged Y; other empty passive criteria are
      // skipped and leave no entry in either table.
      if ((value == null) || "".equals(value))
      {
        if ("Y".equals(relation.get("lovRequiredFlag")))
        {
          String label = (String)relation.get("attributeLabelLong");
          throw new OAException("FND", "FND_LOV_NULL_CRITERIA",
                                new MessageToken[] {
                                  new MessageToken("ITEM", (label == null) ? baseItem : label)});
        }
        continue;
      }
      // The value is keyed by the LOV item name and, when the LOV table binds that item, also by
      // its view attribute, so an item with no attribute appears only in the first table.
      if (lovItem != null)
      {
        byItem.put(lovItem, value);
        String viewAttr = (String)lovItemNames.get(lovItem);
        if (viewAttr != null)
          byAttr.put(viewAttr, value);
      }
    }

    ((OAPageContextImpl)pageContext).setLovCriteriaItems(byItem);
    ((OAPageContextImpl)pageContext).setLovCriteriaViewAttrNames(byAttr);

    String baseToLovKey = LovUtils.getLovUtils().getBaseToLovKey(pageContext, lovBean);
    OADBTransactionImpl txn =
      (OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction();
    // The suffixes keep the two tables apart under the same base-to-LOV key, next to the
    // "_criteria" entry written by saveLovCriteria.
    txn.putLovCriteria(baseToLovKey + "_passiveCriteriaByItem", byItem);
    txn.putLovCriteria(baseToLovKey + "_passiveCriteriaByAttr", byAttr);
  }

  /**
   * Builds the LOV region of the bean as a list of values bean outside the page,
   * bound to the given application module, and runs the controller of that region.
   */
  public OAListOfValuesBean constructSimulLovBeanAndExecuteController(OAPageContext pageContext,
                                                                     OAMessageLovInputBean lovBean,
                                                                     OAApplicationModule am)
  {
    String lovRegionCode = lovBean.getLovRegionCode();
    Integer lovRegionAppId = lovBean.getLovRegionApplicationId();
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    OAWebBean region;
    // A JRAD reference is created by its reference name alone; any other code is an AK region,
    // whose application id defaults to 0 when none is set.
    if (JRAD2AKMapper.getInstance().isJRADReference(lovRegionCode))
    {
      region = factory.createWebBean(pageContext, lovRegionCode, null, true);
    }
    else
    {
      region = factory.createWebBean(pageContext, lovRegionCode,
                                     (lovRegionAppId == null) ? 0 : lovRegionAppId.intValue());
    }

    OAListOfValuesBean simulatedLovBean = null;
    if (region instanceof OAListOfValuesBean)
    {
      simulatedLovBean = (OAListOfValuesBean)region;
    }
    else if (region != null)
    {
      // When the region is not itself a list of values bean, the first LIST_OF_VALUES bean found
      // inside it is used.
      UINode[] lovs = OAWebBeanUtils.findAllBeansOfStyle(region, "LIST_OF_VALUES");
      if ((lovs != null) && (lovs.length > 0))
        simulatedLovBean = (OAListOfValuesBean)lovs[0];
    }
    if (simulatedLovBean == null)
    {
      throw new OAException("FND", "FND_LOV_NULL_VIEW_USAGE");
    }

    // The module is attached before the controller runs, so the controller's processRequest sees
    // it on the simulated bean.
    simulatedLovBean.setAttributeValue(APPLICATION_MODULE, am);

    OAController controller = getController(simulatedLovBean);
    if (controller != null)
    {
      controller.processRequest(pageContext, simulatedLovBean);
    }
    return simulatedLovBean;
  }

  /**
   * True when a RESULT relation of the LOV, other than the LOV item itself, goes
   * to a form value (hidden) bean. The beans are looked up in the given advanced
   * search bean, or in the page when it is null.
   */
  public boolean isResultsFormValuePresent(OAPageContext pageContext,
                                           OAMessageLovInputBean lovBean,
                                           OAAdvancedSearchBean base)
  {
    OAWebBean searchRoot = (base != null) ? (OAWebBean)base : pageContext.getRootWebBean();
    if ((searchRoot == null) || !hasLovRegion(lovBean))
      return false;

    Dictionary[] results =
      getLovRelationsForDirectionFlag(getLovRelations(pageContext, lovBean), "RESULT");
    for (int i = 0; i < results.length; i++)
    {
      String baseItem = (String)results[i].get("lovBaseItemName");
      // The LOV item itself is skipped, so only other RESULT targets count.
      if ((baseItem == null) || baseItem.equals(lovBean.getUINodeName()))
        continue;
      if (searchRoot.findChildRecursive(baseItem) instanceof OAFormValueBean)
        return true;
    }
    return false;
  }

  /**
   * For a multi-select LOV, takes the posted selections into its hidden list and
   * state fields, for requests whose form data is not processed by the page.
   */
  public void handleFormValidationsForMultiSelectLOV(OAMessageLovInputBean lovBean,
                                                     OAPageContext pageContext)
  {
    if (!lovBean.isMultipleOptionsEnabled())
      return;

    OAWebBean fieldsRoot = getMultiSelectFieldsRoot(pageContext, lovBean);
    if (fieldsRoot == null)
      return;

    String[] fieldNames = getMultiSelectFieldNames(lovBean);
    for (int i = 0; i < fieldNames.length; i++)
    {
      OAWebBean field = fieldsRoot.findChildRecursive(fieldNames[i]);
      String posted = pageContext.getParameter(fieldNames[i]);
      // A field is updated only when it exists as a form value bean and the request posts its
      // name; fields whose names are not posted keep their values.
      if ((field instanceof OAFormValueBean) && (posted != null))
      {
        ((OAFormValueBean)field).setValue(pageContext, posted);
      }
    }
  }

  /**
   * The fewest typed characters before look-ahead starts: the value of the
   * metadata, else 3.
   */
  public int getMinCharsForLookAhead(OAPageContext pageContext,
                                     OAMessageLovInputBean lovBean)
  {
    OAWebBeanMetaData metaData =
      (OAWebBeanMetaData)lovBean.getAttributeValue(META_DATA_CACHE_ATTR);
    if (metaData != null)
    {
      Object value = metaData.getAttribute(pageContext, MIN_CHARS_FOR_LOOK_AHEAD);
      // An Integer is used as it is; a String is trimmed and parsed, so " 5 " gives 5, while
      // "abc", a blank value or no metadata gives 3.
      if (value instanceof Integer)
        return ((Integer)value).intValue();
      if ((value != null) && !"".equals(value.toString().trim()))
      {
        try
        {
          return Integer.parseInt(value.toString().trim());
        }
        catch (NumberFormatException e)
        {
          // not a number: the default applies
        }
      }
    }
    return 3;
  }

  /**
   * Returns the argument list of the client call that sets up the look-ahead of
   * the bean: id, LOV URL, minimum characters, rows fetched, rows visible, search
   * type and whether a selection fires an event.
   */
  public String getLovRegionAttributes(OAPageContext context,
                                       OAMessageLovInputBean lovBean)
  {
    StringBuffer sb = new StringBuffer(200);
    // For a bean item1 with no LOV region, minimum 3, sizes 10 and 5, type startsWith and no
    // selection event, the result is 'item1','',3,10,5,'startsWith',false; the minimum comes from
    // the bean's own method.
    sb.append(quote(lovBean.getUINodeName())).append(',');
    sb.append(quote(hasLovRegion(lovBean) ? getLovURL(context, lovBean) : "")).append(',');
    sb.append(lovBean.getMinCharsForLookAhead(context)).append(',');
    sb.append(lovBean.getLookAheadSize()).append(',');
    sb.append(lovBean.getLookAheadVisibleSize()).append(',');
    sb.append(quote(lovBean.getLookAheadSearchType())).append(',');
    sb.append(lovBean.isLookAheadSelectionEventEnabled());
    return sb.toString();
  }

  /**
   * Queries the LOV view object with the search text (starting with it, or
   * containing it for the "contains" search types) and returns at most
   * getLookAheadSize() rows as
   * &lt;LovRows&gt;&lt;Row&gt;&lt;Column name="lovItem"&gt;value&lt;/Column&gt;...&lt;/Row&gt;&lt;/LovRows&gt;.
   */
  public Node getLovRowsAsXML(OAPageContext context,
                              OAMessageLovInputBean lovBean,
                              String searchString)
  {
    XMLDocument doc = new XMLDocument();
    Element rowsElement = doc.createElement("LovRows");
    doc.appendChild(rowsElement);

    // The empty LovRows element is returned for blank input, so callers always get a root element.
    if ((searchString == null) || "".equals(searchString.trim()))
      return rowsElement;

    Map lovItems = getLovItemViewAttributes(context, lovBean);
    String mainItem = getMainCriteriaItem(context, lovBean);
    String mainAttr = (mainItem == null) ? null : (String)lovItems.get(mainItem);
    // Without a CRITERIA relation that maps the LOV item to a view attribute, no query runs and
    // the list stays empty.
    if (mainAttr == null)
      return rowsElement;

    // Only "startsWith" gives a prefix search; every other type, including null, searches for the
    // text anywhere in the value.
    String condition = "startsWith".equals(lovBean.getLookAheadSearchType()) ? "DSTART" : "CCONTAIN";
    Vector criteria = getBaseCriteria(context, lovBean, getLovRelations(context, lovBean), lovItems, null);
    criteria.addElement(newCriteria(mainItem, condition, searchString, mainAttr));

    OAViewObject vo = executeLovQuery(context, lovBean, criteria);
    if (vo == null)
      return rowsElement;

    int max = lovBean.getLookAheadSize();
    int count = 0;
    vo.reset();
    // The loop stops after the look-ahead size, so a size of 10 with 25 matches returns 10 rows,
    // and a size of 0 returns none.
    while (vo.hasNext() && (count < max))
    {
      Row row = vo.next();
      Element rowElement = doc.createElement("Row");
      // Columns follow the order of the LOV table, with every mapped item in every row; a null
      // value becomes an empty text node.
      Iterator names = lovItems.keySet().iterator();
      while (names.hasNext())
      {
        String itemName = (String)names.next();
        Object value = row.getAttribute((String)lovItems.get(itemName));
        Element column = doc.createElement("Column");
        column.setAttribute("name", itemName);
        column.appendChild(doc.createTextNode((value == null) ? "" : value.toString()));
        rowElement.appendChild(column);
      }
      rowsElement.appendChild(rowElement);
      count++;
    }
    return rowsElement;
  }

  /**
   * Writes the extra element of a multi-select LOV: a span, refreshed by partial
   * page rendering, holding the scripts that apply a validated selection and
   * restore the selected options.
   */
  public void renderMultipleOptionsLOV(RenderingContext rc, UINode node) throws IOException
  {
    if (!(node instanceof OAMessageLovInputBean))
      return;

    OAMessageLovInputBean lovBean = (OAMessageLovInputBean)node;

    StringBuffer script = new StringBuffer();
    Object pprScript = new OABoundValuePPRMultiSelectLOVScriptBV(lovBean).getValue(rc);
    if (pprScript != null)
      script.append(pprScript);
    Object containerScript =
      new OADataBoundValueMultiSelectLOVContainerBV(lovBean, LovUtils.getListNameForMultiSelectLOV(lovBean)).getValue(rc);
    if (containerScript != null)
      script.append(containerScript);

    OutputMethod out = rc.getOutputMethod();
    out.startElement("span");
    // The span is written with its id even when both scripts are null, so a partial page refresh
    // can still find it and replace it.
    out.writeAttribute("id", lovBean.getUINodeName() + "_refRawText");
    if (script.length() > 0)
    {
      out.startElement("script");
      out.writeRawText(script.toString());
      out.endElement("script");
    }
    out.endElement("span");
  }

  // -------------------------------------------------------------------------
  // Internal methods
  // -------------------------------------------------------------------------

  /**
   * True when the bean names its LOV region, which its relations and URL need.
   */
  private static boolean hasLovRegion(OAMessageLovInputBean lovBean)
  {
    return (lovBean.getLovRegionCode() != null) &&
           (lovBean.getLovRegionApplicationId() != null);
  }

  /**
   * Where the hidden fields of a multi-select LOV live: the page layout, or else
   * the nearest ancestor of the bean that is not a table.
   */
  private static OAWebBean getMultiSelectFieldsRoot(OAPageContext pageContext,
                                                    OAMessageLovInputBean lovBean)
  {
    OAWebBean root = pageContext.getPageLayoutBean();
    if (root == null)
    {
      root = (OAWebBean)lovBean.getAttributeValue(PARENT);
      // The climb passes table ancestors and stops at the first non-table one, giving null when
      // every ancestor is a table.
      while ((root != null) && (root instanceof OAWebBeanTable))
        root = (OAWebBean)root.getAttributeValue(PARENT);
    }
    return root;
  }

  /**
   * Names of the hidden fields of a multi-select LOV: a list field for every result
   * item, then the state field of the LOV.
   */
  private static String[] getMultiSelectFieldNames(OAMessageLovInputBean lovBean)
  {
    Vector names = new Vector();
    // These names come from the relations stored on the bean, not from the LOV manager.
    Dictionary[] results = getLovRelationsForDirectionFlag(lovBean.getLovRelations(), "RESULT");
    for (int i = 0; i < results.length; i++)
    {
      String baseItem = (String)results[i].get("lovBaseItemName");
      if (baseItem != null)
        names.addElement(baseItem + LovUtils.MULTI_SELECT_LOV_LIST_SUFFIX);
    }
    // With result items A and B, the names are A and B each with the list suffix, then the state
    // name, which is always last.
    names.addElement(LovUtils.getStateNameForMultiSelectLOV(lovBean));
    String[] result = new String[names.size()];
    names.copyInto(result);
    return result;
  }

  private static String quote(String text)
  {
    if (text == null)
      return "null";
    // Backslashes are escaped before quotes, so the backslash added for a quote is not doubled:
    // a\b'c becomes 'a\\b\'c'. A null gives the bare word null.
    return "'" + OACommonUtils.replace(OACommonUtils.replace(text, "\\", "\\\\"), "'", "\\'") + "'";
  }

  /**
   * True when the request is an LOV event whose source is this bean.
   */
  private boolean isEventSource(OAPageContext pageContext, OAWebBean bean)
  {
    String source = pageContext.getParameter("source");
    if (source == null)
      return false;
    String id = LovUtils.getLovUtils().getUntransformedIdFromSource(pageContext);
    // A match on the untransformed id covers sources of the form table:id:row, whose full text is
    // not the bean's name.
    return source.equals(bean.getUINodeName()) || ((id != null) && id.equals(bean.getUINodeName()));
  }

  /**
   * Keeps the criteria values of the base page in the transaction, where the LOV
   * window reads them under the base-to-LOV key.
   */
  private void saveLovCriteria(OAPageContext pageContext, OAMessageLovInputBean lovBean)
  {
    Dictionary[] criteria =
      getLovRelationsForDirectionFlag(getLovRelations(pageContext, lovBean), "CRITERIA");
    Dictionary values = new Hashtable();
    for (int i = 0; i < criteria.length; i++)
    {
      String baseItem = (String)criteria[i].get("lovBaseItemName");
      String value = getBaseItemValue(pageContext, baseItem);
      // Empty strings are stored, and only null values or items without a name are left out.
      if ((baseItem != null) && (value != null))
        values.put(baseItem, value);
    }

    String baseToLovKey = LovUtils.getLovUtils().getBaseToLovKey(pageContext, lovBean);
    ((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction())
      .putLovCriteria(baseToLovKey + "_criteria", values);

    // Passive criteria come last and may throw on a missing required value, after the criteria
    // above are already stored.
    setPassiveCriteriaValues(pageContext, lovBean);
  }

  /**
   * The value of a base page item: the posted value, else the value of the bean.
   */
  private String getBaseItemValue(OAPageContext pageContext, String baseItem)
  {
    if (baseItem == null)
      return null;
    String value = pageContext.getParameter(baseItem);
    // A posted value wins, even an empty one: "" is returned without looking at the bean.
    if (value != null)
      return value;

    OAWebBean rootBean = pageContext.getRootWebBean();
    OAWebBean bean = (rootBean == null) ? null : rootBean.findChildRecursive(baseItem);
    if (bean instanceof OAWebBeanDataAttribute)
    {
      Object beanValue = ((OAWebBeanDataAttribute)bean).getValue(pageContext);
      return (beanValue == null) ? null : beanValue.toString();
    }
    return null;
  }

  /**
   * The value typed in the LOV item: the value of the table row when there is
   * one, else the posted value, else the value of the bean.
   */
  private String getTypedValue(OAPageContext pageContext,
                               OAMessageLovInputBean lovBean,
                               Row tableRow)
  {
    Object value = null;
    String viewAttr = lovBean.getViewAttributeName();
    // Inside a table, the row's attribute is the only source; an empty row value does not fall
    // back to request parameters.
    if ((tableRow != null) && (viewAttr != null))
    {
      value = tableRow.getAttribute(viewAttr);
    }
    else
    {
      String source = pageContext.getParameter("source");
      // The value under the source's own name is read only for an LOV event whose source is this
      // bean, then the parameter under the bean's name, then the bean's value.
      if ((source != null) && pageContext.isLovEvent() && isEventSource(pageContext, lovBean))
        value = pageContext.getParameter(source);
      if (value == null)
        value = pageContext.getParameter(lovBean.getUINodeName());
      if (value == null)
        value = lovBean.getValue(pageContext);
    }
    return (value == null) ? null : value.toString();
  }

  /**
   * True when every RESULT relation that goes to a form value bean (other than the
   * LOV item) holds a value, and there is at least one.
   */
  private boolean areResultFormValuesFilled(OAPageContext pageContext,
                                            OAMessageLovInputBean lovBean,
                                            Dictionary[] results,
                                            Row tableRow)
  {
    OAWebBean rootBean = pageContext.getRootWebBean();
    if (rootBean == null)
      return false;

    boolean found = false;
    for (int i = 0; i < results.length; i++)
    {
      String baseItem = (String)results[i].get("lovBaseItemName");
      if ((baseItem == null) || baseItem.equals(lovBean.getUINodeName()))
        continue;
      OAWebBean target = rootBean.findChildRecursive(baseItem);
      if (!(target instanceof OAFormValueBean))
        continue;
      // With no hidden result items, found stays false, so the caller queries instead of trusting
      // empty state.
      found = true;
      OAFormValueBean formValue = (OAFormValueBean)target;
      Object value = null;
      if ((tableRow != null) && (formValue.getViewAttributeName() != null))
        value = tableRow.getAttribute(formValue.getViewAttributeName());
      else
        value = formValue.getValue(pageContext);
      // One empty or null hidden result is enough to return false: with two targets where one
      // holds "" the result is false.
      if ((value == null) || "".equals(value.toString()))
        return false;
    }
    return found;
  }

  /**
   * Queries the LOV view object with the typed value on the main criteria item
   * (compared by the given lookup: AIS for a whole value, DSTART for a partial
   * one) and the base page values of the other criteria; returns the row when
   * exactly one matches, else null.
   */
  private Row queryUniqueRow(OAPageContext pageContext,
                             OAMessageLovInputBean lovBean,
                             Dictionary[] relations,
                             String lookup,
                             String value,
                             Row tableRow)
  {
    Map lovItems = getLovItemViewAttributes(pageContext, lovBean);
    String mainItem = getMainCriteriaItem(pageContext, lovBean);
    String mainAttr = (mainItem == null) ? null : (String)lovItems.get(mainItem);
    if (mainAttr == null)
      return null;

    Vector criteria = getBaseCriteria(pageContext, lovBean, relations, lovItems, tableRow);
    criteria.addElement(newCriteria(mainItem, lookup, value, mainAttr));

    OAViewObject vo = executeLovQuery(pageContext, lovBean, criteria);
    // getRowCount must be exactly 1; with 0 rows or 2 rows the result is null.
    if ((vo == null) || (vo.getRowCount() != 1))
      return null;
    return vo.getRowAtRangeIndex(0);
  }

  /**
   * Criteria for the CRITERIA relations other than the LOV item itself whose base
   * item has a value.
   */
  private Vector getBaseCriteria(OAPageContext pageContext,
                                 OAMessageLovInputBean lovBean,
                                 Dictionary[] relations,
                                 Map lovItems,
                                 Row tableRow)
  {
    Vector criteria = new Vector();
    Dictionary[] criteriaRelations = getLovRelationsForDirectionFlag(relations, "CRITERIA");
    for (int i = 0; i < criteriaRelations.length; i++)
    {
      String baseItem = (String)criteriaRelations[i].get("lovBaseItemName");
      String lovItem = (String)criteriaRelations[i].get("lovItemName");
      // The LOV item's own relation is skipped because the caller adds the main criterion with its
      // own lookup.
      if ((baseItem == null) || baseItem.equals(lovBean.getUINodeName()) || (lovItem == null))
        continue;
      String viewAttr = (String)lovItems.get(lovItem);
      String value = getBaseItemValue(pageContext, baseItem);
      // Blank base values add no criterion, so an empty filter field narrows nothing instead of
      // matching empty values.
      if ((viewAttr != null) && (value != null) && !"".equals(value.trim()))
        criteria.addElement(newCriteria(lovItem, "AIS", value, viewAttr));
    }
    return criteria;
  }

  private static Dictionary newCriteria(String itemName, String lookup,
                                        String value, String viewAttr)
  {
    // The capacity matches the six keys put below.
    Dictionary criteria = new ArrayMap(6);
    criteria.put("criteriaItemName", itemName);
    criteria.put("criteriaCondition", OACommonUtils.getCondition(lookup));
    criteria.put("criteriaLookupName", lookup);
    criteria.put("criteriaValue", OACommonUtils.getValue(lookup, value));
    criteria.put("criteriaJoinCondition", "AND");
    criteria.put("criteriaViewAttributeName", viewAttr);
    return criteria;
  }

  /**
   * Runs the criteria on the LOV view object, then gives the view object back its
   * own where clause and parameters.
   */
  private OAViewObject executeLovQuery(OAPageContext pageContext,
                                       OAMessageLovInputBean lovBean,
                                       Vector criteria)
  {
    String voName = getLovViewUsageName(pageContext, lovBean);
    if (voName == null)
      return null;
    OAApplicationModule am = getLovApplicationModule(pageContext, lovBean);
    OAViewObject vo = (OAViewObject)am.findViewObject(voName);
    // A region without a view usage gives null above, while a usage the module cannot find is an
    // error.
    if (vo == null)
    {
      throw new OAException("FND", "FND_LOV_NULL_VIEW_OBJECT",
                            new MessageToken[] {new MessageToken("VIEWUSAGE", voName)});
    }

    Dictionary[] criteriaArray = new Dictionary[criteria.size()];
    criteria.copyInto(criteriaArray);

    ((OAViewObjectImpl)vo).clearPrevInvokationCustomCriteria();
    // The where clause and its parameters are saved before the criteria are applied, and the
    // finally block puts them back even when applying fails.
    String whereClause = vo.getWhereClause();
    Object[] whereClauseParams = vo.getWhereClauseParams();
    try
    {
      setCriteriaOnVO(pageContext, vo, criteriaArray, true, false);
    }
    finally
    {
      OAWebBeanUtils.resetVOWhereClauseAndParam(vo, whereClause, whereClauseParams);
    }
    return vo;
  }

  /**
   * The LOV item named by the CRITERIA relation whose base item is the LOV item
   * itself.
   */
  private String getMainCriteriaItem(OAPageContext pageContext, OAMessageLovInputBean lovBean)
  {
    Dictionary[] criteria =
      getLovRelationsForDirectionFlag(getLovRelations(pageContext, lovBean), "CRITERIA");
    for (int i = 0; i < criteria.length; i++)
    {
      // The LOV item's own CRITERIA relation names the LOV column that typed text is matched on;
      // when there is none, the callers return null or empty.
      if (lovBean.getUINodeName().equals(criteria[i].get("lovBaseItemName")))
        return (String)criteria[i].get("lovItemName");
    }
    return null;
  }

  /**
   * The metadata of the LOV region of the bean, or null without an LOV region.
   */
  private OAWebBeanMetaData getLovRegionMetaData(OAPageContext pageContext,
                                                 OAMessageLovInputBean lovBean)
  {
    String lovRegionCode = lovBean.getLovRegionCode();
    if (lovRegionCode == null)
      return null;
    Integer appId = lovBean.getLovRegionApplicationId();
    // A missing application id reads as 0 here, so metadata can load for a bean that hasLovRegion
    // rejects.
    return ((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory())
             .getWebBeanMetaData(pageContext, lovRegionCode, (appId == null) ? 0 : appId.intValue());
  }

  /**
   * The children of the first table of the LOV region, or null.
   */
  private OAWebBeanMetaData[] getLovTableChildren(OAPageContext pageContext,
                                                  OAMessageLovInputBean lovBean)
  {
    OAWebBeanMetaData lovMetaData = getLovRegionMetaData(pageContext, lovBean);
    if (lovMetaData == null)
      return null;
    OAWebBeanMetaData[] tables =
      OAWebBeanHelper.findAllMetaDataOfStyle(pageContext, lovMetaData.getRegionMData(), "TABLE");
    if ((tables == null) || (tables.length == 0))
      return null;
    // Only the first TABLE in the region is used; a region with no table gives null, so there are
    // no item mappings and no view usage.
    return tables[0].getWebBeanChildrenMetaData(pageContext);
  }

  /**
   * Maps the item names of the LOV table to their view attribute names, in the
   * order of the table.
   */
  private Map getLovItemViewAttributes(OAPageContext pageContext,
                                       OAMessageLovInputBean lovBean)
  {
    Map items = new LinkedHashMap();
    OAWebBeanMetaData[] children = getLovTableChildren(pageContext, lovBean);
    if (children == null)
      return items;
    for (int i = 0; i < children.length; i++)
    {
      String itemName = children[i].getUINodeName(pageContext);
      String viewAttr = children[i].getViewAttributeName(pageContext);
      if ((itemName != null) && (viewAttr != null))
        items.put(itemName, viewAttr.trim());
    }
    return items;
  }

  /**
   * The view usage of the LOV table, taken from its first item that names one.
   */
  private String getLovViewUsageName(OAPageContext pageContext,
                                     OAMessageLovInputBean lovBean)
  {
    OAWebBeanMetaData[] children = getLovTableChildren(pageContext, lovBean);
    if (children == null)
      return null;
    for (int i = 0; i < children.length; i++)
    {
      String voName = children[i].getViewUsageName(pageContext);
      // Empty usage names are passed over, so the first item with a non-empty name decides.
      if ((voName != null) && !"".equals(voName))
        return voName;
    }
    return null;
  }

  /**
   * Copies the values of the LOV row to the result items; a null row clears them.
   * Inside a table the values go to the table row when the item is bound to one of
   * its attributes.
   */
  private void fillResults(OAPageContext pageContext,
                           OAMessageLovInputBean lovBean,
                           Dictionary[] results,
                           Row lovRow,
                           Row tableRow)
  {
    Map lovItems = getLovItemViewAttributes(pageContext, lovBean);
    OAWebBean rootBean = pageContext.getRootWebBean();
    for (int i = 0; i < results.length; i++)
    {
      Dictionary relation = results[i];
      String baseItem = (String)relation.get("lovBaseItemName");
      String lovItem = (String)relation.get("lovItemName");
      // Clearing leaves the typed LOV item itself alone.
      if ((lovRow == null) && lovBean.getUINodeName().equals(baseItem))
        continue;

      Object value = null;
      if (lovRow != null)
      {
        String viewAttr = (lovItem == null) ? null : (String)lovItems.get(lovItem);
        // When the row is set, a result whose LOV item has no mapped view attribute is skipped and
        // its target is left unchanged.
        if (viewAttr == null)
          continue;
        value = lovRow.getAttribute(viewAttr);
      }

      // A target bean stored on the relation is preferred, and a search by name under the root
      // bean is used only when there is none.
      OAWebBean target = (OAWebBean)relation.get("lovResultToWebBean");
      if ((target == null) && (rootBean != null) && (baseItem != null))
        target = rootBean.findChildRecursive(baseItem);
      if (target == null)
        continue;

      // Clearing an item that is already empty leaves it untouched.
      String targetAttr = target.getViewAttributeName();
      // Inside a table, a target bound to a view attribute is written to the current row instead
      // of the bean, and targets that are neither bound nor data attributes are left unchanged.
      if ((tableRow != null) && (targetAttr != null))
      {
        if ((value != null) || (tableRow.getAttribute(targetAttr) != null))
          tableRow.setAttribute(targetAttr, value);
      }
      else if (target instanceof OAWebBeanDataAttribute)
      {
        OAWebBeanDataAttribute dataTarget = (OAWebBeanDataAttribute)target;
        if ((value != null) || (dataTarget.getValue(pageContext) != null))
          dataTarget.setValue(pageContext, value);
      }
    }
  }
}
