/*
 * Handles the error path of the delete request. It closes the progress dialog, then passes the
 * throwable to ApiErrorHandler with a DeleteErrorCallback bound to the same activity.
 */
package se.obtelix.pbolaget.android;

import android.app.ProgressDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.api.ApiErrorHandler;

import kotlin.Unit;

final class DeleteErrorHandler extends Lambda implements Function1 {
    final ProgressDialog dialog;
    final VehicleListActivity activity;

    public final void handleDeleteError(Throwable error) {
        // Dismissing first also fires the dismiss listener set in deleteVehicle, which disposes
        // the delete subscription.
        this.dialog.dismiss();
        ApiErrorHandler.handle(error, new DeleteErrorCallback(this.activity));
    }

    @Override
    public Object invoke(Object value) {
        this.handleDeleteError((Throwable) value);
        return Unit.INSTANCE;
    }

    DeleteErrorHandler(ProgressDialog dialog, VehicleListActivity activity) {
        // Arity 1: the function takes one Throwable argument.
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }
}
