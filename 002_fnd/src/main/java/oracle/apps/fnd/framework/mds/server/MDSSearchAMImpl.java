package oracle.apps.fnd.framework.mds.server;

import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.webui.MDSDocumentDisplayCO;
import oracle.xml.parser.v2.XMLAttr;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class MDSSearchAMImpl extends OAApplicationModuleImpl
{
  public static final String RCS_ID = "$Header: MDSSearchAMImpl.java 120.0.12020000.2 2020/04/23 13:44:20 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.mds.server");

  /**
   * This is the default constructor
   */
  public MDSSearchAMImpl()
  {
  }


  public void sampleMDSSearchAMImplExportable()
  {
    // Intentionally empty.
  }


  public void sampleMDSSearchAMImplExportable2(String s)
  {
    // Intentionally empty.
  }

  /**
   * Container's getter for MDSAttributeSearchVO1
   */
  public MDSAttributeSearchVOImpl getMDSAttributeSearchVO1()
  {
    return (MDSAttributeSearchVOImpl)findViewObject("MDSAttributeSearchVO1");
  }


  /**
   * Method to handle attribute search query.
   * Queries the rows with the given attribute name and value, limited to the
   * given component elements, then removes rows whose document path does not
   * match the path names and rows whose ancestor tags do not satisfy the
   * include and exclude tags.
   * @param searchAtt attribute name
   * @param searchVal attribute value
   * @param compElements component element names
   * @param includeTags tags of which an ancestor of the component must be one
   * @param excludeTags tags of which no ancestor of the component may be one
   * @param pathnames path names the document path is matched against
   */
  public void handleAttributeSearchQuery(String searchAtt,
                                         String searchVal,
                                         Vector compElements,
                                         Vector includeTags,
                                         Vector excludeTags,
                                         Vector pathnames)
  {
    MDSAttributeSearchVOImpl mdsAttributeSearchVO = this.getMDSAttributeSearchVO1();
    // Clears cached rows and the previous search's where clause and parameters, so no earlier
    // filter carries into this query.
    mdsAttributeSearchVO.clearCache();
    mdsAttributeSearchVO.setWhereClause(null);
    mdsAttributeSearchVO.setWhereClauseParams(null);

    String whereClause = "";
    String whereClauseComp = "";
    String whereClauseKey = "";

    if (searchAtt != null && !"".equals(searchAtt) && searchVal != null && !"".equals(searchVal))
    {
      // Added only when both name and value are non-empty. Parameters :1 and :2 are bound further
      // down in any case.
      whereClauseKey = " " + " ATT_NAME = :1 and ATT_VALUE = :2";

    }

    // Component element names are inlined into the SQL, so only plain names are accepted.
    Pattern p = Pattern.compile("^[a-zA-Z0-9:]+$");
    if (compElements != null && compElements.size() > 0)
    {
      // For ["a","b"] this builds " AND COMP_ELEMENT IN('a','b')". Each name is placed between
      // quotes in the SQL text, which is why the pattern check comes first.
      String comp = whereClauseComp + " AND COMP_ELEMENT IN('";
      for (int m = 0; m < compElements.size(); m++)
      {
        String e = (String)compElements.get(m);
        // One element that is not letters, digits or colons stops the whole search with an
        // exception before any query runs.
        if (!p.matcher(e).matches())
        {
          throw new OAException("FND", "FND_FORM_SECURITY_CHECK_FAILED", null,
                                OAException.SEVERE, null);
        }
        else
        {
          if (m == (compElements.size() - 1))
          {
            comp = comp + "" + e;
          }
          else
          {
            comp = comp + "" + e + "','";
          }
        }
      }
      whereClauseComp = comp + "')";
    }

    whereClause = whereClauseKey + "" + whereClauseComp;

    mdsAttributeSearchVO.setWhereClause(whereClause);
    mdsAttributeSearchVO.setWhereClauseParam(0, searchAtt);
    mdsAttributeSearchVO.setWhereClauseParam(1, searchVal);

    mdsAttributeSearchVO.executeQuery();
    // Saved here and restored after the loop, which moves through the rows and removes some of
    // them.
    int rangeStart = mdsAttributeSearchVO.getRangeStart();
    int rangeSize = mdsAttributeSearchVO.getRangeSize();

    while (mdsAttributeSearchVO.hasNext())
    {
      MDSAttributeSearchVORowImpl rowBean =
        (MDSAttributeSearchVORowImpl)mdsAttributeSearchVO.next();

      String xmlPath = rowBean.getXmlpath();

      //The path segment at index 3 is matched against the path names.
      String element = xmlPath.split("/")[3];

      boolean delFlag = false;
      if (pathnames != null && pathnames.size() > 0)
      {
        // A row is removed as soon as one non-empty path name differs from the segment. With
        // several names, a row stays only if it equals all of them. Null and empty names are
        // skipped.
        for (int p1 = 0; p1 < pathnames.size(); p1++)
        {
          String pathname = (String)pathnames.get(p1);

          if (pathname != null && !"".equals(pathname))
          {
            if (!element.equals(pathname))
            {
              rowBean.remove();
              delFlag = true;

              break;
            }
          }
        }
      }
      // Rows already removed by the path check do not reach the tag check.
      if (!delFlag)
      {
        // The document is loaded and parsed only when include or exclude tags are given.
        if ((includeTags != null && includeTags.size() > 0)
            || (excludeTags != null && excludeTags.size() > 0))
        {
          String compId = rowBean.getCompId();
          MDSDocumentDisplayCO documentDisplayCO = new MDSDocumentDisplayCO();

          String xmlContent =
            documentDisplayCO.getXMLContentOfDocument(getOADBTransaction().getJdbcConnection(),
                                                      xmlPath);

          DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
          // Do not resolve external entities or DTDs.
          try
          {
            // Each feature is set in its own try, so a parser that rejects one feature still gets
            // the others.
            factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
          }
          catch (ParserConfigurationException e)
          {
            // feature not supported by this parser
          }
          try
          {
            factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          }
          catch (ParserConfigurationException e)
          {
            // feature not supported by this parser
          }
          try
          {
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
          }
          catch (ParserConfigurationException e)
          {
            // feature not supported by this parser
          }
          DocumentBuilder db = null;

          try
          {
            db = factory.newDocumentBuilder();
          }
          catch (ParserConfigurationException e)
          {
            // ignored
          }

          InputSource inStream = new InputSource(new StringReader(xmlContent));

          Document doc = null;

          try
          {
            doc = db.parse(inStream);
            // "*" returns every element in document order. Only the first element whose id equals
            // compId is used, because of the break below.
            NodeList nodeList = doc.getElementsByTagName("*");
            Vector tagNames =
              new Vector(); //This vector will contain the ancestor tag names of the selected component.

            for (int j = 0; j < nodeList.getLength(); j++)
            {
              Node node = nodeList.item(j);

              // The cast requires the parser to return Oracle XMLAttr nodes.
              XMLAttr attr =
                (XMLAttr)node.getAttributes().getNamedItem("id");

              String nodeId = null;

              if (attr != null)
              {
                nodeId = attr.getValue();

                if (nodeId.equals(compId))
                {
                  Node parentNode = node;

                  // Collects ancestor names from the nearest parent outward. It stops after the
                  // first "page" ancestor, or else runs up to the document node.
                  while ((parentNode = parentNode.getParentNode()) != null)
                  {
                    String pNodeName = parentNode.getNodeName();
                    tagNames.add(pNodeName);

                    if (pNodeName.equals("page"))
                    {
                      break;
                    }
                  }
                  break;
                }
              }
            }
            //Check for the provided include tags.

            boolean incFlag = (includeTags == null || includeTags.size() == 0);
            if (tagNames != null && tagNames.size() >= 0)
            {
              // A row is kept only if at least one include tag is among the ancestors. When the
              // include list is empty, only the exclude tags decide whether the row is removed.
              for (int k = 0; includeTags != null && k < includeTags.size(); k++)
              {
                String selTag = (String)includeTags.get(k);

                for (int m = 0; m < tagNames.size(); m++)
                {
                  String actualTag = (String)tagNames.get(m);

                  if (selTag.equals(actualTag))
                  {
                    incFlag = true;
                    break;
                  }
                }
              }

              //Any matching exclude tag drops the row.
              if (excludeTags != null && excludeTags.size() > 0)
              {
                for (int k = 0; k < excludeTags.size(); k++)
                {
                  String selTag = (String)excludeTags.get(k);

                  for (int m = 0; m < tagNames.size(); m++)
                  {
                    String actualTag = (String)tagNames.get(m);

                    if (selTag.equals(actualTag))
                    {
                      // An exclude match overrides any include match.
                      incFlag = false;
                      break;
                    }
                  }
                }
              }


              if (!incFlag)
              {
                rowBean.remove();
              }
            }

          }
          catch (SAXException e)
          {
          }
          catch (IOException e)
          {
          }
        }
      }
    } //while condition ends here


    // Puts back the range that was in effect before the loop.
    mdsAttributeSearchVO.setRangeStart(rangeStart);
    mdsAttributeSearchVO.setRangeSize(rangeSize);

  }
  //method ends - handleAttributeSearchQuery


  /**
   * This is the main method which can be used to run the AM locally.
   * @param args
   */
  public static void main(String[] args)
  {
    // Starts the local tester for this AM with the MDSSearchAMLocal configuration.
    launchTester("oracle.apps.fnd.framework.mds.server", "MDSSearchAMLocal");
  }
}
