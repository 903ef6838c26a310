/*
 * Resolves a host and tests it either with InetAddress.isReachable or with a TCP connect to a
 * port, both limited by the public timeout in milliseconds. The host given to the constructor, to
 * ping(host) or to checkOpenPort(host, port) is kept in ip, so later ping() and
 * checkOpenPort(port) calls reuse the last host. Lookup and I/O failures are logged or caught and
 * reported as false.
 */
package in.caltetor.yajan.java.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IP {
    String ip;
    public int timeout = 1000;
    InetAddress address;

    public IP() {

    }

    public IP(String host) {
        ip = host;

        try {
            // If lookup fails, address stays null and ping() returns false.
            address = InetAddress.getByName(host);

        } catch (UnknownHostException ex) {
            Logger.getLogger(IP.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    public boolean ping() {

        if (address != null) {
            try {
                return address.isReachable(timeout);
            } catch (IOException ex) {
                Logger.getLogger(IP.class.getName()).log(Level.SEVERE, null, ex);
            }
            return false;
        }
        return false;
    }

    public boolean ping(String host) {
        try {
            ip = host;
            address = InetAddress.getByName(host);

            if (address != null) {
                return address.isReachable(timeout);
            }

            return false;
        } catch (UnknownHostException ex) {
            Logger.getLogger(IP.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IOException ex) {
            Logger.getLogger(IP.class.getName()).log(Level.SEVERE, null, ex);
        }
        return false;
    }

    public boolean checkOpenPort(int port) {

        try {

            try (Socket socket = new Socket()) {

                // Success means a TCP handshake completed within timeout ms. A refusal, a timeout
                // or an unresolved host throws IOException and gives false. try-with-resources
                // closes the socket right away.
                socket.connect(new InetSocketAddress(ip, port), timeout);

            }

            return true;

        } catch (IOException exception) {

            return false;

        }
    }

    public boolean checkOpenPort(String host, int port) {
        ip = host;
        return checkOpenPort(port);
    }
}
