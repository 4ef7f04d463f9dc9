// Stand-in backend: mobile payment (temporary and cycle fees) and face registration.
package standin;

final class PaymentHandlers {

    private PaymentHandlers() {
    }

    static void register(StandInServer s) {
    }
}
