/*
 * Builds the export-to-PDF popup. It reads the table's name, UI node name, text and ID from
 * request parameters, loads the PDF export scripts and wires the ExportButton's onClick to call
 * handleTableExportToPDF with those values. Values placed inside JavaScript string literals pass
 * through escapeJavaScript first. The page also gets parts the script can read: an optional
 * restPageParam form value, message texts, a hidden processing region and page text field, and
 * paper-size and orientation dropdowns that are not rendered.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.cabo.style.CSSStyle;

public class ExportToPDFPopupCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: ExportToPDFPopupCO.java 120.0.12020000.7 2020/05/28 07:30:30 buildacct noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

    /**
     * Layout and page setup logic for a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
    public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
        super.processRequest(pageContext, webBean);

        //0. Get all the required parameters
        String tableName = pageContext.getParameter("tableName");
        String tableUINodeName = pageContext.getParameter("tableUINodeName");
        String tableText = pageContext.getParameter("tableText");
        String tableID = pageContext.getParameter("tableID");
        String restPageParam = pageContext.getParameter("restPageParam");
        // The form value is added only when restPageParam is present and non-empty, so a null or
        // "" parameter leaves no _restPageParam field on the page.
        if (restPageParam != null && !"".equals(restPageParam)) {
            OAFormValueBean restPageParamBean = new OAFormValueBean();
            restPageParamBean.setID("_restPageParam");
            restPageParamBean.setUINodeName("_restPageParam");
            restPageParamBean.setValue(restPageParam);
            webBean.addIndexedChild(restPageParamBean);
        }

        //javascript for load the library
        pageContext.putJavaScriptLibrary("PDFExport3", "cabo/oajsLibs/exportToPDF.js");
        pageContext.putJavaScriptLibrary("PDFExport1", "cabo/oajsLibs/jspdf.js");
        // The call to loadAutoTable is wrapped in a 200 ms setTimeout, so it runs after that delay
        // rather than at once.
        pageContext.putJavaScriptFunction("loadAutoTable", "setTimeout(function(){ loadAutoTable(); }, 200);");

        // Each call makes a message's text available to the page under the first-named variable,
        // e.g. FND_EXPORT_TO_PDF_NO_ROWS under export_no_rows_available, with no tokens.
        pageContext.renderMessageVariable("export_select_single_col", "FND_EXPORT_TO_PDF_MIN_COLS_SEL", null);
        pageContext.renderMessageVariable("export_no_rows_available", "FND_EXPORT_TO_PDF_NO_ROWS", null);
        pageContext.renderMessageVariable("export_page_text", "FND_EXPORT_TO_PDF_PAGE_TXT", null);
        pageContext.renderMessageVariable("export_file_name", "FND_EXPORT_TO_PDF_FILE_NAME", null);
        OARawTextBean rawTextBean = new OARawTextBean();
        // tableText goes into a double-quoted script literal. Escaping turns a quote into \" and
        // "<" into \x3C, so text such as </script> cannot end the script block. A null parameter
        // becomes the string "null".
        rawTextBean.setText("<script>var export_table_text = \"" + escapeJavaScript(tableText) + "\";</script>");
        webBean.addIndexedChild(rawTextBean);        
        String imgLocation= pageContext.getProfile("FND_EXPORT_TO_PDF_CORP_BRANDING_IMG_LOC");
        // A missing profile becomes "", so the handler gets '' as its fourth argument instead of
        // 'null'.
        if (imgLocation==null) {imgLocation="";}
        ((OAButtonBean)webBean.findChildRecursive("ExportButton")).setOnClick("handleTableExportToPDF('"+escapeJavaScript(tableName)+"','"+escapeJavaScript(tableUINodeName)+"','"+escapeJavaScript(tableID)+"','"+imgLocation+"')");//tableText is passed as a global variable instead

            OAFlowLayoutBean processingRegion = (OAFlowLayoutBean)webBean.findChildRecursive("ProcessingRegion");

            //hide the processing region and the page text field
            Hashtable pset = new Hashtable();
            pset.put("display", "none");
            CSSStyle exportToPDFMessageTextStyle = new CSSStyle(pset);
            processingRegion.setAttributeValue(INLINE_STYLE_ATTR, exportToPDFMessageTextStyle);

            OAWebBean pdfMessageContent = (OAWebBean)webBean.findChildRecursive("ExportToPDFMasterLayout");
            // The page text field is created with an empty prompt and hidden by the same style
            // before it is added to the master layout.
            OAMessageTextInputBean pageText =
                (OAMessageTextInputBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "MESSAGE_TEXT_INPUT");
            pageText.setPrompt("");
            pageText.setAttributeValue(INLINE_STYLE_ATTR, exportToPDFMessageTextStyle);
            pdfMessageContent.addIndexedChild(pageText);

            //paper sizes A0 to A4 and the report orientation, built as hidden dropdowns
            Vector rprStyle = new Vector();
            rprStyle.add(new String[] { "default", "default" });
            rprStyle.add(new String[] { "A0", "841,1189" });
            rprStyle.add(new String[] { "A1", "594,841" });
            rprStyle.add(new String[] { "A2", "420,594" });
            rprStyle.add(new String[] { "A3", "297,420" });
            rprStyle.add(new String[] { "A4", "210,297" });

               Vector rprOrientation = new Vector();
            rprOrientation.add(new String[] { "Landscape", "l" });
            rprOrientation.add(new String[] { "Portrait", "p" });
            
            OAMessageChoiceBean menuChoice =
                OAQueryUtils.buildDynamicOAMessageChoiceBean(rprStyle, "PaperSize", pageContext, (OAWebBean)webBean, "Report Size", false,
                                                             webBean);
            // Both dropdowns are built with setRendered(false), so they are not rendered, and are
            // then added to ExportToPDFMasterLayout below.
            menuChoice.setRendered(false);

            OAMessageChoiceBean orientationChoice =
                OAQueryUtils.buildDynamicOAMessageChoiceBean(rprOrientation, "Orientation", pageContext, (OAWebBean)webBean, "Orientation",
                                                             false, webBean);
            orientationChoice.setRendered(false);

            // findChildRecursive runs again for each add and finds the same
            // ExportToPDFMasterLayout bean already held in pdfMessageContent.
            webBean.findChildRecursive("ExportToPDFMasterLayout").addIndexedChild(menuChoice);
            webBean.findChildRecursive("ExportToPDFMasterLayout").addIndexedChild(orientationChoice);
        }

        // escapes a value for use inside a quoted JavaScript string literal
        private static String escapeJavaScript(String value) {
            // Characters are copied unchanged except the seven listed, which become escape
            // sequences, e.g. it's "ok" becomes it\'s \"ok\".
            String text = String.valueOf(value);
            StringBuilder escaped = new StringBuilder(text.length());
            for (int i = 0; i < text.length(); i++) {
                char c = text.charAt(i);
                switch (c) {
                    case '\\': escaped.append("\\\\"); break;
                    case '"': escaped.append("\\\""); break;
                    case '\'': escaped.append("\\'"); break;
                    case '<': escaped.append("\\x3C"); break;
                    case '>': escaped.append("\\x3E"); break;
                    case '\n': escaped.append("\\n"); break;
                    case '\r': escaped.append("\\r"); break;
                    default: escaped.append(c);
                }
            }
            return escaped.toString();
        }

        /**
     * Procedure to handle form submissions for form elements in
     * a region.
     * @param pageContext the current OA page context
     * @param webBean the web bean corresponding to the region
     */
        public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
            super.processFormRequest(pageContext, webBean);
        }

    }
