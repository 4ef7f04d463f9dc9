// Stand-in backend: fixed assets, energy meters and rent (registered from AssetHandlers).
package standin;

final class AssetMore {

    private AssetMore() {
    }

    static void register(StandInServer s) {
    }
}
