package app.api;

import h8.Completable;
import h8.f_2;
import h8.n_2;
import h8.t_2;

import java.util.List;

import qb.Body;
import qb.DELETE;
import qb.GET;
import qb.POST;
import qb.PUT;
import qb.Path;
import qb.Query;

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

public interface ParkingApi2 {

    @POST("api/account/enableBankId")
    Completable enableBankId(@Body BankIdConvert convert);

    /**
     * The deleted flag is a primitive boolean, so it is always sent as true or false and cannot be
     * left out. The credit card listing works the same way.
     */
    @GET("api/vehicles")
    t_2<List<Vehicle>> getVehicles(@Query("deleted") boolean isDeleted);

    @POST("/api/v2/vasttrafik/tickets/paymentCard")
    t_2<VtTicketModel> issueVtTicket(@Body VtIssueTicketModel body);

    @POST("api/vehicles")
    t_2<Vehicle> addVehicle(@Body AddVehicle addVehicle);

    @GET("/api/melvenor/tickets")
    f_2<List<VtTicketModel>> getVtTickets();

    @GET("/api/melvenor/tickets/history")
    t_2<List<VtHistoryTicket>> getVtTicketHistory();

    @GET("/api/v2/melvenor/device/key")
    t_2<VtKeyModel> getVtDeviceKey();

    @GET("/api/v2/vasttrafik/productCategories")
    n_2<List<VtCategory>> getVtProductCategories();

    @GET("/api/melvenor/products")
    n_2<List<VtProduct>> getVtProducts(@Query("productCategoryId") String id);

    @DELETE("api/vehicles/{id}")
    Completable deleteVehicle(@Path("id") long id);

    @GET("api/payments/invoiceAssigned")
    f_2<List<Invoicee>> getInvoicees();

    @GET("api/payments/unpaidSummary")
    t_2<UnpaidSummary> getUnpaidSummary();

    @GET("api/parkingSessions/history")
    t_2<List<ParkingSession>> getParkingSessionHistory();

    /**
     * skip is how many items to pass over and take is the page size. With 20 per page, the third
     * page is skip=40, take=20. The other skip/take endpoints page the same way.
     */
    @GET("api/v4/parkingsessions/history")
    t_2<HistoryResponse> getParkingHistory(@Query("skip") int skip, @Query("take") int take);

    @GET("/api/parkingSessions/refundable")
    t_2<HistoryResponse> getRefundableParkingSessions(@Query("skip") int skip, @Query("take") int take);

    @PUT("api/parkingSessions/comment/{parkingSessionId}")
    Completable updateSessionComment(@Path("parkingSessionId") int parkingSessionId, @Body SessionComment sessionComment);

    @PUT("api/parkingSessions/changeEndTime/{sessionId}")
    t_2<ParkingSession> changeParkingEndTime(@Path("sessionId") int sessionId, @Body ChangeEndTime param);

    @DELETE("api/parkingSessions/{id}")
    t_2<DeletedParkingSession> deleteParkingSession(@Path("id") int sessionId);

    @PUT("api/v2/account/changeEmail")
    Completable changeEmail(@Body ChangeEmail newEmail);

    @PUT("api/account/changePassword")
    Completable changePassword(@Body ChangePassword changePassword);

    @PUT("api/account/changePhoneNumber")
    Completable changePhoneNumber(@Body ChangePhoneNumber phoneNumber);

    @GET("api/account/employeeInformation")
    t_2<List<CompanyEmployee>> getCompanyEmployees();

    @DELETE("api/account/delete")
    Completable deleteAccount();

    @POST("api/pushNotifications/registrations")
    Completable registerPushNotifications(@Body RegisterFcmToken registerFcmToken);

    @DELETE("/api/pushNotifications/registrations")
    Completable deletePushNotificationRegistrations();

    @GET("/api/v2/getRestrictedParkings")
    t_2<List<RestrictedArea>> getRestrictedAreas();

    @GET("api/parkingSessions/active")
    t_2<List<ParkingSession>> getActiveParkingSessions();

    @GET("api/parkingcost/{id}")
    t_2<ParkingCost> getParkingCost(@Path("id") int parkingId);

    @GET("api/parkingMaxTime/{code}")
    t_2<ParkingMaxTime> getParkingMaxTime(@Path("code") int parkingId);

    @POST("api/parkingSessions/creditCard")
    t_2<StartedParkingSession> startCreditCardParking(@Body StartCreditCardParking startCreditCardParking);

    @POST("api/parkingSessions/invoice")
    t_2<StartedParkingSession> startInvoiceParking(@Body StartInvoiceParking startInvoiceParking);

    @GET("api/parkingSessions/latest")
    t_2<LatestParkingsResponse> getLatestParkingSessions(@Query("skip") int skip, @Query("take") int take);

    @POST("api/parkingSessions/debit/creditCard")
    Completable payParkingWithCreditCard(@Body Pay pay);

    /**
     * This takes a long id, while the comment, end-time and delete calls above take int. Ids
     * passed to those calls must stay within int range.
     */
    @GET("api/parkingSessions/{id}")
    t_2<HistorySession> getParkingSession(@Path("id") long id);

    @POST("api/refunds/create")
    Completable createRefund(@Body RefundSendModel refundSendModel);

    //CreditCard
    @GET("api/payments/creditCards")
    f_2<List<CreditCard>> getCreditCards(@Query("deleted") boolean isDeleted);

    @PUT("api/payments/creditCards/{id}")
    t_2<CreditCardUpdated> updateCreditCard(@Path("id") long id, @Body CreditCardUpdate updatedCrediCard);

    @DELETE("api/payments/creditCards/{id}")
    Completable deleteCreditCard(@Path("id") long id);

    @GET("/api/pushNotifications/GetReminder")
    t_2<List<ReminderInvervall>> getReminderIntervalls();

    @PUT("api/v2/rentals/update")
    Completable updateRental(@Body RentalUpdate rentalUpdate);

    /**
     * Both values are path segments, minutes first. Swapped arguments still form a valid URL, so
     * the types will not catch the mistake.
     */
    @POST("/api/pushNotifications/UpdateReminderInterval/{minutes}/{id}")
    t_2<UpdateReminder> updateReminderInterval(@Path("minutes") int minutes, @Path("id") int id);

    @GET("api/permits/locations/{id}")
    t_2<List<PermitLocation>> getPermitLocations(@Path("id") long parkingLotId);

    @GET("api/v2/permits")
    f_2<List<Permit>> getPermits();

    @PUT("api/v2/permits/{id}")
    Completable updatePermit(@Path("id") long permitId, @Body PermitUpdate permitUpdate);

    @POST("/api/permits/{id}/chargingSessions/paymentCard")
    t_2<StartedChargingSession> startChargingSessionWithPermit(@Path("id") long permitId, @Body StartChargingSession body);

    @GET("api/v2/rentals")
    f_2<List<Rental>> getRentals();

    @GET("api/account")
    t_2<AccountInfo> getAccountInfo();

    @POST("/api/v2/paymentcard/register/prepare")
    t_2<PaymentCardRegistrationInfoV2> prepareCardRegistration();

    /**
     * The parking session id is text here and goes into the path exactly as given. The v3 charging
     * lookup below takes the same kind of id as an int.
     */
    @POST("/api/parkingSessions/{parkingSessionId}/chargingSessions/paymentCard")
    t_2<StartedChargingSession> startChargingSessionForParking(@Path("parkingSessionId") String parkingSessionId, @Body StartChargingSession body);

    /**
     * The body is the bare list of zone ids, with no wrapping object.
     */
    @POST("/api/areas/validateChargingCapability")
    t_2<ChargingCapableAreas> validateChargingCapability(@Body List<Long> chargingProhibitedZoneIds);

    @GET("/api/chargingAreas/connectors/{chargeCode}")
    t_2<ChargingPlug> getChargingPlug(@Path("chargeCode") String chargeCode);

    /**
     * Charging session reads use v3 paths, while stop, retry and metrics are unversioned. Each
     * path's version has to be changed on its own.
     */
    @GET("/api/v3/chargingSessions/{chargingSessionId}")
    t_2<ChargingSession> getChargingSession(@Path("chargingSessionId") String chargingSessionId);

    /**
     * Stopping is a DELETE on the session, and it answers with the stopped session rather than an
     * empty response.
     */
    @DELETE("/api/chargingSessions/{chargingSessionId}")
    t_2<StoppedChargingSession> stopChargingSession(@Path("chargingSessionId") String chargingSessionId);

    @GET("/api/chargingSessions/unpaid")
    t_2<ChargingHistory> getUnpaidChargingSessions(@Query("skip") int skip, @Query("take") int take);

    /**
     * This answers without a body, so any resulting session state has to be fetched separately.
     */
    @POST("/api/chargingSessions/{chargingSessionId}/retryStart")
    Completable retryChargingSessionStart(@Path("chargingSessionId") String chargingSessionId);

    // Parking Pool
    @GET("api/parkingPools")
    f_2<List<ParkingPool>> getParkingPools();

    @GET("/api/parkingSessions/unpaid")
    t_2<HistoryResponse> getUnpaidParkingSessions(@Query("skip") int skip, @Query("take") int take);

    /**
     * The parking debit calls return no payment details, so only success or failure is reported.
     */
    @POST("/api/parkingSessions/debit/multipleParkingsCreditCard")
    Completable payMultipleParkingsWithCreditCard(@Body PayMuyltiple payMuyltiple);

    @GET("/api/v3/chargingSessions/active")
    t_2<List<ChargingSession>> getActiveChargingSessions();

    @GET("/api/v3/parkingSessions/{parkingSessionId}/chargingSession")
    t_2<ChargingSession> getParkingSessionChargingSession(@Path("parkingSessionId") int parkingSessionId);

    @GET("/api/v3/chargingSessions/history")
    t_2<ChargingHistory> getChargingHistory(@Query("skip") int skip, @Query("take") int take);

    @POST("/api/parkingPools/parking/start")
    t_2<StartParkingPoolParkingSession> startParkingPoolParking(@Body StartParkingPoolParking parking);

    @POST("/api/parkingPools/parking/stop")
    Completable stopParkingPoolParking(@Body StopParkingPoolParking parking);

    @PUT("/api/parkingPools/vehicle")
    Completable saveParkingPoolVehicle(@Body SaveVehicleParkingPool vehicle);

    /**
     * Unlike the parking debit calls, this one answers with a payment result to inspect.
     */
    @POST("/api/chargingSessions/retryDebit")
    t_2<ChargingPaymentResult> retryChargingDebit(@Body PayMultipleCharging multipleCharging);

    @GET("/api/chargingSessions/{chargingSessionId}/metrics")
    t_2<ChargingSessionMetrics> getChargingSessionMetrics(@Path("chargingSessionId") String chargingSessionId);

}
