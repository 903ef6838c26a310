/*
 * Lets the user write a post for a group, with an optional image, and send it as a POST to the
 * messageCenter/send endpoint. The image can come from the camera, the gallery or an incoming
 * ACTION_SEND share. It is decoded into the shared photo field, capped at 1500 pixels on its
 * longer side, and can be turned in 90 degree steps before sending. The camera writes to a file
 * whose URI string is kept in cameraIndentFile, saved across recreation and read back in
 * onActivityResult. When Globals.selectedMessage is set, the post goes out as a reply to it, and a
 * successful send clears that selection.
 */
package in.caltetor.apps.awgpparijans.screens.message_center;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.Globals;
import in.caltetor.apps.awgpparijans.lib.KeyValueCollection;
import in.caltetor.apps.awgpparijans.lib.Preloader;
import in.caltetor.code.android.yajan.http.HttpRequest;
import in.caltetor.code.android.yajan.http.HttpResponse;
import in.caltetor.code.android.yajan.http.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;

public class Message_new extends AppCompatActivity {
    /**
     * The current image at its in-memory size; null means the post is sent as text only, with
     * status OK. Each rotation replaces it with a new bitmap and recycles the old one.
     */
    Bitmap photo;
    ImageView img;
    Preloader pl;
    /**
     * The target group, read from the launching intent's groupId extra and sent as the gid
     * parameter.
     */
    String groupId = null;
    Context ctx;
    String cameraIndentFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_new);

        pl = new Preloader(this);
        ctx = this;
        // The camera may outlive this screen (rotation, low memory); its file is kept across.
        if (savedInstanceState != null) {
            cameraIndentFile = savedInstanceState.getString("cameraIndentFile");
        }

        LinearLayout postView = (LinearLayout) findViewById(R.id.postView);
        // When replying, the view built by Globals.getReplyView for the selected message is placed
        // at the top of postView. Its faint translucent black background (alpha 0x18) sets it
        // apart as the quoted message.
        if (Globals.selectedMessage != null) {
            View v = Globals.getReplyView(Globals.selectedMessage, false);
            v.setPadding(10, 10, 10, 20);
            v.setBackgroundColor(0x18000000);
            postView.addView(v, 0);
        }


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            setTitle(extras.getCharSequence("groupName"));
            groupId = extras.getString("groupId");
        }

        final Spinner messageType = (Spinner) findViewById(R.id.messageType);
        final EditText messageTitle = (EditText) findViewById(R.id.messateTitle);
        final EditText messageText = (EditText) findViewById(R.id.messageText);

        ImageView buttonCamera = (ImageView) findViewById(R.id.buttonCamera);
        ImageView buttonGallery = (ImageView) findViewById(R.id.buttonGallery);
        img = (ImageView) findViewById(R.id.imageView);

        Button sendButton = (Button) findViewById(R.id.sendButton);

        // The send handler maps the spinner's selected position back to these entries by index, so
        // the order of the addItem calls decides which type value each row sends.
        final KeyValueCollection messageTypeList = new KeyValueCollection(Globals.ctx);
        messageTypeList.addItem("Message", "MESSAGE");
        messageTypeList.addItem("Announcement", "ANNOUNCEMENT");
        messageTypeList.addItem("Approval", "APPROVAL");
        messageTypeList.addItem("Confirmation", "CONFIRMATION");

        messageType.setAdapter(messageTypeList.getArrayAdapter());


        buttonCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 1 marks a camera capture in onActivityResult. The camera app writes
                // the full image to the EXTRA_OUTPUT file instead of returning it in the result
                // intent.
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                // The handler goes on only when some app can handle the capture intent; otherwise
                // the tap does nothing.
                if(cameraIntent.resolveActivity(getPackageManager()) != null){
                    File imageFile = null;
                    try{
                        imageFile = createImageFile();
                    }catch(IOException ex) {
                        ex.getStackTrace();
                    }

                    if(imageFile != null) {
                        try {
                            // The file is handed over through a FileProvider whose authority is
                            // the package name plus ".provider", so the camera app gets a content
                            // URI instead of a raw file path.
                            Uri imageUri = FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".provider", createImageFile());
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                            startActivityForResult(cameraIntent, 1);

                        }catch(IOException e){
                            e.printStackTrace();
                        }

                    }
                }


            }
        });




        buttonGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Request code 2 marks a gallery pick; the chosen image's URI comes back as the
                // result intent's data.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 2);

            }
        });


        ImageView buttonRotateLeft = (ImageView) findViewById(R.id.buttonRotateLeft);
        ImageView buttonRotateRight = (ImageView) findViewById(R.id.buttonRotateRight);

        buttonRotateLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A negative angle turns the image counter-clockwise. rotateImage recycles the old
                // bitmap, so the field must be reassigned before the image is drawn again.
                photo = rotateImage(photo, -90);
                img.setImageBitmap(photo);
            }
        });

        buttonRotateRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo = rotateImage(photo, 90);
                img.setImageBitmap(photo);
            }
        });


        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    // The screen closes only on a non-error response, so after an error the user
                    // stays here with the draft unchanged.
                    HttpRequest r = new HttpRequest(pl) {
                        @Override
                        public void onResponse(HttpResponse data) throws JSONException {
                            Response response = new Response();
                            response.parse(data.data);

                            if (!response.isError()) {
                                // A post without a photo is complete at once (status OK), so the
                                // open message window is refetched and refreshed. Posts with a
                                // photo are sent as PENDING and skip this refresh.
                                if (photo == null) {
                                    if (Globals.message_post_window != null) {
                                        Globals.msg.fatchMessage(Globals.message_post_window.messageView);
                                        Globals.message_post_window.refreshMessage();
                                    }
                                }
                                if(cameraIndentFile != null){
                                    File fdelete = new File(Uri.parse(cameraIndentFile).getPath());
                                    fdelete.delete();
                                }
                                Message_new.this.finish();
                                // Clearing the selection means a compose screen opened later does
                                // not start as a reply.
                                Globals.selectedMessage = null;
                            }
                        }
                    };

                    r.setParam("uid", Globals.user.uid);
                    r.setParam("gid", groupId);
                    if (!messageText.getText().equals("")) {
                        // Text and title are sent as UTF-8 bytes in Base64 with the DEFAULT flag,
                        // which ends the output with a newline. For example, "hi" is sent as
                        // "aGk=" followed by a newline.
                        r.setParam("text", Base64.encodeToString(messageText.getText().toString().getBytes("UTF-8"), Base64.DEFAULT));
                    } else {
                        r.setParam("text", Base64.encodeToString("".getBytes("UTF-8"), Base64.DEFAULT));
                    }
                    if (!messageTitle.getText().equals("")) {
                        r.setParam("title", Base64.encodeToString(messageTitle.getText().toString().getBytes("UTF-8"), Base64.DEFAULT));
                    } else {
                        r.setParam("title", Base64.encodeToString("".getBytes("UTF-8"), Base64.DEFAULT));
                    }
                    // The selected spinner position indexes messageTypeList, so position 1 sends
                    // ANNOUNCEMENT.
                    r.setParam("type", messageTypeList.get(messageType.getSelectedItemPosition()).value);
                    r.setUrl(Globals.ApiEndPoint + "messageCenter/send");
                    r.setMethod("POST");

                    if (photo != null) {
                        r.setParam("status", "PENDING");
                    } else {
                        r.setParam("status", "OK");
                    }

                    if (Globals.selectedMessage != null) {
                        // reply to the selected message
                        r.setParam("base_id", Globals.selectedMessage.getString("id"));
                    }else{
                        // An empty base_id marks a new top-level post rather than a reply.
                        r.setParam("base_id", "");
                    }


                    if (photo != null) {
                        // Two encodings are uploaded: the photo, already at most 1500 pixels on
                        // its longer side, at JPEG quality 100, and a thumbnail whose longer side
                        // is 600 pixels at quality 30. For a 1500 by 1000 photo, the thumbnail is
                        // 600 by 400.
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);

                        Bitmap bitmap2 = scaleDown(photo, 600, false);
                        ByteArrayOutputStream stream2 = new ByteArrayOutputStream();
                        bitmap2.compress(Bitmap.CompressFormat.JPEG, 30, stream2);
                        bitmap2.recycle();

                        // Both byte parts are JPEG-encoded; these names are only the labels the
                        // parts are sent under, together with filetype IMAGE.
                        r.addBytes("image.png", stream.toByteArray());
                        r.addBytes("thumbnail.png", stream2.toByteArray());
                        r.setParam("filetype", "IMAGE");

                        stream.close();
                        stream2.close();
                    }

                    // Every parameter and byte part must be set before execute starts the request.
                    r.execute();

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // This call runs last because it may fill messageText or set img, and both need the views
        // and fields bound above.
        onSharedIntent();

    }

    /**
     * Prefills the draft from a share intent. ACTION_SEND with a text/ type fills the message text
     * from EXTRA_TEXT. With an image/ type, it loads EXTRA_STREAM into photo and shows it. Other
     * actions, including ACTION_MAIN, change nothing.
     */
    private void onSharedIntent() {
        Intent receivedIntent = getIntent();
        String receivedAction = receivedIntent.getAction();
        String receivedType = receivedIntent.getType();

        if (receivedAction != null) {
            if (receivedAction.equals(Intent.ACTION_SEND)) {
                // check mime type
                if (receivedType.startsWith("text/")) {
                    String receivedText = receivedIntent.getStringExtra(Intent.EXTRA_TEXT);
                    if (receivedText != null) {
                        final EditText messageText = (EditText) findViewById(R.id.messageText);
                        messageText.setText(receivedText);
                    }
                } else if (receivedType.startsWith("image/")) {
                    Uri receiveUri = receivedIntent.getParcelableExtra(Intent.EXTRA_STREAM);
                    if (receiveUri != null) {
                        try {
                            photo = MediaStore.Images.Media.getBitmap(getContentResolver(), receiveUri);
                            // The same 1500 pixel cap as for camera and gallery images, so every
                            // source yields a photo of similar size.
                            photo = scaleDown(photo, 1500, false);
                            img.setImageBitmap(photo);
                            // The image container starts out hidden or sized differently in the
                            // layout. Here it is switched to full width and wrap-content height
                            // and made visible.
                            LinearLayout messageImageView = (LinearLayout) findViewById(R.id.messageImageView);
                            messageImageView.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            messageImageView.setVisibility(View.VISIBLE);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            } else if (receivedAction.equals(Intent.ACTION_MAIN)) {
            }
        }
    }

    private File createImageFile() throws IOException{

        String imageFileName  = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File storageDir = ctx.getExternalFilesDir("Media");
        if(!storageDir.exists()){
            storageDir.mkdir();
        }
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        cameraIndentFile = "file://" + imageFile.getAbsolutePath();
        return imageFile;
    }


    /**
     * Returns a new bitmap turned by angle degrees, with filtering on for smoother edges, and
     * recycles the source, so callers must drop every reference to the source. A 90 degree turn of
     * a 1500 by 1000 bitmap gives 1000 by 1500.
     */
    private static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap bmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        source.recycle();
        return bmp;
    }


    /**
     * Scales so that the longer side equals maxImageSize while keeping the aspect ratio; the
     * smaller of the two ratios bounds both sides. For 3000 by 2000 with a limit of 1500, the
     * ratios are 0.5 and 0.75, so 0.5 gives 1500 by 1000. Smaller images are enlarged the same
     * way: 600 by 400 becomes 1500 by 1000.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onActivityResult can still find the camera file after the activity is recreated
        // while the camera app is open.
        outState.putString("cameraIndentFile", cameraIndentFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave photo and the preview unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // The camera's result intent is ignored; the image is read back from the file
                    // named in cameraIndentFile.
                    photo = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(cameraIndentFile));
                    photo = scaleDown(photo, 1500, false);
                    img.setImageBitmap(photo);
                    LinearLayout messageImageView = (LinearLayout) findViewById(R.id.messageImageView);
                    messageImageView.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    messageImageView.setVisibility(View.VISIBLE);
                }catch(Exception e){
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                // For a gallery pick, the selected image's content URI comes back as the intent
                // data and is decoded the same way as a shared image.
                Uri imageUri = data.getData();
                try {
                    photo = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    photo = scaleDown(photo, 1500, false);
                    img.setImageBitmap(photo);
                    LinearLayout messageImageView = (LinearLayout) findViewById(R.id.messageImageView);
                    messageImageView.setLayoutParams(new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    messageImageView.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
