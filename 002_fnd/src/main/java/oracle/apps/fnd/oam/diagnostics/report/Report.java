package oracle.apps.fnd.oam.diagnostics.report;

import java.util.Locale;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.exec.ComponentRepository;

/**
 * Class to deal with the execution of a report. It initializes the ReportContext
 * for storing the information about the rendering locale and Node instances to
 * be stored in repository.
 */
public class Report {

  public static final String RCS_ID =
       "$Header: Report.java 120.6 2008/08/01 09:29:49 devuser ship $";

  private long execID;
  private ReportContext reportContext;
  private ComponentRepository repository;

  // Indicates the Type of components to be used in Node structure
  private static final String TYPE = "report";

  /**
   * Constructor that initializes the execID and ComponentRepository instance
   * of the Parent Object.
   * @param execID
   * @param repository
   * @param locale
   */
  public Report(long execID, ComponentRepository repository, Locale locale) {
    // All nodes of this report are stamped with this execID in addNode.
    this.execID = execID;
    this.repository = repository;
    // The context holds this Report, so components built from getReportContext() send their nodes
    // back through addNode here.
    this.reportContext = new ReportContext(this, locale);
  }

  /**
   * Method to add the Node to repository.
   * @param node
   */
  protected void addNode(Node node) throws ReportException {
    // Section nodes arrive here through ReportContext too, so every node reaches the repository
    // with this report's execID.
    node.setExecID(execID);
    repository.addNode(node);
  }

  /**
   * Method to add a Section to the report.
   * @param section Section to be added to the report.
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addSection(Section section) throws ReportException {

    //Constructing a Node that represents the Section and setting the ParentID
    if  (section != null ) {

      // The flag is shared with Section, so a component already placed in a Section is also
      // rejected here.
      if (!section.isAddedToParent()) {

        Node sectionNode = section.constructNode();

        // A parent ID of 0 marks a top-level node of the report.
        sectionNode.setParentID(0L);
        addNode(sectionNode);

        // The flag is set only after addNode returns. If the repository throws, the component
        // stays unadded and can be passed again.
        section.setAddedToParent(true);

        //Persisting the Component to Repository
        repository.persistToDB();
      }
      else {
        throw getCompAddedAgainException("section");
      }
    }
    else {
      throw getNullCompException("section");
    }
  }

  /**
   * Method to add a Header instance to the report.
   * @param header Header instance to be added to the report.
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addHeader(Header header) throws ReportException {

    if  (header != null ) {
      if (!header.isAddedToParent()) {

        //constructing a Node that represents the Header and setting the ParentID
        Node headerNode = header.constructNode();
        headerNode.setParentID(0L);
        addNode(headerNode);

        header.setAddedToParent(true);

        //Persisting the Component to Repository
        repository.persistToDB();
      }
      else {
        throw getCompAddedAgainException("header");
      }

    }
    else {
      throw getNullCompException("header");
    }
  }

  /**
   * Method to add a Footer instance to the report.
   * @param footer Footer instance to be added to the report.
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addFooter(Footer footer) throws ReportException {

    //Constructing a Node that represents the Footer and setting the ParentID
    if  (footer != null ) {
      if (!footer.isAddedToParent()) {

        Node footerNode = footer.constructNode();

        footerNode.setParentID(0L);
        addNode(footerNode);

        footer.setAddedToParent(true);

        //Persisting the Component to Repository
        repository.persistToDB();
      }
      else {
        throw getCompAddedAgainException("footer");
      }
    }
    else {
      throw getNullCompException("footer");
    }
  }

  /**
   * Gets the ReportContext instance associated with this Report.
   * @return ReportContext instance associated with this Report.
   */
  public ReportContext getReportContext() {
    return reportContext;
  }

  /**
   * Returns the ReportException thrown when the component added is null.
   * @param compName
   * @return
   */
  private ReportException getNullCompException(String compName) {
    // The first message argument is always null here. Section fills that slot with its heading.
    return new ReportException("RPT_COMP_ERR",
                               new Object[]{null, compName});
  }

  /**
   * Returns a ReportException thrown when an attempt is made to add
   * an already added component.
   * @return
   */
  private ReportException getCompAddedAgainException(String compAdding) {
    // The arguments are the kind of component and "report" as the container.
    return new ReportException("RPT_COMP_ADDED_AGAIN",
                               new Object[]{compAdding, Report.TYPE});
  }
}
