/*
 * Supplies fixed English texts for key lookups through the standard resource bundle mechanism: the
 * base class asks getContents for the key/text pairs and answers getString calls from them. Keys
 * starting with ATTR_ pair one to one with the getters of the pool statistics MBean interface, the
 * GET_ keys describe operations, and the last four keys hold error message prefixes. Loading the
 * class also records its version header through VersionInfo.
 */
package oracle.apps.fnd.management;

import java.util.ListResourceBundle;

import oracle.apps.fnd.common.VersionInfo;

/**
 *  Message definitions
 */
public class Messages extends ListResourceBundle
{
  /**
   * Class literal handed to recordVersion below; static fields are initialized in textual order,
   * so this must stay above RCS_ID_RECORDED or that call would receive null.
   */
  public static final Class SELF = Messages.class;
  public static final String _Copyright_2006_Oracle_All_Rights_Reserved_ = null;
  /**
   * Version header string that is recorded when the class is initialized.
   */
  public static final String RCS_ID = "$Header: Messages.java 120.1 2006/09/29 14:58:58 jdoe noship $"; 
  /**
   * Holds whatever recordVersion returns; because it is a static initializer, the recording runs
   * once, the first time the class is used, for example when the bundle is first loaded.
   */
  public static final String RCS_ID_RECORDED = 
    VersionInfo.recordVersion(RCS_ID, SELF);

  /**
   * Each row is a pair of a String key and its text, and lookups match the key exactly, case
   * included, as it is spelled here. Every key appears once, so no entry shadows another. The four
   * error texts end in a colon and a space, so detail appended after them reads as one line, for
   * example "Unable to register: " followed by the exception message. The comma after the last row
   * is allowed by Java array initializers.
   */
  private static final Object[][] messages_ = {

   { "GET_MBEAN_VERSION", "Gets the version of this MBean object" },
   { "GET_LIST_OF_LEAKS", "Gets the stacks of leaked connections" },
   { "ATTR_CREATION_TIME", "Gets the timestamp that specifies "+
                           "when this instance of the pool object "+
                           "has been created"},
   { "ATTR_FND_JDBC_MAX_CONNECTIONS", "Gets the maximum number of "+
                                      "poolable objects that can co-exist "+
                                      "in the pool"},
   { "ATTR_FND_JDBC_BUFFER_MIN", "Gets the minimum buffer size which is the"+
                                 " number of available objects the pool "+
                                 "should try to maintain"},
   { "ATTR_FND_JDBC_BUFFER_MAX", "Gets the buffer maximum"},
   { "ATTR_FND_JDBC_BUFFER_DECAY_INTERVAL", "Gets the buffer decay interval, "+
                                            "which is the minimum amount of "+
                                            "time the pool maintenance thread "+
                                            "should wait between attempts to "+
                                            "remove extra available objects from "+
                                            "the pool" },
   { "ATTR_FND_JDBC_BUFFER_DECAY_SIZE", "Gets the maximum number of "+
                                        "extra available objects that "+
                                        "should be removed from the pool "+
                                        "during one decay interval" },
   { "ATTR_FND_JDBC_USABLE_CHECK", "Indicates if the check for whether "+
                                   "a connection is usable should include "+
                                   "a check of whether the connection can be "+
                                   "used to execute a simple SQL query" },
   { "ATTR_FND_JDBC_CONTEXT_CHECK", "Indicates whether the AOL security context "+
                                     "and NLS state is obtained directly from the "+
                                     "database" },
   { "ATTR_LEAKED_CONNECTION", "Returns the total number of leaked connections "+
                               "for this instance." },
   { "ATTR_FND_JDBC_PLSQL_RESET", "Indicates whether the PL/SQL state should "+
                                  "be freed before handing a Connection from "+
                                  "the pool to a client" },
   { "ATTR_AVAILABLE_CONNECTIONS", "Gets the number of available connections" },
   { "ATTR_LOCKED_CONNECTIONS", "Gets the number of locked connections" },
   { "ATTR_CONNECTIONS_CURRENTLY_BEING_CREATED", "Gets the number of "+
                                                 "connections currently being "+
                                                 "created" },
   { "ATTR_POOL_SIZE_COUNTER", "Gets the number of connections currently "+
                               "open by the pool" },
   { "ATTR_CLIENTS_WAITING", "Gets the number of clients waiting for "+
                             "connections to be released in case the pool "+
                             "was maxed out" },
   { "ATTR_NUMBER_OF_REQUESTS", "Gets the count of requests for connections "+
                                "made by all the clients to this instance of "+
                                "the pool" },
   { "ATTR_NUMBER_OF_SUCCESFUL_REQUESTS", "Gets the number of successful "+
                                          "requests made to the pool" },
   { "ATTR_NUMBER_OF_TIMEDOUT_REQUESTS", "Gets the number of requests that "+
                                         "failed due to timeout errors" },
   { "ATTR_NUMBER_OF_CREATED_CONNECTIONS", "Gets the number of created "+
                                           "connections by this instance of "+
                                           "the Pool"},
   { "ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD", "Gets the total number "+
                                                     "of JDBC Connections "+
                                                     "created by the thread"},
   { "ATTR_NUMBER_OF_CONNECTIONS_CREATED_BY_THREAD_FAILED",
                                            "Gets the number of connections "+
                                            "created by thread that failed "+
                                            "to open"},
   { "ATTR_NUMBER_OF_DESTROYED_CONNECTIONS", "Gets the number of connections "+
                                             "destroyed" },
   { "ATTR_NUMBER_OF_CONNECTIONS_DESTROYED_BY_THREAD", "Gets the number of "+
                                                       "connections destroyed "+
                                                       "by the thread" },
   { "ATTR_NUMBER_OF_CLOSED_CONNECTIONS", "Gets the number of closed "+
                                          "connections" },
   { "ATTR_NUMBER_OF_REMOVED_AVAILABLE_CONNECTIONS", "Gets the number of available "+
                                              "connections that have been removed "+
                                              "from the pool" },
   { "ATTR_POOL_AT_MAXIMUM_SIZE", "Gets the high watermark of locked connections" },
   { "ATTR_COUNT_OF_BUFFER_EMPTY", "Gets the count of requests where the buffer "+
                                   "was empty" },
   { "ATTR_NUMBER_OF_CONTEXT_MISMATCH", "Gets the number of requests where the "+
                                        "context from the client doesn't match "+
                                        "that of the connection" },
   { "ATTR_NUMBER_OF_NOT_USABLE_CONNECTIONS", "Gets the number of non-usable "+
                                              "connections" },
   { "ATTR_CLOSED_CONNECTION_STACKS", "Gets the stacks for all the closed connections" },
   { "ATTR_LOCKED_CONNECTION_STACKS", "Gets the stacks for all locked connections" },
   { "ATTR_LEAKED_CONNECTION_STACKS", "Gets the stacks for all leaked connections" },
   { "ATTR_MBEAN_VERSION", "Gets the version of this MBean object" },
   { "OBJNAME_CREATE_ERR", "Unable to create object name for MBean: "  },
   { "REGISTER_ERR", "Unable to register: "  },
   { "UNREGISTER_ERR", "Unable to deregister: "  },
   { "EXCEPTION_MSG", "Exception occured with message: "  },

  };

  /**
   * ResourceBundle calls this on the first lookup and builds its own key map from the pairs, so
   * getString("REGISTER_ERR") returns "Unable to register: ", while a key found neither here nor
   * in a parent bundle makes getString throw MissingResourceException.
   */
  @Override
  public Object[][] getContents()
  {
    // The static array itself is returned, not a copy, so every instance of this bundle reads the
    // same table.
    return messages_;
  }
}
