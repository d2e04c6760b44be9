package de.tormetix.android.activities;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.MenuItem;

import de.tormetix.android.R;
import de.tormetix.android.fragments.cinema.CinemaProgramFragment;

public class CinemaProgramActivity extends BaseActivity {

    private CinemaProgramFragment cinemaProgramFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_toolbar_fragment_container);

        setupToolbar();
        setToolbarTitle(getTitle());
        setupMainFragment(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow is routed through onBackPressed, so it steps back in the web view
                // first instead of using BaseActivity's plain finish().
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Web view history is used up first. Only then does BaseActivity's fragment-aware back
        // handling run.
        handleWebViewBackClick();
    }

    private void setupMainFragment(Bundle savedInstanceStates) {
        // After recreation the fragment manager restores the fragment itself, so it is only added
        // on first create.
        if (savedInstanceStates == null) {
            FragmentManager fm = getSupportFragmentManager();

            Fragment fragment = fm.findFragmentByTag("CinemaProgramFragment");

            if (fragment == null) {
                FragmentTransaction ft = fm.beginTransaction();

                // inform the fragment manager that this fragment should be created
                this.cinemaProgramFragment = (CinemaProgramFragment) Fragment.instantiate(this, CinemaProgramFragment.class.getName());

                ft.add(R.id.fragment_container, this.cinemaProgramFragment, "CinemaProgramFragment");
                ft.commit();
            }
        } else {
            this.cinemaProgramFragment = (CinemaProgramFragment) getSupportFragmentManager().findFragmentByTag("CinemaProgramFragment");
        }
    }

    private void handleWebViewBackClick() {
        // Without a fragment or web view, back behaves as in BaseActivity.
        if (cinemaProgramFragment == null || cinemaProgramFragment.getWebView() == null) {
            super.onBackPressed();
        }

        else {
            if (cinemaProgramFragment.getWebView().canGoBack()) {
                cinemaProgramFragment.getWebView().goBack();
            }

            // nothing more to go back to, then go back to the parent activity
            else {
                super.onBackPressed();
            }
        }
    }
}
