package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanCheckBox;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioButton;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAHGridHierarchyBean;
import oracle.apps.fnd.framework.webui.beans.table.OAGanttBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.validate.Formatter;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.domain.Date;

/**
 * Data for a single node of an OAWebBeanHGrid.  An OAHGridData represents and
 * provides access to a particular node of an OAWebBeanHGrid model.
 */
public class OAHGridData extends OAHierarchyData
{
  public static final String  RCS_ID = "$Header: OAHGridData.java 120.15 2009/06/04 12:10:17 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Creates a node initialized with the HGrid bean, data model, and optional
   * level and selection values.
   */
  public OAHGridData(
    OAWebBeanHGrid  hgridBean,
    RowSet          rowset,
    int             level,
    String          selection,
    String          nodeID)
  {
    super(hgridBean, rowset, level, selection, nodeID);

    // Need to cast it and hold on to pointer to avoid performance hit
    // of calling expensive super.getHierarchyBean method
    mHGridBean = hgridBean;

    // Ideally, this would be passed in, but it's just a boolean
    if (mHGridBean.isFetchOnDemand())
      put("__UIX_onDemand", Boolean.TRUE);

    initialize(rowset, level, selection, nodeID);
  }

  /**
   * Initializes the hgrid data for a node.
   */
  void initialize(
    RowSet rowset,
    int    level,
    String selection,
    String nodeID)
  {
    mRootInitialized = false;
    mIsDummyRoot     = false;

    /* dynamic attributes that need to be initialized for every getValue */
    mChildNodes = null;

    setLevel(level);
    setRow(null);
    setRowSet(rowset);

    if (getLevel() == -1)
    {
      if (rowset != null)
      {
        // first() makes the first row current, so hasNext() is true only when a second row follows
        // it. A dummy root is made only for two or more top-level rows. A single row becomes the
        // real root later in initializeRootLevel.
        Row row = rowset.first();

        // If a row exists, then we'll expand, otherwise display nothing
        if (row != null && rowset.hasNext())
        {
          // We show an expandable state so the the dummy root can be
          // expanded to show the root real root node.  Setting it to
          // "expanded" guarantees the root node is always shown.
          setExpandable("expanded");
          mIsDummyRoot     = true;
          // Marking the root as initialized keeps initializeRootLevel from ever running for the
          // dummy root.
          mRootInitialized = true;
          // simulate an ancestory of 1 row for dummy root
          mSelection       = "_";
          mNodeId          = "_";
        }
      }
    }
  }

  //--------------------- Start DataObject Overrides ----------------------//

  /**
   * Returns the value for named attributes.
   * @param context The current rendering context.
   * @param key The Object key that identifies the requested attribute.
   */
  public Object selectGoodValue(
    RenderingContext context,
    Object           key)
  {
    Object returnValue = super.selectGoodValue(context, key);

    // Node values are computed only when the superclass has none and a context is given. With a
    // null context the superclass value is returned as it is.
    if (context != null && returnValue == null)
    {
      /* If root has not been initialized, do it here. */
      if (getLevel() == -1 && !mRootInitialized)
      {
        initializeRootLevel(context);
      }

      // Must add "nodes" here so we read from the HGrid bean
      if ("nodes".equals(key))
        returnValue = getChildNodes(context, true);
      else if ("expandAll".equals(key))
        returnValue = BooleanUtils.getBoolean(mHGridBean.isExpandAllEnabled());
      else if ("SELECT".equals(key))
        returnValue = getTableMultiSelectValue();
      else if ("HGRID_SINGLE_SELECT".equals(key))
        returnValue = getHGridSingleSelectValue();
      else if ("selectorDisabled".equals(key))
        returnValue = isTableSelectorDisabled();
      // Set up current data for selection column
      else if ("pathColumnBinding".equals(key))
        returnValue = mSelection;
      else if (ID_ATTR.toString().equals(key))
      {
        // The primary key node ID is used only when both flags are set, otherwise the selection
        // path.
        if (mHGridBean.isUsePkValuesNodeId() && mHGridBean.isFetchOnDemand())
          returnValue = mNodeId;
        else
          returnValue = mSelection;
      }
      else if ("text".equals(key))
        returnValue = getText(context);
      else if ("expandable".equals(key))
        returnValue = getExpandableState(context);
      else if ("icon".equals(key))
        returnValue = getIcon(context);
      else if ("destination".equals(key))
        returnValue = getDestination(context);
      else if ("description".equals(key))
        returnValue = getDescription(context);
      else if ("###VISUALROWINDEX@@@".equals(key))
        returnValue = getVisualRowIndex(context);
      else if ("childTypeText".equals(key))
        returnValue = getChildTypeText(context);
      else if ("childBlockSize".equals(key))
        returnValue = getChildBlockSize(context);
      else if ("targetFrame".equals(key))
        returnValue = getTargetFrame(context);
      else if ("warnAboutChanges".equals(key))
        returnValue = getWarnAboutChanges(context);
      else if ("primaryClientAction".equals(key))
        returnValue = getPrimaryClientAction(context);
      else
      {
        // Calling super again is wasteful but infrequent (only our node
        // attributes in hgrid context) and preferable to setting up a
        // variable for the return value from the first call as a flag
        returnValue = super.selectGoodValue(context, key);

        if (returnValue == null)
        {
          // Fall back to the view row attribute value
          returnValue = this.getVORowAttrValue(context, key);
        }

        OAPageContext pageContext = OARenderingContext.getOAPageContext(context);

        // Skip the PPR mapping for inline attachment image requests
        if ( pageContext.getParameter("INLINE_ATTACHMENT_IMAGE") == null )
        {
           addPPRMapping(context, key);
        }
      }
    }

    return returnValue;
  }

  /**
   * Returns true is a dummy root node that Forms would not display, but
   * is required because Cabo can only deal with one root.
   */
  boolean isDummyRoot()
  {
    return mIsDummyRoot;
  }

  /**
   * Lazily sets up the root level row, its child row set and node ID.
   */
  void initializeRootLevel(
    RenderingContext context)
  {
    OAHGridHierarchyBean hgridBean =
      (OAHGridHierarchyBean)getHierarchyBean(context);

    OAHGridHierarchyHelper helper =
      (OAHGridHierarchyHelper)OAHGridHierarchyBean.getHelper();

    setLevel(0);

    RowSet rowset = getRowSet();
    Row    row    = rowset.first();
    put("DataObjectRowIdentifier", OAPageErrorHandler.getRowIdentifier(row, rowset));
    OAPageErrorHandler.trackUIDataSource(rowset, mHGridBean);

    // Initialize node ID for top-level
    StringBuffer sbNodeID = new StringBuffer("");
    if (mHGridBean.isFetchOnDemand() && mHGridBean.isUsePkValuesNodeId())
    {
      // Node ID is each key value followed by "~", with null keys written as empty. For example,
      // keys 10 and null give "10~~".
      AttributeDef[] keyAttrDefs =
        ((OAViewObject) rowset.getViewObject()).getKeyAttributeDefs();
      if (keyAttrDefs != null)
      {
        for (int j=0; j<keyAttrDefs.length; j++)
        {
          Object keyVal = row.getAttribute(keyAttrDefs[j].getName());
          if (keyVal == null)
            keyVal = "";
          sbNodeID.append(keyVal.toString()).append("~");
        }
      }
    }

    // Set the row and child row set once the key values have been read
    setRow(row);
    setRowSet(getChildRowSet(context, hgridBean, 0));

    // Appends this row's segment so child paths start from "0_".
    mSelection = mSelection + "0_";

    // Set the root node ID
    mNodeId = sbNodeID.toString();

    mRootInitialized = true;
  }

  /**
   * Returns the hierarchy bean of the HGrid.
   */
  protected OADefaultTreeBean getHierarchyBean(
    RenderingContext context)
  {
    return (OADefaultTreeBean)mHGridBean.getAttributeValue(
        context, HGRID_HIERARCHY_BEAN_ATTR);
  }

  //-------------------- Start Accessors for single GETs ----------------//

  /**
   * Returns the expandable status of the node.
   */
  protected String getExpandableState(
    RenderingContext context)
  {
    // Dummy root has always been considered expanded
    return mIsDummyRoot ? "expanded" :
      super.getExpandableState(context);
  }

  /**
   * Returns the visual row index taken from the transformed name.
   */
  private String getVisualRowIndex(
    RenderingContext context)
  {
    String jName = context.transformName("j");
    return jName.substring(jName.lastIndexOf(":") + 1);
  }

  /**
   * Returns whether a checkbox is selected.
   */
  private Boolean getTableMultiSelectValue()
  {
    Boolean returnValue = null;

    // The selection column bean must be a checkbox here. Any other bean type fails the cast.
    OAWebBeanCheckBox hgridChkColBean = (OAWebBeanCheckBox)mHGridBean.getAttributeValue(TABLE_SELECTION_COLUMN_BEAN);
    if (hgridChkColBean != null && getRow() != null)
    {
      String attributeName = hgridChkColBean.getDataAttributeName();

      Object attributeValue;

      try
      {
        attributeValue =
          (attributeName == null) ? null : getRow().getAttribute(attributeName);
      }
      catch(Exception e)
      {
        // Treat an unreadable attribute as having no value
        attributeValue = null;
      }

      String trueValue = hgridChkColBean.getTrueValue();
      // Selected when both values are null or the attribute equals the true value. String.equals
      // is false for any non-String attribute, such as a Number.
      if ((trueValue == null && attributeValue == null) ||
          (trueValue != null && trueValue.equals(attributeValue)))
      {
        returnValue = Boolean.TRUE;
      }
      else
      {
        returnValue = Boolean.FALSE;
      }
    }

    return returnValue;
  }

  /**
   * Returns whether a radio button is selected.
   */
  private Boolean getHGridSingleSelectValue()
  {
    Boolean returnValue = null;

    // The selection column bean must be a radio button here. The match rule is the same as for
    // checkboxes.
    OAWebBeanRadioButton hgridRadioColBean = (OAWebBeanRadioButton)mHGridBean.getAttributeValue(TABLE_SELECTION_COLUMN_BEAN);
    if (hgridRadioColBean != null && getRow() != null)
    {
      String attributeName = hgridRadioColBean.getDataAttributeName();

      Object attributeValue;

      try
      {
        attributeValue =
          (attributeName == null) ? null : getRow().getAttribute(attributeName);
      }
      catch(Exception e)
      {
        // Treat an unreadable attribute as having no value
        attributeValue = null;
      }

      String trueValue = hgridRadioColBean.getTrueValue();
      if ((trueValue == null && attributeValue == null) ||
          (trueValue != null && trueValue.equals(attributeValue)))
      {
        returnValue = Boolean.TRUE;
      }
      else
      {
        returnValue = Boolean.FALSE;
      }
    }

    return returnValue;
  }

  /**
   * Returns true to disable checkbox selection.
   */
  private Boolean isTableSelectorDisabled()
  {
    Boolean retVal = null;
    Object selectionDisabledObject = null;

    // The dummy root never offers a selector.
    if (mIsDummyRoot)
    {
      retVal = Boolean.TRUE;
    }
    else
    {
      retVal = Boolean.FALSE;

      String selectionDisabledBindingAttr =
        mHGridBean.getSelectionDisabledBindingAttr();

      if ( (selectionDisabledBindingAttr != null) &&
           (!"".equals(selectionDisabledBindingAttr)) &&
           (getRow() != null) )
      {
        try
        {
          selectionDisabledObject =
            getRow().getAttribute(selectionDisabledBindingAttr);
        }
        catch(Exception e)
        {
          selectionDisabledObject = null;
        }

        // Only the string "Y" or a Boolean TRUE disables the selector. Any other value, null or a
        // read failure leaves it enabled.
        if (selectionDisabledObject instanceof String)
        {
          retVal = "Y".equals(selectionDisabledObject) ?
            Boolean.TRUE : Boolean.FALSE;
        }
        else if (selectionDisabledObject instanceof Boolean)
        {
          retVal = (Boolean)selectionDisabledObject;
        }
      }
    }

    return retVal;
  }

  /**
   * Returns the node text value.
   * @param context The current rendering context.
   */
  private String getText(
    RenderingContext context)
  {
    String returnValue = null;
    Object dataValue   = null;

    OAPageContext pageContext = OARenderingContext.getOAPageContext(context);

    if (mIsDummyRoot)
    {
      String temp = mHGridBean.getRootNodeText();

      // Falls back to the FND_ROOT_NODE message when the grid has no root text.
      returnValue = (temp != null) ?
        temp : pageContext.getMessage("FND", "FND_ROOT_NODE", null);
    }
    else if (getRow() != null)
    {
      OAHGridHierarchyBean hgridBean =
        (OAHGridHierarchyBean)getHierarchyBean(context);
      OAHGridHierarchyHelper helper =
        (OAHGridHierarchyHelper)OAHGridHierarchyBean.getHelper();

      String attrName = helper.getViewAttributeName(context, hgridBean, getLevel());

      if (attrName != null)
      {
        try
        {
          dataValue = getRow().getAttribute(attrName);
        }
        catch(NoDefException e)
        {
          // NoDefException can sometimes be thrown here
          dataValue = null;
        }
      }

      Formatter formatter = null;
      // Formatting
      OANLSServices serv = pageContext.getOANLSServices();
      if (dataValue instanceof java.util.Date)
        dataValue = new Date(new java.sql.Timestamp(((java.util.Date)dataValue).getTime()));
      if (dataValue instanceof Date ||
          dataValue instanceof java.util.Date)
        dataValue = serv.dateToString((Date)dataValue);

      // Numbers use the user's number format, and other values fall through to toString.
      if (dataValue instanceof oracle.jbo.domain.Number||
           dataValue instanceof java.lang.Number)
      {
        formatter = serv.getUserNumberFormatter();
        if ( (formatter != null) && (formatter instanceof Formatter) )
          dataValue = ((Formatter)formatter)
                          .formatObject(dataValue,context.getLocaleContext() );
      }

      returnValue = (dataValue == null) ? null : dataValue.toString();

      // Passes the display attribute name. A null name adds no mapping, because only String keys
      // are mapped.
      addPPRMapping(context, attrName);
    }

    return returnValue;
  }

  //--------------------------------------------------------------------//

  // Initializes the row set for this node's level.
  protected void initializeRowSet(RenderingContext context)
  {
    super.initializeRowSet(context, (OAHGridHierarchyBean)getHierarchyBean(context), getLevel());
  }

  //-------------------- Start Accessors for Child Nodes ----------------//

  /**
   * Returns the children of the node.
   */
  public OAHGridDataList getChildNodes(
    RenderingContext context,
    boolean mustCreate)  // Should a child list be created?
  {
    // The list is built once per node and cached until initialize clears it. When mustCreate is
    // false the cached list or null is returned.
    if ((mChildNodes == null) && mustCreate)
    {
      // Initialize the UI-based VO and RowSet
      if (context != null)
      {
        if (getLevel() == -1 && !mRootInitialized)
          initializeRootLevel(context);
        else if (getLevel() != -1 && getRowSet() == null)
          initializeRowSet(context);
      }

      RowSet rowset = getRowSet();

      if (rowset != null)
      {
        Row row = getRow();

        // Only HGrid lists register a row set change listener. Gantt lists do not.
        if (mHGridBean instanceof OAHGridBean)
        {
          mChildNodes = new OAHGridDataList(mHGridBean, row, rowset, getLevel(), mSelection);
          // For hgrid, we find we need a change listener for efficiency in only
          // regenerating node where there is a row set change

          OAHGridViewChangeListener vcl = new OAHGridViewChangeListener(mChildNodes);
          OAApplicationModuleImpl oaam =
            ((OAApplicationModuleImpl)rowset.getApplicationModule());
          // Add it to this list just so we can delete it later
          oaam.registerHGridListener(rowset, vcl);
          rowset.addListener(vcl);
        }
        else if (mHGridBean instanceof OAGanttBean)
        {
          mChildNodes = new OAGanttDataList((OAGanttBean)mHGridBean, row, rowset, getLevel(), mSelection);
        }
      }
    }
    return mChildNodes;
  }

  //-------------------- Start Accessors for Child Nodes ----------------//

  /**
   * Returns the child list of this node, creating it on demand.
   **/
  public DataObjectList getChildren()
  {
    return getChildNodes(null, true);
  }

  //----------------------- Non-US Cabo Methods -------------------------//

  /**
   * Returns the DataObject at the specified index of its
   * DataObjectList. This is a useful convenience method for fecthing
   * items from a flattened list.
   */
  public DataObject getChild(
    int index)
  {
    DataObjectList children = getChildren();
    return children != null ? children.getItem(index) : null;
  }

  /**
   * Returns the DataObject at the specified index of its
   * DataObjectList. This is a useful convenience method for fecthing
   * items from a flattened list.
   */
  public DataObject getChild(
    RenderingContext context,
    int index)
  {
    OAHGridDataList children = getChildNodes(context, true);
    return (children != null) ? children.getItem(index) : null;
  }

  //----------------------- Private Methods -----------------------------//

  void addPPRMapping(
    RenderingContext context,
    Object           dataValue)
  {
    // Add the bean to the list of listeners for HGrid and
    // the row number. This is used later when the page is PPR'ed
    // to refresh all the components and data after an IUD operation.

    // If PPR has been disabled there is no need to add the listener mappings
    if (PPRHelper.isPPRDisabled(OARenderingContext.getOAPageContext(context)))
    {
      return;
    }

    // We don't yet have a use-case of needing to
    // PPR the dummy root, so don't waste time/memory adding mappings
    if (dataValue instanceof String && !mIsDummyRoot)
    {
      // The row index is the last segment of the selection path
      String indexStr = mSelection.substring(0, mSelection.length() - 1);
      int sepIndex = indexStr.lastIndexOf('_');

      if (sepIndex >= 0)
        indexStr = indexStr.substring(sepIndex + 1);

      try
      {
        // Mappings target the nearest ancestor's ID, or the grid's ID when the ancestor has none.
        String targetID =
          ((String)context.getAncestorNode(0).getAttributeValue(
            context, ID_ATTR));
        if (targetID == null)
          targetID = (String)mHGridBean.getAttributeValue(context, ID_ATTR);

        OAViewWebBeanMap.putHGridMapping(
          OARenderingContext.getOAPageContext(context),
          ViewChangeListener.getViewUsageName(getOwnerRowSet()),
          (String)dataValue,
          Integer.parseInt(indexStr),
          targetID);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  //----------------------- Instance Variables --------------------------//

  /* a pointer to reduce method overhead since this data object gets called so much */
  OAWebBeanHGrid  mHGridBean;

  // Vars for convenience in avoiding initializing the VO untill it's needed for real
  boolean        mRootInitialized;
  boolean        mIsDummyRoot;

  /**
   * Cached child list. It is null until getChildNodes creates it.
   */
  OAHGridDataList mChildNodes;
}
