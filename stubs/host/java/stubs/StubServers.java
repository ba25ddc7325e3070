/*
 * Starts a loopback HTTP server and an anonymous FTP server once, and keeps them while they run.
 * Every start() call re-points the three URL properties at their ports. stop() shuts both down, so
 * a later start() builds new ones.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.TransferRatePermission;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

/**
 * Stand-in for the outside servers the app talks to, on localhost only: an HTTP server that serves
 * the manuf list (stubs/manuf-sample.txt) and the speed test download, and an FTP server (Apache
 * FtpServer) that takes the speed test upload anonymously into upload/. start() points the app's
 * URL settings (JVM system properties) at them.
 */
public final class StubServers {
    public static final int DOWNLOAD_BYTES = 10 * 1000 * 1000;

    private static HttpServer http;
    private static FtpServer ftp;
    private static int httpPort;
    private static int ftpPort;

    private StubServers() {
    }

    public static synchronized void start() throws Exception {
        if (http == null) {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            byte[] manuf = Files.readAllBytes(Paths.get("stubs/manuf-sample.txt"));
            http.createContext("/manuf", exchange -> {
                exchange.sendResponseHeaders(200, manuf.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(manuf);
                }
            });
            byte[] chunk = new byte[100_000];
            http.createContext("/10MB.zip", exchange -> {
                exchange.getResponseHeaders().add("Content-Type", "application/zip");
                exchange.sendResponseHeaders(200, DOWNLOAD_BYTES);
                try (OutputStream out = exchange.getResponseBody()) {
                    // 100 writes of 100,000 bytes make exactly the 10,000,000 bytes announced,
                    // taking about 1.5 s in all.
                    for (int sent = 0; sent < DOWNLOAD_BYTES; sent += chunk.length) {
                        out.write(chunk);
                        Thread.sleep(15); // a link of about 50 Mbit/s, so the client's 500 ms reports see it
                    }
                } catch (java.io.IOException | InterruptedException stoppedByClient) {
                    // the client may stop a test part way
                }
            });
            http.start();
            httpPort = http.getAddress().getPort();
        }
        if (ftp == null) {
            Path home = Files.createTempDirectory("stub-ftp");
            Files.createDirectories(home.resolve("upload"));
            FtpServerFactory factory = new FtpServerFactory();
            ListenerFactory listener = new ListenerFactory();
            try (ServerSocket free = new ServerSocket(0)) {
                ftpPort = free.getLocalPort();
            }
            listener.setServerAddress("127.0.0.1");
            listener.setPort(ftpPort);
            factory.addListener("default", listener.createListener());
            ConnectionConfigFactory connections = new ConnectionConfigFactory();
            connections.setAnonymousLoginEnabled(true);
            factory.setConnectionConfig(connections.createConnectionConfig());
            BaseUser anonymous = new BaseUser();
            anonymous.setName("anonymous");
            anonymous.setHomeDirectory(home.toString());
            // uploads at most 60 MB/s, so that the client's 500 ms reports see the 100 MB upload
            anonymous.setAuthorities(Arrays.<Authority>asList(new WritePermission(),
                    new TransferRatePermission(0, 60_000_000)));
            factory.getUserManager().save(anonymous);
            ftp = factory.createServer();
            ftp.start();
            new File(home.toFile(), "upload").deleteOnExit();
            new File(home.toFile(), "upload/10MB.zip").deleteOnExit(); // deleted before its folder
        }
        System.setProperty("manuf.url", "http://127.0.0.1:" + httpPort + "/manuf");
        System.setProperty("speedtest.download.url", "http://127.0.0.1:" + httpPort + "/10MB.zip");
        System.setProperty("speedtest.upload.url", "ftp://127.0.0.1:" + ftpPort + "/upload/10MB.zip");
    }

    /** Stops both servers, so that the app meets a source that is down. */
    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (ftp != null) {
            ftp.stop();
            ftp = null;
        }
    }
}
