/*
 * Records whether the springboard is disclosed. processRequest requires a parameter list and
 * builds a page context from the root application module. It copies the "disclosed" parameter into
 * the session under "springboardState", registers the FWK_SPRINGBOARD_LKP lookup type, and sets a
 * null REST output.
 */
package oracle.apps.fnd.framework.webui.rest;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.xml.parser.v2.XMLDocument;

public class OASpringboardRESTHandler extends OABaseRESTHandler
  implements OARESTHandler
{
  public static final String RCS_ID = "$Header: OASpringboardRESTHandler.java 120.0.12020000.6 2015/05/04 17:05:39 jdoe noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: OASpringboardRESTHandler.java 120.0.12020000.6 2015/05/04 17:05:39 jdoe noship $", "oracle.apps.fnd.framework.webui.rest");
  private static String SPRINGBOARD_DISCLOSED = "disclosed";
  private static String SPRINGBOARD_STATE = "springboardState";

  @Override
  public void processRequest(OARESTContext context)
  {
    // Without parameters there is nothing to read, so the request fails with
    // FND_REST_NO_PARAM_TAGS before any module or page context is created.
    if (context.getParameterList() == null) {
      throw new OARESTException("FND", "FND_REST_NO_PARAM_TAGS");
    }
    OAApplicationModule rootModule = getApplicationModule("oracle.apps.fnd.framework.server.OAApplicationModule", null, context);

    OAApplicationModule attachmentsModule = (OAApplicationModule)rootModule.findApplicationModule("oracle_apps_fnd_server_OAAttachmentsAM");

    OAPageContext pageContext = context.initializePageContext(rootModule);

    // The handler only records the springboard state; no payload is returned.
    Object restOutput = null;
    new XMLDocument();
    String disclosedState = null;
    // If "disclosed" appears more than once, the last occurrence wins because each match
    // overwrites disclosedState.
    for (OARESTParameter parameter : context.getParameterList())
    {
      String paramName = parameter.getParamName();
      if (SPRINGBOARD_DISCLOSED.equals(paramName)) {
        disclosedState = (String)parameter.getParamValue();
      }
    }

    // An absent parameter leaves the existing session value as it was rather than clearing it.
    if (disclosedState != null) {
      pageContext.putSessionValueDirect(SPRINGBOARD_STATE, disclosedState);
    }

    context.addLookupType("FWK_SPRINGBOARD_LKP");

    context.setRestOutput(restOutput);
  }
}
