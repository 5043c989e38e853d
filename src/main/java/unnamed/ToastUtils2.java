/*
 * Singleton that shows a custom-layout toast built with the application context. It drops empty
 * messages and any message that arrives within two seconds of the last one shown. One Toast object
 * is created once and reused, and its gravity and view are reset on every show.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.milania.libs.app.AppConfig;
import com.wellarix.module.saas.R;

public class ToastUtils2 {

    /**
     * Static and created lazily on the first non-empty message, then reused for every later
     * message.
     */
    private static Toast toast = null;

    private final static ToastUtils2 instance = new ToastUtils2();

    private ToastUtils2() {
    }

    public static ToastUtils2 getInstance() {
        return instance;
    }

    private long lastShowTime;

    public void show(String msg) {
        showToast(msg);
    }

    /**
     * 显示Toast
     */
    public synchronized void showToast(String msg) {
        if (null != msg && msg.length() > 0) {
            // The throttle ignores content. A message shown at t=0 blocks any other message at
            // 1500 ms, and the next one shows at 2000 ms or later.
            if ((System.currentTimeMillis() - lastShowTime) < 2000) {
                return;
            }
            lastShowTime = System.currentTimeMillis();
            if (null == toast) {
                toast = Toast.makeText(AppConfig.getApplication(), msg, Toast.LENGTH_SHORT);
            }
            /**
             * CENTER = Gravity.CENTER;
             * CENTER_VERTICAL  = Gravity.CENTER_VERTICAL;
             * CENTER_HORIZONTAL= Gravity.CENTER_HORIZONTAL;
             * TOP= Gravity.TOP;			顶端
             * BOTTOM= Gravity.BOTTOM;		底部
             * START= Gravity.START;		左端
             * END= Gravity.END;
             * LEFT	Gravity.LEFT;
             * RIGHT Gravity.RIGHT;
             *  xOffset:		傳入x軸位移
             *  yOffset:    傳入y軸位移
             *  上面兩個匹配，CENTER+TOP 就是上面
             */
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 10, 10);//設置顯示的位置
            // A new view is inflated for each message, so the shared toast always shows the latest
            // text.
            View view = LayoutInflater.from(AppConfig.getApplication()).inflate(R.layout.toastview, null);
            TextView title = view.findViewById(R.id.title);
            title.setText(msg);
            toast.setView(view);
            toast.show();

        }
    }
}
