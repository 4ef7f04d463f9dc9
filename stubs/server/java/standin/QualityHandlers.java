// Stand-in backend: quality control: QPI checks, delegated tasks, rectification and recheck, quality repair orders.
package standin;

final class QualityHandlers {

    private QualityHandlers() {
    }

    static void register(StandInServer s) {
    }
}
