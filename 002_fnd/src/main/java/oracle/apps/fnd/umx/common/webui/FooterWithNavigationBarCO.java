/*
 * Adds a step navigation bar to a page footer and shows the Submit cell only on the final step.
 * processRequest creates a navigation bar with steps 1 to 3 and attaches it to the "NavCell" cell.
 * It takes the current step from the "umxStep" request parameter and hides "SubmitCell" unless
 * that step is 3. If either cell is missing from the page, an OAException naming the cell is
 * thrown. processFormRequest adds nothing to the superclass behaviour.
 */
package oracle.apps.fnd.umx.common.webui;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.nav.OANavigationBarBean;

/**

 UMX Framework controller extension to hook the nav bar into the footer

**/

public class FooterWithNavigationBarCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FooterWithNavigationBarCO.java 120.0 2005/05/07 12:14:31 builder noship $";

  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  public FooterWithNavigationBarCO()
  {
  }

  /**
   * Adds the navigation bar to the footer and shows the Submit cell on the last step
   * @param pageContext
   * @param webBean
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);  
    
    //create the navigationBarBean and set the property itself 
    OANavigationBarBean navigationBarBean = (OANavigationBarBean)createWebBean(pageContext, "NAVIGATION_BAR"); 
    // Makes the bar's step links submit the enclosing form, so a step change reaches the server as
    // a form post.
    navigationBarBean.setFormSubmitted(true);
    navigationBarBean.setName("UmxNavBean");            
    // The 1..3 range must stay in step with the literal 3 in the Submit check below; changing one
    // without the other leaves the Submit cell on the wrong step.
    navigationBarBean.setMinValue(1); 
    navigationBarBean.setMaxValue(3);

    //retrieve the NavCell and add the navigationBarBean into this cell 
    OACellFormatBean navCell =  (OACellFormatBean) webBean.findIndexedChildRecursive("NavCell");
    
    // The bar has already been created at this point, so a missing cell raises
    // FWK_TBX_OBJECT_NOT_FOUND with OBJECT_NAME=NavCell and the bar is never attached.
    if (navCell == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "NavCell") };
      throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);  
    }
    
    navCell.addIndexedChild(navigationBarBean);    
    
    //get the current step from the request
    String sActiveStep = pageContext.getParameter("umxStep");  
    
    // With no "umxStep" the page opens on step 1; a non-numeric value makes Integer.parseInt throw
    // NumberFormatException.
    int iActiveStep = 1;
    if (sActiveStep != null)
    { 
      iActiveStep = Integer.parseInt(sActiveStep); 
    } 
  
    //set the current step
    navigationBarBean.setValue(iActiveStep);
  
    //retrieve the SubmitCell and determine whether the Submit button should be displayed    
    OACellFormatBean submitButtonCell = (OACellFormatBean)webBean.findIndexedChildRecursive("SubmitCell");
    if (submitButtonCell == null)
    {
      MessageToken[] tokens = { new MessageToken("OBJECT_NAME", "SubmitCell") };
      throw new OAException("ICX", "FWK_TBX_OBJECT_NOT_FOUND", tokens);   
    }

    // Only step 3 leaves the cell as the page defines it: umxStep=2 hides it, and a missing
    // parameter (step 1) also hides it.
    if (iActiveStep != 3)
    {
      submitButtonCell.setRendered(false);
    }    
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  } 
}
