/* Stand-in for the Places SDK's autocomplete request (see stubs/.../places/api/Places.java). */
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {
    final String query;
    final String country;
    final CancellationToken cancellationToken;

    private FindAutocompletePredictionsRequest(String query, String country, CancellationToken cancellationToken) {
        this.query = query;
        this.country = country;
        this.cancellationToken = cancellationToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String query = "";
        private String country;
        private CancellationToken cancellationToken;

        /**
         * The country is kept but never sent, so unlike the SDK it does not narrow the
         * predictions.
         */
        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken token) {
            return this;
        }

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCancellationToken(CancellationToken cancellationToken) {
            this.cancellationToken = cancellationToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(query, country, cancellationToken);
        }
    }
}
