// Stand-in backend: EHS, entry/exit bills, visitors, vehicles, epidemic checks, environment, staff positions and video.
package standin;

final class SiteHandlers {

    private SiteHandlers() {
    }

    static void register(StandInServer s) {
    }
}
