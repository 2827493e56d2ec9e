/*
 * Shared constants: integer codes grouped in blocks by hundreds, log levels, cache sizes, default
 * implementation class names, object definition type names and a regular expression.
 */
package oracle.apps.fnd.search;

/**
 * This class stores constants used in the framework.
 */
public class SearchConsts {

  public static final String RCS_ID =
    "$Header: SearchConsts.java 120.7 2011/03/02 07:16:11 devuser ship $";

  /**
   * The codes from 100 to 511 are all distinct, and none of them equals any log level from 0 to 6,
   * so every int value in this class is unique.
   */
  public static final int OBJECT_TYPE = 100;
  public static final int OBJECT_LOC = 101;
  public static final int SEARCHABLE = 102;
  public static final int INTERFACE = 103;
  public static final int APP_SHORT_NAME = 104;
  public static final int ACTIONABLE_LINK_PARAM_NAME = 105;
  public static final int ACTIONABLE_LINK_PARAM_BIND = 106;

  public static final int BASE_OBJECT = 200;
  public static final int UI_FUNCTION_NAME = 201;
  public static final int SECURITY_PLUGIN_NAME = 202;
  public static final int DRIVING_ENTITY = 203;
  public static final int VISIBILITY_LEVEL = 204;
  public static final int DATE_COLUMNS = 205;
  public static final int EVENTS = 206;

  public static final int IS_INCREMENTAL_CRAWL = 300;

  public static final int ENABLE_ATTACHMENT = 400;

  public static final int ENABLE_KFF = 401;
  public static final int ENABLE_DFF = 402;

  public static final int IS_SEARCHABLE = 500;
  public static final int IS_TITLE = 501;
  public static final int IS_KEY = 502;
  public static final int IS_STORED = 503;
  public static final int IS_DISPLAYED = 504;
  public static final int IS_SECURE = 505;
  public static final int IS_DATE_BASED = 506;
    public static final int IS_ATTACHMENT = 507;
  public static final int IS_LANGUAGE = 508;

  public static final int WEIGHT = 509;
  public static final int UI_FUNCTION_PARAM = 510;
  public static final int ATTR_VISIBILITY_LEVEL = 511;

  /**
   * Logging level
   */
  public static final int LOG_UNEXPECTED = 6;

  /**
   * These log levels carry the same values as the Log interface constants, from OFF at 0 up to
   * UNEXPECTED at 6, so one set can stand in for the other in Log.test, write and setLevel.
   */
  public static final int LOG_ERROR = 5;

  public static final int LOG_EXCEPTION = 4;

  public static final int LOG_EVENT = 3;

  public static final int LOG_PROCEDURE = 2;

  public static final int LOG_STATEMENT = 1;

  public static final int LOG_OFF = 0;

  public static final int TAXONOMY_CACHE_SIZE = 50;
  public static final int RSO_CACHE_SIZE = 25;

  /**
   * Fully qualified class names kept as strings, so nothing here loads them or checks them at
   * compile time.
   */
  public static final String DEFAULT_APPSEARCH_CONFIG_CLASS =
      "oracle.apps.fnd.search.impl.EbsConfigImpl";

  public static final String DEFAULT_CONTEXT_IMPL_CLASS =
      "oracle.apps.fnd.search.impl.SearchContextImpl";

  public static final String RSO_OBJECT_DEF_TYPE="RSO";

  public static final String OBJGRP_OBJECT_DEF_TYPE="OBJGRP";

  /**
   * Java regex character class matching control characters other than tab, line feed and carriage
   * return, any UTF-16 surrogate unit, and U+FFFE and U+FFFF; the doubled backslashes become
   * single ones in the pattern.
   */
  public static final String INVALID_XML_PATTERN =  
  "[\\x00-\\x08\\x0B-\\x0C\\x0E-\\x1F\\uD800-\\uDFFF\\uFFFE-\\uFFFF]";

  public static final String APPSEARCH_CONFIG_CLASS_PROPERTY =
      "APPSEARCH_CONFIG_CLASS";

}
