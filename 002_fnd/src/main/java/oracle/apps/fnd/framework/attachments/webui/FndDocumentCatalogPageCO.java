/*
 * Declares a page controller that adds nothing to OAControllerImpl beyond registering its header
 * string with VersionInfo at class load, so all request handling is inherited.
 */
package oracle.apps.fnd.framework.attachments.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;

/**
 * Controller for the document catalog page.
 */

public class FndDocumentCatalogPageCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: FndDocumentCatalogPageCO.java 120.2 2005/07/01 04:59:45 buildusr noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


}
