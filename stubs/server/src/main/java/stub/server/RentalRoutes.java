// Stand-in for the app's backend: short-term rentals (duanzu) and their orders.
package stub.server;

import java.util.Map;

class RentalRoutes extends Routes {
    RentalRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
    }
}
