// Stand-in backend: material requisition, work-order payment details and the plan-edit screens.
package standin;

final class OrdersHandlers {

    private OrdersHandlers() {
    }

    static void register(StandInServer s) {
    }
}
