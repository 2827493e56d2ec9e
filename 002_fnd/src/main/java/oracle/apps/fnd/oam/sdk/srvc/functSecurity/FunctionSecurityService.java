/*
 * Base for the function-security services. Subclasses decide single, non-OAM and batch access,
 * while this class holds the on/off flag and a table of extended grants. extendAccess records a
 * function under a caller key once a normal check grants it. canAccessAsExtendedFunction later
 * needs both a fresh grant and that record, so extendAccess must run first for the same keyId.
 */
package oracle.apps.fnd.oam.sdk.srvc.functSecurity;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.ServletConfig;

import oracle.apps.fnd.oam.sdk.srvc.Service;
import oracle.cabo.servlet.BajaContext;

public abstract class FunctionSecurityService implements Service
{
    public static final String RCS_ID="$Header: FunctionSecurityService.java 120.0 2005/05/07 10:31:23 appldev noship $";
    
    /**
     * Maps each keyId to the list of function names granted through extendAccess. cleanup sets it
     * to null, after which the extend calls cannot be used.
     */
    protected Hashtable _exdendedFunctions = new Hashtable();

  /**
   * Starts on, so checks are enforced until setSecurityOff is called.
   */
  private boolean _isSecurityOn = true;

	public static final String clNm = "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService";

	public static final String SERVICE_NAME = "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService";

	public static final String FUNCTION_SECURITY = "oracle.apps.fnd.oam.sdk.srvc.functSecurity.FunctionSecurityService.RESPONSIBILITY";


	public abstract boolean canAccessFunction(BajaContext oamBC, String functionName, String responsibility, Connection bean );

	public abstract boolean canAccessNonOAMFunction(BajaContext oamBC, String functionName, String responsibility, Connection bean );

	public abstract java.lang.Boolean[] canAccessFunctions(BajaContext oamBC, String functionNames[], String responsibilityId, Connection bean );

	protected boolean isSecurityOn()
	{
		return _isSecurityOn;
  }

  /**
   * Returns the new flag value, true.
   */
  protected boolean setSecurityOn()
	{
		_isSecurityOn = true;

		return true;
  }

  /**
   * Returns the new flag value, false.
   */
  protected boolean setSecurityOff()
	{
		_isSecurityOn = false;

		return false;
	}

	public void cleanup()
	{
    _exdendedFunctions = null;

  }

	public void initialize(ServletConfig config) throws Exception
	{
		config.getInitParameter("oracle.apps.fnd.oam.functionSecurity");
  }

  /**
   * A name is added only if it is not already listed for keyId. A null keyId makes the Hashtable
   * lookup throw NullPointerException. When the check denies, this returns false and records
   * nothing.
   */
  public boolean extendAccess(BajaContext oamBC, String functionName, String keyId, String responsibility, Connection bean)
	{
    boolean accessGranted = false;

    if(canAccessFunction(oamBC, functionName, responsibility, bean))
    {

      ArrayList extKey = (ArrayList)_exdendedFunctions.get(keyId);

      if(extKey == null)
    	{
         extKey = new ArrayList();
	       _exdendedFunctions.put(keyId, extKey);
      }

      if(!extKey.contains(functionName))
	    	extKey.add(functionName);

      accessGranted = true;

    }
    return accessGranted;
  }

	/**
	 * With the flag off, this grants without asking the subclass or reading the table. For
	 * example, after extendAccess(bc, "LOG", "k1", r, c) succeeds, a later call with "LOG" and
	 * "k1" is true, but with keyId "k2" it is false.
	 */
	public boolean canAccessAsExtendedFunction(BajaContext oamBC, String functionName, String keyId, String responsibility, Connection bean)
	{
		if(!_isSecurityOn)
		{
       return true;
		}

		boolean accessGranted = false;

		if(canAccessFunction(oamBC, functionName, responsibility, bean))
		{
       ArrayList extKey = (ArrayList)_exdendedFunctions.get(keyId);

       if(extKey != null)
       {
             accessGranted = extKey.contains(functionName);
       }
		}

		return accessGranted;
  }


}
