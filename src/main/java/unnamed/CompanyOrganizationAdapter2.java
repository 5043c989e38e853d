/*
 * Reuses CompanyOrganizationAdapter unchanged for staff search results. Its listener interface
 * makes onItemClick and onItemLongClick abstract, so callers must implement both, while the other
 * callbacks keep their empty defaults.
 */
package unnamed;

import android.content.Context;

import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyOrganizationBean;

import java.util.List;

/**
 * 员工搜索结果列表（ChooseStaffDialog）：与 CompanyOrganizationAdapter 同一列表
 */
public class CompanyOrganizationAdapter2 extends CompanyOrganizationAdapter {

    public CompanyOrganizationAdapter2(List<CompanyOrganizationBean> list, Context context) {
        super(list, context);
    }

    /**
     * This overloads the parent setter for the narrower interface rather than overriding it; both
     * store into the same field.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(listener);
    }

    public interface OnItemClickListener extends CompanyOrganizationAdapter.OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }
}
