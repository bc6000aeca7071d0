/*
 * Produces sockets from a default TLS SSLContext and narrows every SSLSocket it returns to the
 * protocols set in enableTls. All six createSocket overloads forward their arguments to the
 * wrapped factory and pass the result through enableTls. The cipher-suite queries forward
 * unchanged. The constructor must succeed before use, since delegate is set only there.
 */
package com.cynovio.common.data.retrofit;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import kotlin.jvm.internal.Intrinsics;

public final class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Built once in the constructor and shared by all calls; this class only post-processes what
     * it returns.
     */
    private final SSLSocketFactory delegate;

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher choices are left as the delegate reports them; only protocol versions are
        // narrowed.
        String[] cipherSuites = this.delegate.getDefaultCipherSuites();
        Intrinsics.checkExpressionValueIsNotNull(cipherSuites, "delegate.defaultCipherSuites");
        return cipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        String[] cipherSuites = this.delegate.getSupportedCipherSuites();
        Intrinsics.checkExpressionValueIsNotNull(cipherSuites, "delegate.supportedCipherSuites");
        return cipherSuites;
    }

    /**
     * Returns an unconnected socket, so protocols are set before any handshake can start.
     */
    @Override
    public Socket createSocket() throws IOException {
        Socket socket = this.delegate.createSocket();
        return this.enableTls(socket);
    }

    /**
     * Layers TLS over the existing connected socket s; autoClose decides whether closing the
     * returned socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Intrinsics.checkParameterIsNotNull(s, "s");
        Intrinsics.checkParameterIsNotNull(host, "host");
        Socket socket = this.delegate.createSocket(s, host, port, autoClose);
        return this.enableTls(socket);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        Intrinsics.checkParameterIsNotNull(host, "host");
        Socket socket = this.delegate.createSocket(host, port);
        return this.enableTls(socket);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Intrinsics.checkParameterIsNotNull(host, "host");
        Intrinsics.checkParameterIsNotNull(localHost, "localHost");
        Socket socket = this.delegate.createSocket(host, port, localHost, localPort);
        return this.enableTls(socket);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Intrinsics.checkParameterIsNotNull(host, "host");
        Socket socket = this.delegate.createSocket(host, port);
        return this.enableTls(socket);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Intrinsics.checkParameterIsNotNull(address, "address");
        Intrinsics.checkParameterIsNotNull(localAddress, "localAddress");
        Socket socket = this.delegate.createSocket(address, port, localAddress, localPort);
        return this.enableTls(socket);
    }

    // Restricts SSL sockets to TLS 1.1 and 1.2.
    private final Socket enableTls(Socket socket) {
        // Plain sockets pass through untouched, so a non-SSL socket from the delegate gets no
        // protocol change.
        if (socket != null && socket instanceof SSLSocket) {
            ((SSLSocket)socket).setEnabledProtocols(new String[]{"TLSv1.1", "TLSv1.2"});
        }

        return socket;
    }

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // getInstance throws NoSuchAlgorithmException if no provider offers TLS. Calling init with
        // three nulls uses the platform default key managers, trust managers and random source,
        // and init can throw KeyManagementException.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        SSLSocketFactory socketFactory = context.getSocketFactory();
        Intrinsics.checkExpressionValueIsNotNull(socketFactory, "context.socketFactory");
        this.delegate = socketFactory;
    }
}
