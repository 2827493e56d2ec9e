package oracle.apps.fnd.wf.cln.np.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;

/*******************************************************************************
  **    Description: Controller class of Action Header and Details page
  *******************************************************************************/
public class NotActHdrEditCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: NotActHdrEditCO.java 120.0 2005/10/06 21:08:01 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // in this controller, give a default query
    // retrieve parameters
    String actHdrId = pageContext.getParameter("actHdrId");
    if (actHdrId == null)
      actHdrId = "";

    String whereHDR = " ";
    // act header query - search criteria
    // state and action header ID
    OAViewObject actHdrVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotActHdrVO");
    // Earlier where clauses and bind values are cleared first, so filters from a previous request
    // do not carry over into this query.
    actHdrVO.setWhereClause(null);
    actHdrVO.setWhereClauseParams(null);
    if (actHdrId.trim().length() != 0)
    {
      // The header and detail queries each bind the same actHdrId at position :1, which is index
      // 0. A blank ID leaves both queries unfiltered.
      whereHDR = whereHDR + " acthdrid = :1";
      actHdrVO.setWhereClauseParam(0, actHdrId);
    }

    // build the where clause
    String whereDtl = " ";
    OAViewObject actDtlVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject("NotActDtlVO");
    actDtlVO.setWhereClause(null);
    actDtlVO.setWhereClauseParams(null);

    if (actHdrId.trim().length() != 0)
    {
      whereDtl = whereDtl + " ACTIONHDRID = :1";
      actDtlVO.setWhereClauseParam(0, actHdrId);
    }

    // whereHDR starts as a single space, so it is applied only once a filter has been added. The
    // detail clause is set in every case.
    if (whereHDR.trim().length() != 0)
      actHdrVO.setWhereClause(whereHDR);

    actDtlVO.setWhereClause(whereDtl);
    try
    {
      actHdrVO.executeQuery();
      actDtlVO.executeQuery();
    }
    catch(Exception sqlException)
    {
      throw OAException.wrapperException(sqlException);
    }
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
