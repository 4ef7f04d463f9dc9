// Stand-in backend: patrol inspections and equipment maintenance.
package standin;

final class PatrolHandlers {

    private PatrolHandlers() {
    }

    static void register(StandInServer s) {
    }
}
