package oracle.apps.fnd.framework.webui.mobile;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAMutableBoundValue;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OARenderingContext;
import oracle.apps.fnd.framework.webui.beans.nav.OAGlobalButtonBean;
import oracle.cabo.share.agent.Agent;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;

/**
 *  <p>Implementation of OAMutableBoundValue interface for
 *  rendered property of <code>OAGlobalButtonBean</code>.
 *
 *  On handheld agents, returns the standard rendered state
 *  of the global button instead of its own rendered value.
 *
 */
public class GlobalButtonRenderedBoundValue implements OAMutableBoundValue
{
  public static final String RCS_ID =
    "$Header: GlobalButtonRenderedBoundValue.java 120.7 2006/06/18 21:09:18 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui.mobile");
  /**
   * Keyed by global button name; a name missing from the map makes getValue return null on
   * handheld agents.
   */
  static private HashMap _stdGlobBtnState;
  static
  {
    // Initially, create our standard global button "rendered" state list
    // Note: It is a mobile build specific list, which is effectively fixed
    _stdGlobBtnState = new HashMap();
    _stdGlobBtnState.put("ICX_USER_PREFERENCES",Boolean.FALSE);
    _stdGlobBtnState.put("ICX_RETURN_TO_PORTAL",Boolean.TRUE);
    _stdGlobBtnState.put("ICX_LOGOUT",Boolean.TRUE);
    _stdGlobBtnState.put("ICX_HELP",Boolean.FALSE);
    _stdGlobBtnState.put("ICX_DIAGNOSTICS",Boolean.FALSE);
    _stdGlobBtnState.put("ICX_REGION_EDIT",Boolean.FALSE);
    _stdGlobBtnState.put("ICX_CUSTOM_EDIT",Boolean.FALSE);
    _stdGlobBtnState.put("ICX_CLOSE",Boolean.FALSE);
    _stdGlobBtnState.put("ICX_SSWA_USER_PREFERENCES",Boolean.FALSE);
    _stdGlobBtnState.put("OAM_UALERT_PAGE",Boolean.FALSE);
  }

  private OAGlobalButtonBean _globalButtonBean;

  public GlobalButtonRenderedBoundValue(OAGlobalButtonBean globalButtonBean)
  {
    _globalButtonBean = globalButtonBean;
  }

  /**
   * Holds the bean's own rendered value, written by setValue and returned unchanged for
   * non-handheld agents.
   */
  private final static AttributeKey RENDERED_ATTR_RAW =
                    AttributeKey.getAttributeKey("renderedAttrRaw");

  public Object getValue(RenderingContext rContext)
  {
    // Read first so that a null context, a non-handheld agent or a button without a name all get
    // the raw value back.
    Boolean isRendered = (Boolean)_globalButtonBean.getAttributeValue(rContext,RENDERED_ATTR_RAW);

    if(rContext != null)
    {
      // For handheld agents (agent type 2), use the standard state of the button.
      Agent ag = rContext.getAgent();
      if(ag != null && ag.getAgentType() == 2)
      {
        String id = _globalButtonBean.getName();
        if(id != null)
        {
          OAPageContext oapc = OARenderingContext.getOAPageContext(rContext);
          // special case: hide "Return to Portal"
          // on the "AppsNavigateMobilePG" page
          if("ICX_RETURN_TO_PORTAL".equals(id) &&
             "/oracle/apps/fnd/framework/navigate/webui/AppsNavigateMobilePG".equals(oapc.getParameter("page")))
          {
            // Overrides the TRUE in the standard map, and only on this one page.
            isRendered = Boolean.FALSE;
          }
          else
          {
            // standard state; null for buttons not in the list
            isRendered = (Boolean)_stdGlobBtnState.get(id);
          }
        }
      }
    }
    return isRendered;
  }

  public void setValue(RenderingContext rContext, Object value)
  {
    // The stored value is not used on handheld agents unless the button has no name.
    _globalButtonBean.setAttributeValue(RENDERED_ATTR_RAW,value);
  }
}
