/*
 * Implements the Validatable contract with fixed answers and no checks. The constructor stores
 * nothing, every boolean query returns false, the two region-name getters return empty strings,
 * and the state-changing methods do nothing. The private helpers likewise return false, an empty
 * HashMap array or an empty Hashtable. The instance fields, the static installed flag and the
 * button constants are declared, but no method reads or writes them.
 */
package oracle.apps.fnd.umx.roleAdmin.webui;

import com.sun.java.util.collections.HashMap;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.umx.userAdmin.util.Validatable;

public class IcmStatusTracker implements Validatable
{


  /**
   * Constructor
   */
  public IcmStatusTracker(OAPageContext pageContext, OAWebBean webBean)
  {
  }
//end Constructor

  public boolean wasValidationSuccess()
  {
    return false;
  }
//end wasValidationSuccess
  
  public boolean wasOverridePressed ()
  {
    return false;
  }
//end wasOverridePressed  

  public boolean wasValidationDenied ()
  {
    return false;
  }
//end wasValidationDenied  

  public boolean performValidation ( OAPageContext pageContext, OAWebBean webBean )
  {
    // Returns false whatever page context or bean is passed; the bean tree is not inspected.
    return false;
  }
     
  /**
   * The return type is the wrapper Boolean, so the literal false is autoboxed.
   */
  private Boolean isIcmInstalled(OAPageContext pageContext, OAWebBean webBean)
  {
    return false;
  } //end isIcmInstalled  
    
  /**
   * Overloads the public no-argument isIcmEnabled by taking the page context; only this version
   * looks up the profile option.
   */
  private boolean isIcmEnabled(OAPageContext pageContext, OAWebBean webBean)
  {
    //try to read the profile option value
    pageContext.getProfile("UMX_ENABLE_ICM_VALIDATION");
    
    return false;
  } //end isIcmEnabled  


  public void clearIcmStatus(OAPageContext pageContext)
  {
  }
  
  public void updateIcmStatus(OAPageContext pageContext)
  {
  }
  
  /**
   * This public no-argument overload does not share code with the private context-taking version
   * above.
   */
  public boolean isIcmEnabled () { return false; }
  public boolean hasViolations () { return false; }
  public String getViolationRN  () { return ""; }
  public String getViolationBtnRN() { return ""; }
  private HashMap[] readDirtyRoles(OAPageContext pageContext) { return new HashMap[0]; }
  private void performViolationChk(OAPageContext pageContext, OAWebBean webBean) { }
  private Hashtable getParamsToCarryAsHashtable(OAPageContext oapagecontext)  { return new Hashtable(); }
public static void main(String args[]){ }
 
  private boolean m_isIcmOverridePressed = false;
   private boolean m_isIcmValidationDenied      = false;
  private boolean m_isIcmEnabled=false;
  /**
   * Static, so one value is shared by every instance in the class loader. It starts as null, which
   * is distinct from false.
   */
  private static Boolean m_isIcmInstalled = null;
  private boolean m_hasViolations = false;
  /**
   * Starts as true, unlike the other status flags, which start as false.
   */
  private boolean  m_isValidationSuccess = true;
  private String m_sViolationRN;
  private String m_sViolationBtnRN;
  private static final String ICM_APPLY_BTN = "ICMApplyBtn";
  private static final String ICM_CANCEL_BTN = "ICMCancelBtn";
  private static final String ICM_OK_BTN = "ICMOkBtn";
  /**
   * Public, so other classes can refer to this status key by name.
   */
  public static final String ICM_VALIDATION_SUCCESS = "UMX_ICM_SUCCESS";

  public static final String RCS_ID = "$Header: IcmStatusTracker.java 120.4 2011/04/12 11:14:22 devuser ship $";
  /**
   * Evaluated when the class is initialized, so loading the class records RCS_ID with VersionInfo.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private final String gClassName = "fnd.umx.roleAdmin.webui.IcmStatusTracker";  
}
