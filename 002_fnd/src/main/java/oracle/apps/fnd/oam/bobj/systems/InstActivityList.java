/*
 * Builds one InstActivity per database instance from stored metric rows. retrieveList takes the
 * instance ids from PerfDataCollector, reads every metric row joined with gv$instance, and hands
 * both lists to convertToInstActivityList, which folds each instance's DB_INST, REQ_INST and
 * FORMS_INST counts into one entry. It also records the last update date seen for the first
 * instance id. Entries are appended to mList without clearing it, so calling retrieveList twice
 * lists each instance twice.
 */
package oracle.apps.fnd.oam.bobj.systems;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;

import oracle.apps.fnd.oam.concprogs.dashboard.InstData;
import oracle.apps.fnd.oam.concprogs.dashboard.PerfDataCollector;

/** 
 * This class provides an array list (vector) of Instance Activities
 */
public class InstActivityList
{

    public final static String RCS_ID
      = "$Header: InstActivityList.java 120.1 2006/02/17 11:32:33 mjones noship $";

    private ArrayList mList;
    private String mAppsName;
    /**
     * Stays null until retrieveList finds a row for the first instance id.
     */
    Timestamp mLastUpdate = null;
    
    public InstActivityList()
    {
        mList = new ArrayList();
    }

    public InstActivityList(String pAppsName)
    {
        mList = new ArrayList();
        mAppsName = pAppsName;
    }

    public ArrayList getList()
    {
        return mList;
    }

    public String getAppsName()
    {
        return mAppsName;
    }
    
    public Timestamp getLastUpdate() {
        return mLastUpdate;
    }

    public int listSize()
    {
        return mList.size();
    }

    public boolean isListEmpty()
    {
        return mList.isEmpty();
    }

    public void retrieveList(Connection pConn)
        throws SQLException
    {
        // Ids come back as strings and are parsed where used; a null or empty list returns at
        // once, leaving mList and mLastUpdate unchanged.
        ArrayList instList  = PerfDataCollector.getInstList(pConn);
        if (instList == null || instList.isEmpty())
        {
            return;
        }
        PreparedStatement stmt   = null;
        ResultSet rset  = null;
        InstData  data  = null;
        ArrayList list  = new ArrayList();
        // No instance filter is applied here; rows for ids outside instList are read but ignored
        // during conversion.
        String  sqlStr  = "SELECT fi.inst_id, instance_name, " +
                          "metric_short_name, metric_value, fi.last_update_date " +
                          "FROM fnd_oam_metval_inst fi, gv$instance i " + 
                          "where fi.inst_id = i.inst_id";
            
        // Get what we need from DB
        try
        {
            stmt = pConn.prepareStatement(sqlStr);
            rset = stmt.executeQuery();
            // rset may be null.
            while (rset!= null && rset.next())
            {
                data = new InstData();
                int instId = rset.getInt(1);
                data.setInstID(instId);
                data.setInstName(rset.getString(2));
                data.setMetricShortName(rset.getString(3));
                data.setCount(rset.getInt(4));
                list.add(data);
                // use only first instIds last_update_date
                if (instId == Integer.parseInt((String)instList.get(0))) {
                    mLastUpdate = rset.getTimestamp(5);
                }
            }
            rset.close();
            stmt.close();
            stmt = null;    
        }
        catch (SQLException pSqlExcep)
        {
            throw pSqlExcep;
        }
        finally
        {
            // clean up 
            if (rset  != null)
            {
                try 
                {
                    rset.close();
                }
                catch (SQLException pSqlExcep) 
                {
                    throw pSqlExcep; 
                }
            }
            if (stmt  != null)
            {
                try 
                {
                    stmt.close(); 
                    stmt = null;
                }
                catch (SQLException pSqlExcep)
                {
                    throw pSqlExcep; 
                }
            } // end clean up
        } // end finally        

        // convert info into InstActivityList
        convertToInstActivityList(instList, list);
            
    }  // end retrieveList 

    // instList will be a list of what is in gv$instance
    private void convertToInstActivityList(ArrayList instList, ArrayList list)
    {
        // Every id in instList yields one entry, even one with no metric rows.
        for (int x=0; x<instList.size(); x++)
        {
            InstActivity value = null;
            value = new InstActivity();

            // Defaults used when no row matches: counts of 0 and an empty name.
            int dbSessions =0, runningReqs =0, forms = 0;
            String instName = "";

            int inst_id  = Integer.parseInt((String)instList.get(x));
            value.setInstID(inst_id);
            // A nested scan over all rows; if the same metric appears twice for one instance, the
            // later row wins.
            for (int y=0; y<list.size(); y++)
            {
                if (((InstData)list.get(y)).getInstID() == inst_id)
                {
                    instName = ((InstData)list.get(y)).getInstName();

                    if (((InstData)list.get(y)).getMetricShortName().equalsIgnoreCase("DB_INST"))
                    {
                        dbSessions = ((InstData)list.get(y)).getCount();
                    }
                    if (((InstData)list.get(y)).getMetricShortName().equalsIgnoreCase("REQ_INST"))
                    {
                        runningReqs = ((InstData)list.get(y)).getCount();
                    }
                    if (((InstData)list.get(y)).getMetricShortName().equalsIgnoreCase("FORMS_INST"))
                    {
                        forms = ((InstData)list.get(y)).getCount();
                    }
                }
            }
            // For example 40 sessions, 5 requests and 12 forms give 23 others.
            int others = (dbSessions - runningReqs - forms);
            value.setInstName(instName);
            value.setDBSessions(dbSessions);
            value.setRunningReqs(runningReqs);
            value.setForms(forms);
            // The users count is never set here, so it stays 0.
            value.setOther(others);
            mList.add(value); 
        } // end for
    } // end of convertToInstActivityList 
}
