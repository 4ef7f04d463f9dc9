// Stand-in backend: the classic inspection routes, completed items, abnormal and repair records.
package standin;

final class RoutesHandlers {

    private RoutesHandlers() {
    }

    static void register(StandInServer s) {
    }
}
