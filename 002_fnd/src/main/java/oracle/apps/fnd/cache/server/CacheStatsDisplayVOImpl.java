/*
 * Filters the statistics display query either by component id or by stat-enabled flag. Each method
 * builds a where clause with one positional bind :1 and runs the query with at most 2000 fetched
 * rows, clearing earlier bind values first so they do not carry over.
 */
package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * ViewObject to get and display Statistics details of entities for a given criteria
 *
 */
public class CacheStatsDisplayVOImpl extends OAViewObjectImpl {

	public static final String RCS_ID = "$Header: CacheStatsDisplayVOImpl.java 120.0 2005/05/07 08:14:22 builder noship $";
	

    /**
	 * This is the default constructor
	 */
	public CacheStatsDisplayVOImpl() {
	}
	
	public void initQuery(String compId){
		
		StringBuffer mWhereClause = new StringBuffer(100);
		Vector mVector = new Vector(1);
		Object[] bindArray = null;
		int mBindCount = 0;
		this.setWhereClauseParams(null);
		
		if(compId!=null && !"".equals(compId.trim())){
			Number mCompId = null;
			try{
				// A compId that does not parse leaves mCompId null, and that null is still bound
				// to :1.
				mCompId = new Number(compId);
			}catch (Exception e){
				
			}
			mWhereClause.append(" CA_COMP_ID = :");
			mBindCount++;
			// mBindCount is 1 at this point, so the clause reads CA_COMP_ID = :1.
			mWhereClause.append(mBindCount + 0);
			mVector.addElement(mCompId);
		}

		// When compId is null or blank, the clause is an empty string and the bind array has
		// length zero.
		this.setWhereClause(mWhereClause.toString());
		bindArray = new Object[mBindCount];
		mVector.copyInto(bindArray);
		this.setWhereClauseParams(bindArray);
		this.setMaxFetchSize(2000);
		this.executeQuery();
	}
	
	public void initQueryWithStatEnabledFlag(String flag){
		
		StringBuffer mWhereClause = new StringBuffer(100);
		Vector mVector = new Vector(1);
		Object[] bindArray = null;
		int mBindCount = 0;
		this.setWhereClauseParams(null);
		
		mWhereClause.append(" STAT_ENABLED_FLAG = :");
		mBindCount++;
		mWhereClause.append(mBindCount + 0);
		mVector.addElement(flag);

		bindArray = new Object[mBindCount];
		mVector.copyInto(bindArray);
		this.setWhereClause(mWhereClause.toString());
		this.setWhereClauseParams(bindArray);
		this.setMaxFetchSize(2000);
		this.executeQuery();
	}	
}
