// Stand-in for the app's backend: errands (peisong).
package stub.server;

import java.util.Map;

class ErrandRoutes extends Routes {
    ErrandRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
    }
}
