/*
 * Reads plugin and server type lists for the media type admin screens, each as an array of
 * two-string rows holding an id and a display label. Every query method takes a connection from
 * the transaction scope, copies rows into a Vector, converts it to an array and releases the
 * connection; on a query error it prints the trace and returns null. getServerSideTotalList
 * records the server type names it saw in a shared Vector, and getServerTypeList leaves those
 * names out, so calling the former first with the same language narrows the latter to types not
 * yet used.
 */
package oracle.apps.ieu.admin.mediatypes;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleConnection;

/**
 *
 * This class describes the plugins list used by GET functions
 *
 */
public class IEUPlugins {

   /**
    * Server type names from the last getServerSideTotalList call, one per returned row, so a name
    * repeats when several plugins share a type. It starts empty, which makes getServerTypeList
    * filter nothing.
    */
   Vector _used_server_type =null;
   public static final String RCS_ID="$Header: IEUPlugins.java 120.1 2007/12/07 06:28:18 rcsuser ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.mediatypes");

   /**
   * Constructs an IEUPlugins object.
   */
   public IEUPlugins(){
      _used_server_type = new Vector();
   }

   /**
   *
   * Returns the server type names collected by getServerSideTotalList.
   *
   */
   public Vector getUsedServerType(){
      // Returns the field itself, so the caller's Vector changes on the next
      // getServerSideTotalList call.
      return _used_server_type;
   }

   /**
   *
   * Returns unique client side controller List, this is the total list
   *
   */
    public String[][] getControllerTotalList() {

      OracleConnection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      StringBuffer sql = new StringBuffer(512);

  	  sql.append(" select distinct CLI_PLUGIN_CLASS from IEU_UWQ_CLI_MED_PLUGINS");
  	  sql.append(" order by CLI_PLUGIN_CLASS DESC");

      String result[][] = null;
      Vector vec = new Vector();

      try
      {
       conn = (OracleConnection) TransactionScope.getConnection();

       stmt = (PreparedStatement)conn.prepareStatement(sql.toString());
          rs = stmt.executeQuery();

         int num=0;
          while(rs.next()){

             String result_vec[] = new String [2];
             result_vec[0] =  (new Integer(num)).toString();
             result_vec[1] = rs.getString(1);
             vec.addElement(result_vec);
             num++;
          }

          // The empty-string fill is overwritten by the copy loop below, since both loops cover
          // every row.
          result = new String[vec.size()][2];

          for (int i=0; i<result.length; i++){
              result[i][0]="";
              result[i][1]="";
          }

        String [] temp_result = new String [2];
          for (int i=0; i<result.length; i++){
             temp_result = (String [])vec.elementAt(i);
             result[i][0]=temp_result[0];
             result[i][1]=temp_result[1];
          }

       }
       catch (Exception ex)
       {
            result = null;
            ex.printStackTrace();
            return result;
       }
       finally {

           try
           {
             if( stmt != null )
                stmt.close();
             if( rs != null)
                rs.close();


           }
           catch(Exception dex)
           {
              result = null;
              dex.printStackTrace();
           }
           if( conn != null){
      		TransactionScope.releaseConnection(conn);
           }
       }

       return result;
    }

    /**
     * Lists server type ids and names for the given language sorted by name, minus the names held
     * in the used server type Vector.
     */
    public String[][] getServerTypeList(String preferred){

      OracleConnection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      StringBuffer sql = new StringBuffer(512);

     sql.append(" select distinct   d.type_id, d.type_name ");
  	  sql.append(" from ieo_svr_types_b c, ieo_svr_types_tl d ");
  	  sql.append(" where c.type_id = d.type_id ");
  	  sql.append("  and d.language = :1 ");
  	  sql.append(" order by d.type_name ");

      String result[][] = null;
      Vector vec = new Vector();

      try
      {
       conn = (OracleConnection) TransactionScope.getConnection();

       stmt = (PreparedStatement)conn.prepareStatement(sql.toString());
          stmt.setString(1, preferred);
          rs = stmt.executeQuery();

          while(rs.next()){

             String result_vec[] = new String [2];
             result_vec[0] =  (new Integer(rs.getInt(1))).toString();
             result_vec[1] = rs.getString(2);
             vec.addElement(result_vec);
          }

          // The array is sized for all fetched rows before filtering, so each excluded type leaves
          // a trailing row of two empty strings instead of shrinking the result.
          result = new String[vec.size()][2];

          for (int i=0; i<result.length; i++){
              result[i][0]="";
              result[i][1]="";
          }


           // k is the next free slot; kept rows are packed at the front in name order. With types
           // A, B, C and B already used, the result is A, C, then one empty row.
           int k=0;
           String temp_used_type ="";
           for (int i=0; i<result.length; i++){
                  boolean flag = false;
                  String [] temp_result = new String [2];
                  temp_result = (String [])vec.elementAt(i);

                  for (int j=0;j<_used_server_type.size();j++){

                        //use temp_result[1] to remove
                        temp_used_type =(String) _used_server_type.elementAt(j);
                        // Matching is exact and case-sensitive on the translated name, so the used
                        // names must come from the same language as this query.
                        if (temp_result[1].equals(temp_used_type)){
                           flag =true;
                           break;
                        }
                  }
            //save the result, if NOT included in used_server_type
                  if (!flag)
                   {
                         result[k][0]=temp_result[0];
                         result[k][1]=temp_result[1];
                         k++;
                         flag =false;
                   }
              }

       }
       catch (Exception ex)
       {
            result = null;
            ex.printStackTrace();
            return result;
       }
       finally {

           try
           {
             if( stmt != null )
                stmt.close();
             if( rs != null)
                rs.close();


           }
           catch(Exception dex)
           {
              result = null;
              dex.printStackTrace();
           }
           if( conn != null)
         		TransactionScope.releaseConnection(conn);

       }

       return result;
    }

    /**
     * Lists server side plugins for the given language sorted by server type name, and as a side
     * effect resets and refills the used server type Vector.
     */
    public String[][] getServerSideTotalList(String preferred){

      OracleConnection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      // Reset here so names from an earlier call or language do not linger; on a query error the
      // Vector keeps whatever rows were read before the failure.
      _used_server_type = new Vector();
      StringBuffer sql = new StringBuffer(512);

      sql.append(" select distinct a.svr_mps_plugin_id,  a.svr_plugin_class, d.type_name ");
  	  sql.append(" from IEU_UWQ_SVR_MPS_PLUGINS a");
  	  sql.append("  ,ieo_svr_types_tl d ");
  	  sql.append(" where a.svr_type_id = d.type_id ");
  	  sql.append(" and d.language = :1 ");
  	  sql.append(" order by d.type_name ");

      String result[][] = null;
      Vector vec = new Vector();

      try
      {
       conn = (OracleConnection) TransactionScope.getConnection();

       stmt = (PreparedStatement)conn.prepareStatement(sql.toString());
          stmt.setString(1, preferred);
        rs = stmt.executeQuery();

          while(rs.next()){

             _used_server_type.addElement( rs.getString(3));

             String vecInt[] = new String [2];
             vecInt[0] =  (new Integer(rs.getInt(1))).toString();
             /**
             * Concatenate the server type name and the plugin class
             **/
             vecInt[1] = rs.getString(3) + " -- " + rs.getString(2);

             vec.addElement(vecInt);
          }

          result = new String[vec.size()][2];
           String [] temp_result = new String [2];
          for (int i=0; i<result.length; i++){

             temp_result = (String [])vec.elementAt(i);
             result[i][0]=temp_result[0];
             result[i][1]=temp_result[1];
          }

       }
       catch (Exception ex)
       {
            // Returning from the catch still runs the finally block, so the statement, result set
            // and connection are released on failure too.
            result = null;
            ex.printStackTrace();
            return result;
       }
       finally {

           try
           {
             if( stmt != null )
                stmt.close();
             if( rs != null)
                rs.close();

           }
           catch(Exception dex)
           {
              result = null;
              dex.printStackTrace();
           }
           if( conn != null)
         		TransactionScope.releaseConnection(conn);

       }

       return result;
    }

    /**
     * Lists client provider plugins with their database ids, sorted by class name; unlike the
     * server lists it takes no language.
     */
    public String[][] getClientSideTotalList() {

      OracleConnection conn = null;
      PreparedStatement stmt = null;
      ResultSet rs = null;
      StringBuffer sql = new StringBuffer(512);

  	  sql.append(" select distinct PLUGIN_ID ,  PLUGIN_CLASS_NAME ");
  	  sql.append(" from IEU_CLI_PROV_PLUGINS ");
  	  sql.append(" order by PLUGIN_CLASS_NAME ");

      String result[][] = null;
      Vector vec = new Vector();

      try
      {
         conn = (OracleConnection) TransactionScope.getConnection();

         stmt = (PreparedStatement)conn.prepareStatement(sql.toString());
         rs = stmt.executeQuery();
      

         while(rs.next()){

           String result_vec[] = new String [2];
           result_vec[0] =  (new Integer(rs.getInt(1))).toString();
           result_vec[1] = rs.getString(2);
           vec.addElement(result_vec);

         }

        result = new String[vec.size()][2];

        String [] temp_result = new String [2];
           for (int i=0; i<result.length; i++){
              temp_result = (String [])vec.elementAt(i);
              result[i][0]=temp_result[0];
              result[i][1]=temp_result[1];
           }
       }
       catch (Exception ex)
       {
            result = null;
            ex.printStackTrace();
            return result;
       }

       finally {
           try {
             if( stmt != null )
                stmt.close();
             if( rs != null)
                rs.close();


          } catch(Exception dex) {
              // A failure closing the statement or result set replaces an already built list with
              // null; the connection is still released afterwards.
              result = null;
              dex.printStackTrace();
          }
           if( conn != null)
         		TransactionScope.releaseConnection(conn);
       }
       return result;
    }


}
