/*
 * Order for a single product: quantity is always 1, and the product id is set once through the
 * constructor.
 */
package se.obtelix.pbolaget.android.service.models;

public final class VtProductOrder {
    private final String productId;
    public final int quantity = 1;

    public VtProductOrder(String productId) {
        this.productId = productId;
    }

    public final String getProductId() {
        return this.productId;
    }
}
