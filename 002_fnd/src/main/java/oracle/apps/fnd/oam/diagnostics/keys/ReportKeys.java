/*
 * String keys grouped for report handling, held as static final constants that other classes read
 * directly and that are copied into those classes when they are compiled.
 */
package oracle.apps.fnd.oam.diagnostics.keys;

/**
 * This class contains the static fields that are used for diagnostics
 * reports.
 */
public class ReportKeys
{
    public static final String RCS_ID =
            "$Header: ReportKeys.java 120.1 2007/09/04 08:47:11 cwong noship $";
    
    public static final String EXECUTION_ID_KEY = "execID";
    public static final String SECTION_ID_KEY   = "sectionID";        
    public static final String TREE_KEY         = "tree";
    public static final String PROXY_KEY        = "proxy";    
    public static final String HIDE_SHOW        = "hideShow";
    public static final String SEARCH_MODE	    = "searchMode";
    public static final String SEARCH_BUTTON_TEXT = "searchButtonText";
    /**
     * Same value as CommonKeys.STATUS.
     */
    public static final String STATUS_KEY       = "status";
    public static final String FROM_DATE_KEY    = "fromDate";
    public static final String TO_DATE_KEY      = "toDate";
    public static final String CURRENT_SESSION  = "currentSession";
    /**
     * viewReport is a prefix of viewReportSection, so an exact comparison keeps them apart but a
     * startsWith check on viewReport matches both.
     */
    public static final String VIEW_REPORT      = "viewReport"  ;
    public static final String VIEW_REPORT_SECTION = "viewReportSection";
}
