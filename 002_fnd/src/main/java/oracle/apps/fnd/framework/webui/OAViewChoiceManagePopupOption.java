/*
 * Builds the client-side script for a choice list that holds a saved-search manage entry. The
 * constructor prepares an unvalidated partial submit of the query bean's manage saved search
 * button. At render time, getScript emits JavaScript that runs with the select element as `this`.
 * When the picked option's value starts with FND_MANAGE_SAVED_SEARCH, the script restores the
 * previously selected option, copies its text into the choice menu's placeholder and fires that
 * submit. Otherwise it runs the ordinary fire action, if one was given.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.layout.OAQueryBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.UINode;
import oracle.cabo.ui.action.ClientAction;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.action.FirePartialAction;

public class OAViewChoiceManagePopupOption extends ClientAction {
    public static final String RCS_ID = "$Header: OAViewChoiceManagePopupOption.java 120.0.12020000.5 2019/03/19 14:12:40 jsmith noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");
    /**
     * @param fireAction action fired for ordinary options, may be null.
     * @param choiceBean choice bean holding the options.
     * @param queryBean query bean whose manage saved search button is fired.
     */
    public OAViewChoiceManagePopupOption(FireAction fireAction,OAMessageChoiceBean choiceBean,OAQueryBean queryBean)
    {
      mFireAction   = fireAction;
      mChoiceBean   = choiceBean;
      mQueryBean = queryBean;
      String[] ids = new String[1];      
      ids[0] = mChoiceBean.getUINodeName();
      // The choice bean's node name is the only partial target, so the submit re-renders just this
      // list.
      FirePartialAction newAction = new FirePartialAction(mQueryBean.getManageSavedSearchButtonName(),
                                                 true, ids);
      // Marking the submit unvalidated means client-side validation does not block it.
      newAction.setUnvalidated(true);    
      mManageFireAction = newAction;
     
    }
     /**
    * Returns the script text fragment for firing the partial submit.
    */
    public String getScript(RenderingContext context,
                            UINode source,
                            Boolean isJSTarget)
    {    
      int tempIndex = 0;
      // A missing index or -1 falls back to 0. Otherwise the attribute text must parse as an int,
      // or parseInt throws. Example: "3" gives tempIndex 3.
      Object indexObj = mChoiceBean.getAttributeValue(context, UIConstants.SELECTED_INDEX_ATTR);
      if(indexObj == null || Integer.parseInt(indexObj.toString())  == -1 )
        tempIndex = 0; // no selection falls back to the first option
      else
        tempIndex = Integer.parseInt(indexObj.toString());
      // indexOf(...) == 0 is true only when the option value begins with the token.
      StringBuffer tempScript = new StringBuffer("if (this.options[this.selectedIndex].value.indexOf('FND_MANAGE_SAVED_SEARCH') == 0) {");
      // Resetting selectedIndex stops the manage entry from staying selected. The placeholder
      // element's id is the query bean's node name followed by ":choiceMenu".
      tempScript.append("this.selectedIndex="+tempIndex+";document.getElementById('"+mQueryBean.getUINodeName()+":choiceMenu').setAttribute('placeholder',this.options[this.selectedIndex].text);");
      tempScript.append(mManageFireAction.getScript(context,source,isJSTarget));
      tempScript.append("}");
      // With no fire action, choosing an ordinary option emits no else branch and so runs nothing.
      if(mFireAction != null)
      {      
        tempScript.append("else {");
        tempScript.append(mFireAction.getScript(context,source,isJSTarget));
        tempScript.append("}");
      }
      return tempScript.toString();
    }

    private FireAction mFireAction                       = null;
    private OAMessageChoiceBean mChoiceBean                    = null;
    private OAQueryBean mQueryBean = null;
    private FireAction mManageFireAction = null;
}
