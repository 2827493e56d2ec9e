/*
 * Fills a context region with read-only text describing the current personalization workspace: the
 * page title, the document reference, and one bean for each selected level. Values come from a
 * PersonalizationHelper, which is always released in the finally block, even when a lookup throws.
 */
package oracle.apps.fnd.framework.personalization.webui;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.personalization.PersonalizationHelper;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

public class ContextRNCO extends OAControllerImpl
{
  public final static String  RCS_ID="$Header: ContextRNCO.java 120.1 2005/06/02 10:01:45 atgops1 noship $";
  public final static boolean RCS_ID_RECORDED =  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Maps a level type to the name of the child bean that shows it, e.g. "localization" shows in
   * "location" and "responsibility" in "resp"; level types not listed are skipped.
   */
  private static final HashMap LEVEL_BEAN_NAME_MAP = new HashMap(8);
  static {
    LEVEL_BEAN_NAME_MAP.put("function",            "function");
    LEVEL_BEAN_NAME_MAP.put("verticalization",     "verticalization");
    LEVEL_BEAN_NAME_MAP.put("localization",        "location");
    LEVEL_BEAN_NAME_MAP.put("site",                "site");
    LEVEL_BEAN_NAME_MAP.put("org",                 "org");
    LEVEL_BEAN_NAME_MAP.put("responsibility",      "resp");
  }


  public ContextRNCO()
  {
  }

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    PersonalizationHelper helper = new PersonalizationHelper(pageContext);
    try {
      PersonalizationHelper.Workspace workspace = helper.getWorkspace();
      String pageTitle = helper.getElementTitle(workspace.getReference());
      // A null or empty title leaves the "base" bean's own text in place.
      if (pageTitle != null && pageTitle.length() > 0) {
        OAMessageStyledTextBean styleTextbean =
            (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("base");
        if (styleTextbean != null)
          styleTextbean.setText(pageTitle);
      }

      String docRef = workspace.getDocumentReference();
      if (docRef != null) {
          OAMessageStyledTextBean path =
            (OAMessageStyledTextBean) webBean.findIndexedChildRecursive("docName");
          path.setText(docRef);
      }

      PersonalizationHelper.Level[] levels = workspace.getSelectedLevels();
      for (int i = 0; i < levels.length; i++) {
        String levelType = levels[i].getType();
        String beanName = (String) LEVEL_BEAN_NAME_MAP.get(levelType);
        if (beanName != null) {
          OAMessageStyledTextBean bean =
              (OAMessageStyledTextBean) webBean.findIndexedChildRecursive(beanName);
          if (bean != null) {
            // Only beans for the selected levels are rendered; the site level shows a fixed
            // message instead of the level's description.
            bean.setRendered(true);
            if ("site".equals(levelType)) {
                bean.setText(pageContext.getMessage("FND","PERZ_SITE_TEXT",null));
            }
            else {
                bean.setText(levels[i].getDescription());
            }
          }
        }
      }
    }
    finally {
      if (helper != null) helper.release();
    }
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
