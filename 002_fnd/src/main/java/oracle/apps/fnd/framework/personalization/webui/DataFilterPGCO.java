/*
 * Drives the page where a user edits the filter criteria and up to three sort levels for one
 * personalizable region, inside a customization document chosen by the stype and svalue request
 * parameters. processRequest builds a synthesized data-filter table from the region's criteriable
 * items and fills three view objects that back the sort table: SortColumnVO, SortOrderVO and
 * SortSettingsVO. processFormRequest handles sort-column changes and the clear-filter and
 * clear-sort actions. On Apply it writes the validated criteria and the SortSettingsVO rows into
 * the document, saves it and forwards back to the personalize page. Sort data passes between the
 * helpers as 3-by-4 string arrays, one row per sort level, holding hint, sort state, local
 * reference and sequence key.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.ArrayList;

import oracle.adf.mds.Constants;
import oracle.adf.mds.LocalMutableMElement;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.MutableMElementList;
import oracle.adf.mds.MutableMElementWrapper;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.personalization.Criteriable;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.personalization.Sortable;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OABoundValueRowHeaderFormat;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.P13NWebUIHelper;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAAdvancedSearchBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.ViewObject;

/**
 * Controller for the data filtering selection page
 *
 */
public class DataFilterPGCO extends PageLayoutCO
{
  public static final String RCS_ID = "$Header: DataFilterPGCO.java 120.11 2007/04/10 13:47:48 builder ship $";
  /**
   * Initialised by handing the header string to VersionInfo.recordClassVersion when the class is
   * initialised.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Builds the page from scratch on each render and needs both stype and svalue; without either it
   * throws PERZ_INSUFF_INFO. The PersonalizationHelper opened here is released in the finally
   * block on every path, including exceptions.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String stype = pageContext.getParameter("stype");
    String svalue = pageContext.getParameter("svalue");
    if ((stype!=null) && (svalue!=null)) {
      OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
      // Only the literal value "true" selects the update title; any other value, or no isUpdate
      // parameter, gives the create title.
      if ("true".equals(pageContext.getParameter("isUpdate")))
        pageLayout.setTitle(pageContext.getMessage("FND", 
          "FND_PERZ_UPDATE_QUERY", null));
      else
        pageLayout.setTitle(pageContext.getMessage("FND", 
          "FND_PERZ_CREATE_QUERY", null));

      PersonalizationHelper helper = null;
      try {
        helper = new PersonalizationHelper(pageContext);
        PersonalizationHelper.ActionItem actionItem = helper.getActionItem();
        PersonalizationHelper.ActionGrouping actionGrouping = actionItem.getGrouping();
        CustomizationDoc doc = helper.getSelectedDocument(stype, svalue);
        // A null result means the region has no filterable items, which switches to the
        // explanatory label branch below.
        Criteriable[] criteriables = actionGrouping.getCriteriables(doc);
        OAAdvancedSearchBean dataFilterBean = null;
        if (criteriables!=null) {
          // The filter bean is placed inside a newly created FORM bean, inserted into
          // DataFilterHeader directly after the ClearFilterTL child.
          OAWebBean dataFilterContainer =
            (OAWebBean)pageContext.getWebBeanFactory().
              createWebBean(pageContext, "FORM", null, "dataFilterContainer");

          OAWebBean dataFilterHeader =
            (OAWebBean)webBean.findChildRecursive("DataFilterHeader");
          dataFilterHeader.addIndexedChild(pageContext.findChildIndex
            (dataFilterHeader, "ClearFilterTL")+1, dataFilterContainer);

          // Existing criteria for this region are read from the document so that the filter opens
          // showing the values saved earlier.
          Criteria criteria = doc.getCriteria(actionItem.getLocalReference());

          dataFilterBean =
            P13NWebUIHelper.createDataFilterBean(dataFilterContainer, pageContext,
              "dataFilter", DataFilterPGCO.makeTable(pageContext, webBean, 
                helper.getWorkspace().getDocumentReference(), 
                actionItem.getLocalReference(), criteriables), criteria);
        }
        else {
          // With nothing to filter, a label explains this and the clear-filter link is hidden, so
          // dataFilterBean stays null for the sort logic below.
          OAStaticStyledTextBean noFilter =
            (OAStaticStyledTextBean)pageContext.getWebBeanFactory().
              createWebBean(pageContext, "LABEL", 
                null, "noFilterInfo");
          noFilter.setText(pageContext, pageContext.getMessage
            ("FND", "FND_PERZ_CAN_NOT_CREATE_FILTER", null));
          ((OAWebBean)webBean.findChildRecursive
            ("DataFilterHeader")).addIndexedChild(noFilter);
          ((OAWebBean)webBean.findIndexedChildRecursive
            ("ClearFilterTL")).setRendered(false);
        }

        Sortable[] sortables = actionGrouping.getSortables(doc);
        if (sortables != null)
        {
          String[][] baseSortColumnData = null;
          // Each entry is a pair of {display hint, local reference}; populateSortVO uses the
          // second element as the option value and the first as the label.
          String[][] levelSortColumnData = new String[sortables.length][];
          for (int i=0; i < sortables.length; i++) {
            levelSortColumnData[i] = new String[] {
              sortables[i].getHint(), 
              sortables[i].getLocalReference()
            };
          }

          // don't initialize the sort settings when the request comes
          // from the data filter's add button
          if (dataFilterBean==null ||
              !P13NWebUIHelper.isFromDataFilterAddButton
                (pageContext, dataFilterBean))
          {
            // populate the sort columns and sort orders viewobjecs as well.
            populateSortVO(pageContext, webBean,
              levelSortColumnData, "SortColumnVO");
            populateSortVO(pageContext, webBean, 
              getSortOrderPopList(pageContext), "SortOrderVO");

            // populate SortSettings VO from base and level sort columns
            baseSortColumnData = getBaseSortData(pageContext, actionGrouping);
            // The variable is reused: from here it holds the 3-by-4 level data read from the
            // document, not the option pairs built above.
            levelSortColumnData = 
              getLevelSortData(pageContext, actionGrouping, doc);
            populateSortSettingsVO(pageContext, 
              webBean, baseSortColumnData, levelSortColumnData);
          }
          // disable picklist caching for the SortColumn messageChoice
          OATableBean table = (OATableBean)webBean.findChildRecursive("SortTable");
          OAMessageChoiceBean messageChoice = 
            (OAMessageChoiceBean)table.findIndexedChild("SortColumn");
          if (messageChoice!=null) messageChoice.setPickListCacheEnabled(false);
          // Prepared before its column formats are read, so the format list that findChildIndex
          // indexes into is in place.
          table.prepareForRendering(pageContext);

          // The column format at the BaseSortData index gets no-wrap, and the row headers receive
          // the same setting through a bound row-header format.
          DictionaryData baseDateFormat =
            (DictionaryData)table.getColumnFormats().getItem
              (pageContext.findChildIndex(table, "BaseSortData"));
          baseDateFormat.put("cellNoWrapFormat", Boolean.TRUE);
          table.setAttributeValue(OATableBean.ROW_HEADER_FORMATS_ATTR, 
            new OABoundValueRowHeaderFormat(table, "cellNoWrapFormat",
              Boolean.TRUE));
          // The table format asks for row banding.
          DictionaryData cellDateFormat = new DictionaryData();
          cellDateFormat.put("tableBanding", "rowBanding");
          table.setTableFormat(cellDateFormat);
        }
        else {
          ((OATableBean)webBean.findIndexedChildRecursive("SortTable")).
            setRendered(false);
          ((OAWebBean)webBean.findIndexedChildRecursive
            ("ClearSortTL")).setRendered(false);
          OAStaticStyledTextBean noSort =
            (OAStaticStyledTextBean)pageContext.getWebBeanFactory().
              createWebBean(pageContext, "LABEL", 
                null, "noSortingInfo");
          noSort.setText(pageContext, pageContext.getMessage
            ("FND", "FND_PERZ_SORTING_NOT_ALLOWED", null));
          ((OAWebBean)webBean.findChildRecursive
            ("SortHeader")).addIndexedChild(noSort);
        }

        // Cancel returns to the personalize page with retainAM=Y and addBreadCrumb=S added to the
        // URL.
        OAButtonBean cancel =
          (OAButtonBean)webBean.findChildRecursive("CancelButton");
        if (cancel!=null) {
          cancel.setDestination(getPersonalizePageURL(pageContext, actionItem)
            + "&retainAM=Y&addBreadCrumb=S");
        }
      }
      finally {
        if (helper!=null) helper.release();
      }
    }
    else {
      throw new OAException(pageContext.getMessage
        ("FND", "PERZ_INSUFF_INFO", null));
    }
  }

  /**
   * Runs these steps in order: default the sort order for a changed row, clear or validate the
   * filter, persist everything on Apply, and finally clear the sort rows on a ClearSort event.
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // when the sort column of a row changes, default its sort order to
    // 'ascending', or clear the sort order when the sort column is blank
    String evtSrcRowRef =
      pageContext.getParameter("evtSrcRowRef");
    // evtSrcRowRef identifies the SortSettingsVO row whose SortColumn choice fired the event;
    // nothing happens without it.
    if ("SortColumn".equals(pageContext.getParameter
          ("event")) &&
        evtSrcRowRef!=null)
    {
      OARow row = (OARow)am.findRowByRef(evtSrcRowRef);
      if (row!=null) {
        // A newly picked column therefore always starts at "ascending", and blanking the column
        // also blanks the order, keeping the pair consistent for setSortDataInDoc.
        if ((String)row.getAttribute("SortColumn")!=null)
          row.setAttribute("SortOrder", "ascending");
        else
          row.setAttribute("SortOrder", null);
      }
    }

    // get the DataFilterBean and its Criteria if it has been rendered
    Criteria criteria = null;
    // The bean exists only when processRequest found criteriables, so criteria stays null when
    // there is nothing to filter.
    OAAdvancedSearchBean dataFilter =
      (OAAdvancedSearchBean)webBean.findIndexedChildRecursive("dataFilter");
    if (dataFilter!=null) {
      // Values are cleared before validation, so the criteria returned below come from the cleared
      // fields.
      if (pageContext.getParameter("ClearFilterButton")!=null)
      {
        P13NWebUIHelper.clearDataFilterValues(pageContext, dataFilter);
      }
      // Validation runs on every form request that contains the filter bean, not only on Apply.
      criteria =
        P13NWebUIHelper.validateDataFilterBean(pageContext, dataFilter);
    }

    if (pageContext.getParameter("ApplyButton")!=null) {
      // write the filter criteria and the sort settings to the selected
      // customization document

      String stype = pageContext.getParameter("stype");
      String svalue = pageContext.getParameter("svalue");
      if ((stype!=null) && (svalue!=null)) {
        PersonalizationHelper helper = null;
        try {
          helper = new PersonalizationHelper(pageContext);
          PersonalizationHelper.ActionItem actionItem = helper.getActionItem();
          PersonalizationHelper.ActionGrouping actionGrouping = actionItem.getGrouping();
          CustomizationDoc doc = helper.getSelectedDocument(stype, svalue);

          // A null criteria leaves the document's filter untouched. An empty criteria deletes the
          // stored filter, and a non-empty one replaces it.
          if (criteria!=null) {
            if (criteria.size()==0)
              doc.deleteCriteria(actionItem.getLocalReference());
            else
              doc.setCriteria(actionItem.getLocalReference(), criteria);
          }

          // The old level sort data is read from the document before setSortDataInDoc changes it,
          // so the previously sorted columns can have their attributes removed.
          setSortDataInDoc(pageContext, webBean, doc,
            getLevelSortData(pageContext, actionGrouping, doc));

          helper.saveDocument(doc);
          // After saving, control forwards to the personalize page, keeping the menu context, with
          // breadcrumb mode "S".
          pageContext.setForwardURL(getPersonalizePageURL
            (pageContext, actionItem), null, OAWebBeanConstants.KEEP_MENU_CONTEXT,
            null, null, true, "S", (byte)0);
        }
        finally {
          if (helper!=null) helper.release();
        }
      }
      else {
        throw new OAException(pageContext.getMessage
          ("FND", "PERZ_INSUFF_INFO", null));
      }
    }

    // Clearing only blanks the view object rows; the document keeps its sort settings until Apply
    // writes the empty rows.
    if ("ClearSort".equals(pageContext.getParameter
          ("event")))
    {
      clearSortSettingsVO(pageContext, webBean);
    }
  }

  // class to wrap incoming 'real' Elements so we can treat them kind of
  // like synthesized ones
  private static class _MutableMElementWrapper
    extends MutableMElementWrapper
  {
    /**
     * Presents an existing element under the given namespace, local name and document reference,
     * so a criteriable item can be shown as a different component type.
     */
    public _MutableMElementWrapper(String namespace,
                                   String localName,
                                   String definitionReference,
                                   MElement element)
    {
      super(namespace, localName, definitionReference, element);
    }

    /**
     * A clone wraps this wrapper itself rather than copying it, and keeps the namespace, local
     * name and document reference.
     */
    public MElement clone(MDSContext context)
      throws CloneNotSupportedException
    {
      return new _MutableMElementWrapper
        (getNamespace(context), getLocalName(context),
         getDocumentReference(context), this);
    }
  }

  private static class _LocalMutableMElement
    extends LocalMutableMElement
  {
    private String localReference;

    /**
     * Keeps a fixed local reference that getLocalRef returns whatever context is passed.
     */
    public _LocalMutableMElement(String namespace,
                                 String localName,
                                 String definitionReference,
                                 String localReference)
    {
      super(namespace, localName, definitionReference);
      this.localReference = localReference;
    }

    public String getLocalRef(MDSContext context)
    {
      return localReference;
    }
  }

  // make the synthesized table for the data filter
  private static MElement makeTable(OAPageContext pageContext,
                                    OAWebBean webBean,
                                    String rootReference,
                                    String localReference, 
                                    Criteriable[] criteriables)
  {
    // Builds a table element whose children are editable copies of each criteriable item, for use
    // as the layout of the data filter.
    MDSContext context = pageContext.getMDSContext();
    context.getMetadataManager();

    MElement element = null;
    try {
      // With a null local reference the root element is looked up; otherwise the path is root +
      // "." + local, for example "doc.region1". A MetadataDefException is rethrown as an
      // OAException.
      element =
        MElement.findElement(context, localReference==null ? rootReference :
          rootReference+"."+localReference);
    }
    catch (MetadataDefException e) { throw OAException.wrapperException(e); }

    // The table is marked as not admin-customizable and is allowed to have indexed children added.
    _MutableMElementWrapper table = new _MutableMElementWrapper
      ("http://xmlns.oracle.com/oa", "table", rootReference, element);
    table.setAttributeValue(context, OAWebBeanConstants.ADMIN_CUSTOMIZABLE, "false");
    table.setAttributeValue(context, OAWebBeanConstants.ADD_INDEXED_CHILDREN_ENABLED, Boolean.TRUE);
    MutableMElementList children = new MutableMElementList();
    for (int i = 0; i < criteriables.length; i++) {
      Criteriable criteriable = criteriables[i];
      MElement criteriableElement = criteriable.getMElement();
      String xmlltn = criteriableElement.getLocalName(context);
      _MutableMElementWrapper wrapper = null;
      // Display-only and text items all become plain text inputs, so the user can type a filter
      // value for them.
      if ("messageStyledText".equals(xmlltn) ||
          "messageTextInput".equals(xmlltn) ||
          "rawText".equals(xmlltn) ||
          "formattedText".equals(xmlltn) ||
          "staticStyledText".equals(xmlltn))
      {
        wrapper = new _MutableMElementWrapper
          (criteriableElement.getNamespace(context), 
           "messageTextInput",
           criteriableElement.getDocumentReference(context),
           criteriableElement);
      }
      else if ("messageLovInput".equals(xmlltn)) {
        wrapper = new _MutableMElementWrapper
          (criteriableElement.getNamespace(context), 
           xmlltn,
           criteriableElement.getDocumentReference(context),
           criteriableElement);
      }
      // a choice list falls back to a text input when it has no picklist
      // view object or when the picklist query needs bind variables
      else if ("messageChoice".equals(xmlltn)) {
        String viewObjectDef = null;
        xmlltn = "messageChoice";
        // A choice list needs a picklist view object definition; a missing or blank one falls back
        // to a text input.
        viewObjectDef = (String)criteriableElement.getAttributeValue
          (context, OAWebBeanConstants.PICKLIST_VIEWOBJECT);
        if ((viewObjectDef==null) || ("".equals(viewObjectDef.trim())))
          xmlltn = "messageTextInput";
        else {
          // A temporary view object is created just to read its query; any ":" in the SQL is
          // treated as a bind variable, for example "WHERE id = :1", and the view object is
          // removed after the check.
          ViewObject vo = pageContext.getApplicationModule
            (webBean).createViewObject("", viewObjectDef);
          String viewObjectWhere = (String)vo.getQuery();
          if (viewObjectWhere.indexOf(":")!=-1)
            xmlltn = "messageTextInput";
          vo.remove();
        }
        wrapper = new _MutableMElementWrapper
          (criteriableElement.getNamespace(context), 
           xmlltn,
           criteriableElement.getDocumentReference(context),
           criteriableElement);
      }
      else
        wrapper = new _MutableMElementWrapper
          (criteriableElement.getNamespace(context), 
           criteriableElement.getLocalName(context),
           criteriableElement.getDocumentReference(context),
           criteriableElement);
      // Prompt, data type and maximum length come from the criteriable rather than from the
      // wrapped element.
      wrapper.setAttributeValue
        (context, OAWebBeanConstants.PROMPT_ATTR, criteriable.getHint());
      wrapper.setAttributeValue
        (context, OAWebBeanConstants.DATA_TYPE, criteriable.getDataType());
      wrapper.setAttributeValue
        (context, OAWebBeanConstants.MAXIMUM_LENGTH_ATTR, 
         criteriable.getDataMaximumLength());
      children.add(wrapper);
      wrapper.setAttributeValue
        (context, OAWebBeanConstants.READ_ONLY_ATTR, "false");
      // The view usage, view attribute and view link names are cleared so the filter field is not
      // bound to the region's data. The remaining settings force each field to be editable,
      // rendered, optional and enabled.
      wrapper.setAttributeValue
        (context, OAWebBeanConstants.VIEW_ATTRIBUTE_NAME, null);
      wrapper.setAttributeValue
        (context, OAWebBeanConstants.VIEW_USAGE_NAME, null);
      wrapper.setAttributeValue
        (context, OAWebBeanConstants.VIEW_LINK_NAME, null);
      wrapper.setAttributeValue
        (context, OAWebBeanConstants.UPDATE_ALLOWED_ATTR, "true");
      wrapper.setAttributeValue
        (context, OAWebBeanConstants.RENDERED_ATTR, "true");
      wrapper.setAttributeValue
        (context, OAWebBeanConstants.REQUIRED_ATTR, "no");
      wrapper.setAttributeValue
        (context, OAWebBeanConstants.DISABLED_ATTR, "false");
    }
    table.setChildren(Constants.CONTENTS, children);
    return table;
  }

  // recreate the personalizePG url with added parameter
  private String getPersonalizePageURL(OAPageContext pageContext, 
                                       PersonalizationHelper.ActionItem actionItem)
  {
    // Result has the form "OA.jsp?page=.../PersonalizePG&<action item query
    // string>&fromDataFilterPG=Y".
    StringBuffer buff = new
      StringBuffer("OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/PersonalizePG");
    buff.append("&").append(actionItem.toQueryString());
    buff.append("&fromDataFilterPG=Y");
    return buff.toString();
  }

  // returns the sort data of the base definition
  private String[][] getBaseSortData(OAPageContext pageContext,
                                     PersonalizationHelper.ActionGrouping actionGrouping)
  {
    // Passing null instead of a document reads the sortables of the base definition, without any
    // customization applied.
    Sortable[] sortables = actionGrouping.getSortables(null);
    String[][] tableSortColumnData = null;
    
    if (sortables != null) {
      tableSortColumnData = getTableSortColumnData(pageContext, sortables);
    }
    else {
      // With no sortables the result is still 3 rows of 4 nulls, so callers can index levels 0 to
      // 2 without null checks.
      tableSortColumnData = new String[3][4];
    }

    return tableSortColumnData;
  }

  // returns the sort data stored in the given customization document
  private String[][] getLevelSortData(OAPageContext pageContext,
                                      PersonalizationHelper.ActionGrouping actionGrouping,
                                      CustomizationDoc doc)
  {
    // Same as getBaseSortData except that the sortables reflect the given document's
    // customizations.
    Sortable[] sortables = actionGrouping.getSortables(doc);
    String[][] tableSortColumnData = null;
    
    if (sortables != null) {
      tableSortColumnData = getTableSortColumnData(pageContext, sortables);
    }
    else {
      tableSortColumnData = new String[3][4];
    }

    return tableSortColumnData;
  }

  /**
   * Returns a 3-by-4 array: each row is a sort level holding {hint, sort state, local reference,
   * sequence key}, and unused levels stay all null.
   */
  private String[][] getTableSortColumnData(OAPageContext pageContext,
                                            Sortable[] sortables)
  {
    ArrayList sortList = new ArrayList(sortables.length);
    for (int i=0; i < sortables.length; i++)
    {
      String sortSequence = ((Sortable)sortables[i]).getSortSequence();
      sortables[i].getSortableState();
      // Items whose sequence is null, "-1" or "none" are not sorted and are skipped.
      if (sortSequence == null || "-1".equals(sortSequence) ||
          ("none".equals(sortSequence)))
      {
        continue;
      }

      sortList.add(sortables[i]);
    }
    String[][] tableSortColumnData = null;
    if (sortList.size() > 0)
    {
      // Intermediate rows hold {local reference, sort state, sequence}.
      tableSortColumnData = new String[sortList.size()][3];
      for (int i=0; i < tableSortColumnData.length; i++)
      {
        Sortable s = (Sortable)sortList.get(i);
        tableSortColumnData[i][0] = s.getLocalReference();
        tableSortColumnData[i][1] = s.getSortableState();
        tableSortColumnData[i][2] = s.getSortSequence();
      }

      // sort the array based on sortSequence
      for (int outer = 0; outer < tableSortColumnData.length - 1; outer++)
      {
        for (int inner = outer + 1; inner < tableSortColumnData.length; inner++)
        {
          // A simple exchange sort on the sequence string. The keys "first", "second" and "third"
          // compare alphabetically in level order, so the result runs from first to third.
          if (tableSortColumnData[outer][2] != null &&
              tableSortColumnData[outer][2].compareTo(tableSortColumnData[inner][2]) > 0)
          {
            // switch elements
            String[] temp = tableSortColumnData[outer];
            tableSortColumnData[outer] = tableSortColumnData[inner];
            tableSortColumnData[inner] = temp;
          }
        }
      }
    }

    String[][] sortedTableData = null;

    String[][] sortTableHeader = getSortTableHeader(pageContext);
    
    sortedTableData = new String[3][4];

    // Slots fill in order. For example, with sorted data {a,ascending,first} and
    // {b,descending,third}: j=0 matches "first", fills slot 0 and advances i; j=1 "second" does
    // not match "third"; j=2 fills slot 2. Slot 1 stays null.
    if (tableSortColumnData != null && tableSortColumnData.length > 0)
    {
      int i = 0;
      for (int j = 0; j < 3; j++)
      {
        if (i < tableSortColumnData.length)
        {
          String localReference = tableSortColumnData[i][0];
          if (sortTableHeader[j][1].equals(tableSortColumnData[i][2]))
          {
            // fetchItemHint supplies the display label, falling back to the local reference
            // itself.
            sortedTableData[j][0] = fetchItemHint(localReference, sortables);
            sortedTableData[j][1] = tableSortColumnData[i][1];
            sortedTableData[j][2] = localReference;
            sortedTableData[j][3] = tableSortColumnData[i][2];
            i++;
          }
        }
      }
    }
    
    return sortedTableData;
  }

  /**
   * Replaces all rows of the named view object with option rows taken from pairs {display, value}.
   */
  private void populateSortVO(OAPageContext pageContext, OAWebBean webBean,
                              String[][] valuesDisplays, String vo)
  {
    OAApplicationModule am = (OAApplicationModule)
      pageContext.getApplicationModule(webBean);
    OAViewObject viewObject = (OAViewObject)am.findViewObject(vo);
    viewObject.reset();
    while (viewObject.hasNext())
    {
      viewObject.next().remove();
    }
    // Setting the maximum fetch size to 0 and marking the object prepared stop it from querying
    // the database, so only the rows inserted here remain.
    viewObject.setMaxFetchSize(0);
    for (int i=0; i < valuesDisplays.length; i++)
    {
      OARow row = (OARow)viewObject.createRow();
      row.setAttribute("OptionValue", valuesDisplays[i][1]);
      row.setAttribute("OptionDisplay", valuesDisplays[i][0]);
      ((OAViewObjectImpl)viewObject).getDefaultRowSet().insertRowAt(i, row);
    }
    viewObject.setPreparedForExecution(true);
  }

  /**
   * Both arrays must have at least as many rows as levelSortData, and levelSortData has exactly 3
   * in every call, matching the three headers.
   */
  private void populateSortSettingsVO(OAPageContext pageContext,
                                      OAWebBean webBean,
                                      String[][] baseSortData,
                                      String[][] levelSortData)
  {
    // fetch sort table headers
    String[][] sortTableHeader = getSortTableHeader(pageContext);

    OAApplicationModule am = (OAApplicationModule)
      pageContext.getApplicationModule(webBean);
    OAViewObject viewObject = (OAViewObject)am.findViewObject("SortSettingsVO");
    viewObject.reset();
    while (viewObject.hasNext())
    {
      viewObject.next().remove();
    }
    viewObject.setMaxFetchSize(0);

    for (int i=0; i < levelSortData.length; i++)
    {
      OARow row = (OARow)viewObject.createRow();
      row.setAttribute("SortRowHeader", sortTableHeader[i][0]);
      String baseSortDataValue = null;
      // A missing base column or state shows "default/default" using the PERZ_DEFAULT message;
      // otherwise the text looks like "Name/Ascending", with the state translated through
      // fetchSortOrder.
      if (baseSortData[i][0] == null || baseSortData[i][1] == null)
      {
        String defaultString = pageContext.getMessage("FND", "PERZ_DEFAULT", null);
        baseSortDataValue = defaultString + "/" + defaultString;
      }
      else
      {
        baseSortDataValue = baseSortData[i][0] + "/" +
          fetchSortOrder(pageContext, baseSortData[i][1]);
      }
      row.setAttribute("BaseSortData", baseSortDataValue);

      // set sort column and order values if it is equal
      // to the corresponding tableHeaderValue
      if (sortTableHeader[i][1].equals(levelSortData[i][3]))
      {
        row.setAttribute("SortColumn", levelSortData[i][2]);
        row.setAttribute("SortOrder", levelSortData[i][1]);
      }

      // SortSequence stores the header key ("first", "second" or "third"), which setSortDataInDoc
      // writes back to the document.
      row.setAttribute("SortSequence", sortTableHeader[i][1]);
      ((OAViewObjectImpl)viewObject).getDefaultRowSet().insertRowAt(i, row);
    }
    viewObject.setPreparedForExecution(true);
    // The range covers all rows, so the table shows every level at once.
    viewObject.setRangeStart(0);
    viewObject.setRangeSize(levelSortData.length);
  }

  /**
   * Two null references count as a match. When nothing matches, the reference itself is returned,
   * or null if it was null.
   */
  private String fetchItemHint(String localReference, Sortable[] sortables)
  {
    for (int i=0; i < sortables.length; i++)
    {
      if (localReference == null && sortables[i].getLocalReference() == null)
        return sortables[i].getHint();
      if (localReference != null &&
          localReference.equals(sortables[i].getLocalReference()))
        return sortables[i].getHint();
    }
    return localReference;
  }

  /**
   * Maps a stored value such as "descending" to its translated label, or returns null for an
   * unknown key.
   */
  private String fetchSortOrder(OAPageContext pageContext, String key)
  {
    String[][] sortOrderPopList = getSortOrderPopList(pageContext);
    for (int i=0; i < sortOrderPopList.length; i++)
    {
      String[] values = (String[])sortOrderPopList[i];
      if (values[1].equals(key))
        return values[0];
    }
    return null;
  }

  /**
   * Stored attributes are cleared for every column that was sorted before, and the attributes are
   * then rewritten from the view object rows. A column sorted before but now cleared therefore
   * loses its sort settings.
   */
  private void setSortDataInDoc(OAPageContext pageContext,
                                OAWebBean webBean,
                                CustomizationDoc doc,
                                String[][] tableSortColumnData)
  {
    // clear information from existing sort data first.
    for (int i=0; i < tableSortColumnData.length; i++)
    {
      if (tableSortColumnData[i][2] != null)
      {
        doc.deleteAttribute(tableSortColumnData[i][2], SORT_SEQUENCE.toString());
        doc.deleteAttribute(tableSortColumnData[i][2], SORTABLE_STATE.toString());
      }
    }

    OAApplicationModule am = (OAApplicationModule)
      pageContext.getApplicationModule(webBean);
    OAViewObject viewObject = (OAViewObject)am.findViewObject("SortSettingsVO");
    viewObject.reset();
    while (viewObject.hasNext())
    {
      OARow row = (OARow)viewObject.next();
      String column = (String)row.getAttribute("SortColumn");
      String sortSequence = (String)row.getAttribute("SortSequence");
      String order = (String)row.getAttribute("SortOrder");

      // CASE I: a sort column without a sort order, or a sort order
      // without a sort column, is an error
      if (column != null ^ order != null)
      {
        throw new OAException(pageContext.getMessage("FND", "PERZ_SORT_SETTINGS_ERROR", null));
      }

      // CASE II: c and o are not null
      if (!(column == null || "".equals(column)))
      {
        doc.setAttribute(column, SORT_SEQUENCE.toString(), sortSequence);
        doc.setAttribute(column, SORTABLE_STATE.toString(), order);
      }
    }
  }

  /**
   * Only the view object rows change; the SortRowHeader, BaseSortData and SortSequence values stay
   * in place.
   */
  private void clearSortSettingsVO(OAPageContext pageContext, OAWebBean webBean)
  {
    OAApplicationModule am = (OAApplicationModule)
      pageContext.getApplicationModule(webBean);

    // clear the sort column and sort order of every SortSettings VO row
    OAViewObject viewObject = (OAViewObject)am.findViewObject("SortSettingsVO");
    viewObject.reset();
    while (viewObject.hasNext())
    {
      OARow row = (OARow)viewObject.next();
      row.setAttribute("SortColumn", null);
      row.setAttribute("SortOrder", null);
   }
  }

  /**
   * Each pair is {translated label, stored value}; SortOrderVO is filled from these four pairs,
   * and fetchSortOrder looks up labels in them.
   */
  private String[][] getSortOrderPopList(OAPageContext pageContext)
  {
    return new String[][]
    {
      {pageContext.getMessage("FND", "FND_ASCENDING", null), "ascending"},
      {pageContext.getMessage("FND", "FND_DESCENDING", null), "descending"},
      {pageContext.getMessage("FND", "FND_YES", null), "yes"},
      {pageContext.getMessage("FND", "FND_NO", null), "no"}
    };
  }

  /**
   * Each pair is {translated row header, sequence key}; row index i is sort level i+1.
   */
  private String[][] getSortTableHeader(OAPageContext pageContext)
  {
    return new String[][]
    {
      {pageContext.getMessage("FND", "PERZ_FIRST_SORT", null), "first"},
      {pageContext.getMessage("FND", "PERZ_SECOND_SORT", null), "second"},
      {pageContext.getMessage("FND", "PERZ_THIRD_SORT", null), "third"}
    };
  }
}
