// Stand-in of the book loading animation view (com.victor:lib BookLoading, not on Maven Central) for the older loading screens: a plain view that knows whether it runs.
package com.victor.loading.book;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BookLoading extends FrameLayout {
    private boolean running;

    public BookLoading(Context context) {
        super(context);
    }

    public BookLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isStart() {
        return running;
    }
}
