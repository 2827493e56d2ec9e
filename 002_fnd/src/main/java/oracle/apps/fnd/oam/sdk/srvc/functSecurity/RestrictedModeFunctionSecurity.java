/*
 * Limits access to a fixed allow-list of function keys held in a static table that all instances
 * share. initialize switches security on and fills the table, so it must run before checks; until
 * then the table is empty and every check made with security on is denied. OAM checks add the
 * "OAM_" prefix before an exact key lookup. Non-OAM checks look up the name unchanged, and batch
 * checks run the prefixed check for each name.
 */
package oracle.apps.fnd.oam.sdk.srvc.functSecurity;

import java.sql.Connection;
import java.util.Hashtable;

import javax.servlet.ServletConfig;

import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.oam.sdk.common.OAMHandler;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.cabo.servlet.BajaContext;

public class RestrictedModeFunctionSecurity extends FunctionSecurityService
{
    public static final String RCS_ID="$Header: RestrictedModeFunctionSecurity.java 120.0 2005/05/07 10:31:24 appldev noship $";
 
    /**
     * A second initialize only writes the same keys with TRUE again, so repeated calls leave the
     * table unchanged.
     */
    public void initialize(ServletConfig config) throws Exception
    {
        config.getInitParameter("oracle.apps.oam.functionSecurity");
        setSecurityOn();
        initAccessibleFunctionTable();
    }

    /**
     * The responsibility and connection arguments play no part; only the name and the table
     * decide. For example, "OAM_LOG" becomes "OAM_OAM_LOG", which is listed, so access is granted.
     */
    public boolean canAccessFunction(BajaContext bc, String pFunctionName, String jTeller, Connection bean)
    {
        if(!isSecurityOn())
            return true;
        return canAccessFunction(bc, pFunctionName, true);
    }

    /**
     * The name must already be in table form: "OAM_DB_SESSION" is granted, but "DB_SESSION" is
     * not. A null name reaches Hashtable.containsKey, which throws NullPointerException.
     */
    public boolean canAccessNonOAMFunction(BajaContext bc, String pFunctionName, String jTeller, Connection bean)
    {
        if(!isSecurityOn())
            return true;
        return canAccessFunction(bc, pFunctionName, false);
    }

    /**
     * In the prefixed path, a null name becomes "OAM_null", which is not listed, so it is denied.
     */
    private static boolean canAccessFunction(BajaContext bc, String pFunctionName, boolean prel)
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
     * Returns null for a null array. With security off every slot is TRUE; otherwise each name
     * gets TRUE or FALSE from the prefixed check, in input order.
     */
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
        for(int i = 0; i < len; i++)
        {
            if(canAccessFunction(bc, pFunctionNames[i], true))
                result[i] = Boolean.TRUE;
            else
                result[i] = Boolean.FALSE;
        }

        Logger.println(cntx, "Out", 0);
        return result;
    }

    public static final String makeFunctionkey(String pFunctionName)
    {
        return "OAM_" + pFunctionName;
    }

    /**
     * Table entries carry no Function objects, so this always returns null.
     */
    public static final Function getFunction(FunctionSecurity fs, String pFunctionName)
    {
      return null;
    }

    /**
     * Matching is exact on the whole key, so suffixed keys such as "OAM_OAM_LOG.GO" are separate
     * entries, and "OAM_OAM_LOG.VIEW" would be denied.
     */
    private static boolean canAccessFunction(String functionKey)
    {
        return m_accessibleFunctionTable.containsKey(functionKey);
    }

    /**
     * The stored value is never read; only whether the key is present matters.
     */
    private static void initAccessibleFunctionTable()
    {
        m_accessibleFunctionTable.put("OAM_FUNCTION_MAP", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_OAM_LOG", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_OAM_LOG.GO", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_RM_SWITCH_PAGE", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_RSTMD_SCHD_MNG", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_RSTMD_SCHD_MNG.COMPLETE", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_RSTMD_SCHD_MNG.ABORT", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_RSTMD_SCHD_MNG.VIEW_SCHLD", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_RSTMD_SCHD_MNG.SCHLD", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_RSTMD_SCHD_MNG.VIEW_DBS", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_RSTMD_SCHD_CMPLT", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_RSTMD_SCHD_CREATE_EDIT", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_TR_AD_TIMING_DTLS", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_TR_AD_TIMING_DTLS.DETAILS", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_PH_JOB_TIMING", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_PH_JOB_TIMING.PHASE_INFO", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_PH_JOB_TIMING.EXCEPTION", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_TR_TIMING_RPT", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_TR_TIMING_RPT.GO", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_TR_TIMING_RPT.DETAILS", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_PH_SRCH_PATCHES.TIMING_REP", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_TR_AD_UTIL_INPROGRESS", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_TR_ADMIN_TIMING_DTLS", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_TR_AD_TIMING_DTLS.DETAILS", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_DB_SESSION", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_CUSTOM_SQL_REPORTS.R", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_CUSTOM_SQL_REPORTS.VDBS", Boolean.TRUE);
        m_accessibleFunctionTable.put("OAM_SQL_HASH", Boolean.TRUE);
    }

    /**
     * Static and built when the class loads, so every instance and both check paths read the same
     * table.
     */
    private static Hashtable m_accessibleFunctionTable = new Hashtable();
    public static String clNm = "oracle.apps.fnd.oam.sdk.srvc.functSecurity.RestrictedModeFunctionSecurity";



}
