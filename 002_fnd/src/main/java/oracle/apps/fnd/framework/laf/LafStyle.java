/*
 * Models one look-and-feel style: a name, a description, a type and an icon URI, plus LafProperty
 * entries kept in a map by key. The map and the name set are created together on first use and
 * kept in step, so getProperties can walk the set and fetch each entry. The three updateProperty
 * overloads record edits to plain properties, included styles and included properties, either as
 * pending values on existing entries or as new modified entries. setResetProperties moves
 * inherited entries into a side map and back again.
 */
package oracle.apps.fnd.framework.laf;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.HashSet;
import com.sun.java.util.collections.Iterator;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Laf Style class that contains properties etc
 */

public class LafStyle
{
  static public final String RCS_ID="$Header: LafStyle.java 120.7.12020000.2 2016/01/04 09:17:46 jdoe ship $";
  static public final boolean RCS_ID_RECORDED=VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.laf");
  
  public final static String SELECTOR = "selector";
  public final static String NAMED_STYLE = "namedStyle";
  public final static String ICON = "icon";

  private String mName;
  private String mDesc;
  private String mType;
  /**
   * Plain properties use their name as the key; include entries use the name of the included
   * style.
   */
  private HashMap mProperties;
  private boolean mInherited;
  private boolean mModified;
  private String mIconUri;
  /**
   * Holds the inherited entries that setResetProperties(true) takes out, until
   * setResetProperties(false) puts them back.
   */
  private HashMap mInheritedProperties;
  private HashSet mPropNamesList;
  private boolean mResetProperties;
  
  public LafStyle(String name)
  {
    mName = name;
  }
  
  public LafStyle(String name, String description)
  {
    mName = name;
    mDesc = description;
  }
  
  public LafStyle(String name, String description, String type)
  {
    mName = name;
    mDesc = description;
    mType = type;
  }
  
  public String getName()
  {
    return mName;
  }

  public String getDescription()
  {
    return mDesc;
  }
  
  public void setName(String name)
  {
    mName = name;
  }
  
  public void setDescription(String description)
  {
    mDesc = description;
  }
  
  public void addProperty(LafProperty property)
  {
   String name = "";
   
    if(mProperties == null) 
    {
      mProperties = new HashMap();
      mPropNamesList = new HashSet();
    }
    // An include entry is keyed by its pending include-style name when one is set, otherwise by
    // its stored name; an entry already under that key is replaced.
    if(property.getType().equals(LafProperty.PROPERTY))  
    {
      mProperties.put(property.getPropName(), property);
      mPropNamesList.add(property.getPropName());

    }
    else 
    {
      if(property.getNewIncStyleName()!=null) 
        name = property.getNewIncStyleName();
      else
        name = property.getIncStyleName();
      mProperties.put(name,property);
      mPropNamesList.add(name);

    }
  } 
  
  //this method will return all properties in a list
  public ArrayList getProperties()
  {
    ArrayList plist = new ArrayList();
    
    if(mPropNamesList == null)
      return null;
    
    Iterator iter = mPropNamesList.iterator();
    
    while(iter.hasNext())
      {
        String oKey = (String)iter.next();
        plist.add((LafProperty)mProperties.get(oKey));
      } 
    return plist;
  }
  
  public boolean isModified()
  {
    return mModified;
  }
  
  /**
   * Setting true also raises the global flag in LafIOUtils; setting false leaves that flag as it
   * is.
   */
  public void setModified(boolean modified)
  {
    mModified = modified;
    if (modified)
      LafIOUtils.setLafModified(Boolean.TRUE);
  }
  
  public String getType()
  {
    return mType;
  }
  
  public void setType(String type)
  {
    mType = type;
  }
  
  public boolean isInherited()
  {
    return mInherited;
  }
  
  public void setInherited(boolean inherited)
  {
  
    mInherited = inherited;
  }
  
  public String getIconUri()
  {
    return mIconUri;
  }
  
  public void setIconUri(String iconuri)
  {
   
    mIconUri = iconuri;
  }
  
  public void setResetProperties(boolean resetProperties)
  {
    LafProperty property;
    mResetProperties = resetProperties;
    
    
    // Only inherited entries leave both the map and the name set. For example, with an inherited
    // color and the style's own font, only color moves and font stays visible.
    if(resetProperties)
      {
        if(mInheritedProperties == null)
          mInheritedProperties = new HashMap();
        //move inherited properties aside
        Iterator iter = mProperties.keySet().iterator();
        while(iter.hasNext())
          {
            String oKey = (String) iter.next();
            property = (LafProperty)mProperties.get(oKey);
            if (property.isInherited()) //only inherited property
              {
                iter.remove(); 
                mInheritedProperties.put(oKey, property);
                mProperties.remove(oKey);
                mPropNamesList.remove(oKey); 
              }
          
          }
        setModified(true);
      }
    else
      {
        // Puts each parked inherited entry back and removes it from the side map; if reset was
        // never turned on, nothing is restored and the style is not marked modified.
        if (mInheritedProperties != null)
           {
              Iterator iter = mInheritedProperties.keySet().iterator();
              while(iter.hasNext())
                {
                  String oKey = (String) iter.next();
                  property = (LafProperty)mInheritedProperties.get(oKey);
                  if (property.isInherited())
                    { 
                      iter.remove();
                      mProperties.put(oKey, property);
                      mPropNamesList.add(oKey);
                    }
                }
              setModified(true);
           }
      }
  }
  
      
  public boolean isResetProperties()
  {
    return mResetProperties;
  }  
 


  /**
   * For example, with red stored, updating to red returns with nothing marked, while blue becomes
   * the pending value, red is kept, and both property and style are marked modified. A null value
   * is ignored. An unknown name becomes a new modified plain property. When no map exists yet, the
   * property goes through addProperty and is not marked modified.
   */
  public void updateProperty(String className, String name, String value)
  {
    if(mProperties!= null)
      {
        LafProperty property = (LafProperty)mProperties.get(name);
        if (value == null)
          return;
        if(property != null)
          {
            String oldValue = property.getPropValue();
            if (value.equals(oldValue))
              return;
            property.setPropNewValue(value);
            property.setModified(true);
            setModified(true);
          }
        else
          {
            LafProperty newProperty = new LafProperty(name, value);
            newProperty.setInherited(false);
            newProperty.setModified(true);
            setModified(true); 
            mPropNamesList.add(name);
            mProperties.put(name,newProperty);
          }
      }
    else
      addProperty(new LafProperty( name, value));
  }
      
    
  /**
   * Finds the entry by name, but stores a new entry under value, the included style name. A null
   * className falls back to selector, and only the exact INCLUDE_STYLE string gives a non-selector
   * entry.
   */
  public void updateProperty( String selector, String className, String name, String value )
  {
    if (className == null)
       className=selector;
    
    if(mProperties != null)
      {
        LafProperty property = (LafProperty)mProperties.get(name);
        if (value == null)
          return;
       
        if(property != null )
          {
            String oldValue = property.getIncStyleName();
            if (value.equals(oldValue))
              return;
            property.setNewIncStyleName(value);
            property.setModified(true);
            setModified(true);           
            
          }
        else
          {
            LafProperty newProperty = new LafProperty(value, (!LafProperty.INCLUDE_STYLE.equals(className)));
            newProperty.setInherited(false);
            newProperty.setModified(true);
            setModified(true);
            mPropNamesList.add(value);
            mProperties.put(value,newProperty);
          }
      }
    else
      addProperty(new LafProperty( value, (!LafProperty.INCLUDE_STYLE.equals(className))));
  }
  
  /**
   * Returns early when both names are null, or when both equal the stored local name and
   * getPropName. Otherwise an existing entry gets both pending names, even a null one, and is
   * marked modified. A new entry is keyed by name when the map exists, but by fromStyle through
   * addProperty when it does not.
   */
  public void updateProperty(String selector, String className, String fromStyle, String name, String propertyName,String isSelector, String localPropertyName)
  {
    if(mProperties != null)
      {
        LafProperty property = (LafProperty)mProperties.get(name);
      
        if (localPropertyName == null && propertyName == null) 
          return; //nothing to update 
        else

          if(property != null )
            {
               String oldLocalProperty = property.getPropLocalPropName();
               String oldProperty = property.getPropName();
               if (localPropertyName != null && localPropertyName.equals(oldLocalProperty))
                 if (propertyName != null && propertyName.equals(oldProperty))
                   return; //new input same as existing 
             
                 property.setNewIncPropStyleName(propertyName);
                 property.setPropNewLocalPropName(localPropertyName);
            
                 property.setModified(true);
                 setModified(true);
                }
        
          else
            {
              LafProperty newProperty = new LafProperty(fromStyle, propertyName, localPropertyName,(!LafProperty.INCLUDE_PROPERTY.equals(className)));
              newProperty.setInherited(false);
              newProperty.setModified(true);
              setModified(true);
              mPropNamesList.add(name);
              mProperties.put(name,newProperty);
            }
      }
    else
      addProperty(new LafProperty( fromStyle, propertyName, localPropertyName, (!LafProperty.INCLUDE_PROPERTY.equals(className))));
  }

  /**
   * Needs the map and name set to exist already, which is the case only once a property has been
   * added.
   */
  public void removeProperty( String name)
  {
    mPropNamesList.remove(name);
    mProperties.remove(name);
  }
  
   //return property inherited status 
  public boolean getInherited( String name)
  {
    boolean returnStatus = false;
      if(mProperties != null)
          {
            LafProperty property = (LafProperty)mProperties.get(name);
            if(property != null )
              {
                if (property.isInherited())
                  returnStatus = true; 
              }
          }
    return returnStatus;
  }
}
