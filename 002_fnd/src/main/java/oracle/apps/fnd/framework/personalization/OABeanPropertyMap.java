package oracle.apps.fnd.framework.personalization;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Iterator;
import com.sun.java.util.collections.Set;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Contains the name value pair of an OAP webBean and the
 * physical web bean.
 */
public class OABeanPropertyMap
{
  public static final String RCS_ID=
    "$Header: OABeanPropertyMap.java 120.0.12020000.1 2016/03/01 06:54:58 devuser2 noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");

  HashMap map = new HashMap();
  String webBeanId;

  /**
   * Creates a map for the OAWEbBean.
   * @param webBeanId is the childNode value for the OAWebBean.
   */
  public OABeanPropertyMap(String webBeanId)
  {
    super();
    this.webBeanId = webBeanId;
  }

  /**
   * Return the webBean id for the OAWebBean.
   */
  public String getWebBeanId()
  {
    return webBeanId;
  }

  /**
   * Adds the specified property name to the webBeanId map.
   */
  public void put(String propertyName, String viewWebBeanId)
  {
    // A second put for the same property replaces the earlier id.
    map.put(propertyName, viewWebBeanId);
  }

  /**
   * Returns the physical WebBeanId corresponding with the specified
   * property.
   */
  public Object getPhysicalWebBean(String propertyName)
  {
    return map.get(propertyName);
  }

  /**
   * Returns the set of property names.
   */
  public Set getKeySet()
  {
    // This is the map's live key set, so later puts and clear show through it.
    return map.keySet();
  }

  /**
   * Returns the property name that is mapped to the given physical web bean id.
   * @param propertyName the physical web bean id to look up
   * @return the property name, or null if none is mapped to it
   */
  public Object getProperty(String propertyName)
  {
    Iterator itr = map.keySet().iterator();
    Object key;
    while (itr.hasNext())
    {
      key = itr.next();
      // This is a reverse lookup by linear scan over the values. If several properties share one
      // physical id, the first match in hash order is returned. A null argument throws.
      if (propertyName.equals(map.get(key)))
      {
        return key;
      }
    }
    return null;
  }

  /**
   * removes the contents of the HashMap.
   */
  public void clear()
  {
    map.clear();
  }

}
