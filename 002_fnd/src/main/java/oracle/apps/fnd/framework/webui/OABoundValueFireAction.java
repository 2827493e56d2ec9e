/*
 * Wraps a bean's raw primary client action so that, when the bean is marked server-unvalidated,
 * the FireAction returned for rendering carries a serverValidate=0 parameter. setValue stores the
 * action under PRIMARY_CLIENT_ACTION_RAW. getValue reads it back and, if no serverValidate key is
 * present yet, appends the shared parameter by replacing the action's parameter array.
 * getFireAction reads the same attribute without that step.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.cabo.ui.AttributeKey;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.action.FireAction;
import oracle.cabo.ui.collection.Parameter;

/**
 * <code>PrimaryClientAction</code> property of eventSource/buttons to set the serverValidate=0
 * parameter if ServerUnvalidated = true.
 */
class OABoundValueFireAction extends OAAbstractBoundValue
      implements OAMutableBoundValue
{
  public static final String RCS_ID = "$Header: OABoundValueFireAction.java 120.1 2005/06/02 15:54:25 buildops noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * setValue stores the unmodified action under this key, and getValue and getFireAction read it
   * back from here.
   */
  static final AttributeKey PRIMARY_CLIENT_ACTION_RAW =
    AttributeKey.getAttributeKey("primaryClientActionRaw");

  private static final Parameter _SERVER_UNVALIDATE_PARAM =
      new Parameter();
  
  /**
   * The Parameter keyed serverValidate with value 0 is built once here, and that same instance is
   * appended to every FireAction this class changes.
   */
  static
  {
    _SERVER_UNVALIDATE_PARAM.setKey("serverValidate");
    _SERVER_UNVALIDATE_PARAM.setValue("0");    
  }
  
  public OABoundValueFireAction(OAWebBean webBean)
  {
    super(webBean);
  }

  @Override
  public Object getValue(RenderingContext context)
  {
    Object primaryClientActionObj = mOAWebBean.getAttributeValue(context, PRIMARY_CLIENT_ACTION_RAW);

    // With no context, or with a raw value that is not a FireAction (null included), the value is
    // returned unchanged.
    if ((context == null) || !(primaryClientActionObj instanceof FireAction))
    {
      return primaryClientActionObj;
    }
    
    Boolean serverUnvalidatedObj = (Boolean)mOAWebBean.getAttributeValue(context, SERVER_UNVALIDATED_ATTR);
    
    // A missing flag counts as false, so the action is returned without the parameter.
    if ((serverUnvalidatedObj == null) || (Boolean.FALSE == serverUnvalidatedObj))
    {
      return primaryClientActionObj;
    }
    
    // Need to check the parameter too
    FireAction fireAction = (FireAction)primaryClientActionObj;
    Parameter[] params = fireAction.getParameters();
    
    if ((params == null) || 
        (params.length == 0))
    {
      addServerUnvalidatedTrueParam(fireAction, new Parameter[0]);
      return fireAction;
    }
    
    // Any existing serverValidate key, whatever its value, ends the search. Because the FireAction
    // is changed in place, later renders find the key and do not append it a second time.
    for (int j=0; j < params.length; j++)
    {
      if ("serverValidate".equals(params[j].getKey()))
      {
        // Ok, we have found the attribute already
        return fireAction;
      }
    }

    // We didn't find the parameter, so let's add it
    addServerUnvalidatedTrueParam(fireAction, params);
    return fireAction;
  }
  
  @Override
  public void setValue(RenderingContext context, Object fireAction)
  {
    mOAWebBean.setAttributeValue(PRIMARY_CLIENT_ACTION_RAW, fireAction);
  }
  
  /**
   * Builds an array one longer than params, copies the existing entries in order and puts the
   * shared parameter last. For example, two parameters become three, with serverValidate at index
   * 2. The FireAction is modified in place.
   */
  private void addServerUnvalidatedTrueParam(FireAction fireAction,
                                             Parameter[] params)
  {
    int numElems = params.length;
    Parameter[] serverUnvalidatedTrueParam = new Parameter[numElems+1];
    for (int k=0; k < numElems; k++)
    {
      serverUnvalidatedTrueParam[k] = params[k];
    }
    
    serverUnvalidatedTrueParam[numElems] = _SERVER_UNVALIDATE_PARAM;
    fireAction.setParameters(serverUnvalidatedTrueParam);
  }
  
  /**
   * Gets the FireAction, bypassing the standard getValue logic.
   */
  Object getFireAction(OARenderingContext context)
  {
    return mOAWebBean.getAttributeValue(context, PRIMARY_CLIENT_ACTION_RAW);
  }
}
