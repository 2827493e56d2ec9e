/*
 * Keeps one deserialization filter pattern string and applies it to an ObjectInputStream through
 * JEPUtils. Every constructor goes through setPattern, which normalizes the pattern and prefixes a
 * maxdepth limit. For a caller's pattern it also appends a final reject-all entry. The no-argument
 * constructor uses the built-in deny-list. setObjectInputFilterForStream builds a fresh JEPUtils,
 * turns the stored pattern into a JRE filter and sets it on the stream, printing any failure
 * instead of throwing.
 */
package oracle.apps.fnd.security.io;

import java.io.ObjectInputStream;
import java.io.PrintStream;

import oracle.apps.fnd.common.VersionInfo;

/**
 * ObjectInputFilterConfig is a class accepting a filter pattern through constructor and
 * creating instance of ObjectInputFilter depending upon JDK level. It uses JEPUtils class
 * to determine filter support level, check pattern validity and set filter for ObjectInputStream.
 *
 * The default pattern is a deny-list of the following classes and packages:
 * org.codehaus.groovy.runtime.ConvertedClosure
 * org.codehaus.groovy.runtime.ConversionHandler
 * org.codehaus.groovy.runtime.MethodClosure
 * org.springframework.transaction.support.AbstractPlatformTransactionManager
 * sun.rmi.server.UnicastRef
 * org.apache.commons.collections.functors.*
 * com.sun.org.apache.xalan.internal.xsltc.trax.*
 * java.lang.*
 * javassist.*
 *
 * The default pattern is used when ObjectInputFilterConfig class is instantiated using no arguments constructor.
 *
 * To set deserialization filtering using ObjectInputFilterConfig class, following sequence of calls should be made:
 * ObjectInputFilterConfig oifcfg = new ObjectInputFilterConfig();  // create instance
 * oifcfg.setObjectInputFilterForStream(objectInputStream);         // set Object Input Filter on specified stream
 */
public final class ObjectInputFilterConfig
{
  public static final String RCS_ID = "$Header: ObjectInputFilterConfig.java 120.0.12020000.2 2018/11/28 14:10:35 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.security");

  /**
   * Stays null until setPattern accepts a non-empty pattern, so a constructor given null or an
   * empty string leaves it null.
   */
  private String filterPattern = null;
  /**
   * Entries use the JRE filter pattern syntax: ';' separates entries, a leading '!' rejects a
   * match and '.*' matches every class in a package. This list has no trailing reject-all entry,
   * so it leaves classes it does not name undecided.
   */
  private static String defaultBlacklistPattern = 
    "maxdepth=100;" + /* depth of stream 100 */
    "!org.codehaus.groovy.runtime.ConvertedClosure;" + /* blacklist class ConvertedClosure */
    "!org.codehaus.groovy.runtime.ConversionHandler;" + /* blacklist class ConversionHandler */
    "!org.codehaus.groovy.runtime.MethodClosure;" + /* blacklist class MethodClosure */
    "!org.springframework.transaction.support.AbstractPlatformTransactionManager;" + /* blacklist class AbstractPlatformTransactionManager */
    "!sun.rmi.server.UnicastRef;" + /* blacklist class UnicastRef */
    "!org.apache.commons.collections.functors.*;" + /* blacklist classes of package org.apache.commons.collections.functors */
    "!com.sun.org.apache.xalan.internal.xsltc.trax.*;" + /* blacklist classes of package com.sun.org.apache.xalan.internal.xsltc.trax */
    "!java.lang.*;" + /* blacklist classes of package java.lang  */
    "!javassist.*;"; /* blacklist classes of package javassist */
  private static final String defaultPattern = defaultBlacklistPattern;
  /**
   * Holds a JEPUtils only while setObjectInputFilterForStream runs, and is reset to null after a
   * successful call.
   */
  private  JEPUtils jepUtils = null;

  /**
   * All failure reporting goes to the standard output stream captured when the class initializes.
   */
  private static PrintStream System_out = System.out;

  /**
   * Constructor 1.
   * If a pattern is not provided, it will take the default blacklist pattern.
   */
  public ObjectInputFilterConfig()
  {
    setPattern(defaultPattern, false);
  }

  /**
   * Constructor 2.
   * @param pattern
   */
  public ObjectInputFilterConfig(String pattern)
  {
    setPattern(pattern, false);
  }

  /**
   * Constructor 3.
   * @param pattern
   * @param inclDfltPattern
   */
  public ObjectInputFilterConfig(String pattern, boolean inclDfltPattern)
  {
    setPattern(pattern, inclDfltPattern);
  }

  /**
   * Sets the filter pattern from the first argument; a null or empty pattern leaves the current pattern unchanged.
   * If second boolean argument is true, the default pattern is prepended to the supplied pattern.
   * The resulting pattern is prefixed with maxdepth=100; and, unless it is the default deny-list alone,
   * ends with !*; so that every class not matched by an earlier entry is rejected.
   * @param pattern as a semi-colon separated filter entry list
   * @param inclDfltPattern to include default pattern in this pattern
   */
  public void setPattern(String pattern, boolean inclDfltPattern)
  {
    if (pattern == null || pattern.isEmpty())
    {
      return;
    }
    // A trailing ';' is needed so that appended entries start a new element; for example,
    // "java.util.*" becomes "java.util.*;".
    if (pattern.charAt(pattern.length() - 1) != ';')
    {
      pattern += ";";
    }
    // Continuing the example, "java.util.*;" becomes "java.util.*;!*;", which rejects every class
    // outside java.util. Only the exact default string skips the appended "!*;".
    String userPattern = pattern.equals(defaultPattern) ? pattern : pattern + "!*;";
    // When inclDfltPattern is true the deny-list comes first. Because the JRE acts on the first
    // matching entry, the deny-list's rejections take precedence over the caller's own entries.
    filterPattern = (inclDfltPattern ? defaultPattern : "") + userPattern;
    // Without the default, the example ends as "maxdepth=100;java.util.*;!*;".
    filterPattern = "maxdepth=100;" + filterPattern;
  }

  /**
   * Returns complete deserialization filter pattern.
   * @return complete deserialization filter pattern
   */
  public String getPattern()
  {
    return filterPattern;
  }

  /**
   * This method wraps around JEPUtils: creates an instance, creates a filter for the pattern and sets the filter for the stream.
   * An exception in this routine should not fail processing within the product; it is reported on standard output.
   * @param objectInputStream
   */
  public void setObjectInputFilterForStream(ObjectInputStream objectInputStream)
  {
    try
    {
      // A new JEPUtils is created on every call. Its constructor throws when the JRE has no usable
      // filter API, and that exception ends in the catch below.
      this.jepUtils = new JEPUtils();
      // A malformed pattern raises IllegalArgumentException, which is an Exception, so it is
      // caught below as well.
      Object oif = jepUtils.createFilterForString(filterPattern);
      this.jepUtils.setFilterForStream(objectInputStream, oif);
      this.jepUtils = null;
    }
    catch (Exception e)
    {
      // Only the message is printed. The stream remains usable and may be left without the
      // requested filter.
      System_out.println("ObjectInputFilterConfig: Exception in setObjectInputFilterForStream: " + e.getMessage());
    }
  }
}
