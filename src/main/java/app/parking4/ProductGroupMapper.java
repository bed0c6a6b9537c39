/*
 * Maps one category-to-products map entry into a SortableCategory. Each card in it carries the
 * product, the category and a drawable chosen from the category id.
 */
package app.parking4;

import se.obtelix.pbolaget.android.R;

import melvenor.data.CardState;
import melvenor.data.SortableCategory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import se.obtelix.pbolaget.android.service.models.VtCategory;
import se.obtelix.pbolaget.android.service.models.VtProduct;

class ProductGroupMapper implements io.reactivex.functions.Function {
    final ProductCatalogViewModel viewModel;

    private int categoryResId(String productCategoryId) {
        int group = R.drawable.category_default;
        // Only id "6" gets its own drawable; any other id falls back to the default, and a null id
        // throws on equals.
        return productCategoryId.equals("6") ? R.drawable.category_six : group;

    }

    public SortableCategory toSection(Map.Entry it) {

        List productList = new ArrayList<>();
        for(VtProduct item: (List<VtProduct>)it.getValue()) {
            productList.add(new CardState( item,  categoryResId(((VtCategory)it.getKey()).productCategoryId), (VtCategory)it.getKey()));
        }
        return new SortableCategory(productList, (VtCategory)it.getKey(), categoryResId(((VtCategory)it.getKey()).productCategoryId));
    }

    @Override
    public Object apply(Object o) {
        // Casts the Rx input; the key must be a VtCategory and the value a List of VtProduct.
        return toSection((Map.Entry)o);
    }

    ProductGroupMapper(ProductCatalogViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
