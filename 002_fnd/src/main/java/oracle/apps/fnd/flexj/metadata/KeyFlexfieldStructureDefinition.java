package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

/**
 * A key flexfield structure definition contains the information describing
 * one structure of a key flexfield, including its shorthand alias segment.
 */
public class KeyFlexfieldStructureDefinition extends StructureDefinition
{
  // -------------------------------------------------------------------------
  /*                            Class constants
  /* ======================================================================*/

  public static final String RCS_ID =
    "$Header: KeyFlexfieldStructureDefinition.java 120.1.12020000.2 2015/03/02 11:50:01 devuser ship $";

  /**
   * Runs recordClassVersion under the metadata package name when this class is initialised.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");
  
  
  // -------------------------------------------------------------------------
  /*                               Instance data
  /* ======================================================================*/

  // The "base" values -- values fixed regardless of NLS context
  BaseValue baseValue;

  // The "translatable" values -- values that change depending on NLS context
  TLValue tlValue;

  // The shorthand alias segment of this key flexfield
  SegmentDefinition shorthandAliasSegmentDefinition;
  
  
  // -------------------------------------------------------------------------
  /*                              Constructor(s)
  /* ======================================================================*/
  
  /**
   * Creates a KeyFlexfieldStructureDefinition with the given "base" and 
   * "translatable" values.
   */
  public KeyFlexfieldStructureDefinition(
          BaseValue baseValue, 
          TLValue tlValue,
          SegmentDefinition[] segmentDefinitions
        )
  {
    // Call the superconstructor
    super(baseValue, tlValue, segmentDefinitions);
    
    // The same objects also go to the superclass. These fields hold them with the key flexfield
    // types, so the getters below can call the key-specific methods.
    this.baseValue = baseValue;
    this.tlValue = tlValue;

    // The alias segment definition is always built, even when isShorthandAliasEnabled is false. So
    // its presence says nothing about whether aliases are on. A null baseValue or tlValue throws
    // NullPointerException.
    this.shorthandAliasSegmentDefinition = 
            new SegmentDefinition(
                    baseValue.getShorthandAliasSegmentBaseValue(),
                    tlValue.getShorthandAliasSegmentTLValue()
                );
  }


  // -------------------------------------------------------------------------
  /*                            Value access methods
  /* ======================================================================*/

  /**
   * Gets the number that identifies this structure definition 
   * within this key flexfield.
   */
  public int getNumber()
  {
    // The number identifies the structure within its key flexfield; it is not a position in any
    // array here.
    return baseValue.getNumber();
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
    return tlValue.isFlexDefinitionCompiled();
  }


  /**
   * Returns the concatenated segment delimiter of this structure.
   */
  public String getConcatenatedSegmentDelimiter()
  {
    return baseValue.getConcatenatedSegmentDelimiter();
  }

  
  /**
   * Returns whether dynamic insert is enabled.
   */
  public boolean isDynamicInsertionAllowed()
  {
    // This is a per-structure value, separate from
    // KeyFlexfieldDefinition.isDynamicInsertionFeasible.
    return baseValue.isDynamicInsertionAllowed();
  }

  
  /**
   * Returns whether cross validation is enabled.
   */
  public boolean isCrossValidationEnabled()
  {
    return baseValue.isCrossValidationEnabled();
  }

  
  /**
   * Returns whether the shorthand alias is enabled.
   */
  public boolean isShorthandAliasEnabled()
  {
    // Check this flag before using getShorthandAliasSegmentDefinition, which always returns a
    // built definition.
    return baseValue.isShorthandAliasEnabled();
  }

  
  /**
   * Returns the key flexfield's shorthand alias segment definition.
   */
  public SegmentDefinition getShorthandAliasSegmentDefinition()
  {
    return shorthandAliasSegmentDefinition;
  }

  
  // -------------------------------------------------------------------------
  /*          Static class BaseValue, holding language-independent values.
  /* ======================================================================*/
  
  public static class BaseValue extends StructureDefinition.BaseValue implements Serializable
  {
    /**
     * The name is held by the superclass. Only the key-specific values are stored in this class.
     */
    private int number;

    private boolean flexDefinitionFrozen;
    /**
     * Exposed as getConcatenatedSegmentDelimiter().
     */
    private String delimiter;
    private boolean crossValidationEnabled;
    private boolean dynamicInsertionAllowed;
    private boolean shorthandAliasEnabled;
    private SegmentDefinition.BaseValue shorthandAliasSegmentBaseValue;

    public BaseValue
    (
      int number,
      String name,
      boolean flexDefinitionFrozen,
      String delimiter,
      boolean crossValidationEnabled,
      boolean dynamicInsertionAllowed, 
      boolean shorthandAliasEnabled,
      SegmentDefinition.BaseValue shorthandAliasSegmentBaseValue
    )
    {
      // The name goes only to StructureDefinition.BaseValue; this class keeps no copy of it.
      super(name);

      this.number = number;
      this.flexDefinitionFrozen = flexDefinitionFrozen;
      this.delimiter = delimiter;
      this.crossValidationEnabled = crossValidationEnabled;
      this.dynamicInsertionAllowed = dynamicInsertionAllowed;
      this.shorthandAliasEnabled = shorthandAliasEnabled;
      // Stored whether or not shorthandAliasEnabled is set; the outer constructor uses it either
      // way.
      this.shorthandAliasSegmentBaseValue = shorthandAliasSegmentBaseValue;
    }

    
    /**
     * Gets the number that identifies this structure definition 
     * within the KeyFlexfield.
     */
    public int getNumber()
    {
      return number;
    }
    
    
    /**
     * Returns true if the flexfield definition is frozen.
     */
    public boolean isFlexDefinitionFrozen()
    {
      return flexDefinitionFrozen;
    }


    /**
     * Returns the concatenated segment delimiter of this structure.
     */
    public String getConcatenatedSegmentDelimiter()
    {
      return delimiter;
    }

    
    /**
     * Returns whether dynamic insert is enabled.
     */
    public boolean isDynamicInsertionAllowed()
    {
      return dynamicInsertionAllowed;
    }

    
    /**
     * Returns whether cross validation is enabled.
     */
    public boolean isCrossValidationEnabled()
    {
      return crossValidationEnabled;
    }

    
    /**
     * Returns whether the shorthand alias is enabled.
     */
    public boolean isShorthandAliasEnabled()
    {
      return shorthandAliasEnabled;
    }

    /**
     * Returns the key flexfield's shorthand alias segment base values.
     */
    public SegmentDefinition.BaseValue getShorthandAliasSegmentBaseValue()
    {
      return shorthandAliasSegmentBaseValue;
    }

    
  }


  // -------------------------------------------------------------------------
  /*          Static class TLValue, holding NLS-specific values.
  /* ======================================================================*/
  
  public static class TLValue extends StructureDefinition.TLValue implements Serializable
  {
    /**
     * The title and description live in StructureDefinition.TLValue. Only the compiled flag and
     * the alias translatable values are stored here.
     */
    private boolean flexDefinitionCompiled;
    private SegmentDefinition.TLValue shorthandAliasSegmentTLValue;

    public TLValue(
          boolean flexDefinitionCompiled, 
          String title, 
          String description,
          SegmentDefinition.TLValue shorthandAliasSegmentTLValue
        )
    {
      // Passes the title and description up to the superclass, which is the only place they are
      // kept.
      super(title, description);
      this.flexDefinitionCompiled = flexDefinitionCompiled;
      this.shorthandAliasSegmentTLValue = shorthandAliasSegmentTLValue;
    }

    
    /**
     * Returns true if the flexfield has been compiled.
     */
    public boolean isFlexDefinitionCompiled()
    {
      return flexDefinitionCompiled;
    }

    
    /**
     * Returns the key flexfield's shorthand alias segment TL values.
     */
    public SegmentDefinition.TLValue getShorthandAliasSegmentTLValue()
    {
      // This is the translatable half paired with BaseValue.getShorthandAliasSegmentBaseValue() in
      // the outer constructor.
      return shorthandAliasSegmentTLValue;
    }

    
  }
  
}
