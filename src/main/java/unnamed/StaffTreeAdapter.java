/*
 * Binds staff Node items to rows and lets each row's check icon toggle the node's checked flag.
 * convert fills the name, avatar, employee number and icon from the node, then wires the icon's
 * click to onNodeClicked, which flips the flag and reports it to the listener set through
 * setCheckedChangeListener. updateNodes swaps in a new list and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.milania.libs.app.AppConfig;
import com.milania.libs.glide.GlideCircleWithBorder;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.view.treelist.Node;

import java.util.List;
import com.bumptech.glide.Glide;

public class StaffTreeAdapter extends BaseRecyclerAdapter<Node> {
    private OnCheckedChangeListener checkedListener;

    public StaffTreeAdapter(@NonNull Context context, int layoutId, @NonNull List<Node> data) {
        super(context, layoutId, data);
    }

    @Override
    public void convert(ViewHolder holder, final Node node, int position) {
        RelativeLayout rlStaff = (RelativeLayout) holder.getView(R.id.rlStaff);
        ImageView headImage = (ImageView) holder.getView(R.id.headImage);
        ImageView imageChoose = (ImageView) holder.getView(R.id.imageChoose);
        TextView tvName = (TextView) holder.getView(R.id.tvName);
        TextView tvStaffNum = (TextView) holder.getView(R.id.tvStaffNum);
        RelativeLayout rlDepart = (RelativeLayout) holder.getView(R.id.rlDepart);

        // Every row shows the staff layout and hides the department layout, whatever state the
        // holder had before.
        rlStaff.setVisibility(View.VISIBLE);
        rlDepart.setVisibility(View.GONE);
        tvName.setText(node.getName());

        // The avatar is center-cropped and drawn as a bordered circle; a failed load shows the
        // default avatar icon.
        Glide.with(AppConfig.getApplication())
                .load(node.getAvatar())
                .centerCrop()
                .error(R.mipmap.icon_avatar_default)
                .transform(new GlideCircleWithBorder(context))
                .into(headImage);

        // A null or empty employee number hides its text view instead of showing blank text.
        if (TextUtils.isEmpty(node.getEmployeeNo())) {
            tvStaffNum.setVisibility(View.GONE);
        } else {
            tvStaffNum.setVisibility(View.VISIBLE);
            tvStaffNum.setText(node.getEmployeeNo());
        }
        if (node.isChecked()) {
            imageChoose.setImageResource(R.mipmap.icon_circle_boxchecked);
        } else {
            imageChoose.setImageResource(R.mipmap.icon_circle_boxunchecked);
        }

        // The click uses the position captured when this row was bound.
        imageChoose.setOnClickListener(v -> onNodeClicked(node, position, v));
    }

    @Override
    public int getItemCount() {
            return super.getItemCount();
    }

    /**
     * 更新List内数据
     *
     * @param list List<Node>数据
     */
    public void updateNodes(@NonNull List<Node> list) {
        // The given list is stored in both the data and dataList fields without copying, so later
        // edits to it appear on the next redraw.
        data = dataList = list;
        notifyDataSetChanged();
    }

    private void onNodeClicked(Node node, int pos, View v) {
        if (node.isChecked()) {
            node.setChecked(false);
        } else {
            node.setChecked(true);
        }

        // The listener is optional; when set, it receives the state after toggling.
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(node, pos, node.isChecked());
        }
    }

    public void setCheckedChangeListener(OnCheckedChangeListener checkedListener) {
        this.checkedListener = checkedListener;
    }
}
