package styling;

/** What IconModule.provideStyle returns. Written from its callers in app/di2, which call no member of it. */
public interface Style {
}
