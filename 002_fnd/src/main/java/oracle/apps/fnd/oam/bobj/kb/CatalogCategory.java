/*
 * Models one document catalog category, identified by its key and type, with a display name, a
 * last-update date and a list of parent categories. addParent adds a parent only once and ignores
 * null. toString prints the category and then, recursively, each parent, indented one level
 * deeper. The static getId builds the string key "key_type" and returns null when either part is
 * null or empty.
 */
package oracle.apps.fnd.oam.bobj.kb;

import java.util.Date;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;

/**
 * This class represents the basic Doc Catalog Category.
 *
 *
 */
public class CatalogCategory {
    public static final String RCS_ID = "$Header: CatalogCategory.java 120.0 2005/05/07 10:25:08 appldev noship $";
    private String mCategoryKey; // PK
    private String mCategoryType; // PK
    private String mCategoryName;
    private Date mLastUpdateDate;

    // A list of parent categories
    protected CatalogCategoryList mParentCategoryList = new CatalogCategoryList();

    public CatalogCategory() {}

    public CatalogCategory(String catKey,
                           String catType,
                           String catName) {
        setCategoryKey(catKey);
        setCategoryType(catType);
        setCategoryName(catName);
    }

    public String getCategoryKey() {
        return mCategoryKey;
    }

    public String getCategoryType() {
        return mCategoryType;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public Date getLastUpdateDate() {
        return mLastUpdateDate;
    }

    public CatalogCategoryList getParentList() {
        return mParentCategoryList;
    }

    public void setCategoryKey(String key) {
        mCategoryKey = key;
    }

    public void setCategoryType(String type) {
        mCategoryType = type;
    }

    public void setCategoryName(String name) {
        mCategoryName = name;
    }

    public void setLastUpdateDate(Date d) {
        mLastUpdateDate = d;
    }

    /**
     * Duplicates are found with indexOf. CatalogCategory does not override equals, so only the
     * very same object counts as already present, not an equal key and type.
     */
    public void addParent(CatalogCategory parent) {
        if ((parent != null) &&
            (!getParentList().exists(parent)))
            getParentList().addToList(parent);
    }

    /**
     * Return a string that uniquely identifies a category.
     * The format of this string is:
     * categoryKey_categoryType
     */
    public static String getId(String catKey,
                               String catType) {
        // Stays null unless both parts are non-empty. For example ("K1", "DOC") gives "K1_DOC",
        // while ("K1", "") gives null.
        String id = null;
        if (!JavaUtil.isNullOrEmpty(catKey) && !JavaUtil.isNullOrEmpty(catType))
            id = catKey + "_" + catType;
        return id;
    }

    public String toString() {
        return toString(1);
    }

    /**
     * level is the number of leading spaces for this category's line. Each parent is prefixed with
     * this level's spaces and then printed at level+1. From the top level of 1, a direct parent's
     * line therefore starts with 1 + 2 = 3 spaces.
     */
    private String toString(int level) {
        int i;

        String headers = "";
        for (i = 0; i < level; i++)
            headers += " ";

        StringBuffer sb = new StringBuffer();
        sb.append(headers);
        sb.append(getCategoryKey()).append("(").append(getCategoryType()).append(") - ").append(getCategoryName());
        sb.append('\n');

        // Print parents
        for (i = 0; i < mParentCategoryList.size(); i++)
            sb.append(headers).append(mParentCategoryList.get(i).toString(level+1));
        return sb.toString();
    }
} // CatalogCategory
