package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Application module for notification rules. Each getter looks up a view object instance by name.
 * The name must match an instance in the module definition, and the cast must match that
 * instance's class, or a ClassCastException follows.
 */
public class NtfRuleAMImpl extends OAApplicationModuleImpl 
{

  public static final String RCS_ID="$Header: NtfRuleAMImpl.java 120.0 2005/05/07 11:52:52 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


//----------------------------------------------------------------------------------------
// -------------------------------Constructors--------------------------------------------
//----------------------------------------------------------------------------------------

  /**
   * This the default constructor
   */
  public NtfRuleAMImpl()
  {
  }


  /**Container's getter for FndLookupValuesVO
   */
  public FndLookupValuesVOImpl getFndLookupValuesVO()
  {
    // FndLookupValuesVO and FndLookupValuesVO1 are separate instance names, each looked up on its
    // own.
    return (FndLookupValuesVOImpl)findViewObject("FndLookupValuesVO");
  }

  /**Container's getter for AdminItemTypesVO
   */
  public OAViewObjectImpl getAdminItemTypesVO()
  {
    return (OAViewObjectImpl)findViewObject("AdminItemTypesVO");
  }


  /**Container's getter for NtfRuleMsgAttrVO
   */
  public OAViewObjectImpl getNtfRuleMsgAttrVO()
  {
    return (OAViewObjectImpl)findViewObject("NtfRuleMsgAttrVO");
  }


  /**Container's getter for FndLookupValuesVO1
   */
  public FndLookupValuesVOImpl getFndLookupValuesVO1()
  {
    return (FndLookupValuesVOImpl)findViewObject("FndLookupValuesVO1");
  }

  /**
   * Launches the tester for this application module
   */
  public static void main(String[] args)
  {
    // Starts the tester with the "NtfRuleAMLocal" configuration from this package.
    launchTester("oracle.apps.fnd.wf.worklist.server", /* package name */
                 "NtfRuleAMLocal" /* Configuration Name */
    );
  }
  /**Container's getter for DateColumnNameLookupVO
   */
  public FndLookupValuesVOImpl getDateColumnNameLookupVO()
  {
    // The column name lookup getters below all share FndLookupValuesVOImpl, but each returns its
    // own named instance.
    return (FndLookupValuesVOImpl)findViewObject("DateColumnNameLookupVO");
  }

  /**Container's getter for FormColumnNameLookupVO
   */
  public FndLookupValuesVOImpl getFormColumnNameLookupVO()
  {
    return (FndLookupValuesVOImpl)findViewObject("FormColumnNameLookupVO");
  }


  /**Container's getter for NumberColumnNameLookupVO
   */
  public FndLookupValuesVOImpl getNumberColumnNameLookupVO()
  {
    return (FndLookupValuesVOImpl)findViewObject("NumberColumnNameLookupVO");
  }

  /**Container's getter for TextColumnNameLookupVO
   */
  public FndLookupValuesVOImpl getTextColumnNameLookupVO()
  {
    return (FndLookupValuesVOImpl)findViewObject("TextColumnNameLookupVO");
  }

  /**Container's getter for URLColumnNameLookupVO
   */
  public FndLookupValuesVOImpl getURLColumnNameLookupVO()
  {
    return (FndLookupValuesVOImpl)findViewObject("URLColumnNameLookupVO");
  }



  /**Container's getter for NtfRuleCriteriaVO
   */
  public OAViewObjectImpl getNtfRuleCriteriaVO()
  {
    return (OAViewObjectImpl)findViewObject("NtfRuleCriteriaVO");
  }


  /**Container's getter for NtfRuleVO
   */
  public OAViewObjectImpl getNtfRuleVO()
  {
    return (OAViewObjectImpl)findViewObject("NtfRuleVO");
  }


  /**Container's getter for NtfRuleSelectedMsgAttrVO
   */
  public OAViewObjectImpl getNtfRuleSelectedMsgAttrVO()
  {
    return (OAViewObjectImpl)findViewObject("NtfRuleSelectedMsgAttrVO");
  }


  /**
   * Container's getter for NtfRuleMapVO
   */
  public OAViewObjectImpl getNtfRuleMapVO()
  {
    return (OAViewObjectImpl)findViewObject("NtfRuleMapVO");
  }
    

  
    
}
