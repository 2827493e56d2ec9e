/*
 * Holds a list of FrmSession rows, one per open form session, read from login, responsibility and
 * form tables joined to per-instance session and statistics views. A caller fills the list with
 * one of the retrieveList overloads. Each picks a SQL text from getSql and then binds the process
 * id and an optional LIKE pattern at the positions getSql chose; the six-argument overload runs
 * the query and maps each row. Reading through getList sorts the list first by the attribute and
 * order last accepted by setSort, so the sort settings and the list contents are shared by every
 * reader.
 */
package oracle.apps.fnd.oam.bobj.activity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import oracle.apps.fnd.oam.bobj.util.SQLExceptionFormat;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;

public class FrmSessionList {
    public static final String RCS_ID="$Header: FrmSessionList.java 120.3.12020000.2 2016/07/18 14:10:27 jdoe ship $";
    /**
     * Filled only by retrieveList and reordered only by sortList; its elements are FrmSession
     * objects.
     */
    private ArrayList m_list;
    private String m_appsName;
    /**
     * Set only through setUpdateTime; nothing here derives it from the query, and it starts empty.
     */
    private String mUpdateTime="";
    /**
     * Sort settings used by every getList call; they start as COL_LRS with order false and change
     * only through setSort.
     */
    private int m_sortAttrib = FrmSession.COL_LRS;
    private boolean m_sortOrder = false;

    /**
     * Leaves m_appsName null; the other constructor records it for getAppsName.
     */
    public FrmSessionList()
    {
        m_list = new ArrayList();
    }

    public FrmSessionList(String appsName)
    {
        mUpdateTime="";
        m_appsName = appsName;
        m_list = new ArrayList();
    }

    /**
     * Does not sort, so right after retrieveList the indexes follow query order until getList or
     * sortList runs; an index outside 0 to size() - 1 throws IndexOutOfBoundsException.
     */
    public FrmSession get(int i)
    {
        return (FrmSession)m_list.get(i);        
    }

    /**
     * Sorts before returning and hands back the internal list itself, so changes a caller makes
     * reach this object until the next sort replaces the list.
     */
    public ArrayList getList()
    {
        sortList();    
        return m_list;
    }

    public void setUpdateTime(String updateTime)
    {
        mUpdateTime = updateTime;
    }

    public String getUpdateTime()
    {
        return mUpdateTime;
    }

    public String getAppsName()
    {
        return m_appsName;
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
     * Lists every open session, or only those whose process equals processId when processId is non-null.
     */
    public void retrieveList(Connection connection, String processId)
        throws FrmSessionException, SQLException
    {
        // The -1 column and the null filter and match mode mean no LIKE clause is added, and only
        // the process id, when present, is bound at position 1.
        String sql = getSql(processId);
        retrieveList(sql, connection, processId, -1, null, null);
    }

    /**
     * Adds a LIKE filter on one column: column picks it (1 user, 2 responsibility, 3 application,
     * anything else form name), filterText is the text and matchMode the match mode. The filter applies only when
     * both filterText and matchMode are non-null.
     */
    public void retrieveList(Connection connection, String processId, int column,
                             String filterText, String matchMode)
        throws FrmSessionException, SQLException
    {
        // The same four values build the SQL and drive the binds, which keeps each placeholder and
        // its bound value in step.
        String sql = getSql(processId, column, filterText, matchMode);
        retrieveList(sql, connection, processId, column, filterText, matchMode);
    }

    /**
     * sql is the finished SQL, and the other arguments must be the ones used to build it, because
     * the bind positions here mirror the placeholders getSql added. Any previous contents are
     * discarded first.
     */
    public void retrieveList(String sql, Connection connection, String processId, int column,
                             String filterText, String matchMode)
        throws FrmSessionException, SQLException
    {
        // The list is emptied before the try, so repeated calls replace rather than append, and a
        // failing query leaves the list empty.
        if(!m_list.isEmpty())
            m_list.clear();
        PreparedStatement preparedstatement = null;
        ResultSet resultset = null;
        
        try
        {                  
            preparedstatement = connection.prepareStatement(sql); 
            
            // Next free placeholder number; it mirrors the bindIndex that getSql used when it
            // appended the LIKE clause.
            int bindIndex = 1;
            if(processId != null)
            {
                // The process filter is placeholder 1 in both getSql versions, so it is bound
                // first.
                preparedstatement.setString(1, processId);
                bindIndex++;
            }
            
            // Must test the same condition getSql used to append the LIKE clause, so that the
            // statement and its bound values agree.
            if(filterText != null && matchMode != null)
            {
                String pattern = "";
                // Modes: "0" contains, "1" whole text, "2" starts with, "3" ends with. The text is
                // trimmed and upper-cased to match the upper() applied to the column in the SQL;
                // for example " ap " with mode "2" becomes "AP%".
                if(matchMode.equals("0"))
                    pattern = "%" + filterText.trim().toUpperCase() + "%";
                else if(matchMode.equals("1"))
                    pattern = filterText.trim().toUpperCase();
                else if(matchMode.equals("2"))
                    pattern = filterText.trim().toUpperCase() + "%";
                else if(matchMode.equals("3"))
                    pattern = "%" + filterText.trim().toUpperCase();
                preparedstatement.setString(bindIndex, pattern);
            }
            
            resultset = preparedstatement.executeQuery();
            
            // Columns are read by position in the select list of getSql: 1 process, 2 form name, 3
            // audsid, 4 user, 5 responsibility, 6 application, 7 SYSDATE, 8 start time, 9 to 13
            // the statistics, 14 machine, 15 terminal.
            while(resultset != null && resultset.next())
            {
                FrmSession frmsession = new FrmSession();
                frmsession.setRti_PID(resultset.getString(1));
                frmsession.setForm(resultset.getString(2));
	        frmsession.setAudsid(resultset.getInt(3));
                frmsession.setUserName(resultset.getString(4));
                frmsession.setResponsibility(resultset.getString(5));	
                frmsession.setApplication(resultset.getString(6));
                // Column 7 is SYSDATE, read once as a date and once as a time of day, so each row
                // records the database clock at query time.
                frmsession.setSysDate(resultset.getDate(7));
                frmsession.setSysTime(resultset.getTime(7));
                // Column 8 is the form start time, falling back to the responsibility start time
                // and then to the login start time when the earlier ones are null.
                frmsession.setStartDate(resultset.getDate(8));
                frmsession.setStartTime(resultset.getTime(8));
                // Columns 9 to 11 are the logical reads, physical reads and CPU statistic values,
                // read as int.
                frmsession.setSession_LRs(resultset.getInt(9));
                frmsession.setSession_PRs(resultset.getInt(10));
                frmsession.setCPU(resultset.getInt(11));
                // PGA and UGA arrive already divided by 1024 in the SQL.
                frmsession.setPGA(resultset.getInt(12));
                frmsession.setUGA(resultset.getInt(13));
                frmsession.setMachine(resultset.getString(14));
                frmsession.setTerminal(resultset.getString(15));
                frmsession.setDuration();
                m_list.add(frmsession);
            }
            
            // Closed here on success; the finally block closes both again.
            resultset.close();
            preparedstatement.close();
        }
        catch(SQLException sqlexception)
        {
            // A SQLException from preparing, binding or reading is logged and turned into a
            // FrmSessionException that carries the formatted message; only a failure while closing
            // in the finally block leaves as SQLException, which is why both are declared.
            String message = SQLExceptionFormat.formatMessage(sqlexception);
            Logger.println(sqlexception, 1);
            throw new FrmSessionException(message);
        }
        finally
        {
            // Runs on both the success and the failure path, closing the result set first and then
            // the statement.
            if(resultset != null)
                try
                {
                    resultset.close();
                }
                catch(SQLException closeException)
                {
                    throw closeException;
                }
            if(preparedstatement != null)
                try
                {
                    preparedstatement.close();
                    preparedstatement = null;
                }
                catch(SQLException closeException)
                {
                    throw closeException;
                }
        }
    }

    /**
     * Builds the unfiltered query, adding the process condition as placeholder :1 only when
     * processId is non-null.
     */
    private static String getSql(String processId)
    {        
        // All joins are inner. Only login, responsibility and form rows whose END_TIME is null are
        // kept, the form row links to a database session through AUDSID, and translated names are
        // matched to the session language from USERENV('LANG'). Each of the five gv$sesstat
        // aliases is tied to one statistic, whose number is looked up by name in v$statname, and
        // is matched on both sid and inst_id, so a session lacking any of these rows is left out.
        String sql = "select /*+ordered*/ s.process, " +
                      "frm.user_form_name name, " +
  		      "f.audsid frmaudsid, " +
                      "usr.user_name usr, " + // 4
                      "rsp.responsibility_name resp, " +
                      "t.application_name app, " + // 6
                      "SYSDATE, " + // 7
                      "NVL(F.START_TIME, " +
                        "NVL(R.START_TIME, " +
                          "L.START_TIME)) TIME, " + // 8
                      "st1.value LRs, " + // 9
                      "st2.value PRs, " + // 10
                      "st3.value CPU, " + // 11
                      "st4.value/1024 PGA, " + // 12
                      "st5.value/1024 UGA, " + // 13
                      "s.machine, " +
                      "s.terminal " +

                // from
                      "FROM " +
                          "FND_LOGIN_RESPONSIBILITIES R, " +
			  "FND_LOGIN_RESP_FORMS F, " +
                          "gv$session s, " +
  			  "FND_LOGINS L, " +
			  "FND_RESPONSIBILITY_TL RSP, " +
			  "FND_FORM_TL FRM, " +
			  "FND_USER USR, " +
			  "FND_APPLICATION B, " +
			  "FND_APPLICATION_TL T, " +
			  "gv$sesstat st1, " +
			  "gv$sesstat st2, " +
			  "gv$sesstat st3, " +
			  "gv$sesstat st4, " +
			  "gv$sesstat st5 " +

                // where                
                      "WHERE R.LOGIN_ID = F.LOGIN_ID " +
			"AND R.LOGIN_RESP_ID = F.LOGIN_RESP_ID " +
			"AND L.LOGIN_ID = R.LOGIN_ID " +
			"AND L.END_TIME IS NULL " +
			"AND R.END_TIME IS NULL " +
			"AND F.END_TIME IS NULL " +
			"AND F.AUDSID = S.AUDSID " +
                        "and st1.sid = s.sid " +
                        "and st1.inst_id=s.inst_id " +
			"and b.application_id = f.form_appl_id " +
			"and B.APPLICATION_ID = T.APPLICATION_ID " +
			"AND T.LANGUAGE = USERENV('LANG') " +
			"AND L.USER_ID = USR.USER_ID " +
			"AND R.RESPONSIBILITY_ID = RSP.RESPONSIBILITY_ID " +
			"AND R.RESP_APPL_ID = RSP.APPLICATION_ID " +
			"AND RSP.LANGUAGE = userenv('LANG') " +
			"AND F.FORM_ID = FRM.FORM_ID " +
			"AND F.FORM_APPL_ID = FRM.APPLICATION_ID " +
			"AND FRM.LANGUAGE = userenv('LANG') " +
                        "and st1.statistic# = (select statistic# from v$statname where name = 'session logical reads') " +
			"and st2.inst_id=s.inst_id " +
			"and st2.sid = s.sid " +
                        "and st2.statistic# = (select statistic# from v$statname where name = 'physical reads') " +
			"and st3.inst_id=s.inst_id " +
			"and st3.sid = s.sid " +
                        "and st3.statistic# = (select statistic# from v$statname where name = 'CPU used by this session') " +
			"and st4.inst_id=s.inst_id " +
			"and st4.sid = s.sid " +
                        "and st4.statistic# = (select statistic# from v$statname where name = 'session pga memory') " +
			"and st5.inst_id=s.inst_id " +
			"and st5.sid = s.sid " +
                        "and st5.statistic# = (select statistic# from v$statname where name = 'session uga memory') ";

          
        // This form never adds a LIKE clause, so :1 is its only possible placeholder.
        if(processId != null)
             sql = sql + "and s.process = :1 ";
        return sql;
    }

    /**
     * Same select as the one-argument getSql, plus an optional LIKE condition on one upper-cased
     * column whose placeholder number follows the process filter.
     */
    private static String getSql(String processId, int column, String filterText, String matchMode)
    {
        String sql = "select /*+ordered*/ s.process, " +
                      "frm.user_form_name name, " +
                      "f.audsid frmaudsid, " +
                      "usr.user_name usr, " +
                      "rsp.responsibility_name resp, " +
                      "t.application_name app, " +
                      "SYSDATE, " +
                      "NVL(F.START_TIME, " +
                        "NVL(R.START_TIME, " +
                          "L.START_TIME)) TIME, " +
                      "st1.value LRs, " +
                      "st2.value PRs, " +
                      "st3.value CPU, " +
                      "st4.value/1024 PGA, " +
                      "st5.value/1024 UGA, " +
                      "s.machine, " +
                      "s.terminal " +
                    "FROM " +
                      "FND_LOGIN_RESPONSIBILITIES R, " +
                      "FND_LOGIN_RESP_FORMS F, " +
                      "gv$session s, " +
                      "FND_LOGINS L, " +
                      "FND_RESPONSIBILITY_TL RSP, " +
                      "FND_FORM_TL FRM, " +
                      "FND_USER USR, " +
                      "FND_APPLICATION B, " +
                      "FND_APPLICATION_TL T, " +
                      "gv$sesstat st1, " +
                      "gv$sesstat st2, " +
                      "gv$sesstat st3, " +
                      "gv$sesstat st4, " +
                      "gv$sesstat st5 " +
                    "WHERE R.LOGIN_ID = F.LOGIN_ID " +
                      "AND R.LOGIN_RESP_ID = F.LOGIN_RESP_ID " +
                      "AND L.LOGIN_ID = R.LOGIN_ID " +
                      "AND L.END_TIME IS NULL " +
                      "AND R.END_TIME IS NULL " +
                      "AND F.END_TIME IS NULL " +
                      "AND F.AUDSID = S.AUDSID " +
                      "and st1.sid = s.sid " +
                      "and st1.inst_id=s.inst_id " +
                      "and b.application_id = f.form_appl_id " +
                      "and B.APPLICATION_ID = T.APPLICATION_ID " +
                      "AND T.LANGUAGE = USERENV('LANG') " +
                      "AND L.USER_ID = USR.USER_ID " +
                      "AND R.RESPONSIBILITY_ID = RSP.RESPONSIBILITY_ID " +
                      "AND R.RESP_APPL_ID = RSP.APPLICATION_ID " +
                      "AND RSP.LANGUAGE = userenv('LANG') " +
                      "AND F.FORM_ID = FRM.FORM_ID " +
                      "AND F.FORM_APPL_ID = FRM.APPLICATION_ID " +
                      "AND FRM.LANGUAGE = userenv('LANG') " +
                      "and st1.statistic# = (select statistic# from v$statname where name = 'session logical reads') " +
                      "and st2.inst_id=s.inst_id " +
                      "and st2.sid = s.sid " +
                      "and st2.statistic# = (select statistic# from v$statname where name = 'physical reads') " +
                      "and st3.inst_id=s.inst_id " +
                      "and st3.sid = s.sid " +
                      "and st3.statistic# = (select statistic# from v$statname where name = 'CPU used by this session') " +
                      "and st4.inst_id=s.inst_id " +
                      "and st4.sid = s.sid " +
                      "and st4.statistic# = (select statistic# from v$statname where name = 'session pga memory') " +
                      "and st5.inst_id=s.inst_id " +
                      "and st5.sid = s.sid " +
                      "and st5.statistic# = (select statistic# from v$statname where name = 'session uga memory') ";
        // bindIndex is the next free bind number: 2 when the process filter already uses :1, otherwise 1.
        int bindIndex = 1;
        // The process condition, when present, takes :1 and pushes the LIKE placeholder to :2.
        if(processId != null)
        {
            sql = sql + "and s.process= :1 ";
            bindIndex = 2;
        }
        if(filterText != null && matchMode != null)
        {
            // Example: processId "1234", column 2 and a non-null filter append "and s.process= :1
            // " and then " and upper(rsp.responsibility_name) LIKE :2"; with processId null the
            // LIKE placeholder is :1 instead.
            if(column == 1)
                sql = sql + " and upper(usr.user_name) LIKE :" + bindIndex;
            else if(column == 2)
                sql = sql + " and upper(rsp.responsibility_name) LIKE :" + bindIndex;
            else if(column == 3)
                sql = sql + " and upper(t.application_name) LIKE :" + bindIndex;
            else
                sql = sql + " and upper(frm.user_form_name) LIKE :" + bindIndex;
        }
        return sql;
    }

    /**
     * Accepts only attributes from FrmSession.COL_FORM to COL_DURATION; an out-of-range attrib
     * leaves both the attribute and the order unchanged, so the order is never applied on its own.
     */
    public void setSort(int attrib, boolean sortOrder)
    {
        if(attrib >= FrmSession.COL_FORM && attrib <= FrmSession.COL_DURATION)
        {
            m_sortAttrib = attrib;
            m_sortOrder = sortOrder;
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

    /**
     * Stores the settings through setSort and re-sorts at once, so an out-of-range attrib re-sorts
     * with the previous settings.
     */
    public void sortList(int attrib, boolean sortOrder)
    {
        setSort(attrib, sortOrder);
        sortList();
    }

    /**
     * Sorts with a FrmSessionComparator built for m_sortAttrib and passes m_sortOrder on to
     * JavaUtil.sortList.
     */
    private void sortList()
    {
        FrmSessionComparator frmsessioncomparator = new FrmSessionComparator(m_sortAttrib);
        // m_list is replaced by a new ArrayList holding the sorted result, so a list a caller got
        // from an earlier getList keeps its old order and does not see later sorts.
        m_list = new ArrayList(JavaUtil.sortList(m_list, frmsessioncomparator, m_sortOrder));
    }
    
    // Returns up to count sorted entries starting at index start
    public ArrayList getList(int start, int count) {
        // Sorts before paging: with 10 rows, start = 8 and count = 5 yield rows 8 and 9. An out-of-range start
        // or a count of 0 or less gives an empty list.
        ArrayList lcl = new ArrayList();
        int lclSize = m_list.size();
        sortList();
        if (start >= 0 && start < lclSize) {
            for (int k = 0; k < count; k++){
                // Past the end of the list, k is pushed beyond count to stop the loop.
                if ((k + start) < lclSize)
                    lcl.add(m_list.get(k+start));
                else
                    k =  count +1 ;
            }
        }
        return lcl;
    }
}
