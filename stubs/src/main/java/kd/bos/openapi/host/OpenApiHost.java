/*
 * Registers a context per ApiPostMapping method found among the controller package's class files,
 * joining the annotation values without adding separators. Each request's JSON body becomes the
 * method's first parameter, invoked on a fresh controller instance; non-POST gives 405, bad JSON
 * 400, and any reflection failure, including one thrown by the controller, 500.
 */
package kd.bos.openapi.host;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import kd.bos.openapi.common.custom.annotation.ApiController;
import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;

/**
 * Stand-in for the platform that loads this plug-in: serves each controller of
 * kd.tmc.creditm.webapi.controller at POST /{ApiController}{ApiMapping}{ApiPostMapping} on
 * 127.0.0.1, port 8080 unless -Dport gives another. The JSON body is read into the method's model,
 * and the returned result is written back as JSON.
 */
public class OpenApiHost {
    private static final String CONTROLLERS = "kd.tmc.creditm.webapi.controller";
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("port", 8080)), 0);
        File folder = new File(OpenApiHost.class.getClassLoader().getResource(CONTROLLERS.replace('.', '/')).toURI());
        for (String file : folder.list()) {
            Class<?> type = Class.forName(CONTROLLERS + "." + file.replace(".class", ""));
            ApiController controller = type.getAnnotation(ApiController.class);
            ApiMapping mapping = type.getAnnotation(ApiMapping.class);
            if (controller == null || mapping == null) {
                continue;
            }
            for (Method method : type.getMethods()) {
                ApiPostMapping post = method.getAnnotation(ApiPostMapping.class);
                if (post != null) {
                    String path = "/" + controller.value() + mapping.value() + post.value();
                    server.createContext(path, exchange -> serve(exchange, type, method));
                    System.out.println("POST http://127.0.0.1:" + server.getAddress().getPort() + path);
                }
            }
        }
        server.start();
    }

    private static void serve(HttpExchange exchange, Class<?> type, Method method) throws IOException {
        int status = 200;
        byte[] body;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                body = "POST only".getBytes(StandardCharsets.UTF_8);
            } else {
                Object model = MAPPER.readValue(exchange.getRequestBody(), method.getParameterTypes()[0]);
                body = MAPPER.writeValueAsBytes(method.invoke(type.getDeclaredConstructor().newInstance(), model));
            }
        } catch (JsonProcessingException e) {
            status = 400;
            body = e.getMessage().getBytes(StandardCharsets.UTF_8);
        } catch (ReflectiveOperationException e) {
            status = 500;
            body = e.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=UTF-8" : "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
