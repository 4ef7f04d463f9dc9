// Stand-in backend: queries (quality, patrol and work-order statistics) and the message list.
package standin;

final class QueryHandlers {

    private QueryHandlers() {
    }

    static void register(StandInServer s) {
    }
}
