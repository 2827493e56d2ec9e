package oracle.apps.fnd.oam.bobj.manager.icm;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;


	/**
	 *  <p>Title: IcmEnvList</p>
	 *
	 *  <p>Description: IcmEnvList is a class that is responsible for retrieving,
	 *  sorting and maintaining an ArrayList of IcmEnv objects.  An instance of
	 *  IcmEnvList will maintain state of associated IcmEnv objects handled by
	 *  this instance.</p>
	 */

	public class IcmEnvList {

		public static final String RCS_ID = "$Header: IcmEnvList.java 120.0 2005/05/07 10:19:00 builder noship $";



	    private ArrayList m_list;
		private String m_appsName;
	 		  private String mUpdateTime;

	    private int m_sortAttrib = 0;
	    private boolean m_sortOrder = true;


	    /**
		 *  Constructor
		 *
		 */
	    public IcmEnvList()
	    {
	        m_list = new ArrayList();
	    }

		/**
		 *  Constructor
		 *
		 *  @param appsName Apps name to be set in this IcmEnvList object
		 */
		public IcmEnvList(String appsName)
		{
			m_appsName = appsName;
			m_list = new ArrayList();
		}


		/**
		 *  Returns the IcmEnv object at the specified position in this list.
		 *
		 *  @param index Position of the IcmEnv object in the list
		 */
	    public IcmEnv get(int index)
	    {
	        return (IcmEnv)m_list.get(index);
	    }

		/**
		 *  Returns the ArrayList that holds all IcmEnv objects in this
		 *  instance.
		 */
	    public ArrayList getList()
	    {
			sortList();
	        return m_list;
	    }

		/**
		 *  Returns the Apps name of this IcmEnvList object.
		 */
		public String getAppsName()
	    {
	        return m_appsName;
	    }


		public void setUpdateTime(String time)
	 	 {
	 		 mUpdateTime = time;
	 	 }

	 	 public String getUpdateTime()
	 	 {
	 		 return mUpdateTime;
	 	 }


		/**
		 *  Returns the size of this IcmEnvList object.
		 */
	    public int size()
	    {
	        return m_list.size();
	    }

	    public boolean isEmpty()
	    {
	        return m_list.isEmpty();
	    }

	    /**
	     *  Retrieves a list of IcmEnv objects from datbase.  All IcmEnv objects
		 *  are then stored in this particular instance of IcmEnvList
		 *  in sorting order specified by sortAttrib and sortOrder.
	     *
	     * @param conn java.sql.Connection
		 * @param sortAttrib Sorting attribute code
		 * @param sortOrder Sorting order
	     */
	    public void retrieveList(Connection conn, int sortAttrib, boolean sortOrder)
				throws IcmEnvException
	    {
			setSort(sortAttrib, sortOrder);
	        retrieveList(conn, null, null, null);
	    }


		/**
		 *  Retrieves a list of IcmEnv objects from datbase.  All IcmEnv objects
		 *  are then stored in this particular instance of IcmEnvList.
		 *
		 * @param conn java.sql.Connection
		 * @param varName Variable name
		 * @param value Variable value
		 * @param matchType Variable matchType( Ignore, Exact, StartsWith, EndsWith...)
		 */
	    public void retrieveList(Connection conn, String varName, String value, String matchType) throws IcmEnvException
	    {
	        // Results always replace the earlier contents and are never appended.
	        if( !(m_list.isEmpty()) )
	            m_list.clear();
	        ResultSet rset = null;

			final String sql = getSql(varName, value, matchType);
	        try
	        {
	            PreparedStatement stmt = conn.prepareStatement(sql);
				// These fixed ids pick one queue, and the newest process on it supplies the
				// environment.
				stmt.setInt(1, 1);
				stmt.setInt(2, 0);
	            // This must stay in step with getSql, which adds the :3 clause under the same
	            // condition.
	            if( varName != null && value != null && matchType != null ) {

	             // Codes: 0 contains, 1 exact, 2 starts with, 3 ends with. For example, " path "
	             // with code 2 binds "PATH%". Any other code binds the value as given, without
	             // trim or uppercase, against upper(Variable_Name).
	             if(matchType.equals("0"))
	             {
	                 value = '%' + value.trim().toUpperCase() + '%' ;
	             }
	             else if(matchType.equals("1"))
	             {
	                 value = value.trim().toUpperCase();
	             }
	             else if(matchType.equals("2"))
	             {
	                 value = value.trim().toUpperCase() + '%';
	             }
	             else if(matchType.equals("3"))
	             {
	                 value = '%' + value.trim().toUpperCase();
	             }

	                stmt.setString(3, value);
	            }
	            rset = stmt.executeQuery();
	            while( (rset != null) && rset.next() )
	            {
	                IcmEnv icmEnv = new IcmEnv();
	                icmEnv.setName(rset.getString(1));
	                icmEnv.setValue(rset.getString(2));
	                m_list.add(icmEnv);
	            }
	            rset.close();
	            stmt.close();
	        } catch(SQLException sqe) {
	            String errorMsg = SQLExceptionFormat.formatMessage(sqe);
	            Logger.println(sqe, 1);
	            throw new IcmEnvException(errorMsg);
	        }
	    }

		private static String getSql() {

			return "select Variable_Name vname, Value from  fnd_env_context E " +
			    "where E.Concurrent_Process_ID = " +
				"(select max(Concurrent_Process_ID) from Fnd_Concurrent_processes " +
				"where concurrent_queue_id = " + ":1"   +
				" And Queue_application_Id = " + ":2)";
		}

		private static String getSql(String varName, String value, String matchType) {
			String sql =
			    "select Variable_Name, Value from  fnd_env_context E " +
			    "where E.Concurrent_Process_ID = " +
				"(select max(Concurrent_Process_ID) from Fnd_Concurrent_processes " +
				"where concurrent_queue_id = " + ":1" +
				" And Queue_application_Id = " + ":2) ";
			if( varName != null && value != null && matchType != null ) {
				sql = sql + "and upper(Variable_Name) LIKE " + ":3" + " ";
			}
			return sql;
		}

		/**
		 *  Sets the attribute to be used to sort the IcmEnvlist and the sorting
		 *  order.
		 *  Valid attribute codes are 0 (name) and 1 (value); other codes
		 *  leave the current settings unchanged.
		 * 	@param sortAttr Sorting attribute code
		 *  @param ascending  Sorting order
		 */
		public void setSort(int sortAttr, boolean ascending)
	    {
			if( (sortAttr < 0) ||
				(sortAttr > 1) )
			{
				return;
			}
			m_sortAttrib = sortAttr;
			m_sortOrder = ascending;

	    }


		/**
		 *  Returns the attribute used to sort this list.
		 */
	    public int getSortAttrib()
	    {
	        return m_sortAttrib;
	    }

		/**
		 *  Returns the order used to sort this list.
		 */
	    public boolean getSortOrder()
	    {
	        return m_sortOrder;
	    }

	    /**
	     *  Sorts IcmEnvList  in given attribute code
	     *  and order (ascending or descending).
	     *
	     *
 		 *  @param sortAttr Valid attribute code for to sort IcmEnv
		 *  @param ascending Sorting order.
	     */
	    public void sortList(int sortAttr, boolean ascending)
	    {
			setSort(sortAttr, ascending);
			sortList();
	    }


	    /**
	     *  Sorts  IcmEnvList.
	     *
	     */
	    private void sortList()
	    {

	        IcmEnvComparator comparator =
	           new IcmEnvComparator(m_sortAttrib);


	        m_list = new ArrayList(JavaUtil.sortList(m_list, comparator, m_sortOrder));
	    }


	    /**
	     *  Returns a sublist translation.
	     *  The returned list is data list starting for given start record and
	     *  number of rows to retrive.
	     *  If the start location is not valid, empty list will be returned.
	     *
	     * @param startRecord Start index of data list
	     * @param noOfRows Number of rows
	     */
	    public ArrayList getList( int startRecord, int noOfRows )
	    {

	        ArrayList mList = new ArrayList();
	        int size = m_list.size();

			sortList();

	        if( (startRecord < 0) ||
	            (startRecord >= size) )
	        {
	            return mList;
	        }

	        for(int i=0; i< noOfRows; i++) {

	            if( (i+startRecord) >= size) {
	                // Sets i past the bound so the loop ends once the data runs out.
	                i = noOfRows+1;
	            }
	            else {
	                mList.add(m_list.get(i+startRecord));
	            }
	        }


	        return mList;
	    }

	}
