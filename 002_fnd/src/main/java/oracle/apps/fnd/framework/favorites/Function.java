/*
 * Data object for one function, holding FunctionName, FunctionType, FunctionUrl and RespName as
 * four attributes appended after those of DataObjectImpl. The static block copies the base
 * attribute names and adds the four new ones. The constructor makes the instance use these tables.
 * Each typed accessor and both position-based dispatchers go through getSVCProperty and
 * setSVCProperty.
 */
package oracle.apps.fnd.framework.favorites;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.DataObjectImpl;

/**
 *  FunctionVO model class.
 *  Collection of functions returned from getFunctions() method of EbizHomePageService.
 */
public class Function extends DataObjectImpl
{
    public static final String RCS_ID = "$Header: Function.java 120.1 2008/03/31 19:28:54 relmgr1 noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites");
    public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/favorites/server/FunctionVO";

    private static final long serialVersionUID = 1L;

    /**
     * With N base names, the new positions run from N to N+3: FunctionName at N, FunctionType at
     * N+1, FunctionUrl at N+2 and RespName at N+3, so both arrays have length N+4.
     */
    private static final int BASE_ATTRIBUTE_POSITION =
      DataObjectImpl.ATTRIBUTE_NAMES.length;
    private static final String [] ATTRIBUTE_NAMES =
      new String[BASE_ATTRIBUTE_POSITION + 4];
    /**
     * Never filled in, so every entry stays null.
     */
    private static final String [] ATTRIBUTE_INNER_CLASS =
      new String[BASE_ATTRIBUTE_POSITION + 4];

    private static final int SVC_ATTR_FUNCTION_NAME    = BASE_ATTRIBUTE_POSITION + 0;
    private static final int SVC_ATTR_FUNCTION_TYPE    = BASE_ATTRIBUTE_POSITION + 1;
    private static final int SVC_ATTR_FUNCTION_URL     = BASE_ATTRIBUTE_POSITION + 2;
    private static final int SVC_ATTR_RESP_NAME        = BASE_ATTRIBUTE_POSITION + 3;

    static
    {
      // Keeps the base names at positions 0 to N-1, so the base class's own indexes still match
      // their names after the constructor swaps the table in.
      System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
      ATTRIBUTE_NAMES[SVC_ATTR_FUNCTION_NAME] = "FunctionName";
      ATTRIBUTE_NAMES[SVC_ATTR_FUNCTION_TYPE] = "FunctionType";
      ATTRIBUTE_NAMES[SVC_ATTR_FUNCTION_URL]  = "FunctionUrl";
      ATTRIBUTE_NAMES[SVC_ATTR_RESP_NAME]    = "RespName";
    }

    /**
     * Replacing the inherited tables is what lets names at the four new positions resolve for this
     * instance.
     */
    public Function()
    {
      // Use this class's attribute tables
      mAttributeNames = ATTRIBUTE_NAMES;
      mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
    }

    public String getFunctionName()
    {
      return (String) this.getSVCProperty(SVC_ATTR_FUNCTION_NAME);
    }
    public void setFunctionName(String functionName)
    {
    this.setSVCProperty(SVC_ATTR_FUNCTION_NAME, functionName);
    }

    public String getFunctionType()
    {
      return (String) this.getSVCProperty(SVC_ATTR_FUNCTION_TYPE);
    }
    public void setFunctionType(String functionType)
    {
      this.setSVCProperty(SVC_ATTR_FUNCTION_TYPE, functionType);
    }

    public String getFunctionUrl()
    {
      return (String) this.getSVCProperty(SVC_ATTR_FUNCTION_URL);
    }
    public void setFunctionUrl(String functionUrl)
    {
    this.setSVCProperty(SVC_ATTR_FUNCTION_URL, functionUrl);
    }

    public String getRespName()
    {
        return (String) this.getSVCProperty(SVC_ATTR_RESP_NAME);
    }
    public void setRespName(String respName)
    {
        this.setSVCProperty(SVC_ATTR_RESP_NAME, respName);
    }

    /**
     * Each of the four positions is routed to its typed setter, whose String cast throws
     * ClassCastException on any other type. Positions outside them are stored unchanged.
     */
    public void setPropertyInvokeAccessor(int position, Object newvalue)
    {
      if (position == SVC_ATTR_FUNCTION_NAME)
        this.setFunctionName((String)newvalue);
      else if (position == SVC_ATTR_FUNCTION_TYPE)
        this.setFunctionType((String)newvalue);
      else if (position == SVC_ATTR_FUNCTION_URL)
        this.setFunctionUrl((String)newvalue);
      else if (position == SVC_ATTR_RESP_NAME)
        this.setRespName((String)newvalue);
      else
          this.setSVCProperty(position, newvalue);
    }

    /**
     * The four known positions go through the typed getters, which cast to String; other positions
     * return the stored object.
     */
    public Object getPropertyInvokeAccessor(int position)
    {
      if (position == SVC_ATTR_FUNCTION_NAME)
        return this.getFunctionName();
      else if (position == SVC_ATTR_FUNCTION_TYPE)
        return this.getFunctionType();
      else if (position == SVC_ATTR_FUNCTION_URL)
        return this.getFunctionUrl();
      else if (position == SVC_ATTR_RESP_NAME)
        return this.getRespName();
      else
        return this.getSVCProperty(position);
    }
}
