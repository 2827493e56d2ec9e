/*
 * Holds one segment's metadata in two immutable parts: BaseValue carries the behaviour settings
 * (required, security, default, value set, range type, column and qualifier names), and TLValue
 * carries the prompts and description. SegmentDefinition wraps one of each and forwards every
 * getter to the matching part. All state is set only by constructors, and the three classes are
 * Serializable.
 */
package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.flexj.TableColumn;

public class SegmentDefinition implements Serializable
{
  public static final String RCS_ID="$Header: SegmentDefinition.java 120.1.12020000.2 2015/03/02 11:51:59 devuser ship $";
  /**
   * Evaluated once when the class is initialized; it registers RCS_ID with VersionInfo under this
   * package name and keeps the returned flag as a constant.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");
  /**
   * Codes for the defaultType given to BaseValue, 0 through 7. Neither constructor checks that a
   * value is one of them, so any int is stored and returned as given.
   */
  public static final int DEFAULT_NONE = 0;
  public static final int DEFAULT_CONSTANT = 1;
  public static final int DEFAULT_CURRENT_DATE = 2;
  public static final int DEFAULT_FIELD = 3;
  public static final int DEFAULT_PROFILE = 4;
  public static final int DEFAULT_SQL = 5;
  public static final int DEFAULT_CURRENT_TIME = 6;
  public static final int DEFAULT_SEGMENT = 7;
  /**
   * Codes for rangeType, 0 through 3, which are stored unchecked in the same way.
   */
  public static final int RANGE_NONE = 0;
  public static final int RANGE_LOW = 1;
  public static final int RANGE_HIGH = 2;
  public static final int RANGE_PAIR = 3;

  /**
   * Holds the segment's settings other than display text. Every field is set once in the
   * constructor and has no setter.
   */
  public static class BaseValue implements Serializable
  {
    private boolean required;
    private boolean securityEnabled;
    private boolean displayed;
    private int defaultType;
    private String defaultValue;
    private String name;
    private int displaySize;
    private int valueSetId;
    private String additionalWhereClause;
    private int rangeType;
    private TableColumn column;
    /**
     * Stored as the caller's array reference, not a copy, so later changes to that array show
     * through the getters. If it is null, both qualifier getters throw NullPointerException.
     */
    private String[] flexfieldQualifierNames;

    public BaseValue(boolean required, boolean securityEnabled, boolean displayed,
                     int defaultType, String defaultValue, String name,
                     int displaySize, int valueSetId,
                     String additionalWhereClause, int rangeType, TableColumn column,
                     String[] flexfieldQualifierNames)
    {
      this.required = required;
      this.securityEnabled = securityEnabled;
      this.displayed = displayed;
      this.defaultType = defaultType;
      this.defaultValue = defaultValue;
      this.name = name;
      this.displaySize = displaySize;
      this.valueSetId = valueSetId;
      this.additionalWhereClause = additionalWhereClause;
      this.rangeType = rangeType;
      this.column = column;
      this.flexfieldQualifierNames = flexfieldQualifierNames;
    }

    public boolean isRequired()
    {
      return required;
    }

    public boolean isSecurityEnabled()
    {
      return securityEnabled;
    }

    public boolean isDisplayed()
    {
      return displayed;
    }

    public int getDefaultType()
    {
      return defaultType;
    }

    public String getDefaultValue()
    {
      return defaultValue;
    }

    public String getName()
    {
      return name;
    }

    public int getDisplaySize()
    {
      return displaySize;
    }

    public int getValueSetId()
    {
      return valueSetId;
    }

    public String getAdditionalWhereClause()
    {
      return additionalWhereClause;
    }

    public int getRangeType()
    {
      return rangeType;
    }

    public TableColumn getColumn()
    {
      return column;
    }

    public int getFlexfieldQualifierCount()
    {
      return flexfieldQualifierNames.length;
    }

    /**
     * segindex must run from 0 to getFlexfieldQualifierCount() - 1. For example, with two names,
     * index 1 returns the second name and index 2 throws ArrayIndexOutOfBoundsException.
     */
    public String getFlexfieldQualifierName(int segindex)
    {
      return flexfieldQualifierNames[segindex];
    }

  }  // Inner class BaseValue

  /**
   * Holds the segment's prompt and description text, also fixed at construction.
   */
  public static class TLValue implements Serializable
  {
    public static final String RCS_ID="$Header: SegmentDefinition.java 120.1.12020000.2 2015/03/02 11:51:59 devuser ship $";
    /**
     * Uses the same header string as the outer class and registers it again when this nested class
     * is initialized.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");
    private String abovePrompt;
    private String leftPrompt;
    private String description;

    public TLValue(String abovePrompt, String leftPrompt, String description)
    {
      this.abovePrompt = abovePrompt;
      this.leftPrompt = leftPrompt;
      this.description = description;
    }

    public String getAbovePrompt()
    {
      return abovePrompt;
    }

    public String getLeftPrompt()
    {
      return leftPrompt;
    }

    public String getDescription()
    {
      return description;
    }

  }  // Inner class TLValue

  private BaseValue baseValue;
  private TLValue tlValue;

  /**
   * Neither part is checked. A null baseValue or tlValue only shows up when a getter that forwards
   * to it throws NullPointerException.
   */
  public SegmentDefinition(BaseValue baseValue, TLValue tlValue)
  {
    this.baseValue = baseValue;
    this.tlValue = tlValue;
  }

  public boolean isRequired()
  {
    return baseValue.isRequired();
  }

  public boolean isSecurityEnabled()
  {
    return baseValue.isSecurityEnabled();
  }

  public boolean isDisplayed()
  {
    return baseValue.isDisplayed();
  }

  public int getDefaultType()
  {
    return baseValue.getDefaultType();
  }

  public String getDefaultValue()
  {
    return baseValue.getDefaultValue();
  }

  public String getName()
  {
    return baseValue.getName();
  }

  /**
   * Description and the two prompt getters read tlValue; every other getter reads baseValue.
   */
  public String getDescription()
  {
    return tlValue.getDescription();
  }

  public int getDisplaySize()
  {
    return baseValue.getDisplaySize();
  }

  public int getValueSetId()
  {
    return baseValue.getValueSetId();
  }

  public String getAdditionalWhereClause()
  {
    return baseValue.getAdditionalWhereClause();
  }

  public int getRangeType()
  {
    return baseValue.getRangeType();
  }

  public TableColumn getColumn()
  {
    return baseValue.getColumn();
  }

  public String getAbovePrompt()
  {
    return tlValue.getAbovePrompt();
  }

  public String getLeftPrompt()
  {
    return tlValue.getLeftPrompt();
  }

  public int getFlexfieldQualifierCount()
  {
    return baseValue.getFlexfieldQualifierCount();
  }

  public String getFlexfieldQualifierName(int segindex)
  {
    return baseValue.getFlexfieldQualifierName(segindex);
  }

}  // Class SegmentDefinition
