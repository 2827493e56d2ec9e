/*
 * Lists messages from the queue table named at construction, building SQL and row objects for the
 * OAMBObjListGen framework. createSQL turns the sort attribute and order into a SELECT through
 * getSql, which adds getFilterCondition as the WHERE clause; createCriteria builds that filter
 * from five UI inputs. Date filters read mEnqChkDate and mDeqChkDate, so setCheckDate must run for
 * each date input before createCriteria. Each result row becomes a WfEcxInEngObjQComponent, and
 * setComparator keeps an in-memory comparator on the same attribute.
 */
package oracle.apps.fnd.wf.oam.bobj.agent;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import oracle.apps.fnd.oam.sdk.bobj.Criteria;
import oracle.apps.fnd.oam.sdk.bobj.OAMBObjListGen;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.jdbc.OracleTypes;

public class WfEcxInEngObjQueue extends OAMBObjListGen{

    public static final String RCS_ID =
    "$Header: WfEcxInEngObjQueue.java 120.1 2005/10/23 21:14:36 devuser3 noship $";

    private String mQTable;
    protected Date mEnqChkDate;
    protected Date mDeqChkDate;

    private String m_CustomUIInput[];

    private static final String clNm =
        "oracle.apps.fnd.wf.oam.bobj.agent.WfEcxInEngObjQueue";

    private static final boolean DEBUG = false;

    public WfEcxInEngObjQueue(String targetName, String qTable) {
        super(targetName);
        mQTable = qTable;
    }

    protected String createSQL() {

        String order = JavaUtil.sortOrderForSQL(getSortOrder());
        String attrib = null;

        int size = getSortAttrib();

        // A sort attribute below 1 leaves attrib null, so getSql ignores the order and uses its
        // default.
        if (size >= 1)
            attrib = String.valueOf(getSortAttrib());

        return (getSql(attrib, order));
    }

    public String getSql(String id, String order)
    {
        // Without a sort attribute the newest messages come first
        String order_by = null;
        // id is the attribute number as text: "1" sorts by message id, "2" by debug mode and "3"
        // by message state, matching the WfEcxInEngObjQComponent constants; a null id or order
        // gives the default ordering.
        if ((id != null) && (order != null))
        {
          if (id.equals("1"))
              order_by = " order by Q.USER_DATA.MSGID " + order;
          else if (id.equals("2"))
              order_by = " order by Q.USER_DATA.DEBUG_MODE " + order;
          else if (id.equals("3"))
              order_by = " order by Q.MSG_STATE " + order;
        }
        else
        {
                order_by = " order by Q.ENQ_TIME desc";
        }

        String conditions = getFilterCondition();
        String where;

        if (conditions != null)
            where = "where " + conditions;
        else
            where = "";

        // Columns 1 to 3 are read by extractData; enq_time is selected but not read.
        return "Select Q.user_data.msgid, Q.user_data.debug_mode, Q.msg_state, Q.enq_time "+
                        "From "+mQTable+" Q " + where + order_by;

    } // end of method getSql

    protected void setColumnTypes() throws SQLException
    {
        // Column types and widths for the three columns extractData reads.
        defineColumnType(1, OracleTypes.VARCHAR, 240);
        defineColumnType(2, OracleTypes.INTEGER);
        defineColumnType(3, OracleTypes.VARCHAR, 9);
    } // end of method setColumnTypes

    public Object extractData() throws SQLException
    {
        WfEcxInEngObjQComponent qComp = new WfEcxInEngObjQComponent();
        qComp.sMessageId        = m_resultSet.getString(1);
        qComp.sDebugMode        = m_resultSet.getInt(2);
        qComp.sMessageState        = m_resultSet.getString(3);

        return qComp;
    } // end of method extractData


    /**
     * Reuses the existing comparator and only changes its attribute; an out-of-range m_sortAttrib
     * leaves the old attribute in place.
     */
    protected void setComparator()
    {
        if(m_comparator == null)
            m_comparator = new WfEcxInEngObjQComparator(m_sortAttrib);
        else
            ((WfEcxInEngObjQComparator)m_comparator).setComparator(m_sortAttrib);
    } // end of method setComparator

    /**
     * Expects customUIInput in the order message id, correlation id, enqueue-date code,
     * dequeue-date code, message state; a null or empty array gives no criteria. Each non-empty
     * value adds one Criteria with the next filter id, starting at 1, and the list is passed to
     * setCustomMultiFilter even when empty.
     */
    public void createCriteria(String customUIInput[]) throws Exception {
    String sMsgId      = null;
    String sCorrId     = null;
    String sEnqDate    = null;
    String sDeqDate    = null;
    String sMsgState   = null;

    this.m_CustomUIInput = (new String[5]);
    this.m_CustomUIInput = customUIInput;

    ArrayList criteria = new ArrayList();

    int filterId = 0;

    if(customUIInput != null)
    {
        if(customUIInput.length > 0)
        {
            sMsgId = customUIInput[0];

            if(sMsgId != null && !"".equals(sMsgId))
            {
                filterId++;
                // LIKE lets the caller pass SQL wildcards in the value.
                criteria.add(new Criteria(filterId,"Q.USER_DATA.MSGID",
                                          OracleTypes.VARCHAR,
                                          sMsgId, "LIKE"));
            }

            sCorrId = customUIInput[1];

            if(sCorrId != null && !"".equals(sCorrId))
            {
                filterId++;
                criteria.add(new Criteria(filterId,"Q.CORR_ID",
                                          OracleTypes.VARCHAR,
                                          sCorrId, "LIKE"));
            }

            sEnqDate = customUIInput[2];

            if(sEnqDate != null && !"".equals(sEnqDate))
            {
                // The code itself is not sent: "0" means no enqueue-date filter, and otherwise the
                // date stored by setCheckDate is compared with = for "5" and >= for any other
                // code. For example, code "2" after setCheckDate("2", true) adds ENQ_TIME >=
                // sysdate-30.
                String op = getParamDateOperator(sEnqDate);

                if (!sEnqDate.equals("0"))
                {
                    filterId++;
                    criteria.add(new Criteria(filterId,"Q.ENQ_TIME",
                                          OracleTypes.DATE,
                                          mEnqChkDate, op));
                }

            }

            sDeqDate = customUIInput[3];

            if(sDeqDate != null && !"".equals(sDeqDate))
            {
                String op = getParamDateOperator(sDeqDate);

                // Same rules as for the enqueue date, using mDeqChkDate.
                if (!sDeqDate.equals("0"))
                {
                    filterId++;
                    criteria.add(new Criteria(filterId,"Q.DEQ_TIME",
                                          OracleTypes.DATE,
                                          mDeqChkDate, op));
                }
            }

            sMsgState = customUIInput[4];

            if(sMsgState != null && !"".equals(sMsgState))
            {
                filterId++;
                criteria.add(new Criteria(filterId,"Q.MSG_STATE",
                                              OracleTypes.VARCHAR,
                                              sMsgState, "LIKE"));
            }
        } //end parm length null check
    } //end customUIInput null check

    setCustomMultiFilter(criteria);

    } // end of method createCriteria

    public String getParamDateOperator(String sParam) {
        String sOp;
        // setCheckDate turns code 5 into sysdate minus zero days, which is matched with equality;
        // other codes match dates on or after the stored one.
        if("5".equals(sParam))
            sOp = "=";
        else
            sOp = ">=";
        return sOp;
    }

    public void setCheckDate(String sDay, boolean isEnqueue) throws SQLException
    {
        ResultSet rs = null;
        Statement stmt = null;

        try
        {
            // Codes 1 to 5 become 14, 30, 60, 7 and 0 days; any other number is used as the day
            // count itself, and non-numeric text throws NumberFormatException.
            switch(Integer.parseInt(sDay))
            {
                case 1:
                    sDay = "14";
                    break;
                case 2:
                    sDay = "30";
                    break;
                case 3:
                    sDay = "60";
                    break;
                case 4:
                    sDay = "7";
                    break;
                case 5:
                    sDay = "0";
                    break;
            } // end switch
             // The database computes the date, so it follows the server clock; for example, code 3
             // gives select (sysdate-60) from dual.
             String sql = "select (sysdate-" + sDay + ") from dual";

            stmt = m_connection.createStatement();
            rs = stmt.executeQuery(sql);

            rs.next();
            Date current_date = rs.getDate(1);

            if (isEnqueue)
                mEnqChkDate = current_date;
            else
                mDeqChkDate = current_date;
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.close();

                if (stmt != null)
                    stmt.close();
            } catch(Exception e) {}
        } // end finally
    } // end of method setCheckDate

    /**
     * Returns the array passed to the last createCriteria, or null before any call.
     */
    public String[] getCustomUIInput()
    {
        return(m_CustomUIInput);
    } // end of method getCustomUIInput

} // end of class WfEcxInEngObjQueue
