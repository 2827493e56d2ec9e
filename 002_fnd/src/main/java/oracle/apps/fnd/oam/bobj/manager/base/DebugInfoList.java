package oracle.apps.fnd.oam.bobj.manager.base;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjList;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 * This class stores the information about the different attribute
 * information being stored against the FND_CONCURRENT_DEBUG_INFO table
 *
 * The sort attributes used for comparison are the attribute ids
 * defined as public static final variables in the DebugInfo class.
 *
 *
 * ADDITIONAL NOTES.
 * The different TM_IN_NUM codes for the source type:
 *
 * 1 ==> sql_in
 * 2 ==> sql_out
 * 3 ==> sql_error
 * 4 ==> xml_out
 * 5 ==> xml_in
 * 6 ==> pipt_out
 * 7 ==> pipe_in
 * 8 ==> calc_s_out
 * 9 ==> calc_s_in
 * 10 ==> http_get
 *
 */
public class DebugInfoList extends OAMBObjList
{
	public static final String RCS_ID =
		"$Header: DebugInfoList.java 120.2 2008/01/10 15:15:53 devuser ship $";

	/**
	 * Stored and returned by getManagerId only; the query does not filter on it.
	 */
	private int m_mgrId;

	static private final String NAME = "name";
	static private final String VALUE = "value";

	/**
	 * Creates a DebugInfoList for the given manager id.
	 */

	public DebugInfoList(String str,
						 int mgrId)
	{
		super(str);
		m_mgrId = mgrId;
		// Valid sort ids span DebugInfo.MIN_ATTRIB to MAX_ATTRIB.
		m_list = new Vector<Object>();
		s_minSortAttribIndex = DebugInfo.MIN_ATTRIB;
		s_maxSortAttribIndex = DebugInfo.MAX_ATTRIB;
	}
	//end DebugInfoList


	//Purges debug information, for one session if sessionId > -1, otherwise all
	public void purgeConcurrentDebugInfoData(Connection dbConnection, int sessionId)
		throws DebugInfoException
	{
		// A sessionId of -1 or lower deletes the rows of every session.
		String sqlStr = "delete from FND_CONCURRENT_DEBUG_INFO";
		if(sessionId > -1)
		{
			sqlStr = sqlStr + " where session_id=:1 ";
		}

		PreparedStatement pstmt;
		try
		{
			pstmt = dbConnection.prepareStatement(sqlStr);
			if(sessionId > -1)
			{
				pstmt.setInt(1,sessionId);
			}
			pstmt.execute();
			pstmt.close();
		}
		catch(SQLException ex)
		{
			// The cached list is cleared only after a successful delete; on a SQL error it is left
			// as it was.
			Logger.println(ex, 3);
			throw new DebugInfoException(ex.getMessage());
		}
		//This will ensure that this is reloaded from the database
		//on the next retrieval
		m_list = null;
	}


	//Will query the database for the different attribs and the
	//associated information and then constructs a list of these
	//objects which are then accessible to the client.
	public void retrieveList(Connection dbConnection,
							 int sessionId,
							 boolean fromSearch)
		throws DebugInfoException,Exception
	{
		// The list is replaced before the query runs, so after a SQL error the caller sees an
		// empty or partly filled list.
		m_list = new Vector<Object>();
		String condn1 = "";
		// When a session id is given it takes bind index 1 and the search binds start at 2;
		// otherwise they start at 1. For example, sessionId 7 puts a manager name at index 2.
		int mgrParam = 1;
		int sessionParam = 0;
		if(sessionId > -1)
		{
			condn1 = " AND dbg.session_id=:1 ";
			sessionParam = 1;
			mgrParam++;

		}

		PreparedStatement pstmt;
		ResultSet rset;
		String sqlStr = null;

		sqlStr = createSQLQuery(condn1, mgrParam, fromSearch);

		if(DEBUG)
		{
			Logger.systemOutPrintln("Retrieve SQL:" + sqlStr);
		}

		try
		{
			// Prepare the statement.
			pstmt = dbConnection.prepareStatement(sqlStr);

			//Bind parameters for session id if specified
			if(sessionParam != 0)
			{
				pstmt.setInt(1,sessionId);
			}
			//Bind the search parameters
			if (fromSearch)
			{
				setAddParams(pstmt, mgrParam);
			}
			//execute the statement and get the resultset
			rset = pstmt.executeQuery();

			String progrName;
			String userName;
			int lSesssionId;
			int lTransactionId;
			String timeStamp;
			String tm_in_num;
			String actn;
			String mssg;
			String funcn;
			// The first row never matches this seed unless a transaction id is -10000, so its
			// elapsed time is 0.
			int prevTransactionId = -10000;
			int lElapsedTimeI;
			String lElapsedTimeS;
			String managerName;

			int count=0;
			while (rset.next())
			{
				progrName    = rset.getString(1);
				userName     = rset.getString(2);
				lSesssionId  = rset.getInt(3);
				lTransactionId = rset.getInt(4);
				timeStamp      = rset.getString(5);
				tm_in_num      = rset.getString(6);
				actn           = rset.getString(7);
				mssg           = rset.getString(8);
				funcn          = rset.getString(9);

				//Elapsed time only counts within the same transaction
				lElapsedTimeI = 0;
				// Column 10 is kept only when this row continues the transaction of the row read
				// just before it. Rows come by transaction id descending, then time, so each
				// transaction's first row shows 0.
				if ( prevTransactionId ==   lTransactionId)
				{
					lElapsedTimeI = rset.getInt(10);
				}
				prevTransactionId = lTransactionId; // Replace the previous Id

				//Additional attributes
				managerName    = rset.getString(11);

				if(DEBUG)
				{
					lElapsedTimeS   = rset.getString(10);
					Logger.systemOutPrintln(count++ + " " +
										"lSesssionId = "     + lSesssionId   +
										"  lTransactionId = " + lTransactionId+
										"  tm_in_num = " + tm_in_num  +
										"  lElapsedTimeS = " + lElapsedTimeS);
				}
				DebugInfo debugInfo
					= new DebugInfo(progrName,
									userName,
									lSesssionId,
									lTransactionId,
									timeStamp,
									tm_in_num,
									actn,
									mssg,
									funcn,
									lElapsedTimeI,
									managerName);
				m_list.add(debugInfo);
			}
			//Clean up
			rset.close();
			pstmt.close();

			//Sort the retrieved list
			sortList();
		}
		catch (SQLException se)
		{
			String cmeth = SQLExceptionFormat.formatMessage(se);
			throw new DebugInfoException(cmeth);
		}
	}
	//end retrieveList(..)


	//returns the manager id.
	public int getManagerId()
	{
		return m_mgrId;
	}
	//end getManagerId

	public String getManagerName()
	{
		return mManagerName;
	}

	public String getDebugLevel()
	{
		return mDebugLevel;
	}

	public String getSearchOperator()
	{
		return mSearchOperator;
	}

	public String getSearchColumn()
	{
		return mSearchColumn;
	}

	public String getSearchText()
	{
		return mSearchText;
	}

	public void setManagerName(String managerName)
	{
		mManagerName = managerName;
	}

	public void setSearchText(String searchText)
	{
		mSearchText = searchText;
	}

	public void setSearchColumn(String searchColumn)
	{
		mSearchColumn = searchColumn;
	}

	public void setSearchOperator(String searchOperator)
	{
		mSearchOperator = searchOperator;
	}

	public void setDebugLevel(String debugLevel)
	{
		mDebugLevel = debugLevel;
	}

	/**
	 * Sorts the list on the current sort attribute, if it is valid.
	 */
	protected void sortList()
	{
		// An out-of-range sort attribute leaves the list in query order: transaction id
		// descending, then time.
		if(m_sortAttrib >= DebugInfo.MIN_ATTRIB &&
		   m_sortAttrib <= DebugInfo.MAX_ATTRIB )
		{
			DebugInfoComparator dic
				= new DebugInfoComparator(m_sortAttrib);
			// The sorted result is wrapped in a new Vector and replaces m_list.
			m_list = new Vector<Object>(JavaUtil.sortList(m_list, dic, m_sortOrder));
		}
	}

	private String createSQLQuery(String condn1, int mgrParam, boolean fromSearch)
		throws Exception
	{
		// The (+) outer joins keep debug rows whose program, user, queue or lookup is missing;
		// those columns come back null. For column 10, lag defaults to the row's own value, so the
		// earliest row of each transaction gets 0. Values 100, 103 and 110 give 0, 3 and 7.
		String sqlStr =
		" SELECT   PRG.CONCURRENT_PROGRAM_NAME "+
		", USR.USER_NAME"+
		", DBG.SESSION_ID"+
		", DBG.TRANSACTION_ID"+
		", TO_CHAR(DBG.TIME, 'HH24:MI:SS') " +
		", fl.meaning " +
		", DBG.ACTION"+
		", DBG.MESSAGE"+
		", DBG.FUNCTION" +
		", DBG.time_in_number -   lag(DBG.time_in_number, 1, dbg.time_in_number) OVER   (partition by DBG.TRANSACTION_ID order by DBG.time_in_number)"+
		", CMQVL.USER_CONCURRENT_QUEUE_NAME " +
		"FROM   FND_USER USR, "+
        "FND_CONCURRENT_PROGRAMS PRG "+
        ", FND_CONCURRENT_DEBUG_INFO DBG, " +
        "fnd_concurrent_queues_VL CMQVL, "+
        "fnd_lookups fl "+
        " WHERE  PRG.CONCURRENT_PROGRAM_ID(+) = DBG.CONCURRENT_PROGRAM_ID "+
        " AND USR.USER_ID(+) = DBG.USER_ID "+
        " AND cmqVL.CONCURRENT_QUEUE_ID(+) = DBG.CONCURRENT_QUEUE_ID "+
        " AND fl.lookup_code(+) = DBG.SOURCE_TYPE " +
        "AND fl.lookup_type(+) = 'CP_TM_DEBUG_SOURCE_TYPE'" + condn1;
		if (fromSearch)
		{
			sqlStr = formSQLSearchQuery(sqlStr, mgrParam);
		}
		// ORDER BY has to follow every appended condition, so it is added last.
		sqlStr = sqlStr + " ORDER BY DBG.TRANSACTION_ID DESC, DBG.TIME";
		return sqlStr;
	}

	/**
	 * Appends the search conditions to the query, with bind
	 * parameters numbered from mgrParam.
	 */
	private String formSQLSearchQuery(String sqlStr, int mgrParam) throws
			SQLException, Exception
	{
		String cmeth = "formSQLSearchQuery";
		int[] arr = new int[2];

		// By default we seta ll these to false
		mSetManagerName = false;
		mSetDebugLevel = false;
		mSetSearchColumn = false;
		try
		{
			// Placeholders are numbered from mgrParam in the order manager, source type, search
			// text; setAddParams binds in the same order, so a change to one needs the same change
			// in the other.
			int globalCount = mgrParam;

			String sql1Param = "";

			if(!JavaUtil.isNullOrEmpty(mManagerName))
			{
				sqlStr += " AND CMQVL.CONCURRENT_QUEUE_ID =:" + globalCount;
				globalCount++;
				mSetManagerName = true;
			}
			else
				sql1Param += " and CMQVL.CONCURRENT_QUEUE_ID is null ";

			if(!JavaUtil.isNullOrEmpty(mDebugLevel))
			{
				sqlStr += " AND DBG.SOURCE_TYPE=:" + globalCount;
				globalCount++;
				mSetDebugLevel = true;
			}
			else
				sql1Param += " and mDebugLevel is null ";

			if(!JavaUtil.isNullOrEmpty(mSearchColumn))
			{
				// The mapped column name is pasted into the SQL; an unknown key puts the text null
				// inside UPPER(), which matches no rows.
				sqlStr += " AND UPPER(" +
						(String)lColumnNameHashtable.get(mSearchColumn) + ") LIKE :" +
						globalCount;
				globalCount++;
				mSetSearchColumn = true;
			}
			else
				sql1Param += " and mSearchColumn is null ";
		}
		catch(Exception ex)
		{
			Logger.println(ex, 0);
			throw ex;
		}
		return sqlStr;
	}

	//Sets the search parameters for the PreparedStatement
	private void setAddParams(PreparedStatement pstmt,
							  int startIndex) throws SQLException
	{
		// This must follow the order and flags used by formSQLSearchQuery, or values land on the
		// wrong placeholders.
		int columnCount = startIndex;
		if (mSetManagerName)
		{
			pstmt.setString(columnCount, mManagerName);
			columnCount++;
		}
		if (mSetDebugLevel)
		{
			pstmt.setString(columnCount, mDebugLevel);
			columnCount++;
		}
		if (mSetSearchColumn)
		{
			pstmt.setString(columnCount, mSearchText);
			columnCount++;
		}
	}



	private String mManagerName = null;
	private String mDebugLevel = null;
	private String mSearchColumn = null;
	private String mSearchOperator = null;
	private String mSearchText = null;

	private boolean mSetManagerName = false;
	private boolean mSetDebugLevel = false;
	private boolean mSetSearchColumn = false;

	static final private int MAX_COLUMNS = 2;
	public static boolean DEBUG = false;

	/**
	 * Maps search column keys to the SQL expressions spliced into the WHERE clause; only these
	 * keys give a real column.
	 */
	private static final Hashtable
		lColumnNameHashtable = new Hashtable();
	static
	{
		//This is the user visible text vs database name mapping
		lColumnNameHashtable.put("program", "PRG.CONCURRENT_PROGRAM_NAME");
		lColumnNameHashtable.put("user_name", "USR.USER_NAME");
		lColumnNameHashtable.put("session_id", "DBG.SESSION_ID");
		lColumnNameHashtable.put("transaction_id", "DBG.TRANSACTION_ID");
		lColumnNameHashtable.put("meaning", "FL.MEANING");
		lColumnNameHashtable.put("action", "DBG.ACTION");
		lColumnNameHashtable.put("time", "TIME");
		lColumnNameHashtable.put("message", "DBG.MESSAGE");
		lColumnNameHashtable.put("function", "DBG.FUNCTION");
		lColumnNameHashtable.put("elapsed_time", "ELAPSED_TIME");
		lColumnNameHashtable.put("queue_name", "CMQVL.USER_CONCURRENT_QUEUE_NAME");
	}

	public void printList()
	{
		Enumeration enuml = m_list.elements();
		//Let's only print the first few elements.
		if(m_list.isEmpty())
		{
			Logger.systemOutPrintln("Empty List.. Nothing to print");
		}
		else
		{
			Logger.systemOutPrintln("Priniting:5 from size of "+
									m_list.size());
			DebugInfo debugInfo;
			int count=0;
			// Prints at most the first five entries.
			while(enuml.hasMoreElements() && count < 5)
			{
				count++;
				debugInfo = (DebugInfo)enuml.nextElement();
				debugInfo.debugPrint();
			}
		}
	}

	/**
	 * Fills the list with 50 random entries without touching the database, and the connection
	 * argument is never used. Each small value is (int)(Math.random()*10)+1, which gives 1 to 10.
	 */
	public void createDummyList(Connection dbConnection)
	{
		m_list = new Vector<Object>();

		//This dummy code is just to populate the list atributes with dummy values
		for(int i=0; i < 50; i++)
		{
			int idx = (int)(Math.random() * 10.0) + 1;
			String progrName = "Prg" + idx;

			idx = (int)(Math.random() * 10.0) + 1;
			String userName = "Usr" + idx;

			int sessionId = (int)(Math.random() * 10.0) + 1;

			int transactionId = (int)(Math.random() * 10.0) + 1;

			// This gives 10000 to 109999 milliseconds after the epoch.
			idx = (int)(Math.random() * 100000.0) + 10000;
			String timeStamp = new Date(idx).toString();

			idx = (int)(Math.random() * 10.0) + 1;
			String sourceType = "src" + idx;

			idx = (int)(Math.random() * 10.0) + 1;
			String action = "act" + idx;

			idx = (int)(Math.random() * 10.0) + 1;
			String message = "msg" + idx;

			idx = (int)(Math.random() * 10.0) + 1;
			String function = "fctn" + idx;

			idx = (int)(Math.random() * 10.0) + 1;
			int elapsedTime = idx;

			DebugInfo debugInfo
				= new DebugInfo(progrName,
								userName,
								sessionId,
								transactionId,
								timeStamp,
								sourceType,
								action,
								message,
								function,
								elapsedTime);
			m_list.add(debugInfo);
		}
		sortList();
	}

	/**
	 * Loads every session's entries without search filters and prints the first five.
	 */
	public static void main(String args[])
	{
		String url="jdbc:oracle:thin:@dbhost.example:1525:testdb";

		try
		{
			Class.forName("oracle.jdbc.OracleDriver");
		} catch (ClassNotFoundException e)
		{
		}
		Connection con=null;
		try
		{
			con=DriverManager.getConnection(url, "DB_USER", "DB_PASSWORD");
			DebugInfoList debugList = new DebugInfoList("x",38545);
			debugList.retrieveList(con,-1,false);
			debugList.printList();
		} catch (Exception e)
		{
			Logger.print_stack_trace(e);
		}

	}
}
//end DebugInfoList
