/*
 * Holds five untyped providers and, on each get, pulls one value from every one of them and casts
 * it to the matching BankIdViewModel constructor parameter. Each call therefore yields a new view
 * model built from whatever each provider returns at that moment.
 */
package app.parking4;

import android.app.Application;

import app.history.BankIdAuthenticator;
import app.service.ApiService;
import app.util2.IpAddressFinder;

import bankid.BankIdIntentFactory;

import javax.inject.Provider;

/**
 * Builds a BankIdViewModel from its five providers, in the constructor's order.
 */
public final class BankIdViewModelFactory implements Provider<BankIdViewModel> {
    /**
     * Stored untyped and not called here; nothing is fetched until get, so the providers may be
     * created before what they supply is ready.
     */
    private final Provider applicationProvider;
    private final Provider authenticatorProvider;
    private final Provider schedulersProvider;
    private final Provider intentFactoryProvider;
    private final Provider ipAddressFinderProvider;

    public BankIdViewModelFactory(Provider applicationProvider, Provider authenticatorProvider, Provider schedulersProvider,
                                  Provider intentFactoryProvider, Provider ipAddressFinderProvider) {
        this.applicationProvider = applicationProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.schedulersProvider = schedulersProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.ipAddressFinderProvider = ipAddressFinderProvider;
    }

    /**
     * Static shorthand for the constructor, taking the providers in the same order.
     */
    public static BankIdViewModelFactory of(Provider applicationProvider, Provider authenticatorProvider,
                                            Provider schedulersProvider, Provider intentFactoryProvider,
                                            Provider ipAddressFinderProvider) {
        return new BankIdViewModelFactory(applicationProvider, authenticatorProvider, schedulersProvider,
                intentFactoryProvider, ipAddressFinderProvider);
    }

    @Override
    public BankIdViewModel get() {
        // Each provider is called again on every get. A provider yielding the wrong type fails
        // here with a ClassCastException, and since all five arguments share the raw Provider
        // type, swapping two of them still compiles and only fails at this point.
        return new BankIdViewModel((Application) applicationProvider.get(), (BankIdAuthenticator) authenticatorProvider.get(),
                (ApiService) schedulersProvider.get(), (BankIdIntentFactory) intentFactoryProvider.get(),
                (IpAddressFinder) ipAddressFinderProvider.get());
    }
}
