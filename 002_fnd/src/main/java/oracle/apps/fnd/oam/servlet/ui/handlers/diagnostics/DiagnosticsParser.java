/*
 * Reads diagnostic definitions from an XML file into an in-memory table of DiagnosticsMetaData,
 * and serves lookups from that table. parse builds a DOM and collects every cDiagnostic element.
 * _parseFile copies each element's translated attributes, then passes each child element (Name,
 * Description, Preconditions, Wizard) to _parseDiagChildNode. The wizard branch goes further down,
 * into steps, a conclusion, decisions, and script-backed report, action and verify nodes. Element
 * text and attribute values read here pass through SQLConfigFileParser.getTranslatedLabel with the
 * bundle named on the diagnostic, and script names are prefixed with the path from
 * setPhysicalPath, so that setter belongs before parse.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.diagnostics;

import java.io.FileInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.CReport;
import oracle.apps.fnd.oam.servlet.ui.handlers.sql.SQLConfigFileParser;
import oracle.cabo.servlet.BajaContext;
import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class DiagnosticsParser
{
   public DiagnosticsParser()
   {
   }

   /**
    * The prefix is joined to script names with no separator. A prefix /scripts/ with script a.sql
    * gives /scripts/a.sql, while /scripts gives /scriptsa.sql.
    */
   public void setPhysicalPath(String physicalPath)
   {
      _physicalPath = physicalPath;
      Logger.println("setPhysicalPath=" + _physicalPath , 0);
   }

   /**
    * Plain string concatenation. The prefix is used as given, and a null fileName becomes the text
    * null, so prefix /d/ gives /d/null.
    */
   public String getPhysicalPath(String fileName)
   {
      Logger.println("getPhysicalPath=" + _physicalPath , 0);
      return _physicalPath +fileName;
   }



   public void setXML(String xml)
   {
      _xmlFile = xml;
   }

   /**
    * Does nothing when xml is null. Otherwise xml is opened as a file path and parsed with
    * validation off. Every cDiagnostic element, at any depth and in document order, is then handed
    * on. A failure is logged at level 3 and rethrown, and entries stored before it stay in the
    * table.
    */
   public void parse(BajaContext context, String xml) throws Exception
   {
      try
      {
         if (xml != null)
         {
            DOMParser parser = new DOMParser();
            parser.setValidationMode(false);
            // With whitespace not preserved, whitespace-only text between elements is not kept as
            // child nodes, so the last-child reads below see the real content.
            parser.setPreserveWhitespace(false);
            FileInputStream in = new FileInputStream(xml);
            InputSource src = new InputSource(in);
            parser.parse(src);    // parse the file and create a document
            XMLDocument doc = parser.getDocument();
            // The version comes from the XML declaration. It is printed only by the debug log.
            String version = doc.getVersion();
            NodeList nodeList = doc.getElementsByTagName(C_DIAGNOSTICS);
            if (DEBUG)
            {
               Logger.println("version=" + version
                           , 0);
            }
            Enumeration e = null;
            String key = null;
            _parseFile(context, version, nodeList);
         }
      }
      catch(Exception exception)
      {
         Logger.println(exception, 3);
         throw exception;
      }
   }
   /**
    * Builds one DiagnosticsMetaData per node in this order: attributes, then children, then the
    * table entry. The key is read back from the filled metadata, so the children must be parsed
    * before it is computed.
    */
   private void _parseFile(BajaContext context, String version, NodeList nodeList) throws Exception
   {
      try
      {
         if (nodeList != null)
         {
            Enumeration e = null;
            String key = null;
            // Declared outside the loop. A diagnostic without its own resourceBundle attribute
            // keeps the bundle found on an earlier one, and a first diagnostic without one
            // translates with null.
            String resourceBundle = null;
            for (int s = 0 ;  s <  nodeList.getLength(); s++)
            {
               DiagnosticsMetaData dmd = new DiagnosticsMetaData();
               Node diagRootNode = nodeList.item(s);
               if (diagRootNode.getNodeType() == Node.COMMENT_NODE) continue;
               NamedNodeMap diagnosticsAttributes  = diagRootNode.getAttributes();
               if (diagnosticsAttributes != null)
               {
                  Hashtable htDiagAttrs = new Hashtable();
                  if (DEBUG)
                  {
                     Logger.println("parsing diagnosticsAttributes...."
                                 , 0);
                  }

                  // the resource bundle must be known before any attribute is translated
                  for (int h=0;  h < diagnosticsAttributes.getLength(); h++)
                  {
                     Node diagAttribute = diagnosticsAttributes.item(h);
                     String diagAttrName = diagAttribute.getNodeName();
                     String diagAttrValue = diagAttribute.getNodeValue();
                     if ((diagAttrName != null)  &&
                         (diagAttrName.equalsIgnoreCase(RESOURCE_BUNDLE)))
                     {
                        resourceBundle = diagAttrValue;
                     }
                     if (DEBUG)
                     {
                        Logger.println("diagAttrName:" + diagAttrName +
                                       "=" + diagAttrValue
                                    , 0);
                     }
                  }
                  // The second pass translates every attribute, the resourceBundle attribute
                  // included. Each value is stored under its attribute name exactly as written, so
                  // lookups in this table are case-sensitive even though the bundle name was
                  // matched ignoring case.
                  for (int h=0;  h < diagnosticsAttributes.getLength(); h++)
                  {
                     Node diagAttribute = diagnosticsAttributes.item(h);
                     String diagAttrName = diagAttribute.getNodeName();
                     String diagAttrValue = diagAttribute.getNodeValue();
                     String translatedValue = SQLConfigFileParser.getTranslatedLabel(context, resourceBundle, diagAttrValue);
                     htDiagAttrs.put(diagAttrName, translatedValue);
                  }
                  dmd.setDiagAttrs(htDiagAttrs);
               }
               NodeList diagChildrenList = diagRootNode.getChildNodes();
               if (diagChildrenList != null)
               {
                  if (DEBUG)
                  {
                     Logger.println("parsing diagChildrenList...."
                                 , 0);
                     Logger.println("parsing diagChildrenList, length=" +
                                    diagChildrenList.getLength()
                                    , 0);
                  }
                  // Comments are skipped here. Text nodes and unknown element names still reach
                  // _parseDiagChildNode, whose branches match none of them, so they change
                  // nothing.
                  for (int c=0;  c < diagChildrenList.getLength(); c++)
                  {
                     if (DEBUG)
                     {
                        Logger.println("parsing diagChildrenList No." + c + "...."
                                    , 0);
                     }
                     Node child = diagChildrenList.item(c);
                     if (child.getNodeType() == Node.COMMENT_NODE) continue;
                     if (DEBUG)
                     {
                        Logger.println("node name=" + child.getNodeName()
                                    , 0);
                     }
                     _parseDiagChildNode(context, resourceBundle, dmd, child);
                  }
               }
               String key_category = dmd.getDiagCategory();
               String key_type = dmd.getDiagType();
               String key_name = dmd.getDiagName();
               String key1 = createKey(key_category, key_type, key_name);
               // A null key means the diagnostic is not stored. With equal keys, the later put
               // replaces the earlier diagnostic.
               if (key1 != null)
               {
                  _diagsTable.put(key1, dmd);
               }
            }

         }
      }
      catch(Exception exception)
      {
         Logger.println(exception, 3);
         throw exception;
      }
   }

  // the combined key is built but only the name is returned as the key
  public String createKey(String category, String type, String name)
  {
     // Returns null only when all three parts are null; in every other case the result is name. So
     // ("Sys", "Health", "Disk") builds Sys::Health::Disk but returns Disk, and ("Sys", null,
     // null) returns null.
     if ((category == null) && (type == null) && (name == null)) return null;
     String key = "";
     if ((category != null))
     {
        key += category;
     }
     if (type != null)
     {
        if (key.length() >= 0)
        {
           key = key + "::" + type;
        }
        else
        {
           key += type;
        }
     }
     if (name != null)
     {
        if (key.length() >= 0)
        {
           key = key + "::" + name;
        }
        else
        {
           key += name;
        }
     }
     return name;
  }
   /**
    * Dispatches one child of a cDiagnostic by element name, compared ignoring case; any other name
    * leaves dm untouched. The text-reading branches take the value of the element's last child and
    * translate it with the diagnostic's bundle.
    */
   private void _parseDiagChildNode(BajaContext context, String resourceBundle, DiagnosticsMetaData dm, Node child) throws Exception
   {
      try
      {
         if (child != null && child.getNodeName().equalsIgnoreCase(NAME))
         {
            String diagName = null;
            // An element with no children gives a null name. One whose last child is a comment is
            // translated from an empty string.
            if (child.hasChildNodes())
            {
               Node nameNode = null;
               NodeList cnl = child.getChildNodes();
               if (cnl != null)
               {
                 // keeps the last child; null when that child is a comment
                 for (int i=0; i < cnl.getLength();i++)
                 {
                    Node n = cnl.item(i);
                    if (n.getNodeType() == Node.COMMENT_NODE) n = null;
                    nameNode = n;
                 }
               }
               String name = "";
               if (nameNode != null)
                 name = nameNode.getNodeValue();
               diagName =
                  SQLConfigFileParser.getTranslatedLabel(context, resourceBundle, name);
            }
            // Called even when no content was found, so an empty Name element sets the name to
            // null.
            dm.setDiagName(diagName);
         }
         else if (child != null && child.getNodeName().equalsIgnoreCase(DESCRIPTION))
         {
            String desc = null;
            // Same rules as Name: no children gives null, and a trailing comment gives an empty
            // string to translate.
            if (child.hasChildNodes())
            {
               Node descNode = null;
               NodeList cnl = child.getChildNodes();
               if (cnl != null)
               {
                 for (int i=0; i < cnl.getLength();i++)
                 {
                    Node n = cnl.item(i);
                    if (n.getNodeType() == Node.COMMENT_NODE) n = null;
                    descNode = n;
                 }
               }
               String descNodeValue = "";
               if (descNode != null) descNodeValue = descNode.getNodeValue();
               desc =
                  SQLConfigFileParser.getTranslatedLabel(context, resourceBundle, descNodeValue);
            }
            dm.setDiagDesc(desc);
         }
         else if ((child != null) && (child.getNodeName().equalsIgnoreCase(PRECONDITNS)))
         {
            // Stays null unless a prompt child is present. With several prompt children, the last
            // one wins.
            String prompt= null;
            WizardPreCondMetaData preCond = new WizardPreCondMetaData();
            // An empty Preconditions element sets nothing on dm.
            if (child.hasChildNodes())
            {
               NodeList cl = child.getChildNodes();

               if (cl != null)
               {
                  if (DEBUG)
                  {
                     Logger.println("parsing precondChildrenList...."
                                 , 0);
                  }
                  for (int h=0;  h < cl.getLength(); h++)
                  {
                     if (DEBUG)
                     {
                        Logger.println("parsing precondChildrenList No." + h + "...."
                                    , 0);
                     }
                     Node cNode = cl.item(h);
                     if (cNode.getNodeType() == Node.COMMENT_NODE) continue;
                     if (cNode.getNodeName().equalsIgnoreCase(PROMPT))
                     {
                        NodeList cnl = cNode.getChildNodes();
                        Node promptNode = null;
                        if (cnl != null)
                        {
                          for (int i=0; i < cnl.getLength();i++)
                          {
                             Node n = cnl.item(i);
                             if (n.getNodeType() == Node.COMMENT_NODE) n = null;
                             promptNode = n;
                          }
                        }
                        String promptNodeValue = "";
                        if (promptNode != null) promptNodeValue = promptNode.getNodeValue();
                        prompt =
                           SQLConfigFileParser.getTranslatedLabel(context, resourceBundle, promptNodeValue);
                     }
                     else if (cNode.getNodeName().equalsIgnoreCase(CVERIFY))
                     {
                        CVerify cv = new CVerify();
                        // The shared report parser fills the verify object from the element. Its
                        // script then gets the physical-path prefix, so prefix /d/ and script
                        // check.sql give /d/check.sql.
                        SQLConfigFileParser._parseReportNode(context, resourceBundle, cv, cNode, true);
                        cv.setFullFileName(getPhysicalPath(cv.getScript()));
                        // With several cVerify children, the last one in document order is the one
                        // passed last.
                        preCond.setCVerify(cv);
                     }
                  }
               }
               if (DEBUG)
               {
                  Logger.println("preconds=" + prompt
                              , 0);
               }
               // Set after the loop, so a prompt that appears after the cVerify is still kept.
               preCond.setPrompt(prompt);
               dm.setDiagPreConds(preCond);
            }
         }
         else if ((child != null) && (child.getNodeName().equalsIgnoreCase(WIZARD)))
         {
            // The wizard is filled before it is attached, so a failure inside leaves dm without a
            // wizard and the exception propagates.
            WizardMetaData wizard = new WizardMetaData();
            _parseDiagWizardForChildNode(context, resourceBundle, wizard, child);
            dm.setWizard(wizard);
         }
      }
      catch (Exception e)
      {
         Logger.println(e
                     , 3);
         throw e;
      }
   }

   /**
    * Copies the Wizard element's translated attributes, then walks its children. wStep elements
    * become steps and a Conclusion becomes the conclusion; both names are compared ignoring case,
    * and other children are ignored.
    */
   private void _parseDiagWizardForChildNode(BajaContext context, String resourceBundle, WizardMetaData wizard, Node cNode) throws Exception
   {
      try
      {
         Enumeration e = null;
         String key = null;
         NamedNodeMap wizardAttrs  = cNode.getAttributes();
         if (wizardAttrs != null)
         {
            Hashtable htWizardAttrs = new Hashtable();
            if (DEBUG)
            {
               Logger.println("parsing wizardAttributes...."
                           , 0);
            }
            for (int h=0;  h < wizardAttrs.getLength(); h++)
            {
               Node diagAttribute = wizardAttrs.item(h);
               String diagAttrName = diagAttribute.getNodeName();
               String diagAttrValue = diagAttribute.getNodeValue();
               String translatedValue = SQLConfigFileParser.getTranslatedLabel(context, resourceBundle, diagAttrValue);
               htWizardAttrs.put(diagAttrName, translatedValue);
               if (DEBUG)
               {
                  Logger.println("diagAttrName:" + diagAttrName +
                                 "=" + translatedValue
                              , 0);
               }
            }
            wizard.setWizardAttrs(htWizardAttrs);
         }
         NodeList wizardChildrenList = cNode.getChildNodes();
         if (wizardChildrenList != null)
         {
            if (DEBUG)
            {
               Logger.println("parsing wizardStepChildrenList...."
                           , 0);
            }
            for (int c=0;  c < wizardChildrenList.getLength(); c++)
            {
               if (DEBUG)
               {
                  Logger.println("parsing wizardStepChildrenList No." + c + "...."
                              , 0);
               }
               Node child = wizardChildrenList.item(c);
               if (child.getNodeType() == Node.COMMENT_NODE) continue;
               if (DEBUG)
               {
                  Logger.println("parsing wizardStepChild name=" + child.getNodeName()
                              , 0);
               }
               if (child != null && child.getNodeName().equalsIgnoreCase(WSTEP))
               {
                  if (DEBUG)
                  {
                     Logger.println("node name=" + child.getNodeName()
                                 , 0);
                  }
                  // The step number is the 1-based position among all children, comments and other
                  // nodes included. A comment before the first wStep makes that step 2. The number
                  // is used only in the debug log.
                  _parseDiagWizardStepChildNode(context, resourceBundle, wizard, child, c+1);
               }
               if (child != null && child.getNodeName().equalsIgnoreCase(CONCLUSION))
               {
                  if (DEBUG)
                  {
                     Logger.println("node name=" + child.getNodeName()
                                 , 0);
                  }
                  _parseDiagWizardConclusionNode(context, resourceBundle, wizard, child);
               }
            }
         }
      }
      catch (Exception e)
      {
         Logger.println(e
                     , 3);
         throw e;
      }
   }


   /**
    * Builds the conclusion from the element's translated attributes, then reads its cReport and
    * prompt children by case-insensitive name.
    */
   private void _parseDiagWizardConclusionNode(BajaContext context, String resourceBundle, WizardMetaData wizard, Node cNode) throws Exception
   {
      try
      {
         WizardConclusionMetaData wcmd = null;
         wcmd = new WizardConclusionMetaData();
         Enumeration e = null;
         String key = null;
         NamedNodeMap wizardStepAttrs  = cNode.getAttributes();
         if (wizardStepAttrs != null)
         {
            Hashtable htWizardStepAttrs = new Hashtable();
            if (DEBUG)
            {
               Logger.println("parsing wizardStepAttributes...."
                           , 0);
            }
            for (int h=0;  h < wizardStepAttrs.getLength(); h++)
            {
               Node diagAttribute = wizardStepAttrs.item(h);
               String diagAttrName = diagAttribute.getNodeName();
               String diagAttrValue = diagAttribute.getNodeValue();
               String translatedValue = SQLConfigFileParser.getTranslatedLabel(context, resourceBundle, diagAttrValue);
               htWizardStepAttrs.put(diagAttrName, translatedValue);
               if (DEBUG)
               {
                  Logger.println("diagAttrName:" + diagAttrName +
                                 "=" + translatedValue
                              , 0);
               }
            }
            wcmd.setWizardConclusionAttrs(htWizardStepAttrs);
         }
         // Attached before the children are read, so the children's setters fill the same object
         // the wizard already holds.
         wizard.setWizardConclusionMetaData(wcmd);
         NodeList childrenList = cNode.getChildNodes();
         if (childrenList != null)
         {
            for (int c=0;  c < childrenList.getLength(); c++)
            {
               if (DEBUG)
               {
                  Logger.println("parsing childrenList No." + c + "...."
                              , 0);
               }
               Node child = childrenList.item(c);
               if (child.getNodeType() == Node.COMMENT_NODE) continue;
               if (DEBUG)
               {
                  Logger.println("node name=" + child.getNodeName()
                              , 0);
               }
               if (child != null && child.getNodeName().equalsIgnoreCase(CREPORT))
               {
                  _parseCReportForWizardConclusion(context, resourceBundle, wcmd, child);
               }
               else if (child != null && child.getNodeName().equalsIgnoreCase(PROMPT))
               {
                  NodeList cnl = child.getChildNodes();
                  Node promptNode = null;
                  if (cnl != null)
                  {
                    for (int i=0; i < cnl.getLength();i++)
                    {
                       Node n = cnl.item(i);
                       if (n.getNodeType() == Node.COMMENT_NODE) n = null;
                       promptNode = n;
                    }
                  }
                  String promptValue = "";
                  if (promptNode != null) promptValue = promptNode.getNodeValue();
                  // Unlike the Name and Description branches, a prompt whose last child is a
                  // comment, or that has no children, leaves the conclusion prompt unset instead
                  // of translating an empty string.
                  if (promptNode != null)
                     wcmd.setPrompt(SQLConfigFileParser.getTranslatedLabel(context, resourceBundle, promptValue));
               }
            }
         }
      }
      catch (Exception e)
      {
         Logger.println(e
                     , 3);
         throw e;
      }
   }



   /**
    * Builds one step from its translated attributes and children. cReport, cDecision and cAction
    * are exclusive matches, while cVerify is tested on its own; all four names compare ignoring
    * case.
    */
   private void _parseDiagWizardStepChildNode(BajaContext context, String resourceBundle, WizardMetaData wizard, Node cNode, int stepNum) throws Exception
   {
      try
      {
         WizardStepMetaData wsmd = null;
         wsmd = new WizardStepMetaData();
         Enumeration e = null;
         String key = null;
         NamedNodeMap wizardStepAttrs  = cNode.getAttributes();
         if (wizardStepAttrs != null)
         {
            Hashtable htWizardStepAttrs = new Hashtable();
            if (DEBUG)
            {
               Logger.println("parsing wizardStepAttributes...."
                           , 0);
            }
            for (int h=0;  h < wizardStepAttrs.getLength(); h++)
            {
               Node diagAttribute = wizardStepAttrs.item(h);
               String diagAttrName = diagAttribute.getNodeName();
               String diagAttrValue = diagAttribute.getNodeValue();
               String translatedValue = SQLConfigFileParser.getTranslatedLabel(context, resourceBundle, diagAttrValue);
               htWizardStepAttrs.put(diagAttrName, translatedValue);
               if (DEBUG)
               {
                  Logger.println("diagAttrName:" + diagAttrName +
                                 "=" + translatedValue
                              , 0);
               }
            }
            wsmd.setWizardStepAttrs(htWizardStepAttrs);
         }
         NodeList childrenList = cNode.getChildNodes();
         if (childrenList != null)
         {
            if (DEBUG)
            {
               Logger.println("parsing childrenList for a step" + stepNum + "...."
                           , 0);
            }
            // The step is handed to the wizard before its children are parsed, so the setters
            // below fill the object the wizard holds. When the child list is null, the step is not
            // attached at all.
            wizard.setWizardStepMetaData(wsmd);
            for (int c=0;  c < childrenList.getLength(); c++)
            {
               if (DEBUG)
               {
                  Logger.println("parsing childrenList No." + c + "...."
                              , 0);
               }
               Node child = childrenList.item(c);
               if (child.getNodeType() == Node.COMMENT_NODE) continue;
               if (DEBUG)
               {
                  Logger.println("node name=" + child.getNodeName()
                              , 0);
               }
               if (child != null && child.getNodeName().equalsIgnoreCase(CREPORT))
               {
                  _parseCReportForWizardStep(context, resourceBundle, wsmd, child);
               }
               else if (child != null && child.getNodeName().equalsIgnoreCase(CDECISION))
               {
                  _parseCDecisionForWizardStep(context, resourceBundle, wsmd, child);
               }
               else if (child != null && child.getNodeName().equalsIgnoreCase(CACTION))
               {
                  _parseCActionForWizardStep(context, resourceBundle, wsmd, child);
               }
               if (child != null && child.getNodeName().equalsIgnoreCase(CVERIFY))
               {
                  _parseCVerifyForWizardStep(context, resourceBundle, wsmd, child);
               }
            }
         }
      }
      catch (Exception e)
      {
         Logger.println(e
                     , 3);
         throw e;
      }
   }


   /**
    * Parses a cReport through the shared report parser. Its script is resolved against the
    * physical path, and the report is then attached to the conclusion.
    */
   private void _parseCReportForWizardConclusion(BajaContext context, String resourceBundle, WizardConclusionMetaData cac, Node parentNode) throws Exception
   {
      try
      {
         CReport creport = new CReport();
         SQLConfigFileParser._parseReportNode(context, resourceBundle, creport, parentNode, true);
         creport.setFullFileName(getPhysicalPath(creport.getScript()));
         cac.setCReport(creport);
      }
      catch (Exception e)
      {
         Logger.println(e
                     , 3);
         throw e;
      }
   }

   /**
    * Same as the conclusion's report handling, but the report is attached to a wizard step.
    */
   private void _parseCReportForWizardStep(BajaContext context, String resourceBundle, WizardStepMetaData wsm, Node parentNode) throws Exception
   {
      try
      {
         CReport creport = new CReport();
         SQLConfigFileParser._parseReportNode(context, resourceBundle, creport, parentNode, true);
         creport.setFullFileName(getPhysicalPath(creport.getScript()));
         wsm.setCReport(creport);
      }
      catch (Exception e)
      {
         Logger.println(e
                     , 3);
         throw e;
      }
   }

   /**
    * An action goes through the same report parser with the same flag. Its full file name is the
    * physical path plus its script.
    */
   private void _parseCActionForWizardStep(BajaContext context, String resourceBundle, WizardStepMetaData wsm, Node parentNode) throws Exception
   {
      try
      {
         CAction caction = new CAction();
         SQLConfigFileParser._parseReportNode(context, resourceBundle, caction, parentNode, true);
         caction.setFullFileName(getPhysicalPath(caction.getScript()));
         wsm.setCAction(caction);
      }
      catch (Exception e)
      {
         Logger.println(e
                     , 3);
         throw e;
      }
   }

   /**
    * A verify inside a step is built and resolved the same way as one inside Preconditions, but is
    * attached to the step.
    */
   private void _parseCVerifyForWizardStep(BajaContext context, String resourceBundle, WizardStepMetaData wsm, Node parentNode) throws Exception
   {
      try
      {
         CVerify cverify= new CVerify();
         SQLConfigFileParser._parseReportNode(context, resourceBundle, cverify, parentNode, true);
         cverify.setFullFileName(getPhysicalPath(cverify.getScript()));
         wsm.setCVerify(cverify);
      }
      catch (Exception e)
      {
         Logger.println(e
                     , 3);
         throw e;
      }
   }
   /**
    * Reads the prompt and result children of a cDecision into the step. Names are compared exactly
    * here, unlike elsewhere, so Prompt or RESULT are ignored.
    */
   private void _parseCDecisionForWizardStep(BajaContext context, String resourceBundle, WizardStepMetaData wsm, Node parentNode) throws Exception
   {
      try
      {
         NodeList childrenList = parentNode.getChildNodes();
         if (childrenList != null)
         {
            if (DEBUG)
            {
               Logger.println("parsing decisonChildrenList...."
                           , 0);
            }
            for (int c=0;  c < childrenList.getLength(); c++)
            {
               if (DEBUG)
               {
                  Logger.println("parsing decisonChildrenList No." + c + "...."
                              , 0);
               }
               Node child = childrenList.item(c);
               if (child.getNodeType() == Node.COMMENT_NODE) continue;
               if ((child!= null) && (child.getNodeName().equals(PROMPT)))
               {
                  String prompt = null;
                  NodeList cnl = child.getChildNodes();
                  Node promptNode = null;
                  if (cnl != null)
                  {
                    for (int i=0; i < cnl.getLength();i++)
                    {
                       Node n = cnl.item(i);
                       if (n.getNodeType() == Node.COMMENT_NODE) n = null;
                       promptNode = n;
                    }
                  }
                  // A prompt whose last child is a comment, or that has no children, sets the
                  // decision to null. With several prompts, the last setDecision call wins.
                  if (promptNode != null) prompt = SQLConfigFileParser.getTranslatedLabel(context, resourceBundle, promptNode.getNodeValue());
                  wsm.setDecision(prompt);
               }
               if ((child!= null) && (child.getNodeName().equals(RESULT)))
               {
                  String result = null;
                  NodeList cnl = child.getChildNodes();
                  Node resultNode = null;
                  if (cnl != null)
                  {
                    for (int i=0; i < cnl.getLength();i++)
                    {
                       Node n = cnl.item(i);
                       if (n.getNodeType() == Node.COMMENT_NODE) n = null;
                       resultNode = n;
                    }
                  }
                  // Same last-child rule as the prompt: no usable text leaves result null, and
                  // null is still passed to the step.
                  if (resultNode != null) result = SQLConfigFileParser.getTranslatedLabel(context, resourceBundle, resultNode.getNodeValue());
                  wsm.setDecisionResult(result);
               }
            }
         }
      }
      catch (Exception e)
      {
         Logger.println(e
                     , 3);
         throw e;
      }
   }

   public Vector getMetaDataListVector()
   {
      // Every key contains the empty string, so this returns every stored entry. The order is
      // Hashtable enumeration order, not file order.
      return getMetaDataByFilter(null);
   }

    /**
     * Looks up by createKey, which yields the name, so category and type do not narrow the match.
     * A null name, or all three parts null, returns null.
     */
    public DiagnosticsMetaData getMetaData(String category, String type,
                                             String name)
    {
      DiagnosticsMetaData dmd = null;
      String key1=createKey(category, type, name);
      if (_diagsTable != null && key1 != null)
      {
         dmd = (DiagnosticsMetaData)_diagsTable.get(key1);
      }
      return dmd;
    }

   /**
    * Returns the entry for whichever key the Hashtable enumerates first. With more than one entry,
    * that need not be the first in the file. An empty table gives null.
    */
   public DiagnosticsMetaData getMetaData()
   {
      if (_diagsTable != null && _diagsTable.size() > 0)
      {
         Enumeration e = _diagsTable.keys();
         if (e.hasMoreElements())
         {
           String key = (String)e.nextElement();
           return (DiagnosticsMetaData)_diagsTable.get(key);
         }
      }
      return null;
   }


   /**
    * Keeps entries whose key contains filter as a case-sensitive substring. Filter Check matches
    * Disk Check and Check Users but not disk check, and a null filter matches everything.
    */
   public Vector getMetaDataByFilter(String filter)
   {
      Vector v = new Vector();
      if (filter == null) filter="";
      if (_diagsTable != null)
      {
         Enumeration e = _diagsTable.keys();
         while (e != null && e.hasMoreElements())
         {
           String key = (String)e.nextElement();
           if (key.indexOf(filter) >= 0)
             v.addElement(_diagsTable.get(key));
         }
      }
      return v;
   }

   /**
    * Returns the same entry as getMetaData(), since both take the value for the first key the
    * table enumerates. Returns null when nothing is stored.
    */
   public DiagnosticsMetaData getFirstMetaData()
   {
      DiagnosticsMetaData dmd = null;
      Vector v = this.getMetaDataListVector();
      if (v != null && !v.isEmpty()) dmd = (DiagnosticsMetaData)v.firstElement();
      return dmd;
   }

   private String _xmlFile=null;
   /**
    * Shared between parse, which adds to it, and the getters, which only read it. It is not
    * cleared here, so parsing a second file adds to the first file's entries, and equal keys are
    * replaced.
    */
   private Hashtable _diagsTable = new Hashtable();
   /**
    * Prefix joined to every script name. Its initial value is what scripts get when
    * setPhysicalPath has not been called before parse.
    */
   private String _physicalPath = "pppp";
   /**
    * Matched exactly by getElementsByTagName, so only elements spelled cDiagnostic are collected.
    */
   private static final String C_DIAGNOSTICS = "cDiagnostic";
   /**
    * Element names are compared ignoring case, except in the cDecision branch, where PROMPT and
    * RESULT must match exactly.
    */
   private static final String NAME = "Name";
   private static final String REPORT_NAME = "name";
   private static final String DESCRIPTION = "Description";
   private static final String PRECONDITNS = "Preconditions";
   private static final String WIZARD = "Wizard";
   private static final String WSTEP = "wStep";
   private static final String CONCLUSION = "Conclusion";
   private static final String CDECISION = "cDecision";
   private static final String CREPORT = "cReport";
   private static final String CACTION = "cAction";
   private static final String CVERIFY = "cVerify";
   private static final String VERSION = "version";
   private static final String SCRIPT = "script";
   private static final String TITLE = "title";
   private static final String TYPE = "type";
   private static final String LABEL = "label";
   private static final String PROMPT = "prompt";
   private static final String RESULT = "result";
   private static final String CONC_PROMPT = "prompt";
   private static final String PROTECTED = "protected";
   private static final String CATEGORY = "category";
   /**
    * Matched ignoring case among the cDiagnostic attributes. Its value names the bundle used for
    * every translation within that diagnostic.
    */
   private static final String RESOURCE_BUNDLE = "resourceBundle";


   public static final String RCS_ID = "$Header: DiagnosticsParser.java 120.1.12020000.2 2019/12/16 16:51:04 devuser ship $";
   /**
    * Gates the level-0 trace output of the parse methods. setPhysicalPath and getPhysicalPath log
    * regardless of it.
    */
   private boolean DEBUG = false;

   private void printResult()
   {
      if (_diagsTable != null)
      {
         Enumeration enum1 = _diagsTable.keys();
         while (enum1 != null && enum1.hasMoreElements())
         {
           String key1 = (String)enum1.nextElement();
           DiagnosticsMetaData dmd1 = (DiagnosticsMetaData)_diagsTable.get(key1);
         }
      }
   }
}
