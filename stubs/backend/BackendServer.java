/*
 * Stand-in for the app's web backend, which can't be had here: a small working replacement on the
 * JDK's HTTP server, at the address that the URL strings in src/main/res/values/strings.xml name.
 * It keeps users, orders and payments in memory, takes its settings and products from
 * stubs/backend/backend.properties, answers each call from its parameters, and prints each call.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class BackendServer {
    public static final int PORT = 8765;
    private static final String ID = "s12323ec2323uri3232ty23232ID";
    private static BackendServer running;

    public static class User {
        public String email, whatsapp, customerID;
        public int credit;
    }

    private final Properties data = new Properties();
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Each order as "id amount currency" and each payment as "email customerID paymentID". */
    public final List<String> orders = new ArrayList<>(), payments = new ArrayList<>();

    /** Starts the server once for this process and hands back the running one. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            BackendServer backend = new BackendServer();
            try (Reader in = new InputStreamReader(new FileInputStream("stubs/backend/backend.properties"), StandardCharsets.UTF_8)) {
                backend.data.load(in);
            }
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            server.createContext("/", backend::handle);
            server.start();
            running = backend;
        }
        return running;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath(), query = exchange.getRequestURI().getRawQuery();
        Map<String, String> p = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        int status = 200;
        String reply;
        synchronized (this) {
            boolean open = path.equals("/products") || path.equals("/order");
            if (!open && !data.getProperty(ID).equals(p.get(ID))) {
                status = 403;
                reply = "refused";
            } else {
                reply = answer(path, p);
                if (reply == null) {
                    status = 404;
                    reply = "not found";
                }
            }
        }
        System.out.println("backend: " + path + (query == null ? "" : "?" + query) + " -> " + status + " " + reply);
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String path, Map<String, String> p) {
        switch (path) {
            case "/key":
                return data.getProperty("keyId");
            case "/user": {
                User user = users.get(p.get("email"));
                if (user == null) return "100";
                return new JSONArray().put(new JSONObject(Map.of("Email", user.email, "Whatsapp", user.whatsapp,
                        "Credit", user.credit, "customerID", user.customerID))).toString();
            }
            case "/signup":
                return signUp(p.get("email"), p.get("whatsapp"));
            case "/whatsapp":
                return users.containsKey(p.get("email")) ? signUp(p.get("email"), p.get("Whatsapp")) : "100";
            case "/products": {
                JSONArray products = new JSONArray();
                for (int i = 1; data.containsKey("product." + i); i++) {
                    String[] f = data.getProperty("product." + i).split("\\|");
                    products.put(new JSONObject(Map.of("ProductID", f[0], "Plan_details", f[1], "priceInDoller", f[2])));
                }
                return products.toString();
            }
            case "/order": {
                String id = "order_" + (orders.size() + 1);
                orders.add(id + " " + p.get("p") + " " + p.get("c"));
                return id;
            }
            case "/payment":
                if (!users.containsKey(p.get("email"))) return "100";
                payments.add(p.get("email") + " " + p.get("cid") + " " + p.get("pID"));
                return "200";
            default:
                return null;
        }
    }

    /** Signs a user up, or changes the number of one that exists: "300" when another email has the number. */
    public synchronized String signUp(String email, String whatsapp) {
        if (ownerOf(whatsapp, email) != null) return "300";
        User user = users.get(email);
        if (user == null) {
            user = new User();
            user.email = email;
            user.customerID = "cust_" + (users.size() + 1);
            user.credit = Integer.parseInt(data.getProperty("startingCredit"));
            users.put(email, user);
        }
        user.whatsapp = whatsapp;
        return "200";
    }

    private User ownerOf(String whatsapp, String exceptEmail) {
        for (User user : users.values()) {
            if (user.whatsapp.equals(whatsapp) && !user.email.equals(exceptEmail)) return user;
        }
        return null;
    }

    /** Forgets every user, order and payment. */
    public synchronized void clear() {
        users.clear();
        orders.clear();
        payments.clear();
    }
}
