/*
 * Click handler for the "me" page. Each view id maps to either a new activity or an AlertDialog.
 * Destructive actions (logout, account removal) and profile edits go through a confirm dialog
 * first. The confirmed work is then posted 500 ms later on the fragment's meView, with a loading
 * indicator shown where the work needs one. Profile edits change the shared user record held by
 * MApp, persist it with MApp.saveUser, and ask the fragment to redraw. Account removal also sends
 * the main screen back to its home tab.
 */
package com.yi.sport.shop.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import com.yi.sport.shop.MainActivity;
import com.yi.sport.shop.R;
import com.yi.sport.shop.activity.AboutActivity;
import com.yi.sport.shop.activity.FeedbackActivity;
import com.yi.sport.shop.activity.LoginActivity;
import com.yi.sport.shop.activity.PrivacyActivity;
import com.yi.sport.shop.activity.ResetPasswordActivity;
import com.yi.sport.shop.application.MApp;
import com.yi.sport.shop.fragment.MeFragment;
import com.yi.sport.shop.util.ToastUtil;

public class MeFragmentClickListener implements View.OnClickListener {

    private MeFragment fragment;
    private int screenWidth;
    private Bitmap avatar;
    /**
     * Each click builds a new dialog into these fields, so they only ever hold the dialog for the
     * most recent click.
     */
    AlertDialog.Builder dialogBuilder;
    AlertDialog.Builder editDialogBuilder;
    public MeFragmentClickListener(MeFragment fragment,int screenWidth){
        this.fragment = fragment;
        this.screenWidth = screenWidth;
    }


    public void setAvatar(Bitmap avatar){
        this.avatar = avatar;
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.opinion:
                fragment.startActivity(new Intent(fragment.getContext(), FeedbackActivity.class));
                break;
            case R.id.about:
                fragment.startActivity(new Intent(fragment.getContext(), AboutActivity.class));
                break;
            case R.id.exit:
                // The positive button does not clear anything here; it hands the logout over to
                // MeFragment.logout.
                dialogBuilder = new AlertDialog.Builder(fragment.getActivity()).setMessage("确定退出登录？");
                dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fragment.logout();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialogBuilder.create().show();
                break;
            case R.id.btn_login:
                fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
                break;
            case R.id.nickName:
                // Declared final because the delayed Runnable reads its text after the dialog's
                // button is pressed.
                final EditText nickNameInput = new EditText(fragment.getContext());
                editDialogBuilder = new AlertDialog.Builder(fragment.getContext())
                        .setTitle("修改昵称")
                        .setView(nickNameInput)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The write is done 500 ms after confirmation, on meView's
                                // handler. It runs on the UI thread, where refreshUserInfo can
                                // update views.
                                fragment.meView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The text is stored as typed under the key "nikename",
                                        // which is the key the saved record uses. Empty input
                                        // saves an empty string.
                                        MApp.getUserInfo().put("nikename",nickNameInput.getText().toString());
                                        MApp.saveUser(MApp.getUserInfo());
                                        fragment.refreshUserInfo();

                                    }
                                },500);

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                editDialogBuilder.create().show();
                break;

            case R.id.signature:
                // Captured by the inner Runnable; it works without the final modifier because it
                // is never reassigned.
                EditText signatureInput = new EditText(fragment.getContext());
                editDialogBuilder = new AlertDialog.Builder(fragment.getContext())
                        .setTitle("修改签名")
                        .setView(signatureInput)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fragment.meView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        // Same flow as the nickname edit: change the shared
                                        // record, save it, then redraw.
                                        MApp.getUserInfo().put("signature",signatureInput.getText().toString());
                                        MApp.saveUser(MApp.getUserInfo());
                                        fragment.refreshUserInfo();

                                    }
                                },500);

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                editDialogBuilder.create().show();
                break;
            case R.id.setPassword:
                fragment.startActivity(new Intent(fragment.getContext(), ResetPasswordActivity.class));
                break;
            case R.id.clear:
                dialogBuilder = new AlertDialog.Builder(fragment.getActivity()).setMessage("您确定要清空缓冲吗？");
                dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The loading indicator is shown here and hidden inside the
                                // delayed Runnable, so it stays visible for about 500 ms.
                                fragment.meView.showLoading();
                                fragment.meView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ToastUtil.showToast(fragment.getContext(),"已清空");
                                        fragment.meView.hideLoading();
                                    }
                                },500);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialogBuilder.create().show();
                break;
            case R.id.rl_copyright:
                // Removing the account deletes the stored user with removeUser and then clears the
                // in-memory info with clearUserInfo, in that order. The main screen is then
                // returned to its home tab.
                dialogBuilder = new AlertDialog.Builder(fragment.getActivity()).setMessage("您确定要注销账号吗？");
                dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                fragment.meView.showLoading();
                                fragment.meView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        MApp.removeUser();
                                        MApp.clearUserInfo();
                                        ToastUtil.showToast(fragment.getContext(),"已注销");
                                        // Does nothing if the main screen has already been
                                        // destroyed, because selectHomeTab checks its static bar
                                        // for null.
                                        MainActivity.selectHomeTab();
                                        fragment.meView.hideLoading();
                                    }
                                },500);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialogBuilder.create().show();
                break;
            // Opens PrivacyActivity with a fixed policy URL and a title taken from the string
            // resource R.string.pri, as intent extras.
            case R.id.service:
                Intent intent = new Intent();
                intent.putExtra("url", "https://policy.example/privacy_policy.html");
                intent.putExtra("title",fragment.getContext().getString(R.string.pri));
                intent.setClass(fragment.getContext(),PrivacyActivity.class);
                fragment.getContext().startActivity(intent);
                break;
        }
    }
}
