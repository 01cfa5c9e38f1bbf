/* Stand-in server: routes of one area (placeholder, filled in by its area). */
package server;

final class RecordRoutes {
    private RecordRoutes() {
    }

    static void register() {
    }

    static void reset() {
    }
}
