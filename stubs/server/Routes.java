/* Stand-in server: registers and resets every area's routes. */
package server;

final class Routes {
    private Routes() {
    }

    static void register() {
        CoreRoutes.register();
        HomeRoutes.register();
        ShopRoutes.register();
        GameRoutes.register();
        RecordRoutes.register();
        MyRoutes.register();
    }

    static void reset() {
        CoreRoutes.reset();
        HomeRoutes.reset();
        ShopRoutes.reset();
        GameRoutes.reset();
        RecordRoutes.reset();
        MyRoutes.reset();
    }
}
