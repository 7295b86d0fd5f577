/*
 * Two-pane category browser: a vertical list of top-level categories on the left and a
 * three-column grid of the selected category's children on the right. initEvent builds both lists
 * and requests all categories. The response callback marks the item at checkPostion as checked and
 * shows its children. Tapping a different left item moves the check mark, refreshes the two
 * affected rows and swaps the grid's data; checkPostion holds this shared selection. Tapping a
 * child opens ShopListActivityActivity with the child's name and catId.
 */
package com.lannonex.hbuilderhello.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannonex.hbuilderhello.mall.R;
import com.lannonex.hbuilderhello.mall.activity.ShopListActivityActivity;
import com.lannonex.hbuilderhello.mall.adapter.ClassLeftAdapter;
import com.lannonex.hbuilderhello.mall.adapter.ClassRightAdapter;
import com.lannonex.hbuilderhello.mall.base.BaseFragment;
import com.lannonex.hbuilderhello.mall.bean.AllClassDataBean;
import com.lannonex.hbuilderhello.mall.http.HttpEngine;
import com.lannonex.hbuilderhello.mall.http.HttpManager;
import com.lannonex.hbuilderhello.mall.http.HttpResponse;
import com.lannonex.hbuilderhello.mall.utils.GridSpacingItemDecoration;
import com.lannonex.hbuilderhello.mall.utils.IntentUtils;
import com.lannonex.hbuilderhello.mall.utils.ToastUtil;

import java.util.List;

public class ClassFragment extends BaseFragment {
    private RecyclerView leftRecycle;
    private ClassLeftAdapter classLeftAdapter;
    private ClassRightAdapter classRightAdapter;
    private RecyclerView rightRecycle;
    /**
     * Index of the highlighted left item. It starts at 0, so the first category is selected when
     * the data arrives.
     */
    private int checkPostion = 0;

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_class, container, false);
    }

    @Override
    protected void initListener() {
        classLeftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllClassDataBean allClassDataBean = (AllClassDataBean) adapter.getItem(position);
                // Tapping the item that is already selected does nothing, which avoids a redraw
                // and a grid reset.
                if (position != checkPostion) {
                    // The old selection is cleared before the new one is set, so at most one item
                    // is marked checked.
                    AllClassDataBean bean = (AllClassDataBean) adapter.getItem(checkPostion);
                    bean.setCheck(false);
                    allClassDataBean.setCheck(true);
                    // Each bean is passed as a payload, so only the two changed rows are refreshed
                    // instead of the whole list.
                    adapter.notifyItemChanged(checkPostion, bean);
                    adapter.notifyItemChanged(position, allClassDataBean);
                    checkPostion = position;
                    classRightAdapter.setNewData(allClassDataBean.getChild());
                }
            }
        });
        classRightAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AllClassDataBean.ChildBean childBean = (AllClassDataBean.ChildBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                // Sent to the shop list screen as the "title" and "catId" extras.
                bundle.putString("title", childBean.getCatName());
                bundle.putString("catId", childBean.getCatId());
                IntentUtils.startActivity(getActivity(), ShopListActivityActivity.class, bundle);
            }
        });
    }

    /**
     * These values are shared by the GridLayoutManager and the spacing decoration, so both agree
     * on three columns.
     */
    private int spanCount = 3; // 3 columns
    private int spacing = 10; // 10px
    private boolean includeEdge = false;

    @Override
    public void initEvent(View contentView) {
        setTopView("分类");
        leftRecycle = contentView.findViewById(R.id.m_class_left_recy);
        classLeftAdapter = new ClassLeftAdapter();
        leftRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        leftRecycle.setAdapter(classLeftAdapter);
        rightRecycle = contentView.findViewById(R.id.m_class_right_recy);
        rightRecycle.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        rightRecycle.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        classRightAdapter = new ClassRightAdapter();
        rightRecycle.setAdapter(classRightAdapter);

        HttpManager.getInstance().getAllClassData(new HttpEngine.OnResponseCallback<HttpResponse.getAllClassData>() {
            @Override
            public void onResponse(int code, @Nullable String msg, @Nullable HttpResponse.getAllClassData result) {
                if (code != 200) {
                    ToastUtil.show(msg);
                    return;
                }
                List<AllClassDataBean> allClassDataBeans = result.getData();
                // result is read without a null check. An empty category list makes this get throw
                // IndexOutOfBoundsException, since checkPostion is 0.
                AllClassDataBean allClassDataBean = allClassDataBeans.get(checkPostion);
                // The item is marked checked before the list reaches the adapter, so the first
                // bind already shows the highlight.
                allClassDataBean.setCheck(true);
                classLeftAdapter.setNewData(allClassDataBeans);
                // The grid starts with the children of the selected category, matching the
                // highlighted left row.
                classRightAdapter.setNewData(allClassDataBean.getChild());
            }
        });
    }

    @Override
    public void onLazyLoad() {

    }

}
