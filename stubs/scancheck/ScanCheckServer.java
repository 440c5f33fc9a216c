// Stand-in for www.scancheck.example, the site the Wi-Fi scan's SSL checks (app.obroto.ScanTask)
// connect to, which cannot be had here. It serves a page on this machine, over HTTPS and over plain
// HTTP on the same port: its certificate (scancheck.p12 beside this file, self-signed, subject
// CN=www.scancheck.example, also named for localhost) is the JVM's key store and trust store
// (javax.net.ssl.keyStore / trustStore, set by the pom). The checks find it through the
// scancheck.host setting, which start()'s callers set to its address.
package scancheck;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ScanCheckServer {
    private static String address;

    private ScanCheckServer() {
    }

    /** Starts serving on a free loopback port, once; returns its host:port. */
    public static synchronized String start() throws Exception {
        if (address != null) return address;
        char[] password = System.getProperty("javax.net.ssl.keyStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // HTTPS is served on a port of its own; the site's port passes TLS connections on to it
        ServerSocket https = tls.getServerSocketFactory().createServerSocket(0, 50, loopback);
        ServerSocket site = new ServerSocket(0, 50, loopback);
        serve(https, socket -> answer(socket.getInputStream(), socket.getOutputStream()));
        serve(site, socket -> {
            InputStream in = socket.getInputStream();
            int first = in.read();
            if (first == 0x16) { // a TLS connection opens with a handshake record
                try (Socket inner = new Socket(loopback, https.getLocalPort())) {
                    inner.getOutputStream().write(first);
                    daemon(() -> copy(in, inner));
                    copy(inner.getInputStream(), socket);
                }
            } else if (first >= 0) {
                answer(new SequenceInputStream(new ByteArrayInputStream(new byte[]{(byte) first}), in),
                        socket.getOutputStream());
            }
        });
        address = loopback.getHostName() + ":" + site.getLocalPort();
        return address;
    }

    private interface Handler {
        void handle(Socket socket) throws Exception;
    }

    private interface Work {
        void run() throws Exception;
    }

    /** Accepts connections, each handled on a thread of its own and then closed. */
    private static void serve(ServerSocket server, Handler handler) {
        daemon(() -> {
            while (true) {
                Socket accepted = server.accept();
                daemon(() -> {
                    try (Socket socket = accepted) {
                        socket.setSoTimeout(10000);
                        handler.handle(socket);
                    }
                });
            }
        });
    }

    private static void daemon(Work work) {
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (Exception e) {
                // the client broke off or sent no request
            }
        }, "scancheck");
        thread.setDaemon(true);
        thread.start();
    }

    /** Copies until the end of [from], then ends what goes out to [to]. */
    private static void copy(InputStream from, Socket to) throws IOException {
        from.transferTo(to.getOutputStream());
        to.shutdownOutput();
    }

    /** Reads one request and answers it with the site's page. */
    private static void answer(InputStream in, OutputStream out) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.ISO_8859_1));
        String request = reader.readLine();
        String line;
        while ((line = reader.readLine()) != null && !line.isEmpty()) {
            // headers are not needed
        }
        boolean found = request != null && request.matches("GET / HTTP/1\\.[01]");
        byte[] body = (found ? "<html><body>scancheck.example</body></html>\n" : "Not Found\n")
                .getBytes(StandardCharsets.ISO_8859_1);
        String head = (found ? "HTTP/1.1 200 OK" : "HTTP/1.1 404 Not Found") + "\r\n"
                + "Content-Type: text/html\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
