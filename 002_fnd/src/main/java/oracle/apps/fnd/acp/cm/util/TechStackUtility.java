/*
 * Builds an XML snapshot of the Java tech stack on a node and writes it out. getTechSnapshot loads
 * several library version classes by name, reads their static fields or calls their static version
 * methods through reflection, then reads JVM and OS system properties. Each value becomes one
 * property element under a single ebs_node_properties root, added through addChildElement. The
 * steps run in a fixed order, and the document is printed only after every step succeeds, so any
 * missing class, field or method aborts the whole snapshot. main supplies a file writer and the
 * release string, and reports any failure with exit status 1.
 */
package oracle.apps.fnd.acp.cm.util;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * This is a utility class to get the tech stack information for a node.
 */
public class TechStackUtility
{
    public static final String RCS_ID="$Header: TechStackUtility.java 120.0 2008/12/26 13:05:46 builder noship $";
    /**
     * Separator placed between a library version and its build label in the JRAD entry.
     */
    static final String _SEP2=" - ";
    /**
     * Joins the parts of a multi-part value, such as OS name, version and architecture.
     */
    static final String _SPACE=" ";

    /**
     * The values from here on become the "name" attribute of each property element.
     */
    static final String OA_FRAMEWORK="OA_FRAMEWORK_VERSION";//1.Import from OA framework
    static final String JRAD="ORACLE_APPLICATIONS_EXTENSION"; //2.JRAD Library
    /**
     * Also used as the name of the static field read from the web bean constants class, so the
     * constant must match that field exactly.
     */
    static final String BC4J="OA_BC4J_VERSION"; //3. Import from OA framework
    static final String BIBEANS="BIBEANS_RUNTIME";//4. DSS Rules
    static final String MDS="MDS_VERSION"; //5. MDS Property
    static final String XML_PARSER="XML_PARSER_VERSION"; //6.Import from XML jar 
    /**
     * Also used as the name of the static field read from the common version class.
     */
    static final String AOL="AOLJ_VERSION"; //7. AOLJ Version

 
    static final String OS="OPERATING_SYSTEM";
    static final String JR="JAVA_RUNTIME";
    static final String JV="JAVA_VERSION";
    static final String JS="JAVA_SPECIFICATION";
    static final String JPF="JAVA_PREFERENCES_FACTORY";
    static final String JVI="JAVA_VENDOR_INFORMATION";
    static final String JVMI="JAVA_VIRTUAL_MACHINE_INFORMATION";
    static final String JBOC="JBO_COMPATIBLE";
    static final String JLIBPATH="JAVA_LIBRARY_PATH";
    static final String JCLSPATH="JAVA_CLASSPATH";


    static final String JDBC_VERSION="JDBC_VERSION";
    static final String DATABASE_INFO="DATABASE_INFO";

    //xml element constants
    static final String WEB_COMPONENT="web";
    /**
     * Every element in the snapshot is tagged with this category and with the "web" component
     * group.
     */
    static final String JAVA_CATEGORY="java";


    /**
     * Convenience overload that adds a property with no category attribute.
     */
    private static void addChildElement(XMLElement parent, String xml, String comp, String key)
    {
        addChildElement(parent, xml, comp, key, null);
    
    }

    /**
     * Adds one <property> element whose text is the value, with comp stored in "name", key in
     * "component" and category in "category"; each attribute is written only when non-null.
     * Example: ("1.2", "MDS_VERSION", "web", "java") gives <property name="MDS_VERSION"
     * component="web" category="java">1.2</property>.
     */
    private static void addChildElement(XMLElement parent, String xml, String comp, String key, String category)
    {
        XMLElement element=new XMLElement("property");
        element.addText(xml);
        if(comp!=null)
            element.setAttribute("name",comp);
        if(key!=null)
            element.setAttribute("component",key);
        if(category!=null)
            element.setAttribute("category", category);
            
        parent.appendChild(element);
    }
   

    /**
     * This method sequentially reads the version info from utility classes
     * and system properties and later creates the xml.
     * It is called from main method.
     * @param stream writer the xml is printed to
     * @param release release of the ebs version
     * @throws Exception if the release is not recognized or version info cannot be read
     */
    public static void getTechSnapshot(Writer stream,String release) throws Exception
    {
        // One buffer per section; each section below builds its own value and resets the buffer
        // afterwards.
        StringBuffer str=new StringBuffer();
        // The prefix is prepended only to the framework version. A null release leaves it empty,
        // while any other release, including an empty string, must start with "12", "R12" or "11".
        String prefix="";
        if(release!=null)
        {
          if(release.startsWith("12"))
            prefix="12.";
          else if(release.startsWith("R12"))
            prefix="12.";
          else if(release.startsWith("11"))
            prefix="11.";
          else
            throw new Exception("TechStackUtility: Could not detect the EBS major version: "+release);
        }
        XMLDocument xmldoc=new XMLDocument();//create the xml document
        XMLElement parent=new XMLElement("ebs_node_properties");
        xmldoc.appendChild(parent);
        //Web Components

        //1.Import from OA framework
        Class clz=Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
        // Reads static fields reflectively, so get(null) works only because they are static.
        // Example: release "R12", phase 2 and major version 6 give "12.2.6".
        str.append(prefix).append(clz.getDeclaredField("OA_PHASE").get(null)).append(".").append(clz.getDeclaredField("OA_MAJOR_VERSION").get(null));
        // The build date is optional; when null or blank, the " (built on ...)" suffix is left
        // out.
        String dateMillis=(String)clz.getDeclaredField("OA_BUILD_DATE").get(null);       
        if (dateMillis != null && dateMillis.trim().length() > 0)
        {
          str.append(" (built on ").append(dateMillis).append(")");
        }

        addChildElement(parent,str.toString(),OA_FRAMEWORK,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;
        clz=null;

        //2.JRAD Library
        clz=Class.forName("oracle.jrad.version.Version");
        str=new StringBuffer();
        // Produces values such as "<full version> - build <number>".
        str.append(clz.getDeclaredField("VER_FULL").get(null));
        str.append(_SEP2).append("build").append(_SPACE).append(clz.getDeclaredField("BUILD_NUM").get(null));
        addChildElement(parent,str.toString(),JRAD,WEB_COMPONENT,JAVA_CATEGORY);
        clz=null;
        str=null;

        //3. Import from OA framework
        clz=Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
        str=new StringBuffer();
        str.append(clz.getDeclaredField(BC4J).get(null));
        addChildElement(parent,str.toString(),BC4J,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;
        clz=null;


        //4. DSS Rules
        clz=Class.forName("oracle.dss.util.VersionInfo");
        str=new StringBuffer();
        // Each of the three getProperty calls looks up a key under the rules package, and that key
        // is itself read from a static field. The results are joined by spaces, and the trailing
        // space is kept in the stored value.
        str.append(clz.getMethod("getProperty",new Class[] {String.class,String.class}).invoke(null,new Object[] {"oracle.dss.rules",clz.getDeclaredField("BUILD_VERSION").get(null)}));
        str.append(_SPACE);
        str.append(clz.getMethod("getProperty",new Class[] {String.class,String.class}).invoke(null,new Object[] {"oracle.dss.rules",clz.getDeclaredField("BUILD_MODE").get(null)}));
        str.append(_SPACE);
        str.append(clz.getMethod("getProperty",new Class[] {String.class,String.class}).invoke(null,new Object[] {"oracle.dss.rules",clz.getDeclaredField("RELEASE_DESCRIPTION").get(null)}));
        str.append(_SPACE);

        addChildElement(parent,str.toString(),BIBEANS,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;
        clz=null;

        //5. MDS Property        
        clz=Class.forName("oracle.adf.mds.version.VersionUtils");
        str=new StringBuffer();
        // Calls a static no-argument method, so both the parameter types and the arguments are
        // passed as null.
        str.append(clz.getMethod("getCurrentVersion",null).invoke(null,null));
        addChildElement(parent,str.toString(),MDS,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;
        clz=null;


        //6.XML PArser Version
        str=new StringBuffer();
        Class xmlParser=Class.forName("oracle.xml.parser.v2.XMLParser");
        // The target object is ignored for a static method, so passing the Class object here has
        // no effect on the result.
        str.append(xmlParser.getDeclaredMethod("getReleaseVersion",null).invoke(xmlParser,null));
        addChildElement(parent,str.toString(),XML_PARSER,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;
        xmlParser=null;

        //7. AOLJ Version
        clz=Class.forName("oracle.apps.fnd.common.VersionInfo");
        str=new StringBuffer();
        str.append(clz.getDeclaredField(AOL).get(null));
        addChildElement(parent,str.toString(),AOL,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;
        clz=null;

       
        str=new StringBuffer();
        // StringBuffer.append(Object) writes "null" for any system property the JVM does not
        // define, so the missing value still appears in the text.
        str.append(System.getProperty("os.name")).append(_SPACE);
        str.append(System.getProperty("os.version")).append(_SPACE);
        str.append(System.getProperty("os.arch"));
        addChildElement(parent,str.toString(),OS,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;

        str=new StringBuffer();
        str.append(System.getProperty("java.version"));
        addChildElement(parent,str.toString(),JV,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;

        str=new StringBuffer();
        str.append(System.getProperty("java.runtime.name"));
        str.append(_SPACE);
        str.append(System.getProperty("java.runtime.version"));
        addChildElement(parent,str.toString(),JR,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;

        str=new StringBuffer();
        str.append(System.getProperty("java.specification.name"));
        str.append(_SPACE);
        str.append(System.getProperty("java.specification.vendor"));
        str.append(_SPACE);
        str.append(System.getProperty("java.specification.version"));
        addChildElement(parent,str.toString(),JS,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;

        str=new StringBuffer();
        str.append(System.getProperty("java.util.prefs.PreferencesFactory"));
        addChildElement(parent,str.toString(),JPF,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;

        str=new StringBuffer();
        str.append(System.getProperty("java.vendor"));
        str.append(_SPACE);
        str.append(System.getProperty("java.vendor.url"));
        str.append(_SPACE);
        str.append(System.getProperty("java.vendor.url.bug"));
        addChildElement(parent,str.toString(),JVI,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;

        str=new StringBuffer();
        str.append(System.getProperty("java.vm.info"));
        str.append(_SPACE);
        str.append(System.getProperty("java.vm.name"));
        str.append(_SPACE);
        str.append(System.getProperty("java.vm.specification.name"));
        str.append(_SPACE);
        str.append(System.getProperty("java.vm.specification.vendor"));
        str.append(_SPACE);
        str.append(System.getProperty("java.vm.specification.version"));
        str.append(_SPACE);
        str.append(System.getProperty("java.vm.vendor"));
        str.append(_SPACE);
        str.append(System.getProperty("java.vm.version"));
        addChildElement(parent,str.toString(),JVMI,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;

        str=new StringBuffer();
        // This property is usually set only by an explicit -D option, so the element often holds
        // "null".
        str.append(System.getProperty("jbo.323.compatible"));
        addChildElement(parent,str.toString(),JBOC,WEB_COMPONENT,JAVA_CATEGORY);
        str=null;

        //finally print the XML and that's it.
        xmldoc.print(stream);
    }

    /**
     * Expects the output file path as the first argument and the release as the second; any extra
     * arguments are ignored.
     */
    public static void main(String args[]) throws Exception
    {
        try
        {
            // Fewer than two arguments prints the usage line and exits with status 1 before any
            // file is touched.
            if(args.length<2)
            {
                System.out.println("Usage: TechStackUtility <Output File with Path> <Release>");
                System.exit(1);

            }
            else
            {
                String fileName=args[0];       
                String release=args[1];
                // FileWriter uses the platform default encoding. The file is created before the
                // snapshot runs, so a failed snapshot still leaves an empty file behind.
                FileWriter writer=new FileWriter(fileName);
                try
                {
                    TechStackUtility.getTechSnapshot(writer,release);
                }
                finally
                {
                    // Closing in finally flushes the written XML and releases the file even when
                    // the snapshot throws.
                    writer.close();
                }
            }
        }
        catch(Exception ex)
        {
            // Captures the full stack trace into a string so it can go to standard output in a
            // single message before exiting with status 1.
            StringWriter str=new StringWriter();
            ex.printStackTrace(new PrintWriter(str));
            System.out.println("[TechStackUtility]: Exception while getting snapshot: "+str.toString());
            System.exit(1);
        }
    }//end main
    
}
