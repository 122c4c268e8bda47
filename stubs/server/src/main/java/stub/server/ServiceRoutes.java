// Stand-in for the app's backend: housekeeping and repair services, their booking and payment.
package stub.server;

import java.util.Map;

class ServiceRoutes extends Routes {
    ServiceRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
    }
}
