// Stand-in backend: house delivery inspection, rectification, renovation, owner information and invoicing.
package standin;

final class HouseHandlers {

    private HouseHandlers() {
    }

    static void register(StandInServer s) {
    }
}
