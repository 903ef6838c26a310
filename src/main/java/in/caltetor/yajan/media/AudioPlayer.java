/*
 * Activity that plays one audio source from a URL or path, with a play/pause button, a seek bar
 * and a title. Another object calls show() on an instance whose ma is set, which passes the path,
 * title and four colors as Intent extras. The started activity reads them in onCreate, prepares
 * the player on a background thread and enables the button once prepare() returns. A one-second
 * repeating task moves the seek bar, and a phone listener pauses playback on an incoming call.
 * onDestroy stops both and releases the player.
 */
package in.caltetor.yajan.media;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.yajan.R;

import java.io.IOException;

public class AudioPlayer extends AppCompatActivity {
 public AppCompatActivity ma;
  public MediaPlayer player;
  public boolean playStatus=false;
 /**
  * Set once prepare() succeeds; until then play, pause, stop and resume do nothing.
  */
 public boolean initStatus=false;
 MediaController mcontroller;
 String url;
 String title;
 Button playButton;
 SeekBar sb;
/**
 * onCreate replaces these defaults with the Intent extras, so each extra must be a string that
 * Color.parseColor accepts, such as #3e71be.
 */
public String backgroundColor="#3e71be";
   public String titleColor="#ffffff";
   public String buttonBgColor="#6490d4";
  public String buttonFgColor="#ffffff";
  public TextView audioTitle ;
  Handler handler = new Handler();
  Handler seekHandler = new Handler();
  PhoneStateListener phoneListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    player=new MediaPlayer();
    setContentView(R.layout.activity_audio_player);
   url = getIntent().getStringExtra("AUDIO_ID");
    title = getIntent().getStringExtra("TITLE");
   backgroundColor = getIntent().getStringExtra("bgColor");
   titleColor = getIntent().getStringExtra("titleColor");
   buttonBgColor = getIntent().getStringExtra("buttonBgColor");
   buttonFgColor = getIntent().getStringExtra("buttonFgColor");
    playButton = findViewById(R.id.audioPlayPauseButton);
  sb=findViewById(R.id.seek);
    audioTitle = findViewById(R.id.audioTitleText);



       audioTitle.setTextColor(Color.parseColor(titleColor));
       playButton.setTextColor(Color.parseColor(buttonFgColor));
       playButton.setBackgroundColor(Color.parseColor(buttonBgColor));

   getWindow().getDecorView().setBackgroundColor(Color.parseColor(backgroundColor));
       audioTitle.setText(title);
    // Stays disabled until loadUrl has prepared the player, so a press cannot start an unprepared
    // MediaPlayer.
    playButton.setEnabled(false);
    playButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if( player.isPlaying()){
          playButton.setText("Play");
          pause();
          playButton.setText("Play");
          pause();


        }else {
          playStatus=true;
          playButton.setText("Pause");
          play();
          playStatus=true;
          playButton.setText("Pause");
          play();

        }
      }
    });
    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
    playButton.setText("connecting...");
    // prepare() blocks until enough of the source has loaded, so it runs off the UI thread; the
    // button shows connecting... in the meantime.
    new Thread(){

      @Override
      public void run() {
        loadUrl();
      }
    }.start();
    // pause playback while the phone is ringing
    phoneListener = new PhoneStateListener(){
      private boolean isPhoneCalling = false;

      @Override
      public void onCallStateChanged(int state, String incomingNumber) {
        if(state == TelephonyManager.CALL_STATE_RINGING) {
          // The player is paused directly, and also through pause() when playing, so the button
          // label and playStatus switch to Play as well.
          player.pause();
          if(playStatus ) {
            pause();
          }
        }

      }

    };

    TelephonyManager tm = (TelephonyManager)  getSystemService(TELEPHONY_SERVICE);
    if(null !=tm) {
      tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }
    // Starts the seek-bar update, which reposts itself until onDestroy removes the callback.
    seekUpdation();
  }
  Runnable run = new Runnable() {

    @Override
    public void run() {
      seekUpdation();
    }
  };

  public void seekUpdation(){
    // Progress and maximum are both in milliseconds: a 180000 ms track at 30 s shows 30000 of
    // 180000, one sixth of the bar.
    sb.setProgress(player.getCurrentPosition());
    seekHandler.postDelayed(run, 1000);
  }
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
  }
  @Override
  public void onBackPressed() {
    player.stop();
    super.onBackPressed();
  }
  @Override
  protected void onDestroy() {
    seekHandler.removeCallbacks(run);
    TelephonyManager tm = (TelephonyManager)  getSystemService(TELEPHONY_SERVICE);
    if(null !=tm) {
      tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }
    // The seek task is removed before release() because that task reads the player's position.
    player.release();
    super.onDestroy();
  }
  public void show(String title,String audioPath) {
    // Must be called on an instance whose ma is set; the extra keys written here are the ones
    // onCreate reads.
    Intent intent = new Intent(ma, AudioPlayer.class);
    intent.putExtra("AUDIO_ID", audioPath);
    intent.putExtra("TITLE", title);
    intent.putExtra("bgColor", backgroundColor );
    intent.putExtra("titleColor", titleColor);
    intent.putExtra("buttonBgColor", buttonBgColor);
    intent.putExtra("buttonFgColor", buttonFgColor);
    ma.startActivity(intent);
  }
  public void setLayout(int xmlLayout){
    setContentView(xmlLayout);
  }
  /**
   * setSeekbar, setPlayPouseButton and setTitleView only swap the stored view references; the
   * colors, click listener and text set in onCreate stay on the old views.
   */
  public void setSeekbar(int id){
    sb = findViewById(id);
  }
  public void setPlayPouseButton(int id){
    playButton=findViewById(id);
  }
  public void setTitleView(int id){
    audioTitle = findViewById(id);
  }
  // loadUrl runs on a background thread, which has no Looper to show a toast from
  void showUriError(){
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(getApplicationContext(), "You might not set the URI correctly!", Toast.LENGTH_LONG).show();
      }
    });
  }
  public void loadUrl(){

    try {

      // A rejected source shows the toast, while an IOException is only printed. prepare() below
      // runs in every case, and its failure also shows the toast.
      player.setDataSource(url);
    }
    catch (IllegalArgumentException ex) {

      showUriError();
    }
    catch (SecurityException ex) {
      showUriError();
    }
    catch (IllegalStateException ex) {
      showUriError();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    catch(RuntimeException e){
      showUriError();
    }
    try {
      player.prepare();
      initStatus=true;
      // The duration in milliseconds becomes the seek bar maximum, so it shares units with
      // getCurrentPosition.
      sb.setMax( player.getDuration());
         runOnUiThread(new Runnable() {
           @Override
           public void run() {
             playButton.setText("Play");
             playButton.setEnabled(true);
           }
         });


    }catch (IOException|RuntimeException e){
      showUriError();
    }



  }

   public void play(){
    if(initStatus) {
      playStatus=true;
      player.start();
      playButton.setText("Pause");
    }
  }
   public void stop(){
    if(initStatus) {
      playStatus=false;
      player.stop();
      playButton.setText("Play");
    }
  }
  public void pause(){
    if(initStatus) {
      playStatus=false;
      player.pause();
      playButton.setText("Play");
    }
  }
   public void resume(){
    if(initStatus) {
      playStatus=true;
      player.start();
      playButton.setText("Pause");
    }
  }
}
