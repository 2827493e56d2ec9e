/*
 * Matches URLs against patterns loaded once from a UTF-8 text file, or gives one of the two fixed
 * answers ALL and NONE. The file constructor sorts each trimmed line into an exact entry, a prefix
 * or a suffix. contains then tries those three groups in that order and stops at the first hit.
 * The collections are filled only during construction and are only read afterwards.
 */
package oracle.apps.fnd.common.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A list of URLs read from a file, one a line (blank lines and lines starting with # are
 * skipped). An entry ending with * stands for all URLs starting with what comes before it; an
 * entry starting with * for all URLs ending with what follows it; any other entry for itself.
 */
public class URLList
{
  /** The list that contains every URL. */
  public static final URLList ALL = new URLList(true);
  /** The list that contains no URL. */
  public static final URLList NONE = new URLList(false);

  private final boolean mAll;
  private final Set mExact = new HashSet();
  private final List mPrefixes = new ArrayList();
  private final List mSuffixes = new ArrayList();

  private URLList(boolean all)
  {
    mAll = all;
  }

  public URLList(File file) throws IOException
  {
    mAll = false;
    BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
    try
    {
      String line;
      while ((line = r.readLine()) != null)
      {
        line = line.trim();
        if (line.length() == 0 || line.startsWith("#"))
          continue;
        // The test for a trailing * comes first, so a line that both starts and ends with * (for
        // example "*abc*") becomes the prefix "*abc", which is matched literally. A line of only
        // "*" becomes the empty prefix, which every non-null URL starts with.
        if (line.endsWith("*"))
          mPrefixes.add(line.substring(0, line.length() - 1));
        else if (line.startsWith("*"))
          mSuffixes.add(line.substring(1));
        else
          mExact.add(line);
      }
    }
    finally
    {
      r.close();
    }
  }

  public boolean contains(String url)
  {
    if (mAll)
      return true;
    if (url == null)
      return false;
    if (mExact.contains(url))
      return true;
    for (int i = 0; i < mPrefixes.size(); i++)
      if (url.startsWith((String) mPrefixes.get(i)))
        return true;
    for (int i = 0; i < mSuffixes.size(); i++)
      if (url.endsWith((String) mSuffixes.get(i)))
        return true;
    return false;
  }
}
