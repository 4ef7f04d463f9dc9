// Stand-in backend: approvals, weekly plans, queries and work reporting.
package standin;

final class PlanHandlers {

    private PlanHandlers() {
    }

    static void register(StandInServer s) {
    }
}
