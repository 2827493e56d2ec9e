/*
 * Generates a notification access URL for the mailer and shows it on the same page as a clickable
 * link. On the Generate URL button, processFormRequest reads the notification fields, picks a
 * details URL or a summary URL by region type, and stores the processed URL in the session under
 * MAILER_ACCESS_URL. It then forwards back to this page, where processRequest reads that session
 * value and renders it through getMailerAccessUrlHyperlink and escapeHtml. Both methods also drive
 * state in the application module: lookup queries, whether the result region is rendered, the
 * selected region type, and partial page rendering.
 */
package oracle.apps.fnd.wf.test.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.wf.test.server.TestFwkMailerUrlAccessAMImpl;

/*
 * This controller class does page initialization and processes the
 * form submission for various buttons on the TestFwkMailerUrlAccess
 * page.
 */
public class TestFwkMailerUrlAccessCO extends OAControllerImpl  {
  public static final String RCS_ID="$Header: TestFwkMailerUrlAccessCO.java 120.3.12020000.2 2017/01/04 06:23:33 nsanika ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.test.webui");

  /**
   * This session key is written by processFormRequest and read by processRequest. A URL stored
   * once is shown again on every later render until a new one replaces it.
   */
  public static final String MAILER_ACCESS_URL = "MAILER_ACCESS_URL";

public void processRequest(OAPageContext pageContext, OAWebBean webBean)
{
    super.processRequest(pageContext, webBean);

    // Region Rendering
    TestFwkMailerUrlAccessAMImpl am = (TestFwkMailerUrlAccessAMImpl)pageContext.getApplicationModule(webBean);

    // Each lookup query runs only when its choice bean is actually present in the rendered region.
    OAMessageChoiceBean regionTypeBean =(OAMessageChoiceBean)webBean.findIndexedChildRecursive("ntfRegionType");

    if (regionTypeBean != null) {
      am.initFndRegionTypeLookupsVOQuery();
    }

    OAMessageChoiceBean contentTypeBean = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ntfContentType");
    if (contentTypeBean != null) {
      am.initFndContentTypeLookupsVOQuery();
    }

    // The value is null until the first successful generation in this session, and then no link is
    // added.
    String bodyUrl = (String) pageContext.getSessionValue(MAILER_ACCESS_URL);
    if (bodyUrl != null) {
      // The anchor is added as a child of the styled text item, so the link appears where that
      // item renders.
      OAMessageStyledTextBean linkBodyBean = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("ntfMailerAccessUrl");
      if (linkBodyBean != null) {
        linkBodyBean.addIndexedChild(getMailerAccessUrlHyperlink(pageContext, bodyUrl));
      }
    }

    //initialize the pprEnabled VO in AM
    am.initPPRTestFwkMailerUrlAccessPG();

  }//processRequest


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext,webBean);

    // Get AM
    TestFwkMailerUrlAccessAMImpl am = (TestFwkMailerUrlAccessAMImpl) pageContext.getRootApplicationModule();

    // The button's name only appears as a parameter on the request that the button submitted.
    if (pageContext.getParameter("ntfGenerateUrl") != null) {
      // User clicked the Generate URL Button
      am.setResultRNRendered(Boolean.FALSE);

      // Every bean here is dereferenced below without a null check, so each of these items must
      // exist on the page.
      OAMessageTextInputBean ntfIdBean = (OAMessageTextInputBean)(webBean.findIndexedChildRecursive("ntfId"));
      OAMessageChoiceBean regionTypeBean = (OAMessageChoiceBean)(webBean.findIndexedChildRecursive("ntfRegionType"));
      OAMessageChoiceBean contentTypeBean = (OAMessageChoiceBean)(webBean.findIndexedChildRecursive("ntfContentType"));
      OAFormValueBean langBean = (OAFormValueBean)webBean.findIndexedChildRecursive("ntfLang");
      OAFormValueBean mailerRoleBean = (OAFormValueBean)webBean.findIndexedChildRecursive("mailerRoleFormValue");

      String id = ntfIdBean.getText(pageContext);
      String regionName = regionTypeBean.getSelectionValue(pageContext);
      String contentType = contentTypeBean.getSelectionValue(pageContext);
      String lang = langBean.getText(pageContext);
      String mailerRole = mailerRoleBean.getText(pageContext);
      String bodyUrl = null;

      // A missing content type stops processing with the lookup error before any URL is built.
      if (contentType == null)
        throw new OAException("FND","WF_LOOKUP_TYPE_NOT_FOUND");

      // NTF_DETAILS builds a single-notification URL from the id and language. NTF_SUMMARY builds
      // a URL from the mailer role with no id. Any other value, including null, raises the same
      // error. Both builders receive the user's calendar and time zone profiles.
      if ("NTF_DETAILS".equals(regionName)) {
        bodyUrl = am.getNtfBodyUrl(id,contentType,lang,pageContext.getProfile("FND_FORMS_USER_CALENDAR"),pageContext.getProfile("CLIENT_TIMEZONE_ID"));
      } else if ("NTF_SUMMARY".equals(regionName)) {
        bodyUrl = am.getNtfSummaryUrl(mailerRole, contentType, pageContext.getProfile("FND_FORMS_USER_CALENDAR"),pageContext.getProfile("CLIENT_TIMEZONE_ID"));
      } else {
        throw new OAException("FND","WF_LOOKUP_TYPE_NOT_FOUND");
      }

      // The result region is switched on only after a URL was obtained. If an exception is thrown
      // above, it stays off from the earlier reset.
      am.setResultRNRendered(Boolean.TRUE);

      // The session keeps the output of processOutgoingUrl rather than the raw URL.
      pageContext.putSessionValue(MAILER_ACCESS_URL, am.processOutgoingUrl(bodyUrl));

      // Reloading the current page makes processRequest run again, which picks up the new session
      // value and renders the link.
      pageContext.forwardImmediatelyToCurrentPage(null, true, "N");

    } else {

      // Handle the region type change event.
      String errorEvent = pageContext.getParameter("event");

      // Any other event, or no event, leaves the request to the superclass handling alone.
      if ("regionTypeChanged".equals(errorEvent)) {

        OAMessageChoiceBean regionTypeBean = (OAMessageChoiceBean)(webBean.findIndexedChildRecursive("ntfRegionType"));

        // The new region type is recorded in the application module before the reload, so the page
        // can be redrawn for that type.
        am.setNtfRegionTypeSelectionValue(regionTypeBean.getSelectionValue(pageContext));

        pageContext.forwardImmediatelyToCurrentPage(null, true, "N");
      }
    }
  }

  private OAWebBean getMailerAccessUrlHyperlink(OAPageContext pageContext, String url) {
    // A RAW_TEXT bean writes its text as markup without escaping it, which is why the caller must
    // escape the URL first.
    OARawTextBean rawTextBean = (OARawTextBean)pageContext.getWebBeanFactory()
                                                          .createWebBean(pageContext,
                                                                         "RAW_TEXT");
    // The link is built as raw HTML, so the URL is escaped before being placed both in the href
    // attribute and as the visible text. A quote or angle bracket left in place would end the
    // attribute early or open a tag. For example, a&b<c becomes a&amp;b&lt;c.
    String encodedUrl = escapeHtml(url);
    // The link opens in a new window and uses the OraLinkText style class.
    rawTextBean.setText("<a href=\""+encodedUrl+"\" class=\"OraLinkText\" target=\"_blank\" >" + encodedUrl + "</a>");
    return rawTextBean;
  }

  /**
   * Null becomes an empty string, so the anchor is still built, with an empty href and no visible
   * text. Only five characters are replaced; a single quote, for example, becomes &#39;.
   */
  private static String escapeHtml(String value) {
    if (value == null) {
      return "";
    }
    // The initial capacity is the input length; the buffer grows as the longer entity strings are
    // appended.
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }

}
