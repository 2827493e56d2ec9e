/*
 * Builds the client script that reopens popups and restores focus after a request, from the
 * openPopupSourceId parameter and session state. getValue parses the parameter into source^target
 * pairs and turns those whose beans are found into showPopup calls. It then appends
 * showDialogPopup() when the renderDialogScript session value is set; otherwise it appends a focus
 * restore on the chosen source id, optionally preceded by a loop that closes open popups.
 * getWebBean resolves ids against the root bean, and escapeScriptString quotes each
 * request-supplied id before it enters the script.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;

/**
 * Determines the necessary script to render a dialog (i.e. showDialogPopup()) or popup window (i.e.
 * showPopup()), and whether to close the current popup stack.
 */
public class OABoundValueDialogPopupScriptText implements BoundValue, OAWebBeanConstants
{
  public static final String RCS_ID
      = "$Header: OABoundValueDialogPopupScriptText.java 120.0.12020000.9 2019/03/19 08:39:47 builduser noship $";
  public static final boolean RCS_ID_RECORDED
      = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Full-page responses get the script wrapped in a window load listener so it runs after the load
   * event; PPR responses use the script unwrapped.
   */
  private final String ONLOAD_SCRIPT_PREFIX = "window.addEventListener(\"load\", function(){";
  private final String ONLOAD_SCRIPT_SUFFIX = "});";

  @Override
  public Object getValue(RenderingContext context)
  {
    OAPageContext oapagecontext = OARenderingContext.getOAPageContext(context);
    // Without a page context no parameters or beans can be read, so no script is produced.
    if (oapagecontext == null)
    {
      return null;
    }
    
    String openPopupSourceIdValue = oapagecontext.getParameter("openPopupSourceId");
    String pageFocusId = null;
    String renderPopups = "";
    String closePopups = "";
    if (openPopupSourceIdValue != null && !openPopupSourceIdValue.isEmpty())
    {
      // The parameter is a comma list of source^target entries, and the first entry's source is
      // the default focus id; the caret is escaped because split takes a regex.
      String[] popupSourcesAndTargets = openPopupSourceIdValue.split(",");
      pageFocusId = popupSourcesAndTargets[0].split("\\^")[0];
      
      int numberofPopups = popupSourcesAndTargets.length;
      boolean isInDialog = oapagecontext.getSessionValue("renderDialogScript") != null;
      
      // Outside a dialog the last entry is not reopened, and one more is dropped when the current
      // popup is closed on submit-and-close or on a post from a dialog page. Example:
      // 'a^p1,b^p2,c^p3' with no close gives 2, so a/p1 and b/p2 are reopened.
      if (!isInDialog)
      {
        numberofPopups--;
        if ("Y".equals(oapagecontext.getParameter("oaCloseCurrentPopup")))
        {
          closePopups = "while(popup){popup.close();}";
          
          //If the popup being closed is NOT what we're going to chain to, we have to not render it!
          if (OAPopupHelper.shouldSubmitAndClose(oapagecontext) || 
              OADialogManager.isPostFromDialogPageToCaller(((OAPageContextImpl)oapagecontext).getRequest()))
          {
            numberofPopups--;
          }
        }
      }
      
      String[] sourceAndTarget;
      for (int i = 0; i < numberofPopups; i++)
      {
        sourceAndTarget = popupSourcesAndTargets[i].split("\\^");
        
        String openPopupSourceIdWithView = sourceAndTarget[0];
        String popupTargetId = sourceAndTarget[1];
        //validate if the source id and popup id are valid child's of that page
        OAWebBean openPopupSourceBean =  getWebBean(oapagecontext, openPopupSourceIdWithView);
        OAWebBean popupTarget = getWebBean(oapagecontext, popupTargetId);
        
        // One unresolved bean discards every call built so far, so the popups are reopened all or
        // none.
        if(openPopupSourceBean==null || popupTarget==null)
        {
          renderPopups = "";
          break;
        }
        else 
          renderPopups += "showPopup(document.getElementById('" + escapeScriptString(openPopupSourceIdWithView) + "'), '" + escapeScriptString(popupTargetId) + "');";
      }
      
      //if popups are rendered and some were not, refocus the first source that was not rendered
      if(!renderPopups.isEmpty() && numberofPopups < popupSourcesAndTargets.length)
      {
        // In the example above focus moves to c, the source of the first entry not reopened; if
        // nothing was rendered, the first source stays the focus id.
        pageFocusId = popupSourcesAndTargets[numberofPopups].split("\\^")[0];
      }
    }
    
    if (pageFocusId == null)
    {
      pageFocusId = oapagecontext.getParameter("openPopupSourceIdDialog");
    }

    OAPageContextImpl pageContext = (OAPageContextImpl) oapagecontext;
    String dialogScript = null;
    // In the dialog case the close-popups loop and the focus restore are left out, and the dialog
    // call follows any reopened popups.
    if (oapagecontext.getSessionValue("renderDialogScript") != null)
    {
      dialogScript = "showDialogPopup();";
      if (oapagecontext.isPPRRequest())
      {
        dialogScript = renderPopups + dialogScript;
      }
      else
      {
        dialogScript = ONLOAD_SCRIPT_PREFIX + renderPopups + dialogScript + ONLOAD_SCRIPT_SUFFIX;
      }
      
      return dialogScript;
    }
    
    if (pageFocusId != null && !pageFocusId.isEmpty())
    {
        OAWebBean rootWebBean = oapagecontext.getRootWebBean();
        OAWebBean openPopupSourceBean = rootWebBean.findChildRecursive("openPopupSourceId");
        // Without the openPopupSourceId field no script is returned; when the field is present,
        // its value is emptied on the bean before the focus target is checked.
        if(openPopupSourceBean==null)
        {
            return null;
        }
        else 
        {
            openPopupSourceBean.setAttributeValue(VALUE_ATTR, "");
            OAWebBean focus = getWebBean(oapagecontext, pageFocusId);
            if (null == focus)
            {
              return null;
            }
        }

      String safeFocusId = escapeScriptString(pageFocusId);
      dialogScript = closePopups + renderPopups;
      if (oapagecontext.isPPRRequest())
      {
        // The null check makes the restore a no-op when the element is absent in the browser.
        dialogScript +="if(document.getElementById('" + safeFocusId + "')!= null)"+
        "_restoreFocus(document.getElementById('" + safeFocusId + "'),true,document,window);";
      }
      else
      {
        dialogScript = ONLOAD_SCRIPT_PREFIX + dialogScript +
                       "if(document.getElementById('" +
                       safeFocusId + "')!= null)"+ 
                       "_restoreFocus(document.getElementById('" +
                       safeFocusId + "'),true,document,window);" + ONLOAD_SCRIPT_SUFFIX;
      }
      
      return dialogScript;
    }

    return null;
  }
  
  private OAWebBean getWebBean (OAPageContext pageContext, String id)
  {
    // Only the second colon-separated part is searched: 'r:item' and 'r:item:x' both look up
    // 'item', and an id without a colon is used whole.
    String[] splitId = id.split(":");
    if ( splitId.length > 1 )
      id = splitId[1];    
    
    return pageContext.getRootWebBean().findChildRecursive(id);
  }

  // Escapes request-supplied ids placed inside single-quoted script strings
  private static String escapeScriptString(String value)
  {
    // Backslashes are doubled first; done later, the step would also double the backslashes added
    // before quotes. A '<' becomes \x3C, so no raw '<' is placed in the script.
    return value.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C");
  }
}
