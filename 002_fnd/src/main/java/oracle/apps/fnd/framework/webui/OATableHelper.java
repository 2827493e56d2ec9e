package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.Arrays;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Vector;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFormElement;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioButton;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAddTableRowBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.apps.fnd.framework.webui.beans.table.OATotalRowBean;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FirePartialAction;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.collection.ArrayUINodeList;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.ChildIdDataObject;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.DataBoundValue;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.IntegerDataObject;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewLink;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewRowImpl;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * This is the helper class which provides implementation for the <b>OATableBean</b>.
 */
public class OATableHelper extends OAWebBeanBaseTableHelper
{
  public static final  String  RCS_ID = "$Header: OATableHelper.java 120.42.12020000.77 2020/02/24 17:22:10 builder ship $";
  /**
   * The flag holds the result of registering RCS_ID for this package, made when the class is
   * initialised.
   */
  public static final  boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Page-context parameter key for the outer table's current row while its named children process
   * form data, and for the master row found from an inner-table event source in
   * prepareForFormSubmit; inner tables remove it again during preRender.
   */
  private static final String CURRENT_MASTER_ROW = "currentMasterRow";


  // Javadoc inherited
  @Override
  public OAWebBean createWebBean(OAPageContext pageContext, 
                                 OAWebBeanMetaData mElement, 
                                 String localNodeName)
  {
    // Without metadata only the UI node name is assigned; with metadata, setMetaDataProperties
    // applies the full definition, customization bindings, detail and actions. After that the
    // table takes the next generated UI node name from the page context and is registered for the
    // request-finalize callback.
    OATableBean table = new OATableBean();

    if (mElement != null)
    {
      setMetaDataProperties(pageContext, table, mElement, localNodeName);
    }
    else
      OAWebBeanHelper.createAndSetUINodeName(pageContext, table, localNodeName);

    // Assign the name after ID
    table.setName(((OAPageContextImpl)pageContext).nextUINodeName());

    // register for callback
    ((OAPageContextImpl)pageContext).addRequestFinalizeEventListener(table);
    return table;
  }

  // Javadoc inherited
  @Override
  public void initialize(OAWebBean bean, String localNodeName)
  {
    // The base initialization runs first. The four navigator attributes are then seeded with -1 as
    // a marker: prepareNavigatorProperties clears them when all four still hold -1, instead of
    // treating them as navigator values.
    super.initialize(bean, localNodeName);
    final OATableBean table = (OATableBean) bean;
    
    table.setAttributeValue(MAX_VALUE_ATTR, IntegerUtils.getInteger(-1));
    table.setAttributeValue(MIN_VALUE_ATTR, IntegerUtils.getInteger(-1));
    table.setAttributeValue(VALUE_ATTR, IntegerUtils.getInteger(-1));    
    table.setAttributeValue(BLOCK_SIZE_ATTR, IntegerUtils.getInteger(-1));

    // Detail disclosure, row header data and the name are bound to value objects tied to this
    // table, so their values are computed when read rather than fixed here.
    BoundValue detailDisclosureBinding =
      new OADataBoundValueDetailDisclosure(table);

    table.setAttributeValue(DETAIL_DISCLOSURE_ATTR,
                            detailDisclosureBinding);

    BoundValue rowHeaderDataBinding = new OADataBoundValueRowHeader(table);

    table.setAttributeValue(ROW_HEADER_DATA_ATTR,
                            rowHeaderDataBinding);

    BoundValue nameAccessor = new OADataBoundValueTableName(table);
    table.setAttributeValue(NAME_ATTR, nameAccessor);

  }

  // Javadoc inherited
  @Override
  protected void setMetaDataProperties(OAPageContext pageContext, 
                                       OAWebBean      bean, 
                                       OAWebBeanMetaData mElement, 
                                       String localNodeName)
  {

    final OATableBean table = (OATableBean) bean;

    // The no-search message is both display text and a marker: prepareForFormSubmit and preRender
    // compare the alternate text with this exact message and swap in the default alternate text
    // once the row set is prepared for execution.
    table.setAlternateText(pageContext.getMessage("FND", "FND_NO_SEARCH_TEXT", null));

    table.setUserCustomizable(mElement.isUserCustomizable(pageContext));

    boolean tabularFunctionSet       = false;
    boolean userCustomizationCriteriaSet = false;
    
    // Rich interactions stay on unless the profile equals FALSE in any case; an unset profile
    // leaves them on.
    boolean isRichTableEnabled =  true;
    String enableRichInteractions = pageContext.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS");
    if ("FALSE".equalsIgnoreCase(enableRichInteractions)) { isRichTableEnabled = false; }
        
    // With rich interactions on, rows displayed, user criteria, tabular function, column widths
    // and the frozen column are all read through customization bindings on the table.
    if (isRichTableEnabled)
    {
      table.setRefreshEnabled(true);

      BoundValue numberOfRowsDisplayedBinding =
        new OADataBoundValueCustomization(table, NUMBER_OF_ROWS_DISPLAYED);
      table.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, numberOfRowsDisplayedBinding);

      BoundValue userCustomizationCriteriaBinding =
        new OADataBoundValueCustomization(table, USER_CUSTOMIZATION_CRITERIA);
      table.setAttributeValue(USER_CUSTOMIZATION_CRITERIA, userCustomizationCriteriaBinding);

      BoundValue tabularFunctionBinding =
        new OADataBoundValueCustomization(table, TABULAR_FUNCTION);
      table.setAttributeValue(TABULAR_FUNCTION, tabularFunctionBinding);

      BoundValue tableColumnsWidthCodeBinding =
        new OADataBoundValueCustomization(table, COLUMNS_WIDTH_KEY);
      table.setAttributeValue(COLUMNS_WIDTH_KEY, tableColumnsWidthCodeBinding);

      BoundValue tableFrozenColumnIdBinding = 
        new OADataBoundValueCustomization(table, FROZEN_COLUMN_ID);
      table.setAttributeValue(FROZEN_COLUMN_ID, tableFrozenColumnIdBinding);
      
      // These flags record which bindings now exist, so the later blocks do not bind them a second
      // time.
      tabularFunctionSet = true;
      userCustomizationCriteriaSet = true;
    }

    // The list-search profile counts only when it equals TRUE in any case; an unset profile counts
    // as off. If it is on while rich interactions are off, only the user customization criteria
    // get a binding.
    boolean isLOVSearchEnabled = "TRUE".equalsIgnoreCase(pageContext.getProfile("FND_ENABLE_LIST_SEARCH"));
    if(!isRichTableEnabled && isLOVSearchEnabled) {
        BoundValue userCustomizationCriteriaBinding =
        new OADataBoundValueCustomization(table, USER_CUSTOMIZATION_CRITERIA);
        table.setAttributeValue(USER_CUSTOMIZATION_CRITERIA, userCustomizationCriteriaBinding);
        userCustomizationCriteriaSet = true;
    }

    // This last fallback applies only when both profiles are off and the table is
    // user-customizable. It binds criteria, rows displayed and tabular function, but not column
    // widths or the frozen column.
    if (!isRichTableEnabled && !isLOVSearchEnabled && table.isUserCustomizable())
    {
      if (!userCustomizationCriteriaSet)
      {
        BoundValue userCustomizationCriteriaBinding =
          new OADataBoundValueCustomization(table, USER_CUSTOMIZATION_CRITERIA);
        table.setAttributeValue(USER_CUSTOMIZATION_CRITERIA,
                                userCustomizationCriteriaBinding);
      }

      if (!tabularFunctionSet)
      {
        BoundValue numberOfRowsDisplayedBinding =
          new OADataBoundValueCustomization(table, NUMBER_OF_ROWS_DISPLAYED);
        table.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED,
                                numberOfRowsDisplayedBinding);

        BoundValue tabularFunctionBinding =
          new OADataBoundValueCustomization(table, TABULAR_FUNCTION);
        table.setAttributeValue(TABULAR_FUNCTION,
                                tabularFunctionBinding);
      } // if
    } // if

    // The customization bindings above are already in place when the base class and the container
    // helper apply the rest of the metadata.
    super.setMetaDataProperties(pageContext, bean, mElement, localNodeName);

    // Child weblayout properties
    OAWebBeanContainerHelper.setMetaDataProperties(pageContext, this, bean,
      mElement, localNodeName);

    // Copied only when the metadata defines a value, so a null leaves the bean's own setting.
    Boolean recordHistoryEnabled = (Boolean) mElement.getAttribute(pageContext, RECORD_HISTORY_ENABLED);
    if (recordHistoryEnabled != null)
    {
      bean.setAttributeValue(RECORD_HISTORY_ENABLED, recordHistoryEnabled);
    }

    // Email and printable facets display all rows
    if ( LafUtils.isEmailFacet(pageContext) || LafUtils.isPrintableFacet(pageContext) )
    {
      // Email and printable output take the row count from the VO_MAX_FETCH_SIZE profile, or -1
      // when it is unset, instead of the metadata value.
      prepareForPrintablePage(pageContext, table);
    }
    else
    {
      // Normal pages use the row count defined in metadata.
      table.setNumberOfRowsDisplayed(mElement.getNumberOfRowsDisplayed(pageContext));
    }

    // if user control on columns are allowed.
    String userCtrlOnColsStr = (String)mElement.getAttribute(pageContext, "enableUserControlOnColumns");
    // Only the exact lowercase string "true" turns user column controls on; any other value leaves
    // the bean's setting untouched.
    if("true".equals(userCtrlOnColsStr))
    {
       table.setUserControlsOnTableEnabled(true);
    }

    // Administrator criteria and the metadata ID are stored as plain values, unlike the user
    // criteria bound above.
    table.setAttributeValue(ADMIN_CUSTOMIZATION_CRITERIA, mElement.getCustomizationCriteria(pageContext));

    table.setAttributeValue(ID_ATTR, mElement.getID(pageContext));

    setPartialRenderProperties(pageContext, bean, mElement);

    // processDetail builds the detail bean from its child and removes that child from the indexed
    // children, so it runs before the child loop below, which then never sees the detail as a
    // column.
    processDetail(pageContext, mElement, table);

    processTableActions(pageContext, table, mElement);

    // Process the rowHeaderAttribute
    table.setRowHeaderViewAttributeName((String) 
      mElement.getAttribute(pageContext, ROW_HEADER_VIEW_ATTRIBUTE_NAME));
    // With the accessibility profile set to S, a row header column named in metadata is copied
    // onto the table; processRequest later turns it into row-header column data.
    String profile = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
    if (profile != null && "S".equals(profile))
    {
      final String rowHeaderColumn = (String) mElement.getAttribute(pageContext, ROW_HEADER_COL);
      if (rowHeaderColumn != null)
      {
        table.setAttributeValue(ROW_HEADER_COL, rowHeaderColumn);
      }
    }

    // For every child, if it is user customizable, then set user custom
    // data binding for SORTABLE_STATE and SORT_SEQUENCE attribute.
    int noOfChild = table.getIndexedChildCount();
    for (int i=0; i < noOfChild; i++)
    {
       // Only data attributes and flow layouts that are user-customizable get customization
       // bindings; other children are left as they are.
       UINode   tempNode = table.getIndexedChild(i);
       if (tempNode instanceof OAWebBeanDataAttribute)
       {
          OAWebBeanDataAttribute  childNode = 
                 (OAWebBeanDataAttribute) tempNode;
          if (childNode.isUserCustomizable())
          {
           // Keep the static values so that the customization bindings do not overwrite them
           String tabularFunc_tmp = childNode.getTabularFunctionCode(pageContext);
           Object sortable_state_tmp = childNode.getAttributeValue(SORTABLE_STATE);
           Object sort_seq_tmp = childNode.getAttributeValue(SORT_SEQUENCE);
            childNode.setAttributeValue(TABULAR_FUNCTION, 
              new OADataBoundValueCustomization(childNode, TABULAR_FUNCTION));
            childNode.setAttributeValue(SORTABLE_STATE, 
              new OADataBoundValueCustomization(childNode, SORTABLE_STATE));
            childNode.setAttributeValue(SORT_SEQUENCE, 
              new OADataBoundValueCustomization(childNode, SORT_SEQUENCE));
              childNode.setTabularFunctionCode(tabularFunc_tmp);
              childNode.setAttributeValue(SORTABLE_STATE, sortable_state_tmp);
              childNode.setAttributeValue(SORT_SEQUENCE, sort_seq_tmp);
          }
       } 
       // When toolbar row is added inside the header, DataBoundValue for 
       // OAFlowLayoutBean also needs to be added to retain the customized sort order
       // and sort state of the column.
       if (tempNode instanceof OAFlowLayoutBean)
       {
          OAFlowLayoutBean  childNode =
                 (OAFlowLayoutBean) tempNode;
          // Flow layouts get sort state and sort sequence bindings only; they carry no tabular
          // function.
          if (childNode.isUserCustomizable())
          {
            childNode.setAttributeValue(SORTABLE_STATE, 
              new OADataBoundValueCustomization(childNode, SORTABLE_STATE));
            childNode.setAttributeValue(SORT_SEQUENCE, 
              new OADataBoundValueCustomization(childNode, SORT_SEQUENCE));
          }
       }
    } // for 

  } // setMetaDataProperties()


  // method to process detail / master detail properties
  private void processDetail(OAPageContext pageContext, 
                               OAWebBeanMetaData mElement, 
                               OATableBean table)
  {
    String     tableUINodeName;

    String detailAttrName =
      (String) mElement.getAttribute(pageContext, DETAIL_VIEW_ATTRIBUTE_NAME);

    // Only JRAD metadata is inspected. For any other metadata the detail bean, the detail view
    // attribute and the all-details flag are all left unset.
    if (mElement.isJRADMetaData(pageContext))
    {
      // Get the detail Child element it should be only one
      JRADWebBeanMetaData children[] = ((JRADWebBeanMetaData) mElement).getChildrenOfGroupingName(pageContext, DETAIL_CHILD_ATTR);
  
      if (children != null)
      {
        children[0].getStyle(pageContext);

        // Only the first detail child is used. Its bean is created through the factory under the
        // table and then removed from the indexed children, so it renders as the detail and not as
        // a column.
        tableUINodeName = children[0].getUINodeName(pageContext);
  
        table.setDetail(pageContext.getWebBeanFactory().createWebBean(pageContext, 
                                                                      table, 
                                                                      tableUINodeName));
  
        // remove the child from the parent
        table.removeIndexedChild(pageContext.findChildIndex(table, tableUINodeName));
  
        // A detail child without a detail view attribute fails only in developer mode; otherwise
        // processing continues with the null or blank attribute name.
        if (detailAttrName == null || "".equals(detailAttrName.trim()))
        {
          if(pageContext.isDeveloperMode())
            throw new OAException("FND", "FND_DETAIL_VIEW_UNSET");
        }
      }
  
      // Set even when null or blank. processFormDataChildren then processes every row's named
      // children, and handleDetailDisclosureEvent returns without changing any row.
      table.setDetailViewAttributeName(detailAttrName);

      Boolean allDetailsEnabled = (Boolean) mElement.getAttribute(pageContext, ALL_DETAILS_ENABLED_ATTR);

      // Only an explicit metadata value changes the all-details setting.
      if (allDetailsEnabled != null)
      {
        table.setAllDetailsEnabled(allDetailsEnabled);
      }

    } // if
  } // processDetail


  // Javadoc inherited
  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean bean)
  {
    final OATableBean table=(OATableBean)bean;

    final String event    = pageContext.getParameter("event");
    final String source   = pageContext.getParameter("source");
    final String myId = bean.getID();

    // The detach state is keyed on the bean ID, which the request sends as source for detach and
    // undetach. The state then steers range sizes in handleSortEvent and
    // handleTableNavigationEvents and the navigator value and block size in
    // prepareNavigatorProperties.
    if("detach".equals(event) && source != null && source.equals(myId))
    {
      bean.setAttributeValue(TABLE_DETACH_STATE,"detached");
    }
    else if("undetach".equals(event) && source != null && source.equals(myId))
    {
      bean.setAttributeValue(TABLE_DETACH_STATE,"undetached");
    }

    super.processFormRequest(pageContext, table);

    // prepareForFormSubmit runs at most once per request: it sets PREPARED_FOR_FORM_SUBMIT, and
    // finalizeRequest clears it again at the end of the request.
    Boolean alreadyDone = (Boolean) bean.getAttributeValue(PREPARED_FOR_FORM_SUBMIT);

    if(alreadyDone == null || !alreadyDone)
    {
      prepareForFormSubmit(pageContext, bean);
    }
  }

  /**
   * Render-time processing that runs after the controller: sets up the
   * scroll mode, the rich table scripts and the export data bean.
   **/
  @Override
  protected void processRequestAfterController(OAPageContext pageContext, OAWebBean bean)
  {
     final OATableBean table = (OATableBean) bean;
     final OAWebBean headerStampBean = (OAWebBean) table.getColumnHeaderStamp();

     // Only scroll-mode tables keep VERTICAL_SCROLL_ENABLED; for other tables the attribute is set
     // to null.
     if(!OATableUtils.isScrollModeTable((OATableBean) bean, pageContext))
     {
       ((OATableBean) bean).setAttributeValue(VERTICAL_SCROLL_ENABLED, null);
     }
     else
     {
       ((OATableBean) bean).setAttributeValue(VERTICAL_SCROLL_ENABLED, Boolean.valueOf(true));
     }

     super.processRequestAfterController(pageContext, bean);

     if (isRichTable(pageContext, bean))
     {
       setCustomizationCodeOnBean(pageContext, (OAWebBeanTable) bean);
     }

     // A missing RICH_TABLE value counts as false.
     Object richTableVal = table.getAttributeValue(RICH_TABLE);
     boolean richTable = false;
     int     sortLink = 0;

     if(richTableVal != null)
       richTable = ((Boolean)richTableVal).booleanValue();

     // sortLink is 0 only when the accessibility profile is exactly N; an unset profile or any
     // other value gives 1.
     String isSortLinkFlag = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
     if ("N".equals(isSortLinkFlag))
       sortLink= 0;
     else
       sortLink=1;

     if (richTable)
     {
       // With sortLink 0, a header stamp of any type other than OASortableHeaderBean gets its
       // value bound to the sortable header value in mode 0.
       if( sortLink == 0 && headerStampBean != null)
       {
         if (!(headerStampBean instanceof OASortableHeaderBean))
         {
           headerStampBean.setAttributeValue(VALUE_ATTR, 
             new OABoundValueSortableHeaderValue(table, 0));
         }
       }

       // The rich table script library is added only if the page has not registered it yet,
       // however many rich tables the page holds.
       if (pageContext.getJavaScriptLibrary("RichTableUI") == null)
         pageContext.putJavaScriptLibrary("RichTableUI","cabo/oajsLibs/richTable.js");

       // Do not initialize the rich table twice
       Object visibleFlag = table.getAttributeValue(null,TABLE_INVISIBLE_ONLOAD);
       // Returning here also skips the footer reorder flag, the list-view onload script and the
       // export data bean set-up further down.
       if (visibleFlag != null && Boolean.TRUE.equals(visibleFlag))
         return;

       String tableID = (String) table.getAttributeValue(null,ID_ATTR);
       // The cast requires the root web bean to be an OABodyBean.
       OABodyBean body = (OABodyBean) pageContext.getRootWebBean();
       String body_onload = null;

       if (body != null)
         body_onload = body.getOnLoad();
       
       bean.setAttributeValue(RENDER_LOADING_ICON, Boolean.TRUE);
       
       String new_body_onload = null;
       // Each rich table appends its own init call to the body onload; for example, an onload of
       // "a();" for table T1 becomes "a();CTinitRichTableUI('T1');".
       if(body_onload == null)
       {                  
           new_body_onload = "CTinitRichTableUI('" + tableID + "');";
           body.setOnLoad(new_body_onload);
       }
       else
       {
           new_body_onload = body_onload.concat("CTinitRichTableUI('" + tableID + "');");
           body.setOnLoad(new_body_onload);
       }
      
      // The PPR onload hook is appended once per page, because the indexOf check finds it already
      // present. For example, tables T1 then T2 give
      // "CTinitRichTableUI('T1');CTaddEventToPPROnLoad();CTinitRichTableUI('T2');".
      if (new_body_onload == null)
         body.setOnLoad("CTaddEventToPPROnLoad();");
      else if (new_body_onload.indexOf("CTaddEventToPPROnLoad()") == -1)            
        body.setOnLoad(new_body_onload.concat("CTaddEventToPPROnLoad();"));
     }
     else
     {
       // Non-rich tables get the query-by-example onload instead of the rich table set-up.
       addOnloadForQbe(pageContext, table);
     }

     // When Footer exist it should not be reordered along with the header.
     if (table.getFooter() != null)
     {
       table.setAttributeValue(EXCLUDE_FOR_REORDER, Boolean.TRUE);
     }

    // The list-view onload script and the export data bean are prepared last, after the rich-table
    // and footer handling.
    addTableListViewOnloadScript(pageContext, table);
    super.prepareExportTableDataBean(pageContext, table);
  }

  /**
   * Builds this request's rendering state from the bound row set and runs the table events for
   * requests that are not form submissions.
   */
  public void prepareForRendering(final OAPageContext pageContext, final OAWebBean bean)
  {
    final OATableBean table = (OATableBean) bean;
    // State from an earlier render is cleared first (selection, header and footer stamps, table
    // data and an inner table's named data objects), so each step below builds from scratch.
    initViewUsageName(pageContext, table);
    OAPageBean.createAndAddHiddenPKFields(pageContext, table, table);
    clearTableSelection(table);
    clearColumnHeadersAndFormats(table);
    clearColumnFooters(table);
    clearTableData(table);
    clearInnerTableData(pageContext, table);

    // Without cached metadata setMetaDataProperties did not prepare the printable page
    if (bean.getAttributeValue(META_DATA_CACHE_ATTR) == null &&
        (LafUtils.isEmailFacet(pageContext) || LafUtils.isPrintableFacet(pageContext)))
    {
      prepareForPrintablePage(pageContext, table);
    }

    prepareTableSelection(pageContext, table);

    // The query runs only when DATA_QUERIED_ATTR is not TRUE.
    if (!Boolean.TRUE.equals(table.getAttributeValue(pageContext.getRenderingContext(), DATA_QUERIED_ATTR)))
    {
      queryDataInternal(pageContext, table);
    }

    // Flex columns, row headers, column headers, footers and the deferred data binding are
    // prepared in this order.
    prepareFlexColumns(pageContext, table);
    prepareRowHeaders(pageContext, table);
    prepareColumnHeadersAndFormats(pageContext, table);
    prepareColumnFooters(pageContext, table);
    prepareDataObject(pageContext, table);
    // On a form submission, prepareForFormSubmit has already dispatched the table events, so they
    // are handled here only for other requests.
    if (!pageContext.isFormSubmission())
      handleTableEvents(pageContext, table);

    // if this is the inner table of a table then bind its navigation and naming properties
    updateInnerTableProperties(pageContext, bean, 3);

    // A null or empty summary falls back to the short description.
    String summary = (String) table.getAttributeValue(pageContext.getRenderingContext(), SUMMARY_ATTR);

    if(summary == null || "".equals(summary))
    {
      table.setAttributeValue(SUMMARY_ATTR,
                              (String) table.
                              getAttributeValue(pageContext.getRenderingContext(), SHORT_DESC_ATTR));
    }

    prepareNavigatorProperties(pageContext, table);

    // On requests that are not form submissions, preRender reads this flag and skips initViewRange
    // once it is set.
    table.setAttributeValue(PREPARED_FOR_RENDERING, Boolean.TRUE);

    // Setting Range attributes here instead of Render
    setRangeAttributes(pageContext, table);

    // Record history needs both the bean flag and the profile value Yes in any case; the globe
    // icons below need both the bean flag and the profile value TRUE in any case.
    if (table.isRecordHistoryEnabled() &&
        "Yes".equalsIgnoreCase(pageContext.getProfile("FND_RECORD_HISTORY_ENABLED")))
    {
      // Prepare the record history icon bindings and popup.
      prepareRecordHistoryIconsAndPopUps(pageContext, table);
    }

    if (table.isTranslationEditorEnabled() &&
        "TRUE".equalsIgnoreCase(pageContext.getProfile("FND_ENABLE_GLOBE_TRANSLATION")))
    {
      // Prepare the globe icon bindings and popup.
      prepareGlobeIconsAndPopUps(pageContext, table);
    }

  } // prepareForRendering()


  /**
   * Rebuilds the ORDER BY from the stored sort columns and states; with no stored columns nothing
   * changes. The clause is set only when it differs from the view object's current clause, and
   * each change leaves a transient value named after the table plus _execQuery, e.g. T1_execQuery,
   * marking that the query must run again.
   */
  @Override
  protected void resetSortProperties(OAPageContext context, OAWebBeanBaseTable table)
  {
    String columnList = OATableUtils.getSortColumns(context, table);
    String stateList = OATableUtils.getSortStates(context, table);

    if (columnList == null) return;
    // rebuild the orderby clause
    RowSet rowSetToPush = getRowSetToPush(context, table);
    String orderByClause = getOrderByFromFlat(context, table, rowSetToPush, columnList, stateList);

    // The cast requires the row set's view object to be an OAViewObject.
    OAViewObject vo =  (OAViewObject)rowSetToPush.getViewObject();
        
    // If the orderby clause is the same, do not set the orderby
    String currentSQL = vo.getOrderByClause();
    if (!orderByClause.toString().equals(currentSQL))
    {
        vo.setOrderByClause(orderByClause);

        // Since Orderby will cause an Execute to happen, put up a Sentinel
        context.putTransactionTransientValue(((OATableBean)table).getName() + "_execQuery", Boolean.TRUE);
    }
  }

  /**
   * Records the viewport height before the skip check, so even a skipped table keeps the height
   * the client posted. The key is viewPortHeight: plus the bean ID, and it is also registered as a
   * partial-page target.
   */
  @Override
  public void processFormData(OAPageContext pageContext, OAWebBean bean)
  {
    // The view port height is saved in a request parameter, whatever the mode of the table.
    String viewPortHeightkey = "viewPortHeight:" + bean.getID();
    String viewPortHeight = pageContext.getParameter(viewPortHeightkey);
    if(viewPortHeight != null && !"".equals(viewPortHeight))
    {
      bean.setAttributeValue(TABLE_VIEW_PORT_HEIGHT,viewPortHeight);
      OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[]{viewPortHeightkey});
    }

    if (((OATableBean)bean).isSkipProcessFormData(pageContext)) return;

    // Call point 2 gives an inner table its per-row name and view usage before the base class
    // processes the children.
    updateInnerTableProperties(pageContext, bean, 2);
    super.processFormData(pageContext, bean);
  }


  /**
   * Pushes each rendered row's posted values into the bound row set. Early exits cover transposed,
   * unrendered and unbound tables, dialog-page re-submits, tables without form elements and row
   * sets not prepared for execution. Then the rendered and current row counts are compared for
   * stale data, each row is made current in turn for its children, and radio or checkbox selection
   * is applied across rows. Validation failures are collected and raised together at the end.
   */
  @Override
  public void processFormDataChildren(OAPageContext pageContext, OAWebBean bean)
  {
    final OATableBean  table = (OATableBean) bean;

    // A null transposed flag counts as false.
    Boolean transposedTable = (Boolean)table.getAttributeValue(TRANSPOSED_TABLE_ATTR);

    if ( ((transposedTable==null) ? false : transposedTable.booleanValue()) == true)
    {
      // transposed tables are not processed here
      return;
    }

    // Get the bound rowset and update current row
    if (Boolean.FALSE.equals(table.getAttributeValue(pageContext.getRenderingContext(),RENDERED_ATTR)))
    {
      // Only an explicit FALSE rendered value stops processing; a null value counts as rendered.
      return;
    }

    String viewUsageName  = table.getViewUsageName();

    if (viewUsageName == null) return;

    // the table does not have its own iterator - skip processing
    RowSet rowSetToPush = getRowSetToPush(pageContext, table);

    if (rowSetToPush == null) return;

    String currentUrl = pageContext.getParameter("_fwkAbsolutePageName");
    if (pageContext.isFormSubmission() )
    {
      if ("/oracle/apps/fnd/framework/webui/OADialogPage:::".equals(currentUrl) )
      {
        return; // This is a re-submit on the dialog page
      }
    }

    // Computed once; for each row it decides whether the row is published to children as
    // currentCVURow or as CURRENT_MASTER_ROW.
    boolean innerTable = isTableInnerTable(table);

    // A table without form elements has nothing to process.
    if (!formElementFoundInTable(table, rowSetToPush))
    {
      return;
    }

    if(!isPreparedForExecution(rowSetToPush)) return;

    String tableName = table.getName();
    // tableSize is the row count the page context holds for this table name and serves as the
    // expected row count; rows holds what the row set's range contains now, and the row loop below
    // runs over tableSize.
    int tableSize = pageContext.getTableSize(tableName);

    Row rows[] = rowSetToPush.getAllRowsInRange();
    int estimatedRangeRowCount = rows.length;

    // Fewer rows in the range than expected, e.g. 8 against 10, leads to an error page only when
    // the submitted form is the form that holds this table.
    if (estimatedRangeRowCount < tableSize)
    {
      String formSubmitName = pageContext.getFormSubmitName();
      FormBean form = (FormBean)findParentByType(table, "HTMLFORM", FormBean.class);
      String formName = (form == null) ? null : form.getName();

      if (formSubmitName != null)
      {
        if (formSubmitName.equals(formName))
        {
          // The cause text, with the view object name and the expected and actual counts, is built
          // only in developer, diagnostic or statement-logging mode; otherwise the stale-data page
          // gets a null cause.
          if (isPreparedForExecution(rowSetToPush))
          {
            String causeKey = null;
            if (pageContext.isDeveloperMode() ||
                pageContext.isDiagnosticMode() ||
                pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
              MessageToken[] tokens = { new MessageToken("VO_FULLNAME",
                                                         rowSetToPush.getViewObject().getFullName()),
                                        new MessageToken("EXPECTED_ROW_NUM",
                                                         tableSize + ""),
                                        new MessageToken("ACTUAL_ROW_NUM",
                                                         estimatedRangeRowCount + "")
                                      };
              causeKey = pageContext.getMessage("FND", "FND_STALE_DATA_CAUSE3", tokens);
            }

            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
              pageContext.writeDiagnostics(this, "The requested page contains stale data. Cause: " + causeKey, OAFwkConstants.STATEMENT);
            }
            OADialogManager.redirectToStaleDataErrorPage(pageContext, causeKey);
          }
          else if (pageContext.isBackNavigationFired(true))
          {
            pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
          }
          else
          {
            pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
          }
        }
      }
    }
    else if (estimatedRangeRowCount > tableSize)
    {
      // only an error when the resubmission comes from back navigation
      if (pageContext.isBackNavigationFired(true))
      {
        // Reached on back navigation when the range holds more rows than expected, e.g. 12 against
        // 10; it is an error only with the STRONG stale-data level, and only for the submitted
        // form.
        if("STRONG".equals(getStaleDataCheckLevel(pageContext, (OAWebBeanBaseTable) table)))
        {
          String formSubmitName = pageContext.getFormSubmitName();
          FormBean form = (FormBean)OAWebBeanUtils.findParentByType(table, "HTMLFORM", FormBean.class);
          String formName = (form == null) ? null : form.getName();

          if (formSubmitName != null)
          {
            if (formSubmitName.equals(formName))
              pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
          }
        }
      }
    }

    // Per-row validation errors are collected here, so one bad row does not stop the rest; all are
    // raised as one bundle at the end.
    ArrayList exceptionList = new ArrayList();
    // Nested tables share one in-table flag in the page context. Only the table that set it (flag
    // 1) clears it, so an outer table holds the flag while its inner tables process.
    int doneProcessingFlag = 0;

    if (!inTableProcessFormData(pageContext))
    {
      doneProcessingFlag = 1;
      setInTableProcessFormData(pageContext);
    }

    // Row validation is off while rows are made current one after another; the inner finally block
    // switches it back on.
    rowSetToPush.setRowValidation(false);

    // The current row and the view object's row state are saved here and restored in the finally
    // block, whatever happens in the loop.
    final Row savedRow = rowSetToPush.getCurrentRow();

    saveCurrentRowState(rowSetToPush.getViewObject(), pageContext);

    // Primary-key view attribute names and their matching UI node names serve both the stale-data
    // check and the mapping of selected rows from the request.
    final String pkValueAttributeNames[] = getPkViewAttrNames(rowSetToPush);
    final String pkColumnNames[] = getPkUiNodeNames(table.getDataObjectName(),
                                                    pkValueAttributeNames);

    try
    {
      // Handle any table actions or events here.
      processFormDataTableActions(pageContext, bean);

      // Table actions and query-by-example input are processed once, before any row.
      processFormDataQbe(pageContext, bean);

      // The loop runs over the expected count, not the range. Before the children run, the page
      // context's row index for this table is set to i.
      for (int i = 0; i < tableSize; ++i)
      {

        final Row rowToPush = rows[i];

        // set current row for iteration
        rowSetToPush.setCurrentRow(rowToPush);
        pageContext.setTableRowIndex(tableName, i);
        boolean validateRowOK = true;
        String addlAttrs = null;

        // checkAttributes compares the row with the posted primary-key values; the finally block
        // builds the cause text only if that check failed and a diagnostic or logging mode is on.
        try
        {
          // This is used to implement stale data checking
          validateRowOK = checkAttributes(pageContext, table, rowSetToPush, pkValueAttributeNames,
                                          pkColumnNames, rowToPush);
        }
        finally
        {
          if (!validateRowOK &&
              (pageContext.isDeveloperMode() ||
               pageContext.isDiagnosticMode() ||
               pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)))
          {
            addlAttrs = getStaleDataErrorCause(pageContext, rowSetToPush.getViewObject(), pkValueAttributeNames);
          }
        }

        // A failed check sends the user to the stale-data page; when statement logging is on, the
        // cause is logged first.
        if (!validateRowOK)
        {
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            pageContext.writeDiagnostics(this, "The requested page contains stale data. Cause: " + addlAttrs, OAFwkConstants.STATEMENT);
          }
          OADialogManager.redirectToStaleDataErrorPage(pageContext, addlAttrs);
        }

        // Check if an event occured on a row.
        // The source row is stored based on a row reference so that later
        // event handlers get the right one.
        if (isEventSourceRow(pageContext, table, i, rowSetToPush, rowSetToPush.getCurrentRow()))
        {
          // The event's source row is keyed by its row reference: the key goes into the
          // evtSrcRowRef parameter, and the row itself into a transient transaction value under
          // that key.
          String key = getRowRef(rowSetToPush.getCurrentRow(), rowSetToPush);
          pageContext.putParameter("evtSrcRowRef", key);
          pageContext.putTransactionTransientValue(key, rowSetToPush.getCurrentRow());
        }

        // if this is a table inside a table then set the current row as a parameter
        // this will be used to set attributes into the current row
        Row currentRow = rowSetToPush.getCurrentRow();

        // In an inner table, this row's children read it from currentCVURow; it is removed right
        // after, so it does not carry over to the next row or table.
        if (innerTable)
        {
          pageContext.putParameter("currentCVURow", currentRow);
        }

        processFormDataIndexedChildren(pageContext, bean);

        if (innerTable)
        {
          pageContext.removeParameter("currentCVURow");
        }

        // For detail-disclosure tables, processFormDataNamedChildren() is
        // skipped for rows whose detail is hidden.

        if (!innerTable) pageContext.putParameter(CURRENT_MASTER_ROW, currentRow);

        // CURRENT_MASTER_ROW, set just above for outer tables, stays in place while the named
        // children (such as an inner table) run, and is removed after them.
        boolean skipProcessFormDataNamedChildren = false;

        String detailAttrName = table.getDetailViewAttributeName();

        // A hidden detail is the string N in any case or Boolean FALSE. Any other value, including
        // null, Y or TRUE, counts as shown and processes the named children.
        if (detailAttrName != null && !"".equals(detailAttrName.trim()))
        {
          Object detailAttrVal =
            currentRow.getAttribute(detailAttrName);

          if (detailAttrVal instanceof String)
          {
            if ("N".equalsIgnoreCase((String) detailAttrVal))
            {
              skipProcessFormDataNamedChildren = true;
            }
          }
          else if (Boolean.FALSE.equals(detailAttrVal))
          {
            skipProcessFormDataNamedChildren = true;
          }
        }

        if (!skipProcessFormDataNamedChildren)
        {
          processFormDataNamedChildren(pageContext, bean);
        }
        else
        {
          // Flex fields still need their form data processed so that the
          // current row gets their changes. Named children may not be web beans.
          UINode table1 = (UINode)bean;
          // For a row with a hidden detail, only descriptive and key flex children are processed;
          // named children that are not web beans are skipped.
          Enumeration childreNames = table1.getChildNames(null);
          while (childreNames != null && childreNames.hasMoreElements())
          {
            String nodeName = (String) childreNames.nextElement();
            UINode webBean = table1.getNamedChild(null, nodeName);
            if (webBean instanceof OAWebBean)
            {
              OAWebBean webBean2 = (OAWebBean) webBean;
              String style = webBean2.getStyle();
              if ("DESCRIPTIVE_FLEX".equals(style) || "KEY_FLEX".equals(style))
              {
                webBean2.processFormData(pageContext);
              }
            } // if
          } // while
        } // if

        if (!innerTable) pageContext.removeParameter(CURRENT_MASTER_ROW);

        // Validate LOV input items in the Table.
        if (!(((OAPageContextImpl) pageContext).isServerUnvalidated()))
        {
          // Unless the request is marked server-unvalidated, each rendered LOV text bean not
          // flagged as unvalidated is validated against this row.
          UINode lovBeans[] = OAWebBeanUtils.findAllRenderedBeansOfStyle(table, "LOV_TEXT");
          if (lovBeans != null)
          {
            for(int ii = 0; ii < lovBeans.length; ++ii)
            {
              OAMessageLovInputBean lovBean = (OAMessageLovInputBean) lovBeans[ii];
              if (lovBean.isUnvalidated()) continue;
              ((OAMessageLovInputHelper) OAMessageLovInputBean.getHelper()).validateOnSubmit(pageContext, lovBean, table, currentRow);
            }
          }
        }

        // A non-OAException is wrapped, so the bundle holds only OAExceptions.
        try
        {
          // Exceptions thrown during validation are collected and raised together at the end.
          validateCurrentRow(pageContext, currentRow);
        }
        catch(Exception e)
        {
          OAException oe = null;
          if (e instanceof OAException)
          {
            oe = (OAException) e;
          }
          else
          {
            oe = OAException.wrapperException(e);
          }
          exceptionList.add(oe);
        }

      } // for
    } // try
    catch(Throwable t)
    {
      // redirects must pass through
      if (t instanceof OARedirectException)
      {
        // Redirect exceptions are rethrown unbundled so the redirect proceeds; the finally block
        // still restores the row set before the exception leaves.
        throw (OARedirectException) t;
      }

      OAException oe = null;
      if (t instanceof OAException)
      {
        oe = (OAException) t;
      }
      else
      {
        oe = OAException.wrapperException(t);
      }

      // Any other failure ends the loop, is added to the bundle, and releases the in-table flag if
      // this table set it.
      exceptionList.add(oe);
      if (doneProcessingFlag == 1)
      {
        resetInTableProcessFormData(pageContext);
      }
    }
    finally
    {
      // The nested finally keeps row validation switched back on even if restoring the current row
      // or its state throws.
      try
      {
        // move on back to the saved row...
        rowSetToPush.setCurrentRow(savedRow);
        restoreCurrentRowState(rowSetToPush.getViewObject(), pageContext);

      }
      finally
      {
        rowSetToPush.setRowValidation(true);
      }
    } // try

    // Handle Single/Multiple Selection Processing.
    //
    // The selection is not applied again when the previous page was a
    // dialog page and the current one is not.
    boolean goodToApplySelection = true;
    if (OADialogManager.isDialogPage(OAPageBean.getLastUrl(pageContext)))
    {
      if ( !OADialogManager.isDialogPage(pageContext.getCurrentUrl()))
      {
        goodToApplySelection = false;
      }
    }

    // Selection needs a selection column bean that is not explicitly unrendered;
    // TABLE_SELECTION_TYPE picks radio (single) or checkbox (multiple) handling.
    OAWebBean selectColBean =
      (OAWebBean) table.getAttributeValue(TABLE_SELECTION_COLUMN_BEAN);
    boolean selectEnabled =
      goodToApplySelection &&
      selectColBean != null &&
      !Boolean.FALSE.equals(selectColBean.getAttributeValue(pageContext.getRenderingContext(),
                                RENDERED_ATTR));
    String type = (String) table.getAttributeValue(TABLE_SELECTION_TYPE);

    if (selectEnabled && "single".equals(type))
    {
      // No need to process in case the table is empty
      if (pageContext.getTableSingleSelect(tableName) >= 0)
      {
        // Reached only when the posted single-selection index is 0 or more; a negative index
        // leaves every row unchanged.
        OAWebBeanRadioButton radioButton = (OAWebBeanRadioButton) selectColBean;
        // Single Selection (Radio Button): unselect every other fetched row
        // and select the row from the request.
        int rangeStart = rowSetToPush.getRangeStart();

        // The single case passes no list for other rows, and only the first selected row found is
        // used.
        Vector namedRows = null;
        Row[] selectedRows =
          getSelectedRowsFromRequest(pageContext, table,
                                     rowSetToPush, pkValueAttributeNames,
                                     pkColumnNames, namedRows, tableSize);

        Row selectedRow = (selectedRows != null && selectedRows.length > 0) ?
                          selectedRows[0] : null;

        if (selectedRow != null)
        {
          String viewAttrName = radioButton.getViewAttributeName();
          String attrTrueVal  = radioButton.getTrueValue();
          String attrFalseVal = radioButton.getFalseValue();

          // Without a view attribute the selection has nowhere to be stored, so an error naming
          // the table is raised.
          if (viewAttrName == null)
          {
            throw new OAException("FND", "FND_SELECT_NO_VIEW",
            new MessageToken[] {new MessageToken("TABLE",
                                                 table.getUINodeName())});
          }

          // The range is widened to every fetched row, so rows outside the visible range also lose
          // their selection. E.g. with 40 fetched, range start 10 and size 10, the range becomes
          // start 0 and size 40; then size 10 and start 10 are restored, in that order.
          int allFetchedRowSize = rowSetToPush.getFetchedRowCount();

          if (allFetchedRowSize > 0)
          {
            rangeStart = rowSetToPush.getRangeStart();
            int rangeSize = rowSetToPush.getRangeSize();

            rowSetToPush.setRangeStart(0);
            rowSetToPush.setRangeSize(allFetchedRowSize);

            Row[] fetchedRows = rowSetToPush.getAllRowsInRange();

            int indexOfRowSelected =
              OATableUtils.getAbsoluteRowIndex(rowSetToPush, selectedRow);

            for(int ii = 0; ii < allFetchedRowSize; ++ii)
            {
              // Null slots, the selected row and rows whose value is null are skipped; only rows
              // holding the true value are set to the false value.
              if (fetchedRows[ii] == null||ii == indexOfRowSelected) continue;
              String attrCurrentVal = (String) fetchedRows[ii].getAttribute(viewAttrName);
              if (attrCurrentVal == null) continue;
              if (attrCurrentVal.equals(attrTrueVal))
              {
                fetchedRows[ii].setAttribute(viewAttrName, attrFalseVal);
              }
            }
            // Restore Rowset Range settings
            rowSetToPush.setRangeSize(rangeSize);
            rowSetToPush.setRangeStart(rangeStart);
          } //if
          // select the current row
          String value     = attrTrueVal;
          // The true value is written only when it differs, so an already selected row is not
          // written again.
          if (!value.equals(selectedRow.getAttribute(viewAttrName)))
          {
            selectedRow.setAttribute(viewAttrName, value);
          }
        } // if
      } // the table had some rows.
    }
    else if (selectEnabled && "multiple".equals(type))
    {
      // Multiple Selection (CheckBox): select the rows from the request
      // and unselect the other rendered rows.
      Vector namedRows = new Vector();
      // namedRows starts empty and is read below, after getSelectedRowsFromRequest has filled it;
      // each of its rows that holds the true value is cleared.
      Row selectedRows[] = getSelectedRowsFromRequest(pageContext, table,
                                                      rowSetToPush,
                                                      pkValueAttributeNames,
                                                      pkColumnNames,
                                                      namedRows,
                                                      tableSize);

      OAWebBeanCheckBox CheckBox = (OAWebBeanCheckBox) selectColBean;
      String viewAttrName = CheckBox.getViewAttributeName();
      String attrTrueVal  = CheckBox.getTrueValue();
      String attrFalseVal = CheckBox.getFalseValue();

      if (viewAttrName == null)
      {
        throw new OAException("FND", "FND_SELECT_NO_VIEW", new MessageToken[] {new MessageToken("TABLE", table.getUINodeName())});
      }

      // A row whose disabled-binding attribute is TRUE or Y keeps its selection; with no binding
      // attribute, every such row is cleared.
      String disabledBindingAttr = table.getSelectionDisabledBindingAttr();
      boolean noDisabledBindingAttr = (disabledBindingAttr == null);


      if (selectedRows != null && selectedRows.length > 0)
      {
        int selSize = selectedRows.length;
        // Setting the attribute value only if not set before.
        for(int i = 0; i < selSize; i++)
        {
          String attrCurrentVal = (String) selectedRows[i].getAttribute(viewAttrName);
          // Only a null or false value is set to true; any third value is left as it is.
          if ((attrCurrentVal == null) || (attrFalseVal.equals(attrCurrentVal)))
          selectedRows[i].setAttribute(viewAttrName, attrTrueVal);
        }
      }

      if (namedRows != null && namedRows.size() > 0)
      {
        int noOfNamedRows = namedRows.size();
        for(int i = 0; i< noOfNamedRows; i++)
        {
          final Row tempRow = (Row) namedRows.elementAt(i);
          String attrCurrentVal = (String)tempRow.getAttribute(viewAttrName);
          if (attrTrueVal.equals(attrCurrentVal))
          {
            // Only reset the attribute if the selection disabled binding
            // is false, so that a row whose selection has been disabled
            // from the back-end keeps its selection.
            boolean selectionDisabled = false;
            if (!noDisabledBindingAttr)
            {
                Object selDisVal =
                  tempRow.getAttribute(disabledBindingAttr);
                selectionDisabled =
                  Boolean.TRUE.equals(selDisVal)||"Y".equals(selDisVal);
            }
            if (!selectionDisabled)
            {
                tempRow.setAttribute(viewAttrName, attrFalseVal);
            }
          } // if
        } // for
      } // if
    }

    // Releases the in-table flag when this table was the one that set it.
    if(doneProcessingFlag == 1)
    {
      resetInTableProcessFormData(pageContext);
    }

    // Raises the collected row exceptions together as one bundled exception.
    OAException.raiseBundledOAException(exceptionList);
  } // processFormDataChildren()



  public void prepareForFormSubmit(OAPageContext pageContext, OAWebBean bean)
  {
    // Runs once per submission from processFormRequest. It binds inner-table names, sets the
    // initial view range, dispatches table events and sets navigator values, then marks the table
    // prepared and sets the range attributes.
    final OATableBean table = (OATableBean) bean;
    boolean restrictAccess = isWebBeanAccessRestricted(table);

    
    // In developer mode, a restricted table lifts access restrictions across the whole page while
    // it prepares, and sets them again at the end.
    if(pageContext.isDeveloperMode() && restrictAccess) 
    {
        setRestrictedWebBeanAccessRecursive(pageContext, pageContext.getRootWebBean(), false);
    }
    

    // Only an explicitly unrendered table skips event handling and navigator preparation.
    if (!Boolean.FALSE.equals(table.getAttributeValue(pageContext.getRenderingContext(),RENDERED_ATTR)))
    {
      // note that the prepareNavigatorProperties must come after the event handling as the event handling
      // code may change the view rows

      // It is important to process table events after the updateInnerTableProperties() method has been called
      // to ensure that the table selection click works from within a nested table
      updateInnerTableProperties(pageContext, bean, 4);
      // this is to ensure that the initial range size has been set before an event (e.g. advance)
      // tries to set the range size
      initViewRange(pageContext, table);
      handleTableEvents(pageContext, table);

      prepareNavigatorProperties(pageContext, table);

      final RowSet rowSetToPush = getRowSetToPush(pageContext, table);

      // A null row set returns before PREPARED_FOR_FORM_SUBMIT is set, so preRender still runs
      // initViewRange for this table.
      if (rowSetToPush == null) return;

      // The initial no-search text is swapped for the default alternate text once the row set is
      // prepared for execution.
      if (pageContext.getMessage("FND", "FND_NO_SEARCH_TEXT", null).
          equals(table.getAlternateText()) && isPreparedForExecution(rowSetToPush) )
      {
        table.setAlternateText(pageContext.getMessage("FND", "FND_DEF_ALTERNATE_TEXT", null));
      }
    }

    table.setAttributeValue(PREPARED_FOR_FORM_SUBMIT, Boolean.TRUE);

    // Setting Range attributes here instead of Render
    setRangeAttributes(pageContext, table);
    
     if(pageContext.isDeveloperMode() && restrictAccess) 
    {
        setRestrictedWebBeanAccessRecursive(pageContext, pageContext.getRootWebBean(), true);
    }

  }

  private void clearColumnFooters(final OATableBean table)
  {
    table.setColumnFooter(null);
  }

  private void clearTableData(final OATableBean table)
  {
    table.setTableData((DataObjectList) null);
  }

  // Removes the named data objects of an inner table that is marked
  // with cleartabledata.
  private void clearInnerTableData(OAPageContext pageContext, final OATableBean table)
  {
    // Only inner tables flagged with cleartabledata are touched; every page data object whose name
    // contains the view usage name anywhere is removed.
    if (isTableInnerTable(table))
    {
      if (Boolean.TRUE.equals(table.getAttributeValue("cleartabledata")))
      {
        String tableVoUsageName = table.getViewUsageName();
        // iterate the data object names
        Enumeration dataObjectNames = pageContext.getDataObjectNames();
        String dataObjectName;
        if (dataObjectNames != null )
        {
          while(dataObjectNames.hasMoreElements())
          {
            dataObjectName = (String) dataObjectNames.nextElement();
            if (dataObjectName != null
                && dataObjectName.indexOf(tableVoUsageName) >= 0)
            {
              pageContext.removeNamedDataObject(dataObjectName);
            }
          }
        }
      }
    }
  }

  /**
   * Clears both the stamp and its data, so a later render starts without row headers.
   */
  protected void clearRowHeaders(final OATableBean table)
  {
    table.setRowHeaderStamp(null);
    table.setRowHeaderData((DataObjectList) null);
  }

  /**
   * This method creates a rowHeader, if the bean has the rowHeaderViewAttributeName
   * attribute set.
   */
  private void prepareRowHeaders(OAPageContext pageContext, OATableBean table)
  {
    // No row header is built when the attribute name is null or empty. Otherwise a LABEL bean
    // becomes the stamp and reads its text from the rowHeaderText key of each row's header data.
    final String rowHeaderAttrName = table.getRowHeaderViewAttributeName();

    if (rowHeaderAttrName != null && !"".equals(rowHeaderAttrName))
    {
      OAStaticStyledTextBean rowHeaderStamp =
        (OAStaticStyledTextBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "LABEL");
      rowHeaderStamp.setTextBinding("rowHeaderText");
      rowHeaderStamp.setAttributeValue("rowHeaderStamp", 
        Boolean.TRUE);
      table.setRowHeaderStamp(rowHeaderStamp);
    }
  }

  /**
   * This method will create a column header stamp and set data bindings on it.
   */
  private void prepareColumnHeadersAndFormats(OAPageContext pageContext, OATableBean table)
  {
    // The base class fills the column header data. One sortable header stamp then renders every
    // header, reading headerText, isSorted, isRequired and isInfo from that data; mode 0 of
    // OABoundValueSortableHeaderValue feeds VALUE_ATTR and mode 1 feeds HIDESHOW_ENABLED.
    super.prepareColumnHeadersAndFormats(pageContext, table);

    OASortableHeaderBean sortableHeaderStamp =
      (OASortableHeaderBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "SORTABLE_HEADER_BEAN");

    sortableHeaderStamp.setAttributeValue(UI_NODE_NAME,
      new OABoundValueSortableHeaderId(sortableHeaderStamp));

    sortableHeaderStamp.setAttributeValue(VALUE_ATTR,
      new OABoundValueSortableHeaderValue(table, 0));

    sortableHeaderStamp.setAttributeValue(HIDESHOW_ENABLED,
      new OABoundValueSortableHeaderValue(table, 1));

    // Email output renders headers without sorting; other facets take the sort state from
    // isSorted.
    if (LafUtils.isEmailFacet(pageContext))
    {
      sortableHeaderStamp.setSortable(false);
    }
    else
    {
      sortableHeaderStamp.setSortableBinding("isSorted");
    }

    sortableHeaderStamp.setTextBinding("headerText");

    sortableHeaderStamp.setAttributeValue(REQUIRED_ATTR, new DataBoundValue("isRequired"));

    sortableHeaderStamp.setMessageTypeBinding("isInfo");

    table.setColumnHeaderStamp((UINode) sortableHeaderStamp);
  }

  private void prepareColumnFooters(OAPageContext pageContext, OATableBean table)
  {
    // Both footer beans are found or created up front. The settings and freeze menus are built
    // only while the _inPreRender parameter is Y, which preRender sets; otherwise only the totals
    // row is computed.
    OAAddTableRowBean    addTableRowBean = createAddTableRowBean(pageContext, table);
    OATotalRowBean       footerRowBean   = createTotalRowBean(pageContext, table);

    String  isInPreRender = pageContext.getParameter("_inPreRender");
    if (isInPreRender != null && "Y".equals(isInPreRender))
    {
      Boolean richTable =
        (Boolean) table.getAttributeValue(RICH_TABLE);
      Boolean reOrderEnabled =
        (Boolean) table.getAttributeValue(COLUMN_REORDER_ENABLED);
      Boolean hideShowEnabled =
        (Boolean) table.getAttributeValue(COLUMN_HIDESHOW_ENABLED);
      Boolean columnResizeEnabled =
        (Boolean) table.getAttributeValue(COLUMN_RESIZE_ENABLED);
      Boolean freezeEnabled =
        (Boolean) table.getAttributeValue(COLUMN_FREEZE_ENABLED);
  
      // Null flags become false, so the later booleanValue calls always have a value.
      reOrderEnabled =
        (reOrderEnabled == null) ? false : reOrderEnabled.booleanValue();
      hideShowEnabled =
        (hideShowEnabled == null) ? false : hideShowEnabled.booleanValue();
      columnResizeEnabled =
        (columnResizeEnabled == null) ? false : columnResizeEnabled.booleanValue();
      freezeEnabled = 
        (freezeEnabled == null)?false:freezeEnabled.booleanValue();

      String    tableName    = table.getID();
      // The menu name is settings_ followed by the table ID as transformed by transformIDForMenu.
      String    menuName     = "settings_" + OATableUtils.transformIDForMenu(tableName);

      OAMenuBean settingMenuBean = null;

      // The settings menu needs a rich table plus reordering or hide/show; processTabularFunction
      // fills it with one item per eligible column while it computes totals.
      if (richTable != null && richTable && (reOrderEnabled || hideShowEnabled))
      {
        settingMenuBean =
          OATableUtils.createMenuBean(menuName,
                                      reOrderEnabled.booleanValue(),// isReorderable
                                      hideShowEnabled.booleanValue(),// isHideShowAllowed
                                      true);
  
        processTabularFunction(pageContext, table,
                               footerRowBean, settingMenuBean, false);
        table.setAttributeValue(SETTINGS_MENU_CHILD, settingMenuBean);
  
        pageContext.getFormName(table);
  
        settingMenuBean.setOnSubmit(
          "TUMenuOKAction('settings_"+tableName+"' ,'"+tableName+"');");
      }
      else
      {
        // Will not render Settings Menu.
        processTabularFunction(pageContext, table, footerRowBean,
                               null, false);
      }

      // A rich table with freezing enabled gets a separate freeze menu named freeze_ plus the
      // transformed ID; the frozen column read through the customization binding is passed along.
      if (richTable != null && richTable && freezeEnabled)
      {
        menuName = "freeze_"+OATableUtils.transformIDForMenu(tableName);
        
        OAMenuBean freezeMenu = OATableUtils.createMenuBean(menuName,
                                                            false, false, true);
        table.setAttributeValue(COLUMN_FREEZE_MENU_CHILD, freezeMenu);
        String fCdefaultFrozenColumn     =
          (String) table.getAttributeValue(pageContext.getRenderingContext(),
                                           FROZEN_COLUMN_ID);
        populateFreezeMenuItems(pageContext, table, fCdefaultFrozenColumn);        
      }
    }
    else
    {
      processTabularFunction(pageContext, table, footerRowBean,
                             null, false);
    }

    // Query-by-example fields are set up only for tables that support it.
    if(OATableUtils.isQBESupported(pageContext, table))
    {
      // initialize the QBE and Hide/Show fields in the table menu.
      initQBEFields(pageContext, table);
    }

    // The total row counts as present only if processTabularFunction added cells to it.
    boolean footerRowBeanHasChildren = footerRowBean.getIndexedChildCount() > 0;

    // An insertable table always shows the add-row bean as its footer; with totals, the bean's
    // first child, if any, is replaced by the total row. A non-insertable table shows the total
    // row alone, and only when it has cells; otherwise the footer stays null, as cleared earlier.
    if (table.isInsertable())
    {
      table.setColumnFooter(addTableRowBean);

      if (footerRowBeanHasChildren)
      {
        if (addTableRowBean.getIndexedChildCount(pageContext.getRenderingContext()) != 0)
        {
          addTableRowBean.removeIndexedChild(0);
        }

        addTableRowBean.addIndexedChild(footerRowBean);
      }
    }
    else if (footerRowBeanHasChildren)
    {
      table.setColumnFooter(footerRowBean);
    }
  }

  private OAAddTableRowBean createAddTableRowBean(OAPageContext pageContext, OATableBean table)
  {
    // Reuses the first suitable ADD_TABLE_ROW_BEAN found below the table. A new one with one row
    // is created only for insertable tables, so a non-insertable table without one gets null,
    // which prepareColumnFooters never uses.
    OAAddTableRowBean addTableRowBean = (OAAddTableRowBean)
      OAWebBeanUtils.findFirstCorrectChild(
        OAWebBeanUtils.findAllBeansOfStyle(table, "ADD_TABLE_ROW_BEAN"), table);

    if ((addTableRowBean == null) && (table.isInsertable()))
    {
      addTableRowBean = (OAAddTableRowBean)
        pageContext.getWebBeanFactory().createWebBean(pageContext, "ADD_TABLE_ROW_BEAN");
      addTableRowBean.setRows(1);
    }

    return addTableRowBean;
  }

  private OATotalRowBean createTotalRowBean(OAPageContext pageContext, OATableBean table)
  {
    // Reuses a TABLE_FORMAT_BEAN found below the table. A new one gets the recalculate-button text
    // built from the table's short description, or from its text when the description is null.
    OATotalRowBean footerRowBean = (OATotalRowBean)
      OAWebBeanUtils.findFirstCorrectChild(
        OAWebBeanUtils.findAllBeansOfStyle(table, "TABLE_FORMAT_BEAN"), table);

    if (footerRowBean == null)
    {
      footerRowBean = (OATotalRowBean)
                      pageContext.getWebBeanFactory().createWebBean(pageContext,
                                                                    "TABLE_FORMAT_BEAN");
      String tableShortDesc =
        (String) table.getAttributeValue(null, SHORT_DESC_ATTR);

      if (tableShortDesc == null)
      {
        tableShortDesc =
          (String) table.getAttributeValue(null, TEXT_ATTR);
      }

      String calculateAltText =
        pageContext.getMessage("FND", "FND_RECALCULATE_BUTTON", new
                               MessageToken[] { new MessageToken("TABLE_TITLE",
                                                                 tableShortDesc) });

      footerRowBean.setText(calculateAltText);
    } // if

    return footerRowBean;
  } // createTotalRowBean()


  private void processTabularFunction(OAPageContext pageContext,
                                      OATableBean table,
                                      OATotalRowBean footerRowBean,
                                      OAMenuBean menuBean,
                                      boolean disableMenuItems)
  {
     // Fills the total row with cells for rendered data columns after the first and, when a menu
     // is given, adds one menu item per eligible column. SUM columns get a total; once a SUM
     // column has been seen, later non-SUM columns get spacers. E.g. rendered columns Name,
     // Qty(SUM), Note, Amt(SUM) give total, spacer, total, while Name, Note, Qty(SUM) give one
     // total, because Note comes before any SUM column.
     final int  noOfChild = table.getIndexedChildCount();
     boolean   editableTotalExists = false;
     boolean   totalColumnsExist = false;
     boolean   firstColumnTraversed = false;
     LinkedHashMap userDispColMdts  = null;

     // Cleared first, because this runs from prepareColumnFooters in both prepareForRendering and
     // preRender and must not add cells twice.
     footerRowBean.clearIndexedChildren();
     
     OATableUtils.isTableUnderQueryBean(table);


     // With a menu, a header stamp that is not an OASortableHeaderBean gets hide/show bound
     // through mode 1, and the user-displayable column details are read once, keyed by UI node
     // name with userRen, userPrompt and req entries.
     if (menuBean != null)
     {
       UINode colHeadStamp = table.getColumnHeaderStamp();
       if(colHeadStamp != null && !(colHeadStamp instanceof OASortableHeaderBean))
       {
         ((MutableUINode) colHeadStamp).setAttributeValue( HIDESHOW_ENABLED,
          new OABoundValueSortableHeaderValue(table, 1));
       }       

       userDispColMdts = 
         OATableUtils.getUserDisplayableColumnDetails(pageContext, table, false); 
     }

    for(int i = 0; i < noOfChild; i++)
    {
        OAWebBean item = (OAWebBean) table.getIndexedChild(pageContext.getRenderingContext(), i);                  
        boolean isSpecialColumn = false;
        Object objIsSpecialColumn = item.getAttributeValue(pageContext.getRenderingContext(),IS_SPECIAL_COLUMN_ATTR );
        // Special columns, such as the record history column added by this helper, never offer
        // hide/show.
        isSpecialColumn = Boolean.TRUE.equals(objIsSpecialColumn);
        
        // Special columns cannot be hidden from the menu.
        if (isSpecialColumn)
        {
          item.setAttributeValue(HIDESHOW_ENABLED,Boolean.valueOf(false));
        }    
      
      if(menuBean != null && !isSpecialColumn)
      {
        String itemName  = item.getUINodeName();
        // Columns missing from the user-displayable details get no menu item and keep their
        // HIDESHOW_ENABLED value.
        HashMap prpsMap = (HashMap)userDispColMdts.get(itemName);
        if (prpsMap != null)
        {
          Boolean rendered = (Boolean)prpsMap.get("userRen");
          String   prompt = (String)prpsMap.get("userPrompt");
          Boolean isRequired = (Boolean)prpsMap.get("req");
          
          boolean isReorderable =
            OATableUtils.isReorderEnabledForColumnCT(pageContext, table, 
                                                     item, true);
          boolean isHideShowAllowed = 
            OATableUtils.isHideShowEnabledForColumnCT(pageContext, table, 
                                                      item, true);
                 
          if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {            
            pageContext.writeDiagnostics("FND", "processTabularFunction: "+
            "itemName:"+itemName+"; rendred="+rendered+"; prompt="+prompt+
            "; req="+isRequired+"; isReorderable="+isReorderable+
            "; isHideShowAllowed="+isHideShowAllowed,  
            OAFwkConstants.STATEMENT);
          }
          // Hide/show is offered only for columns that are not required and that allow it.
          if (!isRequired && isHideShowAllowed)
          {
            item.setAttributeValue(HIDESHOW_ENABLED,Boolean.valueOf(true));
          }
          else
          {
            item.setAttributeValue(HIDESHOW_ENABLED,Boolean.valueOf(false));
          }
          
          
          // A menu item exists only if the column can be hidden or reordered. Reorder-only items
          // have selection disabled and no onSelect code, and every item is disabled when
          // disableMenuItems is true.
          if (isHideShowAllowed || isReorderable)
          {
            String selectionCode = "TUmenuSelection('"+menuBean.getID()+
              "','"+table.getID()+"','menuItem:"+itemName+"')";
            String reorderCode =
              "TUreorder('"+menuBean.getID()+"','"+table.getID()+"')";
  
            OAMenuItemBean menuItemBean = 
              OATableUtils.createMenuItemBean("menuItem:"+itemName, true, 
            !isRequired, rendered, prompt);
  
            if (!isHideShowAllowed)
            {
              menuItemBean.setAttributeValue(SELECTION_ENABLED_ATTR,
                Boolean.FALSE);                
            }
            if (isHideShowAllowed)
            {
              menuItemBean.setOnSelect(selectionCode);
            }
            if (isReorderable)
            {
              menuItemBean.setOnReorderUp(reorderCode);
              menuItemBean.setOnReorderDown(reorderCode);
            }
            
            if (disableMenuItems)
            {
              menuItemBean.setDisabled(true);
            }
          
            menuBean.addIndexedChild(menuItemBean);
          }
        }
      }
      // get rendered formatted beans only
      if (!(item instanceof OAWebBeanData) || (item instanceof OAScriptBean) ||
         Boolean.FALSE.equals(item.getAttributeValue(pageContext.getRenderingContext(),RENDERED_ATTR )) ||
         "HIDDEN".equals(item.getStyle() ))
        continue;

      // Only rendered, non-hidden data beans other than scripts reach this point and take part in
      // totals.
      OAWebBeanData formattedItem = (OAWebBeanData) item;

      if (!firstColumnTraversed)
      {
        // Skip the very first column
        firstColumnTraversed = true;
        continue;
      }

      String tabFunction;

      if (formattedItem instanceof OAWebBeanDataAttribute)
      {
        OAWebBeanDataAttribute dataBean = (OAWebBeanDataAttribute) formattedItem;
        // A user-customizable table reads the tabular function through the page context, so a
        // user's customization applies; otherwise the static code is used.
        if (table.isUserCustomizable())
          tabFunction = dataBean.getTabularFunctionCode(pageContext);
        else
          tabFunction = dataBean.getTabularFunctionCode();
      }
      else
        tabFunction = null;

      if ("SUM".equals(tabFunction))
      {
        totalColumnsExist = true;

        // The first SUM column that is an editable form element (not read-only and without a
        // FirePartialAction primary client action) makes the total row editable.
        if (!editableTotalExists && formattedItem instanceof OAWebBeanFormElement)
        {
          Boolean readOnlyAttr = (Boolean)
              formattedItem.getAttributeValue(READ_ONLY_ATTR);

          boolean PMclient =
            formattedItem.getAttributeValue(PRIMARY_CLIENT_ACTION_ATTR) instanceof FirePartialAction;

          if ((readOnlyAttr == null || !readOnlyAttr) && !PMclient)
            editableTotalExists = true;
        } // if

        // Each total cell's text is bound to its column's tabular function, and its ID combines
        // the table and the column.
        OAStyledTextBean totalBean = (OAStyledTextBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "TEXT");
        totalBean.setAttributeValue(TEXT_ATTR,
                                    new OADataBoundValueTabularFunction(totalBean, table, (OAWebBeanDataAttribute)formattedItem)
                                   );

        // Set the UINode id to the combo of table and column names
        totalBean.setID(table.getTabularFunctionCellId(pageContext, formattedItem, null));
        totalBean.setStyleClass("OraTableTotalNumber");
        footerRowBean.addIndexedChild(totalBean);
      }
      else if(totalColumnsExist)
      {
        footerRowBean.addIndexedChild((OASpacerBean) pageContext.getWebBeanFactory().createWebBean(pageContext, "SPACER"));
      }

    } // for

    // allow for the case where there are no total columns
    if (!totalColumnsExist)
    {
      footerRowBean.setRendered(false);

    }
    else
    {
      footerRowBean.setRendered(true);

      // READ_ONLY_SET holds the read-only value this method last wrote, and read-only is rewritten
      // only if that still matches. E.g. saved TRUE with current FALSE means something else set
      // FALSE, so it is kept.
      Boolean savedReadOnly = (Boolean) footerRowBean.
        getAttributeValue(READ_ONLY_SET.getAttributeName());
      Boolean currentattr = (Boolean) footerRowBean.getAttributeValue(READ_ONLY_ATTR);
      if((savedReadOnly == null) || (savedReadOnly.equals(currentattr)))
      {
         footerRowBean.setAttributeValue(READ_ONLY_ATTR,
                         editableTotalExists ? Boolean.FALSE : Boolean.TRUE);
         footerRowBean.
           setAttributeValue(READ_ONLY_SET.getAttributeName(),
                         editableTotalExists ? Boolean.FALSE : Boolean.TRUE);
      }
    }
  } // processTabularFunction

private void populateFreezeMenuItems(OAPageContext pageContext,
                                      OATableBean table,
                                      String fCdefaultFrozenColumn)
  {
     // Adds an unfreeze item, then one freeze item per rendered data column, with ID
     // menuItem:<name>:freeze and a click handler that passes the table ID and that item ID. The
     // label comes from the header data entry with the same uiNodeName, else from the column
     // prompt.
     OARenderingContext ctx = pageContext.getRenderingContext();

     // True when the header stamp is anything other than an OASortableHeaderBean; every item then
     // takes the stamp's own TEXT_ATTR as its label.
     boolean isSortableStampPresent = false;
     UINode colHeaderStamp = table.getColumnHeaderStamp();
     if((colHeaderStamp != null) &&
             !(colHeaderStamp instanceof OASortableHeaderBean))
       isSortableStampPresent = true;    

    DataObjectList columnHeaderDataList = (DataObjectList)
        table.getAttributeValue(pageContext.getRenderingContext(),
                                COLUMN_HEADER_DATA_ATTR);
    final int noOfChild = table.getIndexedChildCount();
    OAMenuBean freezeMenu = (OAMenuBean)table.getAttributeValue(ctx,
                                                                COLUMN_FREEZE_MENU_CHILD);
    OAMenuItemBean freezeMenuBean = null;
    
    boolean disableUnfreeze = false;
    String unfreezeLabel = 
      pageContext.getMessage("FND", "FND_COL_UNFREEZE_MENUITEM_TEXT", null);
    OAMenuItemBean colUnFreezeBean = 
      OATableUtils.createMenuItemBean(table.getID()+":unfreeze", false, false, false,
                                      unfreezeLabel);
    colUnFreezeBean.setOnClick("TUinitiateColumnMeltDown('"+table.getID()+"');");
    freezeMenu.addIndexedChild(colUnFreezeBean);

    for(int i = 0; i < noOfChild; i++)
    {
      OAWebBean item = (OAWebBean) table.getIndexedChild(ctx, i);
      // get formatted beans only
      if (!(item instanceof OAWebBeanData) || (item instanceof OAScriptBean) ||
         "HIDDEN".equals(item.getStyle()))
        continue;

      Boolean isRendered = (Boolean)item.getAttributeValue(null, RENDERED_ATTR);      
      if(isRendered == null)
      {
         isRendered =   (Boolean)item.getAttributeValue(ctx, "RENDERED_ATTR_RAW");
      }   
      isRendered =  (Boolean)item.getAttributeValue(ctx, RENDERED_ATTR);
        
      // A column with no rendered value counts as rendered.
      if (isRendered == null) isRendered = Boolean.valueOf(true);
      
      if (!isRendered.booleanValue())
      {
        continue;
      }

      String itemName = item.getUINodeName();
      String freezeMenuText = null;

      // take the text from the column header data
      for(int j=0; j<columnHeaderDataList.getLength(); j++)
      {
        DataObject columnHeaderDataItem = columnHeaderDataList.getItem(j);
        String  uiNodeName =
          (String) columnHeaderDataItem.selectValue(ctx, "uiNodeName");
        if((itemName != null) && (itemName.equals(uiNodeName)))
        {
          freezeMenuText =
            (String) columnHeaderDataItem.selectValue(ctx, "headerText");
          break;
        }
      }

      if (freezeMenuText == null)
      {
       freezeMenuText = (String) item.getAttributeValue(ctx, PROMPT_ATTR);
      }

      if(isSortableStampPresent)
      {
        freezeMenuText =
        (String)table.getColumnHeaderStamp().getAttributeValue(ctx, TEXT_ATTR);    
      }
      
      final String freezeColumnCode = 
           "CTfreezeMenuSelection"+"('"+
            table.getID() + "','"+"menuItem:" + itemName + ":freeze"+"');";
                                                 
      freezeMenuBean = 
        OATableUtils.createMenuItemBean("menuItem:"+itemName+":freeze", false, false, isRendered, 
               freezeMenuText);
      
      freezeMenuBean.setOnClick(freezeColumnCode);
      freezeMenuBean.setDisabled(disableUnfreeze);
      
      if(fCdefaultFrozenColumn != null && !fCdefaultFrozenColumn.equals("null"))
      {
        if(itemName.equals(fCdefaultFrozenColumn))
          disableUnfreeze = false;
      }

      freezeMenu.addIndexedChild(freezeMenuBean); 
    } // for
  }

  
  /**
   * Method to create the attribute and defer the loading of the DataBinding
   * to the API <b>getTableData()</b>
   */
  private void prepareDataObject(final OAPageContext pageContext, final OATableBean table)
  {
    // The table data is a binding evaluated when the table reads its data, not a list built now.
    table.setTableDataBinding(new OABoundValueChildNodeList(table));
  }

  /**
   * Method to prepare the <b>OAColumnBean</b>, <b>OAPopupBean</b> and <b>OAImageBean</b>
   * in order to display the record history icons and pop up for a table in that
   * column.
   */

  protected void prepareRecordHistoryIconsAndPopUps(OAPageContext pageContext,
                                                    OAWebBeanBaseTable table)
  {
    // Appends one extra column holding a history image and its popup, under a wrapping sortable
    // header that shows the record history prompt.
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();

    // Create the OAColumnBean.
    OAColumnBean columnNode = (OAColumnBean) factory.createWebBean(pageContext, "COLUMN_BEAN");

    // Create the OAPopupBean.
    OAPopupBean popupBean = (OAPopupBean) factory.createWebBean(pageContext, "POPUP");

    // Create the OAImageBean.
    OAImageBean imageBean = (OAImageBean) factory.createWebBean(pageContext, "IMAGE");

    OASortableHeaderBean sortableHeaderStamp =
      (OASortableHeaderBean) factory.createWebBean(pageContext,
                                                   "SORTABLE_HEADER_BEAN");

    sortableHeaderStamp.setWrapEnabled(true);

    sortableHeaderStamp.setText(pageContext.getMessage("FND", "FND_RECORD_HISTORY_PROMPT", null));
    columnNode.setColumnHeader(sortableHeaderStamp);

    // Update the popUpBean.
    prepareRecordHistoryPopUp(pageContext, table, popupBean);

    // Update the imageBean.
    prepareRecordHistoryIcons(pageContext, table, imageBean);

    columnNode.addIndexedChild(imageBean);
    columnNode.addIndexedChild(popupBean);

    DictionaryData colFormat =
      (DictionaryData) columnNode.getColumnFormat();

    if (colFormat == null)
    {
      colFormat = new DictionaryData();
    }

    // iconButtonFormat goes into the column format, and a new dictionary is created when the
    // column has none.
    colFormat.put("columnDataFormat", "iconButtonFormat");

    columnNode.setColumnFormat(colFormat);

    // mark the column as special so that it is skipped in the column handling
    columnNode.setAttributeValue(IS_SPECIAL_COLUMN_ATTR, Boolean.TRUE);

    // Add the column to the table
    table.addIndexedChild(columnNode);
  }

  private void prepareNavigatorProperties(OAPageContext pageContext,
                                          OATableBean  table)
  {
    // Sets min, max, value and block size for the navigator, plus LAST_RANGE and UI_RANGE_START,
    // from the bound row set.
    OARenderingContext rCtx = pageContext.getRenderingContext();

    final RowSet rowSetToPush = getRowSetToPush(pageContext, table);


    // Get it out early if this table doesn't need / shouldn't have
    // navigator properties
    if ((table.getAttributeValue(MAX_VALUE_ATTR) == null)  &&
        (table.getAttributeValue(MIN_VALUE_ATTR) == null) &&
        (table.getAttributeValue(VALUE_ATTR) == null) &&
        (table.getAttributeValue(BLOCK_SIZE_ATTR) == null) ||
        LafUtils.isEmailFacet(pageContext) ||
        LafUtils.isPrintableFacet(pageContext))
    {
      // Navigation is off when all four attributes are null, or on email or printable output; &&
      // binds tighter than ||, so either facet alone turns it off.
      table.setTableNavigationDisplayed(false);
      if(LafUtils.isPrintableFacet(pageContext))
        prepareForPrintablePage(pageContext, table);
    }
    else
    {
      // All four still holding the -1 from initialize means nothing set them, so they are cleared
      // on the rendering context; the navigation flag itself is not changed here.
      if((Integer.valueOf("-1")).equals(table.getAttributeValue(MAX_VALUE_ATTR)) &&
         (Integer.valueOf("-1")).equals(table.getAttributeValue(MIN_VALUE_ATTR)) &&
         (Integer.valueOf("-1")).equals(table.getAttributeValue(VALUE_ATTR)) &&
         (Integer.valueOf("-1")).equals(table.getAttributeValue(BLOCK_SIZE_ATTR)))
      {
        table.setAttributeValue(rCtx, MAX_VALUE_ATTR,null);
        table.setAttributeValue(rCtx, MIN_VALUE_ATTR,null);
        table.setAttributeValue(rCtx, VALUE_ATTR,null);
        table.setAttributeValue(rCtx, BLOCK_SIZE_ATTR,null);
      }
    }

    // A table without navigation never keeps navigator values.
    if(!table.isTableNavigationDisplayed())
    {
      table.setAttributeValue(rCtx, MAX_VALUE_ATTR,null);
      table.setAttributeValue(rCtx, MIN_VALUE_ATTR,null);
      table.setAttributeValue(rCtx, VALUE_ATTR,null);
      table.setAttributeValue(rCtx, BLOCK_SIZE_ATTR,null);
    }

    // adjustViewRange and the navigator values below run only for a row set prepared for
    // execution.
    if (rowSetToPush != null && isPreparedForExecution(rowSetToPush))
    {
      adjustViewRange(pageContext, table, rowSetToPush);

      if (table.isTableNavigationDisplayed())
      {

        int currentNoOfFetchedRows = rowSetToPush.getFetchedRowCount();
        int fetchedRowsIndex = rowSetToPush.getRangeStart();

        // Check for zero fetched rows to set MAX_VALUE_ATTR
        if (currentNoOfFetchedRows > 0)
        {
          // Minimum range always starts at 1
          table.setAttributeValue(rCtx, MIN_VALUE_ATTR,
                                  IntegerUtils.getInteger(1));

          table.setAttributeValue(rCtx, MAX_VALUE_ATTR,
                                  computeMaxValueAttribute(pageContext, table, rowSetToPush));
          
          // Value is the 1-based first row shown; scroll mode adds two pages, four when detached.
          // E.g. range start 20 with 10 rows displayed gives 21 in page mode, 41 in scroll mode
          // and 61 in detached scroll mode.
          int userNumberRecord = table.getNumberOfRowsDisplayed(pageContext);
          
          String detachState = (String)table.getAttributeValue(null,TABLE_DETACH_STATE);
          boolean isScrollModeTable = OATableUtils.isScrollModeTable(table, pageContext);

          // Scroll mode tables start the value ahead of the range start,
          // further in the detached state.
          if ("detached".equals(detachState))
          {
            if (isScrollModeTable)
            {
              int rangeStart = fetchedRowsIndex + 1 + 4 * userNumberRecord;
              table.setAttributeValue(rCtx, VALUE_ATTR, IntegerUtils.getInteger(rangeStart));
            }
            else
              table.setAttributeValue(rCtx, VALUE_ATTR, IntegerUtils.getInteger(fetchedRowsIndex + 1));
          }
          else
          {
            if (isScrollModeTable)
            {
              int rangeStart = fetchedRowsIndex + 1 + 2 * userNumberRecord;
              table.setAttributeValue(rCtx, VALUE_ATTR, IntegerUtils.getInteger(rangeStart));
            }
            else
              table.setAttributeValue(rCtx, VALUE_ATTR, IntegerUtils.getInteger(fetchedRowsIndex + 1));
          }
          ((MutableUINode)table).setAttributeValue(NUMBER_OF_RECORDS_PRTY, IntegerUtils.getInteger(userNumberRecord));
          // Block size is the row count, doubled when detached, and 25 when that result is -1;
          // e.g. 10 rows detached give 20.
          if ("detached".equals(detachState))
            userNumberRecord = userNumberRecord * 2;

          if(userNumberRecord == -1)
            table.setAttributeValue(rCtx, BLOCK_SIZE_ATTR, IntegerUtils.getInteger(25));
          else
            table.setAttributeValue(rCtx, BLOCK_SIZE_ATTR,  IntegerUtils.getInteger(userNumberRecord));

            // The destination is the current URL with retainAM=Y added after ? or &, depending on
            // whether the URL already has a query string.
            String currentURL = pageContext.getCurrentUrl();
            char testValueSeparator = (currentURL.indexOf('?') == -1)? '?':'&';
            table.setDestination(currentURL+testValueSeparator+"retainAM=Y");
        }
        else
        {
          // Navigator beans shown with values only when the fetched record count > 0
          table.setAttributeValue(rCtx, VALUE_ATTR, IntegerUtils.getInteger(0));
          table.setAttributeValue(rCtx, BLOCK_SIZE_ATTR, IntegerUtils.getInteger(0));
        }
      }
    }
    else if (table.isTableNavigationDisplayed())
    {
      // Without a prepared row set, a displayed navigator gets zero for value and block size.
      table.setAttributeValue(rCtx, BLOCK_SIZE_ATTR, IntegerUtils.getInteger(0));
      table.setAttributeValue(rCtx, VALUE_ATTR, IntegerUtils.getInteger(0));
    }

    // LAST_RANGE is true only when every row has been fetched and the range sits at the bottom.
    if (rowSetToPush != null && rowSetToPush.isFetchComplete())
    {
      if (rowSetToPush.isRangeAtBottom())
      {
        table.setAttributeValue(rCtx, LAST_RANGE, Boolean.valueOf(true));
      }
      else
      {
        table.setAttributeValue(rCtx, LAST_RANGE, Boolean.valueOf(false));
      }
    }
    else
    {
      table.setAttributeValue(rCtx, LAST_RANGE, Boolean.valueOf(false));
    }

    // Re-Setting the rendered Range start
    if(rowSetToPush != null)
    {
      // UI_RANGE_START records the range start in effect after the adjustments above.
      int rangeStart = rowSetToPush.getRangeStart();
      table.setAttributeValue(rCtx, UI_RANGE_START, Integer.valueOf(rangeStart));
    }
  }
 
  protected void prepareGlobeIconsAndPopUps(OAPageContext pageContext, OAWebBeanBaseTable table) 
  {
    // Appends a stack layout named globeIconLayout plus the table ID, which holds the globe image
    // and its popup and carries the globe prompt as its label; it becomes another indexed child of
    // the table.
    OAWebBeanFactory factory = pageContext.getWebBeanFactory();
    OAPopupBean popupBean = (OAPopupBean) factory.createWebBean(pageContext, "POPUP");

    // Create the OAImageBean.
    OAImageBean imageBean = (OAImageBean) factory.createWebBean(pageContext, "IMAGE");
    
    // Update the popUpBean.
    prepareGlobeIconPopUp(pageContext, table, popupBean);

    // Update the imageBean.
    prepareGlobeIcons(pageContext, table, imageBean);
    
    OAStackLayoutBean stackLayoutBean = new OAStackLayoutBean(); 
    stackLayoutBean.setUINodeName("globeIconLayout"+table.getID());
    stackLayoutBean.addIndexedChild(imageBean);
    stackLayoutBean.addIndexedChild(popupBean);
    stackLayoutBean.setLabel(pageContext.getMessage("FND", "FND_GLOBE_ICON_PROMPT", null));
    
    // Add the stack layout to the table
    table.addIndexedChild(stackLayoutBean);
  }
  
  private void handleTableEvents(OAPageContext pageContext, OATableBean table)
  {
    // Dispatches the event named in the request when this table is its source; an event for
    // another table, or a request without event or source, changes nothing.
    final RowSet rowSetToPush = getRowSetToPush(pageContext, table);

    if (rowSetToPush == null) return;
    if (rowSetToPush == null) return;

    final String tableName    = table.getName();
    final String tableDisplayName = table.getID();
    final String event        = pageContext.getParameter("event");
    final String source       = pageContext.getParameter("source");

    // The list-view flag is reset on every call and set only when lsvActiveMode is Y.
    table.setAttributeValue("isListviewActive", Boolean.FALSE);
    String lsvActiveMode = pageContext.getParameter("lsvActiveMode");
    if("Y".equals(lsvActiveMode))
      table.setAttributeValue("isListviewActive", Boolean.TRUE);

    // Most events name the table by its name; detach, undetach, hideShow and qbe may also name it
    // by its ID.
    if ((event != null && source != null) &&
         (source.equals(tableName) ||
          (("detach".equals(event)||"undetach".equals(event)||"hideShow".equals(event)||"qbe".equals(event))
           && source.equals(tableDisplayName))))
    {
      // A row set not prepared for execution cannot serve an event. Back navigation goes to the
      // navigation error page, a refresh is ignored, and any other event except exportToPDF goes
      // to the state-loss error page; exportToPDF has no branch below.
      if (!isPreparedForExecution(rowSetToPush) && !"exportToPDF".equals(event))
      {
        if (pageContext.isBackNavigationFired(true))
        {
          pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
        }
        else if ("tablerefresh".equals(event))
        {
          return;
        }
        else
        {
          pageContext.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
        }
      }

      // addRows, sort or clearSort, goto, hide or show, tablerefresh, detach or undetach, qbe or
      // hideShow, and exportToExcel each go to one handler; any other event changes nothing here.
      if ("addRows".equals(event))
      {
        handleTableInsertRowEvent(pageContext, table, rowSetToPush);
      }
      else if ("sort".equals(event) || "clearSort".equals(event))
      {
        handleSortEvent(pageContext, table, rowSetToPush);
      }
      else if ("goto".equals(event))
      {
        handleTableNavigationEvents(pageContext, table, rowSetToPush);
      }
      else if( "hide".equals(event) || "show".equals(event) )
      {
        handleDetailDisclosureEvent(pageContext, table, rowSetToPush);
      }
      else if ("tablerefresh".equals(event))
      {
        OATableUtils.handleTableRefresh(pageContext, table, rowSetToPush, this);
      }
      else if ("detach".equals(event) || "undetach".equals(event))
      {
        handleDetachTableEvent(pageContext, table, rowSetToPush, event);
      }
      else if ("qbe".equals(event) || "hideShow".equals(event))
      {
        handleQueryByExampleEvent(pageContext, table);
      }
      else if ("exportToExcel".equals(event))
      {
        OATableUtils.handleExportToExcel(pageContext, table, rowSetToPush, this);
      }
    }
  }


  // handling DetachTable event
  private void handleDetachTableEvent(OAPageContext pageContext, OATableBean table,
                                      RowSet rowSetToPush, String event)
  {
    // Only scroll-mode tables move their range on detach or undetach. value is the 1-based row to
    // keep in focus; a non-numeric value makes Integer.parseInt throw.
    if (!OATableUtils.isScrollModeTable(table, pageContext))
      return;

    int myRangeStart = -1;
    int numRecordDisplayed = 0;
    String focusOnRow = pageContext.getParameter("value");

    if ((focusOnRow != null) && (!"".equals(focusOnRow)))
    {
      int focusRow = Integer.parseInt(focusOnRow);
      numRecordDisplayed = table.getNumberOfRowsDisplayed(pageContext);
      // The range starts four pages before the focus row on detach and two pages before on
      // undetach, never below 0. E.g. with 10 rows displayed, focus 50 gives start 9 on detach and
      // 29 on undetach, and focus 15 gives 0 on detach.
      if("detach".equals(event))
      {
        myRangeStart = (focusRow - 1) - (4 * numRecordDisplayed);
      }
      else
      {
        myRangeStart = (focusRow - 1) - (2 * numRecordDisplayed);
      }

      // If myRangeStart is -ve then make it 0
      if((focusRow - 1) <= 0)
      {
        myRangeStart = 0;
      }
      else if(myRangeStart <= 0)
      {
        myRangeStart = 0;
      }
      rowSetToPush.setRangeStart(myRangeStart);
      // FOCUS_ON_ROW stores the 0-based focus row, floored at 0.
      if((focusRow - 1) > 0)
        table.setAttributeValue(FOCUS_ON_ROW,Integer.valueOf(focusRow-1));
      else
        table.setAttributeValue(FOCUS_ON_ROW,Integer.valueOf(0));
    }
  }

 private void handleTableInsertRowEvent(OAPageContext  pageContext,
                                        OATableBean    table,
                                        RowSet         rowSetToPush)
  {
    if(!isPreparedForExecution(rowSetToPush))
      return;

    // focus on the new row; inner tables use the outer table name
    String name = table.getName();
    // Inner-table names are cut at the first ___, so T1___Emp___3 focuses on T1; the partial
    // target is OaFocusJavascriptCall: plus that name.
    int innerIndex = name.indexOf("___");
    if(innerIndex != -1)
    {
      name = name.substring(0, innerIndex);
    }
    StringBuffer focusOnCell = new StringBuffer();
    focusOnCell.append("OaFocusJavascriptCall").append(":").append(name);
    OAPartialPageRenderUtils.addPartialTargets(pageContext, new String[]{focusOnCell.toString()});

    // Without automatic insertion only the focus target is added, and no row is created.
    if (!table.isAutoInsertion()) {
      return;
    }
    

    Row currentRow = rowSetToPush.createRow();

    if (currentRow instanceof ViewRowImpl)
    {
      // A view row still in new-row state 0 gets state -1 when NEW_ROW_INITIALIZED is TRUE or the
      // page runs in passivation test mode.
      ViewRowImpl viewRow = (ViewRowImpl) currentRow;
      // Since export/import on a row set does not populate the status property,
      // the status is set at this point in time.
      if (viewRow.getNewRowState() == 0 &&
          (Boolean.TRUE.equals(table.getAttributeValue(OATableUtils.NEW_ROW_INITIALIZED)) ||
           pageContext.isPassivationTestMode()))
      {
        currentRow.setNewRowState((byte) -1);
      }

    }

    if (isTableInnerTable(table))
    {
      //code to update foreign keys for parent key based VOs
      updateForeignKeys(pageContext, table, rowSetToPush, currentRow);
    }

    // target is the number of rows the range should hold: the records to fetch in scroll mode when
    // that number is known, otherwise the rows displayed.
    int range       = rowSetToPush.getRangeSize();
    int noOfRowsDisplayed = table.getNumberOfRowsDisplayed(pageContext);
    Integer fetch = OATableUtils.getNumberOfRecordsToFetch(noOfRowsDisplayed);
    int target = 0;
    if(fetch != null && OATableUtils.isScrollModeTable(table, pageContext))
     target  = ((Integer)fetch).intValue();
   else
     target = noOfRowsDisplayed;

    // check if all the rows have been fetched or not.
    int rsFetchCount = rowSetToPush.getRowCountInRange();
    // If row range size has exceeded the rows fetch count , then reset the
    // range size to rows fetch Count.
    // If there are no rows then make the range size = 1.
    if (rsFetchCount < range)
    {
      // The range is shrunk to the rows it actually holds, at least 1, and the start is applied
      // again; range then holds that real count, which may be 0.
      int rangeStart = rowSetToPush.getRangeStart();
      rowSetToPush.setRangeSize( rsFetchCount > 0 ? rsFetchCount : 1);
      rowSetToPush.setRangeStart(rangeStart);

      range = rsFetchCount;
    }

    // A full range receives the row at its last index, e.g. index 9 for a target of 10. A shorter
    // range receives it after its last row and grows by one, e.g. 3 rows become 4, with the
    // current row and range start restored afterwards.
    if (range == target)
    {
      rowSetToPush.insertRowAtRangeIndex((range - 1),currentRow);
    }
    else if( range < target )
    {
      try
      {
        // Validation is off while the current row moves to the end for the insert, and the finally
        // block turns it back on.
        rowSetToPush.setRowValidation(false);

        Row savedRow = rowSetToPush.getCurrentRow();

        int savedRangeStart = rowSetToPush.getRangeStart();

        // insert after the last row
        rowSetToPush.last();
        rowSetToPush.next();
        rowSetToPush.insertRow(currentRow);
        rowSetToPush.setRangeSize(range+1);

        rowSetToPush.setCurrentRow(savedRow);
        rowSetToPush.setRangeStart(savedRangeStart);
      }
      finally
      {
        rowSetToPush.setRowValidation(true);
      }
    }
}

  /**
   * This method translates a flat list of visible column indexes like 1,2,3,5
   * into a flat list of the column UI node names.
   */
  private String getColumnNamesFromIndexes(OAPageContext pageContext, OAWebBeanBaseTable table,
                                           String indexColumnList)
  {
    // Indexes count only rendered, non-hidden children, starting at 0. E.g. children A, B
    // (HIDDEN), C, D with the list 1,2 give C and D; names keep the order of the index list, and
    // an index with no match leaves a null entry.
    OARenderingContext rCtx = pageContext.getRenderingContext();
    final Vector columnIndexes = OAWebBeanUtils.getVectorFromFlatList(indexColumnList, null);
    final String uiNodeNames[] = new String[columnIndexes.size()];
    final int noOfChild = table.getIndexedChildCount();
    int validNoOfChild = -1; // incremented before any processing

    for(int i = 0; i < noOfChild; ++i)
    {
      OAWebBean item = (OAWebBean) table.getIndexedChild(rCtx, i);

      if(Boolean.FALSE.equals(item.getAttributeValue(rCtx, RENDERED_ATTR)) ||
         "HIDDEN".equals(item.getStyle()  ))
        continue;

      validNoOfChild++;
      String index       = String.valueOf(validNoOfChild);

      if (columnIndexes.contains(index))
      {
        uiNodeNames[columnIndexes.indexOf(index)] = item.getUINodeName();
      } // if
    } // for
    // concatenate it
    return OAWebBeanUtils.getFlattenedList(new Vector(Arrays.asList(uiNodeNames)), null);
  }


  private String getOrderByFromFlat(OAPageContext pageContext,
                                    OAWebBeanBaseTable table,
                                    RowSet rowSetToPush,
                                    String columnList,
                                    String stateList)
  {
    // Builds an ORDER BY from up to three sort columns and updates each rendered column's
    // SORTABLE_STATE and the isSorted entry of its header data. A column's place in columnList
    // fixes its place in the clause, and a missing state defaults to ascending; e.g. columns
    // Qty,Name with states descending give the Qty column desc, then the Name column asc.
    Vector orderByFlatList  = OAWebBeanUtils.getVectorFromFlatList(columnList, null);
    Vector statesFlatList = OAWebBeanUtils.getVectorFromFlatList(stateList, null);
    // Three slots, one per sort position; null slots are skipped when the clause is joined.
    String newOrderBy[] = new String[3];

    OARenderingContext rCtx = pageContext.getRenderingContext();

    DataObjectList headerStampList =(DataObjectList) table.getAttributeValue(rCtx, COLUMN_HEADER_DATA_ATTR);

    final int noOfChild = table.getIndexedChildCount();

    int validNoOfChild = -1;
    for(int i = 0; i < noOfChild; ++i)
    {
      OAWebBean item = (OAWebBean) table.getIndexedChild(rCtx, i);

      if(Boolean.FALSE.equals(item.getAttributeValue(rCtx, RENDERED_ATTR)) ||
         "HIDDEN".equals(item.getStyle() ))
        continue;

      validNoOfChild++;
      String uiNodeName  = item.getUINodeName();

      // Do this only for the columns that are to be sorted.
      if (orderByFlatList.contains(uiNodeName))
      {
        String orderByAttribute = (String) item.getAttributeValue(SORTBY_ATTRIBUTE_NAME);
        String itemStyle = item.getStyle();

        // The sort attribute is the column's SORTBY_ATTRIBUTE_NAME; failing that, a link column
        // uses its first child's sort attribute or view attribute, and any other column its own
        // view attribute.
        if (orderByAttribute == null || "".equals(orderByAttribute))
        {
          if ("SWITCHER".equals(itemStyle))
          {
            OAWebBean childBean = null;
            OASwitcherBean sw = (OASwitcherBean) item;
            String beanName = (String)sw.getAttributeValue(rCtx, CHILD_NAME_ATTR);
            if (beanName != null) childBean = (OAWebBean)sw.getNamedChild(null, beanName);
            if (childBean != null)
            {
              String childSortAttr = (String) childBean.getAttributeValue(SORTBY_ATTRIBUTE_NAME);
              if (childSortAttr == null || "".equals(childSortAttr))
              {
                childBean.getViewAttributeName();
              }
            }
          }

          // link columns take the attribute from the link element
          if( "LINK_BEAN".equals(itemStyle) && item.getIndexedChildCount() > 0 )
          {
            item = (OAWebBean)item.getIndexedChild(rCtx, 0);
            orderByAttribute = (String) item.getAttributeValue(SORTBY_ATTRIBUTE_NAME);

            if(orderByAttribute == null)
              orderByAttribute = item.getViewAttributeName();
          } // if
          else
          {
            orderByAttribute = item.getViewAttributeName();
          }
        }

        // A sort column with no attribute to sort on raises FND_SORTABLE_MISSING_COL_NAME.
        if (orderByAttribute == null || "".equals(orderByAttribute))
        {
          throw new OAException("FND", "FND_SORTABLE_MISSING_COL_NAME");
        }

        String columnName =
          rowSetToPush.getViewObject().findAttributeDef(orderByAttribute).getColumnNameForQuery();

        // A query column name equal to this literal raises FND_SEESQL_INVALID_COL_NAME instead of
        // entering the clause.
        if("'See the SQL...'".equals(columnName))
        {
          throw new OAException("FND", "FND_SEESQL_INVALID_COL_NAME");
        }

        int currentIndex = orderByFlatList.indexOf(uiNodeName);
        String currentState;

        if (currentIndex >= statesFlatList.size())
        {
           // default to ascending
           currentState = "ascending";
        }
        else
        {
          currentState = (String) statesFlatList.elementAt(currentIndex);
        }

        if ("ascending".equals(currentState))
        {
          newOrderBy[currentIndex] = columnName + " asc";
        }
        else
        {
          newOrderBy[currentIndex] = columnName + " desc";
        }


        // The header data list is indexed by child position i, which counts unrendered and hidden
        // children, not by the rendered count.
        item.setAttributeValue(SORTABLE_STATE, currentState);
        ((DictionaryData)headerStampList.getItem(i)).put("isSorted", currentState);

        // remember the first sort column
        if (currentIndex == 0)
        {
          // The first sort column and its state are stored in the transaction as the last sort
          // column and state.
          pageContext.putTransactionValue(OATableUtils.getLastSortColumnKey(pageContext, table), item.getUINodeName());
          pageContext.putTransactionValue(OATableUtils.getLastSortStateKey(pageContext, table),   currentState);
        }
      }
      else
      {
        // Columns outside the sort keep no, and keep ascending or descending if they are not
        // sortable; every other non-null state is reset to yes.
        String sortableState = (String) item.getAttributeValue(rCtx, SORTABLE_STATE);

        if (sortableState != null)
        {
          if ("no".equals(sortableState))
            continue;

          if (!isSortable(rCtx, item))
          {
            if ("ascending".equals(sortableState) || "descending".equals(sortableState))
              continue;
          }


          if (!"HIDDEN".equals(item.getStyle() ))
          {
            item.setAttributeValue(SORTABLE_STATE, "yes");
            ((DictionaryData)headerStampList.getItem(i)).put("isSorted", "yes");
          }
        }
      }
    }// for


    // Filled slots are joined with a comma and a space; no sort columns give an empty string.
    StringBuffer orderByStatement = new StringBuffer(30);
    for(int k = 0; k < newOrderBy.length; ++k)
    {
      // null marks the lack of a sort
      if (newOrderBy[k] != null)
      {
        if (orderByStatement.length() > 0)
          orderByStatement.append(", ");

        orderByStatement.append(newOrderBy[k]);
      }
    } // for
    return orderByStatement.toString();
  } // getOrderByFromFlat()


  private void handleSortEvent(OAPageContext pageContext, OATableBean table, RowSet rowSetToPush)
  {
    // A sort needs a row set prepared for execution and without pending changes; pending changes
    // also post a warning.
    if (!isPreparedForExecution(rowSetToPush) || isDirty(rowSetToPush))
    {
      if (isDirty(rowSetToPush))
      {
        pageContext.putDialogMessage(new OAException("FND",
                                                     "NO_SORT_ALLOWED_VO_IS_DIRTY",
                                                     null,
                                                     OAException.WARNING, null));
      }

      return;
    }

    // step 1 get VO
    final OAViewObject viewObject = (OAViewObject) rowSetToPush.getViewObject();

    // these refer to the column indexes
    String value  = pageContext.getParameter("value");
    String state  = pageContext.getParameter("state");

    // An empty or missing value clears the sort: stored columns, states and last-sort keys are
    // removed, and _resetSort lets setInitialSort apply the metadata sort even when its clause is
    // empty. Otherwise the posted indexes become column names, stored with their states.
    boolean clearSort = (value == null || value.isEmpty());
 
    if(clearSort)
    {
      // reset the sort properties
      OATableUtils.setSortColumns(pageContext, table, null);
      OATableUtils.setSortStates(pageContext, table, null);
      pageContext.removeTransactionValue(OATableUtils.getLastSortColumnKey(pageContext, table));
      pageContext.removeTransactionValue(OATableUtils.getLastSortStateKey(pageContext, table));
      table.setAttributeValue("_resetSort", Boolean.valueOf(true));
      setInitialSort(pageContext, table);
      table.setAttributeValue("_resetSort", null);   
    }
    else
    {
      String colList = getColumnNamesFromIndexes(pageContext, table, value);
      OATableUtils.setSortColumns(pageContext, table, colList);
      OATableUtils.setSortStates(pageContext, table, state);
      // step 2 update order by statement of view object
      String orderByStatement = getOrderByFromFlat(pageContext, table, rowSetToPush, colList, state);
    
      viewObject.setOrderByClause(orderByStatement);
    }
    // step 3 execute query
    rowSetToPush.executeQuery();
    // The query always runs again and the focus row is dropped.
    table.setAttributeValue(FOCUS_ON_ROW, null);
    
    // maintain the range size with respect to the mode.
    String myDetachState = (String)table.getAttributeValue(null,TABLE_DETACH_STATE);
    // The range size follows the mode; e.g. with 10 rows displayed it is 60 detached in scroll
    // mode, 20 detached in page mode, 30 in scroll mode and 10 in page mode.
    if ("detached".equals(myDetachState))
    {
      if (OATableUtils.isScrollModeTable(table, pageContext))
        rowSetToPush.setRangeSize(6 * table.getNumberOfRowsDisplayed(pageContext));
      else
        rowSetToPush.setRangeSize(2 * table.getNumberOfRowsDisplayed(pageContext));
    }
    else
    {
      if (OATableUtils.isScrollModeTable(table, pageContext))    
        rowSetToPush.setRangeSize(3 * table.getNumberOfRowsDisplayed(pageContext));
      else
        rowSetToPush.setRangeSize(table.getNumberOfRowsDisplayed(pageContext));
    }    
  }
  
  
  /**
   * A column is sortable when SORTABLE is yes, ascending or descending; null, no or any other
   * value is not.
   */
  public static boolean isSortable(RenderingContext mgr, 
                                   OAWebBean bean)
  {
    String sortable = 
      (String) bean.getAttributeValue(mgr, SORTABLE);
    return (("yes".equals(sortable)) ||
            ("ascending".equals(sortable)) ||
            ("descending".equals(sortable)));
  }


  private void handleTableNavigationEvents(OAPageContext pageContext, OATableBean table, RowSet rowSetToPush)
  {
    // value is the 1-based first row of the requested page, so the range starts at value - 1; a
    // non-numeric value makes Integer.parseInt throw.
    String rangeIndex = pageContext.getParameter("value");
    pageContext.getParameter("size");
    boolean tableType = OATableUtils.isScrollModeTable(table,pageContext);
    String myDetachState = (String)table.getAttributeValue(null,TABLE_DETACH_STATE);

    if ((rangeIndex != null) && (!"".equals(rangeIndex)))
    {
      int iRangeIndex = Integer.parseInt(rangeIndex);
      int numRecordDisplayed = table.getNumberOfRowsDisplayed(pageContext);
      int rangeStart = iRangeIndex - 1;
      // Scroll mode sets the focus row and, for forward navigation (direction F), starts the range
      // two pages earlier, four when detached, never below 0. E.g. value 31 with 10 rows gives
      // start 10 attached and 0 detached.
      if (tableType)
      {
        if( iRangeIndex - 1 > 0 )
          table.setAttributeValue(FOCUS_ON_ROW,Integer.valueOf(iRangeIndex-1));
        else
          table.setAttributeValue(FOCUS_ON_ROW,Integer.valueOf(0));
        
        // forward navigation starts the range ahead of the focused row
        String direction = pageContext.getParameter("direction:" + table.getName(pageContext));
        if(direction != null && "F".equals(direction))
        {
          if(myDetachState != null && "detached".equals(myDetachState))
            rangeStart = iRangeIndex -1 - (4 * numRecordDisplayed);
          else
            rangeStart = iRangeIndex -1 - (2 * numRecordDisplayed);
        }
        // the range start is never negative
        if( iRangeIndex - 1 <= 0)
          rangeStart = 0;
        else if( rangeStart <= 0)
          rangeStart = 0;
      }

      int rangeToFetch = rowSetToPush.getRangeSize();
      int targetRow   =  rangeStart+rangeToFetch;

      // When fewer rows are fetched than start plus range size, the row set scrolls one range at a
      // time until enough rows are fetched, fetching is complete or a scroll returns nothing, and
      // the range size is left as it is; otherwise the range size is reset for the mode.
      if (rowSetToPush.getFetchedRowCount() < targetRow)
      {
        // fetch until the target range is available
        int fetched;
        do
        {
          fetched = rowSetToPush.scrollRange(rangeToFetch);
          rowSetToPush.getRowCountInRange();
        }
        while (rowSetToPush.getFetchedRowCount() < targetRow && !rowSetToPush.isFetchComplete() && fetched > 0);
      }
      else if(myDetachState != null && "detached".equals(myDetachState))
      {
        if(tableType)
          rowSetToPush.setRangeSize(6 * numRecordDisplayed);
        else
          rowSetToPush.setRangeSize(2 * numRecordDisplayed);
      }
      else
      {
        if(tableType)
          rowSetToPush.setRangeSize(3 * numRecordDisplayed);
        else
          rowSetToPush.setRangeSize(numRecordDisplayed);
      } //else

      // If the row set ends up with a start other than the one requested, the size becomes the
      // fetched rows minus the requested start, at least 1, and the start is set again; e.g. 45
      // fetched with start 40 give size 5.
      rowSetToPush.setRangeStart(rangeStart);      
      
      // The range size is reduced so that a range never holds more rows than were fetched
      if (rangeStart != rowSetToPush.getRangeStart()) {
           int remRange = rowSetToPush.getFetchedRowCount() - rangeStart;
           rowSetToPush.setRangeSize(remRange > 0 ? remRange : 1);
           rowSetToPush.setRangeStart(rangeStart);
      }
    }
  }

  
  private void handleDetailDisclosureEvent(OAPageContext pageContext, OATableBean table, RowSet rowSetToPush)
  {
    // event is show or hide; value is all or a range index, which is read with Integer.parseInt.
    String event = pageContext.getParameter("event");
    String value = pageContext.getParameter("value");

    String detailAttrName = table.getDetailViewAttributeName();

    if (detailAttrName == null ||"".equals(detailAttrName.trim()))
      return;

    Row[] rows = null;
    Row row = null;
    Object detailViewAttributeVal = null;

    // For all, the first row's current value decides the type written to every row in the range,
    // so all rows get the same String or Boolean form.
    if ("all".equals(value))
    {
      rows = rowSetToPush.getAllRowsInRange();
      if (rows == null)
        return;

      int rowsLength = rows.length;
      if (rowsLength <= 0)
        return;

      detailViewAttributeVal =
        rows[0].getAttribute(detailAttrName);

      detailViewAttributeVal = getDisclosureObject(detailViewAttributeVal,
                                                   event);

      for(int i=0; i < rowsLength; i++)
      {
        rows[i].setAttribute(detailAttrName,
                             detailViewAttributeVal);
      }
    }
    else
    {
      // Only a row found at that range index changes.
      row = rowSetToPush.getRowAtRangeIndex(Integer.parseInt(value));
      if (row != null)
      {
        detailViewAttributeVal =
          row.getAttribute(detailAttrName);

        detailViewAttributeVal = getDisclosureObject(detailViewAttributeVal,
                                                     event);

        row.setAttribute(detailAttrName, detailViewAttributeVal);
      }
    }
  }

  private Object getDisclosureObject(Object currentValue, String event)
  {
    // Keeps the attribute's type: a String gets Y or N, and anything else, including null, gets
    // Boolean TRUE or FALSE. E.g. a current N with show gives Y. Both forms match the
    // hidden-detail check in processFormDataChildren.
    Object rVal = null;

    if (currentValue instanceof String)
    {
      if ("show".equals(event))
      {
        rVal = "Y";
      }
      else
      {
        rVal = "N";
      }
    }
    else
    {
      if ("show".equals(event))
      {
        rVal = Boolean.valueOf(true);
      }
      else
      {
        rVal = Boolean.valueOf(false);
      }
    }

    return rVal;
  }

  /**
   * Null names are ignored. The list is created on first use, stored on the bean under
   * rawHtmlColumns, and accepts duplicates.
   */
  public final void setRawHtmlColumn(OAWebBean bean, String columnUINodeName)
  {
    if (columnUINodeName != null)
    {
      Vector rawHtmlCols = null;

      if(bean.getAttributeValue( "rawHtmlColumns" ) != null)
      {
        rawHtmlCols = (Vector)bean.getAttributeValue("rawHtmlColumns" );
      }
      else
      {
        rawHtmlCols = new Vector(5);
        bean.setAttributeValue("rawHtmlColumns", rawHtmlCols );
      } // if

      rawHtmlCols.addElement(columnUINodeName);

    } // if
  } // setRawHtmlColumn()

  /**
   * Vector.removeElement drops only the first matching entry, so a name added twice is still
   * listed once.
   */
  public final void clearRawHtmlColumn(OAWebBean bean, String columnUINodeName)
  {
    if(bean.getAttributeValue("rawHtmlColumns" ) == null || columnUINodeName == null)
       return ;

    ((Vector)bean.getAttributeValue("rawHtmlColumns" )).removeElement(columnUINodeName);
  }


  // Javadoc inherited
  public UINodeList createIndexedNodeList(OATableBean widgetInstance)
  {
    // Indexed children live in a SortableTableUINodeList, whose reads with a rendering context go
    // through an index mapping.
    return new SortableTableUINodeList(widgetInstance);
  }

  public void preRender(RenderingContext context, OATableBean table)
  {
    // Render-time preparation, run for both plain requests and submissions.
    OAPageContext pageContext = OARenderingContext.getOAPageContext(context);

    // without a column header the header features are disabled
    if (table.getColumnHeaderStamp() == null)
    {
      // Without a column header stamp there is no header from which to resize, reorder or hide
      // columns.
      table.setColumnResizeEnabled(false);
      table.setColumnReorderEnabled(false);
      table.setColumnHideShowEnabled(false);
      table.setAttributeValue(context, HEADER_NOT_RENDERED, Boolean.TRUE);
    }

    String rootAMReleased = pageContext.getParameter("rootAMReleased");
    // When the root application module has been released, fetching on detach is disabled.
    if (rootAMReleased != null && "true".equals(rootAMReleased))
    {
      table.setFetchOnDetachEnabled(false);
    }

    String event = pageContext.getParameter("event");
    String source = pageContext.getParameter("source");
    String myId = table.getID();
    int errorCount = pageContext.getErrorCount();
    // For a detach or undetach from this table, VALIDATION_FAILED records whether the request has
    // errors.
    if (("detach".equals(event) || "undetach".equals(event)) && source != null
        && source.equals(myId))
    {
      if (errorCount > 0)
      {
        table.setAttributeValue(VALIDATION_FAILED, Boolean.valueOf(true));
      }
      else
      {
        table.setAttributeValue(VALIDATION_FAILED, Boolean.valueOf(false));
      }
    }

    if (pageContext != null)
    {
      try
      {
        // _inPreRender lets prepareColumnFooters build the settings and freeze menus; the finally
        // block removes it, including when the return below leaves early.
        pageContext.putParameter("_inPreRender", "Y");
        if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          String diagMessage = table.getUINodeName() + ":: isRichTable:"
            + String.valueOf(isRichTable(pageContext, table));
          Diagnostic.println("OATableHelper.preRender => " + diagMessage);
          pageContext.writeDiagnostics(this, "OATableHelper.preRender => " + diagMessage, OAFwkConstants.STATEMENT);
        }

        if (isRichTable(pageContext, table))
        {
          setCustomizationCodeOnBean(pageContext, table);
        }

        // Call point 1 falls through to call point 2 in updateInnerTableProperties, so an inner
        // table's name, view usage and view range are set again here.
        updateInnerTableProperties(pageContext, table, 1);

        // The prepared flag for the current request type decides whether initViewRange still has
        // to run.
        Boolean prepared = pageContext.isFormSubmission()
          ? (Boolean) table.getAttributeValue(PREPARED_FOR_FORM_SUBMIT)
          : (Boolean) table.getAttributeValue(PREPARED_FOR_RENDERING);
        if (prepared == null || !prepared)
        {
          initViewRange(pageContext, table);
        }

        prepareNavigatorProperties(pageContext, table);
        prepareColumnFooters(pageContext, table);
        prepareTableSortable(pageContext, table);

        RowSet rowSetToPush = getRowSetToPush(pageContext, table);
        if (rowSetToPush == null) return;

        // Runs after prepareTableSortable, so an unexecuted or empty row set turns advanced sort
        // off even if a sortable column had turned it on.
        if (!rowSetToPush.isExecuted() || rowSetToPush.getFetchedRowCount() == 0)
        {
          table.setAttributeValue(ADVANCED_SORT_ENABLED, Boolean.valueOf(false));
        }

        if (OATableUtils.isScrollModeTable(table, pageContext))
        {
          // In scroll mode, a range at the start with no focus row focuses the first row; the
          // range text is bound to the view object through OADataBoundValueTableRangeText.
          Object focusOnRow = table.getAttributeValue(context, FOCUS_ON_ROW);
          if (rowSetToPush != null && rowSetToPush.getRangeStart() == 0 && focusOnRow == null)
          {
            table.setAttributeValue(FOCUS_ON_ROW, Integer.valueOf(0));
          }
          OAViewObject viewObject = (OAViewObject) rowSetToPush.getViewObject();
          table.setAttributeValue(TABLE_RANGE_DATA,
            new OADataBoundValueTableRangeText(pageContext.getApplicationModule(table), viewObject,
                                               getViewUsageName(pageContext, table)));
        }

        if (pageContext.getMessage("FND", "FND_NO_SEARCH_TEXT", null).equals(table.getAlternateText())
            && isPreparedForExecution(rowSetToPush))
        {
          table.setAlternateText(pageContext.getMessage("FND", "FND_DEF_ALTERNATE_TEXT", null));
        }

        // The row navigation policy mirrors the mode: page, or scroll.
        if (!OATableUtils.isScrollModeTable(table, pageContext))
        {
          table.setAttributeValue(context, ROW_NAVIGATION_POLICY, "page");
        }
        else
        {
          table.setAttributeValue(context, ROW_NAVIGATION_POLICY, "scroll");
        }
      }
      finally
      {
        pageContext.removeParameter("_inPreRender");
      }
    }
  }

  // Enables the advanced sort when at least one rendered column is sortable.
  private void prepareTableSortable(OAPageContext pageContext, OATableBean table)
  {
    // Advanced sort starts off. Unless TBL_ADVANCED_SORT_ENABLED_ATTR is explicitly FALSE, the
    // first rendered column that is sortable, looking into a link's first child, turns it on and
    // ends the scan.
    OARenderingContext rCtx = pageContext.getRenderingContext();
    Boolean advancedSortEnabled = (Boolean) table.getAttributeValue(rCtx, TBL_ADVANCED_SORT_ENABLED_ATTR);
    table.setAttributeValue(ADVANCED_SORT_ENABLED, Boolean.valueOf(false));
    int noOfChild = table.getIndexedChildCount(rCtx);
    if (!Boolean.FALSE.equals(advancedSortEnabled))
    {
      for (int i = 0; i < noOfChild; i++)
      {
        OAWebBean item = (OAWebBean) table.getIndexedChild(rCtx, i);
        String style = item.getStyle();
        if (!Boolean.FALSE.equals(item.getAttributeValue(rCtx, RENDERED_ATTR)))
        {
          if ("LINK_BEAN".equals(style) && item.getIndexedChildCount() > 0)
          {
            item = (OAWebBean) item.getIndexedChild(0);
          }
          if (isSortable(rCtx, item))
          {
            table.setAttributeValue(ADVANCED_SORT_ENABLED, Boolean.valueOf(true));
            return;
          }
        }
      }
    }
  }

  /**
   * Passes the current view ID and view source to the indexed children built from metadata and to
   * the tableActions child. Children without cached metadata were created in code and are only
   * logged; when refreshMetaData is set, each cached definition is refreshed first, and only data
   * beans receive the values.
   */
  @Override
  protected void setCustomizationCodeOnChildren(OAPageContext pageContext, OAWebBean bean,
                                                String currentViewSource, String currentViewId,
                                                boolean refreshMetaData)
  {
    OARenderingContext rCtx = pageContext.getRenderingContext();
    int noOfChild = bean.getIndexedChildCount();
    for (int i = 0; i < noOfChild; i++)
    {
      UINode child = bean.getIndexedChild(i);
      OAWebBeanMetaData mElement = (OAWebBeanMetaData) child.getAttributeValue(rCtx,
                                                                               META_DATA_CACHE_ATTR);
      if (mElement == null)
      {
        if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          String diagMessage = child.getAttributeValue(rCtx, UI_NODE_NAME)
            + ":: SKIPPED: programmatic instance";
          Diagnostic.println("OATableHelper.setCustomizationCodeOnChildren.child => " + diagMessage);
          pageContext.writeDiagnostics(this, "OATableHelper.setCustomizationCodeOnChildren.child => " + diagMessage, OAFwkConstants.STATEMENT);
        }
      }
      else
      {
        if (refreshMetaData)
        {
          refreshCachedMElement(pageContext, mElement);
        }
        if (child instanceof OAWebBeanData)
        {
          ((OAWebBeanData) child).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, currentViewId);
          ((OAWebBeanData) child).setAttributeValue(JRAD_VIEW_SOURCE_ATT_KEY, currentViewSource);
          if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            String diagMessage = child.getAttributeValue(rCtx, UI_NODE_NAME)
              + ":: currentViewSource:" + currentViewSource + " currentViewId:" + currentViewId;
            Diagnostic.println("OATableHelper.setCustomizationCodeOnChildren.child => " + diagMessage);
            pageContext.writeDiagnostics(this, "OATableHelper.setCustomizationCodeOnChildren.child => " + diagMessage, OAFwkConstants.STATEMENT);
          }
        }
      }
    }

    OAWebBean tableActions = (OAWebBean) bean.getNamedChild("tableActions");
    if (tableActions != null && tableActions instanceof OAWebBeanData)
    {
      ((OAWebBeanData) tableActions).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, currentViewId);
      ((OAWebBeanData) tableActions).setAttributeValue(JRAD_VIEW_SOURCE_ATT_KEY, currentViewSource);
      if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        String diagMessage = tableActions.getAttributeValue(rCtx, UI_NODE_NAME) + "currentViewSource:"
          + currentViewSource + " currentViewId:" + currentViewId;
        Diagnostic.println("OATableHelper.setCustomizationCodeOnChildren.action => " + diagMessage);
        pageContext.writeDiagnostics(this, "OATableHelper.setCustomizationCodeOnChildren.action => " + diagMessage, OAFwkConstants.STATEMENT);
      }
    }
  }

  /**
   * At request end, clears panelSwitch for requests that are not submissions in panel-switch mode,
   * then clears PREPARED_FOR_FORM_SUBMIT so the next submission prepares again, and resets
   * CLEAR_CACHE_ATTR.
   */
  @Override
  public void finalizeRequest(OAPageContext pageContext, OAWebBean bean)
  {
    if (!pageContext.isFormSubmission() && isPanelSwitchMode(pageContext, (OATableBean) bean))
    {
      pageContext.removeParameter("panelSwitch");
    }
    super.finalizeRequest(pageContext, bean);
    bean.setAttributeValue(PREPARED_FOR_FORM_SUBMIT, null);
    bean.setAttributeValue(CLEAR_CACHE_ATTR, Boolean.FALSE);
  }

  /**
   * After the base processing, row header columns are set only with the accessibility profile S
   * and a row header column found by the base class.
   */
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean bean)
  {
    super.processRequest(pageContext, bean);
    String profile = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
    if (profile != null && "S".equals(profile)
        && super.findRowHeaderColumn((OAWebBeanBaseTable) bean, pageContext))
    {
      setRowHeaderColumn((OATableBean) bean);
    }
  }

  private void setRowHeaderColumn(OATableBean table)
  {
    // An explicit ROW_HEADER_COL becomes a one-item list naming that child. Otherwise a table
    // named lovTable gets column index 2 as its row header, and any other table is left unchanged.
    String rowHeaderColumn = (String) table.getAttributeValue(ROW_HEADER_COL);
    if (rowHeaderColumn != null && !"".equals(rowHeaderColumn))
    {
      ListDataObjectList rowHeaderColumns = new ListDataObjectList(2);
      rowHeaderColumns.addItem(new ChildIdDataObject(rowHeaderColumn));
      table.setRowHeaderColumns(rowHeaderColumns);
    }
    else if ("lovTable".equals(table.getUINodeName()))
    {
      IntegerDataObject columnIndex = new IntegerDataObject(2);
      ListDataObjectList rowHeaderColumns = new ListDataObjectList(1);
      rowHeaderColumns.addItem(columnIndex);
      table.setAttributeValue(ROW_HEADER_COLUMNS_ATTR, rowHeaderColumns);
    }
  }


  // inner class
  public class SortableTableUINodeList implements UINodeList
  {

    /**
     * Node list that stores children in insertion order; reads with a rendering context map each
     * index through OAWebBeanTableHelper.getOrderedIndex for this table. Writes, removals and
     * reads without a context use raw positions.
     */
    public SortableTableUINodeList(OATableBean tableBean)
    {
      mTableBean = tableBean;
      mStorage = new ArrayUINodeList();
    }

    @Override
    public int size(RenderingContext context)
    {
      return mStorage.size(context);
    }

    @Override
    public UINode getUINode(RenderingContext context, int i)
    {
      if (context != null)
      {
        // With a null context the raw index is used.
        i = OAWebBeanTableHelper.getOrderedIndex(context, mTableBean, i);
      }

      return mStorage.getUINode(context, i);
    }

    @Override
    public UINode setUINode(int i, UINode item)
    {
      return mStorage.setUINode(i, item);
    }

    @Override
    public void addUINode(int i, UINode item)
    {
      mStorage.addUINode(i, item);
    }

    @Override
    public void addUINode(UINode item)
    {
      mStorage.addUINode(item);
    }

    @Override
    public UINode removeUINode(int i)
    {
      return mStorage.removeUINode(i);
    }

    @Override
    public void clearUINodes()
    {
      mStorage.clearUINodes();
    }

    /**
     * The clone copies the storage but shares the same table bean.
     */
    @Override
    public Object clone()
    {
      Object clonedStorage = mStorage.clone();
      SortableTableUINodeList clonedList = new SortableTableUINodeList(mTableBean);
      clonedList.mStorage = (UINodeList) clonedStorage;

      return clonedList;
    }

    OATableBean mTableBean;
    UINodeList mStorage;
  }

  
  /**
   * Applies the initial sort to the view object's ORDER BY: the stored user sort if there is one,
   * otherwise up to three columns marked in metadata. Nothing happens without a rendering context,
   * in printable page mode, or when the row set has pending changes.
   */
  @Override
  protected void setInitialSort(OAPageContext pageContext, OAWebBeanTable table)
  {
      OARenderingContext rCtx = pageContext.getRenderingContext();
      if (rCtx == null) return;

      // In panel-switch mode, inside a query bean that retains the application module, the sort is
      // kept unless the query bean has a non-empty default customization.
      boolean retainAM = isPanelSwitchMode(pageContext, (OATableBean) table);
      OAQueryBean queryBean = (OAQueryBean)OAWebBeanUtils.findParentByType(table,"QUERY_BEAN", null);
      

      // Written without braces, this if guards the whole panel-switch block below.
      if (!((OAPageContextImpl)pageContext).isPrintablePageMode())
      // in case of panelSwitch the sort order is not reset unless
      // defaultCustomization is set
      if(!retainAM || queryBean == null || !queryBean.isRetainAMPanelSwitch() ||
      (queryBean.getDefaultCustomization() != null && !("".equals(queryBean.getDefaultCustomization()))))
      {

          RowSet rowSetToPush = getRowSetToPush(pageContext, (OAWebBeanBaseTable) table);

          if (rowSetToPush == null) return;

          OAViewObject viewObject = (OAViewObject) rowSetToPush.getViewObject();

          // if there are pending changes, sorting is not supported
          if (isDirty(rowSetToPush)) return;

          StringBuffer newOrderBy = new StringBuffer(30);

          String columnList = OATableUtils.getSortColumns(pageContext, (OAWebBeanBaseTable) table);
          String stateList =  OATableUtils.getSortStates(pageContext, (OAWebBeanBaseTable) table);

          if(columnList != null)
          {
              newOrderBy.append(getOrderByFromFlat(pageContext,(OAWebBeanBaseTable) table, rowSetToPush, columnList, stateList));
          }
          else
          {
              // up to 3 initially sorted columns
              int[] sortColumnPositions = getSortProperties(pageContext, (OAWebBeanBaseTable) table);

              // Once an empty position (-1) is met, later positions are left out of the clause and
              // only get state yes; e.g. positions 4, -1, 2 sort on column 4 alone.
              boolean not_null_sortSequenceNumber = true;

              for(int k = 0; k < 3; k++)
              {
                if (sortColumnPositions[k] == -1)
                {
                  not_null_sortSequenceNumber = false;
                }
                else
                {
                  OAWebBean item = (OAWebBean) table.getIndexedChild(rCtx, sortColumnPositions[k]);
                  // A link column takes its sort attributes from its first child.
                  if ("LINK_BEAN".equals(item.getStyle()) && item.getIndexedChildCount() > 0)
                  {
                    item = (OAWebBean) item.getIndexedChild(rCtx, 0);
                  }

                  if (not_null_sortSequenceNumber)
                  {
                    String orderByAttribute = (String) item.getAttributeValue(rCtx, SORTBY_ATTRIBUTE_NAME);
                    String columnName = new String();
                    if (orderByAttribute == null || "".equals(orderByAttribute))
                    {
                      orderByAttribute = (String) item.getAttributeValue(rCtx, VIEW_ATTRIBUTE_NAME);
                    }
                    if (orderByAttribute != null)
                    {
                      // Here the attribute's alias name is used, while getOrderByFromFlat uses the
                      // column name for the query.
                      columnName = ((ViewAttributeDefImpl)viewObject.findAttributeDef(orderByAttribute)).getAliasName();
                    }

                    String state = (String) item.getAttributeValue(rCtx, SORTABLE_STATE);
                    String direction = new String();
                    // Only an explicit ascending or descending state adds a direction; otherwise
                    // the column is listed without ASC or DESC.
                    if ("descending".equals(state))
                      direction = " DESC";
                    else if ("ascending".equals(state))
                      direction = " ASC";

                    if (newOrderBy.length() > 0)
                      newOrderBy.append(", ");
                    if (columnName != null)
                      newOrderBy.append(columnName).append(direction);
                    // After a second or third column has been added to the clause, its
                    // SORTABLE_STATE is reset to yes.
                    if (k != 0)
                      item.setAttributeValue(SORTABLE_STATE, "yes");
                  }
                  else
                  {
                    item.setAttributeValue(SORTABLE_STATE, "yes");
                  }
                }
              } // for
          }

          String currentSQL = viewObject.getOrderByClause();

          // With no new clause and no current one, there is nothing to change.
          if (newOrderBy.length() <= 0 && currentSQL == null) return;

          // Setting the order only if there is something to order or the sort is reset
          if(((newOrderBy.length() > 0 ) || (Boolean.TRUE.equals(table.getAttributeValue("_resetSort")))) && (!newOrderBy.toString().equals(currentSQL)))
            {
              // The clause is set when there is one, or when _resetSort is set, and it differs
              // from the current clause; the transient value named after the table plus _execQuery
              // marks the change.
              viewObject.setOrderByClause(newOrderBy.toString());

              // Since Orderby will cause an Execute to happen, put up a Sentinel
              pageContext.putTransactionTransientValue(((OATableBean)table).getName() + "_execQuery",Boolean.TRUE);
            }

          // _executeQueryNow sets the clause even when unchanged and leaves the table name plus
          // _execQueryLater as the marker.
          if(Boolean.TRUE.equals(table.getAttributeValue("_executeQueryNow"))) {            
              viewObject.setOrderByClause(newOrderBy.toString());
              // the query is executed later, based on this sentinel
              pageContext.putTransactionTransientValue(((OATableBean)table).getName() + "_execQueryLater",Boolean.TRUE);                
          }
          if (newOrderBy.length() == 0) 
          {
            // An empty clause also drops the stored last sort column and state.
            pageContext.removeTransactionValue(
                OATableUtils.getLastSortColumnKey(
                    pageContext, 
                    (OAWebBeanBaseTable)table));
            
            pageContext.removeTransactionValue(
                OATableUtils.getLastSortStateKey(
                    pageContext, 
                    (OAWebBeanBaseTable)table));
          }
      }
  }


 /**
  * Marks columns that getSortProperties made sortable; its next pass makes them unsortable again
  * before reading their sequence.
  */
 private AttributeKey SORTABLE_SET_FOR_QUERY = AttributeKey.getAttributeKey("sortableForQuery");
 /**
  * Same key as the _inPreRender parameter that preRender sets and removes.
  */
 private static final String IN_PRERENDER = "_inPreRender";

  // Returns the child indexes of the first, second and third sort columns, -1 where none.
  private int[] getSortProperties(OAPageContext pageContext, OAWebBeanBaseTable table)
  {
    // Returns the child indexes holding sort sequences 1, 2 and 3, with -1 where none, and sets
    // each rendered column's SORTABLE_STATE on the way. A missing CALLED_FROM_QUERY_ATTR counts as
    // false.
    Boolean calledFromQuery = (Boolean) table.getAttributeValue(CALLED_FROM_QUERY_ATTR);

    if (calledFromQuery == null)
    {
      calledFromQuery = Boolean.FALSE;
    }

    OARenderingContext rCtx = pageContext.getRenderingContext();

    // we can go up to adding 3 columns
    int[] sortColumnPositions = new int[3];

    for (int i = 0; i < 3; i++)
    {
      sortColumnPositions[i] = -1;
    }

    final int noOfChild = table.getIndexedChildCount();

    Integer sortSequence = IntegerUtils.getInteger(0);
    String sortableState = new String();


    for (int i = 0; i < noOfChild; ++i)
    {
      OAWebBean item = (OAWebBean) table.getIndexedChild(rCtx, i);
      String style = item.getStyle();

      if(Boolean.FALSE.equals(item.getAttributeValue(pageContext.getRenderingContext(), RENDERED_ATTR)))
        continue;

      if (item.getAttributeValue(rCtx,SORTABLE_SET_FOR_QUERY)==Boolean.TRUE)
      {
          item.setSortable(false);
      }

      // A switcher takes sequence and state from its displayed child when the child has a state
      // and is sortable, otherwise from the switcher itself.
      if ("SWITCHER".equals(style))
      {
        // the sort properties come from the displayed child, if it has them
        OASwitcherBean sw = (OASwitcherBean) item;
        OAWebBean childBean = null;
        String beanName = (String)sw.getAttributeValue(rCtx,CHILD_NAME_ATTR);
        if (beanName != null)
        {
            childBean = (OAWebBean)sw.getNamedChild(rCtx, beanName);
        }
        if (childBean != null)
        {
          sortSequence =
              (Integer) childBean.getAttributeValue(rCtx, SORT_SEQUENCE);
          sortableState = (String) childBean.getAttributeValue(rCtx, SORTABLE_STATE);
          boolean isChildSortable = isSortable(rCtx, childBean);
          if ((sortableState == null || !isChildSortable))
          {
          sortSequence = (Integer) item.getAttributeValue(rCtx, SORT_SEQUENCE);
          sortableState  = (String) item.getAttributeValue(rCtx, SORTABLE_STATE);
          }
        }
      } // if
      else
        if( "LINK_BEAN".equals(style)
          && item.getIndexedChildCount() > 0)
      {
        // the sort attributes of a link are stored with the link element
        item = (OAWebBean)item.getIndexedChild(0);
        // item now points at the link's first child, so every state written below goes to that
        // child.
        sortSequence =
              (Integer) item.getAttributeValue(rCtx, SORT_SEQUENCE);

        sortableState = (String) item.getAttributeValue(rCtx, SORTABLE_STATE);
      }
      else
      {
        sortSequence =
          (Integer) item.getAttributeValue(rCtx, SORT_SEQUENCE);

        sortableState = (String) item.getAttributeValue(rCtx, SORTABLE_STATE);
      }

      // sortSequence can only be 1, 2,or 3 - lesser values have higher precedence
      if (sortSequence != null)
      {
          int seq = sortSequence.intValue();
          boolean isSortable = isSortable(rCtx, item);

          // A sequence other than -1 on a column that is not sortable, outside a query call and
          // without an ascending or descending state is rejected: a developer exception in
          // developer mode, and the sequence is reset to -1.
          if (!isSortable && !calledFromQuery &&
              !"ascending".equals(sortableState) &&
              !"descending".equals(sortableState) && seq != -1)
          {
           if (pageContext.isDeveloperMode())
           {
             String columnName = item.getUINodeName();

             MessageToken [] tokens = { new MessageToken("COLUMN", columnName) };

             OAException e = new OAException("FND",
                                             "FND_SORT_SET_ON_UNSORTABLE",
                                             tokens);

             pageContext.raiseDeveloperException(e);
           }

           item.setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(-1));
          }
          else
          {          
          // Each sequence fills its slot once; a second column with the same sequence gets a
          // duplicate exception and state yes. E.g. if columns A and B both have sequence 1, A
          // takes slot 0 and becomes ascending, and B becomes yes.
          switch (seq)
          {
           case 1:

              if(sortColumnPositions[0] == -1)
              {
                sortColumnPositions[0] = i;
                // originalSortState holds the state from the first pass, so later passes start
                // from that stored state rather than the current one.
                String originalSortableState = (String) item.
                  getAttributeValue("originalSortState");

                if(originalSortableState != null)
                {
                  sortableState = originalSortableState;
                }

                // For sequence 1, yes and any value other than ascending or descending become
                // ascending; sequences 2 and 3 convert only null, empty and yes.
                if ("yes".equals(sortableState) ||
                    (!"ascending".equals(sortableState) && !"descending".equals(sortableState)))
                {
                    sortableState = "ascending";
                }

                item.setAttributeValue(SORTABLE_STATE, sortableState);
                if (originalSortableState == null)
                {
                  item.setAttributeValue("originalSortState", sortableState);
                }
                // A column that is not sortable but has a sequence is made sortable and marked
                // with SORTABLE_SET_FOR_QUERY.
                if (!isSortable)
                 {
                 item.setSortable(true);
                 item.setAttributeValue(SORTABLE_SET_FOR_QUERY,  Boolean.TRUE);
                }
                // Only the sequence-1 column is stored as the last sort column and state.
                pageContext.putTransactionValue(OATableUtils.getLastSortColumnKey(pageContext, table), item.getUINodeName());
                pageContext.putTransactionValue(OATableUtils.getLastSortStateKey(pageContext, table), sortableState);
              }
              else
              {
                raiseDuplicateInitSortException(pageContext, item, "first");
                item.setAttributeValue(SORTABLE_STATE, "yes");
              }

              break;

            case 2:

              if(sortColumnPositions[1] == -1)
              {
                sortColumnPositions[1] = i;

                String originalSortableState = (String) item.
                  getAttributeValue("originalSortState");

                if(originalSortableState != null)
                {
                  sortableState = originalSortableState;
                }

                if (sortableState == null || "".equals(sortableState) ||
                    "yes".equals(sortableState))
                {
                  sortableState  = "ascending";
                }
                item.setAttributeValue(SORTABLE_STATE, sortableState);

                if (originalSortableState == null)
                {
                  item.setAttributeValue("originalSortState", sortableState);
                }
                if (!isSortable)
                 {
                 item.setSortable(true);
                 item.setAttributeValue(SORTABLE_SET_FOR_QUERY,  Boolean.TRUE);
                }
              }
              else
              {
                raiseDuplicateInitSortException(pageContext, item, "second");
                item.setAttributeValue(SORTABLE_STATE, "yes");
              }

              break;


            case 3:

              if (sortColumnPositions[2] == -1)
              {
                sortColumnPositions[2] = i;

                String originalSortableState = (String) item.
                  getAttributeValue("originalSortState");

                if (originalSortableState != null)
                {
                  sortableState = originalSortableState;
                }

                if (sortableState == null || "".equals(sortableState) ||
                    "yes".equals(sortableState))
                {
                  sortableState = "ascending";
                }

                item.setAttributeValue(SORTABLE_STATE, sortableState);

                if (originalSortableState == null)
                {
                  item.setAttributeValue("originalSortState", sortableState);
                }

                if (!isSortable)
                 {
                 item.setSortable(true);
                 item.setAttributeValue(SORTABLE_SET_FOR_QUERY,  Boolean.TRUE);
                }
              }
              else
              {
                raiseDuplicateInitSortException(pageContext, item, "third");
                item.setAttributeValue(SORTABLE_STATE, "yes");
              }

              break;

            // Any other sequence, such as -1, sets yes or no according to the column's
            // sortability.
            default:

              // not an initial sort column
              if (isSortable)
              {
                item.setAttributeValue(SORTABLE_STATE, "yes");
              }
              else
              {
                item.setAttributeValue(SORTABLE_STATE, "no");
              }
          } // switch
          }
      } // if (sortSequence != null)
      else if (isSortable(rCtx, item))
      {
        // Without a sequence, only sortable columns are set to yes; others keep their state.
        item.setAttributeValue(SORTABLE_STATE, "yes");
      }

    } // for
    return sortColumnPositions;
  } // getSortProperties()



  /**
   * This method is used to return the total values of all the TOTABLE columns
   * from the OATableBean.
   */
  public Hashtable getTotalValues(OAPageContext pageContext, OATableBean table)
  {

    // Collects totals stored under TOTAL_OF_ plus table name plus column UI node name, e.g.
    // TOTAL_OF_T1Qty, for data attribute columns with a non-null getTabularFunctionCode(); columns
    // without a stored total are left out, and the rest are keyed by UI node name.
    final Hashtable totalValues = new Hashtable();

    final int noOfChild = table.getIndexedChildCount();

    for(int i = 0; i < noOfChild; i++)
    {
      UINode item = table.getIndexedChild(i);

      String tabFunc = null;
      // Need to get the TABULAR_FUNCTION from the children.
      if (item instanceof OAWebBeanDataAttribute)
      {
        OAWebBean temp = (OAWebBean) item;

        tabFunc = temp.getTabularFunctionCode();

        if (tabFunc != null)
        {
          Object total =
            pageContext.getTransactionTransientValue("TOTAL_OF_" + table.getName() + temp.getUINodeName());

          if (total != null)
          {
            totalValues.put( temp.getUINodeName(), total);
          }
        } // if
      } // if (item instanceof OAWebBeanDataAttribute
    } // for

    return totalValues;
  }


  public Dictionary[] getCustomizationCriteria(OAPageContext pageContext, OATableBean table)
  {
    return super.getCustomizationCriteria(pageContext, table);
  }


  @Override
  public boolean isTableInnerTable(OAWebBeanBaseTable table)
  {
    // A table is inner when an ancestor of type TABLE is an OATableBean; once cached in
    // IS_TABLE_INNER_TABLE, the value is returned without searching.
    Boolean isInner = (Boolean) table.getAttributeValue(IS_TABLE_INNER_TABLE);
    if(isInner == null)
    {
      OATableBean parent =
        (OATableBean)OAWebBeanUtils.findParentByType(table,"TABLE", OATableBean.class);
      // computed once and cached on the table
      isInner =(parent != null)?Boolean.TRUE:Boolean.FALSE;
      table.setAttributeValue(IS_TABLE_INNER_TABLE, isInner);
    }
    return isInner.booleanValue();
  }

  /**
   * Method doing the renaming and view usage name reset to address inner table findchild
   * issues.
   */
  private void updateInnerTableProperties(OAPageContext pageContext, OAWebBean bean, int callPoint)
  {
    // is this an inner table - then encode the name and source with the source event
    OATableBean table = (OATableBean)bean;
    // Does nothing for outer tables. Each call point computes the name and view usage the inner
    // table should carry, and both are written to the table at the end.
    if (isTableInnerTable(table))
    {
      String tableName = null;
      String viewusageName = null;
      switch (callPoint)
      {
          case 1: // from preRender
            // Reads the table data, then removes CURRENT_MASTER_ROW; with no break, execution
            // continues into case 2.
            table.getAttributeValue(pageContext.getRenderingContext(), TABLE_DATA_ATTR);
            pageContext.removeParameter(CURRENT_MASTER_ROW);

          case 2: // before processFormData is called on children
            // Name and usage come from the base class, and the view range is adjusted for the row
            // set found with them.
            tableName = getName(pageContext, table);
            viewusageName = getViewUsageName(pageContext, table);
            RowSet rowSet = getRowSetToPush(pageContext, table);

            // ensure that the first event of the inner tables of this table
            // is able to adjust the viewrange correctly
            adjustViewRange(pageContext, table, rowSet);
            break;
  
          // Call point 3 binds the four navigator attributes through
          // OADataBoundValueTableNavigation and stores the base name and usage and the parent
          // table's usage. It also stores the view link accessor name, which is empty without a
          // view link and is otherwise registered on the link's source view object.
          case 3: // from prepareForRendering
            // set the range properties on the tableBean
            table.setAttributeValue(MAX_VALUE_ATTR,
                                          new OADataBoundValueTableNavigation(table, MAX_VALUE_ATTR));
            table.setAttributeValue(MIN_VALUE_ATTR,
                                          new OADataBoundValueTableNavigation(table, MIN_VALUE_ATTR));
            table.setAttributeValue(VALUE_ATTR,
                                          new OADataBoundValueTableNavigation(table, VALUE_ATTR));
            table.setAttributeValue(BLOCK_SIZE_ATTR,
                                          new OADataBoundValueTableNavigation(table, BLOCK_SIZE_ATTR));

            tableName = table.getName();
            viewusageName = table.getViewUsageName();
            
            table.setAttributeValue(BASE_TABLE_NAME, tableName);
            table.setAttributeValue(BASE_TABLE_VIEW_USAGE_NAME, viewusageName);
            OATableBean parent =
              (OATableBean)OAWebBeanUtils.findParentByType(table,"TABLE", OATableBean.class);
            table.setAttributeValue(MASTER_TABLE_VIEW_USAGE_NAME, 
                                    parent.getViewUsageName());// parent viewusage
            String viewLinkName = (String)table.getAttributeValue(VIEW_LINK_NAME);
            String viewLinkAccessorName = "";
            if (viewLinkName != null)
            {
                // get the view link accessor for the associated master detail view
                ViewLink currentViewLink = 
                    pageContext.getApplicationModule(table).findViewLink(viewLinkName);
                viewLinkAccessorName = 
                    currentViewLink.getSource().findViewLinkAccessor(currentViewLink).getName();
                // register this view link accessor on the source view object
                OARowSetUtils.registerViewLinkAccessor((OAViewObject) currentViewLink.getSource(), viewLinkAccessorName);
            }
            // assign the view link accessor name
            table.setAttributeValue(VIEWLINK_ACCESSOR_ATTR_NAME, viewLinkAccessorName);
            break;
  
          // Call point 4 parses an inner-table event source of the form name___usage___row with an
          // optional :suffix; e.g. T1___EmpVO___3:x gives usage EmpVO and row 3. The master
          // table's view object row at that range index becomes CURRENT_MASTER_ROW, and the whole
          // source becomes the table name.
          case 4: // from prepareForFormSubmit
            // possible event from an inner table
            String eventSource = pageContext.getParameter("source");
            if (eventSource != null && eventSource.indexOf("___") != -1)
            {
  
              String tableMDName = "___";
              int idx1 = eventSource.indexOf(tableMDName);
              int idx2 = eventSource.lastIndexOf(tableMDName);
              int idxLen = tableMDName.length();
              tableName =  eventSource;
              viewusageName =  eventSource.substring(idx1+idxLen,idx2);
              String rowIndexStr = eventSource.substring(idx2+idxLen);
              int idx3 = rowIndexStr.indexOf(":");
              if (idx3 != -1) rowIndexStr = rowIndexStr.substring(0,idx3);
              int rowIndex = Integer.parseInt(rowIndexStr);
              // set the current master row into the request
              String currentMasterRowViewUsageName = (String) table.getAttributeValue(MASTER_TABLE_VIEW_USAGE_NAME);
              Row currentMasterRow = pageContext.getApplicationModule(table)
                .findViewObject(currentMasterRowViewUsageName).getRowAtRangeIndex(rowIndex);
              pageContext.putParameter(CURRENT_MASTER_ROW, currentMasterRow);
            }
          break;
  
          default:
            break;
      }
  
      // updating name and viewusage name
      table.setName(tableName);
      table.setViewUsageName(viewusageName);
    }
  }

  public String getName(OAPageContext pageContext, OATableBean bean)
  {
    return super.getName(pageContext,bean);
  }

  public String getViewUsageName(OAPageContext pageContext, OATableBean bean)
  {
    return super.getViewUsageName(pageContext, bean);
  }

  /**
   * Sets the number of rows displayed from the VO_MAX_FETCH_SIZE profile,
   * for rendering in a printable mode.
   */
  private void prepareForPrintablePage(OAPageContext pageContext, OATableBean table)
  {
    // Rows displayed becomes the VO_MAX_FETCH_SIZE profile value, e.g. 500, or -1 when the profile
    // is unset or empty. A non-numeric value raises FND_BAD_PROFILE_NUM_FORMAT with the profile
    // name and value, and the parse error as its cause.
    int noofrecords = -1;
    String majorCitizen = pageContext.getProfile("VO_MAX_FETCH_SIZE");
    if (majorCitizen != null && !"".equals(majorCitizen))
    {
      try
      {
        noofrecords = Integer.valueOf(majorCitizen).intValue();
      }
      catch(NumberFormatException nfex)
      {
        MessageToken[] tokens = { new MessageToken("PROFILE_VALUE", majorCitizen),
                                  new MessageToken("PROFILE_NAME",  "VO_MAX_FETCH_SIZE")};

        throw new OAException("FND", "FND_BAD_PROFILE_NUM_FORMAT", tokens, nfex);
      }
    }
    table.setNumberOfRowsDisplayed(noofrecords);
  }

  /**
   * This method checks whether or not more records can be fetched. If
   * the condition holds true then the table will render a paging link.
   */
  public boolean canFetchMoreRecords(OAPageContext pageContext)
  {
    return canFetchMoreRecordsInternal(pageContext);
  }
}
