// Stand-in for the video site's API (Dailymotion's, at AppConfig.API_BASE_URL), which a run or test
// here must not call. Serves the video files of a folder given at its start: each subfolder is a
// channel, each file in it a video (id: its "channel/file" path in base64url). Endpoints, as
// DailymotionApiInterface and DailymotionService call them:
//   GET channels             {"list":[{"id","name","created_time"}]}           channels by name
//   GET videos               {"list":[{"id","title","channel","created_time"}]} all videos, newest first
//   GET channel/<id>/videos  the same list for one channel
//   GET video/<id>           {"id","title","qualities":{"source":[{"type","url"}]}}
//   GET file/<id>            the file itself (the quality's url)
// Start: VideoSiteServer server = VideoSiteServer.start(folder); AppConfig.API_BASE_URL = server.baseUrl();
// It listens on 127.0.0.1 on a free port until stop().
package videositestub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class VideoSiteServer {
    public final File root;
    public final HttpServer server;

    private VideoSiteServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    public static VideoSiteServer start(File root) throws IOException {
        return new VideoSiteServer(root);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Only the path is read, so query parameters such as fields, page or limit, which the
        // Dailymotion API honours, are ignored here. List replies also carry only "list", without
        // the paging fields (page, limit, has_more) that the real API adds.
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/");
        try {
            if (path.length == 1 && path[0].equals("channels")) {
                List<Object> list = new ArrayList<>();
                for (File dir : channelDirs()) {
                    list.add(map("id", dir.getName(), "name", dir.getName(), "created_time", dir.lastModified() / 1000));
                }
                sendJson(exchange, map("list", list));
            } else if (path.length == 1 && path[0].equals("videos")) {
                sendJson(exchange, videoList(channelDirs()));
            } else if (path.length == 3 && path[0].equals("channel") && path[2].equals("videos")) {
                sendJson(exchange, videoList(Collections.singletonList(new File(root, path[1]))));
            } else if (path.length == 2 && path[0].equals("video") && videoFile(path[1]).isFile()) {
                File file = videoFile(path[1]);
                Object stream = map("type", mimeType(file), "url", baseUrl() + "file/" + path[1]);
                sendJson(exchange, map("id", path[1], "title", title(file), "qualities", map("source", Collections.singletonList(stream))));
            } else if (path.length == 2 && path[0].equals("file") && videoFile(path[1]).isFile()) {
                File file = videoFile(path[1]);
                exchange.getResponseHeaders().set("Content-Type", mimeType(file));
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                // Any unmatched path, including an id that decodes to no file, gets a bare 404
                // with no body, whereas the Dailymotion API answers errors with a JSON error
                // object.
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private List<File> channelDirs() {
        List<File> dirs = new ArrayList<>();
        File[] files = root.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    dirs.add(file);
                }
            }
        }
        dirs.sort((a, b) -> a.getName().compareTo(b.getName()));
        return dirs;
    }

    private Map<String, Object> videoList(List<File> channels) {
        List<File> videos = new ArrayList<>();
        for (File dir : channels) {
            File[] files = dir.listFiles(File::isFile);
            if (files != null) {
                videos.addAll(Arrays.asList(files));
            }
        }
        videos.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        List<Object> list = new ArrayList<>();
        for (File file : videos) {
            list.add(map("id", videoId(file), "title", title(file), "channel", file.getParentFile().getName(),
                    "created_time", file.lastModified() / 1000));
        }
        return map("list", list);
    }

    private String videoId(File file) {
        String relative = file.getParentFile().getName() + "/" + file.getName();
        return Base64.getUrlEncoder().withoutPadding().encodeToString(relative.getBytes(StandardCharsets.UTF_8));
    }

    private File videoFile(String id) {
        return new File(root, new String(Base64.getUrlDecoder().decode(id), StandardCharsets.UTF_8));
    }

    private static String title(File file) {
        String name = file.getName();
        return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
    }

    private static String mimeType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static void sendJson(HttpExchange exchange, Object body) throws IOException {
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
