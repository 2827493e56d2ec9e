/*
 * Drives the single-event edit region with the same two-step flow as the group region.
 * processFormRequest turns Apply into an update confirmation dialog or, for a new event, commits
 * and redirects, and processRequest then acts on the Mode in the resulting URL. Mode U commits the
 * pending edit, while Mode C only confirms an insert that is already committed. EditEventVO holds
 * the event row, and disableFields decides which inputs stay editable from the DATAMERGE user
 * check and the event's customization level.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageLovInputBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.wf.bes.util.BeanUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;

//---------------------------------------------------------------------------
//
// REMARKS:
// This is the controller class for BesEditEventHeader Page
//---------------------------------------------------------------------------
public class BesEditEventHeaderCO extends OAControllerImpl
{
    public static final String RCS_ID = "$Header: BesEditEventHeaderCO.java 120.1 2012/01/23 06:50:26 devuser ship $";
    public static final boolean RCS_ID_RECORDED =
                                  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");


    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {    
        super.processRequest(pageContext, webBean);

        final String MODE_UPDATE = "U";
        final String MODE_CREATE = "C";
        String sMode = pageContext.getParameter("Mode");

        // The commit runs before queryEventByGUID below re-runs the query, so the edit confirmed
        // on the dialog is saved before the row is reloaded.
        if ( MODE_UPDATE.equals(sMode) )
        {
            pageContext.getApplicationModule(webBean).getTransaction().commit();
            pageContext.putDialogMessage
                ( new OAException("FND", "WF_BES_EVENTUPDATECONFIRMATION", null, OAException.CONFIRMATION, null));
        }
        else if(MODE_CREATE.equals(sMode) )
        {   pageContext.putDialogMessage
                ( new OAException("FND", "WF_BES_EVENTINSERTCONFIRMATION", null, OAException.CONFIRMATION, null));
        }

        // These lengths are set on every request, whatever the Mode.
        BeanUtils.adjustInputMaxLength(webBean, 240, "Name");
        BeanUtils.adjustInputMaxLength(webBean, 80, "DisplayName");
        BeanUtils.adjustInputMaxLength(webBean, 240, "GenerateFunction");
        BeanUtils.adjustInputMaxLength(webBean, 2000, "Description");
        
        OAViewObject headerVO =
                       (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("EditEventVO");

        OAHeaderBean oHeaderLayout = (OAHeaderBean) webBean;
        String sGroupGUID = pageContext.getParameter("EventGUID");
        String sUserName = pageContext.getApplicationModule(webBean).getOADBTransaction().getUserName();
        boolean isDataMerge = "DATAMERGE".equalsIgnoreCase(sUserName);
        
        if (sGroupGUID != null)
        {
            if ( MODE_CREATE.equals(sMode) )
            {
                oHeaderLayout.setText(pageContext,
                                pageContext.getMessage("FND", "WF_BESEDITEVENTHEADERCREATE", null));
                // Without a customization level parameter, treat the event as level C
                String sCurrentCustomizationLevel;
                // CLevel is supplied by the redirect after a create commit. If it is absent, "C"
                // is assumed, which is the level that locks the most fields.
                sCurrentCustomizationLevel = pageContext.getParameter("CLevel");
                if (sCurrentCustomizationLevel == null )
                {
                   sCurrentCustomizationLevel = "C";
                }

                disableFields(webBean, isDataMerge, sCurrentCustomizationLevel);
            }
            else // Running in Update mode
            {
                oHeaderLayout.setText(pageContext,
                                pageContext.getMessage("FND", "WF_BESEDITEVENTHEADERUPDATE", null));

                // We have to check the customization level here also to disable
                // fields
                Serializable params[] = { sGroupGUID };
                headerVO.invokeMethod("queryEventByGUID", params);
                String sCurrentCustomizationLevel, sLicensedFlag;

                // The first row is taken whenever any row matches. With no match, both the level
                // and the licensed flag are empty strings, so for non-DATAMERGE users only
                // CustLevel is locked.
                OARow currentEvent = (headerVO.getRowCount() > 0 ?
                                      (OARow) headerVO.first() : null);

                sCurrentCustomizationLevel =
                  (currentEvent == null ? "" :
                   (String) currentEvent.getAttribute("CustLevel"));
                sLicensedFlag = 
                  (currentEvent == null ? "" :
                   (String) currentEvent.getAttribute("LicensedFlag"));
                 // A licensed flag of "N" adds a further message, built with type value 1,
                 // alongside any update or insert confirmation queued above.
                 if ("N".equals(sLicensedFlag)) 
                    pageContext.putDialogMessage
                    ( new OAException("FND", "WF_BES_NOLICENSE_EVT", null, (byte) 1, null));

                disableFields(webBean, isDataMerge, sCurrentCustomizationLevel);

            }
        }
        else
        {
            oHeaderLayout.setText(pageContext,
                            pageContext.getMessage("FND", "WF_BESEDITEVENTHEADERCREATE", null));
            // No GUID means a new event. A blank row of Type EVENT is inserted, with Status
            // defaulting to ENABLED and CustLevel to U.
            Row r = headerVO.createRow();
            r.setAttribute("Type","EVENT");

            OAMessageChoiceBean status =(OAMessageChoiceBean)webBean.findIndexedChildRecursive("Status") ;
            status.setDefaultValue("ENABLED");            
            
            OAMessageChoiceBean customizationlevel = ((OAMessageChoiceBean) webBean.findIndexedChildRecursive("CustLevel"));
            customizationlevel.setDefaultValue("U");
            // The row itself gets level U, so the event is saved as U while the choice is
            // read-only.
            if(!isDataMerge)
            {
                r.setAttribute("CustLevel", "U");
                customizationlevel.setReadOnly(true);
            }
            headerVO.insertRow(r);
        }
    }

    /**
     * Only Apply is handled here, and any other submit does nothing beyond the superclass.
     */
    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);

        OAViewObject headerVO =
            (OAViewObject) pageContext.getApplicationModule(webBean).findViewObject("EditEventVO");

        String sGroupGUID = pageContext.getParameter("EventGUID");

        if(pageContext.getParameter("Apply") != null )
        {

            // Test for sGroupGUID should be the first
            // Because this covers both DATAMERGE and CUST cases

            if(null != sGroupGUID)
            {
                String sCurrUrlToUpdate = getCurrentUrl(sGroupGUID);
                String sEventName = (String)headerVO.getCurrentRow().getAttribute("Name");
                OADialogPage page = new OADialogPage();
                page.setMessageType(OAException.WARNING);
                MessageToken token[] =
                { new MessageToken("EVENT_NAME",sEventName) };

                page.setInstructionMessage
                   (new OAException("FND", "WF_BES_CONFIRMUPDATE_EVENT",token));
                // OK reloads with Mode=U so processRequest commits. No reloads without a Mode, so
                // nothing is saved. No CLevel is sent because update mode re-reads the level from
                // the queried row.
                page.setOkButtonUrl(sCurrUrlToUpdate + "&Mode=U");
                page.setNoButtonUrl(sCurrUrlToUpdate);

                pageContext.redirectToDialogPage(page);

            }
            else // Creating a new event
            {
                //Supply the flag.
                ((OAPlsqlViewObjectImpl) headerVO).setPreparedForExecution(true);

                //Commit the new event.
                pageContext.getApplicationModule(webBean).getTransaction().commit();
                // Guid is read as a Raw from the current row after the commit. Its string form
                // becomes the EventGUID of the redirect.
                String sCurrentGUID = ((Raw)headerVO.getCurrentRow().
                        getAttribute("Guid")).stringValue();

                // We pass the page mode and customization level again since this
                // is VERY IMPORTANT for the correct enabling/disabling of fields
                String sCustomizationLevel = (String)headerVO.getCurrentRow().getAttribute("CustLevel");

                // Mode=C with the saved CustLevel makes processRequest show the insert
                // confirmation and lock fields for that level without querying.
                pageContext.setRedirectURL(getCurrentUrl(sCurrentGUID) + "&Mode=C" +"&CLevel=" + sCustomizationLevel, true, "Y");
            }
        }
    }

    // Format the current URL

    private String getCurrentUrl(String sGUID)
    {
        // The GUID is appended directly to the base URL with no Mode, and callers add "&Mode=U" or
        // "&Mode=C&CLevel=" themselves.
        String url = StringUtils.getEditEventURL();
        url = url+"EventGUID=" + sGUID;
        return url;
    }

    /**
     * Leaves every field editable for a DATAMERGE user. Otherwise CustLevel is always read-only,
     * levels C and L also lock the six text fields and OwnerTag, and only C locks Status. For
     * example, "U" or "" locks only CustLevel.
     */
    private void disableFields(OAWebBean webBean, boolean isDataMergeUser, String sCurrentCustomizationLevel)
    {

         if(!isDataMergeUser)
         {
            // Only DATAMERGE users can change the customization level.
            ((OAMessageChoiceBean) webBean.findIndexedChildRecursive("CustLevel")).setReadOnly(true);

            if ("C".equals(sCurrentCustomizationLevel)
                 || "L".equals(sCurrentCustomizationLevel))
            {
                String[] sFieldsToReadOnly = { "Name", "DisplayName", "Description", "GenerateFunction",  "OwnerName", "JavaGenerateFunction" };

                // The bound 6 equals the length of sFieldsToReadOnly. Each name must resolve to a
                // text input bean, or the cast fails.
                for ( int i = 0; i < 6; i ++ )
                {
                    ((OAMessageTextInputBean) webBean.findIndexedChildRecursive(sFieldsToReadOnly[i])).setReadOnly(true);
                }

                ((OAMessageLovInputBean) webBean.findIndexedChildRecursive("OwnerTag")).setReadOnly(true);

                if ("C".equals(sCurrentCustomizationLevel))
                {

                    ((OAMessageChoiceBean) webBean.findIndexedChildRecursive("Status")).setReadOnly(true);
                }
            }
         }
    }
}
