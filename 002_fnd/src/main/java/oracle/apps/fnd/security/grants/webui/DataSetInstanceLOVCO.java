/*
 * Narrows the DataSetsVO list of values to one object when the LOV criteria carry a non-blank
 * ObjectId; otherwise the view object keeps whatever where clause it already had.
 */
package oracle.apps.fnd.security.grants.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

public class DataSetInstanceLOVCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: DataSetInstanceLOVCO.java 120.0 2005/05/07 11:02:41 appldev noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    String objectID = (String) pageContext.getLovCriteriaViewAttrNames().get("ObjectId");

    // An id of only spaces counts as blank and adds no filter.
    if((objectID != null) && (!objectID.trim().equals("")))
    {
      OAViewObjectImpl dataSetsVO =
              (OAViewObjectImpl) (pageContext.getApplicationModule(webBean)).findViewObject("DataSetsVO");
      // adding init-time where clause
      dataSetsVO.setWhereClause("object_id = :1");
      // The :1 placeholder is bound through index 0; no query runs here, so the filter applies to
      // the next execution of DataSetsVO.
      dataSetsVO.setWhereClauseParam(0, objectID);
    }
    // otherwise, no where clause is neded
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
