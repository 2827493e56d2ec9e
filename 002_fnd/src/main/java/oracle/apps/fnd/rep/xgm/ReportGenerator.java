/*
 * Reads an XGM mapping document with a SAX parser and builds a tree of mapping objects, then walks
 * that tree to produce a report or XML. Each recognised container element creates a node, attaches
 * it to the node on top of a stack, and pushes it; endElement pops it again. Any other element
 * only records its name on the top node, so the next characters call can route its text. An
 * xGatewayVersion processing instruction chooses between the 2.0 and 2.6 classes. After parsing,
 * level mappings are resolved, and generateReport or generateXML can then traverse the target
 * object.
 */
package oracle.apps.fnd.rep.xgm;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.EmptyStackException;
import java.util.Stack;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.rep.server.MapReportVOImpl;
import oracle.xml.parser.v2.SAXParser;

import org.xml.sax.AttributeList;
import org.xml.sax.HandlerBase;
import org.xml.sax.SAXException;

public class ReportGenerator  extends HandlerBase
{

  public static final String RCS_ID =
    "$Header: ReportGenerator.java 120.0 2005/05/07 08:55:16 appldev noship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "%packagename%");

  SAXParser parser;
  final String ECX_MAPPINGS="ECX_MAPPINGS";
  final String ECX_PROC_MAPPINGS="ECX_PROC_MAPPINGS";
  final String ECX_OBJECTS="ECX_OBJECTS";
  final String ECX_OBJECT_LEVELS="ECX_OBJECT_LEVELS";
  final String ECX_OBJECT_ATTRIBUTES="ECX_OBJECT_ATTRIBUTES";
  final String ECX_LEVEL_MAPPINGS="ECX_LEVEL_MAPPINGS";
  final String ECX_ATTRIBUTE_MAPPINGS="ECX_ATTRIBUTE_MAPPINGS";
  final String ECX_TRAN_STAGE_DATA = "ECX_TRAN_STAGE_DATA";
  Stack stack;
  /**
   * The first ECX_OBJECTS element becomes the source object and every later one becomes the
   * target. readXGM does not reset this flag.
   */
  boolean srcObjectEncountered;
  final boolean DEBUG = true;
  String lastLocal;
  String map_version = "";
  /**
   * Set only by processingInstruction and read at each element start. Documents without the
   * version instruction are therefore built with the 2.0 classes.
   */
  boolean isV26 = false;

  MappingsInterface mappings;
  final String XMLG_VERSION = "xGatewayVersion";
  final String VERSION_20 = "2.0";
  final String VERSION_26 = "2.6";
  public ReportGenerator()
  {
    super();
    stack = new Stack();
    srcObjectEncountered = false;
    mappings = null;
  }

  public void readXGM(InputStream is) throws IOException, SAXException
  {
    parser = new SAXParser();
    parser.setDocumentHandler(this);
    parser.parse(is);
    if (mappings != null)
    {
      // Runs only if an ECX_MAPPINGS element was parsed, because that is the only place mappings
      // is assigned.
      mappings.processLevelMappings();
    }
  }

  public void readXGM (String xgmFile) throws FileNotFoundException, IOException, SAXException
  {
    File f = new File(xgmFile);
    readXGM(new FileInputStream(f));
  }

  public void generateReport(MapReportVOImpl report)
  {
    // readXGM must have completed first; otherwise mappings is null and this call throws
    // NullPointerException.
    mappings.getTargetObject().reportObjectLevels(report, new Stack());
  }

  public StringBuffer generateXML(Ecx_Object_Interface target)
  {
    StringBuffer sb = new StringBuffer();
    Stack processingStack = new Stack();
    // For 2.0 the call pushes a synthetic root attribute with id 0 named after the target's root
    // element, so that nested levels have a parent on the processing stack. It also writes the XML
    // declaration and the opening root tag.
    if (!isV26 )
    {
      ObjectAttributeInterface base = new ObjectAttribute();
      base.setAttributeName(target.getRootElement());
      base.setAttributeType("1");
      base.setAttributeId("0");
      base.setHasAttributes("0");
      base.setIsRequired("Y");
      base.setIsMapped("false");
      base.setSpaceString("");
      processingStack.push(base);
      sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n");
      sb.append("<"+target.getRootElement()+">\n");
    }
    else
    {
      ObjectAttribute2
        base = new ObjectAttribute2();
    }
    target.processObjectLevels(sb, processingStack);
    return sb;
  }

  // DocumentHandler methods
  public void startElement (String elementName, AttributeList attrs) throws SAXException
  {
    ObjectLevelInterface ol = null;
    StackElement se = null;
    // Each container branch below peeks at and casts the stack top to the parent type it expects.
    // A container that appears out of place throws ClassCastException, or EmptyStackException if
    // nothing has been pushed yet.
    lastLocal = elementName;
    if (elementName.equals(ECX_OBJECT_ATTRIBUTES))
    {
      if (!isV26)
      {
        ol = (ObjectLevel) stack.peek();
        se =new ObjectAttribute();
      }
      else
      {
        ol = (ObjectLevel2) stack.peek();
        se =new ObjectAttribute2();
      }
      ol.addAttribute((ObjectAttributeInterface)se);
      stack.push(se);
    }
    else if (elementName.equals(ECX_ATTRIBUTE_MAPPINGS))
    {
      LevelMappingInterface lm = null;
      if (!isV26)
      {
        lm = (LevelMapping) stack.peek();
      }
      else
      {
        lm = (LevelMapping2) stack.peek();
      }
      AttributeMapping am = new AttributeMapping();
      lm.addAttributeMapping(am);
      stack.push(am);
    }
   else if (elementName.equals(ECX_OBJECT_LEVELS))
   {
     Ecx_Object_Interface eo = null;
     if (!isV26)
     {
       eo = (Ecx_Object) stack.peek();
       se = new ObjectLevel();
     }
     else
     {
       eo = (Ecx_Object2) stack.peek();
       se = new ObjectLevel2();
     }
     eo.addObjectLevel((ObjectLevelInterface)se);
     stack.push(se);
   }
   else if (elementName.equals(ECX_LEVEL_MAPPINGS))
   {
     MappingsInterface m = null;
     if (!isV26)
     {
       m = (Mappings) stack.peek();
       se = new LevelMapping();
     }
     else
     {
       m = (Mappings2) stack.peek();
       se = new LevelMapping2();
     }
     m.addLevelMapping((LevelMappingInterface)se);
     stack.push(se);
   }
   else if (elementName.equals(ECX_OBJECTS))
   {
     MappingsInterface m = null;
     if (!isV26)
     {
        m = (Mappings) stack.peek();
        se = new Ecx_Object();
     }
     else
     {
        m = (Mappings2) stack.peek();
        se = new Ecx_Object2();
     }
     if (!srcObjectEncountered)
     {
       m.setSrcObject((Ecx_Object_Interface)se);
       srcObjectEncountered = true;
     }
     else
     {
       m.setTargetObject((Ecx_Object_Interface)se);
     }
     stack.push(se);
   }
   else if (elementName.equals(ECX_MAPPINGS))
   {
     // The mappings node sits at the bottom of the stack and is also kept in the mappings field,
     // so it stays reachable after its end tag pops it.
     if (!isV26)
     {
       mappings = new Mappings();
       se = (Mappings) mappings;
     }
     else 
     {
       mappings = new Mappings2();
       se = (Mappings2) mappings;
     }
     stack.push(se);
   }
   else if (elementName.equals(ECX_TRAN_STAGE_DATA))
   {
     LevelMappingInterface lm = null;
     if (!isV26)
     {
       lm = (LevelMapping) stack.peek();
     }
     else
     {
       lm = (LevelMapping2) stack.peek();
     }
     Ecx_Tran_Stage_Data td = new Ecx_Tran_Stage_Data();
     lm.addTranData(td);
     stack.push(td);
   }
   else if (elementName.equals(ECX_PROC_MAPPINGS))
   {
     // Proc mappings use the same class for both document versions.
     Ecx_Tran_Stage_Data tsd = (Ecx_Tran_Stage_Data) stack.peek();
     Ecx_Proc_Mappings pm = new Ecx_Proc_Mappings();
     tsd.addProcMapping(pm);
     stack.push(pm);
   }
   else
   {
     ((StackElement)stack.peek()).prepareElement(elementName);
   }
  }

  public void endElement(String str) throws SAXException
  {
    // Only the eight container names pop, which matches the eight pushes in startElement and keeps
    // the stack balanced.
    if (str.equals(ECX_OBJECT_ATTRIBUTES) || str.equals(ECX_ATTRIBUTE_MAPPINGS) || str.equals(ECX_OBJECT_LEVELS) || str.equals(ECX_LEVEL_MAPPINGS) || str.equals(ECX_OBJECTS) || str.equals(ECX_MAPPINGS) || str.equals(ECX_TRAN_STAGE_DATA) || str.equals(ECX_PROC_MAPPINGS))
    {
      stack.pop();
    }
  }

  public void characters(char[] ch, int offset, int length)
  {
    String s = new String(ch, offset, length);
    StackElement cto = null;
    // Text that appears before the first container element is dropped because the stack is still
    // empty.
    if (!stack.isEmpty())
    {
      try
      {
        cto = (StackElement)stack.peek();
      }
      catch (EmptyStackException ese)
      {}
      cto.processString(s);
    }
  }

  public void processingInstruction(java.lang.String target, java.lang.String data) throws SAXException
  {
    if (target.equals(XMLG_VERSION))
    {
      // Skips the "=" and the character after it, then drops the last two characters. For example,
      // for data `v="2.6" ` of length 8, indexOf gives 1, so substring(3, 6) yields "2.6". Data
      // that is too short throws StringIndexOutOfBoundsException.
      map_version = data.substring((data.indexOf("=")+2), (data.length()-2));
      // A version that starts with neither "2.0" nor "2.6" leaves isV26 unchanged.
      if (map_version.startsWith(VERSION_20))
      {
        isV26 = false;
      }
      else if (map_version.startsWith(VERSION_26))
      {
        isV26 = true;
      }
    }
  }
}
