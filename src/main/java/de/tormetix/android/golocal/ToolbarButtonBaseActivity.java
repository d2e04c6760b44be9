/*
 * Base activity that carries out the Google sign-in, Smart Lock credential save and credential
 * request steps asked for through RegLoginListener, and routes the back button while the
 * registration/login fragment is shown. createGoogleApiClient must run before onGoogleSignIn,
 * onSaveCredentials or onRequestCredentials, because they read the two clients it builds. Sign-in
 * results and save prompts come back through onActivityResult. That method either passes the ID
 * token to the listener stored by onGoogleSignIn or ends the save flow with onLoggedIn.
 * onRegistered, onLoggedIn and showReviewFragment do nothing here and are hooks for subclasses.
 */
package de.tormetix.android.golocal;

import android.content.Intent;
import android.content.IntentSender;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import de.tormetix.android.R;
import de.tormetix.android.activities.ToolbarButtonActivity;
import de.tormetix.android.golocal.interfaces.CredentialsListener;
import de.tormetix.android.golocal.interfaces.GoogleSignInListener;
import de.tormetix.android.golocal.interfaces.RegLoginListener;
import de.tormetix.android.utils.Utils;

import timber.log.Timber;

public class ToolbarButtonBaseActivity extends ToolbarButtonActivity implements RegLoginListener
{
    /**
     * Shares the value 1 with RC_SIGN_IN, so a sign-in started with this code is handled by the
     * RC_SIGN_IN branch of onActivityResult.
     */
    private static final int RC_GOOGLE_LOGIN = 1;
    private static final int RC_SIGN_IN = 1;
    private static final int RC_SAVE_CREDENTIALS = 2;
    protected RegLoginFragment regLoginFragment;
    /**
     * While true, the back button moves within the fragment instead of finishing the activity.
     */
    protected boolean regLoginFragmentDisplayed;

    /**
     * Set by onGoogleSignIn and read when the sign-in result arrives, so it must be set before
     * that result comes back.
     */
    protected GoogleSignInListener mGoogleSignInListener;

    protected GoogleSignInClient mGoogleSignInClient;
    protected GoogleApiClient mGoogleApiClient;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in failed; a null account is ignored
                // without any message.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    // pass result to listener
                    mGoogleSignInListener.onGoogleSignIn(account.getIdToken());
                }
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Timber.e("signInResult:failed code=" + e.getStatusCode());
                Toast.makeText(this, R.string.google_signin_fail, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == RC_SAVE_CREDENTIALS) {
            // onLoggedIn runs whether or not the user agreed to save, so the login flow finishes
            // in both cases.
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, R.string.password_saved, Toast.LENGTH_LONG).show();
            }
            onLoggedIn();
        }
    }

    @Override
    public void onRegistered() {

    }

    @Override
    public void onLoggedIn() {
    }

    @Override
    public void onGoogleSignIn(GoogleSignInListener listener) {
        mGoogleSignInListener = listener;
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_GOOGLE_LOGIN);
    }

    @Override
    public void onSaveCredentials(final String username, final String password) {
        // Captured so the callback lambda can use the activity as the Context for toasts and
        // resolutions, and call onLoggedIn on it.
        final ToolbarButtonBaseActivity activity = this;
        final Credential credential = new Credential.Builder(username)
                .setPassword(password)
                .build();
        Auth.CredentialsApi.save(mGoogleApiClient, credential).setResultCallback(
                status -> {
                    Status st = status.getStatus();
                    // There are three outcomes. Success shows a toast and continues. A resolvable
                    // failure opens the save prompt and returns, leaving onLoggedIn to
                    // onActivityResult with RC_SAVE_CREDENTIALS. Any other failure, including a
                    // failed start of the prompt, continues to onLoggedIn.
                    if (st.isSuccess()) {
                        Toast.makeText(activity, R.string.password_saved, Toast.LENGTH_SHORT).show();
                    } else {
                        if (st.hasResolution()) {
                            // Try to resolve the save request. This will prompt the user if
                            // the credential is new.
                            try {
                                st.startResolutionForResult(activity, RC_SAVE_CREDENTIALS);
                                return;
                            } catch (IntentSender.SendIntentException e) {
                                Utils.logE("Smart Lock", "SendIntentException");
                                // Could not resolve the request
                            }
                        }
                    }
                    // Reached on success or on an unresolved failure, so each save path calls
                    // onLoggedIn exactly once.
                    activity.onLoggedIn();
                }
        );
    }

    @Override
    public void onRequestCredentials(final CredentialsListener listener) {
        CredentialRequest mCredentialRequest = new CredentialRequest.Builder()
                .setPasswordLoginSupported(true)
                .build();
        // The listener is called only for a successful request whose credential has no account
        // type; in every other case it gets no call at all, so callers must not wait on it.
        Auth.CredentialsApi.request(mGoogleApiClient, mCredentialRequest).setResultCallback(
                credentialRequestResult -> {
                    if (credentialRequestResult.getStatus().isSuccess()) {
                        // Only password credentials (no account type) are passed on
                        if (credentialRequestResult.getCredential().getAccountType() == null) {
                            listener.onCredentials(credentialRequestResult.getCredential().getId(), credentialRequestResult.getCredential().getPassword());
                        }
                    }
                }
        );
    }

    protected void createGoogleApiClient() {
        // The ID token requested with this OAuth client id is what onActivityResult forwards to
        // the sign-in listener.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.GOOGLE_OAUTH_CLIENT_ID))
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
        // The same options also go into the GoogleApiClient, next to the Credentials API used by
        // onSaveCredentials and onRequestCredentials.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    protected void showReviewFragment() {
        // override this
    }

    protected void initFacebookSdk() {
        FacebookSdk.sdkInitialize(getApplicationContext());
    }

    /**
     * Back-button order: an open register container is closed first, otherwise the review fragment
     * is shown. The activity finishes only when no registration/login fragment is displayed.
     */
    protected void handleBackBtnClick() {
        // consume back button, if regLoginFragment is displayed
        if (regLoginFragmentDisplayed) {
            // If regLoginFragment is null while the flag is set, this falls through to
            // showReviewFragment.
            if (regLoginFragment != null && regLoginFragment.registerContainerShown) {
                regLoginFragment.hideRegisterContainer();
            } else {
                showReviewFragment();
            }
        }
        else {
            finish();
        }
    }
}
