package oracle.apps.fnd.framework.webui;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.SimpleTreeData;
import oracle.jbo.AttrValException;
import oracle.jbo.AttributeDef;
import oracle.jbo.NoDefException;
import oracle.jbo.Row;
import oracle.jbo.RowSet;
import oracle.jbo.ViewLink;
import oracle.jbo.ViewObject;
import oracle.jbo.server.ViewRowImpl;

/** This class extends SimpleTreeData for the hierarchy of data
 *  defined for a Tree bean.  An instance of this class corresponds to a row in
 *  a RowSet, where the RowSet is part of the RowSet hierachy.
 */

abstract class OAHierarchyData extends  SimpleTreeData implements OAFwkConstants,
                                                                  OAWebBeanConstants,
                                                                  Serializable
{
  public static final String RCS_ID="$Header: OAHierarchyData.java 120.16.12020000.3 2017/06/13 13:59:08 jsmith ship $";
  public static final boolean RCS_ID_RECORDED =
                                  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  // Marker returned as the bad value when the preserved errored value is null
  private static final String NULL_VALUE = "FWKNULLVALUE";

  // constructor
  protected OAHierarchyData(OAWebBean webBean, RowSet ownerRowSet,  int level,  String selection)
  {
    // A new node has no row yet. The given rowset is used both as the owner and as the initial
    // child rowset, so getExpandableState only fetches a child rowset if a caller has cleared it
    // first.
    mWebBean = webBean;
    setRow(null);
    setRowSet(ownerRowSet);
    setLevel(level);
    mSelection = selection;
    mOwnerRowSet = ownerRowSet;
  }
  
  /**
   * The node id is only supplied for HGrid nodes. In fetch-on-demand mode it holds the row's key
   * values.
   */
  protected OAHierarchyData(OAWebBean webBean, RowSet ownerRowSet,  int level,  String selection,String nodeId)
  {
    this(webBean,ownerRowSet,level,selection);
    mNodeId = nodeId;
  }

  Row getRow()
  {
    return mRow;
  }

  /** Set the ownerRowSet to the one passed in.
   */
  void setOwnerRowSet(RowSet rowset)
  {
    mOwnerRowSet = rowset;
  }

  RowSet getOwnerRowSet()
  {
    return mOwnerRowSet;
  }

  void setRow(Row row)
  {
    mRow = row;
  }

  RowSet getRowSet()
  {
    return mRowSet;
  }

  // Set the rowset holding the children of this node.
  void setRowSet(RowSet rowset)
  {
    mRowSet = rowset;
  }

  protected int getLevel()
  {
    return mLevel;
  }

  protected void setLevel(int level)
  {
    mLevel = level;
  }

  protected void initializeRowSet(RenderingContext context, OADefaultTreeBean treeBean, int level)
  {
    setRowSet(getChildRowSet(context, treeBean, level));
  }
  
  /**
   * Returns null when the level has no view link usage name configured.
   */
  protected ViewLink getViewLink(RenderingContext context, OADefaultTreeBean treeBean, int level)
  {
      String vuName = ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getViewLinkUsageName(context, treeBean, level);
      ViewLink vlObj = null;

      if ((vuName != null) && (vuName != ""))
      {
        OAApplicationModule valObj = OARenderingContext.getOAPageContext(context).getApplicationModule(mWebBean);
        vlObj = valObj.findViewLink(vuName);
      }
      return vlObj;
  }
  
  
  // for getting the child row set in the hierarchy data.
  protected RowSet getChildRowSet(RenderingContext context, OADefaultTreeBean treeBean, int level)
  {
    // An accessor name configured for the level takes precedence. Only a null or blank name falls
    // back to the source accessor of the level's view link. The result is null when no accessor is
    // found, or when reading it throws NoDefException or AttrValException.
    String vlAccessorAttr =((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getVLAccessorName(context, treeBean, level);
    // If no view link accessor name is set, find the accessor
    // through the view link usage.
    if (vlAccessorAttr == null || "".equals(vlAccessorAttr.trim()))
    {
        ViewLink vlObj = getViewLink(context, treeBean, level);
        if(vlObj != null)
        {
            AttributeDef attrtemp = vlObj.getSource().findViewLinkAccessor(vlObj);
            if(attrtemp != null)
                vlAccessorAttr = attrtemp.getName();
        }
    }
    RowSet rowSetObj = null;
    if(vlAccessorAttr != null)
    {
      // This requires a current row that is a ViewRowImpl of an OAViewObject. A null row or
      // another row type fails here with an exception instead of returning null.
      ViewRowImpl parentRow = (ViewRowImpl) getRow();
      OAViewObject parentVO = (OAViewObject)parentRow.getViewObject();

      try
      {
        // Register the accessor on the parent view object if it is not registered yet.
        if (!OARowSetUtils.isViewLinkAccessorRegistered(parentVO, vlAccessorAttr) )
        {
          OARowSetUtils.registerViewLinkAccessor(parentVO, vlAccessorAttr);
        }

        rowSetObj = (RowSet) parentRow.getAttribute(vlAccessorAttr);
      }
      catch(NoDefException e)
      {
        rowSetObj = null;
      }
      catch (AttrValException e)
      {
         rowSetObj = null;
      }

      if ( (rowSetObj != null) )
      {
        // The listener is added only while PPR is enabled for the page.
        if (!PPRHelper.isPPRDisabled(OARenderingContext.getOAPageContext(context)))
        {
          PPRHelper.addListenerToRowSet(rowSetObj);
        }

        OAViewObject viewObj = (OAViewObject) rowSetObj.getViewObject();
        // For callback, we need to track all the detail rowset in the VO
        if (viewObj instanceof OAPlsqlViewObjectImpl)
        {
          ((OAPlsqlViewObjectImpl  )viewObj).trackDetailRowSet(rowSetObj.getName());
        }
      }
    }
    return rowSetObj;
  }

  protected abstract OADefaultTreeBean getHierarchyBean(RenderingContext context);

  /* Method to return the Icon.  In the case of multiple levels, we need to
   * have certain images for different levels.<br> This method returns the image
   * for the corresponding hierarchy values.
   */
  protected String getIcon(RenderingContext context)
  {
    String imageLocation = null;

    OADefaultTreeBean treeBean = getHierarchyBean(context);
    imageLocation = ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getImage(context, treeBean, getLevel());

    // The media prefix is added only when it is missing. For example, "folder.gif" becomes
    // "/OA_MEDIA/folder.gif". A null or blank location is returned unchanged.
    if ((imageLocation != null) && !"".equals(imageLocation.trim()))
    {
      if (!imageLocation.startsWith("/OA_MEDIA/"))
        imageLocation = "/OA_MEDIA/" + imageLocation;
    }
    return imageLocation;
  }
  /** method to return the VO Row Attribute Value.  This is
  Used for Child Features
  @param attributeKey the name of the row attribute
  */
  protected Object getVORowAttrValue(RenderingContext context, Object attributeKey)
  {

      Object value = null;

      // A non-String key or a node without a row yields null. Any exception while reading the
      // attribute is also turned into null.
      if((attributeKey != null) && (attributeKey instanceof String) && (getRow() != null))
      {
          try { value = getRow().getAttribute((String)attributeKey); } catch ( Exception e ) { value = null; }

          if(value != null)
          {
              // Numbers, timestamps, java.util dates and booleans pass through unchanged. A jbo
              // Date becomes a Timestamp, and any other type becomes its toString() value.
              if( (value instanceof java.lang.Number)||
                  (value instanceof oracle.jbo.domain.Number) ||
                  (value instanceof Timestamp) ||
                  (value instanceof Date) ||
                  (value instanceof java.lang.Boolean)
                )
              {
                // Accepted data types
              }
              else if (value instanceof oracle.jbo.domain.Date)
              {
                value = ((oracle.jbo.domain.Date)value).timestampValue();
              }
              else
              {
                  // If it is not one of the above data types, then they will be converted to
                  // String
                  value = value.toString();
              }
          }
      }

      return value;
  }


  /** Method to return the description.  In the case of multiple levels, we need to
   * have certain description for different levels.<br> This method returns the description
   * for the corresponding hierarchy values.
   */
  protected String getDescription(RenderingContext context)
  {
    OADefaultTreeBean treeBean = getHierarchyBean(context);
    return ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getDescription(context, treeBean, getLevel());
  }

  /** Method to return whether or not we should warn about changes.
   */
  protected Boolean getWarnAboutChanges(RenderingContext context)
  {
    OADefaultTreeBean treeBean = getHierarchyBean(context);
    return ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getWarnAboutChanges(context, treeBean, getLevel());
  }

  protected Object getPrimaryClientAction(RenderingContext context)
  {
    OADefaultTreeBean treeBean = getHierarchyBean(context);
    return ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getPrimaryClientAction(context, treeBean, getLevel());
  }

  /**
   * Get the target frame for the current level.
   */
  protected String getTargetFrame(RenderingContext context)
  {
    OADefaultTreeBean treeBean = getHierarchyBean(context);
    return ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getTargetFrame(context, treeBean, getLevel());
  }


  /**
   * Get the onclick javascript function for the current level.
   */
  protected String getOnClick(RenderingContext context)
  {
    OADefaultTreeBean treeBean = getHierarchyBean(context);
    return ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getOnClick(context, treeBean, getLevel());
  }


  /** Method to return the destination URL.  In the case of multiple levels, we need to
   * have certain destinations for different levels.<br> This method returns the destination
   * for the corresponding hierarchy values.
   */
  protected String getDestination(RenderingContext context)
  {
    OADefaultTreeBean treeBean = getHierarchyBean(context);
    String Destination = ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getDestinationURL(context, treeBean, getLevel());
    // The destination is resolved per level and then bound to this node's row and selection path.
    return getDestination(context, treeBean, getRow(), Destination,mSelection);
  }

  // Build the destination URL, appending the selection parameter (unless it is
  // javascript) and binding the row's attribute values of the level's view object.
  private String getDestination(RenderingContext context, OADefaultTreeBean treeBean, Row row, String destination, String selection)
  {
    String destURL = null;
    if (destination != null)
    {
      // javascript: destinations get no selection parameter.
      if (!destination.startsWith("javascript:"))
      {
        // The capacity is destination + separator + "selection" + "=" + selection. For example,
        // "page.jsp" with selection "0_1_" gives 8+1+9+1+4 = 23. The selection must not be null
        // here.
        int length = destination.length() + 1 + "selection".length() + 1 + selection.length();
        StringBuffer buffer = new StringBuffer(length);
        buffer.append(destination);
        // Use "&" if the destination already has a query string, otherwise start one with "?".
        if (destination.indexOf("?") != -1)
          buffer.append("&");
        else
          buffer.append("?");
        buffer.append("selection").append("=").append(selection);
        destination = buffer.toString();
      }

      OAUrl url = new OAUrl(destination);
      String vuName = ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getViewUsageName(context, treeBean, getLevel());
      ViewObject vo = null;
      OAPageContext pageContext = OARenderingContext.getOAPageContext(context);

      if ((vuName != null) && (vuName != ""))
      {
        OAApplicationModule am = pageContext.getApplicationModule(mWebBean);
        if (am != null)
          vo = am.findViewObject(vuName);
      }

      // Without a view object, or without attribute definitions, the URL is built with no row data
      // bound.
      if (vo == null)
        destURL = url.createURL(context);
      else
      {
        AttributeDef[] attrDefs = vo.getAttributeDefs();
        if (attrDefs == null)
          destURL = url.createURL(context);
        else
        {
          DictionaryData data = new DictionaryData();
          for (int attrIndex = 0; attrIndex < attrDefs.length; attrIndex++)
          {
            if (attrDefs[attrIndex].getAttributeKind() != 6)
            {
              String attrName = attrDefs[attrIndex].getName();
              try
              {
                // Null values are left out of the data. A failed read of one attribute is ignored,
                // so the remaining attributes are still bound.
                Object attrValue = row.getAttribute(attrName);
                if (attrValue != null)
                  data.put(attrName, attrValue);
              }
              catch (Exception e)
              {
              }
            }
          }
          destURL = url.createURL(data, context);
        }
      }
    }
    return destURL;
  }


  /**
   * This method returns the expandable state of this node: "no" if it has
   * no children, otherwise "collapsed" or "expanded".
   * For nodes which are not autoExpanded (i.e., auto expand state is 0 or when
   * the current current level is greater than auto expand max level),
   * the expandable state must return "collapsed"
   */

  protected String getExpandableState(RenderingContext context)
  {
    // Nodes without children report "no".
    String expandable = "no";
    OADefaultTreeBean treeBean = getHierarchyBean(context);
 
    OADefaultTreeHelper helper = ((OADefaultTreeHelper)OADefaultTreeBean.getHelper());

    String treeChildPresentVOAttr = helper.getTreeChildPresentVOAttr(context, treeBean,getLevel());
    String treeChildCountVOAttr = helper.getTreeChildCountVOAttr(context, treeBean,getLevel());

    String treeChildPresent = null;
    oracle.jbo.domain.Number treeChildCount = null;
    boolean treeChildPresentFound = false, treeChildCountFound = false;

    // A missing attribute definition (NoDefException) counts as "not found". Any other exception
    // propagates. The present attribute must hold a String and the count attribute an
    // oracle.jbo.domain.Number, or the casts fail.
    if (( treeChildPresentVOAttr != null ) && (!"".equals(treeChildPresentVOAttr)))
    {
      try
      {
        treeChildPresent = (String) getRow().getAttribute(treeChildPresentVOAttr);
        treeChildPresentFound = true;
      } catch (NoDefException nde)
      {
        // If the attribute is not defined on the row, set this value to null so that
        // the rowset is initialized rather than defaulting to collapsible.
        treeChildPresent = null;
        treeChildPresentFound = false;
      }
    }

    if (( treeChildCountVOAttr != null ) && ! "".equals(treeChildCountVOAttr))
    {
      try
      {
        treeChildCount = (oracle.jbo.domain.Number) getRow().getAttribute(treeChildCountVOAttr);
        treeChildCountFound = true;
      } catch (NoDefException nde)
      {
        treeChildCount = null;
        treeChildCountFound = false;
      }
    }

    // If we have not found the two VO Attributes needed to determine if the row has children,
    // and no row set is associated with this node yet, then we obtain the child
    // rowset so that we are able to determine whether or not this row has children.

    if (!treeChildPresentFound && !treeChildCountFound &&  (getRowSet() == null) && (getLevel() != -1))
      initializeRowSet(context, treeBean, getLevel());

    boolean hasLeaves = false;

    RowSet rowset = getRowSet();
    if (rowset != null)
    {
      // The query is run only when the rowset has no first row. If the rowset is empty, the query
      // runs again on each call.
      if (rowset.first() == null)
        rowset.executeQuery();

      if (rowset.first() != null)
      {
        hasLeaves = true;
        // Reset after probing so the rowset is not left positioned on its first row.
        rowset.reset();
      }
    }

    // Children exist when the rowset has rows, the present flag is "Y", or the child count is
    // greater than zero.
    if ( (hasLeaves) || ("Y".equals(treeChildPresent)) || ((treeChildCount != null) && (treeChildCount.compareTo(0) == 1))  )
    {
    
        Integer autoExpansionLevel = (Integer)(mWebBean.getAttributeValue(context, TREE_AUTO_EXP_MAX_LEVEL_ATTR));

        // An unset or zero limit collapses every node. Integer.MAX_VALUE expands every node. Any
        // other limit expands only levels below it; for example, a limit of 2 expands levels 0 and
        // 1 and collapses level 2.
        int autoExpLevel = (autoExpansionLevel == null) ? 0 : autoExpansionLevel.intValue();
        if (autoExpLevel == 0)
          expandable = "collapsed";
        else if (autoExpLevel < Integer.MAX_VALUE)
        {
          if(getLevel()<autoExpLevel)
            expandable = "expanded";
          else
            expandable = "collapsed";
        }
        else
          expandable = "expanded";

    }


    // For a fetch-on-demand HGrid, the state is returned but never stored on the node.
    if (!(mWebBean instanceof OAHGridBean) || 
        !((OAHGridBean)mWebBean).isFetchOnDemand())
      setExpandable(expandable);

    return expandable;
  }

  protected String getChildTypeText(RenderingContext context)
  {
    OADefaultTreeBean treeBean = getHierarchyBean(context);
    return ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getChildTypeText(context, treeBean, getLevel());
  }

  protected String getChildBlockSize(RenderingContext context)
  {
    String childBlockSize = null;
    int level = getLevel();
        
    // The root level (-1) reads the block size from the web bean. Other levels read it per level
    // from the helper. The result is null when it is not set.
    if (level == -1) // root level
    {      
      Integer cbs = (Integer)mWebBean.getAttributeValue(CHILD_BLOCK_SIZE_ATTR);

      if (cbs != null)
        childBlockSize = cbs.toString();
    }
    else
    {
      OADefaultTreeBean treeBean = getHierarchyBean(context);
      childBlockSize = ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getChildBlockSize(context, treeBean, level);
    }
    
    return childBlockSize;
  }


  /** Method to return the data value for a given attribute key.
   * @param context The rendering context
   * @param key A key for attribute of interest */
  public Object selectValue(RenderingContext context, Object key)
  {
    // The view object selector key is checked before the value can be selected, as the
    // view object is taken from this node's row or rowset, unlike regular UI attrs which
    // map with the attributes from the selected node.

    if( "###VIEWOBJECTSELECTOR@@@".equals(key))
    {
        Object vo  = null;
        // Use the row's view object, else the child rowset's view object, else null.
        ViewRowImpl row = (ViewRowImpl) getRow();
        if(row != null)
        {
             vo = row.getViewObject();
        }
        else
        {
            RowSet rws = getRowSet();
            if(rws != null)
               vo = rws.getViewObject();
        }

        return vo;
    }


    // Check if there is an error in this tree node. If there is, return the preserved bad value
    Object value = selectBadValue(context, key);

    // A preserved bad value takes precedence over the model value. The marker for a null bad value
    // is mapped back to null, so a field in error shows null rather than the model value.
    if (value == null)
      value = selectGoodValue(context, key);
    else
    {
      // We get to this loop, if there is an error item for this attribute. We should return
      // the bad valaue that was preserved.

      // There is a special value for the bad value, FWKNULLVALUE, which stands for
      // a preserved value of null.
      // Return null if value equals FWKNULLVALUE
      if (isNullBadValue(value))
        value = null;
    }

    return value;
  }

  /**
   * Reads the node's own data, bypassing the error lookup.
   */
  public Object selectGoodValue(RenderingContext context, Object key)
  {
    return super.selectValue(context, key);
  }

  //If there's an error in this node return the bad value that was preserved
  protected Object selectBadValue(RenderingContext context, Object key)
  {
    // The row identifier is never taken from the error table; it always comes from the node's own
    // data.
    if ("DataObjectRowIdentifier".equals(key))
      return null;

    OAPageContextImpl pageContext = (OAPageContextImpl) OARenderingContext.getOAPageContext(context);

    if (pageContext == null)
      return null;

    Hashtable errors = pageContext.getPageErrorHandler().getPageAttributeErrors();

    // With no page errors, no error item identifier is built.
    if (errors != null && errors.size() > 0)
    {
      Object errorItemIdentifier = (OADictionaryDataRow.getErrorItemIdentifier(context, this, key));

      OAErroredAttributes erroredAttributes = (OAErroredAttributes)errors.get(errorItemIdentifier);

      if (erroredAttributes != null)
      {
        Object attributeValue = erroredAttributes.getAttributeValue();
        // A null errored value is replaced by the marker so that selectValue can tell "error with
        // a null value" apart from "no error".
        if (attributeValue == null)
        {
            attributeValue = NULL_VALUE ;
        }
        return attributeValue;
      }
    }

    return null;
  }

  protected boolean isNullBadValue(Object value)
  {
    return NULL_VALUE.equals(value);
  }


  private OAWebBean mWebBean;
  private RowSet mRowSet;
  private int mLevel;
  protected String mSelection;

  private RowSet mOwnerRowSet;
  private Row mRow;
  protected String mNodeId;
}
