/*
 * Parses a workflow item value string of '&'-separated name=value pairs into an attachment entity
 * id, numbered primary-key columns and values, and an optional category list. init must run first,
 * and the getters then return the fields it set. getEntityMap builds a fresh map from those fields
 * with query-only permissions, and sets showAll to true unless categories were given.
 */
package oracle.apps.fnd.wf.utilities.webui;

import java.util.StringTokenizer;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.bali.share.collection.ArrayMap;

public class FndAtchParser
{

  public static final String RCS_ID = 
    "$Header: FndAtchParser.java 120.0.12020000.2 2018/08/29 10:53:27 jdoe ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
                    "oracle.apps.fnd.wf.utilities.webui");
   
  protected String    entityId;
  protected String[]  pkColumns;
  protected String[]  pkValues;
  protected ArrayMap  entMap;
  protected String  categoryNames;
  
  /**
   * For example, "FND:entity=ENT&pk1name=ID&pk1value=7" sets entityId to ENT, pkColumns to {ID}
   * and pkValues to {7}; a missing entity, no keys, or unequal name and value counts raises
   * OAException.
   */
  public void init(String workflowItemValues) {
    StringTokenizer pairs = new StringTokenizer(workflowItemValues, "&");
    // i and j are the next expected key numbers for names and values, so each ends at one more
    // than the number matched.
    int i = 1;
    int j = 1;
    // These buffers have room for pk1 through pk5.
    String[] columns = new String[5];
    String[] values = new String[5];
    while (pairs.hasMoreTokens()) {
      String pair = pairs.nextToken().trim();      
      StringTokenizer pairParts = new StringTokenizer(pair, "=");      
      while (pairParts.hasMoreTokens()) {
        String name = pairParts.nextToken().trim();
        // Only the next number in sequence matches, so a pk2name seen before pk1name is skipped.
        if (("pk" + (i) + "name").equals(name.toLowerCase())) {
          columns[i-1] = pairParts.nextToken().trim();                  
          i++;
        } else if (("pk" + (j) + "value").equals(name.toLowerCase())) {
          values[j-1] = pairParts.nextToken().trim();          
          j++;          
        } else if ("FND:entity".equals(name)) {
          entityId = pairParts.nextToken().trim();     
        } else if ("categories".equals(name.toLowerCase())) {
          String categoryValues = pairParts.nextToken();
          if (categoryValues != null){
            StringTokenizer categList = new StringTokenizer(categoryValues,",");
            // A value made only of commas yields no tokens and leaves categories null.
            if (categList.countTokens()==0){
              categoryNames = null;
            }else{
              categoryNames = categoryValues.trim();
            }
          }
        }                   
      }
    }
    // Check for entity name which is always required
    if (entityId == null) {
      // No entity name
      throw new OAException("FND","WF_NO_ENTITY_NAME");
    }
    // Check for the right set of primary keys and their values.
    if (i != j || i == 1) {
      // Invalid combination of key value pairs
      throw new OAException("FND","WF_INVALID_KEY_VAL_PAIRS");
    } else {
      //Set the keys and their values
      pkColumns = new String[i-1];
      pkValues = new String[i-1];
      // Copies just the filled slots, trimming the five-slot buffers to the key count.
      for (int k=0; k<i-1; k++) {
        pkColumns[k] = columns[k];
        pkValues[k] = values[k];
      }
    }
  }

  public String getEntityId() {
    return entityId;
  }

  public String getCategories(){
    return categoryNames;
  }

 
  public String[] getPkColumns() {
    return pkColumns;
  }

  public String[] getPkValues() {
    return pkValues;
  }

  public ArrayMap getEntityMap() {
    entMap = new ArrayMap();
    entMap.put("entityId",entityId);
    // showAll is true only when no category list was parsed.
    if (categoryNames != null){
      entMap.put("showAll",new Boolean(false));
    }else{
      entMap.put("showAll",new Boolean(true));
    }
    entMap.put("queryAllowed",new Boolean(true));
    entMap.put("updateAllowed",new Boolean(false));
    entMap.put("insertAllowed",new Boolean(false));
    entMap.put("deleteAllowed",new Boolean(false));
    entMap.put("pkColumns",pkColumns);
    return entMap;
  }

}
