/*
 * Pairs a category with its products and an order value, and sorts by the category's
 * productCategoryId read as a long.
 */
package melvenor.data;

import java.util.List;

import se.obtelix.pbolaget.android.service.models.VtCategory;

public class SortableCategory implements Comparable{
    private final List products;
    private final VtCategory category;
    private final int order;

    public SortableCategory(List products, VtCategory category, int order){
        this.products = products;
        this.category = category;
        this.order = order;
    }

    @Override
    public int compareTo(Object comparing){
        return compareCategoryId((SortableCategory) comparing);
    }
    public int compareCategoryId(SortableCategory m){
        // Any exception while converting or reading either id makes the two compare as equal (0).
        // A null argument also ends up here.
        try{
            return Long.valueOf(this.getCategory().productCategoryId).compareTo(Long.valueOf(m.getCategory().productCategoryId));
        }catch(Exception e){
            return 0;
        }
    }
    public VtCategory getCategory(){
        return this.category;
    }
    public int getOrder(){
        return this.order;
    }
    public List getProducts(){
        return this.products;
    }
}
