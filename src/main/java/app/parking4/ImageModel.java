package app.parking4;

/** Item type of the payment row layouts; their bindings take it but read nothing from it. */
public class ImageModel {
}
