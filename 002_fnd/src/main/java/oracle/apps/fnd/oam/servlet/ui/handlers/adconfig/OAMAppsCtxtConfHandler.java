/*
 * Backs a configuration-file editor shown both as an expandable tree and as a paged, filterable,
 * sortable table. Event methods copy posted form fields into the node model that OAMTreeData keeps
 * for the request's page, then return or redirect. Render-time providers such as getDataTable,
 * getTreeDataTab and getFilterCondition read that same model. Session entries keyed by
 * clNm-prefixed strings carry the reload flag, start row, filter flag and filter condition from an
 * event to the render that follows it. Saving runs saveTree or saveTable, then a dependency check,
 * then a dependent-table or confirm page, then doSaveTree or doSaveTreeWithoutConfirmation, and
 * ends with a message page that links back to the page stored as "returnPage".
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig;

import java.sql.Connection;
import java.text.MessageFormat;
import java.util.Calendar;
import java.util.Date;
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

/**
 * The handler class for the "AdConfig" tree and table UI.
 *
 */
public class OAMAppsCtxtConfHandler extends OAMHandler {
    /**
     * Common prefix for the session keys declared below, so each key is the prefix plus a dot and
     * a suffix.
     */
    static String clNm="oracle.apps.fnd.oam.handlers.context.OAMAppsCtxtConfHandler";

    /**
     * The RCS file name and revision.
     */
    public static final String RCS_ID =
        "$Header: OAMAppsCtxtConfHandler.java 120.1 2005/06/08 01:39:13 devuser noship $";

    private static final String CURRENT_BOBJ =  clNm +".CURRENT_BOBJ";

    private static String DIFF =  clNm +".DIFF";

    /**
     * Rows per table page. It is used both to slice the node list in getTableRows and as the
     * TableData block size, so the two always agree on where a page starts and ends.
     */
    private static final int BLOCK_SIZE = 25;

    /**
     * Session key holding the first visible table row as a decimal string. doGo sets it from the
     * posted "value", doSort resets it to "0", and getTableRows resets it to "0" after a filter
     * reload.
     */
    private static String START_INDEX =  clNm+".START_INDEX";

    /**
     * Session key under which the filter condition is stored and read as a pair of choice and
     * input through setFILTER_CONDITION and getFILTER_CONDITION.
     */
    private static String FILTER_KEY = clNm +".FILTER_KEY";

    /**
     * Session flag that means the next table render must fetch the node list again. Only its
     * presence counts, not its value. setReloadPage sets it and removeReloadPage clears it once
     * the list has been fetched.
     */
    private static String RELOAD_KEY = clNm +".RELOAD_KEY";

    /**
     * One-shot session flag set to "TRUE" by doFilter and doSearchInTable. getDataTable removes it
     * on the next render and treats it as a reload that also moves the table back to its first
     * row.
     */
    private static String FILTER_NAME =  clNm+".FILTER_NAME";
    
    private static final String P_BOBJ =  clNm+".BOBJ";

    /**
     * Used both as the initial capacity of each row map built in getMappedList and as the column
     * count passed to getSortStates.
     */
    private static final int MAP_COUNT = 7;

    /**
     * Name of the table component. doGo and doSort compare the posted "source" with it and change
     * paging or sort only when the two match.
     */
    private static final String UIX_TABLE = "adConfigTable";

    /**
     * Set to false for no debugging.
     */
    private static final boolean DEBUG = false;

    /**
     * Resolves the target application name. A "target" page property wins and is stored as the
     * current name. Without it, the previously stored name is used. The method returns false only
     * when neither is available.
     */
    private static boolean parsePageProperty(BajaContext bc, Page p) {
       
        String value = null;
        value = PageUtil.getDecodedPageProperty(bc, p,
                                                "target");
        if ( value == null )
            value = getCurrentAppsName( bc );
        else
            setCurrentAppsName( bc, value );
        if ( value == null ) 
            return false;
        return true;
    }

    /**
     * Convenience overload that pulls the context and page out of a rendering context.
     */
    private static boolean parsePageProperty(RenderingContext rc) {
        return parsePageProperty(BajaRenderingContext.getBajaContext(rc), 
                                 BajaRenderingContext.getPage(rc));
    }

    /**
     * Passes the page's decoded "row" property to OAMTreeData.restoreNodeInfos and then re-renders
     * the same page.
     */
    public static EventResult restoreTree(BajaContext bc, 
                                          Page p, PageEvent evt) throws Throwable {

        /*
         * restore the previous state of the tree
         */
        String rowState = PageUtil.getDecodedPageProperty(bc, p,
                                                   "row");
        OAMTreeData.restoreNodeInfos( bc, p, rowState );

        return new EventResult(p);
    }

    // event handlers

    public static EventResult handleEvents(BajaContext bc, Page p, 
                                           PageEvent evt)
        throws Throwable {
        // The event name selects the proxy constructor: "collapseAll" passes false, "expandAll"
        // passes true, "focus" uses the state and root only, and any other name also passes the
        // posted node. A null event gets a default proxy. For example, "expandAll" with source
        // "tree1" stores the proxy under "tree1" in the node model and also sets it as the result
        // property "tree1". Any Exception becomes an error page built from its message.
        try {

            AppsCtxtNodesInfo nInfos =
                OAMTreeData.getNodeInfos( bc, p );
            //the current event determines the state of the server
            nInfos.setEventState(evt);

            ClientStateHGridDataProxy proxy = null;
            String source = null;
            if (evt != null) {
                String state = evt.getParameter("state");
                String root = evt.getParameter("root");
                String node = evt.getParameter("node");
                source = evt.getParameter("source");

                String eventName = evt.getName();

                if (eventName.equals("collapseAll")) {
                    proxy =
                            new ClientStateHGridDataProxy(state, root, false);
                } else if (eventName.equals("expandAll")) {
                    proxy =
                            new ClientStateHGridDataProxy(state, root, true);
                } else if (eventName.equals("focus")) {
                    proxy =
                            new ClientStateHGridDataProxy(state, root);
                } else {
                    proxy =
                            new ClientStateHGridDataProxy(state, root, node);
                }
            } else {
                proxy = new ClientStateHGridDataProxy();
            }

            EventResult er = new EventResult(p);
            // Without a "source" the proxy is built but never stored, so the tree state is not
            // changed.
            if( source != null ) { //this process event from a tree in one page
                nInfos.setProxy( source, proxy );
                er.setProperty( source, proxy );
            }

            // Posted field values are applied after the proxy is recorded. The EventResult that
            // updateTree returns is discarded in favour of er, which carries the proxy property.
            updateTree( bc, p, evt );

            return er;
        } catch (Exception e) {
            return createErrorPage(bc, e.getMessage());            
        }

    }

    /**
     * Uses the same event-name-to-proxy mapping as handleEvents, but always stores the proxy under
     * the fixed name "tree". It applies no posted edits and sets no property on the result.
     */
    public static EventResult handleEvents1(BajaContext bc, Page p, 
                                            PageEvent evt)
        throws Throwable {
        try {

            AppsCtxtNodesInfo nInfos =
                OAMTreeData.getNodeInfos( bc, p );
            //the current event determines the state of the server
            nInfos.setEventState(evt);

            ClientStateHGridDataProxy proxy = null;
            String source = null;
            if (evt != null) {
                String state = evt.getParameter("state");
                String root = evt.getParameter("root");
                String node = evt.getParameter("node");
                source = evt.getParameter("source");

                String eventName = evt.getName();

                if (eventName.equals("collapseAll")) {
                    proxy =
                            new ClientStateHGridDataProxy(state, root, false);
                } else if (eventName.equals("expandAll")) {
                    proxy =
                            new ClientStateHGridDataProxy(state, root, true);
                } else if (eventName.equals("focus")) {
                    proxy =
                            new ClientStateHGridDataProxy(state, root);
                } else {
                    proxy =
                            new ClientStateHGridDataProxy(state, root, node);
                }
            } else {
                proxy = new ClientStateHGridDataProxy();
            }

            EventResult er = new EventResult(p);
            nInfos.setProxy( "tree", proxy );

            return er;
        } catch (Exception e) {
            return createErrorPage(bc, e.getMessage());            
        }

    }


    /**
     * Edits are applied before the tab changes so that values typed on the old tab are not lost. A
     * "tab" value that is absent or empty leaves the current tab as it is. A non-numeric value
     * makes Integer.parseInt throw, and because the method has no catch, that exception
     * propagates.
     */
    public static EventResult setCurrentTab(BajaContext bc, 
                                            Page p, PageEvent evt) throws Throwable {

        //reflect user edits
        updateTree( bc, p, evt );

        String tabNumber = evt.getParameter( "tab" );
        if( tabNumber != null && tabNumber.length() > 0 )
            OAMTreeData.getNodeInfos( bc , p ).setCurrentTab( Integer.parseInt( tabNumber ) );
        return new EventResult(p);
    }


    /**
     * the method iterates through all parameters sent by the form, and update
     *  the tree's model based on values sent by the user
     */
    public static EventResult updateTree(BajaContext bc, Page p,
                                         PageEvent event) throws Throwable {

        //list of all tree's nodes on the server
        AppsCtxtNodesInfo nInfos =
            OAMTreeData.getNodeInfos( bc, p );

        // Field names follow the pattern tree name, "_tree_:", attribute, ":", node id. For
        // example, "cfg_tree_:value:42" gives tree "cfg", attribute "value" and node "42". The
        // attribute is only used to skip selectButton fields; any other attribute writes the
        // node's value. Unknown node ids are ignored, and a null model or event skips all updates.
        if (nInfos != null && event != null) {

            //get the list of parameters posted by the user
            Enumeration parNames = event.getParameterNames();
            String parName;
            String parValue;

            while (parNames != null && parNames.hasMoreElements()) {
                parName = (String)parNames.nextElement();
                parValue = event.getParameter(parName);
                //identify field value sent by the form
                if (parName != null &&
                        parName.indexOf("_tree_:") >=
                        0) {
                    String parTrName =
                        parName.substring(0, parName.indexOf("_tree_:"));
                    String parSuffix =
                        parName.substring(parName.indexOf("_tree_:") +
                                          "_tree_:".length());

                    //if so, update the node's attribute
                    if (parSuffix.indexOf(":") >
                            0) {
                        String parAttrName =
                            parSuffix.substring(0, parSuffix.indexOf(":"));
                        String parNodeId =
                            parSuffix.substring(parSuffix.indexOf(":") +
                                                1);

                        //check for the matching selectButton parameter
                        if (!parAttrName.equalsIgnoreCase("selectButton")) {
                            String parAttrName2 =
                                event.getParameter(parTrName +
                                                           "_tree_:" +
                                                           "selectButton" +
                                                           ":" +
                                                           parNodeId);
                            boolean valueUpdated = false;

                            if (parAttrName2 != null) {
                                if (parAttrName2.equals("3")) {
                                    //find the node and reset its value to the base copy value
                                    parValue =
                                        nInfos.getBaseCopyValue( bc, p,
                                                                 parNodeId);

                                    AppsCtxtNode node2 = nInfos.retrieveNode( parNodeId );

                                    if (node2 != null) {
                                        node2.setValue( parValue );
                                        valueUpdated = true;
                                    }

                                } else if (parAttrName2.equals("2")) {
                                    //find the node and reset its value to the original value
                                    AppsCtxtNode node2 = nInfos.retrieveNode( parNodeId );

                                    if (node2 != null) {
                                        node2.setValue( node2.getOrigValue() );
                                        valueUpdated = true;
                                    }
                                }
                            }

                            // Also reached when option "3" or "2" was chosen but retrieveNode
                            // found no node for that id.
                            if (!valueUpdated) {
                                //take the value entered by the user
                                AppsCtxtNode node = nInfos.retrieveNode( parNodeId );
                                if (node != null) {
                                    node.setValue( parValue );
                                }

                            }
                        }

                    }
                }
            }

        } //nInfos != null

        // The reload flag is set even when no field was applied, so the next table render always
        // fetches the list again.
        setReloadPage(bc);
        return returnToEventState( bc, p );
    }

    /**
     * Reads whether the state code of the loaded file is disabled. Any failure is logged at level
     * 3 and treated as not disabled.
     */
    private static boolean isCurrentNodeDisabled(RenderingContext rc) {

        boolean isDisabled = false;

        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        Page p = BajaRenderingContext.getPage(rc);
        try {
            AppsCtxtFileInfo afi =
                    OAMTreeData.getNodeInfos( bc, p ).getFileInfo();
            isDisabled = afi.isStateCodeDisabled();
        } catch (Exception e) {
            Logger.println(e, 3);
        }

        return isDisabled;
    }

    /**
     * Builds the enable and disable map for five UI functions through the inherited overload and
     * casts the result to DictionaryData. When the file's state code is disabled,
     * "AD_CONFIG_TREE.SAVE_D" and "AD_CONFIG_TABLE.SAVE_D" are set to "true", which disables both
     * save actions. The three history functions keep whatever the overload returned.
     */
    public static DataObject getFunctionsCustomization(RenderingContext rc,
                                                       String id,
                                                       String flags) {

        boolean isCurrentNodeDisabled = isCurrentNodeDisabled(rc);

        String[] functionNames =
            { "AD_CONFIG_TREE.SAVE", "AD_CONFIG_TABLE.SAVE",
              "AD_HISTORY.DELETE", "AD_HISTORY.RESTORE", "AD_HISTORY.SHOW_DIFFS" };

        DictionaryData func =
            (DictionaryData)getFunctionsCustomization( rc , id , 
                                                       flags ,functionNames );

        if (isCurrentNodeDisabled) {
            // disable both save functions
            func.put(functionNames[0] + "_D", "true");
            func.put(functionNames[1] + "_D", "true");
        }
        OAMSupportUtil.savePage( rc, clNm + ".getFunctionsCustomization",
                                 func );
        return func;
    } //getFunctionsCustomization(rc,id,flags);

    /**
     * A non-null result from doDisableEvent means the save function is turned off, and that result
     * is returned as is. Otherwise posted tree edits are applied to the model before the
     * dependency check, so the check sees the current values.
     */
    public static EventResult saveTree(BajaContext bc, Page p, 
                                       PageEvent evt) throws Throwable {

        EventResult er = doDisableEvent( bc,  p, evt,
                                          "AD_CONFIG_TREE.SAVE" );
        if (er != null)
            return er;

        updateTree(bc, p, evt);
        
        setReloadPage( bc );

        er = _saveConfigDependentParameters( bc, p, evt );

        return er;
    }


    /**
     * Redirects to the save confirm page carrying every non-null page property plus "returnPage"
     * set to the current page name. Null values are skipped because Hashtable.put rejects null
     * values with a NullPointerException. Each value is cast to String, so a non-String property
     * would raise ClassCastException.
     */
    private static EventResult _saveConfigParameters(BajaContext bc, 
                                                     Page p, PageEvent evt ) {
        /*
          redirect to the save confirm page, passing
          the page properties to that page
         */

        String newPageName = null;
        String pageName = p.getName();

        newPageName = "oam/adconfig/saveConfirmPage";
        Dictionary d = PageUtil.getDecodedPage( bc, p ).getProperties();

        Hashtable hsh =
            new Hashtable();

        Enumeration enu = d.keys();

        while (enu != null && enu.hasMoreElements()) {
            String key = (String)enu.nextElement();
            String value = (String)d.get(key);
            if (value != null) {
                hsh.put( key,  value );
            }
        }

        // Lets doAfterSaveTree and doCancelSaveTree redirect back to the page where the save
        // started.
        hsh.put( "returnPage", pageName );

        Page newPage = 
            PageUtil.generateRedirectPage( bc, newPageName,  hsh );
        
        return new EventResult(newPage);

    }


    /**
     * check for dependency
     */
    private static EventResult _saveConfigDependentParameters(BajaContext bc, 
                                                              Page p, PageEvent evt ) throws Throwable {

        // Calls initDependentChanges with false. When it returns false, the flow goes straight to
        // the confirm page. Otherwise it redirects to the dependent-variable table with the same
        // properties and "returnPage". Any Exception is logged at level 3 and turned into an error
        // page.
        try {
            AppsCtxtNodesInfo nInfos = OAMTreeData.getNodeInfos( bc, p );
            
            if ( !nInfos.initDependentChanges(bc , p , nInfos, false) ) 
                return _saveConfigParameters( bc , p , evt );
            
            String newPageName = null;
            String pageName = p.getName();
            
            newPageName = "oam/adconfig/adConfigDependentTable";
            Dictionary d = PageUtil.getDecodedPage( bc, p ).getProperties();
            
            Hashtable hsh =
                new Hashtable();
            
            Enumeration enu = d.keys();
            
            while (enu != null && enu.hasMoreElements()) {
                String key = (String)enu.nextElement();
                String value = (String)d.get(key);
                if (value != null) {
                    hsh.put( key,  value );
                }
            }

            hsh.put( "returnPage", pageName );
            
            Page newPage = 
                PageUtil.generateRedirectPage( bc, newPageName,  hsh );
                                       
            return new EventResult(newPage);
        } catch (Exception e) {
            Logger.println(e, 3);
            return createErrorPage(bc, e.getMessage());            
        }
    }

    /**
     * Redirects to the confirm page with the current page's non-null properties. "returnPage" is
     * not added here, so the confirm page receives one only if the current page already carries it
     * among its properties.
     */
    public static EventResult saveWithoutDependentVariables(BajaContext  bc,
                                                            Page p,
                                                            PageEvent evt )
        throws Throwable {
        EventResult er = doDisableEvent( bc,  p, evt,
                                          "AD_CONFIG_TABLE.SAVE" );
        if (er != null)
            return er;

        String newPageName = null;
        
        newPageName = "oam/adconfig/saveConfirmPage";
        
        Dictionary d = PageUtil.getDecodedPage( bc, p ).getProperties();

        Hashtable hsh =
            new Hashtable();

        Enumeration enu = d.keys();

        while (enu != null && enu.hasMoreElements()) {
            String key = (String)enu.nextElement();
            String value = (String)d.get(key);
            if (value != null) {
                hsh.put( key,  value );
            }
        }

        Page newPage = 
            PageUtil.generateRedirectPage( bc, newPageName,  hsh );

        er = new EventResult(newPage);
        return er;
    } //saveWithoutDependentVariables



    /**
     * Calls initDependentChanges with true and ignores its boolean result, then continues as
     * saveWithoutDependentVariables, which checks the disable flag a second time. Any Exception
     * thrown by the dependency step becomes an error page.
     */
    public static EventResult saveWithDependentVariables(BajaContext  bc,
                                                         Page p,
                                                         PageEvent evt )throws Throwable {
         EventResult er = doDisableEvent( bc,  p, evt,
                                          "AD_CONFIG_TABLE.SAVE" );
        if (er != null)
            return er;
        try {
            AppsCtxtNodesInfo nInfos = OAMTreeData.getNodeInfos( bc, p );
            nInfos.initDependentChanges(bc , p , nInfos , true);            
            return saveWithoutDependentVariables( bc , p , evt );
        }
        catch (Exception e) {
            return createErrorPage(bc , e.getMessage());
        }
    }
    
    /**
     * Applies posted table edits, then stores a null choice and null input as the filter condition
     * before running the same dependency check that saveTree uses.
     */
    public static EventResult saveTable(BajaContext bc, Page p, 
                                        PageEvent evt) throws Throwable {

        EventResult er = doDisableEvent( bc,  p, evt,
                                          "AD_CONFIG_TABLE.SAVE" );
        if (er != null)
            return er;
        updateTable(bc, p, evt);
        setFILTER_CONDITION( bc, FILTER_KEY, null, null );

        er = _saveConfigDependentParameters( bc, p, evt );
        return er;
    }

    /**
     * Redirects to the page that warns about a concurrent save, passing on every non-null page
     * property. This includes "returnPage" when present, because, unlike the cancel and after-save
     * paths, it is not removed here.
     */
    public static EventResult saveTouchedTree(BajaContext bc, Page p, 
                                              PageEvent evt)
        throws Throwable {

        String newPageName = null;
        String pageName = p.getName();
        newPageName = "oam/adconfig/saveTouchedPage";

        Dictionary d = PageUtil.getDecodedPage( bc, p ).getProperties();
        Hashtable hsh =
            new Hashtable();

        Enumeration enu = d.keys();

        while (enu != null && enu.hasMoreElements()) {
            String key = (String)enu.nextElement();
            String value = (String)d.get(key);
            if (value != null) {
               hsh.put( key,  value );
            }
        }
        
        Page newPage = 
            PageUtil.generateRedirectPage( bc, newPageName,  hsh );
        return new EventResult(newPage);
    }

    /**
     * Saves without forcing. The comments are set on the file info before _saveTree so they are
     * written with the file. After a successful save the cached file set is removed from the
     * session and the node model is rebuilt from the "row" key, then a translated confirmation is
     * shown.
     */
    public static EventResult doSaveTree(BajaContext bc, Page p, 
                                         PageEvent evt) throws Throwable {

        EventResult er = doDisableEvent( bc,  p, evt,
                                          "AD_CONFIG_TABLE.SAVE" );
        if (er != null)
            return er;

        
        // Read before the save so the model can be rebuilt from the same row key afterwards.
        String oldPage = 
            PageUtil.getDecodedPageProperty( bc, p, "row" );
        String comments = evt.getParameter( "comments" );

        try {

            OAMTreeData.getNodeInfos(  bc, p).getFileInfo().setComments( comments );

            _saveTree(bc, p, false);

            AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession( bc, p );
            
            OAMTreeData.restoreNodeInfos( bc, p, oldPage );

            return doAfterSaveTree( bc, p, evt, 
                                    getTranslatedLabel( bc, "AdConfigResourceBundle","SAVED_TO_DB_MESSAGE" ) );

        } catch (TouchedException e) {
            /*
             * someone else saved the appsCtxtFile already -
             *we must warn the user
             */
            return saveTouchedTree(bc, p, evt);
         } catch( WriteBackFailureException wbe ) {
            //saved successfully, but the write back failed
            //The reason is in the exception : wbe.getMessage
            AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession( bc, p );
            // The database save succeeded and only the write-back failed, so the same session
            // cleanup runs as after a full success. The exception's message fills placeholder {0}
            // of the translated text.
            OAMTreeData.restoreNodeInfos( bc, p, oldPage );

            
            String strMsg = MessageFormat.format( getTranslatedLabel( bc, "AdConfigResourceBundle","SAVED_TO_DB_MESSAGE_WRITE_BACK_FAILURE" ), 
                                                  new Object[] { wbe.getMessage() } );
            return doAfterSaveTree( bc, p, evt, 
                                    strMsg );  
            
        }  catch (RowLockedException e) {
            // The message is the translated lock text that _saveTree placed in the exception.
            // Session files and node state are left as they are in this case.
            return doAfterSaveTree( bc, p, evt, e.getMessage());
        } catch (Exception e){
            Logger.println(e,0);
            // Any other failure is logged at level 0 and shown as an error page built from its
            // message.
            return createErrorPage(bc, e.getMessage());            
        }
    }

    /**
     * Returns to the page named by "returnPage" with every other page property. The match on
     * "returnPage" ignores case. The reload flag is set so the table is fetched again when that
     * page renders.
     */
    public static EventResult doCancelSaveTree(BajaContext bc, Page p, 
                                               PageEvent evt)
        throws Throwable {
        
        String returnPageName = PageUtil.getDecodedPageProperty( bc, p, "returnPage" );

        Dictionary d = PageUtil.getDecodedPage( bc, p ).getProperties();

        Hashtable hsh =
            new Hashtable();

        Enumeration enu = d.keys();

        while (enu != null && enu.hasMoreElements()) {
            String key = (String)enu.nextElement();
            String value = (String)d.get(key);
            if (!key.equalsIgnoreCase( "returnPage" ))
                hsh.put( key,  value );
        }
        
        setReloadPage(bc);
        Page newPage = 
            PageUtil.generateRedirectPage( bc,returnPageName  ,hsh);
         return new EventResult(newPage);
    }

    /**
     * Copies every page property except "returnPage", sets the reload flag, and shows a message
     * page whose link is a URL back to the returnPage with those properties.
     */
    public static EventResult doAfterSaveTree(BajaContext bc, Page p, 
                                              PageEvent evt, String alertMsg)
    {

        String returnPageName = PageUtil.getDecodedPageProperty( bc, p , "returnPage");

        Dictionary d = PageUtil.getDecodedPage( bc, p ).getProperties();

        Hashtable hsh =
            new Hashtable();

        Enumeration enu = d.keys();

       while (enu != null && enu.hasMoreElements()) {
            String key = (String)enu.nextElement();
            String value = (String)d.get(key);
            if (!key.equalsIgnoreCase( "returnPage" ))
                hsh.put( key,  value );
        }
       
        setReloadPage( bc );

        return createMessagePage( bc, alertMsg,PageUtil.generatePageURL( bc,
                                                                         returnPageName,
                                                                         hsh) );
    }

    /**
     * Gets a database connection for the page's "target" and has the session's AppsCtxtFiles write
     * the changes through it. A row lock is rethrown with the translated LOCKED_MSG text in place
     * of the original message. A write-back failure is logged at level 3 and rethrown unchanged.
     * The connection is returned in finally, and only when it was obtained.
     */
    private static void _saveTree( BajaContext bc, Page p, 
                                   boolean forceUpdate) throws Exception {
        /*
         * we need to update the model into the data store
         */

        String target =
            PageUtil.getDecodedPageProperty( bc, p, "target" );

        AppsCtxtFiles acf =
            AppsCtxtFilesHandler.getAppsCtxtFilesFromSession( bc, p );

        Connection conn = null;
        try {
            
            conn = getAppsDatabaseConnection( bc, target );

            acf.updateAppsCtxtFile( bc, p, target, conn, forceUpdate);
            
        }
        catch (RowLockedException e) {
            String errMsg = getTranslatedLabel(bc,"AdConfigResourceBundle","LOCKED_MSG");
            throw new RowLockedException(errMsg);
        }catch(WriteBackFailureException wbe ) {
            Logger.println(wbe, 3);
            throw wbe;            
        }finally {
            if (conn != null)
                returnAppsDatabaseConnection(bc, conn);
        }
    }


    /**
     * Saves with forceUpdate set to true. Unlike doSaveTree, it sets no comments and has no
     * TouchedException branch, so such an exception would fall into the generic catch and become
     * an error page. Success and write-back failure get the same cleanup and messages as in
     * doSaveTree.
     */
    public static EventResult doSaveTreeWithoutConfirmation(BajaContext bc, 
                                                            Page p, 
                                                            PageEvent evt)
    throws Throwable {

        EventResult er = doDisableEvent( bc,  p, evt,
                                          "AD_CONFIG_TABLE.SAVE" );

        if (er != null)
            return er;

        String oldPage = 
            PageUtil.getDecodedPageProperty( bc, p, "row" );

        try {
            _saveTree(bc, p, true);

            AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession( bc, p );
            OAMTreeData.restoreNodeInfos( bc, p, oldPage );
            
            return doAfterSaveTree( bc, p, evt, 
                                    getTranslatedLabel( bc,"AdConfigResourceBundle","SAVED_TO_DB_MESSAGE" ) );  

        } catch (WriteBackFailureException wbe ) {
            //saved successfully, but the write back failed
            //The reason is in the exception : wbe.getMessage
            AppsCtxtFilesHandler.removeAppsCtxtFilesFromSession( bc, p );
            OAMTreeData.restoreNodeInfos( bc, p, oldPage );

            String strMsg = MessageFormat.format( getTranslatedLabel( bc,"AdConfigResourceBundle","SAVED_TO_DB_MESSAGE_WRITE_BACK_FAILURE" ), 
                                                  new Object[] { wbe.getMessage() } );
            return doAfterSaveTree( bc, p, evt, strMsg
                );  
            
        }   
        catch (RowLockedException e) {
                  return doAfterSaveTree( bc, p, evt, e.getMessage());
        } catch (Exception ex){
              Logger.println(ex,0);
              return createErrorPage(bc, ex.getMessage());
        }
    }

    
    /**
     * Current time in milliseconds as a string. Calls made within the same millisecond return the
     * same value, so names generated together usually share a suffix.
     */
    private static String getUID() {
        return String.valueOf( new Date().getTime () );
    }
    
    /**
     * Builds a placeholder node for a new variable. For example, at millisecond 12345 it gets the
     * node name "oa_c_12345", the oa_var attribute "c_12345" and the original value "v_12345".
     */
    static AppsCtxtNode getDummyNode(AppsCtxtNodesInfo nInfos) {
        AppsCtxtNode      node = new AppsCtxtNode();
        String            attr = "oa_var";
        String            varname = getDummyVarName();
        String            value = getDummyVarValue();
        
        node.setNodeName( getDummyNodeName() );
        node.setAttr(nInfos, attr,varname);
        node.setOrigValue( value );
        
        return node;            
    }

    /**
     * Builds a template placeholder node whose "default" attribute is a freshly generated variable
     * name and whose original value wraps that name in percent signs. For example, "c_12345" gives
     * "%c_12345%". The oa_var and default names come from separate getUID calls and can differ if
     * the clock ticks between them.
     */
    static AppsCtxtNode getDummyTmplateNode(AppsCtxtNodesInfo nInfos) {
        AppsCtxtNode      node = new AppsCtxtNode();
        String            attr = "oa_var";
        String            varname = getDummyVarName();
        String            attr2 = "default";
        String            value2 = getDummyVarName();
            
        node.setAttr(nInfos,attr,varname);
        node.setAttr(nInfos,attr2,value2);
        node.setNodeName(getDummyNodeName());
        String origValue = "%" + value2 + "%";
        node.setOrigValue( origValue );
        return node;            
        
    }
    // create the node name .....
    private static String getDummyNodeName() {
        return  "oa_c_"+getUID();
    }

    private static String getDummyVarValue() {
        return "v_"+getUID();
    }

    private static String getDummyVarName() {
        return "c_"+getUID();
    }

    /**
     * Applies pending edits first, then inserts a placeholder node relative to the posted
     * "selected_node_id". It returns null on success and an error page on any Exception.
     */
    public static EventResult doAdd(BajaContext bc, Page p, 
                                    PageEvent evt) throws Throwable {
        try {
            //reflect user edits
            updateTree( bc, p, evt );
                        
            AppsCtxtNodesInfo nInfos = OAMTreeData.getNodeInfos( bc, p);
            
            nInfos.insertInTree(bc, 
                                evt.getParameter( "selected_node_id"), getDummyNode(nInfos));
            return null;
        }
        catch (Exception e) {
            return createErrorPage(bc, e.getMessage());            
        }
    }

    /**
     * Applies pending edits first, then asks the model to delete the node with the posted
     * "selected_node_id".
     */
    public static EventResult doDelete(BajaContext bc, Page p, 
                                       PageEvent evt) throws Throwable {
        try {
        //reflect user edits
        updateTree(bc, p, evt);

        AppsCtxtNodesInfo nInfos = OAMTreeData.getNodeInfos(  bc, p);

        nInfos.deleteInTree(  bc,
                            evt.getParameter( "selected_node_id") );

        return null;
        }
        catch (Exception e) {
        return createErrorPage(bc , e.getMessage());
        }
    }

    /**
     * Applies pending edits first, then asks the model to restore the node with the posted
     * "selected_node_id".
     */
    public static EventResult doRestore(BajaContext bc, Page p, 
                                        PageEvent evt) throws Throwable {

        try {
            
            //reflect user edits
            updateTree(bc, p, evt);

            AppsCtxtNodesInfo nInfos =
                OAMTreeData.getNodeInfos( bc, p );


            nInfos.restoreInTree(bc, evt.getParameter( "selected_node_id")
                                  );

            return null;
        }
        catch (Exception e) {
            return createErrorPage(bc, e.getMessage());            
        }

    } //doRestore

    // this method should be called when the user choose to edit
    public static EventResult doChange(BajaContext bc, Page p, 
                                       PageEvent evt) throws Throwable {

        // Gives the selected node a new generated name of the form "oa_c_" plus milliseconds. If
        // searchInTree finds no node, the resulting exception reaches the catch and is shown as an
        // error page.
        try {
            
            //reflect user edits
            updateTree(bc, p, evt);
            
            //locate the node in the tree model and change its variable name
            AppsCtxtNodesInfo nInfos =
                OAMTreeData.getNodeInfos( bc, p );

            nInfos.searchInTree( bc, evt.getParameter( "selected_node_id") ).
                setVarName( getDummyNodeName() );
            return null;
        }
        catch (Exception e) {
            return createErrorPage(bc, e.getMessage());
        }
    }


    /**
     * Applies tree edits, then redirects to the table page. The redirect carries "target", "row"
     * and "event"="doFilter" as arguments, and a "Filter" event whose parameters are source
     * "tableFilter" plus the choice and input read from the table's filter fields. The filter
     * itself is applied by doFilter when that event arrives. The navigation route is recorded with
     * the same arguments.
     */
    public static EventResult doSearch(BajaContext bc, Page p, 
                                       PageEvent evt) throws Throwable {

        String methodName = "doSearch";

        //reflect user edits in the tree model
        updateTree( bc, p, evt );

        String pageName = 
            "oam/adconfig/adConfigTable";

        Hashtable args =
            new Hashtable();

        String targetApps = PageUtil.getDecodedPageProperty( bc, p , "target");

        if (targetApps != null)
            args.put( "target", targetApps );

        args.put( "row",
                  PageUtil.getDecodedPageProperty( bc, p , "row") );

        args.put( "event", "doFilter" );

        
        String eventName = "Filter";
        Hashtable filterParms = new Hashtable();
        String choice = null;
        String filterInput = null;

        choice = evt.getParameter( "adConfigTable_Choice" );
        
        filterInput = 
            evt.getParameter( "adConfigTable_Input" );
        
        filterParms.put( "source", "tableFilter" );
        filterParms.put( "choice", choice );
        filterParms.put( "filterInput", filterInput );

        String redirect = 
            PageUtil.generatePageURL(true,  bc, pageName , args, eventName,filterParms);
        Page page = RedirectUtils.getRedirectPage( redirect );
        setNavRoute(bc, p, "AD_CONFIG_TABLE", args);

        return new EventResult( page );
    }

    public static EventResult updateTable(BajaContext bc, Page p, 
                                          PageEvent evt)
        throws Throwable {
        return _updateTable(bc, p, evt);
    }

    /**
     * Same value-selection rules as updateTree, for table fields named "adConfigTable:" plus
     * attribute, ":" and node id, for example "adConfigTable:value:42". The matching selectButton
     * field is looked up as "adConfigTable:selectButton:" plus the node id. The reload flag is
     * always set, and the same page is returned.
     */
    public static EventResult _updateTable(BajaContext bc, Page p,
                                           PageEvent event)
        throws Exception {
        //list of all tree's nodes on the server
        AppsCtxtNodesInfo nInfos =
            OAMTreeData.getNodeInfos( bc, p );

        //get the list of parameters posted by the user
        Enumeration parNames = event.getParameterNames();
        String parName;
        String parValue;

        while (parNames != null && parNames.hasMoreElements()) {
            parName = (String)parNames.nextElement();
            parValue = event.getParameter(parName);
            //identify field value sent by the form
            if (parName.indexOf("adConfigTable:") >=
                0) {
                String sufx1 =
                    parName.substring(parName.indexOf("adConfigTable:") +
                                      "adConfigTable:".length());

                if (sufx1.indexOf(":") > 0) {
                    String parAttrName =
                            sufx1.substring(0, sufx1.indexOf(":"));
                    String parNodeId =
                            sufx1.substring(sufx1.indexOf(":") +
                                            1);

                    //check for the matching selectButton parameter
                    if (!parAttrName.equalsIgnoreCase("selectButton")) {
                        String parAttrName2 =
                                event.getParameter("adConfigTable:" +
                                                           "selectButton" +
                                                           ":" +
                                                           parNodeId);
                        boolean valueUpdated = false;

                        if (parAttrName2 != null) {
                            if (parAttrName2.equals("3")) {
                                //find the node and reset its value to the base copy value
                                parValue =
                                    nInfos.getBaseCopyValue( bc, p, parNodeId);

                                AppsCtxtNode node2 = nInfos.retrieveNode( parNodeId );

                                if (node2 != null) {
                                    node2.setValue( parValue );
                                    valueUpdated = true;
                                }

                            } else if (parAttrName2.equals("2")) {
                                //find the node and reset its value to the original value
                                AppsCtxtNode node2 = nInfos.retrieveNode( parNodeId );

                                if (node2 != null) {
                                    node2.setValue( node2.getOrigValue() );
                                    valueUpdated = true;
                                }
                            }
                        }

                        if (!valueUpdated) {
                            //take the value entered by the user
                            AppsCtxtNode node = nInfos.retrieveNode( parNodeId );
                            if (node != null) {
                                node.setValue( parValue );
                            }

                        }
                    } //not selectButton

                } //indexOf(":")>0
            } //indexOf("adConfigTable:") >=0
        } //while

        setReloadPage(bc);
        return new EventResult(p);
    } //_updateTable(bc,p,event

    private static EventResult returnToEventState(BajaContext bc, Page p) {
        return new EventResult(p);
    }

    /**
     * Returns the tree data with "node" set to "okNode". If loading throws, "node" becomes
     * "errNode" and "errMsg" holds the exception message, so the page can render an error branch.
     * If the failure came before the assignment, those keys land on the initial empty map.
     */
    public static DataObject getTreeDataTab(RenderingContext rc, String id, 
                                            String flags) {

        DictionaryData result =
            new DictionaryData();
        Exception except = null;
        
        try {
            BajaContext bc = BajaRenderingContext.getBajaContext(rc);
            Page p = BajaRenderingContext.getPage(rc);
            result =
                    (DictionaryData)OAMTreeData.getTreeDataTab(bc, 
                                                               p);
            result.put( "node", "okNode" );
        } catch (Exception e) {
            Logger.println(e, 3);
            except = e;
        }
        if (except != null) {
            String errMsg = except.getMessage();
            result.put( "node", "errNode" );
            result.put( "errMsg", errMsg );
        }
        OAMSupportUtil.savePage( rc, "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.OAMAppsCtxtConfHandler.getTreeDataTab",
                                 result );
        return result;

       
    }

    /**
     * Loads the node model for the page's "row" key, then navigates to the tree view with "target"
     * and "row" as arguments.
     */
    public static EventResult fetchAppsCtxtFile(BajaContext bc, Page p, 
                                                PageEvent evt)
        throws Throwable {

        // this is some state we want to preserve temporarily
        String rowKey =
            PageUtil.getDecodedPageProperty( bc, p, "row" );

        OAMTreeData.setNodeInfos( bc, p,  rowKey);
        
        
        String navName = "AD_CONFIG_TREE";

        String targetApps =
            PageUtil.getDecodedPageProperty( bc, p, "target" );


        Hashtable args =
            new Hashtable();
        args.put( "target", targetApps );
        args.put( "row", rowKey );
        Page p2 = setNavRoute( bc, p, navName , args);
        return new EventResult(p2);
    }


    /**
     * Looks up msgKey in the named bundle under the resource base package, using the user's
     * locale. A missing bundle or key throws MissingResourceException, as ResourceBundle does.
     */
    public static String getTranslatedLabel(BajaContext bc, String resBundle, 
                                            String msgKey) {
        Locale loc = bc.getLocaleContext().getLocale();
        ResourceBundle rb =
            ResourceBundle.getBundle("oracle.apps.fnd.oam.resources."+resBundle,loc);
        return rb.getString(msgKey);
    }

    private static String getTranslatedLabel(RenderingContext rc, 
                                             String resBundle, String msgKey) {
        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        return getTranslatedLabel(bc,resBundle,msgKey);
    }

    /**
     * Builds everything the table region needs. The steps are: clear the model's changed markers,
     * build the table's destination URL, read the start row, apply a pending filter reload,
     * optionally load a second copy for comparison, fetch one block of rows, and then collect the
     * header, update time, sort state and changed flag. Any Exception is logged, and
     * getTableDataMap reports it as an error node instead.
     */
    public static DataObject getDataTable(RenderingContext rc, String id, 
                                          String flags) {
        String methodName = "getDataTable";

        DataObject currentTable = null;
        String header = null;

        boolean showHistory = false; // restrict columns when showing history of appsCtxtFile
        DataObject sortState = null;
        String updateTime = "";
        String tableDest = null;
        String footer = null;
        TableData tableData = null;
        // Defaults to true so that a failure before the real value is read reports the table as
        // changed.
        boolean changed = true; // some changes in the table, yes or no
        boolean isDBTier = false; 
        
        Exception except = null;
        DictionaryData result = null;

        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        Page p = BajaRenderingContext.getPage(rc);
        
        try {
            AppsCtxtNodesInfo nInfos = 
                OAMTreeData.getNodeInfos(   bc,   p);
            nInfos.removedChanged();

            String pageName = 
                "oam/adconfig/adConfigTable";

            Hashtable args =
                new Hashtable();
            String targetApps =
            PageUtil.getDecodedPageProperty( bc,  p,
                                                          "target");
            
            if (targetApps != null)
                args.put( "target", targetApps );
            
            args.put( "row",
                      PageUtil.getDecodedPageProperty( bc,
                                                       p, "row") );
            
            String destinationURL = 
                PageUtil.generatePageURL(true, bc,pageName, args, null,null);
            
            
            tableDest = destinationURL;
            int startIndx = getSTART_INDEX( START_INDEX , bc);
            boolean reloadPage = false;
            
            String filterName = (String)getSessionObject( rc, FILTER_NAME );

            // The filter flag is consumed here, so only the first render after a filter event
            // counts as a filter reload.
            if (filterName != null && filterName.equals( "TRUE" )) {
                removeSessionObject( rc, FILTER_NAME );
                reloadPage = true; 
                
            }

            String filterKey = FILTER_KEY;

            // A page without an "event" property was not reached through a filter action, so the
            // stored condition is reset to an empty choice and input. doFilter and doSearchInTable
            // set that property so their condition survives this check.
            if (p.getProperty( "event" ) == null)
                setFILTER_CONDITION( rc,  filterKey, "",
                                     "" );
            String versionCopy = PageUtil.getDecodedPageProperty( bc,  p, "serial_no" );
            AppsCtxtFileInfo fileInfo = nInfos.getFileInfo();
            
            isDBTier = fileInfo.isDBTier();
            // A non-blank "serial_no" selects a stored copy of the file to compare against. It is
            // loaded on its own connection, which is returned in finally even if the load fails.
            if (versionCopy != null && versionCopy.trim().length() > 0) {
                // load the selected copy of the file for comparison
                Connection versionConn = getAppsDatabaseConnection( bc, targetApps );
                try {
                    OAMTreeData.createNodeForSecondCopy(  bc,  p, targetApps, nInfos, versionCopy,
                                                          versionConn);
                } finally {
                    returnAppsDatabaseConnection( bc, versionConn );
                }
            } else
                // no copy to compare with, so hide the history
                fileInfo.setHideHistory();

            String pName = p.getName();

            // Pages whose name contains either diff-table name show the history columns.
            if (pName.indexOf( "adHistoryDiffTable" ) >= 0 ||
                pName.indexOf( "adFilesDiffTable" ) >= 0)
                showHistory = true;

            DataObject[] list =
                getTableRows(nInfos, startIndx, reloadPage, rc, showHistory);
            // Read again because getTableRows may have reset the start row to 0 during a filter
            // reload.
            startIndx = getSTART_INDEX( START_INDEX , bc);
            tableData = new TableData( list, startIndx, nInfos.getSize() );
            tableData.setBlockSize( BLOCK_SIZE );
            
            header = getTableHeader( targetApps , bc,  p, showHistory );
            updateTime = nInfos.getUpdateTime();
            // The file's last update date, converted to the user's time zone, replaces the model's
            // update time when file info is present.
            if (fileInfo != null) {
                updateTime =
                        convertServerToUserTimezoneString(bc,fileInfo.getLastUpdateDate());
            }
            sortState =
                    getSortStates(nInfos.getSortAttrib(p),
                                  JavaUtil.sortOrder(nInfos.getSortOrder()),
                                  MAP_COUNT);

            changed = nInfos.getChanged();

        } catch (Exception e) {
            Logger.println(e, 3);
            except = e;
        }
        
        result =
                getTableDataMap( except, header, updateTime, tableDest, footer,
                                 tableData, sortState, showHistory, changed, isDBTier );
        
        OAMSupportUtil.savePage( rc, "oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.OAMAppsCtxtConfHandler.getDataTable",
                                 result );

        return result;
    }

    /**
     * Fetches the list again on either of two triggers. A filter reload or an empty list fetches
     * it first, applying the stored filter only for a filter reload, and a filter reload also
     * moves the start row to 0 in both the local variable and the session. Independently, the
     * session reload flag fetches it again with the stored filter and then clears the flag. The
     * rows returned are the slice that getList gives for the start row and BLOCK_SIZE, for example
     * start 25 and size 25.
     */
    private static DataObject[] getTableRows(AppsCtxtNodesInfo scrollList, 
                                         int indx_current,
                                         boolean reloadPage, 
                                         RenderingContext rc,
                                         boolean showHistory)
        throws Exception {
        // adHistoryDiff ==> show both original and current

        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        Page p = BajaRenderingContext.getPage(rc);

        if (reloadPage || scrollList.isEmpty()) {
            // Stamps the update time with the current time in OAM_DATE_FORMAT whenever one of
            // these first fetches runs.
            scrollList.setUpdateTime( OAM_DATE_FORMAT.format( Calendar.getInstance().getTime()) );

            if (reloadPage) {
                String[] array = null;
                array = getFILTER_CONDITION( rc, FILTER_KEY );
                if (array == null)
                    scrollList.retrieveList( bc , p ,
                                              null, null, showHistory );
                else
                    scrollList.retrieveList( bc , p 
                                              , array[0]
                                              , array[1]
                                              ,showHistory
                        );
            } else
                scrollList.retrieveList( bc , p ,
                                          null, null, showHistory );

            if (reloadPage) {
                indx_current = 0;
                setSessionObject( rc, START_INDEX, 
                                  String.valueOf( indx_current ) );
            }
        }
        
        if (getReloadPage( bc )) {
            String[] FILTER_CONDITION = null;
            FILTER_CONDITION = getFILTER_CONDITION( rc, FILTER_KEY );
            if (FILTER_CONDITION == null)
                scrollList.retrieveList( bc , p ,
                                          null, null, showHistory );
            else
                scrollList.retrieveList( bc , p 
                                          , FILTER_CONDITION[0]
                                          , FILTER_CONDITION[1] 
                                          , showHistory
                    );
            removeReloadPage( bc );
        }     
        
        return getMappedList( scrollList.getList( indx_current, BLOCK_SIZE ),
                              rc );
    }

    /**
     * True when any value is stored under RELOAD_KEY.
     */
    private static boolean getReloadPage( BajaContext bc) {
        String reloadPage =
            (String)getSessionObject( bc, RELOAD_KEY );
        if (reloadPage != null)
            return true;
        else
            return false;
    }

    private static void removeReloadPage( BajaContext bc) {
        String reloadPage =
            (String)getSessionObject( bc, RELOAD_KEY );
        if (reloadPage != null)
            removeSessionObject( bc, RELOAD_KEY );
    }

    public static void setReloadPage( BajaContext bc) {
        setSessionObject( bc, RELOAD_KEY, "true" );
    }

    /**
     * copies the table columns of each row map into a new data object
     */
    private static DataObject[] getMappedList(List list, RenderingContext rc) {
        String methodName = "getMappedList";
        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        Page p = BajaRenderingContext.getPage(rc);

        int rc1 =
            list.size();
        DataObject[] result =
            new DataObject[rc1];
        ArrayMap hsh =
            null;
        for (int i = 0; i < rc1; i++) {
            hsh = (ArrayMap)list.get( i );
            ArrayMap args =
                new ArrayMap( MAP_COUNT );

            args.put("title", (String)hsh.get( "title" ) );
            args.put("desc", (String)hsh.get( "desc" ) );
            args.put("var_name", (String)hsh.get( "var_name" ) );
            args.put("value", (String)hsh.get( "value" ) );
            args.put("base_copy_value", (String)hsh.get( "base_copy_value" ) );
            args.put("orig_value", (String)hsh.get( "orig_value" ) );
            args.put("equals", (String)hsh.get( "equals" ) );
            args.put("origequals", (String)hsh.get( "origequals" ) );
            args.put("diffs", (String)hsh.get( "diffs" ) );
            args.put("existing", (String)hsh.get( "existing" ) );
            args.put("status", (String)hsh.get( "status" ) );
            args.put("node_id", (String)hsh.get( "node_id" ) );
            args.put("leaf", (String)hsh.get( "leaf" ) );

            args.put("changeURL", (String)hsh.get( "changeURL" ) );
            args.put("deleteURL", (String)hsh.get( "deleteURL" ) );
            args.put("addURL", (String)hsh.get( "addURL" ) );
            args.put("restoreURL", (String)hsh.get( "restoreURL" ) );


            args.put("deleted", (String)hsh.get( "deleted" ) );
            args.put("editable", (String)hsh.get( "editable" ) );
            args.put("newnode",(String)hsh.get( "newnode") );
            args.put( "disable_allow_edit",
                      (String)hsh.get("disable_allow_edit") );
            args.put("style", (String)hsh.get( "style" ) );

            DictionaryData data_ = 
                new DictionaryData( args );

            result[i] = data_;
        }

        return result;
    }

    /**
     * Joins the translated APPS_CONTEXT_CONFIG label, the file path and the file name with colons,
     * for example "Dir:/x:ctx.xml". In history mode it also appends the base copy's last update
     * date, converted to the user's time zone, when the base copy and its file info exist. Any
     * Exception is logged and gives an empty header.
     */
    public static String getTableHeader(String target, BajaContext bc, 
                                         Page p,  boolean showHistory)
    {      
        String tableHeader = null;

        try {
            Locale loc = bc.getLocaleContext().getLocale();
            ResourceBundle rb =
                    ResourceBundle.getBundle("oracle.apps.fnd.oam.resources.AdConfigResourceBundle",loc);
            String appsConfigDirectory = rb.getString("APPS_CONTEXT_CONFIG");
            AppsCtxtNodesInfo appsCtxtNodesInfo = OAMTreeData.getNodeInfos( bc, p );
            AppsCtxtFileInfo afi = appsCtxtNodesInfo.getFileInfo();
            afi.getNodeName();
            String filePath = afi.getPath();
            afi.getVersion();
            String appsCtxtFileName = afi.getName();

            if( showHistory ) {
                AppsCtxtNodesInfo baseCopyNodesInfo = null;

                // adHistoryDiff ==> show both original and current
                String datestr = null;

                baseCopyNodesInfo = appsCtxtNodesInfo.getBaseCopyNodesInfo();
                if ( baseCopyNodesInfo != null) {
                    afi = baseCopyNodesInfo.getFileInfo();
                    if (afi != null) {

                        datestr =
                                convertServerToUserTimezoneString(bc, afi.getLastUpdateDate());
                    }
                }

                if (datestr != null) {
                    tableHeader =
                            appsConfigDirectory + ":" + filePath + ":" + appsCtxtFileName + ":" +
                            datestr;
                } else {
                    tableHeader =
                            appsConfigDirectory + ":" + filePath + ":" + appsCtxtFileName;
                }
            } else {

                tableHeader =
                        appsConfigDirectory + ":" + filePath + ":" + appsCtxtFileName;
            }

            return tableHeader;
        } catch (Exception e) {
            Logger.println(e, 3);            
            return "";
        }
    }


    /**
     * Supplies a link whose "destination" is the navigation URL for AD_CONFIG_FILES_TABLE with the
     * current "target", and whose "text" is the translated APPS_CONTEXT_EDITOR label.
     */
    public static DataObject getLaunchAdConfigURL(RenderingContext rc, 
                                                  String id, String flags) {
        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        Page p = BajaRenderingContext.getPage(rc);

        DictionaryData rc1 =
            new DictionaryData();
        String targetApps =
            PageUtil.getDecodedPageProperty( bc, p, "target" );
            String pageName = 
                "oam/adconfig/adConfig";

            Hashtable args =
                new Hashtable();

            args.put( "target" ,targetApps);           

            rc1.put("destination",
                    
                    getNavLinkURL( bc, p, "AD_CONFIG_FILES_TABLE",
                                                  args));
        
        String text = 
            getTranslatedLabel( bc, "AdConfigResourceBundle",
                                "APPS_CONTEXT_EDITOR" );
        rc1.put("text", text);

        return rc1;
    }

    /**
     * Applies posted table edits first so that paging does not drop them. When the event came from
     * the table, the posted "value" is stored unparsed as the new start row and read on the next
     * render.
     */
    public static EventResult doGo(BajaContext bc, Page p, 
                                   PageEvent evt) throws Throwable {
        String methodName = "doGo";

        updateTable(bc, p, evt);

        String src =
            evt.getParameter( "source" );

        if (src.equals(UIX_TABLE)) {
            String nValue =
                evt.getParameter( "value" );

            setSessionObject( bc, START_INDEX, nValue );
        }

        return null;
    }

    /**
     * Applies table edits, then, for table events, sorts by the column index posted in "value".
     * The direction comes from reverseSortOrderB applied to the posted sort "state". The start row
     * goes back to 0 so the first page of the newly sorted list is shown.
     */
    public static EventResult doSort(BajaContext bc, Page p, 
                                     PageEvent evt) throws Throwable {
        String methodName = "doSort";
        updateTable(bc, p, evt);

        EventResult er = null;
        String src = evt.getParameter( "source");

        if (src.equals(UIX_TABLE)) {
            int column = Integer.parseInt( evt.getParameter( "value" ) );
            boolean asc = 
                reverseSortOrderB( evt.getParameter( "state" ) );

            OAMTreeData.getNodeInfos(   bc,   p).setSort(p,column, asc);

            //set start at zero
            setSessionObject( bc, START_INDEX, String.valueOf( 0 ) );
        }

        er = new EventResult(p);
        return er;
    }

    /**
     * Marks the page with "event"="doFilter" so that getDataTable keeps the stored condition
     * instead of resetting it. A null choice becomes "", and the input is trimmed, with null
     * treated as "". Only the source "tableFilter" arms the one-shot reload flag and stores the
     * condition under FILTER_KEY.
     */
    public static EventResult doFilter(BajaContext bc, Page p, 
                                       PageEvent evt) throws Throwable {
        String methodName = "doFilter";
        String source = evt.getParameter( "source");
        String choice = evt.getParameter( "choice" );
        p.setProperty( "event", "doFilter" );
        if (choice == null) {
            choice = "";
        }
        String filterInput =
            evt.getParameter( "filterInput" );

        String s_filterInput = "";

        if (filterInput == null)
            s_filterInput = "";
        else
            s_filterInput = filterInput.trim();
        String filterKey = "";

        if ("tableFilter".equals( source )) {
            setSessionObject( bc, FILTER_NAME, "TRUE" );
            filterKey = FILTER_KEY;
        }

        setFILTER_CONDITION( bc,  filterKey, choice, s_filterInput);
        
        return new EventResult(p); 
    }

    /**
     * Filters in place from the table's own filter fields, without a redirect. It applies pending
     * table edits, marks the page as filtered, arms the reload flag and stores the choice and
     * trimmed input under FILTER_KEY.
     */
    public static EventResult doSearchInTable(BajaContext bc, Page p, 
                                              PageEvent evt) throws Throwable {
        String methodName = "doSearchInTable";
        updateTable(bc, p, evt);
        String choice = evt.getParameter( "adConfigTable_Choice" );
        String filterInput = evt.getParameter( "adConfigTable_Input" );
        p.setProperty( "event", "doFilter" );
        if (choice == null) {
            choice = "";
        }

        String s_filterInput = "";
        if (filterInput == null)
            s_filterInput = "";
        else
            s_filterInput = filterInput.trim();

        setSessionObject( bc, FILTER_NAME, "TRUE" );
        setFILTER_CONDITION( bc,  FILTER_KEY, choice, s_filterInput);
        
        return new EventResult(p); 
        
    }

    // This method generates row items for dropdown list
    public static DataObjectList getFilterChoices(BajaContext bc, 
                                                  boolean showingHistory) {
        // With which fixed at 0, five choices are built, and their values "0" to "4" select title,
        // variable name, value, description and all.
        int which = 0;
        int count = 5;
        if (which != 0) count = 1;

        DataObject[] data = new DataObject[count];

        if (which == 0) {
            ArrayMap map = new ArrayMap(2 , 2);
            map.put( "text",
                     getTranslatedLabel( bc, "AdConfigResourceBundle",
                                         "TITLE" ));
            map.put("value", "0"); //title
            data[0] = new DictionaryData(map);
            map = new ArrayMap(2, 2);
            map.put( "text",
                     getTranslatedLabel( bc, "AdConfigResourceBundle",
                                         "OA_VAR" ));
            map.put("value", "1"); //var_name
            data[1] = new DictionaryData(map);

            map = new ArrayMap(2, 2);
            map.put( "text",
                     getTranslatedLabel( bc, "AdConfigResourceBundle",
                                         "VALUE" ));
            map.put("value", "2"); //value
            data[2] = new DictionaryData(map);

            map = new ArrayMap(2, 2);
            map.put( "text",
                     getTranslatedLabel( bc, "AdConfigResourceBundle",
                                         "DESC" ));
            map.put("value", "3"); //desc
            data[3] = new DictionaryData(map);

            map = new ArrayMap(2, 2);
            map.put( "text",
                     getTranslatedLabel( bc, "AdConfigResourceBundle",
                                         "ALL" ));
            map.put("value", "4"); //all
            data[4] = new DictionaryData(map);

        } else {
            ArrayMap rc1 = new ArrayMap(2, 2);
            rc1.put( "text", getTranslatedLabel( bc, "AdConfigResourceBundle",
                                                 "DIFFS" ));
            rc1.put("value", "5"); //diffs
            data[0] = new DictionaryData(rc1);

        }

        return new ArrayDataSet(data);
    }

    /**
     * Restores the filter controls from the stored condition, defaulting to choice "0" and empty
     * input. A stored null input is shown as "". The "lang" entry holds the choice list, and the
     * boolean passed to it is true when the page has a non-blank "serial_no".
     */
    public static DataObject getFilterCondition(RenderingContext rc, 
                                                String namespace, String name) {
        ArrayMap map = new ArrayMap(5 ,
                                5);

        Page p = BajaRenderingContext.getPage(rc);
        String[] filterCondition =
            getFILTER_CONDITION( rc, FILTER_KEY );
        String choice =
            "0";
        String filterInput = "";
        if (filterCondition != null) {
            choice = filterCondition[0];
            if (filterCondition[1] != null)
                filterInput = filterCondition[1];
        }
        map.put("choice", choice);
        map.put("filterInput", filterInput);
        BajaContext bc = BajaRenderingContext.getBajaContext(rc);
        boolean b = false;
        String fileName = 
            PageUtil.getDecodedPageProperty( bc, p, "serial_no" );
        if (fileName != null && fileName.trim().length() > 0) {
            b = true;
        }
        map.put("lang", getFilterChoices( bc, b ));
        return new DictionaryData(map);

    }

    /**
     * Packs the table region's data. "updateTime" is always present. On error only
     * "node"="errNode" and "errMsg" are added, with errMsg taken from the exception's toString, so
     * it includes the class name. Otherwise "okNode" and the table fields are added, with each
     * boolean written as "yes" or "no".
     */
    public static DictionaryData getTableDataMap(Exception except, 
                                                 String header, 
                                                 String lastUpdateTime,
                                                 String tableDest, 
                                                 String footer,
                                                 DataObject currentTable, 
                                                 DataObject sortState,
                                                 boolean showHistory,
                                                 boolean changed, boolean isDBTier)
        throws NullPointerException {


        String methodName = "getTableDataMap";

        ArrayMap result = new ArrayMap(4, 4);
        result.put("updateTime", lastUpdateTime);

        if (except != null) {
            result.put("node", "errNode");
            result.put("errMsg", except.toString());
        } else {
            result.put("node", "okNode");
            result.put("header", header);
            result.put("tableDest", tableDest);
            result.put("currentTable", currentTable);
            result.put("sortState", sortState);
            if( showHistory )
                result.put("showHistory","yes");
            else
                result.put("showHistory","no");            
            if(changed)
                result.put("changed", "yes");
            else
                result.put("changed", "no");   
            if( isDBTier )
                result.put("isDBTier","yes");
            else
                result.put("isDBTier","no");
        }
        return new DictionaryData(result);

    }

}
