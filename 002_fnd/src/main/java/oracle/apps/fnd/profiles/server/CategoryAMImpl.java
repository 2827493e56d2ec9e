package oracle.apps.fnd.profiles.server;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.jbo.server.ViewLinkImpl;

/**
 * Application module for profile categories and their options.
 */
public class CategoryAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: CategoryAMImpl.java 120.0 2005/05/07 10:43:41 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profiles.server");

  /**
   * Passes par by name to the "setContextRow" method of the categoryVO instance. That view object
   * must expose a method of that name taking one argument, or the call fails at run time.
   */
  public void setContextRow(String par) 
  {
    OADBTransactionImpl txn = (OADBTransactionImpl) getOADBTransaction();
    // invokeMethod takes its arguments as an array, with one element for each parameter of the
    // target method.
    Serializable [] param = {par};          // Create an array of objects
    ((OAViewObject) findViewObject("categoryVO")).invokeMethod("setContextRow", param);
  }


  /**This is the default constructor (do not remove)
   */
  public CategoryAMImpl()
  {
  }

  /**Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
      launchTester("oracle.apps.fnd.profiles.server", "CategoryAMLocal");
  }

  /**Sample exportable method; does nothing.
   */
  public void sampleCategoryAMImplExportable()
  {
  }

    
  /**Sample exportable method; does nothing.
   */
  public void sampleCategoryAMImplExportable2(String arg)
  {
  }
  
  /**Container's getter for categoryVO
   */
  public oracle.apps.fnd.profiles.server.categoryVOImpl getcategoryVO()
  {
    // The name must match the instance name in the module definition. The cast to categoryVOImpl
    // fails if that instance has another class.
    return (categoryVOImpl)findViewObject("categoryVO");
  }

    /**Container's getter for CategoryOptionsVO
     */
    public oracle.apps.fnd.profiles.server.CategoryOptionsVOImpl getCategoryOptionsVO()
    {
        return (CategoryOptionsVOImpl)findViewObject("CategoryOptionsVO");
    }

    /**Container's getter for CategoriesVL
     */
    public oracle.jbo.server.ViewLinkImpl getCategoriesVL()
    {
        return (ViewLinkImpl)findViewLink("CategoriesVL");
    }

}
