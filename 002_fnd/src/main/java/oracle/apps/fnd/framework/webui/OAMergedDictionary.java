package oracle.apps.fnd.framework.webui;

import java.util.Dictionary;
import java.util.Enumeration;

import oracle.apps.fnd.common.VersionInfo;
import oracle.bali.share.collection.CompoundEnumeration;

/**
 * Specialized Dictionary class for merging Personalization, Page
 * and Controller dictionaries into one.
 */
class OAMergedDictionary extends Dictionary
{
  /**
   * None of the three dictionaries may be null, because every method uses all of them. Argument
   * order sets lookup priority: controller, then page, then personalization. They are held by
   * reference, so later changes to them show through.
   */
  public OAMergedDictionary(
    Dictionary controllerDict,
    Dictionary pageDict,
    Dictionary personalizationDict)
    
  {
    mDictionary1 = controllerDict;
    mDictionary2 = pageDict;
    mDictionary3 = personalizationDict;
  }
  
  /**
   * Returns the total number of entries in all the three dictionaries
   */
  public int size()
  {
    // A key held by two dictionaries is counted twice, and keys() also yields it twice.
    return mDictionary1.size() +
           mDictionary2.size() +
           mDictionary3.size();
  }
  
  /**
   * Returns true if all the three dictionaries are empty
   */
  public boolean isEmpty()
  {
    return mDictionary1.isEmpty() &&
           mDictionary2.isEmpty() &&
           mDictionary3.isEmpty();
  }
  
  /**
   * Returns keys from all the dictionaries
   */
  public Enumeration keys()
  {
    // Keys come in priority order, controller first, duplicates included.
    return 
      new CompoundEnumeration(
        new CompoundEnumeration(
          mDictionary1.keys(),
          mDictionary2.keys()),
        mDictionary3.keys());
  }
  
  /**
   * Returns elements from all the dictionaries
   */
  public Enumeration elements()
  {
    return 
      new CompoundEnumeration(
        new CompoundEnumeration(
          mDictionary1.elements(),
          mDictionary2.elements()),
        mDictionary3.elements());
  }

  /**
   * Searches the dictionaries sequentially with the given key.
   * The Dictionaries are searched in the following sequence:
   * <ol><li>Controller Dictionary</li>
   *     <li>Page Dictionary</li>
   *     <li>Personalization Dictionary</li>
   * </ol>
   * The first dictionary that returns non-null value is the 
   * value returned. If none of the dictionaries contain the
   * key, then a null value will be returned.
   * @param key Key to the dictionary entry that we wish to get
   * @return the object to which the key is mapped in the Dictionary; 
   * null if the key is not mapped to any value in this Dictionary.
   */
  public Object get(Object key)
  {
    // An earlier dictionary shadows later ones. A null result counts as absent and moves the
    // search to the next dictionary.
    Object value = mDictionary1.get(key);
    if (value == null)
    {
      value = mDictionary2.get(key);
        
      if (value == null)
      {
        value = mDictionary3.get(key);
      }
    }
    
    return value;
  }
  
  /**
   * Sets a new key-value pair. The new key-value pair is
   * added in the Controller Dictionary
   * @param key a non null key
   * @param value a non null value
   * @return the previous value of the specified key in this 
   * Dictionary (in the Controller Dictionary), or null 
   * if it did not have one.
   */
  public Object put(Object key, Object value)
  {
    // Writes go only to the controller dictionary. They shadow page and personalization values for
    // the same key without changing those values.
    return mDictionary1.put(key, value);
  }
  
  /**
   * Remove sequentially from the dictionaries. 
   * The Dictionaries are searched in the following sequence:
   * <ol><li>Controller Dictionary</li>
   *     <li>Page Dictionary</li>
   *     <li>Personalization Dictionary</li>
   * </ol>
   * The first dictionary encountered that has the key gets
   * removed and returns the value associated with the key.
   * Thereafter, other dictionaries will not get checked for 
   * the key. Succeeding back calls to remove will propagate
   * through other dictionaries until a dictionary that contains
   * this key is encountered. This will be the only dictionary
   * where the key will be removed and its value returned.
   * @param key Key to be removed
   * @return the value to which the key had been mapped in 
   * the first dictionary encountered containing this key. 
   * null if key is not found.
   */
  public Object remove(Object key)
  {
    // Removal stops at the first dictionary holding the key. If the controller and page both hold
    // it, the first remove returns the controller value, and get then returns the page value.
    Object value = mDictionary1.remove(key);
    if (value == null)
    {
      value = mDictionary2.remove(key);
        
      if (value == null)
      {
        value = mDictionary3.remove(key);
      }
    }
    
    return value;
  }
  
  private Dictionary mDictionary1;
  private Dictionary mDictionary2;
  private Dictionary mDictionary3;
  
  public static final String RCS_ID = "$Header: OAMergedDictionary.java 120.1 2005/06/03 05:31:15 buildusr noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

}
