/*
 * Serves the permission and permission-set screens: it creates, clones and deletes rows in edit
 * view objects, adds menu entries that link a menu to a function or submenu, and hands query setup
 * to its view objects. Data methods reach each view object by its instance name through
 * findViewObject, so those names must match the module's configuration. The create and delete
 * methods only change pending rows; a caller must then call commit or rollback. Menu-entry
 * creation and menu cloning put the parent menu id in the transaction's transient value
 * MENU_ID_FOR_BUILD_MENU before each createRow.
 */
package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.schema.server.MaxMenuEntrySeqNumVVOImpl;
import oracle.apps.fnd.schema.server.MenuEntriesVVOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

// ---------------------------------------------------------------------
// ---    File: PermissionSetsAMImpl
// ---------------------------------------------------------------------
// ---------------------------------------------------------------------
// ---------------------------PUBLIC METHODS----------------------------
// ---------------------------------------------------------------------


public class PermissionSetsAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: PermissionSetsAMImpl.java 120.2 2006/08/17 14:35:44 devuser noship $";
  /**
   * Evaluated when the class initializes, so the header string is registered with VersionInfo as
   * soon as the class loads.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");

  // ---------------------------------------------------------------------
  // --------------------------- CONSTRUCTOR -----------------------------
  // ---------------------------------------------------------------------
 /**
  * This is the default constructor (do not remove)
  */
  public PermissionSetsAMImpl()
  {
  }

  /**
   * This method deletes the selected records of the passed VO.
   */
  public void deleteSelectedRecords(String vo)
  {
    // vo is a view object instance name from this module, not a definition name.
    OAViewObject view = (OAViewObject)findViewObject(vo);
    // The matching rows, those whose SelectFlag attribute is "Y", are gathered into an array
    // first, so removing them in the loop does not disturb the iteration; the deletes are written
    // only on commit.
    Row[] rows = view.getFilteredRows("SelectFlag","Y");

    for(int i=0;i<rows.length;i++)
    rows[i].remove();
  }

  /**
   * Creates a new permission row; when a function id is passed, the new
   * row is prefilled from that function.
   */
  public void createPermission(String functionId)
  {
    PermissionsEditVOImpl permVO = getPermissionsEditVO();
    // The row is built with createRow and filled before insertRow at the end, so the lookup query
    // below runs while it is not yet in the row set.
    PermissionsEditVORowImpl permVORow = (PermissionsEditVORowImpl)permVO.createRow();

    // Fetch all rows of the permissions VO
    permVO.setMaxFetchSize(-1);

    // With a null or empty id, the new row is inserted blank apart from its generated values.
    if (functionId != null && !"".equals(functionId))
    {
        permVORow.getFunctionId().toString();
        permVORow.setType("SUBFUNCTION");

        // Re-executes the view restricted to the source function, and the next line makes its
        // first fetched row current, so that row supplies the values to copy.
        permVO.initQuery(functionId);
        permVO.setCurrentRowAtRangeIndex(0);

        PermissionsEditVORowImpl permsVORow = (PermissionsEditVORowImpl)permVO.getCurrentRow();

        // Code, names, description and object are copied; FunctionId and LastUpdateDate are not,
        // so the new row keeps its own generated id.
        permVORow.setCode(permsVORow.getCode());
        permVORow.setUserFunctionName(permsVORow.getUserFunctionName());
        permVORow.setObjectName(permsVORow.getObjectName());
        permVORow.setDescription(permsVORow.getDescription());
        permVORow.setObjectId(permsVORow.getObjectId());
    }

    permVO.insertRow(permVORow);
  }

 /**
   * Creates a new permission set; when a menu id is passed, the new
   * record is prefilled from that menu and its entries are cloned.
   */
  public void createPermissionSet(String menuId)
  {

    PermissionSetsEditVOImpl permSetsEditVO = getPermissionSetsEditVO();
    // The new row's MenuId is read right after createRow and becomes the id of the clone.
    PermissionSetsEditVORowImpl permSetsEditVORow = (PermissionSetsEditVORowImpl)permSetsEditVO.createRow();

    // Mark the new record as a security menu
    permSetsEditVORow.setMenuType("SECURITY");

    // MenuId generated for the new record
    oracle.jbo.domain.Number newMenuId = permSetsEditVORow.getMenuId();

    // With a null or empty id, only the blank SECURITY row is inserted and nothing is cloned.
    if (menuId != null && !("".equals(menuId)))
    {
            // Captured as a string before the view is requeried; it later positions MenuBuildVO on
            // the new menu.
            String sNewMenuId = newMenuId.toString();

            permSetsEditVO.initQuery(menuId);
            permSetsEditVO.setCurrentRowAtRangeIndex(0);

            PermissionSetsEditVORowImpl permsSetsEditVORow = (PermissionSetsEditVORowImpl)permSetsEditVO.getCurrentRow();

            // MenuType stays SECURITY and MenuId stays the new id; only the descriptive fields
            // come from the source.
            permSetsEditVORow.setCode(permsSetsEditVORow.getCode());
            permSetsEditVORow.setUserMenuName(permsSetsEditVORow.getUserMenuName());
            permSetsEditVORow.setDescription(permsSetsEditVORow.getDescription());

              OADBTransaction transaction = getOADBTransaction();
              Number selectedPermSetMenuId = permsSetsEditVORow.getMenuId();
              // Two instances of the same view: MenuBuildVO2 reads the source entries and
              // MenuBuildVO receives the copies, so reading and writing use separate row sets.
              MenuBuildVOImpl menuBuildVO2 = getMenuBuildVO2();
              MenuBuildVOImpl menuBuildVO = getMenuBuildVO();
              menuBuildVO2.initQuery(selectedPermSetMenuId.toString());
              int fetchedRowCount = menuBuildVO2.getRowCount();
              // Make sure we find something i.e. something to clone
              if (fetchedRowCount > 0)
              {
                // Range start 0 and size -1 make getAllRowsInRange return every fetched row; with
                // a range of 10 and 25 entries, only 10 would be cloned.
                menuBuildVO2.setRangeStart(0);
                menuBuildVO2.setRangeSize(-1);
                menuBuildVO.setRangeSize(-1);
                Row[] allRowsInRange = menuBuildVO2.getAllRowsInRange();
                menuBuildVO.initQuery(sNewMenuId);
                for (int i = 0; i < fetchedRowCount; i++)
                {
                  MenuBuildVORowImpl buildVORow = (MenuBuildVORowImpl)allRowsInRange[i];
                  // Set before each createRow; the menu-map methods set the same key before
                  // creating their entries.
                  transaction.putTransientValue("MENU_ID_FOR_BUILD_MENU", newMenuId);

                  MenuBuildVORowImpl createVORow =
                      (MenuBuildVORowImpl)menuBuildVO.createRow();
                  createVORow.setSubMenuId(buildVORow.getSubMenuId());
                  createVORow.setSubMenuName(buildVORow.getSubMenuName());
                  createVORow.setFunctionId(buildVORow.getFunctionId());
                  createVORow.setFunctionName(buildVORow.getFunctionName());
                  createVORow.setDescription(buildVORow.getDescription());

                  // Inserting at index i keeps the copies in the source order.
                  menuBuildVO.insertRowAtRangeIndex(i, createVORow);
                }
              }
      }
      // The header row goes in last, after both initQuery calls on this view have run.
      permSetsEditVO.insertRow(permSetsEditVORow);
    }

     /**
   * Creates a menu entry that adds the given function to the given menu.
   * Ids that cannot be parsed are treated as 0.
   */
  public void createMenuToFunctionMap(String menuId, String functionId)
  {
      OADBTransaction tran = null;
      Number newParentId = new Number(0);
      Number newFunctionId = new Number(0);


      try
      {
        // Parsing stops at the first failure, so ("1001", "abc") gives parent 1001 and function 0,
        // while a bad menuId leaves both at 0.
        newParentId = new Number(menuId);
        newFunctionId = new Number(functionId);
      }
      catch (Exception e)
      {
      }


      OAViewObject menuEntriesEditVO = getMenuEntriesEditVO();
      tran = getOADBTransaction();
      // The new row sets only FunctionId, so its parent menu travels through this transient value.
      tran.putTransientValue("MENU_ID_FOR_BUILD_MENU", newParentId);

      MenuEntriesEditVORowImpl menuEntriesEditVORow =
        (MenuEntriesEditVORowImpl)menuEntriesEditVO.createRow();

       // No sequence number is set here.
       menuEntriesEditVORow.setFunctionId(newFunctionId);

      menuEntriesEditVO.insertRow(menuEntriesEditVORow);

  }


   /**
   * Creates a menu entry that adds the given submenu to the given menu.
   * Ids that cannot be parsed are treated as 0.
   */
  public void createMenuToMenuMap(String menuId, String subMenuId)
  {
      OADBTransaction tran = null;
      Number newMenuId = new Number(0);
      Number newSubMenuId = new Number(0);


      try
      {
        // Same parsing as createMenuToFunctionMap: a bad menuId leaves both ids at 0, a bad
        // subMenuId only the submenu.
        newMenuId = new Number(menuId);
        newSubMenuId = new Number(subMenuId);
      }
      catch (Exception e)
      {
      }


      OAViewObject menuEntriesEditVO = getMenuEntriesEditVO();
      tran = getOADBTransaction();
      tran.putTransientValue("MENU_ID_FOR_BUILD_MENU", newMenuId);

      MenuEntriesEditVORowImpl menuEntriesEditVORow =
        (MenuEntriesEditVORowImpl)menuEntriesEditVO.createRow();

       // Only SubMenuId is set; the parent comes from the transient value set above.
       menuEntriesEditVORow.setSubMenuId(newSubMenuId);

      menuEntriesEditVO.insertRow(menuEntriesEditVORow);

  }

  /**
   * Blank or null ids are ignored by PermissionsEditVOImpl.initQuery, which then leaves the
   * earlier result in place.
   */
  public void initPermissionsEditVO(String functionId)
  {
      PermissionsEditVOImpl permsEditVO = this.getPermissionsEditVO();
      permsEditVO.initQuery(functionId);
  }

  public void initMenuBuildVO(String menuId)
  {
      MenuBuildVOImpl menuBuildVO = this.getMenuBuildVO();
      // Unlimited fetch so every entry of the menu is loaded.
      menuBuildVO.setMaxFetchSize(-1);
      menuBuildVO.initQuery(menuId);
  }


  /**
   * The parents are queried into MenuDirectParentsVO; the result stays there for the page to read.
   */
  public void getParentsByMenuId(String menuId)
  {
      MenuDirectParentsVOImpl menuDirectVO = getMenuDirectParentsVO();
      menuDirectVO.getParentsByMenuId(menuId);
  }

  public void getParentsByFunctionId(String functionId)
  {
      MenuDirectParentsVOImpl menuDirectVO = getMenuDirectParentsVO();
      menuDirectVO.getParentsByFunctionId(functionId);
  }

  /**
   * Returns the highest entry sequence number under the parent plus one, or 0 when no row or a
   * null maximum comes back; a maximum of 40 gives 41.
   */
  private Number getNextMenuEntrySeqNum(Number newParentId)
  {
          MaxMenuEntrySeqNumVVOImpl maxMenuEntryseqNumVO = this.getMaxMenuEntrySeqNumVVO();
          maxMenuEntryseqNumVO.initQuery(newParentId);

          Row maxSeqNumRow = maxMenuEntryseqNumVO.next();
          if (maxSeqNumRow != null)
          {
              // first() rewinds to the row next() just read; its attribute 0 holds the maximum.
              maxSeqNumRow = maxMenuEntryseqNumVO.first();
              Number seqNum = (Number)maxSeqNumRow.getAttribute(0);
              if (seqNum == null)
              {
                  return new Number(0);
              }
              else
              {
                  return seqNum.add(new Number(1));
              }
          }
          return new Number(0);
   }

  /**
   * The grants are queried into GrantsMapVO; nothing is returned.
   */
  public void getGrantsByMenuId(String menuId)
  {
     GrantsMapVOImpl grantsMapVOImpl = getGrantsMapVO();
     grantsMapVOImpl.getGrantsByMenuId(menuId);
  }


  /**
   * Blank or null input is ignored by PermissionSetsEditVOImpl.initQuery.
   */
  public void initPermissionSetsEditVO(String query)
  {
      PermissionSetsEditVOImpl psetsEditVO = this.getPermissionSetsEditVO();
      psetsEditVO.initQuery(query);
  }

  public void initMenusHGridVO(String menuId)
  {
      MenusHGridVOImpl menusHGridVO = this.getMenusHGridVO();
      menusHGridVO.initQuery(menuId);
  }

  public void commit()
  {
      // Commits the whole transaction, including every pending row from the create and delete
      // methods.
      this.getTransaction().commit();
  }

  public void rollback()
  {
      // Discards all pending changes made through any view object of this module.
      this.getTransaction().rollback();
  }


  // ---------------------------------------------------------------------
  // ------------------------ MAIN JAVA METHOD -----------------------------
  // ---------------------------------------------------------------------

     /**
      * Launches the Business Components tester for this application module.
      */
    public static void main(String[] args) {
    // Starts the tester with the PermissionsAMLocal configuration.
    launchTester("oracle.apps.fnd.security.menufunction.server", "PermissionsAMLocal");
  }


  // ---------------------------------------------------------------------
  // --------------------------- GETTER METHODS --------------------------
  // ---------------------------------------------------------------------


   /**
    * Container's getter for MenuDirectParentsVO
    */
  public MenuDirectParentsVOImpl getMenuDirectParentsVO()
  {
    return (MenuDirectParentsVOImpl)findViewObject("MenuDirectParentsVO");
  }
  
  public PermissionsEditVOImpl getPermissionsEditVO()
  {
    return (PermissionsEditVOImpl)findViewObject("PermissionsEditVO");
  }

  /**
   * Returned as OAViewObjectImpl; the menu-map methods cast its rows to MenuEntriesEditVORowImpl.
   */
  public OAViewObjectImpl getMenuEntriesEditVO()
  {
    return (OAViewObjectImpl)findViewObject("MenuEntriesEditVO");
  }

  public MenusHGridVOImpl getMenusHGridVO()
  {
    return (MenusHGridVOImpl)findViewObject("MenusHGridVO");
  }

  public OAViewObjectImpl getPermissionSetsVO()
  {
    return (OAViewObjectImpl)findViewObject("PermissionSetsVO");
  }

  public PermissionSetsEditVOImpl getPermissionSetsEditVO()
  {
    return (PermissionSetsEditVOImpl)findViewObject("PermissionSetsEditVO");
  }

  public MenuEntriesVVOImpl getMenuEntriesVVO()
  {
    return (MenuEntriesVVOImpl)findViewObject("MenuEntriesVVO");
  }

  public MaxMenuEntrySeqNumVVOImpl getMaxMenuEntrySeqNumVVO()
  {
    return (MaxMenuEntrySeqNumVVOImpl)findViewObject("MaxMenuEntrySeqNumVVO");
  }

  public OAViewObjectImpl getPermissionsVO()
  {
    return (OAViewObjectImpl)findViewObject("PermissionsVO");
  }

    public MenuBuildVOImpl getMenuBuildVO()
  {
    return (MenuBuildVOImpl)findViewObject("MenuBuildVO");
  }

  public MenuBuildVOImpl getMenuBuildVO2()
  {
    // Second instance of the MenuBuildVOImpl definition, used only as the read side when
    // createPermissionSet clones entries.
    return (MenuBuildVOImpl)findViewObject("MenuBuildVO2");
  }


  /**
    * Container's getter for GrantsMapVO
    */
  public GrantsMapVOImpl getGrantsMapVO() {
    return (GrantsMapVOImpl) findViewObject("GrantsMapVO");
  }

} // PermissionSetsAMImpl
