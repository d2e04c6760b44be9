/*
 * Tab layout that widens the minimum tab width on tablets. Each constructor stores the context and
 * calls initTabMinWidth, which returns early on phones. On tablets it derives a width from the
 * screen size and writes it into TabLayout's private minimum-width field through reflection.
 */
package de.tormetix.android.views;

import android.content.Context;
import com.google.android.material.tabs.TabLayout;
import android.util.AttributeSet;

import de.tormetix.android.utils.Utils;

import java.lang.reflect.Field;

public class DetailTabLayout extends TabLayout {
    private static final String SCROLLABLE_TAB_MIN_WIDTH = "mScrollableTabMinWidth";
    private static final int DIVIDER_FACTOR = 4;
    private static final int TABLET_PORTRAIT_RATIO = 2;
    private static final int TABLET_LANDSCAPE_RATIO = 3;
    private static final int WIDTH_INDEX = 0;

    private Context context;

    public DetailTabLayout(Context context) {
        super(context);
        this.context = context;
        initTabMinWidth();
    }

    public DetailTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initTabMinWidth();
    }

    public DetailTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initTabMinWidth();
    }

    private void initTabMinWidth() {
        // Phones keep TabLayout's default minimum width.
        if (Utils.isPhone(context)) return;
        int[] screenSize = Utils.getScreenSize(context);
        // Takes a third of the screen width in landscape or half in portrait, then divides by
        // four; for example, 1200 px in landscape gives 1200 / 3 / 4 = 100 px.
        int tabMinWidth = (Utils.isLandscape(context) ? screenSize[WIDTH_INDEX] / TABLET_LANDSCAPE_RATIO : screenSize[WIDTH_INDEX] / TABLET_PORTRAIT_RATIO) / DIVIDER_FACTOR;
        try {
            // Looks the field up by name on TabLayout itself, so the write only works while the
            // library declares a field with that name.
            Field field = TabLayout.class.getDeclaredField(SCROLLABLE_TAB_MIN_WIDTH);
            field.setAccessible(true);
            field.set(this, tabMinWidth);
        } catch (NoSuchFieldException e) {
            // If the field is absent or inaccessible, the stack trace is printed and the default
            // minimum width stays.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
