/*
 * Holds an allow-list that maps each service class name to the function names securing it, loaded
 * once from FND_FORM_FUNCTIONS when the single shared instance is built. init creates the map and
 * an AppsContext, runs the query, and on success logs the map and frees the context.
 * validateClassAccess then grants access when the caller's context passes
 * FunctionSecurity.testFunction for any function mapped to the class. If loading fails the
 * instance stays uninitialized: getAllowedFunctionNames throws, and validateClassAccess denies
 * every class.
 */
package oracle.apps.fnd.tcf;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.AppsLog;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;

/**
 * TCF SecurityManager validates access to TCF service classes using the
 * TCF Class -> FormFunction mapping stored in FND_FORM_FUNCTIONS table.
 */

public class SecurityManager {
    public static final String RCS_ID="$Header: SecurityManager.java 120.0.12020000.4 2018/02/16 12:39:52 asmith noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.tcf");
    private static final String TCF_FUNCTION_TYPE = "TCF_SERVICE";
    private static final String TCF_SEC_FN_DELIMITER = ",";
    private static final String TCF_SEC_FN_ATTR_NAME = "securingFns";

    /**
     * Keys are class names from the query's first column. Values are sets of non-blank function
     * names and are never empty.
     */
    private Map<String,Set<String>> mClassFuncMap;
    /**
     * Set only by init from the load result; false makes the whole instance deny access.
     */
    private boolean initialized=false;
    private AppsLog log=AppsLog.getAnonymousLog();
    private AppsContext mCtx=null;
    
    /**
     * Created on the first getInstance call and kept afterwards, so the table is read only once
     * and later row changes are not seen.
     */
    protected static SecurityManager _instance=null;

    protected SecurityManager()
    {
        this.init();
    }
    
    public static SecurityManager getInstance()
    {
        if(_instance==null)
        _instance=new SecurityManager();
        return _instance;
    }
    
    /**
     * preLoad must run first, because loadWhitelistMap needs both the map and the context.
     */
    private void init()
    {
        this.preLoad();
        
        initialized=loadWhitelistMap();
        if (initialized){
            dumpTcfClassFunctionMap();
            mCtx.free();
        }
    }
    
    private void preLoad()
    {
        mClassFuncMap=new HashMap<String,Set<String>>();
        mCtx=new AppsContext();
    }
    
    /**
     * Returns two columns for each TCF_SERVICE row. The first is web_html_call up to, but not
     * including, its first '&'. The second comes from web_html_call joined to parameters with '&':
     * if that text contains '&securingFns=', the column holds everything after the '='; otherwise
     * it holds the row's own function_name. instr points at the '&', and adding the key length
     * plus one lands on the first character after '='. For example, 'a.B&x=1' with parameters
     * 'securingFns=F1,F2' gives 'a.B' and 'F1,F2'.
     */
    String TCF_METADATA_SQL =
        " select  substr(web_html_call, 0,         decode( instr(web_html_call,'&')-1,                 -1,                 length(web_html_call),                 instr(web_html_call,'&')-1                )         ) tcfSrvcClass," +
        "  decode(         instr( decode( parameters,                         NULL,                         web_html_call,                         web_html_call||'&'||parameters                        ),                '&'||'securingFns='                ),         0,         function_name,         substr( decode( parameters,                         NULL,                         web_html_call,                         web_html_call||'&'||parameters                        ),                 instr( decode( parameters,                                NULL,                                web_html_call,                                web_html_call||'&'||parameters                               ),                        '&'||'securingFns='                       ) + length('securingFns=')+1                )         ) securingFns" +
        "  from  fnd_form_functions  where type='TCF_SERVICE' " ;
        
    private boolean loadWhitelistMap()
    {
        boolean success=true;
        
        Connection con = mCtx.getJDBCConnection();
        Statement stmt=null;
        // With no connection nothing is loaded, yet success stays true, so the manager initializes
        // with an empty map and denies every class.
        if (con!=null)
        try
        {
            stmt = con.createStatement();          
            ResultSet rset = stmt.executeQuery( TCF_METADATA_SQL );
            String tcfClazz;
            String[] functions;
            while( rset.next()) {
                tcfClazz=rset.getString( 1 ) ;
                // Several functions in one row arrive comma-separated and become separate entries.
                functions=rset.getString( 2 ).split(this.TCF_SEC_FN_DELIMITER );
                this.addToMap(tcfClazz,functions);
            }
        }
        catch(SQLException e)
        {
            log.write(this, "EXCEPTION: " + e.getMessage() ,AppsLog.EXCEPTION);
            success=false;
        }
        finally
        {
            // Closing the statement also closes its result set. Close errors are ignored so they
            // cannot change the load result.
            if(stmt!=null)
            try
            {
                stmt.close();
            }
            catch(Exception e){}; 
        }
               
        return success;
    }
    
    
    
    /**
     * Merges into any existing set for the class, so several rows for one class accumulate and
     * duplicate names collapse. Blank entries are skipped, so a class whose names are all blank
     * gets no key.
     */
    private void addToMap(String tcfClazz, String[] functions)
    {
        if(functions==null||functions.length==0)
        return;
        
        for(String fn:functions)
        {   
            if(fn==null||"".equals(fn.trim()))
            continue;
            
            if(mClassFuncMap.containsKey(tcfClazz))
            mClassFuncMap.get(tcfClazz).add(fn);
            else{
                Set<String> fns=new HashSet<String>();
                fns.add(fn);
                mClassFuncMap.put(tcfClazz,fns);
            }
        }
    }
    
    
    /**
     * Returns null for a null name or an unmapped class, and throws when loading failed. The set
     * returned is the one held in the map.
     */
    public Set<String> getAllowedFunctionNames(String fullyQualifiedClassName)
    {
        if(fullyQualifiedClassName==null)
        return null;
        
        if(initialized)
        {
            return mClassFuncMap.get(fullyQualifiedClassName);
        }
        else{
            throw new RuntimeException("TCF:SecurityManager is not initialized");
        }
    }

    /**
        Grants access when the context passes the function security test
        for any of the functions mapped to the class.
    **/
    public boolean validateClassAccess(AppsContext context, String fullyQualifiedClassName)
    {
        log.write(this, "BEGIN validateClassAccess for " + fullyQualifiedClassName,AppsLog.PROCEDURE);
        if(!initialized)
        {
            log.write(this, "EXCEPTION: TCF Security Manager has not been initialized for some reason!" ,AppsLog.UNEXPECTED);
            return false;
        }
        
        // A class missing from the map is denied outright, so only listed classes can ever pass.
        Set<String> funcNames=mClassFuncMap.get(fullyQualifiedClassName);
        if(funcNames==null||funcNames.size()==0)
        {
            log.write(this, "END validateClassAccess for " + fullyQualifiedClassName + ": no entries in whitelist, RETURN: false",AppsLog.PROCEDURE);
            return false;
        }
        log.write(this, "Functions list for validating Class Access " + fullyQualifiedClassName,AppsLog.STATEMENT);
        for(String fn: funcNames){
            log.write(this, fn,AppsLog.STATEMENT);
        }
        FunctionSecurity fn_helper=new FunctionSecurity(context);
        // Stops at the first function the context passes. The order follows the HashSet and is not
        // fixed.
        for(String fnName: funcNames)
        {
            if(fn_helper.testFunction(fn_helper.getFunction(fnName)))
            {
                log.write(this, "TCF AUTHORIZATION SUCCESS FOR"+fullyQualifiedClassName+" AND FUNCTION NAME : "+fnName,AppsLog.STATEMENT);
                log.write(this, "END validateClassAccess for "+fullyQualifiedClassName+", RETURN: true", AppsLog.STATEMENT);
                return true;               
            }
        }
        log.write(this, "TCF AUTHORIZATION FAILED FOR "+fullyQualifiedClassName,AppsLog.ERROR);
        log.write(this, "END validateClassAccess for "+fullyQualifiedClassName+", RETURN: false", AppsLog.PROCEDURE);
        return false;
    }
    
    /**
     * Logs each class name followed by its indented function names, all at STATEMENT level.
     */
    public void dumpTcfClassFunctionMap()
    {
        log.write(this, "$ ORTHRUS $--- BEGIN TCF WHITELIST MAP DUMP ---",AppsLog.STATEMENT);
        Set<String> funcs;
        for (Map.Entry<String, Set<String>> e : mClassFuncMap.entrySet())
        {
            log.write(this, e.getKey(),AppsLog.STATEMENT);
            funcs=e.getValue();
            for(String str:funcs)
                log.write(this, "    >"+str,AppsLog.STATEMENT);
        }
        log.write(this, "$ ORTHRUS $--- END TCF WHITELIST MAP DUMP ---",AppsLog.STATEMENT);
    }


}
