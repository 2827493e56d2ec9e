package oracle.apps.fnd.wf.ws.client;

import java.util.Properties;

import oracle.apps.fnd.cp.gsc.Logger;
import oracle.apps.fnd.cp.gsc.SvcComponent;
import oracle.apps.fnd.cp.gsc.SvcComponentException;
import oracle.apps.fnd.cp.gsc.SvcComponentProcessor;
import oracle.apps.fnd.wf.common.WorkflowContext;

/** 
 * This is the default class for Outbound SOAP Components.
 */
public class SOAPOutboundComponent extends SvcComponent
{
     public static final String RCS_ID = "$Header: SOAPOutboundComponent.java 120.1 2005/05/27 21:16:46 devtwo noship $";
     /**
      * CLASS_PREFIX already ends in ".", so the keys below read like
      * "...SOAPOutboundComponent..init.proxyHost".
      */
     private static final String CLASS_PREFIX = SOAPOutboundComponent.class.getName() + ".";
  
     /**
      * Creates a new SOAPOutbound Component
      */
     public SOAPOutboundComponent()
     {
          super();
     }
  
     /**
      * Inititialize a new SOAPOutbound Component
      */
     @Override
     protected void init() throws SvcComponentException
     {
          // Base initialization runs before the container parameters are read.
          super.init();
          
          Properties context = this.getContainer().getParameters();
          // Each value below is applied only when it is non-null, not empty and not "NONE" in any
          // letter case, such as "none".
          String svcProxyHost = context.getProperty("SVC_PROXY_HOST");
          String svcProxyPort = context.getProperty("SVC_PROXY_PORT");
          String svcWalletLoc = context.getProperty("SVC_WALLET_LOCATION");
          String svcWalletPass = context.getProperty("SVC_WALLET_PASSWORD");
          
          // Make sure to set the proxy host and proxy port info correctly.
          Properties props = System.getProperties();
          
          this.getLogger().write(CLASS_PREFIX + ".init.proxyHost", "System http.proxyHost = " + props.getProperty("http.proxyHost"), Logger.STATEMENT);
          this.getLogger().write(CLASS_PREFIX + ".init.proxyPort", "System http.proxyPort = " + props.getProperty("http.proxyPort"), Logger.STATEMENT);
          
          // set the proxy host and proxy port
          if(svcProxyHost != null && svcProxyHost.equals("") == false && svcProxyHost.toUpperCase().equals("NONE") == false)  // only if not NONE and not empty
          {
            // A proxy host already set in the JVM takes precedence and is never overwritten here.
            if(props.getProperty("http.proxyHost") == null)  // Only set the host if not set.
            {
               props.put("http.proxyHost", svcProxyHost);
            }
          }
              
          // The same rule applies to the port: an existing http.proxyPort is kept.
          if(svcProxyPort != null && svcProxyPort.equals("") == false && svcProxyPort.toUpperCase().equals("NONE") == false)  // only if not NONE and not empty
          {
            if(props.getProperty("http.proxyPort") == null)  // Only set the port if not set.
            {
               props.put("http.proxyPort", svcProxyPort);
            }
          }
          
          if(svcWalletLoc != null && svcWalletLoc.equals("") == false && svcWalletLoc.toUpperCase().equals("NONE") == false)  // only if not NONE and not empty
          {
            if(props.getProperty("oracle.wallet.location") == null)  // Only set if not set.
            {
               // Specify the Wallet location through the property
               props.put("oracle.wallet.location", svcWalletLoc);
            }
          }
          
          if(svcWalletPass != null && svcWalletPass.equals("") == false && svcWalletPass.toUpperCase().equals("NONE") == false)  // only if not NONE and not empty
          {
            if(props.getProperty("oracle.wallet.password") == null)  // Only set if not set.
            {
               // Specify the Wallet password through the property
               props.put("oracle.wallet.password", svcWalletPass);
            }
          }
          
          // The HTTPClient handler package is used only when no protocol handler packages are set
          // yet.
          if(props.getProperty("java.protocol.handler.pkgs") == null)
          {
            props.put("java.protocol.handler.pkgs", "HTTPClient");
          }
          
          // System properties are shared by the whole JVM, so these settings affect every
          // connection in the process.
          System.setProperties(props);
     }
  
     /**
      * Creates the Outbound Processor used by this component
      */
     @Override
     protected SvcComponentProcessor createOutboundProcessor()
          throws SvcComponentException
     {
          return new SOAPOutboundProcessor();
     }

     /**
     * Checks values in the parameters to see if they are valid
     */
     @Override
     protected Properties validateParameterValues(WorkflowContext context, 
          Properties parameters)
     {
          // Returns null for every input. No parameter check is made here.
          return null;
     }

}
