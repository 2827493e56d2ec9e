/*
 * Builds the key flexfield list-of-values popup page and turns the user's pick into a JavaScript
 * return call. processRequest assembles the bean tree: a named form, a Cancel/Select button bar,
 * headers for the shorthand alias, the search and the results, and a results table with code
 * combination, CCID and hidden return columns. processRequestAfterController then finds those
 * beans again by their UI node names and fills the segment fields from the KeyFlexfield on the
 * bean. It also adds Search and Clear buttons, binds the table to "FlexDynamicKFFLovVO", and
 * either runs a pre-query or checks required criteria. getLovRelations and getReturnURL supply the
 * item mappings and the bound return URL that the hidden field carries.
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
import oracle.apps.fnd.framework.webui.beans.OALovSelectColumnBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAKFFListOfValuesBean;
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
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.data.BoundValue;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Page helper for OAKFFListOfValuesBean; every public hook casts its bean argument to that type,
 * so any other bean type fails with ClassCastException. Segment rendering, application module
 * lookup and criteria setup come from the inherited OAKFFLovBaseHelper methods it calls.
 */
public class OAKFFListOfValuesHelper extends OAKFFLovBaseHelper
{

  public OAKFFListOfValuesHelper()
  {
  }

  /**
   * Returns a new OAKFFListOfValuesBean on every call. With metadata, the bean's properties are
   * copied in through setMetaDataProperties; without it, only the UI node name given in child is
   * set.
   */
  protected OAWebBean createWebBean(
    OAPageContext pageContext,
    OAWebBeanMetaData metaData,
    String child)
  {
    OAKFFListOfValuesBean bean = new OAKFFListOfValuesBean();

    if (metaData != null)
    {
      setMetaDataProperties(pageContext, bean, metaData, child);
    }
    else
    {
      // create the node with the UI node name
      OAWebBeanHelper.createAndSetUINodeName(pageContext, bean, child);
    }

    return bean;
  }

  /**
   * Base metadata properties are applied first; only then is the rows-displayed count taken from
   * the metadata for this page context.
   */
  public void setMetaDataProperties(
    OAPageContext pageContext,
    OAWebBean element,
    OAWebBeanMetaData child,
    String parent)
  {
    OAKFFListOfValuesBean bean = (OAKFFListOfValuesBean)element;
    super.setMetaDataProperties(pageContext, bean, child, parent);
    bean.setNumberOfRowsDisplayed(child.getNumberOfRowsDisplayed(pageContext));
  }


  /**
   * DESTINATION_ATTR receives a bound value built around the bean itself instead of a fixed URL
   * string, so the form destination follows the bean's state at the time it is read.
   */
  public void initialize(OAWebBean element, String child)
  {
    OAKFFListOfValuesBean bean = (OAKFFListOfValuesBean)element;
    super.initialize(bean, child);
    bean.setAttributeValue(DESTINATION_ATTR, new OABoundValueKFFLovFormUrl(bean));
  }

  /**
   * Builds the bean tree that processRequestAfterController later searches by UI node name. Names
   * such as "kffLovTable", "AK_LovHiddenField", "kffShAlias_Hdr", "kffShAlias_Cnt",
   * KFF_CONTAINER_NAME and KFF_LOV_WINDOW_SEARCH must stay in step with those lookups and with the
   * JavaScript calls wired to the buttons.
   */
  public void processRequest(
    OAPageContext pageContext,
    OAWebBean element)
  {
    OAWebBeanFactory factInt = pageContext.getWebBeanFactory();
    OAWebBeanFactoryImpl factImpl = (OAWebBeanFactoryImpl)factInt;

    // Adding a parameter to mark the LOV window as KFF LOV.
    pageContext.putParameter("kfflov", "1");
    // The root bean gets the generic search-and-select label, while the title text built below
    // adds the caller's lovLabel.
    pageContext.getRootWebBean().setLabel(pageContext.getMessage("FND",
                                                                  "FND_LOV_SEARCH_AND_SELECT",
                                                                  null));
    OAKFFListOfValuesBean bean = (OAKFFListOfValuesBean)element;

    // Set the text for the title bar.
    String lovLabel = pageContext.getParameter("lovLabel");
    // Title is the message text, a space, then lovLabel; with lovLabel "Account" it reads as the
    // message followed by " Account", and with a null or empty lovLabel the title ends in the
    // trailing space.
    StringBuffer bufForLovTitle = new StringBuffer(pageContext.getMessage("FND",
                                                                           "FND_SEARCH_AND_SELECT",
                                                                           null));
    bufForLovTitle.append(" ");
    if ((lovLabel != null) && (!("".equals(lovLabel))))
    {
      bufForLovTitle.append(lovLabel);
    }
    bean.setText(bufForLovTitle.toString());

    // The form is named KFF_LOVResFrm here, and processRequestAfterController renames every form
    // child of the bean to the same name again.
    OAFormBean form = (OAFormBean)factInt.createWebBean(pageContext, "HTMLFORM");
    bean.addIndexedChild(form);
    form.setName("KFF_LOVResFrm");

    // The opening "<div>" raw text is inserted at index 0 and the closing "</div>" is appended
    // last, so the form's other children fall between them. The button table and the stack layout
    // are attached as children of the opening raw text bean itself.
    OARawTextBean topKFFPageDiv = new OARawTextBean();
    topKFFPageDiv.setUINodeName("kffLovStartDiv");
    topKFFPageDiv.setID("kffLovStartDiv");
    topKFFPageDiv.setText(
        "<div>");
    OARawTextBean endKFFPageDiv = new OARawTextBean();
    endKFFPageDiv.setText(
        "</div>");;
    form.addIndexedChild(0, topKFFPageDiv);
    form.addIndexedChild( endKFFPageDiv);

    // start the table containing the buttons

    OATableLayoutBean headerContTable = (OATableLayoutBean)factInt.createWebBean(pageContext,
                                                                                  "TABLE_LAYOUT");
    // A full-width table lets the end-aligned cell push the buttons to the trailing edge of the
    // page.
    headerContTable.setWidth("100%");

    OARowLayoutBean containerRow = (OARowLayoutBean)factInt.createWebBean(pageContext,
                                                                           "ROW_LAYOUT");
    OACellFormatBean buttonCell = (OACellFormatBean)factInt.createWebBean(pageContext,
                                                                           "CELL_FORMAT");
    buttonCell.setHAlign("end");

    //cancel button

    OAButtonBean cancelButton = (OAButtonBean)factInt.createWebBean(pageContext,
                                                                     "BUTTON");
    cancelButton.setText(pageContext.getMessage("FND",
                                                 "FND_CANCEL",
                                                 null));

    cancelButton.setShortDesc(pageContext.getMessage("FND",
                                                      "FND_CANCEL_DESC",
                                                      null));
    // Both buttons turn off the unsaved-changes warning so that closing or selecting in the popup
    // does not prompt the user.
    cancelButton.setWarnAboutChanges(false);
    // Cancel runs the client function _LovInputCBF and returns false, which stops the button's
    // default action.
    cancelButton.setOnClick("_LovInputCBF(); return false;");
    buttonCell.addIndexedChild(cancelButton);
    buttonCell.addIndexedChild(factInt.createWebBean(pageContext,
                                                      "BUTTON_SPACER"));

    //select button
    OAButtonBean okButton = (OAButtonBean)factInt.createWebBean(pageContext,
                                                                 "BUTTON");
    okButton.setText(pageContext.getMessage("ICX",
                                             "ICX_REQ_SELECT",
                                             null));

    okButton.setShortDesc(pageContext.getMessage("ICX",
                                                  "ICX_REQ_SELECT",
                                                  null));
    // Select passes the table name "kffLovTable" and the hidden field "AK_LovHiddenField" to
    // _LovSelectReturn. Both names must match the table and hidden field created further down, and
    // the quick select column makes the same call.
    okButton.setDestination("javascript:_LovSelectReturn(\"kffLovTable\", \"AK_LovHiddenField\");");

    okButton.setWarnAboutChanges(false);
    buttonCell.addIndexedChild(okButton);

    containerRow.addCellFormat(buttonCell);
    headerContTable.addRowLayout(containerRow);
    topKFFPageDiv.addIndexedChild(headerContTable);

    
    // start the stack layout

    OAStackLayoutBean stackLayoutBean = (OAStackLayoutBean)factInt.createWebBean(pageContext,
                                                                                 "STACK_LAYOUT");   
    // The stack layout holds three headers in this order: shorthand alias, search, results.
    topKFFPageDiv.addIndexedChild(stackLayoutBean);
    /*
     * add the header for the shorthand alias; it is hidden later if the
     * alias is not enabled
     */

    OAHeaderBean headerForKFFAlias = (OAHeaderBean)factInt.createWebBean(pageContext,
                                                                         "HEADER");
    // processRequestAfterController finds this header by "kffShAlias_Hdr" and either fills its
    // "kffShAlias_Cnt" container with the alias segment or hides the header.
    headerForKFFAlias.setUINodeName("kffShAlias_Hdr");
    stackLayoutBean.addIndexedChild(headerForKFFAlias);
    // This heading is a literal string and is not read from a message.
    headerForKFFAlias.setText("Shorthand Alias");
    OALabeledFieldLayoutBean layoutForKFFAlias = (OALabeledFieldLayoutBean)factInt.createWebBean(pageContext,
                                                                                                 "LABELED_FIELD_LAYOUT_BEAN");
    layoutForKFFAlias.setLabelWidth("10%");
    layoutForKFFAlias.setUINodeName("kffShAlias_Cnt");
    // The alias container carries its own region code with application id 0, the same pattern used
    // for the segment search container below.
    layoutForKFFAlias.setAttributeValue(REGION_CODE,
                                        "kffShAlias_Cnt");
    layoutForKFFAlias.setAttributeValue(REGION_APPLICATION_ID,
                                        IntegerUtils.getInteger(0));

      headerForKFFAlias.addIndexedChild(layoutForKFFAlias);

    /* add the header for the search region */

    OAHeaderBean searchHeader = (OAHeaderBean)factInt.createWebBean(pageContext,
                                                                    "HEADER");
    stackLayoutBean.addIndexedChild(searchHeader);
    searchHeader.setText(pageContext.getMessage("FND",
                                                 "FND_SEARCH",
                                                 null));
    
    //Create Button
    OASubmitButtonBean createBtn = (OASubmitButtonBean)factInt.createWebBean(pageContext, "BUTTON_SUBMIT");
    
    // Create submits as _FORM_SUBMIT_BUTTON with value "create" and fires the unvalidated partial
    // event "create", which refreshes only kffLovTable. It becomes the table's action, and
    // processRequestAfterController disables it when dynamic insertion is off.
    createBtn.setID("create");
    createBtn.setName("_FORM_SUBMIT_BUTTON");
    createBtn.setValue("create");
    createBtn.setUINodeName("create");
    String strTextBtn = pageContext.getMessage("FND", "FND_CREATE", null);
    // Falls back to the literal "Create" when the FND_CREATE message is missing or empty; the same
    // fallback pattern is used for the other labels.
    if (strTextBtn == null || "".equals(strTextBtn))
    {
      strTextBtn = "Create";
    }
    
    createBtn.setText(strTextBtn);
    createBtn.setShortDesc(strTextBtn);
    String [] targetIds = new String[1];
    targetIds[0] = "kffLovTable";
    FirePartialAction partialAction = new FirePartialAction("create", true, targetIds);
    partialAction.setUnvalidated(true);
    createBtn.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, partialAction);

    // container for the search segments
    OALabeledFieldLayoutBean layoutForKFFSearchContainer = (OALabeledFieldLayoutBean)factInt.createWebBean(pageContext,
                                                           "LABELED_FIELD_LAYOUT_BEAN");
    layoutForKFFSearchContainer.setLabelWidth("10%");
    // Segment input fields are rendered into this container by processRequestAfterController. The
    // container is also a refresh target of the Clear button, so its name must not change
    // independently.
    layoutForKFFSearchContainer.setUINodeName(KFF_CONTAINER_NAME);
    layoutForKFFSearchContainer.setAttributeValue(REGION_CODE,
                                        KFF_CONTAINER_NAME);
    layoutForKFFSearchContainer.setAttributeValue(REGION_APPLICATION_ID,
                                        IntegerUtils.getInteger(0));
      searchHeader.addIndexedChild(layoutForKFFSearchContainer);
      // This row is looked up by KFF_LOV_WINDOW_SEARCH after the controller runs, and it receives
      // the Search and Clear button row.
      OAMessageComponentLayoutBean kffSearchRow = (OAMessageComponentLayoutBean)factInt.createWebBean(pageContext, "MESSAGE_COMPONENT_LAYOUT_BEAN", null, KFF_LOV_WINDOW_SEARCH);
      searchHeader.addIndexedChild(kffSearchRow);
   
   
    // Every view-bound bean on this page (table, columns, selection column) uses this single view
    // usage name.
    String vuName = "FlexDynamicKFFLovVO";

    OAApplicationModule formAm=null;
    /* add the search region */
    
    String lovRegionCode = (String)bean.getAttributeValue(REGION_CODE);
    // Unboxing throws NullPointerException if the bean has no REGION_APPLICATION_ID set.
    int lovRegionApplicationId = ((Integer)bean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
    
    // formAm is captured before the LOV manager's module may be swapped in below, so the table's
    // APPLICATION_MODULE attribute first holds this module. processRequestAfterController reads
    // the module again and overwrites that attribute.
    formAm=getApplicationModule(pageContext, bean);

    if (!(vuName.equals("")))
    {
      // When the view object already exists, its cache, where clause and bind parameters are reset
      // so that a new LOV window does not show rows or reuse binds from an earlier query.
      OAViewObject vo = (OAViewObject)formAm.findViewObject(vuName);
      if (vo != null)
      {
        vo.clearCache();

        // Clear the where clause and its parameters.
        vo.setWhereClause(null);
        vo.setWhereClauseParams(null);
      }
      bean.setViewUsageName(vuName);
    }

    // If the manager has an application module, swap it in the form instance
    // under this view usage

    OAApplicationModule lovAM =
      ((OAPageContextImpl)pageContext).getLovManager().getLovApplicationModule();
    // When the LOV manager holds an application module, that module replaces the bean's own;
    // otherwise the bean keeps the module it already had.
    if (lovAM != null)
    {
      setApplicationModule(bean, lovAM);
    }

    // The results table takes the bean's region code and application id and is named
    // "kffLovTable", the name used by the Select JavaScript, the partial refresh targets and later
    // lookups.
    OATableBean table = (OATableBean)factInt.createWebBean(pageContext, "TABLE");
    table.setAttributeValue(REGION_CODE,
                            (String)bean.getAttributeValue(REGION_CODE));
    table.setAttributeValue(REGION_APPLICATION_ID,
                            bean.getAttributeValue(REGION_APPLICATION_ID));
    table.setAttributeValue(STYLE, "TABLE");
    table.setUINodeName("kffLovTable");
    table.setName("kffLovTable");
    table.setShortDesc(pageContext.getMessage("FND",
                                               "FND_RESULTS",
                                               null));
    table.setProxied(true);
    // This text is shown when the table has no rows, for example before any search has run.
    table.setAlternateText(pageContext.getMessage("FND",
                                                   "FND_NO_SEARCH_TEXT",
                                                   null));
    table.setTableActions(createBtn);
    table.disableRichInteractions();
    // Rows scroll instead of paging, and the popup-table flag is set only for agents that
    // AgentUtils does not report as touch devices.
    table.setRowNavigationPolicy("scroll");
    if(!AgentUtils.isTouchDevice(pageContext)){
      table.setAttributeValue(POPUP_TABLE_BEAN, Boolean.TRUE);
    }
    table.disableRichInteractions();
    table.setRowNavigationPolicy("scroll");
    if(!AgentUtils.isTouchDevice(pageContext)){
      table.setAttributeValue(POPUP_TABLE_BEAN, Boolean.TRUE);
    }

    if (!(vuName.equals("")))
    {
      table.setViewUsageName(vuName);
    }
    // Partial render mode "self" makes a partial refresh that targets this table redraw the table
    // itself.
    table.setAttributeValue(APPLICATION_MODULE, formAm);
    table.setAttributeValue(PARTIAL_RENDER_MODE_ATTR, "self");
    // Setting up the quick select column for the LOV Table
    OALovSelectColumnBean quickSelColBean =
      (OALovSelectColumnBean)factInt.createWebBean(pageContext,
                                                   "lovSelectColumn");

    // The quick select column calls the same _LovSelectReturn function as the Select button, so
    // clicking a row returns it directly.
    quickSelColBean.setUINodeName("KFFlovQuickSelect");
    quickSelColBean.setLabel(pageContext.getMessage("FND",
                                                     "FND_LOV_QUICK_SELECT_LABEL",
                                                     null));
    quickSelColBean.setWrapEnabled(true);
    quickSelColBean.setOnClick("_LovSelectReturn(\"kffLovTable\", \"AK_LovHiddenField\");");
    table.setProxied(true);
    table.addIndexedChild(quickSelColBean);
    
    // Add Concatenated Combination.
    OAWebBean messageTextBean = factInt.createWebBean(pageContext,
                                                      "MESSAGE_TEXT");
    // The code combination column is bound to the view attribute "CodeCombination", marked
    // queryable, and used as the row header column.
    messageTextBean.setID("CodeCombination");
    messageTextBean.setUINodeName("CodeCombination");
    String label = pageContext.getMessage("FND", "FND_CODE_COMBINATION", null);
    if (label == null || "".equals(label))
    {
      label = "Code Combination";
    }
    messageTextBean.setLabel(label);
    messageTextBean.setRendered(true);
    messageTextBean.setAttributeValue(QUERYABLE, "yes");
    messageTextBean.setViewUsageName(vuName);
    messageTextBean.setViewAttributeName("CodeCombination");
    
    table.addIndexedChild(messageTextBean);
    table.setRowHeaderColumn("CodeCombination");
    
    
    // Add CCID column.
    OAWebBean ccidTextBean = factInt.createWebBean(pageContext,
                                                   "HIDDEN");
    ccidTextBean.setID("CCID");
    ccidTextBean.setUINodeName("CCID");
    label = pageContext.getMessage("FND", "FND_CCID", null);
    if (label == null || "".equals(label))
    {
      label = "CCID";
    }
    ccidTextBean.setLabel(label);
    ccidTextBean.setRendered(true);
    ccidTextBean.setAttributeValue("queriable", Boolean.TRUE);
    ccidTextBean.setViewUsageName(vuName);
    ccidTextBean.setViewAttributeName("CCID");
    
    table.addIndexedChild(ccidTextBean);
    
    // processRequestAfterController finds this hidden child by the name "AK_LovHiddenField" and
    // sets the bound return URL as its value.
    OAWebBean returnKFFHiddenField = factInt.createWebBean(pageContext, "HIDDEN");
    returnKFFHiddenField.setUINodeName("AK_LovHiddenField");
    table.addIndexedChild(returnKFFHiddenField);

    /* inject javascript bundles in the page if required */
    
    if (pageContext.getJavaScriptLibrary("listview") == null)
    {
      pageContext.putJavaScriptLibrary("listview",
                                       "oafjet/viewmodels/tablelistview/listview.js");
      pageContext.putJavaScriptLibrary("listviewUtils",
                                       "oafjet/viewmodels/tablelistview/listviewUtils.js");
    }

    /* create the results header region */
    OAHeaderBean results = (OAHeaderBean)factInt.createWebBean(pageContext, "HEADER");
    stackLayoutBean.addIndexedChild(results);
    results.addIndexedChild(table);
    results.setText(pageContext,
                    pageContext.getMessage("FND",
                                            "FND_RESULTS",
                                            null));

    /* Register the trusted parameters kept in the session for the KFF LOV */
    Object[] params =
       (Object[])((OAPageContextImpl)pageContext).getSessionValue(KFF_CONTAINER_NAME + "_kff_lov_trusted_parameters");

    if (params != null)
    {
      for (Object param : params)
      {
        pageContext.addTrustedParameter((String) param);
      }
    }
    // When OA_REST_PROCESSING is "Y", both the criteria dictionaries with their hidden fields and
    // super.processRequest at the end are skipped.
    if (!("Y".equals(pageContext.getParameter("OA_REST_PROCESSING"))))
    {
      setLovCriteriaDictionariesAndAddHiddenFields(pageContext, bean,
                                                 form);
    }
    // Marking the table as not prepared lets processRequestAfterController's prepareForRendering
    // call prepare it again with the final settings.
    table.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.FALSE);
    // add a bean for the table name a form field
    OAFormValueBean hiddenTableName = (OAFormValueBean)pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                                                     "HIDDEN",
                                                                                                     null,
                                                                                                     "tableNameFormValue");
    hiddenTableName.setValue(pageContext, table.getName());
    hiddenTableName.setAttributeValue(SECURITY_MODE, "selfSecured");
    hiddenTableName.setEncrypt(false);
    bean.addIndexedChild(hiddenTableName);
    if (!("Y".equals(pageContext.getParameter("OA_REST_PROCESSING"))))
    {
      super.processRequest(pageContext, bean);
    }
  }

  /**
   * Runs after the controller and depends on the beans processRequest created. The table, the
   * segment container and the search row are used without null checks, so a renamed or missing
   * bean ends in NullPointerException. It renders segments, adds the search buttons, binds the
   * table and return URL, then queries or validates the criteria.
   */
  protected void processRequestAfterController(
    OAPageContext pageContext,
    OAWebBean element)
  {    
    super.processRequestAfterController(pageContext, element);
    OAKFFListOfValuesBean bean = (OAKFFListOfValuesBean)element;

    String vuName = bean.getViewUsageName();
    String lovRegionCode = (String)bean.getAttributeValue(REGION_CODE);
    int lovRegionApplicationId = ((Integer)bean.getAttributeValue(REGION_APPLICATION_ID)).intValue();
    
    OATableBean table =
      (OATableBean)bean.findIndexedChildRecursive("kffLovTable");
    OAWebBean containerBean = (OAWebBean)bean.findIndexedChildRecursive(KFF_CONTAINER_NAME);
    // The KFF_POPUP_SEGMENT_CONTAINER flag marks this container as the segment holder of the popup
    // search region.
    containerBean.setAttributeValue("KFF_POPUP_SEGMENT_CONTAINER", Boolean.TRUE);   
    OAMessageComponentLayoutBean originalKFFSearchRow = (OAMessageComponentLayoutBean)bean.findIndexedChildRecursive(KFF_LOV_WINDOW_SEARCH);
    // The key flexfield on the bean drives everything below, and FLEXFIELD_SEGMENT_LIST decides
    // whether all segments or only a named subset are rendered.
    KeyFlexfield kff = (KeyFlexfield)element.getAttributeValue(FLEXFIELD_REFERENCE);
    String flexfieldSegmentList = (String)element.getAttributeValue(FLEXFIELD_SEGMENT_LIST);
    boolean dynamicInsertionRequired = kff.isDynamicInsertionEnabled();
    // disable the create button if dynamic insertion is disabled.
    OASubmitButtonBean createBtn = (OASubmitButtonBean)table.getTableActions();
    // Users can create new combinations only when the flexfield allows dynamic insertion;
    // otherwise the Create table action stays disabled.
    if(!dynamicInsertionRequired && createBtn != null){
      createBtn.setDisabled(true);
      }
    String containerName = KFF_CONTAINER_NAME;
    
    // short hand alias
    OAWebBean shhandAliasHeader = (OAWebBean)element.findIndexedChildRecursive("kffShAlias_Hdr");
    // When the shorthand alias is enabled, its segment is rendered into "kffShAlias_Cnt", with any
    // FlexException discarded. The first child of that container then gets lovLevel "2". When the
    // alias is disabled but the header exists, the header is hidden.
    if (kff.isShorthandAliasEnabled() && shhandAliasHeader != null)
    {
        OAWebBean kffContainer =
    (OAWebBean)element.findIndexedChildRecursive("kffShAlias_Cnt");
            
      try
      {
        renderSegment(pageContext, kffContainer, kff,
                      ((KeyFlexfield)kff).getShorthandAliasSegment(),
                      "kffShAlias", "_LOVResFrm", false, false, containerName,
                      ((KeyFlexfield)kff).getStructureCode(), true);            
      }
      catch (FlexException e) // ignored
      {
      }
      
      // mark the shorthand alias segment with the LOV level
      OAWebBean shAliasSegmentBean = (OAWebBean)kffContainer.getIndexedChild(0);
      // The null check skips the lovLevel marking when the container returns no first child.
      if(shAliasSegmentBean != null){   
            
        shAliasSegmentBean.setAttributeValue(AttributeKey.getAttributeKey("lovLevel"), "2"); 
      }

    }
    else if (shhandAliasHeader != null)
    {
      shhandAliasHeader.setRendered(false);
    }
    // register a bodyLoad function to initialize the state of KFF

    String jsFragment =
      "oaHandleKFFLovOnLoad(false);";

    // Append our Javascript fragment to any existing JS on the body.

    OABodyBean body = (OABodyBean)pageContext.getRootWebBean();
    // The KFF init script is appended to any existing onLoad; for example "init()" becomes
    // "init();oaHandleKFFLovOnLoad(false);", and an empty onLoad becomes the fragment alone.
    String fn = body.getOnLoad();
    if ((fn == null) || ("".equals(fn)))
      body.setOnLoad(jsFragment);
    else
      body.setOnLoad(fn + ";" + jsFragment);
      
    // A null list or "ALL" in any letter case, for example "all", selects every segment.
    int flexfieldSegmentsListSize = kff.getSegmentCount();
    boolean allSegments = (flexfieldSegmentList == null ||
                           "ALL".equalsIgnoreCase(flexfieldSegmentList));
    Hashtable matchingSegments = new Hashtable();
    String qualifier =
    (String)element.getAttributeValue("FLEXFIELD_QUALIFIER");
    
    // Segments carrying the qualifier from FLEXFIELD_QUALIFIER are fetched once here and checked
    // per segment in the loop below.
    Segment[] flexSegments = kff.getSegmentsQualifiedBy(qualifier);

    // Each segment registers this helper as a listener. Segments that do not match the qualifier
    // are hidden unless the qualifier is "_FWK_NO_QUALIFIER_". In all-segments mode each remaining
    // segment is rendered with id containerName plus its index. In subset mode it is stored under
    // its name and its index under name plus "_FLEXINDEX", for example "Company" with
    // "Company_FLEXINDEX" mapped to 0.
    for (int i = 0; i < flexfieldSegmentsListSize; i++)
    {
      /* hide the segments that do not match the qualifier */
      Segment segment = kff.getSegment(i);
      segment.addSegmentListener(this);
      if (("_FWK_NO_QUALIFIER_".equals(qualifier) ||
           isSegmentQualified(segment, (Segment[])flexSegments)) == false)
      {
        segment.setDisplayed(false);
        continue;
      }

      String segmentId = containerName + i;
      if (allSegments)
        renderSegment(pageContext, containerBean, kff, segment, segmentId,
                      "_LOVResFrm", false, false, containerName,
                      ((KeyFlexfield)kff).getStructureCode(), true);
      else
      {
        matchingSegments.put(segment.getName(), segment);
        matchingSegments.put(segment.getName() + "_FLEXINDEX",
                             IntegerUtils.getInteger(i));
      }
    }

    // In subset mode every segment, including ones hidden by the qualifier check, is first marked
    // displayed, and then the list string picks which matched segments to render.
    if (!allSegments)
    {

      /* In case a subset of segments is to be rendered, mark all segments
       * as displayed and render the segment list.
       */
      for (int i = 0; i < flexfieldSegmentsListSize; i++)
      {
        kff.getSegment(i).setDisplayed(true);
      }

      renderSegmentList(pageContext, containerBean, kff, matchingSegments,
                        "_LOVResFrm", flexfieldSegmentList, false, true,
                        containerName,
                        ((KeyFlexfield)kff).getStructureCode(), true);
      /* Hide the matching segments again after rendering.
       */
      for (int i = 0; i < flexfieldSegmentsListSize; i++)
      {
        Segment segment = kff.getSegment(i);
        String segmentId = containerName + i;
        // After rendering, only segments stored in matchingSegments are marked not displayed
        // again, and all others keep the displayed flag set just above.
        if (matchingSegments.get(segment.getName()) != null)
          segment.setDisplayed(false);
      }

    }
    /* Mark each segment component as required or optional depending on
     * its segment, and flag it with the LOV level.
     */

    for (int nSubLayouts = 0;
         nSubLayouts < containerBean.getIndexedChildCount(); nSubLayouts++)
    {
      OAWebBean subLayout =
        (OAWebBean)containerBean.getIndexedChild(nSubLayouts);
      Segment segmentBean =
        (Segment)subLayout.getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE);
      if (segmentBean != null && segmentBean.isRequired())
        subLayout.setRequired("uiOnly");
      else
        subLayout.setRequired("no");
      subLayout.setAttributeValue(AttributeKey.getAttributeKey("lovLevel"), "2"); 
    }


    // adding the search button to the header of the search region.

    OAWebBeanFactory factInt = pageContext.getWebBeanFactory();

    // <Search> button
    OASubmitButtonBean searchButtonBean =
      (OASubmitButtonBean)factInt.createWebBean(pageContext,
                                                "BUTTON_SUBMIT");
    // Search submits value "search" and fires the unvalidated partial event "KFFLovSearchEvent",
    // which redraws only kffLovTable.
    searchButtonBean.setID("search");
    searchButtonBean.setName("_FORM_SUBMIT_BUTTON");
    searchButtonBean.setValue("search");
    searchButtonBean.setUnvalidated(false);

    searchButtonBean.setText(pageContext.getMessage("FND",
                                                     "ICX_INQ_SEARCH_BUTTON",
                                                     null));
    searchButtonBean.setShortDesc(pageContext.getMessage("FND",
                                                          "FND_SEARCH",
                                                          null));
    String[] targetIds = new String[1];
    targetIds[0] = "kffLovTable";
    FirePartialAction searchPartialAction = new FirePartialAction("KFFLovSearchEvent", true, targetIds);
    searchPartialAction.setUnvalidated(true);
    searchButtonBean.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, searchPartialAction);

    // <Clear> button
    OASubmitButtonBean clearButtonBean =
      (OASubmitButtonBean)factInt.createWebBean(pageContext,
                                                "BUTTON_SUBMIT");
    // Clear fires "clear" and redraws both the segment container and the table, so the entered
    // criteria and the old results are redrawn together.
    clearButtonBean.setID("clear");
    clearButtonBean.setName("_FORM_SUBMIT_BUTTON");
    clearButtonBean.setValue("clear");
    clearButtonBean.setUINodeName("clear");
    clearButtonBean.setUnvalidated(false);

    
    String strClearBtn = pageContext.getMessage("FND", "CLEAR", null);
    if (strClearBtn == null || "".equals(strClearBtn))
    {
      strClearBtn = "Clear";
    }
    clearButtonBean.setText(strClearBtn);
    clearButtonBean.setShortDesc(strClearBtn);
       
    targetIds = new String[2];
    targetIds[0] = KFF_CONTAINER_NAME;
    targetIds[1] = "kffLovTable";
    FirePartialAction clearPartialAction = new FirePartialAction("clear", true, targetIds);
    clearPartialAction.setUnvalidated(true);
    clearButtonBean.setAttributeValue(UIConstants.PRIMARY_CLIENT_ACTION_ATTR, clearPartialAction);

    // spacers around the search and clear buttons
    OASpacerBean searchSpacerH =
      (OASpacerBean)factInt.createWebBean(pageContext,
                                          "SPACER");
    searchSpacerH.setWidth(5);
    OASpacerBean searchSpacerV =
      (OASpacerBean)factInt.createWebBean(pageContext,
                                          "SPACER");
    searchSpacerV.setWidth(5);

    // adding the search and clear button row

    OASpacerBean filterSpacerH =
      (OASpacerBean)factInt.createWebBean(pageContext,
                                          "SPACER");
    filterSpacerH.setWidth(5);

    OAMessageLayoutBean searchButtonLayout =
      (OAMessageLayoutBean)factInt.createWebBean(pageContext,
                                                 "MESSAGE_LAYOUT_BEAN");
    searchButtonLayout.addIndexedChild(searchButtonBean);

    OAMessageLayoutBean clearButtonLayout =
      (OAMessageLayoutBean)factInt.createWebBean(pageContext,
                                                 "MESSAGE_LAYOUT_BEAN");
    clearButtonLayout.addIndexedChild(clearButtonBean);

    // The button row is a single row of five columns: a leading spacer, Search, Clear and two
    // trailing spacers. It is attached to the search row that processRequest created.
    OAMessageComponentLayoutBean searchRow =
      (OAMessageComponentLayoutBean)factInt.createWebBean(pageContext,
                                                          "MESSAGE_COMPONENT_LAYOUT_BEAN");
    searchRow.addIndexedChild(filterSpacerH);
    searchRow.addIndexedChild(searchButtonLayout);
    searchRow.addIndexedChild(clearButtonLayout);
    searchRow.addIndexedChild(searchSpacerH);
    searchRow.addIndexedChild(searchSpacerV);
    searchRow.setRows(1);
    searchRow.setColumns(5);

    originalKFFSearchRow.addIndexedChild(searchRow);
    
    // give every child form the KFF LOV form name
    for (int i = 0; i < bean.getIndexedChildCount(); i++)
    {
      OAWebBean oaChild = (OAWebBean)bean.getIndexedChild(i);
      if ((oaChild instanceof OAFormBean))  
      {
        ((OAFormBean)oaChild).setName("KFF_LOVResFrm");
      }
    }

    // Configure the table for results

    table.setAttributeValue(REGION_CODE,
                            (String)bean.getAttributeValue(REGION_CODE));
    // The table shows five rows at full width and takes its label and view usage from the LOV
    // bean.
    table.setAttributeValue(REGION_APPLICATION_ID,
                            bean.getAttributeValue(REGION_APPLICATION_ID).toString());

    OAApplicationModule am = getApplicationModule(pageContext, bean);
    table.setAttributeValue(APPLICATION_MODULE, am);
    table.setWidth("100%");
    table.setNumberOfRowsDisplayed(5);
    table.setLabel(bean.getLabel());
    table.setViewUsageName(vuName);

    String vuName1 = vuName;

    // These mapping dictionaries drive the return URL. getReturnURL throws if any RESULT mapping
    // names a table item that is missing or not rendered.
    Dictionary[] matchColumnInfo = getLovRelations(pageContext, bean);

    // Set the return action URL

    BoundValue returnURL = getReturnURL(pageContext, matchColumnInfo, table);
      
    boolean ucSet = false;

    // Children whose rendered attribute is FALSE are skipped, and children without a view usage
    // inherit the bean's. Only the first rendered OAFormValueBean named "AK_LovHiddenField" takes
    // the return URL as its value. Its view usage is then cleared so the value comes from that
    // bound URL and not from a view attribute.
    if (table.getIndexedChildCount() > 0)
    {
      for (int j = 0; j < table.getIndexedChildCount(); j++)
      {
        OAWebBean child = (OAWebBean)table.getIndexedChild(j);
        
        // skip the non-rendered children
        if (Boolean.FALSE.equals(child.getAttributeValue(pageContext.getRenderingContext(),
                                                         RENDERED_ATTR)))
          continue;

        if (child.getViewUsageName() == null)
        {
          child.setViewUsageName(bean.getViewUsageName());
        }
        
        if (! ucSet && child instanceof OAFormValueBean && 
            "AK_LovHiddenField".equals(child.getUINodeName()))
        {          
          ((OAFormValueBean)child).setAttributeValue(VALUE_ATTR, returnURL);
          child.setViewUsageName(null);
          ucSet = true;
        }
      }
    }

    // A missing view object stops rendering with FND_LOV_NULL_VIEW_OBJECT, naming the view usage
    // in the VIEWUSAGE token.
    OAViewObject vo = (OAViewObject)getApplicationModule(pageContext,
                                                         bean).findViewObject(vuName);
    if (vo == null)
      throw new OAException("FND", "FND_LOV_NULL_VIEW_OBJECT",
                            new MessageToken[] { new MessageToken("VIEWUSAGE",
                                                                  vuName) });
    // When the table has no selection, the transient String attribute "lovSelectVoAttr" (default
    // "0") is added, only if the view object lacks it. A radio column "lovSelect" bound to that
    // attribute, with true value "Y", is then placed at index 0.
    if (table.getTableSelection() == null)
    {

      // Add the transient VO attr

      if (vo.lookupAttributeDef("lovSelectVoAttr") == null)
      {
        vo.addDynamicAttribute("lovSelectVoAttr");
        ((AttributeDefImpl)vo.findAttributeDef("lovSelectVoAttr")).setElemType("".getClass());
        ((AttributeDefImpl)vo.findAttributeDef("lovSelectVoAttr")).setDefaultValue("0");
      }

      // Create the bean for the selection column

      OAMessageRadioButtonBean selectionCol =
        (OAMessageRadioButtonBean)((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).createWebBean(pageContext,
                                                                                                        "MESSAGE_RADIO_BUTTON");

      selectionCol.setUINodeName("lovSelect");
      selectionCol.setLabel("Select");
      selectionCol.setViewUsageName(vuName1);
      selectionCol.setViewAttributeName("lovSelectVoAttr");
      selectionCol.setTrueValueObject("Y");
      selectionCol.setWarnAboutChanges(false);

      table.addIndexedChild(0, selectionCol);
    }    

    // The where clause and its bind count are saved before any query so that binds added by the
    // query can be cleared afterwards. Both are also stored as transaction values, with the count
    // kept as a string.
    String lovWhereClause = vo.getWhereClause();
    int lovWhereClauseNum = getWhereClauseParamNum(vo);

    pageContext.putTransactionValue("lovWhereClause", lovWhereClause);
    pageContext.putTransactionValue("lovWhereClauseParam",
                                    String.valueOf(lovWhereClauseNum));

    // lovMainCriteria has the form "item::value", and the value is the text after the first "::".
    // For example "CodeCombination::01-100" gives "01-100". Without "::", indexOf returns -1 and
    // the substring starts at 1, so "abc" gives "bc".
    String preQuery = pageContext.getParameter("lovMainCriteria");
    boolean searched = true;
    String isFlex = pageContext.getParameter("flexLov");

    if (isFlex != null && isFlex.equals("t"))
    {
      searched = false;
    }

    searched = false;
    if (preQuery != null)
    {
      String preQueryValue =
        preQuery.substring(preQuery.indexOf("::") + 2);
      if (preQueryValue != null && ! preQueryValue.equals(""))
        preQueryValue = OAUrl.decodeJS(pageContext, preQueryValue);
      // A non-blank pre-query value runs the query through prepareForRendering. Passivation test
      // mode on a form submission whose event is not "goto" leaves the view object unprepared.
      // Afterwards the binds added by the query are set to null and the saved where clause is
      // restored; for example, with a saved count of 2 and a new count of 4, binds 2 and 3 are
      // cleared.
      if (! preQueryValue.trim().equals(""))
      {
        vo.setPreparedForExecution(true);
        if (pageContext.isPassivationTestMode() && 
         pageContext.isFormSubmission() && 
         !"goto".equals(pageContext.getParameter("event")))
        {
          vo.setPreparedForExecution(false);
        }
        table.prepareForRendering(pageContext);  
        // Clear the where clause parameters added for the query and
        // restore the original where clause.
        logLovQuery(pageContext, vo);
        int newWhereClauseNum = getWhereClauseParamNum(vo);
        for (int i = lovWhereClauseNum; i < newWhereClauseNum; i++)
          vo.setWhereClauseParam(i, null);
        vo.setWhereClause(lovWhereClause);
        searched = true;
      }
    }

    // Without a pre-query, the cache is cleared and the table is prepared without executing,
    // except in passivation test mode on a "goto" event. The parameters CRITERIA0, CRITERIA1 and
    // so on are then read in order until the first missing index.
    if (!searched)
    { // i.e., no preQuery or empty preQuery
      vo.clearCache();
      if (pageContext.isPassivationTestMode() && 
         "goto".equals(pageContext.getParameter("event")))
      {
        vo.setPreparedForExecution(true);
      }
      else
      {
        vo.setPreparedForExecution(false);
      }
      table.prepareForRendering(pageContext);          
      int index = 0;
      String crit = pageContext.getParameter("CRITERIA" + String.valueOf(index));
      ArrayList exceptions = new ArrayList();
      while (crit != null)
      {
        
        String lovValue = null;
        String lovItemName = null;
        // Each criterion must contain "::"; without it, pos is -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        int pos = crit.indexOf("::");
        lovItemName = crit.substring( 0, pos );
        lovValue = crit.substring( pos+2 );
        if (lovValue != null && ! lovValue.equals(""))
          lovValue = OAUrl.decodeJS(pageContext, lovValue);
        int count = table.getIndexedChildCount();
        for (int j = 0; j < count; j++)
        {
          
          OAWebBean kid =(OAWebBean)table.getIndexedChild(j);
          
          if(kid == null)
            continue;
          
          // The required-criteria check runs once per table child that is not queryable. An empty
          // value for a required item therefore adds one FND_LOV_NULL_CRITERIA message for each
          // such child, labelled through getCriteriaLabel.
          if ((kid.isQueryable()==false) &&
              (lovValue == null || lovValue.equals("")))         
          { // empty
            // If the value is null or empty and the criteria item is required
            if (checkRequired(matchColumnInfo, lovItemName, "CRITERIA"))
            {
              String itemName = getCriteriaLabel(matchColumnInfo, lovItemName);
              // Throw invalid LOV exception.
              exceptions.add(new OAException("FND",
                                             "FND_LOV_NULL_CRITERIA",
                                             new MessageToken[] {
                                               new MessageToken("ITEM",
                                                                itemName) }));
            }
          }
        }
        crit = pageContext.getParameter("CRITERIA" + String.valueOf(++index));

      }
      // Errors from all criteria are collected first and passed as one bundle after the loop, so
      // the user sees every missing item at once.
      OAException.raiseBundledOAException(exceptions);
    }
 }

  /**
   * Looks up the LOV item mappings, first from the transaction cache under a composite key and
   * otherwise from the LOV manager. The result is returned without being stored in the transaction
   * here. A non-numeric regionAppId or akRegionApplicationId throws NumberFormatException, and a
   * missing one becomes -1.
   */
  public Dictionary[] getLovRelations(
    OAPageContext pageContext,
    OAWebBean bean)
  {
    OAKFFListOfValuesBean lovBean = (OAKFFListOfValuesBean)bean;
    String regionCode_Lov = pageContext.getParameter("regionCode");
    int regionApplicationId_Lov = -1;

    String regionAppId_param = pageContext.getParameter("regionAppId");

    if (regionAppId_param != null)
    {
      regionApplicationId_Lov = Integer.parseInt(regionAppId_param);
    }

    String lovBaseItemName = pageContext.getParameter("lovBaseItemName");

    String regionCode_akRegion = (String)lovBean.getAttributeValue(REGION_CODE);

    int akRegionApplicationId = -1;

    String akRegionAppId_param =
      pageContext.getParameter("akRegionApplicationId");

    if (akRegionAppId_param != null)
    {
      akRegionApplicationId = Integer.parseInt(akRegionAppId_param);
    }

    // The key joins the parts without separators; for example region "R", id 0, base item "Item"
    // and AK region "AK" give "lovRelationsR0ItemAK", and a null part appears as "null".
    // akRegionApplicationId is passed to the LOV manager below but is not part of this key.
    String transKey =
      "lovRelations" + regionCode_Lov + regionApplicationId_Lov +
      lovBaseItemName + regionCode_akRegion;

    Dictionary[] matchColumnInfo = 
    (Dictionary[])((OADBTransactionImpl)pageContext.getRootApplicationModule().getOADBTransaction()).getLovRelations(transKey);

    if (matchColumnInfo == null)
    {
      OAKFFListOfValuesBean bean1 = (OAKFFListOfValuesBean)bean;
      matchColumnInfo =
          ((OAPageContextImpl)pageContext).getLovManager().getLovRelations(pageContext,
                                                                bean,
                                                                regionCode_Lov,
                                                                regionApplicationId_Lov,
                                                                lovBaseItemName,
                                                                regionCode_akRegion,
                                                                akRegionApplicationId,
                                                                getApplicationModule(pageContext, bean1));
        
    }

    return matchColumnInfo;
  }


  /**
   * Builds a "javascript:" string that writes each RESULT-direction mapping back into the opener
   * form, and pairs it with one OABoundValueMacParam per such mapping that names the same view
   * attribute. Slots for skipped mappings stay null, because the array is sized to all mappings.
   */
  private BoundValue getReturnURL(
    OAPageContext pageContext,
    Dictionary[] matchColumnInfo,
    OATableBean table)
  {
    String directionRetType = "RESULT";
    String directionID = "lovDirection";
    String itemNameID = "lovItemName";
    String baseItemID = "lovBaseItemName";
    StringBuffer reURL = new StringBuffer("javascript:");
    int resultNum = matchColumnInfo.length;
    BoundValue URLPara;
    OABoundValueMacParam[] bvValue = new OABoundValueMacParam[resultNum];

    String profileValue = pageContext.getProfile("FND_ENABLE_OPEN_LOV_IN_POPUP");
    boolean customProfile = true;
    // Only the exact profile value "FALSE" targets top.opener; any other value, including null,
    // targets window.parent.
    if (("FALSE").equals(profileValue))
      customProfile = false;

    String refWin = "window.parent";
    if (!customProfile)
      refWin = "top.opener";

    String FormName = pageContext.getParameter("formName");

    String RowNum = pageContext.getParameter("RowNum");
    // RowNum is normalised through parseInt, so " 007 " becomes "7"; a non-numeric value throws
    // NumberFormatException.
    if (RowNum != null)
      RowNum = String.valueOf(Integer.parseInt(RowNum.trim()));
    String tableName = pageContext.getParameter("lovTableName");
    String oldCode = pageContext.getParameter("oldCode");
    String lovBaseItemName = pageContext.getParameter("lovBaseItemName");

    // In table-row mode a TableProxy is declared. With oldCode it uses the formName parameter, and
    // otherwise it uses the name of the parent window's DefaultFormName form.
    if (RowNum != null)
    {
      if (oldCode != null)
        reURL.append("var proxy = new TableProxy('").append(SavedSearchAlertCreateCO.escapeJavaScriptString(tableName)).append("', '").append(SavedSearchAlertCreateCO.escapeJavaScriptString(FormName)).append("', "+refWin+");");
      else
        reURL.append("var proxy = new TableProxy('").append(SavedSearchAlertCreateCO.escapeJavaScriptString(tableName)).append("', "+refWin+".document.forms['DefaultFormName'].name, "+refWin+");");
    }
	 
    // For each RESULT mapping, its item must be a rendered table child. Then, for example, base
    // item "Acct", attribute "CodeCombination" and row 3 produce "var Acct =
    // proxy.getFormElement('Acct', 3);Acct.value=unescape('{$CodeCombination}');" with the bound
    // key "<table>:Acct:3". Without a row, lovResult or putResult is emitted instead, keyed by the
    // base item alone.
    for (int i = 0; i < matchColumnInfo.length; i++)
    {
      Dictionary matchInfo = matchColumnInfo[i];
      String direction = (String)matchInfo.get(directionID);
      if (direction == null || ! direction.equals(directionRetType))
      {
        continue;
      }
      String baseItemName = (String)matchInfo.get(baseItemID);
      String itemName = (String)matchInfo.get(itemNameID);
      OAWebBean resultBean = table.findIndexedChild(itemName);
      if (resultBean == null || Boolean.FALSE.equals(resultBean.getAttributeValue(pageContext.getRenderingContext(),
                                                                                 RENDERED_ATTR)))
      {
        // The corresponding return item must be displayed in the results
        // region.
        throw new OAException("FND", "FND_LOV_RESULT_NOT_DISPLAYED",
                              new MessageToken[] { new MessageToken("ITEM",
                                                                    itemName) });
      }
      String viewAttrName = resultBean.getViewAttributeName();
      if (RowNum != null)
      {
        reURL.append("var ").append(baseItemName).append(" = proxy.getFormElement('").append(baseItemName).append("', ").append(RowNum).append(");").append(baseItemName).append(".value=unescape('{$").append(viewAttrName).append("}');");
      }
      else
      if (oldCode != null)
        reURL.append(refWin+".lovResult("+refWin+".document.forms['").append(SavedSearchAlertCreateCO.escapeJavaScriptString(FormName)).append("'].").append(baseItemName).append(", '{$").append(viewAttrName).append("}');");
      else
        reURL.append(refWin+".putResult(").append("'").append(SavedSearchAlertCreateCO.escapeJavaScriptString(FormName)).append("'").append(",").append("'").append(baseItemName).append("', '{$").append(viewAttrName).append("}');");

        
      if (RowNum != null)
        URLPara = new OABoundValueMacParam(tableName+":"+baseItemName+":"+RowNum, viewAttrName);
      else
        URLPara = new OABoundValueMacParam(baseItemName, viewAttrName);
      bvValue[i] = (OABoundValueMacParam)URLPara;
    }

    // Added closeLOVWin function
    reURL = getCloseLOVWinURL(pageContext, reURL, SavedSearchAlertCreateCO.escapeJavaScriptString(tableName),
                              SavedSearchAlertCreateCO.escapeJavaScriptString(lovBaseItemName), RowNum);

    /*
      Execute jsFunction to open the items. JS function context should be baseWin.
      It is called only when given as a name, optionally followed by "()".
    */
    String jsFunc  = pageContext.getParameter("lovJS");
    // lovJS is appended as a baseWin call only when it is an identifier optionally followed by
    // "()", for example "refresh" or "refresh()"; "a(1)" or "x;y" are dropped.
    if (jsFunc != null && jsFunc.trim().matches("[A-Za-z_$][\\w$]*(\\(\\))?"))
      reURL.append("baseWin.").append(jsFunc).append(";");

    String returnURL = reURL.toString();
    // The finished script and the bound parameters travel together as one OABoundValueKFFURL,
    // which becomes the hidden field's value.
    return new OABoundValueKFFURL(returnURL, bvValue);
  }
  
  /**
   * Returns the attributeLabelLong of the first mapping whose lovItemName matches, which is null
   * if that mapping has no label. With no match or a null array it returns the item name itself. A
   * null lovItemName throws NullPointerException.
   */
  static String getCriteriaLabel(Dictionary[] matchColumnInfo, String lovItemName)
  {
    for (int i = 0; matchColumnInfo != null && i < matchColumnInfo.length; i++)
    {
      if (lovItemName.equals(matchColumnInfo[i].get("lovItemName")))
        return (String)matchColumnInfo[i].get("attributeLabelLong");
    }
    return lovItemName;
  }

  private StringBuffer getCloseLOVWinURL(
    OAPageContext pageContext,
    StringBuffer retURL,
    String tableName,
    String itemName,
    String rowNum)
  {
    // Appends to the caller's buffer and returns that same buffer. The table and item names are
    // quoted, while rowNum is inserted as-is.
    retURL.append("_kffLovReturnURLNew('"+ tableName +"', '"+itemName+"', " + rowNum + ");");
    return retURL;
  }
    
  /**
     * Returns the number of rows being displayed for the container  being created.
     */
    public final int getNumberOfRowsDisplayed(OAWebBean bean) 
    {
      Integer numberOfRows = (Integer)((OAKFFListOfValuesBean)bean).getAttributeValue(NUMBER_OF_ROWS_DISPLAYED);
      return ((numberOfRows == null) ? 0 : numberOfRows.intValue());
    }

    /**
     * Sets the number of rows to be displayed for the container for which bean is being created.
     *
     * @param numberOfRowsDisplayed Number of rows that need to be displayed for the container.
     */    
    public final void setNumberOfRowsDisplayed(OAWebBean bean, int numberOfRowsDisplayed)
    {
     ((OAKFFListOfValuesBean)bean).setAttributeValue(NUMBER_OF_ROWS_DISPLAYED,IntegerUtils.getInteger(numberOfRowsDisplayed));
    }

  /**
   * Evaluated at class initialisation, registering the header string under this package name with
   * VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion("$Header: OAKFFListOfValuesHelper.java 120.0.12020000.8 2018/12/24 06:51:22 atgops1 noship $",
                                   "oracle.apps.fnd.framework.webui");
  
  public static final String RCS_ID = 
    "$Header: OAKFFListOfValuesHelper.java 120.0.12020000.8 2018/12/24 06:51:22 atgops1 noship $";
  
}
