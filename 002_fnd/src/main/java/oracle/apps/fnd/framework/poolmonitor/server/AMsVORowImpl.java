package oracle.apps.fnd.framework.poolmonitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * One row of pool statistics. Every attribute is reached by a fixed index through
 * getAttributeInternal and setAttributeInternal, and the two switch methods route framework access
 * by those same indexes.
 */
public class AMsVORowImpl extends OAViewRowImpl
{
  /**
   * Indexes 0 to 33 must stay dense and in the same order as the attributes declared for this view
   * object, because the framework stores row values by position. Inserting or reordering one
   * constant shifts every later attribute.
   */
  protected static final int POOLNAME = 0;
  /**
   * From index 1 on, every attribute holds an oracle.jbo.domain.Number. Only index 0 holds a
   * String.
   */
  protected static final int AVAILABLE = 1;
  protected static final int UNAVAILABLE = 2;
  protected static final int CREATIONS = 3;
  protected static final int REMOVALS = 4;
  protected static final int CHECKINS = 5;
  protected static final int CHECKOUTS = 6;
  protected static final int ACTIVATIONS = 7;
  protected static final int PASSIVATIONS = 8;
  protected static final int REFAPPMODREUSED = 9;
  protected static final int REFAPPMODRECYCLED = 10;
  protected static final int UNREFAPPMODRECYCLED = 11;
  protected static final int POOLCHECKOUTFAILURES = 12;
  protected static final int TOTALAPPMODSINPOOL = 13;
  protected static final int MAXAPPMODSINPOOL = 14;
  protected static final int AVGAPPMODSINPOOL = 15;
  protected static final int TOTALAVAILAPPMODSINPOOL = 16;
  protected static final int AVGAVAILAPPMODSINPOOL = 17;
  protected static final int AVGUNAVAILAPPMODSINPOOL = 18;
  protected static final int TOTALREFAPPMODINPOOL = 19;
  protected static final int REFINSTUNUSEDFOR10MIN = 20;
  protected static final int REFINSTUNUSEDFOR5MIN = 21;
  protected static final int REFINSTUNUSEDFOR1MIN = 22;
  protected static final int REFINSTUSEDDURING1MIN = 23;
  protected static final int INSTUNUSEDFOR10MIN = 24;
  protected static final int INSTUNUSEDFOR5MIN = 25;
  protected static final int INSTUNUSEDFOR1MIN = 26;
  protected static final int INSTUSEDDURINGLAST1MIN = 27;
  protected static final int SESSREGISTEREDWITHTHEPOOL = 28;
  protected static final int AVGNUMOFSESSREFSTATE = 29;
  protected static final int SESSINACTIVEFOR10MIN = 30;
  protected static final int SESSINACTIVEFOR5MIN = 31;
  protected static final int SESSINACTIVEFOR1MIN = 32;
  /**
   * This is the highest index. Both switch methods cover 0 through this value and pass anything
   * above it to the superclass.
   */
  protected static final int SESSACTIVEDURINGLAST1MIN = 33;
  
  /**
   * This is the default constructor (do not remove)
   */
  public AMsVORowImpl()
  {
  }


  /**
   * Gets the attribute value for the calculated attribute PoolName
   */
  public String getPoolName()
  {
    // The stored value must be a String or this cast throws ClassCastException. A null stored
    // value passes the cast and is returned as null.
    return (String)getAttributeInternal(POOLNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PoolName
   */
  public void setPoolName(String value)
  {
    // This class adds no validation. The value goes straight to index POOLNAME.
    setAttributeInternal(POOLNAME, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Available
   */
  public oracle.jbo.domain.Number getAvailable()
  {
    // The fully qualified oracle.jbo.domain.Number is needed because a plain Number would resolve
    // to java.lang.Number, which every Java file imports implicitly.
    return (oracle.jbo.domain.Number)getAttributeInternal(AVAILABLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Available
   */
  public void setAvailable(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(AVAILABLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Unavailable
   */
  public oracle.jbo.domain.Number getUnavailable()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(UNAVAILABLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Unavailable
   */
  public void setUnavailable(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(UNAVAILABLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Creations
   */
  public oracle.jbo.domain.Number getCreations()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATIONS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Creations
   */
  public void setCreations(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATIONS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Removals
   */
  public oracle.jbo.domain.Number getRemovals()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REMOVALS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Removals
   */
  public void setRemovals(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REMOVALS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Checkins
   */
  public oracle.jbo.domain.Number getCheckins()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CHECKINS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Checkins
   */
  public void setCheckins(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CHECKINS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Checkouts
   */
  public oracle.jbo.domain.Number getCheckouts()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CHECKOUTS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Checkouts
   */
  public void setCheckouts(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CHECKOUTS, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Each case must name the same constant its getter uses. An index left out here falls through
    // to the superclass instead of reaching the typed getter below.
    switch (index)
      {
      case POOLNAME:
        return getPoolName();
      case AVAILABLE:
        return getAvailable();
      case UNAVAILABLE:
        return getUnavailable();
      case CREATIONS:
        return getCreations();
      case REMOVALS:
        return getRemovals();
      case CHECKINS:
        return getCheckins();
      case CHECKOUTS:
        return getCheckouts();
      case ACTIVATIONS:
        return getActivations();
      case PASSIVATIONS:
        return getPassivations();
      case REFAPPMODREUSED:
        return getRefAppModReused();
      case REFAPPMODRECYCLED:
        return getRefAppModRecycled();
      case UNREFAPPMODRECYCLED:
        return getUnrefAppModRecycled();
      case POOLCHECKOUTFAILURES:
        return getPoolCheckOutFailures();
      case TOTALAPPMODSINPOOL:
        return getTotalAppModsInPool();
      case MAXAPPMODSINPOOL:
        return getMaxAppModsInPool();
      case AVGAPPMODSINPOOL:
        return getAvgAppModsInPool();
      case TOTALAVAILAPPMODSINPOOL:
        return getTotalAvailAppModsInPool();
      case AVGAVAILAPPMODSINPOOL:
        return getAvgAvailAppModsInPool();
      case AVGUNAVAILAPPMODSINPOOL:
        return getAvgUnavailAppModsInPool();
      case TOTALREFAPPMODINPOOL:
        return getTotalRefAppModInpool();
      case REFINSTUNUSEDFOR10MIN:
        return getRefInstUnusedFor10Min();
      case REFINSTUNUSEDFOR5MIN:
        return getRefInstUnusedFor5Min();
      case REFINSTUNUSEDFOR1MIN:
        return getRefInstUnusedFor1Min();
      case REFINSTUSEDDURING1MIN:
        return getRefInstUsedDuring1Min();
      case INSTUNUSEDFOR10MIN:
        return getInstUnusedFor10Min();
      case INSTUNUSEDFOR5MIN:
        return getInstUnusedFor5Min();
      case INSTUNUSEDFOR1MIN:
        return getInstUnusedFor1Min();
      case INSTUSEDDURINGLAST1MIN:
        return getInstUsedDuringLast1Min();
      case SESSREGISTEREDWITHTHEPOOL:
        return getSessRegisteredWithThePool();
      case AVGNUMOFSESSREFSTATE:
        return getAvgNumOfSessRefState();
      case SESSINACTIVEFOR10MIN:
        return getSessInactiveFor10Min();
      case SESSINACTIVEFOR5MIN:
        return getSessInactiveFor5Min();
      case SESSINACTIVEFOR1MIN:
        return getSessInactiveFor1Min();
      case SESSACTIVEDURINGLAST1MIN:
        return getSessActiveDuringLast1Min();
      // Indexes outside 0 to 33 are left to OAViewRowImpl.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each cast matches the type declared at that index. A value of another type throws
    // ClassCastException, which leaves this method through its throws Exception clause.
    switch (index)
      {
      case POOLNAME:
        // Only index 0 takes a String. Every other case casts to oracle.jbo.domain.Number.
        setPoolName((String)value);
        return;
      case AVAILABLE:
        setAvailable((oracle.jbo.domain.Number)value);
        return;
      case UNAVAILABLE:
        setUnavailable((oracle.jbo.domain.Number)value);
        return;
      case CREATIONS:
        setCreations((oracle.jbo.domain.Number)value);
        return;
      case REMOVALS:
        setRemovals((oracle.jbo.domain.Number)value);
        return;
      case CHECKINS:
        setCheckins((oracle.jbo.domain.Number)value);
        return;
      case CHECKOUTS:
        setCheckouts((oracle.jbo.domain.Number)value);
        return;
      case ACTIVATIONS:
        setActivations((oracle.jbo.domain.Number)value);
        return;
      case PASSIVATIONS:
        setPassivations((oracle.jbo.domain.Number)value);
        return;
      case REFAPPMODREUSED:
        setRefAppModReused((oracle.jbo.domain.Number)value);
        return;
      case REFAPPMODRECYCLED:
        setRefAppModRecycled((oracle.jbo.domain.Number)value);
        return;
      case UNREFAPPMODRECYCLED:
        setUnrefAppModRecycled((oracle.jbo.domain.Number)value);
        return;
      case POOLCHECKOUTFAILURES:
        setPoolCheckOutFailures((oracle.jbo.domain.Number)value);
        return;
      case TOTALAPPMODSINPOOL:
        setTotalAppModsInPool((oracle.jbo.domain.Number)value);
        return;
      case MAXAPPMODSINPOOL:
        setMaxAppModsInPool((oracle.jbo.domain.Number)value);
        return;
      case AVGAPPMODSINPOOL:
        setAvgAppModsInPool((oracle.jbo.domain.Number)value);
        return;
      case TOTALAVAILAPPMODSINPOOL:
        setTotalAvailAppModsInPool((oracle.jbo.domain.Number)value);
        return;
      case AVGAVAILAPPMODSINPOOL:
        setAvgAvailAppModsInPool((oracle.jbo.domain.Number)value);
        return;
      case AVGUNAVAILAPPMODSINPOOL:
        setAvgUnavailAppModsInPool((oracle.jbo.domain.Number)value);
        return;
      case TOTALREFAPPMODINPOOL:
        setTotalRefAppModInpool((oracle.jbo.domain.Number)value);
        return;
      case REFINSTUNUSEDFOR10MIN:
        setRefInstUnusedFor10Min((oracle.jbo.domain.Number)value);
        return;
      case REFINSTUNUSEDFOR5MIN:
        setRefInstUnusedFor5Min((oracle.jbo.domain.Number)value);
        return;
      case REFINSTUNUSEDFOR1MIN:
        setRefInstUnusedFor1Min((oracle.jbo.domain.Number)value);
        return;
      case REFINSTUSEDDURING1MIN:
        setRefInstUsedDuring1Min((oracle.jbo.domain.Number)value);
        return;
      case INSTUNUSEDFOR10MIN:
        setInstUnusedFor10Min((oracle.jbo.domain.Number)value);
        return;
      case INSTUNUSEDFOR5MIN:
        setInstUnusedFor5Min((oracle.jbo.domain.Number)value);
        return;
      case INSTUNUSEDFOR1MIN:
        setInstUnusedFor1Min((oracle.jbo.domain.Number)value);
        return;
      case INSTUSEDDURINGLAST1MIN:
        setInstUsedDuringLast1Min((oracle.jbo.domain.Number)value);
        return;
      case SESSREGISTEREDWITHTHEPOOL:
        setSessRegisteredWithThePool((oracle.jbo.domain.Number)value);
        return;
      case AVGNUMOFSESSREFSTATE:
        setAvgNumOfSessRefState((oracle.jbo.domain.Number)value);
        return;
      case SESSINACTIVEFOR10MIN:
        setSessInactiveFor10Min((oracle.jbo.domain.Number)value);
        return;
      case SESSINACTIVEFOR5MIN:
        setSessInactiveFor5Min((oracle.jbo.domain.Number)value);
        return;
      case SESSINACTIVEFOR1MIN:
        setSessInactiveFor1Min((oracle.jbo.domain.Number)value);
        return;
      case SESSACTIVEDURINGLAST1MIN:
        setSessActiveDuringLast1Min((oracle.jbo.domain.Number)value);
        return;
      // Unknown indexes are passed to the superclass unchanged.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }

  /**
   * Gets the attribute value for the calculated attribute Activations
   */
  public oracle.jbo.domain.Number getActivations()
  {
    // These accessors sit after the switch methods, but their indexes continue from 7. Where a
    // method sits in the file has no effect on its index.
    return (oracle.jbo.domain.Number)getAttributeInternal(ACTIVATIONS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Activations
   */
  public void setActivations(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(ACTIVATIONS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Passivations
   */
  public oracle.jbo.domain.Number getPassivations()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PASSIVATIONS);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Passivations
   */
  public void setPassivations(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PASSIVATIONS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RefAppModReused
   */
  public oracle.jbo.domain.Number getRefAppModReused()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REFAPPMODREUSED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RefAppModReused
   */
  public void setRefAppModReused(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REFAPPMODREUSED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RefAppModRecycled
   */
  public oracle.jbo.domain.Number getRefAppModRecycled()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REFAPPMODRECYCLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RefAppModRecycled
   */
  public void setRefAppModRecycled(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REFAPPMODRECYCLED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute UnrefAppModRecycled
   */
  public oracle.jbo.domain.Number getUnrefAppModRecycled()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(UNREFAPPMODRECYCLED);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute UnrefAppModRecycled
   */
  public void setUnrefAppModRecycled(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(UNREFAPPMODRECYCLED, value);
  }

  /**
   * Gets the attribute value for the calculated attribute PoolCheckOutFailures
   */
  public oracle.jbo.domain.Number getPoolCheckOutFailures()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(POOLCHECKOUTFAILURES);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute PoolCheckOutFailures
   */
  public void setPoolCheckOutFailures(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(POOLCHECKOUTFAILURES, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TotalAppModsInPool
   */
  public oracle.jbo.domain.Number getTotalAppModsInPool()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(TOTALAPPMODSINPOOL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TotalAppModsInPool
   */
  public void setTotalAppModsInPool(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(TOTALAPPMODSINPOOL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute MaxAppModsInPool
   */
  public oracle.jbo.domain.Number getMaxAppModsInPool()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MAXAPPMODSINPOOL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute MaxAppModsInPool
   */
  public void setMaxAppModsInPool(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MAXAPPMODSINPOOL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AvgAppModsInPool
   */
  public oracle.jbo.domain.Number getAvgAppModsInPool()
  {
    // The average attributes can carry fractions, and oracle.jbo.domain.Number keeps them rather
    // than rounding.
    return (oracle.jbo.domain.Number)getAttributeInternal(AVGAPPMODSINPOOL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AvgAppModsInPool
   */
  public void setAvgAppModsInPool(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(AVGAPPMODSINPOOL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TotalAvailAppModsInPool
   */
  public oracle.jbo.domain.Number getTotalAvailAppModsInPool()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(TOTALAVAILAPPMODSINPOOL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TotalAvailAppModsInPool
   */
  public void setTotalAvailAppModsInPool(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(TOTALAVAILAPPMODSINPOOL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AvgAvailAppModsInPool
   */
  public oracle.jbo.domain.Number getAvgAvailAppModsInPool()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(AVGAVAILAPPMODSINPOOL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AvgAvailAppModsInPool
   */
  public void setAvgAvailAppModsInPool(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(AVGAVAILAPPMODSINPOOL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AvgUnavailAppModsInPool
   */
  public oracle.jbo.domain.Number getAvgUnavailAppModsInPool()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(AVGUNAVAILAPPMODSINPOOL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AvgUnavailAppModsInPool
   */
  public void setAvgUnavailAppModsInPool(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(AVGUNAVAILAPPMODSINPOOL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute TotalRefAppModInpool
   */
  public oracle.jbo.domain.Number getTotalRefAppModInpool()
  {
    // The method name spells Inpool with a lower-case p, while the constant is
    // TOTALREFAPPMODINPOOL. Both switch methods call this exact name, so renaming it means
    // changing both switches.
    return (oracle.jbo.domain.Number)getAttributeInternal(TOTALREFAPPMODINPOOL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute TotalRefAppModInpool
   */
  public void setTotalRefAppModInpool(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(TOTALREFAPPMODINPOOL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RefInstUnusedFor10Min
   */
  public oracle.jbo.domain.Number getRefInstUnusedFor10Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REFINSTUNUSEDFOR10MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RefInstUnusedFor10Min
   */
  public void setRefInstUnusedFor10Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REFINSTUNUSEDFOR10MIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RefInstUnusedFor5Min
   */
  public oracle.jbo.domain.Number getRefInstUnusedFor5Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REFINSTUNUSEDFOR5MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RefInstUnusedFor5Min
   */
  public void setRefInstUnusedFor5Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REFINSTUNUSEDFOR5MIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RefInstUnusedFor1Min
   */
  public oracle.jbo.domain.Number getRefInstUnusedFor1Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REFINSTUNUSEDFOR1MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RefInstUnusedFor1Min
   */
  public void setRefInstUnusedFor1Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REFINSTUNUSEDFOR1MIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute RefInstUsedDuring1Min
   */
  public oracle.jbo.domain.Number getRefInstUsedDuring1Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(REFINSTUSEDDURING1MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute RefInstUsedDuring1Min
   */
  public void setRefInstUsedDuring1Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(REFINSTUSEDDURING1MIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InstUnusedFor10Min
   */
  public oracle.jbo.domain.Number getInstUnusedFor10Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INSTUNUSEDFOR10MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InstUnusedFor10Min
   */
  public void setInstUnusedFor10Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INSTUNUSEDFOR10MIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InstUnusedFor5Min
   */
  public oracle.jbo.domain.Number getInstUnusedFor5Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INSTUNUSEDFOR5MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InstUnusedFor5Min
   */
  public void setInstUnusedFor5Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INSTUNUSEDFOR5MIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InstUnusedFor1Min
   */
  public oracle.jbo.domain.Number getInstUnusedFor1Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INSTUNUSEDFOR1MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InstUnusedFor1Min
   */
  public void setInstUnusedFor1Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INSTUNUSEDFOR1MIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute InstUsedDuringLast1Min
   */
  public oracle.jbo.domain.Number getInstUsedDuringLast1Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INSTUSEDDURINGLAST1MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute InstUsedDuringLast1Min
   */
  public void setInstUsedDuringLast1Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INSTUSEDDURINGLAST1MIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SessRegisteredWithThePool
   */
  public oracle.jbo.domain.Number getSessRegisteredWithThePool()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SESSREGISTEREDWITHTHEPOOL);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SessRegisteredWithThePool
   */
  public void setSessRegisteredWithThePool(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SESSREGISTEREDWITHTHEPOOL, value);
  }

  /**
   * Gets the attribute value for the calculated attribute AvgNumOfSessRefState
   */
  public oracle.jbo.domain.Number getAvgNumOfSessRefState()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(AVGNUMOFSESSREFSTATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute AvgNumOfSessRefState
   */
  public void setAvgNumOfSessRefState(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(AVGNUMOFSESSREFSTATE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SessInactiveFor10Min
   */
  public oracle.jbo.domain.Number getSessInactiveFor10Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SESSINACTIVEFOR10MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SessInactiveFor10Min
   */
  public void setSessInactiveFor10Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SESSINACTIVEFOR10MIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SessInactiveFor5Min
   */
  public oracle.jbo.domain.Number getSessInactiveFor5Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SESSINACTIVEFOR5MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SessInactiveFor5Min
   */
  public void setSessInactiveFor5Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SESSINACTIVEFOR5MIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SessInactiveFor1Min
   */
  public oracle.jbo.domain.Number getSessInactiveFor1Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SESSINACTIVEFOR1MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SessInactiveFor1Min
   */
  public void setSessInactiveFor1Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SESSINACTIVEFOR1MIN, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SessActiveDuringLast1Min
   */
  public oracle.jbo.domain.Number getSessActiveDuringLast1Min()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(SESSACTIVEDURINGLAST1MIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute SessActiveDuringLast1Min
   */
  public void setSessActiveDuringLast1Min(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(SESSACTIVEDURINGLAST1MIN, value);
  }

  /**
   * Contains the Revision String of the class
   */
  public static final String RCS_ID = "$Header: AMsVORowImpl.java 120.1 2005/06/05 19:09:03 builduser noship $";
    /**
     * This runs during class initialization, so the revision is recorded the first time the class
     * is loaded. The boolean itself is not read in this class.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                                                    "oracle.apps.fnd.framework.poolmonitor.server");

}
