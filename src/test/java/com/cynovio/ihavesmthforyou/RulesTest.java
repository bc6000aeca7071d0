/*
 * Checks rules of the app that need no server: input validation, a Parceler round trip of User,
 * the headers that the auth interceptor adds, and how MainPresenter turns each kind of failure
 * into a message. It runs under Robolectric with the plain App. The interceptor and presenter get
 * the same session preferences as the app's own component. The interceptor is driven by a
 * hand-made chain that records the request instead of sending it, and the presenter is fed
 * hand-built errors and a view that records what it shows.
 */
package com.cynovio.ihavesmthforyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.bornfight.ihavesmthforyou.R;
import com.cynovio.common.data.retrofit.ApiService;
import com.cynovio.common.data.retrofit.RetrofitException;
import com.cynovio.common.di.NetworkModule;
import com.cynovio.common.session.SessionPreferences;
import com.cynovio.ihavesmthforyou.main.MainContract;
import com.cynovio.ihavesmthforyou.main.MainPresenter;
import com.cynovio.ihavesmthforyou.model.User;
import com.cynovio.ihavesmthforyou.model.User$$Parcelable;
import com.cynovio.util.ValidationUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.IdentityCollection;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * These are the preferences that the interceptor reads, so setting a token here changes its
     * headers.
     */
    private final SessionPreferences session = ((App) RuntimeEnvironment.getApplication()).getComponent().getConfig();

    @Test
    public void validationRulesForNamePhoneAndEmail() {
        // Names and e-mails are accepted with spaces around them, but a name of only spaces is
        // refused. A phone number may hold spaces but not letters.
        assertTrue(ValidationUtils.isNameValid(" Ana "));
        assertFalse(ValidationUtils.isNameValid("   "));
        assertTrue(ValidationUtils.isPhoneValid("+385 91 123 4567"));
        assertFalse(ValidationUtils.isPhoneValid("call me"));
        assertFalse(ValidationUtils.isPhoneValid(" "));
        assertTrue(ValidationUtils.isEmailValid("  ana@example.com "));
        // An address with no dot after the @ is refused.
        assertFalse(ValidationUtils.isEmailValid("ana@example"));
        assertFalse(ValidationUtils.isEmailValid(""));
    }

    @Test
    public void userParcelRoundTripKeepsEveryFieldAndSharedReferences() {
        // The same User is written twice with one IdentityCollection, so the second write refers
        // back to the first.
        User user = new User(7L, "Ana", "Horvat", "Blue Harbour", "+385911234567", "ana@example.com", "token");
        Parcel parcel = Parcel.obtain();
        IdentityCollection written = new IdentityCollection();
        User$$Parcelable.write(user, parcel, 0, written);
        User$$Parcelable.write(user, parcel, 0, written);
        // Rewinding is needed: after the writes the position is at the end, and reads would find
        // nothing.
        parcel.setDataPosition(0);

        IdentityCollection read = new IdentityCollection();
        User first = User$$Parcelable.read(parcel, read);
        User second = User$$Parcelable.read(parcel, read);

        assertEquals(user, first);
        // Reading with a fresh collection must turn that back-reference into the same instance,
        // not a copy.
        assertSame(first, second);
        parcel.recycle();
    }

    /** A chain that records the request the interceptor sends on. */
    private static Request intercepted(Interceptor interceptor, String url) throws IOException {
        // A one-element array lets the anonymous chain store the request. If the interceptor never
        // calls proceed, null is returned.
        final Request[] sent = new Request[1];
        interceptor.intercept(new Interceptor.Chain() {
            @Override
            public Request request() {
                // Each call gives a new GET for the url with no headers, so any header the test
                // sees was added by the interceptor.
                return new Request.Builder().url(url).build();
            }

            @Override
            public Response proceed(Request request) {
                sent[0] = request;
                return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
            }

            @Override
            public Connection connection() {
                return null;
            }
        });
        return sent[0];
    }

    @Test
    public void authorizationHeaderGoesOnlyWithATokenAndNotToLogin() throws IOException {
        // The token is set only after the interceptor is built, so the check at 228 needs the
        // interceptor to read the session on each request.
        Interceptor interceptor = new NetworkModule().provideAuthInterceptor(session);
        Request anonymous = intercepted(interceptor, "http://127.0.0.1/user/notification");
        assertNull(anonymous.header("Authorization"));
        assertEquals("application/json", anonymous.header("Accept"));

        session.setSessionToken("abc");
        assertEquals("Bearer abc", intercepted(interceptor, "http://127.0.0.1/user/notification").header("Authorization"));
        // Even with a token, the login path must go out without Authorization.
        assertNull(intercepted(interceptor, "http://127.0.0.1/user/login").header("Authorization"));
    }

    /** A main screen that records what the presenter shows. */
    private static final class RecordingView implements MainContract.View2 {
        final List<Object> shown = new ArrayList<>();
        boolean loading = true;

        @Override public void showIntMessage(int message) { shown.add(message); }
        @Override public void showMessage(String message) { shown.add(message); }
        @Override public void showFlag(boolean flag) { }
        @Override public void setLoading(boolean shouldShow) { loading = shouldShow; }
        @Override public void showOnboarding() { }
        @Override public void showAlertSent() { }
        @Override public void resetButton() { }
    }

    /**
     * Wraps a 422 response with the given JSON body as the HTTP kind of RetrofitException.
     */
    private static RetrofitException httpError(String body) {
        retrofit2.Response<?> response = retrofit2.Response.error(422, ResponseBody.create(MediaType.parse("application/json"), body));
        return RetrofitException.Companion.fromHttp("http://127.0.0.1/user/update", response,
                new Retrofit.Builder().baseUrl("http://127.0.0.1/").build());
    }

    @Test
    public void errorsAreShownByKindAndTheLoaderIsAlwaysHidden() {
        MainPresenter presenter = new MainPresenter(new CompositeDisposable(), session,
                ((App) RuntimeEnvironment.getApplication()).getComponent().getApiService());
        RecordingView view = new RecordingView();
        presenter.attachView(view);
        final List<ApiService.ErrorResponse> fieldErrors = new ArrayList<>();

        // Five failures are given: a message body, an empty body, a list of field errors with a
        // callback, an I/O failure and a plain exception.
        presenter.handleError(httpError("{\"message\":\"Sign in first.\"}"), null);
        presenter.handleError(httpError(""), null);
        presenter.handleError(httpError("[{\"field\":\"phone\",\"messages\":[\"too short\",\"no digits\"]},{\"field\":\"email\",\"message\":\"not an address\"}]"),
                fieldErrors::add);
        presenter.handleError(RetrofitException.Companion.fromIOException(new IOException("refused")), null);
        presenter.handleError(new IllegalStateException("boom"), null);

        assertEquals("Sign in first.", view.shown.get(0));
        assertEquals("Empty error body", view.shown.get(1));
        assertEquals(R.string.network_error, view.shown.get(2));
        assertEquals("Local error occurred.", view.shown.get(3));
        // Four entries, not five: the field errors go to the callback and not to the view.
        assertEquals(4, view.shown.size());
        // The messages of a field are joined with ", ", and each field's line ends with a newline.
        // A single "message" key counts like a one-item "messages" list.
        assertEquals("too short, no digits\nnot an address\n", fieldErrors.get(0).buildMessage());
        assertFalse(view.loading);
    }
}
