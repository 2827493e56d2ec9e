package oracle.apps.fnd.wf.monitor.server;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.jbo.domain.Date;

// ---------------------------------------------------------------------
// ---    File        : SSMonitorStatusVOImpl.java
// ---    Description : SS Monitor Status View Object Implementation
// ---------------------------------------------------------------------

public class SSMonitorStatusVOImpl extends OAViewObjectImpl
{
  public static final String RCS_ID = 
      "$Header: SSMonitorStatusVOImpl.java 120.3 2005/09/30 01:11:33 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.server");

  /**
   * Positional binds :1 and :2 are filled by where-clause param indexes 0 and 1 in the
   * two-argument initQuery.
   */
  public static final String SINGLE_ITEM_WC = 
  " ITEM_TYPE = :1 and ITEM_KEY = :2 ";
  /**
   * Each fragment ends in spaces so the bind placeholder appended after it stays a separate token.
   */
  public static final String OWNER_ROLE_SIMPLE_WC = 
  " OWNER_ROLE =  ";
  public static final String USER_KEY_WC = 
  " USER_KEY like  ";
  public static final String ITEM_KEY_WC = 
  " ITEM_KEY like  ";
  public static final String FAST_ITEM_TYPE_WC = 
  " ITEM_TYPE =  ";
  public static final String ITEM_TYPE_WC = 
  " DISPLAY_NAME like  ";
  public static final String STAT_IN_PROCESS_WC = 
  " END_DATE is null ";
  public static final String STAT_COMPLETE_WC = 
  " END_DATE is not null ";
  /**
   * Matches open items that have at least one activity in ERROR status that has not ended. This
   * clause uses no binds.
   */
  public static final String STAT_ERROR_WC = 
  " END_DATE is null and (ITEM_KEY, ITEM_TYPE) in  " +
  "(select wias.item_key, wias.item_type from  " +
  "wf_item_activity_statuses wias  " +
  "where wias.item_type = ITEM_TYPE " +
  "and wias.item_key = ITEM_KEY  " +
  "and wias.activity_status = 'ERROR'  " +
  "and wias.end_date is null) ";
  
  public static final String STARTED_LAST_N_DAYS = 
  " BEGIN_DATE >= ";

  /**
   * 86,400,000 ms. Because it is long, daysBack times this is computed in long. For example, 90
   * days gives 7,776,000,000, which is beyond int range.
   */
  public final long ONE_DAY_MILLISECONDS =  24 * 60 * 60 * 1000;


  /**
   * This is the default constructor (do not remove)
   */
  public SSMonitorStatusVOImpl()
  {
  }

  /**
   * Method for initializing search for a given item-type/item-key
   */
  public void initQuery(String strItemType, String strItemKey) {

    /* Clear binds and previous where-clause values.
     */
    setWhereClauseParams(null);
    // Binds and clause are both cleared so values from an earlier search never attach to the new
    // clause.
    setWhereClause(null);

    /* Restrict the VO to the selected item type and key,
     * using bind-vars for WC values.
     */
    setWhereClause(SINGLE_ITEM_WC);
      
    setWhereClauseParam(0, strItemType);
    setWhereClauseParam(1, strItemKey);

    /* Now populate the VO.
     */
    executeQuery();
  }//initQuery


  /**
   * Method for initializing search for a given where clause
   */
  public void initQuery(String p_item_type, 
                       String p_process_from_date, 
                       String p_process_to_date, 
                       String p_item_key) {
  	initQuery(null, 
  	          p_process_to_date, 
  	          null, 
  	          null,
  	          null,
  	          null,
  	          p_item_type, 
  	          p_process_from_date, 
  	          p_item_key,
  	          null);
  }
  
  /**
   * Method for initializing search for the given WHERE clause values
   * and binds.
   */
  public void initQuery(String p_status, 
                       String p_process_from_date, 
                       String p_item_type_display_name, 
                       String p_item_key, 
                       String p_user_key, 
                       String p_end_date, 
                       String p_fast_item_type, 
                       String p_fast_process_from_date, 
                       String p_owner_id,
                       String p_item_type) {

    /* Clear previous where-clause values.
     */
    setWhereClause(null);
    setWhereClauseParams(null);

    /* Construct the where clause dynamically based on the query
     * input values.
     */
    int paramCount = 0;             // How many values are used as binds
    // paramCount numbers the :n placeholders and sizes the bind array, so each bound clause must
    // add exactly one value to vctClauseValues in the same order. With an owner and user key abc
    // given, the result is OWNER_ROLE = :1 and USER_KEY like :2 with values [owner, abc%].
    int clauseCount = 0;            // How many "clauses" in the WC
    StringBuffer sWhereClause = new StringBuffer(500);
    Vector vctClauseValues = new Vector(10);

    
    if ((p_owner_id != null) && (p_owner_id.length()>0)) {
      // The and joiner is added only from the second clause on.
      if (clauseCount>0) sWhereClause.append(" and ");
      
      paramCount++;
      sWhereClause.append(OWNER_ROLE_SIMPLE_WC)
                .append(":" + paramCount + " ");
      clauseCount++;
      vctClauseValues.addElement(p_owner_id);
    }
    
    // Empty or ANY adds no status filter. Status clauses carry no bind, so paramCount is
    // unchanged.
    if ((p_status != null) && (p_status.length()>0) && (!"ANY".equals(p_status))) {
    	if (clauseCount>0) sWhereClause.append(" and ");
    	
    	if (p_status.equals("IN_PROCESS"))
            sWhereClause.append(STAT_IN_PROCESS_WC);
        else if (p_status.equals("COMPLETE"))
        	sWhereClause.append(STAT_COMPLETE_WC);
        else if (p_status.equals("ERROR"))
        	sWhereClause.append(STAT_ERROR_WC);
        
        clauseCount++;
    }
    
    if ((p_user_key != null) && (p_user_key.length()>0)) {
    	if (clauseCount>0) sWhereClause.append(" and ");
    	
    	paramCount++;
        sWhereClause.append(USER_KEY_WC)
                  .append(":" + paramCount + " ");
        clauseCount++;
        // The trailing % makes this a prefix match, so abc finds abc, abc1 and so on.
        vctClauseValues.addElement(p_user_key+"%");
    }
    
    if ((p_item_key != null) && (p_item_key.length()>0)) {
    	if (clauseCount>0) sWhereClause.append(" and ");
    	
    	paramCount++;
        sWhereClause.append(ITEM_KEY_WC)
                  .append(":" + paramCount + " ");
        clauseCount++;
        vctClauseValues.addElement(p_item_key+"%");
    }
    
    // An exact item type takes precedence. The display-name prefix match is used only when it is
    // empty.
    if ((p_item_type != null) && (p_item_type.length()>0)) {
    	if (clauseCount>0) sWhereClause.append(" and ");
    	
    	paramCount++;
        sWhereClause.append(FAST_ITEM_TYPE_WC)
                  .append(":" + paramCount + " ");
        clauseCount++;
        vctClauseValues.addElement(p_item_type);
    }
    else if ((p_item_type_display_name != null) && (p_item_type_display_name.length()>0)) {
    	if (clauseCount>0) sWhereClause.append(" and ");
    	
    	paramCount++;
        sWhereClause.append(ITEM_TYPE_WC)
                  .append(":" + paramCount + " ");
        clauseCount++;
        vctClauseValues.addElement(p_item_type_display_name+"%");
    }
    
    // Empty or ANY_TIME means no start-date filter.
    if ((p_process_from_date != null) && (p_process_from_date.length()>0) && (!"ANY_TIME".equals(p_process_from_date))) {
    	Date clientDate = null;

        if (p_process_from_date.equals("TODAY")){
          clientDate = getClientDate(0);
        }
        else if (p_process_from_date.equals("THIS_WEEK")){
          // Six days back plus today gives a seven-day window, just as LAST_2_WEEKS uses 13 for
          // fourteen days.
          clientDate = getClientDate(6);
        }
        else if (p_process_from_date.equals("LAST_30_DAYS")){
          clientDate = getClientDate(30);
        }
        else if (p_process_from_date.equals("LAST_60_DAYS")){
          clientDate = getClientDate(60);
        }
        else if (p_process_from_date.equals("LAST_90_DAYS")){
          clientDate = getClientDate(90);
        }
        else if (p_process_from_date.equals("LAST_2_WEEKS")){
          clientDate = getClientDate(13);
        }
        if (clientDate != null) {
          if (clauseCount>0) sWhereClause.append(" and ");
          paramCount++;
          sWhereClause.append(STARTED_LAST_N_DAYS)
                    .append(":" + paramCount + " ");
          vctClauseValues.addElement(clientDate);
        }
        
        clauseCount++;
    }

    /* Now set values for the dynamic where-clause and binds.
     */
    setWhereClause(sWhereClause.toString());

    // Bind values are copied in the order the placeholders were numbered. With none, the params
    // stay cleared from the reset above.
    if (paramCount > 0) {
      Object[] bindValues = new Object[paramCount];

      for (int i=0; i<paramCount; i++) {
        bindValues[i] = vctClauseValues.elementAt(i);
      }

      setWhereClauseParams(bindValues);
    }

    /* Now populate the VO.
     */
    executeQuery();
  }


  /**
   * Calculates the client date of "daysBack" number of days from "today".
   *
   * @param daysBack the number of days back from today.
   * @return the oracle.jbo.domain.Date value from "daysBack" number of days 
   *            before "today".
   */
  private Date getClientDate(int daysBack) {
    // Find out what today's date is in the user's time zone.

    OADBTransaction txn = (OADBTransaction)getApplicationModule().getTransaction();

    // The current database time is converted to the user's time zone, so day offsets count back
    // from the user's today.
    java.util.Date d = txn.getOANLSServices().getUserDate(txn.getCurrentDBDate().timestampValue());
    long currentTime = d.getTime();

    long value = currentTime - daysBack * ONE_DAY_MILLISECONDS;
    java.sql.Date clientDateFrom = new java.sql.Date(value);
    return new Date(clientDateFrom);
  }
}
