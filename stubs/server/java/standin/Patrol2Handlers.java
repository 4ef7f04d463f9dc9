// Stand-in backend: inspection bill detail, assigning or transferring a bill, missed-point notes.
package standin;

final class Patrol2Handlers {

    private Patrol2Handlers() {
    }

    static void register(StandInServer s) {
    }
}
