// Stand-in for the obfuscated support-library receiver base class, which is not served: an abstract
// BroadcastReceiver.
package android.support.v4.b;

import android.content.BroadcastReceiver;

public abstract class e extends BroadcastReceiver {
}
