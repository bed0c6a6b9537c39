/*
 * Abstract data-binding base that holds only a load state and a retry listener; it exposes no
 * views and declares no setters of its own.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.data.model.LoadState;
import app.presenter.RetryListener;

public abstract class DetailBinding3 extends ViewDataBinding {

    protected LoadState detailModel;

    protected RetryListener presenter;

    protected DetailBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
