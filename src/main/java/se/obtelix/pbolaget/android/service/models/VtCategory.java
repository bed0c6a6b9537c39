/*
 * Product category whose identity is its productCategoryId alone, which keeps equals and hashCode
 * consistent for sets and map keys.
 */
package se.obtelix.pbolaget.android.service.models;

import kotlin.jvm.internal.Intrinsics;

public final class VtCategory {
    public String productCategoryId;
    public String productCategoryDescription;

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        // An exact class match is required; a null argument is unequal.
        if (o == null || !Intrinsics.areEqual(VtCategory.class, o.getClass())) { return false; }

        VtCategory category = (VtCategory) o;
        // The description is ignored, so two categories with id "A" and different descriptions are
        // equal. Two null ids are also equal, since areEqual handles null.
        return Intrinsics.areEqual(productCategoryId, category.productCategoryId);
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching equals when both ids are null.
        return productCategoryId != null ? productCategoryId.hashCode() : 0;
    }
}
