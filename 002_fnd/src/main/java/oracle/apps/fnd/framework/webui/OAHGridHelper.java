package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAScriptBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanHGrid;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAMenuItemBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableUtils;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.jbo.common.Diagnostic;
import oracle.apps.fnd.framework.OAFwkConstants;

/**
 * Responsible for hierarchy grid table rendering. Refer
 * OAWebBeanHGridHelper for more details.
 *
 */

public  class OAHGridHelper extends OAWebBeanHGridHelper 
{
  public static final String RCS_ID = 
    "$Header: OAHGridHelper.java 120.4.12020000.22 2019/11/04 15:01:04 devuser ship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.table");
 
  // Temporary flag to notify that we're in PreRender phase of Table 
  // Used in prepareColumnFooters to determine if it's called from preRender method
  // or from processRequestAfterController method.
  private static final String IN_PRERENDER = "_inPreRender";

  public OAHGridHelper()
  {
  }

  @Override 
  public OAWebBean createWebBean(
    OAPageContext     pageContext, 
    OAWebBeanMetaData metaData, 
    String            desiredID) 
  {
    // Builds the HGrid bean. Meta data, or a generated node name when there is none, is applied
    // first because the personalization reference below copies the UI node name.
    OAHGridBean webBean = new OAHGridBean();
        
    if (metaData != null)
      setMetaDataProperties(pageContext, webBean, metaData, desiredID);
    else 
      OAWebBeanHelper.createAndSetUINodeName(pageContext, 
                                             webBean, 
                                             desiredID);
    
    // The personalization reference keeps the node name, while the bean ID is replaced by a
    // generated name. Without a node name, no reference is set.
    String nodeName = webBean.getUINodeName();
    if (nodeName != null)
      webBean.setAttributeValue(PERZ_ID_REF_ATTR, nodeName); 

    // Table ID, set it to name
    webBean.setID(((OAPageContextImpl)pageContext).nextUINodeName());
    // NAME_ATTR mirrors the generated ID, so the table's name and ID always match.
    webBean.setAttributeValue(NAME_ATTR, webBean.getID());

    ((OAPageContextImpl)pageContext).addRequestFinalizeEventListener(webBean);
    return webBean;
  }
  
  @Override 
  protected void setMetaDataProperties(
    OAPageContext     pageContext,
    OAWebBean         webBean,
    OAWebBeanMetaData metaData,
    String            desiredID)
  {
    OAHGridBean handler = (OAHGridBean)webBean;
    // Set the default alternate text
    handler.setAlternateText(
      pageContext.getMessage("FND", "FND_DEF_ALTERNATE_TEXT", null));

    super.setMetaDataProperties(pageContext,webBean,metaData,desiredID);
    
    OAWebBeanTableHelper.setRichMetaDataProperties(pageContext, 
                                                    webBean, 
                                                    metaData, 
                                                    desiredID); 
            
    // Set detachEnabled to false 
    handler.setAttributeValue(DETACH_ENABLED, false);
    // The child block size is copied from meta data unchanged and may be null.
    handler.setAttributeValue(CHILD_BLOCK_SIZE_ATTR, metaData.getAttribute(pageContext, 
                               CHILD_BLOCK_SIZE_ATTR));

    // Create data bound value customization to store user customized columnWidths.
    String profileVal = pageContext.getProfile("FND_ENABLE_RICH_TABLE_INTERACTIONS");
    // Column width customization is stored unless the profile is exactly FALSE, in any case. A
    // missing profile counts as enabled. A user-customizable table gets it even when the profile
    // is FALSE.
    if(!"FALSE".equalsIgnoreCase(profileVal) || handler.isUserCustomizable())
    {
       handler.setAttributeValue(COLUMNS_WIDTH_KEY, new OADataBoundValueCustomization(handler,COLUMNS_WIDTH_KEY));
    }

    // This attribute is used in frozen column Enabled and disabled
    handler.setAttributeValue(COLUMN_FREEZE_ENABLED, metaData.getAttribute(pageContext, COLUMN_FREEZE_ENABLED));
    // Store user's selected frozen column attribute.
    handler.setAttributeValue(FROZEN_COLUMN_ID , new OADataBoundValueCustomization(handler,FROZEN_COLUMN_ID));

  }
  
  @Override 
  public void prepareForRendering(
    OAPageContext pageContext,
    OAWebBean     handler)
  {
      // If Table Columns are flex columns handle them on prepareForRendering.
      prepareFlexColumns(pageContext, (OAWebBeanTable) handler);
      super.prepareForRendering(pageContext,handler);
  }

 /**
   * Processes the form data of the table by delegating to the superclass.
   * @param pageContext the OAPageContext
   * @param bean The Table bean under process
   */
  @Override 
  public void processFormDataChildren(
    OAPageContext pageContext, 
    OAWebBean     bean) 
  {
    super.processFormDataChildren(pageContext,bean);
  }

  /**
   * Processes the form request of the table by delegating to the superclass.
   * @param pageContext The PageContext
   * @param bean The Table bean under process
   */  
  @Override  
  public void processFormRequest(
    OAPageContext pageContext, 
    OAWebBean     bean) 
  {
    super.processFormRequest(pageContext,bean);
  }

  @Override
  protected void processRequestAfterController(
    OAPageContext pageContext,
    OAWebBean     bean)
  {
    // Rich interaction setup runs before the superclass. Customization codes are set after it, and
    // only for rich tables.
    OAWebBeanTableHelper.prepareForRichInteractions(pageContext, bean, false);
	super.processRequestAfterController(pageContext, bean); 
	if (isRichTable(pageContext, bean)) 
        setCustomizationCodeOnBean(pageContext, (OAWebBeanTable) bean);
	
	 OAHGridBean handler = (OAHGridBean) bean ;
     OAWebBean columnHeaderStamp = (OAWebBean)handler.getColumnHeaderStamp();
     boolean richTable = false;

     // An unset RICH_TABLE counts as false.
     Object oRichTable = handler.getAttributeValue(RICH_TABLE);
     if (oRichTable != null ) 
       richTable = ((Boolean) oRichTable).booleanValue();
     
     // Accessibility counts as on for any profile value other than "N", including no value.
     boolean accessibilityEnabled = !"N".equals(pageContext.getProfile("ICX_ACCESSIBILITY_FEATURES")) ? true : false;
     if (richTable)
     {
       // Only if accessibility is off should the column header stamp
       // get a sortable header value.
       if (!accessibilityEnabled)
       {      
         // this is the node in the XML file that defines the column header
         // stamp items you define in an HGrid.
         if (columnHeaderStamp != null)
         {
            // A static styled text stamp keeps its own value. Any other stamp gets a sortable
            // header value bound with index 0.
            if (!(columnHeaderStamp instanceof OAStaticStyledTextBean)) 
            {
              columnHeaderStamp.setAttributeValue(VALUE_ATTR , 
                                                  new OABoundValueSortableHeaderValue(handler, 0));
            } // if (!(columnHeaderStamp instanceof OAStaticStyledTextBean)) 
         } // if (columnHeaderStamp != null)
       } // if ( !accessibilityEnabled )
       
       // The script library is registered only once per page, however many rich tables it holds.
       if (pageContext.getJavaScriptLibrary("RichTableUI") == null) 
            pageContext.putJavaScriptLibrary("RichTableUI", "cabo/oajsLibs/richTable.js");
         
       String sId = (String) handler.getAttributeValue(
                      null, 
                      OAWebBeanConstants.ID_ATTR);
                              
       // Make sure the onload handler is called during the load.
       OABodyBean bodyBean = (OABodyBean)pageContext.getRootWebBean();
       String onLoad = null;
       if (bodyBean != null) onLoad = bodyBean.getOnLoad();
              
       bean.setAttributeValue(RENDER_LOADING_ICON, Boolean.TRUE);

       if (bodyBean != null)
       {

       // The init call is added to any existing onLoad after a ";". For example, an onLoad of
       // "f()" and ID "t1" give "f();CTinitRichTableUI('t1');".
       if (onLoad == null)
       {
            onLoad = "CTinitRichTableUI"+"('"+sId+"');";
            bodyBean.setOnLoad(onLoad);
       } // if onloadInit == null
       else
       {
        onLoad = onLoad.concat(";").concat( "CTinitRichTableUI"+"('"+sId+"');" );
        bodyBean.setOnLoad(onLoad);
       }
        
       // The PPR hook is added only if the body's onLoad does not already contain it. This keeps
       // several rich tables on one page from adding it twice.
       if (onLoad == null)
       {
            bodyBean.setOnLoad("CTaddEventToPPROnLoad();");
       }
       else if (onLoad.indexOf( "CTaddEventToPPROnLoad()") == -1 )
       {
            bodyBean.setOnLoad(onLoad.concat("CTaddEventToPPROnLoad();" ));
       }              
       } // if (bodyBean != null)

     }
    
    // Export data is prepared for every HGrid, rich or not.
    super.prepareExportTableDataBean(pageContext, handler);
  }

  /**
   * Sets customization codes and rich-table state, builds column menus inside the PreRender mark,
   * then adds the freeze menu.
   */
  public void preRender(RenderingContext context, UINode handler) throws IOException 
  {
    OAPageContext oapagecontext = (OAPageContext)OARenderingContext.getOAPageContext((oracle.cabo.ui.RenderingContext)context);
    boolean isRichTable = isRichTable(oapagecontext, (OAWebBean) handler);
    
    if (isRichTable)
       setCustomizationCodeOnBean(oapagecontext, (OAWebBeanTable) handler); 
           
    OAWebBeanTableHelper.handleRichPreRender(context, handler);
    
    oapagecontext.putParameter(IN_PRERENDER, "Y"); 
    // Mark the PreRender phase so that prepareColumnFooters builds the menus.
    prepareColumnFooters(oapagecontext,(OAHGridBean)handler);
    // The mark is removed right away, so later calls to prepareColumnFooters in this request build
    // no menus.
    oapagecontext.removeParameter(IN_PRERENDER);     
    
    OAHGridBean webbeanhandler = (OAHGridBean) handler;
    
    Boolean richTableBoolean = (Boolean)((UINode) handler).getAttributeValue(context,RICH_TABLE);
    Boolean freezeEnabled = (Boolean)(handler.getAttributeValue(context, COLUMN_FREEZE_ENABLED));  
    
    // Attributes that are not set count as false.
    boolean richTable = ((richTableBoolean == null) ? false : richTableBoolean.booleanValue());
    boolean lFrozenColumnCreated = ((freezeEnabled == null) ? false : freezeEnabled.booleanValue());
            
    // The freeze menu is built only when the table is rich and freezing is enabled. The "freeze_"
    // prefix keeps its ID apart from the "settings_" menu of the same table.
    if (richTable &&  lFrozenColumnCreated) 
    {
         String menuId = OATableUtils.transformIDForMenu(handler.getID());
         // Renderer Built In Menu, Create a MenuBean and add Freeze Menu Items to it.
         OAMenuBean freezeMenu  =  OATableUtils.createMenuBean("freeze_"  + menuId , false, false,   true);
         webbeanhandler.setAttributeValue(COLUMN_FREEZE_MENU_CHILD, freezeMenu);
         populateFreezeMenuItems(oapagecontext, (UINode)handler, "CTfreezeMenuSelection");
    }

  }
  public static void  postRender(RenderingContext context, UINode handler) throws IOException 
  { 
      OAWebBeanTableHelper.handleRichPostRender(context,handler);
  }

   @Override
   protected void prepareColumnFooters(
     OAPageContext pageContext,
     OAWebBeanHGrid handler)
   {
      OAHGridBean webbeanhandler = (OAHGridBean) handler;
      
      // Build the menus only in the PreRender phase
      String preRender = pageContext.getParameter(IN_PRERENDER);
      // Any value other than "Y", including none, means the call did not come from preRender, so
      // nothing is built.
      if ((preRender == null) || !("Y".equals(preRender))) {
          return;
      }

      Boolean richTableBoolean = (Boolean)(webbeanhandler.getAttributeValue(
                      RICH_TABLE));
      
      Boolean floatingMenu = (Boolean)(webbeanhandler.getAttributeValue(
                                                    COLUMN_REORDER_ENABLED));     
                                                  
      Boolean hideShow = (Boolean)(webbeanhandler.getAttributeValue(
                                                    COLUMN_HIDESHOW_ENABLED));
                                                    
      Boolean columnResize = (Boolean)(webbeanhandler.getAttributeValue(
                                                    COLUMN_RESIZE_ENABLED));
      
      boolean richTable = false;
      boolean reorder = false;
      boolean hideShowRemove = false;
      boolean columnSizable = false;
      
      // Attributes that are not set count as false.
      richTable = ((richTableBoolean == null) ? false : richTableBoolean.booleanValue());
      reorder = ((floatingMenu == null) ? false : floatingMenu.booleanValue());
      hideShowRemove = ((hideShow == null) ? false : hideShow.booleanValue());
      columnSizable = ((columnResize == null) ? false : columnResize.booleanValue());
    
      String id = webbeanhandler.getID();
      String menuId = OATableUtils.transformIDForMenu(id);
      OAMenuBean FloatingMenu = null;
     
      // The settings menu exists only for a rich table that allows reordering or hide/show.
      if ((richTable) &&  (reorder || hideShowRemove)) {

         // Renderer Built In Menu, Create a MenuBean and add Menu Items to it.
           FloatingMenu = OATableUtils.createMenuBean("settings_"+ menuId , reorder, hideShowRemove, true); 
           
           // Menu items are added enabled, before the menu is attached to the table.
           processTabularFunction(pageContext, webbeanhandler , FloatingMenu, false);
           // Store FloatingMenu as Table Child, and render from webbean.
           webbeanhandler.setAttributeValue(SETTINGS_MENU_CHILD, FloatingMenu);
           // %1$s repeats the first argument, the table ID. For example, ID "t1" gives
           // "TUMenuOKAction('settings_t1' ,'t1');".
           FloatingMenu.setOnSubmit(String.format("TUMenuOKAction('settings_%1$s' ,'%1$s');",id,pageContext.getFormName(webbeanhandler),id));     
      }
  }
  /**
   * Sets the customization view id and view source on the columns and on the
   * table actions of the HGrid.
   * @param pageContext
   * @param bean
   * @param currentViewSource
   * @param currentViewId
   * @param updateCustomization refresh the cached metadata of the columns first
   */
	@Override
	protected void setCustomizationCodeOnChildren(OAPageContext pageContext,OAWebBean bean, String currentViewSource, String currentViewId, boolean updateCustomization) {
		// Only indexed children with cached meta data are touched. Their meta data is refreshed
		// first when asked, then view ID and view source are set on data beans.
		OAWebBeanMetaData customizedMetaData = null;
		int indexedChildCount = bean.getIndexedChildCount();
		RenderingContext rctx = pageContext.getRenderingContext();
		for (int i = 0; i < indexedChildCount; ++i) {
			UINode uiNode = bean.getIndexedChild(i);
			customizedMetaData = (OAWebBeanMetaData) uiNode.getAttributeValue(rctx, META_DATA_CACHE_ATTR);
			if (customizedMetaData != null) {
				if (updateCustomization)
					refreshCachedMElement(pageContext, customizedMetaData);
				if (uiNode instanceof OAWebBeanData) {
					((OAWebBeanData) uiNode).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, currentViewId);
					((OAWebBeanData) uiNode).setAttributeValue(JRAD_VIEW_SOURCE_ATT_KEY, currentViewSource);		
					customizedMetaData = (OAWebBeanMetaData) ((OAWebBeanData) uiNode).getAttributeValue(META_DATA_CACHE_ATTR);
					// The diagnostic message is built only when diagnostics or level-1 logging is
					// on.
					if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
						String msg = ((OAWebBeanData) uiNode).getAttributeValue(rctx, UI_NODE_NAME) + ":: currentViewSource:" + currentViewSource + " currentViewId:"+ currentViewId;
						Diagnostic.println("OAHGridHelper.setCustomizationCodeOnChildren.child => " + msg);
						pageContext.writeDiagnostics(this, "OAHGridHelper.setCustomizationCodeOnChildren.child => " + msg, OAFwkConstants.STATEMENT);
					}
				}
			}
		} // for
		// The "tableActions" toolbar gets the same view ID and view source, whether or not it has
		// cached meta data.
		OAWebBean tableToolbar = (OAWebBean) bean.getNamedChild("tableActions");
		if (tableToolbar != null && tableToolbar instanceof OAWebBeanData) {
			((OAWebBeanData) tableToolbar).setAttributeValue(JRAD_CUSTOMIZATION_VIEWID, currentViewId);
			((OAWebBeanData) tableToolbar).setAttributeValue(JRAD_VIEW_SOURCE_ATT_KEY, currentViewSource);
			if (Diagnostic.isOn() || pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
				String msg = ((OAWebBeanData) tableToolbar).getAttributeValue(rctx, UI_NODE_NAME) + ":: currentViewSource:"+ currentViewSource + " currentViewId:" + currentViewId;
				Diagnostic.println("OAHGridHelper.setCustomizationCodeOnChildren.tableAction => " + msg);
				pageContext.writeDiagnostics(this, "OAHGridHelper.setCustomizationCodeOnChildren.tableAction => " + msg, OAFwkConstants.STATEMENT);
			}
		}
	}
  /**
   * Processes the columns if Floating menu is available and set's Properties to menuItem 
   */
  private void processTabularFunction ( OAPageContext pageContext, 
                                        OAHGridBean handler,
                                        OAMenuBean  floatMenu,
                                        boolean     disabled)
  { 
     // Adds one menu item per visible data column to the menu and sets on each column whether it
     // may be hidden.
     int indexedChildCount = handler.getIndexedChildCount();
     boolean sortableStamp = false;
     DataObjectList hColumnData = null;
     UINode columnHeaderStamp = null;

     // The header stamp and header data are read only when there is a menu. Without one, the loop
     // skips every child, so the header data is never used.
     if (floatMenu != null)
     {
       columnHeaderStamp = (UINode)handler.getColumnHeaderStamp();

       // this is the node in the XML file that defines the column header
       // stamp items you define in an HGrid.
       if (columnHeaderStamp != null)
       {
          if (!(columnHeaderStamp instanceof OAStaticStyledTextBean))
            sortableStamp = true;
       } // if (columnHeaderStamp != null)

       hColumnData =
         (DataObjectList)handler.getAttributeValue(
                                  pageContext.getRenderingContext(),
                                  COLUMN_HEADER_DATA_ATTR);
     } // if (floatingMenu != null )

     
     for (int pos = 0; pos < indexedChildCount; ++pos)
     {
       OAWebBean child = (OAWebBean)handler.getIndexedChild(pageContext.getRenderingContext(),pos);
       
       // Only data beans other than scripts go into the floating menu 
       if ((floatMenu == null) || !(child instanceof OAWebBeanData) || 
           (child instanceof OAScriptBean))
         continue;

       // Columns styled HIDDEN get no menu item.
       if ("HIDDEN".equals(child.getStyle()))
       {
           continue;
       }
        
	   // Getting Rendered property set at Id level
       RenderingContext rc     = pageContext.getRenderingContext();
       
       // The ID-level rendered value is read without a rendering context. If it is not set, the
       // raw view-instance-level value is used.
       Boolean idRendered = (Boolean) child.getAttributeValue(null, RENDERED_ATTR);
       // Get the RENDERED_ATTR_RAW which can indicate the property set at View instance level
       if (idRendered == null) {
           idRendered = (Boolean) child.getAttributeValue(rc, "RENDERED_ATTR_RAW");
       }
       Boolean yesRendered  = (Boolean) child.getAttributeValue(rc, RENDERED_ATTR);
       // The rendered value with context counts as true when not set, and is passed to the menu
       // item.
       boolean rendered = (yesRendered == null ? true : yesRendered.booleanValue());
       
       String childUINodeName = child.getUINodeName();
       String columnTitle = null;
       String temp = null;
       boolean required = false;
       DataObject rcdo = null;
         
       // The first header data entry whose uiNodeName matches the column supplies the title. Any
       // non-null isRequired value marks the column required.
       for ( int i = 0 ; i < hColumnData.getLength(); i++) 
       {
         rcdo = hColumnData.getItem(i);
         String uiNodeName = (String) rcdo.selectValue(rc, "uiNodeName");

         if (childUINodeName != null && childUINodeName.equals(uiNodeName)) 
         {
           columnTitle = (String) rcdo.selectValue(rc, "headerText");
           temp = (String) rcdo.selectValue(rc, "isRequired");
           
           if (temp != null)
             required = true;
           
           break;
         }
       }
       
       if(columnTitle == null)
         columnTitle = (String)child.getAttributeValue(rc, PROMPT_ATTR);
       
       // REQUIRED_ATTR is checked only when header data gave no isRequired value and the column is
       // not hidden at ID level. Only "yes" or "uiOnly" mark the column required.
       if(temp == null && (idRendered == null || idRendered.booleanValue()))
       {
          temp = (String)child.getAttributeValue(rc, REQUIRED_ATTR);
          if ("yes".equals(temp) || "uiOnly".equals(temp))
           required = true;
       }
       
       // A sortable header stamp supplies the column title
       if (sortableStamp )
       {
         ((MutableUINode)columnHeaderStamp).
            setAttributeValue(HIDESHOW_ENABLED,
              new OABoundValueSortableHeaderValue(handler, 1));
         // The header data item at the child's position supplies the stamp text. This expects
         // header data to line up with child positions.
         rc.setCurrentDataObject(handler.getColumnHeaderData().getItem(pos));
         columnTitle = (String)handler.getColumnHeaderStamp().getAttributeValue(rc, TEXT_ATTR);       
       } // if (sortableStamp )


       // Only columns not hidden at id level get a menu item
       if (idRendered == null || idRendered.booleanValue()) 
       {
         
         // A required column cannot be hidden.
         if (required)
         {
           child.setAttributeValue(HIDESHOW_ENABLED, Boolean.valueOf(false));
         }
         else
         {
           child.setAttributeValue(HIDESHOW_ENABLED, Boolean.valueOf(true));
         }
         
         // For example, menu "settings_x", table "t1" and column "c1" give
         // "TUmenuSelection('settings_x','t1','menuItem:c1')".
         String menuSelectAction = "TUmenuSelection"+"('"+
                                    floatMenu.getID()+"','"+
                                    handler.getID()+ "','"+ 
                                    "menuItem:"+childUINodeName + 
                                    "')";
                                                          
         // The same reorder call serves both up and down.
         String floatingMenuRedorderAction = "TUreorder"+"('"+
                                    floatMenu.getID() + "','"+
                                    handler.getID() +
                                  "')";
         
         OAMenuItemBean menuItemNode = 
              OATableUtils.createMenuItemBean("menuItem:"+childUINodeName,
                     true, 
                     !required, 
                     rendered,
                     columnTitle);
         menuItemNode.setOnSelect(menuSelectAction);
         menuItemNode.setOnReorderUp(floatingMenuRedorderAction);
         menuItemNode.setOnReorderDown(floatingMenuRedorderAction);
         if (disabled) 
         {
            menuItemNode.setDisabled(true);
          }
  
         floatMenu.addIndexedChild(menuItemNode);
         
       }
     } // for (int pos = 0; pos < indexedChildCount; ++pos)
  }
  
}
