// Stand-in for the outside class oracle.security.crypto.cms.CMSSignedDataContentInfo (crypto toolkit): CMS signed data over a content,
// made by Bouncy Castle's CMS generator.
package oracle.security.crypto.cms;

import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Vector;
import oracle.security.crypto.cert.AttributeSet;
import oracle.security.crypto.core.AlgorithmIdentifier;
import org.bouncycastle.cert.jcajce.JcaCertStore;
import org.bouncycastle.cms.CMSException;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.DefaultSignedAttributeTableGenerator;
import org.bouncycastle.cms.SimpleAttributeTableGenerator;
import org.bouncycastle.cms.jcajce.JcaSignerInfoGeneratorBuilder;
import org.bouncycastle.operator.DefaultAlgorithmNameFinder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;

public class CMSSignedDataContentInfo {
    private final CMSContentInfo content;
    private final CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
    private boolean external;

    public CMSSignedDataContentInfo(CMSContentInfo content) {
        this.content = content;
    }

    /**
     * Adds a signer: the key signs the authenticated attributes (which carry the content's digest)
     * with the digest and signature algorithms given; the certificate names the signer. The
     * unauthenticated attributes may be null.
     */
    public void addSignature(AttributeSet authenticated, PrivateKey key, X509Certificate cert, AlgorithmIdentifier digestAlgorithm,
                             AlgorithmIdentifier signatureAlgorithm, AttributeSet unauthenticated) throws GeneralSecurityException {
        DefaultAlgorithmNameFinder names = new DefaultAlgorithmNameFinder();
        String algorithm = names.getAlgorithmName(org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(digestAlgorithm.toASN1())).replace("-", "")
            + "with" + names.getAlgorithmName(org.bouncycastle.asn1.x509.AlgorithmIdentifier.getInstance(signatureAlgorithm.toASN1()));
        try {
            JcaSignerInfoGeneratorBuilder signer = new JcaSignerInfoGeneratorBuilder(new JcaDigestCalculatorProviderBuilder().build());
            signer.setSignedAttributeGenerator(new DefaultSignedAttributeTableGenerator(authenticated.toAttributeTable()));
            if (unauthenticated != null)
                signer.setUnsignedAttributeGenerator(new SimpleAttributeTableGenerator(unauthenticated.toAttributeTable()));
            generator.addSignerInfoGenerator(signer.build(new JcaContentSignerBuilder(algorithm).build(key), cert));
        } catch (OperatorCreationException e) {
            throw new GeneralSecurityException(algorithm + ": " + e.getMessage(), e);
        }
    }

    /** Whether the content is left out of the signed data (a detached signature). */
    public void writeExternalSignature(boolean external) {
        this.external = external;
    }

    /** Adds the X509Certificates to the signed data. */
    public void addCertificates(Vector certificates) throws GeneralSecurityException {
        try {
            generator.addCertificates(new JcaCertStore(certificates));
        } catch (CMSException e) {
            throw new GeneralSecurityException(e.getMessage(), e);
        }
    }

    /** Signs and writes the signed data (a DER ContentInfo). */
    public void output(OutputStream out) throws IOException {
        try {
            out.write(generator.generate(content.toTypedData(), !external).getEncoded("DER"));
        } catch (CMSException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
