package oracle.apps.fnd.security.resource;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.apps.fnd.common.VersionInfo;

/**
 * 
 * Parser utility to parse the allowed_jsps conf files.
 * Can also parse the output of WebUsage report.
 * 
 *
 */
public class WebResourceFileParser {
	public static final String RCS_ID = "$Header: WebResourceFileParser.java 120.0.12020000.2 2017/06/15 10:49:32 jdoe noship $";
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.resource");

	// Regex used when parsing the Web Usage report.
	public static final String WEB_USAGE_LINE_REGEX = "([0-9]{4}-[0-9]{2}-[0-9]{2}_[0-9]{2}:[0-9]{2})\\s"
			+ "+([0-9]{4}-[0-9]{2}-[0-9]{2}_[0-9]{2}:[0-9]{2})\\s"
			+ "+([0-9]+)\\s" + "+(.+)";
	
	// Default Fallback Names.
	public static final String DEFAULT_FALLBACK_APPSHORTNAME = "CUSTOM";
	public static final String DEFAULT_FALLBACK_PRODSHORTNAME = "CUSTOM";
	
	// File prefix used in allowed_jsps conf filenames.
	private static final String DEFAULT_CONF_FILE_PREFIX = "allowed_jsps";
	
	/**
	 * Prefix for a using app derived from a conf name with one token after allowed_jsps_, e.g.
	 * allowed_jsps_atap.conf gives GLOBAL_atap.
	 */
	private static final String UNSPECIFIED_APP_PREFIX = "GLOBAL_";
	
	private File mConfFile;
	
	// Directory of the top level conf file; nested includes are resolved against it.
	private String startDirPath;

	// Main output : a list of parsed WebResources from input file.
	private ArrayList<WebResource> parsedResourceList;            // For conf parsing.
	/**
	 * Created anew on each WEBUSAGE parse, unlike parsedResourceList.
	 */
	private ArrayList<WebResource> parsedResourceWebActivityList; // for WebUsage usage parsing.

	/**
	 * Holds bare file names, not paths. A name is added only after the file and all its includes
	 * have been read, so the directory loop skips any file already pulled in through an include.
	 */
	private ArrayList<String> visitedFileList;
	
	// Log file writer.
	private FileWriter mLogFileWriter = null;
	
	// debug stream.
	private PrintStream System_out = System.out;
	
	// LINE_SEPERATOR.
	private static final String LINE_SEPERATOR = System.getProperty("line.separator");

	// File type to be parsed. Can be either CONF or WEBUSAGE.
	private String fileType = "CONF";
	
	// Whether nested include directives are followed.
	private boolean doParseRecursive = true;
	
	// custom mode. All web resources seeded in CUSTOM schema.
	private boolean isCustomMode = false;
	
	// Debug
	private boolean debug = false;
	
	/**
	 * Creates a new parser with the file to be parsed.
	 * 
	 * @param mConfFile
	 * @param fileType : CONF | WEBUSAGE
	 */
	public WebResourceFileParser(File mConfFile, String fileType) {
		// Only null is rejected here; a missing path shows up later, during parse.
		if(mConfFile == null )
			throw new RuntimeException("Attempting to parse null conf file!");
		this.mConfFile = mConfFile;
		this.fileType = fileType;
		init();
	}

	public void setLogFileWriter(FileWriter mLogFileWriter) {
		this.mLogFileWriter = mLogFileWriter;
	}
	
	/**
	 * A failed write is dropped, so logging never aborts a parse. The writer is neither flushed
	 * nor closed here.
	 */
	private void log(String line, boolean sysout) {
		if(sysout)
			System_out.println(line);
		if(mLogFileWriter != null) {
			try {
				mLogFileWriter.write(line + LINE_SEPERATOR);
			} catch (IOException e) {}
		}
	}
	private void log(String line) {
		log(line, true);
	}
	
	private void logd(String line) {
		if(debug)
			log(line);
	}

	public void setCustomMode(boolean isCustomMode) {
		this.isCustomMode = isCustomMode;
	}
	public void setParseRecursive(boolean doParseRecursive) {
		this.doParseRecursive = doParseRecursive;
	}
	public void setDebug(boolean debug) {
		this.debug = debug;
	}
	
	private void init() {
		// The lists are created only here, so a second call to parse() appends to the same list
		// and, for a directory, skips every file already visited.
		parsedResourceList = new ArrayList<WebResource>();
		visitedFileList = new ArrayList<String>();
	}

	/**
	 * Main parse method.
	 * 
	 * @return ArrayList<WebResource> : a list of parsed WebResources.
	 */
	public ArrayList<WebResource> parse() {
		log("Parsing the input file for web resources... \n");
		// The owner maps are loaded before either parser runs, since both look up owners in them.
		WLDataMigrationHelper.initFileOwnerMap();
		
		// Any fileType other than CONF or WEBUSAGE returns null, the same value the parsers return
		// on error.
		if(fileType.equals("CONF"))
			return parseConfFile();
		else if(fileType.equals("WEBUSAGE"))
			return parseWebUsageFile();
		else
			return null;
	}
	
	/**
	 * 
	 * Parses the input Web Usage Report and creates a WebResource object from each line.
	 * 
	 * @return ArrayList<WebResource> : parsed web resource list.
	 */
	private ArrayList<WebResource> parseWebUsageFile() {
		WebResource mWebResource = null;
		parsedResourceWebActivityList = new ArrayList<WebResource>();
		BufferedReader fileReader = null;
		try {
			// A path that is not a regular file yields an empty list, not null.
			if(mConfFile.isFile()) {
				fileReader = new BufferedReader(new FileReader(mConfFile));
				String line = null;
				Matcher m = null;
				String lastAccesedDate = null;
				String firstAccesedDate = null;
				String countStr = null;
				String fileName = null;
				while( (line =  fileReader.readLine()) != null) {
					line = line.trim();
					if(!isComment(line)) {
						// Lines that do not match are dropped without a log entry, unlike
						// comments, which are logged.
						m = Pattern.compile(WEB_USAGE_LINE_REGEX).matcher(line);
						if(m.matches()) {
							// Group 1 is the first access and group 2 the last. A line reads first
							// stamp, last stamp, count, then the path, which may contain spaces;
							// each stamp must have the exact shape digits-digits-digits_hh:mm.
							firstAccesedDate	= m.group(1);
							lastAccesedDate 	= m.group(2);
							countStr			= m.group(3);
							fileName			= m.group(4);
							firstAccesedDate = WLDataMigrationHelper.convertFiletoDBDate(firstAccesedDate.trim());
							lastAccesedDate = WLDataMigrationHelper.convertFiletoDBDate(lastAccesedDate.trim());
							
							// Owner lookups use only the base name, e.g. "a/b/x.jsp" looks up
							// "x.jsp".
							File f = new File(fileName);
							// The type is inferred from the path itself, as for conf lines;
							// SERVLET names lose a trailing wildcard.
							mWebResource = createWebResourceObjFromLine(fileName);
							
							mWebResource.setIsUsed("Y");
							
							String owningAppShortName	= null;
							if(isCustomMode) { // Custom mode, CUSTOM schema.
								owningAppShortName	= DEFAULT_FALLBACK_APPSHORTNAME;
							} else {
								String resourceType = mWebResource.getResourceType();
								if(WebResource.TYPE_SERVLET.equals(resourceType) || WebResource.TYPE_SERVLET_URL.equals(resourceType))
									owningAppShortName = WLDataMigrationHelper.seedServletOwnerMap.get(f.getName());
								else
									owningAppShortName	= WLDataMigrationHelper.getFileOwner(f.getName());
							}
							// An owner not found in the seed maps falls back to CUSTOM; the using
							// app of report entries is always CUSTOM.
							if(owningAppShortName == null)
								owningAppShortName	= DEFAULT_FALLBACK_APPSHORTNAME; 
							
							// Set app owner and used info.
							mWebResource.setOwningAppShortName(owningAppShortName);
							// The report has no user column, so both accessed-by values below are
							// -1. A count beyond int range makes Integer.parseInt throw
							// NumberFormatException, which none of the catch blocks here handles.
							mWebResource.setUsingAppShortName(DEFAULT_FALLBACK_APPSHORTNAME);
							
							// Add Web Activity info : Last accessed, First accessed, Count, Accepted status.
							mWebResource.setWebActivity(-1, lastAccesedDate, -1, firstAccesedDate, Integer.parseInt(countStr), "Y");

							logd("Parsed resource: " + mWebResource + " | " + mWebResource.getWebActivity() + "\n");
							
							parsedResourceWebActivityList.add(mWebResource);
						}
					} else {
						log("Skipping commented line: " + line);
					}
				}
			}
		} catch (FileNotFoundException e) {
			// Any read or date-conversion failure discards everything parsed so far and returns
			// null.
			log("[EXCEPTION] " + e.getMessage());
			logd(WLDataMigrationHelper.getStringStacktrace(e));
			return null;
		} catch (IOException e) {
			log("[EXCEPTION] " + e.getMessage());
			logd(WLDataMigrationHelper.getStringStacktrace(e));
			return null;
		} catch (ParseException e) {
			log("[EXCEPTION] " + e.getMessage());
			logd(WLDataMigrationHelper.getStringStacktrace(e));
			return null;
		} finally {
			if(fileReader != null) {
				try {
					fileReader.close();
				} catch (IOException e) {
				}
			}
		}
		log("Finished parsing. \n");
		return parsedResourceWebActivityList;
	}

	/**
	 * Top Level Conf file parse method.
	 * Parses the input conf file, or each conf file in the input directory,
	 * appending each parsed WebResource into the main parsedResourceList.
	 * 
	 * @return the parsed resources, or null on error.
	 */
	private ArrayList<WebResource> parseConfFile() {
			try {
				// Single conf file. 
				// Check if file. OR Pointing to a dir of conf files. 
				if(mConfFile.isFile()) {
						
						
					// a file of resources.
					// Mark top level start location.
					startDirPath = mConfFile.getAbsoluteFile().getParentFile().getAbsolutePath();
					
					// Debug
					log("Processing file... ["+ mConfFile.getName() + "]");
				
						// In single-file mode, includes are resolved against this file's
						// directory.
						buildResourceList(mConfFile);
				
				} else { 
					// specifying first level dir containing conf files.
					// Loop over each file in the dir and call method to build list.
					File fileNow = null;
					// Mark top level start location.
					startDirPath = mConfFile.getAbsolutePath();
					// listFiles returns null when the path is not a readable directory; the loop
					// then throws, and the method returns null.
					for(File fileInArg : mConfFile.listFiles()) {
						
						if(fileInArg.isFile()) {
						
							// Only regular files directly inside the directory are read;
							// subdirectories are not entered.
							fileNow = fileInArg;
						
							// visited check.
							if(!visitedFileList.contains(fileNow.getName())) {
							
								// should we process this file?
								// not if it is on the IGNORE List.
								
								if("#IGNORE#".equals(WLDataMigrationHelper.seedConfOwnerMap.get(fileNow.getName()))) {
									// The same #IGNORE# marker is checked again in
									// buildResourceList, which also covers included files.
									log("Skipping file: " + fileNow.getName() + " [File on Ignore List]");
									continue;
								}

								// is fresh,  so, process.
								
								// Debug
								log("Processing file... ["+ fileNow.getName() + "]");
								
								if(fileNow.exists())
									buildResourceList(fileNow);
								else
									log("Skipped.. " + fileNow.getName() + " [Does not exist]");
							} else 
								log("Skipping file: " + fileNow.getName() + " [Already Processed]");
					
						}
					}
				}
			
			} catch(Exception e) {
				// Any exception, including one from a nested include, discards the partial list
				// and returns null.
				log("[EXCEPTION] " + e.getMessage());
				logd(WLDataMigrationHelper.getStringStacktrace(e));
				
				return null;
			}
		log("Finished parsing. \n");
		return parsedResourceList;	
	}
	
	/**
	 * Conf file parsing method. This method builds the resource list of parsed artifacts.
	 * It is called recursively when the parser encounters nested conf files.
	 * 
	 * @param confFile
	 * @throws IOException
	 */
	private void buildResourceList(File confFile) throws IOException {
		WebResource mWebResource = null;

		// Skip if necessary.
		String conEntry = WLDataMigrationHelper.getConfFileOwner(confFile.getName());
		// Checked before the file is opened, so an ignored file is neither read nor marked
		// visited.
		if("#IGNORE#".equals(conEntry)) {
			log("Skipping file: " + confFile.getName() + " [File on Ignore List]");
			return;
		}
		
		// Read the file line by line.
		BufferedReader reader = new BufferedReader(new FileReader(confFile));
		String line = null;
		while( (line =  reader.readLine()) != null) {

			line = line.trim();
			if(line.isEmpty()) {
				continue; // skip the blank line.
			}

			line = line.trim();
			if(isComment(line)) {
				logd("Skipping comment [" + line + "]");
				continue;
			}
			// Both the include prefix and the .conf suffix are needed; other include lines fall
			// through and are typed as resources.
			if(isConfFile(line)) { // Nested allowed_resource conf file 
				// ignore if not recursive.
				if(!doParseRecursive)
					continue;
				
				// Nested conf file call, resolved relative to the start directory.
				line = trimDirectives(line);
				log("Processing file.. ["+ line + "]");
				File nestedConf = new File(startDirPath + File.separator + line);
				if(nestedConf.exists()) {
					// The included file is read completely before the rest of this file, so its
					// resources come first in the list.
					buildResourceList(nestedConf);
				} else
					log("Skipped.. " + nestedConf.getName() + " [Does not exist]");
			} else {
				// A file resource. 
				// Construction url by considering cases of wild card
				// document/{appshortname}/jsp/Albnkmas.jsp
				// citar/approve?queryParam*
				// /document/cn/jsp/*.jsp
				String typeEntry = getResourceType(line);
				// Profile lines produce no resource; they appear only in the debug log.
				if(typeEntry.equals(WebResource.TYPE_PROFILE)) {
					logd("Skipping profile declaration for now... [" + line + "]");
					continue;
				}
				else if(typeEntry.equals(WebResource.TYPE_SERVLET) || typeEntry.equals(WebResource.TYPE_SERVLET_URL)) {
					logd("Processing SERVLET resource... [" + line + "]");
					mWebResource = new WebResource();
					line = trimDirectives(line);
					line = trimServletPatterns(line);
					String usingAppShortName = (isCustomMode ? DEFAULT_FALLBACK_APPSHORTNAME :
						getAppShortName(confFile)); // may be null 
					String resourceOwner =  (isCustomMode ? DEFAULT_FALLBACK_APPSHORTNAME :
						WLDataMigrationHelper.getServletOwner(line)); // may be null
					// Without a seeded servlet owner, the name comes from the conf file name, e.g.
					// allowed_jsps_atap.conf gives GLOBAL_atap; names not starting with
					// allowed_jsps give CUSTOM.
					if(resourceOwner == null)
						resourceOwner = calculateAppShortNameFromFile(confFile.getName(), DEFAULT_FALLBACK_APPSHORTNAME);
					// createWebResourceList expands its third argument when that has the
					// {FAMILY,...} or [APP,...] form.
					parsedResourceList.addAll(createWebResourceList(line, typeEntry, usingAppShortName, resourceOwner));
				} else if(typeEntry.equals(WebResource.TYPE_JSP)) {
					logd("Processing JSP resource... [" + line + "]");
					File resourceFile = new File(line);
					String resourcePattern = line;
					String resourceOwner = (isCustomMode ? DEFAULT_FALLBACK_APPSHORTNAME :
						WLDataMigrationHelper.getFileOwner(resourceFile.getName()));
					String usingAppShortName = 	(isCustomMode ? DEFAULT_FALLBACK_APPSHORTNAME :
							getAppShortName(confFile)); 
					parsedResourceList.addAll(createWebResourceList(resourcePattern, typeEntry, usingAppShortName, resourceOwner));
				}else if(typeEntry.equals(WebResource.TYPE_URL)) {
					logd("Processing URL resource... [" + line + "]");
					File resourceFile = new File(line);
					String resourcePattern = line;
					String resourceOwner = (isCustomMode ? DEFAULT_FALLBACK_APPSHORTNAME :
						WLDataMigrationHelper.getFileOwner(resourceFile.getName()));
					String usingAppShortName = 	(isCustomMode ? DEFAULT_FALLBACK_APPSHORTNAME :
							getAppShortName(confFile)); 
					parsedResourceList.addAll(createWebResourceList(resourcePattern, typeEntry, usingAppShortName, resourceOwner));
				} else if(typeEntry.equals(WebResource.TYPE_EXTENSION)) {
					mWebResource = new WebResource();
					
					line = trimDirectives(line);
					String resourcePattern = line.trim();
					mWebResource.setResourceName(resourcePattern); 
					
					mWebResource.setResourceType(WebResource.TYPE_EXTENSION);
					mWebResource.setIsUsed("Y");
					// Extensions are never expanded per family or app; outside custom mode they
					// are always owned by GLOBAL.
					String resourceOwner = (isCustomMode ? DEFAULT_FALLBACK_APPSHORTNAME :
								"GLOBAL");
					mWebResource.setOwningAppShortName(resourceOwner);
					String usingAppShortName = 	(isCustomMode ? DEFAULT_FALLBACK_APPSHORTNAME :
							getAppShortName(confFile)); 
					mWebResource.setUsingAppShortName(usingAppShortName);
					logd("Parsed Resource: " + mWebResource.toString() + "\n");
					parsedResourceList.add(mWebResource);
				}
			}
		}
		visitedFileList.add(confFile.getName());

		// Release the file handle.
		if(reader != null)
			reader.close();

	}
	
	// if fileName0 not seeded, then, CUSTOM.
	private String getAppShortName(File fileName0) {
		// A conf file name absent from the seed map counts as custom and maps to CUSTOM.
		boolean customConf = !WLDataMigrationHelper.seedConfOwnerMap.containsKey(fileName0.getName());
		return (customConf ? DEFAULT_FALLBACK_APPSHORTNAME : WLDataMigrationHelper.seedConfOwnerMap.get(fileName0.getName()));
	}

	/**
	 * Get rid of the directives such as include, profile, servlet, extension from the resource,
	 * leaving only the path.
	 *  
	 * @param line : resource line from conf file.
	 * @return trimmed : after removing directives.
	 */
	private String trimDirectives(String line) {
		// Only the first matching prefix is removed, and the match ignores word boundaries:
		// "include x.conf" gives "x.conf", but "servlets/a" gives "s/a".
		String trimmed = line.trim();
		if(trimmed.startsWith("include")) 
			trimmed = trimmed.substring("include".length());
		else if(trimmed.startsWith("servlet")) 
			trimmed = trimmed.substring("servlet".length());
		else if(trimmed.startsWith("profile")) 
			trimmed = trimmed.substring("profile".length());
		else if(trimmed.startsWith("extension"))
			trimmed = trimmed.substring("extension".length());
		return trimmed.trim();
	}

	private String trimServletPatterns(String line) {
		if(line.endsWith("/*"))
			line = line.substring(0, line.lastIndexOf("/*"));
		else if(line.endsWith("/.*"))
			line = line.substring(0, line.lastIndexOf("/.*"));
		else if(line.endsWith("*"))
			line = line.substring(0, line.lastIndexOf("*"));
		return line;
	}

	/**
	 * Alternative helper method to build a WebResource object 
	 * from JSP/SERVLET/URL resource entries.
	 * @param line : resource entry from configuration.
	 * @return mWebResource : constructed web resourcce.
	 */
	private WebResource createWebResourceObjFromLine(String line) {
		WebResource mWebResource = new WebResource();

		// Resource type
		String typeEntry = getResourceType(line);
		mWebResource.setResourceType(typeEntry);
			
		// Resource entry, eg. "profile <alpha>"
		String trimmed = trimDirectives(line);
		
		// Only SERVLET names can end with a wildcard; a SERVLET_URL name has none by the typing
		// rules.
		if(typeEntry.equals(WebResource.TYPE_SERVLET))
			trimmed = trimServletPatterns(trimmed);
		mWebResource.setResourceName(trimmed);

		return mWebResource;
	}
	
	/**
	 * Checks if a given line indicates nested conf reference.
	 * @param line : resource entry.
	 * @return boolean isConfFile.
	 */
	private boolean isConfFile(String line) {
		return line.startsWith("include") && line.endsWith(".conf");
	}

	private boolean isJSP(String line) {
		return line.endsWith(".jsp");
	}

	/**
	 * Returns if given line is a comment.
	 * @param line: resource entry.
	 * @return boolean isComment
	 */
	private boolean isComment(String line) {
		return line.startsWith("#");
	}
	
	private boolean isProfile(String line) {
		return line.startsWith("profile");
	}
	private boolean isServletDirective(String line) {
		return line.startsWith("servlet");
	}

	private boolean isExtension(String line) {
		return line.startsWith("extension");
	}

	/**
	 * Helper method to direct the given resource attributes to 
	 * the relevant web resource type.
	 * 
	 * @param line : resource entry.
	 * @return getResourceType
	 */
	private String getResourceType(String line) {
		// Order matters: a .jsp suffix wins over every directive prefix, so "servlet a.jsp" is
		// typed JSP.
		if(isComment(line))
			return null;
		else if(isJSP(line))
			return WebResource.TYPE_JSP;
		else if(isExtension(line))
			return WebResource.TYPE_EXTENSION;
		else if (isServletDirective(line))
			return WebResource.TYPE_SERVLET;
		else if(isProfile(line)) 
			return WebResource.TYPE_PROFILE;
		
		// If not any of above, then, SERVLET OR URL.
		int lastOccurenceSlash = line.lastIndexOf("/");
		// Examples: "citar/approve?queryParam*" is SERVLET because its last segment ends with *,
		// "a/b.html" is URL, and "a/b" is SERVLET_URL.
		if(lastOccurenceSlash < 0 ) {
			return WebResource.TYPE_URL; // No slash: treated as a URL.
		} else {
			String lastToken = line.substring(lastOccurenceSlash);
			if(lastToken.contains(".") && !lastToken.contains("*")) {
				return WebResource.TYPE_URL;
			} else {
				// could be a servlet pattern with wildcard OR without.
				
				if(lastToken.endsWith("*"))
					return WebResource.TYPE_SERVLET;
				else
					return WebResource.TYPE_SERVLET_URL;
			}
		}
	}

	/**
	 * Examples: allowed_jsps_atap.conf gives GLOBAL_atap, allowed_jsps_cs_custom.conf gives
	 * custom, and allowed_jsps_Iaf_inv_C.conf gives inv, the token after the second underscore.
	 * Names without the allowed_jsps prefix, or without an underscore after it, give defaultName.
	 */
	private String calculateAppShortNameFromFile(String name0, String defaultName) {
		String usingAppShortName = defaultName;
		
		if(!name0.startsWith("allowed_jsps"))
			return usingAppShortName;
		
		final int IDENTIFER = DEFAULT_CONF_FILE_PREFIX.length();
		// The search starts at index 12, the prefix length, so it finds the underscore right after
		// allowed_jsps.
		int shortNameStartIndex = name0.indexOf("_", IDENTIFER);
		int shortNameEndIndex		= name0.indexOf(".conf");

		if (shortNameStartIndex < 0) {
			return usingAppShortName;
		}
        int shortNameNextIndex = name0.indexOf("_", shortNameStartIndex + 1);
		if (shortNameNextIndex < 0) {// It might be a global .conf file
			//allowed_jsps_atap.conf 
			usingAppShortName = UNSPECIFIED_APP_PREFIX
					+ name0.substring(shortNameStartIndex + 1, shortNameEndIndex);
		} else {// It is an CUSTOM-C or something.
			int shortNameLastIndex = name0.indexOf("_", shortNameNextIndex + 1);

			if (shortNameLastIndex < 0) {
				//allowed_jsps_cs_custom.conf
				usingAppShortName = name0.substring(shortNameNextIndex + 1,	shortNameEndIndex);

			} else {
				//allowed_jsps_Iaf_inv_C.conf
				usingAppShortName = name0.substring(shortNameNextIndex + 1, shortNameLastIndex);
			}
		}
		return usingAppShortName;
	}
	
	/**
	 * extract the product family shortname from the conf file name. 
	 * @param name0: file name
	 * @param defaultName : fallback
	 * @return string : product family short name
	 */
	private String calculateFamShortNameFromFile(String name0, String defaultName) {
		// Examples: allowed_jsps_atap.conf gives atap and allowed_jsps_Iaf_inv_C.conf gives Iaf. A
		// name without the prefix returns CUSTOM whatever defaultName is.
		String usingFamShortName = defaultName;
		
		if(!name0.startsWith("allowed_jsps"))
			return "CUSTOM";
		
		final int IDENTIFER = DEFAULT_CONF_FILE_PREFIX.length();
		int shortNameStartIndex = name0.indexOf("_", IDENTIFER);
		int shortNameEndIndex		= name0.indexOf(".conf");

		if (shortNameStartIndex < 0) {
			return defaultName;
		}
        int shortNameNextIndex = name0.indexOf("_", shortNameStartIndex + 1);
		if (shortNameNextIndex < 0) {// It might be a global .conf file
			usingFamShortName = name0.substring(shortNameStartIndex + 1, shortNameEndIndex);
		} else {// It is an CUSTOM-C or something.
			usingFamShortName = name0.substring(shortNameStartIndex + 1, shortNameNextIndex);
		}
		return usingFamShortName;
	}

    
	/**
	 * Duplicates a WebResource object with multiple AppsShortNames.
	 * 
	 * {FAMILY,...}  : one resource per application of each product family.
	 * [APP,...]     : one resource per application short name.
	 * otherwise     : a single resource.
	 * 
	 * @param resourceName
	 * @param resourceTypeCode
	 * @param resourceOwner
	 * @param usingAppShortName
	 * @return ArrayList<WebResource> 
	 */
	private ArrayList<WebResource> createWebResourceList(String resourceName, String resourceTypeCode, 
			String resourceOwner, String usingAppShortName) {
		ArrayList<WebResource> lResourcelist = new ArrayList<WebResource>();
		// Only upper-case letters and commas qualify, e.g. "{IBA,OKO}"; lower-case or spaced lists
		// fall through to the single-resource case, and "{}" yields one family with an empty name.
		if(resourceOwner.matches("\\{[A-Z,]*\\}")) { 
			
			// a common resource, create multiple records.
			// Create a corresponding WebResource for EACH application of these families.
			String families[];
			
			if(resourceOwner.contains(",")) { // {IBA,OKO,FND,INV}
				String temp = resourceOwner.substring(1, resourceOwner.length()-1);
				logd("Common conf for multiple families - " + temp);
				families = temp.split(",");
			} else { // single 
				int shortNameLen = resourceOwner.length();
				String temp = resourceOwner.substring(1, shortNameLen - 1);
				families = new String[]{temp};
			}
			for(String family : families) {
				logd("Common conf for product family " + family + " - Creating resource for all applications for this family.");
				for(String appsshort : WLDataMigrationHelper.getProductFamilyAppList(family)){
					WebResource mWebResource = new WebResource();
					mWebResource.setResourceName(resourceName);
					mWebResource.setUsingAppShortName(appsshort);
					// The setter keeps a null owner, whereas the constructor used by the other
					// branches turns null into CUSTOM.
					mWebResource.setOwningAppShortName(usingAppShortName);
					mWebResource.setResourceType(resourceTypeCode);
					mWebResource.setIsUsed("Y");
					logd("Parsed Resource: " + mWebResource.toString() + "\n");
					lResourcelist.add(mWebResource);
				}
			}
		} else if (resourceOwner.matches("\\[[A-Z_,]*\\]")) {
			String applicationShortNames[];
			if(resourceOwner.contains(",")) { // [SPO,INV]
				String temp = resourceOwner.substring(1, resourceOwner.length()-1);  // SPO,INV
				logd("Common conf for multiple applications - " + temp);
				applicationShortNames = temp.split(",");
			} else { // single 
				int shortNameLen = resourceOwner.length();
				String temp = resourceOwner.substring(1, shortNameLen - 1);
				applicationShortNames = new String[]{temp};
			}
			for(String shortName : applicationShortNames) {
				logd("Common conf for application " + shortName + " - Creating resource for this resource.");
				// For each application : Create new resource.
				WebResource mWebResource = new WebResource(resourceName, shortName, usingAppShortName, resourceTypeCode, "Y");
				logd("Parsed Resource: " + mWebResource.toString() + "\n");
				lResourcelist.add(mWebResource);
			}
		} else {
			// typical single resouce for single application. 
			WebResource mWebResource = new WebResource(resourceName, resourceOwner, usingAppShortName, resourceTypeCode, "Y");
			logd("Parsed Resource: " + mWebResource.toString() + "\n");
			lResourcelist.add(mWebResource);
		}
		return lResourcelist;
	}
}
