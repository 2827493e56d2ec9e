/*
 * Parses a criteria XML string into rows. A DocumentBuilder is built once with external entities
 * and DTD loading turned off. Every element named by the criteria element's getCriteria is
 * collected, and that element's add turns the list into a Vector. setCriteriaElement must be
 * called before parse, which otherwise returns null; any parse or conversion failure also gives
 * null.
 */
package oracle.apps.fnd.wf.worklist.service.rt.impl.xml.util;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.apps.fnd.common.VersionInfo;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class QueryCriteriaParser {
  public static final String RCS_ID = 
    "$Header: QueryCriteriaParser.java 120.0.12020000.1 2013/03/25 21:08:48 jsmith noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, 
  "%packagename%");
  DocumentBuilder _documentBuilder = null;
  ICriteriaElement _criteria = null;
  /**
   * Holds the result of the latest parse; each call replaces it.
   */
  Vector _params = new Vector();

  public QueryCriteriaParser() {
    super();
  }
  
  public void setCriteriaElement(ICriteriaElement criteria) {
    _criteria = criteria;
  }
  
  public void initialize() throws ParserConfigurationException {
    if(_documentBuilder != null) { return; }
    DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
    // keep external entities and DTDs out of the parsed criteria
    dbFactory.setExpandEntityReferences(false);
    try {
      dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    } catch (ParserConfigurationException e) {}
    _documentBuilder = dbFactory.newDocumentBuilder();
  }

  public Object parse(String xml) {
    if(_criteria == null) { return null; }
    try {
      initialize();
      Document doc = 
        _documentBuilder.parse(new InputSource(new StringReader(xml)));
      doc.getDocumentElement().normalize();
      NodeList criteria =
        doc.getElementsByTagName( _criteria.getCriteria() );
      _params = (Vector)_criteria.add(criteria);
    } catch (Exception e) { _params = null; }
    return _params;
  }
}
