/*
 * Restricts indexed documents by employee reporting line. During indexing, getAcl reads the
 * document's PERSON_ID and walks the supervisor chain upward from that person. It produces EMP
 * plus the id for the person and for each supervisor found. At query time, getSecurityKeys maps
 * the signed-in user through fnd_user to an employee id and returns the single key EMP plus that
 * id, so ACL entries and keys share one format. Secure-attribute ACLs are unused. The log field is
 * reassigned from the context at each entry point and shared by every method.
 */
package oracle.apps.fnd.search.impl;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.apps.fnd.search.IndexableDocument;
import oracle.apps.fnd.search.SearchContext;

/**
 * <code>EmployeeHierarchySearchPlugin</code> is an application extension for
 * implementing custom acl, sec attr acl and security access keys
 *
 */

public class EmployeeHierarchySearchPlugin extends DefaultSearchPlugIn
{
  public static final String RCS_ID = "$Header: EmployeeHierarchySearchPlugin.java 120.1 2011/03/02 09:45:28 devuser noship $";
    /**
     * The bind value is the user name. Each row gives that user's employee_id.
     */
    static String EMP_ID = "select employee_id from fnd_user where user_name = :1";
    /**
     * This walks upward from the bound person, since each next row's person_id is the prior row's
     * supervisor_id. Only current, primary, employee-type assignments are used. For example,
     * person 100, supervised by 200, who is supervised by 300, yields 100, 200 and 300.
     */
    static String MGRS_ID = "select paf.person_id from per_all_assignments_f paf where paf.assignment_type  ='E' and paf.primary_flag = 'Y' CONNECT BY prior paf.supervisor_id = paf.person_id AND TRUNC(sysdate) BETWEEN effective_start_date AND effective_end_date START WITH paf.person_id = :1 AND TRUNC(sysdate) BETWEEN effective_start_date AND effective_end_date AND assignment_type  ='E' ";
    /**
     * This is overwritten on each public call, so concurrent calls on one instance share whichever
     * log was set last.
     */
    private Log log;
    /* acl is always enabled for this plugin */
    public boolean isAclEnabled(SearchContext ctx)
    {
        return true;
    }

    /* no secure attribute acl used in this plugin */
    public String[] getSecureAttrAcl(SearchContext ctx, IndexableDocument doc, String attr)
    {
        // Returns an empty array rather than null, so callers can iterate the result directly.
        return new String[] { };
    }

    /* no secure attribute keys used in this plugin */
    public String[] getSecureAttrKeys(SearchContext ctx, String attr)
    {
        return new String[] { };
    }

    /** This returns a ACL that locks a document to a set of principles (All allowed to read the document.
      */
    public String[] getAcl(SearchContext ctx, IndexableDocument doc)
    {
        String methodName = "getAcl(SearchContext,IndexableDocument)";
        // The context must be a WebAppsContext, or this cast throws ClassCastException.
        log = ((WebAppsContext)ctx.getAppsContext()).getLog();  
        // The field value is cast to BigDecimal, so PERSON_ID must be indexed as a numeric value.
        BigDecimal empId = (BigDecimal)doc.getFieldValue("PERSON_ID");
        
        
        if(log.test(this,Log.PROCEDURE)){
          log.write(this,"Start "+methodName,Log.PROCEDURE);
          log.write(this,"empId = "+empId,Log.PROCEDURE);
        }
        // obtain an active connection
        Connection con =((AppsContext)ctx.getAppsContext()) .getJDBCConnection();

        PreparedStatement ps = null;
        ResultSet rs=null;
        String[] arr=null;
        ArrayList intAcl=new ArrayList();
        try
        {
            ps = con.prepareStatement(MGRS_ID);
            // setObject binds the BigDecimal as a number, matching person_id.
            ps.setObject(1,empId);
            ps.execute();
            rs=ps.getResultSet();          
            while (rs.next()){
                // The id is read as text and prefixed directly, so 100 becomes EMP100.
                String id = rs.getString(1);
                intAcl.add("EMP"+id);
            }
            ps.close();
            arr = new String[intAcl.size()];
            // The array is presized, so toArray fills and returns arr itself. That lets the
            // finally block log the result.
            return (String[])intAcl.toArray(arr);            
        }
        catch (SQLException e)
        {
            if(log.test(this, Log.EXCEPTION)){
                log.write(this, "Get MgrsIds failed(). Exception : "+e.getMessage(),Log.EXCEPTION);
            }
            // On a SQL error the ACL is null, not empty, and arr is still null when logged.
            return null;
        }
        finally
        {
            try
            {
                // Statement.close has no effect on an already closed statement, so this second
                // close is harmless after success.
                if (ps != null) ps.close();
                if(log.test(this,Log.PROCEDURE)){
                    // Arrays.toString prints null for a null array, so failures still log.
                    log.write(this,""+Arrays.toString(arr),Log.PROCEDURE);
                    log.write(this,"End "+methodName,Log.PROCEDURE);
                }
            }
            catch(Exception ex)
            {
            }
        }
    }

    /** get security keys for the document. These are access keys user should have to get access
      * e.g. empid etc
      *
      */
    public String[] getSecurityKeys(SearchContext ctx)
    {
        String methodName = "getSecurityKeys(SearchContext)";
        WebAppsContext awc = (WebAppsContext)ctx.getAppsContext();
        log = awc.getLog();
        if(log.test(this,Log.PROCEDURE)){
            log.write(this,"Start "+methodName,Log.PROCEDURE);
        }
        // This is null when the lookup fails or finds no row.
        String  empId = getEmployeeId(awc);
        if(log.test(this,Log.PROCEDURE)){
            log.write(this,"empId = "+"EMP"+empId,Log.PROCEDURE);
            log.write(this,"End "+methodName,Log.PROCEDURE);
        }
        
        // The prefix matches the ACL entries built in getAcl, so EMP100 here can equal an entry
        // produced there.
        return new String[] { "EMP"+empId};
    }

    /**  Get the employee id for the current user
     */
    private String getEmployeeId(AppsContext awc)
    {
        String methodName = "getEmployeeId(AppsContext)";
        log=awc.getLog();
        if(log.test(this,Log.PROCEDURE)){
            log.write(this,"Start "+methodName,Log.PROCEDURE);
        }
        Connection con = null;
        PreparedStatement  ps = null;
        ResultSet rs = null;
        String empid = null;
        try
        {
            // obtain the current user name using the function security api
            FunctionSecurity fs= new FunctionSecurity(awc);
            // The user name comes from FunctionSecurity rather than from the search security
            // context.
            String fndId =fs.getUser().getUserName();            
            if(log.test(this,Log.PROCEDURE)){
                log.write(this,"fndId = "+fndId,Log.PROCEDURE);
            }
            con = awc.getJDBCConnection();       
            // prepareCall returns a CallableStatement, a subtype of PreparedStatement, so the
            // plain select runs as usual.
            ps = con.prepareCall(EMP_ID);
            ps.setString(1,fndId);  
            ps.execute();
            rs = ps.getResultSet();
            
            // If several rows match, the last one wins. No rows leaves empid null. A SQL NULL
            // employee_id reads as 0 through getInt, giving "0".
            while (rs.next()){
                int id =rs.getInt(1);
                empid = Integer.toString(id);
            }
            return empid;
        }
        catch (SQLException e)
        {
            if(log.test(this, Log.EXCEPTION)){
                log.write(this, "Get EmpId failed(). Exception : "+e.getMessage(),Log.EXCEPTION);
            }
            return null;
        }
        finally
        {
            // The result set and statement are closed separately so that a failure closing one
            // still lets the other close.
            if (rs != null)
            {
                try
                {
                    rs.close();
                    rs = null;
                }
                catch (Exception ex)
                {
                }
            } // end of if ()
            if (ps != null)
            {
                try
                {
                    ps.close();
                    ps = null;
                }
                catch (Exception ex)
                {
                }
            } // end of if ()
            // The connection is released in finally, after its statement and result set are
            // closed, so it is returned on both success and failure.
            awc.releaseJDBCConnection();                             
            con = null;
            if(log.test(this,Log.PROCEDURE)){
                log.write(this,"empid = "+empid,Log.PROCEDURE);
                log.write(this,"End "+methodName,Log.PROCEDURE);
            }
        }
    }
}
