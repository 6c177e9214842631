/*
 * A ViewPager that catches IllegalArgumentException thrown by the base touch interception and
 * reports that it did not intercept the event.
 */
package com.syberex.tamilnewslivetv.onlinetamilnewspaper.views.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PhotoViewPager extends ViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            return super.onInterceptTouchEvent(motionEvent);
        } catch (IllegalArgumentException illegalArgumentException) {
            // The message is read and dropped; returning false passes the event on to the child
            // views.
            illegalArgumentException.getMessage();
            return false;
        }
    }

}
