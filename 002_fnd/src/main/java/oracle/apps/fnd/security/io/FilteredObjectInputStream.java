/*
 * Builds an ObjectInputStream that installs a deserialization filter on itself while it is being
 * constructed. It uses either the built-in deny-list pattern or a pattern the caller supplies, and
 * hands the work to ObjectInputFilterConfig. That class prints any failure instead of throwing, so
 * construction still succeeds and the stream may then read objects without a filter.
 */
package oracle.apps.fnd.security.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

import oracle.apps.fnd.common.VersionInfo;

/**
 * FilteredObjectInputStream is an ObjectInputStream class that incorporates an ObjectInputFilter
 * for deserialized object validation.
 * The filter is installed through ObjectInputFilterConfig, which uses the filter API available
 * in the running JRE (java.io or sun.misc). When no filter API is available, the stream is used unfiltered.
 */
public final class FilteredObjectInputStream extends ObjectInputStream
{
  public static final String RCS_ID = "$Header: FilteredObjectInputStream.java 120.0.12020000.1 2018/11/27 07:01:54 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.security");

  /**
   * Creates the stream with the default filter pattern.
   * @param strm
   * @throws IOException
   */
  public FilteredObjectInputStream(InputStream strm)  throws IOException
  {
    super(strm);
    // The filter has to be in place before the first readObject call, and setting it here
    // guarantees that. By this point the superclass constructor has already read the stream
    // header.
    ObjectInputFilterConfig oifcfg = new ObjectInputFilterConfig();
    if (oifcfg != null)
      oifcfg.setObjectInputFilterForStream(this);
  }

  /**
   * Creates the stream with the given filter pattern.
   * @param strm
   * @param pattern
   * @throws IOException
   */
  public FilteredObjectInputStream(InputStream strm, String pattern) throws IOException
  {
    super(strm);
    // A null or empty pattern leaves the config with no pattern at all, so createFilter is later
    // called with null.
    ObjectInputFilterConfig oifcfg = new ObjectInputFilterConfig(pattern);
    if (oifcfg != null)
      oifcfg.setObjectInputFilterForStream(this);
  }

}
