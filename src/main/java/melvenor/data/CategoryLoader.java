package melvenor.data;

import androidx.core.util.Pair;

import app.api.ParkingApi2;

import h8.n_2;
import h8.t_2;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.VtCategory;

public class CategoryLoader{

    private final ParkingApi2 service;

    public CategoryLoader(ParkingApi2 service){
        this.service = service;
    }

    private static n_2 toSingle(List l){
        return n_2.s(l);
    }

    private static Pair pairCategory(VtCategory category, List list){
        return Pair.create(category,list);
    }
    /**
     * The pairing keeps each product list tied to its category after the per-category requests are
     * merged.
     */
    private n_2 loadProducts(final VtCategory category){
        return service.getCategoryProducts(category.productCategoryId)
                .w(products -> pairCategory(category,(List) products));
    }
    /**
     * A later pair for the same category replaces the earlier one.
     */
    private static CategoryProducts groupByCategory(List productsOf){
        final CategoryProducts products = new CategoryProducts();
        for(Pair pair : (List<Pair>) productsOf){
            products.addProducts((VtCategory) pair.first,(List)pair.second);
        }
        return products;
    }

    /**
     * Fetches categories, loads the products of each one, collects the (category, products) pairs
     * and folds them into one CategoryProducts.
     */
    public t_2 loadCategories(){
        return service.getCategories()
                .o(categories -> toSingle((List) categories))
                .o(category -> loadProducts((VtCategory) category))
                .K()
                .t(productsOf -> groupByCategory((List) productsOf));
    }

}
