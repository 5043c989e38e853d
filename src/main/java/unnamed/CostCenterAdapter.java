/*
 * Draws each cost-center row with its name, a check mark, a leading icon and a divider, and keeps
 * one selection. A row counts as selected when its position matches the tapped position or its id
 * matches the id passed to the constructor. The first tap clears that id, records the tapped
 * position and reports it to the listener, so the listener must be set before any row is tapped.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.work.form.mvp.bean.CompanyCostCenterBean;

import java.util.List;
import androidx.annotation.NonNull;

public class CostCenterAdapter extends BaseRecyclerAdapter<CompanyCostCenterBean> {
	private int    selectedPosition = -1;    // 當前選中的位置
	private String selectedId;
	private OnItemClickListener listener;

	public CostCenterAdapter(@NonNull Context context, int layoutId, @NonNull List<CompanyCostCenterBean> list, String id) {
		super(context, layoutId, list);
		selectedId = id;
	}

	@Override
	public int getItemCount() {
		return super.getItemCount();
	}

	@Override
	public void convert(ViewHolder holder, CompanyCostCenterBean item, int position) {
		View bottomLine = holder.getView(R.id.bottomLine);
		TextView tvName = holder.getView(R.id.tvName);
		ImageView imageChoose = holder.getView(R.id.imageChoose);
		ImageView iconImage = holder.getView(R.id.iconImage);
		tvName.setText(item.getName());
		// Either source of selection highlights a row. After a tap clears selectedId, only
		// selectedPosition can match when rows are bound again.
		if (position == selectedPosition || (!TextUtils.isEmpty(selectedId) && selectedId.equals(item.getId()))) {
			tvName.setTextColor(ContextCompat.getColor(context, R.color.appMainColor_19AF7D));
			imageChoose.setImageResource(R.mipmap.icon_circle_boxchecked);
		} else {
			tvName.setTextColor(ContextCompat.getColor(context, R.color.black));
			imageChoose.setImageResource(0);
		}
		// Only the first row shows the leading icon.
		if (position == 0) {
			iconImage.setVisibility(View.VISIBLE);
		} else {
			iconImage.setVisibility(View.GONE);
		}
		// The divider is hidden on the first and last rows. With three rows, only position 1 shows
		// it. With one row, position 0 is both first and last.
		if (position == 0 || position == dataList.size() - 1) {
			bottomLine.setVisibility(View.GONE);
		} else {
			bottomLine.setVisibility(View.VISIBLE);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				selectedId = "";
				// Only the first tap is taken. Once selectedPosition leaves -1, later taps still
				// clear selectedId but neither change the position nor call the listener again.
				if (selectedPosition == -1) {
					selectedPosition = position;
					listener.onItemClick(position);
				}
			}
		});
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		void onItemClick(int position);
	}
}
