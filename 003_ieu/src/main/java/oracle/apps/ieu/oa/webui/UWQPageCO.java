/*
 * Controller for a work-queue page that shows a tree (HGrid) of queue nodes beside a results
 * table, and drills from a selected row into the matching application function or form. Each
 * render resolves the resource, rebuilds the node map from view objects in the application module
 * and picks the selected node's details. It then shows either one of several fixed SR or task
 * tables, or a generic table whose columns come back from the module's handleUpdateEvent. Form
 * posts handle node selection, dropdown refresh, drill-down, quick filter and quick SR popup
 * events, mostly by storing state in session values or forward parameters and reloading the same
 * page. nodeDetailsMap carries the selected node between these steps and is also handed to helper
 * classes through getnodeDetailsMap.
 */
package oracle.apps.ieu.oa.webui;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import oracle.apps.cs.csz.common.CszGlobalConstants;
import oracle.apps.cs.csz.common.CszIndustryTemplateUtil;
import oracle.apps.cs.csz.popup.sr.util.ServiceRequestPopup;
import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPopupBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.framework.webui.beans.table.OAHGridBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.ieu.oa.beans.UWQAdvancedTableColumn;
import oracle.apps.ieu.oa.beans.UWQNodeBean;
import oracle.apps.ieu.oa.qf.server.UWQQfHeaderSequenceVORowImpl;
import oracle.apps.ieu.oa.qf.server.UWQQfPropertiesVORowImpl;
import oracle.apps.ieu.oa.server.DrillDownToHtmlVOImpl;
import oracle.apps.ieu.oa.server.DrillDownToHtmlVORowImpl;
import oracle.apps.ieu.oa.server.UWQFooFunctionVOImpl;
import oracle.apps.ieu.oa.server.UWQFooFunctionVORowImpl;
import oracle.apps.ieu.oa.server.UWQNodeLabelVOImpl;
import oracle.apps.ieu.oa.server.UWQNodeLabelVORowImpl;
import oracle.apps.ieu.oa.server.UWQRefreshVOImpl;
import oracle.apps.ieu.oa.server.UWQRefreshVORowImpl;
import oracle.apps.ieu.oa.server.UWQWorkPanelRegisterVOImpl;
import oracle.apps.ieu.oa.server.UWQWorkPanelRegisterVORowImpl;
import oracle.apps.ieu.oa.util.UWQUtility;
import oracle.apps.ieu.rosetta.IeuFrmPvt;
import oracle.cabo.ui.AttributeKey;
import oracle.jbo.domain.Number;
import oracle.jdbc.OracleConnection;

public class UWQPageCO extends OAControllerImpl implements Serializable, ServiceRequestPopup {
    /**
     * Cache of tree nodes keyed by String.valueOf(node id). It is filled once from UWQNodeLabelVO1
     * and used to look up a node's view, where clause, data source, enum id and parent chain.
     */
    private Map<String, UWQNodeBean> nodeMap = new HashMap(); //Stores node info - node id and node label
    private OAViewObject voPG = null;
    /**
     * Column metadata returned by the module's handleUpdateEvent for the generic table. An
     * "Exception" key switches the table and its header into their error layout.
     */
    private HashMap<String, UWQAdvancedTableColumn> mapWithColumnDetailsPage =
        new HashMap<String, UWQAdvancedTableColumn>();
    /**
     * Selected node state under the keys NODE_ID, NODE_VIEW, NODE_WHERE_CLAUSE, NODE_DATASOURCE,
     * NODE_LABEL and SEL_ENUM_ID. setNodeDetailsMap always writes all six, storing "" in place of
     * null.
     */
    private Map<String, String> nodeDetailsMap = new HashMap();
    private UWQUtility util = new UWQUtility();
    /**
     * Resource id of the signed-in user. getResourceDetails sets it at the start of every render,
     * and most module calls take it as an argument.
     */
    private String resourceId = null;
    /**
     * FIRST_LOAD marker taken from the session or the request. Any non-null value other than "YES"
     * lets the NODE_ID request parameter choose the selected node.
     */
    private String firstload = null;
    /**
     * Set to "Y" or "N" once a work panel count has been fetched for the node's enum id, and left
     * as it was when no enum id is known. prepareTasksTable sets the popup parameters only when it
     * is "Y".
     */
    private String panelExist = null;
    /**
     * Enum id of the selected node. It is first read from the SelEnumId request parameter and
     * later replaced by the node map's SEL_ENUM_ID.
     */
    private String selEnumId = null;
    /**
     * Set true when the node's data source appears in srList, then passed to the advanced table
     * settings helper. Nothing in this class sets it back to false.
     */
    private boolean isSrNode = false;
    /**
     * Data source codes treated as service request nodes, built once when the class loads.
     */
    private static List srList = assignSRNodeDetailsToMap();
    /**
     * Maps a node view name to the view object usage of the matching fixed table. The quick filter
     * Go event reads it when no generic table view usage is found.
     */
    private Map<String, String> viewDetailsMap = new HashMap();

    public static final String RCS_ID =
        "$Header: UWQPageCO.java 120.4.12020000.43 2017/09/06 18:57:44 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        String checkNodeID = pageContext.getParameter("NODE_ID");

        // Must run first because it sets resourceId, which every later module call in this method
        // takes as an argument.
        getResourceDetails(pageContext, am);
        setViewDetailsMap();

        // Captures ieuSRAction now, because validatePopUpEvents may remove it from the session
        // later in this method.
        String chkAction = isValidateLoadFromPopup(pageContext);

        // Runs before validatePopUpEvents so that the confirmation flag is computed while
        // ieuSRAction is still in the session.
        initConfirmationRegionStatus(pageContext, webBean);
        //on quick SR pop up set value pop up title
        setCreateServiceRequestPopupTitles(pageContext, webBean);

        // Depending on the captured action, shows a create or update confirmation or clears the
        // cancel state, removing ieuSRAction from the session in each case.
        validatePopUpEvents(pageContext, webBean, chkAction);
        // Also sets firstload, which the selection block below reads.
        validatePageRender(pageContext, am);
        // Fills nodeMap, which setSelectedNodeDetailsINMap depends on. Without it the lookup below
        // finds nothing and nodeDetailsMap keeps its previous contents.
        getNodeDetailsForHGrid(am, pageContext);
        populateRefreshList(am);


        // Example: a reload forwarded with FIRST_LOAD=NO and NODE_ID=42 copies node 42's details
        // into nodeDetailsMap. On a first load ("YES"), with no marker, or with an empty NODE_ID,
        // the previous selection is kept.
        if (firstload != null && !firstload.equals("YES")) {
            if (checkNodeID == null || "".equals(checkNodeID)) {
            } else {
                setSelectedNodeDetailsINMap(checkNodeID);
            }
        }

        // Initialises the quick filter common VO before enableQfRegion reads the node's enum id
        // and data source.
        initializeQfCommonObject(am);
        enableQfRegion(pageContext, am, webBean);
        
        // Builds the argument array for handleUpdateEvent from the page, the module and this
        // controller. The quick filter Go event builds it the same way.
        Serializable[] paramsToPassToAm = util.gethGridSettings()
                                              .prepareParamsForHGridEvent(pageContext, am, this);

        assignSRNodeDetailsToMap();
        // Flags SR nodes before the table settings read isSrNode.
        validateSNodeSelection();
        // Falls back to the node already held in nodeDetailsMap when the request names none, so
        // the fixed tables below still receive a node id.
        if ((null == checkNodeID) || "".equals(checkNodeID)) {
            checkNodeID = nodeDetailsMap.get("NODE_ID");
        }

        selEnumId = pageContext.getParameter("SelEnumId");
        // Tries the request's SelEnumId first; only when it is empty does
        // validateWorkPanelExistance fall back to the map's enum id.
        validateWorkPanelExistance(pageContext, am);
        // After the check, the map's enum id replaces the request value. prepareTasksTable embeds
        // this value in the popup parameters.
        selEnumId = nodeDetailsMap.get("SEL_ENUM_ID");
        String nodeView = getnodeDetailsMap().get("NODE_VIEW");
        UWQNodeBean nodeMapObj = nodeMap.get(checkNodeID);
        // Chooses the result table. Each fixed table needs a matching node view name
        // (case-insensitive) and its profile set to "Y": IEU_STATIC_SR_TBL for SR views,
        // IEU_STATIC_TASK_TBL for task views. Example: view IEU_UWQ_TASKS_IA_SEC_V with
        // IEU_STATIC_TASK_TBL=Y shows MyAssignedTasksAdvTab. Any other view, or an unset profile,
        // falls through to the generic table.
        if ((null != nodeView) &&
            ((nodeView.equalsIgnoreCase("CS_SR_UWQ_HTML_EMPLOYEE_V")) ||
             (nodeView.equalsIgnoreCase("CS_SR_UWQ_EMP_COUNT_V"))) &&
            (null != pageContext.getProfile("IEU_STATIC_SR_TBL")) &&
            (pageContext.getProfile("IEU_STATIC_SR_TBL").equals("Y"))) {

            renderAdvanceTable(pageContext, webBean, "MySRAdvTab");

            am.invokeMethod("initUWQRTNodeMySRTableDataVO", new Serializable[] { resourceId });
        } else if ((null != nodeView) &&
                   ((nodeView.equalsIgnoreCase("CS_SR_UWQ_HTML_GROUP_V")) ||
                    (nodeView.equalsIgnoreCase("CS_SR_UWQ_GROUP_COUNT_V"))) &&
                   (null != pageContext.getProfile("IEU_STATIC_SR_TBL")) &&
                   (pageContext.getProfile("IEU_STATIC_SR_TBL").equals("Y"))) {
            renderAdvanceTable(pageContext, webBean, "GrpOwnAdvTab");

            // The group table query receives the bind value read from the node's bind values VO.
            String vbValues = prepareGroupTable(pageContext, webBean, am, checkNodeID);
            am.invokeMethod("initUWQRTNodeGroupOwnTableDataVO", new Serializable[] { resourceId, vbValues });

        } else if ((null != nodeView) &&
                   (nodeView.equalsIgnoreCase("IEU_UWQ_TASKS_IO_SEC_V")) &&
                   (null != pageContext.getProfile("IEU_STATIC_TASK_TBL")) &&
                   (pageContext.getProfile("IEU_STATIC_TASK_TBL").equals("Y"))) {
            renderAdvanceTable(pageContext, webBean, "MyOwnTasksAdvTab");
            String vbValues = prepareTasksTable(pageContext, webBean, am, checkNodeID);
            am.invokeMethod("initUWQRTNodeMyOwnTasksTableDataVO", new Serializable[] { resourceId, vbValues });
        } else if ((null != nodeView) &&
                   (nodeView.equalsIgnoreCase("IEU_UWQ_TASKS_MYOWN_V")) &&
                   (null != pageContext.getProfile("IEU_STATIC_TASK_TBL")) &&
                   (pageContext.getProfile("IEU_STATIC_TASK_TBL").equals("Y"))) {
            renderAdvanceTable(pageContext, webBean, "MyOwnTasksAdvTab");
            String vbValues = prepareTasksTable(pageContext, webBean, am, checkNodeID);
            // For the owned-tasks view only, a missing task type bind value is replaced by the
            // node's where clause.
            if(null == vbValues){
                vbValues = getnodeDetailsMap().get("NODE_WHERE_CLAUSE");
            }

            am.invokeMethod("initUWQRTNodeMyOwnTasksTableDataVO", new Serializable[] { resourceId, vbValues });
        } else if ((null != nodeView) &&
                   (nodeView.equalsIgnoreCase("IEU_UWQ_TASKS_IA_SEC_V")) &&
                   (null != pageContext.getProfile("IEU_STATIC_TASK_TBL")) &&
                   (pageContext.getProfile("IEU_STATIC_TASK_TBL").equals("Y"))) {
            renderAdvanceTable(pageContext, webBean, "MyAssignedTasksAdvTab");
            String vbValues = prepareTasksTable(pageContext, webBean, am, checkNodeID);
            am.invokeMethod("initUWQRTNodeMyAssignedTasksTableDataVO", new Serializable[] { resourceId, vbValues });
        } else if ((null != nodeView) &&
                   (nodeView.equalsIgnoreCase("IEU_UWQ_TASKS_GO_SEC_V")) &&
                   (null != pageContext.getProfile("IEU_STATIC_TASK_TBL")) &&
                   (pageContext.getProfile("IEU_STATIC_TASK_TBL").equals("Y"))) {
            renderAdvanceTable(pageContext, webBean, "GrpOwnTasksAdvTab");
            String vbValues = prepareTasksTable(pageContext, webBean, am, checkNodeID);
            am.invokeMethod("initUWQRTNodeGrpOwnedTasksTableDataVO", new Serializable[] { resourceId, vbValues });
        } else if ((null != nodeView) &&
                   (nodeView.equalsIgnoreCase("IEU_UWQ_TASKS_GA_SEC_V")) &&
                   (null != pageContext.getProfile("IEU_STATIC_TASK_TBL")) &&
                   (pageContext.getProfile("IEU_STATIC_TASK_TBL").equals("Y"))) {
            renderAdvanceTable(pageContext, webBean, "GrpAssignedTasksAdvTab");
            String vbValues = prepareTasksTable(pageContext, webBean, am, checkNodeID);
            am.invokeMethod("initUWQRTNodeGrpAssignedTasksTableDataVO", new Serializable[] { resourceId, vbValues });
        } else if ((null != nodeView) && (nodeView.equalsIgnoreCase("CS_SR_UWQ_V")) &&
                   (null != pageContext.getProfile("IEU_STATIC_SR_TBL")) &&
                   (pageContext.getProfile("IEU_STATIC_SR_TBL").equals("Y"))) {
            renderAdvanceTable(pageContext, webBean, "SRAdvTab");
            am.invokeMethod("initUWQRTNodeSRAdvTableDataVO", new Serializable[] { resourceId });

        } else if ((null != nodeView) && (nodeView.equalsIgnoreCase("IEU_UWQ_TASKS_NODE_V")) &&
                   (null != pageContext.getProfile("IEU_STATIC_TASK_TBL")) &&
                   (pageContext.getProfile("IEU_STATIC_TASK_TBL").equals("Y"))) {
            renderAdvanceTable(pageContext, webBean, "TasksAdvTab");
            am.invokeMethod("initUWQRTNodeTasksTableDataVO", new Serializable[] { resourceId });
        } else {
            // The parameter types come from each argument's runtime class, so the array's order
            // and types must match the handleUpdateEvent signature.
            Class[] paramTypes = new Class[paramsToPassToAm.length];
            int i = 0;
            for (Serializable paramObj : paramsToPassToAm) {
                paramTypes[i] = paramObj.getClass();
                i++;

            }

            // Must be assigned before populateAdvancedTableDetails runs, because that method reads
            // this map for the column layout.
            mapWithColumnDetailsPage =
                    (HashMap)am.invokeMethod("handleUpdateEvent", paramsToPassToAm,
                                             paramTypes);
            populateAdvancedTableDetails(pageContext, webBean);
            renderAdvanceTable(pageContext, webBean, "AdvTab1");
        }


        util.getdropDownSettings().setDropDownProperties(am);
        // Publishes the selected node details as a page parameter for other code handling this
        // request.
        pageContext.putParameter("NODE_DETAILS_MAP", getnodeDetailsMap());

        util.getworkSourceSettings().setUpWorkSources(pageContext, am, webBean, resourceId);
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);

        // The grid's cache is cleared when a popup applies and on refresh, so that the tree
        // re-reads its rows.
        OAHGridBean gridBean = (OAHGridBean)webBean.findChildRecursive("MainHgridRN");

        if (("apply".equals(pageContext.getParameter("popupEvent"))) ||
            ("ApplyButton".equals(pageContext.getParameter("popupEvent")))) {
            gridBean.clearCache(pageContext);
        }

        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        // Read from the transaction value stored by getResourceDetails during render. This local
        // hides the field, which handlPopupEventDetails below still uses.
        String resourceId = (String)pageContext.getTransactionValue("IEU_RESOURCE_ID");

        // Node click: records the clicked node and reloads the page with FIRST_LOAD=NO and
        // NODE_ID, which makes processRequest select that node. The quick filter VO is cleared so
        // the previous node's filter values do not carry over.
        if ("HgridUpdate".equals(pageContext.getParameter("event"))) {

            UWQNodeLabelVOImpl hgridLabelVO =
                (UWQNodeLabelVOImpl)am.findViewObject("UWQNodeLabelVO1");
            // nodeMap may already be filled, and populateNodeMap copies rows only while it is
            // empty.
            if (hgridLabelVO != null) {
                populateNodeMap(hgridLabelVO);
            }
            setSelectedNodeDetailsINMap(pageContext.getParameter("NodeId"));

            com.sun.java.util.collections.HashMap paramMapToForward = new com.sun.java.util.collections.HashMap();
            paramMapToForward.put("FIRST_LOAD", "NO");
            paramMapToForward.put("IEU_RESOURCE_ID", resourceId);
            paramMapToForward.put("NODE_ID", pageContext.getParameter("NodeId"));
            paramMapToForward.put("PAGE_REFRESH_REQUIRED", "Y");

            am.invokeMethod("clearUWQQFCommonVO");
            // Passes true for retaining the application module, so its view objects survive the
            // reload.
            pageContext.forwardImmediatelyToCurrentPage(paramMapToForward, true, "Y");

        } else if ("refresh".equals(pageContext.getParameter("event"))) {

            OAMessageChoiceBean mcb =
                (OAMessageChoiceBean)webBean.findChildRecursive("DropDownox");

            // An empty dropdown selection returns at once, which also skips the popup and quick SR
            // handling at the end of this method.
            String attributeValue = (String)mcb.getValue(pageContext);
            if ((attributeValue == null) || "".equals(attributeValue)) {
                return;
            }

            UWQRefreshVOImpl refreshVO =
                (UWQRefreshVOImpl)am.findViewObject("UWQRefreshVO1");
            // Finds the refresh row for the chosen dropdown value. Its node id, view, where
            // clause, data source, label and enum id become the selected node.
            UWQRefreshVORowImpl uwqRefreshRow = util.getdropDownSettings().fetchNodeDetails(refreshVO, attributeValue);


            uwqRefreshRow.getCount1();

            util.getdropDownSettings().refreshNode(resourceId, attributeValue, pageContext, am, getUWQUtility());
            com.sun.java.util.collections.HashMap paramMapToForward = new com.sun.java.util.collections.HashMap();
            paramMapToForward.put("FIRST_LOAD", "NO");
            paramMapToForward.put("IEU_RESOURCE_ID", resourceId);
            paramMapToForward.put("NODE_ID", uwqRefreshRow.getNodeId());
            paramMapToForward.put("PAGE_REFRESH_REQUIRED", "Y");
            // Stores the row's node directly rather than through nodeMap, so the refreshed node is
            // selected even when nodeMap lacks it.
            setNodeDetailsMap(String.valueOf(uwqRefreshRow.getNodeId()), uwqRefreshRow.getViewName(),
                              uwqRefreshRow.getWhereClause(), uwqRefreshRow.getDataSource(),
                              uwqRefreshRow.getNodeLabel(), String.valueOf(uwqRefreshRow.getSelEnumId()));
            gridBean.clearCache(pageContext);

            // Unlike the node-click path, this reload passes false for retaining the application
            // module.
            pageContext.forwardImmediatelyToCurrentPage(paramMapToForward, false, "Y");

        } else if ("ViewDetails".equals(pageContext.getParameter("event"))) {

            // Drill-down from a row. The request carries columns as colN, valN and typeN numbered
            // from 0, and IEU_GRID_COL_COUNT gives the count. A missing count leaves 0, so only
            // col0 is read.
            int columnCount = 0;
            String objectCode = pageContext.getParameter("IEU_PARAM_OBJECT_CODE");
            String columnCountStr = pageContext.getParameter("IEU_GRID_COL_COUNT");
            if (null != columnCountStr) {
                columnCount = Integer.parseInt(columnCountStr);
            }
            String destFunctionName = null;
            String idParameter = null;

            if ((objectCode != null) && (!"".equals(objectCode))) {
                // taskFlag is never null here because objectCode is non-empty, which matters
                // because its class is used as a parameter type below. Example: objectCode TASKS
                // with an IEU_GET_NEXTWORK_FLAG value of "Y" gives "Y"; anything else gives "N".
                String taskFlag = getSourceForTaskFlag(objectCode, getNextFlag(pageContext, columnCount));

                String respId = String.valueOf(pageContext.getResponsibilityId());

                am.invokeMethod("queryFooFunctionsVO", new Serializable[] { objectCode, respId, taskFlag },
                                new Class[] { objectCode.getClass(), respId.getClass(), taskFlag.getClass() });

                UWQFooFunctionVOImpl drillDownVO =
                    (UWQFooFunctionVOImpl)am.findViewObject("UWQFooFunctionVO");

                // Only the first row of the function VO is used, and its action procedure becomes
                // the destination.
                if (drillDownVO != null) {
                    drillDownVO.reset();
                    if (drillDownVO.hasNext()) {
                        UWQFooFunctionVORowImpl uwqFFunVoRImpl = (UWQFooFunctionVORowImpl)drillDownVO.next();
                        if (uwqFFunVoRImpl != null) {
                            destFunctionName = uwqFFunVoRImpl.getActionProc();
                            uwqFFunVoRImpl.getActionProcTypeCode();
                        }
                    }
                }


            }

            // When an action procedure exists, a database procedure receives the row's columns and
            // returns the function to open. Otherwise the function and its parameter template come
            // straight from the request.
            if ((destFunctionName != null) && (!"".equals(destFunctionName))) {
                // Resolve the destination function through the registered action procedure
                IeuFrmPvt.VIeuMediaData[] mediaData = new IeuFrmPvt.VIeuMediaData[columnCount + 2];
                // The one-element arrays act as output parameters of uwqGetActionFunc. Only
                // actionFunction and actionParameters are used afterwards.
                OracleConnection conn = (OracleConnection)am.getOADBTransaction().getJdbcConnection();
                BigDecimal[] outNumber1 = new BigDecimal[1];
                String[] actionFunction = new String[1];
                String[] actionParameters = new String[1];
                String[] outText1 = new String[1];
                String[] outText2 = new String[1];
                BigDecimal[] outNumber2 = new BigDecimal[1];
                String[] outText3 = new String[1];

                for (int i = 0; i <= columnCount; i++) {
                    mediaData[i] = new IeuFrmPvt.VIeuMediaData();
                    mediaData[i].param_name = pageContext.getParameter("col" + i);
                    mediaData[i].param_value = pageContext.getParameter("val" + i);
                    mediaData[i].param_type = pageContext.getParameter("type" + i);
                }

                mediaData[columnCount] = new IeuFrmPvt.VIeuMediaData();
                mediaData[columnCount].param_name = "Resp_Appl_Short_Name";
                mediaData[columnCount].param_value = pageContext.getApplicationShortName();
                mediaData[columnCount].param_type = "VARCHAR2";

                mediaData[columnCount + 1] = new IeuFrmPvt.VIeuMediaData();
                mediaData[columnCount + 1].param_name = "UWQ_HTML_NAVIGATION";
                mediaData[columnCount + 1].param_value = "CS_HTML";
                mediaData[columnCount + 1].param_type = "VARCHAR2";

                try {
                    IeuFrmPvt.uwqGetActionFunc(conn, destFunctionName, mediaData, outNumber1, actionFunction,
                                               actionParameters, outText1, outText2, outNumber2, outText3);
                    // If no function comes back there is no navigation. Otherwise the returned
                    // action parameters serve as the id template, and the selected id is passed as
                    // "".
                    if ((actionFunction[0] != null) && (!"".equals(actionFunction[0]))) {
                        validateandExecuteDestFunction(pageContext, am, actionFunction[0], actionParameters[0], "",
                                                       objectCode);
                    }
                } catch (SQLException e) {
                }
            } else {
                destFunctionName = pageContext.getParameter("IEU_OBJECT_FUNCTION");
                idParameter = pageContext.getParameter("IEU_OBJECT_PARAMETERS");
                String selectedIdValue = pageContext.getParameter("IEU_PARAM_PK_VALUE");
                // With no function in the request, the drill-down stops with a warning message
                // shown to the user.
                if((destFunctionName == null) || ("".equals(destFunctionName))){
                  throw new
                 OAException("IEU", "IEU_UWQ_NO_SOURCE_DOC", null, OAException.WARNING, null);
                }
                // SR rows, identified either by object code SR or by the form function CSXSRISR,
                // always go to CSZ_SR_UP_FN with the template cszIncidentId=&ID, overriding the
                // request's values.
                if (objectCode != null) {
                    if ("SR".equals(objectCode)) {
                        destFunctionName = "CSZ_SR_UP_FN";
                        idParameter = "cszIncidentId=&ID";
                    }
                }

                if (destFunctionName != null) {
                    if ("CSXSRISR".equals(destFunctionName)) {
                        destFunctionName = "CSZ_SR_UP_FN";
                        idParameter = "cszIncidentId=&ID";

                    }
                }

                validateandExecuteDestFunction(pageContext, am, destFunctionName, idParameter, selectedIdValue,
                                               objectCode);
            }
        } else if ("QfGoButtonEvt".equals(pageContext.getParameter("event"))) {

            // Finds the table view usage to filter: the generic table's usage when one is present,
            // otherwise the fixed-table usage that viewDetailsMap maps from the node view.
            Boolean isAdvTabExist = false;
            String advTabViewName = null;

            OAAdvancedTableBean advBean =
                (OAAdvancedTableBean)webBean.findChildRecursive("AdvTab");
            if (advBean != null) {
                advTabViewName = advBean.getViewUsageName();
                if (advTabViewName != null) {
                    isAdvTabExist = true;
                }
            }
            if (!isAdvTabExist) {
                advTabViewName = viewDetailsMap.get(getnodeDetailsMap().get("NODE_VIEW"));
            }
            if (advTabViewName != null) {
                OAViewObjectImpl advTabVo = (OAViewObjectImpl)am.findViewObject(advTabViewName);
                if (advTabVo != null) {
                    // The argument array is only checked for null here. The query itself receives
                    // the node id, view, where clause and data source from nodeDetailsMap plus the
                    // view usage name.
                    Serializable[] paramsToPassToAm =
                        util.gethGridSettings().prepareParamsForHGridEvent(pageContext, am, this);
                    if (paramsToPassToAm != null) {
                        am.invokeMethod("executeQFQuery", new Serializable[] { getnodeDetailsMap().get("NODE_ID"), getnodeDetailsMap().get("NODE_VIEW"), getnodeDetailsMap().get("NODE_WHERE_CLAUSE"), getnodeDetailsMap().get("NODE_DATASOURCE"),
                                                                  advTabViewName });
                    }
                }
            }

        } else if ("QfColumnChangedEvt".equals(pageContext.getParameter("event"))) {
            // Marks that a quick filter column changed, so the next render keeps the user's values
            // instead of applying defaults in setProperty.
            am.invokeMethod("setColumnChangeFlag");
        }

        //add popup to handle sr
        launchDetailsPage(pageContext, webBean);

        // Runs for every post that reaches this point, but acts only when the event is
        // QuickApplySRToUpdate.
        launchIncidentkUpdateDetailsPage(pageContext); // for quick SR
    }

    /**
     * Public entry for the quick SR popup follow-up, called near the end of processFormRequest.
     */
    public void launchDetailsPage(OAPageContext pageContext, OAWebBean webBean) {
        handlPopupEventDetails(pageContext, webBean);


    }

    /**
     * Returns the user-visible name of a function for the not-authorised message. The function
     * must be known to function security, since its name is read without a null check.
     */
    private String getPageFuncDispName(String functionName, OAApplicationModule am) {
        String prmptName = null;

        Function currentFunction = null;
        OADBTransactionImpl dbTxn = (OADBTransactionImpl)am.getTransaction();

        currentFunction = dbTxn.getFunctionSecurity().getFunction(functionName);
        prmptName = currentFunction.getUserFunctionName();


        return prmptName;
    }

    /**
     * Returns the type of the first row of DrillDownToHtmlVO, which initDrillDownToHtmlVO must
     * already have queried. Returns "" when there is no VO, no row or no type.
     */
    private String getDrillDownFunctionType(OAApplicationModule am) {
        String type = "";

        DrillDownToHtmlVOImpl drillDownVO = (DrillDownToHtmlVOImpl)am.findViewObject("DrillDownToHtmlVO");

        if (drillDownVO != null) {
            drillDownVO.reset();
            DrillDownToHtmlVORowImpl drillDownVORow = null;
            if (drillDownVO.hasNext()) {
                drillDownVORow = (DrillDownToHtmlVORowImpl)drillDownVO.next();
                type = drillDownVORow.getType();
                if (type != null) {
                    return type;
                }
            }
        }
        return "";
    }

    /**
     * Copies every row of the node label VO into nodeMap, but is skipped when the map holds
     * anything, so the first load wins. Rows are walked by count starting from first(), reading
     * the current row on each pass.
     */
    private void populateNodeMap(UWQNodeLabelVOImpl nodeLabelVO) {
        if (nodeMap.size() == 0) {

            UWQNodeLabelVORowImpl uwqLabelRow = null;
            nodeLabelVO.reset();
            nodeLabelVO.first();

            for (int i = 0; i < nodeLabelVO.getRowCount(); i++) {
                uwqLabelRow = (UWQNodeLabelVORowImpl)nodeLabelVO.getCurrentRow();
                UWQNodeBean nodeBeanObj = new UWQNodeBean();
                nodeBeanObj.setNodeId(uwqLabelRow.getNodeId());
                nodeBeanObj.setNodeLabel(uwqLabelRow.getNodeLabel());
                nodeBeanObj.setNodeDepth(uwqLabelRow.getNodeDepth());
                nodeBeanObj.setNodePid(uwqLabelRow.getNodePid());
                nodeBeanObj.setNodeViewName(uwqLabelRow.getViewName());
                nodeBeanObj.setNodeDataSource(uwqLabelRow.getDataSource());
                nodeBeanObj.setNodeWhereClause(uwqLabelRow.getWhereClause());
                nodeBeanObj.setNodeEnumId(uwqLabelRow.getSelEnumId());
                nodeMap.put(String.valueOf(uwqLabelRow.getNodeId()), nodeBeanObj);
                nodeLabelVO.next();
            }
        }
    }

    /**
     * Builds a breadcrumb-style header by walking parent ids upward. Example: node C (depth 3,
     * parent 2), node B (id 2, parent 1) and node A (id 1, parent 0). The first pass gives "B > C"
     * and pid 1; the second gives "A > B > C" and pid 0, which stops the walk. The result is "Work
     * Queue > A > B > C". A depth of 1 skips the walk.
     */
    private String getDetailedNodeLabel(OAPageContext pageContext, String nodeId) {
        String retLabel = "";

        UWQNodeBean nodeBeanObj = nodeMap.get(nodeId);

        try {
            if (nodeBeanObj != null) {
                String nodeLabel = nodeBeanObj.getNodeLabel();
                int depth = Integer.parseInt(String.valueOf(nodeBeanObj.getNodeDepth()));
                if (depth == 1) {
                    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                        pageContext.writeDiagnostics(this,
                                                     " getDetailedNodeLabel , Depth is 1 :" + nodeLabel,
                                                     OAFwkConstants.STATEMENT);
                    }
                    return "Work Queue" + " > " + nodeLabel;
                } else {
                    String pid = String.valueOf(nodeBeanObj.getNodePid());
                    // The walk runs at most depth-1 steps and stops early at parent id "0". A
                    // missing parent throws inside the try, as does a non-numeric depth when
                    // parsed; both are logged and the method returns "".
                    for (int i = 1; i < depth; i++) {
                        UWQNodeBean pnodeBeanObj = nodeMap.get(pid);

                        nodeLabel = pnodeBeanObj.getNodeLabel() + " > " + nodeLabel;
                        pid = String.valueOf(pnodeBeanObj.getNodePid());
                        if (pid.equals("0")) {
                            break;
                        }
                    }
                    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                        pageContext.writeDiagnostics(this,
                                                     " getDetailedNodeLabel , Depth is More Than1 :" +
                                                     nodeLabel, OAFwkConstants.STATEMENT);
                    }
                    return "Work Queue" + " > " + nodeLabel;
                }

            }
        } catch (Exception e) {

            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(this,
                                             " getDetailedNodeLabel , Exception block is :" + e.getMessage(),
                                             OAFwkConstants.STATEMENT);
            }

        }

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics(this, " getDetailedNodeLabel , Retrun null",
                                         OAFwkConstants.STATEMENT);
        }

        return retLabel;
    }

    /**
     * Replaces all six node keys at once, turning each null argument into "", so readers of
     * nodeDetailsMap always find every key present.
     */
    public void setNodeDetailsMap(String nodeIdForHgrid, String viewNameForHgrid, String whereClauseForHgrid,
                                  String dataSourceForHgrid, String nodeLabelForHgrid, String selEnumId) {

        if (nodeIdForHgrid != null) {
            nodeDetailsMap.put("NODE_ID", nodeIdForHgrid);
        } else {
            nodeDetailsMap.put("NODE_ID", "");
        }
        if (viewNameForHgrid != null) {
            nodeDetailsMap.put("NODE_VIEW", viewNameForHgrid);
        } else {
            nodeDetailsMap.put("NODE_VIEW", "");
        }

        if (whereClauseForHgrid != null) {
            nodeDetailsMap.put("NODE_WHERE_CLAUSE", whereClauseForHgrid);
        } else {
            nodeDetailsMap.put("NODE_WHERE_CLAUSE", "");
        }

        if (dataSourceForHgrid != null) {
            nodeDetailsMap.put("NODE_DATASOURCE", dataSourceForHgrid);
        } else {
            nodeDetailsMap.put("NODE_DATASOURCE", "");
        }
        if (nodeLabelForHgrid != null) {
            nodeDetailsMap.put("NODE_LABEL", nodeLabelForHgrid);
        } else {
            nodeDetailsMap.put("NODE_LABEL", "");
        }
        if (selEnumId != null) {
            nodeDetailsMap.put("SEL_ENUM_ID", selEnumId);
        } else {
            nodeDetailsMap.put("SEL_ENUM_ID", "");
        }


    }


    public void setvoPG(OAViewObject voPG) {
        this.voPG = voPG;
    }

    public OAViewObject getvoPG() {
        return voPG;
    }

    /**
     * Opens a form function through a "form:" URL made of colon-separated parts. Example:
     * application CS, responsibility key RK, no security group, function F, template
     * "TASK_ID=&TASK_ID" and id 101 give "form:CS:RK:STANDARD:F:TASK_ID=101". Nothing happens when
     * selectedIdValue is null.
     */
    private void drillDownToFormTypeFunction(String destFunctionName, String idParameter, String selectedIdValue,
                                             OAPageContext pageContext, String objectCode) {
        //Fetching field values for building url string for form functions

        String applShort = pageContext.getApplicationShortName();
        String respKey = pageContext.getFunctionSecurity().getResp().getRespKey();
        // A responsibility without a security group uses the key STANDARD.
        String rgKey =
            pageContext.getFunctionSecurity().getResp().getSecurityGroup() !=
            null ? pageContext.getFunctionSecurity().getResp().getSecurityGroup().getSecurityGroupKey() : "STANDARD";

        StringBuffer url = new StringBuffer();
        if (selectedIdValue != null) {
            url.append("form" + ":" + applShort + ":" + respKey + ":" + rgKey + ":" + destFunctionName +
                       ":");
            if (idParameter != null) {
                // The &TASK_ID placeholder takes precedence over &ID. Only the first occurrence is
                // replaced, and replaceFirst treats both the placeholder and the replacement as
                // regular expression text.
                if (idParameter.contains("&TASK_ID")) {
                    url.append(idParameter.replaceFirst("&TASK_ID", selectedIdValue));
                } else {
                    url.append(idParameter.replaceFirst("&ID", selectedIdValue));

                }
            }
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(this, " drillDownToFormTypeFunction , Form function is :" +
                                             url.toString(), OAFwkConstants.STATEMENT);
            }


            pageContext.forwardImmediatelyToForm(new String(url));
        }


    }

    /**
     * Opens a JSP-type function at the URL built from DrillDownToHtmlVO, returning quietly when
     * the function, template or URL is missing. The current URL is passed under both return keys
     * so the destination page can navigate back.
     */
    private void drillDownToJSPTypeFunction(String destFunctionName, String idParameter, String selectedIdValue,
                                            OAPageContext pageContext,
                                            OAApplicationModule am) {
        if (destFunctionName == null || idParameter == null) {
            return;
        }

        String url =
            frameHTMLNavigationURL(idParameter, selectedIdValue, am, pageContext);


        if (url == null || "".equals(url)) {
            return;
        }
        String returnURL = pageContext.getCurrentUrlForRedirect();
        com.sun.java.util.collections.HashMap params = new com.sun.java.util.collections.HashMap(1);
        // Add keys to the params map.
        params.put("cszUWQDrillDownReturnURL", returnURL);
        params.put("cszUpdateSRRetURL", returnURL);

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics(this, " drillDownToJSPTypeFunction" + url, OAFwkConstants.STATEMENT);
        }

        // Set the forward URL for this page.
        pageContext.setForwardURL(url,
                                  destFunctionName, (byte) 0, null, params, true,
                                  CszGlobalConstants.CSZ_DEFAULT_BREADCRUMB_PARAM,
                                  (byte) 99);

    }

    /**
     * Example: a JSP row whose call is "OA.jsp?page=/x/SrPG", with template "cszIncidentId=&ID"
     * and id 555, gives "OA.jsp?page=/x/SrPG&cszIncidentId=555". Any other type, or a missing
     * call, returns "", which the caller treats as no navigation.
     */
    private String frameHTMLNavigationURL(String idParameter, String id,
                                          OAApplicationModule am, OAPageContext pageContext) {

        StringBuffer url = new StringBuffer();
        DrillDownToHtmlVOImpl drillDownVO = (DrillDownToHtmlVOImpl)am.findViewObject("DrillDownToHtmlVO");
        if (drillDownVO != null) {
            drillDownVO.reset();
            DrillDownToHtmlVORowImpl drillDownVORow = null;
            if (drillDownVO.hasNext()) {
                drillDownVORow = (DrillDownToHtmlVORowImpl)drillDownVO.next();

                String type = drillDownVORow.getType();
                if (type != null && "JSP".equals(type)) {
                    String webHtmlCallPage = drillDownVORow.getWebHtmlCall();
                    if (webHtmlCallPage != null) {
                        url.append(webHtmlCallPage + "&");
                        url.append(idParameter.replaceFirst("&ID", id));
                        if (url != null) {
                            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                                pageContext.writeDiagnostics(this, " frameHTMLNavigationURL: " + url,
                                                             OAFwkConstants.STATEMENT);
                            }
                            return new String(url);
                        }
                    }
                }
            }
        }


        return "";

    }


    /**
     * Returns the value paired with the column named IEU_GET_NEXTWORK_FLAG among col0 to colN, or
     * null if there is none. When the name appears more than once, the last one wins.
     */
    private String getNextFlag(OAPageContext pageContext, int columnCount) {
        String nextFlag = null;
        String colValue;

        for (int i = 0; i <= columnCount; i++) {
            colValue = pageContext.getParameter("col" + i);
            if ((colValue != null) && (!"".equals(colValue)) &&
                ("IEU_GET_NEXTWORK_FLAG".equals(colValue))) {
                nextFlag = pageContext.getParameter("val" + i);
            }

        }
        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
            pageContext.writeDiagnostics(this, " getNextFlag :" + nextFlag, OAFwkConstants.STATEMENT);
        }

        return nextFlag;
    }

    /**
     * Looks up the substituted name for destFunctionName and queries its HTML drill-down row. JSP
     * functions are authorised and opened under the substituted name. Other functions are
     * authorised under the original name and opened only when the type is FORM; any other type
     * passes the check but navigates nowhere. A failed check throws FND_FUNC_RESP_NOT_AUTH with
     * the function and responsibility names.
     */
    private void validateandExecuteDestFunction(OAPageContext pageContext, OAApplicationModule am,
                                                String destFunctionName, String idParameter,
                                                String selectedIdValue, String objectCode) {
        String substValue = null;
        String pageFunctionType;


        // Get the function type of the substituted function
        substValue =
                CszIndustryTemplateUtil.getSubstitutionKey(pageContext, "F", destFunctionName);


        // substValue's class is used as the parameter type, so getSubstitutionKey must return a
        // non-null name.
        am.invokeMethod("initDrillDownToHtmlVO", new Serializable[] { substValue },
                        new Class[] { substValue.getClass() });

        pageFunctionType = getDrillDownFunctionType(am);

        if ((pageFunctionType != null) && ("JSP".equals(pageFunctionType))) {
            if (!pageContext.testFunction(substValue)) {
                MessageToken[] errTokens =
                { new MessageToken("FUNCNAME", getPageFuncDispName(destFunctionName, am), false),
                  new MessageToken("RESPNAME", pageContext.getResponsibilityName(), true) };

                throw new OAException("FND", "FND_FUNC_RESP_NOT_AUTH", errTokens, OAException.ERROR, null);
            }

            drillDownToJSPTypeFunction(substValue, idParameter, selectedIdValue, pageContext, am);
        } else {
            if (!pageContext.testFunction(destFunctionName)) {
                MessageToken[] errTokens =
                { new MessageToken("FUNCNAME", getPageFuncDispName(destFunctionName, am), false),
                  new MessageToken("RESPNAME", pageContext.getResponsibilityName(), true) };

                throw new OAException("FND", "FND_FUNC_RESP_NOT_AUTH", errTokens, OAException.ERROR, null);
            }

            if (pageFunctionType != null && "FORM".equals(pageFunctionType)) {
                drillDownToFormTypeFunction(destFunctionName, idParameter, selectedIdValue, pageContext,
                                            objectCode);
            }
        }

    }

    /**
     * Returns "Y" only for object code TASKS whose get-next-work flag is exactly "Y", and "N" for
     * every other non-empty object code. Returns null when the object code is null or empty.
     */
    private String getSourceForTaskFlag(String objectCode, String getNextWork) {
        String source = null;
        if ((objectCode != null) && (!"".equals(objectCode))) {
            if ("TASKS".equals(objectCode)) {
                if ((getNextWork != null) && (!"".equals(getNextWork))) {
                    if ("Y".equals(getNextWork)) {
                        source = "Y";
                    } else {
                        source = "N";
                    }

                } else {
                    source = "N";
                }
            } else {
                source = "N";
            }
        }

        return source;
    }

    /**
     * Queries the work panel registration for an enum id and returns the panel count as a string.
     * The last row read supplies the uuid and flag; a flag other than "Y", or no rows, gives "0".
     * selEnumId must be non-null because its class is used as a parameter type.
     */
    private String checkWorkPanelExist(OAPageContext pageContext, OAApplicationModule am,
                                       String selEnumId) {

        am.invokeMethod("UWQPanelRegisterVO", new Serializable[] { selEnumId },
                        new Class[] { selEnumId.getClass() });

        String retValue = "0";
        String enumTypeUuid = null;
        String workPanelRegisteredFlag = null;

        UWQWorkPanelRegisterVOImpl vo =
            (UWQWorkPanelRegisterVOImpl)am.findViewObject("UWQWorkPanelRegisterVO");
        if (vo != null) {
            vo.reset();
            while (vo.hasNext()) {
                UWQWorkPanelRegisterVORowImpl vApp = (UWQWorkPanelRegisterVORowImpl)vo.next();
                if (vApp != null) {
                    enumTypeUuid = vApp.getEnumTypeUuid();
                    workPanelRegisteredFlag = vApp.getWorkPanelRegisteredFlag();
                }
            }
            if ((workPanelRegisteredFlag == null) || ("".equals(workPanelRegisteredFlag))) {
                retValue = "0";
            } else if ("Y".equals(workPanelRegisteredFlag)) {
                retValue = getWPregisterCount(pageContext, am, enumTypeUuid);
            } else {
                retValue = "0";
            }

        }

        return retValue;

    }

    /**
     * Asks the module how many panels are registered for the uuid under the current responsibility
     * and its application. An empty uuid or a null result yields "0".
     */
    private String getWPregisterCount(OAPageContext pageContext, OAApplicationModule am,
                                      String enumTypeUuid) {
        String retValue = "0";
        if ((enumTypeUuid != null) && (!"".equals(enumTypeUuid))) {

            String respId = String.valueOf(pageContext.getResponsibilityId());
            String respApplId = String.valueOf(pageContext.getResponsibilityApplicationId());
            String workPanelCount =
                (String)am.invokeMethod("getWPregisterCountVO", new Serializable[] { enumTypeUuid, respId, respApplId },
                                        new Class[] { enumTypeUuid.getClass(), respId.getClass(),
                                                      respApplId.getClass() });
            if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT)) {
                pageContext.writeDiagnostics(this,
                                             " getWPregisterCount: Count is :" + workPanelCount, OAFwkConstants.STATEMENT);
            }

            if (workPanelCount != null)
                retValue = workPanelCount;

        }
        return retValue;
    }


    public Map<String, String> getnodeDetailsMap() {
        return nodeDetailsMap;
    }

    public UWQUtility getUWQUtility() {
        return util;
    }

    /**
     * Turns a session value into a String, with "" for null. The value must be a String or the
     * cast fails.
     */
    private String getSessionNodeValue(Object value) {
        if (value != null) {
            return (String)value;
        }

        return "";
    }

    /**
     * Stores the six node values as session values under the same key names that nodeDetailsMap
     * uses.
     */
    private void setSessionValues(OAPageContext pageContext, String nodeId, String viewName, String whereClause,
                                  String dataSource, String selEnumId, String nodeLabel) {

        pageContext.putSessionValue("NODE_ID", nodeId);
        pageContext.putSessionValue("NODE_VIEW", viewName);
        pageContext.putSessionValue("NODE_WHERE_CLAUSE", whereClause);
        pageContext.putSessionValue("NODE_DATASOURCE", dataSource);
        pageContext.putSessionValue("SEL_ENUM_ID", selEnumId);
        pageContext.putSessionValue("NODE_LABEL", nodeLabel);

    }

    /**
     * Removes the six node session values written by setSessionValues.
     */
    private void resetSessionValues(OAPageContext pageContext) {

        pageContext.removeSessionValue("NODE_ID");
        pageContext.removeSessionValue("NODE_VIEW");
        pageContext.removeSessionValue("NODE_WHERE_CLAUSE");
        pageContext.removeSessionValue("NODE_DATASOURCE");
        pageContext.removeSessionValue("SEL_ENUM_ID");
        pageContext.removeSessionValue("NODE_LABEL");
    }

    /**
     * Copies a node from nodeMap into nodeDetailsMap. An unknown or null id leaves the map
     * unchanged.
     */
    private void setSelectedNodeDetailsINMap(String selectedNode) {
        UWQNodeBean nodeBeanObj = nodeMap.get(selectedNode);
        if (nodeBeanObj != null) {

            setNodeDetailsMap(String.valueOf(nodeBeanObj.getNodeId()), nodeBeanObj.getNodeViewName(),
                              nodeBeanObj.getNodeWhereClause(), nodeBeanObj.getNodeDataSource(),
                              nodeBeanObj.getNodeLabel(), String.valueOf(nodeBeanObj.getNodeEnumId()));
        }
    }

    /**
     * Takes IEU_RESOURCE_ID from the request, or asks the module to look it up by user id, and
     * throws the IEU_UWQ_NO_SOURCE_DOC warning when it is still null. The value is saved as a
     * transaction value so that processFormRequest can read it.
     */
    private void getResourceDetails(OAPageContext pageContext, OAApplicationModule am) {

        Serializable[] params = { String.valueOf(pageContext.getUserId()) };


        resourceId = pageContext.getParameter("IEU_RESOURCE_ID");


        if (resourceId == null || "".equals(resourceId)) {
            resourceId = (String)am.invokeMethod("execVOForResourceId", params);

        }

        if (resourceId == null && !"".equals(resourceId)) {
            throw new OAException("IEU", "IEU_UWQ_NO_SOURCE_DOC", null,
                                  OAException.WARNING, null);
        }

        pageContext.putTransactionValue("IEU_RESOURCE_ID", resourceId);

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(this, " UWQPageCO Process Request Resource Id " + resourceId,
                                         OAFwkConstants.STATEMENT);

    }


    /**
     * A FIRST_LOAD session value is read once and then removed, so it affects only one render;
     * without it the request parameter is used. The module then builds the enumerated work nodes
     * for the resource.
     */
    private void validatePageRender(OAPageContext pageContext, OAApplicationModule am) {

        Serializable[] params = { resourceId };

        firstload = (String)pageContext.getSessionValue("FIRST_LOAD");
        if (firstload != null && !"".equals(firstload)) {
            pageContext.removeSessionValue("FIRST_LOAD");
        } else {
            firstload = pageContext.getParameter("FIRST_LOAD");
        }

        if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
            pageContext.writeDiagnostics(this, " UWQPageCO PR FirstLoad is " + firstload,
                                         OAFwkConstants.STATEMENT);

        am.invokeMethod("UWQEnumWorkNode", params);
    }

    /**
     * Runs the node and table header queries for the resource, then fills nodeMap from
     * UWQNodeLabelVO1.
     */
    private void getNodeDetailsForHGrid(OAApplicationModule am, OAPageContext pageContext) {


        Serializable[] params = { resourceId };

        am.invokeMethod("execVOForNodeDetailsForHgrid", params);
        am.invokeMethod("execVOForTableHeaderNodeLabel", params);
        // Fetching Details Of Rownodeid,NodeLabel,Depth and Parent Node Id for the node map

        UWQNodeLabelVOImpl labelvo =
            (UWQNodeLabelVOImpl)am.findViewObject("UWQNodeLabelVO1");
        populateNodeMap(labelvo);

    }


    private void populateRefreshList(OAApplicationModule am) {
        am.invokeMethod("execVOForRefresh", new Serializable[] { resourceId });
    }


  /**
   * Sets the header text to the node's breadcrumb and configures the generic table. When an
   * "Exception" entry is present, the table gets its error properties and the header is hidden.
   */
  private void populateAdvancedTableDetails(OAPageContext pageContext,
                                            OAWebBean webBean) {
    OAHeaderBean headerBean = (OAHeaderBean)webBean.findChildRecursive("HeaderRegionForAdvTab");
    String tableHeader = getDetailedNodeLabel(pageContext, nodeDetailsMap.get("NODE_ID"));
    headerBean.setText(tableHeader);
    OAAdvancedTableBean tableBean = (OAAdvancedTableBean)webBean.findChildRecursive("AdvTab");

    if (mapWithColumnDetailsPage.get("Exception") != null) {
      util.getadvTabSettings().setAdvancedTablePropertiesWhenExcepion(mapWithColumnDetailsPage, tableBean, pageContext);
      headerBean.setRendered(false);
    } else {
      util.getadvTabSettings().setAdvancedTableProperties(mapWithColumnDetailsPage, tableBean, pageContext, webBean,
                                                          this.resourceId,panelExist,this,isSrNode);
      headerBean.setRendered(true);
    }
  }
  /**
   * Sets panelExist from the work panel count: "0" gives "N" and any other non-empty count gives
   * "Y". The request's enum id is tried first, then the node map's, which is also stored in
   * selEnumId. With no enum id at all, panelExist is left unchanged.
   */
  private void validateWorkPanelExistance(OAPageContext pageContext, OAApplicationModule am){
  
  if((selEnumId != null) && (!"".equals(selEnumId))){          
                           
      String workPanelCount = checkWorkPanelExist(pageContext, am,selEnumId);
      if((workPanelCount != null) && (!"".equals(workPanelCount))){
          if("0".equals(workPanelCount)){
              panelExist  = "N";
          } else{
              panelExist  = "Y"; 
          }
      }
  } else if((selEnumId == null) || ("".equals(selEnumId)))  {
      selEnumId = nodeDetailsMap.get("SEL_ENUM_ID");
      if((selEnumId == null) || ("".equals(selEnumId))){
      } else{
          String workPanelCount = checkWorkPanelExist(pageContext, am,selEnumId);
          if((workPanelCount != null) && (!"".equals(workPanelCount))){
                  if("0".equals(workPanelCount)){
                     panelExist  = "N";
                  } else{
                      panelExist  = "Y"; 
              }
          }
      } 
  }
  
  }
    
    /**
     * Builds a new list on each call, so the emptiness check always passes and all the codes are
     * always added.
     */
    private static List assignSRNodeDetailsToMap(){
      List srList = new ArrayList();
      if(srList != null && srList.isEmpty()){
          srList.add("CS_CASE_UWQ_EMPLOYEE_DS");
          srList.add("CS_CASE_UWQ_GROUP_DS");
          srList.add("CS_CASE_UWQ_LABEL_DS");
          srList.add("CS_SR_HTML_UWQ_EMPLOYEE_DS");
          srList.add("CS_SR_HTML_UWQ_GROUP_DS");
          srList.add("CS_SR_UWQ_DS");
          srList.add("CS_TICKET_UWQ_EMPLOYEE_DS");
          srList.add("CS_TICKET_UWQ_GROUP_DS");
          srList.add("CS_TICKET_UWQ_LABEL_DS");
          srList.add("CS_SR_UWQ_EMPLOYEE_DS");
          srList.add("CS_SR_UWQ_GROUP_DS");
     }
      return srList;
    }
    
    /**
     * Only turns the SR flag on; a non-SR node leaves isSrNode as it was.
     */
    private void validateSNodeSelection(){
    
    String dataSource = nodeDetailsMap.get("NODE_DATASOURCE"); 
    if(dataSource != null && srList.contains(dataSource)){
        setSRNode(true);
    }
         
    }
    
    private void setSRNode(boolean flag){
        this.isSrNode = flag;
    }
    
    /**
     * Uses one title message for both the popup and the button that opens it. Either may be absent
     * from the page.
     */
    private void setCreateServiceRequestPopupTitles(OAPageContext pageContext, OAWebBean webBean){
     String srTitle = CszIndustryTemplateUtil.cszGetMessage(pageContext,"CS","CS_QUICK_CREATE_SR_TITLE",null);
        OAPopupBean pb = 
            (OAPopupBean)webBean.findChildRecursive("SRCreate");
        if(pb != null){
        pb.setTitle(srTitle);
        }
     OAButtonBean button = (OAButtonBean)webBean.findChildRecursive("QuickSR");
        if(button != null){
        button.setText(srTitle);
        }
      
    }

    
    /**
     * Acts on the ieuSRAction session value left by the quick SR popups. Create or update with an
     * incident id clears the incident keys and the action, then forwards to the substituted SR
     * update function with the incident id and a return URL. Cancel and apply set a new marker and
     * reload the page; the next processRequest reads that marker through validatePopUpEvents. The
     * inUWQWpAction marker is removed and the page reloads.
     */
    private void handlPopupEventDetails(OAPageContext pageContext, OAWebBean webBean){
        com.sun.java.util.collections.HashMap params = new com.sun.java.util.collections.HashMap();
        String ieuIncidentNumber = (String)pageContext.getSessionValue("ieuIncidentNumber");
        Number  ieuIncidentId = (Number)pageContext.getSessionValue("ieuIncidentId");
        String SRAction  =  (String)pageContext.getSessionValue("ieuSRAction");
        String UWQWpAction  =  (String)pageContext.getSessionValue("inUWQWpAction");
        String ieuSummary = (String)pageContext.getSessionValue("ieuSummary");
        
        String searchAtr=null;
        if( "QuickUpdateSR".equals(SRAction) ) {
         String FromForm = pageContext.getCurrentUrlForRedirect();

         // Without an incident id nothing is removed, so the action stays in the session.
         if( ieuIncidentId != null && !"".equals(ieuIncidentId) ) {

          pageContext.removeSessionValue("ieuIncidentId");
          pageContext.removeSessionValue("ieuIncidentNumber");
          pageContext.removeSessionValue("ieuSRAction");

            params.put("cszIncidentId", ieuIncidentId);
            params.put("cszUpdateSRRetURL", FromForm);
        
            pageContext.setForwardURL(CszIndustryTemplateUtil.getSubstitutionKey(pageContext,"F","CSZ_SR_UP_FN"), 
                                      (byte) 0,
                                      null,
                                      params,
                                      false,
                                      CszGlobalConstants.CSZ_DEFAULT_BREADCRUMB_PARAM,
                                      (byte) 99);
          
         } 
        } else  if ("QuickCreateCancel".equals(SRAction) ||  "QuickUpdateCancel".equals(SRAction) ) {
           // The popupCancel marker is read on the next render by validatePopUpEvents, which then
           // clears it.
           pageContext.putSessionValue("ieuSRAction","popupCancel");
                com.sun.java.util.collections.HashMap paramMapToForward = new com.sun.java.util.collections.HashMap();
                paramMapToForward.put("FIRST_LOAD", "NO");
                paramMapToForward.put("IEU_RESOURCE_ID", resourceId);
                paramMapToForward.put("NODE_ID", pageContext.getParameter("NodeId"));
                pageContext.forwardImmediatelyToCurrentPage(paramMapToForward, false, "Y");
         
        }  else if ( "QuickCreateSR".equals(SRAction) ) {
        
        
         String FromForm = pageContext.getCurrentUrlForRedirect();
        
         if( ieuIncidentId != null && !"".equals(ieuIncidentId) ) {
        
          pageContext.removeSessionValue("ieuIncidentId" );
          pageContext.removeSessionValue("ieuIncidentNumber");
          pageContext.removeSessionValue("ieuSRAction");
          params.put("cszIncidentId", ieuIncidentId);
          params.put("cszUpdateSRRetURL", FromForm);

          pageContext.setForwardURL(CszIndustryTemplateUtil.getSubstitutionKey(pageContext,"F","CSZ_SR_UP_FN"), 
                                    (byte) 0,
                                    null,
                                    params, 
                                    false,
                                    CszGlobalConstants.CSZ_DEFAULT_BREADCRUMB_PARAM,
                                    (byte) 99);
            
        } } else if ("QuickUpdateApply".equals(SRAction)) {
            // Apply reloads keep the application module and pass PAGE_REFRESH_REQUIRED=N. The
            // marker set here selects the update confirmation on the next render.
            pageContext.putSessionValue("ieuSRAction","pageRdrFromUpdateopupSubmit");
            com.sun.java.util.collections.HashMap paramMapToForward = new com.sun.java.util.collections.HashMap();
            paramMapToForward.put("FIRST_LOAD", "NO");
            paramMapToForward.put("IEU_RESOURCE_ID", resourceId);
            paramMapToForward.put("NODE_ID", pageContext.getParameter("NodeId"));
            paramMapToForward.put("PAGE_REFRESH_REQUIRED", "N");
            pageContext.forwardImmediatelyToCurrentPage(paramMapToForward, true, "Y");
        } else if ("QuickCreateApply".equals(SRAction)) {
            // This marker selects the create confirmation on the next render.
            pageContext.putSessionValue("ieuSRAction","pageRedirectFromCreateSubmit");

            com.sun.java.util.collections.HashMap paramMapToForward = new com.sun.java.util.collections.HashMap();
            paramMapToForward.put("FIRST_LOAD", "NO");
            paramMapToForward.put("IEU_RESOURCE_ID", resourceId);
            paramMapToForward.put("NODE_ID", pageContext.getParameter("NodeId"));
           
            paramMapToForward.put("PAGE_REFRESH_REQUIRED", "N");
            pageContext.forwardImmediatelyToCurrentPage(paramMapToForward, true, "Y");
            
        }  else if("inUWQWpAction".equals(UWQWpAction)) {
            pageContext.removeSessionValue("inUWQWpAction");
            com.sun.java.util.collections.HashMap paramMapToForward = new com.sun.java.util.collections.HashMap();
            paramMapToForward.put("FIRST_LOAD", "NO");
            paramMapToForward.put("IEU_RESOURCE_ID", resourceId);
            paramMapToForward.put("NODE_ID", pageContext.getParameter("NodeId"));
            paramMapToForward.put("PAGE_REFRESH_REQUIRED", "N");
            pageContext.forwardImmediatelyToCurrentPage(paramMapToForward, true, "Y");

            
                    
        }
        
        
        
    
    }
    
    /**
     * Sends three strings to the confirmation VO: the SR module name, the incident number followed
     * by a colon, and the summary followed by the confirmation sentence. Example: number 1234 and
     * summary "Printer down" give "1234:" and "Printer down " plus the sentence. Nothing is sent
     * when the number, summary or sentence is null.
     */
    private void setCreateConfirmationMessage(String number, String summary,
                                 OAPageContext pageContext, OAWebBean webBean) {
    OAApplicationModule am = null;
    String moduleName =
      CszIndustryTemplateUtil.cszGetMessage(pageContext, "CS",
                                            "CS_IEU_SR_NAME", null);
    String incidentNumberLabel = number + ":";
    String tailSentence =
      pageContext.getMessage("CS",
                             "CSZ_QUICK_SR_CREATE_CONIFRM", null);
    if (number != null && summary != null && tailSentence != null) {
      String sumrAndTail = summary + " " + tailSentence;
      Serializable[] params =
      { moduleName, incidentNumberLabel, sumrAndTail };
      am = pageContext.getApplicationModule(webBean);
      if (am != null) {

        am.invokeMethod("setQuickConfirmationMessageVOValues", params);

      }
    }
    
    }
    /**
     * Works like the create message, but uses the update confirmation sentence.
     */
    private void setUpdateConfirmationMessage(String number, String summary,
                                 OAPageContext pageContext, OAWebBean webBean) {
    OAApplicationModule am = null;
    String moduleName =
      CszIndustryTemplateUtil.cszGetMessage(pageContext, "CS",
                                            "CS_IEU_SR_NAME", null);
    String incidentNumberLabel = number + ":";
    String tailSentence =
      pageContext.getMessage("CS",
                             "CSZ_QUICK_SR_UPDATE_CONIFRM", null);
    if (number != null && summary != null && tailSentence != null) {
      String sumrAndTail = summary + " " + tailSentence;
      Serializable[] params =
      { moduleName, incidentNumberLabel, sumrAndTail };
      am = pageContext.getApplicationModule(webBean);
      if (am != null) {

        am.invokeMethod("setQuickConfirmationMessageVOValues", params);

      }
    }
    
    }
    /**
     * Creates the confirmation VO, then sets its flag to true only while ieuSRAction holds one of
     * the two apply actions.
     */
    private void initConfirmationRegionStatus(OAPageContext pageContext, OAWebBean webBean){
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    if (am != null) {
      am.invokeMethod("createConfirmationMessageVO");
    }
    Boolean isSrFlow = false;
    if (isCheckQuickSRFlow(pageContext)) {
      isSrFlow = true;
    }
    am.invokeMethod("setConfirmationFlag",
                    new Serializable[] { isSrFlow },
                    new Class[] { isSrFlow.getClass() });
        
    }
    
    private boolean isCheckQuickSRFlow(OAPageContext pageContext){
        String quickSRAction = (String)pageContext.getSessionValue("ieuSRAction");
        boolean isSrFlow = false;
        if ((quickSRAction != null) &&
            (!"".equals(quickSRAction)) &&
            ("QuickCreateApply".equals(quickSRAction) ||
             "QuickUpdateApply".equals(quickSRAction))) {
          isSrFlow = true;
        }
        return isSrFlow;    
    }

    /**
     * For the QuickApplySRToUpdate event, forwards to the substituted SR update function with the
     * session's incident id and the current URL as the return URL. The incident id and number are
     * removed from the session first. Without an incident id nothing happens.
     */
    private void launchIncidentkUpdateDetailsPage(OAPageContext pageContext){
     String currentEvent = pageContext.getParameter("event"); 
     com.sun.java.util.collections.HashMap params = new com.sun.java.util.collections.HashMap();   
     Number  ieuIncidentId = null;
     if ("QuickApplySRToUpdate".equals(currentEvent))   {
            ieuIncidentId = (Number)pageContext.getSessionValue("ieuIncidentId");
            String FromForm = pageContext.getCurrentUrlForRedirect();
            String destFunction  = CszIndustryTemplateUtil.getSubstitutionKey(pageContext,"F","CSZ_SR_UP_FN");
            if( ieuIncidentId != null && !"".equals(ieuIncidentId) ) {
         
          pageContext.removeSessionValue("ieuIncidentId");
          pageContext.removeSessionValue("ieuIncidentNumber");          
            params.put("cszIncidentId", ieuIncidentId);
            params.put("cszUpdateSRRetURL", FromForm);
                      
                pageContext.setForwardURL(destFunction, 
                                              (byte) 0,
                                              null,
                                              params,
                                              false,
                                              CszGlobalConstants.CSZ_DEFAULT_BREADCRUMB_PARAM,
                                              (byte) 99);  
         
         
            }
         }
    }
    
    
    /**
     * Shows the create confirmation from the session's incident number and summary, then removes
     * ieuSRAction so the message shows only once.
     */
    private void displayUWQWhenCreateApplyButtonSelected(OAPageContext pageContext, OAWebBean webBean){
        String ieuIncidentNumber = (String)pageContext.getSessionValue("ieuIncidentNumber");
        String ieuSummary = (String)pageContext.getSessionValue("ieuSummary");
        setCreateConfirmationMessage(ieuIncidentNumber,ieuSummary,pageContext,webBean);
        pageContext.removeSessionValue("ieuSRAction" );
    }
    /**
     * Shows the update confirmation in the same way, then removes ieuSRAction.
     */
    private void displayUWQWhenUpdateApplyButtonSelected(OAPageContext pageContext, OAWebBean webBean){
        String ieuIncidentNumber = (String)pageContext.getSessionValue("ieuIncidentNumber");
        String ieuSummary = (String)pageContext.getSessionValue("ieuSummary");
        setUpdateConfirmationMessage(ieuIncidentNumber,ieuSummary,pageContext,webBean);
        pageContext.removeSessionValue("ieuSRAction" );
    }
    
    /**
     * After a cancel, drops the incident number and the action marker from the session.
     */
    private void displayUWQWhenCancelButtonSelected(OAPageContext pageContext){
            pageContext.removeSessionValue("ieuIncidentNumber"  );
            pageContext.removeSessionValue("ieuSRAction" );
    }

    /**
     * Dispatches on the action captured by isValidateLoadFromPopup. Unknown or empty actions do
     * nothing.
     */
    private void validatePopUpEvents(OAPageContext pageContext, OAWebBean webBean, String selAction){
     if(selAction != null && !"".equals(selAction)){
        if( "pageRedirectFromCreateSubmit".equals(selAction) ) {
         displayUWQWhenCreateApplyButtonSelected(pageContext,webBean);
        } else if( "pageRdrFromUpdateopupSubmit".equals(selAction) ) {
         displayUWQWhenUpdateApplyButtonSelected(pageContext,webBean);
        } else if( "popupCancel".equals(selAction) ) {
         displayUWQWhenCancelButtonSelected(pageContext);
        }   

     }
    }
    
    /**
     * Returns ieuSRAction from the session, or "" when it is missing or empty.
     */
    private String isValidateLoadFromPopup(OAPageContext pageContext){
        String retAction;
        retAction  =  (String)pageContext.getSessionValue("ieuSRAction");
        if(retAction != null && !"".equals(retAction)){
            return retAction;
        }
        return "";
    }
    
   /**
    * Returns true only when the profile IEU_CLI_UI_SHOW_QUICK_FILTER_PANEL is exactly "Y".
    */
   private Boolean isQfProfileEnabled(OAPageContext pageContext){
      Boolean isQfEnabled = false;
      String qfProfileValue = pageContext.getProfile("IEU_CLI_UI_SHOW_QUICK_FILTER_PANEL");
      if((qfProfileValue != null) && !("".equals(qfProfileValue))){
          if(qfProfileValue.equals("Y")){
              isQfEnabled = true;
          } 
          else{
              isQfEnabled = false;
          }
      }
      return isQfEnabled;
   
   }
   
   /**
    * Sets the quick filter flag to "Y" only when the profile is on, the node resolves to an action
    * parameter set, and the module reports a visible column for it. In that case the filter
    * columns are enabled and their choice beans configured. Every other case sets "N".
    */
   private void enableQfRegion(OAPageContext pageContext, OAApplicationModule am, OAWebBean webBean){
      if ((isQfProfileEnabled(pageContext))) {
        String actionParamSetId = getActionParamSet(pageContext,am);
        if(UWQUtility.isNotEmpty(actionParamSetId)){
                if((Boolean)am.invokeMethod("isVisiibleColumnExist", new Serializable[]{actionParamSetId})){
                    am.invokeMethod("setQfFlag", new Serializable[]{"Y"});
                    am.invokeMethod("enableQuickFilterColumns", new Serializable[]{actionParamSetId});
                    setQfProperties(pageContext,am,webBean);
                } else{
                    am.invokeMethod("setQfFlag", new Serializable[]{"N"});
                }
        }else{
             am.invokeMethod("setQfFlag", new Serializable[]{"N"});
        }
      }else{
           am.invokeMethod("setQfFlag", new Serializable[]{"N"});
      }
    
   }
   
   /**
    * Resolves the node's action parameter set in a chain of lookups: enum id to uuip id, then uuip
    * id plus the node data source to a quick filter data source id, then that id to the set id.
    * Any empty step returns null.
    */
   private String getActionParamSet(OAPageContext pageContext,OAApplicationModule am){
       String actionParamSetId = null;
       Map nodeDetailsMap = getnodeDetailsMap();
       if( nodeDetailsMap != null ){
           String enumId = (String)nodeDetailsMap.get("SEL_ENUM_ID");
           if(UWQUtility.isNotEmpty(enumId)){
               String uuipId =  (String)am.invokeMethod("getUuipId", new Serializable[]{enumId});
               if(UWQUtility.isNotEmpty(uuipId)){
                   String dataSource =  (String)nodeDetailsMap.get("NODE_DATASOURCE");
                   if(UWQUtility.isNotEmpty(dataSource)){
                      String qfDataSourceId =  (String)am.invokeMethod("getQfDataSourceId", new Serializable[]{uuipId,dataSource});
                       if(UWQUtility.isNotEmpty(qfDataSourceId)){
                           actionParamSetId = (String)am.invokeMethod("getActionParamSetId", new Serializable[] {qfDataSourceId});
                       }
                   }
               }
           }
       }
       return actionParamSetId;
   }
   
   private void initializeQfCommonObject(OAApplicationModule am){
        am.invokeMethod("initQfCommonVO");
   }
   
   /**
    * Numbers the header sequence rows from 1 in VO order and configures one filter column per row.
    */
   private void setQfProperties(OAPageContext pageContext,OAApplicationModule am, OAWebBean webBean){
       
       OAViewObject vo =(OAViewObject)am.findViewObject("UWQQfHeaderSequenceVO");
       int seq=0;
       if(vo != null){
            vo.reset();
            while(vo.hasNext()){
                             UWQQfHeaderSequenceVORowImpl uwqApp = (UWQQfHeaderSequenceVORowImpl)vo.next();
                             if(uwqApp != null){
                                seq++;
                                setQfColProperties(pageContext,uwqApp,seq,webBean,am);
                             }
            }
       }
   }
   
   /**
    * Queries the properties of one parameter, then picks the choice bean by position: 1 to
    * IeuQfOne, 2 to IeuQfTwo, 3 to IeuQfThree. Only these three positions have a bean.
    */
   private void setQfColProperties(OAPageContext pageContext,UWQQfHeaderSequenceVORowImpl vo,int seqId,OAWebBean webBean,OAApplicationModule am){

       OAMessageChoiceBean mc =  null;
       am.invokeMethod("queryColProperties", new Serializable[] {vo.getActionParamSetId(),vo.getParamId()});
       if(seqId == 1){
           mc =(OAMessageChoiceBean)webBean.findIndexedChildRecursive("IeuQfOne");
       } else if(seqId == 2){
           mc =(OAMessageChoiceBean)webBean.findIndexedChildRecursive("IeuQfTwo");
       } else if(seqId == 3){
           mc =(OAMessageChoiceBean)webBean.findIndexedChildRecursive("IeuQfThree");
       }
       setColProperties(mc,am,seqId);
   
   }
   
   private void setProperty(OAMessageChoiceBean mc, AttributeKey property, Object value){
      mc.setAttributeValue( property, value );  
   }
   /**
    * Collects the queried properties into a name-to-value map, where a duplicate name keeps the
    * last row's value. The properties are applied only when the VO exists.
    */
   private void setColProperties(OAMessageChoiceBean mc,OAApplicationModule am,int seq){
       UWQQfPropertiesVORowImpl prow = null;
       HashMap uwqProperties = new HashMap();
       OAViewObject vo =(OAViewObject)am.findViewObject("UWQQfPropertiesVO");
        if(vo != null){
             vo.reset();
             while(vo.hasNext()){
                              prow = (UWQQfPropertiesVORowImpl)vo.next();
                              if(null != prow){
                                  uwqProperties.put(prow.getPropertyName(),prow.getPropertyValue());
                              }
             }
             setProperty(mc,am,seq,uwqProperties);
        }
   
   }
   
   /**
    * Applies the stored properties to a choice bean. Hint, prompt and required always apply.
    * Default values, the override flag and visibility apply only when a LIST_QUERY is present. A
    * flag counts as true only for the value PROPERTY_TRUE.
    */
   private void setProperty(OAMessageChoiceBean mc,OAApplicationModule am,int seq,HashMap properties){
       Boolean propertyVal = false;
       if(properties.containsKey("HINT_TEXT")){
            setProperty(mc,SHORT_DESC_ATTR,(String)properties.get("HINT_TEXT"));
       }
       if(properties.containsKey("PROMPT_TEXT")){
            setProperty(mc,PROMPT_ATTR,(String)properties.get("PROMPT_TEXT"));
       }    
       if(properties.containsKey("REQUIRED")){
            String prop = (String)properties.get("REQUIRED");
            if("PROPERTY_TRUE".equals(prop)){
                setProperty(mc,REQUIRED_ATTR,true);
            } else {
                setProperty(mc,REQUIRED_ATTR,false);
            }
       }    
       if(properties.containsKey("LIST_QUERY")){
            String qry = (String)properties.get("LIST_QUERY");
            am.invokeMethod("initializeColQuery", new Serializable[]{qry,String.valueOf(seq)} );
             // Defaults are skipped after a quick filter column change, so the user's selection
             // survives the render.
             if(properties.containsKey("DEFAULT_VALUE")){
                 String defaultVal = (String)properties.get("DEFAULT_VALUE");
                 if(!isQfColumnChanged(am)){
                    am.invokeMethod("setDefaultValue", new Serializable[]{defaultVal,String.valueOf(seq)} ); 
                 }
             }      
             if(properties.containsKey("COPY_VALUE_FROM_QUERY")){
                 String defaultValeFrmQuery = (String)properties.get("COPY_VALUE_FROM_QUERY");
                 if(!isQfColumnChanged(am)){
                     am.invokeMethod("setDefaultValueFromQuery", new Serializable[]{defaultValeFrmQuery,String.valueOf(seq)} ); 
                 }
             }      
             // PROPERTY_TRUE leaves the choice editable, any other non-empty value disables it,
             // and an empty value changes nothing.
             if(properties.containsKey("DEFAULT_VALUE_OVERRIDE_FLAG")){
                 String prop = (String)properties.get("DEFAULT_VALUE_OVERRIDE_FLAG");
                 if( prop != null && !"".equals(prop)){
                     if("PROPERTY_TRUE".equals(prop)){
                         setProperty(mc,DISABLED_ATTR,false);
                     } else {
                         setProperty(mc,DISABLED_ATTR,true);
                     }
                 } 
              }      
              if(properties.containsKey("VISIBLE")){
                  String prop = (String)properties.get("VISIBLE");
                  if("PROPERTY_TRUE".equals(prop)){
                      setProperty(mc,RENDERED_ATTR,true);
                  } else {
                      setProperty(mc,RENDERED_ATTR,false);
                  }
              }
       }
   }
   /**
    * Resets the read-only, hint, prompt and required attributes of a quick filter choice to empty
    * defaults.
    */
   private void clearBeanProperties(OAMessageChoiceBean mc){
       
       setProperty(mc,READ_ONLY_ATTR,false);
       setProperty(mc,SHORT_DESC_ATTR,"");
       setProperty(mc,PROMPT_ATTR,"");
       setProperty(mc,REQUIRED_ATTR,false);
       setProperty(mc,READ_ONLY_ATTR,false);
              
   }
   
   /**
    * Asks the module whether QfColumnChangedEvt has marked a column change. Callers unbox the
    * result, so the module must return a Boolean.
    */
   private Boolean isQfColumnChanged(OAApplicationModule am){
        Boolean retVal = false;
        retVal = (Boolean)am.invokeMethod("isQfColumnChanged");
        return retVal;
   }

  /**
   * Header for the fixed tables: sets the breadcrumb text. When handleUpdateEvent left an
   * "Exception" entry, the stack layout gets its error properties and the header is hidden.
   */
  private void populateHeaderRegion(OAStackLayoutBean tabComp, OAPageContext pageContext, OAWebBean webBean) {
        OAHeaderBean headerBean =
            (OAHeaderBean)webBean.findChildRecursive("HeaderRegionForAdvTab");

        String tableHeader = getDetailedNodeLabel(pageContext, nodeDetailsMap.get("NODE_ID"));
        headerBean.setText(tableHeader);

        if (mapWithColumnDetailsPage.get("Exception") != null) {
            util.getadvTabSettings().setStackLayoutPropertiesWhenExcepion(mapWithColumnDetailsPage, tabComp,
                                                                          pageContext);
            headerBean.setRendered(false);
        } else {
            headerBean.setRendered(true);
        }
                       
  }
   /**
    * Hides all nine table regions, then shows the one named by tabId, so exactly one is visible.
    * Each region must be present in the page. The generic AdvTab1 gets its header from
    * populateAdvancedTableDetails instead.
    */
   private void renderAdvanceTable(OAPageContext pageContext, OAWebBean webBean, String tabId){
        OAStackLayoutBean tabComp = (OAStackLayoutBean)webBean.findChildRecursive("AdvTab1");
                     tabComp.setRendered(Boolean.FALSE);
                     tabComp = (OAStackLayoutBean)webBean.findChildRecursive("MySRAdvTab");
                     tabComp.setRendered(Boolean.FALSE);
                     tabComp = (OAStackLayoutBean)webBean.findChildRecursive("GrpOwnAdvTab");
                     tabComp.setRendered(Boolean.FALSE);
                     tabComp = (OAStackLayoutBean)webBean.findChildRecursive("MyOwnTasksAdvTab");
                     tabComp.setRendered(Boolean.FALSE);
                     tabComp = (OAStackLayoutBean)webBean.findChildRecursive("MyAssignedTasksAdvTab");
                     tabComp.setRendered(Boolean.FALSE);
                     tabComp = (OAStackLayoutBean)webBean.findChildRecursive("GrpOwnTasksAdvTab");
                     tabComp.setRendered(Boolean.FALSE);
                     tabComp = (OAStackLayoutBean)webBean.findChildRecursive("GrpAssignedTasksAdvTab");
                     tabComp.setRendered(Boolean.FALSE);
                     tabComp = (OAStackLayoutBean)webBean.findChildRecursive("TasksAdvTab");
                     tabComp.setRendered(Boolean.FALSE);
                     tabComp = (OAStackLayoutBean)webBean.findChildRecursive("SRAdvTab");
                     tabComp.setRendered(Boolean.FALSE);
                     
                     tabComp = (OAStackLayoutBean)webBean.findChildRecursive(tabId);
                     tabComp.setRendered(Boolean.TRUE);
                    
                     if(null != tabId && !(tabId.equalsIgnoreCase("AdvTab1"))){
                        populateHeaderRegion(tabComp, pageContext, webBean);
                     }
                    
   }
   
   /**
    * Queries the node's bind values for the resource and returns the ":bindvalue" entry, or null
    * when it is absent.
    */
   private String prepareGroupTable(OAPageContext pageContext,OAWebBean webBean,OAApplicationModule am,String checkNodeID){
       am.invokeMethod( "execUWQRTNodeBindValuesVO" , new Serializable[] {checkNodeID,resourceId} );
       HashMap bindParameters = (HashMap)am.invokeMethod( "getBindValues" ); 
       
       return (String)bindParameters.get(":bindvalue");
   
   }
   /**
    * Returns the ":task_type_id" bind value for the node. When the work panel profile is "Y" and
    * panelExist is "Y", it also sets the task popup's parameters, with the task fields filled per
    * row from the TaskNumber, TaskName and CustomerName attributes.
    */
   private String prepareTasksTable(OAPageContext pageContext,OAWebBean webBean,OAApplicationModule am,String checkNodeID){
        am.invokeMethod( "execUWQRTNodeBindValuesVO" , new Serializable[] {checkNodeID,resourceId} );
        HashMap bindParameters = (HashMap)am.invokeMethod( "getBindValues" );
        String supplied_where_sql = ((String)bindParameters.get(":task_type_id"));
        
       String showWorkPanelProfileValue  = pageContext.getProfile("IEU_UI_SHOW_WORK_PANEL");      

       if ((showWorkPanelProfileValue != null) && 
        ("Y".equals(showWorkPanelProfileValue)) && ("Y".equals(panelExist))) {
           String tempViewName = nodeDetailsMap.get("NODE_VIEW");
           OAPopupBean popupBean =
                   (OAPopupBean)webBean.findChildRecursive("myPopup");
               // Example: enum id 10 and resource 100001 give
               // "selEnumId=10&RESOURCE_ID_AS_PARAM=100001&TASK_NUMBER={@TaskNumber}&TASK_NAME={@TaskName}&CUSTOMER_NAME={@CustomerName}&PRIMARY_KEY_IN_ACTION_PANEL={@TaskNumber}".
               String destinationParamList =
                       "selEnumId" + "=" + selEnumId + "&" + "RESOURCE_ID_AS_PARAM" +
                       "=" + resourceId + "&" + "TASK_NUMBER={@TaskNumber}&TASK_NAME={@TaskName}&CUSTOMER_NAME={@CustomerName}" +
                       "&" + "PRIMARY_KEY_IN_ACTION_PANEL" + "={@TaskNumber}";
               popupBean.setParameters(destinationParamList);
       }
       return supplied_where_sql;
   }
   /**
    * Pairs each fixed-table node view with its view object usage. A node view not listed here,
    * such as the two count views, maps to null, and the quick filter Go event then runs no query.
    * The map is filled on every render, and put replaces existing keys, so repeat calls leave the
    * same contents.
    */
   private void setViewDetailsMap() {
    viewDetailsMap.put("CS_SR_UWQ_V", "UWQRTNodeSRTableDataVO");
    viewDetailsMap.put("IEU_UWQ_TASKS_NODE_V","UWQRTNodeTasksTableDataVO");  
    viewDetailsMap.put("CS_SR_UWQ_HTML_EMPLOYEE_V","UWQRTNodeMySRTableDataVO");  
    viewDetailsMap.put("IEU_UWQ_TASKS_IO_SEC_V","UWQRTNodeMyOwnTasksTableDataVO");  
    viewDetailsMap.put("IEU_UWQ_TASKS_IA_SEC_V","UWQRTNodeMyAssignedTasksTableDataVO");
    viewDetailsMap.put("IEU_UWQ_TASKS_GO_SEC_V","UWQRTNodeGrpOwnedTasksTableDataVO");  
    viewDetailsMap.put("IEU_UWQ_TASKS_GA_SEC_V","UWQRTNodeGrpAssignedTasksTableDataVO"); 
    viewDetailsMap.put("CS_SR_UWQ_HTML_GROUP_V","UWQRTNodeGroupOwnTableDataVO");
     }
}
