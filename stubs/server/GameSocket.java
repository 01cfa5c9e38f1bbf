/* Stand-in game server: the Socket.IO events of the claw machines (placeholder, filled in by its area). */
package server;

import com.corundumstudio.socketio.SocketIOServer;

final class GameSocket {
    private GameSocket() {
    }

    static void register(SocketIOServer io) {
    }

    static void reset() {
    }
}
