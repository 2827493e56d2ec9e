package oracle.apps.fnd.wf.bes.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.sql.RAW;

/**
 * A single agent instance. Information about the agent such as its
 * name, queue, system and queue handler is exposed through this class.
 *
 */
public class AgentEO {
    // Version information
    public static final String RCS_ID =
        "$Header: AgentEO.java 120.5 2009/08/16 17:38:39 devuser2 ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes");

    private static final String CLASS_PREFIX =
        AgentEO.class.getName() + ".";
    /**
     * Prefix that marks a Java queue handler; getQueueHandler strips this many characters.
     */
    private static final String JAVA_TYPE = "java://";

    private String mAgentName;
    private String mOwnerName;
    private String mQueueName;
    private RAW mAgentGuid;
    private String mSystemName;
    private String mQueueHandler;


    public String toString() {
        return new StringBuffer().append("AgentEO").append( "{" ).
                                  append( "mAgentName=" + mAgentName ).append( "," ).
                                  append( "mOwnerName=" + mOwnerName ).append( "," ).
                                  append( "mQueueName=" + mQueueName ).append( "," ).
                                  append( "mAgentGuid=" + mAgentGuid ).append( "," ).
                                  append( "mSystemName=" + mSystemName ).append( "," ).
                                  append( "mQueueHandler=" + mQueueHandler ).append( "," ).
                                  append( "}" ).toString();
    }

    /**
     * Package-private, so instances are built and filled in only inside this package.
     */
    AgentEO() {
    }

    public String getAgentName() {
        return mAgentName;
    }
    
    public String getOwnerName() { 
      return mOwnerName ; 
    }
    
    public String getQueueName() {
        return mQueueName;
    }

    public RAW getAgentGuid() {
        return mAgentGuid;
    }

    public String getSystemName() { return mSystemName; }

    public String getQueueHandler() {
      if( isJavaQueueHandler() )
            return mQueueHandler.substring( JAVA_TYPE.length() );
      else
            return mQueueHandler;
    }

    public boolean isJavaQueueHandler() {
      // A null handler counts as not Java, which also keeps getQueueHandler from calling substring
      // on null.
      if( mQueueHandler == null ) return false;
      else  return mQueueHandler.startsWith( JAVA_TYPE );
    }

    AgentEO setAgentName(String agentName) {
        mAgentName = agentName;
        return this;
    }
    
    // Splits "owner.queue" into owner and queue name
    AgentEO setQueueInfo( String queueName ) {
      // Splits at the first dot only: APPS.WF_IN gives owner APPS and queue WF_IN, while A.B.C
      // gives owner A and queue B.C. With no dot only the queue name is set and any earlier owner
      // stays; null changes nothing.
      if ( queueName == null ) return this ;
      int idx = queueName.indexOf( "." ) ;
      if ( idx == -1 ) {
        mQueueName = queueName ;
      } else {
        mOwnerName = queueName.substring( 0, idx ) ;
        mQueueName = queueName.substring( idx + 1 ) ;
      }
      return this ;
    }

    AgentEO setAgentGUID(RAW agentGuid) {
        mAgentGuid = agentGuid;
        return this;
    }

    AgentEO setSystemName(String systemName) {
        mSystemName = systemName;
        return this;
    }

    AgentEO setQueueHandler(String queueHandler) {
        mQueueHandler = queueHandler;
        return this;
    }
}
