/*
 * Checks that a server answering VservAppAdsEnabled: Yes turns the first suite's ads on. A local
 * HTTP server answers every path with that header and no body, ReadisRFWPValue is pointed at it,
 * and the GameMidlet starts from a JAD that asks the server. The run must reach GetFullScreenAdd
 * and store "Yes" under CheckADD.
 */
package com.talnovex.maincanvas;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

import obsatra.Advertisements;
import obsatra.GetFullScreenAdd;
import obsatra.Host;

import org.junit.Test;

public class RunnerAdServerTest {

    // the suite's JAD with IOF other than No, so that the GameMidlet asks the server
    static String jadAskingTheServer() throws IOException {
        // Read relative to the working directory, so the test runs from the suite's folder.
        String jad = new String(Files.readAllBytes(Paths.get("src/main/resources/001_com.jad")), "UTF-8");
        File file = File.createTempFile("ask", ".jad");
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        // Only the exact text "IOF: No" is replaced; a JAD without it is copied unchanged.
        out.write(jad.replace("IOF: No", "IOF: Ask"));
        out.close();
        return file.getPath();
    }

    @Test
    public void aServerThatAnswersYesTurnsTheAdsOn() throws IOException {
        // Port 0 lets the system pick a free port, read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                exchange.getResponseHeaders().add("VservAppAdsEnabled", "Yes");
                // A length of -1 sends the headers with no body.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            Advertisements.ReadisRFWPValue = "http://localhost:" + server.getAddress().getPort() + "/";
            Host.start("com.talnovex.maincanvas.GameMidlet", jadAskingTheServer());
            Host.waitFor(GetFullScreenAdd.class);
            assertEquals("Yes", Configuration.Get("CheckADD"));
        } finally {
            // Stops the server even when an assertion fails; ReadisRFWPValue keeps the test's
            // value.
            server.stop(0);
        }
    }
}
