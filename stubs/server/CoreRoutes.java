/* Stand-in server: routes of one area (placeholder, filled in by its area). */
package server;

final class CoreRoutes {
    private CoreRoutes() {
    }

    static void register() {
    }

    static void reset() {
    }
}
