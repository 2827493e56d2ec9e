/*
 * Controls the header region for creating or updating a single agent through the EditAgentVO view
 * object of the page's application module. processRequest commits and confirms when Mode is U, and
 * confirms a create when Mode is C. It then either queries the agent by AgentGUID or inserts a new
 * AGENT row with default queue handler, protocol and status. A non-empty clearIt parameter instead
 * redirects to a URL saved in the transaction under TO_EDIT_AGENT. processFormRequest handles only
 * Apply. An existing agent goes through a warning dialog whose OK button reloads with Mode=U,
 * while a new agent is committed at once and reloaded with Mode=C.
 */
package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.wf.bes.util.BeanUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;

public class BesEditAgentHeaderCO extends OAControllerImpl
{

    public static final String RCS_ID = "$Header: BesEditAgentHeaderCO.java 120.2 2008/09/19 06:08:20 devuser3 ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

    public BesEditAgentHeaderCO()
    {
    }

    public void processRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processRequest(pageContext, webBean);
        String mode = pageContext.getParameter("Mode");
        String clearIt = pageContext.getParameter("clearIt");
        if("U".equals(mode))
        {
            // The commit runs on the reload rather than on Apply, so an update is saved only after
            // the user accepts the dialog.
            pageContext.getApplicationModule(webBean).getTransaction().commit();
            pageContext.putDialogMessage(new OAException("FND", "WF_BES_AGENTUPDATECONFIRMATION", null, OAException.CONFIRMATION, null));
        } else
        if("C".equals(mode))
            pageContext.putDialogMessage(new OAException("FND", "WF_BES_AGENTINSERTCONFIRMATION", null, OAException.CONFIRMATION, null));
        BeanUtils.adjustInputMaxLength(webBean, 30, "Name");
        BeanUtils.adjustInputMaxLength(webBean, 80, "DisplayName");
        BeanUtils.adjustInputMaxLength(webBean, 240, "Description");
        BeanUtils.adjustInputMaxLength(webBean, 240, "Address");
        BeanUtils.adjustInputMaxLength(webBean, 240, "QueueHandler");
        OAHeaderBean header = (OAHeaderBean)webBean;
        OAViewObject agentVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("EditAgentVO");
        String agentGuid = pageContext.getParameter("AgentGUID");
        if(agentGuid != null)
        {
            // Mode C with a GUID is the reload after a create, so only the title changes and no
            // query runs.
            if("C".equals(mode))
                header.setText(pageContext, pageContext.getMessage("FND", "WF_BESEDITAGENTHEADERCREATE", null));
            else
            {
                header.setText(pageContext, pageContext.getMessage("FND", "WF_BESEDITAGENTHEADERUPDATE", null));
                Serializable queryArgs[] = {
                    agentGuid
                };
                agentVO.invokeMethod("queryByGUID", queryArgs);
            }
        } else
        {
            header.setText(pageContext, pageContext.getMessage("FND", "WF_BESEDITAGENTHEADERCREATE", null));
            // Any clearIt value, even an empty one, skips inserting a blank row. Only a non-empty
            // value triggers the redirect below, so an empty clearIt leaves the create page with
            // no new row.
            if(clearIt == null)
            {
                // New-agent defaults: Type AGENT and queue handler WF_EVENT_QH go on the row;
                // SQLNET protocol and ENABLED status go on the choice beans.
                Row row = agentVO.createRow();
                row.setAttribute("Type", "AGENT");
                row.setAttribute("QueueHandler", "WF_EVENT_QH");
                agentVO.insertRow(row);
                ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("Protocol")).setDefaultValue("SQLNET");
                ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("Status")).setDefaultValue("ENABLED");
            }
        }
        if(clearIt != null && !clearIt.equals(""))
            pageContext.setRedirectURL((String)pageContext.getTransactionValue("TO_EDIT_AGENT"), false, "RS");
    }

    public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
    {
        super.processFormRequest(pageContext, webBean);
        OAViewObject agentVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("EditAgentVO");
        String agentGuid = pageContext.getParameter("AgentGUID");
        // Only Apply is handled; any other submit does nothing in this controller.
        if(pageContext.getParameter("Apply") != null)
            if(agentGuid != null)
            {
                String currentUrl = getCurrentUrl(agentGuid);
                String agentName = (String)agentVO.getCurrentRow().getAttribute("Name");
                // Existing agent: nothing is committed here. The dialog names the agent, its OK
                // URL adds Mode=U so processRequest commits, and No reloads without a mode.
                OADialogPage dialogPage = new OADialogPage();
                dialogPage.setMessageType(OAException.WARNING);
                MessageToken tokens[] = {
                    new MessageToken("AGENT_NAME", agentName)
                };
                dialogPage.setInstructionMessage(new OAException("FND", "WF_BES_CONFIRMUPDATE_AGENT", tokens));
                dialogPage.setOkButtonUrl(currentUrl + "&Mode=U");
                dialogPage.setNoButtonUrl(currentUrl);
                pageContext.redirectToDialogPage(dialogPage);
            } else
            {
                ((OAPlsqlViewObjectImpl)agentVO).setPreparedForExecution(true);
                pageContext.getApplicationModule(webBean).getTransaction().commit();
                String guid = ((Raw)agentVO.getCurrentRow().getAttribute("Guid")).stringValue();
                pageContext.setRedirectURL(getCurrentUrl(guid) + "&Mode=C", true, "Y");
            }
    }

    private String getCurrentUrl(String guid)
    {
        // AgentGUID is appended directly, so the base URL from StringUtils must already end with a
        // separator.
        return StringUtils.getEditAgentURL() + "AgentGUID=" + guid;
    }

}
