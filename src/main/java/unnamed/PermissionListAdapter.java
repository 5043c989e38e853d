/*
 * Binds PermissionBean rows in a permission settings list: the name, the description, a logo, and
 * either a setting button or a completion mark depending on the bean's state. Tapping the setting
 * button reports the row position to an OnPermissionClickListener, and the tap is ignored when no
 * listener is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.me.setting.permissionsetting.PermissionBean;

import java.util.List;
import com.bumptech.glide.Glide;
import androidx.annotation.NonNull;

public class PermissionListAdapter extends BaseRecyclerAdapter<PermissionBean> {

    private OnPermissionClickListener listener;

    public PermissionListAdapter(@NonNull Context context, int layoutId, @NonNull List<PermissionBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, PermissionBean bean, final int tTag) {
        TextView tvPermissionName = (TextView) holder.getView(R.id.tvPermissionName);
        TextView tvPermissionResume = (TextView) holder.getView(R.id.tvPermissionResume);
        TextView tvPermissionSetting = (TextView) holder.getView(R.id.tvSetting);
        ImageView ivComplete = (ImageView) holder.getView(R.id.ivComplete);
        ImageView permissionLogo = (ImageView)holder.getView(R.id.permissionLogo);
        tvPermissionName.setText(bean.getName());
        tvPermissionResume.setText(bean.getResume());
        // A permission in the done state hides the setting button and shows the completion mark,
        // and the opposite otherwise, so a recycled row never keeps both.
        if (bean.ismState()) {
            tvPermissionSetting.setVisibility(View.GONE);
            ivComplete.setVisibility(View.VISIBLE);
        } else {
            tvPermissionSetting.setVisibility(View.VISIBLE);
            ivComplete.setVisibility(View.GONE);
        }

        // The logo is passed as an Integer, which Glide loads as a drawable resource id rather
        // than as a URL or file path.
        Glide.with(context)
                .load(Integer.valueOf(bean.getLogo()))
                .into(permissionLogo);

        //设置权限
        tvPermissionSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSettingClick(tTag, v);
            }
        });
    }

    private void onSettingClick(int position, View view) {
        if (listener != null) {
            listener.onPermissionSetting(position);
        }
    }

    public void setOnPermissionClickListener(OnPermissionClickListener listener) {
        this.listener = listener;
    }


    public interface OnPermissionClickListener {
        void onPermissionSetting(int position);
    }

}
