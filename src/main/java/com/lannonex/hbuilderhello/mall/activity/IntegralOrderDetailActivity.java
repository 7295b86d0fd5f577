/*
 * Shows one order, identified by the "id" extra, and offers actions on it. loadData fetches the
 * order and fills the text fields, bank list and payment image. It also reveals action buttons
 * according to the numeric flag and whether the locally stored phone matches the order's buy phone
 * or member phone. Each action button (buy, cancel with text from a dialog, confirm, appeal, image
 * upload) calls the server or opens a screen; on success it hides its own button and reloads.
 * Image upload spans three steps: the dialog requests storage permissions, the gallery opens with
 * request code 3, and onActivityResult passes the chosen path back to that dialog.
 */
package com.lannonex.hbuilderhello.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.roundview.RoundTextView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.adapter.BankAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseActivity;
import com.lannonex.hbuilderhello.mall.bean.IntegralDetailBean;
import com.lannonex.hbuilderhello.mall.dialog.TiShiDialog;
import com.lannonex.hbuilderhello.mall.dialog.UpDataDialog;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.ActivityManager;
import com.lannonex.hbuilderhello.mall.utils.GlideEngine;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ProcessResultUtil;
import com.lannonex.hbuilderhello.mall.utils.SPUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

import java.math.BigDecimal;
import java.util.List;

public class IntegralOrderDetailActivity extends BaseActivity {
  @BindView(R.id.c_amount)
  TextView cAmount;
  @BindView(R.id.c_price)
  TextView cPrice;
  @BindView(R.id.m_all_price)
  TextView mAllPrice;
  @BindView(R.id.bankList_list)
  RecyclerView bankListList;
  @BindView(R.id.c_time)
  TextView cTime;
  @BindView(R.id.flag)
  TextView flag;
  @BindView(R.id.buyMemberName)
  TextView buyMemberName;
  @BindView(R.id.buyPhone)
  TextView buyPhone;
  @BindView(R.id.memberName)
  TextView memberName;
  @BindView(R.id.memberPhone)
  TextView memberPhone;
  @BindView(R.id.m_bottom_line)
  RelativeLayout mBottomLine;
  @BindView(R.id.orderPayment)
  ImageView orderPayment;
  @BindView(R.id.updata_btn)
  RoundTextView updataBtn;
  @BindView(R.id.shensu_btn)
  RoundTextView shensuBtn;
  @BindView(R.id.orderPayment_line)
  LinearLayout orderPaymentLine;
  @BindView(R.id.isBuy_line)
  LinearLayout isBuyLine;
  @BindView(R.id.m_top_line)
  LinearLayout mTopLine;
  @BindView(R.id.m_buy_tv)
  RoundTextView mBuyTv;
  @BindView(R.id.m_cancel_tv)
  RoundTextView mCancelTv;
  @BindView(R.id.m_commti_tv)
  RoundTextView mCommtiTv;
  @BindView(R.id.is_buy_show)
  LinearLayout isBuyShow;

  private BankAdapter bankAdapter;
  /**
   * Order id from the extras; sent as a string in every request and passed on to the appeal screen
   * and the upload dialog.
   */
  private int id;
  /**
   * Kept as a field so the cancel request's callback can dismiss the dialog that supplied the
   * text.
   */
  private TiShiDialog tiShiDialog;
  /**
   * Created in initView; the upload dialog uses it to request storage permissions before opening
   * the gallery.
   */
  private ProcessResultUtil processResultUtil;

  @Override
  public int initLayoutView() {
    return R.layout.activity_integral_order_detail;
  }

  @Override
  public void initData() {
    super.initData();
    // Extras must be present; a missing "id" key reads as 0.
    id = getIntent().getExtras().getInt("id");
  }

  @Override
  public void initView() {
    super.initView();
    ActivityManager.getInstance().addActivity(this);
    setToolBar("详情");
    processResultUtil = new ProcessResultUtil(this);
    bankListList.setLayoutManager(new LinearLayoutManager(this));
    bankAdapter = new BankAdapter();
    bankListList.setAdapter(bankAdapter);
  }

  @Override
  public void initLoad() {
    super.initLoad();
    // Fetches the order once on start; each successful action calls loadData again.
    loadData();
  }

  /**
   * Rounds half-up to two places, then converts through double, so trailing zeros drop. For
   * example, 7.5f gives "7.5", not "7.5" padded to "7.50".
   */
  private String getSting (float value) {
    BigDecimal bd = new BigDecimal(value);
// 将bd 四舍五入保留2位小数点
    bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
    return String.valueOf(bd.doubleValue());
  }

  @Override
  @OnClick({R.id.m_buy_tv, R.id.m_cancel_tv, R.id.shensu_btn, R.id.updata_btn,
  R.id.m_commti_tv})
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.updata_btn:
        // Builds a new dialog on each click. Its image callback asks for permissions and then
        // opens the gallery for a single compressed image.
        upDataDialog = new UpDataDialog(this, id, new UpDataDialog.OnClickListener() {
          @Override
          public void onClick(RoundImageView img) {
            processResultUtil.requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, new Runnable() {
              @Override
              public void run() {
                PictureSelector.create(IntegralOrderDetailActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .compress(true)
                        .synOrAsy(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(3);
              }
            });
          }

          @Override
          public void finishClick() {
            // loadData never hides views, so the used upload button is hidden here. Reload so the
            // screen reflects the upload, then close the dialog.
            updataBtn.setVisibility(View.GONE);
            loadData();
            upDataDialog.dismiss();
          }
        });
        upDataDialog.show();
        break;
      case R.id.shensu_btn:
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        IntentUtils.startActivity(this, ShenSuActivity.class, bundle);
        break;
      case R.id.m_buy_tv:
        // On failure only the server message is shown and the buy button stays visible for a
        // retry; on success the button is hidden before reloading.
        HttpManager.getInstance().buy(String.valueOf(id), new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
          @Override
          public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.StringsArray data) {
            if (code != 200) {
              ToastUtil.show(msg);
              return;
            }
            ToastUtil.show(msg);
            mBuyTv.setVisibility(View.GONE);
            loadData();
          }
        });
        break;
      case R.id.m_cancel_tv:
        // The dialog's text is sent as the second argument to integralcancel. The dialog is
        // dismissed only on success, so it stays open after a rejected request.
        tiShiDialog = new TiShiDialog(this, new TiShiDialog.OnClickListener() {
          @Override
          public void onClick(String str) {
            HttpManager.getInstance().integralcancel(String.valueOf(id), str, new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
              @Override
              public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.StringsArray data) {
                if (code != 200) {
                  ToastUtil.show(msg);
                  return;
                }
                ToastUtil.show(msg);
                tiShiDialog.dismiss();
                mCancelTv.setVisibility(View.GONE);
                loadData();
              }
            });
          }
        });
        tiShiDialog.show();
        break;
      case R.id.m_commti_tv:
        // Same pattern as buy: on success the confirm button is hidden and the order reloaded; on
        // failure only a toast appears.
        HttpManager.getInstance().integralConfirm(String.valueOf(id), new HttpEngine.OnResponseCallback<HttpResponse.StringsArray>() {
          @Override
          public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.StringsArray data) {
            if (code != 200) {
              ToastUtil.show(msg);
              return;
            }
            ToastUtil.show(msg);
            mCommtiTv.setVisibility(View.GONE);
            loadData();
          }
        });
        break;
    }
  }

  /**
   * Set on each upload click; finishClick and onActivityResult both read it.
   */
  private UpDataDialog upDataDialog;



  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick returns another result code and is ignored.
    if (resultCode == RESULT_OK) {
      // 图片选择结果回调
      List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
      if (requestCode == 3) {
        // maxSelectNum(1) limits the pick to one image, so index 0 is the chosen image; its real
        // path goes to the open dialog.
        upDataDialog.setImg(selectList.get(0).getRealPath());
      }
    }
  }

  private void loadData () {
    HttpManager.getInstance().getIntegralDetail(String.valueOf(id), new HttpEngine.OnResponseCallback<HttpResponse.getIntegralDetailData>() {
      @Override
      public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getIntegralDetailData data) {
        if (code != 200) {
          ToastUtil.show(msg);
          return;
        }
        IntegralDetailBean detailBean = data.getData();
        // The stored "phone" value, empty when unset, is compared below with the order's phones to
        // choose the buttons shown to this user.
        String phone = (String) SPUtils.get(IntegralOrderDetailActivity.this, "phone", "");
        // Flag 0 shows cancel to the member phone and buy to anyone else. Flags 1, 3, 4, 5 and 6
        // show the buyer block. Flag 3 adds upload for the buy phone and appeal for the member
        // phone. Flags 4 to 6 add the payment block, flag 4 adds confirm and appeal for the member
        // phone, and flag 6 adds the top line. Any other value changes no visibility. This switch
        // only makes views visible, which is why the action handlers hide their own buttons.
        switch (detailBean.getC_flag()) {
          case 0:
            if (phone.equals(detailBean.getMemberPhone())) {
              mCancelTv.setVisibility(View.VISIBLE);
            } else {
              mBuyTv.setVisibility(View.VISIBLE);
            }
            break;
          case 1:
            isBuyShow.setVisibility(View.VISIBLE);
            break;
          case 3:
            isBuyShow.setVisibility(View.VISIBLE);
            if (phone.equals(detailBean.getBuyPhone())) {
              updataBtn.setVisibility(View.VISIBLE);
            }
            if (phone.equals(detailBean.getMemberPhone())) {
              shensuBtn.setVisibility(View.VISIBLE);
            }
            break;
          case 4:
            isBuyShow.setVisibility(View.VISIBLE);
            orderPaymentLine.setVisibility(View.VISIBLE);
            if (phone.equals(detailBean.getMemberPhone())) {
              mCommtiTv.setVisibility(View.VISIBLE);
              shensuBtn.setVisibility(View.VISIBLE);
            }
            break;
          case 5:
            isBuyShow.setVisibility(View.VISIBLE);
            orderPaymentLine.setVisibility(View.VISIBLE);
            break;
          case 6:
            isBuyShow.setVisibility(View.VISIBLE);
            mTopLine.setVisibility(View.VISIBLE);
            orderPaymentLine.setVisibility(View.VISIBLE);
            break;
        }
        cAmount.setText(detailBean.getC_amount());
        cPrice.setText("¥" + detailBean.getC_price());
        // Total is price times sell amount, both parsed from strings, so each must be numeric or
        // Float.valueOf throws NumberFormatException. For example, "7.5" and "3" give 22.5, shown
        // as "22.5".
        float tempPrice = Float.valueOf(detailBean.getC_price()) * Float.valueOf(detailBean.getC_sell_amount());
        mAllPrice.setText(getSting(tempPrice));
        // Replaces the bank rows on every load, so a reload does not duplicate them.
        bankAdapter.setNewData(detailBean.getBankList());
        cTime.setText(detailBean.getC_time());
        flag.setText(detailBean.getFlag());
        buyMemberName.setText(detailBean.getBuyMemberName());
        buyPhone.setText(detailBean.getBuyPhone());
        memberName.setText(detailBean.getMemberName());
        memberPhone.setText(detailBean.getMemberPhone());
        ImgLoader.display(IntegralOrderDetailActivity.this, detailBean.getOrderPayment(), orderPayment);
      }
    });
  }

}
