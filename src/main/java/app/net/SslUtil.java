/*
 * Builds the TLS socket factory and trust manager that ApiClient gives to OkHttp. createSslConfig
 * passes no certificates and no key store, so createTrustManagers and createKeyManagers both
 * return null. It then falls back to the platform's default X509 trust manager from
 * createDefaultTrustManager. The helpers print the stack trace and return null on failure. Only a
 * missing TLS algorithm or an init failure escapes, as an AssertionError.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtil {

    /**
     * Pair handed to OkHttpClient.Builder.sslSocketFactory; createSslConfig sets both fields
     * together once the context is ready.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    public static SslConfig createSslConfig() {
        // A zero-length array makes createTrustManagers return null, so the default trust manager
        // branch is taken.
        InputStream[] certificates = new InputStream[0];
        final SslConfig config = new SslConfig();
        try {
            // Both arguments are null, so this yields null and SSLContext.init runs without client
            // key managers.
            KeyManager[] keyManagers = createKeyManagers(null, null);
            TrustManager[] trustManagers = createTrustManagers(certificates);
            X509TrustManager trustManager = null;
            if (null == trustManagers) {
                // no own certificates: rely on the system trust store
                trustManager = createDefaultTrustManager();
            } else {
                // Takes the first X509TrustManager; if the factory gave none, trustManager stays
                // null.
                for (TrustManager trustManager1 : trustManagers) {
                    if (trustManager1 instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) trustManager1;
                        break;
                    }
                }
            }
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the context choose its default source of randomness.
            sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);

            config.socketFactory = sslContext.getSocketFactory();
            config.trustManager = trustManager;

        } catch (NoSuchAlgorithmException e) {
            // AssertionError is an Error, not an Exception, so it passes through ApiClient's catch
            // block.
            throw new AssertionError(e);
        } catch (KeyManagementException e) {
            throw new AssertionError(e);
        }

        return config;
    }

    private static X509TrustManager createDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store.
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null here means the factory threw or offered no X509TrustManager.
        return null;
    }

    public static KeyManager[] createKeyManagers(InputStream keyStoreStream, String password) {
        // A missing stream or password means no client certificate, shown by a null result.
        if (keyStoreStream == null || password == null) {
            return null;
        }

        try {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            // The same password both opens the store and unlocks its keys.
            keyStore.load(keyStoreStream, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static TrustManager[] createTrustManagers(InputStream... certificates) {
        // No certificates means no custom trust; the caller then uses the system defaults.
        if (certificates == null || certificates.length <= 0) {
            return null;
        }

        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading from null creates an empty store to fill with the given certificates.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are the positions "0", "1", … in the order the streams were passed.
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));

                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keyStore);
            // Any failure while parsing or loading ends in the catch below and returns null.
            return trustManagerFactory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static X509TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
            // ignore client verification
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
            // ignore server verification
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    };

}
