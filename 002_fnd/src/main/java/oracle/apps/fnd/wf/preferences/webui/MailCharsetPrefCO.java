/*
 * Sets up and handles the mail character set preferences page. On render, processRequest has the
 * application module prepare the override-charset view object and the database charset poplist. It
 * turns the poplist string into a charset name through NLSMapper for display, preselects any
 * stored override read through PrefUtils, and disables the override choice when the mapper offers
 * nothing but that default. On submit, processFormRequest stores the chosen override through
 * PrefUtils, commits the page transaction and shows a confirmation message; Reset reloads the
 * current page.
 */
package oracle.apps.fnd.wf.preferences.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.table.OAAdvancedTableBean;
import oracle.apps.fnd.i18n.common.util.MailCharsetMapper;
import oracle.apps.fnd.i18n.util.NLSMapper;

/**
* Controller for the mail character set preferences page.
*/
public class MailCharsetPrefCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: MailCharsetPrefCO.java 120.1 2012/01/20 08:16:31 jsmith ship $";
  /**
   * Runs VersionInfo.recordClassVersion once, when the class is initialised, with the header and
   * this package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.preferences.webui");

  public static final String WF_DB_CHARSET = "WFC";
  /**
   * Message name, looked up under the FND application, for the dialog shown after a successful
   * submit.
   */
  public static final String WF_MAIL_CHARSET_CONFIRMATION =
      "WF_MAIL_CSET_CONFIRMATION" ;

  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);
    OAApplicationModule appMod = pageContext.getApplicationModule(webBean);
    MailCharsetMapper objMailC = MailCharsetMapper.getInstance();


    // Both application module methods are called with no arguments; the string returned by the
    // second one feeds the NLSMapper lookup and the MailCharsetMapper lookup below.
    appMod.invokeMethod("initOverrideCharsetVO", null);
    String dbCharPoList =
        (String)appMod.invokeMethod("initDBOverrideCharsetPoplist", null);
    String ianaCSet = NLSMapper.getCharset(10, 12 , dbCharPoList);

    /*
     * For Japanese, display Windows-31J instead of EUC-JP.
     */
    if("EUC-JP".equalsIgnoreCase(ianaCSet))
    {
         // The swap also changes the later single-charset test, so on an EUC-JP database the
         // mapper's only entry is compared against Windows-31J.
         ianaCSet = PrefUtils.JAPANESE_CHSET;
    }

    OAMessageStyledTextBean defaultIanaCharset =
        (OAMessageStyledTextBean)webBean.findChildRecursive("defaultIanaCharset");
    defaultIanaCharset.setText(pageContext, ianaCSet);

    OAMessageChoiceBean overrideDbCharset = (OAMessageChoiceBean)webBean.findChildRecursive("OverrideDbCharset");

    // A null or empty stored value leaves the poplist on its own default; the case-insensitive
    // compare with an empty literal is only an emptiness test.
    String defaultValue = PrefUtils.getDBCharsetDefaultValue(pageContext, webBean);
    if(defaultValue != null && ! "".equalsIgnoreCase(defaultValue)){
    	overrideDbCharset.setSelectedValue(defaultValue);
    }
    
    String[] ianaCSetArr = objMailC.getCharsets(1, dbCharPoList);

    OAMessageStyledTextBean overrideCsetTip =
          (OAMessageStyledTextBean)webBean.findChildRecursive("OverrideCsetTip");

    // With an empty array the length test fails first, so index 0 is never read; two or more
    // charsets, or one that differs from the displayed default, keep the choice enabled.
    if (ianaCSetArr.length == 1 &&  ianaCSet.equalsIgnoreCase(ianaCSetArr[0])){
      //Only the default charset is available: show the tip and
      //disable the override choice.
      overrideCsetTip.setRendered(true);
      overrideDbCharset.setDisabled(true);
    }

    OAAdvancedTableBean langCharTable =
        (OAAdvancedTableBean)webBean.findChildRecursive("LangCharsetTable");
    // Both tables are queried on every render of the page.
    langCharTable.queryData(pageContext,false);

    OAAdvancedTableBean resetNLSTable =
        (OAAdvancedTableBean)webBean.findChildRecursive("ResetNLSTable");
    resetNLSTable.queryData(pageContext,false);

  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
    OAApplicationModule appMod = pageContext.getApplicationModule(webBean);

    // Submit and Reset are told apart by which button name is present among the request
    // parameters; with neither, only the superclass handling runs.
    if (pageContext.getParameter("SubmitButton") != null)
    {
      String selectedDbCharset = pageContext.getParameter("OverrideDbCharset");
      // When no poplist value is posted, the stored override is left alone, but the commit and the
      // confirmation still follow.
      if((selectedDbCharset != null)){
            PrefUtils.populateDatatoDB(pageContext, webBean, selectedDbCharset);
      }
      // The override write in populateDatatoDB commits on its own; this line commits the
      // application module's transaction.
      pageContext.getApplicationModule(webBean).getTransaction().commit();
      pageContext.putDialogMessage(new OAException("FND",this.WF_MAIL_CHARSET_CONFIRMATION, null, OAException.CONFIRMATION, null));
    }
    else if (pageContext.getParameter("ResetButton") != null)
      pageContext.forwardImmediatelyToCurrentPage(null, false, null);
  }
}
