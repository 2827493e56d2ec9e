/*
 * Builds a workflow notification's detail page and serves its attachments. processRequest fills
 * leftTable with header fields from NtfAttrVO and fills rightTable with message-header attributes
 * and attachment links. When the ntfEvent parameter asks for it, processRequest first streams a
 * document through handleAttachments or handlePlSqlAttachments. The attachment paths share
 * FndDocumentsDomExtensionVO in the application module: executeAttachedDocVO must run its query
 * before renderAttachments builds links from it or handleAttachments checks a requested documentId
 * against it. Each download ends in setDownloadContext, which puts the view object, attribute,
 * file name and content type into the session and redirects to OADownload.jsp, or in a redirect to
 * a URL.
 */
package oracle.apps.fnd.wf.worklist.webui;

import com.sun.java.util.collections.HashMap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.attachments.util.DomAttachmentsUtils;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewDef;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageAttachmentLinkBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.util.AttachmentUtils;
import oracle.apps.fnd.util.FileNameUtil;
import oracle.apps.fnd.wf.common.Base64InputStream;
import oracle.apps.fnd.wf.common.DataMergeUtils;
import oracle.apps.fnd.wf.directory.server.Role;
import oracle.apps.fnd.wf.utilities.webui.FndAtchParser;
import oracle.apps.fnd.wf.worklist.server.WorklistAMImpl;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.Row;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jdbc.OracleCallableStatement;
import oracle.sql.BLOB;
import oracle.sql.CLOB;

/**
 * Controller implementation for Notification Attributes.
 */
public class NtfDetailsAttrCO extends OAControllerImpl
{
  public static final String RCS_ID =
      "$Header: NtfDetailsAttrCO.java 120.8.12020000.17 2021/11/17 09:53:46 jdoe ship $";
  /**
   * Evaluated once when the class is initialized, so registering the header string with
   * VersionInfo is a side effect of loading the class.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.webui");
  /**
   * Datatype ids compared with the DatatypeId attribute of document rows and with the datatypeId
   * request parameter. renderAttachments sends any other id to its default branch, and
   * handleAttachments does nothing for one.
   */
  static final int SHORT_TEXT  = 1;
  static final int LONG_TEXT   = 2;
  static final int URL         = 5;
  static final int FILE        = 6;
  static final int DOCUMENT_REFERENCE = 7;
  private static final String CLASS_NAME = "oracle.apps.fnd.wf.worklist.webui.NtfDetailsAttrCO";
  private static final String WF_PERZ_FUNC_NAME = "wfFunc";
  private static final String WF_PERZ_ORG_ID = "wfOrgId";
  private static final String WF_PERZ_LOCLZ_CODE = "wfLoclzCode";

  //~ Methods

  public void processRequest(OAPageContext pageContext, OAWebBean bean)
  {
    // The page is built in this order: resolve the notification id, read and decode the attachment
    // URL, run the attribute query, serve a requested download, then fill the left table, the
    // right table and the attachment row. An OAException raised by the download step is held in
    // pageException and rethrown only after the page is built.
    super.processRequest(pageContext, bean);

    // NtfUtil is given the same application module and transaction, so its attribute lookups and
    // this controller's view objects work against one database session.
    WorklistAMImpl appsMod = (WorklistAMImpl)pageContext.getApplicationModule(bean);
    OADBTransaction txn = appsMod.getOADBTransaction();
    NtfUtil  ntfUtil = new NtfUtil(appsMod, txn);

    Integer nid = null;
    String  url = null;
    OAException pageException = null;
    String plsqlDocAttrName = pageContext.getParameter("plsqlDocAttrName");

    try
    {
      // Integer.parseInt throws NumberFormatException for a missing or non-numeric NtfId, so
      // either case stops the page with WF_INVALID_NID.
      nid = IntegerUtils.getInteger(Integer.parseInt(pageContext.getParameter("NtfId")));
    }
    catch(NumberFormatException nfe)
    {
      throw new OAException("FND", "WF_INVALID_NID");
    }

    try
    {
      // Any failure reading the #ATTACHMENTS attribute leaves url null. The page then neither
      // shows nor serves attachment documents.
      url = ntfUtil.getAttrText(nid, "#ATTACHMENTS");
    }
    catch(Exception e) { ; }

    if(url != null)
    {
      try
      {
        // getURLText expands the stored attachment text for this notification, and the result is
        // then URL-decoded. A failure in either step ends the request with
        // WF_INVALID_ATTACHMENT_URL.
        url = OAUrl.decode(pageContext, ntfUtil.getURLText(url, nid.intValue()));
      }
      catch(Exception e)
      {
        throw new OAException("FND", "WF_INVALID_ATTACHMENT_URL");
      }
    }

    // ntfEvent selects a download mode: viewAttachment for documents named by the attachment URL,
    // viewplsqlAttachment for documents produced by database procedures. Any other value only
    // renders the page.
    String ntfEvent = pageContext.getParameter("ntfEvent");
    OAViewObject ntfAttrVO = null;

    try
    {
      ntfAttrVO = (OAViewObject)appsMod.findViewObject("NtfAttrVO");
      Serializable[] parameters = {nid.toString()};
      // initQuery must run before the hasNext check below and before first() reads the subject and
      // header values.
      ntfAttrVO.invokeMethod("initQuery", parameters);

      if ( (url != null) && (ntfEvent != null) && ntfEvent.equals("viewAttachment") )
      {
		// The order matters: handleAttachments grants access only when the requested documentId is
		// among the rows this query loads into FndDocumentsDomExtensionVO.
		executeAttachedDocVO(pageContext, bean, url);
        handleAttachments(pageContext, bean);
      }
	  else
      // logic for pls/sql attachments
      if ( (plsqlDocAttrName != null) && !("".equals(plsqlDocAttrName)) && (ntfEvent != null) &&

        ntfEvent.equals("viewplsqlAttachment") )
      {
        // Reached only when plsqlDocAttrName is non-empty; handlePlSqlAttachments reads the same
        // parameter again to find the document attribute.
        handlePlSqlAttachments(pageContext, bean);
      }
    }
    catch(OAException oae)
    {
      // Only OAException is held here; any other runtime exception leaves processRequest at once.
      // The held exception is rethrown at the end, after the page has been built.
      pageException = oae;
    }

    // No attribute row means the notification id matched nothing. The return link is added and
    // WF_NOT_EXIST is raised with the id as the NID token, ahead of any held download exception.
    if(!ntfAttrVO.hasNext())
    {
      bean.addIndexedChild(NtfUtil.createReturnToWorklistLink(pageContext));

      OAException tokErr =
        new OAException("FND", "WF_NTF_NOT_EXIST", new MessageToken[]{new MessageToken("NID", nid.toString())});

      throw tokErr;
    }

    String tmpStr = null;
    try
    {
      // A #HDR_REGION attribute replaces the standard header: its region is added and the method
      // returns. Returning skips the tables, attachments, comments and the rethrow of
      // pageException.
      tmpStr = ntfUtil.getAttrText(nid, "#HDR_REGION");
    }
    catch(Exception e) { ; }

    if(tmpStr != null)
    {
      bean.addIndexedChild(ntfUtil.getFwkRegion(pageContext, bean, "#HDR_REGION"));

      return;
    }
    // The first row supplies every header value read below. reset moves the cursor back before the
    // first row, while curRow stays usable as a reference.
    OARow curRow = (OARow)ntfAttrVO.first();
    OAPageLayoutBean page = pageContext.getPageLayoutBean();
    if (page != null)
      page.setTitle( (String) curRow.getAttribute("Subject"));
    ntfAttrVO.reset();

    // Fields are appended to leftTable in display order: From, Recipient, Sent, End or Due, Id,
    // then Responder for closed notifications. The leftTable bean must exist in the region.
    OATableLayoutBean leftTable = (OATableLayoutBean)bean.findIndexedChildRecursive("leftTable");

    if(curRow.getAttribute("FromUser") != null)
    {
      leftTable.addIndexedChild((OAMessageStyledTextBean)createWebBean(pageContext, leftTable,
                                                                       "NtfFromUser"));
    }

    leftTable.addIndexedChild((OAMessageStyledTextBean)createWebBean(pageContext, leftTable,
                                                                     "NtfRecipientName"));
    leftTable.addIndexedChild((OAMessageStyledTextBean)createWebBean(pageContext, leftTable,
                                                                     "NtfSent"));

    // An end date takes precedence over a due date, so when both are set only NtfEnd is shown.
    if(curRow.getAttribute("EndDateF") != null)
    {
      leftTable.addIndexedChild((OAMessageStyledTextBean)createWebBean(pageContext, leftTable,
                                                                       "NtfEnd"));
    }
    else
    if(curRow.getAttribute("DueDateF") != null)
    {
      leftTable.addIndexedChild((OAMessageStyledTextBean)createWebBean(pageContext, leftTable,
                                                                       "NtfDue"));
    }

    leftTable.addIndexedChild((OAMessageStyledTextBean)createWebBean(pageContext, leftTable,
                                                                     "NtfId"));

    // Only a CLOSED notification gets the responder field and an information message describing
    // the outcome.
    if("CLOSED".equals((String)curRow.getAttribute("Status")))
    {
      OAMessageStyledTextBean p = (OAMessageStyledTextBean)createWebBean(pageContext, leftTable,
                                                                         "NtfResponder");
      leftTable.addIndexedChild(p);
      // A proxy responder returned by getProxyResponder wins over the row's Responder attribute; a
      // null or empty result falls back to Responder.
      String asternEntrySetBy = ntfUtil.getProxyResponder(pageContext.getParameter("NtfId"));
      String setBy;
      if(asternEntrySetBy != null &&  !"".equals(asternEntrySetBy))
      {
        setBy = asternEntrySetBy;
      }
      else
      {
        setBy = (String)curRow.getAttribute("Responder");
      }
      // The role's display name is preferred. When it is null or only blanks, getRoleInfo2
      // provides the text instead.
      String roleDispName =  Role.getRoleDisplayName(setBy,txn);
      if (roleDispName != null && !roleDispName.trim().equals("")) {
      p.setText(pageContext, roleDispName);
      } else
      {
          p.setText(pageContext, ntfUtil.getRoleInfo2(setBy));
      }
        // A closed FYI notification shows that no response was required. Any other closed
        // notification shows its response through the RESULT token of WF_NTF_RESULT_PROMPT.
        if(ntfUtil.isFYI(pageContext.getParameter("NtfId")))
        {
          pageContext.putDialogMessage(new OAException("FND", "WF_CLOSED_FYI_NO_RESPONSE_REQD", null,
                                                       OAException.INFORMATION, null));
        }
        else
        {
          String resultDisplay = ntfUtil.getNtfResponseDisplay2(pageContext.getParameter("NtfId"));
          OAException tokMsg = new OAException("FND", "WF_NTF_RESULT_PROMPT", new MessageToken[]
                                               {new MessageToken("RESULT", resultDisplay)}, OAException.INFORMATION, null);
          pageContext.putDialogMessage(tokMsg);
        }
      }
 
 // Called before the attachment row is added, so header attributes appear above the attachments in
 // rightTable.
 renderRightSideHeader(pageContext, bean);

/*
 * When the content comes from the mailer (WFMLRContent), attachments are not rendered
 * for recipients whose notification preference is MAILHTML or MAILATTH.
 */
Boolean renderAttachments = true;
if ("Y".equalsIgnoreCase(pageContext.getParameter("WFMLRContent"))) {
  // The preference is looked up for the RecipientRole of the first attribute row. Only MAILHTML
  // and MAILATTH, compared case-insensitively, suppress attachments.
  String notifPref = ntfUtil.getUserMailPreference((String) curRow.getAttribute("RecipientRole"));
  if ("MAILHTML".equalsIgnoreCase(notifPref) || "MAILATTH".equalsIgnoreCase(notifPref))
      renderAttachments = false;
}

 // Attachments are shown only when the attachment URL decoded successfully and the
 // mailer-preference check left renderAttachments true.
 if(url != null && renderAttachments){
    // Populates the documents view object read by renderAttachments.
    executeAttachedDocVO(pageContext, bean, url);
    renderAttachments(pageContext, bean, url);
  }

  // The NtfUserComments bean is shown only when the notification carries a user comment; the bean
  // must already exist in the region.
  if(curRow.getAttribute("UserComment") != null)
  {
    ((OAMessageStyledTextBean)bean.findIndexedChildRecursive("NtfUserComments")).setRendered(true);
  }

  // In email text mode both tables are rebuilt by buildEmailTextMode, after every child has been
  // added to them.
  if(NtfUtil.isEmailTextMode(pageContext))
  {
    ntfUtil.buildEmailTextMode(pageContext, bean, bean.findIndexedChildRecursive("leftTable"));
    ntfUtil.buildEmailTextMode(pageContext, bean, bean.findIndexedChildRecursive("rightTable"));
  }

  // Any deferred exception is thrown only after the UI has been built.
  if (pageException != null)
  {
    throw pageException;
  }
}
  /**
   * Adds one styled text to rightTable for each NtfMsgHDRAttrVO row of the notification in NtfId,
   * using the attribute's display name as prompt and its typed value as content.
   */
  public void renderRightSideHeader(OAPageContext pageContext, OAWebBean bean )
    {
        OAViewObject rightVessageAttachVO = null;
        rightVessageAttachVO =
         (OAViewObject)pageContext.getApplicationModule(bean).findViewObject("NtfMsgHDRAttrVO");

        Serializable[] parameters = {pageContext.getParameter("NtfId")};
        rightVessageAttachVO.invokeMethod("initQuery", parameters);

        OATableLayoutBean rightTable = (OATableLayoutBean)bean.findIndexedChildRecursive("rightTable");
        Row row = null;


        while (rightVessageAttachVO.hasNext())
        {
            rightVessageAttachVO.next();
           row = rightVessageAttachVO.getCurrentRow();
            String stringValue = null;
            Date dateValue = null;
            oracle.jbo.domain.Number numValue = null;
            // Type picks the value column: DATE reads DateValue, NUMBER reads NumberValue as a
            // string, and any other type reads TextValue. Type must be non-null because equals is
            // called on it.
            String attribType = (String)row.getAttribute("Type");

            if ( attribType.equals("DATE") )
            {
                    dateValue = (Date)row.getAttribute("DateValue");
          }
          else if ( attribType.equals("NUMBER") )
          {
                numValue = (oracle.jbo.domain.Number)row.getAttribute("NumberValue");

                if(numValue != null)
                {
                  stringValue = numValue.stringValue();
                }
          }
          else
          {
                stringValue = (String)row.getAttribute("TextValue");
          }

          // Rows with neither a string nor a date value are skipped. For example, a NUMBER row
          // with a null NumberValue leaves both null, and a DATE row is shown only when DateValue
          // is set.
          if( ((stringValue == null) || "".equals(stringValue)) &&
              ((dateValue == null) || "".equals(dateValue)) )
          {
            continue;
          }
    else
    {
            OAMessageStyledTextBean text = (OAMessageStyledTextBean)
                                  createWebBean(pageContext, "MESSAGE_TEXT");

            String name = (String)row.getAttribute("DisplayName");

            // The prompt is capped at 39 characters: a 45-character display name keeps characters
            // 0 to 38. DisplayName must be non-null for length to be called.
            if(name.length() > 39)
            {
                name = name.substring(0, 39);
            }
                text.setPrompt(name);

            // Dates go through setValue with the DATETIME data type so the bean formats them.
            // Every other type is shown as the string already built.
            if ( attribType.equals("DATE") )
            {
                text.setValue(pageContext,dateValue);
                text.setDataType("DATETIME");
            }
            else
            {
              	text.setText(stringValue);
            }

      text.setCSSClass("OraDataText");
            text.setVAlign("top");
            rightTable.addIndexedChild(text);
        }
      }
    }

    /**
     * Limits FndDocumentsDomExtensionVO to the documents the attachment URL names, by entity,
     * primary key values and optional categories, then runs the query.
     */
    private void executeAttachedDocVO(OAPageContext pageContext,
                                      OAWebBean bean,
                                      String url)
    {
      WorklistAMImpl appsMod = (WorklistAMImpl)pageContext.getApplicationModule(bean);
      FndAtchParser atchParser = new FndAtchParser();
       // The parser supplies the entity id, the primary key values and the category names that the
       // where clause is built from.
       atchParser.init(url);
      OAViewObject FDVO = null;


      String[] pkValues = atchParser.getPkValues();
      String categoryNames = atchParser.getCategories();
      int pCnt = pkValues.length;
      // Placeholders are numbered from 1 while setWhereClauseParam counts from 0, so placeholder
      // :n is bound by parameter n-1.
      int bindIndex = 1;
      Integer[] categories = null;

      if (categoryNames != null  && ! "".equals(categoryNames))
      {
        // Category names are turned into ids by the application module. With no names, categories
        // stays null and no category filter is added.
        categories = appsMod.getCategoryIds(categoryNames);
      }


      FDVO =
       (OAViewObject)appsMod.findViewObject("FndDocumentsDomExtensionVO");

    // With two key values and three categories, the clause becomes ENTITY_NAME = :1 AND PK1_VALUE
    // = :2 AND PK2_VALUE = :3 AND CATEGORY_ID IN( :4, :5, :6).
    StringBuffer sb =
              new StringBuffer(" QRSLT.ENTITY_NAME = :" + bindIndex++);

    for(int i = 1; i <= pCnt; i++)
    {
        sb.append(" AND QRSLT.PK"+ i + "_VALUE = :" + bindIndex++ + " ");
    }

    // if categories is null then do not include this clause else include it
        if(categories != null )
        {
          sb.append(" AND QRSLT.CATEGORY_ID IN( ");

       // The last placeholder is appended without a trailing comma.
      for(int s=0; s<categories.length-1; s++)
          {
            sb.append(":" + (bindIndex++) + ", ");
          }
        // An empty id array gives IN( NULL), which matches no row in SQL, so the query returns no
        // documents.
        sb.append(categories.length == 0 ? "NULL)" : ":" +(bindIndex++) + ")");
        }

    // Binding parameters
      int cnt = 0;

      FDVO.setWhereClause(sb.toString());
    // Clearing the old parameters first keeps values from an earlier query with more placeholders
    // from remaining bound.
    FDVO.setWhereClauseParams(null);
      // Values are bound in the same order the placeholders were written: entity id, then each key
      // value, then each category id.
      FDVO.setWhereClauseParam(cnt++, atchParser.getEntityId());

      for(int k = 0; k < pCnt; k++)
      {
         FDVO.setWhereClauseParam(cnt++, pkValues[k]);
      }

      if(categories != null)
      {
          for(int k = 0; k < categories.length; k++)
          {
            FDVO.setWhereClauseParam(cnt++, categories[k]);
          }
      }

      FDVO.executeQuery();
    }



  /**
   * Adds a row to rightTable with one comma-separated link per FndDocumentsDomExtensionVO row, so
   * executeAttachedDocVO must have run. Each link leads back to this page with
   * ntfEvent=viewAttachment. If any row has an unlisted datatype, a framework attachment link bean
   * built from the URL's entity mapping is added as well.
   */
  public void renderAttachments(OAPageContext pageContext, OAWebBean bean, String url)
  {
    WorklistAMImpl appsMod = (WorklistAMImpl)pageContext.getApplicationModule(bean);
    OAViewObject FDVO = null;
    int i = 0;
    Integer nid = null;

    try
    {
      // The notification id is parsed again from the request, with the same WF_INVALID_NID error
      // as processRequest.
      nid = IntegerUtils.getInteger(Integer.parseInt(pageContext.getParameter("NtfId")));
    }
    catch(NumberFormatException nfe)
    {
      throw new OAException("FND", "WF_INVALID_NID");
    }

    OAViewObject detailAttVO = (OAViewObject)appsMod.findViewObject("DetailAttrVO1");
    Serializable[] parameters = {nid.toString()};
    // The Format column of the first row from initQueryForAttachments becomes the target frame of
    // every attachment link.
    detailAttVO.invokeMethod("initQueryForAttachments", parameters);

    String targetFrame = null;
    if ( (detailAttVO != null) &&  detailAttVO.hasNext())
    {
        // Though query should execute only one row, we are using hasNext
        Row row = detailAttVO.next();
        targetFrame = (String)row.getAttribute("Format");
    }

    FDVO = (OAViewObject)appsMod.findViewObject("FndDocumentsDomExtensionVO");
    // reset starts the loop at the first document, since handleAttachments may have left the
    // cursor partway through the row set.
    FDVO.reset();

    OATableLayoutBean rightTable = (OATableLayoutBean)bean.findIndexedChildRecursive("rightTable");
    // The atchRow region is created under rightTable and must contain atchFlow and atchPromtCell;
    // wrapping is turned off in the prompt cell.
    OARowLayoutBean atchRow = (OARowLayoutBean)createWebBean(pageContext, rightTable, "atchRow");
    rightTable.addIndexedChild(atchRow);
    OAFlowLayoutBean atchFlow = (OAFlowLayoutBean)atchRow.findIndexedChildRecursive("atchFlow");
    OACellFormatBean cellFormat = (OACellFormatBean)atchRow.findIndexedChildRecursive("atchPromtCell");
    OACellFormatBean.setWrappingDisabled(cellFormat, true);

    Row row = null;
    boolean needEncodeURL = false;

    oracle.jbo.domain.Number mediaId = null;
    oracle.jbo.domain.Number documentTID = null;
    String url1 = null;
    String description = null;
    String documentDesc = null;
    String fileName = null;
    int dataTypeId;
    // rowCount and i place separators: with three rows, links 0 and 1 are followed by ", " and
    // link 2 is not.
    int rowCount = FDVO.getRowCount();


    while(FDVO.hasNext())
    {
      FDVO.next();
      row = FDVO.getCurrentRow();
      mediaId = (oracle.jbo.domain.Number)row.getAttribute("MediaId");
      documentTID = (oracle.jbo.domain.Number)row.getAttribute("DocumentId");
      documentDesc = (String)row.getAttribute("Title");
      // DatatypeId must be non-null, since intValue is called on it; its value picks the label
      // rule below.
      dataTypeId = (((oracle.jbo.domain.Number)row.getAttribute("DatatypeId"))).intValue();
      OALinkBean link = (OALinkBean)createWebBean(pageContext, "LINK_BEAN");
      if (targetFrame != null && targetFrame != "")
      {
        link.setTargetFrame(targetFrame);
      }

      switch(dataTypeId)
      {
        // Text and document-reference rows are labelled by Title, or by the FND_UNDEFINED message
        // when the title is empty.
        case DOCUMENT_REFERENCE:
        case LONG_TEXT:
        case SHORT_TEXT:
          if( (documentDesc == null) || ("".equals(documentDesc)))
          {
            documentDesc = pageContext.getMessage("FND", "FND_UNDEFINED", null );
          }
          link.setText(documentDesc);
          break;

        // File rows fall back to the stored FileName when they have no title.
        case FILE:
          if( (documentDesc == null) || ("".equals(documentDesc)))
          {
              fileName = (String)row.getAttribute("FileName");
              documentDesc = fileName;
          }

      link.setText(documentDesc);
          break;

        // URL rows show the title or description followed by the address in parentheses. An
        // address longer than 15 characters keeps its first 15 followed by "...", and a null
        // address shows as "( null )".
        case URL:
          StringBuffer urlTxt = new StringBuffer();
          url1 = (String)row.getAttribute("Url");

          if( (documentDesc == null) || ("".equals(documentDesc)))
          {
          description = (String)row.getAttribute("Description");
          documentDesc = description;
          }

          if(documentDesc != null)
          {
            urlTxt.append(documentDesc);
          }

          if( (url1 != null) && (url1.length() > 15) )
          {
                url1 = url1.substring(0, 15) + "...";
                url1 = "( " + url1 + " )";
        }
          else
          {
                url1 = "( " + url1 + " )";
        }

      urlTxt.append(url1);
      link.setText(urlTxt.toString());
          break;
        // Any other datatype asks for the framework attachment bean below; the link for such a row
        // still gets a destination but no text.
        default:
          needEncodeURL = true;

      }

    // The link carries documentId, mediaId and datatypeId, which handleAttachments,
    // vaildateDocument and the download methods read. A null mediaId is written as the text
    // "null", which vaildateDocument treats as absent.
    StringBuffer destination = new StringBuffer("OA.jsp?OAFunc=FND_WFNTF_DETAILS");
    destination.append("&NtfId=" + pageContext.getParameter("NtfId"));
    destination.append("&ntfEvent=viewAttachment&retainAM=Y");
    destination.append("&documentId=" + documentTID);
    destination.append("&mediaId=" + mediaId);
    destination.append("&datatypeId=" + dataTypeId);

        // Keeps the link working in stateless mode
        String statelessAccessRegenerateUrlParams = null;
        // Appended only when NtfUtil returns stateless-access parameters for this request.
        statelessAccessRegenerateUrlParams = NtfUtil.getStateLessAccessParams(pageContext);
        if(statelessAccessRegenerateUrlParams != null)
        {
          destination.append(statelessAccessRegenerateUrlParams);
        }

    link.setDestination(destination.toString());
    atchFlow.addIndexedChild(link);

      if(i < rowCount-1)
      {
        OARawTextBean sepText = (OARawTextBean)createWebBean(pageContext, "RAW_TEXT");
        sepText.setText(", ");
        atchFlow.addIndexedChild(sepText);
      }
    i++;
    }

    //
    // Handle attachments here
    //
    if(needEncodeURL)
    {

      // The URL is parsed again to build the entity mapping for the framework attachment bean.
      FndAtchParser atchParser = new FndAtchParser();
      atchParser.init(url);
      String categoryNames = atchParser.getCategories();

      Integer[] categories = null;
      if (categoryNames != null  && ! "".equals(categoryNames))
      {
        categories = appsMod.getCategoryIds(categoryNames);
      }

      Dictionary[] arrDictionary = new Dictionary[1];
      Dictionary ansDictionary =  atchParser.getEntityMap();
      arrDictionary[0] = ansDictionary;
      if(categories != null)
      {
        // The category ids go into the dictionary returned by getEntityMap under the key
        // "categories".
        arrDictionary[0].put("categories", categories);
      }

      OAMessageAttachmentLinkBean WFatach = (OAMessageAttachmentLinkBean)createWebBean(pageContext, rightTable, "WfAtchLnk");
      // Adds the product team info.
      appsMod.setProductTeamVO(atchParser);
      // The single-element array holds the entity map of the attachment URL.
      WFatach.setEntityMappings(arrDictionary);
      rightTable.addIndexedChild(WFatach);

    }
  }

  // This method handles attachments
  public void handleAttachments(OAPageContext pageContext, OAWebBean bean)
  {
    // Serves the document named by the documentId and datatypeId parameters. The document must be
    // among the rows FndDocumentsDomExtensionVO currently holds, so executeAttachedDocVO must run
    // first.
    WorklistAMImpl appsMod = (WorklistAMImpl)pageContext.getApplicationModule(bean);
    // Make sure the document belongs to the attachments of the current notification.

    OAViewObject docsVO =
                (OAViewObject)appsMod.findViewObject("FndDocumentsDomExtensionVO");
    docsVO.reset();
    Row attRow = null;
    boolean accessGranted = false;
    oracle.jbo.domain.Number attDocumentId = null;
    // Long.parseLong throws NumberFormatException for a missing or non-numeric documentId before
    // any check is made.
    long documentId = Long.parseLong( pageContext.getParameter("documentId") );
    while(docsVO.hasNext())
    {
      attRow = docsVO.next();
      Row currentRow = docsVO.getCurrentRow();
      attDocumentId = (oracle.jbo.domain.Number) currentRow.getAttribute("DocumentId");
      // Ids are compared as long values; the first matching row ends the search.
      if((attDocumentId != null) && (attDocumentId.longValue() == documentId))
      {
        accessGranted = true;
        break;
      }  
    }
    if( !accessGranted )
    {
      // A document not loaded for this notification's attachments is refused with
      // WF_NO_ATTACH_ACCESS.
      throw new OAException( pageContext.getMessage("FND", "WF_NO_ATTACH_ACCESS", null ) );
    }

    // A datatype outside the five cases below matches no case, so nothing is served and the page
    // renders as usual.
    Integer dataType = new Integer(pageContext.getParameter("datatypeId"));

    // Handle attachments with data types SHORT_TEXT, LONG_TEXT, FILE, URL and DOCUMENT_REFERENCE
    switch( dataType.intValue() )
    {
      case SHORT_TEXT:
        downloadShortText(pageContext, appsMod);
        break;

      case LONG_TEXT:
        downloadLongText(pageContext, appsMod);
        break;

      case FILE:
        // Handle FND_LOB
        downloadFile(pageContext, appsMod);
        break;

      case URL:
        // Redirect to the document URL
        redirectToURL(pageContext, appsMod);
        break;

      case DOCUMENT_REFERENCE:
        // Redirect to FOD
        redirectToFilesOnLine(pageContext, appsMod);
        break;
    }
  }

  // This method handles PLSQL attachments
  public void handlePlSqlAttachments(OAPageContext pageContext, OAWebBean bean)
  {
    // Fetches the document held in the attribute named by plsqlDocAttrName through one of three
    // database procedures, stores it in a new PLSQLDocVO row and redirects to the download page.
    WorklistAMImpl appsMod = (WorklistAMImpl)pageContext.getApplicationModule(bean);
   OADBTransaction txn = appsMod.getOADBTransaction();
    NtfUtil  ntfUtil = new NtfUtil(appsMod, txn);

    OracleCallableStatement plSqlState = null;
    String documentType[] = null;

    // Integer.parseInt stops here for a missing or non-numeric NtfId before any database call.
    int nid = Integer.parseInt( pageContext.getParameter("NtfId") );

    Object documentData = null;
    String tmpStr1 = null;
    String tmpStr2 = null;
    String tmpStr3 = null;

    String plsqlDocAttrName = pageContext.getParameter("plsqlDocAttrName");

    String plsqlAttrText = null;
    try
    {
      // A failed lookup leaves plsqlAttrText null. The prefix of the text, checked
      // case-insensitively below, picks the procedure: PLSQL:, PLSQLCLOB: or PLSQLBLOB:.
      plsqlAttrText = ntfUtil.getAttrText(nid, plsqlDocAttrName);
    }
    catch(Exception e) { ; }

    // Handles plsql type attachments here
    if( plsqlAttrText != null && plsqlAttrText.toUpperCase().startsWith("PLSQL:") )
    {
      try
      {
        // GetAttrDoc2 takes the notification id, the attribute name and the requested type
        // text/html, and returns the document text in parameter 4 and its type string in parameter
        // 5.
        plSqlState = (OracleCallableStatement)txn.createCallableStatement("Begin WF_NOTIFICATION.GetAttrDoc2(:1, :2, :3, :4, :5); End;", OADBTransaction.DEFAULT);
        plSqlState.setInt(1, nid);
        plSqlState.setString(2, plsqlDocAttrName);
        plSqlState.setString(3, "text/html");
        plSqlState.registerOutParameter(4, java.sql.Types.VARCHAR);
        plSqlState.registerOutParameter(5, java.sql.Types.VARCHAR);
        plSqlState.execute();

        documentData = plSqlState.getString(4);
        tmpStr2 = plSqlState.getString(5);
      }
      catch(Exception e)
      {
        // Any failure calling the procedure is rethrown as an OAException carrying its message;
        // processRequest holds it until the page is built.
        throw new OAException(e.getMessage());
      }
      finally
      {
        try
        {
          plSqlState.close();
        }
        catch(Exception e) { ; }
      }

      // parseDocumentType splits the type string; below, index 0 is read as the content type, 1 as
      // the file name, 2 as the extension and 3 as the encoding.
      documentType = ntfUtil.parseDocumentType(tmpStr2);
    }
    else if( plsqlAttrText != null && plsqlAttrText.toUpperCase().startsWith("PLSQLCLOB:") )
    {
      CLOB documentCLOB = null;
      try
      {
        // GetAttrClob fills a temporary CLOB passed in and out as parameter 4, and returns the
        // type string in parameter 5.
        plSqlState = (OracleCallableStatement)txn.createCallableStatement("Begin WF_NOTIFICATION.GetAttrClob(:1, :2, :3, :4, :5, :6); End;", OADBTransaction.DEFAULT);
        /*** Create the temporary CLOB. ***/
        CLOB tempCLOB = DataMergeUtils.createTemporaryCLOB( txn.getJdbcConnection() );

        plSqlState.setInt(1, nid);
       plSqlState.setString(2, plsqlDocAttrName);
       plSqlState.setString(3, "text/html");
       plSqlState.setCLOB(4,  tempCLOB);

        plSqlState.registerOutParameter(4, java.sql.Types.CLOB);
        plSqlState.registerOutParameter(5, java.sql.Types.VARCHAR);
        plSqlState.registerOutParameter(6, java.sql.Types.VARCHAR);
        plSqlState.execute();

        documentCLOB = plSqlState.getCLOB(4);

        if (documentCLOB != null)
        {
            // A null CLOB leaves documentData null, so the stored row then carries no file data.
            documentData = new ClobDomain(documentCLOB);
        }
        tmpStr2 = plSqlState.getString(5);
      }
      catch(Exception e)
      {
        // Report error
        throw new OAException(e.getMessage());
      }
      finally
      {
        try
        {
          plSqlState.close();
        }
        catch(Exception e) { ; }
      }

      documentType = ntfUtil.parseDocumentType(tmpStr2);
      // A document whose type marks it BASE64 is decoded into raw bytes and served as a
      // BlobDomain; otherwise the ClobDomain is served as text.
      if ("BASE64".equalsIgnoreCase( documentType[3] ) )
      {
          try
          {
            Base64InputStream bisInput = new Base64InputStream ( documentCLOB.getAsciiStream() );
            // The buffer is sized from the encoded length. For example, a CLOB of 1000 characters
            // gives 1000*3/4 + 1 = 751 bytes. The stream is read until its end and only the
            // bytes actually decoded are kept.
            byte base64Bytes[] =  new byte[ (int)(documentCLOB.length() * 3/4) + 1 ];
            ByteArrayOutputStream decodedBytes = new ByteArrayOutputStream();
            int bytesRead;
            // read returns -1 at end of stream, which ends the loop, and each chunk is written
            // using only its bytesRead length.
            while ( (bytesRead = bisInput.read ( base64Bytes )) > 0 )
            {
              decodedBytes.write ( base64Bytes, 0, bytesRead );
            }
            documentData = new BlobDomain ( decodedBytes.toByteArray() );
          }
          catch(Exception e)
          {
              throw new OAException(e.getMessage());
          }
      }

    }
    else if( plsqlAttrText != null && plsqlAttrText.toUpperCase().startsWith("PLSQLBLOB:") )
    {
      try
      {
        // GetAttrBlob follows the CLOB pattern, with a temporary BLOB passed in and out as
        // parameter 4.
        plSqlState = (OracleCallableStatement)txn.createCallableStatement("Begin WF_NOTIFICATION.GetAttrBlob(:1, :2, :3, :4, :5, :6); End;", OADBTransaction.DEFAULT);

        /*** Create the temporary BLOB. ***/
        BLOB tempBLOB = DataMergeUtils.createTemporaryBLOB( txn.getJdbcConnection());

        plSqlState.setInt(1, nid);
        plSqlState.setString(2, plsqlDocAttrName);
        plSqlState.setString(3, "text/html");
        plSqlState.setBLOB(4,  tempBLOB);

        plSqlState.registerOutParameter(4, java.sql.Types.BLOB);
        plSqlState.registerOutParameter(5, java.sql.Types.VARCHAR);
        plSqlState.registerOutParameter(6, java.sql.Types.VARCHAR);
        plSqlState.execute();

        BLOB documentBLOB = plSqlState.getBLOB(4);

        if (documentBLOB != null)
        {
            documentData = new BlobDomain(documentBLOB);
        }
        tmpStr2 = plSqlState.getString(5);
      }
      catch(Exception e)
      {
         // Report error
        throw new OAException(e.getMessage());
      }
      finally
      {
        try
        {
          plSqlState.close();
        }
        catch(Exception e) { ; }
      }

      documentType = ntfUtil.parseDocumentType(tmpStr2);
    } // End for Blob type

    tmpStr1 = documentType[0];    // fileContentType
    tmpStr2 = documentType[1];    // fileName


    // A missing file name becomes the attribute name plus the extension, for example DOC with
    // extension pdf gives DOC.pdf, or the bare attribute name when there is no extension.
    if ( (tmpStr2 == null) || ("".equals(tmpStr2)) )
    {
      tmpStr3 = documentType[2];  // fileExtension
            if ( (tmpStr3 != null) && !("".equals(tmpStr3)) )
            {
                tmpStr2 = plsqlDocAttrName + "." + tmpStr3;
            }
            else
            {
      	        tmpStr2 = plsqlDocAttrName;
            }
    }


    // A missing content type replaces both values: the type becomes text/html and the name becomes
    // the attribute name plus .html, even if a name was found above.
    if ( (tmpStr1 == null) || ("".equals(tmpStr1)) )
    {
       tmpStr1 = "text/html";
       tmpStr2 = plsqlDocAttrName + ".html";
    }

    OAViewObject plsqlDocVO = (OAViewObject)appsMod.findViewObject("PLSQLDocVO");
    plsqlDocVO.reset();

    // STATUS_INITIALIZED marks the new row as not yet changed, so it is not posted to the database
    // as an insert.
    Row tmpRow = plsqlDocVO.createRow();
    tmpRow.setNewRowState(Row.STATUS_INITIALIZED);

    tmpRow.setAttribute("FileData", documentData);
    plsqlDocVO.insertRow(tmpRow);
    // The row holding the document is made current before this view object and its FileData
    // attribute are named in the download context.
    plsqlDocVO.setCurrentRow(tmpRow);
    setDownloadContext(pageContext, appsMod.getDefFullName(),  plsqlDocVO.getFullName(), "FileData", tmpStr2, tmpStr1);
  }

  // downloads the file attachment
  public void downloadFile(OAPageContext pageContext, WorklistAMImpl appsMod)
  {
    // Looks up the stored file by the mediaId parameter, checks that the document belongs to the
    // notification, and serves the first row with its stored name and content type. No matching
    // row means nothing is served.
    OAViewObject fndLobsVO =
                    (OAViewObject)appsMod.findViewObject("FndLobsVO");

    fndLobsVO.setWhereClause(" FL.FILE_ID = :1 ");
    fndLobsVO.setWhereClauseParam(0, pageContext.getParameter("mediaId"));
    fndLobsVO.executeQuery();
    // The document check runs after the query but before any download context is set, so a failed
    // check stops the download with WF_DOC_NOT_ASSOCIATED.
    if (!vaildateDocument(pageContext, appsMod, pageContext.getParameter("documentId")))
        throw new OAException("FND", "WF_DOC_NOT_ASSOCIATED");

    if(fndLobsVO.hasNext())
    {
      Row fileRow = fndLobsVO.next();
      fndLobsVO.setCurrentRow(fileRow);

      setDownloadContext(pageContext, appsMod.getDefFullName(), fndLobsVO.getFullName(),
            "FileData", (String)fileRow.getAttribute("FileName"), (String)
            fileRow.getAttribute("FileContentType"));
    }
  }

  // downloads short text type attachment
  public void downloadShortText(OAPageContext pageContext, WorklistAMImpl appsMod)
  {
    // Looks up short text by mediaId and serves it as ShortText.txt in text/plain after the same
    // document check.
    OAViewObject fndDocShortTextVO =
                    (OAViewObject)appsMod.findViewObject("FndDocShortTextVO");

    fndDocShortTextVO.setWhereClause(" FDST.MEDIA_ID = :1 ");
    fndDocShortTextVO.setWhereClauseParam(0, pageContext.getParameter("mediaId"));
    fndDocShortTextVO.executeQuery();
    if (!vaildateDocument(pageContext, appsMod, pageContext.getParameter("documentId")))
        throw new OAException("FND", "WF_DOC_NOT_ASSOCIATED");

    if(fndDocShortTextVO.hasNext())
    {
      fndDocShortTextVO.setCurrentRow(fndDocShortTextVO.next());
      setDownloadContext(pageContext, appsMod.getDefFullName(), fndDocShortTextVO.getFullName(),
                         "ShortText", "ShortText.txt", "text/plain");
    }
  }

  // downloads long text attachment
  public void downloadLongText(OAPageContext pageContext, WorklistAMImpl appsMod)
  {
    // Looks up long text by mediaId and serves it as LongText.txt in text/plain after the same
    // document check.
    OAViewObject fndDocLongTextVO =
     (OAViewObject)appsMod.findViewObject("FndDocLongTextVO");

    fndDocLongTextVO.setWhereClause(" FDLT.MEDIA_ID = :1 ");
    fndDocLongTextVO.setWhereClauseParam(0, pageContext.getParameter("mediaId"));
    fndDocLongTextVO.executeQuery();
    if (!vaildateDocument(pageContext, appsMod, pageContext.getParameter("documentId")))
        throw new OAException("FND", "WF_DOC_NOT_ASSOCIATED");

    if(fndDocLongTextVO.hasNext())
    {
      fndDocLongTextVO.setCurrentRow(fndDocLongTextVO.next());

      setDownloadContext(pageContext, appsMod.getDefFullName(), fndDocLongTextVO.getFullName(),
                         "LongText", "LongText.txt", "text/plain");
    }
  }

  // Redirects to the URL attachment from attachment table
  public void redirectToURL(OAPageContext pageContext, WorklistAMImpl appsMod)
  {
    // Reads the document's Url by documentId, adds a protocol when needed and acts on the verdict
    // of AttachmentUtils.isURLAllowed.
    OAViewObject fndDocumentsVlVO =
                    (OAViewObject)appsMod.findViewObject("FndDocumentsVlVO");

    fndDocumentsVlVO.setWhereClause(" QRSLT.DOCUMENT_ID = :1 ");
    fndDocumentsVlVO.setWhereClauseParam(0, pageContext.getParameter("documentId"));
    fndDocumentsVlVO.executeQuery();
    if (!vaildateDocument(pageContext, appsMod, pageContext.getParameter("documentId")))
        throw new OAException("FND", "WF_DOC_NOT_ASSOCIATED");

    String URLAtt = null;
    if(fndDocumentsVlVO.hasNext())
    {
      Row tempRow = fndDocumentsVlVO.next();
      URLAtt = (String)tempRow.getAttribute("Url");

      // Add a protocol when none is specified.
      if( URLAtt != null && !URLAtt.startsWith("http") && !URLAtt.contains("\\") && !URLAtt.contains("//") )
      {
        URLAtt = "http://" + URLAtt;
      }

      try
      {
        // The URL is stored in the session under redirect_url before it is checked.
        pageContext.putSessionValue("redirect_url", URLAtt);
        // ALLOWED redirects directly. The protocol and block verdicts raise errors, the second
        // carrying the URL as a token. The warn verdict asks for confirmation, and any other
        // verdict does nothing.
        String blockFlag = AttachmentUtils.isURLAllowed(URLAtt);
        if(blockFlag == "ALLOWED")
        {
          pageContext.sendRedirect(URLAtt);
        }
        else if(blockFlag == "NOT_ALLOWED_INVALID_PROTOCOL")
        {
          OAException oaErr = new OAException("FND", "ATCHMT-URL-PROTOCOL");
          throw oaErr;
        }
        else if(blockFlag == "NOT_ALLOWED_BLOCK")
        {
          OAException oaErr = new OAException("FND", "ATCHMT-URL-BLOCK-REDIRECT", new MessageToken[] {new MessageToken("ENCODED_EXTERNAL_URL", URLAtt)});
          throw oaErr;
        }
        else if(blockFlag == "NOT_ALLOWED_WARN")
        {
          OAException oaErr = new OAException("FND", "ATCHMT-URL-WARN-REDIRECT",
                  new MessageToken[] { new MessageToken("ENCODED_EXTERNAL_URL", URLAtt) } );
          OADialogPage dialog = new OADialogPage(OAException.WARNING, oaErr, null, "", "");
          dialog.setOkButtonToPost(true);
          dialog.setNoButtonToPost(true);
          dialog.setPostToCallingPage(true);
          dialog.setOkButtonLabel("YES");
          dialog.setNoButtonLabel("NO");
          dialog.setOkButtonUrl(URLAtt);
          dialog.setNoButtonUrl("");
          Hashtable param_htbl = new Hashtable(1);
          param_htbl.put("fileName", URLAtt);
          dialog.setFormParameters(param_htbl);
          // The confirmation page shows the warning, sends Yes to the attachment URL and sends No
          // back to the notification detail page.
          pageContext.redirectToDialogPage(OAException.CONFIRMATION, oaErr, null, URLAtt, NtfUtil.getDetailPageURL(pageContext));
        }

      }
      catch(IOException ioe)
      {
        throw new OAException(ioe.getMessage());
      }
    }
  }

  // Redirects to FOD
  public void redirectToFilesOnLine(OAPageContext pageContext, WorklistAMImpl appsMod)
  {
     // The map from getFilesOnLineInfo must hold fileName, dmNode and dmFolderPath, which
     // constructExternalUrl turns into the address that is redirected to.
     HashMap externalAttachInfo = appsMod.getFilesOnLineInfo(pageContext.getParameter("documentId"));

     String documentUrl = DomAttachmentsUtils.constructExternalUrl(pageContext,
                                                                   (String)externalAttachInfo.get("fileName"),
                                                                   (oracle.jbo.domain.Number)externalAttachInfo.get("dmNode"),
                                                                   (String)externalAttachInfo.get("dmFolderPath"));
    try
    {
     pageContext.sendRedirect(documentUrl);
    }
    catch(IOException ioe)
    {
      throw new OAException(ioe.getMessage());
    }
  }

 // Validates access based on the entity functions of the attachment
 private void isDocAccessible(OAPageContext pageContext, WorklistAMImpl appsMod, String documentid)
 {
   // Loads the attachment row for the document, then collects the attachment functions of its
   // entity and the form functions of those forms. It passes when the user's responsibilities
   // grant any of them or when no function is found, and otherwise raises WF_NO_ENTITY_ACCESS.
   OAViewDef viewDefMessage = appsMod.getOADBTransaction().createViewDef();
   viewDefMessage.setSql(
     "select  attached_document_id,entity_name,pk1_value,pk2_value,pk3_value,pk4_value,pk5_value from fnd_attached_documents where  document_id = :1 ");
   OAViewObject myOAView = (OAViewObject)appsMod.createViewObject("", viewDefMessage);
   myOAView.setWhereClauseParam(0, documentid);
   myOAView.executeQuery();
   Row attachRow = myOAView.first();
   String[]  attachRowAttrs = attachRow.getAttributeNames();
   // Seven slots match placeholders :0 to :6. The numeric attached_document_id is turned into
   // text, and entity_name and pk1 to pk5 are read as strings in select order.
   String[] argsadd = {"", "", "","","","",""};
   for (int i = 0; i < attachRowAttrs.length; i++)
     if(i==0) {
       argsadd[0] = String.valueOf(attachRow.getAttribute(attachRowAttrs[i]));
     } else {
       argsadd[i] = (String)attachRow.getAttribute(attachRowAttrs[i]);
     }
   // NVL with NOTSET on both sides lets a null key value in the table match a null bind, which a
   // plain equality would not match.
   String sql = "SELECT distinct ff.function_type,ff.function_name FROM fnd_attached_documents fad, fnd_attachment_blk_entities_vl fent,"+
                " fnd_attachment_functions_vl ff, fnd_attachment_blocks fab WHERE "+
                "fad.attached_document_id = :0 AND fad.entity_name= :1 AND "+
                "NVL(fad.pk1_value, 'NOTSET') = NVL(:2, 'NOTSET') AND "+
                "NVL(fad.pk2_value, 'NOTSET') = NVL(:3, 'NOTSET') AND "+
                "NVL(fad.pk3_value, 'NOTSET') = NVL(:4, 'NOTSET') AND "+
                "NVL(fad.pk4_value, 'NOTSET') = NVL(:5, 'NOTSET') AND "+
                "NVL(fad.pk5_value, 'NOTSET') = NVL(:6, 'NOTSET') AND "+
                "fad.entity_name=fent.data_object_code AND "+
                "fent.attachment_blk_id = fab.attachment_blk_id AND "+
                "fab.attachment_function_id=ff.attachment_function_id ";
   // Treats each attachment function name as a form name and lists the form functions belonging to
   // those forms.
   String sqlval = "select distinct func.function_name from"+
                    " fnd_form_functions func, fnd_form form"+
                    " where func.form_id=form.form_id"+
                    " and form.form_name in ( SELECT distinct ff.function_name FROM "+
                    "fnd_attached_documents fad, fnd_attachment_blk_entities_vl fent,"+
                    " fnd_attachment_functions_vl ff, fnd_attachment_blocks fab WHERE "+
                    "fad.attached_document_id = :0 AND fad.entity_name= :1 AND "+
                    "NVL(fad.pk1_value, 'NOTSET') = NVL(:2, 'NOTSET') AND "+
                    "NVL(fad.pk2_value, 'NOTSET') = NVL(:3, 'NOTSET') AND "+
                    "NVL(fad.pk3_value, 'NOTSET') = NVL(:4, 'NOTSET') AND "+
                    "NVL(fad.pk4_value, 'NOTSET') = NVL(:5, 'NOTSET') AND "+
                    "NVL(fad.pk5_value, 'NOTSET') = NVL(:6, 'NOTSET') AND "+
                    "fad.entity_name=fent.data_object_code AND "+
                    "fent.attachment_blk_id = fab.attachment_blk_id AND "+
                    "fab.attachment_function_id=ff.attachment_function_id )";
   OAViewDef viewDef = appsMod.getOADBTransaction().createViewDef();
   OAViewDef viewDefVal = appsMod.getOADBTransaction().createViewDef();
   viewDef.setSql(sql);
   OAViewObject myOAView1 = (OAViewObject)appsMod.createViewObject("", viewDef);
   myOAView1.clearCache();
   myOAView1.setWhereClauseParam(0,argsadd[0]);
   myOAView1.setWhereClauseParam(1,argsadd[1]);
   myOAView1.setWhereClauseParam(2,argsadd[2]);
   myOAView1.setWhereClauseParam(3,argsadd[3]);
   myOAView1.setWhereClauseParam(4,argsadd[4]);
   myOAView1.setWhereClauseParam(5,argsadd[5]);
   myOAView1.setWhereClauseParam(6,argsadd[6]);
   myOAView1.executeQuery();
   boolean flagfndt = false;
   String function = null;
   FunctionSecurity security = null;
   Function f = null;
   // A range size of -1 puts every row in the range, so getRowAtRangeIndex reaches each of them.
   // The loop stops at the first function granted to the user.
   myOAView1.reset(); myOAView1.setRangeSize(-1);
   int cnt = myOAView1.getRowCount();
   for (int i=0; i<cnt && !flagfndt; i++ )
   {
     function = ((OARow)myOAView1.getRowAtRangeIndex(i)).getAttribute("FUNCTION_NAME").toString();
     security = pageContext.getFunctionSecurity();
     f = security.getFunction(function);
     flagfndt = flagfndt || security.testFunctionForUserResps(f, security.getUser(pageContext.getUserName()), null );
    } 
    
    viewDefVal.setSql(sqlval);
   OAViewObject myOAViewVal = (OAViewObject)appsMod.createViewObject("", viewDefVal);
   myOAViewVal.clearCache();
   myOAViewVal.setWhereClauseParam(0,argsadd[0]);
   myOAViewVal.setWhereClauseParam(1,argsadd[1]);
   myOAViewVal.setWhereClauseParam(2,argsadd[2]);
   myOAViewVal.setWhereClauseParam(3,argsadd[3]);
   myOAViewVal.setWhereClauseParam(4,argsadd[4]);
   myOAViewVal.setWhereClauseParam(5,argsadd[5]);
   myOAViewVal.setWhereClauseParam(6,argsadd[6]);
   myOAViewVal.executeQuery();
   myOAViewVal.reset(); myOAViewVal.setRangeSize(-1);
   cnt = myOAViewVal.getRowCount();
   // Runs only if no attachment function was granted in the first loop.
   for (int i=0; i<cnt && !flagfndt; i++ )
   {
     function = ((OARow)myOAViewVal.getRowAtRangeIndex(i)).getAttribute("FUNCTION_NAME").toString();
     security = pageContext.getFunctionSecurity();
     f =   security.getFunction(function);
     flagfndt = flagfndt || security.testFunctionForUserResps(f, security.getUser(pageContext.getUserName()), null );
    } 
    // function is non-null once either query returned a row, so a document with no attachment
    // functions at all is not refused.
    if (!flagfndt && function!=null )
         throw new OAException("FND", "WF_NO_ENTITY_ACCESS");                
}

  /**
   * Records in the session which application module, view object and attribute hold the file, with
   * its name, content type and character set, then redirects to OADownload.jsp with this
   * transaction id and retainAM=Y.
   */
  public void setDownloadContext(OAPageContext pageContext,   String amDefFullName,
                                 String viewObjName,          String viewAttr,
                                 String downloadFileNameOnly, String fileContentType)
  {
    // FileNameUtil adjusts the name for the current servlet request, which is read from the
    // _SessionParameters named data object.
    String downloadFname = downloadFileNameOnly;

    // Getting the internal servlet request from the page context.
    Object nddoHTTPServReq =
        pageContext.getNamedDataObject("_SessionParameters").selectValue(null, "HttpServletRequest");

    // Passing the internal servlet request object to the method of FileNameUtil class.
    downloadFname = FileNameUtil.getDownloadableFileName((HttpServletRequest)nddoHTTPServReq,
                                                          downloadFname, "Attachment");

    pageContext.putSessionValue( "oaDownloadAmDefName",       amDefFullName);
    pageContext.putSessionValue( "oaDownloadViewUsageName",   viewObjName);
    pageContext.putSessionValue( "oaDownloadViewAttrName",    viewAttr);
    pageContext.putSessionValue( "oaFileDownloadName",        downloadFname);
    pageContext.putSessionValue( "oaFileContentType",         fileContentType);

    // The character set is the client encoding from the page's NLS services.
    pageContext.putSessionValue("oaDownloadCharSet",
                                pageContext.getOANLSServices().getJAVAClientEncoding());

    try
    {
      pageContext.sendRedirect("OADownload.jsp?transactionid=" +
            pageContext.getTransactionId() + "&retainAM=" + "Y");

    }
    catch(IOException ioe)
    {
      throw new OAException(ioe.getMessage());
    }
  }

  // Checks through the WF XML API that the document belongs to the notification.
  public boolean vaildateDocument(OAPageContext pageContext, WorklistAMImpl appsMod, String documentTid)
  {
    // Returns true only when the attachment details returned for this notification repeat the
    // requested document id, and, when the request carries a mediaId other than the text "null",
    // the same media id.
    boolean validate = false;
    Integer tempDocId = null;
    Integer tempMediaId = null;

    // Variables and statements with temp* prefix are used for storing and processing the documentid 
    // and mediaid returned by the WF Xml API.
    OracleCallableStatement psmnt = (OracleCallableStatement)appsMod.getOADBTransaction().createCallableStatement("begin wf_xml.get_attachment_details(:1,:2,:3); end;", OADBTransaction.DEFAULT);
    try
    {
        // Parameter 2 is both input and output: it sends the requested document id and receives
        // the id the procedure returns. Non-numeric ids throw and are reported as an OAException.
        psmnt.setInt(1,  (Integer.valueOf(pageContext.getParameter("NtfId")).intValue()));
        psmnt.setInt(2,  (Integer.valueOf(documentTid).intValue()));
        psmnt.registerOutParameter(2, java.sql.Types.INTEGER);
        psmnt.registerOutParameter(3, java.sql.Types.INTEGER);
        psmnt.execute();
        // getInt reads a SQL NULL as 0, so a missing document id from the procedure fails the
        // comparison below.
        tempDocId = psmnt.getInt(2);
        tempMediaId = psmnt.getInt(3);

        // Validating the document id obtained while invoking the WF Xml API get_attachment_details with 
        // the document-id passed by the user from the url.
        // In case document-id passed in the url is modified by the user, this check in the if condition would return false.
        // Errors raised by the API propagate back to the calling context as an OAException.
        if (tempDocId.equals(Integer.valueOf(documentTid).intValue()))
        {
          // The media id is compared whenever the request carries one.
          String mediaIdParam = pageContext.getParameter("mediaId");
          if ((mediaIdParam != null) && (!"null".equals(mediaIdParam)))
          {
            // For example, a request with mediaId=42 passes only if the procedure returned media
            // id 42.
            validate = (tempMediaId != null) && tempMediaId.equals(Integer.valueOf(mediaIdParam).intValue());
          }
          else
          {
            validate = true;
          }
        }
        else
        {
            validate = false;
        }
    }
    catch (Exception e)
    {
        try
        {
            if (psmnt != null)
                psmnt.close();
        }
        catch (Exception exceptionClose) 
        {
        }
        throw new OAException(e.getMessage());
    }
    finally
    {
        try
        {
            if (psmnt != null)
                psmnt.close();
        }
        catch (Exception exceptionClose) 
        {
        }
    }
    return validate;
  }
}
