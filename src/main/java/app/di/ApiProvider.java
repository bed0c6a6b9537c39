/*
 * Supplies the AuthApi; DataComponent's implementation returns one cached instance.
 */
package app.di;

import app.api.AuthApi;

public interface ApiProvider {
  AuthApi getAuthApi();
}
