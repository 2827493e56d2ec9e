/*
 * Serves canned sample XML for a service request: the first region metadata's title, prefixed by
 * the sample folder and suffixed with ".xml", is handed to the output generator, whose XML tree is
 * returned. setOutputGenerator must be called before service, because the generator field starts
 * out null. The folder prefix can be swapped through setDefaultSampleLocation.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.test.processor;

import java.io.File;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.common.metadata.IServiceRegionMD;
import oracle.apps.fnd.wf.worklist.service.rt.impl.test.output.TestOutputGenerator;

import org.w3c.dom.Node;

public class TestProcessor
{
  public static final String RCS_ID=
    "$Header: TestProcessor.java 120.0.12020000.1 2013/03/25 19:09:33 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  // -------------------------------------------------------------------------
  // ----------------------------- VARIABLES ---------------------------------
  // -------------------------------------------------------------------------

  TestOutputGenerator _testOutputGen = null;
  
  /**
   * Default Sample XML source folder
   * 
   * e.g. oracle/apps/fnd/wf/worklist/service/rt/impl/test/sampleData/
   */
  String defaultSampleLocation =
    "oracle" + File.separator + "apps" + File.separator + "fnd" +
    File.separator + "wf" + File.separator + "worklist" + File.separator +
    "service" + File.separator + "rt" + File.separator + "impl" +
    File.separator + "test" + File.separator + "sampleData" + File.separator;

  // -------------------------------------------------------------------------
  // ---------------------- CONSTRUCTORS/LIFECYCLE METHODS -------------------
  // -------------------------------------------------------------------------
  public void setOutputGenerator(TestOutputGenerator generator)
  {
    _testOutputGen = generator;
  }

  // -------------------------------------------------------------------------
  // ------------------- PUBLIC METHODS --------------------------------------
  // -------------------------------------------------------------------------
  public Node service(IServiceRegionMD[] mds)
  {
    // Only the first element is read; an empty array throws ArrayIndexOutOfBoundsException, while
    // a null first entry yields null.
    IServiceRegionMD md = mds[0];

    if (md == null)
      return null;

    // Example: a region titled "Inbox" gives the default folder followed by "Inbox.xml", with the
    // platform's separator between every folder name.
    _testOutputGen.add(defaultSampleLocation + md.getTitle() + ".xml");

    Node target = _testOutputGen.toXMLDoc();

    return target;
  }

  public void setDefaultSampleLocation(String defaultSampleLocation)
  {
    // The value is joined straight onto the title, so it must end with its own separator.
    this.defaultSampleLocation = defaultSampleLocation;
  }

  public String getDefaultSampleLocation()
  {
    return defaultSampleLocation;
  }

}
