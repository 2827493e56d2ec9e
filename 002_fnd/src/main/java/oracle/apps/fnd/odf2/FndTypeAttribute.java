/*
 * Holds the attributes of an object type as seven parallel vectors and turns differences between
 * two such sets into ALTER TYPE statements. An instance is filled either from XML by
 * getAttibuteDataFromXml or one attribute at a time by addAttribute. compareAttribute then walks
 * another instance's attributes against this one's and runs ADD or MODIFY ATTRIBUTE DDL through
 * executeDDLSt. Failures go to the FndParameters log and exit code, and isAttributeChanged tells
 * whether any DDL was issued.
 */
package oracle.apps.fnd.odf2;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.GregorianCalendar;
import java.util.Vector;

import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.NodeList;

public class FndTypeAttribute
{
  public static final String RCS_ID=
               "$Header: FndTypeAttribute.java 120.2.12020000.2 2014/04/11 10:39:40 devuser ship $";

  /**
   * Parallel vectors: index i in every vector describes the same attribute, so each add must
   * append to all seven. A single space stands for a value that was absent in the XML.
   */
  private Vector mAttributeName = new Vector();
  private Vector mAttributeOwner = new Vector();
  private Vector mAttributeType = new Vector();
  private Vector mAttributeLength = new Vector();
  private Vector mAttributePrecision = new Vector();
  private Vector mAttributeScale = new Vector();
  private Vector mAttributeInherited = new Vector();
  /**
   * Set once compareAttribute issues any ALTER TYPE, even one that then failed; it is never reset.
   */
  private boolean attributeChanged = false;
  

  // XML Tag Names
  private static final String typeTag = "APPS_TYPE";
  private static final String typeAttributeTag = "APPS_TYPE_ATTRIBUTE";
  private static final String typeAttributeItemTag = "APPS_TYPE_ATTRIBUTE_ITEMS";
  private static final String attributeNameTag = "ATTRIBUTE_NAME";
  private static final String attributeTypeOwnerTag = "ATTR_TYPE_OWNER";
  private static final String attributeTypeNameTag = "ATTR_TYPE_NAME";
  private static final String attributeLengthTag = "LENGTH";
  private static final String attributePrecisionTag = "PRECISION";
  private static final String attributeScaleTag = "SCALE";
  private static final String attributeInheritedTag = "INHERITED";


  /**
   * Appends one entry to each vector, keeping them aligned; it accepts any values, including
   * duplicate names, and always returns true.
   */
  public boolean addAttribute( String attributeName, String attributeOwner, 
                            String attributeType, String attributeLength,
                            String attributePrecision, String attributeScale,
                            String attributeInherited)
  {
    mAttributeName.addElement(attributeName);
    mAttributeOwner.addElement(attributeOwner);
    mAttributeType.addElement(attributeType);
    mAttributeLength.addElement(attributeLength);
    mAttributePrecision.addElement(attributePrecision);
    mAttributeScale.addElement(attributeScale);
    mAttributeInherited.addElement(attributeInherited);
    return true;
  }



  public boolean compareAttribute(FndTypeAttribute typeAttr, 
                                  String typeName, String typeOwner, 
                                  FndParameters params ) throws Exception
  {
     
    StringBuffer baseSqlStmt;
    String attrName,  attrOwner, attrType, attrLength, 
           attrPreci, attrScale, attrInherit;
    
    // Walks typeAttr's attributes; any marked INHERITED with YES, in any case, are skipped and
    // never altered.
    for (int i=0; i<typeAttr.mAttributeName.size(); i++) {
      
      if (((String)typeAttr.mAttributeInherited.elementAt(i))
           .equalsIgnoreCase("YES") ) continue; 
      
      attrName = (String)typeAttr.mAttributeName.elementAt(i);
      attrOwner = (String)typeAttr.mAttributeOwner.elementAt(i);
      attrType = (String)typeAttr.mAttributeType.elementAt(i);
      attrLength = (String)typeAttr.mAttributeLength.elementAt(i);
      attrPreci = (String)typeAttr.mAttributePrecision.elementAt(i);
      attrScale = (String)typeAttr.mAttributeScale.elementAt(i);
      attrInherit = (String)typeAttr.mAttributeInherited.elementAt(i);
      
      baseSqlStmt = new StringBuffer("ALTER TYPE ");
      baseSqlStmt.append(typeOwner) ;
      baseSqlStmt.append(".") ;
      baseSqlStmt.append(typeName) ;
      
      // A name already present here is compared field by field, ignoring case. Only a difference
      // produces MODIFY ATTRIBUTE, and an identical entry produces no statement. A name absent
      // here produces ADD ATTRIBUTE. The name lookup itself is case-sensitive.
      if (this.mAttributeName.contains(attrName)) {
        
        // indexOf finds the first match, so when names are duplicated only the first entry here is
        // compared.
        int pos = this.mAttributeName.indexOf(typeAttr.mAttributeName.elementAt(i));
        String thisAttrName = (String)this.mAttributeName.elementAt(pos);
        String thisAttrOwner = (String)this.mAttributeOwner.elementAt(pos);
        String thisAttrType = (String)this.mAttributeType.elementAt(pos);
        String thisAttrLength = (String)this.mAttributeLength.elementAt(pos);
        String thisAttrPreci = (String)this.mAttributePrecision.elementAt(pos);
        String thisAttrScale = (String)this.mAttributeScale.elementAt(pos);
        String thisAttrInherit = (String)this.mAttributeInherited.elementAt(pos);


        if ( !(thisAttrOwner.equalsIgnoreCase(attrOwner) && 
              thisAttrType.equalsIgnoreCase(attrType) &&
              thisAttrLength.equalsIgnoreCase(attrLength) &&
              thisAttrPreci.equalsIgnoreCase(attrPreci) &&
              thisAttrScale.equalsIgnoreCase(attrScale) && 
              thisAttrInherit.equalsIgnoreCase(attrInherit)) ) {  
          baseSqlStmt.append(" MODIFY ATTRIBUTE (") ; 
        } else {
            continue;  
        }
      } else {  
          baseSqlStmt.append(" ADD ATTRIBUTE (") ; 
      }
      
      // Example: typeOwner APPS, typeName T, name AMT, type NUMBER, blank owner and length,
      // precision 10 and scale 2 give ALTER TYPE APPS.T ADD ATTRIBUTE (AMT NUMBER(10,2) ) CASCADE.
      baseSqlStmt.append(attrName + " ") ; 
      
      // A single space is the placeholder that the XML parser stores for a missing tag; this test
      // compares references against that literal, so only the placeholder itself counts as
      // missing.
      if (attrOwner != " ")
        baseSqlStmt.append(attrOwner + ".") ;
        
      baseSqlStmt.append(attrType) ;
      
      // Length takes precedence over precision, and scale is written only together with precision.
      if (attrLength != " ")
        baseSqlStmt.append("(" + attrLength + ")") ;
      else if (attrPreci != " ") {
        baseSqlStmt.append("(" + attrPreci) ;
        if (attrScale != " ")
          baseSqlStmt.append("," + attrScale)  ;
        baseSqlStmt.append(")") ;
      }

      baseSqlStmt.append(" ) CASCADE") ;
      
      // Each statement is logged and executed at once, so earlier changes stay in place if a later
      // one fails.
      params.addLogMessages(baseSqlStmt.toString());
      executeDDLSt(params, baseSqlStmt.toString());
      
      attributeChanged = true;
      // Stops as soon as the shared exit code is 1, which executeDDLSt sets on failure and which
      // may also remain from earlier work; attributeChanged is already true by then.
      if (params.getExitCode() == 1) return false;
      
    }

    return true;
  
  }




  public boolean getAttibuteDataFromXml(XMLElement tableElement,
                                        FndParameters params)
  {


    // get type attributes
    NodeList ndTypeAttrList = tableElement.getElementsByTagName(typeAttributeTag);

    // Only the first APPS_TYPE_ATTRIBUTE element is read; if it or any item below it is missing,
    // the method returns false and leaves the vectors unchanged.
    if (ndTypeAttrList.getLength() == 0)
          return false;

    XMLElement ndTypeAttrzElement = (XMLElement) ndTypeAttrList.item(0);

    NodeList ndTypeAttrItemList = ndTypeAttrzElement.getElementsByTagName(typeAttributeItemTag);

    if (ndTypeAttrItemList.getLength() == 0)
          return false;

    for (int j = 0 ; j < ndTypeAttrItemList.getLength();j++)
    {
      XMLElement ndTypeAttrItemElement = (XMLElement) ndTypeAttrItemList.item(j);

      // An item without name text is skipped before anything is appended, so the vectors stay
      // aligned.
      NodeList ndAttrNameList = ndTypeAttrItemElement.getElementsByTagName(attributeNameTag);
      if (ndAttrNameList.getLength() == 0) continue;
      if (ndAttrNameList.item(0)==null) continue;
      if (ndAttrNameList.item(0).getFirstChild()==null) continue;
      // Every stored value is upper-cased, so later lookups and comparisons see upper-case text.
      mAttributeName.addElement(ndAttrNameList.item(0).getFirstChild().getNodeValue().toUpperCase());


      // Each remaining field appends exactly one entry: its upper-cased text, or a single space
      // when the tag, the element or its text child is missing.
      NodeList ndAttrOwnerList = ndTypeAttrItemElement.getElementsByTagName(attributeTypeOwnerTag);
      if (ndAttrOwnerList.getLength() != 0)
        if (ndAttrOwnerList.item(0) !=null)
          if (ndAttrOwnerList.item(0).getFirstChild() !=null)   
            mAttributeOwner.addElement
                (ndAttrOwnerList.item(0).getFirstChild().getNodeValue().toUpperCase());
            else mAttributeOwner.addElement(" ");
          else mAttributeOwner.addElement(" ");
       else mAttributeOwner.addElement(" ");



      NodeList ndAttrTypeList = ndTypeAttrItemElement.getElementsByTagName(attributeTypeNameTag);
      if (ndAttrTypeList.getLength() != 0)
        if (ndAttrTypeList.item(0) !=null)
          if (ndAttrTypeList.item(0).getFirstChild() !=null)
            mAttributeType.addElement
                (ndAttrTypeList.item(0).getFirstChild().getNodeValue().toUpperCase());
            else mAttributeType.addElement(" ");
          else mAttributeType.addElement(" ");
       else mAttributeType.addElement(" ");


      NodeList ndLengthList = ndTypeAttrItemElement.getElementsByTagName(attributeLengthTag);
      if (ndLengthList.getLength() != 0)
        if (ndLengthList.item(0) !=null)
          if (ndLengthList.item(0).getFirstChild() !=null)
            mAttributeLength.addElement
                (ndLengthList.item(0).getFirstChild().getNodeValue().toUpperCase());
            else mAttributeLength.addElement(" ");
          else mAttributeLength.addElement(" ");
       else mAttributeLength.addElement(" ");


      NodeList ndPrecisionList = ndTypeAttrItemElement.getElementsByTagName(attributePrecisionTag);
      if (ndPrecisionList.getLength() != 0)
        if (ndPrecisionList.item(0) !=null)
          if (ndPrecisionList.item(0).getFirstChild() !=null)
            mAttributePrecision.addElement
                (ndPrecisionList.item(0).getFirstChild().getNodeValue().toUpperCase());
            else mAttributePrecision.addElement(" ");
          else mAttributePrecision.addElement(" ");
       else mAttributePrecision.addElement(" ");


      NodeList ndScaleList = ndTypeAttrItemElement.getElementsByTagName(attributeScaleTag);
      if (ndScaleList.getLength() != 0)
        if (ndScaleList.item(0) !=null)
          if (ndScaleList.item(0).getFirstChild() !=null)
            mAttributeScale.addElement
                (ndScaleList.item(0).getFirstChild().getNodeValue().toUpperCase());
            else mAttributeScale.addElement(" ");
          else mAttributeScale.addElement(" ");
       else mAttributeScale.addElement(" ");


      NodeList ndInheritedList = ndTypeAttrItemElement.getElementsByTagName(attributeInheritedTag);
      if (ndInheritedList.getLength() != 0)
        if (ndInheritedList.item(0) !=null)
          if (ndInheritedList.item(0).getFirstChild() !=null)
            mAttributeInherited.addElement
                (ndInheritedList.item(0).getFirstChild().getNodeValue().toUpperCase());
            else mAttributeInherited.addElement(" ");
          else mAttributeInherited.addElement(" ");
       else mAttributeInherited.addElement(" ");

    }

    // Returns true once the container and at least one item exist, even if every item was skipped.
    return true;

  }

  /**
   * Prepare mode uses the apps connection. A SYSTEM schema user uses the schema connection,
   * falling back to apps when that is null, and all other users use apps. Execution errors are
   * logged, set exit code 1 and return false instead of throwing, although closing the statement
   * can still throw.
   */
  public static boolean executeDDLSt(FndParameters parameters, String ddlStatement) throws Exception
  {

    PreparedStatement stmt = null;
    Connection con=null;
    if (parameters.inPrepareMode()) con = parameters.getAppsConnection();
    else if (parameters.getSchemaUserName().equalsIgnoreCase("SYSTEM")) {
      con = parameters.getSchemaConnection();
      if (con == null) con = parameters.getAppsConnection();
    } else
      con= parameters.getAppsConnection();
    try
    {
      parameters.addLogMessages("Start time for statement above is " +getTime());
      stmt = con.prepareStatement(ddlStatement);
      stmt.execute();
      parameters.addLogMessages("End time for statement above is " +getTime());
      return true;
    }
    catch(Exception sq)
    {
      parameters.addLogMessages("Exception occured  " + sq.getMessage() ,"exception");
      parameters.addLogMessages(sq.toString(),"Exception");
      parameters.setExitCode(1);
      return false;
    }
    finally
    {
          if (stmt != null) stmt.close();
      }
  }

  /**
   * Current time as Date.toString text, used to bracket each statement in the log.
   */
  public static String getTime()
  {
    GregorianCalendar gd = new GregorianCalendar();
      return gd.getTime().toString();
  }

  /**
   * Applies the same two presence checks as getAttibuteDataFromXml without reading or storing any
   * values.
   */
  public boolean isAttibuteDataPresent(XMLElement tableElement)
  {
     // get type attributes
    NodeList ndTypeAttrList = tableElement.getElementsByTagName(typeAttributeTag);

    if (ndTypeAttrList.getLength() == 0)
          return false;

    XMLElement ndTypeAttrzElement = (XMLElement) ndTypeAttrList.item(0);

    NodeList ndTypeAttrItemList = ndTypeAttrzElement.getElementsByTagName(typeAttributeItemTag);

    if (ndTypeAttrItemList.getLength() == 0)
          return false;

    return true;
  }
  
  public boolean isAttributeChanged() {
    return attributeChanged;
  }

}
