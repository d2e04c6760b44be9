/*
 * Renders a colorable pill into its layout. setIt stores the pill, sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears the flags, then writes the left and right texts
 * and the crossed-over colours into the views. mDirtyFlags is shared between setters and the
 * binding pass and is changed only inside synchronized(this). The constructor calls invalidateAll,
 * so the first pass runs even if setIt is never called.
 */
package de.tormetix.android.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.tormetix.android.R;
import de.tormetix.android.data.hitlists.LogecoHitList;

public class LogecoColorablepillBindingImpl extends LogecoColorablepillBinding {

    @Nullable
    public static final IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // bit 0 (0x1L): it changed, bit 1 (0x2L): everything invalidated
    public long mDirtyFlags = -1L;

    public LogecoColorablepillBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // mapBindings walks the layout and collects three views. Index 0 is the root, 1 the left
        // text and 2 the right text, which matches the casts in the next constructor.
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public LogecoColorablepillBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[2],
                (android.widget.LinearLayout) bindings[0]);
        this.pillLeftRegular.setTag(null);
        this.pillRightInverted.setTag(null);
        this.pillRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment replaces any pending bits with the full-refresh bit.
            // executeBindings tests both bits with the 0x3 mask, so the outcome is a full render
            // either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the "it" variable belongs to this layout. Any other ID returns false, and a value
        // of the wrong type throws ClassCastException in the cast.
        if (de.tormetix.android.BR.it == variableId) {
            setIt((LogecoHitList.ColorablePill) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setIt(@Nullable LogecoHitList.ColorablePill It) {
        this.mIt = It;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero local fields, so no observable field can ever report a
        // change here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing the flags under the lock means a setIt that arrives
            // during this pass sets a fresh bit and triggers another pass, rather than being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringItLeft = null;
        java.lang.String javaLangStringItRight = null;
        de.tormetix.android.data.hitlists.LogecoHitList.ColorablePill it = mIt;
        int javaLangIntegerItBackgroundBackgroundContextItForeground = 0;
        int javaLangIntegerItForegroundForegroundContextItBackground = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null pill, both texts stay null and both colours stay 0. The views are then
            // cleared and get colour 0, which is fully transparent.
            if (it != null) {
                // read it.left
                javaLangStringItLeft = it.getLeft();
                // read it.right
                javaLangStringItRight = it.getRight();
                // read it.background(getRoot().getContext())
                javaLangIntegerItBackgroundBackgroundContextItForeground =
                        it.background(getRoot().getContext());
                // read it.foreground(getRoot().getContext())
                javaLangIntegerItForegroundForegroundContextItBackground =
                        it.foreground(getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.pillLeftRegular, javaLangStringItLeft);
            // The colours cross over: the left text uses the foreground colour, while the right
            // text uses the background colour on a foreground-filled chip. For example, with a
            // white foreground and a blue background, the left half is white on blue and the right
            // half is blue on white.
            this.pillLeftRegular.setTextColor(javaLangIntegerItForegroundForegroundContextItBackground);
            TextViewBindingAdapter.setText(this.pillRightInverted, javaLangStringItRight);
            this.pillRightInverted.setTextColor(javaLangIntegerItBackgroundBackgroundContextItForeground);
            de.tormetix.android.data.hitlists.LogecoHitList.ColorablePill.colorizeBackground(
                    this.pillRightInverted, javaLangIntegerItForegroundForegroundContextItBackground,
                    R.drawable.logeco_colorablepill_background_right_inverted);
            de.tormetix.android.data.hitlists.LogecoHitList.ColorablePill.colorizeBackground(this.pillRoot,
                    javaLangIntegerItBackgroundBackgroundContextItForeground,
                    R.drawable.logeco_colorablepill_background);
        }
    }
}
