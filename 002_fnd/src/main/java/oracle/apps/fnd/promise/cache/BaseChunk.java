package oracle.apps.fnd.promise.cache;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.promise.PrimaryKey;

public abstract class BaseChunk implements MarkableChunk, Serializable {
  public static final String RCS_ID = "$Header: BaseChunk.java 120.0 2005/05/07 10:47:05 relacct noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.promise.cache");
  
  /**
   * Fixed overhead of the five tracking fields, added to every subclass size in bytes(); 5 × 8 =
   * 40 bytes.
   */
  private static int LOCAL_BYTES = 0;
  
  static {
    LOCAL_BYTES += ByteSized.LONG; // lastUseTime;
    LOCAL_BYTES += ByteSized.LONG; // lastUser;
    LOCAL_BYTES += ByteSized.LONG; // lastModificationTime;
    LOCAL_BYTES += ByteSized.LONG; // lastModifier;
    LOCAL_BYTES += ByteSized.LONG; // lastConfirmationTime;
  }
  
  ////////////////////////////////////////////////////////////////////////////
  //
  // M E M B E R   V A R I A B L E S
  //
  
  protected PrimaryKey primaryKey;

  // The User references are transient.
  private long lastUseTime = Long.MIN_VALUE;
  /**
   * Transient, so after deserialization lastUser and lastModifier are null while the three
   * timestamps survive.
   */
  private transient User lastUser = null;
  private long lastModificationTime = Long.MIN_VALUE;
  private transient User lastModifier = null;
  private long lastConfirmationTime = Long.MIN_VALUE;

  ////////////////////////////////////////////////////////////////////////////
  //
  // C O N S T R U C T I O N
  //
  
  public BaseChunk(PrimaryKey primaryKey) {
    this.primaryKey = primaryKey;
  }

  /**
   * Size of the subclass's own state only; the tracking fields counted in LOCAL_BYTES must not be
   * counted again here.
   */
  protected abstract int _bytes();
  
  /**
   * Get the byte size of this Chunk
   */
  @Override
  public final int bytes() {
    // Final so every chunk reports its tracking fields; for example, _bytes() of 100 gives 140.
    return this._bytes() + LOCAL_BYTES;
  }
  
  @Override
  public PrimaryKey getPrimaryKey() {
    return primaryKey;
  }
  
  @Override
  public void canonizePrimaryKey(PrimaryKey key) {
    // Only an equal key may replace the stored one, so lookups by value are unaffected; a null key
    // throws NullPointerException.
    if(!key.equals(this.primaryKey)) {
      throw new IllegalArgumentException("Canonized key must be equal to current key.");
    } else {
      this.primaryKey = key;
    }
  }

  @Override
  public boolean isUsed() {
    // Long.MIN_VALUE means never used; any use() or modify() call makes this true.
    return lastUseTime != Long.MIN_VALUE;
  }

  @Override
  public User getLastUser() {
    return lastUser;
  }

  @Override
  public long getLastUseTime() {
    return lastUseTime;
  }

  @Override
  public void use(User user) {
    // Set last use time.
    lastUseTime = System.currentTimeMillis();

    // Set last user.
    lastUser = user;
  }

  @Override
  public boolean isModified() {
    return lastModificationTime != Long.MIN_VALUE;
  }

  @Override
  public User getLastModifier() {
    return lastModifier;
  }

  @Override
  public long getLastModificationTime() {
    return lastModificationTime;
  }

  /**
   * Unlike modify(), this leaves lastUseTime untouched, so isModified() can be true while isUsed()
   * is still false.
   */
  @Override
  public void setLastModificationTime(User user, long time) {
    // Set last modification time with given value.
    lastModificationTime = time;

    // Set last modifier.
    lastModifier = user;

    // Set last user.
    lastUser = user;
  }

  @Override
  public void modify(User user) {
    // Set last-use and last modification time with current time.
    lastUseTime = lastModificationTime = System.currentTimeMillis();

    // Set last modifier.
    lastModifier = user;

    // Set last user.
    lastUser = user;
  }

  @Override
  public long getLastConfirmationTime() {
    return lastConfirmationTime;
  }

  @Override
  public void setLastConfirmationTime(long time) {
    lastConfirmationTime = time;
  }

  @Override
  public void confirmNow() {
    setLastConfirmationTime(System.currentTimeMillis());
  }
  
  @Override
  public Object clone() {
    try {
      // Shallow copy that shares the primaryKey instance and User references; null is returned if
      // cloning fails.
      return super.clone();
    } catch(Exception e) {
      return null;
    }
  }
}
