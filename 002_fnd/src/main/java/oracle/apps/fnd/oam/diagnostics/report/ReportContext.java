package oracle.apps.fnd.oam.diagnostics.report;

import java.util.Locale;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;

/**
 * Class to store the information about the report including the locale to be
 * rendered and the Report instance.
 */

public class ReportContext {

  /**
   * Back-reference that lets components hand nodes to their Report without holding it directly.
   */
  public static final String RCS_ID =
       "$Header: ReportContext.java 120.2 2008/08/01 09:30:24 devuser ship $";

  private Locale locale;
  private Report report;

  /**
   * Constructor to initialize the instance variables of the parent object.
   * @param report
   * @param locale
   */
  public ReportContext(Report report, Locale locale) {

    this.report = report;
    // The locale is kept as given. Null is not checked here.
    this.locale = locale;
  }

  /**
   * Convenience method to add a Node instance.
   * @param node
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  protected void addNode(Node node) throws ReportException {
    // This goes through Report.addNode so the execID is stamped. Parent IDs are set by the caller
    // beforehand.
    report.addNode(node);
  }

  /**
   * Gets the Locale instance associated with the ReportContext.
   * @return
   */
  public Locale getLocale() {
    return this.locale;
  }
}
