/*
 * Manages non-media work panel actions through SQL and PL/SQL calls on connections taken from
 * TransactionScope. Each read method takes a new connection, binds its values, reads the rows and
 * releases the connection before it returns. The read methods page, count and look up actions,
 * object names, responsibilities and media action definitions. The write methods wrap one PL/SQL
 * package call in TransactionScope.begin and end, keyed on this instance, and report the package's
 * status out parameter. createNmediaAction takes its inputs from a Hashtable keyed by the public
 * string constants. Query results come back as plain values or as Vectors of the inner holder
 * classes.
 */
package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.apps.jtf.base.resources.FrameworkException;
import oracle.apps.jtf.base.session.FWSession;
import oracle.apps.jtf.security.base.Password;
import oracle.apps.jtf.servicemanager.SessionService;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

public class IEUNMediaActnMgr
{
  public static final String RCS_ID="$Header: IEUNMediaActnMgr.java 120.3 2007/12/07 06:46:06 jsmith ship $";
  /**
   * Runs recordClassVersion once, when the class is initialised, and registers the header string
   * under this package.
   */
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.workpanel");

  // public fields of class IEUNMediaActnMgr
  public static final String NONMEDIA_ID = "NMediaId";
  /**
   * Hashtable key for createNmediaAction whose String value is bound as the action object code
   * parameter.
   */
  public static final String DOCUMENTNAME = "ActionObjedtCode";
  /**
   * Key whose value must be an Integer object, because it is cast and unboxed; when the key is
   * absent, -1 is bound instead.
   */
  public static final String RESPONSIBILITY = "Responsibility";
  public static final String TASKFLAG = "SourceTaskFlag";
  /**
   * Key whose value must be a decimal String, because it goes through Integer.parseInt before
   * binding.
   */
  public static final String MDEFID = "MediaDefId";


  /**
   * Starts a framework session for the given id and gives it an apps context from a "guest" login
   * against the system authenticator. A failed login is only printed, so the session is then left
   * without that context and no error reaches the caller.
   */
  private void init(String cid) throws FrameworkException
  {
     FWSession fwsession = SessionService.startSession(cid, true);

     Password pw = new Password("PASSWORD_PLACEHOLDER");
     try
     {
        fwsession.setFWAppsContext(oracle.apps.jtf.security.base.SecurityManager.authenticate("guest", pw, "Authenticator.system"));
     }
     catch (Exception ex)
     {
        ex.printStackTrace();
     }

  }

  /**
   * Returns one page of non-media actions with their object names in the given language, sorted by
   * name ignoring case. Pages are zero-based: pageNo 2 with pageSize 10 gives startrow 20 and
   * endrow 30, so the query returns ROWNUM 1..30 and the loop keeps rows 21..30.
   */
  public  Vector getNMediaActns(int pageNo, int pageSize, String language) throws Exception {

    String logPrefix = "getNMediaActns(): ";
    Vector ables = new Vector();
    String lng = language;
    PreparedStatement pstmt = null;
    StringBuffer s = new StringBuffer();
    ResultSet rs = null;
    int rn = 0;
    StringBuffer query = null;
    StringBuffer countQuery = new StringBuffer();
    NonMediaAction nonmediaAction = null;

    try
    {
      // The literal string "null" is treated like a missing language, so a value carried over from
      // a request parameter still falls back to the default.
      if (lng == null || lng.equals("") || lng.equals("null"))
         lng = oracle.apps.jtf.util.GeneralPreference.getDefaultLanguage();
      
      OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
      // ROWNUM is taken in this outer select over the already ordered inner query, so the
      // numbering follows the name order and not the table's storage order.
      String outerSelect = " select rownum, nonmedia_action_id, action_object_code,NAME, responsibility_id, source_for_task_flag, maction_def_id ";

      // build the inner query.. with all the fields required..
      query = new StringBuffer();
      
      query.append(" select n.nonmedia_action_id, n.action_object_code,tl.NAME, n.responsibility_id, n.source_for_task_flag,n.maction_def_id ");
      query.append("  from ieu_uwq_nonmedia_actions n, jtf_objects_tl tl ");
      query.append("  where tl.OBJECT_CODE = n.ACTION_OBJECT_CODE ");
      query.append(" and tl.LANGUAGE = :1 ");
      query.append(" order by lower(tl.NAME) ASC ");

      // Compute start and end row
      int startrow = pageNo * pageSize;
      int endrow   = (pageNo + 1) * pageSize;

      // build final query
      String query3 = outerSelect + " from ( " + query.toString() + " ) "; 
      // A negative endrow drops the ROWNUM bound, so every row is returned. For example, pageNo 0
      // with pageSize -1 gives startrow 0 and endrow -1, and the whole list comes back.
      if (endrow >= 0)
      {
        query3 = query3 + " where ROWNUM <= :2";
      }
       
      pstmt = null;
      pstmt = conn.prepareStatement(query3);

      // set the bind values..
      pstmt.setString(1, lng);
      // Parameter 2 exists only when the ROWNUM clause was appended, so this bind must use the
      // same test as the clause above.
      if (endrow >= 0)
      {
        pstmt.setInt(2, endrow);
      }  
      
      rs = pstmt.executeQuery ();
    
      // copy results to vector
      while (rs.next()) 
      {
           // Column 1 is the outer ROWNUM, so each data column sits one index higher than in the
           // inner select.
           rn = rs.getInt(1);
           if(rn <= startrow) continue;  //1..startrow, skip
          
           nonmediaAction = new NonMediaAction();
 	   nonmediaAction.nmaction_id = rs.getInt(2);
 	   nonmediaAction.obj_code = rs.getString(3);
           nonmediaAction.doc_name = rs.getString(4);
           nonmediaAction.resp_id = rs.getInt(5);
           nonmediaAction.task_flag = rs.getString(6);
           nonmediaAction.maction_def_id = rs.getInt(7);
            
           ables.addElement(nonmediaAction);

      }
      
      rs.close();
      pstmt.close();    
      TransactionScope.releaseConnection(conn);

      return ables;
    }
    catch( SQLException e )
    {
      e.printStackTrace();
      throw new Exception(e.toString() );
    }
    catch( Exception e )
    {
      e.printStackTrace();
      throw new Exception(e.toString() );
    } 		
  }

  /**
   * Counts the actions that have an object name in the given language, using the same join as
   * getNMediaActns. This lets a caller work out how many pages there are. Returns -1 only if the
   * query yields no row.
   */
  public int  getNMediaActnsCount(String language) throws Exception {
   
     int i =-1;
     StringBuffer query = new StringBuffer();
     String logPrefix = "getNMediaActnsCount(): ";
     ResultSet rs=null;
     String lng = language;

    
    try
    {
      if (lng == null || lng.equals("") || lng.equals("null"))
         lng = oracle.apps.jtf.util.GeneralPreference.getDefaultLanguage();
      query.append(" select count(n.nonmedia_action_id)  ");
      query.append(" from ");
      query.append(" ieu_uwq_nonmedia_actions n, jtf_objects_tl tl ");
      query.append(" where tl.OBJECT_CODE = n.ACTION_OBJECT_CODE ");
      query.append(" and tl.LANGUAGE = :1");
     
      OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
      PreparedStatement pstmt = null;
 
      pstmt = conn.prepareStatement(query.toString());
      pstmt.setString(1,lng);
      rs = pstmt.executeQuery();

      if (rs != null)
      {
        if (rs.next())
        {
          i = rs.getInt(1);
        }
        rs.close();
      }
      pstmt.close();
      TransactionScope.releaseConnection(conn);
   
      return i;
    }
    catch( SQLException e )
    {
      e.printStackTrace();
      throw new Exception(e.toString() );
    }
    catch( Exception e )
    {
      e.printStackTrace();
      throw new Exception(e.toString() );
    }
 
   }

 /**
  * Lists object codes and names whose name starts with the given text, ignoring case, in the given
  * language, paged in the same way as getNMediaActns. The Vector is flat: each kept row adds its
  * code and then its name, so entry 2k is a code and entry 2k+1 is its name.
  */
 public Vector getDocNameLOV(String name, boolean sort, int pageNo, int pageSize, String lng) throws Exception{

   int startrow = pageNo * pageSize;
   int endrow   = (pageNo + 1) * pageSize;
   Vector objs = new Vector();
   StringBuffer query = null;
   OracleConnection conn = null;
   PreparedStatement pstmt = null;
   ResultSet rs = null;

   query = new StringBuffer();
   query.append("select ROWNUM, OBJECT_CODE, NAME ");  
   query.append(" from (select b.OBJECT_CODE, tl.NAME ");
   query.append(" from jtf_objects_b b, jtf_objects_tl tl,fnd_application a ");
   query.append(" where b.OBJECT_CODE = tl.OBJECT_CODE and ");
   query.append(" b.APPLICATION_ID = a.APPLICATION_ID and ");
   query.append(" lower(tl.NAME) like lower( :1 ) ");
   query.append(" and tl.language = :2 ");
   query.append(" order by lower(b.OBJECT_CODE), lower(tl.NAME)");
   // The ASC or DESC suffix also closes the inner select's parenthesis, so one branch must always
   // run. The suffix applies only to the name key, and the object code key stays ascending.
   if(sort)
     query.append(" ASC)");
   else
     query.append(" DESC)");
   
   if (endrow >= 0)
   {
     query.append(" where ROWNUM <= :3");
   }

   
   conn = (OracleConnection)TransactionScope.getNewConnection();
   pstmt = conn.prepareStatement (query.toString());
   // set bind values
   pstmt.setString(1, name + "%");
   pstmt.setString(2, lng);
   if (endrow >= 0)  
   pstmt.setInt(3, endrow);
   
   rs = pstmt.executeQuery ();

   int rn = 0;
   while (rs.next ()) 
   {
     rn = rs.getInt(1);
     if(rn <= startrow) 
       continue; // skip rows before the requested page

     objs.addElement(rs.getString(2));
     objs.addElement(rs.getString(3));
   }

   rs.close();
   pstmt.close();
   TransactionScope.releaseConnection(conn);

   return objs; 
 }


 /**
  * Counts the objects that getDocNameLOV can list for the same name prefix and language, using the
  * same join and filters without paging. The language is used as given, with no default fallback.
  */
 public int getdocNameCount(String name, String lng) throws Exception{

   String logPrefix = "getdocNameCount()";
   int i = 0;
   StringBuffer query = new StringBuffer();
   ResultSet rs = null;

   try
   {
     query.append("select count(b.OBJECT_CODE) ");  
     query.append(" from jtf_objects_b b, jtf_objects_tl tl,fnd_application a ");
     query.append(" where b.OBJECT_CODE = tl.OBJECT_CODE and ");
     query.append(" b.APPLICATION_ID = a.APPLICATION_ID and ");
     query.append(" lower(tl.NAME) like lower(:1 )");
     query.append(" and tl.language = :2 ");

     OracleConnection  conn = (OracleConnection)TransactionScope.getNewConnection();
     PreparedStatement pstmt = conn.prepareStatement (query.toString());
     pstmt.setString(1, name +"%");
     pstmt.setString(2, lng);

     rs = pstmt.executeQuery ();

     // A count query returns one row, so the loop just reads that row; i stays 0 only if no row
     // comes back.
     while (rs.next ()) 
     {
       i= rs.getInt(1);
     }

     rs.close();
     pstmt.close();
     TransactionScope.releaseConnection(conn);

     return i;

   }
   catch( SQLException e )
   {
     e.printStackTrace();
     throw new Exception(e.toString() );
   }
   catch( Exception e )
   {
     e.printStackTrace();
     throw new Exception(e.toString() );
   }

}



/**
 * Looks up a responsibility id by its exact translated name in the given language. Returns 0 when
 * no name matches, and the first row's id when several match.
 */
public int getRespId(String name, String lng)throws Exception {
  
  int respId = 0;
  String sql = null;
  OracleConnection conn = null;
  PreparedStatement pstmt = null;
  ResultSet rs = null;
  String logPrefix = "getRespId()";

  try
  {
      
    sql = 
    "select B.responsibility_ID  from FND_responsibility_TL T, " +
    "FND_responsibility B where B.responsibility_ID = T.responsibility_ID " +
    "and B.application_id = T.application_id and T.LANGUAGE = :1  " +
    "and T.responsibility_NAME = :2";  
    
    conn = (OracleConnection)TransactionScope.getNewConnection();
    pstmt = conn.prepareStatement (sql);
    // set bind values
    pstmt.setString(1, lng);
    pstmt.setString(2, name);
   
    rs = pstmt.executeQuery();
   
    if (rs.next())
    {
     respId = rs.getInt(1);
    }
   
    rs.close();
    pstmt.close();
    TransactionScope.releaseConnection(conn);

    return respId;

   }
   catch( SQLException e )
   {
     e.printStackTrace();
     throw new Exception(e.toString() );
   }
   catch( Exception e )
   {
     e.printStackTrace();
     throw new Exception(e.toString() );
   }
  }



  /**
   * Counts the actions that already have this responsibility, object code and task flag. A nonzero
   * result means that combination is present in the table.
   */
  public int validateRec(int resId, String taskFlag, String objCode) 
  throws Exception {

    String logPrefix = "validateRec()";
    int i =0;
    OracleConnection conn = null;
    StringBuffer query = new StringBuffer();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    
    try
    {
      query.append("select count(NONMEDIA_ACTION_ID) ");
      query.append(" from IEU_UWQ_NONMEDIA_ACTIONS "); 
      query.append(" where RESPONSIBILITY_ID = :1 ");
      query.append(" and ACTION_OBJECT_CODE = :2 ");
      query.append(" and SOURCE_FOR_TASK_FLAG = :3");

      conn = (OracleConnection)TransactionScope.getNewConnection();
      pstmt = conn.prepareStatement (query.toString());
      
      pstmt.setInt(1,resId);
      pstmt.setString(2,objCode);
      pstmt.setString(3,taskFlag);

      rs = pstmt.executeQuery ();

      while (rs.next ()) 
        i = rs.getInt(1);
      
      rs.close();
      pstmt.close();       
      TransactionScope.releaseConnection(conn);

      return i;

    }
    catch( SQLException e )
    {
      e.printStackTrace();
      throw new Exception(e.toString() );
    }
    catch( Exception e )
    {
      e.printStackTrace();
      throw new Exception(e.toString() );
    } 
  }  


  /**
   * Returns the id of the first action matching the same three columns that validateRec counts, or
   * 0 when none match.
   */
  public int getNMid(int resId, String taskFlag, String objCode) 
  throws Exception {
  
    String logPrefix = "getNMid()";
    int i = 0;
    OracleConnection conn = null;
    StringBuffer query = new StringBuffer();
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    try
    { 
 
      query.append("select NONMEDIA_ACTION_ID ");
      query.append(" from IEU_UWQ_NONMEDIA_ACTIONS "); 
      query.append(" where RESPONSIBILITY_ID = :1 ");
      query.append(" and ACTION_OBJECT_CODE = :2 ");
      query.append(" and SOURCE_FOR_TASK_FLAG = :3");


      conn = (OracleConnection)TransactionScope.getNewConnection();
      pstmt = conn.prepareStatement (query.toString());
              
      pstmt.setInt(1,resId);
      pstmt.setString(2,objCode);
      pstmt.setString(3,taskFlag);

      rs = pstmt.executeQuery ();

      if (rs.next ()) 
        i = rs.getInt(1);
      
      rs.close();
      pstmt.close();
      TransactionScope.releaseConnection(conn);
      
      return i;
    }
    catch( SQLException e )
    {
      e.printStackTrace();
      throw new Exception(e.toString() );
    }
    catch( Exception e )
    {
      e.printStackTrace();
      throw new Exception(e.toString() );
    } 
  }


  /**
   * Returns the object code for a translated object name, or null when nothing matches. The name
   * is passed to LIKE unchanged, so any % or _ in it act as wildcards, and only the first matching
   * row is used.
   */
  public  String getObjCode(String objName, String lng) 
  throws Exception{

    String sql = null;
    OracleConnection conn = null;
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    String objCode = null;
    String logPrefix = "getObjCode()";
 
    try
    {
  
      sql = 
      "select  b.OBJECT_CODE  from jtf_objects_b b, jtf_objects_tl tl " +
      " where b.OBJECT_CODE = tl.OBJECT_CODE and tl.LANGUAGE = :1  " +
      "and tl.NAME like :2";
      
      
      conn = (OracleConnection)TransactionScope.getNewConnection();
      pstmt = conn.prepareStatement (sql);
      // set bind values
      pstmt.setString(1, lng);
      pstmt.setString(2,objName);
  
  
      rs = pstmt.executeQuery ();
  
      if (rs.next ())
      {
        objCode = rs.getString(1);
      }
      
      rs.close();
      pstmt.close();
      TransactionScope.releaseConnection(conn);
      
      return objCode;

    }
    catch( SQLException e )
    {
      e.printStackTrace();
      throw new Exception(e.toString() );
    }
    catch( Exception e )
    {
      e.printStackTrace();
      throw new Exception(e.toString() );
    } 
  }


  /**
   * Lists media action definitions of type flag 'N' as LookupCodeValue pairs: the code is the
   * definition id read as a String, and the value is its user label in the given language. Unlike
   * the methods above, only null or an empty language falls back to the default here; the string
   * "null" does not.
   */
  public Vector getMActnDefs(String language) 
  throws Exception{

   String logPrefix="getMActnDefs ():";
   String lng= language;
   StringBuffer sbuf = new StringBuffer();
   PreparedStatement pstmt = null;
   ResultSet rs = null;
   Vector values=null;

   LookupCodeValue lcv = null;
   try
   {
     if (lng==null || lng.length()==0)
       lng = oracle.apps.jtf.util.GeneralPreference.getDefaultLanguage();

     OracleConnection conn = (OracleConnection)TransactionScope.getNewConnection();
     pstmt =null;
     
     sbuf = new StringBuffer();
     sbuf.append("select b.MACTION_DEF_ID, tl.ACTION_USER_LABEL from ieu_uwq_maction_defs_b b,  "); 
     sbuf.append(" ieu_uwq_maction_defs_tl tl where  ");
     sbuf.append(" b.MACTION_DEF_ID = tl.MACTION_DEF_ID and  ");
     // LIKE with a pattern that has no wildcard matches exactly 'N'.
     sbuf.append(" b.maction_def_type_flag like('N') "); 
     sbuf.append(" and tl.LANGUAGE = :1 ");
     sbuf.append(" order by lower(tl.ACTION_USER_LABEL)  ");

     pstmt = conn.prepareStatement (sbuf.toString());

     pstmt.setString(1,lng);

     rs = pstmt.executeQuery ();

     if (rs!=null)
     { 
       values = new Vector();
       while (rs.next ()) 
       {
         lcv = new LookupCodeValue(rs.getString(1),rs.getString(2));
         values.addElement(lcv);
       }
       rs.close();
       rs=null;
     }

     pstmt.close();
     TransactionScope.releaseConnection(conn);

     return values;
   }
   catch( SQLException e )
   {
     e.printStackTrace();
     throw new Exception(e.toString() );
   }
   catch( Exception e )
   {
     e.printStackTrace();
     throw new Exception(e.toString() );
   } 
 }

  
 /**
  * Deletes one non-media action through the PL/SQL package inside a TransactionScope owned by this
  * instance. Returns true only when the status out parameter is exactly "S"; any other status,
  * including null, gives false.
  */
 public boolean deleteNMediaActns(int nmediaId) 
 throws Exception 
 {
   OracleCallableStatement ocs = null;
   String logPrefix = new String("deleteNMediaActns()");
   StringBuffer sbuf = new StringBuffer();
   OracleConnection conn = null;

   String ret[] = new String[3];
   String ret1 = "";
   String status = "";
   int msg_cnt = 0;
   boolean result = false;
   StringBuffer apiStatement = new StringBuffer();

   try
   {
     TransactionScope.begin(this);
     conn = (OracleConnection)TransactionScope.getNewConnection();
     apiStatement.append("{ call ");
     apiStatement.append("IEU_NonMedia_Action_PVT.Delete_NMediaAction");
     apiStatement.append("(:1, :2, :3, :4) }");
    
     ocs = (OracleCallableStatement)conn.prepareCall(apiStatement.toString());
    
     // Out parameters 1 to 3 carry the status, the message count and a message text of up to 4000
     // characters. The id is the only in parameter, at position 4.
     ocs.registerOutParameter(1,  oracle.jdbc.driver.OracleTypes.VARCHAR,0,4000);
     ocs.registerOutParameter(2,  oracle.jdbc.driver.OracleTypes.INTEGER);
     ocs.registerOutParameter(3,  oracle.jdbc.driver.OracleTypes.VARCHAR,0,4000);
     
     ocs.setInt(4,nmediaId);
 
      
     ocs.execute();

     status = ocs.getString(1);
     msg_cnt = ocs.getInt(2);
     ret1 = ocs.getString(3);
     ret[0]= status;
     ret[1] = new Integer(msg_cnt).toString();
     ret[2] = ret1;

     if(status!=null && status.equals("S"))
       result = true;
     else
       result = false;

     ocs.close();
     // The transaction is ended before the connection is released, which is the same order the
     // create and update paths use.
     TransactionScope.end(this);
     TransactionScope.releaseConnection(conn);
     return result;
   }
   catch( SQLException e )
   {
     e.printStackTrace();
     throw new Exception(e.toString() );
   }
   catch( Exception e )
   {
     e.printStackTrace();
     throw new Exception(e.toString() );
   }
  }


  /**
   * Creates an action when bcreate is true and updates one otherwise, using the attribute
   * Hashtable. Returns status, message count as a decimal string and message text from the PL/SQL
   * call. Any exception, including a wrong value type for a key, yields {"E", "1", message} and
   * rolls the transaction back.
   */
  public String[] createNmediaAction(boolean bcreate, Hashtable attrValues) 
  {

    StringBuffer sbuf = new StringBuffer();
    OracleConnection conn = null;
    OracleCallableStatement ocs = null;
    StringBuffer plSqlStatement = null;
    String ret[] = new String[3];
    String ret1 = "";
    String status = "";
    int msg_cnt = 0;
 
    try
    {
      TransactionScope.begin(this);
      conn = (OracleConnection)TransactionScope.getNewConnection();

      if (bcreate)
      {
        plSqlStatement = new StringBuffer();
        plSqlStatement.append("{call ");
        plSqlStatement.append("IEU_NonMedia_Action_PVT.Create_NMediaAction  ");
        plSqlStatement.append("(:1, :2, :3, :4, :5, :6, :7) }");

      }
      else // update
      {
        plSqlStatement = new StringBuffer();
        plSqlStatement.append("{call ");
        plSqlStatement.append("IEU_NonMedia_Action_PVT.Update_NMediaAction");
        // The update call has one more parameter than the create call, the action id at position
        // 4, so every later in parameter sits one position higher than in the create branch.
        plSqlStatement.append("(:1, :2, :3, :4, :5, :6, :7, :8) }");
      }
      ocs = (OracleCallableStatement)conn.prepareCall(plSqlStatement.toString());
 
      if (bcreate)
      {
        ocs.registerOutParameter(1,  oracle.jdbc.driver.OracleTypes.VARCHAR,0,4000);
        ocs.registerOutParameter(2,  oracle.jdbc.driver.OracleTypes.INTEGER);
        ocs.registerOutParameter(3, oracle.jdbc.driver.OracleTypes.VARCHAR,0,4000);
           /** IN PARAMETERS */
           
           if (attrValues.containsKey(DOCUMENTNAME)) 
           {
             ocs.setString(4, (String)attrValues.get(DOCUMENTNAME));                    
           }

           if (attrValues.containsKey(RESPONSIBILITY)) 
           {
             // A non-Integer value throws ClassCastException here, and the catch block below turns
             // it into an error result.
             ocs.setInt(5, ((Integer)attrValues.get(RESPONSIBILITY)).intValue());
           }
           else
           {
             ocs.setInt(5,-1);
           }

           if (attrValues.containsKey(TASKFLAG)) 
           {
             ocs.setString(6,(String)attrValues.get(TASKFLAG));
           }
          
           if (attrValues.containsKey(MDEFID)) 
           {
             ocs.setInt(7,Integer.parseInt((String)attrValues.get(MDEFID))); 
           }  
            
           ocs.execute();
       
            status = ocs.getString(1);
            msg_cnt = ocs.getInt(2);
                
            ret1 = ocs.getString(3);
            ret[0]= status;
            ret[1] = new Integer(msg_cnt).toString();
            ret[2] = ret1;
           
            ocs.close();           
            TransactionScope.end(this);
            TransactionScope.releaseConnection(conn);
            
            return ret;
          }
          else
          {
             ocs.registerOutParameter(1,  oracle.jdbc.driver.OracleTypes.VARCHAR,0,4000);
             ocs.registerOutParameter(2,  oracle.jdbc.driver.OracleTypes.INTEGER);
             ocs.registerOutParameter(3, oracle.jdbc.driver.OracleTypes.VARCHAR,0,4000);
             
             if (attrValues.containsKey(NONMEDIA_ID)) 
             {
                // The id is expected as a String and parsed here, so a non-numeric value throws
                // NumberFormatException, which is reported through the catch block.
                ocs.setInt(4, Integer.parseInt((String)attrValues.get(NONMEDIA_ID)));
             }

             if (attrValues.containsKey(DOCUMENTNAME)) 
             {
                ocs.setString(5, (String)attrValues.get(DOCUMENTNAME));
             }

             if (attrValues.containsKey(RESPONSIBILITY)) 
             {
                ocs.setInt(6, ((Integer)attrValues.get(RESPONSIBILITY)).intValue());
             }
             else
             {
                ocs.setInt(6,-1);
             }

             if (attrValues.containsKey(TASKFLAG)) 
             {
                ocs.setString(7,(String)attrValues.get(TASKFLAG));
             }
          
             if (attrValues.containsKey(MDEFID)) 
             {
                ocs.setInt(8,Integer.parseInt((String)attrValues.get(MDEFID))); 
             }  
               
          
             ocs.execute();

             status = ocs.getString(1);
             msg_cnt = ocs.getInt(2);
                
             ret1 = ocs.getString(3);
             ret[0]= status;
             ret[1] = new Integer(msg_cnt).toString();
             ret[2] = ret1;
           
             ocs.close();
                       
             TransactionScope.end(this);
             TransactionScope.releaseConnection(conn);
            
             return ret;

          } // end if bcreate
         
        }// end try

        catch (Exception e)
        {
          try
          {
            ret[0] = "E";
            ret[1] = "1";
            ret[2] = e.getMessage();
            e.printStackTrace();
            // The transaction is marked rollback-only before it is ended, so work done by the
            // failed call is not committed. The connection is released only if it was obtained
            // before the failure.
            TransactionScope.setRollbackOnly();
            TransactionScope.end(this);
            if(conn != null)
              TransactionScope.releaseConnection(conn);
          
          }
          catch (Exception ex)
          {
            // If the cleanup itself fails, the result still reports the original exception's
            // message and not the cleanup error.
            ret[0] = "E";
            ret[1] = "1";
            ret[2] = e.getMessage();
            e.printStackTrace();
          }
        
        }

  // This return is reached only after an exception, because both branches of the try return their
  // own array.
  return ret;

}


//------------------------------------------------------------------------------------
   public static void main(String[] args)
     {
        // Starts a session under this id through init, then builds an empty Hashtable and does
        // nothing more with it.
        String cid = "IEU";
        try
        {
           IEUNMediaActnMgr toMgr = new IEUNMediaActnMgr();
           toMgr.init(cid);
           Hashtable objs = new Hashtable();

        }
        catch (FrameworkException me)
        {
           me.printStackTrace();
        }
        catch (Exception sqle)
        {
           sqle.printStackTrace();
        }
     } // main
//------------------------------------------------------------------------------------


  /** -- Inner Classes -----------------------------------------------------------------  
   * This class holds the field
   *<UL>
   *<LI> Doc Name,
   *<LI> Record Id,
   *<LI> Obj code,
   *<LI> Resp Id,
   *<LI> Task flag,
   *<LI> MediaType Id.
   *<LI> Error or Success
   *</UL>
   */

  public class NonMediaAction
  {
   /**
    * Row holder filled by getNMediaActns. It is a non-static inner class with a package-private
    * constructor, so instances need an enclosing IEUNMediaActnMgr and are created only inside this
    * package.
    */
   public int nmaction_id;   
   public String obj_code;
   /**
    * Holds the translated object name from jtf_objects_tl, while obj_code holds the action's
    * object code.
    */
   public String doc_name;
   public int resp_id;
   public String task_flag;
   public int maction_def_id;
   public String errorStr;

   NonMediaAction()
   {
   }
   
   }

  /**
   * Code and label pair returned by getMActnDefs. It is a non-static inner class, so creating one
   * needs an enclosing manager instance.
   */
  public class LookupCodeValue
  {
    public String code ;
    public String value;

    public LookupCodeValue() 
    {  
      super();
    }
   
    public LookupCodeValue(String code, String value)
    {
      this.code=code;
      this.value=value;
    }
   
   }

}
