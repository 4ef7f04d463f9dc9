// Stand-in backend: repairs and work orders (report, house picker, saved orders, scan-to-sign, finish, evaluate, materials, hours, payment, return visit).
package standin;

final class WorkOrderHandlers {

    private WorkOrderHandlers() {
    }

    static void register(StandInServer s) {
    }
}
