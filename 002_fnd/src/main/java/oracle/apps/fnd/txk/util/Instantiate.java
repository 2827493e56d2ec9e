/*
 * Replaces %name% markers in strings and template files with values from one of three sources: a
 * ConfigVars map, a TXKNode's config lookup, or given properties backed by a topology's root node.
 * Each public method wraps its source in a Lookup and hands it to fill. fill scans for pairs of %
 * and expands every value it finds, recursively. The file variants read the template as UTF-8,
 * fill it and overwrite the config file, and I/O failures surface as ProcessException.
 */
package oracle.apps.fnd.txk.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.fnd.txk.config.ConfigVars;
import oracle.apps.fnd.txk.config.PropertyVars;
import oracle.apps.fnd.txk.config.TXKNode;
import oracle.apps.fnd.txk.config.TXKTopology;

/**
 * Fills in variables written %name% in values and template files. A value
 * taken for a variable is filled in itself, so variables may refer to
 * others; a variable with no value, or nested deeper than MAX_DEPTH, is left
 * as written.
 */
public class Instantiate
{
  public static final String RCS_ID = "$Header: Instantiate.java noship $";

  /** Deepest nesting of variables followed. */
  public static final int MAX_DEPTH = 32;

  /** Where variable values come from. */
  private interface Lookup
  {
    String get(String name);
  }

  public Instantiate()
  {
  }

  /** Fills in the value from the variables. */
  public String create(final ConfigVars vars, String value)
  {
    return fill(value, new Lookup() {
        public String get(String name) {
          // containsKey guards the get, so an absent name gives null and its marker stays as
          // written.
          return vars.containsKey(name) ? vars.get(name) : null;
        }
      }, 0);
  }

  /** Writes the template to the config file with the variables filled in. */
  public void create(ConfigVars vars, File templateFile, File configFile)
  {
    write(configFile, create(vars, read(templateFile)));
  }

  /**
   * Fills in the value with the values the node sees (its config documents,
   * their includes, the runtime config and the system defaults).
   */
  public String createByChain(final TXKNode node, String value)
  {
    return fill(value, new Lookup() {
        public String get(String name) {
          return node.getConfigValue(name);
        }
      }, 0);
  }

  public void createByChain(TXKNode node, File templateFile, File configFile)
  {
    write(configFile, createByChain(node, read(templateFile)));
  }

  /**
   * Writes the template to the config file with variables from the given
   * properties first and then from the topology's root.
   */
  public void createByChain(final TXKTopology topology, final PropertyVars vars,
                            File templateFile, File configFile)
  {
    write(configFile, fill(read(templateFile), new Lookup() {
        public String get(String name) {
          // The given properties win over the topology. A null vars, or a topology with no root,
          // just skips that source.
          if (vars != null && vars.containsKey(name))
            return vars.get(name);
          TXKNode root = topology.getRoot();
          return root == null ? null : root.getConfigValue(name);
        }
      }, 0));
  }

  private String fill(String value, Lookup lookup, int depth)
  {
    // Depth stops cycles. With a set to %a%, each expansion yields %a% again until depth 32, where
    // it is returned unfilled, so the result is %a%.
    if (value == null || value.indexOf('%') < 0 || depth >= MAX_DEPTH)
      return value;
    StringBuffer out = new StringBuffer(value.length());
    int pos = 0;
    while (pos < value.length())
    {
      int start = value.indexOf('%', pos);
      // A lone % with no closing partner ends the scan and the rest is copied unchanged, so 50%
      // stays 50%.
      int end = start < 0 ? -1 : value.indexOf('%', start + 1);
      if (start < 0 || end < 0)
      {
        out.append(value.substring(pos));
        break;
      }
      String name = value.substring(start + 1, end);
      // Example: 100%%x% with x=v. The pair %% encloses an empty name, so 100% is copied and the
      // scan resumes at the second %. That % pairs with the next one to find x, giving 100%v.
      String v = isName(name) ? lookup.get(name) : null;
      if (v == null)
      {
        // Not a variable: keep the first '%' and look again from the second.
        out.append(value.substring(pos, end));
        pos = end;
      }
      else
      {
        // The found value is itself filled one level deeper before it is appended, so variables
        // inside values expand too.
        out.append(value.substring(pos, start)).append(fill(v, lookup, depth + 1));
        pos = end + 1;
      }
    }
    return out.toString();
  }

  /**
   * Only letters, digits, _, . and - are allowed, so %a b% and %% are never looked up.
   */
  private static boolean isName(String s)
  {
    if (s.length() == 0)
      return false;
    for (int i = 0; i < s.length(); i++)
    {
      char c = s.charAt(i);
      if (!Character.isLetterOrDigit(c) && c != '_' && c != '.' && c != '-')
        return false;
    }
    return true;
  }

  private static String read(File file)
  {
    try
    {
      InputStream in = new FileInputStream(file);
      try
      {
        // The buffer is sized from the file's length when it is opened. Reading stops when the
        // buffer is full or at end of file, and only the bytes actually read are decoded.
        byte[] buf = new byte[(int) file.length()];
        int off = 0;
        int n;
        while (off < buf.length && (n = in.read(buf, off, buf.length - off)) > 0)
          off += n;
        return new String(buf, 0, off, "UTF-8");
      }
      finally
      {
        in.close();
      }
    }
    catch (IOException e)
    {
      throw new ProcessException("Unable to read template " + file + ": " + e.getMessage());
    }
  }

  private static void write(File file, String text)
  {
    try
    {
      // Creates or truncates the config file, then writes the whole text as UTF-8 in one call.
      OutputStream out = new FileOutputStream(file);
      try
      {
        out.write(text.getBytes("UTF-8"));
      }
      finally
      {
        out.close();
      }
    }
    catch (IOException e)
    {
      throw new ProcessException("Unable to write " + file + ": " + e.getMessage());
    }
  }
}
