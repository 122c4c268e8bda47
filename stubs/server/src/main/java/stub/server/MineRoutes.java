// Stand-in for the app's backend: the user's own pages: favourites, red packets, balance, withdrawals, cards, messages, real name.
package stub.server;

import java.util.Map;

class MineRoutes extends Routes {
    MineRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
    }
}
