/*
 * Stand-in for the game's own servers: the HTTP API and the Socket.IO game server, on one port of this
 * machine (127.0.0.1:8765, the port the app's apiUrl / socketUrl name). Real claw machines are not
 * rebuilt: rooms, rounds and prizes are played by simple rules on state held in memory.
 * Socket.IO is served by netty-socketio; other HTTP paths go to the routes in Api.
 */
package server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOChannelInitializer;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;

import io.netty.channel.ChannelPipeline;

public final class StandInServer {
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8765;
    private static SocketIOServer io;

    private StandInServer() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() {
        if (io != null) return;
        Configuration config = new Configuration();
        config.setHostname(HOST);
        config.setPort(PORT);
        config.setAllowCustomRequests(true);
        // long polling only: the client library's upgrade to websocket can hold emits back until the next ping
        config.setTransports(Transport.POLLING);
        config.getSocketConfig().setReuseAddress(true);
        io = new SocketIOServer(config);
        io.setPipelineFactory(new SocketIOChannelInitializer() {
            @Override
            protected void addSocketioHandlers(ChannelPipeline pipeline) {
                super.addSocketioHandlers(pipeline);
                pipeline.addBefore(WRONG_URL_HANDLER, "api", new Api());
            }
        });
        Store.reset();
        Routes.register();
        GameSocket.register(io);
        io.start();
    }

    /** Back to the seeded state. */
    public static synchronized void reset() {
        Store.reset();
        GameSocket.reset();
        Api.reset();
    }

    public static void main(String[] args) {
        start();
    }
}
