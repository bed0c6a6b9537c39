package app.presenter;

/** Presenter variable of the item row layout; its binding takes it but reads nothing from it. */
public class ItemPresenter {
}
