package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This class stores the metadata definition
 * of a value set.
 */

public class ValueSetDefinition implements Serializable
{
  /**
   * The header text below is recorded with VersionInfo through RCS_ID_RECORDED.
   */
  public static final  String RCS_ID="$Header: ValueSetDefinition.java 120.0.12020000.6 2016/01/28 06:41:53 builder ship $";
  /**
   * This static initializer runs once, when the class is first initialized. The boolean result is
   * stored only so that the call has a place to run.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.flexj.metadata" );

  // Metadata for the value set
  private int valueSetId;
  private String name;
  private boolean numbersOnly;
  private boolean uppercaseOnly;
  private boolean zeroFill;
  /**
   * The four int codes below are stored exactly as passed. Neither constructor checks them against
   * the LOV_, SECURITY_, VALIDATION_ or FORMAT_ constants.
   */
  private int listType;
  private int securityType;
  private int validationType;
  private int format;
  private int maximumSize;
  private int precision;
  /**
   * An int cannot hold null, so this flag records whether a precision was given at all. Read it
   * before relying on getPrecision.
   */
  private boolean precisionNull;
  /**
   * The bounds are kept as strings whatever the format is, and this class never compares a value
   * against them.
   */
  private String minimumValue;
  private String maximumValue;
  /**
   * Stored as passed, with no check against validationType. It has meaning only for dependent
   * value sets.
   */
  private int parentValueSetId;
  private String parentValueSetName;

  // Definition of the validation table, null when built with a special definition
  private ValidationTableDefinition validationTableDefinition;

  // Special value set definition, null when built with a validation table
  private SpecialVsetDefinition specialVsetDefinition;

  // Value set qualifier definitions, may be null
  private QualifierDefinition[] qualifierDefinitions;


  /**
   * Value Set List Type Specifier: Poplist
   * @see #getListType
   */
  public final static int LOV_POPLIST = 1;
  /**
   * Value Set List Type Specifier: List of values
   * @see #getListType
   */
  public final static int LOV_LIST_OF_VALUES = 2;

  /**
   * Value Set List Type Specifier: Long list of values
   * @see #getListType
   */
  public final static int LOV_LONG_LIST_OF_VALUES = 3;

  /**
   * Value Set Security Type Specifier: None
   * @see #getSecurityType
   */
  public final static int SECURITY_NONE = 0;

  /**
   * Value Set Security Type Specifier: Non-hierarchical
   * @see #getSecurityType
   */
  public final static int SECURITY_NON_HIERARCHICAL = 10;

  /**
   * Value Set Security Type Specifier: Hierarchical
   * @see #getSecurityType
   */
  public final static int SECURITY_HIERARCHICAL = 20;

  /**
   * Value Set Validation Type Specifier: None
   * @see #getValidationType
   */
  public final static int VALIDATION_NONE = 1;

  /**
   * Value Set Validation Type Specifier: Table
   * @see #getValidationType
   */
  public final static int VALIDATION_TABLE = 2;

  /**
   * Value Set Validation Type Specifier: Independent
   * @see #getValidationType
   */
  public final static int VALIDATION_INDEPENDENT = 3;

  /**
   * Value Set Validation Type Specifier: Dependent
   * @see #getValidationType
   */
  public final static int VALIDATION_DEPENDENT = 4;

  /**
   * Value Set Validation Type Specifier: Translated independent
   * @see #getValidationType
   */
  public final static int VALIDATION_TRANSLATED_INDEPENDENT = 5;

  /**
   * Value Set Validation Type Specifier: Translated dependent
   * @see #getValidationType
   */
  public final static int VALIDATION_TRANSLATED_DEPENDENT = 6;

  /**
   * Value Set Validation Type Specifier: Special Function
   * @see #getValidationType
   */
  public final static int VALIDATION_SPECIAL  = 7;

  /**
   * Value Set Format Specifier: Character
   * @see #getFormat
   */
  public final static int FORMAT_CHARACTER = 1;
  /**
   * Value Set Format Specifier: Number
   * @see #getFormat
   */
  public final static int FORMAT_NUMBER = 2;
  /**
   * Value Set Format Specifier: Date
   * @see #getFormat
   */
  public final static int FORMAT_DATE = 3;
  /**
   * Value Set Format Specifier: Time
   * @see #getFormat
   */
  public final static int FORMAT_TIME = 4;
  /**
   * Value Set Format Specifier: Date and time
   * @see #getFormat
   */
  public final static int FORMAT_DATETIME = 5;


  /**
   * Constructor for ValueSetDefinition - the valueset has an attached validation table
   * @param  valueSetId  Unique value set identifier
   * @param  name  Name of value set
   * @param  numbersOnly  True if valid values can only be numbers
   * @param  uppercaseOnly True if value may only be uppercase
   * @param  zeroFill  If value is a number, whether to zero fill to max size
   * @param  listType  The type of list to display for this value set
   * @param  securityType  The type of security for this valueset
   * @param  validationType  The type of validation for this valueset
   * @param  format  The format of the value
   * @param  maximumSize  Maximum size of value (character count)
   * @param  precision  Precision of a numeric value
   * @param  precisionNull  Whether the precision is null (unspecified)
   * @param  minimumValue  Minimum value the main value can have
   * @param  maximumValue  Maximum value the main value can have
   * @param  parentValueSetId  The dependent value set identifier for the parent of this value set
   * @param  parentValueSetName  The name of the parent value set
   * @param  validationTableDefinition  The definition of the validation table if there is one, otherwise null
   * @param  qualifierDefinitions  Qualifier definitions if it is a dependent value set, otherwise null
   */
  public ValueSetDefinition(int valueSetId,
             String name,
             boolean numbersOnly,
             boolean uppercaseOnly,
             boolean zeroFill,
             int listType,
             int securityType,
             int validationType,
             int format,
             int maximumSize,
             int precision,
             boolean precisionNull,
             String minimumValue,
             String maximumValue,
             int parentValueSetId,
             String parentValueSetName,
             ValidationTableDefinition validationTableDefinition,
             QualifierDefinition[] qualifierDefinitions)
  {
    // Nothing here checks that validationType agrees with the definition passed in.
    // validationTableDefinition may be null. A literal null argument in that position is ambiguous
    // between the two constructors, so it needs a cast to pick this one.
    this.valueSetId = valueSetId;
    this.name = name;
    this.numbersOnly = numbersOnly;
    this.uppercaseOnly = uppercaseOnly;
    this.zeroFill = zeroFill;
    this.listType = listType;
    this.securityType = securityType;
    this.validationType = validationType;
    this.format = format;
    this.maximumSize = maximumSize;
    this.precision = precision;
    this.precisionNull = precisionNull;
    this.minimumValue = minimumValue;
    this.maximumValue = maximumValue;
    this.parentValueSetId = parentValueSetId;
    this.parentValueSetName = parentValueSetName;
    this.validationTableDefinition = validationTableDefinition;
    // Each constructor sets exactly one of the two definitions. This one always clears the special
    // definition, so getSpecialVsetDefinition returns null for objects built here.
    this.specialVsetDefinition = null;
    // The array reference is stored, not copied. Later changes made by the caller to its elements
    // show through getQualifierDefinition.
    this.qualifierDefinitions = qualifierDefinitions;
  }

  /**
   * Constructor for ValueSetDefinition - value set uses "Special" validation type
   * @param  valueSetId  Unique value set identifier
   * @param  name  Name of value set
   * @param  numbersOnly  True if valid values can only be numbers
   * @param  uppercaseOnly True if value may only be uppercase
   * @param  zeroFill  If value is a number, whether to zero fill to max size
   * @param  listType  The type of list to display for this value set
   * @param  securityType  The type of security for this valueset
   * @param  validationType  The type of validation for this valueset
   * @param  format  The format of the value
   * @param  maximumSize  Maximum size of value (character count)
   * @param  precision  Precision of a numeric value
   * @param  precisionNull  Whether the precision is null (unspecified)
   * @param  minimumValue  Minimum value the main value can have
   * @param  maximumValue  Maximum value the main value can have
   * @param  parentValueSetId  The dependent value set identifier for the parent of this value set
   * @param  parentValueSetName  The name of the parent value set
   * @param  specialVsetDefinition  The special value set definition
   * @param  qualifierDefinitions  Qualifier definitions if it is a dependent value set, otherwise null
   */
  public ValueSetDefinition(int valueSetId,
             String name,
             boolean numbersOnly,
             boolean uppercaseOnly,
             boolean zeroFill,
             int listType,
             int securityType,
             int validationType,
             int format,
             int maximumSize,
             int precision,
             boolean precisionNull,
             String minimumValue,
             String maximumValue,
             int parentValueSetId,
             String parentValueSetName,
             SpecialVsetDefinition specialVsetDefinition,
             QualifierDefinition[] qualifierDefinitions)
  {
    // This overload differs from the other only in the type of its seventeenth argument. A call
    // with a literal null there must cast it to SpecialVsetDefinition.
    this.valueSetId = valueSetId;
    this.name = name;
    this.numbersOnly = numbersOnly;
    this.uppercaseOnly = uppercaseOnly;
    this.zeroFill = zeroFill;
    this.listType = listType;
    this.securityType = securityType;
    this.validationType = validationType;
    this.format = format;
    this.maximumSize = maximumSize;
    this.precision = precision;
    this.precisionNull = precisionNull;
    this.minimumValue = minimumValue;
    this.maximumValue = maximumValue;
    this.parentValueSetId = parentValueSetId;
    this.parentValueSetName = parentValueSetName;
    // This always clears the validation table, so getValidationTableDefinition returns null for
    // objects built here.
    this.validationTableDefinition = null;
    this.specialVsetDefinition = specialVsetDefinition;
    this.qualifierDefinitions = qualifierDefinitions;
  }

  /**
   * Returns unique value set identifier
   * @return  The value set identifier
   */
  public int getValueSetId()
  {
    return valueSetId;
  }

  /**
   * Returns name of value set
   * @return  The value set name
   */
  public String getName()
  {
    return name;
  }

  /**
   * Returns True if valid values can only be numbers
   * @return  True/false
   */
  public boolean isNumbersOnly()
  {
    return numbersOnly;
  }

  /**
   * Returns True if value may only be uppercase
   * @return  True/false
   */
  public boolean isUppercaseOnly()
  {
    return uppercaseOnly;
  }

  /**
   * Returns True if value is a number, and should be zero-filled to the maximum size
   * therefore, this only applies to numeric valuesets.
   * @return  True/false
   */
  public boolean isZeroFill()
  {
    return zeroFill;
  }

  /**
   * Returns True if this value set has an LOV to support it.
   * @return  True/false
   */
  public boolean hasLOV()
  {
    // The answer depends only on validationType, never on listType. Every VALIDATION_ constant
    // except VALIDATION_NONE gives true. Any unknown code, such as 0 or 8, gives false.
    boolean result = false;
    if ((validationType == VALIDATION_TABLE)      ||
        (validationType == VALIDATION_INDEPENDENT)||
        (validationType == VALIDATION_DEPENDENT)  ||
        (validationType == VALIDATION_TRANSLATED_INDEPENDENT)  ||
        (validationType == VALIDATION_TRANSLATED_DEPENDENT)  ||
        (validationType == VALIDATION_SPECIAL)
        )
    result = true;
    return result;
  }

  /**
   * Returns  The type of list to display for this value set,
   * one of:
  <code>LOV_POPLIST,  LOV_LIST_OF_VALUES </code> or  <code>LOV_LONG_LIST_OF_VALUES</code>.
   * @return  The type of list to display
   * @see #LOV_POPLIST
   * @see #LOV_LIST_OF_VALUES
   * @see #LOV_LONG_LIST_OF_VALUES
   */
  public int getListType()
  {
    return listType;
  }

  /**
   * Returns  The type of security for this valueset,
   * one of:
  <code>SECURITY_NONE</code>,  <code>SECURITY_NON_HIERARCHICAL</code> or  <code>SECURITY_HIERARCHICAL</code>.
   * @return  The type of security for this valueset
   * @see #SECURITY_NONE
   * @see #SECURITY_NON_HIERARCHICAL
   * @see #SECURITY_HIERARCHICAL
   */
  public int getSecurityType()
  {
    return securityType;
  }

  /**
   * Returns The type of validation for this valueset,
   * one of:
  <code>VALIDATION_NONE</code>,
  <code>VALIDATION_TABLE</code>,
  <code>VALIDATION_INDEPENDENT</code>,
  <code>VALIDATION_DEPENDENT</code>,
  <code>VALIDATION_TRANSLATED_INDEPENDENT</code>,
  <code>VALIDATION_TRANSLATED_DEPENDENT</code>, or
  <code>VALIDATION_SPECIAL</code>.
   * @return  The type of validation for this valueset
   * @see #VALIDATION_NONE
   * @see #VALIDATION_TABLE
   * @see #VALIDATION_INDEPENDENT
   * @see #VALIDATION_DEPENDENT
   * @see #VALIDATION_TRANSLATED_INDEPENDENT
   * @see #VALIDATION_TRANSLATED_DEPENDENT
   * @see #VALIDATION_SPECIAL
   */
  public int getValidationType()
  {
    return validationType;
  }

  /**
   * Returns The format of the value, one of:
  <code>FORMAT_CHARACTER</code>,
  <code>FORMAT_NUMBER</code>,
  <code>FORMAT_DATE</code>,
  <code>FORMAT_TIME</code>, or
  <code>FORMAT_DATETIME</code>.
   * @return  The type of format of the value
   * @see #FORMAT_CHARACTER
   * @see #FORMAT_NUMBER
   * @see #FORMAT_DATE
   * @see #FORMAT_TIME
   * @see #FORMAT_DATETIME
   */
  public int getFormat()
  {
    return format;
  }

  /**
   * Returns Maximum size of value (character count)
   * @return  Maximum size of value
   */
  public int getMaximumSize()
  {
    return maximumSize;
  }

  /**
   * Returns Precision of a numeric value
   * @return  Precision of a numeric value
   */
  public int getPrecision()
  {
    return precision;
  }

  /**
   * Returns Whether the precision is null (unspecified)
   * @return  Whether the precision is null (unspecified)
   */
  public boolean isPrecisionNull()
  {
    return precisionNull;
  }

  /**
   * Returns The minimum value allowed for the valueset
   * @return  The minimum value allowed for the valueset
   */
  public String getMinimumValue()
  {
    return minimumValue;
  }

  /**
   * Returns The maximum value allowed for the valueset
   * @return  The maximum value allowed for the valueset
   */
  public String getMaximumValue()
  {
    return maximumValue;
  }

  /**
   * Returns The parent value set identifier, if this is a dependent valueset.
   * @return  The id of this dependent valueset's parent valueset
   */
  public int getParentValueSetId()
  {
    return parentValueSetId;
  }

  /**
   * Returns The parent value set name, if this is a dependent valueset.
   * @return  The name of this dependent valueset's parent valueset
  */
  public String getParentValueSetName()
  {
    return parentValueSetName;
  }

  /**
   * Returns  The validation table definition.
   * @return  The validation table definition
   */
  public ValidationTableDefinition getValidationTableDefinition()
  {
    // Null when the object was built with the special-definition constructor.
    return validationTableDefinition;
  }

  /**
   * Returns The number of qualifiers this value set has, 0 if there are none
   * @return  The qualifier count
   */
  public int getQualifierCount()
  {
    // A null qualifier array counts as zero. A loop from 0 to count - 1 then runs no times, and
    // getQualifierDefinition is never reached.
    int count = 0;
    if (qualifierDefinitions != null)
    {
      count = qualifierDefinitions.length;
    }
    return count;
  }

  /**
   * Returns  The qualifier definition for dependent value sets.
   * @return  The qualifier definition
   * @param  index Index into the qualifier definitions array
   */
  public QualifierDefinition getQualifierDefinition(int index)
  {
    // There is no null or range check. The index must be below getQualifierCount(). With a null
    // array, any index throws NullPointerException. With an index out of range, the call throws
    // ArrayIndexOutOfBoundsException.
    return qualifierDefinitions[index];
  }

  /**
   * Null when the object was built with the validation-table constructor.
   */
  public SpecialVsetDefinition getSpecialVsetDefinition()
  {
    return specialVsetDefinition;
  }
}
