/*
 * Loads media type rows for one language from the database into an array of detail objects, then
 * hands out 1-based slices of that array. createList is the only code that fills the array, so it
 * must run before getList or getListLength; a failed load leaves the array null.
 */
package oracle.apps.ieu.admin.mediatypes;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleConnection;

/**
 * This class returns the list of available Media Types
 */

public class IEUMediaTypesList
{
  /**
   * Holds the rows of the last successful createList in query order; null before the first load
   * and after any failure.
   */
  IEUMediaTypesDetail[] _list = null;
  public static final String RCS_ID="$Header: IEUMediaTypesList.java 120.1 2007/12/07 06:27:07 rcsuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.mediatypes");

  /**
  * Constructs an IEUMediaTypesList object. 
  */
  public IEUMediaTypesList()
  {
  }


  /**
   * Only the keys TYPENAME, UUID and DESC, in any case, add ordering; any other or empty key
   * leaves rows in database order and the ascending flag has no effect. The preferred value is
   * bound as the translation language.
   */
  public void createList(String sortKey,boolean assending,String preferred) 
  {
      OracleConnection conn = null;       
      PreparedStatement stmt = null; 

      ResultSet rs = null;

      StringBuffer sql = new StringBuffer(512);

      sql.append(" select b.media_type_id, tl.media_type_name, tl.media_type_description, b.media_type_uuid, b.SVR_LOGIN_RULE_ID,b.application_id ");
      sql.append(" from ieu_uwq_media_types_tl tl, ieu_uwq_media_types_B b ");
      sql.append("  where b.media_type_id = tl.media_type_id and tl.language= :1 ");
      

      // ****** Sort Option *********
      String orderby=null;
      String order_sql=null;
      if (sortKey!=null && sortKey.length()>0) {
         if (sortKey.equalsIgnoreCase("TYPENAME")) {
            orderby = " order by tl.media_type_name ";
         }else if (sortKey.equalsIgnoreCase("UUID")) {
            orderby = " order by b.media_type_uuid ";
         }else if (sortKey.equalsIgnoreCase("DESC")) {
            orderby = " order by tl.media_type_description ";         
         }
      }  
      if (assending) 
	      order_sql = orderby + " ASC";
      else
	      order_sql = orderby + " DESC";

        // The ASC or DESC suffix is built even when orderby is null, so it is appended only when a
        // known key has set orderby.
        if (orderby != null) sql.append(order_sql );        
      // ****** Sort Option *********

      String result[][] = null;
      Vector vec = new Vector();
      IEUMediaTypesDetail detail=null;

      try
      {
          conn = (OracleConnection) TransactionScope.getConnection();

          stmt = (PreparedStatement)conn.prepareStatement(sql.toString());

          stmt.setString(1, preferred );
          rs = stmt.executeQuery();

          while(rs.next())
          {
             detail = new IEUMediaTypesDetail();

             detail.setMediaTypeID( (new Integer(rs.getInt(1))).toString() );
             detail.setTypeName( rs.getString(2) );
             // Column 4 is the UUID and column 3 the description, following the select list order
             // rather than the order of these calls.
             detail.setUUID( rs.getString(4) );
             detail.setDescription( rs.getString(3) );
             detail.setLoginRule( rs.getString(5) );
             detail.setAppID( rs.getString(6) );

             vec.addElement(detail);
          }

             _list = new IEUMediaTypesDetail[vec.size()];
             for (int i=0; i<_list.length; i++)
                _list[i]=(IEUMediaTypesDetail)vec.elementAt(i);

       }
       catch (Exception ex)
       {
            _list = null;
            ex.printStackTrace();
            return ;
       }
       finally 
       {
           try
           {
             if( stmt != null )
                stmt.close();
             if( rs != null)
                rs.close();

           }
           catch(Exception dex)
           {
              // A failure while closing also discards the loaded rows, so callers see the same
              // null as after a failed query.
              _list = null;
              dex.printStackTrace();
           }

           if( conn != null)
         		TransactionScope.releaseConnection(conn);
       }

       return ;   
    }

    //get range list from the variable~
      public IEUMediaTypesDetail[] getList (int start, int end)
      { 
         IEUMediaTypesDetail[] result =null;
         if(getListLength()==0) 
         {
            result = new IEUMediaTypesDetail[0];
            return result;
         }

         // Clipping to start - 1 when start is past the last row makes the result length zero;
         // five rows with start 8 gives end 7 and an empty array.
         if (end > _list.length) end = Math.max(_list.length, start - 1);
         result = new IEUMediaTypesDetail[end-start+1];
         // Java array count from 0
         start = start-1;
         for(int i =0; i<result.length && start < end; i++)
         {
            result[i] = _list[start];
            start++;
         }
         return result;
      }

      public int getListLength() {
          return _list.length;
      }
}
