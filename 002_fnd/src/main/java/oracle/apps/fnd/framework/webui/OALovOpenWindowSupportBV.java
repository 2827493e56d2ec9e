/*
 * Registers the client-side support that LOV windows need and always returns null as its value. It
 * adds the LovInput library and the configuration scriptlet. When the agent supports scripting, it
 * also renders a _lovClose function once and requires the event, source, partialTargets and
 * partial form values on the enclosing form.
 */
package oracle.apps.fnd.framework.webui;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.UIConstants;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.laf.base.BaseLafRenderer;
import oracle.cabo.ui.laf.base.desktop.jsLibs.ConfigurationScriptlet;
import oracle.cabo.ui.laf.base.xhtml.FormValueRenderer;
import oracle.cabo.ui.laf.base.xhtml.XhtmlLafRenderer;
import oracle.cabo.ui.laf.oracle.desktop.BlafRenderer;
import oracle.cabo.ui.laf.oracle.desktop.BlafUtils;

/**
 * Bound value class that registers the scripts and form values
 * needed by the LOV window.
 */
public class OALovOpenWindowSupportBV
  implements BoundValue, UIConstants
{
   public static final String RCS_ID =
                "$Header: OALovOpenWindowSupportBV.java 120.1 2005/06/03 05:22:24 atgops1 noship $";

  public static final boolean RCS_ID_RECORDED =
                              VersionInfo.recordClassVersion(RCS_ID,
                                                             "oracle.apps.fnd.framework.webui");
  /**
   * Identity key that lets renderScriptOnce recognize _lovClose as already rendered.
   */
  private static final Object _OP_SCRIPT = new Object();

  /**
   * _lovClose(f,p,pt) submits form f with parameters p; a truthy pt switches to the partial-page
   * change submit.
   */
  private static final String _CLOSE_TEXT =
      "function _lovClose(f,p,pt){var s=submitForm;if(pt)s=_submitPartialChange;return s(f,0,p);}";



  public OALovOpenWindowSupportBV()
  {
    super();
  }

  public Object getValue(RenderingContext cxt)
  {
    // this method does not return anything, it only registers the scripts.
      try
      {
         BlafUtils.addLib(cxt, "LovInput");
         BlafUtils.addLib(cxt,
         ConfigurationScriptlet.sharedInstance().getScriptletKey());

         if(BlafRenderer.supportsScripting(cxt))
         {
            XhtmlLafRenderer.renderScriptOnce(cxt, _CLOSE_TEXT, _OP_SCRIPT);
            FormValueRenderer.addNeededValue(cxt,
                                             BaseLafRenderer.getParentFormName(cxt),
                                             "event", "source", "partialTargets", "partial");
         }
      }
      catch(IOException e)
      {
        // getValue declares no checked exception, so rendering I/O failures are rethrown wrapped
        // in an OAException.
        throw OAException.wrapperException(e);
      }
    return null;
  }

}
