/*
 * Holds a byte array and a content type, and serves the bytes as a new input stream, as a raw
 * write to an output stream, or as the array itself; setByteArray must be called before any read.
 */
package oracle.apps.fnd.wf.ws.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import oracle.apps.fnd.common.VersionInfo;

public class ByteArrayDataSource
{
    public static final String RCS_ID="$Header: ByteArrayDataSource.java 120.3 2010/11/11 16:29:12 wsdev ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.ws.server");

    private byte[] data;
    private String type;

    public void setContentType( String mimetype )
    {
        this.type = mimetype;
    }

    /**
     * Each call returns a new stream positioned at offset 0 over the same array; null data throws
     * IOException instead.
     */
    public InputStream getInputStream() throws java.io.IOException
    {
        if ( data == null )
            throw new IOException( "No data." );

        return new ByteArrayInputStream(data);
    }

    public void setByteArray( byte[] data )
    {
        this.data = data;
    }

    public void writeTo( OutputStream os ) throws java.io.IOException
    {
        os.write( this.data );
    }

    /**
     * Returns the same array reference that setByteArray stored, so a change made through either
     * side is seen by the other.
     */
    public byte[] toByteArray()
    {
        return this.data;
    }

}
