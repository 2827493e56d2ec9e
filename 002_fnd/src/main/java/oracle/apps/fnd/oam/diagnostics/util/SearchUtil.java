/*
 * Filters a list of ArrayMap rows by the String value in one column, comparing without regard to
 * case. The first form takes one search text that may carry a single leading or trailing '%'
 * wildcard. It rejects any other pattern with a localized INVALID_SEARCH_CRITERIA message. The
 * second form keeps rows equal to any of several exact values.
 */
package oracle.apps.fnd.oam.diagnostics.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.bali.share.collection.ArrayMap;
import oracle.cabo.servlet.BajaContext;

public class SearchUtil {
  public static final String RCS_ID =
    "$Header: SearchUtil.java 120.4 2007/10/25 13:06:57 jdoe ship $";
  private static final String INVALID_SEARCH_CRITERIA = "INVALID_SEARCH_CRITERIA";

  /**
   * Counts the '%' characters, which decides whether and how the search text is matched.
   */
  private static int countPercent(String s){
     char[] array = s.toCharArray();
     int count = 0;
     for(int i=0; i<array.length; i++){
        if(array[i]=='%')
          count++;
     }
     return count;
  }
  
  public static List search(BajaContext bc, List elements, String colName, String searchText) throws Exception {
    List searchResults = new ArrayList();

    // if search criteria is empty, nothing to search
    if (JavaUtil.isNullOrEmpty(searchText)) {
      // Returns the caller's own list rather than a new one.
      return elements;
    }
    int nCountPercentage = countPercent(searchText);

    // check if the search criteria is valid
    if (nCountPercentage > 1) {
      throw new Exception(HelperUtils.getValueFromResourceBundle(bc,
                INVALID_SEARCH_CRITERIA));
    }

    // perform actual search
    if (nCountPercentage == 0) { 
      // no wildcard used
      ArrayMap elem = null;
      for (Iterator itr = elements.iterator(); itr.hasNext(); ) {
        elem = (ArrayMap)itr.next();
        // The value for colName is dereferenced, so every element must hold a non-null String
        // under that column.
        String tempStr = (String)elem.get(colName);
        if (tempStr.equalsIgnoreCase(searchText)) {
          searchResults.add(elem);
        }
      }
    } else if (searchText.startsWith("%") && (nCountPercentage == 1)) {
      // For example, "%log" becomes the key "LOG" and matches "SysLog". "%" alone gives an empty
      // key, which every value ends with, so all rows match.
      String searchKey = searchText.substring(1).toUpperCase();
      ArrayMap elem = null;
      for (Iterator itr = elements.iterator(); itr.hasNext(); ) {
        elem = (ArrayMap)itr.next();
        String tempStr = (String)elem.get(colName);
        if (tempStr.toUpperCase().endsWith(searchKey)) {
          searchResults.add(elem);
        }
      }
    } else if (searchText.endsWith("%") && (nCountPercentage == 1)) {
      // For example, "Sys%" becomes the key "SYS" and keeps values starting with it, such as
      // "system".
      String searchKey =
          searchText.substring(0, searchText.lastIndexOf("%")).toUpperCase();
      ArrayMap elem = null;
      for (Iterator itr = elements.iterator(); itr.hasNext(); ) {
        elem = (ArrayMap)itr.next();
        String tempStr = (String)elem.get(colName);
        if (tempStr.toUpperCase().startsWith(searchKey)) {
          searchResults.add(elem);
        }
      }
    } else {
     // Reached when the only '%' is in the middle, as in "a%b".
     throw new Exception(HelperUtils.getValueFromResourceBundle(bc,
                INVALID_SEARCH_CRITERIA));
    }
    return searchResults;
  }

  public static List search(List elements, String colName,
                            String[] searchText) throws Exception {

    List searchResults = new ArrayList();
    // A null or empty array returns the caller's own list unfiltered.
    if (searchText == null || searchText.length == 0) {
        return elements;
    }
    ArrayMap elem = null;

    for (Iterator itr = elements.iterator(); itr.hasNext(); ) {
      elem = (ArrayMap)itr.next();
      String tempStr = (String)elem.get(colName);
      // An element is added once for each search value it equals, so repeated search values give
      // repeated results.
      for(int i=0; i< searchText.length; i++) {
          if (tempStr.equalsIgnoreCase(searchText[i])) {
            searchResults.add(elem);
          }
      }
    }
    return searchResults;
  }


}
