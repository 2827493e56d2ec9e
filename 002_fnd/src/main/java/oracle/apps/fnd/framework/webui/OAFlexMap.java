/*
 * Holds one flex mapping: an id, a reference value, a name and whether it refers to a context;
 * OAFlexMaps stores these keyed by getId.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;

public class OAFlexMap
{
  public static final String RCS_ID = 
      "$Header: OAFlexMap.java 120.1 2010/01/25 11:14:20 acctfour noship $";

  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, 
                                     "oracle.apps.fnd.framework.webui");
    
    /**
     * Defaults refersContext to false.
     */
    public OAFlexMap( String id, Object referenceValue, String name )
    {
      this( id, referenceValue, name, false );
    }

   // constructor that also sets the refersContext flag
    public OAFlexMap( String id, Object referenceValue, String name, boolean refersContext )
    {
      mId               = id;
      mName             = name;
      mReferenceValue   = referenceValue;
      mRefersContext    = refersContext;
    }

    public String getId()
    {
      return mId;
    }

    public Object getReferenceValue()
    {
      return mReferenceValue;
    }

    public String getName()
    {
      return mName;
    }

   public boolean refersContext( )
   {
     return mRefersContext;
   }

  /**
   * The fields are package-private and not final, so code in this package can read or change them
   * directly.
   */
  String                   mId;
  Object                   mReferenceValue;
  String                   mName;
   // whether this map refers to a context
   boolean                  mRefersContext = false;
}
