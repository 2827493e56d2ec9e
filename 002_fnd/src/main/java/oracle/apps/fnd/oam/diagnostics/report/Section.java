package oracle.apps.fnd.oam.diagnostics.report;

import oracle.apps.fnd.oam.diagnostics.exception.ReportException;
import oracle.apps.fnd.oam.diagnostics.util.HelperUtils;

/**
 * Class for storing the details of the Section in the report. It provides
 * methods to add the Components of the Section to the repository. It invokes
 * the Report class for storing the Node instance related to a Component in
 * Repository.
 */
public class Section extends UIComponent {

  /**
   * A Section forwards each child's node to the report at the moment the child is added, with this
   * Section's ID as parent. The Section's own node is only added when the Section is attached to
   * its parent. After that, addedToParent blocks further children.
   */
  public static final String RCS_ID =
       "$Header: Section.java 120.6 2008/08/01 09:21:20 devuser ship $";

  protected String heading;
  protected long UINodeID;

  // Indicates the Type of components to be used in Node structure
  public static final String type = "section";

  /**
   * Constructor to initialize the instance variables of the super class.
   * @param reportContext
   * @param heading Heading of the Section to be stored.
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   * In case of any inconsitencies in the data passed to the Component.
   */
  public Section(ReportContext reportContext, String heading)
                  throws ReportException {

    super(reportContext);

    if (heading != null) {
      // Null is rejected before an ID is drawn. The heading is escaped once here, so constructNode
      // and ReportMetaData append it unchanged.
      this.heading = HelperUtils.replaceUnsafeXmlChar(heading);
    }
    else {
      throw new ReportException("RPT_SECT_HEAD_EMPTY",
                                "Heading of the Section is null");
    }
    this.UINodeID = UniqueIDGenerator.getID();
  }

  /**
   * Returns a Node instance that represents the data of the Component.
   */
  protected Node constructNode() {

    Node node = new Node();
    StringBuffer data = new StringBuffer();

    // Adding the heading to the Node
    data.append("<node>");
    data.append("<heading>" + heading + "</heading>");
    data.append("</node>");

    // Adding various elements to the Node object
    node.setType(Section.type);
    node.setData(data.toString());
    node.setUINodeID(UINodeID);

    return node;
  }

  /**
   * Method to add a UI component to the Section.
   * @param component UI component to be added to the Section
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   * The exception may be thrown due to attempt to add an invalid component,
   * adding null component and adding a component that is already added.
   */
  public void addComponent(UIComponent component) throws ReportException {

    //Invoking respective methods based on the type of components added
    if (component instanceof FormView) {
      // Dispatch is by runtime type. ReportMetaData extends Section and is routed to addSection.
      this.addFormView((FormView) component);
    }
    else if (component instanceof HideShow) {
      this.addHideShow(((HideShow) component));
    }
    else if (component instanceof Link) {
      this.addLink((Link) component);
    }
    else if (component instanceof Message) {
      this.addMessage((Message) component);
    }
    else if (component instanceof Note) {
      this.addNote((Note) component);
    }
    else if (component instanceof RawText) {
      this.addRawText((RawText) component);
    }
    else if (component instanceof Section) {
      this.addSection((Section) component);
    }
    else if (component instanceof Table) {
      this.addTable((Table) component);
    }
    else if (component instanceof Tree) {
      this.addTree((Tree) component);
    }
    else {
      // A null component matches no instanceof check. It ends here with RPT_INVALID_COMP rather
      // than the null-component error of the specific add methods.
      throw new ReportException("RPT_INVALID_COMP",
                                "Invalid Component added to the Section");
    }
  }


  /**
   * Method for adding the Form to the section.
   * @param form Form instance to be added to the Section.
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addFormView(FormView form) throws ReportException {

    // This Section's node was already built and added, so a new child would be orphaned from the
    // tree the parent persisted.
    if (addedToParent) {
      throw getParentAddedException();
    }

    if  (form != null ) {

      if (!form.isAddedToParent()) {

        //Constructing a Node for the Form and setting ParentID
        FormData formData = form.getFormData();
        // A form yields two nodes: the form node under this Section and the form-details node
        // under the form node.
        Node formDataNode = form.constructNode();
        Node formDetailsNode = formData.constructNode();

        // The details node's parent is the form node's UINodeID, which makes it a grandchild of
        // this Section.
        formDetailsNode.setParentID(formDataNode.getUINodeID());

        addNode(formDataNode);
        // This goes straight to the context, not through addNode, which would overwrite the parent
        // ID with this Section's ID.
        reportContext.addNode(formDetailsNode);

        // The form is marked only after both nodes are added. A failure in between leaves it
        // unmarked.
        form.setAddedToParent(true);
      }
      else {

        throw getCompAddedAgainException("form");
      }

    }
    else {
      throw getNullCompException("form");
    }
  }

  /**
   * Method for adding a Section to the Section.
   * @param section Section to be added
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addSection(Section section) throws ReportException {

    if (addedToParent) {
      throw getParentAddedException();
    }

    //Constructing a Node that represents the Section and setting the ParentID
    if  (section != null ) {

      if (!section.isAddedToParent()) {
        // The nested Section's own children were forwarded when they were added to it. From now on
        // it refuses new children.
        Node sectionNode = section.constructNode();
        addNode(sectionNode);
        section.setAddedToParent(true);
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
   * Method for adding Table to the Section.
   * @param table Table instance to be added.
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addTable(Table table) throws ReportException {

    if (addedToParent) {
      throw getParentAddedException();
    }

    //Build a Node that represents this Table and Set the ParentID
    if  (table != null ) {

      if (!table.isAddedToParent()) {
        Node tableNode = table.constructNode();
        addNode(tableNode);

        table.setAddedToParent(true);
      }
      else {
        throw getCompAddedAgainException("table");

      }
    }
    else {
      throw getNullCompException("table");
    }
  }

  /**
   * Method to add a table with it's respective query as hidden.
   * @param table
   * @param tableQuery
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addTable(Table table, String tableQuery)
                  throws ReportException {
    // The table is added first. A null or already added table throws before any query component is
    // built.
    this.addTable(table);

    // A null query adds just the table, with no hide/show block.
    if (tableQuery != null) {
      HideShow hideShowComp = new HideShow(reportContext, tableQuery);
      hideShowComp.setDisclosedText("Hide Query");
      hideShowComp.setUndisclosedText("Show Query");
      // This node follows the table node under the same Section. The HideShow is internal and
      // never marked as added.
      addNode(hideShowComp.constructNode());
    }
  }

  /**
   * Method for adding Tree to the Section.
   * @param tree
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addTree(Tree tree) throws ReportException {

    if (addedToParent) {
      throw getParentAddedException();
    }

    //Build a Node that represents this Tree and Set the ParentID
    if  (tree != null ) {
      if (!tree.isAddedToParent()) {

        Node treeNode = tree.constructNode();
        addNode(treeNode);

        tree.setAddedToParent(true);
      }
      else {
        throw getCompAddedAgainException("tree");

      }
    }
    else {
      throw getNullCompException("tree");
    }
  }

  /**
   * Method to add HideShow component to the Section.
   * @param hideShowComp
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addHideShow(HideShow hideShowComp)
                   throws ReportException {

    if (addedToParent) {
      throw getParentAddedException();
    }

    //Build a Node that represents this HideShowNode and Set the ParentID
    if  (hideShowComp != null ) {

      if (!hideShowComp.isAddedToParent()) {
        Node hideshowNode = hideShowComp.constructNode();
        addNode(hideshowNode);

        hideShowComp.setAddedToParent(true);
      }
      else {

        throw getCompAddedAgainException("hideShow");
      }
    }
    else {

      throw getNullCompException("hideShow");
    }
  }

  /**
   * Method to add raw content to the Section.
   * @param rawTextComp
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addRawText(RawText rawTextComp)
                   throws ReportException {

    if (addedToParent) {
      throw getParentAddedException();
    }

    //Build a Node that represents this RawTextNode and Set the ParentID
    if  (rawTextComp != null ) {
      if (!rawTextComp.isAddedToParent()) {
        Node rawTextNode = rawTextComp.constructNode();
        addNode(rawTextNode);
        rawTextComp.setAddedToParent(true);
      }
      else {

        throw getCompAddedAgainException("rawText");
      }
    }
    else {

      throw getNullCompException("rawText");
    }
  }

  /**
   * Method to add Note to the Section.
   * @param noteComp
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addNote(Note noteComp)
                   throws ReportException {

    if (addedToParent) {
      throw getParentAddedException();
    }

    //Build a Node that represents this NoteComp and Set the ParentID
    if  (noteComp != null ) {
      if (!noteComp.isAddedToParent()) {
        Node noteNode = noteComp.constructNode();
        addNode(noteNode);

        noteComp.setAddedToParent(true);
      }
      else {
        throw getCompAddedAgainException("note");
      }
    }
    else {
      throw getNullCompException("note");
    }
  }

  /**
   * Method to add Link to the Section.
   * @param linkComp
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addLink(Link linkComp)
                   throws ReportException {

    if (this.addedToParent) {
      throw getParentAddedException();
    }

    //Build a Node that represents this LinkComp and Set the ParentID
    if  (linkComp != null ) {
      if (!linkComp.isAddedToParent()) {
        Node linkNode = linkComp.constructNode();
        addNode(linkNode);

        linkComp.setAddedToParent(true);
      }
      else {

        throw getCompAddedAgainException("link");
      }
    }
    else {

      throw getNullCompException("link");
    }
  }

  /**
   * Method to add Message to the Section.
   * @param messageComp Message to be added.
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  public void addMessage(Message messageComp)
                  throws ReportException {

    if (addedToParent) {
      throw getParentAddedException();
    }

    //Build a Node that represents this MessageComp and Set the ParentID
    if  (messageComp != null ) {

      if (!messageComp.isAddedToParent()) {
        Node messageNode = messageComp.constructNode();
        addNode(messageNode);

        messageComp.setAddedToParent(true);
      }
      else {

        throw getCompAddedAgainException("message");
      }
    }
    else {

      throw getNullCompException("message");
    }
  }

  /**
   * Convenience method to add Node instance to the report.
   * @param node
   * @throws oracle.apps.fnd.oam.diagnostics.exception.ReportException
   */
  private void addNode(Node node) throws ReportException {

    // Every child node gets this Section's ID as parent, replacing any parent ID set earlier.
    node.setParentID(UINodeID);
    reportContext.addNode(node);
  }

  /**
   * Returns the ReportException thrown in the case when an attempt to add a
   * Component to the Section is made even after the Section is added to
   * its Parent. The Section is added as the last step to the repository.
   * @return ReportException instance.
   */
  private ReportException getParentAddedException() {
    // The message names "section", meaning this Section, not the child being added, is already
    // closed.
    return new ReportException("RPT_COMP_ADDED_ERR",
                               new Object[]
                               {Section.type});
  }

  /**
   * Returns a ReportException instance thrown when a Component added
   * is null.
   * @param compName
   * @return
   */
  private ReportException getNullCompException(String compName) {
    // The message includes this Section's heading, so the caller can tell which Section got the
    // null.
    return new ReportException("RPT_SECT_COMP_ERR",
                               new Object[]{heading, compName});
  }

  /**
   * Returns a ReportException instance thrown when an attempt
   * is made to add an already added component.
   * @param compName
   * @return
   */
  private ReportException getCompAddedAgainException(String compName) {
    // The arguments are the kind of child and "section" as the container.
    return new ReportException("RPT_COMP_ADDED_AGAIN",
                               new Object[]{compName, Section.type});
  }
}
