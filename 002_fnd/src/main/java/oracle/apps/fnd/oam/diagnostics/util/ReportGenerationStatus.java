/*
 * Integer codes for a report's generation state, from 0 to 4. The numbers do not follow the order
 * in which the constants are listed.
 */
package oracle.apps.fnd.oam.diagnostics.util;

public class ReportGenerationStatus 
{
  public static final String RCS_ID = "$Header: ReportGenerationStatus.java 120.0 2007/10/25 14:56:03 jdoe noship $";  
  public static final int RUNNING   = 1;
  public static final int COMPLETED = 2;
  public static final int ABORTED   = 3;
  public static final int NOT_REQUESTED   = 0;
  public static final int REQUESTED = 4; 
 
}
