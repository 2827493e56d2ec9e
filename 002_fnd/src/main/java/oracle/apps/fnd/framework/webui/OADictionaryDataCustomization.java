package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkUtils;
import oracle.apps.fnd.framework.OARowSetUtils;
import oracle.apps.fnd.framework.custom.CustomizationConstants;
import oracle.bali.share.collection.ArrayMap;
import oracle.bali.share.util.IntegerUtils;
import oracle.cabo.ui.RenderingContext;
import oracle.cabo.ui.data.DataObject;
import oracle.cabo.ui.data.DataSet;
import oracle.jbo.Row;
import oracle.jbo.ViewObject;

// Wrapper for customization values

class OADictionaryDataCustomization implements DataObject, OAWebBeanConstants, CustomizationConstants
{
  public static final String RCS_ID = "$Header: OADictionaryDataCustomization.java 120.1 2005/06/03 02:11:25 builduser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  /**
   * Keyed by the user id or the portlet reference path. Each value is a Hashtable from property
   * keys to customization values.
   */
  private Hashtable mCustomizations;
  // Seeded user level customizations, shared by all instances
  private static Hashtable mSeededUserCustomizations = new Hashtable();

  // Map of cabo display values to Marlin values
  private static ArrayMap mCaboPropertyValues;

  /**
   * "Y"/"N" become Booleans, and "ASC"/"DESC" become lowercase words. The lowercase words map to
   * themselves, so a value that was already converted survives a second conversion.
   */
  static
  {
    mCaboPropertyValues = new ArrayMap(4);
    mCaboPropertyValues.put("Y", Boolean.TRUE);
    mCaboPropertyValues.put("N", Boolean.FALSE);

    mCaboPropertyValues.put("ASC", "ascending");
    mCaboPropertyValues.put("DESC", "descending");
    mCaboPropertyValues.put("ascending", "ascending");
    mCaboPropertyValues.put("descending", "descending");
  }

  public OADictionaryDataCustomization(Hashtable pCustomizations)
  {
    mCustomizations = pCustomizations;
  }

  public Object selectValue(Object pKey)
  {
    if (pKey != null)
    {
      // A key that is not a String throws ClassCastException.
      String lKey = (String)pKey;

      return mCustomizations.get(lKey);
    }

    return null;
  }

  @Override
  public Object selectValue(RenderingContext pContext, Object pKey)
  {
    // A null key selects the whole Hashtable for the current user or portlet.
    if (pKey == null)
    {
      pKey = getUserOrPortletKey(OARenderingContext.getOAPageContext(pContext));
    }

    return selectValue(pKey);
  }

  public Object selectValue(OAPageContext pContext, Object pKey)
  {
    if (pKey == null)
    {
      pKey = getUserOrPortletKey(pContext);
    }

    return selectValue(pKey);
  }

  /**
   * The shared seeded cache is checked first, so a seeded entry shadows the user's own entry under
   * the same key. Returns null when the user has no customizations.
   */
  public Object selectCustomizedValue(OAPageContext pContext, Object pKey)
  {
    if (pKey == null)
      return null;

    if (mSeededUserCustomizations.containsKey(pKey))
      return mSeededUserCustomizations.get(pKey);

    Object lValue = selectValue(pContext, null);

    return (lValue != null) ? ((Hashtable)lValue).get((String)pKey) : null;
  }


  public DataSet            selectChildren(Object pKey)
  {
    return null;
  }

  public void putValue(OAPageContext pPageContext, String pAppId,
                       String pRegionCode, String pAttributeCode,
                       String pSearchLevel, boolean pSeededLevel)
  {
    // The existing Hashtable is reused, so keys that this query does not return keep their values.
    Hashtable lUserHash = new Hashtable();
    String lKey = getUserOrPortletKey(pPageContext);
    Object lUserData = selectValue(lKey);

    if (lUserData != null)
    {
      lUserHash = (Hashtable)lUserData;
    }

    // The customized properties and criteria are queried and added to the
    // hash table; the rest of the values in it remain intact.

    OAApplicationModule lRootAM =
            pPageContext.getRootApplicationModule();

    if(lRootAM==null)
    {
            throw new OAException("FND",
              "NO_APPLICATION_MODULE");
    }

    // Query the AkUserCustomizationsVO view to get all the customized
    // properties that need to be added into the Hashtable

    ViewObject lViewObj=null;
    // Key prefix, e.g. app "0", region "R", attribute "A", search level "1" gives "0R_A1_". A
    // property key then reads "0R_A1_regionCustomization_WIDTH", or "0R_A1_COL5_WIDTH" for flex
    // node type "COL" with id 5.
    StringBuffer lKeyPrefix = new StringBuffer(pAppId).append(pRegionCode).append('_').append(pAttributeCode).append(pSearchLevel).append('_');

    lViewObj = lRootAM.findViewObject("AkUserCustomizationsVO");
    if(lViewObj==null)
    {

      lViewObj = lRootAM.createViewObject("AkUserCustomizationsVO",
                          "oracle.apps.ak.custom.server.AkUserCustomizationsVO");
    }

    // Since we are always getting the properties even if the user changes only one item
    // set the max fetch size to unlimited

    lViewObj.setMaxFetchSize(-1);

    // Clears parameters left by an earlier query on this shared view object before the four binds.
    lViewObj.setWhereClauseParams(null);

    lViewObj.setWhereClauseParam(0, pAppId);
    lViewObj.setWhereClauseParam(1, pRegionCode);
    lViewObj.setWhereClauseParam(2, pAttributeCode);
    lViewObj.setWhereClauseParam(3, pSearchLevel);
    lViewObj.executeQuery();
    int lNumberOfRows = lViewObj.getRowCount();

    Row lCurRow=null;
    Object lPropName;
    Object lPropValue;

    for (int i=0; i<lNumberOfRows; i++)
    {
      // The row count is known up front, so the rows are read without validation
      lCurRow = OARowSetUtils.nextNoValidation(lViewObj);

      // A flex node is identified by its type and id; otherwise the
      // property belongs to the region item
      Object lFlexNodeType = lCurRow.getAttribute(4);
      String lFlexNode = "regionCustomization"; // indicate its the item

      if (lFlexNodeType != null)
      {
        Object lFlexId = lCurRow.getAttribute(3);

        lFlexNode = lFlexNodeType.toString() + lFlexId.toString();
      }

      lPropName = lCurRow.getAttribute(0);

      String lHashKey = new StringBuffer(lKeyPrefix.toString()).append(lFlexNode).append('_').append(lPropName.toString()).toString();

      lPropValue = lCurRow.getAttribute(1);


      // A null result drops the row, and any earlier entry under that key is kept. For example, an
      // unmapped NODE_DISPLAY_FLAG value gives null.
      lPropValue = getMarlinPropertyValue(lPropName.toString(), lPropValue);

      if (lPropValue != null)
      {
        // do a put so that any existing values get replaced
        lUserHash.put(lHashKey, lPropValue);
      } // end if(!=null)
    } // end for

    // Query the criteria stored for this region and attribute

    lViewObj = lRootAM.findViewObject("AkUserCriteriaVO");
    if(lViewObj==null)
    {
      lViewObj = lRootAM.createViewObject("AkUserCriteriaVO","oracle.apps.ak.custom.server.AkUserCriteriaVO");
    }

    lViewObj.setWhereClauseParams(null);
    lViewObj.setWhereClauseParam(0, pAppId);
    lViewObj.setWhereClauseParam(1, pRegionCode);
    lViewObj.setWhereClauseParam(2, pAttributeCode);
    lViewObj.setWhereClauseParam(3, pSearchLevel);
    lViewObj.executeQuery();

    int lbindNumberOfRows = lViewObj.getRowCount();

    // all criteria rows are stored under a single hash key

    lPropName = lKeyPrefix.toString() + "USER_CUSTOMIZATION_CRITERIA";

    // Sized from the row count. With zero rows an empty array is still stored, replacing earlier
    // criteria under the same key.
    Dictionary lRowCriteria []  = new Dictionary [lbindNumberOfRows];

    for (int i=0; i<lbindNumberOfRows; i++)
    {
      // one Dictionary for each criteria row
      Dictionary lCriteriaDict = new ArrayMap(5);

      lCurRow = OARowSetUtils.nextNoValidation(lViewObj);

      String lViewObjAttrName = (String)lCurRow.getAttribute(0);
      String lInternalValue = (String)lCurRow.getAttribute(2);
      String lValue = (String)lCurRow.getAttribute(3);
      String lJoinCondition = (String)lCurRow.getAttribute(4);

      String lCriteriaItemName = (String)lCurRow.getAttribute(5);
      lCriteriaDict.put("criteriaItemName", lCriteriaItemName);
      // the view attribute name is only stored when it is set
      if (lViewObjAttrName != null && !"".equals(lViewObjAttrName))
      {
        lCriteriaDict.put("criteriaViewAttributeName", lViewObjAttrName);
      }
      lCriteriaDict.put("criteriaCondition", OAFwkUtils.getCondition(lInternalValue));
      lCriteriaDict.put("criteriaLookupName", lInternalValue);
      lCriteriaDict.put("criteriaValue",OAFwkUtils.getValue(lInternalValue,lValue));
      lCriteriaDict.put("criteriaJoinCondition", lJoinCondition);
      lRowCriteria[i] = lCriteriaDict;
    } // End for loop for view object creation

    // Replaces any previous criteria array under this key.
    lUserHash.put(lPropName, lRowCriteria);

    // Always register in memory so that it can be used for the duration
    // of the next query

    if(pSeededLevel)
    {
      // seeded level values are kept separately from the user customizations
      OAFwkUtils.putAll(lUserHash, mSeededUserCustomizations);
    }
    else
    {
      // Only user-level results are registered under the user or portlet key. Seeded results go to
      // the static cache shared by all instances.
      mCustomizations.put(lKey, lUserHash);
    }
  }

  public void putValue(OAPageContext pPageContext, Hashtable pProperties)
  {
    // we get all the custom settings that were done by the user in this
    // mutable Hashtable, and we add them up with the customization we have

    Hashtable lFinalProperties = null;
    String lKey = getUserOrPortletKey(pPageContext);
    Object lCustomSettingsObj = selectValue(lKey);

    // When the user already has a table, pProperties are merged into that registered table itself.
    lFinalProperties = (lCustomSettingsObj == null)? new Hashtable() : (Hashtable)lCustomSettingsObj;

    OAFwkUtils.putAll(pProperties, lFinalProperties);
    mCustomizations.put(lKey, lFinalProperties);
  }

  private String getUserOrPortletKey(OAPageContext iCurrentPageContext)
  {
    // the reference path set on the page context is honored first
    Object refPath = iCurrentPageContext.getReferencePath();

    if (refPath != null)
    {
      // in the portlet custom context, the reference path is the key
      // under which the custom settings are stored
      return (String)refPath;
    }

    // Falls back to the user id as decimal text, e.g. "1013". This requires a root application
    // module.
    return Integer.toString(iCurrentPageContext.getRootApplicationModule().getOADBTransaction().getUserId());
  }

  // Need to translate from Marlin to cabo display values
  public Object getCaboPropertyValue(String pName, Object pValue)
  {
    return getMarlinPropertyValue(pName, pValue);
  }

  /**
   * Converts by property name, and other names pass through unchanged. ORDER_DIRECTION null gives
   * "no", and an unmapped direction gives null. NODE_DISPLAY_FLAG "Y"/"N" gives a Boolean and
   * anything else null. The three numeric names are parsed as int, and non-integer text throws
   * NumberFormatException.
   */
  public static Object getMarlinPropertyValue(String pName, Object pValue)
  {

    Object lCaboValue = pValue;

    if ("ORDER_DIRECTION".equals(pName))
    {
      // If its a null value then that means, the node is no longer there, just set this
      // to no
      if (pValue == null)
      {
        lCaboValue = "no";
      }
      else
      {
        lCaboValue = mCaboPropertyValues.get(pValue.toString());
      }
    }
    else if (pValue != null)
    {
        if ("NODE_DISPLAY_FLAG".equals(pName))
        {
          lCaboValue = mCaboPropertyValues.get(pValue.toString());
        }
        else if ("NUM_ROWS_DISPLAY".equals(pName))
        {
          lCaboValue = IntegerUtils.getInteger(Integer.parseInt(pValue.toString()));
        }
        else if ("DISPLAY_SEQUENCE".equals(pName))
        {
          lCaboValue = IntegerUtils.getInteger(Integer.parseInt(pValue.toString()));
        }
        else if ("INITIAL_SORT_SEQUENCE".equals(pName))
        {
          lCaboValue = IntegerUtils.getInteger(Integer.parseInt(pValue.toString()));
        }
    }

    return lCaboValue;
  }

  public static void clearSeededUserLevelCache(String pAppId, int pUserId)
  {
    Enumeration lEnum = mSeededUserCustomizations.keys();
    // E.g. app "0" and user 12 give "012_". Keys containing this text anywhere are removed, not
    // only keys that start with it.
    String lKeyPrefix = new StringBuffer(pAppId).append(pUserId).append('_').toString();
    while(lEnum.hasMoreElements())
    {
      String lKey = (String)lEnum.nextElement();
      if(lKey.indexOf(lKeyPrefix) != -1)
        mSeededUserCustomizations.remove(lKey);
    }
  }
  public static void clearSeededUserLevelCache()
  {
    mSeededUserCustomizations.clear();
  }

}
