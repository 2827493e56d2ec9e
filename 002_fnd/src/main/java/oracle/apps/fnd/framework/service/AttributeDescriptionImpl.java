/*
 * Stores every attribute fact passed to the constructor in its own field and returns it unchanged.
 * No check ties the deploy type to whether a data description is present, so keeping plain
 * attributes at null is left to the caller.
 */
package oracle.apps.fnd.framework.service;

/**
 * Serializable value holder for an attribute description.
 */
public class AttributeDescriptionImpl implements AttributeDescription
{
  private String mName;
  private byte mDeployType;
  private String mTypeName;
  private int mScale;
  private int mPrecision;
  private boolean mQueriable;
  private boolean mTransient;
  private byte mUpdateable;
  private boolean mPrimaryKey;
  private boolean mMandatory;
  private DataDescription mDataDescription;

  /**
   * Arguments are taken by position and several share a type, so swapping scale and precision, or
   * the two byte codes, still compiles. deployType and updateable each take the codes 1 to 3
   * listed on the interface.
   */
  public AttributeDescriptionImpl(String name, byte deployType, String typeName, int scale,
                                  int precision, boolean queriable, boolean isTransient,
                                  byte updateable, boolean primaryKey, boolean mandatory,
                                  DataDescription dataDescription)
  {
    mName = name;
    mDeployType = deployType;
    mTypeName = typeName;
    mScale = scale;
    mPrecision = precision;
    mQueriable = queriable;
    mTransient = isTransient;
    mUpdateable = updateable;
    mPrimaryKey = primaryKey;
    mMandatory = mandatory;
    mDataDescription = dataDescription;
  }

  public String getName()
  {
    return mName;
  }

  public byte getDeployType()
  {
    return mDeployType;
  }

  public String getTypeName()
  {
    return mTypeName;
  }

  public int getScale()
  {
    return mScale;
  }

  public int getPrecision()
  {
    return mPrecision;
  }

  public boolean isQueriable()
  {
    return mQueriable;
  }

  public boolean isTransient()
  {
    return mTransient;
  }

  public byte getUpdateable()
  {
    return mUpdateable;
  }

  public boolean isPrimaryKey()
  {
    return mPrimaryKey;
  }

  public boolean isMandatory()
  {
    return mMandatory;
  }

  public DataDescription getDataDescription()
  {
    return mDataDescription;
  }

  /**
   * Prints the name and the type name only, so an attribute Amount of type java.math.BigDecimal
   * shows as AttributeDescription[Amount:java.math.BigDecimal].
   */
  public String toString()
  {
    return "AttributeDescription[" + mName + ":" + mTypeName + "]";
  }
}
