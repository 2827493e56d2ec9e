/*
 * Handles the page events and data-binding callbacks for a paged, filterable, sortable table of an
 * applications context file's configuration nodes. Edit events (updateTree, _updateTable) read
 * request parameters named like "<prefix>_tree_:<node>:<suffix>" or
 * "adConfigTable:<node>:<suffix>" and write values into the AppsCtxtNode objects of the
 * AppsCtxtNodesInfo that OAMTreeData holds for the page. A matching selectButton parameter of "3"
 * takes the base copy value instead, and "2" restores the original value. Saving goes through a
 * confirmation redirect that carries the page properties plus returnPage; doSaveTree then writes
 * through _saveTree, rebuilds the node infos from the "row" property and redirects back. Rendering
 * callbacks such as getDataTable and getFilterCondition read the session start index, filter
 * condition and sort state that doGo, doSort, doFilter and doSearchInTable store.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFileInfo;
import oracle.apps.fnd.oam.bobj.adconfig.AppsCtxtFiles;
import oracle.apps.fnd.oam.bobj.adconfig.RowLockedException;
import oracle.apps.fnd.oam.bobj.adconfig.TouchedException;
import oracle.apps.fnd.oam.bobj.adconfig.WriteBackFailureException;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.sdk.util.support.OAMSupportUtil;
import oracle.apps.fnd.oam.sdk.util.table.TableData;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.ArrayDataSet;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataObjectList;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.HGridDataProxy;

public class AppsCtxtDependentTableHandler extends OAMHandler {

	/**
	 * Prefix for the session and page-property keys below, so each key is this class name plus a
	 * suffix such as ".START_INDEX".
	 */
	static String clNm = "oracle.apps.fnd.oam.handlers.adconfig.AppsCtxtDependentTableHandler";

	public static final String RCS_ID = "$Header: AppsCtxtDependentTableHandler.java 120.1 2005/06/08 01:40:36 jdoe noship $";

	private static final String CURRENT_BOBJ = clNm+ ".CURRENT_BOBJ";

	private static String DIFF= clNm + ".DIFF";

	private static String START_INDEX= clNm + ".START_INDEX";

	private static String FILTER_KEY= clNm + ".FILTER_KEY";

	private static String RELOAD_KEY= clNm + ".RELOAD_KEY";

	private static String FILTER_NAME= clNm + ".FILTER_NAME";

	private static final String P_BOBJ = clNm + ".BOBJ";

	/**
	 * Rows per table page; it is used both to slice the node list in getTableRows and as the
	 * TableData block size in getDataTable, so the two stay in step.
	 */
	private static final int BLOCK_SIZE = 25;

	/**
	 * Initial size of each row map in getMappedList and the column count passed to getSortStates.
	 */
	private static final int MAP_COUNT = 7;

	/**
	 * Name of the table component. Cell parameters arrive as "adConfigTable:<node>:<suffix>" and
	 * filter fields as "adConfigTable_Choice" and "adConfigTable_Input", and doGo and doSort act
	 * only when the event source equals this name.
	 */
	private static final String UIX_TABLE = "adConfigTable";

	private static final boolean DEBUG = false;
	/**
	 * Parses the page target. This page property needs to be set first.
	 * 
	 * @param context
	 */
	private static boolean parsePageProperty(BajaContext context, Page page)
	{
		boolean succeed = true;
		// if this page target is set, use it
		// else use the current target
		String target = PageUtil.getDecodedPageProperty(context, page,
				"target");
		// A "target" page property wins and is stored as the current apps name for later requests;
		// without one, the previously stored name is used.
		if (target == null)
		{
			target = getCurrentAppsName(context);
		}
		else
		{
			setCurrentAppsName(context, target);
		}
		// Fails only when neither the page nor the stored current name supplies a target.
		if (target == null)
		{
			succeed = false;
		}
		return succeed;
	}

	/**
	 * Parses the page target.
	 * 
	 * @param context
	 */
	private static boolean parsePageProperty(RenderingContext context)
	{
		// Unwraps the rendering context into the Baja context and page that the other overload
		// needs.
		return parsePageProperty(BajaRenderingContext
				.getBajaContext(context), BajaRenderingContext.getPage(context));
	}

	/**
	 * Restores the tree for the row stored in the page properties.
	 */
	public static EventResult restoreTree(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		// The "row" page property identifies the node infos to rebuild; any earlier node state for
		// the page is replaced.
		String value = PageUtil.getDecodedPageProperty(context, page, "row");
		OAMTreeData.restoreNodeInfos(context, page, value);
	
		return new EventResult(page);
	}

	/**
	 * handleEvents. This handles generic events such as tree expand collapse to
	 * gather the values.

	 * @param context
	 * @param page
	 * @param event
	 * @return EventResult
	 */
	public static EventResult handleEvents(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		try
		{
			AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(context,
					page);

			// The event is recorded on the node infos before the proxy is built, whatever branch
			// follows.
			nodesInfo.setEventState(event);

			ClientStateHGridDataProxy proxy;

			String srcNodeName = null;

			// A null event yields a default proxy with no client state and no source name, so
			// nothing is stored on the node infos.
			if (event != null)
			{
				String state = event.getParameter("state");

				String root = event.getParameter("root");

				String focus = event.getParameter("node");

				String n = event.getParameter("source");

				srcNodeName = n;
				
				String actionType = event.getName();

				// collapseAll passes false and expandAll passes true as the third argument, focus
				// uses the two-argument form, and any other event name, such as a single node
				// toggle, passes the "node" parameter.
				if (actionType.equals("collapseAll"))
					proxy = new ClientStateHGridDataProxy(state, root, false);
				else if (actionType.equals("expandAll"))
					proxy = new ClientStateHGridDataProxy(state, root, true);
				else if (actionType.equals("focus"))
					proxy = new ClientStateHGridDataProxy(state, root);
				else
				{
					proxy = new ClientStateHGridDataProxy(state, root, focus);
				}
			}
			else
			{
				proxy = new ClientStateHGridDataProxy();
			}

			EventResult result = new EventResult(page);

			// The proxy is stored under the source component's name both in the node infos and as
			// a result property, so each tree on the page keeps its own expansion state.
			if (srcNodeName != null)
			{
				nodesInfo.setProxy(srcNodeName, (HGridDataProxy) proxy);

				result.setProperty(srcNodeName, (Object) proxy);
			}
            
			// Update tree model and also the table model.
			updateTree(context, page, event);

			return result;
		}
		catch (Exception ex)
		{
			return createErrorPage(context, ex.getMessage());
		}
	}

	/**
	 * handleEvents1. This handles generic events such as tree expand collapse
	 * and stores the proxy under the name "tree".
	
	 * @param context
	 * @param page
	 * @param event
	 * @return EventResult
	 */
	public static EventResult handleEvents1(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		// Builds the proxy the same way as handleEvents, but always stores it under the fixed name
		// "tree", sets no result property and does not call updateTree, so values typed into the
		// tree are not gathered here.
		try
		{
			AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(context,
					page);

			nodesInfo.setEventState(event);

			ClientStateHGridDataProxy proxy;

			if (event != null)
			{
				String state = event.getParameter("state");

				String root = event.getParameter("root");

				String focus = event.getParameter("node");

				event.getParameter("source");

				String actionType = event.getName();

				if (actionType.equals("collapseAll"))
				{
					proxy = new ClientStateHGridDataProxy(state, root, false);
				}
				else if (actionType.equals("expandAll"))
				{
					proxy = new ClientStateHGridDataProxy(state, root, true);
				}
				else if (actionType.equals("focus"))
				{
					proxy = new ClientStateHGridDataProxy(state, root);
				}
				else
				{
					proxy = new ClientStateHGridDataProxy(state, root, focus);
				}
			}
			else
			{
				proxy = new ClientStateHGridDataProxy();
			}

			EventResult result = new EventResult(page);

			nodesInfo.setProxy("tree", (HGridDataProxy) proxy);

			return result;
		}
		catch (Exception ex)
		{
			return createErrorPage(context, ex.getMessage());
		}
	}

	/**
	 * Gathers the tree edits first so that switching tabs keeps them, then records the chosen tab.
	 */
	public static EventResult setCurrentTab(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		// Update tree model and also save this table changes to model
		updateTree(context, page, event);

		String currentTab = event.getParameter("tab");

		// A missing or empty "tab" parameter leaves the current tab unchanged; non-numeric text
		// throws NumberFormatException out of this method.
		if ((currentTab != null) && (currentTab.length() > 0))
		{
			int tab = Integer.parseInt(currentTab);
			OAMTreeData.getNodeInfos(context, page).setCurrentTab(tab);
		}

		return new EventResult(page);
	}

	/**
	 * updateTree. Gathers the values entered in the tree and stores them in
	 * the nodes.

	 
	 * @param context
	 * @param page
	 * @param event
	 * @return EventResult
	 * @throws Throwable
	 */
	public static EventResult updateTree(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{

		// Populate model using the event information in the tree
		AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(context, page);

		// Without node infos or an event, no values change, but the reload flag is still set
		// below.
		if ((nodesInfo != null) && (event != null))
		{
			Enumeration names = event.getParameterNames();

			while (names != null && names.hasMoreElements())
			{
				String name = (String) names.nextElement();

				String value = event.getParameter(name);

				// Splits a name such as "tbl_tree_:nodeA:5" into srcTableName "tbl", paramName
				// "nodeA:5", nodeName "nodeA" and row suffix "5".
				if ((name != null) && (name.indexOf("_tree_:") >= 0))
				{

					String srcTableName = name.substring(0, name
							.indexOf("_tree_:"));

					String paramName = name.substring(name.indexOf("_tree_:")
							+ "_tree_:".length());

					// A colon at index 0 means an empty node name, so such parameters are skipped.
					if (paramName.indexOf(":") > 0)
					{
						String nodeName = paramName.substring(0, paramName
								.indexOf(":"));

						String params = paramName
								.substring(paramName.indexOf(":") + 1);

						// The selectButton parameters are the row actions themselves, not node
						// values, so they are only read through the lookup below.
						if (!nodeName.equalsIgnoreCase("selectButton"))
						{

							// Event param for the node for the corresponding tbl
							String v = event.getParameter(srcTableName
									+ "_tree_:" + "selectButton" + ":" + params);

							boolean u = false;

							if (v != null)
							{
								if (v.equals("3"))// this is "apply"
								{
									// Get the value for the node and set it

									value = nodesInfo.getBaseCopyValue(context,
											page, nodeName);

									// On apply, the base copy value replaces whatever was typed
									// for this node.
									AppsCtxtNode node = nodesInfo
											.retrieveNode(nodeName);

									if (node != null)
									{
										node.setValue(value);

										u = true;
									}
								}
								else if (v.equals("2"))// this is "undo"
								{
									// Get the value for the node and set it
									AppsCtxtNode node = nodesInfo
											.retrieveNode(nodeName);
									if (node != null)
									{
										// On undo, the node goes back to the original value it
										// held when it was loaded.
										node.setValue(node.getOrigValue());
										u = true;
									}
								}
							}

							// u is true only when apply or undo set the node, so the submitted
							// text never overrides those choices; any other button value falls
							// through to storing the text as typed.
							if (!u)
							{
								AppsCtxtNode node = nodesInfo
										.retrieveNode(nodeName);

								if (node != null)
								{
									node.setValue(value);

								}

							}

						}
					}

				}
			}
		}
		// Sets the session reload flag on every call, including when nothing was updated.
		setReloadPage(context);

		return returnToEventState(context, page);
	}

	public static DataObject getFunctionsCustomization(
			RenderingContext rContext, String source, String object)
	{

		// The two SAVE codes are the ones saveTree and saveTable check through doDisableEvent; the
		// whole array goes to the inherited overload.
		String oaFunctionCodes[] = { "AD_CONFIG_TREE.SAVE",
				"AD_CONFIG_TABLE.SAVE", "AD_HISTORY.DELETE",
				"AD_HISTORY.RESTORE" };

		return getFunctionsCustomization(rContext, source, object,
				oaFunctionCodes);
	}

	/**
	 * save - Updates the tree values and redirects to the save confirmation
	 * page.

	 * @param context
	 * @param page
	 * @param event
	 * @return EventResult
	 * @throws Throwable
	 */
	public static EventResult saveTree(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		// A non-null result for the AD_CONFIG_TREE.SAVE function code is returned as is, skipping
		// the update and the confirmation redirect.
		EventResult retVal = doDisableEvent(context, page, event,
				"AD_CONFIG_TREE.SAVE");

		if (retVal != null)
		{
			return retVal;
		}

		// Tree edits from this request are stored on the nodes before redirecting, because the
		// confirmation page saves what the nodes hold.
		updateTree(context, page, event);

		setReloadPage(context);

		return _saveConfigParameters(context, page, event);
	}

	private static EventResult _saveConfigParameters(BajaContext context,
			Page page, PageEvent event) throws Throwable
	{

		// The current page name travels as returnPage so that doCancelSaveTree can send the user
		// back here after the save or cancel.
		String currentPageName = page.getName();

		String uri = "oam/adconfig/saveConfirmPage";

		Page curPage = PageUtil.getDecodedPage(context, page);

		Dictionary props = curPage.getProperties();

		// Hashtable rejects null values, so only non-null page properties such as "target" and
		// "row" are copied into the redirect parameters.
		Hashtable tab = new Hashtable();

		Enumeration p = props.keys();

		while (p != null && p.hasMoreElements())
		{
			String key = (String) p.nextElement();
			String value = (String) props.get(key);

			if (value != null)
				tab.put(key, value);
		}

		tab.put("returnPage", currentPageName);
		Page destPage = PageUtil.generateRedirectPage(context, uri, tab);

		return new EventResult(destPage);

	}

	/**
	 * Table apply event. Updates the table values, clears the filter and
	 * redirects to the save confirmation page.

 
	 * @param context
	 * @param page
	 * @param event
	 */
	public static EventResult saveTable(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		// Same gate as saveTree, but for the AD_CONFIG_TABLE.SAVE function code.
		EventResult retVal = doDisableEvent(context, page, event,
				"AD_CONFIG_TABLE.SAVE");

		if (retVal != null)
		{
			return retVal;
		}

		_updateTable(context, page, event);

		// Stores null choice and input under FILTER_KEY, clearing the table filter before the save
		// redirect.
		setFILTER_CONDITION(context, FILTER_KEY, null, null);

		return _saveConfigParameters(context, page, event);
	}

	/**
	 * @param context
	 * @param page
	 * @param event
	 */
	public static EventResult saveTouchedTree(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{

		page.getName();

		String uri = "oam/adconfig/saveTouchedPage";

		Page curPage = PageUtil.getDecodedPage(context, page);

		Dictionary props = curPage.getProperties();

		Hashtable tab = new Hashtable();

		Enumeration p = props.keys();

		while (p != null && p.hasMoreElements())
		{
			String key = (String) p.nextElement();
			String value = (String) props.get(key);

			if (value != null)
				tab.put(key, value);
		}

		Page destPage = PageUtil.generateRedirectPage(context, uri, tab);

		return new EventResult(destPage);
	}

	/**
	 * Do the actual save. The comment is taken from the event parameter and
	 * set on the file info of the current node info before the file is
	 * updated.
	 

	 * @param context
	 * @param page
	 * @param event
	 * @return EventResult
	 * @throws Throwable
	 */
	public static EventResult doSaveTree(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		String uri = "row";

		// "row" is read before the save because the node infos are rebuilt from it once the
		// session files are dropped.
		String params = PageUtil.getDecodedPageProperty(context, page, uri);

		String comment = event.getParameter("comments");

		try
		{

			AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(context,
					page);

			AppsCtxtFileInfo fileInfo = nodesInfo.getFileInfo();

			// The comment from the "comments" field is set on the node infos' file info before the
			// write.
			fileInfo.setComments(comment);

			// Save the data to the model and back to the database
			_saveTree(context, page, false);

			// The session copy of the files is dropped and the node infos rebuilt, so the next
			// view reads the saved state instead of stale edits.
			AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession(context,
					page);

			OAMTreeData.restoreNodeInfos(context, page, params);

			// Success ends with the same redirect to returnPage as a cancel.
			return doCancelSaveTree(context, page, event);

		}
		catch (TouchedException e)
		{
			// TouchedException is caught before WriteBackFailureException and the generic catch,
			// so it reaches the touched-save page instead of an error page.
			return saveTouchedTree(context, page, event);
		}
		catch (WriteBackFailureException e)
		{
			// After a write-back failure the session files and node infos are also reset; the
			// generic Exception branch below only logs and shows the message.
			AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession(context,
					page);
			OAMTreeData.restoreNodeInfos(context, page, params);
			return createErrorPage(context, e.getMessage());
		} catch (Exception ee)
		{
			Logger.println(ee, 0);
					return createErrorPage(context, ee.getMessage());
				}	
	}

	/**
	 * Redirects back to the return page, passing on all other current page
	 * properties.

	 * @param context
	 * @param page
	 * @param event
	 */
	public static EventResult doCancelSaveTree(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		String destURI = PageUtil.getDecodedPageProperty(context, page,
				"returnPage");

		Page currentPage = PageUtil.getDecodedPage(context, page);

		Dictionary curProps = currentPage.getProperties();

		Hashtable tab = new Hashtable();

		Enumeration p = curProps.keys();

		while (p != null && p.hasMoreElements())
		{
			String key = (String) p.nextElement();
			String value = (String) curProps.get(key);

			if (!key.equalsIgnoreCase("returnPage"))
				tab.put(key, value);
		}

		Page destPage = PageUtil.generateRedirectPage(context, destURI, tab);

		return new EventResult(destPage);
	}

	/**
	 * Does the saving to the database. 
	 */
	private static void _saveTree(BajaContext context, Page page,
			boolean fromMergeConflictPage) throws Exception
	{

		// "target" selects both the database connection and the context file entry that is
		// updated.
		String target = PageUtil.getDecodedPageProperty(context, page,
				"target");

		AppsCtxtFiles appsCtxtFiles = AppsCtxtFilesHandler
				.getAppsCtxtFilesFromSession(context, page);

		Connection conxn = null;

		try
		{
			// The connection is returned in the finally block whether the update succeeds or
			// throws.
			conxn = getAppsDatabaseConnection(context, target);

			appsCtxtFiles.updateAppsCtxtFile(context, page, target, conxn,
					fromMergeConflictPage);

		}
		catch (RowLockedException e)
		{
			// A row lock becomes a plain Exception with the localized LOCKED_MSG text, so callers
			// show it through their generic catch.
			String failed_msg = getTranslatedLabel(context,
					"AdConfigResourceBundle", "LOCKED_MSG");
			throw new Exception(failed_msg);
		}
		catch (WriteBackFailureException e)
		{
			String failed = getTranslatedLabel(context,
					"AdConfigResourceBundle", "WRITE_BACK_FAILED");
			// WRITE_BACK_FAILED is a MessageFormat pattern; its {0} receives the original
			// exception message.
			String failed_msg = MessageFormat.format(failed, new Object[] { e
					.getMessage() });
			// Rethrown as the same type so callers' WriteBackFailureException branches, which
			// reset session state, still apply.
			throw new WriteBackFailureException(failed_msg);

		}
		finally
		{
			if (conxn != null)
			{
				returnAppsDatabaseConnection(context, conxn);
			}
		}
	}

	/**
	 * Same flow as doSaveTree, except that it passes true for fromMergeConflictPage and sets no
	 * comment on the file info.
	 */
	public static EventResult doSaveTreeWithoutConfirmation(
			BajaContext context, Page page, PageEvent event) throws Throwable
	{
		String uri = "row";

		String params = PageUtil.getDecodedPageProperty(context, page, uri);

		// Save the data to the model and back to the database
		try
		{
			_saveTree(context, page, true);

			AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession(context,
					page);

			OAMTreeData.restoreNodeInfos(context, page, params);

			return doCancelSaveTree(context, page, event);
			
		}
		catch (WriteBackFailureException e)
		{
			AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession(context,
					page);
			OAMTreeData.restoreNodeInfos(context, page, params);
			return createErrorPage(context, e.getMessage());
		} catch (Exception ee)
		{
			Logger.println(ee, 0);
					return createErrorPage(context, ee.getMessage());
				}			
	}

	/**
	 * Event bound to the buttons Search/Reset in the Filter Field.
	 */
	public static EventResult doSearch(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		final String FUNCTION_NAME = "doSearch";

		// updateData and stores filter criteria
		updateTree(context, page, event);

		String destURI = "oam/adconfig/adConfigTable";
		Hashtable paramList = new Hashtable();

		String target = PageUtil.getDecodedPageProperty(context, page,
				"target");

		if (target != null)
			paramList.put("target", target);

		paramList.put("row", PageUtil.getDecodedPageProperty(context,
				page, "row"));

		// The target page is told to run doFilter, and filterParams supplies what doFilter reads:
		// source "tableFilter" makes it store under FILTER_KEY, with the chosen column and search
		// text.
		paramList.put("event", "doFilter");

		String navigationKey = "Filter";

		Hashtable filterParams = new Hashtable();

		String filterChoice = event.getParameter(UIX_TABLE + "_Choice");
		String filterInput = event.getParameter(UIX_TABLE + "_Input");

		filterParams.put("source", "tableFilter");
		filterParams.put("choice", filterChoice);
		filterParams.put("filterInput", filterInput);

		String url = PageUtil.generatePageURL(true, context, destURI,
				paramList, navigationKey, filterParams);

		Page redirectPage = RedirectUtils.getRedirectPage(url);

		String formKey = "AD_CONFIG_TABLE";

		// The navigation route is recorded under the AD_CONFIG_TABLE form key with the same
		// parameters; the redirect itself uses the URL built above.
		setNavRoute(context, page, formKey, paramList);
		return new EventResult(redirectPage);
	}

	/**
	 * Table update event.
	 */
	public static EventResult updateTable(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		// Public entry point that delegates to _updateTable.
		return _updateTable(context, page, event);

	}

	/**
	 * Updates the node values from the table rows. Note that this does not
	 * do a database write back.
	 */
	public static EventResult _updateTable(BajaContext context, Page page,
			PageEvent event) throws Exception
	{
		// Same parsing as updateTree but for the single table: e.g. "adConfigTable:nodeA:7" gives
		// node "nodeA" and row suffix "7", whose button is "adConfigTable:selectButton:7".
		AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(context, page);

		Enumeration names = event.getParameterNames();

		while (names != null && names.hasMoreElements())
		{
			String name = (String) names.nextElement();

			String value = event.getParameter(name);

			// The table prefix may appear anywhere in the name; only the text after its first
			// occurrence is parsed.
			if (name.indexOf(UIX_TABLE + ":") >= 0)
			{

				String paramName = name.substring(name.indexOf(UIX_TABLE + ":")
						+ (UIX_TABLE + ":").length());

				if (paramName.indexOf(":") > 0)
				{
					String nodeName = paramName.substring(0, paramName
							.indexOf(":"));

					String params = paramName
							.substring(paramName.indexOf(":") + 1);

					if (!nodeName.equalsIgnoreCase("selectButton"))
					{

						// Event param for the node for the corresponding tbl
						String v = event.getParameter(UIX_TABLE + ":"
								+ "selectButton" + ":" + params);

						boolean u = false;
						if (v != null)
						{
							// Apply takes the base copy value; undo below restores the original
							// value.
							if (v.equals("3"))// this is "apply"
							{
								// Get the value for the node and set it

								value = nodesInfo.getBaseCopyValue(context,
										page, nodeName);

								AppsCtxtNode node = nodesInfo
										.retrieveNode(nodeName);

								if (node != null)
								{
									node.setValue(value);

									u = true;
								}
							}
							else if (v.equals("2"))// this is "undo"
							{
								// Get the value for the node and set it
								AppsCtxtNode node = nodesInfo
										.retrieveNode(nodeName);
								if (node != null)
								{
									node.setValue(node.getOrigValue());
									u = true;
								}

							}
						}

						// Without an apply or undo choice the submitted cell text is stored as
						// typed; nodes not found are skipped.
						if (!u)
						{

							AppsCtxtNode node = nodesInfo.retrieveNode(nodeName);

							if (node != null)
							{
								node.setValue(value);

							}
						}

					}
				}

			}
		}

		// Only the in-memory nodes and the reload flag change; nothing is written to the database
		// here.
		setReloadPage(context);

		return new EventResult(page);
	}

	private static EventResult returnToEventState(BajaContext context, Page page)
	{

		// Returns to the same page; the context argument is not consulted.
		return new EventResult(page);
	}

	/**
	 * Fetches and set the AppsCtxtNodesInfo to the current page.
	 */
	public static EventResult fetchAppsCtxtFile(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		String params = PageUtil.getDecodedPageProperty(context, page,
				"row");

		// Node infos for the page are built from the "row" property before navigating.
		OAMTreeData.setNodeInfos(context, page, params);

		String errorDest = "AD_CONFIG_TREE";

		String target = PageUtil.getDecodedPageProperty(context, page,
				"target");

		Hashtable paramsList = new Hashtable();

		paramsList.put("target", target);

		paramsList.put("row", params);
		// setNavRoute records the AD_CONFIG_TREE route with target and row, and the page it
		// returns becomes the redirect destination.
		Page redirectPage = setNavRoute(context, page, errorDest, paramsList);

		return new EventResult(redirectPage);
	}

	/**
	 * Returns the translated label from the specified bundle.
	 */
	public static String getTranslatedLabel(BajaContext context,
			String bundleName, String label)
	{
		// The bundle "oracle.apps.fnd.oam.resources.<bundleName>" is resolved for the request
		// locale on each call; a missing key throws MissingResourceException.
		Locale locale = context.getLocaleContext().getLocale();
		ResourceBundle bundle = ResourceBundle.getBundle(
				"oracle.apps.fnd.oam.resources." + bundleName, locale);
		return bundle.getString(label);
	}

	private static String getTranslatedLabel(RenderingContext rContext,
			String bundleName, String label)
	{
		// Unwraps the rendering context and delegates to the BajaContext version.
		return getTranslatedLabel(BajaRenderingContext
				.getBajaContext(rContext), bundleName, label);
	}

	/**
	 * getDataTable.
	 */
	public static DataObject getDataTable(RenderingContext rContext,
			String source, String object)
	{
		{
			String FUNC_NAME = "getDataTable";

			Exception err = null;

			BajaContext context = BajaRenderingContext.getBajaContext(rContext);

			Page page = BajaRenderingContext.getPage(rContext);

			AppsCtxtNodesInfo nodesInfo = null;

			DataObject sortState = null;

			String header = null;
			String time = "";
			String tableDest = null;
			TableData tbl2 = null;
			DataObject[] list = null;

			boolean r = false;

			boolean changed = true;
			try
			{
				// Everything up to the sort state runs in one try; any failure leaves err set and
				// the map below reports only the error.
				nodesInfo = OAMTreeData.getNodeInfos(context, page);

				nodesInfo.removedChanged();

				String destURI = "oam/adconfig/adConfigDependentTable";
				Hashtable paramList = new Hashtable();

				String target = PageUtil.getDecodedPageProperty(context, page,
						"target");

				if (target != null)
					paramList.put("target", target);

				paramList.put("row", PageUtil.getDecodedPageProperty(
						context, page, "row"));

				// tableDest is this dependent table page's own URL, carrying target and row so
				// table actions return to the same file.
				tableDest = PageUtil.generatePageURL(true, context, destURI,
						paramList, null, null);

				// The start index comes from the session value set by doGo or reset to 0 by
				// doSort.
				int startIndex = getSTART_INDEX(START_INDEX, context);

				AppsCtxtFileInfo nodeFileInfo = nodesInfo.getFileInfo();
				nodeFileInfo.setHideHistory();

				page.getName();

				list = getTableRows(nodesInfo, startIndex, rContext);

				int s = getSTART_INDEX(START_INDEX, context);

				// TableData gets the current block of rows, the start index and the total node
				// count, so the pager can show the position across all pages.
				tbl2 = new TableData(list, s, nodesInfo.getSize());
				tbl2.setBlockSize(BLOCK_SIZE);
				// r is false here, so the header never carries the base copy date and showHistory
				// is always "no".
				header = getTableHeader(target, context, page, r);

				time = nodesInfo.getUpdateTime();
				
				// The file info's last update date replaces the node infos' update time whenever a
				// file info is present.
				if (nodeFileInfo != null)
					time = nodeFileInfo.getLastUpdateDate(context);

				// Sort attribute and order come from the node infos, where doSort stored them.
				sortState =
						getSortStates(nodesInfo.getSortAttrib(page),
								JavaUtil.sortOrder(nodesInfo.getSortOrder()),
								MAP_COUNT);

				changed = nodesInfo.getChanged();
			}
			catch (Exception e)
			{
				Logger.println(e, 3);
				err = e;
			}

			DictionaryData dict;

			dict =
					getTableDataMap(err, header, time, tableDest, null, tbl2, sortState, r,
							changed);


			// The final data map is also saved under a fixed key string, whether or not an error
			// occurred.
			OAMSupportUtil.savePage(rContext,
					"oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.OAMAppsCtxtConfHandler.getDataTable", dict);
			return dict;
		}
	}

	private static DataObject[] getTableRows(AppsCtxtNodesInfo nodesInfo,
			int startIndex, RenderingContext rContext) throws Exception
	{
		BajaContext context = BajaRenderingContext.getBajaContext(rContext);

		Page page = BajaRenderingContext.getPage(rContext);

		// The node list is retrieved again before slicing, so the block reflects values set by
		// earlier events.
		nodesInfo.retrieveList(context, page, "7", "NO", false);

		Logger.println("getTableRows=====" + startIndex, 0);
		// Takes up to BLOCK_SIZE entries starting at startIndex, e.g. startIndex 25 gives the
		// second page of 25 rows.
		List list =
				nodesInfo.getList(startIndex, BLOCK_SIZE);

		return getMappedList(list, rContext);
	}

	/**
	 * Returns true if the reload flag is set in the session.
	 */
	private static boolean getReloadPage(BajaContext context)
	{
		// Any stored value counts as set; the string itself is not checked.
		String value = (String) getSessionObject(context, RELOAD_KEY);

		if (value != null)
			return true;

		return false;
	}

	private static void removeReloadPage(BajaContext context)
	{
		String value = (String) getSessionObject(context, RELOAD_KEY);

		if (value != null)
			removeSessionObject(context, RELOAD_KEY);

	}

	/**
	 * Sets the reload flag in the session.
	 */
	public static void setReloadPage(BajaContext context)
	{
		// Stores the string "true"; readers only test that a value is present.
		setSessionObject(context, RELOAD_KEY, "true");
	}

	/**
	 * Gets the list of attributes in the mapped form in DataObject object.
	 */
	private static DataObject[] getMappedList(List list, RenderingContext rContext)
	{
		String FUNC_NAME = "getMappedList";

		BajaRenderingContext.getBajaContext(rContext);

		BajaRenderingContext.getPage(rContext);

		// Each list entry must be an ArrayMap or the cast throws ClassCastException; an empty list
		// gives an empty array.
		int size = list.size();

		DataObject[] dlist = new DataObject[size];

		for (int i = 0; i < size; i++)
		{
			ArrayMap map = (ArrayMap) list.get(i);

			// Only these eleven keys are copied, and they are the column names the table binds to;
			// any other keys in the source map are dropped.
			ArrayMap oneRow = new ArrayMap(MAP_COUNT);

			oneRow.put("title", (String) map.get("title"));

			oneRow.put("desc", (String) map.get("desc"));

			oneRow.put("var_name", (String) map.get("var_name"));

			oneRow.put("value", (String) map.get("value"));

			oneRow.put("base_copy_value", (String) map.get("base_copy_value"));

			oneRow.put("orig_value", (String) map.get("orig_value"));
			oneRow.put("equals", (String) map.get("equals"));
			oneRow.put("origequals", (String) map.get("origequals"));

			oneRow.put("dependent_value", (String) map.get("dependent_value"));

			oneRow.put("diffs", (String) map.get("diffs"));

			oneRow.put("style", (String) map.get("style"));

			dlist[i] = new DictionaryData(oneRow);
		}
		return dlist;
	}

	/**
	 * Gets the header of the table containing the context file name.
	 */
	public static String getTableHeader(String target, BajaContext bajaContext, Page page, boolean showHistoryMode)
	{
		// file name will be displayed here
		String fileLabel = null;
		String dummyName = null;
		try
		{
			ResourceBundle bundle = ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.AdConfigResourceBundle",
	                bajaContext.getLocaleContext().getLocale());
			// The label reads "title:path:name", with ":lastUpdateDate" of the base copy appended
			// in history mode when that date is available.
			String title = bundle.getString("APPS_CONTEXT_CONFIG");

			AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(bajaContext, page);
			AppsCtxtFileInfo nodeFileInfo = nodesInfo.getFileInfo();
			nodeFileInfo.getNodeName();
			String filePath = nodeFileInfo.getPath();
			nodeFileInfo.getVersion();
		    dummyName = nodeFileInfo.getName();
		    if (showHistoryMode){
	              String currentcdate=null;
	              // The base copy's date is used only when both its node infos and its file info
	              // exist; otherwise the three-part label is used.
	              AppsCtxtNodesInfo basenodeinfo = nodesInfo.getBaseCopyNodesInfo();
	              if(basenodeinfo!=null){
	                 AppsCtxtFileInfo nodefileinfo = basenodeinfo.getFileInfo();
	                 if(nodefileinfo!=null)
	                    currentcdate=nodefileinfo.getLastUpdateDate(bajaContext);
	              }
	              if (currentcdate!=null)
	                 fileLabel = title +":"+ filePath +":"+ dummyName +":"+ currentcdate;
	              else
	                 fileLabel = title +":"+ filePath +":"+ dummyName;
		    }
		    else {
		        fileLabel = title +":"+ filePath +":"+ dummyName;
		    }
		      
		    return fileLabel;
	            
		
		}
		catch (Exception e)
		{
			// Any failure, including missing node infos, is logged and an empty header is returned
			// instead of an exception.
			Logger.println(e, 3);
			
		}
		return "";
	}

	public static DataObject getLaunchAdConfigURL(RenderingContext rContext,
			String source, String object)
	{
		BajaContext context = BajaRenderingContext.getBajaContext(rContext);
		Page page = BajaRenderingContext.getPage(rContext);
		DictionaryData dict = new DictionaryData();

		String c = PageUtil.getDecodedPageProperty(context, page,
				"target");

		String destURI = "oam/adconfig/adConfig";
		Hashtable paramList = new Hashtable();

		paramList.put("target", c);

		// The link goes to the AD_CONFIG_FILES_TABLE route with the current target, and its text
		// is the localized APPS_CONTEXT_EDITOR label.
		String url = getNavLinkURL(context, page, "AD_CONFIG_FILES_TABLE", paramList);

		dict.put("destination", url);
		dict.put("text", getTranslatedLabel(context, "AdConfigResourceBundle", "APPS_CONTEXT_EDITOR"));
		return dict;
	}

	/**
	 * Handles the click event of the 'Go' button. The user can view any page in
	 * the table. The start index of the 'Go' page is saved to the session.
	 */
	public static EventResult doGo(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		String FUNCTION_NAME = "doGo";

		String source = event.getParameter("source");

		// Only events from this table move its page; the start index is kept as the raw "value"
		// string and parsed when read back.
		if (source.equals(UIX_TABLE))
		{
			String newIndex = event.getParameter("value");

			setSessionObject(context, START_INDEX, newIndex);
		}

		return null;
	}

	/**
	 * Handles the click event of the sort feature in the column headers. The
	 * start index is set to point the first page.
	 */
	public static EventResult doSort(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		String FUNCTION_NAME = "doSort";

		// Current cell values are saved first, so sorting does not lose unsaved edits.
		updateTable(context, page, event);

		String source = event.getParameter("source");

		if (source.equals(UIX_TABLE))
		{

			String sstr = event.getParameter("value");

			// "value" is the column index and "state" its current order; reverseSortOrderB flips
			// that order into the new direction.
			int index = Integer.parseInt(sstr);

			String oldOrder = event.getParameter("state");

			boolean b = reverseSortOrderB(oldOrder);

			AppsCtxtNodesInfo nodesInfo = OAMTreeData.getNodeInfos(context,
					page);

			nodesInfo.setSort(page, index, b);

			// A new sort always goes back to the first page by storing start index 0.
			setSessionObject(context, START_INDEX, String.valueOf(0));
		}

		return new EventResult(page);
	}

	/**
	 * This methods stores the filter condition chosen by the user in the UI
	 * in the session.
	 

		 * @param context
	 * @param page
	 * @param event
	 * @return EventResult
	 * @throws Throwable
	 */
	public static EventResult doFilter(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		String FUNCTION_NAME = "doFilter";
		String source = event.getParameter("source");
		String choice = event.getParameter("choice");
		// Marks the page so the filter event is known on render.
		page.setProperty("event", "doFilter");

		// Missing parameters become empty strings, and the input is trimmed, so "  abc " is stored
		// as "abc".
		if (choice == null)
			choice = "";

		String filterInput = event.getParameter("filterInput");

		if (filterInput == null)
			filterInput = "";
		else
			filterInput = filterInput.trim();

		String KEY = "";

		// Only source "tableFilter" stores under FILTER_KEY; any other source stores under the
		// empty key, which getFilterCondition does not read.
		if ("tableFilter".equals(source))
		{
			setSessionObject(context, FILTER_NAME, "TRUE");

			KEY = FILTER_KEY;
		}

		setFILTER_CONDITION(context, KEY, choice, filterInput);

		return new EventResult(page);
	}

	/**
	 * Handles the search in the table. The table values are updated and the
	 * filter condition entered by the user is stored in the session.
	 */
	public static EventResult doSearchInTable(BajaContext context, Page page,
			PageEvent event) throws Throwable
	{
		String FUNCTION_NAME = "doSearchInTable";

		// Cell edits are stored before the filter changes which rows are shown.
		updateTable(context, page, event);

		String filterChoice = event.getParameter(UIX_TABLE + "_Choice");
		String filterInput = event.getParameter(UIX_TABLE + "_Input");

		page.setProperty("event", "doFilter");

		if (filterChoice == null)
			filterChoice = "";

		String filterInput2 = "";

		if (filterInput == null)
			filterInput2 = "";
		else
			filterInput2 = filterInput.trim();

		String KEY = "";

		setSessionObject(context, FILTER_NAME, "TRUE");

		// Unlike doFilter, this always stores under FILTER_KEY, since it reads the table's own
		// filter fields.
		setFILTER_CONDITION(context, FILTER_KEY, filterChoice, filterInput2);

		return new EventResult(page);
	}

	/**
	 * Returns the LOV choices.
	 */
	public static DataObjectList getFilterChoices(BajaContext context,
			boolean isAllowOAVariableOption)
	{

		// Five standard choices are offered, with values "0" to "4".
		final int FILTER_CHOICE_COUNT = 5;

		// The standard choices are always offered; the parameter is not consulted.
		boolean diffsOnly = false;

		int size = FILTER_CHOICE_COUNT;

		if (diffsOnly)
			size = 1;

		DataObject[] filterChoices = new DataObject[size];

		if (!diffsOnly)
		{

			// All the labels and their values used in the Choice
			// dropdown menu are configured here.

			ArrayMap map0 = new ArrayMap(2, 2);
			map0.put("text", getTranslatedLabel(context,
					"AdConfigResourceBundle", "TITLE"));

			// These value strings are what doFilter stores as the choice, and getFilterCondition
			// defaults to "0", the title column.
			map0.put("value", "0");

			filterChoices[0] = new DictionaryData(map0);

			ArrayMap map1 = new ArrayMap(2, 2);
			map1.put("text", getTranslatedLabel
					(context, "AdConfigResourceBundle", "OA_VAR"));
			map1.put("value", "1");
			filterChoices[1] = new DictionaryData(map1);

			ArrayMap map2 = new ArrayMap(2, 2);
			map2.put("text", getTranslatedLabel
					(context, "AdConfigResourceBundle", "VALUE"));
			map2.put("value", "2");
			filterChoices[2] = new DictionaryData(map2);

			ArrayMap map3 = new ArrayMap(2, 2);
			map3.put("text", getTranslatedLabel
					(context, "AdConfigResourceBundle", "DESC"));
			map3.put("value", "3");

			filterChoices[3] = new DictionaryData(map3);

			ArrayMap map4 = new ArrayMap(2, 2);
			map4.put("text", getTranslatedLabel
					(context, "AdConfigResourceBundle", "ALL"));
			map4.put("value", "4");
			filterChoices[4] = new DictionaryData(map4);
		}
		else
		{
			ArrayMap map0 = new ArrayMap(2, 2);
			map0.put("text", getTranslatedLabel(context,
					"AdConfigResourceBundle","DIFFS"));
			map0.put("value", "5");

			filterChoices[0] = new DictionaryData(map0);
		}

		ArrayDataSet set = new ArrayDataSet(filterChoices);

		return set;
	}

	/**
	 * getFilterCondition.
	 */
	public static DataObject getFilterCondition(RenderingContext rContext,
			String source, String object)
	{

		ArrayMap map = new ArrayMap(5, 5);

		Page page = BajaRenderingContext.getPage(rContext);

		// Index 0 holds the choice and index 1 the input text; with no stored condition the choice
		// defaults to "0" and the input to "".
		String[] c = getFILTER_CONDITION(rContext, FILTER_KEY);

		String cValue = "0";
		String cffValue = "";

		if (c != null)
		{
			cValue = c[0];

			if (c[1] != null)
				cffValue = c[1];
		}

		map.put("choice", cValue);
		map.put("filterInput", cffValue);

		BajaContext context = BajaRenderingContext.getBajaContext(rContext);

		boolean isAllowOAVariableOption = false;

		String serialNo = PageUtil.getDecodedPageProperty(context, page,
				"serial_no");

		// A non-blank serial_no page property sets the flag passed to getFilterChoices.
		if (serialNo != null && serialNo.trim().length() > 0)
			isAllowOAVariableOption = true;

		DataObjectList chs = getFilterChoices(context, isAllowOAVariableOption);
		// The choice list is exposed under the key "lang" with the current choice and input.
		map.put("lang", chs);

		return new DictionaryData(map);
	}

	public static DictionaryData getTableDataMap(Exception err, String header,
			String updateTime, String tableDest, String u,
			DataObject currentTable, DataObject sortState, boolean r,
			boolean changed) throws NullPointerException
	{
		final String FUNC_NAME = "getTableDataMap";

		ArrayMap map = new ArrayMap(4, 4);

		// updateTime is set on both paths, so the time still shows when an error is reported.
		map.put("updateTime", updateTime);

		// On error only the node marker and the exception text go in, so the page can switch to
		// its error view.
		if (err != null)
		{
			// If error, send the error message only.
			map.put("node", "errNode");

			map.put("errMsg", err.toString());
		}
		else
		{
			map.put("node", "okNode");

			map.put("header", header);

			map.put("tableDest", tableDest);

			map.put("currentTable", currentTable);

			map.put("sortState", sortState);

			// The booleans become "yes"/"no" strings for the page bindings.
			if (r == true)
			{
				map.put("showHistory", "yes");
			}
			else
			{
				map.put("showHistory", "no");
			}

			if (changed == true)
			{
				map.put("changed", "yes");
			}
			else
			{
				map.put("changed", "no");
			}
		}

		return new DictionaryData(map);
	}

}
