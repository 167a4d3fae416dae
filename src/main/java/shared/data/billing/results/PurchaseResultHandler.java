package shared.data.billing.results;

/** Handles the store's purchase results; the premium screen only holds one. */
public class PurchaseResultHandler {
}
