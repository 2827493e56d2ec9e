// Stand-in for the outside class oracle.ias.cache.NullObjectNameException: a name was null.
package oracle.ias.cache;

public class NullObjectNameException extends CacheException {
    public NullObjectNameException() {
    }

    public NullObjectNameException(String message) {
        super(message);
    }
}
