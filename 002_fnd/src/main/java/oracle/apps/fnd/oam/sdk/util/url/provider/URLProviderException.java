/*
 * Unchecked, so constructors that read provider settings can throw it without declaring it;
 * getProfileValue wraps the SQLException as its cause.
 */
package oracle.apps.fnd.oam.sdk.util.url.provider;

/**
 * Thrown when a URL provider cannot read the settings it builds its URLs from.
 */
public class URLProviderException extends RuntimeException
{
    public URLProviderException()
    {
    }

    public URLProviderException(String message)
    {
        super(message);
    }

    public URLProviderException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
