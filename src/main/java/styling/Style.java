package styling;

/** What IconModule.provideStyle returns; it has no members. */
public interface Style {
}
