/*
 * Binder subclass that declares no fields or methods of its own.
 */
package in.caltetor.apps.awgpparijans;

import android.os.Binder;

public class MyBinder extends Binder {
}
