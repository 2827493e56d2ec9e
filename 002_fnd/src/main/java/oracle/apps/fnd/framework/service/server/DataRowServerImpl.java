package oracle.apps.fnd.framework.service.server;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.service.DataRequest;
import oracle.apps.fnd.framework.service.DataRow;
import oracle.jbo.AttributeList;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;

public class DataRowServerImpl implements DataRow, Cloneable 
{
  public static final String  RCS_ID = "$Header: DataRowServerImpl.java 120.4 2005/07/25 09:34:17 devuser noship $";
  public static final boolean RCS_ID_RECORDED = 
    oracle.apps.fnd.common.VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.service.server");


 
  private transient AttributeList mViewRowImpl;
  private transient DataRequest   mRequest;

  private byte    mOperation;

  /**
   * Original attribute values, keyed by attribute name.
   */
  private HashMap mOrigAttributes;

  /**
   * Modified attribute values, keyed by attribute name. A removed attribute
   * holds the removed-attribute marker as its value.
   */
  private HashMap mAttributes;

  private static final RemovedAttribute sRemovedAttribute = new RemovedAttribute();

  private static class RemovedAttribute implements Serializable
  {
    /**
     * Equality rests on the class and mState, not identity, so a marker read back from a
     * serialized mAttributes map still counts as removed.
     */
    private int mState = 1;
    
    RemovedAttribute()
    {
    }
    
    public int hashCode()
    {
      return mState;
    }

    public boolean equals(Object obj)
    {
      if( obj!=null && (obj instanceof RemovedAttribute) )
        return mState == ((RemovedAttribute)obj).mState;

      return false;
    }
  }

  /**
   * @return true if the object passed in equals the marker used to
   * represent a removal of an attribute.
   */
  static boolean isRemovedValue(Object o)
  {
    return sRemovedAttribute.equals(o);
  }

  public static String INTERNAL_RELEASE_LOCAL_REFERENCES = "internalReleaseLocalReferences";

  protected DataRowServerImpl()
  {
    mAttributes     = null;
    mOrigAttributes = null;
    setOperation( (byte) 0 );
  }

  protected DataRowServerImpl( HashMap attributes )
  {
    mAttributes     = attributes;
    mOrigAttributes = null;
    setOperation( (byte) 0 );
  }

  public void setOperation(byte operation)
  {
    mOperation = operation;
  }

  public byte getOperation()
  {
    return mOperation;
  }
  
  AttributeList getAttributeList()
  {
    return mViewRowImpl;
  }
  
  public Object getAttribute(String name) 
  {
    return getAttributeInternal(name, true);
  }
  
  Object getAttributeInternal(String name, boolean validate) 
  {
    Object result = null;
    
    // Check in modified attributes
    if (mAttributes != null) 
    {      
      result = mAttributes.get(name);
      // If the deleted value in set then raise error
      if (validate && isRemovedValue(result)) 
      {
        deletedAttributeException(name);
      }
      
      // containsKey separates an attribute explicitly set to null from one never set. An explicit
      // null hides the original and view row values.
      if (result != null || mAttributes.containsKey(name)) 
      {
        // An attribute present and non-null or having null value
        // IMP: This is true even when the attribute has been marked for delete.
        // Return it from here itself.
        return result;
      }
    }
    
    // Now deal with attributes not present in mAttributes.
    if (result == null && mViewRowImpl != null) 
    {
      // MUST check the attribute in orig attributes and (or) ViewRowImpl
      if (mOrigAttributes != null)
        result = mOrigAttributes.get(name);
      
      // An original entry that holds null also hides the view row; the view row is read only when
      // neither map has the name.
      if (result == null && (mOrigAttributes == null || (mOrigAttributes != null && !mOrigAttributes.containsKey(name)))) 
      {
        result = ((ViewRowServiceImpl) mViewRowImpl).getAttributeValueOrDataRow(name, mRequest);
      }
    } 
    else if (result == null && mOrigAttributes != null) 
    {
      result = mOrigAttributes.get(name);
    }
    
    return result;
  }

  /**
   * Note: This method is public only because we implement DataRow interface
   * but users should not have access to any part objects so that we don't
   * have to worry about weird things being put in.
   */
  public void setAttribute(String name, Object value) 
  {
    setAttributeInternal(name, value, true);
  }
  
  void setAttributeInternal(String name, Object value, boolean validate) 
  {
    // Compared by reference, so only the constant itself or an equal string literal triggers this.
    // The call is consumed here and never stored as an attribute. Only Boolean.TRUE releases the
    // references; any other value is ignored.
    if( name == INTERNAL_RELEASE_LOCAL_REFERENCES )
    {
      if( Boolean.TRUE.equals(value) )
        releaseLocalReferences();

      return;
    }

    // Writing the removed marker is always allowed. Any other value for a removed attribute fails
    // unless validate is false.
    if( validate && !isRemovedValue(value) && isAttributeDeleted(name) )
      deletedAttributeException(name);
    
    // The map is created lazily, so mAttributes stays null until the first write.
    if( mAttributes == null )
      mAttributes = new HashMap(5);
      
    mAttributes.put(name, value);
  }

  HashMap getOriginalAttributes()
  {
    return mOrigAttributes;
  }

  HashMap getModifiedAttributes()
  {
    return mAttributes;
  }
  
  void setViewRowImpl( AttributeList viewRow, DataRequest request ) 
  {
    mViewRowImpl = viewRow;
    mRequest    = request;
  }

  /**
   * New originals discard all pending modifications.
   */
  void setOriginalAttributes( HashMap origAttrs )
  {
    mOrigAttributes = origAttrs;
    mAttributes     = null;
  }

  public boolean isAttributeModified(String name) 
  {
    if( mAttributes == null )
      return false;
  
    return mAttributes.containsKey(name);
  }

  protected boolean isAttributeDeleted(String name) 
  {
    if( mAttributes == null )
      return false;
  
    return isRemovedValue(mAttributes.get(name));
  }

  /**
   * Marks the attribute as removed.
   */
  protected void removeAttribute(String name)
  {
    // This passes the validation in setAttributeInternal because the marker is exempt from the
    // deleted check.
    setAttribute(name, sRemovedAttribute);
  }

  /**
   * The view row and request are shared with the copy. Nested rows in both maps are cloned, and
   * all other values are shared.
   */
  public Object clone() throws CloneNotSupportedException 
  {
    // Lets clone the DataRowServerImpl
    DataRowServerImpl newDro = (DataRowServerImpl)super.clone();
    newDro.mViewRowImpl  = mViewRowImpl; // no need to clone as this is an reference to the view
    newDro.mRequest    = mRequest;   // shared reference, not cloned
    newDro.mOperation  = mOperation;
    newDro.mOrigAttributes = cloneHashMap(mOrigAttributes);
    newDro.mAttributes = cloneHashMap(mAttributes);

    return newDro;
  }

  private static final HashMap cloneHashMap( HashMap map ) throws CloneNotSupportedException
  {
    // If map passed is null, then return null
    if( map == null)
      return null;
    
    // Clone the HashMap in the same size
    HashMap newMap = new HashMap(map.size());
    // Iterate over the map
    for( Iterator iter = map.keySet().iterator(); iter.hasNext(); )
    {
      String attrName = (String)iter.next();
      Object value   = map.get(attrName);
      Object attributeValue = null;

      if( value instanceof DataRowServerImpl )
      {
        attributeValue = ((DataRowServerImpl)value).clone();
      }
      else if( value instanceof Object[] )
      {
        // Every element is cast to DataRowServerImpl. The new array keeps the component type of
        // the source array, so a DataRowServerImpl[] stays a DataRowServerImpl[].
        Object[] valueArray = (Object[])value;
        int length = valueArray.length;
        Object[] newArray = (Object[])Array.newInstance(valueArray.getClass().getComponentType(), length);
        for( int i=0; i<length; ++i )
        {
          newArray[i] = ((DataRowServerImpl)valueArray[i]).clone(); 
        }
        attributeValue = newArray;
      }
      else
      {
        // We cannot clone the objects here
        attributeValue = value;
      }

      newMap.put(attrName, attributeValue);
    }

    return newMap;
  }

  /**
   * Stream layout: operation byte, modified map, then name/value pairs, then the end token.
   * Removed attributes, null view row values, and Row or RowIterator values are skipped. A name
   * present in both the originals and the view row is written twice; readObject keeps the later
   * value.
   */
  private void writeObject( ObjectOutputStream out ) throws IOException
  {
    // First an operation type
    out.writeByte(getOperation());
    
    // Now write the attributes that have been modified 
    // irrespective of whether a ViewRowImpl is present or not
    out.writeObject(getModifiedAttributes());

    HashMap origAttrs = getOriginalAttributes();
    AttributeList viewRowImpl = getAttributeList();
    if( origAttrs!=null && viewRowImpl==null )
    {
      // No view row: write only the original attributes
      for( Iterator iter = origAttrs.keySet().iterator(); iter.hasNext(); )
      {
        String attrName = (String)iter.next();

        if( isAttributeDeleted(attrName) )
          continue;

        Object value = origAttrs.get(attrName);

        out.writeObject(attrName);
        out.writeObject(value);
      }
    }
    else if( viewRowImpl != null )
    {
      if( origAttrs != null )
      {
        // Write the original values of attributes present in origAttrs
        for( Iterator iter = origAttrs.keySet().iterator(); iter.hasNext(); )
        {
          String attrName = (String)iter.next();

          if( isAttributeDeleted(attrName) )
            continue;

          Object value = origAttrs.get(attrName);

          out.writeObject(attrName);
          out.writeObject(value);
        }
      }

      // Write the non-null values of the view row attributes
      String attrNames[] = viewRowImpl.getAttributeNames();
      for( int i=0; attrNames!=null && i<attrNames.length; ++i )
      {
        String attrName = attrNames[i];

        if( isAttributeDeleted(attrName) )
          continue;

        Object value = getAttribute(attrName);

        if( value == null )
          continue;
        
        if (value instanceof Row || value instanceof RowIterator) {
          // do not write Row or RowIterator to the stream
          continue;
        }
        
        out.writeObject(attrName);
        out.writeObject(value);
      }
        
    }
  
    // Write the ending token
    out.writeObject("$$EndOfAttributes");
  }

  /**
   * The view row and request are transient and stay null after reading, so later reads come from
   * the two maps only. mOrigAttributes stays null when no pairs follow.
   */
  private void readObject( ObjectInputStream in ) throws IOException, ClassNotFoundException
  {
    // First an operation type
    mOperation = in.readByte();

    // Now the modified attributes
    mAttributes = (HashMap)in.readObject();

    // Finally the list of original attributes
    String    attr     = null;
    Object attrValue = null;
    while( true )
    {
      Object item = in.readObject();
      if( "$$EndOfAttributes".equals(item) )
        break;

      attr = (String)item;
      attrValue = in.readObject();
  
      if( mOrigAttributes == null )
        mOrigAttributes = new HashMap();

      mOrigAttributes.put(attr, attrValue);
    }
  }

  private void deletedAttributeException( String name ) 
  {
    throw new IllegalArgumentException("Unable to access attribute: "+name+".");
  }

  /**
   * This does nothing without a view row. Nested rows are released first. Then the non-null view
   * row values are copied into the originals, read while the view row is still set. Dropping the
   * view row last makes later reads use the maps alone.
   */
  private void releaseLocalReferences()
  {
    if( mViewRowImpl == null )
      return;

    // Call the releaseLocalReferences on the hash map recursively first
    if( mOrigAttributes != null )
    {
      for( Iterator iter = mOrigAttributes.keySet().iterator(); iter.hasNext(); )
      {
        String attrName = (String)iter.next();

        if( isAttributeDeleted(attrName) )
          continue;

        Object value = mOrigAttributes.get(attrName);

        if( value instanceof DataRowServerImpl )
        {
          ((DataRowServerImpl)value).releaseLocalReferences();
        }
        else if( value instanceof DataRowServerImpl[] )
        {
          DataRowServerImpl array[] = (DataRowServerImpl[])value;
          for( int i=0; i<array.length; ++i )
          {
            array[i].releaseLocalReferences();
          }
        }
      }
    }

    // Now suck up the local contents
    String attrNames[] = mViewRowImpl.getAttributeNames();
    for( int i=0; attrNames!=null && i<attrNames.length; ++i )
    {
      String attrName = attrNames[i];

      if( isAttributeDeleted(attrName) )
        continue;

      Object value = getAttribute(attrName);

      if( value == null )
        continue;
        
      // Lose the view instance pointer and stuff the local references into
      // origAttrs.
      if (value instanceof Row || value instanceof RowIterator) {
        // Row and RowIterator attributes are not kept locally
        continue;
      }

      if( mOrigAttributes == null )
        mOrigAttributes = new HashMap();

      mOrigAttributes.put(attrName, value);
    }

    // And lastly, null out the mViewRowImpl.
    mViewRowImpl = null;
  }
}
