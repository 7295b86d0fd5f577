package com.lannonex.hbuilderhello.mall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import butterknife.BindView;

import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.lannonex.hbuilderhello.mall.utils.WordUtil;

public class NewWebViewActivity extends BaseActivity {
  @BindView(R.id.m_back)
  RelativeLayout mBack;
  @BindView(R.id.m_web)
  WebView mWebView;
  @BindView(R.id.rootView)
  FrameLayout rootView;
  @BindView(R.id.progressbar)
  ProgressBar progressbar;

  private String title;
  private String url;

  /**
   * Single-Uri callback from the openFileChooser overloads, cleared after each result so it is
   * answered only once.
   */
  private ValueCallback<Uri> mValueCallback;

  /**
   * Uri-array callback from onShowFileChooser, answered and then cleared in processResultAndroid5.
   */
  private ValueCallback<Uri[]> mFilePathCallback;

  /**
   * The two request codes let onActivityResult send each picker result to the callback that asked
   * for it.
   */
  private final int CHOOSE = 100;

  private final int CHOOSE_ANDROID_5 = 200;

  @Override
  public int initLayoutView() {
    return R.layout.activity_new_web_view;
  }

  @Override
  public void initData() {
    super.initData();
    Bundle bundle = this.getIntent().getExtras();
    url = bundle.getString("url");
  }

  @Override
  public void initView() {
    super.initView();
    mBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.e("H5-------->", url);
        if (url.startsWith("copy://")) {
          String content = url.substring(7);
          if (!TextUtils.isEmpty(content)) {
            copy(content);
          }
        } else {
          view.loadUrl(url);
        }
        return true;
      }


      @Override
      public void onPageFinished(WebView view, String url) {
        // The activity title follows the title of the page that finished loading.
        setTitle(view.getTitle());
      }
    });
    mWebView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden; below 100 it shows the current percentage.
        if (newProgress == 100) {
          progressbar.setVisibility(View.GONE);
        } else {
          progressbar.setProgress(newProgress);
        }
      }

      // These overloads carry no @Override. All three pass their callback to the same image
      // picker.
      public void openFileChooser(ValueCallback<Uri> valueCallback) {
        openImageChooserActivity(valueCallback);
      }

      public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        openImageChooserActivity(valueCallback);
      }

      public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        openImageChooserActivity(valueCallback);
      }

      // For Android >= 5.0
      @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
      @Override
      public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true commits to calling the callback, which processResultAndroid5 does with
        // the parsed Uris or with null.
        mFilePathCallback = filePathCallback;
        Intent intent = fileChooserParams.createIntent();
        startActivityForResult(intent, CHOOSE_ANDROID_5);
        return true;
      }
    });

    mWebView.getSettings().setJavaScriptEnabled(true);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // From API 21, where this setting exists, the WebView refuses insecure resources on secure
      // pages.
      mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
    mWebView.loadUrl(url);
    // Pages can call paymentVip through the "android" object, which closes this activity.
    mWebView.addJavascriptInterface(new WebAppInterface(this), "android");
  }

  private void openImageChooserActivity(ValueCallback<Uri> uploadMsg) {
    mValueCallback = uploadMsg;
    Intent intent = new Intent();
    // Below API 19 a generic content request is used. From API 19 on, the picker targets images in
    // external media storage. Both paths restrict the type to images.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      intent.setAction(Intent.ACTION_GET_CONTENT);
    } else {
      intent.setAction(Intent.ACTION_PICK);
      intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }
    intent.setType("image/*");
    startActivityForResult(Intent.createChooser(intent, WordUtil.getString(R.string.choose_flie)), CHOOSE);
  }

  public class WebAppInterface {
    Context mContext;

    WebAppInterface(Context context) {
      mContext = context;
    }

    @JavascriptInterface
    public void paymentVip() {
      finish();
    }
  }


  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Any other request code is ignored here.
    switch (requestCode) {
      case CHOOSE:
        processResult(resultCode, intent);
        break;
      case CHOOSE_ANDROID_5:
        processResultAndroid5(resultCode, intent);
        break;
    }
  }

  private void processResult(int resultCode, Intent data) {
    // The callback is null when no chooser is pending, so there is nothing to answer.
    if (mValueCallback == null) return;
    // A cancel or missing data still sends null, which ends the page's pending file request.
    if (resultCode == RESULT_OK && data != null) {
      mValueCallback.onReceiveValue(data.getData());
    } else {
      mValueCallback.onReceiveValue(null);
    }
    mValueCallback = null;
  }

  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  private void processResultAndroid5(int resultCode, Intent data) {
    if (mFilePathCallback == null) return;
    if (resultCode == RESULT_OK && data != null) {
      // parseResult turns the returned intent into the Uri array that the page's file input
      // expects.
      mFilePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
    } else {
      mFilePathCallback.onReceiveValue(null);
    }
    mFilePathCallback = null;
  }

  protected boolean canGoBack() {
    return mWebView != null && mWebView.canGoBack();
  }

  @Override
  public void onBackPressed() {
    // Example: when the current URL contains "g=Appapi&m=Auth&a=success", back closes the activity
    // even if the WebView has history.
    if (isNeedExitActivity()) {
      finish();
    } else {
      if (canGoBack()) {
        mWebView.goBack();
      } else {
        finish();
      }
    }
  }

  private boolean isNeedExitActivity() {
    boolean needExit = false;
    // A null or empty URL never forces an exit.
    if (mWebView != null) {
      String url = mWebView.getUrl();
      if (!TextUtils.isEmpty(url)) {
        if (url.contains("g=Appapi&m=Auth&a=success") ||
                url.contains("g=Appapi&m=Family&a=home")) {
          needExit = true;
        }
      }
    }
    return needExit;
  }

  @Override
  public void onDestroy() {
    // The WebView is removed from its parent before destroy is called, all before the activity's
    // own teardown.
    if (mWebView != null) {
      ViewGroup parent = (ViewGroup) mWebView.getParent();
      if (parent != null) {
        parent.removeView(mWebView);
      }
      mWebView.destroy();
    }
    super.onDestroy();
  }

  private void copy(String content) {
    // The text is stored under the label "text" and a confirmation toast follows.
    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clipData = ClipData.newPlainText("text", content);
    cm.setPrimaryClip(clipData);
    ToastUtil.show(getString(R.string.copy_success));
  }
}
