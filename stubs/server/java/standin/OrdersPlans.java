// Stand-in backend: the week and month plan-edit screens and the more-works list (orders group).
package standin;

final class OrdersPlans {

    private OrdersPlans() {
    }

    static void register(StandInServer s) {
    }
}
