/*
 * Lets the user write a post on a chosen topic with up to nine pictures and publish it through the
 * presenter. The topic's id and title come from the launching intent or from an "event_subject"
 * event, and the picture grid is filled from the picture selector's result. After each pick, every
 * picture is scaled down by getBitmapFormUri and saved as a JPEG, which builds fileList and
 * fileMediaList in step; deletions prune both lists. Publishing uploads fileList one file at a
 * time, and each success callback starts the next upload. After the last upload it sends the text
 * with the comma-joined image URLs, posts an "event_input" event and finishes.
 */
package com.velvelor.aihealthapp.app.ui.fragment.home.commu.input;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.base.BaseActivity;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.ui.fragment.home.commu.chose.ChoseSubjectActivity;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaContract;
import com.velvelor.aihealthapp.app.ui.fragment.monitor.CommunicaPresenter;
import com.velvelor.aihealthapp.app.views.WEditText;
import com.velvelor.aihealthapp.app.views.dialog.LodingDialog;
import com.velvelor.aihealthapp.modle.config.PictureMimeType;
import com.velvelor.aihealthapp.modle.event.EventInput;
import com.velvelor.aihealthapp.modle.event.EventSubject;
import com.velvelor.aihealthapp.utils.T;
import com.velvelor.aihealthapp.utils.ThreadPoolUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Serves as the presenter's view: upload and send results come back through the show... callbacks
 * below, which drive the publish chain.
 */
public class InputCommunicaActivity extends BaseActivity<CommunicaPresenter> implements CommunicaContract.mView {
    private static final String TAG = "InputCommunicaActivity";
    @BindView(com.luck.picture.lib.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_input)
    TextView tv_input;
    @BindView(R.id.edit_contant)
    WEditText edit_contant;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerview;
    @BindView(R.id.rl_chose_subject)
    RelativeLayout rl_chose_subject;
    @BindView(R.id.tv_showTitle)
    TextView tv_showTitle;
    @BindView(R.id.tv_showToChose)
    TextView tv_showToChose;
    //跟随搜索选择图片
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Becomes true once at least one picture of the current pick has been compressed to a file. It
     * turns false again when a new pick arrives or deletions leave fileList empty, and publishing
     * with pictures waits on it.
     */
    private boolean isCanInput = false;
    private int maxSelectNum = 9;// 图片最大可选数
    private int type = PictureMimeType.ofAll();// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
    private LodingDialog dialog;
    private GridImageAdapter adapter;
    private CommunicaPresenter presenter = new CommunicaPresenter();
    /**
     * Collects the uploaded image URLs, separated by commas, during one publish; it is cleared at
     * each new pick and at each publish.
     */
    StringBuilder stringBuilder = new StringBuilder();
    /**
     * Compressed JPEG files to upload, in selection order; a picture that fails to decode or write
     * gets no entry, so this list can be shorter than selectList.
     */
    private ArrayList<File> fileList;
    // The selected picture each entry of fileList was made from, at the same index.
    private ArrayList<LocalMedia> fileMediaList = new ArrayList<>();
    private ApiService apiService;
    /**
     * Number of uploads finished in the current publish, which is also the index of the next file
     * in fileList to upload.
     */
    private int count = 0;
    /**
     * Topic id sent with the post; 0 when the launching intent carries none.
     */
    private int sortId;
    private String title;
    private ExecutorService executorService;       //线程池
    private Handler mHandler;
    /**
     * Static, so shared by every instance; while true, taps on grid items open no preview. Message
     * 100 handled by MyHandler sets it back to false.
     */
    public static boolean isDeteleing = false;
    @Override
    protected void attachView() {
        if (presenter != null) presenter.attachView(this);
    }

    @Override
    protected void detachView() {
        if (presenter != null) presenter.detachView();
        dialog.setNull();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_input_communica;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        //设置返回键的图片资源
        toolbar.setNavigationIcon(R.mipmap.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mImmersionBar
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();
        dialog = new LodingDialog(InputCommunicaActivity.this, "正在发布");
    }

    @Override
    public void initData() {
        mHandler = new MyHandler(this);
        tv_input.setClickable(true);
        fileList = new ArrayList<>();
        // One service instance is reused for every upload and send made from this screen.
        apiService = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        Intent intent = getIntent();
        // Missing extras give sortId 0 and a null title, which initShowTitle and onViewClicked
        // treat like "noTitle".
        sortId = intent.getIntExtra("sortId", 0);
        title = intent.getStringExtra("title");
        initShowTitle(title);
        executorService = ThreadPoolUtils.getInstance().getExecutorService();
        initPicUpLoadRecyclerview();
        edit_contant.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the publish button and gives it the theme color while any text is
                // present, even whitespace; onViewClicked still rejects text that is blank after
                // trimming.
                if (edit_contant.getText().length() > 0) {
                    tv_input.setClickable(true);
                    tv_input.setTextColor(getResources().getColor(R.color.colorTheme));
                } else {
                    tv_input.setClickable(false);
                    tv_input.setTextColor(getResources().getColor(R.color.text666666));
                }
            }
        });
    }

    /**
     * A null title or "noTitle" means no topic, so the prompt and the hint to choose one are
     * shown; otherwise the title is shown wrapped in # marks, e.g. "#Sleep#".
     */
    private void initShowTitle(String title) {
        if (title == null || title.equals("noTitle")) {
            tv_showTitle.setText("添加话题");
            tv_showToChose.setVisibility(View.VISIBLE);
        } else {
            tv_showToChose.setVisibility(View.GONE);
            tv_showTitle.setText("#" + title + "#");
        }
    }

    /**
     * 加载九宫格图库
     */
    private void initPicUpLoadRecyclerview() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(InputCommunicaActivity.this,
                3, 1, false);
        mRecyclerview.setLayoutManager(manager);
        adapter = new GridImageAdapter(InputCommunicaActivity.this, onAddPicClickListener);
        // The adapter gets the same list object; a later pick replaces selectList with a new list,
        // which onActivityResult hands to the adapter again.
        adapter.setList(selectList);
        adapter.setSelectMax(maxSelectNum);
        mRecyclerview.setAdapter(adapter);
        // itemClick事件
        adapter.setOnItemDeteleClickListener(new GridImageAdapter.OnItenDeteleClickListener() {
            @Override
            public void onItemDeteleClick(int position) {
                // Once the grid item is gone, drops the compressed files whose pictures are no
                // longer selected.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Walks backwards so removing an index does not shift the entries still to
                        // be checked, and removes from both lists together to keep their indexes
                        // matched.
                        for (int i = fileList.size() - 1; i >= 0; i--) {
                            if (!selectList.contains(fileMediaList.get(i))) {
                                fileList.remove(i);
                                fileMediaList.remove(i);
                            }
                        }
                        isCanInput = !fileList.isEmpty();
                    }
                });
                // Previews stay blocked until the delayed message 100 arrives 500 ms later and
                // clears isDeteleing.
                count--;
                Message message = Message.obtain();
                message.what = 100;
                mHandler.sendMessageDelayed(message, 500);
            }
        });
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (selectList.size() > 0) {
                    //防止快速点击删除或者查看时，出现异常
                    if (!isDeteleing) {
                        // position indexes selectList directly, so it must match the adapter's
                        // list order.
                        LocalMedia media = selectList.get(position);
                        String pictureType = media.getMimeType();
                        int mediaType = PictureMimeType.pictureToVideo(pictureType);
                        // The case values come from PictureMimeType.pictureToVideo; any other
                        // value opens nothing.
                        switch (mediaType) {
                            case 1:
                                // 预览图片
                                PictureSelector.create(InputCommunicaActivity.this).externalPicturePreview(position, selectList, 0);
                                break;
                            case 2:
                                // 预览视频
                                PictureSelector.create(InputCommunicaActivity.this).externalPictureVideo(media.getPath());
                                break;
                            case 3:
                                // 预览音频
                                PictureSelector.create(InputCommunicaActivity.this).externalPictureAudio(media.getPath());
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the request code passed to forResult in openGallery.
                case 188:
                    // The result holds the whole new selection rather than additions, so the files
                    // and upload state of the previous pick are dropped first.
                    fileList.clear();
                    fileMediaList.clear();
                    count = 0;
                    stringBuilder.delete(0, stringBuilder.length());
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (ApiConstants.isDebug) {
                        Log.e(TAG, "onActivityResult: 图片个数 :: " + selectList.size());
                    }
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    isCanInput = false;
                    // Compression starts one second later on the main looper. isCanInput stays
                    // false until the first file is written, so a publish tapped before that is
                    // cancelled without a message.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < selectList.size(); i++) {
                                // Files are named by selection index, e.g. photoSelect0.jpg for
                                // the first picture, so each pick overwrites the files the
                                // previous pick wrote at the same indexes.
                                final File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photoSelect" + i + ".jpg");
                                Uri mSelectUri = Uri.parse("file:///" + selectList.get(i).getPath());
                                try {
                                    Bitmap smallBitmap = getBitmapFormUri(InputCommunicaActivity.this, mSelectUri);
                                    if (smallBitmap != null) {
                                        try {
                                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fileUri));
                                            // Quality 100 keeps full JPEG quality; the size
                                            // reduction comes only from the sampling in
                                            // getBitmapFormUri.
                                            smallBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                            bos.flush();
                                            bos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            // A failed write skips this picture, leaving neither a
                                            // file nor a media entry for it.
                                            continue;
                                        }
                                        // Both lists gain an entry together, so index i in
                                        // fileList always belongs to the picture at index i in
                                        // fileMediaList.
                                        fileList.add(fileUri);
                                        fileMediaList.add(selectList.get(i));
                                        isCanInput = true;
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, 1000);
                    break;
            }
        }
    }

    /**
     * Replaces the topic when an EventSubject arrives on the "event_subject" tag; delivery on the
     * main thread lets the title views be updated directly.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "event_subject")
    private void onEventSubjectThread(EventSubject eventSubject) {
        sortId = eventSubject.getSortId();
        title = eventSubject.getTitle();
        initShowTitle(title);
    }

    /**
     * 添加图片回调
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            boolean mHasVideo = false;
            if (selectList.size() != 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    if (selectList.get(i).getPath().endsWith("mp4") && !mHasVideo) {
                        mHasVideo = true;
                    }
                }
            }
            // Resets the limit to nine and restricts the picker to images before each opening,
            // overriding the ofAll value the field starts with.
            maxSelectNum = 9;
            type = PictureMimeType.ofImage();
            openGallery();
        }

        /**
         * 打开相册
         */
        private void openGallery() {
            // 进入相册
            PictureSelector.create(InputCommunicaActivity.this)
                    .openGallery(type)// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .theme(R.style.picturestyle)// 主题样式设置
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(2)// 多选
                    .previewImage(false)// 是否可预览图片 true or false
                    .previewVideo(false)// 是否可预览视频 true or false
                    .enablePreviewAudio(true) // 是否可播放音频 true or false
                    .isCamera(true)// 是否显示拍照按钮 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)// 是否压缩 true or false
                    .glideOverride(800, 1400)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .isGif(false)// 是否显示gif图片 true or false
                    .selectionMedia(selectList)// 是否传入已选图片 List<LocalMedia> list
                    .minimumCompressSize(300)// 小于300kb的图片不压缩
                    .videoQuality(1)// 视频录制质量 0 or 1 int
                    .videoMaxSecond(16)// 显示多少秒以内的视频or音频也可适用 int
                    .videoMinSecond(1)// 显示多少秒以内的视频or音频也可适用 int
                    .recordVideoSecond(15)//视频秒数录制 int
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    /**
     * tv_input publishes the post; rl_chose_subject opens ChoseSubjectActivity.
     */
    @OnClick({R.id.rl_chose_subject, R.id.tv_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_input:
                // Checks run in order: a topic is set, then the text is not blank, then it is
                // under 800 characters after trimming; the first failed check shows a toast and
                // nothing is sent.
                if (title != null && !title.equals("noTitle")) {
                    if (edit_contant.getText() == null || edit_contant.getText().toString().trim().equals("")) {
                        if (ApiConstants.isDebug) {
                            Log.e(TAG, "onViewClicked: 没有文字不能发布...");
                        }
                        if (selectList != null && selectList.size() != 0) {
                        }
                        tv_input.setClickable(true);
                        T.showShortCenter(InputCommunicaActivity.this, "请输入内容");
                    } else {
                        // For example, 799 trimmed characters pass and 800 are refused.
                        if (edit_contant.getText().toString().trim().length() < 800) {
                            dialog.show();
                            tv_input.setClickable(false);
                            if (ApiConstants.isDebug) {
                                Log.e(TAG, "onViewClicked: 发布了..");
                            }
                            // With pictures selected, only the first upload starts here;
                            // showToUpImgSuccess chains the remaining uploads and then sends the
                            // post.
                            if (selectList != null && selectList.size() != 0) {
                                if (isCanInput) {
                                    count = 0;
                                    stringBuilder.delete(0, stringBuilder.length());
                                    if (ApiConstants.isDebug) {
                                        Log.e(TAG, "onViewClicked: fileList.size()=" + fileList.size());
                                    }
                                    presenter.postToUpImg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), fileList.get(count));
                                } else {
                                    // Pictures are selected but no compressed file is ready or
                                    // none could be made, so the dialog closes and the button is
                                    // re-enabled without a message.
                                    dialog.dismiss();
                                    tv_input.setClickable(true);
                                }
                            } else {
                                // Without pictures the post goes out at once with an empty image
                                // string and the text as typed, not trimmed.
                                presenter.postSendTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),
                                        sortId, "", title, edit_contant.getText().toString());
                            }
                        } else {
                            T.show(InputCommunicaActivity.this, "您输入的文字过多!", 0);
                        }
                    }
                } else {
                    tv_input.setClickable(true);
                    T.showShortCenter(InputCommunicaActivity.this, "请选择话题");
                }
                break;
            case R.id.rl_chose_subject:
                startActivity(new Intent(InputCommunicaActivity.this, ChoseSubjectActivity.class));
                break;
        }
    }

    /**
     * A failed upload stops the chain; count and the URLs gathered so far are reset the next time
     * publish is tapped.
     */
    @Override
    public void showToUpImgFail(String error) {
        dialog.dismiss();
        tv_input.setClickable(true);
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showToUpImgFail: 图片发送失败");
        }
    }

    /**
     * Each success advances count and either uploads the next file or, after the last, sends the
     * post. With three files: after the first URL count is 1 and the builder holds "u0,"; after
     * the second it holds "u0,u1,"; after the third count equals 3, so "u0,u1,u2" is sent with the
     * trimmed text.
     */
    @Override
    public void showToUpImgSuccess(String url) {
        count++;
        if (count == fileList.size()) {
            stringBuilder.append(url);
            Log.e(TAG, "showToUpImgSuccess: 发送的图片::" + stringBuilder.toString());
            presenter.postSendTopic(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(),
                    sortId, stringBuilder.toString(), title, edit_contant.getText().toString().trim());
        } else {
            Log.e(TAG, "showToUpImgSuccess: 继续拼接");
            stringBuilder.append(url).append(",");
            presenter.postToUpImg(apiService, ApiConstants.getCurrentLanguage(), Constants.getToken(), fileList.get(count));
        }
    }

    @Override
    public void showSendTopicFail(String error) {
        dialog.dismiss();
        tv_input.setClickable(true);
    }

    @Override
    public void showSendTopicSuccess() {
        dialog.dismiss();
        if (ApiConstants.isDebug) {
            Log.e(TAG, "showSendTopicSuccess: 发表文字成功");
        }
        tv_input.setClickable(true);
        //这里进行发表话题时，通知话题发表
        EventBus.getDefault().post(new EventInput(), "event_input");
        finish();
    }

    /**
     * 获取压缩的bitmap
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws FileNotFoundException, IOException {
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
        onlyBoundsOptions.inJustDecodeBounds = true;
        onlyBoundsOptions.inDither = true;//optional
        onlyBoundsOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);
        input.close();
        int originalWidth = onlyBoundsOptions.outWidth;
        int originalHeight = onlyBoundsOptions.outHeight;
        // outWidth and outHeight stay -1 when the stream cannot be decoded as an image.
        if ((originalWidth == -1) || (originalHeight == -1))
            return null;
        //图片分辨率以480x800为标准，横图时宽高互换
        float hh;
        float ww;
        // The target box is 800 wide by 480 high for a landscape picture and 480 wide by 800 high
        // otherwise.
        if (originalWidth > originalHeight) {
            hh = 480f;
            ww = 800f;
        } else {
            hh = 800f;
            ww = 480f;
        }
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Only the longer side is compared with the box. A 4000x3000 picture gets (int)(4000/800)
        // = 5, as does a 3000x4000 one; a square picture matches neither branch and keeps 1.
        if (originalWidth > originalHeight && originalWidth > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (originalWidth / ww);
        } else if (originalWidth < originalHeight && originalHeight > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (originalHeight / hh);
        }
        if (be <= 0)
            be = 1;
        //比例压缩
        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        bitmapOptions.inSampleSize = be;//设置缩放比例
        bitmapOptions.inDither = true;//optional
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;//optional
        // The first stream was consumed and closed by the bounds pass, so it is opened again for
        // the real decode.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);
        input.close();
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();
    }

    /**
     * Holds the activity weakly, so delayed messages queued here do not keep a finished activity
     * alive; messages are ignored once it has been collected.
     */
    static class MyHandler extends Handler {
        private WeakReference<InputCommunicaActivity> weakReference;

        public MyHandler(InputCommunicaActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InputCommunicaActivity activity = weakReference.get();
            if (activity != null) {
                if (msg.what == 100) {
                    // What 100 is the delayed message sent after a grid deletion; clearing the
                    // flag lets item taps open previews again.
                    isDeteleing = false;
                }
            }
        }
    }
}
