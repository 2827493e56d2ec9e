/*
 * Keeps a table of page data holders under generated keys and answers queries that find keys by
 * page name, by target name or by a composed page/target filter key. addPageDataProvider creates
 * each key and writes it back into the holder, which lets removeDataProvider(holder) find the
 * entry again; the removal methods work by key, by holder, by page category or by page/target
 * pair. The instance also carries a TAR number and a details text, and checkDescription reports
 * whether both are non-empty. clone copies the table of holders but not those two texts.
 */
package oracle.apps.fnd.oam.sdk.util.support;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.storage.ClientStorage;

public class PageDataProvider implements ClientStorage {
  /**
   * Static counter shared by every instance, so keys made by different providers in the same class
   * loader never repeat; it starts at 1 and only grows.
   */
  private static int _uid = 1;
  public static final String RCS_ID = "$Header: PageDataProvider.java 120.0 2005/05/07 10:34:27 appldev noship $";

  /**
   * Maps each generated key to a PageDataProviderHolder; every query and removal method casts the
   * stored values to that type.
   */
  Hashtable ht = new Hashtable();
  private String tar_number = null;
  private String details = null;
  private String defaultfilename = "oamsupport.dat";

  PageDataProvider() {
    
  }

  /**
   * Uses the given table directly instead of copying it; clone passes its own copy in here.
   */
  PageDataProvider(Hashtable table) {
    ht = table;
  }

  public boolean isEmpty() {
    boolean ret = true;
    if (ht.size() > 0) {
      ret = false;
    }
    return (ret);
  }

  public String getFileName() {
    return defaultfilename;
  }
  
  /**
   * The key is the page name, an underscore and the counter: a first "Home" gives "Home_1" and a
   * later "Home" gives "Home_2", so repeated page names never overwrite each other.
   */
  public void addPageDataProvider(String pageName, PageDataProviderHolder provider) {

    String key = pageName + "_" + _uid;
    _uid++;
    provider.setKey(key);
    ht.put(key, provider);
    
  }

  public Object getDataProvider(String key) {

    // A null key returns null without touching the table, since Hashtable.get throws on a null
    // key.
    if (key != null) {
      return ht.get(key);
    }
    return null;
  }

  public int getSize() {

    if (ht != null) {
      return ht.size();
    }
    return 0;
  }

  public void removeDataProvider(String key) {

    if (ht.get(key) != null) {
      ht.remove(key);
    }
  }

  /**
   * Only finds the entry when the holder still carries the key that addPageDataProvider gave it.
   */
  public void removeDataProvider(PageDataProviderHolder provider) {
    if (provider != null) {
      String key = provider.getKey();
      removeDataProvider(key);
    }
  }

  /**
   * For each holder it rebuilds the composed page/target key and keeps the table key when
   * filterKey occurs anywhere in it. The full result of getKeyForPageAndApps selects one page on
   * one target, a fragment such as "_b_t_FND_e_t" selects every page of that target, and an empty
   * filter matches every holder.
   */
  public Vector getDataProviderForFilterKeys(String filterKey) {
    Enumeration keys = ht.keys();

    Vector retVector = new Vector();
    while (keys != null && keys.hasMoreElements()) {
      String key = (String) keys.nextElement();
      PageDataProviderHolder holder = (PageDataProviderHolder) ht
          .get(key);
      String appsName = holder.getAppsName();
      String newKey = getKeyForPageAndApps(holder.getPageName(), appsName);
      if (newKey.indexOf(filterKey) >= 0) {
        retVector.addElement(key);
      }
    }
    return retVector;

  }


  public static String getTargetFilterBegin() {
    return "_b_t_";
  }

  public static String getTargetFilterEnd() {
    return "_e_t";
  }

  public static String getPageFilterBegin() {
    return "_b_p_";
  }


  public static String getPageFilterEnd() {
    return "_e_p";
  }


  /**
   * Wraps the page and the target in begin/end markers and then turns "/" into "_": page "a/b"
   * with target "FND" gives "_b_p_a_b_e_p_b_t_FND_e_t".
   */
  public static String getKeyForPageAndApps(String pageKey, String appsKey) {
    StringBuffer buffer = new StringBuffer();

    buffer.append(getPageFilterBegin()).append(pageKey).append(getPageFilterEnd()).append(
        getTargetFilterBegin()).append(appsKey).append(getTargetFilterEnd());

    String tempKey = buffer.toString();
    return replaceSpecificString(tempKey, "/", "_");
  }

  // Replaces every occurrence of src in str with dest.
  private static String replaceSpecificString(String str, String src, String dest) {
    if (str == null) {
      return null;
    }
    int count = 0;
    StringBuffer buffer = new StringBuffer();
    // Each pass copies the text before the first match plus dest and goes on after the match, so
    // "a/b/c" with "/" and "_" becomes "a_b_c".
    while (str.indexOf(src) >= 0) {
      count = str.indexOf(src);
      String tmp = str.substring(0, count);
      buffer.append(tmp).append(dest);
      str = str.substring(count + src.length());

    }
    buffer.append(str);
    return buffer.toString();
  }


  public Vector getAllDataProviderKeys() {
    // Works because indexOf("") is 0 for any composed key, so every holder passes the filter.
    return getDataProviderForFilterKeys("");
  }

  public Vector getDataProviderForPageKeys(String pageName) {
    Enumeration keys = ht.keys();

    Vector retVector = new Vector();
    while (keys != null && keys.hasMoreElements()) {
      String key = (String) keys.nextElement();
      PageDataProviderHolder holder = (PageDataProviderHolder) ht
          .get(key);
      String name = holder.getPageName();
      // Case-sensitive substring test, so "Home" also selects a page named "MyHome"; the vector
      // holds table keys, not page names.
      if (name.indexOf(pageName) >= 0) {
        retVector.addElement(key);
      }
    }
    return retVector;

  }


  public Vector getDataProviderForTargetKeys(String targetName) {
    Enumeration keys = ht.keys();

    Vector retVector = new Vector();
    while (keys != null && keys.hasMoreElements()) {
      String key = (String) keys.nextElement();
      PageDataProviderHolder holder = (PageDataProviderHolder) ht
          .get(key);
      String name = holder.getAppsName();
      // Same substring rule as the page search, applied to the holder's target (apps) name.
      if (name.indexOf(targetName) >= 0) {
        retVector.addElement(key);
      }
    }
    return retVector;

  }

  public void removePredefinedDataProvider() {
    Enumeration keys = ht.keys();
    while (keys != null && keys.hasMoreElements()) {
      String key = (String) keys.nextElement();
      PageDataProviderHolder holder = (PageDataProviderHolder) ht
          .get(key);

      // Drops holders whose category is predefined or dynamic predefined and keeps user and
      // optional pages.
      if (holder.isPredefinedPage() || holder.isPredefinedPageDynamic()) {
        ht.remove(key);
      }
    }
  }

  public void removePage(String page, String targetName) {
    getKeyForPageAndApps(page, targetName);
    Enumeration keys = ht.keys();
    while (keys != null && keys.hasMoreElements()) {
      String key = (String) keys.nextElement();
      PageDataProviderHolder holder = (PageDataProviderHolder) ht
          .get(key);

      // Unlike the page search, both names must match in full, ignoring case; every matching entry
      // is removed, including duplicates stored under different keys.
      if (holder.getAppsName().equalsIgnoreCase(targetName)
          && page != null && page.equalsIgnoreCase(holder.getPageName())) {
        ht.remove(key);
      }
    }
  }
  public void clear() {

    ht.clear();
  }

  public Object clone() {

    // Hashtable.clone copies the table but not its values, so both providers share the same holder
    // objects; the TAR number and details are not copied.
    Hashtable newHashtable = (Hashtable) ht.clone();
    return new PageDataProvider(newHashtable);
  }

  
  private void writeObject(ObjectOutputStream out)
    throws IOException {
  
    out.defaultWriteObject();
  
  }
  
  private void readOject(ObjectInputStream in)
    throws IOException, ClassNotFoundException {
  
    in.defaultReadObject();
  
  }
  
  private void test() {
    
  }

  public void setTARNumber(String number) {
    tar_number = number;
  }

  public void setDetails(String details_string) {
    details = details_string;
  }

  public String getTARNumber() {
    return tar_number;
  }

  public String getDetails() {
    return details;
  }

  /**
   * True only when the TAR number is non-null and non-empty.
   */
  public boolean checkTARNumber() {
    boolean ret = true;
    if (tar_number == null) {
      ret = false;
    } else if (tar_number.length() <= 0) {
      ret = false;
    }
    return ret;
  }

  public boolean checkDetails() {
    boolean ret = true;
    if (details == null) {
      ret = false;
    }
    else if (details.length() <= 0) {
      ret = false;
    }
    return ret;
  }

  public boolean checkDescription() {
    boolean ret = true;
    // The description counts as complete only when both the details and the TAR number pass their
    // checks.
    if (!checkDetails() || !checkTARNumber()) {
      ret = false;
    }
    return ret;
  }
}
