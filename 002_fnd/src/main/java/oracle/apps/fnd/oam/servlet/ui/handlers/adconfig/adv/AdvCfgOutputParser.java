/*
 * Reads an advanced configuration output XML document into an AdvCfgOutput. Raw content can be
 * written to a temporary file first, which is then parsed with a non-validating DOM parser. The
 * root element must be oa_advanced_config_output; its success, failure or warning child supplies
 * the status and message, and each element under that child becomes an AdvCfgOutputVAR through
 * parseOutputVAR. Parse errors are logged and rethrown to the caller.
 */
package oracle.apps.fnd.oam.servlet.ui.handlers.adconfig.adv;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

import oracle.apps.fnd.oam.sdk.util.logger.Logger;

/**
 *
 * <p>Description:
 * This class defines the Parser for an advanced configuration output XML file.
 *
 * <p>This parser will process the given output file and create an AdvCfgOutput
 * object holding the status, the message and the list of AdvCfgOutputVAR
 * objects found in the file.
 *
 * */
public class AdvCfgOutputParser
{
  public static final String RCS_ID="$Header: AdvCfgOutputParser.java 120.1.12020000.2 2019/12/16 16:47:16 devuser3 ship $";

  public static final String OA_ADVANCED_CONFIG_OUTPUT = "oa_advanced_config_output";


  public static final String SUCCESS = "success";
  public static final String FAILURE = "failure";
  public static final String WARNING = "warning";

  public static final String OA_VAR = "oa_var";

  public AdvCfgOutputParser()
  {
  }

  public AdvCfgOutput getAdvCfgOutput(File fromDirectory, String webContent) throws Exception
  {
    // The content goes into a uniquely named file under fromDirectory, so the file-based overload
    // below can parse it.
    File inputFile = File.createTempFile("output",".xml", fromDirectory);
    // Write into the file
    PrintWriter out = new PrintWriter(new FileWriter(inputFile));
    out.println(webContent);
    out.close();

    return getAdvCfgOutput(inputFile.getAbsolutePath());

  }
	public AdvCfgOutput getAdvCfgOutput(String fileName) throws Exception
	{
    AdvCfgOutput advCfgOutput = null;
    boolean isAdvancedConfigOutputAvailable = false;

    try
    {
      oracle.xml.parser.v2.DOMParser parser=new oracle.xml.parser.v2.DOMParser();
      parser.setValidationMode(false);

      parser.setPreserveWhitespace(false);

      java.io.FileInputStream fs = new java.io.FileInputStream(fileName);

      // The finally block closes the input stream even when parsing throws.
      try
      {
        parser.parse(new org.xml.sax.InputSource(fs));
      }
      finally
      {
        fs.close();
      }
      org.w3c.dom.Document doc = parser.getDocument();
      org.w3c.dom.Node resourceNode=null;

      org.w3c.dom.NodeList nl=null;

      // Only the document's direct children are scanned, so the expected element must be the root.
      nl = doc.getChildNodes();

      if(nl != null)
      {
        for(int i=0;i< nl.getLength();i++)
        {
          resourceNode = nl.item(i);
        }
      }

      if(nl != null)
      {
        for(int i=0;i< nl.getLength();i++)
        {
          resourceNode = nl.item(i);
          // The root name is matched exactly, with case, unlike the status names below, which
          // ignore case.
          if(resourceNode.getNodeType()==org.w3c.dom.Node.ELEMENT_NODE && resourceNode.getNodeName().equals(OA_ADVANCED_CONFIG_OUTPUT))
          {
            isAdvancedConfigOutputAvailable = true;
            break;
          }
        }
      }

      // A document without that root gives null rather than an exception.
      if(!isAdvancedConfigOutputAvailable)
        return null;

      advCfgOutput = parseAdvCfgOutput(resourceNode);

    }
    catch (Exception e)
    {
      // The file name is logged with the stack trace so a failing temp file can be found, then the
      // exception is passed on.
      Logger.println("fileName="+fileName,0);
      Logger.print_stack_trace(e);
      throw e;
    }

		return advCfgOutput;
	}
  /**
   * Method to parse the output node and retrieve the status, message and variables.
   */
  private AdvCfgOutput parseAdvCfgOutput(org.w3c.dom.Node resourceNode) throws Exception
	{
    AdvCfgOutput advCfgOutput = null;

    try
    {
      String nodeName=null;
      nodeName = resourceNode.getNodeName();

      org.w3c.dom.NodeList nl=null;

      nl = resourceNode.getChildNodes();

      if(nl != null)
      {
        for(int i=0;i< nl.getLength();i++)
        {
          // A child counts as a status element if its tag is success, failure or warning in any
          // case. If several occur, each call overwrites the status, so the last one wins, while
          // messages are replaced and vars accumulate.
          if(nl.item(i).getNodeType() == org.w3c.dom.Node.ELEMENT_NODE &&
             (
              nl.item(i).getNodeName().equalsIgnoreCase(SUCCESS)
              ||
              nl.item(i).getNodeName().equalsIgnoreCase(FAILURE)
              ||
              nl.item(i).getNodeName().equalsIgnoreCase(WARNING)


             )
             )
          {
            org.w3c.dom.Node statusNode = nl.item(i);
            String statusStr = statusNode.getNodeName();
            //////////////////////////////////////////////////////
            if(advCfgOutput == null)
              advCfgOutput = new AdvCfgOutput();

            advCfgOutput.setStatus(statusStr);


            //////////////////////////////////////////////////////
            org.w3c.dom.NamedNodeMap nnm = statusNode.getAttributes();

            if(nnm != null)
            {

              // Every attribute is passed on, but AdvCfgOutput keeps only "message".
              for(int j=0;j< nnm.getLength();j++)
              {
                org.w3c.dom.Node attrNode = nnm.item(j);

                String attr = attrNode.getNodeName();
                String value = attrNode.getNodeValue();

                if(attr != null)
                {
                  if(advCfgOutput == null)
                    advCfgOutput = new AdvCfgOutput();

                  advCfgOutput.setAttr(attr, value);
                }
              }
            }
            org.w3c.dom.NodeList successElementNodeVARs = statusNode.getChildNodes();
            // OA_VARS
            if(successElementNodeVARs != null)
            {
              for(int j=0;j< successElementNodeVARs.getLength();j++)
              {
                // Any element child is treated as a var, whatever its tag name.
                if(successElementNodeVARs.item(j).getNodeType() == org.w3c.dom.Node.ELEMENT_NODE)
                {
                  AdvCfgOutputVAR advCfgOutputVAR = parseOutputVAR(successElementNodeVARs.item(j));
                  if(advCfgOutputVAR != null)
                  {
                    if(advCfgOutput == null)
                      advCfgOutput = new AdvCfgOutput();

                    advCfgOutput.addVar(advCfgOutputVAR);

                  }
                }
              }
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
      throw e;
    }

    return advCfgOutput;
	}
  /**
   * Builds one var from an element. The name comes from an oa_var attribute if present, else from
   * the tag with an "oa_var_" prefix removed. For example <oa_var_port>8000</oa_var_port> gives
   * name "port", value "8000", and <item oa_var="port">8000</item> gives the same.
   */
  private AdvCfgOutputVAR parseOutputVAR(org.w3c.dom.Node oa_varElement) throws Exception
	{
    AdvCfgOutputVAR advCfgOutputVAR = null;
    try
    {
      String nodeName=null;
      nodeName = oa_varElement.getNodeName();

      org.w3c.dom.NamedNodeMap nnm = oa_varElement.getAttributes();

      String name = null;
      if(nnm != null)
      {

        for(int i=0;i< nnm.getLength();i++)
        {
          org.w3c.dom.Node attrNode = nnm.item(i);

          String attr = attrNode.getNodeName();
          String value = attrNode.getNodeValue();

          if(advCfgOutputVAR == null)
            advCfgOutputVAR = new AdvCfgOutputVAR();
          advCfgOutputVAR.setAttr(attr, value);
          if(attr.equalsIgnoreCase(OA_VAR))
            name = value;

        }
      }

      org.w3c.dom.NodeList  nl7 = oa_varElement.getChildNodes();


      // An element's tag name is never null, so after this fallback the name is set and every
      // element child yields a var.
      if(name == null)
        name = parseNodeName(oa_varElement.getNodeName());

      String value = null;

      if(nl7 != null)
      {

        for(int k=0;k< nl7.getLength();k++)
        {
          // Only plain text nodes are read, not CDATA sections, and if several exist the last one
          // gives the value; with none, the value stays null.
          if(nl7.item(k).getNodeType() == org.w3c.dom.Node.TEXT_NODE)
          {
            value = nl7.item(k).getNodeValue();
          }
        }
      }

      if(name != null)
      {
        if(advCfgOutputVAR == null)
          advCfgOutputVAR = new AdvCfgOutputVAR();
        advCfgOutputVAR.setOA_VAR(name, value);
      }
    }
    catch (Exception e)
    {
      Logger.print_stack_trace(e);
      throw e;
    }

    return advCfgOutputVAR;
  }
  /**
   * The prefix check is case-sensitive, so "OA_VAR_port" is returned unchanged.
   */
  private String parseNodeName(String name)
  {
    String newName = name;
    if(name != null)
    {
      if(name.startsWith("oa_var_"))
        newName = name.substring("oa_var_".length());
    }
    return newName;
  }
}
