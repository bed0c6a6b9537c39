/*
 * Declares the app's REST calls for Retrofit: each method's annotation gives the HTTP verb and
 * path, @Path and @Query arguments fill in the URL, and any @Body argument is serialized by the
 * converter the Retrofit instance was built with. Every call returns an RxJava type, so nothing is
 * sent until something subscribes, and each new subscription sends the request again. Completable
 * calls report only success or failure, and the others emit decoded responses. Paths that start
 * with a slash resolve from the host root, while the others are appended to the base URL's path,
 * so the two forms differ whenever the base URL has a path.
 */
package app.api;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import se.obtelix.pbolaget.android.service.models.BankIdConvert;
import se.obtelix.pbolaget.android.service.models.HistoryResponse;
import se.obtelix.pbolaget.android.service.models.HistorySession;
import se.obtelix.pbolaget.android.service.models.LatestParkingsResponse;
import se.obtelix.pbolaget.android.service.models.ParkingPool.ParkingPool;
import se.obtelix.pbolaget.android.service.models.ParkingPool.SaveVehicleParkingPool;
import se.obtelix.pbolaget.android.service.models.ParkingPool.StartParkingPoolParking;
import se.obtelix.pbolaget.android.service.models.ParkingPool.StartParkingPoolParkingSession;
import se.obtelix.pbolaget.android.service.models.ParkingPool.StopParkingPoolParking;
import se.obtelix.pbolaget.android.service.models.Pay;
import se.obtelix.pbolaget.android.service.models.PayMultipleCharging;
import se.obtelix.pbolaget.android.service.models.PayMuyltiple;
import se.obtelix.pbolaget.android.service.models.RegisterFcmToken;
import se.obtelix.pbolaget.android.service.models.VtCategory;
import se.obtelix.pbolaget.android.service.models.VtHistoryTicket;
import se.obtelix.pbolaget.android.service.models.VtIssueTicketModel;
import se.obtelix.pbolaget.android.service.models.VtKeyModel;
import se.obtelix.pbolaget.android.service.models.VtProduct;
import se.obtelix.pbolaget.android.service.models.VtTicketModel;
import se.obtelix.pbolaget.android.service.models.account.AccountInfo;
import se.obtelix.pbolaget.android.service.models.account.ChangeEmail;
import se.obtelix.pbolaget.android.service.models.account.ChangePassword;
import se.obtelix.pbolaget.android.service.models.account.ChangePhoneNumber;
import se.obtelix.pbolaget.android.service.models.account.CompanyEmployee;
import se.obtelix.pbolaget.android.service.models.account.ReminderInvervall;
import se.obtelix.pbolaget.android.service.models.account.UpdateReminder;
import se.obtelix.pbolaget.android.service.models.charging.ChargingCapableAreas;
import se.obtelix.pbolaget.android.service.models.charging.ChargingHistory;
import se.obtelix.pbolaget.android.service.models.charging.ChargingPaymentResult;
import se.obtelix.pbolaget.android.service.models.charging.ChargingPlug;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSession;
import se.obtelix.pbolaget.android.service.models.charging.ChargingSessionMetrics;
import se.obtelix.pbolaget.android.service.models.charging.StartChargingSession;
import se.obtelix.pbolaget.android.service.models.charging.StartedChargingSession;
import se.obtelix.pbolaget.android.service.models.charging.StoppedChargingSession;
import se.obtelix.pbolaget.android.service.models.parking.ChangeEndTime;
import se.obtelix.pbolaget.android.service.models.parking.DeletedParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.ParkingCost;
import se.obtelix.pbolaget.android.service.models.parking.ParkingMaxTime;
import se.obtelix.pbolaget.android.service.models.parking.ParkingSession;
import se.obtelix.pbolaget.android.service.models.parking.RestrictedArea;
import se.obtelix.pbolaget.android.service.models.parking.SessionComment;
import se.obtelix.pbolaget.android.service.models.parking.StartCreditCardParking;
import se.obtelix.pbolaget.android.service.models.parking.StartInvoiceParking;
import se.obtelix.pbolaget.android.service.models.parking.StartedParkingSession;
import se.obtelix.pbolaget.android.service.models.payments.CreditCard;
import se.obtelix.pbolaget.android.service.models.payments.CreditCardUpdate;
import se.obtelix.pbolaget.android.service.models.payments.CreditCardUpdated;
import se.obtelix.pbolaget.android.service.models.payments.Invoicee;
import se.obtelix.pbolaget.android.service.models.payments.PaymentCardRegistrationInfoV2;
import se.obtelix.pbolaget.android.service.models.payments.UnpaidSummary;
import se.obtelix.pbolaget.android.service.models.permit.Permit;
import se.obtelix.pbolaget.android.service.models.permit.PermitLocation;
import se.obtelix.pbolaget.android.service.models.permit.PermitUpdate;
import se.obtelix.pbolaget.android.service.models.refund.RefundSendModel;
import se.obtelix.pbolaget.android.service.models.rentals.Rental;
import se.obtelix.pbolaget.android.service.models.rentals.RentalUpdate;
import se.obtelix.pbolaget.android.service.models.vehicles.AddVehicle;
import se.obtelix.pbolaget.android.service.models.vehicles.Vehicle;

/**
 * With the RxJava call adapter, a non-2xx status makes a call fail with an HttpException instead
 * of emitting a value, so a 404 or 500 reaches the subscriber's error path rather than its success
 * path.
 */
public interface ParkingApi2 {

    @POST("api/account/enableBankId")
    Completable enableBankId(@Body BankIdConvert convert);

    /**
     * The deleted flag is a primitive boolean, so it is always sent as true or false and cannot be
     * left out. The credit card listing works the same way.
     */
    @GET("api/vehicles")
    Single<List<Vehicle>> getVehicles(@Query("deleted") boolean isDeleted);

    /**
     * Issuing a ticket returns the new VtTicketModel directly, the same type the ticket listing
     * emits.
     */
    @POST("/api/v2/vasttrafik/tickets/paymentCard")
    Single<VtTicketModel> issueVtTicket(@Body VtIssueTicketModel body);

    @POST("api/vehicles")
    Single<Vehicle> addVehicle(@Body AddVehicle addVehicle);

    /**
     * Despite the Flowable type, this is one HTTP request: it emits the ticket list once and then
     * completes, so seeing later changes needs a new subscription.
     */
    @GET("/api/melvenor/tickets")
    Flowable<List<VtTicketModel>> getVtTickets();

    @GET("/api/melvenor/tickets/history")
    Single<List<VtHistoryTicket>> getVtTicketHistory();

    /**
     * The device key is read over a v2 path, while the ticket and product listings next to it use
     * unversioned paths.
     */
    @GET("/api/v2/melvenor/device/key")
    Single<VtKeyModel> getVtDeviceKey();

    @GET("/api/v2/vasttrafik/productCategories")
    Observable<List<VtCategory>> getVtProductCategories();

    /**
     * Retrofit leaves a null query value out of the URL, so passing null sends the request with no
     * productCategoryId parameter at all.
     */
    @GET("/api/melvenor/products")
    Observable<List<VtProduct>> getVtProducts(@Query("productCategoryId") String id);

    /**
     * The id becomes a decimal path segment, so id 42 gives api/vehicles/42 under the base URL,
     * and Completable ignores any response body.
     */
    @DELETE("api/vehicles/{id}")
    Completable deleteVehicle(@Path("id") long id);

    @GET("api/payments/invoiceAssigned")
    Flowable<List<Invoicee>> getInvoicees();

    @GET("api/payments/unpaidSummary")
    Single<UnpaidSummary> getUnpaidSummary();

    /**
     * Unlike the v4 history call below, this takes no paging arguments and returns a plain list
     * rather than a HistoryResponse page.
     */
    @GET("api/parkingSessions/history")
    Single<List<ParkingSession>> getParkingSessionHistory();

    /**
     * skip is how many items to pass over and take is the page size. With 20 per page, the third
     * page is skip=40, take=20. The other skip/take endpoints page the same way.
     */
    @GET("api/v4/parkingsessions/history")
    Single<HistoryResponse> getParkingHistory(@Query("skip") int skip, @Query("take") int take);

    @GET("/api/parkingSessions/refundable")
    Single<HistoryResponse> getRefundableParkingSessions(@Query("skip") int skip, @Query("take") int take);

    /**
     * A path id and a JSON body are both sent, but Completable drops whatever comes back, so the
     * updated session must be read again with getParkingSession if it is needed.
     */
    @PUT("api/parkingSessions/comment/{parkingSessionId}")
    Completable updateSessionComment(@Path("parkingSessionId") int parkingSessionId, @Body SessionComment sessionComment);

    /**
     * Unlike the comment update, this returns the changed ParkingSession, which can replace the
     * caller's copy.
     */
    @PUT("api/parkingSessions/changeEndTime/{sessionId}")
    Single<ParkingSession> changeParkingEndTime(@Path("sessionId") int sessionId, @Body ChangeEndTime param);

    @DELETE("api/parkingSessions/{id}")
    Single<DeletedParkingSession> deleteParkingSession(@Path("id") int sessionId);

    /**
     * The email change uses a v2 path while the password and phone changes below do not, and all
     * three report only success or failure.
     */
    @PUT("api/v2/account/changeEmail")
    Completable changeEmail(@Body ChangeEmail newEmail);

    @PUT("api/account/changePassword")
    Completable changePassword(@Body ChangePassword changePassword);

    @PUT("api/account/changePhoneNumber")
    Completable changePhoneNumber(@Body ChangePhoneNumber phoneNumber);

    @GET("api/account/employeeInformation")
    Single<List<CompanyEmployee>> getCompanyEmployees();

    /**
     * No path id, query or body is sent, so no argument here chooses which account is deleted.
     */
    @DELETE("api/account/delete")
    Completable deleteAccount();

    @POST("api/pushNotifications/registrations")
    Completable registerPushNotifications(@Body RegisterFcmToken registerFcmToken);

    /**
     * Removes registrations without sending a token, unlike the POST above, which carries a
     * RegisterFcmToken body.
     */
    @DELETE("/api/pushNotifications/registrations")
    Completable deletePushNotificationRegistrations();

    @GET("/api/v2/getRestrictedParkings")
    Single<List<RestrictedArea>> getRestrictedAreas();

    @GET("api/parkingSessions/active")
    Single<List<ParkingSession>> getActiveParkingSessions();

    @GET("api/parkingcost/{id}")
    Single<ParkingCost> getParkingCost(@Path("id") int parkingId);

    @GET("api/parkingMaxTime/{code}")
    Single<ParkingMaxTime> getParkingMaxTime(@Path("code") int parkingId);

    /**
     * The credit card and invoice starts share the StartedParkingSession response type, so one
     * handler for a started session can serve both payment kinds.
     */
    @POST("api/parkingSessions/creditCard")
    Single<StartedParkingSession> startCreditCardParking(@Body StartCreditCardParking startCreditCardParking);

    @POST("api/parkingSessions/invoice")
    Single<StartedParkingSession> startInvoiceParking(@Body StartInvoiceParking startInvoiceParking);

    @GET("api/parkingSessions/latest")
    Single<LatestParkingsResponse> getLatestParkingSessions(@Query("skip") int skip, @Query("take") int take);

    /**
     * Pays a single parking, while the multiple-parkings variant further down takes a PayMuyltiple
     * body on a slash-rooted path.
     */
    @POST("api/parkingSessions/debit/creditCard")
    Completable payParkingWithCreditCard(@Body Pay pay);

    /**
     * This takes a long id, while the comment, end-time and delete calls above take int. Ids
     * passed to those calls must stay within int range.
     */
    @GET("api/parkingSessions/{id}")
    Single<HistorySession> getParkingSession(@Path("id") long id);

    @POST("api/refunds/create")
    Completable createRefund(@Body RefundSendModel refundSendModel);

    //CreditCard
    @GET("api/payments/creditCards")
    Flowable<List<CreditCard>> getCreditCards(@Query("deleted") boolean isDeleted);

    /**
     * The card id goes in the path and the changed fields in the body, and the response is a
     * CreditCardUpdated rather than a CreditCard.
     */
    @PUT("api/payments/creditCards/{id}")
    Single<CreditCardUpdated> updateCreditCard(@Path("id") long id, @Body CreditCardUpdate updatedCrediCard);

    @DELETE("api/payments/creditCards/{id}")
    Completable deleteCreditCard(@Path("id") long id);

    @GET("/api/pushNotifications/GetReminder")
    Single<List<ReminderInvervall>> getReminderIntervalls();

    /**
     * Unlike the permit and credit card updates, no id appears in the path, and the RentalUpdate
     * body is the only thing sent.
     */
    @PUT("api/v2/rentals/update")
    Completable updateRental(@Body RentalUpdate rentalUpdate);

    /**
     * Both values are path segments, minutes first. Swapped arguments still form a valid URL, so
     * the types will not catch the mistake.
     */
    @POST("/api/pushNotifications/UpdateReminderInterval/{minutes}/{id}")
    Single<UpdateReminder> updateReminderInterval(@Path("minutes") int minutes, @Path("id") int id);

    @GET("api/permits/locations/{id}")
    Single<List<PermitLocation>> getPermitLocations(@Path("id") long parkingLotId);

    @GET("api/v2/permits")
    Flowable<List<Permit>> getPermits();

    @PUT("api/v2/permits/{id}")
    Completable updatePermit(@Path("id") long permitId, @Body PermitUpdate permitUpdate);

    /**
     * Starts charging under a permit, while startChargingSessionForParking below starts it under a
     * parking session. Both send a StartChargingSession body and get a StartedChargingSession
     * back.
     */
    @POST("/api/permits/{id}/chargingSessions/paymentCard")
    Single<StartedChargingSession> startChargingSessionWithPermit(@Path("id") long permitId, @Body StartChargingSession body);

    @GET("api/v2/rentals")
    Flowable<List<Rental>> getRentals();

    @GET("api/account")
    Single<AccountInfo> getAccountInfo();

    @POST("/api/v2/paymentcard/register/prepare")
    Single<PaymentCardRegistrationInfoV2> prepareCardRegistration();

    /**
     * The parking session id is text here and goes into the path exactly as given. The v3 charging
     * lookup below takes the same kind of id as an int.
     */
    @POST("/api/parkingSessions/{parkingSessionId}/chargingSessions/paymentCard")
    Single<StartedChargingSession> startChargingSessionForParking(@Path("parkingSessionId") String parkingSessionId, @Body StartChargingSession body);

    /**
     * The body is the bare list of zone ids, with no wrapping object.
     */
    @POST("/api/areas/validateChargingCapability")
    Single<ChargingCapableAreas> validateChargingCapability(@Body List<Long> chargingProhibitedZoneIds);

    @GET("/api/chargingAreas/connectors/{chargeCode}")
    Single<ChargingPlug> getChargingPlug(@Path("chargeCode") String chargeCode);

    /**
     * Charging session reads use v3 paths, while stop, retry and metrics are unversioned. Each
     * path's version has to be changed on its own.
     */
    @GET("/api/v3/chargingSessions/{chargingSessionId}")
    Single<ChargingSession> getChargingSession(@Path("chargingSessionId") String chargingSessionId);

    /**
     * Stopping is a DELETE on the session, and it answers with the stopped session rather than an
     * empty response.
     */
    @DELETE("/api/chargingSessions/{chargingSessionId}")
    Single<StoppedChargingSession> stopChargingSession(@Path("chargingSessionId") String chargingSessionId);

    /**
     * Pages unpaid charging sessions with skip and take like the parking history, but the page
     * comes back as a ChargingHistory, not the HistoryResponse used by the unpaid parking call.
     */
    @GET("/api/chargingSessions/unpaid")
    Single<ChargingHistory> getUnpaidChargingSessions(@Query("skip") int skip, @Query("take") int take);

    /**
     * This answers without a body, so any resulting session state has to be fetched separately.
     */
    @POST("/api/chargingSessions/{chargingSessionId}/retryStart")
    Completable retryChargingSessionStart(@Path("chargingSessionId") String chargingSessionId);

    // Parking Pool
    @GET("api/parkingPools")
    Flowable<List<ParkingPool>> getParkingPools();

    /**
     * The same HistoryResponse type comes back from the v4 history and refundable calls, so one
     * page handler can serve all three.
     */
    @GET("/api/parkingSessions/unpaid")
    Single<HistoryResponse> getUnpaidParkingSessions(@Query("skip") int skip, @Query("take") int take);

    /**
     * The parking debit calls return no payment details, so only success or failure is reported.
     */
    @POST("/api/parkingSessions/debit/multipleParkingsCreditCard")
    Completable payMultipleParkingsWithCreditCard(@Body PayMuyltiple payMuyltiple);

    /**
     * Returns the active charging sessions as a list, while the lookup that follows fetches the
     * one tied to a given parking session by int id.
     */
    @GET("/api/v3/chargingSessions/active")
    Single<List<ChargingSession>> getActiveChargingSessions();

    @GET("/api/v3/parkingSessions/{parkingSessionId}/chargingSession")
    Single<ChargingSession> getParkingSessionChargingSession(@Path("parkingSessionId") int parkingSessionId);

    @GET("/api/v3/chargingSessions/history")
    Single<ChargingHistory> getChargingHistory(@Query("skip") int skip, @Query("take") int take);

    /**
     * Starting pool parking returns a StartParkingPoolParkingSession, while stopping below is a
     * POST with a StopParkingPoolParking body rather than a DELETE on a session id.
     */
    @POST("/api/parkingPools/parking/start")
    Single<StartParkingPoolParkingSession> startParkingPoolParking(@Body StartParkingPoolParking parking);

    @POST("/api/parkingPools/parking/stop")
    Completable stopParkingPoolParking(@Body StopParkingPoolParking parking);

    /**
     * This PUT has no id in the path, so the vehicle choice travels entirely in the
     * SaveVehicleParkingPool body.
     */
    @PUT("/api/parkingPools/vehicle")
    Completable saveParkingPoolVehicle(@Body SaveVehicleParkingPool vehicle);

    /**
     * Unlike the parking debit calls, this one answers with a payment result to inspect.
     */
    @POST("/api/chargingSessions/retryDebit")
    Single<ChargingPaymentResult> retryChargingDebit(@Body PayMultipleCharging multipleCharging);

    /**
     * Metrics take the same text id as the other charging calls, and because each subscription
     * sends a fresh request, refreshing the metrics means subscribing again.
     */
    @GET("/api/chargingSessions/{chargingSessionId}/metrics")
    Single<ChargingSessionMetrics> getChargingSessionMetrics(@Path("chargingSessionId") String chargingSessionId);

}
