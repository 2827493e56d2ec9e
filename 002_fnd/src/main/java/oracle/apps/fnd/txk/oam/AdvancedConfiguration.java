/*
 * Applies advanced OAM settings for one application domain. It can create a protected resource
 * through the REST resource endpoint and add that resource's id to the authentication policy named
 * Protected Resource Policy. It then sets webgate agent properties (credential collector flag,
 * logout redirect URL, logout URLs) through JMX on MBean oracle.oam:type=Config. The constructor
 * reads the parameters and derives names and MBean paths; execute runs the steps in order. Errors
 * from creating the resource or updating the policy are thrown; a failed agent update is logged
 * and execute returns false.
 */
package oracle.apps.fnd.txk.oam;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.management.ObjectName;
import javax.management.openmbean.CompositeData;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import oracle.apps.fnd.txk.ias.TXKSTDIO;
import oracle.apps.fnd.txk.util.TXKEnv;
import oracle.security.am.admin.config.mgmt.model.BooleanSettings;
import oracle.security.am.admin.config.mgmt.model.StringSettings;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class AdvancedConfiguration extends Configuration {
	public static final String RCS_ID = "$Header: AdvancedConfiguration.java 120.0.12020000.3 2014/05/14 09:31:09 devthree noship $";

	/**
	 * Static, so each constructor call overwrites it for every instance; it feeds the REST query
	 * strings and the agent MBean paths.
	 */
	private static String applicationDomain;
	private final static String AUTHENTICATION_POLICY = "AuthenticationPolicy";
	private final static String PROTECTED_RESOURCE_POLICY = "Protected Resource Policy";
	private final static String RESOURCES = "Resources";
	private final static String NAME = "name";
	/**
	 * These three paths are set only in the constructor, from the inherited OAM_WEBGATE_AGENT_PATH
	 * and the domain.
	 */
	private String OAM_AGENT_ACCO_URL_PATH = null;
	private String OAM_AGENT_LOGOUT_REDIRECT_URL_PATH = null;
	private String OAM_AGENT_LOGOUT_URL_PATH = null;
	private String resourceName;
	private String agentName;
	private String hostIdentifier;
	private String resType;
	private String resourceNameStr;
	private String logoutUrl;
	private String logoutRedirectUrl;
	private boolean allowCCOperations;
	/**
	 * Logger object
	 */
	protected static Logger logger = null;
	static {
		TXKEnv env = TXKEnv.create(TXKEnv.getThreadEnv().getOptionalProperty("oracle.apps.fnd.txk.ias.logfile"));
		logger = env.getLogger();
		TXKSTDIO.logEnvDetails();
	}

	/**
	 * Every $$...$$ placeholder is replaced in createProtectedResource; $$NAME$$ receives
	 * resourceNameStr and $$RES_NAME$$ the raw resource URL.
	 */
	public static String resourceTemplateStr = "<?xml version='1.0' encoding='UTF-8' standalone='yes'?> \n"
			+ "<Resource> \n" + "<name>$$NAME$$</name> \n" + "<applicationDomainName>$$AGENT_NAME$$</applicationDomainName> \n"
			+ "<hostIdentifierName>$$HOST_IDENTIFIER$$</hostIdentifierName> \n" + "<protectionLevel>$$PROTECTION_LEVEL$$</protectionLevel> \n"
			+ "<resourceURL>$$RES_NAME$$</resourceURL> \n"
			+ "<resourceTypeName>$$RES_TYPE$$</resourceTypeName> \n" + "</Resource>";

	/**
	 * @param args
	 *            Input arguments
	 */
	public static void main(String[] args) throws Exception {
		// Parameters are gathered by Utilities.getInputParameters under the name
		// AdvancedConfiguration; the boolean from execute is discarded.
		Properties inputParameters = Utilities.getInputParameters(args, "AdvancedConfiguration");
		new AdvancedConfiguration(inputParameters).execute();
	}

	public AdvancedConfiguration(Properties inputParameters) throws Exception {
		super(inputParameters);

		String logoutUrl = getStringValue("-logoutUrl");
		String logoutRedirectUrl = getStringValue("-logoutRedirectUrl");
		// The literal "null" in any case becomes an empty string, so the agent setting is cleared;
		// "DUMMY" is kept and later makes updateOAMAgent skip that setting.
		this.logoutUrl = logoutUrl.equalsIgnoreCase("null") ? "" : logoutUrl;
		this.logoutRedirectUrl = logoutRedirectUrl.equalsIgnoreCase("null") ? "" : logoutRedirectUrl;
		this.resourceName = getStringValue("-protectedResource");
		// -protectedResource=DUMMY gives a null resourceName, which skips resource creation, the
		// policy update and resourceNameStr.
		this.resourceName = ("DUMMY".equalsIgnoreCase(this.resourceName)) ? null : this.resourceName;
		this.resType = getStringValue("-responseType");
		// Boolean.parseBoolean yields true only for "true" ignoring case; any other text gives
		// false.
		this.allowCCOperations = Boolean.parseBoolean(getStringValue("-allowCCOperations"));
		this.applicationDomain = getStringValue("-oamApplicationDomain", true);
		// The agent name is read from the same -oamApplicationDomain parameter as the domain, so
		// both always hold the same value.
		this.agentName = getStringValue("-oamApplicationDomain", true);
		this.hostIdentifier = getStringValue("-oamHostIdentifier", true);
		if (this.resourceName != null) {
			this.resourceNameStr = this.resType + "::" + this.agentName + "::" + this.resourceName + "::" + "::";
		}
		// With domain EBS the flag path is
		// OAM_WEBGATE_AGENT_PATH/EBS/AllowCredentialCollectorOperations.
		this.OAM_AGENT_ACCO_URL_PATH = OAM_WEBGATE_AGENT_PATH + "/" + applicationDomain + "/AllowCredentialCollectorOperations";
		this.OAM_AGENT_LOGOUT_REDIRECT_URL_PATH = OAM_WEBGATE_AGENT_PATH + "/" + applicationDomain + "/" + "logoutRedirectUrl";
		this.OAM_AGENT_LOGOUT_URL_PATH = OAM_WEBGATE_AGENT_PATH + "/" + applicationDomain + "/" + "logOutUrls";
	}

	/* (non-Javadoc)
	 * @see oracle.apps.fnd.txk.oam.Configuration#execute()
	 */
	@Override
	boolean execute() throws Exception {
		String resourceId = null;
		// The connection is opened before the try so the catch block can read its error response
		// with printErrorMessage.
		URLConnection restUrlConn = this.getConnection(serverAddress + RESOURCE_REST_URL + "?appdomain=" + applicationDomain);
		try {
			if (resourceName != null)
				resourceId = createProtectedResource(restUrlConn);
		} catch (Exception originalException) {
			String responseXMLData = Utilities.printErrorMessage(restUrlConn);
			// If the server response says the resource exists in the domain, only a warning is
			// logged and the policy is left alone. If the exception message says "already exists",
			// the existing id is fetched and the policy is still updated. Any other failure is
			// rethrown.
			if (responseXMLData != null && responseXMLData.contains("This resource already exists, within domain")) {
				resourceId = null;
				logger.log(Level.WARNING, responseXMLData);
			} else if (originalException.getMessage().contains("already exists")) {
				resourceId = getResourceId(this.resourceNameStr);
			} else {
				throw originalException;
			}
		}
		// The policy is touched only when a resource id was created or looked up.
		if (resourceId != null)
			updateProtectedAuthnPolicy(resourceId);
		try {
			// Agent update errors are caught here and reported as false, unlike the REST steps
			// above, which throw.
			updateOAMAgent();
			return true;
		} catch (Exception originalException) {
			logger.log(Level.SEVERE, originalException.getLocalizedMessage());
			logger.log(Level.SEVERE, "Failed while updating OAMAgent for Advanced DMZ configurations.",
					originalException);
		} 
		return false;
	}

	private void updateOAMAgent() throws Exception {
		try {
			// initConnection sets the inherited connector and connection used by the update
			// methods; the finally block closes the connector even when an update fails.
			initConnection();
			ObjectName oamConfigMbeanName = new ObjectName("oracle.oam", "type", "Config");
			// The credential collector flag is always applied, while the two logout settings are
			// skipped when their parameter is DUMMY.
			this.updateCredentialCollectorOperations(oamConfigMbeanName);
			if (!("DUMMY".equalsIgnoreCase(this.logoutRedirectUrl))) {
				this.updateLogoutRedirectUrl(oamConfigMbeanName);
			}
			if (!("DUMMY".equalsIgnoreCase(this.logoutUrl))) {
				this.updateLogoutUrls(oamConfigMbeanName);
			}
		} finally {
			if (connector != null) {
				connector.close();
			}
		}
	}

	private void updateLogoutUrls(ObjectName oamConfigMbeanName) throws Exception {
		// The logout URLs property takes an array; here it holds one entry keyed "0" with
		// logoutUrl, which is empty when the parameter was "null".
		final StringSettings stringSetting = new StringSettings("0", logoutUrl);
		final CompositeData compositeData = stringSetting.toCompositeData(StringSettings.toCompositeType());
		CompositeData[] compositeDataArray = { compositeData };
		final Object[] params = { OAM_AGENT_LOGOUT_URL_PATH, compositeDataArray };
		final String[] signature = { String.class.getName(), CompositeData[].class.getName() };
		connection.invoke(oamConfigMbeanName, "applyStringPropertyArray", params, signature);
		logger.log(Level.INFO, "Successfully updated Logout URLs to empty.");
	}

	private void updateCredentialCollectorOperations(ObjectName oamConfigMbeanName) throws Exception {
		final BooleanSettings booleanSetting = new BooleanSettings("AllowCredentialCollectorOperations",
				allowCCOperations);
		final CompositeData compositeData = booleanSetting.toCompositeData(BooleanSettings.toCompositeType());
		final Object[] params = { OAM_AGENT_ACCO_URL_PATH, compositeData };
		final String[] signature = { String.class.getName(), CompositeData.class.getName() };
		// applyBooleanProperty receives the agent path and the flag packed as CompositeData; the
		// signature array must match the parameter types for the JMX invoke.
		connection.invoke(oamConfigMbeanName, "applyBooleanProperty", params, signature);
		logger.log(Level.INFO,
				"Successfully updated flag (as " + Boolean.toString(allowCCOperations) + ") for "
						+ "Allow Credential Collector Operations.");
	}

	private void updateLogoutRedirectUrl(ObjectName oamConfigMbeanName) throws Exception {
		final StringSettings stringSetting = new StringSettings("logoutRedirectUrl", logoutRedirectUrl);
		final CompositeData compositeData = stringSetting.toCompositeData(StringSettings.toCompositeType());
		final Object[] params = { OAM_AGENT_LOGOUT_REDIRECT_URL_PATH, compositeData };
		final String[] signature = { String.class.getName(), CompositeData.class.getName() };
		connection.invoke(oamConfigMbeanName, "applyStringProperty", params, signature);
		logger.log(Level.INFO, "Successfully updated Logout Redirect Url to empty.");
	}

	// Parser factory with secure processing on, so external entities are not resolved
	private static DocumentBuilderFactory newSecureDocumentBuilderFactory() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Secure processing applies to both REST responses parsed in this class.
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		return factory;
	}

	/**
	 * Queries the resource endpoint by domain and name and returns the "id" value that Utilities
	 * extracts from the response XML.
	 */
	public String getResourceId(String resourceStr) throws Exception {
		URLConnection restUrlConn = this.getConnection(serverAddress + RESOURCE_REST_URL + "?appdomain="
				+ applicationDomain + "&name=" + resourceStr);
		InputStream IStream = restUrlConn.getInputStream();
		Document doc = newSecureDocumentBuilderFactory().newDocumentBuilder().parse(IStream);
		return Utilities.getValueFromRequestXML(doc, "id");
	}

	private void updateProtectedAuthnPolicy(String resourceId) throws Exception {
		InputStream inputStream = null;
		// A null or blank id throws before any REST call.
		if (resourceId != null && resourceId.trim().length() != 0) {
			logger.log(Level.INFO, "\n\n***********Updating Protected Authentication Policy***********");
			String authnPolicyUrl = serverAddress + AUTHN_POLICY_REST_URL + "?appdomain=" + applicationDomain;
			URLConnection restUrlFetchConnection = getConnection(authnPolicyUrl);
			((HttpURLConnection) restUrlFetchConnection).setRequestMethod(RequestMethod.GET.toString());
			// The current policies are read with GET, and a second connection to the same URL is
			// opened for the PUT.
			inputStream = restUrlFetchConnection.getInputStream();
			URLConnection restUrlPutConnection = getConnection(authnPolicyUrl);
			Document inputXML = newSecureDocumentBuilderFactory().newDocumentBuilder().parse(inputStream);
			NodeList nodeList = inputXML.getElementsByTagName(AUTHENTICATION_POLICY);
			logger.log(Level.INFO, "Retrieving the authentication protected resource policy...");
			Element policy = null;
			// Each AuthenticationPolicy must have a name element with a text child; if several are
			// named Protected Resource Policy, the last one wins.
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element elementAtIndex = (Element) nodeList.item(i);
				Element displayNameTag = (Element) elementAtIndex.getElementsByTagName(NAME).item(0);
				Node displayNameNode = displayNameTag.getChildNodes().item(0);
				String displayName = displayNameNode.getNodeValue().trim();
				if (displayName.equals(PROTECTED_RESOURCE_POLICY)) {
					policy = elementAtIndex;
				}
			}
			// If no policy has that name, nothing is sent and no error is raised.
			if (policy != null) {
				logger.log(Level.INFO, "Appending protected resource...");
				Element resourceTag = (Element) policy.getElementsByTagName(RESOURCES).item(0);
				// The id is added as a new Resource element under the policy's first Resources
				// element.
				Element newElement = inputXML.createElement("Resource");
				Text text = inputXML.createTextNode(resourceId);
				newElement.appendChild(text);
				resourceTag.appendChild(newElement);
				// Only the matched policy element, not the whole response document, is serialised
				// and sent.
				String inputString = Utilities.getXMLString(policy);
				logger.log(Level.INFO, "XML STRING :: \n" + inputString);
				try {
					// Waits five seconds before the PUT; any error is logged together with the
					// server response and then rethrown.
					Thread.sleep(5000);
					Utilities.postPolicyDetails(restUrlPutConnection, inputString, RequestMethod.PUT);
					logger.log(Level.INFO, "Successfully updated the protected authentication policy");
				} catch (Exception originalException) {
					logger.log(Level.SEVERE, originalException.getLocalizedMessage());
					Utilities.printErrorMessage(restUrlPutConnection);
					logger.log(Level.SEVERE, "Failed while updating the protected authentication policy");
					throw originalException;
				}
			}
		} else {
			String message = "Resource ID cannot be null or empty";
			logger.log(Level.SEVERE, message);
			throw new Exception(message);
		}
	}

	private String createProtectedResource(URLConnection restUrlConn) throws Exception {
		// A null or blank resourceName skips the POST and returns null, so execute makes no policy
		// update.
		if (resourceName != null && resourceName.trim().length() != 0) {
			String postString = resourceTemplateStr.replace("$$NAME$$", this.resourceNameStr)
					.replace("$$RES_NAME$$", this.resourceName)
					.replace("$$AGENT_NAME$$", this.agentName)
					.replace("$$RES_TYPE$$", this.resType)
					.replace("$$HOST_IDENTIFIER$$", this.hostIdentifier)
					.replace("$$PROTECTION_LEVEL$$", "PROTECTED");
			try {
				// The value returned by postPolicyDetails becomes the resource id that execute
				// passes to updateProtectedAuthnPolicy.
				return Utilities.postPolicyDetails(restUrlConn, postString, RequestMethod.POST);
			} catch (Exception originalException) {
				logger.log(Level.SEVERE, originalException.getLocalizedMessage());
				Utilities.printErrorMessage(restUrlConn);
				throw originalException;
			}
		} else {
			logger.log(Level.INFO, "Skipping creation of protected resource for DMZ advanced configurations");
		}
		return null;
	}
}
