/*
 * Runs a search page over collaboration records: every render sets up the search fields and result
 * columns, and every submit either runs a validated search or starts a reinitiate confirmation.
 * processRequest applies the external-user defaults and restrictions and hides all generic columns
 * and inputs. It then asks the root application module's queryDisplaySetUp for display rules in
 * ClnChDisplayCndVO and shows again, relabelled, only the rows' enabled fields. processFormRequest
 * turns the Reinitiate button into a confirmation dialog whose Yes link reloads the page with
 * resend=Y, so processRequest calls reinitiate. The session value "source" and the hidden default
 * fields carry external-user state across these round trips.
 */
package oracle.apps.fnd.wf.cln.ch.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;
import java.sql.Date;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultHideShowBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDateFieldBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.Row;

// ---------------------------------------------------------------------------------
// ---    File        : ClnCHMainSearchCO.java
// ---    Description : Controller Class for performing actions for Main Search.
// ---------------------------------------------------------------------------------
public class ClnCHMainSearchCO extends OAControllerImpl
{
    /**
     * Version header for this class, handed to VersionInfo by the static initializer on the next
     * line.
     */
    public static final String RCS_ID="$Header: ClnCHMainSearchCO.java 120.1 2006/02/07 23:21:18 devuser noship $";
    /**
     * Because this is a static final field set by a method call, the version is recorded once when
     * the class loads; the boolean is never read here.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.webui");

    /**
     * Module name passed as the first argument to every writeDiagnostics call, so all log lines
     * from both request methods share one module key.
     */
    String moduleName = "oracle.apps.fnd.wf.cln.ch.webui.ClnCHMainSearchCO";
    /**
     * Holds the "refresh" request parameter between its read and its test near the end of
     * processRequest; no other method reads it.
     */
    String is_refresh_reqd = null;

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        // The superclass call runs first so the framework's default request handling is done
        // before any bean below is changed.
        super.processRequest(pageContext, webBean);

        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName, "++++++++++++ ENTERING THE PROCESS REQUEST ", STATEMENT); }

        OAMessageChoiceBean oaClnChCollabStandard = null;
        OAMessageChoiceBean oaClnChApplicationid = null;
        OAMessageChoiceBean oaClnChOrg = null;
        OAMessageChoiceBean oaClnChCollaborationstatus = null;
        OAMessageChoiceBean oaClnChDisposition = null;

        // These five choice lists are looked up by id anywhere in the region tree; later code
        // dereferences them without a null check, so the page must define every one of these ids.
        oaClnChCollabStandard = (OAMessageChoiceBean) webBean.findIndexedChildRecursive("ClnChCollabStandard");
        oaClnChApplicationid = (OAMessageChoiceBean) webBean.findIndexedChildRecursive("ClnChApplicationid");
        oaClnChOrg = (OAMessageChoiceBean) webBean.findIndexedChildRecursive("ClnChOrg");
        oaClnChCollaborationstatus = (OAMessageChoiceBean) webBean.findIndexedChildRecursive("ClnChCollaborationstatus");
        oaClnChDisposition = (OAMessageChoiceBean) webBean.findIndexedChildRecursive("ClnChDisposition");

        // With pick list caching off, each choice list builds its values again on every render
        // instead of reusing a shared cached list.
        oaClnChCollabStandard.setPickListCacheEnabled(false);
        oaClnChApplicationid.setPickListCacheEnabled(false);
        oaClnChOrg.setPickListCacheEnabled(false);
        oaClnChCollaborationstatus.setPickListCacheEnabled(false);
        oaClnChDisposition.setPickListCacheEnabled(false);

        // This Section handles the security parameters and default values passed in
        // for external users
        Row displayCndVORow [] = null;
        String strRedirected = pageContext.getParameter("redirected");
        // The "source" parameter marks external users with the value "EXT"; it is copied into the
        // session below so that processFormRequest can still see it on postbacks that do not carry
        // it.
        String strSource = pageContext.getParameter("source");
        String strApplicationRS = pageContext.getParameter("appId");
        String strCollStdRS = pageContext.getParameter("collStd");
        String strRestricted = pageContext.getParameter("restricted");

        if (strSource != null)
        {
            // Only a non-null value overwrites the session copy, so a later request without
            // "source" keeps the earlier setting for the rest of the session.
            pageContext.putSessionValue("source",strSource);
        }

        if (pageContext.isLoggingEnabled(STATEMENT))
        {
            StringBuffer strBuffer = new StringBuffer();
            strBuffer.append("Security Parameters :");
            if (strSource != null)
            { strBuffer.append("Source (EXTERNAL/INTERNAL)  \t->" + strSource); }
            strBuffer.append("Application ID\t\t\t " + " \t->" + strApplicationRS);
            strBuffer.append("Collaboration Std\t\t   \t\t->" + strCollStdRS);
            strBuffer.append("Restricted Viewing\t\t \t->" + strRestricted);
            pageContext.writeDiagnostics(moduleName,strBuffer.toString(), STATEMENT);
        }

        // External mode needs source equal to "EXT" after trimming, so " EXT " also qualifies; any
        // other value, or none, skips the defaulting below.
        if ((strSource != null) && (strSource.trim().equals("EXT")))
        {
            if (strCollStdRS != null)
            {
                // The passed standard becomes the choice's default value and is also written into
                // the hidden ClnChCollabStdDefault field, so the value posts back even when the
                // choice is read-only.
                oaClnChCollabStandard.setDefaultValue(strCollStdRS);

                OAFormValueBean oaClnChCollabStdDefault = (OAFormValueBean) webBean.findIndexedChildRecursive("ClnChCollabStdDefault");
                oaClnChCollabStdDefault.setValue(pageContext, strCollStdRS);

                // Only restricted="Y" locks the field; the CSS class makes the read-only choice
                // look like plain data text instead of a disabled input.
                if ((strRestricted != null) && (strRestricted.trim().equals("Y")))
                {
                    oaClnChCollabStandard.setReadOnly(true);
                    oaClnChCollabStandard.setCSSClass("OraDataText");
                }
            } // End if

            if (strApplicationRS != null)
            {
                // The application id follows the same pattern as the collaboration standard:
                // default the choice, copy the value into the hidden ClnChAppIdDefault field, and
                // lock it when restricted is "Y".
                oaClnChApplicationid.setDefaultValue(strApplicationRS);

                OAFormValueBean oaClnChAppIdDefault = (OAFormValueBean) webBean.findIndexedChildRecursive("ClnChAppIdDefault");
                oaClnChAppIdDefault.setValue(pageContext, strApplicationRS);
                if ((strRestricted != null) && (strRestricted.trim().equals("Y")))
                {
                    oaClnChApplicationid.setReadOnly(true);
                    oaClnChApplicationid.setCSSClass("OraDataText");
                }
            } // End if
        }
        // This section handles external users enabling and disabling of fields
        // The following enables and disables the Results table fields

        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName, "++++++++++++ ENABLE/DISABLE CHECKBOX IN TABLE ", STATEMENT); }

        // The results table region may be missing from the tree, so unlike the other lookups this
        // one is guarded against null.
        OATableBean oaTable= (OATableBean) webBean.findIndexedChildRecursive("FndNestedRegion1");
        if ( oaTable != null )
        {
            // Each row's selection checkbox is enabled or disabled from that row's Reinitiatable
            // attribute, so only rows the view object marks can be picked for the Reinitiate
            // action.
            oaTable.setSelectionDisabledBindingAttr("Reinitiatable");
            // Text for the table's selection control is read from the FND message
            // ECX_SELCT_DOC_NUM with no tokens.
            String selectAll = pageContext.getMessage("FND", "ECX_SELCT_DOC_NUM", null );
            oaTable.setTableSelectionText(selectAll);
        } // End if

        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName, "++++++++++++ HIDE GENERIC FIELDS IN A TABLE ", STATEMENT); }

        // Get the OAWeb beans for the 15 attributes
        OAMessageStyledTextBean oaTabAttribute = null;
        // Runs i from 1 to 15 and hides TAB_ATTRIBUTE1 through TAB_ATTRIBUTE15; every generic
        // column starts hidden and the display setup later shows only the ones it enables.
        for (int i=1; i<16; i++)
        {
            oaTabAttribute = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("TAB_ATTRIBUTE"+i);
            oaTabAttribute.setRendered(false);
            if (pageContext.isLoggingEnabled (STATEMENT) )
            { pageContext.writeDiagnostics(moduleName, "++++++++ HIDE TAB_ATTRIBUTE" + i, STATEMENT); }
        }

        // Get the OAWeb beans for the 5 dattributes
        OAMessageStyledTextBean oaDTabAttribute = null;
        // Same pass for the five date columns, TAB_DATTRIBUTE1 through TAB_DATTRIBUTE5, since i
        // stops before 6.
        for (int i=1; i<6; i++)
        {
            oaDTabAttribute = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("TAB_DATTRIBUTE"+i);
            oaDTabAttribute.setRendered(false);
            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "++++++++  HIDE TAB_DATTRIBUTE" + i, STATEMENT); }
        }

        // Set Auxilary Ref Number Rendered to be False
        OAMessageStyledTextBean oaTabAuxRefNo = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("TAB_AUXILIARY_REFERENCE_NUMBER");
        // The auxiliary reference, partner document and message initiator columns are hidden here
        // as well and can be shown again by the display-setup loop below.
        oaTabAuxRefNo.setRendered(false);
        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName, "++++++++  HIDE TAB_AUXILIARY_REFERENCE_NUMBER", STATEMENT); }

        // Set Partner Document Number Rendered to be False
        OAMessageStyledTextBean oaTabPartnerDocNo = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("TAB_PARTNER_DOCUMENT_NUMBER");
        oaTabPartnerDocNo.setRendered(false);
        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName, "++++++++  HIDE TAB_PARTNER_DOCUMENT_NUMBER", STATEMENT); }

        // Set Message Initiator Rendered to be False
        OAMessageStyledTextBean oaTabMsgInitiator = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("TAB_MESSAGE_INITIATOR");
        oaTabMsgInitiator.setRendered(false);
        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName, "++++++++  HIDE TAB_MESSAGE_INITIATOR", STATEMENT); }

        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName,"++++++++++++ GENERIC FIELDS IN A TABLE HIDDEN", STATEMENT); }

        // This Section enables the table generic fields depending on values of the parameters

        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName,"++++++++++++ VALUES DETERMINING DISPLAY SETUP", STATEMENT); }

        // Variables used for Deciding on display setup
        String strApplication = pageContext.getParameter("ClnChApplicationid");
        // These are the posted values of the search choices; on a first render none has been
        // posted and all three are usually null.
        String strCollStd = pageContext.getParameter("ClnChCollabStandard");
        String strCollType = pageContext.getParameter("ClnChCollabTypeId");

        // Starts as true and turns false only when all three setup keys are null.
        boolean isGeneric = true;


        if (pageContext.isLoggingEnabled(STATEMENT))
        {
            StringBuffer strBuffer = new StringBuffer();

            strBuffer.append("Parameter Values Used For Display SetUp:");
            strBuffer.append("Application ID       \t->" + strApplication);
            strBuffer.append("Collaboration Standard ->" + strCollStd);
            strBuffer.append("Collaboration Type   \t->" + strCollType);

            pageContext.writeDiagnostics(moduleName,strBuffer.toString(),STATEMENT);
        }

        // For restricted external users the hidden defaults written above replace the posted
        // application and standard, so the display setup follows the enforced values and not
        // whatever the request carried.
        if ((strRestricted != null) && (strRestricted.trim().equals("Y")) && (strSource != null) && (strSource.trim().equals("EXT")))
        {
            strApplication = pageContext.getParameter("ClnChAppIdDefault");
            strCollStd = pageContext.getParameter("ClnChCollabStdDefault");

            if (pageContext.isLoggingEnabled(STATEMENT))
            {
                StringBuffer strBuffer = new StringBuffer();

                strBuffer.append("Parameter Values Used For Display SetUp With Security:");
                strBuffer.append("Application ID       \t->" + strApplication);
                strBuffer.append("Collaboration Standard ->" + strCollStd);

                pageContext.writeDiagnostics(moduleName,strBuffer.toString(),STATEMENT);
            }
        }

        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName, "++++++++  ADVANCE SEARCH/RESULT MADE GENERIC ?", STATEMENT); }

        // Only null counts as missing here, so an empty posted string still leaves isGeneric true;
        // for example, application "", standard null and type null run queryDisplaySetUp with an
        // empty application id.
        if ((strApplication == null) && (strCollStd == null) && (strCollType == null))
        { isGeneric = false; }

        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName, "++++++++  ADVANCE SEARCH/RESULT MADE GENERIC (True/False) " + isGeneric, STATEMENT); }

        // When generic, the display rules are loaded and used twice: first for the results table
        // here, and later for the advanced search inputs if that region is disclosed.
        if (isGeneric)
        {
            // Defaults are not present. Thus get from value of strApplication, strCollStd, strCollType
            pageContext.getRootApplicationModule().invokeMethod("queryDisplaySetUp", new Serializable[]{strApplication,strCollStd,strCollType});

            OAViewObject displayCndVO = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("ClnChDisplayCndVO");

            // The count is kept only for the diagnostics below.
            int rowCount = displayCndVO.getRowCount();

            if (pageContext.isLoggingEnabled(STATEMENT))
            {
                pageContext.writeDiagnostics(moduleName, "++++++++  ClnChDisplayCndVO Executed (True/False) " + displayCndVO.isExecuted(), STATEMENT);
                pageContext.writeDiagnostics(moduleName, "++++++++  ClnChDisplayCndVO Rows Returned         " + rowCount, STATEMENT);
            }

            // Rows whose SearchEnabled is "Y" decide the search inputs; the array is kept in
            // displayCndVORow so that the advanced search block can log its length.
            displayCndVORow = displayCndVO.getFilteredRows("SearchEnabled", new String("Y"));
            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "++++++++  ChDisplayCndVO FILTERED ROWS SRCH " + displayCndVORow.length, STATEMENT); }

            // If no search fields are defined then Document Number is displayed as a Generic Field
            if (displayCndVORow.length == 0)
            {
                OAMessageLovInputBean bean = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("ClnChDocumentnum");
                bean.setRendered(true);
            }

            // Rows enabled for display in the results table
            Row[] rowResult = displayCndVO.getFilteredRows("DisplayEnabledResultsTable", new String("Y"));
            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "++++++++  ChDisplayCndVO FILTERED ROWS RSLT " + rowResult.length, STATEMENT); }

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "++++++++  ENABLE THE RESULTS TABLE SECTION", STATEMENT); }

            for (int i=0; i<rowResult.length; i++)
            {
                // ClnColumns names the column and DisplayLabel gives the header text; both are
                // cast to String and used without a null check.
                String sColNameResult = (String) rowResult[i].getAttribute("ClnColumns");
                String sColValueResult = (String) rowResult[i].getAttribute("DisplayLabel");
                if (pageContext.isLoggingEnabled(STATEMENT))
                {
                    pageContext.writeDiagnostics(moduleName, "++++++++  ATTRIBUTE NAME  :" + sColNameResult, STATEMENT);
                    pageContext.writeDiagnostics(moduleName, "++++++++  ATTRIBUTE VALUE :" + sColValueResult, STATEMENT);
                }

                // Only the known column names are mapped; "DATTRIBUTE3" does not start with
                // "ATTRIBUTE", so the two prefix tests never overlap.
                if (sColNameResult.startsWith("ATTRIBUTE") || sColNameResult.startsWith("DATTRIBUTE") || sColNameResult.equals("DOCUMENT_NUMBER") || sColNameResult.equals("AUXILIARY_REFERENCE_NUMBER") || sColNameResult.equals("PARTNER_DOCUMENT_NUMBER") || sColNameResult.equals("MESSAGE_INITIATOR"))
                {
                    // The bean id comes from prefixing the column name, so "ATTRIBUTE7" maps to
                    // "TAB_ATTRIBUTE7" and "MESSAGE_INITIATOR" to "TAB_MESSAGE_INITIATOR"; the
                    // page must define a matching TAB_ bean for every name that passes the test
                    // above.
                    OAMessageStyledTextBean oaTab = (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("TAB_" + sColNameResult);
                    oaTab.setLabel(sColValueResult);
                    oaTab.setRendered(true);
                    if (pageContext.isLoggingEnabled(STATEMENT))
                    { pageContext.writeDiagnostics(moduleName, "++++++++  ATTRIBUTE ENABLED  :" + sColNameResult, STATEMENT); }
                }
            }

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "++++++++  RESULTS TABLE SECTION ENABLED", STATEMENT); }
        }

        // Implementing Hide - Show Feature

        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName, "++++++++++++ IMPLEMENTING HIDE/SEARCH FEATURE ", STATEMENT); }


        // The hide/show region holds the advanced search inputs, and ClnChGobutton is the
        // simple-search Go button whose visibility follows the region's state.
        OADefaultHideShowBean bean = (OADefaultHideShowBean) webBean.findIndexedChildRecursive("AdvancedSrchRN");
        OASubmitButtonBean golink = (OASubmitButtonBean) webBean.findIndexedChildRecursive("ClnChGobutton");

        // With partial rendering off, opening or closing the region posts the whole page;
        // processFormRequest then forwards to the current page on the show or hide event, so this
        // method runs again with the new disclosed state.
        bean.setPartialRenderMode("none");

        // isDisclosed reads the region's current open or closed state from the page context, and
        // that state picks one of the two branches below.
        boolean isDisclosed = bean.isDisclosed(pageContext);

        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName, "++++++++++++ HIDE/SHOW DISCLOSED ? " + isDisclosed, STATEMENT); }

        // In the open branch the Go button is hidden, every advanced input is hidden, and the
        // display rules then show the enabled ones again.
        if (isDisclosed)
        {
            golink.setRendered(false);

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "++++++++++++ DISCLOSE GENERIC FIELDS IN A ADVANCE SEARCH RGN", STATEMENT); }

            // Get the OAWeb beans for the 15 attributes
            OAMessageTextInputBean oaAttribute = null;
            // Hides the fifteen text inputs ATTRIBUTE1 through ATTRIBUTE15; the ids here have no
            // TAB_ prefix because these are search inputs, not table columns.
            for (int i=1; i<16; i++)
            {
                oaAttribute = (OAMessageTextInputBean) webBean.findIndexedChildRecursive("ATTRIBUTE"+i);
                oaAttribute.setRendered(false);
                if (pageContext.isLoggingEnabled (STATEMENT) )
                { pageContext.writeDiagnostics(moduleName, "++++++++ HIDE ATTRIBUTE" + i, STATEMENT); }
            }
            // Get the OAWeb beans for the 5 dattributes
            OAMessageDateFieldBean oaDAttribute = null;
            // Hides the five date inputs DATTRIBUTE1 through DATTRIBUTE5.
            for (int i=1; i<6; i++)
            {
                oaDAttribute = (OAMessageDateFieldBean) webBean.findIndexedChildRecursive("DATTRIBUTE"+i);
                oaDAttribute.setRendered(false);
                if (pageContext.isLoggingEnabled (STATEMENT) )
                { pageContext.writeDiagnostics(moduleName, "++++++++ HIDE DATTRIBUTE" + i, STATEMENT); }
            }

            OAMessageTextInputBean oaAuxRefNo = (OAMessageTextInputBean) webBean.findIndexedChildRecursive("AUXILIARY_REFERENCE_NUMBER");
            oaAuxRefNo.setRendered(false);
            if (pageContext.isLoggingEnabled (STATEMENT) )
            { pageContext.writeDiagnostics(moduleName, "++++++++ HIDE AUXILIARY_REFERENCE_NUMBER", STATEMENT); }

            OAMessageTextInputBean oaPartnerDocNo = (OAMessageTextInputBean) webBean.findIndexedChildRecursive("PARTNER_DOCUMENT_NUMBER");
            oaPartnerDocNo.setRendered(false);
            if (pageContext.isLoggingEnabled (STATEMENT) )
            { pageContext.writeDiagnostics(moduleName, "++++++++ HIDE PARTNER_DOCUMENT_NUMBER", STATEMENT); }

            OAMessageLovInputBean oaMessageInitiator = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("MESSAGE_INITIATOR");
            oaMessageInitiator.setRendered(false);
            if (pageContext.isLoggingEnabled (STATEMENT) )
            { pageContext.writeDiagnostics(moduleName, "++++++++ HIDE MESSAGE_INITIATOR", STATEMENT); }

            // Document Number
            OAMessageLovInputBean oaDocumentNoFrom = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("DOCUMENT_NUMBER_FROM");
            // The document number range inputs start hidden too and appear only when a setup row
            // names DOCUMENT_NUMBER.
            oaDocumentNoFrom.setRendered(false);
            if (pageContext.isLoggingEnabled (STATEMENT) )
            { pageContext.writeDiagnostics(moduleName, "++++++++ HIDE DOCUMENT_NUMBER_FROM", STATEMENT); }

            OAMessageLovInputBean oaDocumentNoTo = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("DOCUMENT_NUMBER_TO");
            oaDocumentNoTo.setRendered(false);
            if (pageContext.isLoggingEnabled (STATEMENT) )
            { pageContext.writeDiagnostics(moduleName, "++++++++ HIDE DOCUMENT_NUMBER_TO", STATEMENT); }

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "++++++++++++ GENERIC FIELDS IN A ADVANCE SEARCH RGN HIDDEN", STATEMENT); }

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "++++++++  ADVANCE SEARCH MADE GENERIC (True/False) " + isGeneric, STATEMENT); }

            // isGeneric still holds the value worked out before the results table was set up, so
            // the advanced inputs follow the same three keys.
            if (isGeneric)
            {
                if (pageContext.isLoggingEnabled(STATEMENT))
                {
                    pageContext.writeDiagnostics(moduleName, "++++++++  GENERIC ADVACNE SEARCH........start", STATEMENT);
                    pageContext.writeDiagnostics(moduleName, "++++++++  ChDisplayCndVO FILTERED ROWS SRCH " + displayCndVORow.length, STATEMENT);
                }

                // The display setup is queried again with the same three values before filtering,
                // so this block works from a fresh ClnChDisplayCndVO result.
                pageContext.getRootApplicationModule().invokeMethod("queryDisplaySetUp", new Serializable[]{strApplication,strCollStd,strCollType});
                OAViewObject displayCndVO = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("ClnChDisplayCndVO");
                // The returned count is thrown away; only the filter on the next line is used.
                displayCndVO.getRowCount();
                Row[] rowresult = displayCndVO.getFilteredRows("SearchEnabled", new String("Y"));
                // If no search fields are defined then Document Number is displayed as a Generic Field
                if (rowresult.length == 0)
                { oaDocumentNoFrom = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("ClnChDocumentnum"); oaDocumentNoFrom.setRendered(true); }

                for (int i=0; i<rowresult.length; i++)
                {
                    String sColName = (String) rowresult[i].getAttribute("ClnColumns");
                    String sColValue = (String) rowresult[i].getAttribute("DisplayLabel");

                    if (pageContext.isLoggingEnabled(STATEMENT))
                    {
                        pageContext.writeDiagnostics(moduleName, "++++++++  ATTRIBUTE NAME  :" + sColName, STATEMENT);
                        pageContext.writeDiagnostics(moduleName, "++++++++  ATTRIBUTE VALUE :" + sColValue, STATEMENT);
                    }

                    // The column name is used as the input's bean id without a prefix, for example
                    // "ATTRIBUTE4" names the ATTRIBUTE4 text input.
                    if (sColName.startsWith("ATTRIBUTE"))
                    {
                        OAMessageTextInputBean oaAttributeGen  = (OAMessageTextInputBean) webBean.findIndexedChildRecursive(sColName);
                        oaAttributeGen.setLabel(sColValue);
                        oaAttributeGen.setRendered(true);
                    }
                    // Date attributes map to date field beans, which is why this test is kept
                    // apart from the text-attribute test above.
                    if (sColName.startsWith("DATTRIBUTE"))
                    {
                        OAMessageDateFieldBean oaDAttributeGen  = (OAMessageDateFieldBean) webBean.findIndexedChildRecursive(sColName);
                        oaDAttributeGen.setLabel(sColValue);
                        oaDAttributeGen.setRendered(true);
                    }
                    // DOCUMENT_NUMBER turns into a range: a label of "Order Number" shows as
                    // "Order Number (From)" and "Order Number (To)" on the two LOVs.
                    if (sColName.equals("DOCUMENT_NUMBER"))
                    {
                        OAMessageLovInputBean oaDocumentNoFromGen = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("DOCUMENT_NUMBER_FROM");
                        oaDocumentNoFromGen.setLabel(sColValue + " (From)");
                        oaDocumentNoFromGen.setRendered(true);

                        OAMessageLovInputBean oaDocumentNoToGen = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("DOCUMENT_NUMBER_TO");
                        oaDocumentNoToGen.setLabel(sColValue + " (To)");
                        oaDocumentNoToGen.setRendered(true);
                        // When the range is shown the single Document Number LOV is hidden, so the
                        // user never gets both forms of the same criterion.
                        oaDocumentNoFrom = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("ClnChDocumentnum"); 
                        oaDocumentNoFrom.setRendered(false);
                        if (pageContext.isLoggingEnabled(STATEMENT))
                        { pageContext.writeDiagnostics(moduleName, "++++++++  DISBLE THE MAIN DOCUMENT NUMBER", STATEMENT); }
                    }

                    if (sColName.equals("AUXILIARY_REFERENCE_NUMBER"))
                    {
                        OAMessageTextInputBean oaAuxRefNoGen = (OAMessageTextInputBean) webBean.findIndexedChildRecursive("AUXILIARY_REFERENCE_NUMBER");
                        oaAuxRefNoGen.setLabel(sColValue);
                        oaAuxRefNoGen.setRendered(true);
                    }

                    if (sColName.equals("PARTNER_DOCUMENT_NUMBER"))
                    {
                        OAMessageTextInputBean oaPartnerDocNoGen = (OAMessageTextInputBean) webBean.findIndexedChildRecursive("PARTNER_DOCUMENT_NUMBER");
                        oaPartnerDocNoGen.setLabel(sColValue);
                        oaPartnerDocNoGen.setRendered(true);
                    }

                    // The message initiator input is a LOV, so it is cast to
                    // OAMessageLovInputBean, unlike the text inputs above it.
                    if (sColName.equals("MESSAGE_INITIATOR"))
                    {
                        OAMessageLovInputBean oaMessageInitiatorGen = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("MESSAGE_INITIATOR");
                        oaMessageInitiatorGen.setLabel(sColValue);
                        oaMessageInitiatorGen.setRendered(true);
                    }
                }

                if (pageContext.isLoggingEnabled(STATEMENT))
                { pageContext.writeDiagnostics(moduleName, "++++++++  GENERIC ADVACNE SEARCH........end", STATEMENT); }
            }
        }
        else
        {
            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "++++++++++++ HIDE GENERIC FIELDS IN A ADVANCE SEARCH RGN", STATEMENT); }
            // In the closed branch the simple search is used: the Go button and the single
            // Document Number LOV are shown, and the generic inputs keep their page defaults.
            golink.setRendered(true);
            OAMessageLovInputBean oaSearchDocumentNum = (OAMessageLovInputBean) webBean.findIndexedChildRecursive("ClnChDocumentnum");
            oaSearchDocumentNum.setRendered(true);
        }

        // Reinitiate the selected documents once the user has confirmed
        String Strresend = pageContext.getParameter("resend");
        
        if (Strresend != null && Strresend.equals("Y"))
        {
            String documentInfo = (String)pageContext.getSessionValue("page");

            //call the function for reitiation of the document.
            String yesURL = "/OA_HTML/"+"OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_MAIN_SEARCH_PAGE&refresh=Y&retainAM=Y";
            // The reinitiate method on the application module returns "Success" when it works; any
            // other string is shown to the user as the COLLID token of the error message.
            String result = (String)pageContext.getApplicationModule(webBean).invokeMethod("reinitiate");

            // Writing the literal first means a null result also takes the error branch instead of
            // failing on equals.
            if (!"Success".equals(result))
            {
                MessageToken[] tokens = { new MessageToken("COLLID", result) };
                // Error dialog with one button that goes to yesURL; keeping the menu and page
                // layout shows the dialog inside the page's usual frame.
                OADialogPage dialogPage = new OADialogPage(OAException.ERROR,null,null,yesURL,null);
                dialogPage.setDescriptionMessage(new OAException("FND", "ECX_CH_RESEND_ERR_COLL", tokens, OAException.ERROR, null));
                dialogPage.setReuseMenu(true);
                dialogPage.setReusePageLayout(true);
                pageContext.redirectToDialogPage(dialogPage);
            }
            else
            {
                // Prepare a confirmation message
                OADialogPage dialogPage = new OADialogPage(OAException.INFORMATION,null,null,yesURL,null);
                dialogPage.setDescriptionMessage(new OAException("FND", "ECX_CH_RESEND_CONFIRM", null, OAException.CONFIRMATION, null));
                pageContext.redirectToDialogPage(dialogPage);
            }
        }

        is_refresh_reqd = pageContext.getParameter("refresh");
        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName,"..Refreshing of the page is required ="+is_refresh_reqd, STATEMENT); }
        
        // Only the exact value "Y" triggers the refresh; null, empty or any other value leaves the
        // current search results as they are.
        if ((is_refresh_reqd != null) && (!(is_refresh_reqd.equals(""))) &&
            (is_refresh_reqd.equals("Y")))
        {
            try
            {
                if (pageContext.isLoggingEnabled(STATEMENT))
                { pageContext.writeDiagnostics(moduleName,"Just before the ClnCHSearchVO is refreshed", STATEMENT); }

                //Refreshing the ClnCHSearchVO
                OAViewObject oaViewObject = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("ClnCHSearchVO");
                // executeQuery runs ClnCHSearchVO again with the criteria it already holds, so
                // rows changed by a reinitiate show their new state.
                oaViewObject.executeQuery();

                if (pageContext.isLoggingEnabled(STATEMENT))
                { pageContext.writeDiagnostics(moduleName,"Just after the ClnCHSearchVO is refreshed", STATEMENT); }
            }
            catch(Exception e)
            {
                if (pageContext.isLoggingEnabled(EXCEPTION))
                { pageContext.writeDiagnostics(moduleName,"Exception encountered while refreshing ClnCHSearchVO", EXCEPTION); }
                
                // Displaying the error message
                oracle.apps.fnd.framework.OAException oaexpcollstatus =
                new oracle.apps.fnd.framework.OAException("FND", "ECX_CH_ERROR", null, OAException.ERROR, null);
                // putDialogMessage puts the error on the rendered page rather than redirecting.
                pageContext.putDialogMessage(oaexpcollstatus);
            }
        }
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        // Despite the name, true means every check has passed so far; each failed date or document
        // check below sets it to false, and only true lets the search run.
        boolean validationFails = true;

        // The session copy of "source" is used because the form post may not repeat the parameter
        // that processRequest saved; the request parameter read a few lines below is only logged.
        String strSource = (String) pageContext.getSessionValue("source");



        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName, "++++++++++++ ENTERING THE PROCESS FORM REQUEST ", STATEMENT); }

        if (pageContext.isLoggingEnabled(STATEMENT))
        { pageContext.writeDiagnostics(moduleName,"...Entered processFormRequest in ClnCHMainSearchCO..." , STATEMENT);}
        // The framework's event parameter holds the submitted event name; "search" is the Go
        // action handled further down.
        String eventName = pageContext.getParameter(pageContext.EVENT_PARAM);
        String source = pageContext.getParameter("source");

        if (pageContext.isLoggingEnabled(PROCEDURE))
        { pageContext.writeDiagnostics(moduleName,"Event Name " + eventName + " Source " + source, PROCEDURE);}
        // Reinitiate the documents selected in the results table
        if (pageContext.getParameter("Reinitiate")!=null)
        {
              if (pageContext.isLoggingEnabled(STATEMENT))
              { pageContext.writeDiagnostics(moduleName,"Reinitiate action invoked from advance search page", STATEMENT);}

              OAViewObject oaViewObject = (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("ClnCHSearchVO");
              // Only rows in the view object's current range are scanned, so selections are
              // gathered from the rows loaded in that range.
              Row[] rows = oaViewObject.getAllRowsInRange();
              String select = null;
              String docNoStr ="";
              oracle.jbo.domain.Number id;

              for (int i=0; i< rows.length; i++)
              {
                  select = (String)rows[i].getAttribute("Selectflag");
                  if ((select != null)&&("Y".equals(select)))
                  {
                      id = (oracle.jbo.domain.Number)rows[i].getAttribute("Collid");
                      // Ids of selected rows are joined with a trailing comma; selecting Collid
                      // 101 and 205 gives "101,205,".
                      docNoStr += id.stringValue() + ",";
                  }
              }


              // This code removes the , from the last
              int strRightL = docNoStr.lastIndexOf(",");
              if (strRightL == -1)
              {
                  throw new OAException("FND","ECX_SELECT_DOC_NUM_ERR");
              }
              
              // Cutting at the last comma removes the trailing separator: "101,205," has its last
              // comma at index 7, leaving "101,205" for the COLLID token.
              docNoStr = docNoStr.substring(0,strRightL);
              
              MessageToken[] tokens = {new MessageToken("COLLID",docNoStr)};

              OAException error = new OAException("FND","ECX_CH_REINITATE_CONFIRMATION",tokens);
              // Yes reloads with resend=Y, which makes processRequest call reinitiate; No sends
              // resend with an empty value, which fails the "Y" test, so only the refresh happens.
              String yesURL = "OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_MAIN_SEARCH_PAGE&addBreadCrumb=RP&refresh=Y&resend=Y&retainAM=Y";
              String noURL = "OA.jsp?page=/oracle/apps/fnd/wf/cln/webui/CLN_MAIN_SEARCH_PAGE&addBreadCrumb=RP&refresh=Y&resend=&retainAM=Y";
              if (pageContext.isLoggingEnabled(STATEMENT))
              {
                  pageContext.writeDiagnostics(moduleName,"yesURL:"+yesURL, STATEMENT);
                  pageContext.writeDiagnostics(moduleName,"noURL:"+noURL, STATEMENT);
              }

              if (pageContext.isLoggingEnabled(PROCEDURE))
              { pageContext.writeDiagnostics(moduleName,"EXITING " + moduleName + ".processFormRequest",PROCEDURE);  }
              // Both URLs are prefixed with "/OA_HTML/" to make them absolute; the dialog shows
              // the confirmation message with its list of ids.
              pageContext.redirectToDialogPage(OAException.CONFIRMATION,error, null, "/OA_HTML/"+yesURL , "/OA_HTML/"+noURL);

              return;
       }
       String subevent = pageContext.getParameter("event");
       // Show and hide events from the advanced search region forward to the current page with
       // messages ignored, so processRequest rebuilds the fields for the new disclosed state.
       if("show".equals(subevent) || "hide".equals(subevent))
       { pageContext.setForwardURLToCurrentPage(null,true,"S",OAWebBeanConstants.IGNORE_MESSAGES); }

       if ("search".equals(eventName))
        {
            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "Inside the functionality block when the GO button is clicked", STATEMENT); }

            // Every criterion is read straight from its input bean's posted parameter; missing
            // inputs give null, which the blank checks below treat as empty.
            String strApplication = pageContext.getParameter("ClnChApplicationid");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strApplication " + strApplication, STATEMENT); }

            String strDocumentNumFrom = pageContext.getParameter("DOCUMENT_NUMBER_FROM");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strDocumentNumFrom " + strDocumentNumFrom, STATEMENT); }

            String strDocumentNumTo = pageContext.getParameter("DOCUMENT_NUMBER_TO");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strDocumentNumTo " + strDocumentNumTo, STATEMENT); }

            String strInitiationDateFrom = pageContext.getParameter("ClnChInitiationdatefrom");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strInitiationDateFrom " + strInitiationDateFrom, STATEMENT); }

            String strInitiationDateTo = pageContext.getParameter("ClnChInitiationdateto");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strInitiationDateTo " + strInitiationDateTo, STATEMENT); }

            String strCollaborationId = pageContext.getParameter("ClnChCollaborationid");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strCollaborationId " + strCollaborationId, STATEMENT); }

            String strCollaborationType = pageContext.getParameter("ClnChCollabTypeId");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strCollaborationType " + strCollaborationType, STATEMENT); }

            // The hidden defaults are read here too, although only the external-user fallbacks
            // below use the values returned by later getParameter calls.
            String strCollStdDefault = pageContext.getParameter("ClnChCollabStdDefault");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strCollStdDefault " + strCollStdDefault, STATEMENT); }

            String strApplicationDefault = pageContext.getParameter("ClnChAppIdDefault");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strApplicationDefault " + strApplicationDefault, STATEMENT); }

            String strDocumentOwner = pageContext.getParameter("MESSAGE_INITIATOR");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strDocumentOwner " + strDocumentOwner, STATEMENT); }

            String strTradingPartner = pageContext.getParameter("ClnChTradingpartner");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strTradingPartner " + strTradingPartner, STATEMENT); }

            String strCollaborationStatus = pageContext.getParameter("ClnChCollaborationstatus");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strCollaborationStatus " + strCollaborationStatus, STATEMENT); }

            String strDisposition = pageContext.getParameter("ClnChDisposition");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strDisposition " + strDisposition, STATEMENT); }

            String strCollStd = pageContext.getParameter("ClnChCollabStandard");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strCollStd " + strCollStd, STATEMENT); }

            String strDocNum = pageContext.getParameter("ClnChDocumentnum");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strDocNum " + strDocNum, STATEMENT); }

            String strOrg = pageContext.getParameter("ClnChOrg");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strOrg " + strOrg, STATEMENT); }

            String strAuxRefNo = pageContext.getParameter("AUXILIARY_REFERENCE_NUMBER");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAuxRefNo " + strAuxRefNo, STATEMENT); }

            String strPartDocNumber = pageContext.getParameter("PARTNER_DOCUMENT_NUMBER");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strPartDocNumber " + strPartDocNumber, STATEMENT); }

            String strAttr1 = pageContext.getParameter("ATTRIBUTE1");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr1 " + strAttr1, STATEMENT); }

            String strAttr2 = pageContext.getParameter("ATTRIBUTE2");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr2 " + strAttr2, STATEMENT); }

            String strAttr3 = pageContext.getParameter("ATTRIBUTE3");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr3 " + strAttr3, STATEMENT); }

            String strAttr4 = pageContext.getParameter("ATTRIBUTE4");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr4 " + strAttr4, STATEMENT); }

            String strAttr5 = pageContext.getParameter("ATTRIBUTE5");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr5 " + strAttr5, STATEMENT); }

            String strAttr6 = pageContext.getParameter("ATTRIBUTE6");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr6 " + strAttr6, STATEMENT); }

            String strAttr7 = pageContext.getParameter("ATTRIBUTE7");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr7 " + strAttr7, STATEMENT); }

            String strAttr8 = pageContext.getParameter("ATTRIBUTE8");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr8 " + strAttr8, STATEMENT); }

            String strAttr9 = pageContext.getParameter("ATTRIBUTE9");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr9 " + strAttr9, STATEMENT); }

            String strAttr10 = pageContext.getParameter("ATTRIBUTE10");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr10 " + strAttr10, STATEMENT); }

            String strAttr11 = pageContext.getParameter("ATTRIBUTE11");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr11 " + strAttr11, STATEMENT); }

            String strAttr12 = pageContext.getParameter("ATTRIBUTE12");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr12 " + strAttr12, STATEMENT); }

            String strAttr13 = pageContext.getParameter("ATTRIBUTE13");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr13 " + strAttr13, STATEMENT); }

            String strAttr14 = pageContext.getParameter("ATTRIBUTE14");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr14 " + strAttr14, STATEMENT); }

            String strAttr15 = pageContext.getParameter("ATTRIBUTE15");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strAttr15 " + strAttr15, STATEMENT); }

            String strDAttr1 = pageContext.getParameter("DATTRIBUTE1");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strDattr1 " + strDAttr1, STATEMENT); }

            String strDAttr2 = pageContext.getParameter("DATTRIBUTE2");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strDattr2 " + strDAttr2, STATEMENT); }

            String strDAttr3 = pageContext.getParameter("DATTRIBUTE3");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strDattr3 " + strDAttr3, STATEMENT); }

            String strDAttr4 = pageContext.getParameter("DATTRIBUTE4");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strDattr4 " + strDAttr4, STATEMENT); }

            String strDAttr5 = pageContext.getParameter("DATTRIBUTE5");

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName, "==== strDattr5 " + strDAttr5, STATEMENT); }

            // For external users with no posted standard, the hidden default written by
            // processRequest fills the gap, so a locked choice still restricts the search.
            if ((strCollStd == null) && (strSource != null) && (strSource.trim().equals("EXT")))
            {
                strCollStd = pageContext.getParameter("ClnChCollabStdDefault");

                if (pageContext.isLoggingEnabled(STATEMENT))
                { pageContext.writeDiagnostics(moduleName, "==== strCollStd Defaulted " + strCollStd, STATEMENT); }
            }

            if ((strApplication == null) && (strSource != null) && (strSource.trim().equals("EXT")))
            {
                strApplication = pageContext.getParameter("ClnChAppIdDefault");

                if (pageContext.isLoggingEnabled(STATEMENT))
                { pageContext.writeDiagnostics(moduleName, "==== strApplication Defaulted " + strApplication, STATEMENT); }
            }

            // If every criterion is null or only whitespace, a warning message is shown and the
            // method returns without querying; filling any one field, even just the single
            // document number, lets the search go on.
            if (
            ((strApplication == null) || (strApplication.trim().length() == 0)) &&
            ((strDocumentNumFrom == null) || (strDocumentNumFrom.trim().length() == 0)) &&
            ((strDocumentNumTo == null) || (strDocumentNumTo.trim().length() == 0)) &&
            ((strInitiationDateFrom == null) || (strInitiationDateFrom.trim().length() == 0)) &&
            ((strInitiationDateTo == null) || (strInitiationDateTo.trim().length() == 0)) &&
            ((strCollaborationId == null) || (strCollaborationId.trim().length() == 0)) &&
            ((strCollaborationType == null) || (strCollaborationType.trim().length() == 0)) &&
            ((strDocumentOwner == null) || (strDocumentOwner.trim().length() == 0)) &&
            ((strTradingPartner == null) || (strTradingPartner.trim().length() == 0)) &&
            ((strCollaborationStatus == null) || (strCollaborationStatus.trim().length() == 0)) &&
            ((strDisposition == null) || (strDisposition.trim().length() == 0)) &&
            ((strCollStd == null) || (strCollStd.trim().length() == 0)) &&
            ((strDocNum == null) || (strDocNum.trim().length() == 0)) &&
            ((strOrg == null) || (strOrg.trim().length() == 0)) &&
            ((strPartDocNumber == null) || (strPartDocNumber.trim().length() == 0)) &&
            ((strAuxRefNo == null) || (strAuxRefNo.trim().length() == 0)) &&
            ((strAttr1 == null) || (strAttr1.trim().length() == 0)) &&
            ((strAttr2 == null) || (strAttr2.trim().length() == 0)) &&
            ((strAttr3 == null) || (strAttr3.trim().length() == 0)) &&
            ((strAttr4 == null) || (strAttr4.trim().length() == 0)) &&
            ((strAttr5 == null) || (strAttr5.trim().length() == 0)) &&
            ((strAttr6 == null) || (strAttr6.trim().length() == 0)) &&
            ((strAttr7 == null) || (strAttr7.trim().length() == 0)) &&
            ((strAttr8 == null) || (strAttr8.trim().length() == 0)) &&
            ((strAttr9 == null) || (strAttr9.trim().length() == 0)) &&
            ((strAttr10 == null) || (strAttr10.trim().length() == 0)) &&
            ((strAttr11 == null) || (strAttr11.trim().length() == 0)) &&
            ((strAttr12 == null) || (strAttr12.trim().length() == 0)) &&
            ((strAttr13 == null) || (strAttr13.trim().length() == 0)) &&
            ((strAttr14 == null) || (strAttr14.trim().length() == 0)) &&
            ((strAttr15 == null) || (strAttr15.trim().length() == 0)) &&
            ((strDAttr1 == null) || (strDAttr1.trim().length() == 0)) &&
            ((strDAttr2 == null) || (strDAttr2.trim().length() == 0)) &&
            ((strDAttr3 == null) || (strDAttr3.trim().length() == 0)) &&
            ((strDAttr4 == null) || (strDAttr4.trim().length() == 0)) &&
            ((strDAttr5 == null) || (strDAttr5.trim().length() == 0))
                )
            {
                OAException MandatoryFieldMissing = new OAException("FND", "ECX_NO_BLIND_QUERIES",null, OAException.WARNING, null);

                pageContext.putDialogMessage(MandatoryFieldMissing);
                return;
            }



            if (pageContext.isLoggingEnabled(STATEMENT))
            {
                StringBuffer strBuffer = new StringBuffer();
                strBuffer.append("Parameters :");
                strBuffer.append("Application ID       \t->" + strApplication);
                strBuffer.append("Document Number From \t->" + strDocumentNumFrom);
                strBuffer.append("Document Number To   \t->" + strDocumentNumTo);
                strBuffer.append("Initiation Date From \t->" + strInitiationDateFrom);
                strBuffer.append("Initiation Date To   \t->" + strInitiationDateTo);
                strBuffer.append("Collaboration ID     \t->" + strCollaborationId);
                strBuffer.append("Collaboration Type   \t->" + strCollaborationType);
                strBuffer.append("Document Owner       \t->" + strDocumentOwner);
                strBuffer.append("Trading Partner      \t->" + strTradingPartner);
                strBuffer.append("Collaboration status \t->" + strCollaborationStatus);
                strBuffer.append("Disposition          \t->" + strDisposition);
                strBuffer.append("Collaboration Standard   ->" + strCollStd);
                strBuffer.append("Document Number          ->" + strDocNum);
                strBuffer.append("Organization\t\t        ->" + strOrg);
                strBuffer.append("Auxiliary Ref Number     ->" + strAuxRefNo);
                strBuffer.append("Partnet Doc Number       ->" + strPartDocNumber);
                strBuffer.append("Attribute1               ->" + strAttr1);
                strBuffer.append("Attribute2               ->" + strAttr2);
                strBuffer.append("Attribute3               ->" + strAttr3);
                strBuffer.append("Attribute4               ->" + strAttr4);
                strBuffer.append("Attribute5               ->" + strAttr5);
                strBuffer.append("Attribute6               ->" + strAttr6);
                strBuffer.append("Attribute7               ->" + strAttr7);
                strBuffer.append("Attribute8               ->" + strAttr8);
                strBuffer.append("Attribute9               ->" + strAttr9);
                strBuffer.append("Attribute10              ->" + strAttr10);
                strBuffer.append("Attribute11              ->" + strAttr11);
                strBuffer.append("Attribute12              ->" + strAttr12);
                strBuffer.append("Attribute13              ->" + strAttr13);
                strBuffer.append("Attribute14              ->" + strAttr14);
                strBuffer.append("Attribute15              ->" + strAttr15);
                strBuffer.append("Dattribute1              ->" + strDAttr1);
                strBuffer.append("Dattribute2              ->" + strDAttr2);
                strBuffer.append("Dattribute3              ->" + strDAttr3);
                strBuffer.append("Dattribute4              ->" + strDAttr4);
                strBuffer.append("Dattribute5              ->" + strDAttr5);

                pageContext.writeDiagnostics(moduleName, strBuffer.toString(), STATEMENT);
            }

            if(pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName,"+++++++  Validation Of Dates ...... ",STATEMENT); }

            // These hold the parsed dates so that the order check can compare them after both
            // fields have been checked.
            Date strFromDate_local = null, strToDate_local = null;


            // Check that the initiation dates can be parsed
            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName,"Checking Of Dates......",STATEMENT); }

            if((strInitiationDateFrom != null) && !("".equals(strInitiationDateFrom.trim())))
            {
                // stringToDate returns null for text it cannot parse in the user's date format;
                // that puts an error message and marks validation failed, but checking goes on so
                // that every message is collected.
                if ( (strFromDate_local=pageContext.getOANLSServices().stringToDate( strInitiationDateFrom ))  == null)
                {
                    //show error page OAException
                    pageContext.putDialogMessage(
                    new OAException("FND", "ECX_CH_INVALID_DATE_FRMT", null,OAException.ERROR,null));
                    validationFails  = false;
                }

            }
            // The same check for the other date field, then the order of both dates
            if((strInitiationDateTo != null) && !("".equals(strInitiationDateTo.trim())))
            {
                if ( (strToDate_local=pageContext.getOANLSServices().stringToDate( strInitiationDateTo ))  == null)
                {
                    //show error page OAException
                    pageContext.putDialogMessage(
                    new OAException("FND", "ECX_CH_INVALID_DATE_FRMT", null,OAException.ERROR,null));
                    validationFails  = false;
                }// end if

                if((strInitiationDateFrom != null) && !("".equals(strInitiationDateFrom.trim())))
                {
                    // The order check needs both dates parsed; if either failed to parse, only the
                    // format error is reported.
                    if ( strFromDate_local != null && strToDate_local != null && (strFromDate_local.after(strToDate_local))  )
                    {

                        //put the error profile : ECX_CH_INVALID_DATES

                        if (pageContext.isLoggingEnabled(EXCEPTION))
                        {     pageContext.writeDiagnostics(moduleName,"**** ERROR :From Date appears after to date ****",EXCEPTION);    }

                        //show error page OAException
                        pageContext.putDialogMessage(
                        new OAException("FND", "ECX_CH_INVALID_DATES", null,OAException.ERROR,null));

                        validationFails = false;
                    }
                }

            }// end if to date




            //++++++++++++++++++++++++++++++++++++Validation for Document Number Can Be Added here ++++++++++++++++++++++++++++++++++++++++++++//

            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName,"+++++++  Validation Of Document Numbers ...... ",STATEMENT); }
            // The range check applies only when both bounds are non-blank; a single bound is
            // passed on unchecked.
            if((strDocumentNumFrom != null) && !("".equals(strDocumentNumFrom.trim())) &&
            (strDocumentNumTo != null) && !("".equals(strDocumentNumTo.trim()))
            )
            {
                // Plain string comparison is used, so "100" sorts before "99" and passes, while
                // "B1" to "A9" is rejected.
                if ( strDocumentNumFrom.compareTo(strDocumentNumTo)  > 0)
                {
                    //put the error profile : ECX_CH_INVALID_DATA
                    //show error page OAException
                    if (pageContext.isLoggingEnabled(EXCEPTION))
                    {     pageContext.writeDiagnostics(moduleName,"**** ERROR :Document Number From has greater value then the Document NUmber To Field****",EXCEPTION);    }

                    pageContext.putDialogMessage(
                    new OAException("FND", "ECX_CH_INVALID_DATA", null,OAException.ERROR,null));

                    validationFails = false;
                }
            }


            // Every message put above has already been queued, so a failed validation ends the
            // request showing those messages and runs no query.
            if (validationFails)
            {

                // Query the display setup if it has not been executed yet and an
                // Application ID, Collab Std or Collab Type is given
                if (!((OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("ClnChDisplayCndVO")).isExecuted() &&
                ((strApplication != null && !strApplication.trim().equals("")) ||
                (strCollStd != null && !strCollStd.trim().equals("")) ||
                (strCollaborationType != null && !strCollaborationType.trim().equals(""))))

                {
                    pageContext.getRootApplicationModule().invokeMethod("queryDisplaySetUp", new Serializable[]{strApplication,strCollStd,strCollaborationType});
                    if (pageContext.isLoggingEnabled(STATEMENT))
                    { pageContext.writeDiagnostics(moduleName,"+++++++  ClnChDisplayCndVO Eeecuted  ...... ",STATEMENT); }
                }

                // Any non-null single document number, even an empty one, replaces both range
                // bounds, so the single field is searched as a From-To range on the same value.
                if (strDocNum != null)
                {
                    strDocumentNumFrom = strDocNum;
                    strDocumentNumTo  = strDocNum;
                }

                if (pageContext.isLoggingEnabled(STATEMENT))
                { pageContext.writeDiagnostics(moduleName,"Before the query method is invoked...",STATEMENT);}

                // The 35 values are positional and must match the parameter order of
                // initAdvanceSearchQuery: 15 fixed criteria, then ATTRIBUTE1 to 15, then
                // DATTRIBUTE1 to 5; dates go as the raw strings entered.
                pageContext.getRootApplicationModule().invokeMethod("initAdvanceSearchQuery", new Serializable[]
                {
                strApplication,
                strDocumentNumFrom,
                strDocumentNumTo,
                strInitiationDateFrom,
                strInitiationDateTo,
                strCollaborationId,
                strCollaborationType,
                strDocumentOwner,
                strTradingPartner,
                strCollaborationStatus,
                strDisposition,
                strCollStd,
                strOrg,
                strAuxRefNo,
                strPartDocNumber,
                strAttr1,
                strAttr2,
                strAttr3,
                strAttr4,
                strAttr5,
                strAttr6,
                strAttr7,
                strAttr8,
                strAttr9,
                strAttr10,
                strAttr11,
                strAttr12,
                strAttr13,
                strAttr14,
                strAttr15,
                strDAttr1,
                strDAttr2,
                strDAttr3,
                strDAttr4,
                strDAttr5,
                }
                );


                // OAPB sets the page branding, and redirected=Y is added to the forwarded request.
                HashMap hashtable = new HashMap();
                hashtable.put("OAPB","CLN_SCTC_BRAND");
                hashtable.put("redirected","Y");
                // Forwarding to the current page with the application module kept lets
                // processRequest render the results of the query just run.
                pageContext.setForwardURLToCurrentPage(hashtable, true, "S", (byte) 0);
            }
            if (pageContext.isLoggingEnabled(STATEMENT))
            { pageContext.writeDiagnostics(moduleName,
           "After the query method is invoked...",STATEMENT); }
        }
    }//end method
}//end class
