/*
 * Controls the header region for creating or updating an agent group, using the EditAgentGroupsVO
 * group view object and the AgentGroupsAgentsVO member view object of the page's application
 * module. processRequest reacts to the Mode value left by an earlier round trip: it commits for U,
 * deletes flagged member rows for D, and shows the matching message. It then sets input lengths
 * and the agents table. Finally it either queries the group and its agents by AgentGUID or inserts
 * a blank GROUP row. processFormRequest handles Apply, AddAgentsToGroup and Delete. Updates and
 * deletions pass through a warning dialog whose OK button reloads this page with Mode U or D,
 * while a new group is committed at once and reloaded with Mode C.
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
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.bes.util.BeanUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.cabo.ui.beans.form.FormValueBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;

public class BesEditAgentGroupsHeaderCO extends OAControllerImpl
{

  public static final String RCS_ID = "$Header: BesEditAgentGroupsHeaderCO.java 120.0 2005/05/07 11:37:08 devuser2 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  public BesEditAgentGroupsHeaderCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
      // Single-letter codes read from the Mode parameter. U follows an accepted update dialog, C a
      // create, D an accepted delete dialog, N a delete with nothing selected, and A shows the add
      // confirmation.
      String modeUpdate = "U";
      String modeCreate = "C";
      String modeDelete = "D";
      String modeAdd = "A";
      String modeNone = "N";
      OAViewObject groupVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("EditAgentGroupsVO");
      OAViewObject agentsVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("AgentGroupsAgentsVO");
      String mode = pageContext.getParameter("Mode");
      if(modeUpdate.equals(mode))
      {
          // An update is committed only here, after the user accepted the warning dialog whose OK
          // URL added Mode=U.
          pageContext.getApplicationModule(webBean).getTransaction().commit();
          pageContext.putDialogMessage(new OAException("FND", "WF_BES_AGENTGROUPUPDATECONFIRM", null, OAException.CONFIRMATION, null));
      } else
      if(modeCreate.equals(mode))
          pageContext.putDialogMessage(new OAException("FND", "WF_BES_AGENTGROUPINSERTCONFIRM", null, OAException.CONFIRMATION, null));
      else
      if(modeDelete.equals(mode))
      {
          // Count comes from the dialog's OK URL and only fills the COUNT token; a missing value
          // shows as 0. The rows removed are decided by deleteFlaggedRows with Y, not by this
          // number.
          String count = pageContext.getParameter("Count");
          if(count == null)
              count = "0";
          MessageToken tokens[] = {
              new MessageToken("COUNT", count)
          };
          agentsVO.invokeMethod("deleteFlaggedRows", new Serializable[] {
              "Y"
          });
          pageContext.putDialogMessage(new OAException("FND", "WF_BES_AGENTGROUPDELETECONFIRM", tokens, OAException.CONFIRMATION, null));
      } else
      if(modeNone.equals(mode))
          pageContext.putDialogMessage(new OAException("FND", "WF_BES_NOAGENTSELECTEDTODELETE", null, OAException.INFORMATION, null));
      else
      if(modeAdd.equals(mode))
          pageContext.putDialogMessage(new OAException("FND", "WF_BES_AGENTGROUPADDCONFIRM", null, OAException.CONFIRMATION, null));
      BeanUtils.adjustInputMaxLength(webBean, 30, "Name");
      BeanUtils.adjustInputMaxLength(webBean, 80, "DisplayName");
      BeanUtils.adjustInputMaxLength(webBean, 240, "Description");
      BeanUtils.adjustInputMaxLength(webBean, 30, "System");
      OATableBean agentsTable = (OATableBean)webBean.findIndexedChildRecursive("AgentsTable");
      agentsTable.setTableSelectionText(pageContext.getMessage("FND", "WF_BESAGENTSTBLSLCTEXT", null));
      agentsTable.setWidth("100%");
      // The controller sits on a header bean, so webBean is cast to OAHeaderBean to set its title.
      OAHeaderBean header = (OAHeaderBean)webBean;
      String agentGuid = pageContext.getParameter("AgentGUID");
      // A GUID in mode C is the reload after a create, so only the create title is set and no
      // query runs. Any other mode queries both the group and its agents with the same GUID.
      if(agentGuid != null)
      {
          if(modeCreate.equals(mode))
              header.setText(pageContext, pageContext.getMessage("FND", "WF_BESEDITAGTGRPHEADERCREATE", null));
          else
          {
              header.setText(pageContext, pageContext.getMessage("FND", "WF_BESEDITAGTGRPHEADERUPDATE", null));
              Serializable queryArgs[] = {
                  agentGuid
              };
              groupVO.invokeMethod("queryByGUID", queryArgs);
              agentsVO.invokeMethod("queryAgentsByGroupGUID", queryArgs);
          }
      } else
      {
          // No GUID means a new group. The agents table is emptied and a fresh GROUP row is
          // inserted. Adding agents is disabled since there is no group GUID to pass yet, status
          // defaults to ENABLED, and direction is fixed to IN both on screen and in the hidden
          // field.
          header.setText(pageContext, pageContext.getMessage("FND", "WF_BESEDITAGTGRPHEADERCREATE", null));
          agentsVO.invokeMethod("emptyDetails");
          Row row = groupVO.createRow();
          row.setAttribute("Type", "GROUP");
          groupVO.insertRow(row);
          ((OASubmitButtonBean)webBean.findIndexedChildRecursive("AddAgentsToGroup")).setDisabled(true);
          ((OAMessageChoiceBean)webBean.findIndexedChildRecursive("Status")).setDefaultValue("ENABLED");
          ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("DisplayDirection")).setText("IN");
          ((FormValueBean)webBean.findIndexedChildRecursive("HiddenDirection")).setValue("IN");
      }
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processFormRequest(pageContext, webBean);
      OAViewObject groupVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("EditAgentGroupsVO");
      OAViewObject agentsVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("AgentGroupsAgentsVO");
      String apply = pageContext.getParameter("Apply");
      String agentGuid = pageContext.getParameter("AgentGUID");
      // This is the base URL for the dialogs' OK and No buttons. The No button reloads it without
      // a Mode, so processRequest then shows no message and commits nothing.
      String updateUrl = getCurrentUrlToUpdate(agentGuid);
      if(apply != null)
      {
          if(agentGuid != null)
          {
              // Existing group: nothing is committed here. The dialog's OK URL adds Mode=U so that
              // processRequest commits on the reload.
              String groupName = (String)groupVO.getCurrentRow().getAttribute("Name");
              OADialogPage dialogPage = new OADialogPage();
              dialogPage.setMessageType(OAException.WARNING);
              MessageToken tokens[] = {
                  new MessageToken("AGENT_NAME", groupName)
              };
              dialogPage.setInstructionMessage(new OAException("FND", "WF_BES_CONFIRMUPDATE_AGENTGRP", tokens));
              dialogPage.setOkButtonUrl(updateUrl + "&Mode=U");
              dialogPage.setNoButtonUrl(updateUrl);
              pageContext.redirectToDialogPage(dialogPage);
          } else
          {
              ((OAPlsqlViewObjectImpl)groupVO).setPreparedForExecution(true);
              pageContext.getApplicationModule(webBean).getTransaction().commit();
              String guid = ((Raw)groupVO.getCurrentRow().getAttribute("Guid")).stringValue();
              pageContext.setRedirectURL(getCurrentUrl(guid), true, "Y");
          }
      } else
      if(pageContext.getParameter("AddAgentsToGroup") != null)
      {
          // Refresh=Y is put on the request before redirecting to the add-agents page with this
          // group's GUID.
          pageContext.putParameter("Refresh", "Y");
          pageContext.setRedirectURL(getAddAgentGroupUrl(agentGuid), true, "Y");
      } else
      if(pageContext.getParameter("Delete") != null)
      {
          OADialogPage dialogPage = new OADialogPage();
          dialogPage.setMessageType(OAException.WARNING);
          // Result has the form "<count>;<agent name>".
          String selection = (String)agentsVO.invokeMethod("countSelectedRecords");
          // For example, 1;AGENT_A gives separator 1, count 1 and name AGENT_A, so the one-agent
          // message is used. With 3;AGENT_A the many-agent message shows COUNT 3 and the name is
          // not used.
          int separator = selection.indexOf(';');
          int selectedCount = Integer.parseInt(selection.substring(0, separator));
          String selectedAgentName = selection.substring(separator + 1);
          String groupName = (String)groupVO.getCurrentRow().getAttribute("Name");
          if(selectedCount == 1)
          {
              MessageToken tokens[] = {
                  new MessageToken("AGENT_NAME", selectedAgentName), new MessageToken("GROUP_NAME", groupName)
              };
              dialogPage.setInstructionMessage(new OAException("FND", "WF_BES_CONFIRMDELETE_ONEAGENT", tokens));
              dialogPage.setOkButtonUrl(updateUrl + "&Mode=D&Count=" + selectedCount);
              dialogPage.setNoButtonUrl(updateUrl);
              pageContext.redirectToDialogPage(dialogPage);
          } else
          if(selectedCount > 1)
          {
              MessageToken tokens[] = {
                  new MessageToken("COUNT", selection.substring(0, separator)), new MessageToken("GROUP_NAME", groupName)
              };
              dialogPage.setInstructionMessage(new OAException("FND", "WF_BES_CONFIRMDELETE_MANYAGENT", tokens));
              dialogPage.setOkButtonUrl(updateUrl + "&Mode=D&Count=" + selectedCount);
              dialogPage.setNoButtonUrl(updateUrl);
              pageContext.redirectToDialogPage(dialogPage);
          } else
          {
              // With nothing selected no dialog is shown; the page reloads with Mode=N, which
              // shows an information message.
              pageContext.setRedirectURL(updateUrl + "&Mode=N", true, "Y");
          }
      }
  }

  private String getCurrentUrl(String guid)
  {
      // Reload URL after a create: mode C plus the new group's GUID.
      return StringUtils.getEditAgentGroupURL() + "&Mode=C&AgentGUID=" + guid;
  }

  private String getCurrentUrlToUpdate(String guid)
  {
      // AgentGUID is appended with no separator, so the base URL from StringUtils must already end
      // where a parameter can follow.
      return StringUtils.getEditAgentGroupURL() + "AgentGUID=" + guid;
  }

  private String getAddAgentGroupUrl(String guid)
  {
      // The group's GUID is handed to the add-agents page as GroupGUID, with no separator added
      // here.
      return StringUtils.getAddAgentToGroupURL() + "GroupGUID=" + guid;
  }
}
