/*
 * Screen for writing a post to a group (title, text, scope type) with an optional photo taken by
 * the camera or picked from the gallery, which can be rotated before sending. Tapping send POSTs
 * the form to messageCenter/send. A post without a photo is sent with status OK. A post with a
 * photo is sent as PENDING with the image bytes attached; once the server answers, the returned
 * messageId is used for a second upload to messageCenter/uploadImage while an "Updating..." card
 * is shown in any open message window. The field photo holds the image that all of these handlers
 * read and replace, and Globals carries the message being replied to, the open windows, the user
 * and the endpoint.
 */
package in.caltetor.apps.awgpparijans.screens.message_center;

import android.app.Activity;
import android.app.DatePickerDialog;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import in.caltetor.apps.awgpparijans.R;
import in.caltetor.apps.awgpparijans.lib.CallbackListener;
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
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;

public class News_new extends AppCompatActivity {
    Context ctx;
    /**
     * Passed to the first (send) request only; the later image upload request is built without it.
     */
    Preloader pl;
    ImageView img;
    /**
     * Current image for the post, or null if none has been chosen; after loading, its longer side
     * is exactly 1500 px, and rotation replaces it with a new bitmap.
     */
    Bitmap photo;
    /**
     * Group the post goes to, taken from the launching intent's extras; it stays null if the
     * intent had no extras.
     */
    String groupId = null;
    String cameraIndentFile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_new);
        pl = new Preloader(this);
        ctx = this;
        // The camera may outlive this screen (rotation, low memory); its file is kept across.
        if (savedInstanceState != null) {
            // Restores the value stored by onSaveInstanceState, so a camera result arriving after
            // the activity was recreated can still find its file.
            cameraIndentFile = savedInstanceState.getString("cameraIndentFile");
        }
        LinearLayout ll = findViewById(R.id.postView);
        // When replying, the quoted message is inserted above the form at index 0, shaded with
        // black at alpha 0x18 (about 9%).
        if (Globals.selectedMessage != null) {
            View v = Globals.getReplyView(Globals.selectedMessage, false);
            v.setPadding(10, 10, 10, 20);
            v.setBackgroundColor(0x18000000);
            ll.addView(v, 0);
        }
        final Bundle bundle = this.getIntent().getExtras();
        // Without extras the title stays unchanged and groupId stays null, so "gid" is sent as
        // null.
        if (bundle != null) {
            setTitle("New post - " + bundle.getCharSequence("groupName"));
            groupId = bundle.getString("groupId");
        }
        final Spinner messageType = (Spinner) findViewById(R.id.messageType);
        final Spinner newsType = (Spinner) findViewById(R.id.newsType);
        final EditText messateTitle = (EditText) findViewById(R.id.messateTitle);
        final EditText messageText = (EditText) findViewById(R.id.messageText);
        final EditText on_date = (EditText) findViewById(R.id.on_date);
        final Button select_date = (Button) findViewById(R.id.select_date);
        final ImageView   cameraView = (ImageView) findViewById(R.id.buttonCamera);
        final ImageView galleryView = (ImageView) findViewById(R.id.buttonGallery);
        img = findViewById(R.id.imageView);
        final Button sendButton = (Button) findViewById(R.id.sendButton);
        // The date is read once here, so the picker always opens on the day the screen was
        // created, not on a previously chosen date.
        final Calendar c = Calendar.getInstance();
        final int mYear = c.get(Calendar.YEAR);
        final int mMonth = c.get(Calendar.MONTH);
        final int mDay = c.get(Calendar.DAY_OF_MONTH);

        select_date.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DatePickerDialog datePickerDialog =new DatePickerDialog(News_new.this,new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        // The picker's month is zero-based, hence the +1: day 5 of month index 2
                        // is shown as "5-3-" followed by the year.
                        on_date.setText(dayOfMonth+"-"+(monthOfYear+1)+"-"+year);
                    }
                }, mYear,mMonth,mDay);
                try{
                    datePickerDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each addItem pairs a shown label with the code sent to the server; the send handler
        // looks up the code by spinner position, so this assumes the adapter keeps the order in
        // which items were added.
        final KeyValueCollection messageTypeList = new KeyValueCollection(Globals.ctx);
        messageTypeList.addItem("International", "INTERNATIONAL");
        messageTypeList.addItem("National", "NATIONAL");
        messageTypeList.addItem("Zonal", "ZONAL");
        messageTypeList.addItem("State", "STATE");
        messageTypeList.addItem("District", "DISTRICT");
        messageTypeList.addItem("Block / Tehsil", "BLOCK_TEHSIL");
        messageTypeList.addItem("Family / Personal", "PERSONA");
        messageType.setAdapter(messageTypeList.getArrayAdapter());

        final KeyValueCollection newsTypeList = new KeyValueCollection(Globals.ctx);
        newsTypeList.addItem("Yagya", "YAGYA");
        newsTypeList.addItem("Sanskar", "SANSKAR");
        newsTypeList.addItem("Fastival", "FASTIVAL");
        newsTypeList.addItem("Workshop / Seminar", "SEMINAR");
        newsTypeList.addItem("Confrancec", "CONFRANCE");
        newsTypeList.addItem("Programme", "PROGRAMME");
        newsTypeList.addItem("Pooja", "POOJA");
        newsTypeList.addItem("Other", "OTHER");
        newsType.setAdapter(newsTypeList.getArrayAdapter());

        cameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Only continues if some app can handle the capture intent; otherwise the tap does
                // nothing.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    // Create the File where the photo should go
                    File photoFile = null;
                    try {
                        photoFile = createImageFile();
                    } catch (IOException ex) {
                        ex.getStackTrace();
                    }
                    // Continue only if the File was successfully created
                    if (photoFile != null) {
                        // The camera app gets a content URI from FileProvider rather than the raw
                        // file path; the authority must match a provider declared as the package
                        // name plus ".provider".
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ctx, ctx.getApplicationContext().getPackageName() + ".provider", photoFile));
                        // Request code 1 marks a camera result and 2 a gallery result in
                        // onActivityResult.
                        startActivityForResult(takePictureIntent, 1);
                    }
                }
            }
        });

        //select from gallery
        galleryView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickPhoto, 2);
            }
        });

        // rotate image
        final ImageView rotate_left = (ImageView) findViewById(R.id.buttonRotateLeft);
        final ImageView rotate_right = (ImageView) findViewById(R.id.buttonRotateRight);

        rotate_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // rotateImage recycles the bitmap it is given, so the field must be replaced with
                // the returned one before anything else draws or sends it.
                photo = rotateImage(photo, -90);
                img.setImageBitmap(photo);
            }
        });

        rotate_right.setOnClickListener(new View.OnClickListener() {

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

                    // The response handler runs only after execute() below, so every parameter set
                    // after this declaration is still part of the request.
                    final HttpRequest dataRequest = new HttpRequest(pl) {
                        public void onResponse(HttpResponse response) throws JSONException {
                            Response r = new Response();
                            r.parse(response.data);
                            // On an error response nothing here runs, so the screen stays open and
                            // the reply target is kept for another attempt.
                            if (!r.isError()) {
                                if (photo != null) {
                                    // A one-element array lets the anonymous callbacks below store
                                    // the placeholder card; if both windows are open, the slot
                                    // holds whichever card's callback ran last, and only that card
                                    // is removed after the upload.
                                    final View[] view = {null};
                                    if (Globals.message_post_window != null) {
                                        Globals.message_post_window.addMessageCard(R.layout.layout_message_wait, new CallbackListener() {
                                            @Override
                                            public void onCallback(Object obj) {
                                                view[0] = (View) obj;
                                                ((TextView) view[0].findViewById(R.id.title)).setText("Updating...");
                                            }

                                            @Override
                                            public void onPlaybackComplite(Object object) {

                                            }
                                        });
                                    }
                                    if (Globals.message_window != null) {
                                        Globals.message_window.addMessageCard(R.layout.layout_message_wait, new CallbackListener() {
                                            @Override
                                            public void onCallback(Object obj) {
                                                view[0] = (View) obj;
                                                ((TextView) view[0].findViewById(R.id.title)).setText("Updating...");
                                            }

                                            @Override
                                            public void onPlaybackComplite(Object object) {

                                            }
                                        });
                                    }
                                    // The Handler posts to the looper of the thread running this
                                    // response; the 10 ms delay lets the code below (file delete,
                                    // finish, clearing selectedMessage) run before the image is
                                    // compressed and uploaded.
                                    final Handler handler = new Handler();
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                final HttpRequest imageRequest = new HttpRequest() {
                                                    public void onResponse(HttpResponse response) throws JSONException {
                                                        // The windows are refreshed only when a placeholder
                                                        // card was registered; with no open window, view[0]
                                                        // stays null and the upload response is ignored.
                                                        if (view[0] != null) {
                                                            ((ViewGroup)view[0].getParent()).removeView(view[0]);
                                                            if (Globals.message_post_window != null) {
                                                                Globals.msg.fatchMessage(Globals.message_post_window.messageView);
                                                                Globals.message_post_window.refreshMessage();
                                                            }
                                                            if (Globals.message_window != null) {
                                                                Globals.msg.fatchMessage(Globals.message_window.messageView);
                                                            }
                                                        }
                                                    }
                                                };
                                                // Links the image to the post just created, using
                                                // the messageId from the send response's extra data.
                                                imageRequest.setParam("messageId", r.getExtra().getString("messageId"));
                                                ByteArrayOutputStream fullimage = new ByteArrayOutputStream();
                                                // The full image goes as quality-100 JPEG and a 600
                                                // px thumbnail as quality-30 JPEG, although the part
                                                // names end in .png.
                                                photo.compress(Bitmap.CompressFormat.JPEG, 100, fullimage);

                                                Bitmap thubmnail = scaleDown(photo, 600, false);
                                                ByteArrayOutputStream tumb = new ByteArrayOutputStream();
                                                thubmnail.compress(Bitmap.CompressFormat.JPEG, 30, tumb);
                                                // The thumbnail is a separate bitmap made only for
                                                // this upload, so it is freed right after
                                                // compressing; photo itself is left intact.
                                                thubmnail.recycle();
                                                imageRequest.addBytes("image.png", fullimage.toByteArray());
                                                imageRequest.addBytes("thumbnail.png", tumb.toByteArray());
                                                fullimage.close();
                                                tumb.close();
                                                imageRequest.setUrl(Globals.ApiEndPoint + "messageCenter/uploadImage");
                                                imageRequest.setParam("filetype", "IMAGE");
                                                imageRequest.execute();

                                            } catch (IOException | JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 10);
                                } else {
                                    // Without a photo the post is complete on the server already,
                                    // so the open windows are refreshed at once instead of after
                                    // an upload.
                                    if (Globals.message_post_window != null) {
                                        Globals.msg.fatchMessage(Globals.message_post_window.messageView);
                                        Globals.message_post_window.refreshMessage();
                                    }
                                    if (Globals.message_window != null) {
                                        Globals.msg.fatchMessage(Globals.message_window.messageView);
                                    }
                                }
                                if (cameraIndentFile != null) {
                                    File file = new File(Uri.parse(cameraIndentFile).getPath());
                                    file.delete();
                                }
                                News_new.this.finish();
                                // Clearing the reply target after finish keeps the next compose
                                // screen from showing this message as a quoted header.
                                Globals.selectedMessage = null;
                            }
                        }
                    };
                    // The same image bytes are attached to the send request here and uploaded
                    // again from the response handler above.
                    if (photo != null) {
                        ByteArrayOutputStream full = new ByteArrayOutputStream();
                        photo.compress(Bitmap.CompressFormat.JPEG, 100, full);

                        Bitmap thubmnail = scaleDown(photo, 600, false);
                        ByteArrayOutputStream tumb = new ByteArrayOutputStream();
                        thubmnail.compress(Bitmap.CompressFormat.JPEG, 30, tumb);
                        thubmnail.recycle();
                        dataRequest.addBytes("image.png", full.toByteArray());
                        dataRequest.addBytes("thumbnail.png", tumb.toByteArray());
                        full.close();
                        tumb.close();
                    }
                    dataRequest.setParam("uid", Globals.user.uid);
                    dataRequest.setParam("gid", groupId);
                    if (!messageText.getText().equals("")) {
                        // Text and title are sent as Base64 of their UTF-8 bytes; with
                        // Base64.DEFAULT, the output includes line breaks every 76 characters and
                        // a trailing newline.
                        dataRequest.setParam("text", Base64.encodeToString(messageText.getText().toString().getBytes("UTF-8"), Base64.DEFAULT));
                    } else {
                        dataRequest.setParam("text", Base64.encodeToString("".getBytes("UTF-8"), Base64.DEFAULT));
                    }
                    if (!messateTitle.getText().equals("")) {
                        dataRequest.setParam("title", Base64.encodeToString(messateTitle.getText().toString().getBytes("UTF-8"), Base64.DEFAULT));
                    } else {
                        dataRequest.setParam("title", Base64.encodeToString("".getBytes("UTF-8"), Base64.DEFAULT));
                    }
                    // Sends the code paired with the selected label, e.g. position 2 gives
                    // "ZONAL".
                    dataRequest.setParam("type", messageTypeList.get(messageType.getSelectedItemPosition()).value);
                    dataRequest.setUrl(Globals.ApiEndPoint + "messageCenter/send");
                    dataRequest.setMethod("POST");
                    // PENDING means the post still expects its image from the second upload; OK
                    // means it is complete as sent.
                    if (photo != null) {
                        dataRequest.setParam("status", "PENDING");
                    } else {
                        dataRequest.setParam("status", "OK");
                    }
                    // base_id carries the id of the message being answered; an empty string marks
                    // a new post that is not a reply.
                    if (Globals.selectedMessage != null) {
                        dataRequest.setParam("base_id", Globals.selectedMessage.getString("id"));
                    } else {
                        dataRequest.setParam("base_id", "");
                    }
                    dataRequest.execute();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = ctx.getExternalFilesDir("Media");
        if (!storageDir.exists()) {
            storageDir.mkdir();
        }
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );
        cameraIndentFile = "file://" + image.getAbsolutePath();
        return image;
    }

    /**
     * Returns a new bitmap turned by angle degrees (negative is counter-clockwise) and recycles
     * source, so callers must drop their reference to the old bitmap; a 90 degree turn of a
     * 1500x1000 image gives 1000x1500.
     */
    private static Bitmap rotateImage(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap img = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        source.recycle();
        return img;
    }

    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        // The smaller of the two ratios fits both sides within the limit while keeping the aspect:
        // 3000x2000 with 600 gives ratio 0.2 and 600x400; images smaller than the limit are
        // enlarged, e.g. 300x200 gives ratio 2 and also 600x400.
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate, so the camera file's location survives the activity
        // being destroyed while the camera app is in front.
        outState.putString("cameraIndentFile", cameraIndentFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery activity leaves photo and the preview unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // The camera returns no data here; the image is read from the file whose URI
                    // was stored before the camera was started.
                    photo = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(cameraIndentFile));
                    // Capping the longer side at 1500 px bounds the size of the bitmap kept in
                    // memory and of the bytes later sent.
                    photo = scaleDown(photo, 1500, false);
                    img.setImageBitmap(photo);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.messageImageView);
                    // The preview area is given full width and shown only once an image exists.
                    ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ll.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {
                // For the gallery, the picked image's URI comes in the result intent instead of a
                // stored file.
                Uri uri = data.getData();
                try {
                    photo = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    photo = scaleDown(photo, 1500, false);
                    img.setImageBitmap(photo);
                    LinearLayout ll = (LinearLayout) findViewById(R.id.messageImageView);
                    ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    ll.setVisibility(View.VISIBLE);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
