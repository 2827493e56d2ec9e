/*
 * Binds the download item's content type to stored data when the region renders, and on each form
 * submission requeries FndLobsVO from the FileId and FileName request parameters. Depending on
 * which of the two are non-empty, the view object is filtered by name only, by id only, or by
 * both. When both are empty it is left as it was.
 */
package oracle.apps.fnd.upload.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADataBoundValueViewObject;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageDownloadBean;

/**
 * Controller for the file download region.
 */
public class DownloadRNCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: DownloadRNCO.java 120.0 2005/09/01 16:11:00 jdev noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);


    // WebBean to be processed
    OAMessageDownloadBean downloadBean = (OAMessageDownloadBean)webBean.findChildRecursive("Download");

    // create a databound value viewobject
    OADataBoundValueViewObject contentTypeVO = new OADataBoundValueViewObject(downloadBean,"FileContentType");
    // Binding through a data-bound value makes the content type come from each row's
    // FileContentType attribute at render time, not from one fixed string.
    downloadBean.setAttributeValue(FILE_CONTENT_TYPE, contentTypeVO);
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

    OAApplicationModule am = (OAApplicationModule)pageContext.getApplicationModule(webBean);

    OAViewObject lobvo = (OAViewObject)am.findViewObject("FndLobsVO");

    String fileId   = pageContext.getParameter("FileId");
    String fileName = pageContext.getParameter("FileName");
    // Absent parameters become empty strings so the equals checks below never see null; a
    // parameter sent empty is treated the same as a missing one.
    if (fileId == null) fileId = "";
    if (fileName == null) fileName = "";

    // With no id, a query runs only when a name was given; otherwise no query is run here.
    if(fileId.equals("")){
      if(!fileName.equals("")){
        // The old clause and bind values are cleared before the new ones are set, so a filter from
        // an earlier submit cannot carry over into this query.
        lobvo.setWhereClause(null);
        lobvo.setWhereClauseParams(null);

        lobvo.setWhereClause("file_name = :1");
        lobvo.setWhereClauseParam(0, fileName);
        lobvo.executeQuery();
      }

    } else {
      if(fileName.equals("")){
        lobvo.setWhereClause(null);
        lobvo.setWhereClauseParams(null);

        lobvo.setWhereClause("file_id = :1");
        lobvo.setWhereClauseParam(0, fileId);
        lobvo.executeQuery();

      } else {
        lobvo.setWhereClause(null);
        lobvo.setWhereClauseParams(null);

        // Bind index 0 feeds :1 and index 1 feeds :2, so the name must be set first and the id
        // second; both are bound as strings.
        lobvo.setWhereClause("file_name = :1 and file_id = :2");
        lobvo.setWhereClauseParam(0, fileName);
        lobvo.setWhereClauseParam(1, fileId);
        lobvo.executeQuery();
      }
    }

  }

}
