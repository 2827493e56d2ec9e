/*
 * Holds static helpers for search code. getSearchContext lazily builds one shared search context
 * from the DBC file path in the JTFDBCFILE system property. The request helpers read the URL,
 * host, port and paths from a servlet request and return defaults when the request is null.
 * addChild turns a view-link accessor attribute into a child document node joined on the link's
 * columns. refineXML blanks out characters that the character class marks invalid for XML, and
 * getISOLang cuts a mapped language code to two characters.
 */
package oracle.apps.fnd.search.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import oracle.apps.fnd.i18n.util.NLSMapper;
import oracle.apps.fnd.search.SearchContext;
import oracle.apps.fnd.search.impl.SearchContextImpl;
import oracle.apps.fnd.search.meta.AbstractDocumentDefinition;
import oracle.apps.fnd.search.meta.impl.VODocumentImpl;
import oracle.apps.fnd.search.meta.impl.VORelationalDocumentImpl;
import oracle.jbo.server.AssociationDefImpl;
import oracle.jbo.server.AssociationEnd;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.ViewAttributeDefImpl;
import oracle.jbo.server.ViewDefImpl;
import oracle.jbo.server.ViewLinkDefImpl;

/**
 *
 * Utility methods for Search EBS work. All methods should be static.
 *
 */
public class EbsUtil {

  public static final String RCS_ID =
      "$Header: EbsUtil.java 120.11 2011/03/02 10:15:58 devuser noship $";

  private static SearchContext _sCtx;
  private static final String invalidChars =
    "[\\x00-\\x08 | \\x0B-\\x0C | \\x0E-\\x1F | \\uD800-\\uDFFF | \\uFFFE-\\uFFFF]";

  public EbsUtil() { super(); }

  /**
   * Synchronized so that concurrent first calls build only one context. The property is checked on
   * every call, so this throws even after the context exists if JTFDBCFILE is later cleared.
   */
  public static synchronized SearchContext getSearchContext() {
    String dbcFile = System.getProperty("JTFDBCFILE");
    if (dbcFile == null) throw new RuntimeException("Could not get DBC file");
    
    if (_sCtx == null) {
      _sCtx = new SearchContextImpl(dbcFile);
    }
    if (_sCtx == null)
      throw new RuntimeException("Could not create search context");
    
    return _sCtx;
  }

  public static String getRequestURL(HttpServletRequest req) {
    // The whole URL is lowercased, including the path. A null request throws here, unlike the
    // helpers below.
    return req.getRequestURL().toString().toLowerCase();
  }

  public static String getLocalName(HttpServletRequest req) {
    if (req != null) {
      return req.getLocalName();
    }
    return "";
  }

  public static int getLocalPort(HttpServletRequest req) {
    if (req != null) {
      // Returns -1 when there is no request.
      return req.getServerPort();
    }
    return -1;
  }

  public static String getContextPath(HttpServletRequest req) {
    if (req != null) {
      // A null part would be joined as the text "null", since trim passes null through.
      return trim(req.getContextPath()) + trim(req.getServletPath());
    }
    return "";
  }

  private static String trim(String str) {
    if (str != null) {
      return str.trim();
    }
    return null;
  }

  /**
   * aAttr must be a view-link accessor. The new node is built for the link's destination view and
   * marked as not top level. Both link ends must list the same number of attributes in matching
   * order: the links array is sized from the detail end, but the loop runs over the master end.
   */
  public static void addChild(VODocumentImpl aDoc,
                              ViewAttributeDefImpl aAttr) {
    AssociationDefImpl assocDef = aAttr.getViewLinkAccessorDef();
    ViewLinkDefImpl vlDef =
      (ViewLinkDefImpl)assocDef.getAssociation();

    ViewDefImpl toVO = (ViewDefImpl)vlDef.getDestinationOwner();

    VODocumentImpl detailNode = new VORelationalDocumentImpl(toVO);
    detailNode.setTopLevel(false);

    AssociationEnd masterEnd = vlDef.getSourceEnd();
    AssociationEnd detailEnd = vlDef.getDestinationEnd();

    AttributeDefImpl[] masterAttrs = masterEnd.getAttributeDefImpls();
    AttributeDefImpl[] detailAttrs = detailEnd.getAttributeDefImpls();

    detailNode.setLinks(new AbstractDocumentDefinition.DocLink[detailAttrs.length]);

    String joinCriteria = assocDef.getAssociationClause(vlDef, false);

    // Pair i maps a master column to the foreign key and the detail column to the primary key, and
    // each bind name equals its column name. For example, a link on DEPT_ID gives link 0 with fk
    // DEPT_ID and pk DEPT_ID.
    for (int i = 0; i < masterAttrs.length; i++) {
      detailNode.setLink(i, new AbstractDocumentDefinition.DocLink());
      detailNode.setDocLinkForeignKey(i, masterAttrs[i].getColumnName());
      detailNode.setDocLinkPrimaryKey(i, detailAttrs[i].getColumnName());
      detailNode.setDocLinkFkFieldBindName(i, masterAttrs[i].getColumnName());
      detailNode.setDocLinkPkFieldBindName(i, detailAttrs[i].getColumnName());
    }
    detailNode.setWhereClause(joinCriteria);
    detailNode.setLinkAttr(vlDef.getAttributeDefImpls());
    aDoc.addChildNode(detailNode);
  }
  
  /**
   * Replaces characters that are invalid in xml with ' '.
   *
   * @param inXml xml to process
   * @return xml with replacements
   */
  public static StringBuffer refineXML(StringBuffer inXml) {
    // The pattern is compiled again on every call.
    Pattern pat = Pattern.compile(invalidChars);
    // spaces and '|' belong to the character class; strip them before testing
    String testInput = inXml.toString().replaceAll(" ", "").replaceAll("\\|", "");
    // When nothing matches, the same buffer instance is returned; otherwise the caller gets a new
    // buffer.
    if (!pat.matcher(testInput).find()) {
      return inXml;
    }
      
    StringBuffer newOut = new StringBuffer();
    CharSequence input = null;
    
    for (int i = 0; i < inXml.length(); i++) {
      input = String.valueOf(inXml.charAt(i));

      Matcher m = pat.matcher(input);
      if (m.find() && (!String.valueOf(input).equals("|")) &&
          (!String.valueOf(input).equals(" "))) {
        newOut.append(" ");
      } else
        newOut.append(input);
    }
    return newOut;
  }
  
  public static String getISOLang(String aCode, String aTermName) {
    String lang = NLSMapper.getLanguage(13, 14, aCode);
    // Throws if the mapped value is null or shorter than two characters.
    return lang.substring(0, 2);
  }
}
