package app.presenter;

/** Variable type of the basket/action-panel layouts; their bindings take it but read nothing from it. */
public class BasketModel {
}
