/*
 * Shows a list of mocked contacts for trying out the SDK's features, keeping only contacts whose
 * feature is supported. Tapping a row puts its number into the header view, and each row's edit
 * action opens a dialog that saves a new number through the mock data manager and redraws the
 * list. The view fields and both managers are filled in by CdSdkTestingFragment_, which calls
 * onAfterViews once the views exist. onStart and onResume show the header's permission hint when
 * needed.
 */
package de.evlavo.cdand.sdk.controller;

import android.app.Fragment;
import android.content.Context;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.graphics.ColorUtils;

import de.evlavo.cdand.sdk.R;
import de.evlavo.cdand.sdk.model.MockedContact;
import de.evlavo.cdand.sdk.model.api.MockDataManager;
import de.evlavo.cdand.sdk.model.event.SdkEventHandler;
import de.evlavo.cdand.sdk.utils.PermissionUtils_;
import de.evlavo.cdand.sdk.view.CdSdkTestingFragmentHeaderView;
import de.evlavo.cdand.sdk.view.MockedContactCell;
import de.evlavo.cdand.sdk.view.MockedContactCell_;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CdSdkTestingFragment extends Fragment {

    protected ListView mListView;
    protected CdSdkTestingFragmentHeaderView mHeaderView;
    protected TextView mFooterView;

    protected CoreFeatureHelper mFeatureHelper;
    protected MockDataManager mMockDataManager;

    @SuppressWarnings("WeakerAccess")
    public class ListAdapter extends ArrayAdapter<MockedContact> {
        public ListAdapter(Context context, List<MockedContact> objects) {
            super(context, R.layout.cd_sdk_mocked_contact_cell, objects);
        }

        private void showDialog(final MockedContact mockedContact) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
            dialogBuilder.setTitle(getContext().getString(R.string.cd_sdk_dialog_title_edit_mocked_contact));
            dialogBuilder.setPositiveButton(getContext().getString(R.string.cd_sdk_dialog_btn_save), null);
            dialogBuilder.setNegativeButton(getContext().getString(R.string.cd_sdk_dialog_btn_cancel), null);
            final AlertDialog dialog = dialogBuilder.create();

            final AppCompatEditText phoneField = new AppCompatEditText(getActivity());
            // The current number is only a hint, so the field starts empty and the user types the
            // full new number.
            phoneField.setHint(mockedContact.getPhoneNumber());
            phoneField.setTextColor(getResources().getColor(R.color.cd_sdk_text_color));
            phoneField.setHintTextColor(ColorUtils.setAlphaComponent(getResources().getColor(R.color.cd_sdk_text_color), 0x80));
            phoneField.setRawInputType(InputType.TYPE_CLASS_PHONE);
            int padding = getResources().getDimensionPixelSize(R.dimen.cd_sdk_dialog_padding);
            // Horizontal insets are twice the dimension and vertical insets once, for example 16
            // px padding gives 32 px left and right.
            dialog.setView(phoneField, padding * 2, padding, padding * 2, padding);

            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

            // The save handler is attached after the dialog is shown because the builder's button
            // handling always dismisses. This way a rejected number keeps the dialog open and
            // shows the exception message on the field.
            dialog.setOnShowListener(dialogInterface -> {
                AlertDialog d = (AlertDialog) dialogInterface;
                d.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener( __ -> {
                    try {
                        mMockDataManager.updatePhoneNumber(getContext(), mockedContact, phoneField.getText().toString());
                        notifyDataSetChanged();
                        dialogInterface.dismiss();
                    } catch (IllegalArgumentException e) {
                        phoneField.setError(e.getMessage());
                    }
                });
            });

            dialog.show();
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // A fresh cell is built for every row and convertView is ignored. The contact's label
            // is a string resource name, looked up by name in the app's package to get the
            // displayed text.
            MockedContactCell mockedContactView = MockedContactCell_.build(getContext());
            MockedContact item = getItem(position);
            mockedContactView.updateView(
                    getContext().getString(getContext().getResources().getIdentifier(item.getLabel(), "string", getContext().getPackageName())),
                    item.getPhoneNumber(),
                    __ -> showDialog(item));
            return mockedContactView;
        }
    }

    /**
     * Spam and business-with-alternatives contacts are kept only when their own feature is
     * supported. Any other non-blank label needs caller-ID support, and blank labels are always
     * dropped. For example, with only caller ID supported, the spam and alternatives contacts
     * disappear but other labelled contacts stay.
     */
    private ArrayList<MockedContact> loadMockedContacts() {
        ArrayList<MockedContact> mockedContacts = new ArrayList<>();
        for (MockedContact mockedContact : mMockDataManager.loadOrInitMockedContacts(getContext())) {
            String label = mockedContact.getLabel();
            if ("cd_sdk_mocked_contacts_label_spam".equals(label)) {
                if (mFeatureHelper.getFeatureSpamProtection().isSupported()) {
                    mockedContacts.add(mockedContact);
                }
            } else if ("cd_sdk_mocked_contacts_label_business_with_alternatives".equals(label)) {
                if (mFeatureHelper.getFeatureAlternatives().isSupported()) {
                    mockedContacts.add(mockedContact);
                }
            } else if (StringUtils.isNotBlank(label) && mFeatureHelper.getFeatureCallerId().isSupported()) {
                mockedContacts.add(mockedContact);
            }
        }
        return mockedContacts;
    }

    public void onAfterViews() {
        final ListAdapter adapter = new ListAdapter(getActivity(), loadMockedContacts());
        mListView.setAdapter(adapter);
        // Tapping a row copies its number into the header; this is separate from the edit action
        // inside the cell.
        mListView.setOnItemClickListener((__, view, position, id) -> mHeaderView.setPhoneNumber(adapter.getItem(position).getPhoneNumber()));
        mFooterView.setOnClickListener( __ -> SdkEventHandler.openBrowser(getActivity(), Uri.parse("https://docs.sdk-vendor.example/")));
    }

    @Override
    public void onResume() {
        super.onResume();
        mHeaderView.showPermissionsHintIfNeeded();
    }

    @Override
    public void onStart() {
        super.onStart();
        PermissionUtils_.getInstance_(getActivity()).subscribeIfRelevant( relevant -> {
            if (relevant) {
                // Rechecks the hint only when the permission subscription reports a relevant
                // change.
                mHeaderView.showPermissionsHintIfNeeded();
            }
        });
    }
}
