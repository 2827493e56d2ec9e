/*
 * Builds the key flexfield list-of-values window. The window is a form with Cancel and Select
 * buttons, an optional shorthand alias region, a search region whose fields are the flexfield
 * segments, and a results table bound to the "FlexDynamicKFFLovVO" view usage. processRequest
 * creates that bean tree under fixed node names and resets the view object.
 * processRequestAfterController then finds the same beans by those names, renders the segments,
 * adds the Search and Clear buttons, and puts the return script into the hidden field. It then
 * either runs the query from lovMainCriteria or clears it and checks required criteria.
 * getReturnURL and getCloseLOVWinURL build the JavaScript that writes the chosen row back to the
 * opener window and closes the list of values.
 */
package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.FlexException;
import oracle.apps.fnd.flexj.KeyFlexfield;
import oracle.apps.fnd.flexj.Segment;
import oracle.apps.fnd.framework.alerts.webui.SavedSearchAlertCreateCO;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAKFFLovBean;
import oracle.apps.fnd.framework.webui.beans.layout.OALabeledFieldLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMessageComponentLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageRadioButtonBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.data.BoundValue;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Helper for OAKFFLovBean. Every method casts its bean argument to OAKFFLovBean, so passing any
 * other bean type fails with a ClassCastException.
 */
public class OAKFFLovHelper extends OAKFFLovBaseHelper
{

  public OAKFFLovHelper()
  {
  }

  /**
   * Always returns a fresh OAKFFLovBean. With metadata it is configured through
   * setMetaDataProperties; without metadata only its node name is set.
   */
  protected OAWebBean createWebBean(OAPageContext pagecontext,
                                    OAWebBeanMetaData oawebbeanmetadata, String nodeName)
  {
    OAKFFLovBean oakfflovbean = new OAKFFLovBean();
    if (oawebbeanmetadata != null)
      setMetaDataProperties(pagecontext, oakfflovbean, oawebbeanmetadata, nodeName);
    else
      OAWebBeanHelper.createAndSetUINodeName(pagecontext, oakfflovbean, nodeName);
    return oakfflovbean;
  }

  /**
   * The superclass applies the shared properties first, then the row count from metadata is copied
   * onto the bean. getNumberOfRowsDisplayed below reads that row count back.
   */
  public void setMetaDataProperties(OAPageContext pagecontext, OAWebBean oawebbean,
                                    OAWebBeanMetaData oawebbeanmetadata, String nodeName)
  {
    OAKFFLovBean oakfflovbean = (OAKFFLovBean)oawebbean;
    super.setMetaDataProperties(pagecontext, oakfflovbean, oawebbeanmetadata, nodeName);
    oakfflovbean.setNumberOfRowsDisplayed(oawebbeanmetadata.getNumberOfRowsDisplayed(pagecontext));
  }

  /**
   * The cast fails at once when the bean is not an OAKFFLovBean, before the superclass touches it.
   */
  public void initialize(OAWebBean oawebbean, String nodeName)
  {
    super.initialize((OAKFFLovBean)oawebbean, nodeName);
  }

  /**
   * Builds the static part of the window. Beans that processRequestAfterController needs later are
   * tagged with fixed node names ("lovTable", "kffShAlias_Hdr", "kffShAlias_Cnt",
   * KFF_CONTAINER_NAME, KFF_LOV_WINDOW_SEARCH). Renaming one here breaks the lookup there.
   */
  public void processRequest(OAPageContext pagecontext, OAWebBean oawebbean)
  {
    OAWebBeanFactoryImpl factoryImpl = null;
    OAWebBeanFactory oawebbeanfactory = pagecontext.getWebBeanFactory();
    factoryImpl = (OAWebBeanFactoryImpl)oawebbeanfactory;
    // Marks the request as a key flexfield LOV request by putting "kfflov" = "1" into the request
    // parameters.
    pagecontext.putParameter("kfflov", "1");
    pagecontext.getRootWebBean().setLabel(pagecontext.getMessage("FND",
                                          "FND_LOV_SEARCH_AND_SELECT", null));
    OAKFFLovBean oakfflovbean = (OAKFFLovBean)oawebbean;
    String lovLabel = pagecontext.getParameter("lovLabel");
    // The heading is the search-and-select message, a space, then lovLabel when present. For
    // example, lovLabel "Account" gives "<message> Account"; without a label the trailing space
    // stays.
    StringBuffer stringbuffer = new StringBuffer(pagecontext.getMessage(
        "FND", "FND_SEARCH_AND_SELECT", null));
    stringbuffer.append(" ");
    if (lovLabel != null && !"".equals(lovLabel))
      stringbuffer.append(lovLabel);
    oakfflovbean.setText(pagecontext, stringbuffer.toString());
    OAFormBean oaformbean = (OAFormBean)oawebbeanfactory.createWebBean(pagecontext, "HTMLFORM");
    oakfflovbean.addIndexedChild(oaformbean);
    // The form name "_LOVResFrm" is also passed to every renderSegment call and is set again on
    // forms in processRequestAfterController, so segment fields post into this form.
    oaformbean.setName("_LOVResFrm");
    OATableLayoutBean oatablelayoutbean = (OATableLayoutBean)oawebbeanfactory.createWebBean(pagecontext, "TABLE_LAYOUT");
    oatablelayoutbean.setWidth("100%");
    OARowLayoutBean oarowlayoutbean = (OARowLayoutBean)oawebbeanfactory.createWebBean(pagecontext, "ROW_LAYOUT");
    OACellFormatBean oacellformatbean = (OACellFormatBean)oawebbeanfactory.createWebBean(pagecontext, "CELL_FORMAT");
    oacellformatbean.setHAlign("end");
    OAButtonBean cancelButton = (OAButtonBean)oawebbeanfactory.createWebBean(pagecontext, "BUTTON");
    cancelButton.setText(pagecontext.getMessage("FND", "FND_CANCEL", null));
    cancelButton.setShortDesc(pagecontext.getMessage("FND", "FND_CANCEL_DESC", null));
    // The same three request parameters later feed getReturnURL, so Cancel and Select close the
    // window with the same table, item and row arguments.
    String lovRowNum = pagecontext.getParameter("lovRowNum");
    String lovBaseItemName = pagecontext.getParameter("lovBaseItemName");
    String lovTableName = pagecontext.getParameter("lovTableName");
    // Cancel gets only the close script, built on an empty buffer, so it closes the window without
    // writing any value back.
    cancelButton.setOnClick(getCloseLOVWinURL(pagecontext, new StringBuffer(),
        lovTableName, lovBaseItemName, lovRowNum).toString());
    oacellformatbean.addIndexedChild(cancelButton);
    oacellformatbean.addIndexedChild(oawebbeanfactory.createWebBean(pagecontext, "BUTTON_SPACER"));
    OAButtonBean selectButton = (OAButtonBean)oawebbeanfactory.createWebBean(pagecontext, "BUTTON");
    selectButton.setText(pagecontext.getMessage("ICX", "ICX_REQ_SELECT", null));
    selectButton.setShortDesc(pagecontext.getMessage("ICX", "ICX_REQ_SELECT", null));
    // The script names "lovTable" and "AK_LovHiddenField", which must stay equal to the node names
    // given to the results table and its hidden field below.
    selectButton.setDestination("javascript:_LovSelectReturn(\"lovTable\", \"AK_LovHiddenField\");");
    oacellformatbean.addIndexedChild(selectButton);
    oarowlayoutbean.addCellFormat(oacellformatbean);
    oatablelayoutbean.addRowLayout(oarowlayoutbean);
    oaformbean.addIndexedChild(oatablelayoutbean);
    OAStackLayoutBean oastacklayoutbean = (OAStackLayoutBean)oawebbeanfactory.createWebBean(pagecontext, "STACK_LAYOUT");
    oaformbean.addIndexedChild(oastacklayoutbean);
    OAHeaderBean aliasHeader = (OAHeaderBean)oawebbeanfactory.createWebBean(pagecontext, "HEADER");
    // processRequestAfterController looks this header up by name and hides it when the flexfield
    // has no shorthand alias.
    aliasHeader.setUINodeName("kffShAlias_Hdr");
    oastacklayoutbean.addIndexedChild(aliasHeader);
    aliasHeader.setText("Shorthand Alias");
    OALabeledFieldLayoutBean aliasContainer = (OALabeledFieldLayoutBean)oawebbeanfactory.createWebBean(pagecontext, "LABELED_FIELD_LAYOUT_BEAN");
    aliasContainer.setLabelWidth("10%");
    aliasContainer.setUINodeName("kffShAlias_Cnt");
    // Region code and application id 0 are set so that segment fields rendered into this container
    // resolve against a region of their own.
    aliasContainer.setAttributeValue(REGION_CODE, "kffShAlias_Cnt");
    aliasContainer.setAttributeValue(REGION_APPLICATION_ID, IntegerUtils.getInteger(0));
    aliasHeader.addIndexedChild(aliasContainer);
    OAHeaderBean searchHeader = (OAHeaderBean)oawebbeanfactory.createWebBean(pagecontext, "HEADER");
    oastacklayoutbean.addIndexedChild(searchHeader);
    searchHeader.setText(pagecontext.getMessage("FND", "FND_SEARCH", null));
    OASubmitButtonBean createButton = (OASubmitButtonBean)oawebbeanfactory.createWebBean(pagecontext, "BUTTON_SUBMIT");
    // The Create action posts "_FORM_SUBMIT_BUTTON" = "create". It is placed as the table action
    // and later disabled when the flexfield does not allow dynamic insertion.
    createButton.setID("create");
    createButton.setName("_FORM_SUBMIT_BUTTON");
    createButton.setValue("create");
    createButton.setUINodeName("create");
    String createText = pagecontext.getMessage("FND", "FND_CREATE", null);
    // Falls back to the literal "Create" when the message is missing or empty. The same pattern is
    // used for the other labels below.
    if (createText == null || "".equals(createText))
      createText = "Create";
    createButton.setText(createText);
    createButton.setShortDesc(createText);
    OALabeledFieldLayoutBean kffContainer = (OALabeledFieldLayoutBean)oawebbeanfactory.createWebBean(pagecontext, "LABELED_FIELD_LAYOUT_BEAN");
    kffContainer.setLabelWidth("10%");
    // Empty container that processRequestAfterController fills with one field per displayed
    // segment.
    kffContainer.setUINodeName(KFF_CONTAINER_NAME);
    kffContainer.setAttributeValue(REGION_CODE, KFF_CONTAINER_NAME);
    kffContainer.setAttributeValue(REGION_APPLICATION_ID, IntegerUtils.getInteger(0));
    searchHeader.addIndexedChild(kffContainer);
    // Created with the KFF_LOV_WINDOW_SEARCH id so the Search/Clear footer can be attached to it
    // later.
    OAMessageComponentLayoutBean searchLayout = (OAMessageComponentLayoutBean)oawebbeanfactory.createWebBean(pagecontext, "MESSAGE_COMPONENT_LAYOUT_BEAN", null, KFF_LOV_WINDOW_SEARCH);
    searchHeader.addIndexedChild(searchLayout);
    String viewUsageName = "FlexDynamicKFFLovVO";
    String regionCode = (String)oakfflovbean.getAttributeValue(REGION_CODE);
    int regionAppId = ((Integer)oakfflovbean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
    OAApplicationModule applicationModule = getApplicationModule(pagecontext, oakfflovbean);
    if (!viewUsageName.equals(""))
    {
      // Clearing the cache, where clause and bind parameters removes any earlier search from this
      // shared view object, so the window opens with no leftover query.
      OAViewObject oaviewobject = (OAViewObject)applicationModule.findViewObject(viewUsageName);
      if (oaviewobject != null)
      {
        oaviewobject.clearCache();
        oaviewobject.setWhereClause(null);
        oaviewobject.setWhereClauseParams(null);
      }
      oakfflovbean.setViewUsageName(viewUsageName);
    }
    // The LOV manager's own application module is stored on the LOV bean. The table keeps the
    // module resolved above.
    OAApplicationModule lovApplicationModule = ((OAPageContextImpl)pagecontext).getLovManager().getLovApplicationModule();
    setApplicationModule(oakfflovbean, lovApplicationModule);
    // The results table takes the LOV bean's region identity and the "lovTable" name used by the
    // select script and by findIndexedChildRecursive later.
    OATableBean tableBean = (OATableBean)oawebbeanfactory.createWebBean(pagecontext, "TABLE");
    tableBean.setAttributeValue(REGION_CODE, (String)oakfflovbean.getAttributeValue(REGION_CODE));
    tableBean.setAttributeValue(REGION_APPLICATION_ID, oakfflovbean.getAttributeValue(REGION_APPLICATION_ID));
    tableBean.setAttributeValue(STYLE, "TABLE");
    tableBean.setUINodeName("lovTable");
    tableBean.setName("lovTable");
    tableBean.setShortDesc(pagecontext.getMessage("FND", "FND_RESULTS", null));
    // The table is marked proxied, and a row navigation policy of "scroll" is set.
    tableBean.setProxied(true);
    tableBean.setAlternateText(pagecontext.getMessage("FND", "FND_NO_SEARCH_TEXT", null));
    // The Create button is stored as the table action; processRequestAfterController reads it back
    // through getTableActions.
    tableBean.setTableActions(createButton);
    tableBean.disableRichInteractions();
    tableBean.setRowNavigationPolicy("scroll");
    if(!AgentUtils.isTouchDevice(pagecontext))
    {
       tableBean.setAttributeValue(POPUP_TABLE_BEAN, Boolean.TRUE);
    }
    tableBean.disableRichInteractions();
    tableBean.setRowNavigationPolicy("scroll");
    if(!AgentUtils.isTouchDevice(pagecontext))
    {
       tableBean.setAttributeValue(POPUP_TABLE_BEAN, Boolean.TRUE);
    }
    if (!viewUsageName.equals(""))
      tableBean.setViewUsageName(viewUsageName);
    tableBean.setAttributeValue(APPLICATION_MODULE, applicationModule);
    // Visible column showing the CodeCombination attribute of the view object, queryable and
    // labeled from a message with a literal fallback.
    OAWebBean codeCombinationBean = oawebbeanfactory.createWebBean(pagecontext, "MESSAGE_TEXT");
    codeCombinationBean.setID("CodeCombination");
    codeCombinationBean.setUINodeName("CodeCombination");
    String codeCombinationLabel = pagecontext.getMessage("FND", "FND_CODE_COMBINATION", null);
    if (codeCombinationLabel == null || "".equals(codeCombinationLabel))
      codeCombinationLabel = "Code Combination";
    codeCombinationBean.setLabel(codeCombinationLabel);
    codeCombinationBean.setRendered(true);
    codeCombinationBean.setAttributeValue(QUERYABLE, "yes");
    codeCombinationBean.setViewUsageName(viewUsageName);
    codeCombinationBean.setViewAttributeName("CodeCombination");
    tableBean.addIndexedChild(codeCombinationBean);
    // Hidden column carrying the CCID attribute of the same view object for each row.
    OAWebBean ccidBean = oawebbeanfactory.createWebBean(pagecontext, "HIDDEN");
    ccidBean.setID("CCID");
    ccidBean.setUINodeName("CCID");
    String ccidLabel = pagecontext.getMessage("FND", "FND_CCID", null);
    if (ccidLabel == null || "".equals(ccidLabel))
      ccidLabel = "CCID";
    ccidBean.setLabel(ccidLabel);
    ccidBean.setRendered(true);
    ccidBean.setAttributeValue("queriable", Boolean.TRUE);
    ccidBean.setViewUsageName(viewUsageName);
    ccidBean.setViewAttributeName("CCID");
    tableBean.addIndexedChild(ccidBean);
    // Its value is replaced in processRequestAfterController by the bound return script, which is
    // what the Select button's script reads for the chosen row.
    OAWebBean hiddenField = oawebbeanfactory.createWebBean(pagecontext, "HIDDEN");
    hiddenField.setUINodeName("AK_LovHiddenField");
    tableBean.addIndexedChild(hiddenField);
    OAHeaderBean resultsHeader = (OAHeaderBean)oawebbeanfactory.createWebBean(pagecontext, "HEADER");
    oastacklayoutbean.addIndexedChild(resultsHeader);
    resultsHeader.addIndexedChild(tableBean);
    resultsHeader.setText(pagecontext, pagecontext.getMessage("FND", "FND_RESULTS", null));
    // The session holds an array under KFF_CONTAINER_NAME plus "_kff_lov_trusted_parameters". Each
    // element is cast to String and registered as a trusted parameter; when nothing is stored this
    // step is skipped.
    Object trustedParams[] = (Object[])(Object[])((OAPageContextImpl)pagecontext).getSessionValue(KFF_CONTAINER_NAME + "_kff_lov_trusted_parameters");
    if (trustedParams != null)
    {
      for (int index = 0; index < trustedParams.length; index++)
        pagecontext.addTrustedParameter((String)trustedParams[index]);
    }
    // Adds the criteria dictionaries and their hidden fields to the form before the superclass
    // processes the bean.
    setLovCriteriaDictionariesAndAddHiddenFields(pagecontext, oakfflovbean, oaformbean);
    // Resetting this flag lets the table be prepared again by the explicit prepareForRendering
    // calls in processRequestAfterController.
    tableBean.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.FALSE);
    super.processRequest(pagecontext, oakfflovbean);
  }

  /**
   * Second pass over the tree built in processRequest. Every findIndexedChildRecursive result
   * below, and the FLEXFIELD_REFERENCE attribute, is used without a null check, so the beans must
   * exist and a flexfield must be set.
   */
  protected void processRequestAfterController(OAPageContext pagecontext, OAWebBean oawebbean)
  {
    super.processRequestAfterController(pagecontext, oawebbean);
    OAKFFLovBean oakfflovbean = (OAKFFLovBean)oawebbean;
    String viewUsageName = oakfflovbean.getViewUsageName();
    String regionCode = (String)oakfflovbean.getAttributeValue(REGION_CODE);
    int regionAppId = ((Integer)oakfflovbean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
    OATableBean tableBean = (OATableBean)oakfflovbean.findIndexedChildRecursive("lovTable");
    OAWebBean kffContainer = oakfflovbean.findIndexedChildRecursive(KFF_CONTAINER_NAME);
    OAMessageComponentLayoutBean searchLayout = (OAMessageComponentLayoutBean)oakfflovbean.findIndexedChildRecursive(KFF_LOV_WINDOW_SEARCH);
    KeyFlexfield flexfield = (KeyFlexfield)oawebbean.getAttributeValue(FLEXFIELD_REFERENCE);
    String segmentList = (String)oawebbean.getAttributeValue(FLEXFIELD_SEGMENT_LIST);
    boolean dynamicInsertion = flexfield.isDynamicInsertionEnabled();
    OASubmitButtonBean createButton = (OASubmitButtonBean)tableBean.getTableActions();
    // Without dynamic insertion, new combinations cannot be created from this window, so the
    // Create table action is disabled when present.
    if(!dynamicInsertion && createButton!=null)
       createButton.setDisabled(true);
    String containerName = KFF_CONTAINER_NAME;
    OAWebBean aliasHeader = oawebbean.findIndexedChildRecursive("kffShAlias_Hdr");
    // Shows the alias header only when the flexfield enables shorthand aliases. Otherwise the
    // header built in processRequest is hidden.
    if (flexfield.isShorthandAliasEnabled() && aliasHeader != null)
    {
      OAWebBean aliasContainer = oawebbean.findIndexedChildRecursive("kffShAlias_Cnt");
      KeyFlexfield aliasFlexfield = flexfield;
      try
      {
        Segment aliasSegment = aliasFlexfield.getShorthandAliasSegment();
        // A FlexException while rendering the alias segment is ignored, so the alias container may
        // stay empty.
        renderSegment(pagecontext, aliasContainer, flexfield, aliasSegment, "kffShAlias", "_LOVResFrm", false, false, containerName, flexfield.getStructureCode(), true);
      }
      catch (FlexException flexexception) { }
      // The first child of the alias container is taken as the alias field and tagged with
      // "lovLevel" = "2", as the segment fields are below.
      OAWebBean aliasField = (OAWebBean)aliasContainer.getIndexedChild(0);
      if (aliasField != null)
        aliasField.setAttributeValue(AttributeKey.getAttributeKey("lovLevel"), "2");
      // The load handler is chained rather than replaced. An existing onLoad "init()" becomes
      // "init();oaHandleKFFLovOnLoad();".
      String onLoadScript = "oaHandleKFFLovOnLoad();";
      OABodyBean oabodybean = (OABodyBean)pagecontext.getRootWebBean();
      String onLoad = oabodybean.getOnLoad();
      if (onLoad != null && !"".equals(onLoad))
        oabodybean.setOnLoad(onLoad + ";" + onLoadScript);
      else
        oabodybean.setOnLoad(onLoadScript);
    } else
    if (aliasHeader != null)
      aliasHeader.setRendered(false);
    int segmentCount = flexfield.getSegmentCount();
    // without a segment list (or with "ALL") every segment is rendered on its own
    boolean renderAll = segmentList == null || "ALL".equalsIgnoreCase(segmentList);
    // When not rendering all segments, each segment is stored under its name and its flexfield
    // index under name + "_FLEXINDEX". For example, segment "Company" at index 0 gives keys
    // "Company" and "Company_FLEXINDEX" -> 0, which renderSegmentList receives.
    Hashtable hashtable = new Hashtable();
    // The qualifier "_FWK_NO_QUALIFIER_" turns off filtering; any other value limits the search
    // fields to segments returned by getSegmentsQualifiedBy.
    String qualifier = (String)oawebbean.getAttributeValue("FLEXFIELD_QUALIFIER");
    Segment qualifiedSegments[] = flexfield.getSegmentsQualifiedBy(qualifier);
    for (int index = 0; index < segmentCount; index++)
    {
      Segment segment = flexfield.getSegment(index);
      // The listener is added to every segment before the qualifier check, so hidden segments are
      // listened to as well.
      segment.addSegmentListener(this);
      if (!"_FWK_NO_QUALIFIER_".equals(qualifier))
        if (!isSegmentQualified(segment, qualifiedSegments))
        {
          // Unqualified segments are marked not displayed and get no field and no hashtable entry.
          segment.setDisplayed(false);
          continue;
        }
      // Field ids are the container name followed by the segment index. A container named "KFF"
      // gives "KFF0", "KFF1" and so on.
      String segmentId = containerName + index;
      if (renderAll)
      {
        renderSegment(pagecontext, kffContainer, flexfield, segment, segmentId, "_LOVResFrm", false, false, containerName, flexfield.getStructureCode(), true);
        continue;
      }
      hashtable.put(segment.getName(), segment);
      hashtable.put(segment.getName() + "_FLEXINDEX", IntegerUtils.getInteger(index));
    }

    // Every segment is first marked displayed so renderSegmentList sees them all. Afterwards each
    // segment that has an entry in the hashtable is marked not displayed again.
    if (!renderAll)
    {
      for (int index = 0; index < segmentCount; index++)
      {
        Segment segment = flexfield.getSegment(index);
        segment.setDisplayed(true);
      }

      renderSegmentList(pagecontext, kffContainer, flexfield, hashtable, "_LOVResFrm", segmentList, false, true, containerName, flexfield.getStructureCode(), true);
      for (int index = 0; index < segmentCount; index++)
      {
        Segment segment = flexfield.getSegment(index);
        String segmentId = containerName + index;
        if (hashtable.get(segment.getName()) != null)
          segment.setDisplayed(false);
      }
    }
    // Required segments get "uiOnly" and all other fields "no", as set here. Each field is tagged
    // with "lovLevel" = "2".
    for (int index = 0; index < kffContainer.getIndexedChildCount(); index++)
    {
      OAWebBean child = (OAWebBean)kffContainer.getIndexedChild(index);
      Segment childSegment = (Segment)child.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE);
      if (childSegment != null && childSegment.isRequired())
        child.setRequired("uiOnly");
      else
        child.setRequired("no");
      child.setAttributeValue(AttributeKey.getAttributeKey("lovLevel"), "2");
    }

    OAWebBeanFactory oawebbeanfactory = pagecontext.getWebBeanFactory();
    // Search and Clear both post "_FORM_SUBMIT_BUTTON", told apart by their values "search" and
    // "clear"; both are set as validated.
    OASubmitButtonBean searchButton = (OASubmitButtonBean)oawebbeanfactory.createWebBean(pagecontext, "BUTTON_SUBMIT");
    searchButton.setID("search");
    searchButton.setName("_FORM_SUBMIT_BUTTON");
    searchButton.setValue("search");
    searchButton.setUnvalidated(false);
    searchButton.setText(pagecontext.getMessage("FND", "ICX_INQ_SEARCH_BUTTON", null));
    searchButton.setShortDesc(pagecontext.getMessage("FND", "FND_SEARCH", null));
    OASubmitButtonBean clearButton = (OASubmitButtonBean)oawebbeanfactory.createWebBean(pagecontext, "BUTTON_SUBMIT");
    clearButton.setID("clear");
    clearButton.setName("_FORM_SUBMIT_BUTTON");
    clearButton.setValue("clear");
    clearButton.setUINodeName("clear");
    clearButton.setUnvalidated(false);
    String clearText = pagecontext.getMessage("FND", "CLEAR", null);
    if (clearText == null || "".equals(clearText))
      clearText = "Clear";
    clearButton.setText(clearText);
    clearButton.setShortDesc(clearText);
    OASpacerBean oaspacerbean = (OASpacerBean)oawebbeanfactory.createWebBean(pagecontext, "SPACER");
    oaspacerbean.setWidth(5);
    OAMessageLayoutBean oamessagelayoutbean = (OAMessageLayoutBean)oawebbeanfactory.createWebBean(pagecontext, "MESSAGE_LAYOUT_BEAN");
    oamessagelayoutbean.addIndexedChild(searchButton);
    oamessagelayoutbean.addIndexedChild(oaspacerbean);
    oamessagelayoutbean.addIndexedChild(clearButton);
    // The footer holds Search, a 5-pixel spacer and Clear, in that order.
    searchLayout.setFooter(oamessagelayoutbean);
    // Only direct children of the LOV bean are checked; each form among them is named
    // "_LOVResFrm".
    for (int index = 0; index < oawebbean.getIndexedChildCount(); index++)
    {
      OAWebBean child = (OAWebBean)oawebbean.getIndexedChild(index);
      if (child instanceof OAFormBean)
        ((OAFormBean)child).setName("_LOVResFrm");
    }

    tableBean.setAttributeValue(REGION_CODE, (String)oakfflovbean.getAttributeValue(REGION_CODE));
    // Here the application id is stored as a String, whereas processRequest stored the Integer
    // object.
    tableBean.setAttributeValue(REGION_APPLICATION_ID, oakfflovbean.getAttributeValue(REGION_APPLICATION_ID).toString());
    OAApplicationModule oaapplicationmodule = getApplicationModule(pagecontext, oakfflovbean);
    tableBean.setAttributeValue(APPLICATION_MODULE, oaapplicationmodule);
    tableBean.setWidth("100%");
    tableBean.setNumberOfRowsDisplayed(oakfflovbean.getNumberOfRowsDisplayed());
    tableBean.setLabel(oakfflovbean.getLabel());
    tableBean.setViewUsageName(viewUsageName);
    // The relations decide which table columns are written back to which opener fields.
    // getReturnURL throws if a RESULT column is missing from the table or not rendered.
    Dictionary lovRelations[] = getLovRelations(pagecontext, oakfflovbean);
    BoundValue returnURL = getReturnURL(pagecontext, lovRelations, tableBean);
    boolean hiddenFieldSet = false;
    if (tableBean.getIndexedChildCount() > 0)
    {
      for (int index = 0; index < tableBean.getIndexedChildCount(); index++)
      {
        OAWebBean child = (OAWebBean)tableBean.getIndexedChild(index);
        // Children whose rendered attribute is not explicitly FALSE inherit the LOV's view usage
        // when they have none.
        if (!Boolean.FALSE.equals(child.getAttributeValue(pagecontext.getRenderingContext(), RENDERED_ATTR)))
        {
          if (child.getViewUsageName() == null)
            child.setViewUsageName(oakfflovbean.getViewUsageName());
          // the first rendered hidden field carries the script that returns the selection
          if (!hiddenFieldSet && (child instanceof OAFormValueBean) && "AK_LovHiddenField".equals(child.getUINodeName()))
          {
            ((OAFormValueBean)child).setAttributeValue(VALUE_ATTR, returnURL);
            // Clearing the view usage keeps the hidden field from binding to a view attribute, so
            // it shows the bound return script instead.
            child.setViewUsageName(null);
            hiddenFieldSet = true;
          }
        }
      }

    }
    // A missing view object raises FND_LOV_NULL_VIEW_OBJECT with the view usage name as the
    // VIEWUSAGE token.
    OAViewObject oaviewobject = (OAViewObject)getApplicationModule(pagecontext, oakfflovbean).findViewObject(viewUsageName);
    if (oaviewobject == null)
    {
      MessageToken tokens[] = {
          new MessageToken("VIEWUSAGE", viewUsageName)
      };
      throw new OAException("FND", "FND_LOV_NULL_VIEW_OBJECT", tokens);
    }
    // Without a table selection, a "lovSelect" radio column is inserted at position 0. It is bound
    // to the dynamic String attribute "lovSelectVoAttr" with default "0", which is created only
    // once per view object.
    if (tableBean.getTableSelection() == null)
    {
      if (oaviewobject.lookupAttributeDef("lovSelectVoAttr") == null)
      {
        oaviewobject.addDynamicAttribute("lovSelectVoAttr");
        ((AttributeDefImpl)oaviewobject.findAttributeDef("lovSelectVoAttr")).setElemType("".getClass());
        ((AttributeDefImpl)oaviewobject.findAttributeDef("lovSelectVoAttr")).setDefaultValue("0");
      }
      OAMessageRadioButtonBean selectRadio = (OAMessageRadioButtonBean)((OAWebBeanFactoryImpl)pagecontext.getWebBeanFactory()).createWebBean(pagecontext, "MESSAGE_RADIO_BUTTON");
      selectRadio.setUINodeName("lovSelect");
      selectRadio.setLabel("Select");
      selectRadio.setViewUsageName(viewUsageName);
      selectRadio.setViewAttributeName("lovSelectVoAttr");
      selectRadio.setTrueValueObject("Y");
      tableBean.addIndexedChild(0, selectRadio);
    }
    // The original where clause and bind count are saved in the transaction and are used below to
    // undo changes made while the query is prepared.
    String whereClause = oaviewobject.getWhereClause();
    int whereClauseParamNum = getWhereClauseParamNum(oaviewobject);
    pagecontext.putTransactionValue("lovWhereClause", whereClause);
    pagecontext.putTransactionValue("lovWhereClauseParam", String.valueOf(whereClauseParamNum));
    // lovMainCriteria has the form name::value, and the value is everything after the first "::".
    // For example, "CodeCombination::01-100" gives "01-100"; without "::", indexOf returns -1, so
    // the value starts at index 1.
    String mainCriteria = pagecontext.getParameter("lovMainCriteria");
    boolean flexLov = true;
    String flexLovParam = pagecontext.getParameter("flexLov");
    if (flexLovParam != null && flexLovParam.equals("t"))
      flexLov = true;
    boolean queried = false;
    if (mainCriteria != null && !queried)
    {
      String criteriaValue = mainCriteria.substring(mainCriteria.indexOf("::") + 2);
      if (criteriaValue != null && !criteriaValue.equals(""))
        criteriaValue = OAUrl.decodeJS(pagecontext, criteriaValue);
      if (!criteriaValue.trim().equals(""))
      {
        // The query runs during preparation, except in passivation test mode on a form submission
        // whose event is not "goto".
        oaviewobject.setPreparedForExecution(true);
        if (pagecontext.isPassivationTestMode() && pagecontext.isFormSubmission() && !"goto".equals(pagecontext.getParameter("event")))
          oaviewobject.setPreparedForExecution(false);
        tableBean.prepareForRendering(pagecontext);
        logLovQuery(pagecontext, oaviewobject);
        // With 2 bind parameters before and 4 after, indices 2 and 3 are set to null.
        int newParamNum = getWhereClauseParamNum(oaviewobject);
        // clear the bind values added while preparing the query
        for (int index = whereClauseParamNum; index < newParamNum; index++)
          oaviewobject.setWhereClauseParam(index, null);

        oaviewobject.setWhereClause(whereClause);
        queried = true;
      }
    }
    // Without main criteria, the table is prepared from an empty cache. The view object is marked
    // for execution only in passivation test mode on a "goto" event.
    if (!queried)
    {
      oaviewobject.clearCache();
      if (pagecontext.isPassivationTestMode() && "goto".equals(pagecontext.getParameter("event")))
      {
        oaviewobject.setPreparedForExecution(true);
      } else
      {
        oaviewobject.setPreparedForExecution(false);
      }
      tableBean.prepareForRendering(pagecontext);
      ArrayList errors = new ArrayList();
      String criteria;
      // Reads CRITERIA0, CRITERIA1 and so on until the first missing index. Each value must
      // contain "::"; otherwise substring(0, -1) throws StringIndexOutOfBoundsException.
      for (int criteriaIndex = 0; (criteria = pagecontext.getParameter("CRITERIA" + String.valueOf(criteriaIndex))) != null; criteriaIndex++)
      {
        String value = null;
        int separator = criteria.indexOf("::");
        String criteriaName = criteria.substring(0, separator);
        value = criteria.substring(separator + 2);
        if (value != null && !value.equals(""))
          value = OAUrl.decodeJS(pagecontext, value);
        int childCount = tableBean.getIndexedChildCount();
        for (int childIndex = 0; childIndex < childCount; childIndex++)
        {
          OAWebBean child = (OAWebBean)tableBean.getIndexedChild(childIndex);
          // An error is added for each non-null, non-queryable table child when the criterion
          // value is empty and the relations mark that criterion as required.
          if (child == null || child.isQueryable() || value != null && !value.equals("") || !checkRequired(lovRelations, criteriaName, "CRITERIA"))
            continue;
          String label = OAKFFListOfValuesHelper.getCriteriaLabel(lovRelations, criteriaName);
          errors.add(new OAException("FND", "FND_LOV_NULL_CRITERIA", new MessageToken[] {
              new MessageToken("ITEM", label)
          }));
        }
      }

      // All collected null-criteria errors are handed over together to raiseBundledOAException.
      OAException.raiseBundledOAException(errors);
    }
  }

  /**
   * Cache key is "lovRelations" + regionCode + regionAppId + lovBaseItemName + akRegionCode. For
   * example, "R", 0, "B", "A" gives "lovRelationsR0BA"; absent parameters append "null".
   */
  public Dictionary[] getLovRelations(OAPageContext pagecontext, OAWebBean oawebbean)
  {
    OAKFFLovBean oakfflovbean = (OAKFFLovBean)oawebbean;
    String regionCode = pagecontext.getParameter("regionCode");
    int regionAppId = -1;
    String regionAppIdParam = pagecontext.getParameter("regionAppId");
    // Missing application ids stay -1. A present but non-numeric value throws
    // NumberFormatException from parseInt.
    if (regionAppIdParam != null)
      regionAppId = Integer.parseInt(regionAppIdParam);
    String lovBaseItemName = pagecontext.getParameter("lovBaseItemName");
    String akRegionCode = pagecontext.getParameter("akRegionCode");
    int akRegionAppId = -1;
    String akRegionAppIdParam = pagecontext.getParameter("akRegionApplicationId");
    if (akRegionAppIdParam != null)
      akRegionAppId = Integer.parseInt(akRegionAppIdParam);
    StringBuffer stringbuffer = new StringBuffer("lovRelations");
    stringbuffer.append(regionCode).append(String.valueOf(regionAppId)).append(lovBaseItemName).append(akRegionCode);
    String cacheKey = stringbuffer.toString();
    OADBTransactionImpl oadbtransactionimpl = (OADBTransactionImpl)pagecontext.getRootApplicationModule().getOADBTransaction();
    // The transaction is asked first; only when it has no entry for the key is the LOV manager
    // asked.
    Dictionary lovRelations[] = oadbtransactionimpl.getLovRelations(cacheKey);
    if (lovRelations == null)
    {
      lovRelations = ((OAPageContextImpl)pagecontext).getLovManager().getLovRelations(pagecontext, oawebbean, regionCode, regionAppId, lovBaseItemName, akRegionCode, akRegionAppId, getApplicationModule(pagecontext, oakfflovbean));
    }
    return lovRelations;
  }

  /**
   * Builds a "javascript:" URL bound per result row. Each RESULT relation writes the row's
   * "{$attribute}" placeholder into its base item in the opener, and the close script is appended
   * last.
   */
  private BoundValue getReturnURL(OAPageContext pagecontext, Dictionary lovRelations[], OATableBean oatablebean)
  {
    StringBuffer stringbuffer = new StringBuffer("javascript:");
    String baseFormName = (String)pagecontext.getSessionValue("_LOV_BASE_FORM_NAME");
    String lovRowNum = pagecontext.getParameter("lovRowNum");
    String lovTableName = pagecontext.getParameter("lovTableName");
    String oldCode = pagecontext.getParameter("oldCode");
    String lovBaseItemName = pagecontext.getParameter("lovBaseItemName");
    // A TableProxy is declared only for table-row LOVs (lovRowNum present). With oldCode it uses
    // the session's base form name; otherwise it uses the opener's "DefaultFormName" form.
    if (lovRowNum != null)
      if (oldCode != null)
        stringbuffer.append("var proxy = new TableProxy('").append(SavedSearchAlertCreateCO.escapeJavaScriptString(lovTableName)).append("', '").append(baseFormName).append("', top.opener);");
      else
        stringbuffer.append("var proxy = new TableProxy('").append(SavedSearchAlertCreateCO.escapeJavaScriptString(lovTableName)).append("', top.opener.document.forms['DefaultFormName'].name, top.opener);");
    // The parameter array has one slot per relation; slots for non-RESULT relations stay null.
    OABoundValueMacParam macParams[] = new OABoundValueMacParam[lovRelations.length];
    for (int index = 0; index < lovRelations.length; index++)
    {
      Dictionary dictionary = lovRelations[index];
      String direction = (String)dictionary.get("lovDirection");
      if (direction != null && direction.equals("RESULT"))
      {
        String baseItemName = (String)dictionary.get("lovBaseItemName");
        String itemName = (String)dictionary.get("lovItemName");
        // The result column is found among the table's direct children; a missing or hidden one
        // raises FND_LOV_RESULT_NOT_DISPLAYED with the ITEM token.
        OAWebBean itemBean = oatablebean.findIndexedChild(itemName);
        if (itemBean == null || Boolean.FALSE.equals(itemBean.getAttributeValue(pagecontext.getRenderingContext(), RENDERED_ATTR)))
        {
          MessageToken tokens[] = {
              new MessageToken("ITEM", itemName)
          };
          throw new OAException("FND", "FND_LOV_RESULT_NOT_DISPLAYED", tokens);
        }
        String viewAttributeName = itemBean.getViewAttributeName();
        // For item "Acct", row "3" and attribute "CodeCombination", this appends "var Acct =
        // proxy.getFormElement('Acct', 3);Acct.value=unescape('{$CodeCombination}');".
        if (lovRowNum != null)
          stringbuffer.append("var ").append(baseItemName).append(" = proxy.getFormElement('").append(baseItemName).append("', ").append(toJSInt(lovRowNum)).append(");").append(baseItemName).append(".value=unescape('{$").append(viewAttributeName).append("}');");
        else
        if (oldCode != null)
          stringbuffer.append("top.opener.lovResult(top.opener.document.").append(baseFormName).append(".").append(baseItemName).append(", '{$").append(viewAttributeName).append("}');");
        else
          stringbuffer.append("top.opener.putResult(").append("'").append(baseFormName).append("'").append(",").append("'").append(baseItemName).append("', '{$").append(viewAttributeName).append("}');");
        // Table-row parameters are keyed "table:item:row", for example "lines:Acct:3"; other
        // parameters are keyed by the item name alone.
        if (lovRowNum != null)
          macParams[index] = new OABoundValueMacParam(lovTableName + ":" + baseItemName + ":" + lovRowNum, viewAttributeName);
        else
          macParams[index] = new OABoundValueMacParam(baseItemName, viewAttributeName);
      }
    }
    // The close call goes into the same buffer, so it runs after all the value assignments.
    StringBuffer closeScript = getCloseLOVWinURL(pagecontext, stringbuffer,
        lovTableName, lovBaseItemName, lovRowNum);
    // The return function is called only when given as a name, optionally followed by "()"
    String lovJS = pagecontext.getParameter("lovJS");
    // "myFunc" and "myFunc()" pass the pattern and are appended as a call on baseWin; "a.b()" or
    // "f(1)" are dropped.
    if (lovJS != null && lovJS.trim().matches("[A-Za-z_$][\\w$]*(\\(\\))?"))
      closeScript.append("baseWin.").append(lovJS).append(";");
    String url = closeScript.toString();
    return new OABoundValueKFFURL(url, macParams);
  }

  /**
   * Appends the _kffLovReturnURL call to the given buffer and returns that same buffer. Table and
   * item names are escaped, and the row goes through toJSInt.
   */
  private StringBuffer getCloseLOVWinURL(OAPageContext pagecontext,
                                         StringBuffer stringbuffer, String tableName,
                                         String baseItemName, String rowNum)
  {
    stringbuffer.append("_kffLovReturnURL('" + SavedSearchAlertCreateCO.escapeJavaScriptString(tableName) + "', '" + SavedSearchAlertCreateCO.escapeJavaScriptString(baseItemName) + "', " + toJSInt(rowNum) + ");");
    return stringbuffer;
  }

  /**
   * Turns a row number into a JavaScript literal. " 7 " gives "7", while null or "abc" gives
   * "null", because the exception from trim or parseInt is caught.
   */
  private static String toJSInt(String s)
  {
    try
    {
      return String.valueOf(Integer.parseInt(s.trim()));
    }
    catch (Exception e)
    {
      return "null";
    }
  }

  /**
   * Returns 0 when the attribute has never been set.
   */
  public final int getNumberOfRowsDisplayed(OAWebBean oawebbean)
  {
    Integer rows = (Integer)((OAKFFLovBean)oawebbean).getAttributeValue(NUMBER_OF_ROWS_DISPLAYED);
    return rows == null ? 0 : rows.intValue();
  }

  /**
   * Stores the count as an Integer; getNumberOfRowsDisplayed reads it back.
   */
  public final void setNumberOfRowsDisplayed(OAWebBean oawebbean, int rows)
  {
    ((OAKFFLovBean)oawebbean).setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, IntegerUtils.getInteger(rows));
  }

  /**
   * Version header string for this class.
   */
  public static final String RCS_ID = "$Header: OAKFFLovHelper.java 120.28.12020000.13 2018/06/20 06:04:05 devuser ship $";
  /**
   * The static initializer registers the header with VersionInfo under this package name when the
   * class loads.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
