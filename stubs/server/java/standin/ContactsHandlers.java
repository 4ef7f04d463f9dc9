// Stand-in backend: the staff picker (people by organisation, turning or sharing a work order).
package standin;

final class ContactsHandlers {

    private ContactsHandlers() {
    }

    static void register(StandInServer s) {
    }
}
