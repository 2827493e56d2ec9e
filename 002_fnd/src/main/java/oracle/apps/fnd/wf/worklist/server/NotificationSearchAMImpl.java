/*
 * Groups the view object instances used for notification search and hands them out by instance
 * name through findViewObject. Each result is cast either to the generic OAViewObjectImpl or to a
 * specific implementation class. initDetails is the one method that does more than a lookup: it
 * forwards its four strings to the ItemTypesVO instance's initQuery.
 */
package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

public class NotificationSearchAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: NotificationSearchAMImpl.java 120.7 2007/12/04 13:26:39 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor.
   */
  public NotificationSearchAMImpl()
  {
  }


  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the framework tester for this package using the configuration named
    // NotificationSearchAMLocal.
    launchTester("oracle.apps.fnd.wf.worklist.server", "NotificationSearchAMLocal");
  }

  /**
   * Every getter looks its instance up by the exact name in the string. A getter that casts to a
   * specific class, such as AdminItemTypesVOImpl, throws ClassCastException if the instance under
   * that name is of another class.
   */
  public OAViewObjectImpl getWorklistStatusVO()
  {
    return (OAViewObjectImpl)findViewObject("WorklistStatusVO");
  }


  /**
   *
   * Container's getter for AdminItemTypesVO
   */
  public AdminItemTypesVOImpl getAdminItemTypesVO()
  {
    return (AdminItemTypesVOImpl)findViewObject("AdminItemTypesVO");
  }

  /**
   *
   * Container's getter for SearchWorklistVO
   */
  public SearchWorklistVOImpl getSearchWorklistVO()
  {
    return (SearchWorklistVOImpl)findViewObject("SearchWorklistVO");
  }

  public OAViewObjectImpl getSentDateVO()
  {
    return (OAViewObjectImpl)findViewObject("SentDateVO");
  }



  /**
   *
   * Container's getter for WorklistPriorityVO
   */
  public OAViewObjectImpl getWorklistPriorityVO()
  {
    return (OAViewObjectImpl)findViewObject("WorklistPriorityVO");
  }



  /**
   *
   * Container's getter for DueDateVO
   */
  public OAViewObjectImpl getDueDateVO()
  {
    return (OAViewObjectImpl)findViewObject("DueDateVO");
  }

  /**
  *
  * Container's getter for UsersLOVVO
  */
 public OAViewObjectImpl getUsersLOVVO()
 {
   return (OAViewObjectImpl)findViewObject("UsersLOVVO");
 }


  /**
   * Arguments go to ItemTypesVOImpl.initQuery in the same order (name, displayName, user,
   * language). The view object is looked up again on each call, so this module holds no reference
   * to it.
   */
  public void initDetails(java.lang.String name, java.lang.String displayName, java.lang.String user, java.lang.String language) {
      this.getItemTypesVO().initQuery(name, displayName, user, language);
  }

  /**
   *
   * Container's getter for FndLookupValuesVO
   */
  public FndLookupValuesVOImpl getFndLookupValuesVO()
  {
    return (FndLookupValuesVOImpl)findViewObject("FndLookupValuesVO");
  }


  /**
   *
   * Container's getter for ItemTypesVO
   */
  public ItemTypesVOImpl getItemTypesVO()
  {
    return (ItemTypesVOImpl)findViewObject("ItemTypesVO");
  }



  /**
   *
   * Container's getter for ResponseAttrVO_NoResult
   */
  public OAViewObjectImpl getResponseAttrVO_NoResult()
  {
    return (OAViewObjectImpl)findViewObject("ResponseAttrVO_NoResult");
  }


  /**
   *
   * Container's getter for ResponseAttrVO_Result
   */
  public OAViewObjectImpl getResponseAttrVO_Result()
  {
    return (OAViewObjectImpl)findViewObject("ResponseAttrVO_Result");
  }


  /**
   *
   * Container's getter for NtfAttrVO
   */
  public OAViewObjectImpl getNtfAttrVO()
  {
    return (OAViewObjectImpl)findViewObject("NtfAttrVO");
  }
}
