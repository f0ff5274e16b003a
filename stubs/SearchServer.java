/*
 * Stand-in for the shopping site's search, which these machines can't reach. GET /search?q=WORD
 * answers, in catalogue order, every product of catalogue.tsv (title, price, sales text) whose
 * title contains WORD, in the JSON shape that ProductSearcher reads.
 *
 * Run from the project's root: java stubs/SearchServer.java PORT
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class SearchServer {

    public static void main(String[] args) throws IOException {
        serve(new ServerSocket(Integer.parseInt(args[0])));
    }

    /** Answers requests on the socket until it is closed. */
    public static void serve(ServerSocket server) {
        List<String> catalogue;
        try {
            catalogue = Files.readAllLines(Path.of("stubs", "catalogue.tsv"), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                answer(socket, catalogue);
            } catch (IOException | RuntimeException ex) {
                if (!server.isClosed()) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private static void answer(Socket socket, List<String> catalogue) throws IOException {
        // The request line may hold a keyword as raw UTF-8 bytes as well as percent escapes.
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String[] request = in.readLine().split(" ");
        String header;
        while ((header = in.readLine()) != null && !header.isEmpty()) {
            // the headers are not needed
        }
        String target = request[1];
        int query = target.indexOf('?');
        String path = query < 0 ? target : target.substring(0, query);
        String status = "404 Not Found";
        String body = "";
        if (request[0].equals("GET") && path.equals("/search")) {
            String keyword = "";
            for (String pair : target.substring(query + 1).split("&")) {
                if (pair.startsWith("q=")) {
                    keyword = URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8);
                }
            }
            StringBuilder auctions = new StringBuilder();
            for (String line : catalogue) {
                String[] product = line.split("\t");
                if (product[0].contains(keyword)) {
                    auctions.append(auctions.length() == 0 ? "" : ",").append("{\"view_price\":\"").append(product[1])
                            .append("\",\"view_sales\":\"").append(product[2]).append("\"}");
                }
            }
            status = "200 OK";
            body = "{\"mods\":{\"itemlist\":{\"data\":{\"auctions\":[" + auctions + "]}}}}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }
}
