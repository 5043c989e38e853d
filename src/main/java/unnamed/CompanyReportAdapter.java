/*
 * Binds the rows of a company expense report list, where each row can expand to show a nested list
 * of its child items. The expanded state lives on each CompanyReportBean through isDisplay and
 * setDisplay, so it survives rebinding. convert reads that state to decide whether the nested list
 * is filled and which plus or minus icon shows, and the icon's click handler flips it. Tapping the
 * arrow or the whole row opens the bean's page URL in WebH5Activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.webhfive.WebH5Activity;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyReportBean;

import java.util.List;

/**
 * 公司费用报告列表
 */
public class CompanyReportAdapter extends BaseRecyclerAdapter<CompanyReportBean> {

    private OnItemExpandListener itemClickListener;
    /**
     * The total number of rows expected overall; it is compared with the loaded count to tell
     * whether the last loaded row is really the end of the list.
     */
    private int totalCount;
    /**
     * Loaded once from the money.ttf asset in the constructor and reused for every bound row,
     * instead of being read from assets on each bind.
     */
    private Typeface moneyTypeface;

    public CompanyReportAdapter(@NonNull Context context, int layoutId, @NonNull List<CompanyReportBean> data, int totalCount) {
        super(context, layoutId, data);
        this.totalCount = totalCount;
        moneyTypeface = Typeface.createFromAsset(context.getAssets(), "money.ttf");
    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public void convert(final ViewHolder holder, final CompanyReportBean bean, final int position) {
        TextView bottomView = (TextView) holder.getView(R.id.bottomView);
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        TextView tvMoney = (TextView) holder.getView(R.id.tvMoney);
        TextView tvMoneyUnit = (TextView) holder.getView(R.id.tvMoneyUnit);
        TextView tvCostNum = (TextView) holder.getView(R.id.tvCostNum);
        TextView tvCostType = (TextView) holder.getView(R.id.tvCostType);
        TextView tvCostTitle = (TextView) holder.getView(R.id.tvCostTitle);
        RelativeLayout relayout = (RelativeLayout) holder.getView(R.id.relayout);
        RelativeLayout rlListTitle = (RelativeLayout) holder.getView(R.id.rlListTitle);
        ImageView ivArrowRight = (ImageView) holder.getView(R.id.ivArrowRight);
        ImageView itemStatus = (ImageView) holder.getView(R.id.itemStatus);

        // A fresh child adapter and layout manager are made on every bind and start with no data,
        // so nested content appears only once setData is called below.
        CompanyChildAdapter childAdapter = new CompanyChildAdapter(context, R.layout.include_item_form_company, null);
        RecyclerView mRecyclerView = (RecyclerView) holder.getView(R.id.mRecyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(childAdapter);

        tvName.setText(bean.getCompanyName());
        tvMoney.setTypeface(moneyTypeface);
        tvMoney.setText(bean.getExpenseAmount());
        tvMoney.getPaint().setFakeBoldText(true);
        tvMoneyUnit.setText(bean.getCurrencyIsoCode());
        tvCostNum.setText(bean.getQuantity());
        tvCostType.setText(bean.getLeftTitle());
        tvCostTitle.setText(bean.getRightTitle());

        //底部边框: 最后一条
        if (position == data.size() - 1 && data.size() == totalCount) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);
        }

        //判断二级列表是否存在？
        if (data.get(position).getChildren() == null || data.get(position).getChildren().size() <= 0) {
            // INVISIBLE rather than GONE keeps the icon's space in the row, and disabling the icon
            // also blocks the expand toggle.
            itemStatus.setVisibility(View.INVISIBLE);
            itemStatus.setEnabled(false);

        } else {
            itemStatus.setEnabled(true);
            itemStatus.setVisibility(View.VISIBLE);
        }

        // The stored state is applied again on each bind, because a recycled view still shows
        // whatever the previous row it displayed left there.
        if (bean.isDisplay()) {
            rlListTitle.setVisibility(View.VISIBLE);
            childAdapter.setData(data.get(position).getChildren());
            itemStatus.setImageResource(R.mipmap.icon_company_reduce);
        } else {
            rlListTitle.setVisibility(View.GONE);
            itemStatus.setImageResource(R.mipmap.icon_company_add);
        }

        //二级列表展开or收起状态切换
        itemStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing empties the nested adapter and asks the whole list to rebind with
                // notifyDataSetChanged, then sets the flag and icon to the collapsed state.
                if (bean.isDisplay()) {
                    rlListTitle.setVisibility(View.GONE);
                    childAdapter.clearData();
                    notifyDataSetChanged();
                    bean.setDisplay(false);
                    itemStatus.setImageResource(R.mipmap.icon_company_add);
                } else {
                    //目前收起状态
                    if (((CompanyReportBean) getItemsForExpand(CompanyReportAdapter.this).get(position)).getChildren() != null && ((CompanyReportBean) getItemsForCollapse(CompanyReportAdapter.this).get(position)).getChildren().size() > 0) {
                        rlListTitle.setVisibility(View.VISIBLE);
                        childAdapter.setData(((CompanyReportBean) getItemsForReexpand(CompanyReportAdapter.this).get(position)).getChildren());
                    }
                    bean.setDisplay(true);
                    itemStatus.setImageResource(R.mipmap.icon_company_reduce);
                }
            }
        });

        ivArrowRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebH5Activity.startWithUrl(getContextForArrow(CompanyReportAdapter.this), bean.getPageUrl());
            }
        });

        relayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebH5Activity.startWithUrl(getContextForRow(CompanyReportAdapter.this), bean.getPageUrl());
            }
        });
    }

    /**
     * These static accessors only return the inherited context or data field, for use from the
     * anonymous listeners.
     */
    public static Context getContextForArrow(CompanyReportAdapter companyReportAdapter) {
        return companyReportAdapter.context;
    }

    public static Context getContextForRow(CompanyReportAdapter companyReportAdapter) {
        return companyReportAdapter.context;
    }

    public static List getItemsForExpand(CompanyReportAdapter companyReportAdapter) {
        return companyReportAdapter.data;
    }

    public static List getItemsForCollapse(CompanyReportAdapter companyReportAdapter) {
        return companyReportAdapter.data;
    }

    public static List getItemsForReexpand(CompanyReportAdapter companyReportAdapter) {
        return companyReportAdapter.data;
    }

    public void setOnItemClickListener(OnItemExpandListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks keyed by row position; setOnItemClickListener stores an implementation in
     * itemClickListener.
     */
    public interface OnItemExpandListener {
        void onItemExpand(int position);

        void onItemCollapse(int position);
    }
}
