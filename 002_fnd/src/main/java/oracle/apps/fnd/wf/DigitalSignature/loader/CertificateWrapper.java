/*
 * Wraps one X.509 certificate, parsed by the platform CertificateFactory from Base64 text, a file
 * or a stream, and exposes its validity dates, names, public key, encodings and an MD5
 * fingerprint. Each constructor either sets the single certificate field or throws
 * DigitalSignatureException, so the accessors read it without a null check. Where a method catches
 * a failure it passes it to Logger, which prints only in verbose mode, and rethrows it as
 * DigitalSignatureException, except that both verify methods turn any failure into false and
 * getIssuerCommonName throws CertificateException.
 */
package oracle.apps.fnd.wf.DigitalSignature.loader;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.security.crypto.cert.X509;
import oracle.security.crypto.util.Utils;
import oracle.security.digsig.DigitalSignatureException;

public class CertificateWrapper
{
    public static final String RCS_ID = "$Header: CertificateWrapper.java 120.1 2010/12/15 21:53:32 jdoe ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.DigitalSignature.loader.CertificateWrapper");

    private X509Certificate certificate;
    private String ownerDomain;
    private String ownerID;
    public CertificateWrapper(String base64EncodedString) throws DigitalSignatureException
    {

        try
        {
            // The text is decoded to raw bytes and parsed as one certificate; only a
            // CertificateException from parsing is mapped below, and the thrown message is fixed,
            // so it carries no detail from the cause.
            ByteArrayInputStream certStream = new ByteArrayInputStream(Utils.fromBase64(base64EncodedString));
            // X.509 is the type for Digital Signature
            certificate = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(certStream);

        }catch(CertificateException ce)
        {
            Logger.logStackTrace(ce);
            throw new DigitalSignatureException ("unable to create certificate object ");
        }
    }
    /**
    *@throws DigitalSignatureException if not a certificate file
    */
    public CertificateWrapper(File certificateFile) throws DigitalSignatureException
    {
        // A missing or unreadable file surfaces as IOException and keeps its message; content that
        // is not a certificate logs the short file name but puts the absolute path in the thrown
        // exception.
        try
        {
            InputStream fileStream = new FileInputStream(certificateFile);
            // X.509 is the type for Digital Signature Standard
            certificate = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(fileStream);
        }catch(IOException ioe)
        {
            Logger.logStackTrace(ioe);
            throw new DigitalSignatureException(ioe.getMessage());
        }
        catch(CertificateException ce)
        {
            Logger.logMessage("unable to create certificate object from file " + certificateFile.getName());
            Logger.logStackTrace(ce);
            throw new DigitalSignatureException ("unable to create certificate object from file: " + certificateFile.getAbsolutePath());
        }
    }

    public CertificateWrapper(InputStream certStream )throws DigitalSignatureException
    {
        // The caller owns certStream; the factory reads from it but this constructor does not
        // close it.
        try
        {
            // X.509 is the type for Digital Signature Standard
            certificate = (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(certStream);
        }catch(CertificateException ce)
        {
            Logger.logMessage("unable to create certificate from the stream ");
            Logger.logStackTrace(ce);
            throw new DigitalSignatureException ("unable to create certificate object");
        }
    }

    public Date getNotBefore()
    {
        return certificate.getNotBefore();
    }

    public Date getNotAfter()
    {
        return certificate.getNotAfter();
    }

    public byte[] getEncoded() throws DigitalSignatureException
    {
        byte[] encodedCertificate = null;
        try
        {
            // These encoded bytes are the same ones that getAsBase64EncodedString and the
            // fingerprint are built from; an encoding failure is rethrown with its own message.
            encodedCertificate = certificate.getEncoded();
        }catch(Exception e)
        {
            Logger.logStackTrace(e);
            throw new DigitalSignatureException (e.getMessage());
        }
        return encodedCertificate;
    }

    public String getAsBase64EncodedString() throws DigitalSignatureException
    {
        String base64String = null;
        try
        {
            // Trimming drops any whitespace around the encoder output, leaving Base64 text of the
            // kind the String constructor decodes.
            base64String = Utils.toBase64(certificate.getEncoded()).trim();
        }catch(Exception e)
        {
            Logger.logStackTrace(e);
            throw new DigitalSignatureException ("unable to get the base64 encoded string ");
        }
        return base64String;
    }

    public String getBase64EncodedFingerPrint() throws DigitalSignatureException
    {
        String base64String = null;
        try
        {

            // The fingerprint is the MD5 digest of the encoded certificate, so it is always 16
            // bytes, which standard Base64 renders as 24 characters; two wrappers of the same
            // certificate give the same value.
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] fingerPrint = md.digest(certificate.getEncoded());
            base64String = Utils.toBase64(fingerPrint).trim();
        }catch(Exception e)
        {
            Logger.logStackTrace(e);
            throw new DigitalSignatureException ("unable to compute the base64 encoded digest ");
        }
        return base64String;
    }

    /**
    * takes a base 64 encoded string as a parameter ...
    * extracts the cirtificate from it. verifies signature against itself
    *@return true if "this" can be verified with the passed certificate
    */
    public boolean verify(String base64EncodedCertificate)
    {
        try
        {
            // The argument is parsed as the issuer's certificate, and its public key checks this
            // certificate's signature; for example, the Base64 text of the CA certificate that
            // signed this one gives true, while bad Base64, a different key or a tampered
            // signature ends in the catch and gives false.
            PublicKey publicKey = this.getCertificate(new java.io.ByteArrayInputStream(Utils.fromBase64(base64EncodedCertificate))).getPublicKey();
            certificate.verify(publicKey);
            return true;
        }catch(Exception e)
        {
            Logger.logStackTrace(e);
        }
        return false;
    }


    public boolean verify(CertificateWrapper certWrapper)
    {
        try
        {
            // Same check against an already parsed issuer; a null argument also ends in the catch
            // and yields false rather than an exception.
            certificate.verify(certWrapper.getPublicKey());
            return true;
        }catch(Exception e)
        {
            Logger.logStackTrace(e);
        }
        return false;
    }


    public String getIssuerDN()
    {
        return this.certificate.getIssuerDN().getName();
    }

     public String getSubjectDN()
    {
        return this.certificate.getSubjectDN().getName();
    }

    private X509Certificate getCertificate(java.io.InputStream inputStream) throws CertificateException
    {
        return (X509Certificate)CertificateFactory.getInstance("X.509").generateCertificate(inputStream);
    }

    public PublicKey getPublicKey()
    {
        return certificate.getPublicKey();
    }

    public String toString()
    {
        return certificate.toString();
    }
    
    public String getIssuerCommonName() throws CertificateException
    {
        String issuerName = null;
        try
        {
        // Re-parses the encoded bytes with the crypto library's X509 class to read the issuer; if
        // its getName gives null, the issuer's toString is used instead. Any failure, including
        // this parse, becomes a CertificateException with a fixed message and is not logged.
        X509 x509Cert = new X509(certificate.getEncoded());
        issuerName = x509Cert.getIssuer().getName();
        if (issuerName == null)
           issuerName = x509Cert.getIssuer().toString();
        } catch (Exception e)
        {
            throw new CertificateException ("unable to get the issuer common name");
        }
        
        return issuerName;
    }
}
