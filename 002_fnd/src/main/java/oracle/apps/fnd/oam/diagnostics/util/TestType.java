/*
 * Loads test type definitions once from an XML file and serves them through one lazily created
 * shared instance. On first use, getInstance runs the constructor, which locates the file and
 * parses it with a SAX parser. The parser's TestTypeXMLParser handler gathers the types into a
 * LinkedHashMap keyed by type id. The accessors all read that map, returning ids and names in its
 * iteration order.
 */
package oracle.apps.fnd.oam.diagnostics.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import oracle.apps.fnd.oam.diagnostics.exception.DiagnosticsException;
import oracle.apps.fnd.oam.diagnostics.parser.TestTypeXMLParser;
import oracle.apps.fnd.oam.diagnostics.to.TestTypeInfo;
import oracle.apps.fnd.oam.sdk.util.JavaUtil;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.SAXException;

public class TestType {
  public static final String RCS_ID ="$Header: TestType.java 120.5 2009/05/18 09:25:49 asmith ship $";

  public static final String JAVA_TEST = "JAVA";

  public static final String PLSQL_TEST = "PLSQL";

  public static final String DECLARATIVE_TEST = "DECLARATIVE";

  private LinkedHashMap testTypes;

  private static TestType testType;

  /**
   * If the file is missing, its absolute path is logged at level 3 and DiagnosticsException is
   * thrown. Because testType is assigned only after construction succeeds, a later getInstance
   * call tries again.
   */
  private TestType() throws SAXException, IOException, FileNotFoundException, DiagnosticsException {
    SAXParser parser = new SAXParser();
    TestTypeXMLParser handler = new TestTypeXMLParser();
    parser.setContentHandler(handler);
    File xmlFile = getTestTypeFile();
    if (xmlFile.exists()) {
      parser.parse(new FileReader(xmlFile));
    } else {
      Logger.println("Test type xml file location = " + xmlFile.getAbsolutePath(), 3);
      throw new DiagnosticsException("TESTTYPE_XML_NOT_EXIST",
      "Test type xml is not available at the expected location. Please refer log for more details.");
    }
    this.testTypes = handler.getTestTypes();
  }

  public static TestType getInstance() throws SAXException, IOException, FileNotFoundException,
  DiagnosticsException {
    if (testType == null) {
      testType = new TestType();
    }
    return testType;
  }
  /**
   * Starts from the product top for "JAVA". If that lookup fails, the error is logged and treated
   * like an empty result, which falls back to COMMON_TOP/java/classes. The config subpath and file
   * name are then appended, giving
   * <top>/oracle/apps/fnd/oam/diagnostics/config/fnddiagTestTypes.xml.
   */
  private File getTestTypeFile() {
    String testTypeFileName = "fnddiagTestTypes.xml";
    String testTypeXMLLocation = null;
    try {
      testTypeXMLLocation = ContextUtil.getProductTop("JAVA");
    } catch (Exception e) {
      Logger.print_stack_trace(e);
    }
    if (JavaUtil.isNullOrEmpty(testTypeXMLLocation)) {
			String commonTop = System.getProperty("COMMON_TOP");
			testTypeXMLLocation = commonTop + File.separator + "java"
					+ File.separator + "classes";
		}
    StringBuffer path = new StringBuffer();
    path.append("oracle");
    path.append(File.separator);
    path.append("apps");
    path.append(File.separator);
    path.append("fnd");
    path.append(File.separator);
    path.append("oam");
    path.append(File.separator);
    path.append("diagnostics");
    path.append(File.separator);
    path.append("config");
    testTypeXMLLocation = testTypeXMLLocation + File.separator + path.toString() + File.separator + testTypeFileName;
    return new File(testTypeXMLLocation);
  }
  /**
   * Returns the held map itself, so a caller's changes are seen by every user of the shared
   * instance.
   */
  public LinkedHashMap getTestTypes() {
    return this.testTypes;
  }

  public TestTypeInfo getTestTypeInfo(String typeId) {
    // An id not in the map gives null.
    return (TestTypeInfo) this.testTypes.get(typeId);
  }

  public ArrayList getTestTypeIds() {
    // A new list of the keys, so callers can change it without touching the map.
    return new ArrayList(this.testTypes.keySet());
  }

  /**
   * Names follow the map's order, so the name at position i belongs to the id at position i of
   * getTestTypeIds.
   */
  public ArrayList getTestTypeNames() {
    ArrayList testTypeNames = new ArrayList();
    TestTypeInfo tti = null;
    for (Iterator keysItr = this.testTypes.values().iterator(); keysItr
    .hasNext();) {
      tti = (TestTypeInfo) keysItr.next();
      testTypeNames.add(tti.getName());

    }
    return testTypeNames;
    }
}
