/*
 * Wraps an Android TextToSpeech engine that is created on construction and speaks text through it.
 * The engine connects asynchronously, so setLanguage, getAvilableLalnguag and speek work only
 * after onInit has run. Text of 512 characters or more is cut at spaces into chunks, which are
 * queued in order behind the first.
 */
package in.caltetor.yajan.media;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Set;

public class TextSpeech {
    TextToSpeech ttobj;
    Activity ma;
    ArrayList<Locale> languages;
    LinkedList mChunks;
    Context mContect;
    String text;
String playText;
  public TextSpeech(Activity ma){
      this.ma=ma;
      ma.getBaseContext();
        init();
    }

 public void init(){
        ttobj=new TextToSpeech(ma.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR){

                    // on older versions default to Hindi (India)
                    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {

                        // The language is fixed to Hindi (India) only before Lollipop; newer
                        // versions keep the engine default until setLanguage is called.
                        ttobj.setLanguage(new Locale("hi","IN"));
                    }



                }
            }
        });
    }
public void setLanguage(String language){
      // Expects language-country codes such as "hi-IN", which split into ["hi","IN"]. A code
      // without a country part, or any call before Lollipop, changes nothing. If several locales
      // match, the last one is applied.
      String[] langComp=language.split("-");
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
        for(Locale locale:ttobj.getAvailableLanguages()){
            if(locale.getLanguage().equals(langComp[0])&&langComp.length>1&&locale.getCountry().equals(langComp[1])){
                ttobj.setLanguage(locale);
            }
        }
    }
}
   public String getAvilableLalnguag(){
        String langList="";
    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
        Set<Locale> locSet= ttobj.getAvailableLanguages();
        if(locSet==null) return langList; // null until the speech engine has connected
        int c=0;
        langList+="[";
       for(Locale loc:locSet){
           // Builds JSON text by hand, for example
           // [{"lang":"en","country":"US"},{"lang":"hi","country":"IN"}], with the counter c
           // putting commas only between items. The result is an empty string before Lollipop or
           // before the engine connects, and [] for an empty set.
           langList+="{\"lang\":\""+loc.getLanguage()+"\",\"country\":\""+loc.getCountry()+"\"}";

          if(c<locSet.size()-1){
              langList+=",";
          }
          c++;
       }
       langList+="]";
    }

        return  langList;
    }
   public void _speek(boolean f){
        if(f) {
            ttobj.speak(playText, TextToSpeech.QUEUE_FLUSH, null);
        }else {
            ttobj.speak(playText, TextToSpeech.QUEUE_ADD, null);
        }
    }
     public void speek(String text1){
        System.out.println(getAvilableLalnguag());
        // Short text is spoken at once, and QUEUE_FLUSH drops anything still queued.
        if(text1.length()<512) {

            ttobj.speak(text1, TextToSpeech.QUEUE_FLUSH, null);
        }else {
            // split long text into chunks ending at a space and queue them
            int txtLen=text1.length();
            ArrayList<String> texts=new ArrayList<String>();
            int splitlen=512;
            // len is the ceiling of txtLen / 512: 1200 characters give 2 + 1 = 3 chunks.
            int len=txtLen/splitlen+(txtLen%splitlen==0?0:1);

            int startIndex=text1.indexOf(" ",splitlen);
            if(startIndex<0){
                startIndex=txtLen;
            }
            int prestart=0;
            // Each chunk ends at the first space at or after 512 characters past the previous end,
            // and that space starts the next chunk. For 1200 characters with spaces at 515 and
            // 1030, the chunks are [0,515), [515,1030) and [1030,1200). If the text runs out
            // before len chunks, the remaining ones are empty strings.
            for(int c=1;c<=len;c++){

                texts.add(text1.substring(prestart,startIndex));

                prestart=startIndex;
                int temp=startIndex+splitlen;
                if(temp<txtLen) {
                    startIndex = text1.indexOf(" ", temp);
                    if(startIndex<0){
                        startIndex=txtLen;
                    }
                }else{
                    startIndex=txtLen;
                }

            }
            for(int i=0;i<texts.size();i++){
                playText=texts.get(i);
                if(i==0) {
                    // The first chunk flushes the queue, and the rest use QUEUE_ADD so they play
                    // after it in order.
                    _speek(true);
                }else {
                    _speek(false);
                }

            }



        }
    }
  public boolean isSpeeking(){
      return ttobj.isSpeaking();
  }
  public void stop(){
    if(ttobj.isSpeaking()){
        ttobj.stop();
    }
  }
  public void setSpeechRate(float val){
        ttobj.setSpeechRate(val);
  }
  public void setPitch(float value){
        ttobj.setPitch(value);
  }
    public void close(){
        // After shutdown the engine cannot speak again; init() or a new TextSpeech is needed.
        ttobj.shutdown();
    }
    public void pouse(){

    }
}
