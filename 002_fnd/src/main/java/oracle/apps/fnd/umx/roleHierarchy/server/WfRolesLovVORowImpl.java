/*
 * Row class for a view object of roles that is shown in a hierarchical grid and read by attribute
 * index. Stored attributes are read and written through getAttributeInternal and
 * setAttributeInternal, keyed by the index constants. Switcher, NodeImage, SelectionRendered and
 * StatusSwitcher are computed on every read from OrigSystem or Status, so their getters ignore
 * whatever their setters stored. The framework reaches the typed methods through the two
 * index-routing accessors. Reading the child roles attribute appends a GridData ordering to the
 * child view object's query once, guarded by a flag kept on that view object.
 */
package oracle.apps.fnd.umx.roleHierarchy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.server.AttributeDefImpl;

public class WfRolesLovVORowImpl extends OAViewRowImpl {


  /**
   * Attribute indexes used as keys by getAttributeInternal, setAttributeInternal and both routing
   * switches. CHILDROLESVO (15) holds the nested child roles rowset rather than a scalar value.
   */
  protected static final int CODE = 0;
  protected static final int ORIG_SYSTEM = 1;
  protected static final int GRIDDATA = 2;
  protected static final int STATUS = 3;
  protected static final int CATEGORYCODE = 4;
  protected static final int SWITCHER = 5;
  protected static final int APPLICATIONNAME = 6;
  protected static final int OWNERTAG = 7;
  protected static final int PARTITIONID = 8;
  protected static final int CATEGORYNAME = 9;
  protected static final int PARENTROLENAME = 10;
  protected static final int NODEIMAGE = 11;
  protected static final int SELECTIONRENDERED = 12;
  protected static final int SELECTFLAG = 13;
  protected static final int STATUSSWITCHER = 14;
  protected static final int CHILDROLESVO = 15;

    public static final String RCS_ID="$Header: WfRolesLovVORowImpl.java 120.2 2006/07/08 00:40:05 devuser noship $";
    /**
     * Evaluated once when the class loads, which registers the header string with VersionInfo; the
     * boolean only keeps the call's result.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * This is the default constructor.
   */
  public WfRolesLovVORowImpl() {
  }
  //
  // Access method for OrigSystem
  //

  public String getOrig_system()
  {
    return (String)getAttributeInternal(ORIG_SYSTEM);
  }

  /**
   * Sets attribute value.
   * @param value the value to assign to OrigSystem
   */
  public void setOrig_system(String value)
  {
    setAttributeInternal(ORIG_SYSTEM, value);
  }


  //
  // Generic Getter for all attributes.
  //
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                throws Exception {

      // Every index from 0 to 15 goes to its typed getter, so the computed getters such as
      // getSwitcher and getNodeImage take effect for framework reads; any other index goes to the
      // superclass.
      switch (index) {
      case CODE:
          return getCode();
      case ORIG_SYSTEM:
          return getOrig_system();
      case GRIDDATA:
          return getGridData();
      case STATUS:
          return getStatus();
      case CATEGORYCODE:
          return getCategoryCode();
      case SWITCHER:
          return getSwitcher();
      case APPLICATIONNAME:
          return getApplicationName();
      case OWNERTAG:
          return getOwnerTag();
      case PARTITIONID:
          return getPartitionID();
      case CATEGORYNAME:
          return getCategoryName();
      case PARENTROLENAME:
          return getParentRoleName();
      case NODEIMAGE:
          return getNodeImage();
      case SELECTIONRENDERED:
          return getSelectionRendered();
      case SELECTFLAG:
          return getSelectFlag();
      case STATUSSWITCHER:
          return getStatusSwitcher();
      case CHILDROLESVO:
          return getChildRolesVO();
      default:
          return super.getAttrInvokeAccessor(index, attrDef);
      }
  }


  //
  // Generic Setter for the updatable attributes.
  //

  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
                throws Exception {

      // Only nine indexes are routed to typed setters; CODE, ORIG_SYSTEM, STATUS, APPLICATIONNAME,
      // OWNERTAG, PARTITIONID and CHILDROLESVO fall to the superclass. The casts require a String,
      // or a Boolean for SELECTIONRENDERED, and throw ClassCastException on any other type.
      switch (index) {
      case GRIDDATA:
          setGridData((String)value);
          return;
      case CATEGORYCODE:
          setCategoryCode((String)value);
          return;
      case SWITCHER:
          setSwitcher((String)value);
          return;
      case PARENTROLENAME:
          setParentRoleName((String)value);
          return;
      case NODEIMAGE:
          setNodeImage((String)value);
          return;
      case SELECTIONRENDERED:
          setSelectionRendered((Boolean)value);
          return;
      case SELECTFLAG:
          setSelectFlag((String)value);
          return;
      case STATUSSWITCHER:
          setStatusSwitcher((String)value);
          return;
      case CATEGORYNAME:
          setCategoryName((String)value);
          return;
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
  }

    /**
   * @return  Category Code
   */
  public String getCategoryCode() {
    return (String)getAttributeInternal(CATEGORYCODE);
    }

  /**
   * @param Category Code
   */
  public void setCategoryCode(String value) {
    setAttributeInternal(CATEGORYCODE, value);
  }

  /**
   * @return Internal Name of the Role
   */
  public String getCode() {
    return (String)getAttributeInternal(CODE);
  }

  /**
   * @param Role Code
   */
  public void setCode(String value) {
    setAttributeInternal(CODE, value);
  }

    /**
   * @return Application Name
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * @param Application Name
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }


  /**
   * @return Switcher
   */
    public String getSwitcher() {

        // Picks the row's action name from OrigSystem: UMX or FND_RESP gives UpdateUMXRoleAction,
        // and any other value gives UpdateRoleAction. The stored SWITCHER value is never read.
        String origSystem = getOrig_system();
        if (("UMX").equals(origSystem) ||
            origSystem.equals("FND_RESP"))
            return "UpdateUMXRoleAction";
        else
            return "UpdateRoleAction";
    }

    public void setSwitcher(String value) {
        setAttributeInternal(SWITCHER, value);
    }

  /**
   * @return Grid data
   */
    public String getGridData() {
    return (String)getAttributeInternal(GRIDDATA);
  }

  /**
   * @param Grid Data
   */
    public void setGridData(String value) {
    setAttributeInternal(GRIDDATA, value);
  }

  /**
   * @return status
   */
    public String getStatus() {
    return (String)getAttributeInternal(STATUS);
  }

  /**
   * @param status
   */
    public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }
  /**
   * @return Category Name
   */
    public String getCategoryName() {
        return (String)getAttributeInternal(CATEGORYNAME);
  }

  /**
   * @param Category Name
   */
    public void setCategoryName(String value) {
        setAttributeInternal(CATEGORYNAME, value);
  }

  /**
   * @return Parent Role Name
   */
    public String getParentRoleName() {
        return (String)getAttributeInternal(PARENTROLENAME);
  }

  /**
   * @param Parent Role Name
   */
    public void setParentRoleName(String value) {
        setAttributeInternal(PARENTROLENAME, value);
  }

  /**
   * Returns the attribute value; for the child roles rowset the
   * GridData ordering is appended to its query on first access.
   */
  protected Object getAttributeInternal(int index) {

    // Only the child roles attribute gets special handling; every other index goes straight to the
    // superclass.
    boolean chinitFlag = (index == CHILDROLESVO);

    if (chinitFlag)
    {
    RowSet rs =(RowSet)super.getAttributeInternal(index);
    String orderbycludeString = " order by GridData ";
    // The detail rowset's view object is cast to WfRolesLovVOImpl, so the child roles link must
    // use that class or the cast throws.
    WfRolesLovVOImpl wrs = (WfRolesLovVOImpl)rs.getViewObject();
    // The flag lives on the shared child view object, so the suffix is added only once however
    // many rows are read. For example, a query Q becomes "Q order by GridData " on the first
    // access and stays that way afterwards; without the flag, each access would append another
    // clause.
    if (!wrs.getOrderByAddedFlag())
    {
      String query  = wrs.getQuery();
      wrs.setQuery(query+orderbycludeString);
      wrs.setOrderByAddedFlag(true);
    }
    return rs;
    }
    else
      return super.getAttributeInternal(index);

    }

  public RowIterator getChildRolesVO() {
    // Goes through the overriding getAttributeInternal, so the ordering is in place before the
    // rows are used.
    return (RowIterator)getAttributeInternal(CHILDROLESVO);
  }

  /**
   * @return node image file name
   */
  public String getNodeImage() {
    // Icon file chosen from OrigSystem: UMX gives tree_permissions.gif, FND_RESP gives
    // tree_responsibility.gif, and anything else gives tree_role.gif. The controller prefixes the
    // result with /OA_MEDIA/.
    String origSystem = getOrig_system();
    if (("UMX").equals(origSystem))
        return "tree_permissions.gif";
    else if (origSystem.equals("FND_RESP"))
        return "tree_responsibility.gif";
    else
        return "tree_role.gif";
  }

  /**
   * @param NodeImage
   */
  public void setNodeImage(String nodeImage) {
    setAttributeInternal(NODEIMAGE, nodeImage);
  }

  /**
   * @return getSelectionRendered
   */
  public Boolean getSelectionRendered() {
    // Always FALSE, whatever was stored; the controller binds the grid's selection-disabled
    // attribute to SelectionRendered.
    return Boolean.FALSE;
  }

  /**
   * @param Selection Rendered
   */
  public void setSelectionRendered(Boolean selectionRendered) {
    setAttributeInternal(SELECTIONRENDERED, selectionRendered);
  }
  /**
   * @return Select Flag
   */
    public String getSelectFlag() {
    // The controller treats a row as chosen when this value equals "Y".
    return (String)getAttributeInternal(SELECTFLAG);
    }


  /**
   * @param Select Flag
   */
    public void setSelectFlag(String selectFlag) {
    setAttributeInternal(SELECTFLAG, selectFlag);
    }


     /**
   * @return Owner Tag
   */
  public String getOwnerTag() {
    return (String)getAttributeInternal(OWNERTAG);
  }

  /**
   * @param Owner Tag
   */
  public void setOwnerTag(String value) {
    setAttributeInternal(OWNERTAG, value);
  }


    /**
   * @return StatusSwitcher
   */
  public String getStatusSwitcher() {
    String status = getStatus();
    // Returns GRIDACTIVE only when Status is exactly "ACTIVE", compared case-sensitively and
    // without failing on null; every other status yields null. The stored STATUSSWITCHER value is
    // ignored.
    if ("ACTIVE".equals(status))
        return "GRIDACTIVE";
    else
        return null;
  }

  /**
   * @param StatusSwitcher
   */
  public void setStatusSwitcher(String value) {
    setAttributeInternal(STATUSSWITCHER, value);
  }


          /**
   * @return Partition ID
   */
  public String getPartitionID() {
    return (String)getAttributeInternal(PARTITIONID);
  }

  /**
   * @param Partition ID
   */
  public void setPartitionID(String value) {
    setAttributeInternal(PARTITIONID, value);
  }



}
