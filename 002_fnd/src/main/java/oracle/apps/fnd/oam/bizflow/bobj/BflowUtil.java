package oracle.apps.fnd.oam.bizflow.bobj;

/**
 * An Util class for business flows
 */
public class BflowUtil
{
  public static final String RCS_ID="$Header: BflowUtil.java 120.0 2005/05/07 10:38:13 buildacct noship $";

  /**
   * Returns the item type extracted from the specified key.
   * The expected format of the key is ITEM_TYPE:ITEM_KEY
   *
   * @param pKey String specifying the key
   */
  public static String extractItemType(String pKey)
  {
    String itemType = null;
    if (pKey != null)
    {
      // Only the text before the first colon is kept, e.g. "ABC:42" gives "ABC". A key with no
      // colon makes indexOf return -1, and substring then throws StringIndexOutOfBoundsException.
      itemType = pKey.substring(0, pKey.indexOf(":"));
    }

    return itemType;
  }

  /**
   * Converts YN flags that are specified as string to
   * booleans. Returns true if the flag is Y else false.
   *
   * @param pFlag String specifying the flag
   */
  public static boolean convertYNFlag(String pFlag)
  {
    boolean flag = false;

    // The match is exact and case-sensitive, so null, "y" or "N" all give false.
    if ((pFlag != null) && (pFlag.equals(BflowXMLConstants.YES)))
    {
      flag = true;
    }

    return flag;
  }

  /**
   * Converts boolean flags to Y or N values
   *
   * @param pFlag boolean specifying the flag value
   */
  public static String convertToYNFlag(boolean pFlag)
  {
    return  pFlag? BflowXMLConstants.YES : BflowXMLConstants.NO;
  }
}
