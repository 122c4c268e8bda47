// Stand-in for the app's backend: requirements (xuqiu) posted by users and taken by merchants.
package stub.server;

import java.util.Map;

class RequirementRoutes extends Routes {
    RequirementRoutes(State st) {
        super(st);
    }

    @Override
    void register(Map<String, Handler> m) {
    }
}
