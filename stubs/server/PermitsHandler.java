/*
 * Stand-in backend, permits part: parking permits (private and business, with their locations and
 * vehicle), rentals (rented spaces and the vehicles on them) and company parking pools (shared
 * permits a user starts and stops parkings on).
 */
package stubs.server;

import stubs.server.Server.ApiError;
import stubs.server.Server.Req;
import stubs.server.Server.User;

import java.time.Duration;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubs.server.Server.obj;

final class PermitsHandler {
    static final class Permit {
        final long id;
        final String category;
        final String permitName;
        final String companyName;
        final String monthlyFee;
        final List<Integer> areas;
        final Instant validFrom;
        final Instant validTo;
        final Pool pool;
        long vehicleId;
        boolean legacy;

        Permit(long id, String category, String permitName, String companyName, String monthlyFee, List<Integer> areas, Instant validFrom, Instant validTo, Pool pool) {
            this.id = id;
            this.category = category;
            this.permitName = permitName;
            this.companyName = companyName;
            this.monthlyFee = monthlyFee;
            this.areas = areas;
            this.validFrom = validFrom;
            this.validTo = validTo;
            this.pool = pool;
        }

        /** Valid within its dates; a pool's permit only while the user parks on the pool. */
        boolean valid() {
            Instant now = Server.now();
            if (pool != null) return pool.activeParkingId != 0 && (pool.activeEnd == null || now.isBefore(pool.activeEnd));
            return now.isAfter(validFrom) && now.isBefore(validTo);
        }
    }

    static final class Rental {
        final List<Integer> rentalIds;
        final List<Integer> vehicleIds = new ArrayList<>();
        final String companyName;
        final String rentalName;
        final String category;
        final String spaces;
        final Instant validFrom;
        final Instant validTo;

        Rental(List<Integer> rentalIds, String companyName, String rentalName, String category, String spaces, Instant validFrom, Instant validTo) {
            this.rentalIds = rentalIds;
            this.companyName = companyName;
            this.rentalName = rentalName;
            this.category = category;
            this.spaces = spaces;
            this.validFrom = validFrom;
            this.validTo = validTo;
        }
    }

    static final class Pool {
        final int id;
        final String name;
        final String companyName;
        final ParkingHandler.Code code;
        final int total;
        final int othersParked;
        final int maxMinutes;
        final Instant validTo;
        Permit permit;
        Integer vehicleId;
        int activeParkingId;
        Instant activeStart;
        Instant activeEnd;

        Pool(int id, String name, String companyName, ParkingHandler.Code code, int total, int othersParked, int maxMinutes, Instant validTo) {
            this.id = id;
            this.name = name;
            this.companyName = companyName;
            this.code = code;
            this.total = total;
            this.othersParked = othersParked;
            this.maxMinutes = maxMinutes;
            this.validTo = validTo;
        }

        /** Ends the pool parking once its time is up. */
        void settle() {
            if (activeParkingId != 0 && activeEnd != null && !Server.now().isBefore(activeEnd)) activeParkingId = 0;
        }
    }

    private final Server s;

    PermitsHandler(Server s) {
        this.s = s;
        s.route("GET", "api/v2/permits", true, this::permits);
        s.route("PUT", "api/v2/permits/{id}", true, this::updatePermit);
        s.route("GET", "api/permits/locations/{id}", true, this::locations);
        s.route("GET", "api/v2/rentals", true, this::rentals);
        s.route("PUT", "api/v2/rentals/update", true, this::updateRental);
        s.route("GET", "api/parkingPools", true, this::pools);
        s.route("POST", "api/parkingPools/parking/start", true, this::startPool);
        s.route("POST", "api/parkingPools/parking/stop", true, this::stopPool);
        s.route("PUT", "api/parkingPools/vehicle", true, this::poolVehicle);
    }

    void seed(User demo) {
        Instant now = Server.now();
        Instant from = now.minus(Duration.ofDays(30));
        Instant to = now.plus(Duration.ofDays(335));
        Permit home = new Permit(s.nextId(), "Private", "Boendeparkering Lindholmen", null, "300 kr/mån", List.of(1003), from, to, null);
        home.vehicleId = demo.vehicles.get(0).vehicleId;
        demo.permits.add(home);
        demo.permits.add(new Permit(s.nextId(), "Business", "Företagstillstånd", "Exempelbolaget AB", "900 kr/mån", List.of(1002, 1004), from, to, null));
        Permit expired = new Permit(s.nextId(), "Private", "Boendeparkering Heden", null, "300 kr/mån", List.of(1002), from.minus(Duration.ofDays(400)), from, null);
        expired.vehicleId = demo.vehicles.get(1).vehicleId;
        demo.permits.add(expired);
        Rental garage = new Rental(List.of(s.nextId()), null, "Garageplats", "Private", "12", from, to);
        garage.vehicleIds.add((int) demo.vehicles.get(0).vehicleId);
        demo.rentals.add(garage);
        demo.rentals.add(new Rental(List.of(s.nextId(), s.nextId()), "Exempelbolaget AB", "Förhyrda platser Heden", "Business", "4, 5", from, to));
        Pool pool = new Pool(s.nextId(), "Poolen Lindholmen", "Exempelbolaget AB", s.parking.code(1030), 5, 2, 480, to);
        pool.permit = new Permit(s.nextId(), "Business", pool.name, pool.companyName, null, List.of(1003), from, to, pool);
        demo.pools.add(pool);
        demo.employers.add(obj("companyId", 77, "companyName", "Exempelbolaget AB", "employeeId", 12));
    }

    /** A permit of the user by id, pool permits included. */
    Permit permit(User u, long id) {
        for (Permit p : u.permits) if (p.id == id) return p;
        for (Pool p : u.pools) {
            p.settle();
            if (p.permit.id == id) return p.permit;
        }
        return null;
    }

    /** A valid permit of the user that covers this area, or null. */
    Permit permitCovers(User u, int areaId) {
        for (Permit p : u.permits) if (p.valid() && p.areas.contains(areaId)) return p;
        for (Pool p : u.pools) {
            p.settle();
            if (p.permit.valid() && p.permit.areas.contains(areaId)) return p.permit;
        }
        return null;
    }

    private long ownVehicle(User u, long id) {
        if (id == 0) return 0;
        AccountHandler.Vehicle v = s.account.vehicle(u, id);
        if (v == null || v.deleted) throw new ApiError(400, "PB302_1002", "Okänt fordon", "Välj ett av dina fordon.");
        return id;
    }

    private Object permits(Req r) {
        if (r.user.permits.isEmpty()) throw new ApiError(404, "PB304_1013", "Inga tillstånd", "Du har inga parkeringstillstånd.");
        List<Object> out = new ArrayList<>();
        for (Permit p : r.user.permits) {
            out.add(obj("id", p.id, "vehicleId", p.vehicleId, "legacy", p.legacy, "category", p.category, "monthlyFee", p.monthlyFee,
                    "companyName", p.companyName, "hasMultipleLocations", p.areas.size() > 1, "validFrom", Server.isoUtc(p.validFrom),
                    "validTo", Server.isoUtc(p.validTo), "permitName", p.permitName, "serverTime", Server.isoUtc(Server.now())));
        }
        return out;
    }

    private Object updatePermit(Req r) {
        Permit p = permit(r.user, r.intParam("id"));
        if (p == null || p.pool != null) throw Server.notFound("PB304_1014", "Tillståndet");
        p.vehicleId = ownVehicle(r.user, r.num("vehicleId"));
        p.legacy = r.bool("legacy");
        return null;
    }

    private Object locations(Req r) {
        Permit p = permit(r.user, r.intParam("id"));
        if (p == null) throw Server.notFound("PB304_1014", "Tillståndet");
        List<Object> out = new ArrayList<>();
        for (int areaId : p.areas) {
            ParkingHandler.Area a = s.parking.area(areaId);
            out.add(obj("id", a.id, "latitude", a.lat, "longitude", a.lng, "areaNumber", a.id,
                    "valid", p.pool != null ? "Under poolparkering" : "Dygnet runt", "locationName", a.name));
        }
        return out;
    }

    private Object rentals(Req r) {
        if (r.user.rentals.isEmpty()) throw new ApiError(404, "1234", "Inga hyrda platser", "Du har inga hyrda platser.");
        List<Object> out = new ArrayList<>();
        for (Rental x : r.user.rentals) {
            out.add(obj("rentalIds", x.rentalIds, "vehicleIds", x.vehicleIds, "companyName", x.companyName, "rentalName", x.rentalName,
                    "validFrom", Server.isoUtc(x.validFrom), "validTo", Server.isoUtc(x.validTo), "rentalCategory", x.category,
                    "serverTime", Server.isoUtc(Server.now()), "parkingSpaceNumbers", x.spaces));
        }
        return out;
    }

    /** A private rental holds any number of vehicles, a business one at most one. */
    private Object updateRental(Req r) {
        List<Long> ids = r.nums("rentalIds");
        Rental found = null;
        for (Rental x : r.user.rentals) for (long id : ids) if (x.rentalIds.contains((int) id)) found = x;
        if (found == null) throw Server.notFound("PB305_1001", "Den hyrda platsen");
        List<Long> vehicles = r.nums("vehicleIds");
        if (!found.category.equalsIgnoreCase("Private") && vehicles.size() > 1) {
            throw ApiError.invalid("vehicleIds", "En hyrd företagsplats kan ha ett fordon.");
        }
        found.vehicleIds.clear();
        for (long v : vehicles) found.vehicleIds.add((int) ownVehicle(r.user, v));
        return null;
    }

    private Pool pool(User u, long id) {
        for (Pool p : u.pools) {
            if (p.id == id) {
                p.settle();
                return p;
            }
        }
        throw Server.notFound("PB313_1063", "Parkeringspoolen");
    }

    private int available(Pool p) {
        return Math.max(0, p.total - p.othersParked - (p.activeParkingId != 0 ? 1 : 0));
    }

    private Object pools(Req r) {
        List<Object> out = new ArrayList<>();
        for (Pool p : r.user.pools) {
            p.settle();
            boolean active = p.activeParkingId != 0;
            out.add(obj("id", p.id, "name", p.name, "companyName", p.companyName, "productName", "Poolparkering", "isActive", p.validTo.isAfter(Server.now()),
                    "permitId", (int) p.permit.id, "vehicleId", p.vehicleId, "activeParkingId", active ? p.activeParkingId : null,
                    "activeParkingStartTime", active ? Server.iso(p.activeStart) : null, "activeParkingEndTime", active ? Server.iso(p.activeEnd) : null,
                    "permitsAvailable", available(p), "permitsTotal", p.total,
                    "maxTimeText", p.maxMinutes == 0 ? "Ingen maxtid" : "Max " + p.maxMinutes / 60 + " tim",
                    "notActiveText", "Ingen parkering pågår", "poolValidityText", "Gäller t.o.m. " + DateTimeFormatter.ISO_LOCAL_DATE.format(p.validTo.atZone(Server.ZONE)),
                    "productValidityText", p.code.priceText(), "productParkingCode", String.valueOf(p.code.code)));
        }
        return out;
    }

    private Object startPool(Req r) {
        Pool p = pool(r.user, r.num("parkingPoolId"));
        long vehicle = r.num("vehicleId") != 0 ? r.num("vehicleId") : p.vehicleId != null ? p.vehicleId : 0;
        if (vehicle == 0) throw new ApiError(400, "PB302_1002", "Inget fordon", "Välj först ett fordon för poolen.");
        ownVehicle(r.user, vehicle);
        if (p.activeParkingId != 0) throw new ApiError(400, "PB313_1065", "Redan parkerad", "Du parkerar redan på " + p.name + ".");
        if (available(p) == 0) throw new ApiError(400, "PB313_1064", "Inga lediga tillstånd", "Alla tillstånd i " + p.name + " används.");
        p.vehicleId = (int) vehicle;
        p.activeParkingId = s.nextId();
        p.activeStart = Server.now();
        p.activeEnd = p.maxMinutes == 0 ? null : p.activeStart.plus(Duration.ofMinutes(p.maxMinutes));
        Map<String, Object> m = obj("activeParkingId", p.activeParkingId, "endTime", Server.iso(p.activeEnd),
                "endTimeHeading", p.activeEnd != null ? "Parkeringen slutar" : "Ingen sluttid",
                "endTimeText", p.activeEnd != null ? DateTimeFormatter.ofPattern("'kl.' HH:mm").format(p.activeEnd.atZone(Server.ZONE)) : "",
                "permitId", p.permit.id, "isLimited", p.activeEnd != null);
        return m;
    }

    private Object stopPool(Req r) {
        long id = r.num("activeParkingId");
        for (Pool p : r.user.pools) {
            p.settle();
            if (id != 0 && p.activeParkingId == id) {
                p.activeParkingId = 0;
                p.activeEnd = Server.now();
                return null;
            }
        }
        throw new ApiError(404, "PB301_1002", "Parkeringen har avslutats", "Poolparkering " + id + " är inte aktiv.");
    }

    private Object poolVehicle(Req r) {
        Pool p = pool(r.user, r.num("parkingPoolId"));
        long v = ownVehicle(r.user, r.num("vehicleId"));
        p.vehicleId = v == 0 ? null : (int) v;
        return null;
    }
}
