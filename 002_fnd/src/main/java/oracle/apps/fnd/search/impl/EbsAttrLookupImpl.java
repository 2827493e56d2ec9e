/*
 * Translates a field's upper-cased column name into a lookup meaning. attrValues[0] names the
 * lookup type, and attrValues[1] is resolved to an application id by AppsContext.getAppId. The
 * column name is then the key into the Hashtable that Lookups.getLookupObjects returns, and the
 * matching LookupObject's meaning is returned. Missing values, a missing entry or any exception
 * all fall back to the field's display name.
 */
package oracle.apps.fnd.search.impl;

import java.util.Hashtable;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Log;
import oracle.apps.fnd.common.LookupObject;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.TranslatableAttribute;
import oracle.apps.fnd.search.meta.FieldDefinition;

public class EbsAttrLookupImpl
  implements TranslatableAttribute
{
    public static final String RCS_ID = "$Header: EbsAttrLookupImpl.java 120.4 2011/03/02 05:58:23 devuser noship $";
  public EbsAttrLookupImpl()
  {
  }

  public String getTranslatedValue(SearchContext ctx, FieldDefinition field, Object[] attrValues)
  {
        String methodName = "getTranslatedValue";
    String retval = "";
    try
    {
      // Fewer than two values cannot supply both the lookup type and the application, so no lookup
      // is attempted.
      if(attrValues==null || attrValues.length<2){
                return field.getDisplayName();
      }
      
      // Hashtable keys match case-sensitively, so a column named status is looked up as STATUS.
      String colName = field.getColumnName().toUpperCase();
      AppsContext appsContext = (AppsContext)ctx.getAppsContext();
      
      int appId = appsContext.getAppId((String)attrValues[1]);
      Log log = appsContext.getLog();
      if(log.test(RCS_ID, Log.PROCEDURE))
        log.write(RCS_ID, methodName+" values: "+attrValues[0]+ " "+attrValues[1] + " "+colName, Log.PROCEDURE);
      Lookups l = new Lookups(appsContext);

      Hashtable h = l.getLookupObjects((String)attrValues[0], appId);
      // A null table and an absent code both give the display name rather than an empty meaning.
      if(h==null || h.get(colName)==null){
                return field.getDisplayName();
      }
      retval = ((LookupObject)h.get(colName)).getMeaning();
      if(log.test(RCS_ID, Log.PROCEDURE))
        log.write(RCS_ID, methodName+" translated value: "+retval, Log.PROCEDURE);

    }
    catch(Exception ex)
    {
      // Any failure, such as a value that is not a String, degrades to the display name instead of
      // reaching the caller.
      return field.getDisplayName();
    }
    return retval;
  }
  /**
   * lang is not passed on, so the result equals the three-argument form.
   */
  public String getTranslatedValue(SearchContext ctx, FieldDefinition field, Object[] attrValues, String lang)
  {
    return getTranslatedValue(ctx,field,attrValues);
  } 
}
