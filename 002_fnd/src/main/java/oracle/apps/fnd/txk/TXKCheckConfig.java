/*
 * Command-line tool that reports the version of one library or component per run. main takes the
 * first argument as an option and finds the public method whose ParamAnnotation carries that
 * option and whose parameter count equals the number of remaining arguments. It then invokes that
 * method reflectively, passing those argument strings. Each annotated method writes its result to
 * the output file named by its last argument. Any failure ends the process with status 1, from
 * either the method's own handler or main's handler. A missing or unknown option prints a usage
 * list built from the same annotations.
 */
package oracle.apps.fnd.txk;

import HTTPClient.HttpClientConfiguration;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.Method;
import java.sql.DriverManager;
import java.util.Iterator;
import java.util.Map;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import oracle.adf.mds.version.VersionUtils;
import oracle.apps.ad.context.AppsContext;
import oracle.apps.ad.util.ACUtil;
import oracle.cabo.ui.RootRenderingContext;
import oracle.cabo.ui.laf.base.xhtml.jsLibs.LibraryScriptlet;
import oracle.dss.util.VersionInfo;
import oracle.ias.cache.Cache;
import oracle.jbo.Version;
import oracle.jdbc.OracleConnection;
import oracle.jdbc.OracleDatabaseMetaData;
import oracle.xml.parser.v2.XMLParser;

public class TXKCheckConfig
{
    public static final String RCS_ID="$Header: TXKCheckConfig.java 120.5 2008/01/29 11:00:59 devuser1 noship $";
	/**
	 * Stream used for every message in this class; it stays null if the static block cannot read
	 * System.out.
	 */
	public static PrintStream out = null;

	static
	{
		try
		{
			// Reads System.out through reflection; both caught exceptions are ignored, which
			// leaves out null.
			out = (PrintStream)System.class.getField("out").get(null);
		}
		catch(NoSuchFieldException ex)
		{

		}
		catch(IllegalAccessException ex)
		{

		}
	}

    public static void main(String args[])
    {
			TXKCheckConfig ccobj = new TXKCheckConfig();

			try
			{
				// With no option at all, the usage list is printed; printUsageAndExit never
				// returns because it always ends with System.exit.
				if(args.length == 0)
					printUsageAndExit(ccobj);

				Method method = null;
				Object[] methodArgs = null;

				// Everything after the option becomes the argument array. With a single argument,
				// methodArgs stays null, so only a method taking no parameters can match.
				if(args.length > 1)
				{
					methodArgs = new Object[args.length-1];
					System.arraycopy(args,1,methodArgs,0,args.length-1);
				}


				// Matching uses the option name and argument count only, which works because every
				// annotated method takes only String parameters; for example "-ohwVersion a.jar
				// Key out.txt" passes three strings and selects printOHWVersion.
				if((method = ccobj.getMethod(args[0],methodArgs)) == null)
					printUsageAndExit(ccobj);

				// An exception thrown inside the target method arrives at the handler below
				// wrapped in InvocationTargetException.
				method.invoke(ccobj, methodArgs);
			}
			catch(Exception ex)
			{
				out.printf("EXCEPTION occured in TXKCheckConfig.main() : %s ",ex.getMessage());
				System.exit(1);
			}
	}

	private Method getMethod(String cmdOption, Object[] methodArgs)
	{

		// getMethods returns only public methods, so an annotated method must stay public to be
		// found.
		Method[] methods = getClass().getMethods();

		for(Method method : methods)
		{
			if(method.getAnnotation(ParamAnnotation.class) != null)
			{
				// The option is compared ignoring case, so -JDBCVERSION selects the same method as
				// -jdbcVersion.
				if(method.getAnnotation(ParamAnnotation.class).cmdOption().equalsIgnoreCase(cmdOption))
				{
					// A method with no parameters matches only when no arguments were given;
					// otherwise the counts must be equal.
					if((method.getParameterTypes().length == 0 && methodArgs == null) ||
					   ((methodArgs != null) && (method.getParameterTypes().length == methodArgs.length)))
					{
						return method;
					}
				}
			}
		}

		return null;
	}

	private static void printUsageAndExit(TXKCheckConfig ccobj)
	{
		try
		{
			int index = 1;

			out.println("Usage:");
			out.println("\tjava oracle.apps.fnd.txk.TXKCheckConfig <options>\n");
			out.println("\tOptions:");
			out.print("\t--------");

			// getMethods does not guarantee source order, so the numbering of the listed options
			// may not follow the declarations.
			Method[] methods = ccobj.getClass().getMethods();

			for(Method method : methods)
			{
				if(method.getAnnotation(ParamAnnotation.class) != null)
				{
					out.printf("\n\t%d. %s", index++, method.getAnnotation(ParamAnnotation.class).cmdOption());

					// paramNames is split on commas and each piece is trimmed, so "<ctxfile>,
					// <user>, <outFile>" prints as three space-separated names; the default empty
					// string prints as one empty name.
					String[] paramNames = method.getAnnotation(ParamAnnotation.class).paramNames().split(",");
					for(int i=0; i < paramNames.length; i++)
					{
						out.printf(" %s", paramNames[i].trim());
					}
				}
			}
			out.println("\n");
		}
		catch(Exception ex)
		{
			out.printf("EXCEPTION occured in TXKCheckConfig.printUsageAndExit() : %s ",ex.getMessage());
		}

		// Exits with status 1 even when the usage text printed without error.
		System.exit(1);
	}

    @ParamAnnotation(cmdOption="-jdbcVersion", paramNames="<ctxfile>, <user>, <outFile>")
	public void printJDBCVersion(String contextFile,String user,String outFile)
							throws IOException
	{
        String version = "NotAvailable";
        FileWriter fw = null;
        try
        {
			ACUtil.setHidePromptFlag("hide");
			// The password is read from standard input, after the hide flag is set, rather than
			// taken as a command-line argument.
			String password = ACUtil.readFromStdIn("");

            String jdbcDriver = "oracle.jdbc.OracleDriver";
            AppsContext ctx = new AppsContext(contextFile);
            // The output file is created only after the context file has loaded, so a failure
            // there leaves no output file.
            fw = new FileWriter(outFile);
            // The JDBC URL is the value of s_apps_jdbc_connect_descriptor in the context file.
            String dbConnStr = ctx.getReplValIgnoreCase("s_apps_jdbc_connect_descriptor");
            // Loading the driver class registers it with DriverManager before the connection is
            // requested.
            Class.forName(jdbcDriver);
            OracleConnection ojdbcConn = (OracleConnection)DriverManager.getConnection(dbConnStr, user, password);
            // The version comes from the connection's metadata, so a successful login is needed
            // just to read it.
            OracleDatabaseMetaData metaData = new OracleDatabaseMetaData(ojdbcConn);
            version = metaData.getDriverVersion();
            fw.write("JDBC Version "+version+"\n" );

        }
        catch(Exception ex)
        {
			out.printf("ERROR : Unable to fetch JDBC Driver Version \nEXCEPTION IN \"TXKCheckConfig.printJDBCVersion()\" : %s \n\n",ex.getMessage());
			// System.exit stops the JVM without running the finally block below.
			System.exit(1);
        }
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
	}

    @ParamAnnotation(cmdOption="-xmlVersion", paramNames=" <outFile>")
	public void printXMLParserVersion(String outFile)
							throws IOException
	{
        FileWriter fw = null;
        try
        {
            String version = "NotAvailable";

            fw=new FileWriter(outFile);

            // Unlike the other options, this one writes the version with no label in front.
            version = XMLParser.getReleaseVersion();
            fw.write(version);
        }
        catch(Exception ex)
        {
			out.printf("ERROR : Unable to fetch XML Parser Version \nEXCEPTION IN \"TXKCheckConfig.printXMLParserVersion()\" : %s \n\n",ex.getMessage());
			System.exit(1);
        }
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
	}

    @ParamAnnotation(cmdOption="-biBeansVersion", paramNames="<outFile>")
    public void printBiBeansVersion(String outFile)
								throws IOException
	{
        FileWriter fw = null;
        try
        {
            String productId="oracle.dss.rules";
            String componentId="ComponentBuildVersion";

            fw=new FileWriter(outFile);
            String version = VersionInfo.getProperty(productId, componentId);
            fw.write("BiBeans Version "+version);
        }
        catch(Exception ex)
        {
			out.printf("ERROR : Unable to fetch BiBeans Version \nEXCEPTION IN \"TXKCheckConfig.printBiBeansVersion()\" : %s \n\n",ex.getMessage());
			System.exit(1);
        }
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
	}

    @ParamAnnotation(cmdOption="-bc4jVersion", paramNames="<outFile>")
	public void printBc4jVersion(String outFile)
							throws IOException
	{
        FileWriter fw = null;

        try
        {
            fw=new FileWriter(outFile);
            String version = Version.getAsString();
            fw.write("BC4J Version "+version);
        }
        catch(Exception ex)
        {
			out.printf("ERROR : Unable to fetch BC4J Version \nEXCEPTION IN \"TXKCheckConfig.printBc4jVersion()\" : %s \n\n",ex.getMessage());
			System.exit(1);
        }
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
	}

    @ParamAnnotation(cmdOption="-jradVersion", paramNames="<outFile>")
	public void printJradVersion(String outFile)
							throws IOException
	{
		FileWriter fw = null;

        try
        {
            fw=new FileWriter(outFile);
            // the JRAD version is a fixed value
            fw.write("JRAD LIBRARIES "+" "+"10.1.3");
        }
        catch(Exception ex)
        {
			out.printf("ERROR : Unable to fetch JRAD LIBRARIES Version \nEXCEPTION IN \"TXKCheckConfig.printJradVersion()\" : %s \n\n",ex.getMessage());
			System.exit(1);
        }
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
	}

    @ParamAnnotation(cmdOption="-mdsVersion", paramNames="<outFile>")
	public void printMdsVersion(String outFile)
							throws IOException
	{
        FileWriter fw = null;
		try
        {
            String strMdsVersion = "NotAvailable" ;

            fw=new FileWriter(outFile);
            strMdsVersion = VersionUtils.getCurrentVersion();
            fw.write("MDS Version "+strMdsVersion);
        }
        catch(Exception ex)
        {
			out.printf("ERROR : Unable to fetch MDS Version \nEXCEPTION IN \"TXKCheckConfig.printMdsVersion()\" : %s \n\n",ex.getMessage());
			System.exit(1);
        }
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
	}

    @ParamAnnotation(cmdOption="-aoljVersion", paramNames="<outFile>")
	public void printAoljVersion(String outFile)
							throws IOException
	{
        // Print the AOL version info
		FileWriter fw = null;
		try
        {
            String strAoljVersion = "" ;

            fw=new FileWriter(outFile);
            strAoljVersion =  oracle.apps.fnd.common.VersionInfo.AOLJ_VERSION;
            fw.write("AOL Version"+strAoljVersion);
        }
        catch(Exception ex)
        {
			out.printf("ERROR : Unable to fetch AOL Version \nEXCEPTION IN \"TXKCheckConfig.printAoljVersion()\" : %s \n\n",ex.getMessage());
			System.exit(1);
        }
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
	}

	@ParamAnnotation(cmdOption="-HTTPClient", paramNames="<outFile>")
	public void printHttpClientVersion(String outFile)
	throws IOException
	{
		FileWriter fw = null;
		try
		{

			fw = new FileWriter(outFile);
			fw.write(HttpClientConfiguration.getVersion());
		}
		catch(Exception ex)
		{
			out.printf("ERROR : Unable to fetch HTTP Client Version \nEXCEPTION IN \"TXKCheckConfig.printHttpClientVersion()\" : %s \n\n",ex.getMessage());
			System.exit(1);
		}
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
	}

    @ParamAnnotation(cmdOption="-JavaCacheVersion", paramNames="<outFile>")
	public void printJavaCacheVersion(String outFile)
							throws IOException
	{
		// Print the javaCache version info
		FileWriter fw = null;
        try
        {
            String strJavaCacheVersion = "Not Available";

            fw=new FileWriter(outFile);
            strJavaCacheVersion = Cache.getVersion();
            fw.write("Java Object Cache : "+strJavaCacheVersion);
        } // try
        catch(Exception ex)
        {
			out.printf("ERROR : Unable to fetch Java Object Cache Version \nEXCEPTION IN \"TXKCheckConfig.printJavaCacheVersion()\" : %s \n\n",ex.getMessage());
			System.exit(1);
        }
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
    }

    @ParamAnnotation(cmdOption="-UIXVersion", paramNames="<outFile>")
	public void printUixVersion(String outFile)
							throws IOException
	{

        // The rendering context is built outside the try, so a failure here goes to main's handler
        // instead of the message below.
        RootRenderingContext rctx = new RootRenderingContext();
        String buildLibVer = "";
        FileWriter fw = null;
		try
        {
            fw=new FileWriter(outFile);
            buildLibVer = LibraryScriptlet.getLibraryNameWithVersion(rctx,"");
            fw.write("Oracle UIX Version  "+buildLibVer);
        }
        catch(Exception ex)
        {
			out.printf("ERROR : Unable to fetch Oracle UIX Version \nEXCEPTION IN \"TXKCheckConfig.printUixVersion()\" : %s \n\n",ex.getMessage());
			System.exit(1);
        }
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
	}

    @ParamAnnotation(cmdOption="-ohwVersion", paramNames="<absolute path of ohw.jar>, <manifest key>, <outFile>")
    public void printOHWVersion(String ohwJarFile,String key,String outFile)
							throws IOException
	{
		int found = 0;
        FileWriter fw = null;
        try
        {
            fw=new FileWriter(outFile);
            JarFile jarFile = new JarFile(ohwJarFile);
            Manifest manifest = jarFile.getManifest();
            // getEntries holds only the named per-entry sections of the manifest, so a key that
            // appears only in the main attributes is never found.
            Map entries = manifest.getEntries();
            for (Iterator entriesIt = entries.entrySet().iterator(); entriesIt.hasNext();)
            {
			Map.Entry entry2 = (Map.Entry) entriesIt.next();
			Attributes attrs = (Attributes)entry2.getValue();
                    // Each attribute whose name equals key exactly, case included, is written;
                    // matches in several sections are appended with no separator.
                    for (Iterator attrsIt = attrs.entrySet().iterator(); attrsIt.hasNext();)
                    {
				Map.Entry attrsEntry = (Map.Entry)attrsIt.next();
				if(attrsEntry.getKey().toString().equals(key))
				{
                             found = 1;
					fw.write((String)attrsEntry.getValue());
                        }
                    }
			}
                    // If no section matched, an error is printed and the process exits with 1,
                    // leaving the output file created but empty.
                    if(found == 0)
                    {
				out.printf("ERROR : Unable to fetch OHW Version \nEXCEPTION IN \"TXKCheckConfig.printOHWVersion()\" : 'Implementation-Version' attribute not found in the jar file: %s  \n\n",ohwJarFile);
				System.exit(1);
                    }
            }
        catch(IOException ex)
        {
			out.printf("ERROR : Unable to fetch OHW Version \nEXCEPTION IN \"TXKCheckConfig.printOHWVersion()\" : %s  \n\n",ex.getMessage());
			System.exit(1);
        }
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
	}

    @ParamAnnotation(cmdOption="-OAFrameworkVersion", paramNames="<outFile>")
	public void printOAFrameworkVersion(String outFile)
								throws IOException
	{
        StringBuffer    sBuf = new StringBuffer(132);
        FileWriter fw = null;
        try
        {
            fw=new FileWriter(outFile);

            // The framework class is loaded by name, so if it is absent the failure is reported at
            // run time through the handler below.
            Class cl = Class.forName("oracle.apps.fnd.framework.webui.OAWebBeanConstants");
            // Builds 12.<OA_PHASE>.<OA_MAJOR_VERSION>; for example, phase 1 and major 3 give
            // 12.1.3.
            sBuf
    .append("12.")
    .append((cl.getDeclaredField("OA_PHASE")).get(null))
    .append(".")
    .append((cl.getDeclaredField("OA_MAJOR_VERSION")).get(null));

            String strDate = (String)(cl.getDeclaredField("OA_BUILD_DATE")).get(null);

            // The build date is appended only when it is not blank, giving for example "12.1.3
            // (built on <date>)".
            if (strDate != null && strDate.trim().length() > 0)
              sBuf.append(" (built on ").append(strDate).append(")");

            if(sBuf!=null)
                fw.write("The OA Framework version is "+sBuf);
        }
        catch(Exception ex)
        {
			out.printf("ERROR : Unable to fetch OA Framework Version \nEXCEPTION IN \"TXKCheckConfig.printOAFrameworkVersion()\" : %s  \n\n",ex.getMessage());
			System.exit(1);
        }
		finally
		{
			try
			{
				if(fw != null)
					fw.close();
			}
			catch(Exception ig)
			{
			}
		}
	}

	/**
	 * Runtime retention is required, because without it getAnnotation finds nothing and no option
	 * could be matched or listed.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface ParamAnnotation
	{
		/**
		 * Text compared, ignoring case, with the first command-line argument.
		 */
		public String cmdOption();
		/**
		 * Comma-separated names shown only in the usage text; their count is never checked against
		 * the method's parameters.
		 */
		public String paramNames() default "";
	}
}
