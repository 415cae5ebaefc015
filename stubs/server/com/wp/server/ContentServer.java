// Stand-in for the wallpaper content server that Utils.API_PATH and Utils.IMAGE_PATH name:
// a JDK HTTP server on 127.0.0.1, on a free port, serving a folder laid out as <menu_id>/<id>/<photo>.
package com.wp.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {

    private static final String LOGO = "/files/category_list/logo/";

    private final File folder;
    private final String bannerId, fullId;
    private final HttpServer server;

    public ContentServer(File folder, String bannerId, String fullId) throws IOException {
        this.folder = folder;
        this.bannerId = bannerId;
        this.fullId = fullId;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);

        // POST menu_id=<id>: that menu's wallpapers and the ad unit ids
        server.createContext("/api/categoryList", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String menuId = "";
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    String[] field = pair.split("=", 2);
                    if (field.length == 2 && URLDecoder.decode(field[0], StandardCharsets.UTF_8).equals("menu_id"))
                        menuId = URLDecoder.decode(field[1], StandardCharsets.UTF_8);
                }
                send(exchange, 200, categoryList(menuId).getBytes(StandardCharsets.UTF_8));
            }
        });

        // GET /files/category_list/logo/<id>/<photo>: that photo, from whichever menu holds it
        server.createContext(LOGO, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String photo = exchange.getRequestURI().getPath().substring(LOGO.length());
                for (File menu : folder.listFiles()) {
                    File file = new File(menu, photo);
                    if (file.isFile()) {
                        send(exchange, 200, Files.readAllBytes(file.toPath()));
                        return;
                    }
                }
                send(exchange, 404, new byte[0]);
            }
        });
        server.start();
    }

    private String categoryList(String menuId) {
        Map<String, Object> answer = new LinkedHashMap<>();
        File[] ids = new File(folder, menuId).listFiles();
        if (menuId.isEmpty() || ids == null) {
            answer.put("status", "failure");
            return new Gson().toJson(answer);
        }
        Arrays.sort(ids);
        List<Map<String, String>> data = new ArrayList<>();
        for (File id : ids) {
            String[] photos = id.list();
            if (photos == null || photos.length == 0)
                continue;
            Map<String, String> item = new LinkedHashMap<>();
            item.put("id", id.getName());
            item.put("name", photos[0].replaceFirst("\\.[^.]*$", ""));
            item.put("photo", photos[0]);
            data.add(item);
        }
        Map<String, String> ads = new LinkedHashMap<>();
        ads.put("bannarIds", bannerId);
        ads.put("fullIds", fullId);
        answer.put("status", "success");
        answer.put("data", data);
        answer.put("ads", List.of(ads));
        return new Gson().toJson(answer);
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    public String apiPath() {
        return base() + "/api/categoryList";
    }

    public String imagePath() {
        return base() + "/files/";
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
