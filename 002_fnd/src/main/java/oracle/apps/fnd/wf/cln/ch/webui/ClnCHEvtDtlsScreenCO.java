/*
 * Builds the read-only details page for the collaboration named by the clnId request parameter.
 * processRequest first hides every generic attribute field, the two extra reference number fields
 * and the message initiator list. When an id is given, it finds the matching row in the search
 * view object to get the document number, application, collaboration type and standard. Those
 * values, or the AppId, CollabStd and Colltype request parameters, drive a display setup query
 * whose enabled rows relabel and re-show chosen fields. A properties query then links the document
 * number to a function, and the details view object is queried by the id; a failed query ends the
 * request with an error dialog.
 */
package oracle.apps.fnd.wf.cln.ch.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;
import oracle.jbo.Row;
import oracle.jbo.domain.Number;

public class ClnCHEvtDtlsScreenCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ClnCHEvtDtlsScreenCO.java 120.1 2006/03/22 20:54:17 devuser noship $";
  /**
   * Evaluated when the class initialises, so the header string is registered with VersionInfo
   * before any request is handled.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass setup runs before any bean in the region is looked up or changed.
    super.processRequest(pageContext, webBean);

        String clnDetailId = null;
        String FndApplication = null;
        String sWhereClause = "";
        clnDetailId = pageContext.getParameter("clnId");
        String strClassName     = "oracle.apps.fnd.wf.cln.ch.webui.ClnCHEvtDtlsScreenCO";
         if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(strClassName,"++++++++++++ ENTERING THE PROCESS REQUEST ",OAFwkConstants.STATEMENT);

        // The cast requires this controller to sit on a page layout bean; any other bean type
        // throws ClassCastException here and at the later plBean cast.
        OABreadCrumbsBean breadCrumbsBean =
                (OABreadCrumbsBean)((OAPageLayoutBean)webBean).getBreadCrumbsLocator();
          // indexOf returns -1 when retainAM is absent, so the first breadcrumb gets retainAM=Y
          // appended once, and going back through it keeps the application module and the search
          // state it holds.
          if(breadCrumbsBean.getLinkDestination(0).indexOf("retainAM") <= 0 )
                breadCrumbsBean.replaceLinkDestination(pageContext,0,breadCrumbsBean.getLinkDestination(0)+"&retainAM=Y");

          if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(strClassName,"++++++++++++ COLLABORATION ID "+clnDetailId,OAFwkConstants.STATEMENT);

        String strColumnName = null;
        String strOAName = null;

        String FndCollabType = null;
        String FndCollabStandard = null;

         // Pick list caching is turned off for all three choice lists, so their values are fetched
         // again on each request instead of being served from a cached list.
         OAMessageChoiceBean oamsgChoiceBeanId =
                        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("MESSAGE_INITIATOR");
         oamsgChoiceBeanId.setPickListCacheEnabled(false);
               OAMessageChoiceBean oamsgChoiceBeanOrg =
                (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChOrg");
         oamsgChoiceBeanOrg.setPickListCacheEnabled(false);
         OAMessageChoiceBean oamsgChoiceBeanTp =
                (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ClnChTradingpartner");
         oamsgChoiceBeanTp.setPickListCacheEnabled(false);

        /**
        * hide all the generic fields first;
        * the ones in the display setup are shown again below
        */
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(strClassName,"++++++++++++ HIDE ALL THE GENERIC FIELDS IN SUMMARYREGION",OAFwkConstants.STATEMENT);

        // Runs for i = 1 to 15, hiding ATTRIBUTE1 through ATTRIBUTE15; each of these beans must
        // exist in the region or the call on the looked-up bean fails.
        for (int i=1; i<16;i++)
                {
                        strOAName = "ATTRIBUTE"+i;
                        ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive(strOAName)).setRendered(false);
                        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                                pageContext.writeDiagnostics(strClassName,"++++++++ HIDE ATTRIBUTE"+i,OAFwkConstants.STATEMENT);
                }
        // Runs for i = 1 to 5, hiding DATTRIBUTE1 through DATTRIBUTE5.
        for (int i=1; i<6;i++)
                {
                        strOAName = "DATTRIBUTE"+i;
                        ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive(strOAName)).setRendered(false);
                        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                                pageContext.writeDiagnostics(strClassName,"++++++++ HIDE DATTRIBUTE"+i,OAFwkConstants.STATEMENT);
                }

                ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("AUXILIARY_REFERENCE_NUMBER")).setRendered(false);
                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                                pageContext.writeDiagnostics(strClassName,"++++++++  HIDE AUXILIARY_REFERENCE_NUMBER",OAFwkConstants.STATEMENT);


                ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("PARTNER_DOCUMENT_NUMBER")).setRendered(false);
                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                                pageContext.writeDiagnostics(strClassName,"++++++++  HIDE PARTNER_DOCUMENT_NUMBER",OAFwkConstants.STATEMENT);


                // The same MESSAGE_INITIATOR bean found earlier; it stays hidden unless the
                // display setup below lists that column.
                OAMessageChoiceBean oamsgChoiceBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("MESSAGE_INITIATOR");
                oamsgChoiceBean.setRendered(false);
                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                                pageContext.writeDiagnostics(strClassName,"++++++++  HIDE MESSAGE_INITIATOR",OAFwkConstants.STATEMENT);

                OAPageLayoutBean plBean = (OAPageLayoutBean)webBean;

// All querying, the title and the field setup happen only for a non-blank clnId; otherwise the
// page renders with every generic field hidden and its default title.
if(null != clnDetailId && clnDetailId.trim().length() !=0 )
{
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(strClassName,"++++++++  GETTG THE VO HANDLE- ClnCHSearchVO",OAFwkConstants.STATEMENT);

        OAViewObject chSearchVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnCHSearchVO");
        // The search query is set up only if the view object has not run yet, with clnId as the
        // sixth of 35 positional arguments; if it already ran, for example on return from a search
        // with the application module kept, its existing rows are reused.
        if(!chSearchVO.isExecuted())
        {
          pageContext.getRootApplicationModule().invokeMethod(
           "initAdvanceSearchQuery", new Serializable[] { null, null,
               null, null, null, clnDetailId, null, null,
               null, null, null, null, null, null, null,
               null, null, null, null, null, null, null,
               null, null, null, null, null, null, null,
               null, null, null, null, null, null});
         }

        // Clearing the where clause and its parameters only affects the next execution; the loop
        // below walks the rows already fetched.
        chSearchVO.setWhereClauseParams(null);
        chSearchVO.setWhereClause(null);
        chSearchVO.first();
        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(strClassName,"...View obtained using ClnCHSearchVO...",OAFwkConstants.STATEMENT);

        // Linear scan from the first row that stops at the first match; the match compares the
        // text form of the numeric Collid with clnId, so Collid 1005 matches "1005" but not
        // "01005". With no match, the four values stay null and the title is left as it is.
        while(chSearchVO.getCurrentRow() != null)
        {
                if((((Number)chSearchVO.getCurrentRow().getAttribute("Collid")).stringValue()).equals(clnDetailId))
                {
                    String strFndDocId = (String)chSearchVO.getCurrentRow().getAttribute("Docno");
                        FndApplication = (String)chSearchVO.getCurrentRow().getAttribute("Appid");
                        FndCollabType = (String)chSearchVO.getCurrentRow().getAttribute("Colltype");
                        FndCollabStandard = (String)chSearchVO.getCurrentRow().getAttribute("CollaborationStandard");

                        MessageToken[] tokens = new MessageToken[1];
                        tokens[0] = new MessageToken("DOCNUM", strFndDocId, true);
                        // The title message gets the document number as its DOCNUM token and is
                        // used for both the browser window title and the page heading.
                        String pageTitle = pageContext.getMessage("FND","ECX_CH_EVENT_PG_TITLE", tokens);
                        plBean.setWindowTitle(pageTitle);
                        OAPageLayoutBean.setTitle(plBean, pageTitle);

                        break;
                }
                chSearchVO.next();
        }


        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
        {
                pageContext.writeDiagnostics(strClassName,"...strApplication_4_url..."+FndApplication,OAFwkConstants.STATEMENT);
                pageContext.writeDiagnostics(strClassName,"...strCollType_4_url......"+FndCollabType,OAFwkConstants.STATEMENT);
                pageContext.writeDiagnostics(strClassName,"...strCollStd_4_url......."+FndCollabStandard,OAFwkConstants.STATEMENT);
        }
  //Get the application module for the web bean
      OAViewObject chDisplayCndVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnChDisplayCndVO");
      // The display setup is queried on every request so that it follows the current
      // collaboration's application and standard.
                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(strClassName,"++++++++++++++++++ EXTERNAL APPLICATION CALLING +++++++++++++++++ ",OAFwkConstants.STATEMENT);

                String sAppId =  pageContext.getParameter("AppId");
                String sCollabStd = pageContext.getParameter("CollabStd");
                String sCollType = pageContext.getParameter("Colltype");

                // Only when all three parameters are null or blank are they defaulted from the
                // matched search row, with the collaboration type forced to null. If even one is
                // supplied, all three request values are used as they are, so AppId=200 with
                // nothing else queries with a null standard and type.
                if(((sAppId == null)||"".equals(sAppId.trim())) &&  ((sCollabStd == null)||"".equals(sCollabStd.trim())) && ((sCollType==null)||"".equals(sCollType.trim())))
                {
                        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        {
                                pageContext.writeDiagnostics(strClassName,"No parameter values obtained from the External Product Team",OAFwkConstants.STATEMENT);
                                pageContext.writeDiagnostics(strClassName,"Defaulting the parameters to the one obtained from the CH module for collaboration ID as "+clnDetailId,OAFwkConstants.STATEMENT);
                        }
                        sAppId = FndApplication;
                        sCollabStd = FndCollabStandard;
                        sCollType = null;

                }

                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {
                        pageContext.writeDiagnostics(strClassName,"++++++++++++++++++ APPLICATION ID   "+sAppId,OAFwkConstants.STATEMENT);
                        pageContext.writeDiagnostics(strClassName,"++++++++++++++++++ COLLAB STD       "+sCollabStd,OAFwkConstants.STATEMENT);
                        pageContext.writeDiagnostics(strClassName,"++++++++++++++++++ COLLAB TYPE      "+sCollType,OAFwkConstants.STATEMENT);

                }

                OAApplicationModule rootAm = pageContext.getRootApplicationModule();
                Serializable[] setupParams = {sAppId, sCollabStd, sCollType};
                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(strClassName,"++++++++++++++++++ CALL TO DISPLAY SETUP QUERY",OAFwkConstants.STATEMENT);

                // Runs the display setup query for these three values through the root application
                // module, which fills ClnChDisplayCndVO.
                rootAm.invokeMethod("queryDisplaySetUp", setupParams);
                // getRowCount makes the view object fetch its rows, so the in-memory filter below
                // sees the whole result.
                chDisplayCndVO.getRowCount();

         // Keeps only setup rows whose DisplayEnabledEventsScreen is "Y"; the other rows leave
         // their fields hidden.
         Row[] rsEvnt = chDisplayCndVO.getFilteredRows("DisplayEnabledEventsScreen",new String("Y"));
         if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(strClassName,"++++++++  ChDisplayCndVO FILTERED ROWS EVNT " + rsEvnt.length,OAFwkConstants.STATEMENT);

         for (int iCtr1=0; iCtr1<rsEvnt.length; iCtr1++)
         {
                // ClnColumns must equal the id of a bean in this region, since it is used directly
                // for the bean lookup; DisplayLabel becomes that field's label.
                strColumnName = (String)rsEvnt[iCtr1].getAttribute("ClnColumns");
                strOAName = (String)rsEvnt[iCtr1].getAttribute("DisplayLabel");

                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                {
                        pageContext.writeDiagnostics(strClassName,"++++++++  ATTRIBUTE NAME  :"+strColumnName,OAFwkConstants.STATEMENT);
                        pageContext.writeDiagnostics(strClassName,"++++++++  ATTRIBUTE VALUE :"+strOAName,OAFwkConstants.STATEMENT);
                }

                // Only the generic attribute columns and the three document number columns are
                // handled here, and MESSAGE_INITIATOR below; any other column name is ignored. The
                // ATTRIBUTE prefix test covers ATTRIBUTE1 to ATTRIBUTE15, and the DATTRIBUTE test
                // covers DATTRIBUTE1 to DATTRIBUTE5.
                if(strColumnName.startsWith("ATTRIBUTE")||strColumnName.startsWith("DATTRIBUTE")|| strColumnName.equals("DOCUMENT_NUMBER")|| strColumnName.equals("AUXILIARY_REFERENCE_NUMBER")|| strColumnName.equals("PARTNER_DOCUMENT_NUMBER"))
                {
                        OAMessageStyledTextBean oamsgstyletxtBean =
                        (OAMessageStyledTextBean)webBean.findIndexedChildRecursive(strColumnName);
                        oamsgstyletxtBean.setLabel(strOAName);
                        oamsgstyletxtBean.setRendered(true);
                        if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                                pageContext.writeDiagnostics(strClassName,"++++++++  ATTRIBUTE ENABLED  :"+strColumnName,OAFwkConstants.STATEMENT);

                }

                // MESSAGE_INITIATOR is a choice list rather than styled text, so it is relabelled
                // and shown through its own bean; if several rows name the same column, the last
                // one's label wins.
                if(strColumnName.equals("MESSAGE_INITIATOR"))
                {
                    oamsgChoiceBean.setLabel(strOAName);
                    oamsgChoiceBean.setRendered(true);

                }
         }


                 // To retrieve the URL For Document
           Serializable[] parameters = new Serializable[] {FndApplication, FndCollabType};
           // The link lookup uses the application and collaboration type from the matched search
           // row, not the request parameters, so it can pass nulls when no row matched.
           if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(strClassName,"++++++++  EXECUTE ClnChPropertiesVO",OAFwkConstants.STATEMENT);

                OAViewObject chPropertiesVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnChPropertiesVO");
                 // The query method is invoked on the view object itself, not on the application
                 // module.
                 chPropertiesVO.invokeMethod("query", parameters);
                 chPropertiesVO.first();
                 String destination_url = null;

       // The body runs once even with no rows, so the row count check guards getCurrentRow. The
       // first row with a non-null DestinationUrl wins: a value FUNC_A becomes
       // OA.jsp?OAFunc=FUNC_A on DOCUMENT_NUMBER, and when no row has one the document number
       // stays plain text.
       do
       {
                if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                        pageContext.writeDiagnostics(strClassName,"++++++++  ROW COUNT ClnChPropertiesVO "+chPropertiesVO.getRowCount(),OAFwkConstants.STATEMENT);

                        if(chPropertiesVO.getRowCount() != 0 && (destination_url = (String)chPropertiesVO.getCurrentRow().getAttribute("DestinationUrl")) != null)
                        {
                            if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                                 pageContext.writeDiagnostics(strClassName,"++++++++  URL VALUE  " +destination_url,OAFwkConstants.STATEMENT);
                            destination_url = "OA.jsp?OAFunc=" + destination_url;
                            OAMessageStyledTextBean oamsgStyledText =
                                           (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("DOCUMENT_NUMBER");
                            oamsgStyledText.setUrl(destination_url);
                                          break;

                        }
                } while(chPropertiesVO.next() != null);

  // The details view object's clause and parameters are reset before binding, so nothing from an
  // earlier request carries into this query.
  OAViewObject chDetailsVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("ClnCHDetailsVO");
  chDetailsVO.setWhereClauseParams(null);
  chDetailsVO.setWhereClause(null);
  if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
                pageContext.writeDiagnostics(strClassName,"...View obtained using ClnCHDetailsVO...",OAFwkConstants.STATEMENT);

          if(clnDetailId!=null && !clnDetailId.equals(""))
          {
                  // Binds clnId at index 0, so the view object's own query must contain a first
                  // bind placeholder for the collaboration id.
                  chDetailsVO.setWhereClauseParam(0, clnDetailId);
          }

          if(sWhereClause!=null && !sWhereClause.equals(""))
          {
              chDetailsVO.setWhereClause(sWhereClause);
          }

				    if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
				    				        pageContext.writeDiagnostics( strClassName ,"...where clause obtained as  ---"+sWhereClause  ,OAFwkConstants.STATEMENT);

				try
				{
								if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
								pageContext.writeDiagnostics(strClassName,"...Before execute query....",OAFwkConstants.STATEMENT);

								// The details query is executed on every request that has an id,
								// so the detail rows always reflect the current clnId.
								chDetailsVO.executeQuery();

								if(pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
								pageContext.writeDiagnostics(strClassName,"...After execute query....",OAFwkConstants.STATEMENT);
				}

				catch (Exception e)
				{
								if(pageContext.isLoggingEnabled(OAFwkConstants.EXCEPTION))
								pageContext.writeDiagnostics(strClassName,"*****...EXCEPTION....****"+e, OAFwkConstants.EXCEPTION);
								if(pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
								pageContext.writeDiagnostics(strClassName,"Exiting processRequest in ClnCHEvtDtlsScreenCO with exception...",OAFwkConstants.PROCEDURE);
								// Any exception from the query becomes an ECX_CH_ERROR dialog
								// message, and the early return skips the success diagnostic
								// below.
								pageContext.putDialogMessage(new OAException("FND", "ECX_CH_ERROR", null, OAException.ERROR, null));
								return;
				}
} // end if null = clnDetailId

// Reached both after a successful query and when no clnId was supplied.
if( pageContext.isLoggingEnabled( OAFwkConstants.PROCEDURE ) )
				pageContext.writeDiagnostics( strClassName ,"Exiting processRequest in ClnCHEvtDtlsScreenCO with success..."  ,OAFwkConstants.PROCEDURE);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Form submissions get only the superclass handling; this page defines no actions of its own.
    super.processFormRequest(pageContext, webBean);



  }
}
