/*
 * Change-password screen built on ResetPsdActivity: it keeps the parent's new-password fields and
 * adds an old-password field plus a right action that opens ForgetPasswordActivity. setPassword
 * checks all three inputs locally before one presenter call that carries the stored token. A
 * non-null result logs the user out and returns to the password login screen.
 */
package com.velvelor.aihealthapp.app.ui.login.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvelor.aihealthapp.R;
import com.velvelor.aihealthapp.app.ApplicationLike;
import com.velvelor.aihealthapp.app.net.Constants;
import com.velvelor.aihealthapp.modle.entity.MemberInfo;
import com.velvelor.aihealthapp.utils.ClearEditText;
import com.velvelor.aihealthapp.utils.PreferencesUtils;
import com.velvelor.aihealthapp.utils.T;

import org.jetbrains.annotations.Nullable;

public class EditPsdActivity extends ResetPsdActivity {

    @BindView(R.id.old_psd)
    ClearEditText mOldPsd;
    @BindView(R.id.tv_action_right)
    TextView mActionRight;


    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_psd;
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after super.initData, so the divider state and these texts replace any values the
        // parent set.
        mDivide.setVisibility(View.GONE);

        mTittle.setText("修改密码");
        mActionRight.setText("忘记密码");
    }

    @OnClick(R.id.tv_action_right)
    public void forgetPsd() {
        Intent intent = new Intent(this,ForgetPasswordActivity.class);
        startActivity(intent);

    }

    /**
     * Checks run in the order old, new, confirm, equality. The first failure shows a toast and
     * returns, so at most one message appears and no request is sent; for example, old "a", new
     * "b" and confirm "c" stops at the mismatch.
     */
    @Override
    public void setPassword() {
        String old = mOldPsd.getText().toString();
        if(TextUtils.isEmpty(old)){
            T.showShort(this,"请输入旧密码");
            return;
        }
        String psd1 = mPassword.getText().toString();
        String psd2 = mPasswordAgain.getText().toString();
        if(TextUtils.isEmpty(psd1)){
            T.showShort(this,"请输入新密码");
            return;
        }
        if(TextUtils.isEmpty(psd2)){
            T.showShort(this,"请输入确认密码");
            return;
        }
        if(!psd1.equals(psd2)){
            T.showShort(this,"两次密码不一致");
            return;
        }
        presenter.editPassword(apiService, Constants.getToken(),old,psd1);
    }

    @Override
    public void resetResult(@Nullable MemberInfo memberInfo) {
        // finishAffinity clears this task's activities and the login flag is cleared, so only the
        // password login screen remains; a null result does nothing.
        if(memberInfo!=null){
            finishAffinity();
            PreferencesUtils.putBoolean(ApplicationLike.Companion.getMContext(), "isLogin",false);
            Intent intent = new Intent(this,LoginByPsdActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
