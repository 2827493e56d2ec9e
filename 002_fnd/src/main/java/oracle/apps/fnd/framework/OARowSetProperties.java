package oracle.apps.fnd.framework;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;

import java.util.Dictionary;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.ArrayMap;
import oracle.jbo.RowSet;

/**
 * Class to encapsulate selected RowSet internal properties that are set by
 * the framework at the time of execution.
 */
public class OARowSetProperties 
{
    public static final String RCS_ID = "$Header: OARowSetProperties.java 120.1 2005/06/05 14:40:39 builder noship $";
    public static final boolean RCS_ID_RECORDED = 
                               VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework");

    /**
     * Key for the dictionaries in the passivation map. The other keys are string literals repeated
     * in passivateProperties and activateProperties, so a key must be changed in both places
     * together.
     */
    static final String CUSTOM_CRITERIA_DICTIONARIES =                  "RCCDict";      // Main key

    // RowSet related properties for Passivation performed below

    // Custom Criteria state
    private Dictionary[] mCustomCriteriaDictionaries = null;
    /**
     * These starting values (empty string, zero, false and -1 below) are the reset state.
     * resetProperties and hasRowSetPropertiesChanged must use exactly the same values.
     */
    private String mCustomCriteriaWhereClause = "";
    private int mCustomCriteriaStartParamCount = 0;
    private int mCustomCriteriaEndParamCount = 0;
    private boolean mCustomCriteriaParamsRemoved = false;

    /**
     * -1 means no row count is saved. passivateProperties skips -1, so that count is never
     * written.
     */
    private int mSavedRowCount = -1;
    protected boolean mPreparedForExecution = false;

    /**
     * Get the Custom Criteria Dictionaries
     */
    public Dictionary[] getCustomCriteriaDictionaries()
    {
        return mCustomCriteriaDictionaries;
    }

    /**
     * Set the Custom Criteria Dictionaries
     * @param criteriaDictionaries
     */
    public void setCustomCriteriaDictionaries(Dictionary[] criteriaDictionaries)
    {
        mCustomCriteriaDictionaries = criteriaDictionaries;
    }

    /**
     * Get the Custom Criteria Where Clause
     */
    public String getCustomCriteriaWhereClause()
    {
        return mCustomCriteriaWhereClause;
    }

    /**
     * Sets the Custom Criteria Where Clause
     * @param ccWhereClause
     */
    public void setCustomCriteriaWhereClause(String ccWhereClause)
    {
        this.mCustomCriteriaWhereClause = ccWhereClause;
    }

    /**
     * Get the Custom Criteria Start Param Count
     */
    public int getCustomCriteriaStartParamCount()
    {
        return mCustomCriteriaStartParamCount;
    }

    /**
     * Set the Custom Criteria Start Param Count
     * @param ccStartParamCount
     */
    public void setCustomCriteriaStartParamCount(int ccStartParamCount)
    {
        this.mCustomCriteriaStartParamCount = ccStartParamCount;
    }

    /**
     * Get the Custom Criteria End Param Count
     */
    public int getCustomCriteriaEndParamCount()
    {
        return mCustomCriteriaEndParamCount;
    }

    /**
     * Set the Custom Criteria End Param Count
     * @param ccEndParamCount
     */
    public void setCustomCriteriaEndParamCount(int ccEndParamCount)
    {
        this.mCustomCriteriaEndParamCount = ccEndParamCount;
    }

    /**
     * Gets the indication of whether these params were removed
     */
    public boolean getCustomCriteriaParamsRemoved()
    {
        return mCustomCriteriaParamsRemoved;
    }

    /**
     * Sets the indication of whether these params were removed
     * @param ccParamsRemoved
     */
    public void setCustomCriteriaParamsRemoved(boolean ccParamsRemoved)
    {
        this.mCustomCriteriaParamsRemoved = ccParamsRemoved;
    }

    /**
     * Gets the rowcount that this rowset is saving
     */
    public int getSavedRowCountInternal()
    {
        return mSavedRowCount;
    }

    /**
     * Sets the rowcount that this rowset is saving
     * @param savedRowCount
     */
    public void setSavedRowCountInternal(int savedRowCount)
    {
        this.mSavedRowCount = savedRowCount;
    }

    /**
     * Gets whether rowset is prepared for execution
     */
    public boolean isPreparedForExecution()
    {
        return mPreparedForExecution;
    }

    /**
     * Sets whether rowset is prepared for execution
     * @param preparedForExecution
     */
    public void setPreparedForExecution(boolean preparedForExecution)
    {
        mPreparedForExecution = preparedForExecution;
    }

    /**
     * Reset all properties
     */
    public void resetProperties()
    {
        mCustomCriteriaDictionaries = null;
        mCustomCriteriaWhereClause = "";
        mCustomCriteriaStartParamCount = 0;
        mCustomCriteriaEndParamCount = 0;
        mCustomCriteriaParamsRemoved = false;
        mSavedRowCount = -1;
        mPreparedForExecution = false;
    }

    /**
     * Return true if any attribute is not in its reset state
     */
    public boolean hasRowSetPropertiesChanged()
    {
        // A new field must be added here, to resetProperties and to both passivation methods. A
        // null where clause counts as changed here, but passivateProperties writes nothing for it.
        return (mCustomCriteriaDictionaries != null || 
                !"".equals(mCustomCriteriaWhereClause) ||
                mCustomCriteriaStartParamCount != 0 || 
                mCustomCriteriaEndParamCount != 0 || 
                mCustomCriteriaParamsRemoved ||
               (mSavedRowCount != -1) ||
                mPreparedForExecution);
    }

    /**
     * Passivate all non-reset values to a HashMap; returns null if there are none
     */
    public HashMap passivateProperties()
    {
        HashMap hashMap = new HashMap(29);
        // Only non-reset values are written. activateProperties never clears a field whose key is
        // absent, so call resetProperties before activating if stale values must not survive.
        if ((mCustomCriteriaWhereClause != null) && (mCustomCriteriaWhereClause.length() > 0))
            hashMap.put("RCCWCl", mCustomCriteriaWhereClause);
            
        // Counts are stored as decimal strings and read back with Integer.parseInt; for example, 3
        // is stored as "3".
        if (mCustomCriteriaStartParamCount != 0)
            hashMap.put("RCCSP", String.valueOf(mCustomCriteriaStartParamCount));

        if (mCustomCriteriaEndParamCount != 0)
            hashMap.put("RCCEP", String.valueOf(mCustomCriteriaEndParamCount));

        if (mCustomCriteriaParamsRemoved)
            hashMap.put("RCCPR", "Y");
    
        // Stored as an ArrayList of ArrayMaps rather than the array itself. activateProperties
        // casts the value back to ArrayList.
        if (mCustomCriteriaDictionaries != null)
            hashMap.put(CUSTOM_CRITERIA_DICTIONARIES, 
                        CCDictionariesToArrayList(mCustomCriteriaDictionaries));

        if (mSavedRowCount != -1)
            hashMap.put("RSavRC", String.valueOf(mSavedRowCount));
    
        if (mPreparedForExecution)
            hashMap.put("RPrepE", "Y");

        // An empty map becomes null, so callers can store nothing when every field is in its reset
        // state.
        if ((hashMap != null) && (hashMap.size() == 0))
        {
            hashMap = null;
        }

        return hashMap;
    }

    /**
     * Activate internal properties from a HashMap  
     * @param rowSet
     * @param hashMap
     */
    public void activateProperties(RowSet rowSet, HashMap hashMap)
    {
        // A null or empty map leaves every field unchanged.
        if ((hashMap == null) || (hashMap.size() == 0))
            return;

        Object o1 = hashMap.get("RCCWCl");
        if (o1 != null)
        {
            mCustomCriteriaWhereClause = (String)o1;
        }
        
        Object o2 = hashMap.get("RCCSP");
        if (o2 != null)
        {
            // Throws NumberFormatException if the stored value is not an integer string.
            mCustomCriteriaStartParamCount = Integer.parseInt((String)o2);
        }

        Object o3 = hashMap.get("RCCEP");
        if (o3 != null)
        {
            mCustomCriteriaEndParamCount = Integer.parseInt((String)o3);
        }

        // Only "Y" sets the flag. A missing key or any other value leaves the current value as it
        // is and never clears it.
        if ("Y".equals(hashMap.get("RCCPR")))
        {
            mCustomCriteriaParamsRemoved = true;
        }

        Object o4 = hashMap.get(CUSTOM_CRITERIA_DICTIONARIES);
        if (o4 != null)
        {
            // Dictionaries that were null or empty when passivated come back as null elements at
            // the same positions.
            mCustomCriteriaDictionaries = CCDictionariesToArray((ArrayList)o4);
        }
        
        Object o5 = hashMap.get("RSavRC");
        if (o5 != null)
        {
            // A null rowSet skips this call. The returned row is unused, so it runs only for its
            // effect on the row set, before the count is restored.
            if (rowSet != null)
            {
                rowSet.getCurrentRow();
            }
            mSavedRowCount = Integer.parseInt((String)o5);
        }

        if ("Y".equals(hashMap.get("RPrepE")))
        {
            mPreparedForExecution = true;
        }

    }

    /**
     * Convert to Dictionary Array to an ArrayList
     * @param dictionaries
     */
    private ArrayList CCDictionariesToArrayList(Dictionary[] dictionaries)
    {
        int count;
        ArrayList arrayList = null;
        // An empty array yields null, which is stored under the key. Activation ignores a null
        // value, so the field comes back as null, not as an empty array.
        if ((dictionaries == null) || (dictionaries.length == 0))
            return null;
            
        count = dictionaries.length;
        arrayList = new ArrayList(count);                       
        for (int i=0; i < count; i++)                                              
        {
            // Positions are preserved; a null or empty dictionary becomes a null element.
            arrayList.add(dictionaryToArrayMap(dictionaries[i]));
        }
        
        return arrayList;
    }


    /**
     * Convert an ArrayList of Custom Criteria Dictionaries to a simple Dictionary array
     * @param arrayList
     */
    private Dictionary[] CCDictionariesToArray(ArrayList arrayList)
    {
        int count;
        Dictionary[] array = null;
        // Mirrors CCDictionariesToArrayList: an empty list also gives null.
        if ((arrayList == null) || (arrayList.size() == 0))
            return null;
            
        count = arrayList.size();
        array = new Dictionary[count];
        for (int i=0; i < count; i++)
        {
            array[i] =  (Dictionary)arrayList.get(i);
        }
        return array;
    }

    /**
     * Convert a Dictionary to an ArrayMap
     * @param dict
     */
    private ArrayMap dictionaryToArrayMap(Dictionary dict)
    {
        int dictCount;
        if ((dict == null) || (dict.size() == 0))
            return null;

        // An existing ArrayMap is returned itself, not copied, so later changes to it show up in
        // the passivated list.
        if (dict instanceof ArrayMap)
        {
            return (ArrayMap)dict;
        }

        Enumeration keysEnum;
        dictCount = dict.size();
        // Capacity is twice the entry count; for example, 5 entries give 10.
        ArrayMap arrayMap = new ArrayMap(dictCount*2);
        keysEnum = dict.keys();
        // A null enumeration is treated as having no keys.
        while ((keysEnum != null) && (keysEnum.hasMoreElements()))
        {
            Object key = keysEnum.nextElement();
            arrayMap.put(key, dict.get(key));
        }

        return arrayMap;
    }

}
