/*
 * Application module behind the menu and function maintenance pages. It fills the lookup poplists
 * and a one-row properties view whose Boolean attributes decide which function-definition regions
 * render. It also drives the edit view objects for functions, menus and menu build entries.
 * createFunction and createMenu insert a new row, optionally prefilled from an existing record
 * found by code, and createMenu also clones that menu's build rows. All edits stay pending in the
 * module's transaction until a client calls commit or rollback.
 */
package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.poplist.server.FndLookupsVOImpl;
import oracle.apps.fnd.schema.server.MenuEntriesVVOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

/*-----------------------------------------------------------------------+
 | Primary AppModule for MenuFunction.                                   |
 +======================================================================*/
public class MenuFunctionAMImpl extends OAApplicationModuleImpl
{
    public final static String  RCS_ID="$Header: MenuFunctionAMImpl.java 120.1.12020000.2 2014/05/05 11:19:08 devuser ship $";
    public final static boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.menufunction.server");
    /**
     * Attribute names on the single MenuFunctionPVO1 row that handleFunctionTypeChangeEvent
     * switches on and off.
     */
    private final static String _RENDER_FORM = "RenderForm";
    private final static String _RENDER_WEB = "RenderWeb";
    private final static String _RENDER_WEB_ITEM_DISABLE = "RenderWebItems";
    private final static String _RENDER_REGION = "RenderRegion";
    private final static String _RENDER_JRAD = "RenderJrad";
    private final static String _RENDER_PARAM = "RenderParam";
    /**
     * Function type codes tested by handleFunctionTypeChangeEvent; UNKNOWN leaves every render
     * flag TRUE.
     */
    private final static String _FUNC_TYPE_FORM = "FORM";
    private final static String _FUNC_TYPE_WEBPORTLET = "WEBPORTLET";
    private final static String _FUNC_TYPE_PERM = "SUBFUNCTION";
    private final static String _FUNC_TYPE_PROCESS = "PROCESS";
    private final static String _FUNC_TYPE_UNKNOWN = "UNKNOWN";

    public void initFndLookupContextDepsVO() {
        getFndLookupContextDepsVO().initQuery("FND_FUNC_CONTEXT_DEPENDENCE");
    }
    
    public void initFndLookupMaintModesVO() {
        getFndLookupMaintModesVO().initQuery("APPS_MAINTENANCE_MODE_SUPPORT");
    }
    
    /**
     * Builds the one properties row only when the view holds no fetched rows, so calling this
     * again keeps the existing row and its current flags.
     */
    public void initMenuFunctionPVO() {
		OAViewObject vo = (OAViewObject)getMenuFunctionPVO1();	
		
		if ((vo != null) && (vo.getFetchedRowCount() == 0)) {
			// A maximum fetch size of zero makes executeQuery fetch no database rows, so the row
			// inserted next is the only one.
			vo.setMaxFetchSize(0);

			vo.executeQuery();
			vo.insertRow(vo.createRow());
			
			OARow row = (OARow)vo.first();
			// RowKey 1 gives the single transient row a fixed key.
			row.setAttribute("RowKey", new Number(1));
			// An initialized row is not treated as a pending insert, so it is neither validated
			// nor posted when the transaction commits.
			row.setNewRowState(Row.STATUS_INITIALIZED);
		}
    }
    
    /**
     * Sets all six flags TRUE, then clears them by type. For FORM, RenderJrad, RenderRegion and
     * RenderWebItems become FALSE. For SUBFUNCTION, every flag except RenderWebItems becomes
     * FALSE. Any other code except UNKNOWN clears RenderForm and RenderJrad. The properties row
     * must already exist, from initMenuFunctionPVO, and functionType must not be null because
     * equals is called on it.
     */
    public void handleFunctionTypeChangeEvent(String functionType) {
    	OARow row = (OARow)((OAViewObject)getMenuFunctionPVO1()).first();
    	row.setAttribute(_RENDER_FORM, Boolean.TRUE);
    	row.setAttribute(_RENDER_WEB, Boolean.TRUE);
    	row.setAttribute(_RENDER_REGION, Boolean.TRUE);
    	row.setAttribute(_RENDER_JRAD, Boolean.TRUE);
    	row.setAttribute(_RENDER_PARAM, Boolean.TRUE);
    	row.setAttribute(_RENDER_WEB_ITEM_DISABLE, Boolean.TRUE);
    	
    	// The reset above runs first, so UNKNOWN still leaves a fully rendered row.
    	if (functionType.equals(_FUNC_TYPE_UNKNOWN)) {
    		return;
    	}
		
    	if (!_FUNC_TYPE_FORM.equals(functionType)) {
    		row.setAttribute(_RENDER_FORM, Boolean.FALSE);
    	}
		
    	if (!_FUNC_TYPE_WEBPORTLET.equals(functionType)) {
    		row.setAttribute(_RENDER_JRAD, Boolean.FALSE);
    	}
		
    	if (_FUNC_TYPE_PROCESS.equals(functionType) || _FUNC_TYPE_PERM.equals(functionType)) {
    		row.setAttribute(_RENDER_WEB, Boolean.FALSE);
    		row.setAttribute(_RENDER_REGION, Boolean.FALSE);
    	}
		
    	if (_FUNC_TYPE_FORM.equals(functionType)) {
    		row.setAttribute(_RENDER_REGION, Boolean.FALSE);
    		row.setAttribute(_RENDER_WEB_ITEM_DISABLE, Boolean.FALSE);
    	}
    	
    	if (_FUNC_TYPE_PERM.equals(functionType)) {
    		row.setAttribute(_RENDER_PARAM, Boolean.FALSE);
    	}
    }

    public void reorderMenuEntries(String[] oldPositions) {
        getMenuBuildVO().reorderRows(oldPositions);
    }

    /**
     * The name is looked up as a view instance of this module. Each row with SelectFlag "Y" is
     * removed, and the deletes stay pending until commit.
     */
    public void deleteSelectedRecords(String objectViewName) {
        OAViewObject voImpl = (OAViewObject) findViewObject(objectViewName);
        Row[] rows = voImpl.getFilteredRows("SelectFlag", "Y");
        for (int i = 0; i < rows.length; i++)
        {
            rows[i].remove();
        }
    }

	/**
	 * With a non-empty code, FunctionEditVO is re-queried for that code and the first returned row
	 * becomes the copy source. Its fields are copied onto the new row, except FunctionId, which
	 * the new row keeps from createRow. An empty or null code inserts a blank row.
	 */
	public void createFunction(String prevFunctionCode)
	{
		FunctionEditVOImpl vo = this.getFunctionEditVO();

		FunctionEditVORowImpl row = (FunctionEditVORowImpl)vo.createRow();
		if (prevFunctionCode != null && !"".equals(prevFunctionCode))
		{
			row.getFunctionId().toString();

            vo.initQuery(prevFunctionCode);
			// The copy source is whichever row the query returns first.
			vo.setCurrentRowAtRangeIndex(0);
			FunctionEditVORowImpl orow = (FunctionEditVORowImpl)vo.getCurrentRow();
			row.setCode(orow.getCode());
			row.setUserFunctionName(orow.getUserFunctionName());
			row.setApplicationId(orow.getApplicationId());
			row.setApplicationName(orow.getApplicationName());
			row.setContextDependence(orow.getContextDependence());
			row.setDescription(orow.getDescription());
			row.setFormId(orow.getFormId());
			row.setFormName(orow.getFormName());
                        row.setJradRefPath(orow.getJradRefPath());
			row.setMaintenanceModeSupport(orow.getMaintenanceModeSupport());
			row.setObjectName(orow.getObjectName());
			row.setObjectId(orow.getObjectId());
			row.setParameters(orow.getParameters());
			row.setRegionApplicationId(orow.getRegionApplicationId());
			row.setRegionApplication(orow.getRegionApplication());
			row.setRegionCode(orow.getRegionCode());
			row.setType(orow.getType());
			row.setWebAgentName(orow.getWebAgentName());
			row.setWebEncryptParameters(orow.getWebEncryptParameters());
			row.setWebHostName(orow.getWebHostName());
			row.setWebHtmlCall(orow.getWebHtmlCall());
			row.setWebIcon(orow.getWebIcon());
			row.setWebSecured(orow.getWebSecured());
		}
		// The insert comes after the copy-from query, so the new row lands in the row set that
		// query produced.
		vo.insertRow(row);
	}

    /**
     * Works like createFunction for the menu header: the new row keeps its own MenuId while code,
     * name, description and type are copied. The source menu's build rows are then recreated under
     * the new menu id, in the same order.
     */
    public void createMenu(String menuCode)
    { // note that copying from a previous menu requires a copy of
        // menu_build records //
        MenuEditVOImpl vo = this.getMenuEditVO();

        MenuEditVORowImpl row = (MenuEditVORowImpl)vo.createRow();
        if (menuCode != null && !"".equals(menuCode))
        {
            // The new row's MenuId is read right after createRow. Its string form keys the query
            // for the new menu's build rows.
            Number newMenuId = row.getMenuId();
            String menuId = newMenuId.toString();

            vo.initQuery(menuCode);
            vo.setCurrentRowAtRangeIndex(0);
            MenuEditVORowImpl orow = (MenuEditVORowImpl)vo.getCurrentRow();
            row.setCode(orow.getCode());
            row.setUserMenuName(orow.getUserMenuName());
            row.setDescription(orow.getDescription());
            row.setMenuType(orow.getMenuType());
            // now copy the rows from the MENU_BUILD //
            OADBTransaction transaction = this.getOADBTransaction();

            Number ofMenuId = orow.getMenuId();
            // A second build view instance holds the source rows, so re-querying MenuBuildVO for
            // the new menu does not disturb them.
            MenuBuildVOImpl origMenuBuild = this.getMenuBuildVO2();
            MenuBuildVOImpl newMenuBuild = this.getMenuBuildVO();
            origMenuBuild.initQuery(ofMenuId.toString());
            int countMenuBuilds = origMenuBuild.getRowCount();
            if (countMenuBuilds > 0)
            {
                origMenuBuild.setRangeStart(0);
                // A range size of -1 puts every row in the range, so getAllRowsInRange returns all
                // countMenuBuilds rows.
                origMenuBuild.setRangeSize(-1);
                Row[] builds = origMenuBuild.getAllRowsInRange();
                newMenuBuild.initQuery(menuId);
                newMenuBuild.setRangeStart(0);
                newMenuBuild.setRangeSize(-1);

                // Copy each build row of the original menu into the new menu
                for (int k = 0; k < countMenuBuilds; k++)
                {
                    MenuBuildVORowImpl oRow = (MenuBuildVORowImpl)builds[k];
                    // The new menu's id is placed in the transaction under this key before each
                    // build row is created.
                    transaction.putTransientValue("MENU_ID_FOR_BUILD_MENU", newMenuId);
                    MenuBuildVORowImpl nRow = (MenuBuildVORowImpl)newMenuBuild.createRow();
                    nRow.setPrompt(oRow.getPrompt());
                    nRow.setSubMenuId(oRow.getSubMenuId());
                    nRow.setSubMenuName(oRow.getSubMenuName());
                    nRow.setSubMenuType(oRow.getSubMenuType());
                    nRow.setFunctionId(oRow.getFunctionId());
                    nRow.setFunctionName(oRow.getFunctionName());
                    nRow.setFunctionType(oRow.getFunctionType());
                    nRow.setDescription(oRow.getDescription());
                    nRow.setChildDisplay(oRow.getChildDisplay());
                    nRow.setGrantFlag(oRow.getGrantFlag());
                    // Inserting at index k keeps source order: source row 0 goes to index 0, row 1
                    // to index 1, and so on.
                    newMenuBuild.insertRowAtRangeIndex(k, nRow);
                }

            }

        }
        // The menu header row is inserted last, after any build rows were added to MenuBuildVO.
        vo.insertRow(row);
    }

    public void initMenusHGridVO(String menuName)
    {
        MenusHGridVOImpl vo = this.getMenusHGridVO();
        vo.initQuery(menuName);
    }

    public void initMenuEditVO(String essentialWhereClause)
    {
        this.getMenuEditVO().initQuery(essentialWhereClause);
    }

    public void initFunctionEditVO(String query)
    {
        FunctionEditVOImpl vo = this.getFunctionEditVO();
        vo.initQuery(query);
    }
    ;

    public void initFunctionEditVO1(String query)
    {
        FunctionEditVOImpl vo = this.getFunctionEditVO1();
        vo.initQuery(query);
    }
    ;

    public void initMenuBuildVO(String query)
    {
        MenuBuildVOImpl vo = this.getMenuBuildVO();
        vo.initQuery(query);
    }

    /**
     * Only fills MenuDirectParentsVO; callers read the results from that view afterwards.
     */
    public void getParentsByMenuId(String menuId)
    {
        MenuDirectParentsVOImpl vo = this.getMenuDirectParentsVO();
        vo.getParentsByMenuId(menuId);
    }

    public void getParentsByFunctionId(String functionId)
    {
        MenuDirectParentsVOImpl vo = this.getMenuDirectParentsVO();
        vo.getParentsByFunctionId(functionId);
    }

    /**
     * Passes its argument unchanged to GrantsMapVO.getGrantsByMenuId; the results stay in that
     * view.
     */
    public void getGrantsByMenuId(String functionId)
    {
        GrantsMapVOImpl vo = this.getGrantsMapVO();
        vo.getGrantsByMenuId(functionId);
    }

    /**
     * Posts every pending change in this module's transaction, including rows from createFunction
     * and createMenu and removals from deleteSelectedRecords.
     */
    public void commit()
    {
        this.getTransaction().commit();

    } // Exposes the transaction commit method to clients

    /**
     * Discards all those pending changes together.
     */
    public void rollback()
    {
        this.getTransaction().rollback();

    } // Exposes the transaction rollback method to clients

    /**
     *
     * Container's getter for MenusVO.
     */
    public OAViewObjectImpl getMenusVO()
    {
        // Each getter looks up the instance by name and casts it to its implementation class. The
        // name must match a view instance of that class, or the cast throws ClassCastException.
        return (OAViewObjectImpl)findViewObject("MenusVO");
    }

    /**
     * 
     * Container's getter for MenuDirectParentsVO.
     */
    public MenuDirectParentsVOImpl getMenuDirectParentsVO()
    {
        return (MenuDirectParentsVOImpl)findViewObject("MenuDirectParentsVO");
    }

    /**
     * 
     * Container's getter for MenusHGridVO.
     */
    public MenusHGridVOImpl getMenusHGridVO()
    {
        return (MenusHGridVOImpl)findViewObject("MenusHGridVO");
    }

    /**
     * 
     * Container's getter for MenuEntriesVVO.
     */
    public MenuEntriesVVOImpl getMenuEntriesVVO()
    {
        return (MenuEntriesVVOImpl)findViewObject("MenuEntriesVVO");
    }

    /**
     * 
     * Container's getter for MenuEntriesEditVO.
     */
    public OAViewObjectImpl getMenuEntriesEditVO()
    {
        return (OAViewObjectImpl)findViewObject("MenuEntriesEditVO");
    }

    /**
     * 
     * Container's getter for MenuBuildVO.
     */
    public MenuBuildVOImpl getMenuBuildVO()
    {
        return (MenuBuildVOImpl)findViewObject("MenuBuildVO");
    }

    /**
     * 
     * Container's getter for MenuEditVO.
     */
    public MenuEditVOImpl getMenuEditVO()
    {
        return (MenuEditVOImpl)findViewObject("MenuEditVO");
    }

    /**
     * 
     * Container's getter for FunctionsVO.
     */
    public OAViewObjectImpl getFunctionsVO()
    {
        return (OAViewObjectImpl)findViewObject("FunctionsVO");
    }

    /**
     * 
     * Container's getter for FunctionEditVO.
     */
    public FunctionEditVOImpl getFunctionEditVO()
    {
        return (FunctionEditVOImpl)findViewObject("FunctionEditVO");
    }

    /**
     * 
     * Container's getter for MenuBuildVO2.
     */
    public MenuBuildVOImpl getMenuBuildVO2()
    {
        return (MenuBuildVOImpl)findViewObject("MenuBuildVO2");
    }

    /**
     * Container's getter for MenuEntriesVO1.
     */
    public OAViewObjectImpl getMenuEntriesVO1()
    {
        return (OAViewObjectImpl)findViewObject("MenuEntriesVO1");
    }

    /**
     * Container's getter for GrantsMapVO.
     */
    public GrantsMapVOImpl getGrantsMapVO()
    {
        return (GrantsMapVOImpl)findViewObject("GrantsMapVO");
    }

    /**
     * Container's getter for MenuFunctionPVO1.
     */
    public OAViewObjectImpl getMenuFunctionPVO1()
    {
        return (OAViewObjectImpl)findViewObject("MenuFunctionPVO1");
    }

    /**
     * Sample main for debugging Business Components code using the tester.
     */
    public static void main(String[] args)
    {
        // Opens the Business Components tester on this package's MenuFunctionAMLocal
        // configuration.
        launchTester("oracle.apps.fnd.security.menufunction.server", "MenuFunctionAMLocal");
    }

    /**
     * Container's getter for FunctionEditVO1.
     */
    public FunctionEditVOImpl getFunctionEditVO1()
    {
        return (FunctionEditVOImpl)findViewObject("FunctionEditVO1");
    }

    /**
     * Container's getter for FndLookupContextDepsVO.
     */
    public FndLookupsVOImpl getFndLookupContextDepsVO() {
        return (FndLookupsVOImpl)findViewObject("FndLookupContextDepsVO");
    }
    
    /**
     * Container's getter for FndLookupMaintModesVO.
     */
    public FndLookupsVOImpl getFndLookupMaintModesVO() {
        return (FndLookupsVOImpl)findViewObject("FndLookupMaintModesVO");
    }
}
