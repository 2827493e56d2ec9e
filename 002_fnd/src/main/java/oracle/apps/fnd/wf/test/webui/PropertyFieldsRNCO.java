/*
 * Adds a user list of values beneath the "mailerRole" item when the page's root application module
 * allows it. Form submissions get only the superclass handling.
 */
package oracle.apps.fnd.wf.test.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.wf.test.server.TestFwkMailerUrlAccessAMImpl;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;

@SuppressWarnings("unchecked")
public class PropertyFieldsRNCO extends OAControllerImpl 
{

    public static final String RCS_ID = "$Header: PropertyFieldsRNCO.java 120.2 2008/12/30 14:10:59 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


    public void processRequest(OAPageContext pageContext, OAWebBean webBean) 
	{
	
        super.processRequest(pageContext, webBean);
        
        // The cast requires the root application module to be a TestFwkMailerUrlAccessAMImpl; any
        // other type throws ClassCastException here.
        TestFwkMailerUrlAccessAMImpl mailerAM =
        (TestFwkMailerUrlAccessAMImpl) pageContext.getRootApplicationModule();

        // if mailerAM exists and mailerRoleRendered is not false
        if (mailerAM != null && !Boolean.FALSE.equals(mailerAM.getMailerRoleRendered())) 
        {
          // Reached when getMailerRoleRendered() returns null or TRUE; only an explicit FALSE
          // skips adding the list.
          OADBTransaction txn = mailerAM.getOADBTransaction();
          NtfUtil ntfUtil = new NtfUtil(mailerAM, txn);

          OAMessageStyledTextBean messageBean;
          // The region must contain an OAMessageStyledTextBean with ID "mailerRole" somewhere
          // below webBean for the next call to succeed.
          messageBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("mailerRole");
          // NtfUtil builds the user LOV, which is attached as a child of the mailerRole bean so
          // that it renders inside that item.
          messageBean.addIndexedChild(ntfUtil.getUserLOV(pageContext, "mailerRoleFormValue", null,
              "/oracle/apps/fnd/wf/test/webui/TestFwkMailerUrlAccessPG", "0"));
        }
    }


    public void processFormRequest(OAPageContext pageContext, OAWebBean bean) 
	{
        super.processFormRequest(pageContext, bean);
    }
    

}
