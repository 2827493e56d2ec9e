/*
 * Registry of version headers. Each class's RCS_ID_RECORDED constant calls recordClassVersion
 * while the class initializes; the header and its package go into s_versions, and new headers are
 * appended to s_order. getPackage reads the map and getPrettyVersionInfo reads the order. Every
 * recording path catches all throwables and returns true, so recording never stops a class from
 * loading.
 */
package oracle.apps.fnd.common;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records the version header ("$Header: ... $") of each class together with its package, as the
 * classes are initialized. Recording must be cheap and must never throw, because it runs inside
 * the static initializers of nearly every class.
 */
public class VersionInfo
{
  public static final String RCS_ID = "$Header: VersionInfo.java 120.0 2005/05/07 09:30:00 appldev ship $";

  /** Version of this library, reported by configuration checks. */
  public static final String AOLJ_VERSION = "12.2";

  /** header -> package name, in recording order. */
  private static final ConcurrentHashMap s_versions = new ConcurrentHashMap();
  /**
   * Kept alongside the map because iterating a ConcurrentHashMap follows no insertion order.
   */
  private static final Vector s_order = new Vector();

  public VersionInfo()
  {
  }

  /**
   * Records a version header for the given package.
   * @return true always, so that callers can keep the result in a constant
   */
  public static boolean recordClassVersion(String header, String pkg)
  {
    try
    {
      // putIfAbsent returns null only on the first recording of a header, so a repeated header
      // keeps its first package and appears once in s_order. A null package is stored as ""
      // because ConcurrentHashMap rejects null values.
      if (header != null && s_versions.putIfAbsent(header, pkg == null ? "" : pkg) == null)
        s_order.addElement(header);
    }
    catch (Throwable t)
    {
      // never throws
    }
    return true;
  }

  /**
   * Records the version header held in the RCS_ID field of the given class.
   */
  public static boolean recordClassVersion(Class cls)
  {
    try
    {
      if (cls == null)
        return true;
      // Reads the class's own static RCS_ID field. setAccessible lets a private field be read; a
      // missing field ends in the catch, and nothing is recorded.
      Field f = cls.getDeclaredField("RCS_ID");
      f.setAccessible(true);
      Object header = f.get(null);
      String pkg = cls.getName();
      // The package is the class name up to its last dot: a.b.C gives a.b, and a class in no
      // package gives "".
      int p = pkg.lastIndexOf('.');
      pkg = p < 0 ? "" : pkg.substring(0, p);
      if (header instanceof String)
        recordClassVersion((String) header, pkg);
    }
    catch (Throwable t)
    {
      // never throws
    }
    return true;
  }

  /**
   * Records a header for a package (a String) or a class (a Class) and hands the header back.
   */
  public static String recordVersion(String header, Object pkgOrClass)
  {
    String pkg;
    if (pkgOrClass instanceof Class)
    {
      String n = ((Class) pkgOrClass).getName();
      int p = n.lastIndexOf('.');
      pkg = p < 0 ? "" : n.substring(0, p);
    }
    else
      pkg = pkgOrClass == null ? null : pkgOrClass.toString();
    recordClassVersion(header, pkg);
    return header;
  }

  /** The package a header was recorded for, or null. */
  public static String getPackage(String header)
  {
    return header == null ? null : (String) s_versions.get(header);
  }

  /**
   * All recorded headers, in the order they were recorded.
   */
  public static Enumeration getPrettyVersionInfo()
  {
    Vector v;
    synchronized (s_order)
    {
      // Copying under the vector's own lock gives the caller a snapshot that later recordings
      // cannot change while it is being read.
      v = new Vector(s_order);
    }
    return v.elements();
  }
}
