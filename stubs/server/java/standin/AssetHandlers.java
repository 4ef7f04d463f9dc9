// Stand-in backend: quality control, examinations, fixed assets, energy meters and rent.
package standin;

final class AssetHandlers {

    private AssetHandlers() {
    }

    static void register(StandInServer s) {
    }
}
