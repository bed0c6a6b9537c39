/*
 * Builds a map from each category to its products. The category list is fetched first, then each
 * category's products are fetched by its productCategoryId. Each result is paired with its
 * category, and the pairs are collected into one CategoryProducts. A failure in any request fails
 * the whole Single.
 */
package melvenor.data;

import androidx.core.util.Pair;

import app.api.ParkingApi2;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.VtCategory;

public class CategoryLoader{

    private final ParkingApi2 service;

    public CategoryLoader(ParkingApi2 service){
        this.service = service;
    }

    private static Observable toSingle(List l){
        return Observable.fromIterable(l);
    }

    private static Pair pairCategory(VtCategory category, List list){
        return Pair.create(category,list);
    }
    private Observable loadProducts(final VtCategory category){
        return service.getVtProducts(category.productCategoryId)
                .map(products -> pairCategory(category,(List) products));
    }
    private static CategoryProducts groupByCategory(List productsOf){
        final CategoryProducts products = new CategoryProducts();
        for(Pair pair : (List<Pair>) productsOf){
            products.addProducts((VtCategory) pair.first,(List)pair.second);
        }
        return products;
    }

    /**
     * Nothing is fetched until subscription. flatMap may finish the per-category requests out of
     * order, which does not matter because the result is keyed by category.
     */
    public Single loadCategories(){
        return service.getVtProductCategories()
                .flatMap(categories -> toSingle((List) categories))
                .flatMap(category -> loadProducts((VtCategory) category))
                .toList()
                .map(productsOf -> groupByCategory((List) productsOf));
    }

}
