/*
 * Resolves a lookup code to its meaning or description. Both public methods check their arguments,
 * then call getLookupObject, which reads the value as a "<lookup type>:<application short name>"
 * key. It loads every lookup of that type for that application and returns the entry whose code
 * equals the handle. When no entry matches, the caller gets the handle back; when either argument
 * is null, it gets an empty string.
 */
package oracle.apps.fnd.search.impl;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.LookupObject;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.search.Log;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.TransformUtil;
import oracle.apps.fnd.search.util.SearchUtil;

public class LookupsTransform implements TransformUtil
{

  public static final String RCS_ID =
    "$Header: LookupsTransform.java 120.6 2011/03/02 06:01:52 devuser1 ship $";

  /**
   * Evaluated during class initialisation, so the header string is recorded with VersionInfo once
   * per class load.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.search.impl");

  public LookupsTransform()
  {
  }

  /**
   * Here value is the lookup key and handle is the lookup code to match; the unresolved handle is
   * returned as-is so the raw code still appears in output.
   */
  public String getMeaning(SearchContext search, Object value, String handle)
  {
    Log log = SearchUtil.getLogger(search);
    log.write(this,"Start getMeaning(Object, String)", Log.PROCEDURE);
    if(value != null && handle != null)
    {
      LookupObject lo = getLookupObject(value, handle, search);
      if(lo != null)
      {
        log.write(this,"LookupObject exists. Valid transformation.", Log.PROCEDURE);
        log.write(this,"End getMeaning(Object, String)", Log.PROCEDURE);
        return lo.getMeaning();
      }
      else
      {
        log.write(this,"Null LookupObject", Log.ERROR);
        log.write(this,"End getMeaning(Object, String)", Log.PROCEDURE);
        return handle;
      }
    }
    else
    {
      log.write(this,"Either key or value is null", Log.ERROR);
      log.write(this,"End getMeaning(Object, String)", Log.PROCEDURE);
      return "";
    }
  }

  /**
   * Same flow as getMeaning but returns the matched entry's description; note that
   * lo.getDescription() may itself be null.
   */
  public String getDescription(SearchContext search, Object value, String handle)
  {
    Log log = SearchUtil.getLogger(search);
    log.write(this,"Start getDescription(Object, String)", Log.PROCEDURE);
    if(value != null && handle != null)
    {
      LookupObject lo = getLookupObject(value, handle, search);
      if(lo != null)
      {
        log.write(this, "LookupObject exists. Valid transformation.", Log.PROCEDURE);
        log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
        return lo.getDescription();
      }
      else
      {
        log.write(this,"Null LookupObject", Log.ERROR);
        log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
        return handle;
      }
    }
    else
    {
      log.write(this,"Either key or value is null", Log.ERROR);
      log.write(this, "End getDescription(Object, String)", Log.PROCEDURE);
      return "";
    }
  }

  private LookupObject getLookupObject(Object obj, String handle, SearchContext search)
  {
    Log log = SearchUtil.getLogger(search);
    log.write(this,"Start getLookupObject(Object, String, SearchContext)", Log.PROCEDURE);
    // key is expected as "<lookup type>:<application short name>"
    String temp = (String)obj;
    String parameters[] = SearchUtil.split(temp, ":");
    // Anything that does not split into exactly two parts yields null, so the callers fall back to
    // returning the handle.
    if(parameters.length != 2)
    {
      log.write(this,"Transformation error - did not get a valid " +
                        "key " + ": " + temp, Log.ERROR);
      log.write(this,"End getLookupObject(Object, String, SearchContext)", Log.PROCEDURE);
      return null;
    }
    // Trimming lets keys written with spaces around the colon, such as "MY_TYPE : FND", resolve to
    // "MY_TYPE" and "FND".
    for(int i = 0; i < parameters.length; i++)
    {
      parameters[i] = parameters[i].trim();
    }

    AppsContext appsctx = (AppsContext)search.getAppsContext();
    // A new Lookups source is built on every call, so each transformation queries lookups afresh
    // for the given type and application id.
    Lookups lookupsSource = new Lookups(appsctx);
    LookupObject lookups[] = lookupsSource.getLookupObjectArray(parameters[0], appsctx.getAppId(parameters[1]));

    // Linear scan with a case-sensitive equals; the first entry whose lookup code matches the
    // handle is returned.
    for(int i = 0; i < lookups.length; i++)
    {
      if(handle.equals(lookups[i].getLookupCode()))
      {
        log.write(this,"End getLookupObject(Object, String, SearchContext)", Log.PROCEDURE);
        return lookups[i];
      }
    }
    log.write(this,"Transformation error - could not get a valid " +
                      "lookup object for : " + parameters[0] + ", " + parameters[1] +
                      ", " + handle, Log.ERROR);
    log.write(this,"End getLookupObject(Object, String, SearchContext)", Log.PROCEDURE);
    return null;
  }
}
