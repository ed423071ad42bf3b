package tech.britebex.thetopup.network;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import tech.britebex.thetopup.global.Constants;
import tech.britebex.thetopup.network.errormodel.StatusMessagePojo;
import tech.britebex.thetopup.network.model.AddedPaymentsPojo;
import tech.britebex.thetopup.network.model.AllCirclePojo;
import tech.britebex.thetopup.network.model.AllOperatorInfoPojo;
import tech.britebex.thetopup.network.model.BalancePojo;
import tech.britebex.thetopup.network.model.DTHOfferPojo;
import tech.britebex.thetopup.network.model.DTHOpertatorPojo;
import tech.britebex.thetopup.network.model.DTHRechargePojo;
import tech.britebex.thetopup.network.model.DTHReportPojo;
import tech.britebex.thetopup.network.model.LoginPojo;
import tech.britebex.thetopup.network.model.OfferesPojo;
import tech.britebex.thetopup.network.model.OperatorInfoPojo;
import tech.britebex.thetopup.network.model.PasswordManagementPojo;
import tech.britebex.thetopup.network.model.RechargePojo;
import tech.britebex.thetopup.network.model.RedundancyChecker;
import tech.britebex.thetopup.network.model.ReportPojo;
import tech.britebex.thetopup.network.model.SearchPojo;
import tech.britebex.thetopup.network.model.UserPojo;
import tech.britebex.thetopup.network.model.WalletPojo;

public interface ApiSocket {

    /**
     * The form keys here are the lowercase literals "username" and "password", not
     * Constants.USERNAME or Constants.PASSWORD, which are capitalised; changing one does not
     * change the other.
     */
    @FormUrlEncoded
    @POST(Constants.SIGN_IN)
    Observable<LoginPojo> signIn(@Field("username") String username, @Field("password") String password);

    /**
     * The date and amount keys come from Constants.DATE and Constants.AMOUNT, so renaming those
     * constants changes what the server receives; the other five keys are literals.
     */
    @FormUrlEncoded
    @POST(Constants.ADD_PAYMENT)
    Observable<StatusMessagePojo> addPayment(@Field(Constants.DATE) String date, @Field(Constants.AMOUNT) String amount, @Field("payment_mode") String paymentMode, @Field("collected_from") String name, @Field("bank") String bankName, @Field("deposit_id") String depositId, @Field("reference_number") String referenceNo);

    @GET(Constants.PAYMENTS)
    Observable<AddedPaymentsPojo> getPayments();

    @GET(Constants.GET_WALLET_BALANCE)
    Observable<BalancePojo> getBalance();

    @GET(Constants.WALLET)
    Observable<WalletPojo> getWallet();

    @GET(Constants.USER_DETAILS)
    Observable<UserPojo> getUserDetails();

    /**
     * The body is a bare JSON array, parsed into one AllOperatorInfoPojo per element.
     */
    @GET(Constants.OPERATORS_ALL)
    Observable<List<AllOperatorInfoPojo>> getAllOperators();

    /**
     * Sends the country code and the number as separate fields. The reply's opcode and circle_code
     * are what getOffers sends back under "opcode" and "circle_code", and what makeRecharge sends
     * under "operator_code" and "circle_code".
     */
    @FormUrlEncoded
    @POST(Constants.OPERATOR_INFO)
    Observable<OperatorInfoPojo> getOperatorInfo(@Field("country") String mobileNoCountryCode, @Field("mobile") String mobileNo);

    @FormUrlEncoded
    @POST(Constants.OFFERS)
    Observable<List<OfferesPojo>> getOffers(@Field("opcode") String operatorCode, @Field("circle_code") String circleCode);

    @FormUrlEncoded
    @POST(Constants.RECHARGE)
    Observable<RechargePojo> makeRecharge(@Field("recharge_amount") String amount, @Field("operator_code") String operatorCode, @Field("mobile_no") String mobileNo, @Field("circle_code") String circleCode);

    /**
     * Both dates and the status go as plain strings in whatever format the caller supplies;
     * nothing here checks them.
     */
    @FormUrlEncoded
    @POST(Constants.SEARCH)
    Observable<SearchPojo> getSearchResults(@Field("date1") String date1, @Field("date2") String date2 , @Field("status") String status);

    @FormUrlEncoded
    @POST(Constants.DTH_OFFERS)
    Observable<List<DTHOfferPojo>> getDTHOffers(@Field("code") String id);

    @FormUrlEncoded
    @POST(Constants.REDUNDANCY_CHECK)
    Observable<RedundancyChecker> getRedundancyCheck(@Field("mobile") String mobileNo);

    @GET(Constants.GET_ALL_CIRCLE)
    Observable<List<AllCirclePojo>> getAllCircles();

    @GET(Constants.DTH_OPERATORS)
    Observable<List<DTHOpertatorPojo>> getDTHOperators();

    @GET(Constants.VIEW_REPORT)
    Observable<ReportPojo> getReport();

    /**
     * Unlike makeRecharge, this sends the operator name alongside its code and has no circle
     * field.
     */
    @FormUrlEncoded
    @POST(Constants.DTH_RECHARGE)
    Observable<DTHRechargePojo> makeDTHRecharge(@Field("customer_id") String customerId, @Field("recharge_amount") String amount, @Field("operator_code") String operatorCode, @Field("operator_name") String operatorName);

    @FormUrlEncoded
    @POST(Constants.CHANGE_PASSWORD)
    Observable<PasswordManagementPojo> changePassword(@Field("new_password") String newPassword, @Field("old_password") String oldPassword);

    /**
     * Declared as ArrayList rather than List like the other list calls, so the converter must
     * build that concrete type.
     */
    @GET(Constants.DTH_REPORT)
    Observable<ArrayList<DTHReportPojo>> getDTHReport();
}
