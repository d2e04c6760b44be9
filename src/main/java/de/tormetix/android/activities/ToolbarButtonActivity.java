/*
 * Base for activities whose layout contains new_review_toolbar_btn; setToolbarBtnText throws a
 * NullPointerException if that view is missing.
 */
package de.tormetix.android.activities;

import android.widget.Button;

import de.tormetix.android.R;

public abstract class ToolbarButtonActivity extends BaseActivity {

    public void setToolbarBtnText(String text) {
        ((Button) findViewById(R.id.new_review_toolbar_btn)).setText(text);
    }
}
