// Stand-in backend: part of the mine group's handlers.
package standin;

final class MinePerformance {

    private MinePerformance() {
    }

    static void register(StandInServer s) {
    }
}
