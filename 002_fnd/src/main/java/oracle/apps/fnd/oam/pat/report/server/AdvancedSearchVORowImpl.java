/*
 * Exposes one row of the advanced search result, reading and writing its seven attributes by fixed
 * position through getAttributeInternal and setAttributeInternal. Setters store values unchanged,
 * but most getters return a display form. The session, user, responsibility and application names
 * pass through PatDataDisplay.patNullToAnonymous. The start and end values go through
 * patNumberConvertToDate and then patNullToNA. A value read from a getter is therefore not always
 * what a setter stored, and writing it back would replace the raw value with its display form.
 */
package oracle.apps.fnd.oam.pat.report.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.oam.pat.util.PatDataDisplay;
import oracle.jbo.domain.Date;

public class AdvancedSearchVORowImpl extends OAViewRowImpl
{
    public final static String RCS_ID="$Header: AdvancedSearchVORowImpl.java 120.2 2005/07/25 15:08:46 mjones noship $";
    public final static boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.oam.pat.report.server");


    /**
     * These positions must follow the attribute order of the view definition this row belongs to;
     * a mismatch reads the wrong attribute or fails the cast in the getter.
     */
    public static final int SESSIONID     = 0;
    public static final int USERNAME      = 1;    
    public static final int RESPNAMES     = 2;
    public static final int APPNAMES      = 3;
    public static final int MINSTART      = 4;
    public static final int MAXEND        = 5;    
    public static final int DAYFORMAT     = 6;   
    
   
    public AdvancedSearchVORowImpl()
    {
     
    }



    /**
     * Gets attribute value for sessionid using the alias name Sessionid
     */
    public String getSessionid() {
        return PatDataDisplay.patNullToAnonymous((String)getAttributeInternal(SESSIONID));
    }

    /**
     * Sets <code>value</code> as the attribute value for sessionid using the alias name Sessionid
     */
    public void setSessionid(String value) {
        setAttributeInternal(SESSIONID, value);
    }

    /**
     * Gets attribute value for user_name using the alias name Username
     */
    public String getUserName() {

        return PatDataDisplay.patNullToAnonymous((String)getAttributeInternal(USERNAME));
    }

    /**
     * Sets <code>value</code> as the attribute value for user_name using the alias name Username
     */
    public void setUserName(String value) {
        setAttributeInternal(USERNAME, value);
    }

    /**
     * Gets attribute value for resp_names using the alias name Respnames
     */
    public String getRespNames() {
        return PatDataDisplay.patNullToAnonymous((String)getAttributeInternal(RESPNAMES));
    }

    /**
     * Sets <code>value</code> as the attribute value for resp_names using the alias name Respnames
     */
    public void setRespNames(String value) {
        setAttributeInternal(RESPNAMES, value);
    }

    /**
     * Gets attribute value for app_names using the alias name Appnames
     */
    public String getAppNames() {
        return PatDataDisplay.patNullToAnonymous((String)getAttributeInternal(APPNAMES));
    }

    /**
     * Sets <code>value</code> as the attribute value for app_names using the alias name Appnames
     */
    public void setAppNames(String value) {
        setAttributeInternal(APPNAMES, value);
    }

    /**
     * Gets attribute value for min_start using the alias name Minstart
     */
    public String getMinstart() {
        // The stored value is a String that patNumberConvertToDate converts before patNullToNA
        // handles the result, so a caller gets converted text here while setMinstart takes the
        // unconverted String.
        return PatDataDisplay.patNullToNA(PatDataDisplay.patNumberConvertToDate( (String)getAttributeInternal(MINSTART)));
    }

    /**
     * Sets <code>value</code> as the attribute value for min_start using the alias name Minstart
     */
    public void setMinstart(String value) {
        setAttributeInternal(MINSTART, value);
    }

    /**
     * Gets attribute value for max_end using the alias name Maxend
     */
    public String getMaxend() {
        // Applies the same conversion chain as getMinstart to the MAXEND attribute.
        return PatDataDisplay.patNullToNA(PatDataDisplay.patNumberConvertToDate( (String)getAttributeInternal(MAXEND)));
    }

    /**
     * Sets <code>value</code> as the attribute value for max_end using the alias name Maxend
     */
    public void setMaxend(String value) {
        setAttributeInternal(MAXEND, value);
    }

    /**
     * Gets attribute value for day_format using the alias name Dayformat
     */
    public Date getDayformat() {

        // Returned as stored and typed as oracle.jbo.domain.Date, with none of the display
        // conversion the other getters apply.
        return (Date)getAttributeInternal(DAYFORMAT);

    }

    /**
     * Sets <code>value</code> as the attribute value for day_format using the alias name Dayformat
     */
    public void setDayformat(Date value) {
        setAttributeInternal(DAYFORMAT, value);
    }


}
