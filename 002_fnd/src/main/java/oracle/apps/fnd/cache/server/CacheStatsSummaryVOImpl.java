package oracle.apps.fnd.cache.server;

import java.util.Vector;

import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Number;

/**
 * ViewObject to get and display a summary of Statistics records
 * for a given criteria
 *
 */
public class CacheStatsSummaryVOImpl extends OAViewObjectImpl {

	public static final String RCS_ID = "$Header: CacheStatsSummaryVOImpl.java 120.0 2005/05/07 08:14:30 builder noship $";

    /**
	 * This is the default constructor
	 */
	public CacheStatsSummaryVOImpl() {
	}

	/**
	 * Initializes the VO by setting the values for the bind variables in 
	 * the query clause
	 * @param compId component id for the query filter
	 */
	
	public void initQuery(String compId){
		
		StringBuffer mWhereClause = new StringBuffer(100);
		Vector mVector = new Vector(1);
		Object[] bindArray = null;
		int mBindCount = 0;
		this.setWhereClauseParams(null);
		
		// Same rules as in the display view object. A null or blank compId queries with no filter,
		// and at most 2000 rows are fetched.
		if(compId!=null && !"".equals(compId.trim())){
			Number mCompId = null;
			try{
				mCompId = new Number(compId);
			}catch (Exception e){
				
			}
			mWhereClause.append(" CA_COMP_ID = :");
			mBindCount++;
			mWhereClause.append(mBindCount + 0);
			mVector.addElement(mCompId);
		}

		this.setWhereClause(mWhereClause.toString());
		bindArray = new Object[mBindCount];
		mVector.copyInto(bindArray);
		this.setWhereClauseParams(bindArray);
		this.setMaxFetchSize(2000);
		this.executeQuery();
	}

	/**
	 * Builds one positional bind per element, each bound as a string through String.valueOf. For
	 * the vector [5, 7] the clause is " CA_COMP_ID in (:1,:2)" with binds "5" and "7". Unlike the
	 * other init methods, this one sets no fetch size cap.
	 */
	public void initQuery(Vector vect){
		
		StringBuffer mWhereClause = new StringBuffer(100);
		StringBuffer mWhereClause1 = new StringBuffer(100);
		Vector mBindValues = new Vector();
		this.setWhereClauseParams(null);
		
		// each component id is passed as a bind variable
		if(vect!=null && !vect.isEmpty()){
			mWhereClause1.append(":1");
			mBindValues.addElement(String.valueOf(vect.get(0)));
			for(int i=1;i<vect.size();i++){
				// Placeholders are numbered from 1, so element i binds to :(i+1).
				mWhereClause1.append(",:" + (i + 1));
				mBindValues.addElement(String.valueOf(vect.get(i)));
			}
		}else{
			// no component ids: the list matches no rows
			mWhereClause1.append("NULL");
		}
	
		mWhereClause.append(" CA_COMP_ID in ("+ mWhereClause1 + ")" );

		this.setWhereClause(mWhereClause.toString());
		Object[] bindArray = new Object[mBindValues.size()];
		mBindValues.copyInto(bindArray);
		this.setWhereClauseParams(bindArray);
		this.executeQuery();
	}
	
	/**
	 * The flag is always bound as :1, even when it is null.
	 */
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

		this.setWhereClause(mWhereClause.toString());
		bindArray = new Object[mBindCount];
		mVector.copyInto(bindArray);
		this.setWhereClause(mWhereClause.toString());
		this.setWhereClauseParams(bindArray);
		this.setMaxFetchSize(2000);
		this.executeQuery();
	}
	
	/**
	 * Initializes the VO by setting the values for the bind variables in 
	 * the query clause
	 * @param operation comparison to apply; "GreaterThan" adds the &gt; operator
	 * @param value number of cache hits to compare with
	 */
	public void initQueryWithNumCacheHit(String operation, int value){
		
		StringBuffer mWhereClause = new StringBuffer(100);
		Vector mVector = new Vector(1);
		Object[] bindArray = null;
		int mBindCount = 0;
		this.setWhereClauseParams(null);
		
			mWhereClause.append(" NUM_CACHE_HIT");			
			// The operation name is matched ignoring case. "GreaterThan" yields " NUM_CACHE_HIT >
			// :1", and the int is wrapped in a Number, so a value of 10 binds 10.
			if("GreaterThan".equalsIgnoreCase(operation))
				mWhereClause.append(" >");
			else
				mWhereClause.append(" =");
			mWhereClause.append(" :");
			mBindCount++;
			mWhereClause.append(mBindCount + 0);
			mVector.add(new Number(value));

		// The array is sized from the vector, which holds exactly one value here.
		bindArray = new Object[mVector.size()];
		mVector.copyInto(bindArray);
		this.setWhereClause(mWhereClause.toString());
		this.setWhereClauseParams(bindArray);
		this.setMaxFetchSize(2000);
		this.executeQuery();
	}
	
	/**
	 * Initializes the VO by setting the values for the bind variables in 
	 * the query clause
	 * @param operation comparison to apply; "GreaterThan" adds the &gt; operator
	 * @param value number of cache misses to compare with
	 */
	public void initQueryWithNumCacheMiss(String operation, int value){
		
		StringBuffer mWhereClause = new StringBuffer(100);
		Vector mVector = new Vector(1);
		Object[] bindArray = null;
		int mBindCount = 0;
		this.setWhereClauseParams(null);
		
			mWhereClause.append(" NUM_CACHE_MISS");			
			// Same clause shape as initQueryWithNumCacheHit, applied to NUM_CACHE_MISS.
			if("GreaterThan".equalsIgnoreCase(operation))
				mWhereClause.append(" >");
			else
				mWhereClause.append(" =");
			mWhereClause.append(" :");
			mBindCount++;
			mWhereClause.append(mBindCount + 0);
			mVector.add(new Number(value));

		bindArray = new Object[mVector.size()];
		mVector.copyInto(bindArray);
		this.setWhereClause(mWhereClause.toString());
		this.setWhereClauseParams(bindArray);
		this.setMaxFetchSize(2000);
		this.executeQuery();
	}
	
	/**
	 * Initializes the VO by setting the values for the bind variables in 
	 * the query clause
	 * @param operation comparison to apply; "GreaterThan" adds the &gt; operator
	 * @param value number of invalidations to compare with
	 */
	public void initQueryWithNumInvalidations(String operation, int value){
		
		StringBuffer mWhereClause = new StringBuffer(100);
		Vector mVector = new Vector(1);
		Object[] bindArray = null;
		int mBindCount = 0;
		this.setWhereClauseParams(null);
		
			mWhereClause.append(" NUM_INVALIDATIONS");			
			// Same clause shape as initQueryWithNumCacheHit, applied to NUM_INVALIDATIONS.
			if("GreaterThan".equalsIgnoreCase(operation))
				mWhereClause.append(" >");
			else
				mWhereClause.append(" =");
			mWhereClause.append(" :");
			mBindCount++;
			mWhereClause.append(mBindCount + 0);
			mVector.add(new Number(value));

		bindArray = new Object[mVector.size()];
		mVector.copyInto(bindArray);
		this.setWhereClause(mWhereClause.toString());
		this.setWhereClauseParams(bindArray);
		this.setMaxFetchSize(2000);
		this.executeQuery();
	}
}
