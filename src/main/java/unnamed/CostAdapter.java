/*
 * Binds report ranking rows from a CostBean list into one shared row layout, showing the title, a
 * secondary label, the department, the amount with its currency, and the bill count. The holder
 * caches its child views once. Each bind sets every field's visibility from the bean, so recycled
 * rows never keep stale values. Taps go to a single listener as the current adapter position; the
 * adapter itself opens nothing.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CostBean;

import java.util.List;

/**
 * 报表排行列表：名称（员工/部门/项目/成本中心/费用类型/单据模板/月份）、工号或占比、单量、金额。
 * max/min 为本次结果的页数信息，由列表页传入；noAvatar 为 true 时（非员工行）不显示头像。点击行打开 H5 明细。
 */
public class CostAdapter extends RecyclerView.Adapter<CostAdapter.Holder> {
    private final List<CostBean> list;
    private final AppCompatActivity activity;
    private final int max;
    private final int min;
    private final boolean noAvatar;
    private OnItemClickListener listener;

    public CostAdapter(List<CostBean> list, AppCompatActivity activity, int max, int min) {
        // noAvatar defaults to false, so the avatar depends only on whether the row has an
        // employee number.
        this(list, activity, max, min, false);
    }

    public CostAdapter(List<CostBean> list, AppCompatActivity activity, int max, int min, boolean noAvatar) {
        this.list = list;
        this.activity = activity;
        this.max = max;
        this.min = min;
        this.noAvatar = noAvatar;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_form_depart_staff, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CostBean bean = list.get(position);
        holder.tvName.setText(bean.getTitle());
        // Secondary label priority: the employee number, else the ratio with a percent sign, else
        // hidden. Example: an empty employee number with ratio "12.5" shows "12.5%"; if both are
        // empty the value is null and the view is hidden.
        String second = !TextUtils.isEmpty(bean.getEmployeeNo()) ? bean.getEmployeeNo()
                : !TextUtils.isEmpty(bean.getRatio()) ? bean.getRatio() + "%" : null;
        holder.tvStaffNum.setVisibility(second == null ? View.GONE : View.VISIBLE);
        holder.tvStaffNum.setText(second);
        holder.tvDepartment.setVisibility(TextUtils.isEmpty(bean.getDepartName()) ? View.GONE : View.VISIBLE);
        holder.tvDepartment.setText(bean.getDepartName());
        // The avatar shows only for rows with an employee number, and only when noAvatar is false.
        holder.image.setVisibility(noAvatar || TextUtils.isEmpty(bean.getEmployeeNo()) ? View.GONE : View.VISIBLE);
        holder.tvMoney.setText(TextUtils.isEmpty(bean.getExpenseAmount()) ? "0.00" : bean.getExpenseAmount());
        holder.tvMoneyUnit.setText(bean.getCurrencyIsoCode());
        // An empty bill count shows "0单"; a bill count of "3" shows "3单". Empty amounts likewise
        // show "0.00" on the line above.
        holder.tvCostNum.setText((TextUtils.isEmpty(bean.getBillCount()) ? "0" : bean.getBillCount()) + "单");
        // Only the last row shows its bottom spacer, and this is reset on every bind.
        holder.bottomView.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at click time, so it may be RecyclerView.NO_POSITION while
                // the row is being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        /**
         * bottomView is held as a TextView, so the layout's view with that id must be a TextView,
         * or the cast in the constructor throws ClassCastException.
         */
        final TextView tvName, tvStaffNum, tvDepartment, tvMoney, tvMoneyUnit, tvCostNum, bottomView;

        Holder(@NonNull View v) {
            super(v);
            image = v.findViewById(R.id.image);
            tvName = v.findViewById(R.id.tvName);
            tvStaffNum = v.findViewById(R.id.tvStaffNum);
            tvDepartment = v.findViewById(R.id.tvDepartment);
            tvMoney = v.findViewById(R.id.tvMoney);
            tvMoneyUnit = v.findViewById(R.id.tvMoneyUnit);
            tvCostNum = v.findViewById(R.id.tvCostNum);
            bottomView = v.findViewById(R.id.bottomView);
        }
    }
}
