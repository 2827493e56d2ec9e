/*
 * Builds the response object that JAXB marshals for the worklist service. A caller first runs
 * initialize, or its named variant, to seed a single Notificationdetails or Directoryservices
 * container. The caller then calls add once per executed section. add asks addSection to fetch or
 * create the section object matching the executable's name. It then converts Row[] data through
 * the converter, or copies view elements out of a DOM node, and appends regions, views, rows or
 * attributes to that section. toXMLDoc finally marshals the whole object into a fresh DOM document
 * and returns its root element.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.artifacts.worklist.objects;

import java.util.Arrays;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects.Directoryservices;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects.Partitions;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attachment;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Body;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Control;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Header;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Itemtypes;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.MoreInfoParticipants;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Notificationdetails;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Region;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Result;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.View;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects.Output;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceViewAttrsMD;
import oracle.apps.fnd.wf.worklist.service.rt.impl.common.execute.Executable;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.IDataToXMLConverter;
import oracle.apps.fnd.wf.worklist.service.rt.impl.xml.dataconverter.type.DefaultVOToXMLConverter;
import oracle.jbo.Row;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

// ---------------------------------------------------------------------
// ---    This class intends to be a XML representer of the Server
// --- 	side response
// --- 	The Object model will be generated using JAXB bind Compiler
// ---------------------------------------------------------------------
public class XMLOutput extends Output
{
  public static final String RCS_ID=
    "$Header: XMLOutput.java 120.0.12020000.13 2016/08/31 05:20:54 asmith noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Turns oracle.jbo rows plus view-attribute metadata into either generated Row[] or Attribute[]
   * objects; add picks its branch by which type comes back.
   */
  IDataToXMLConverter dataToXMLConverter =
    new DefaultVOToXMLConverter(); //  the converter
 
  public void initialize()
  {
    // Repeat calls are harmless, because a second call finds the existing entry and returns,
    // leaving one entry for addSection to reach via get(0).
    if(this.getNotificationdetails().size() > 0){
      return;
    }
    // Create a default NotificationDetails
    Notificationdetails n = new Notificationdetails();
    this.getNotificationdetails().add(n);
  }
  
  // For directory partitions, avoid notification details creation
  public void initialize(String _main_section_name){
    if(this.getNotificationdetails().size() > 0){
      return;
    }
    // The match ignores case; any other name, including null, falls back to the plain initialize.
    if("DIRECTORY_PARTITIONS".equalsIgnoreCase(_main_section_name)){
      Directoryservices partitions = new Directoryservices();
      this.getDirectoryservices().add(partitions);
    }
    else{
      initialize();
    }
  }
  /**
   * Maps the executable's name, ignoring case, to one section, reusing the object at index 0 of
   * that section's list or creating it. A null name is treated like DETAIL. An unrecognised name
   * returns null. initialize must have run first, since every branch calls get(0) on the container
   * lists.
   */
  public Object addSection(Executable exec)
  {
    Object target = null;
    String _section_name = exec.getName();
    // if header section
    if ("HEADER".equalsIgnoreCase(_section_name))
    {
      // create the object
      if (this.getNotificationdetails().get(0).getHeader().size() ==
          0)
      {
        target = new Header();
        this.getNotificationdetails().get(0).getHeader().add((Header ) target);
      }
      else
        target = this.getNotificationdetails().get(0).getHeader().get(0);
    }
    // if Detail section
    if ((_section_name == null ) || ("DETAIL".equalsIgnoreCase(_section_name) ||
          "ACTIONHISTORY".equalsIgnoreCase(_section_name)))
    {
      // When the body already exists, this looks for a region whose id equals the executable's
      // REGION_ID, ignoring case; a fresh body has no regions, so _r stays null.
      Region _r = null;
      if (this.getNotificationdetails().get(0).getBody().size() ==
          0)
      {
        target = new Body();
        this.getNotificationdetails().get(0).getBody().add((Body ) target);
      }
      else
      {
        target = this.getNotificationdetails().get(0).getBody().get(0);

        // The loop does not stop at a match, so the last match wins: with ids "R1" then "r1" and
        // REGION_ID "R1", _r is the second region.
        for (Region r : ((Body)target).getRegion())
        {
          String region_id = exec.getValue("REGION_ID");
          String current_id = r.getId();
          if ((region_id != null ) && (current_id != null ) &&
              (region_id.equalsIgnoreCase(current_id)))
            _r = r;
        }

      }

      // A region is appended only when no id matched. It carries REGION_NAME, REGION_TYPE and
      // REGION_ID from the executable, so add can take the body's last region.
      if (_r == null)
      {
        Region r = new Region();
        r.setName(exec.getValue("REGION_NAME"));
        r.setPart(exec.getValue("REGION_TYPE"));
        r.setId(exec.getValue("REGION_ID"));
        ((Body)target).getRegion().add(r);
      }
    }
    if ("RESULT".equalsIgnoreCase(_section_name))
    {
      // create the object
      if (this.getNotificationdetails().get(0).getResult().size() ==
          0)
      {
        target = new Result();
        this.getNotificationdetails().get(0).getResult().add((Result ) target);
      }
      else
        target = this.getNotificationdetails().get(0).getResult().get(0);
    }
    //attachment
    if ("ATTACHMENT".equalsIgnoreCase(_section_name))
    {
      // create the object
      if (this.getNotificationdetails().get(0).getAttachment().size() ==
          0)
      {
        target = new Attachment();
        this.getNotificationdetails().get(0).getAttachment().add((Attachment ) target);
      }
      else
        target =
            this.getNotificationdetails().get(0).getAttachment().get(0);
    }
    //control
    if ("CONTROL".equalsIgnoreCase(_section_name))
    {
      // create the object
      if (this.getNotificationdetails().get(0).getControl().size() ==
          0)
      {
        target = new Control();
        this.getNotificationdetails().get(0).getControl().add((Control ) target);
      }
      else
        target = this.getNotificationdetails().get(0).getControl().get(0);
    }
    // itemtypes
    if ("ITEMTYPES".equalsIgnoreCase(_section_name))
    {
      // create the object
      if (this.getNotificationdetails().get(0).getItemtypes().size() ==
          0)
      {
        target = new Itemtypes();
        this.getNotificationdetails().get(0).getItemtypes().add((Itemtypes ) target);
      }
      else
        target =
            this.getNotificationdetails().get(0).getItemtypes().get(0);
    }
    // more info participants
    if ("MOREINFOPARTICIPANTS".equalsIgnoreCase(_section_name))
    {
      // create the object
      if (this.getNotificationdetails().get(0).getMoreInfoParticipants().size() ==
          0)
      {
        target = new MoreInfoParticipants();
        this.getNotificationdetails().get(0).getMoreInfoParticipants().add((MoreInfoParticipants ) target);
      }
      else
        target =
            this.getNotificationdetails().get(0).getMoreInfoParticipants().get(0);
    }
    // Directory Partitions
    if ("DIRECTORYPARTITIONS".equalsIgnoreCase(_section_name))
    {
      // create the object
      if (this.getDirectoryservices().get(0).getPartitions().size() ==
          0)
      {
        target = new Partitions();
        this.getDirectoryservices().get(0).getPartitions().add((Partitions ) target);
      }
      else
        target =
            this.getDirectoryservices().get(0).getPartitions().get(0);
    }
    // Null when the name matched no section.
    return target;
  }

  /**
   * add the data into the target section @target
   */
  public void add(Object data, Executable exec) throws Exception
  {

    // Null data returns before addSection, so no section is created for it.
    if (data == null)
      return;

    // addSection runs before the emptiness checks, so an empty Row[] still leaves its section, and
    // for detail sections a region, in the output.
    Object target = null;

    //  create the execute section
    // -----------------------------

    target = addSection(exec);

    // process row[]
    if (data instanceof Row[])
    {
      Row[] rows = (Row[])data;
      if (rows.length == 0)
        return;
      // Attributes

      // convert
      IServiceViewAttrsMD[] viewAttrs = exec.getViewAttributes();
      // Without view-attribute metadata nothing can be converted, so the rows are dropped.
      if ((viewAttrs == null ) || (viewAttrs.length == 0))
        return;

      Object rowAfter = dataToXMLConverter.convert(rows, viewAttrs);

      // add the data
      // The row after converted
      if (rowAfter instanceof oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Row[])
      {
        oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Row[] rows_after =
          (oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Row[])rowAfter;
        // Result a region but we have to be carful
        if (target instanceof Header)
        {
          // Each Row[] result for the header gets its own region, named after the executable,
          // holding one view with every converted row; no row cap applies here.
          Header h = (Header)target;

          // create region

          Region r = new Region();

          // create view

          View v = new View();

          // add and set to header

          h.getRegion().add(r);

          r.getView().add(v);

          r.setName(exec.getExecName());

          // set new values

          v.setId(exec.getId());

          //  row

          v.getRow().addAll(Arrays.asList(rows_after));
        }
        // DATA
        if (target instanceof Body)
        {
          Body b = (Body)target;

          List regions = b.getRegion();

          // The body's last region is the one addSection just appended, or the last existing
          // region if a matching id was found.
          Region r = (Region)regions.get(regions.size() - 1);

          // a new view
          View v = new View();

          // set the number of rows
          v.setName(exec.getExecName());

          v.setId(exec.getId());
          // The count records the full number of converted rows, even when fewer are attached
          // below.
          v.setCount(rows_after.length);
          
          int ref =  exec.getReference();
          // -1 means no reference, so the reference is only set for other values.
          if(ref!=-1){
            v.setReference(ref);
          }
          
          r.getView().add(v);
          
          
          // Example: 120 converted rows give count 120, but only rows 0 to 49 are attached.
          int rowsCount = 50; // to limit the number of Rows to 50;
          if(rows_after.length > rowsCount){
          // Add only some 'n' number of rows, later load remaining using Ajax.
            List _subList = Arrays.asList(rows_after);
            v.getRow().addAll(_subList.subList(0, rowsCount));
          }
          else {
          v.getRow().addAll(Arrays.asList(rows_after));
        }
        }
      }

      // The Value One
      if (rowAfter instanceof Attribute[])
      {
        Attribute[] attributeAfter = (Attribute[])rowAfter;

        // Result a region but we have to be carful
        if (target instanceof Result)
        {
          // Result, Attachment, Control and Itemtypes sections take the attributes as a flat list
          // appended to any already there.
          Result r = (Result)target;
          r.getAttribute().addAll(Arrays.asList(attributeAfter));
        }
        // Attachment a region but we have to be carful
        if (target instanceof Attachment)
        {
          Attachment r = (Attachment)target;
          r.getAttribute().addAll(Arrays.asList(attributeAfter));
        }
        // Control a region but we have to be carful
        if (target instanceof Control)
        {
          Control r = (Control)target;
          r.getAttribute().addAll(Arrays.asList(attributeAfter));
        }
        if (target instanceof Header)
        {
          // For the header, attributes are wrapped into a new region with one view and a single
          // row holding all of them, tagged with REGION_TYPE as its part.
          Header h = (Header)target;

          // create region

          Region r = new Region();

          // create view

          r.setName(exec.getExecName());
          String part = exec.getValue("REGION_TYPE");
          r.setPart(part);
          View v = new View();

          oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Row tRow =
            new oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Row();

          // add and set to header

          h.getRegion().add(r);

          r.getView().add(v);

          v.getRow().add(tRow);

          tRow.getAttribute().addAll(Arrays.asList(attributeAfter));
        }
        // partitions
        if (target instanceof Partitions)
        {
          Partitions p = (Partitions)target;
          // Each attribute becomes a partition entry.
          p.getPartition().addAll(Arrays.asList(attributeAfter));
        }
        // Itemtype Type
        if (target instanceof Itemtypes)
        {
          Itemtypes r = (Itemtypes)target;
          r.getAttribute().addAll(Arrays.asList(attributeAfter));
        }
      }
    }

    //  the target is a Node (preformated string as XML)
    // --------------------------------------------------

    if (data instanceof Node)
    {
      // Switch to the node
      Node node = (Node)data;
      // check if there is any view
      NodeList views = node.getOwnerDocument().getElementsByTagName("view");
      // The search covers the node's whole owner document, not just the node's subtree; with no
      // "view" elements nothing is added.
      if ((views == null ) || (views.getLength() == 0))
        return;

      // Data
      Region r = null;
      if (target instanceof Body)
      {
        Body b = (Body)target;
        List regions = b.getRegion();
        // Views from the node go into the body's last region, as in the Row[] path.
        r = (Region)regions.get(regions.size() - 1);
      }
      // Header case
      if (target instanceof Header)
      {
        // The header gets a new region per call, named after the executable.
        Header h = (Header)target;

        // create region

        r = new Region();


        // add and set to header

        h.getRegion().add(r);

        r.setName(exec.getExecName());
        r.setPart(exec.getValue("REGION_TYPE"));
      }

      // List over views and add
      int len = views.getLength();
      // Every "view" element, in document order, is wrapped by the View(Node) constructor and
      // appended to the chosen region.
      for (int i = 0; i < len; i++)
      {
        // get the node
        Node viewNode = views.item(i);

        // add a new view to the region

        r.getView().add(new View(viewNode));
      }

    }
  }


  /**
   * Convert the output to a XML tree for Document
   */
  public Node toXMLDoc()
  {
    // Convert to node

    try
    {
      // The context is built on every call from the package of the generated worklist object
      // model.
      JAXBContext jc =
        JAXBContext.newInstance("oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects");

      Marshaller marshaller = jc.createMarshaller();

      // create the doc
      DocumentBuilderFactory dbFactory =
        DocumentBuilderFactory.newInstance();
      dbFactory.setNamespaceAware(true);
      dbFactory.setIgnoringComments(true);
      dbFactory.setIgnoringElementContentWhitespace(true);

      DocumentBuilder db = dbFactory.newDocumentBuilder();

      // A fresh empty document receives the marshalled tree, so earlier outputs are never mixed
      // in.
      Document target = db.newDocument();

      // marshal

      marshaller.marshal(this, target);

      // Merges adjacent text nodes produced during marshalling.
      target.normalize();

      Node output = target.getDocumentElement();

      return output;

    }
    catch (Exception ex)
    {
      // Any failure in building the context, the parser or the marshalling yields null instead of
      // an exception, so callers must check for null.
      return null;
    }


  }


  public void setDataToXMLConverter(IDataToXMLConverter dataToXMLConverter)
  {
    // Replaces the converter used by later add calls; rows already added are unaffected.
    this.dataToXMLConverter = dataToXMLConverter;
  }

 
}
