/*
 * Names the operations a ValidateCallback is asked to check on an attachment.
 */
package oracle.apps.fnd.services.rest.security;

 public enum Operation {

        ALL,
        VIEW,
        CREATE,
        UPDATE,
        DELETE,
        LIST

    }
