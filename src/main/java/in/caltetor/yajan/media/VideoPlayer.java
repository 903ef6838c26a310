/*
 * Activity that plays one video from a path or URL in a VideoView with the standard media
 * controls, a title and a close button. Another object calls show() on an instance whose fa is
 * set. show copies the path, title and colors into Intent extras, and the started activity reads
 * them back in onCreate and starts playback at once.
 */
package in.caltetor.yajan.media;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.yajan.R;

public class VideoPlayer extends AppCompatActivity {
  public AppCompatActivity fa;
  VideoView vv;
  String title;
  String videoPath;
  /**
   * Set through setBgColor before show(). onCreate applies it to the layout's root view and then
   * applies backgroundColor to the window decor view.
   */
  String bgColor="#3e71be";
  TextView titleView;
    Button closeButton;
/**
 * Each color must be a string that Color.parseColor accepts, such as #3e71be, because onCreate
 * parses the extras with no fallback.
 */
public String backgroundColor="#3e71be";
   public String titleColor="#ffffff";
  public String buttonBgColor="#6490d4";
 public String buttonFgColor="#ffffff";

  public void show(String videoPath,String title){

    Intent intent=new Intent(fa,VideoPlayer.class);
    intent.putExtra("VIDEO_ID",videoPath);
    intent.putExtra("TITLE",title);
    intent.putExtra("BG_COLOR",bgColor);
        intent.putExtra("bgColor",backgroundColor);
        intent.putExtra("titleColor",titleColor);
        intent.putExtra("buttonBgColor",buttonBgColor);
        intent.putExtra("buttonFgColor",buttonFgColor);
    fa.startActivity(intent);
  }
  public void setBgColor(String color){
    bgColor=color;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_video_player);
    titleView=findViewById(R.id.hText1);
    vv= findViewById(R.id.videoView);
      closeButton= findViewById(R.id.videoClose);
    videoPath=this.getIntent().getStringExtra("VIDEO_ID");
    title=this.getIntent().getStringExtra("TITLE");
    bgColor=this.getIntent().getStringExtra("BG_COLOR");
    backgroundColor = getIntent().getStringExtra("bgColor");
    titleColor = getIntent().getStringExtra("titleColor");
    buttonBgColor = getIntent().getStringExtra("buttonBgColor");
    buttonFgColor = getIntent().getStringExtra("buttonFgColor");

    titleView.setText(title);

    findViewById(R.id.videoPlayerLayout).getRootView().setBackgroundColor(Color.parseColor(bgColor));
    titleView.setTextColor(Color.parseColor(titleColor));
    closeButton.setTextColor(Color.parseColor(buttonFgColor));
    closeButton.setBackgroundColor(Color.parseColor(buttonBgColor));
    getWindow().getDecorView().setBackgroundColor(Color.parseColor(backgroundColor));
    vv.setVideoPath(videoPath);
    MediaController mc= new MediaController(this);
    // show MediaController - 0 = manual hide
    mc.show(0);
    vv.setMediaController(mc);

    // Keeps the screen from turning off while the video view is shown.
    vv.setKeepScreenOn(true);
    vv.start();

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
  }
  public void stop(){
    // stop, pause, isPlaying and resume act on this activity's VideoView. They work only on the
    // instance the system created, not on the one used to call show(), whose vv is never assigned.
    vv.stopPlayback();
  }
  public void pause(){
    vv.pause();
  }
  public boolean isPlaying(){
    return vv.isPlaying();
  }
  public void resume(){
    vv.resume();
  }
  public void play(){

  }


}
