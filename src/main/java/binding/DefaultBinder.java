package binding;

import render.Binder;

/** The Binder IconModule is given. Written from its callers in app/di2, which only pass it on. */
public class DefaultBinder implements Binder {
}
