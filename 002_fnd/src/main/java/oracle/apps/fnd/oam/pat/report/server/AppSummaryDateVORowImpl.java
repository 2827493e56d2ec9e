/*
 * Represents one row of the application summary by date, with ten attributes read and written by
 * position through getAttributeInternal and setAttributeInternal. Each getter casts the stored
 * object to its declared type. The default day is oracle.jbo.domain.Date, the display day,
 * internal day and tech stacks are String, and the six counts are oracle.jbo.domain.Number.
 * Setters store values unchanged. Only getTechStacks changes what it returns, passing it through
 * PatDataDisplay.patNullToNA, so its result may differ from what setTechStacks stored.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.oam.pat.util.PatDataDisplay;
import oracle.jbo.domain.Date;

public class AppSummaryDateVORowImpl extends OAViewRowImpl
{
    public final static String RCS_ID="$Header: AppSummaryDateVORowImpl.java 120.2 2005/07/25 15:10:41 mjones noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


    /**
     * Each index is the attribute's position in the view definition; reordering attributes there
     * without updating these constants makes the accessors below read a neighbouring attribute.
     */
    public static final int DAYDEFAULT    = 0; 
    public static final int DAYDISPLAY    = 1;
    /**
     * Indexes 2 to 7 hold counts, all returned as oracle.jbo.domain.Number, so callers that need a
     * Java primitive must convert explicitly.
     */
    public static final int CNTPAGESALL   = 2;
    public static final int CNTSESSIONS   = 3;
    public static final int CNTUSERS      = 4;  
    public static final int CNTAPPS       = 5; 
    public static final int CNTRESPS      = 6;
    public static final int CNTLANGS      = 7; 
    /**
     * The day attributes differ in type: DAYDEFAULT holds a Date object, while DAYDISPLAY and
     * INTERNALDAY hold strings.
     */
    public static final int INTERNALDAY   = 8;
    public static final int TECHSTACKS    = 9;
  
     
    public AppSummaryDateVORowImpl()
    {
     
    }

    /**
     * Gets attribute value for day_default using the alias name DayDefault
     */
    public Date getDayDefault() {
        // The cast throws ClassCastException if the attribute holds anything other than
        // oracle.jbo.domain.Date; a null attribute comes back as null.
        return (Date)getAttributeInternal(DAYDEFAULT);
    }

    /**
     * Sets <code>value</code> as the attribute value for day_default using the alias name DayDefault
     */
    public void setDayDefault(Date value) {
        setAttributeInternal(DAYDEFAULT, value);
    }

    /**
     * Gets attribute value for day_display using the alias name DayDisplay
     */
    public String getDayDisplay() {
        return (String)getAttributeInternal(DAYDISPLAY);
    }

    /**
     * Sets <code>value</code> as the attribute value for day_display using the alias name DayDisplay
     */
    public void setDayDisplay(String value) {
        setAttributeInternal(DAYDISPLAY, value);
    }

    /**
     * Gets attribute value for cnt_pages_all using the alias name CntPagesAll
     */
    public oracle.jbo.domain.Number getCntPagesAll() {
        // The type is written fully qualified because an unqualified Number would resolve to
        // java.lang.Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(CNTPAGESALL);
    }

    /**
     * Sets <code>value</code> as the attribute value for cnt_pages_all using the alias name CntPagesAll
     */
    public void setCntPagesAll(oracle.jbo.domain.Number value) {
        setAttributeInternal(CNTPAGESALL, value);
    }

    /**
     * Gets attribute value for cnt_sessions using the alias name CntSessions
     */
    public oracle.jbo.domain.Number getCntSessions() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CNTSESSIONS);
    }

    /**
     * Sets <code>value</code> as the attribute value for cnt_sessions using the alias name CntSessions
     */
    public void setCntSessions(oracle.jbo.domain.Number value) {
        setAttributeInternal(CNTSESSIONS, value);
    }

    /**
     * Gets attribute value for cnt_users using the alias name CntUsers
     */
    public oracle.jbo.domain.Number getCntUsers() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CNTUSERS);
    }

    /**
     * Sets <code>value</code> as the attribute value for cnt_users using the alias name CntUsers
     */
    public void setCntUsers(oracle.jbo.domain.Number value) {
        setAttributeInternal(CNTUSERS, value);
    }

    /**
     * Gets attribute value for cnt_apps using the alias name CntApps
     */
    public oracle.jbo.domain.Number getCntApps() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CNTAPPS);
    }

    /**
     * Sets <code>value</code> as the attribute value for cnt_apps using the alias name CntApps
     */
    public void setCntApps(oracle.jbo.domain.Number value) {
        setAttributeInternal(CNTAPPS, value);
    }

    /**
     * Gets attribute value for cnt_resps using the alias name CntResps
     */
    public oracle.jbo.domain.Number getCntResps() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CNTRESPS);
    }

    /**
     * Sets <code>value</code> as the attribute value for cnt_resps using the alias name CntResps
     */
    public void setCntResps(oracle.jbo.domain.Number value) {
        setAttributeInternal(CNTRESPS, value);
    }

    /**
     * Gets attribute value for cnt_langs using the alias name CntLangs
     */
    public oracle.jbo.domain.Number getCntLangs() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CNTLANGS);
    }

    /**
     * Sets <code>value</code> as the attribute value for cnt_langs using the alias name CntLangs
     */
    public void setCntLangs(oracle.jbo.domain.Number value) {
        setAttributeInternal(CNTLANGS, value);
    }

    /**
     * Gets attribute value for internalday using the alias name Internalday
     */
    public String getInternalday() {
        // Returned as plain text with no conversion, unlike getDayDefault, which yields a Date
        // object.
        return (String)getAttributeInternal(INTERNALDAY);
    }

    /**
     * Sets <code>value</code> as the attribute value for internalday using the alias name Internalday
     */
    public void setInternalday(String value) {
        setAttributeInternal(INTERNALDAY, value);
    }


    /**
     * Gets attribute value for techstacks using the alias name TechStacks
     */
    public String getTechStacks() {
        // Unlike every other getter here, this one returns the value after patNullToNA rather than
        // the raw attribute, so code that checks the returned text should not assume it equals
        // what was set.
        return PatDataDisplay.patNullToNA( (String)getAttributeInternal(TECHSTACKS));
    }

    /**
     * Sets <code>value</code> as the attribute value for techstacks using the alias name TechStacks
     */
    public void setTechStacks(String value) {
        setAttributeInternal(TECHSTACKS, value);
    }

}
