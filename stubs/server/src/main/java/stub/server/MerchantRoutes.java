// Stand-in for the app's backend: merchants: applying, shop info, services and rentals a shop publishes.
package stub.server;

import java.util.Map;

class MerchantRoutes extends Routes {
    MerchantRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
    }
}
