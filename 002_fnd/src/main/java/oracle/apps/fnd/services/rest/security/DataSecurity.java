/*
 * Decides whether an operation on an attachment passes the database data-security rules. check is
 * the entry point and starts from the request's Access. For one configured object, it builds a
 * DataContext and asks fnd_data_security for both the function grant and its row predicate.
 * Otherwise it walks each object that the attachment's entity maps to and calls check_function for
 * that object. A DataContext is created through a private seven-String constructor, found once by
 * reflection in the static initializer. Denials leave their cause in RestContext as a diagnostic
 * or a "reason" attribute.
 */
package oracle.apps.fnd.services.rest.security;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.functionSecurity.DataContext;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.RunFunction;
import oracle.apps.fnd.services.rest.RestContext;
import oracle.apps.fnd.services.rest.attachment.AttachmentRef;
import oracle.apps.fnd.services.rest.db.DBException;
import oracle.apps.fnd.services.rest.db.DBUtil;
import oracle.apps.fnd.services.rest.db.Entity;
import oracle.apps.fnd.services.rest.db.FndObject;

public class DataSecurity {

    public static final String RCS_ID = "$Header: DataSecurity.java 120.0.12020000.4 2014/07/28 18:02:54 devuser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, DataSecurity.class.getName());

    /**
     * Shared by every buildDC call; stays null when the lookup below fails.
     */
    static Constructor<DataContext> constructor = null;
    
    static{
        // DataContext has no public constructor taking the grantee, object and pk values
        try{
            // Seven String parameters, in the order buildDC passes them: grantee, object name,
            // then PK1 to PK5.
            Class[] paramTypes = new Class[7];
            for (int i = 0 ; i<7 ;i++){
                paramTypes[i]=String.class;
            }
            constructor = DataContext.class.getDeclaredConstructor(paramTypes);
            constructor.setAccessible(true);
        }catch(Throwable e){
            constructor = null;
        }    
    }
    
    /**
     * Returns true only when a data-security check grants op. Null input, an unresolved entity, an
     * object mismatch, a denial or an error returns false. The exception is an Access objectName
     * with no matching FndObject, which throws.
     */
    static boolean  check(Operation op, AttachmentRef att){
               
        if (op == null )
            return false;

        if (att == null)
            return false;
        
        // Without a resolved entity there is no object to check. The diagnostic tells a missing
        // ENTITY_NAME apart from a name that matched no entity.
        if (att.getEntity() == null){
            String entityName = att.get("ENTITY_NAME");
            if (entityName != null && entityName.trim().length() != 0)
                RestContext.diagnostic("Incomplete Metadata for datasecurity analysys could not associate an entity/fnd_object to the name:"+entityName);
            else
                RestContext.diagnostic("Incomplete attachment info missed ENTITY_NAME required for Datasecurity analysis");
            return false;
        }

        
        Access access = Access.get();
        FndObject fo = null;
        // A request bound to one object name accepts only attachments whose entity belongs to that
        // object. The single-object branch below then uses the Access grantee and function.
        if (access!= null && access.objectName != null){
            if (!att.getEntity().belongsTo(access.objectName))
                return false;
            
            fo = FndObject.getObject(access.objectName);
            if (fo == null)
                throw new RuntimeException("Invalid object name in access :'" +access.objectName+"'");
        }
        // These two calls run before either branch; their return values are not used.
        RestContext.getFunction();
        RestContext.getFunctionSecurity();
        
        if (fo != null){
            DataContext dc = buildDC(access.grantee, fo, att); 
            if (dc == null)
                return false;
                
            return testDataContext(access.function, dc, att.getEntity());
        }
        else{
            // With no Access there is no function to map the operation to, so nothing is granted.
            if (access == null)
                return false;
            // Tries each object of the entity in order and grants on the first one that has the
            // referenced row and passes check_function. A DBException on one object is logged and
            // the loop moves on to the next.
            for (String odeName: att.getEntity().object){                
                try{
                    if (FndObject.rowExists(odeName, att)){
                        // The function name checked depends on the requested operation, as mapped
                        // by Access.
                        String aFnN = access.OperationFunctionName(op);
                        if (testAccess( aFnN, odeName, att))
                            return true;
                        RestContext.diagnostic("Operation denied by data security");
                    }else{
                        RestContext.diagnostic("Error during security validation", "the referenced object "+ odeName + " row does not exists ");
                    }
                }catch(DBException e){
                    RestContext.diagnostic("Error during security validation", "function:",access.function.getFunctionName(),"object:",odeName,e);
                }
            }
        }
        return false;        
    }

    
	
    /**
     * Reads the private m_function field of a RunFunction by reflection. Returns null for a null
     * argument or when the field cannot be found or read.
     */
    protected static Function getFunction(RunFunction rf){
        if (rf == null)
            return null;
        Field f;
        try {
            f = rf.getClass().getDeclaredField("m_function");
            f.setAccessible(true);
            return (Function) f.get(rf);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
    
    /**
     * With checkRecords true, returns null when the FndObject counts no rows for the attachment's
     * primary key, so callers treat a missing row as no grant. A null grantee falls back to the
     * logged-in user's name.
     */
    private static DataContext buildDC(String gr,FndObject fo,AttachmentRef ref, boolean checkRecords ){
        
        if ( checkRecords && fo.countRecords(ref.pk) <= 0)
            return null;

        if (gr == null)
            gr = RestContext.getWebAppsContext().getUserName();
        try{
            DataContext dc = constructor.newInstance(gr,fo.name,ref.get("PK1_VALUE"),ref.get("PK2_VALUE"),ref.get("PK3_VALUE"),ref.get("PK4_VALUE"),ref.get("PK5_VALUE"));        
            return dc;
            
        }catch(Exception e){
            throw new RuntimeException("RT error ",e);
        }                        
    }

    /**
     * Skips the row-count check, so it never returns null; failures surface as a RuntimeException.
     */
    private static DataContext buildDC(String gr,FndObject fo,AttachmentRef ref ){
        return buildDC(gr, fo, ref, false);

    }

    /**
     * Runs one anonymous PL/SQL block on an extra JDBC connection. Bind 1 is the function name, 2
     * the object and 3 to 7 the five PK values. Out 8 receives check_function's status, and 9 and
     * 10 receive the status and text of get_security_predicate. Both statuses must be "T" before
     * the predicate is tested against the entity's table. Any other code, or a SQLException,
     * returns false with a "reason" attribute.
     */
    private static boolean testDataContext(Function fn, DataContext dc, Entity e) {
         if (dc == null)
            return false;
         // Released in the finally block together with the statement, both on success and on every
         // early return.
         Connection con = RestContext.getWebAppsContext().getExtraJDBCConnection();
 
        final String sql = "declare f varchar2(4000) := :1; o varchar2(4000) := :2; s varchar2(10) := fnd_data_security.check_function(1.0, f, o,:3,:4,:5,:6,:7); begin :8 := s; fnd_data_security.get_security_predicate(p_api_version=>1.0, p_function=>f, p_object_name=>o, x_return_status=>:9, x_predicate=>:10); end;";
         CallableStatement ps = null;
         String  predicate = null;
         String statusCode = null;
         
         try {
             ps = con.prepareCall(sql);
             ps.setString(1, fn.getFunctionName());
             ps.setString(2, dc.getObjectName());
             ps.setString(3, dc.getPK1());
             ps.setString(4, dc.getPK2());
             ps.setString(5, dc.getPK3());
             ps.setString(6, dc.getPK4());
             ps.setString(7, dc.getPK5());
             ps.registerOutParameter(8,java.sql.Types.VARCHAR, 10);
             ps.registerOutParameter(9,java.sql.Types.VARCHAR, 10);
             ps.registerOutParameter(10,java.sql.Types.VARCHAR);
 
             ps.execute();
 
             // read each result column
             ResultSetMetaData md = ps.getMetaData();
             for (int i = 1; md != null && i <= md.getColumnCount() ; i++){
                 ps.getString(i);
             }
             statusCode = ps.getString(8);
             // "F" or any other non-"T" code denies, and DBUtil.getMessage adds the pending
             // database message to the reason.
             if (!"T".equals(statusCode)){
                 RestContext.putAttribute("reason","function is not granted code="+statusCode+" "+DBUtil.getMessage(con));
                 return false;
             }
              
             statusCode = ps.getString(9);
             if (!"T".equals(statusCode)){
                 RestContext.putAttribute("reason","function predicate is not granted code="+statusCode+" "+DBUtil.getMessage(con));
                 return false;
             }
              
             predicate = ps.getString(10);
             
         } catch (SQLException se) {
             RestContext.putAttribute("reason","Exception "+se.toString());

             return false;
         }finally{
             try{
                 if (ps!= null)
                     ps.close();
             }catch(Throwable x){
             }
             try{
                 RestContext.getWebAppsContext().releaseExtraJDBCConnection(con);
                 
             }catch(Throwable x){
                 
             }
         }
         
         
        return validatePredicate(dc,predicate,e);
    }
       
    /**
     * A null or empty predicate and "(1=1)" mean unrestricted access, while "(1=2)" means no rows
     * are visible. Any other predicate runs inside an EXISTS over the entity's owner.table. For
     * example, owner APP, table T and predicate (X=1) give "select 1 from dual where exists (
     * select * from APP.T WHERE (X=1))". Access holds only when that query returns "1".
     */
    private static boolean validatePredicate(DataContext dc, String predicate, Entity e){
        if (predicate == null || predicate.length() == 0)
            return true;
        
        if ("(1=1)".equals(predicate))
            return true;

        if ("(1=2)".equals(predicate)){
            RestContext.putAttribute("reason","predicate returned empty '"+predicate+"'");
            return false;
        }
        
        StringBuilder q = new StringBuilder("select 1 from dual where exists");
        q.append(" ( select * from ").append(e.owner).append('.').append(e.table);
        q.append(" WHERE ");
        q.append(predicate);
        q.append(')');
        
                       
        String r = null;
        try{
            r = DBUtil.getString(q.toString() );
            
        }catch(SQLException ex){
            // A predicate that fails to parse or run denies access, and the reason records both
            // the predicate and the full query.
            RestContext.putAttribute("reason","exception "+ex.toString()+" evaluating predicate '"+predicate+"\n"+"q="+q.toString()+"\n");
            return false;
            
        }

        return "1".equals(r);
        
        
    }
    /**
     * Asks fnd_data_security.check_function about one function and object, using the attachment's
     * first five primary-key values. Positions past pk's length are bound as null, so a two-part
     * key fills binds 3 and 4 and leaves 5 to 7 null. "T" grants, and "F" or no row denies. Any
     * other result, or a SQLException, becomes a DBException.
     */
    private static boolean testAccess(String aFnN, String odeName,AttachmentRef att) throws DBException{
        final String sql = "select fnd_data_security.check_function(1.0, :1, :2,:3,:4,:5,:6,:7) from dual";
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // Uses the request's shared connection, unlike testDataContext, so only the statement
            // and result set are closed here.
            ps = RestContext.getConnection().prepareStatement(sql);
            ps.setString(1, aFnN);
            ps.setString(2, odeName);
            ps.setString(3, att.pk.length > 0 ? att.pk[0] : null);
            ps.setString(4, att.pk.length > 1 ? att.pk[1] : null);
            ps.setString(5, att.pk.length > 2 ? att.pk[2] : null);
            ps.setString(6, att.pk.length > 3 ? att.pk[3] : null);
            ps.setString(7, att.pk.length > 4 ? att.pk[4] : null);

            rs = ps.executeQuery();

            if (rs.next()) {
                String s = rs.getString(1);
                if ("T".equals(s)){
                    return true;
                } else if ("F".equals(s)){
                    return false;
                }else{
                    throw new DBException(" chekcking access for "+aFnN+" "+odeName+" msg:"+DBUtil.getMessage(RestContext.getConnection()) );
                }
            }

        } catch (SQLException se) {
            throw new DBException("SQLException "+se.getMessage(), se);

        }finally{
            try{
                rs.close();
            }catch(Throwable x){
                
            }
            try{
                ps.close();
            }catch(Throwable x){
                
            }
            
        }
        return false;
    }  
}
