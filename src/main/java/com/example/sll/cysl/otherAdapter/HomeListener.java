/*
 * Reports home-key presses by registering a receiver for the close-system-dialogs broadcast and
 * reading its "reason" extra. setOnHomePressedListener must run before startWatch, because only it
 * creates the receiver. Until then, startWatch and stopWatch do nothing. stopWatch unregisters
 * that same receiver, so each stopWatch pairs with an earlier startWatch.
 */
package com.example.sll.cysl.otherAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Hears the home key through the system's close-system-dialogs broadcast: reason "homekey" is a
 * press, "recentapps" a long press.
 */
public class HomeListener {
    private final Context mContext;
    private final IntentFilter mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    private OnHomePressedListener mListener;
    private HomeReceiver mReceiver;

    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    public HomeListener(Context context) {
        mContext = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        mListener = listener;
        // The receiver is created here, so registration only becomes possible once a listener has
        // been set.
        mReceiver = new HomeReceiver();
    }

    public void startWatch() {
        if (mReceiver != null) {
            mContext.registerReceiver(mReceiver, mFilter);
        }
    }

    public void stopWatch() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
    }

    private class HomeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // A broadcast with no reason, or one that arrives while no listener is set, is
            // dropped.
            if (mListener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                mListener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                mListener.onHomeLongPressed();
            }
        }
    }
}
