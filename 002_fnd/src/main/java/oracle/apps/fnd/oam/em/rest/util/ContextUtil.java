/*
 * Reads values from the applications context file stored in the database for the node this JVM
 * runs on. getHostName takes the local short host name, and getNodeName maps it to a node name
 * through fnd_nodes. getProductTop builds an XPath such as //JAVA_TOP and reads it through
 * getValueFromContextFile. Each query uses the JDBC connection from the supplied AppsContext and
 * closes only its own result set and statement.
 */
package oracle.apps.fnd.oam.em.rest.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.rest.exception.InvocationException;
import oracle.apps.fnd.oam.em.rest.log.Logger;
import oracle.apps.fnd.oam.em.util.HelperUtil;

/**
 * This util class is EM Rest end point host specific context
 * related utility functions needed for the rest services to function
 * with applications make.
 *
 */
public class ContextUtil 
{
    public static String getProductTop(AppsContext appsCtx, String shortName) 
                                                throws SQLException, 
                                                        UnknownHostException, InvocationException
    {
        
        // Rejects a blank short name with the localized EMPTY_MSG text, "Application Short Name is
        // null or empty".
        if(HelperUtil.isNullOrEmpty(shortName))
        {
            String[] parameterList = new String[]{"Application Short Name"};
            String message = FrameworkUtil.getValueFromResourceBundle(appsCtx, "EMPTY_MSG", parameterList);
            throw new InvocationException(message);
        }
        
        String nodeName = getNodeName(appsCtx);
        // The short name "java" gives the XPath "//JAVA_TOP".
        String xpath = "//"+shortName.toUpperCase()+"_TOP";
        return getValueFromContextFile(appsCtx, xpath, nodeName, APPS_CONTEXT);
    }
    
    /**
     * Returns the first column of the first row, or null when no row matches; the three parameters
     * bind in order to the XPath, the node name and the context type.
     */
    private static String getValueFromContextFile(AppsContext appsCtx, 
                                                 String xpath, 
                                                 String nodeName, String ctxtType)  
                                                                throws SQLException
    {
        String value = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        // The connection belongs to appsCtx, so only the statement and result set are closed
        // below.
        Connection conn = appsCtx.getJDBCConnection();
        
        try
        {
            ps = conn.prepareStatement(CONTEXT_FILE_SQL);
            ps.setString(1, xpath);
            ps.setString(2, nodeName);
            ps.setString(3, ctxtType);
            rs = ps.executeQuery();
            if(rs.next())
            {
                value = rs.getString(1);
            }
        }
        finally
        {
            // Each close sits in its own try, so a failure closing the result set still lets the
            // statement close; close errors are logged, not thrown.
            try
            {
                if(rs != null)
                {
                    rs.close();
                }
            }
            catch(Exception e)
            {
                //Ignoring any exception
                Logger.write(appsCtx, MODULE_CODE, e, Logger.UNEXPECTED);
            }
            try
            {
                if(ps != null)
                {
                    ps.close();
                }
            }
            catch(Exception e)
            {
                //Ignoring any exception
                Logger.write(appsCtx, MODULE_CODE, e, Logger.UNEXPECTED);
            }
            
        }
        
        return value;
        
    }
    
    
    /**
     * Returns an empty string, not null, when no fnd_nodes row matches the local host.
     */
    public static String getNodeName(AppsContext appsCtx) throws UnknownHostException, SQLException
    {
        String webhost = getHostName();
        String nodeName = "";
        
        Connection conn = appsCtx.getJDBCConnection();
        PreparedStatement ps = null;
        ResultSet rs = null;
        
        try
        {
            ps = conn.prepareStatement(FND_NODES_WEBHOST_SQL);
            // The same host name binds both placeholders: one for webhost values without a dot,
            // one for the part before the first dot.
            ps.setString(1, webhost);
            ps.setString(2, webhost);
            rs = ps.executeQuery();
            if(rs.next())
            {
               nodeName = rs.getString(1);
            }
        }
        finally
        {
            try
            {
                if(rs != null)
                {
                    rs.close();
                }
            }
            catch(Exception e)
            {
                //Ignoring any exception
                Logger.write(appsCtx, MODULE_CODE, e, Logger.UNEXPECTED);
            }
            try
            {
                if(ps != null)
                {
                    ps.close();
                }
            }
            catch(Exception e)
            {
                //Ignoring any exception
                Logger.write(appsCtx, MODULE_CODE, e, Logger.UNEXPECTED);
            }
            
        }
        
        return nodeName;
    }

    public static String getHostName() throws UnknownHostException
    {
        InetAddress address = InetAddress.getLocalHost();
        String hostname = address.getHostName();
        
        // Keeps only the text before the first dot, so "node1.domain" becomes "node1"; a name with
        // no dot is returned unchanged.
        if(hostname != null && hostname.indexOf(".") != -1)
        {
            hostname = hostname.substring(0, hostname.indexOf("."));
        }
        
        return hostname;
        
    }
                                               
    public static final String RCS_ID = "$Header: ContextUtil.java 120.0 2009/08/05 12:43:28 devuser noship $";
    /**
     * Context type codes compared with CTX_TYPE; getProductTop always queries with the
     * applications code.
     */
    public static final String APPS_CONTEXT = "A";
    public static final String DB_CONTEXT = "D";
    public static final String MODULE_CODE = ContextUtil.class.getName();
    
    /**
     * Skips TEMPLATE and METADATA rows and rows whose status is H; the node name is matched
     * without regard to case.
     */
    private static final String CONTEXT_FILE_SQL = "select EXTRACTVALUE(XMLType(text),:1) from fnd_oam_context_files where UPPER(node_name) = UPPER(:2) "
        +" and name not in ('TEMPLATE','METADATA') "
        +" and (status is null or status != 'H') "
        +" and CTX_TYPE = :3 "
        +" and rownum = 1 "
        +" order by LAST_SYNCHRONIZED DESC  ";
    
    /**
     * Compares without regard to case; for a dotted webhost only the part before its first dot is
     * compared, which matches the short name from getHostName.
     */
    public static final String FND_NODES_WEBHOST_SQL = "select node_name from fnd_nodes "
                                + " where (instr(webhost,'.') = 0 and upper(webhost) = upper(:1)) "
                                + " or (instr(webhost,'.') > 0 and substr(upper(webhost),1,instr(webhost,'.')-1) = upper(:2))";


}
