package oracle.apps.fnd.security;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import java.lang.reflect.Method;

import java.util.Base64;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Helpers for connection set-up and signatures: reading DBC files, applying prefixed settings
 * to beans, parsing "name=value,name=value" lists and encoding signature bytes as text.
 */
public class Utils
{
  /**
   * Encodings for encode(): hexadecimal, standard Base64, URL-safe Base64, and URL-safe Base64
   * cut to its first 8 characters (48 bits), the length that readers of form-value MACs strip.
   */
  public static final int ENC_HEX = 0;
  public static final int ENC_BASE64 = 1;
  public static final int ENC_BASE64_URL = 2;
  public static final int ENC_BASE64_URL_8_CHARS = 3;

  private static final char[] HEX = "0123456789ABCDEF".toCharArray();

  private Utils()
  {
  }

  /**
   * The URL with the MAC of its query string made with mac (as the framework's URLMgr does);
   * a URL without query string, or a null mac, leaves it as it is.
   */
  public static String processOutgoingURL(String url, HMAC mac)
  {
    return oracle.apps.fnd.framework.webui.URLMgr.processOutgoingURL(url, mac);
  }

  /**
   * Reads a properties (DBC) file.
   * @throws RuntimeException when the file cannot be read
   */
  public static Properties load(String fileName)
  {
    Properties props = new Properties();
    InputStream in = null;
    try
    {
      in = new FileInputStream(fileName);
      props.load(in);
    }
    catch (IOException e)
    {
      throw new RuntimeException("Cannot read " + fileName + ": " + e.getMessage(), e);
    }
    finally
    {
      if (in != null)
      {
        try
        {
          in.close();
        }
        catch (IOException ignored)
        {
          // nothing to do
        }
      }
    }
    return props;
  }

  /**
   * Applies every property named "prefix_NAME" to the bean, through its setter whose name
   * matches "set" + NAME with underscores removed, ignoring case (GWY_USER -> setUser,
   * GWY_DATASOURCENAME -> setDataSourceName). The setter must take one String, int, long or
   * boolean; properties with no matching setter are skipped.
   */
  public static void apply(String prefix, Object bean, Properties props)
  {
    if (bean == null || props == null)
      return;
    String head = prefix + "_";
    Method[] methods = bean.getClass().getMethods();
    for (Enumeration e = props.propertyNames(); e.hasMoreElements(); )
    {
      String key = (String)e.nextElement();
      if (!key.startsWith(head) || key.length() == head.length())
        continue;
      String setter = "set" + key.substring(head.length()).replace("_", "");
      String value = props.getProperty(key);
      for (int i = 0; i < methods.length; i++)
      {
        Method m = methods[i];
        if (!m.getName().equalsIgnoreCase(setter) || m.getParameterTypes().length != 1)
          continue;
        Object arg = convert(value, m.getParameterTypes()[0]);
        if (arg == null)
          continue;
        try
        {
          m.invoke(bean, new Object[] { arg });
        }
        catch (Exception ex)
        {
          throw new RuntimeException("Cannot apply " + key + " to " +
                                     bean.getClass().getName() + ": " + ex, ex);
        }
        break;
      }
    }
  }

  /**
   * Parses "name=value,name=value" into properties; returns null for null or empty text.
   */
  public static Properties stringToProperties(String text)
  {
    if (text == null || text.trim().length() == 0)
      return null;
    Properties props = new Properties();
    StringTokenizer st = new StringTokenizer(text, ",");
    while (st.hasMoreTokens())
    {
      String pair = st.nextToken().trim();
      int eq = pair.indexOf('=');
      if (eq > 0)
        props.setProperty(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
    }
    return props;
  }

  /**
   * Encodes the bytes as text into out, using one of the ENC_ encodings.
   * @return the number of characters written
   */
  public static int encode(int enc, byte[] data, char[] out)
  {
    String s;
    switch (enc)
    {
      case ENC_HEX:
        s = toHex(data);
        break;
      case ENC_BASE64:
        s = Base64.getEncoder().encodeToString(data);
        break;
      case ENC_BASE64_URL:
        s = Base64.getUrlEncoder().encodeToString(data);
        break;
      case ENC_BASE64_URL_8_CHARS:
        s = Base64.getUrlEncoder().withoutPadding().encodeToString(data).substring(0, 8);
        break;
      default:
        throw new IllegalArgumentException("Unknown encoding " + enc);
    }
    s.getChars(0, s.length(), out, 0);
    return s.length();
  }

  private static String toHex(byte[] data)
  {
    char[] c = new char[data.length * 2];
    for (int i = 0; i < data.length; i++)
    {
      c[2 * i] = HEX[(data[i] >> 4) & 0xF];
      c[2 * i + 1] = HEX[data[i] & 0xF];
    }
    return new String(c);
  }

  private static Object convert(String value, Class type)
  {
    try
    {
      if (type == String.class)
        return value;
      if (type == int.class || type == Integer.class)
        return Integer.valueOf(value.trim());
      if (type == long.class || type == Long.class)
        return Long.valueOf(value.trim());
      if (type == boolean.class || type == Boolean.class)
        return Boolean.valueOf(value.trim());
    }
    catch (NumberFormatException e)
    {
      return null;
    }
    return null;
  }
}
