/*
 * Wraps an SSL socket factory as a single object. Every socket made through any createSocket
 * overload is limited to TLS 1.1, 1.2 and 1.3 before it is returned. Cipher suite queries pass
 * straight through to the inner factory.
 */
package com.valmeza.android.account.managers.network

import java.net.InetAddress
import java.net.Socket
import java.security.SecureRandom

import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

object ValmezaSocketFactory: SSLSocketFactory() {

    private lateinit var  internalSSLSocketFactory: SSLSocketFactory

    init {
        var sslContext = SSLContext.getInstance("SSL")
        // Null key and trust managers make the context fall back to the platform defaults.
        sslContext.init(null, null, SecureRandom())

        internalSSLSocketFactory = sslContext.socketFactory

    }

    // Limits SSL sockets to TLS 1.1 and newer
    private fun enableTLSOnSocket(socket: Socket?): Socket? {

       // Null and non-SSL sockets are returned unchanged. setEnabledProtocols throws
       // IllegalArgumentException if the platform does not support one of these protocol names.
       if ( socket != null && socket is SSLSocket){
           socket.setEnabledProtocols(arrayOf("TLSv1.1","TLSv1.2","TLSv1.3"))
       }
       return socket;
    }

    override fun createSocket(): Socket? {
       return enableTLSOnSocket(internalSSLSocketFactory.createSocket());
    }

    override fun getDefaultCipherSuites(): Array<String> {
       return internalSSLSocketFactory.defaultCipherSuites;
    }

    override fun getSupportedCipherSuites(): Array<String> {
       return internalSSLSocketFactory.supportedCipherSuites;
    }

    /**
     * Layers TLS over the already connected socket s; autoClose decides whether closing the TLS
     * socket also closes s.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket? {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(s,host,port,autoClose));
    }

    override fun createSocket(host: String, port: Int): Socket? {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host,port));
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket? {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host,port,localHost,localPort));
    }

    override fun createSocket(host: InetAddress, port: Int): Socket? {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host,port));
    }

    override fun createSocket(address: InetAddress, port: Int, localAddress: InetAddress, localPort: Int): Socket? {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(address,port,localAddress,localPort));
    }





}
