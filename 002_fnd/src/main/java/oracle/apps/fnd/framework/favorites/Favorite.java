/*
 * Data object for one favorite, holding FunctionName, FavoriteUrl and FavoriteType as three
 * attributes appended after those of DataObjectImpl. A static block builds the name table by
 * copying the base names and adding the three new ones. The constructor points the instance at
 * these tables. The typed getters and setters and the position-based accessors all read and write
 * through getSVCProperty and setSVCProperty.
 */
package oracle.apps.fnd.framework.favorites;

import oracle.apps.fnd.common.VersionInfo;
import oracle.svc.DataObjectImpl;

/**
 *  FavoriteVO model class.
 *  Collection of favorites returned from getFavorites() method of EbizHomePageService.
 */
public class Favorite extends DataObjectImpl
{
    public static final String RCS_ID = "$Header: Favorite.java 120.1 2008/03/31 19:28:15 relmgr1 noship $";
    /**
     * The replace call turns oracle.apps.fnd.favorites into oracle.apps.fnd.framework.favorites,
     * the same package string the sibling classes record.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.favorites".replace("fnd.favorites", "fnd.framework.favorites"));
    public static final String QUALIFIED_NAME = "/oracle/apps/fnd/framework/favorites/server/FavoriteVO";

    private static final long serialVersionUID = 1L;

    /**
     * New attributes start right after the base ones. If the base table has N names, FunctionName
     * is at N, FavoriteUrl at N+1 and FavoriteType at N+2, and both arrays have length N+3.
     */
    private static final int BASE_ATTRIBUTE_POSITION =
      DataObjectImpl.ATTRIBUTE_NAMES.length;
    private static final String [] ATTRIBUTE_NAMES =
      new String[BASE_ATTRIBUTE_POSITION + 3];
    /**
     * No entry is ever assigned, so every slot stays null.
     */
    private static final String [] ATTRIBUTE_INNER_CLASS =
      new String[BASE_ATTRIBUTE_POSITION + 3];

    private static final int SVC_ATTR_FUNCTION_NAME    = BASE_ATTRIBUTE_POSITION + 0;
    private static final int SVC_ATTR_FAVORITE_URL     = BASE_ATTRIBUTE_POSITION + 1;
    private static final int SVC_ATTR_FAVORITE_TYPE    = BASE_ATTRIBUTE_POSITION + 2;

    static
    {
      // Copies the base names into positions 0 to N-1, so inherited indexes keep their meaning
      // once the constructor swaps in this table.
      System.arraycopy(DataObjectImpl.ATTRIBUTE_NAMES, 0, ATTRIBUTE_NAMES, 0, BASE_ATTRIBUTE_POSITION);
      ATTRIBUTE_NAMES[SVC_ATTR_FUNCTION_NAME] = "FunctionName";
      ATTRIBUTE_NAMES[SVC_ATTR_FAVORITE_URL] = "FavoriteUrl";
      ATTRIBUTE_NAMES[SVC_ATTR_FAVORITE_TYPE] = "FavoriteType";
    }

    public Favorite()
    {
      // Use this class's attribute tables
      mAttributeNames = ATTRIBUTE_NAMES;
      mAttributeInnerClasses = ATTRIBUTE_INNER_CLASS;
    }

    public String getFunctionName()
    {
      return (String) this.getSVCProperty(SVC_ATTR_FUNCTION_NAME);
    }
    public void setFunctionName(String functionName)
    {
      this.setSVCProperty(SVC_ATTR_FUNCTION_NAME, functionName);
    }

    public String getFavoriteUrl()
    {
      return (String) this.getSVCProperty(SVC_ATTR_FAVORITE_URL);
    }
    public void setFavoriteUrl(String favoriteUrl)
    {
      this.setSVCProperty(SVC_ATTR_FAVORITE_URL, favoriteUrl);
    }

    public String getFavoriteType()
    {
      return (String) this.getSVCProperty(SVC_ATTR_FAVORITE_TYPE);
    }
    public void setFavoriteType(String favoriteType)
    {
      this.setSVCProperty(SVC_ATTR_FAVORITE_TYPE, favoriteType);
    }

    /**
     * The three favorite positions go through the typed setters, which cast the value to String,
     * so a non-String value there throws ClassCastException. Any other position is stored
     * directly.
     */
    public void setPropertyInvokeAccessor(int position, Object newvalue)
    {
      if (position == SVC_ATTR_FUNCTION_NAME)
        this.setFunctionName((String)newvalue);
      else if (position == SVC_ATTR_FAVORITE_URL)
        this.setFavoriteUrl((String)newvalue);
      else if (position == SVC_ATTR_FAVORITE_TYPE)
        this.setFavoriteType((String)newvalue);
      else
          this.setSVCProperty(position, newvalue);
    }

    /**
     * Mirrors the setter: the three favorite positions use the typed getters, and every other
     * position returns the stored value as is.
     */
    public Object getPropertyInvokeAccessor(int position)
    {
      if (position == SVC_ATTR_FUNCTION_NAME)
        return this.getFunctionName();
      else if (position == SVC_ATTR_FAVORITE_URL)
        return this.getFavoriteUrl();
      else if (position == SVC_ATTR_FAVORITE_TYPE)
        return this.getFavoriteType();
      else
        return this.getSVCProperty(position);
    }
}
