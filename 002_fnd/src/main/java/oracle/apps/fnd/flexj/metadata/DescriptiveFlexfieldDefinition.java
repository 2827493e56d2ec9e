package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A descriptive flexfield definition contains all the information describing
 * how context segment information is stored for each Oracle Applications
 * entity to which a descriptive flexfield attaches.
 */
public class DescriptiveFlexfieldDefinition implements Serializable
{
  // -------------------------------------------------------------------------
  /*                            Class constants
  /* ======================================================================*/

  public static final String RCS_ID =
    "$Header: DescriptiveFlexfieldDefinition.java 120.2.12020000.2 2015/03/02 11:46:00 devuser ship $";

  /**
   * Runs recordClassVersion under the metadata package name when this class is initialised.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");
  
  
  // -------------------------------------------------------------------------
  /*                               Instance data
  /* ======================================================================*/
  
  // The "base" values -- values fixed regardless of NLS context
  private BaseValue baseValue;

  // The "translatable" values -- values that change depending on NLS context
  private TLValue tlValue;

  // The context segment of this descriptive flexfield
  private SegmentDefinition contextSegmentDefinition;

  
  // -------------------------------------------------------------------------
  /*                              Constructor(s)
  /* ======================================================================*/
  
  /**
   * Creates a DescriptiveFlexfieldDefinition with the given "base" and 
   * "translatable" values.
   */
  public DescriptiveFlexfieldDefinition(BaseValue baseValue, TLValue tlValue)
  {
    // Both halves are held by reference, not copied. Every getter below delegates to one of them.
    this.baseValue = baseValue;
    this.tlValue = tlValue;

    // The context segment definition is built once here by pairing the base half of the context
    // segment with its translatable half. A null baseValue or tlValue throws NullPointerException.
    // Serialising this object also needs the SegmentDefinition it holds to be serializable.
    this.contextSegmentDefinition = 
        new SegmentDefinition( 
            baseValue.getContextSegmentBaseValue(),
            tlValue.getContextSegmentTLValue()
        );
  }
  
  
  // -------------------------------------------------------------------------
  /*                            Value access methods
  /* ======================================================================*/
  
  /**
   * Gets the application short name of the Descriptive Flexfield's
   * Application.
   */
  public String getAppShortName()
  {
    return baseValue.getAppShortName();
  }

  
  /**
   * Gets the internal name of the Descriptive Flexfield.
   */
  public String getName()
  {
    return baseValue.getName();
  }

  
  /**
   * Returns true if the flexfield definition is frozen.
   */
  public boolean isFlexDefinitionFrozen()
  {
    return baseValue.isFlexDefinitionFrozen();
  }

  
  /**
   * Returns true if the flexfield has been compiled.
   */
  public boolean isFlexDefinitionCompiled()
  {
    // The compiled flag comes from the translatable half, while frozen comes from the base half.
    // Two TLValue instances used with the same BaseValue can therefore disagree on it.
    return tlValue.isFlexDefinitionCompiled();
  }

  
  /**
   * Gets the name of this Flexfield's application table.
   */
  public String getApplicationTableName ()
  {
    return baseValue.getApplicationTableName();
  }

  
  /**
   * Gets the concatenated segment delimiter that this Flexfield uses
   * when it converts the current value of its context segment to and
   * from a string.
   */
  public String getConcatenatedSegmentDelimiter()
  {
    // The delimiter comes from the base half, so it is the same in every language.
    return baseValue.getConcatenatedSegmentDelimiter();
  }

  
  /**
   * Gets the context segment definition for this descriptive flexfield.
   */
  public SegmentDefinition getContextSegmentDefinition()
  {
    // Returns the instance built in the constructor; each call gets the same object.
    return contextSegmentDefinition;
  }

  
  /**
   * Gets the context reference field name of this descriptive flexfield.
   */
  public String getReferenceFieldName()
  {
    return baseValue.getReferenceFieldName();
  }

  
  /**
   * Gets the context synchronization enabled flag of this descriptive flexfield.
   */
  public boolean getContextSyncFlag()
  {
    // The flag is passed through exactly as stored; this class attaches no behaviour to it.
    return baseValue.getContextSyncFlag();
  }

  
  /**
   * Gets whether this flexfield allows disabled values.
   */
  public boolean getAllowDisabledValues()
  {
    return baseValue.getAllowDisabledValues();
  }

  
  /**
   * Gets the descriptive flexfield's "translatable" title.
   */
  public String getTitle()
  {
    return tlValue.getTitle();
  }

  
  /**
   * Gets the Descriptive Flexfield's "translatable" description.
   */
  public String getDescription()
  {
    return tlValue.getDescription();
  }


  // -------------------------------------------------------------------------
  /*          Static class BaseValue, holding language-independent values.
  /* ======================================================================*/
  
  public static class BaseValue implements Serializable
  {
    /**
     * Language-independent values. There are no setters, so they stay as passed to the
     * constructor.
     */
    private String appShortName;
    private String name;

    private boolean flexDefinitionFrozen;
    private String applicationTableName;
    private String concatenatedSegmentDelimiter;
    private String referenceFieldName;

    // context segment definition for this descriptive flexfield
    private SegmentDefinition.BaseValue contextSegmentBaseValue;

    // context synchronization enabled flag and runtime behavior
    private boolean contextSyncFlag;
    private boolean allowDisabledValues;

    /**
     * Every argument is stored unchecked; null strings are kept and returned as null.
     */
    public BaseValue(
          String appShortName, 
          String name, 
          boolean flexDefinitionFrozen, 
          String applicationTableName, 
          String concatenatedSegmentDelimiter,
          String referenceFieldName,
          SegmentDefinition.BaseValue contextSegmentBaseValue,
          boolean contextSyncFlag,
          boolean allowDisabledValues 
        )
    {
      this.appShortName = appShortName;
      this.name = name;
      this.flexDefinitionFrozen = flexDefinitionFrozen;
      this.applicationTableName = applicationTableName;
      this.concatenatedSegmentDelimiter = concatenatedSegmentDelimiter;
      this.referenceFieldName = referenceFieldName;
      this.contextSegmentBaseValue =  contextSegmentBaseValue;
      this.contextSyncFlag = contextSyncFlag;
      this.allowDisabledValues = allowDisabledValues;
    }

    public String getAppShortName()
    {
      return appShortName;
    }

    
    /**
     * Gets the internal name of the Descriptive Flexfield.
     */
    public String getName()
    {
      return name;
    }

    
    /**
     * Returns true if the flexfield definition is frozen.
     */
    public boolean isFlexDefinitionFrozen()
    {
      return flexDefinitionFrozen;
    }

    
    /**
     * Gets the name of this Flexfield's application table.
     */
    public String getApplicationTableName ()
    {
      return applicationTableName;
    }

    
    /**
     * Gets the concatenated segment delimiter that this Flexfield uses
     * when it converts the current value of its context segment to and
     * from a string.
     */
    public String getConcatenatedSegmentDelimiter()
    {
      return concatenatedSegmentDelimiter;
    }

    
    /**
     * Gets the context reference field name of this descriptive flexfield.
     */
    public String getReferenceFieldName()
    {
      return referenceFieldName;
    }

    
    /**
     * Gets the context synchronization enabled flag of this descriptive flexfield.
     */
    public boolean getContextSyncFlag()
    {
      return contextSyncFlag;
    }

    
    /**
     * Gets whether this flexfield allows disabled values.
     */
    public boolean getAllowDisabledValues()
    {
      return allowDisabledValues;
    }

    
    /**
     * This is the base half that the outer constructor pairs with
     * TLValue.getContextSegmentTLValue().
     */
    public SegmentDefinition.BaseValue getContextSegmentBaseValue()
    {
      return contextSegmentBaseValue;
    }
    
  }


  // -------------------------------------------------------------------------
  /*           Static class TLValue, holding NLS-specific values.
  /* ======================================================================*/
  
  public static class TLValue implements Serializable
  {
    /**
     * The compiled flag is held here, in the language-dependent half, not in BaseValue.
     */
    private boolean flexDefinitionCompiled;
    private String title;
    private String description;

    // context segment NLS info
    private SegmentDefinition.TLValue contextSegmentTLValue;

    /**
     * Arguments are stored as given, with no null checks.
     */
    public TLValue(
          boolean flexDefinitionCompiled, 
          String title, 
          String description, 
          SegmentDefinition.TLValue contextSegmentTLValue
        )
    {
      this.flexDefinitionCompiled = flexDefinitionCompiled;
      this.title = title;
      this.description = description;
      this.contextSegmentTLValue = contextSegmentTLValue;
    }

    
    /**
     * Returns true if the flexfield has been compiled.
     */
    public boolean isFlexDefinitionCompiled()
    {
      return flexDefinitionCompiled;
    }

    
    /**
     * Gets the descriptive flexfield's "translatable" title.
     */
    public String getTitle()
    {
      return title;
    }

    
    /**
     * Gets the Descriptive Flexfield's "translatable" description.
     */
    public String getDescription()
    {
      return description;
    }

    /**
     * This is the translatable half paired with BaseValue.getContextSegmentBaseValue() in the
     * outer constructor.
     */
    public SegmentDefinition.TLValue getContextSegmentTLValue()
    {
      return contextSegmentTLValue;
    }
  }
  
}
