/*
 * Holds one cached object and its key; ObjCache matches obj by identity and hands both fields to
 * internal_destroyObj.
 */
package oracle.apps.fnd.oam.sdk.common.cache;

//
// Simple object/data pair held by ObjCache
//
public class ObjDataPair
{
  public static final String RCS_ID = "$Header: ObjDataPair.java 120.0 2005/05/07 10:29:23 appldev noship $";

  public Object obj;
  public Object data;

  public ObjDataPair(Object aObj, Object aData)
  {
    obj  = aObj;
    data = aData;
  }
}
