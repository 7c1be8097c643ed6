// Stand-in for the support library's WakefulBroadcastReceiver, which is not served: an abstract
// BroadcastReceiver.
package android.support.v4.content;

import android.content.BroadcastReceiver;

/**
 * Lacks the real class's startWakefulService and completeWakefulIntent.
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
}
