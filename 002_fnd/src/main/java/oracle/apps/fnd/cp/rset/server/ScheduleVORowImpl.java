package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class ScheduleVORowImpl extends OAViewRowImpl {
    /**
     * Attribute indexes must equal each attribute's position in the view object's attribute list.
     * getAttributeInternal, setAttributeInternal and both accessor switches look attributes up by
     * these numbers. REPEATTYPEINTERVAL is declared apart from the rest, but the numbering still
     * runs 0 to 12 without gaps.
     */
    public static final int REPEATTYPEINTERVAL = 0;

    public static final String RCS_ID =
        "$Header: ScheduleVORowImpl.java 120.1.12020000.2 2012/07/16 15:55:32 usera ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    /**
     * Indexes 1 to 12 follow on from REPEATTYPEINTERVAL at 0. Adding or reordering an attribute
     * means renumbering these constants to match.
     */
    public static final int REPEATTIME = 1;
    public static final int REPEATINTERVAL = 2;
    public static final int REPEATUNIT = 3;
    public static final int REPEATTYPE = 4;
    public static final int REPEATENDTIME = 5;
    /**
     * The five-argument insertData in ScheduleVOImpl always stores "P" here.
     */
    public static final int SCHEDULETYPE = 6;
    /**
     * Both database-format times are written by ScheduleVOImpl.insertDBDates, and only on the
     * first row.
     */
    public static final int REPEATDBTIME = 7;
    public static final int REPEATDBENDTIME = 8;
    /**
     * Indexes 9 to 12 are written together by ScheduleVOImpl.setSchedule, again only on the first
     * row.
     */
    public static final int RELEASECLASSAPP = 9;
    public static final int RELEASECLASSNAME = 10;
    public static final int RELEASECLASSUSERNAME = 11;
    public static final int RELEASECLASSDESC = 12;


    /**
     * Gets the attribute value for REPEATTIME using the alias name Repeattime
     * @return the Time of Repeat
     */
    public String getRepeattime() {
        // Every getter casts the stored value to String, so a value of any other type throws
        // ClassCastException. A null value is returned as null.
        return (String)getAttributeInternal(REPEATTIME);
    }

    /**
     * Sets <code>value</code> as the attribute value for REPEATTIME
     * @param value value to set the REPEATTIME
     */
    public void setRepeattime(String value) {
        setAttributeInternal(REPEATTIME, value);
    }

    /**
     * Gets the attribute value for REPEATINTERVAL using the alias name
     * Repeatinterval
     * @return the Interval
     */
    public String getRepeatinterval() {
        return (String)getAttributeInternal(REPEATINTERVAL);
    }

    /**
     * Sets <code>value</code> as the attribute value for REPEATINTERVAL
     * @param value value to set the REPEATINTERVAL
     */
    public void setRepeatinterval(String value) {
        setAttributeInternal(REPEATINTERVAL, value);
    }

    /**
     * Gets the attribute value for REPEATUNIT using the alias name Repeatunit
     * @return the Unit
     */
    public String getRepeatunit() {
        return (String)getAttributeInternal(REPEATUNIT);
    }

    /**
     * Sets <code>value</code> as the attribute value for REPEATUNIT
     * @param value value to set the REPEATUNIT
     */
    public void setRepeatunit(String value) {
        setAttributeInternal(REPEATUNIT, value);
    }

    /**
     * Gets the attribute value for REPEATTYPE using the alias name Repeattype
     * @return the Repeat Type
     */
    public String getRepeattype() {
        return (String)getAttributeInternal(REPEATTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for REPEATTYPE
     * @param value value to set the REPEATTYPE
     */
    public void setRepeattype(String value) {
        setAttributeInternal(REPEATTYPE, value);
    }

    /**
     * Gets the attribute value for REPEATENDTIME using the alias name
     * Repeatendtime
     * @return the End Time of Repeat Cycle
     */
    public String getRepeatendtime() {
        return (String)getAttributeInternal(REPEATENDTIME);
    }

    /**
     * Sets <code>value</code> as the attribute value for REPEATENDTIME
     * @param value value to set the REPEATENDTIME
     */
    public void setRepeatendtime(String value) {
        setAttributeInternal(REPEATENDTIME, value);
    }

    /**
     * Gets the attribute value for SCHEDULETYPE using the alias name
     * Scheduletype
     * @return the Constraint On Schedule Type
     */
    public String getScheduletype() {
        return (String)getAttributeInternal(SCHEDULETYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for SCHEDULETYPE
     * @param value value to set the SCHEDULETYPE
     */
    public void setScheduletype(String value) {
        setAttributeInternal(SCHEDULETYPE, value);
    }

    /**
     * Gets the attribute value for REPEATDBTIME using the alias name
     * Repeatdbtime
     * @return the time of repeat in DB standards
     */
    public String getRepeatdbtime() {
        return (String)getAttributeInternal(REPEATDBTIME);
    }

    /**
     * Sets <code>value</code> as the attribute value for REPEATDBTIME
     * @param value value to set the REPEATDBTIME
     */
    public void setRepeatdbtime(String value) {
        setAttributeInternal(REPEATDBTIME, value);
    }

    /**
     * Gets the attribute value for REPEATDBENDTIME using the alias name
     * Repeatdbendtime
     * @return the time of end of repeat cycle in DB Standards
     */
    public String getRepeatdbendtime() {
        return (String)getAttributeInternal(REPEATDBENDTIME);
    }

    /**
     * Sets <code>value</code> as the attribute value for REPEATDBENDTIME
     * @param value value to set the REPEATDBENDTIME
     */
    public void setRepeatdbendtime(String value) {
        setAttributeInternal(REPEATDBENDTIME, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Maps each index to its typed getter so reads by index go through the accessors. Any
        // index not listed falls to the superclass. A new attribute needs a constant and a case
        // here and in setAttrInvokeAccessor.
        switch (index) {
        case REPEATTYPEINTERVAL:
            return getRepeattypeinterval();
        case REPEATTIME:
            return getRepeattime();
        case REPEATINTERVAL:
            return getRepeatinterval();
        case REPEATUNIT:
            return getRepeatunit();
        case REPEATTYPE:
            return getRepeattype();
        case REPEATENDTIME:
            return getRepeatendtime();
        case SCHEDULETYPE:
            return getScheduletype();
        case REPEATDBTIME:
            return getRepeatdbtime();
        case REPEATDBENDTIME:
            return getRepeatdbendtime();
        case RELEASECLASSAPP:
            return getReleaseclassapp();
        case RELEASECLASSNAME:
            return getReleaseclassname();
        case RELEASECLASSUSERNAME:
            return getReleaseclassusername();
        case RELEASECLASSDESC:
            return getReleaseclassdesc();
        // Indexes outside 0 to 12 are left to OAViewRowImpl.
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each case casts to String before calling the setter. A value of another type throws
        // ClassCastException, while null passes through.
        switch (index) {
        case REPEATTYPEINTERVAL:
            setRepeattypeinterval((String)value);
            return;
        case REPEATTIME:
            setRepeattime((String)value);
            return;
        case REPEATINTERVAL:
            setRepeatinterval((String)value);
            return;
        case REPEATUNIT:
            setRepeatunit((String)value);
            return;
        case REPEATTYPE:
            setRepeattype((String)value);
            return;
        case REPEATENDTIME:
            setRepeatendtime((String)value);
            return;
        case SCHEDULETYPE:
            setScheduletype((String)value);
            return;
        case REPEATDBTIME:
            setRepeatdbtime((String)value);
            return;
        case REPEATDBENDTIME:
            setRepeatdbendtime((String)value);
            return;
        case RELEASECLASSAPP:
            setReleaseclassapp((String)value);
            return;
        case RELEASECLASSNAME:
            setReleaseclassname((String)value);
            return;
        case RELEASECLASSUSERNAME:
            setReleaseclassusername((String)value);
            return;
        case RELEASECLASSDESC:
            setReleaseclassdesc((String)value);
            return;
        // Indexes outside 0 to 12 are left to OAViewRowImpl.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for RELEASECLASSUSERNAME using the alias name
     * Releaseclassusername
     * @return the User Name of the selected Schedule
     */
    public String getReleaseclassusername() {
        return (String)getAttributeInternal(RELEASECLASSUSERNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for
     * RELEASECLASSUSERNAME
     * @param value value to set the RELEASECLASSUSERNAME
     */
    public void setReleaseclassusername(String value) {
        setAttributeInternal(RELEASECLASSUSERNAME, value);
    }

    /**
     * Gets the attribute value for RELEASECLASSAPP using the alias name
     * Releaseclassapp
     * @return the Application Name of the selected Schedule
     */
    public String getReleaseclassapp() {
        return (String)getAttributeInternal(RELEASECLASSAPP);
    }

    /**
     * Sets <code>value</code> as the attribute value for RELEASECLASSAPP
     * @param value value to set the RELEASECLASSAPP
     */
    public void setReleaseclassapp(String value) {
        setAttributeInternal(RELEASECLASSAPP, value);
    }

    /**
     * Gets the attribute value for REPEATTYPEINTERVAL using the alias name
     * Repeattypeinterval
     * @return the Repeat Type
     */
    public String getRepeattypeinterval() {
        return (String)getAttributeInternal(REPEATTYPEINTERVAL);
    }

    /**
     * Sets <code>value</code> as the attribute value for REPEATTYPEINTERVAL
     * @param value value to set the REPEATTYPEINTERVAL
     */
    public void setRepeattypeinterval(String value) {
        setAttributeInternal(REPEATTYPEINTERVAL, value);
    }

    /**
     * Gets the attribute value for RELEASECLASSDESC using the alias name
     * Releaseclassdesc
     * @return the Description of the selected Schedule
     */
    public String getReleaseclassdesc() {
        return (String)getAttributeInternal(RELEASECLASSDESC);
    }

    /**
     * Sets <code>value</code> as the attribute value for RELEASECLASSDESC
     * @param value value to set the RELEASECLASSDESC
     */
    public void setReleaseclassdesc(String value) {
        setAttributeInternal(RELEASECLASSDESC, value);
    }

    /**
     * Gets the attribute value for RELEASECLASSNAME using the alias name
     * Releaseclassname
     * @return the Schedule Name
     */
    public String getReleaseclassname() {
        return (String)getAttributeInternal(RELEASECLASSNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for RELEASECLASSNAME
     * @param value value to set the RELEASECLASSNAME
     */
    public void setReleaseclassname(String value) {
        setAttributeInternal(RELEASECLASSNAME, value);
    }
}
