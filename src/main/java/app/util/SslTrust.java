/*
 * Sets process-wide defaults for HttpsURLConnection: an SSL socket factory whose trust manager
 * passes every certificate check to the platform's default X509 trust manager, and a hostname
 * verifier that passes every check to the default verifier that existed when the class was
 * initialised. Only connections created after installTrustAll runs pick these up.
 */
package app.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslTrust {
    /**
     * 按系统默认规则校验证书与主机名
     */
    public static void installTrustAll() {
        try {
            SSLContext ssl = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; on any failure the
            // exception is printed and the previous defaults stay in place.
            ssl.init(null, trustManagers, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TrustManager[] trustManagers = new TrustAllManager[] {new TrustAllManager()};

    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }

        /**
         * Builds a new factory on every call, initialised with a null KeyStore so it uses the
         * platform's default trust store, and returns its first X509TrustManager; setup failures
         * or the lack of such a manager surface as CertificateException, which fails the check.
         */
        private static X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init((KeyStore) null);
                for (TrustManager tm : tmf.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }
    }

    /**
     * Captured during class initialisation, before installTrustAll replaces the default; read
     * after that, the default would be hostnameVerifier itself and verify would call itself.
     */
    private static final HostnameVerifier platformHostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    public static HostnameVerifier hostnameVerifier = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession sslSession) {
            return platformHostnameVerifier.verify(hostname, sslSession);
        }
    };

}
