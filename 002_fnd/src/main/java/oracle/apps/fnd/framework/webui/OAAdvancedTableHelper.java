package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OADescriptiveFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAImageBean;
import oracle.apps.fnd.framework.webui.beans.OAKeyFlexBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanBaseTable;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanContainer;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanDataAttribute;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnBean;
import oracle.apps.fnd.framework.webui.beans.table.OAColumnGroupBean;
import oracle.apps.fnd.framework.webui.beans.table.OAMultipleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OASingleSelectionBean;
import oracle.apps.fnd.framework.webui.beans.table.OASortableHeaderBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.apps.fnd.framework.webui.beans.table.OATotalRowBean;
import oracle.apps.fnd.framework.webui.event.OAAdvancedTableEventHandler;
import oracle.apps.fnd.framework.webui.laf.LafUtils;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.BaseMutableUINode;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.beans.form.FormBean;
import oracle.cabo.ui.collection.ArrayUINodeList;
import oracle.cabo.ui.collection.UINodeList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.ListDataObjectList;
import oracle.cabo.ui.data.StringDataObject;
import oracle.cabo.ui.laf.skyros.desktop.SkyrosDesktopConstants;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewLink;
import oracle.jbo.common.Diagnostic;
import oracle.jbo.server.ViewAttributeDefImpl;

/**
 * Helper behind OAAdvancedTableBean; the framework calls its lifecycle methods with the bean, and
 * the table state lives on that bean rather than in this helper.
 */
public class OAAdvancedTableHelper extends OAWebBeanBaseTableHelper
{

  /**
   * Version header string for this class, passed to the framework's class version registry by the
   * next field.
   */
  public static final String RCS_ID = "$Header: OAAdvancedTableHelper.java 120.44.12020000.68 2020/03/20 02:23:19 devuser ship $";
  /**
   * Evaluated once when the class is loaded, which is when the version header is recorded.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Key under which initialize stores the per-table OAAdvancedTableEventHandler;
   * processRequestAfterController, processFormRequest, setInitialSort and resetSortProperties read
   * it back and cast it without a null check.
   */
  private static final AttributeKey TABLE_EVENT_HANDLER_ATTR =
    AttributeKey.getAttributeKey("tableEventHandler");


  /**
   * Holds no state of its own; everything it configures is stored on the beans it is given.
   */
  public OAAdvancedTableHelper()
  {
  }

  /**
   * Creates the bean and, when metadata is given, runs the whole metadata setup before the bean is
   * returned.
   */
  public OAWebBean createWebBean(OAPageContext pageContext,
                                 OAWebBeanMetaData metaData,
                                 String id)
  {
    // A fresh bean for each call, so nothing configured here is shared between tables.
    OAAdvancedTableBean table = new OAAdvancedTableBean();

    // if using metadata, set the properties, else only create the node name
    if (metaData != null)
    {
      // With metadata, the UI node name is set inside the metadata setup along with every other
      // table property.
      setMetaDataProperties(pageContext, table, metaData, id);
    }
    else
    {
      // A programmatic table gets only its node name here; processRequest later applies the
      // printable page row count that metadata tables get during setup.
      OAWebBeanHelper.createAndSetUINodeName(pageContext, table, id);
    }

    // register the Event Listener
    OAPageContextImpl pageContextImpl = (OAPageContextImpl)pageContext;
    // Registering the bean lets the page context notify it when the request is finalized.
    pageContextImpl.addRequestFinalizeEventListener(table);
    return table;
  }

  /**
   * Runs the base initialization first and then replaces several attributes with data-bound values
   * that are worked out when they are read, not stored once.
   */
  public void initialize(OAWebBean webBean, String token)
  {
    // The base helper must finish first, because the bindings set below overwrite attributes it
    // may have set.
    super.initialize(webBean, token);
    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean;
    // NAME_ATTR and ID_ATTR both resolve through OADataBoundValueTableName, so the rendered name
    // and ID of the table are computed at render time.
    table.setAttributeValue(NAME_ATTR, new OADataBoundValueTableName(table));
    table.setAttributeValue(ID_ATTR, new OADataBoundValueTableName(table));
    // Detail disclosure state and row header data are likewise resolved when they are read,
    // through bindings that hold a reference to this table.
    table.setAttributeValue(DETAIL_DISCLOSURE_ATTR, new OADataBoundValueDetailDisclosure(table));
    table.setAttributeValue(ROW_HEADER_DATA_ATTR, new OADataBoundValueRowHeader(table));
    // One event handler is created per table bean here and stored under TABLE_EVENT_HANDLER_ATTR
    // for every later phase to reuse.
    table.setAttributeValue(TABLE_EVENT_HANDLER_ATTR, new OAAdvancedTableEventHandler(table));
  }

  /**
   * Applies table metadata in a fixed order: customization bindings, rich table bindings, base and
   * container processing of children, then table-only properties, named children, and finally the
   * accessibility first-column lookup.
   */
  protected void setMetaDataProperties(OAPageContext pageContext,
                                       OAWebBean webBean,
                                       OAWebBeanMetaData metaData,
                                       String uiNodeName)
  {
    // The MDS context and the JRAD element are read repeatedly below for individual table
    // attributes.
    MDSContext mdsContext = pageContext.getMDSContext();
    MElement metaDataElement = metaData.getJRADMElement(mdsContext);
    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean;
  
    // Set Table level UserCustomizable property
    Boolean customizable = (Boolean)metaDataElement.getAttributeValue(mdsContext, USER_CUSTOMIZABLE);
    // A missing userCustomizable value counts as false.
    boolean customizableBool = (customizable == null) ? false : customizable.booleanValue();
    table.setUserCustomizable(customizableBool);
    
    // For a user customizable table, the row count, customization criteria and tabular function
    // are bound to the user's saved customization rather than taken as fixed values.
    if (customizableBool)
    {
      table.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED,
        new OADataBoundValueCustomization(table, NUMBER_OF_ROWS_DISPLAYED));   
      table.setAttributeValue(USER_CUSTOMIZATION_CRITERIA,
        new OADataBoundValueCustomization(table, USER_CUSTOMIZATION_CRITERIA));    
      table.setAttributeValue(TABULAR_FUNCTION,
        new OADataBoundValueCustomization(table, TABULAR_FUNCTION));  
    }
    // Only the literal FALSE, in any case, turns rich table behavior off; a null profile or any
    // other value such as N leaves it on.
    String richTableFlag = pageContext.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS");
    boolean richTable = ("FALSE".equalsIgnoreCase(richTableFlag)) ? false : true;

    // Rich tables support refresh and bind column widths and the frozen column to the user's
    // customization.
    if (richTable)
    {
      table.setRefreshEnabled(true);
      table.setAttributeValue(COLUMNS_WIDTH_KEY,
                              new OADataBoundValueCustomization(table,
                                                                COLUMNS_WIDTH_KEY));
      table.setAttributeValue(FROZEN_COLUMN_ID,
                            new OADataBoundValueCustomization(table, FROZEN_COLUMN_ID));
      // The row count binding is added here only when the table is not customizable, since the
      // customizable branch above has already bound it.
      if (!customizableBool)
      {
        table.setAttributeValue(NUMBER_OF_ROWS_DISPLAYED, new OADataBoundValueCustomization(table,
                                                                                            NUMBER_OF_ROWS_DISPLAYED));  
      }
    }
    // set the basic properties required to prepare an advanced table.
    super.setMetaDataProperties(pageContext, webBean, metaData, uiNodeName);

    // Process the children of this table...
    OAWebBeanContainerHelper.setMetaDataProperties(pageContext,
                                                   this,
                                                   webBean,
                                                   metaData,
                                                   uiNodeName);
    // If supplied, override the default dirty row sort behavior.
    Boolean deferSort =
      (Boolean)metaData.getAttribute(pageContext, DIRTY_ROW_SORT_ENABLED);
    // A null value means the metadata did not supply the flag, so the bean keeps its default
    // dirty-row sort behavior.
    if (deferSort != null)
    {
      webBean.setAttributeValue(DIRTY_ROW_SORT_ENABLED, deferSort);
    }

    // If supplied, enable the record history feature
    Boolean isRecordHistoryEnabled =
      (Boolean)metaData.getAttribute(pageContext, RECORD_HISTORY_ENABLED);
    // As with dirty-row sorting, only an explicit value is copied onto the bean.
    if (isRecordHistoryEnabled != null)
    {
      webBean.setAttributeValue(RECORD_HISTORY_ENABLED,
                                isRecordHistoryEnabled);
    }

    /* If supplied, enable user controls on table columns */
    String isColumnControlsEnabled =
      (String)metaData.getAttribute(pageContext, "enableUserControlOnColumns");
    // The attribute is read as a String, so only the exact lowercase text true enables user
    // controls; TRUE or a Boolean would not.
    if ("true".equals(isColumnControlsEnabled))
    {
      table.setUserControlsOnTableEnabled(true);
    }


    // set the view usage name property.
    String viewUsageName =
      (String)metaDataElement.getAttributeValue(mdsContext, VIEW_USAGE_NAME);
    // With no view usage name in metadata the bean keeps any name it already has;
    // initViewUsageName later raises an error in developer mode if it is still null.
    if (viewUsageName != null)
    {
      table.setViewUsageName(viewUsageName);
    }

    // Set table block size.
    // Override block size if rendering for an email or printable facet
    if (LafUtils.isEmailFacet(pageContext) || LafUtils.isPrintableFacet(pageContext))
    {
      // Email and printable facets replace the block size with the VO_MAX_FETCH_SIZE profile
      // value, so the metadata block size is ignored for them.
      prepareForPrintablePage(pageContext,table);
    }
    else
    {
      Integer blockSize =
        (Integer)metaDataElement.getAttributeValue(mdsContext, BLOCK_SIZE_ATTR);
      // Block size defaults to 10 rows when metadata does not give one.
      table.setNumberOfRowsDisplayed((blockSize == null) ? 10 : blockSize.intValue());
    }

    // Set the alternate text, falling back on the default message
    String altText =
      (String)metaDataElement.getAttributeValue(mdsContext, ALTERNATE_TEXT_ATTR);
    // A null or empty alternate text falls back to FND_NO_SEARCH_TEXT;
    // processRequestAfterController and processFormRequest compare against that exact message to
    // swap in FND_DEF_ALTERNATE_TEXT once the query is prepared.
    if ((altText == null) || ("".equals(altText)))
    {
      table.setAlternateText(pageContext.getMessage("FND", "FND_NO_SEARCH_TEXT", null));
    }
    else
    {
      table.setAlternateText(altText);
    }


    // Store the static admin customization criteria of this table into the bean.
    table.setAttributeValue(ADMIN_CUSTOMIZATION_CRITERIA, metaData.getCustomizationCriteria(pageContext));

    // Initialize the UserCustomizable attributes on the children of this bean
    setUserPersonalizationProperties(pageContext, table);

    // set the ID attribute from the JRAD reference name; fall back on the
    // uiNodeName of this table.
    String mappedId =
      JRAD2AKMapper.getInstance().getIDFromRefname(pageContext, metaDataElement.getLocalRef(mdsContext));
    // The JRAD reference name is mapped to an AK-style ID first; only if no mapping exists is the
    // metadata UI node name used.
    if (mappedId == null)
    {
      mappedId = metaData.getUINodeName(pageContext);
    }

    table.setID(mappedId);
    String rowHeaderViewAttributeName =  (String)metaDataElement.getAttributeValue(mdsContext,ROW_HEADER_VIEW_ATTRIBUTE_NAME);
    // A null row header attribute name is stored as is; prepareRowHeaders then creates no row
    // header stamp.
    table.setRowHeaderViewAttributeName(rowHeaderViewAttributeName);
    // process and set the partial render properties
    setPartialRenderProperties(pageContext, webBean, metaData);

    // process properties specific to table banding
    setBandingAttributes(pageContext, table, metaDataElement);

    // This must run after the container helper has created the indexed children, because the
    // selection, detail and footer are found among them by mapped ID and then moved; each step
    // searches again, so indexes shifted by an earlier removal do not matter.
    processMetadataNamedChildren(pageContext, table, metaDataElement);

    // For Accessibility mode, set rowHeader column and firstColViewattr parameter.
    String accessibilityMode = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
    // Accessibility mode S is the only value that triggers the row header and first column lookup
    // below.
    if ("S".equals(accessibilityMode))
    {
      String rowHeaderCol = (String)metaData.getAttribute(pageContext, ROW_HEADER_COL);
      if (rowHeaderCol != null)
      {
        table.setAttributeValue(ROW_HEADER_COL, rowHeaderCol);
      }

      // Find viewattr of the first attribute child column
      String viewAttr = null;
      OAWebBean firstChild = null;
      OAWebBean firstChildCol = null;
      // A table with no indexed children has no first column; returning here ends the method
      // because this block is its last step.
      if (webBean.getIndexedChildCount()== 0)
      {
        return;
      }
      // Finds the view attribute of the first data item under the first column, descending through
      // column groups and containers along first children.
      firstChildCol = (OAWebBean)webBean.getIndexedChild(0);
      // A hidden form value as the first child supplies its view attribute directly.
      if (firstChildCol instanceof OAFormValueBean)
      {
        viewAttr = firstChildCol.getViewAttributeName();
      }
      else
      {
        if (firstChildCol instanceof OAColumnGroupBean)
        {
          // Nested column groups are walked down through their first child; an empty group stops
          // the search without setting a parameter.
          while (firstChildCol instanceof OAColumnGroupBean)
          {
            if (firstChildCol.getIndexedChildCount() == 0)
            {
              return;
            }
            firstChild = (OAWebBean)firstChildCol.getIndexedChild(0);
            firstChildCol = firstChild;
          }
        }

        if (firstChildCol instanceof OAColumnBean)
        {
          // If the column has no children, firstChild stays null and no parameter is written.
          if (firstChildCol.getIndexedChildCount() != 0)
          {
            firstChild = (OAWebBean)firstChildCol.getIndexedChild(0);
          }

          // A switcher can show a different item on each row, so no single first-column attribute
          // is reported.
          if (firstChild instanceof OASwitcherBean)
          {
             return;
          }
          else
          if (firstChild instanceof OAWebBeanContainer)
          {
            // Containers are descended through their first child until a non-container is reached;
            // key and descriptive flexfields, empty containers and switchers all stop the search
            // with nothing recorded.
            while (firstChild instanceof OAWebBeanContainer)
            {
              // If Child is container of descriptive /Key-Flex fields, skip.
              if ((firstChild instanceof OAKeyFlexBean)||(firstChild instanceof OADescriptiveFlexBean))
              {
                return;
              }
              else
              if (firstChild.getIndexedChildCount() == 0)
              {
                return;
              }
              firstChild = (OAWebBean)firstChild.getIndexedChild(0);
              if (firstChild instanceof OASwitcherBean)
              {
                return;
              }
            }
          }
        }

        // Whatever non-container bean the descent ended on supplies the view attribute, which may
        // itself be null.
        if (firstChild != null)
        {
          viewAttr = firstChild.getViewAttributeName();
        }

      }
      // For a table whose node name is EmpTable this gives the parameter
      // EmpTable_firstColViewattr.
      String parameterName =
        table.getUINodeName() + "_firstColViewattr";

      // The parameter is written only when a view attribute was found, so a missing parameter
      // means the lookup stopped early.
      if (viewAttr != null)
      {
        pageContext.putParameter(parameterName, viewAttr);
      }
    } // end accessibility mode block

  }

  /**
   * Sets the table's displayed row count from the VO_MAX_FETCH_SIZE profile; a null or empty
   * profile leaves the count at -1.
   */
  private void prepareForPrintablePage(OAPageContext pageContext,OAAdvancedTableBean table)
  {
    String voMaxFetchSizeValue = "-1";
    int voMaxFetchSize = -1;
    voMaxFetchSizeValue = pageContext.getProfile("VO_MAX_FETCH_SIZE");
    // Example: a profile value of 200 gives 200 rows; a value of abc raises
    // FND_BAD_PROFILE_NUM_FORMAT with the bad value and the profile name as tokens, keeping the
    // parse error as cause.
    if ((voMaxFetchSizeValue != null) && (!"".equals(voMaxFetchSizeValue)))
    {
      try
       {
         voMaxFetchSize = Integer.valueOf(voMaxFetchSizeValue).intValue();
       }
       catch (NumberFormatException nfeExc)
       {
         MessageToken[] tokens = { new MessageToken("PROFILE_VALUE", voMaxFetchSizeValue),
                                   new MessageToken("PROFILE_NAME", "VO_MAX_FETCH_SIZE")
                                 };
         throw new OAException("FND", "FND_BAD_PROFILE_NUM_FORMAT", tokens, nfeExc);
       }
     }
     // Runs for both metadata and programmatic tables, so the printable row count is the same
     // whichever path created the table.
     table.setNumberOfRowsDisplayed(voMaxFetchSize);
  }
  /**
   * Copies the tableBanding and bandingInterval metadata values into the table format dictionary.
   */
  private void setBandingAttributes(OAPageContext pageContext,
                                    OAAdvancedTableBean table,
                                    MElement tableElement)
  {
    MDSContext mdsContext = pageContext.getMDSContext();
    // fetch values from the JRAD file
    String tableBanding =
        (String)tableElement.getAttributeValue(mdsContext, AttributeKey.getAttributeKey("tableBanding"));
    Integer bandingInterval =
        (Integer)tableElement.getAttributeValue(mdsContext, AttributeKey.getAttributeKey("bandingInterval"));
    // prepare the tableFormat attribute with only the values that were supplied
    DictionaryData tableFormat = new DictionaryData();
    // Only supplied values are put, so with neither present the table gets an empty format
    // dictionary rather than null.
    if (tableBanding != null)
      tableFormat.put("tableBanding",tableBanding);
    if (bandingInterval != null)
      tableFormat.put("bandingInterval",bandingInterval);
   table.setTableFormat(tableFormat);
  }



  /**
   * Loop thru all children in the webBean, and bind the user customizable attributes
   * TABULAR_FUNCTION, SORTABLE_STATE and SORT_SEQUENCE of every user customizable
   * data attribute, keeping their current values.
   */
  private void setUserPersonalizationProperties(OAPageContext pageContext, OAWebBean webBean)
  {
    // Walks the whole bean tree below the table, so columns nested in groups and containers are
    // covered as well.
    int size = webBean.getIndexedChildCount();
    for (int i=0; i < size; i++)
    {
      UINode childBean = webBean.getIndexedChild(i);
      // Recursion stops at an embedded advanced table, whose own helper handles its columns.
      if ((childBean instanceof OAWebBeanContainer) && 
          !(childBean instanceof OAAdvancedTableBean))    // Don't propagate to any embedded table
      {
        setUserPersonalizationProperties(pageContext, (OAWebBean)childBean);
      }

      // if this is an OAWebBeanDataAttribute node,
      if (childBean instanceof OAWebBeanDataAttribute)
      {
        // if this is a UserCustomizable column, set value binding
        OAWebBeanDataAttribute columnHeader = (OAWebBeanDataAttribute)childBean;
        // Only items marked user customizable get bindings; others keep their fixed metadata
        // values.
        if(columnHeader.isUserCustomizable())
        {
          // Save current customization values
          String functionCode = columnHeader.getTabularFunctionCode(pageContext);
          Object sortableState = columnHeader.getAttributeValue(SORTABLE_STATE);
          Object sortSequence = columnHeader.getAttributeValue(SORT_SEQUENCE);
          
          columnHeader.setAttributeValue(TABULAR_FUNCTION,
            new OADataBoundValueCustomization(columnHeader, TABULAR_FUNCTION));
          columnHeader.setAttributeValue(SORTABLE_STATE,
            new OADataBoundValueCustomization(columnHeader, SORTABLE_STATE));
          columnHeader.setAttributeValue(SORT_SEQUENCE,
            new OADataBoundValueCustomization(columnHeader, SORT_SEQUENCE));
            
          // Restore customization values
          columnHeader.setTabularFunctionCode(functionCode);
          columnHeader.setAttributeValue(SORTABLE_STATE, sortableState);
          columnHeader.setAttributeValue(SORT_SEQUENCE, sortSequence);
        }
      }
    }
  }
  /**
   * Processes all the named children of the table
   */
  private void processMetadataNamedChildren(OAPageContext pageContext,
                                            OAAdvancedTableBean table,
                                            MElement tableElement)
  {
    // selection
    processSelection(pageContext, table, tableElement);

    // detailDisclosure and detail
    processDetailDisclosure(pageContext, table, tableElement);

    // footer
    processFooter(pageContext, table, tableElement);

    // processTableActions
    processTableActions(pageContext, table, tableElement);

  }


  /**
   * Moves the metadata tableSelection child from the indexed children to the named slot and wires
   * up single or multiple selection.
   */
  private void processSelection(OAPageContext pageContext,
                                OAAdvancedTableBean table,
                                MElement tableElement)
  {
    // find the selection element
    MDSContext mdsContext = pageContext.getMDSContext();
    // The rendering context is needed to fetch the indexed child at the computed index.
    OARenderingContext rc = pageContext.getRenderingContext();
    MElementList selectionHolder =
      tableElement.getChildren(mdsContext,
                               AttributeKey.getAttributeKey("tableSelection"));
    if (selectionHolder != null)
    {
      // Only the first element of the tableSelection holder is used.
      MElement selectionElement = selectionHolder.element(0);

      selectionElement.getLocalName(mdsContext);

      // The child is located by its mapped ID in the current indexed list; the selection must be
      // moved out before it is used as a named child, or it would also render as a column.
      int selectionIndex =
        pageContext.findChildIndex(table,
                                   JRAD2AKMapper.getInstance().getIDFromRefname(pageContext,
                                                                                selectionElement.getLocalRef(mdsContext)));


      OAWebBean selection = (OAWebBean)table.getIndexedChild(rc, selectionIndex);

      // move this node from the indexed children to the named child.
      table.removeIndexedChild(selectionIndex);

      table.setNamedChild("tableSelection", selection);

      // A single selection becomes a radio selector whose selected index is computed per table
      // through OADataBoundValueTableSelector.
      if (selection instanceof OASingleSelectionBean)
      {
        OASingleSelectionBean singelSelection =
          (OASingleSelectionBean)selection;
        // set a databound value to manage the selection of radio buttons at row level
        singelSelection.setSelectedIndexBinding(new OADataBoundValueTableSelector(singelSelection,
                                                                                  table));
        FireAction fireAction =
          (FireAction)singelSelection.getAttributeValue(PRIMARY_CLIENT_ACTION_ATTR);
        if (fireAction != null)
        {
          // The fire action's source is set to the selector's node name so events it fires name
          // the selector as their source.
          fireAction.setSource(singelSelection.getUINodeName());
        }
        // Whether the selector is disabled on a row is decided by OADataBoundValueDisableSelector
        // for this table.
        singelSelection.setDisabledBinding(new OADataBoundValueDisableSelector(table));
        
        // set translatable default prompt.
        String prompt = singelSelection.getShortDesc();
        // A null or empty short description gets the translated FND_SELECT message as its
        // accessible prompt.
        if (prompt == null || "".equals(prompt))
        {
          singelSelection.setShortDesc(pageContext.getMessage("FND", "FND_SELECT", null));
        }
      }
      else if (selection instanceof OAMultipleSelectionBean)
      {
        OAMultipleSelectionBean multiSelectionBean =
          (OAMultipleSelectionBean)selection;
        // A multiple selection gets a table-level selection binding, and its per-row checked and
        // disabled states are bound by the key names SELECT and selectorDisabled.
        OADataBoundValueTableMultiSelector multiValue =
          new OADataBoundValueTableMultiSelector(multiSelectionBean, table);
        multiSelectionBean.setAttributeValue(SELECTION_ATTR, multiValue);
        multiSelectionBean.setSelectedBinding("SELECT");
        multiSelectionBean.setDisabledBinding("selectorDisabled");

        
        // set translatable default prompt.
        String prompt = multiSelectionBean.getShortDesc();
        // The same FND_SELECT default prompt applies to checkboxes as to radio buttons.
        if (prompt == null || "".equals(prompt))
        {
          multiSelectionBean.setShortDesc(pageContext.getMessage("FND", "FND_SELECT", null));
        }
      }
    }
  }

  /**
   * Moves the metadata detail child into the named detail slot and records the view attribute that
   * says whether each row's detail is shown.
   */
  private void processDetailDisclosure(OAPageContext pageContext,
                                       OAAdvancedTableBean table,
                                       MElement tableElement)
  {
    // find the detail element
    MDSContext mdsContext = pageContext.getMDSContext();
    OARenderingContext rc = pageContext.getRenderingContext();
    MElementList detailHolder =
      tableElement.getChildren(mdsContext,  DETAIL_CHILD_ATTR);
    // The detail view attribute name is read even when there is no detail child, but only checked
    // when one exists.
    String detailViewName = (String)tableElement.getAttributeValue(mdsContext, DETAIL_VIEW_ATTRIBUTE_NAME);
    if (detailHolder != null)
    {
      // A detail child without a detail view attribute, or with only whitespace, raises
      // FND_DETAIL_VIEW_UNSET, because nothing could decide which rows are expanded.
      if ((detailViewName == null) || ("".equals(detailViewName.trim())))
      {
        throw new OAException("FND", "FND_DETAIL_VIEW_UNSET");
      }

      MElement detailElement = detailHolder.element(0);
      detailElement.getLocalName(mdsContext);

      int detailIndex =
        pageContext.findChildIndex(table,
                                   JRAD2AKMapper.getInstance().getIDFromRefname(pageContext,
                                                                                detailElement.getLocalRef(mdsContext)));


      // Fetched before removal; after removeIndexedChild the same index points at the next child.
      OAWebBean detailRegionBean = (OAWebBean)table.getIndexedChild(rc, detailIndex);

      // remove this node from the table and add it as a detail.
      table.removeIndexedChild(detailIndex);
      
      // Store reference to the detail node.
      table.setNamedChild("detail", detailRegionBean);
      
      // Store expand/collapse attribute
      table.setDetailViewAttributeName(detailViewName);

      // Store allDetailsEnabled select box control attribute
      Boolean showAllDetailsFlag = (Boolean)detailElement.getAttributeValue(mdsContext, ALL_DETAILS_ENABLED_ATTR);
      // The show-all-details control is set only when the metadata gives a value; otherwise the
      // bean default stays.
      if (showAllDetailsFlag != null)
      {
        table.setAllDetailsEnabled(showAllDetailsFlag.booleanValue());
      }
    }
  }

  /**
   * Moves the metadata footer child from the indexed children into the table footer.
   */
  private void processFooter(OAPageContext pageContext,
                             OAAdvancedTableBean table,
                             MElement tableElement)
  {

    // find the footer element
    MDSContext mdsContext = pageContext.getMDSContext();
    OARenderingContext rc = pageContext.getRenderingContext();
    MElementList footerHolder =
      tableElement.getChildren(mdsContext,
                               AttributeKey.getAttributeKey("footer"));


    if (footerHolder != null)
    {
      MElement footerElement = footerHolder.element(0);
      // A holder with no element at position zero leaves the footer unset.
      if (footerElement != null)
      {
        String localName = footerElement.getLocalName(mdsContext);

        if ("tableFooter" != localName)
        {
          return;
        }
        int detailIndex =
          pageContext.findChildIndex(table,
                                     JRAD2AKMapper.getInstance().getIDFromRefname(pageContext, footerElement.getLocalRef(mdsContext)));


        UINode footerBean = (UINode)table.getIndexedChild(rc, detailIndex);

        // remove from indexed list and add as footer
        table.removeIndexedChild(detailIndex);

        // processTabularFunction later searches this footer for the total row bean.
        table.setFooter(footerBean);
      }
    }
  }

  /**
   * Runs before the page controller: printable row count for programmatic tables, row headers, and
   * view usage names all come before the base processing, and tabular totals come after it.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean;

    // Tables built from metadata carry their metadata here; a null value identifies a programmatic
    // table.
    OAWebBeanMetaData metaData =
        (OAWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);
    // Tables created without metadata get the printable page block size here
    if ((null == metaData) && (LafUtils.isEmailFacet(pageContext) || LafUtils.isPrintableFacet(pageContext)))
    {
      prepareForPrintablePage(pageContext, table);
    }

    // process any row headers that need to be displayed for this table
    prepareRowHeaders(pageContext, table);

    // set all the view usage names for this table, children etc.
    initViewUsageName(pageContext, table);

    // Children must already have the view usage name when the base processRequest runs, so
    // initViewUsageName comes first.
    super.processRequest(pageContext, webBean);

    // initialize the totals that need to be displayed in the footer region
    processTabularFunction(pageContext, table);
    
    // For Accessibility mode, set rowHeaderColumn
    String isAccessibility = pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES");
    // The row header column is set only in accessibility mode S and only when the base helper
    // finds a row header column allowed.
    if (isAccessibility != null && "S".equals(isAccessibility))
    {
      boolean isRowHeaderAllowed = super.findRowHeaderColumn(((OAWebBeanBaseTable)webBean), pageContext);
      if (isRowHeaderAllowed)
       setRowHeaderColumn((OAAdvancedTableBean)webBean);
    }
  }

  /**
   * Wraps the single ROW_HEADER_COL value in a one-item list as the table's row header columns;
   * null or empty leaves them unchanged.
   */
  private void setRowHeaderColumn(OAAdvancedTableBean table)
  {
    String rowHeaderCol = (String)table.getAttributeValue(ROW_HEADER_COL);
    if (rowHeaderCol != null && !"".equals(rowHeaderCol))
    {
      ListDataObjectList list = new ListDataObjectList(1);
      list.addItem(new StringDataObject(rowHeaderCol));
      table.setRowHeaderColumns(list);
    }
  }

  /**
   * Sets the vertical scroll property, queries the table if required, binds
   * the table data, initializes the navigator properties and adds the
   * record history, globe and rich table onload support.
   */
  public void processRequestAfterController(OAPageContext pageContext,
                                            OAWebBean webBean)
  {
    // VERTICAL_SCROLL_ENABLED is set to TRUE for scroll-mode tables and cleared to null otherwise,
    // before the base processing reads it.
    if (!OATableUtils.isScrollModeTable((OAAdvancedTableBean)webBean, pageContext))
    {
      ((OAAdvancedTableBean)webBean).setAttributeValue(VERTICAL_SCROLL_ENABLED,null);
    }
    else
    {
      ((OAAdvancedTableBean)webBean).setAttributeValue(VERTICAL_SCROLL_ENABLED,Boolean.TRUE);
    }


    // all of the standard stuff done by the parent class
    super.processRequestAfterController(pageContext, webBean);

    // isRichTable is the helper's rich check; the RICH_TABLE attribute read next is a separate
    // flag that decides the onload scripts below.
    if (isRichTable(pageContext, webBean))
    {
      setCustomizationCodeOnBean(pageContext, (OAWebBeanTable)webBean);
    }
    OAAdvancedTableBean table = (OAAdvancedTableBean)webBean;

    Object richTable = table.getAttributeValue(RICH_TABLE);

    boolean isTableRich = false;
    // A missing RICH_TABLE attribute counts as not rich.
    if (richTable != null)
    {
      isTableRich = ((Boolean)richTable).booleanValue();
    }

    boolean isAccessibilityMode = !"N".equals(pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES"));

    // Without a view usage name there is no data to query, so every later step (view range, query,
    // binding, navigator, history and globe columns, onload scripts, export) is skipped.
    String viewUsageName = webBean.getViewUsageName();
    // nothing to query if the view usage name was not supplied
    if ((viewUsageName == null) || ("".equals(viewUsageName)))
      return;

    // Inner tables skip this; their view range is adjusted per master row in
    // updateInnerTableProperties.
    if (!isTableInnerTable(table))
    {
      initViewRange(pageContext, table);
    }
    
    OAPageBean.createAndAddHiddenPKFields(pageContext, table, table);


    // The query runs only if DATA_QUERIED_ATTR is not TRUE, so a table already queried in this
    // request is not queried again.
    if (!Boolean.TRUE.equals(table.getAttributeValue(pageContext.getRenderingContext(), DATA_QUERIED_ATTR)))
    {
      queryDataInternal(pageContext, table);
    }

    // Flex columns are prepared before the data binding is installed.
    prepareFlexColumns(pageContext, table);

    // bind the table data.
    prepareDataObject(pageContext, table);

    // handle table events on a non form submission request
    if (!pageContext.isFormSubmission())
    {
      // On a plain GET request, table events such as navigation or sorting carried in the URL are
      // handled here; form submissions are handled in processFormRequest instead.
      OAAdvancedTableEventHandler tableEventHandler =
        (OAAdvancedTableEventHandler)table.getAttributeValue(TABLE_EVENT_HANDLER_ATTR);
      tableEventHandler.handleEvent(pageContext);
    }


    // inner table: set up the navigation bindings and base names
    updateInnerTableProperties(pageContext, webBean, 3);

    // Setup all navigator properties on the table
    prepareNavigatorProperties(pageContext, table);

    // setup the range[Start/End] attributes for table
    setRangeAttributes(pageContext, table);

    // If Record History Feature is enabled on the table and at site level,
    // add the record history column.
    if (table.isRecordHistoryEnabled())
    {
      // The record history column needs both the table flag and the site profile
      // FND_RECORD_HISTORY_ENABLED set to Yes, in any case.
      if ("Yes".equalsIgnoreCase(pageContext.getProfile("FND_RECORD_HISTORY_ENABLED")))
      {
        prepareRecordHistoryIconsAndPopUps(pageContext,
                                           (OAAdvancedTableBean)webBean);
      }
    }

    // If the translation editor is enabled on the table and at site level,
    // add the globe column.
  if (table.isTranslationEditorEnabled())
  {
    // The globe column needs both the table flag and the FND_ENABLE_GLOBE_TRANSLATION profile set
    // to TRUE, in any case.
    if ("TRUE".equalsIgnoreCase(pageContext.getProfile("FND_ENABLE_GLOBE_TRANSLATION")))
    {
      prepareGlobeIconsAndPopUps(pageContext, (OAAdvancedTableBean)webBean);
    }
  }

    // With no row set there is nothing further to prepare, so the alternate text swap, onload
    // scripts and export bean are skipped.
    RowSet rowSet = getRowSetToPush(pageContext,(OAWebBeanBaseTable)webBean);
    if (rowSet == null)
    {
      return;
    }

    // Once the query is prepared, replace the initial alternate text with
    // the default no rows text.
    String defAltText = pageContext.getMessage("FND", "FND_NO_SEARCH_TEXT", null);
    // The no-search text is replaced with the default no-rows text only if it is still the default
    // and the row set is prepared for execution, so a custom alternate text is kept.
    if (defAltText.equals(table.getAlternateText()) && isPreparedForExecution(rowSet))
    {
      table.setAlternateText(pageContext.getMessage("FND", "FND_DEF_ALTERNATE_TEXT",null));
    }

    if (isTableRich)
    {
      // add the rich table script library.
      if (null == pageContext.getJavaScriptLibrary("RichAdvancedTableUI"))
      {
        pageContext.putJavaScriptLibrary("RichAdvancedTableUI",
                                         "cabo/oajsLibs/richAdvancedTable.js");
      }

      // A rich table marked invisible on load gets no onload script, table list view script or
      // export bean.
      Object  invisibleOnLoad = table.getAttributeValue(null, TABLE_INVISIBLE_ONLOAD);
      
      if (null != invisibleOnLoad && Boolean.TRUE.equals(invisibleOnLoad))
          return;
      String tableNodeName = (String)table.getAttributeValue(null, ID_ATTR);
      
      // Get the (top) Body node and get the already existing onload, if any
      OABodyBean bodyBean = (OABodyBean)pageContext.getRootWebBean();
      String existingOnLoad = null;
      
      if (null != bodyBean)
          existingOnLoad = bodyBean.getOnLoad();
      
      webBean.setAttributeValue(RENDER_LOADING_ICON, Boolean.TRUE);
      //  If there is an onLoad already defined on the body, ATinitRichTableUI()
      //  is appended to it. Otherwise it is set straightaway.
      if (null == existingOnLoad)
      {
          existingOnLoad = "ATinitRichTableUI('" + tableNodeName + "');";
          bodyBean.setOnLoad(existingOnLoad);
      }
      else
      {
          // Each further rich table appends its own init call to the existing onload, keeping
          // earlier calls.
          existingOnLoad = existingOnLoad.concat("ATinitRichTableUI('" + 
                                                      tableNodeName + "');");
          bodyBean.setOnLoad(existingOnLoad);
      }

      //  Add ATaddEventToPPROnLoad() to the onload once.
      if (null == existingOnLoad)
        bodyBean.setOnLoad("ATaddEventToPPROnLoad();");
      else if (-1 == existingOnLoad.indexOf("ATaddEventToPPROnLoad()"))
        bodyBean.setOnLoad(existingOnLoad.concat("ATaddEventToPPROnLoad();"));
    }
    else
      addOnloadForQbe(pageContext, table);
    
    // set the onload for table list view.
    addTableListViewOnloadScript(pageContext, table);
  
    // prepare the export data bean.
    super.prepareExportTableDataBean(pageContext, table);
   }

  /**
   * Sets the view usage name of the table on its children. In developer mode
   * a missing view usage name raises an exception.
   */
  protected void initViewUsageName(OAPageContext oapagecontext, OAWebBeanTable table)
  {
    // Gives every data child of the table the table's view usage name; in developer mode a missing
    // name is an error.
    String viewUsageName = table.getViewUsageName();

    if (viewUsageName == null)
    {
      // Outside developer mode a null name is passed on to the children unchanged.
      if (oapagecontext.isDeveloperMode())
      {
        String regionCode = (String)table.getAttributeValue(REGION_CODE);
        Integer regionApplId =
          (Integer)table.getAttributeValue(REGION_APPLICATION_ID);
        // A missing region application ID is reported as 0 in the error tokens; the region item
        // token is always empty.
        String regionApplIdStr =
          (regionApplId == null) ? String.valueOf(0) : regionApplId.toString();
        MessageToken tokens[] =
        { new MessageToken("REGION", regionCode), new MessageToken("REGIONAPPLID",
                                                                   regionApplIdStr),
          new MessageToken("REGIONITEM", "") };
        throw new OAException("FND", "FND_VIEW_USAGE_NULL",
                              tokens);
      }
    }

    // set the viewUsage name of children - so they can cache it for later.
    setChildrenViewUsageNames(table, viewUsageName);
  }

  /**
   * Loop through all the appropriate child components of the table
   * and set their view usage name.
   */
  public void setChildrenViewUsageNames(OAWebBean component,
                                        String viewUsageName)
  {
    // Walks indexed children first and then named children, setting the view usage name on data
    // beans and recursing into containers.
    int size = component.getIndexedChildCount();
    for (int i = 0; i < size; i++)
    {
      // Non-data children carry no view usage name and are skipped without recursion.
      if (!(component.getIndexedChild(i) instanceof OAWebBeanData))
        continue;

      // if this node is a flexfield segment reference, skip it
      if ((((OAWebBeanData)component.getIndexedChild(i)).getAttributeValue(FLEXFIELD_REFERENCE) !=
           null) &&
          (((OAWebBeanData)component.getIndexedChild(i)).getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE) !=
           null))
        continue;

      OAWebBeanData childComponent =
        (OAWebBeanData)component.getIndexedChild(i);

      /**
       * Only set the viewUsageName directly on a non-container node that is not
       * (a) A userCustomized OAFormValueBean
       * (b) The LOV hidden field OAFormValueBean.
       * Otherwise process its children.
       */
      if (!OAWebBeanContainerHelper.isContainerBean(childComponent) &&
          !((childComponent.isUserCustomizable() &&
             (childComponent instanceof OAFormValueBean)) ||
            ((childComponent instanceof OAFormValueBean) &&
             ("AK_LovHiddenField".equals(childComponent.getUINodeName())))))
      {
        childComponent.setViewUsageName(viewUsageName);
      }
      else
      {
        // Hide-show regions, switchers and ATTACHMENT_IMAGE items need the name themselves as well
        // as passing it on to their children.
        if ((childComponent instanceof OADefaultHideShowBean) ||
            (childComponent instanceof OASwitcherBean) ||
            ("ATTACHMENT_IMAGE".equals(childComponent.getStyle())))
        {
          childComponent.setViewUsageName(viewUsageName);
        }
        setChildrenViewUsageNames(childComponent, viewUsageName);
      }
    }


    // Handle all named children except detail, tableActions and columnHeader
    Enumeration namedChildren = component.getChildNames(null);
    // Named children are walked too, since a column's header, footer or similar slot can hold data
    // beans of its own.
    while (namedChildren != null && namedChildren.hasMoreElements())
    {
      String namedChild = (String)namedChildren.nextElement();

      // skip the detail, tableActions and columnHeader entries
      if (namedChild == null || "detail".equals(namedChild) ||
          "tableActions".equals(namedChild) ||
          "columnHeader".equals(namedChild))
      {
        continue;
      }
      UINode child = component.getNamedChild(null, namedChild);

      // Non-OA named children cannot hold a view usage name and are skipped.
      if (!(child instanceof OAWebBean))
      {
        continue;
      }

      // if this node is a flexfield segment reference, skip it
      if ((((OAWebBean)child).getAttributeValue(FLEXFIELD_REFERENCE) !=
           null) &&
          (((OAWebBean)child).getAttributeValue(FLEXFIELD_SEGMENT_REFERENCE) !=
           null))
        continue;


      // if this child bean is a container, then navigate it further to set
      // its children's view usage names
      if (OAWebBeanContainerHelper.isContainerBean(child) &&
          !("ATTACHMENT_IMAGE".equals(component.getStyle())))
      {
        setChildrenViewUsageNames((OAWebBean)child, viewUsageName);
      }
      // it is not a container bean, so set the view usage name on it
      else
      {
        ((OAWebBean)child).setViewUsageName(viewUsageName);
      }
    }
  }

  /**
   * Sets up the totals of the columns with a SUM tabular function in the
   * total row of the footer, and renders the total row only if any column
   * is totalled.
   */
  private void processTabularFunction(OAPageContext oapagecontext, OAAdvancedTableBean table)
  {
    // Without a footer there is no total row to fill, so the method returns early.
    UINode footerNode = table.getFooter();
    if (footerNode == null)
    {
      return;
    }

    // fetch the TABLE_FORMAT_BEAN bean from the footer node (if any)
    UINode[] tfNodes =
      (UINode[])OAWebBeanUtils.findAllBeansOfStyle(footerNode, "TABLE_FORMAT_BEAN");
    // Of the TABLE_FORMAT_BEAN beans in the footer, the first one that belongs to this table is
    // used as the total row.
    OATotalRowBean totalRowNode =
        (OATotalRowBean)OAWebBeanUtils.findFirstCorrectChild(tfNodes, table);

    if (totalRowNode == null)
    {
      return;
    }

    // set to "Y" once a column total is created
    StringBuffer rowContent = new StringBuffer("N");

    // The total row's first rendered value is remembered per region in a transaction transient
    // value, since this method itself sets rendered to false when no column is totalled.
    if (oapagecontext.getTransactionTransientValue("TotalRowBeanInitialRenderValue" + OAQueryHelper.getRegionKey(oapagecontext, table))==null)
    {
      oapagecontext.putTransactionTransientValue("TotalRowBeanInitialRenderValue" + OAQueryHelper.getRegionKey(oapagecontext, table),
                                      totalRowNode.getAttributeValue(oapagecontext.getRenderingContext(),RENDERED_ATTR));
    }
    // Totals are built when the row is not explicitly hidden now, or when it was explicitly
    // rendered at first; the second test lets totals be rebuilt after an earlier pass hid the row.
    if (!Boolean.FALSE.equals(totalRowNode.getAttributeValue(oapagecontext.getRenderingContext(),RENDERED_ATTR)) || Boolean.TRUE.equals(oapagecontext.getTransactionTransientValue("TotalRowBeanInitialRenderValue" + OAQueryHelper.getRegionKey(oapagecontext, table))))
    {
      setTotalForColumns(oapagecontext,table,table,rowContent);
    }
    // The total row is shown only if at least one SUM total was created, so a footer with no SUM
    // columns renders no empty total row.
    if ("N".equals(rowContent.toString()))
    {
      totalRowNode.setRendered(false);
    }
    else
    {
      totalRowNode.setRendered(true);
    }

  }

  /**
   * This will add total to the child columns if they need totalling.
   */
  private void setTotalForColumns(OAPageContext oapagecontext, OAWebBeanBaseTable table,OAWebBean component, StringBuffer rowContent)
  {
    // Walks the columns, recursing into column groups, and adds a total cell to each rendered
    // column whose tabular function is SUM.
    int size = component.getIndexedChildCount();
    OARenderingContext oarenderingcontext = oapagecontext.getRenderingContext();
    for (int i = 0; i < size; i++)
    {
      OAWebBean rowChildNode =
        (OAWebBean)component.getIndexedChild(oarenderingcontext, i);

      // Column groups are not totalled themselves; their columns are reached through recursion.
      if ((rowChildNode instanceof OAColumnGroupBean))
      {
        setTotalForColumns(oapagecontext,table,rowChildNode, rowContent);
      }
      // Only a column's first child is read as its data item, and columns without children are
      // skipped.
      if ((rowChildNode instanceof OAColumnBean) &&
          rowChildNode.getIndexedChildCount(oarenderingcontext) > 0)
      {

        OAWebBean rowCellData =
          (OAWebBean)rowChildNode.getIndexedChild(0);

        // A null first child ends the walk at this level, so later columns at the same level get
        // no total.
        if (rowCellData == null)
        {
          return;
        }

        if ((rowCellData instanceof OAWebBeanDataAttribute))
        {
          Object renderedFlag =
            rowCellData.getAttributeValue(oarenderingcontext, RENDERED_ATTR);

          // Unrendered or HIDDEN items never get a total.
          if (Boolean.FALSE.equals(renderedFlag) ||
              "HIDDEN".equals(rowCellData.getStyle()))
          {
            continue;
          }
          OAWebBeanDataAttribute rowCellDataAttribute =
            (OAWebBeanDataAttribute)rowCellData;

          // The tabular function is read from the column, not the item; user customization can
          // bind it through TABULAR_FUNCTION.
          String function =
            (String)rowChildNode.getAttributeValue(oarenderingcontext, TABULAR_FUNCTION);

          if ("SUM".equals(function))
          {
            // A new TEXT bean holds the total; its value is computed by
            // OADataBoundValueTabularFunction from this table, column and item when rendered.
            OAStyledTextBean jTxtBC =
              (OAStyledTextBean)oapagecontext.getWebBeanFactory().createWebBean(oapagecontext,
                                                                                "TEXT");

            jTxtBC.setAttributeValue(TEXT_ATTR,
                                     new OADataBoundValueTabularFunction(jTxtBC,table,
                                                                         (OAColumnBean)rowChildNode,
                                                                         rowCellDataAttribute));
            jTxtBC.setStyleClass("OraTableTotalNumber");
            // The ID comes from the table's tabular function cell ID for this item, so the total
            // cell can be found for this column.
            jTxtBC.setID(table.getTabularFunctionCellId(oapagecontext, rowCellDataAttribute, null));
            ((OAColumnBean)rowChildNode).setFooter(jTxtBC);
            // Changes the flag from N to Y so processTabularFunction renders the total row.
            rowContent.setCharAt(0, 'Y');

          }
        }
      }
    }
  }

  /**
   * Binds the table data to the table's child node list.
   */
  private void prepareDataObject(OAPageContext pageContext, OAAdvancedTableBean table)
  {
    // The table data is the table's child node list binding, installed after flex columns are
    // prepared.
    table.setTableDataBinding(new OABoundValueChildNodeList(table));
  }

  /**
   * Adds a column with the record history icons and popups to the table.
   */
  protected void prepareRecordHistoryIconsAndPopUps(OAPageContext pageContext,
                   OAWebBeanBaseTable webBean)
  {
    // Builds a record history column: a sortable header with the FND_RECORD_HISTORY_PROMPT text,
    // an icon and a popup, appended after the table's existing columns.
    OAWebBeanFactory wbf = pageContext.getWebBeanFactory();

    OAColumnBean columnNode = (OAColumnBean)wbf.createWebBean(pageContext, "COLUMN_BEAN");

    OAImageBean jImageBean =
      (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");

    OAPopupBean jRecordHistoryPopupBean =
      (OAPopupBean)wbf.createWebBean(pageContext, "POPUP");

    // Column header
    OASortableHeaderBean sortableHeaderBean = (OASortableHeaderBean)wbf.createWebBean(pageContext, "SORTABLE_HEADER_BEAN");
    // Header text wraps, and the prompt is a translated message.
    sortableHeaderBean.setWrapEnabled(true);
    sortableHeaderBean.setText(pageContext.getMessage("FND", "FND_RECORD_HISTORY_PROMPT", null));
    columnNode.setColumnHeader(sortableHeaderBean);

    // Create RecordHistory PopUps
    prepareRecordHistoryPopUp(pageContext, webBean, jRecordHistoryPopupBean);

    // Create RecordHistory Icons
    prepareRecordHistoryIcons(pageContext, webBean, jImageBean);

    // Add the icon to the column
    columnNode.addIndexedChild(jImageBean);

    // Add Popups to the Column
    columnNode.addIndexedChild(jRecordHistoryPopupBean);

    // Keeps any existing column format entries and adds columnDataFormat iconButtonFormat.
    DictionaryData columnFormat =
      (DictionaryData)columnNode.getColumnFormat();

    if (columnFormat == null)
      columnFormat = new DictionaryData();

    columnFormat.put("columnDataFormat", "iconButtonFormat");
    columnNode.setColumnFormat(columnFormat);

    // Marking the column special makes setSortableHeaderValues mark its header as special, turn
    // off hide-show on it and leave it out of the settings menu items.
    columnNode.setAttributeValue(IS_SPECIAL_COLUMN_ATTR, Boolean.TRUE);

    ((OAAdvancedTableBean)webBean).addIndexedChild(columnNode);
  }

  /**
   * Adds a column with the globe icons and popups for translation to the table.
   */
  protected void prepareGlobeIconsAndPopUps(OAPageContext pageContext,
                   OAWebBeanBaseTable webBean)
  {
    // Builds the translation globe column the same way, with the FND_GLOBE_ICON_PROMPT header;
    // unlike the record history column it sets no column format and is not marked special, so it
    // is treated as an ordinary column for settings menu items.
    OAWebBeanFactory wbf = pageContext.getWebBeanFactory();

    OAColumnBean columnNode = (OAColumnBean)wbf.createWebBean(pageContext, "COLUMN_BEAN");

    OAPopupBean jGlobePopupBean =
      (OAPopupBean)wbf.createWebBean(pageContext, "POPUP");

    OAImageBean globeImage =
      (OAImageBean)wbf.createWebBean(pageContext, "IMAGE");

    // Column header
    OASortableHeaderBean sortableHeaderBean = (OASortableHeaderBean)wbf.createWebBean(pageContext, "SORTABLE_HEADER_BEAN");
    sortableHeaderBean.setWrapEnabled(true);
    sortableHeaderBean.setText(pageContext.getMessage("FND", "FND_GLOBE_ICON_PROMPT", null));
    columnNode.setColumnHeader(sortableHeaderBean);

    // Create Globe PopUps
    prepareGlobeIconPopUp(pageContext, webBean, jGlobePopupBean);

    // Create Globe Icons
    prepareGlobeIcons(pageContext, webBean, globeImage);

    // Add the icon to the column
    columnNode.addIndexedChild(globeImage);

    // Add Popups to the Column
    columnNode.addIndexedChild(jGlobePopupBean);

    ((OAAdvancedTableBean)webBean).addIndexedChild(columnNode);
  }

  /**
   * Sets the row header stamp of the table if a row header view attribute
   * name is set.
   */
   private void prepareRowHeaders(OAPageContext pageContext, OAAdvancedTableBean table)
  {
    // Without a row header view attribute no stamp is created and the table has no row headers.
    String viewAttributeName = table.getRowHeaderViewAttributeName();
    if ((viewAttributeName == null) || ("".equals(viewAttributeName)))
      return;

    // The stamp is a LABEL bean whose text is bound by the key rowHeaderText and which is flagged
    // with rowHeaderStamp.
    OAStaticStyledTextBean rowStamp =
      (OAStaticStyledTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext,"LABEL");

    rowStamp.setTextBinding("rowHeaderText");
    rowStamp.setAttributeValue("rowHeaderStamp", Boolean.TRUE);
    table.setRowHeaderStamp(rowStamp);
  }

  /**
   * Establishes the values for the navigator attributes of the table
   * (min, max, value, block size, last range and range start) based on
   * the underlying RowSet.
   */
  private void prepareNavigatorProperties(OAPageContext pageContext, OAAdvancedTableBean table)
  {
    // Sets the navigator's min, max, value and block size from the row set, then LAST_RANGE and
    // UI_RANGE_START.
    OARenderingContext rc = pageContext.getRenderingContext();

    RowSet rowSet = getRowSetToPush(pageContext,(OAWebBeanBaseTable)table);
    // A missing or unprepared row set gives block size 0 and value 0; min and max are left as they
    // were.
    if ((rowSet == null) || (!isPreparedForExecution(rowSet)))
    {
      table.setAttributeValue(rc, BLOCK_SIZE_ATTR, IntegerUtils.getInteger(0));
      table.setAttributeValue(rc, VALUE_ATTR, IntegerUtils.getInteger(0));
    }
    else
    {
      // Change VO range based on current view of display screen
      adjustViewRange(pageContext, table, rowSet);

      // Email and printable facets, and tables with navigation hidden, get all four navigator
      // attributes cleared to null instead.
      if (!(LafUtils.isEmailFacet(pageContext) || LafUtils.isPrintableFacet(pageContext))
          && table.isTableNavigationDisplayed())
      {
        int numOfRows = rowSet.getFetchedRowCount();
        int uiRangeStart = rowSet.getRangeStart();


        // With no fetched rows the navigator value and block size are set to 0.
        if (numOfRows > 0)
        {
          table.setAttributeValue(rc, MIN_VALUE_ATTR, IntegerUtils.getInteger(1));

          // Min is 1 and max is computed by computeMaxValueAttribute from this table and row set.
          table.setAttributeValue(rc, MAX_VALUE_ATTR,
                                  computeMaxValueAttribute(pageContext,
                                                           table,
                                                           rowSet));


          int numOfRecords = table.getNumberOfRowsDisplayed(pageContext);
          String tableDetachState = (String)table.getAttributeValue(null, TABLE_DETACH_STATE);
          boolean scrollModeTable = OATableUtils.isScrollModeTable(table, pageContext);

          // The value is one-based: with range start 20 and 10 rows displayed, page mode gives 21;
          // scroll mode gives 41 (20 + 1 + 2 × 10), or 61 (20 + 1 + 4 × 10) when the table is
          // detached.
          if ("detached".equals(tableDetachState))
          {
              int valueAttribute = scrollModeTable ? (uiRangeStart + 1 + 4*numOfRecords) :
                                                      uiRangeStart + 1;

              table.setAttributeValue(rc, VALUE_ATTR, IntegerUtils.getInteger(valueAttribute));
          }
          else
          {
              int valueAttribute = scrollModeTable ? (uiRangeStart + 1 + 2*numOfRecords) :
                                                      uiRangeStart + 1;

              table.setAttributeValue(rc, VALUE_ATTR, IntegerUtils.getInteger(valueAttribute));
          }                                   

          ((MutableUINode)table).setAttributeValue(NUMBER_OF_RECORDS_PRTY,
            IntegerUtils.getInteger(numOfRecords));
          // A detached table doubles the block size, so 10 displayed rows give a block of 20.
          int blockSize =
              "detached".equals(tableDetachState) ? 2 * numOfRecords : numOfRecords;

          // A row count of -1 in an undetached table gives a block size of 25; a detached table
          // would compute -2 and keep it.
          if (blockSize == -1)
          {
            table.setAttributeValue(rc, BLOCK_SIZE_ATTR,
                                    IntegerUtils.getInteger(25));
          }
          else
          {
            table.setAttributeValue(rc, BLOCK_SIZE_ATTR,
                                    IntegerUtils.getInteger(blockSize));
          }
          // The navigator posts back to the current URL with retainAM=Y added, so the application
          // module is kept across page navigation.
          String currentUrl = pageContext.getCurrentUrl();

          // append the retainAM parameter to the current url
          int separator = currentUrl.indexOf('?') != -1 ? '&' : '?';

          // Example: /OA.jsp?page=X becomes /OA.jsp?page=X&retainAM=Y, and a URL with no query
          // string gets ?retainAM=Y.
          table.setDestination(currentUrl + (char)separator + "retainAM=Y");
        }
        else
        {
          // no rows to show
          table.setAttributeValue(rc, VALUE_ATTR, IntegerUtils.getInteger(0));
          table.setAttributeValue(rc, BLOCK_SIZE_ATTR, IntegerUtils.getInteger(0));
        }
      }
      else
      {
        table.setAttributeValue(rc, MIN_VALUE_ATTR, null);
        table.setAttributeValue(rc, MAX_VALUE_ATTR, null);
        table.setAttributeValue(rc, VALUE_ATTR, null);
        table.setAttributeValue(rc, BLOCK_SIZE_ATTR, null);


      }
    } // end if(rs != null)

    // LAST_RANGE is TRUE only if every row has been fetched and the range sits at the bottom;
    // otherwise it is FALSE, including when there is no row set.
    if ((rowSet != null) && (rowSet.isFetchComplete()))
    {
      if (rowSet.isRangeAtBottom())
        table.setAttributeValue(rc, LAST_RANGE, Boolean.TRUE);
      else
        table.setAttributeValue(rc, LAST_RANGE, Boolean.FALSE);

    }
    else
    {
      table.setAttributeValue(rc, LAST_RANGE, Boolean.FALSE);
    }

    // The zero-based range start is stored for the UI on every call that has a row set.
    if (rowSet != null)
    {
      int value = rowSet.getRangeStart();
      table.setAttributeValue(rc, UI_RANGE_START, Integer.valueOf(value));
    }
  }

  /**
   * Decides whether the initial sort from metadata may be applied now.
   */
  private boolean isInitialSortSettable(OAPageContext pageContext, OAAdvancedTableBean table)
  {
    String panel = pageContext.getParameter("PersonalizationParam");
    String targetEvent   = pageContext.getParameter("event");
    String targetSource  = pageContext.getParameter("source");
    String selfId = getName(pageContext, table);

    // True when the AM state is new or the table is nested, the request is not an event from this
    // table, the page is not printable and not in panel switch mode; or, separately, when the
    // admin personalization panel is shown on a non-submitted request.
    return ((pageContext.isAMStateNew() || isTableInnerTable(table)) &&
            ((targetEvent == null) || (targetSource == null) || (!targetSource.equals(selfId))) &&
            !(((OAPageContextImpl)pageContext).isPrintablePageMode()) && 
            !(isPanelSwitchMode(pageContext,table)))
            ||
            ((panel != null) && ("PersonalizationParamAdmin".equals(panel)) &&
             !(pageContext.isFormSubmission()));
  }
  /**
   * Determines the initial sort of the table columns and sets the ORDER BY
   * clause on the ViewObject.
   */
  public void setInitialSort(OAPageContext oapagecontext,
                             OAWebBeanTable table)
  {
    // Without a rendering context the column headers cannot be read, so nothing is sorted.
    OARenderingContext rc = oapagecontext.getRenderingContext();
    if (rc == null)
    {
      return;
    }

    RowSet rowSet = getRowSetToPush(oapagecontext,(OAWebBeanBaseTable)table);

    if (rowSet == null)
      return;

    OAViewObject vo = (OAViewObject)rowSet.getViewObject();

    // do not change the sort of dirty rows
    if (isDirty(rowSet))
    {
      return;
    }

    StringBuffer orderByClause = new StringBuffer(30);
    String encryptedSortColumnsString = OATableUtils.getSortColumns(oapagecontext, (OAWebBeanBaseTable)table);
    String encryptedSortStatesString =  OATableUtils.getSortStates(oapagecontext, (OAWebBeanBaseTable)table);


    // Stored flat sort columns, when present, take precedence over metadata sort sequences; the
    // event handler builds the ORDER BY from them.
    if (encryptedSortColumnsString != null)
    {
      ((OAAdvancedTableEventHandler)table.getAttributeValue(TABLE_EVENT_HANDLER_ATTR)).getOrderByFromFlat(oapagecontext,
                                                                                                  (OAAdvancedTableBean)table,
                                                                                                  rowSet,
                                                                                                  encryptedSortColumnsString,
                                                                                                  encryptedSortStatesString,
                                                                                                  orderByClause,
                                                                                                  null);
    }
    else
    {
      // one buffer for each of the first, second and third sort columns
      StringBuffer[] orderByClauses = new StringBuffer[3];
      // Buffers 0, 1 and 2 hold the first, second and third sort entries; the second and third
      // begin with a comma.
      for (int i = 0; i < 3; i++)
      {
        orderByClauses[i] = new StringBuffer(32);
      }
      createOrderByClause(oapagecontext, vo, (OAWebBean)table, orderByClauses);
      // Buffers are joined in order until the first empty one, so a third entry with no second is
      // dropped, and with no first entry nothing is used. Example: ENAME ASC and , SAL DESC give
      // ENAME ASC, SAL DESC.
      for (int i = 0; i < 3; i++)
      {
        if (orderByClauses[i].length() != 0)
        {
          orderByClause.append(orderByClauses[i]);
        }
        else
        {
          break;
        }
      }
    }


    // The ORDER BY already on the view object decides whether anything needs to change.
    String initSort =  vo.getOrderByClause();

    if (orderByClause.length() > 0 || initSort != null)
    {
      // A new non-empty clause, or an empty one when _resetSort is TRUE, is applied only if it
      // differs from the current clause, and _execQuery is flagged so the query is run again.
      if (orderByClause.length() > 0   || Boolean.TRUE.equals(table.getAttributeValue("_resetSort")))
      {
        if (!orderByClause.toString().equals(initSort))
        {
          vo.setOrderByClause(orderByClause.toString());
          oapagecontext.putTransactionTransientValue((((OAAdvancedTableBean)table).getName()+"_execQuery"),Boolean.TRUE);
        }
      }
      // With _executeQueryNow TRUE the clause is set again regardless, and _execQueryLater is
      // flagged instead.
      if (Boolean.TRUE.equals(table.getAttributeValue("_executeQueryNow")))
      {
        vo.setOrderByClause(orderByClause.toString());
        oapagecontext.putTransactionTransientValue ((((OAAdvancedTableBean)table).getName()+"_execQueryLater"),Boolean.TRUE);
      }
      // With no sort clause, the previously sorted column's header is made sortable again and the
      // stored last sort column and state are removed; if that column cannot be found, both stored
      // values remain.
      if (orderByClause.length() == 0)
      {

        String prevLastSortColumn = (String)oapagecontext.getTransactionValue(OATableUtils.getLastSortColumnKey(oapagecontext,(OAWebBeanBaseTable)table));
        if (prevLastSortColumn != null)
        {
          OAWebBean prevWebBeanColumn = table.findIndexedChildRecursive(prevLastSortColumn);
          if (prevWebBeanColumn == null)
          {
            return;
          }
          OASortableHeaderBean prevSortableHeaderBean = (OASortableHeaderBean)((OAColumnBean)prevWebBeanColumn).getColumnHeader();
          prevSortableHeaderBean.setSortable(true);
          // clear the last sort column and state
          oapagecontext.removeTransactionValue(OATableUtils.getLastSortColumnKey(oapagecontext,(OAWebBeanBaseTable)table));
          oapagecontext.removeTransactionValue(OATableUtils.getLastSortStateKey(oapagecontext,(OAWebBeanBaseTable)table));
        }
      }
    }

  }

  /**
   * Recursively builds the first, second and third ORDER BY entries from the
   * sort sequence and sort state of the column headers.
   */
  private void createOrderByClause(OAPageContext pageContext,
                                   OAViewObject vo,
                                   OAWebBean currentNode,
                                   StringBuffer[] orderByBuffers)
  {
    // Recurses through columns and column groups, filling the three sort buffers from each
    // rendered column header's SORT_SEQUENCE and SORTABLE_STATE.
    OARenderingContext rc = pageContext.getRenderingContext();
    int size = currentNode.getIndexedChildCount();
    OASortableHeaderBean currentHeader   = null;
    OAWebBean childCol     = null;
    String  sortState      = null;

    for (int i = 0; i < size; i++)
    {
      childCol = (OAWebBean)currentNode.getIndexedChild(rc, i);

      // skip nodes that are explicitly not rendered
      Object rendered = childCol.getAttributeValue(rc, RENDERED_ATTR);
      // Only columns explicitly marked not rendered are skipped; a null rendered value still takes
      // part.
      if (Boolean.FALSE == rendered)
      {
        continue;
      }
      
      if (childCol instanceof OAColumnGroupBean)
      {
        createOrderByClause(pageContext, vo, childCol, orderByBuffers);
      }
      else if (childCol instanceof OAColumnBean)
      {
        String encodedName = null;
        String orderBy = null;
        currentHeader =
            (OASortableHeaderBean)((OAColumnBean)childCol).getColumnHeader();

        // A column needs a header and at least one child to contribute; its first child is the
        // data item.
        if (currentHeader != null &&
            childCol.getIndexedChildCount(rc) > 0)
        {
          OAWebBean dataItem = (OAWebBean)childCol.getIndexedChild(0);

          if (dataItem == null)
            continue;

          // Determine the sort sequence and state for the current header.
          Integer orderByApx =
            (Integer)currentHeader.getAttributeValue(rc, SORT_SEQUENCE);
          sortState =
              (String)currentHeader.getAttributeValue(rc, SORTABLE_STATE);


          // Sequence values 1 to 3 place the column in the sort; null or -1 means it has no
          // initial sort, and other values match no case below.
          if (orderByApx != null &&
              orderByApx.intValue() != -1)
          {
            // An explicit sort-by attribute on the header wins; otherwise the data item's view
            // attribute is sorted on.
            orderBy =
                (String)(currentHeader.getAttributeValue(rc, SORTBY_ATTRIBUTE_NAME));
            if ((orderBy == null) || ("".equals(orderBy)))
              orderBy = (String)dataItem.getAttributeValue(rc, VIEW_ATTRIBUTE_NAME);

            // sort on the alias name of the view attribute
            if (orderBy != null)
            {
              // The ORDER BY uses the attribute's SQL alias from the view object definition, not
              // the view attribute name.
              ViewAttributeDefImpl vaDefImpl =
                (ViewAttributeDefImpl)vo.findAttributeDef(orderBy);
              encodedName = vaDefImpl.getAliasName();
            }

            // In developer mode a sortable column with no attribute to sort on raises
            // FND_SORTABLE_MISSING_COL_HEAD; otherwise it is skipped by the empty alias check
            // below.
            if (orderBy == null)
            {
              if (pageContext.isDeveloperMode())
                throw new OAException("FND", "FND_SORTABLE_MISSING_COL_HEAD");
            }

            if ((encodedName == null) || ("".equals(encodedName)))
            {
              continue;
            }

            // This alias value raises FND_SEESQL_INVALID_COL_NAME rather than being placed in the
            // ORDER BY.
            if ("'See the SQL...'".equals(encodedName))
            {
              throw new OAException("FND", "FND_SEESQL_INVALID_COL_NAME");
            }

            // The direction is taken from the state before any default is applied, so a state of
            // yes or empty adds no keyword and the database's default ascending order applies.
            String direction = "";
            if ("descending".equals(sortState))
              direction = " DESC";
            else if ("ascending".equals(sortState))
              direction = " ASC";

            switch (orderByApx.intValue())
            {

            case 1:
              // Example: a first-sequence column with state yes and alias ENAME adds ENAME with no
              // keyword, and its header state becomes ascending.
              if ((sortState == null) || ("".equals(sortState)) ||
                  ("yes".equals(sortState)))
                sortState = "ascending";
              
              OAAdvancedTableBean currentTable = (OAAdvancedTableBean)
              OAWebBeanUtils.findParentByType(childCol,"ADVANCED_TABLE_BEAN",OAAdvancedTableBean.class);
              String lastSortColumn  = (String)pageContext.getTransactionValue(OATableUtils.getLastSortColumnKey(pageContext,currentTable));
              String currentColumnId =  childCol.getID();
              
              // A second column claiming the first sequence is reported through
              // raiseDuplicateInitSortException and its header is left plainly sortable.
              if(!"".equals(orderByBuffers[0].toString()))
              {
                raiseDuplicateInitSortException(pageContext, childCol, "first");
                // Continue the processing but set initialState as "yes".
                currentHeader.setSortable("yes");
                break;
              }
              // When the first sort moves to another column, the previous one's header is made
              // plain sortable again so only one header shows a sort arrow.
              if (lastSortColumn != null && !currentColumnId.equals(lastSortColumn))
              {
                OAWebBean prevWebBeanColumn = currentTable.findIndexedChildRecursive(lastSortColumn);
                if (prevWebBeanColumn != null)
                {
                  OASortableHeaderBean prevSortableHeaderBean = (OASortableHeaderBean) ((OAColumnBean)prevWebBeanColumn).getColumnHeader();
                  prevSortableHeaderBean.setSortable(true);
                 }
              }
              // The current column ID and state are stored per table in the transaction so later
              // requests know which column was sorted last.
              pageContext.putTransactionValue(OATableUtils.getLastSortColumnKey(pageContext,currentTable),currentColumnId);
              pageContext.putTransactionValue(OATableUtils.getLastSortStateKey(pageContext,currentTable),sortState);
              currentHeader.setSortable(sortState);
              orderByBuffers[0].append(encodedName).append(direction);
              break;

            // Second and third entries only reset their headers to yes, append with a leading
            // comma, and report a duplicate if their buffer is already filled.
            case 2:
              currentHeader.setSortable("yes");
              if("".equals(orderByBuffers[1].toString()))
              {
                orderByBuffers[1].append(", ").append(encodedName).append(direction);
              }else{
                raiseDuplicateInitSortException(pageContext, childCol, "second");
              }

              break;
            case 3:
              currentHeader.setSortable("yes");
              if("".equals(orderByBuffers[2].toString()))
              {
                orderByBuffers[2].append(", ").append(encodedName).append(direction);
              }else{
                raiseDuplicateInitSortException(pageContext, childCol, "third");
              }
              break;
            }
          }
          else
          {
            // Columns with no initial sort keep their sortable setting as it is.
            if (currentHeader.isSortable())
              currentHeader.setSortable(true);
          }
        }
      }
    }
  }

  /**
   * Re-applies the stored sort columns and states of the table to the
   * ViewObject's ORDER BY clause, flagging a query execution if it changed.
   */
  protected void resetSortProperties(OAPageContext pageContext, OAWebBeanBaseTable table)
  {
    // Rebuilds the ORDER BY from the stored flat sort columns and states; if either list is
    // missing nothing changes.
    String sortColumnsFlattenedList = OATableUtils.getSortColumns(pageContext, table);
    String sortStatesFlattenedList = OATableUtils.getSortStates(pageContext, table);
    if ((sortColumnsFlattenedList == null) || (sortStatesFlattenedList == null))
      return;

    StringBuffer orderByClause=null;
    RowSet rowSet           = getRowSetToPush(pageContext,table);
    OAViewObject vo         = (OAViewObject)rowSet.getViewObject();
    String     currentOrder = null;
    boolean    resetSort    = false;

    orderByClause = new StringBuffer(30);

    ((OAAdvancedTableEventHandler)table.getAttributeValue(TABLE_EVENT_HANDLER_ATTR)).getOrderByFromFlat(pageContext,
                                                                                                (OAAdvancedTableBean)table,
                                                                                                rowSet,
                                                                                                sortColumnsFlattenedList,
                                                                                                sortStatesFlattenedList,
                                                                                                orderByClause,
                                                                                                null);
    currentOrder = vo.getOrderByClause();
    // The order is reapplied and _execQuery flagged only when the rebuilt clause differs from the
    // view object's current one.
    resetSort    = !orderByClause.toString().equals(currentOrder);

    // only reapply if the sort actually changed
    if (resetSort)
    {
      vo.setOrderByClause(orderByClause.toString());
      pageContext.putTransactionTransientValue((((OAAdvancedTableBean)table).getName()+"_execQuery"),Boolean.TRUE);
    }
  }

  /**
   * Reads the client viewport height first, then skips or continues the form data processing.
   */
  public void processFormData(OAPageContext context, OAWebBean htmlBean)
  {
    // let Table know what the viewport height is.
    String viewPortHeightKey = "viewPortHeight:"+htmlBean.getID();

    // Example: a table with ID EmpTbl reads the parameter viewPortHeight:EmpTbl.
    String viewPortHeight = context.getParameter(viewPortHeightKey);

    if ((viewPortHeight != null) && (!"".equals(viewPortHeight)))
    {
      // The posted height is kept on the table and the parameter key is added as a partial render
      // target.
      htmlBean.setAttributeValue(TABLE_VIEW_PORT_HEIGHT, viewPortHeight);
      OAPartialPageRenderUtils.addPartialTargets(context, new String[]{viewPortHeightKey});
    }

    // The viewport height is stored even when the rest of form data processing is skipped.
    if (((OAAdvancedTableBean)htmlBean).isSkipProcessFormData(context))
      return;

    String viewUsageName = htmlBean.getViewUsageName();
    // Call point 2 sets an inner table's name and view usage name for the current master row
    // before the base helper reads its rows.
    if ((viewUsageName != null) && (!"".equals(viewUsageName)))
      // inner table: set the name and view usage name for the current master row
      updateInnerTableProperties(context, htmlBean, 2);

    super.processFormData(context, htmlBean);

  }

  /*
   * Processes the form data of every displayed row of the table, checking
   * for stale data and validating each row.
   */
  public void processFormDataChildren(OAPageContext context, OAWebBean bean)
  {
    // Replays the posted values of each displayed row into its row, after checking that the row
    // set still matches what was displayed.
    OAAdvancedTableBean table = (OAAdvancedTableBean)bean;
    // Tables explicitly not rendered had no posted fields, so nothing is processed.
    if (Boolean.FALSE.equals(table.getAttributeValue(context.getRenderingContext(),
                                                     RENDERED_ATTR)))
    {
      return;
    }

    String viewUsageName = table.getViewUsageName();

    if ((viewUsageName == null) || ("".equals(viewUsageName)))
      return;

    // get the table's rowSet
    RowSet rowSet = getRowSetToPush(context,table);

    // if the rows are not yet loaded there may not be any rows to process
    if (rowSet == null || !isPreparedForExecution(rowSet))
    {
      return;
    }
    else
    {
      // If none of the table's form elements were posted, there is nothing to apply.
      if (!formElementFoundInTable(table, rowSet))
      {
        return;
      }
    }

    String namedString = table.getName();

    boolean isInnerTable = isTableInnerTable(table);

    // number of rows the table showed when the form was submitted
    int tableSize = context.getTableSize(namedString);
    Row[] rows = rowSet.getAllRowsInRange();

    // Fewer rows now than were displayed means the data changed underneath the page; this is acted
    // on only if the submitted form is the one containing this table.
    if (rows.length < tableSize)
    {
      String currentForm = context.getFormSubmitName();
      FormBean fBean = (FormBean)OAWebBeanUtils.findParentByType(table,"HTMLFORM",FormBean.class);
      String fbName = (fBean == null)? null : fBean.getName();
      if ((currentForm != null) && (currentForm.equals(fbName)))
      {
        if (isPreparedForExecution(rowSet))
        {
          String stackTrace = null;
          // The cause message with the view object name and expected and actual row counts is
          // built only in developer, diagnostic or statement logging mode; otherwise the stale
          // data page gets a null cause.
          if (context.isDeveloperMode() || context.isDiagnosticMode() || context.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            String tableRange = context.getMessage("FND", "FND_STALE_DATA_CAUSE3",
                                                   new MessageToken[]{ new MessageToken("VO_FULLNAME", rowSet.getViewObject().getFullName()),
                                                                       new MessageToken("EXPECTED_ROW_NUM", "" + tableSize),
                                                                       new MessageToken("ACTUAL_ROW_NUM", "" + rows.length)});

            stackTrace = tableRange;
          }
          if (context.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            String msg = "The requested page contains stale data. Cause: "+stackTrace;
            context.writeDiagnostics(this, msg, OAFwkConstants.STATEMENT);

          }
         OADialogManager.redirectToStaleDataErrorPage(context, stackTrace);
         }
         else
         {
           // An unprepared row set with missing rows means state was lost: back navigation gives
           // the navigation error page, anything else the failover state loss page.
           if (context.isBackNavigationFired(true))
             context.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
           else
             context.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.FAILOVER_STATE_LOSS_ERROR));
         }
      }
    }
    else
    {
      // More rows than displayed after back navigation is an error only under STRONG stale data
      // checking and only for the submitted form.
      if ((rows.length > tableSize) &&   context.isBackNavigationFired(true))
      {
         boolean isExplicit = "STRONG".equals(this.getStaleDataCheckLevel(context, (OAWebBeanBaseTable)table));

         if (isExplicit)
         {
          String currentForm = context.getFormSubmitName();

          FormBean fBean = (FormBean)OAWebBeanUtils.findParentByType(table,"HTMLFORM",FormBean.class);
          String fbName = (fBean == null)? null : fBean.getName();
          if ((currentForm != null) && (currentForm.equals(fbName)))
          {
            context.redirectToDialogPage(new OADialogPage(OAWebBeanConstants.NAVIGATION_ERROR));
          }
        }
      }

    }

    ArrayList alExc = new ArrayList();
    // Only the outermost table sets and later resets the in-table form data flag; a nested table
    // finds it set and leaves it for its parent.
    boolean amTransStarted = false;
    // Mark the start of the table form data processing
    if (!inTableProcessFormData(context))
    {
      amTransStarted = true;
      setInTableProcessFormData(context);
    }
    // Row validation is done explicitly for each row below.
    rowSet.setRowValidation(false);
    // Row validation is turned off so moving between rows does not validate each one;
    // validateCurrentRow validates each row explicitly, and the finally block turns it back on.
    Row row0 = rowSet.getCurrentRow();

    // Save the current row state and restore it later
    saveCurrentRowState(rowSet.getViewObject(), context);
    // Primary key attribute names and their UI node names are computed once and used for each
    // row's stale data check.
    String[] pkviewAttrNames = getPkViewAttrNames(rowSet);
    String[] pkUINames = getPkUiNodeNames(table.getDataObjectName(), pkviewAttrNames);

    try{

    // Table actions and query-by-example fields are processed once, before any row.
    processFormDataTableActions(context, bean);

    processFormDataQbe(context, bean);

    // loop only over the displayed rows
    for(int i=0; i<tableSize; i++)
    {
      Row thisRow = rows[i];
      rowSet.setCurrentRow(thisRow);

      context.setTableRowIndex(namedString, i);

      boolean attrsValid = true;
      String stackTrace = null;
      try{
        // check the primary keys - if they fail, report a stale data error.
        attrsValid = checkAttributes(context, table, rowSet, pkviewAttrNames, pkUINames, thisRow);
      }
      finally{
          if (!attrsValid)
          {
            boolean developerMode = context.isDeveloperMode();
            boolean diagnosticMode = context.isDiagnosticMode();
            boolean diagnosticsEnabled = context.isLoggingEnabled(OAFwkConstants.STATEMENT);
            if (developerMode || diagnosticMode || diagnosticsEnabled)
              stackTrace = getStaleDataErrorCause(context, rowSet.getViewObject(),
                                                  pkviewAttrNames);
          }
      }

      if (!attrsValid)
      {
        if (context.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
          String msg = "The requested page contains stale data. Cause: "+stackTrace;
          context.writeDiagnostics(this, msg, OAFwkConstants.STATEMENT);

        }
       OADialogManager.redirectToStaleDataErrorPage(context, stackTrace);
     }

      // if this row is the event source row, store a reference to it.
      if (isEventSourceRow(context, table, i, rowSet, rowSet.getCurrentRow()))
      {
        String rowReference = getRowRef(rowSet.getCurrentRow(), rowSet);
        context.putParameter("evtSrcRowRef", rowReference);
        context.putTransactionTransientValue(rowReference, rowSet.getCurrentRow());
      }

      Row tableFormulaConsumerRow = rowSet.getCurrentRow();
      // An inner table exposes its row as currentCVURow while its indexed children are processed;
      // an outer table exposes it as currentMasterRow while its named children are processed, so
      // an inner table inside a detail can find its master row.
      if (isInnerTable)
      {
        context.putParameter("currentCVURow", tableFormulaConsumerRow);
      }

      processFormDataIndexedChildren(context, bean);
      if (isInnerTable)
      {
        context.removeParameter("currentCVURow");
      }

      if (!isInnerTable)
        context.putParameter("currentMasterRow", tableFormulaConsumerRow);

      processFormDataNamedChildren(context, bean);

      if (!isInnerTable)
      {
        context.removeParameter("currentMasterRow");
      }

      // Unless the request is marked server-unvalidated, each rendered LOV in the table not marked
      // unvalidated is validated against this row.
      if (!((OAPageContextImpl)context).isServerUnvalidated())

      {
        UINode[] lovStringNodes =
        OAWebBeanUtils.findAllRenderedBeansOfStyle(table,
                                                   "LOV_TEXT");
        int length = 0;
        if (lovStringNodes != null)
          length = lovStringNodes.length;
        for (int ii = 0; ii < length; ii++)
        {

          OAMessageLovInputBean lovBean =
            (OAMessageLovInputBean)lovStringNodes[ii];
          if (!lovBean.isUnvalidated())
          {
            OAMessageLovInputHelper ibHelper = (OAMessageLovInputHelper)OAMessageLovInputBean.getHelper();
            ibHelper.validateOnSubmit(context, lovBean, table, tableFormulaConsumerRow);
          }
        }
      }

        try{
        // Validation errors are collected rather than thrown, so every row is processed and all
        // errors are reported together.
        validateCurrentRow(context, tableFormulaConsumerRow);
      }
      catch (Exception e)
      {
        OAException exc = null;

        if (e instanceof OAException)
          exc = (OAException)e;
        else
          exc = OAException.wrapperException(e);

        alExc.add(exc);
      }
    }

    } finally{
      // Restore the original current row state
      try{
        // The original current row and the view object's saved row state are restored even if
        // processing failed, before row validation is turned back on.
        rowSet.setCurrentRow(row0);
        restoreCurrentRowState(rowSet.getViewObject(), context);
      }
      finally{
        rowSet.setRowValidation(true);

        if (amTransStarted)
        {
          resetInTableProcessFormData(context);
        }
      }
    }
    // Throws the collected errors as one bundled exception, after all rows are processed and state
    // is restored.
    OAException.raiseBundledOAException(alExc);
  }

  /**
   * Processes the named children of the table for the current row. When the
   * detail of the row is hidden, only flexfield children are processed.
   */
  public void processFormDataNamedChildren(OAPageContext pageContext, OAWebBean table)
  {
    // Processes the named children for the current row; when that row's detail is collapsed, only
    // flexfields among them are processed.
    OAAdvancedTableBean oaAdvancedTable = (OAAdvancedTableBean)table;
    oaAdvancedTable.getViewUsageName();

    // Without a row set or a current row there is nothing to process.
    RowSet rowSet = getRowSetToPush(pageContext,(OAWebBeanBaseTable)table);
    
    if (rowSet == null)
    {
      return;
    }
    Row row = rowSet.getCurrentRow();
    if (row == null)
    {
      return;
    }


    boolean isDetailHidden = false;
    Enumeration namedChildren =  table.getChildNames(null);
    while ((namedChildren != null) && (namedChildren.hasMoreElements()))
    {
      String namedChild = (String)namedChildren.nextElement();
      // A detail value of N in any case, or Boolean FALSE, marks the detail as hidden; any other
      // value leaves it shown.
      if ("detail".equals(namedChild))
      {
        String detailNodeName = oaAdvancedTable.getDetailViewAttributeName();
        if (!((detailNodeName == null) || ("".equals(detailNodeName.trim()))))
        {
          Object detailValue = row.getAttribute(detailNodeName);
          if (detailValue instanceof String)
            isDetailHidden = "N".equalsIgnoreCase((String)detailValue);
          else
            isDetailHidden = Boolean.FALSE.equals(detailValue);
        }
      }
      // tableActions is skipped because processFormDataChildren handles table actions once before
      // the row loop.
      if (!"tableActions".equals(namedChild))
      {
        UINode namedNode = table.getNamedChild(null, namedChild);
        // The hidden flag is not reset inside the loop, so once a hidden detail is seen, named
        // children enumerated after it are limited to flexfields.
        if (!isDetailHidden)
          if (namedNode instanceof OAWebBean)
            ((OAWebBean)namedNode).processFormData(pageContext);
          else
            processFormDataChildren(pageContext, namedNode);
        else
          if (namedNode instanceof OAWebBean)
          {
            OAWebBean child = (OAWebBean)namedNode;

            String style = child.getStyle();
            if ("DESCRIPTIVE_FLEX".equals(style) || "KEY_FLEX".equals(style))
              child.processFormData(pageContext);
          }
      }
    }
  }

  /**
   * Validates the event flag, finds the event source row if needed, records detach state, then
   * lets the base helper and event handler act on the request.
   */
  public void processFormRequest(OAPageContext pageContext,
                                      OAWebBean table)
  {

    OAAdvancedTableBean tableBean = (OAAdvancedTableBean)table;

    String viewUsageName = table.getViewUsageName();

    if ((viewUsageName == null) || ("".equals(viewUsageName)))
      return;

    // isEventQueued may only be "null" or "true"
    String isEventQueued = pageContext.getParameter("isEventQueued");
    // isEventQueued may be missing, empty, null or true; any other value raises
    // FND_PARAMVAL_SCAN_FAILED with the value URL-encoded.
    if ((isEventQueued != null) && !"".equals(isEventQueued) &&
        !"null".equals(isEventQueued) && !"true".equals(isEventQueued))
    {
      String encodedValue = OAUrl.encode(pageContext, isEventQueued);
      throw new OAException("FND", "FND_PARAMVAL_SCAN_FAILED",
                            new MessageToken[]{ new MessageToken("VAL", "isEventQueued : " + encodedValue) });
    }

    // find the event source row if it was not found during form data processing
    if ((pageContext.getParameter("evtSrcRowRef") == null) && "true".equals(isEventQueued))
    {
      // If form data processing did not find the event row but an event is queued, the displayed
      // rows are scanned again, up to the smaller of the displayed count and the rows in range.
      RowSet rowSet = getRowSetToPush(pageContext, tableBean);
      int tableSize = pageContext.getTableSize(tableBean.getName());
      Row[] rows = rowSet.getAllRowsInRange();
      Row currentRow = rowSet.getCurrentRow();
      for (int i = 0; i < Math.min(tableSize, rows.length); i++)
      {
        rowSet.setCurrentRow(rows[i]);
        if (isEventSourceRow(pageContext, tableBean, i, rowSet, rowSet.getCurrentRow()))
        {
          String rowReference = getRowRef(rowSet.getCurrentRow(), rowSet);
          pageContext.putParameter("evtSrcRowRef", rowReference);
          pageContext.putTransactionTransientValue(rowReference, rowSet.getCurrentRow());
          break;
        }
      }
      // The original current row is restored after the scan whether or not the event row was
      // found.
      rowSet.setCurrentRow(currentRow);
    }

    String eventName = pageContext.getParameter("event");
    String eventSource = pageContext.getParameter("source");
    String tableId = table.getID();
    // Detach and undetach events from this table set TABLE_DETACH_STATE, which doubles the
    // navigator block size when detached.
    if ("detach".equals(eventName) && eventSource != null && eventSource.equals(tableId))
    {
      table.setAttributeValue(TABLE_DETACH_STATE,"detached");
    }
    else if ("undetach".equals(eventName) && eventSource != null && eventSource.equals(tableId))
    {
      table.setAttributeValue(TABLE_DETACH_STATE,"undetached");
    }

      super.processFormRequest(pageContext, tableBean);

      // The rest runs only if the table is not explicitly hidden.
      if (!Boolean.FALSE.equals(tableBean.getAttributeValue(pageContext.getRenderingContext(),RENDERED_ATTR)))
      {
         // inner table: set the current master row from the event source
         updateInnerTableProperties(pageContext, table, 4);
          // Call point 4 points an inner table at the master row named by the event source before
          // its view range is set and its event is handled.
          initViewRange(pageContext, tableBean);


        OAAdvancedTableEventHandler eventHandler =
        (OAAdvancedTableEventHandler)tableBean.getAttributeValue(TABLE_EVENT_HANDLER_ATTR);
        eventHandler.handleEvent(pageContext);
        prepareNavigatorProperties(pageContext, tableBean);

        RowSet tableRowSet = getRowSetToPush(pageContext,tableBean);

        if (tableRowSet == null)
        {
          // A null row set returns here, so the range attributes at the end are not set.
          return;
        }

        // Once the query is prepared, replace the initial alternate text with
        // the default no rows text.
        String defAltText = pageContext.getMessage("FND", "FND_NO_SEARCH_TEXT", null);
        if (defAltText.equals(tableBean.getAlternateText()) && isPreparedForExecution(tableRowSet))
        {
          tableBean.setAlternateText(pageContext.getMessage("FND", "FND_DEF_ALTERNATE_TEXT",null));
        }

      }

    // Range attributes are set after any event has moved the range.
    setRangeAttributes(pageContext, tableBean);
  }

  /**
   * Finds whether this table sits inside another advanced table and caches the answer on the bean.
   */
  public boolean isTableInnerTable(OAWebBeanBaseTable table)
  {
    OAAdvancedTableBean oaTable = (OAAdvancedTableBean)table;

    Boolean isTableInnerTable =
      (Boolean)oaTable.getAttributeValue(IS_TABLE_INNER_TABLE);
    // The parent search runs only the first time; afterwards IS_TABLE_INNER_TABLE answers, so
    // moving the table later would not change the result.
    if (isTableInnerTable == null)
    {
      OAWebBean parentTable =
        (OAAdvancedTableBean)OAWebBeanUtils.findParentByType(oaTable,
                                                             "ADVANCED_TABLE_BEAN",
                                                             OAAdvancedTableBean.class);


      isTableInnerTable = (parentTable != null) ? Boolean.TRUE : Boolean.FALSE;

      oaTable.setAttributeValue(IS_TABLE_INNER_TABLE, isTableInnerTable);
    }

    return isTableInnerTable.booleanValue();
  }

  /**
   * Updates the properties of a table nested in another advanced table.
   * callPoint:
   *  1 - before rendering: initial sort, then as 2
   *  2 - form data: name, view usage name and view range for the current row
   *  3 - after the controller: navigation bindings, base names, master view
   *      usage name and view link accessor
   *  4 - form request: current master row from the event source
   */
  private void updateInnerTableProperties(OAPageContext pageContext,
                                          OAWebBean table, int callPoint)
  {
    // Does nothing for a top-level table.
    OAAdvancedTableBean oaTable = (OAAdvancedTableBean)table;
    if (isTableInnerTable(oaTable))
    {

      String newViewUsageName = null;
      String newName = null;


      switch (callPoint)
      {
      // Reads the table data attribute, clears currentMasterRow and applies the initial sort if
      // allowed, then continues into call point 2.
      case 1:
        {
          oaTable.getAttributeValue(pageContext.getRenderingContext(), TABLE_DATA_ATTR);
          pageContext.removeParameter("currentMasterRow");

          if (isInitialSortSettable(pageContext, oaTable))
          {
            setInitialSort(pageContext, oaTable);
          }
        }
        // falls through
      case 2:
        {
          // The name and view usage name for the current master row come from the helper's
          // getters, and the view range is adjusted for the row set they select.
          newName           = getName(pageContext, oaTable);
          newViewUsageName  = getViewUsageName(pageContext, oaTable);
  
          adjustViewRange(pageContext, oaTable, getRowSetToPush(pageContext, oaTable));
        }
        break;
      case 3:
        {
          // Navigator values are bound to OADataBoundValueTableNavigation so each nested copy of
          // the table shows its own values.
          oaTable.setAttributeValue(MAX_VALUE_ATTR,
                                    new OADataBoundValueTableNavigation(oaTable, MAX_VALUE_ATTR));
          oaTable.setAttributeValue(MIN_VALUE_ATTR,
                                    new OADataBoundValueTableNavigation(oaTable, MIN_VALUE_ATTR));
          oaTable.setAttributeValue(VALUE_ATTR,
                                    new OADataBoundValueTableNavigation(oaTable, VALUE_ATTR));
          oaTable.setAttributeValue(BLOCK_SIZE_ATTR,
                                    new OADataBoundValueTableNavigation(oaTable, BLOCK_SIZE_ATTR));
  
          newName           = oaTable.getName();
          newViewUsageName  = oaTable.getViewUsageName();
        
         // The base name and view usage name are kept before later call points replace them with
         // per-row values; preRender reads the base view usage name for inner tables.
         oaTable.setAttributeValue(BASE_TABLE_NAME, newName);
         oaTable.setAttributeValue(BASE_TABLE_VIEW_USAGE_NAME, newViewUsageName);

          // An inner table always has a parent advanced table; its view usage name is stored for
          // call point 4.
          OAAdvancedTableBean masterTable = (OAAdvancedTableBean)
              OAWebBeanUtils.findParentByType(oaTable, "ADVANCED_TABLE_BEAN", OAAdvancedTableBean.class);
          oaTable.setAttributeValue(MASTER_TABLE_VIEW_USAGE_NAME, masterTable.getViewUsageName());

          // When a view link is named, its source accessor name is looked up and registered on the
          // source view object; otherwise the accessor name is stored as empty.
          String oaViewLinkNameSrc = (String)oaTable.getAttributeValue(VIEW_LINK_NAME);
          String accessorName = "";
          if (oaViewLinkNameSrc != null)
          {
            ViewLink currentOAViewLink = pageContext.getApplicationModule(oaTable).findViewLink(oaViewLinkNameSrc);
            accessorName = 
              currentOAViewLink.getSource().findViewLinkAccessor(currentOAViewLink).getName();
            OARowSetUtils.registerViewLinkAccessor((OAViewObject)currentOAViewLink.getSource(),accessorName);
          }
          
          oaTable.setAttributeValue(VIEWLINK_ACCESSOR_ATTR_NAME, accessorName);
        }
        break;
      case 4:
        {
          // the event source has the form <name>___<viewUsageName>___<rowIndex>[:...]
          String source = pageContext.getParameter("source");
          // Example: source DeptTbl___EmpVO_2___3:sel gives view usage name EmpVO_2 and row index
          // 3, and the whole source becomes the table name.
          if (source != null && source.indexOf("___") != -1)
          {
            int firstDelimiter = source.indexOf("___");
            int lastDelimiter = source.lastIndexOf("___");
            int delimiterLength = "___".length();
            newName = source;
            newViewUsageName = source.substring(firstDelimiter + delimiterLength, lastDelimiter);
            String rowIndexString = source.substring(lastDelimiter + delimiterLength);
            int colonIndex = rowIndexString.indexOf(":");
            if (colonIndex != -1)
            {
              rowIndexString = rowIndexString.substring(0, colonIndex);
            }
            // A non-numeric index makes Integer.parseInt throw NumberFormatException.
            int rowIndex = Integer.parseInt(rowIndexString);
            String masterViewUsageName = (String)oaTable.getAttributeValue(MASTER_TABLE_VIEW_USAGE_NAME);
            // The master row is taken from the current range of the master view object at that
            // index.
            pageContext.putParameter("currentMasterRow",
                                     pageContext.getApplicationModule(oaTable).findViewObject(masterViewUsageName)
                                     .getRowAtRangeIndex(rowIndex));
          }
        }
        break;
      default:
        break;
      }

      // Call point 4 without a delimiter in the source, and unknown call points, leave both values
      // null, and null is what gets set.
      oaTable.setName(newName);
      oaTable.setViewUsageName(newViewUsageName);

    }
  }


  /**
   * Delegates to the base helper's name lookup.
   */
  public String getName(OAPageContext pageContext,
                                OAAdvancedTableBean table)
  {
    // call the base method to fetch name
    return super.getName(pageContext, table);

  }

  /**
   * Prepares the table for rendering: detach validation state, column
   * hierarchies, settings and freeze menus, QBE fields, navigator properties,
   * totals and sortable column headers.
   */
  public void preRender(RenderingContext rc,
                        OAAdvancedTableBean bean)
  {
    // Prepares the table for rendering; most steps run only when the table has a view usage name.
    OAPageContext pageContext = OARenderingContext.getOAPageContext(rc);
    String rootAMReleased = pageContext.getParameter("rootAMReleased");

    OAWebBean columnHeaderStamp = (OAWebBean)bean.getColumnHeaderStamp();

    // After the root AM was released, fetching rows on detach is turned off.
    if ((null != rootAMReleased) && ("true".equals(rootAMReleased)))
    {
        bean.setFetchOnDetachEnabled(false);
    }
    String eventName = pageContext.getParameter("event");
    String eventSource = pageContext.getParameter("source");
    String tableId = bean.getID();
    int errorsFound = pageContext.getErrorCount();
    // On a detach or undetach event from this table, VALIDATION_FAILED records whether the page
    // has any errors.
    if (("detach".equals(eventName) || "undetach".equals(eventName)) && eventSource != null && eventSource.equals(tableId))
    {
     if (errorsFound > 0)
      bean.setAttributeValue(VALIDATION_FAILED, Boolean.valueOf(true));
     else
      bean.setAttributeValue(VALIDATION_FAILED, Boolean.valueOf(false));
    }
    boolean settingsMenu             = false;
    boolean freezeMenu               = false;
    Boolean columnResize             = (Boolean)bean.getAttributeValue(COLUMN_RESIZE_ENABLED);
    Boolean columnReorder            = (Boolean)bean.getAttributeValue(COLUMN_REORDER_ENABLED);
    Boolean columnHideShow           = (Boolean)bean.getAttributeValue(COLUMN_HIDESHOW_ENABLED);
    Boolean columnFreeze             = (Boolean)bean.getAttributeValue(COLUMN_FREEZE_ENABLED);
    boolean queryIsEnabled           = OATableUtils.isQBESupported(pageContext,bean);

    Boolean richTable                = (Boolean) bean.getAttributeValue(RICH_TABLE);
    boolean resize = (columnResize == null ) ? false : columnResize.booleanValue();
    boolean reorder = (columnReorder == null ) ? false : columnReorder.booleanValue();
    boolean hideShow = ( columnHideShow == null ) ? false : columnHideShow.booleanValue();
    boolean colFreeze = ( columnFreeze == null ) ? false : columnFreeze.booleanValue();
    // A null value for any of these flags counts as false.
    boolean isRich = (richTable == null ) ? false : richTable;
    // The current column widths, if bound, are copied under resizableWidth.
    Object currentWidth = bean.getAttributeValue(rc,COLUMNS_WIDTH_KEY);
    if (currentWidth != null)
    {
        bean.setAttributeValue("resizableWidth",currentWidth);
    }
    String collectionResponsiveView = "Y";

     collectionResponsiveView = pageContext.getProfile("FND_ENABLE_COLLECTION_RESPONSIVE_VIEW");

    // Only Y, in any case, turns on the responsive collection view; null or anything else counts
    // as N.
    if (collectionResponsiveView != null && "Y".equalsIgnoreCase(collectionResponsiveView))
      collectionResponsiveView = "Y";
    else
      collectionResponsiveView = "N";

    boolean responsiveView = "Y".equalsIgnoreCase(collectionResponsiveView);

    // Column hierarchies are marked only if some column interaction, query by example or the
    // responsive view is on.
    if (resize || (reorder) || (hideShow) || (colFreeze) || (queryIsEnabled) || (responsiveView))
    {
      // mark the column header hierarchy; disables the column interactions
      // if any rendered column has no header
      markHierarchies(rc,bean,bean);
    }


    // HEADER_NOT_RENDERED becomes FALSE if any column or group has a header; otherwise it is set
    // to TRUE below when still unset.
    verifyHeaders(rc,bean,bean);
    Boolean headerNotRenderedBool = (Boolean)bean.getAttributeValue(rc, HEADER_NOT_RENDERED);

    if ( headerNotRenderedBool == null)
      bean.setAttributeValue(rc, HEADER_NOT_RENDERED, Boolean.TRUE);


    // re-read, markHierarchies may have disabled them
    Boolean columnResize1             = (Boolean)bean.getAttributeValue(COLUMN_RESIZE_ENABLED);
    // The flags are read again because markHierarchies can turn them all off when a rendered
    // column lacks a header.
    Boolean columnReorder1            = (Boolean)bean.getAttributeValue(COLUMN_REORDER_ENABLED);
    Boolean columnHideShow1           = (Boolean)bean.getAttributeValue(COLUMN_HIDESHOW_ENABLED);
    Boolean columnFreeze1             = (Boolean)bean.getAttributeValue(COLUMN_FREEZE_ENABLED);

    boolean resize1 = (columnResize1 == null ) ? false : columnResize1.booleanValue();
    boolean reorder1 = (columnReorder1 == null ) ? false : columnReorder1.booleanValue();
    boolean hideShow1 = ( columnHideShow1 == null ) ? false : columnHideShow1.booleanValue();
    boolean colFreeze1 = ( columnFreeze1 == null ) ? false : columnFreeze1.booleanValue();

    String tableBeanId = bean.getID();
    String menuTableId = OATableUtils.transformIDForMenu(tableBeanId);

    // The settings menu is created for rich tables with reorder or hide-show enabled, and stored
    // both as the settings menu and as the table's MENU_CHILD that setSortableHeaderValues adds
    // items to.
    if (isRich && (reorder1 || hideShow1))
    {
      String settingMenuId    = "settings_"+menuTableId;
      settingsMenu            = true;
      OAMenuBean settingsMenuObj =
          OATableUtils.createMenuBean(settingMenuId,reorder1,hideShow1,true);

      bean.setAttributeValue(SETTINGS_MENU_CHILD, settingsMenuObj);
      bean.setAttributeValue(MENU_CHILD, settingsMenuObj);
      // Only the first format argument is used: for table T1 the command is
      // TUMenuOKAction('settings_T1' ,'T1');, while the menu ID uses the transformed menu table
      // ID.
      String command = String.format("TUMenuOKAction('settings_%1$s' ,'%1$s');",tableBeanId,pageContext.getFormName(bean),tableBeanId);
      settingsMenuObj.setOnSubmit(command);
    }

    // The freeze menu is created for rich tables with column freeze enabled and filled after the
    // headers are numbered.
    if (isRich && colFreeze1)
    {
      freezeMenu           = true;
      String freezeMenuId  = "freeze_"+menuTableId;
      OAMenuBean freezeMenuObj = OATableUtils.createMenuBean(freezeMenuId,false,false,true);
      bean.setAttributeValue(COLUMN_FREEZE_MENU_CHILD,freezeMenuObj);
    }

    if (queryIsEnabled)
    {
      initQBEFields(pageContext,bean);
    }

    String viewUsageName = bean.getViewUsageName();

    // For an inner table with a null or non-empty name, the base view usage name stored at call
    // point 3 is used instead of the per-row name; an empty name stays empty.
    if (((viewUsageName == null) || !"".equals(viewUsageName)) && isTableInnerTable(bean))
    {
      viewUsageName =
         (String)bean.getAttributeValue(rc, BASE_TABLE_VIEW_USAGE_NAME);
    }

    if ((viewUsageName == null) || ("".equals(viewUsageName)))
      return;


    if (pageContext != null)
    {
      // Rich table flags and column settings are written to diagnostics only when diagnostics or
      // statement logging is on.
      if(Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        Boolean isTableRich = isRichTable(pageContext,bean);
        String msg= "table:"+bean.getUINodeName()+":: Rich_Table:"+isTableRich+" isRich:"+isRich+" isReorderTable:"+reorder1+" colHideShowEnabled:"+hideShow1+" isResizeTable:"+resize1+" resizableWidth:"+currentWidth;
        Diagnostic.println("OAAvancedTableHelper.preRender => "+ msg);
        pageContext.writeDiagnostics(this, "OAAvancedTableHelper.preRender => "+ msg, OAFwkConstants.STATEMENT);
      }

      if (isRichTable(pageContext,bean))
      {
        setCustomizationCodeOnBean(pageContext, bean);
      }

      // inner table: initial sort, name and view range for the current row
      updateInnerTableProperties(pageContext, (OAWebBean)bean, 1);
      prepareNavigatorProperties(pageContext, bean);

      processTabularFunction(pageContext, bean);

      Vector sortedChildVector =
        new Vector(bean.getIndexedChildCount(rc));

      boolean isQueryInQueryAF = OATableUtils.isTableUnderQueryBean(bean);
      // These parameters are set only for the header numbering below and removed right after it;
      // setSortableHeaderValues reads currentTableID for its menu scripts.
      if (isQueryInQueryAF)
      {
        pageContext.putParameter("TABLE_UNDER_QUERY_BEAN","true");
      }


      pageContext.putParameter("currentTableID", bean.getID());


      boolean disableMenuItems = false;

      if(OATableUtils.isUserControlsEnabledOnTableColumns(pageContext,bean))
      {
        pageContext.putParameter("userControlsEnabled","true");
      }
      // The customization view ID comes from the bean if set, otherwise from the helper's current
      // customization view.
      String customViewId = (String)bean.getAttributeValue(rc,JRAD_CUSTOMIZATION_VIEWID);

      if (customViewId == null)
      {
        customViewId = getCustomizationView(pageContext, bean);
      }

      if (customViewId != null)
      {
        // remove the prefix from the view id, if present
        int pos = customViewId.indexOf("|");

        // Example: a view ID of abc|view1 becomes view1 before comparison.
        if (pos != -1)
        {
          customViewId = customViewId.substring(pos+1);

        }
      }

      // No view counts as the user view; otherwise the ID must equal the table's rich table view
      // ID.
      boolean isUserView = (customViewId == null) ? true : (customViewId.equals(OAQueryUtils.getRichTableViewId(pageContext, bean)));

      if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics("FND","Preparing settings menu for AT : "+bean.getUINodeName()  ,OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics("FND","Current View is _userView or no view =>"+ isUserView ,OAFwkConstants.STATEMENT);
      }

       // Numbers the headers from 0, fills the column order vector and adds settings menu items.
       setSortableHeaderValues(pageContext,bean, bean, 0,
                                   sortedChildVector,settingsMenu,reorder1,hideShow1 ,disableMenuItems,isUserView);

       // Freeze menu items are built after the settings pass, using the ATfreezeMenuSelection
       // handler.
       if (freezeMenu)
        populateFreezeMenuItems(pageContext,bean,"ATfreezeMenuSelection");

       pageContext.removeParameter("currentTableID");
       if (isQueryInQueryAF)
        pageContext.removeParameter("TABLE_UNDER_QUERY_BEAN");

       if (OATableUtils.isUserControlsEnabledOnTableColumns(pageContext,bean))
        pageContext.removeParameter("userControlsEnabled");

      // The column order is stored in the session as a flattened list of column node names, under
      // a key specific to this table.
      String attr = OATableUtils.getColumnMapKey(pageContext, bean);

      String value = OAWebBeanUtils.getFlattenedList(sortedChildVector, null);

     // Scroll-mode tables navigate by scrolling, all others by page.
     if ((!OATableUtils.isScrollModeTable(bean, pageContext)))
      bean.setAttributeValue(rc, ROW_NAVIGATION_POLICY, "page");
    else
      bean.setAttributeValue(rc, ROW_NAVIGATION_POLICY, "scroll");

   RowSet rowset = getRowSetToPush(pageContext, bean);
   // Advanced sort is turned off when the row set is missing, unexecuted or empty, overriding any
   // TRUE set while headers were numbered.
   if (rowset == null || !rowset.isExecuted() || rowset.getFetchedRowCount() == 0)
    {
      // Suppress Advanced Sort rendering.
      bean.setAttributeValue(ADVANCED_SORT_ENABLED, Boolean.FALSE);
    }

    if (rowset != null && OATableUtils.isScrollModeTable(bean, pageContext))
    {       
       Object  focusOn = bean.getAttributeValue(rc, FOCUS_ON_ROW);

       // A scroll-mode table at range start 0 with no row focus yet focuses on row 0.
       if ((null != rowset) && (rowset.getRangeStart() == 0) && (null == focusOn))
        bean.setAttributeValue(FOCUS_ON_ROW, Integer.valueOf(0));
       OAViewObject vo = (OAViewObject)rowset.getViewObject();
       // Scroll-mode tables also get range text bound to the view object and the table's view
       // usage name.
       bean.setAttributeValue(TABLE_RANGE_DATA, 
         new OADataBoundValueTableRangeText(pageContext.getApplicationModule(bean), vo,
         getViewUsageName(pageContext, bean)));
     }

    // store the column order of this table in the session
    pageContext.putSessionValue(attr, value);

    }
  }

  /**
   * Sets the customization view id and view source on the children of the
   * given bean, recursing into columns and column groups that were created
   * from metadata.
   */
  protected void setCustomizationCodeOnChildren(OAPageContext pageContext,
                                                OAWebBean webBean,
                                                String viewSource,
                                                String viewId,
                                                boolean refresh)
  {
    // Copies the view ID and view source onto data items, their column headers and metadata
    // columns and groups, refreshing cached metadata first when refresh is true.
    String currentViewSource = viewSource;
    String currentViewId = viewId;
    OARenderingContext rc = pageContext.getRenderingContext();
    int size = webBean.getIndexedChildCount();
    for (int i = 0; i < size; i++)
    {
      OAWebBean childBean = (OAWebBean)webBean.getIndexedChild(rc, i);
      OAWebBeanMetaData childMetaData =
        (OAWebBeanMetaData)((OAWebBeanData)childBean).getAttributeValue(META_DATA_CACHE_ATTR);
      // Items that are not columns or groups get the values only when the view ID is non-empty,
      // and they are not recursed into.
      if (!(childBean instanceof OAColumnGroupBean) && !(childBean instanceof OAColumnBean))
      {
        OAWebBean parentBean = (OAWebBean)childBean.getAttributeValue(PARENT);
        OAWebBeanData columnHeader = null;
        // When the item sits in a column, that column's sortable header receives the same view
        // values.
        if (parentBean instanceof OAColumnBean)
        {
          columnHeader = (OASortableHeaderBean)((OAColumnBean)parentBean).getColumnHeader();
        }
        if (childBean instanceof OAWebBeanData && currentViewId != null && !"".equals(currentViewId))
        {
          OAWebBeanMetaData itemMetaData =
            (OAWebBeanMetaData)((OAWebBeanData)childBean).getAttributeValue(rc, META_DATA_CACHE_ATTR);
          if (refresh)
          {
            refreshCachedMElement(pageContext, itemMetaData);
          }
          ((OAWebBeanData)childBean).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, currentViewId);
          ((OAWebBeanData)childBean).setAttributeValue(JRAD_VIEW_SOURCE_ATT_KEY, currentViewSource);
          if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            String msg = ((OAWebBeanData)childBean).getAttributeValue(rc, UI_NODE_NAME)
                         + ":: currentViewSource:" + currentViewSource + " currentViewId:" + currentViewId;
            Diagnostic.println("OAAdvancedTableHelper.setCustomizationCodeOnChildren.column => " + msg);
            pageContext.writeDiagnostics(this,
                                         "OAAdvancedTableHelper.setCustomizationCodeOnChildren.column => " + msg, OAFwkConstants.STATEMENT);
          }
          if (columnHeader != null)
          {
            OAWebBeanMetaData headerMetaData =
              (OAWebBeanMetaData)columnHeader.getAttributeValue(rc, META_DATA_CACHE_ATTR);
            if (refresh)
            {
              refreshCachedMElement(pageContext, headerMetaData);
            }
            columnHeader.setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, currentViewId);
            columnHeader.setAttributeValue(JRAD_VIEW_SOURCE_ATT_KEY, currentViewSource);
            if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            {
              String msg = columnHeader.getAttributeValue(rc, UI_NODE_NAME) + ":: currentViewSource:"
                           + currentViewSource + " currentViewId:" + currentViewId;
              Diagnostic.println("OAAdvancedTableHelper.setCustomizationCodeOnChildren.columnHeader => "
                                 + msg);
              pageContext.writeDiagnostics(this,
                                           "OAAdvancedTableHelper.setCustomizationCodeOnChildren.columnHeader => " + msg, OAFwkConstants.STATEMENT);
            }
          }
        }
      }
      else
      {
        OAWebBeanMetaData columnMetaData =
          (OAWebBeanMetaData)((OAWebBeanData)childBean).getAttributeValue(rc, META_DATA_CACHE_ATTR);
        // Columns and groups without metadata were created in code; they and everything under them
        // are skipped.
        if (columnMetaData == null)
        {
          if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            String msg = ((OAWebBeanData)childBean).getAttributeValue(rc, UI_NODE_NAME)
                         + ":: SKIPPED: programmatic instance";
            Diagnostic.println("OAAdvancedTableHelper.setCustomizationCodeOnChildren.column => " + msg);
            pageContext.writeDiagnostics(this,
                                         "OAAdvancedTableHelper.setCustomizationCodeOnChildren.column => " + msg, OAFwkConstants.STATEMENT);
          }
        }
        else
        {
          if (refresh)
          {
            refreshCachedMElement(pageContext, columnMetaData);
          }
          ((OAWebBeanData)childBean).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, currentViewId);
          ((OAWebBeanData)childBean).setAttributeValue(JRAD_VIEW_SOURCE_ATT_KEY, currentViewSource);
          if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
            String msg = ((OAWebBeanData)childBean).getAttributeValue(rc, UI_NODE_NAME)
                         + ":: currentViewSource:" + currentViewSource + " currentViewId:" + currentViewId;
            Diagnostic.println("OAAdvancedTableHelper.setCustomizationCodeOnChildren.column => " + msg);
            pageContext.writeDiagnostics(this,
                                         "OAAdvancedTableHelper.setCustomizationCodeOnChildren.column => " + msg, OAFwkConstants.STATEMENT);
          }
          // Metadata columns and groups are recursed so their items receive the same values.
          setCustomizationCodeOnChildren(pageContext, childBean, currentViewSource, currentViewId, refresh);
        }
      }
    }
  }

  /**
   * Marks the table header as rendered if any column or column group has a
   * column header.
   */
  private void verifyHeaders(RenderingContext rc, UINode currentNode, OAAdvancedTableBean table)
  {
    // Stops at the first column or group with a header; groups without a header are searched
    // recursively.
    int size = currentNode.getIndexedChildCount(rc);
    for (int i = 0; i < size; i++)
    {
      OAWebBean childBean = (OAWebBean)currentNode.getIndexedChild(rc, i);
      if (childBean instanceof OAColumnGroupBean)
      {
        if ((OAWebBean)((OAColumnGroupBean)childBean).getColumnHeader() != null)
        {
          // A return inside a recursive call ends only that level; the caller continues, which can
          // set the same FALSE again.
          table.setAttributeValue(rc, HEADER_NOT_RENDERED, Boolean.FALSE);
          return;
        }
        verifyHeaders(rc, childBean, table);
      }
      else if (childBean instanceof OAColumnBean &&
               (OAWebBean)((OAColumnBean)childBean).getColumnHeader() != null)
      {
        table.setAttributeValue(rc, HEADER_NOT_RENDERED, Boolean.FALSE);
        return;
      }
    }
  }

  /**
   * Marks the node type and hierarchy of each column header. If a rendered
   * column or column group has no header, the column interactions of the
   * table are disabled.
   */
  private void markHierarchies(RenderingContext rc, UINode currentNode, OAAdvancedTableBean table)
  {
    // Records each header's node type, child list, group index and hierarchy path for the client
    // column controls.
    int size = currentNode.getIndexedChildCount(rc);
    for (int i = 0; i < size; i++)
    {
      OAWebBean childBean = (OAWebBean)currentNode.getIndexedChild(rc, i);
      if (childBean instanceof OAColumnGroupBean)
      {
        OAWebBean columnHeader = (OAWebBean)((OAColumnGroupBean)childBean).getColumnHeader();
        if (columnHeader != null)
        {
          // Example: a group with columns A and B gets the child identifiers :A:B.
          int childCount = childBean.getIndexedChildCount(rc);
          String childIdentifiers = "";
          for (int j = 0; j < childCount; j++)
          {
            String uiNodeName = ((OAWebBean)childBean.getIndexedChild(rc, j)).getUINodeName();
            childIdentifiers = childIdentifiers + ":" + uiNodeName;
          }
          columnHeader.setAttributeValue(CHILD_NODE_IDENTIFIERS, childIdentifiers);
          // A group directly under the table is a root; its group index is its own node name and
          // it has no hierarchy.
          if (currentNode instanceof OAAdvancedTableBean)
          {
            columnHeader.setAttributeValue(NODE_TYPE, "root");
            columnHeader.setAttributeValue(HIERARCHY_IDENTIFIER, null);
            String uiNodeName = childBean.getUINodeName();
            columnHeader.setAttributeValue(SkyrosDesktopConstants.COLUMN_GROUP_INDEX_ATTR, uiNodeName);
          }
          else
          {
            // A nested group is a branch that takes its group index from the parent header and
            // extends the hierarchy with the parent's name.
            columnHeader.setAttributeValue(NODE_TYPE, "branch");
            OAWebBean parentHeader = (OAWebBean)((OAColumnGroupBean)currentNode).getColumnHeader();
            if (parentHeader != null)
            {
              String groupIndex = (String)parentHeader.getAttributeValue(rc,
                                    SkyrosDesktopConstants.COLUMN_GROUP_INDEX_ATTR);
              columnHeader.setAttributeValue(SkyrosDesktopConstants.COLUMN_GROUP_INDEX_ATTR,
                                             groupIndex);
              String parentHierarchy = (String)parentHeader.getAttributeValue(rc,
                                         HIERARCHY_IDENTIFIER);
              if (parentHierarchy == null)
              {
                // Example: table > G1 > G2 > column C gives G2 the hierarchy G1 and C the
                // hierarchy G1:G2, and both the group index G1.
                columnHeader.setAttributeValue(HIERARCHY_IDENTIFIER, ((OAWebBean)currentNode).getUINodeName());
              }
              else
              {
                String hierarchy = parentHierarchy + ":" + ((OAWebBean)currentNode).getUINodeName();
                columnHeader.setAttributeValue(HIERARCHY_IDENTIFIER, hierarchy);
              }
            }
          }
        }
        else
        {
          // A group without a header that is explicitly rendered turns off resize, reorder,
          // hide-show, freeze and query by example and stops this level; a null rendered value
          // does not count.
          Boolean rendered = (Boolean)childBean.getAttributeValue(null, RENDERED_ATTR);
          if (rendered != null && rendered)
          {
            table.setColumnResizeEnabled(false);
            table.setColumnReorderEnabled(false);
            table.setColumnHideShowEnabled(false);
            table.setColumnFreezeEnabled(false);
            table.setQueryByExampleEnabled(false);
            return;
          }
        }
        // Recursion into the group happens even when it has no header and is not explicitly
        // rendered.
        markHierarchies(rc, childBean, table);
      }
      else if (childBean instanceof OAColumnBean)
      {
        OAWebBean columnHeader = (OAWebBean)((OAColumnBean)childBean).getColumnHeader();
        if (columnHeader != null)
        {
          // Columns are always leaves with no child list; under the table they have no hierarchy.
          columnHeader.setAttributeValue(NODE_TYPE, "leaf");
          columnHeader.setAttributeValue(CHILD_NODE_IDENTIFIERS, null);
          if (currentNode instanceof OAAdvancedTableBean)
          {
            columnHeader.setAttributeValue(HIERARCHY_IDENTIFIER, null);
          }
          else
          {
            columnHeader.setAttributeValue(NODE_TYPE, "leaf");
            OAWebBean parentHeader = (OAWebBean)((OAColumnGroupBean)currentNode).getColumnHeader();
            if (parentHeader != null)
            {
              String groupIndex = (String)parentHeader.getAttributeValue(rc,
                                    SkyrosDesktopConstants.COLUMN_GROUP_INDEX_ATTR);
              columnHeader.setAttributeValue(SkyrosDesktopConstants.COLUMN_GROUP_INDEX_ATTR,
                                             groupIndex);
              String parentHierarchy = (String)parentHeader.getAttributeValue(rc,
                                         HIERARCHY_IDENTIFIER);
              if (parentHierarchy == null)
              {
                columnHeader.setAttributeValue(HIERARCHY_IDENTIFIER, ((OAWebBean)currentNode).getUINodeName());
              }
              else
              {
                String hierarchy = parentHierarchy + ":" + ((OAWebBean)currentNode).getUINodeName();
                columnHeader.setAttributeValue(HIERARCHY_IDENTIFIER, hierarchy);
              }
            }
          }
        }
        else
        {
          // A headerless, explicitly rendered column turns off the same five features as a
          // headerless group.
          Boolean rendered = (Boolean)childBean.getAttributeValue(null, RENDERED_ATTR);
          if (rendered != null && rendered)
          {
            table.setColumnResizeEnabled(false);
            table.setColumnReorderEnabled(false);
            table.setColumnHideShowEnabled(false);
            table.setColumnFreezeEnabled(false);
            table.setQueryByExampleEnabled(false);
            return;
          }
        }
      }
    }
  }

  /**
   * Numbers the sortable column headers, enables advanced sort if any rendered
   * column is sortable, collects the column node names and creates the
   * settings menu items for the columns. Returns the next column index.
   */
  private int setSortableHeaderValues(OAPageContext pageContext,
                                      OAWebBean rowBean,
                                      UINode currentNode,
                                      int index,
                                      Vector sortedChildInfo,
                                      boolean createSettingColumnMenu,
                                      boolean isReorderTable,
                                      boolean isColHideShowEnabled,
                                      boolean disableMenuItems,
                                      boolean isUserView)
  {
    // Numbers each column header in tree order, recurses into groups and returns the next free
    // index.
    boolean isEmail =  LafUtils.isEmailFacet(pageContext);

    // This attribute is read but none of the steps below use it.
    Boolean isAllowDataCustomizable = (Boolean) rowBean.getAttributeValue("ENABLE_USER_CONTROLS_ON_DEFAULT_SEARCH");

    OARenderingContext rc = pageContext.getRenderingContext();
    int numberOfChildrenCreated = currentNode.getIndexedChildCount();

    // Advanced sort is enabled for the table only if this attribute is not explicitly FALSE.
    Boolean advEnabled  = (Boolean)rowBean.getAttributeValue(rc, TBL_ADVANCED_SORT_ENABLED_ATTR);

    for (int i = 0; i < numberOfChildrenCreated; i++)
    {
      UINode childNode = currentNode.getIndexedChild(rc, i);

      // Hidden form values and childless nodes take no index and no menu item.
      if ((childNode instanceof OAFormValueBean) || (childNode.getIndexedChildCount(rc) <= 0))
      {
        continue;
      }

      if (createSettingColumnMenu )
      {
        OAMenuItemBean oci;
        String id    = ((OAWebBean)childNode).getUINodeName();

        // Get details related to the settings menu items from the column items.
        HashMap detailsMap = null;
        if (childNode instanceof OAColumnBean)
          detailsMap = OATableUtils.getATColumnDetails((OAColumnBean)childNode,
                                                     pageContext,
                                                     false);
        else
          detailsMap = OATableUtils.getATColumnGroupDetails((OAColumnGroupBean)childNode,
                                                     pageContext);

        oci = null;
        // Items go into the current node's MENU_CHILD: the settings menu for the table, or a
        // group's submenu set further down.
        OAMenuBean parentOCM    = (OAMenuBean) currentNode.getAttributeValue(rc,MENU_CHILD);
        Object isSpecialColumnObj = childNode.getAttributeValue(pageContext.getRenderingContext(), IS_SPECIAL_COLUMN_ATTR);
        boolean isSpecialColumn = Boolean.TRUE.equals(isSpecialColumnObj);


        // Special columns such as record history have their header marked special and hide-show
        // turned off on it.
        if(isSpecialColumn)  //handling for special columns like record history
        {
          UINode columnHeader = null;
          if (childNode instanceof OAColumnGroupBean)
            columnHeader = ((OAColumnGroupBean)childNode).getColumnHeader();
          else if (childNode instanceof OAColumnBean)
            columnHeader = ((OAColumnBean)childNode).getColumnHeader();
          
          if (columnHeader != null)
          {
            ((BaseMutableUINode)columnHeader).setAttributeValue("isSpecialColumn","Y");
            ((BaseMutableUINode)columnHeader).setAttributeValue(HIDESHOW_ENABLED, Boolean.FALSE);
          }
        }

        boolean isOKToReorderAtColLevel = OATableUtils.isReorderEnabledForColumnAT(pageContext,
                                                                                (OAAdvancedTableBean)rowBean,
                                                                                (OAWebBean)childNode,
                                                                                true);
        boolean isOKToHideShowAtColLevel = OATableUtils.isHideShowEnabledForColumnAT(pageContext,
                                                                                (OAAdvancedTableBean)rowBean,
                                                                                (OAWebBean)childNode,
                                                                                true);

        // A menu item is added only if column-level reorder is allowed, a parent menu exists and
        // the column is not special.
        if (isOKToReorderAtColLevel && parentOCM != null && !isSpecialColumn)  // Menu will be null for Detail Columns
        {
          String tableId= pageContext.getParameter("currentTableID");
          String compId = "menuItem:"+id;
          String menuId =  parentOCM.getID();
          // Example for menu settings_T1, table T1 and column Col1: selecting calls
          // TUmenuSelection('settings_T1','T1','menuItem:Col1'), and both reorder directions call
          // TUreorder('settings_T1','T1').
          String sendData = "TUmenuSelection('"+menuId+"','"+tableId+"','"+compId+"')";

          String doReorder = "TUreorder('"+menuId+"','"+tableId+"')";

          UINode columnHeader = null;
          if (childNode instanceof OAColumnGroupBean)
            columnHeader = ((OAColumnGroupBean)childNode).getColumnHeader();
          else if (childNode instanceof OAColumnBean)
            columnHeader = ((OAColumnBean)childNode).getColumnHeader();

          if (columnHeader != null)
          {
            boolean hideShowEnabled = isOKToHideShowAtColLevel;
            ((BaseMutableUINode)columnHeader).setAttributeValue(HIDESHOW_ENABLED, Boolean.valueOf(hideShowEnabled));

            // The item's prompt and rendered flag come from the column details fetched above.
            String userPrompt = (String) detailsMap.get("userPrompt");
            Boolean userRen    = (Boolean)detailsMap.get("userRen");

            oci = OATableUtils.createMenuItemBean(compId, true, hideShowEnabled, userRen, userPrompt);

            oci.setOnSelect(sendData);
            oci.setOnReorderUp(doReorder);
            oci.setOnReorderDown(doReorder);
            if (disableMenuItems) oci.setDisabled(true);

            parentOCM.addIndexedChild(oci);
          }
        }

        // A group that received a menu item gets its own submenu before recursion, so its columns
        // add their items there.
        if (childNode instanceof OAColumnGroupBean && oci != null && !isSpecialColumn)
        {
          // sub menu of the column group
          OAMenuBean colGOcm = OATableUtils.createMenuBean("settings_"+id,false,isColHideShowEnabled,false);
          ((BaseMutableUINode)childNode).setAttributeValue(MENU_CHILD,colGOcm);
          oci.setMenu(colGOcm);
        }
      }

      if(childNode instanceof OAColumnGroupBean)
      {
        // A group uses no index of its own; the decrement cancels the increment at the loop end.
        // Example: A, group G(B, C), D numbers A 0, B 1, C 2, D 3.
        index = setSortableHeaderValues(pageContext, rowBean, childNode, index,sortedChildInfo,createSettingColumnMenu,isReorderTable,isColHideShowEnabled,disableMenuItems,isUserView);

        index--; // the group itself is not counted
      }
      if (childNode instanceof OAColumnBean)
      {
        OASortableHeaderBean ath = (OASortableHeaderBean)((OAColumnBean)childNode).getColumnHeader();
        if (ath != null)
        {
          // Depending on the email facet disable sort
          if(isEmail)
            ath.setSortable(false);
          // Each header's value is its column's index as a string.
          ath.setValue((Integer.toString(index)));

          OARenderingContext rc1 = pageContext.getRenderingContext();

          // Advanced sort is turned on when any column that is not explicitly hidden has a
          // sortable header, unless the table forbids it.
          if (!Boolean.FALSE.equals(childNode.getAttributeValue(rc1,RENDERED_ATTR))
              && ath.isSortable()
              && !Boolean.FALSE.equals(advEnabled))
          {
            rowBean.setAttributeValue(ADVANCED_SORT_ENABLED, Boolean.TRUE);
          }
        }

        // Column names are collected in the same tree order as the indexes.
        sortedChildInfo.addElement(((OAColumnBean) childNode).getUINodeName());

      }
      index++;
    } // end of for

    return index;
  }

  public void finalizeRequest(OAPageContext pageContext, OAWebBean currentBean)
  {

  // On a GET, the panelSwitch parameter is removed if the table is in panel switch mode.
  if (!(pageContext.isFormSubmission()))
  {
    if(isPanelSwitchMode(pageContext,(OAAdvancedTableBean)currentBean))
    {
      pageContext.removeParameter("panelSwitch");
    }
  }
  else
    {
      // On a submit, the selection bean's processFormDataCalled marker is reset to N before the
      // base helper finalizes the request.
      OAWebBean tableSelectionBean = (OAWebBean) ((OAAdvancedTableBean)currentBean).getTableSelection();
      if (tableSelectionBean != null)
      {
          tableSelectionBean.setAttributeValue("processFormDataCalled", "N");
      }

  }

   super.finalizeRequest(pageContext, currentBean);
  }

  /**
   * Delegates to the base helper and returns its criteria unchanged.
   */
  public Dictionary[] getCustomizationCriteria(OAPageContext pageContext,
                                               OAAdvancedTableBean table)
  {
    Dictionary[] advTableCriteria = super.getCustomizationCriteria(pageContext, table);


    return advTableCriteria;
  }

  /**
   * Creates the indexed child list of the table, which returns the children
   * in the table's column order when rendering.
   */
 public UINodeList createIndexedNodeList(OAAdvancedTableBean bean)   
   {   
   // Each table gets its own node list, so column order lookups use that table.
   return new SortableAdvancedTableUINodeList(bean);   
   } 

  /**
   * Delegates to the shared fetch check.
   */
  public boolean canFetchMoreRecords(OAPageContext pageContext)
  {
    return canFetchMoreRecordsInternal(pageContext);
  }

  /**
   * Node list that maps indexes to the ordered column index of the table
   * while rendering.
   */
  public class SortableAdvancedTableUINodeList  implements UINodeList
  {
    /**
     * The table whose column order maps indexes when rendering.
     */
    OAAdvancedTableBean mTableBean;
    /**
     * Holds the children in the order they were added; only reads with a rendering context are
     * remapped.
     */
    UINodeList mStorage;
    public SortableAdvancedTableUINodeList(OAAdvancedTableBean bean)
    {
      super();
      mTableBean = bean;
      mStorage = new ArrayUINodeList();
    }
    public int size(RenderingContext renderingContext)
    {
      return mStorage.size(renderingContext);
    }

    /**
     * With a rendering context, the index is mapped to the table's ordered column index; without
     * one, storage order is used.
     */
    public UINode getUINode(RenderingContext renderingContext, int param)
    {
      int realIndex =  param;
      if (renderingContext != null)
        realIndex =  OAWebBeanTableHelper.getOrderedIndex(renderingContext, mTableBean, param);
        return mStorage.getUINode(renderingContext,realIndex);
      } 
      
      /**
       * Writes, inserts and removes use storage order, not the rendered column order.
       */
      public UINode setUINode(int param, UINode param1)
      {
        return mStorage.setUINode(param, param1);
      }
      
      public void addUINode(int param, UINode param1) {
        mStorage.addUINode(param, param1);   
      }

      public void addUINode(UINode uIUINode)
      {
        mStorage.addUINode(uIUINode);
      }

      public UINode removeUINode(int param)
      {
        return mStorage.removeUINode(param);
      }

      public void clearUINodes()
      {
        mStorage.clearUINodes();
      }

      /**
       * The copy has a cloned storage list but points at the same table bean.
       */
      public Object clone() 
      {
        Object clone = mStorage.clone();
        SortableAdvancedTableUINodeList newUINodeList =  new SortableAdvancedTableUINodeList(mTableBean); 
        newUINodeList.mStorage = (UINodeList)clone;
        return newUINodeList;
      }
  }
}
