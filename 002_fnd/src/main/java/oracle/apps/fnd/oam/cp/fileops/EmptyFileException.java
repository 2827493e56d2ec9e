/*
 * Marks a fetch that found the remote file empty as its own kind of FileFetchException, carrying
 * the same four details of how the fetch failed.
 */
package oracle.apps.fnd.oam.cp.fileops;

/**
 * Raised when the remote file to be fetched holds no data.
 */
public class EmptyFileException
   extends FileFetchException
{
   /**
    * Constructor: Creates an exception with a specified error.
    *
    * @param p_fetchMethod name of the method used to attempt to fetch the
    *   remote file.  Example: FNDFS
    * @param p_errorComponent name of the component that found the file empty
    * @param p_errorCode error code returned from the component
    * @param p_errorMessage message returned by the component
    */
   public EmptyFileException(String p_fetchMethod,
                             String p_errorComponent,
                             String p_errorCode,
                             String p_errorMessage)
   {
      // All four values go unchanged to FileFetchException, so a handler that catches
      // FileFetchException also catches this case.
      super(p_fetchMethod, p_errorComponent, p_errorCode, p_errorMessage);
   }
}
