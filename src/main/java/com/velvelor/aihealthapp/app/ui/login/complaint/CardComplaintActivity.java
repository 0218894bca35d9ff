/*
 * Collects a card ownership complaint: name, phone, certificate number, a certificate type chosen
 * from an action sheet, and front and back photos of the card. These are sent, together with the
 * token from the intent, through the presenter. Each photo comes from the gallery or the camera
 * and goes through the system crop activity, which returns a 150x150 bitmap. The bitmap is saved
 * as JPEG in a timestamped folder under the public Pictures directory and shown as the background
 * of its slot. The field type decides which slot a crop result fills. Success opens the complaint
 * status screen, and failure shows the server message.
 */
package com.velvelor.aihealthapp.app.ui.login.complaint;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.utils.ActionSheetDialog;
import com.velvelor.aihealthapp.utils.MyDataUtils;
import com.velvelor.aihealthapp.utils.T;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CardComplaintActivity extends BaseActivity<CardComplaintPresenter> implements CardComplaintContract.mView {

    private static final String TAG = "CardComplaintActivity";


    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_cardNum)
    EditText et_cardNum;
    private CardComplaintPresenter presenter = new CardComplaintPresenter();
    private ApiService apiService;
    @BindView(R.id.tv_cardType)
    TextView tv_cardType;
    private LodingDialog dialog;
    @BindView(R.id.image_up)
    RelativeLayout image_up;
    @BindView(R.id.image_down)
    RelativeLayout image_down;
    @BindView(R.id.iv_upimage)
    ImageView iv_upimage;
    @BindView(R.id.iv_downimage)
    ImageView iv_downimage;
    @BindView(R.id.tv_upload)
    TextView tv_upload;
    @BindView(R.id.tv_upload_down)
    TextView tv_upload_down;

    /**
     * Request codes that onActivityResult uses to tell apart a picked image, a camera capture and
     * a crop result.
     */
    private static final int PHOTO_REQUEST = 1;
    private static final int CAMERA_REQUEST = 2;
    private static final int PHOTO_CLIP = 3;

    /**
     * Slot that the next crop result belongs to: 1 is the front photo, 2 is the back photo. It is
     * set in modUpImage and read in the PHOTO_CLIP branch.
     */
    int type;

    /**
     * Replaced with a new timestamped folder on every gallery or camera request. The captured file
     * and the saved crops are written into it, so it must not change between a request and its
     * crop result.
     */
    private File imageStorageDir;
    private Uri imageUri;
    /**
     * Kept as a field and reused by each saveFile call, which opens and closes a new stream every
     * time.
     */
    private BufferedOutputStream bos;

    private String token = "";
    /**
     * Each stays null until a crop for its slot is saved. saveFile returns null on an I/O failure,
     * so a failed save clears a photo that was saved before, and submission stays blocked.
     */
    File upfilepath;
    File downfilepath;
    /**
     * Holds "1" for the resident ID card and "2" for a passport; it stays empty until the user
     * picks one in showCardType.
     */
    private String certificateType = "";

    @Override
    protected void attachView() {
        if (presenter != null)
            presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null)
            presenter.detachView();
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_card_complaint;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            //给左上角图标的左边加上一个返回的图标
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //可以给左上角图标设置一个点击图标
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar.statusBarDarkFont(true).titleBar(toolbar).init();
        dialog = new LodingDialog(this, "正在提交");
    }

    @Override
    public void initData() {
        token = getIntent().getStringExtra("token");

        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // Turning off long press and text selection keeps the copy and paste menu from opening on
        // these three inputs.
        et_name.setLongClickable(false);
        et_name.setTextIsSelectable(false);
        et_phone.setLongClickable(false);
        et_phone.setTextIsSelectable(false);
        et_cardNum.setLongClickable(false);
        et_cardNum.setTextIsSelectable(false);
    }


    @OnClick({R.id.commit, R.id.tv_cardType, R.id.image_up, R.id.image_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.commit:
                // The checks run in order and only the first failing one is reported. For example,
                // with name, phone and number filled but no type chosen, the user is asked to
                // choose a certificate type. trim() makes whitespace-only input count as empty.
                if (et_name.getText() == null || et_name.getText().toString().trim().equals("")) {
                    T.showShort(this, "请填写姓名");
                } else if (et_phone.getText() == null || et_phone.getText().toString().trim().equals("")) {
                    T.showShort(this, "请填写手机号");
                } else if (et_cardNum.getText() == null || et_cardNum.getText().toString().trim().equals("")) {
                    T.showShort(this, "请填写证件号");
                } else if (certificateType == null || certificateType.equals("")) {
                    T.showShort(this, "请选择证件类型");
                } else if (upfilepath == null) {
                    T.showShort(this, "请上传正面照");
                } else if (downfilepath == null) {
                    T.showShort(this, "请上传反面照");
                } else {
                    // The loading dialog is shown before the request and dismissed in both
                    // presenter callbacks.
                    dialog.show();
                    presenter.putCardComplaint(apiService, ApiConstants.getCurrentLanguage(),
                            token,
                            et_name.getText().toString().trim(),
                            et_phone.getText().toString().trim(),
                            et_cardNum.getText().toString().trim(),
                            certificateType, upfilepath, downfilepath);
                }
                break;
            case R.id.tv_cardType:
                showCardType();
                break;
            case R.id.image_up:
                modUpImage(1);
                break;
            case R.id.image_down:
                modUpImage(2);
                break;
        }
    }

    private void showCardType() {
        // The sheet cannot be cancelled by touching outside it, so the user closes it by picking
        // an item. Each item sets both the type code and the label shown.
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem(
                "居民身份证", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        certificateType = "1";
                        tv_cardType.setText("居民身份证");
                    }
                }).addSheetItem("护照", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        certificateType = "2";
                        tv_cardType.setText("护照");
                    }
                }).show();
    }

    private void modUpImage(int type) {
        // The slot is stored before the source sheet opens, because the crop result that comes
        // back later carries no slot of its own.
        this.type = type;
        new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(false).addSheetItem(
                "图库", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        getPhoto();
                    }
                }).addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        getCamera();
                    }
                }).show();
    }

    //调用图库
    private void getPhoto() {
        // The folder is named after MyDataUtils.getCurTimeLong() and created even for a gallery
        // pick, because the cropped front or back file is later saved into it. The result of
        // mkdirs is not checked.
        imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "" + MyDataUtils.getCurTimeLong());
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_REQUEST);
    }

    //调用相机
    private void getCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //创建拍照存储的图片文件
        imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "" + MyDataUtils.getCurTimeLong());
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        // The camera writes to icon.jpg in the new folder, and onActivityResult rebuilds this same
        // path to find the capture.
        File file = new File(imageStorageDir + File.separator + "icon.jpg");

        //7.0及以上通过FileProvider获取图片Uri
        if (Build.VERSION.SDK_INT <= 23) {
            // On API 23 and below a plain file Uri is passed. Above that a FileProvider content
            // Uri is used, because on API 24 and up passing a file Uri to another app throws
            // FileUriExposedException.
            imageUri = Uri.fromFile(file);
        } else {
            imageUri = FileProvider.getUriForFile(this, "com.velvelor.htyapp.fileprovider", file);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, CAMERA_REQUEST);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PHOTO_REQUEST:
                // A gallery result goes to cropping whenever data is non-null; resultCode is not
                // checked in this branch.
                if (data != null) {
                    Uri uri = data.getData();
                    photoClip(uri);
                }
                break;
            case CAMERA_REQUEST:
                // When EXTRA_OUTPUT is set the camera returns no image data, so success is judged
                // by the result code and by whether icon.jpg exists.
                if (resultCode == RESULT_OK) {
                    File file = new File(imageStorageDir + File.separator + "icon.jpg");
                    if (file.exists()) {
                        if (Build.VERSION.SDK_INT <= 23) {
                            photoClip(Uri.fromFile(file));
                        } else {
                            photoClip(FileProvider.getUriForFile(this, "com.velvelor.htyapp.fileprovider", file));
                        }

                    }
                }
                break;
            case PHOTO_CLIP:
                // The crop bitmap arrives in the "data" extra because photoClip asked for
                // return-data.
                if (data != null) {
                    try {
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            if (type == 1) {
                                // If the extra is missing, photo is null. Then compress in
                                // saveFile throws a NullPointerException, which saveFile's catches
                                // do not handle, so it reaches the catch below and the retry
                                // message is shown.
                                final Bitmap photo = extras.getParcelable("data");
                                upfilepath = saveFile(photo, imageStorageDir + File.separator + "upicon.jpg");

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BitmapDrawable bd = new BitmapDrawable(CardComplaintActivity.this.getResources(), photo);
                                        image_up.setBackground(bd);
                                        tv_upload.setVisibility(View.GONE);
                                        iv_upimage.setVisibility(View.GONE);
                                    }
                                });
                            } else if (type == 2) {
                                final Bitmap photo = extras.getParcelable("data");
                                downfilepath = saveFile(photo, imageStorageDir + File.separator + "downicon.jpg");

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        BitmapDrawable bd = new BitmapDrawable(CardComplaintActivity.this.getResources(), photo);
                                        image_down.setBackground(bd);
                                        tv_upload_down.setVisibility(View.GONE);
                                        iv_downimage.setVisibility(View.GONE);
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        T.showShort(ApplicationLike.Companion.getMContext(), "图片获取失败，请重试");
                    }
                }
                break;
        }
    }


    //保存图片
    public File saveFile(Bitmap bm, String path) {
        File myCaptureFile = null;
        try {
            myCaptureFile = new File(path);
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return myCaptureFile;
    }

    //图片裁剪
    private void photoClip(Uri uri) {
        // Starts the crop action on the chosen image.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The read grant is needed so that the crop app can open a FileProvider content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        // Asks for a 1:1 crop scaled to 150x150, returned as a bitmap inside the result intent
        // instead of being written to a file.
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CLIP);
    }


    @Override
    public void showCardComplaintSuccess() {
        dialog.dismiss();
        // This screen is not finished, so Back from the status screen returns to the filled-in
        // form.
        toshowComplaintActivity();

    }

    private void toshowComplaintActivity() {
        Intent intent = new Intent(this, CardComplaintShowActivity.class);
        startActivity(intent);

    }

    @Override
    public void showCardComplaintFail(String msg) {
        dialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing.
                T.showShortCenter(CardComplaintActivity.this, "" + msg);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

}
