/*
 * setType stores type, topic id and comment id in the fragment arguments, so they survive
 * re-creation. onCreateDialog reads them back, so setType must come before the dialog is created,
 * or requireArguments throws. The send button trims the input and calls send, which picks one of
 * two createToComment calls and runs it through HttpRxObservable and RxSchedulers. The
 * subscription is kept in request, which blocks a second send while one is pending and is disposed
 * in onDestroyView.
 */
package com.velvelor.aihealthapp.utils;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.net.ApiConstants;
import com.velvelor.aihealthapp.app.net.ApiService;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.app.net.RetrofitHelper;
import com.velvelor.aihealthapp.app.net.RxSchedulers;
import com.velvelor.aihealthapp.app.net.http.exception.ApiException;
import com.velvelor.aihealthapp.app.net.http.model.ApiResult;
import com.velvelor.aihealthapp.app.net.http.model.Optional;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObservable;
import com.velvelor.aihealthapp.app.net.http.observer.HttpRxObserver;
import com.velvelor.aihealthapp.modle.event.EventDialogFrag;

import org.simple.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Bottom comment box. setType(type, topicId, commentId) before show(); "发送" posts the text to
 * topic/comment (as a reply to commentId when it is > 0), then posts EventDialogFrag with tag
 * "event_dialogfragment" and closes.
 */
public class CustomDialogFragment extends DialogFragment {
    /**
     * These are copies of the argument values, filled in onCreateDialog.
     */
    private int type, topicId, commentId;
    /**
     * A request that is non-null and not yet disposed means a send is in flight.
     */
    private Disposable request;

    public void setType(int type, int topicId, int commentId) {
        Bundle args = new Bundle();
        // One int array keeps all three values under a single key, in the order type, topicId,
        // commentId.
        args.putIntArray("type", new int[]{type, topicId, commentId});
        setArguments(args);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The index order matches setType: 0 is type, 1 is topicId, 2 is commentId.
        int[] args = requireArguments().getIntArray("type");
        type = args[0];
        topicId = args[1];
        commentId = args[2];
        int pad = DensityUtils.dp2px(requireContext(), 10);
        LinearLayout root = new LinearLayout(requireContext());
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        root.setGravity(Gravity.CENTER_VERTICAL);
        EditText input = new EditText(requireContext());
        input.setHint("写评论...");
        input.setMaxLines(4);
        // Zero width with weight 1 lets the input fill whatever space the send button leaves.
        root.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(requireContext());
        send.setText("发送");
        send.setTextColor(getResources().getColor(R.color.colorPrimary));
        send.setPadding(pad, pad, pad, pad);
        send.setOnClickListener(v -> send(input.getText().toString().trim()));
        root.addView(send);

        AppCompatDialog dialog = new AppCompatDialog(requireContext(), R.style.CustomDialog);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Asks for the soft keyboard when the dialog opens, with focus on the input below.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
        input.requestFocus();
        return dialog;
    }

    private void send(String content) {
        // Text that is empty after trimming, such as only spaces, shows a toast and sends nothing.
        if (content.isEmpty()) {
            T.showShort(requireContext(), "请输入评论内容");
            return;
        }
        // Taps made while an earlier request is still running are dropped, so a double tap posts
        // one comment.
        if (request != null && !request.isDisposed()) return;
        ApiService api = RetrofitHelper.getInstance().getRetrofit().create(ApiService.class);
        String lang = ApiConstants.getCurrentLanguage();
        // A commentId above 0 picks the overload that takes it, making a reply. A commentId of 0
        // or less posts a top-level comment on topicId.
        Observable<ApiResult<Object>> call = commentId > 0
                ? api.createToComment(lang, Constants.getToken(), type, topicId, commentId, content)
                : api.createToComment(lang, Constants.getToken(), type, topicId, content);
        HttpRxObservable.getObservable(call)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new HttpRxObserver<Optional<Object>>() {
                    @Override
                    protected void onStart(Disposable d) {
                        // The Disposable is stored as soon as the subscription starts, which arms
                        // the pending-send guard.
                        request = d;
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The fragment may be detached by the time the answer arrives. Without the
                        // isAdded check, requireContext would throw.
                        if (isAdded()) T.showShort(requireContext(), e.getMsg() + "");
                    }

                    @Override
                    protected void onSuccess(Optional<Object> data) {
                        // The event is posted before the dialog closes, so its subscribers are
                        // told even when the fragment is no longer added.
                        EventBus.getDefault().post(new EventDialogFrag(), "event_dialogfragment");
                        // allowingStateLoss lets the dismiss go through even if the host has
                        // already saved its state.
                        if (isAdded()) dismissAllowingStateLoss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending request from calling back into a fragment whose view is gone.
        if (request != null) request.dispose();
    }
}
