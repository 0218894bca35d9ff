/*
 * Shows and edits the profile of either the signed-in member or a selected relative, and lets the
 * user replace the avatar. BleDataHolder.getFlag() picks the subject: 1 uses the member's own
 * detail and modify calls, and any other value uses the relative calls with
 * BleDataHolder.getRelationId(). initData builds the ApiService, shows the loading dialog and
 * calls initNet; results arrive through the MineAllContract.mView callbacks, which fill the four
 * views. The avatar flow runs modHead, then getPhoto or getCamera, then onActivityResult, then
 * photoClip, then onActivityResult again to save and upload. Both the capture step and the save
 * step use the shared imageStorageDir, and a successful upload reloads the profile through
 * initNet.
 */
package com.velvelor.aihealthapp.app.ui.fragment.mine.message.myinfo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.base.BaseFragment;
import com.velvelor.aihealthapp.app.ble.c.BleDataHolder;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllContract;
import com.velvelor.aihealthapp.app.ui.fragment.mine.MineAllPresenter;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.bean.RelationDetail;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.modle.event.EventUpDataMyRelationUI;
import com.velvelor.aihealthapp.modle.event.EventUpDataUI;
import com.velvelor.aihealthapp.modle.event.UserEvent;
import com.velvelor.aihealthapp.utils.ActionSheetDialog;
import com.velvelor.aihealthapp.utils.MyDataUtils;
import com.velvelor.aihealthapp.utils.T;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class MyMineInfoFragment extends BaseFragment<MineAllPresenter> implements MineAllContract.mView{
    private static final String TAG = "MyMineInfoFragment";
    @BindView(R.id.iv_head)
    CircleImageView mIvHeader;
    @BindView(R.id.tv_nick_name)
    TextView mNickName;
    @BindView(R.id.tvGeneral)
    TextView mTvGenerale;
    @BindView(R.id.tvAge)
    TextView mTvAge;

    private Unbinder unbinder;
    /**
     * Created with the fragment, so attachView always finds a presenter to attach this view to.
     */
    private MineAllPresenter presenter=new MineAllPresenter();
    private ApiService apiService;

    /**
     * These request codes let onActivityResult tell the gallery, camera and crop results apart.
     * The code 100 used by setGeneral matches none of its branches.
     */
    private static final int PHOTO_REQUEST = 1;// 从相册中选择
    private static final int CAMERA_REQUEST = 2;// 手机拍照
    private static final int PHOTO_CLIP = 3;// 剪切
    /**
     * Written by getCamera and handed to the camera as EXTRA_OUTPUT so the camera writes the full
     * photo to that file.
     */
    private Uri imageUri;
    private BufferedOutputStream bos;
    /**
     * Each gallery or camera start points this at a new folder named by
     * MyDataUtils.getCurTimeLong(). onActivityResult reads it again to find the captured icon.jpg
     * and to write the cropped one, so both steps must see the same value.
     */
    private File imageStorageDir;
    private LodingDialog dialog;

    @Override
    protected void attachView() {
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    protected void detachView() {
        if (presenter != null) {
            presenter.detachView();
        }
        dialog.setNull();
    }

    public static MyMineInfoFragment newInstance() {
        Bundle args = new Bundle();
        MyMineInfoFragment fragment = new MyMineInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_mine_info;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);
        // initData calls dialog.show(), so bindView has to run before initData.
        dialog = new LodingDialog(getContext(), "正在加载");

    }
    /**
     * Reloads the profile when an EventUpDataUI is posted with this tag. The next handler does the
     * same for the relative tag.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "event_updata_ui_info")
    @SuppressLint("LongLogTag")
    private void onEventUpDataUIThread(EventUpDataUI upDataUI){
        initNet();
    }
    @Subscriber(mode = ThreadMode.MAIN,tag = "event_updata_realtion_ui_info")
    @SuppressLint("LongLogTag")
    private void onEventUpDataMyRelationUIThread(EventUpDataMyRelationUI upDataUI){
        initNet();
    }
    @Override
    public void initData() {
        // initNet passes apiService to the presenter, so it is built before the first load.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        // The dialog is dismissed by showDetailsSuccess, showDetailsFail or
        // showRelationDetailsSuccess.
        dialog.show();
        initNet();
    }

    private void initNet() {
        // For example, flag 1 requests the member's own detail. A flag of 2 requests the relative
        // detail for the stored relation id.
        if (BleDataHolder.getFlag()==1){
            presenter.postMyDetail(apiService, ApiConstants.getCurrentLanguage(),Constants.getToken());
        }else {
            presenter.postMyRelationDetail(apiService,BleDataHolder.getRelationId(), ApiConstants.getCurrentLanguage(),Constants.getToken());
        }

    }

    /**
     * Passes the shown value plus the title texts to SetNameActivity. Only this row starts it for
     * a result. The name and age rows use plain startActivity.
     */
    @OnClick(R.id.general)//性别
    public void setGeneral() {
        Intent intent1 = new Intent(getContext(), SetNameActivity.class);
        intent1.putExtra("name", mTvGenerale.getText().toString());
        intent1.putExtra("title","修改性别");
        intent1.putExtra("nameTitle","性别");
        startActivityForResult(intent1,100);
    }
    @OnClick(R.id.rl_nick)//姓名
    public void setNickName() {
        Intent intent1 = new Intent(getContext(), SetNameActivity.class);
        intent1.putExtra("name", mNickName.getText().toString());
        intent1.putExtra("title","修改姓名");
        intent1.putExtra("nameTitle","姓名");
        startActivity(intent1);
    }
    @OnClick(R.id.al_age)//年龄
    public void setAge() {
        Intent intent1 = new Intent(getContext(), SetNameActivity.class);
        intent1.putExtra("name", mTvAge.getText().toString());
        intent1.putExtra("title","修改年龄");
        intent1.putExtra("nameTitle","年龄");
        startActivity(intent1);
    }
    @OnClick(R.id.header)//头像选择
    public void modHead() {
        // The sheet cannot be dismissed by back or an outside tap, so the user must pick gallery,
        // camera or the sheet's own cancel.
        new ActionSheetDialog(getContext())
                .builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .addSheetItem("图库", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            getPhoto();
                        })
                .addSheetItem("相机", ActionSheetDialog.SheetItemColor.Blue,
                        which -> {
                            getCamera();
                        })
                .show();
    }
    private void getPhoto() {
        // The folder is created even for a gallery pick, because the cropped bitmap is later saved
        // into it as icon.jpg.
        imageStorageDir=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MyDataUtils.getCurTimeLong() + "");
        if (!imageStorageDir.exists()) {
            //创建文件夹
            imageStorageDir.mkdirs();
        }
        Intent intent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_REQUEST);


    }
    /**
     * 拍照
     */
    private void getCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 是指这个为相机的拍照Action

        // 把文件地址转换成Uri格式
        imageStorageDir=new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), MyDataUtils.getCurTimeLong() + "");
        if (!imageStorageDir.exists()) {
            //创建文件夹
            imageStorageDir.mkdirs();
        }
        File picture = new File(imageStorageDir +File.separator + "icon.jpg");//文件路径文件名，自己定义，
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            imageUri = Uri.fromFile(picture);
        }else {
            imageUri=FileProvider.getUriForFile(getActivity(), "com.velvelor.htyapp.fileprovider", picture);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);//指定文件绝对路径
        // 指定调用相机拍照后照片的储存路径
        startActivityForResult(intent, CAMERA_REQUEST);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("==>>","修改头像requestCode="+requestCode);
        Log.e("==>>","修改头像resultCodee="+resultCode);
        Log.e("==>>","修改头像data="+(data==null));
        // 指定了输出路径时相机可能不返回 data
        if (data==null && requestCode != CAMERA_REQUEST){
            return;
        }
        // A cancelled capture or pick has a result code other than RESULT_OK, so it falls through
        // every branch and nothing changes.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {

            // The path is rebuilt from imageStorageDir as set in getCamera. If the camera wrote
            // nothing, the crop is skipped silently.
            File picture = new File(imageStorageDir +File.separator + "icon.jpg");
            if (picture.exists()) {

                //Android 7.0 及以上需使用 FileProvider
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                    photoClip(Uri.fromFile(picture));
                }else {
                    photoClip(FileProvider.getUriForFile(getActivity(), "com.velvelor.htyapp.fileprovider", picture));
                }
            }
        } else if (requestCode == PHOTO_REQUEST && resultCode == Activity.RESULT_OK) {
            // The picked image's Uri goes straight to the crop step without being copied.
            Uri uri = data.getData();
            photoClip(uri);
        } else if (requestCode == PHOTO_CLIP && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The cropped bitmap comes back in the extras under "data" because
                        // photoClip asks for return-data.
                        Bitmap picture = bundle.getParcelable("data");
                        // For a camera photo this overwrites the captured icon.jpg with the 150 by
                        // 150 crop.
                        File filepath = saveFile(picture, imageStorageDir +File.separator+ "icon.jpg");
                        if (filepath == null) {
                            // A failed save is turned into an exception, so it ends in the same
                            // toast as any other failure in this block.
                            throw new IOException("icon.jpg not saved");
                        }
                        if (ApiConstants.isDebug)
                            Log.e(TAG, "onActivityResult: filepath=" + filepath);
                        // Only the file argument carries data. Every other profile field is sent
                        // as an empty string: four for the member call and seven for the relative
                        // call.
                        getActivity().runOnUiThread(()->{
                            if (BleDataHolder.getFlag()==1){
                                Log.e(TAG, "run: 本人更改");
                                presenter.postmodMyMsg(apiService, ApiConstants.getCurrentLanguage(),Constants.getToken(),filepath,"","","","");
                            }else {
                                Log.e(TAG, "run: 亲友更改");
                                presenter.postmodMyRelationMsg(apiService,ApiConstants.getCurrentLanguage(),Constants.getToken(),""+BleDataHolder.getRelationId(),filepath,"","","","","","","");
                            }
                        });

                    }
                }catch (Exception e){
                    // Any failure, from a missing bitmap to a failed save or upload call, shows a
                    // generic retry toast.
                    T.showShort(ApplicationLike.Companion.getMContext(), "图片获取失败，请重试");
                }
            }
        }
    }
    /**
     * 保存方法
     */
    public File saveFile(Bitmap bm, String path) {
        File myCaptureFile=null;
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
        }finally {
            try {
                if (bos!=null){
                    bos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return myCaptureFile;
    }
    /**
     * Sends the image to the system crop action with read and write grants, so a FileProvider
     * content Uri can be opened by the crop app. The 1:1 aspect ratio and 150 by 150 output keep
     * the avatar square and small enough to come back inline with return-data.
     */
    private void photoClip(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, PHOTO_CLIP);

    }

    @Override
    public void showModMyRelationMsgSuccess() {
        // Reloads the relative profile so the new avatar is shown.
        initNet();
    }

    @Override
    public void showModMyRelationMsgFail(String error) {
        T.showShort(ApplicationLike.Companion.getMContext(), error);
    }

    @Override
    public void showModMyMsgSuccess(MemberInfo memberInfo) {
        // Only the avatar upload lands here; the profile reloads to show the new picture.
        initNet();
    }

    @Override
    public void showModMyMsgFail(String error) {
        // A fixed message is shown and the error text is ignored, unlike the relative path, which
        // shows the error text itself.
        T.showShort(ApplicationLike.Companion.getMContext(), "修改个人失败");
    }

    @Override
    public void showDetailsSuccess(MemberInfo memberInfo) {
        // The dialog is dismissed first, so it closes even when memberInfo is null.
        dialog.dismiss();
        if (memberInfo!=null){
            //头像
            if (!TextUtils.isEmpty(memberInfo.getHead_portrait())) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_user)
                        .dontAnimate()
                        .optionalTransform(new RoundedCorners(16));
                Glide.with(this)
                        .load(memberInfo.getHead_portrait())
                        .apply(options)
                        .into(mIvHeader);
            }
            //姓名
            mNickName.setText(memberInfo.getName());
            //性别
            if ("1".equals(memberInfo.getGender())){
                mTvGenerale.setText("男");
            }else if ("2".equals(memberInfo.getGender())){
                mTvGenerale.setText("女");
            }else {
                mTvGenerale.setText("未知");
            }
            //年龄
            mTvAge.setText(memberInfo.getAge());
        }
    }


    @Override
    public void showDetailsFail(String error) {
        dialog.dismiss();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in bindView.
        unbinder.unbind();
    }
    /**
     * Takes untagged UserEvent posts and reuses showDetailsSuccess, which also dismisses the
     * loading dialog. Null events or events without member info are dropped.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onGetMessage(UserEvent message) {
        if (message==null||message.getMemberInfo()==null)return;
        showDetailsSuccess(message.getMemberInfo());
    }
    @Override
    public void showRelationDetailsSuccess(RelationDetail memberInfo) {
        dialog.dismiss();
        if (memberInfo!=null){
            //头像
            if (!TextUtils.isEmpty(memberInfo.getHeadPortrait())) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.default_user)
                        .dontAnimate()
                        .optionalTransform(new RoundedCorners(16));
                Glide.with(this)
                        .load(memberInfo.getHeadPortrait())
                        .apply(options)
                        .into(mIvHeader);
            }
            //姓名
            mNickName.setText(memberInfo.getName());
            //性别
            if ("1".equals(memberInfo.getGender())){
                mTvGenerale.setText("男");
            }else if ("2".equals(memberInfo.getGender())){
                mTvGenerale.setText("女");
            }else {
                mTvGenerale.setText("未知");
            }
            //年龄
            mTvAge.setText(""+memberInfo.getAge());
        }
    }
}
