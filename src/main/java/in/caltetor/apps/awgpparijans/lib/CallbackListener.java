/*
 * Abstract listener with a general callback and a playback-completion callback, both taking an
 * untyped object.
 */
package in.caltetor.apps.awgpparijans.lib;

public abstract class CallbackListener{
    public abstract void onCallback(Object object);


    public abstract void onPlaybackComplite(Object object);

}
