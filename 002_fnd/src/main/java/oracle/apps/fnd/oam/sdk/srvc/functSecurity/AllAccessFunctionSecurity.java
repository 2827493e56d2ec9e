/*
 * Grants every function: single, non-OAM and batch checks all end in a private test that returns
 * true. It still applies "OAM_" prefixing and logs each check, so log lines show the name that was
 * checked.
 */
package oracle.apps.fnd.oam.sdk.srvc.functSecurity;

import java.sql.Connection;

import javax.servlet.ServletConfig;

import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;

public class AllAccessFunctionSecurity extends FunctionSecurityService
{
	public static final String RCS_ID="$Header: AllAccessFunctionSecurity.java 120.0 2005/05/07 10:31:18 appldev noship $";

   public AllAccessFunctionSecurity(){}


    public void initialize(ServletConfig config) throws Exception
    {
    }


    /**
     * Does not read the security flag; the answer is true either way.
     */
    public boolean canAccessFunction(BajaContext bc, String pFunctionName, String jTeller, Connection bean)
    {
      return canAccessFunction(bc, pFunctionName, true);
    }


    public boolean canAccessNonOAMFunction(BajaContext bc, String pFunctionName, String jTeller, Connection bean)
    {
      return canAccessFunction(bc, pFunctionName, false);
    }


    /**
     * The prefixed name only feeds the log line. A null name becomes "OAM_null" and is still
     * granted.
     */
    private static boolean canAccessFunction(BajaContext bc,  String pFunctionName, boolean prel)
    {
      String cntx = OAMHandler.oamLogCntx(clNm, "canAccessFunction bc, fn", bc);
      boolean result = false;

      String name = pFunctionName;
      if(prel)
       name = makeFunctionkey(pFunctionName);

      result = canAccessFunction(name);

		Logger.println(cntx, "Access to Function " + name + "=" + result, 1);
      return result;
    }


    /**
     * Returns null for a null array. Otherwise each of the len slots is TRUE, whether the flag is
     * on or off.
     */
    public Boolean[] canAccessFunctions(BajaContext bc, String pFunctionNames[], String ttn, Connection bean)
    {
      String cntx = OAMHandler.oamLogCntx(clNm, "canAccessFunctions bc, names, ttn, conn", bc);
      Logger.println(cntx, "In", 0);

      if(pFunctionNames == null)
      {
        Logger.println(cntx, "Param pFunctionNames is null", 0);
        return null;
      }

      int len = pFunctionNames.length;
      Boolean result[] = new Boolean[len];


      if(!isSecurityOn())
      {
        for(int i = 0; i < len; i++)
           result[i] = Boolean.TRUE;

	    Logger.println(cntx, "Out", 0);
        return result;
      }

      for(int i=0; i<len; i++)
      {
          if(canAccessFunction(bc,pFunctionNames[i], true))
               result[i] = Boolean.TRUE;
          else
               result[i] = Boolean.FALSE;
      }


      Logger.println(cntx, "Out", 0);
      return result;
    }


    public static final String makeFunctionkey(String pFunctionName)
    {
      return "OAM_"+pFunctionName;
    }


    /**
     * No FunctionSecurity lookup is done here; the result is always null.
     */
    public static final Function getFunction(FunctionSecurity fs, String pFunctionName )
    {
      return null;
    }


    /**
     * Every key is accessible.
     */
    private static boolean canAccessFunction(String functionKey)
    {
      return true;
    }

	public static String clNm = "oracle.apps.fnd.oam.sdk.srvc.functSecurity.AllAccessFunctionSecurity";

}
