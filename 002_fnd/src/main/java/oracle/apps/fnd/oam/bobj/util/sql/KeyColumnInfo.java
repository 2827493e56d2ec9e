/*
 * Holds a key column name paired with the script that sets that column up. It is a plain mutable
 * value: the constructor and setters store whatever they are given, including null, without
 * checks.
 */
package oracle.apps.fnd.oam.bobj.util.sql;

/**
 * This class encapsulates the key column and the script to be run to 
 * setup the KeyColumn.
 */

public class KeyColumnInfo
{
  /** Store the SDK revision info. */
  public static final String RCS_ID = 
    "$Header: KeyColumnInfo.java 120.0 2005/05/07 10:23:04 appldev noship $";

  private String _key_name = null;
  private String _script = null; 
 
  public KeyColumnInfo(String key_name, String script)
  {
     _key_name = key_name;
     _script = script;
  }
 
  public void setColumnKey(String key_name)
  {
     _key_name = key_name;
  }

  public String getColumnKey()
  {
     return _key_name;
  }
  public void setScript(String script)
  {
     _script = script;
  }
  public String getScript()
  {
     return _script;
  }
}
