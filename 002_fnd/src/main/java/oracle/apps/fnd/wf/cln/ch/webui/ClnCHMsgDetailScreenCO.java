/*
 * Shows the message detail for the record named by the clnDetailId request parameter.
 * processRequest clears the detail view object's where clause and bind values, then, when an id is
 * present, filters on colldtlid, binds the id and titles the page with the clnunqid parameter. The
 * query is executed only when that filter was set, and a failure shows an error dialog instead of
 * rows.
 */
package oracle.apps.fnd.wf.cln.ch.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

public class ClnCHMsgDetailScreenCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ClnCHMsgDetailScreenCO.java 120.0 2005/10/06 19:30:34 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

		String cDetailId       	= null;
        String unqId            = null;
		String sWhereClause 	= "";
		// clnDetailId selects the record; clnunqid is used only in the page title and may be null.
		cDetailId 		    	= pageContext.getParameter("clnDetailId");
        unqId 		    	    = pageContext.getParameter("clnunqid");

        String strClassName     = "oracle.apps.fnd.wf.cln.ch.webui.ClnCHMsgDetailScreenCO";
        OAPageLayoutBean plBean = (OAPageLayoutBean)webBean;

		if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
				pageContext.writeDiagnostics(strClassName,"...Entered processRequest in ClnCHMsgDetailScreenCO...",OAFwkConstants.STATEMENT);


		if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
			pageContext.writeDiagnostics(strClassName,"...Collaboration Detail ID Received..."+cDetailId,OAFwkConstants.STATEMENT);

		OAViewObject chMsgDetailScreenVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnCHMsgDetailScreenVO");
		// Clearing first keeps an earlier request's filter or bind value from reaching this query.
		chMsgDetailScreenVO.setWhereClauseParams(null);
		chMsgDetailScreenVO.setWhereClause(null);

		if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
				pageContext.writeDiagnostics(strClassName,"...View obtained using ClnCHMsgDetailScreenVO...",OAFwkConstants.STATEMENT);

		if (cDetailId != null && !cDetailId.equals(""))
		{
			// The :1 placeholder is filled by bind index 0 set on the next line, so the clause and
			// the parameter must change together.
			sWhereClause = " colldtlid = :1";
			chMsgDetailScreenVO.setWhereClauseParam(0, cDetailId);
               MessageToken[] tokens = new MessageToken[1];
               tokens[0] = new MessageToken("UNQID", unqId, true);
               // The UNQID token carries the clnunqid value into the ECX_CH_EVT_DET_PG_TITLE
               // message; without an id, the title stays unchanged.
               String pageTitle = pageContext.getMessage("FND","ECX_CH_EVT_DET_PG_TITLE", tokens);
               OAPageLayoutBean.setTitle(plBean, pageTitle);

		}

		if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
				pageContext.writeDiagnostics( strClassName ,"...where clause obtained as  ---"+sWhereClause  , OAFwkConstants.STATEMENT);

		// Without an id the clause is still empty, so the query is not executed here at all.
		if(sWhereClause!=null && !sWhereClause.equals(""))
		{
			chMsgDetailScreenVO.setWhereClause(sWhereClause);

			try
			{
				if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
						pageContext.writeDiagnostics(strClassName,"...Before execute query....",OAFwkConstants.STATEMENT);

				chMsgDetailScreenVO.executeQuery();

				if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
						pageContext.writeDiagnostics(strClassName,"...After execute query....",OAFwkConstants.STATEMENT);
			}

			catch (Exception e)
			{
					if(pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
							pageContext.writeDiagnostics(strClassName,"*****...EXCEPTION...*****"+e, OAFwkConstants.EXCEPTION);

					if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
							pageContext.writeDiagnostics(strClassName,"Exiting processRequest in ClnCHMsgDetailScreenCO with exception...",OAFwkConstants.PROCEDURE);

					// The error is shown as a dialog message and no return follows, so the method
					// goes on to write the success diagnostic below.
					pageContext.putDialogMessage(new OAException("FND", "ECX_CH_ERROR", null, OAException.ERROR, null));
			}
		}

		if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
				pageContext.writeDiagnostics(strClassName,"Exiting processRequest in ClnCHMsgDetailScreenCO with success...",OAFwkConstants.PROCEDURE);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Form submissions get only the superclass handling.
    super.processFormRequest(pageContext, webBean);
  }
}
