/*
 * Produces keypress JavaScript that runs the form-submit script of an OABoundValueSubmit and
 * returns false when the key-code test in ENTER_JS holds, and otherwise returns true. The
 * constructors only store the form name, parameters and validation flags; getValue builds the
 * submit value and the concatenation on each call.
 */
package oracle.apps.fnd.framework.webui;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;

/**
 * OABoundValueEnterOnKeyPress : BoundValue which provides the enter on keypress logic
 * based on the rules which is passed as the parameters.
 */
public class OABoundValueEnterOnKeyPress implements OABoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueEnterOnKeyPress.java 120.6 2006/06/18 11:52:19 opsuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private String mFormName;
  private Hashtable mParams;
  private boolean mClientUnvalidated;
  private boolean mServerUnvalidated;

  /**
   * ENTER_JS opens the if block and END_JS closes it, so the submit script always sits between
   * them; returning false from the handler stops the browser's default handling of that key.
   */
  private static final String ENTER_JS = "if(_getKC(event)==13){";
  private static final String END_JS = "return false;};return true;";
    
  /**
   * The page context argument is not kept; getValue takes the context from the rendering context
   * instead.
   */
  public OABoundValueEnterOnKeyPress(
        OAPageContext pageContext,
        String formName,
        Hashtable params,
        boolean skipClientValidation,
        boolean skipServerValidation)
  {
    mFormName = formName;
    mParams = params;
    mClientUnvalidated = skipClientValidation;
    mServerUnvalidated = skipServerValidation;
  }

  public OABoundValueEnterOnKeyPress(
        String formName,
        Hashtable params,
        boolean skipClientValidation,
        boolean skipServerValidation)
  {
    mFormName = formName;
    mParams = params;
    mClientUnvalidated = skipClientValidation;
    mServerUnvalidated = skipServerValidation;
  }
  

  public Object getValue(RenderingContext rc) 
  {
    // A new OABoundValueSubmit is built per call, so it uses the page context of the current
    // render.
    OAPageContext pageContext = OADataBoundValue.getOAPageContext(rc);

    BoundValue fireAction = new OABoundValueSubmit(pageContext, 
                                                   mFormName, 
                                                   mParams, 
                                                   mClientUnvalidated, 
                                                   mServerUnvalidated);
                                                           
    BoundValue enterFireAction = new ConcatBoundValue( new BoundValue[] {
                                     new FixedBoundValue(ENTER_JS),
                                     fireAction,                                            
                                     new FixedBoundValue(END_JS) 
                                   });                                                           

    return enterFireAction.getValue(rc);
  } 
}
