// Stand-in backend: home extras (sign-in, messages, notices, contacts, push, update, OA, attachments).
package standin;

final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(StandInServer s) {
    }
}
