/*
 * Posts an invitation request to the back end and turns the reply into a DsEmailActivationResponse
 * or a BackEndException. doInBackground builds a string map from the positional arguments plus
 * language and page values and blank branding and scheme values. It sends the map as JSON over the
 * shared OkHttp client and blocks for the reply. A failed reply is mapped to an app error code and
 * message key, preferring the error code in the body over the HTTP status. Every throwable leaves
 * unchanged through sneakyThrow, so ErrorHandlingTask.onError can route back-end failures to
 * onBackEndError.
 */
package app.activation3;

import app.branding.ApiConfig;
import app.i18n.AndroidUtils;
import app.i18n.ValueConverter;
import app.services.AppContainer;
import text.StringTable;

import com.prirero.android.PrireRoApplication;
import com.prirero.android.activation.data.DsEmailActivationResponse;
import com.prirero.android.dto.ServiceErrorInfo;
import com.prirero.android.models.ActivationInfo;
import com.prirero.android.tasks.BackEndTask;
import com.prirero.android.utils.JsonMapperProvider;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Retrieves activation account information from DS, based on passed email. Returns
 * {@code DsEmailActivationResponse} for success.
 */
public abstract class RequestInvitationTask extends ErrorHandlingTask {
    public static final PrireRoApplication application = PrireRoApplication.instance;

    /**
     * @param args 0-email, 1-page, 2-first name, 3-last name
     */
    @Override
    public final Object doInBackground(Object[] args) {
        // args needs at least two entries; a shorter array throws ArrayIndexOutOfBoundsException,
        // which the outer catch rethrows unchanged.
        try {
            final Map<String, String> content = new HashMap<>();
            final String email = ValueConverter.toStringOrEmpty(args[0]);

            content.put(StringTable.get(4561), email);
            final String page = ValueConverter.toStringOrEmpty(args[1]);

            // First and last name are optional: each is read only when the array is long enough
            // and added only when non-empty, so the JSON omits those keys instead of sending empty
            // strings.
            if (args.length > 2) {
                final String fName = ValueConverter.toStringOrEmpty(args[2]);
                if (fName != null && !fName.isEmpty()) {
                    content.put("fname", fName);
                }
            }
            if (args.length > 3) {
                final String lName = ValueConverter.toStringOrEmpty(args[3]);
                if (lName != null && !lName.isEmpty()) {
                    content.put("lname", lName);
                }
            }

            // These four keys are always sent, with branding and scheme as empty strings.
            content.put("language", AndroidUtils.languageCode());
            content.put("branding", "");
            content.put("scheme", "");
            content.put("page", page);

            Response response;

            try {
                final String url = ApiConfig.baseUrl() + "request-invitations?with_testing=true";
                AppContainer.domainManagerProvider();
                final MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                final Headers headers = new Headers.Builder()
                        .add("Accept", "application/json")
                        .add("Content-Type", "application/json")
                        .build();

                final RequestBody requestBody = RequestBody.create(mediaType,
                        JsonMapperProvider.mapper().writeValueAsBytes(content));

                final Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .headers(headers)
                        .build();
                // execute() is synchronous and blocks this background thread until the reply or a
                // network failure arrives.
                response = AppContainer.okHttpClientProvider().newCall(request).execute();
            } catch (IOException e) {
                // An IOException from serializing the body or executing the call is rethrown as a
                // BackEndException built from it.
                throw new BackEndTask.BackEndException(e);
            }

            if (response == null || !response.isSuccessful()) {
                Timber.e(
                        "Error from DS. Status code: " + response.code() + ", status : "
                                + response.message());

                String responseBody = null;
                try {
                    // A body that cannot be read is logged and leaves responseBody null, which is
                    // still passed to fromErrorResponse.
                    responseBody = response.body().string();
                } catch (IOException e) {
                    Timber.e(e, "Unable to get response string");
                }

                final ServiceErrorInfo errorInfo = ServiceErrorInfo.fromErrorResponse(responseBody);

                String message = null;
                final Integer errorCode = errorInfo.getErrorCode();
                if (errorCode != null) {
                    Timber.e("Error from DS. 'error_code' = " + errorCode + ", text = "
                            + errorInfo.getErrorText());

                    // Body error codes pass through as the exception code, except 2002, which is
                    // reported as 1134 with the email-not-found key; for example an unlisted code
                    // 1800 gives BackEndException(1800, "instantiation.activation_assistance").
                    switch (errorCode) {
                        case 2002:
                            message = "instantiation.email_not_found";
                            throw new BackEndTask.BackEndException(1134, message);

                        case 1707:
                            message = "account.email.unknown_email";
                            throw new BackEndTask.BackEndException(1707, message);

                        case 1702:
                            message = "account.email.token_failed";
                            throw new BackEndTask.BackEndException(1702, message);

                        default:
                            message = "instantiation.activation_assistance";
                            throw new BackEndTask.BackEndException(errorCode, message);
                    }
                } else {
                    // If the body carries no error code, fall back to the HTTP status code.
                    switch (response.code()) {
                        // 404 gives 1134 and 400 gives 1135, both with the email-not-found key;
                        // 500, 504 and 502 give 1131, 1130 and 1133, and any other failing status
                        // gives 1132, all with the activation-assistance key. For example a 502
                        // whose body has no error code throws BackEndException(1133,
                        // "instantiation.activation_assistance").
                        case 404:
                            message = "instantiation.email_not_found";
                            throw new BackEndTask.BackEndException(1134, message);

                        case 400:
                            message = "instantiation.email_not_found";
                            throw new BackEndTask.BackEndException(1135, message);

                        case 500:
                            message = "instantiation.activation_assistance";
                            throw new BackEndTask.BackEndException(1131, message);

                        case 504:
                            message = "instantiation.activation_assistance";
                            throw new BackEndTask.BackEndException(1130, message);

                        case 502:
                            message = "instantiation.activation_assistance";
                            throw new BackEndTask.BackEndException(1133, message);

                        default:
                            // Fallback: general DS problem
                            message = "instantiation.activation_assistance";
                            throw new BackEndTask.BackEndException(1132, message);
                    }
                }
            }

            DsEmailActivationResponse result = null;
            try {
                result = JsonMapperProvider.mapper().readValue(response.body().bytes(),
                        DsEmailActivationResponse.class);
            } catch (IOException e) {
                // An unreadable or unparseable success body is logged at info level and replaced
                // by a response with empty strings, false and an empty field map, so a successful
                // reply does not fail here.
                Timber.i(e);
                result = new DsEmailActivationResponse("", "", false,
                        new HashMap<String, ActivationInfo.Field>());
            }
            return result;
        } catch (Throwable thrown) {
            // Checked and unchecked throwables alike are rethrown as they are, without wrapping,
            // even though doInBackground declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable itself is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
