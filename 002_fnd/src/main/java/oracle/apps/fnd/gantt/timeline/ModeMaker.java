package oracle.apps.fnd.gantt.timeline;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import oracle.apps.fnd.gantt.timelineManager.Details;
import oracle.apps.fnd.gantt.timelineManager.GroupingMaker;
import oracle.ewt.painter.Painter;

/**
 * A factory for the creation of major and minor mode instances. 
 * <p>
 * Major and minor modes determine the increments of time that are displayed on a timeline.
 */
public abstract class ModeMaker extends GroupingMaker implements Mode, java.io.Serializable, Cloneable 
{
    public static final String RCS_ID = "$Header: ModeMaker.java 120.2 2005/07/10 00:42:35 asmith ship $";

    public static final boolean RCS_ID_RECORDED = oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.gantt.timeline");

    ///////////////////////////////////////// protected members ////////////////////////////////////

    protected java.text.DateFormat majorLongFormat;

    protected java.text.DateFormat majorTextAbbrevFormat;

    protected java.text.DateFormat majorNumAbbrevFormat;

    protected java.text.DateFormat minorLongFormat;

    protected java.text.DateFormat minorTextAbbrevFormat;

    protected java.text.DateFormat minorNumAbbrevFormat;

    /////////////////////////////////////////// private memebrs ///////////////////////////////////

    Mode preferredMajorMode = null;

    Painter _painter;
    
    /**
     * Minutes added to every time before it is formatted. It stays zero until
     * calcTimeZoneOffset runs.
     */
    private int offset = 0;

    /**
     * Set by setDetails and shared by all six string getters. Each getter resets its time first,
     * so no value carries over from one call to the next.
     */
    private Calendar calendar;

    ////////////////////////////////////////// constructors ////////////////////////////////////////

    public ModeMaker(String key) {
        super(key);
    }

    ///////////////////////////////////////////// methods //////////////////////////////////////////

    public void destroy() {
        super.destroy();
    }

    
    /**
     * The formats are cleared here. The string getters need a fresh setDetails before they are
     * used again.
     */
    public void destroyDetails() {
        calendar = null;
        this.setPreferredMajorMode(null);
        this.majorLongFormat         = null;
        this.majorTextAbbrevFormat   = null;
        this.majorNumAbbrevFormat    = null;
        this.minorLongFormat         = null;
        this.minorTextAbbrevFormat   = null;
        this.minorNumAbbrevFormat    = null;
        super.destroyDetails();
    }

    
    /**
     * The calendar and units go to the superclass first. The same calendar is then kept here for
     * formatting. A format may be left null only if its string is never asked for.
     */
    public void setDetails(Calendar cal,
                                Details preUnit[],
                                int preUnitVal,
                                Details nxtUnit[],
                                int nxtUnitVal,
                                java.text.DateFormat majorLongFormat,
                                java.text.DateFormat majorTextAbbrevFormat,
                                java.text.DateFormat majorNumAbbrevFormat,
                                java.text.DateFormat minorLongFormat,
                                java.text.DateFormat minorTextAbbrevFormat,
                                java.text.DateFormat minorNumAbbrevFormat,
                                Mode prefMajMode) {
        super.setDetails(cal, preUnit, preUnitVal, nxtUnit, nxtUnitVal);
        this.calendar = cal;
        this.setPreferredMajorMode(prefMajMode);
        this.majorLongFormat         = majorLongFormat;
        this.majorTextAbbrevFormat   = majorTextAbbrevFormat;
        this.majorNumAbbrevFormat    = majorNumAbbrevFormat;
        this.minorLongFormat         = minorLongFormat;
        this.minorTextAbbrevFormat   = minorTextAbbrevFormat;
        this.minorNumAbbrevFormat    = minorNumAbbrevFormat;
    }

    // ---------------------------------------------------------------------------------------------
    //                               Methods Implementing Mode
    // ---------------------------------------------------------------------------------------------


    /**
     * Returns the preferred major mode for this minor mode.
     * 
     * @return The preferred major mode for this minor mode.
     */
    public Mode getPreferredMajorMode() {
        return preferredMajorMode;
    }

    /**
     * Sets the preferred major mode for this minor mode.
     * 
     * @param mode A major mode.
     */
    public void setPreferredMajorMode(Mode mode) {
        preferredMajorMode = mode;
    }

    /**
     * Returns the painter for this mode.
     * 
     * @return The painter for this mode.
     */
    public Painter getPainter() {
        return _painter;
    }

    /**
     * Sets the painter for this mode.
     * 
     * @param painter A painter for this mode.
     */
    public void setPainter(Painter painter) {
        _painter = painter;
    }

    /**
     * Returns the long text representation of the specified date for a major mode.
     * 
     * @param date The long value for the specified date.
     * @return The long text representation of the specified date.
     */
    public String getMajorLongString(long date) {
    	// Without setDetails, each call uses a new default-zone calendar. The minute offset shifts
    	// the instant itself, so with an offset of 300, 10:00 formats as 15:00 in the format's own
    	// zone.
    	Calendar calInst = (this.calendar == null)? Calendar.getInstance(): this.calendar ;
    	calInst.setTime(new Date(date));
        calInst.add(Calendar.MINUTE, this.offset);
        
    	return majorLongFormat.format(calInst.getTime());
    }

    /**
     * Returns the text abbreviated representation of the specified date for a major mode.
     * 
     * @param date The long value for the specified date.
     * @return The text abbreviated representation of the specified date.
     */
    public String getMajorTextAbbrevString(long date) {
    	Calendar calInst = (this.calendar == null)? Calendar.getInstance(): this.calendar ;
    	calInst.setTime(new Date(date));
        calInst.add(Calendar.MINUTE, this.offset);
        
        return majorTextAbbrevFormat.format(calInst.getTime());
    }

    /**
     * Returns the number abbreviated representation of the specified date for a major mode.
     * 
     * @param date The long value for the specified date.
     * @return The number abbreviated representation of the specified date.
     */
    public String getMajorNumAbbrevString(long date) {
    	Calendar calInst = (this.calendar == null)? Calendar.getInstance(): this.calendar ;
    	calInst.setTime(new Date(date));
        calInst.add(Calendar.MINUTE, this.offset);
        
        return majorNumAbbrevFormat.format(calInst.getTime());
    }

    /**
     * Returns the long text representation of the specified date for a minor mode.
     * 
     * @param date The long value for the specified date.
     * @return The long text representation of the specified date.
     */
    public String getMinorLongString(long date) {
    	Calendar calInst = (this.calendar == null)? Calendar.getInstance(): this.calendar ;
    	calInst.setTime(new Date(date));
        calInst.add(Calendar.MINUTE, this.offset);
        
        return minorLongFormat.format(calInst.getTime());
    }

    /**
     * Returns the text abbreviated representation of the specified date for a minor mode.
     * 
     * @param date The long value for the specified date.
     * @return The text abbreviated representation of the specified date.
     */
    public String getMinorTextAbbrevString(long date) {
    	Calendar calInst = (this.calendar == null)? Calendar.getInstance(): this.calendar ;
    	calInst.setTime(new Date(date));
        calInst.add(Calendar.MINUTE, this.offset);
        
        return minorTextAbbrevFormat.format(calInst.getTime());
    }

    /**
     * Returns the number abbreviated representation of the specified date for a minor mode.
     * 
     * @param date The long value for the specified date.
     * @return The number abbreviated representation of the specified date.
     */
    public String getMinorNumAbbrevString(long date) {
    	Calendar calInst = (this.calendar == null)? Calendar.getInstance(): this.calendar ;
        calInst.setTime(new Date(date));
        calInst.add(Calendar.MINUTE, this.offset);
        
        return minorNumAbbrevFormat.format(calInst.getTime());
    }

    ///////////////////////////////////////// protected methods ////////////////////////////////////

    protected String _toString() {
        // Adds the painter to the superclass description.
        return super._toString() + ", " + this.getPainter();
    }
    
    /**
     * Computes the whole-minute difference between the given time zone and the default one,
     * which is added to every formatted date.
     */
    public void calcTimeZoneOffset(TimeZone preferredTimeZone){
        
        // Both sides include the daylight-saving offset in effect now, so the result can change
        // when either zone switches.
        Calendar def = new GregorianCalendar();
        Calendar gmt = new GregorianCalendar(preferredTimeZone);
        long defs1   = def.get(Calendar.ZONE_OFFSET) + def.get(Calendar.DST_OFFSET);
        long gmts1   = gmt.get(Calendar.ZONE_OFFSET) + gmt.get(Calendar.DST_OFFSET);
        // The difference is kept in minutes. A preferred zone of UTC+5:30 against a default of
        // UTC gives 19800000 / 60000 = 330, so the half hour is kept.
        this.offset = (int)((gmts1 - defs1)/(1000 * 60));
    }
}

//////////////////////////////////////////////// EOF /////////////////////////////////////////////////
