/*
 * Describes one structure through three parts: a code in BaseValue, a name and description in
 * TLValue, and an ordered array of SegmentDefinition objects. The outer class forwards its getters
 * to these parts, and all state is set only by constructors.
 */
package oracle.apps.fnd.flexj.metadata;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;

public class StructureDefinition implements Serializable
{
  public static final String RCS_ID="$Header: StructureDefinition.java 120.1.12020000.2 2015/03/02 11:55:26 devuser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.flexj.metadata");

  public static class BaseValue implements Serializable
  {
    private String code;

    public BaseValue(String code)
    {
      this.code = code;
    }

    public String getCode()
    {
      return code;
    }

  }  // Inner class BaseValue

  public static class TLValue implements Serializable
  {
    private String name;
    private String description;

    public TLValue(String name, String description)
    {
      this.name = name;
      this.description = description;
    }

    public String getName()
    {
      return name;
    }

    public String getDescription()
    {
      return description;
    }

  }  // Inner class TLValue

  private BaseValue baseValue;
  private TLValue tlValue;
  /**
   * Kept as the caller's array reference. getSegmentCount returns its length, so a null array
   * makes both segment getters throw NullPointerException.
   */
  private SegmentDefinition[] segmentDefinitions;

  public StructureDefinition(BaseValue baseValue, TLValue tlValue, SegmentDefinition[] segmentDefinitions)
  {
    this.baseValue = baseValue;
    this.tlValue = tlValue;
    this.segmentDefinitions = segmentDefinitions;
  }

  public String getCode()
  {
    return baseValue.getCode();
  }

  public String getName()
  {
    return tlValue.getName();
  }

  public String getDescription()
  {
    return tlValue.getDescription();
  }

  public int getSegmentCount()
  {
    return segmentDefinitions.length;
  }

  /**
   * index must lie in 0 to getSegmentCount() - 1. With three segments, index 2 returns the last
   * one and index 3 throws ArrayIndexOutOfBoundsException.
   */
  public SegmentDefinition getSegmentDefinition(int index)
  {
    return segmentDefinitions[index];
  }

}  // Class StructureDefinition
