/*
 * Lets the user compose a message (title, text, type and an optional photo) and send it to the
 * group from the launching intent plus any groups ticked in a grid, optionally as a reply to
 * Globals.selectedMessage. The photo can come from a share intent, a camera capture or a picked
 * image, and the rotate buttons replace it in place. Sending posts the message first; only after a
 * successful reply is the photo uploaded in a second request tagged with the returned messageId.
 * The photo and cameraIndentFile fields are shared between the intent handlers, the send callback
 * and the activity-result handler, and much state lives in Globals.
 */
package in.caltetor.apps.awgpparijans.screens.message_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.ImageLoader;
import in.caltetor.apps.awgpparijans.lib.KeyValueCollection;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.apps.awgpparijans.models.Users;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

public class Message_Share extends AppCompatActivity
{
    /**
     * Group id from the launching intent's extras, sent as gid; stays null when the intent has no
     * extras.
     */
    String groupId=null;
    String cameraIndentFile=null;
    Context ctx;
    /**
     * Current photo to attach; null means a text-only message, which switches the send status and
     * skips the image upload.
     */
    Bitmap photo;
    ImageView img;
    Preloader pl;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_share);
        // When no earlier screen has set Globals.ctx, this activity builds the shared user,
        // message group and image loader itself, because the code below reads Globals.user and
        // Globals.messageGroup.
        if(Globals.ctx==null)
        {
            Globals.ctx=this;
            Globals.user=new Users(this);Globals.user.populate();
            Globals.messageGroup=new in.caltetor.apps.awgpparijans.models.Message_Group(this);
            Globals.imageLoader=new ImageLoader(this);
        }
        pl=new Preloader(this);
        ctx=this;
        final LinearLayout teaserView;
        final Spinner messageType;
        final EditText messageTitle,messageText;
        teaserView=findViewById(R.id.postView);
        messageType=findViewById(R.id.messageType);
        messageTitle=findViewById(R.id.messateTitle);
        messageText=findViewById(R.id.messageText);
        final KeyValueCollection messageTypeList=new KeyValueCollection(Globals.ctx);
        // When replying, the replied-to message is shown as a teaser at index 0 of postView, so it
        // sits above the other children, on a black background with a low alpha byte (0x18).
        if(Globals.selectedMessage!=null)
        {
            View teaser=Globals.getReplyView(Globals.selectedMessage,false);
            teaser.setPadding(10,10,10,20);
            teaser.setBackgroundColor(0x18000000);
            teaserView.addView(teaser,0);
        }
        // The optional groupName extra becomes the activity title.
        Bundle bundle=this.getIntent().getExtras();
        if(bundle!=null)
        {
            setTitle(bundle.getCharSequence("groupName"));
            groupId=bundle.getString("groupId");
        }
        img=findViewById(R.id.imageView);
        // Labels are shown in the spinner; the second argument is the value sent as type, looked
        // up by the spinner's position, so the order here is the order the user sees.
        messageTypeList.addItem("Message","MESSAGE");
        messageTypeList.addItem("Announcement","ANNOUNCEMENT");
        messageTypeList.addItem("Approval","APPROVAL");
        messageTypeList.addItem("Confirmation","CONFIRMATION");
        messageType.setAdapter(messageTypeList.getArrayAdapter());
        ImageView rotateLeft=findViewById(R.id.buttonRotateLeft);
        ImageView rotateRight=findViewById(R.id.buttonRotateRight);
        // rotateImage recycles the bitmap it is given, so the field must be replaced with the
        // result before the old bitmap is drawn again.
        rotateLeft.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                photo=rotateImage(photo,-90);
                img.setImageBitmap(photo);
            }
        });
        rotateRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                photo=rotateImage(photo,90);
                img.setImageBitmap(photo);
            }
        });
        // The grid adapter holds the writable groups as a JSON array; ticking a group marks its
        // row with a selected flag that the send handler reads back through getData.
        final MessageGroupSelectionAdaptor ad=new MessageGroupSelectionAdaptor(this);
        GridView groupList;
        // If loading the groups fails, the error is only printed and the grid is left without an
        // adapter.
        try
        {
            Globals.messageGroup.populate();
            ad.setData(Globals.messageGroup.getWritableJSONArray());
            groupList=findViewById(R.id.groupList);
            groupList.setAdapter(ad);

        }catch (Exception e){e.printStackTrace();}
        Button b=findViewById(R.id.sendButton);
        b.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                try
                {
                    Globals.jsonArray=ad.getData();
                    String groupList="";
                    // Builds a comma-separated list of the codes of rows whose selected value is
                    // "1", with a trailing comma: selecting codes A and B gives "A,B,". Rows with
                    // no selected key are skipped, and a JSON error on one row skips only that
                    // row.
                    for(int i=0;i<Globals.jsonArray.length();i++)
                    {
                        try
                        {
                            if(!Globals.jsonArray.getJSONObject(i).isNull("selected"))
                                if(Globals.jsonArray.getJSONObject(i).getString("selected").equals("1"))
                                    groupList+=Globals.jsonArray.getJSONObject(i).getString("code")+",";
                        }catch (JSONException e){e.printStackTrace();}
                    }
                    // First request: creates the message. Its callback runs only after the server
                    // answers, and it reads the photo field at that moment.
                    HttpRequest httpRequest=new HttpRequest(pl)
                    {
                        @Override
                        public void onResponse(HttpResponse response) throws JSONException
                        {
                            final Response resp=new Response();
                            resp.parse(response.data);
                            // On an error reply nothing happens, so the activity stays open with
                            // the user's input.
                            if(!resp.isError())
                            {
                                if(photo!=null)
                                {
                                    // placeholder card shown while the image is being uploaded
                                    final View[] holder={null};
                                    if(Globals.message_post_window!=null)
                                        Globals.message_post_window.addMessageCard(R.layout.layout_message_wait, new CallbackListener()
                                        {
                                            @Override
                                            public void onCallback(Object reply)
                                            {
                                                holder[0]=(View)reply;
                                                TextView t=holder[0].findViewById(R.id.title);
                                                t.setText("Updating...");
                                            }
                                            @Override public void onPlaybackComplite(Object reply){}
                                        });
                                    if(Globals.message_window!=null)
                                        Globals.message_window.addMessageCard(R.layout.layout_message_wait, new CallbackListener()
                                        {
                                            @Override
                                            public void onCallback(Object reply)
                                            {
                                                holder[0]=(View)reply;
                                                TextView t=holder[0].findViewById(R.id.title);
                                                t.setText("Updating...");
                                            }
                                            @Override
                                            public void onPlaybackComplite(Object reply){}
                                        });
                                    // Starts the upload 10 ms later from a Handler rather than
                                    // directly inside this response callback.
                                    new Handler().postDelayed(
                                        new Runnable()
                                        {
                                            @Override
                                            public void run()
                                            {
                                                try
                                                {
                                                    // Second request: on reply it removes the held
                                                    // placeholder from its parent and reloads the
                                                    // message lists; if no placeholder was stored,
                                                    // nothing is refreshed.
                                                    HttpRequest httpRequest1=new HttpRequest()
                                                    {
                                                        @Override
                                                        public void onResponse(HttpResponse response) throws JSONException
                                                        {

                                                            if(holder[0]!=null)
                                                            {
                                                                ViewGroup parent = (ViewGroup) holder[0].getParent();
                                                                parent.removeView(holder[0]);
                                                                if(Globals.message_post_window!=null)
                                                                {
                                                                    Globals.msg.fatchMessage(Globals.message_post_window.messageView);
                                                                    Globals.message_post_window.refreshMessage();
                                                                }
                                                                if(Globals.message_window!=null)
                                                                    Globals.msg.fatchMessage(Globals.message_window.messageView);
                                                            }
                                                        }
                                                    };
                                                    // The messageId returned by the send call ties the
                                                    // image to the message just created; if it is
                                                    // missing, the JSONException is printed and no
                                                    // upload is made.
                                                    httpRequest1.setParam("messageId",resp.getExtra().getString("messageId"));
                                                    // Two encodings are uploaded: the full photo as JPEG
                                                    // at quality 100, and a thumbnail scaled so its
                                                    // longer side is 600 px at quality 30. The thumbnail
                                                    // bitmap is recycled once its bytes are written.
                                                    ByteArrayOutputStream baos=new ByteArrayOutputStream();
                                                    photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                                    Bitmap small=scaleDown(photo,600,false);
                                                    ByteArrayOutputStream bost=new ByteArrayOutputStream();
                                                    small.compress(Bitmap.CompressFormat.JPEG, 30, bost);
                                                    small.recycle();
                                                    httpRequest1.addBytes("image.png",baos.toByteArray());
                                                    httpRequest1.addBytes("thumbnail.png",bost.toByteArray());
                                                    baos.close();bost.close();
                                                    httpRequest1.setUrl(Globals.ApiEndPoint+"messageCenter/uploadImage");
                                                    httpRequest1.setParam("filetype","IMAGE");
                                                    httpRequest1.execute();
                                                }
                                                catch(IOException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                                catch(JSONException e)
                                                {
                                                    e.printStackTrace();
                                                }
                                            }
                                        },10);
                                }
                                else
                                {
                                    // Without a photo, the post window is refreshed at once; there
                                    // is no placeholder to wait on.
                                    if(Globals.message_post_window!=null)
                                    {
                                        Globals.msg.fatchMessage(Globals.message_post_window.messageView);
                                        Globals.message_post_window.refreshMessage();
                                    }
                                }
                                if(cameraIndentFile!=null)
                                {
                                    File f=new File(Uri.parse(cameraIndentFile).getPath());
                                    f.delete();
                                }
                                // finish only schedules the close, so the reply target is still
                                // cleared, and a later compose screen will not show this teaser.
                                finish();
                                Globals.selectedMessage=null;
                            }
                        }
                    };
                    // Title and text are sent as Base64 of their UTF-8 bytes using Base64.DEFAULT,
                    // which wraps long output with line breaks.
                    httpRequest.setParam("uid",Globals.user.uid);
                    httpRequest.setParam("gid",groupId);
                    httpRequest.setParam("groupList",groupList);
                    if(!messageText.getText().equals(""))
                        httpRequest.setParam("text", Base64.encodeToString(messageText.getText().toString().getBytes("UTF-8"), Base64.DEFAULT));
                    else
                        httpRequest.setParam("text",Base64.encodeToString("".getBytes("UTF-8"), Base64.DEFAULT));
                    if(!messageTitle.getText().equals(""))
                        httpRequest.setParam("title", Base64.encodeToString(messageTitle.getText().toString().getBytes("UTF-8"), Base64.DEFAULT));
                    else
                        httpRequest.setParam("title",Base64.encodeToString("".getBytes("UTF-8"), Base64.DEFAULT));
                    httpRequest.setParam("type",messageTypeList.get(messageType.getSelectedItemPosition()).value);
                    httpRequest.setUrl(Globals.ApiEndPoint+"messageCenter/send");
                    httpRequest.setMethod("POST");
                    // A message with a photo is created as PENDING; its image follows in the
                    // upload request made from the success callback. A message without a photo is
                    // created as OK.
                    if(photo!=null)
                        httpRequest.setParam("status","PENDING");
                    else
                        httpRequest.setParam("status","OK");
                    // base_id links a reply to the message it answers; it is an empty string for a
                    // new thread.
                    if(Globals.selectedMessage!=null)
                        httpRequest.setParam("base_id",Globals.selectedMessage.getString("id"));
                    else
                        httpRequest.setParam("base_id","");
                    httpRequest.execute();
                } catch(IOException e)
                {
                    e.printStackTrace();
                } catch(JSONException e)
                {
                    e.printStackTrace();
                }
            }
        });
        // Runs after all views are found and the listeners are set, because it writes into
        // messageText, img and the image container.
        onSharedIntent();
    }

    private void onSharedIntent()
    {
        Intent receivedIntent=getIntent();
        String receivedAction=receivedIntent.getAction();
        String receivedType=receivedIntent.getType();
        if(Intent.ACTION_SEND.equals(receivedAction) && receivedType!=null)
        {
            if(receivedType.startsWith("text/"))
            {
                String receivedText=receivedIntent.getStringExtra(Intent.EXTRA_TEXT);
                if(receivedText!=null)
                    ((EditText)findViewById(R.id.messageText)).setText(receivedText);
            }
            else if(receivedType.startsWith("image/"))
            {
                Uri receivedUri=receivedIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                if(receivedUri!=null)
                {
                    try
                    {
                        photo=scaleDown(MediaStore.Images.Media.getBitmap(getContentResolver(),receivedUri),1500,false);
                        img.setImageBitmap(photo);
                        // The image container is given MATCH_PARENT width and WRAP_CONTENT height
                        // and made visible so the preview shows.
                        LinearLayout messageImageView=findViewById(R.id.messageImageView);
                        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                        messageImageView.setLayoutParams(layoutParams);
                        messageImageView.setVisibility(View.VISIBLE);
                    }
                    catch (IOException e){e.printStackTrace();}
                }
            }
        }
        else if(Intent.ACTION_MAIN.equals(receivedAction))
        {

        }
    }

    private File createImageFile() throws IOException
        {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir=ctx.getExternalFilesDir("Media");
            if(!storageDir.exists())
                storageDir.mkdir();
            File image=File.createTempFile(imageFileName,".jpg",storageDir);
            cameraIndentFile="file://"+image.getAbsolutePath();
            return image;
        }
    /**
     * Returns a new bitmap turned by angle degrees (negative turns left) with filtering; for 90 or
     * -90 the width and height swap. The source is recycled, so callers must not use it
     * afterwards.
     */
    private static Bitmap rotateImage(Bitmap source, int angle)
    {
        Matrix matrix=new Matrix();
        matrix.postRotate(angle);
        Bitmap r=Bitmap.createBitmap(source,0,0,source.getWidth(),source.getHeight(),matrix,true);
        source.recycle();
        return r;
    }
    /**
     * Scales so the longer side equals maxImageSize while keeping the aspect ratio: 3000x2000 at
     * 1500 gives ratio min(0.5, 0.75)=0.5, so 1500x1000. Smaller images are enlarged too: 1000x500
     * gives ratio 1.5, so 1500x750.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,boolean filter)
    {
        float ratio=Math.min(maxImageSize/realImage.getWidth(),maxImageSize/realImage.getHeight());
        int width=Math.round(ratio*realImage.getWidth());
        int height=Math.round(ratio*realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage,width,height,filter);
    }
    /**
     * Request code 1 reads the camera output from the file created by createImageFile. Request
     * code 2 reads the image URI returned in data. Both limit the photo to 1500 px and show the
     * preview; cancelled results change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK )
        {
            if(requestCode==1)
            {
                try
                {
                    // Any failure here, including a null cameraIndentFile, is caught and printed,
                    // leaving the previous photo in place.
                    Uri uri=Uri.parse(cameraIndentFile);
                    photo=scaleDown(MediaStore.Images.Media.getBitmap(this.getContentResolver(),uri),1500,false);
                    img.setImageBitmap(photo);
                    LinearLayout messageImageView=findViewById(R.id.messageImageView);
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    messageImageView.setLayoutParams(layoutParams);
                    messageImageView.setVisibility(View.VISIBLE);
                }
                catch(Exception e){e.printStackTrace();}
            }
            else if(requestCode==2)
            {
                Uri uri=data.getData();
                try
                {
                    photo=scaleDown(MediaStore.Images.Media.getBitmap(this.getContentResolver(),uri),1500,false);
                    img.setImageBitmap(photo);
                    LinearLayout messageImageView=findViewById(R.id.messageImageView);
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    messageImageView.setLayoutParams(layoutParams);
                    messageImageView.setVisibility(View.VISIBLE);
                }
                catch(IOException e){e.printStackTrace();}
            }
        }
    }
}
