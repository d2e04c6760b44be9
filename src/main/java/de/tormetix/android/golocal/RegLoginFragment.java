/*
 * Drives the review login and registration screen through three paths: username and password
 * login, social login with a Facebook or Google token, and registration after a password-repeat
 * check. Every request shows the progress overlay and disables the activity's toolbar button until
 * its callback arrives, then restores both. The toolbar button runs login or registration,
 * depending on registerContainerShown. A successful login saves the session key and user id with
 * GoLocalPersistence and reports back through the RegLoginListener. Facebook results only arrive
 * if the host forwards onActivityResult, and the listeners must be set before setupLayout runs for
 * credential requests and Google sign-in to work.
 */
package de.tormetix.android.golocal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

import de.tormetix.android.R;
import de.tormetix.android.activities.ToolbarButtonActivity;
import de.tormetix.android.fragments.BaseFragment;
import de.tormetix.android.golocal.api.Callback;
import de.tormetix.android.golocal.api.GoLocalAPI;
import de.tormetix.android.golocal.api.GoLocalConfig;
import de.tormetix.android.golocal.api.GoLocalPersistence;
import de.tormetix.android.golocal.api.LoginResponse;
import de.tormetix.android.golocal.api.LoginResponseCode;
import de.tormetix.android.golocal.api.RegisterError;
import de.tormetix.android.golocal.api.RegisterResponse;
import de.tormetix.android.golocal.api.RegisterResponseCode;
import de.tormetix.android.golocal.api.Response;
import de.tormetix.android.golocal.api.SocialLoginResponseCode;
import de.tormetix.android.golocal.api.SocialLoginType;
import de.tormetix.android.golocal.interfaces.RegLoginListener;
import de.tormetix.android.golocal.interfaces.SaveReviewListener;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class RegLoginFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "RegLoginFragment";

    /**
     * Set by showRegisterContainer and hideRegisterContainer. It picks the toolbar text and the
     * toolbar button's action, and the delayed hide in hideRegisterContainer reads it again.
     */
    public boolean registerContainerShown;
    private View rootView;
    private Button loginBtn;
    private Button registerNowBtn;
    private Button registerBtn;

    private LoginButton facebookLoginBtn;
    private SignInButton googleLoginBtn;

    private EditText regUserName;
    private EditText regMail;
    private EditText regPassword;
    private EditText regPasswordRepeat;

    private RegLoginListener mListener;

    private LinearLayout registerContainer;

    private RelativeLayout loginProgressContainer;

    private LoginManager mLoginManager;
    private CallbackManager callbackManager;
    /**
     * Maps server registration errors to string resources. It is built in setupLayout and read
     * only by the registration callback.
     */
    private Map<RegisterError, Integer> errorMsgMap;
    private SaveReviewListener saveReviewListener;


    public RegLoginFragment() {
        // Required empty public constructor
    }

    public static RegLoginFragment newInstance() {
        return new RegLoginFragment();
    }

    public void setRegLoginListener(RegLoginListener listener){
        mListener = listener;
    }

    public void setSaveReviewListener(SaveReviewListener listener){
    	saveReviewListener = listener;
	}

    @Override
    protected String getFragmentTrackingName() {
        return RegLoginFragment.TAG;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the Facebook login result to the SDK so the callback registered in
        // setFacebookBtnListener fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View setupLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reg_login, container, false);
        // The callback manager has to exist before setupViews, because setFacebookBtnListener
        // registers with it.
        createFacebookCallbackManager();
        setupViews();
        initErrorMsgMap();

        return rootView;
    }

    @Override
    public boolean handleBackPressed() {
        // Re-enables the shared toolbar button when leaving, since a pending request may have left
        // it disabled.
        getActivity().findViewById(R.id.new_review_toolbar_btn).setEnabled(true);
        return super.handleBackPressed();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.loginButton:
				login(true);
				break;
			case R.id.registerNowButton:
				showRegisterContainer();
				break;
			case R.id.registerButton:
				register();
				break;
			// The toolbar button has no fixed job: with the registration panel shown it registers,
			// otherwise it logs in with the form values.
			case R.id.new_review_toolbar_btn:
				if(registerContainerShown) {
					register();
				}else {
					login(true);
				}
				break;
		}
	}

	private void createFacebookCallbackManager(){
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Looks the toolbar button up on the activity, not on rootView, because it lives in the
     * activity toolbar. All view fields are filled before the init steps below, since the
     * callbacks those steps install use them; the credentials callback can start login() at once.
     */
    private void setupViews(){
    	// ToolbarButton
		Button loginRegisterBtn = getActivity().findViewById(R.id.new_review_toolbar_btn);

        // Set View references
        loginBtn = rootView.findViewById(R.id.loginButton);
        registerNowBtn = rootView.findViewById(R.id.registerNowButton);
        registerBtn = rootView.findViewById(R.id.registerButton);

        regUserName = rootView.findViewById(R.id.registration_username);
        regMail = rootView.findViewById(R.id.registration_email);
        regPassword = rootView.findViewById(R.id.registration_password);
        regPasswordRepeat = rootView.findViewById(R.id.registration_password_repeat);

        facebookLoginBtn = rootView.findViewById(R.id.facebookLoginButton);
		googleLoginBtn = rootView.findViewById(R.id.googleLoginButton);

        registerContainer = rootView.findViewById(R.id.registerContainer);

        loginProgressContainer = rootView.findViewById(R.id.login_progress_container);

        // setup actionbar text Login or Registration
        setActionBarBtnText();

        // Init registration container
        hideRegisterContainer();

        // Init keyboard listener
        setKeyboardListener();

        // Init requestCredential for save passwordmanager
		requestCredentials();

		// Init Facebookbutton
        setFacebookBtnListener();

        // Init Googlebutton
		setGoogleBtnListener();

        // Add onClickListeners
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        registerNowBtn.setOnClickListener(this);
        loginRegisterBtn.setOnClickListener(this);
        // onClick has no case for these two containers, so their taps do nothing. Being clickable,
        // they take the touches instead of passing them to the views underneath.
        registerContainer.setOnClickListener(this);
        loginProgressContainer.setOnClickListener(this);

    }

    /**
     * The cast assumes the host activity is a ToolbarButtonActivity; any other host throws
     * ClassCastException.
     */
    private void setActionBarBtnText(){
		if(registerContainerShown){
			((ToolbarButtonActivity) getActivity()).setToolbarBtnText(getString(R.string.registration));
		}else{
			((ToolbarButtonActivity) getActivity()).setToolbarBtnText(getString(R.string.login));
		}
	}

    /**
     * Only these seven errors get their own message; any other error list ends in the generic
     * unknown-error text.
     */
    private void initErrorMsgMap(){
        errorMsgMap = new HashMap<>();
        errorMsgMap.put(RegisterError.EMAIL_MISSING, R.string.review_register_email_missing);
        errorMsgMap.put(RegisterError.EMAIL_INVALID, R.string.review_register_email_invalid);
        errorMsgMap.put(RegisterError.EMAIL_ALREADY_EXISTS, R.string.review_register_email_already_exists);
        errorMsgMap.put(RegisterError.EMAIL_ON_BLACKLIST, R.string.review_register_email_on_blacklist);
        errorMsgMap.put(RegisterError.NAME_TOO_SIMPLE, R.string.review_register_name_too_simple);
        errorMsgMap.put(RegisterError.NAME_FORBIDDEN, R.string.review_register_name_forbidden);
        errorMsgMap.put(RegisterError.NAME_ALREADY_EXISTS, R.string.review_register_name_already_exists);
    }

      private void requestCredentials(){
    	// Nothing happens when no listener was set before setupLayout.
    	if(mListener != null) {
			// When the listener supplies stored credentials, they fill the login fields and
			// login(false) runs, so a success reports onLoggedIn instead of asking to save the
			// same credentials again.
			mListener.onRequestCredentials(
					(username, password) -> {
						((EditText) rootView.findViewById(R.id.login_username)).setText(username);
						((EditText) rootView.findViewById(R.id.login_password)).setText(password);
						login(false);
					}
			);
		}
	}

	private void setKeyboardListener() {
		((EditText) rootView.findViewById(R.id.login_password)).setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				Utils.hideKeyBoard(rootView);
				login(true);
				return true;
			}
			return false;
		});

		regPasswordRepeat.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				Utils.hideKeyBoard(rootView);
				register();
				return true;
			}
			return false;
		});
	}

	private void setFacebookBtnListener() {
		mLoginManager = LoginManager.getInstance();
		// Facebook success turns the access token string into a server login through socialLogin.
		// Cancel and error only log, and leave the UI unchanged.
		mLoginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
			@Override
			public void onSuccess(LoginResult loginResult) {

				socialLogin(loginResult.getAccessToken().getToken(), SocialLoginType.facebook);
			}

			@Override
			public void onCancel() {
				Timber.e("onCancel");

			}

			@Override
			public void onError(FacebookException exception) {
				Timber.e("onCancel");

			}
		});

		((Button) rootView.findViewById(R.id.facebookBtn)).setOnClickListener(v -> mLoginManager.logInWithReadPermissions(getActivity(), Arrays.asList("email")));
	}

	private void setGoogleBtnListener() {
		googleLoginBtn.setOnClickListener(v -> {
			if(mListener != null){
				// Google sign-in is handed to the listener, which calls back with a token; without
				// a listener the button does nothing.
				mListener.onGoogleSignIn(token -> socialLogin(token, SocialLoginType.google));
			}
		});
    }

	/**
	 * Same UI handling as login(), but against the social endpoint. OK and LINK_SOCIAL_USER both
	 * count as logged in, and a network failure only restores the UI, without a toast.
	 */
	private void socialLogin(String token, SocialLoginType type){
    	loginProgressContainer.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.new_review_toolbar_btn).setEnabled(false);

        GoLocalAPI goLocalAPI = new GoLocalAPI(GoLocalConfig.fromContext(getContext()));
        goLocalAPI.socialLogin(token, type).enqueue(new Callback<Response<SocialLoginResponseCode, LoginResponse>>() {
            @Override
            public void onResponse(Response<SocialLoginResponseCode, LoginResponse> response) {
                loginProgressContainer.setVisibility(View.GONE);
                getActivity().findViewById(R.id.new_review_toolbar_btn).setEnabled(true);
                // Checked first because switching on a null enum throws NullPointerException.
                if (response.getResponseCode() == null) {
                    Toast.makeText(getContext(), getString(R.string.review_unknown_error), Toast.LENGTH_LONG).show();
                    return;
                }

                // Codes without a case here end with only the progress overlay hidden and the
                // button re-enabled.
                switch (response.getResponseCode()) {
                    case OK:
                    case LINK_SOCIAL_USER:
                        GoLocalPersistence.saveSessionKey(getContext(), response.getResponse().getSessionKey());
                        GoLocalPersistence.saveUserId(getContext(), response.getResponse().getUserId());
                        if(mListener != null) {
                            mListener.onLoggedIn();
                        }
                        break;

                    case LOGIN_FAILED:
                        Toast.makeText(getContext(), getString(R.string.review_login_failed), Toast.LENGTH_LONG).show();
                        break;

                    case NO_SOCIAL_USER:
                        Toast.makeText(getContext(), getString(R.string.review_user_not_validated), Toast.LENGTH_LONG).show();
                        break;

                    case ALREADY_LOGGED_IN:
                        Toast.makeText(getContext(), getString(R.string.review_register_email_already_exists), Toast.LENGTH_LONG).show();
                        break;
                    case NO_INPUT:
                        Toast.makeText(getContext(), getString(R.string.review_register_email_missing), Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onFailure() {
                loginProgressContainer.setVisibility(View.GONE);
                getActivity().findViewById(R.id.new_review_toolbar_btn).setEnabled(true);
            }
        });
	}

    /**
     * loginButtonPressed tells a typed login (true) from an automatic one with stored credentials
     * (false). Only a typed login asks the listener to save credentials, and that call replaces
     * onLoggedIn here.
     */
    private void login(boolean loginButtonPressed){
        getActivity().findViewById(R.id.new_review_toolbar_btn).setEnabled(false);

		loginProgressContainer.setVisibility(View.VISIBLE);

		// The field values are read once and captured by the callback, so onSaveCredentials gets
		// exactly what was sent even if the fields change meanwhile.
		String username = ((EditText) rootView.findViewById(R.id.login_username)).getText().toString();
		String password = ((EditText) rootView.findViewById(R.id.login_password)).getText().toString();

        GoLocalAPI goLocalAPI = new GoLocalAPI(GoLocalConfig.fromContext(getContext()));
        goLocalAPI.login(username, password).enqueue(new Callback<Response<LoginResponseCode, LoginResponse>>(){

			@Override
			public void onResponse(Response<LoginResponseCode, LoginResponse> response) {

				loginProgressContainer.setVisibility(View.GONE);
                getActivity().findViewById(R.id.new_review_toolbar_btn).setEnabled(true);

				if(response.getResponseCode() == null) {
                    Toast.makeText(getContext(), getString(R.string.review_unknown_error), Toast.LENGTH_LONG).show();
                    return;
				}

				switch (response.getResponseCode()) {
					case OK:
						GoLocalPersistence.saveSessionKey(getContext(), response.getResponse().getSessionKey());
						GoLocalPersistence.saveUserId(getContext(), response.getResponse().getUserId());
                        if(mListener != null) {
                            if(loginButtonPressed){
                                mListener.onSaveCredentials(username, password);
                            }else{
                                mListener.onLoggedIn();
                            }
                        }
						break;

					case LOGIN_FAILED:
                        Toast.makeText(getContext(), getString(R.string.review_login_failed), Toast.LENGTH_LONG).show();
						loginProgressContainer.setVisibility(View.GONE);
						break;

					case USER_NOT_VALIDATED:
                        Toast.makeText(getContext(), getString(R.string.review_user_not_validated), Toast.LENGTH_LONG).show();
                        loginProgressContainer.setVisibility(View.GONE);
						break;
				}
			}

			@Override
			public void onFailure() {
				loginProgressContainer.setVisibility(View.GONE);
				getActivity().findViewById(R.id.new_review_toolbar_btn).setEnabled(true);
			}
		});
    }


	/**
	 * Slides the panel down by the full screen height over 500 ms, then hides it once the
	 * animation should be over.
	 */
	public void hideRegisterContainer(){

    	DisplayMetrics displayMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


    	registerContainerShown = false;
    	setActionBarBtnText();
		registerContainer.animate()
		.translationY(displayMetrics.heightPixels)
		.setDuration(500)
		.start();

		// The guard keeps a panel that was shown again within the 500 ms visible. For example,
		// hide at 0 ms, show at 300 ms, runnable at 500 ms: the flag is true again, so the panel
		// stays visible.
		new Handler().postDelayed(() -> { if (!registerContainerShown) registerContainer.setVisibility(View.INVISIBLE); }, 500);
    }

    private void showRegisterContainer(){
    	registerContainerShown = true;
		setActionBarBtnText();
		// Made visible before animating back to translation 0, because the hide left it INVISIBLE.
		registerContainer.setVisibility(View.VISIBLE);
		registerContainer.animate()
		.translationY(0)
		.setDuration(500)
		.start();
	}


    /**
     * Only the password match is checked on the device; mail and name are checked by the server
     * and reported through errorMsgMap.
     */
    private void register(){
    	if(arePasswordsEqual()){
    		registerViaApi();
		}else{
    		ToastMaker.showToastAtBottom(getContext(), getString(R.string.passwords_not_equal));
		}
	}

	private boolean arePasswordsEqual(){
    	String password = regPassword.getText().toString();
    	String passwordRepeat = regPasswordRepeat.getText().toString();

    	// An exact, case-sensitive comparison, so two empty fields count as equal and registration
    	// goes ahead.
    	if(password.equals(passwordRepeat)){
    		return true;
		}else{
    		return false;
		}
	}

    private void registerViaApi(){
		getActivity().findViewById(R.id.new_review_toolbar_btn).setEnabled(false);

		loginProgressContainer.setVisibility(View.VISIBLE);

		String mail = regMail.getText().toString();
		String username = regUserName.getText().toString();
		String password = regPassword.getText().toString();

    	// If building the config or the request throws, the catch restores the button and the
    	// overlay, which were changed above.
    	try {
			GoLocalAPI goLocalAPI = new GoLocalAPI(GoLocalConfig.fromContext(getContext()));
			goLocalAPI.register(mail, username, password).enqueue(new GoLocalAPIRegistrationResponseCallback());
		}catch (Exception exception){
			exception.printStackTrace();
			Timber.e("ERROR: " + exception.getMessage());
			Timber.wtf("registerViaApi: ", exception.getCause());
			getActivity().findViewById(R.id.new_review_toolbar_btn).setEnabled(true);
			loginProgressContainer.setVisibility(View.GONE);
		}
    }

    /**
     * An inner class, so it uses the fragment's views, errorMsgMap and mListener directly.
     */
    private class GoLocalAPIRegistrationResponseCallback implements Callback<Response<RegisterResponseCode, RegisterResponse>> {

        @Override
        public void onResponse(Response<RegisterResponseCode, RegisterResponse> response) {
            loginProgressContainer.setVisibility(View.GONE);
            getActivity().findViewById(R.id.new_review_toolbar_btn).setEnabled(true);

			try {
				// The response body is checked too, because the default branch reads its error
				// list.
				if (response.getResponseCode() == null || response.getResponse() == null){
                    Toast.makeText(getContext(), getString(R.string.review_unknown_error), Toast.LENGTH_LONG).show();
					return;
				}

				switch (response.getResponseCode()) {
					case OK:
                        Toast.makeText(getContext(), getString(R.string.review_register_successful), Toast.LENGTH_LONG).show();
                        // Registration saves only the user id, with no session key, and then
                        // reports onRegistered.
                        GoLocalPersistence.saveUserId(getContext(), response.getResponse().getUserId());
						if(mListener != null) {
							mListener.onRegistered();
						}
						break;

					default:
						List<RegisterError> errors = response.getResponse().getErrors();

						String errorMsg = getString(R.string.review_unknown_error);
						// The first server error that has a mapped message wins. When several
						// match, HashMap key order decides, not the order of the puts above; with
						// no match the generic text stays.
						for(RegisterError error : errorMsgMap.keySet()){
							if(errors.contains(error)){
								errorMsg = getString(errorMsgMap.get(error));
								break;
							}
						}

                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_LONG).show();
						break;
				}
			}catch (Exception e) {
				// An exception while handling the response is logged and dropped; the UI was
				// already restored before the try.
				Timber.wtf("onResponse: ", e.getMessage());
			}
        }

        @Override
        public void onFailure() {
            loginProgressContainer.setVisibility(View.GONE);
            getActivity().findViewById(R.id.new_review_toolbar_btn).setEnabled(true);
            // Unlike the login callbacks, a registration network failure also tells the user with
            // a toast.
            Toast.makeText(getContext(), getString(R.string.review_unknown_error), Toast.LENGTH_LONG).show();
        }
    }
}
