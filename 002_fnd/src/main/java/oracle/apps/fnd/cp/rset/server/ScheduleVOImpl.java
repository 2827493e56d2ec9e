/*
 * Builds schedule rows in memory for a release class rather than reading them from the database.
 * Each insertData overload creates a new row, sets a subset of the schedule attributes and inserts
 * it. insertDBDates and setSchedule then write more attributes onto the first row, and do nothing
 * when the row set is empty. Call an insertData overload before the other two, so that a first row
 * exists for them to fill.
 */
package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewObjectImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;

public class ScheduleVOImpl extends OAViewObjectImpl {

    public static final String RCS_ID =
        "$Header: ScheduleVOImpl.java 120.3.12020000.2 2012/07/16 15:54:53 usera ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * This is the default constructor (do not remove).
     */
    public ScheduleVOImpl() {
    }

    /**
     * Stores the start and end values on the first row. With no rows, first() returns null and the
     * call has no effect.
     */
    public void insertDBDates(String startTime, String endTime) {
        OAViewRowImpl row = (OAViewRowImpl)this.first();
        if (row !=null) {

            row.setAttribute("Repeatdbtime", startTime);
            row.setAttribute("Repeatdbendtime", endTime);
        }
    }



    public void insertData(String stype, String time, String unit, String type,
                           String repeatInterval, String rend) {
        // A maximum fetch size of 0 stops database fetches, so the row set holds only the rows
        // inserted here.
        this.setMaxFetchSize(0);
        OAViewRowImpl row = (OAViewRowImpl)createRow();
        row.setAttribute("Scheduletype", stype);
        row.setAttribute("Repeattime", time);
        // Values are stored by position: the third argument goes to Repeatinterval, the fourth to
        // Repeatunit and the fifth to Repeattype. Callers must pass them in that order.
        row.setAttribute("Repeatinterval", unit);
        row.setAttribute("Repeatunit", type);
        row.setAttribute("Repeattype", repeatInterval);
        row.setAttribute("Repeatendtime", rend);
        this.insertRow(row);
    }
    /**
     * Same as the six-argument form, except that Scheduletype is always set to "P".
     */
    public void insertData( String time, String unit, String type,
                           String repeatInterval, String rend) {
        this.setMaxFetchSize(0);
        OAViewRowImpl row = (OAViewRowImpl)createRow();
        row.setAttribute("Scheduletype", "P");
        row.setAttribute("Repeattime", time);
        row.setAttribute("Repeatinterval", unit);
        row.setAttribute("Repeatunit", type);
        row.setAttribute("Repeattype", repeatInterval);
        row.setAttribute("Repeatendtime", rend);
        this.insertRow(row);
    }

    /**
     * Sets only Scheduletype and Repeattime and leaves every other attribute of the new row unset.
     */
    public void insertData(String scheduleType, String repattime) {
        this.setMaxFetchSize(0);
        OAViewRowImpl row = (OAViewRowImpl)createRow();
        row.setAttribute("Scheduletype", scheduleType);
        row.setAttribute("Repeattime", repattime);
        this.insertRow(row);
    }

    /**
     * The last argument becomes Scheduletype, the second Repeatendtime and the third Repeattype.
     * Repeatinterval and Repeatunit stay unset.
     */
    public void insertData(String repattime, String repintRepType, String rentype, String reptype){
        this.setMaxFetchSize(0);
        OAViewRowImpl row = (OAViewRowImpl)createRow();
        row.setAttribute("Scheduletype", reptype);
        row.setAttribute("Repeattime", repattime);
        row.setAttribute("Repeatendtime", repintRepType);
        row.setAttribute("Repeattype", rentype);
        this.insertRow(row);

    }

    /**
     * Copies the release class application, name, user name and description onto the first row,
     * and skips silently when there is no row.
     */
    public void setSchedule(String rcapp,String rcname, String rcuname, String rcdesc){
        OAViewRowImpl row = (OAViewRowImpl)this.first();
        if (row !=null) {
            row.setAttribute("Releaseclassapp", rcapp);
            row.setAttribute("Releaseclassname", rcname);
            row.setAttribute("Releaseclassusername", rcuname);
            row.setAttribute("Releaseclassdesc", rcdesc);
        }
    }
}
