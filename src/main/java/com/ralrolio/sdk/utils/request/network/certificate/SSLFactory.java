/*
 * Wraps a platform TLS socket factory so that the sockets it creates have only protocols without
 * "SSL" in their names enabled. A static block collects those protocol names once at class load,
 * and the constructor builds the delegate factory. Each createSocket overload delegates and then
 * passes any SSLSocket through upgradeTLS. Cipher suite queries go straight to the delegate.
 */
package com.ralrolio.sdk.utils.request.network.certificate;

import com.ralrolio.sdk.utils.crash.CrashUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.LinkedList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class SSLFactory extends SSLSocketFactory {
    private SSLSocketFactory defaultFactory;

    private static String[] protocols;
    private static String[] cipherSuites;

    static {
        // Probes an unconnected socket from the platform default factory and keeps each supported
        // protocol whose uppercase name lacks "SSL", so "SSLv3" is dropped and "TLSv1.2" is kept.
        try {
            SSLSocket socket = (SSLSocket) SSLSocketFactory.getDefault().createSocket();

            if (socket != null) {
                LinkedList<String> keptProtocols = new LinkedList<String>();
                for (String protocolName : socket.getSupportedProtocols()) {
                    if (!protocolName.toUpperCase().contains("SSL")) {
                        keptProtocols.add(protocolName);
                    }
                }
                protocols = keptProtocols.toArray(new String[keptProtocols.size()]);
                socket.close();
            }
        } catch (Exception ex) {
            // If the probe fails, the exception is only recorded and protocols stays null, so
            // upgradeTLS leaves the enabled protocols of every socket as they were.
            CrashUtil.getSingleton().saveException(ex);
        }
    }

    public SSLFactory() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // Default key and trust managers of the platform.
            context.init(null, null, null);
            defaultFactory = context.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing TLS context or a failed init is treated as impossible and surfaces as an
            // AssertionError rather than a checked exception.
            throw new AssertionError();
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return defaultFactory.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return defaultFactory.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket socket, String hostname, int port, boolean autoClose) throws IOException {
        Socket ssl = defaultFactory.createSocket(socket, hostname, port, autoClose);
        // Only SSLSocket results are restricted, and any other socket type is returned untouched;
        // the same check follows in every overload.
        if (ssl instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ssl);
        }
        return ssl;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket ssl = defaultFactory.createSocket(host, port);
        if (ssl instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ssl);
        }
        return ssl;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        Socket ssl = defaultFactory.createSocket(host, port, localHost, localPort);
        if (ssl instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ssl);
        }
        return ssl;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket ssl = defaultFactory.createSocket(host, port);
        if (ssl instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ssl);
        }
        return ssl;
    }

    @Override
    public Socket createSocket(InetAddress address, int port,
                               InetAddress localAddress, int localPort) throws IOException {
        Socket ssl = defaultFactory.createSocket(address, port, localAddress,
                localPort);
        if (ssl instanceof SSLSocket) {
            upgradeTLS((SSLSocket) ssl);
        }
        return ssl;
    }

    // Restricts the socket to the non-SSL protocols found at class load.
    private void upgradeTLS(SSLSocket ssl) {
        // Skipped when the class-load probe failed, leaving the delegate's default enabled
        // protocols.
        if (protocols != null) {
            ssl.setEnabledProtocols(protocols);
        }
    }
}
