package viewmodel;

/** Status type of the add-card row layout; its binding takes it but reads nothing from it. */
public class Default {
}
