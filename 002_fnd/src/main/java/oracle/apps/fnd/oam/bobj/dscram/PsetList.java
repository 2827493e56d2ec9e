/*
 * Loads policy sets from the database into an in-memory list of Policy objects, then sorts and
 * pages that list for display. Every retrieveList overload ends in the four-argument one, which
 * clears the list, binds any search values and adds one Policy per row. The search overload first
 * builds three parallel pieces (parameter tags, bind values and SQL text), and their positions
 * must line up. The sort attribute and direction chosen with setSort are kept in fields and
 * applied again on each getList call, so callers of getList see the last chosen order.
 * deletePolicySet is a separate static call to a stored procedure.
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
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.jdbc.OracleCallableStatement;

public class  PsetList   
{

  /**
   * Holds Policy objects in the order left by the last retrieval or sort; get(i) reads it without
   * re-sorting.
   */
  private ArrayList m_list;
  private String m_appsName;
  private int m_sortAttrib;  //attribute which determines the order of sorting
  /**
   * Direction flag passed to JavaUtil.sortList together with the comparator; it is false until
   * setSort changes it.
   */
  private boolean m_sortOrder;
  /**
   * Stored and returned as given; no other method of this class uses it.
   */
  private String mUpdateTime;
  private static final String clNm = "oracle.apps.fnd.oam.bobj.dscram.PsetList";
   public static final String RCS_ID =
     "$Header: PsetList.java 120.4 2008/01/10 16:04:57 jdoe ship $"; 


  /*************************************************************************
   *  default constructor 
   ************************************************************************/
  public PsetList()
  {
    // Attribute 0 and flag false are what sortList uses until setSort changes them; the
    // application name stays null with this constructor.
    m_sortAttrib = 0;
    m_sortOrder = false;
    m_list = new ArrayList();   
  }

  public PsetList( String appsName )
  {
    // Same sort defaults as the default constructor; appsName is kept only for getAppsName.
    m_sortAttrib = 0;
    m_sortOrder = false;
    m_appsName = appsName;
    m_list = new ArrayList();    
  }

  /**
   * The index refers to the current list order; an index outside 0..size()-1 makes ArrayList throw
   * IndexOutOfBoundsException.
   */
  public Policy get( int i )
  {
    return (Policy)m_list.get(i);
  }
  
  public void setUpdateTime(String upDateTime )
  {
      mUpdateTime = upDateTime;
  }
  
  public String getUpdateTime(  )
  {
    return mUpdateTime;
  }
  
  /**
   * Re-sorts, then returns the list object itself rather than a copy; the next sort swaps in a new
   * list, so an earlier reference keeps the old order.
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
  
  /**
   * deletes a policy set.
   */
  public static void deletePolicySet(Connection conn, String psetName )  throws SQLException
  {
    OracleCallableStatement stmt = null;
    String sql = "";
    // A null or empty name makes the method a no-op and no procedure is called.
    if ( (psetName != null) && (!psetName.equals("")) ) 
    {
      try 
      {
        sql = "{call fnd_oam_dscram.delete_pset(:1)}";
        stmt = (OracleCallableStatement) conn.prepareCall(sql);
        stmt.setString(1, psetName);
        stmt.execute();
        // Closing here and clearing the reference stops the finally block from closing a second
        // time; the finally close covers the path where execute throws.
        stmt.close(); stmt = null;
      } 
      catch (SQLException sqlEx) 
      {
        throw sqlEx;
      } 
      finally 
      {
        try 
        {
          // Errors on close are swallowed so they cannot replace the SQLException that is already
          // propagating.
          if (stmt != null) stmt.close();
        } 
        catch (Exception e) 
        { // do nothing
        }
      }
    }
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
   * Stores the sort choice first; the query itself orders by policy set name, and the chosen sort
   * is applied later by getList.
   */
  public void retrieveList(Connection conn, int sortAttrib, boolean sortOrder) 
throws SQLException
{  
  setSort(sortAttrib, sortOrder);
  retrieveList( conn, getSql(), null, null);
}

public void retrieveList( Connection conn )  throws SQLException
   
   {
     retrieveList( conn, getSql(),  null, null);
   }


/**
 * Each null or empty argument is dropped and the rest become case-insensitive prefix filters.
 * sDate and eDate are parsed as MM/dd/yy before any query runs, so a bad date throws
 * ParseException and leaves the current list untouched.
 */
public void retrieveList( Connection conn,  String psetName, String pName, String attri, String sDate, String eDate )  throws SQLException, Exception
   {  
     String searchSql = null;       
     ArrayList searchCriteria = null;
     // Both helpers apply the same null/empty tests in the same order, so tag i, value i and
     // placeholder :(i+1) all refer to one field. Example: psetName "hr" with eDate set gives tags
     // [psetname, to_date], values ["hr", date] and placeholders :1 and :2.
     ArrayList searchParams = getSearchParams(psetName, pName, attri, sDate, eDate);
     searchCriteria = getSearchCriteria(psetName , pName , attri , sDate, eDate);
     searchSql = getSql( searchParams);
     retrieveList( conn, searchSql, searchParams, searchCriteria );
   }

  
 /**
  * Empties the list first, and binds values only when both lists are given, because the unfiltered
  * query has no placeholders.
  */
 public void retrieveList( Connection conn, String sql, ArrayList searchParams, ArrayList searchCriteria)  throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    
    if(!m_list.isEmpty())
      m_list.clear();

    try {
      stmt = conn.prepareStatement(sql);
      Policy pol = null;
      if( searchParams != null && searchCriteria != null)
      {        
         // Tags and values are read by the same index; a value list shorter than the tag list
         // would throw IndexOutOfBoundsException.
         for( int i = 0; i < searchParams.size(); i++)
         {
            if( ((String)searchParams.get(i)).equals("psetname") )
            {              
              // Text filters are uppercased and suffixed with % to match the upper(...) LIKE
              // clauses as prefixes: "hr" becomes "HR%", which matches HR_SET but not XHR.
              stmt.setString(i+1, ((String)searchCriteria.get(i)).toUpperCase()+"%");
            }
            else if( ((String)searchParams.get(i)).equals("pname") )
            {              
              stmt.setString(i+1, ((String)searchCriteria.get(i)).toUpperCase()+"%");
            }
            else if( ((String)searchParams.get(i)).equals("attri") )
            {              
              stmt.setString(i+1, ((String)searchCriteria.get(i)).toUpperCase()+"%");
            }
            else if( ((String)searchParams.get(i)).equals("from_date") )
            {              
              // These values are already java.sql.Date objects, converted by getSearchCriteria.
              stmt.setDate(i+1, (java.sql.Date)searchCriteria.get(i));
            }
            else if( ((String)searchParams.get(i)).equals("to_date") )
            {              
              stmt.setDate(i+1, (java.sql.Date)searchCriteria.get(i));
            }
         }  
      }
      
      
      rs = stmt.executeQuery();
      while ( rs.next() )
      {
        // Columns are read by position, so both query texts must keep this select order: id, name,
        // description, creator name, creation date, updater name, update date.
        pol = new Policy();
        pol.setID(rs.getInt(1));
        pol.setName(rs.getString(2));
        pol.setDesc(rs.getString(3));
        pol.setCreated_by(rs.getString(4));
        pol.setCreation_date(rs.getTimestamp(5));
        pol.setLast_updated_by(rs.getString(6));
        pol.setLast_update_date(rs.getTimestamp(7));       
        m_list.add(pol);

      }         
      rs.close();
      stmt.close();       
    }      
    catch (SQLException e) 
    {
      throw(e);
    }
    finally {
      try {
        if(rs != null){
          rs.close(); rs = null;
        }
        if(stmt != null){
          stmt.close(); stmt = null;  
        }
      } 
      catch (Exception e) { /* do nothing */  }
    }   
  
  }
  
  
  /**
   * Joins fnd_user twice to turn the creator and last-updater ids into user names.
   */
  private static String getSql()
  {
    String sql =  
   "select pv.policyset_id, pv.policyset_name , pv.description, u1.user_name,  pv.creation_date, u2.user_name, pv.last_update_date " +
   " from fnd_oam_ds_psets_vl pv, fnd_user u1, fnd_user u2 " +
   " where pv.created_by = u1.user_id and pv.last_updated_by = u2.user_id " +
   " order by pv.policyset_name " ;
   return sql;
 
  }
  
   /**
    * Emits tags in the fixed order psetname, pname, attri, from_date, to_date, skipping null or
    * empty arguments; getSql and the binding loop rely on this order matching getSearchCriteria.
    */
   private ArrayList getSearchParams( String psetName, String policyName, String attribute,  String fromDate, String toDate)
  {
    ArrayList searchParams = new ArrayList();
    
    if( psetName != null && !psetName.equals(""))
    {
      searchParams.add("psetname");
    }
    if( policyName != null && !policyName.equals(""))
    {
      searchParams.add("pname");           
    }
    if( attribute != null && !attribute.equals(""))
    {
        searchParams.add("attri");
    }    
    if( fromDate != null && !fromDate.equals(""))
    { 
        searchParams.add("from_date");
    }
    if( toDate != null && !toDate.equals(""))
    {
        searchParams.add("to_date");
    }

    return searchParams;
  }

  /**
   * Returns values in the same order as getSearchParams; dates are converted here, so a string
   * that does not parse as MM/dd/yy throws ParseException.
   */
  private ArrayList getSearchCriteria( String psetName, String policyName, String attribute, String sDate, String eDate)  throws ParseException
  {
    ArrayList searchCriteria = new ArrayList();           
    if( psetName != null && !psetName.equals(""))
    {
      searchCriteria.add(psetName);
    }
    if( policyName != null && !policyName.equals(""))
    {
      searchCriteria.add(policyName);
    }
    if( attribute != null && !attribute.equals(""))
    {
        searchCriteria.add(attribute);
    }    
    
    if( sDate != null && !sDate.equals(""))
    {     
        searchCriteria.add(getDateFromStr(sDate));
    }
    if( eDate != null && !eDate.equals(""))
    {
        searchCriteria.add(getDateFromStr(eDate));
    }
    return searchCriteria;
  }
  
   private static java.sql.Date getDateFromStr(String date)  throws ParseException
   {
     // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
     // failing; the result is midnight in the JVM's default time zone.
     SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");
     java.sql.Date jsqlDate = null;
     
     // A null string gives a null date; the callers here pass only non-empty strings.
     if( date != null )
     {
       java.util.Date utilDate = sdf.parse(date);
       jsqlDate = new Date(utilDate.getTime());    
     }
     return jsqlDate;
   }
   
   /**
    * Numbers each placeholder by its tag's position. Policy-name and attribute filters switch to a
    * join through set elements, policies, policy elements and privacy attributes, and DISTINCT
    * folds the duplicate rows that several matching elements would produce.
    */
   private static String getSql( ArrayList searchParams)
   {
      String searchSql = null;
      String findDistinctSql;
      String mandatorySql =
      "select pv.policyset_id, pv.policyset_name , pv.description, u1.user_name,  pv.creation_date, u2.user_name, pv.last_update_date " +
      " from fnd_oam_ds_psets_vl pv, fnd_user u1, fnd_user u2 " +
      " where pv.created_by = u1.user_id and pv.last_updated_by = u2.user_id ";
      
      findDistinctSql = 
      "select distinct(pv.policyset_id), pv.policyset_name , pv.description, u1.user_name,  pv.creation_date, u2.user_name, pv.last_update_date " + 
      " from fnd_oam_ds_psets_vl pv, fnd_user u1, fnd_user u2, fnd_oam_ds_pset_elmnts pe,  fnd_oam_ds_policies_vl dp, fnd_oam_ds_policy_elmnts dpe, fnd_privacy_attributes_tl pt " + 
      " where pv.created_by = u1.user_id and pv.last_updated_by = u2.user_id ";
      
      String whereClause = "";   
      boolean isPolExist = false;      
      boolean isPrivExist = false;
      if(searchParams != null && !searchParams.isEmpty() )
      { 
       for( int i = 0; i < searchParams.size(); i++)
       {
            if( ((String)searchParams.get(i)).equals("psetname") )
            {
              whereClause += " and upper(pv.policyset_name) LIKE :"+(i+1);              
            }
            else if( ((String)searchParams.get(i)).equals("pname") )
            {
              whereClause += " and upper(dp.policy_name) LIKE :"+(i+1);
              isPolExist  = true;
            }
            else if( ((String)searchParams.get(i)).equals("attri") )
            {
              whereClause += " and upper(pt.privacy_attribute_name) LIKE :"+(i+1);
              isPrivExist = true;
            }
            else if( ((String)searchParams.get(i)).equals("from_date") )
            {
              whereClause += "  and pv.last_update_date >= :"+(i+1);
            }    
            else if( ((String)searchParams.get(i)).equals("to_date") )
            {
              // Subtracting a day lets updates made during the given day match: with the to date
              // parsed as midnight of day D, an update at 14:00 on D becomes 14:00 on D-1 and
              // passes, and so does one at 00:00 on D+1.
              whereClause += "  and pv.last_update_date-1 <= :"+(i+1);
            }
          
        }                 
        
         
      }
      else  // (searchParams == null || searchParams.isEmpty() )
      {
         searchSql = mandatorySql +  " order by pv.policyset_name ";
      }          
      // The join conditions follow the filters; translated attribute names are limited to the
      // session language through userenv('LANG').
      if(isPolExist || isPrivExist)
      {          
          searchSql = findDistinctSql + whereClause + " and pe.policy_id = dp.policy_id "
          + " and dpe.privacy_attribute_code = pt.privacy_attribute_code and dp.policy_id=dpe.policy_id "
          + " and pv.policyset_id = pe.policyset_id and pt.language = userenv('LANG') "
          + " order by pv.policyset_name ";
            
      }
      else 
      {
        searchSql = mandatorySql + whereClause + " order by pv.policyset_name ";	
      } 
       Logger.println("the search Policy set sql is :"+searchSql, 0);
      return searchSql;
   }
  
  /**
   * Values outside 0..5 are ignored and the previous attribute and direction stay; the attribute
   * is handed to PolicyComparator.
   */
  public void setSort(int attrib, boolean order)
  {    
    if(attrib >= 0 && attrib <= 5)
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
    setSort(attrib,order);
    sortList();
  }
  
  private void sortList()
  {
    PolicyComparator policyComp = new PolicyComparator(m_sortAttrib);
    // Builds a new ArrayList from the sorted result, so lists returned earlier by getList() keep
    // their old order.
    m_list = new ArrayList(JavaUtil.sortList(m_list, policyComp, m_sortOrder));
  }
  
  /**
   * Returns at most numRows entries of the sorted list, starting at fromRow. Example: 10 entries,
   * fromRow 8 and numRows 5 give entries 8 and 9, then curRow is pushed past numRows to end the
   * loop. numRows of 0 or less gives an empty list.
   */
  public ArrayList getList(int fromRow, int numRows)
  {
    ArrayList retList = new ArrayList();
    // Taking the size before sorting is still correct, because sorting keeps the same entries.
    int listSize = m_list.size();
    
    // Always sort the list before returning any rows, ensures that the last
    // sort order selected by the user will be used.
    sortList();
    
    // No rows are returned when fromRow is out of range
    if((fromRow >= 0) && (fromRow < listSize))
    {
      for(int curRow = 0; curRow < numRows; ++curRow)
      {
        if((curRow + fromRow) < listSize)
          retList.add(m_list.get(curRow + fromRow));
        else
          curRow = numRows + 1;  // Break out of for loop
      }
    }
    
    return retList;
  } // end getList()
  
} // end PsetList class
