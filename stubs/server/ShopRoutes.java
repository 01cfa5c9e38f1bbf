/* Stand-in server: routes of one area (placeholder, filled in by its area). */
package server;

final class ShopRoutes {
    private ShopRoutes() {
    }

    static void register() {
    }

    static void reset() {
    }
}
