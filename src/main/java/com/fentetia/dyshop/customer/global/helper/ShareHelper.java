/*
 * Opens a share dialog and, when the user taps the WeChat friends or Moments row, sends a link
 * share to that platform built from the given title, image and id. The helper registers itself as
 * the platform's action listener, so the SDK reports back through onComplete, onCancel and
 * onError. Each of these callbacks turns its outcome into a message code (2, 3, 5 or 6) and sends
 * it to the handler, which shows the matching toast. Construct the helper with a Context, then
 * call share; that same Context is used for the dialog and for every toast.
 */
package com.fentetia.dyshop.customer.global.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.themes.classic.ShareDialog;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.fentetia.dyshop.customer.utils.T;

import java.util.HashMap;

public class ShareHelper implements  PlatformActionListener{
    Context mContext;
    ShareDialog shareDialog;
    public ShareHelper(Context context) {
        mContext=context;
    }
    public void share(final String parentid, final String smallImage, final String title){
        //dialog
        shareDialog=new ShareDialog(mContext);
        // Each click reads the tapped row's map and picks a platform by its ItemText label; a row
        // matching neither label starts no share, but the dialog still closes.
        shareDialog.setOnItemClickListener((parent, view, position, id) -> {
            HashMap<String, Object> item=(HashMap<String, Object>) parent.getItemAtPosition(position);
            if(item.get("ItemText").equals("微信好友")) {//微信好友
                //分享
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(4);
                sp.setTitle("五折购机");
                sp.setText(title);
                sp.setImageUrl(smallImage);
                // The id is appended to the query string unescaped, so the caller must pass a
                // value that is already valid in a URL.
                sp.setUrl("http://share.example/detail.aspx?id="+parentid);
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.setPlatformActionListener(ShareHelper.this);
                wechat.share(sp);
            }else if(item.get("ItemText").equals("朋友圈")){//朋友圈
                //分享
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setShareType(4);
                sp.setTitle("五折购机");
                sp.setText(title);
                sp.setImageUrl(smallImage);
                sp.setUrl("http://share.example/detail.aspx?id="+parentid);
                Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                wechatMoments.setPlatformActionListener(ShareHelper.this);
                wechatMoments.share(sp);
            }
            // Runs after the share call returns, and runs for every row tapped.
            shareDialog.dismiss();
        });
        shareDialog.show();
    }
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that creates
     * this helper, and the toasts run there whatever thread the SDK callbacks come on.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 2:
                    T.showToast(mContext.getApplicationContext(),"微信分享成功");
                    break;
                case 3:
                    T.showToast(mContext.getApplicationContext(),"朋友圈分享成功");
                    break;
                case 5:
                    T.showToast(mContext.getApplicationContext(),"取消分享");
                    break;
                case 6:
                    T.showToast(mContext.getApplicationContext(),"分享失败"+msg.obj);
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    public void onCancel(Platform platform, int i) {
        handler.sendEmptyMessage(5);
    }
    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only the two WeChat platform names produce a success toast; a completion from any other
        // platform sends no message.
        if(platform.getName().equals(Wechat.NAME)){//微信好友
            handler.sendEmptyMessage(2);
        }else if(platform.getName().equals(WechatMoments.NAME)){//朋友圈
            handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        throwable.printStackTrace();
        Message message=new Message();
        message.what=6;
        // If the throwable has no message, this is null and the toast shows the text null after
        // the failure label.
        message.obj=throwable.getMessage();
        handler.sendMessage(message);
    }
}
