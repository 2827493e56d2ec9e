// Stand-in for the outside class com.objectspace.jgl.InvalidOperationException: an operation the container's state does not allow.
package com.objectspace.jgl;

public class InvalidOperationException extends RuntimeException {
    public InvalidOperationException() {
    }

    public InvalidOperationException(String message) {
        super(message);
    }
}
