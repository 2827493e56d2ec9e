/*
 * Gives a flow-layout button set its single-select behaviour. After the inherited request
 * processing, it registers buttonset.js under a fixed key. It then appends a call that builds the
 * set's view model, passing the bean's ID, to the root bean's onLoad script. The root web bean
 * must be an OABodyBean, or the casts fail.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.framework.webui.beans.OABodyBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/**
 *  Strategy to rendering an Button Set
 */
public class OAButtonSetHelper extends OAFlowLayoutHelper
{
  public static final String RCS_ID = 
    "$Header: OAButtonSetHelper.java 120.0.12020000.1 2018/04/09 10:17:36 devuser2 noship $"; 

  @Override
  protected void processRequestAfterController
    (
      OAPageContext     pageContext,
      OAWebBean webBean
    )
  {

      super.processRequestAfterController(pageContext, webBean);
      
      // The null check stops a second button set on the same page from registering the library
      // again.
      if(pageContext.getJavaScriptLibrary("_OA_BUTTON_SET_ONE_JS") == null)
      {
        pageContext.putJavaScriptLibrary
                             ("_OA_BUTTON_SET_ONE_JS", "oafjet/viewmodels/webbeans/buttonset.js");        
      }

      String onLoadString = 
           (String) ((OABodyBean)pageContext.getRootWebBean()).getOnLoad();

      String id = (String) 
            webBean.getAttributeValue(pageContext.getRenderingContext(), ID_ATTR);      
      // An existing onLoad script is kept and the call appended to it; for example, "a();" with id
      // "b1" becomes "a();createViewModelForSingleSelectButtonSet('b1');".
      if (onLoadString == null)
      {
         onLoadString = "createViewModelForSingleSelectButtonSet" + "('" + id + "');";            
      }
      else
      {
         onLoadString = onLoadString + "createViewModelForSingleSelectButtonSet" + "('" + 
                        id + "');";      
      }
        ((OABodyBean)pageContext.getRootWebBean()).setOnLoad(onLoadString);
  }
}
