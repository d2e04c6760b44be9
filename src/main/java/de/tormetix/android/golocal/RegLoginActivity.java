/*
 * Hosts RegLoginFragment for signing in or registering, after setting up the Facebook SDK, the
 * toolbar and the fragment, then a Google API client. Both success callbacks show a toast, store a
 * preference flag that an account is available and finish the activity. The hardware back key and
 * the toolbar home button both go to handleBackBtnClick.
 */
package de.tormetix.android.golocal;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;

import de.tormetix.android.R;
import de.tormetix.android.golocal.interfaces.RegLoginListener;
import de.tormetix.android.utils.ToastMaker;
import de.tormetix.android.utils.Utils;
import de.tormetix.android.utils.helpers.PreferencesHelper;

public class RegLoginActivity extends ToolbarButtonBaseActivity implements RegLoginListener {

	private RegLoginFragment regLoginFragment;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_review);
		// Locks phones to portrait before any fragment is added.
		Utils.onlyAllowPortraitOnPhone(this, this);
		initFacebookSdk();
		setupToolbar();
		setupMainFragment();

		createGoogleApiClient();
		setToolbarTitle(getString(R.string.login_register));
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			handleBackBtnClick();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}


	/**
	 * React to back button click on hardware.
	 */
	@Override public void onBackPressed() {
		handleBackBtnClick();
	}

	/*---------------------------------------------------*/
	/*--------------- FRAGMENT HANDLING -----------------*/
	/*---------------------------------------------------*/

	private void setupMainFragment() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		// Reuses a fragment already registered under this tag, for example after the activity is
		// recreated, and otherwise adds a new one; in both cases the listener is attached
		// afterwards.
		regLoginFragment = (RegLoginFragment) fragmentManager.findFragmentByTag(NewReviewFragment.TAG);
		if (regLoginFragment == null) {
			regLoginFragment = RegLoginFragment.newInstance();
			fragmentTransaction.add(R.id.fragment_container, regLoginFragment, NewReviewFragment.TAG);
			fragmentTransaction.commit();
		}

		setListener();

	}

	private void setListener() {
		// After setupMainFragment the field is non-null, so the else branch is the one taken.
		if (regLoginFragment == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			RegLoginFragment regLoginFragment = ((RegLoginFragment) fragmentManager.findFragmentByTag("RegLoginFragment"));
			regLoginFragment.setRegLoginListener(this);
		} else {
			regLoginFragment.setRegLoginListener(this);
		}

	}

	//REGLOGIN LISTENER
	@Override
	public void onLoggedIn() {
		ToastMaker.showToastAtBottom(RegLoginActivity.this, getString(R.string.reg_login_successful));
		PreferencesHelper.saveBoolean(getString(R.string.GOLOCAL_ACCOUNT_AVAILABLE), true, RegLoginActivity.this);
		finish();
	}

	@Override
	public void onRegistered() {
		ToastMaker.showToastAtBottom(RegLoginActivity.this, getString(R.string.reg_login_successful));
		PreferencesHelper.saveBoolean(getString(R.string.GOLOCAL_ACCOUNT_AVAILABLE), true, RegLoginActivity.this);
		finish();
	}


}
