/*
 * Builds and runs the workflow monitor search: request parameters become a SQL where clause with
 * positional binds on a monitor view object. The page-context constructor copies the search
 * parameters and the user's admin flag into instance fields. executeSearchQuery then checks admin
 * criteria, resolves the owner role, and picks the view object and any role-based predicate.
 * executeQuery then joins the static fragments below with " and ", collects one bind value per
 * ":n" placeholder, and runs the query. These steps share state only through the fields, so they
 * must run in this order, and searchVO must be set before executeQuery.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.jbo.domain.Date;

public class WFSearchManager
{
    public static final String RCS_ID=
      "$Header: WFSearchManager.java 120.5.12020000.3 2013/10/08 17:26:56 jdoe ship $";
    /**
     * recordClassVersion registers the header string when the class loads; keeping its result in a
     * static final field makes the call run during static initialization.
     */
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui" );

    /**
     * Total number of milliseconds in one day
     */
    public static final long ONE_DAY_MILLISECONDS = 1000 * 60 * 60 * 24;

    // Where clause fragments

    public static final String OWNER_ROLE_SIMPLE_WC =
        " OWNER_ROLE = ";

    /**
     * This and STAT_COMPLETE_WC take no bind value, so they raise the condition count but not the
     * bind index.
     */
    public static final String STAT_IN_PROCESS_WC =
        " END_DATE is null ";

    public static final String STAT_COMPLETE_WC =
        " END_DATE is not null ";

    /**
     * Matches open processes that have an unfinished activity in ERROR status. The subquery is
     * closed here, so it is used when no start period is chosen.
     */
    public static final String STAT_ERROR_WC =
        " END_DATE is null and " +
        " (ITEM_KEY, ITEM_TYPE) in " +
            "(select wias.item_key, wias.item_type " +
             "from  wf_item_activity_statuses wias " +
             "where wias.item_type = ITEM_TYPE " +
             "and wias.item_key = ITEM_KEY " +
             "and wias.activity_status = 'ERROR' " +
             "and wias.end_date is null)" +
         " ";

    /**
     * Left open after "begin_date >= ". executeQuery appends " :n ) ", binding a cutoff date and
     * closing the subquery, so only errors that began on or after that date count.
     */
    public static final String STAT_ERROR_DATE_WC =
        " END_DATE is null and " +
        " (ITEM_KEY, ITEM_TYPE) in " +
            "(select wias.item_key, wias.item_type " +
             "from  wf_item_activity_statuses wias " +
             "where wias.item_type = ITEM_TYPE " +
             "and wias.item_key = ITEM_KEY " +
             "and wias.activity_status = 'ERROR' " +
             "and wias.end_date is null " +
             "and wias.begin_date >= " ;

    public static final String USER_KEY_WC =
        " USER_KEY like ";

    public static final String ITEM_KEY_WC =
        " ITEM_KEY like ";

    public static final String FAST_ITEM_TYPE_WC =
        " ITEM_TYPE = ";

    /**
     * Opens an UPPER( call that the caller closes with " )" after the bind. The bound value, plus
     * a trailing %, is upper-cased before the prefix match on ITEM_TYPE.
     */
    public static final String ITEM_TYPE_INT_WC =
        " ITEM_TYPE like UPPER(";

    public static final String ITEM_TYPE_WC =
        " DISPLAY_NAME like ";

    public static final String STARTED_LAST_N_DAYS =
        " BEGIN_DATE >= ";

    /**
     * Matches items with a finished COMPLETE activity. Needs no bind, so it is used as-is when no
     * start period is chosen.
     */
    public static final String COMPLETE_ACTIVITY_STATUS_WC =
        " (ITEM_KEY, ITEM_TYPE) in " +
            "(select wias.item_key, wias.item_type " +
             "from  wf_item_activity_statuses wias " +
             "where wias.item_type = ITEM_TYPE " +
             "and wias.item_key = ITEM_KEY " +
             "and wias.activity_status = 'COMPLETE' " +
             "and wias.end_date is not null)" +
         " ";

    /**
     * Ends at "activity_status = ". The caller appends the status bind and the closing
     * parenthesis.
     */
    public static final String INCOMPLETE_ACTIVITY_STATUS_WC =
        " (ITEM_KEY, ITEM_TYPE) in " +
            "(select wias.item_key, wias.item_type " +
             "from  wf_item_activity_statuses wias " +
             "where wias.item_type = ITEM_TYPE " +
             "and wias.item_key = ITEM_KEY " +
             "and wias.end_date is null  " +
             "and wias.activity_status = " ;

    /**
     * Date variant of the COMPLETE activity filter. The caller appends the cutoff-date bind and ")
     * ".
     */
    public static final String COMPLETE_ACT_STATUS_DATE_WC =
        " (ITEM_KEY, ITEM_TYPE) in " +
            "(select wias.item_key, wias.item_type " +
             "from  wf_item_activity_statuses wias " +
             "where wias.item_type = ITEM_TYPE " +
             "and wias.item_key = ITEM_KEY " +
             "and wias.activity_status = 'COMPLETE' " +
             "and wias.end_date is not null " +
             "and wias.begin_date >= ";

    /**
     * First half of the dated non-COMPLETE activity filter. The status bind goes between this and
     * INCOMPLETE_ACT_STATUS_DATE_WC2, then the date bind and ") " follow.
     */
    public static final String INCOMPLETE_ACT_STATUS_DATE_WC1 =
        " (ITEM_KEY, ITEM_TYPE) in " +
            "(select wias.item_key, wias.item_type " +
             "from  wf_item_activity_statuses wias " +
             "where wias.item_type = ITEM_TYPE " +
             "and wias.item_key = ITEM_KEY " +
             "and wias.activity_status = ";

    public static final String INCOMPLETE_ACT_STATUS_DATE_WC2 =
             " and wias.end_date is null " +
             "and wias.begin_date >= ";

    /**
     * Open processes with an unfinished activity that began on or before the bound cutoff.
     * Example: daysNoProgress "5" binds now minus 5 days, so only activities idle at least that
     * long match.
     */
    public static final String DAYS_PROGRESS_WC =
        " END_DATE is null and " +
        " (ITEM_KEY, ITEM_TYPE) in " +
            "(select wias.item_key, wias.item_type " +
             "from  wf_item_activity_statuses wias " +
             " where wias.item_type = ITEM_TYPE " +
             "and wias.item_key = ITEM_KEY " +
             " and wias.end_date is null " +
             " and wias.begin_date <= " ;

    /**
     * Matches items with an unfinished NOTIFIED activity whose notification group has a recipient
     * role equal to the trailing bind. The notification must also carry a message attribute of
     * subtype RESPOND. The subquery reaches the outer row through the QRSLT alias.
     */
    public static final String WAITING_FOR_RESPONSE_WC =
        " (ITEM_KEY, ITEM_TYPE) in" +
            "(select wias.item_key, wias.item_type " +
             " from wf_item_activity_statuses wias, " +
                  " wf_notifications wn" +
                 " where wias.item_type = ITEM_TYPE " +
                   "and wias.item_key = QRSLT.ITEM_KEY " +
                   " and wias.end_date is null" +
                   " and wias.activity_status = 'NOTIFIED' " +
                   " and exists ( select 1 from wf_notification_attributes wna, " +
                       " wf_message_attributes m, " +
                       "wf_notifications wn2" +
                   " where wn2.notification_id = wn.notification_id " +
                   " and wn2.notification_id = wna.notification_id" +
                   " and wn2.message_name = m.message_name " +
                   " and wn2.message_type = m.message_type" +
                   " and wna.name = m.name" +
                   " and m.subtype = 'RESPOND' ) " +
                   " and wias.notification_id = wn.group_id" +
                   " and wn.recipient_role = ";

    /**
     * Default view object name. getPredicate switches to the super user name when an ORG_PREDICATE
     * is present; executeSearchQuery looks the chosen name up in the application module.
     */
    public static final String MONITOR_ADMIN_VO_NAME = "MonitorWorkflowsVO";
    public static final String MONITOR_SUPER_USER_VO_NAME = "SuperUserMonitorWorkflowsVO";

    // select list fields
    String processStatus = "";
    /**
     * These start as "" with the no-arg constructor. The page-context constructor replaces them
     * with getParameter results, which may be null, so every use checks for both null and empty.
     */
    String started = "";
    String typeDisplay = "";
    String itemKey = "";
    String userKey = "";
    String startedBy = "";
    String activityStatus = "";
    String respondent = "";
    String daysNoProgress = "";

    // other fields
    String typeInternal = "";
    String startedByInternal = "";
    String respondentInternal = "";
    String typeInternalDisplay = "";

    String userName = "";
    /**
     * Holds "Y" for monitor administrators; it is only ever compared with "Y".
     */
    String userIsAdmin = "";
    String origSystem = "";
    String origSystemId = "";
    /**
     * Stays null for admins; getSystemInfo sets it to the user name for non-admins, and
     * executeQuery then filters on it unless the user is RBAC.
     */
    String ownerRole = null;
    /**
     * Set by getPredicate; executeQuery adds it only for RBAC users.
     */
    String finalPredicate = null;
    String searchWhereClause = null;
    String searchVOName = null;
    /**
     * Found by executeSearchQuery from searchVOName; executeQuery dereferences it without a null
     * check.
     */
    OAViewObject searchVO = null;

    public WFSearchManager() {
         super();
    }

    /**
    * Grab the true value of the parameters.
    *
    * @param pageContext page context
    */
    public WFSearchManager(OAPageContext pageContext) {

        // select list fields
        this.processStatus = pageContext.getParameter("WfProcessStatus");
        this.started = pageContext.getParameter("WfProcessStartList");
        this.typeDisplay = pageContext.getParameter("WfItemTypeDisplayName");
        this.itemKey = pageContext.getParameter("WfProcessItemKey");
        this.userKey = pageContext.getParameter("WfProcessUserKey");
        this.startedBy = pageContext.getParameter("WfOwnerRole");
        this.activityStatus = pageContext.getParameter("WfActivityStatusDisplay");
        // respondent is read from the RespondentInternal parameter, the internal role name that
        // WAITING_FOR_RESPONSE_WC compares with recipient_role.
        this.respondent = pageContext.getParameter("RespondentInternal");
        this.daysNoProgress = pageContext.getParameter("WfActivityProgressDays");

        // other fields
        this.typeInternal = pageContext.getParameter("WfItemTypeName");
        this.startedByInternal = pageContext.getParameter("StartedByInternal");
        this.respondentInternal = pageContext.getParameter("RespondentInternal");
        this.typeInternalDisplay = pageContext.getParameter("WfItemTypeName2");

        this.userName = pageContext.getUserName();
        // Checked against the signed-in user name now, before any search method runs.
        this.userIsAdmin = WFUIUtils.isMonitorAdminRole(pageContext, this.userName);

    }

    public void executeQuery(OAPageContext pageContext) {
        //clear VO
        searchVO.setWhereClause(null);
        searchVO.setWhereClauseParams(null);
        StringBuffer searchWhereClauseSB = new StringBuffer(500);
        Vector whereClausebindingVect = new Vector(10);
        Object whereClauseObj[] = null;
        // whereClauseIndex numbers the ":n" binds and always equals the number of values added to
        // the vector; whereClauseCnt counts conditions only to decide when " and " is needed. They
        // differ because some fragments have no bind and the dated non-COMPLETE activity filter
        // has two.
        int whereClauseIndex = 0;     //this is used for the bind variables count
        int whereClauseCnt = 0;

        // The role-based predicate goes first and only for RBAC users. It is raw SQL with no
        // binds, so it uses no bind index.
        if( (finalPredicate!= null) && (MonitorUtils.isRBACUser(pageContext)) ) {
            searchWhereClauseSB.append(finalPredicate);
            whereClauseCnt++;
        } //if
         MonitorUtils.WFlog("!@#$finalpred => " + finalPredicate);

         // Owner filtering uses the forced ownerRole for non-RBAC users that have one; otherwise,
         // RBAC users included, it falls back to the Started By value.
         if(( ownerRole != null) && (ownerRole.length() > 0)
            && ! (MonitorUtils.isRBACUser(pageContext))  ) {
            MonitorUtils.WFlog("!@#$OWNER ROLE-" + ownerRole);
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            ++whereClauseIndex;
            searchWhereClauseSB.append(OWNER_ROLE_SIMPLE_WC).append(" :" + whereClauseIndex + " ");
            whereClauseCnt++;
            whereClausebindingVect.addElement(ownerRole);
         }
         else  if ( (startedBy != null) && (startedBy.length() > 0) ) {
             MonitorUtils.WFlog("!@#$startedBY" + startedBy);
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            ++whereClauseIndex;
            searchWhereClauseSB.append(OWNER_ROLE_SIMPLE_WC).append(" :" + whereClauseIndex + " ");
            whereClauseCnt++;
            whereClausebindingVect.addElement(startedBy);
        }

        // "ANY" or an empty status adds no status condition.
        if ( (processStatus != null) && (processStatus.length() > 0) && (!"ANY".equals(processStatus)) ) {
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            if (processStatus.equals("IN_PROCESS")) {
                searchWhereClauseSB.append(STAT_IN_PROCESS_WC);
            }
            else if (processStatus.equals("COMPLETE")) {
                searchWhereClauseSB.append(STAT_COMPLETE_WC);
            }
            else if (processStatus.equals("ERROR")) {
                // With no start period, or ANY_TIME, the closed error fragment needs no bind.
                // Otherwise error activities are also limited to the period's cutoff date.
                if ((started == null) || (started.length() == 0) || ("ANY_TIME".equals(started)) ){
                    searchWhereClauseSB.append(STAT_ERROR_WC);
                }
                else {
                    ++whereClauseIndex;
                    searchWhereClauseSB.append(STAT_ERROR_DATE_WC).
                                        append(" :" + whereClauseIndex + " ) ");
                    whereClausebindingVect.addElement(getClientDate(getDaysToSubtract(started)));
                }
            }
            whereClauseCnt++;
        } //if

        if ( (userKey != null) && (userKey.length()>0) ) {
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            ++whereClauseIndex;
            searchWhereClauseSB.append(USER_KEY_WC).append(" :" + whereClauseIndex + " ");
            whereClauseCnt++;
            // Example: "AB" binds "AB%". Any % or _ typed by the user also acts as a LIKE
            // wildcard.
            whereClausebindingVect.addElement(userKey+"%"); // prefix match
        } //if

        if ( (itemKey != null) && (itemKey.length()>0) ) {
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            ++whereClauseIndex;
            searchWhereClauseSB.append(ITEM_KEY_WC).append(" :" + whereClauseIndex + " ");

            whereClauseCnt++;
            whereClausebindingVect.addElement(itemKey+"%"); // prefix match
        } //if

        // implemented as a bind variable
        if ( (typeInternal != null) && (typeInternal.length()>0) ) {  // internal name
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            ++whereClauseIndex;
            searchWhereClauseSB.append(FAST_ITEM_TYPE_WC).append(" :" + whereClauseIndex + " ");

            whereClauseCnt++;
            whereClausebindingVect.addElement(typeInternal);
        }
        else if ( (typeInternalDisplay != null) && (typeInternalDisplay.length()>0) ) {
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            ++whereClauseIndex;
            searchWhereClauseSB.append(ITEM_TYPE_INT_WC).append(" :" + whereClauseIndex + " )");

            whereClauseCnt++;
            whereClausebindingVect.addElement(typeInternalDisplay+"%");
        }
        else if ( (typeDisplay != null) && (typeDisplay.length()>0) ) { // display name
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            ++whereClauseIndex;
            searchWhereClauseSB.append(ITEM_TYPE_WC).append(" :" + whereClauseIndex + " ");
            whereClauseCnt++;
            whereClausebindingVect.addElement(typeDisplay+"%");
        } //if

        // Independently of the status and activity filters above, a chosen period also limits the
        // process BEGIN_DATE to the cutoff.
        if ( (started!=null) && (started.length() > 0) && (!"ANY_TIME".equals(started)) ){
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            ++whereClauseIndex;
            searchWhereClauseSB.append(STARTED_LAST_N_DAYS).append(" :" + whereClauseIndex + " ");
            whereClausebindingVect.addElement(getClientDate(getDaysToSubtract(started)));
            whereClauseCnt++;
        } //if


        if ( (activityStatus != null) && (activityStatus.length() > 0) &&
             (! ("ANY").equals(activityStatus) ) ) {
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            // No period chosen: the undated activity fragments are used, and COMPLETE needs no
            // bind.
            if ( (started==null) || (started.length() == 0) ||
                  ("ANY_TIME".equals(started)) || ("".equals(started)) ) {
                if (("COMPLETE").equals(activityStatus)){
                    searchWhereClauseSB.append(COMPLETE_ACTIVITY_STATUS_WC);
                } else {
                    ++whereClauseIndex;
                    searchWhereClauseSB.append(INCOMPLETE_ACTIVITY_STATUS_WC).append(" :" + whereClauseIndex + " ) ");
                    whereClausebindingVect.addElement(activityStatus);
                }
            }
            else {

                if (("COMPLETE").equals(activityStatus)){
                    searchWhereClauseSB.append(COMPLETE_ACT_STATUS_DATE_WC);
                } else {
                    ++whereClauseIndex;
                    searchWhereClauseSB.append(INCOMPLETE_ACT_STATUS_DATE_WC1).
                          append(" :" + whereClauseIndex + " ").append(
                          INCOMPLETE_ACT_STATUS_DATE_WC2);
                    whereClausebindingVect.addElement(activityStatus);
                }
                // Shared by both dated branches: binds the period cutoff and closes the subquery
                // opened by either fragment.
                ++whereClauseIndex;
                searchWhereClauseSB.append(" :" + whereClauseIndex + " ) ");
                whereClausebindingVect.addElement(getClientDate(getDaysToSubtract(started)));
            }
            whereClauseCnt++;
        } //if

        if (  ((daysNoProgress!=null) && (daysNoProgress.length()>0)) ) {
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            ++whereClauseIndex;
            searchWhereClauseSB.append(DAYS_PROGRESS_WC).append(" :" + whereClauseIndex + " ) ");
            // daysNoProgress is parsed as an integer, so a non-numeric value throws
            // NumberFormatException before the query runs.
            whereClausebindingVect.addElement(getClientDate(new Integer(daysNoProgress)));
            whereClauseCnt++;
        } //if

        if ( (respondent!=null) && (respondent.length()>0) ) {
            if (whereClauseCnt > 0) {
                searchWhereClauseSB.append(" and ");
            }
            ++whereClauseIndex;
            // implemented this as a where clause fragment
            searchWhereClauseSB.append(WAITING_FOR_RESPONSE_WC).append(" :" + whereClauseIndex + " ) ");
            whereClausebindingVect.addElement(respondent);
            whereClauseCnt++;
        } //if

        searchVO.setWhereClause(searchWhereClauseSB.toString());
         MonitorUtils.WFlog("!@#$WHER Clause => " + searchWhereClauseSB.toString());
        // need to set the bind variables
        if (whereClauseIndex > 0) {
            whereClauseObj = new Object[whereClauseIndex];
            for (int i=0; i<whereClauseIndex; i++) {
                whereClauseObj[i] = whereClausebindingVect.elementAt(i);
            }
            searchVO.setWhereClauseParams(whereClauseObj);
        }
        searchVO.executeQuery();
    }



    /**
     * Retrieves the current date from the database and takes off the input number of days
     * @param days
     * @return date
     **/
    private Date getClientDate(int days) {
        // Get the current date
        OADBTransaction txn = (OADBTransaction)this.searchVO.
            getApplicationModule().getTransaction();

        // The database's current time is converted to the user's date through NLS services, then
        // whole days of milliseconds are subtracted. Example: days 6 subtracts 518,400,000 ms from
        // that moment.
        long time = (txn.getOANLSServices().
           getUserDate(txn.getCurrentDBDate().timestampValue())).getTime() - (days*ONE_DAY_MILLISECONDS);
        java.sql.Date dbd = new java.sql.Date(time);
          return new Date(dbd);
    }

    /**
     * returns the number of days to subtract. Each input represents the
     * number of days to keep including today.
     */
    private int getDaysToSubtract(String date) {

        int daysToSubtract = 0;
        // Each period counts today, so a 7-day week subtracts 6 days. TODAY and any unrecognized
        // code give 0, a cutoff of the current moment.
        if ("TODAY".equals(date)) daysToSubtract = 0;
        else if ("THIS_WEEK".equals(date)) daysToSubtract = 6;
        else if ("LAST_2_WEEKS".equals(date)) daysToSubtract = 13;
        else if ("LAST_30_DAYS".equals(date)) daysToSubtract = 29;
        else if ("LAST_60_DAYS".equals(date)) daysToSubtract = 59;
        else if ("LAST_90_DAYS".equals(date)) daysToSubtract = 89;
        return daysToSubtract;
    }

    // An admin search with ANY time, no type and no owner is rejected
    // with a message telling which further criteria to give.
    private void testMonitorSearchCriteria(OAPageContext pageContext ) {
        // Only an exact "ANY_TIME" value triggers the check; a null period does not. Only the
        // internal type fields and Started By count as narrowing, not the type display name.
        if ("ANY_TIME".equals(started) && ("Y".equals(this.userIsAdmin)) &&
            ((startedBy == null) || ("".equals(startedBy))  ) &&
            ((typeInternalDisplay == null) || ("".equals(typeInternalDisplay))  ) &&
            ((typeInternal == null) || ("".equals(typeInternal))  )  ) {
            String msg = "";
            // The message key depends on what else was given. Status ERROR gets the error tip.
            // With no activity status (null or ANY), no respondent and no days-without-progress,
            // the search counts as invalid; otherwise the activity tip is used.
            if ( "ERROR".equals(processStatus)) {
                msg = "WF_MON_ERROR_ADV_SEARCH_TIP";
            } else if ( ( ("ANY".equals(activityStatus)) || (activityStatus == null) )  &&
                        ( (respondent== null) || ( (respondent!=null) && (respondent.length()<= 0 ) ) ) &&
                        ( (daysNoProgress== null) || ( (daysNoProgress!=null) && (daysNoProgress.length()<= 0 ) ) ) ) {
                msg = "WF_MON_INVALID_ADV_SEARCH";
            } else msg = "WF_MON_ACTIVITY_ADV_SEARCH_TIP";
            throw new OAException("FND",msg);
        }
    }

	// fetches the originating system and originating system id of the searched owner role
	private void	 getSystemInfo(OAPageContext pageContext) {
		   int indx;
		   if ("Y".equals(this.userIsAdmin) ){
		     if ( (this.startedBy != null) && (this.startedBy.length() > 0) ){
		       // A value such as "PER:123" is split at the first colon into origSystem "PER" and
		       // origSystemId "123". Without a colon, WFUIUtils.getOrigSysInfo supplies both,
		       // element 0 as the system and element 1 as the id.
		       indx = this.startedBy.indexOf(':');  // try to extract originating system and sys id
		       if (indx != -1) {
		                   this.origSystem =  this.startedBy.substring(0, indx);
		                   this.origSystemId = this.startedBy.substring(indx+1);
		       }
		       else {
			      Vector origInfo = WFUIUtils.getOrigSysInfo(pageContext, this.startedBy);
			      this.origSystem = (String)origInfo.elementAt(0);
			      this.origSystemId = (String)origInfo.elementAt(1);
		       } // else
		     } // if startedBy
		   } // if is admin
		   else {
			   this.ownerRole = this.userName;    // non-admins can only see their own processes
			   // Same split as for admins, applied to the user's own name.
			   indx = this.ownerRole.indexOf(':');
		       if (indx != -1){
		           this.origSystem =  this.ownerRole.substring(0, indx);
		           this.origSystemId = this.ownerRole.substring(indx+1);
		       }
		       else {
                           Vector origInfo = WFUIUtils.getOrigSysInfo(pageContext, this.ownerRole);
			   this.origSystem = (String)origInfo.elementAt(0);
			   this.origSystemId = (String)origInfo.elementAt(1);
		       }
		   } // else
		}

	// built the predicate for all users including Role Based Access (RBAC) users.
	// populates finalpredicate
	 private void	 getPredicate(OAPageContext pageContext) {
		   String          predicate, roleBasedAccessPredicate;
		   predicate = MonitorUtils.getPredicate( pageContext, "ITEM_PREDICATE");
		   roleBasedAccessPredicate = MonitorUtils.getPredicate( pageContext, "ORG_PREDICATE");


		   // The string "(1=2)", null and blank are all treated as no predicate; the string check
		   // runs first, so it cannot fail on null.
		   if ( ( ("(1=2)").equals(roleBasedAccessPredicate)) || (roleBasedAccessPredicate==null) || (( roleBasedAccessPredicate.trim().length() )<=0) ) {
		        //Just set the predicate to ITEM_PREDICATE
		        //from the user's Role Based Access Row.
		        this.searchVOName = this.MONITOR_ADMIN_VO_NAME;
		        if ( ( ("(1=2)").equals(predicate)) || (predicate==null) || ( (predicate.trim().length() )<=0) ) {
		            //Admin
		        } else {
		 	    //Queries processes non superuser RBAC belong to
		            finalPredicate = predicate;
		        }
		    } else { //It is a super user then. Use SuperUser VO

		        this.searchVOName = this.MONITOR_SUPER_USER_VO_NAME;

		        // Outcomes: both absent leaves finalPredicate unchanged on the admin view object.
		        // Only ITEM_PREDICATE "P" gives "P" on the admin view object. Only ORG_PREDICATE
		        // "O" gives "O" on the super user view object. Both give "P AND O" on the super
		        // user view object.
		        if ( ( ("(1=2)").equals(predicate)) || (predicate==null) || ( (predicate.trim().length() )<=0) ) {
		           //Super user
		           finalPredicate = roleBasedAccessPredicate;
		        }  else {
		            //SuperUser and ITEM_PREDICATE both
		            finalPredicate = predicate + " AND " + roleBasedAccessPredicate;
		        }
		        }
	}

	public void executeSearchQuery(OAPageContext pageContext, OAWebBean webBean){
         // The check runs first, so a rejected search throws before any field or view object
         // changes.
         testMonitorSearchCriteria(pageContext);
		 getSystemInfo(pageContext);
		 // Reset to the admin view object on every search; for non-admins getPredicate may then
		 // switch it.
		 this.searchVOName = this.MONITOR_ADMIN_VO_NAME;  //string  MonitorWorkflowsVO for admin
		 // non-admins get the predicate from their role based access
		 // settings, which may also switch the VO
		if(!"Y".equals(this.userIsAdmin)) {
			getPredicate(pageContext);
		   MonitorUtils.WFlog("!@#$INSIDE NOT ADMIN IF");
		}else {
		   // Admins never get a role-based predicate, even one left from an earlier search.
		   finalPredicate = null;
	        }
		// The chosen view object name is stored in the transaction under "VOType" before the query
		// runs.
		pageContext.putTransactionValue("VOType",this.searchVOName);
		this.searchVO = (OAViewObject)pageContext.getApplicationModule(webBean).findViewObject(this.searchVOName);
		executeQuery(pageContext);
	}
}
