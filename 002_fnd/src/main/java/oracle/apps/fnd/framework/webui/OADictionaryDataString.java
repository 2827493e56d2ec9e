/*
 * Converts looked-up values for rendering by overriding convertValue, which the inherited lookup
 * applies to both errored values and dictionary values. A jbo Date becomes a timestamp; numbers,
 * keys, booleans, java dates and blobs pass through unchanged; any other value becomes its
 * toString, and null stays null.
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.Key;
import oracle.jbo.domain.BlobDomain;
import oracle.jbo.domain.Date;

class OADictionaryDataString extends OADictionaryData
{
  public static final String RCS_ID = "$Header: OADictionaryDataString.java 120.1 2005/06/03 02:18:05 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OADictionaryDataString()
  {
  }


  public OADictionaryDataString(ArrayMap pData)
  {
    super(pData);
  }



  @Override
  protected Object convertValue(Object pValue)
  {
    Object lObj = pValue;

    if (pValue != null)
    {
      if (pValue instanceof Date)
      {
        lObj = ((Date)pValue).timestampValue();
      }
      // Numbers, keys, booleans, dates and blobs are kept as they are
      else if (pValue instanceof oracle.jbo.domain.Number || pValue instanceof Key ||
               pValue instanceof Boolean || pValue instanceof java.util.Date ||
               pValue instanceof BlobDomain)
      {
        lObj = pValue;
      }
      else
      {
        // For example, an Integer 5 becomes "5". The null marker is already a String, so it passes
        // unchanged and isNullBadValue still matches it.
        lObj = pValue.toString();
      }
    }

    return lObj;
  }
}
