/*
 * Supplies IpAddressFinder through javax.inject: get creates a new finder on every call, while
 * getInstance returns one shared provider, created lazily when InstanceHolder is first loaded.
 */
package app.util2;

import javax.inject.Provider;

public final class IpAddressFinderProvider implements Provider<IpAddressFinder> {

   public static IpAddressFinderProvider getInstance() {
      return InstanceHolder.getInstance();
   }

   public static IpAddressFinder createIpAddressFinder() {
      return new IpAddressFinder();
   }

    @Override
    public IpAddressFinder get() {
      return createIpAddressFinder();
   }

   private abstract static class InstanceHolder {
      private static final IpAddressFinderProvider INSTANCE = new IpAddressFinderProvider();

        static IpAddressFinderProvider getInstance() {
         return INSTANCE;
      }
   }

}
