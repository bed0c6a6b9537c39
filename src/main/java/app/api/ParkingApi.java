package app.api;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import se.obtelix.pbolaget.android.service.models.Message;
import se.obtelix.pbolaget.android.service.models.account.Account;
import se.obtelix.pbolaget.android.service.models.account.EmailConfirmationMessage;
import se.obtelix.pbolaget.android.service.models.account.ForgotPassword;
import se.obtelix.pbolaget.android.service.models.account.Signup;
import se.obtelix.pbolaget.android.service.models.account.SignupBankId;
import se.obtelix.pbolaget.android.service.models.auth.BankIdAuth;
import se.obtelix.pbolaget.android.service.models.auth.BankIdCancelCollect;
import se.obtelix.pbolaget.android.service.models.auth.BankIdCollect;
import se.obtelix.pbolaget.android.service.models.auth.BankIdOrder;
import se.obtelix.pbolaget.android.service.models.auth.BankIdOrderState;
import se.obtelix.pbolaget.android.service.models.charging.ChargingInfo;
import se.obtelix.pbolaget.android.service.models.commuting.CommutingStopLocation;
import se.obtelix.pbolaget.android.service.models.commuting.Departure;
import se.obtelix.pbolaget.android.service.models.parking.CostModel;
import se.obtelix.pbolaget.android.service.models.parking.GeographicArea;
import se.obtelix.pbolaget.android.service.models.parking.GeographicAreaIds;
import se.obtelix.pbolaget.android.service.models.parking.ParkingVacancy;
import se.obtelix.pbolaget.android.service.models.refund.CalculatedCostModel;

/**
 * The backend calls made before or beside a signed-in session: account lookup and sign-up,
 * BankID orders, parking areas and vacancies, cost calculation, charging info, public transport
 * stops, service messages and the ticket selection id. The token itself comes from AuthApi.
 */
public interface ParkingApi {

    /** Answers 404 when no account has this e-mail address or personal number. */
    @GET("api/account/status")
    Single<Account> getAccount(@Query("username") String emailOrPersonalNumber);

    @POST("api/account/signup")
    Completable signUp(@Body Signup signup);

    /** The orderRef must be a completed BankID order signed with the same personal number. */
    @POST("api/account/signupBankId")
    Completable signUpWithBankId(@Body SignupBankId signup);

    @POST("api/account/sendEmailConfirmation")
    Completable sendEmailConfirmation(@Body EmailConfirmationMessage message);

    @POST("api/account/forgotPassword")
    Completable forgotPassword(@Body ForgotPassword forgotPassword);

    @POST("api/bankid/auth")
    Single<BankIdOrder> startBankIdAuth(@Body BankIdAuth auth);

    /** Status is "Pending", "Failed" or "Complete"; completionData comes with Complete. */
    @POST("api/bankid/collect")
    Observable<BankIdOrderState> collectBankIdOrder(@Body BankIdCollect collect);

    @POST("api/bankid/cancel")
    Completable cancelBankIdOrder(@Body BankIdCancelCollect cancel);

    /** Every area with its parking codes; the geometry arrives as GeoJSON under "geometry". */
    @GET("api/v2/geographicAreas")
    Single<List<GeographicArea>> getParkings();

    @POST("api/v2/geographicAreas/vacancies")
    Single<List<ParkingVacancy>> getParkingVacancies(@Body GeographicAreaIds ids);

    /** The cost of parking on a code from now until endTime (ISO-8601). */
    @GET("api/parkingcost/calculate/{code}")
    Single<CostModel> calculateCost(@Path("code") int parkingCode, @Query("endTime") String endTime);

    @GET("api/parkingcost/calculate/{code}")
    Single<CalculatedCostModel> calculateCost(@Path("code") int parkingCode, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /** What the parking would have cost on this code between the times (ISO-8601 or epoch ms). */
    @GET("api/refunds/calculateCost/{code}")
    Single<CalculatedCostModel> calculateRefundCost(@Path("code") int parkingCode, @Query("startTime") String startTime, @Query("endTime") String endTime);

    @GET("api/chargingAreas/{areaNumber}/info")
    Maybe<ChargingInfo> getChargingInfo(@Path("areaNumber") int areaNumber);

    @GET("api/commuting/closestStopArea")
    Single<CommutingStopLocation> getClosestStopArea(@Query("latitude") double latitude, @Query("longitude") double longitude);

    @GET("api/commuting/departures/{stopId}")
    Flowable<List<Departure>> getDepartures(@Path("stopId") String stopId);

    /** The current service message; one without title and body when there is none. */
    @GET("api/messages")
    Maybe<Message> getMessages();

    @GET("api/v2/vasttrafik/selectionId")
    Single<String> getSelectionId();
}
