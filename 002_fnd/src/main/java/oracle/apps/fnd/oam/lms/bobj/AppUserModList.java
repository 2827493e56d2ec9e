/*
 * Keeps the rows of an application user report in memory and hands them out sorted, either whole
 * or one page at a time. retreiveAppUserDescription replaces the list with the result of a query
 * built by getSql. In that query, the optional date bounds add bind positions 3 and 4, which the
 * binding code sets in the same order. Every read through either getList re-sorts the list for the
 * current sort attribute and order, so setSort or sortList decides the order callers see.
 */
package oracle.apps.fnd.oam.lms.bobj;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

public class AppUserModList
{
    public static final String RCS_ID="$Header: AppUserModList.java 120.5 2008/01/10 16:08:09 devuser2 ship $";
     
    private ArrayList    mList;
    private String       m_appsName;	
    private String       mUpdateTime;
    private String       mModName;
    private int          mAppID;
    /**
     * Current sort column and order, changed only through setSort. They default to the module name
     * column with the flag true.
     */
    private int m_sortAttrib = AppUserModElem.COL_MODULE_NAME;
    private boolean     m_sortOrder = true;

    public AppUserModList()
    {
        mList = new ArrayList(); 
    }

    public AppUserModList( String appsName )
    {
        m_appsName = appsName;
        mList = new ArrayList(); 
    }

    public void setAppID(int mAppID) {
		this.mAppID = mAppID;
	}

	public int getAppID() {
		return mAppID;
	}

	public void setModName(String modName) {
		this.mModName = modName;
	}
    
	public String getModName() {
			return mModName;
	}
	
	
    public void addToList( AppUserModElem element )
    {
        mList.add( element );
    }

    public void removeFromList( AppUserModElem element )
    {
        mList.remove( element );
    }

    public int size()
    {
        return mList.size();
    }

    public ArrayList getList()
    {
        // Sorting replaces mList with a new list, and the returned reference is that list itself.
        // Changes made through it therefore reach this object until the next sort.
        sortList();
    	return mList;
    }

    public String getAppsName()
    {
        return m_appsName;
    }

    public void setUpdateTime( String updateTime )
    {
        mUpdateTime = updateTime;
    }

    public String getUpdateTime()
    {
        return mUpdateTime;
    }

    public boolean isEmpty()
    {
        return mList.isEmpty();
    }

    public void setSort( int attrib, boolean order )
    {
      // An attribute outside 0 to 4 is ignored together with its order flag, so setSort(5, false)
      // leaves both settings unchanged.
      if(attrib>=AppUserModElem.COL_MODULE_NAME && attrib<=AppUserModElem.COL_LOGON_DATE){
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

    public void sortList( int attrib, boolean order )
    {
        setSort( attrib, order );
        sortList();
    }

    private void sortList()
    {
      AppUserModComparator comparator = new AppUserModComparator ( m_sortAttrib);
      mList = new ArrayList(JavaUtil.sortList(mList, comparator, m_sortOrder));
    }

    public ArrayList getList( int row, int count )
    {
        ArrayList returnList = new ArrayList();
        int size = mList.size();
        // size is read before sorting, which does not change the count. With 10 rows, row 8 and
        // count 5 return the elements at 8 and 9 and then stop. A row below 0, a row of 10 or
        // more, or a count of 0 returns an empty list.
        sortList();
        if( row>=0 && row<size )
        {
            for( int i=0; i<count; i++ )
               if( i+row < size )
                   returnList.add( mList.get( i+row ) );
               else
                   // past the end of the list: stop the loop
                   i = count+1;
        }
        return returnList;
    }

    
    public void retreiveAppUserDescription(Connection conn ,int a_AppId, String a_Description_Date,String a_Logon_Date)throws SQLException,ParseException{
    	// The list is reset before the query runs, so earlier rows are lost even if preparing or
    	// executing the statement fails.
    	mList = new ArrayList();
    	ResultSet rs = null;
    	 PreparedStatement cstmt = null;
          try
          {
          
          cstmt = conn.prepareStatement(getSql(a_Description_Date,a_Logon_Date));
          cstmt.setInt(1, a_AppId);
          cstmt.setDate(2,getDate1Jan1960());		 
        
        // These branches mirror those in getSql, and an empty string counts as absent. Position 3
        // holds the description date when it is given and the logon date otherwise, and position 4
        // is set only when both dates are given.
        if( (a_Description_Date != null && !a_Description_Date.equals("")) &&
                (a_Logon_Date != null && !a_Logon_Date.equals("")) ) 
           {
        	cstmt.setDate(3,getDateFromStr(a_Description_Date));
        	cstmt.setDate(4,getDateFromStr(a_Logon_Date));
            }
            else if( (a_Description_Date != null && !a_Description_Date.equals("")) ) 
            {     
              cstmt.setDate(3,getDateFromStr(a_Description_Date));
            }
            else if( (a_Logon_Date != null && !a_Logon_Date.equals("")) )
               {
           	cstmt.setDate(3,getDateFromStr(a_Logon_Date));
               }

           
           
        	  rs = cstmt.executeQuery();
          
                    
          while (rs.next())
          {  
        	  // Columns are read by position in select order, so the user's start_date becomes the
        	  // creation date.
        	  String modName = rs.getString(1);
        	  String userName = rs.getString(2);
        	  Timestamp lastLogonDate = rs.getTimestamp(3);
            String description = rs.getString(4);
        	  Timestamp creationDate = rs.getTimestamp(5);
          addToList(new AppUserModElem( modName,userName,description,creationDate,lastLogonDate ));      
		  }
      }
      finally
      {
        // Close failures are swallowed, while a ParseException or SQLException raised above still
        // propagates.
        try{
             if (rs != null)
                 rs.close();	 
             if (cstmt != null)
                 cstmt.close();
     	}
        catch (SQLException e)
        {
       }
     }
    	
    }
    
    public String getSql(String a_Description_Date,String a_Logon_Date)
    {
    	
      // DISTINCT merges a user who holds several responsibilities in the application into one row.
      // Only users with ids above 999, a logon after the :2 floor, and user and responsibility
      // records not yet ended are kept.
      String sql ="SELECT distinct fa.application_name, fu.user_name, fu.last_logon_date, fu.description, fu.start_date "
        + " FROM  FND_USER_RESP_groups fur,  FND_APPLICATION_TL fa,  FND_USER fu "
        + " WHERE  fa.application_id = :1 "
        + " AND fa.LANGUAGE = userenv('LANG')"
        + " AND fur.responsibility_application_id = fa.application_id "
        + " AND fu.user_id >999 "
        + " AND fu.last_logon_date > "
        + " :2"
        + " AND (fu.end_date is null or fu.end_date > sysdate) "
        + " AND (fur.end_date is null or fur.end_date > sysdate) "
        + " AND fu.user_id = fur.user_id ";
      
        
   if( (a_Description_Date != null && !a_Description_Date.equals("")) &&
     (a_Logon_Date != null && !a_Logon_Date.equals(""))){
         // Dates parse to midnight, so last_logon_date-1 < :4 keeps logons up to the end of the
         // logon-date day, while the :3 description date is an inclusive lower bound.
         sql += " and (fu.last_logon_date>=:3 " + " and fu.last_logon_date-1 <:4 )";
   }
   else if( (a_Description_Date != null && !a_Description_Date.equals("")) ){
         sql += " and fu.last_logon_date >=" + " :3 ";
   }
   else if( (a_Logon_Date != null && !a_Logon_Date.equals("")) ){
         sql += " and fu.last_logon_date -1 <"+ " :3 ";
   }          
     return sql;
   }
  
  
    public static Date getDate1Jan1960() throws ParseException
    {
    	String strDate =  "01/01/60";
        // SimpleDateFormat resolves the two-digit year within a window from 80 years before to 20
        // years after the moment the formatter is created.
        return getDateFromStr(strDate);
    }
    
    private static Date getDateFromStr(String srcStr)throws ParseException
    {
    	// Parsing is lenient by default, so month 13 rolls into the next year. Text not matching
    	// the pattern throws ParseException, and null input yields null.
    	SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yy");
    	Date date = null;
    	
    	    if (srcStr != null){
    	    	java.util.Date myDate = sdf.parse(srcStr);
    	    	// Default time is 0 hours etc
    	    	date = new Date(myDate.getTime());
    	    	
    	    }
    	    
    	return date;
    }
}
