package se.obtelix.pbolaget.android.service.models;

import fa.k_2;

public final class VtCategory {
    public String productCategoryId;
    public String productCategoryDescription;

    /**
     * Only productCategoryId takes part in equality, and the description is ignored. The class is
     * final, so the exact-class check excludes nothing.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (o == null || !k_2.a(VtCategory.class, o.getClass())) { return false; }

        VtCategory category = (VtCategory) o;
        return k_2.a(productCategoryId, category.productCategoryId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps the hash consistent with id-only equality.
        return productCategoryId != null ? productCategoryId.hashCode() : 0;
    }
}
