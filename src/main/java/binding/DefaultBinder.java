package binding;

import render.Binder;

/** The Binder IconModule is given; it has no members. */
public class DefaultBinder implements Binder {
}
