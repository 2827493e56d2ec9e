/*
 * Stores string settings by name in a HashMap behind the ConfigVars interface; TXKTopology fills
 * one with its system defaults. A later put with the same key replaces the earlier value, and
 * keys() and toString() follow hash order, not insertion order.
 */
package oracle.apps.fnd.txk.config;

import java.util.HashMap;
import java.util.Iterator;

public class TXKVars
  extends ConfigVars
{

  public final static String RCS_ID =
"$Header: TXKVars.java 120.1 2005/12/20 09:57:41 devuser noship $";

  private HashMap ctxVars = new HashMap(101);

  public TXKVars()
  {
  }

  @Override
  public boolean containsKey(String key)
  {
    return getCtxVarsMap().containsKey(key);
  }


  @Override
  public Iterator keys()
  {
    return getCtxVarsMap().keySet().iterator();
  }

  @Override
  public String get(String key)
  {
    // Returns null when the key is absent; the cast holds because put is the only path that stores
    // values, and it takes only Strings.
    return (String)getCtxVarsMap().get(key);
  }

  public void put(String key, String value)
  {
    getCtxVarsMap().put(key,value);
  }

  public void remove(String key)
  {
    getCtxVarsMap().remove(key);
  }


  private HashMap getCtxVarsMap()
  {
    return ctxVars;
  }

  /**
   * get the size of the property vars
   */
  @Override
  public int size()
  {
    return getCtxVarsMap().size();
  }

  @Override
  public String toString()
  {
    StringBuffer buffer = new StringBuffer(101);

    Iterator key = keys();

    buffer.append("CtxVarsMap\n");
    while(key.hasNext())
    {
      String keyVal = (String)key.next();
      buffer.append("Key=" + keyVal + " Value=" + get(keyVal)+"\n");
    }
    return buffer.toString();
  }
         
}// class TXKVars
