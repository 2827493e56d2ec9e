/*
 * Represents one node of a tree bound to view-object rows and answers the renderer's attribute
 * lookups for it. selectValue first asks the superclass. If that yields nothing, it maps keys such
 * as "nodes", "text", "selected" and the ID key to helper methods, and falls back to a row
 * attribute for any other key. getChildNodes builds child nodes lazily: it initializes the row set
 * on first use and caches an OATreeDataList over the row's children. Text and selection state are
 * read through the OADefaultTreeHelper for this node's level.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.webui.beans.nav.OADefaultTreeBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.jbo.Row;
import oracle.jbo.RowSet;

/**
 * This class represents a tree node item in the OATreeDatalist.
 */
public class OATreeNodeData extends OAHierarchyData
{
  public static final String RCS_ID = "$Header: OATreeNodeData.java 120.7.12020000.2 2013/08/08 08:43:10 lmodugul ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Tree bean that owns this node; it is passed to each child list and to the helper lookups.
   */
  private OADefaultTreeBean mDefaultTreeBean;
  /**
   * Cached child list; it stays null until getChildNodes is called with doInit true.
   */
  private OATreeDataList mChildNodes;

  public OATreeNodeData(OADefaultTreeBean hierarchyBean, RowSet rowset,
                        int depth, String selection)
  {
    super(hierarchyBean,rowset,depth,selection);
    mDefaultTreeBean = hierarchyBean;
  }
  public Object selectValue(RenderingContext context, Object key)
  {
    Object value = super.selectValue(context, key);
    // Without a rendering context the key-specific lookups cannot run, so the superclass result,
    // possibly null, is returned as is.
    if(context == null || value !=null)
      return value;

    if ("nodes".equals(key))
    {
      value = getChildNodes(context,true);
    }
    else if ("text".equals(key))
    {
      value = getText(context);
    }
    else if ("expandable".equals(key))
    {
      value = getExpandableState(context);
    }
    else if ("icon".equals(key))
    {
      value = getIcon(context);
    }
    else if ("destination".equals(key))
    {
      value = getDestination(context);
    }
    else if ("description".equals(key))
    {
      value = getDescription(context);
    }
    else if ("targetFrame".equals(key))
    {
      value = getTargetFrame(context);
    }
    else if ("warnAboutChanges".equals(key))
    {
      value = getWarnAboutChanges(context);
    }
    else if ("primaryClientAction".equals(key))
    {
      value = getPrimaryClientAction(context);
    }
    else if ("selected".equals(key))
    {
      value = isSelected(context);
    }
    else if ("onClick".equals(key))
    {
      value = getOnClick(context);
    }
    else if (ID_ATTR.equals(key))
    {
      value = getID();
    }
    else
    {
      // An unrecognized key gets a second superclass lookup and then, if that is still null, the
      // value of the row attribute named by the key.
      value = super.selectValue(context,key);

      if (value == null)
        value = this.getVORowAttrValue(context, key);
      }

    return value;
  }

  protected Object getID()
  {
    // if this id is to be guaranteed unique based on a particular
    // VO row, then return the hashcode for the VO row. Otherwise,
    // just return null.
    Object mGenerateUniqueID =
      mDefaultTreeBean.getAttributeValue(_GENERATE_UNIQUE_ID);
    // A missing flag counts as false, so by default nodes get no ID.
    boolean genUnique = (mGenerateUniqueID==null?false:
                         ((Boolean)mGenerateUniqueID).booleanValue());

    int hashcode = 0;
    if (genUnique)
    {
      Row row =super.getRow();
      if(row != null)
        hashcode = OACommonUtils.getRowKeyHashCode(row);
    }
    // A hash of 0 yields a null ID. That covers the flag being off, no row, or a row key that
    // itself hashes to 0.
    return ((hashcode == 0)?null:mDefaultTreeBean.getTreeNodeId(hashcode));
  }

  protected void initializeRowSet(RenderingContext context)
  {
      super.initializeRowSet(context, mDefaultTreeBean, getLevel());
  }

  public OATreeDataList getChildNodes(RenderingContext context, boolean doInit)
  {
    // With doInit false this only returns the cache, possibly null, and never touches the row set.
    if ((mChildNodes == null) && doInit)
    {
      // if the rowset is not set, set it.
      if(context != null && getRowSet() == null && getLevel() != -1 )
      {
        // The row set is fetched only when a context is available and the level is not -1.
        initializeRowSet(context);
      }

      // instantiate new childmenu
      mChildNodes =
        new OATreeDataList(mDefaultTreeBean, getRow(), getRowSet(),
                           getLevel(), mSelection);
    }
    // Once built, the same list is returned on later calls.
    return mChildNodes;
  }

  /**
   * Returns the child at the given index, or null if there are no children.
   */
  public DataObject getChild(int index)
  {
    return (((getChildren()) != null) ? getChildren().getItem(index) : null) ;
  }

  /**
   * Gets the node text from the view attribute of the corresponding row.
   */
  private String getText(RenderingContext context)
  {
    String text = null;

    OARenderingContext.getOAPageContext(context);

    Row row = getRow();

    if(row != null)
    {
      // The attribute that supplies the text can differ by level, so the level is passed to the
      // helper.
      String attrName =
          ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getViewAttributeName(context,
                      mDefaultTreeBean,getLevel());
      Object textAttrValue = null;
      // Any exception while reading the attribute, for example an unknown attribute name, leaves
      // the text null instead of failing the render.
      try
      {
        textAttrValue = row.getAttribute(attrName);
      }
      catch (Exception e)
      {
        textAttrValue = null;
      }

      if(textAttrValue != null)
        text = textAttrValue.toString();
    }

    // The computed text, null included, is also stored on the node through setText.
    setText(text);
    return text;
  }

  protected OADefaultTreeBean getHierarchyBean(RenderingContext context)
  {
    return mDefaultTreeBean;
  }

  /**
   * Gets the selected flag for this node.
   */
  private Boolean isSelected(RenderingContext context)
  {
    Object selectAttrvalue = null;
    boolean selected = false;

    selectAttrvalue =
        ((OADefaultTreeHelper)OADefaultTreeBean.getHelper()).getSelected(context,
                          mDefaultTreeBean,getLevel());

    // A Boolean from the helper is used directly. A String counts as selected only when it is
    // exactly "Y", so "y" or "Yes" give false.
    if (selectAttrvalue instanceof Boolean)
    {
      selected = ((Boolean)selectAttrvalue).booleanValue();
    }
    else if (selectAttrvalue instanceof String)
    {
      // Check if it contains Y.
      selected = BooleanUtils.getBoolean("Y".equals(selectAttrvalue));
    }
    else if (context != null)
    {
      // With no explicit flag, the node is selected when its selection value equals the request's
      // "selection" parameter; for example, mSelection "42" and a parameter value "42" give true.
      OAPageContext oaContext = OARenderingContext.getOAPageContext(context);
      if ((mSelection != null) &&
          (mSelection.equals(oaContext.getParameter("selection"))))
        selected = true;
    }

    return Boolean.valueOf(selected);
  }


  }
