/*
 * Plain string identifiers for the report output formats: "html", "pdf", "excel" and "rtf".
 */
package oracle.apps.fnd.oam.diagnostics.util;

public class ReportFormat 
{
  public static final String RCS_ID = "$Header: ReportFormat.java 120.0 2007/10/25 14:57:38 jdoe noship $";
  public static String HTML = "html";
  public static String PDF = "pdf";
  public static String EXCEL = "excel";
  public static String RTF = "rtf";

}
