package oracle.apps.fnd.umx.responsibility.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;

/**
 * Independent AppModule for all LOVs.
 */

public class CommonLovAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: CommonLovAMImpl.java 120.0.12020000.2 2014/12/26 07:47:36 dev02 noship $";
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public CommonLovAMImpl()
  {
  }

  /**Container's getter for FndDataGroupStandardLovVO1
   */
  public FndDataGroupStandardLovVOImpl getFndDataGroupStandardLovVO1()
  {
    // Each getter looks up the instance by the name declared in the module definition. The cast
    // fails if that instance is of another class.
    return (FndDataGroupStandardLovVOImpl)findViewObject("FndDataGroupStandardLovVO1");
  }
  
  /**Container's getter for FndRequestGrpLovVO1
   */
  public OAViewObjectImpl getFndRequestGrpLovVO1()
  {
    return (OAViewObjectImpl)findViewObject("FndRequestGrpLovVO1");
  }

  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    // Starts the component tester with the CommonLovAMLocal configuration from this package.
    launchTester("oracle.apps.fnd.umx.responsibility.lov.server", /* package name */
                 "CommonLovAMLocal" /* Configuration Name */);
  }

  /**Container's getter for ExcludedItemVO1
   */
  public ExcludedItemVOImpl getExcludedItemVO1()
  {
    return (ExcludedItemVOImpl)findViewObject("ExcludedItemVO1");
  }


/**
 * Both values are bind parameters of ExcludedItemVO1, not SQL text. The query runs at once.
 */
public void initExculedItemQuery(String whereClause, String findItem)
{
	ExcludedItemVOImpl excludedItemVOImpl = getExcludedItemVO1();
	excludedItemVOImpl.initQuery(whereClause, findItem);
}

}
