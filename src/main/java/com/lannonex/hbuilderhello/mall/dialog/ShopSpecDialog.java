/*
 * Bottom-anchored dialog that shows the image of the goods detail passed in at construction.
 * onCreate inflates the spec layout, lets a touch outside dismiss it, and calls initView. initView
 * loads the goods image into the header ImageView with ImgLoader. Tapping the root layout hides
 * the soft keyboard by using the root's window token. show() sets full width with wrapped height
 * and no padding, after super.show() has created the window.
 */
package com.lannonex.hbuilderhello.mall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.GoodDetailDataBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;

public class ShopSpecDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Source of the image URL. It must be non-null before onCreate runs, because initView reads it
     * without a check.
     */
    private GoodDetailDataBean goodDetailDataBean;

    public ShopSpecDialog(@NonNull Context context, GoodDetailDataBean goodDetailDataBean) {
        super(context, R.style.CustomProgressDialog);
        this.mContext = context;
        this.goodDetailDataBean = goodDetailDataBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_shop_spec_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        LinearLayout mRoot = findViewById(R.id.m_root);

        ImageView mImg = findViewById(R.id.m_shop_img);
        ImgLoader.display(getContext(),goodDetailDataBean.getGoodsImg(),mImg);

        findViewById(R.id.m_spec_list);

        // Touching empty space in the sheet closes any keyboard that an input inside the layout
        // has opened.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HideSoftInput(mRoot.getWindowToken());
            }
        });

    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // BOTTOM gravity combined with zero decor padding makes the dialog span edge to edge along
        // the bottom of the screen.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Hides the keyboard of the window the token belongs to. A null token, such as one from a view
     * that is not yet attached, is skipped, so the input method service is not called.
     */
    private void HideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
