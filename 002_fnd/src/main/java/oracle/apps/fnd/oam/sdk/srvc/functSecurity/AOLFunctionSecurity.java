/*
 * Answers function-access checks for the signed-in user by asking the FunctionSecurity object tied
 * to the given responsibility. Each check first reads the on/off flag inherited from
 * FunctionSecurityService, which initialize switches on; when the flag is off, every function is
 * granted. OAM functions are looked up under an "OAM_"-prefixed name and non-OAM functions under
 * the name as given. Single and batch checks share one private helper.
 */
package oracle.apps.fnd.oam.sdk.srvc.functSecurity;

import java.sql.Connection;

import javax.servlet.ServletConfig;

import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.oam.sdk.bridge.OAMUserData;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;

public class AOLFunctionSecurity extends FunctionSecurityService
{
    public static final String RCS_ID="$Header: AOLFunctionSecurity.java 120.0.12020000.2 2012/07/05 18:04:57 devuser ship $";

    public void initialize(ServletConfig config) throws Exception
    {
        config.getInitParameter("oracle.apps.oam.functionSecurity");
        setSecurityOn();
    }

    /**
     * jTeller selects the responsibility whose FunctionSecurity is asked. For example,
     * pFunctionName "LOG" is tested as "OAM_LOG".
     */
    public boolean canAccessFunction(BajaContext bc, String pFunctionName, String jTeller, Connection bean)
    {
        if(!isSecurityOn())
            return true;
        FunctionSecurity fs = getFunctionSecurityObject(bc, jTeller);
        return canAccessFunction(bc, fs, pFunctionName, true);
    }

    public boolean canAccessNonOAMFunction(BajaContext bc, String pFunctionName, String jTeller, Connection bean)
    {
        if(!isSecurityOn())
            return true;
        FunctionSecurity fs = getFunctionSecurityObject(bc, jTeller);
        return canAccessFunction(bc, fs, pFunctionName, false);
    }

    /**
     * Returns false for a null name, and also for a name that FunctionSecurity does not know,
     * logging a warning in that case. Otherwise testFunction decides the result.
     */
    private static boolean canAccessFunction(BajaContext bc, FunctionSecurity fs, String pFunctionName, boolean prel)
    {
        String cntx = OAMHandler.oamLogCntx(clNm, "canAccessFunction bc, fs, fn", bc);
        boolean result = false;
        if(pFunctionName == null)
            return result;
        String name = pFunctionName;
        if(prel)
            name = makeFunctionkey(pFunctionName);
        Function f = fs.getFunction(name);
        if(f == null)
        {
            Logger.println(cntx, "Warning !   Function : " + name + "is null", 3);
        } else
        {
            result = fs.testFunction(f);
        }
        Logger.println(cntx, "Access to Function " + name + "=" + result, 0);
        return result;
    }

    public Boolean[] canAccessFunctions(BajaContext bc, String pFunctionNames[], String pResponsibilityId, Connection bean)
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
        // FunctionSecurity is fetched once and reused for every name. Each slot is TRUE or FALSE
        // in the order of pFunctionNames, and an empty array gives an empty result.
        FunctionSecurity fs = getFunctionSecurityObject(bc, pResponsibilityId);
        for(int i = 0; i < len; i++)
        {
            if(canAccessFunction(bc, fs, pFunctionNames[i], true))
                result[i] = Boolean.TRUE;
            else
                result[i] = Boolean.FALSE;
        }

        Logger.println(cntx, "Out", 0);
        return result;
    }

    /**
     * Follows the session user data to the login, its bridge and the database credentials for the
     * responsibility. This needs the session object under "oracle.apps.fnd.oam.oamUserData" to be
     * present and to be an OAMUserData.
     */
    private FunctionSecurity getFunctionSecurityObject(BajaContext bc, String jTeller)
    {
        OAMUserData oamud = (OAMUserData)OAMHandler.getSessionObject(bc, "oracle.apps.fnd.oam.oamUserData");
        return oamud.getOAMLogin().getBridge().getAppsDBCredentials(jTeller).getFunctionSecurity();
    }

    /**
     * Builds the name that OAM functions carry in function security. For example, "LOG" becomes
     * "OAM_LOG".
     */
    public static final String makeFunctionkey(String pFunctionName)
    {
        return "OAM_" + pFunctionName;
    }

    /**
     * Looks up the prefixed name directly, without checking the security flag.
     */
    public static final oracle.apps.fnd.functionSecurity.Function getFunction(FunctionSecurity fs, String pFunctionName)
    {
        return fs.getFunction(makeFunctionkey(pFunctionName));
    }

    public static final boolean testFunction(FunctionSecurity fs, oracle.apps.fnd.functionSecurity.Function f)
    {
        return fs.testFunction(f);
    }

    /**
     * Used as the class part of every log context built in this class.
     */
    public static String clNm = "oracle.apps.fnd.oam.sdk.srvc.functSecurity.AOLFunctionSecurity";
}
