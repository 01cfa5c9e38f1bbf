/*
 * Stand-in API server: the HTTP side of StandInServer. Dispatches GET query / POST form or multipart
 * requests to the routes registered with on(path, route), by path without its leading and trailing '/'.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.buffer.Unpooled;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.QueryStringDecoder;
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;
import io.netty.util.ReferenceCountUtil;

@ChannelHandler.Sharable
public class Api extends ChannelInboundHandlerAdapter {

    /** One request: its path, its query and form fields, its uploaded files and its raw body. */
    public static final class Req {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final List<byte[]> files = new ArrayList<>();
        public String body = "";

        Req(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    public interface Route {
        /** A String is sent as it is; anything else as JSON. */
        Object handle(Req req);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, Route> ROUTES = new ConcurrentHashMap<>();

    private static final Set<String> DROPPED = ConcurrentHashMap.newKeySet();

    /** Until reset, requests to path get no answer: the connection is closed, as on a network failure. */
    public static void drop(String path) {
        DROPPED.add(trim(path));
    }

    static void reset() {
        DROPPED.clear();
    }

    public static void on(String path, Route route) {
        if (ROUTES.putIfAbsent(trim(path), route) != null) throw new IllegalStateException("two routes for " + path);
    }

    /** The envelope every ApiUtils call expects. */
    public static Map<String, Object> ok(Object data) {
        return envelope(0, "ok", data);
    }

    public static Map<String, Object> fail(int errcode, String errmsg) {
        return envelope(errcode, errmsg, null);
    }

    public static Map<String, Object> envelope(int errcode, String errmsg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errcode", errcode);
        m.put("errmsg", errmsg);
        if (data != null) m.put("data", data);
        return m;
    }

    static String trim(String path) {
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        return path;
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        if (!(msg instanceof FullHttpRequest)) {
            ctx.fireChannelRead(msg);
            return;
        }
        FullHttpRequest request = (FullHttpRequest) msg;
        QueryStringDecoder query = new QueryStringDecoder(request.uri());
        if (DROPPED.contains(trim(query.path()))) {
            ReferenceCountUtil.release(request);
            ctx.close();
            return;
        }
        Route route = ROUTES.get(trim(query.path()));
        if (route == null) {
            ctx.fireChannelRead(msg);
            return;
        }
        try {
            Req req = new Req(trim(query.path()));
            for (Map.Entry<String, List<String>> e : query.parameters().entrySet()) {
                req.params.put(e.getKey(), e.getValue().get(0));
            }
            if (request.method() == HttpMethod.POST) readBody(request, req);
            Object out;
            synchronized (Store.class) {
                out = route.handle(req);
            }
            String json = out instanceof String ? (String) out : GSON.toJson(out);
            FullHttpResponse response = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK,
                    Unpooled.copiedBuffer(json, StandardCharsets.UTF_8));
            response.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=utf-8");
            response.headers().set(HttpHeaderNames.CONTENT_LENGTH, response.content().readableBytes());
            ctx.writeAndFlush(response).addListener(ChannelFutureListener.CLOSE);
        } finally {
            ReferenceCountUtil.release(request);
        }
    }

    private static void readBody(FullHttpRequest request, Req req) {
        String type = request.headers().get(HttpHeaderNames.CONTENT_TYPE, "");
        if (type.startsWith("application/x-www-form-urlencoded") || type.startsWith("multipart/")) {
            HttpPostRequestDecoder decoder = new HttpPostRequestDecoder(request);
            try {
                for (InterfaceHttpData data : decoder.getBodyHttpDatas()) {
                    if (data instanceof FileUpload) {
                        req.files.add(((FileUpload) data).get());
                    } else if (data instanceof Attribute) {
                        req.params.put(data.getName(), ((Attribute) data).getValue());
                    }
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                decoder.destroy();
            }
        } else {
            req.body = request.content().toString(StandardCharsets.UTF_8);
        }
    }
}
