/*
 * Turns an XML patch-query response into Patch objects. The constructor stores the text and parses
 * it at once with a non-validating DOM parser, whose entity resolver returns empty content. Each
 * <patch> element anywhere in the document is handed to _parsePatch. That method reads the
 * element's direct children by tag name into local fields, builds a Patch, and appends it both to
 * an ordered list and to a hash keyed by bug, platform and language. Callers read both collections
 * through getList and getPlatLangHash after construction. A parse or number-format error ends
 * construction with PatchQueryResultsParserException. PatchList uses getPlatLangKey to build
 * lookups in the same key format.
 */
package oracle.apps.fnd.oam.sdk.srvc.patch;

import com.sun.java.util.collections.ArrayList;

import java.io.StringReader;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class PatchQueryResultsParser {
  /*=========================================
  Constants
  =========================================*/
  public static final String RCS_ID="$Header: PatchQueryResultsParser.java 120.3 2006/07/27 19:41:43 asmith noship $";
  /**
   * Runs recordClassVersion when the class loads, registering the header string.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
    "oracle.apps.fnd.oam.sdk.srvc.patch");

  /*=========================================
  ** Member Variables
  ==========================================*/
  private String mXMLSource  = null;

  // ArrayList of Patch objects
  // @see oracle.apps.fnd.oam.sdk.srvc.patch.Patch
  private ArrayList mPatchList = null;

  /**
   * Patches sharing a bug, platform and language overwrite one another here. All of them stay in
   * mPatchList, so the hash can hold fewer entries than the list.
   */
  private Hashtable mPlatLangHash = null;

  // Define XML Element Tags
  private static final String TAG_PATCH = "patch";
  /**
   * Child element names are compared with equals, so matching is exact and case-sensitive.
   */
  private static final String TAG_STATUS = "status";
  private static final String TAG_ID = "id";
  private static final String TAG_TYPE = "type";
  private static final String TAG_BUG = "bug";
  private static final String TAG_PRODUCT = "product";
  private static final String TAG_PLATFORM = "platform";
  private static final String TAG_LANGUAGE = "language";
  private static final String TAG_RELEASE = "release";
  private static final String TAG_ABSTRACT = "abstract";
  private static final String TAG_DATE = "date";
  private static final String TAG_BASED_ON = "basedon";
  private static final String TAG_LEVEL = "level";
  private static final String TAG_TRACKABLE_ENTITY = "trackable_entity";
  private static final String TAG_README_URL = "readme_url";
  private static final String TAG_PATCH_URL = "patch_url";
  private static final String TAG_PATCH_URLS = "patch_urls";
  private static final String TAG_COMMENTS = "comments";
  private static final String TAG_SIZE = "size";

  /* Tags for Error message */
  private static final String TAG_RESULTS = "results";
  private static final String TAG_ERROR = "error";

  /*=========================================
  ** CONSTRUCTORS
  =========================================*/
  /**
   * Constructor
   * @param java.lang.String Generated XML source
   */
  public PatchQueryResultsParser(String xmlSource)
    throws PatchQueryResultsParserException
  {
    _init(xmlSource);
  } //PatchQueryResultsParser()

  private void _init(String xmlSource) throws PatchQueryResultsParserException {
    // The collections are created before _parse so that it has somewhere to add patches.
    mXMLSource = xmlSource;
    mPatchList = new ArrayList();
    mPlatLangHash = new Hashtable();
    // The whole response text is written both to the logger at level 0 and to standard output.
    Logger.println("PATCHQUERYRESULTSPARSER: _init(): " + xmlSource,
                   0);
    Logger.systemOutPrintln("PATCHQUERYRESULTSPARSER: _init(): " + xmlSource);
    _parse();
  } //PatchQueryResultsParser._init()

  /*=========================================
  ** Private methods
  =========================================*/
  /* ------------------------------------------------------------------ */
  // Parse the XML source
  private void _parse() throws PatchQueryResultsParserException {
    try {
      DOMParser parser = new oracle.xml.parser.v2.DOMParser();
      // With validation off and this resolver, any external DTD or entity reference resolves to
      // empty text instead of being read.
      parser.setValidationMode(false);
      parser.setEntityResolver(new EntityResolver() {
        public InputSource resolveEntity(String publicId, String systemId) {
          return new InputSource(new StringReader(""));
        }
      });

      StringReader reader = new StringReader(mXMLSource);

      parser.parse(new InputSource(reader));

      // getElementsByTagName returns every <patch> descendant in document order, whatever its
      // depth.
      NodeList patchElementList =
        parser.getDocument().getElementsByTagName(TAG_PATCH);

      if (patchElementList != null) {
        for (int i = 0; i < patchElementList.getLength(); i++) {
          Node patchNode = patchElementList.item(i);
          // If not a comment, parse accordingly
          if (patchNode.getNodeType() != Node.COMMENT_NODE) {
            String tagName = patchNode.getNodeName();

            if ((tagName != null) && (tagName.equals(TAG_PATCH))) {
              // Parse the <patch> element
              _parsePatch(patchNode);
            } // end if
          } // end if
        } // next
      } // end if
    }
    catch (PatchQueryResultsParserException pEx) {
      // The parser's own exceptions pass through unchanged; any other failure is wrapped with its
      // message.
      throw pEx;
    }
    catch(Exception e) {
      throw new PatchQueryResultsParserException("Error while parsing XML: " +
        e.getMessage());
    }
  } //PatchQueryResultsParser._parse()

  /* ------------------------------------------------------------------ */
  /**
   * Parse each patch element.
   * @param org.w3c.dom.Node wrapper for a Patch XML tag
   * @exception PatchQueryResultsParserException.
   * @see Patch
   */
  private void _parsePatch(Node patchNode) throws PatchQueryResultsParserException {
    if(patchNode != null) {
      // fields to instantiate Patch
      String status = null;
      // A value of -1 marks a numeric field that had no child element; for size, Integer.MIN_VALUE
      // instead marks a value that was present but not numeric.
      int id = -1;
      String type = null;
      int bugNum = -1;
      int product = -1;
      int platform = -1;
      int language = -1;
      String release = null;
      String patchAbstract = null;
      String date = null;
      String readmeURL  = null;
      String patchURL = null;
      Vector patchURLList = new Vector();
      String comments = null;
      String basedOn = null;
      String level = null;
      String trackableEntity = null;

      long size = -1;

      // Only direct children are read, except for patch_urls, whose children are read one level
      // further.
      NodeList patchFields = patchNode.getChildNodes();
      String nodeValue = null;
      CharacterData charData = null;

      if (patchFields != null) {
        for(int i = 0; i < patchFields.getLength(); i++) {
          Node node = patchFields.item(i);
          if(node != null) {
            String tagName = node.getNodeName();
            nodeValue = null;

            // The value is the element's first child when that child is text or CDATA. For
            // <bug>2674767</bug> it is "2674767"; an empty element leaves it null.
            if(node.getFirstChild() instanceof CharacterData) {
              charData =  (CharacterData)node.getFirstChild();

              if(charData != null) {
                nodeValue = charData.getData();
              }
            }

            if(tagName != null)  {
              if(tagName.equals(TAG_STATUS)) {
                status = nodeValue;
              }
              else if(tagName.equals(TAG_ID)) {
                try {
                  // Integer.parseInt(null) also throws NumberFormatException, so an empty or
                  // non-numeric <id>, <bug>, <product>, <platform> or <language> aborts the whole
                  // parse.
                  id = Integer.parseInt(nodeValue);
                }
                catch (NumberFormatException nfe) {
                  throw new
                    PatchQueryResultsParserException(
                      "Error parsing ARU ID: " + nfe.getMessage());
                }
              }
              else if(tagName.equals(TAG_TYPE)) {
                type = nodeValue;
              }
              else if(tagName.equals(TAG_BUG)) {
                try {
                  bugNum = Integer.parseInt(nodeValue);
                }
                catch (NumberFormatException nfe) {
                  throw new
                    PatchQueryResultsParserException(
                      "Error parsing Bug Number: " + nfe.getMessage());
                }
              }
              else if(tagName.equals(TAG_PRODUCT)) {
                try {
                  product = Integer.parseInt(nodeValue);
                }
                catch (NumberFormatException nfe) {
                  throw new
                    PatchQueryResultsParserException(
                      "Error parsing Product ID: " + nfe.getMessage());
                }
              }
              else if(tagName.equals(TAG_PLATFORM)) {
                try {
                  platform = Integer.parseInt(nodeValue);
                }
                catch (NumberFormatException nfe) {
                  throw new
                    PatchQueryResultsParserException(
                      "Error parsing Platform ID: " + nfe.getMessage());
                }
              }
              else if(tagName.equals(TAG_LANGUAGE)) {
                try {
                  language = Integer.parseInt(nodeValue);
                }
                catch (NumberFormatException nfe) {
                  throw new
                    PatchQueryResultsParserException(
                      "Error parsing Language ID: " + nfe.getMessage());
                }
              }
              else if(tagName.equals(TAG_RELEASE)) {
                release = nodeValue;
              }
              else if(tagName.equals(TAG_ABSTRACT)) {
                patchAbstract = nodeValue;
              }
              else if(tagName.equals(TAG_DATE)) {
                date = nodeValue;
              }
              else if (tagName.equals(TAG_BASED_ON)) {
                basedOn = nodeValue;
              }
              else if (tagName.equals(TAG_LEVEL)) {
                level = nodeValue;
              }
              else if (tagName.equals(TAG_TRACKABLE_ENTITY)) {
                trackableEntity = nodeValue;
              }
              else if(tagName.equals(TAG_README_URL)) {
                readmeURL = nodeValue;
              }
              else if(tagName.equals(TAG_PATCH_URL)) {
                // A bare patch_url and those wrapped in patch_urls all collect into one vector, in
                // document order.
                patchURLList.add(nodeValue);
              }
              else if(tagName.equals(TAG_PATCH_URLS)) {
                NodeList patchURLFields = node.getChildNodes();

                if (patchURLFields != null) {
                  for(int j = 0; j < patchURLFields.getLength(); j++) {
                    Node n = patchURLFields.item(j);
                    tagName = n.getNodeName();

                    nodeValue = null;

                    if(n.getFirstChild() instanceof CharacterData) {
                      charData =  (CharacterData)n.getFirstChild();

                      if(charData != null) {
                        nodeValue = charData.getData();
                      }
                    }

                    // Inside patch_urls only patch_url children count; whitespace text and other
                    // elements are ignored.
                    if ((tagName != null) && (tagName.equals(TAG_PATCH_URL))) {
                      patchURLList.add(nodeValue);
                    }
                  }
                }
              }
              else if(tagName.equals(TAG_SIZE)) {
                try {
                  // "17701" yields 17701. A non-numeric or empty size does not abort the parse: it
                  // is logged and stored as Integer.MIN_VALUE.
                  size = Long.parseLong(nodeValue);
                }
                catch (NumberFormatException nfe) {
                  // size is not numeric
                  size = Integer.MIN_VALUE;
                  Logger.println(nfe, 1);
                } 
              }
              else if(tagName.equals(TAG_COMMENTS)) {
                comments = nodeValue;
              }
            } // end if tagName != null
          } // end if child != null
        } // next

        // Instantiate Patch
        Patch p = new Patch(status, id, type, bugNum, product,
                            platform, language, release,
                            patchAbstract, date, readmeURL, patchURL, size,
                            comments);

        p.setPatchUrlList(patchURLList);
        p.setBasedOn(basedOn);
        p.setLevel(level);
        p.setTrackableEntity(trackableEntity);
        mPatchList.add(p);
        // Using the sample's values, the key is "2674767_2000_0"; a patch with no platform element
        // would give "2674767_-1_0".
        mPlatLangHash.put(getPlatLangKey(bugNum, platform, language), p);
      } // end if patchFields != null
    } // end if child exists
  } //PatchQueryResultsParser._parsePatch()

  /*===============================================
  ** Public Methods
  ================================================*/
  public static final String getPlatLangKey(int bug, int platform, int language) {
    // Joins the three integers with underscores; for bug 2674767, platform 2000 and language 0 the
    // result is "2674767_2000_0".
    return String.valueOf(bug) + "_" + String.valueOf(platform) + "_" +
              String.valueOf(language);
  } //PatchQueryResultsParser.getPlatLangKey()

  /* ------------------------------------------------------------------ */
  /**
   * @return java.util.ArrayList a list of Patch objects
   * @see Patch
   */
  public ArrayList getList () {
    // Returns the internal list itself, which PatchList then adopts as its own.
    return mPatchList;
  } // getList()

  /* ------------------------------------------------------------------ */
  public Hashtable getPlatLangHash () {
    // Returns the internal hash itself; PatchList adopts it together with the list.
    return mPlatLangHash;
  }

  /*-------------------------------------------*/
  public static void main (String [] args) {
   // Parses two sample responses and prints each patch. The first has one bare patch_url; the
   // second wraps two patch_url elements in patch_urls, so its Patch gets a two-entry URL list.
   // Exceptions are swallowed.
   String xmlsource = 
       "<results><patch><status>available"+
       "</status><id>2765650</id><type>Patch</type><bug>2674767"+
       "</bug><product>101</product><platform>2000</platform><language>0"+
       "</language><release>11i"+
       "</release><abstract><![CDATA[OAM 2.1: DISCOVERER SERVER STATUS IS "+
       "NOT SHOWN]]></abstract><date>21-MAR-2003"+
       "</date><readme_url><![CDATA[/ARULink/XMLAPI/download_readme?"+
       "aru=2765650&email=unknown&userid=asmith_us]]></readme_url>"+
       "<patch_url><![CDATA[/ARULink/XMLAPI/download_patch/p2674767_11i_"+
       "GENERIC.zip?aru=2765650&email=unknown&userid=asmith_us&patch_file"+
       "=p2674767_11i_"+
       "GENERIC.zip]]></patch_url><comments><![CDATA[]]></comments><size>17701"+
       "</size></patch><total>1</total></results>";

   String xmlsource2 = 
       "<results><patch><status>available"+
       "</status><id>2765650</id><type>Patch</type><bug>2674767"+
       "</bug><product>101</product><platform>2000</platform><language>0"+
       "</language><release>11i"+
       "</release><abstract><![CDATA[OAM 2.1: DISCOVERER SERVER STATUS IS "+
       "NOT SHOWN]]></abstract><date>21-MAR-2003"+
       "</date><readme_url><![CDATA[/ARULink/XMLAPI/download_readme?"+
       "aru=2765650&email=unknown&userid=asmith_us]]></readme_url>"+
       "<patch_urls>"+
       "<patch_url><![CDATA[/ARULink/XMLAPI/download_patch/p2674767_11i_"+
       "GENERIC.zip?aru=2765650&email=unknown&userid=asmith_us&patch_file"+
       "=p2674767_11i_"+
       "GENERIC.zip]]></patch_url>"+
       "<patch_url><![CDATA[/ARULink/XMLAPI/download_patch/p2674767_11i_"+
       "GENERIC.zip?aru=2765650&email=unknown&userid=asmith_us&patch_file"+
       "=p2674767_11i_"+
       "GENERIC_2.zip]]></patch_url>"+
       "</patch_urls>"+
       "<comments><![CDATA[]]></comments><size>17701"+
       "</size></patch><total>1</total></results>";

   try {
     PatchQueryResultsParser parser = new PatchQueryResultsParser(xmlsource);

     ArrayList alist = parser.getList();

     for (int count = 0; count < alist.size(); count++) {
       Patch patch = (Patch)alist.get(count);
       Logger.systemOutPrintln("Patch " + count + ": " + patch.toString());
     }

     parser = new PatchQueryResultsParser(xmlsource2);

     alist = parser.getList();

     for (int count = 0; count < alist.size(); count++) {
       Patch patch = (Patch)alist.get(count);
       Logger.systemOutPrintln("Patch " + count + ": " + patch.toString());
     }
   }
   catch (Exception e) {
     // Do nothing
   }
  } //PatchQueryResultsParser.main()
}
