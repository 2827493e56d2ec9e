package oracle.apps.fnd.promise.cache;

import oracle.apps.fnd.promise.PrimaryKey;

/**
 * A Chunk holding a growable array of properties.
 */
public abstract class DynamicChunk extends BaseChunk {
  public static final String RCS_ID = "$Header: DynamicChunk.java 120.1 2005/06/28 19:30:26 pkgowner noship $";

  protected Object[] properties;

  public DynamicChunk(PrimaryKey key) {
    super(key);
  }

  public DynamicChunk(PrimaryKey key, Object[] properties) {
    super(key);
    this.properties = properties;
  }

  /**
   * Append a property to the end of the property array.
   */
  public void addProperty(Object property) {
    if(properties == null) {
      properties = new Object[1];
      properties[0] = property;
    } else {
      int length = properties.length;
      // Each add copies into an array exactly one slot longer, so n adds copy O(n²) references,
      // and the length always equals the property count.
      Object[] newProperties = new Object[length + 1];
      System.arraycopy(properties, 0, newProperties, 0, length);
      newProperties[length] = property;
      properties = newProperties;
    }
  }

  /**
   * Get the property at the given index, or null if there is none.
   */
  public Object getProperty(int index) {
    // Negative indexes are not checked and throw ArrayIndexOutOfBoundsException.
    if(properties != null && index < properties.length) {
      return properties[index];
    }
    return null;
  }

  public Object[] getProperties() {
    // Returns the internal array, not a copy; writes through it change this chunk.
    return properties;
  }

  /**
   * Copy the properties of the given chunk into this one.
   */
  public void copyProperties(DynamicChunk chunk) throws Exception {
    Object[] otherProperties = chunk.getProperties();
    // A chunk with no properties accepts any length; otherwise the lengths must match. A source
    // with null properties throws NullPointerException.
    if(this.properties != null && this.properties.length != otherProperties.length) {
      throw new IllegalStateException("Cannot copy between chunks without same number of properties");
    }
    // Copies references into a fresh array, so a later addProperty on either chunk does not affect
    // the other.
    this.properties = new Object[otherProperties.length];
    for(int index = 0; index < otherProperties.length; index++) {
      this.properties[index] = otherProperties[index];
    }
  }
}
