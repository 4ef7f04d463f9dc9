// Stand-in backend: part of the mine group's handlers.
package standin;

final class MineStaff {

    private MineStaff() {
    }

    static void register(StandInServer s) {
    }
}
