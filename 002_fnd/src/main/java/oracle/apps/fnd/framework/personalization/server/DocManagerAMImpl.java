/*
 * Serves the personalization document search: it exposes the search view object and, through
 * initDocSearchVO, seeds it with one blank row when nothing has been fetched yet.
 */
package oracle.apps.fnd.framework.personalization.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;

public class DocManagerAMImpl extends  OAApplicationModuleImpl
{
  public static final String RCS_ID="$Header: DocManagerAMImpl.java 120.1 2005/06/02 09:23:43 relops1 noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**This is the default constructor (do not remove)
   */
  public DocManagerAMImpl()
  {
  }




  /**Container's getter for DocSearchVO1
   */
  public DocSearchVOImpl getDocSearchVO1()
  {
    return (DocSearchVOImpl)findViewObject("DocSearchVO1");
  }





  /**
   * Sample main for debugging Business Components code using the tester.
   */
  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.framework.personalization.server", "DocSearchAMLocal");
  }





    public void initDocSearchVO( )
    {
        DocSearchVOImpl curVO = getDocSearchVO1() ;

        if (curVO.getFetchedRowCount() == 0)
        {

          // Fetching is capped at zero and the view object is marked prepared for execution, so
          // the inserted blank row stays its only row and no query rows are fetched in alongside
          // it.
          curVO.setMaxFetchSize(0);

          Row newRow = curVO.createRow();
          curVO.insertRow(newRow);
          curVO.setPreparedForExecution(true);
        }
    }


}
