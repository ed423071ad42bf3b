/*
 * Shared constants for the app: two base addresses, relative API paths, form and extra keys,
 * action strings, request codes and limits. Each endpoint path is the private "api/" prefix joined
 * to a literal. That keeps every path a compile-time constant, which Java requires for a value
 * placed inside an annotation, and ApiSocket's Retrofit annotations use them that way. The class
 * also offers a singleton, though every field and getInstance are static, so the instance carries
 * no state of its own.
 */
package tech.britebex.thetopup.global;

public class Constants {

    public static final String ACCOUNT = "@thetopup";

    /**
     * Ends with a slash, which Retrofit requires of a base URL, so the relative paths below, which
     * have no leading slash, resolve beneath it.
     */
    public static final String BASE_URL = "https://app.recharge-host.example/";

    /**
     * Has the same trailing slash, so it can also serve as a Retrofit base URL; which requests go
     * to it is not decided in this class.
     */
    public static final String BASE_URL2 = "https://services.recharge-host.example/";

    /**
     * Prefix for every endpoint path here; for example, SIGN_IN becomes "api/login". Because it is
     * a literal constant, the joined strings stay constant expressions and remain legal in
     * annotations.
     */
    private static final String API = "api/";

    public static final String VERSION = "1.0";

    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_DTH = 1;

    /**
     * Absolute, unlike the API paths, because it joins BASE_URL directly. It ends with a slash so
     * a file name can be appended straight after it.
     */
    public static final String GET_IMAGE = BASE_URL + "img/avatars/";

    public static final String DTH_DATA = "dth_data";
    public static final int WALLET_BALANCE_INT = 0;

    /**
     * Boxed Integer rather than int, so these are not compile-time constants and cannot be switch
     * case labels. Comparing either one with another Integer needs equals, not ==, since 200 and
     * 406 lie outside the small cached range of boxed values.
     */
    public static final Integer STATUS_HTTP_NOT_ACCEPTABLE = 406;
    public static final Integer STATUS_HTTP_OK = 200;
    public static final String COUNTRY_INDIA_CODE = "91";

    public static final int ALLOWED_USER = 6;
    public static final String PASSWORD_CHANGED = "password_changed";
    public static final String FILE_NAME = "file_name";
    public static final String NO_BALANCE = "NO_BAL";
    public static final String STATUS_ONE = "1";
    public static final String SERVICE_TYPE = "1";
    public static final String ERROR = "activity_error";
    public static final String ACTIVITY_NAME = "activity_name";

    public static final int PERMISSIONS_REQUEST_INSTALL_SHORTCUT = 9;
    public static final int PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 10;
    public static final String OFFERS = Constants.API + "get-offers-category";
    public static final String PLANS = "plans";
    public static final String CIRCLE_CODE = "circle_code";
    public static final String OFFER_CATEGORY_ITEM = "offer_category_item";
    public static final String ACTION_PACKAGE = "package";
    public static final String ACTION_REPORT = "report";
    public static final String ACTION_SETTINGS = "settings";
    public static final String ACTION_WALLET = "wallet_balance_check";
    public static final String ACTION_TOPUP = "mobile_topup";
    public static final String ACTION_DTH = "pdf_generated";
    public static final String ACTION_PDFGEN = "pdf_generated";
    public static final String ACTION_TOPUP_DETAIL = "topup_detail";
    public static final String ACTION_NETWORK_CONNECTIVITY = "tech.britebex.thetopup.NetworkMonitor";
    public static final String CIRCLE = "circle";
    public static final String REQUIRED_DOWNLOAD = "download_required";
    public static final String BSNL = "BSNL";
    public static final String OPERATOR_CODE = "operator_code";
    public static final String OPERATOR_INFO = API + "operator_info";
    public static final String WALLET_BALANCE = "wallet_balance";
    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";
    public static final String GET_WALLET_BALANCE = Constants.API + "get-user-balance";
    public static final String IS_DTH = "is_dth";
    public static final String DTH_OFFER = "dth_offer";
    public static final String DTH_PLAN = "dth_data";
    public static final String VIEW_REPORT = API + "view_report";
    public static final String REPORT = "report";

    public static final String SIGN_IN = API + "login";
    public static final String ADD_PAYMENT = Constants.API + "add_payment";
    public static final String PAYMENTS = Constants.API + "view_payment";

    public static final String LOGIN = "login";

    public static final String CHANGE_PASSWORD = API + "change-password";

    public static final String OPERATOR_NAME = "operator_name";

    public static final String DTH_RECHARGE = API + "dth-recharge";

    public static final String USERNAME = "Username";

    public static final String TOKEN = "token";

    public static final String SEARCH = Constants.API + "search";

    public static final String DTH_OFFERS = Constants.API + "dth-offers";

    public static final String REDUNDANCY_CHECK = Constants.API + "check_transaction_status";

    public static final String GET_ALL_CIRCLE = Constants.API + "get_all_circles";
    public static final String DTH_OPERATORS = Constants.API + "dth-operators";

    public static final String STATUS = "status";
    public static final String DTH_REPORT = Constants.API + "dth-transactions";

    public static final String POSITION_PARAM = "position";

    public static final String AMOUNT = "amount";

    public static final String DATE = "date";

    /**
     * A bare number; whatever code reads it decides its unit and how it is applied.
     */
    public static final int RECHARGE_INTERVAL = 15;

    public static final String MESSAGE = "message";

    public static final String WALLET =  Constants.API + "wallet_details";
    public static final String USER_DETAILS =  Constants.API + "user_details";

    public static final String OPERATORS_ALL =  Constants.API + "get_all_operators";
    public static final String AUTHORIZATION = "Authorization";
    /**
     * Ends in a space so that appending a token gives the "Bearer <token>" form used as the value
     * of the AUTHORIZATION header.
     */
    public static final String HEADER_VAL = "Bearer ";

    public static final String USER_AND_REPORTS = "users_and_report";
    public static final String OPERATORS_AND_CIRCLES = "operators_and_circles";

    public static final String PASSWORD = "Password";
    public static final String MOBILE = "mobile";
    public static final String OPERATOR = "operator";

    public static final String RECHARGE = API + "recharge";

    /**
     * Created eagerly when the class initialises; the private constructor keeps it the only
     * instance.
     */
    private static final Constants ourInstance = new Constants();

    private Constants() {
    }

    public static Constants getInstance() {
        return ourInstance;
    }


    /**
     * Both timeouts are bare numbers; the code that applies them supplies the unit.
     */
    public static final int CONNECTION_TIMEOUT = 60;
    public static final int READ_TIMEOUT = 60;
    /**
     * Written as a Unicode escape, so the rupee sign compiles correctly whatever the source file's
     * encoding.
     */
    public static final String INDIAN_RUPEE_SYMBOL = "\u20b9";
}
