/*
 * Returns the first non-loopback address of the requested family across all network interfaces, or
 * an empty string when none matches or the lookup throws.
 */
package app.util2;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Iterator;

public class IpAddressFinder {

   public String getLocalIpAddress(boolean useIPv4) {
      String address;
      try {
         Iterator interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
         while (interfaces.hasNext()) {
            for (InetAddress inetAddress : Collections.list(((NetworkInterface) interfaces.next()).getInetAddresses())) {
               if (!inetAddress.isLoopbackAddress()) {
                  // Upper-casing affects IPv6 hex digits and the zone, e.g. fe80::1%wlan0 becomes
                  // FE80::1%WLAN0 and is returned as FE80::1.
                  address = inetAddress.getHostAddress().toUpperCase();
                  // IPv4 addresses contain no ':'
                  boolean isIPv4;
                  if (address.indexOf(58) < 0) {
                     isIPv4 = true;
                  } else {
                     isIPv4 = false;
                  }

                  // With useIPv4 false, the first address containing ':' is returned; addresses of
                  // the other family are skipped rather than ending the search.
                  if (useIPv4) {
                     if (isIPv4) {
                        return address;
                     }
                  } else if (!isIPv4) {
                     // strip the IPv6 zone suffix after '%'
                     int zoneIndex = address.indexOf(37);
                     if (zoneIndex >= 0) {
                        address = address.substring(0, zoneIndex);
                     }

                     return address;
                  }
               }
            }
         }
      } catch (Exception ignored) {
      }

      address = "";
      return address;
   }
}
