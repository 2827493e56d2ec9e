package oracle.apps.fnd.flexj;

import com.sun.java.util.collections.ArrayList;

import java.util.Date;

import oracle.apps.fnd.common.ErrorStack;
import oracle.apps.fnd.common.Message;
import oracle.apps.fnd.common.VersionInfo;

/**
* A value of a value set, holding its display, value, id and description
* together with its validation status and any validation error messages.
**/

public class Value
{
    // Standard version tag
    public static final String RCS_ID = "$Header: Value.java 120.0.12020000.2 2015/03/02 11:36:30 svedi ship $";
    /**
     * Registers RCS_ID once, when the class is loaded.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj");

    /* ------------------------------------------------------------------------------ */
    /* data members */
    /* ------------------------------------------------------------------------------ */

    private ValueSet valueSet;

    private String display;         // Display value.
    private String value;                               // Value.
    private String id;                                        // Value ID.
    private String description;                        
    private Object valueObject;          // Underlying value represented

    private Date startDate;
    private Date endDate;
    private String[] qualifierValues;

    // validation status:
    private TriValue formatInvalid;
    private TriValue outOfRange;
    private TriValue nonexistent;
    private TriValue secured;
    private TriValue nonunique;
    private TriValue disabled;
    private TriValue expired;
    private TriValue vRuled;        // Violates value rules

    private ArrayList errorMessages = new ArrayList();

    /* ------------------------------------------------------------------------------ */
    /* constructors */
    /* ------------------------------------------------------------------------------ */

    /**
    * Creates a null value.
    **/

    public Value() { setNull(); }

    /**
    * Creates a null value owned by the given value set.
    **/

    Value(ValueSet valueSet) { this(); setValueSet(valueSet); }

    /* ------------------------------------------------------------------------------ */
    /* value accessors */
    /* ------------------------------------------------------------------------------ */

    /**
    * Returns the value to be displayed.
    * @return Display value.
    **/

    public String getDisplay() { return display; }
    void setDisplay(String display) { this.display = display; }

    /**
    * Returns the value.
    * @return Value.
    **/

    public String getValue() { return value; }
    void setValue(String value) { this.value = value; }

    /**
    * Returns the id of this value.
    * @return Value id.
    **/

    public String getId() { return id; }
    void setId(String id) { this.id = id; }

    /**
    * Returns the value description.
    * @return Description of this value.
    **/

    public String getDescription() { return description; }
    void setDescription(String description) { this.description = description; }

    /**
    * Returns the value for storage as determined by its value set. If the set
    * has id values, this returns the id; otherwise it returns the value itself.
    * @return String representing value for storage.
    **/

    public String getStorage()
    {
        // Needs a value set. clear() sets it to null, so setValueSet must run again before storage
        // is read.
        if (getValueSet().hasId()) { return getId(); }
        else { return getValue(); }
    }

    /**
    * Returns the underlying represented value, from which the display, value, 
    * and id were derived.
    * Callers should cast to the proper type.
    * @return   Underlying represented value
    **/

    public Object getValueObject()
    {
        return valueObject;
    }

    void setValueObject(Object valueObject)
    {
        this.valueObject = valueObject;
    }

    /* ------------------------------------------------------------------------------ */
    /* validation status accessors */
    /* ------------------------------------------------------------------------------ */

    /**
    * Returns a copy of the start date of this value, or null if it has none.
    * @return Start date, or null.
    **/

    public Date getStartDate()
    {
        Date date = null;
        if( startDate != null ) {
          // Returns a copy, so changes the caller makes to the returned Date leave this value's
          // start date unchanged.
          date = new Date( startDate.getTime() );
        }
        return date;
    }
    void setStartDate(Date startDate) { this.startDate = startDate; }

    /**
    * Returns a copy of the end date of this value, or null if it has none.
    * @return End date, or null.
    **/

    public Date getEndDate()
    {
        Date date = null;
        if( endDate != null ) {
          // Returns a copy, so changes the caller makes to the returned Date leave this value's
          // end date unchanged.
          date = new Date( endDate.getTime() );
        }
        return date;
    }
    void setEndDate(Date endDate) { this.endDate = endDate; }

    /**
    * Returns the value of the given qualifier, or null if this value has no
    * qualifier values or the qualifier is not one of the value set's qualifiers.
    * @param qualifier Qualifier to retrieve.
    * @return Value for the qualifier, or null.
    **/

    public String getQualifierValue(Qualifier qualifier)
    {
        String ret = null;
        if( qualifierValues != null ) {
          // Scan the valueSet qualifiers to find the one that matches
          // the input Qualifier, so that its index can be used to access
          // qualifierValues.
          Qualifier[] qualifiers = valueSet.getQualifiers();
          // Assumes qualifierValues lines up index for index with valueSet.getQualifiers() and is
          // at least as long. It also needs a value set whenever qualifierValues is non-null. A
          // qualifier that matches none of the set's qualifiers gives null.
          for( int i=0 ; i<qualifiers.length ; i++ ) {
            if( qualifiers[i].equals(qualifier) ) {
              ret = qualifierValues[i];
              break;
            }
          }
        }
        return ret;
    }
    void setQualifierValues(String[] qualVals)
    {
        qualifierValues = qualVals;
    }

    /**
    * Returns the summary flag, held as the first qualifier value.
    * @return Summary flag.
    **/

    public String getSummaryFlag()
    {
        // Needs qualifierValues to be non-null and non-empty. Both setNull and clear leave it
        // null, so this only works after setQualifierValues has run.
        return qualifierValues[0];
    }

    /**
    * Returns whether the format of this value is invalid.
    * @return Format invalid status.
    **/

    public TriValue isFormatInvalid() { return formatInvalid; }
    void setFormatInvalid(TriValue formatInvalid) { this.formatInvalid = formatInvalid; }

    /**
    * Returns whether this value is out of range.
    * @return Out of range status.
    **/

    public TriValue isOutOfRange() { return outOfRange; }
    void setOutOfRange(TriValue outOfRange) { this.outOfRange = outOfRange; }

    /**
    * Nonexistent means this value does not exist in the value collection.
    * @return Nonexistent status.
    **/

    public TriValue isNonexistent() { return nonexistent; }
    void setNonexistent(TriValue nonexistent) { this.nonexistent = nonexistent; }

    /**
    * Returns whether this value is secured.
    * @return Secured status.
    **/

    public TriValue isSecured() { return secured; }
    void setSecured(TriValue secured) { this.secured = secured; }

    /**
    * Returns whether this value is not unique.
    * @return Nonunique status.
    **/

    public TriValue isNonunique() { return nonunique; }
    void setNonunique(TriValue nonunique) { this.nonunique = nonunique; }

    /**
    * Returns whether this value is disabled.
    * @return Disabled status.
    **/

    public TriValue isDisabled() { return disabled; }
    void setDisabled(TriValue disabled) { this.disabled = disabled; }

    /**
    * Returns whether this value is expired.
    * @return Expired status.
    **/

    public TriValue isExpired() { return expired; }
    void setExpired(TriValue expired) { this.expired = expired; }

    /**
    * Indicates if the value violates value rules.
    * @return Value rule violation status.
    **/

    public TriValue isVRuled() { return vRuled; }
    void setVRuled(TriValue vRuled) { this.vRuled = vRuled; }

    /* ------------------------------------------------------------------------------ */
    /* errorMessages accessors */
    /* ------------------------------------------------------------------------------ */

    /*
    * Returns the number of error messages associated with validation of this value.
    * @return Number of error messages generated when validating this Value.
    */

    int getErrorMessageCount() { return errorMessages.size(); }

    /**
    * Returns the ith error message associated with validation of this value.
    * @param ix Index of error to retrieve.
    * @return Message describing the reason why validation for the value failed.
    **/

    private Message getErrorMessage(int ix) {
        return( (Message)errorMessages.get(ix) );
    }

    /**
     * Copies this value's messages onto errors and keeps them in this value's list as well.
     */
    void getErrorMessages(ErrorStack errors) {
        // Walks backward, so messages reach errors in the reverse of the order they were stored.
        for(int ix = getErrorMessageCount()-1; ix >= 0; ix--) {
            errors.addMessage( getErrorMessage(ix) );
        }
    }

    /**
     * Moves every message out of src into this value's list, in the order nextMessageObject
     * returns them, and then puts them back so src still holds the same messages afterward. A null
     * src only empties the list. The loop ends only if each nextMessageObject call lowers
     * getMessageCount.
     */
    void setErrorMessages(ErrorStack src) {
        errorMessages.clear();
        if( src != null ) {
            while(src.getMessageCount() > 0) {
                Message msg = src.nextMessageObject();
                errorMessages.add(msg);
            }
            // getErrorMessages adds from last to first, so the message taken first from src is
            // added back last.
            getErrorMessages(src);  // Put messages back on the ErrorStack
        }
    }

    /* ------------------------------------------------------------------------------ */
    /* value set accessors */
    /* ------------------------------------------------------------------------------ */

    /**
    * Returns the value set for this value.
    * @return Value set owning this value.
    **/

    public ValueSet getValueSet() { return valueSet; }
    void setValueSet(ValueSet valueSet) { this.valueSet = valueSet; }

    /* ------------------------------------------------------------------------------ */
    /* value set methods */
    /* ------------------------------------------------------------------------------ */

    int compareTo(Value that) throws IllegalArgumentException {
        int result = 0;
        String thisValue = this.getValue();
        String thatValue = that.getValue();
        ValueSet thisValueSet = this.getValueSet();
        ValueSet thatValueSet = that.getValueSet();

        // The formatter is used only when both values have value sets and those sets report the
        // same format. In every other case, including a missing value set on either side, the
        // values are compared as plain strings. The formatter always comes from this value's set.
        if (thisValueSet != null && thatValueSet != null &&
            thisValueSet.getFormat() == thatValueSet.getFormat()) {
            result = thisValueSet.getFormatter().compare(thisValue, thatValue);
        }
        else {
            // No common format: compare as plain strings.
            result = CharacterFormat.compareStrings(thisValue, thatValue);
        }
        return result;
    }

    /**
    * Clears the value to leave its validation status unknown.
    **/

    void clear()
    {
        // Unlike setNull, this also detaches the value set and marks every validation flag UNKNOWN
        // rather than FALSE.
        valueSet = null;
        initialize(TriValue.UNKNOWN);
    }

    /**
    * Resets the value to null with all validation flags false.
    **/

    void setNull()
    {
        // Leaves the value set in place, so a value created through Value(ValueSet) stays attached
        // after being reset.
        initialize(TriValue.FALSE);
    }

    /**
     * Resets every field except valueSet and applies initState to all eight validation flags.
     * Passing a null ErrorStack empties the error list.
     */
    private void initialize(TriValue initState)
    {
        this.display = null;
        this.value = null;
        this.id = null;
        this.valueObject = null;
        this.description = null;
        this.startDate = null;
        this.endDate = null;
        this.qualifierValues = null;
        this.formatInvalid = initState;
        this.outOfRange = initState;
        this.nonexistent = initState;
        this.secured = initState;
        this.nonunique = initState;
        this.disabled = initState;
        this.expired = initState;
        this.vRuled = initState;
        setErrorMessages(null);
    }
}
