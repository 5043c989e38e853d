/*
 * Shows the home-screen configuration entries in a vertical list, lets the user switch each entry
 * on or off and reorder entries by long-press drag, and saves each change at once. The presenter
 * hands loaded entries to showConfigs, which appends them to beans. The adapter is built on that
 * same list, so the switch handler and the drag callbacks edit it in place and then notify the
 * adapter. After a toggle or a finished drag, every entry is copied into paramsList, wrapped in an
 * UpdateBean and passed to saveConfig. The result comes back through showSaveSuccess or showError.
 */
package com.wellarix.qiaocai.module.index.indexdeploy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milania.libs.base.BaseEvent;
import com.noober.background.BackgroundLibrary;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.base.AppActivity;
import com.wellarix.qiaocai.module.index.indexdeploy.mvp.IndexDeployBean;
import com.wellarix.qiaocai.module.index.indexdeploy.mvp.IndexDeployParamsBean;
import com.wellarix.qiaocai.module.index.indexdeploy.mvp.UpdateBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.greenrobot.eventbus.EventBus;

import unnamed.IndexDeployAdapter;
import unnamed.IndexDeployContract;
import unnamed.IndexDeployPresenter;
import unnamed.ToastUtils2;

public class IndexDeployActivity extends AppActivity implements IndexDeployContract.IndexDeployView {
    @BindView(2759)
    public RecyclerView     mRecyclerView;
    /**
     * Created on the first non-null load and then reused; later loads only notify it.
     */
    private IndexDeployAdapter  adapter;
    /**
     * Shared with the adapter by reference, so every reorder or flag change made here must be
     * followed by a notify call for the rows to redraw.
     */
    private List<IndexDeployBean> beans = new ArrayList<>();
    /**
     * Reused buffer of request rows, cleared and refilled before each save.
     */
    private List<IndexDeployParamsBean> paramsList = new ArrayList<>();
    private UpdateBean updateBean;

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, IndexDeployActivity.class);
        activity.startActivity(intent);
    }

    @BindView(R.id.empty_Layout)
    public FrameLayout emptyLayout;

    private void updateEmptyView() {
        // Hands addEmptyView the current entry count, the placeholder frame and retryLoad as the
        // retry action.
        addEmptyView(beans.size(), emptyLayout, v -> retryLoad(v), 0, "暂无数据");
    }

    private void retryLoad(View v) {
        if (presenter != null) {
            presenter.loadConfigs();
        }
    }

    @Override
    public void bindPresenter() {
        // The presenter is made once and kept across rebinds; each call reattaches this view to
        // it.
        if (presenter == null) {
            presenter = new IndexDeployPresenter();
        }
        presenter.bindView(this);
    }

    @Override
    public void unbindPresenter() {
        if (presenter != null) {
            presenter.unbindView();
        }
    }

    private IndexDeployContract.IndexDeployPresenter presenter;

    @Override
    public void initWidget(Bundle bundle) {
        BackgroundLibrary.inject(this);
        setContentLayout(R.layout.activity_index_deploy);
        ButterKnife.bind(this);
        hindTitleDivider();
        setTitleText("首页配置");
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.getItemAnimator().setChangeDuration(0);//关闭item变化动画
        // presenter is not null-checked here, so bindPresenter must have run before initWidget.
        presenter.loadConfigs();
    }

    @Override
    public void showConfigs(List<IndexDeployBean> bean) {
        // A null result leaves the list as it was but still refreshes the placeholder.
        if (bean != null) {
            // Appends rather than replaces, so beans keeps whatever was already in it.
            beans.addAll(bean);
            setupAdapter();
        }
        updateEmptyView();
    }

    private void setupAdapter() {
        if (adapter == null) {
            adapter = new IndexDeployAdapter(this, R.layout.item_indexdeploy_layout, beans);
            mRecyclerView.setAdapter(adapter);
            // The drag helper is attached only here, together with the first adapter, so dragging
            // works only once data has arrived.
            touchHelper.attachToRecyclerView(mRecyclerView);
            adapter.setOnSwitchClickListener(position -> toggleEnableFlag(position));
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Flips one item, then sends every item with its sort (as loaded, or as the last drop set it).
     */
    private void toggleEnableFlag(int position) {
        IndexDeployBean indexDeployBean = beans.get(position);
        // Any value other than 1 becomes 1, so 0 turns to 1 and 1 turns to 0.
        indexDeployBean.setEnableFlag(beans.get(position).getEnableFlag() == 1 ? 0 : 1);
        // Change animations are off (see initView), so the row redraws at once.
        adapter.notifyItemChanged(position);
        if (presenter != null) {
            updateBean = new UpdateBean();
            paramsList.clear();
            // Sends the whole list, not just the flipped row, each entry with its current flag,
            // sort and version.
            for (int i = 0; i < beans.size(); i++) {
                IndexDeployParamsBean paramsBean = new IndexDeployParamsBean();
                paramsBean.setEnableFlag(beans.get(i).getEnableFlag());
                paramsBean.setId(beans.get(i).getId());
                paramsBean.setSort(beans.get(i).getSort());
                paramsBean.setUserIndexConfigId(beans.get(i).getUserIndexConfigId());
                paramsBean.setVersion(beans.get(i).getVersion());
                paramsList.add(paramsBean);
            }
            updateBean.setList(paramsList);
            presenter.saveConfig(updateBean);
        }
    }

    @Override
    public void showSaveSuccess() {
        // Tells subscribers on the default bus that the home configuration was saved.
        EventBus.getDefault().post(new BaseEvent("index_config_success"));
    }

    @Override
    public void showError(String msg) {
        ToastUtils2.getInstance().showToast(msg);
        // Refreshes the placeholder after a failed load or save.
        updateEmptyView();
    }

    //拖动排序
    public ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            // Dragging starts on a long press anywhere on a row.
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //这里定义什么方向的哪个手势（表示当前拖动的是哪个方向）
            int dragFlags;
            // The grid test comes first because GridLayoutManager is a subclass of
            // LinearLayoutManager; in the reverse order a grid would match the linear branch and
            // lose left and right moves.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            } else {
                dragFlags = 0;
            }
            // Zero swipe flags turn swiping off, so onSwiped is not reached.
            int swipeFlags = 0;

            //最终的动作标识（flags）必须要用makeMovementFlags()方法生成
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            //得到当拖拽的viewHolder的Position
            int fromPosition = viewHolder.getAdapterPosition();
            //拿到当前拖拽到的item的Position
            int toPosition = target.getAdapterPosition();
            // Moves the dragged entry one step at a time so the entries between shift by one. For
            // example, a move from 1 to 3 swaps (1,2) then (2,3): the old item 1 ends at 3, and
            // the old items 2 and 3 end at 1 and 2.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(beans, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(beans, i, i - 1);
                }
            }
            adapter.notifyItemMoved(fromPosition, toPosition);
            // Returning true accepts the move, so beans and the adapter keep the same order for
            // each onMove step while the row is dragged.
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Runs when the user lets go of the row, even if it did not move, so one save is sent
            // per drop rather than one per onMove step.
            super.clearView(recyclerView, viewHolder);
            paramsList.clear();
            if (presenter != null) {
                for (int i = 0; i < beans.size(); i++) {
                    IndexDeployParamsBean paramsBean = new IndexDeployParamsBean();
                    paramsBean.setEnableFlag(beans.get(i).getEnableFlag());
                    paramsBean.setId(beans.get(i).getId());
                    // Sends 0,1,2,… and keeps it in the bean, so a later toggle sends the same order.
                    beans.get(i).setSort(i);
                    paramsBean.setSort(i);
                    paramsBean.setUserIndexConfigId(beans.get(i).getUserIndexConfigId());
                    paramsBean.setVersion(beans.get(i).getVersion());
                    paramsList.add(paramsBean);
                }
                updateBean = new UpdateBean();
                updateBean.setList(paramsList);
                presenter.saveConfig(updateBean);
            }
            // Rebinds all rows after a drop so each one shows data for its new position.
            adapter.notifyItemRangeChanged(0, beans.size());
        }
    });
}
