package oracle.apps.ieu.admin.workpanel;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.aom.transaction.TransactionScope;
import oracle.jdbc.OracleConnection;

/**
 *  A class to execute a query to fetch the Resp  that will be used in a LOV.
 *  A vector with 4 entries per row will be returned (respId,respName,respDesc, respAppId)
 */
public class IEURespLOV
{
  public static final String RCS_ID = "$Header: IEURespLOV.java 120.9 2011/04/08 16:47:27 devuser ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.admin.workpanel");

  /**
   *  A method to get the Resp LOV based on a search string (prefix)
   *  Wildcards are not necessary since it's a "prefix" match
   *  @param searchString Prefix string
   *  @param isAscending Whether to order by ascending or not.
   *  @return Vector A vector with 4 entries per row (resp_id,resp_name,resp_desc,app_id)
   */
  public Vector getRespLOV ( String searchString, boolean isAscending, int offset,
                              int pageSize, String sessionLanguage ) throws Exception
  {
    Vector v = new Vector();
    // Page numbers start at 0 and ROWNUM starts at 1. For example, offset 2 with pageSize 10 gives
    // a low of 20 and a high of 30, so the rows returned are those numbered 21 to 30.
    int lowRowOffset = offset * pageSize;
    int highRowOffset = (offset + 1) * pageSize;
    StringBuffer respLOVQuery = new StringBuffer();
    if( !searchString.equals("") && !searchString.equals(" ")) 
    {
      searchString += "%";
    }
    
    // ROWNUM is taken in the outer select over the ordered inline view, so the numbering follows
    // the chosen sort order and the page bounds apply to sorted rows.
    respLOVQuery.append( "select ROWNUM, responsibility_id, responsibility_name, description, application_id ");
    respLOVQuery.append("  from (select responsibility_id, responsibility_name, description, application_id" );    
    respLOVQuery.append("        from fnd_responsibility_tl" );
    respLOVQuery.append(" where LANGUAGE = :1 " );
    if( !searchString.equals("") && !searchString.equals(" ")) 
    {
      respLOVQuery.append(" and lower(responsibility_NAME) like lower( :2 )" );
    }
    respLOVQuery.append(" order by responsibility_NAME");
    if (isAscending)
      respLOVQuery.append(" ASC " + ")" );
    else
      respLOVQuery.append(" DESC " + ")" );
            
    // When the product is negative, no row cap is added and every matching row is fetched. The
    // loop below still skips rows up to lowRowOffset.
    if (highRowOffset >= 0)
    {
      respLOVQuery.append("  where ROWNUM <= ");
      respLOVQuery.append(highRowOffset);
    }

    OracleConnection conn          = null;
    PreparedStatement pstmt        = null;
    ResultSet         resultSet    = null;

    conn = (OracleConnection)TransactionScope.getNewConnection();

    pstmt = 
      conn.prepareStatement(respLOVQuery.toString());
    // This fills :1. Bind positions must match the order the placeholders were appended above.
    pstmt.setString(1,sessionLanguage);
    if ( !searchString.equals("") && !searchString.equals(" ") )
     pstmt.setString(2,searchString);

    resultSet = pstmt.executeQuery();
    int rowCount = 0;
    
    while ( resultSet.next() == true )
    {
      // We need to make sure we get past the lowRowOffsetth row.
      // We will iterate through the table till we get past the (lowRowOffset)th row.
      if (resultSet.getInt(1) <= lowRowOffset)
      {
        continue;
      }
      
      // Each row adds four String entries in a fixed order, so callers step through the vector in
      // groups of four. A null id read through getInt becomes "0".
      v.addElement( Integer.toString( resultSet.getInt(2) ) );
      v.addElement( resultSet.getString(3) );
      v.addElement( resultSet.getString(4) );
      v.addElement( Integer.toString( resultSet.getInt(5) ) );
    }

    resultSet.close();
    pstmt.close();
    TransactionScope.releaseConnection(conn);

    return v;
  }

  /**
   *  Method that returns the total number of rows (n) for the query: "select respName from fnd_resp where respName like (lowName)
   *
   */
  public int getRespNamesCount( String prefix, String sessionLanguage ) throws Exception
  {
    OracleConnection conn = null;
    PreparedStatement pstmt = null;
    String sql = null;
    ResultSet resultSet = null;
    int count = 0;
    
    // An empty or one-space prefix becomes "%" and matches every name, as in getRespLOV.
    prefix = (prefix.equals(" ") ? "" : prefix) + "%";
    
    // Unlike the query in getRespLOV, this count joins the base table. Only translated rows that
    // have a matching base row are counted.
    sql = "select count(*) "+
          "from FND_responsibility_TL T, FND_responsibility B "+
          "where B.responsibility_ID = T.responsibility_ID "+
          "and T.LANGUAGE = :1 "+
          "and lower(T.responsibility_NAME) like lower( :2 )";
    conn = (OracleConnection)TransactionScope.getNewConnection();
    pstmt = conn.prepareStatement(sql);
    pstmt.setString(1, sessionLanguage);
    pstmt.setString(2, prefix);

    resultSet = pstmt.executeQuery();
    if ( resultSet.next() == true )
    {
      count = resultSet.getInt(1);
    }
    resultSet.close();
    pstmt.close();
    TransactionScope.releaseConnection(conn);

    return count;
  }


  /**
   *  A method to get the Resp LOV based on a search string (prefix)
   *  Wildcards are not necessary since it's a "prefix" match
   *  Responsibilities already mapped for the data source and those in the excluded list are left out.
   *  @param dataSourceName Name of the data source
   *  @param enumId Selection enumerator id
   *  @param respExcluded List of responsibility ids to exclude
   *  @param searchString Prefix string
   *  @param isAscending Whether to order by ascending or not.
   *  @return Vector A vector with 4 entries per row (resp_id,resp_name,resp_desc,app_id)
   */
  public Vector getQFRespLOV ( String dataSourceName, String enumId, Vector respExcluded, String searchString, 
                                    boolean isAscending, int offset, int pageSize, 
                                          String sessionLanguage ) throws Exception
  {
    Vector respRows = new Vector();
    int lowRowOffset = offset * pageSize;
    int highRowOffset = (offset + 1) * pageSize;
    StringBuffer respLOVQuery = new StringBuffer();
    
    // The same ROWNUM paging scheme as getRespLOV is used here. It is wrapped around a filtered
    // inner query.
    respLOVQuery.append( "select ROWNUM, responsibility_id, responsibility_name, description,application_id ");
    respLOVQuery.append("  from (select responsibility_id, responsibility_name, description,application_id "     );    
    respLOVQuery.append("        from fnd_responsibility_tl" );
    respLOVQuery.append(" where language = :1 " );
    // This drops responsibilities already mapped to a node of this data source and of the
    // enumerator's type. Null ids are filtered out of the subquery because one null inside NOT IN
    // would make the predicate unknown for every row.
    respLOVQuery.append(" and responsibility_id not in ( select responsibility_id from ieu_wp_action_maps ");
    respLOVQuery.append( "                                  where responsibility_id != -1 and responsibility_id is not null and action_map_code in ( select to_char(node_ds_id) ");
    respLOVQuery.append( "                                                           from ieu_uwq_node_ds       ");
    respLOVQuery.append( "                                                           where  enum_type_uuid = (  ");
    respLOVQuery.append( "                                                                 select enum_type_uuid ");
    respLOVQuery.append( "                                                                 from ieu_uwq_sel_enumerators ");
    respLOVQuery.append( "                                                                 where sel_enum_id = :2 ) ");
    respLOVQuery.append( "                                                           and datasource_name =  :3 ");
    respLOVQuery.append( "                                                         )");
    respLOVQuery.append( "                                )" );

    // Excluded ids are written into the SQL as literals rather than binds, so the bind numbering
    // :1 to :5 stays the same whatever the list size.
    if( respExcluded.size() > 0 )
        respLOVQuery.append( "         and responsibility_id not in ( " );

    // Every element except the last is followed by a comma, and the last one closes the list
    // below. For example, ["5","x","7"] becomes "not in ( 5,-999,7 )".
    for ( int i=0 ; i < respExcluded.size()-1 ; i++ )
    {
      try
      {
        // The parse is used only as a check, so only text that parses as an int is copied into the
        // SQL. Elements must be Strings, or the cast throws ClassCastException.
        Integer.parseInt( (String)respExcluded.elementAt(i) ) ;
        respLOVQuery.append( (String)respExcluded.elementAt(i) );
      }
      catch ( NumberFormatException ne )
      {
        // A non-numeric id is replaced by -999 so the query stays valid
        respLOVQuery.append( "-999" );
      }
      respLOVQuery.append( "," );
    }//for
    if ( respExcluded.size() > 0 )
    {
      try
      {
        Integer.parseInt( (String)respExcluded.elementAt(respExcluded.size() -1 ) ) ;
        respLOVQuery.append( (String)respExcluded.elementAt( respExcluded.size() -1 ) );
      }
      catch ( NumberFormatException ne )
      {
        // A non-numeric id is replaced by -999 so the query stays valid
        respLOVQuery.append("-999");
      }
      respLOVQuery.append( " )" );
    }
    // The language is bound again here as :4, so sessionLanguage is set in both position 1 and
    // position 4.
    respLOVQuery.append(" and LANGUAGE = :4 ");
    if( !searchString.equals("") && !searchString.equals(" ")) 
    {
      searchString += "%";
      respLOVQuery.append(" and lower(responsibility_NAME) like lower( :5 )" );
    }
  
    respLOVQuery.append(" order by responsibility_NAME");
    if (isAscending)
      respLOVQuery.append(" ASC " + ")" );
    else
      respLOVQuery.append(" DESC " + ")" );
            
    if (highRowOffset >= 0)
    {
      respLOVQuery.append("  where ROWNUM <= ");
      respLOVQuery.append(highRowOffset);
    }

    OracleConnection conn          = null;
    PreparedStatement pstmt        = null;
    ResultSet         resultSet    = null;

    conn = (OracleConnection)TransactionScope.getNewConnection();

    pstmt = 
      conn.prepareStatement(respLOVQuery.toString());
    pstmt.setString(1,sessionLanguage);
    pstmt.setString(2,enumId);
    pstmt.setString(3,dataSourceName);
    pstmt.setString(4,sessionLanguage);
    if( !searchString.equals("") && !searchString.equals(" ")) 
     pstmt.setString(5,searchString);

    resultSet = pstmt.executeQuery();
    int rowCount = 0;
    while ( resultSet.next() == true )
    {
      // We need to make sure we get past the lowRowOffsetth row.
      // We will iterate through the table till we get past the (lowRowOffset)th row.
      if (resultSet.getInt(1) <= lowRowOffset)
      {
        continue;
      }
      
      respRows.addElement( Integer.toString( resultSet.getInt(2) ) );
      respRows.addElement( resultSet.getString(3) );
      respRows.addElement( resultSet.getString(4) );
      // Unlike getRespLOV, the application id is read as a string rather than through getInt.
      respRows.addElement( resultSet.getString(5) );
    }

    resultSet.close();
    pstmt.close();
    TransactionScope.releaseConnection(conn);
    

    return respRows;
  }

  /**
   *  Method that returns the total number of rows (n) for the query: "select respName from fnd_responsibility_tl where respName like (searchString)
   *  leaving out the excluded list of resp ids. The returned vector holds the count and the SQL used.
   */
  public Vector getQFRespNamesCount( String dataSourceName,String enumId, Vector RespExcluded, String searchString, String sessionLanguage ) throws Exception
  {
    OracleConnection conn = null;
    PreparedStatement pstmt = null;
    String sql = null;
    ResultSet resultSet = null;
    int count = 0;
     // This uses the same mapped-responsibility exclusion as getQFRespLOV, but here the enumerator
     // and data source are :1 and :2.
     String baseSql = "select count(*) from FND_responsibility_TL T, FND_responsibility B where   T.responsibility_id not in ( select responsibility_id from ieu_wp_action_maps                                          where responsibility_id != -1 and responsibility_id is not null and action_map_code in ( select to_char(node_ds_id)                                                            from ieu_uwq_node_ds                                                               \twhere  enum_type_uuid = (                                                                   select enum_type_uuid                                                                  from ieu_uwq_sel_enumerators                                                                  where sel_enum_id = :1 )                                                           and  datasource_name = :2                                                          )                                )";
    if( RespExcluded.size() > 0 )
    {
        baseSql += "         and T.responsibility_id not in ( " ;
    }
    for ( int i=0 ; i < RespExcluded.size()-1 ; i++ )
    {
        try
        {
          Integer.parseInt( (String)RespExcluded.elementAt(i) ) ;
          baseSql += (String)RespExcluded.elementAt(i) + "," ;
        }
        catch ( NumberFormatException ne )
        {
           baseSql += "-999," ;
        }
    }
    if (RespExcluded.size() > 0 )
    {
        try
        {
          Integer.parseInt( (String)RespExcluded.elementAt( RespExcluded.size() -1 ) ) ;
          baseSql += (String)RespExcluded.elementAt( RespExcluded.size() -1 ) + " )" ;
        }
        catch ( NumberFormatException ne )
        {
            baseSql += "-999 )" ;
        }
    }
    // An empty or one-space search string becomes "%" and counts every non-excluded name, as in
    // getQFRespLOV.
    searchString = (searchString.equals(" ") ? "" : searchString) + "%";

    // The excluded-id list must come before this tail so that the placeholders :3 and :4 stay
    // after :1 and :2.
    sql = baseSql + " and B.responsibility_ID = T.responsibility_ID and "+
          "T.LANGUAGE = :3  "+
          " and lower(T.responsibility_NAME) like lower( :4 )";
    conn = (OracleConnection)TransactionScope.getNewConnection();
    pstmt = conn.prepareStatement(sql);
    pstmt.setString(1, enumId );
    pstmt.setString(2, dataSourceName );
    pstmt.setString(3, sessionLanguage);
    pstmt.setString(4, searchString);

    resultSet = pstmt.executeQuery();
    if ( resultSet.next() == true )
    {
      count = resultSet.getInt(1);
    }
    resultSet.close();
    pstmt.close();
    TransactionScope.releaseConnection(conn);
  
    // Entry 0 is the count wrapped as an Integer. Entry 1 is the exact SQL text that was run,
    // including the inlined excluded ids.
    Vector v = new Vector();
    v.addElement( new Integer( count ) );
    v.addElement( sql );

    return v;
  }

/**
 *  A method to get the Responsibility ID based on the name of the Resp and a session language
 *  @param RespName Responsibility name of the resp 
 *  @param sessionLanguage The language 
 *  @return int Returns the resp Id.
 */
  public int getRespId(String RespName,String sessionLanguage) throws Exception
  {
    OracleConnection conn = null;
    PreparedStatement pstmt = null;
    String sql = null;
    ResultSet resultSet = null;
    int respId = 0;
  
    // The name is passed to LIKE with no wildcard added, so it must match the whole name apart
    // from case. Any % or _ inside the name still acts as a wildcard. The name is compared against
    // the base table's column, while the language filters the translated row.
    sql = "select B.responsibility_ID  "+
          "from FND_responsibility_TL T, FND_responsibility B "+
          "where B.responsibility_ID = T.responsibility_ID "+
          "and T.LANGUAGE = :1  "+
          "and lower(B.responsibility_NAME) like lower( :2 )"; 
    conn = (OracleConnection)TransactionScope.getNewConnection();
    pstmt = conn.prepareStatement(sql);
    pstmt.setString(1, sessionLanguage );
    pstmt.setString(2, RespName );
  
    resultSet = pstmt.executeQuery();
    // Only the first row is read, and no order is given, so with several matches the id returned
    // is not fixed. The method returns 0 when nothing matches.
    if ( resultSet.next() )
    {
      respId = resultSet.getInt(1);
    }
    resultSet.close();
    pstmt.close();
    TransactionScope.releaseConnection(conn);
  
    return respId;
  }


  /**
   *  A method to get the Responsibility name for a Responsibility based on the respId
   * provided and a sessionLanguage
   *  @param respId Responsibility Id
   *  @param sessionLanguage The language 
   *  @return String Returns the name of the responsibility in the given session
   * language, or null if none is found
   */
  public String getRespName(int respId, String sessionLanguage)
  throws Exception 
  {
    OracleConnection   conn        = null;
    ResultSet          resultSet   = null;
    PreparedStatement  pstmt       = null;
    String             RespName    = null;
  
    // The id alone selects the row. This differs from getRespNameAppId, which also requires the
    // application id to match.
    String respNameStmt = "select T.responsibility_NAME  from FND_responsibility_TL T, FND_responsibility B where B.responsibility_ID = T.responsibility_ID and B.responsibility_ID = :1  and T.LANGUAGE = :2  ";
  
    conn = (OracleConnection)TransactionScope.getNewConnection();
    pstmt = conn.prepareStatement(respNameStmt);
  
    pstmt.setInt(1, respId );
    pstmt.setString(2, sessionLanguage );
  
    resultSet = pstmt.executeQuery();
    if ( resultSet.next() )
    {
        RespName = resultSet.getString(1);
    }
    resultSet.close();
    pstmt.close();
    TransactionScope.releaseConnection(conn);
  
    return RespName;
  }
/**
 *  A method to get the Responsibility name for a Responsibility based on the respId
* and application id provided.
 *  @param respId Responsibility Id
 *  @param appId Application Id
 *  @param sessionLanguage The language 
 *  @return String Returns the name of the responsibility in the given session
 * language, or null if none is found
 */
  public String getRespNameAppId(int respId,int appId,String sessionLanguage)
  throws Exception 
  {
    OracleConnection   conn        = null;
    ResultSet          resultSet   = null;
    PreparedStatement  pstmt       = null;
    String             RespName    = null;
    // Base and translated rows are joined on both the responsibility id and the application id.
    String respNameStmt = "select T.responsibility_NAME  from FND_responsibility_TL T, FND_responsibility B where B.responsibility_ID = T.responsibility_ID and B.application_ID = T.application_ID and B.responsibility_ID = :1  and B.application_ID = :2  and T.LANGUAGE = :3 ";
  
    conn = (OracleConnection)TransactionScope.getNewConnection();
    pstmt = conn.prepareStatement(respNameStmt);
  
    pstmt.setInt(1, respId );
    pstmt.setInt(2, appId );
    pstmt.setString(3, sessionLanguage );
  
    resultSet = pstmt.executeQuery();
    if ( resultSet.next() )
    {
        RespName = resultSet.getString(1);
    }
    resultSet.close();
    pstmt.close();
    TransactionScope.releaseConnection(conn);
  
    return RespName;
  }

  /**
   *  A method to check if a responsibility name already exists
   *  @param RespName The name of the responsibility
   *  @param sessionLanguage The language 
   *  @return boolean Return TRUE if a matching responsibility exists in the DB, otherwise return FALSE
   */
  public boolean validateRespName(String RespName,String sessionLanguage) throws Exception
  {
    OracleConnection conn = null;
    PreparedStatement pstmt = null;
    String sql = null;
    ResultSet resultSet = null;
    int count = 0;
    boolean hasProp = true;
  
    // This uses the same case-insensitive LIKE on the base name as getRespId, so wildcard
    // characters in RespName can match other names.
    sql = "select count(*) "+
          "from FND_responsibility_TL T, FND_responsibility B "+
          "where B.responsibility_ID = T.responsibility_ID "+
          "and T.LANGUAGE = :1  "+
          "and lower(B.responsibility_NAME) like lower( :2 )";
    conn = (OracleConnection)TransactionScope.getNewConnection();
    pstmt = conn.prepareStatement(sql);
    pstmt.setString(1, sessionLanguage);
    pstmt.setString(2, RespName);
  
    resultSet = pstmt.executeQuery();
    if ( resultSet.next() )
    {
      count = resultSet.getInt(1);
    }
    // A count of 0, or no row at all, gives false.
    hasProp = (count > 0) ? true : false;
    resultSet.close();
    pstmt.close();
    TransactionScope.releaseConnection(conn);
    return hasProp;
  }

}//Class
