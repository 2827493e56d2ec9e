/*
 * Serves the attribute tree (HGrid) for the define-policy, define-policy-set and
 * view-policy-detail pages, and handles that grid's refresh, expand, collapse and focus events.
 * Each event handler picks a ClientStateHGridDataProxy from the event name and returns it on the
 * same page under the property "hGridProxy". For the two expand-style events, it first calls
 * doExpandAttribute so the page's business object has its attribute columns loaded. The data
 * providers fetch that business object, turn it into a three-level SimpleTreeData tree (root,
 * attributes, attribute columns) and wrap it in a DictionaryData along with either the object's
 * name and description or an error message. The view page's PolicyItemList is cached in the
 * session for two minutes under a container-specific key. doRefresh forces a reload by leaving a
 * session flag, which refreshPage consumes once.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.dscram;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ResourceBundle;

import oracle.apps.fnd.oam.bobj.dscram.Attribute;
import oracle.apps.fnd.oam.bobj.dscram.AttributeColumn;
import oracle.apps.fnd.oam.bobj.dscram.PolicyData;
import oracle.apps.fnd.oam.bobj.dscram.PolicyItemList;
import oracle.apps.fnd.oam.bobj.dscram.PsetData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.PageUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.Page;
import oracle.cabo.servlet.event.EventResult;
import oracle.cabo.servlet.event.PageEvent;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.servlet.util.RedirectUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;
import oracle.cabo.ui.data.tree.ClientStateHGridDataProxy;
import oracle.cabo.ui.data.tree.SimpleTreeData;

/**
 * Handles the attribute HGrid on the policy and policy set pages
 */
public class AttributeHgridHandler extends OAMHandler {
    public static final String RCS_ID = "$Header: AttributeHgridHandler.java 120.3 2006/09/19 21:20:12 devuser noship $";
    /**
     * Non-final switch; while true, each data provider logs its method name at level 0 on entry.
     */
    private static boolean DEBUG = true;
    /** Class name*/
    public static final String clNm =
        "oracle.apps.fnd.oam.servlet.ui.handlers.dscram.AttributeHgridHandler";
    /**
     * Keys written into every attribute-level tree node: the CSS style class for the row and a "Y"
     * flag marking nodes that can hold children.
     */
    private static final String KEY_NODE_STYLE = "style";
    private static final String KEY_IS_PARENT = "is_parent";
    /**
     * Key under which each tree builder stores its root node in a local hashtable.
     */
    private static final String ROOT = "ROOT";
    private static final String ATTRI_ = "ATTRI_";
    private static final String ATTRI_COL_ = "ATTRI_COL_";
    /**
     * Page keys passed to doExpandAttribute to choose which business object gets its columns
     * loaded; they are compared case-insensitively.
     */
    private static final String DEFINE_POLICY = "DEFINE_POLICY";
    private static final String DEFINE_PSET = "DEFINE_PSET";
    private static final String VIEW_POLICY_DETAIL = "VIEW_POLICY_DETAIL";
    /**
     * Suffix of the session cache key for the view page's PolicyItemList; getViewPolicyBObj
     * appends it to the container's "key" value, so each container gets its own cached object.
     */
    private static final String VIEW_POLICY_KEY_BOBJ =
        clNm + "VIEW_POLICY_KEY_BOBJ";
    /**
     * Handle the refresh event
     * 
     * @param context The current BajaContext
     * @param page The current Page
     * @param pageEvent The current PageEvent
     * @return The EventResult to return to
     */
    public static EventResult doRefresh(BajaContext context, Page page,
                                        PageEvent pageEvent) throws Throwable {
        // The stored value is never read back: refreshPage only tests for a non-null entry under
        // "<page name>:REFRESH", so this key must match the one built there.
        try {
            setSessionObject(context, page.getName() + ":REFRESH", "TRUE");
            // Redirecting makes the page render again, and on that render getViewPolicyBObj sees
            // the flag and reloads from the database.
            return new EventResult(RedirectUtils.getRedirectPage(context, 
                                                                 page));
        } catch (Exception e) {
            // Any failure while setting the flag or building the redirect is logged at level 3 and
            // shown as an error page instead of being rethrown.
            Logger.println(e, 3);
            return createErrorPage(context, e.getMessage());
        }
    }

    /**
     * Handle the ClientStateHGridDataProxy events
     * 
     * @param context The current BajaContext
     * @param page The current Page
     * @param pageEvent The current PageEvent
     * @return The EventResult to return to
     */
    public static EventResult doHgrid(BajaContext context, Page page,
                                      PageEvent pageEvent) throws Throwable {
        // Chooses the HGrid proxy for the define-policy page; the event name decides both whether
        // columns are loaded and which proxy constructor is used.
        EventResult eventResult;
        ClientStateHGridDataProxy hgridProxy;
        // A null event means there is no client state to restore, so a default proxy is returned.
        if (pageEvent != null) {
            String clientState = pageEvent.getParameter("state");
            String root = pageEvent.getParameter("root");
            String node = pageEvent.getParameter("node");
            String eventName = pageEvent.getName();
            // Collapsing hides rows and needs no column data, so no database work is done.
            if (eventName.equals("collapseAll"))
                hgridProxy = 
                        new ClientStateHGridDataProxy(clientState, root, false);
            else if (eventName.equals("expandAll")) {
                // Columns must be loaded before the proxy is built so the tree produced later by
                // getHgridData has column children under each attribute.
                doExpandAttribute(context, page, pageEvent, 
                                  DEFINE_POLICY); //runtime expand hgrid
                hgridProxy =
                        new ClientStateHGridDataProxy(clientState, root, true);
            } else if (eventName.equals("focus"))
                hgridProxy = new ClientStateHGridDataProxy(clientState, root);
            else {
                //Item has been expanded
                doExpandAttribute(context, page, pageEvent, DEFINE_POLICY); //runtime expand hgrid
                // Every event name not matched above is treated as expanding the single node given
                // by the "node" parameter, after the same column load as expandAll.
                hgridProxy =
                        new ClientStateHGridDataProxy(clientState, root, node);
            }
        } else
            hgridProxy = new ClientStateHGridDataProxy();
        // The proxy is returned on the same page rather than through a redirect, so the rebuilt
        // tree picks up the client state it carries.
        eventResult = new EventResult(page);
        eventResult.setProperty("hGridProxy", hgridProxy);
        return eventResult;
    }

    /**
     * Same event flow as doHgrid, but expansion loads columns into the policy-set business object
     * from DefinePsetHandler.
     */
    public static EventResult doPsetHgrid(BajaContext context, Page page,
                                          PageEvent pageEvent) throws Throwable {
        EventResult eventResult;
        ClientStateHGridDataProxy hgridProxy;
        if (pageEvent != null) {
            String clientState = pageEvent.getParameter("state");
            String root = pageEvent.getParameter("root");
            String node = pageEvent.getParameter("node");
            String eventName = pageEvent.getName();
            if (eventName.equals("collapseAll"))
                hgridProxy = 
                        new ClientStateHGridDataProxy(clientState, root, false);
            else if (eventName.equals("expandAll")) {
                doExpandAttribute(context, page, pageEvent,
                                  DEFINE_PSET); //runtime expand hgrid
                hgridProxy =
                        new ClientStateHGridDataProxy(clientState, root, true);
            } else if (eventName.equals("focus"))
                hgridProxy = new ClientStateHGridDataProxy(clientState, root);
            else {
                doExpandAttribute(context, page, pageEvent,
                                  DEFINE_PSET); //runtime expand hgrid
                // Any event other than collapseAll, expandAll or focus is treated as expanding the
                // one node named in the request.
                hgridProxy =
                        new ClientStateHGridDataProxy(clientState, root, node);
            }
        } else
            hgridProxy = new ClientStateHGridDataProxy();
        eventResult = new EventResult(page);
        eventResult.setProperty("hGridProxy", hgridProxy);
        return eventResult;
    }

    /**
     * Same event flow as doHgrid, for the read-only policy detail page; expansion loads columns
     * into the cached PolicyItemList.
     */
    public static EventResult doViewPolicyHgrid(BajaContext context, Page page,
                                      PageEvent pageEvent) throws Throwable {
        EventResult eventResult;
        ClientStateHGridDataProxy hgridProxy;
        if (pageEvent != null) {
            String clientState = pageEvent.getParameter("state");
            String root = pageEvent.getParameter("root");
            String node = pageEvent.getParameter("node");
            String eventName = pageEvent.getName();
            if (eventName.equals("collapseAll"))
                hgridProxy = 
                        new ClientStateHGridDataProxy(clientState, root, false);
            else if (eventName.equals("expandAll")) {
                doExpandAttribute(context, page, pageEvent, 
                                  VIEW_POLICY_DETAIL); //runtime expand hgrid
                hgridProxy =
                        new ClientStateHGridDataProxy(clientState, root, true);
            } else if (eventName.equals("focus"))
                hgridProxy = new ClientStateHGridDataProxy(clientState, root);
            else {
                //Item has been expanded
                doExpandAttribute(context, page, pageEvent, VIEW_POLICY_DETAIL); //runtime expand hgrid
                hgridProxy =
                        new ClientStateHGridDataProxy(clientState, root, node);
            }
        } else
            hgridProxy = new ClientStateHGridDataProxy();
        eventResult = new EventResult(page);
        eventResult.setProperty("hGridProxy", hgridProxy);
        return eventResult;
    }

    /**
     * Loads attribute columns into the business object selected by pageKey, and only when
     * getRetrievedColumns reports they are not loaded yet, so repeated expand events reuse the
     * first load. A pageKey matching none of the three constants does nothing.
     */
    private static void doExpandAttribute(BajaContext bajaCntx, Page page,
                                          PageEvent pageEvent, String pageKey) throws Throwable {
        if (pageKey.equalsIgnoreCase(DEFINE_POLICY)) {
            PolicyData policyBObj =
                DefinePolicyHandler.getPolicyBObj(bajaCntx, page);
            if (!policyBObj.getRetrievedColumns()) {
                // The connection is opened for the database named by the page's "target" property.
                Connection conn =
                    getAppsDatabaseConnection(bajaCntx, 
                                              page.getProperty("target"));
                try {
                    policyBObj.retrieveAllAttriColumns(conn);
                } finally {
                    // Returned in finally so the connection goes back even when retrieval throws;
                    // the exception still propagates to the event handler.
                    if (conn != null)
                        returnAppsDatabaseConnection(bajaCntx, conn);
                }
            }
        } else if (pageKey.equalsIgnoreCase(DEFINE_PSET)) {
            PsetData psetBObj =
                DefinePsetHandler.getPsetBObj(bajaCntx, page);
            if (!psetBObj.getRetrievedColumns()) {
                Connection conn =
                    getAppsDatabaseConnection(bajaCntx, 
                                              page.getProperty("target"));
                try {
                    psetBObj.retrieveAllAttriColumns(conn);
                } finally {
                    if (conn != null)
                        returnAppsDatabaseConnection(bajaCntx, conn);
                }
            }
        } else if (pageKey.equalsIgnoreCase(VIEW_POLICY_DETAIL)) {
            PolicyItemList policyBObj =
                getViewPolicyBObj(bajaCntx, page);
            if (!policyBObj.getRetrievedColumns()) {
                Connection conn =
                    getAppsDatabaseConnection(bajaCntx, 
                                              page.getProperty("target"));
                try {
                    policyBObj.retrieveAllAttriColumns(conn);
                } finally {
                    if (conn != null)
                        returnAppsDatabaseConnection(bajaCntx, conn);
                }
            }
        }
    }

    /**
     * Builds the define-policy page's data: on success the node is "okNode" with the tree under
     * "hgrid" and the policy name and description. When an exception occurs, it is "errNode" with
     * the exception message under "errMsg".
     */
    public static DataObject getHgridData(RenderingContext context,
                                          String model, String nodeName) {
        String name = "getHgridData";
        if (DEBUG)
            Logger.println("In method: " + name, 0);
        ArrayMap data = new ArrayMap(3, 3);
        String errMsg = null;
        SimpleTreeData hgriddata = null;
        String pName = "";
        String pDesc = "";
        DictionaryData dictionaryData = new DictionaryData();
        BajaContext bajaCntx =
            BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        try {
            // The decoded page replaces the rendering page, so the handler lookup and the tree
            // builder read properties from the decoded form.
            page = PageUtil.getDecodedPage(bajaCntx, page);
            PolicyData policyBObj =
                DefinePolicyHandler.getPolicyBObj(bajaCntx, page);
            pName = policyBObj.getName();
            pDesc = policyBObj.getDesc();
            // Builds the tree from the policy's selected attributes; columns appear only if an
            // earlier expand event loaded them.
            hgriddata = prepareAttributeData(bajaCntx, page, policyBObj);
        } catch (Exception e) {
            errMsg = e.getMessage();
            Logger.println(e, 1);
        }
        // The choice between the two result shapes depends only on whether a message was captured.
        if (errMsg != null) { //we error out
            data.put("node", "errNode");
            data.put("errMsg", errMsg);
        } else { //Okay
            data.put("node", "okNode");
            data.put("hgrid", hgriddata);
            data.put("pName", pName);
            data.put("pDesc", pDesc);

        }
        dictionaryData = new DictionaryData(data);
        return dictionaryData;
    }

    /**
     * Builds the policy-set page's data in the same shape as getHgridData, with "psetName" and
     * "psetDesc" instead of the policy keys.
     */
    public static DataObject getPsetHgridData(RenderingContext context,
                                              String model, String nodeName) {
        String name = "getPsetHgridData";
        if (DEBUG)
            Logger.println("In method: " + name, 0);
        ArrayMap data = new ArrayMap(3, 3);
        String errMsg = null;
        SimpleTreeData hgriddata = null;
        String psetName = "";
        String psetDesc = "";
        DictionaryData dictionaryData = new DictionaryData();
        BajaContext bajaCntx =
            BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        try {
            page = PageUtil.getDecodedPage(bajaCntx, page);
            PsetData psetBObj =
                           DefinePsetHandler.getPsetBObj(bajaCntx, page);
            //Retrieve all items in the current pset:
                   Connection conn =
                       getAppsDatabaseConnection(context, PageUtil.getDecodedPageProperty(bajaCntx, page, "target"));
                   try {
                       // Unlike the policy page, the set's attribute items are reloaded from the
                       // database on every render, before the tree is built.
                       psetBObj.retrieveAttriItems(conn);
                   } finally {
                       // Returns the connection even if loading the items fails. The exception
                       // then lands in the catch below and becomes an "errNode" result.
                       if (conn != null)
                           returnAppsDatabaseConnection(context, conn);
                   }
            psetName = psetBObj.getName();
            psetDesc = psetBObj.getDesc();
            hgriddata = preparePsetAttributeData(bajaCntx, page, psetBObj);
        } catch (Exception e) {
            errMsg = e.getMessage();
            Logger.println(e, 1);
        }
        if (errMsg != null) { //we error out
            data.put("node", "errNode");
            data.put("errMsg", errMsg);
        } else { //Okay
            data.put("node", "okNode");
            data.put("hgrid", hgriddata);
            data.put("psetName", psetName);
            data.put("psetDesc", psetDesc);

        }
        dictionaryData = new DictionaryData(data);
        return dictionaryData;
    }

    /**
     * Builds the view page's data in the same shape as getHgridData, plus "updateTime". That is
     * the time stamped when the cached PolicyItemList was last created, so it shows when the data
     * was last reloaded rather than the current time.
     */
    public static DataObject getViewPolicyHgridData(RenderingContext context,
                                          String model, String nodeName) {
        String name = "getViewPolicyHgridData";
        if (DEBUG)
            Logger.println("In method: " + name, 0);
        ArrayMap data = new ArrayMap(3, 3);
        String errMsg = null;
        String pName = "";
        String pDesc = "";
        String updateTime = "";
        SimpleTreeData hgridData = null;
        DictionaryData dictionaryData = new DictionaryData();
        BajaContext bajaCntx =
            BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        try {
            page = PageUtil.getDecodedPage(bajaCntx, page);
            PageUtil.getDecodedPageProperty(bajaCntx, page, "target");
            // May be served from the two-minute cache or rebuilt from the database, as
            // getViewPolicyBObj decides.
            PolicyItemList policyBObj = getViewPolicyBObj(bajaCntx, page);                     
            pName = policyBObj.getName();
            pDesc = policyBObj.getDesc();
            updateTime = policyBObj.getUpdateTime();
            hgridData = prepareViewPolicyAttributeData(bajaCntx, page, policyBObj);
        } catch (Exception e) {
            errMsg = e.getMessage();
            Logger.println(e, 1);
        }
        if (errMsg != null) { //we error out
            data.put("node", "errNode");
            data.put("errMsg", errMsg);
        } else { //Okay
            data.put("node", "okNode");
            data.put("hgrid", hgridData);
            data.put("pName", pName);
            data.put("pDesc", pDesc);
            data.put("updateTime", updateTime);
        }
        dictionaryData = new DictionaryData(data);
        return dictionaryData;
    }

    /**
     * Produces the view page header as the localized POLICY_DETAIL_HEADER text followed directly
     * by the page's target name, under the key "header".
     */
    public static DataObject getViewPolicyHeaderData(RenderingContext context, 
                                          String model, String nodeName) {
        BajaContext bajaCntx =
            BajaRenderingContext.getBajaContext(context);
        Page page = BajaRenderingContext.getPage(context);
        String target = 
            PageUtil.getDecodedPageProperty(bajaCntx, page, "target");
        ResourceBundle res =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", 
                                     bajaCntx.getLocaleContext().getLocale());
        ArrayMap data = new ArrayMap(1);
        String header = res.getString("POLICY_DETAIL_HEADER");
        
        Object[] arg1 = {   target  };
        // The resource text becomes part of a MessageFormat pattern, so apostrophes or braces in
        // it are read as pattern syntax rather than printed literally. The target fills
        // placeholder {0} at the end.
        MessageFormat messageForm = new MessageFormat(header + "{0}");
        data.put("header", messageForm.format(arg1));
        return new DictionaryData(data);  
    }

    /**
     * Builds the define-policy tree: an expanded root labeled with the localized ATTRIBUTES text,
     * one collapsed child per selected attribute in list order, and one leaf per column under each
     * attribute. For example, two attributes with three and zero columns give a root with two
     * children, the first with three leaves; the second is still marked as a parent with no rows
     * under it.
     */
    private static SimpleTreeData prepareAttributeData(BajaContext bajaCntx, 
                                                       Page page,
                                                       PolicyData policyBObj) throws Exception {
        ResourceBundle res =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", 
                                     bajaCntx.getLocaleContext().getLocale());
        Hashtable container = getContainer(bajaCntx);
        Hashtable policyHashTable = new Hashtable();
        String target = page.getProperty("target");
        SimpleTreeData node = new SimpleTreeData();
        node.setText(res.getString("ATTRIBUTES"));
        node.setExpandable("expanded");
        node.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
        node.put(KEY_IS_PARENT, "Y");
        policyHashTable.put(ROOT, node);
        // Uses the policy's selected-attribute list, whereas the set and view builders use
        // getAttriList.
        ArrayList attriSelectedList =
            policyBObj.getAttriSelectedList();
        for (int i = 0; i < attriSelectedList.size(); i++) {
            Attribute attri = (Attribute)attriSelectedList.get(i);
            SimpleTreeData attriNode =
                prepareAttriNode(bajaCntx, page, attri);
            node.addChild(attriNode);          
            if (attri.isColumnListEmpty()) {
            }
            // Attributes whose columns are not loaded yet or are empty get no column rows; their
            // node is still added above.
            if (!attri.isColumnListEmpty()) {
                ArrayList columnList = attri.getColumnList();
                for (int j = 0; j < columnList.size(); j++) {
                    AttributeColumn attriCol =
                        (AttributeColumn)columnList.get(j);
                    SimpleTreeData attriColNode =
                        prepareAttriColNode(bajaCntx, page, attriCol);
                    attriNode.addChild(attriColNode);
                }
            }
        }
        return node;
    }
    
    /**
     * Builds the same three-level tree as prepareAttributeData, from the policy set's full
     * attribute list.
     */
    private static SimpleTreeData preparePsetAttributeData(BajaContext bajaCntx, 
                                                       Page page,
                                                       PsetData psetBObj) throws Exception {
        ResourceBundle res =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", 
                                     bajaCntx.getLocaleContext().getLocale());
        Hashtable container = getContainer(bajaCntx);
        Hashtable psetHashTable = new Hashtable();
        String target = page.getProperty("target");
        SimpleTreeData node = new SimpleTreeData();
        node.setText(res.getString("ATTRIBUTES"));
        node.setExpandable("expanded");
        node.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
        node.put(KEY_IS_PARENT, "Y");
        psetHashTable.put(ROOT, node);
        ArrayList attriList =
            psetBObj.getAttriList();
        for (int i = 0; i < attriList.size(); i++) {
            Attribute attri = (Attribute)attriList.get(i);
            SimpleTreeData attriNode =
                prepareAttriNode(bajaCntx, page, attri);
            node.addChild(attriNode);          
            if (attri.isColumnListEmpty()) {
            }
            if (!attri.isColumnListEmpty()) {
                ArrayList columnList = attri.getColumnList();
                for (int j = 0; j < columnList.size(); j++) {
                    AttributeColumn attriCol =
                        (AttributeColumn)columnList.get(j);
                    SimpleTreeData attriColNode =
                        prepareAttriColNode(bajaCntx, page, attriCol);
                    attriNode.addChild(attriColNode);
                }
            }
        }
        return node;
    }

    /**
     * Builds the same three-level tree as prepareAttributeData, from the attribute list of the
     * view page's PolicyItemList.
     */
    private static SimpleTreeData prepareViewPolicyAttributeData(BajaContext bajaCntx, 
                                                       Page page,
                                                       PolicyItemList policyBObj) throws Exception {
        ResourceBundle res =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", 
                                     bajaCntx.getLocaleContext().getLocale());
        Hashtable container = getContainer(bajaCntx);
        Hashtable policyHashTable = new Hashtable();
        String target = page.getProperty("target");
        SimpleTreeData node = new SimpleTreeData();
        node.setText(res.getString("ATTRIBUTES"));
        node.setExpandable("expanded");
        node.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
        node.put(KEY_IS_PARENT, "Y");
        policyHashTable.put(ROOT, node);
        ArrayList attriList =
            policyBObj.getAttriList();
        for (int i = 0; i < attriList.size(); i++) {
            Attribute attri = (Attribute)attriList.get(i);
            SimpleTreeData attriNode =
                prepareAttriNode(bajaCntx, page, attri);
            node.addChild(attriNode);          
            if (attri.isColumnListEmpty()) {
            }
            if (!attri.isColumnListEmpty()) {
                ArrayList columnList = attri.getColumnList();
                for (int j = 0; j < columnList.size(); j++) {
                    AttributeColumn attriCol =
                        (AttributeColumn)columnList.get(j);
                    SimpleTreeData attriColNode =
                        prepareAttriColNode(bajaCntx, page, attriCol);
                    attriNode.addChild(attriColNode);
                }
            }
        }
        return node;
    }

    /**
     * Creates one attribute row: its text is the attribute name, it starts collapsed and is
     * flagged as a parent, and it carries the description and algorithm name under "desc" and
     * "algo".
     */
    private static SimpleTreeData prepareAttriNode(BajaContext bajaCntx, 
                                                   Page page,
                                                   Attribute attri){
        SimpleTreeData node = new SimpleTreeData();
        node.setText(attri.getName());
        node.setExpandable("collapsed");
        node.put(KEY_NODE_STYLE, "OraInstructionTextStrong");
        node.put(KEY_IS_PARENT, "Y");
        // A null or empty description is replaced with "" on the Attribute itself, so this also
        // changes the business object shared with the page, not only the node.
        if (JavaUtil.isNullOrEmpty(attri.getDesc()))
            attri.setDesc("");
        node.put("desc", attri.getDesc());
        node.put("algo", attri.getAlgoName());
        return node;
    }
    
    /**
     * Creates a non-expandable leaf for one attribute column. Every leaf shows the same localized
     * ATTRIBUTE_COLUMN label, and the column's details sit under the application, table, column,
     * where_clause and algo keys for the grid's other cells.
     */
    private static SimpleTreeData prepareAttriColNode(BajaContext bajaCntx, 
                                                      Page page,
                                                      AttributeColumn attriCol) throws Exception{
        // Logged at level 0 on every call, regardless of DEBUG.
        Logger.println("ENTER->prepareAttriColNode", 0);
        SimpleTreeData node = new SimpleTreeData();
        node.setText(getTranslatedLabel(bajaCntx, "ATTRIBUTE_COLUMN"));
        node.setExpandable("no");
        node.put(KEY_NODE_STYLE, "OraInstructionText");
        node.put("application", attriCol.getApplicationName());
        node.put("table", attriCol.getTableName());
        node.put("column", attriCol.getColumnName());
        node.put("where_clause", attriCol.getWhere_clause());
        node.put("algo", attriCol.getAlgoName());
        return node;
    }

    /**
     * Returns the view page's PolicyItemList, reusing the session-cached copy unless it is
     * missing, has expired, or a refresh was requested. A rebuild loads policy data, attribute
     * items and delete items for the page's "pid".
     */
    public static PolicyItemList getViewPolicyBObj(BajaContext bajaCntx, 
                                                 Page page) throws 
                                                                   Exception {
        final String cFn = "getViewPolicyBObj";
        String context = 
            oamLogCntx(AttributeHgridHandler.clNm, cFn, bajaCntx);
        Logger.println(context, "In", 1);
        PolicyItemList policyBObj = 
            null;
        String target = page.getProperty("target");
        Hashtable container = getContainer(bajaCntx);
        String pidString = page.getProperty("pid");
        int pid = -1;
        // A missing or empty "pid" leaves -1, which is passed to every retrieve call. A
        // non-numeric value throws NumberFormatException to the caller.
        if(pidString!=null && !pidString.equals(""))
            pid = Integer.parseInt(pidString);
        
        String cacheKey =
            append((String)container.get("key"), 
                   VIEW_POLICY_KEY_BOBJ);
        policyBObj =
                (PolicyItemList)getCachedObject(bajaCntx, cacheKey);
        // Because of short-circuit evaluation, refreshPage runs only when a cached object exists.
        // On a cache miss the refresh flag stays in the session, and the next call will reload
        // again and consume it.
        if (policyBObj == null || refreshPage(bajaCntx, page)) {
            policyBObj = new PolicyItemList(target);
            // The time is stamped before the database loads, so it marks the start of the reload.
            policyBObj.setUpdateTime(geCurrentDateTimeStringInUserTZ(bajaCntx, page));
            // Re-create the state object
            Connection conn = 
                getAppsDatabaseConnection(bajaCntx, target);
            try {
                // All three loads share one connection, in this order, for the same pid.
                policyBObj.retrievePolicyData(conn, pid);
                policyBObj.retrieveAttriItems(conn, pid);
                policyBObj.retrieveDeleteItems(conn, pid);
            } finally {
                // The connection is returned even if a load fails. In that case the exception
                // propagates and nothing is cached, so the next call retries.
                if (conn != null)
                    returnAppsDatabaseConnection(bajaCntx, conn);
            }
            // The timeout is in milliseconds: 120000 ms is 2 minutes. After that, getCachedObject
            // is expected to return null and force a rebuild.
            setCachedObject(bajaCntx, cacheKey, policyBObj, 
                            120000L); //Set cache timeout as 2 min.
        }
        Logger.println(context, "Out", 1);
        return policyBObj;
    }


    /**
     * Reports whether doRefresh left a flag for this page, and removes it, so a single refresh
     * request yields true at most once.
     */
    public static boolean refreshPage(BajaContext bajaCntx, 
                        Page page) {
        boolean refreshPage = false;
        // Must match the key doRefresh writes: the page name followed by ":REFRESH".
        String cacheKey = page.getName() + ":REFRESH";
        Object refresh = getSessionObject(bajaCntx, cacheKey);
        if (refresh != null) {
            refreshPage = true;
            removeSessionObject(bajaCntx, cacheKey);
        }

        return refreshPage;
    }
    
    /**
     * Looks up key in the DSCRAM resource bundle for the user's locale. ResourceBundle.getString
     * throws MissingResourceException for an unknown key.
     */
    private static String getTranslatedLabel(BajaContext bajaCntx, String key) {
        ResourceBundle res =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.DscramResourceBundle", 
                                     bajaCntx.getLocaleContext().getLocale());
        return res.getString(key);
    }

    /**
     * Takes the application name from the page's "target" property and falls back to
     * getCurrentAppsName only when that property is null. An empty string is returned as is.
     */
    private static String _getAppsName(RenderingContext context) {
        String appsName =
            _getAppsNameFromUrl(context);

        if (appsName == null) {
            appsName = getCurrentAppsName(context);
        }

        return appsName;
    }

    /**
     * Reads "target" from the rendering page as it is, without the PageUtil decoding used by the
     * data providers.
     */
    private static String _getAppsNameFromUrl(RenderingContext context) {
        return BajaRenderingContext.getPage(context).getProperty("target");
    }

}
