package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanRadioButton;
import oracle.cabo.ui.RenderingContext;

/**
 * OADataBoundValueRadioButton is used to provide the value binding for
 * OAWebBeanRadioButton renderer.  The returned result is boolean, based
 * on the true value indicated and the data.
 */
class OADataBoundValueRadioButton extends OADataBoundValue 
{
  static public final String RCS_ID = 
    "$Header: OADataBoundValueRadioButton.java 120.1 2005/06/02 18:31:50 atgops1 noship $";

  static public final boolean RCS_ID_RECORDED = 
                              VersionInfo.recordClassVersion(RCS_ID, 
                                                             "oracle.apps.fnd.framework.webui");



  /**
   * Constructor for OADataBoundValueRadioButton.
   * 
   */  
  public OADataBoundValueRadioButton(
    OAWebBeanRadioButton radioWebBean)
  {
    super(radioWebBean);
  }


  
  /**
   *
   *  Converts the value gotten from the input data and
   *  the value of the attribute getViewUsageName 
   *  to a boolean value (TRUE or FALSE) 
   */  
  protected Object convertValue(
    RenderingContext context, 
    Object inputValue)
  {
    OAWebBeanRadioButton radioWebBean = (OAWebBeanRadioButton)mOAWebBean;
    String trueValue = radioWebBean.getTrueValue();
    Boolean result = Boolean.FALSE;
    
    // The checks run in this order. Both values null selects the button. Otherwise the input's
    // toString is compared, so an Integer 1 matches a trueValue of "1".
    if((trueValue == null) && (inputValue == null))
    // This is handled a little differently.  If no values or
    // defaults are specified, select it by default!
         result = Boolean.TRUE;
    else if( (trueValue != null) && (inputValue != null) &&
          (trueValue.equals(inputValue.toString())) )
      result = Boolean.TRUE;
    else if((inputValue == null) && (radioWebBean.getViewUsageName() == null))
    {
     // Check if user has set any default value. 
     // If yes than select that radio button otherwise none will be selected.
     String radioDefaultValue = radioWebBean.getDefaultValue();
     // trueValue cannot be null here: inputValue is null, and the case where both are null took
     // the first branch.
     if((radioDefaultValue != null) && (trueValue.equals(radioDefaultValue)))
       result = Boolean.TRUE;
    }
    
    
    // Every other case is FALSE, including a non-null input with a null trueValue.
    return result;
  }
    
}
