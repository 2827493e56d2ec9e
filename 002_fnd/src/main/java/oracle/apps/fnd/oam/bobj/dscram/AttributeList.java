/*
 * Loads privacy attribute rows from the Oracle Applications tables into a list of Attribute
 * objects, then returns that list sorted or one page of it. A caller fills the list through one of
 * the retrieveList overloads. One takes no filter, one takes a policy set id and reads rows from
 * the policy tables instead, and one takes name, table and date filters that become bind
 * variables. The sort column and direction are held in fields set by setSort, and getList sorts
 * the shared list again on every call before returning it. retrievePsetData separately loads the
 * policy set's name and description.
 */
package oracle.apps.fnd.oam.bobj.dscram;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.jdbc.OraclePreparedStatement;
import oracle.jdbc.OracleResultSet;

public class AttributeList
{
  String mName = "";
  String mDesc = "";
  /**
   * -1 marks no policy set; retrievePsetData overwrites it with whatever id it is given, even one
   * below 1.
   */
  int mID = -1;
  private ArrayList m_list;
  private String m_appsName;
  private String mUpdateTime;
  /**
   * Index handed to AttributeComparator; setSort keeps it within 0 to 5.
   */
  private int m_sortAttrib = 0;
  /**
   * Direction flag passed unchanged to JavaUtil.sortList.
   */
  private boolean m_sortOrder = false;
  
  private static final String clNm = "oracle.apps.fnd.oam.bobj.dscram.AttributeList";
  public static final String RCS_ID = "$Header: AttributeList.java 120.2 2008/01/10 16:06:22 devuser noship $";

  /**
   * Tags for which search filter a position stands for; getSearchParams, getSql(ArrayList) and
   * retrieveList must all use these same strings so that the bind positions line up.
   */
  public static final String ATTRIB_NAME = "attrib_name";
  public static final String TABLE_NAME  = "table_name";
  public static final String ALGO_NAME   = "algo_name";
  public static final String FROM_DATE   = "from_date";
  public static final String TO_DATE     = "to_date";  

  public AttributeList()
  {
    m_list = new ArrayList();
    mName = "";
    mDesc = "";
  }

  /**
   * appsName is only stored here and returned by getAppsName.
   */
  public AttributeList(String appsName)
  {
    m_appsName = appsName;
    m_list = new ArrayList();
    mName = "";
    mDesc = "";
  }

  public Attribute get(int index)
  {
    return (Attribute) m_list.get(index);
  }

  public String getName(){ return mName;}
  public void   setName(String v){ mName = v;}
  public String getDesc(){ return mDesc;}
  public void   setDesc(String v){ mDesc = v;}
  public int    getID(){ return mID;}
  public void   setID(int v){ mID = v;}
  public void   setUpdateTime(String v){mUpdateTime= v;}
  public String getUpdateTime(){ return mUpdateTime;}

  /**
   * Sorting replaces m_list with a new list, so a list returned by an earlier call is not the one
   * that later calls sort or refill.
   */
  public ArrayList getList()
  {
    sortList();
    return m_list;
  }
 
  public String getAppsName()
  {
    return m_appsName;
  }

  public int size()
  {
    return m_list.size();
  }

  public boolean isEmpty()
  {
    return m_list.isEmpty();
  }
   
  //getpsetdata
  public  void retrievePsetData(Connection con, int psetID)
    throws SQLException
  {
    String sql;
    // The id is stored before the range check, so an id below 1 is kept but leaves the name and
    // description untouched.
    setID(psetID);

    if(psetID <1) return;
    sql = "select policyset_name, description" +
      " from fnd_oam_ds_psets_tl" +
      " where policyset_id = :1 " + 
      " and language = userenv('LANG') ";

    PreparedStatement stmt=null;
    ResultSet rs = null;
    
    try 
      {
        stmt = con.prepareStatement(sql);
        stmt.setInt(1,mID);
        rs = stmt.executeQuery();
        // If several rows match the id and language, the last one read wins.
        while(rs.next())
          {
            mName = rs.getString(1); 
            mDesc = rs.getString(2); 
          }
        rs.close();
        stmt.close();
      } 
    catch (SQLException ex)
      {  
        throw ex;
      }
    finally 
      {
        // Runs on both paths: after a normal exit it closes objects that are already closed, and
        // any error from closing is discarded so it cannot replace the query's exception.
        try 
          {
            if (rs != null) rs.close();
            if (stmt != null) stmt.close();
          }
        catch (Exception ignore) {}
      }
  }
  public void retrieveList(Connection con, int sortAttrib, boolean sortOrder)
    throws SQLException
  {
    // Differs from the one-argument overload only by the sort settings; the rows are sorted later,
    // when getList is called.
    setSort(sortAttrib, sortOrder);
    retrieveList( con,getSql(),  -1,
                  null, null);
  }

  public void retrieveList(Connection con)
    throws SQLException
  {
    retrieveList( con,getSql(),  -1,
                  null, null);
  }

  public void retrieveList(Connection con, int psetID)
    throws SQLException
  {
    // Passing the id lets the core method bind it at position 1; for ids below 1, getSql falls
    // back to the unfiltered query, which has no placeholder.
    retrieveList( con,getSql(psetID),  psetID,
                  null, null);
  }

  public void retrieveList(Connection con,     String attribName, String tablName, 
                           String fromDate, String toDate)
    throws SQLException, Exception
  {
    ArrayList searchParams = null;
    ArrayList searchCriteria = null;
    // Both lists skip null or empty inputs in the same order (name, table, from, to), so entry i
    // of one matches entry i of the other and bind :i+1. Example: a name plus a to-date give
    // [attrib_name, to_date] and [name, Date], so the name binds at :1 and the date at :2.
    searchParams = getSearchParams( attribName,  tablName,fromDate,toDate);
    searchCriteria   = getSearchCriteria( attribName,  tablName,fromDate, toDate);
    retrieveList( con,getSql(searchParams),  -1,
                  searchParams, searchCriteria);
  }

  /**
   * Refills m_list from any query whose eight columns are code, name, description, algorithm name,
   * creator, creation date, updater and update date. A negative mPsetID binds the search lists, a
   * positive one binds the id at :1, and zero binds nothing.
   */
  public void retrieveList( Connection con, String sql, int mPsetID  , 
                            ArrayList  searchParams, ArrayList searchCriteria) 
    throws SQLException
  {
    // Cleared first so each call replaces the contents rather than appending to them.
    if(!m_list.isEmpty()) m_list.clear();
    OraclePreparedStatement ops=null;
    OracleResultSet opr=null;
    try 
      {
        ops = (OraclePreparedStatement)con.prepareStatement(sql);

        if( mPsetID <0)
          {
            if (searchParams != null && searchCriteria != null)
              {
                for (int i = 0; i < searchParams.size(); i++)
                  {
                    if (((String)searchParams.get(i)).equals(TABLE_NAME))
                      {
                        // Names are matched as upper-cased prefixes: the input emp binds EMP%,
                        // which the query compares with upper() of the column.
                        ops.setString(i+1, ((String)searchCriteria.get(i)).toUpperCase()+ "%");
                      }
                    else   if ( ((String)searchParams.get(i))
                                 .equals(ATTRIB_NAME))
                      {
                        ops.setString(i+1, 
                                      ((String)searchCriteria.get(i)).
                                      toUpperCase()+ "%");
                      }
                    else   if (((String)searchParams.get(i))
                               .equals(FROM_DATE))
                      {
                        // getSearchCriteria has already turned the date strings into
                        // java.sql.Date, so they are cast here, not parsed.
                        ops.setDate(i+1, 
                                    ((java.sql.Date)searchCriteria.get(i)));
                      }
                    else   if (((String)searchParams.get(i))
                               .equals(TO_DATE))
                      {
                        ops.setDate (i+1, ((java.sql.Date)searchCriteria.get(i)));
                      }
                  }
              }
          }
        else if(mPsetID >0) ops.setInt ( 1, mPsetID);

        opr = (OracleResultSet)ops.executeQuery();

        while(opr.next())
          {
            Attribute x =  new Attribute();
            x.setCode(opr.getString(1));
            x.setName(opr.getString(2));
            x.setDesc(opr.getString(3));
            x.setAlgoName(opr.getString(4));
            x.setCreated_by(opr.getString(5));
            // The Oracle DATE values are converted to timestamps so that the time of day is kept.
            x.setCreation_date(opr.getDATE(6).timestampValue());
            x.setLast_updated_by(opr.getString(7));
            x.setLast_update_date(opr.getDATE(8).timestampValue());
            m_list.add(x);
          }
        opr.close();
        ops.close();
      } 
    catch (SQLException ex)
      {  
        throw ex;
      }
    finally 
      {
        try 
          {
            if (opr != null) opr.close();
            if (ops != null) ops.close();
          }
        catch (Exception ignore) {}
      }
  }
  private static String getSql()
  {
    String sql;
      // The outer join on the algorithm view keeps attributes that have no algorithm, giving them
      // a null display name; the inner joins to fnd_user drop rows whose creator or updater is not
      // found.
      sql= 
        "select pb.privacy_attribute_code, pt.privacy_attribute_name,\n"+
        "  pt.description, a.display_name ,\n" +
        "  u1.user_name,pb.creation_date,\n" +
        "  u2.user_name, pb.last_update_date \n" +
        "  from  fnd_privacy_attributes_b pb, \n" +
        "  fnd_privacy_attributes_tl pt, fnd_oam_ds_algos_vl a ,\n" +
        "  fnd_user u1,fnd_user u2\n" + 
        "  where  \n" +
        "  pb.privacy_attribute_code = pt.privacy_attribute_code \n" +
        "  and pt.language = userenv('LANG') \n" +
        "  and pb.dscram_algo_id = a.algo_id(+)\n" +
        "  and pb.created_by = u1.user_id \n"+
        "  and pb.last_updated_by = u2.user_id\n"+
        "  order by pt.privacy_attribute_name";
    return sql;
  }

  private static  String getSql(int psetID)
  {
    // Ids below 1 get the unfiltered attribute query, which has no bind variable.
    if(psetID < 1) return getSql();

    String sql;

    // Policies in the set come back in the same eight-column shape, with null in the algorithm
    // column, so the same loader can read them.
    sql = 
      "select pv.policy_id, pv.policy_name , pv.description, null, u1.user_name,  pv.creation_date, u2.user_name, pv.last_update_date " + 
      " from fnd_oam_ds_policies_vl pv, fnd_oam_ds_pset_elmnts pe, fnd_user u1, fnd_user u2 " +
      " where pe.policyset_id=:1" +
      " and pv.policy_id = pe.policy_id" +
      " and pv.created_by = u1.user_id" +
      " and pv.last_updated_by = u2.user_id " +
      " order by pv.policy_name ";
    return sql;
  }

  private ArrayList getSearchParams( String attribName, 
                                     String tabName,String from, String to)
  {
    ArrayList ret = new ArrayList();
    if(attribName !=null && !attribName.equals(""))
      ret.add(ATTRIB_NAME);
    if(tabName !=null && !tabName.equals(""))
      ret.add(TABLE_NAME);
    if(from !=null && !from.equals(""))
      ret.add(FROM_DATE);
    if(to !=null && !to.equals(""))
      ret.add(TO_DATE);
    return ret;
  }

  private ArrayList getSearchCriteria(String attribName, 
                                      String tabName,String from, String to)
    throws ParseException
  {
    ArrayList ret = new ArrayList();
    if (attribName != null && !attribName.equals(""))
      ret.add(attribName);
    if (tabName != null && !tabName.equals(""))
      ret.add(tabName);
    if (from != null && !from.equals(""))
      {
        ret.add(getDateFromStr(from));
      }
    if (to != null && !to.equals(""))
      ret.add(getDateFromStr(to));
    return ret;
  }

  private  static java.sql.Date getDateFromStr(String dd)
    throws ParseException
  {
    // Parses month/day/two-digit-year strings; a string in another form throws ParseException,
    // which the filtering retrieveList passes up to its caller.
    SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy");
    java.sql.Date ret = null;
    if(dd!=null)
      {
        java.util.Date d = df.parse(dd);
        ret = new java.sql.Date(d.getTime());
      }
    return ret;
  }

  private static String getSql(ArrayList searchParams)
  {
    // distinct is needed because the join through the column and table tables gives one row for
    // each column that carries the attribute.
    String sql= 
      "select distinct ( pb.privacy_attribute_code) , pt.privacy_attribute_name, pt.description, a.display_name ," +
      "u1.user_name,pb.creation_date,u2.user_name, pb.last_update_date " + 
      " from fnd_privacy_attributes_b pb,fnd_privacy_attributes_tl pt, fnd_oam_ds_algos_vl a , " + 
      " fnd_user u1,fnd_user u2," + 
      " FND_COL_PRIV_ATTRIBUTES_B ac,FND_TABLES ft " + 
      " where pb.created_by = u1.user_id" +
      " and pb.last_updated_by = u2.user_id" +
      " and ac.privacy_attribute_code = pb.privacy_attribute_code " + 
      " and ac.table_id = ft.table_id ";

    // Each placeholder is numbered by its position in searchParams, which matches the bind index
    // that retrieveList uses.
    if(searchParams !=null)
      {
        for(int i = 0; i < searchParams.size(); i++)
          {
            if(((String)searchParams.get(i)).equals(ATTRIB_NAME))
              {
                sql += " and upper(pt.privacy_attribute_name) LIKE :"+(i+1);
              }
            else if (((String)searchParams.get(i)).equals(TABLE_NAME))
              {
                sql += " and upper(ft.table_name) LIKE :"+(i+1);
              }
            else if (((String)searchParams.get(i)).equals(FROM_DATE))
              {
                sql += "  and pb.last_update_date >= :"+(i+1);
              }
            else if (((String)searchParams.get(i)).equals(TO_DATE))
              {
                // Subtracting one day lets rows updated later on the to-date still match: with the
                // bound value at midnight of a day, a row from that afternoon minus one day falls
                // before it.
                sql += "  and pb.last_update_date-1 <= :"+(i+1);
              }
          }
      }
    // These joins carry no placeholders, so adding them after the filters leaves the numbering
    // unchanged.
    sql +=" and pb.privacy_attribute_code = pt.privacy_attribute_code ";
    sql += " and pb.dscram_algo_id = a.algo_id(+)";
    sql += " and pt.language = userenv('LANG') ";
    sql +=" order by pt.privacy_attribute_name ";
    return sql;
  }

  public void setSort(int sortAttrib, boolean sortOrder )
  {
    // Values outside 0 to 5 are ignored, and the previous sort settings stay in force.
    if(sortAttrib >=0 && sortAttrib<=5)
      {
        m_sortAttrib = sortAttrib;
        m_sortOrder = sortOrder;
      }
  }

  public int getSortAttrib()
  {
    return m_sortAttrib;
  }

  public boolean getSortOrder()
  {
    return m_sortOrder;
  }

  public void sortList(int sortAttrib, boolean sortOrder )
  {
    setSort(sortAttrib,   sortOrder );
    sortList();
  }

  private void sortList()
  {
    AttributeComparator acomp = new AttributeComparator(m_sortAttrib);
    // The sorted result is copied into a fresh ArrayList, so m_list is replaced, not reordered in
    // place.
    m_list = new ArrayList(JavaUtil.sortList(m_list,acomp, m_sortOrder));
  }
  
  public ArrayList getList(int start, int max)
  {
    ArrayList ret = new ArrayList();
    // The size is read before sorting; sorting only reorders the rows, so the count stays valid.
    int s = m_list.size();
    sortList();
      
    // A start outside the list gives an empty page. Example: with 12 rows, start 10 and max 5
    // return rows 10 and 11, and then the loop stops.
    if ((start >= 0) && (start < s))
      {
        for (int i = 0; i < max ; i++)
          {
            if ( ((i  + start) < s))
              ret.add(m_list.get(i + start));
            else
              {
                // past the end of the list: stop the loop
                i =max +1;
              }
              
          }
      }
    return ret;
  }

  
}
