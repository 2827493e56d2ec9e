/*
 * Lets the user create new flexible content in a personalization document at a selected level.
 * processRequest picks the first selected level that allows insertion, shows it, and stores its
 * type and value in hidden fields. It also trims the "ru" return URL so that it starts at the
 * application JSP, using it both as the Cancel destination and as a hidden returnURI. On apply,
 * processFormRequest loads the document for the posted level, inserts the content from the posted
 * fields and saves it, then forwards to returnURI or shows a confirmation. Both phases release the
 * helper in a finally block.
 */
package oracle.apps.fnd.framework.personalization.webui;

import oracle.adf.mds.custom.CustomizationDoc;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.personalization.OAPersonalizationException;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

public class CreateContentPGCO extends OAControllerImpl
{
  public final static String  RCS_ID="$Header: CreateContentPGCO.java 120.2 2006/05/24 18:03:41 atgops1 noship $";
  public final static boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  public CreateContentPGCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    try {
      PersonalizationHelper.Level[] levels = helper.getWorkspace().getSelectedLevels();
      // An empty level selection fails the page before any bean is touched.
      if ((levels == null) || (levels.length == 0))
        throw new OAPersonalizationException("A level must be selected before the content is created.");

      PersonalizationHelper.Level level = null;
      // The first insertable level in selection order wins; later insertable levels are ignored.
      for (int i = 0; i < levels.length; i++) {
        if (PersonalizationHelper.isLevelInsertable(levels[i].getType())) {
          level = levels[i];
          break;
        }
      }
      if (level != null) {

          OAMessageStyledTextBean levelText =
              (OAMessageStyledTextBean)webBean.findChildRecursive("level");
          levelText.setText(pageContext, level.toString());
          OAFormValueBean bean =
              (OAFormValueBean) webBean.findChildRecursive("levelValue");
          bean.setValue(pageContext, level.getValue());
          bean = (OAFormValueBean)webBean.findChildRecursive("levelType");
          bean.setValue(pageContext, level.getType());

          OAButtonBean cancelButton =
              (OAButtonBean)webBean.findChildRecursive("cancel");
          String returnURL = pageContext.getParameter("ru");
          if (returnURL != null) {
            // Keeps only the part from the application JSP name onward, e.g. with the name found
            // at index 20 the first 20 characters are dropped; a URL without it becomes null and
            // Cancel is disabled.
            int idx = returnURL.indexOf(pageContext.getApplicationJSP());
            returnURL = (idx < 0) ? null : returnURL.substring(idx);
          }
          if (returnURL == null) {
            cancelButton.setDisabled(true);
          }
          else {
            cancelButton.setDestination(returnURL);
            // The hidden returnURI carries the trimmed URL to the form phase, where it decides
            // where to forward.
            bean = (OAFormValueBean)webBean.findChildRecursive("returnURI");
            bean.setValue(pageContext, returnURL);
          }
      }
      else {
        throw new OAPersonalizationException("None of the selected levels allow content creation.");
      }
    }
    finally {
      if (helper != null) helper.release();
    }
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    if (pageContext.getParameter("apply") != null)
    {
        PersonalizationHelper helper = new PersonalizationHelper(pageContext);
        try {
          String levelType = pageContext.getParameter("levelType");
          String levelValue = pageContext.getParameter("levelValue");
          String id = pageContext.getParameter("id");
          String title = pageContext.getParameter("title");
          String extend = pageContext.getParameter("extends");
          String description = pageContext.getParameter("description");

          // The document is fetched for the posted level type and value, changed in memory by the
          // insert, and only stored by saveDocument.
          CustomizationDoc doc = helper.getSelectedDocument(levelType, levelValue);
          helper.insertFlexibleContent(doc, id, title, extend, description);
          helper.saveDocument(doc);

          String fwdUrl = pageContext.getParameter("returnURI");
          // With no usable return URL, the confirmation is thrown as an OAException so it shows as
          // a message on this page instead of forwarding.
          if (fwdUrl == null)
          {
            throw new OAException("Content \"" +title+ "\" has been created.",
                OAException.CONFIRMATION);
          }
          else
          {
            // The posted value is trimmed again, and if it does not contain the application JSP it
            // gets the same confirmation instead of a forward.
            int idx = fwdUrl.indexOf(pageContext.getApplicationJSP());
            if (idx < 0) {
              throw new OAException("Content \"" +title+ "\" has been created.",
                  OAException.CONFIRMATION);
            }
            fwdUrl = fwdUrl.substring(idx);
            pageContext.setForwardURL(fwdUrl, null, OAWebBeanConstants.KEEP_MENU_CONTEXT, null, null,
                                      true, "S", (byte) 0);
          }
        }
        finally {
          helper.release();
        }
    }
  }
}
