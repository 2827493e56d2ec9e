/*
 * Turns what StatisticsDAO reads from the database into DOM Documents for the request handlers.
 * Each method builds a fresh StatisticsDAO on the given context and runs one query through it.
 * getExecutionStatistics returns the single result's own XML. The other two methods wrap each list
 * item's XML under a new root element, "topFailedTests" or "apps", so an empty list gives a root
 * element with no children.
 */
package oracle.apps.fnd.oam.em.diagnostics.bo;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.oam.em.diagnostics.dao.StatisticsDAO;
import oracle.apps.fnd.oam.em.diagnostics.to.ApplicationInfo;
import oracle.apps.fnd.oam.em.diagnostics.to.TestExecutionStatisticsInfo;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class Statistics
{
    public static final String RCS_ID="$Header: Statistics.java 120.0 2009/10/20 12:51:57 devuser noship $";

    public static Document getExecutionStatistics(AppsContext ctx,String appShortName,int timeFrame)
    throws SQLException,ParserConfigurationException
    {
        StatisticsDAO statisticsDAO=null;
        statisticsDAO=new StatisticsDAO(ctx);
        // appShortName "ALL" counts every application; timeFrame is the number of days back from
        // now.
        return statisticsDAO.getExecutionStatistics(appShortName,timeFrame).toXML();
    }

    public static Document getTopFailedTests(AppsContext ctx,String appShortName,int timeFrame)
    throws SQLException,ParserConfigurationException
    {
        StatisticsDAO statisticsDAO=null;
        statisticsDAO=new StatisticsDAO(ctx);
        ArrayList tests=statisticsDAO.getTopFailedTests(appShortName,timeFrame);
        TestExecutionStatisticsInfo testInfo=null;
        // A new, empty Document owns the combined result; each item's toXML Document is used only
        // as a source to copy from.
        Document doc=DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Node rootNode=doc.createElement("topFailedTests");
        Document tempDoc=null;
        for(int index=0;index<tests.size();index++)
        {
            testInfo=(TestExecutionStatisticsInfo)tests.get(index);
            tempDoc=testInfo.toXML();
            // importNode with deep set to true copies the element and its whole subtree into doc,
            // because a node owned by tempDoc cannot be appended to a node of doc directly.
            rootNode.appendChild(doc.importNode(tempDoc.getDocumentElement(),true));
        }
        // The root is attached only after it is filled, and it is the document's single top-level
        // element.
        doc.appendChild(rootNode);
        return doc;
    }

    public static Document getRegisteredApps(AppsContext ctx)
    throws SQLException,ParserConfigurationException
    {
        StatisticsDAO statisticsDAO=null;
        statisticsDAO=new StatisticsDAO(ctx);
        ArrayList apps=statisticsDAO.getRegisteredApplications();
        ApplicationInfo appInfo=null;
        Document doc=DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Node rootNode=doc.createElement("apps");
        Document tempDoc=null;
        for(int index=0;index<apps.size();index++)
        {
            appInfo=(ApplicationInfo)apps.get(index);
            tempDoc=appInfo.toXML();
            rootNode.appendChild(doc.importNode(tempDoc.getDocumentElement(),true));
        }
        doc.appendChild(rootNode);
        return doc;
    }
}
