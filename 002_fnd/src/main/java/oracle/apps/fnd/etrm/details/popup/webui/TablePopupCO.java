/*
 * Sets up the table details popup from request parameters and the application module.
 * processRequest works out the table name and type, has the module run initTableDetails, and then
 * calls displayControl. displayControl sets the header, fills the name and type fields when the
 * module reports that the table is not in the database, and fills the query text through
 * setHideShowQuery. When AppId is given, it also binds the foreign key table and links to
 * FNDForeignKeyVO1. Finally processRequest writes ObjectName, Owner and Type back as page
 * parameters, with Type always set to TABLE.
 */
package oracle.apps.fnd.etrm.details.popup.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OASwitcherBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;

public class TablePopupCO extends OAControllerImpl {
    public static final String RCS_ID =
        "$Header: TablePopupCO.java 120.0.12020000.4 2022/01/28 11:13:25 bwhite noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    public TablePopupCO() {
    }

    /**
     * Initializes the table details and sets up the region's display.
     */
    public void processRequest(OAPageContext pageContext,
                               OAWebBean webBean) {
        super.processRequest(pageContext, webBean);
        OAApplicationModule am =
            (OAApplicationModule)pageContext.getApplicationModule(webBean);

        String tableName = pageContext.getParameter("TableName");
        String type = pageContext.getParameter("Type");
        // ObjectName replaces the table name only when TableName is absent and Type is exactly
        // "TABLE"; with both TableName and Type absent, tableName stays null and type then
        // defaults to TABLE.
        if (tableName == null && "TABLE".equals(type)) {
            tableName =
                    pageContext.getParameter("ObjectName");
        }
        if (type == null || type.isEmpty()) {
            type = "TABLE";
        }
        String owner = pageContext.getParameter("Owner");
        String appId = pageContext.getParameter("AppId");

        // The arguments go in the order table name, type, owner, application id, and this runs
        // before displayControl, which then calls isObjectInDatabase and getSelectQuery on the
        // same module.
        am.invokeMethod("initTableDetails",
                        new Serializable[] { tableName, type, owner, appId });
        displayControl(pageContext, webBean);
        pageContext.putParameter("ObjectName", tableName);
        pageContext.putParameter("Owner", owner);
        // Type is written back as TABLE whatever came in with the request, such as a VIEW passed
        // in by the caller.
        pageContext.putParameter("Type",
                                 "TABLE");
    }

    /**
     * Sets the page title, the query text and the foreign key bindings.
     */
    public void displayControl(OAPageContext pageContext,
                               OAWebBean webBean) {
        // The parameters are read again here rather than passed in, and the rule differs from
        // processRequest: ObjectName is used when TableName is null or Type is TABLE, so with Type
        // TABLE, ObjectName wins even when TableName is set.
        String tableName = pageContext.getParameter("TableName");
        String type = pageContext.getParameter("Type");
        String appId = pageContext.getParameter("AppId");


        if (tableName == null || "TABLE".equals(type)) {
            tableName =
                    pageContext.getParameter("ObjectName");
        }
        if (type == null || type.isEmpty()) {
            type = "TABLE";
        }

        OAHeaderBean pageTitle =
            (OAHeaderBean)webBean.findIndexedChildRecursive("TablePopupHDR");
        OAMessageStyledTextBean objectName2Bean;
        OAMessageStyledTextBean objectType2Bean;
        OATableBean FKTable;

        OAApplicationModule am =
            (OAApplicationModule)pageContext.getApplicationModule(webBean);
        // Only the exact string "T" counts as present in the database; any other return, null
        // included, takes the not-implemented branch.
        if ("T".equals((String)am.invokeMethod("isObjectInDatabase"))) {
            pageTitle.setText("Table : " + tableName);

        } else {
            // In this branch the objectName2 and objectType2 items are filled with the resolved
            // name and type.
            pageTitle.setText("Table : " + tableName +
                              " is not implemented in this database");
            objectName2Bean =
                    (OAMessageStyledTextBean)webBean.findChildRecursive("objectName2");
            objectName2Bean.setText(tableName);
            objectType2Bean =
                    (OAMessageStyledTextBean)webBean.findChildRecursive("objectType2");
            objectType2Bean.setText(type);
        }

        setHideShowQuery(pageContext,
                         webBean);


        // The foreign key binding is applied only when AppId is neither null nor empty.
        if (!(appId == null || appId.isEmpty())) {
            FKTable =
                    (OATableBean)webBean.findIndexedChildRecursive("FKDisplayRN");
            FKTable.setUserCustomizable(true);
            FKTable.setViewUsageName("FNDForeignKeyVO1");

            OASwitcherBean switchBean =
                (OASwitcherBean)webBean.findIndexedChildRecursive("TabLinkSwitch");
            // The two switchers are checked for null, but once a switcher is found, its Enable and
            // Disable children are used without a check.
            if (switchBean != null) {
                switchBean.setViewUsageName("FNDForeignKeyVO1");
                objectName2Bean =
                        (OAMessageStyledTextBean)webBean.findChildRecursive("EnableTabPopup");
                objectName2Bean.setViewUsageName("FNDForeignKeyVO1");
                objectType2Bean =
                        (OAMessageStyledTextBean)webBean.findChildRecursive("DisableTabPopup");
                objectType2Bean.setViewUsageName("FNDForeignKeyVO1");
            }
            OASwitcherBean switchBean2 =
                (OASwitcherBean)webBean.findIndexedChildRecursive("FkTabLinkSwitch");
            if (switchBean2 != null) {
                switchBean2.setViewUsageName("FNDForeignKeyVO1");
                objectName2Bean =
                        (OAMessageStyledTextBean)webBean.findChildRecursive("EnableFkTabPopup");
                objectName2Bean.setViewUsageName("FNDForeignKeyVO1");
                objectType2Bean =
                        (OAMessageStyledTextBean)webBean.findChildRecursive("DisableFkTabPopup");
                objectType2Bean.setViewUsageName("FNDForeignKeyVO1");
            }
            // The ForeignKeyColumnId item is bound to the same view usage as the table and links.
            OARawTextBean FkID =
                (OARawTextBean)webBean.findIndexedChildRecursive("ForeignKeyColumnId");
            FkID.setViewUsageName("FNDForeignKeyVO1");
        }
    }

    public void setHideShowQuery(OAPageContext pageContext,
                                 OAWebBean webBean) {
        OAApplicationModule am =
            (OAApplicationModule)pageContext.getApplicationModule(webBean);
        // get the select statement from the application module to display it.
        String queryStatement =
            (String)am.invokeMethod("getSelectQuery");
        String contentx = "";

        OARawTextBean queryTextBean =
            (OARawTextBean)webBean.findIndexedChildRecursive("queryTextContent");
        // A non-empty statement is escaped and shown preformatted; an empty one shows "No results
        // found." instead.
        if (!queryStatement.isEmpty()) {
            contentx =
                    "<p>Cut, paste (and edit) the following text to query this object:</p><pre>" +
                    escapeHtml(queryStatement) + "</pre></p></body></html>";

        } else {
            contentx = "<html><p><pre>No results found.</pre></p></html>";
        }
        queryTextBean.setText(contentx);

    }

    private static String escapeHtml(String value) {
        if (value == null) {
            return null;
        }
        // The replacements run in order with "&" first, so "a<b" becomes "a&lt;b" and is not
        // escaped twice.
        return value.replace("&", "&amp;").replace("<", "&lt;")
                    .replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Procedure to handle form submissions for form elements in
     * a region.
     */
    public void processFormRequest(OAPageContext pageContext,
                                   OAWebBean webBean) {
        super.processFormRequest(pageContext, webBean);
    }
}
