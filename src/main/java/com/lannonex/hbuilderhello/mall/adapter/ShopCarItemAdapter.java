/*
 * Binds one shop's cart goods rows: the check icon, image, spec text, name, price and quantity. It
 * registers child clicks on the check icon and the delete view, and ShopCarAdapter handles both.
 * It also serves as the ItemSlideHelper callback: while attached, it installs a slide helper on
 * its RecyclerView and answers the helper's questions about how far a row may slide and which row
 * lies under a touch.
 */
package com.lannonex.hbuilderhello.mall.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.bean.CarDataBean;
import com.lannonex.hbuilderhello.mall.utils.ImgLoader;
import com.lannonex.hbuilderhello.mall.utils.ItemSlideHelper;
import com.lannonex.hbuilderhello.mall.view.RoundImageView;

import java.util.List;

public class ShopCarItemAdapter extends BaseQuickAdapter<CarDataBean.CartsBean.ListBean, BaseViewHolder> implements ItemSlideHelper.Callback {
    /**
     * Set only in onAttachedToRecyclerView, so getChildViewHolder and findTargetView depend on the
     * adapter being attached first.
     */
    private RecyclerView mRecyclerView;
    private ItemSlideHelper itemSlideHelper;
    public ShopCarItemAdapter() {
        super(R.layout.view_shop_car_item_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarDataBean.CartsBean.ListBean item) {
        ImageView checkImg = helper.getView(R.id.m_shop_item_check);
        if (item.getIsCheck() == 1) {
            checkImg.setImageResource(R.mipmap.icon_car_check);
        } else {
            checkImg.setImageResource(R.mipmap.icon_car_unchek);
        }
        RoundImageView shopImg = helper.getView(R.id.m_shop_img);
        ImgLoader.display(mContext, item.getGoodsImg(), shopImg);

        List<CarDataBean.CartsBean.ListBean.SpecNamesBean> specNames = item.getSpecNames();
        // Each spec is appended as a space followed by name:value. For example, [color/red,
        // size/L] gives " color:red size:L" with a leading space, and a null list gives an empty
        // label.
        String spaceStr = "";
        if (specNames != null) {
            for (int i = 0; i < specNames.size(); i++) {
                spaceStr = spaceStr + " " + specNames.get(i).getCatName() + ":" + specNames.get(i).getItemName();
            }
        }
        helper.setText(R.id.m_shop_spec_tv, spaceStr);
        helper.setText(R.id.m_shop_name_tv, item.getGoodsName());
        // The price is shown as getSpecPrice returns it, with no formatting or rounding.
        helper.setText(R.id.m_shop_money_tv, "￥" + item.getSpecPrice());

        // The quantity is prefixed with x, so a cartNum of 3 shows as "x3".
        helper.setText(R.id.m_shop_number, "x" + item.getCartNum());
        helper.addOnClickListener(R.id.m_shop_item_check);
        helper.addOnClickListener(R.id.tv_msg_remind_delete);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        // Each attach adds a new ItemSlideHelper, which calls back here for range and target
        // views. It is removed again on detach, when a rebind swaps in the next adapter.
        itemSlideHelper = new ItemSlideHelper(recyclerView.getContext(), this);
        mRecyclerView.addOnItemTouchListener(itemSlideHelper);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnItemTouchListener(itemSlideHelper);
    }

    @Override
    public int getHorizontalRange(RecyclerView.ViewHolder holder) {
        // The slide range is the declared layout width of the row's second child. A second child
        // 160px wide lets the row slide 160px, and any root that is not a LinearLayout gives 0.
        // This needs a fixed width, because match_parent or wrap_content yields a negative
        // constant instead.
        if (holder.itemView instanceof LinearLayout) {
            ViewGroup vg = (ViewGroup) holder.itemView;
            return vg.getChildAt(1).getLayoutParams().width;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getChildViewHolder(View childView) {
        // Maps a touched child view back to its holder through the attached RecyclerView.
        return mRecyclerView.getChildViewHolder(childView);
    }

    @Override
    public View findTargetView(float x, float y) {
        // Finds the row under a touch point given in the RecyclerView's own coordinates, or
        // returns null when no row is there.
        return mRecyclerView.findChildViewUnder(x, y);
    }
}
