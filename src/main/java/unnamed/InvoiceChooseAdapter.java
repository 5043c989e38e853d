/*
 * Shows invoice choices in a RecyclerView, each row with an icon loaded through Glide and a
 * caption. Rows share the screen width equally. Tapping a row passes that row's bean to the
 * listener from setOnChildClickListener. The click handler calls the listener directly, so the
 * listener must be set before the first tap.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;
import com.wellarix.qiaocai.module.index.mvp.InputInvoiceBean;

import java.util.List;
import com.bumptech.glide.Glide;

public class InvoiceChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<InputInvoiceBean> items;
    private Context context;
    private InvoiceChooseAdapter.OnChildClickListener listener;
    private String resizeParams;

    public InvoiceChooseAdapter(Context context, List<InputInvoiceBean> items) {
        this.items = items;
        this.context = context;
        // Converts 42 dp to pixels and builds a square fill-resize query suffix; at 3x density,
        // for example, both h_ and w_ become 126.
        int size = ConvertUtils.dp2px(42);
        resizeParams = "?x-oss-process=image/resize,m_fill,h_" + size + ",w_" + size;
    }


    private void bindItem(final InvoiceChooseAdapter.InvoiceViewHolder itemHolder, final int i) {
        final InputInvoiceBean item;
        RecyclerView.LayoutParams layoutParams =
                (RecyclerView.LayoutParams) itemHolder.childLayout.getLayoutParams();
        // Splits the screen width by the item count, so a 1080 px screen with 3 items gives each
        // row 360 px; with an empty list this is never reached, because getItemCount is zero.
        layoutParams.width = AppConfig.getScreenWidth() / items.size();

        // Sets the row visible on every bind, so a reused holder shows whatever its earlier state
        // was.
        itemHolder.childLayout.setVisibility(View.VISIBLE);
        item = items.get(i);
        Glide
                .with(context)
                .load(item.getIconUrl())
                .into(itemHolder.logoImage);
        itemHolder.titleText.setText(item.getCopyWriting());


        // The handler captures the item for this position at bind time, so it reports the bean
        // this row currently shows.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InvoiceChooseAdapter.this.listener.onChildClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(
            @NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder creates only InvoiceViewHolder, whatever the
        // view type.
        InvoiceViewHolder holder = (InvoiceViewHolder) viewHolder;

        bindItem(holder, i);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_index_invoice_layout, parent, false);
        return new InvoiceViewHolder(view);
    }


    public class InvoiceViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private ImageView logoImage;
        private LinearLayout childLayout;

        public InvoiceViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.tvChildTitle);
            logoImage = itemView.findViewById(R.id.ivLogo);
            childLayout = itemView.findViewById(R.id.ll_Child);
        }

    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {
        void onChildClick(InputInvoiceBean data);
    }
}
