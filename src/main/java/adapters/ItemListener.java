/*
 * Single untyped callback that BindingAdapter binds into each row as BR.listener.
 */
package adapters;

public interface ItemListener {
      void onItemAction(Object item);
}
