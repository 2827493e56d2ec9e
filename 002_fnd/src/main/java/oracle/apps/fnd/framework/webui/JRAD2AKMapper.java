package oracle.apps.fnd.framework.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.util.Arrays;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.adf.mds.Constants;
import oracle.adf.mds.CustContextImpl;
import oracle.adf.mds.CustomizationContext;
import oracle.adf.mds.MDSContext;
import oracle.adf.mds.MElement;
import oracle.adf.mds.MElementList;
import oracle.adf.mds.MetadataDefException;
import oracle.adf.mds.MutableMElementWrapper;
import oracle.adf.mds.OAFwkUtils;
import oracle.adf.mds.custom.Criteria;
import oracle.adf.mds.custom.Criterion;
import oracle.adf.mds.custom.CustomizationLayer;
import oracle.adf.mds.exception.MDSRuntimeException;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OACommonUtils;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OANLSServices;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanTable;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.UIConstants;
import oracle.fnd.util.AppsConcurrentHashMap;
import oracle.jbo.Row;
import oracle.jbo.domain.Date;
import oracle.apps.fnd.framework.OAFwkConstants;

/***************************************************************************
 * Maps JRAD (MDS) element names to AK styles and builds the web bean
 * metadata tree of a page from its MDS elements. The built metadata is
 * cached on the MDS elements. The class also reads the saved searches
 * (views) and the saved query criteria of a table from MDS.
 **************************************************************************/
 class JRAD2AKMapper implements OAWebBeanConstants, UIConstants{
	/**
	 * Source control header of the class, kept as a constant so it can be handed to VersionInfo by
	 * the field below.
	 */
	public final static String  RCS_ID = "$Header: JRAD2AKMapper.java 120.40.12020000.40 2020/05/28 07:39:40 builduser ship $";
	/**
	 * Initializing this static field calls recordClassVersion once when the class is loaded,
	 * registering RCS_ID under the package name; the boolean only holds the result of that call.
	 */
	public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
        "oracle.apps.fnd.framework.webui");  

	// Path prefix of fully qualified MDS document names
	public static final String ORACLE_APPS = "/oracle/apps/";

	// JRAD element name to JRADStyle (mapped AK style and region flag)
	private static AppsConcurrentHashMap mBeanStyleMap 
		= new AppsConcurrentHashMap();

	// Region code + application id to fully qualified MDS reference
	private static AppsConcurrentHashMap sAKRegionCodeMap 
		= new AppsConcurrentHashMap();    

	static{
		// Each entry maps a JRAD element name to a JRADStyle holding the AK style that
		// getMappedStyle returns; passing true as the second argument marks the style as a region,
		// which is what isAKRegion reports and what makes processRegion and processRegionItem give
		// an element the NESTED_REGION style.
		mBeanStyleMap.put("advancedSearch", new JRADStyle("ADVANCED_SEARCH_BEAN", true));
		mBeanStyleMap.put("attachmentImage", new JRADStyle("ATTACHMENT_IMAGE"));
		mBeanStyleMap.put("icon", new JRADStyle("ICON_BEAN"));
		mBeanStyleMap.put("bodyBean", new JRADStyle("BODY", true));
		mBeanStyleMap.put("descriptiveFlexBean", new JRADStyle("DESCRIPTIVE_FLEX"));
		mBeanStyleMap.put("htmlWebBean", new JRADStyle("HTML_WEB"));
		mBeanStyleMap.put("image", new JRADStyle("IMAGE", true));
		// The mapped style is the JRAD name itself here, so getMappedStyle returns the same text
		// it would for an unregistered name, while isAKRegion still finds the entry.
		mBeanStyleMap.put("importScript", new JRADStyle("importScript"));
		mBeanStyleMap.put("keyFlex", new JRADStyle("KEY_FLEX"));
		mBeanStyleMap.put("label", new JRADStyle("LABEL"));
		mBeanStyleMap.put("processing", new JRADStyle("PROCESSING_BEAN"));
		mBeanStyleMap.put("rawText", new JRADStyle("RAW_TEXT"));
		mBeanStyleMap.put("script", new JRADStyle("SCRIPT_BEAN"));
		// Several JRAD names share one AK style, as staticStyledText and messageStaticStyledText
		// both give LABEL, so the mapping cannot be reversed to find the element name.
		mBeanStyleMap.put("staticStyledText", new JRADStyle("LABEL"));
		mBeanStyleMap.put("styledText", new JRADStyle("TEXT"));
		mBeanStyleMap.put("styleSheet", new JRADStyle("STYLE_SHEET_BEAN"));
		mBeanStyleMap.put("switcher", new JRADStyle("SWITCHER", true));
		mBeanStyleMap.put("tip", new JRADStyle("TIP_BEAN"));
		mBeanStyleMap.put("try", new JRADStyle("TRY_BEAN"));

		mBeanStyleMap.put("card",
			new JRADStyle("CARD_BEAN", true));
		mBeanStyleMap.put("hideShowSubTabLayout",
			new JRADStyle("HIDE_SHOW_SUB_TAB_LAYOUT_BEAN", true));

		mBeanStyleMap.put("flexibleContentList", new JRADStyle("flexibleContentList", true));
		mBeanStyleMap.put("flexibleContent", new JRADStyle("flexibleContent", true));

		mBeanStyleMap.put("lovSelectColumn",
			new JRADStyle("lovSelectColumn", true));
			
		mBeanStyleMap.put("switchButton", new JRADStyle("SWITCHBUTTON"));
		mBeanStyleMap.put("messageSwitchButton", new JRADStyle("MESSAGE_SWITCHBUTTON"));
		mBeanStyleMap.put("kpiList", new JRADStyle("KPI_LIST"));
        	mBeanStyleMap.put("checkBox", new JRADStyle("CHECKBOX"));
        
		// choiceBrand and choice both map to POPLIST, so code that checks the mapped style cannot
		// tell the two apart.
		mBeanStyleMap.put("choiceBrand", new JRADStyle("POPLIST"));
		mBeanStyleMap.put("choice", new JRADStyle("POPLIST"));
        	mBeanStyleMap.put("dateField", new JRADStyle("DATE_FIELD"));
        	mBeanStyleMap.put("fileUpload", new JRADStyle("FILE"));
	        mBeanStyleMap.put("form", new JRADStyle("HTMLFORM", true));
		mBeanStyleMap.put("formParameter", new JRADStyle("FORM_PARAMETER_BEAN"));
		mBeanStyleMap.put("formValue", new JRADStyle("HIDDEN"));
		mBeanStyleMap.put("inlineDatePicker", new JRADStyle("INLINE_DATEPICKER_BEAN"));
		mBeanStyleMap.put("list", new JRADStyle("DEFAULT_LIST_BEAN"));
        	// lovField and messageLovInput both map to LOV_TEXT; submitBean and submitButton
        	// likewise share BUTTON_SUBMIT further down.
        	mBeanStyleMap.put("lovField", new JRADStyle("LOV_TEXT"));
		mBeanStyleMap.put("option", new JRADStyle("OPTION_BEAN"));
	        mBeanStyleMap.put("radioButton", new JRADStyle("RADIO_BUTTON"));
	        mBeanStyleMap.put("radioGroup", new JRADStyle("RADIO_GROUP"));
		mBeanStyleMap.put("resetButton", new JRADStyle("RESET_BUTTON_BEAN"));
		mBeanStyleMap.put("selectionButton", new JRADStyle("BUTTON_SELECTION"));
		mBeanStyleMap.put("shuttleBean", new JRADStyle("SHUTTLE_BEAN", true));
		mBeanStyleMap.put("submitBean", new JRADStyle("BUTTON_SUBMIT"));
		mBeanStyleMap.put("textInput", new JRADStyle("TEXT_INPUT"));

		mBeanStyleMap.put("shuttle",
			new JRADStyle("DEFAULT_SHUTTLE_BEAN", true));

		mBeanStyleMap.put("include", new JRADStyle("INCLUDE_BEAN"));
		mBeanStyleMap.put("servletInclude", new JRADStyle("SERVLET_INCLUDE_BEAN"));
		mBeanStyleMap.put("urlInclude", new JRADStyle("URL_INCLUDE_BEAN"));
		mBeanStyleMap.put("menuItemList", new JRADStyle("MENU_ITEM_LIST_BEAN"));
		mBeanStyleMap.put("menuItem", new JRADStyle("MENU_ITEM_BEAN", true));
		mBeanStyleMap.put("menu", new JRADStyle("MENU_BEAN", true));
		mBeanStyleMap.put("borderLayout", new JRADStyle("BORDER_LAYOUT_BEAN",
								  true));
		mBeanStyleMap.put("bulletedList", new JRADStyle("BULLETED_LIST_BEAN",
								  true));
		mBeanStyleMap.put("buttonSpacer", new JRADStyle("BUTTON_SPACER"));
		mBeanStyleMap.put("buttonSpacerRow", new JRADStyle("BUTTON_SPACER_ROW", 
								   true));
		mBeanStyleMap.put("cellFormat", new JRADStyle("CELL_FORMAT", true));

		mBeanStyleMap.put("contentContainer",
			new JRADStyle("CONTENT_CONTAINER", true));
		
		mBeanStyleMap.put("contentFooter", 
				  new JRADStyle("CONTENT_FOOTER_BEAN", true));
		
		mBeanStyleMap.put("defaultDoubleColumn", 
				  new JRADStyle("DEFAULT_DOUBLE_COLUMN", true));
		
		mBeanStyleMap.put("defaultFormStack", 
				  new JRADStyle("DEFAULT_FORM_STACK", true));
		
		mBeanStyleMap.put("defaultSingleColumn", 
				  new JRADStyle("DEFAULT_SINGLE_COLUMN", true));
		
		mBeanStyleMap.put("defaultStack", new JRADStyle("DEFAULT_STACK_LAYOUT",
								  true));
		
		mBeanStyleMap.put("defaultTableLayout", 
				  new JRADStyle("DEFAULT_TABLE_LAYOUT", true));
		
		mBeanStyleMap.put("fieldTableLayout", 
				  new JRADStyle("FIELD_TABLE_LAYOUT", true));
		
		mBeanStyleMap.put("flowLayout", new JRADStyle("FORM", true));
		mBeanStyleMap.put("frame", new JRADStyle("FRAME_BEAN", true));
		
		mBeanStyleMap.put("frameBorderLayout", 
				  new JRADStyle("FRAME_BORDER_LAYOUT_BEAN", true));

		mBeanStyleMap.put("header", new JRADStyle("HEADER", true));
		mBeanStyleMap.put("hideShow", new JRADStyle("DEFAULT_HIDE_SHOW", 
							    true));
		mBeanStyleMap.put("hideShowHeader", new JRADStyle("HIDE_SHOW_HEADER",
								  true));
		mBeanStyleMap.put("labeledFieldLayout", 
                                  new JRADStyle("LABELED_FIELD_LAYOUT_BEAN", 
						true));

		mBeanStyleMap.put("listOfValues", 
                                  new JRADStyle("LIST_OF_VALUES",true));

		mBeanStyleMap.put("messageComponentLayout", 
                                  new JRADStyle("MESSAGE_COMPONENT_LAYOUT_BEAN", 
						true));

		mBeanStyleMap.put("messageLayout", new JRADStyle("MESSAGE_LAYOUT_BEAN",
								  true));
		
                mBeanStyleMap.put("pageHeaderLayout", 
                                  new JRADStyle("PAGE_HEADER_LAYOUT_BEAN", 
						true));
		
		mBeanStyleMap.put("pageLayout", new JRADStyle("PAGE_LAYOUT", 
								  true));

		mBeanStyleMap.put("query", new JRADStyle("QUERY_BEAN", true));
		
		mBeanStyleMap.put("rowLayout", new JRADStyle("ROW_LAYOUT", true));
		
		mBeanStyleMap.put("separator", new JRADStyle("SEPARATOR"));
		        
		mBeanStyleMap.put("spacer", new JRADStyle("SPACER"));
		mBeanStyleMap.put("spacerRow", new JRADStyle("SPACER_ROW", true));
		mBeanStyleMap.put("spacerCell", new JRADStyle("SPACER_CELL", true));

		mBeanStyleMap.put("stackLayout", new JRADStyle("STACK_LAYOUT", true));
		mBeanStyleMap.put("springboard", new JRADStyle("SPRINGBOARD", true));
		mBeanStyleMap.put("springboardItem", new JRADStyle("SPRINGBOARD_ITEM", 
								   true));

		mBeanStyleMap.put("subTabLayout", new JRADStyle("SUB_TAB_LAYOUT",true));
        
        	mBeanStyleMap.put("infotile", new JRADStyle("INFOTILE", true));
        	mBeanStyleMap.put("tileHeader", new JRADStyle("TILE_HEADER", true));
		mBeanStyleMap.put("tile", new JRADStyle("TILE", true));
    	
        	mBeanStyleMap.put("infolet", new JRADStyle("INFOLET", true));
		mBeanStyleMap.put("infoletDashboard", 
                                  new JRADStyle("INFOLET_DASHBOARD", true));
                mBeanStyleMap.put("infoletDetail", 
                                  new JRADStyle("INFOLET_DETAIL", true));
        
		mBeanStyleMap.put("layeredLayout", new JRADStyle("LAYERED_LAYOUT",
								 true));
        
		mBeanStyleMap.put("layer", new JRADStyle("LAYER", true));
        
                // Second name for the BUTTON_SUBMIT style already registered for submitBean.
                mBeanStyleMap.put("submitButton", new JRADStyle("BUTTON_SUBMIT"));
        	mBeanStyleMap.put("tableLayout", new JRADStyle("TABLE_LAYOUT", 
								   true));
        	mBeanStyleMap.put("attachmentTable", new JRADStyle("ATTACHMENT_TABLE"));
        	mBeanStyleMap.put("panelSplitter", new JRADStyle("PANEL_SPLITTER", 
								   true)); 

        mBeanStyleMap.put("flexibleLayout", new JRADStyle("flexibleLayout", 
								   true)); 
        mBeanStyleMap.put("flexibleRowLayout", new JRADStyle("flexibleRowLayout", 
								   true)); 
        mBeanStyleMap.put("flexibleCellLayout", new JRADStyle("flexibleCellLayout", 
								   true)); 
        
        mBeanStyleMap.put("inlineMessage", new JRADStyle("INLINE_MESSAGE_BEAN"));
        mBeanStyleMap.put("attachmentLink", new JRADStyle("ATTACHMENT_LINK")); 
        mBeanStyleMap.put("messageBox", new JRADStyle("MESSAGE_BOX"));
        mBeanStyleMap.put("messageCheckBox", new JRADStyle("MESSAGE_CHECKBOX"));
        mBeanStyleMap.put("messageChoice", new JRADStyle("MESSAGE_POPLIST"));
		mBeanStyleMap.put("messageColorField", 
			new JRADStyle("MESSAGE_COLOR_FIELD_BEAN"));
        mBeanStyleMap.put("messageLovChoice", new JRADStyle("messageLovChoice")); 
        mBeanStyleMap.put("messageDateFiled", new JRADStyle("MESSAGE_DATE_FIELD"));
        mBeanStyleMap.put("messageInlineAttachment", 
        	new JRADStyle("MESSAGE_INLINE_ATTACHMENT"));
        
        mBeanStyleMap.put("messageList", new JRADStyle("MESSAGE_LIST_BEAN"));
		
        mBeanStyleMap.put("messageLovInput", new JRADStyle("LOV_TEXT"));
		
        mBeanStyleMap.put("messageRadioButton", 
        	new JRADStyle("MESSAGE_RADIO_BUTTON"));
        mBeanStyleMap.put("messageRadioGroup", 
        	new JRADStyle("MESSAGE_RADIO_GROUP"));
        mBeanStyleMap.put("messageRatingBar", 
          new JRADStyle("MESSAGE_RATING_BAR_BEAN"));
        mBeanStyleMap.put("messageStyledText", 
        	new JRADStyle("MESSAGE_TEXT"));
        mBeanStyleMap.put("messageTextInput", 
        	new JRADStyle("MESSAGE_TEXT_INPUT"));
        mBeanStyleMap.put("messageStaticStyledText", 
		new JRADStyle("LABEL"));
        mBeanStyleMap.put("messageDownload", 
        		new JRADStyle("MESSAGE_DOWNLOAD"));
        	mBeanStyleMap.put("messageSpinBox", 
  		   new JRADStyle("MESSAGE_SPIN_BOX_BEAN"));
        mBeanStyleMap.put("appSwitcher", new JRADStyle("APPLICATION_SWITCHER", 
                   true)); 

        mBeanStyleMap.put("breadCrumbs", new JRADStyle("BREAD_CRUMBS_BEAN", 
                   true)); 
        mBeanStyleMap.put("browseMenu", new JRADStyle("BROWSE_MENU", true)); 
        // button is registered as a region, so a button element gets NESTED_REGION style and its
        // own region metadata in processRegion or processRegionItem.
        mBeanStyleMap.put("button", new JRADStyle("BUTTON", true)); 
        mBeanStyleMap.put("lovActionButton", 
                          new JRADStyle("LOV_ACTION_BUTTON")); 
        mBeanStyleMap.put("tree", new JRADStyle("DEFAULT_TREE_BEAN", true)); 
        mBeanStyleMap.put("exportButton", new JRADStyle("EXPORT_BUTTON")); 
        mBeanStyleMap.put("footer", new JRADStyle("FOOTER", true)); 

        mBeanStyleMap.put("globalButton", new JRADStyle("GLOBAL_BUTTON_BEAN")); 
        mBeanStyleMap.put("globalHeader", 
                          new JRADStyle("GLOBAL_HEADER_BEAN", true)); 

        mBeanStyleMap.put("gauge", new JRADStyle("GAUGE")); 
        mBeanStyleMap.put("hgridHeirarchy", new JRADStyle("HGRID_HIERARCHY")); 
        mBeanStyleMap.put("link", new JRADStyle("LINK_BEAN", true)); 
        mBeanStyleMap.put("navigationBar", 
                          new JRADStyle("NAVIGATION_BAR", true)); 
        mBeanStyleMap.put("quickLink", new JRADStyle("QUICK_LINKS_BEAN")); 
        mBeanStyleMap.put("sideNav", new JRADStyle("SIDE_NAV_BEAN")); 
        mBeanStyleMap.put("subTabBar", new JRADStyle("SUB_TAB_BAR", true)); 
        mBeanStyleMap.put("tabBar", new JRADStyle("TAB_BAR_BEAN", true)); 
        mBeanStyleMap.put("train", new JRADStyle("TRAIN", true)); 
        mBeanStyleMap.put("trainStep", new JRADStyle("TRAIN_STEP")); 


        mBeanStyleMap.put("childNode", new JRADStyle("TREE_CHILD_BEAN")); 
        mBeanStyleMap.put("nodeDef", new JRADStyle("TREE_DEFINITION_BEAN")); 
        // These keys are already AK style names, so looking them up maps them to themselves while
        // marking them as regions.
        mBeanStyleMap.put("TREE_LEVEL_BEAN", 
                          new JRADStyle("TREE_LEVEL_BEAN", true)); 
        mBeanStyleMap.put("TREE_RECURSIVE_BEAN", 
                          new JRADStyle("TREE_RECURSIVE_BEAN", true)); 

        mBeanStyleMap.put("addTableRow", new JRADStyle("ADD_TABLE_ROW_BEAN")); 
        mBeanStyleMap.put("advancedTable", 
                          new JRADStyle("ADVANCED_TABLE_BEAN", true)); 
        mBeanStyleMap.put("hGrid", new JRADStyle("HGRID", true)); 
        mBeanStyleMap.put("multipleSelection", 
                          new JRADStyle("MULTIPLE_SELECTION_BEAN", true)); 
        mBeanStyleMap.put("singleSelection", 
                          new JRADStyle("SINGLE_SELECTION_BEAN", true)); 
        mBeanStyleMap.put("sortableHeader", 
                          new JRADStyle("SORTABLE_HEADER_BEAN")); 
        mBeanStyleMap.put("table", new JRADStyle("TABLE", true)); 
        mBeanStyleMap.put("tableFooter", 
                          new JRADStyle("TABLE_FOOTER_BEAN", true)); 
        mBeanStyleMap.put("totalRow", new JRADStyle("TABLE_FORMAT_BEAN")); 

        mBeanStyleMap.put("document", new JRADStyle("DOCUMENT_BEAN")); 
        mBeanStyleMap.put("globalButtonBarMenu", 
                          new JRADStyle("GLOBAL_BUTTON_BAR_BEAN", true)); 
        mBeanStyleMap.put("pageButtonBar", 
                          new JRADStyle("PAGE_BUTTON_BAR_BEAN", true)); 

        mBeanStyleMap.put("dataScope", 
                          new JRADStyle("DATA_SCOPE_BEAN", true)); 
        mBeanStyleMap.put("messageFileUpload", 
                          new JRADStyle("MESSAGE_FILE_UPLOAD_BEAN")); 
        mBeanStyleMap.put("messagePrompt", 
                          new JRADStyle("MESSAGE_PROMPT_BEAN")); 

        mBeanStyleMap.put("column", new JRADStyle("COLUMN_BEAN", true));
		mBeanStyleMap.put("columnGroup", new JRADStyle("COLUMN_GROUP_BEAN", true));
		mBeanStyleMap.put("graphTable", new JRADStyle("GRAPH_TABLE_BEAN", true));
		mBeanStyleMap.put("jetGraphTable", new JRADStyle("JET_GRAPH_TABLE_BEAN", true));
    	mBeanStyleMap.put("graph", new JRADStyle("GRAPH_BEAN", true));
		mBeanStyleMap.put("jetGraph", new JRADStyle("JET_GRAPH_BEAN", true));
    	
		mBeanStyleMap.put("accordionLayout", new JRADStyle("ACCORDION_LAYOUT", true));
		mBeanStyleMap.put("accordion", new JRADStyle("ACCORDION", true));
		mBeanStyleMap.put("formattedText", new JRADStyle("FORMATTED_TEXT_BEAN"));
		mBeanStyleMap.put("gantt", new JRADStyle("GANTT", true));
		mBeanStyleMap.put("jetGantt", new JRADStyle("JET_GANTT", true));
    	
        mBeanStyleMap.put("richContainer", new JRADStyle("RICH_CONTAINER_BEAN"));
        // Explicitly registered as not a region, so rich text editors stay plain items even when
        // they have children.
        mBeanStyleMap.put("richTextEditor", new JRADStyle("RICH_TEXT_EDITOR", false));
        mBeanStyleMap.put("messageRichTextEditor", 
                          new JRADStyle("MESSAGE_RICH_TEXT_EDITOR", false));
    	
        mBeanStyleMap.put("popUp", new JRADStyle("POPUP"));
    	
		mBeanStyleMap.put("masonryLayout", new JRADStyle("MASONRY_LAYOUT", true));
        mBeanStyleMap.put("masonryTile", new JRADStyle("MASONRY_TILE", true));


	}	





	/**
	 * Customization context with no layers; loadPage puts it on the MDS context when
	 * FND_DISABLE_OA_CUSTOMIZATIONS is Y, so elements are read without any customization layer
	 * applied.
	 */
	private static final CustomizationContext EMPTY_CUSTOMIZATION_CONTEXT = new CustContextImpl(new CustomizationLayer[0]);

	/**
	 * Eager singleton created when the class loads; the instance has no fields of its own and all
	 * shared state lives in the two static maps.
	 */
	private static JRAD2AKMapper sInstance = new JRAD2AKMapper();

        /**
         * Private constructor; the single instance is returned by getInstance().
         */
        private JRAD2AKMapper()
        {
        }

        /**
         * Builds the fully qualified regionMap document name of a region code.
         * If the region code already contains the application short name it
         * is returned unchanged.
         * @param appShortName application short name of the region.
         * @param regionCode region code of the region.
         * @return regionMap document name.
         */
	String getFullRegionCodeRegionMap(String appShortName, String regionCode)
	{

		// The region code is returned as given when appShortName is null or already occurs
		// anywhere inside regionCode; for example appShortName AP with regionCode APINVOICE
		// returns APINVOICE unchanged.
		String regionCodeMapFile = regionCode;

		// Skip concatenation if the full region code is passed.
		if (appShortName != null && regionCode.indexOf(appShortName) == -1)
		{
			// The 24 extra characters are the fixed text /oracle/apps/ (13) plus /regionMap/ (11);
			// the capacity is only a sizing hint, as StringBuffer grows when it is short.
			int buffersize =
						  appShortName.length() +
                                                regionCode.length() + 24;
			StringBuffer strBufXML = 
												new StringBuffer(buffersize);
			// Example: appShortName FND and regionCode MYREGION give
			// /oracle/apps/FND/regionMap/MYREGION.
			strBufXML.append("/oracle/apps/").append(appShortName).append("/regionMap/").append(regionCode);
			regionCodeMapFile = strBufXML.toString();
		}

		return regionCodeMapFile;
	}

	/**
	 * Builds the fully qualified JRAD page reference of a region code:
	 * /oracle/apps/&lt;app&gt;/pages/&lt;regionCode&gt;.&lt;regionCode&gt;
	 * @param appShortName application short name of the region.
	 * @param regionCode region code of the region.
	 * @return fully qualified JRAD reference.
	 */
	String getFullRegionCodeJRAD(String appShortName, String regionCode)
	{
		// A null argument only contributes 0 to the capacity; StringBuffer appends a null String
		// as the text null.
		int apDirLength = 0;
		int rcodeLength = 0;
		
		if ( appShortName != null )
			apDirLength = appShortName.length();
			
		if ( regionCode != null )
			rcodeLength = regionCode.length();
			
		String regionPage = regionCode;

		// 21 covers /oracle/apps/ (13), /pages/ (7) and the dot (1); the region code length is
		// doubled because the code appears twice.
		int buffersize =
				apDirLength +
				  (rcodeLength << 1 ) + 21;
		StringBuffer strBufXML = 
												new StringBuffer(buffersize);
		// Example: FND and MYPAGE give /oracle/apps/FND/pages/MYPAGE.MYPAGE, a page document whose
		// top element carries the same id as the document.
		strBufXML.append("/oracle/apps/").append(appShortName).append("/pages/").
			append(regionCode).
				append(".").append(regionCode);				  

		regionPage = strBufXML.toString();

		return regionPage;
  	}


	/**
	 * Get the singleton instance of JRAD2AKMapper .
	 *
	 * @return JRAD2AKMapper
	 */
	static JRAD2AKMapper getInstance()
	{
		// Returns the instance created at class load, so every caller shares the same static
		// caches.
		return sInstance;
	}

	/**
	 * Retrieve the equivalent AK style for the input JRAD style string.
	 * Unmapped styles are returned unchanged.
	 * @param JRADstyle the JRAD style for which mapped AK style to be
	 *                  retrieved.
	 * @return A mapped AK style string.
	 **************************************************************************/
	String getMappedStyle(String JRADstyle)
	{
		// A null style is answered before the map lookup, so the map never sees a null key.
		if ( JRADstyle == null )
			return null;
		
        	// The map is read twice; for example messageTextInput gives MESSAGE_TEXT_INPUT, while
        	// an unregistered name such as myBean comes back as myBean.
        	return (mBeanStyleMap.get(JRADstyle) != null )?
        		 ((JRADStyle)mBeanStyleMap.get(JRADstyle)).getStyle()
        		 :JRADstyle;
	}

	/**
	* Writes a diagnostic message in developer mode.
	***************************************************************************/
	void print(OAPageContext pageContext, String logMessage)
	{
		// Nothing is written unless the page is in developer mode and EXCEPTION level logging is
		// enabled; the message is written under the module name FND.
		if ((pageContext != null) && (logMessage != null))
		{
			if (pageContext.isDeveloperMode() && pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
			{
				pageContext.writeDiagnostics("FND", logMessage, OAFwkConstants.EXCEPTION);
			}
		}
	}

	/**
	 * Logs the message with a stack trace in developer mode.
 	 */
	void print(MDSContext mdsContext, String logMessage)
	{
		// Null context or message skips logging silently.
		if ((mdsContext != null) && (logMessage != null))
		{
			// The DEVELOPER_MODE property is read as a Boolean; the identity test below passes
			// only for the shared Boolean.TRUE instance, so the property has to be set with that
			// constant.
			Boolean isDeveloperMode = (Boolean)
					mdsContext.getProperty("DEVELOPER_MODE");
			if ((isDeveloperMode != null) &&
					(isDeveloperMode == Boolean.TRUE))
			{
				// Wrapping the text in a new Exception records the caller's stack trace in the
				// anonymous AppsLog at EXCEPTION level.
				AppsLog.getAnonymousLog().write(this.getClass().getName(),
					new Exception(logMessage), AppsLog.EXCEPTION);
			}
		}
	}

	/**
	 * Returns whether the JRAD style is mapped to an AK region.
	 * @param JRADstyle JRAD element name
	 * @return boolean whether the style is a region
	 **************************************************************************/
	boolean isAKRegion(String JRADstyle)
	{
		
		// An unregistered name gives no entry and so false, which processRegion and
		// processRegionItem take to mean the element is a plain item.
		JRADStyle mdsStyle = (JRADStyle)mBeanStyleMap.get(JRADstyle);
		// Styles that are not registered are region items.
		return (mdsStyle != null)? mdsStyle.isRegion():false;
	}
       
        /**
         * Returns the MDS reference cached for the region code and application.
         * @param regionCode region code
         * @param appId application id
         * @return mapped MDS reference
         */
        String getMappedRegionCode(String regionCode, int appId)
        {
                 
                // The key is the region code followed directly by the numeric application id, for
                // example MYREGION and 0 give MYREGION0; getRootMElement and loadPage build the
                // same key.
                return (String)sAKRegionCodeMap.get(regionCode + appId);
        }    

	/**
	 * Finds the root MElement of a region and caches its MDS reference
	 * for the region code and application. For request modes 1 and 2 the
	 * region code is an MDS reference itself, otherwise the regionMap
	 * document of the application is looked up.
	 * @param mdsContext current MDS context.
	 * @param regionCode region code of the region.
	 * @param appShortName application short name of the region.
	 * @param requestMode request mode.
	 * @param rootAM root application module.
	 * @return root node of the region
	 **************************************************************************/
	MElement getRootMElement(MDSContext mdsContext,
							 String regionCode,
							 String appShortName,
							 int requestMode,
							 OAApplicationModule rootAM) 
				throws MetadataDefException
	{
		// Root element of the region; stays unassigned only on paths that throw.
		MElement nestedRegionNode;
		// MDS reference stored in the region code map at the end of the method.
		String fullRegionCode;
		
		// The application id is resolved on both branches because it forms part of the cache key
		// used at the end.
		int appId = OAWebBeanFactoryImpl
                     .getAppId(rootAM,
                     appShortName);

		// Request modes 1 and 2 pass an MDS reference in regionCode; every other mode treats it as
		// an AK region code resolved through the application's regionMap document.
		if ((requestMode != 1) && (requestMode != 2))
		{
			// An application not marked as migrated fails with a MetadataDefException before any
			// lookup, which callers see as a checked exception rather than an OAException.
			if (!OAWebBeanFactoryImpl.isApplicationMigratedtoJRad(rootAM, appId))
			{
				throw new MetadataDefException(new Throwable(), null, null, true);
			}

			// Builds /oracle/apps/<app>/regionMap/<regionCode> unless the code already contains
			// the short name.
			fullRegionCode = getFullRegionCodeRegionMap(appShortName, regionCode);
			try
			{
				// May return null, in which case no function code is set and nothing is cached
				// below.
				nestedRegionNode = MElement.findElement(mdsContext, fullRegionCode);
				if (nestedRegionNode != null)
				{
					String functionCode = null;
					// A pageLayout root carries the function itself; any other root has it read
					// from its first content child.
					if ("pageLayout".equals(nestedRegionNode.getLocalName(mdsContext)))
					{
						functionCode = (String)nestedRegionNode.getAttributeValue(mdsContext, FUNCTION);
					}
					else
					{
						MElementList contents = nestedRegionNode.getChildren(mdsContext, Constants.CONTENT);
						if (contents != null && contents.length() > 0 && contents.element(0) != null)
						{
							functionCode = (String)contents.element(0).getAttributeValue(mdsContext, FUNCTION);
						}
					}
					// Only a non-empty function code is stored, so an oaFunctionCode property from
					// an earlier request stays when the region names none.
					if (functionCode != null && !"".equals(functionCode))
					{
						mdsContext.setProperty("oaFunctionCode", functionCode);
					}
				}
			} catch (Exception e) {
				// Every exception in this branch, runtime ones included, is rethrown as
				// FND_NO_REGION_DATA with the region code as the REGIONCODE token and the original
				// as cause.
				throw new OAException(
							"FND", "FND_NO_REGION_DATA",
							new MessageToken[]{ 
								new MessageToken("REGIONCODE",
																 regionCode) }, e);
			}
		}	
		else {
			try
			{
				// In these modes regionCode is itself the MDS reference to look up.
				nestedRegionNode = MElement.findElement(mdsContext, regionCode);

				// Mode 1 treats the found element as a page: its first content becomes the region
				// and that content's string reference becomes the cached value. Mode 2 keeps the
				// found element and caches regionCode as given.
				if (requestMode == 1)
				{
					// Use the first content of the page and its reference.
					MElementList contents = nestedRegionNode.getChildren(mdsContext, Constants.CONTENT);
					// Without a content grouping the page element itself stays the region.
					if (contents != null)
					{
						nestedRegionNode = contents.element(0);
					}
					// OAFwkUtils builds the reference string of the content element, which
					// loadPage later passes to findElement.
					fullRegionCode = OAFwkUtils.
						getStringReference(mdsContext, nestedRegionNode);
				}
				else
				{
					// In mode 2 the cached reference is exactly the input.
					fullRegionCode = regionCode;
				}

				// Unlike the regionMap branch, the property is overwritten here even when the
				// function attribute is null.
				mdsContext.setProperty("oaFunctionCode",
					(String)nestedRegionNode.getAttributeValue(mdsContext, FUNCTION));

			} catch (MetadataDefException e) {
				// Only metadata and MDS runtime failures are converted here; other exceptions in
				// this branch propagate unchanged.
				throw new OAException(
							"FND", "FND_NO_REGION_DATA",
							new MessageToken[]{ 
								new MessageToken("REGIONCODE",
																 regionCode) }, e);
			} catch(MDSRuntimeException e){
			
				// Same message and token as above, so callers cannot tell which lookup failure
				// occurred.
				throw new OAException(
							"FND", "FND_NO_REGION_DATA",
							new MessageToken[]{ 
								new MessageToken("REGIONCODE",
																 regionCode) }, e);			
			}	
		}	 
			
				// Same key format that getMappedRegionCode and loadPage read.
				String regionCodeKey = regionCode + appId;
				
            			// The first reference seen for a key is kept: a later call for the same
            			// region code and application does not replace it, even if it resolved a
            			// different reference.
            			if( (nestedRegionNode != null) &&
            				(sAKRegionCodeMap.get(regionCodeKey) ==null)) 
            			{
					sAKRegionCodeMap.put(regionCodeKey,
										fullRegionCode);
            			}		


		// Can be null only when the regionMap lookup returned null; in that case nothing was
		// cached.
		return nestedRegionNode;
	}

	/**
	 * Sets up the customization context of the MDS context from the current
	 * session (function, verticalization, portlet or user, localization,
	 * org, responsibility, site), finds the root node of the region and
	 * builds and caches its web bean metadata. Finally the personalized
	 * default values are registered in the transaction unless disabled.
	 * @param pageContext current page context
	 * @param regionCode region code, or the MDS reference if searchCriteria is true
	 * @param oaApplicationCode application short name
	 * @param searchCriteria whether regionCode is already an MDS reference
	 */
	void loadPage(OAPageContext pageContext, String regionCode, String oaApplicationCode, boolean searchCriteria) throws MetadataDefException
	{

	
		// Stays null until findElement succeeds; the finally block below also uses it.
		MElement nestedRegionNode = null;
		MDSContext mdsContext = pageContext.getMDSContext();
		OAApplicationModule appMod = pageContext.getRootApplicationModule();
		
		// A non-null reference path selects the portlet layer instead of the user layer further
		// down.
		String portletId = (String)pageContext.getReferencePath();
		// String.valueOf never returns null, so userId is always non-null text.
		String userId = String.valueOf(appMod.getOADBTransaction()
									   .getUserId());
		
		CustomizationContext ctx;
                // When the profile is Y, a fresh context collects the session properties instead
                // of the MDS context's own, so the live context is not filled.
                boolean isDisableCustomization = "Y".equalsIgnoreCase(pageContext.getProfile("FND_DISABLE_OA_CUSTOMIZATIONS"));
                if(isDisableCustomization)
                {
                  // Filled below and later parked under _OA_DEFAULT_CONTEXT rather than used for
                  // reading.
                  ctx = new CustContextImpl();
                }
                else
                {
                   // The MDS context's own customization context is filled in place.
                   ctx = mdsContext.getCustomizationContext();
                }
          // The function from the application module or URL wins; a null or empty one falls back
          // to the oaFunctionCode property set by getRootMElement.
          String functionCode = getFunctionName(pageContext,null);
		
      if((functionCode == null) || (functionCode.equals(""))){
      	// A property holding only blanks is treated as no function.
      	functionCode = (String)mdsContext.getProperty("oaFunctionCode");
      		if (functionCode != null && functionCode.trim().length() == 0)
      			functionCode = null;
      
      }

		// Set even when null, so the function layer follows the current request.
		ctx.setProperty("function",functionCode);


                //Setting Verticalization ID in the CustomizationContext
                String verticalizationID = pageContext.getProfile("FND_INDUSTRY_ID");
                // The verticalization layer is only set for a non-blank FND_INDUSTRY_ID.
                if( verticalizationID != null && verticalizationID.trim().length() > 0)
                	ctx.setProperty("verticalization",verticalizationID);
             
		// Since userId is never null, the choice depends only on the reference path; for example
		// user 1001 with reference path P1 gives portlet layer 1001_P1.
		if (portletId != null && userId != null)
		{
			ctx.setProperty("portlet" ,userId+"_"+portletId);
		}
		else if (userId != null)
		{
			ctx.setProperty("user",userId);
		}
		
                // Localization code is read as a web bean value from the root application module.
                String locCode = (String)((OAPageContextImpl)pageContext).getWebBeanValue(appMod, "_localizationCode");
		ctx.setProperty("localization",locCode);

                OAWebBeanFactoryImpl factory = (OAWebBeanFactoryImpl)pageContext.getWebBeanFactory();
                // Org used for org-level personalization, as computed by the web bean factory.
                String org = factory.getOrgIdForPersonalization(pageContext);
                ctx.setProperty("org", org);

		// A responsibility id of -1 means none and leaves the layer null; for example 20420
		// becomes the text 20420.
		int respID = ((OAPageContextImpl)pageContext).getResponsibilityId();
		ctx.setProperty("responsibility",
												(respID == -1)?null:Integer.toString(respID));

                // The site layer is always 0.
                ctx.setProperty("site", "0");
				
                // With customizations disabled the MDS context reads through the empty context;
                // the filled one is kept under _OA_DEFAULT_CONTEXT, and functionCode is cleared so
                // the last step of the try block does not set a function on the empty context.
                if(isDisableCustomization)
                {
                  mdsContext.setCustomizationContext(EMPTY_CUSTOMIZATION_CONTEXT);
                  mdsContext.setProperty("_OA_DEFAULT_CONTEXT", ctx);
                  functionCode = null;
                } 
				
				// The user's translation language is exposed to MDS as languageID only when known.
				String languageID = pageContext.getOANLSServices().getUserTranslationISOCode();
				if(languageID != null)
				{
					mdsContext.setProperty("languageID", languageID);
				}
		
		// MDS reference of the root element to load.
		String regionDef = null;
		// With searchCriteria the region code is already the MDS reference; otherwise the
		// reference cached by getRootMElement under region code plus application id is used, so
		// that call has to have run first for this region.
		if (searchCriteria)
			regionDef = regionCode;
		else {
                	// Same application id lookup as in getRootMElement, so both build the same
                	// key.
                	int appId = OAWebBeanFactoryImpl
                     			.getAppId(appMod,
                     			oaApplicationCode);

			regionDef = (String)(sAKRegionCodeMap.get(regionCode + appId));
		}

		try
		{
			// Reads the root element through the customization context set up above.
			nestedRegionNode = MElement.findElement(mdsContext, regionDef);
			// The request mode becomes part of the transaction key.
			int requestMode = ((OAPageContextImpl)pageContext).getRequestMode();
			// The root element is kept in the transaction under FWK_MELEMENT_HIERARCHY followed by
			// the mode, for example FWK_MELEMENT_HIERARCHY1 for mode 1, so each mode keeps its own
			// hierarchy.
			pageContext.getRootApplicationModule().getOADBTransaction().
				putTransientValue("FWK_MELEMENT_HIERARCHY"+requestMode,nestedRegionNode);
    		
		} catch (MetadataDefException e) {
			// Lookup failures surface as FND_NO_REGION_DATA with the region code as token.
			throw new OAException(
						"FND", "FND_NO_REGION_DATA",
						new MessageToken[]{ 
							new MessageToken("REGIONCODE",
															 regionCode) }, e);
		} catch(MDSRuntimeException e){
			// Same conversion for MDS runtime failures.
			throw new OAException(
						"FND", "FND_NO_REGION_DATA",
						new MessageToken[]{ 
							new MessageToken("REGIONCODE",
															 regionCode) }, e);			
		}

		try
		{
			// Pages opened from the personalization administration link
			// always get freshly processed metadata.
			String tmpPersParam = pageContext.getParameter("PersonalizationParam");
			// Same test as fromPersonalizationTool: such requests skip the session store and the
			// cache lookup below and always rebuild.
			if (tmpPersParam != null && "PersonalizationParamAdmin".equals(tmpPersParam) && !pageContext.isFormSubmission())
			{
				// Rebuilt metadata is still written to the element cache by processPage.
				processPage(mdsContext, nestedRegionNode);
				return;
			}

			//put the customization context in the session so that it can be picked up later
			pageContext.putSessionValueDirect(getCustomizationKey(pageContext),mdsContext.getCustomizationContext());
					
			//Get metadata from cache
			if(this.getCachedMetaData(mdsContext,nestedRegionNode, true) != null)
			{
				// A cache hit returns early; the finally block still registers default values.
				return;
			}

			// Builds and caches the metadata tree for the root element.
			processPage(mdsContext, nestedRegionNode);
			
			// The function is written to whatever customization context MDS holds after
			// processing; it is skipped when customizations are disabled because functionCode was
			// cleared.
			if(functionCode !=null && !functionCode.equals(""))
			{
				mdsContext.getCustomizationContext().setProperty("function",functionCode);
			}
			
		} finally {
			// The finally block runs on every path, including early returns and thrown exceptions;
			// only the profile value N (any case) turns default registration off.
			if(!"N".equalsIgnoreCase(pageContext.getProfile("FND_OA_ENABLE_DEFAULTS")))
			{
				// A new map per call records the view usage of each advanced table met during this
				// walk.
				setDefaultValue(pageContext, nestedRegionNode, null, new HashMap(10));
			}
		}
	}

	/**
	 * Walks the element tree and registers the personalized default value
	 * of every item bound to a view attribute in the transaction. Items
	 * under an advanced table use the view usage of the table.
	 **************************************************************************/
	private void setDefaultValue(OAPageContext pageContext, MElement nestedRegion, String parentViewUsage, HashMap viewUsagesWithSubTabLayoutAttrs)
	{
		// Reads through the page's MDS context so that customized attribute values are seen.
		MDSContext mdsContext = pageContext.getMDSContext();
		// Starts as the usage passed in by the caller and is replaced only when this element is an
		// advanced table.
		String viewUsage = parentViewUsage;
		// Without an MDS context nothing is registered.
		if (mdsContext == null)
		{
			return;
		}

		// Element name, used to spot advanced tables and to pick which default attribute to read.
		String type = nestedRegion.getLocalName(mdsContext);

		// An element with a contents grouping is treated as a container and its children are
		// walked; any other element is a leaf that may hold a default value.
		if (nestedRegion.getChildren(mdsContext, CONTENTS_GROUPING_ATTR) != null)
		{
			// An advanced table passes its own local reference down as parentViewUsage and records
			// its view usage name under that reference.
			if ("advancedTable".equals(type)) {
				// The local reference serves as a key into the map, not as a view usage name.
				viewUsage = nestedRegion.getLocalRef(mdsContext);
                           			
				// View usage declared on the table element.
				String advancedTableVO = (String)nestedRegion.getAttributeValue(mdsContext, VIEW_USAGE_NAME);

				if (advancedTableVO != null) {
					// Example: table with local reference ResultsTable and view usage EmpVO1
					// records ResultsTable to EmpVO1, so its columns, which name no view usage,
					// resolve to EmpVO1.
					viewUsagesWithSubTabLayoutAttrs.put(viewUsage, advancedTableVO);
				}
			}

			// get all groupings
			Enumeration all = nestedRegion.getGroupings(mdsContext);
			// Every grouping is walked, not just contents, so items in headers or footers are
			// reached too.
			while (all.hasMoreElements())
			{
				AttributeKey key = (AttributeKey)all.nextElement();
				MElementList childrenList = nestedRegion.getChildren(mdsContext, key);
				for (int i = 0; (childrenList != null) && (i < childrenList.length()); i++) 
				{
                    // Non-table containers pass on the usage they received, so a column nested in
                    // layouts below an advanced table still finds the table's entry.
                    setDefaultValue(pageContext, childrenList.element(i), viewUsage, viewUsagesWithSubTabLayoutAttrs);
				}
			}
		}
		else {
			// The leaf's own view usage wins over the one inherited from an enclosing table.
			String viewUsageToUse = (String)nestedRegion.getAttributeValue(mdsContext, VIEW_USAGE_NAME);

			if (viewUsageToUse == null && parentViewUsage != null)
			{
				// Falls back to the view usage recorded for the enclosing advanced table; without
				// one the item is skipped.
				viewUsageToUse = (String)viewUsagesWithSubTabLayoutAttrs.get(parentViewUsage);
			}

			// Items with no view usage have nothing to default.
			if (viewUsageToUse != null) {
				String viewAttribName =
						(String)nestedRegion.getAttributeValue(mdsContext, VIEW_ATTRIBUTE_NAME);

                                // A default needs a target attribute as well.
                                if (viewAttribName != null) {
                                        
                                        String defaultValue = null;

					// Text inputs and LOV inputs read the translatable default value; every other
					// item reads the plain default value.
					if (!"messageTextInput".equals(type) &&
						!"messageLovInput".equals(type))
					{
						defaultValue =
								(String)nestedRegion.getAttributeValue(mdsContext, DEFAULT_VALUE);
					}
					else{
						defaultValue =
								(String)nestedRegion.getAttributeValue(mdsContext, TRANSLATABLE_DEFAULT_VALUE);
					}
					
					// Empty defaults are ignored, so no keys are written for them.
					if (defaultValue != null && !"".equals(defaultValue))
					{
						OAApplicationModule rootAM = pageContext.getRootApplicationModule();
						// Full definition name of the root application module, used so defaults of
						// different pages do not collide.
						String pageDefName = rootAM.getDefFullName();
						// Prefix shared by all default value keys in the transaction.
						String constant = "OA_FND_PERZ_DEFAULT_VALUE";
						
						// Capacity is the exact length of the longer key: prefix, page name, view
						// usage and attribute name plus three dots.
						int capacity = pageDefName.length() + 1 +
                            viewUsageToUse.length() +
                            1 + viewAttribName.length() +
                            1 + constant.length();
                        StringBuffer strBufDefault = 
                        new StringBuffer(capacity);
                       
                        // Example: root module xx.MyAM, view usage EmpVO1 and attribute Ename give
                        // OA_FND_PERZ_DEFAULT_VALUE.xx.MyAM.EmpVO1 here and
                        // OA_FND_PERZ_DEFAULT_VALUE.xx.MyAM.EmpVO1.Ename after the attribute is
                        // added.
                        strBufDefault.append(constant).append('.').append(pageDefName).append('.').append(viewUsageToUse);
						
                        // Key taken before the attribute is appended; it flags that the view usage
                        // has at least one default.
                        String defaultOptionExists = strBufDefault.toString();
                        strBufDefault.append('.').append(viewAttribName);
                        
                        // Metadata wrapper used only to read the data type and label of this item.
                        JRADWebBeanMetaData metaData = new JRADWebBeanMetaData(mdsContext, nestedRegion);

                        //Handling Date field
                        if("DATE".equals(metaData.getDataType(pageContext)))
                        {
                        		// Date defaults are expected in yyyy/MM/dd HH:mm:ss form; they are
                        		// parsed with NLS services and turned back into text with the
                        		// parsed value's toString.
                        		defaultValue = (pageContext.getOANLSServices().stringToDate(defaultValue, "yyyy/MM/dd HH:mm:ss")).toString();
                        }

                        // The label is shown together with the value; the UI node name stands in
                        // when the item has no label.
                        String label = metaData.getLabel(pageContext);
                        if (label == null)
                        {
                            	label = metaData.getUINodeName(pageContext);
                        }

                        // Encode as <value>~^|<label>
                        int size = defaultValue.length() + 3 + label.length();
                        // Capacity is the exact encoded length, value plus three separator
                        // characters plus label.
                        StringBuffer strBufEncodeDefault = 
                                                  new StringBuffer(size);
  			// Example: value 10 and label Department encode as 10~^|Department.
  			strBufEncodeDefault.append(defaultValue).append("~^|").append(label);
	
  			// Put the default values corresponding to this page into the transaction.
                        String defaultValueObj = strBufEncodeDefault.toString();
                        // Values from later items with the same key replace earlier ones in the
                        // transaction.
                        rootAM.getOADBTransaction().putValue(strBufDefault.toString(), defaultValueObj);
                        // Written once per item; any number of defaulted attributes of a view
                        // usage leave the same Y flag.
                        rootAM.getOADBTransaction().putValue(defaultOptionExists, "Y");
                   }
				}
			}
		}
        }

	

	/**
	 * Builds the web bean metadata of the region and caches it on the
	 * region element unless the region is a regionMap document.
	 **************************************************************************/
	private void  processPage(MDSContext mdsContext, MElement region)
	{
		// Wrapper metadata whose region metadata processRegion fills in.
		JRADWebBeanMetaData webBeanMetaData = null;
		// A null region builds and caches nothing.
		if (region != null)
		{
			//synchronized so that the metadata cache of a region is built once at a time
			synchronized(region){
			// Built inside the lock on the region element, so two requests do not build the same
			// region's tree at the same time.
			webBeanMetaData =
			  new JRADWebBeanMetaData(mdsContext, 
					  region);
			// Fills the wrapper's region metadata and caches metadata on each processed element.
			processRegion(mdsContext,webBeanMetaData, region);
			// Elements of regionMap documents are not written at this step; getRegionMData returns
			// the metadata processRegion built for the element.
			if (region.getDocumentReference(mdsContext).indexOf("regionMap") == -1)
			{
				updateMetaDataCache(mdsContext,region,( JRADWebBeanMetaData)webBeanMetaData.getRegionMData());
			}

		}
		}
	}

	/**
	 * Decides in the builders below whether an element goes through processRegion (has children)
	 * or processRegionItem.
	 */
	private boolean hasChildren(MDSContext mdscon, MElement instance) 
	{
		return instance.hasChildren(mdscon);
	}

	/**
	 * Builds the metadata of a region element and of all its children and
	 * caches it on the element.
	 **************************************************************************/
	void processRegion(MDSContext mdsContext, JRADWebBeanMetaData parentWebBeanMetaData, MElement parentMElement)
	{
			// Region metadata of parentMElement, returned to the caller through setRegionMData.
			JRADWebBeanMetaData webBeanMetaData = null;
			JRADWebBeanMetaData applMenuWebBeanMetaData = null;
			JRADWebBeanMetaData pageMenuWebBeanMetaData = null;
			JRADWebBeanMetaData globalMenuWebBeanMetaData = null;
			JRADWebBeanMetaData pageTitleBeanMetaData = null;
			JRADWebBeanMetaData lovRegionWebBeanMD = null;
			// Counts the page layout menus and title found below.
			int menuNum = 0;

			// Set when an LOV item has inline LOV contents, which suppresses loading its external
			// LOV region.
			boolean lovFlag = false;

			AttributeKey childNodeGroupAttrName = null;
			// Element name that decides the region style, the special groupings and the extra menu
			// entries.
			String parentLocalName = parentMElement.getLocalName(mdsContext);

		// The caller's metadata for this element gets its region style from the element name:
		// LIST_OF_VALUES for listOfValues, HGRID_HIERARCHY for a tree used as hGrid, the element
		// name for childNode and other trees, NESTED_REGION for other registered regions;
		// unregistered names keep their style.
		if ((parentLocalName != null) &&
			(parentLocalName.equals("listOfValues")))
	        {
                        parentWebBeanMetaData.setRegionStyle("LIST_OF_VALUES");
                }
		else if ((parentLocalName != null) &&
			(
				(parentLocalName.equals("childNode") || (parentLocalName.equals("tree")))
			)
		   )
	        {
			// A tree whose usage attribute is hGrid is shown as an HGrid hierarchy.
			if( parentLocalName.equals("tree") &&
					"hGrid".equals(parentMElement.getAttributeValue( mdsContext,USAGE_ATTR)) )
					parentWebBeanMetaData.setRegionStyle("HGRID_HIERARCHY");
			
			else
						parentWebBeanMetaData.setRegionStyle(parentLocalName);
		}
		else {

			// Only names registered as regions get NESTED_REGION; other containers keep the style
			// they already have.
			if (isAKRegion(parentLocalName))
			{
				parentWebBeanMetaData.setRegionStyle("NESTED_REGION");
			}
		}

		// A second metadata object for the same element becomes the region metadata: it takes the
		// grouping of the caller's metadata and receives the children array at the end.
		webBeanMetaData = new JRADWebBeanMetaData(mdsContext, parentMElement);
		
		//Set grouping attribute for the region itself.
		webBeanMetaData.setGrouping(parentWebBeanMetaData.getGrouping());
		//Set region attribute in parentWebBeanMetaData
		parentWebBeanMetaData.setRegionMData(webBeanMetaData);

		//Train steps are processed separately.
        if((parentLocalName != null) && (parentLocalName.equals("train")))
		{
			// Train regions skip groupings, page menus and the element cache; their children are
			// built only from the contents grouping.
			processTrainRegion(mdsContext,webBeanMetaData);
			// Returning here leaves the train element without metadata cached by this method.
			return;
		}

			
		// Page level menus and title of a page layout
        if(parentLocalName.equals("pageLayout"))
        {
			// A page layout gets up to four extra metadata objects built on the page element
			// itself, for page menu, application menu, global menu and window title, each only
			// when its attribute is set; they are added after all grouping children.
			if ((String)parentMElement.getAttributeValue(mdsContext, PAGE_MENU) != null) 
			{
				pageMenuWebBeanMetaData = new JRADWebBeanMetaData(mdsContext, parentMElement);
				pageMenuWebBeanMetaData.setRegionStyle("PAGE_MENU");
				menuNum++;
			}
			if ((String)parentMElement.getAttributeValue(mdsContext, APPL_MENU) != null) {
				applMenuWebBeanMetaData = new JRADWebBeanMetaData(mdsContext, parentMElement);
				applMenuWebBeanMetaData.setRegionStyle("APPL_MENU");
				menuNum++;
			}

			if ((String)parentMElement.getAttributeValue(mdsContext, GLOBAL_MENU) != null) {
				globalMenuWebBeanMetaData = new JRADWebBeanMetaData(mdsContext, parentMElement);
				globalMenuWebBeanMetaData.setRegionStyle("GLOBAL_MENU");
				menuNum++;
			}

			if ((String)parentMElement.getAttributeValue(mdsContext, WINDOW_TITLE) != null) {
				pageTitleBeanMetaData = new JRADWebBeanMetaData(mdsContext, parentMElement);
				pageTitleBeanMetaData.setRegionStyle("PAGE_TITLE");
				menuNum++;
			}
		}

		// Groupings are processed in the order MDS returns them, which sets the order of the
		// children array.
		Enumeration groupings = parentMElement.getGroupings(mdsContext); 
		// Query results held back so they are added after the query's other children.
		MElementList results = null;
		// Collects the children metadata in display order; processTableSelection may insert at its
		// front.
		Vector lovTable = new Vector(10);

		while ((groupings != null) && groupings.hasMoreElements())
		{
			childNodeGroupAttrName = (AttributeKey)groupings.nextElement() ;
			// LOV mapping groupings never become child metadata.
			if (childNodeGroupAttrName.equals(LOVMAPPINGS_GROUPING))
				continue;
			if ((parentLocalName.equals("messageLovInput") ||
			      parentLocalName.equals("messageLovChoice")) &&
				childNodeGroupAttrName.equals(LOVCONTENTS_GROUPING)) 
			{
				// The inline LOV contents are still processed as a normal grouping below, since no
				// continue follows.
				lovFlag = true;
			}	
			else if (parentLocalName.equals("query") && childNodeGroupAttrName.equals(RESULTS_GROUPING)) {
				// Results are added after the other groupings.
				results = parentMElement.getChildren(mdsContext, childNodeGroupAttrName);
				// Result children are processed after all other groupings of the query.
				continue;
			}
			else if (parentLocalName.equals("advancedSearch") && childNodeGroupAttrName.equals(CRITERIA_GROUPING)) {
				// Advanced search criteria rows are flattened: their items are added directly to
				// this region's children.
				MElementList criteria = parentMElement.getChildren(mdsContext, childNodeGroupAttrName);
				if (criteria != null) {
					processCriteria(mdsContext, criteria, lovTable, childNodeGroupAttrName);
				}
				// Criteria rows themselves do not become children.
				continue;
			}

			MElementList childList =
				parentMElement.getChildren(mdsContext, childNodeGroupAttrName);

			if (childList != null) {
				// Each child gets its own metadata, recursing into processRegion for children that
				// have children.
				processGrouping(mdsContext, parentMElement, childList, lovTable, childNodeGroupAttrName);
			}
		}

		// An LOV without inline contents uses its external LOV region.
		if (parentLocalName.equals("messageLovChoice") || parentLocalName.equals("messageLovInput"))
		{
			// Without inline contents the LOV's external region element, if any, is loaded and
			// appended as the last child.
			if (lovFlag == false)
			{
				MElement lovMElement = (MElement)parentMElement.
											getAttributeValue(mdsContext,
											JRADWebBeanMetaData.
											EXTERNALLISTOFVALUES_ATTR);
				if (lovMElement != null)
				{
					lovRegionWebBeanMD = new JRADWebBeanMetaData(mdsContext, lovMElement);		
					// The external LOV region gets its own metadata tree and element cache entry.
					processRegion(mdsContext,lovRegionWebBeanMD, lovMElement);

				}
			}
		}

		if ("flex".equals(parentLocalName)) {
			// A flex element also passes through item processing so its metadata gets the KEY_FLEX
			// or DESCRIPTIVE_FLEX style.
			processRegionItem(mdsContext,parentWebBeanMetaData, parentMElement);
		}

		// Put the query results into the Vector.
		if (parentLocalName.equals("query") && (results != null)) {
			// Results come last among grouping children, after search fields and buttons of the
			// query.
			processGrouping(mdsContext, parentMElement, results, lovTable, RESULTS_GROUPING);
		}

		// Put the page menu meta data into the Vector.
		if (pageMenuWebBeanMetaData != null) {
			// Fixed order after grouping children: page menu, application menu, global menu, page
			// title, then the external LOV region.
			lovTable.addElement(pageMenuWebBeanMetaData);
		}

		// Put the components other than page menu into the Vector.
		if (applMenuWebBeanMetaData != null) {
			lovTable.addElement(applMenuWebBeanMetaData);
		}
		if (globalMenuWebBeanMetaData != null) {	
			lovTable.addElement(globalMenuWebBeanMetaData);
		}
		if (pageTitleBeanMetaData != null) {	
			lovTable.addElement(pageTitleBeanMetaData);
		}
		if (lovRegionWebBeanMD != null) {	
			lovTable.addElement(lovRegionWebBeanMD);
		}

		// Vector turned into the typed children array of the region metadata.
		webBeanMetaData.setWebBeanChildrenMetaData((JRADWebBeanMetaData[])
		OACommonUtils.toArray(
			new JRADWebBeanMetaData[0], lovTable));

		// The element now carries its region metadata, which getCachedMetaData and
		// getJRADWebBeanMetaData read back.
		updateMetaDataCache(mdsContext, parentMElement, webBeanMetaData);

	}

	/**
	 * Sets the style of an item element. Flex items get the key or
	 * descriptive flex style; region styles get a nested region metadata.
	 **************************************************************************/
	void processRegionItem(MDSContext mdsContext, JRADWebBeanMetaData parentWebBeanMetaData,
		MElement parentMElement)
	{
		// Names are matched exactly and case-sensitively.
		String parentLocalName = parentMElement.getLocalName(mdsContext);

		if ((parentLocalName != null) &&
			(parentLocalName.equals("childNode")))
		{	
                	// childNode items take their own element name as region style, as in
                	// processRegion.
                	parentWebBeanMetaData.setRegionStyle(parentLocalName);
		}
		else if (parentLocalName.equals("flex"))
		{
			// Flex style is matched case-insensitively; any other value leaves the style as it is.
			String flexStyle = (String)parentMElement.getAttributeValue(mdsContext, FLEX_STYLE_ATTR);

			if("Key".equalsIgnoreCase(flexStyle))
			{
				parentWebBeanMetaData.setRegionStyle("KEY_FLEX");
			}
			else if("Descriptive".equalsIgnoreCase(flexStyle))
			{
				parentWebBeanMetaData.setRegionStyle("DESCRIPTIVE_FLEX");
			}


		}
		// A childless element registered as a region, such as an empty header, still gets region
		// metadata without children and the NESTED_REGION style.
		if (isAKRegion(parentLocalName))
		{
			JRADWebBeanMetaData webBeanMetaData = new JRADWebBeanMetaData(mdsContext, parentMElement);
			// The region metadata reports the same grouping as the item metadata.
			webBeanMetaData.setGrouping(parentWebBeanMetaData.getGrouping());
			parentWebBeanMetaData.setRegionStyle("NESTED_REGION");
			parentWebBeanMetaData.setRegionMData(webBeanMetaData);
		}
	}

	/**
	 * Builds the metadata of each child of a grouping and adds it to the
	 * vector. A table selection grouping outside an advanced table is
	 * handled by processTableSelection.
	 **************************************************************************/
	private void processGrouping(MDSContext mdsContext,
	 	MElement parentMElement, MElementList childList, Vector vect, AttributeKey childNodeGroupAttrName)
	{
		// Needed to tell advanced tables apart from other tables below.
		String parentLocalName = parentMElement.getLocalName(mdsContext);

		if ( childList != null)
		{
			for (int i = 0; i < childList.length(); i++)
			{
				// For a table selection grouping outside an advanced table, the whole list is
				// handed to processTableSelection on the first pass and the loop ends, so only its
				// first element is used. Advanced tables keep their selection element as a normal
				// child.
				if (childNodeGroupAttrName.equals(TABLE_SELECTION_GROUPING_ATTR) && 
					!parentLocalName.equals("advancedTable") )
				{
					processTableSelection(mdsContext,childList, vect);
					return;
				}
				
				// Each child records the grouping it came from, which later code reads back
				// through getGrouping.
				JRADWebBeanMetaData childWebBeanMetaData = new JRADWebBeanMetaData(mdsContext, childList.element(i));
				childWebBeanMetaData.setGrouping(childNodeGroupAttrName);
				// Elements with children become regions; childless ones are processed as items.
				if(hasChildren(mdsContext,childList.element(i)))
				{
					processRegion(mdsContext,childWebBeanMetaData,childList.element(i));
				}
				else {
					processRegionItem(mdsContext,childWebBeanMetaData,childList.element(i));
				}
				// Appended after children of earlier groupings, keeping grouping order.
				vect.addElement(childWebBeanMetaData);
			}
		}

	}

	/**
	 * Builds the metadata of the items of each advanced search criteria row.
	 * Styled text and form value items get the id of the row's input item
	 * as criteria item id.
	 */
	private void processCriteria(MDSContext mdsContext,
	 	MElementList childList, Vector vect, AttributeKey childNodeGroupAttrName)
	{
		// Metadata of the current row item, built fresh for each item.
		JRADWebBeanMetaData childWebBeanMetaData;

		if ( childList != null)
		{
			for (int i = 0; i < childList.length(); i++)
			{
				
				// Criteria rows without children add nothing.
				if(hasChildren(mdsContext,childList.element(i))) {
					// Only the contents grouping of a row is used.
					MElementList cnlst = childList.element(i).getChildren(mdsContext, CONTENTS_GROUPING_ATTR);
					// The first row item that is neither styled text nor a form value is taken as
					// the row's input item, for example Ename in a row of messageStyledText and
					// messageTextInput Ename.
					MElement formElem = null;
					for (int j = 0; j < cnlst.length(); j++) 
					{
						String type = cnlst.element(j).getLocalName(mdsContext);
						if (!"messageStyledText".equals(type) && !"formValue".equals(type)) {
							formElem = cnlst.element(j);
							break;
						}
					}  // form element
					// Every item of the row, label and hidden value included, becomes a child of
					// the search region.
					for (int j = 0; j < cnlst.length(); j++) 
					{
	                                        
						childWebBeanMetaData = new JRADWebBeanMetaData(mdsContext, cnlst.element(j));
						String tyPe = cnlst.element(j).getLocalName(mdsContext);
						// Label and hidden items point to the input by its local reference with
						// any dotted prefix removed, for example region1.Ename becomes Ename;
						// getAdvancedSearchLabelItemMData and getAdvancedSearchHiddenItemMData
						// match on this id.
						if (formElem != null && ("messageStyledText".equals(tyPe) || "formValue".equals(tyPe))) {
							String ref = formElem.getLocalRef(mdsContext);
							int dot = ref.lastIndexOf('.');
							if (dot != -1) {
								ref = ref.substring(dot + 1);
							}
							// Written on the element of the metadata through the MDS context.
							childWebBeanMetaData.getJRADMElement(mdsContext).setAttributeValue(mdsContext,CRITERIA_ITEM_ID_ATTR,ref);
						}
						// All criteria items share the criteria row grouping whatever grouping
						// held them in MDS.
						childWebBeanMetaData.setGrouping(CRITERIA_ROW_ATTR);
						// criteriaGroupID records the id of the row each item came from, so items
						// of one row can be grouped again.
						childWebBeanMetaData.getJRADMElement(mdsContext).setAttributeValue(mdsContext,
												AttributeKey.getAttributeKey("criteriaGroupID"),
										childList.element(i).getAttributeValue(mdsContext, ID_ATTR));
						// LOV inputs go through processRegion so their LOV contents or external
						// LOV region are loaded; other items stay items.
						if ("messageLovInput".equals(tyPe)) {
							processRegion(mdsContext,childWebBeanMetaData,cnlst.element(j));
						} else {
							processRegionItem(mdsContext,childWebBeanMetaData,cnlst.element(j));
						}
						vect.addElement(childWebBeanMetaData);
					} // for each sub element
				} // hasChildren()
			}
		}
	}

	String getFunctionName(OAPageContext pageContext, MElement rootNode){
		// The function from the application module or URL wins over anything in metadata.
		String functName  = OAWebBeanFactoryImpl
                      .getFunctionNameFromAppModORUrl(pageContext);
    if((functName != null) && (!"".equals(functName))){
    	return functName;
    }		
    
    // loadPage and getCustomizationKey pass null here, so they only ever get the first source.
    if (rootNode == null)
    	return null;
    else if ("pageLayout".equals(rootNode.getLocalName(
  
		      pageContext.getMDSContext()))) {
		// Only a pageLayout root supplies a fallback function; other roots give null.
		return (String)rootNode.getAttributeValue(
		      pageContext.getMDSContext(), FUNCTION);
	}
  return null;
	}

	/**
	 * Builds the train step metadata of a train region.
	 **************************************************************************/
	private void processTrainRegion(MDSContext mdsContext,
		JRADWebBeanMetaData parentWebBeanMetaData)
	{
		
		// Reads the train element from the region metadata built in processRegion.
		MElement parentMElement = parentWebBeanMetaData.getJRADMElement(mdsContext);
		MElementList trainSteps = 
			parentMElement.getChildren(mdsContext,Constants.CONTENTS);
		
		// Sized from the number of steps, so every slot is filled and no children other than steps
		// appear.
		JRADWebBeanMetaData [] childrenMeta = new JRADWebBeanMetaData[trainSteps.length()];

		for (int i = 0; i < trainSteps.length(); i++)
		{
			JRADWebBeanMetaData mData = new JRADWebBeanMetaData(mdsContext, trainSteps.element(i));
			// Every child is a train step whatever its element name, grouped under contents.
			mData.setRegionStyle("TRAIN_STEP");
			mData.setGrouping(Constants.CONTENTS);
			childrenMeta[i] = mData;
		}		
		
		parentWebBeanMetaData.setWebBeanChildrenMetaData(childrenMeta);
	}


	/**
	 * Replaces a single or multiple selection element by a radio button or
	 * check box item placed first in the vector, and adds the metadata of
	 * the selection contents.
	 **************************************************************************/
	private void processTableSelection(MDSContext mdsContext,
		MElementList childList, Vector vect)
	{
		// Only the first element of the selection grouping is used.
		MElement mElement = childList.element(0);

		if ((childList == null) || (mElement == null)) 
			return;
	
		JRADWebBeanMetaData singleSelectionWebBeanMetaData = null;
		mdsContext.getMetadataManager();
		
		MutableMElementWrapper meBuilder = null;
		// Element name becomes the region item style of the new metadata.
		String localName = mElement.getLocalName(mdsContext);

		// A singleSelection is shown as a messageRadioButton and any other element here, meaning a
		// multipleSelection, as a messageCheckBox; the wrapper keeps namespace, document reference
		// and the original element.
		if (localName.equals("singleSelection"))
		{
			meBuilder = new MutableMElementWrapper(mElement.getNamespace(mdsContext), "messageRadioButton", mElement.getDocumentReference(mdsContext),mElement);
		}
		else { // multipleSelection
			meBuilder = new MutableMElementWrapper(mElement.getNamespace(mdsContext), "messageCheckBox", mElement.getDocumentReference(mdsContext),mElement);
		}
		
		singleSelectionWebBeanMetaData = 
					new JRADWebBeanMetaData(mdsContext, meBuilder);
		// The metadata keeps the original selection name as region item style while its element
		// reports the replacement name.
		singleSelectionWebBeanMetaData.setRegionItemStyle(localName);

		// Contents of the selection, such as selection buttons, become further children of the
		// table.
		MElementList childrenlst = mElement.getChildren(mdsContext, Constants.CONTENTS);
		for (int i = 0; childrenlst != null && i < childrenlst.length(); i++) 
		{
			MElement childMElement = childrenlst.element(i);
			JRADWebBeanMetaData childJRADWebBeanMetaData = new JRADWebBeanMetaData(mdsContext,childMElement);
			childJRADWebBeanMetaData.setGrouping(Constants.CONTENTS);

			// Same region or item split as in processGrouping.
			if(hasChildren(mdsContext,childMElement))
			{
				processRegion(mdsContext,childJRADWebBeanMetaData,childMElement);
			}
			else {
				processRegionItem(mdsContext,childJRADWebBeanMetaData, childMElement);
			}
			
			// Contents are appended after children already in the vector; the radio button or
			// check box is then inserted at index 0, shifting everything right.
			vect.addElement(childJRADWebBeanMetaData);
		}

		// Put selection item at the very first position of the Vector.
		vect.insertElementAt(singleSelectionWebBeanMetaData, 0);

		return;
	}

	/**
	 * Builds the session key under which the customization context of the
	 * page is stored, from function, localization, site, org,
	 * responsibility, user, reference path and the disable customizations
	 * profile.
	 * @param pageContext OAPageContext of the page
	 * @return String the session key
	 */
	public String getCustomizationKey(OAPageContext pageContext)
	{
		// Initial capacity only; the buffer grows for longer keys.
		StringBuffer strBuf = new StringBuffer(64);

		OAApplicationModule appMod = null;
		appMod = 
				(OAApplicationModule)pageContext.getRootApplicationModule();

		// A null reference path becomes the text null in the key.
		String pageRef = (String)pageContext.getReferencePath();
		String userId = String.valueOf(appMod.getOADBTransaction()
																	 .getUserId());

		String localizationIdAny =
				(String)((OAPageContextImpl)pageContext).
				getWebBeanValue(appMod, "_localizationCode");
		
		String orgId =
			((OAWebBeanFactoryImpl)pageContext.getWebBeanFactory()).getOrgIdForPersonalization(pageContext);

                // Site is fixed at 0, as in loadPage.
                String siteId = "0";

		// Unlike loadPage, -1 for no responsibility is kept as the text -1.
		String responsibilityId =
			Integer.toString(((OAPageContextImpl)pageContext).getResponsibilityId());

		// Function taken the same way as in loadPage, but a blank oaFunctionCode property is used
		// as is rather than treated as absent.
		String functionName = getInstance().getFunctionName(pageContext,null);
		if (functionName == null)
			functionName = (String)pageContext.getMDSContext().getProperty("oaFunctionCode");
                // Always null, so this segment of the key is the literal text null.
                String securityGroupId = null;
		// Example: function XX_FN, no localization code, org 204, responsibility 20420, user 1001,
		// no reference path and profile N give XX_FN_null_null_0_204_20420_1001_null_N.
		strBuf.append(functionName);
		strBuf.append('_');
		strBuf.append(securityGroupId);
		strBuf.append('_');
		strBuf.append(localizationIdAny);
		strBuf.append('_');

		strBuf.append(siteId);
		strBuf.append('_');

		strBuf.append(orgId);
		strBuf.append('_');
		strBuf.append(responsibilityId);
		strBuf.append('_');

		strBuf.append(userId);
		strBuf.append('_');
		strBuf.append(pageRef);
		strBuf.append("_");
		//the profile value is part of the key so that the key changes when customizations are disabled
		strBuf.append(pageContext.getProfile("FND_DISABLE_OA_CUSTOMIZATIONS"));
		return strBuf.toString();

	}

	/**
	 * Checks if the page is opened from the personalization administration
	 * link and is not a form submission.
	 *
	 * @param	OAPageContext pageContext
	 * @return	boolean
	 *
	 */
	private boolean fromPersonalizationTool(OAPageContext pageContext) {
		// Same condition loadPage tests inline; a form submission from the admin page yields
		// false.
		String tmpPersParam = pageContext.getParameter("PersonalizationParam");
		if (tmpPersParam != null && "PersonalizationParamAdmin".equals(tmpPersParam) && !pageContext.isFormSubmission()){
			return true;
		}
		else{
			return false;
		}
	}

	/** 
	 * Returns the application short name of an MDS reference, the path
	 * segment following /oracle/apps/.
	 * @param	String pURL
     * @return	String appshort name
	 *
	 */
	String getAppShortName(String pURL)
	{
		//Start looking for this index.
		int index  = ( pURL == null) ? -1 : pURL.indexOf(ORACLE_APPS);

		// A reference without /oracle/apps/ has no short name.
		if( index == -1)
			return null;

		String appshortName;

		// Moves past the prefix to the first character of the short name.
		index += ORACLE_APPS.length();

		//Truncated the string.
		appshortName = pURL.substring(index);

		// The short name ends at the next slash; for example /oracle/apps/fnd/pages/XPG gives fnd.
		int relativeIndex = appshortName.indexOf("/");

		return appshortName.substring(0, relativeIndex);
	}

	
        /**
         * Returns the value of an attribute of the element referenced by
         * refName. For a page element the attribute is read from its first
         * content. Returns null if the element cannot be found.
	 * @param pageContext current page
	 * @param refName reference path of the element
	 * @param attrKey attribute to read
         */
	private Object getPropertyValue(OAPageContext pageContext, String refName, AttributeKey attrKey)
	{
		// Callers pass page references or region references; a null reference has no element.
		if (refName == null) 
			return null;

		Object attrValue = null;
		MDSContext mdsContext = pageContext.getMDSContext();
		MElement nestedNode = null;

		try{
			// Lookup failures are swallowed so callers can fall back to parsing the reference
			// text.
			nestedNode = MElement.findElement(mdsContext, refName);
		} catch (Exception e) {
			// Element not found; null is returned.
		}

		if (nestedNode != null)
		 {
			String localName = nestedNode.getLocalName(mdsContext);
			// For a page element the attribute comes from its first content, which is the top
			// region of the page.
			if ("page".equals(localName)) {
				MElementList contentsList =
							nestedNode.getChildren(mdsContext, Constants.CONTENT);
				if (contentsList != null)
				{
					MElement pageContentElement = contentsList.element(0);
					if (pageContentElement != null)
					{
						// REF_ID_ATTR is compared by identity and answered with the local
						// reference instead of an attribute value.
						if (Constants.REF_ID_ATTR == attrKey) {
							attrValue =
									pageContentElement.getLocalRef(mdsContext);
						} else {
							attrValue = pageContentElement.getAttributeValue(mdsContext, attrKey);
						}
					}
				}
			} // if page node ends here.
			else {

				if (Constants.REF_ID_ATTR == attrKey) {
					attrValue = nestedNode.getLocalRef(mdsContext);
				} else {
					// The attribute value is cast to String on this branch only.
					attrValue = (String)	nestedNode.
							getAttributeValue(mdsContext, attrKey);
				}
			}
		}

		return attrValue;

	}



   	/**
        * Returns the region code of the element referenced by refName. If the
        * element has no region code attribute, it is derived from the
        * reference name.
        * @param refName full reference name
        */
       String getRegionCodeFromRefname(OAPageContext pageContext, String refName) 
      {

		String regionCode = null;
		if (refName == null) 
			return null;
		
		// The REGION_CODE attribute of the element, or of its page's top region, wins over parsing
		// the reference.
		regionCode = (String)getPropertyValue(pageContext, refName, REGION_CODE);

		if (regionCode == null)
		{
			// Parsing the reference text is the fallback when the attribute is missing or the
			// element cannot be found.
			regionCode = getRegionCodeFromRefnamePrivate(pageContext, refName);
		} 

		return regionCode;

	}

   
        /**
         * Derives the region code from a reference name: the part after the
         * last "/" and, if there is a ".", before the first ".".
         * Returns null if there is no "/".
         * 
         * @param refName full reference name
         * */
        private String getRegionCodeFromRefnamePrivate( OAPageContext pageContext,String refName)
        {


		String regionCode = null;
		 
		// Position of the first dot, which ends the region code.
		int index = refName.indexOf(".");
		
		if (index != -1) {

			int offSetindex = refName.lastIndexOf("/");
			if (offSetindex == -1) 
				return null;

	    		// Example: /oracle/apps/fnd/pages/XPG.region1 gives XPG.
	    		regionCode = refName.substring(offSetindex+1,index);
		}
	
		else{

			int offSetIndex = refName.lastIndexOf("/");
			if (offSetIndex == -1) 
				return null;

			// Example: /oracle/apps/fnd/regionMap/MYREGION gives MYREGION.
			regionCode = refName.substring(offSetIndex+1,refName.length());
		}				   	

		return regionCode;
	}

	/**
	 * Returns the value of the "page" parameter of a URL.
	* @param String pURL URL string.
	*/
	String getRefNameFromURL(String pURL)
	{

		String refName = null;

		// Finds the first page= in the URL; the 5 skipped characters are page=.
		int startIndex  = (pURL == null) ? -1 : pURL.indexOf("page=");

		if( startIndex != -1)
		{
			// The value ends at the next ampersand or at the end of the URL; for example
			// OA.jsp?page=/oracle/apps/fnd/x/XPG&retainAM=Y gives /oracle/apps/fnd/x/XPG.
			int nextStartIndex = pURL.indexOf("&", startIndex + 5);

			if ( nextStartIndex == -1)
					refName = pURL.substring(startIndex+5);
			else
					refName = pURL.substring(startIndex+5, nextStartIndex);
		}

		return refName;
	}

	/**
	 * Returns the id part of a reference name: the part after the last ".",
	 * else the local reference of the element, else the part after the
	 * last "/".
	 * @param refName reference name
	 */
	String getIDFromRefname(OAPageContext pageContext, String refName)
	{
		if (refName == null) 
			return null;

		// The last dot separates the id of an element inside a document, for example
		// /oracle/apps/fnd/x/XPG.region1.Item gives Item.
		int index = refName.lastIndexOf(".");
		
		String refId;
		if (index != -1) {

	    		refId = refName.substring(index+1,refName.length());
		}
		else{
			// Without a dot the element's own local reference is asked for through
			// getPropertyValue.
			refId = (String)getPropertyValue(pageContext, refName, Constants.REF_ID_ATTR);
			if (refId == null)
			{
				// Last resort: the part after the last slash, or the whole reference when there is
				// none.
				int offSetIndex = refName.lastIndexOf("/");
				if (offSetIndex != -1)
				{ 
					refId = refName.substring(offSetIndex+1,refName.length());
				}
				else
				{
					refId = refName;
				} 
			}			  
		}

		return refId;
	}

	/**
	 * Returns the application id of the application named in the MDS
	 * reference.
	* @param pURL MDS reference.
	 */

	Integer getAppId(OAPageContext pageContext, String pURL)
	{
		// Null when the reference has no /oracle/apps/ prefix; the null is passed to getAppId as
		// is.
		String appShortname = getAppShortName(pURL);

		// The int application id is boxed through IntegerUtils.
		return IntegerUtils.getInteger(OAWebBeanFactoryImpl.getAppId(pageContext.getRootApplicationModule(),appShortname));
	}

	/**
	* Clears the region code mapping cache.
	*/
	void clearMappingCache()
	{
        // Clears the static map shared by every user of the class, so later loadPage calls with
        // searchCriteria false find no reference until getRootMElement runs again.
        sAKRegionCodeMap.clear();

   	}

	/**
	* Removes one entry from the region code mapping cache.
	*/
	void clearMappingCacheEntry(String key)
	{
		// Keys have the form region code followed by application id, as built in getRootMElement.
		if (sAKRegionCodeMap != null && key != null && sAKRegionCodeMap.containsKey(key))
		{
			sAKRegionCodeMap.remove(key);
		}
	}


	/**
	* Wraps the element of the metadata in an element with the given local
	* name and sets it as region item style of the metadata.
	* @param meStyle the new element name.
	* @param jradwebbeanMetaData metadata to change.
	*/
	void changeJRADMetaDataStyle(OAPageContext pageContext,String meStyle, JRADWebBeanMetaData jradwebbeanMetaData)
											
	{
		// The metadata's current element is wrapped, not replaced in MDS.
		MDSContext mdsContext = pageContext.getMDSContext();
		MElement metaData = jradwebbeanMetaData.getJRADMElement(mdsContext);
		mdsContext.getMetadataManager();
		
                // The wrapper takes the new local name while keeping namespace, document reference
                // and the wrapped element for everything else.
                MutableMElementWrapper meBuilder =
                                 new MutableMElementWrapper(metaData.getNamespace(mdsContext),meStyle,metaData.getDocumentReference(mdsContext), metaData);   
			
               // Both the region item style and the element of the metadata change, so later style
               // lookups see meStyle.
               jradwebbeanMetaData.setRegionItemStyle(meStyle);
               jradwebbeanMetaData.setJRADMElement(meBuilder);
	}

	/**
	 * Returns the UI node name of the label item of an advanced search
	 * criteria item.
 	 * @param pageContext
	 * @param webBeanMetaData
	 * @param fullyQualifiedRefName
     */
	String getLabelItemName(OAPageContext pageContext,OAWebBeanMetaData webBeanMetaData, String fullyQualifiedRefName)
	{
		// Null when no label item matches the reference.
		OAWebBeanMetaData  searchMeta  = getAdvancedSearchLabelItemMData(pageContext,webBeanMetaData,fullyQualifiedRefName);
		if (searchMeta != null)
			return searchMeta.getUINodeName(pageContext);
        else
			return null;

	}

	/**
	 * Returns the label of the label item of an advanced search criteria
	 * item.
 	 * @param pageContext
	 * @param webBeanMetaData
	 * @param fullyQualifiedRefName
     */
	String getAdvancedSearchCriteriaLabel(OAPageContext pageContext,OAWebBeanMetaData webBeanMetaData, String fullyQualifiedRefName)
	{
		// Null when no label item matches, or whatever getLabel returns for the match.
		OAWebBeanMetaData  metaData = getAdvancedSearchLabelItemMData(pageContext,webBeanMetaData,fullyQualifiedRefName);
		if (metaData != null)
		{
			return metaData.getLabel(pageContext);
        }
        else
			return null;
	}


 	/**
	* Returns the MESSAGE_TEXT child whose criteria item id is the given
	* reference or its last "." part.
	*/
	OAWebBeanMetaData  getAdvancedSearchLabelItemMData(OAPageContext pageContext, OAWebBeanMetaData webBeanMetaData, String fullyQualifiedRefName)
	{
		
		// Only direct children are searched; advanced search criteria items were flattened to this
		// level by processCriteria.
		OAWebBeanMetaData[] aChildren = webBeanMetaData.getWebBeanChildrenMetaData(pageContext);
		
		int listNum = aChildren == null ? 0 : aChildren.length;
		String  itemId = null;
		String baseSearchItem = fullyQualifiedRefName;
		// The last dotted part also matches, for example region1.Ename matches an item id of
		// Ename.
		int lastIndex  = baseSearchItem.lastIndexOf('.');

		if( lastIndex != -1)
			baseSearchItem = baseSearchItem.substring(lastIndex + 1);

		for (int i = 0; i < listNum; i++)
		{
			if (aChildren[i] == null) continue;
			itemId  = (String)aChildren[i].getAttribute(pageContext,CRITERIA_ITEM_ID_ATTR);
			String tyPe = aChildren[i].getStyle(pageContext);

			// Only MESSAGE_TEXT children qualify, which is the style messageStyledText maps to;
			// the first match is returned.
			if (
			   (itemId != null)
			   && (itemId.equals(fullyQualifiedRefName) ||  itemId.equals(baseSearchItem))
			   && tyPe.equals("MESSAGE_TEXT")
			   )
			{		
				return aChildren[i];
			}
		}

		return null;
	}


    /**
    * Returns the hidden search items whose UI node name is the base item
    * of an LOV mapping with RESULT direction.
    * @param webBeanMetaData web bean metadata.
    * @param criteriaDicts LOV mapping dictionaries.
    * @return the hidden result items, or null if there are none.
    */

	OAWebBeanMetaData[]  getHiddenResultItemMDataForLov(OAPageContext pageContext,
			OAWebBeanMetaData webBeanMetaData, String fullyQualifiedRefName,Dictionary[] criteriaDicts)
	{
		OAWebBeanMetaData []  hiddenResultItemForSearch = null;

		// Candidate hidden items of the search region.
		hiddenResultItemForSearch =  getAdvancedSearchHiddenItemMData(pageContext,webBeanMetaData,fullyQualifiedRefName);

		// No hidden items or no mappings gives null rather than an empty array.
		if (
			hiddenResultItemForSearch== null || hiddenResultItemForSearch.length == 0
			|| criteriaDicts == null || criteriaDicts.length == 0
			)
				return null;

		// base item names of the mappings whose lovDirection is RESULT
		Vector expectedResultItemName = null;
		
		String  baseItem = null;
		int  criteriaNum = criteriaDicts.length;

		expectedResultItemName = new Vector(criteriaNum);
		
		// Collects lovBaseItemName of every mapping whose lovDirection is exactly RESULT.
		for (int i = 0; i < criteriaNum; ++i) {
			Dictionary crt = (Dictionary)criteriaDicts[i];
			String lovDirectTion = (String)crt.get("lovDirection");
			if (
				lovDirectTion != null
				&& lovDirectTion.equals("RESULT")
				)
				expectedResultItemName.addElement((String)crt.get("lovBaseItemName"));
		}

		// Null also when no mapping has RESULT direction.
		if (expectedResultItemName.isEmpty())
			return null;
		else
			expectedResultItemName.trimToSize();
		
		int resultTypeBCCount = hiddenResultItemForSearch.length;
		Vector resultTypeBCMetaData =  new Vector(resultTypeBCCount);
		
        // A hidden item is kept when its UI node name is one of those base items; for example
        // mappings Dept with RESULT and Emp with CRITERIA keep only a hidden item named Dept.
        for ( int i = 0; i < resultTypeBCCount; ++i)
        {

            OAWebBeanMetaData  baseItemJRAD = (OAWebBeanMetaData)hiddenResultItemForSearch[i];

	        baseItem = baseItemJRAD.getUINodeName(pageContext);

            if(( baseItem != null ) && ( expectedResultItemName.contains(baseItem)))
			{
                    resultTypeBCMetaData.addElement(baseItemJRAD);
			}
		}
		
		// Null when no hidden item matches.
		if (resultTypeBCMetaData.isEmpty())
			return null;
			
        resultTypeBCMetaData.trimToSize();

        // Result keeps the order of the hidden items.
        OAWebBeanMetaData []  resultHiddenBCMetaData =  new OAWebBeanMetaData[resultTypeBCMetaData.size()];
        resultTypeBCMetaData.copyInto(resultHiddenBCMetaData);
		return resultHiddenBCMetaData;
    }

	/**
	 * Returns the hidden items of a search region. For metadata built from
	 * a simple search, hidden items of nested regions and hidden items
	 * without item id are included as well.
	 * @param pageContext
	 * @param webBeanMetaData
	 * @param fullyQualifiedRefName
	 * **/
	OAWebBeanMetaData[]  getAdvancedSearchHiddenItemMData(OAPageContext pageContext, OAWebBeanMetaData webBeanMetaData, String fullyQualifiedRefName)
	{
		Vector lst  = new Vector();
		
		OAWebBeanMetaData []  children = webBeanMetaData.getWebBeanChildrenMetaData(pageContext);

		String  itemId = null;

 		// Flag set on metadata built from a simple search.
 		Boolean isSimpleSearch = (Boolean)webBeanMetaData.getAttribute(pageContext, "FROM_SIMPLE_SRCH_META_DATA");

        	// includeSearchHidden is false only when that flag is TRUE.
        	boolean includeSearchHidden = Boolean.TRUE.equals(isSimpleSearch) ? false : true;

	        boolean isNestedTable = false;

	        // When the local name attribute is TABLE, UI node names serve as item ids instead of
	        // criteria item ids.
	        String localName = (String)webBeanMetaData.getAttribute(pageContext, OAWebBeanConstants.LOCALNAME_ATTR);

			if (
			   (localName !=null) && localName.equals("TABLE")
			   )
			   isNestedTable = true;

        int listNum = children == null ? 0 : children.length;
    
		for (int i = 0; i < listNum; i++)
		{
			// Null slots are skipped.
			if (children[i] == null) continue;

			if (isNestedTable)
				itemId  = (String)children[i].getAttribute(pageContext,UI_NODE_NAME);
			else
				itemId = (String)children[i].getAttribute(pageContext,CRITERIA_ITEM_ID_ATTR);
				
			String tyPe = children[i].getStyle(pageContext);
			
			// In a simple search, nested regions contribute their direct HIDDEN children, whatever
			// ids they have.
			if (
				"NESTED_REGION".equals(tyPe)
				   && Boolean.TRUE.equals(isSimpleSearch)
					){
				
				OAWebBeanMetaData [] nestedchildren = children[i].getRegionMData().getWebBeanChildrenMetaData(pageContext);

				if (nestedchildren != null && nestedchildren.length > 0)
				{
					for( int k = 0; k < nestedchildren.length ; k++ )
					{
						OAWebBeanMetaData sImpleCriteriaMD = nestedchildren[k];

						if ("HIDDEN".equals(sImpleCriteriaMD.getStyle(pageContext)))
						{
							lst.addElement(sImpleCriteriaMD);
						}
					}
				}
			}
			else if (
					 (itemId !=null) && (tyPe.equals("HIDDEN"))
					 )
			{
				lst.addElement(children[i]);
			}
			else if (!includeSearchHidden && tyPe.equals("HIDDEN"))
			{
				lst.addElement(children[i]);
			}
        }

        // Always an array, possibly empty, unlike getHiddenResultItemMDataForLov.
        OAWebBeanMetaData [] hiddenItems = new OAWebBeanMetaData[lst.size()];
        lst.copyInto(hiddenItems);
        return hiddenItems;
    }

	/**
	 * Maps the design time child index of a table to the index of the
	 * matching indexed child of the table bean, taking the personalized
	 * view, tree columns and merged flex columns into account. Returns the
	 * given index if no match is found.
	 */
	 int getCustomizedChildIndex(OAPageContext pageContext, OAWebBeanTable tableBean, int i)
	 {
		// Metadata cached on the table bean when it was built from MDS.
		JRADWebBeanMetaData cachedMetaData = 
			(JRADWebBeanMetaData)tableBean.getAttributeValue(META_DATA_CACHE_ATTR);

		// Without cached metadata the design index is returned unchanged.
		if (cachedMetaData == null)
			return i;

		String lviewName = (String)tableBean.getAttributeValue(JRAD_CUSTOMIZATION_VIEWID);

		// Document whose contents define the column order of the current view.
		String viewSource = (String)tableBean.getAttributeValue("jradViewSource");
		MElement contentpagefreezedMElement = cachedMetaData.getJRADMElement(pageContext);

		MElementList gpList = null;
		MDSContext mdsContext = pageContext.getMDSContext();

		// With no view source, or one equal to the table's own document, the table's own contents
		// are used; otherwise the inheritance chain is walked and the first ancestor whose
		// document equals the view source supplies them.
		if (viewSource == null)
		{
			gpList = contentpagefreezedMElement.getChildren(mdsContext, CONTENTS_GROUPING_ATTR);
		}
		else if (viewSource != null
				&& viewSource.equals(contentpagefreezedMElement.getDocumentReference(mdsContext))) {
			gpList = contentpagefreezedMElement.getChildren(mdsContext, CONTENTS_GROUPING_ATTR);
		}
		else {			
			// The walk always goes to the end of the chain; only the first matching ancestor is
			// used.
			while (OAFwkUtils.getInheritingFromElement(mdsContext, contentpagefreezedMElement) != null) 
			{
				contentpagefreezedMElement = OAFwkUtils.getInheritingFromElement(mdsContext, contentpagefreezedMElement);
				
				if (viewSource != null
					&& viewSource.equals(contentpagefreezedMElement.getDocumentReference(mdsContext))
					&& gpList == null) {
					
	                	gpList = contentpagefreezedMElement.getChildren(mdsContext, CONTENTS_GROUPING_ATTR);
				}
								
			}
		}
				
		// No design list means no translation is possible.
		if (gpList == null)
		    return i;			

		int treeIndex = -1;
		boolean isTreeType = false;

		int lstSize = gpList.length();
		// Only the first tree child counts.
		for(int gpIndex = 0; gpIndex < lstSize; ++gpIndex)
		{
			if("tree".equals(gpList.element(gpIndex).getLocalName(mdsContext)))
			{
				isTreeType=true;
				treeIndex = gpIndex;
				break;
			}
		}
				
		// Merged flex columns stand for several bean children.
		boolean hasMergedFlex = OAWebBeanFlexHelper.isWebBeanHasMergedFlex(tableBean);
		
		// An index past the design list is returned as is, except with merged flex, where bean
		// children can outnumber design children.
		if ((i >= gpList.length()) && (!hasMergedFlex))
		    return i;

		int designElementID;
		// A tree column is checked before merged flex, so a table with both uses only the tree
		// shift.
		if (isTreeType)
		{
			// The tree column is skipped.
			if (i >= treeIndex)
			{
				if (i + 1 >= gpList.length())
					return i;
				// From treeIndex on, design children are shifted by one; for example with the tree
				// at 2, index 2 uses design child 3 and index 1 uses design child 1.
				designElementID = OAFwkUtils.getMElementID(gpList.element(i + 1));
			}
			else
			{
				designElementID = OAFwkUtils.getMElementID(gpList.element(i));
			}
		} 
		else if (hasMergedFlex)
		{
			// A merged flex column stands for several bean children.
			int nOffset = 0;
			int gpIndex = 0;
			boolean found = false;
			
			while (gpIndex < gpList.length())
			{
				String designLocElement = OACustomizationCOHelper.resolveExtRegionItemId(gpList.element(gpIndex).getLocalRef(mdsContext));
				int resolvedSubitemsize = OAWebBeanFlexHelper.getChildCount(tableBean, designLocElement);
				if (nOffset + resolvedSubitemsize <= i)
				{
					nOffset += resolvedSubitemsize;
					gpIndex++;
					continue;
				}
				found = true;
				// Only children covering more than one bean child go through the flex helper; a
				// single-bean child ends the walk and is matched by id below.
				if (resolvedSubitemsize > 1)
				{
					int realFlexChildIndex = OAWebBeanFlexHelper.getRealFlexChildIndex(tableBean, designLocElement, i - nOffset);
					if (realFlexChildIndex != -1)
					{
						return realFlexChildIndex;
					}
					return i;
				}
				break;
			}
			// Index beyond every design child.
			if (!found)
				return i;
			
			// Design child whose id is looked up among the bean children below.
			designElementID = OAFwkUtils.getMElementID(gpList.element(gpIndex));
		}
		else
		{
			designElementID = OAFwkUtils.getMElementID(gpList.element(i));
		}

		// Now loop through the OAWebBeans to check for an MDS match.
		for(int childIndex = 0; childIndex < tableBean.getIndexedChildCount(); childIndex++)
		{
			OAWebBean temp = (OAWebBean)tableBean.getIndexedChild(childIndex);

			// The leading selection bean has no matching column.
			if (childIndex == 0 && OAWebBeanTableHelper.isSelectionBean(temp)) continue;

			// Children without cached metadata cannot be matched and are skipped.
			JRADWebBeanMetaData tempMeta = (JRADWebBeanMetaData)temp.getAttributeValue(META_DATA_CACHE_ATTR);

			if (tempMeta == null)
				continue;

			MElement childMElement = tempMeta.getJRADMElement(mdsContext);
			MElement translatedContentMElement = null;

			// Each child's element is translated into the same document as the design list, using
			// the same rule as above, so the ids compared come from one document.
			if (viewSource == null)
			{
				translatedContentMElement = childMElement;
			} 
			else if (viewSource != null
					&& viewSource.equals(childMElement.getDocumentReference(mdsContext))) {
					translatedContentMElement = childMElement;
			} else {
				while (OAFwkUtils.getInheritingFromElement(mdsContext, childMElement) != null) {

					childMElement = OAFwkUtils.getInheritingFromElement(mdsContext, childMElement);

					if (viewSource != null
						&& viewSource.equals(childMElement.getDocumentReference(mdsContext))
						&& translatedContentMElement == null) 
					{
						translatedContentMElement = childMElement;
					}
				}
			}

			// Returns the position of the matching bean child.
			if (designElementID == OAFwkUtils.getMElementID(translatedContentMElement))
			{
				return childIndex;
			}
        } // for loop

		// No match leaves the design index unchanged.
		return i;
	 }  //getCustomizedChildIndex

	/**
	 * Fills the saved search poplist view object of a query bean with the
	 * views of the table and of the elements it inherits from, plus the
	 * default criteria, quick search and manage saved searches entries
	 * where the list search shows them.
	 */
	OAViewObject getCustomizedPickListVO(OAPageContext pageContext, OAWebBeanTable tableBean, OAQueryBean queryBean)
	{
		MDSContext mdsContext = pageContext.getMDSContext();
		OAApplicationModule rootAM = pageContext.getRootApplicationModule();
		JRADWebBeanMetaData tableMetaData = (JRADWebBeanMetaData)tableBean.getAttributeValue(META_DATA_CACHE_ATTR);
		// The table's local reference names the poplist; the UI node name stands in when there is
		// none.
		String localRef = tableMetaData.getJRADMElement(mdsContext).getLocalRef(mdsContext);
		if (localRef == null)
		{
			localRef = tableMetaData.getUINodeName(pageContext);
		}
		String docRef = tableMetaData.getJRADMElement(mdsContext).getDocumentReference(mdsContext);
		// Example: document /oracle/apps/fnd/x/XPG and local reference Results give
		// _oracle_apps_fnd_x_XPG_Results, plus CustomizationPoplistVO, so each table gets its own
		// poplist view object in the root module.
		String voPrefix = OACommonUtils.replace(OACommonUtils.replace(OACommonUtils.replace(
				new StringBuffer(docRef.length() + localRef.length() + 1).append(docRef).append('_').append(localRef).toString(),
				"/", "_"), "-", "_"), ".", "_");

		// Created once and reused by later calls on the same root module.
		OAViewObject poplistVO = (OAViewObject)rootAM.findViewObject(voPrefix + "CustomizationPoplistVO");
		if (poplistVO == null)
		{
			poplistVO = (OAViewObject)rootAM.createViewObject(voPrefix + "CustomizationPoplistVO",
					"oracle.apps.fnd.framework.server.OADynamicPoplistVO");
		}
		// A maximum fetch size of 0 keeps the view object from fetching rows, and clearCache drops
		// rows left from an earlier call, so only the rows inserted below remain.
		poplistVO.setMaxFetchSize(0);
		poplistVO.clearCache();

		// Saved views of the table element, or of its inherited element for regionMap regions.
		MElementList customizationViews = getCustomizationViews(pageContext, tableBean);
		// Whether the default criteria entry is offered in the list.
		boolean defaultCriteriaDisplayed = OAQueryUtils.isDefaultCriteriaDisplayed();
		// Display names of the listed views in list order.
		Vector viewNames = new Vector();
		// View name to lookup code: the bare view id for list search user views, else
		// document|viewId.
		Hashtable viewNameIdMap = new Hashtable();
		// Lookup code to the document the view came from, stored on the table bean for later view
		// switching.
		HashMap viewSourceMap = new HashMap();
		// Saved user order of view ids, taken from a _UserView entry.
		String[] viewOrder = null;
		// View id to view name, used to apply the saved order.
		HashMap viewIdNameMap = new HashMap();

		if (customizationViews != null)
		{
			JRADWebBeanMetaData metaData = (JRADWebBeanMetaData)tableBean.getAttributeValue(META_DATA_CACHE_ATTR);
			MElement tableElement = metaData.getJRADMElement(mdsContext);
			// A regionMap region keeps its views on the element it inherits from, so that element
			// supplies document and query region id.
			if (metaData.getJRADNestedRegionCode(pageContext).indexOf("regionMap") != -1)
			{
				tableElement = OAFwkUtils.getInheritingFromElement(mdsContext, tableElement);
			}
			String viewDocRef = tableElement.getDocumentReference(mdsContext);
			String queryRegionId = OACustomizationCOHelper.findQueryRegionId(pageContext, tableElement);

			for (int i = 0; i < customizationViews.length(); i++)
			{
				// Views the user may not see are left out entirely.
				if (checkForViewPermission(pageContext, mdsContext, customizationViews.element(i)))
				{
					String viewName = (String)customizationViews.element(i).getAttributeValue(mdsContext, NAME_ATTR);
					String viewId = customizationViews.element(i).getLocalRef(mdsContext);

					// With list search, each view's customization document decides its seed class:
					// a name containing seededdeveloper gives dev, seededcustomer gives cust, any
					// other gives user; the map is stored on the query bean keyed by view id.
					if (queryBean.isListSearchEnabled())
					{
						String custDocName = (String)customizationViews.element(i)
								.getAttributeValue(mdsContext, AttributeKey.getAttributeKey("custDocName"));
						if (custDocName != null)
						{
							Hashtable viewIdSeedMap = (Hashtable)queryBean.getAttributeValue("viewIdSeedMap");
							if (!custDocName.contains("seededdeveloper") && !custDocName.contains("seededcustomer"))
							{
								if (viewIdSeedMap == null)
								{
									viewIdSeedMap = new Hashtable();
								}
								viewIdSeedMap.put(viewId, "user");
								queryBean.setAttributeValue("viewIdSeedMap", viewIdSeedMap);
							}
							else
							{
								if (viewIdSeedMap == null)
								{
									viewIdSeedMap = new Hashtable();
								}
								viewIdSeedMap.put(viewId, custDocName.contains("seededdeveloper") ? "dev" : "cust");
								queryBean.setAttributeValue("viewIdSeedMap", viewIdSeedMap);
							}
						}
					}

					// A _UserView carries the user's saved view order and infotile list, both
					// separated by $|; for example an order of v3$|v1 lists v3 and then v1 first.
					// When several user views exist the last one processed wins.
					if (viewName != null && viewName.endsWith("_UserView"))
					{
						String[] viewOrders = OAQueryUtils.getCustomizationViewOrders(pageContext, queryBean, tableBean,
								viewId, queryRegionId);
						String viewOrderList = viewOrders[0];
						String infotileDisplayList = viewOrders[1];
						if (viewOrderList != null)
						{
							viewOrder = viewOrderList.split("\\$\\|");
						}
						if (infotileDisplayList != null)
						{
							queryBean.setAttributeValue("seededViewInfotileDisplayList", Arrays.asList(infotileDisplayList.split("\\$\\|")));
						}
					}

					// With list search, _UserView entries are not listed; only their bare id is
					// kept in the name map.
					if (viewName != null && viewName.endsWith("_UserView") && queryBean.isListSearchEnabled())
					{
						viewNameIdMap.put(viewName, viewId);
					}
					else
					{
						// Other views get the lookup code document|viewId and are inserted in
						// case-insensitive name order by a linear search; for example inserting
						// beta into Alpha, Gamma gives Alpha, beta, Gamma.
						viewIdNameMap.put(viewId, viewName);
						String viewKey = viewDocRef + "|" + viewId;
						viewNameIdMap.put(viewName, viewKey);
						viewSourceMap.put(viewKey, viewDocRef);
						// insert sorted by upper case name
						int pos;
						for (pos = 0; pos < viewNames.size() && viewName.toUpperCase()
								.compareTo(((String)viewNames.elementAt(pos)).toUpperCase()) > 0; pos++) {}
						viewNames.insertElementAt(viewName, pos);
					}
				}
			}
		}

		// Same start element as used for the table's own views.
		JRADWebBeanMetaData metaData = (JRADWebBeanMetaData)tableBean.getAttributeValue(META_DATA_CACHE_ATTR);
		MElement baseElement = metaData.getJRADMElement(mdsContext);
		if (metaData.getJRADNestedRegionCode(pageContext).indexOf("regionMap") != -1)
		{
			baseElement = OAFwkUtils.getInheritingFromElement(mdsContext, baseElement);
		}
		boolean hasInheritedViews = false;
		// Each ancestor's views are added with that ancestor's document in the key, so one view id
		// in two documents gives two lookup codes.
		while (OAFwkUtils.getInheritingFromElement(mdsContext, baseElement) != null)
		{
			baseElement = OAFwkUtils.getInheritingFromElement(mdsContext, baseElement);
			MElementList inheritedViews = getInheritedCustomizationViews(pageContext, baseElement);
			// hasInheritedViews makes the views list below be written even when the table itself
			// has no views.
			if (inheritedViews != null)
			{
				String viewDocRef = baseElement.getDocumentReference(mdsContext);
				hasInheritedViews = true;
				for (int i = 0; i < inheritedViews.length(); i++)
				{
					// Same permission filter and seed classification as for the table's own views.
					if (checkForViewPermission(pageContext, mdsContext, inheritedViews.element(i)))
					{
						String viewName = (String)inheritedViews.element(i).getAttributeValue(mdsContext, NAME_ATTR);
						String viewId = inheritedViews.element(i).getLocalRef(mdsContext);

						if (queryBean.isListSearchEnabled())
						{
							String custDocName = (String)inheritedViews.element(i)
									.getAttributeValue(mdsContext, AttributeKey.getAttributeKey("custDocName"));
							if (custDocName != null)
							{
								Hashtable viewIdSeedMap = (Hashtable)queryBean.getAttributeValue("viewIdSeedMap");
								if (!custDocName.contains("seededdeveloper") && !custDocName.contains("seededcustomer"))
								{
									if (viewIdSeedMap == null)
									{
										viewIdSeedMap = new Hashtable();
									}
									viewIdSeedMap.put(viewId, "user");
									queryBean.setAttributeValue("viewIdSeedMap", viewIdSeedMap);
								}
								else
								{
									if (viewIdSeedMap == null)
									{
										viewIdSeedMap = new Hashtable();
									}
									viewIdSeedMap.put(viewId, custDocName.contains("seededdeveloper") ? "dev" : "cust");
									queryBean.setAttributeValue("viewIdSeedMap", viewIdSeedMap);
								}
							}
						}

						// Unlike the table's own views, inherited _UserView entries never supply a
						// saved order.
						if (viewName != null && viewName.endsWith("_UserView") && queryBean.isListSearchEnabled())
						{
							viewNameIdMap.put(viewName, viewId);
						}
						else
						{
							viewIdNameMap.put(viewId, viewName);
							String viewKey = viewDocRef + "|" + viewId;
							viewNameIdMap.put(viewName, viewKey);
							viewSourceMap.put(viewKey, viewDocRef);
							// Inherited views join the same case-insensitive ordering as the
							// table's own views.
							int pos;
							for (pos = 0; pos < viewNames.size() && viewName.toUpperCase()
									.compareTo(((String)viewNames.elementAt(pos)).toUpperCase()) > 0; pos++) {}
							viewNames.insertElementAt(viewName, pos);
						}
					}
				}
			}
		}

		// Put the views in the saved user order first.
		if (viewNames.size() > 0 && viewOrder != null)
		{
			// Views named in the saved order come first, in that order; the rest keep their sorted
			// order after them. Ids in the order that match no listed view are skipped.
			Vector orderedViewNames = new Vector();
			Vector remainingViewNames = (Vector)viewNames.clone();
			int pos = 0;
			for (int i = 0; i < viewOrder.length; i++)
			{
				String viewName = (String)viewIdNameMap.get(viewOrder[i]);
				if (viewName != null && remainingViewNames.contains(viewName))
				{
					orderedViewNames.insertElementAt(viewName, pos);
					pos++;
					remainingViewNames.remove(viewName);
				}
			}
			orderedViewNames.addAll(orderedViewNames.size(), remainingViewNames);
			viewNames = orderedViewNames;
		}

		// Stored on the query bean so a selected lookup code can be traced back by name.
		queryBean.setAttributeValue("viewnameidmap", viewNameIdMap);

		// With list search, default criteria displayed and filter panel controls rendered, the
		// list starts with fixed entries: a quick search entry at 0 when quick or keyword search
		// is on, and the default criteria entry at 0 or 1.
		if (queryBean != null && queryBean.isListSearchEnabled() && defaultCriteriaDisplayed
				&& OAQueryUtils.isFilterPanelControlsRendered(queryBean, pageContext, false))
		{
			if (queryBean.isQuickSearchEnabled() || queryBean.isKeywordSearchEnabled())
			{
				// The quick search entry uses the default criteria customization path as lookup
				// code, or FND_DEFAULT_CRITERIA when there is none.
				Row row = poplistVO.createRow();
				row.setAttribute("Meaning", pageContext.getMessage("FND", "FND_QB_QUICKSRCH_FIELD_TXT", null));
				String custPathForDefaultCriteria = OAQueryUtils.getCustPathForDefaultCriteria(queryBean, pageContext);
				if (custPathForDefaultCriteria != null)
				{
					row.setAttribute("LookupCode", custPathForDefaultCriteria);
				}
				else
				{
					row.setAttribute("LookupCode", "FND_DEFAULT_CRITERIA");
				}
				((OAViewObjectImpl)poplistVO).getDefaultRowSet().insertRowAt(0, row);
			}
			// The default criteria entry follows the quick search entry when there is one.
			Row row = poplistVO.createRow();
			row.setAttribute("Meaning", pageContext.getMessage("FND", "FND_QBLISTSRCH_DFLT_CRIT_TXT", null));
			String custPathForDefaultCriteria = OAQueryUtils.getCustPathForDefaultCriteria(queryBean, pageContext);
			if (custPathForDefaultCriteria != null)
			{
				row.setAttribute("LookupCode", custPathForDefaultCriteria);
			}
			else
			{
				row.setAttribute("LookupCode", "FND_DEFAULT_CRITERIA");
			}
			if (!queryBean.isQuickSearchEnabled() && !queryBean.isKeywordSearchEnabled())
			{
				((OAViewObjectImpl)poplistVO).getDefaultRowSet().insertRowAt(0, row);
			}
			else
			{
				((OAViewObjectImpl)poplistVO).getDefaultRowSet().insertRowAt(1, row);
			}
		}

		// Views are written after the fixed entries: offset 1 or 2 when those entries are shown,
		// else from 0.
		if (customizationViews != null || hasInheritedViews)
		{
			for (int i = 0; i < viewNames.size(); i++)
			{
				Row row = poplistVO.createRow();
				row.setAttribute("Meaning", viewNames.elementAt(i));
				row.setAttribute("LookupCode", viewNameIdMap.get(viewNames.elementAt(i)));
				if (queryBean.isListSearchEnabled() && defaultCriteriaDisplayed
						&& OAQueryUtils.isFilterPanelControlsRendered(queryBean, pageContext, false))
				{
					if (!queryBean.isQuickSearchEnabled() && !queryBean.isKeywordSearchEnabled())
					{
						((OAViewObjectImpl)poplistVO).getDefaultRowSet().insertRowAt(i + 1, row);
					}
					else
					{
						((OAViewObjectImpl)poplistVO).getDefaultRowSet().insertRowAt(i + 2, row);
					}
				}
				else
				{
					((OAViewObjectImpl)poplistVO).getDefaultRowSet().insertRowAt(i, row);
				}
			}
		}

		// The manage saved searches entry is added only when list search shows filter controls, at
		// least one view is listed and the personalize button is not hidden.
		Boolean hidePersonalizeButton = (Boolean)queryBean.getAttributeValue(HIDE_PERSONALIZE_BUTTON);
		if (queryBean != null && queryBean.isListSearchEnabled()
				&& OAQueryUtils.isFilterPanelControlsRendered(queryBean, pageContext, false) && viewNames.size() > 0
				&& !Boolean.TRUE.equals(hidePersonalizeButton))
		{
			Row row = poplistVO.createRow();
			row.setAttribute("Meaning", pageContext.getMessage("FND", "FND_QUERY_MANAGE_SEARCH_TXT", null));
			row.setAttribute("LookupCode", "FND_MANAGE_SAVED_SEARCH");
			// Its index adds 2 to the view count when default criteria are displayed with quick or
			// keyword search, and 1 in the other cases.
			if (defaultCriteriaDisplayed)
			{
				if (!queryBean.isQuickSearchEnabled() && !queryBean.isKeywordSearchEnabled())
				{
					((OAViewObjectImpl)poplistVO).getDefaultRowSet().insertRowAt(viewNames.size() + 1, row);
				}
				else
				{
					((OAViewObjectImpl)poplistVO).getDefaultRowSet().insertRowAt(viewNames.size() + 2, row);
				}
			}
			else
			{
				((OAViewObjectImpl)poplistVO).getDefaultRowSet().insertRowAt(viewNames.size() + 1, row);
			}
		}

		// Final ordered view names are kept on the query bean.
		queryBean.setAttributeValue("viewnamesvector", viewNames);
		OAQueryUtils.processInfotileEnabledUserViewAttribute(queryBean, tableBean, pageContext,
				(Hashtable)queryBean.getAttributeValue("viewIdSeedMap"));
		// Lets later code find the document behind each lookup code.
		tableBean.setAttributeValue("viewSourceHash", viewSourceMap);
		((OAViewObjectImpl)poplistVO).setQuery(null);
		// Its rows are the entries inserted above; setQuery(null) leaves no query to execute.
		return poplistVO;
	}

	/**
	 * Returns the views of the bean's element, of the inherited element
	 * for regionMap regions.
	 */
	private MElementList getCustomizationViews(OAPageContext pageContext, OAWebBean webBean)
	{
		// Requires metadata cached on the bean.
		JRADWebBeanMetaData webBeanMetaData = (JRADWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);
		MDSContext mdsContext = pageContext.getMDSContext();
		// A regionMap region keeps its views on the element it inherits from.
		if (webBeanMetaData.getJRADNestedRegionCode(pageContext).indexOf("regionMap") != -1)
		{
			return OAFwkUtils.getViews(mdsContext,
					OAFwkUtils.getInheritingFromElement(pageContext.getMDSContext(),
							webBeanMetaData.getJRADMElement(mdsContext)));
		}
		return OAFwkUtils.getViews(mdsContext, webBeanMetaData.getJRADMElement(mdsContext));
	}

	/**
	 * Returns the views of the element the bean's element inherits from.
	 */
	private MElementList getInheritedCustomizationViews(OAPageContext pageContext, OAWebBean webBean)
	{
		// Same regionMap rule as getCustomizationViews, then one more level up the chain.
		JRADWebBeanMetaData webBeanMetaData = (JRADWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);
		MDSContext mdsContext = pageContext.getMDSContext();
		MElement element = webBeanMetaData.getJRADMElement(mdsContext);
		if (webBeanMetaData.getJRADNestedRegionCode(pageContext).indexOf("regionMap") != -1)
		{
			element = OAFwkUtils.getInheritingFromElement(pageContext.getMDSContext(), element);
		}
		// Reads views of the parent of the element chosen above, never of that element itself.
		return OAFwkUtils.getViews(mdsContext,
				OAFwkUtils.getInheritingFromElement(pageContext.getMDSContext(), element));
	}

	/**
	 * Returns the views of the element, of the inherited element for
	 * regionMap documents.
	 */
	MElementList getInheritedCustomizationViews(OAPageContext pageContext, MElement element)
	{
		// Used for each ancestor while walking an inheritance chain.
		MDSContext mdsContext = pageContext.getMDSContext();
		// An ancestor inside a regionMap document yields its own parent's views instead.
		if (element.getDocumentReference(mdsContext).indexOf("regionMap") != -1)
		{
			element = OAFwkUtils.getInheritingFromElement(mdsContext, element);
		}
		return OAFwkUtils.getViews(mdsContext, element);
	}

	/**
	 * Returns "document|viewId" of the default view the user may see,
	 * preferring a user view over a customer seeded view over a developer
	 * seeded view. Inherited elements are searched as well.
	 */
	String getDefaultCustomizationId(OAPageContext pageContext, OAWebBean webBean)
	{
		// First default view per seed class wins, the element's own views before those of
		// ancestors.
		MElementList customizationViews = getCustomizationViews(pageContext, webBean);
		MDSContext mdsContext = pageContext.getMDSContext();
		String userView = null;
		String developerView = null;
		String customerView = null;
		JRADWebBeanMetaData webBeanMetaData = (JRADWebBeanMetaData)webBean.getAttributeValue(META_DATA_CACHE_ATTR);
		MElement element = webBeanMetaData.getJRADMElement(mdsContext);
		if (webBeanMetaData.getJRADNestedRegionCode(pageContext).indexOf("regionMap") != -1)
		{
			element = OAFwkUtils.getInheritingFromElement(mdsContext, element);
		}
		// Document used as key prefix for the element's own views.
		String docRef = element.getDocumentReference(mdsContext);
		if (customizationViews != null)
		{
			for (int i = 0; i < customizationViews.length(); i++)
			{
				Boolean isDefault = (Boolean)customizationViews.element(i).getAttributeValue(mdsContext, DEFAULT_ATTR);
				boolean hasPermission = checkForViewPermission(pageContext, mdsContext, customizationViews.element(i));
				// Only views flagged default that the user may see are candidates.
				if (isDefault != null && isDefault && hasPermission)
				{
					String viewId = customizationViews.element(i).getLocalRef(mdsContext);
					String custDocName = (String)customizationViews.element(i)
							.getAttributeValue(mdsContext, Constants.CUST_DOC_NAME_ATTR);
					// The customization document name sets the seed class, as in
					// getCustomizedPickListVO.
					if (custDocName.indexOf("seededdeveloper") != -1 && developerView == null)
					{
						developerView = docRef + "|" + viewId;
					}
					else if (custDocName.indexOf("seededcustomer") != -1 && customerView == null)
					{
						customerView = docRef + "|" + viewId;
					}
					else if (custDocName.indexOf("seededdeveloper") == -1
							&& custDocName.indexOf("seededcustomer") == -1 && userView == null)
					{
						userView = docRef + "|" + viewId;
					}
				}
			}
		}
		// Ancestors are walked to the end of the chain; a class already filled is not replaced.
		while (OAFwkUtils.getInheritingFromElement(mdsContext, element) != null)
		{
			element = OAFwkUtils.getInheritingFromElement(mdsContext, element);
			String inheritedDocRef = element.getDocumentReference(mdsContext);
			// Ancestor views use that ancestor's document in the returned key.
			MElementList inheritedViews = getInheritedCustomizationViews(pageContext, element);
			if (inheritedViews != null)
			{
				for (int i = 0; i < inheritedViews.length(); i++)
				{
					Boolean isDefault = (Boolean)inheritedViews.element(i).getAttributeValue(mdsContext, DEFAULT_ATTR);
					boolean hasPermission = checkForViewPermission(pageContext, mdsContext, inheritedViews.element(i));
					if (isDefault != null && isDefault && hasPermission)
					{
						String viewId = inheritedViews.element(i).getLocalRef(mdsContext);
						String custDocName = (String)inheritedViews.element(i)
								.getAttributeValue(mdsContext, Constants.CUST_DOC_NAME_ATTR);
						if (custDocName.indexOf("seededdeveloper") != -1 && developerView == null)
						{
							developerView = inheritedDocRef + "|" + viewId;
						}
						else if (custDocName.indexOf("seededcustomer") != -1 && customerView == null)
						{
							customerView = inheritedDocRef + "|" + viewId;
						}
						else if (custDocName.indexOf("seededdeveloper") == -1
								&& custDocName.indexOf("seededcustomer") == -1 && userView == null)
						{
							userView = inheritedDocRef + "|" + viewId;
						}
					}
				}
			}
		}
		// Example: the element has a default customer view C1 and an ancestor a default user view
		// U1: the result is the ancestor's document|U1, since a user view outranks a customer
		// view.
		return getDefaultView(developerView, customerView, userView);
	}

	/**
	 * Returns the first non-empty of user, customer and developer view.
	 */
	String getDefaultView(String developerView, String customerView, String userView)
	{
		String defaultView = null;
		// Empty strings count as absent; when all three are missing the result is null.
		if (userView != null && !"".equals(userView))
		{
			defaultView = userView;
		}
		else if (customerView != null && !"".equals(customerView))
		{
			defaultView = customerView;
		}
		else if (developerView != null && !"".equals(developerView))
		{
			defaultView = developerView;
		}
		return defaultView;
	}

	/**
	 * Returns the region metadata of the element, from the cache if
	 * present, else newly built.
	 */
	JRADWebBeanMetaData getJRADWebBeanMetaData(MDSContext mdsContext, MElement element)
	{
		// Metadata built up front; discarded when a cached region is returned.
		JRADWebBeanMetaData webBeanMetaData = new JRADWebBeanMetaData(mdsContext, element);
		// Only elements with children can have cached region metadata.
		if (hasChildren(mdsContext, element))
		{
			JRADWebBeanMetaData cachedMetaData = getCachedMetaData(mdsContext, element);
			if (cachedMetaData != null)
			{
				// The cached region metadata is returned as stored on the element.
				return cachedMetaData;
			}
			// Builds the tree and caches it on the element.
			processRegion(mdsContext, webBeanMetaData, element);
		}
		else
		{
			processRegionItem(mdsContext, webBeanMetaData, element);
		}
		// For items this is the region metadata set by processRegionItem, which exists only for
		// names registered as regions.
		return (JRADWebBeanMetaData)webBeanMetaData.getRegionMData();
	}

	/**
	 * Returns the last element of the inheritance chain of the element.
	 */
	MElement getBaseMElement(MDSContext mdsContext, MElement element)
	{
		// A null element has no base.
		if (element == null)
		{
			return null;
		}
		MElement baseElement = element;
		// Follows getInheritingFromElement until it returns null; an element that inherits from
		// nothing is its own base.
		for (MElement current = element; current != null; current = OAFwkUtils.getInheritingFromElement(mdsContext, current))
		{
			baseElement = current;
		}
		return baseElement;
	}

	
	/**
	 * Returns the children metadata used for criteria matching; for tables
	 * and advanced tables these are the columns. The result is cached on
	 * the metadata.
	 */
	static OAWebBeanMetaData [] getChildrenMetaData(OAPageContext pageContext, JRADWebBeanMetaData metadata)
	{
		//get from Cache
        	OAWebBeanMetaData [] wmd = (OAWebBeanMetaData [])(metadata.getAttribute(pageContext, "META_DATA_CHILD_INFO"));
        	// Cached under META_DATA_CHILD_INFO on the metadata, so the column search runs once
        	// per metadata object; a cached empty array also counts as a hit.
        	if (wmd !=null) 
        		return wmd;

		// Other styles keep their direct children.
		wmd = metadata.getWebBeanChildrenMetaData(pageContext);
        	ArrayList tablecolumnList=new ArrayList();

        	// Advanced tables use their columns, found recursively, instead of direct children.
        	if ("ADVANCED_TABLE_BEAN".equals(metadata.getStyle(pageContext)))
        	{
        		OACustomizationCOHelper.findColumnsRecursive(pageContext, metadata, tablecolumnList, metadata.getJRADNestedRegionCode(pageContext));
          		int lstSize  = tablecolumnList.size();
          		wmd = new OAWebBeanMetaData[lstSize];
          		if (lstSize > 0) for( int i = 0; (i < lstSize) ; i++ )
				{
					wmd[i]= (OAWebBeanMetaData)tablecolumnList.get(i);
				}
				
          	} 
		// Classic tables use their own recursive column search; the two styles never both apply.
		if ("TABLE".equals(metadata.getStyle(pageContext)))
        	{
        		OACustomizationCOHelper.findColumnsRecursiveForTable(pageContext, metadata, tablecolumnList, metadata.getJRADNestedRegionCode(pageContext));
          		int lstSize  = tablecolumnList.size();
          		wmd = new OAWebBeanMetaData[lstSize];

          		if (lstSize > 0) for( int i = 0; (i < lstSize) ; i++ )
				{
					wmd[i] = (OAWebBeanMetaData)(tablecolumnList.get(i));
				}
				
          	} 


	  	//Save in cache
        	metadata.setAttribute(pageContext, "META_DATA_CHILD_INFO", wmd);

		return wmd;
	}

	
	/**
	 * Returns the data type of each criteria element, keyed by element.
	 * Items without a data type are KEYFLEX for key flex items, FLEX for
	 * custom flex queries and VARCHAR2 otherwise.
	 * @param useVector whether the criteria are given as vector or as Criteria
	 **/
	public static Hashtable getDataTypes(
		OAPageContext pageContext,JRADWebBeanMetaData webBeanMetaData,Vector   criteria,
					Criteria criteria2, boolean useVector)
        {	
		// Columns for tables, direct children otherwise.
		OAWebBeanMetaData [] children = getChildrenMetaData(pageContext,  webBeanMetaData);

		// Inquiry pages name items differently, so another item name is compared there.
		boolean isInq = OACustomizationCOHelper.isInquiryPage(pageContext);

		Hashtable dts = new Hashtable(10);

		if (children != null) for(int index = 0; index < children.length ; index++)
		{
			// Name each criterion is compared against.
			String itemId = !isInq ? children[index].getUINodeName(pageContext) : OACustomizationCOHelper.getMElementItemNameForInq(pageContext,(JRADWebBeanMetaData)children[index]);

			// Every child is compared with every criterion, so cost grows with children times
			// criteria.
			int size = useVector ? criteria.size() : criteria2.size();

			for(int localIndex = 0; localIndex < size; ++localIndex)
			{
				String atrName;

				if (useVector)
					atrName = (String)((Hashtable)criteria.elementAt(localIndex)).get("element");
				else
					atrName = criteria2.get(localIndex).getComponentRef();

				// A criterion matches when its name equals the item name or resolves to it with
				// resolveExtRegionItemId.
				if (atrName == null || itemId == null
					|| (!atrName.equals(itemId) && !itemId.equals(OACustomizationCOHelper.resolveExtRegionItemId(atrName))))
					continue;

		   		String dataType = children[index].getDataType(pageContext);

				// Items without a data type get KEYFLEX for key flex items, FLEX when a vector
				// criterion's operand contains CUSTOM_FLEX_QUERY, and VARCHAR2 otherwise; Criteria
				// objects never give FLEX.
				if (dataType == null)
				{
					if ("KEY_FLEX".equals(children[index].getStyle(pageContext)))
					{
						dataType = "KEYFLEX";
					}
					else
					{
						if (useVector)
						{
							String operandString = (String)((Hashtable)criteria.elementAt(localIndex)).get("operand");

							if ((operandString !=null) && operandString.contains("CUSTOM_FLEX_QUERY") )
							{
								dataType = "FLEX";
							}
							else
							{
								dataType = "VARCHAR2";
							}
						}
						else
						{
							dataType = "VARCHAR2";
						}
					}
				}
						
		   		dts.put(atrName,dataType);

		   		// Only the first matching criterion per child is recorded; later criteria with the
		   		// same name share the key anyway.
		   		break;
			}
		}
		return dts;
        } 

        /**
         * Maps each criterion's element name to the view attribute of the matching child, using
         * the same children list and inquiry naming as getDataTypes.
         */
        static Hashtable getViewAttributes(
                OAPageContext pageContext,JRADWebBeanMetaData webBeanMetaData ,Vector criteria,
                Criteria criteria2, boolean useVector)
        {   
		OAWebBeanMetaData [] children = getChildrenMetaData(pageContext,  webBeanMetaData);

		boolean isInq = OACustomizationCOHelper.isInquiryPage(pageContext);

		Hashtable dts = new Hashtable(10);

		if(children != null){
			for(int index = 0; index < children.length ; ++index) {
				String itemId = !isInq ? children[index].getUINodeName(pageContext) : OACustomizationCOHelper.getMElementItemNameForInq(pageContext,(JRADWebBeanMetaData)children[index]);

				int size = useVector ? criteria.size() : criteria2.size();

				for( int localIndex = 0; localIndex < size; ++localIndex) {
					String atrName;
					if (useVector)
						atrName = (String)((Hashtable)criteria.elementAt(localIndex)).get("element");
					else
						atrName = criteria2.get(localIndex).getComponentRef();
	
					// A criterion matches when its name starts with the item id or resolves to it,
					// and also equals the item id, becomes it through transformId or resolves to
					// it.
					if ((atrName == null || itemId == null
				    		|| !(atrName.startsWith(itemId) || itemId.equals(OACustomizationCOHelper.resolveExtRegionItemId(atrName)) ) || 
                                                !(atrName.equals(itemId) 
				    		|| JRADWebBeanMetaData.transformId(atrName).equals(itemId)
				    	|| itemId.equals(OACustomizationCOHelper.resolveExtRegionItemId(atrName)) )))
                                                continue;
					
					String viewattribute = children[index].getViewAttributeName(pageContext);
					// Children without a view attribute record nothing.
					if(viewattribute != null){
						dts.put(atrName,viewattribute);
						break;
					}
				}
			}
		} // for loop
		return dts;
	} 


	/**
	 * Converts a canonical date string to a date in the user's date time
	 * format.
	 ***/
    public static Date _convertStringToCanonicalDate(String criteriaValue,OAPageContext pageContext)
    {
        // NLS services give the user's date time format for the round trip.
        OANLSServices nls = pageContext.getOANLSServices();
        // The canonical string is parsed to a date and formatted as user date time text.
        String formatStr =  nls.dateTimeToString(OANLSServices.canonicalToDate(criteriaValue));

        Date timeStamp = null;

        // The text is parsed back, so the result carries only what the user's format keeps.
        timeStamp = new Date(nls.stringToDateTime(formatStr));
        
        return timeStamp;
    }

	
	/**
	 * Builds the criteria dictionaries from saved criteria.
	 * @param pageContext - current page context
	 * @param webBeanMetaData - metadata of the searched bean
	 * @param criteria - saved criteria as vector of hashtables
	 * @param criteria2 - saved criteria as Criteria
	 * @param useVector is the criteria a vector or a Criteria
	 * @return Dictionary[] - the criteria dictionaries
         */
	public static Dictionary[] getCustomCriteria(
		OAPageContext pageContext, 
		JRADWebBeanMetaData webBeanMetaData, 
		Vector   criteria, 
		Criteria criteria2,
		boolean   useVector)
	{

        	// With no criteria at all the result is null rather than an empty array.
        	if ((criteria == null) &&  (criteria2 == null) ) return null;

		Enumeration mCriteria = null;

		// Vector criteria are read through an enumeration, Criteria objects through an index.
		if (useVector)
			mCriteria = criteria.elements();

		int arrIndex = 0;

		// Six lookups run before the loop, each pairing children with criteria and keyed by the
		// criterion element name.
		Hashtable otherAttributes = getViewAttributes(pageContext,webBeanMetaData,criteria,criteria2,useVector);
		Hashtable dts = getDataTypes(pageContext,webBeanMetaData,criteria,criteria2,useVector);
		Hashtable multipleSelectAttr = getMultipleSelectionAttribute(pageContext, webBeanMetaData, criteria,criteria2,useVector);
		Hashtable criteriaSeparatorAttr = getCriteriaSeperatorAttribute(pageContext, webBeanMetaData, criteria,criteria2,useVector);
		Hashtable rangeOperationEnabled = getRangeOperationAttribute(pageContext, webBeanMetaData, criteria,criteria2,useVector);
		Hashtable facetEanbled = getFacetEanbledAttribute(pageContext, webBeanMetaData, criteria,criteria2,useVector);

		OANLSServices nls = pageContext.getOANLSServices();
		int chCount = -1;
		int mIndex = -1;
		int arrSize = -1;

		if (useVector)
			arrSize = criteria.size();
		else
			arrSize = criteria2.size();	

		// One slot per criterion; FLEX criteria grow the array below.
		Dictionary[] arrDicts = new Dictionary[arrSize];

		// Index-based walk for Criteria objects; mIndex also advances for vectors but is not read
		// there.
		if (!useVector){
			chCount = criteria2.size();
			mIndex = 0;
		}
		while(
			( (mCriteria !=null && mCriteria.hasMoreElements())
			  || (!useVector && (mIndex < chCount))
			)
		  ) 
		{

			String atr = null;

			String operator = null;

			String value1 = null;

			String joinCondition = null;

            if (!useVector)
			{
				Criterion obj = criteria2.get(mIndex);
				
				atr = obj.getComponentRef();

				operator = obj.getOperator();

				value1 = obj.getOperand();
                
                		joinCondition = obj.getJoinCondition();

			}
			else
			{
				Hashtable crt = (Hashtable)mCriteria.nextElement();

				atr = (String)crt.get("element");
				
				operator = (String)crt.get("operator");

				value1 = (String)crt.get("operand");
				
				joinCondition = (String)crt.get("joinCondition");

			}

			// Null when no child matched this criterion.
			String dataType = (String)dts.get(atr);

			String otherAttributename = (String)otherAttributes.get(atr);

			boolean relativeDateForChart = false;

			// Facet flag of the item, compared as the string true.
			String supportsFacetEnabled = (String)facetEanbled.get(atr);

			// Value derived from operator and operand.
			String value = OACommonUtils.getValue(operator, value1);

			// Relative date values of facet enabled items
			if (value instanceof String && "true".equals(supportsFacetEnabled) && value.startsWith("rel"))
			{
				relativeDateForChart = true;
			}

			String supportsRangeOperationEnabled = (String)rangeOperationEnabled.get(atr);
             Boolean multipleOptionsCriteria = (Boolean) multipleSelectAttr.get(atr);
             String mutChar = (String)criteriaSeparatorAttr.get(atr);

             // Example: operand SEGMENT1||100 gives view attribute SEGMENT1 and value 100.
             if ("KEYFLEX".equals(dataType))
             {
                 // operand is <view attribute>||<value>
                 String operandParts[] = value1.split("\\|\\|");
                 Dictionary dict = getIndividualCustomCriteria(pageContext, atr, operandParts[0], supportsRangeOperationEnabled, operator, multipleOptionsCriteria, dataType, mutChar, operandParts[1], nls, relativeDateForChart);
                 dict.put("criteriaJoinCondition",joinCondition);
                 // Names from Criteria objects are resolved to item ids and marked as USER
                 // criteria; vector names are kept as they are.
                 if (!useVector)
                     atr = OACustomizationCOHelper.resolveExtRegionItemId(atr);
                 dict.put("criteriaItemName", atr);
                 if (!useVector)
                     dict.put("criteriaAdminOrUser","USER");
                 arrDicts[arrIndex] = dict;
                 arrIndex ++;
             }
             else if ("FLEX".equals(dataType))
             {
                 // operand is a ||-separated list of <view attribute>|<operator>|<value>|<data type>
                 String parts[] = value1.substring("/*CUSTOM_FLEX_QUERY*/".length(),value1.length()).split("\\|\\|");
                 // Example: 2 criteria, the first FLEX with 3 parts: the array grows from 2 to 4,
                 // so the second criterion still gets a slot.
                 if (parts.length >1)
                 {
                     Dictionary[] arrDictsTemp = arrDicts;
                     arrDicts = new Dictionary[arrDictsTemp.length + parts.length - 1];

                     for (int tempfill=0;tempfill< arrDictsTemp.length;tempfill++)
                         arrDicts[tempfill] = arrDictsTemp[tempfill];
                 }

                 for (int temp=0;temp<parts.length;temp++)
                 {
                     String part = parts[temp];
                     if (part != null)
                     {
                         // Each part holds view attribute, operator, value and data type separated
                         // by |, so the data type comes from the part, not the item.
                         String fields[] = part.split("\\|");
                         String flexAttribute = fields[0];
                         String opr = fields[1];
                         String strValue1 = fields[2];
                         // Relative dates are never applied to flex parts.
                         Dictionary dict = getIndividualCustomCriteria(pageContext, atr, flexAttribute, supportsRangeOperationEnabled, opr, multipleOptionsCriteria, fields[3], mutChar, strValue1, nls, false);
                         dict.put("criteriaJoinCondition",joinCondition);
                         if (!useVector)
                             atr = OACustomizationCOHelper.resolveExtRegionItemId(atr);
                         dict.put("criteriaItemName", atr);
                         if (!useVector)
                             dict.put("criteriaAdminOrUser","USER");
                         arrDicts[arrIndex] = dict;
                         arrIndex ++;
                     }
                 }
             }
             else
             {
                 Dictionary dict = getIndividualCustomCriteria(pageContext, atr, otherAttributename, supportsRangeOperationEnabled, operator, multipleOptionsCriteria, dataType, mutChar, value1, nls, relativeDateForChart);
                 dict.put("criteriaJoinCondition",joinCondition);
                 if (!useVector)
                     atr = OACustomizationCOHelper.resolveExtRegionItemId(atr);
                 dict.put("criteriaItemName", atr);
                 if (!useVector)
                     dict.put("criteriaAdminOrUser","USER");
                 arrDicts[arrIndex] = dict;
                 arrIndex ++;
             }

			 mIndex ++;
		}

		// The finished dictionaries are logged only at STATEMENT level.
		if (pageContext != null && pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
		{
			OAQueryUtils.logCriteriaDictionary(pageContext,webBeanMetaData.getUINodeName(pageContext), arrDicts,"JRAD2AKMapper-getCustomCriteria()");
		}

		return arrDicts;
	}

    /**
     * Builds one criterion dictionary: view attribute, condition, multiple selection flags and the
     * value, converted according to range, facet and date settings.
     */
    private static Dictionary getIndividualCustomCriteria(OAPageContext pageContext, String atr, String otherAttributename, String supportsRangeOperationEnabled, String operator, Boolean multipleOptionsCriteria, String dataType, String mutChar, String value1, OANLSServices nls, boolean isDateFacetOption)
    {
        // ArrayMap with room for 5 entries; it grows as keys are added.
        Dictionary dict = new ArrayMap(5);

        if (otherAttributename != null)
        {
            dict.put("criteriaViewAttributeName", otherAttributename);
        }

        // Items without a range flag get condition and lookup name from the operator at once;
        // items with one get them in the branches below.
        if (supportsRangeOperationEnabled == null)
        {
            dict.put("criteriaCondition", OACommonUtils.getCondition(operator));
            dict.put("criteriaLookupName",OACommonUtils.getICXCondition(operator));
        }

        Boolean multunobj=null;

        if (multipleOptionsCriteria != null)
        {
            multunobj = multipleOptionsCriteria;
        }
        // Only an explicit TRUE marks the criterion as multi-value; a delimiter is added only when
        // one is configured.
        if (Boolean.TRUE.equals(multunobj))
        {
            dict.put("multipleOptionsCriteria", Boolean.TRUE);

            if (mutChar != null)
            {
                dict.put("multipleOptionsDelimiter", mutChar);
            }
        }

        // Same derivation as in getCustomCriteria.
        String value = OACommonUtils.getValue(operator, value1);

        // A null value leaves the dictionary without a value.
        if (value != null)
        {
		if (isDateFacetOption)
            {

                // The saved view string is turned into a facet option and then into start period,
                // end period and period format entries.
                Dictionary dictAdv = DateFacetUtils.getFacetCriteriaDictionaryFromDateFacetOption(DateFacetUtils.getDateFacetOptionFromSavedMDSViewString((String)value));

                Integer dateFacetStartPeriod = (Integer)dictAdv.get("dateFacetStartPeriod");

                Integer dateFacetEndPeriod = (Integer)dictAdv.get("dateFacetEndPeriod");

                String dateFacetPeriodFormat = (String)dictAdv.get("dateFacetPeriodFormat");

                if (dateFacetStartPeriod != null)
                {
                    dict.put("dateFacetStartPeriod", dateFacetStartPeriod);
                }

                dict.put("dateFacetOption", Boolean.TRUE);

                if (dateFacetEndPeriod != null)
                {
                    dict.put("dateFacetEndPeriod", dateFacetEndPeriod);
                }

                dict.put("dateFacetPeriodFormat", dateFacetPeriodFormat);

                // Range-flagged items get their condition here since it was skipped above.
                if (supportsRangeOperationEnabled != null)
                {
                    dict.put("criteriaCondition", OACommonUtils.getCondition(operator));
                    dict.put("criteriaLookupName",OACommonUtils.getICXCondition(operator));
                }
            }
            else if (Boolean.FALSE.equals(multunobj) && value instanceof String)
            {
                // Single selection items keep only the first value.
                String[] multipleValues = null;

                if (mutChar == null)
                {
                    multipleValues = ((String)value).split(";");
                }
                else
                {
                    multipleValues = ((String)value).split(mutChar);
                }

                if ((multipleValues != null) && (multipleValues.length > 0))
                {
                    value = multipleValues[0];
                }

                dict.put("criteriaValue", value);
            }
            else if (supportsRangeOperationEnabled != null)
            {
                // Only the string true enables range operations; any other non-null flag takes the
                // branch further down.
                if ("true".equals(supportsRangeOperationEnabled))
                {
                    String operatorValue = operator;

                    // An operator outside the supported range set stops loading with an
                    // OAException naming the attribute and operator.
                    if (!OAQueryUtils.getSupportedRangeOperations().contains(operatorValue))
                    {
                        throw new OAException("FND", "Invalid Operator in the saved search for a range operation enabled field : Attribute Name " + atr + " Operator in the view " + operatorValue);
                    }

                    Object rangeStartValue = null;
                    Object rangeEndValue = null;

                    // Non-date values: before and less set only the end, between splits on ; into
                    // start and end, after and every other operator set only the start; for
                    // example between with 10;20 gives 10 and 20.
                    if (!"DATE".equals(dataType) && !"DATETIME".equals(dataType))
                    {
                        if ("before".equals(operatorValue))
                        {
                            rangeStartValue = null;
                            rangeEndValue = value;
                        }
                        else if ("after".equals(operatorValue))
                        {
                            rangeStartValue = value;
                            rangeEndValue = null;
                        }
                        else if ("between".equals(operatorValue))
                        {
                            // Fewer than two parts fails with an OAException.
                            String[] values = ((String)value).split(";");

                            if (values.length < 2)
                            {
                                throw new OAException("FND", "Invalid number of tokens for a range operation : Attribute Name " + atr);
                            }
                            rangeStartValue = values[0];
                            rangeEndValue = values[1];
                        }
                        else if ("less".equals(operatorValue))
                        {
                            rangeStartValue = null;
                            rangeEndValue = value;
                        }
                        else
                        {
                            rangeStartValue = value;
                            rangeEndValue = null;
                        }
                    }
                    else
                    {
                        // Date values follow the same rules but each bound is converted from
                        // canonical text to a date.
                        if ("before".equals(operatorValue))
                        {
                            rangeEndValue = _convertStringToCanonicalDate((String)value, pageContext);
                        }
                        else if ("after".equals(operatorValue))
                        {
                            rangeStartValue = _convertStringToCanonicalDate((String)value, pageContext);
                        }
                        else if ("between".equals(operatorValue))
                        {
                            String[] values = ((String)value).split(";");

                            if (values.length < 2)
                            {
                                throw new OAException("FND", "Invalid number of tokens for a range operation : Attribute Name " + atr);
                            }
                            rangeStartValue = _convertStringToCanonicalDate(values[0], pageContext);
                            rangeEndValue = _convertStringToCanonicalDate(values[1], pageContext);
                        }
                        else if ("less".equals(operatorValue))
                        {
                            rangeEndValue = _convertStringToCanonicalDate((String)value, pageContext);
                        }
                        else
                        {
                            rangeStartValue = _convertStringToCanonicalDate((String)value, pageContext);
                        }
                    }
                    // Only bounds that are set are written, so an open range has one key.
                    if (rangeStartValue != null)
                    {
                        dict.put("criteriaValue", rangeStartValue);
                    }

                    if (rangeEndValue != null)
                    {
                        dict.put("criteriaRangeEndValue", rangeEndValue);
                    }
                    dict.put("criteriaRangeOperationEnabled", Boolean.TRUE);
                    dict.put("criteriaCondition", OACommonUtils.getCondition(operator));
                    dict.put("criteriaLookupName",OACommonUtils.getICXCondition(operator));
                }
                else
                {
                    // Range operators saved for an item whose range operation is disabled
                    String operatorValue = operator;
                    Object startValue = null;

                    // Only supported range operators are rewritten here; other operators add
                    // nothing in this branch.
                    if (OAQueryUtils.getSupportedRangeOperations().contains(operatorValue))
                    {
                        // between keeps only its start value and turns into an AFTER condition.
                        if (!"after".equalsIgnoreCase(operatorValue) && !"before".equalsIgnoreCase(operatorValue))
                        {
                            if ("between".equalsIgnoreCase(operatorValue))
                            {
                                if (!"DATE".equals(dataType) && !"DATETIME".equals(dataType))
                                {
                                    startValue = ((String)value).split(";")[0];
                                    dict.put("criteriaCondition", OACommonUtils.getCondition("AFTER"));
                                    dict.put("criteriaLookupName",OACommonUtils.getICXCondition("AFTER"));
                                }
                                else
                                {
                                    startValue = _convertStringToCanonicalDate(((String)value).split(";")[0], pageContext);
                                    dict.put("criteriaCondition", OACommonUtils.getCondition("AFTER"));
                                    dict.put("criteriaLookupName",OACommonUtils.getICXCondition("AFTER"));
                                }
                                dict.put("criteriaValue", startValue);
                                dict.put("criteriaRangeOperationEnabled", Boolean.FALSE);
                            }
                            else
                            {
                                if (!"DATE".equals(dataType) && !"DATETIME".equals(dataType))
                                {
                                    startValue = value;
                                }
                                else
                                {
                                    startValue = _convertStringToCanonicalDate((String)value, pageContext);
                                }
                                dict.put("criteriaValue", startValue);
                                dict.put("criteriaCondition", OACommonUtils.getCondition(operator));
                                dict.put("criteriaRangeOperationEnabled", Boolean.FALSE);
                                dict.put("criteriaLookupName",OACommonUtils.getICXCondition(operator));
                            }
                        }
                        else
                        {
                            // For non-date values after becomes GREATER and before becomes LESS;
                            // date values keep the original operator.
                            if (!"DATE".equals(dataType) && !"DATETIME".equals(dataType))
                            {
                                startValue = value;

                                String tempOp = null;

                                if ("after".equals(operatorValue))
                                {
                                    tempOp = "GREATER";
                                }

                                if ("before".equals(operatorValue))
                                {
                                    tempOp = "LESS";
                                }
                                dict.put("criteriaCondition", OACommonUtils.getCondition(tempOp));
                                dict.put("criteriaLookupName",OACommonUtils.getICXCondition(tempOp));
                            }
                            else
                            {
                                startValue = _convertStringToCanonicalDate((String)value, pageContext);
                                dict.put("criteriaCondition", OACommonUtils.getCondition(operator));
                                dict.put("criteriaLookupName",OACommonUtils.getICXCondition(operator));
                            }
                            dict.put("criteriaValue", startValue);
                            dict.put("criteriaRangeOperationEnabled", Boolean.FALSE);
                        }
                    }
                }
            }
            else if ("DATETIME".equals(dataType))
            {
                // Canonical date time text goes through the user's date time format, as in
                // _convertStringToCanonicalDate.
                String formattedValue = nls.dateTimeToString(OANLSServices.canonicalToDate((String)value));
                dict.put("criteriaValue", new Date(nls.stringToDateTime(formattedValue)));
            }
            else if ("DATE".equals(dataType))
            {
                // Plain dates go through the user's date format instead.
                String formattedValue = nls.dateToString(OANLSServices.canonicalToDate((String)value));
                dict.put("criteriaValue", new Date(nls.stringToDate(formattedValue)));
            }
            else
            {
                // Other types keep the value as derived.
                dict.put("criteriaValue", value);
            }
        }
        return dict;
    }

	/**
	* Retrieves the user customization criteria directly from MDS.
	********/

	Dictionary[] getUserCustomizationCriteria(OAPageContext pageContext,
			OAWebBean savedWebbean)
	{
		// Criteria come from the element's user query criteria attribute as a vector of
		// hashtables.
		MDSContext mdsContext = pageContext.getMDSContext();

		Vector savedCriterias = null;
		JRADWebBeanMetaData webBeanMetaData = 
             (JRADWebBeanMetaData)savedWebbean.getAttributeValue(META_DATA_CACHE_ATTR);

		// Requires metadata cached on the bean.
		MElement savedTableMeta = webBeanMetaData.getJRADMElement(mdsContext);

		if (savedTableMeta != null)
		{
			savedCriterias = 
			 (Vector)savedTableMeta.getAttributeValue(mdsContext, Constants.USER_QUERY_CRITERIA_ATTR);
		}

		// A missing attribute gives a null vector and so a null result from getCustomCriteria.
		return getCustomCriteria(pageContext, webBeanMetaData, savedCriterias, null, true);
	}


	/**
	* Retrieves the user customization criteria stored in the given
	* document, searching the inherited elements as well.
	**/
	Dictionary[] getUserCustomizationCriteria(OAPageContext pageContext,
			OAWebBean savedWebbean, String definitionPath)
	{
		MDSContext mdsContext = pageContext.getMDSContext();

		Vector savedCriterias = null;
		JRADWebBeanMetaData webBeanMetaData =
				(JRADWebBeanMetaData)savedWebbean.getAttributeValue(META_DATA_CACHE_ATTR);

		MElement savedTableMeta = webBeanMetaData.getJRADMElement(mdsContext);

                // Under flexible content the criteria are read from the element stored for the
                // flexible contents.
                if (Boolean.TRUE.equals(webBeanMetaData.getAttribute(pageContext, UNDER_FLEXIBLE_CONTENT)))
                {
                        MElement flexibleContentElement = (MElement)webBeanMetaData.getAttribute(pageContext, "melementForFlexibleContents");
                        if (flexibleContentElement != null)
                        {
                                savedTableMeta = flexibleContentElement;
                        }
                }


		// The element's own document is checked first.
		if (definitionPath != null && definitionPath.equals(savedTableMeta.getDocumentReference(mdsContext)))
		{
			if (savedTableMeta != null)
			{

				savedCriterias =
						(Vector)savedTableMeta.getAttributeValue(mdsContext, Constants.USER_QUERY_CRITERIA_ATTR);

			}
		}
		else {

			// Otherwise the whole chain is walked without stopping, so the last ancestor with that
			// document wins.
			while (OAFwkUtils.getInheritingFromElement(mdsContext, savedTableMeta) != null)
			{
				savedTableMeta = OAFwkUtils.getInheritingFromElement(mdsContext, savedTableMeta);
				if (savedTableMeta != null && definitionPath != null && definitionPath.equals(savedTableMeta.getDocumentReference(mdsContext)))
				{
					savedCriterias =
							(Vector)savedTableMeta.getAttributeValue(mdsContext, Constants.USER_QUERY_CRITERIA_ATTR);
				}
			}
		}

		// Null when no element in the chain belongs to definitionPath.
		return getCustomCriteria(pageContext, webBeanMetaData, savedCriterias, null, true);
	}

	
	/**
	* Switches the view of the bean's element, of the inherited element
	* for regionMap regions.
	**/
	boolean switchView(MDSContext mdsContext,
			OAWebBean savedWebbean, String viewToSwitch)
	{
		// Without cached metadata there is nothing to switch.
		JRADWebBeanMetaData webBeanMetaData = 
             (JRADWebBeanMetaData)savedWebbean.getAttributeValue(META_DATA_CACHE_ATTR);

		if(webBeanMetaData == null)
			return false;

		// The page context is read from the MDS context property to get the region code.
		String regionCode = webBeanMetaData.getJRADNestedRegionCode(
                            (OAPageContext)mdsContext.getProperty("oaPageContext"));


		// regionMap regions switch the view of the element they inherit from.
		if (regionCode.indexOf("regionMap") != -1)
		{
			MElement contentPageFreezedMElemnt = OAFwkUtils.getInheritingFromElement(mdsContext,webBeanMetaData.getJRADMElement(mdsContext));
			return OAFwkUtils.switchView(mdsContext,contentPageFreezedMElemnt,viewToSwitch);
		}
		else
			return OAFwkUtils.switchView(mdsContext,webBeanMetaData.getJRADMElement(mdsContext),viewToSwitch);
	}
	
         /**
	* Switches the view on the element of the given document, searching the
	* inherited elements as well. Returns false if no element matches.
	**/
        boolean switchView(MDSContext mdsContext,
        		OAWebBean savedWebbean,
        		String viewToSwitch,
                        String definitionPath)
        {
                // Same start element and regionMap rule as the three-argument version.
                JRADWebBeanMetaData webBeanMetaData =
                             (JRADWebBeanMetaData)savedWebbean.getAttributeValue(META_DATA_CACHE_ATTR);
                
                if(webBeanMetaData == null)
          			return false;

                String regionCode = webBeanMetaData.getJRADNestedRegionCode(
                                        (OAPageContext)mdsContext.getProperty("oaPageContext"));

                MElement contentPageFreezedMElemnt = webBeanMetaData.getJRADMElement(mdsContext);
                // For regionMap regions the inherited element is tried first against
                // definitionPath.
                if (regionCode.indexOf("regionMap") != -1)
                {
                        contentPageFreezedMElemnt = OAFwkUtils.getInheritingFromElement(mdsContext,
                                                                                 contentPageFreezedMElemnt);


                        if ( definitionPath != null && definitionPath.equals(contentPageFreezedMElemnt.
getDocumentReference(mdsContext)))
                        {
                                return OAFwkUtils.switchView(mdsContext,contentPageFreezedMElemnt,viewToSwitch);
                        }

                }


                // Otherwise the first element in the chain whose document equals definitionPath is
                // switched.
                if ( definitionPath != null && definitionPath.equals(contentPageFreezedMElemnt.getDocumentReference(mdsContext)))
                        return OAFwkUtils.switchView(mdsContext,contentPageFreezedMElemnt,viewToSwitch);
                else
                {
                        while (OAFwkUtils.getInheritingFromElement(mdsContext, contentPageFreezedMElemnt) != null) 
                        {
                                contentPageFreezedMElemnt = OAFwkUtils.getInheritingFromElement(mdsContext, contentPageFreezedMElemnt);

                                if (definitionPath != null && 
                                        definitionPath.equals(contentPageFreezedMElemnt.
                                                             getDocumentReference(mdsContext)))
                                                return OAFwkUtils.switchView(mdsContext,contentPageFreezedMElemnt,viewToSwitch);

                        }

                }
                // No element in the chain belongs to definitionPath.
                return false;
        }


	/**
	* Checks if the reference name is a JRAD path.
	*/

	boolean isJRADReference(String refName)
	{
		// Any slash counts: /oracle/apps/fnd/x/XPG is a JRAD path and MYREGION is not.
		if(refName != null)
		{
			return (refName.indexOf("/") != -1);
		}
		else
		{
			return false;
		}
	}


	/**
	* Sets the user customization flag of the customization context.
	*/
	void setUserCustFlag(MDSContext mdsContext,boolean customizeNow)
	{
		((CustContextImpl)mdsContext.getCustomizationContext()).setUserCustFlag(customizeNow);
	}

	/**
	 * Get the metadata cached on the element.
	 * @param mdsContext mds session context.
	 * @param nestedRegionNode element holding the cache.
	 **************************************************************************/
	JRADWebBeanMetaData getCachedMetaData(MDSContext mdsContext,
	                                       MElement nestedRegionNode)
	{
		// A null element has no cache.
		if (nestedRegionNode == null)
			return null;

		// Metadata stored by updateMetaDataCache under JRAD_METADATA_ATTR.
		JRADWebBeanMetaData webBeanMeta =
				(JRADWebBeanMetaData)nestedRegionNode.getAttributeValue(mdsContext, JRAD_METADATA_ATTR);
		return webBeanMeta;
	}

	/**
	 * Get the metadata cached on the element. For an inheriting element the
	 * cached metadata is only returned if it was built for the element's
	 * document.
	 **************************************************************************/
	JRADWebBeanMetaData getCachedMetaData(MDSContext mdsContext,
			MElement nestedRegionNode,boolean IsCustomizedRead)
	{
		if (nestedRegionNode == null)
			return null;
		
		// Needed to read the nested region code of the cached metadata.
		OAPageContext pageContext = (OAPageContext)mdsContext.getProperty("oaPageContext");
		
		// Non-null only for elements that inherit from another element.
		MElement contentfreezedWebBeanNode = OAFwkUtils.getInheritingFromElement(mdsContext,nestedRegionNode);

		JRADWebBeanMetaData webBeanMeta =
				(JRADWebBeanMetaData)nestedRegionNode.getAttributeValue(mdsContext, JRAD_METADATA_ATTR);
				
		// For an inheriting element the cached metadata counts only when built for this document:
		// its nested region code without the part after the last dot has to equal the element's
		// document, for example /oracle/apps/fnd/x/XPG.region1 trims to /oracle/apps/fnd/x/XPG.
		if (contentfreezedWebBeanNode != null && webBeanMeta != null)
		{
			String regionCode = webBeanMeta.getNestedRegionCode(pageContext);
			String docRef = nestedRegionNode.getDocumentReference(mdsContext);
		
			int pt = regionCode.lastIndexOf(".");
			if (pt !=-1)
				regionCode = regionCode.substring(0,pt);

			// A mismatch returns null, which makes loadPage rebuild the tree.
			if ((docRef !=null) && (!docRef.equals(regionCode)))
				return null;

			return webBeanMeta;
		}
			
		// Elements that inherit from nothing return whatever is cached.
		return webBeanMeta;
	}
	/**
	 * Caches the metadata on the element.
	 * @param nestedRegionNode element to cache the metadata on.
	 * @param webBeanMeta metadata object which has to be cached at this region.
	 */
	void updateMetaDataCache(MDSContext mdsContext,
							 MElement nestedRegionNode, JRADWebBeanMetaData webBeanMeta)
	{

		if (nestedRegionNode == null)
			return ;

		// Stored with the shared customization scope flag under the same key getCachedMetaData
		// reads.
		nestedRegionNode.setAttributeValue(mdsContext,
											  JRAD_METADATA_ATTR, webBeanMeta,
											  MElement.SHARED_CUSTOMIZATION_SCOPE);
		return;
	}

	

	/**
	 * Returns the user customization value of an attribute of the element
	 * of the metadata, of the inherited element for regionMap regions.
	 * @param mdsContext - current mds context.
	 * @param vo - metadata of the bean.
	 * @param attributeKey attribute to read.
	 * @return custom attribute value.
	 *****/
	Object getUserCacheAttrributeValue(MDSContext mdsContext, OAWebBeanMetaData vo,AttributeKey attributeKey)
	{
		// No metadata means no value.
		if (vo == null)
			return null;
			
		// regionMap regions read the value from the element they inherit from.
		if (vo.getJRADNestedRegionCode((OAPageContext)mdsContext.getProperty("oaPageContext")).indexOf("regionMap") != -1)
		{
                     return OAFwkUtils.getUserCustAttributeValue(mdsContext,
                                                                 OAFwkUtils.getInheritingFromElement(mdsContext,
                                                                                                     vo.getJRADMElement(mdsContext)),attributeKey); 

                } else
                   return OAFwkUtils.getUserCustAttributeValue(mdsContext,
                                                                                vo.getJRADMElement(mdsContext),attributeKey);
	}

	/**
	 * Returns the user customization value of an attribute of the element
	 * of the given document, searching the inherited elements as well.
	 * @param mdsContext - current mds context.
	 * @param vo - metadata of the bean.
	 * @param attributeKey attribute to read.
	 * @param definitionPath - document to read from.
	 * @return custom attribute value.
	 **/
	 Object getUserCacheAttrributeValue(MDSContext mdsContext,
			OAWebBeanMetaData vo, AttributeKey attributeKey, String definitionPath)
	{
		// No metadata means no value.
		if (vo == null)
			return null;
		
		OAPageContext  pageContext = (OAPageContext)mdsContext.getProperty("oaPageContext");
		
                String jradNestedRegionCode = vo.getJRADNestedRegionCode(pageContext);
                MElement gropuingConainer = vo.getJRADMElement(mdsContext);
				// regionMap regions start from the element they inherit from.
				if (jradNestedRegionCode.indexOf("regionMap") != -1)
					gropuingConainer = OAFwkUtils.getInheritingFromElement(mdsContext, gropuingConainer);

                // Under flexible content the element stored for the flexible contents replaces it.
                if (Boolean.TRUE.equals(vo.getAttribute(pageContext, UNDER_FLEXIBLE_CONTENT)))
                {
                        MElement inheritingElement = (MElement)vo.getAttribute(pageContext, "melementForFlexibleContents");
                        if (inheritingElement != null)
                        {
                                gropuingConainer = inheritingElement;
                        }
                }


		// The start element's document is checked first.
		if (definitionPath != null && definitionPath.equals(gropuingConainer.getDocumentReference(mdsContext)))
		     return OAFwkUtils.getUserCustAttributeValue(mdsContext, gropuingConainer,attributeKey);
		     
                else
		{
                	// The first ancestor in the chain with the document is used.
                	while (OAFwkUtils.getInheritingFromElement(mdsContext, gropuingConainer) != null) 
			{
                            gropuingConainer = OAFwkUtils.getInheritingFromElement(mdsContext, gropuingConainer);

			    if (definitionPath != null && 
			           definitionPath.equals(gropuingConainer.
                                                                        getDocumentReference(mdsContext)))
                                
                                       return OAFwkUtils.getUserCustAttributeValue(mdsContext,gropuingConainer,attributeKey);

			 }
		}
		
                // When nothing matches, the value is read from the last element of the chain.
                return OAFwkUtils.getUserCustAttributeValue(mdsContext,gropuingConainer,attributeKey);
	}                                                                    
	/**
	 * Maps the JRAD sort order first/second/third to 1/2/3, else -1.
	 *******/
	int  mapJRADSort(String sortOrder)
        {
            // Matching ignores case, so First gives 1; null and any other text give -1.
            if( (sortOrder != null) && (sortOrder.equalsIgnoreCase("first")) )
                return 1;
            else if( (sortOrder != null) && (sortOrder.equalsIgnoreCase("second")) )
                return 2;
            else if( (sortOrder != null) && (sortOrder.equalsIgnoreCase("third")) )
                return 3;

            return -1;
        }

	/**
	* Checks whether the user may see the view, by testing the function
	* named in its view permissions.
	**/
	boolean checkForViewPermission(OAPageContext pageContext,MDSContext mdsContext, MElement regionServer)
	{
            // Views without view permissions are visible to everyone.
            boolean viewHasAccess = true;

            String viewPermissions =
                         (String)regionServer.getAttributeValue(mdsContext, Constants.VIEW_PERMISSIONS_ATTR);
                                                                                
            if (viewPermissions != null)
            {

			OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
						
			// The view is visible when testFunction grants the function named in its permissions.
			viewHasAccess = pageContext.testFunction(viewPermissions);

			if(!viewHasAccess)
			{
				String pageFunctionName = null;
			
				if(pageLayoutBean != null)
				{
					pageFunctionName = pageLayoutBean.getPageFunctionName();
				}
					
				if(pageFunctionName != null && !viewPermissions.equals(pageFunctionName))
				{
					viewHasAccess = false;
				}
				else
				{    
					String oaFunction = pageContext.getParameter("OAFunc");
		
					if((oaFunction != null) && (!viewPermissions.equals(oaFunction)))
					{
						viewHasAccess=false;
					}
				}
			}
		} //testing for viewPermissions
                return viewHasAccess;
        }

    /**
     * Maps a criterion name to TRUE or FALSE from the item's multiple selection attribute; any
     * other value records nothing, and getIndividualCustomCriteria treats a missing entry
     * differently from FALSE.
     */
    public static Hashtable getMultipleSelectionAttribute(OAPageContext pageContext, JRADWebBeanMetaData webBeanMetaData ,Vector criteria,
                                                   Criteria criteria2, boolean useVector
                                                  )
    {

		OAWebBeanMetaData[] children = getChildrenMetaData(pageContext,  webBeanMetaData);

                Hashtable dts = new Hashtable(10);

			if (children != null)
				for(int index = 0; index < children.length ; ++index )
                {

                    // Only UI node names are compared here, without the inquiry page naming that
                    // getDataTypes uses.
                    String itemId = children[index].getUINodeName(pageContext);

                    int size = useVector ? criteria.size() : criteria2.size();

                    for(int localIndex = 0; localIndex < size; ++localIndex)
                    {
						String atrName;
						if (useVector)
                            atrName = (String)((Hashtable)criteria.elementAt(localIndex)).get("element");
                        else
                            atrName = criteria2.get(localIndex).getComponentRef();

                        if ((atrName == null || itemId == null || !(atrName.equals(itemId) || itemId.equals(OACustomizationCOHelper.resolveExtRegionItemId(atrName)))))
							continue;

                        Object mObj = children[index].getAttribute(pageContext, ENABLE_MULTIPLE_SELECTION_JRAD_ATTR);
                        // Only the strings true and false record an entry and stop the search for
                        // this child.
                        if (mObj !=null && "true".equals(mObj))
                        {
                            dts.put(atrName,Boolean.TRUE);
                            break;
                        }
                        if (mObj !=null && "false".equals(mObj))
                        {
                            dts.put(atrName,Boolean.FALSE);
                            break;
                        }
					}
                }

				return dts;
    }

    /**
     * Maps a criterion name to the item's multi-selection delimiter, which
     * getIndividualCustomCriteria uses to split values.
     */
    public static Hashtable getCriteriaSeperatorAttribute(OAPageContext pageContext, JRADWebBeanMetaData webBeanMetaData ,Vector criteria,
                                                          Criteria criteria2, boolean useVector)
    {
                OAWebBeanMetaData[] children = getChildrenMetaData(pageContext,  webBeanMetaData);

                Hashtable dts = new Hashtable(10);

				if (children != null)
					for(int index = 0; index < children.length ; index++)
                {

                    String itemId = children[index].getUINodeName(pageContext);

                    int size = useVector ? criteria.size() : criteria2.size();

                    for(int localIndex = 0; localIndex < size; ++localIndex)
                    {
						String atrName;
						if (useVector)
                            atrName = (String)((Hashtable)criteria.elementAt(localIndex)).get("element");
                        else
                            atrName = criteria2.get(localIndex).getComponentRef();

                        if ((atrName == null || itemId == null || !(atrName.equals(itemId) || itemId.equals(OACustomizationCOHelper.resolveExtRegionItemId(atrName)))))
							continue;

                        Object mObj = children[index].getAttribute(pageContext, MULTI_SELECTION_OPTIONS_DELIMITER_ATTR);

                        // The first matching criterion with a delimiter set ends the search for
                        // this child.
                        if (mObj !=null)
                        {
                            dts.put(atrName,mObj);
                            break;
                        }
					}
                }
                return dts;
    }

        /**
         * Returns all registered JRAD element names.
         */
    static Enumeration  getAllWebBeanStyles()
    {
        // Keys of the static map, all of them added in the static initializer.
        return mBeanStyleMap.keys();
    }

    /**
     * Maps a criterion name to the item's range operation setting; getIndividualCustomCriteria
     * treats only the string true as enabled.
     */
    public static Hashtable getRangeOperationAttribute(OAPageContext pageContext, JRADWebBeanMetaData webBeanMetaData ,Vector criteria,
                                                          Criteria criteria2, boolean useVector)
    {
                OAWebBeanMetaData[] children = getChildrenMetaData(pageContext,  webBeanMetaData);

                Hashtable dts = new Hashtable(10);

				if (children != null)
					for(int index = 0; index < children.length ; index++)
                {

                    String itemId = children[index].getUINodeName(pageContext);

                    int size = useVector ? criteria.size() : criteria2.size();

                    for(int localIndex = 0; localIndex < size; ++localIndex)
                    {
						String atrName;
						if (useVector)
                            atrName = (String)((Hashtable)criteria.elementAt(localIndex)).get("element");
                        else
                            atrName = criteria2.get(localIndex).getComponentRef();

                        if ((atrName == null || itemId == null || !(atrName.equals(itemId) || itemId.equals(OACustomizationCOHelper.resolveExtRegionItemId(atrName)))))
							continue;

                        Object mObj = children[index].getAttribute(pageContext, RANGE_OPERATOR_ENABLED_JRAD_ATTR);

                        // Any non-null setting is recorded, so a value other than true still sends
                        // the criterion down the range branch.
                        if (mObj !=null)
						{
                            dts.put(atrName,mObj);
                            break;
						}
					}
                }
                return dts;
    }

    /**
     * Maps a criterion name to the item's facet setting; getCustomCriteria treats only the string
     * true as enabled.
     */
    static Hashtable getFacetEanbledAttribute(OAPageContext pageContext, JRADWebBeanMetaData webBeanMetaData ,Vector criteria,
    Criteria criteria2, boolean useVector)
    {
               OAWebBeanMetaData[] children = getChildrenMetaData(pageContext,  webBeanMetaData);

               Hashtable dts = new Hashtable(10);


               if (children != null)
                   for(int index = 0; index < children.length ; index++)
               {

                   String itemId = children[index].getUINodeName(pageContext);

                   int size = useVector ? criteria.size() : criteria2.size();

                   for(int localIndex = 0; localIndex < size; ++localIndex)
                   {
                      String atrName;
               	      if (useVector)
                          atrName = (String)((Hashtable)criteria.elementAt(localIndex)).get("element");
                      else
                          atrName = criteria2.get(localIndex).getComponentRef();

                      if ((atrName == null || itemId == null || !(atrName.equals(itemId) || itemId.equals(OACustomizationCOHelper.resolveExtRegionItemId(atrName)))))
                               continue;

                      Object mObj = children[index].getAttribute(pageContext, ENABLE_FACET_JRAD_ATTR);

                      // The first matching criterion with a setting ends the search for this
                      // child.
                      if (mObj !=null)
                      {
                          dts.put(atrName,mObj);
                          break;
                      }
                   }
               }
               return dts;
    }
}
