/*
 * Loads purge-table definitions into an in-memory list of TableForPurge objects and serves them
 * sorted, whole or a page at a time. Every retrieveList overload builds a SQL string and hands it
 * to the five-argument retrieveList, which clears the list, binds either a set id or the search
 * values, and turns each row into a TableForPurge. For a search, getSearchParams,
 * getSearchCriteria and getSql(ArrayList) must walk the owner, table, from and to inputs in the
 * same order, so that bind position i+1 lines up with placeholder :i+1. retrievePsetData
 * separately fills the name and description of one policy set. Both getList methods sort with the
 * current setSort attribute and order before returning anything.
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

public class TableForPurgeList
{
    /**
     * Filled by retrievePsetData from the policy-set row, or set directly. Starts empty.
     */
    String mName="";
    String mDesc="";
    /**
     * Stays -1 until setID or retrievePsetData assigns it.
     */
    int mID=-1;
    private String mUpdateTime;

    //The list of TableForPurge entries
    private ArrayList m_list;

    //The current sort attribute -- defaults to name
    private int m_sortAttrib=TableForPurge.COL_OWNER;

    //The current sort order-- defaults to descending
    private boolean m_sortOrder=false;

    /**
     * Set only by the one-argument constructor; null after the no-argument constructor.
     */
    private String m_appsName;

    private static final String clNm =
        "oracle.apps.fnd.oam.bobj.dscram.TableForPurgeList";

    public static final String RCS_ID =
        "$Header: TableForPurgeList.java 120.2 2008/01/10 16:06:45 devuser1 noship $";
    
    public TableForPurgeList()
    {
        m_list = new ArrayList();
        mName = ""; mDesc =""; 
    } 

    public TableForPurgeList(String appsName)
    {
        m_appsName = appsName;
        m_list = new ArrayList();
        mName = ""; mDesc ="";
    }
 public Policy get(int index)
    {
        return (Policy)m_list.get(index);
    }

 public String getName()
 { return mName; }
 public void setName(String name)
 { mName=name; }

 public String getDesc()
 { return mDesc; }
 public void setDesc(String desc)
 { mDesc=desc; }

 public int getID()
 { return mID; }

 public void setID(int id)
 { mID=id; }
 

 public void setUpdateTime(String time)
 {
  this.mUpdateTime = time;
 }
 public String getUpdateTime()
 {
  return mUpdateTime;
 }

    //Get the list. The list is sorted before it is returned.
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

/**
 * The id is stored before it is checked, so an id below 1 still replaces mID but runs no query and
 * leaves mName and mDesc unchanged. If several rows come back, the last one wins. If none come
 * back, the earlier name and description are kept.
 */
public void retrievePsetData(Connection conn, int psetID) 
  throws SQLException
 {
    //make sure id is not N/A
    setID(psetID);
    if(psetID < 1)
       return;

    PreparedStatement preparedStatement = null;
    ResultSet rset = null;
    String sql = 
      "select policyset_name, description "
      + "from fnd_oam_ds_psets_tl "
      + "where policyset_id = :1 " 
      + " and language = userenv('LANG') " ;

    try 
     {
      preparedStatement = conn.prepareStatement(sql);
      // Binds mID, which setID has just made equal to psetID.
      preparedStatement.setInt(1, mID);
      rset = preparedStatement.executeQuery();
      while(rset.next())
      {
       mName =  rset.getString(1);
       mDesc=  rset.getString(2);
      }

      rset.close();
      preparedStatement.close();
  
   } catch (SQLException sqle) {
      throw sqle;
   } finally {
      // Errors while closing are swallowed, so any SQLException from the query is what reaches the
      // caller.
      try {
         if (rset != null) 
            rset.close();
         if(preparedStatement != null)
            preparedStatement.close();
      } catch (Exception ce) {} 
    }
 
 }

    //Retrieve the list.
    public void retrieveList(Connection conn)
        throws SQLException
    {
       retrieveList(conn, getSql(),-1,null,null);
    }
    public void retrieveList(Connection conn, int id)
        throws SQLException
    {
        retrieveList(conn, getSql(id),id, null,null);
    }

    public void retrieveList(Connection conn,int attrToSortBy, boolean sortOrder) throws SQLException
    {
     setSort(attrToSortBy,sortOrder);
     retrieveList(conn,getSql(),-1,null,null);
    }


     /**
      * Any empty or null input is simply left out of the filter. For example, owner "ap", an empty
      * table, an empty from date and a set to date give the params owner and to_date. The query
      * then uses :1 and :2, and "AP%" is bound to :1. A badly formatted date string throws
      * ParseException from getSearchCriteria before any SQL runs.
      */
     public void retrieveList (Connection conn, String owner, String tab, 
         String from, String to)
         throws SQLException, Exception
     {
    ArrayList searchParams=null;
    ArrayList searchCriteria=null;
    
    searchParams = getSearchParams(owner, tab, from, to);
    searchCriteria=getSearchCriteria(owner, tab, from, to);
    retrieveList(conn, getSql(searchParams),-1,searchParams,searchCriteria);
   }

    /**
     * How values are bound depends on the arguments. A negative id with both lists present binds
     * the search values. A positive id binds only :1. An id of 0 binds nothing, so the SQL passed
     * in must then have no placeholders.
     */
    public void retrieveList(Connection conn, String sql,int id, ArrayList searchParams, ArrayList searchCriteria)
        throws SQLException
    {
        //Clear the old list of any old data.
        if (!m_list.isEmpty())
            m_list.clear();

        //Add all the elements in the resultset to the list.
        OraclePreparedStatement pstmt = null;
        OracleResultSet rset = null;
        try
        {
            pstmt = (OraclePreparedStatement)conn.prepareStatement(sql);
            if((id <0) && searchParams!=null && searchCriteria!=null) 
            {
             for(int i=0; i<searchParams.size();i++) {
                 if(((String)searchParams.get(i)).equals("owner"))
                    pstmt.setString(i+1,((String)searchCriteria.get(i)).toUpperCase()+"%");
                 else if(((String)searchParams.get(i)).equals("table_name"))
                    pstmt.setString(i+1,((String)searchCriteria.get(i)).toUpperCase()+"%");
                 else if(((String)searchParams.get(i)).equals("from_date"))
                    pstmt.setDate(i+1,(java.sql.Date)searchCriteria.get(i));
                 else if(((String)searchParams.get(i)).equals("to_date"))
                     pstmt.setDate(i+1,(java.sql.Date)searchCriteria.get(i));
             } 
            }else if(id>0)    
             pstmt.setInt(1,id);
            rset = (OracleResultSet)pstmt.executeQuery();

            while(rset.next())
            {
                // Result columns are read by position, 1 to 7, so the select list of any SQL
                // passed in must keep this order.
                TableForPurge p = new TableForPurge();
                p.setDeleteID(rset.getInt(1));
                p.setTableName(rset.getString(2));
                p.setOwner(rset.getString(3));
                p.setWhereClause(rset.getString(4));
                p.setTruncateFlag(rset.getString(5));
                p.setUpdated_by(rset.getString(6));
                p.setUpdation_date(rset.getDATE(7).timestampValue());   
             
                m_list.add(p);
            }

            rset.close();
            pstmt.close();
        }
        catch (SQLException sqle)
        {
            throw sqle;
        }
        finally
        {
            try
            {
                if (rset != null)
                    rset.close();
                if (pstmt != null)
                    pstmt.close();
            }
            catch (Exception ce) {}
        }
    }

    private static String getSql()
    {
          return "select delete_id, table_name, owner, where_clause, use_truncate_flag ,fu.user_name,dd.last_update_date\n"
               +  "from fnd_oam_ds_deletes dd,fnd_user fu \n"
               +  "where dd.last_update_login = fu.user_id  \n"
               +  "order by table_name";
    }

    private static String getSql(int id)
    {
      // An id below 1 falls back to the unfiltered query, which has no placeholder. retrieveList
      // then binds nothing for it, because id is not positive.
      if(id<1) return getSql();
    return "select pv.policy_id, pv.policy_name , pv.description, u1.user_name, "
     + " pv.creation_date, u2.user_name, pv.last_update_date "
     + " from fnd_oam_ds_policies_vl pv, fnd_oam_ds_pset_elmnts pe, fnd_user u1, fnd_user u2 "
     + " where pe.policyset_id=:1 " 
     + "and pv.policy_id = pe.policy_id "
     + "and pv.created_by = u1.user_id "
     + "and pv.last_updated_by = u2.user_id "
     + " order by pv.policy_name ";
    }

    /**
     * Records which filters are present, in the fixed order owner, table, from, to.
     * getSearchCriteria must add values under exactly the same conditions, because retrieveList
     * pairs the two lists by index.
     */
    private ArrayList getSearchParams (String owner, String tab,
                                  String from, String to)
    
    {
     ArrayList retval = new ArrayList();
     if( owner !=null && !owner.equals("") ) 
  retval.add("owner");
     if( tab !=null && !tab.equals("") ) 
  retval.add("table_name");
     if( from !=null && !from.equals("") ) 
  retval.add("from_date");
     if( to !=null && !to.equals("") ) 
  retval.add("to_date");

     return retval;
    }
    private ArrayList getSearchCriteria (String owner, String tab,
                                  String from, String to)
     throws ParseException
    {
     ArrayList retval = new ArrayList();

     if( owner !=null && !owner.equals("") ) 
  retval.add(owner);
     if( tab !=null && !tab.equals("") ) 
  retval.add(tab);
     if( from !=null && !from.equals("") ) 
  retval.add(getDateFromStr(from));
     if( to !=null && !to.equals("") ) 
  retval.add(getDateFromStr(to));
     return retval;
    }
 
    /**
     * Dates must look like "MM/dd/yy", for example two-digit month, day and year separated by
     * slashes. A string that does not parse throws ParseException.
     */
    private static Date getDateFromStr(String date)
     throws ParseException
    {
         SimpleDateFormat dateFormat =
                 new SimpleDateFormat("MM/dd/yy");
         Date d=null;
         if(date !=null )
         {
          java.util.Date utilDate =
          (java.util.Date)dateFormat.parse(date);
          d=new java.sql.Date(utilDate.getTime());
         }
         return d;
    }
     
    private static String getSql(ArrayList searchParams)
    {
         String sql=
         "select delete_id, table_name, owner, where_clause, use_truncate_flag ,fu.user_name,dd.last_update_date\n"
         + "from fnd_oam_ds_deletes dd,fnd_user fu \n"
         + "where dd.last_update_login = fu.user_id  ";

         if(searchParams != null )
         {
             for(int i=0; i<searchParams.size();i++)
             {
            if(((String)searchParams.get(i)).equals("owner"))
          sql += " and upper(dd.owner) LIKE :"+(i+1);
            else if(((String)searchParams.get(i)).equals("table_name"))
         sql+=" and upper(dd.table_name) LIKE :"+(i+1);
            else if(((String)searchParams.get(i)).equals("from_date"))
                 sql += " "
                     + " and dd.last_update_date >= :"+(i+1);
            else if(((String)searchParams.get(i)).equals("to_date"))
                sql += " "

                     + " and dd.last_update_date-1 <= :"+(i+1);
            } 
      }
        sql  += (" order by table_name ");
       return sql;

    }

    /**
     * An attribute outside COL_OWNER to COL_C_DATE is ignored entirely. In that case the order
     * argument is dropped too.
     */
    public void setSort(int attrib, boolean order)
    {
        //Only accept attributes within the valid range; otherwise keep the current sort
        if (attrib >= TableForPurge.COL_OWNER && attrib <= TableForPurge.COL_C_DATE)
        {
            m_sortAttrib = attrib;
            m_sortOrder = order;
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

    public void sortList(int attrib, boolean order)
    {
        setSort(attrib, order);
        sortList();
    }

    /**
     * m_list is replaced by a new ArrayList. A list reference returned before a later sort
     * therefore keeps its old order.
     */
    private void sortList()
    {
        //Create a comparator object.
        TableForPurgeComparator c =
            new TableForPurgeComparator(m_sortAttrib);

        //Sort the list
        m_list = new ArrayList(JavaUtil.sortList(m_list, c, m_sortOrder));
    }

    /**
     * Pages through the sorted list. For example, with size 5, start 3 and a count of 4, it
     * returns elements 3 and 4. At i=2 the index runs past size, and setting i above numElements
     * ends the loop. A start outside 0..size-1, or a count of 0 or less, yields an empty list.
     */
    public ArrayList getList(int startingElement, int numElements)
    {
        ArrayList l = new ArrayList();

        // Reading size before sorting is harmless, because sorting does not change the number of
        // elements.
        int size = m_list.size();

        // Sort the list before returning it.
        sortList();

        //If the starting element is out of range,return empty list.
        if (startingElement < 0 || startingElement >= size)
            return l;

        //Copy the elements to be returned into the new list.
        for (int i=0; i<numElements; i++)
        {
            if (i+startingElement < size)
                l.add(m_list.get(i+startingElement));
            else
                i = numElements+1;
        }

        return l;
    }


}
