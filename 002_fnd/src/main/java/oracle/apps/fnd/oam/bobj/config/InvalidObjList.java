/*
 * Builds a query for objects whose status is INVALID in dba_objects, narrowed by the filters
 * createCriteria collects and optionally limited to objects with DBA_ERRORS rows, then ordered by
 * the chosen InvalidObj column. Each result row becomes an InvalidObj through extractData.
 * createCriteria sets showObjWithoutError, which createSQL reads, so it must run before the SQL is
 * built; getSortColumnForSQL and setComparator share m_sortAttrib.
 */
package oracle.apps.fnd.oam.bobj.config;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class InvalidObjList extends OAMBObjListGen
{

  public static final String RCS_ID =
    "$Header: InvalidObjList.java 120.3 2008/01/10 15:08:37 devthree ship $";
	
  /**
   * Defaults to true, so until createCriteria is given "false" no DBA_ERRORS restriction is added.
   */
  private boolean showObjWithoutError = true;

  public InvalidObjList(String name)
  {
    super(name);
  }

  protected String getSQLSelectQuery()
  {
    // The column order fixes the indexes 1 to 6 read in extractData; the trailing space after the
    // alias is needed because createSQL appends WHERE directly.
    String invalidObjSelectQuery = "SELECT object_id, object_name," +
      "object_type,status,do.owner,last_ddl_time " +  
      "FROM dba_objects do ";
    
      return invalidObjSelectQuery;
  }
  
  protected String createSQL()
  {

       String sortOrderSql = JavaUtil.sortOrderForSQL(getSortOrder());

       String sqlQuery2;

       // Create the WHERE claue for the required filter conditions
       String filterCondition=getFilterCondition();

       // A non-empty filter is joined with AND after the status test; an empty or null one becomes
       // a single space, leaving only the status test.
       if (!JavaUtil.isNullOrEmpty(filterCondition))
       {
          filterCondition = " AND " + filterCondition;
       }
       else
          filterCondition = " ";

    sqlQuery2 = getSQLSelectQuery() + 
             "WHERE  do.status = 'INVALID' "
              +  filterCondition; 
 
   // The EXISTS test keeps only objects with at least one DBA_ERRORS row of the same name and
   // owner; type is not matched.
   if (showObjWithoutError == false)
   {
      sqlQuery2 = sqlQuery2 + 
            " and EXISTS (select 1 from DBA_ERRORS DE " +
            "where DE.NAME = DO.OBJECT_NAME AND " +
            "DE.OWNER = DO.OWNER) ";
   }

    
   // For example, with m_sortAttrib COL_OWNER this appends " order by do.owner " plus the text
   // JavaUtil.sortOrderForSQL returns for the sort order.
   sqlQuery2 += " order by " + getSortColumnForSQL()+" "+ sortOrderSql;

   return sqlQuery2;                 

  }

  protected String getSortColumnForSQL()
  {
      String columnName = null;

      switch (m_sortAttrib)
      {
         case InvalidObj.COL_NAME: columnName = "object_name";
            break;
         case InvalidObj.COL_TYPE: columnName = "object_type";
            break;
         case InvalidObj.COL_STATUS: columnName = "status";
            break;
         case InvalidObj.COL_OWNER: columnName = "do.owner";
            break;
         case InvalidObj.COL_UPDATED_DATE: columnName = "last_ddl_time";
            break;
         // Any unknown attribute, say 7, sorts by last_ddl_time and resets m_sortAttrib to
         // COL_UPDATED_DATE, so setComparator later builds a comparator that agrees with the SQL
         // order.
         default:
            columnName = "last_ddl_time";
	   m_sortAttrib = InvalidObj.COL_UPDATED_DATE;
            break;
      }
      return columnName;
    }


  public void createCriteria(String objectName, String ownerName, String objectType, 
                             Date fromDate, Date toDate, String errorWithObj) throws Exception
  {

    ArrayList reqCriteria=new ArrayList();

    // Only the text "false", in any case, hides objects without errors; null, empty or any other
    // value such as "no" shows them.
    if (!JavaUtil.isNullOrEmpty(errorWithObj) && 
                            (errorWithObj.equalsIgnoreCase("false")))
    {
       showObjWithoutError = false;
    }
    else
       showObjWithoutError = true;
 
    if(!JavaUtil.isNullOrEmpty(objectName))
    {
       // Name and owner are uppercased and get a trailing %, so "abc" matches any name starting
       // with ABC; type below must match exactly once uppercased.
       reqCriteria.add(new Criteria(1,
                     " object_name ", Types.VARCHAR, objectName.toUpperCase() + "%", " LIKE "));
    }

    if(!JavaUtil.isNullOrEmpty(ownerName))
    {
       reqCriteria.add(new Criteria(1,
                     " do.owner ", Types.VARCHAR, ownerName.toUpperCase() + "%", " LIKE "));
    }

    if(!JavaUtil.isNullOrEmpty(objectType))
    {
        reqCriteria.add(new Criteria(1,
                        " object_type ", Types.VARCHAR, objectType.toUpperCase() , " = "));
    }
    
    // Both date bounds are inclusive and independent, so either alone gives an open-ended range.
    if(fromDate != null)
    {
       reqCriteria.add(new Criteria(1,
                 " last_ddl_time ", Types.DATE, fromDate, " >= "));
    }
	    
    if(toDate != null)
    {
       reqCriteria.add(new Criteria(1,
           " last_ddl_time ", Types.DATE, toDate, " <= "));
    }

    // Set the filter Criteria
    setCustomMultiFilter(reqCriteria);

  }

  public Object extractData() throws SQLException
  {
    InvalidObj invalidObj = new InvalidObj();

    invalidObj.setID(m_resultSet.getInt(1));
    invalidObj.setName(m_resultSet.getString(2));
    invalidObj.setType(m_resultSet.getString(3));
    invalidObj.setStatus(m_resultSet.getString(4));
    invalidObj.setOwner(m_resultSet.getString(5));

    java.util.Date ddlTime = null;
    // Date and time are read separately from column 6; ddlTime stays null unless both parts are
    // non-null.
    java.sql.Date sqldate = m_resultSet.getDate(6);
    java.sql.Time sqltime = m_resultSet.getTime(6);
    if (sqldate != null) {
	if (sqltime != null) {
		ddlTime = DateFormatUtil.formatDate(sqldate, sqltime);
	}
    }

    invalidObj.setLast_updated_date(ddlTime);

    return invalidObj;
  }

  protected void setComparator()
   {
      // The comparator is created once, then only retargeted to the current m_sortAttrib on later
      // calls.
      if(m_comparator == null)
         m_comparator = new InvalidObjComparator(m_sortAttrib);
      else
         ((InvalidObjComparator)m_comparator).setComparator(m_sortAttrib);
   }
}
