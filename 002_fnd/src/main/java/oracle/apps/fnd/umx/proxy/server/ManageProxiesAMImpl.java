package oracle.apps.fnd.umx.proxy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.jbo.Row;

/**
 * This is application module manage the proxy user
*/

public class ManageProxiesAMImpl extends OAApplicationModuleImpl
{

  public static final String RCS_ID="$Header: ManageProxiesAMImpl.java 120.0 2005/05/07 12:23:40 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This is the default constructor (do not remove)
   */
  public ManageProxiesAMImpl()
  {
  }

  public static void main(String[] args)
  {
    launchTester("oracle.apps.fnd.umx.proxy.server", "ManageProxiesAMLocal");
  }

  /** Executes the initial proxy user query */
  public void initQuery()
  {
    getProxyUserTableVO().executeQuery();
  }

  /** If there's actually a row in the details page, then we want to query the attributes
   *  for it here, and display them in the details queryDetails */
  public void queryDetails(String rowNumStr) {
        // rowNumStr must parse as an int, or NumberFormatException is thrown. The index is
        // relative to the current range, not to the whole result.
        int rowNum = Integer.parseInt(rowNumStr);
        Row row = getProxyUserTableVO().getRowAtRangeIndex(rowNum);
        oracle.jbo.domain.Number userId = (oracle.jbo.domain.Number)row.getAttribute("PersonId");
        ProxyUserDetailsVOImpl vo = getProxyUserDetailsVO();
        vo.queryDetails(userId);
        Row detailRow = vo.getRowAtRangeIndex(0);
        // Without a details row, the table row keeps its previous Email, Title, Phone and Manager
        // values.
        if (detailRow != null) {
            row.setAttribute("Email", (String)detailRow.getAttribute("Email"));
            row.setAttribute("Title", (String)detailRow.getAttribute("Title"));
            row.setAttribute("Phone", (String)detailRow.getAttribute("Phone"));
            row.setAttribute("Manager", (String)detailRow.getAttribute("Manager"));
        }   

    }

  /**Container's getter for ProxyUserDetailsVO
   */
  public ProxyUserDetailsVOImpl getProxyUserDetailsVO()
  {
    return (ProxyUserDetailsVOImpl)findViewObject("ProxyUserDetailsVO");
  }

  /**Container's getter for ProxyUserTableVO
   */
  public ProxyUserTableVOImpl getProxyUserTableVO()
  {
    return (ProxyUserTableVOImpl)findViewObject("ProxyUserTableVO");
  }

}
