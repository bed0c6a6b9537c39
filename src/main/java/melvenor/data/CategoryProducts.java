/*
 * Holds each category's product list in a HashMap, so entry order is unspecified and adding an
 * equal category again replaces its earlier list.
 */
package melvenor.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import se.obtelix.pbolaget.android.service.models.VtCategory;

public class CategoryProducts{

    private final Map products = new HashMap();

    public CategoryProducts(){
    }
    public void addProducts(VtCategory category, List products){
        this.products.put(category,products);
    }
    public Set getEntries(){
        return this.products.entrySet();
    }
}
