/*
 * Serves an admin screen for work sources: it lists them a page at a time, loads one in full,
 * checks a new or edited one, saves it through a database procedure, and reads or changes its
 * activation through public procedures. Each method gets a connection from TransactionScope, runs
 * one bound SQL query or PL/SQL block, copies the rows into IEUWorkSourceDetails or
 * LookupCodeValue objects and releases the connection. A typical flow is getWSListTotal with
 * getWSList for paging, then getWSDetail, then loadWorkSource, which runs checkObjCode and
 * checkApplId before it writes. The only mutable state is the printOut trace string, which several
 * methods append to. Many of the read methods catch errors and return empty or default results
 * instead of throwing.
 */
package oracle.apps.ieu.admin.worksource;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

/**
 * Holds no state besides the printOut trace, so a new instance starts with an empty trace.
 */
public class IEUWorkSourceMgr {

       /**
        * Debug trace that checkDeActive, checkObjCode, loadWorkSource, getWSDetail and
        * checkIfNameTask append to; getPrintOut reads it, and nothing in this class ever clears
        * it, so it keeps growing across calls on one instance.
        */
       String printOut = "";
       public static final String RCS_ID = 
  "$Header: IEUWorkSourceMgr.java 120.7 2007/12/07 06:55:44 jsmith ship $";

       /**
        * Runs once when the class is initialized and registers RCS_ID under this package name with
        * VersionInfo.
        */
       public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.worksource");
       
       // pass in the page size and column sort order and column sort direction
       public IEUWorkSourceDetails[] getWSList(String iorderBy,String idescOrder,int ipage, int iitemPerPage, String ilanguageCode)
                throws Exception {
                    
                 
                 Vector vectorList = new Vector();
                 IEUWorkSourceDetails[] ret = null;
                 // The page is the rows numbered startIndex+1 through endIndex; for example, ipage
                 // 2 with 10 items per page gives 20 and 30, which means rows 21 to 30.
                 int startIndex = ipage * iitemPerPage;
                 int endIndex = (ipage + 1)* iitemPerPage;
                 
                 
                 // Default sort, kept when iorderBy or idescOrder match none of the branches
                 // below; sorting ignores case through upper().
                 String orderBy = "upper(t.ws_name) ASC";
                 if(iorderBy.equals("NAME")){  
                    // A value of "true" maps to ascending and "false" to descending, so the flag
                    // works the opposite way from what its name suggests.
                    if(idescOrder.equals("true")) {
                      orderBy = "upper(t.ws_name) ASC";
                     } else if (idescOrder.equals("false")) {
                      orderBy = "upper(t.ws_name) DESC";
                     }      
                 }else if(iorderBy.equals("TYPE")){
                    if(idescOrder.equals("true")) {
                      orderBy = "upper(b.ws_type) ASC";
                     } else if (idescOrder.equals("false")) {
                      orderBy = "upper(b.ws_type) DESC";
                     }      
                 }
                 // A separate if, not part of the chain above; because iorderBy can only equal one
                 // key, the result is the same. OBJECT sorts on ws_code.
                 if(iorderBy.equals("OBJECT")){
                    if(idescOrder.equals("true")) {
                      orderBy = "upper(b.ws_code) ASC";
                     } else if (idescOrder.equals("false")) {
                      orderBy = "upper(b.ws_code) DESC";
                     }      
                 }                 
                             
                 OracleConnection oracleconnection = null;
                 PreparedStatement preparedstatement = null;
                 ResultSet resultset = null;    
    
                 StringBuffer querybuffer = new StringBuffer(512);
                 // ROWNUM is taken in the outer query over the sorted inline view, so the numbers
                 // follow the chosen sort order and column 1 can be used for paging.
                 querybuffer.append(" select ROWNUM, ws_id, ws_name, ws_type, ws_code , not_valid_flag");
                 querybuffer.append(" from (select B.ws_ID, T.ws_name, B.ws_type, B.ws_code , b.not_valid_flag ");
                 querybuffer.append("       from ieu_uwqm_work_sources_tl T, ieu_uwqm_work_sources_b B ");
                 querybuffer.append("       where B.ws_ID = T.ws_ID  ");
                 querybuffer.append("       and T.LANGUAGE = :1 ");
                 querybuffer.append("       order by ");
                 // Only the fixed literals chosen above are put into the SQL text; caller values
                 // reach the query only through the :1 bind.
                 querybuffer.append(orderBy);
                 querybuffer.append("       ) ");
                 // A negative endIndex, from a negative page or from int overflow, leaves the rows
                 // unbounded; with a negative startIndex as well, every row is returned.
                 if (endIndex >= 0) {
                     querybuffer.append("  where ROWNUM <= ");
                     querybuffer.append(endIndex);                 
                 }
                 
                 new IEUWorkSourceDetails();
                 try{
                    oracleconnection = (OracleConnection)TransactionScope.getConnection();
                    preparedstatement = oracleconnection.prepareStatement(
                        querybuffer.toString());
                    preparedstatement.setString(1, ilanguageCode);
                    
                    for(resultset = preparedstatement.executeQuery(); resultset.next();) {                    
                        // Rows up to startIndex belong to earlier pages and are skipped on the
                        // client side, because ROWNUM cannot be filtered with a lower bound in the
                        // same query.
                        if (resultset.getInt(1) <= startIndex) 
                               continue;
                        
                        IEUWorkSourceDetails wsobj = new IEUWorkSourceDetails();
                        wsobj.setWSId(resultset.getString(2));
                        wsobj.setWSName(resultset.getString(3));
                        wsobj.setWSType(resultset.getString(4));
                        wsobj.setWSCode(resultset.getString(5));       
                        wsobj.setWSNotValidFlag(resultset.getString(6));

                        vectorList.addElement(wsobj);
                    }       
                                 
                 } catch(Exception e){
                        // The error is only printed; the method then returns whatever rows were
                        // collected before the failure, which may be none.
                        e.printStackTrace();
                 } finally {
                   try{
                        if(preparedstatement != null) preparedstatement.close(); 
                        if(resultset != null) resultset.close(); 
                    } catch(Exception e){ e.printStackTrace();}
  
                    if(oracleconnection != null) {
                        TransactionScope.releaseConnection(oracleconnection);
                    }                                                               
                    // The array is built in the finally block, so the method returns a non-null
                    // array even after an error.
                    ret = new IEUWorkSourceDetails[vectorList.size()];
                    for(int i = 0; i < vectorList.size(); i++){
                       ret[i] = (IEUWorkSourceDetails)vectorList.elementAt(i);                   
                    }
                }
                return ret;
       }
       
       /**
        * Counts the rows that getWSList would page through, using the same join and language
        * filter but no sort, so callers can compute the number of pages; it returns 0 when there
        * are no rows or the query fails.
        */
       public int getWSListTotal(String ilanguageCode)
                throws Exception {
                    
                 int iresult = 0; 
                 
                 OracleConnection oracleconnection = null;
                 PreparedStatement preparedstatement = null;
                 ResultSet resultset = null;    
    
                 StringBuffer querybuffer = new StringBuffer(512);
                 querybuffer.append(" select count(*)");
                 querybuffer.append(" from (select B.ws_ID, T.ws_name, B.ws_type, B.ws_code , b.not_valid_flag ");
                 querybuffer.append("       from ieu_uwqm_work_sources_tl T, ieu_uwqm_work_sources_b B ");
                 querybuffer.append("       where B.ws_ID = T.ws_ID  ");
                 querybuffer.append("       and T.LANGUAGE = :1 ");
                 querybuffer.append("       ) ");
                 
                 try{
                    oracleconnection = (OracleConnection)TransactionScope.getConnection();
                    preparedstatement = oracleconnection.prepareStatement(
                        querybuffer.toString());
                    preparedstatement.setString(1, ilanguageCode);
                    
                  
                    for(resultset = preparedstatement.executeQuery(); resultset.next();) {
                         // count(*) yields exactly one row, so the loop assigns once.
                         iresult = resultset.getInt(1);
                   }
                } catch(Exception e){
                        e.printStackTrace();
                } finally {
                   try{
                        if(preparedstatement != null) preparedstatement.close(); 
                        if(resultset != null) resultset.close(); 
                    } catch(Exception e){ e.printStackTrace();}
  
                    if(oracleconnection != null) {
                        TransactionScope.releaseConnection(oracleconnection);
                    }                                                               
                }
                return  iresult;              
       }
       
       // Checks whether the work source takes part in an association with a valid work source.
       // Returns "disabled" if so, otherwise an empty string.
       public String checkDeActive(String sws_id) 
                throws Exception {
             int iccount = 0;
             String ireturnValue = "";
             
             OracleConnection connection = null;
             
             try{
                StringBuffer buffer = new StringBuffer();
                PreparedStatement preparedstatement = null;
                ResultSet resultset = null;
                
                // Takes a new connection rather than the scoped one; it is released at the end of
                // the method.
                connection = (OracleConnection)TransactionScope.getNewConnection();            
                printOut += ", ws id is "+sws_id;
                buffer.append(" select count(*) from ieu_uwqm_work_sources_b ");
                buffer.append(" where ws_id = :1  ");
                // The given id counts only if it appears as parent_ws_id or child_ws_id in an
                // association row whose own ws_id belongs to a work source with not_valid_flag
                // 'N'.
                buffer.append(" and ( ws_id in (select parent_ws_id from ieu_uwqm_ws_assct_props where ws_id in (select ws_id from ieu_uwqm_work_sources_b where not_valid_flag= :2 )) ");
                buffer.append("       or  ws_id in (select child_ws_id from ieu_uwqm_ws_assct_props where ws_id in (select ws_id from ieu_uwqm_work_sources_b where not_valid_flag= :3 )) ) ");
                preparedstatement = connection.prepareStatement(buffer.toString());
                
                preparedstatement.setString(1, sws_id);
                // Both subqueries bind 'N', so only associations owned by valid work sources
                // count.
                preparedstatement.setString(2, "N");
                preparedstatement.setString(3, "N");
                resultset = preparedstatement.executeQuery();
                if (resultset != null ){
                    while (resultset.next()){
                        iccount = resultset.getInt(1);                
                    }
                }

                printOut += ", count is "+iccount;
                // For example, a count of 2 gives "disabled" and a count of 0 gives the empty
                // string; callers can use the value directly as an HTML attribute.
                if (iccount == 0) {
                    ireturnValue = "";                    
                } else {
                    ireturnValue = "disabled";                    
                }

                printOut += ", return value  is " + ireturnValue;                
                if(resultset != null) resultset.close();
                if(preparedstatement != null) preparedstatement.close();
            }
            catch(SQLException e){
                 // A database error is treated as "in use", so the control stays disabled instead
                 // of letting the user deactivate the work source.
                 ireturnValue = "disabled";
            }
            TransactionScope.releaseConnection(connection);
            return ireturnValue;        
       }      
       
       /**
        * Accepts every package name; the argument is never examined.
        */
       public boolean validatePkgName (String pkgName) 
                throws Exception {
             return true;  // no validation on the source code
       }      
      
       public String getPrintOut(){
            return  printOut;        
       }
       
       /**
        * Always returns true; the name is never checked.
        */
       public boolean validatePackageProcedure(String name) 
                throws Exception {
         return true;
       }
       
       /**
        * Returns the short name of the application with this id, or null if no FND_APPLICATION row
        * matches; a connection or query error is passed on to the caller.
        */
       private String getAppShortNameFromAppId(int appId) 
                throws Exception {
             OracleConnection oracleconnection = null;
             try{
                oracleconnection = (OracleConnection)TransactionScope.getNewConnection();            
              }catch (Exception e){
                throw e;
              }
              String query = new String ("select APPLICATION_SHORT_NAME from FND_APPLICATION where APPLICATION_ID = :1 " );
              ResultSet result = null;
              PreparedStatement statement = oracleconnection.prepareStatement(query);
              statement.setInt(1,appId);
              result = statement.executeQuery();
              String flagg = null;
              if(result.next())
              {
                   flagg = result.getString(1);
              }                     
              result.close();
              statement.close();
              TransactionScope.releaseConnection(oracleconnection);
              return flagg;   
       }
       
       /**
        * Returns true when no valid work source other than the one being edited already uses an
        * object code that matches iobjCode; returns false when a clash is found.
        */
       public boolean checkObjCode(String imode, String iwsId, String iobjCode)
                throws Exception {
                     
               boolean checkall = true;  
             
               OracleConnection oracleconnection = null;
             
               try{
                 oracleconnection = (OracleConnection)TransactionScope.getNewConnection();            
               }catch (Exception e){
                 throw e;
               }
               String query = "select count(OBJECT_CODE)  from jtf_objects_b b ";
               // The match uses lower() on both sides with LIKE, so it ignores case and treats %
               // and _ in iobjCode as wildcards; the code must also exist in jtf_objects_b to be
               // counted.
               query += " where  lower(OBJECT_CODE) like lower( :1 ) ";
               query += " and object_code in (select object_code from ieu_uwqm_work_sources_b ";
               query += "                          where object_code is not null  ";

               // In create mode every valid work source is compared; in other modes the work
               // source bound to :3 is left out, so an update may keep its own code.
               if(imode.equals("create")){
                     query += "                          and not_valid_flag = :2 ) ";     
               } else {
                     query += "                          and (not_valid_flag = :2 and "; 
                     query += "  ws_id  !=  :3 )) ";                 
               }

               ResultSet result = null;
               PreparedStatement statement = oracleconnection.prepareStatement(query);
               statement.setString(1,iobjCode);      
               statement.setString(2,"N");
               if(imode.equals("update")){
                     // iwsId must be numeric here, otherwise Integer.parseInt throws
                     // NumberFormatException to the caller.
                     statement.setInt(3,  Integer.parseInt(iwsId));       
               }      
                          
               result = statement.executeQuery();
               
               int ifg = 0;
               if(result.next()){
                   ifg = result.getInt(1);
               }      
               printOut += ",objCode is "+iobjCode+", sql Statement is "+query+",  checkObjCode get count is "+ifg;      
               // For example, creating with code "TASK" while a valid work source already has
               // object_code "TASK" gives a count of 1, and the method returns false.
               if (ifg > 0) checkall = false;                                        
                                               
               result.close();
               statement.close();
               TransactionScope.releaseConnection(oracleconnection);
               return checkall;
        
        }
   
        /**
         * Returns true only if FND_APPLICATION has a row for applId; a connection or query error
         * is passed on.
         */
        public boolean checkApplId(int applId) 
                throws Exception {

                boolean checkall = false;                        
                OracleConnection oracleconn = null;
                try{
                     oracleconn = (OracleConnection)TransactionScope.getNewConnection();
                 } catch (Exception e){                  
                     throw e;
                 }
           
                 String query = "select APPLICATION_SHORT_NAME from FND_APPLICATION where APPLICATION_ID = :1 ";
                 ResultSet result = null;
                 PreparedStatement prepStat = oracleconn.prepareStatement(query);           
                 prepStat.setInt(1,applId);
                 result = prepStat.executeQuery();
                 if(result.next())
                 {
                     // The short name is read but discarded; only whether a row exists matters.
                     result.getString(1);
                     checkall = true;
                 }                     
                 result.close();
                 prepStat.close();
                 TransactionScope.releaseConnection(oracleconn);
                 return checkall;   
        
         }
       
       /**
        * Creates or updates a work source and returns {status, count, message}: "S" or "E" from
        * the checks or the procedure, a count of errors or messages, and either a message key
        * ending in "$", the procedure's data, or the trace text.
        */
       public String[] loadWorkSource(IEUWorkSourceDetails details, String imode, String prefix)
                throws Exception {
                     
                 boolean checkObjCode = true;
                 boolean checkApplId = true;
                 int count = 0;
             
                 StringBuffer buffer = new StringBuffer();
                 OracleConnection oracleconnection = null;
                 OracleCallableStatement logic = null;
               
                 // The logged fields come straight from details; only getWSApplId must be a
                 // numeric string, because it is parsed below.
                 printOut += ",name is "+details.getWSName()+", type is "+details.getWSType();
                 printOut += ",code is "+details.getWSCode()+", desc is "+details.getWSDescription();
                 printOut += ",parentId is "+details.getWSParentId()+", childId is "+details.getWSChildId();
                 printOut += ",dis func is "+details.getWSDisFunc()+", object code is "+details.getWSObjectCode();
                 printOut += ",dis from is "+details.getWSDisFrom()+", dis to is "+details.getWSDisTo();
                 printOut += ", applID is "+details.getWSApplId();
         
                 String [] return_value = new String[3];
                 return_value[0] = "S";
                 return_value[1] = new Integer("0").toString();
                 // Starts as success with a snapshot of the trace; this stays the result only if
                 // the save is skipped without an error being set, which the branches below do not
                 // allow.
                 return_value[2] = printOut;

                 String profileName = "";                 
                 // Builds the profile-option validation text: an SQL clause that offers the YES_NO
                 // lookups with an Enable column, to which ENABLE_FUNC_END adds the column and
                 // heading directives. It is passed as parameter 20.
                 String START_STRING = "SQL=  \" SELECT MEANING \\\"Enable\\\", LOOKUP_CODE ";
                 START_STRING += "INTO :visible_option_value, :profile_option_value ";
                 START_STRING += "FROM FND_LOOKUPS ";
                 START_STRING += "WHERE LOOKUP_TYPE = 'YES_NO' "; 
                 
                 String ENABLE_FUNC_END = " \" COLUMN=\"\\\"Enable\\\"(*)\" HEADING=\"*IEU:IEU_PRF_LOV_ENABLE(*)\""; 
                         
               
                 // The short name is discarded, but the call still throws for a non-numeric or
                 // unreadable application id before any check runs.
                 getAppShortNameFromAppId(Integer.parseInt(details.getWSApplId()));              

                 if(imode.equals("create")) {
                     // Only create mode derives the profile name and id; in update mode the values
                     // already in details are sent unchanged.
                     profileName = "IEU : Distribute: "+details.getWSName()+": Work Source";
                     details.setWSProfileOption(profileName);
                     String prefix1 = "IEU_WR_DIS_";
                     String prefix2 =details. getWSCode();
                     String suffix = "_WS";
                     String temp = prefix1 + prefix2 + suffix;
                     // replace blanks with underscores
                     int i = temp.indexOf(" ");
                     // Replaces each space with an underscore and upper-cases the string; for
                     // example, code "my src" gives "IEU_WR_DIS_my src_WS", which becomes
                     // "IEU_WR_DIS_MY_SRC_WS". The fixed "IEU_" prefix means a space is never at
                     // index 0, so the test i>0 is enough.
                     while(i>0){
                         temp = temp.substring(0,i) + "_" + temp.substring(i+1,temp.length());
                         temp = temp.toUpperCase();
                         i = temp.indexOf(" "); 
                     }
                     // Strips one trailing underscore if there is one; the fixed "_WS" suffix
                     // decides the last character here.
                     String lastStr = temp.substring(temp.length()-1,temp.length());
                     if(lastStr.equals("_")){
                         temp = temp.substring(0,temp.length()-1);
                     }
                     // Upper-cases again because the loop above upper-cases only when the string
                     // contains a space.
                     details.setWSProfileId(temp.toUpperCase());
                 }   
   
               printOut += ", type is "+details.getWSType()+",mode is "+imode;
              
               // The grouping reads as PRIMARY and (create, or update while not_valid_flag is
               // "N"), so the object code is checked only for primary work sources being created
               // or kept valid.
               if(details.getWSType().equals("PRIMARY") && 
                    ( (imode.equals("create")) || (imode.equals("update")) && (details.getWSNotValidFlag().equals("N")) )){
                     checkObjCode = checkObjCode(imode, details.getWSId(), details.getWSObjectCode());                                           
                     if(!checkObjCode) {
                         return_value[0] = "E";
                         count++;
                         return_value[1] = new Integer(count).toString();
                         // The message key is returned for the UI to resolve; the count becomes 1.
                         return_value[2] = "IEU_PROV_WS_OBJCODE_INVALID$";                                      
                         printOut += ",****************** checkObjecCode get error.+ return_value[2] is "+return_value[2];
                     }               
               }

               // The application id is checked only if the object code passed or was not checked,
               // so at most one error key is returned.
               if(checkObjCode){     
                  checkApplId = checkApplId(Integer.parseInt(details.getWSApplId()));                         

                  if(!checkApplId) {
                         return_value[0] = "E";
                         // count is still 0 on this path, so the count is "1".
                         return_value[1] = new Integer(count + 1).toString();
                         return_value[2] = "IEU_PROV_MEDIA_APPNAME_INVALID$";                                           
                  }
               }

               // The procedure runs only when both checks pass; otherwise the error array built
               // above is returned without touching the database.
               if(checkObjCode && checkApplId) {
                    try{
                            // Begins a transaction scope owned by this instance; it must be ended
                            // on both the success path and the failure path below.
                            TransactionScope.begin(this);        
                                                 
                            oracleconnection = (OracleConnection)TransactionScope.getNewConnection();    

                            buffer.append("{ call IEU_Work_Source_PVT.loadWorkSource(:1, :2, :3, :4,:5,:6,:7,:8,:9,:10,:11,:12,:13,:14,:15,:16,:17,:18,:19,:20,:21,:22) }");
                            logic = (OracleCallableStatement) oracleconnection.prepareCall(buffer.toString());
                            // Parameters 1 to 3 are outputs (status, message count, message data)
                            // and are read after execute; 4 to 21 carry the details fields in the
                            // procedure's order, and 22 carries the mode.
                            logic.registerOutParameter(1,Types.VARCHAR,0, 4000);
                            logic.registerOutParameter(2,Types.INTEGER );
                            logic.registerOutParameter(3,Types.VARCHAR,0,4000);
                            logic.setString(4,  details.getWSId());
                            logic.setString(5,  details.getWSType());
                            logic.setString(6,  details.getWSName());
                            logic.setString(7,  details.getWSCode());
                            logic.setString(8,  details.getWSDescription());
                            logic.setString(9,  details.getWSParentId());
                            logic.setString(10,  details.getWSChildId());
                            logic.setString(11, details.getWSDisFrom());
                            logic.setString(12, details.getWSDisTo());
                            logic.setString(13,  details.getWSDisFunc());
                            
                            logic.setString(14, details.getWSObjectCode());
                            logic.setString(15,  details.getWSApplId());
                            logic.setString(16,  details.getWSNotValidFlag());
                            logic.setString(17,  details.getWSDisParentFlag());
                            logic.setString(18,  details.getWSProfileId());
                            logic.setString(19, details.getWSProfileOption());
                            logic.setString(20,START_STRING+ENABLE_FUNC_END);
                            logic.setString(21, details.getWSTaskRuleFunc());                   
                            logic.setString(22, imode);
               
                            logic.execute();

                            // The procedure's outputs replace the array values, so its status, not
                            // the earlier "S", is what the caller sees.
                            String status = logic.getString(1);
                            count = logic.getInt(2);
                            String data = logic.getString(3);
       
                            return_value[0] = status;
                            return_value[1] = new Integer(count).toString();
                            return_value[2] = data;
                      
                            printOut += ", status is "+status+", count is "+count+", data is "+data;
         
                            logic.close();
                            // The scope is ended before the connection is released, in the same
                            // order as on the failure path.
                            TransactionScope.end(this);                    
                            TransactionScope.releaseConnection(oracleconnection);
                        
                    } catch (Exception exception){                        
                            try{
                                       return_value[0] = "E";
                                       return_value[1] = "1";
                                       // Appends to the existing third element, which still holds
                                       // the printOut snapshot, so the trace can appear twice in
                                       // the message.
                                       return_value[2] +="first one . "+exception.getMessage()+printOut;
                                       printOut += return_value[2];
                                       exception.printStackTrace();
                                       // Marks the scope for rollback so that nothing the
                                       // procedure wrote is committed when the scope ends.
                                       TransactionScope.setRollbackOnly();
                                       TransactionScope.end(this);
                                       if (oracleconnection !=null)  TransactionScope.releaseConnection(oracleconnection);
                             } catch(Exception e1){
                                        return_value[0] = "E";
                                        return_value[1] = "1";
                                        return_value[2] +="second  one . "+exception.getMessage();
                                        printOut += return_value[2];
                                        exception.printStackTrace();
                             }            
                    }                                                                      
               }                            
               return return_value; 
       }
 

       /**
        * Loads one work source in the given language together with its association properties, its
        * profile option name and its owner; it returns a new, unset object when no row matches or
        * the query fails, and never null.
        */
       public IEUWorkSourceDetails getWSDetail(String wsId, String language)
                throws Exception {
                 
                 OracleConnection oracleconnection = null;
                 PreparedStatement preparedstatement = null;
                 ResultSet resultset = null;    
    
                 StringBuffer querybuffer = new StringBuffer(512);
                 querybuffer.append(" select T.ws_name, B.ws_type, B.ws_code, t.ws_description, b.distribute_from,  ");
                 querybuffer.append("        b.distribute_to, b.distribution_function, b.object_code, b.not_valid_flag, ");
                 querybuffer.append("        p.parent_ws_id, p.child_ws_id, p.dist_st_based_on_parent_flag, ");
                 querybuffer.append("        b.application_id, b.ws_enable_profile_option, proftl.user_profile_option_name,  ");
                 querybuffer.append("        p.tasks_rules_function , B.created_by, ");
                 // Oracle treats a start position of 0 like 1, so OWNER is the first six
                 // characters of the creator's owner name.
                 querybuffer.append("        substr(fnd_load_util.owner_name(B.created_by),0,6) OWNER ");
                 querybuffer.append("       from ieu_uwqm_work_sources_tl T, ieu_uwqm_work_sources_b B, ieu_uwqm_ws_assct_props p, ");
                 querybuffer.append("            fnd_profile_options_tl proftl");
                 querybuffer.append("       where B.ws_ID = T.ws_ID  ");
                 querybuffer.append("       and T.LANGUAGE = :1 ");
                 querybuffer.append("       and b.ws_id = :2 ");
                 // The (+) outer joins keep the work source row when it has no profile option or
                 // no association row; those columns then come back null.
                 querybuffer.append("       and  b.ws_enable_profile_option = proftl.profile_option_name(+) ");
                 querybuffer.append("       and proftl.language(+) = :3 ");
                 querybuffer.append("       and b.ws_id = p.ws_id(+) ");

                 IEUWorkSourceDetails wsobj = new IEUWorkSourceDetails();
                 
                 try{
                    oracleconnection = (OracleConnection)TransactionScope.getConnection();
                    preparedstatement = oracleconnection.prepareStatement(
                        querybuffer.toString());
                    preparedstatement.setString(1, language);
                    preparedstatement.setString(2, wsId);
                    // The language is bound twice: once for the work source translation and once
                    // for the profile option translation.
                    preparedstatement.setString(3, language);
                    
                    // If the work source has several association rows, each row overwrites the
                    // fields, and the last row read wins.
                    for(resultset = preparedstatement.executeQuery(); resultset.next();){  
                        printOut += ", get desc is "+resultset.getString(4);
                        wsobj.setWSId(wsId);
                        wsobj.setWSName(resultset.getString(1));
                        wsobj.setWSType(resultset.getString(2));
                        wsobj.setWSCode(resultset.getString(3));       
                        wsobj.setWSDescription(resultset.getString(4));       
                        wsobj.setWSDisFrom(resultset.getString(5));
                        wsobj.setWSDisTo(resultset.getString(6));
                        wsobj.setWSDisFunc(resultset.getString(7));
                        wsobj.setWSObjectCode(resultset.getString(8));          
                        wsobj.setWSNotValidFlag(resultset.getString(9));          

                        wsobj.setWSParentId(resultset.getString(10));
                        wsobj.setWSChildId(resultset.getString(11));
                        wsobj.setWSDisParentFlag(resultset.getString(12));
                        wsobj.setWSApplId(resultset.getString(13));     

                        wsobj.setWSProfileId(resultset.getString(14));
                        // A missing profile option name becomes an empty string, so callers need
                        // not check for null in this field.
                        String temp = resultset.getString(15) == null?"":resultset.getString(15);
                        wsobj.setWSProfileOption(temp);
                        wsobj.setWSTaskRuleFunc(resultset.getString(16));   

                        wsobj.setWSCreatedBy(resultset.getString(17)); 
                        wsobj.setWSOwner(resultset.getString(18));
                    }                        
                } catch(Exception e){
                  e.printStackTrace();
                } finally {
                   try{
                        if(preparedstatement != null) preparedstatement.close(); 
                        if(resultset != null) resultset.close(); 
                    } catch(Exception e){ e.printStackTrace();}

                     if(oracleconnection != null) {
                        TransactionScope.releaseConnection(oracleconnection);
                     }      
  
                                                                               
                }
                return wsobj;               
                                 
       }    
       
       /**
        * Returns LookupCodeValue pairs for one lookup type and language, sorted by meaning; an
        * empty Vector means no values were found.
        */
       public Vector getLookupValues(String iLookupType, String iLanguage) throws Exception
        {

            StringBuffer querybuffer = new StringBuffer(512);
            PreparedStatement preparedstatement = null;
            ResultSet resultset = null;
            OracleConnection oracleconnection = null;
            Vector ret = null;
            try
            {
                oracleconnection = (OracleConnection)TransactionScope.getConnection();
                querybuffer.append("SELECT LOOKUP_CODE, MEANING ");
                querybuffer.append("FROM FND_LOOKUP_VALUES ");
                querybuffer.append("WHERE LOOKUP_TYPE = :1 ");
                querybuffer.append("AND LANGUAGE = :2 ");
                querybuffer.append("ORDER BY MEANING");
                preparedstatement = oracleconnection.prepareStatement(querybuffer.toString());
                preparedstatement.setString(1, iLookupType);
                preparedstatement.setString(2, iLanguage);

                // build the select bar
                resultset = preparedstatement.executeQuery();
                if(resultset != null)
                {
                   ret = new Vector();
                   while(resultset.next())
                   {
                       // Each row becomes a (LOOKUP_CODE, MEANING) pair, in the order of the ORDER
                       // BY MEANING clause.
                       ret.addElement(new LookupCodeValue(resultset.getString(1), resultset.getString(2)));
                   }
                   resultset.close();
                   resultset = null;
                }
                preparedstatement.close();
                preparedstatement = null;
                TransactionScope.releaseConnection(oracleconnection);
            }
            catch(SQLException sqlexception)
            {
                sqlexception.printStackTrace();
                // Both kinds of error are rethrown as a plain Exception that carries the original
                // text, so callers see failures here, unlike in the list methods.
                throw new Exception(sqlexception.toString());
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                throw new Exception(exception.toString());
            }
            
            
            return ret;
        }

        /**
         * A non-static inner class, so each instance needs an instance of the enclosing class to
         * be created.
         */
        public class LookupCodeValue
        {

            /**
             * The lookup code; value holds the translated meaning shown to users.
             */
            public String code;
            public String value;

            public LookupCodeValue()
            {
            }

            public LookupCodeValue(String lookupCode, String lookupValue)
            {
                code = lookupCode;
                value = lookupValue;
            }
        }
        
        public Vector getWSTypeList(String ilanguageCode)
             throws Exception {

             // Gives the work source types as code and meaning pairs for a selection list.
             return getLookupValues("IEU_WS_TYPE",ilanguageCode);
        }   
    
        /**
         * Returns the valid work sources whose type meaning in the given language is "PRIMARY";
         * only the id and name are set on each result. The wsType argument does not affect the
         * query.
         */
        public IEUWorkSourceDetails[] getWSNameList(String wsType, String ilanguageCode)
            throws Exception{
                                        
                 OracleConnection oracleconnection = null;
                 PreparedStatement preparedstatement = null;
                 ResultSet resultset = null;    
    
                 StringBuffer querybuffer = new StringBuffer(512);
                 querybuffer.append(" select tl.ws_id, tl.ws_name ");
                 querybuffer.append(" from ieu_uwqm_work_sources_b b, ieu_uwqm_work_sources_tl tl");
                 querybuffer.append(" where tl.language = :1 ");
                 querybuffer.append(" and b.ws_id = tl.ws_id ");
                 querybuffer.append(" and b.ws_type in (select lookup_code from fnd_lookup_values ");
                 querybuffer.append("                  where lookup_type = :2 ");
                 querybuffer.append("                  and language = :3 ");
                 querybuffer.append("                  and view_application_id = 696 ");
                 // Type rows are matched on their translated meaning rather than their code, so
                 // the bound meaning must be in the same language as :3.
                 querybuffer.append("                  and meaning = :4 ) ");
                 querybuffer.append(" and b.not_valid_flag = :5 ");

                 Vector vectorList = new Vector();
                 IEUWorkSourceDetails[] ret = null;
                 
                 try{
                    oracleconnection = (OracleConnection)TransactionScope.getConnection();
                    preparedstatement = oracleconnection.prepareStatement(querybuffer.toString());
                    preparedstatement.setString(1, ilanguageCode);
                    preparedstatement.setString(2, "IEU_WS_TYPE");
                    preparedstatement.setString(3, ilanguageCode);
                    // The type filter is fixed to the meaning "PRIMARY" and the validity filter to
                    // 'N'.
                    preparedstatement.setString(4,  "PRIMARY");
                    preparedstatement.setString(5,  "N");

                  for(resultset = preparedstatement.executeQuery(); resultset.next();){  
                     IEUWorkSourceDetails wsobj1 = new IEUWorkSourceDetails();
                     wsobj1.setWSId(resultset.getString(1));
                     wsobj1.setWSName(resultset.getString(2));

                     vectorList.addElement(wsobj1);
                  }                      
                } catch(Exception e){
                  e.printStackTrace();
                } finally {
                   try{
                        if(preparedstatement != null) preparedstatement.close(); 
                        if(resultset != null) resultset.close(); 
                } catch(Exception e){ e.printStackTrace();}
  
                 if(oracleconnection != null) {
                      TransactionScope.releaseConnection(oracleconnection);
                 }                                                               
                    ret = new IEUWorkSourceDetails[vectorList.size()];
                    for(int i = 0; i < vectorList.size(); i++){
                       ret[i] = (IEUWorkSourceDetails)vectorList.elementAt(i);                   
                    }
                }
                return ret;
       }      
       
       
       // Returns true if the work source with the given name is named "Task" in the US language.
       public boolean checkIfNameTask(String wsname, String ilanguageCode)
            throws Exception{

          OracleConnection oracleconnection = null;
          PreparedStatement preparedstatement = null;
          ResultSet resultset = null;    

          StringBuffer querybuffer = new StringBuffer(512);
          querybuffer.append(" select ws_name ");
          querybuffer.append(" from ieu_uwqm_work_sources_tl ");
          querybuffer.append(" where language = :1");
          // Finds the work source by its name in the caller's language, then reads its name in US;
          // if the name matches nothing, no row comes back and the result is false.
          querybuffer.append(" and ws_id = (select ws_id from ieu_uwqm_work_sources_tl ");
          querybuffer.append("                  where ws_name = :2 ");
          querybuffer.append("                  and language = :3 ) ");

          boolean isTask = false;
          String name = "";
          try{
             oracleconnection = (OracleConnection)TransactionScope.getConnection();
             printOut += querybuffer.toString();
             preparedstatement = oracleconnection.prepareStatement(querybuffer.toString());
             preparedstatement.setString(1, "US");
             preparedstatement.setString(2, wsname);
             preparedstatement.setString(3, ilanguageCode);

             // When several rows come back, the last name read decides the result.
             for(resultset = preparedstatement.executeQuery(); resultset.next();){  
                 name = resultset.getString(1);
                 printOut += ", get ws_name is "+name;
             }
             // The comparison is exact and case-sensitive, so "task" does not match.
             if(name.equals("Task")) {
                 isTask = true;
             }
            
         } catch(Exception e){
              // Any error, including a subquery that matches more than one row, is printed and
              // leaves the result false.
              e.printStackTrace();
         } finally {
            try{
                 if(preparedstatement != null) preparedstatement.close(); 
                 if(resultset != null) resultset.close(); 
            } catch(Exception e){ e.printStackTrace();}                       
            if(oracleconnection != null) {
                 TransactionScope.releaseConnection(oracleconnection);
            }
         }
         return  isTask;
       }
         
        public Vector getWSDisFromList(String ilanguageCode)
             throws Exception {
             // Gives the lookup values for the distribute-from field.
             return getLookupValues("IEU_WS_DIS_FROM",ilanguageCode);
        }   
    
        public Vector getWSDisToList(String ilanguageCode)
             throws Exception {
             // Gives the lookup values for the distribute-to field.
             return getLookupValues("IEU_WS_DIS_TO",ilanguageCode);
        }   

        // it returns 'Y' if the work source is active, 'N' if no
       public String isWSActive(String wscode)
            throws Exception{

           OracleConnection ocon = null;
           OracleCallableStatement ocStatement = null;
           try{
              ocon = (OracleConnection)TransactionScope.getNewConnection();

              // Uses named-parameter notation so that the bind positions map to the API arguments
              // whatever order the procedure declares them in.
              ocStatement = (OracleCallableStatement)ocon.prepareCall(new String("begin ieu_wr_pub.CHECK_WS_ACTIVATION_STATUS(p_api_version => :1, p_init_msg_list => :2, p_commit => :3, p_ws_code => :4, x_ws_activation_status => :5," +
                       "x_msg_count => :6, x_msg_data => :7, x_return_status => :8 ); end;"));

              // Passes API version 1.0 and "T" for both p_init_msg_list and p_commit.
              ocStatement.setBigDecimal (1,new BigDecimal("1.0"));
              ocStatement.setString(2,"T");
              ocStatement.setString(3,"T");
              ocStatement.setString(4, wscode);
              ocStatement.registerOutParameter(5, Types.VARCHAR, 0, 32000);
              ocStatement.registerOutParameter(6, Types.NUMERIC);
              ocStatement.registerOutParameter(7, Types.VARCHAR,0,  32000);
              ocStatement.registerOutParameter(8, Types.VARCHAR,0,  32000);
              ocStatement.execute();

              String retValue = "N";
              // The activation status is used only when the API returns "S"; any other return
              // status gives "N".
              if(ocStatement.getString(8).trim().equals("S")) {
                  retValue = ocStatement.getString(5);
                  // A null status from a successful call also counts as not active.
                  if (ocStatement.wasNull())  retValue = "N";  
              }

            return retValue;

            }catch(SQLException sqlexception){
                 throw sqlexception;
            } finally {
                    try {
                        // Cleanup errors are swallowed so that they do not hide the result or the
                        // original exception.
                        if (ocStatement != null)   ocStatement.close();
                        if (ocon != null)  TransactionScope.releaseConnection(ocon);
                   } catch (Exception e) {}
            }                                                                                   
       }
   
       /**
        * Asks the public API to deactivate the work source with this code; returns true only when
        * its return status, after trimming, is "S", and SQL errors are passed on.
        */
       public boolean deactivateWS(String wscode)
             throws Exception{
           OracleConnection ocon = null;
           OracleCallableStatement ocStatement = null;
           try{
             ocon = (OracleConnection)TransactionScope.getNewConnection();

             ocStatement = (OracleCallableStatement)ocon.prepareCall(new String("begin ieu_wr_pub.DEACTIVATE_WS(p_api_version => :1, p_init_msg_list => :2, p_commit => :3, p_ws_code => :4, x_msg_count => :5, x_msg_data => :6, " +
                          "x_return_status => :7 ); end;"));
             // The same version, message-list and commit arguments as in isWSActive.
             ocStatement.setBigDecimal (1,new BigDecimal("1.0"));
             ocStatement.setString(2,"T");
             ocStatement.setString(3,"T");
             ocStatement.setString(4, wscode);
             ocStatement.registerOutParameter(5, Types.NUMERIC);
             ocStatement.registerOutParameter(6, Types.VARCHAR, 0, 32000);
             ocStatement.registerOutParameter(7, Types.VARCHAR, 0,  32000);
             ocStatement.execute();
  
             boolean retStatus = false;
             if (ocStatement.getString(7).trim().equals("S")) {
                retStatus = true;
              }
            return retStatus;
            }catch(SQLException sqlexception){
                 throw sqlexception;
            } finally {
                    try {
                        if (ocStatement != null)   ocStatement.close();
                        if (ocon != null)  TransactionScope.releaseConnection(ocon);
                   } catch (Exception e) {}
            }                                                                                   
       }
       
       // Returns true if the work source is the parent of any associated work source.
       public boolean isAParentWS(String wsid) 
            throws Exception{
            OracleConnection oracleconnection = null;
            PreparedStatement preparedstatement = null;
            ResultSet resultset = null;
      
            int cc = 0;
            try{ 
                StringBuffer bb = new StringBuffer();
                oracleconnection = (OracleConnection)TransactionScope.getNewConnection();
                bb.append(" select count(*) from ieu_uwqm_ws_assct_props where parent_ws_id = :1 ");
                preparedstatement = oracleconnection.prepareStatement(bb.toString());
                preparedstatement.setString(1, wsid);
                resultset = preparedstatement.executeQuery();
            if (resultset != null){
                while (resultset.next()){
                    cc = resultset.getInt(1);                
                }              
            }                      
        }
        catch(SQLException e){
             // A query error counts as zero children, so the method answers false.
             cc = 0;
        }
        finally {
            try{
                if (resultset != null)     resultset.close();
                if (preparedstatement != null)   preparedstatement.close();
                TransactionScope.releaseConnection(oracleconnection);
            } catch (Exception e) {}
        }
        if (cc > 0)   return true;
        return false;
       }

        /**
         * Returns the names, in the given language, of work sources listed in association rows
         * whose parent_ws_id is cid; only the name is set on each result.
         */
        public IEUWorkSourceDetails[] getChildWSList(String cid, String ilanguageCode)
               throws Exception{
                 OracleConnection oracleconnection = null;
                 PreparedStatement preparedstatement = null;
                 ResultSet resultset = null;    
    
                 StringBuffer querybuffer = new StringBuffer(512);
                 querybuffer.append(" select ws_name from ieu_uwqm_work_sources_tl ");
                 // Matches association rows by parent id, then takes the ws_id of each matching
                 // row as the child to name.
                 querybuffer.append(" where ws_id in (select ws_id from ieu_uwqm_ws_assct_props ");
                 querybuffer.append(" where parent_ws_id = :1) and ");
                 querybuffer.append(" language = :2 ");

                 Vector vectorList = new Vector();
                 IEUWorkSourceDetails[] ret = null;
                
                 try{
                    oracleconnection = (OracleConnection)TransactionScope.getConnection();
                    preparedstatement = oracleconnection.prepareStatement(
                        querybuffer.toString());

                 preparedstatement.setString(1,  cid);
                 preparedstatement.setString(2, ilanguageCode);
                 resultset = preparedstatement.executeQuery();
                    // Errors in this loop are swallowed without a trace, so a failure looks the
                    // same as having no children.
                    while (resultset.next()){
                       IEUWorkSourceDetails wsobj1 = new IEUWorkSourceDetails();
                       wsobj1.setWSName(resultset.getString(1));
                       vectorList.addElement(wsobj1);
                    }                               

                 } catch(Exception e){
                } finally {
                   try{
                        if(preparedstatement != null) preparedstatement.close(); 
                        if(resultset != null) resultset.close(); 
                   } catch(Exception e){}
  
                 if(oracleconnection != null) {
                      TransactionScope.releaseConnection(oracleconnection);
                 }                                                               
                    // Built in finally, so the caller always gets an array, which is empty after a
                    // failure.
                    ret = new IEUWorkSourceDetails[vectorList.size()];
                    for(int i = 0; i < vectorList.size(); i++){
                       ret[i] = (IEUWorkSourceDetails)vectorList.elementAt(i);                   
                    }
                }
                return ret;                              
       } 
}
