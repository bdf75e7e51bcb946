/*
 * Stand-in for the app store's billing: the store can't be had here. It sells nothing, and every
 * purchase answers unpaid; only a test's own call to answerPaid makes it answer paid.
 */
package store.billing;

public final class StoreBilling {

    public interface Listener {
        void onPurchase(boolean paid);
    }

    private static boolean sAnswerPaid;

    private StoreBilling() {
    }

    /** For tests only: the app never calls this. */
    public static void answerPaid(boolean paid) {
        sAnswerPaid = paid;
    }

    public static void purchase(String productId, Listener listener) {
        listener.onPurchase(sAnswerPaid);
    }
}
