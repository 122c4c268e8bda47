// Stand-in for the app's backend: service orders.
package stub.server;

import java.util.Map;

class OrderRoutes extends Routes {
    OrderRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
    }
}
