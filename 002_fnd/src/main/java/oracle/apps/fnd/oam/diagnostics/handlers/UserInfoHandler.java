/*
 * Shows the signed-in user in the page header as a small layout of styled text. getUserName looks
 * up the user through the inherited OAMHandler helpers. It returns the layout under the key USER.
 */
package oracle.apps.fnd.oam.diagnostics.handlers;

import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.cabo.servlet.BajaContext;
import oracle.cabo.servlet.ui.BajaRenderingContext;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.beans.StyledTextBean;
import oracle.cabo.ui.beans.layout.FlowLayoutBean;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DictionaryData;

public class UserInfoHandler  extends OAMHandler {

  public static final String RCS_ID = "$Header: UserInfoHandler.java 120.0.12020000.5 2016/02/12 10:10:24 devuser2 ship $";

  public UserInfoHandler () {  }

  public static final String USER = "user";
  public static final String LOGGED_IN_AS = "LOGGED_IN_AS";
  
  static public DataObject getUserName(RenderingContext rc, String PageId, String ElementId) {
    DictionaryData data = new DictionaryData();
    BajaContext bctx = BajaRenderingContext.getBajaContext(rc);
    
    String appsName = getAppsName(bctx);
    
    String[] appsUserInfo = getAppsUserInfo(bctx, appsName);
    
    // first entry of the apps user info is the user name
    String userName = appsUserInfo[0];
    
    // The label text comes from the resource bundle key LOGGED_IN_AS, so it follows the user's
    // language.
    StyledTextBean loggedInAs = 
      new StyledTextBean(HelperUtils.getValueFromResourceBundle(bctx, LOGGED_IN_AS), "OraNav2Enabled");
    // The separate single-space bean keeps the label and the name from running together in the
    // flow layout.
    StyledTextBean loggedInAsSpace = new StyledTextBean(" ", "OraNav2Enabled");
    // A different style class sets the user name apart from the label.
    StyledTextBean user = new StyledTextBean(userName, "OraNav2Selected");
    
    FlowLayoutBean layout = new FlowLayoutBean();
    layout.setStyleClass("userDetail");
    layout.addIndexedChild(loggedInAs);
    layout.addIndexedChild(loggedInAsSpace);
    layout.addIndexedChild(user);
    
    data.put(USER, layout);
    return (data);
  }
  
}
