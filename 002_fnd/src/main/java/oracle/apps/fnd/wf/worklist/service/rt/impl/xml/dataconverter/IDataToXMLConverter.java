/*
 * Defines how fetched data plus per-attribute view metadata become generated output objects, and
 * holds the ISO 8601 UTC date formatter and time zone that implementations share.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewAttrsMD;

public interface IDataToXMLConverter
{
  public static final String RCS_ID = "$Header: IDataToXMLConverter.java 120.0.12020000.2 2014/04/01 18:54:00 devuser1 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * One SimpleDateFormat instance serves every caller, and its format call changes internal state,
   * so the shown implementation locks on it for each use.
   */
  static final SimpleDateFormat ISO8601DATEFORMAT =
    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
  static final TimeZone UTC_TIMEZONE = TimeZone.getTimeZone("UTC");

  public Object convert(Object data,
                        IServiceViewAttrsMD[] mds) throws Exception;
}
