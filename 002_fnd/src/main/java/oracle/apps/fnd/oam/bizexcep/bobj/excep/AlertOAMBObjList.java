package oracle.apps.fnd.oam.bizexcep.bobj.excep;

import java.sql.SQLException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Locale;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.DateFormatUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/*This Class is Specific to AlertView of BusinessFlow Exceptions
  It overrides createSQL to select the rows from the Fnd_log_unique_exceptions table
 */
public class AlertOAMBObjList extends OAMBObjListGen {
	public static final String RCS_ID = "$Header: AlertOAMBObjList.java 120.0 2005/05/07 10:09:56 appldev noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.bizexcep.bobj.excep");
	
    /**
     * As plain strings the severities sort CRITICAL, ERROR, WARNING, so this default lists
     * critical rows first and the newest first within each severity.
     */
    private static final String DEFAULT_ORDER_BY_CLAUSE= " ORDER BY severity asc, creation_date desc ";
    private String m_orderByClause =  DEFAULT_ORDER_BY_CLAUSE;
    
	public AlertOAMBObjList(String i_trace)
	{
	    super(i_trace);
	}

	protected void setColumnTypes()throws SQLException
	{
	}
	
	/*This Method creates SQL by querying FND_LOG_UNIQUE_EXCEPTIONS joined with
	  FND_LOG_EXCEPTIONS, keeping only the latest log sequence per unique exception.
	  
	  If Filter criteria is set, it is appended to the WHERE Clause as well.
	  
	 * @see oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen#createSQL()
	 */
	protected String createSQL()
	{
				
		// This is the caller's own list, because setFilterCriteria stores it without copying.
		ArrayList alist = m_filter;
		// rank() gives equal log_sequence values the same rank, so rows tied on the highest
		// sequence all pass the seq_rank = 1 test. The alias is quoted, so Oracle keeps its case
		// and the outer filter must quote it too.
		String selectStr=" SELECT unique_exception_id, " +
				  					   "encoded_message, " +
				  					   "english_message, " +
				  					   "status, " +
				  					   " count, " +
				  					   "severity, " +
				  					   "category, " +
				  					   "creation_date, " +
				  					   "log_sequence " + 
				  					" FROM ( SELECT flue.unique_exception_id, " +
				              	   					   "flue.encoded_message, " +
				              	   					   " flue.english_message, " +
				              	   					   "flue.status, " +
				              	   					   "flue.count, " +
				              	   					   "flue.severity, " +
				              	   					   "flue.category, " +
				              	   					   " flue.creation_date, " +
				              	   					   "fle.log_sequence, " + 
				              	   					   " rank () over (PARTITION BY flue.unique_exception_id order by fle.log_sequence desc) \"seq_rank\" " +
				              	   					   " FROM fnd_log_unique_exceptions flue, fnd_log_exceptions fle " +
				              	   					   " WHERE flue.unique_exception_id = fle.unique_exception_id "; 
		/* If Filter Criteria is Set then append it to the Where Clause
		 * of the inner SELECT.
		 */
		if((alist!=null)&&(!alist.isEmpty()))
		{			
		    // The inner WHERE already holds the join, so the filter is joined with AND. It can use
		    // the flue and fle aliases.
		    selectStr +=" AND ";
		    try
		    {
		    	selectStr += BflowExceptionList.createFilterClause(alist);
		    }
			catch(BflowErrorException ex)
			{
			    Logger.println(ex, 1);
			    // If the filter cannot be built, the result is null SQL, not an unfiltered query.
			    return null;
			}
		
		}
		// Close the inner SELECT and keep only the latest log sequence per exception
		selectStr += " ) where \"seq_rank\" = 1 ";
		
		// The outer query sees only the subquery's column names, so the ORDER BY uses them
		// unqualified.
		selectStr=selectStr+" "+getOrderByClause();
		Logger.println("ALRTBOBJ: createSQL() ret: "+selectStr,0);
		return selectStr;
	}

	/**Method name : extractData().
	 * This method creates a BflowException object and populates it from the current row of the ResultSet.
	 * @return the populated BflowException
	 * @throws SQLException
	 */
	public Object extractData() throws SQLException
	{			
		Locale l_locale = getLocale();
		
		
				
		// Positions follow the SELECT list in createSQL, so reordering either side shifts every
		// value read here.
		int cntCol = 1;		
		int l_uniqueExceptionId = m_resultSet.getInt(cntCol++);
		String l_encodedMessage = m_resultSet.getString(cntCol++);
		String l_englishMessage = m_resultSet.getString(cntCol++);
		String l_status = m_resultSet.getString(cntCol++);
		int l_count = m_resultSet.getInt(cntCol++);
		String l_severity = m_resultSet.getString(cntCol++);
		String l_category = m_resultSet.getString(cntCol++);
		// cntCol is not advanced here, so the date and time parts both come from column 8,
		// creation_date, and log_sequence is read from column 9.
		java.sql.Date l_creationDate = m_resultSet.getDate(cntCol);
		Time l_time = m_resultSet.getTime(cntCol++);
		java.util.Date l_dateCreation = null;
		// If either part is null, the creation date stays null.
		if((l_creationDate != null) && (l_time != null))
		    l_dateCreation = DateFormatUtil.formatDate(l_creationDate, l_time);
		int l_sequence = m_resultSet.getInt(cntCol++);
		
		// getLocale returns null, so every row object is built with a null locale.
		BflowException bflowException = new BflowException(l_locale);		
		bflowException.setUniqueExcepId(l_uniqueExceptionId);
		bflowException.setEncodedMessage(l_encodedMessage);
		bflowException.setEnglishMessage(l_englishMessage);
		bflowException.setProcessed(l_status);		
		bflowException.setCount(l_count);
		bflowException.setSeverity(l_severity);
		bflowException.setCategory(l_category);
		bflowException.setCreationDate(l_dateCreation);
		bflowException.setSequence(l_sequence);
		

		
		return bflowException;
		}

	/* * Sorting is delegated to BflowExcepComparator on the current sort attribute.
	 * 
	 * @see oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen#setComparator()
	 */
	protected void setComparator()
	{
		// Sort attributes outside D_MIN..D_MAX fall back to severity in the comparator.
		m_comparator = new BflowExcepComparator(m_sortAttrib);
	}

	/* No locale is resolved here; null is returned.
	*/
	private Locale getLocale()
	{
		return null;
	}
	
	
	/*
	  This method sets order by clause.
	 */
	public String getOrderByClause()
	{
		// The field is rebuilt on every call, so its earlier value is never reused.
		m_orderByClause= " ORDER BY ";
		
		switch(m_sortAttrib)
		{
		case BflowExcepConstants.D_CREATION_DATE:
			m_orderByClause+="creation_date";
			break;
		case BflowExcepConstants.D_SEVERITY:
			m_orderByClause+="severity";
			break;
		case BflowExcepConstants.D_MSG:
			m_orderByClause+="english_message";
			break;
		case BflowExcepConstants.D_CATEGORY:
			m_orderByClause+="category";
			break;
		case BflowExcepConstants.D_COUNT:
			m_orderByClause+="count";
			break;
		// Unlisted attributes, such as D_ID or D_UNIQUE_EXCEP_ID, get the fixed two-key default
		// and ignore m_sortOrder.
		default:
			//The Default Order By CLause is ORDER BY severity asc, creation_date desc
			m_orderByClause=DEFAULT_ORDER_BY_CLAUSE;
			return m_orderByClause;
		}
		// true sorts ascending. For example, D_COUNT with false gives " ORDER BY count DESC".
		if(m_sortOrder)
		    m_orderByClause+=" ASC";
		else
		    m_orderByClause+=" DESC";
		
		return m_orderByClause;
	}
	

	  public void setFilterCriteria(ArrayList alist) {
		m_filter = alist;
	}
	  public ArrayList getFilterCriteria() {
		return m_filter;
	}
}
