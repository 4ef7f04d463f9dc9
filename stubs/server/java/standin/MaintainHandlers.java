// Stand-in backend: the classic maintenance bills and the equipment archive.
package standin;

final class MaintainHandlers {

    private MaintainHandlers() {
    }

    static void register(StandInServer s) {
    }
}
