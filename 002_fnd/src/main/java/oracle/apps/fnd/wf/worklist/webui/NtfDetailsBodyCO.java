/*
 * Builds the body of a workflow notification details page and shows the latest comment on it.
 * processRequest reads the NtfId request parameter and takes one of two paths. For framework-style
 * bodies, createFwkRegions scans the body text and hands each element to processElement:
 * &-prefixed attributes become framework regions, WF_NOTIFICATION macros become attribute or
 * history regions, and everything else becomes formatted text, followed by the history and related
 * history regions. Otherwise createNotificationBodyW pulls the full HTML body from the database in
 * chunks, rewrites its links and wraps it in a styled raw text bean. The page context parameters
 * wfHistMacro, attrRegCount and ATTRS<n> carry state from macro handling to later regions, so
 * macro processing must run before addHistoryRegion. On either path the comments view object is
 * queried afterwards, and its first row becomes an information message.
 */
package oracle.apps.fnd.wf.worklist.webui;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAFwkUtils;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.wf.worklist.server.WorklistAMImpl;
import oracle.bali.share.util.IntegerUtils;
import oracle.jbo.Row;
import oracle.jdbc.OracleCallableStatement;

public class NtfDetailsBodyCO extends OAControllerImpl {
    public static final String RCS_ID = "$Header: NtfDetailsBodyCO.java 120.8.12020000.3 2014/02/13 09:53:30 devuser ship $";

    /**
     * Evaluated during class initialization, so the header string is registered with VersionInfo
     * as soon as the class loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(
            RCS_ID, "oracle.apps.fnd.wf.worklist.webui");

    private static final String CLASS_NAME =
            "oracle.apps.fnd.wf.worklist.webui.NtfDetailsBodyCO";
    /**
     * Marker that starts a macro call in a framework body; processElement expects it to be
     * followed by a parenthesised argument list.
     */
    private static final String NOTIFICATION_MACRO = "WF_NOTIFICATION";
    /**
     * Keyword inside a macro argument list that asks for an attribute table; the text after it
     * becomes the attribute list.
     */
    private static final String ATTRS = "ATTRS";
    /**
     * Prefix that marks a framework region attribute reference in the body.
     */
    private static final String AMPERSAND = "&";

  /**
   * Element kinds that createFwkRegions hands to processElement; each one selects one branch of
   * its switch.
   */
  private static final int FWK_REGION = 0;
  private static final int NTF_MACRO = 1;
  private static final int SIMPLE_TXT = 2;
   // enum containing possible actions/comments
  enum Action {DELEGATE, TRANSFER, QUESTION, ANSWER, TRANSFER_QUESTION, DELEGATE_RULE, TRANSFER_RULE};

 /**
  * Renders the notification body and shows the latest comment as a dialog message.
  */
public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    Integer ntfId = null;
    try {//Get NID
        // Integer.parseInt also throws NumberFormatException when the parameter is absent (null),
        // so a missing NtfId and a non-numeric one both end with WF_INVALID_NID.
        ntfId = IntegerUtils.getInteger(Integer.parseInt(
                                             pageContext.getParameter("NtfId")));
    } catch (NumberFormatException nfe) {
        throw new OAException("FND", "WF_INVALID_NID");
    }
    WorklistAMImpl am = (WorklistAMImpl) pageContext.getApplicationModule(webBean);
    OADBTransaction txn = am.getOADBTransaction();

    // The choice made here decides the whole layout: a framework body becomes a sequence of
    // regions, any other body a single raw HTML block.
    boolean framework = new NtfUtil(am, txn).isFwkBody(ntfId);

    if (framework) {
        createFwkRegions(pageContext, webBean);
    } else {

        //Create the Row Layout bean
        OARowLayoutBean rowLayout = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");

        //Create the Cell Format bean
        OACellFormatBean cellFormat =  (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

        //Create a spacer in the cell format bean
        OASpacerBean spacer =  (OASpacerBean)createWebBean(pageContext, "SPACER");
        // The 20 by 12 spacer in the first cell indents the body, while the second cell takes the
        // remaining width.
        spacer.setHeight(12);
        spacer.setWidth(20);

        cellFormat.addIndexedChild(spacer);

        rowLayout.addIndexedChild(cellFormat);

        //Create the other Cell Format bean
        OACellFormatBean cellFormat1 =  (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

        cellFormat1.addIndexedChild(createNotificationBodyW(pageContext, webBean, ntfId.intValue()));

        rowLayout.addIndexedChild(cellFormat1);

        //Set Cell Format width
        rowLayout.setWidth("100%");
        cellFormat1.setWidth("100%");

        //Add the Cell Format bean to the webBean
        webBean.addIndexedChild(rowLayout);
    }

    // Runs after either body path. The comments query is bound to the numeric notification id in
    // its first where-clause slot, and createComments looks only at the first row returned.
    OAViewObject commentsVO = (OAViewObject)am.findViewObject("NtfCommentsVO");
    commentsVO.setWhereClauseParam(0, ntfId);
    commentsVO.executeQuery();
    createComments(pageContext, commentsVO);

}

 /**
  * Fetches the full HTML body of the notification in chunks and wraps it in a raw text bean.
  */
 private OARawTextBean createNotificationBodyW(OAPageContext pageContext,
                                                OAWebBean webBean,
                                                int ntfId) {
    //Create the Raw Text bean
    OARawTextBean rawText =
        (OARawTextBean)createWebBean(pageContext, "RAW_TEXT");

    // Flag returned by the PL/SQL block; it stays N until the last chunk has been read.
    String endOfBody = "N";
    String body = "";
    CallableStatement stmt = null;
    String bufString = null;
    OADBTransaction txn = pageContext.getApplicationModule(webBean).getOADBTransaction();

    try{
         // Each execution of the anonymous block fetches one chunk of the full body into :2, with
         // :3 as the requested content type. :4 is assigned only once GetFullBody reports the end
         // of the body, so repeated executions keep pulling chunks until it comes back Y.
         stmt = txn.createCallableStatement(
                  "  declare endOfBodyB boolean;                         \n"+
                  "    endOfBody varchar2(1);                            \n"+
                  "  begin                                               \n"+
                  "    endOfBodyB := FALSE;                              \n"+
                  "    wf_notification.g_wf_render_xml_style_sheet := true; \n"+
                  "    wf_notification.GetFullBody(:1, :2, endOfBodyB, :3); \n"+
                  "    if (endOfBodyB = FALSE) then                      \n"+
                  "      endOfBody := 'N';                               \n"+
                  "    else                                              \n"+
                  "      endOfBody := 'Y';                               \n"+
                  "      :4 := endOfBody;                                \n"+
                  "      wf_notification.g_wf_render_xml_style_sheet := true; \n"+
                  "    end if;                                           \n"+
                  "  end;                                                \n",
                  OADBTransaction.DEFAULT
                  );
        // Binds are set once, and the same statement is re-executed for every chunk.
        stmt.setInt(1, ntfId);
        stmt.registerOutParameter(2, java.sql.Types.VARCHAR);
        stmt.setString(3, "text/html");
        stmt.registerOutParameter(4, java.sql.Types.VARCHAR);
        ((OracleCallableStatement)stmt).defineColumnType(4, java.sql.Types.VARCHAR, 1);
    } catch (SQLException e) {
        throw new OAException(e.getMessage());
    }
    // Each pass appends the chunk in :2, skipping null chunks, and the loop stops when :4 is Y in
    // either letter case.
    while (!"Y".equalsIgnoreCase(endOfBody)) {
        try {
            stmt.execute();
            bufString = stmt.getString(2);
            if (bufString != null)
                body = body +bufString;
            endOfBody = stmt.getString(4);
        } catch (SQLException e) {
            throw new OAException(e.getMessage());
        }
    }

    try {
        stmt.close();
    } catch (Exception e) {
        throw new OAException(e.getMessage());
    }



    //Replace the relative URL with an absolute one with right session info.
    String agentServer =
          txn.getProfile("APPS_FRAMEWORK_AGENT");
    if (agentServer != null && agentServer.endsWith("/"))
        agentServer = agentServer.substring(0, agentServer.length() - 1);
    String baseUrl = agentServer + "/OA_HTML/" + "OA.jsp" + "?";
    String retainAmUrl = baseUrl + "retainAM=Y";
    OAUrl backUrl = new OAUrl(retainAmUrl);

    String newurl = backUrl.createURL(pageContext.getRenderingContext());

    // Every occurrence of the base OA.jsp URL is replaced by the session-aware URL from the
    // rendering context plus &, so a link of the form base + page=X keeps its own parameters after
    // the retainAM one.
    String newBody = OAFwkUtils.replace(body, baseUrl, newurl + "&");

    //Prefix every relative HREF in the body with the web agent.
    StringBuffer sb = new StringBuffer(newBody);
    String webAgent = txn.getProfile("APPS_WEB_AGENT");
    if (webAgent != null && webAgent.endsWith("/"))
        webAgent = webAgent.substring(0, webAgent.length() - 1);
    // The search for HREF=" is case-sensitive, so only upper-case attributes are rewritten.
    int hrefLen = "HREF=\"".length();
    int webAgent_len = webAgent.length();
    int index = sb.toString().indexOf("HREF=\"");
    while (index != -1) {
        String tempStr = sb.toString().substring(index+hrefLen);

        // Absolute http or https targets and mailto, ftp, file or javascript links are left
        // untouched; any other target is treated as relative to the web agent.
        if (!(tempStr.startsWith("http://") || tempStr.startsWith("https://") ||
            tempStr.startsWith("mailto:") || tempStr.startsWith("ftp://") ||
            tempStr.startsWith("file://") || tempStr.startsWith("javascript:"))) {
            //This is an url starting after index+hrefLen, we want to append the
            //web agent.
            StringBuffer tBuf = new StringBuffer(sb.length());
            for (int i=0; i<index+hrefLen; i++)
                tBuf.append(sb.charAt(i));
            tBuf.append(webAgent);
            index += hrefLen+webAgent_len;
            if (!tempStr.startsWith("/")) {
                tBuf.append("/");
                index++;
            }
            //Append the rest of the string to the buffer
            tBuf.append(tempStr);
            sb = tBuf;
        }

        // Searching from index+1 skips the HREF just handled, whether or not it was rewritten.
        index = sb.toString().indexOf("HREF=\"", index+1);
    }

    //Get the major release from the APPS maintenance pack level
    String maintVer = ((OADBTransactionImpl)txn).getAppsMaintenancePackLevel();
    String majorVer = null;
    if (maintVer != null) {
        // The major release is the text before the first dot, so 12.1.3 gives 12; a level without
        // a dot is used whole.
        int dotPos = maintVer.indexOf(".");
        majorVer = maintVer.substring(0, dotPos == -1 ? maintVer.length() : dotPos);
    }

    //For 11, use 10pt instead of 9pt.
    String sttStr = null;
    // Release 11 gets 10pt text, while 12 and any other or unknown level get 9pt.
    if ("11".equals(majorVer)) {
        sttStr = "<DIV STYLE=\"font-size: 10pt\">";
    } else if ("12".equals(majorVer)) {
        sttStr = "<DIV STYLE=\"font-size: 9pt\">";
    } else {
        //Default value
        sttStr = "<DIV STYLE=\"font-size: 9pt\">";
    }

    String endStr = "</DIV>";
    // The rewritten body is wrapped in a single DIV that carries the font size.
    StringBuffer styledBody = new StringBuffer(sttStr);
    styledBody.append(sb.toString());
    styledBody.append(endStr);
    newBody = styledBody.toString();

    rawText.setText(newBody);
    return rawText;
 }

/**
 * Splits the framework body into elements and renders them in order. e2 is the cursor: each pass
 * classifies what starts at e2, and processElement returns where the next element starts, or -1
 * when nothing is left. The history regions are added only when the body is non-empty.
 */
public void createFwkRegions(OAPageContext pageContext,
                  OAWebBean webBean) {

    int bodyLen = 0;//len(ntfBody)
    int e1 = -1;//end of notification macro
    int e2 = 0;//end of framework macro or simple text
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    NtfUtil nu = new NtfUtil(am, am.getOADBTransaction());
    String ntfIdStr = pageContext.getParameter("NtfId");
    // The body is fetched through the application module, in its plain-text form when the page is
    // in email text mode.
    String ntfBody =
        (String) am.invokeMethod("getBody",
                                  new Serializable[]{ntfIdStr,
                                                     new Boolean(NtfUtil.isEmailTextMode(pageContext))},
                                  new Class[]{String.class, Boolean.class});
    if (ntfBody != null && ntfBody.length() > 0) {
        bodyLen = ntfBody.length();
        while (true) {
            int ampersandPos = ntfBody.indexOf(AMPERSAND, e2);//endNfwkM
            int macroPos = ntfBody.indexOf(NOTIFICATION_MACRO, e2);//startNType
            // e1 becomes the earlier of the next & and the next macro marker, or -1 when neither
            // remains.
            e1 = ampersandPos < macroPos ? ampersandPos == -1 ? macroPos : ampersandPos : macroPos == -1 ? ampersandPos : macroPos;
            // Because indexOf from e2 returns e2 or later, or -1, both branches leave e1 equal to
            // e2, so the element kind below depends only on what begins exactly at the cursor.
            // Example: for "Hi &A" the first pass sees text at 0 and the second sees & at 3.
            if (e1 < e2) {
                e1 = e1 == -1 ? e2 : e1;
            } else {
                e1 = e2;
            }

            if (e1 == -1)
                break;

            // An & at the cursor means a region attribute whose name starts right after it; the
            // macro marker means a macro call; anything else is plain text up to the next marker.
            if (e1 == ampersandPos) {
                e2 = processElement(pageContext, webBean, ntfBody, FWK_REGION, ampersandPos+1);
            } else if (e1 == macroPos) {
                e2 = processElement(pageContext, webBean, ntfBody, NTF_MACRO, macroPos);
            } else if (e1 == e2) {
                e2 = processElement(pageContext, webBean, ntfBody, SIMPLE_TXT, e2);
            }

            // Stops when processElement reports no further element (-1) or the cursor has reached
            // the end of the body.
            if (e1 == -1 || e2 == -1 || bodyLen == e2)
                break;
        }
        //Add Notification History region.
        addHistoryRegion(pageContext, webBean, nu);

        //create related history  region
        addRelatedHistoryRegion(pageContext, webBean, nu);

    }
  }

  /**
   * Adds the notification's own #HISTORY framework region when it has one, and otherwise the
   * standard history region.
   */
  private void addHistoryRegion(OAPageContext pageContext, OAWebBean webBean,
                                NtfUtil nu) {
      String ntfIdStr = pageContext.getParameter("NtfId");
      OAWebBean hs = nu.getFwkRegion(pageContext, webBean,
                                     "#HISTORY");
      // The wfHistMacro parameter tested below is set by createAndAddMacroRegions while the body
      // is parsed, which is why this method must run after the parsing loop.
      if (hs != null) {
          //Add the provided Oracle's Framework history bean.
          webBean.addIndexedChild(hs);
      } else {
          //Skip ours for FYI notifications without comments unless the history macro was used.
          if (nu.isFYI(ntfIdStr) && !nu.commentsAvailable(ntfIdStr) &&
              !"Y".equals(pageContext.getParameter("wfHistMacro"))) {
              return;
          }
          //Create the notification History region and customize it
          webBean.addIndexedChild(createWebBean(pageContext,
                                                "/oracle/apps/fnd/wf/worklist/webui/NtfHistoryRG",
                                                null,
                                                true));
      }
  }

  private void addRelatedHistoryRegion(OAPageContext pageContext,
                                            OAWebBean webBean,
                                            NtfUtil nu) {
      String ntfIdStr = pageContext.getParameter("NtfId");
      int ntfId = Integer.parseInt(ntfIdStr);
      String relatedNtfIdStr = null;
      try{
        // Reads the #RELATED_HISTORY attribute text. A missing attribute raises OAException, which
        // leaves the value null and skips the region.
        relatedNtfIdStr = nu.getAttrText(ntfId, "#RELATED_HISTORY");
      } catch (OAException e) {
            //Exception will be thrown if the attribute does not
            //exist. This is fine; just eat it
      }
      //Create the related history region
      if (relatedNtfIdStr != null && !"".equals(relatedNtfIdStr)) {
        // The related id is placed on the page context before the region is created.
        pageContext.putParameter("RELATED_HISTORY_PARAM", relatedNtfIdStr);
        webBean.addIndexedChild(createWebBean(pageContext,
                                              "/oracle/apps/fnd/wf/worklist/webui/NtfRelatedHistoryRG",
                                              null,
                                              true));
      }
  }

  /**
   * Renders one body element of the given kind starting at end and returns the position where the
   * next element begins, or -1 once plain text runs to the end of the body.
   */
  private int processElement(OAPageContext pageContext, OAWebBean webBean,
                             String ntfBody, int sCase, int end) {

    WorklistAMImpl am = (WorklistAMImpl)pageContext.getApplicationModule(webBean);
    OADBTransaction txn = am.getOADBTransaction();
    NtfUtil nu = new NtfUtil(am, txn);


    switch (sCase) {
        case FWK_REGION: {
            int subSize = 30; //Look at no more than 30 characters
            int bodySize = ntfBody.length() - end;
            // At most 30 characters are examined, fewer near the end of the body.
            subSize = bodySize > 30 ? 30 : bodySize;
            String subStr = ntfBody.substring(end, end+subSize);

            // Use the first message attribute name the text starts with
            OAViewObject vo =
                (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("MsgAttrVO");
            // reset moves the row iterator back before the first row, so every call scans all
            // message attributes from the start.
            vo.reset();

            while (vo.hasNext()) {
                OARow attrRow = (OARow)vo.next();
                // The first attribute name that the text begins with wins; if none matches, the
                // raw text of up to 30 characters is passed on as the name.
                if (subStr.startsWith((String)attrRow.getAttribute("Name"))) {
                    subStr = (String)attrRow.getAttribute("Name");
                    break;
                }
            }
            OAWebBean hs = nu.getFwkRegion(pageContext, webBean, subStr);
            if (hs != null) {
                webBean.addIndexedChild(hs);
                // On success the cursor moves past the attribute name. On failure it stays just
                // after the &, so the following text is later rendered as plain text, and a
                // warning names the unmatched text.
                end += subStr.length();
            } else { //bad attribute
                MessageToken[] tokens =
                { new MessageToken("NID", pageContext.getParameter("NtfId")),
                  new MessageToken("ATTR", subStr) };
                OAException ex = new OAException("FND",
                                                 "WF_UNABLE_TO_FIND_FWK_REG_ATTR",
                                                 tokens, OAException.WARNING, null);
                pageContext.putDialogMessage(ex);
            }
            break;
        }
        case NTF_MACRO: {
            // Both parentheses are searched from the start of the marker, so the first ) after it
            // ends the macro and arguments cannot contain a ).
            int openParenPos = ntfBody.indexOf("(", end);
            int closeParenPos = ntfBody.indexOf(")", end);

            //Check to see whether this is not a valid format and reject it.
            if (openParenPos == -1 || closeParenPos == -1 || openParenPos > closeParenPos) {
                if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT))
                    pageContext.writeDiagnostics(this,"Invaild notification macro for NID "
                                                 + pageContext.getParameter("NtfId"), OAFwkConstants.EVENT);
                throw new OAException("FND",
                                      "WF_INVALID_NTF_MACRO");

            }
            //Substring the macro call and handle it.
            end = closeParenPos;
            // The text passed on runs from ( up to but not including ); for example,
            // WF_NOTIFICATION(ATTRS,A,B) passes "(ATTRS,A,B".
            createAndAddMacroRegions(pageContext, webBean, ntfBody.substring(openParenPos, closeParenPos));
            // The next element starts just after the ).
            end++; //Go to the next element in the body
            break;
        }
        case SIMPLE_TXT: {
            int ampersandPos = ntfBody.indexOf(AMPERSAND, end);//endNfwkM
            int macroPos = ntfBody.indexOf(NOTIFICATION_MACRO, end);//startNType
            // Plain text runs to the earlier of the next & or macro marker; -1 means it runs to
            // the end of the body.
            int textEnd = ampersandPos < macroPos ? ampersandPos == -1 ? macroPos : ampersandPos : macroPos == -1 ? ampersandPos : macroPos;

            String txt = null;
            // When textEnd is -1 the rest of the body is taken, and returning -1 ends the caller's
            // loop.
            if (textEnd > 0)
                txt = ntfBody.substring(end, textEnd);
            else
                txt = ntfBody.substring(end);

            // Whitespace-only text is skipped, but the cursor still advances to textEnd.
            if (txt.trim().length() == 0) {
                //Blank text is not rendered.
                return textEnd;
            } ;

            // Email text mode uses a simple label. Otherwise the text goes into a formatted text
            // bean, indented by the same 20 by 12 spacer cell used for HTML bodies.
            if (NtfUtil.isEmailTextMode(pageContext)) {
                OAStaticStyledTextBean ebean =
                    (OAStaticStyledTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "LABEL");
                ebean.setText(txt);
                webBean.addIndexedChild(ebean);
            } else {

            //Create the Formatted Text bean
                OAFormattedTextBean fText =  (OAFormattedTextBean)pageContext.getWebBeanFactory().createWebBean(pageContext, "FORMATTED_TEXT_BEAN");
                fText.setCSSClass("OraInstructionText");

            //Create the Row Layout bean
            OARowLayoutBean rowLayout = (OARowLayoutBean)createWebBean(pageContext, "ROW_LAYOUT");

            //Create the Cell Format bean
            OACellFormatBean cellFormat =  (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

            //Create a spacer in the cell format bean
            OASpacerBean spacer =  (OASpacerBean)createWebBean(pageContext, "SPACER");
            spacer.setHeight(12);
            spacer.setWidth(20);

            cellFormat.addIndexedChild(spacer);

            rowLayout.addIndexedChild(cellFormat);

            //Create the other Cell Format bean
            OACellFormatBean cellFormat1 =  (OACellFormatBean)createWebBean(pageContext, "CELL_FORMAT");

            cellFormat1.addIndexedChild(fText);

            rowLayout.addIndexedChild(cellFormat1);

            //Set Cell Format width
            rowLayout.setWidth("100%");
            cellFormat1.setWidth("100%");

            //Add the Cell Format bean to the webBean
            webBean.addIndexedChild(rowLayout);

                // The text is set after the bean has already been placed in the layout.
                fText.setText(txt);
            }
            end = textEnd;
            break;
        }
    }
    return end;
}
  /**
   * Handles one macro argument string that starts with (. Since index 0 is the parenthesis, the >
   * 0 tests match any occurrence of HISTORY or ATTRS; HISTORY is checked first and wins when both
   * appear. Anything else, or ATTRS with only blanks after it, ends with WF_INVALID_NTF_MACRO.
   */
  private void createAndAddMacroRegions(OAPageContext pageContext,
                                        OAWebBean webBean, String macro) {

    int found = 0;
    if (macro.indexOf("HISTORY") > 0) {
        //Mark that the history macro was used on this particular notification.
        pageContext.putParameter("wfHistMacro", "Y");
        found = 1;
    } else if (macro.indexOf(ATTRS) > 0) {
        // For "(ATTRS,A,B" the attribute list is ",A,B", taken verbatim after the keyword.
        String attrList = macro.substring(macro.indexOf(ATTRS) + ATTRS.length());
        if (attrList != null && attrList.trim().length() > 0) {
            String attrRegCountS = pageContext.getParameter("attrRegCount");
            // attrRegCount numbers the attribute regions on the page: the first gets 0, and each
            // later one gets the previous value plus one.
            if (attrRegCountS == null || "".equals(attrRegCountS)) {
                attrRegCountS = "0";
            } else {
                int attrRegCount = Integer.parseInt(attrRegCountS);
                attrRegCount++;
                attrRegCountS = attrRegCount + "";
            }
            pageContext.putParameter("attrRegCount", attrRegCountS);
            //Each attribute region gets a unique name from the counter
            webBean.addIndexedChild((OATableLayoutBean)createWebBean(pageContext,
                                                                     "/oracle/apps/fnd/wf/worklist/webui/NtfBodyAttrRG",
                                                                     "BodyAttrTable" +
                                                                     attrRegCountS,
                                                                     true));
            // The attribute list is stored under ATTRS plus the counter, for example ATTRS0 for
            // region BodyAttrTable0, which pairs each region with its own list.
            pageContext.putParameter(ATTRS + attrRegCountS, attrList);
            found = 1;
        }
    }
    if (found == 0) {
        if (pageContext.isLoggingEnabled(OAFwkConstants.EVENT)) {
            pageContext.writeDiagnostics(this, "Invaild notification macro for NID " +
                                         pageContext.getParameter("NtfId"),
                                         OAFwkConstants.EVENT);
        }
        throw new OAException("FND", "WF_INVALID_NTF_MACRO");
    }
  }

  //Create the comments regions/panes based on the comments VO.
  private void createComments(OAPageContext pageContext, OAViewObject vo) {
    //Get the values from the first row of the VO
    Row commentRow = vo.first();
    // Without a comment row nothing is shown; otherwise only the first row is used.
    if (commentRow == null) {
      return;
    }

    String action = (String)commentRow.getAttribute("Action");
    String fromUserDisplay = (String)commentRow.getAttribute("FromUser");
    String userComment = (String)commentRow.getAttribute("UserComment");
    MessageToken[] tokens =
    { new MessageToken("USER_NAME", fromUserDisplay),
      new MessageToken("USER_COMMENT", userComment) };

    // switch on action values which will specify the proper message to show.
    Action act;
    try {
      // Action values are matched case-insensitively against the enum. A value without a matching
      // constant is ignored, and no message is shown.
      act = Action.valueOf(action.toUpperCase());
    }
    catch(IllegalArgumentException iae) {
      return;
    }

    // Each action maps to a message that takes the sender's display name and comment as the
    // USER_NAME and USER_COMMENT tokens, shown as an information dialog message.
    switch(act) {
      case DELEGATE: {
          OAException info =
              new OAException("FND", "WF_DELEGATE_COMMENT",
                         tokens, OAException.INFORMATION, null);
          pageContext.putDialogMessage(info);
          break;
      }
      case TRANSFER : {
          OAException info =
              new OAException("FND", "WF_TRANSFER_COMMENT",
                         tokens, OAException.INFORMATION, null);
          pageContext.putDialogMessage(info);
          break;
      }
      case QUESTION : {
          OAException info =
              new OAException("FND", "WF_REQUEST_INFO_COMMENT",
                         tokens, OAException.INFORMATION, null);
          pageContext.putDialogMessage(info);
          break;
      }
      case ANSWER : {
          OAException info =
              new OAException("FND", "WF_ANSWER_COMMENT",
                         tokens, OAException.INFORMATION, null);
          pageContext.putDialogMessage(info);
          break;
      }
      case TRANSFER_QUESTION : {
          OAException info =
              new OAException("FND", "WF_TRANSFER_REQUEST_COMMENT",
                         tokens, OAException.INFORMATION, null);
          pageContext.putDialogMessage(info);
          break;
      }
      // comments for action = delegate_rule, transfer_rule are processed
      // the same way as action = delegate, transfer
      case DELEGATE_RULE: {
          OAException info =
              new OAException("FND", "WF_DELEGATE_COMMENT",
                         tokens, OAException.INFORMATION, null);
          pageContext.putDialogMessage(info);
          break;
      }
      case TRANSFER_RULE : {
          OAException info =
              new OAException("FND", "WF_TRANSFER_COMMENT",
                         tokens, OAException.INFORMATION, null);
          pageContext.putDialogMessage(info);
          break;
      }

    }
  }
}
