package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;

/**
 *
 * This class is the abstract super class for any UI component
 * that represents an object in the display of a report.
 *
 *
 */
public abstract class UIComponent
{
  public static final String RCS_ID="$Header: UIComponent.java 120.2 2007/10/05 12:09:15 jdoe noship $";
  /**
   * This is set when a parent takes the component. After that, the subclasses refuse further
   * children or changes.
   */
  protected boolean addedToParent;
  protected ReportContext reportContext;

  public UIComponent(ReportContext reportContext) throws ReportException
  {
    // A null context is rejected, so subclasses can always add nodes to it.
    if(reportContext != null)
      this.reportContext = reportContext;
    else
      throw new ReportException("RPT_RPTCONTEXT_NULL","ReportContext provided to instantiate the component is null");
  }

  protected void setAddedToParent(boolean status)
  {
    this.addedToParent = status;
  }

  protected boolean isAddedToParent()
  {
    return (this.addedToParent);
  }

}
