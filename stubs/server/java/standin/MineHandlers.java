// Stand-in backend: the mine tab and settings (profile, skills, certificates, password, feedback, register, staff picker, internal complaint).
package standin;

final class MineHandlers {

    private MineHandlers() {
    }

    static void register(StandInServer s) {
    }
}
