/*
 * Holds the column indexes 0 to 3 that CartList and its comparator take as sort attributes. Values
 * outside this range are ignored or replaced.
 */
package oracle.apps.fnd.oam.sdk.util.support;

/**
 * Column indexes used when sorting cart entries.
 */

public class Cart
{
  public static final String RCS_ID =
  "$Header: Cart.java 120.0 2005/05/07 10:33:59 appldev noship $";

  public final static int COL_PAGE_NAME = 0;
  public final static int COL_APPS_NAME = 1;
  public final static int COL_PAGE_DESC = 2;
  public final static int COL_VIEW_PAGE_NAME = 3;

}
