/*
 * Binds a list of items to a RecyclerView, where each item describes its row as a list of
 * updaters, each aimed at one view id inside the row layout. inflate builds a BasicListAdapter and
 * attaches it together with the layout manager held in RecyclerViewData. The adapter uses each
 * row's layout resource id as its view type and inflates it. Each holder finds every updater's
 * view once, caches it in touchedViews and applies the updater to it. When a row is recycled, the
 * adapter asks each cached view's last updater to undo its changes, so ValueLayoutId records a
 * view's prior state while applying and restores it on undo.
 */
package de.cyrilin.app.guihelper.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.cyrilin.app.androidlog.Log;
import de.cyrilin.app.commons.tools.StringFormatTool;
import de.cyrilin.app.guihelper.R;
import de.cyrilin.app.guihelper.interfaces.ImageDownloaderStatusListener;

import java.io.Serializable;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("WeakerAccess")
public abstract class RecyclerViewComplete {
    /**
     * Used as the log tag when an updater's view id is not found in a row.
     */
    public static final String TAG = RecyclerViewComplete.class.getSimpleName();

    /**
     * Creates a BasicListAdapter for the list items and attaches it to the RecyclerView
     */
    public static BasicListAdapter inflate(RecyclerView rv,
                                           List<LayoutConverter> listItems,
                                           RecyclerViewData data,
                                           final ListItemClick clickListener) {

        // The layout manager from data replaces whatever the RecyclerView had; the adapter is
        // returned so the caller keeps a handle to it, for instance to notify it after changing
        // listItems, which it holds by reference.
        BasicListAdapter ba = new BasicListAdapter(listItems, data, clickListener);
        rv.setLayoutManager(data.layoutManager);
        rv.setAdapter(ba);

        return ba;
    }

    /**
     * Settings shared by the adapter and every holder it creates.
     */
    public static class RecyclerViewData {
        public final RecyclerView.LayoutManager layoutManager;
        /**
         * Layout resource id used for every row; -1 lets each item choose its own (see
         * getItemViewType).
         */
        public final int overrideItemLayout;
        /**
         * Context passed to every updater for binding and undoing; inflation uses the parent's
         * context instead.
         */
        public final Context context;

        public RecyclerViewData(Context context, RecyclerView.LayoutManager lm, int overrideItemLayout) {
            // Without a layout manager, a LinearLayoutManager (vertical by default) scrolled to
            // the first position is used.
            if (lm == null) {
                layoutManager = new LinearLayoutManager(context);
                ((LinearLayoutManager) layoutManager).scrollToPosition(0);
            } else {
                layoutManager = lm;
            }
            this.overrideItemLayout = overrideItemLayout;
            this.context = context;
        }
    }

    /**
     * One row: clicks are debounced, and touchedViews caches view lookups per view id across binds
     * so findViewById runs at most once per id per holder.
     */
    public static class BasicListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BasicListAdapter adapter;
        public ListItemClick clickListener;

        /**
         * Stays -1 until the first setup, then holds the position of the last bind; onClick does
         * not use it.
         */
        public int position = -1;
        /**
         * Initialised at construction, so the first 500 ms after a holder is created also count as
         * too soon.
         */
        public long lastClickTime = System.currentTimeMillis();

        /**
         * Keyed by view id; entries survive recycling, and each entry also remembers which updater
         * to undo.
         */
        public final Map<Integer, ViewAndUpdater> touchedViews = new HashMap<>();

        public BasicListViewHolder(View itemView, Context context, ListItemClick clickListener, BasicListAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // Example: a click at 1000 ms passes, one at 1300 ms is ignored (300 < 500) and leaves
            // lastClickTime at 1000, so a click at 1600 ms passes again (600).
            long now = System.currentTimeMillis();
            // ignore clicks that follow the previous one too quickly
            if (now - lastClickTime < 500) return;
            lastClickTime = now;
            // Clicks within 500 ms of holder creation are dropped too, since lastClickTime starts
            // at construction.
            int current = getAdapterPosition();
            // NO_POSITION is returned while the holder's item is removed or its position is not
            // yet known; skipping avoids indexing itemList with -1.
            if (current == RecyclerView.NO_POSITION) return;
            // The item comes from the adapter's current itemList at the current position, not from
            // the item bound in setup.
            this.clickListener.onClick(v, current, this.adapter.itemList.get(current));
        }

        /**
         * Called after each bind so the row is measured again once its content has changed.
         */
        public void requestLayout() {
            this.itemView.requestLayout();
        }

        /**
         * The item is asked for fresh updaters on every bind; each is applied with undoChanges
         * false and stored as its view's last updater for onViewRecycled. Ids missing from the row
         * layout are logged and skipped. If two updaters share an id, only the later one is
         * remembered, so only its changes are undone on recycle.
         */
        public void setup(@NonNull Context context, LayoutConverter item, int position) {
            List<ValueUpdater> updaters = item.valueToResId(context);
            for (ValueUpdater updater : updaters) {
                int layoutId = updater.getLayoutId();
                ViewAndUpdater vau = this.touchedViews.get(layoutId);
                if (vau == null) {
                    View view = this.itemView.findViewById(layoutId);
                    if (view != null) {
                        vau = new ViewAndUpdater(view);
                        touchedViews.put(layoutId, vau);
                    } else {
                        Log.debug(TAG, "did not find view {} for {}", new Object[]{layoutId, updater});
                    }
                }
                if (vau != null) {
                    updater.applyValueLayoutId(context, vau.view, false);
                    vau.setLastUpdater(updater);
                }
            }
            // Stored as the position of the last bind.
            this.position = position;
        }

        /**
         * Pairs a cached view with the updater last applied to it; lastUpdater is null once that
         * updater has been undone.
         */
        public class ViewAndUpdater {
            public ValueUpdater lastUpdater;
            public final View view;

            private ViewAndUpdater(View view) {
                this.view = view;
            }

            public ValueUpdater getLastUpdater() {
                return lastUpdater;
            }

            public void setLastUpdater(ValueUpdater lastUpdater) {
                this.lastUpdater = lastUpdater;
            }
        }
    }


    /**
     * Basic Implementation for a Listadapter
     */
    public static class BasicListAdapter extends RecyclerView.Adapter<BasicListViewHolder> {

        /**
         * May be null; onCreateViewHolder wraps it so holders always have a non-null listener to
         * call.
         */
        public final ListItemClick clickListener;
        /**
         * Held by reference, so changes to the caller's list are seen here; a null list counts as
         * empty.
         */
        public final List<LayoutConverter> itemList;
        public final RecyclerViewData data;

        /**
         * Basic Constructor for the {@link BasicListAdapter}
         */
        public BasicListAdapter(List<LayoutConverter> itemList,
                                RecyclerViewData data,
                                final ListItemClick clickListener) {
            this.data = data;
            this.itemList = itemList;
            this.clickListener = clickListener;
        }

        @Override
        public int getItemCount() {
            return this.itemList != null ? this.itemList.size() : 0;
        }

        /**
         * The view type is the layout resource id itself, so onCreateViewHolder can inflate type
         * directly. The override wins; otherwise the item's id is used. Example: override -1 and
         * item returning -1 gives R.layout.recycler_view_item.
         */
        @Override
        public int getItemViewType(int position) {
            LayoutConverter converter = itemList.get(position);
            int overrideLayoutId = data.overrideItemLayout;
            if (overrideLayoutId != -1)
                return overrideLayoutId;
            else {
                int itemLayoutId = converter.getListitemLayoutId();
                return itemLayoutId == -1 ? R.layout.recycler_view_item : itemLayoutId;
            }
        }

        @Override
        public void onBindViewHolder(BasicListViewHolder holder, int position) {
            // Binds with the context from RecyclerViewData, then asks the row to lay itself out
            // again.
            holder.setup(data.context, this.itemList.get(position), position);
            holder.requestLayout();
        }

        @Override
        public BasicListViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(type, parent, false);
            return new BasicListViewHolder(view, data.context,
                    new ListItemClick() {
                        @Override
                        public void onClick(View v, int position, LayoutConverter p) {
                            if (clickListener != null) clickListener.onClick(v, position, p);
                        }
                    },
                    this);
        }

        /**
         * Undoes what the last bind did on every cached view, so the next item starts from the
         * layout's own state for any view its updaters do not touch. Clearing lastUpdater makes a
         * second recycle without a bind in between do nothing.
         */
        @Override
        public void onViewRecycled(BasicListViewHolder holder) {
            Collection<BasicListViewHolder.ViewAndUpdater> values = holder.touchedViews.values();
            for (BasicListViewHolder.ViewAndUpdater vu : values) {
                ValueUpdater lastUpdater = vu.getLastUpdater();
                if (lastUpdater != null) {
                    lastUpdater.applyValueLayoutId(holder.adapter.data.context, vu.view, true);
                    vu.setLastUpdater(null);
                }
            }
        }
    }

    /**
     * ClickListener for the List
     */
    public interface ListItemClick {
        /**
         * Clicklistener is implemented by this interface
         *
         * @param view     the clicked view
         * @param position the position of the choosen entry
         * @param d        the choosen entry
         */
        void onClick(View view, int position, LayoutConverter d);
    }


    /**
     * Converts the given object to a listItem
     */
    public interface LayoutConverter {

        /**
         * @return A list of layout id values that are used by the listitem
         */
        @NonNull
        List<ValueUpdater> valueToResId(@NonNull Context context);

        /**
         * Layout resource id for this item's row, or -1 for the default row; ignored when
         * overrideItemLayout is not -1.
         */
        int getListitemLayoutId();

    }

    /**
     * Describes a change to the single view with getLayoutId inside a row; applyValueLayoutId with
     * undoChanges true reverses the last application.
     */
    public static abstract class ValueUpdater implements Serializable {
        public abstract void applyValueLayoutId(@NonNull Context context, @NonNull View view, boolean undoChanges);

        public abstract int getLayoutId();
    }

    /**
     * One set of changes for one view: int settings use -1 for "not set". The initial* fields hold
     * the view's prior state, captured while applying and cleared when undone.
     */
    public static class ValueLayoutId extends ValueUpdater {
        /**
         * Sentinel meaning "the view had no background", kept apart from null, which means nothing
         * was saved; undo turns it back into null.
         */
        public static final Drawable NULL_BACKGROUND = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter cf) {
            }

            @Override
            public int getOpacity() {
                return 0;
            }
        };
        public CharSequence value;
        public Bitmap bitmap;
        public final int layoutId;
        public int resId;
        public boolean isChecked;
        /**
         * -1 leaves visibility alone; only VISIBLE, GONE and INVISIBLE are applied.
         */
        public int visibility = -1;
        public boolean setBackground;
        public boolean setTextColor;
        public View.OnClickListener clickListener;
        /**
         * A Typeface style such as Typeface.BOLD, or -1 for no change.
         */
        public int typeface = -1;
        /**
         * Background and colour resource ids, each -1 when unused.
         */
        public int backgroundSource;
        public int backgroundColor;
        /**
         * A non-empty text replaces a TextView's text after all other content steps.
         */
        public String text;

        public Integer initialVisibiltiy;
        public Integer initialTextColor;
        public Drawable initialBackground;
        /**
         * Set to a non-null marker once content was applied; undo passes it back through
         * setValueOrImage.
         */
        public String initialTextOrImage;
        public Boolean initialIsChecked;
        public boolean initialResetOnClickListener;
        public int initialTypeface = -1;

        /**
         * Builder-style: true shows the view, false hides it with GONE.
         */
        public ValueLayoutId isVisible(boolean cond) {
            this.visibility = cond ? View.VISIBLE : View.GONE;
            return this;
        }

        /**
         * Sets the text on a TextView or loads the image from the given location into an ImageView.
         *
         * @param context
         * @param view
         * @param cs
         */
        public static void setValueOrImage(Context context, View view, CharSequence cs,
                                           ImageDownloaderStatusListener l) {


            // A TextView is made visible and gets cs as text. An ImageView is shown and loaded
            // through Picasso with a transparent placeholder and error image when cs has text per
            // StringFormatTool.hasText; otherwise it is hidden. Any other view is hidden.
            if (view == null) return;
            //High level for setting the value in a textview or ImageView on a ListItem
            //Will set the text and optionally fetch the image in the background
            if (view instanceof TextView) {
                view.setVisibility(View.VISIBLE); //set this textview visible again
                TextView tv = (TextView) view;
                tv.setText(cs);

            } else if (view instanceof ImageView) {
                if (cs != null && StringFormatTool.hasText(cs.toString())) {
                    view.setVisibility(View.VISIBLE); //set this imageview visible again

                    Picasso
                            .with(context)
                            .load(cs.toString())
                            .error(R.drawable.transparent)
                            .placeholder(R.drawable.transparent)
                            .into((ImageView) view, new Callback() {
                                @Override
                                public void onSuccess() {
                                }

                                @Override
                                public void onError() {
                                }
                            });
                } else {
                    // Cancelling stops an earlier load for this reused ImageView from landing
                    // after it was hidden.
                    Picasso.with(context).cancelRequest((ImageView) view);
                    view.setVisibility(View.GONE);
                }

            } else { //For any other view type, we simply hide this value
                view.setVisibility(View.GONE);
            }
        }

        /**
         * Sets the string resource on a TextView or loads the drawable resource into an ImageView.
         *
         * @param context
         * @param view
         * @param drawable
         */
        public static void setValueOrImage(Context context, View view, int drawable) {
            //High level for setting the value in a textview or ImageView on a ListItem

            if (view == null) return;
            //Will set the text and optionally fetch the image in the background
            if (view instanceof TextView) {
                view.setVisibility(View.VISIBLE); //set this textview visible again
                TextView tv = (TextView) view;
                // The int overload of setText treats the value as a string resource id.
                tv.setText(drawable);

            } else if (view instanceof ImageView) {
                // -1 stands for no drawable, which hides the ImageView.
                if (drawable != -1) {
                    view.setVisibility(View.VISIBLE); //set this imageview visible again

                    Picasso
                            .with(context)
                            .load(drawable)
                            .error(R.drawable.transparent)
                            .placeholder(R.drawable.transparent)
                            .into((ImageView) view);
                } else {
                    Picasso.with(context).cancelRequest((ImageView) view);
                    view.setVisibility(View.GONE);
                }

            } else { //For any other view type, we simply hide this value
                view.setVisibility(View.GONE);
            }
        }


        /**
         * Applies this value to the view, or restores the view's initial state when undoChanges is set
         */
        @Override
        public void applyValueLayoutId(@NonNull Context context, @NonNull View view, boolean undoChanges) {
            // Each saved piece is restored only when one was recorded, then cleared, so a second
            // undo leaves that part alone.
            if (undoChanges) {
                if (initialVisibiltiy != null) {
                    view.setVisibility(initialVisibiltiy);
                    initialVisibiltiy = null;
                }
                if (initialTextColor != null && view instanceof TextView) {
                    ((TextView) view).setTextColor(initialTextColor);
                    initialTextColor = null;
                }
                if (initialTypeface != -1 && view instanceof TextView) {
                    ((TextView) view).setTypeface(null, initialTypeface);
                    initialTypeface = -1;
                }
                if (initialBackground != null) {
                    // The sentinel stands for "no background", so null is restored.
                    view.setBackgroundDrawable(initialBackground == NULL_BACKGROUND ? null : initialBackground);
                    initialBackground = null;
                }
                if (initialTextOrImage != null) {
                    ValueLayoutId.setValueOrImage(context, view, initialTextOrImage, null);
                    initialTextOrImage = null;
                }
                if (initialIsChecked != null && view instanceof CheckBox) {
                    ((CheckBox) view).setChecked(initialIsChecked);
                    initialIsChecked = null;
                }
                if (initialResetOnClickListener) {
                    view.setOnClickListener(null);
                    view.setClickable(false);
                    initialResetOnClickListener = false;
                }
                return;
            }
            // The typeface, text colour, background resource, resource content and value steps
            // form one else-if chain, so only the first that matches runs. Example: resId set with
            // setTextColor and setBackground both false is shown as a string or drawable resource.
            // The steps after the chain run independently.
            if (typeface != -1 && view instanceof TextView) {
                TextView tv = ((TextView) view);
                Typeface t = tv.getTypeface();
                // Without a current Typeface the default font is in use, so its style is normal.
                initialTypeface = t != null ? t.getStyle() : Typeface.NORMAL;
                // A null family with a style keeps the default font in that style.
                tv.setTypeface(null, typeface);

            } else if (resId != -1 && setTextColor && view instanceof TextView) {
                TextView tv = ((TextView) view);
                initialTextColor = tv.getCurrentTextColor();
                int color = context.getResources().getColor(resId);
                tv.setTextColor(color);
            } else if (resId != -1 && setBackground) {
                // Saved directly, replacing any background saved earlier in this updater.
                initialBackground = view.getBackground();
                if (initialBackground == null)
                    initialBackground = NULL_BACKGROUND;
                view.setBackgroundResource(resId);
            } else if (resId != -1) {
                ValueLayoutId.setValueOrImage(context, view, resId);
                initialTextOrImage = "";
            } else if (value != null) {
                //last possibility is to set the value (either to the imageview or to the textview
                ValueLayoutId.setValueOrImage(context, view, value, null);
                initialTextOrImage = "";
            }
            // Every CheckBox gets isChecked, which is false unless set, and its prior state is
            // saved.
            if (view instanceof CheckBox) {
                CheckBox t = (CheckBox) view;
                initialIsChecked = t.isChecked();
                t.setChecked(isChecked);
            }
            if (bitmap != null && view instanceof ImageView) {
                ((ImageView) view).setImageBitmap(bitmap);
            }
            // A listener set here is removed on undo, which also makes the view non-clickable.
            if (clickListener != null) {
                view.setOnClickListener(clickListener);
                initialResetOnClickListener = true;
            }
            //For Background
            if (backgroundSource != -1) {
                // saveInitialBackground keeps the first saved background, so when both
                // backgroundSource and backgroundColor are set, undo restores the original, not
                // the resource set in between.
                saveInitialBackground(view);
                view.setBackgroundResource(backgroundSource);
            }
            //For some spcial values, we update the text
            if (view instanceof TextView) {
                // text left at its constructor default skips this step.
                if (!text.equals("")) {
                    ((TextView) view).setText(text);
                }
            }
            if (backgroundColor != -1) {
                saveInitialBackground(view);
                view.setBackgroundColor(context.getResources().getColor(backgroundColor));
                view.getBackground().setVisible(true, true);
            }
            // Read after every step above, including setValueOrImage, which may have changed
            // visibility, so undo restores the visibility seen just before this step, not the one
            // before apply.
            initialVisibiltiy = view.getVisibility();
            if (visibility == View.VISIBLE ||
                    visibility == View.GONE ||
                    visibility == View.INVISIBLE)
                view.setVisibility(visibility);
        }

        /**
         * Saves only when nothing is saved yet, so the view's first background is the one
         * restored.
         */
        private void saveInitialBackground(View view) {
            if (initialBackground == null) {
                Drawable d = view.getBackground();
                initialBackground = d == null ? NULL_BACKGROUND : d;
            }
        }

        /**
         * A null value is stored as an empty CharSequence, so the value step still runs for this
         * updater.
         */
        public ValueLayoutId(CharSequence value, int layoutId) {
            this(layoutId);
            //Prevent null
            this.value = value == null ? "" : value;
        }

        /**
         * Marks every optional setting as unset (-1 or false); value and bitmap stay null, so
         * nothing is changed on the view until a field is set.
         */
        public ValueLayoutId(int layoutId) {
            this.resId = -1;
            this.setTextColor = false;
            this.setBackground = false;
            this.layoutId = layoutId;
            this.isChecked = false;
            this.visibility = -1;
            this.typeface = -1;
            this.backgroundSource = -1;
            this.backgroundColor = -1;
            this.text = "";
            this.initialResetOnClickListener = false;
            this.initialTypeface = -1;
        }

        /**
         * Meant for CheckBox views: apply sets the box to the given state.
         */
        public ValueLayoutId(int layoutId, boolean isChecked) {
            this(layoutId);
            this.isChecked = isChecked;
        }

        @Override
        public int getLayoutId() {
            return layoutId;
        }

        /**
         * Builder-style setter for the CheckBox state.
         */
        public ValueLayoutId isChecked(boolean b) {
            this.isChecked = b;
            return this;
        }

        @Override
        public String toString() {
            // Lists the settings and the saved initial state, used by the debug log when a view id
            // is missing.
            return "ValueLayoutId{" +
                    "value='" + value + '\'' +
                    ", layoutId=" + layoutId +
                    ", resId=" + resId +
                    ", isChecked=" + isChecked +
                    ", isVisible=" + (visibility == View.VISIBLE) +
                    ", isInVisible=" + (visibility == View.INVISIBLE) +
                    ", setBackground=" + setBackground +
                    ", setTextColor=" + setTextColor +
                    ", clickListener=" + clickListener +
                    ", typeface=" + typeface +
                    ", initialVisibiltiy=" + initialVisibiltiy +
                    ", initialTextColor=" + initialTextColor +
                    ", initialBackground=" + initialBackground +
                    ", initialTextOrImage='" + initialTextOrImage + '\'' +
                    ", initialIsChecked=" + initialIsChecked +
                    ", initialResetOnClickListener=" + initialResetOnClickListener +
                    ", initialTypeface=" + initialTypeface +
                    '}';
        }
    }
}
