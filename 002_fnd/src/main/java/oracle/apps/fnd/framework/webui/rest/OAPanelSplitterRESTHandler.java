/*
 * Saves the state and position of a panel splitter, sent as REST parameters, as session values
 * keyed by the splitter id. After creating the root application module and page context, it scans
 * every parameter, keeping the last value seen for each name, then writes only the values that
 * were sent.
 */
package oracle.apps.fnd.framework.webui.rest;

import java.util.Iterator;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.xml.parser.v2.XMLDocument;

public class OAPanelSplitterRESTHandler extends OABaseRESTHandler
    implements OARESTHandler
{

  public static final String RCS_ID = "$Header: OAPanelSplitterRESTHandler.java 120.0.12020000.3 2016/07/14 15:13:50 devel noship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.rest");

  //request keywords.
  private static String PANELSPLITTER_POSITION = "splitterPosition";
  private static String PANELSPLITTER_STATE = "splitterState";
  private static String PANELSPLITTER_ID = "splitterID";

  public void processRequest(OARESTContext context)
   {
    // A request with no parameter list is rejected before any application module is created.
    if (context.getParameterList() == null)
    {
      throw new OARESTException("FND", "FND_REST_NO_PARAM_TAGS");
    }

    //instantiate the root AM
    OAApplicationModule rootAM =
        getApplicationModule("oracle.apps.fnd.framework.server.OAApplicationModule",
                             null, context);

    //look up the attachments AM
    OAApplicationModule aam = (OAApplicationModule)rootAM.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");

    //initialize page context
    OAPageContext pageContext = context.initializePageContext(rootAM);

    XMLDocument xmlDoc = new XMLDocument();
    String splitterPosition = null;
    String splitterState = null;
    String splitterId = null;
    //Locate rest parameters.
    for (Iterator it = context.getParameterList().iterator(); it.hasNext();)
    {
      OARESTParameter param = (OARESTParameter)it.next();
      String paramName = param.getParamName();
      if (PANELSPLITTER_ID.equals(paramName)) {
          splitterId = (String)param.getParamValue();
          // Only the part after the first colon is kept as the key prefix, so "region1:split2"
          // becomes "split2".
          if (splitterId.indexOf(":") != -1) {
              splitterId = splitterId.substring(splitterId.indexOf(":") + 1);
          }
      }
      if (PANELSPLITTER_STATE.equals(paramName))
      {
        splitterState = (String)param.getParamValue();
      }
      else if (PANELSPLITTER_POSITION.equals(paramName))
      {
        splitterPosition = (String)param.getParamValue();
      }
    }
    if (splitterState != null) {
        // Keys join the splitter id and the parameter name with a colon; without a splitterID
        // parameter the id concatenates as "null".
        pageContext.putSessionValueDirect(splitterId + ":" + PANELSPLITTER_STATE, splitterState);
    }
    if (splitterPosition != null) {
        // The literal string "null" stores a null position, so "split2:splitterPosition" is
        // cleared rather than set to text.
        if (splitterPosition.equals("null")) {
            pageContext.putSessionValueDirect(splitterId + ":" + PANELSPLITTER_POSITION, null);
        } else {
            pageContext.putSessionValueDirect(splitterId + ":" + PANELSPLITTER_POSITION, splitterPosition);
        }
    }
  }
}
