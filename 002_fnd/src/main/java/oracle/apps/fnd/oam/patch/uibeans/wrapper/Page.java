package oracle.apps.fnd.oam.patch.uibeans.wrapper;

import java.util.Dictionary;
import java.util.Hashtable;

/**
  * This class represents a page.
  * All pages have a name and a set of properties stored in a dictionary.
  * Properties can be any kind of data: strings, booleans, etc
  * or even other dictionaries, but callers must know the property types.
  */

public class Page
{
    public static final String RCS_ID = "$Header: Page.java 120.0 2005/05/07 10:27:28 builduser noship $";

    private String name;
    private Dictionary properties;

    public Page(String newName)
    {
        this(newName, new Hashtable());
    }

    /**
     * The given dictionary is kept by reference, not copied, so the caller and this page share
     * changes.
     */
    public Page(String newName, Dictionary newProperties)
    {
        name = newName;
        properties = newProperties;

        // A null name becomes "", so equals and toString never see a null name.
        if(name == null)
            name = "";

        // A null dictionary gets an empty table, so the getters and setters never hit a null
        // dictionary.
        if(properties == null)
            properties = new Hashtable();
    }

    public boolean equals(Page newPage)
    {
        return name.equals(newPage.name) &&
               properties.equals(newPage.properties);
    }

    public boolean getBooleanProperty(String key, boolean defaultValue)
    {
        Object value = properties.get(key);
        // Only a stored Boolean counts: a String "true" still returns defaultValue.
        if(value != null && value instanceof Boolean)
            return ((Boolean) value).booleanValue();
        else
            return defaultValue;
    }

    public String getName()
    {
        return name;
    }

    public Dictionary getProperties()
    {
        return properties;
    }

    public String getProperty(String key)
    {
        Object value = properties.get(key);
        // A non-String value, such as a Boolean stored by setBooleanProperty, reads back as null.
        if(value != null && value instanceof String)
            return (String) value;
        else
            return null;
    }

    public void setBooleanProperty(String key, boolean value)
    {
        properties.put(key, new Boolean(value));
    }

    public void setProperty(String key, String value)
    {
        // A null value throws NullPointerException when the dictionary is a Hashtable.
        properties.put(key, value);
    }

    @Override
    public String toString()
    {
        return name;
    }
}
