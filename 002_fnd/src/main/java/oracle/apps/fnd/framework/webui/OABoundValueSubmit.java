package oracle.apps.fnd.framework.webui;

import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.cabo.ui.MutableUINode;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.BoundValue;
import oracle.cabo.ui.data.bind.ConcatBoundValue;
import oracle.cabo.ui.data.bind.FixedBoundValue;

/**
 * Renders a submitForm call. For example, form "f" with client validation on and one parameter evt
 * gives submitForm('f',1,{'evt':'…'}); where the quoted value is whatever OABoundValueMAC produces
 * for that pair.
 */
public class OABoundValueSubmit implements OABoundValue
{
  public static final String RCS_ID =
      "$Header: OABoundValueSubmit.java 120.8 2006/06/18 12:04:50 opsuser1 noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  private String mFormName;
  private Hashtable mParams;
  private boolean mClientUnvalidated;
  private boolean mServerUnvalidated;

  private static final String SUBMIT_FORM = "submitForm('";
  private static final String SINGLE_QUOTE = "'";
  private static final String COMMA = ",";
  private static final String END_JS = ");";
  private static final String COLON = ":";
  
  private static final String PARAMS_BEGIN = ",{";
  private static final String PARAMS_END = "}";  

  private static final String PARAM_NOT_STRING = "All parameter names should evaluate to Strings";
  private static final String CANNOT_FIND_FORMBEAN = "There is no form bean with the form name ";

  public OABoundValueSubmit(
      OAPageContext pageContext, 
      String formName,
      Hashtable parameters, 
      boolean clientUnvalidated, 
      boolean serverUnvalidated)
  {
    //initialize the local variables.
    mFormName = formName;
    mParams = parameters;
    mClientUnvalidated = clientUnvalidated;
    mServerUnvalidated = serverUnvalidated;
    
    //let's make sure that all the parameters point to existing form parameters
    initializeFormParameters(pageContext);

  }
  
  /**
     * This method is called from dataModel to compute the complex string for form submission. 
     * We have to make sure that the string that is computed
     * should be exactly in the format that structure bindings process
     * @param rc - Current rendering context
     **/
  public Object getValue(RenderingContext rc)
  {
    StringBuffer sb = new StringBuffer(100);
    sb.append(SUBMIT_FORM).append(mFormName).append(SINGLE_QUOTE)
      .append(COMMA).append(mClientUnvalidated ? "0":"1");
    BoundValue jsBegin = new FixedBoundValue(sb);
    BoundValue jsEnd = new FixedBoundValue(END_JS);



    // Let's deal with the parameters now
    BoundValue[] params;
    // This runs before the emptiness check, so an unvalidated submit always produces a parameter
    // block. It writes into the caller's Hashtable and replaces any existing serverValidate entry.
    if (mServerUnvalidated) // The code snippet below may replace existing serverValidate param
    {
      //inject a parameter
      mParams.put("serverValidate", "0");
    }

    if ((mParams == null) || (mParams.isEmpty()))
    {
      //The parameters are empty; the submitForm js is not going to have
      //a structure, but let's collect the front and back JS from the main method signature
      return new ConcatBoundValue(new BoundValue[]{jsBegin, jsEnd}).getValue(rc);
    }

    Enumeration e = mParams.keys();
    // The count is taken from size() and the enumeration is walked in step with it. Entries follow
    // Hashtable order, not insertion order.
    int count = mParams.size();
    params = new BoundValue[count];
    for (int i = 0; i < count; i++)
    {
    
      Object name = e.nextElement();
      Object value = mParams.get(name);
      
      // The name and value are resolved against rc here for OABoundValueMAC. The name written into
      // the script keeps its BoundValue and is resolved when the concatenation renders.
      OABoundValueMAC ovhMac =  new OABoundValueMAC(mFormName, 
                                  name instanceof BoundValue ? ((BoundValue)name).getValue(rc) : name, 
                                  value instanceof BoundValue ? ((BoundValue)value).getValue(rc) : value);

      // Use the concatenation of BV's to represent the target name/val of the property we're building
      params[i] = new ConcatBoundValue(
                        new BoundValue[]{
                                new FixedBoundValue(SINGLE_QUOTE),
    
                                name instanceof BoundValue ? (BoundValue)name : 
                                                             new FixedBoundValue(name), 
    
                                 new FixedBoundValue(SINGLE_QUOTE),
                                 new FixedBoundValue(COLON),
                                 new FixedBoundValue(SINGLE_QUOTE),
                                 ovhMac,
                                 new FixedBoundValue(SINGLE_QUOTE)
                                }
                      );
      
      // A comma goes before every entry but the first, giving 'a':'x','b':'y'.
      if (i != 0)
      {

        // Use the concatenation of BV's to represent the target name/val of the property we're building
        params[i] = new ConcatBoundValue(
                        new BoundValue[]{
                          new FixedBoundValue(COMMA),
                          params[i]
                        }
                      );
      }
    }

    return new ConcatBoundValue(
                     new BoundValue[]{
                        jsBegin,
                        new ConcatBoundValue(
                                new BoundValue[]{
                                        new FixedBoundValue(PARAMS_BEGIN),
                                          new ConcatBoundValue(params),
                                        new FixedBoundValue(PARAMS_END)
                                      }
                               ),
                        jsEnd
                     }
                            ).getValue(rc);
  }
  
  /**
   * Throws OAException when no form bean has mFormName, or when a parameter name does not resolve
   * to a String. Each name becomes a FORM_PARAMETER_BEAN child of the form.
   */
  private void initializeFormParameters(OAPageContext pageContext)
  {
    //Locate the form node
    MutableUINode formNode = pageContext.findFormBean(mFormName);
    if (formNode == null)
      throw new OAException(CANNOT_FIND_FORMBEAN + mFormName);

    //Add the parameters
    Enumeration e = mParams.keys();
    while (e.hasMoreElements())
    {
    
      Object name = e.nextElement();
      name = name instanceof BoundValue ? ((BoundValue)name).getValue(pageContext.getRenderingContext()) : name;
      
      // See if the name is actually a Strings
      if (!(name instanceof String)) 
        throw new OAException(PARAM_NOT_STRING);
      

      //Let's go ahead and add the new parameter
      formNode.addIndexedChild(pageContext.getWebBeanFactory().createWebBean(pageContext,
                                "FORM_PARAMETER_BEAN", 
                                null, /*name */
                                name.toString()));
    }
  }

}
