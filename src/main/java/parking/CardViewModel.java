package parking;

/** Item type of the credit card row layout; its binding takes it but reads nothing from it. */
public class CardViewModel {
}
