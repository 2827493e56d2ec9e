/*
 * Exercises the multipart streams end to end over HTTP; run it with -s and a port to serve, or
 * with -c, a host and a port to connect. The server answers a request by serializing an int and
 * thirty objects through a MultipartWrappedOutputStream and advertises the boundary in the
 * Content-Type header. The client reads that boundary back, unwraps the parts with a
 * MultipartWrappedInputStream and deserializes until the stream ends. The boundary is the only
 * state the two sides share, so they must agree on it.
 */
package oracle.apps.ieu.network.http;

import com.objectspace.jgl.UnaryFunction;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;

/**
 * MultipartTest test application.
 */
public class MultipartTest
{
    public static final String RCS_ID="$Header: MultipartTest.java 120.0 2005/06/02 15:41:52 builder noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.network.http");

    static class Server implements UnaryFunction
    {
        /**
         * Registers itself as the request handler and runs the HttpServer on a new thread, so the
         * constructor returns at once; a startup failure is only printed.
         */
        Server(int port)
        {
            try
            {
                HttpServer hs = new HttpServer(port);
                hs.setRequestHandler(this);
                (new Thread(hs)).start();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        public Object execute(Object o)
        {
            try
            {
                HttpServerConnection hsc = (HttpServerConnection) o;

                HttpRequest req = hsc.receiveRequest();
                HttpResponse res = new HttpResponse();

                // Send responses
                MultipartWrappedOutputStream outWrap = 
                    new MultipartWrappedOutputStream(req.getOutputStream());

                res.setVersion(req.getVersion());
                // The response, with its boundary header, must be sent before any object data is
                // written. With the default boundary the header reads
                // multipart/mixed;boundary=----ORCL_AML.
                res.setHeader("Content-Type", 
                    "multipart/mixed;boundary=" + outWrap.getBoundary() + "");
                hsc.sendResponse(res);

                ObjectOutputStream oos = new ObjectOutputStream(outWrap);
                oos.writeInt(1234);
                // This flush pushes the serialization header and the int out as the first part,
                // ahead of the loop.
                oos.flush();

                for(int i=0; i<10; ++i)
                {
                    oos.writeObject("Ha ha ha\n\nHa ha\nHa\n");
                    oos.writeObject(new Date());
                    oos.writeObject(new Integer(i));
                    // The flush drains both ObjectOutputStream's block buffer and the wrapper's
                    // buffer, so each iteration's three objects leave as at least one part.
                    oos.flush();
                }

                oos.close();
                outWrap.close();
                hsc.close();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            return null;
        }
    }

    static class Client
    {
        Client(String host, int port)
        {
            try
            {
                HttpConnection hc = new HttpConnection(host, port, 0);

                HttpRequest req = new HttpRequest();
                req.setMethod("GET");
                req.setURI("/");
                HttpResponse res = hc.sendRequest(req);
                String boundary = "";

                String ctype = res.getHeader("Content-Type");
                // Takes everything after "boundary=" to the end of the header; for
                // "multipart/mixed;boundary=----ORCL_AML" this gives "----ORCL_AML".
                int bi = ctype.indexOf("boundary=");
                if(bi >= 0)
                    boundary = ctype.substring(bi + "boundary=".length());

                InputStream in2 = res.getInputStream();

                MultipartWrappedInputStream inWrap = 
                    new MultipartWrappedInputStream(in2, boundary.getBytes());

                ObjectInputStream ois = new ObjectInputStream(inWrap)
                {
                    // Accepts only the classes the server sends. Number is listed because
                    // resolving an Integer also resolves its serializable superclass.
                    protected Class resolveClass(ObjectStreamClass desc)
                        throws IOException, ClassNotFoundException
                    {
                        String name = desc.getName();
                        if(!name.equals("java.lang.String") &&
                           !name.equals("java.util.Date") &&
                           !name.equals("java.lang.Integer") &&
                           !name.equals("java.lang.Number"))
                        {
                            throw new InvalidClassException(name,
                                "Unexpected class in stream");
                        }
                        return super.resolveClass(desc);
                    }
                };

                ois.readInt();
                Object o = null;
                // The objects are discarded. The loop ends when readObject throws EOFException at
                // the end of the stream, since the server never writes null.
                while((o = ois.readObject()) != null)
                {
                }
            }
            catch(EOFException ee)
            {
                // Reaching the end of the parts is the normal finish, so the client returns
                // without printing anything.
                return;
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public static void main(String[] argv)
    {
        try
        {
            // Expects "-s port" or "-c host port". Any exception, including a missing argument or
            // a bad port number, is ignored.
            String mode = argv[0];
            if(mode.equals("-s"))
            {
                new Server(Integer.parseInt(argv[1]));
            }
            else if(mode.equals("-c"))
            {
                new Client(argv[1], Integer.parseInt(argv[2]));
            }
        }
        catch(Exception e)
        {
        }
    }
}
